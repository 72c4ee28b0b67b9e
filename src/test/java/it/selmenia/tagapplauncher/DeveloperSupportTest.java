/*
 * Tests that the developer's online check, run as an HTTP job against a local server, decides
 * whether leaving the main screen after the support timer has run out opens the support page in a
 * browser. setUp starts a server that logs each request in served. It answers 200 for the path
 * /online.txt and 403 for any other path. Each test reaches the main screen, runs checkOnline
 * against that server, backdates the timer and then leaves through the close dialog. Results are
 * read from the host's recorded external intents, the settings store and the top activity, and
 * tearDown stops the server after each test.
 */
package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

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

/**
 * The developer's online check (an HttpJob) and, on exit past the support timer, the support page.
 * The device's network goes through a proxy on this machine: it serves /online.txt and refuses the rest.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeveloperSupportTest {
    /**
     * The text of the confirming button: clickText finds a dialog's OK by it, and mainScreen keeps
     * pressing it while any dialog still shows it.
     */
    static final String YES = "\uF00C";
    static final String SUPPORT_PAGE = "https://apps.example/developer/developer.html";
    HttpServer server;
    /**
     * Copy-on-write list because the server's handler thread appends to it while the test thread
     * reads it.
     */
    final List<String> served = new CopyOnWriteArrayList<>();
    Host host;

    @Before
    public void setUp() throws Exception {
        // Records method and URI together, so a test can tell which path the check fetched.
        server = Host.serve(ex -> {
            served.add(ex.getRequestMethod() + " " + ex.getRequestURI());
            // Only the path is compared, so a query string added to /online.txt would still get
            // 200.
            boolean online = "/online.txt".equals(ex.getRequestURI().getPath());
            Host.reply(ex, online ? 200 : 403, (online ? "online" : "no").getBytes(StandardCharsets.UTF_8));
        });
    }

    @After
    public void tearDown() {
        Host.stopServing(server, null);
    }

    /**
     * Built from the port the server was actually given, so the tests need no fixed port.
     */
    private String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** The app up to its main screen, with the starter's own check (its fixed https address) ended. */
    private void mainScreen() {
        host = Host.launch();
        // Waits up to 20 seconds for every queued HTTP task to leave the map, so any task counted
        // later belongs to the test's own check.
        assertTrue(host.idleUntil(() -> httputils2service._tasktojob.getSize() == 0, 20000));
        host.advance(3600);
        // Accepts each start-up dialog in turn until none shows the confirming text, and only then
        // expects the main activity on top.
        while (host.findText(YES) != null)
            host.clickText(YES);
        assertEquals(activitytagmain.class, host.top().getClass());
    }

    /** developer.checkOnline with this address, as the starter calls it; returns the check's result. */
    private boolean checkOnline(String path) throws Exception {
        starter._dev._checkonline(url(path));
        // Read right after the call and taken as the id of the job just queued; the wait ends once
        // that id is no longer in the task map.
        int task = httputils2service._taskcounter;
        assertTrue(host.idleUntil(() -> !httputils2service._tasktojob.ContainsKey(task), 20000));
        return starter._dev._isinitialized;
    }

    /** The support page was last shown 11 minutes ago: the exit's 10 minute timer has run out. */
    private void timerRunOut() throws Exception {
        // 11 * 60000 ms = 660000 ms ago, one minute past the exit's 10-minute timer.
        starter._setts._put("app_developer_support_lastshown", System.currentTimeMillis() - 11 * 60000L);
    }

    private void exit() {
        host.back();
        assertNotNull(host.findText("Do you want to close the app?"));
        host.clickText(YES);
    }

    @Test
    public void servedCheckThenExitOpensTheSupportPage() throws Exception {
        mainScreen();
        assertFalse(starter._dev._isinitialized);
        // The message lists every requested URL, so a failure shows what was fetched instead.
        assertTrue(Host.requested.toString(), Host.requested.contains("https://dev.apps.example/"));
        assertTrue(checkOnline("/online.txt"));
        assertTrue(served.contains("GET " + url("/online.txt")));

        timerRunOut();
        exit();
        assertNotNull(host.findText("TagAppLauncher V.1.0\nThank you for using this app. The developer support page will now open in your browser."));
        // Taken before the click, so the stored last-shown time must be at or after it.
        long before = System.currentTimeMillis();
        host.clickText(YES);
        // The last recorded external intent is the one this click sent.
        Intent browser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(SUPPORT_PAGE, browser.getDataString());
        assertTrue((Long) starter._setts._get("app_developer_support_lastshown") >= before);

        // Coming back from the browser brings the farewell dialog; accepting it leaves no activity
        // on top.
        host.returnToApp();
        assertNotNull(host.findText("Thank you for visiting the support page. The app will now close."));
        host.clickText(YES);
        assertNull(host.top());
    }

    @Test
    public void refusedCheckExitJustCloses() throws Exception {
        mainScreen();
        // The server answers 403 for /gone.txt, so the check reports false and the exit closes
        // without the support message.
        assertFalse(checkOnline("/gone.txt"));
        timerRunOut();
        exit();
        assertNull(host.top());
        assertTrue(host.external.isEmpty());
    }

    @Test
    public void withoutABrowserTheMainScreenStays() throws Exception {
        mainScreen();
        assertTrue(checkOnline("/online.txt"));
        timerRunOut();
        host.checkOtherApps(true);
        exit();
        // Accepting here sends no intent, the main screen stays, and the farewell dialog never
        // appears.
        host.clickText(YES);
        assertTrue(host.external.isEmpty());
        assertEquals(activitytagmain.class, host.top().getClass());
        assertNull(host.findText("Thank you for visiting the support page. The app will now close."));
    }
}
