// Replacement for the Basic tool's runtime (outside code): List, over java.util.ArrayList.
package anywheresoftware.b4a.objects.collections;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class List extends AbsObjectWrapper<java.util.List<Object>> implements BA.IterableList {
    public void Initialize() { setObject(new ArrayList<Object>()); }

    public void Initialize2(List other) { setObject(other.getObject()); }

    public void Add(Object item) { getObject().add(item); }
    public void InsertAt(int index, Object item) { getObject().add(index, item); }
    public Object Get(int index) { return getObject().get(index); }
    public void RemoveAt(int index) { getObject().remove(index); }
    public int getSize() { return getObject().size(); }
    public void Clear() { getObject().clear(); }

    /** Index of the first equal item (numbers compared by value), or -1. */
    public int IndexOf(Object item) {
        java.util.List<Object> l = getObject();
        for (int i = 0; i < l.size(); i++) {
            Object o = l.get(i);
            if (o == null ? item == null : o.equals(item))
                return i;
            if (o instanceof Number && item instanceof Number && ((Number) o).doubleValue() == ((Number) item).doubleValue())
                return i;
        }
        return -1;
    }

    /** Sorts items of a user type by one of its fields. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public void SortType(final String fieldName, final boolean ascending) {
        Collections.sort(getObject(), new Comparator<Object>() {
            public int compare(Object a, Object b) {
                try {
                    Field f = a.getClass().getField(fieldName);
                    Comparable ca = (Comparable) f.get(a), cb = (Comparable) f.get(b);
                    int r = ca.compareTo(cb);
                    return ascending ? r : -r;
                } catch (Exception e) {
                    throw BA.asRuntime(e);
                }
            }
        });
    }

    @Override
    public String toString() {
        // An initialized list gives only the items' text here, such as "[1, 2]", while the Basic
        // tool's own List prefixes the class name, as in "(ArrayList) [1, 2]".
        return IsInitialized() ? String.valueOf(getObject()) : "(ArrayList) Not initialized";
    }
}
