/*
 * Shows modal progress dialogs on a parent panel, one at a time from a queue. Each request is
 * stored as a map in a list, and the head of the list is the dialog on screen. The show routine
 * builds a dimmed full-size overlay with a white box holding a title, an optional icon, a message
 * in a scroll view, either an indeterminate spinner or an animated bar, and up to three buttons;
 * the measurement helpers reached through a JavaObject fit text to labels. Button taps, taps on
 * the overlay, the back key and the dismiss calls each tear the overlay down, then, except for the
 * dismiss-all call, raise the caller's <event>_Click sub with a key code, drop the queue head and
 * show the next entry. Initialize must run before anything else, since it sets up the runtime
 * object, the field defaults and the queue.
 */
package it.selmenia.libs.dialogitems;

import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;

public class dialogprogress extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table for this class, loaded from the class by the first instance and then shared by
     * every later one through the static field.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the runtime BA for this instance only once, then runs class_globals to reset every
     * field to its declared default; in shell mode the sub is invoked by reflection, otherwise it
     * is raised as an event.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogprogress");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        
        // Any field set before this point would be overwritten here, so values are assigned only
        // after innerInitialize returns, as _initialize does.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogprogress.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }
 
    public anywheresoftware.b4a.keywords.Common __c = null;
    /**
     * Wraps this instance (set in _initialize) so the text measuring methods below can be called
     * by name through RunMethod.
     */
    public anywheresoftware.b4j.object.JavaObject _nativeme = null;
    /**
     * Parent panel that receives the dialog overlay; its size decides the dialog width and the
     * overlay size.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
    /**
     * Module whose <event>_Click subs are called when a dialog closes.
     */
    public Object _mmodule = null;
    /**
     * Queue of pending dialogs, each a map built by _addmessagedialog; while a dialog is open,
     * item 0 is the one on screen.
     */
    public anywheresoftware.b4a.objects.collections.List _msglist = null;
    public int _mtitlecolor = 0;
    public int _mmsgcolor = 0;
    public int _mposcolor = 0;
    public int _mcanccolor = 0;
    public int _mnegcolor = 0;
    /**
     * True from the end of _showdialog until one of the close paths removes the overlay.
     */
    public boolean _isopen = false;
    /**
     * When true, taps on the dimmed overlay and the back key close the current dialog.
     */
    public boolean _candismiss = false;
    /**
     * In landscape, makes the box as wide as the parent is tall instead of 90% of the parent
     * width.
     */
    public boolean _aspectratio = false;
    /**
     * Full-size dimmed overlay that holds the dialog box; its tag map carries the event name that
     * _dismisscurrent reads.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
    public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
    /**
     * Thickness of the shadow border, in pixels rather than dip, drawn on devices without
     * elevation support.
     */
    public int _mborder = 0;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
    /**
     * View type stamped into each newly queued dialog; one of the VIEW_ constants.
     */
    public int _mviewtype = 0;
    /**
     * Loop flag for the line animations: each pass checks it and the animation stops when it is
     * false, so each close path clears it.
     */
    public boolean _manimate = false;
    /**
     * Key codes passed to the event sub: KEY_NONE for dismissals, the others for the button that
     * was tapped.
     */
    public int _key_none = 0;
    public int _key_positive = 0;
    public int _key_cancel = 0;
    public int _key_negative = 0;
    /**
     * Icon kinds that _showdialog detects from the class of the icon value.
     */
    public int _icon_none = 0;
    public int _icon_bitmap = 0;
    public int _icon_fa = 0;
    public int _icon_csbuilder = 0;
    /**
     * Progress view kinds: a spinner, or an animated bar whose two variants differ only in frame
     * border width.
     */
    public int _view_none = 0;
    public int _view_spin = 0;
    public int _view_line_thin = 0;
    public int _view_line_big = 0;

  // Text measuring helpers, called through nativeMe (JavaObject).
  int lastLineHeight = 0;
  /**
   * Forwards to the CharSequence version so plain and styled text share one measurement path.
   */
  public int MeasureMultilineTextHeight(android.widget.TextView textView, String text) {
    return MeasureMultilineTextHeight(textView, (CharSequence)text);
  }
  
  /**
   * Lays the text out with a StaticLayout as wide as the view's layout width minus its horizontal
   * padding, using the view's own paint, so the height matches what the view will draw.
   */
  public int MeasureMultilineTextHeight(android.widget.TextView textView, CharSequence text) {
    android.text.StaticLayout sl;
    sl  = new android.text.StaticLayout(text, 
            textView.getPaint(), textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(), 
            android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
    // Integer average: a 3-line layout 150 pixels tall gives 50.
    lastLineHeight = sl.getLineTop(sl.getLineCount())/sl.getLineCount();
    // The top of the line at index lineCount is the bottom of the last line, which is the full
    // text height.
    return sl.getLineTop(sl.getLineCount());
  }
  
  public int getLastLineHeight () {
    return lastLineHeight;
  }
  
  /**
   * System font scale from the configuration; _settextsize divides its bisection step by it.
   */
  public float getUserFontScale() {
    return BA.applicationContext.getResources().getConfiguration().fontScale;
  }
  
  /**
   * Platform API level, used by _showdialog to choose between elevation and a drawn shadow.
   */
  public static int getSdkVersion() {
    return android.os.Build.VERSION.SDK_INT;
  }

/**
 * Queues a dialog and shows it at once only if none is open; otherwise it waits until the current
 * one closes. positive, cancel and negative are button contents (an Integer is a FontAwesome glyph
 * code, anything else is shown as text) and null leaves that button out; icon may be a Bitmap, an
 * Integer glyph code or CSBuilder text.
 */
public String  _addmessagedialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
// The current view type is copied into the entry, so a later _setviewtype call does not change
// dialogs already queued.
_data.Put((Object)("viewtype"),(Object)(_mviewtype));
_data.Put((Object)("title"),(Object)(_title));
_data.Put((Object)("message"),(Object)(_message));
_data.Put((Object)("positive"),_positive);
_data.Put((Object)("cancel"),_cancel);
_data.Put((Object)("negative"),_negative);
_data.Put((Object)("icon"),_icon);
_data.Put((Object)("event"),(Object)(_event));
// Stores the underlying map, so the queue holds the same object that _showdialog later reads.
_msglist.Add((Object)(_data.getObject()));
// When no dialog is open the queue head is shown, which is the new entry when the queue was empty
// before this call.
if (__c.Not(_isopen)) { 
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_d);
 };
return "";
}
/**
 * Starts the arrow fade; the resumable sub runs synchronously until its first Sleep, then
 * continues on later turns of the message loop.
 */
public void  _animatearrows(anywheresoftware.b4a.objects.LabelWrapper _v) throws Exception{
ResumableSub_AnimateArrows rsub = new ResumableSub_AnimateArrows(this,_v);
rsub.resume(ba, null);
}
/**
 * State machine for AnimateArrows: it shows the label with a solid light gray rounded background
 * for one second, then fades background, border and text from alpha 255 to 0 in steps of 5, one
 * step every 10 ms.
 */
public static class ResumableSub_AnimateArrows extends BA.ResumableSub {
public ResumableSub_AnimateArrows(it.selmenia.libs.dialogitems.dialogprogress parent,anywheresoftware.b4a.objects.LabelWrapper _v) {
this.parent = parent;
this._v = _v;
}
it.selmenia.libs.dialogitems.dialogprogress parent;
anywheresoftware.b4a.objects.LabelWrapper _v;
ColorDrawable _abkg = null;
int _i = 0;
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // "break" moves on to the next state, "return" suspends (Sleep) or ends the sub
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_abkg = new ColorDrawable();
// Light gray fill at alpha 255, 5dip corner radius and a 2dip black border.
_abkg.Initialize2(parent.__c.Colors.ARGB((int) (255),(int) (211),(int) (211),(int) (211)),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.Black);
if (true) break;

case 1:
state = 4;
// The styling is applied only while the label is visible; either way the one-second wait follows.
if (_v.getVisible()) { 
state = 3;
}if (true) break;

case 3:
state = 4;
_v.setTextColor(parent.__c.Colors.Black);
_v.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
if (true) break;

case 4:
state = 5;
// Sleep records this sub for resumption; state 13 is where it continues once the 1000 ms timer
// fires.
parent.__c.Sleep(ba,this,(int) (1000));
state = 13;
return;
case 13:
state = 5;
if (true) break;

// Counts from 255 down to 0 by -5: 52 passes (255, 250, ..., 0), about half a second plus
// scheduling delay, ending fully transparent.
case 5:
state = 12;
step8 = -5;
limit8 = (int) (0);
_i = (int) (255);
state = 14;
if (true) break;

case 14:
state = 12;
// Shared test for up- and down-counting loops; the step is negative here, so the body runs while
// _i >= 0, and when the test fails the state stays 12 and the sub ends.
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 7;
if (true) break;

case 15:
state = 14;
_i = ((int)(0 + _i + step8));
if (true) break;

case 7:
state = 8;
parent.__c.Sleep(ba,this,(int) (10));
state = 16;
return;
case 16:
state = 8;
_abkg = new ColorDrawable();
// A new drawable is built on each pass because both the fill and the border color carry the
// current alpha _i.
_abkg.Initialize2(parent.__c.Colors.ARGB(_i,(int) (211),(int) (211),(int) (211)),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
if (true) break;

case 8:
state = 11;
// Hidden labels skip the update, but the countdown still runs to its end.
if (_v.getVisible()) { 
state = 10;
}if (true) break;

case 10:
state = 11;
_v.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
_v.setTextColor(parent.__c.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
if (true) break;

case 11:
state = 15;
if (true) break;

case 12:
state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Starts the linear line animation on the given label; it repeats itself for as long as _manimate
 * stays true.
 */
public void  _animateline(anywheresoftware.b4a.objects.LabelWrapper _prgs) throws Exception{
ResumableSub_animateLine rsub = new ResumableSub_animateLine(this,_prgs);
rsub.resume(ba, null);
}
/**
 * Sweeps a soft white band, a fifth of the label wide, across a green bar from left to right and
 * back, moving span/20 pixels every 10 ms and drawing on the label's canvas.
 */
public static class ResumableSub_animateLine extends BA.ResumableSub {
public ResumableSub_animateLine(it.selmenia.libs.dialogitems.dialogprogress parent,anywheresoftware.b4a.objects.LabelWrapper _prgs) {
this.parent = parent;
this._prgs = _prgs;
}
it.selmenia.libs.dialogitems.dialogprogress parent;
anywheresoftware.b4a.objects.LabelWrapper _prgs;
GradientDrawable _gd = null;
int[] _clrs = null;
int _span = 0;
int _steps = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _x = 0;
int step13;
int limit13;
int step25;
int limit25;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // "break" moves on to the next state, "return" suspends (Sleep) or ends the sub
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_gd = new GradientDrawable();
_clrs = new int[(int) (3)];
;
_clrs[(int) (0)] = parent.__c.Colors.Transparent;
_clrs[(int) (1)] = parent.__c.Colors.White;
_clrs[(int) (2)] = parent.__c.Colors.Transparent;
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),_clrs);
// Example: a 500-pixel label gives a span of 100 pixels and, further down, a step of 5 pixels.
_span = (int) (_prgs.getWidth()/(double)5);
_steps = (int) (20);
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize((int) (0),parent.__c.DipToCurrent((int) (0)),_span,(int) (_prgs.getHeight()-parent.__c.DipToCurrent((int) (0))));
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(_prgs.getObject()));
if (true) break;

case 1:
state = 10;
// Truncated to int; the forward pass runs x from -span to the label width, so the band enters and
// leaves completely.
step13 = (int) ((double)(_span/(double)_steps));
limit13 = _prgs.getWidth();
_x = (int) (0-_span) ;
state = 25;
if (true) break;

case 25:
state = 10;
if ((step13 > 0 && _x <= limit13) || (step13 < 0 && _x >= limit13)) this.state = 3;
if (true) break;

case 26:
state = 25;
_x = ((int)(0 + _x + step13)) ;
if (true) break;

case 3:
state = 4;
_r1.setLeft(_x);
_r1.setWidth(_span);
if (true) break;

case 4:
state = 9;
// A cleared flag makes the sub return without another Sleep, ending the animation mid-sweep.
if (parent._manimate) { 
this.state = 6;
}else {
state = 8;
}if (true) break;

case 6:
state = 9;
// The whole bar is repainted green on each tick, erasing the band's previous position before the
// gradient is drawn at the new one.
_cv.DrawColor(parent.__c.Colors.RGB((int) (50),(int) (205),(int) (50)));
_cv.DrawDrawable((android.graphics.drawable.Drawable)(_gd.getObject()),(android.graphics.Rect)(_r1.getObject()));
// Only the band's rectangle is invalidated.
_prgs.Invalidate2((android.graphics.Rect)(_r1.getObject()));
if (true) break;

case 8:
state = 9;
return;

case 9:
parent.__c.Sleep(ba,this,(int) (10));
state = 27;
return;
case 27:
state = 26;
if (true) break;

case 10:
state = 19;
// Backward pass: from width+span down to -span with the negated step.
step25 = (int) ((double)(-_span/(double)_steps));
limit25 = (int) (0-_span);
_x = (int) (_prgs.getWidth()+_span) ;
state = 28;
if (true) break;

case 28:
state = 19;
if ((step25 > 0 && _x <= limit25) || (step25 < 0 && _x >= limit25)) this.state = 12;
if (true) break;

case 29:
state = 28;
_x = ((int)(0 + _x + step25)) ;
if (true) break;

case 12:
state = 13;
_r1.setLeft(_x);
_r1.setWidth(_span);
if (true) break;

case 13:
state = 18;
if (parent._manimate) { 
this.state = 15;
}else {
state = 17;
}if (true) break;

case 15:
state = 18;
_cv.DrawColor(parent.__c.Colors.RGB((int) (50),(int) (205),(int) (50)));
_cv.DrawDrawable((android.graphics.drawable.Drawable)(_gd.getObject()),(android.graphics.Rect)(_r1.getObject()));
_prgs.Invalidate2((android.graphics.Rect)(_r1.getObject()));
if (true) break;

case 17:
state = 18;
return;

case 18:
parent.__c.Sleep(ba,this,(int) (10));
state = 30;
return;
case 30:
state = 29;
if (true) break;

case 19:
state = 24;
// After both passes a new resumable sub is started if the flag is still set, so the cycle repeats;
// otherwise the sub ends.
if (parent._manimate) { 
this.state = 21;
}else {
state = 23;
}if (true) break;

case 21:
state = 24;
parent._animateline(_prgs);
if (true) break;

case 23:
state = 24;
return;

case 24:
state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Starts the eased line animation; _showdialog schedules this one for both line view types.
 */
public void  _animateline2(anywheresoftware.b4a.objects.LabelWrapper _prgs) throws Exception{
ResumableSub_animateLine2 rsub = new ResumableSub_animateLine2(this,_prgs);
rsub.resume(ba, null);
}
/**
 * Draws the same bar as animateLine, but the band position comes from elapsed time through an
 * ease-in-out curve: 1500 ms left to right, 1500 ms back, then it restarts itself while _manimate
 * is true.
 */
public static class ResumableSub_animateLine2 extends BA.ResumableSub {
public ResumableSub_animateLine2(it.selmenia.libs.dialogitems.dialogprogress parent,anywheresoftware.b4a.objects.LabelWrapper _prgs) {
this.parent = parent;
this._prgs = _prgs;
}
it.selmenia.libs.dialogitems.dialogprogress parent;
anywheresoftware.b4a.objects.LabelWrapper _prgs;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
int _span = 0;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
GradientDrawable _gd = null;
int[] _clrs = null;
int _durationfromzeroto100 = 0;
long _n = 0L;
int _newvalue = 0;
int _duration = 0;
int _start = 0;
float _tempvalue = 0f;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // "break" moves on to the next state, "return" suspends (Sleep) or ends the sub
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(_prgs.getObject()));
_span = (int) (_prgs.getWidth()/(double)5);
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r1.Initialize((int) (0),parent.__c.DipToCurrent((int) (0)),_span,(int) (_prgs.getHeight()-parent.__c.DipToCurrent((int) (0))));
_gd = new GradientDrawable();
_clrs = new int[(int) (3)];
;
_clrs[(int) (0)] = parent.__c.Colors.Transparent;
_clrs[(int) (1)] = parent.__c.Colors.White;
_clrs[(int) (2)] = parent.__c.Colors.Transparent;
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),_clrs);
// _duration becomes 100 * 15 = 1500 ms per pass.
_durationfromzeroto100 = (int) (100);
_n = parent.__c.DateTime.getNow();
// The band's left edge runs from -span/2 to width-span/2, so its centre travels from the left edge
// to the right edge. Example: width 500 and span 100 give a run from -50 to 450.
_newvalue = (int) (_prgs.getWidth()-(_span/(double)2));
_duration = (int) (_durationfromzeroto100*15);
_start = (int) (0-(_span/(double)2));
_tempvalue = 0f;
if (true) break;

case 1:
state = 10;
// The pass is time-based rather than step-based: it ends once 1500 ms have elapsed, however many
// 10 ms ticks actually ran.
if (parent.__c.DateTime.getNow()<_n+_duration) { 
state = 3;
}if (true) break;

case 3:
state = 4;
// Arguments are elapsed time, start value, total change and duration. At 750 ms in the example
// above, the result is -50 + 500/2 = 200.
_tempvalue = parent._valuefromtimeeaseinout((float)(parent.__c.DateTime.getNow()-_n),(float)(_start),(float)(_newvalue-_start),_duration);
_r1.setLeft((int) (_tempvalue));
_r1.setWidth(_span);
if (true) break;

case 4:
state = 9;
if (parent._manimate) { 
this.state = 6;
}else {
state = 8;
}if (true) break;

case 6:
state = 9;
_cv.DrawColor(parent.__c.Colors.RGB((int) (50),(int) (205),(int) (50)));
_cv.DrawDrawable((android.graphics.drawable.Drawable)(_gd.getObject()),(android.graphics.Rect)(_r1.getObject()));
// The whole label is invalidated here, unlike in animateLine.
_prgs.Invalidate();
if (true) break;

case 8:
state = 9;
return;

case 9:
parent.__c.Sleep(ba,this,(int) (10));
state = 26;
return;
case 26:
state = 1;
if (true) break;

// Reverse pass: start and end swap, with a fresh start time.
case 10:
state = 11;
_n = parent.__c.DateTime.getNow();
_newvalue = (int) (0-(_span/(double)2));
_duration = (int) (_durationfromzeroto100*15);
_start = (int) (_prgs.getWidth()-(_span/(double)2));
if (true) break;

case 11:
state = 20;
if (parent.__c.DateTime.getNow()<_n+_duration) { 
state = 13;
}if (true) break;

case 13:
state = 14;
_tempvalue = parent._valuefromtimeeaseinout((float)(parent.__c.DateTime.getNow()-_n),(float)(_start),(float)(_newvalue-_start),_duration);
_r1.setLeft((int) (_tempvalue));
_r1.setWidth(_span);
if (true) break;

case 14:
state = 19;
if (parent._manimate) { 
this.state = 16;
}else {
state = 18;
}if (true) break;

case 16:
state = 19;
_cv.DrawColor(parent.__c.Colors.RGB((int) (50),(int) (205),(int) (50)));
_cv.DrawDrawable((android.graphics.drawable.Drawable)(_gd.getObject()),(android.graphics.Rect)(_r1.getObject()));
_prgs.Invalidate();
if (true) break;

case 18:
state = 19;
return;

case 19:
parent.__c.Sleep(ba,this,(int) (10));
state = 27;
return;
case 27:
state = 11;
if (true) break;

case 20:
state = 25;
// Restart check, as in animateLine: a new sub starts only while the flag is still set.
if (parent._manimate) { 
this.state = 22;
}else {
state = 24;
}if (true) break;

case 22:
state = 25;
parent._animateline2(_prgs);
if (true) break;

case 24:
state = 25;
return;

case 25:
state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Handler for every dialog button; the sender's tag map holds the event name and the key constant
 * set in _showdialog.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
anywheresoftware.b4a.objects.collections.Map _d2 = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v.setObject((android.view.View)(__c.Sender(ba)));
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
// The overlay and its children are removed and the flag is cleared, so a running line animation
// stops at its next tick.
_manimate = __c.False;
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
// The event sub is looked up by name and called through the message queue, so it runs after this
// handler returns, which is after the next dialog, if any, has been shown.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click",_d.Get((Object)("button")));
 };
// The head is the dialog just closed; removing it makes the next entry the head.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_d2 = new anywheresoftware.b4a.objects.collections.Map();
_d2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_d2);
 };
return "";
}
/**
 * Builds one button as a label: text or a FontAwesome glyph centered at 12 sp, with black 2dip
 * lines along the top, left and right edges and a white-to-black gradient band across the bottom
 * 5dip, all drawn on the label's canvas. _txt is only the initial text, since the icon argument
 * replaces it.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _buttoncreator(int _width,int _height,String _txt,Object _icon,int _textcolor) throws Exception{
GradientDrawable _gd1 = null;
int[] _clrs = null;
ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv1 = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _bwrapper = null;
_gd1 = new GradientDrawable();
_clrs = new int[(int) (2)];
;
_clrs[(int) (0)] = __c.Colors.White;
_clrs[(int) (1)] = __c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0));
_gd1.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_clrs);
_cd = new ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l1.Initialize(ba,_txt);
_l1.setWidth(_width);
_l1.setHeight(_height);
_l1.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (0))});
_l1.setGravity(__c.Gravity.CENTER);
_l1.setTextColor(_textcolor);
_l1.setTextSize((float) (12));
// Index 0 means the icon is an Integer, taken as a FontAwesome character code; anything else is
// shown through ObjectToCharSequence.
switch (BA.switchObjectToInt(__c.True,(_icon instanceof Integer))) {
case 0: {
_l1.setTypeface(__c.Typeface.getFONTAWESOME());
_l1.setText(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_icon)))));
 break; }
default: {
_l1.setText(BA.ObjectToCharSequence(_icon));
 break; }
}
;
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Rectangle for the bottom 5dip strip that gets the gradient.
_r1.Initialize((int) (0),(int) (_height-__c.DipToCurrent((int) (5))),_width,_height);
_cv1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv1.Initialize((android.view.View)(_l1.getObject()));
_cv1.DrawDrawable((android.graphics.drawable.Drawable)(_gd1.getObject()),(android.graphics.Rect)(_r1.getObject()));
_cv1.DrawLine((float) (0),(float) (0),(float) (_width),(float) (0),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
_cv1.DrawLine((float) (0),(float) (0),(float) (0),(float) (_height),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
_cv1.DrawLine((float) (_width),(float) (0),(float) (_width),(float) (_height),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
// Returned as a generic view wrapper; callers cast it back to a TextView.
_bwrapper = (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), _l1.getObject());
return _bwrapper;
}
/**
 * Field defaults run by innerInitialize; this also fixes the numeric values of the KEY_, ICON_ and
 * VIEW_ constants.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mviewtype = 0;
_manimate = false;
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
_view_none = (int) (0);
_view_spin = (int) (1);
_view_line_thin = (int) (2);
_view_line_big = (int) (3);
return "";
}
/**
 * Sets whether taps outside the box and the back key may close the current dialog.
 */
public String  _clickoutsidetodismiss(boolean _act) throws Exception{
_candismiss = _act;
return "";
}
/**
 * Sets the title, message and three button text colors; they apply to dialogs shown afterwards,
 * since _showdialog reads them while building.
 */
public String  _customizetextcolor(int _title,int _message,int _positive,int _cancel,int _negative) throws Exception{
// Each value is stored only when its text form passes IsNumber.
if (__c.IsNumber(BA.NumberToString(_title))) { 
_mtitlecolor = _title;};
if (__c.IsNumber(BA.NumberToString(_message))) { 
_mmsgcolor = _message;};
if (__c.IsNumber(BA.NumberToString(_positive))) { 
_mposcolor = _positive;};
if (__c.IsNumber(BA.NumberToString(_cancel))) { 
_mcanccolor = _cancel;};
if (__c.IsNumber(BA.NumberToString(_negative))) { 
_mnegcolor = _negative;};
return "";
}
/**
 * Handler for taps on the dimmed overlay, whose event name is "dialog"; its tag holds the event
 * name. With dismissal allowed it closes the dialog like a button tap but reports KEY_NONE;
 * otherwise the tap does nothing.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _v = null;
anywheresoftware.b4a.objects.collections.Map _d = null;
anywheresoftware.b4a.objects.collections.Map _d2 = null;
_v = new anywheresoftware.b4a.objects.PanelWrapper();
_v.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_d = new anywheresoftware.b4a.objects.collections.Map();
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
if (_candismiss) { 
_manimate = __c.False;
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click",(Object)(_key_none));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_d2 = new anywheresoftware.b4a.objects.collections.Map();
_d2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_d2);
 };
 };
return "";
}
/**
 * Empties the queue and removes the overlay without calling any event sub; does nothing when no
 * dialog is open.
 */
public String  _dismissall() throws Exception{
if (_isopen) { 
_msglist.Clear();
_manimate = __c.False;
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
 };
return "";
}
/**
 * Closes the visible dialog as a dismissal, so the event sub gets KEY_NONE, and shows the next
 * queued one.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _d = null;
anywheresoftware.b4a.objects.collections.Map _d2 = null;
if (_isopen) { 
_d = new anywheresoftware.b4a.objects.collections.Map();
// The event name is read from the overlay's tag before the overlay is removed.
_d.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_manimate = __c.False;
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_d.Get((Object)("event")))+"_Click",(Object)(_key_none));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_d2 = new anywheresoftware.b4a.objects.collections.Map();
_d2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_d2);
 };
 };
return "";
}
/**
 * Returns the measured text height of the label at its current width and text size, or the default
 * when that is larger.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _defaultheight) throws Exception{
int _textheight = 0;
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null));
return (int) (__c.Max(_defaultheight,_textheight));
}
/**
 * Must be called first: it creates the runtime, resets fields through class_globals, then points
 * the measurement wrapper at this instance and stores the parent panel and event module. Defaults
 * afterwards: outside taps may dismiss, all text black, default fonts, spinner view.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _act,Object _module) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
// _mact ends up as the caller's panel.
_mact = _act;
_msglist.Initialize();
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.False;
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mtitlefont.setObject(__c.Typeface.DEFAULT);
_mmsgfont.setObject(__c.Typeface.DEFAULT);
_mviewtype = _view_spin;
_manimate = __c.False;
return "";
}
/**
 * Reports whether this dialog's overlay is the topmost dialog among the parent's children.
 */
public boolean  _isontop() throws Exception{
BA.IterableList group6;
int index6;
int groupLen6;
boolean _bt = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.objects.collections.Map _dx = null;
_bt = __c.False;
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group6 = _mact;
index6 = 0;
groupLen6 = group6.getSize();
// Children are visited in order, later ones drawn above earlier ones: finding the overlay sets
// true, and any later child tagged with a "dialog" key, such as another instance's overlay, sets
// it back to false. Example: [content, thisOverlay, otherOverlay] gives false; [content,
// otherOverlay, thisOverlay] gives true.
while (index6 < groupLen6) {
_cv.setObject((android.view.View)(group6.Get(index6)));
index6++;
// The overlay is matched first, so its own "dialog" tag does not reset the flag.
if (_cv.getObjectOrNull() instanceof ViewGroup && _cv.equals((android.view.View)(_pnl.getObject()))) { 
_bt = __c.True;
 }else if(_cv.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_dx = new anywheresoftware.b4a.objects.collections.Map();
_dx.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cv.getTag()));
if (_dx.ContainsKey((Object)("dialog"))) { 
_bt = __c.False;};
 };
 }
;
return _bt;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
public String  _keepaspectratio(boolean _ar) throws Exception{
_aspectratio = _ar;
return "";
}
/**
 * For the activity's key handler: it returns true, meaning the key was consumed, when the key is
 * Back and this dialog is open and on top, even if dismissal is off; every other case returns
 * false.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _bu = false;
_bu = __c.True;
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();};
 }else {
_bu = __c.False;
 };
return _bu;
}
/**
 * Empty handler for the dialog box, so a tap on the box itself takes no action.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Stores the title and message typefaces; if an assignment throws, the error is logged and the
 * default typeface is used instead.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msg) throws Exception{
try {
_mtitlefont = _title;
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
__c.LogImpl("83604484",BA.ObjectToString(__c.LastException(ba)),(int) (0));
_mtitlefont.setObject(__c.Typeface.DEFAULT);
 };
try {
_mmsgfont = _msg;
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
__c.LogImpl("83604491",BA.ObjectToString(__c.LastException(ba)),(int) (0));
_mmsgfont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Fits the label's text to its height by bisecting the text size between 5 and the given default
 * (capped at 144) and returns the label's final text size. Hidden labels are left alone and -1 is
 * returned.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,float _default) throws Exception{
int _lblh = 0;
float _fontscale = 0f;
float _lower = 0f;
float _upper = 0f;
float _cal = 0f;
int _candidateheight = 0;
if (_l.getVisible()==__c.False) { 
return (float) (-1);};
// The step below is divided by this scale, so with large system fonts each probe moves less than
// half the gap.
_fontscale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_lower = (float) (5);
// Upper is at least lower+1 = 6, so the loop always starts with a gap. Example: a default of 24
// gives the range 5..24.
_upper = (float) (__c.Max(_lower+1,__c.Min(_default,(double) (144))));
_cal = 0f;
_l.setTextSize(_upper);
_lblh = _l.getHeight();
_candidateheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_l.getObject()),(Object)(_l.getText())})));
// bisect the text size until the text fits the label height
while ((_upper-_lower>0.5) || (_candidateheight>_lblh && _lower>5)){
_cal = (float) (_lower+((_upper-_lower)/(double)2/(double)_fontscale));
_l.setTextSize(_cal);
_candidateheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_l.getObject()),(Object)(_l.getText())})));
// A height equal to the label's own height counts as too tall.
if (_candidateheight>=_lblh) { 
_upper = (float) (_lower+((_upper-_lower)/(double)2/(double)_fontscale));
 }else {
_lower = (float) (_lower+((_upper-_lower)/(double)2/(double)_fontscale));
 };
 }
;
// The label keeps the size of its last probe, which may be the last upper bound rather than the
// last lower one.
return _l.getTextSize();
}
/**
 * Sets the view type for dialogs queued after this call.
 */
public String  _setviewtype(int _type) throws Exception{
_mviewtype = _type;
return "";
}
/**
 * Builds and shows one dialog from a queue entry map. The box starts at height 0; each section is
 * placed at the current box height, which then grows by that section, so the order of steps is the
 * vertical order on screen.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _d) throws Exception{
int _w = 0;
int _icon_type = 0;
int _btnw = 0;
int _count = 0;
int _btnh = 0;
ImageViewWrapper _iconbmp = null;
anywheresoftware.b4a.objects.LabelWrapper _icon_fonta = null;
anywheresoftware.b4a.objects.LabelWrapper _icon_cs = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
ColorDrawable _cd1 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbtitle = null;
anywheresoftware.b4a.objects.CSBuilder _s = null;
anywheresoftware.b4a.objects.LabelWrapper[] _linesep = null;
int _i = 0;
int _linesepw = 0;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.LabelWrapper _lblmsg = null;
anywheresoftware.b4a.objects.ProgressBarWrapper _pb = null;
int _spinnersize = 0;
int _linewidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _linelabel = null;
ColorDrawable _linecd = null;
anywheresoftware.b4a.objects.PanelWrapper _linepanel = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbpos = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbcanc = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbneg = null;
float _newsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _l1 = null;
anywheresoftware.b4a.objects.collections.Map _d2 = null;
GradientDrawable _gd1 = null;
int[] _clrs = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfade = null;
anywheresoftware.b4a.objects.LabelWrapper _lbla = null;
ColorDrawable _cdshadow = null;
_btnw = (int) (100);
_count = 0;
_btnh = 0;
_iconbmp = new ImageViewWrapper();
_icon_fonta = new anywheresoftware.b4a.objects.LabelWrapper();
_icon_cs = new anywheresoftware.b4a.objects.LabelWrapper();
_icon_type = 0;
// Example: a 1000x600 landscape parent gives a 600-wide box when the aspect ratio is kept,
// otherwise 900; portrait always uses 90% of the width.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio==__c.True) { 
_w = _mact.getHeight();
 }else {
_w = (int) (_mact.getWidth()*0.9);
 };
 }else {
_w = (int) (_mact.getWidth()*0.9);
 };
if (_d.Get((Object)("icon"))!= null) { 
// Index 0 is a Bitmap, 1 an Integer (FontAwesome code), 2 a SpannableStringBuilder (CSBuilder
// text); any other class means no icon.
switch (BA.switchObjectToInt(__c.True,(_d.Get((Object)("icon")) instanceof android.graphics.Bitmap),(_d.Get((Object)("icon")) instanceof Integer),(_d.Get((Object)("icon")) instanceof SpannableStringBuilder))) {
case 0: {
_icon_type = _icon_bitmap;
_iconbmp.Initialize(ba,"");
_iconbmp.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_icon_type = _icon_fa;
_icon_fonta.Initialize(ba,"");
_icon_fonta.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_icon_fonta.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_icon_type = _icon_csbuilder;
_icon_cs.Initialize(ba,"");
_icon_cs.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_icon_cs.setGravity(__c.Gravity.CENTER);
 break; }
default: {
_icon_type = _icon_none;
 break; }
}
;
 }else {
_icon_type = _icon_none;
 };
// Overlay events go to dialog_click.
_pnl.Initialize(ba,"dialog");
// Half-transparent black covering the whole parent, hidden until the box is complete.
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
_d2 = new anywheresoftware.b4a.objects.collections.Map();
_d2.Initialize();
// Tag read by _dismisscurrent and dialog_click; the "dialog" key is what _isontop looks for.
_d2.Put((Object)("button"),(Object)(_key_none));
_d2.Put((Object)("event"),_d.Get((Object)("event")));
_d2.Put((Object)("dialog"),(Object)("dialogmessage"));
_pnl.setTag((Object)(_d2.getObject()));
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_cd1 = new ColorDrawable();
_cd1.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_cd1.getObject()));
// Added with height 0 and centered horizontally; the vertical position is set once the final
// height is known.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_mact.getWidth()-_w)/(double)2),(int) (0),_w,(int) (0));
_lblbtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbtitle.Initialize(ba,"");
_lblbtitle.setGravity(__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT);
_lblbtitle.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_lblbtitle.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblbtitle.setTextColor(_mtitlecolor);
_lblbtitle.setTextSize((float) (18));
_lblbtitle.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lblbtitle.setText(BA.ObjectToCharSequence(_d.Get((Object)("title"))));
// The values are listed here in the order bitmap, CSBuilder, FontAwesome, none, so case 1 is
// CSBuilder text and case 2 a FontAwesome code.
switch (BA.switchObjectToInt(_icon_type,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_iconbmp.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
// The title sits right of the icon: it starts at 50dip and is 60dip narrower than the box.
_pnlbox.AddView((android.view.View)(_lblbtitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_iconbmp.setBitmap((android.graphics.Bitmap)(_d.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_icon_cs.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lblbtitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_icon_cs.setText(BA.ObjectToCharSequence(_d.Get((Object)("icon"))));
// CSBuilder icon text is fitted to its 40dip square, starting from size 72.
_newsize = _settextsize(_icon_cs,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_icon_fonta.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lblbtitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_s = new anywheresoftware.b4a.objects.CSBuilder();
// The glyph takes the title color.
_s.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_d.Get((Object)("icon"))))))).PopAll();
_icon_fonta.setText(BA.ObjectToCharSequence(_s.getObject()));
_newsize = _settextsize(_icon_fonta,(float) (72));
 break; }
case 3: {
// Without an icon, the title spans the box with 10dip margins.
_pnlbox.AddView((android.view.View)(_lblbtitle.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break; }
}
;
_lblbtitle.setSingleLine(__c.True);
_lblbtitle.setEllipsize("END");
// The box height now equals the 40dip title height.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lblbtitle.getHeight()));
// Two separators: one under the title, one under the message area.
_linesep = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _linesep.length;
for (int i0 = 0;i0 < d0;i0++) {
_linesep[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step51 = 1;
final int limit51 = (int) (1);
_i = (int) (0) ;
for (;(step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51) ;_i = ((int)(0 + _i + step51))  ) {
_linesep[_i].Initialize(ba,"");
_linesep[_i].setColor(__c.Colors.Black);
 }
};
_linesepw = __c.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_linesep[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_linesepw);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_linesepw));
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv.Initialize(ba,__c.DipToCurrent((int) (10)));
_sv.setColor(__c.Colors.Transparent);
_lblmsg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblmsg.Initialize(ba,"");
_lblmsg.setGravity(__c.Gravity.TOP+__c.Gravity.LEFT);
_lblmsg.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_lblmsg.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblmsg.setTextColor(_mmsgcolor);
_lblmsg.setTextSize((float) (16));
_lblmsg.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_lblmsg.setText(BA.ObjectToCharSequence(_d.Get((Object)("message"))));
// Index 0 is the spinner, 1 and 2 the two line types; VIEW_NONE or any other value matches no
// case, so no progress view or message is added.
switch (BA.switchObjectToInt(_d.Get((Object)("viewtype")),_view_spin,_view_line_thin,_view_line_big)) {
case 0: {
_pb = new anywheresoftware.b4a.objects.ProgressBarWrapper();
_pb.Initialize(ba,"");
_pb.setIndeterminate(__c.True);
_spinnersize = __c.DipToCurrent((int) (50));
// Spinner 50dip square at the left, 10dip below the separator; the message scroll view sits to its
// right.
_pnlbox.AddView((android.view.View)(_pb.getObject()),__c.DipToCurrent((int) (10)),(int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))),_spinnersize,_spinnersize);
_pnlbox.AddView((android.view.View)(_sv.getObject()),(int) (_spinnersize+__c.DipToCurrent((int) (20))),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-_spinnersize-__c.DipToCurrent((int) (30))),(int) (0));
if ((_lblmsg.getText()).equals("") == false) { 
_sv.getPanel().AddView((android.view.View)(_lblmsg.getObject()),(int) (0),(int) (0),_sv.getWidth(),__c.DipToCurrent((int) (0)));
// The height fits the text at the label's width, plus 10dip.
_lblmsg.setHeight((int) (_getlabelheight(_lblmsg,__c.DipToCurrent((int) (0)))+__c.DipToCurrent((int) (10))));
_sv.getPanel().setHeight(_lblmsg.getHeight());
 }else {
// Without message text, the spinner is centered instead.
_pb.setLeft((int) ((_pnlbox.getWidth()-__c.DipToCurrent((int) (20))-_spinnersize)/(double)2));
 };
// The message height is at least the spinner height plus 20dip and at most the room left on the
// overlay after the box so far, the 40dip button row and fixed margins; anything taller scrolls.
_sv.setHeight((int) (__c.Max((__c.DipToCurrent((int) (20))+_spinnersize),__c.Min(_sv.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_pnlbox.getHeight()-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))))));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_sv.getHeight()));
_pnlbox.AddView((android.view.View)(_linesep[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_linesepw);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
 break; }
case 1: 
case 2: {
// Line types: the message spans the full box width above the bar.
_pnlbox.AddView((android.view.View)(_sv.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
if ((_lblmsg.getText()).equals("") == false) { 
_sv.getPanel().AddView((android.view.View)(_lblmsg.getObject()),(int) (0),(int) (0),_sv.getWidth(),__c.DipToCurrent((int) (0)));
_lblmsg.setHeight((int) (_getlabelheight(_lblmsg,__c.DipToCurrent((int) (0)))+__c.DipToCurrent((int) (10))));
_sv.getPanel().setHeight(_lblmsg.getHeight());
 };
// Capped at what fits on the overlay after the title, both separators, the button row, the bar and
// margins; there is no minimum here.
_sv.setHeight((int) (__c.Min(_sv.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_lblbtitle.getHeight()-_linesepw*2-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (30)))));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_sv.getHeight()));
_pnlbox.AddView((android.view.View)(_linesep[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_linesepw);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
_linewidth = __c.DipToCurrent((int) (5));
_linelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_linelabel.Initialize(ba,"");
_pnlbox.AddView((android.view.View)(_linelabel.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (20)));
// The thin type gets a 10dip border; the big type keeps the 5dip set above.
if (_d.Get((Object)("viewtype")).equals((Object)(_view_line_thin))) { 
_linewidth = __c.DipToCurrent((int) (10));};
if (_d.Get((Object)("viewtype")).equals((Object)(_view_line_big))) { 
_linewidth = __c.DipToCurrent((int) (5));};
_linecd = new ColorDrawable();
// Transparent fill with a white border and 15dip corners, framing the bar.
_linecd.Initialize2(__c.Colors.Transparent,__c.DipToCurrent((int) (15)),_linewidth,__c.Colors.White);
_linepanel = new anywheresoftware.b4a.objects.PanelWrapper();
_linepanel.Initialize(ba,"");
_linepanel.setBackground((android.graphics.drawable.Drawable)(_linecd.getObject()));
// The frame panel reaches 5dip past the bar label on each side and starts 5dip above it.
_pnlbox.AddView((android.view.View)(_linepanel.getObject()),__c.DipToCurrent((int) (5)),(int) (_pnlbox.getHeight()-__c.DipToCurrent((int) (5))),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (10))),__c.DipToCurrent((int) (30)));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))+_linelabel.getHeight()));
// The flag is set before the delayed call, so the animation's first check lets it run; the call
// itself runs after this method returns.
_manimate = __c.True;
__c.CallSubDelayed2(ba,this,"animateLine2",(Object)(_linelabel));
 break; }
}
;
_btnh = __c.DipToCurrent((int) (40));
if (_d.Get((Object)("positive"))!= null) { 
_count = (int) (_count+1);};
if (_d.Get((Object)("cancel"))!= null) { 
_count = (int) (_count+1);};
if (_d.Get((Object)("negative"))!= null) { 
_count = (int) (_count+1);};
// The row width minus a 10dip left margin and 10dip per button, shared equally. Example: w 900 px
// at density 1 with three buttons gives (900-10-30)/3 = 286.
_btnw = (int) (((_w-__c.DipToCurrent((int) (10)))-(_count*__c.DipToCurrent((int) (10))))/(double)_count);
if (_d.Get((Object)("positive"))!= null) { 
_lblbpos = new anywheresoftware.b4a.objects.LabelWrapper();
// Each button's tag carries its key constant and the event name for _button_click.
_lblbpos.setObject((android.widget.TextView)(_buttoncreator(_btnw,_btnh,"Button",_d.Get((Object)("positive")),_mposcolor).getObject()));
_d2 = new anywheresoftware.b4a.objects.collections.Map();
_d2.Initialize();
_d2.Put((Object)("button"),(Object)(_key_positive));
_d2.Put((Object)("event"),_d.Get((Object)("event")));
_lblbpos.setTag((Object)(_d2.getObject()));
 };
if (_d.Get((Object)("cancel"))!= null) { 
_lblbcanc = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbcanc.setObject((android.widget.TextView)(_buttoncreator(_btnw,_btnh,"Button",_d.Get((Object)("cancel")),_mcanccolor).getObject()));
_d2 = new anywheresoftware.b4a.objects.collections.Map();
_d2.Initialize();
_d2.Put((Object)("button"),(Object)(_key_cancel));
_d2.Put((Object)("event"),_d.Get((Object)("event")));
_lblbcanc.setTag((Object)(_d2.getObject()));
 };
if (_d.Get((Object)("negative"))!= null) { 
_lblbneg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbneg.setObject((android.widget.TextView)(_buttoncreator(_btnw,_btnh,"Button",_d.Get((Object)("negative")),_mnegcolor).getObject()));
_d2 = new anywheresoftware.b4a.objects.collections.Map();
_d2.Initialize();
_d2.Put((Object)("button"),(Object)(_key_negative));
_d2.Put((Object)("event"),_d.Get((Object)("event")));
_lblbneg.setTag((Object)(_d2.getObject()));
 };
// Left-to-right order is negative, cancel, positive, and fewer buttons close up from the left;
// with no buttons the row takes no height.
switch (BA.switchObjectToInt(_count,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
_btnh = (int) (0);
 break; }
case 1: {
if (_d.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbpos.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_d.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbcanc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_d.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbneg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
 break; }
case 2: {
if (_d.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbneg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);};
if (_d.Get((Object)("cancel"))!= null) { 
if (_d.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbcanc.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnw),_pnlbox.getHeight(),_btnw,_btnh);
 }else {
_pnlbox.AddView((android.view.View)(_lblbcanc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);
 };
 };
if (_d.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbpos.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnw),_pnlbox.getHeight(),_btnw,_btnh);};
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_lblbneg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_btnw,_btnh);
_pnlbox.AddView((android.view.View)(_lblbcanc.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnw),_pnlbox.getHeight(),_btnw,_btnh);
// With three 286-pixel buttons they start at 10, 306 and 602.
_pnlbox.AddView((android.view.View)(_lblbpos.getObject()),(int) (__c.DipToCurrent((int) (30))+_btnw+_btnw),_pnlbox.getHeight(),_btnw,_btnh);
 break; }
}
;
// all buttons share the smallest text size that fits
_newsize = (float) (24);
if (_d.Get((Object)("positive"))!= null) { 
_newsize = (float) (__c.Min(_settextsize(_lblbpos,(float) (24)),(double) (24)));};
if (_d.Get((Object)("cancel"))!= null) { 
_newsize = (float) (__c.Min(_settextsize(_lblbcanc,(float) (24)),_newsize));};
if (_d.Get((Object)("negative"))!= null) { 
_newsize = (float) (__c.Min(_settextsize(_lblbneg,(float) (24)),_newsize));};
{
// Each button label is tagged with a map containing "button", so only buttons pick up the common
// size.
final anywheresoftware.b4a.BA.IterableList group119 = _pnlbox.GetAllViewsRecursive();
final int groupLen119 = group119.getSize()
;int index119 = 0;
;
for (; index119 < groupLen119;index119++) {
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v.setObject((android.view.View)(group119.Get(index119)));
if (_v.getObjectOrNull() instanceof TextView) { 
if (_v.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_l1 = new anywheresoftware.b4a.objects.LabelWrapper();
_l1.setObject((android.widget.TextView)(_v.getObject()));
_d2 = new anywheresoftware.b4a.objects.collections.Map();
_d2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l1.getTag()));
if (_d2.ContainsKey((Object)("button"))) { 
_l1.setTextSize(_newsize);};
 };
 };
 }
};
// Adds the button row plus a 10dip bottom margin.
if (_btnh!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_btnh+__c.DipToCurrent((int) (10))));};
// Vertically centered, but never closer than 25dip to the top. Example: a 1000-pixel overlay and a
// 400-pixel box give a top of 300.
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
if (_sv.getPanel().getHeight()>_sv.getHeight()) { 
// message is taller than the scroll view: fade its bottom and show scroll arrows
_gd1 = new GradientDrawable();
_clrs = new int[(int) (2)];
;
_clrs[(int) (0)] = __c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255));
_clrs[(int) (1)] = __c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255));
_gd1.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),_clrs);
_lblfade = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfade.Initialize(ba,"");
_lblfade.setBackground((android.graphics.drawable.Drawable)(_gd1.getObject()));
// A 25dip fade band at the bottom of the message area, inset 10dip on each side.
_pnlbox.AddView((android.view.View)(_lblfade.getObject()),(int) (_sv.getLeft()+__c.DipToCurrent((int) (10))),(int) (_sv.getTop()+_sv.getHeight()-__c.DipToCurrent((int) (25))),(int) (_sv.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
// Extends the scroll content by the fade height, so the last lines can scroll clear of the fade.
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()+_lblfade.getHeight()));
_lbla = new anywheresoftware.b4a.objects.LabelWrapper();
_lbla.Initialize(ba,"");
// Arrow label a third of the box wide, centered in the box; AnimateArrows fades it out after a
// second.
_pnlbox.AddView((android.view.View)(_lbla.getObject()),(int) (_pnlbox.getWidth()/(double)3),(int) ((_pnlbox.getHeight()-__c.DipToCurrent((int) (40)))/(double)2),(int) (_pnlbox.getWidth()/(double)3),__c.DipToCurrent((int) (40)));
_lbla.setGravity(__c.Gravity.CENTER);
_lbla.setTypeface(__c.Typeface.getFONTAWESOME());
_lbla.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf062))+" "+BA.ObjectToString(__c.Chr((int) (0xf063)))));
_settextsize(_lbla,(float) (20));
__c.CallSubDelayed2(ba,this,"AnimateArrows",(Object)(_lbla));
 }else {
// When the message fits, the second separator is hidden.
_linesep[(int) (1)].setVisible(__c.False);
 };
if ((double)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
// no elevation before API 21: draw a shadow panel behind the box
_cdshadow = new ColorDrawable();
_cdshadow.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_cdshadow.getObject()));
// The shadow extends mborder/2 beyond each side. Example: a box at (50,300) sized 900x400 with
// mborder 20 gives a shadow at (40,290) sized 920x420.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-(_mborder/(double)2)),(int) (_pnlbox.getTop()-(_mborder/(double)2)),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));
// The shadow was added after the box, so the box is raised back above it.
_pnlbox.BringToFront();
 }else {
// On API 21 and later the box floats 1 above the overlay's 24dip elevation.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// The overlay is shown only now, after all sizing is done.
_pnl.setVisible(__c.True);
_isopen = __c.True;
return "";
}
/**
 * Quartic ease-in-out: t is elapsed time, b the start value, c the total change and d the
 * duration. t is rescaled to 0..2 over the duration; the first half accelerates and the second
 * decelerates.
 */
public float  _valuefromtimeeaseinout(float _t,float _b,float _c,int _d) throws Exception{
_t = (float) (_t/(double)(_d/(double)2));
if (_t<1) { 
// Example with b 0, c 100 and d 1000: t=250 ms rescales to 0.5, giving 50*0.0625 = 3.125.
return (float) (_t*(_c/(double)2*_t*_t*_t)+_b);
 }else {
_t = (float) (_t-2);
// At t=d/2 this gives b + c/2, and at t=d it gives b + c.
return (float) ((_t*(_t*_t*_t)-2)*(-_c/(double)2)+_b);
 }
}
/**
 * Records the sender and reports that no sub is handled here, leaving lookup to the method table.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
