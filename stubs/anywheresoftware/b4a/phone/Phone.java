// Replacement for the Phone library (outside code): written from the generated callers. Device
// information from android.os.Build, ringer and volume over AudioManager, the keyboard, the screen
// orientation, a shell command run with Runtime.exec, and the nested Email, PhoneIntents and LogCat.
// LogCat is a stand-in: the logcat program does not exist here, so it listens to the app's own log
// lines (BA.logListeners) and filters them by the logcat style "tag:priority" arguments.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class Phone {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getProduct() {
        return Build.PRODUCT;
    }

    private static AudioManager audio() {
        return (AudioManager) BA.applicationContext.getSystemService(Context.AUDIO_SERVICE);
    }

    /** 0 silent, 1 vibrate, 2 normal (AudioManager.RINGER_MODE_*). */
    public static int GetRingerMode() {
        return audio().getRingerMode();
    }

    public static void SetRingerMode(int mode) {
        audio().setRingerMode(mode);
    }

    /** Sets the volume of a stream (AudioManager.STREAM_*), showing the volume panel if asked. */
    public static void SetVolume(int channel, int volume, boolean showUI) {
        audio().setStreamVolume(channel, volume, showUI ? AudioManager.FLAG_SHOW_UI : 0);
    }

    public static int GetVolume(int channel) {
        return audio().getStreamVolume(channel);
    }

    public static int GetMaxVolume(int channel) {
        return audio().getStreamMaxVolume(channel);
    }

    public static void HideKeyboard(ActivityWrapper activity) {
        View v = activity.getObject();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /** ActivityInfo.SCREEN_ORIENTATION_*: -1 unspecified, 0 landscape, 1 portrait... */
    public static void SetScreenOrientation(BA ba, int orientation) {
        BA aba = ba.getActivityBA();
        if (aba == null || aba.activity == null)
            throw new RuntimeException("SetScreenOrientation needs an activity.");
        aba.activity.setRequestedOrientation(orientation);
    }

    /**
     * Runs the command with its arguments and waits for it; its output and error text go to the
     * builders (when given). Returns the exit code; a missing command throws as Runtime.exec does.
     */
    public int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr) throws IOException, InterruptedException {
        String[] cmd = new String[1 + (args == null ? 0 : args.length)];
        cmd[0] = command;
        if (args != null)
            System.arraycopy(args, 0, cmd, 1, args.length);
        Process p = Runtime.getRuntime().exec(cmd);
        p.getOutputStream().close();
        Drain out = new Drain(p.getInputStream());
        Drain err = new Drain(p.getErrorStream());
        out.start();
        err.start();
        int code = p.waitFor();
        out.join();
        err.join();
        if (stdOut != null)
            stdOut.append(out.text);
        if (stdErr != null)
            stdErr.append(err.text);
        return code;
    }

    /** Reads a process stream to its end on its own thread. */
    private static class Drain extends Thread {
        private final InputStream in;
        final StringBuilder text = new StringBuilder();

        Drain(InputStream in) {
            this.in = in;
            setDaemon(true);
        }

        @Override
        public void run() {
            try {
                Reader r = new InputStreamReader(in, Charset.forName("UTF-8"));
                char[] buf = new char[4096];
                int n;
                while ((n = r.read(buf)) > 0)
                    text.append(buf, 0, n);
                r.close();
            } catch (IOException e) {
                // the process ended
            }
        }
    }

    /** An email to send through a mail app. */
    public static class Email {
        public List To = newList();
        public List Attachments = newList();
        public String Subject = "";
        public String Body = "";

        private static List newList() {
            List l = new List();
            l.Initialize();
            return l;
        }

        /**
         * Without attachments: ACTION_SENDTO to the "mailto:" addresses; with attachments:
         * ACTION_SEND (one) or ACTION_SEND_MULTIPLE of type message/rfc822. An attachment is a
         * content:/file: URI or a file path.
         */
        public Intent GetIntent() {
            String[] to = new String[To.getSize()];
            for (int i = 0; i < to.length; i++)
                to[i] = String.valueOf(To.Get(i));
            Intent i;
            int n = Attachments.getSize();
            if (n == 0) {
                i = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + Uri.encode(android.text.TextUtils.join(",", to), "@,")));
            } else {
                ArrayList<Uri> uris = new ArrayList<Uri>();
                for (int k = 0; k < n; k++)
                    uris.add(toUri(String.valueOf(Attachments.Get(k))));
                if (n == 1) {
                    i = new Intent(Intent.ACTION_SEND);
                    i.putExtra(Intent.EXTRA_STREAM, uris.get(0));
                } else {
                    i = new Intent(Intent.ACTION_SEND_MULTIPLE);
                    i.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
                }
                i.setType("message/rfc822");
                i.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            i.putExtra(Intent.EXTRA_EMAIL, to);
            i.putExtra(Intent.EXTRA_SUBJECT, Subject);
            i.putExtra(Intent.EXTRA_TEXT, Body);
            return i;
        }

        private static Uri toUri(String s) {
            if (s.startsWith("content:") || s.startsWith("file:"))
                return Uri.parse(s);
            return Uri.fromFile(new File(s));
        }
    }

    /** Intents that open other apps. */
    public static class PhoneIntents {
        public static Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }

    /**
     * Stand-in for reading the log (no logcat program here): the app's own log lines, filtered by
     * the "tag:priority" specs of the arguments ("*" any tag; V D I W E F S), arrive as
     * <event>_LogCatData(bytes, length) on the main thread. "-v raw" gives the bare messages, other
     * formats "P/tag: message".
     */
    public static class LogCat {
        private BA.LogListener listener;

        public void LogCatStart(final BA ba, String[] args, String eventName) {
            LogCatStop();
            final String event = eventName.toLowerCase(BA.cul) + "_logcatdata";
            final HashMap<String, Integer> levels = new HashMap<String, Integer>();
            int anyTag = Log.VERBOSE;
            boolean raw = false;
            for (int i = 0; args != null && i < args.length; i++) {
                String a = args[i];
                if (a.equals("-v") && i + 1 < args.length) {
                    raw = args[++i].equals("raw");
                } else if (!a.startsWith("-") && a.indexOf(':') > 0) {
                    String tag = a.substring(0, a.lastIndexOf(':'));
                    int level = level(a.substring(a.lastIndexOf(':') + 1));
                    if (tag.equals("*"))
                        anyTag = level;
                    else
                        levels.put(tag, level);
                }
            }
            final int defaultLevel = anyTag;
            final boolean rawFormat = raw;
            final LogCat self = this;
            final StringBuilder pending = new StringBuilder();
            listener = new BA.LogListener() {
                private boolean delivering;

                public void onLog(String tag, String message) {
                    onLog(Log.INFO, tag, message);
                }

                @Override
                public void onLog(int priority, String tag, String message) {
                    // lines written while the data event runs on the main thread are not read back
                    if (delivering && android.os.Looper.myLooper() == android.os.Looper.getMainLooper())
                        return;
                    Integer min = levels.get(tag);
                    if (priority < (min != null ? min : defaultLevel))
                        return;
                    String line = rawFormat ? message : letter(priority) + "/" + tag + ": " + message;
                    synchronized (pending) {
                        boolean first = pending.length() == 0;
                        pending.append(line).append('\n');
                        if (!first)
                            return;
                    }
                    BA.handler.post(new Runnable() {
                        public void run() {
                            byte[] data;
                            synchronized (pending) {
                                data = pending.toString().getBytes(Charset.forName("UTF-8"));
                                pending.setLength(0);
                            }
                            if (listener == null || data.length == 0)
                                return;
                            delivering = true;
                            try {
                                ba.raiseEvent2(self, true, event, false, data, data.length);
                            } finally {
                                delivering = false;
                            }
                        }
                    });
                }
            };
            BA.logListeners.add(listener);
        }

        public void LogCatStop() {
            if (listener != null)
                BA.logListeners.remove(listener);
            listener = null;
        }

        private static final String LETTERS = "VDIWEF";

        private static int level(String s) {
            if (s.length() == 0)
                return Log.VERBOSE;
            char c = Character.toUpperCase(s.charAt(0));
            if (c == 'S')
                return Integer.MAX_VALUE;
            int i = LETTERS.indexOf(c);
            return i < 0 ? Log.VERBOSE : Log.VERBOSE + i;
        }

        private static char letter(int priority) {
            int i = priority - Log.VERBOSE;
            return i >= 0 && i < LETTERS.length() ? LETTERS.charAt(i) : 'F';
        }
    }
}
