/*
 * Exercises activityalarm, opened from the catalogue tile through EditorScreen. An alarm is added
 * through a warning dialog, a name prompt and a time picker, then stored in starter._setts under
 * KEY plus an index. A row menu either deletes the alarm or turns it into a task of the current
 * tag. addAlarm is the shared sequence; it returns the hour and minute read off the picker wheels,
 * so a test can compare them with the saved task. Tasks made here are read back with s.currentTag
 * and s.lastTask.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.EditorScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The alarm editor (activityalarm) opened from the catalogue's alarm tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlarmEditorTest {
    /**
     * An alarm's settings key is this prefix plus its index, which the checks on KEY + "1" and KEY
     * + "0" rely on.
     */
    static final String KEY = "activityalarm_savedalarm_";
    EditorScreen s;

    @Test
    public void alarmsAddedDeletedAndOneUsedForTheTag() throws Exception {
        s = EditorScreen.withTag("Bedroom");
        s.openTile("task_alarm_clock1", activityalarm.class);
        assertTrue(s.screenText(), s.screenText().contains(loc("act_alarm_button_dismiss_alarm")));

        int[] wake = addAlarm("Wake up", true);
        // a name shorter than two letters keeps OK off; a cancelled time saves nothing
        s.clickText(loc("act_alarm_button_add_alarm"));
        s.answer(KEY_POSITIVE);
        s.type("G");
        // With a one-letter name the positive button stays disabled.
        assertFalse(s.button(KEY_POSITIVE).isEnabled());
        s.type("Gym");
        s.answer(KEY_POSITIVE);
        // The time picker is cancelled after a valid name: the dialog closes and no second key is
        // written.
        s.answer(KEY_NEGATIVE);
        assertNull(s.dialog());
        assertFalse(starter._setts._containskey(KEY + "1"));
        // This time Gym is added with the picker's own time, which makes two stored alarms.
        addAlarm("Gym", false);
        assertTrue(s.screenText().contains("2 " + loc("act_alarm_stored_found")));

        // context_menu2 on a row deletes that alarm; advancing lets the removal and the count
        // refresh finish.
        s.rowMenu("Gym", "context_menu2");
        s.host.advance(500);
        assertFalse(s.screenText().contains("Gym"));
        assertFalse(starter._setts._containskey(KEY + "1"));
        assertTrue(s.screenText().contains("1 " + loc("act_alarm_stored_found")));

        // context_menu0 uses the alarm for the tag and returns to activitytagmain.
        s.rowMenu("Wake up", "context_menu0");
        s.host.advance(300);
        assertEquals(activitytagmain.class, s.host.top().getClass());
        assertEquals(1, s.currentTag().size());
        assertEquals("alarmclock", s.currentTag().get(0).Module.toLowerCase());
        JSONObject t = s.lastTask();
        assertEquals("Wake up", t.getString("friendly"));
        assertEquals(wake[0], t.getInt("hour"));
        assertEquals(wake[1], t.getInt("minute"));
        // A stored alarm used in a tag gets the enable mode and the set-mode launcher.
        assertEquals(activityalarm._mode_alarm_enable, t.getInt("mode"));
        assertEquals(aenum._action_alarm_set_mode, t.getInt("launcher"));
        assertTrue(screen(activityalarm.class).isFile());
    }

    /** Show alarms and dismiss all are made on the spot, not saved, and name no alarm; each goes into the tag. */
    @Test
    public void showAndDismissTasksGoStraightIntoTheTag() throws Exception {
        s = EditorScreen.withTag("Bedroom");
        s.openTile("task_alarm_clock1", activityalarm.class);
        addAlarm("Siesta", false);
        s.clickText(loc("act_alarm_button_show_alarms"));
        s.clickText(loc("context_menu0"));
        s.host.advance(300);
        assertEquals(activitytagmain.class, s.host.top().getClass());
        // The show-alarms task is built on the spot, with the show mode and an empty friendly
        // name.
        assertEquals(activityalarm._mode_alarm_show, s.lastTask().getInt("mode"));
        assertEquals("", s.lastTask().getString("friendly"));
        s.openTile("task_alarm_clock1", activityalarm.class);
        s.clickText(loc("act_alarm_button_dismiss_alarm"));
        s.clickText(loc("context_menu0"));
        s.host.advance(300);
        // The show task and the dismiss task build up in the same tag.
        assertEquals(2, s.currentTag().size());
        assertEquals(activityalarm._mode_alarm_dismiss_all, s.lastTask().getInt("mode"));
        assertEquals("alarm/alarm_dismiss.png", s.lastTask().getString("icon"));
    }

    /** A saved entry that no longer reads as an alarm is shown as such once and dropped. */
    @Test
    public void unreadableSavedAlarmIsDropped() throws Exception {
        s = EditorScreen.withTag("Bedroom");
        // A truncated JSON text is saved under index 0 before the editor opens, so the entry
        // cannot be read.
        starter._setts._put(KEY + "0", "{\"JsonTask\":");
        s.openTile("task_alarm_clock1", activityalarm.class);
        assertTrue(s.screenText().contains(loc("act_alarm_bad_alarm_saved")));
        assertFalse(starter._setts._containskey(KEY + "0"));
        s.host.back();
        s.openTile("task_alarm_clock1", activityalarm.class);
        // On reopening, the message is not shown again, because the bad entry was removed the
        // first time.
        assertFalse(s.screenText().contains(loc("act_alarm_bad_alarm_saved")));
    }

    /** Add alarm: the warning, the name, then the time picker (its hour wheel turned when asked); the time as saved. */
    int[] addAlarm(String name, boolean turnHour) throws Exception {
        s.clickText(loc("act_alarm_button_add_alarm"));
        assertTrue(s.dialogText().contains(loc("act_alarm_multiple_alarms_warning")));
        s.answer(KEY_POSITIVE);
        s.type(name);
        s.answer(KEY_POSITIVE);
        // The picker wheels are found from the ':' text. In the group two levels up, children 0
        // and 2 are the hour and minute wheels.
        ViewGroup wheels = (ViewGroup) Host.findText(s.dialog(), ":").getParent().getParent();
        ViewGroup hours = (ViewGroup) wheels.getChildAt(0), minutes = (ViewGroup) wheels.getChildAt(2);
        String before = shown(hours);
        if (turnHour) {
            // The step is a tenth of the wheel height and the drag covers about four steps. For
            // example, a 300 px wheel gives a step of 30 and a drag from y 30 to y 123.
            int step = hours.getHeight() / 10;
            s.host.drag(hours, 10, step, 10, step * 4 + 3, 30);
            assertNotEquals(before, shown(hours));
        }
        // The time is read after any turn, so it matches what the dialog confirms.
        int[] time = {Integer.parseInt(shown(hours)), Integer.parseInt(shown(minutes))};
        s.answer(KEY_POSITIVE);
        // The row shows the name, a newline, then the hour and the zero-padded minute; hour 7 and
        // minute 5 read 7:05.
        assertTrue(s.screenText(), s.screenText().contains(name + "\n" + loc("act_alarm_time_set_to") + " " + time[0] + ":"
                + String.format("%02d", time[1])));
        return time;
    }

    static String shown(ViewGroup wheel) {
        // Child 1 of a wheel holds the value the test takes as the one selected.
        return ((TextView) wheel.getChildAt(1)).getText().toString();
    }
}
