package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.TagScreen.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.nfc.NdefRecord;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.objects.NFC;

/** Writing tags on the write screen (name dialog, the tag, the records, the result), and reading them back. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WriteTagTest {
    static final byte[] TAG_A = {0x04, 0x11, 0x22, 0x33, 0x44, 0x55, 0x66};
    static final byte[] TAG_B = {0x04, 0x77, 0x66, 0x55, 0x44, 0x33, 0x22};

    Host host;

    @Before
    public void openWriteScreen() {
        NFC.TagStore.clear();
        host = Host.launch();
        host.advance(2600);
        clickText(host, "Write a new tag");
        assertEquals(activitywritetag.class, host.top().getClass());
        assertTrue(shows(host, "Enter a name for this tag."));
    }

    /** Brings a tag to the write screen (foreground dispatch) and lets the write finish. */
    void bring(byte[] id, boolean ndef, boolean writable) throws Exception {
        host.newIntent(discovered(tag(id, ndef, writable, null), null));
        settle(host);
    }

    @Test
    public void nameThenTagWritesTextAndAppRecords() throws Exception {
        enter(host, "Kitchen");
        assertTrue(shows(host, "Hold the tag against the back of the phone."));
        bring(TAG_A, true, true);

        NdefRecord[] written = NFC.TagStore.get(TAG_A).getRecords();
        assertEquals(2, written.length);
        assertEquals(NdefRecord.TNF_WELL_KNOWN, written[0].getTnf());
        assertArrayEquals(NdefRecord.RTD_TEXT, written[0].getType());
        assertEquals("\u0002enKitchen", new String(written[0].getPayload(), StandardCharsets.UTF_8));
        assertEquals(NdefRecord.createApplicationRecord("it.selmenia.tagapplauncher"), written[1]);
        assertTrue(shows(host, "The tag has been written."));
        assertTrue(main._iswrote);
        assertEquals("Kitchen", main._currtagname);

        answer(host, KEY_POSITIVE);
        clickText(host, "Back");
        assertEquals(activitytagmain.class, host.top().getClass());
        assertTrue(shows(host, "Tag: Kitchen"));
    }

    @Test
    public void twoNamesAndARefusedOneReadBackThroughMain() throws Exception {
        enter(host, "Kitchen");
        bring(TAG_A, true, true);
        answer(host, KEY_POSITIVE);

        clickText(host, "Write a new tag");
        enter(host, "Front door");
        assertTrue(shows(host, "This name cannot be used."));
        answer(host, KEY_POSITIVE);
        bring(TAG_B, true, true);
        assertNull(NFC.TagStore.get(TAG_B));

        clickText(host, "Write a new tag");
        enter(host, "Office");
        bring(TAG_B, true, true);
        assertTrue(shows(host, "The tag has been written."));
        saveTasks("Kitchen", "alarmclock");
        saveTasks("Office", "internet", "comm");

        // later, with the app closed, each tag is read
        host.killProcess();
        host.start(again(TAG_A));
        assertEquals(activitytagshow.class, host.top().getClass());
        assertEquals("Kitchen", activitytagshow._tagname);
        assertEquals(Arrays.asList("alarmclock"), running());
        host.killProcess();
        host.start(again(TAG_B));
        assertEquals("Office", activitytagshow._tagname);
        assertEquals(Arrays.asList("internet", "comm"), running());
    }

    @Test
    public void existingNameAsksBeforeOverwriting() throws Exception {
        saveTasks("Kitchen", "alarmclock");
        enter(host, "Kitchen");
        assertTrue(shows(host, "A saved tag with this name already exists."));
        answer(host, KEY_NEGATIVE);
        bring(TAG_A, true, true);
        assertNull(NFC.TagStore.get(TAG_A));

        clickText(host, "Write a new tag");
        enter(host, "Kitchen");
        answer(host, KEY_POSITIVE);
        bring(TAG_A, true, true);
        assertEquals("Kitchen", main._currtagname);
        assertTrue(new File(starter._workingdir, "Kitchen.tag").isFile());
    }

    @Test
    public void tagsThatCannotBeWritten() throws Exception {
        enter(host, "Kitchen");
        bring(TAG_A, false, true);
        assertTrue(shows(host, "This tag cannot be written: it does not support NDEF."));
        answer(host, KEY_POSITIVE);

        bring(TAG_B, true, false);
        assertTrue(shows(host, "The tag could not be written. Try again?"));
        assertFalse(main._iswrote);
        assertEquals("", main._currtagname);
        answer(host, KEY_POSITIVE);
        bring(TAG_A, true, true);
        assertTrue(shows(host, "The tag has been written."));
        assertEquals("Kitchen", main._currtagname);
    }
}
