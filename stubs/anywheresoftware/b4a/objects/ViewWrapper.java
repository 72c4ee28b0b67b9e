// Replacement for the Basic tool's runtime (outside code): the base of the view wrappers. A view
// is placed by BALayout.LayoutParams (left, top, width, height); its events (Click, LongClick and
// the wrapper's own) are raised on the BA it was initialized with, with the view as Sender.
package anywheresoftware.b4a.objects;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
    public static int lastId;
    protected BA ba;
    protected String eventName;

    public void Initialize(BA ba, String eventName) {
        innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
    }

    /** Makes the view (unless one is kept) and hooks the events that the BA has subs for. */
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        this.ba = ba;
        this.eventName = eventName;
        if (!keepOldObject || getObjectOrNull() == null)
            setObject(createView(ba.context));
        final T v = getObject();
        if (v.getLayoutParams() == null)
            v.setLayoutParams(new BALayout.LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (eventName.length() == 0)
            return;
        if (ba.subExists(eventName + "_click")) {
            v.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    ba.raiseEvent(view, eventName + "_click");
                }
            });
        }
        if (ba.subExists(eventName + "_longclick")) {
            v.setOnLongClickListener(new View.OnLongClickListener() {
                public boolean onLongClick(View view) {
                    ba.raiseEvent(view, eventName + "_longclick");
                    return true;
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    protected T createView(Context context) {
        return (T) new View(context);
    }

    public BA getBA() {
        return ba;
    }

    // ---- place and size ----
    protected BALayout.LayoutParams params() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp instanceof BALayout.LayoutParams)
            return (BALayout.LayoutParams) lp;
        BALayout.LayoutParams p = new BALayout.LayoutParams(0, 0, lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.width,
                lp == null ? ViewGroup.LayoutParams.WRAP_CONTENT : lp.height);
        if (lp == null || getObject().getParent() instanceof BALayout || getObject().getParent() == null)
            getObject().setLayoutParams(p);
        return p;
    }

    private void relayout() {
        getObject().requestLayout();
    }

    public int getLeft() { return params().left; }
    public void setLeft(int left) { params().left = left; relayout(); }
    public int getTop() { return params().top; }
    public void setTop(int top) { params().top = top; relayout(); }

    public int getWidth() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null || lp.width < 0)
            return getObject().getWidth();
        return lp.width;
    }

    public void setWidth(int width) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null)
            lp = params();
        lp.width = width;
        getObject().setLayoutParams(lp);
    }

    public int getHeight() {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null || lp.height < 0)
            return getObject().getHeight();
        return lp.height;
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getObject().getLayoutParams();
        if (lp == null)
            lp = params();
        lp.height = height;
        getObject().setLayoutParams(lp);
    }

    public void SetLayout(int left, int top, int width, int height) {
        BALayout.LayoutParams p = params();
        p.left = left;
        p.top = top;
        p.width = width;
        p.height = height;
        getObject().setLayoutParams(p);
    }

    /** Moves and sizes the view over the given time. */
    public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
        final BALayout.LayoutParams p = params();
        if (duration <= 0) {
            SetLayout(left, top, width, height);
            return;
        }
        final int l0 = p.left, t0 = p.top, w0 = getWidth(), h0 = getHeight();
        final int l1 = left, t1 = top, w1 = width, h1 = height;
        ValueAnimator a = ValueAnimator.ofFloat(0f, 1f);
        a.setDuration(duration);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator va) {
                float f = (Float) va.getAnimatedValue();
                SetLayout((int) (l0 + (l1 - l0) * f), (int) (t0 + (t1 - t0) * f), (int) (w0 + (w1 - w0) * f), (int) (h0 + (h1 - h0) * f));
            }
        });
        a.start();
    }

    // ---- look ----
    public void setColor(int color) {
        getObject().setBackground(new ColorDrawable(color));
    }

    public int getColor() {
        Drawable d = getObject().getBackground();
        return d instanceof ColorDrawable ? ((ColorDrawable) d).getColor() : 0;
    }

    public void SetColorAnimated(int duration, int fromColor, int toColor) {
        if (duration <= 0) {
            setColor(toColor);
            return;
        }
        ValueAnimator a = ValueAnimator.ofObject(new ArgbEvaluator(), fromColor, toColor);
        a.setDuration(duration);
        a.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator va) {
                setColor((Integer) va.getAnimatedValue());
            }
        });
        a.start();
    }

    public void setBackground(Drawable d) { getObject().setBackground(d); }
    public Drawable getBackground() { return getObject().getBackground(); }

    public void SetBackgroundImageNew(Bitmap bitmap) {
        getObject().setBackground(new android.graphics.drawable.BitmapDrawable(getObject().getResources(), bitmap));
    }

    public boolean getVisible() { return getObject().getVisibility() == View.VISIBLE; }
    public void setVisible(boolean visible) { getObject().setVisibility(visible ? View.VISIBLE : View.GONE); }

    /** Fades the view in or out over the given time. */
    public void SetVisibleAnimated(int duration, final boolean visible) {
        final T v = getObject();
        v.animate().cancel();
        if (duration <= 0) {
            setVisible(visible);
            v.setAlpha(1f);
            return;
        }
        if (visible) {
            if (v.getVisibility() != View.VISIBLE)
                v.setAlpha(0f);
            v.setVisibility(View.VISIBLE);
            v.animate().alpha(1f).setDuration(duration);
        } else {
            v.animate().alpha(0f).setDuration(duration).withEndAction(new Runnable() {
                public void run() {
                    v.setVisibility(View.GONE);
                    v.setAlpha(1f);
                }
            });
        }
    }

    public boolean getEnabled() { return getObject().isEnabled(); }
    public void setEnabled(boolean enabled) { getObject().setEnabled(enabled); }
    public Object getTag() { return getObject().getTag(); }
    public void setTag(Object tag) { getObject().setTag(tag); }
    public float getElevation() { return getObject().getElevation(); }
    public void setElevation(float e) { getObject().setElevation(e); }

    public void setPadding(int[] padding) {
        getObject().setPadding(padding[0], padding[1], padding[2], padding[3]);
    }

    public void BringToFront() {
        View v = getObject();
        ViewParent p = v.getParent();
        if (p instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) p;
            ViewGroup.LayoutParams lp = v.getLayoutParams();
            g.removeView(v);
            g.addView(v, lp);
        }
    }

    public void RemoveView() {
        View v = getObject();
        if (v.getParent() instanceof ViewGroup)
            ((ViewGroup) v.getParent()).removeView(v);
    }

    public Object getParent() { return getObject().getParent(); }
    public void Invalidate() { getObject().invalidate(); }
    public void Invalidate2(android.graphics.Rect rect) { getObject().invalidate(rect); }
}
