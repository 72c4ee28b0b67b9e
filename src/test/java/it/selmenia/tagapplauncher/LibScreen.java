package it.selmenia.tagapplauncher;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;

/**
 * What the library and dialog tests read and touch: the main screen as the caller (its activity BA,
 * its panel, its module), the views a library shows there, and the answer a Wait For on the caller gets.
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
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), root());
    }

    static ViewGroup root() {
        return (ViewGroup) main.mostCurrent._activity.getObject();
    }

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

    /** Wait For (sender) <event> on the main module, as the app's own waits do. */
    static Answer waitFor(String event, Object sender) {
        Answer a = new Answer();
        Common.WaitFor(event, main.processBA, a, sender);
        return a;
    }

    /** The topmost shown view under root with that text (a FontAwesome glyph is one char); fails if there is none. */
    static TextView text(View root, String text) {
        TextView t = Host.findText(root, text);
        if (t == null)
            throw new AssertionError("no view shows \"" + text + "\"");
        return t;
    }
}
