/*
 * Shows queued time-picker dialogs over an activity panel and reports the chosen hour and minute
 * back to a caller module. Each add call appends a settings map to _msglist. The head of that list
 * is the dialog on screen. Closing it by a button, an overlay tap, the back key or _dismisscurrent
 * removes the head, queues <event>_Click(buttonKey, [hour, minute]) on the module and builds the
 * next dialog with _showdialog. _showdialog rebuilds the whole view tree each time, sizing text
 * through _settextsize and the Java measuring helpers reached via _nativeme, while the two wheel
 * drag handlers share _mcount, _mfirstpoint and _mlastpoint. _initialize must run before any other
 * call, because it creates the fields and binds the activity panel and the module.
 */
package it.selmenia.libs.dialogitems;

import android.os.Build;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements SubDelegator so the framework can ask this class to dispatch named events such as
 * Button_Click, RotateHour_Touch or dialog_Click. The event names come from the captions and event
 * prefixes given when the views are initialized.
 */
public class dialogtimepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by every instance of the class; it is filled once, by the first instance
     * that initializes.
     */
    static private HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Wraps this same object, so RunMethod can reach the plain Java helpers at the end of the
     * class (text measuring, font scale, SDK level).
     */
    public JavaObject _nativeme = null;
    /**
     * Activity panel that hosts the overlay; its width and height decide portrait or landscape and
     * the dialog size.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
    /**
     * Module that receives the <event>_Click callbacks; the sub is looked up on it with SubExists
     * before each call.
     */
    public Object _mmodule = null;
    /**
     * Queue of settings maps, one per requested dialog; index 0 is the dialog currently built, or
     * the next one to build.
     */
    public anywheresoftware.b4a.objects.collections.List _msglist = null;
    public int _mtitlecolor = 0;
    public int _mtimecolor = 0;
    public int _mtimebgcolor = 0;
    public int _mposcolor = 0;
    public int _mcanccolor = 0;
    public int _mnegcolor = 0;
    /**
     * True from the end of _showdialog until the overlay is removed; new requests only wait in the
     * queue while this is true.
     */
    public boolean _isopen = false;
    /**
     * When true, tapping the dimmed overlay or pressing back closes the dialog; _initialize sets
     * it true.
     */
    public boolean _candismiss = false;
    public boolean _aspectratio = false;
    public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
    public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
    /**
     * Shadow border width in raw pixels, not dip, used only when the SDK level is below 21.
     */
    public int _mborder = 0;
    /**
     * Set by each _showdialog from the activity panel shape and used to pick the button layout.
     */
    public boolean _mportrait = false;
    /**
     * Move-event counter shared by both wheel handlers, so moves on either wheel advance the same
     * count.
     */
    public int _mcount = 0;
    /**
     * Y where the current drag step began; it is reset after each hour or minute change, so every
     * step needs a fresh stretch of movement.
     */
    public float _mfirstpoint = 0f;
    public float _mlastpoint = 0f;
    /**
     * Selected minute, 0 to 59; it is reported in the callback data together with _mhours.
     */
    public int _mminutes = 0;
    /**
     * Selected hour, 0 to 23.
     */
    public int _mhours = 0;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlminutes = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlhours = null;
    public anywheresoftware.b4a.objects.PanelWrapper _pnlsep = null;
    /**
     * Three labels per wheel, top to bottom: previous value, selected value, next value.
     */
    public anywheresoftware.b4a.objects.LabelWrapper[] _lblminutes = null;
    public anywheresoftware.b4a.objects.LabelWrapper[] _lblhours = null;
    /**
     * Separator column; only the middle label gets the ":" text.
     */
    public anywheresoftware.b4a.objects.LabelWrapper[] _lblsep = null;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
    /**
     * Button keys passed as the first callback argument; KEY_NONE is sent when the dialog closes
     * without a button.
     */
    public int _key_none = 0;
    public int _key_positive = 0;
    public int _key_cancel = 0;
    public int _key_negative = 0;
    public int _key_backkey = 0;
    /**
     * Icon kinds chosen in _showdialog from the runtime class of the icon object.
     */
    public int _icon_none = 0;
    public int _icon_bitmap = 0;
    public int _icon_fa = 0;
    public int _icon_csbuilder = 0;

    /**
     * Must run before any field is used: it creates the BA context and then runs _class_globals,
     * which creates every field object.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // Only the first call on an instance builds the context; later calls reuse it.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogtimepicker");
            // The reflection scan of the class happens once per class and is cached in the static
            // table for later instances.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }

        // In shell (debug) mode _class_globals is called by reflection; otherwise it is raised as
        // an event through the context.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", dialogtimepicker.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }
/**
 * Queues a dialog. _settimebuttontext is the set-current-time button. A null button argument means
 * that button is not shown. While another dialog is open, the new entry waits in the queue.
 */
public String  _addtimepickerdialog(String _title,Object _settimebuttontext,Object _buttonpositive,Object _buttoncancel,Object _buttonnegative,Object _icon,int _hour,int _minute,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("title"),(Object)(_title));
_map1.Put((Object)("setTimeButtonText"),_settimebuttontext);
_map1.Put((Object)("positive"),_buttonpositive);
_map1.Put((Object)("cancel"),_buttoncancel);
_map1.Put((Object)("negative"),_buttonnegative);
_map1.Put((Object)("icon"),_icon);
_map1.Put((Object)("minute"),(Object)(_minute));
_map1.Put((Object)("hour"),(Object)(_hour));
_map1.Put((Object)("event"),(Object)(_event));
// The raw map is stored, so later readers wrap it again with setObject.
_msglist.Add((Object)(_map1.getObject()));
// Only shows at once when nothing is open; otherwise the entry waits until the current dialog
// closes and its closing code shows the next head.
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
// Shows index 0, not the new map, so an earlier queued entry goes first if one is waiting.
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));_showdialog(_map1);};
return "";
}
/**
 * Same as _addtimepickerdialog, but takes the time as ticks. Hour and minute are read with
 * DateTime, so they follow the device time zone.
 */
public String  _addtimepickerdialog2(String _title,Object _settimebuttontext,Object _buttonpositive,Object _buttoncancel,Object _buttonnegative,Object _icon,long _ticks,String _event) throws Exception{
int[] _timevalues = null;
// Returns [hour, minute]; for ticks that fall at 14:35 local time this gives [14, 35].
_timevalues = _gettimefromticks(_ticks);
_addtimepickerdialog(_title,_settimebuttontext,_buttonpositive,_buttoncancel,_buttonnegative,_icon,_timevalues[(int)(0)],_timevalues[(int)(1)],_event);
return "";
}
/**
 * Starts the arrow highlight animation as a resumable sub; this call returns at the first Sleep
 * and the rest runs when the Sleep ends.
 */
public void  _animatearrows(anywheresoftware.b4a.objects.LabelWrapper _v) throws Exception{
ResumableSub_AnimateArrows rsub = new ResumableSub_AnimateArrows(this,_v);
rsub.resume(ba, null);
}
/**
 * State machine for the animation: each case number is a step, and resume loops until a Sleep
 * returns or state -1 ends it.
 */
public static class ResumableSub_AnimateArrows extends BA.ResumableSub {
public ResumableSub_AnimateArrows(it.selmenia.libs.dialogitems.dialogtimepicker parent,anywheresoftware.b4a.objects.LabelWrapper _v) {
this.parent = parent;
this._v = _v;
}
it.selmenia.libs.dialogitems.dialogtimepicker parent;
anywheresoftware.b4a.objects.LabelWrapper _v;
/**
 * Current background drawable; it is replaced by a new one on each fade step instead of being
 * changed in place.
 */
anywheresoftware.b4a.objects.drawable.ColorDrawable _abkg = null;
int _i = 0;
/**
 * Loop step and limit for the fade loop, kept as fields so they survive across Sleep calls.
 */
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each break goes back to the switch with the new state; only Sleep (return after setting a
    // resume state) or state -1 leaves the method.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Opaque light grey (211,211,211) with 5 dip corners and a 2 dip black border.
_abkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (211),(int) (211),(int) (211)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
if (true) break;

case 1:
// stop styling once the view is hidden
this.state = 4;
if (_v.getVisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_v.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_v.setBackground(_abkg.getObject());
 if (true) break;

case 4:
this.state = 5;
// Holds the highlight for one second; the framework later calls resume with state 13, which falls
// through to the fade loop.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 13;
return;
case 13:
this.state = 5;
if (true) break;

case 5:
// fade out from 255 to 0 in steps of 5
this.state = 12;
// The loop runs i = 255, 250, ..., 0, which is 52 passes of about 10 ms each.
step8 = (int) (-5);
limit8 = (int) (0);
_i = (int) (255) ;
this.state = 14;
if (true) break;

case 7:
this.state = 8;
// The pause comes before each step, so even the first faded frame is drawn 10 ms after the hold
// ends.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10));
this.state = 16;
return;
case 16:
this.state = 8;
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Background and border take alpha i, so both fade out together; at i = 0 they are fully
// transparent.
_abkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_i,(int) (211),(int) (211),(int) (211)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
if (true) break;

case 8:
this.state = 11;
if (_v.getVisible()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_v.setBackground(_abkg.getObject());
// Text alpha follows the background, so the label text disappears at the same rate.
_v.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
 if (true) break;

case 11:
this.state = 15;
 if (true) break;

case 12:
this.state = -1;
 if (true) break;

case 14:
this.state = 12;
// Loop test. With step -5 it continues while i >= 0; when i becomes -5 after the last pass, state
// 12 ends the sub.
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 7;
if (true) break;

case 15:
this.state = 14;
// Advances i by the step, e.g. 255 to 250.
_i = ((int)(0 + _i + step8)) ;
if (true) break;

            }
        }
    }
}
/**
 * Handles every dialog button, since _showdialog initializes them all with the event name Button.
 * The sender's tag map gives the button key and the event prefix.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _vmap = null;
int[] _data = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_vmap = new anywheresoftware.b4a.objects.collections.Map();
_vmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
// The overlay and all its children are removed before the callback is queued, so the callback sees
// the dialog already closed.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
// Callback data is [hour, minute], e.g. [9, 5] for 09:05.
_data = new int[(int) (2)];
_data[(int) (0)] = _mhours;
_data[(int) (1)] = _mminutes;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_vmap.Get((Object)("event")))+"_Click")) { 
// CallSubDelayed3 queues the call, so it runs after this handler returns and after the next queued
// dialog, if any, has been built.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_vmap.Get((Object)("event")))+"_Click",_vmap.Get((Object)("button")),(Object)(_data));};
if (_msglist.getSize()>0) { 
// Drops the head entry, which is the dialog just closed.
_msglist.RemoveAt((int) (0));};
// If another request waits, it is built now.
if (_msglist.getSize()>0) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_map1);
 };
return "";
}
/**
 * Builds a label-based button. Its caption is used as the event name, so clicks go to
 * <caption>_Click. The frame lines and the bottom gradient strip are painted onto the label
 * background through a Canvas.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _buttoncreator(int _width,int _height,String _caption,Object _ftext,int _captionbcolor) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _bkg = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _rd = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _bckrec = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas1 = null;
_bkg = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// Vertical white-to-black gradient, drawn later only into the bottom 5 dip strip.
_bkg.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0))});
_rd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_rd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// the caption is the event name, so clicks raise <caption>_Click
_lbl.Initialize(ba,_caption);
_lbl.setWidth(_width);
_lbl.setHeight(_height);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl.setTextColor(_captionbcolor);
_lbl.setTextSize((float) (12));
// an Integer is treated as a FontAwesome character code
if (_ftext instanceof Integer) { 
_lbl.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_ftext)))));
 }else {
// Any non-Integer value, such as a String or CSBuilder text, is shown as given.
_lbl.setText(BA.ObjectToCharSequence(_ftext));
 };
_bckrec = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Rectangle for the bottom strip; e.g. with height 120 px and 5 dip = 10 px it spans y 110 to 120.
_bckrec.Initialize((int) (0),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_width,_height);
_canvas1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_canvas1.Initialize((android.view.View)(_lbl.getObject()));
_canvas1.DrawDrawable((android.graphics.drawable.Drawable)(_bkg.getObject()),_bckrec.getObject());
// Top, left and right lines, 2 dip wide and black; the bottom edge gets only the gradient strip.
_canvas1.DrawLine((float) (0),(float) (0),(float) (_width),(float) (0),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_canvas1.DrawLine((float) (0),(float) (0),(float) (0),(float) (_height),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_canvas1.DrawLine((float) (_width),(float) (0),(float) (_width),(float) (_height),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// Returned as a generic view wrapper; callers cast the view back to a TextView.
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl.getObject()));
}
/**
 * Creates every field object and sets defaults; runs from innerInitialize before _initialize sets
 * the real values.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mtimecolor = 0;
_mtimebgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// 20 pixels, not dip, used for the shadow border width and offset.
_mborder = (int) (20);
_mportrait = false;
_mcount = 0;
_mfirstpoint = 0f;
_mlastpoint = 0f;
_mminutes = 0;
_mhours = 0;
_pnlminutes = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlhours = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsep = new anywheresoftware.b4a.objects.PanelWrapper();
// Each wheel holds three label wrappers. _showdialog initializes them again, so they point at
// fresh views for every dialog.
_lblminutes = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblminutes.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblminutes[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lblhours = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblhours.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblhours[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lblsep = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _lblsep.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblsep[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Button keys 0 to 4; the listed values are the ones the callback can receive as its first
// argument.
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_key_backkey = (int) (4);
// Icon kinds 0 to 3 matched against the icon value in _showdialog.
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Sets whether overlay taps and the back key may close the dialog; it is read at the time of each
 * tap or key press.
 */
public String  _clickoutsidetodismiss(boolean _close) throws Exception{
_candismiss = _close;
return "";
}
/**
 * Stores six colors for the next _showdialog: title, wheel text, wheel background, then positive,
 * cancel and negative button text (yes, no and MayBe in that order). A dialog already on screen
 * keeps its colors.
 */
public String  _customizetextcolor(int _TitleColor,int _TimeColor,int _TimeBgColor,int _yesColor,int _noColor,int _MayBeColor) throws Exception{
// The test is made on the decimal text of an int, such as "-16777216", which always reads as a
// number, so every argument is stored.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_TitleColor))) { 
_mtitlecolor = _TitleColor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_TimeColor))) { 
_mtimecolor = _TimeColor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_TimeBgColor))) { 
_mtimebgcolor = _TimeBgColor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_yesColor))) { 
_mposcolor = _yesColor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_noColor))) { 
_mcanccolor = _noColor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_MayBeColor))) { 
_mnegcolor = _MayBeColor;};
return "";
}
/**
 * Tap on the dimmed overlay (event name dialog). The sender's tag map holds key NONE and the event
 * prefix of the dialog on screen.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _vmap = null;
int[] _data = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender is the overlay panel itself, so its tag is the map built in _showdialog.
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_vmap = new anywheresoftware.b4a.objects.collections.Map();
_vmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p.getTag()));
// With dismissing turned off, overlay taps are ignored and the dialog stays.
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
_data = new int[(int) (2)];
_data[(int) (0)] = _mhours;
_data[(int) (1)] = _mminutes;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_vmap.Get((Object)("event")))+"_Click")) { 
// Always reports KEY_NONE as the button, with the current [hour, minute].
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_vmap.Get((Object)("event")))+"_Click",_key_none,(Object)(_data));};
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_map1);
 };
 };
return "";
}
/**
 * Closes the open dialog and throws away every waiting request without any callback; it does
 * nothing while no dialog is open.
 */
public String  _dismissall() throws Exception{
if (_isopen) { 
_msglist.Clear();
_isopen = false;
_pnl.RemoveAllViews();
_pnl.RemoveView();
 };
return "";
}
/**
 * Closes the open dialog as if the overlay were tapped: reports KEY_NONE, then builds the next
 * queued dialog if there is one.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _vmap = null;
int[] _data = null;
anywheresoftware.b4a.objects.collections.Map _map1 = null;
if (_isopen) { 
_vmap = new anywheresoftware.b4a.objects.collections.Map();
// The tag is read before the overlay is removed, because it holds the event prefix needed for the
// callback.
_vmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = false;
_data = new int[(int) (2)];
_data[(int) (0)] = _mhours;
_data[(int) (1)] = _mminutes;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_vmap.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_vmap.Get((Object)("event")))+"_Click",_key_none,(Object)(_data));};
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_map1);
 };
 };
return "";
}
/**
 * Returns the height the label's text needs at its current width, but never less than _minheight;
 * e.g. text needing 30 px with minimum 48 gives 48.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _label1,int _minheight) throws Exception{
int _h = 0;
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_label1.getObject()),(Object)(_label1.getText())})));
_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
// Max returns a double, so the result is cast back to int.
return (int) (anywheresoftware.b4a.keywords.Common.Max(_minheight,_h));
}
/**
 * Turns hour and minute into ticks by parsing "h:m:00" with DateTime.TimeParse, e.g. 9 and 5 give
 * "9:5:00". The parse uses the current DateTime time format, so the result depends on that
 * setting.
 */
public long  _getticksfromtime(int _h,int _m) throws Exception{
String _st = "";
_st = BA.NumberToString(_h)+":"+BA.NumberToString(_m)+":00";
return anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_st);
}
/**
 * Inverse of _getticksfromtime: returns [hour, minute] of the ticks in local time.
 */
public int[]  _gettimefromticks(long _iniializetick) throws Exception{
return new int[]{anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_iniializetick),anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_iniializetick)};
}
/**
 * Builds the three values shown on a wheel. E.g. (0, 0, 23) gives [23, 0, 1] and (59, 0, 59) gives
 * [58, 59, 0].
 */
public int[]  _gettimevalues(int _valore,int _minimum,int _massimo) throws Exception{
int[] _res = null;
// previous, current and next value, wrapping around at the limits
_res = new int[(int) (3)];
_res[(int) (1)] = _valore;
if (_valore==_minimum) { 
_res[(int) (0)] = _massimo;
 }else {
_res[(int) (0)] = (int) (_valore-1);
 };
if (_valore==_massimo) { 
_res[(int) (2)] = _minimum;
 }else {
_res[(int) (2)] = (int) (_valore+1);
 };
return _res;
}
/**
 * Must be called first: innerInitialize creates the fields that the lines after it fill in.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _activitypanel,Object _module) throws Exception{
innerInitialize(_ba);
// Binds the JavaObject to this instance, so later RunMethod calls reach the helper methods of this
// class.
_nativeme.setObject(this);
_mmodule = _module;
// The freshly initialized panel is replaced at once by the caller's activity panel, which hosts
// every dialog.
_mact.Initialize(ba,"");
_mact = _activitypanel;
_msglist.Initialize();
_isopen = anywheresoftware.b4a.keywords.Common.False;
// Defaults: overlay taps and back close the dialog, all text black, wheel background white,
// default fonts.
_candismiss = anywheresoftware.b4a.keywords.Common.True;
_aspectratio = anywheresoftware.b4a.keywords.Common.True;
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mtimecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mtimebgcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_mposcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcanccolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mnegcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcount = (int) (0);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
return "";
}
/**
 * Decides whether our overlay is the top dialog on the activity panel. Children are scanned in
 * order and the last match wins: our panel sets true, and any later view whose tag map has a
 * dialog key sets false.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v1 = null;
anywheresoftware.b4a.BA.IterableList group6;
int index6;
int groupLen6;
anywheresoftware.b4a.objects.collections.Map _vmap1 = null;
boolean _ontop = false;
// the last dialog panel in the activity decides whether ours is on top
_v1 = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group6 = _mact;
index6 = 0;
groupLen6 = group6.getSize();
while (index6 < groupLen6) {
_v1.setObject((android.view.View)(group6.Get(index6)));
index6++;
// Our own overlay also carries a dialog key, so it must be matched here first; otherwise it would
// count as a foreign dialog.
if (_v1.getObjectOrNull() instanceof android.view.ViewGroup && _v1.equals((android.view.View)(_pnl.getObject()))) { 
_ontop = anywheresoftware.b4a.keywords.Common.True;
 }else if(_v1.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) {
_vmap1 = new anywheresoftware.b4a.objects.collections.Map();
_vmap1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v1.getTag()));
if (_vmap1.ContainsKey((Object)("dialog"))) { 
_ontop = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
;
// Stays false when our overlay is not among the panel's children.
return _ontop;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Returns true when the back key should count as handled. This happens only for KEYCODE_BACK while
 * our dialog is open and on top; with dismissing off the key is consumed but the dialog stays
 * open.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _b = false;
_b = anywheresoftware.b4a.keywords.Common.False;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (_isopen) { 
if (_isontop()) { 
if (_candismiss) { 
_dismisscurrent();
// consume the back key
_b = anywheresoftware.b4a.keywords.Common.True;
 }else {
_b = anywheresoftware.b4a.keywords.Common.True;
 };
 };
 };
 };
return _b;
}
/**
 * Empty handler for the dialog box (event pnlBox); because the box has its own click handler, taps
 * inside it are not handled as taps on the overlay.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Drag handler of the hour wheel. Dragging down (y growing) lowers the hour and dragging up raises
 * it, wrapping between 0 and 23, with one step for each tenth of the wheel height moved.
 */
public String  _rotatehour_touch(int _action,float _x,float _y) throws Exception{
int _b = 0;
// only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
return "";};
_mcount = (int) (0);
 };
switch (_action) {
case 0:  //ACTION_DOWN
// A new touch starts a new drag reference; the counter is not reset here.
_mfirstpoint = _y;
_mlastpoint = _mfirstpoint;
 break;
case 2:  //ACTION_MOVE
// Moves above or below the wheel are ignored and do not move the reference point.
if (_y<0 || _y>_pnlhours.getHeight()) { 
return "";};
// Step threshold. E.g. a 300 px wheel gives 30 px: moving from y 100 to 135 changes 10 to 9 and
// shows 8, 9, 10.
_b = (int) (_pnlhours.getHeight()/(double)10);
_mlastpoint = _y;
if (_mlastpoint-_mfirstpoint>0) { 
if (anywheresoftware.b4a.keywords.Common.Abs(_mlastpoint-_mfirstpoint)>_b) { 
_mhours = (int) (_mhours-1);
if (_mhours<0) { 
// Wraps below zero; 0 moved down becomes 23.
_mhours = (int) (23);};
if (_mhours==0) { 
// At hour 0 the row above must show 23, not -1.
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence(23));
 }else {
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence(_mhours-1));
 };
_lblhours[(int) (1)].setText(BA.ObjectToCharSequence(_mhours));
if (_mhours==23) { 
// At hour 23 the row below must show 0, not 24.
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence(0));
 }else {
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence(_mhours+1));
 };
// Restarting from the current y means a long drag gives several steps, one per threshold distance.
_mfirstpoint = _y;
 };
 };
if (_mlastpoint-_mfirstpoint<0) { 
if (anywheresoftware.b4a.keywords.Common.Abs(_mlastpoint-_mfirstpoint)>_b) { 
_mhours = (int) (_mhours+1);
if (_mhours>23) { 
// Wraps above 23; 23 moved up becomes 0.
_mhours = (int) (0);};
if (_mhours==0) { 
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence(23));
 }else {
_lblhours[(int) (0)].setText(BA.ObjectToCharSequence(_mhours-1));
 };
_lblhours[(int) (1)].setText(BA.ObjectToCharSequence(_mhours));
if (_mhours==23) { 
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence(0));
 }else {
_lblhours[(int) (2)].setText(BA.ObjectToCharSequence(_mhours+1));
 };
_mfirstpoint = _y;
 };
 };
 }
;
return "";
}
/**
 * Drag handler of the minute wheel, the same as the hour one but wrapping between 0 and 59. Labels
 * are padded to two digits with NumberFormat, so 5 shows as 05.
 */
public String  _rotateminute_touch(int _action,float _x,float _y) throws Exception{
int _b = 0;
// only every third move event is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
return "";};
_mcount = (int) (0);
 };
switch (_action) {
case 0:  //ACTION_DOWN
_mfirstpoint = _y;
_mlastpoint = _mfirstpoint;
 break;
case 2:  //ACTION_MOVE
if (_y<0 || _y>_pnlminutes.getHeight()) { 
return "";};
// E.g. a 240 px wheel gives a 24 px step, so dragging up 50 px raises the minute by one and
// restarts from the new y.
_b = (int) (_pnlminutes.getHeight()/(double)10);
_mlastpoint = _y;
if (_mlastpoint-_mfirstpoint>0) { 
if (anywheresoftware.b4a.keywords.Common.Abs(_mlastpoint-_mfirstpoint)>_b) { 
_mminutes = (int) (_mminutes-1);
if (_mminutes<0) { 
_mminutes = (int) (59);};
if (_mminutes==0) { 
// At minute 0 the row above shows 59, which needs no padding.
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(59));
 }else {
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes-1,(int) (2),(int) (0))));
 };
_lblminutes[(int) (1)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes,(int) (2),(int) (0))));
if (_mminutes==59) { 
// At minute 59 the row below shows 00.
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(0,(int) (2),(int) (0))));
 }else {
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes+1,(int) (2),(int) (0))));
 };
_mfirstpoint = _y;
 };
 };
if (_mlastpoint-_mfirstpoint<0) { 
if (anywheresoftware.b4a.keywords.Common.Abs(_mlastpoint-_mfirstpoint)>_b) { 
_mminutes = (int) (_mminutes+1);
if (_mminutes>59) { 
_mminutes = (int) (0);};
if (_mminutes==0) { 
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(59));
 }else {
_lblminutes[(int) (0)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes-1,(int) (2),(int) (0))));
 };
_lblminutes[(int) (1)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes,(int) (2),(int) (0))));
if (_mminutes==59) { 
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(0,(int) (2),(int) (0))));
 }else {
_lblminutes[(int) (2)].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_mminutes+1,(int) (2),(int) (0))));
 };
_mfirstpoint = _y;
 };
 };
 }
;
return "";
}
/**
 * Handler of the SetCurrentTime button created in _showdialog: jumps both wheels to the device's
 * current hour and minute and refits each label's text to at most 24.
 */
public String  _setcurrenttime_click() throws Exception{
int[] _vals1 = null;
int[] _vals2 = null;
int _i = 0;
// Now is read twice, so in rare cases the hour and minute come from different instants across a
// minute boundary.
_mhours = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
_mminutes = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());
// E.g. at 23:59 this gives hours [22, 23, 0] and minutes [58, 59, 00].
_vals1 = _gettimevalues(_mhours,(int) (0),(int) (23));
_vals2 = _gettimevalues(_mminutes,(int) (0),(int) (59));
{
final int step21 = 1;
final int limit21 = (int) (2);
for (_i = (int) (0) ; (step21 > 0 && _i <= limit21) || (step21 < 0 && _i >= limit21); _i = ((int)(0 + _i + step21)) ) {
_lblhours[_i].setText(BA.ObjectToCharSequence(_vals1[_i]));
_settextsize(_lblhours[_i],(float) (24));
_lblminutes[_i].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_vals2[_i],(int) (2),(int) (0))));
_settextsize(_lblminutes[_i],(float) (24));
_settextsize(_lblsep[_i],(float) (24));
 }
};
return "";
}
/**
 * Sets the title font and the wheel font for the next _showdialog; if an assignment throws, the
 * error is logged and that font is set to the default typeface.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tfont1,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tfont2) throws Exception{
try { 
_mtitlefont = _tfont1;
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("810223620",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),(int) (0));
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
try { 
_mmsgfont = _tfont2;
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("810223627",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),(int) (0));
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return "";
}
/**
 * Fits a label's text to its height and returns the size set, or -1 for a hidden label. The label
 * must already be in a parent with a set width, because the measuring uses its layout width.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,float _maxsize) throws Exception{
float _rate = 0f;
float _minsize = 0f;
float _widthrate = 0f;
float _heightrate = 0f;
int _maxheight = 0;
int _actualheight = 0;
// binary search for the largest text size that fits the label height
if (_l.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_rate = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_minsize = (float) (5);
_widthrate = (float) (1);
_heightrate = (float) (0.5);
// Clamps the upper bound to the range 6 to 144; e.g. 24 stays 24 and 200 becomes 144.
_maxsize = (float) (anywheresoftware.b4a.keywords.Common.Max(_minsize+_widthrate,anywheresoftware.b4a.keywords.Common.Min(_maxsize,(float) (144))));
// The first measure is at the upper bound, so text that already fits ends up close to that size.
_l.setTextSize(_maxsize);
_maxheight = _l.getHeight();
_actualheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),(Object)(_l.getText())})));
// Halving continues until the bounds are within 0.5 and the text fits the label height, or no size above 5 fits. The step
// is divided by the user font scale because the size set is scaled again by it. With min 5, max 24
// and scale 1 the first try is 14.5; at scale 1.3 it is about 12.3.
while ((_maxsize-_minsize)>_heightrate || _actualheight>_maxheight && _minsize>5) {
_l.setTextSize((float) (_minsize+((_maxsize-_minsize)/(double)2)/(double)_rate));
_actualheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),(Object)(_l.getText())})));
// Fits: the lower bound moves up to the size just tried; otherwise the upper bound moves down to
// it.
if (_actualheight<_maxheight) { 
_minsize = (float) (_minsize+((_maxsize-_minsize)/(double)2)/(double)_rate);
 }else {
_maxsize = (float) (_minsize+((_maxsize-_minsize)/(double)2)/(double)_rate);
 };
 };
// Returns the last size tried, which may be a little above the final lower bound.
return _l.getTextSize();
 }else {
return (float) (-1);
 }
}
/**
 * Builds and shows one dialog from a queue map. The dimmed overlay is added hidden to the activity
 * panel, the box grows row by row (title, divider, wheels, set-time button, buttons), and then it
 * is centered, given a shadow or elevation, and made visible.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _map1) throws Exception{
int _dialogbox_width = 0;
anywheresoftware.b4a.objects.LabelWrapper _iconsx = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iconico2 = null;
int _typeicon = 0;
anywheresoftware.b4a.objects.collections.Map _map2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _rd = null;
anywheresoftware.b4a.objects.LabelWrapper _lblshow = null;
anywheresoftware.b4a.objects.CSBuilder _bt = null;
anywheresoftware.b4a.objects.LabelWrapper[] _div = null;
int _i = 0;
int _divheight = 0;
int _dialogcutheight = 0;
int _digitsoffset = 0;
int _timeheight = 0;
int _landscapemargin = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _rdpnl = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlsx = null;
float _i2 = 0f;
float _posleftsx = 0f;
float _postopsx = 0f;
float _rotatehours = 0f;
int[] _vals = null;
int[] _vals1 = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbkg = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsettime = null;
int _numbuttons = 0;
int _buttonwidth = 0;
int _buttonheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblbuttonpos = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbuttonneg = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbuttoncancel = null;
float _widthshow = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v1 = null;
int index104;
int groupLen104;
anywheresoftware.b4a.objects.LabelWrapper _lbl1 = null;
anywheresoftware.b4a.objects.collections.Map _vmap1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _shadowrd = null;
// Wider than tall counts as landscape; e.g. a 1080 px wide portrait panel gives a 972 px box,
// while landscape uses 70 %.
if (_mact.getWidth()>_mact.getHeight()) { 
_mportrait = anywheresoftware.b4a.keywords.Common.False;_dialogbox_width = (int)(_mact.getWidth()*0.7);}
else {
_mportrait = anywheresoftware.b4a.keywords.Common.True;_dialogbox_width = (int)(_mact.getWidth()*0.9);};
_iconsx = new anywheresoftware.b4a.objects.LabelWrapper();
_iconico2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_typeicon = 0;
if (_map1.Get((Object)("icon"))!= null) { 
// switchObjectToInt returns the index of the first true test: 0 Bitmap, 1 Integer, 2
// SpannableStringBuilder; any other type falls to default and shows no icon.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_map1.Get((Object)("icon")) instanceof android.graphics.Bitmap),(_map1.Get((Object)("icon")) instanceof Integer),(_map1.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder))) {
case 0: {
_typeicon = _icon_bitmap;
_iconico2.Initialize(ba,"");
_iconico2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break; }
case 1: {
_typeicon = _icon_fa;
_iconsx.Initialize(ba,"");
_iconsx.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_iconsx.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
case 2: {
_typeicon = _icon_csbuilder;
_iconsx.Initialize(ba,"");
_iconsx.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_iconsx.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
default: {
_typeicon = _icon_none;
 break; }
}
;
 }else {
_typeicon = _icon_none;
 };
// dimmed full-screen overlay that hosts the dialog box
_pnl.Initialize(ba,"dialog");
// The event name dialog routes overlay taps to _dialog_click. Black at alpha 127 dims the screen,
// and the overlay stays hidden until the box is complete.
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Elevation of 24 dip lifts the overlay above sibling views with lower elevation; the box later
// takes this value plus one.
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2.Initialize();
// Tag read by _dialog_click, _dismisscurrent and _isontop; the dialog key marks the view as a
// dialog overlay for _isontop.
_map2.Put((Object)("button"),(Object)(_key_none));
_map2.Put((Object)("event"),_map1.Get((Object)("event")));
_map2.Put((Object)("dialog"),(Object)("dialogmessage"));
_pnl.setTag(_map2.getObject());
// Covers the whole activity panel at its size now; a later size change does not resize it.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_rd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_rd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground(_rd.getObject());
// Horizontally centered, e.g. (1080 - 972) / 2 = 54 px left. The height starts at 0 and grows as
// rows are appended.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_dialogbox_width)/(double)2),(int) (0),_dialogbox_width,(int) (0));
_lblshow = new anywheresoftware.b4a.objects.LabelWrapper();
_lblshow.Initialize(ba,"");
_lblshow.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_lblshow.setTypeface(_mtitlefont.getObject());
_lblshow.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblshow.setTextColor(_mtitlecolor);
_lblshow.setTextSize((float) (18));
_lblshow.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lblshow.setText(BA.ObjectToCharSequence(_map1.Get((Object)("title"))));
// Places the title, and the icon if any, by icon kind; with an icon the title starts 50 dip from
// the left, without one at 10 dip.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_typeicon==_icon_bitmap,_typeicon==_icon_csbuilder,_typeicon==_icon_fa,_typeicon==_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_iconico2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_lblshow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// The bitmap is set after the view is added, with FILL gravity stretching it to 36 by 36 dip.
_iconico2.setBitmap((android.graphics.Bitmap)(_map1.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_iconsx.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lblshow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_iconsx.setText(BA.ObjectToCharSequence(_map1.Get((Object)("icon"))));
// Icon text is fitted to the 40 dip square, starting from at most 72.
_settextsize(_iconsx,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_iconsx.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lblshow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_bt = new anywheresoftware.b4a.objects.CSBuilder();
_bt.Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_map1.Get((Object)("icon"))))))).PopAll();
_iconsx.setText(BA.ObjectToCharSequence(_bt.getObject()));
_settextsize(_iconsx,(float) (72));
 break; }
default: {
_pnlbox.AddView((android.view.View)(_lblshow.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 break; }
}
;
_lblshow.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblshow.setEllipsize("END");
// The box grows by the 40 dip title height; each later row is placed at the current box height.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lblshow.getHeight()));
_div = new anywheresoftware.b4a.objects.LabelWrapper[(int) (3)];
{
int d0 = _div.length;
for (int i0 = 0;i0 < d0;i0++) {
_div[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step137 = 1;
final int limit137 = (int) (2);
for (_i = (int) (0) ; (step137 > 0 && _i <= limit137) || (step137 < 0 && _i >= limit137); _i = ((int)(0 + _i + step137)) ) {
_div[_i].Initialize(ba,"");
_div[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }
};
_divheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// Divider 0 under the title, 2 dip tall and inset 10 dip on each side.
_pnlbox.AddView((android.view.View)(_div[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_divheight);
_pnlbox.setHeight(_pnlbox.getHeight());
// space left for the time wheels
if (_pnl.getHeight()>_pnl.getWidth()) { 
_digitsoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25));
// Portrait height for the wheels: panel height minus 25 dip top and bottom, title, divider and 10
// dip; e.g. 800 dip gives 800 - 50 - 40 - 2 - 10 = 698 dip.
_dialogcutheight = (int) (_pnl.getHeight()-_digitsoffset*2-_lblshow.getHeight()-_divheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
if (_map1.Get((Object)("positive"))!= null || _map1.Get((Object)("cancel"))!= null || _map1.Get((Object)("negative"))!= null) { 
// With any button, 70 dip more is kept for the button row; e.g. 698 becomes 628 dip.
_dialogcutheight = (int) (_dialogcutheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)));
 };
 }else {
_digitsoffset = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// Landscape keeps 5 dip margins; the wheels get the smaller of the two limits.
_dialogcutheight = (int) (anywheresoftware.b4a.keywords.Common.Min(_pnl.getHeight()-_digitsoffset*2-_lblshow.getHeight()-_divheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 };
// Wheel height is capped at 150 dip, so in the example above 628 becomes 150.
_timeheight = (int) (anywheresoftware.b4a.keywords.Common.Min(_dialogcutheight,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (150))));
// In landscape this width is kept free to the right of the wheels for the 100 dip button column.
_landscapemargin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (130));
_rdpnl = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_rdpnl.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_pnlsx = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlsx.Initialize(ba,"");
_pnlsx.setBackground(_rdpnl.getObject());
if (_pnl.getHeight()>_pnl.getWidth()) { 
_pnlbox.AddView((android.view.View)(_pnlsx.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_pnlbox.getHeight()),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_timeheight);
// Box grows by the wheel height plus 10 dip above and 10 dip below.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_timeheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 }else {
// in landscape the buttons go to the right of the wheels
_pnlbox.AddView((android.view.View)(_pnlsx.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_pnlbox.getHeight()),(int) (_pnlbox.getWidth()-_landscapemargin),_timeheight);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_timeheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
 };
// The event names RotateMinute and RotateHour route Touch events to the two drag handlers.
_pnlminutes.Initialize(ba,"RotateMinute");
_pnlminutes.setColor(_mtimebgcolor);
_pnlhours.Initialize(ba,"RotateHour");
_pnlhours.setColor(_mtimebgcolor);
_pnlsep.Initialize(ba,"");
_pnlsep.setColor(_mtimebgcolor);
// Column split inside the wheel panel. E.g. width 300: hours at 10 with width 108, separator at
// 122 with width 56, minutes at 182 with width 108.
_i2 = (float) (_pnlsx.getWidth()/(double)10*4);
_posleftsx = (float) (_pnlsx.getWidth()/(double)10*2);
_postopsx = (float) (_pnlsx.getHeight()/(double)3);
// Each column is inset 4 dip top and bottom, so its height is the wheel panel height minus 8 dip.
_pnlsx.AddView((android.view.View)(_pnlhours.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_i2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(int) (_pnlsx.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_pnlsx.AddView((android.view.View)(_pnlsep.getObject()),(int) (_i2+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_posleftsx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_pnlsx.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
_pnlsx.AddView((android.view.View)(_pnlminutes.getObject()),(int) (_i2+_posleftsx+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_i2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(int) (_pnlsx.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8))));
// Hour and minute come from the queue map as given to the add call.
_mminutes = (int) (BA.ObjectToNumber(_map1.Get((Object)("minute"))));
_mhours = (int) (BA.ObjectToNumber(_map1.Get((Object)("hour"))));
// out-of-range values fall back to the current time
if (_mminutes<0 || _mminutes>59) { 
_mminutes = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(anywheresoftware.b4a.keywords.Common.DateTime.getNow());};
if (_mhours<0 || _mhours>23) { 
_mhours = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(anywheresoftware.b4a.keywords.Common.DateTime.getNow());};
// One third of the column height per row; the hour and separator columns use the minute column's
// row height too.
_rotatehours = (float) (_pnlminutes.getHeight()/(double)3);
{
final int step222 = 1;
final int limit222 = (int) (2);
for (_i = (int) (0) ; (step222 > 0 && _i <= limit222) || (step222 < 0 && _i >= limit222); _i = ((int)(0 + _i + step222)) ) {
// Initialize makes new views, so the arrays refer only to this dialog's labels; the old ones left
// with the removed overlay.
_lblhours[_i].Initialize(ba,"");
_lblminutes[_i].Initialize(ba,"");
_lblsep[_i].Initialize(ba,"");
_pnlhours.AddView((android.view.View)(_lblhours[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_i*_rotatehours),_pnlhours.getWidth(),(int) (_rotatehours));
_pnlminutes.AddView((android.view.View)(_lblminutes[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_i*_rotatehours),_pnlminutes.getWidth(),(int) (_rotatehours));
_pnlsep.AddView((android.view.View)(_lblsep[_i].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_i*_rotatehours),_pnlsep.getWidth(),(int) (_rotatehours));
_lblhours[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblminutes[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblsep[_i].setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblhours[_i].setTypeface(_mmsgfont.getObject());
_lblminutes[_i].setTypeface(_mmsgfont.getObject());
_lblhours[_i].setTextColor(_mtimecolor);
_lblminutes[_i].setTextColor(_mtimecolor);
_lblsep[_i].setTextColor(_mtimecolor);
if (_i==1) { 
// Only the middle row shows the colon; the other separator rows stay empty.
_lblsep[_i].setText(BA.ObjectToCharSequence(":"));};
_lblhours[_i].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblhours[_i].setEllipsize("END");
_lblminutes[_i].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblminutes[_i].setEllipsize("END");
_lblsep[_i].setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblsep[_i].setEllipsize("END");
 }
};
// E.g. 7:05 gives hours [6, 7, 8] and minutes [04, 05, 06] after padding.
_vals = _gettimevalues(_mhours,(int) (0),(int) (23));
_vals1 = _gettimevalues(_mminutes,(int) (0),(int) (59));
{
final int step237 = 1;
final int limit237 = (int) (2);
for (_i = (int) (0) ; (step237 > 0 && _i <= limit237) || (step237 < 0 && _i >= limit237); _i = ((int)(0 + _i + step237)) ) {
_lblhours[_i].setText(BA.ObjectToCharSequence(_vals[_i]));
// Fitting runs after the labels are added, since measuring needs their layout width.
_settextsize(_lblhours[_i],(float) (24));
_lblminutes[_i].setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_vals1[_i],(int) (2),(int) (0))));
_settextsize(_lblminutes[_i],(float) (24));
_settextsize(_lblsep[_i],(float) (24));
 }
};
// translucent fades over the top and bottom rows
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// BOTTOM_TOP starts with the first color at the bottom, so the top-row overlay is opaque white at
// the top and half transparent toward the middle row.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"BOTTOM_TOP"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_lblbkg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbkg.Initialize(ba,"");
_lblbkg.setBackground(_gd.getObject());
// Added after the wheel columns, so it draws over the top row; the middle row stays uncovered.
_pnlsx.AddView((android.view.View)(_lblbkg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_pnlsx.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_pnlsx.getHeight()/(double)3));
_gd2 = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gd2.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_lblbkg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbkg.Initialize(ba,"");
_lblbkg.setBackground(_gd2.getObject());
// The same fade for the bottom third, mirrored with TOP_BOTTOM.
_pnlsx.AddView((android.view.View)(_lblbkg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),(int) (_pnlsx.getHeight()-_postopsx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3))),(int) (_pnlsx.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_pnlsx.getHeight()/(double)3));
// Dividers at one third and two thirds mark the selected middle row.
_pnlsx.AddView((android.view.View)(_div[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (_postopsx),(int) (_pnlsx.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_pnlsx.AddView((android.view.View)(_div[(int) (2)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),(int) (2*_postopsx),(int) (_pnlsx.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// The set-time button is added only when its text is not null; its caption makes clicks call
// _setcurrenttime_click.
if (_map1.Get((Object)("setTimeButtonText"))!= null) { 
_lblsettime = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsettime.setObject((android.widget.TextView)(_buttoncreator((int) (_pnlsx.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),"SetCurrentTime",_map1.Get((Object)("setTimeButtonText")),anywheresoftware.b4a.keywords.Common.Colors.Black).getObject()));
_pnlbox.AddView((android.view.View)(_lblsettime.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlsx.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
// Box grows by the 40 dip button and a 10 dip gap.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_settextsize(_lblsettime,(float) (24));
 };
_lblbuttonpos = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbuttonneg = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbuttoncancel = new anywheresoftware.b4a.objects.LabelWrapper();
// Counts the non-null button arguments, 0 to 3; the count picks the layout below.
_numbuttons = (int) (0);
if (_map1.Get((Object)("positive"))!= null) { 
_numbuttons = (int) (_numbuttons+1);};
if (_map1.Get((Object)("cancel"))!= null) { 
_numbuttons = (int) (_numbuttons+1);};
if (_map1.Get((Object)("negative"))!= null) { 
_numbuttons = (int) (_numbuttons+1);};
_buttonwidth = 0;
_buttonheight = 0;
if (_mportrait) { 
// Portrait widths split the box with 10 dip gaps; e.g. box 300 dip and 3 buttons gives (300 - 10 -
// 30) / 3 = 86 dip.
_buttonwidth = (int) ((_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_numbuttons)/(double)_numbuttons);
_buttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 }else {
_buttonwidth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100));
_buttonheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 };
if (_map1.Get((Object)("positive"))!= null) { 
// The caption Button sends clicks to _button_click; the tag map set next tells it which key was
// pressed.
_lblbuttonpos.setObject((android.widget.TextView)(_buttoncreator(_buttonwidth,_buttonheight,"Button",_map1.Get((Object)("positive")),_mposcolor).getObject()));
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2.Initialize();
_map2.Put((Object)("button"),(Object)(_key_positive));
_map2.Put((Object)("event"),_map1.Get((Object)("event")));
_lblbuttonpos.setTag(_map2.getObject());
 };
if (_map1.Get((Object)("cancel"))!= null) { 
_lblbuttoncancel.setObject((android.widget.TextView)(_buttoncreator(_buttonwidth,_buttonheight,"Button",_map1.Get((Object)("cancel")),_mcanccolor).getObject()));
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2.Initialize();
_map2.Put((Object)("button"),(Object)(_key_cancel));
_map2.Put((Object)("event"),_map1.Get((Object)("event")));
_lblbuttoncancel.setTag(_map2.getObject());
 };
if (_map1.Get((Object)("negative"))!= null) { 
_lblbuttonneg.setObject((android.widget.TextView)(_buttoncreator(_buttonwidth,_buttonheight,"Button",_map1.Get((Object)("negative")),_mnegcolor).getObject()));
_map2 = new anywheresoftware.b4a.objects.collections.Map();
_map2.Initialize();
_map2.Put((Object)("button"),(Object)(_key_negative));
_map2.Put((Object)("event"),_map1.Get((Object)("event")));
_lblbuttonneg.setTag(_map2.getObject());
 };
// portrait: buttons in a row below the wheels; landscape: stacked at the right
switch (_numbuttons) {
case 0: {
// No buttons: height 0, so the portrait box does not grow for a button row.
_buttonheight = (int) (0);
 break; }
case 1: {
if (_mportrait) { 
if (_map1.Get((Object)("positive"))!= null) { 
// A single portrait button spans the box minus 10 dip on each side, e.g. 300 - 20 = 280 dip.
_pnlbox.AddView((android.view.View)(_lblbuttonpos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);};
if (_map1.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbuttoncancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);};
if (_map1.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbuttonneg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);};
 }else {
if (_map1.Get((Object)("positive"))!= null) { 
// In landscape the buttons sit right-aligned 10 dip from the box edge, starting level with the top
// of the wheels.
_pnlbox.AddView((android.view.View)(_lblbuttonpos.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnlsx.getTop(),_buttonwidth,_buttonheight);};
if (_map1.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbuttoncancel.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnlsx.getTop(),_buttonwidth,_buttonheight);};
if (_map1.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbuttonneg.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnlsx.getTop(),_buttonwidth,_buttonheight);};
 };
 break; }
case 2: {
if (_mportrait) { 
// Two buttons in portrait: negative, or else cancel, on the left, and the other one to its right
// at 20 dip plus one button width.
if (_map1.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbuttonneg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);};
if (_map1.Get((Object)("cancel"))!= null) { 
if (_map1.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbuttoncancel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwidth),_pnlbox.getHeight(),_buttonwidth,_buttonheight);}
else {
_pnlbox.AddView((android.view.View)(_lblbuttoncancel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight); };
 };
if (_map1.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbuttonpos.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwidth),_pnlbox.getHeight(),_buttonwidth,_buttonheight);};
 }else {
if (_map1.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbuttonneg.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnlsx.getTop(),_buttonwidth,_buttonheight);};
if (_map1.Get((Object)("cancel"))!= null) { 
if (_map1.Get((Object)("negative"))!= null) { 
// In landscape the second button goes 50 dip below the first: 40 dip height plus a 10 dip gap.
_pnlbox.AddView((android.view.View)(_lblbuttoncancel.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnlsx.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_buttonwidth,_buttonheight);
 }else {
_pnlbox.AddView((android.view.View)(_lblbuttoncancel.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnlsx.getTop(),_buttonwidth,_buttonheight);
 };
 };
if (_map1.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_lblbuttonpos.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnlsx.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_buttonwidth,_buttonheight);};
 };
 break; }
case 3: {
if (_mportrait) { 
// Three buttons in portrait, left to right: negative, cancel, positive, at 10, 20 + w and 30 + 2w
// dip; e.g. with w = 86: 10, 106, 202.
_pnlbox.AddView((android.view.View)(_lblbuttonneg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
_pnlbox.AddView((android.view.View)(_lblbuttoncancel.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_buttonwidth),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
_pnlbox.AddView((android.view.View)(_lblbuttonpos.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_buttonwidth+_buttonwidth),_pnlbox.getHeight(),_buttonwidth,_buttonheight);
 }else {
_pnlbox.AddView((android.view.View)(_lblbuttonneg.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_pnlsx.getTop(),_buttonwidth,_buttonheight);
_pnlbox.AddView((android.view.View)(_lblbuttoncancel.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnlsx.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_buttonwidth,_buttonheight);
// In landscape the third button starts 100 dip below the wheel top, so the column is 140 dip tall.
_pnlbox.AddView((android.view.View)(_lblbuttonpos.getObject()),(int) (_pnlbox.getWidth()-_buttonwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_pnlsx.getTop()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),_buttonwidth,_buttonheight);
 };
 break; }
}
;
// all buttons share the smallest text size that fits
_widthshow = (float) (24);
if (_map1.Get((Object)("positive"))!= null) { 
// Each fit starts from 24 and the smallest result is kept; e.g. fits of 20, 18 and 22 give 18 for
// all three.
_widthshow = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_lblbuttonpos,(float) (24)),24));};
if (_map1.Get((Object)("cancel"))!= null) { 
_widthshow = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_lblbuttoncancel,(float) (24)),_widthshow));};
if (_map1.Get((Object)("negative"))!= null) { 
_widthshow = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_lblbuttonneg,(float) (24)),_widthshow));};
_v1 = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// Only views with a map tag containing button get the shared size, which are the dialog buttons
// built above.
final anywheresoftware.b4a.BA.IterableList group104 = _pnlbox.GetAllViewsRecursive();
index104 = 0;
groupLen104 = group104.getSize();
for (; index104 < groupLen104;index104++){
_v1.setObject((android.view.View)(group104.Get(index104)));
if (_v1.getObjectOrNull() instanceof android.widget.TextView && _v1.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_lbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl1.setObject((android.widget.TextView)(_v1.getObject()));
_vmap1 = new anywheresoftware.b4a.objects.collections.Map();
_vmap1.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lbl1.getTag()));
if (_vmap1.ContainsKey((Object)("button"))) { 
_lbl1.setTextSize(_widthshow);
 };
 };
 }
};
// Only portrait with buttons adds a button row below the wheels; in landscape the buttons sit
// beside them.
if (_pnl.getHeight()>_pnl.getWidth() && _buttonheight!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_buttonheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
// Centers the box vertically but never above _digitsoffset; e.g. panel 800 and box 500 gives a top
// of 150.
_pnlbox.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(_digitsoffset,(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// before Lollipop there is no elevation, so a shadow panel is drawn instead
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))<21) { 
_shadowrd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Shadow drawable: white fill with a translucent black border _mborder pixels wide.
_shadowrd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground(_shadowrd.getObject());
// Placed half a border outside the box on each side; e.g. with 20 px the shadow starts 10 px left
// of and above the box and is 20 px wider and taller.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
// The shadow was added after the box, so the box is brought back in front of it.
_pnlbox.BringToFront();
 }else {
// One above the overlay's elevation, so the box draws over the dimmed layer with a platform
// shadow.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// Made visible only now, after every row is in place; _isopen is set last and then guards new
// requests.
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_isopen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Stores the sender for Sender(ba) and returns SubNotFound, so the framework falls back to its own
 * method lookup to run the handler.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * String overload for RunMethod callers that pass the label text as a String; it calls the
 * CharSequence version.
 */
public int MeasureMultilineTextHeight(android.widget.TextView textView, String text) {
return MeasureMultilineTextHeight((android.widget.TextView)textView, (CharSequence)text);
}
/**
 * Average line height from the last measure, read through getLastLineHeight.
 */
int lastLineHeight = 0;

public int MeasureMultilineTextHeight(android.widget.TextView textView, CharSequence text) {
    // Lays the text out at the view's layout width minus horizontal padding, with the view's
    // paint, spacing multiplier 1 and no extra spacing.
    android.text.StaticLayout staticLayout = new android.text.StaticLayout(text, textView.getPaint(), 
            textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(), android.text.Layout.Alignment.ALIGN_NORMAL, 
            1.0f, 0.0f, true);
  // Total height divided by the line count; e.g. 3 lines in 120 px gives 40.
  lastLineHeight = staticLayout.getLineTop(staticLayout.getLineCount())/staticLayout.getLineCount();
  // The top of the line after the last one is the full text height.
  return staticLayout.getLineTop(staticLayout.getLineCount());
}
public int getLastLineHeight(){
  return lastLineHeight;
}
/**
 * System font scale, e.g. 1.0 by default or 1.3 for larger text; _settextsize divides its steps by
 * it.
 */
public float getUserFontScale() 
{ 
    return BA.applicationContext.getResources().getConfiguration().fontScale; 
} 
 /**
  * Platform SDK level; _showdialog uses it to choose between a drawn shadow and elevation.
  */
 public static int getSdkVersion(){ 
 return Build.VERSION.SDK_INT;
} 
}
