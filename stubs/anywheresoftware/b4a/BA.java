// Replacement for the Basic tool's runtime class BA (outside code, no registry serves it): written
// from the generated callers. One BA stands for a module (activity, service, code module) or for a
// class instance; it holds the module's subs by lower-case name and raises events to them.
package anywheresoftware.b4a;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
    public static Context applicationContext;
    public static String packageName;
    public static Handler handler = new Handler(Looper.getMainLooper());
    public static final Locale cul = Locale.US;
    public static final ThreadLocal<Object> senderHolder = new ThreadLocal<Object>();

    public final Context context;
    public final Activity activity;
    public final BALayout vg;
    public BA processBA;
    public android.app.Service service;
    public HashMap<String, Method> htSubs;
    public final SharedProcessBA sharedProcessBA;
    public final Object eventsTarget;
    public final String className;

    /** State shared by every BA of one module: the paused flag, the activity's BA and the pending waits. */
    public static class SharedProcessBA {
        public WeakReference<BA> activityBA;
        public boolean isActivityPaused = true;
        final ArrayList<WaitForEvent> waits = new ArrayList<WaitForEvent>();
        Exception lastException;
    }

    static class WaitForEvent {
        final String event;
        final Object sender;
        final ResumableSub rs;
        final BA ba;
        WaitForEvent(String event, Object sender, ResumableSub rs, BA ba) {
            this.event = event; this.sender = sender; this.rs = rs; this.ba = ba;
        }
    }

    public interface IterableList {
        Object Get(int index);
        int getSize();
    }

    public interface SubDelegator {
        Object SubNotFound = new Object();
        Object callSub(String sub, Object sender, Object[] args) throws Exception;
    }

    /** A sub that can wait (Sleep, Wait For): the generated state machine goes on from its state. */
    public abstract static class ResumableSub {
        public int state;
        public int catchState;
        public abstract void resume(BA ba, Object[] result) throws Exception;
    }

    /** BA of an activity or service module (processBA null) or of an activity (processBA given). */
    public BA(Context context, BALayout vg, BA processBA, String notUsed, String className) {
        applicationContext = context.getApplicationContext();
        packageName = notUsed;
        this.context = context;
        this.activity = context instanceof Activity ? (Activity) context : null;
        this.vg = vg;
        this.className = className;
        this.eventsTarget = null;
        this.processBA = processBA;
        if (processBA == null) {
            anywheresoftware.b4a.keywords.Common.Density = context.getResources().getDisplayMetrics().density;
            sharedProcessBA = new SharedProcessBA();
        } else {
            sharedProcessBA = processBA.sharedProcessBA;
            htSubs = processBA.htSubs;
        }
    }

    /** BA of a class instance: events go to the instance; views are made in the parent's context. */
    public BA(BA parent, Object eventsTarget, HashMap<String, Method> htSubs, String className) {
        this.context = parent.context;
        this.activity = parent.activity;
        this.vg = parent.vg;
        this.processBA = parent.processBA == null ? parent : parent.processBA;
        this.service = parent.service;
        this.eventsTarget = eventsTarget;
        this.htSubs = htSubs;
        this.className = className;
        this.sharedProcessBA = new SharedProcessBA();
        this.sharedProcessBA.activityBA = parent.activity == null ? parent.sharedProcessBA.activityBA : new WeakReference<BA>(parent);
        this.sharedProcessBA.isActivityPaused = false;
    }

    /** The module (or class) BA that owns the subs and the waits. */
    BA owner() {
        return processBA != null && eventsTarget == null ? processBA : this;
    }

    public void loadHtSubs(Class<?> cls) {
        htSubs = new HashMap<String, Method>();
        for (Method m : cls.getDeclaredMethods()) {
            String n = m.getName();
            if (n.startsWith("_") && Modifier.isPublic(m.getModifiers()))
                htSubs.put(n.substring(1).toLowerCase(cul), m);
        }
    }

    public boolean subExists(String sub) {
        return htSubs != null && htSubs.containsKey(sub.toLowerCase(cul));
    }

    public static boolean fastSubCompare(String s1, String s2) {
        return s1.equalsIgnoreCase(s2);
    }

    private static final HashMap<String, ArrayList<Runnable>> pendingCalls = new HashMap<String, ArrayList<Runnable>>();
    private static Exception lastAnyException;

    /** Queues a call for a module that is not running yet; it runs once the module is created / resumed. */
    public static void whenModuleRuns(String className, Runnable call) {
        ArrayList<Runnable> l = pendingCalls.get(className);
        if (l == null)
            pendingCalls.put(className, l = new ArrayList<Runnable>());
        l.add(call);
    }

    public void setActivityPaused(boolean value) {
        sharedProcessBA.isActivityPaused = value;
        ArrayList<Runnable> pending = value ? null : pendingCalls.remove(className);
        if (pending != null)
            for (Runnable r : pending)
                handler.post(r);
    }

    public boolean isActivityPaused() {
        return sharedProcessBA.isActivityPaused;
    }

    public BA getActivityBA() {
        if (activity != null)
            return this;
        if (sharedProcessBA.activityBA != null)
            return sharedProcessBA.activityBA.get();
        return null;
    }

    public Object raiseEvent(Object sender, String event, Object... params) {
        return raiseEvent2(sender, false, event, false, params);
    }

    public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub, Object... params) {
        event = event.toLowerCase(cul);
        BA owner = owner();
        if (owner.eventsTarget == null && !allowDuringPause && owner.sharedProcessBA.isActivityPaused
                && owner.service == null && !"globals".equals(event)) {
            log(Log.DEBUG, "B4A", "ignoring event: " + event + " (" + className + " is paused)");
            return null;
        }
        if (owner.resumeWaiting(sender, event, params))
            return null;
        Object prev = senderHolder.get();
        senderHolder.set(sender);
        try {
            Object target = owner.eventsTarget;
            if (target instanceof SubDelegator) {
                Object r = ((SubDelegator) target).callSub(event, sender, params);
                if (r != SubDelegator.SubNotFound)
                    return r;
            }
            Method m = owner.htSubs == null ? null : owner.htSubs.get(event);
            if (m == null) {
                if (throwErrorIfMissingSub)
                    throw new RuntimeException("Sub " + event + " was not found (" + className + ")");
                return null;
            }
            return m.invoke(target, params == null ? new Object[0] : params);
        } catch (InvocationTargetException e) {
            throw uncaught(e.getCause());
        } catch (Exception e) {
            throw uncaught(e);
        } finally {
            senderHolder.set(prev);
        }
    }

    public static RuntimeException asRuntime(Throwable t) {
        return uncaught(t);
    }

    static RuntimeException uncaught(Throwable t) {
        while (t instanceof InvocationTargetException && t.getCause() != null)
            t = t.getCause();
        if (t instanceof RuntimeException)
            return (RuntimeException) t;
        if (t instanceof Error)
            throw (Error) t;
        return new RuntimeException(t);
    }

    private boolean resumeWaiting(Object sender, String event, Object[] params) {
        ArrayList<WaitForEvent> waits = sharedProcessBA.waits;
        for (int i = 0; i < waits.size(); i++) {
            WaitForEvent w = waits.get(i);
            if (w.event.equals(event) && (w.sender == null || w.sender == sender || w.sender.equals(sender))) {
                waits.remove(i);
                Object prev = senderHolder.get();
                senderHolder.set(sender);
                try {
                    w.rs.resume(w.ba, params == null ? new Object[0] : params);
                } catch (Exception e) {
                    throw uncaught(e);
                } finally {
                    senderHolder.set(prev);
                }
                return true;
            }
        }
        return false;
    }

    /** Registers a Wait For: the next event of that name (from that sender) resumes rs. */
    public void waitFor(String event, ResumableSub rs, Object senderFilter) {
        ArrayList<WaitForEvent> waits = owner().sharedProcessBA.waits;
        String ev = event.toLowerCase(cul);
        for (int i = waits.size() - 1; i >= 0; i--)
            if (waits.get(i).rs == rs)
                waits.remove(i);
        if (senderFilter instanceof ObjectWrapper && ((ObjectWrapper<?>) senderFilter).getObjectOrNull() instanceof ResumableSub)
            senderFilter = ((ObjectWrapper<?>) senderFilter).getObjectOrNull();
        waits.add(new WaitForEvent(ev, senderFilter, rs, this));
        waitingOwners.add(owner());
    }

    /** Raises "complete" (sender: the resumable sub) on the BA that waits for it, if any. */
    public static void completeResumableSub(final ResumableSub rs, final Object value) {
        for (final BA owner : waitingOwners) {
            for (WaitForEvent w : owner.sharedProcessBA.waits) {
                if (w.event.equals("complete") && w.sender == rs) {
                    handler.post(new Runnable() {
                        public void run() {
                            owner.raiseEvent2(rs, true, "complete", false, value);
                        }
                    });
                    return;
                }
            }
        }
    }

    private static final java.util.Set<BA> waitingOwners = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<BA, Boolean>());

    public void raiseEventFromUI(final Object sender, final String event, final Object... params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent(sender, event, params);
            }
        });
    }

    public void raiseEventFromDifferentThread(final Object sender, final Object container, final int taskId, final String event, final boolean throwErrorIfMissingSub, final Object[] params) {
        handler.post(new Runnable() {
            public void run() {
                raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
            }
        });
    }

    /**
     * Always false in this stub, which ignores the hook name, target and arguments and never looks
     * for or runs anything, unlike the runtime's BA, which calls a matching hook method when the
     * module defines one.
     */
    public boolean runHook(String hook, Object target, Object[] args) {
        return false;
    }

    public void setLastException(Exception e) {
        owner().sharedProcessBA.lastException = e;
        lastAnyException = e;
    }

    public static Exception lastProcessException() {
        return lastAnyException;
    }

    public Exception getLastException() {
        return owner().sharedProcessBA.lastException;
    }

    // ---- activity results (RuntimePermissions, contacts picker...) ----
    public interface IOnActivityResult {
        void ResultArrived(int resultCode, Intent intent);
    }

    private static final HashMap<Integer, IOnActivityResult> onActivityResults = new HashMap<Integer, IOnActivityResult>();
    private static int lastRequestCode = 1000;

    public void startActivityForResult(IOnActivityResult callback, Intent intent) {
        BA aba = getActivityBA();
        if (aba == null || aba.activity == null)
            throw new RuntimeException("No activity to start for a result");
        int code = ++lastRequestCode;
        onActivityResults.put(code, callback);
        aba.activity.startActivityForResult(intent, code);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        IOnActivityResult r = onActivityResults.remove(requestCode);
        if (r != null)
            r.ResultArrived(resultCode, intent);
    }

    public static boolean isShellModeRuntimeCheck(BA ba) {
        return false;
    }

    /** Something that reads the app's log lines as they are written (the LogCat replacement). */
    public interface LogListener {
        void onLog(String tag, String message);

        /** The same with the line's priority (Log.VERBOSE..Log.ASSERT); by default the priority is dropped. */
        default void onLog(int priority, String tag, String message) {
            onLog(tag, message);
        }
    }

    public static final java.util.List<LogListener> logListeners = new java.util.concurrent.CopyOnWriteArrayList<LogListener>();

    /** Writes a line to the log and hands it to the log listeners. */
    public static void log(int priority, String tag, String msg) {
        Log.println(priority, tag, msg);
        for (LogListener l : logListeners)
            l.onLog(priority, tag, msg);
    }

    public static void LogInfo(String msg) {
        log(Log.INFO, "B4A", msg);
    }

    public static void Log(String msg) {
        log(Log.INFO, "B4A", msg);
    }

    public static void LogError(String msg) {
        log(Log.ERROR, "B4A", msg);
    }

    // ---- conversions as the generated code uses them ----
    public static String NumberToString(double value) {
        if (value == Math.floor(value) && !Double.isInfinite(value) && Math.abs(value) < 1e15)
            return String.valueOf((long) value);
        String s = String.valueOf(value);
        return s;
    }

    public static String NumberToString(float value) {
        return NumberToString((double) value);
    }

    public static String NumberToString(int value) {
        return String.valueOf(value);
    }

    public static String NumberToString(long value) {
        return String.valueOf(value);
    }

    public static String NumberToString(Number value) {
        return NumberToString(value.doubleValue());
    }

    public static String ObjectToString(Object o) {
        if (o == null)
            return "null";
        if (o instanceof Double || o instanceof Float)
            return NumberToString(((Number) o).doubleValue());
        return String.valueOf(o);
    }

    public static CharSequence ObjectToCharSequence(Object o) {
        if (o instanceof CharSequence)
            return (CharSequence) o;
        if (o instanceof ObjectWrapper) {
            Object inner = ((ObjectWrapper<?>) o).getObjectOrNull();
            if (inner instanceof CharSequence)
                return (CharSequence) inner;
        }
        return ObjectToString(o);
    }

    public static double ObjectToNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).doubleValue();
        if (o instanceof Boolean)
            throw new NumberFormatException("Boolean is not a number");
        if (o instanceof Character)
            return (Character) o;
        return Double.parseDouble(String.valueOf(o).trim());
    }

    public static long ObjectToLongNumber(Object o) {
        if (o instanceof Number)
            return ((Number) o).longValue();
        return (long) ObjectToNumber(o);
    }

    public static boolean ObjectToBoolean(Object o) {
        if (o instanceof Boolean)
            return (Boolean) o;
        return parseBoolean(String.valueOf(o));
    }

    public static boolean parseBoolean(String s) {
        if ("true".equalsIgnoreCase(s))
            return true;
        if ("false".equalsIgnoreCase(s))
            return false;
        throw new RuntimeException("Cannot parse: " + s + " as boolean");
    }

    /** Text of a user type: "[Field=value, ...]" over its public fields. */
    public static String TypeToString(Object o, boolean isClass) {
        StringBuilder sb = new StringBuilder("[");
        boolean first = true;
        for (java.lang.reflect.Field f : o.getClass().getFields()) {
            if (Modifier.isStatic(f.getModifiers()))
                continue;
            if (!first)
                sb.append(", ");
            first = false;
            try {
                sb.append(f.getName()).append("=").append(ObjectToString(f.get(o)));
            } catch (IllegalAccessException e) {
                sb.append(f.getName());
            }
        }
        return sb.append("]").toString();
    }

    /** Index of the first option equal to value, or -1 (Select Case). */
    public static int switchObjectToInt(Object value, Object... options) {
        if (value instanceof Number) {
            double d = ((Number) value).doubleValue();
            for (int i = 0; i < options.length; i++)
                if (options[i] instanceof Number && ((Number) options[i]).doubleValue() == d)
                    return i;
            return -1;
        }
        for (int i = 0; i < options.length; i++)
            if (value == null ? options[i] == null : value.equals(options[i]))
                return i;
        return -1;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static <T extends Enum<T>> T getEnumFromString(Class<T> cls, String value) {
        return Enum.valueOf(cls, value);
    }
}
