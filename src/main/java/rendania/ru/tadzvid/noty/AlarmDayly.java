/*
 * Reacts to a broadcast by posting a daily notification. Its title is looked up by today's day of
 * the month, in one of two tables picked by the device language, and tapping it opens MainActivity
 * with the extra "kod" set to "1". Before posting, it sends an AppMetrica event and passes the
 * context to MainActivity.setset. After posting, on API 19 and later, it hands the context to
 * MyJavaClass.notyfi through setNoty. On Android 8.0 and later it registers a channel each time
 * and binds the builder to it before building.
 */
package rendania.ru.tadzvid.noty;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.yandex.metrica.YandexMetrica;

import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import rendania.ru.tadzvid.MainActivity;
import rendania.ru.tadzvid.MyJavaClass;
import rendania.ru.tadzvid.R;
import rendania.ru.tadzvid.data1;

// extend BroadcastReceiver tells the class is a Broadcast Receiver
public class AlarmDayly extends BroadcastReceiver {//это каждый день
    String title;
    /**
     * Serves as both the PendingIntent request code and the notification id, so each run replaces
     * the previous notification instead of adding a second one.
     */
    private static final int NOTIFICATION_ID = 0;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Date.getDate() returns the day of the month (1 to 31), which is the key into the title
        // tables. An "en" locale reads titles_en, and every other language reads titles.
        Date now = new Date(); // getting current date
        if (Locale.getDefault().getLanguage().equals("en")){title=data1.titles_en.get(now.getDate());} else {
        title=data1.titles.get(now.getDate());}
        reportNoty("появилось в 19:00 ежедневно");
        new MainActivity().setset(context);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        notificationIntent.putExtra("kod","1");
        // Request code 0 and the same target match the earlier PendingIntent, so
        // FLAG_UPDATE_CURRENT reuses it and overwrites its extras with these.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, NOTIFICATION_ID, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(R.drawable.launch_background)
                .setContentTitle(title)
                .setContentText(context.getString(R.string.open_to_read))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)// remove noty afte touch
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setDefaults(NotificationCompat.DEFAULT_ALL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel("Your_channel_id",
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_HIGH);
            // Creating a channel whose id already exists does not reset the user's settings for
            // it, so doing this on every broadcast is harmless.
            notificationManager.createNotificationChannel(channel);
            builder.setChannelId("Your_channel_id"); // Channel ID
        }

        notificationManager.notify(NOTIFICATION_ID, builder.build());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
            setNoty(context);
        }
    }

    private void setNoty(Context context) {

        new MyJavaClass().notyfi(context);

    }

    /**
     * Sends one event under a fixed name whose attribute map holds the given text as both key and
     * value, for example reportNoty("a") sends {a: a}.
     */
    void reportNoty(String nametr) {
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        eventAttributes.put(nametr, nametr);
        YandexMetrica.reportEvent("Уведомление - способы напоминания", eventAttributes);
    }
}
