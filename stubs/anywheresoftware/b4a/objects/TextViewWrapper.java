// Replacement for the Basic tool's runtime (outside code): text, colour, size and font of the
// views that show text (Label, Button, EditText).
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.TextUtils;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class TextViewWrapper<T extends TextView> extends ViewWrapper<T> {
    public String getText() { return String.valueOf(getObject().getText()); }
    public void setText(CharSequence text) { getObject().setText(text); }
    public void setText(Object text) { getObject().setText(BA.ObjectToCharSequence(text)); }
    public int getTextColor() { return getObject().getCurrentTextColor(); }
    public void setTextColor(int color) { getObject().setTextColor(color); }
    public float getTextSize() { return getObject().getTextSize() / getObject().getResources().getDisplayMetrics().scaledDensity; }
    public void setTextSize(float size) { getObject().setTextSize(size); }
    public void setTypeface(Typeface typeface) { getObject().setTypeface(typeface); }
    public void setGravity(int gravity) { getObject().setGravity(gravity); }
    public void setSingleLine(boolean singleLine) { getObject().setSingleLine(singleLine); }

    public void setEllipsize(String mode) {
        getObject().setEllipsize(mode == null || mode.equalsIgnoreCase("NONE") ? null : TextUtils.TruncateAt.valueOf(mode.toUpperCase(BA.cul)));
    }
}
