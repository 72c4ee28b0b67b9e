package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

/** With root use on, the starter runs the superuser check at the start and stores its result with a toast. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RootCheckTest {
    private static String run(String command) throws Exception {
        Process p = new ProcessBuilder("sh", "-c", command).redirectErrorStream(true).start();
        p.getOutputStream().close();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream in = p.getInputStream()) {
            in.transferTo(out);
        }
        return p.waitFor() == 0 ? out.toString("UTF-8") : "";
    }

    /** What this machine answers when "id" is run through su (the device's root here; su asks no password only of root). */
    private static boolean machineHasRoot() throws Exception {
        return run("id -u").trim().equals("0") && run("echo id | su").contains("uid=0");
    }

    @Test
    public void checkRunsAtTheStartWhenRootUseIsOn() throws Exception {
        Host host = Host.launch();
        assertEquals(0, ShadowToast.shownToastCount());
        starter._setts._put("superuser_enabled", true);

        host.killProcess();
        host.start(Host.launcher());
        assertTrue(host.idleUntil(() -> ShadowToast.shownToastCount() > 0, 20000));

        boolean root = machineHasRoot();
        assertEquals(root, starter._setts._get("superuser_enabled"));
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.endsWith(root ? " Root access granted." : " Root access not available."));
    }
}
