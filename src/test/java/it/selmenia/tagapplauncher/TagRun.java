package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

/**
 * For the tests of a tag's run (activitytagshow): tasks as the editors hand them to the main screen,
 * the tag file as the main screen saves it, and what the user sees of a run (its toasts) while
 * going back to the app after each other app that a task opened.
 */
class TagRun {

    /** A task as its editor fills it: module, handler and the {"JsonTask": {...}} command of the pairs given. */
    static main._task task(String module, String handler, Object... pairs) throws Exception {
        main._task t = new main._task();
        t.Initialize();
        t.name = handler;
        t.Category = module;
        t.IconName = "";
        t.Module = module;
        t.SubSetting = handler;
        t.SubHandler = handler;
        Map root = new Map();
        root.Initialize();
        root.Put("JsonTask", map(pairs).getObject());
        JSONParser.JSONGenerator g = new JSONParser.JSONGenerator();
        g.Initialize(root);
        t.Command = g.ToPrettyString(4);
        return t;
    }

    /** A JSON object of key, value pairs (a value may be another map). */
    static Map map(Object... pairs) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i < pairs.length; i += 2)
            m.Put(pairs[i], pairs[i + 1] instanceof Map ? ((Map) pairs[i + 1]).getObject() : pairs[i + 1]);
        return m;
    }

    /** Saves the tasks for a tag name as the main screen does: "<working dir>/<name>.tag". */
    static void saveTag(String name, main._task... tasks) throws Exception {
        main._tagcmd cmd = new main._tagcmd();
        cmd.Initialize();
        cmd.Name = name;
        cmd.App = "";
        cmd.Tasks.Initialize();
        for (main._task t : tasks)
            cmd.Tasks.Add(t);
        RandomAccessFile f = new RandomAccessFile();
        f.Initialize(starter._workingdir, name + ".tag", false);
        f.WriteObject(cmd, true, f.CurrentPosition);
        f.Close();
    }

    /** The texts of the toasts shown so far, in order. */
    static List<String> toasts(Host host) {
        List<String> out = new ArrayList<>();
        for (Toast t : shadowOf(host.app).getShownToasts())
            out.add(t.getView() instanceof TextView ? ((TextView) t.getView()).getText().toString() : String.valueOf(t.getView()));
        return out;
    }

    static boolean toasted(Host host, String text) {
        for (String s : toasts(host))
            if (s.contains(text))
                return true;
        return false;
    }

    /**
     * Lets the run go on (up to limitMs of the app's clock): each time a task has opened another app,
     * the user comes back to the app after a moment. Returns once the run has ended (its screen
     * is gone) and the intents sent to other apps on the way.
     */
    static List<Intent> finish(Host host, long limitMs) {
        int seen = host.external.size();
        List<Intent> out = new ArrayList<>();
        for (long t = 0; t < limitMs && running(host); t += 500) {
            host.advance(500);
            if (host.external.size() > seen) {
                out.addAll(host.external.subList(seen, host.external.size()));
                seen = host.external.size();
                host.advance(300);
                host.returnToApp();
            }
        }
        return out;
    }

    /** Runs the app's clock (up to limitMs) until a task sends an intent to another app; returns it (null if none came). */
    static Intent nextOtherApp(Host host, long limitMs) {
        int seen = host.external.size();
        for (long t = 0; t < limitMs && host.external.size() == seen; t += 100)
            host.advance(100);
        return host.external.size() > seen ? host.external.get(seen) : null;
    }

    /** The text to speech engine of the device has started (its answer to the app's engine). */
    static void speechReady(Host host) {
        android.speech.tts.TextToSpeech tts = org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance();
        shadowOf(tts).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
        host.idle();
    }

    /** What the device's text to speech engine was asked to say. */
    static List<String> spoken() {
        return shadowOf(org.robolectric.shadows.ShadowTextToSpeech.getLastTextToSpeechInstance()).getSpokenTextList();
    }

    /** The app has run once: its folders and settings exist, its editors' permissions were granted (tags are then saved, before it is closed). */
    static Host appUsed() {
        return editorsGranted(Host.launch());
    }

    /** The permissions that the contacts and navigation editors ask for were granted. */
    static Host editorsGranted(Host host) {
        shadowOf(host.app).grantPermissions("android.permission.READ_CONTACTS", "android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION");
        return host;
    }

    /** The app is closed; the tag written by it with that name is brought to the phone. */
    static void read(Host host, String name) {
        host.killProcess();
        android.nfc.NdefMessage m = TagScreen.appTag(name);
        host.start(TagScreen.discovered(TagScreen.tag(new byte[] {4, 1, 2, 3}, true, true, m), m));
    }

    /** The main screen after the start. */
    static Host mainScreen() throws Exception {
        Host host = Host.launch();
        host.advance(2600);
        assertEquals(activitytagmain.class, host.top().getClass());
        while (host.findText(starter._mloc._localize("tip_adminpermission_agree")) != null)
            TagScreen.answer(host, TagScreen.KEY_POSITIVE);
        return host;
    }

    /** The tag of that name (its tasks saved) read while the main screen is open: it becomes the current tag. */
    static void readOnMainScreen(Host host, String name) throws Exception {
        android.nfc.NdefMessage m = TagScreen.appTag(name);
        host.start(TagScreen.discovered(TagScreen.tag(new byte[] {4, 1, 2, 3}, true, true, m), m));
        assertEquals(activitytagmain.class, host.top().getClass());
        assertEquals(name, main._currtagname);
    }

    /** The side menu's "test tag" on the main screen. */
    static void testTag(Host host) throws Exception {
        host.click(activitytagmain.mostCurrent._lblmenu.getObject());
        host.clickText(starter._mloc._localize("menu_test_tag"));
        assertEquals(activitytagshow.class, host.top().getClass());
    }

    static boolean running(Host host) {
        return host.top() instanceof activitytagshow && !host.top().isFinishing();
    }
}
