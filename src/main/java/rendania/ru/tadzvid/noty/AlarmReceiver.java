/*
 * Reacts to a broadcast by posting a notification with a blank title and body text read from
 * DataProccessor under the key "disc". Tapping it opens MainActivity with its declared parent
 * activities stacked beneath it. On Android 8.0 and later, the builder is bound to CHANNEL_ID and
 * that same id is registered with default importance before notify is called. Notification id 0
 * means each broadcast replaces the one shown before.
 */
package rendania.ru.tadzvid.noty;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import java.util.HashMap;
import java.util.Map;

import rendania.ru.tadzvid.DataProccessor;
import rendania.ru.tadzvid.MainActivity;
import rendania.ru.tadzvid.R;

public class AlarmReceiver extends BroadcastReceiver {
    private static final String CHANNEL_ID = "com.example.notificationDemo.channelId";
    Context context;
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent resultIntent = new Intent(context, MainActivity.class);
        reportNoty("уведомлено");
        // Adding MainActivity's parent stack from the manifest lets Back from the opened activity
        // go up through those parents instead of leaving the app.
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(context);
        stackBuilder.addParentStack(MainActivity.class);
        stackBuilder.addNextIntent(resultIntent);
        // The PendingIntent to launch our activity if the user selects this notification
        PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder builder = new Notification.Builder(context);
        DataProccessor dp=new DataProccessor(context);
        // The stored string becomes the notification body as returned, so whatever was last saved
        // under "disc" is what the user sees.
        String textNoty = dp.getStr("disc");
        // The channel has to be set before the notification is built
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            builder.setChannelId(CHANNEL_ID);
        }
        Notification notification = builder.setContentTitle(" ")
                .setContentText(textNoty)
                .setTicker("New Message Alert!")
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentIntent(resultPendingIntent).build();
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // If on Oreo then notification required a notification channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "NotificationDemo", NotificationManager.IMPORTANCE_DEFAULT));
        }
        notificationManager.notify(0 , notification);
    }

    void reportNoty(String nametr) {
        Map<String, Object> eventAttributes = new HashMap<String, Object>();
        eventAttributes.put(nametr, nametr);
    }
}
