// Replacement for the Basic tool's runtime (outside code): service support. StarterHelper makes
// every activity and service wait until the starter service has been created; init() hands
// uncaught errors to the starter's Application_Error first.
package anywheresoftware.b4a.objects;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
    private final Service service;

    public ServiceHelper(Service service) {
        this.service = service;
    }

    private static boolean errorHandlerSet;

    /** Uncaught errors go to the starter's Application_Error; when it returns True the default handler runs. */
    public static void init() {
        if (errorHandlerSet)
            return;
        errorHandlerSet = true;
        final Thread.UncaughtExceptionHandler original = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            public void uncaughtException(Thread t, Throwable e) {
                boolean passOn = true;
                try {
                    Class<?> starter = Class.forName(BA.packageName + ".starter");
                    BA sba = (BA) starter.getField("processBA").get(null);
                    if (sba != null && sba.subExists("application_error")) {
                        B4AException ex = new B4AException();
                        ex.setObject(e instanceof Exception ? (Exception) e : new RuntimeException(e));
                        java.io.StringWriter sw = new java.io.StringWriter();
                        e.printStackTrace(new java.io.PrintWriter(sw));
                        Object r = sba.raiseEvent2(null, true, "application_error", false, ex, sw.toString());
                        passOn = !(r instanceof Boolean) || (Boolean) r;
                    }
                } catch (Throwable inner) {
                    BA.LogError("Application_Error failed: " + inner);
                }
                if (passOn && original != null)
                    original.uncaughtException(t, e);
            }
        });
    }

    public static class StarterHelper {
        private static boolean starterCreated;
        private static final ArrayList<Runnable> waitForLayout = new ArrayList<Runnable>();

        /** True when the starter runs; otherwise it is started and the layout wait runs once it is created. */
        public static boolean startFromActivity(Context activity, BA ba, Runnable waitForLayoutRunnable, boolean isService) {
            if (starterCreated)
                return true;
            waitForLayout.add(waitForLayoutRunnable);
            try {
                activity.startService(new Intent(activity, Class.forName(BA.packageName + ".starter")));
            } catch (ClassNotFoundException e) {
                starterCreated = true;
                return true;
            }
            return false;
        }

        /** Runs the start now if the starter is up; false asks the caller to queue it. */
        public static boolean onStartCommand(BA ba, Runnable handleStart) {
            if (!starterCreated && !(ba.className.equals(BA.packageName + ".starter")))
                return false;
            handleStart.run();
            return true;
        }

        public static void addWaitForLayout(Runnable r) {
            waitForLayout.add(r);
        }

        public static void removeWaitForLayout() {
        }

        /** Called when the starter has been created: runs what waited for it. */
        public static void runWaitForLayouts() {
            starterCreated = true;
            ArrayList<Runnable> l = new ArrayList<Runnable>(waitForLayout);
            waitForLayout.clear();
            for (Runnable r : l)
                BA.handler.post(r);
        }

        public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper sh, BA ba) {
            IntentWrapper iw = new IntentWrapper();
            if (intent != null && intent.hasExtra("b4a_internal_intent"))
                iw.setObject((Intent) intent.getParcelableExtra("b4a_internal_intent"));
            else
                iw.setObject(intent == null ? new Intent() : intent);
            return iw;
        }

        public static void startServiceFromReceiver(Context context, Intent intent, boolean foreground, Class<?> baClass) {
            context.startService(intent);
        }
    }
}
