/*
 * Arms a daily wake-up broadcast alarm for the "baga.daily" action at the next 19:01, and sends
 * named events to AppMetrica. Neither method uses the activity's own state: notyfi works only
 * through the Context passed in.
 */
package rendania.ru.tadzvid;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import com.yandex.metrica.YandexMetrica;

import io.flutter.embedding.android.FlutterActivity;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class MyJavaClass extends FlutterActivity {

    public void notyfi(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The fixed request code 111 with FLAG_UPDATE_CURRENT yields a matching PendingIntent on
        // every call, so the cancel below clears any earlier schedule before re-arming.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 111, new Intent("baga.daily"), PendingIntent.FLAG_UPDATE_CURRENT);
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
          // Calendar is lenient by default, so on the last day of a month the day number one past
          // it rolls over to the 1st of the next month.
          int dayNow = day + 1;
        Calendar calendar = Calendar.getInstance();
        int hours = calendar.get(Calendar.HOUR_OF_DAY);
        // next 19:01, today or tomorrow
        if (hours >= 19) {
            calendar.set(Calendar.DAY_OF_MONTH, dayNow);
            calendar.set(Calendar.HOUR_OF_DAY, 19);
            calendar.set(Calendar.MINUTE, 1);
            calendar.set(Calendar.SECOND, 0);
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 19);
            calendar.set(Calendar.MINUTE, 1);
            calendar.set(Calendar.SECOND, 0);
        }
        // repeat daily
        alarmManager.cancel(alarmIntent);
        // INTERVAL_DAY is 24 h, so the alarm fires at about 19:01 every day after the first.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, alarmIntent);
    }

    /**
     * The event carries one attribute whose key and value are both empty strings.
     */
    void reportNoty(String data) {
        Map<String, Object> alertMap = new HashMap<String, Object>();
        alertMap.put("", "");
        YandexMetrica.reportEvent(data, alertMap);
    }
}
