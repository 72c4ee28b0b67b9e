package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.EditorScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The web link editor (activitybrowseurl) opened from the catalogue's tile. The favicon service
 * that the code names is answered on this machine: the device's network goes through a proxy here,
 * which serves a favicon for www.example.com and knows no other site.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LinkEditorTest {
    /**
     * Each saved page lives in starter._setts under this prefix plus an index, so the first page
     * is KEY + "0" and the second KEY + "1".
     */
    static final String KEY = "activitybrowseurl_savedwebpage_";
    HttpServer server;
    /**
     * A concurrent list, because the server's handler adds entries while the test thread reads and
     * asserts on them.
     */
    final List<String> served = new CopyOnWriteArrayList<>();
    EditorScreen s;

    @Before
    public void setUp() throws Exception {
        Bitmap icon = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
        icon.eraseColor(Color.rgb(255, 140, 0));
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        icon.compress(Bitmap.CompressFormat.PNG, 100, png);
        server = Host.serve(ex -> {
            served.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            boolean known = String.valueOf(ex.getRequestURI()).endsWith("domain=http://www.example.com");
            ex.getResponseHeaders().add("Content-Type", "image/png");
            Host.reply(ex, known ? 200 : 404, known ? png.toByteArray() : new byte[0]);
        });
    }

    @After
    public void tearDown() {
        // s is null when a test fails before the editor was created, and then no host is passed.
        Host.stopServing(server, s == null ? null : s.host);
    }

    @Test
    public void linksSavedWithTheirFaviconThenOneUsedForTheTag() throws Exception {
        s = EditorScreen.withTag("Study");
        installBrowser();
        s.openTile("task_internet1", activitybrowseurl.class);
        addLink("www.example.com/News/Today", "News");
        assertTrue(served.toString(), served.contains("GET http://www.google.com/s2/favicons?domain=http://www.example.com"));
        assertNull(s.dialog());
        assertNotNull("the site's favicon over the row's icon", favicon("News"));

        // a site the service does not know: no favicon, the page is kept without one
        addLink("nosuch.invalid", "Nowhere");
        // The 404 for the unknown site brings up the no-internet message, and answering yes still
        // keeps the page, only without an icon.
        assertTrue(s.dialogText().contains(loc("msg_error_internet_absent")));
        s.answer(KEY_POSITIVE);
        assertNull("no favicon for this page", favicon("Nowhere"));
        assertFalse(new JSONObject((String) starter._setts._get(KEY + "1")).getJSONObject("JsonTask").has("icon_bytes"));
        // Both pages count as stored, including the one saved without a favicon.
        assertTrue(s.screenText().contains("2 " + loc("act_webpage_stored_found")));

        // The row menu's third item removes the page, both from the screen and its key KEY + "1"
        // from the settings.
        s.rowMenu("Nowhere", "context_menu2");
        s.host.advance(500);
        assertFalse(s.screenText().contains("Nowhere"));
        assertFalse(starter._setts._containskey(KEY + "1"));

        // The first item makes the page a task of the current tag, and the task carries the typed
        // link, the name, the browser's package and component, and the favicon bytes.
        s.rowMenu("News", "context_menu0");
        s.host.advance(300);
        assertEquals(activitytagmain.class, s.host.top().getClass());
        assertEquals(1, s.currentTag().size());
        assertEquals("internet", s.currentTag().get(0).Module.toLowerCase());
        JSONObject t = s.lastTask();
        assertEquals("http://www.example.com/News/Today", t.getString("app_url"));
        assertEquals("News", t.getString("friendly_name"));
        assertEquals("org.example.browser", t.getString("app_package"));
        assertEquals("/org.example.browser.Main", t.getString("app_component"));
        assertTrue(t.getJSONArray("icon_bytes").length() > 10);
        assertTrue(screen(activitybrowseurl.class).isFile());
    }

    /** Without an app that opens web pages the link is not kept; a one-letter link is not taken. */
    @Test
    public void noBrowserNoLink() throws Exception {
        s = EditorScreen.withTag("Study");
        s.openTile("task_internet1", activitybrowseurl.class);
        s.clickText(loc("act_webpage_add_page"));
        s.type("x");
        // A one-letter link keeps the confirm button disabled, so typing "x" cannot go forward.
        assertFalse(s.button(KEY_POSITIVE).isEnabled());
        s.type("example.com");
        s.answer(KEY_POSITIVE);
        s.type("Example");
        s.answer(KEY_POSITIVE);
        // With no browser installed the app cannot resolve the link, so nothing is stored and the
        // favicon server is never contacted.
        assertTrue(s.dialogText().contains(loc("msg_intent_not_found")));
        s.answer(KEY_POSITIVE);
        assertFalse(starter._setts._containskey(KEY + "0"));
        assertTrue(served.isEmpty());
    }

    /** Add page: the link (http:// put in front, its case kept), the name, then the browser; the download ends. */
    void addLink(String link, String name) throws Exception {
        // The count taken before adding lets the wait below end as soon as the new page's key
        // appears, with a limit of 10000 ms.
        int saved = saved();
        s.clickText(loc("act_webpage_add_page"));
        s.type(link);
        s.answer(KEY_POSITIVE);
        s.type(name);
        s.answer(KEY_POSITIVE);
        s.clickText("Browser");
        assertTrue(s.host.idleUntil(() -> saved() > saved, 10000));
        assertTrue(s.screenText(), s.screenText().contains(name + "\nhttp://" + link));
    }

    static int saved() {
        int n = 0;
        try {
            // Only indices 0 to 9 are checked, so pages stored beyond ten would not be counted.
            for (int i = 0; i < 10; i++)
                if (starter._setts._containskey(KEY + i))
                    n++;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return n;
    }

    /** The favicon shown in the row of that page, or null. */
    ImageView favicon(String name) {
        View row = s.clickable(name);
        List<View> all = Host.views(row);
        ImageView last = null;
        // The row's last ImageView holds the favicon, and it counts as one only when its drawable
        // is a bitmap.
        for (View v : all)
            if (v instanceof ImageView)
                last = (ImageView) v;
        return last.getDrawable() instanceof BitmapDrawable ? last : null;
    }

    /** An app that opens http pages. */
    void installBrowser() throws Exception {
        s.host.installApp("org.example.browser", "Browser");
        // The filter for VIEW of http text/html pages is what makes the app list Browser as able
        // to open the link.
        IntentFilter f = new IntentFilter(Intent.ACTION_VIEW);
        f.addCategory(Intent.CATEGORY_DEFAULT);
        f.addDataScheme("http");
        f.addDataType("text/html");
        s.host.addIntentFilter("org.example.browser", f);
    }
}
