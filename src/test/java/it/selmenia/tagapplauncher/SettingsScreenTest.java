/*
 * Tests the settings screen reached from the main screen's side menu, through the steps in
 * MainScreenSteps. Each test changes a setting on the screen and checks what lands in
 * starter._setts, which dialogs, toasts and outside intents follow, and the on or off glyph in the
 * setting's row. Expected texts come from loc, so they hold in whatever language the app starts.
 */
package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.admin.DevicePolicyManager;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** The settings screen (actsettingnew), opened from the main screen's side menu. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsScreenTest extends MainScreenSteps {
    @Test
    public void languageChoiceIsStoredAndAsksForARestartWhenItDiffers() throws Exception {
        startWithTag("Kitchen");
        openSettings();
        chooseLanguage("Italiano");
        // The stored value is the language constant, not the name shown in the list.
        assertEquals(starter._mloc._language_it, starter._setts._get("setting_currentlanguage"));
        assertTrue(starter._mustrestart);
        // The row shows its title with the chosen name on the next line.
        assertTrue(String.join("|", texts(root())).contains(loc("act_sett_language") + "\nItaliano"));
        // back to the language the app started with: nothing to restart for
        chooseLanguage(loc("act_sett_language_auto"));
        assertEquals(starter._mloc._language_auto, starter._setts._get("setting_currentlanguage"));
        assertFalse(starter._mustrestart);
    }

    /** Root use asks first, then runs the starter's su check; what this machine answers decides the stored value. */
    @Test
    public void rootUseRunsTheStartersCheck() throws Exception {
        startWithTag("Kitchen");
        openSettings();
        clickText(loc("act_sett_root"));
        assertTrue(dialogText().contains(loc("act_sett_root_confirm")));
        // Answering no leaves the setting off and runs no check.
        answer(KEY_NEGATIVE);
        assertEquals(false, starter._setts._get("superuser_enabled"));
        // Toasts so far, so the wait below sees only the check's own toast.
        int toasts = ShadowToast.shownToastCount();
        clickText(loc("act_sett_root"));
        answer(KEY_POSITIVE);
        // While the check runs, the row's second line says it is checking.
        assertTrue(host.findText(loc("act_sett_root") + "\n" + loc("act_sett_root_checking")) != null);
        assertTrue(host.idleUntil(() -> ShadowToast.shownToastCount() > toasts, 20000));
        host.advance(1000);
        // Whether su gives root on this machine decides the stored value, so the expected toast
        // and switch follow from it.
        boolean rooted = (Boolean) starter._setts._get("superuser_enabled");
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.endsWith(loc(rooted ? "check_root_granted" : "check_root_not_granted")));
        assertEquals(rooted, switchOn("act_sett_root"));
        assertTrue(host.findText(loc("act_sett_root") + "\n" + loc("act_sett_root_desc")) != null);
        // Only when on: a tap turns root use off at once, without asking.
        if (rooted) {
            clickText(loc("act_sett_root"));
            assertEquals(false, starter._setts._get("superuser_enabled"));
        }
    }

    @Test
    public void lockDeviceNeedsDeviceAdminRights() throws Exception {
        startWithTag("Kitchen");
        openSettings();
        assertFalse(switchOn("act_sett_lock"));
        // the system asks the user for the rights; the user refuses
        clickText(loc("act_sett_lock"));
        // The request for device admin rights leaves the app; it is the last intent sent outside.
        Intent ask = host.external.get(host.external.size() - 1);
        assertEquals(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN, ask.getAction());
        assertEquals(loc("act_sett_admin_explanation"), ask.getStringExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION));
        // Coming back without the rights brings up the refusal message.
        host.returnToApp();
        assertTrue(dialogText().contains(loc("act_sett_admin_refused")));
        answer(KEY_POSITIVE);
        assertEquals(false, starter._setts._get("lock_device_enabled"));
        // asked again, the user gives them
        lockWithAdminRights();
        assertNull(dialog());
        assertEquals(true, starter._setts._get("lock_device_enabled"));
        assertEquals(true, starter._setts._get("admin_enabled"));
        assertTrue(switchOn("act_sett_lock"));
        // off and on again: the rights are there, nothing is asked
        int asked = host.external.size();
        clickText(loc("act_sett_lock"));
        assertEquals(false, starter._setts._get("lock_device_enabled"));
        clickText(loc("act_sett_lock"));
        assertEquals(true, starter._setts._get("lock_device_enabled"));
        assertEquals(asked, host.external.size());
    }

    @Test
    public void resetTipsShowsTheTipAgain() throws Exception {
        host = Host.launch();
        // 2600 ms brings the launcher start past the splash to the main screen.
        host.advance(2600);
        assertTrue(tipShown());
        // the user ticks "don't show this again"
        host.click(activitytagmain.mostCurrent._tdmsg._mcheck.getObject());
        answer(KEY_POSITIVE);
        // true here means the tip was dismissed for good.
        assertEquals(true, starter._setts._get("tip_show_adminpermission"));
        restart();
        assertFalse(tipShown());
        openSettings();
        clickText(loc("act_sett_reset_tips"));
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(loc("act_sett_reset_tips_done")));
        restart();
        assertTrue(tipShown());
    }

    @Test
    public void deleteAllMovesEveryTagToTheRecycleBin() throws Exception {
        twoSavedTags();
        openSettings();
        clickText(loc("act_sett_delete_all"));
        // 600 ms for the return to the main screen, where the question names how many tags will
        // go.
        host.advance(600);
        assertEquals(activitytagmain.class, host.top().getClass());
        assertTrue(dialogText(), dialogText().contains(loc("msg_removetag_num") + "2."));
        answer(KEY_POSITIVE);
        // Each tag file leaves the working folder and lands in the recycle folder.
        for (String tag : new String[] {"Office.tag", "Kitchen.tag"}) {
            assertFalse(new File(starter._workingdir, tag).exists());
            assertTrue(new File(starter._recycledir, tag).isFile());
        }
        // The current tag keeps its name but has no tasks left.
        assertEquals("Kitchen", main._currtagname);
        assertEquals(0, main._currtagdata.Tasks.getSize());
        // nothing left to delete
        openSettings();
        clickText(loc("act_sett_delete_all"));
        host.advance(600);
        // With no tags left, a toast says so and no question is asked.
        assertTrue(ShadowToast.getTextOfLatestToast().endsWith(loc("msg_nothing_to_delete")));
        assertNull(dialog());
    }

    void openSettings() throws Exception {
        sideMenu(loc("menu_settings"));
        assertEquals(actsettingnew.class, host.top().getClass());
    }

    void chooseLanguage(String name) throws Exception {
        clickText(loc("act_sett_language"));
        clickText(name);
        assertNull(dialog());
    }

    /** The switch glyph at the end of a setting's row: on (toggle-on) or off (toggle-off). */
    boolean switchOn(String titleKey) throws Exception {
        // Looks through the row's views for the first TextView holding one of the two switch
        // glyphs; the row's other texts are passed over.
        for (View v : Host.views(clickable(loc(titleKey))))
            if (v instanceof TextView) {
                String t = ((TextView) v).getText().toString();
                if (t.equals("\uf205") || t.equals("\uf204"))
                    return t.equals("\uf205");
            }
        throw new AssertionError("no switch in the row " + loc(titleKey));
    }

    /** The admin tip is on the main screen (other start-up messages answered). */
    boolean tipShown() throws Exception {
        // after the short "loading" message of the main screen
        host.advance(600);
        // Answers up to five start-up dialogs with the positive key while looking for the tip;
        // false if none of them is the tip.
        for (int i = 0; i < 5 && dialog() != null; i++) {
            if (dialogText().contains(loc("tip_adminpermission_text")))
                return true;
            answer(KEY_POSITIVE);
        }
        return false;
    }

    /** The app is closed and started again from the launcher: the main screen after the splash. */
    void restart() {
        // The process is killed so the next start runs the launcher path from scratch, with the
        // settings saved before.
        host.killProcess();
        host.start(Host.launcher());
        host.advance(2600);
        assertEquals(activitytagmain.class, host.top().getClass());
    }
}
