package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.DialogScreen.*;
import static it.selmenia.tagapplauncher.LibScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import it.selmenia.libs.dialogitems.dialoginput;
import it.selmenia.libs.dialogitems.dialogitemlist;
import it.selmenia.libs.dialogitems.dialoglist;
import it.selmenia.libs.dialogitems.dialogprogress;
import it.selmenia.libs.dialogitems.dialogtimepicker;
import it.selmenia.libs.dialogitems.dialogtip;

/** The dialogs the app uses, shown over the main screen with the main activity as their caller. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogsTest {
    static final int YES = 0xf00c, NO = 0xf00d;

    /** A crash report left by the last run: main asks whether to send it; a tap on the box does nothing, one outside answers "none". */
    @Test
    public void messageAnswerReachesMainsWaitFor() throws Exception {
        Host host = new Host();
        android.content.pm.PackageInfo pi = host.app.getPackageManager().getPackageInfo(host.app.getPackageName(), 0);
        File report = new File(host.app.getCacheDir(), pi.versionName + "_" + pi.versionCode + "_Crash.txt");
        report.getParentFile().mkdirs();
        java.nio.file.Files.write(report.toPath(), "trace".getBytes());
        host.start(new Intent(Intent.ACTION_MAIN));

        android.view.ViewGroup dlg = shown();
        assertTrue(shows(dlg, "Crash report"));
        host.click((android.view.View) text(dlg, "Crash report").getParent());
        assertTrue("a tap on the box does not answer", report.isFile());
        host.click(dlg);
        assertNull(shown());
        assertFalse(report.exists());
        assertTrue("main's start goes on to the splash", main._tmrsplash.getEnabled());
    }

    /** Dismiss-all before any dialog does nothing; an ignored outside tap keeps the keyboard watch; input shorter than its minimum keeps OK greyed; the typed text comes back with the key. */
    @Test
    public void inputChecksMinimumAndReturnsText() throws Exception {
        Host host = mainScreen();
        dialoginput in = new dialoginput();
        in._initialize(main.mostCurrent.activityBA, mainPanel(), main.getObject());
        in._dismissall();
        in._clickoutsidetodismiss(false);
        in._addinputdialog("Name", "Tag label", YES, null, NO, 0xf040, "hint", "", in._input_type_text, 3, -1, false, "LdMsgButtonsEvent");
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", in);
        host.click(shown());
        assertTrue("an ignored outside tap keeps the keyboard watch", in._typetimer.getEnabled());
        EditText edit = first(shown(), EditText.class);
        edit.setText("ab");
        host.idle();
        assertFalse(button(shown(), YES).isEnabled());
        edit.setText("abc");
        host.idle();
        assertTrue(button(shown(), YES).isEnabled());
        host.click(button(shown(), YES));
        assertEquals(in._key_positive, a.arg(0));
        assertEquals("abc", a.arg(1));
        assertNull(shown());
    }

    private static dialoglist._listitem record(String key, String value) {
        dialoglist._listitem it = new dialoglist._listitem();
        it.Initialize();
        it.iconKey = 61888;
        it.stringKey = key;
        it.iconValue = null;
        it.stringValue = value;
        return it;
    }

    /** main's list (dismissing off), after one with no items: outside taps and Back are ignored; the item picked comes back with the button. */
    @Test
    public void listReturnsButtonAndPickedItem() throws Exception {
        Host host = mainScreen();
        dialoglist list = main.mostCurrent._ldmsg;
        List recs = new List();
        recs.Initialize();
        list._addlistdialog("Old tag", "Records", 61508, null, NO, 61483, Common.ArrayToList(new Object[0]), "LdMsgButtonsEvent");
        recs.Add(record("NFC record #1", "first"));
        recs.Add(record("NFC record #2", "second"));
        list._addlistdialog("New tag", "Records", 61508, null, NO, 61483, recs, "LdMsgButtonsEvent");
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", list);
        host.click(shown());
        host.back();
        assertEquals(0, a.calls);
        assertFalse(main.mostCurrent.isFinishing());
        host.click((android.view.View) text(shown(), "second").getParent());
        assertEquals(0, a.calls);
        host.click(button(shown(), 61508));
        assertEquals(list._key_positive, a.arg(0));
        assertEquals(1, a.arg(1));
        assertNull(shown());
    }

    /** The contacts' pick list (no buttons), after one with no entries: a tap on an entry closes it with KEY_ITEM, its index and text. */
    @Test
    public void itemListTapReturnsIndexAndItem() throws Exception {
        Host host = mainScreen();
        dialogitemlist il = new dialogitemlist();
        il._initialize(main.mostCurrent.activityBA, mainPanel(), main.getObject());
        il._additemlistdialog("Call", "", null, null, null, 0xf0e0, Common.ArrayToList(new Object[0]), 0, "LdMsgButtonsEvent");
        List numbers = Common.ArrayToList(new Object[] {"+39 0100", "+39 0200", "+39 0300"});
        il._additemlistdialog("Call", "", null, null, null, 0xf0e0, numbers, 0, "LdMsgButtonsEvent");
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", il);
        host.click((android.view.View) text(shown(), "+39 0300").getParent());
        assertEquals(il._key_item, a.arg(0));
        Object[] values = (Object[]) a.arg(1);
        assertEquals(2, values[0]);
        assertEquals("+39 0300", values[1]);
        assertNull(shown());
    }

    /** The "please wait" box spins until the caller closes it (no event), or the user cancels it. */
    @Test
    public void progressSpinsAndReportsCancel() throws Exception {
        Host host = mainScreen();
        dialogprogress pr = new dialogprogress();
        pr._initialize(main.mostCurrent.activityBA, mainPanel(), main.getObject());
        pr._addmessagedialog("Wait", "Reading", null, "Stop", null, 0xf071, "CloseActivityEvent");
        host.idle();
        Answer a = waitFor("closeactivityevent_click", pr);
        android.widget.ProgressBar bar = first(shown(), android.widget.ProgressBar.class);
        assertTrue(bar.isIndeterminate());
        host.click(text(shown(), "Stop"));
        assertEquals(pr._key_cancel, a.arg(0));
        assertNull(shown());

        pr._addmessagedialog("Wait", "Reading", null, null, null, 0xf071, "CloseActivityEvent");
        host.idle();
        Answer b = waitFor("closeactivityevent_click", pr);
        pr._dismissall();
        host.advance(100);
        assertNull(shown());
        assertEquals(0, b.calls);
    }

    /** The admin tip: tapping its text ticks "don't show again"; OK reports the tick. */
    @Test
    public void tipReportsCheckedBox() throws Exception {
        Host host = mainScreen();
        dialogtip tip = new dialogtip();
        tip._initialize(main.mostCurrent.activityBA, mainPanel(), main.getObject());
        tip._addtipdialog("Admin", "Lock needs admin rights", YES, null, null, 0xf071, "Don't show again", false, "LdMsgButtonsEvent");
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", tip);
        host.click(text(shown(), "Don't show again"));
        assertTrue(shows(shown(), String.valueOf((char) YES)));
        host.click(button(shown(), YES));
        assertEquals(tip._key_positive, a.arg(0));
        assertEquals(true, a.arg(1));
    }

    /** The alarm's time picker: dragging the hour wheel down by three rows' height turns it back two (every third move counts); OK reports {hour, minute}. */
    @Test
    public void timePickerDragSetsHour() throws Exception {
        Host host = mainScreen();
        dialogtimepicker tp = new dialogtimepicker();
        tp._initialize(main.mostCurrent.activityBA, mainPanel(), main.getObject());
        tp._addtimepickerdialog("Alarm", null, YES, null, NO, 61463, 10, 30, "LdMsgButtonsEvent");
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", tp);
        android.view.View hours = (android.view.View) text(shown(), "10").getParent();
        int step = hours.getHeight() / 10;
        host.drag(hours, 10, step, 10, step * 4 + 3, 30);
        assertEquals("8", ((android.widget.TextView) ((android.view.ViewGroup) hours).getChildAt(1)).getText().toString());
        host.click(button(shown(), YES));
        assertEquals(tp._key_positive, a.arg(0));
        int[] time = (int[]) a.arg(1);
        assertEquals(8, time[0]);
        assertEquals(30, time[1]);
    }
}
