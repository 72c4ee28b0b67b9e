/*
 * Runs saved tags whose tasks change device settings and checks the results on Robolectric's
 * system services rather than on the app's own state. Each test builds tasks with setting, which
 * puts the launcher code and Details fields in front of the task's own values. The tasks are saved
 * under the tag Desk, the tag is read through the host, and the test waits for the run to end; run
 * returns the intents sent to other apps. The assertions then read Wi-Fi and Bluetooth state,
 * stream volumes, ringer mode, Settings.System brightness, the keyguard, or the files that root
 * tasks write to the internal cache.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.TagRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.KeyguardManager;
import android.app.admin.DevicePolicyManager;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.AdminReceiver2;

/**
 * Device settings tasks (radios, volumes, ringer, brightness, lock, settings screens) and
 * root tasks, read back from the device: Wi-Fi / Bluetooth state, audio, Settings.System, the lock.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSettingsRunTest {
    Host host;

    /**
     * The services come from the same Robolectric application the app runs in, so whatever the
     * tasks change can be read back here.
     */
    final Context app = RuntimeEnvironment.getApplication();
    final WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
    final BluetoothAdapter bluetooth = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    final AudioManager audio = (AudioManager) app.getSystemService(Context.AUDIO_SERVICE);

    /** A task of the device settings screen: module, handler, its aenum code and the values it adds. */
    static main._task setting(String module, String handler, int launcher, Object... values) throws Exception {
        // Four slots for the two fixed key/value pairs, then the caller's pairs: with values
        // "time", 120 the array is launcher, code, Details, handler, time, 120.
        Object[] pairs = new Object[values.length + 4];
        pairs[0] = "launcher";
        pairs[1] = launcher;
        pairs[2] = "Details";
        pairs[3] = handler;
        System.arraycopy(values, 0, pairs, 4, values.length);
        return task(module, handler, pairs);
    }

    /** Reads the tag saved with the tasks and lets its run go through; the other apps' intents. */
    List<Intent> run(main._task... tasks) throws Exception {
        // Every run saves and reads the same tag name and waits up to 60 seconds for the run to
        // finish.
        saveTag("Desk", tasks);
        read(host, "Desk");
        return finish(host, 60000);
    }

    int system(String key) {
        // Falls back to -1 when the key is unset, so an untouched setting fails the assertions
        // instead of reading as 0.
        return Settings.System.getInt(app.getContentResolver(), key, -1);
    }

    @Test
    public void radiosVolumesRingerAndBrightnessChange() throws Exception {
        host = appUsed();
        // The starting states are the opposite of what the toggles should leave: Wi-Fi on,
        // Bluetooth off, ringer normal.
        wifi.setWifiEnabled(true);
        shadowOf(bluetooth).setEnabled(false);
        audio.setRingerMode(AudioManager.RINGER_MODE_NORMAL);
        List<Intent> out = run(setting("settings", "wifitoggle", aenum._action_wifi_toggle),
                setting("settings", "bluetoothtoggle", aenum._action_bluetooth_toggle),
                setting("sound", "sound_profile", aenum._action_set_volume, "alarm", 6, "music", 11, "notify", 4, "ring", 3, "system", 2,
                        "call", 5),
                setting("sound", "vibrate", aenum._action_set_volume),
                setting("sound", "ringertoggle", aenum._action_set_volume),
                setting("display", "brightness_profile", aenum._action_display_brightness_manual, "brightness", 3, "friendly", "3%"));
        assertTrue(toasted(host, starter._mloc._localize("lbl_end_tag_actions")));
        // None of these tasks hands an intent to another app.
        assertEquals(0, out.size());
        assertFalse(wifi.isWifiEnabled());
        assertTrue(bluetooth.isEnabled());
        // Each stream paired with the value its key was given in the sound_profile task above.
        int[][] volumes = {{AudioManager.STREAM_ALARM, 6}, {AudioManager.STREAM_MUSIC, 11}, {AudioManager.STREAM_NOTIFICATION, 4},
                {AudioManager.STREAM_RING, 3}, {AudioManager.STREAM_SYSTEM, 2}, {AudioManager.STREAM_VOICE_CALL, 5}};
        for (int[] v : volumes)
            assertEquals(v[1], audio.getStreamVolume(v[0]));
        // vibrate, then the toggle: from anything but normal it goes to normal
        assertEquals(AudioManager.RINGER_MODE_NORMAL, audio.getRingerMode());
        // 3 % is below the floor of 13 (of 255), manual mode
        assertEquals(13, system(Settings.System.SCREEN_BRIGHTNESS));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
    }

    /** The lock needs device admin and no other app opened earlier in the run; it ends the run. */
    @Test
    public void lockScreenOnlyWithAdminAndNoAppOpenedBefore() throws Exception {
        host = appUsed();
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The same lock task ends each of the three runs; only the admin state and the task before
        // it change.
        main._task lock = setting("display", "lock_device", aenum._action_lock_device);
        // No device admin yet and another app opened before the lock, so the device stays
        // unlocked.
        run(setting("settings", "open_wifi", aenum._action_wifi_open_settings), lock);
        assertFalse(keyguard.isKeyguardLocked());

        // Grants device admin to the library's admin receiver; this run still opens a settings
        // screen first, so it also stays unlocked.
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, AdminReceiver2.class));
        run(setting("settings", "open_bluetooth", aenum._action_bluetooth_open_settings), lock);
        assertFalse(keyguard.isKeyguardLocked());

        // Wi-Fi is turned off first, so the wifion task placed after the lock would show if it
        // ran.
        wifi.setWifiEnabled(false);
        run(setting("display", "brightness_auto", aenum._action_display_brightness_auto), lock,
                setting("settings", "wifion", aenum._action_wifi_on));
        assertEquals(Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC, system(Settings.System.SCREEN_BRIGHTNESS_MODE));
        // Automatic brightness also leaves the level at 127 of 255.
        assertEquals(127, system(Settings.System.SCREEN_BRIGHTNESS));
        assertTrue(keyguard.isKeyguardLocked());
        // The lock ended the run: no activity is left on top, and wifion, which comes after the
        // lock, never ran.
        assertNull(host.top());
        assertFalse(wifi.isWifiEnabled());
    }

    /** The settings screens and the discoverable request open; mobile data and airplane mode are left alone (no app may switch them here). */
    @Test
    public void settingsScreensAndDiscoverableRequestOpen() throws Exception {
        host = appUsed();
        List<Intent> out = run(setting("settings", "open_wifi", aenum._action_wifi_open_settings),
                setting("settings", "open_bluetooth", aenum._action_bluetooth_open_settings),
                setting("settings", "open_nfc", aenum._action_nfc_open_settings),
                setting("settings", "open_airplane", aenum._action_airplane_open_settings),
                setting("settings", "open_gps", aenum._action_gps_open_setting),
                setting("settings", "bluetooth_discoverable", aenum._action_bluetooth_discoverable, "time", 120, "friendly", "120 s"),
                setting("settings", "mobile_data_on", aenum._action_mobile_data_on),
                setting("settings", "airplane_mode_on", aenum._action_airplane_on));
        assertTrue(toasted(host, starter._mloc._localize("lbl_end_tag_actions")));
        List<String> actions = new ArrayList<>();
        for (Intent i : out)
            actions.add(i.getAction());
        // Six intents in task order; the last two tasks, mobile data and airplane mode, send none.
        assertEquals(java.util.Arrays.asList(Settings.ACTION_WIFI_SETTINGS, Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_NFC_SETTINGS,
                Settings.ACTION_AIRPLANE_MODE_SETTINGS, Settings.ACTION_LOCATION_SOURCE_SETTINGS, BluetoothAdapter.ACTION_REQUEST_DISCOVERABLE),
                actions);
        // Index 5 is the discoverable request; its duration extra carries the task's time value of
        // 120.
        assertEquals(120, out.get(5).getIntExtra(BluetoothAdapter.EXTRA_DISCOVERABLE_DURATION, -1));
        // Airplane mode stays off even after the airplane_mode_on task.
        assertEquals(0, Settings.Global.getInt(app.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0));
    }

    /** Root tasks run their shell command through su only when the root use setting is on (the main screen's test tag). */
    @Test
    public void rootTasksRunOnlyWithSuperuserEnabled() throws Exception {
        // Starts from the main screen, because root tasks are run here through its test tag and
        // not through a read tag.
        host = mainScreen();
        // The cache file that root tasks write their shell script to; after the first run it must
        // not exist.
        File command = new File(Common.File.getDirInternalCache(), "command");
        saveTag("Desk", setting("root", "root_nfc_off", aenum._action_root_nfc_off));
        readOnMainScreen(host, "Desk");
        testTag(host);
        finish(host, 10000);
        assertTrue(toasted(host, starter._mloc._localize("lbl_end_tag_actions")));
        assertFalse(command.exists());

        // as a device where the root check granted it leaves the setting
        starter._setts._put("superuser_enabled", true);
        testTag(host);
        finish(host, 10000);
        // The script holds the command followed by exit, and a sibling file named runner feeds it
        // to su.
        assertEquals("svc nfc disable\nexit", new String(java.nio.file.Files.readAllBytes(command.toPath()), "UTF-8"));
        assertEquals("su < " + command, new String(java.nio.file.Files.readAllBytes(new File(command.getParent(), "runner").toPath()), "UTF-8"));
        // The root task does not close the app: the main screen stays on top.
        assertEquals(activitytagmain.class, host.top().getClass());
    }
}
