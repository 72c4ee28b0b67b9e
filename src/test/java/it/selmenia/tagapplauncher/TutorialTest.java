/*
 * Walks through the side-menu tutorial page by page and checks what each page shows and how each
 * way out ends. setUp adds a log listener to BA, launches the app, waits past the splash, answers
 * any YES prompts and opens Tutorial from the menu; tearDown removes the listener again. Captions
 * come from the English tutorial asset, and the test counts the log line "Tutorial result: false"
 * to show that leaving through the first page, the last page or the back key logs it once each
 * time.
 */
package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.BA;

/** The tutorial from the side menu: a picture and a scrolling caption a page, back and forward, the end back to the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TutorialTest {
    /** The colours of the placeholder pictures of pages 1 to 3. */
    static final int[] PAGE_COLOUR = {0xFF3949AB, 0xFF1E88E5, 0xFF039BE5};
    final List<String> log = new CopyOnWriteArrayList<>();
    final BA.LogListener logs = (tag, msg) -> log.add(msg);
    Host host;
    JSONObject captions;

    @Before
    public void setUp() throws Exception {
        // Added before the launch, so messages from the first start are caught too.
        BA.logListeners.add(logs);
        host = Host.launch();
        // Keeps only the tutorial object of the English captions, with one caption per page under
        // pg_ plus the page number.
        captions = new JSONObject(anywheresoftware.b4a.keywords.Common.File.ReadString(
                anywheresoftware.b4a.keywords.Common.File.getDirAssets(), "tutorial/resources/en/en.txt")).getJSONObject("tutorial");
        host.advance(3600);
        // Any number of YES prompts may be waiting; the loop clicks until none is found.
        while (host.findText(CrashReportTest.YES) != null)
            host.clickText(CrashReportTest.YES);
        host.clickText("Menu");
        host.advance(500);
        host.clickText("Tutorial");
        assertEquals(actapptutorial.class, host.top().getClass());
    }

    @After
    public void tearDown() {
        BA.logListeners.remove(logs);
    }

    private void tap(anywheresoftware.b4a.objects.ViewWrapper<?> button) {
        host.click((View) button.getObject());
    }

    private String counter() {
        return actapptutorial.mostCurrent._lblpages.getText();
    }

    /** The page shown: its counter, its picture (the page's colour in the middle) and its caption. */
    private void assertPage(int n) throws Exception {
        // The tutorial has 18 pages, and the counter reads as the page number, a slash, then 18.
        assertEquals(n + " / 18", counter());
        Bitmap b = ((BitmapDrawable) ((ImageView) actapptutorial.mostCurrent._pnldrawer.getObject()).getDrawable()).getBitmap();
        // Colours are known only for the first three pages; later pages are checked by their
        // counter and caption alone.
        if (n <= PAGE_COLOUR.length)
            assertEquals(Integer.toHexString(PAGE_COLOUR[n - 1]), Integer.toHexString(b.getPixel(b.getWidth() / 2, b.getHeight() / 2)));
        // the caption scrolls in from the right, a window of 25 characters
        host.advance(30 * 170);
        String window = ((TextView) actapptutorial.mostCurrent._lblpgtext.getObject()).getText().toString().trim();
        // The visible window must be a piece of the page's caption longer than 10 characters.
        assertTrue(window, window.length() > 10 && captions.getString("pg_" + n).contains(window));
        // a tap on the page shows the whole caption
        host.click((View) actapptutorial.mostCurrent._pnlholder.getObject());
        assertEquals(captions.getString("pg_" + n), actapptutorial.mostCurrent._lblbigtext.getText());
    }

    @Test
    public void pagesGoForwardAndBackThenTheEndReachesTheMainScreen() throws Exception {
        assertPage(1);
        tap(actapptutorial.mostCurrent._btnforw);
        tap(actapptutorial.mostCurrent._btnforw);
        assertPage(3);
        tap(actapptutorial.mostCurrent._btnback);
        assertPage(2);
        tap(actapptutorial.mostCurrent._btnback);
        assertPage(1);
        // Coming back to page 1 with the buttons does not end the tutorial, so no result has been
        // logged yet.
        assertFalse(log.contains("Tutorial result: false"));
        // back on the first page cancels
        tap(actapptutorial.mostCurrent._btnback);
        assertEquals(activitytagmain.class, host.top().getClass());
        assertTrue(log.contains("Tutorial result: false"));
    }

    @Test
    public void forwardOnTheLastPageOrTheBackKeyEndsIt() throws Exception {
        // 17 forward taps from page 1 reach page 18.
        for (int i = 1; i < 18; i++)
            tap(actapptutorial.mostCurrent._btnforw);
        assertPage(18);
        // Forward on the last page ends the tutorial and logs the false result once.
        tap(actapptutorial.mostCurrent._btnforw);
        assertEquals(activitytagmain.class, host.top().getClass());
        assertEquals(1, log.stream().filter("Tutorial result: false"::equals).count());

        host.clickText("Menu");
        host.advance(500);
        host.clickText("Tutorial");
        // Reopened from the menu, the tutorial starts at page 1 again, so one tap shows page 2;
        // the back key then ends it and logs a second result.
        tap(actapptutorial.mostCurrent._btnforw);
        assertEquals("2 / 18", counter());
        host.back();
        assertEquals(activitytagmain.class, host.top().getClass());
        assertEquals(2, log.stream().filter("Tutorial result: false"::equals).count());
    }
}
