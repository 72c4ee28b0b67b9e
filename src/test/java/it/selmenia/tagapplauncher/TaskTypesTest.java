/*
 * Drives each kind of task through a full tag read and checks what comes out: the intents handed
 * to other apps, or the text spoken. Small static factories (app, link, alarm, speech, place)
 * build tasks on top of task(...). run saves the tasks under one tag, reads that tag, checks that
 * the tag-show activity is on top, waits for the run to end, requires the end-of-actions toast and
 * returns the captured intents. A failing task adds no intent, so out.size() counts only the
 * launches that worked, and each test checks the error toast on its own.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.MainScreenSteps.loc;
import static it.selmenia.tagapplauncher.TagRun.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.net.Uri;
import android.provider.AlarmClock;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * What each kind of task ends in when a tag is read: the other app's intent (app, SMS, call,
 * e-mail, browser, clock, maps) or the spoken text; and the error path when the app is missing.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TaskTypesTest {
    /**
     * Taken anew by appUsed before every test; run and the tests use it to read tags, wait and
     * look for toasts.
     */
    Host host;

    @Before
    public void appUsed() {
        host = TagRun.appUsed();
    }

    /** Reads the tag saved with the tasks and lets its run go through; the other apps' intents. */
    List<Intent> run(main._task... tasks) throws Exception {
        // Every call uses the one tag name Hall, and the tests index out in the same order as the
        // tasks they pass in.
        saveTag("Hall", tasks);
        read(host, "Hall");
        // Reading the tag must land on the tag-show activity before any task runs; if it fails
        // here, the read never started a run.
        assertEquals(activitytagshow.class, host.top().getClass());
        // Waits up to the 60000 limit passed to finish, then collects the intents that the tasks
        // started.
        List<Intent> out = finish(host, 60000);
        // The end-of-actions toast must appear even when a task in the tag failed; if it is
        // missing, the failure message lists every toast that was seen.
        assertTrue(toasts(host).toString(), toasted(host, loc("lbl_end_tag_actions")));
        return out;
    }

    /** An application task as the app chooser makes it. */
    static main._task app(String pkg, String name) throws Exception {
        main._appinfo a = new main._appinfo();
        a.Initialize();
        a.Package = pkg;
        a.Name = name;
        // Both names of the task are application; its Command is then filled by _createappjsontask
        // from the app info and the localised label.
        main._task t = task("application", "application");
        t.Command = main._createappjsontask(a, loc("task_apps1"));
        return t;
    }

    @Test
    public void applicationTaskOpensTheAppOrSaysItCannot() throws Exception {
        // Only the notes app is installed; the second task names a package that is never
        // installed, which drives the error path.
        host.installApp("org.example.notes", "Notes");
        List<Intent> out = run(app("org.example.notes", "Notes"), app("org.example.gone", "Gone"));
        // One intent, not two: the missing app yields no intent, only the app-error toast checked
        // below.
        assertEquals(1, out.size());
        assertEquals("org.example.notes", out.get(0).getComponent().getPackageName());
        assertTrue(out.get(0).hasCategory(Intent.CATEGORY_LAUNCHER));
        assertTrue(toasted(host, loc("toast_app_error")));
    }

    @Test
    public void commTasksOpenTheSmsAppTheDialerAndTheMailChooser() throws Exception {
        List<Intent> out = run(
                task("Comm", "sms", "Sms", map("launcher", aenum._action_send_sms, "Name", "", "Phone", "3335550101", "SmsText", "Late",
                        "Details", "SMS")),
                task("Comm", "call", "Call", map("launcher", aenum._action_phone_call, "Name", "Anna", "Phone", "+39021234", "Details", "Call")),
                task("Comm", "email", "Email", map("launcher", aenum._action_send_email, "Name", "", "Phone", "", "SendTo", "a@example.org",
                        "Subject", "Hi", "EmailText", "Body text", "Details", "Mail")));
        assertEquals(3, out.size());
        // The SMS goes out as an smsto URI plus address and sms_body extras, so the number appears
        // twice.
        assertEquals(Uri.parse("smsto:3335550101"), out.get(0).getData());
        assertEquals("3335550101", out.get(0).getStringExtra("address"));
        assertEquals("Late", out.get(0).getStringExtra("sms_body"));
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        assertEquals(Intent.ACTION_DIAL, out.get(1).getAction());
        assertEquals(Uri.parse("tel:+39021234"), out.get(1).getData());
        // The e-mail is wrapped in a chooser titled with the localised label; the SENDTO intent
        // inside it is taken from EXTRA_INTENT below.
        assertEquals(Intent.ACTION_CHOOSER, out.get(2).getAction());
        assertEquals(loc("comm_sendemail"), out.get(2).getStringExtra(Intent.EXTRA_TITLE));
        Intent mail = out.get(2).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:a@example.org"), mail.getData());
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body text", mail.getStringExtra(Intent.EXTRA_TEXT));
    }

    /**
     * app_component is built as "/" + package + ".Main". For org.example.browser that gives
     * /org.example.browser.Main, whose short form is org.example.browser/.Main, the value checked
     * in the test.
     */
    static main._task link(String url, String pkg) throws Exception {
        return task("Internet", "WebLink", "friendly_name", "Site", "app_url", url, "launcher", aenum._action_internet_browse_url,
                "Details", "Open a link", "app_package", pkg, "app_component", "/" + pkg + ".Main");
    }

    /** The link opens in the browser chosen in the editor; with that browser gone, the error toast. */
    @Test
    public void webLinkOpensTheChosenBrowser() throws Exception {
        // Only this browser is installed and given an https VIEW filter in the default category;
        // the browser of the second link never is.
        host.installApp("org.example.browser", "Browser");
        android.content.IntentFilter web = new android.content.IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        host.addIntentFilter("org.example.browser", web);
        // Turns on the host's checks of other apps; the test relies on them to make the link to
        // the missing browser fail with the browser error toast.
        host.checkOtherApps(true);
        List<Intent> out = run(link("https://example.org/menu", "org.example.browser"), link("https://example.org/b", "org.example.removed"));
        assertEquals(1, out.size());
        assertEquals(Intent.ACTION_VIEW, out.get(0).getAction());
        assertEquals(Uri.parse("https://example.org/menu"), out.get(0).getData());
        assertEquals("org.example.browser/.Main", out.get(0).getComponent().flattenToShortString());
        assertTrue(toasted(host, loc("toast_launch_browser_error")));
    }

    /**
     * The launcher, friendly, Details and mode pairs are fixed, and any extra key/value pairs go
     * after them, such as hour 16, minute 5, second 0 for setting an alarm.
     */
    static main._task alarm(int mode, Object... more) throws Exception {
        Object[] pairs = new Object[] {"launcher", aenum._action_alarm_set_mode, "friendly", "Tea", "Details", "Alarm", "mode", mode};
        // copyOf widens pairs to the full length, padding with nulls, and arraycopy fills that
        // tail with more; with no extras, all equals pairs.
        Object[] all = java.util.Arrays.copyOf(pairs, pairs.length + more.length);
        System.arraycopy(more, 0, all, pairs.length, more.length);
        return task("alarmclock", "alarmclock", all);
    }

    @Test
    public void alarmTasksSetDismissAndShowAlarms() throws Exception {
        // Set at 16:05:00, dismiss all, then show: one intent each, in that order.
        List<Intent> out = run(alarm(activityalarm._mode_alarm_enable, "hour", 16, "minute", 5, "second", 0),
                alarm(activityalarm._mode_alarm_dismiss_all), alarm(activityalarm._mode_alarm_show));
        assertEquals(3, out.size());
        assertEquals(AlarmClock.ACTION_SET_ALARM, out.get(0).getAction());
        assertEquals("Tea", out.get(0).getStringExtra(AlarmClock.EXTRA_MESSAGE));
        assertEquals(16, out.get(0).getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(5, out.get(0).getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertTrue(out.get(0).getBooleanExtra(AlarmClock.EXTRA_SKIP_UI, false));
        assertEquals(AlarmClock.ACTION_DISMISS_ALARM, out.get(1).getAction());
        // Dismissing targets every alarm through search mode all.
        assertEquals(AlarmClock.ALARM_SEARCH_MODE_ALL, out.get(1).getStringExtra(AlarmClock.EXTRA_ALARM_SEARCH_MODE));
        assertEquals(AlarmClock.ACTION_SHOW_ALARMS, out.get(2).getAction());
    }

    static main._task speech(int mode, String text) throws Exception {
        return task("text2speech", "text2speech", "launcher", aenum._action_tts_mode, "friendly", "", "tts", text, "Details", "Speak",
                "mode", mode);
    }

    /** The user's text, the time and the date are spoken once the engine is ready; before that nothing is. */
    @Test
    public void speechTasksSayTheTextTheTimeAndTheDate() throws Exception {
        // Speech goes to the engine, not to another app, so this test skips run and checks the
        // spoken list instead.
        saveTag("Hall", speech(activitytext2speech._mode_tts_user_string, "Good morning"),
                speech(activitytext2speech._mode_tts_actual_time, ""), speech(activitytext2speech._mode_tts_actual_date, ""));
        read(host, "Hall");
        // First read, without speechReady: the run still ends with the toast, but nothing is
        // spoken.
        finish(host, 30000);
        assertTrue(toasted(host, loc("lbl_end_tag_actions")));
        assertTrue(spoken().isEmpty());

        // Second read of the same tag, this time with the engine ready, so all three texts are
        // spoken in task order.
        read(host, "Hall");
        speechReady(host);
        finish(host, 30000);
        List<String> said = spoken();
        assertEquals(3, said.size());
        assertEquals("Good morning", said.get(0));
        // The localised time label, a space, then hours, minutes and seconds with two digits each.
        assertTrue(said.get(1), said.get(1).matches(loc("act_tts_current_time") + " \\d\\d:\\d\\d:\\d\\d"));
        // The localised date label, then a weekday name ending in day, the day of the month, the
        // month name and a four-digit year.
        assertTrue(said.get(2), said.get(2).matches(loc("act_tts_current_date") + " [A-Z][a-z]+day, \\d{1,2} [A-Z][a-z]+, \\d{4}"));
    }

    /**
     * lat and lon are Object so both ints and doubles can be passed; the address modes pass 0 for
     * both.
     */
    static main._task place(int mode, Object lat, Object lon, String address) throws Exception {
        return task("navigation", "navigation", "launcher", aenum._action_map_mode, "friendly", "Place", "Details", "Map", "mode", mode,
                "lat", lat, "lon", lon, "address", address);
    }

    @Test
    public void navigationTasksShowOrNavigateToAPointOrAnAddress() throws Exception {
        // Point and address, each shown and navigated to: four VIEW intents to map URLs.
        List<Intent> out = run(place(activitynavigation._mode_map_point, 45.4642, 9.19, ""),
                place(activitynavigation._mode_map_address, 0, 0, "Piazza Duomo, Milano"),
                place(activitynavigation._mode_map_point_navi, 41.9, 12.5, ""),
                place(activitynavigation._mode_map_address_navi, 0, 0, "Via Po 5"));
        assertEquals(4, out.size());
        for (Intent i : out)
            assertEquals(Intent.ACTION_VIEW, i.getAction());
        assertEquals("https://www.google.com/maps/search/?api=1&query=45.4642,9.19", out.get(0).getDataString());
        // The address is form-encoded in the query: each space becomes + and the comma becomes
        // %2C.
        assertEquals("https://www.google.com/maps/search/?api=1&query=Piazza+Duomo%2C+Milano", out.get(1).getDataString());
        // The navigate modes use the dir endpoint with driving mode and the navigate action; the
        // show modes use search.
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=41.9,12.5&travelmode=driving&dir_action=navigate",
                out.get(2).getDataString());
        assertEquals("https://www.google.com/maps/dir/?api=1&destination=Via+Po+5&travelmode=driving&dir_action=navigate",
                out.get(3).getDataString());
    }
}
