// Replacement for the Basic tool's runtime (outside code): Map, keeping keys in insertion order.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Map extends AbsObjectWrapper<Map.MyMap> {
    /** The map object itself: a LinkedHashMap that also gives keys and values by index. */
    public static class MyMap extends LinkedHashMap<Object, Object> {
        public Object getKey(int index) {
            return new ArrayList<Object>(keySet()).get(index);
        }

        public Object getValue(int index) {
            return new ArrayList<Object>(values()).get(index);
        }
    }

    public void Initialize() { setObject(new MyMap()); }

    public Object Put(Object key, Object value) { return getObject().put(key, value); }
    public Object Get(Object key) { return getObject().get(key); }

    public Object GetDefault(Object key, Object defaultValue) {
        MyMap m = getObject();
        return m.containsKey(key) ? m.get(key) : defaultValue;
    }

    public boolean ContainsKey(Object key) { return getObject().containsKey(key); }
    public Object Remove(Object key) { return getObject().remove(key); }
    public int getSize() { return getObject().size(); }
    public void Clear() { getObject().clear(); }
    public Object GetKeyAt(int index) { return getObject().getKey(index); }
    public Object GetValueAt(int index) { return getObject().getValue(index); }

    public BA.IterableList Keys() { return iterable(new ArrayList<Object>(getObject().keySet())); }

    private static BA.IterableList iterable(final ArrayList<Object> items) {
        List l = new List();
        l.setObject(items);
        return l;
    }

    @Override
    public String toString() {
        // An initialized map gives only the entries' text here, such as "{a=1}", while the Basic
        // tool's own Map prefixes the class name, as in "(MyMap) {a=1}".
        return IsInitialized() ? String.valueOf(getObject()) : "(MyMap) Not initialized";
    }
}
