/*
 * Robolectric tests that drive MainActivity by playing the Dart side. call sends a method on
 * RunApp.CHANNEL through the engine's DartExecutor, idles the main looper, and returns the names
 * of every call the app has sent back to Dart. Each test then checks what the app left behind in
 * Robolectric's shadows (alarms, the notification with id 0, toasts, started activities, logs) and
 * in YandexMetrica.events, which setUp empties first. Alarm and notification tests fire
 * PendingIntents or broadcasts by hand and idle the looper so that receivers finish before the
 * asserts. FakeStore is bound as the Play billing service for the restore test.
 */
package rendania.ru.tadzvid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import com.android.vending.billing.IInAppBillingService;
import com.yandex.metrica.YandexMetrica;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.TimeZone;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import rendania.ru.tadzvid.noty.AlarmReceiver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
    /** medina2 as Play describes a purchase of it. */
    static final String PURCHASE = "{\"productId\":\"medina2\",\"purchaseToken\":\"token\",\"purchaseTime\":1}";
    /**
     * The Robolectric application; the first test checks that its class is arab.
     */
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // events is a static list that lives as long as the JVM, so without this clear the events
        // of earlier tests would break the exact-list asserts.
        YandexMetrica.events.clear();
    }

    private static MainActivity start(Intent intent) {
        // setup() runs onCreate, so the FlutterEngine exists and MainActivity has had its chance
        // to set the channel handler before any call.
        return Robolectric.buildActivity(MainActivity.class, intent).setup().get();
    }

    /** Sends a call from the Dart side and returns the calls that the Dart side has received. */
    private static List<String> call(MainActivity activity, String method) {
        DartExecutor dart = activity.getFlutterEngine().getDartExecutor();
        // callFromDart returns false when no handler is set on the channel, so this assert fails
        // the test rather than silently sending nothing; the Result ignores the answer because the
        // tests check only calls sent to Dart.
        assertTrue(dart.callFromDart(RunApp.CHANNEL, method, new MethodChannel.Result() {
            @Override
            public void success(Object result) {
            }
        }));
        // Runs whatever the handler posted to the main looper, so replies sent later still reach
        // the received list before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> received = new ArrayList<>();
        // receivedByDart holds every call sent on this engine's channel since the activity was
        // built, not only those caused by this call.
        for (MethodCall call : dart.receivedByDart(RunApp.CHANNEL)) {
            received.add(call.method);
        }
        return received;
    }

    private List<ScheduledAlarm> alarms() {
        return shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms();
    }

    private Notification notification() {
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        // Reads only the notification with id 0, so the notification asserts hold only while the
        // app posts with that id.
        return shadowOf(manager).getNotification(0);
    }

    private void broadcast(Intent intent) {
        app.sendBroadcast(intent);
        // Broadcast receivers run on the main looper, so idling lets them finish before the caller
        // asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void startActivatesAnalyticsAndSetsTheChannelHandler() {
        assertTrue(app instanceof arab);
        // The first AppMetrica log line must be the activate call, which carries the API key the
        // app passes.
        assertTrue(ShadowLog.getLogsForTag("AppMetrica").get(0).msg.startsWith("activate YOUR_APPMETRICA_API_KEY"));
        // A handler must be set for "hello" to go through, and the empty list shows that the app
        // sends nothing back for it.
        assertEquals(Collections.emptyList(), call(start(null), "hello"));
    }

    @Test
    public void notiSchedulesOneDailyAlarmForTheNext1901() {
        // The default zone is JVM-wide, so the finally block restores it; otherwise later tests
        // would run in the last zone set here.
        TimeZone saved = TimeZone.getDefault();
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        try {
            // 12 falls before 19:01 and 21 after it, so the loop covers both today's and
            // tomorrow's alarm.
            for (int hour : new int[] {12, 21}) {
                // Picks the GMT offset that makes the local hour equal to hour. For utcHour 5 and
                // hour 12: floorMod(19, 24) − 12 = +7, so GMT+7. For hour 21: floorMod(28, 24) −
                // 12 = −8, so GMT-8. The −12 shift keeps the offset within −12..+11.
                TimeZone zone = TimeZone.getTimeZone(String.format("GMT%+d", Math.floorMod(hour - utcHour + 12, 24) - 12));
                TimeZone.setDefault(zone);
                MainActivity activity = start(null);
                call(activity, "noti");
                // A second noti must replace the alarm, not add one, and the size check still
                // holds on the second pass of the loop with a new activity.
                call(activity, "noti");
                assertEquals(1, alarms().size());
                ScheduledAlarm alarm = alarms().get(0);
                assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
                // 86400000 ms is one day.
                assertEquals(86400000, alarm.interval);
                Calendar expected = Calendar.getInstance(zone);
                // At 21:xx local time 19:01 has passed, so the expected day moves to tomorrow; at
                // 12:xx it stays today.
                expected.add(Calendar.DATE, hour >= 19 ? 1 : 0);
                expected.set(expected.get(Calendar.YEAR), expected.get(Calendar.MONTH), expected.get(Calendar.DATE), 19, 1, 0);
                // set() leaves the milliseconds of the current time in place, so both sides are
                // compared in whole seconds.
                assertEquals(expected.getTimeInMillis() / 1000, alarm.triggerAtTime / 1000);
            }
        } finally {
            TimeZone.setDefault(saved);
        }
    }

    @Test
    public void dailyAlarmPostsTodaysEnglishLesson() throws Exception {
        call(start(null), "noti");
        // Sends the alarm's PendingIntent directly, as if the alarm had gone off.
        alarms().get(0).operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        // The title is looked up by the day of the month, 1 to 31, in data1.titles_en.
        assertEquals(data1.titles_en.get(day), notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Open to read", notification().extras.getString(Notification.EXTRA_TEXT));
        // The stub prints each event as its name, a space, then the attribute map's toString.
        assertEquals(Arrays.asList("Уведомление - способы напоминания {появилось в 19:00 ежедневно=появилось в 19:00 ежедневно}"),
                YandexMetrica.events);
        // Pins one known entry so that a change to titles_en shows up here.
        assertEquals("Why don't we remember simple things?", data1.titles_en.get(12));
    }

    /**
     * The "ru" qualifier runs the app with Russian resources, so the Russian titles and text are
     * expected.
     */
    @Test
    @Config(qualifiers = "ru")
    public void dailyBroadcastPostsRussianLessonAndSchedulesTheNext() {
        // The daily broadcast is sent directly with no alarm set; the single alarm afterwards
        // shows that the receiver schedules the next one.
        broadcast(new Intent("baga.daily"));
        int day = Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
        assertEquals(data1.titles.get(day), notification().extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Откройте, чтобы прочитать", notification().extras.getString(Notification.EXTRA_TEXT));
        assertEquals(1, alarms().size());
    }

    @Test
    public void tappedNotificationMakesShownAnswer() throws Exception {
        // Before any notification is tapped, "shown" sends nothing back.
        assertEquals(Collections.emptyList(), call(start(null), "shown"));
        broadcast(new Intent("baga.daily"));
        // Drops the events from the daily broadcast so that only the tap's event is checked.
        YandexMetrica.events.clear();
        notification().contentIntent.send();
        // Robolectric records the started activity instead of launching it, so the test builds a
        // new MainActivity from that recorded intent.
        MainActivity tapped = start(shadowOf(app).getNextStartedActivity());
        assertEquals(Arrays.asList("Реально открыл сообщение {=}"), YandexMetrica.events);
        assertEquals(Arrays.asList("shown"), call(tapped, "shown"));
        call(tapped, "showfalse");
        // The received list is cumulative, so an unchanged single "shown" proves that neither
        // showfalse nor the second "shown" sent anything.
        assertEquals(Arrays.asList("shown"), call(tapped, "shown"));
    }

    @Test
    public void buyWithoutStoreAnswersUnpaid() {
        assertEquals(Collections.emptyList(), call(start(null), "buy_buy"));
        // With no billing service bound, buy_buy sends nothing to Dart and only shows this toast.
        assertEquals("Заказ", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void buyRestoresWhatTheStoreHolds() {
        // Makes AsyncTasks run inline, so the store's work finishes within the calls below.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // A bind to this component now gets FakeStore as its binder.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName("com.android.vending", "Billing"), new FakeStore());
        MainActivity activity = start(null);
        // Lets the service connection callback run before the buy call.
        shadowOf(Looper.getMainLooper()).idle();
        // contains rather than equals, because the list also holds calls sent before buy_buy.
        assertTrue(call(activity, "buy_buy").contains("collflutter_true"));
        assertEquals("Успешно восстановлено", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void finishedPurchaseIsReported() {
        MainActivity activity = start(null);
        Intent data = new Intent().putExtra("RESPONSE_CODE", 0).putExtra("INAPP_PURCHASE_DATA", PURCHASE);
        // The result is delivered with request code 32459; the asserts below hold only if the
        // activity handles that code.
        shadowOf(activity).callOnActivityResult(32459, Activity.RESULT_OK, data);
        assertEquals("Yes", ShadowToast.getTextOfLatestToast());
        // "nothing" triggers no reply of its own here, so the list shows only what
        // onActivityResult sent.
        assertEquals(Arrays.asList("collflutter_true"), call(activity, "nothing"));
        assertEquals(Arrays.asList("Купили мединский курс {=}"), YandexMetrica.events);
    }

    @Test
    public void screenAndMyMethodsAreReported() {
        MainActivity activity = start(null);
        call(activity, "screen3");
        call(activity, "мой урок");
        call(activity, "урок");
        // Of the three calls, only screen3 and "мой урок" are reported; "урок" reports nothing.
        assertEquals(Arrays.asList("Перешел с 3 screen new {=}", "мой урок {=}"), YandexMetrica.events);
    }

    @Test
    public void alarmReceiverShowsStoredDisc() {
        broadcast(new Intent(app, AlarmReceiver.class));
        // With nothing stored under "disc", the notification text is "DNF".
        assertEquals("DNF", notification().extras.getString(Notification.EXTRA_TEXT));
        // The value stored under "disc" is what the next AlarmReceiver notification shows.
        new DataProccessor(app).setStr("disc", "Повторите урок");
        broadcast(new Intent(app, AlarmReceiver.class));
        assertEquals("Повторите урок", notification().extras.getString(Notification.EXTRA_TEXT));
    }

    /** Play's billing service as a test sets it up: it already holds medina2. */
    static class FakeStore extends IInAppBillingService.Stub {
        @Override
        public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
            Bundle purchases = new Bundle();
            // Only the "inapp" type holds the purchase; any other type gets an empty list.
            purchases.putStringArrayList("INAPP_PURCHASE_DATA_LIST", new ArrayList<>("inapp".equals(type)
                    ? Arrays.asList(PURCHASE) : Collections.<String>emptyList()));
            return purchases;
        }

        @Override
        public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
            Bundle owned = new Bundle();
            // 7 is the billing API's "item already owned" code, so a buy attempt leads to
            // restoring what getPurchases holds.
            owned.putInt("RESPONSE_CODE", 7);
            return owned;
        }

        @Override
        public int isBillingSupported(int apiVersion, String packageName, String type) {
            // 0 is the billing API's OK code.
            return 0;
        }

        @Override
        public Bundle getSkuDetails(int apiVersion, String packageName, String type, Bundle skusBundle) {
            return null;
        }

        @Override
        public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
            return 0;
        }

        @Override
        public int stub(int apiVersion, String packageName, String type) {
            return 0;
        }

        @Override
        public Bundle getBuyIntentToReplaceSkus(int apiVersion, String packageName, List<String> oldSkus, String newSku,
                String type, String developerPayload) {
            return null;
        }

        @Override
        public Bundle getBuyIntentExtraParams(int apiVersion, String packageName, String sku, String type,
                String developerPayload, Bundle extraParams) {
            return null;
        }

        @Override
        public Bundle getPurchaseHistory(int apiVersion, String packageName, String type, String continuationToken,
                Bundle extraParams) {
            return null;
        }

        @Override
        public int isBillingSupportedExtraParams(int apiVersion, String packageName, String type, Bundle extraParams) {
            return 0;
        }
    }
}
