// Replacement for the Reflection library (outside code): calls methods and reads fields of the
// object in Target (or static methods of a named class) by reflection, with the parameter types
// given by name ("java.lang.String", "java.lang.int" for the primitive int...). Arguments given as
// strings are converted to the primitive or boxed type named for them.
package anywheresoftware.b4a.agraham.reflection;

import android.content.Context;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class Reflection {
    /** The object the instance calls work on. */
    public Object Target;

    public Context GetContext(BA ba) {
        return ba.context;
    }

    public Object RunMethod(String method) throws Exception {
        return RunMethod4(method, null, null);
    }

    public Object RunMethod2(String method, String arg, String type) throws Exception {
        return RunMethod4(method, new Object[] {arg}, new String[] {type});
    }

    public Object RunMethod3(String method, String arg1, String type1, String arg2, String type2) throws Exception {
        return RunMethod4(method, new Object[] {arg1, arg2}, new String[] {type1, type2});
    }

    public Object RunMethod4(String method, Object[] args, String[] types) throws Exception {
        if (Target == null)
            throw new RuntimeException("Reflection Target is null.");
        return invoke(Target.getClass(), Target, method, args, types);
    }

    public Object RunStaticMethod(String className, String method, Object[] args, String[] types) throws Exception {
        return invoke(Class.forName(className, true, Reflection.class.getClassLoader()), null, method, args, types);
    }

    /** The value of a field of Target (public or not, declared in its class or a superclass). */
    public Object GetField(String field) throws Exception {
        if (Target == null)
            throw new RuntimeException("Reflection Target is null.");
        for (Class<?> c = Target.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(field);
                f.setAccessible(true);
                return f.get(Target);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(field);
    }

    private static Object invoke(Class<?> cls, Object target, String name, Object[] args, String[] types) throws Exception {
        Object[] a = args == null ? new Object[0] : args;
        Class<?>[] params = new Class<?>[a.length];
        for (int i = 0; i < a.length; i++)
            params[i] = types != null ? typeFor(types[i]) : a[i] == null ? Object.class : a[i].getClass();
        Method m = findMethod(cls, name, params);
        Object[] values = new Object[a.length];
        for (int i = 0; i < a.length; i++)
            values[i] = convert(a[i], params[i]);
        try {
            return m.invoke(target, values);
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception)
                throw (Exception) t;
            throw BA.asRuntime(t);
        }
    }

    /** The public method with exactly these parameters, else a declared one up the class chain. */
    private static Method findMethod(Class<?> cls, String name, Class<?>[] params) throws NoSuchMethodException {
        try {
            Method m = cls.getMethod(name, params);
            if (!java.lang.reflect.Modifier.isPublic(m.getDeclaringClass().getModifiers()))
                m.setAccessible(true);
            return m;
        } catch (NoSuchMethodException e) {
            for (Class<?> c = cls; c != null; c = c.getSuperclass()) {
                try {
                    Method m = c.getDeclaredMethod(name, params);
                    m.setAccessible(true);
                    return m;
                } catch (NoSuchMethodException e2) {
                    // look in the superclass
                }
            }
            throw e;
        }
    }

    private static Class<?> typeFor(String name) throws ClassNotFoundException {
        String n = name.startsWith("java.lang.") && Character.isLowerCase(name.charAt(10)) ? name.substring(10) : name;
        switch (n) {
            case "int": return int.class;
            case "long": return long.class;
            case "short": return short.class;
            case "byte": return byte.class;
            case "float": return float.class;
            case "double": return double.class;
            case "boolean": return boolean.class;
            case "char": return char.class;
            default: return Class.forName(n, true, Reflection.class.getClassLoader());
        }
    }

    /** Strings (and other numbers) become the primitive / boxed type named for the parameter. */
    private static Object convert(Object value, Class<?> type) {
        if (value == null || type.isInstance(value))
            return value;
        String s = value instanceof String ? ((String) value).trim() : null;
        Number n = value instanceof Number ? (Number) value : null;
        if (type == int.class || type == Integer.class)
            return n != null ? n.intValue() : (int) Double.parseDouble(s);
        if (type == long.class || type == Long.class)
            return n != null ? n.longValue() : (long) Double.parseDouble(s);
        if (type == short.class || type == Short.class)
            return n != null ? n.shortValue() : (short) Double.parseDouble(s);
        if (type == byte.class || type == Byte.class)
            return n != null ? n.byteValue() : (byte) Double.parseDouble(s);
        if (type == float.class || type == Float.class)
            return n != null ? n.floatValue() : Float.parseFloat(s);
        if (type == double.class || type == Double.class)
            return n != null ? n.doubleValue() : Double.parseDouble(s);
        if (type == boolean.class || type == Boolean.class)
            return value instanceof Boolean ? value : BA.parseBoolean(String.valueOf(value));
        if (type == char.class || type == Character.class)
            return String.valueOf(value).charAt(0);
        if (type == String.class)
            return String.valueOf(value);
        return value;
    }
}
