package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The catalogue's "Device setting" tile, activitydevicesettings, and the sound / display / settings / root tasks it gives. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSettingsTest extends MainScreenSteps {
    @Test
    public void chosenSettingsBecomeTasksOfTheTag() throws Exception {
        startWithTag("Desk");
        openTile();
        String shown = String.join("|", texts(root()));
        assertTrue(shown, shown.contains(loc("act_devset_section_sound")) && !shown.contains(loc("act_devset_section_root")));
        clickText(loc("act_devset_vibrate"));
        host.advance(600);
        assertEquals(activitytagmain.class, host.top().getClass());
        // the brightness level comes from a slider; the first time the user says no
        openTile();
        clickText(loc("act_devset_brightness_level"));
        answer(KEY_NEGATIVE);
        host.advance(600);
        assertEquals(activitydevicesettings.class, host.top().getClass());
        clickText(loc("act_devset_brightness_level"));
        View track = dialog().findViewWithTag("back");
        host.drag(track, track.getWidth() / 2f, 20, track.getWidth() + 60, 20, 9);
        answer(KEY_POSITIVE);
        host.advance(600);
        assertEquals(activitytagmain.class, host.top().getClass());
        assertNull(dialog());

        List<main._task> tasks = readTag("Desk");
        assertEquals(2, tasks.size());
        JSONObject vibrate = check(tasks.get(0), "sound", "vibrate", "settings/vibrate.png", aenum._action_set_volume);
        assertEquals(loc("act_devset_vibrate"), vibrate.getString("Details"));
        JSONObject level = check(tasks.get(1), "display", "brightness_profile", "settings/brightness.png",
                aenum._action_display_brightness_manual);
        assertEquals(100, level.getInt("brightness"));
        assertEquals("100%", level.getString("friendly"));
        // the viewer of saved tags draws them with their pictures
        tagMenu("Desk", loc("tag_menu3"));
        assertEquals(activitytagviewtasks.class, host.top().getClass());
        shown = String.join("|", texts(root()));
        assertTrue(shown, shown.contains(loc("act_devset_vibrate")) && shown.contains("100%"));
    }

    @Test
    public void actionTheDeviceCannotRunIsAnsweredNotSupported() throws Exception {
        startWithTag("Desk");
        openTile();
        // Wi-Fi can no longer be switched by an app on this Android version
        clickText(loc("act_devset_wifi_off"));
        host.advance(600);
        assertEquals(activitytagmain.class, host.top().getClass());
        assertTrue(dialogText().contains(loc("msg_task_not_supported")));
        assertEquals(0, main._currtagdata.Tasks.getSize());
    }

    /** Six sliders start at the device's volumes; done puts each stream's level under the key the runner reads. */
    @Test
    public void volumeLevelsComeFromTheSettingsPage() throws Exception {
        host = new Host();
        AudioManager audio = (AudioManager) host.app.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 4, 0);
        audio.setStreamVolume(AudioManager.STREAM_ALARM, 2, 0);
        startWithTag("Desk");
        openTile();
        clickText(loc("act_devset_volume_profile"));
        assertTrue(host.findText(loc("act_devset_vol_call")) != null);
        settingsBar(0xf060);
        assertEquals(activitydevicesettings.class, host.top().getClass());
        clickText(loc("act_devset_volume_profile"));
        settingsBar(0xf00c);
        host.advance(600);
        JSONObject t = check(readTag("Desk").get(0), "sound", "sound_profile", "settings/volume.png", aenum._action_set_volume);
        assertEquals(4, t.getInt("music"));
        assertEquals(2, t.getInt("alarm"));
        String[] keys = {"notify", "ring", "system", "call"};
        int[] streams = {AudioManager.STREAM_NOTIFICATION, AudioManager.STREAM_RING, AudioManager.STREAM_SYSTEM, AudioManager.STREAM_VOICE_CALL};
        for (int i = 0; i < keys.length; i++)
            assertEquals(keys[i], audio.getStreamVolume(streams[i]), t.getInt(keys[i]));
    }

    /** Locking needs the "lock device" setting (device admin); root actions are offered only with root use on. */
    @Test
    public void lockAndRootActionsNeedTheirSetting() throws Exception {
        startWithTag("Desk");
        openTile();
        clickText(loc("act_devset_lock_device"));
        assertTrue(dialogText().contains(loc("act_devset_lock_disabled")));
        answer(KEY_POSITIVE);
        host.back();
        // the user turns "lock device" on in the settings and gives the app device admin rights
        sideMenu(loc("menu_settings"));
        lockWithAdminRights();
        host.back();
        host.advance(600);
        openTile();
        clickText(loc("act_devset_lock_device"));
        host.advance(600);
        main._task lock = readTag("Desk").get(0);
        check(lock, "display", "lock_device", "settings/lock.png", aenum._action_lock_device);
        assertTrue(lock.IsBlocking);

        // root use on, as the settings leave it after a granted root check
        starter._setts._put("superuser_enabled", true);
        openTile();
        clickText(loc("act_devset_root_nfc_on"));
        host.advance(600);
        List<main._task> tasks = readTag("Desk");
        assertEquals(2, tasks.size());
        // the blocking task stays last
        main._task root = tasks.get(0);
        check(root, "root", "root_nfc_on", "settings/root.png", aenum._action_root_nfc_on);
        assertFalse(root.IsBlocking);
    }

    void openTile() throws Exception {
        clickText(loc("task_setting1"));
        assertEquals(activitydevicesettings.class, host.top().getClass());
    }

    /** What activitytagshow and the tag viewers read of a task: Module, SubHandler, an icon in the assets, the JSON's launcher. */
    JSONObject check(main._task t, String module, String subHandler, String icon, int launcher) throws Exception {
        assertEquals(module, t.Module);
        assertEquals(subHandler, t.SubHandler);
        assertEquals(icon, t.IconName);
        host.app.getAssets().open(icon).close();
        JSONObject j = new JSONObject(t.Command).getJSONObject("JsonTask");
        assertEquals(launcher, j.getInt("launcher"));
        assertEquals(icon, j.getString("icon"));
        return j;
    }
}
