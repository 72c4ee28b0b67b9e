/*
 * Builds a settings page over the main screen, adds rows of each kind, and checks three things.
 * Tapping a row opens its dialog, a confirmed value shows in the row, and the toolbar's Done or
 * Back reports a Map holding every key's value. open() prepares the dialogsettings instance. Each
 * test adds its rows, calls _showsettings, idles and registers for the button event before working
 * through the rows one by one. page() is the panel's last child, row() is a subtitle label's
 * parent, and value() reads the row's view tagged value.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.DialogScreen.*;
import static it.selmenia.tagapplauncher.LibScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.text.InputType;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import it.selmenia.libs.dialogitems.dialogsettings;

/** The settings page: each row opens its own dialog, and Done / Back hand the caller every key's value. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DialogSettingsTest {
    /**
     * Glyph codes of Done and Back, also passed to _customizetextcolor as the toolbar's buttons.
     */
    static final int YES = 0xf00c, BACK = 0xf060;
    private Host host;
    private dialogsettings ds;

    /** The page over the main screen, made as the navigation screen makes its profile page. */
    private void open() throws Exception {
        host = mainScreen();
        ds = new dialogsettings();
        ds._initialize(main.mostCurrent.activityBA, mainPanel(), main.getObject(), Common.Colors.LightGray, "", "LdMsgButtonsEvent");
        ds._customizetextcolor(Common.Colors.Black, BACK, YES, Common.Colors.Black, Common.Colors.Black, Common.Colors.Black);
        ds._setsettingtitle("Profile");
    }

    private ViewGroup page() {
        // Only valid with no dialog open, because DialogScreen.shown finds dialogs among the same
        // panel's children, so an open dialog would be the last child.
        return (ViewGroup) root().getChildAt(root().getChildCount() - 1);
    }

    /** The row whose subtitle is that text. */
    private ViewGroup row(String subtitle) {
        return (ViewGroup) text(page(), subtitle).getParent();
    }

    private String value(String subtitle) {
        return ((TextView) row(subtitle).findViewWithTag("value")).getText().toString();
    }

    private void tapToolbar(int glyph) {
        // The toolbar is the page's first child, and its button is found by the glyph's text.
        host.click(text(page().getChildAt(0), String.valueOf((char) glyph)));
    }

    /** The rows the app uses: text, number (out of range is dropped) and a pick list; Done reports them all. */
    @Test
    public void textNumberAndListRowsReportOnDone() throws Exception {
        open();
        ds._addinputtext("", "Name", "Friendly name", 0xf040, "map_name", "name", "Office", 3, -1, false, false);
        // A double row with a range of -90 to 90, starting at 45.5.
        ds._addinputnumber("", "Latitude", "-90 to 90", 0xf041, "map_lat", "", "45.5", -90, 90, ds._number_double, true, false);
        ds._additemslist("Mode", "Open as", "How the map opens", 0xf140, "UserMode", Common.ArrayToList(new Object[] {"Show", "Navigate"}), 0, false);
        ds._showsettings();
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", ds);

        host.click(row("Name"));
        first(shown(), EditText.class).setText("Home");
        host.click(button(shown(), YES));
        assertEquals("Home", value("Name"));

        host.click(row("Latitude"));
        EditText lat = first(shown(), EditText.class);
        // The mask keeps only the class bits, so signed or decimal flags do not affect the check.
        assertEquals(InputType.TYPE_CLASS_NUMBER, lat.getInputType() & InputType.TYPE_MASK_CLASS);
        // 95 is outside -90..90, so confirming leaves the row at 45.5.
        lat.setText("95");
        host.click(button(shown(), YES));
        assertEquals("45.5", value("Latitude"));

        host.click(row("Open as"));
        // Tapping the item's row picks it; the reported value is its index, 1.
        host.click((View) text(shown(), "Navigate").getParent());
        assertEquals("Navigate", value("Open as"));
        assertTrue(ds._settingschanged());

        tapToolbar(YES);
        assertEquals(ds._done_button, a.arg(0));
        Map values = (Map) a.arg(1);
        assertEquals("Home", values.Get("map_name"));
        assertEquals(45.5, values.Get("map_lat"));
        assertEquals(1, values.Get("UserMode"));
        // Done closes the page, so its title no longer shows.
        assertFalse(shows(root(), "Profile"));
    }

    /** A switch flips in place; a checks list and a slider open their dialogs; Back reports every value. */
    @Test
    public void switchChecksAndSliderRowsReportOnBack() throws Exception {
        open();
        ds._addswitch("", "Vibrate", "On ring", 0xf0f3, "vibrate", ds._view_switch, false, false);
        ds._addcheckslist("", "Radios", "Turn on", 0xf0ca, new String[] {"wifi", "bt"}, new String[] {"Wi-Fi", "Bluetooth"}, new boolean[] {false, true}, false);
        ds._addslider("", "Volume", "Ring volume", 0xf028, "volume", 5, 0, 10, 1, "dB", false);
        ds._showsettings();
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", ds);

        host.click(row("Vibrate"));
        host.advance(400);
        // The switch's cursor shows "I" after the flip.
        assertEquals("I", ((TextView) row("Vibrate").findViewWithTag("switch_crs")).getText().toString());

        host.click(row("Radios"));
        // Wi-Fi started false and Bluetooth true, so tapping Wi-Fi leaves both true.
        host.click((View) text(shown(), "Wi-Fi").getParent());
        host.click(button(shown(), YES));

        host.click(row("Volume"));
        View track = shown().findViewWithTag("back");
        host.drag(track, track.getWidth() / 2f, 20, track.getWidth() + 60, 20, 9);
        host.click(button(shown(), YES));
        // The row shows the value and unit with no space, unlike the slider dialog's "10 dB"
        // label.
        assertEquals("10dB", value("Volume"));

        tapToolbar(BACK);
        assertEquals(ds._back_button, a.arg(0));
        Map values = (Map) a.arg(1);
        assertEquals(true, values.Get("vibrate"));
        assertEquals(true, values.Get("wifi"));
        assertEquals(true, values.Get("bt"));
        assertEquals(10f, (Float) values.Get("volume"), 0.001f);
    }

    /** Date, time, colour and IP rows: each confirmed dialog updates its row; Done reports the new values. */
    @Test
    public void dateTimeColourAndIpRowsReportOnDone() throws Exception {
        open();
        Calendar day = Calendar.getInstance();
        // clear() zeroes every field before the date is set, so the start value is midnight of 15
        // June 2020 in the default time zone.
        day.clear();
        day.set(2020, Calendar.JUNE, 15);
        ds._adddatepicker("", "Start", "First day", 0xf073, "start", day.getTimeInMillis(), 2000, 2030, false);
        // 10:30 on the same day: (10 * 60 + 30) minutes = 630 minutes = 37800000 ms.
        ds._addtimepicker("", "Ring at", "Time", 0xf017, "ring", day.getTimeInMillis() + (10 * 60 + 30) * 60000L, false);
        ds._addcolorpicker("", "Colour", "Card", 0xf1fc, "colour", Common.Colors.Red, false);
        ds._addipdialog("", "Server", "Address", 0xf233, "server", "0.0.0.0", "10.0.0.1", false, false);
        ds._showsettings();
        host.idle();
        Answer a = waitFor("ldmsgbuttonsevent_click", ds);

        host.click(row("Start"));
        ViewGroup months = (ViewGroup) text(shown(), "June").getParent();
        int step = months.getHeight() / 10;
        host.drag(months, 10, step * 8, 10, step * 8 - step * 1.3f, 3);
        host.click(button(shown(), YES));

        host.click(row("Ring at"));
        ViewGroup hours = (ViewGroup) text(shown(), "10").getParent();
        // The hour wheel reuses the month wheel's step and moves one item up, so 10 becomes 11.
        host.drag(hours, 10, step * 8, 10, step * 8 - step * 1.3f, 3);
        host.click(button(shown(), YES));

        host.click(row("Colour"));
        // Confirmed without touching the wheel; the value checked below is near white, not the red
        // the row started with.
        host.click(button(shown(), YES));

        host.click(row("Server"));
        first(shown(), EditText.class).setText("10.0.0.7");
        host.click(button(shown(), YES));
        assertEquals("10.0.0.7", value("Server"));
        // Confirming also closes the IP dialog.
        assertNull(shown());

        tapToolbar(YES);
        Map values = (Map) a.arg(1);
        Calendar got = Calendar.getInstance();
        // The month moved by one, from June to July, while the day and year are kept.
        got.setTimeInMillis((Long) values.Get("start"));
        assertEquals(15, got.get(Calendar.DAY_OF_MONTH));
        assertEquals(Calendar.JULY, got.get(Calendar.MONTH));
        assertEquals(2020, got.get(Calendar.YEAR));
        got.setTimeInMillis((Long) values.Get("ring"));
        assertEquals(11, got.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, got.get(Calendar.MINUTE));
        int colour = (Integer) values.Get("colour");
        // Only the RGB bits are compared, so alpha plays no part.
        assertTrue("the wheel's centre is white: " + Integer.toHexString(colour), (colour & 0xffffff) > 0xf0f0f0);
        assertEquals("10.0.0.7", values.Get("server"));
    }
}
