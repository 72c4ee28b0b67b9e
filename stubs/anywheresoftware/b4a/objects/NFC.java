// Replacement for the NFC library (outside code): written from the generated callers.
// Reading an intent (tech list, NDEF records), the records and the adapter state use Android's real
// classes (Tag, NdefMessage, NdefRecord, NfcAdapter).
// The tag I/O is a plain stand-in: no NFC chip exists here, so a connected technology (see
// Technology) keeps each tag's NDEF content in an in-memory store keyed by the tag id (TagStore).
// The store is seeded from the tag's own data the first time the tag is seen, a write replaces the
// stored message and a later read of the same tag gives it back. Property getters (SAK, ATQA,
// historical bytes...) come from the real technology classes, which read them from the Tag.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.nfc.FormatException;
import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Parcelable;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class NFC {

    private static NfcAdapter adapter() {
        return NfcAdapter.getDefaultAdapter(BA.applicationContext);
    }

    /** Whether the device has an NFC adapter. */
    public boolean getIsSupported() {
        return adapter() != null;
    }

    /** Whether the device has an NFC adapter and it is turned on. */
    public boolean getIsEnabled() {
        NfcAdapter a = adapter();
        return a != null && a.isEnabled();
    }

    private static Tag tagOf(Intent intent) {
        if (intent == null)
            return null;
        return (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    }

    /** The technology class names of the intent's tag; none when the intent carries no tag. */
    public String[] GetTechList(Intent intent) {
        Tag tag = tagOf(intent);
        return tag == null ? new String[0] : tag.getTechList();
    }

    /** The records (NdefRecord items) of all the NDEF messages that the intent carries. */
    public List GetNdefRecords(Intent intent) {
        List l = new List();
        l.Initialize();
        Parcelable[] messages = intent == null ? null : intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES);
        if (messages != null) {
            for (Parcelable p : messages) {
                if (p instanceof NdefMessage) {
                    for (NdefRecord r : ((NdefMessage) p).getRecords())
                        l.Add(r);
                }
            }
        }
        return l;
    }

    /** Sends tag intents to the activity of ba while it is in front. */
    public void EnableForegroundDispatch(BA ba) {
        Activity act = activityOf(ba);
        Intent self = new Intent(act, act.getClass()).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // mutable: the system adds the tag extras to the intent
        PendingIntent pi = PendingIntent.getActivity(act, 0, self, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE);
        adapter().enableForegroundDispatch(act, pi, null, null);
    }

    public void DisableForegroundDispatch(BA ba) {
        adapter().disableForegroundDispatch(activityOf(ba));
    }

    private static Activity activityOf(BA ba) {
        BA aba = ba.getActivityBA();
        Activity act = aba != null ? aba.activity : ba.activity;
        if (act == null)
            throw new RuntimeException("Foreground dispatch needs an activity.");
        return act;
    }

    public NdefRecord CreateUriRecord(String uri) {
        return NdefRecord.createUri(uri);
    }

    /** One NDEF record. */
    public static class NdefRecordWrapper extends AbsObjectWrapper<NdefRecord> {
        public byte[] GetPayload() {
            return getObject().getPayload();
        }

        /**
         * The text of the record. A well-known text record is decoded from its RTD Text payload:
         * status byte (bit 7 set for UTF-16, bits 0-5 the language code length), language code,
         * text. Any other record gives its payload as UTF-8 text.
         */
        public String GetAsTextType() {
            NdefRecord r = getObject();
            byte[] p = r.getPayload();
            if (p == null || p.length == 0)
                return "";
            if (r.getTnf() != NdefRecord.TNF_WELL_KNOWN || !Arrays.equals(r.getType(), NdefRecord.RTD_TEXT))
                return new String(p, Charset.forName("UTF-8"));
            int status = p[0] & 0xff;
            int langLength = status & 0x3f;
            int start = Math.min(p.length, 1 + langLength);
            Charset cs = Charset.forName((status & 0x80) != 0 ? "UTF-16" : "UTF-8");
            return new String(p, start, p.length - start, cs);
        }
    }

    /** A tag technology of an intent's tag: connect, run its methods on a background thread, close. */
    public static class TagTechnologyWrapper extends AbsObjectWrapper<Technology> {
        private String eventName;

        /** Takes the intent's tag as the technology techClassName (e.g. "android.nfc.tech.Ndef"). */
        public void Initialize(String eventName, String techClassName, Intent intent) {
            this.eventName = eventName.toLowerCase(BA.cul);
            Tag tag = tagOf(intent);
            if (tag == null)
                throw new RuntimeException("The intent does not carry a tag.");
            if (!Arrays.asList(tag.getTechList()).contains(techClassName))
                throw new RuntimeException("The tag does not support " + techClassName);
            setObject(new Technology(tag, techClassName));
        }

        /** Connects to the tag; raises <event>_Connected(success). */
        public void Connect(BA ba) {
            final Technology t = getObject();
            boolean ok;
            try {
                t.connect();
                ok = true;
            } catch (Exception e) {
                ba.setLastException(e);
                ok = false;
            }
            ba.raiseEventFromDifferentThread(this, null, 0, eventName + "_connected", false, new Object[] {ok});
        }

        /**
         * Runs the technology's method on a background thread; raises
         * <event>_RunAsync(taskId, success, result) on the main thread.
         */
        public void RunAsync(final BA ba, final String event, final String methodName, final Object[] args, final int taskId) {
            final Technology t = getObject();
            final Object[] a = args == null ? new Object[0] : args;
            final TagTechnologyWrapper sender = this;
            Thread th = new Thread(new Runnable() {
                public void run() {
                    Object result = null;
                    boolean success;
                    try {
                        result = t.invoke(methodName, a);
                        success = true;
                    } catch (Exception e) {
                        ba.setLastException(e);
                        success = false;
                    }
                    ba.raiseEventFromDifferentThread(sender, null, taskId, event.toLowerCase(BA.cul) + "_runasync", false,
                            new Object[] {taskId, success, result});
                }
            }, "NFC RunAsync " + methodName);
            th.setDaemon(true);
            th.start();
        }

        public void Close() {
            Technology t = getObjectOrNull();
            if (t != null)
                t.close();
        }
    }

    /**
     * Stand-in for a connected tag technology (there is no NFC chip here). The NDEF content lives in
     * TagStore; the other properties are the ones the tag reports through the real technology class.
     */
    public static class Technology {
        private final Tag tag;
        private final String techClassName;
        private final Object real;
        private volatile boolean connected;

        Technology(Tag tag, String techClassName) {
            this.tag = tag;
            this.techClassName = techClassName;
            Object r = null;
            try {
                r = Class.forName(techClassName).getMethod("get", Tag.class).invoke(null, tag);
            } catch (Exception e) {
                // the technology cannot be read from this tag: connect fails
            }
            this.real = r;
        }

        void connect() throws IOException {
            if (real == null)
                throw new IOException("Cannot connect to " + techClassName);
            TagStore.entryFor(tag);
            connected = true;
        }

        void close() {
            connected = false;
        }

        private void checkConnected() {
            if (!connected)
                throw new IllegalStateException("Call connect() first!");
        }

        /** Calls one of this object's public methods by name (RunAsync). */
        Object invoke(String name, Object[] args) throws Exception {
            for (Method m : Technology.class.getMethods()) {
                if (m.getName().equals(name) && m.getParameterTypes().length == args.length) {
                    try {
                        return m.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        Throwable c = e.getCause();
                        if (c instanceof Exception)
                            throw (Exception) c;
                        throw BA.asRuntime(c);
                    }
                }
            }
            throw new NoSuchMethodException(name + " (" + args.length + " argument(s)) of " + techClassName);
        }

        /** A property of the real technology class (read from the tag's data, no I/O). */
        private Object property(String name) {
            if (real == null)
                throw new IllegalStateException(techClassName + " is not available for this tag.");
            try {
                return real.getClass().getMethod(name).invoke(real);
            } catch (InvocationTargetException e) {
                throw BA.asRuntime(e.getCause());
            } catch (Exception e) {
                throw BA.asRuntime(e);
            }
        }

        private boolean isNdef() {
            return "android.nfc.tech.Ndef".equals(techClassName);
        }

        public Tag getTag() {
            return tag;
        }

        // ---- NDEF (Ndef, NdefFormatable), over TagStore ----
        public NdefMessage getNdefMessage() throws IOException {
            checkConnected();
            if (!isNdef())
                throw new UnsupportedOperationException("getNdefMessage needs the Ndef technology.");
            TagStore.Entry e = TagStore.entryFor(tag);
            synchronized (TagStore.class) {
                if (!e.formatted)
                    throw new IOException("The tag is not NDEF formatted.");
                return e.message;
            }
        }

        public void writeNdefMessage(NdefMessage msg) throws IOException, FormatException {
            checkConnected();
            if (!isNdef())
                throw new UnsupportedOperationException("writeNdefMessage needs the Ndef technology.");
            TagStore.Entry e = TagStore.entryFor(tag);
            synchronized (TagStore.class) {
                if (!e.formatted)
                    throw new IOException("The tag is not NDEF formatted.");
                if (!e.writable)
                    throw new IOException("The tag is read-only.");
                if (msg.getByteArrayLength() > e.maxSize)
                    throw new IOException("The message (" + msg.getByteArrayLength() + " bytes) exceeds the tag's " + e.maxSize + " bytes.");
                e.message = msg;
            }
        }

        public void format(NdefMessage firstMessage) throws IOException, FormatException {
            checkConnected();
            if (!"android.nfc.tech.NdefFormatable".equals(techClassName))
                throw new UnsupportedOperationException("format needs the NdefFormatable technology.");
            TagStore.Entry e = TagStore.entryFor(tag);
            synchronized (TagStore.class) {
                if (e.formatted)
                    throw new IOException("The tag is already NDEF formatted.");
                if (firstMessage != null && firstMessage.getByteArrayLength() > e.maxSize)
                    throw new IOException("The message exceeds the tag's " + e.maxSize + " bytes.");
                e.formatted = true;
                e.writable = true;
                e.message = firstMessage;
            }
        }

        public int getMaxSize() {
            TagStore.Entry e = TagStore.entryFor(tag);
            synchronized (TagStore.class) {
                return e.maxSize;
            }
        }

        public boolean isWritable() {
            TagStore.Entry e = TagStore.entryFor(tag);
            synchronized (TagStore.class) {
                return e.formatted && e.writable;
            }
        }

        /** A writable NDEF tag can be locked. */
        public boolean canMakeReadOnly() {
            return isWritable();
        }

        /** Ndef: the NDEF type name (String); MifareClassic, MifareUltralight, NfcBarcode: the type (int). */
        public Object getType() {
            return property("getType");
        }

        // ---- properties of the other technologies ----
        public byte[] getAtqa() { return (byte[]) property("getAtqa"); }
        public short getSak() { return (Short) property("getSak"); }
        public byte[] getApplicationData() { return (byte[]) property("getApplicationData"); }
        public byte[] getProtocolInfo() { return (byte[]) property("getProtocolInfo"); }
        public byte[] getManufacturer() { return (byte[]) property("getManufacturer"); }
        public byte[] getSystemCode() { return (byte[]) property("getSystemCode"); }
        public byte getDsfId() { return (Byte) property("getDsfId"); }
        public byte getResponseFlags() { return (Byte) property("getResponseFlags"); }
        public byte[] getBarcode() { return (byte[]) property("getBarcode"); }
        public byte[] getHistoricalBytes() { return (byte[]) property("getHistoricalBytes"); }
        public byte[] getHiLayerResponse() { return (byte[]) property("getHiLayerResponse"); }
        public int getSize() { return (Integer) property("getSize"); }
    }

    /**
     * The in-memory NDEF content of the tags seen (stand-in for the tags' memory), keyed by tag id.
     * A host test can read what was written.
     */
    public static class TagStore {
        /** Memory given to a tag that is formatted here and reports no NDEF size of its own. */
        static final int FORMATTED_CAPACITY = 137;

        static class Entry {
            NdefMessage message;
            boolean seeded;
            boolean formatted = true;
            boolean writable = true;
            int maxSize = FORMATTED_CAPACITY;
        }

        private static final HashMap<String, Entry> entries = new HashMap<String, Entry>();

        private static String key(byte[] id) {
            StringBuilder sb = new StringBuilder();
            for (byte b : id)
                sb.append(String.format("%02X", b & 0xff));
            return sb.toString();
        }

        private static Entry entry(byte[] id) {
            String k = key(id);
            Entry e = entries.get(k);
            if (e == null)
                entries.put(k, e = new Entry());
            return e;
        }

        /** The tag's entry; the first time, its size, state and message come from the tag. */
        static synchronized Entry entryFor(Tag tag) {
            Entry e = entry(tag.getId());
            if (!e.seeded) {
                e.seeded = true;
                android.nfc.tech.Ndef ndef = null;
                try {
                    ndef = android.nfc.tech.Ndef.get(tag);
                } catch (RuntimeException ex) {
                    // no NDEF data readable from this tag
                }
                if (ndef != null) {
                    e.formatted = true;
                    e.writable = ndef.isWritable();
                    if (ndef.getMaxSize() > 0)
                        e.maxSize = ndef.getMaxSize();
                    e.message = ndef.getCachedNdefMessage();
                } else {
                    // NdefFormatable (or no NDEF at all): empty until formatted
                    e.formatted = false;
                    e.writable = true;
                }
            }
            return e;
        }

        /** The NDEF message stored for the tag with that id, null if none. */
        public static synchronized NdefMessage get(byte[] tagId) {
            Entry e = entries.get(key(tagId));
            return e == null ? null : e.message;
        }

        /** Forgets every tag. */
        public static synchronized void clear() {
            entries.clear();
        }
    }
}
