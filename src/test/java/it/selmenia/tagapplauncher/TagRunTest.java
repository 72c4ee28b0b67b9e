/*
 * Builds tag files from tasks as the editors fill them and drives whole runs of the task screen on
 * the app's clock. A tag read with the app closed, or started with the main screen's test tag,
 * runs its tasks in order, each announced by a toast and run about 2 s later. Whenever a task
 * opens another app the test plays the user coming back; a run ends with a toast and the service
 * stopped. A permission denied between saving and reading stops the run with a dialog.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.MainScreenSteps.loc;
import static it.selmenia.tagapplauncher.TagRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.net.wifi.WifiManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Running a tag's tasks (activitytagshow): read from a tag or started with the main screen's
 * "test tag", each task announced, run 2 s later, the next one after it; the service while
 * another app is in front; the end; a permission that went missing stops the run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagRunTest {
    /**
     * The application's context, used to reach the system managers whose state the tasks change.
     */
    final Context app = RuntimeEnvironment.getApplication();
    Host host;

    /**
     * The editor fields sit under an Sms key inside JsonTask; the launcher value picks the
     * send-SMS action.
     */
    static main._task sms(String phone, String text) throws Exception {
        return task("Comm", "sms", "Sms", map("launcher", aenum._action_send_sms, "Name", "Anna", "Phone", phone, "SmsText", text,
                "Details", "SMS to Anna"));
    }

    static main._task call(String phone) throws Exception {
        return task("Comm", "call", "Call", map("launcher", aenum._action_phone_call, "Name", "Anna", "Phone", phone, "Details", "Call Anna"));
    }

    @Test
    public void tagReadRunsItsTasksOneAfterTheOther() throws Exception {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi starts off, so the Wi-Fi task's effect can be seen.
        wifi.setWifiEnabled(false);
        host = appUsed();
        // Saved after the app has run once, since saveTag writes into the starter's working
        // folder.
        saveTag("Kitchen",
                task("settings", "wifion", "launcher", aenum._action_wifi_on, "Details", "Turn Wi-Fi on", "icon", "settings/wifi.png"),
                task("text2speech", "text2speech", "launcher", aenum._action_tts_mode, "friendly", "Hello", "tts", "Welcome home",
                        "Details", "Read a text", "mode", activitytext2speech._mode_tts_user_string),
                sms("+390212345678", "On my way"),
                task("alarmclock", "alarmclock", "launcher", aenum._action_alarm_set_mode, "friendly", "Pasta", "Details", "New alarm",
                        "hour", 19, "minute", 45, "second", 0, "mode", activityalarm._mode_alarm_enable));
        read(host, "Kitchen");
        // read restarts the app from the tag's intent; the speech engine is then reported ready so
        // the speech task can speak.
        speechReady(host);
        assertEquals(activitytagshow.class, host.top().getClass());
        assertTrue(toasts(host).toString(), toasted(host, "Kitchen\n" + loc("lbl_start_tag_actions")));

        // each task is announced, and runs 2 s later
        host.advance(3000);
        // At 3000 ms the Wi-Fi task is announced but has not run; by 4200 ms, past its 2 s delay,
        // Wi-Fi is on.
        assertTrue(toasts(host).toString(), toasted(host, "Turn Wi-Fi on in 2 sec."));
        assertFalse(wifi.isWifiEnabled());
        host.advance(1200);
        assertTrue(wifi.isWifiEnabled());
        // The next task is announced only after the first has run; its toast carries the friendly
        // name, and the text is then spoken.
        assertFalse(toasted(host, "Read a text"));
        host.advance(4000);
        assertTrue(toasted(host, "Read a text\nHello in 2 sec."));
        assertEquals(Arrays.asList("Welcome home"), spoken());

        // the SMS app comes in front: the service runs until the user is back and the run goes on
        Intent sms = nextOtherApp(host, 5000);
        assertEquals(Intent.ACTION_VIEW, sms.getAction());
        assertEquals(Uri.parse("smsto:+390212345678"), sms.getData());
        assertEquals("On my way", sms.getStringExtra("sms_body"));
        // While the SMS app is in front the service keeps running, and 5000 ms later no other app
        // has opened: the run waits for the user's return.
        assertTrue(host.running(servicetag.class));
        host.advance(5000);
        assertEquals(sms, host.external.get(host.external.size() - 1));
        host.returnToApp();
        // Back in the app, the alarm task opens the clock app with hour 19.
        Intent alarm = nextOtherApp(host, 5000);
        assertEquals("android.intent.action.SET_ALARM", alarm.getAction());
        assertEquals(19, alarm.getIntExtra("android.intent.extra.alarm.HOUR", -1));
        host.returnToApp();
        host.advance(500);
        // After the last return the end toast shows, no screen is left and the service has
        // stopped.
        assertTrue(toasted(host, loc("lbl_end_tag_actions")));
        assertNull(host.top());
        assertFalse(host.running(servicetag.class));
    }

    @Test
    public void testTagRunsTheCurrentTagOfTheMainScreen() throws Exception {
        BluetoothManager bm = (BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE);
        AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);
        host = editorsGranted(mainScreen());
        saveTag("Office",
                task("settings", "bluetoothon", "launcher", aenum._action_bluetooth_on, "Details", "Bluetooth on"),
                task("sound", "sound_profile", "launcher", aenum._action_set_volume, "Details", "Volumes", "alarm", 5, "music", 9,
                        "notify", 4, "ring", 3, "system", 2, "call", 4),
                task("navigation", "navigation", "launcher", aenum._action_map_mode, "friendly", "Home", "Details", "Show address",
                        "mode", activitynavigation._mode_map_address, "lat", 0, "lon", 0, "address", "Via Roma 1, Milano"),
                task("Comm", "email", "Email", map("launcher", aenum._action_send_email, "Name", "Bob", "Phone", "", "SendTo", "bob@example.org",
                        "Subject", "Report", "EmailText", "See you", "Details", "E-mail to Bob")));
        readOnMainScreen(host, "Office");
        // Reading the tag on the main screen only makes it current: Bluetooth stays off until the
        // test run.
        assertFalse(bm.getAdapter().isEnabled());
        testTag(host);
        // finish plays the user's return after each app opened, for up to 30000 ms, and collects
        // the intents sent.
        java.util.List<Intent> out = finish(host, 30000);
        assertTrue(bm.getAdapter().isEnabled());
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(3, audio.getStreamVolume(AudioManager.STREAM_RING));
        // Two apps opened, in task order: the map search, with spaces encoded as + and the comma
        // as %2C, then a chooser wrapping the e-mail.
        assertEquals(2, out.size());
        assertEquals(Uri.parse("https://www.google.com/maps/search/?api=1&query=Via+Roma+1%2C+Milano"), out.get(0).getData());
        Intent mail = out.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals(Uri.parse("mailto:bob@example.org"), mail.getData());
        assertEquals("Report", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(toasted(host, loc("lbl_end_tag_actions")));
        // Started from the main screen, the run ends back on it.
        assertEquals(activitytagmain.class, host.top().getClass());
        assertFalse(host.running(servicetag.class));
        // the main screen still holds the tag's four tasks
        assertEquals(4, main._currtagdata.Tasks.getSize());
    }

    /**
     * The contacts permission was revoked; a tag that holds SMS and call tasks is read with the app
     * closed: once the SMS app has opened, the service finds it missing for the call still to come.
     */
    @Test
    public void missingPermissionStopsTheRun() throws Exception {
        host = appUsed();
        saveTag("Desk", sms("+3902111", "Hi"), call("+3902222"));
        // Contacts is denied after appUsed granted it and the tag was saved, just before the tag
        // is read.
        shadowOf(host.app).denyPermissions("android.permission.READ_CONTACTS");
        read(host, "Desk");
        Intent sms = nextOtherApp(host, 8000);
        assertEquals(Uri.parse("smsto:+3902111"), sms.getData());
        // The SMS task still runs; the service then names the missing permission in a dialog and
        // stops.
        host.idle();
        assertTrue(TagScreen.shows(host, loc("generic_permissions_revoked_title")));
        assertTrue(TagScreen.shows(host, "android.permission.READ_CONTACTS"));
        assertFalse(host.running(servicetag.class));
        // Confirming the dialog leads to the main screen within 6000 ms.
        TagScreen.answer(host, TagScreen.KEY_POSITIVE);
        host.advance(6000);
        assertEquals(activitytagmain.class, host.top().getClass());
        // the call was not made
        assertEquals(sms, host.external.get(host.external.size() - 1));
    }
}
