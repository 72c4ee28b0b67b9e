// Replacement for the Basic tool's drawables library (outside code): a solid color with rounded
// corners and an optional border, made as an Android GradientDrawable.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import anywheresoftware.b4a.AbsObjectWrapper;

public class ColorDrawable extends AbsObjectWrapper<Drawable> {
    /** A filled shape of that color whose corners have the given radius (pixels). */
    public void Initialize(int color, int cornerRadius) {
        Initialize2(color, cornerRadius, 0, 0);
    }

    /** Same, with a border of borderWidth pixels in borderColor (no border when the width is 0). */
    public void Initialize2(int color, int cornerRadius, int borderWidth, int borderColor) {
        GradientDrawable g = new GradientDrawable();
        g.setShape(GradientDrawable.RECTANGLE);
        g.setColor(color);
        g.setCornerRadius(cornerRadius);
        if (borderWidth > 0)
            g.setStroke(borderWidth, borderColor);
        setObject(g);
    }
}
