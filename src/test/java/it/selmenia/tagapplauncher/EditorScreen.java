package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

/**
 * What the editor tests read and touch: the main screen with a tag read (its current tag), the task
 * catalogue's tiles, the editor in front with its rows, menus and dialogs, and the tag's file.
 */
class EditorScreen {
    static final int KEY_NONE = 0, KEY_POSITIVE = 1, KEY_NEGATIVE = 3;
    static final int YES = 0xf00c, BACK = 0xf060;
    final Host host;

    private EditorScreen(Host host) {
        this.host = host;
    }

    /** The user reads a tag of this app with no tasks yet: the main screen comes up with it as the current tag. */
    static EditorScreen withTag(String name) throws Exception {
        Host host = Host.launch(tagIntent(name));
        EditorScreen s = new EditorScreen(host);
        host.advance(300);
        // the first read of an empty tag says so; the answer opens the main screen
        if (host.top() instanceof main)
            s.answer(KEY_POSITIVE);
        host.advance(600);
        for (int i = 0; i < 5 && s.dialog() != null; i++)
            s.answer(KEY_POSITIVE);
        assertEquals(activitytagmain.class, host.top().getClass());
        assertEquals(name, main._currtagname);
        return s;
    }

    static Intent tagIntent(String name) {
        NdefMessage msg = new NdefMessage(NdefRecord.createTextRecord("en", name),
                NdefRecord.createApplicationRecord("it.selmenia.tagapplauncher"));
        Bundle ndef = new Bundle();
        ndef.putParcelable("ndefmsg", msg);
        ndef.putInt("ndefmaxlength", 500);
        ndef.putInt("ndefcardstate", 2);
        ndef.putInt("ndeftype", 2);
        Tag tag = Tag.createMockTag(new byte[] {4, 7, 7, 1}, new int[] {TagTechnology.NDEF}, new Bundle[] {ndef}, 0L);
        Intent i = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        i.putExtra(NfcAdapter.EXTRA_TAG, tag);
        i.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {msg});
        return i;
    }

    /** The catalogue page, then its tile: the editor comes up and gets the task. */
    void openTile(String tileKey, Class<?> editor) throws Exception {
        tap(loc("tab_tasks").toUpperCase());
        host.advance(300);
        tap(loc(tileKey));
        host.advance(300);
        assertEquals(editor, host.top().getClass());
    }

    /** The tasks saved in the current tag's file. */
    @SuppressWarnings("unchecked")
    List<main._task> currentTag() throws Exception {
        RandomAccessFile raf = new RandomAccessFile();
        raf.Initialize(starter._workingdir, main._currtagname + ".tag", true);
        main._tagcmd t = (main._tagcmd) raf.ReadObject(0);
        raf.Close();
        List<main._task> l = new ArrayList<>();
        for (Object o : (List<Object>) t.Tasks.getObject())
            l.add((main._task) o);
        return l;
    }

    /** The last task of the current tag's file, whose command is {"JsonTask": {...}}. */
    org.json.JSONObject lastTask() throws Exception {
        List<main._task> l = currentTag();
        assertEquals(false, l.isEmpty());
        return new org.json.JSONObject(l.get(l.size() - 1).Command).getJSONObject("JsonTask");
    }

    // ---- reading the screen ----
    static String loc(String key) throws Exception {
        return starter._mloc._localize(key);
    }

    View root() {
        return host.top().getWindow().getDecorView();
    }

    static List<View> views(View v) {
        List<View> l = new ArrayList<>();
        collect(v, l);
        return l;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The words shown under v, in order (glyphs and empty labels left out). */
    static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        for (View c : views(v)) {
            if (!(c instanceof TextView) || !c.isShown())
                continue;
            String t = ((TextView) c).getText().toString().replaceAll("[\\uE000-\\uF8FF]", "");
            if (t.trim().length() > 0)
                l.add(t);
        }
        return l;
    }

    String screenText() {
        return String.join("|", texts(root()));
    }

    /** The last shown view whose text contains s, and then the view around it that takes the tap. */
    View clickable(String s) {
        TextView t = null;
        for (View c : views(root()))
            if (c instanceof TextView && c.isShown() && ((TextView) c).getText().toString().equals(s))
                t = (TextView) c;
        if (t == null)
            for (View c : views(root()))
                if (c instanceof TextView && c.isShown() && ((TextView) c).getText().toString().contains(s))
                    t = (TextView) c;
        assertNotNull("no text " + s + " in " + texts(root()), t);
        View v = t;
        while (!v.hasOnClickListeners())
            v = (View) v.getParent();
        return v;
    }

    void tap(String s) {
        host.click(clickable(s));
    }

    /** A saved item's row menu: the row, then the menu's item. */
    void rowMenu(String row, String itemKey) throws Exception {
        tap(row);
        tap(loc(itemKey));
    }

    // ---- dialogs (overlays whose tag map has a "dialog" key) ----
    ViewGroup dialog() {
        ViewGroup top = null;
        for (View c : views(root()))
            if (c.getTag() instanceof Map && ((Map<?, ?>) c.getTag()).containsKey("dialog") && c.isShown())
                top = (ViewGroup) c;
        return top;
    }

    String dialogText() {
        ViewGroup d = dialog();
        return d == null ? "" : String.join("\n", texts(d));
    }

    /** The dialog's button for the key. */
    View button(int key) {
        ViewGroup d = dialog();
        assertNotNull("no dialog", d);
        for (View c : views(d))
            if (c != d && c.getTag() instanceof Map && Integer.valueOf(key).equals(((Map<?, ?>) c.getTag()).get("button"))
                    && c.hasOnClickListeners() && c.isShown())
                return c;
        throw new AssertionError("no button " + key + " in " + dialogText());
    }

    void answer(int key) {
        host.click(button(key));
    }

    /** Types into the dialog's text field. */
    void type(String text) {
        EditText e = null;
        for (View c : views(dialog()))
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
        for (View v : views(settingsPage()))
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(sub))
                return (View) v.getParent();
        throw new AssertionError("no row " + sub + " in " + texts(settingsPage()));
    }

    /** The toolbar's button with that glyph (YES: done, BACK: back). */
    void settingsBar(int glyph) {
        for (View v : views(((ViewGroup) settingsPage()).getChildAt(0)))
            if (v instanceof TextView && v.isShown() && ((TextView) v).getText().toString().equals(String.valueOf((char) glyph))) {
                View c = v;
                while (!c.hasOnClickListeners())
                    c = (View) c.getParent();
                host.click(c);
                return;
            }
        throw new AssertionError("no toolbar button " + Integer.toHexString(glyph));
    }

    static File screen(Class<?> activity) {
        return new File("target/screens/" + activity.getSimpleName() + ".png");
    }
}
