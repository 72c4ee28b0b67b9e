// Replacement for the Basic tool's runtime (outside code): ImageView. Gravity FILL stretches the
// bitmap over the view; CENTER keeps its size.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
    @Override
    protected ImageView createView(Context context) {
        ImageView i = new ImageView(context);
        i.setScaleType(ImageView.ScaleType.FIT_XY);
        return i;
    }

    public void setBitmap(Bitmap bitmap) {
        getObject().setImageBitmap(bitmap);
    }

    public Bitmap getBitmap() {
        Drawable d = getObject().getDrawable();
        return d instanceof BitmapDrawable ? ((BitmapDrawable) d).getBitmap() : null;
    }

    public void setGravity(int gravity) {
        ImageView.ScaleType t;
        if (gravity == android.view.Gravity.FILL)
            t = ImageView.ScaleType.FIT_XY;
        else if (gravity == android.view.Gravity.CENTER)
            t = ImageView.ScaleType.CENTER_INSIDE;
        else
            t = ImageView.ScaleType.FIT_START;
        getObject().setScaleType(t);
    }
}
