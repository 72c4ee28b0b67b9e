package it.selmenia.tagapplauncher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.objects.collections.Map;

/**
 * What the dialog tests read and touch on the main screen (with LibScreen): the dialog shown over the
 * activity's panel (the overlay tagged with its "dialog" key) and its buttons by glyph.
 */
class DialogScreen {
    /** The dialog shown on top: the last child of the panel whose tag names a dialog, or null. */
    static ViewGroup shown() {
        ViewGroup root = LibScreen.root();
        ViewGroup found = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v.getTag() instanceof Map.MyMap && ((Map.MyMap) v.getTag()).containsKey("dialog"))
                found = (ViewGroup) v;
        }
        return found;
    }

    /** The dialog's button showing that glyph (its tag holds the key it reports). */
    static TextView button(View root, int code) {
        for (View v : Host.views(root))
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && v.getTag() instanceof Map.MyMap
                    && ((Map.MyMap) v.getTag()).containsKey("button") && ((TextView) v).getText().toString().equals(String.valueOf((char) code)))
                return (TextView) v;
        throw new AssertionError("no button shows " + Integer.toHexString(code));
    }

    static boolean shows(View root, String text) {
        return Host.findText(root, text) != null;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T first(View root, Class<T> cls) {
        for (View v : Host.views(root))
            if (cls.isInstance(v))
                return (T) v;
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
