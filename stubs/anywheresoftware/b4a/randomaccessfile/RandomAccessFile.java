// Replacement for the Basic tool's RandomAccessFile library (outside code): a file opened for
// random access that stores whole objects (lists, maps, arrays, strings, numbers, booleans, user
// types, bitmaps...) at a position. The object format is this project's own (see Serializer).
package anywheresoftware.b4a.randomaccessfile;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.InflaterInputStream;

import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Unlike the library's RandomAccessFile, which also reads and writes single values and byte ranges
 * (ReadInt, WriteInt, ReadBytes, WriteBytes and the like), reports Size, offers Flush and other
 * Initialize variants, and stores encrypted and B4X objects, this stub keeps only Initialize,
 * whole-object WriteObject and ReadObject, CurrentPosition and Close.
 */
public class RandomAccessFile {
    private java.io.RandomAccessFile file;
    /** Where the next read or write starts when the caller passes it back; moved past each object. */
    public long CurrentPosition;

    /** Opens dir/fileName, read only or for reading and writing (created if missing). */
    public void Initialize(String dir, String fileName, boolean readOnly) throws IOException {
        file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
        CurrentPosition = 0;
    }

    private java.io.RandomAccessFile file() {
        if (file == null)
            throw new RuntimeException("RandomAccessFile is not initialized.");
        return file;
    }

    /** Writes the object at position (optionally deflated); CurrentPosition moves past it. */
    public void WriteObject(Object value, boolean compress, long position) throws IOException {
        byte[] data = Serializer.toBytes(value, compress);
        java.io.RandomAccessFile f = file();
        f.seek(position);
        f.writeInt(data.length);
        f.write(data);
        CurrentPosition = position + 4 + data.length;
    }

    /** Reads back an object written by WriteObject at position; CurrentPosition moves past it. */
    public Object ReadObject(long position) throws IOException {
        java.io.RandomAccessFile f = file();
        f.seek(position);
        int length = f.readInt();
        if (length < 0 || length > f.length() - position - 4)
            throw new IOException("No object stored at position " + position);
        byte[] data = new byte[length];
        f.readFully(data);
        CurrentPosition = position + 4 + length;
        return Serializer.fromBytes(data);
    }

    public void Close() throws IOException {
        if (file != null)
            file.close();
        file = null;
    }

    /**
     * Turns objects into bytes and back, keeping their types: null, String, the boxed numbers
     * (Integer stays Integer...), Boolean, Character, arrays, java lists and maps, wrappers (List,
     * Map and the other ObjectWrappers, re-created by class name around their object), user types
     * (classes with a public IsInitialized field: stored by class name and public fields),
     * bitmaps (as PNG) and plain Objects. Also used by the key-value store.
     * Layout: one flag byte (1 = deflated) then the encoded value.
     */
    public static class Serializer {
        private static final int NULL = 0, STRING = 1, INT = 2, LONG = 3, SHORT = 4, BYTE = 5, FLOAT = 6,
                DOUBLE = 7, BOOLEAN = 8, CHAR = 9, LIST = 10, MAP = 11, ARRAY = 12, BYTES = 13, WRAPPER = 14,
                TYPE = 15, BITMAP = 16, OBJECT = 17, CHARSEQUENCE = 18;

        public static byte[] toBytes(Object value, boolean compress) throws IOException {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            bytes.write(compress ? 1 : 0);
            if (compress) {
                DeflaterOutputStream z = new DeflaterOutputStream(bytes);
                DataOutputStream out = new DataOutputStream(z);
                write(out, value);
                out.flush();
                z.finish();
            } else {
                DataOutputStream out = new DataOutputStream(bytes);
                write(out, value);
                out.flush();
            }
            return bytes.toByteArray();
        }

        public static Object fromBytes(byte[] data) throws IOException {
            if (data == null || data.length == 0)
                throw new IOException("No object data");
            ByteArrayInputStream bytes = new ByteArrayInputStream(data, 1, data.length - 1);
            DataInputStream in = new DataInputStream(data[0] == 1 ? new InflaterInputStream(bytes) : bytes);
            return read(in);
        }

        private static void writeString(DataOutputStream out, String s) throws IOException {
            byte[] b = s.getBytes(StandardCharsets.UTF_8);
            out.writeInt(b.length);
            out.write(b);
        }

        private static String readString(DataInputStream in) throws IOException {
            byte[] b = new byte[in.readInt()];
            in.readFully(b);
            return new String(b, StandardCharsets.UTF_8);
        }

        private static void write(DataOutputStream out, Object o) throws IOException {
            if (o == null) {
                out.writeByte(NULL);
            } else if (o instanceof String) {
                out.writeByte(STRING);
                writeString(out, (String) o);
            } else if (o instanceof Integer) {
                out.writeByte(INT);
                out.writeInt((Integer) o);
            } else if (o instanceof Long) {
                out.writeByte(LONG);
                out.writeLong((Long) o);
            } else if (o instanceof Short) {
                out.writeByte(SHORT);
                out.writeShort((Short) o);
            } else if (o instanceof Byte) {
                out.writeByte(BYTE);
                out.writeByte((Byte) o);
            } else if (o instanceof Float) {
                out.writeByte(FLOAT);
                out.writeFloat((Float) o);
            } else if (o instanceof Double) {
                out.writeByte(DOUBLE);
                out.writeDouble((Double) o);
            } else if (o instanceof Boolean) {
                out.writeByte(BOOLEAN);
                out.writeBoolean((Boolean) o);
            } else if (o instanceof Character) {
                out.writeByte(CHAR);
                out.writeChar((Character) o);
            } else if (o instanceof byte[]) {
                byte[] b = (byte[]) o;
                out.writeByte(BYTES);
                out.writeInt(b.length);
                out.write(b);
            } else if (o.getClass().isArray()) {
                out.writeByte(ARRAY);
                writeString(out, o.getClass().getComponentType().getName());
                int n = Array.getLength(o);
                out.writeInt(n);
                for (int i = 0; i < n; i++)
                    write(out, Array.get(o, i));
            } else if (o instanceof java.util.List) {
                java.util.List<?> l = (java.util.List<?>) o;
                out.writeByte(LIST);
                out.writeInt(l.size());
                for (Object item : l)
                    write(out, item);
            } else if (o instanceof java.util.Map) {
                java.util.Map<?, ?> m = (java.util.Map<?, ?>) o;
                out.writeByte(MAP);
                out.writeInt(m.size());
                for (java.util.Map.Entry<?, ?> e : m.entrySet()) {
                    write(out, e.getKey());
                    write(out, e.getValue());
                }
            } else if (o instanceof ObjectWrapper) {
                out.writeByte(WRAPPER);
                writeString(out, o.getClass().getName());
                write(out, ((ObjectWrapper<?>) o).getObjectOrNull());
            } else if (o instanceof Bitmap) {
                ByteArrayOutputStream png = new ByteArrayOutputStream();
                ((Bitmap) o).compress(Bitmap.CompressFormat.PNG, 100, png);
                out.writeByte(BITMAP);
                out.writeInt(png.size());
                png.writeTo(out);
            } else if (o instanceof CharSequence) {
                out.writeByte(CHARSEQUENCE);
                writeString(out, o.toString());
            } else if (o.getClass() == Object.class) {
                out.writeByte(OBJECT);
            } else if (isUserType(o.getClass())) {
                out.writeByte(TYPE);
                writeString(out, o.getClass().getName());
                ArrayList<Field> fields = typeFields(o.getClass());
                out.writeInt(fields.size());
                for (Field f : fields) {
                    writeString(out, f.getName());
                    try {
                        write(out, f.get(o));
                    } catch (IllegalAccessException e) {
                        throw new IOException(e);
                    }
                }
            } else {
                throw new IOException("Type not supported: " + o.getClass().getName());
            }
        }

        private static Object read(DataInputStream in) throws IOException {
            int tag = in.readByte();
            switch (tag) {
                case NULL:
                    return null;
                case STRING:
                case CHARSEQUENCE:
                    return readString(in);
                case INT:
                    return in.readInt();
                case LONG:
                    return in.readLong();
                case SHORT:
                    return in.readShort();
                case BYTE:
                    return in.readByte();
                case FLOAT:
                    return in.readFloat();
                case DOUBLE:
                    return in.readDouble();
                case BOOLEAN:
                    return in.readBoolean();
                case CHAR:
                    return in.readChar();
                case BYTES: {
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    return b;
                }
                case ARRAY: {
                    Class<?> component = classFor(readString(in));
                    int n = in.readInt();
                    Object array = Array.newInstance(component, n);
                    for (int i = 0; i < n; i++)
                        Array.set(array, i, fit(read(in), component));
                    return array;
                }
                case LIST: {
                    int n = in.readInt();
                    ArrayList<Object> l = new ArrayList<Object>(n);
                    for (int i = 0; i < n; i++)
                        l.add(read(in));
                    return l;
                }
                case MAP: {
                    int n = in.readInt();
                    Map.MyMap m = new Map.MyMap();
                    for (int i = 0; i < n; i++) {
                        Object key = read(in);
                        m.put(key, read(in));
                    }
                    return m;
                }
                case WRAPPER: {
                    String className = readString(in);
                    Object inner = read(in);
                    return wrap(classFor(className), inner);
                }
                case BITMAP: {
                    byte[] b = new byte[in.readInt()];
                    in.readFully(b);
                    return BitmapFactory.decodeByteArray(b, 0, b.length);
                }
                case OBJECT:
                    return new Object();
                case TYPE: {
                    Class<?> cls = classFor(readString(in));
                    Object o = newInstance(cls);
                    int n = in.readInt();
                    for (int i = 0; i < n; i++) {
                        String name = readString(in);
                        Object value = read(in);
                        Field f;
                        try {
                            f = cls.getField(name);
                        } catch (NoSuchFieldException e) {
                            continue; // a field the class no longer has
                        }
                        if (Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
                            continue;
                        try {
                            f.set(o, fit(value, f.getType()));
                        } catch (Exception e) {
                            throw new IOException("Cannot set " + cls.getName() + "." + name, e);
                        }
                    }
                    return o;
                }
                default:
                    throw new IOException("Unknown object tag: " + tag);
            }
        }

        /** A class with a public IsInitialized flag: a user type of the generated code. */
        private static boolean isUserType(Class<?> cls) {
            try {
                Field f = cls.getField("IsInitialized");
                return f.getType() == boolean.class && !Modifier.isStatic(f.getModifiers());
            } catch (NoSuchFieldException e) {
                return false;
            }
        }

        private static ArrayList<Field> typeFields(Class<?> cls) {
            ArrayList<Field> fields = new ArrayList<Field>();
            for (Field f : cls.getFields()) {
                int mod = f.getModifiers();
                if (!Modifier.isStatic(mod) && !Modifier.isFinal(mod))
                    fields.add(f);
            }
            return fields;
        }

        /** A new user type object: Initialize() (when present) gives defaults for fields not stored. */
        private static Object newInstance(Class<?> cls) throws IOException {
            try {
                Constructor<?> c = cls.getDeclaredConstructor();
                c.setAccessible(true);
                Object o = c.newInstance();
                try {
                    Method init = cls.getMethod("Initialize");
                    init.invoke(o);
                } catch (NoSuchMethodException e) {
                    // no defaults to set
                }
                return o;
            } catch (Exception e) {
                throw new IOException("Cannot create " + cls.getName(), e);
            }
        }

        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Object wrap(Class<?> wrapperClass, Object inner) throws IOException {
            try {
                Constructor<?> c = wrapperClass.getDeclaredConstructor();
                c.setAccessible(true);
                ObjectWrapper w = (ObjectWrapper) c.newInstance();
                w.setObject(inner);
                return w;
            } catch (Exception e) {
                throw new IOException("Cannot create " + wrapperClass.getName(), e);
            }
        }

        /** Adapts a read value to a field or array slot: wraps or unwraps, converts numbers. */
        private static Object fit(Object value, Class<?> type) throws IOException {
            if (value == null || type.isInstance(value))
                return value;
            if (type.isPrimitive()) {
                if (value instanceof Number) {
                    Number n = (Number) value;
                    if (type == int.class) return n.intValue();
                    if (type == long.class) return n.longValue();
                    if (type == double.class) return n.doubleValue();
                    if (type == float.class) return n.floatValue();
                    if (type == short.class) return n.shortValue();
                    if (type == byte.class) return n.byteValue();
                }
                return value;
            }
            if (ObjectWrapper.class.isAssignableFrom(type) && !(value instanceof ObjectWrapper))
                return wrap(type, value);
            if (value instanceof ObjectWrapper && !ObjectWrapper.class.isAssignableFrom(type))
                return ((ObjectWrapper<?>) value).getObjectOrNull();
            return value;
        }

        private static final HashMap<String, Class<?>> PRIMITIVES = new HashMap<String, Class<?>>();

        static {
            for (Class<?> c : new Class<?>[] {int.class, long.class, short.class, byte.class, float.class,
                    double.class, boolean.class, char.class})
                PRIMITIVES.put(c.getName(), c);
        }

        private static Class<?> classFor(String name) throws IOException {
            Class<?> p = PRIMITIVES.get(name);
            if (p != null)
                return p;
            try {
                return Class.forName(name, true, RandomAccessFile.class.getClassLoader());
            } catch (ClassNotFoundException e) {
                try {
                    return Class.forName(name, true, Thread.currentThread().getContextClassLoader());
                } catch (ClassNotFoundException e2) {
                    throw new IOException("Class not found: " + name, e2);
                }
            }
        }
    }
}
