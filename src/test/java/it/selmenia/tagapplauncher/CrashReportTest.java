/*
 * Throws uncaught errors on the main looper, then checks the report left in the cache folder and
 * the prompt shown on the next launch. A second crash while a report is waiting does not overwrite
 * it. The YES and NO characters answer the prompt: yes sends an ACTION_SENDTO mail with the report
 * as its text and deletes the file; no only deletes it.
 */
package it.selmenia.tagapplauncher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** An uncaught error leaves a crash report in the cache folder; the next start mails it or deletes it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CrashReportTest {
    /**
     * Button texts of the prompt's two answers, which are clicked by their text.
     */
    static final String YES = "\uF00C", NO = "\uF00D";
    static final String FOUND = "The app stopped unexpectedly last time. Send the crash report by e-mail? If not, the report is deleted.";

    private final Host host = Host.launch();
    private final File report = new File(host.app.getCacheDir(), "1.0_1_Crash.txt");

    /** An error thrown on purpose on the main thread; the process dies after the handler ran. */
    private void crash(String message) {
        // The throw is posted, so it happens inside the looper as an app error would. After idle
        // no activity is left on top.
        new Handler(Looper.getMainLooper()).post(() -> {
            throw new IllegalStateException(message);
        });
        host.idle();
        assertNull(host.top());
    }

    private void restart() {
        host.start(Host.launcher());
    }

    @Test
    public void reportIsWrittenAndMailedOnTheNextStart() throws Exception {
        // Read before the crash, because the report's extra info must name this folder.
        String workingDir = starter._workingdir;
        crash("thrown on purpose");
        assertEquals(1, host.crashes.size());
        String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        assertTrue(text, text.contains("** Activity (main) Resume **"));
        assertTrue(text, text.contains("***** Stack trace: *****\njava.lang.IllegalStateException: thrown on purpose"));
        assertTrue(text, text.contains("Application informations: TagAppLauncher 1.0"));
        assertTrue(text, text.contains("***** Extra info: *****\nWorking directory found: " + workingDir));

        restart();
        assertNotNull(host.findText(FOUND));
        host.clickText(YES);
        Intent mail = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@apps.example", mail.getDataString());
        assertEquals("Program crashed: TagAppLauncher 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        // The mail body must equal the file content exactly.
        assertEquals(text, mail.getStringExtra(Intent.EXTRA_TEXT));
        assertFalse(report.exists());
    }

    @Test
    public void aPendingReportIsKeptAndTheNegativeAnswerDeletesIt() throws Exception {
        crash("first error");
        restart();
        crash("second error while the report waits");
        String text = new String(Files.readAllBytes(report.toPath()), StandardCharsets.UTF_8);
        assertTrue(text.contains("first error"));
        // The waiting report keeps only the first error.
        assertFalse(text.contains("second error"));

        restart();
        host.clickText(NO);
        assertFalse(report.exists());
        // Declining sends no intent; main stays on top and the prompt is gone.
        assertTrue(host.external.isEmpty());
        assertEquals(main.class, host.top().getClass());
        assertNull(host.findText(FOUND));
    }
}
