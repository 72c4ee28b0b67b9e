package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.List;

/**
 * What the editor tests read and touch, besides the main screen's steps: the main screen with a tag read
 * (its current tag), the task catalogue's tiles, the editor in front with its rows, menus, dialogs and
 * settings page, and the tag's file.
 */
class EditorScreen extends MainScreenSteps {
    private EditorScreen() {
    }

    /** The user reads a tag of this app with no tasks yet: the main screen comes up with it as the current tag. */
    static EditorScreen withTag(String name) throws Exception {
        EditorScreen s = new EditorScreen();
        s.startWithTag(name);
        return s;
    }

    /** The catalogue page, then its tile: the editor comes up and gets the task. */
    void openTile(String tileKey, Class<?> editor) throws Exception {
        clickText(loc("tab_tasks").toUpperCase());
        host.advance(300);
        clickText(loc(tileKey));
        host.advance(300);
        assertEquals(editor, host.top().getClass());
    }

    /** The tasks saved in the current tag's file. */
    List<main._task> currentTag() throws Exception {
        return readTag(main._currtagname);
    }

    /** The last task of the current tag's file, whose command is {"JsonTask": {...}}. */
    org.json.JSONObject lastTask() throws Exception {
        List<main._task> l = currentTag();
        assertEquals(false, l.isEmpty());
        return new org.json.JSONObject(l.get(l.size() - 1).Command).getJSONObject("JsonTask");
    }

    String screenText() {
        return String.join("|", texts(root()));
    }

    /** On an editor, a saved item's row menu: the row, then the menu's item (by its key). */
    @Override
    void rowMenu(String row, String itemKey) throws Exception {
        clickText(row);
        clickText(loc(itemKey));
    }

    /** Types into the dialog's text field. */
    void type(String text) {
        EditText e = null;
        for (View c : Host.views(dialog()))
            if (c instanceof EditText && c.isShown())
                e = (EditText) c;
        assertNotNull("no field in " + dialogText(), e);
        e.setText(text);
        host.idle();
    }

    // ---- the settings page (dialogsettings: a toolbar, then one row a value) ----
    ViewGroup settingsPage() {
        // the screen's own panel (its content view) holds the page as its last child
        ViewGroup r = (ViewGroup) ((ViewGroup) host.top().findViewById(android.R.id.content)).getChildAt(0);
        return (ViewGroup) r.getChildAt(r.getChildCount() - 1);
    }

    /** A text row: tapped, typed into, confirmed. */
    void settingsText(String subtitleKey, String text) throws Exception {
        host.click(settingsRow(subtitleKey));
        type(text);
        answer(KEY_POSITIVE);
    }

    View settingsRow(String subtitleKey) throws Exception {
        String sub = loc(subtitleKey);
        TextView t = Host.findText(settingsPage(), sub);
        if (t == null)
            throw new AssertionError("no row " + sub + " in " + texts(settingsPage()));
        return (View) t.getParent();
    }

    static File screen(Class<?> activity) {
        return new File("target/screens/" + activity.getSimpleName() + ".png");
    }
}
