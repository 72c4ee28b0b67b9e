package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The first start of a new version marks app_changed; the main screen then says once that tags could be lost. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UpdateTest {
    static final String LOST = "Your saved tags are kept in this app's folder on the device. Uninstalling the app or clearing its data deletes them.";
    final Host host = Host.launch();

    /** From the splash to the main screen; true if the main screen says that tags could be lost. */
    private boolean mainScreenWarns() {
        host.advance(3600);
        assertEquals(activitytagmain.class, host.top().getClass());
        boolean warns = host.findText(LOST) != null;
        while (host.findText(CrashReportTest.YES) != null)
            host.clickText(CrashReportTest.YES);
        return warns;
    }

    private void restart() {
        host.killProcess();
        host.start(Host.launcher());
    }

    @Test
    public void warnsOnceAfterEachNewVersion() throws Exception {
        assertEquals(true, mainScreenWarns());
        assertEquals(1, starter._setts._get("app_version"));
        assertEquals(false, starter._setts._get("app_changed"));

        restart();
        assertEquals(false, mainScreenWarns());

        // the settings as an older version (code 0) of the app left them
        starter._setts._put("app_version", 0);
        restart();
        assertEquals(true, mainScreenWarns());
        restart();
        assertEquals(false, mainScreenWarns());
    }
}
