// Replacement for the JavaObject library (outside code): holds any object (or a class, for static
// calls) and calls its methods and constructors by reflection. The method is picked by name and by
// the runtime types of the arguments (boxed / primitive, null, wrappers, strings for enums), also
// among the inherited methods.
package anywheresoftware.b4j.object;

import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.HashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

/**
 * Unlike the JavaObject library, this stub offers only the initializers and method calls: it has
 * no field access (GetField, GetFieldJO, SetField) and no event proxies (CreateEvent,
 * CreateEventFromUI).
 */
public class JavaObject extends AbsObjectWrapper<Object> {

    /** Holds the class itself: RunMethod then calls its static methods. */
    public JavaObject InitializeStatic(String className) {
        setObject(classFor(className));
        return this;
    }

    /** Holds the context of the BA: its activity when it has one, else its service or context. */
    public void InitializeContext(BA ba) {
        BA activityBA = ba.getActivityBA();
        if (activityBA != null && activityBA.activity != null)
            setObject(activityBA.activity);
        else if (ba.service != null)
            setObject(ba.service);
        else
            setObject(ba.context);
    }

    /** Holds a new instance made by the constructor that fits the arguments. */
    public void InitializeNewInstance(String className, Object[] args) {
        Class<?> cls = classFor(className);
        Object[] a = args == null ? new Object[0] : args;
        Constructor<?> best = null;
        int bestScore = -1;
        for (Constructor<?> c : cls.getConstructors()) {
            int s = score(c.getParameterTypes(), a);
            if (s > bestScore) {
                bestScore = s;
                best = c;
            }
        }
        if (best == null)
            throw new RuntimeException("Constructor not matched: " + className + " with " + a.length + " argument(s)");
        try {
            setObject(best.newInstance(convert(best.getParameterTypes(), a)));
        } catch (InvocationTargetException e) {
            throw BA.asRuntime(e.getCause());
        } catch (Exception e) {
            throw BA.asRuntime(e);
        }
    }

    /** Holds a new array of the given element class filled with the values. */
    public void InitializeArray(String className, Object[] values) {
        Class<?> cls = classFor(className);
        Object[] v = values == null ? new Object[0] : values;
        Object array = Array.newInstance(cls, v.length);
        for (int i = 0; i < v.length; i++) {
            Object item = v[i];
            if (score(cls, item) < 0)
                throw new RuntimeException("Array item " + i + " does not fit " + className);
            Array.set(array, i, convert(cls, item));
        }
        setObject(array);
    }

    /** Calls the method on the object (static methods when a class is held) and returns its result. */
    public Object RunMethod(String name, Object[] args) {
        Object target = getObject();
        Object[] a = args == null ? new Object[0] : args;
        Method m = null;
        boolean onClass = false;
        if (target instanceof Class) {
            m = findMethod((Class<?>) target, name, a, true);
            onClass = m == null;
        }
        if (m == null)
            m = findMethod(target.getClass(), name, a, false);
        if (m == null)
            throw new RuntimeException("Method: " + name + " not matched (" + describe(target) + ", " + a.length + " argument(s))");
        try {
            Object self = Modifier.isStatic(m.getModifiers()) ? null : (target instanceof Class && !onClass ? null : target);
            return m.invoke(self, convert(m.getParameterTypes(), a));
        } catch (InvocationTargetException e) {
            throw BA.asRuntime(e.getCause());
        } catch (Exception e) {
            throw BA.asRuntime(e);
        }
    }

    /** RunMethod with the result held by a new JavaObject. */
    public JavaObject RunMethodJO(String name, Object[] args) {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    private static String describe(Object target) {
        return target instanceof Class ? ((Class<?>) target).getName() : target.getClass().getName();
    }

    private static final HashMap<String, Class<?>> PRIMITIVES = new HashMap<String, Class<?>>();

    static {
        for (Class<?> c : new Class<?>[] {int.class, long.class, short.class, byte.class, float.class,
                double.class, boolean.class, char.class})
            PRIMITIVES.put(c.getName(), c);
    }

    static Class<?> classFor(String className) {
        Class<?> p = PRIMITIVES.get(className);
        if (p != null)
            return p;
        String name = className;
        while (true) {
            try {
                return Class.forName(name, true, JavaObject.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                try {
                    return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
                } catch (ClassNotFoundException e2) {
                    // a nested class written with a dot: try the last dot as '$'
                    int dot = name.lastIndexOf('.');
                    if (dot < 0)
                        throw new RuntimeException("Class not found: " + className);
                    name = name.substring(0, dot) + "$" + name.substring(dot + 1);
                }
            }
        }
    }

    /** The public method of that name that fits the arguments best, or null. */
    private static Method findMethod(Class<?> cls, String name, Object[] args, boolean staticOnly) {
        Method best = null;
        int bestScore = -1;
        for (Method m : cls.getMethods()) {
            if (!m.getName().equals(name) || (staticOnly && !Modifier.isStatic(m.getModifiers())))
                continue;
            int s = score(m.getParameterTypes(), args);
            if (s > bestScore) {
                bestScore = s;
                best = m;
            }
        }
        return best == null ? null : accessible(best);
    }

    /** A public method declared in a non-public class is called through a public class or interface that declares it. */
    private static Method accessible(Method m) {
        if (Modifier.isPublic(m.getDeclaringClass().getModifiers()))
            return m;
        Method found = publicDeclaration(m.getDeclaringClass(), m);
        if (found != null)
            return found;
        try {
            m.setAccessible(true);
        } catch (RuntimeException e) {
            // left as it is; invoke reports the problem
        }
        return m;
    }

    private static Method publicDeclaration(Class<?> cls, Method m) {
        if (cls == null)
            return null;
        if (Modifier.isPublic(cls.getModifiers())) {
            try {
                return cls.getMethod(m.getName(), m.getParameterTypes());
            } catch (NoSuchMethodException e) {
                // not here
            }
        }
        for (Class<?> i : cls.getInterfaces()) {
            Method found = publicDeclaration(i, m);
            if (found != null)
                return found;
        }
        return publicDeclaration(cls.getSuperclass(), m);
    }

    /** How well the arguments fit the parameters: -1 when they do not, higher when closer. */
    static int score(Class<?>[] params, Object[] args) {
        if (params.length != args.length)
            return -1;
        int total = 0;
        for (int i = 0; i < params.length; i++) {
            int s = score(params[i], args[i]);
            if (s < 0)
                return -1;
            total += s;
        }
        return total;
    }

    private static final Class<?>[][] BOXES = {
            {int.class, Integer.class}, {long.class, Long.class}, {short.class, Short.class},
            {byte.class, Byte.class}, {float.class, Float.class}, {double.class, Double.class},
            {boolean.class, Boolean.class}, {char.class, Character.class}};

    private static Class<?> boxOf(Class<?> primitive) {
        for (Class<?>[] b : BOXES)
            if (b[0] == primitive)
                return b[1];
        return primitive;
    }

    private static boolean isNumberType(Class<?> c) {
        return c == int.class || c == long.class || c == short.class || c == byte.class || c == float.class
                || c == double.class || Number.class.isAssignableFrom(c) && c.getName().startsWith("java.lang.");
    }

    private static int score(Class<?> param, Object arg) {
        if (arg == null)
            return param.isPrimitive() ? -1 : 2;
        if (arg instanceof JavaObject)
            return score(param, ((JavaObject) arg).getObjectOrNull());
        Class<?> boxed = param.isPrimitive() ? boxOf(param) : param;
        if (boxed == arg.getClass())
            return 6;
        if (boxed.isInstance(arg))
            return 5;
        if (arg instanceof Number && isNumberType(boxed) && boxed != Number.class)
            return widens(arg.getClass(), boxed) ? 4 : 1;
        if (arg instanceof String && boxed == Character.class && ((String) arg).length() == 1)
            return 1;
        if (arg instanceof String && param.isEnum())
            return 1;
        if (arg instanceof ObjectWrapper) {
            Object inner = ((ObjectWrapper<?>) arg).getObjectOrNull();
            if (inner != null && boxed.isInstance(inner))
                return 3;
        }
        return -1;
    }

    private static final Class<?>[] NUMBER_ORDER = {Byte.class, Short.class, Integer.class, Long.class, Float.class, Double.class};

    private static boolean widens(Class<?> from, Class<?> to) {
        int f = -1, t = -1;
        for (int i = 0; i < NUMBER_ORDER.length; i++) {
            if (NUMBER_ORDER[i] == from) f = i;
            if (NUMBER_ORDER[i] == to) t = i;
        }
        return f >= 0 && t >= 0 && f <= t;
    }

    static Object[] convert(Class<?>[] params, Object[] args) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++)
            out[i] = convert(params[i], args[i]);
        return out;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static Object convert(Class<?> param, Object arg) {
        if (arg instanceof JavaObject)
            arg = ((JavaObject) arg).getObjectOrNull();
        if (arg == null)
            return null;
        Class<?> boxed = param.isPrimitive() ? boxOf(param) : param;
        if (boxed.isInstance(arg))
            return arg;
        if (arg instanceof Number) {
            Number n = (Number) arg;
            if (boxed == Integer.class) return n.intValue();
            if (boxed == Long.class) return n.longValue();
            if (boxed == Double.class) return n.doubleValue();
            if (boxed == Float.class) return n.floatValue();
            if (boxed == Short.class) return n.shortValue();
            if (boxed == Byte.class) return n.byteValue();
        }
        if (arg instanceof String && boxed == Character.class)
            return ((String) arg).charAt(0);
        if (arg instanceof String && param.isEnum())
            return Enum.valueOf((Class<Enum>) param, (String) arg);
        if (arg instanceof ObjectWrapper)
            return ((ObjectWrapper<?>) arg).getObjectOrNull();
        return arg;
    }
}
