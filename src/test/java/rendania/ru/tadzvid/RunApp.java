/*
 * Runs MainActivity step by step from the command line and prints what each step changed. One
 * activity and one looper carry the whole run; after every step the looper is idled, then the run
 * prints the new calls to Dart, the newest toast, every scheduled alarm, every posted
 * notification, and the new analytics events. The counters in the loop mark what has already been
 * printed, so calls, toasts and events show only once.
 */
package rendania.ru.tadzvid;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import com.yandex.metrica.YandexMetrica;

import java.util.Date;
import java.util.List;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app as the launcher does and plays the Dart side: each step of -Dcalls is "alarm"
 * (the earliest scheduled alarm goes off), "tap" (the newest notification is tapped) or a method
 * call on the app's channel. Run with: mvn -q test -Dtest=RunApp -Dcalls=noti,alarm,tap,shown
 */
@RunWith(RobolectricTestRunner.class)
public class RunApp {
    /**
     * The channel MainActivity's handler listens on; AppTest sends on it too.
     */
    static final String CHANNEL = "com.flutter.epic/epic";

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AlarmManager alarms = (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Counts of toasts, analytics events and calls to Dart already printed; each step prints
        // only what lies past them.
        int toasts = 0, events = 0, toDart = 0;
        System.out.println("started " + app.getClass().getSimpleName() + ", " + activity.getClass().getSimpleName());
        // Without -Dcalls the split gives one empty step, which the check below skips.
        for (String step : System.getProperty("calls", "").split(",")) {
            if (step.isEmpty()) {
                continue;
            }
            System.out.println("> " + step);
            if (step.equals("alarm")) {
                // peekNextScheduledAlarm gives the alarm with the earliest trigger time, and
                // fireAlarm sends its operation.
                ShadowAlarmManager.ScheduledAlarm earliest = shadowOf(alarms).peekNextScheduledAlarm();
                if (earliest == null) {
                    System.out.println("  no alarm is scheduled");
                } else {
                    shadowOf(alarms).fireAlarm(earliest);
                }
            } else if (step.equals("tap")) {
                List<Notification> posted = shadowOf(notifications).getAllNotifications();
                if (posted.isEmpty()) {
                    System.out.println("  no notification to tap");
                } else {
                    posted.get(posted.size() - 1).contentIntent.send();
                    // The tap builds a fresh activity with a new engine, whose received list
                    // starts empty, so the count of calls to Dart restarts at 0.
                    activity = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
                    toDart = 0;
                }
            } else {
                // The boolean result is ignored, so a step sent while no handler is set prints no
                // answer.
                activity.getFlutterEngine().getDartExecutor().callFromDart(CHANNEL, step, new MethodChannel.Result() {
                    @Override
                    public void success(Object result) {
                        System.out.println("  answered: success " + result);
                    }
                });
            }
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println();
            List<MethodCall> calls = activity.getFlutterEngine().getDartExecutor().receivedByDart(CHANNEL);
            for (; toDart < calls.size(); toDart++) {
                System.out.println("  to Dart: " + calls.get(toDart).method);
            }
            // Only the latest toast is printed, even if a step showed several.
            if (ShadowToast.shownToastCount() > toasts) {
                toasts = ShadowToast.shownToastCount();
                System.out.println("  toast: " + ShadowToast.getTextOfLatestToast());
            }
            // Alarms and notifications are printed in full after each step, not only the new ones.
            for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarms).getScheduledAlarms()) {
                System.out.println("  alarm: " + new Date(alarm.triggerAtTime) + ", every " + alarm.interval + " ms");
            }
            for (Notification notification : shadowOf(notifications).getAllNotifications()) {
                System.out.println("  notification: " + notification.extras.getCharSequence(Notification.EXTRA_TITLE)
                        + " / " + notification.extras.getCharSequence(Notification.EXTRA_TEXT));
            }
            // YandexMetrica.events keeps growing across steps, so events marks where the last
            // print stopped.
            for (; events < YandexMetrica.events.size(); events++) {
                System.out.println("  analytics: " + YandexMetrica.events.get(events));
            }
        }
    }
}
