package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

/**
 * What a user does and reads on the main screen (activitytagmain) and the screens it opens, for its tests:
 * tags read, tasks added through the catalogue, menus, dialogs, and the tag files read back.
 */
abstract class MainScreenSteps {
    static final int KEY_POSITIVE = 1, KEY_NEGATIVE = 3;
    static final int YES = 0xf00c, BACK = 0xf060;
    Host host;

    // ---- helpers: the start ----
    /** A tag written by this app (its name in a text record, then the app record), as NFC hands it over. */
    static Intent tagIntent(String name) {
        NdefMessage msg = new NdefMessage(NdefRecord.createTextRecord("en", name),
                NdefRecord.createApplicationRecord("it.selmenia.tagapplauncher"));
        Bundle ndef = new Bundle();
        ndef.putParcelable("ndefmsg", msg);
        ndef.putInt("ndefmaxlength", 500);
        ndef.putInt("ndefcardstate", 2);
        ndef.putInt("ndeftype", 2);
        Tag tag = Tag.createMockTag(new byte[] {4, 1, 2, 3}, new int[] {TagTechnology.NDEF}, new Bundle[] {ndef}, 0L);
        Intent i = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED);
        i.putExtra(NfcAdapter.EXTRA_TAG, tag);
        i.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {msg});
        return i;
    }

    /** The user reads a tag of this app that has no tasks yet: it becomes the current tag of the main screen. */
    void startWithTag(String name) throws Exception {
        if (host == null)
            host = new Host();
        host.start(tagIntent(name));
        // the first read of a tag without tasks says so; once the user has been in the app, it opens the main screen
        host.advance(300);
        if (host.top() instanceof main)
            answer(KEY_POSITIVE);
        host.advance(600);
        closeDialogs();
        assertEquals(activitytagmain.class, host.top().getClass());
        assertEquals(name, main._currtagname);
    }

    /** An app the user has on the device, which the catalogue's "Open app" lists. */
    void installApp(String pkg, String label) throws Exception {
        if (host == null)
            host = new Host();
        host.installApp(pkg, label);
    }

    // ---- helpers: the user's steps ----
    /** The catalogue tile "Open app" and then the app in the list of activitychooseapps. */
    void addApp(String label) throws Exception {
        clickText(loc("task_apps1"));
        assertEquals(activitychooseapps.class, host.top().getClass());
        clickText(label);
        host.advance(600);
        assertEquals(activitytagmain.class, host.top().getClass());
    }

    /** What an editor does once the user has set a task: hands it to the main screen and closes. */
    void handOver(main._task t) throws Exception {
        Common.CallSubDelayed2(activitytagmain.processBA, activitytagmain.getObject(), "TaskSetting_Done", t);
        host.idle();
    }

    static main._task catalogue(String name) {
        for (Object o : (List<?>) activitytagmain._tasklist.getObject())
            if (((main._task) o).name.equals(name))
                return (main._task) o;
        throw new AssertionError(name);
    }

    /** A navigation task as its editor makes it: the only kind of task that blocks the ones after it. */
    static main._task blockingTask(String friendly) throws Exception {
        main._task c = catalogue(loc("task_navigation"));
        main._task t = new main._task();
        t.Initialize();
        t.name = c.name;
        t.Category = c.Category;
        t.IconName = c.IconName;
        t.Module = c.Module;
        t.SubSetting = c.SubSetting;
        t.SubHandler = c.SubHandler;
        t.Command = "{\"JsonTask\":{\"mode\":" + activitynavigation._mode_map_point + ",\"Details\":\"Show on the map\","
                + "\"friendly\":\"" + friendly + "\",\"lat\":45.46,\"lon\":9.19}}";
        t.IsBlocking = true;
        return t;
    }

    /** Tag "Office" saved with the app Maps, then tag "Kitchen" read and given Notes: Kitchen is current. */
    void twoSavedTags() throws Exception {
        installApp("org.example.notes", "Notes");
        installApp("org.example.maps", "Maps");
        startWithTag("Office");
        addApp("Maps");
        startWithTag("Kitchen");
        addApp("Notes");
    }

    void rowMenu(String row, String item) throws Exception {
        clickText(row);
        assertTrue(activitytagmain.mostCurrent._mm1._isvisible());
        clickText(item);
        host.advance(400);
    }

    void tagMenu(String tile, String item) throws Exception {
        clickText(tile.startsWith(loc("deleted_tag_name")) ? tile : loc("saved_tag_name") + tile);
        assertTrue(activitytagmain.mostCurrent._tm1._isvisible());
        clickText(item);
    }

    /** "Lock device" on the settings screen: the system asks for device admin rights, the user gives them and comes back. */
    void lockWithAdminRights() throws Exception {
        clickText(loc("act_sett_lock"));
        DevicePolicyManager dpm = (DevicePolicyManager) host.app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        shadowOf(dpm).setActiveAdmin(new ComponentName(host.app, anywheresoftware.b4a.objects.AdminReceiver2.class));
        host.returnToApp();
    }

    View sideMenuItem(String title) throws Exception {
        if (!activitytagmain.mostCurrent._menu._isvisible())
            host.click(activitytagmain.mostCurrent._lblmenu.getObject());
        return clickable(title);
    }

    void sideMenu(String title) throws Exception {
        host.click(sideMenuItem(title));
    }

    /** Taps v, runs what the app queues, and takes the screen it asks for before the host starts it. */
    Intent tapAsking(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent i = shadowOf(host.app).getNextStartedActivity();
        assertNotNull("no screen asked for", i);
        return i;
    }

    /** The call (sub name, argument) that the app left for a screen it asked for, delivered once that screen runs. */
    @SuppressWarnings("unchecked")
    static Object[] handedTo(Class<?> module) throws Exception {
        Field f = BA.class.getDeclaredField("pendingCalls");
        f.setAccessible(true);
        List<Runnable> calls = ((Map<String, List<Runnable>>) f.get(null)).get(module.getName());
        assertNotNull("nothing handed to " + module.getSimpleName(), calls);
        Runnable r = calls.get(calls.size() - 1);
        Object[] out = new Object[2];
        for (Field c : r.getClass().getDeclaredFields()) {
            c.setAccessible(true);
            if (c.getType() == String.class)
                out[0] = c.get(r);
            else if (c.getType() == Object[].class)
                out[1] = ((Object[]) c.get(r))[0];
        }
        return out;
    }

    // ---- helpers: reading the screen ----
    static String loc(String key) throws Exception {
        return starter._mloc._localize(key);
    }

    View root() {
        return host.top().getWindow().getDecorView();
    }

    /** The words shown under v, in order (icon glyphs and empty labels left out). */
    static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        for (View c : Host.views(v)) {
            if (!(c instanceof TextView) || !c.isShown())
                continue;
            String t = ((TextView) c).getText().toString().replaceAll("[\\uE000-\\uF8FF]", "");
            if (t.trim().length() > 0)
                l.add(t);
        }
        return l;
    }

    /** Taps the text: the view that reacts is the text or the row / tile around it. */
    void clickText(String s) {
        host.click(clickable(s));
    }

    /** The shown view with that text (else the last one containing it), or the row / tile around it that takes the tap. */
    View clickable(String s) {
        TextView t = Host.findText(root(), s);
        if (t == null)
            for (View c : Host.views(root()))
                if (c instanceof TextView && c.isShown() && ((TextView) c).getText().toString().contains(s))
                    t = (TextView) c;
        assertNotNull("no text " + s + " in " + texts(root()), t);
        return Host.tapTarget(t);
    }

    /** The settings page's toolbar button with that glyph (YES: done, BACK: back). */
    void settingsBar(int glyph) {
        host.clickText(String.valueOf((char) glyph));
    }

    // ---- helpers: dialogs (dialogmessage / dialogtip overlays) ----
    ViewGroup dialog() {
        ViewGroup top = null;
        for (View c : Host.views(root()))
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
        for (View c : Host.views(d))
            if (c != d && c.getTag() instanceof Map && Integer.valueOf(key).equals(((Map<?, ?>) c.getTag()).get("button"))
                    && c.hasOnClickListeners() && c.isShown())
                return c;
        throw new AssertionError("no button " + key + " in " + dialogText());
    }

    void answer(int key) {
        host.click(button(key));
    }

    /** Answers yes to whatever the screen shows at its start. */
    void closeDialogs() {
        for (int i = 0; i < 5 && dialog() != null; i++)
            answer(KEY_POSITIVE);
    }

    // ---- helpers: files ----
    @SuppressWarnings("unchecked")
    static List<main._task> readTag(File dir, String file) throws Exception {
        RandomAccessFile raf = new RandomAccessFile();
        raf.Initialize(dir.getPath(), file, true);
        main._tagcmd t = (main._tagcmd) raf.ReadObject(0);
        raf.Close();
        List<main._task> l = new ArrayList<>();
        for (Object o : (List<Object>) t.Tasks.getObject())
            l.add((main._task) o);
        return l;
    }

    static List<String> names(List<main._task> tasks) throws Exception {
        List<String> l = new ArrayList<>();
        for (main._task t : tasks) {
            org.json.JSONObject j = new org.json.JSONObject(t.Command).getJSONObject("JsonTask");
            l.add(j.has("app_name") ? j.getString("app_name") : j.getString("friendly"));
        }
        return l;
    }

    @SuppressWarnings("unchecked")
    static List<String> names(main._tagcmd tag) throws Exception {
        return names((List<main._task>) (List<?>) tag.Tasks.getObject());
    }

    static List<main._task> readTag(String name) throws Exception {
        return readTag(new File(starter._workingdir), name + ".tag");
    }
}
