package it.selmenia.tagapplauncher;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * What the library tests read and touch: the main screen as the caller (its activity BA, its panel,
 * its module), the views a library shows there, and the answer a Wait For on the caller gets.
 */
class LibScreen {
    /** The main screen stays up (its splash timer is stopped) so that it can host the libraries. */
    static Host mainScreen() {
        Host host = Host.launch();
        main._tmrsplash.setEnabled(false);
        return host;
    }

    static BA mainBA() {
        return main.mostCurrent.activityBA;
    }

    /** The main activity's panel, as the app hands it to its overlays. */
    static PanelWrapper mainPanel() {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) main.mostCurrent._activity.getObject());
    }

    static ViewGroup root() {
        return (ViewGroup) main.mostCurrent._activity.getObject();
    }

    /** The answer the caller's Wait For gets: the event's arguments. */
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

    /** Wait For (sender) <event> on the main module, as the app's own waits do. */
    static Answer waitFor(String event, Object sender) {
        Answer a = new Answer();
        Common.WaitFor(event, main.processBA, a, sender);
        return a;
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

    /** The view showing that text, or null. */
    static TextView find(View root, String text) {
        for (View v : all(root))
            if (v instanceof TextView && ((TextView) v).getText().toString().equals(text))
                return (TextView) v;
        return null;
    }

    static TextView text(View root, String text) {
        TextView t = find(root, text);
        if (t == null)
            throw new AssertionError("no view shows \"" + text + "\"");
        return t;
    }

    /** What a finger on that view taps: the view itself or the first clickable view under it. */
    static View tapTarget(View v) {
        View t = v;
        while (t != null && !t.isClickable()) {
            ViewParent p = t.getParent();
            t = p instanceof View ? (View) p : null;
        }
        if (t == null)
            throw new AssertionError("nothing clickable under " + v);
        return t;
    }
}
