/*
 * Exercises the text-to-speech editor through EditorScreen, each test starting from a tag named
 * Hall. Saved texts are added through a settings dialog, kept in starter._setts under KEY plus an
 * index and removed from a row menu, and one is then picked into the tag. Time and date entries
 * skip the saved list and go straight into the tag.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.EditorScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The text to speech editor (activitytext2speech) opened from the catalogue's tile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TtsEditorTest {
    /**
     * Settings key prefix of the saved texts; the index follows the order of adding, so Greeting
     * is 0 and Leaving is 1 in the first test.
     */
    static final String KEY = "activitytext2speech_savedtts_";
    EditorScreen s;

    @Test
    public void textsAddedDeletedAndOneUsedForTheTag() throws Exception {
        s = EditorScreen.withTag("Hall");
        s.openTile("task_text2speech", activitytext2speech.class);
        // a name without a text is refused
        s.clickText(loc("act_tts_button_add_new"));
        s.settingsText("act_tts_sub_friendly_name", "Greeting");
        // Confirming with only a name brings the missing-name dialog; after it is closed, no key 0
        // exists, so the refused entry was not stored.
        s.settingsBar(YES);
        assertTrue(s.dialogText().contains(loc("act_tts_friendly_name_missing")));
        s.answer(KEY_POSITIVE);
        assertFalse(starter._setts._containskey(KEY + "0"));

        addText("Greeting", "Good morning");
        addText("Leaving", "See you later");
        // The count line shows both texts, and each row shows the name above its text.
        assertTrue(s.screenText().contains("2 " + loc("act_tts_stored_found")));
        assertTrue(s.screenText().contains("Leaving\nSee you later"));

        // The third row-menu entry deletes; the wait lets the list redraw before its text is
        // checked.
        s.rowMenu("Leaving", "context_menu2");
        s.host.advance(500);
        assertFalse(s.screenText().contains("Leaving"));
        assertFalse(starter._setts._containskey(KEY + "1"));

        // The first row-menu entry uses the text: the editor returns to the main tag screen, and
        // the tag holds one text2speech task, with the module name compared in lower case.
        s.rowMenu("Greeting", "context_menu0");
        s.host.advance(300);
        assertEquals(activitytagmain.class, s.host.top().getClass());
        assertEquals(1, s.currentTag().size());
        assertEquals("text2speech", s.currentTag().get(0).Module.toLowerCase());
        JSONObject t = s.lastTask();
        assertEquals("Greeting", t.getString("friendly"));
        assertEquals("Good morning", t.getString("tts"));
        assertEquals(activitytext2speech._mode_tts_user_string, t.getInt("mode"));
        assertTrue(screen(activitytext2speech.class).isFile());
    }

    /** Time and date are made on the spot, not saved; both go into the tag. */
    @Test
    public void timeAndDateTasksGoStraightIntoTheTag() throws Exception {
        s = EditorScreen.withTag("Hall");
        s.openTile("task_text2speech", activitytext2speech.class);
        // Add time, then the first menu entry, puts a time task into the tag at once; the editor
        // is opened again from the tile for the date.
        s.clickText(loc("act_tts_button_add_time"));
        s.clickText(loc("context_menu0"));
        s.host.advance(300);
        assertEquals(activitytext2speech._mode_tts_actual_time, s.lastTask().getInt("mode"));
        s.openTile("task_text2speech", activitytext2speech.class);
        s.clickText(loc("act_tts_button_add_date"));
        s.clickText(loc("context_menu0"));
        s.host.advance(300);
        // Two tasks now, the date last, with the localised date label as its Details.
        assertEquals(2, s.currentTag().size());
        assertEquals(activitytext2speech._mode_tts_actual_date, s.lastTask().getInt("mode"));
        assertEquals(loc("act_tts_button_date"), s.lastTask().getString("Details"));
    }

    /**
     * Fills both fields and confirms; no dialog may remain open, and the new row must show the
     * name above the text.
     */
    void addText(String name, String text) throws Exception {
        s.clickText(loc("act_tts_button_add_new"));
        s.settingsText("act_tts_sub_friendly_name", name);
        s.settingsText("act_tts_sub_tts_text", text);
        s.settingsBar(YES);
        assertNull(s.dialog());
        assertTrue(s.screenText(), s.screenText().contains(name + "\n" + text));
    }
}
