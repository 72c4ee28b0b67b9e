/*
 * Drives the navigation screen's map point picker and the reverse geocoder under Robolectric, with
 * every HTTP request the app makes answered by a local server. Each map test grants the location
 * permissions, opens the navigation screen, taps the picker's entry and then acts as the map page
 * by calling the WebView's client callbacks directly: page finished, then console messages such as
 * EVENT_MAP_READY, POINT or HOME, each followed by idling the looper. Assertions read the app's
 * log lines collected through a BA log listener, the static fields the screen writes and the views
 * left in the window.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.LibScreen.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import it.selmenia.library.pointpicker.mappointpicker;
import it.selmenia.library.pointpicker.reversegeocoding;

/**
 * The point picker on the navigation screen (its map page in a WebView, the page's console
 * messages back as PickedPoint_Picked / _Status) and the reverse geocoder. The network goes through a
 * proxy on this machine that answers the picker's connection check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PointPickerTest {
    /**
     * Started in setUp; tearDown stops it together with the host, so no request outlives its test.
     */
    HttpServer server;
    /**
     * Each request that reaches the server as "METHOD URI", in arrival order; thread-safe because
     * the server's handler runs off the test thread.
     */
    final List<String> served = new CopyOnWriteArrayList<>();
    /**
     * Status of every server answer; a test sets it before the screen opens (503 below) to make
     * the picker's connection check fail. Volatile because the handler thread reads it.
     */
    volatile int checkStatus = 200;
    final List<String> log = new CopyOnWriteArrayList<>();
    /**
     * BA keeps its listeners in a static list, so this one is added in setUp and removed in
     * tearDown to keep later tests' messages out of this log.
     */
    final BA.LogListener logs = (tag, msg) -> log.add(msg);
    Host host;

    @Before
    public void setUp() throws Exception {
        // Every request is recorded and then answered with checkStatus and the same fixed body,
        // whatever its path.
        server = Host.serve(ex -> {
            served.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            Host.reply(ex, checkStatus, "Microsoft NCSI".getBytes(StandardCharsets.UTF_8));
        });
        BA.logListeners.add(logs);
    }

    @After
    public void tearDown() {
        // the app's requests still on their way end here, before the next test's looper runs
        Host.stopServing(server, host);
        BA.logListeners.remove(logs);
    }

    /** The navigation screen with its location permissions granted, as the app starts it. */
    private void navigationScreen() {
        host = new Host();
        // Granted before the activity starts, so the screen finds the permissions already given
        // and asks nothing.
        shadowOf(host.app).grantPermissions("android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION");
        host.start(new Intent().setClassName(host.app, activitynavigation.class.getName()));
    }

    private View decor() {
        return host.top().getWindow().getDecorView();
    }

    private WebView map() {
        // The first WebView among the window's views, or null when the picker has removed its
        // page.
        for (View v : Host.views(decor()))
            if (v instanceof WebView)
                return (WebView) v;
        return null;
    }

    private void console(WebView web, String message) {
        shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage(message, "", 0, ConsoleMessage.MessageLevel.LOG));
        host.idle();
    }

    /** The user taps "Pick a place on the map"; the check answers, the page loads and reports ready. */
    private WebView openMap() {
        navigationScreen();
        host.clickText("Pick a place on the map");
        // The picker checks the connection against the local server first and only then adds its
        // WebView, so this waits up to 10000 ms for it.
        assertTrue(host.idleUntil(() -> map() != null, 10000));
        WebView web = map();
        // Robolectric renders nothing, so the end of the page load is reported by hand with the
        // asset base URL.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/");
        // A second on the clock lets whatever the picker scheduled after the page load run before
        // the ready message arrives.
        host.advance(1000);
        console(web, "EVENT_MAP_READY");
        return web;
    }

    @Test
    public void pickedPointReachesTheNavigationScreen() throws Exception {
        WebView web = openMap();
        // The connection check is the first request, made before the page is loaded.
        assertEquals("GET http://www.msftncsi.com/ncsi.txt", served.get(0));
        // The page is built as a string and loaded with loadDataWithBaseURL; the shadow keeps the
        // data of the last such call.
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("var mapZoom=14;"));
        assertTrue(page.contains("console.log(\"EVENT_MAP_READY\")"));
        assertNull("the progress dialog is gone", host.findText("Loading map..."));
        assertTrue(log.contains("TAL> Map status: MAP_READY"));
        mappointpicker picker = activitynavigation.mostCurrent._mymap;
        assertTrue(picker._isvisible());
        assertFalse(picker._icndone.getVisible());
        boolean[] allowed = new boolean[2];
        // The page's geolocation prompt is answered through a callback that records the allow and
        // retain flags the screen passes.
        shadowOf(web).getWebChromeClient().onGeolocationPermissionsShowPrompt("file://", (origin, allow, retain) -> {
            allowed[0] = allow;
            allowed[1] = retain;
        });
        assertArrayEquals("the screen asked for the position to be allowed", new boolean[] {true, true}, allowed);

        // POINT carries latitude,longitude; the screen stores both as doubles in _userpoint and
        // shows the done icon.
        console(web, "POINT,44.835482,11.622677");
        assertArrayEquals(new double[] {44.835482, 11.622677}, activitynavigation._userpoint, 0);
        assertTrue(picker._icndone.getVisible());

        // Tapping done removes the map, logs CLOSE_DONE and writes the point into the form.
        host.click(picker._icndone.getObject());
        assertNull("the map is closed", map());
        assertTrue(log.contains("TAL> Map status: CLOSE_DONE"));
        assertNotNull("the point's form shows its latitude", host.findText("44.835482"));
    }

    @Test
    public void failedConnectionCheckReportsErrorWithoutMap() throws Exception {
        // Set before the screen opens, so the very first check is answered 503.
        checkStatus = 503;
        navigationScreen();
        host.clickText("Pick a place on the map");
        // Any status beginning with ERROR_ passes, whichever error the picker names.
        assertTrue(host.idleUntil(() -> log.stream().anyMatch(l -> l.startsWith("TAL> Map status: ERROR_")), 10000));
        assertNull(map());
        assertNull("the check's dialog is gone", host.findText("Checking for an Internet connection..."));
        // String.valueOf turns a missing toast's null into "null", so the assertion fails rather
        // than throwing.
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).contains("The map is not available."));
    }

    @Test
    public void homeAndZoomMessagesThenBackKeyClosesMap() throws Exception {
        WebView web = openMap();
        mappointpicker picker = activitynavigation.mostCurrent._mymap;
        // HOME also writes _userpoint and shows the home icon.
        console(web, "HOME,45.1,9.2");
        assertArrayEquals(new double[] {45.1, 9.2}, activitynavigation._userpoint, 0);
        assertTrue(picker._homeicn.getVisible());
        // "getZOOM_" followed by a number sets the zoom level, here 16.
        console(web, "getZOOM_16");
        assertEquals(16f, picker._getmapzoomlevel(), 0);
        console(web, "getZOOM_x");
        assertEquals("a zoom message without a number is ignored", 16f, picker._getmapzoomlevel(), 0);
        // The back key closes only the map and logs CLOSE_KEYBACK; the navigation screen stays on
        // top.
        host.back();
        assertNull(map());
        assertTrue(log.contains("TAL> Map status: CLOSE_KEYBACK"));
        assertEquals("the back key only closed the map", activitynavigation.class, host.top().getClass());
    }

    @Test
    public void reverseGeocodingFailsHereThenDecodesAnAnswer() throws Exception {
        // The geocoder needs only a BA and an event target, so the main screen is enough.
        host = mainScreen();
        reversegeocoding geo = new reversegeocoding();
        // Its events go to main with the prefix "Geo".
        geo._initialize(mainBA(), main.getObject(), "Geo");
        // 200 ms is asked for; the setter keeps 1000, the shortest interval it allows.
        geo._setrequestinterval(200);
        assertEquals("the interval is at least a second", 1000, geo._getrequestinterval());
        // Under this test the request to the public geocoding service gets no answer, yet the
        // geocoder still stamps _lastcheck with the attempt's time.
        geo._reversegeocode(44.835482, 11.622677);
        assertTrue(host.idleUntil(() -> geo._lastcheck > 0, 10000));
        assertTrue(Host.requested.contains("https://nominatim.openstreetmap.org/"));
        assertEquals("no answer, no address", "", geo._getresult("display_name"));
        // asked again after the error, the same place makes a new request
        int asked = Host.requested.size();
        // Time of the failed attempt, so the wait below recognises a later one.
        long failed = geo._lastcheck;
        Thread.sleep(1100); // the geocoder's interval between requests, on the device's wall clock
        geo._reversegeocode(44.835482, 11.622677);
        assertTrue(host.idleUntil(() -> geo._lastcheck > failed, 10000));
        // More requests than before show that the same place is asked again rather than answered
        // from the failed try.
        assertTrue(Host.requested.size() > asked);

        // A canned answer is decoded directly: top-level fields, the nested "address" fields and
        // the bounding box list all become results.
        geo._decode("{\"place_id\":123,\"licence\":\"Data (c) contributors\",\"osm_type\":\"way\",\"osm_id\":456,"
                + "\"lat\":\"44.8354\",\"lon\":\"11.6226\",\"display_name\":\"Via Roma, Ferrara, Italia\","
                + "\"address\":{\"road\":\"Via Roma\",\"city\":\"Ferrara\",\"country_code\":\"it\"},"
                + "\"boundingbox\":[\"44.83\",\"44.84\",\"11.62\",\"11.63\"]}");
        assertEquals("Via Roma", geo._getresult("road"));
        assertEquals("Ferrara", geo._getresult("city"));
        assertEquals("Via Roma, Ferrara, Italia", geo._getresult("display_name"));
        // The numeric osm_id comes back as the string "456".
        assertEquals("456", geo._getresult("osm_id"));
        assertEquals(4, ((List<?>) geo._getresult("boundingbox")).size());
        assertEquals("Data (c) contributors", geo._attribution());
        // A key absent from the answer gives "".
        assertEquals("", geo._getresult("postcode"));
    }
}
