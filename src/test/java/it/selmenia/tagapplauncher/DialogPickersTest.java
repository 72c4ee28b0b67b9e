/*
 * Drives each picker dialog of the settings library directly over the main screen's panel and
 * checks the two arguments its button event reports. Each test initializes a dialog with the main
 * activity's BA, panel and object. It then adds the dialog with the confirm and cancel glyphs and
 * the event prefix LdMsgButtonsEvent, and lets the host idle so the dialog is laid out. waitFor
 * registers for the ldmsgbuttonsevent_click callback before any gesture; the Answer then holds the
 * key pressed as argument 0 and the picked value as argument 1. Views are found through
 * DialogScreen and LibScreen: shown() for the dialog on top and button() for a button by its
 * glyph.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.DialogScreen.*;
import static it.selmenia.tagapplauncher.LibScreen.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import it.selmenia.libs.dialogitems.dialogchecklist;
import it.selmenia.libs.dialogitems.dialogcolor;
import it.selmenia.libs.dialogitems.dialogdatepicker;
import it.selmenia.libs.dialogitems.dialogipinput;
import it.selmenia.libs.dialogitems.dialogslider;

/** The dialogs the settings page opens (check list, colour, date, IP, slider), through their public subs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogPickersTest {
    /**
     * Glyph codes of the confirm and cancel buttons; button() matches the visible view whose text
     * is that single char.
     */
    static final int YES = 0xf00c, NO = 0xf00d;

    /** A tap on a row flips its toggle; OK reports every row's state. */
    @Test
    public void checkListReportsToggledRows() throws Exception {
        Host host = mainScreen();
        dialogchecklist cl = new dialogchecklist();
        cl._initialize(main.mostCurrent.activityBA, mainPanel(), main.getObject());
        // Rows start false, true, false; tapping Lock should turn the report into false, true,
        // true.
        cl._addchecklistdialog("Tasks", "Pick", YES, null, NO, 0xf0ca, new Object[] {"Wi-Fi", "Sound", "Lock"},
                new boolean[] {false, true, false}, "LdMsgButtonsEvent");
        host.idle();
        // The listener is set before the tap, so the click event is captured.
        Answer a = waitFor("ldmsgbuttonsevent_click", cl);
        // The row is the label's parent; its toggle views are found inside it by tag.
        ViewGroup row = (ViewGroup) text(shown(), "Lock").getParent();
        host.click(row);
        // Advances the clock before the toggle views' visibility is read.
        host.advance(400);
        assertEquals(View.VISIBLE, row.findViewWithTag("toggleon").getVisibility());
        assertEquals(View.GONE, row.findViewWithTag("toggleoff").getVisibility());
        host.click(button(shown(), YES));
        assertEquals(cl._key_positive, a.arg(0));
        assertArrayEquals(new boolean[] {false, true, true}, (boolean[]) a.arg(1));
    }

    /** A touch on the wheel picks its colour; sliding the shade to its dark end gives black. */
    @Test
    public void colourPickedFromWheelAndShade() throws Exception {
        Host host = mainScreen();
        dialogcolor co = new dialogcolor();
        co._initialize(main.mostCurrent.activityBA, mainPanel(), main.getObject());
        co._addcolordialog("Colour", YES, null, NO, 0xf1fc, "LdMsgButtonsEvent");
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", co);
        View wheel = null;
        // The first view group with a bitmap background is taken as the wheel.
        for (View v : Host.views(shown()))
            if (v instanceof ViewGroup && v.getBackground() instanceof BitmapDrawable && wheel == null)
                wheel = v;
        Bitmap img = ((BitmapDrawable) wheel.getBackground()).getBitmap();
        // Three quarters across and halfway down the view; the wheel bitmap's pixel there is the
        // colour the pick should report.
        int x = wheel.getWidth() * 3 / 4, y = wheel.getHeight() / 2;
        int seen = img.getPixel(x, y);
        // A drag that starts and ends on the same point acts as a single touch.
        host.drag(wheel, x, y, x, y, 3);
        host.click(button(shown(), YES));
        int[] argb = (int[]) a.arg(1);
        assertEquals(co._key_positive, a.arg(0));
        assertEquals(255, argb[0]);
        // Each channel may differ from the pixel by up to 8.
        assertEquals(Color.red(seen), argb[1], 8);
        assertEquals(Color.green(seen), argb[2], 8);
        assertEquals(Color.blue(seen), argb[3], 8);

        // A second dialog from the same object reports to a fresh Answer b.
        co._addcolordialog("Colour", YES, null, NO, 0xf1fc, "LdMsgButtonsEvent");
        host.idle();
        Answer b = waitFor("ldmsgbuttonsevent_click", co);
        // The shade bar is the view group exactly 50 dp high and wider than 200 px.
        View shade = (View) Host.views(shown()).stream().filter(v -> v instanceof ViewGroup && v.getHeight() == 50 * (int) v.getResources().getDisplayMetrics().density
                && v.getWidth() > 200).findFirst().get();
        // Dragged 40 px past the bar's right end, its dark end, so every colour channel should be
        // at most 3.
        host.drag(shade, shade.getWidth() / 2f, 25, shade.getWidth() + 40, 25, 9);
        host.click(button(shown(), YES));
        int[] dark = (int[]) b.arg(1);
        assertEquals(255, dark[0]);
        for (int i = 1; i < 4; i++)
            assertTrue("near black: " + dark[i], dark[i] <= 3);
    }

    /** Dragging the month wheel up moves on a month; OK reports {day, month, year}. */
    @Test
    public void datePickerDragSetsMonth() throws Exception {
        Host host = mainScreen();
        dialogdatepicker dp = new dialogdatepicker();
        dp._initialize(main.mostCurrent.activityBA, mainPanel(), main.getObject());
        dp._adddatepickerdialog("Date", "Today", YES, null, NO, 0xf073, 15, 6, 2020, 2000, 2030, "LdMsgButtonsEvent");
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", dp);
        ViewGroup months = (ViewGroup) text(shown(), "June").getParent();
        // Each row is a tenth of the wheel's height; a drag up by 1.3 rows from row 8 moves the
        // wheel on by one item.
        int step = months.getHeight() / 10;
        host.drag(months, 10, step * 8, 10, step * 8 - step * 1.3f, 3);
        // Child 1 is the selected slot, which now holds the month after June.
        assertEquals("July", ((TextView) months.getChildAt(1)).getText().toString());
        host.click(button(shown(), YES));
        assertEquals(dp._key_positive, a.arg(0));
        // Reported as {day, month, year} with a one-based month, so July is 7.
        assertArrayEquals(new int[] {15, 7, 2020}, (int[]) a.arg(1));
    }

    /** Dismiss-all before any dialog does nothing; an address that is not an IPv4 one keeps OK greyed; a valid one comes back as typed. */
    @Test
    public void ipInputAcceptsOnlyValidAddress() throws Exception {
        Host host = mainScreen();
        dialogipinput ip = new dialogipinput();
        ip._initialize(main.mostCurrent.activityBA, mainPanel(), main.getObject());
        // Called while no dialog is open; the test then carries on as normal.
        ip._dismissall();
        ip._addipinputdialog("Server", "Address", YES, null, NO, 0xf233, "0.0.0.0", "", false, "LdMsgButtonsEvent");
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", ip);
        EditText edit = first(shown(), EditText.class);
        // 300 is above 255, the most a dotted part can hold, so OK stays disabled.
        edit.setText("192.168.1.300");
        host.idle();
        assertFalse(button(shown(), YES).isEnabled());
        edit.setText("192.168.1.30");
        host.idle();
        assertTrue(button(shown(), YES).isEnabled());
        host.click(button(shown(), YES));
        assertEquals(ip._key_positive, a.arg(0));
        assertEquals("192.168.1.30", a.arg(1));
    }

    /** Dragging the cursor past the track's end stops at the maximum; the value label reads it with its unit. */
    @Test
    public void sliderClampsToMaximum() throws Exception {
        Host host = mainScreen();
        dialogslider sl = new dialogslider();
        sl._initialize(main.mostCurrent.activityBA, mainPanel(), main.getObject());
        // Starts at 5 in a range of 0 to 10 with a step of 1 and the unit dB.
        sl._addsliderdialog("Volume", "Level", YES, null, NO, 0xf028, 5, 0, 10, 1, "dB", "LdMsgButtonsEvent");
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", sl);
        View track = shown().findViewWithTag("back");
        // Dragged 60 px past the track's end; the value stops at the maximum of 10.
        host.drag(track, track.getWidth() / 2f, 20, track.getWidth() + 60, 20, 9);
        assertTrue(Host.views(shown()).stream().anyMatch(v -> v instanceof TextView && ((TextView) v).getText().toString().equals("10 dB")));
        host.click(button(shown(), YES));
        assertEquals(sl._key_positive, a.arg(0));
        assertEquals(10f, (Float) a.arg(1), 0.001f);
        // Pressing OK also removes the dialog.
        assertNull(shown());
    }
}
