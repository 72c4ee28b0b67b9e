/*
 * Runs the navigation editor from the main screen's catalogue tile and checks what it stores and
 * what it hands back to the current tag. Before each test a local HTTP server is started that
 * answers every request with status 200 and a fixed body; after the test it is stopped together
 * with the editor's host. open walks the permission prompt, and the map picker's web page is
 * driven by calling its WebView client callbacks and raising console messages by hand. Stored
 * entries are read from starter's settings under KEY plus an index, as JSON whose "JsonTask"
 * object holds the fields.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.EditorScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;

import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The navigation editor (activitynavigation) opened from the catalogue's tile, the location
 * permissions granted on its request. The map picker's connection check is answered on this machine (the device's
 * network goes through a proxy here); its page reports through console messages, raised here as the
 * page would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NavigationEditorTest {
    /**
     * Entries are kept under this prefix plus their index, so the first is KEY + "0" and the
     * second KEY + "1".
     */
    static final String KEY = "activitynavigation_savedmap_";
    HttpServer server;
    EditorScreen s;

    @Before
    public void setUp() throws Exception {
        // The reply is the same for every path, which is enough for the picker's connection check
        // to pass.
        server = Host.serve(ex -> Host.reply(ex, 200, "Microsoft NCSI".getBytes(StandardCharsets.UTF_8)));
    }

    @After
    public void tearDown() {
        // s is still null when a test fails before the editor screen is built, so no host is
        // passed then.
        Host.stopServing(server, s == null ? null : s.host);
    }

    /** From the catalogue's tile: "Permission needed", OK, then the device's dialogs answered. */
    private void open(boolean grant) throws Exception {
        s = EditorScreen.withTag("Car");
        s.openTile("task_navigation", activitynavigation.class);
        assertTrue(s.dialogText().contains(loc("maps_permissions_req_message")));
        s.answer(KEY_POSITIVE);
        // answerPermissions answers the device's own location prompts that follow the app's OK.
        s.host.answerPermissions(grant);
    }

    @Test
    public void refusedLocationPermissionClosesTheEditor() throws Exception {
        open(false);
        // Refused permissions close the editor and return to the main screen.
        assertEquals(activitytagmain.class, s.host.top().getClass());
    }

    /** A typed address (first without a name: refused, the form comes back) and a point picked on the map; the point used. */
    @Test
    public void addressAndPickedPointSavedThenPointUsedForTheTag() throws Exception {
        open(true);
        s.clickText(loc("act_map_button_add_manual_address"));
        s.settingsText("act_map_sub_address_name", "Via Roma 1, Milano");
        s.settingsBar(YES);
        assertTrue(s.dialogText().contains(loc("act_map_friendly_name_missing")));
        s.answer(KEY_POSITIVE);
        // The entry without a friendly name is refused, so nothing is stored at the first index.
        assertFalse(starter._setts._containskey(KEY + "0"));
        assertTrue("the form again, the address kept", texts(s.settingsPage()).contains("Via Roma 1, Milano"));
        s.settingsText("act_map_sub_friendly_name", "Office");
        s.settingsBar(YES);
        assertTrue(s.screenText(), s.screenText().contains("Office"));

        s.clickText(loc("act_map_button_add_picked_coords"));
        // The picker's WebView appears asynchronously, so the test idles until it is in the tree,
        // for up to 10000 ms.
        assertTrue(s.host.idleUntil(() -> map() != null, 10000));
        WebView web = map();
        // No real page loads in the test, so the page-finished callback is called by hand before
        // the page's messages are raised.
        shadowOf(web).getWebViewClient().onPageFinished(web, "file:///android_asset/");
        s.host.advance(1000);
        console(web, "EVENT_MAP_READY");
        // The point message carries latitude then longitude, which the task below must hold
        // exactly.
        console(web, "POINT,45.4642,9.19");
        s.host.click(activitynavigation.mostCurrent._mymap._icndone.getObject());
        assertNull(map());
        s.settingsText("act_map_sub_friendly_name", "Cathedral");
        s.host.click(s.settingsRow("act_map_mode_gmaps_subtitle"));
        s.clickText(loc("act_map_navigate_point"));
        s.settingsBar(YES);
        // Two entries now exist: the typed address and the picked point.
        assertTrue(s.screenText().contains("2 " + loc("act_map_stored_found")));

        // The row menu's first entry uses that stored point for the tag and returns to the main
        // screen.
        s.rowMenu("Cathedral", "context_menu0");
        s.host.advance(300);
        assertEquals(activitytagmain.class, s.host.top().getClass());
        assertEquals(1, s.currentTag().size());
        main._task task = s.currentTag().get(0);
        assertEquals("navigation", task.Module.toLowerCase());
        // The saved task is marked blocking.
        assertTrue("a navigation task blocks the ones after it", task.IsBlocking);
        JSONObject t = s.lastTask();
        assertEquals("Cathedral", t.getString("friendly"));
        assertEquals(activitynavigation._mode_map_point_navi, t.getInt("mode"));
        assertEquals(45.4642, t.getDouble("lat"), 1e-9);
        assertEquals(9.19, t.getDouble("lon"), 1e-9);
        assertTrue(screen(activitynavigation.class).isFile());
    }

    /** An unreadable stored entry is listed as such and dropped; the editor still opens. */
    @Test
    public void unreadableEntryListedAndDropped() throws Exception {
        s = EditorScreen.withTag("Car");
        // "{" cannot be parsed as JSON, so the first stored entry is unreadable when the editor
        // loads its list.
        starter._setts._put(KEY + "0", "{");
        s.openTile("task_navigation", activitynavigation.class);
        s.answer(KEY_POSITIVE);
        s.host.answerPermissions(true);
        assertTrue(s.screenText().contains(loc("act_map_bad_map_saved")));
        // The unreadable entry is removed from the settings after being listed with the bad-entry
        // message.
        assertFalse(starter._setts._containskey(KEY + "0"));
    }

    /** Typed coordinates, edited in place (same entry, first without a name), then the address entry deleted. */
    @Test
    public void typedPointEditedAndAddressDeleted() throws Exception {
        open(true);
        s.clickText(loc("act_map_button_add_manual_coords"));
        s.settingsText("act_map_sub_friendly_name", "Harbour");
        s.settingsText("act_map_input_lat", "44.4");
        s.settingsText("act_map_input_lon", "8.9");
        s.settingsBar(YES);
        s.clickText(loc("act_map_button_add_manual_address"));
        s.settingsText("act_map_sub_friendly_name", "Station");
        s.settingsText("act_map_sub_address_name", "Piazza Principe");
        s.settingsBar(YES);
        assertTrue(s.screenText().contains("2 " + loc("act_map_stored_found")));

        // The edit menu reopens the form for the Harbour entry; saving with an empty name is
        // refused as with a new entry.
        s.rowMenu("Harbour", "context_menu1");
        s.settingsText("act_map_sub_friendly_name", "");
        s.settingsBar(YES);
        assertTrue(s.dialogText().contains(loc("act_map_friendly_name_missing")));
        s.answer(KEY_POSITIVE);
        s.settingsText("act_map_sub_friendly_name", "Harbour");
        s.settingsText("act_map_input_lat", "44.41");
        s.settingsBar(YES);
        // The change is written over the first index in place, not added as a new entry, so the
        // count stays at two.
        JSONObject edited = new JSONObject((String) starter._setts._get(KEY + "0")).getJSONObject("JsonTask");
        assertEquals(44.41, edited.getDouble("lat"), 1e-9);
        assertEquals("Harbour", edited.getString("friendly"));
        assertTrue(s.screenText().contains("2 " + loc("act_map_stored_found")));

        s.rowMenu("Station", "context_menu2");
        s.host.advance(500);
        // Deleting Station removes the second index, and the counted header drops to one.
        assertFalse(starter._setts._containskey(KEY + "1"));
        assertFalse(s.screenText().contains("Station"));
        assertTrue(s.screenText().contains("1 " + loc("act_map_stored_found")));
    }

    /**
     * Returns the first WebView found in the editor's view tree, or null when the map is not open.
     */
    WebView map() {
        for (View v : Host.views(s.root()))
            if (v instanceof WebView)
                return (WebView) v;
        return null;
    }

    void console(WebView web, String message) {
        shadowOf(web).getWebChromeClient().onConsoleMessage(new ConsoleMessage(message, "", 0, ConsoleMessage.MessageLevel.LOG));
        // Idling after the message lets the editor's handlers react before the test's next step.
        s.host.idle();
    }
}
