// Replacement for the Basic tool's runtime (outside code): the modal dialogs of the activity.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.lang.ref.WeakReference;

public class Msgbox {
    public static boolean isDismissing;
    static WeakReference<Dialog> visible;

    /** Dismisses the open modal dialog (progress dialog) when the activity pauses. */
    public static void dismiss(boolean includeProgress) {
        Dialog d = visible == null ? null : visible.get();
        if (d != null && includeProgress) {
            isDismissing = true;
            d.dismiss();
            visible = null;
        }
    }

    public static void setVisible(Dialog d) {
        visible = d == null ? null : new WeakReference<Dialog>(d);
    }
}
