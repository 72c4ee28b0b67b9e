package it.selmenia.tagapplauncher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.nfc.NfcAdapter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Android's part and no more, for the run and the tests: starts the app's activities and services
 * that the app asks for, runs the main looper (and its clock), hands uncaught errors to the thread's
 * handler as the OS does, and saves a PNG of each screen shown under target/screens/.
 */
public class Host {
    public final Application app = RuntimeEnvironment.getApplication();
    private final ShadowApplication shadowApp = shadowOf(app);
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    /** Intents for other apps (browser, mail, settings...), in the order the app sent them. */
    public final List<Intent> external = new ArrayList<>();
    /** The screens shown, by activity name, in the order they first came up. */
    public final List<String> shown = new ArrayList<>();
    /** Errors that reached the uncaught-exception handler (the process died after each). */
    public final List<Throwable> crashes = new ArrayList<>();

    public Host() {
        resetProcess();
        shadowOf(app.getPackageManager()).setSystemFeature(android.content.pm.PackageManager.FEATURE_NFC, true);
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true);
        // the device knows this app's own icon, as its manifest names it
        shadowOf(app.getPackageManager()).setApplicationIcon(app.getPackageName(),
                app.getResources().getDrawable(app.getApplicationInfo().icon, null));
        // the device's player knows the app's sounds (played from their copies in the cache)
        try {
            for (String f : app.getAssets().list(""))
                if (f.endsWith(".mp3"))
                    ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(new File(app.getCacheDir(), "player_" + f).getPath()),
                            new ShadowMediaPlayer.MediaInfo(200, 0));
        } catch (java.io.IOException e) {
            throw new RuntimeException(e);
        }
    }

    /** The launcher start. */
    public static Host launch() {
        return launch(launcher());
    }

    /** The intent the launcher starts the app with. */
    public static Intent launcher() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        return i;
    }

    public static Host launch(Intent intent) {
        Host h = new Host();
        h.start(intent);
        return h;
    }

    public void start(Intent intent) {
        if (intent.getComponent() == null)
            intent.setClassName(app, main.class.getName());
        startActivity(intent);
        idle();
    }

    // ---- the looper ----
    public void idle() {
        for (int i = 0; i < 200; i++) {
            runLooper(null);
            if (!handle() && shadowOf(Looper.getMainLooper()).isIdle())
                break;
        }
        screenshot();
    }

    /** Moves the clock on by ms, in small steps, starting what the app asks for on the way. */
    public void advance(long ms) {
        for (long t = 0; t < ms; t += 10) {
            runLooper(Duration.ofMillis(Math.min(10, ms - t)));
            handle();
        }
        idle();
    }

    private void runLooper(Duration d) {
        try {
            if (d == null)
                shadowOf(Looper.getMainLooper()).idle();
            else
                shadowOf(Looper.getMainLooper()).idleFor(d);
        } catch (RuntimeException | Error e) {
            crash(e);
        }
    }

    /** An uncaught error: the thread's handler runs (the app's Application_Error), then the process dies. */
    private void crash(Throwable e) {
        Thread.UncaughtExceptionHandler h = Thread.getDefaultUncaughtExceptionHandler();
        if (h == null)
            throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
        Throwable cause = e;
        while (cause.getCause() != null && cause.getClass() == RuntimeException.class && cause.getMessage() != null
                && cause.getMessage().contains("Main looper"))
            cause = cause.getCause();
        crashes.add(cause);
        Thread.setDefaultUncaughtExceptionHandler(null);
        try {
            h.uncaughtException(Thread.currentThread(), cause);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(h);
        }
        killProcess();
    }

    /** The process ends: its screens and services go, its state is lost; the files stay. */
    public void killProcess() {
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack))
            if (!c.get().isDestroyed())
                c.pause().stop().destroy();
        stack.clear();
        services.clear();
        // the app's messages still queued (the runtime posts them all through BA.handler) and its log
        // readers go with it; the framework's own messages (frames, input) stay
        try {
            ((android.os.Handler) get("anywheresoftware.b4a.BA", "handler")).removeCallbacksAndMessages(null);
            ((List<?>) get("anywheresoftware.b4a.BA", "logListeners")).clear();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        resetProcess();
    }

    // ---- activities and services ----
    private boolean handle() {
        boolean progressed = false;
        Intent i;
        while ((i = shadowApp.getNextStartedService()) != null) {
            startService(i);
            progressed = true;
        }
        while ((i = shadowApp.getNextStoppedService()) != null) {
            ServiceController<? extends Service> c = services.remove(i.getComponent() == null ? "" : i.getComponent().getClassName());
            if (c != null)
                c.destroy();
            progressed = true;
        }
        while ((i = shadowApp.getNextStartedActivity()) != null) {
            startActivity(i);
            progressed = true;
        }
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                boolean wasTop = top() == c.get();
                stack.remove(c);
                c.pause().stop().destroy();
                if (wasTop && !stack.isEmpty())
                    stack.get(stack.size() - 1).restart().resume();
                progressed = true;
            }
        }
        return progressed;
    }

    @SuppressWarnings("unchecked")
    private void startActivity(Intent i) {
        Class<? extends Activity> cls = ownClass(i, Activity.class);
        ActivityController<? extends Activity> prev = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (prev != null && !prev.get().isFinishing())
            prev.pause();
        if (cls == null) {
            external.add(i);
            if (prev != null && !prev.get().isFinishing())
                prev.stop();
            return;
        }
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, i).setup();
        stack.add(c);
        if (prev != null && !prev.get().isFinishing())
            prev.stop();
    }

    private void startService(Intent i) {
        Class<? extends Service> cls = ownClass(i, Service.class);
        if (cls == null) {
            external.add(i);
            return;
        }
        ServiceController<? extends Service> c = services.get(cls.getName());
        if (c == null) {
            c = Robolectric.buildService(cls, i).create();
            services.put(cls.getName(), c);
        }
        c.withIntent(i).startCommand(0, 1);
    }

    @SuppressWarnings("unchecked")
    private <T> Class<? extends T> ownClass(Intent i, Class<T> kind) {
        if (i.getComponent() == null || !i.getComponent().getPackageName().equals(app.getPackageName()))
            return null;
        try {
            Class<?> c = Class.forName(i.getComponent().getClassName());
            return kind.isAssignableFrom(c) ? (Class<? extends T>) c : null;
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    /**
     * An intent for the screen in front, as Android hands it to a single-top activity or through NFC
     * foreground dispatch: the screen is paused, gets onNewIntent, and resumes.
     */
    public void newIntent(Intent intent) {
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        c.pause().newIntent(intent).resume();
        idle();
    }

    /** The user comes back from another app (or the home screen) to the top screen. */
    public void returnToApp() {
        if (!stack.isEmpty())
            stack.get(stack.size() - 1).restart().resume();
        idle();
    }

    /**
     * The user comes back from the other app that the top screen started for a result (the last
     * intent in external), with that app's answer: the screen restarts, gets onActivityResult, resumes.
     */
    public void returnToApp(int resultCode, Intent data) {
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        c.restart();
        shadowOf(c.get()).receiveResult(external.get(external.size() - 1), resultCode, data);
        c.resume();
        idle();
    }

    /**
     * The system's permission dialog for the top screen's last request, answered: the screen is paused
     * under it, the permissions are granted or refused, onRequestPermissionsResult comes, the screen resumes.
     */
    public void answerPermissions(boolean grant) {
        ActivityController<? extends Activity> c = stack.get(stack.size() - 1);
        org.robolectric.shadows.ShadowActivity.PermissionsRequest r = shadowOf(c.get()).getLastRequestedPermission();
        if (r == null)
            throw new AssertionError("no permission asked by " + c.get().getClass().getSimpleName());
        c.pause();
        int[] results = new int[r.requestedPermissions.length];
        for (int i = 0; i < results.length; i++) {
            if (grant)
                shadowApp.grantPermissions(r.requestedPermissions[i]);
            else
                shadowApp.denyPermissions(r.requestedPermissions[i]);
            results[i] = grant ? android.content.pm.PackageManager.PERMISSION_GRANTED : android.content.pm.PackageManager.PERMISSION_DENIED;
        }
        c.get().onRequestPermissionsResult(r.requestCode, r.requestedPermissions, results);
        c.resume();
        idle();
    }

    // ---- the device's contacts ----
    private Contacts contacts;

    /** A contact saved on the device (the contacts provider); returns its address, as a contact picker hands it back. */
    public android.net.Uri addContact(String name, Bitmap photo, String[] phones, String[] emails) {
        if (contacts == null)
            contacts = Robolectric.setupContentProvider(Contacts.class, android.provider.ContactsContract.AUTHORITY);
        return contacts.add(name, photo, phones, emails);
    }

    /** The device's contacts store: contacts with a name and a photo, and their phone and e-mail rows. */
    public static class Contacts extends android.content.ContentProvider {
        private final List<Object[]> people = new ArrayList<>();
        private final List<Object[]> data = new ArrayList<>();

        android.net.Uri add(String name, Bitmap photo, String[] phones, String[] emails) {
            long id = people.size() + 1;
            byte[] png = null;
            if (photo != null) {
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
                png = out.toByteArray();
            }
            people.add(new Object[] {id, name, png});
            for (String p : phones)
                data.add(new Object[] {id, "phones", p});
            for (String e : emails)
                data.add(new Object[] {id, "emails", e});
            return android.content.ContentUris.withAppendedId(android.provider.ContactsContract.Contacts.CONTENT_URI, id);
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            List<String> path = uri.getPathSegments();
            android.database.MatrixCursor c = new android.database.MatrixCursor(projection);
            if (path.get(0).equals("contacts")) {
                for (Object[] p : people) {
                    if (path.size() > 1 && !path.get(1).equals(String.valueOf(p[0])))
                        continue;
                    boolean photoDir = path.size() > 2 && path.get(2).equals("photo");
                    if (photoDir && p[2] == null)
                        continue;
                    Object[] row = new Object[projection.length];
                    for (int i = 0; i < row.length; i++)
                        row[i] = projection[i].equals("_id") ? p[0] : projection[i].equals("display_name") ? p[1]
                                : projection[i].equals("data15") ? p[2] : null;
                    c.addRow(row);
                }
            } else if (path.get(0).equals("data")) {
                for (Object[] d : data)
                    if (d[1].equals(path.get(path.size() - 1)) && (args == null || args[0].equals(String.valueOf(d[0])))) {
                        Object[] row = new Object[projection.length];
                        for (int i = 0; i < row.length; i++)
                            row[i] = projection[i].equals("contact_id") ? d[0] : projection[i].equals("data1") ? d[2] : null;
                        c.addRow(row);
                    }
            }
            return c;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            throw new UnsupportedOperationException();
        }
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    public boolean running(Class<? extends Service> cls) {
        return services.containsKey(cls.getName());
    }

    // ---- the user ----
    public void back() {
        Activity a = top();
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle();
    }

    public void click(View v) {
        v.performClick();
        idle();
    }

    /** A finger put down on v at (x0, y0), moved in even steps to (x1, y1) and lifted; v's own coordinates. */
    public void drag(View v, float x0, float y0, float x1, float y1, int moves) {
        long t = android.os.SystemClock.uptimeMillis();
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int i = 1; i <= moves; i++)
            v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10L * i, android.view.MotionEvent.ACTION_MOVE,
                    x0 + (x1 - x0) * i / moves, y0 + (y1 - y0) * i / moves, 0));
        v.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10L * moves + 10, android.view.MotionEvent.ACTION_UP, x1, y1, 0));
        idle();
    }

    /** The topmost shown view of the top screen whose text is exactly this one, or null. */
    public android.widget.TextView findText(CharSequence text) {
        return top() == null ? null : findText(top().getWindow().getDecorView(), text);
    }

    /** The topmost shown view under v (v included) whose text is exactly this one, or null. */
    public static android.widget.TextView findText(View v, CharSequence text) {
        if (!v.isShown())
            return null;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = g.getChildCount() - 1; i >= 0; i--) {
                android.widget.TextView found = findText(g.getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return v instanceof android.widget.TextView && text.toString().equals(String.valueOf(((android.widget.TextView) v).getText()))
                ? (android.widget.TextView) v : null;
    }

    /** Every view under root, root first, then each child's views in order. */
    public static List<View> views(View root) {
        List<View> out = new ArrayList<>();
        out.add(root);
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++)
                out.addAll(views(((android.view.ViewGroup) root).getChildAt(i)));
        return out;
    }

    /** What a finger on v taps: v, or if it takes no taps the nearest parent that does. */
    public static View tapTarget(View v) {
        while (!v.isClickable() && v.getParent() instanceof View)
            v = (View) v.getParent();
        return v;
    }

    /** Taps the topmost shown view with this text (see tapTarget). */
    public void clickText(CharSequence text) {
        View v = findText(text);
        if (v == null)
            throw new AssertionError("no view shows \"" + text + "\" on " + (top() == null ? "no screen" : top().getClass().getSimpleName()));
        click(tapTarget(v));
    }

    /**
     * Work on other threads (network, shell) posts its results to the main looper: runs the looper until
     * cond holds or timeoutMs of real time have passed; returns cond.
     */
    public boolean idleUntil(java.util.function.BooleanSupplier cond, long timeoutMs) {
        long end = System.nanoTime() + timeoutMs * 1_000_000L;
        boolean met;
        while (!(met = cond.getAsBoolean()) && System.nanoTime() < end) {
            runLooper(null);
            handle();
            java.util.concurrent.locks.LockSupport.parkNanos(1_000_000L);
        }
        idle();
        return met;
    }

    /** An app installed on the device with a launcher entry (pkg/.Main), its label and a plain icon. */
    public void installApp(String pkg, String label) throws Exception {
        android.content.pm.PackageInfo pi = new android.content.pm.PackageInfo();
        pi.packageName = pkg;
        pi.applicationInfo = new android.content.pm.ApplicationInfo();
        pi.applicationInfo.packageName = pkg;
        pi.applicationInfo.nonLocalizedLabel = label;
        org.robolectric.shadows.ShadowPackageManager pm = shadowOf(app.getPackageManager());
        pm.installPackage(pi);
        pm.setApplicationIcon(pkg, new android.graphics.drawable.ColorDrawable(0xFF3366CC));
        android.content.ComponentName c = new android.content.ComponentName(pkg, pkg + ".Main");
        pm.addActivityIfNotPresent(c);
        android.content.IntentFilter f = new android.content.IntentFilter(Intent.ACTION_MAIN);
        f.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addIntentFilterForActivity(c, f);
    }

    /** The installed app's activity (pkg/.Main, see installApp) also takes the intents of this filter (e.g. a browser's web links). */
    public void addIntentFilter(String pkg, android.content.IntentFilter f) throws Exception {
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(new android.content.ComponentName(pkg, pkg + ".Main"), f);
    }

    /** On: an intent for another app fails (ActivityNotFoundException) unless an installed app handles it, as on a device. */
    public void checkOtherApps(boolean on) {
        shadowApp.checkActivities(on);
    }

    // ---- the network ----
    /** Where the app's HTTP client connected (scheme://host:port/) while proxyTo was on, in order. */
    public static final List<String> requested = new java.util.concurrent.CopyOnWriteArrayList<>();
    private static java.net.ProxySelector directNetwork;

    /**
     * The device's network goes through an HTTP proxy on this machine (127.0.0.1:port), as one set in
     * its network settings, so no request leaves the machine; the addresses asked for go to requested. Call it
     * before the app starts (its HTTP client reads the setting once); a port below 0 restores the direct
     * network.
     */
    public static void proxyTo(int port) {
        if (directNetwork == null)
            directNetwork = java.net.ProxySelector.getDefault();
        requested.clear();
        if (port < 0) {
            java.net.ProxySelector.setDefault(directNetwork);
            return;
        }
        final java.net.Proxy proxy = new java.net.Proxy(java.net.Proxy.Type.HTTP, new java.net.InetSocketAddress("127.0.0.1", port));
        java.net.ProxySelector.setDefault(new java.net.ProxySelector() {
            @Override
            public List<java.net.Proxy> select(java.net.URI uri) {
                requested.add(uri.toString());
                return java.util.Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(java.net.URI uri, java.net.SocketAddress sa, java.io.IOException e) {
            }
        });
    }

    /** A web server on this machine (127.0.0.1, a free port) that answers every request with handler; the device's network goes through it (proxyTo). */
    public static com.sun.net.httpserver.HttpServer serve(com.sun.net.httpserver.HttpHandler handler) throws java.io.IOException {
        com.sun.net.httpserver.HttpServer server = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", handler);
        server.start();
        proxyTo(server.getAddress().getPort());
        return server;
    }

    /** Answers a request with that status and body (an empty one is sent as none). */
    public static void reply(com.sun.net.httpserver.HttpExchange ex, int status, byte[] body) throws java.io.IOException {
        ex.sendResponseHeaders(status, body.length > 0 ? body.length : -1);
        ex.getResponseBody().write(body);
        ex.close();
    }

    /** Stops serving: the app's requests still on their way (given its host) end first, up to 10 s; then the network is direct again. */
    public static void stopServing(com.sun.net.httpserver.HttpServer server, Host host) {
        if (host != null && httputils2service._hc != null)
            host.idleUntil(() -> httputils2service._hc.getObject().dispatcher().runningCallsCount() == 0, 10000);
        proxyTo(-1);
        server.stop(0);
    }

    // ---- toasts ----
    /**
     * Toast.makeText as Android runs it for an app built for API 29 or lower: the text toast carries its
     * own view (getView), which such apps restyle; the test framework's own toast has none.
     * Listed in robolectric.properties (shadows=).
     */
    @org.robolectric.annotation.Implements(android.widget.Toast.class)
    public static class TextToast extends org.robolectric.shadows.ShadowToast {
        @org.robolectric.annotation.Implementation
        protected static android.widget.Toast makeText(android.content.Context context, CharSequence text, int duration) {
            android.widget.Toast t = org.robolectric.shadows.ShadowToast.makeText(context, text, duration);
            if (context.getApplicationInfo().targetSdkVersion < android.os.Build.VERSION_CODES.R) {
                android.widget.TextView v = new android.widget.TextView(context);
                v.setText(text);
                t.setView(v);
            }
            return t;
        }
    }

    // ---- screens ----
    public void screenshot() {
        Activity a = top();
        if (a == null || a.getWindow() == null)
            return;
        if (!shown.contains(a.getClass().getSimpleName()))
            shown.add(a.getClass().getSimpleName());
        View decor = a.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0)
            return;
        try {
            Bitmap b = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
            decor.draw(new Canvas(b));
            File dir = new File("target/screens");
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, a.getClass().getSimpleName() + ".png"))) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    // ---- a new process ----
    /** Static state of the app's classes and of the runtime goes back to its start values. */
    static void resetProcess() {
        try {
            File mainClass = new File(Host.class.getClassLoader().getResource("it/selmenia/tagapplauncher/main.class").toURI());
            File root = mainClass.getParentFile().getParentFile().getParentFile().getParentFile();
            resetClasses(root, new File(root, "it/selmenia"));
            set("anywheresoftware.b4a.objects.ServiceHelper$StarterHelper", "starterCreated", false);
            ((List<?>) get("anywheresoftware.b4a.objects.ServiceHelper$StarterHelper", "waitForLayout")).clear();
            ((Map<?, ?>) get("anywheresoftware.b4a.BA", "pendingCalls")).clear();
            ((List<?>) get("anywheresoftware.b4a.objects.RuntimePermissions", "pending")).clear();
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    private static void resetClasses(File root, File dir) throws Exception {
        File[] files = dir.listFiles();
        if (files == null)
            return;
        for (File f : files) {
            if (f.isDirectory()) {
                resetClasses(root, f);
                continue;
            }
            if (!f.getName().endsWith(".class"))
                continue;
            String name = root.toPath().relativize(f.toPath()).toString().replace(File.separatorChar, '.');
            Class<?> c = Class.forName(name.substring(0, name.length() - 6), false, Host.class.getClassLoader());
            if (c == Host.class || c.getName().endsWith("Test"))
                continue;
            for (Field fd : c.getDeclaredFields()) {
                int m = fd.getModifiers();
                if (!Modifier.isStatic(m) || Modifier.isFinal(m) || fd.isSynthetic())
                    continue;
                fd.setAccessible(true);
                Class<?> t = fd.getType();
                // a code module's instance of itself is made by its class, not by the process: it stays
                Object held = fd.get(null);
                if (held != null && held.getClass() == c && !android.content.Context.class.isAssignableFrom(c))
                    continue;
                if (fd.getName().equals("isFirst"))
                    fd.set(null, true);
                else if (t == boolean.class)
                    fd.set(null, false);
                else if (t.isPrimitive())
                    fd.set(null, t == char.class ? (Object) (char) 0 : t == long.class ? (Object) 0L : t == float.class ? (Object) 0f
                            : t == double.class ? (Object) 0d : t == short.class ? (Object) (short) 0 : t == byte.class ? (Object) (byte) 0 : (Object) 0);
                else
                    fd.set(null, null);
            }
        }
    }

    private static Field field(String cls, String name) throws Exception {
        Field f = Class.forName(cls).getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    private static void set(String cls, String name, Object value) throws Exception {
        field(cls, name).set(null, value);
    }

    private static Object get(String cls, String name) throws Exception {
        return field(cls, name).get(null);
    }
}
