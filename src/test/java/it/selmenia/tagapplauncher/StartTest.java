package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The launcher start runs the starter through, shows the splash and then asks for the main screen. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartTest {
    @Test
    public void launchShowsSplashThenMainScreen() throws Exception {
        Host host = Host.launch();
        assertEquals(60, starter._setts._get("app_developer_support_timer"));
        assertEquals(false, starter._setts._get("superuser_enabled"));
        assertTrue(new File(host.app.getFilesDir(), "strings.db").isFile());
        for (String dir : new String[] {starter._workingdir, starter._recycledir, starter._resources})
            assertTrue(dir, dir.length() > 0 && new File(dir).isDirectory());
        assertEquals(main.class, host.top().getClass());
        host.advance(2600);
        assertEquals(activitytagmain.class, host.top().getClass());
    }

    /** A stored language the starter does not force (Polish) leaves the locale automatic; the start goes on. */
    @Test
    public void unhandledStoredLanguageStillSetsUpTheFolders() throws Exception {
        Host host = Host.launch();
        starter._setts._put("setting_currentlanguage", starter._mloc._language_pl);
        host.killProcess();
        host.start(Host.launcher());
        for (String dir : new String[] {starter._workingdir, starter._recycledir, starter._resources})
            assertTrue(dir, dir.length() > 0 && new File(dir).isDirectory());
        host.advance(2600);
        assertEquals(activitytagmain.class, host.top().getClass());
    }
}
