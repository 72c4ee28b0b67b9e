package it.selmenia.tagapplauncher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The run: the launcher start of main under Robolectric, then some seconds of the app's own time
 * (-Drun.seconds, 10 by default). Each screen shown is saved under target/screens/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
    @Test
    public void run() {
        Host host = Host.launch();
        host.advance(1000L * Integer.getInteger("run.seconds", 10));
        System.out.println("Screens shown: " + host.shown + "; top: " + (host.top() == null ? "none" : host.top().getClass().getSimpleName()));
    }
}
