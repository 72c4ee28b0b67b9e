/*
 * Checks what happens when a tag is read while the app's process is not running: the intent from
 * the tag starts main, which picks a screen or a question from what the tag holds. Before each
 * test the app is launched once so its folders and the saved tasks for "Kitchen" exist, then its
 * process is killed, so every read starts a fresh process. Tags and intents come from the
 * TagScreen helpers, and questions are checked and answered with shows and answer.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.TagScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.objects.NFC;

/** A tag brought to the phone while the app is closed starts main, which reads it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReadTagTest {
    /**
     * The same ID serves for every tag here, in the tag object and as EXTRA_ID.
     */
    static final byte[] ID = {0x04, 0x10, 0x20, 0x30, 0x40, 0x50, 0x60};
    /**
     * An application record naming the app's package; the messages that carry it are taken as the
     * app's own tags.
     */
    static final NdefRecord APP = NdefRecord.createApplicationRecord("it.selmenia.tagapplauncher");

    Host host;

    /** The app has run once (its folders exist, tasks are saved for "Kitchen"), then it was closed. */
    @Before
    public void appUsedThenClosed() throws Exception {
        // The tag store is static, so tags left by an earlier test are cleared first.
        NFC.TagStore.clear();
        host = Host.launch();
        // "Kitchen" gets two tasks; "Garage", used below, gets none.
        saveTasks("Kitchen", "alarmclock", "comm");
        // Killed so the next read starts the app from a stopped process, as a tag does when the
        // app is closed.
        host.killProcess();
    }

    void read(NdefMessage message) {
        // The first flag gives the tag the Ndef technology; the message is both on the tag and in
        // the intent.
        host.start(discovered(tag(ID, true, true, message), message));
    }

    @Test
    public void tagOfTheAppRunsItsSavedTasks() {
        read(appTag("Kitchen"));
        assertEquals(activitytagshow.class, host.top().getClass());
        assertEquals("Kitchen", activitytagshow._tagname);
        // Kitchen's saved tasks run in the order they were saved.
        assertEquals(Arrays.asList("alarmclock", "comm"), running());

        // Killed again so the second tag also starts a fresh process.
        host.killProcess();
        read(appTag("Garage"));
        // A tag of the app whose name has no saved tasks gets a message, and the positive answer
        // goes to the main screen.
        assertTrue(shows(host, "Tag: Garage\nNo saved tasks for this tag were found on this device."));
        answer(host, KEY_POSITIVE);
        assertEquals(activitytagmain.class, host.top().getClass());
    }

    @Test
    public void recordsOtherThanNfcTextAreReadWhole() {
        // the name in a text/plain MIME record, and a web link: a well-known record that is not text
        read(new NdefMessage(NdefRecord.createMime("text/plain", "Kitchen".getBytes(StandardCharsets.UTF_8)), APP,
                NdefRecord.createUri("https://example.org/k")));
        // The name comes from the text/plain MIME record, and the URI record next to it does not
        // stop the tag being read as "Kitchen".
        assertEquals(activitytagshow.class, host.top().getClass());
        assertEquals("Kitchen", activitytagshow._tagname);
    }

    @Test
    public void blankOrForeignTagOffersWriting() {
        // No application record: the app treats the tag as someone else's and lists what its
        // records hold.
        NdefMessage foreign = new NdefMessage(NdefRecord.createMime("text/plain", "Milk, eggs, bread".getBytes(StandardCharsets.UTF_8)),
                NdefRecord.createUri("https://example.org/list"));
        read(foreign);
        assertTrue(shows(host, "This tag was not written by TagAppLauncher."));
        assertTrue(shows(host, "Milk, eggs, bread"));
        assertTrue(shows(host, "example.org/list"));
        // The positive answer opens the writing screen, which asks for a name.
        answer(host, KEY_POSITIVE);
        assertEquals(activitywritetag.class, host.top().getClass());
        assertTrue(shows(host, "Enter a name for this tag."));

        // a tag handed over as NDEF but without records (Android gives records with NDEF_DISCOVERED;
        // main's branch for none)
        host.killProcess();
        // An NDEF_DISCOVERED intent with a tag that has Ndef but no message, and no records extra
        // at all.
        Intent blank = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("text/plain")
                .putExtra(NfcAdapter.EXTRA_TAG, tag(ID, true, true, null)).putExtra(NfcAdapter.EXTRA_ID, ID);
        host.start(blank);
        assertTrue(shows(host, "This tag is empty. Do you want to write it with TagAppLauncher?"));
        answer(host, KEY_POSITIVE);
        assertEquals(activitywritetag.class, host.top().getClass());
    }

    @Test
    public void tagWithoutNdefOrNfcOff() {
        // (Android hands main only NDEF tags; main's branch for a tag without the Ndef technology)
        Intent noNdef = discovered(tag(ID, false, true, null), null).setAction(NfcAdapter.ACTION_NDEF_DISCOVERED).setType("text/plain");
        host.start(noNdef);
        assertTrue(shows(host, "This tag does not support NDEF, so the app cannot use it."));
        answer(host, KEY_POSITIVE);
        // The positive answer leaves no screen of the app open.
        assertNull(host.top());

        host.killProcess();
        // The adapter is turned off before the read, so main asks about the NFC settings instead
        // of reading.
        shadowOf(NfcAdapter.getDefaultAdapter(host.app)).setEnabled(false);
        read(appTag("Kitchen"));
        assertTrue(shows(host, "NFC is turned off or not supported on this device. Open the NFC settings?"));
        answer(host, KEY_POSITIVE);
        assertTrue(shows(host, "Turn NFC on, then start the app again."));
        answer(host, KEY_POSITIVE);
        // The last intent sent outside the app is the one that opens the NFC settings.
        assertEquals(Settings.ACTION_NFC_SETTINGS, host.external.get(host.external.size() - 1).getAction());
    }
}
