// Replacement for the Basic tool's runtime (outside code): the Activity object of a module, wrapping
// its BALayout; it loads layout files, gives the starting intent and finishes the activity.
package anywheresoftware.b4a.objects;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;
import anywheresoftware.b4a.keywords.LayoutValues;

public class ActivityWrapper extends ViewWrapper<BALayout> {
    public ActivityWrapper() {
    }

    public ActivityWrapper(BA ba, String name) {
        reinitializeForShell(ba, name);
    }

    public void reinitializeForShell(BA ba, String name) {
        setObject(ba.vg);
        innerInitialize(ba, name, true);
        PanelWrapper.hookTouch(ba, name, ba.vg);
    }

    public LayoutValues LoadLayout(String layoutFile, BA ba) throws Exception {
        return LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getWidth(), getHeight());
    }

    public void Finish() {
        ba.getActivityBA().activity.finish();
    }

    public IntentWrapper GetStartingIntent() {
        IntentWrapper i = new IntentWrapper();
        Intent in = ba.getActivityBA().activity.getIntent();
        i.setObject(in == null ? new Intent() : in);
        return i;
    }

    public String getTitle() { return String.valueOf(ba.getActivityBA().activity.getTitle()); }
    public void setTitle(CharSequence title) { ba.getActivityBA().activity.setTitle(title); }

    @Override
    public int getWidth() {
        return getObject().getWidth();
    }

    @Override
    public int getHeight() {
        return getObject().getHeight();
    }

    public void RemoveAllViews() {
        getObject().removeAllViews();
    }

    public void AddView(android.view.View view, int left, int top, int width, int height) {
        getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
    }
}
