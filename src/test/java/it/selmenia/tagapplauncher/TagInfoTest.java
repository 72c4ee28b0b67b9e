/*
 * Goes from the main screen through the write screen's tag info choice, delivers a writable NDEF
 * tag carrying the app's message, and checks the info cards. Copying the Tag ID card and sharing
 * it must give the same text, the shared one read back through the content resolver as a receiving
 * app would.
 */
package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.TagScreen.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import anywheresoftware.b4a.objects.NFC;

/** The write screen reads a tag's technologies, shows them as cards, copies and shares them. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagInfoTest {
    /**
     * Seven-byte id, shown on the Tag ID card as 04:10:20:30:40:50:60.
     */
    static final byte[] ID = {0x04, 0x10, 0x20, 0x30, 0x40, 0x50, 0x60};

    @Test
    public void tagInfoCardsCopiedAndShared() throws Exception {
        // Empties the NFC library's tag store so no tag content from another test is seen.
        NFC.TagStore.clear();
        Host host = Host.launch();
        host.advance(2600);
        clickText(host, "Write a new tag");
        answer(host, KEY_NEGATIVE);
        clickText(host, "Read tag info");
        assertTrue(shows(host, "Hold the tag against the back of the phone."));

        // The tag comes to the open screen as a new intent; settle waits for the NFC library's
        // threads before the screen is read.
        host.newIntent(discovered(tag(ID, true, true, appTag("Kitchen")), appTag("Kitchen")));
        settle(host);
        assertTrue(shows(host, "These are technical data read from the tag"));
        answer(host, KEY_POSITIVE);
        String screen = texts(host.top());
        assertTrue(screen, screen.contains("Tag info\n"));
        assertTrue(screen, screen.contains("Supported technologies\nNDEF\nNFC-A (ISO 14443-3A)\n"));
        assertTrue(screen, screen.contains("Tag ID\n04:10:20:30:40:50:60\n"));
        // These follow TagScreen.tag: NDEF type 2 gives org.nfcforum.ndef.type2, the maximum
        // length 137 bytes, and the ATQA bytes 0x44, 0x00 appear below as 0x0044.
        assertTrue(screen, screen.contains("NDEF type\norg.nfcforum.ndef.type2\n"));
        assertTrue(screen, screen.contains("Writable\nYes\n"));
        assertTrue(screen, screen.contains("Maximum size\n137 bytes\n"));
        // The text record shows its language code en joined to the name; the application record's
        // payload is the package name.
        assertTrue(screen, screen.contains("enKitchen\n"));
        assertTrue(screen, screen.contains("Payload: it.selmenia.tagapplauncher\n"));
        assertTrue(screen, screen.contains("NFC-A ATQA\n0x0044\n"));
        assertTrue(screen, screen.contains("NFC-A SAK\n0x00\n"));

        clickText(host, "Tag ID");
        clickText(host, "Copy");
        ClipboardManager cm = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        String copied = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // The copied text is label lines, with single values written as label: value.
        assertTrue(copied, copied.startsWith("Supported technologies:\nNDEF\nNFC-A (ISO 14443-3A)\nTag ID: 04:10:20:30:40:50:60\n"));

        clickText(host, "Tag ID");
        clickText(host, "Share");
        // Share starts a chooser, the last intent sent to another app; the wrapped send intent
        // carries the same text as a text/plain stream.
        Intent chooser = host.external.get(host.external.size() - 1);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("text/plain", send.getType());
        // read as the chosen app would (left open: this host cannot close a file descriptor's stream)
        InputStream in = host.app.getContentResolver().openInputStream((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertEquals(copied, new String(in.readAllBytes(), StandardCharsets.UTF_8));
    }
}
