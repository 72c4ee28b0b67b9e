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
    }

    /** The launcher start. */
    public static Host launch() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.addCategory(Intent.CATEGORY_LAUNCHER);
        return launch(i);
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
        shadowOf(Looper.getMainLooper()).reset();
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

    /** The user comes back from another app (or the home screen) to the top screen. */
    public void returnToApp() {
        if (!stack.isEmpty())
            stack.get(stack.size() - 1).restart().resume();
        idle();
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
