// Replacement for the Basic tool's drawing library (outside code): a Canvas that draws either on a
// view or on a mutable bitmap. On a view, the canvas draws into a bitmap of the view's size (the
// view's old background is painted into it first) that becomes the view's background; the view is
// invalidated after each drawing call. A fully transparent color erases instead of drawing nothing.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
    private Canvas canvas;
    private Bitmap bitmap;
    private View target;

    /** Draws on the view: a bitmap of the view's size, holding its current background, becomes its background. */
    public void Initialize(View view) {
        int w = size(view.getLayoutParams() == null ? 0 : view.getLayoutParams().width, view.getWidth());
        int h = size(view.getLayoutParams() == null ? 0 : view.getLayoutParams().height, view.getHeight());
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        Drawable old = view.getBackground();
        if (old != null) {
            Rect keep = new Rect(old.getBounds());
            old.setBounds(0, 0, w, h);
            old.draw(c);
            old.setBounds(keep);
        }
        view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), b));
        bitmap = b;
        canvas = c;
        target = view;
    }

    /** Size from the layout params when they give pixels, else the laid-out size, at least 1. */
    private static int size(int fromParams, int laidOut) {
        if (fromParams > 0)
            return fromParams;
        if (laidOut > 0)
            return laidOut;
        return 1;
    }

    /** Draws on the given bitmap, which must be mutable. */
    public void Initialize2(Bitmap bmp) {
        canvas = new Canvas(bmp);
        bitmap = bmp;
        target = null;
    }

    private Canvas canvas() {
        if (canvas == null)
            throw new RuntimeException("Canvas should first be initialized.");
        return canvas;
    }

    private void drawn() {
        if (target != null)
            target.invalidate();
    }

    private static Paint paint(int color, boolean antiAlias) {
        Paint p = new Paint();
        p.setAntiAlias(antiAlias);
        p.setColor(color);
        if (Color.alpha(color) == 0)
            p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return p;
    }

    /** The bitmap drawn on (the view's background bitmap for a view). */
    public BitmapWrapper getBitmap() {
        canvas();
        BitmapWrapper w = new BitmapWrapper();
        w.setObject(bitmap);
        return w;
    }

    public void DrawColor(int color) {
        if (Color.alpha(color) == 0)
            canvas().drawColor(color, PorterDuff.Mode.CLEAR);
        else
            canvas().drawColor(color);
        drawn();
    }

    public void DrawLine(float x1, float y1, float x2, float y2, int color, float strokeWidth) {
        Paint p = paint(color, true);
        p.setStrokeWidth(strokeWidth);
        canvas().drawLine(x1, y1, x2, y2, p);
        drawn();
    }

    /** One pixel of the color at (x, y). */
    public void DrawPoint(float x, float y, int color) {
        canvas().drawPoint(x, y, paint(color, false));
        drawn();
    }

    /** The rectangle filled, or its outline of strokeWidth pixels. */
    public void DrawRect(Rect rect, int color, boolean filled, float strokeWidth) {
        Paint p = paint(color, true);
        p.setStyle(filled ? Paint.Style.FILL : Paint.Style.STROKE);
        p.setStrokeWidth(strokeWidth);
        canvas().drawRect(rect, p);
        drawn();
    }

    /** The srcRect part of the bitmap (all of it when null) stretched into destRect. */
    public void DrawBitmap(Bitmap bmp, Rect srcRect, Rect destRect) {
        Paint p = new Paint();
        p.setFilterBitmap(true);
        p.setAntiAlias(true);
        canvas().drawBitmap(bmp, srcRect, destRect, p);
        drawn();
    }

    /** The drawable drawn within destRect. */
    public void DrawDrawable(Drawable drawable, Rect destRect) {
        Rect keep = new Rect(drawable.getBounds());
        drawable.setBounds(destRect);
        drawable.draw(canvas());
        drawable.setBounds(keep);
        drawn();
    }

    /** Later drawing only reaches the inside of the path. */
    public void ClipPath(Path path) {
        canvas().clipPath(path);
    }

    /** A bitmap: loaded from a file or stream, or made empty and mutable to be drawn on. */
    public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
        /** Loads the image file (File.DirAssets or a folder). */
        public void Initialize(String dir, String fileName) throws IOException {
            InputStream in = File.OpenInput(dir, fileName).getObject();
            try {
                setObject(decode(in, null, dir, fileName));
            } finally {
                in.close();
            }
        }

        /** Loads an image from the stream (the stream is left open). */
        public void Initialize2(InputStream in) throws IOException {
            setObject(decode(in, null, "stream", ""));
        }

        /** An empty (transparent) mutable bitmap to draw on. */
        public void InitializeMutable(int width, int height) {
            setObject(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888));
        }

        /** Loads the image subsampled by a power of two, keeping it at least maxWidth x maxHeight. */
        public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
            setObject(loadSampled(dir, fileName, maxWidth, maxHeight));
        }

        /** Loads the image at width x height; with keepAspectRatio it fits inside that size instead. */
        public void InitializeResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws IOException {
            Bitmap b = loadSampled(dir, fileName, width, height);
            int w = width, h = height;
            if (keepAspectRatio) {
                double f = Math.min(width / (double) b.getWidth(), height / (double) b.getHeight());
                w = Math.max(1, (int) Math.round(b.getWidth() * f));
                h = Math.max(1, (int) Math.round(b.getHeight() * f));
            }
            if (w != b.getWidth() || h != b.getHeight())
                b = Bitmap.createScaledBitmap(b, Math.max(1, w), Math.max(1, h), true);
            setObject(b);
        }

        private static Bitmap loadSampled(String dir, String fileName, int minWidth, int minHeight) throws IOException {
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            InputStream in = File.OpenInput(dir, fileName).getObject();
            try {
                BitmapFactory.decodeStream(in, null, o);
            } finally {
                in.close();
            }
            int sample = 1;
            if (o.outWidth > 0 && o.outHeight > 0)
                while (o.outWidth / (sample * 2) >= minWidth && o.outHeight / (sample * 2) >= minHeight)
                    sample *= 2;
            BitmapFactory.Options o2 = new BitmapFactory.Options();
            o2.inSampleSize = sample;
            in = File.OpenInput(dir, fileName).getObject();
            try {
                return decode(in, o2, dir, fileName);
            } finally {
                in.close();
            }
        }

        private static Bitmap decode(InputStream in, BitmapFactory.Options o, String dir, String fileName) throws IOException {
            Bitmap b = BitmapFactory.decodeStream(in, null, o);
            if (b == null)
                throw new IOException("Error loading bitmap: " + dir + (fileName.length() == 0 ? "" : "/" + fileName));
            return b;
        }

        /** Writes the bitmap compressed (quality 0-100, used by JPEG / WEBP). */
        public void WriteToStream(OutputStream out, int quality, Bitmap.CompressFormat format) throws IOException {
            if (!getObject().compress(format, quality, out))
                throw new IOException("Bitmap could not be written as " + format);
            out.flush();
        }

        public int getWidth() {
            return getObject().getWidth();
        }

        public int getHeight() {
            return getObject().getHeight();
        }

        /** The ARGB color at (x, y). */
        public int GetPixel(int x, int y) {
            return getObject().getPixel(x, y);
        }
    }

    /** A rectangle in pixels; Right and Bottom are the exclusive edges. */
    public static class RectWrapper extends AbsObjectWrapper<Rect> {
        public void Initialize(int left, int top, int right, int bottom) {
            setObject(new Rect(left, top, right, bottom));
        }

        public int getLeft() { return getObject().left; }
        public int getTop() { return getObject().top; }
        public int getRight() { return getObject().right; }
        public int getBottom() { return getObject().bottom; }

        /** Moves the left edge only (the right edge stays). */
        public void setLeft(int left) { getObject().left = left; }

        /** Sets the right edge to Left + width. */
        public void setWidth(int width) { getObject().right = getObject().left + width; }
    }

    /** A path that starts at a point; more figures can be added through the Path itself. */
    public static class PathWrapper extends AbsObjectWrapper<Path> {
        public void Initialize(float x, float y) {
            Path p = new Path();
            p.moveTo(x, y);
            setObject(p);
        }
    }
}
