package it.selmenia.tagapplauncher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * What the dialog tests read and touch on the main screen: the dialog shown over the activity's
 * panel (the overlay tagged with its "dialog" key), its buttons by glyph or text, and the answer
 * that a Wait For on the caller gets.
 */
class DialogScreen {
    /** The answer the caller's Wait For gets: the event's arguments, once. */
    static class Answer extends BA.ResumableSub {
        Object[] args;
        int calls;

        @Override
        public void resume(BA ba, Object[] result) {
            args = result;
            calls++;
        }

        Object arg(int i) {
            if (args == null)
                throw new AssertionError("the event did not reach the caller");
            return args[i];
        }
    }

    /** Wait For (dialog) <event>: resumes on the main module, as the app's own waits do. */
    static Answer waitFor(String event, Object dialog) {
        Answer a = new Answer();
        Common.WaitFor(event, main.processBA, a, dialog);
        return a;
    }

    /** The main activity's panel, as main.java hands it to its dialogs. */
    static PanelWrapper mainPanel() {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) main.mostCurrent._activity.getObject());
    }

    /** The dialog shown on top: the last child of the panel whose tag names a dialog, or null. */
    static ViewGroup shown() {
        ViewGroup root = (ViewGroup) main.mostCurrent._activity.getObject();
        ViewGroup found = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            View v = root.getChildAt(i);
            if (v.getTag() instanceof Map.MyMap && ((Map.MyMap) v.getTag()).containsKey("dialog"))
                found = (ViewGroup) v;
        }
        return found;
    }

    static List<View> all(View root) {
        List<View> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<View> out) {
        out.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                collect(((ViewGroup) v).getChildAt(i), out);
    }

    /** The visible view showing that text (a FontAwesome glyph is one char). */
    static TextView text(View root, String text) {
        for (View v : all(root))
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().equals(text))
                return (TextView) v;
        throw new AssertionError("no view shows \"" + text + "\"");
    }

    /** The dialog's button showing that glyph (its tag holds the key it reports). */
    static TextView button(View root, int code) {
        for (View v : all(root))
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && v.getTag() instanceof Map.MyMap
                    && ((Map.MyMap) v.getTag()).containsKey("button") && ((TextView) v).getText().toString().equals(String.valueOf((char) code)))
                return (TextView) v;
        throw new AssertionError("no button shows " + Integer.toHexString(code));
    }

    static boolean shows(View root, String text) {
        for (View v : all(root))
            if (v instanceof TextView && v.getVisibility() == View.VISIBLE && ((TextView) v).getText().toString().equals(text))
                return true;
        return false;
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T first(View root, Class<T> cls) {
        for (View v : all(root))
            if (cls.isInstance(v))
                return (T) v;
        throw new AssertionError("no " + cls.getSimpleName());
    }
}
