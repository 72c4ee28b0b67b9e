// Replacement for the Basic tool's runtime (outside code): JSON text to Map / List and back, over
// Android's org.json.
package anywheresoftware.b4a.objects.collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.util.Iterator;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject(toMap((JSONObject) tokener.nextValue()));
        return m;
    }

    static Map.MyMap toMap(JSONObject o) throws JSONException {
        Map.MyMap m = new Map.MyMap();
        Iterator<String> keys = o.keys();
        while (keys.hasNext()) {
            String k = keys.next();
            m.put(k, convert(o.get(k)));
        }
        return m;
    }

    static java.util.List<Object> toList(JSONArray a) throws JSONException {
        java.util.ArrayList<Object> l = new java.util.ArrayList<Object>();
        for (int i = 0; i < a.length(); i++)
            l.add(convert(a.get(i)));
        return l;
    }

    static Object convert(Object v) throws JSONException {
        if (v instanceof JSONObject)
            return toMap((JSONObject) v);
        if (v instanceof JSONArray)
            return toList((JSONArray) v);
        if (v == JSONObject.NULL)
            return null;
        return v;
    }

    /** Map or List to JSON text. */
    public static class JSONGenerator {
        private Object root;

        public void Initialize(Map map) {
            root = fromObject(map.getObject());
        }

        public void Initialize2(List list) {
            root = fromObject(list.getObject());
        }

        public String ToString() throws JSONException {
            return root.toString();
        }

        public String ToPrettyString(int indent) throws JSONException {
            return root instanceof JSONObject ? ((JSONObject) root).toString(indent) : ((JSONArray) root).toString(indent);
        }

        static Object fromObject(Object o) {
            if (o instanceof Map)
                o = ((Map) o).getObject();
            if (o instanceof List)
                o = ((List) o).getObject();
            try {
                if (o instanceof java.util.Map) {
                    JSONObject j = new JSONObject();
                    for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet())
                        j.put(String.valueOf(e.getKey()), fromObject(e.getValue()));
                    return j;
                }
                if (o instanceof java.util.List) {
                    JSONArray a = new JSONArray();
                    for (Object item : (java.util.List<?>) o)
                        a.put(fromObject(item));
                    return a;
                }
                // arrays of objects and of primitives (e.g. byte[]) alike
                if (o != null && o.getClass().isArray()) {
                    JSONArray a = new JSONArray();
                    for (int i = 0; i < java.lang.reflect.Array.getLength(o); i++)
                        a.put(fromObject(java.lang.reflect.Array.get(o, i)));
                    return a;
                }
            } catch (JSONException e) {
                throw new RuntimeException(e);
            }
            if (o == null)
                return JSONObject.NULL;
            if (o instanceof Number || o instanceof Boolean || o instanceof String)
                return o;
            return String.valueOf(o);
        }
    }
}
