// Replacement for the Basic tool's animation library (outside code): Android view animations.
// When one ends, "<eventname>_AnimationEnd" is raised on the BA it was made with (the Animation is
// the Sender); an empty event name raises nothing.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AnimationWrapper extends AbsObjectWrapper<Animation> {
    private View view;

    /**
     * Scales the view from (fromX, fromY) to (toX, toY) times its size around its center. The view
     * is the one that will be animated (the center is taken from it when it starts).
     */
    public void InitializeScaleCenter(BA ba, String eventName, float fromX, float fromY, float toX, float toY, View view) {
        ScaleAnimation a = new ScaleAnimation(fromX, toX, fromY, toY,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        setup(ba, eventName, a);
    }

    private void setup(final BA ba, String eventName, final Animation a) {
        final String event = eventName.toLowerCase(BA.cul);
        a.setDuration(300);
        if (event.length() > 0) {
            a.setAnimationListener(new Animation.AnimationListener() {
                public void onAnimationStart(Animation animation) {
                }

                public void onAnimationRepeat(Animation animation) {
                }

                public void onAnimationEnd(Animation animation) {
                    // The view is released from the finished animation first, so that the sub may
                    // remove it from its parent at once.
                    BA.handler.post(new Runnable() {
                        public void run() {
                            if (view != null && view.getAnimation() == a)
                                view.clearAnimation();
                            ba.raiseEvent(a, event + "_animationend");
                        }
                    });
                }
            });
        }
        setObject(a);
    }

    /** Length of one pass in milliseconds. */
    public void setDuration(long ms) {
        getObject().setDuration(ms);
    }

    /** Number of repeats after the first pass (-1: forever). */
    public void setRepeatCount(int count) {
        getObject().setRepeatCount(count);
    }

    /** 1 (RESTART) or 2 (REVERSE: every other pass runs backwards). */
    public void setRepeatMode(int mode) {
        getObject().setRepeatMode(mode);
    }

    /** Starts the animation on the view. */
    public void Start(View view) {
        this.view = view;
        view.startAnimation(getObject());
    }
}
