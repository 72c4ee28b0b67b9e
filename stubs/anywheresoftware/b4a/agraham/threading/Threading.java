// Replacement for the Threading library (outside code): runs a sub of an object (a class instance,
// or a module class for its static subs) on a new thread and, when it returns, raises
// <event>_Ended(endedOK As Boolean, error As String) on the main thread.
package anywheresoftware.b4a.agraham.threading;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;

import anywheresoftware.b4a.BA;

public class Threading {
    private BA ba;
    private String eventName;
    private volatile Thread thread;

    public void Initialise(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    /** Starts sub (case-insensitive, with args) of target on a new thread; false if one is still running. */
    public boolean Start(final Object target, String sub, Object[] args) {
        if (ba == null)
            throw new RuntimeException("Threading is not initialised.");
        if (thread != null && thread.isAlive())
            return false;
        final Object[] a = args == null ? new Object[0] : args;
        final Class<?> cls = target instanceof Class ? (Class<?>) target : target.getClass();
        final Method m = findSub(cls, sub, a.length);
        final Object self = Modifier.isStatic(m.getModifiers()) ? null : target;
        thread = new Thread(new Runnable() {
            public void run() {
                boolean ok = true;
                String error = "";
                try {
                    m.invoke(self, a);
                } catch (InvocationTargetException e) {
                    ok = false;
                    error = String.valueOf(e.getCause());
                } catch (Throwable t) {
                    ok = false;
                    error = String.valueOf(t);
                }
                ba.raiseEventFromDifferentThread(Threading.this, null, 0, eventName + "_ended", false,
                        new Object[] {ok, error});
            }
        }, "Threading-" + sub);
        thread.start();
        return true;
    }

    private static Method findSub(Class<?> cls, String sub, int argCount) {
        String name = "_" + sub;
        for (Method m : cls.getMethods())
            if (m.getName().equalsIgnoreCase(name) && m.getParameterTypes().length == argCount)
                return m;
        throw new RuntimeException("Sub " + sub + " was not found in " + cls.getName());
    }
}
