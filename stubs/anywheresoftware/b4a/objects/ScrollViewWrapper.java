// Replacement for the Basic tool's runtime (outside code): a vertical ScrollView whose inner Panel
// (getPanel) holds the content; ScrollChanged(position) is raised when it scrolls.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ScrollViewWrapper extends ViewWrapper<ScrollView> {
    public void Initialize(BA ba, int innerHeight) {
        Initialize2(ba, innerHeight, "");
    }

    public void Initialize2(BA ba, int innerHeight, String eventName) {
        super.Initialize(ba, eventName);
        getPanel().setHeight(innerHeight);
    }

    @Override
    public void Initialize(BA ba, String eventName) {
        Initialize2(ba, 0, eventName);
    }

    @Override
    protected ScrollView createView(Context context) {
        ScrollView sv = new ScrollView(context);
        BALayout inner = new BALayout(context);
        sv.addView(inner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        return sv;
    }

    @Override
    public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
        super.innerInitialize(ba, eventName, keepOldObject);
        final ScrollView sv = getObject();
        if (sv.getChildCount() == 0)
            sv.addView(new BALayout(ba.context), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        if (eventName.length() > 0 && ba.subExists(eventName + "_scrollchanged")) {
            sv.setOnScrollChangeListener(new android.view.View.OnScrollChangeListener() {
                public void onScrollChange(android.view.View v, int x, int y, int oldX, int oldY) {
                    ba.raiseEvent(sv, eventName + "_scrollchanged", y);
                }
            });
        }
    }

    public PanelWrapper getPanel() {
        return (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), getObject().getChildAt(0));
    }

    public int getScrollPosition() { return getObject().getScrollY(); }
    public void setScrollPosition(int y) { getObject().scrollTo(0, y); }

}
