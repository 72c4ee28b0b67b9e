package it.selmenia.tagapplauncher;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.nfc.tech.NfcA;
import android.nfc.tech.TagTechnology;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;


import anywheresoftware.b4a.objects.NFC;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * For the tag tests: the tags brought to the phone, as the NFC service reports them, and what a
 * user reads and touches on the screen in front (texts, the dialogs' buttons, the name field).
 */
class TagScreen {
    static final int KEY_POSITIVE = 1, KEY_NEGATIVE = 3;

    // ---- tags ----

    /** A tag of NFC-A (type 2); with NDEF it reports its current message, writable or read-only. */
    static Tag tag(byte[] id, boolean ndef, boolean writable, NdefMessage message) {
        Bundle nfcA = new Bundle();
        nfcA.putShort(NfcA.EXTRA_SAK, (short) 0);
        nfcA.putByteArray(NfcA.EXTRA_ATQA, new byte[] {0x44, 0x00});
        if (!ndef)
            return Tag.createMockTag(id, new int[] {TagTechnology.NFC_A}, new Bundle[] {nfcA}, 1);
        Bundle nd = new Bundle();
        nd.putParcelable(Ndef.EXTRA_NDEF_MSG, message);
        nd.putInt(Ndef.EXTRA_NDEF_MAXLENGTH, 137);
        nd.putInt(Ndef.EXTRA_NDEF_CARDSTATE, writable ? Ndef.NDEF_MODE_READ_WRITE : Ndef.NDEF_MODE_READ_ONLY);
        nd.putInt(Ndef.EXTRA_NDEF_TYPE, Ndef.TYPE_2);
        return Tag.createMockTag(id, new int[] {TagTechnology.NFC_A, TagTechnology.NDEF}, new Bundle[] {nfcA, nd}, 1);
    }

    /**
     * The intent Android sends for a tag: NDEF_DISCOVERED typed by the first record of its message
     * (text/plain for a text record), otherwise TAG_DISCOVERED; with the tag, its id and its message.
     */
    static Intent discovered(Tag tag, NdefMessage message) {
        Intent i = new Intent(NfcAdapter.ACTION_TAG_DISCOVERED);
        if (message != null) {
            NdefRecord first = message.getRecords()[0];
            String type = first.toMimeType();
            Uri uri = first.toUri();
            if (type != null)
                i = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED).setType(type);
            else if (uri != null)
                i = new Intent(NfcAdapter.ACTION_NDEF_DISCOVERED, uri);
            i.putExtra(NfcAdapter.EXTRA_NDEF_MESSAGES, new Parcelable[] {message});
        }
        i.putExtra(NfcAdapter.EXTRA_TAG, tag);
        i.putExtra(NfcAdapter.EXTRA_ID, tag.getId());
        return i;
    }

    /** A writable NDEF tag seen again: it reports what its memory (the NFC stand-in's store) holds now. */
    static Intent again(byte[] id) {
        NdefMessage m = NFC.TagStore.get(id);
        return discovered(tag(id, true, true, m), m);
    }

    /** Lets the tag I/O that the NFC library runs on its own threads finish, then runs the looper. */
    static void settle(Host host) throws InterruptedException {
        for (Thread t : Thread.getAllStackTraces().keySet())
            if (t.getName().startsWith("NFC RunAsync"))
                t.join(10000);
        host.idle();
    }

    /** A tag written by the app: the text record with the name and the app's record. */
    static NdefMessage appTag(String name) {
        return new NdefMessage(NdefRecord.createTextRecord("en", name), NdefRecord.createApplicationRecord("it.selmenia.tagapplauncher"));
    }

    /**
     * Saves tasks for a tag name as the tag screen keeps them: "<working dir>/<name>.tag", the
     * app's tag type written by its RandomAccessFile; one task a module name given.
     */
    static void saveTasks(String name, String... modules) throws Exception {
        main._task[] tasks = new main._task[modules.length];
        for (int i = 0; i < modules.length; i++) {
            tasks[i] = new main._task();
            tasks[i].Initialize();
            tasks[i].Module = modules[i];
            tasks[i].IconName = "";
            tasks[i].Command = "{\"JsonTask\":{\"Details\":\"" + modules[i] + " of " + name + "\"}}";
        }
        TagRun.saveTag(name, tasks);
    }

    /** The modules of the tasks that the task screen was handed to run. */
    static List<String> running() {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < activitytagshow._executionlist.getSize(); i++)
            out.add(((main._task) activitytagshow._executionlist.Get(i)).Module);
        return out;
    }

    // ---- the screen ----

    /** The texts shown on the screen, one a line. */
    static String texts(Activity a) {
        StringBuilder sb = new StringBuilder();
        for (View v : Host.views(a.getWindow().getDecorView()))
            if (v instanceof TextView && v.isShown())
                sb.append(((TextView) v).getText()).append('\n');
        return sb.toString();
    }

    /** Whether the screen in front shows a text containing that, waiting up to 10 s on the app's clock. */
    static boolean shows(Host host, String text) {
        for (int i = 0; i < 20 && host.top() != null && !texts(host.top()).contains(text); i++)
            host.advance(500);
        return host.top() != null && texts(host.top()).contains(text);
    }

    /** Clicks what shows that text once it is there (the view, or the nearest one around it that takes clicks). */
    static void clickText(Host host, String text) {
        shows(host, text + "\n");
        host.clickText(text);
    }

    /** Answers the dialog in front with its positive or negative button. */
    static void answer(Host host, int key) {
        View found = null;
        for (View v : Host.views(host.top().getWindow().getDecorView()))
            if (v.isShown() && v.getTag() instanceof Map.MyMap && !((Map.MyMap) v.getTag()).containsKey("dialog")
                    && Integer.valueOf(key).equals(((Map.MyMap) v.getTag()).get("button")))
                found = v;
        if (found == null)
            throw new AssertionError("no dialog button " + key + " on the screen:\n" + texts(host.top()));
        host.click(found);
    }

    /** Types a text into the input dialog's field and confirms it. */
    static void enter(Host host, String text) {
        EditText field = null;
        for (View v : Host.views(host.top().getWindow().getDecorView()))
            if (v instanceof EditText && v.isShown())
                field = (EditText) v;
        if (field == null)
            throw new AssertionError("no input field on the screen:\n" + texts(host.top()));
        field.setText(text);
        answer(host, KEY_POSITIVE);
    }
}
