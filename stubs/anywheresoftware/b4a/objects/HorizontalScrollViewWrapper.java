// Replacement for the Basic tool's runtime (outside code): a HorizontalScrollView whose inner Panel
// holds the content; ScrollChanged(position) is raised when it scrolls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class HorizontalScrollViewWrapper extends ViewWrapper<HorizontalScrollView> {
    public void Initialize(BA ba, int innerWidth, String eventName) {
        super.Initialize(ba, eventName);
        getPanel().setWidth(innerWidth);
    }

    @Override
    protected HorizontalScrollView createView(Context context) {
        HorizontalScrollView sv = new HorizontalScrollView(context);
        sv.addView(new BALayout(context), new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        return sv;
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final HorizontalScrollView sv = getObject();
        if (sv.getChildCount() == 0)
            sv.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT));
        if (eventName.length() > 0 && ba.subExists(eventName + "_scrollchanged")) {
            sv.setOnScrollChangeListener(new android.view.View.OnScrollChangeListener() {
                public void onScrollChange(android.view.View v, int x, int y, int oldX, int oldY) {
                    ba.raiseEvent(sv, eventName + "_scrollchanged", x);
                }
            });
        }
    }

    public PanelWrapper getPanel() {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
    }

    public int getScrollPosition() { return getObject().getScrollX(); }
    public void setScrollPosition(int x) { getObject().scrollTo(x, 0); }
}
