// Replacement for the Basic tool's runtime (outside code): loads a layout file of the assets
// ("<name>.bal", a small JSON list of views), makes its views in the given panel, binds each to the
// field "_<lower-case name>" of the module or class that loads it, then runs the designer script
// class <package>.designerscripts.LS_<name> where there is one.
//
// Layout file: {"views": [{"name", "type", "parent", "left", "top", "width", "height", ...}]}.
// type: Panel, Label, Button, EditText, ImageView, ScrollView, HorizontalScrollView, ProgressBar,
// WebView. parent: an earlier view's name ("" for the panel loaded into). Sizes are dips, or
// "50%x" / "50%y" of the parent's width / height, or a sum such as "100%x-56". Other keys: event (default: the name), text,
// textColor, textSize, gravity, typeface (DEFAULT, DEFAULT_BOLD, FONTAWESOME), image (an asset),
// hint, color, visible, enabled, singleLine, innerSize (scroll views).
package anywheresoftware.b4a.keywords;

import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.LinkedHashMap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.EditTextWrapper;
import anywheresoftware.b4a.objects.HorizontalScrollViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ProgressBarWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.WebViewWrapper;

public class LayoutBuilder {
    private static double scaleRate = 0.3;

    /** A view of the layout as the designer script sees it. */
    public static class ViewWrapperAndAnchor {
        public ViewWrapper<?> vw;

        public ViewWrapperAndAnchor(ViewWrapper<?> vw) {
            this.vw = vw;
        }
    }

    public static void setScaleRate(double rate) {
        scaleRate = rate;
    }

    /** The factor that scaleAll applies: larger screens get somewhat larger views and text. */
    public static double getScale() {
        LayoutValues lv = Common.GetDeviceLayoutValues(null);
        return 1 + scaleRate * (lv.getApproximateScreenSize() / 4.5 - 1);
    }

    public static void scaleAll(LinkedHashMap<String, ViewWrapperAndAnchor> views) {
        double f = getScale();
        if (f == 1)
            return;
        for (ViewWrapperAndAnchor v : views.values()) {
            ViewWrapper<?> w = v.vw;
            w.SetLayout((int) (w.getLeft() * f), (int) (w.getTop() * f), scaled(w.getWidth(), f), scaled(w.getHeight(), f));
            if (w.getObject() instanceof TextView) {
                TextView t = (TextView) w.getObject();
                t.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, (float) (t.getTextSize() * f));
            }
        }
    }

    private static int scaled(int size, double f) {
        return size < 0 ? size : (int) (size * f);
    }

    public static boolean isPortrait() {
        LayoutValues lv = Common.GetDeviceLayoutValues(null);
        return lv.Height >= lv.Width;
    }

    public static LayoutValues loadLayout(String name, BA ba, ViewGroup container, int width, int height) throws Exception {
        String file = name.toLowerCase(BA.cul);
        if (!file.endsWith(".bal"))
            file += ".bal";
        InputStream in = BA.applicationContext.getAssets().open(file);
        // Only the JSON form is read here, whereas the Basic tool's own layout files are in a
        // binary format that this stub cannot load.
        JSONArray views = new JSONObject(new String(readAll(in), "UTF-8")).getJSONArray("views");
        float density = Common.Density;
        Object target = ba.eventsTarget != null ? ba.eventsTarget : ba.activity;
        LinkedHashMap<String, ViewWrapperAndAnchor> map = new LinkedHashMap<String, ViewWrapperAndAnchor>();
        HashMap<String, ViewGroup> parents = new HashMap<String, ViewGroup>();
        HashMap<String, int[]> sizes = new HashMap<String, int[]>();
        parents.put("", container);
        sizes.put("", new int[] {width, height});
        for (int i = 0; i < views.length(); i++) {
            JSONObject v = views.getJSONObject(i);
            String vname = v.getString("name");
            String key = vname.toLowerCase(BA.cul);
            String parent = v.optString("parent", "").toLowerCase(BA.cul);
            int[] ps = sizes.get(parent);
            int left = size(v.opt("left"), ps, density), top = size(v.opt("top"), ps, density);
            int w = size(v.opt("width"), ps, density), h = size(v.opt("height"), ps, density);
            ViewWrapper<?> wrapper = make(v.getString("type"));
            wrapper.innerInitialize(ba, v.optString("event", vname).toLowerCase(BA.cul), false);
            View view = wrapper.getObject();
            apply(wrapper, view, v);
            parents.get(parent).addView(view, new BALayout.LayoutParams(left, top, w, h));
            int[] own = {w < 0 ? ps[0] : w, h < 0 ? ps[1] : h};
            if (wrapper instanceof ScrollViewWrapper) {
                PanelWrapper inner = ((ScrollViewWrapper) wrapper).getPanel();
                inner.setHeight(size(v.opt("innerSize"), ps, density));
                parents.put(key, inner.getObject());
                own = new int[] {own[0], inner.getHeight()};
            } else if (wrapper instanceof HorizontalScrollViewWrapper) {
                PanelWrapper inner = ((HorizontalScrollViewWrapper) wrapper).getPanel();
                inner.setWidth(size(v.opt("innerSize"), ps, density));
                parents.put(key, inner.getObject());
                own = new int[] {inner.getWidth(), own[1]};
            } else if (view instanceof ViewGroup) {
                parents.put(key, (ViewGroup) view);
            }
            sizes.put(key, own);
            map.put(key, new ViewWrapperAndAnchor(wrapper));
            bind(target, key, view);
        }
        try {
            Class<?> script = Class.forName(BA.packageName + ".designerscripts.LS_" + name.toLowerCase(BA.cul));
            Method m = script.getMethod("LS_general", LinkedHashMap.class, int.class, int.class, float.class);
            // Only LS_general is run, and the device's own values are returned below, whereas the
            // Basic tool's LoadLayout also picks the closest layout variant, runs that variant's
            // script and returns its values.
            m.invoke(null, map, width, height, density);
        } catch (ClassNotFoundException e) {
            // a layout without a designer script
        }
        return Common.GetDeviceLayoutValues(ba);
    }

    private static ViewWrapper<?> make(String type) {
        String t = type.toLowerCase(BA.cul);
        if (t.equals("panel")) return new PanelWrapper();
        if (t.equals("label")) return new LabelWrapper();
        if (t.equals("button")) return new ButtonWrapper();
        if (t.equals("edittext")) return new EditTextWrapper();
        if (t.equals("imageview")) return new ImageViewWrapper();
        if (t.equals("scrollview")) return new ScrollViewWrapper();
        if (t.equals("horizontalscrollview")) return new HorizontalScrollViewWrapper();
        if (t.equals("progressbar")) return new ProgressBarWrapper();
        if (t.equals("webview")) return new WebViewWrapper();
        if (t.equals("view")) return new ConcreteViewWrapper();
        throw new RuntimeException("Unknown view type in layout: " + type);
    }

    /** dips, "50%x" / "50%y" of the parent, or a sum of those such as "100%x-56". */
    private static int size(Object value, int[] parent, float density) {
        if (value == null)
            return 0;
        String s = String.valueOf(value).replace(" ", "");
        if (!s.startsWith("-") && s.matches(".*[0-9xy][+-].*")) {
            double total = 0;
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("([+-]?)([0-9.]+%?[xy]?)").matcher(s);
            while (m.find())
                total += (m.group(1).equals("-") ? -1 : 1) * term(m.group(2), parent, density);
            return (int) Math.round(total);
        }
        double d = term(s, parent, density);
        return d < 0 ? (int) Double.parseDouble(s) : (int) Math.round(d);
    }

    private static double term(String s, int[] parent, float density) {
        if (s.endsWith("%x"))
            return Double.parseDouble(s.substring(0, s.length() - 2)) / 100 * parent[0];
        if (s.endsWith("%y"))
            return Double.parseDouble(s.substring(0, s.length() - 2)) / 100 * parent[1];
        return Double.parseDouble(s) * density;
    }

    private static void apply(ViewWrapper<?> wrapper, View view, JSONObject v) throws Exception {
        if (v.has("color"))
            view.setBackgroundColor(Color.parseColor(v.getString("color")));
        if (v.has("visible"))
            view.setVisibility(v.getBoolean("visible") ? View.VISIBLE : View.GONE);
        if (v.has("enabled"))
            view.setEnabled(v.getBoolean("enabled"));
        if (view instanceof TextView) {
            TextView t = (TextView) view;
            if (v.has("text"))
                t.setText(v.getString("text"));
            if (v.has("textColor"))
                t.setTextColor(Color.parseColor(v.getString("textColor")));
            if (v.has("textSize"))
                t.setTextSize((float) v.getDouble("textSize"));
            if (v.has("gravity"))
                t.setGravity(gravity(v.getString("gravity")));
            if (v.has("typeface"))
                t.setTypeface(typeface(v.getString("typeface")));
            if (v.has("hint"))
                t.setHint(v.getString("hint"));
            if (v.has("singleLine"))
                t.setSingleLine(v.getBoolean("singleLine"));
        }
        if (view instanceof ImageView && v.has("image")) {
            InputStream in = BA.applicationContext.getAssets().open(v.getString("image"));
            try {
                ((ImageView) view).setImageBitmap(BitmapFactory.decodeStream(in));
            } finally {
                in.close();
            }
        }
    }

    private static int gravity(String text) throws Exception {
        int g = 0;
        for (String part : text.split("\\|"))
            g |= android.view.Gravity.class.getField(part.trim().toUpperCase(BA.cul)).getInt(null);
        return g;
    }

    private static android.graphics.Typeface typeface(String name) {
        if (name.equalsIgnoreCase("FONTAWESOME"))
            return TypefaceWrapper.getFONTAWESOME();
        if (name.equalsIgnoreCase("DEFAULT_BOLD"))
            return TypefaceWrapper.DEFAULT_BOLD;
        return TypefaceWrapper.DEFAULT;
    }

    /** Sets the view into the wrapper held by the loader's field of that name, if there is one. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private static void bind(Object target, String key, View view) throws Exception {
        if (target == null)
            return;
        Field f;
        try {
            f = target.getClass().getField("_" + key);
        } catch (NoSuchFieldException e) {
            return;
        }
        if (!ObjectWrapper.class.isAssignableFrom(f.getType()))
            return;
        ObjectWrapper w = (ObjectWrapper) f.get(target);
        if (w == null) {
            w = (ObjectWrapper) f.getType().newInstance();
            f.set(target, w);
        }
        w.setObject(view);
    }

    private static byte[] readAll(InputStream in) throws java.io.IOException {
        try {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) > 0)
                out.write(buf, 0, n);
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
