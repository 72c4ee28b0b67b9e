/*
 * Drives the main tag screen end to end under Robolectric. Each test builds its start state
 * through the inherited steps (startWithTag, twoSavedTags, addApp, installApp), taps views by
 * their localized text and answers dialogs. It then checks both what the three scroll views show
 * and what reached the tag files in the working and recycle directories. State is read back from
 * statics: main's current tag name and data, starter's settings and activitytagmain.mostCurrent.
 * Editors that would open another activity are caught with tapAsking and handedTo, which give the
 * requested intent and the sub name and argument passed to that activity.
 */
package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.io.File;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowProcess;

/** The main screen (activitytagmain): its three pages, the current tag, the catalogue, saved tags, side menu, exit. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainScreenTest extends MainScreenSteps {
    @Test
    public void threePagesShowTagCatalogueAndSavedTags() throws Exception {
        host = Host.launch();
        // Runs the launch's delayed work on the virtual clock before any startup dialog is closed;
        // the screen is only checked after that.
        host.advance(3600);
        closeDialogs();
        assertEquals(activitytagmain.class, host.top().getClass());
        // Tab titles are shown in upper case, so the localized label is upper-cased before it is
        // looked up.
        assertNotNull(host.findText(loc("tab_main").toUpperCase()));
        // page 1: without a tag only "write tag" and the background hint
        assertEquals(Arrays.asList(loc("btn_write_tag")), texts(activitytagmain.mostCurrent._scvmain.getObject()));
        assertEquals(View.VISIBLE, activitytagmain.mostCurrent._lblbkgtagmain.getObject().getVisibility());
        // page 2: the catalogue, one tile a task
        List<String> tiles = texts(activitytagmain.mostCurrent._scvtask.getObject());
        // Only checks that these nine tasks are among the tiles, so the catalogue may hold more
        // without breaking the test.
        for (String key : new String[] {"task_apps1", "task_setting1", "taskcomm1", "taskcomm2", "taskcomm3",
                "task_internet1", "task_alarm_clock1", "task_text2speech", "task_navigation"})
            assertTrue(key, tiles.contains(loc(key)));
        // page 3: nothing saved yet
        assertTrue(texts(activitytagmain.mostCurrent._scvtags.getObject()).isEmpty());
        clickText(loc("tab_tasks").toUpperCase());
        host.advance(200);
        // Page numbers are 1-based: the main tab is 1, tasks 2 and saved tags 3, as the checks
        // after each tab tap show.
        assertEquals(2, activitytagmain.mostCurrent._sp._getcurrentpage());
        clickText(loc("tab_tags").toUpperCase());
        host.advance(200);
        assertEquals(3, activitytagmain.mostCurrent._sp._getcurrentpage());
        // a tile without a current tag only asks for one
        clickText(loc("task_apps1"));
        // The tile only raises the read-tag prompt and opens no editor, so the main screen stays
        // on top.
        assertTrue(dialogText().contains(loc("msg_read_tag")));
        assertEquals(activitytagmain.class, host.top().getClass());
    }

    @Test
    public void catalogueTileAddsTaskThroughItsEditor() throws Exception {
        // Registers a fake package so that the app chooser has a "Notes" row to tap.
        installApp("org.example.notes", "Notes");
        startWithTag("Kitchen");
        clickText(loc("task_apps1"));
        assertEquals(activitychooseapps.class, host.top().getClass());
        clickText("Notes");
        // After the chooser tap the screen needs time to finish the editor and redraw the main
        // page before the tag is read.
        host.advance(600);
        assertEquals(activitytagmain.class, host.top().getClass());
        assertTrue(texts(activitytagmain.mostCurrent._scvmain.getObject()).toString(),
                String.join("|", texts(activitytagmain.mostCurrent._scvmain.getObject())).contains("Notes"));
        // readTag reads the Kitchen tag file back, so these checks see what was saved, not only
        // what is shown.
        List<main._task> saved = readTag("Kitchen");
        assertEquals(1, saved.size());
        assertEquals("Application", saved.get(0).Module);
        assertTrue(saved.get(0).Command.contains("org.example.notes"));
        // the editor filled a copy: the catalogue's task is as it was
        assertEquals("", catalogue(loc("task_apps1")).Command);
    }

    @Test
    public void otherTilesAskForTheirEditorWithACopyOfTheTask() throws Exception {
        startWithTag("Kitchen");
        // Each row is the tile's key, the editor activity it must ask for, and the sub name passed
        // to that editor as the first item of the call.
        Object[][] routes = {{"task_setting1", activitydevicesettings.class, "AddSetting"},
                {"taskcomm1", activitycontacts.class, "StartComm"}, {"taskcomm2", activitycontacts.class, "StartComm"},
                {"taskcomm3", activitycontacts.class, "StartComm"}, {"task_internet1", activitybrowseurl.class, "AddLink"},
                {"task_alarm_clock1", activityalarm.class, "AddAlarm"}, {"task_text2speech", activitytext2speech.class, "AddTTS"},
                {"task_navigation", activitynavigation.class, "AddMap"}};
        for (Object[] r : routes) {
            String name = loc((String) r[0]);
            // tapAsking returns the intent the tap requested without starting it, so the loop
            // stays on the main screen for the next tile.
            Intent asked = tapAsking(clickable(name));
            assertEquals(name, ((Class<?>) r[1]).getName(), asked.getComponent().getClassName());
            Object[] call = handedTo((Class<?>) r[1]);
            assertEquals(r[2], call[0]);
            main._task t = (main._task) call[1];
            main._task tile = catalogue(name);
            // Reference inequality shows the editor got a separate object, while the three equal
            // fields show it started from the tile's values.
            assertTrue(t != tile);
            assertEquals(tile.Module, t.Module);
            assertEquals(tile.IconName, t.IconName);
            assertEquals(tile.SubHandler, t.SubHandler);
        }
        assertEquals(activitytagmain.class, host.top().getClass());
    }

    @Test
    public void duplicateAndSecondBlockingTaskAreRefused() throws Exception {
        installApp("org.example.notes", "Notes");
        installApp("org.example.maps", "Maps");
        startWithTag("Kitchen");
        addApp("Notes");
        // The second add of the same app is refused with msg_noadd_1, so Notes appears only once
        // in the list checked below.
        addApp("Notes");
        assertTrue(dialogText(), dialogText().contains(loc("msg_noadd_1")));
        answer(KEY_POSITIVE);
        // handOver delivers a blocking task as if an editor had returned it; Maps, added
        // afterwards, still lands before Home, so new tasks go in ahead of the blocking one.
        handOver(blockingTask("Home"));
        addApp("Maps");
        assertEquals(Arrays.asList("Notes", "Maps", "Home"), names(readTag("Kitchen")));
        handOver(blockingTask("Work"));
        // A second blocking task is refused with msg_noadd_3 and the file keeps its three tasks.
        assertTrue(dialogText(), dialogText().contains(loc("msg_noadd_3")));
        answer(KEY_POSITIVE);
        assertEquals(3, readTag("Kitchen").size());
        // the blocking task stays last: it does not move up, nothing moves down below it
        rowMenu("Home", loc("dialog_move_up"));
        rowMenu("Maps", loc("dialog_move_down"));
        assertEquals(Arrays.asList("Notes", "Maps", "Home"), names(readTag("Kitchen")));
    }

    @Test
    public void taskRowMenuMovesAndRemovesSavedToTheTagFile() throws Exception {
        installApp("org.example.notes", "Notes");
        installApp("org.example.maps", "Maps");
        installApp("org.example.clock", "Clock");
        startWithTag("Kitchen");
        addApp("Notes");
        addApp("Maps");
        addApp("Clock");
        // Starting from Notes, Maps, Clock: Clock up gives Notes, Clock, Maps, and Notes down then
        // gives Clock, Notes, Maps.
        rowMenu("Clock", loc("dialog_move_up"));
        assertEquals(Arrays.asList("Notes", "Clock", "Maps"), names(readTag("Kitchen")));
        rowMenu("Notes", loc("dialog_move_down"));
        assertEquals(Arrays.asList("Clock", "Notes", "Maps"), names(readTag("Kitchen")));
        // main_menu1 removes the row's task; main_menu_close below only closes the menu and leaves
        // the file unchanged.
        rowMenu("Maps", loc("main_menu1"));
        assertEquals(Arrays.asList("Clock", "Notes"), names(readTag("Kitchen")));
        rowMenu("Clock", loc("main_menu_close"));
        assertEquals(Arrays.asList("Clock", "Notes"), names(readTag("Kitchen")));
        List<String> shown = texts(activitytagmain.mostCurrent._scvmain.getObject());
        // (?s) lets the dot match line breaks, so this checks that Clock is shown before Notes and
        // that Maps is gone from the shown texts.
        assertTrue(shown.toString(), String.join("|", shown).matches("(?s).*Clock.*Notes.*") && !shown.toString().contains("Maps"));
    }

    @Test
    public void writeTagAndRemoveTagButtons() throws Exception {
        installApp("org.example.notes", "Notes");
        startWithTag("Kitchen");
        // The remove-tag button is offered only once the tag holds a task.
        assertFalse(texts(activitytagmain.mostCurrent._scvmain.getObject()).contains(loc("btn_remove_tag")));
        addApp("Notes");
        clickText(loc("btn_remove_tag"));
        assertTrue(dialogText().contains(loc("msg_rem_app1")));
        answer(KEY_NEGATIVE);
        // Declining the confirmation leaves the tag file where it was.
        assertTrue(new File(starter._workingdir, "Kitchen.tag").isFile());
        clickText(loc("btn_remove_tag"));
        answer(KEY_POSITIVE);
        assertFalse(new File(starter._workingdir, "Kitchen.tag").exists());
        // Confirming moves the file, with its tasks, into the recycle directory, while the tag
        // stays current with an empty task list.
        assertEquals(Arrays.asList("Notes"), names(readTag(new File(starter._recycledir), "Kitchen.tag")));
        assertEquals("Kitchen", main._currtagname);
        assertEquals(0, main._currtagdata.Tasks.getSize());
        List<String> shown = texts(activitytagmain.mostCurrent._scvmain.getObject());
        assertFalse(shown.toString(), shown.toString().contains("Notes") || shown.contains(loc("btn_remove_tag")));
        // With no tasks left, the write-tag button asks for the tag writer.
        Intent asked = tapAsking(clickable(loc("btn_write_tag")));
        assertEquals(activitywritetag.class.getName(), asked.getComponent().getClassName());
    }

    @Test
    public void loadingASavedTagMakesItCurrent() throws Exception {
        twoSavedTags();
        List<String> tags = texts(activitytagmain.mostCurrent._scvtags.getObject());
        // The list's header counts the working tags ("2 " plus the title), and each saved tag is
        // shown with the saved_tag_name prefix.
        assertTrue(tags.toString(), tags.contains("2 " + loc("tags_title_working")) && tags.contains(loc("saved_tag_name") + "Office")
                && tags.contains(loc("saved_tag_name") + "Kitchen"));
        tagMenu("Office", loc("tag_menu0"));
        assertTrue(dialogText().contains(loc("msg_tag_overwrite_current")));
        // Tapping the dialog itself rather than a button dismisses it without loading, so Kitchen
        // stays current.
        host.click(dialog());
        assertEquals("Kitchen", main._currtagname);
        tagMenu("Office", loc("tag_menu0"));
        answer(KEY_POSITIVE);
        assertEquals("Office", main._currtagname);
        assertEquals(Arrays.asList("Maps"), names(main._currtagdata));
        host.advance(200);
        // After a load the pager returns to the first page, which then shows the loaded tag's
        // name.
        assertEquals(1, activitytagmain.mostCurrent._sp._getcurrentpage());
        assertTrue(String.join("|", texts(activitytagmain.mostCurrent._scvmain.getObject())).contains("Office"));
    }

    @Test
    public void deletedTagsGoToTheRecycleBinAndComeBack() throws Exception {
        twoSavedTags();
        File work = new File(starter._workingdir), bin = new File(starter._recycledir);
        tagMenu("Kitchen", loc("tag_menu1"));
        // The current tag cannot be deleted; only a notice is shown.
        assertTrue(dialogText().contains(loc("cant_delete_current_tag")));
        answer(KEY_POSITIVE);
        tagMenu("Office", loc("tag_menu1"));
        // Back cancels the delete confirmation, so the file stays in the working directory.
        host.back();
        assertTrue(new File(work, "Office.tag").isFile());
        tagMenu("Office", loc("tag_menu1"));
        answer(KEY_POSITIVE);
        host.advance(500);
        assertFalse(new File(work, "Office.tag").exists());
        assertTrue(new File(bin, "Office.tag").isFile());
        List<String> tags = texts(activitytagmain.mostCurrent._scvtags.getObject());
        // The recycle section has its own counted header, and its tags carry the deleted_tag_name
        // prefix, which is the text the menu is opened on.
        assertTrue(tags.toString(), tags.contains("1 " + loc("tags_title_recycle")) && tags.contains(loc("deleted_tag_name") + "Office"));
        // a recycled tag cannot be loaded; it is restored (reused) first
        tagMenu(loc("deleted_tag_name") + "Office", loc("tag_menu0"));
        assertTrue(dialogText().contains(loc("tag_operation_not_valid_delete_message")));
        answer(KEY_POSITIVE);
        // tag_menu2 restores the recycled tag: its content returns to the working directory and
        // the bin copy is removed.
        tagMenu(loc("deleted_tag_name") + "Office", loc("tag_menu2"));
        host.advance(500);
        assertEquals(Arrays.asList("Maps"), names(readTag("Office")));
        assertFalse(new File(bin, "Office.tag").exists());
        tagMenu("Office", loc("tag_menu2"));
        // Restoring is refused for a tag that is already in the working directory.
        assertTrue(dialogText().contains(loc("tag_operation_not_valid_current_message")));
        answer(KEY_POSITIVE);
        // deleting from the recycle bin is for good; an outside tap on its confirm keeps the file
        tagMenu("Office", loc("tag_menu1"));
        answer(KEY_POSITIVE);
        host.advance(500);
        tagMenu(loc("deleted_tag_name") + "Office", loc("tag_menu1"));
        assertTrue(dialogText().contains(loc("msg_tag_def_delete_confirmation")));
        host.click(dialog());
        // As with loading, a tap on the dialog body cancels, so the recycled file survives.
        assertTrue(new File(bin, "Office.tag").isFile());
        tagMenu(loc("deleted_tag_name") + "Office", loc("tag_menu1"));
        answer(KEY_POSITIVE);
        host.advance(500);
        // A confirmed delete from the bin removes the file from both directories, and the current
        // Kitchen tag is not touched.
        assertFalse(new File(bin, "Office.tag").exists());
        assertFalse(new File(work, "Office.tag").exists());
        assertTrue(new File(work, "Kitchen.tag").isFile());
    }

    @Test
    public void restoringOverASavedTagAsksFirst() throws Exception {
        twoSavedTags();
        tagMenu("Office", loc("tag_menu1"));
        answer(KEY_POSITIVE);
        host.advance(500);
        // the user writes the tag "Office" again with another task, then goes back to "Kitchen"
        startWithTag("Office");
        addApp("Notes");
        startWithTag("Kitchen");
        tagMenu(loc("deleted_tag_name") + "Office", loc("tag_menu2"));
        // A working Office tag exists again, so restoring the recycled copy over it asks first.
        assertTrue(dialogText().contains(loc("msg_tag_restore_already_exist")));
        // Back cancels the restore and keeps the newer content, Notes.
        host.back();
        assertEquals(Arrays.asList("Notes"), names(readTag("Office")));
        tagMenu(loc("deleted_tag_name") + "Office", loc("tag_menu2"));
        answer(KEY_POSITIVE);
        host.advance(500);
        // Confirming replaces it with the recycled content, Maps, and empties the bin entry.
        assertEquals(Arrays.asList("Maps"), names(readTag("Office")));
        assertFalse(new File(starter._recycledir, "Office.tag").exists());
    }

    @Test
    public void sideMenuEntriesStartWhatTheyName() throws Exception {
        installApp("org.example.notes", "Notes");
        startWithTag("Kitchen");
        sideMenu(loc("menu_test_tag"));
        // With an empty current tag the test entry only warns that there is nothing to run.
        assertTrue(dialogText().contains(loc("msg_nothing_to_execute_prompt")));
        answer(KEY_POSITIVE);
        addApp("Notes");
        Intent asked = tapAsking(sideMenuItem(loc("menu_test_tag")));
        assertEquals(activitytagshow.class.getName(), asked.getComponent().getClassName());
        // With a task present, the tag runner gets the sub name and the current tag's name.
        assertEquals(Arrays.asList("StartTagTasks", "Kitchen"), Arrays.asList(handedTo(activitytagshow.class)));
        asked = tapAsking(sideMenuItem(loc("writer_menu_tag_info")));
        assertEquals(activitywritetag.class.getName(), asked.getComponent().getClassName());
        assertEquals(Arrays.asList("MnuTagInfo_Click", 0), Arrays.asList(handedTo(activitywritetag.class)));
        asked = tapAsking(sideMenuItem(loc("menu_settings")));
        assertEquals(actsettingnew.class.getName(), asked.getComponent().getClassName());
        // After the settings entry is tapped, both admin-related settings read false.
        assertEquals(false, starter._setts._get("admin_enabled"));
        assertEquals(false, starter._setts._get("lock_device_enabled"));
        asked = tapAsking(sideMenuItem(loc("menu_tutorial")));
        assertEquals(actapptutorial.class.getName(), asked.getComponent().getClassName());
        // The tutorial gets a setup object saying how many pages to show and which activity and
        // event to return to.
        Object[] call = handedTo(actapptutorial.class);
        actapptutorial._setup setup = (actapptutorial._setup) call[1];
        assertEquals("StartTutorial", call[0]);
        assertEquals(18, setup.pages);
        assertEquals(activitytagmain.class, setup.Target);
        assertEquals("Tutorial", setup.Event);
        sideMenu(loc("menu_share_social"));
        // host.external records intents sent outside the app; the last one is the share chooser
        // wrapping an ACTION_SEND whose text carries the package id.
        Intent share = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("it.selmenia.tagapplauncher"));
        host.returnToApp();
        sideMenu(loc("menu_about"));
        // The about panel is drawn inside the screen's root rather than as a dialog, so back
        // removes it and leaves no dialog behind.
        assertTrue(texts(root()).toString(), String.join("|", texts(root())).contains("Version 5.20"));
        host.back();
        assertFalse(String.join("|", texts(root())).contains("Version 5.20"));
        assertNull(dialog());
        sideMenu(loc("menu_exit"));
        assertTrue(dialogText().contains(loc("dialog_close_app")));
        // Answering nothing leaves the exit question open and the main screen in place.
        assertEquals(activitytagmain.class, host.top().getClass());
    }

    @Test
    public void backAndExitAskBeforeQuitting() throws Exception {
        startWithTag("Kitchen");
        host.click(activitytagmain.mostCurrent._lblmenu.getObject());
        assertTrue(activitytagmain.mostCurrent._menu._isvisible());
        // With the menu open, back only closes the menu and asks nothing.
        host.back();
        assertFalse(activitytagmain.mostCurrent._menu._isvisible());
        assertNull(dialog());
        // With nothing open, back asks to close the app; a further back dismisses that question
        // without quitting.
        host.back();
        assertTrue(dialogText().contains(loc("dialog_close_app")));
        host.back();
        assertNull(dialog());
        host.back();
        answer(KEY_NEGATIVE);
        assertEquals(activitytagmain.class, host.top().getClass());
        assertEquals("Kitchen", main._currtagname);
        sideMenu(loc("menu_exit"));
        answer(KEY_POSITIVE);
        // A confirmed exit clears the current tag name and finishes the activity, so nothing is
        // left on top.
        assertEquals("", main._currtagname);
        assertNull(host.top());
    }

    @Test
    public void languageChangeAsksForARestartOnce() throws Exception {
        startWithTag("Kitchen");
        sideMenu(loc("menu_settings"));
        assertEquals(actsettingnew.class, host.top().getClass());
        clickText(loc("act_sett_language"));
        clickText("Italiano");
        host.back();
        host.advance(600);
        assertEquals(activitytagmain.class, host.top().getClass());
        assertTrue(dialogText().contains(loc("app_restart_required_desc")));
        // Declining the restart leaves the process alive, and returning to the app does not ask
        // again.
        answer(KEY_NEGATIVE);
        assertFalse(ShadowProcess.wasKilled(android.os.Process.myPid()));
        host.returnToApp();
        host.advance(600);
        assertNull(dialog());
        sideMenu(loc("menu_settings"));
        clickText(loc("act_sett_language"));
        clickText("Deutsch");
        host.back();
        host.advance(600);
        answer(KEY_POSITIVE);
        // Confirming kills the process through android.os.Process.
        assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
        // started again, the app speaks German
        host.killProcess();
        host.start(Host.launcher());
        host.advance(2600);
        assertTrue(String.join("|", texts(root())), String.join("|", texts(root())).contains("AUFGABEN"));
    }
}
