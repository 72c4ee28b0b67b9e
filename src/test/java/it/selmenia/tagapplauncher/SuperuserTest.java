/*
 * Exercises the superuser library that the starter holds, with the app brought to its main screen
 * before each test. A root check is started for a caller, the looper is idled until the done
 * answer arrives or the state leaves waiting, and the state is compared with the shell result. The
 * scripts handed to su are read back from files in the internal cache.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.LibScreen.*;
import static org.junit.Assert.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.keywords.Common;
import it.selmenia.libs.superuser.superuser;

/**
 * The superuser library that the starter holds, through its own subs: the root check runs su
 * on a worker thread and answers RootCheck_Done(state) to the starter; the root actions run their
 * commands through su. What su and the commands give here is the outcome (Android's commands are
 * missing on this machine).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SuperuserTest {
    Host host;
    superuser su;

    @Before
    public void setUp() {
        host = mainScreen();
        su = starter._su;
    }

    /**
     * Reads a file from the internal cache folder as UTF-8; a missing file fails the test with an
     * exception.
     */
    private static String cached(String name) throws Exception {
        return new String(Files.readAllBytes(new File(Common.File.getDirInternalCache(), name).toPath()), StandardCharsets.UTF_8);
    }

    @Test
    public void rootCheckAnswersTheStarterWithTheShellsState() throws Exception {
        Answer done = new Answer();
        // The wait for rootcheck_done is registered before the check starts, so the answer is
        // caught while the test idles.
        Common.WaitFor("rootcheck_done", starter.processBA, done, su);
        su._checkforroot(starter.getObject(), "RootCheck");
        // Right after the call the state is still waiting, since the worker thread has not
        // answered yet.
        assertEquals(su._root_waiting, su._isdevicerooted());
        assertTrue(host.idleUntil(() -> done.args != null, 20000));

        assertEquals("su < " + new File(Common.File.getDirInternalCache(), "command"), cached("runner"));
        assertEquals("id && echo\nexit", cached("command"));
        int state = (Integer) done.arg(0);
        assertEquals(su._isdevicerooted(), state);
        superuser._shellresult r = su._getrootresult();
        // A successful result whose output holds uid=0 means rooted; otherwise an error containing
        // denied in any case, such as Permission Denied, means denied, and anything else means not
        // rooted.
        boolean rooted = r.Success && r.Output.contains("uid=0");
        if (rooted)
            assertEquals(su._root_true, state);
        else
            assertEquals(r.Error.toLowerCase().contains("denied") ? su._root_denied : su._root_false, state);
    }

    @Test
    public void rootActionsRunTheirCommandsAndFailWithoutAndroidsTools() throws Exception {
        // Each action returns false here and rewrites the command file, so its script is checked
        // after every call.
        assertFalse(su._setmobiledata(true));
        assertEquals("svc data enable\nexit", cached("command"));
        assertFalse(su._sethardwarenfc(false));
        assertEquals("svc nfc disable\nexit", cached("command"));
        assertFalse(su._setairplanemode(true));
        assertEquals("settings put global airplane_mode_on 1\nam broadcast -a android.intent.action.AIRPLANE_MODE --ez state true\nexit",
                cached("command"));
    }

    @Test
    public void rootCheckForACallerWithoutDoneSubOnlyKeepsTheState() throws Exception {
        Answer done = waitFor("rootcheck_done", su);
        su._checkforroot(main.getObject(), "RootCheck");
        // Waits for the state to leave waiting, then idles once more so an answer posted late
        // would have come before checking that none did.
        assertTrue(host.idleUntil(() -> su._devicerooted != su._root_waiting, 20000));
        host.idle();
        assertNull(done.args);
        assertTrue(su._isdevicerooted() == su._root_true || su._isdevicerooted() == su._root_false || su._isdevicerooted() == su._root_denied);
    }
}
