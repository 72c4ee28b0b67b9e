/*
 * Shows a queue of modal dialogs on a host panel, built from B4A views: each has a title, an
 * optional icon, a scrollable message, a horizontal slider and up to three buttons. Each add call
 * stores a configuration map in _msglist, and the head of that list is the dialog on screen. A
 * button click, a tap outside, the back key or _dismisscurrent removes the head, calls the owning
 * module's "<event>_Click" sub with a button key and the slider value, and then shows the next
 * entry. _showdialog builds the views and sets the shared fields (_pnl, _sldcurs, _shdcurs,
 * _mlblvalue, the track bounds and the value range), which _sldcurs_touch later moves and reads.
 * _initialize must run before any other call, because it sets up the queue, the default colors and
 * the JavaObject that reaches the measuring helpers.
 */
package it.selmenia.libs.dialogitems;

import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One instance drives one host panel; its fields hold both the settings applied to dialogs shown
 * later and the state of the dialog currently on screen.
 */
public class dialogslider extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Sub name to method table, static so the first instance's innerInitialize loads it and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public JavaObject _nativeme = null;
    /**
     * Host panel that receives the overlay; it is replaced by the parent passed to _initialize and
     * iterated by _isontop.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
    /**
     * Module whose "<event>_Click" sub, if it exists, is called when a dialog closes.
     */
    public Object _mmodule = null;
    /**
     * Queue of configuration maps; index 0 is the dialog on screen while _isopen is true.
     */
    public anywheresoftware.b4a.objects.collections.List _msglist = null;
    public int _mtitlecolor = 0;
    public int _mmsgcolor = 0;
    public int _mposcolor = 0;
    public int _mcanccolor = 0;
    public int _mnegcolor = 0;
    /**
     * Left and right pixel edges of the slider track inside the box, set by _showdialog; the
     * cursor's left edge is kept between _mstart and _mstop minus the cursor width.
     */
    public int _mstart = 0;
    public int _mstop = 0;
    public float _mvalue = 0f;
    public float _mstep = 0f;
    public float _mminvalue = 0f;
    public float _mmaxvalue = 0f;
    /**
     * Counts move events so that _sldcurs_touch handles only every third one.
     */
    public int _mcount = 0;
    public boolean _isopen = false;
    /**
     * When true, a tap on the dim overlay or the back key closes the dialog; _initialize sets it
     * true.
     */
    public boolean _candismiss = false;
    /**
     * When true and the host is wider than tall, the box width equals the host height instead of
     * 90% of the host width.
     */
    public boolean _aspectratio = false;
    /**
     * Full-size dim overlay; its tag map carries the event name and the "dialog" marker read by
     * _isontop and _dismisscurrent.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
    /**
     * _sldcurs is the 20dip round cursor, and _shdcurs is the 44dip translucent halo shown behind
     * it while dragging.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _sldcurs = null;
    public anywheresoftware.b4a.objects.PanelWrapper _shdcurs = null;
    public anywheresoftware.b4a.objects.LabelWrapper _mlbltitle = null;
    public String _mtitle = "";
    public String _munit = "";
    /**
     * Bubble label above the cursor showing the formatted value and unit; _sldcurs_touch moves and
     * rewrites it.
     */
    public anywheresoftware.b4a.objects.LabelWrapper _mlblvalue = null;
    /**
     * Drawn behind the box only below API 21, padded by _mborder pixels around it.
     */
    public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
    public int _mborder = 0;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
    public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
    /**
     * Button key passed as the first argument of the click sub; _key_none is sent when the dialog
     * closes without a button.
     */
    public int _key_none = 0;
    public int _key_positive = 0;
    public int _key_cancel = 0;
    public int _key_negative = 0;
    public int _key_backkey = 0;
    /**
     * Icon kinds, picked in _showdialog from the runtime type of the icon value.
     */
    public int _icon_none = 0;
    public int _icon_bitmap = 0;
    public int _icon_fa = 0;
    public int _icon_csbuilder = 0;
    /**
     * Average line height from the last MeasureMultilineTextHeight call.
     */
    int lastLineHeight = 0;
    /**
     * Resumable form of AnimateArrows: each Sleep stores the next state and returns, and resume
     * re-enters the switch at that state. It shows the label with black text on a light grey
     * rounded box for one second, then fades the text, fill and border to transparent.
     */
    public static class ResumableSub_AnimateArrows extends BA.ResumableSub {
        public ResumableSub_AnimateArrows(dialogslider parent,anywheresoftware.b4a.objects.LabelWrapper _lbl) {
            this.parent = parent;
            this._lbl = _lbl;
        }
        dialogslider parent;
        anywheresoftware.b4a.objects.LabelWrapper _lbl;
        /**
         * The loop counter is kept in fields on this object so its values survive each Sleep.
         */
        int _step;
        int _stop;
        ColorDrawable _abkg;
        int _alpha;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
return;

case 0:
this.state = 1;
_abkg = new ColorDrawable();
// Fully opaque starting background: grey fill, 5dip corners and a 2dip black border.
_abkg.Initialize2(Common.Colors.ARGB((int) (255),(int) (211),(int) (211),(int) (211)),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),Common.Colors.Black);
break;

case 1:
this.state = 4;
// Styling is applied only while the label is visible; either way the flow goes on to the pause.
if (_lbl.getVisible()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_lbl.setTextColor(Common.Colors.Black);
_lbl.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
break;

case 4:
this.state = 5;
// Waits one second before fading; resume continues at state 13.
Common.Sleep(ba,this,(int) (1000));
this.state = 13;
return;
case 13:
this.state = 5;
break;

case 5:
// fade out from alpha 255 to 0 in steps of 5
this.state = 12;
// Alpha takes 255, 250 and so on down to 0, which makes 52 passes, each after a 10 ms sleep, so
// the fade lasts at least about half a second.
_step = (int) (-5);
_stop = (int) (0);
_alpha = (int) (255);
this.state = 14;
break;

case 14:
this.state = 12;
// Loop test written for either step sign; with step -5 it continues while alpha is at least 0, so
// alpha 0 is still drawn before the loop ends.
if (_step>0 && _alpha<=_stop || _step<0 && _alpha>=_stop) { 
this.state = 7;
}
break;

case 15:
this.state = 14;
// Loop increment, reached from state 11 after each pass.
_alpha = _alpha+0+_step;
break;

case 7:
this.state = 8;
Common.Sleep(ba,this,(int) (10));
this.state = 16;
return;
case 16:
this.state = 8;
// A new drawable is built on each pass because the border color also carries the alpha.
_abkg = new ColorDrawable();
_abkg.Initialize2(Common.Colors.ARGB(_alpha,(int) (211),(int) (211),(int) (211)),Common.DipToCurrent((int) (5)),Common.DipToCurrent((int) (2)),Common.Colors.ARGB(_alpha,(int) (0),(int) (0),(int) (0)));
break;

case 8:
this.state = 11;
// A label hidden during the fade keeps looping but is not repainted.
if (_lbl.getVisible()) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
_lbl.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
_lbl.setTextColor(Common.Colors.ARGB(_alpha,(int) (0),(int) (0),(int) (0)));
break;

case 11:
this.state = 15;
break;

case 12:
// State -1 makes the next turn of the loop return, which ends the sub.
this.state = -1;
break;

            }
        }
    }
    }
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Stores the sender so Sender(ba) works inside the handlers, and returns SubNotFound for every
// name.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * String overload that forwards to the CharSequence version.
 */
public int MeasureMultilineTextHeight(final android.widget.TextView textView, final String text) {
return MeasureMultilineTextHeight(textView, (CharSequence)(text));
}

/**
 * Lays the text out in a StaticLayout as wide as the view's layout width minus its left and right
 * padding, with no extra line spacing. It returns the top of the line past the last, which is the
 * total text height in pixels, and stores the average line height. Callers reach it through
 * _nativeme.RunMethod, and the view must already have layout params with a width.
 */
public int MeasureMultilineTextHeight(final android.widget.TextView textView, final CharSequence text) {
android.text.StaticLayout sl = new android.text.StaticLayout(text, textView.getPaint(), textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(),
android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
// Example: three lines with a total height of 150 give 50.
lastLineHeight = sl.getLineTop(sl.getLineCount()) / sl.getLineCount();
return sl.getLineTop(sl.getLineCount());
}
public int getLastLineHeight() {return lastLineHeight;};
/**
 * System font scale; _settextsize divides its bisection step by it.
 */
public float getUserFontScale() {
return BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * Platform API level, read by _showdialog to choose between a shadow panel and elevation.
 */
public static int getSdkVersion() {
return android.os.Build.VERSION.SDK_INT;
}

/**
 * Creates the BA once per instance and loads the sub table once per class, then runs
 * _class_globals, by reflection in shell mode or as an event otherwise. That call resets every
 * field, so _initialize sets its defaults only after it.
 */
private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogslider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogslider.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Queues a dialog. The value is clamped to the range and the step is capped at maxvalue before the
 * map is stored: value 150 with range 0..100 and step 500 stores value 100 and step 100. Icon and
 * button values are stored as given, and a null button is left out of the layout later. When a
 * dialog is already open, the new one waits in _msglist until the ones before it close.
 */
public String  _addsliderdialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,float _value,float _minvalue,float _maxvalue,float _step,String _unit,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _conf = null;
anywheresoftware.b4a.objects.collections.Map _cf = null;
_conf = new anywheresoftware.b4a.objects.collections.Map();
_conf.Initialize();
_conf.Put((Object)("value"),(Object)(_constrain(_value,_minvalue,_maxvalue)));
_conf.Put((Object)("step"),(Object)(__c.Min(_step,_maxvalue)));
_conf.Put((Object)("maxvalue"),(Object)(_maxvalue));
_conf.Put((Object)("minvalue"),(Object)(_minvalue));
_conf.Put((Object)("unit"),(Object)(_unit));
_conf.Put((Object)("title"),(Object)(_title));
_conf.Put((Object)("message"),(Object)(_message));
_conf.Put((Object)("positive"),(Object)(_positive));
_conf.Put((Object)("cancel"),(Object)(_cancel));
_conf.Put((Object)("negative"),(Object)(_negative));
_conf.Put((Object)("icon"),(Object)(_icon));
_conf.Put((Object)("event"),(Object)(_event));
_msglist.Add((Object)(_conf.getObject()));
// show it right away when no other dialog is open
if (__c.Not(_isopen)) { 
_cf = new anywheresoftware.b4a.objects.collections.Map();
// Shows index 0 rather than the map just built, which keeps the head of the queue as the dialog on
// screen.
_cf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_cf);
 };
return "";
}
public void  _animatearrows(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
// Starts the resumable sub; it runs until its first Sleep and then continues on later turns of the
// message loop.
new ResumableSub_AnimateArrows(this,_lbl).resume(ba, null);
}
/**
 * Handler for every button made by _buttoncreator (event name "Button"). The button's tag map
 * supplies the event name and the key. The overlay is removed and _isopen cleared before the click
 * sub is queued with CallSubDelayed3, so that sub runs after this handler returns. The closed head
 * is then dropped and the next queued map, if any, is shown.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
anywheresoftware.b4a.objects.collections.Map _bcf = null;
anywheresoftware.b4a.objects.collections.Map _cf = null;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender.setObject((android.view.View)(__c.Sender(ba)));
_bcf = new anywheresoftware.b4a.objects.collections.Map();
_bcf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sender.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
// The sub is looked up by name: event "Speed" calls Speed_Click(button, value), and nothing is
// called if the module has no such sub.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_bcf.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_bcf.Get((Object)("event")))+"_Click",_bcf.Get((Object)("button")),(Object)(_mvalue));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_cf = new anywheresoftware.b4a.objects.collections.Map();
_cf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_cf);
 };
return "";
}
/**
 * Builds one button as a label that raises "Button" events, sized width by height in pixels. After
 * the text is set, a canvas on the label paints a white-to-black gradient in the bottom 5dip and
 * 2dip black lines along the top, left and right edges. The caller attaches the tag map and adds
 * the view to a parent.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _buttoncreator(int _width,int _height,String _event,Object _content,int _fcolor) throws Exception{
GradientDrawable _dr = null;
ColorDrawable _bkg = null;
LabelWrapper _brd = null;
CanvasWrapper.RectWrapper _rec = null;
CanvasWrapper _cvs = null;
_dr = new GradientDrawable();
_dr.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.White,__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0))});
_bkg = new ColorDrawable();
_bkg.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_brd = new LabelWrapper();
_brd.Initialize(ba,_event);
_brd.setWidth(_width);
_brd.setHeight(_height);
_brd.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (0))});
_brd.setGravity(__c.Gravity.CENTER);
_brd.setTextColor(_fcolor);
_brd.setTextSize((float) (12));
// a number is a FontAwesome character code
switch (BA.switchObjectToInt(true,_content instanceof Integer)) {
case 0: {
_brd.setTypeface(TypefaceWrapper.getFONTAWESOME());
_brd.setText(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_content)))));
 break; }
default: {
_brd.setText(BA.ObjectToCharSequence(_content));
 break; }
}
;
_rec = new CanvasWrapper.RectWrapper();
_rec.Initialize((int) (0),(int) (_height-__c.DipToCurrent((int) (5))),_width,_height);
_cvs = new CanvasWrapper();
_cvs.Initialize((View)(_brd.getObject()));
_cvs.DrawDrawable((android.graphics.drawable.Drawable)(_dr.getObject()),(android.graphics.Rect)(_rec.getObject()));
_cvs.DrawLine((float) (0),(float) (0),(float) (_width),(float) (0),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
_cvs.DrawLine((float) (0),(float) (0),(float) (0),(float) (_height),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
_cvs.DrawLine((float) (_width),(float) (0),(float) (_width),(float) (_height),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),(View) (_brd.getObject()));
}
/**
 * Resets every field to its starting value; it runs from innerInitialize. Fixed numbers set here
 * are a border of 20 pixels, button keys 0 to 4 and icon kinds 0 to 3.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_mstart = 0;
_mstop = 0;
_mvalue = 0f;
_mstep = 0f;
_mminvalue = 0f;
_mmaxvalue = 0f;
_mcount = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_sldcurs = new anywheresoftware.b4a.objects.PanelWrapper();
_shdcurs = new anywheresoftware.b4a.objects.PanelWrapper();
_mlbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mtitle = "";
_munit = "";
_mlblvalue = new anywheresoftware.b4a.objects.LabelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_key_backkey = (int) (4);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Sets whether a tap outside or the back key closes the dialog; an open dialog reads the current
 * value when it is tapped.
 */
public String  _clickoutsidetodismiss(boolean _bol) throws Exception{
_candismiss = _bol;
return "";
}
/**
 * Clamps value into [min, max]: constrain(120, 0, 100) is 100 and constrain(-3, 0, 100) is 0. If
 * min is above max, the outer Max makes the result min.
 */
public float  _constrain(float _value,float _min,float _max) throws Exception{
return (float) (__c.Max(_min,__c.Min(_max,_value)));
}
/**
 * Stores the five text colors used by dialogs shown afterwards; an open dialog keeps its colors.
 */
public String  _customizetextcolor(int _title,int _message,int _positive,int _cancel,int _negative) throws Exception{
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
 * Handler for taps on the overlay panel (event name "dialog"). It does nothing unless _candismiss
 * is true; then it closes the dialog like a button click but sends _key_none as the button. The
 * tag map read here is the overlay's own, set in _showdialog.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
anywheresoftware.b4a.objects.collections.Map _bcf = null;
anywheresoftware.b4a.objects.collections.Map _cf = null;
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
_sender.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_bcf = new anywheresoftware.b4a.objects.collections.Map();
_bcf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sender.getTag()));
if (_candismiss==__c.True) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_bcf.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_bcf.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_mvalue));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_cf = new anywheresoftware.b4a.objects.collections.Map();
_cf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_cf);
 };
 };
return "";
}
/**
 * Empties the whole queue and removes the overlay without calling any click sub; it does nothing
 * when no dialog is open.
 */
public String  _dismissall() throws Exception{
if (_isopen) { 
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
 };
return "";
}
/**
 * Closes the dialog on screen as if no button was pressed: the event name comes from the overlay's
 * tag, the click sub gets _key_none and the current value, and the next queued dialog is shown.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _ccf = null;
anywheresoftware.b4a.objects.collections.Map _cf = null;
if (_isopen) { 
_ccf = new anywheresoftware.b4a.objects.collections.Map();
_ccf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_ccf.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_ccf.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_mvalue));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_cf = new anywheresoftware.b4a.objects.collections.Map();
_cf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_cf);
 };
 };
return "";
}
/**
 * Measures the label's wrapped text height in pixels and returns at least max; a 12 pixel message
 * with max 30 returns 30. The label needs its final width before this call.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _max) throws Exception{
int _textheight = 0;
int _lastline = 0;
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_lastline = (int) (BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null))));
return (int) (__c.Max(_max,_textheight));
}
/**
 * Last slider value, already stepped and clamped; it stays set after the dialog closes.
 */
public float  _getvalue() throws Exception{
return _mvalue;
}
/**
 * Must be called first. parent is the panel that will hold the overlay, and module receives the
 * click subs. Defaults are black text, closing on an outside tap, no fixed aspect, range 0 to 1,
 * step 0 and the default typefaces.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent,Object _module) throws Exception{
innerInitialize(_ba);
// Points the JavaObject at this instance so RunMethod can reach MeasureMultilineTextHeight,
// getLastLineHeight, getUserFontScale and getSdkVersion.
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
_mact = _parent;
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.False;
_msglist.Initialize();
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mvalue = (float) (0);
_mminvalue = (float) (0);
_mmaxvalue = (float) (1);
_mstep = (float) (0);
_mcount = (int) (0);
_mtitlefont.setObject(TypefaceWrapper.DEFAULT);
_mmsgfont.setObject(TypefaceWrapper.DEFAULT);
return "";
}
/**
 * Walks the host's children in order. Reaching this overlay sets the result true, and any later
 * child whose tag is a map with a "dialog" key sets it false again. The result is therefore true
 * only when no such panel comes after this one in the child list.
 */
public boolean  _isontop() throws Exception{
boolean _isontop = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.collections.Map _cf = null;
_isontop = __c.False;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// the dialog is on top when no other dialog panel comes after it
{
final anywheresoftware.b4a.BA.IterableList group3 = _mact;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_v.setObject((android.view.View)(group3.Get(index3)));
if (_v.getObjectOrNull() instanceof android.view.ViewGroup && (_v.equals((android.view.View)(_pnl.getObject())))) { 
_isontop = __c.True;
 }else if(_v.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_cf = new anywheresoftware.b4a.objects.collections.Map();
_cf.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
if (_cf.ContainsKey((Object)("dialog"))) { 
_isontop = __c.False;};
 };
 }
};
return _isontop;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
public String  _keepaspectratio(boolean _bol) throws Exception{
_aspectratio = _bol;
return "";
}
/**
 * Returns true, marking the key as handled, for the back key while this dialog is open and on top,
 * even when it may not be dismissed; any other key or state returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
 };
return __c.True;
 };
return __c.False;
}
/**
 * Click handler for the box panel (event name "pnlBox"); it does nothing.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Linear map from [fromLow, fromHigh] to [toLow, toHigh]: remap(25, 0, 100, 0, 1) is 0.25, and
 * remap(165, 15, 295, 0, 10) is 150/280*10, about 5.36. Inputs outside the source range map
 * outside the target range.
 */
public float  _remap(float _x,float _fromlow,float _fromhigh,float _tolow,float _tohigh) throws Exception{
return (float) (((_x-_fromlow)/(double)(_fromhigh-_fromlow))*(_tohigh-_tolow)+_tolow);
}
/**
 * Stores the typefaces for the titles and messages of dialogs shown afterwards; on an exception
 * the default typeface is used for that font.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msg) throws Exception{
try { 
_mtitlefont = _title;
 } 
       catch (Exception e4) {
			ba.setLastException(e4);
__c.LogImpl("811862020",BA.ObjectToString(__c.LastException(ba)),(int) (0));
_mtitlefont.setObject(TypefaceWrapper.DEFAULT);
 };
try { 
_mmsgfont = _msg;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
__c.LogImpl("811862027",BA.ObjectToString(__c.LastException(ba)),(int) (0));
_mmsgfont.setObject(TypefaceWrapper.DEFAULT);
 };
return "";
}
/**
 * Fits the label's text size to its current height by bisection and returns the final size, or -1
 * when the label is hidden. The search runs between 5 and min(max, 144), but at least 6. Each
 * probe is measured with MeasureMultilineTextHeight: a size whose text reaches the label height
 * becomes the upper bound, and one that fits becomes the lower bound. Example with font scale 1
 * and max 24: the first probe is 14.5, then 19.25 if that fits, and so on.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _max) throws Exception{
float _lower = 0f;
float _upper = 0f;
float _scl = 0f;
int _pnlh = 0;
int _lblh = 0;
if (_lbl.getVisible()) { 
_scl = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
// binary search between the lower bound and the upper bound
_lower = (float) (5);
_upper = (float) (__c.Max(_lower+1,__c.Min(_max,144)));
_lbl.setTextSize(_upper);
_pnlh = _lbl.getHeight();
_lblh = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// Keeps going while the bounds are more than 0.5 apart, or while the text is still too tall and
// the lower bound has moved above 5.
while ((_upper-_lower>0.5) || (_lblh>_pnlh && _lower>5)) {
// The half gap is divided by the user font scale, so with a scale above 1 each probe lies nearer
// the lower bound than the true midpoint.
_lbl.setTextSize((float) (_lower+(_upper-_lower)/2.0/(double)_scl));
_lblh = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
if (_lblh>=_pnlh) { 
_upper = (float) (_lower+(_upper-_lower)/2.0/(double)_scl);
 }else {
_lower = (float) (_lower+(_upper-_lower)/2.0/(double)_scl);
 };
 }
;
return _lbl.getTextSize();
 };
return (float) (-1);
}
/**
 * Builds and shows one dialog from a queue map. The overlay is added to the host first, and the
 * box inside it then grows downward: a 40dip title row, the scrollable message between two
 * separator lines, the slider row (44dip plus 10dip) and the button row. Afterwards the box is
 * centered vertically with at least 25dip above it, the slider fields are ready for
 * _sldcurs_touch, and _isopen becomes true.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _cf) throws Exception{
int _bwidth = 0;
int _icontype = 0;
ImageViewWrapper _ibtn = null;
LabelWrapper _lblicon = null;
LabelWrapper _lblicon_fa = null;
Map _pcf = null;
PanelWrapper _dblbox = null;
ColorDrawable _bkg = null;
LabelWrapper _lbltitle = null;
CSBuilder _csb = null;
ScrollViewWrapper _sl = null;
LabelWrapper _lblh = null;
LabelWrapper[] _lblr = null;
int _lineheight = 0;
int _msgheight = 0;
ColorDrawable _sldbkg = null;
PanelWrapper _sld = null;
PanelWrapper _sldtouch = null;
float _remainder = 0f;
int _cursorsize = 0;
ColorDrawable _cursbkg = null;
float _l = 0f;
int _cursoroffset = 0;
int _shadowsize = 0;
ColorDrawable _shdbkg = null;
ColorDrawable _valuebkg = null;
LabelWrapper _lblvalue = null;
int _valueleft = 0;
int _buttonheight = 0;
int _row = 0;
int _btnwidth = 0;
LabelWrapper _lblpositive = null;
LabelWrapper _lblcancel = null;
LabelWrapper _lblnegative = null;
Map _bcf = null;
float _tsize = 0f;
ConcreteViewWrapper _brd = null;
LabelWrapper _btn = null;
GradientDrawable _gbkg = null;
LabelWrapper _fade = null;
LabelWrapper _arrows = null;
ColorDrawable _abkg = null;
// Box width example: a 1000 by 600 pixel host gives 600 with _aspectratio set and 900 without; a
// portrait host always uses 90% of its width.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_bwidth = _mact.getHeight();
 }else {
_bwidth = (int) (_mact.getWidth()*0.90);
 };
 }else {
_bwidth = (int) (_mact.getWidth()*0.90);
 };
if (_cf.Get((Object)("icon"))!= null) { 
// Icon kind by runtime type: a Bitmap goes to an ImageView, an Integer to a label later filled
// with that FontAwesome character through a CSBuilder, and a SpannableStringBuilder to a plain
// label. Any other type shows no icon.
switch (BA.switchObjectToInt(true,_cf.Get((Object)("icon")) instanceof Bitmap,_cf.Get((Object)("icon")) instanceof Integer,_cf.Get((Object)("icon")) instanceof SpannableStringBuilder)) {
case 0: {
_icontype = _icon_bitmap;
_ibtn = new ImageViewWrapper();
_ibtn.Initialize(ba,"");
_ibtn.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_icontype = _icon_fa;
_lblicon_fa = new LabelWrapper();
_lblicon_fa.Initialize(ba,"");
_lblicon_fa.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lblicon_fa.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_icontype = _icon_csbuilder;
_lblicon = new LabelWrapper();
_lblicon.Initialize(ba,"");
_lblicon.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_lblicon.setGravity(__c.Gravity.CENTER);
 break; }
default: {
_icontype = _icon_none;
 break; }
}
;
 }else {
_icontype = _icon_none;
 };
_pnl.Initialize(ba,"dialog");
// Half-transparent black overlay that raises "dialog" click events, hidden until the box is built.
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
_pcf = new Map();
_pcf.Initialize();
_pcf.Put((Object)("button"),(Object)(_key_none));
_pcf.Put((Object)("event"),_cf.Get((Object)("event")));
// The "dialog" key marks this panel for _isontop; "event" is read back by _dismisscurrent.
_pcf.Put((Object)("dialog"),(Object)("dialogslider"));
_pnl.setTag(_pcf.getObject());
_mact.AddView((View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_dblbox = new PanelWrapper();
_dblbox.Initialize(ba,"pnlBox");
_bkg = new ColorDrawable();
_bkg.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_dblbox.setBackground((android.graphics.drawable.Drawable)(_bkg.getObject()));
// The box starts at zero height and horizontally centered; each later section is placed at the
// current box height and then adds its own height.
_pnl.AddView((View)(_dblbox.getObject()),(int) ((_pnl.getWidth()-_bwidth)/(double)2),(int) (0),_bwidth,(int) (0));
_lbltitle = new LabelWrapper();
_lbltitle.Initialize(ba,"");
_lbltitle.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.LEFT));
_lbltitle.setTypeface(_mtitlefont.getObject());
_lbltitle.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbltitle.setTextColor(_mtitlecolor);
_lbltitle.setTextSize((float) (18));
_lbltitle.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lbltitle.setText(BA.ObjectToCharSequence(_cf.Get((Object)("title"))));
_mtitle = BA.ObjectToString(_cf.Get((Object)("title")));
_munit = BA.ObjectToString(_cf.Get((Object)("unit")));
_mlbltitle = _lbltitle;
// Matches against the icon constants: case 0 is the bitmap, 1 the CSBuilder kind, 2 the
// FontAwesome number and 3 none. With an icon the title starts at 50dip and is 60dip narrower than
// the box; without one it starts at 10dip and is 20dip narrower.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_dblbox.AddView((View)(_ibtn.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_dblbox.AddView((View)(_lbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_dblbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_ibtn.setBitmap((Bitmap)(_cf.Get((Object)("icon"))));
 break; }
case 1: {
_dblbox.AddView((View)(_lblicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_dblbox.AddView((View)(_lbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_dblbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_lblicon.setText(BA.ObjectToCharSequence(_cf.Get((Object)("icon"))));
// The icon text is fitted to its 40dip square with a size of at most 72.
_settextsize(_lblicon,(float) (72));
 break; }
case 2: {
_dblbox.AddView((View)(_lblicon_fa.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_dblbox.AddView((View)(_lbltitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_dblbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_csb = new CSBuilder();
_csb.Initialize().Color(_mtitlecolor).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_cf.Get((Object)("icon"))))))).PopAll();
_lblicon_fa.setText(BA.ObjectToCharSequence(_csb.getObject()));
_settextsize(_lblicon_fa,(float) (72));
 break; }
case 3: {
_dblbox.AddView((View)(_lbltitle.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_dblbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break; }
}
;
_lbltitle.setSingleLine(__c.True);
_lbltitle.setEllipsize("END");
// Adds the title height, 40dip in every branch, so the message area starts below it.
_dblbox.setHeight(_dblbox.getHeight()+_lbltitle.getHeight());
_sl = new ScrollViewWrapper();
_sl.Initialize(ba,__c.DipToCurrent((int) (10)));
_sl.setColor(__c.Colors.Transparent);
_dblbox.AddView((View)(_sl.getObject()),(int) (0),_dblbox.getHeight(),_dblbox.getWidth(),(int) (0));
_lblh = new LabelWrapper();
_lblh.Initialize(ba,"");
_lblh.setGravity(__c.Bit.Or(__c.Gravity.TOP,__c.Gravity.LEFT));
_lblh.setTypeface(_mmsgfont.getObject());
_lblh.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lblh.setTextColor(_mmsgcolor);
_lblh.setTextSize((float) (16));
_lblh.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_lblh.setText(BA.ObjectToCharSequence(_cf.Get((Object)("message"))));
// separator lines above and below the message
_lblr = new LabelWrapper[(int) (2)];
{
int d0 = _lblr.length;
for (int i0 = 0;i0 < d0;i0++) {
_lblr[i0] = new LabelWrapper();
}
}
;
_lblr[(int) (0)].Initialize(ba,"");
_lblr[(int) (0)].setColor(__c.Colors.Black);
_lblr[(int) (1)].Initialize(ba,"");
_lblr[(int) (1)].setColor(__c.Colors.Black);
_lineheight = __c.DipToCurrent((int) (2));
// The upper separator sits at the top edge of the message area and overlaps the scroll view by its
// 2dip height.
_dblbox.AddView((View)(_lblr[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_dblbox.getHeight(),(int) (_dblbox.getWidth()-__c.DipToCurrent((int) (20))),_lineheight);
_sl.getPanel().AddView((View)(_lblh.getObject()),(int) (0),(int) (0),_sl.getWidth(),__c.DipToCurrent((int) (0)));
// Height in pixels of the wrapped message, at least 30dip; 10dip more is added below.
_msgheight = _getlabelheight(_lblh,__c.DipToCurrent((int) (30)));
_lblh.setHeight((int) (_msgheight+__c.DipToCurrent((int) (10))));
_sl.getPanel().setHeight(_lblh.getHeight());
// Caps the scroll view so the other rows still fit on the overlay. The subtracted amounts cover
// the title, both separators and fixed dip spacing that includes 44dip for the slider row and
// 40dip for the buttons. A longer message scrolls within this height.
_sl.setHeight((int) (__c.Min(_sl.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_lbltitle.getHeight()-_lineheight*2-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (44)))));
_dblbox.setHeight(_dblbox.getHeight()+_sl.getHeight());
_dblbox.AddView((View)(_lblr[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_dblbox.getHeight(),(int) (_dblbox.getWidth()-__c.DipToCurrent((int) (20))),_lineheight);
_dblbox.setHeight((int) (_dblbox.getHeight()+__c.DipToCurrent((int) (10))));
// slider track and the transparent panel that receives the touch events
_sldbkg = new ColorDrawable();
_sldbkg.Initialize2(__c.Colors.Blue,__c.DipToCurrent((int) (5)),(int) (0),__c.Colors.Black);
_sld = new PanelWrapper();
_sldtouch = new PanelWrapper();
_sldtouch.Initialize(ba,"sldCurs");
// The touch panel raises "sldCurs" events, handled by _sldcurs_touch; it is 44dip tall, and the
// visible 4dip track sits 20dip down inside it.
_sldtouch.setTag((Object)("back"));
_sldtouch.setColor(__c.Colors.Transparent);
_sld.Initialize(ba,"");
_sld.setBackground((android.graphics.drawable.Drawable)(_sldbkg.getObject()));
_dblbox.AddView((View)(_sldtouch.getObject()),__c.DipToCurrent((int) (15)),_dblbox.getHeight(),(int) (_dblbox.getWidth()-__c.DipToCurrent((int) (30))),__c.DipToCurrent((int) (44)));
_dblbox.AddView((View)(_sld.getObject()),__c.DipToCurrent((int) (15)),(int) (__c.DipToCurrent((int) (20))+_dblbox.getHeight()),(int) (_dblbox.getWidth()-__c.DipToCurrent((int) (30))),__c.DipToCurrent((int) (4)));
// Track bounds in box coordinates: _mstart is 15dip and _mstop is 15dip plus the track width.
_mstart = _sld.getLeft();
_mstop = _mstart+_sld.getWidth();
// GetDefault supplies 0 and 1 for any missing range keys.
_mvalue = (float) (BA.ObjectToNumber(_cf.GetDefault((Object)("value"),(Object)(0))));
_mstep = (float) (BA.ObjectToNumber(_cf.GetDefault((Object)("step"),(Object)(0))));
_mminvalue = (float) (BA.ObjectToNumber(_cf.GetDefault((Object)("minvalue"),(Object)(0))));
_mmaxvalue = (float) (BA.ObjectToNumber(_cf.GetDefault((Object)("maxvalue"),(Object)(1))));
// round the value to the nearest step
if (_mstep!=0) { 
// Example: value 7.3 with step 2 leaves a remainder of 1.3, which is not below 1, so the value
// becomes 8; value 6.9 leaves 0.9 and becomes 6. The result is clamped again because rounding up
// can pass maxvalue.
_remainder = (float) (_mvalue%_mstep);
if (_remainder<_mstep/(double)2) { 
_mvalue = (float) (_mvalue-_remainder);
 }else {
_mvalue = (float) (_mvalue+(_mstep-_remainder));
 };
_mvalue = _constrain(_mvalue,_mminvalue,_mmaxvalue);
 };
_cursorsize = __c.DipToCurrent((int) (20));
_cursbkg = new ColorDrawable();
_cursbkg.Initialize2(__c.Colors.Black,_cursorsize,__c.DipToCurrent((int) (1)),__c.Colors.Black);
_sldcurs.Initialize(ba,"");
_sldcurs.setTag((Object)("curs"));
_sldcurs.setBackground((android.graphics.drawable.Drawable)(_cursbkg.getObject()));
_sldcurs.setElevation((float) (__c.DipToCurrent((int) (1))));
// _l is the travel of the cursor's left edge. A 300 pixel track and a 20 pixel cursor give 280, so
// value 25 in 0..100 puts the cursor 70 pixels right of the track start.
_l = (float) (_mstop-_mstart-_cursorsize);
_cursoroffset = (int) (_remap(_mvalue,_mminvalue,_mmaxvalue,(float) (0),(float) (1))*_l);
// The cursor is vertically centered 22dip below the top of the slider row, on the same line as the
// middle of the track.
_dblbox.AddView((View)(_sldcurs.getObject()),(int) (__c.DipToCurrent((int) (15))+_cursoroffset),(int) (_dblbox.getHeight()+__c.DipToCurrent((int) (22))-_cursorsize/(double)2),_cursorsize,_cursorsize);
_shadowsize = __c.DipToCurrent((int) (44));
_shdbkg = new ColorDrawable();
_shdbkg.Initialize2(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)),_shadowsize,__c.DipToCurrent((int) (1)),__c.Colors.Black);
_shdcurs.Initialize(ba,"");
_shdcurs.setVisible(__c.False);
_shdcurs.setBackground((android.graphics.drawable.Drawable)(_shdbkg.getObject()));
_shdcurs.setElevation((float) (__c.DipToCurrent((int) (1))));
// The halo sits 12dip left of the cursor, which centers the 44dip circle on the 20dip cursor; it
// stays hidden until a drag starts.
_dblbox.AddView((View)(_shdcurs.getObject()),(int) (_sldcurs.getLeft()-__c.DipToCurrent((int) (12))),(int) (_dblbox.getHeight()+__c.DipToCurrent((int) (22))-_shadowsize/(double)2),_shadowsize,_shadowsize);
_dblbox.setHeight((int) (_dblbox.getHeight()+__c.DipToCurrent((int) (44))+__c.DipToCurrent((int) (10))));
_valuebkg = new ColorDrawable();
_valuebkg.Initialize2(__c.Colors.ARGB((int) (255),(int) (192),(int) (192),(int) (192)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_lblvalue = new LabelWrapper();
_lblvalue.Initialize(ba,"");
_lblvalue.setGravity(__c.Gravity.CENTER);
_lblvalue.setBackground((android.graphics.drawable.Drawable)(_valuebkg.getObject()));
_lblvalue.setTextColor(_mmsgcolor);
_lblvalue.setTextSize((float) (14));
_lblvalue.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_lblvalue.setSingleLine(__c.True);
_lblvalue.setEllipsize("END");
// The value text keeps at least one integer digit and at most three decimals, followed by the
// unit: 2.5 with "cm" gives "2.5 cm".
_lblvalue.setText(BA.ObjectToCharSequence(__c.NumberFormat(_mvalue,(int) (1),(int) (3))+" "+_munit));
_mlblvalue = _lblvalue;
// The 88dip wide bubble sits above the halo, shifted 22dip left of it and kept between _mstart and
// _mstop minus 88dip.
_valueleft = (int) (__c.Max(_shdcurs.getLeft()-_shadowsize/(double)2,_mstart));
_valueleft = (int) (__c.Min(_valueleft,_mstop-_shadowsize*2));
_dblbox.AddView((View)(_lblvalue.getObject()),_valueleft,(int) (_shdcurs.getTop()-_shadowsize-__c.DipToCurrent((int) (2))),_shadowsize*2,_shadowsize);
_buttonheight = __c.DipToCurrent((int) (40));
_row = 0;
if (_cf.Get((Object)("positive"))!= null) { 
_row = 1;};
if (_cf.Get((Object)("cancel"))!= null) { 
_row = (int) (_row+1);};
if (_cf.Get((Object)("negative"))!= null) { 
_row = (int) (_row+1);};
// Buttons share the width left after the 10dip margins: 900 pixels with three buttons at density 1
// gives (900 - 10 - 30) / 3 = 286. Each button's tag map holds its key and the event name for
// _button_click.
_btnwidth = (int) ((_bwidth-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_row)/(double)_row);
if (_cf.Get((Object)("positive"))!= null) { 
_lblpositive = new LabelWrapper();
_lblpositive.setObject((TextView)(_buttoncreator(_btnwidth,_buttonheight,"Button",_cf.Get((Object)("positive")),_mposcolor).getObject()));
_bcf = new Map();
_bcf.Initialize();
_bcf.Put((Object)("button"),(Object)(_key_positive));
_bcf.Put((Object)("event"),_cf.Get((Object)("event")));
_lblpositive.setTag(_bcf.getObject());
 };
if (_cf.Get((Object)("cancel"))!= null) { 
_lblcancel = new LabelWrapper();
_lblcancel.setObject((TextView)(_buttoncreator(_btnwidth,_buttonheight,"Button",_cf.Get((Object)("cancel")),_mcanccolor).getObject()));
_bcf = new Map();
_bcf.Initialize();
_bcf.Put((Object)("button"),(Object)(_key_cancel));
_bcf.Put((Object)("event"),_cf.Get((Object)("event")));
_lblcancel.setTag(_bcf.getObject());
 };
if (_cf.Get((Object)("negative"))!= null) { 
_lblnegative = new LabelWrapper();
_lblnegative.setObject((TextView)(_buttoncreator(_btnwidth,_buttonheight,"Button",_cf.Get((Object)("negative")),_mnegcolor).getObject()));
_bcf = new Map();
_bcf.Initialize();
_bcf.Put((Object)("button"),(Object)(_key_negative));
_bcf.Put((Object)("event"),_cf.Get((Object)("event")));
_lblnegative.setTag(_bcf.getObject());
 };
// buttons are laid out left to right: negative, cancel, positive
switch (_row) {
case 0:
_buttonheight = 0;
 break;
// A single button is placed at the left margin whatever its kind.
case 1:
if (_cf.Get((Object)("positive"))!= null) { 
_dblbox.AddView((View)(_lblpositive.getObject()),__c.DipToCurrent((int) (10)),_dblbox.getHeight(),_btnwidth,_buttonheight);};
if (_cf.Get((Object)("cancel"))!= null) { 
_dblbox.AddView((View)(_lblcancel.getObject()),__c.DipToCurrent((int) (10)),_dblbox.getHeight(),_btnwidth,_buttonheight);};
if (_cf.Get((Object)("negative"))!= null) { 
_dblbox.AddView((View)(_lblnegative.getObject()),__c.DipToCurrent((int) (10)),_dblbox.getHeight(),_btnwidth,_buttonheight);};
 break;
// With two buttons, negative (or cancel when there is no negative) takes the left slot, and cancel
// or positive takes the right slot at 20dip plus one button width.
case 2:
if (_cf.Get((Object)("negative"))!= null) { 
_dblbox.AddView((View)(_lblnegative.getObject()),__c.DipToCurrent((int) (10)),_dblbox.getHeight(),_btnwidth,_buttonheight);};
if (_cf.Get((Object)("cancel"))!= null) { 
if (_cf.Get((Object)("negative"))!= null) { 
_dblbox.AddView((View)(_lblcancel.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnwidth),_dblbox.getHeight(),_btnwidth,_buttonheight);
 }else {
_dblbox.AddView((View)(_lblcancel.getObject()),__c.DipToCurrent((int) (10)),_dblbox.getHeight(),_btnwidth,_buttonheight);
 };
 };
if (_cf.Get((Object)("positive"))!= null) { 
_dblbox.AddView((View)(_lblpositive.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnwidth),_dblbox.getHeight(),_btnwidth,_buttonheight);};
 break;
case 3:
_dblbox.AddView((View)(_lblnegative.getObject()),__c.DipToCurrent((int) (10)),_dblbox.getHeight(),_btnwidth,_buttonheight);
_dblbox.AddView((View)(_lblcancel.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnwidth),_dblbox.getHeight(),_btnwidth,_buttonheight);
_dblbox.AddView((View)(_lblpositive.getObject()),(int) (__c.DipToCurrent((int) (30))+_btnwidth+_btnwidth),_dblbox.getHeight(),_btnwidth,_buttonheight);
 break;
}
;
// all buttons share the smallest text size that fits
_tsize = (float) (24);
if (_cf.Get((Object)("positive"))!= null) { 
// Min keeps the smallest fitted size across the buttons shown, and never more than 24.
_tsize = (float) (__c.Min(_settextsize(_lblpositive,(float) (24)),(float) (24)));
 };
if (_cf.Get((Object)("cancel"))!= null) { 
_tsize = (float) (__c.Min(_settextsize(_lblcancel,(float) (24)),_tsize));
 };
if (_cf.Get((Object)("negative"))!= null) { 
_tsize = (float) (__c.Min(_settextsize(_lblnegative,(float) (24)),_tsize));
 };
_brd = new ConcreteViewWrapper();
{
// Applies the shared size to each text view in the box whose tag map has a "button" key; only the
// button labels carry map tags inside the box.
final anywheresoftware.b4a.BA.IterableList group85 = _dblbox.GetAllViewsRecursive();
final int groupLen85 = group85.getSize()
;int index85 = 0;
;
for (; index85 < groupLen85;index85++){
_brd.setObject((View)(group85.Get(index85)));
if (_brd.getObjectOrNull() instanceof TextView && _brd.getTag() instanceof Map.MyMap) { 
_btn = new LabelWrapper();
_btn.setObject((TextView)(_brd.getObject()));
_bcf = new Map();
_bcf.setObject((Map.MyMap)(_btn.getTag()));
if (_bcf.ContainsKey((Object)("button"))) { 
_btn.setTextSize(_tsize);
 };
 };
 }
};
// _buttonheight is 0 when there are no buttons, so no button row is added.
if (_buttonheight!=0) { 
_dblbox.setHeight((int) (_dblbox.getHeight()+_buttonheight+__c.DipToCurrent((int) (10))));
 };
// Example: an overlay 1000 pixels high and a box of 600 give a top of 200; a box taller than the
// overlay minus 50dip is pinned 25dip from the top.
_dblbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_dblbox.getHeight())/(double)2)));
// when the message scrolls, fade its bottom edge and show animated arrows
if (_sl.getPanel().getHeight()>_sl.getHeight()) { 
_gbkg = new GradientDrawable();
_gbkg.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_fade = new LabelWrapper();
_fade.Initialize(ba,"");
_fade.setBackground((android.graphics.drawable.Drawable)(_gbkg.getObject()));
_dblbox.AddView((View)(_fade.getObject()),(int) (__c.DipToCurrent((int) (10))+_sl.getLeft()),(int) (_sl.getTop()+_sl.getHeight()-__c.DipToCurrent((int) (25))),(int) (_sl.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
// The scroll content grows by the fade height so the last line of the message can scroll clear of
// the fade.
_sl.getPanel().setHeight(_sl.getPanel().getHeight()+_fade.getHeight());
_arrows = new LabelWrapper();
_arrows.Initialize(ba,"");
// The arrow label covers the middle third of the box width and is vertically centered on the box.
_dblbox.AddView((View)(_arrows.getObject()),(int) (_dblbox.getWidth()/(double)3),(int) ((_dblbox.getHeight()-__c.DipToCurrent((int) (40)))/(double)2),(int) (_dblbox.getWidth()/(double)3),__c.DipToCurrent((int) (40)));
_arrows.setGravity(__c.Gravity.CENTER);
_arrows.setTypeface(TypefaceWrapper.getFONTAWESOME());
// Two FontAwesome characters separated by a space.
_arrows.setText(BA.ObjectToCharSequence(BA.ObjectToString(__c.Chr((int) (61538)))+" "+BA.ObjectToString(__c.Chr((int) (61539)))));
_settextsize(_arrows,(float) (20));
// Started with CallSubDelayed2, so the animation begins after this method has returned.
__c.CallSubDelayed2(ba,this,"AnimateArrows",(Object)(_arrows));
 }else {
// When the message does not scroll, the lower separator is hidden.
_lblr[(int) (1)].setVisible(__c.False);
 };
// elevation is not available before API 21, so draw a shadow panel instead
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_abkg = new ColorDrawable();
_abkg.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
// The shadow panel is _mborder pixels larger than the box and centered on it, and the box is then
// brought in front of it.
_pnl.AddView((View)(_shadowpnl.getObject()),(int) (_dblbox.getLeft()-(_mborder/(double)2)),(int) (_dblbox.getTop()-(_mborder/(double)2)),(int) (_dblbox.getWidth()+_mborder),(int) (_dblbox.getHeight()+_mborder));
_dblbox.BringToFront();
 }else {
_dblbox.setElevation((float) (_pnl.getElevation()+1.0f));
 };
_pnl.setVisible(__c.True);
_lblvalue.BringToFront();
// The value bubble is visible at first and fades out over two seconds.
_lblvalue.SetVisibleAnimated((int) (2000),__c.False);
_isopen = __c.True;
return "";
}
/**
 * Touch handler for the slider's touch panel, where x is relative to that panel, which starts
 * 15dip into the box. Action 2 (Android's ACTION_MOVE) moves the cursor, halo and bubble and
 * recomputes the value. Action 1 (ACTION_UP) moves the cursor to the position of the stepped value
 * and hides the halo and bubble. Other actions change nothing.
 */
public String  _sldcurs_touch(int _action,float _x,float _y) throws Exception{
float _wallh = 0f;
float _remainder = 0f;
// action 2 is a move; only every third move is handled
if (_action==2) { 
_mcount = (int) (_mcount+1);
if (_mcount<3) { 
return "";};
// The counter resets on the third move, so moves one and two are skipped and move three is
// handled.
_mcount = (int) (0);
 };
switch (_action) {
case 1: {
// finger lifted: snap the cursor to the stepped value
_wallh = (float) (_mstop-_mstart-__c.DipToCurrent((int) (20)));
// Example: value 5 in 0..10 with a 300 pixel track and a 20 pixel cursor at density 1 gives 0.5 *
// 280 + 15 = 155.
_sldcurs.setLeft((int) (_remap(_mvalue,_mminvalue,_mmaxvalue,(float) (0),(float) (1))*_wallh+__c.DipToCurrent((int) (15))));
if (_sldcurs.getLeft()<_mstart) { 
_sldcurs.setLeft(_mstart);};
if (_sldcurs.getLeft()>_mstop-_sldcurs.getWidth()) { 
_sldcurs.setLeft((int) (_mstop-_sldcurs.getWidth()));};
_shdcurs.setLeft((int) (_sldcurs.getLeft()-(_shdcurs.getWidth()-_sldcurs.getWidth())/(double)2));
_shdcurs.setVisible(__c.False);
_mlblvalue.SetVisibleAnimated((int) (1000),__c.False);
 break; }
case 2: {
_mlblvalue.setVisible(__c.True);
_shdcurs.setVisible(__c.True);
// The cursor's left edge follows the finger's x plus half the cursor width, then is clamped to the
// track.
_sldcurs.setLeft((int) (_x+_sldcurs.getWidth()/(double)2));
if (_sldcurs.getLeft()<_mstart) { 
_sldcurs.setLeft(_mstart);};
if (_sldcurs.getLeft()>_mstop-_sldcurs.getWidth()) { 
_sldcurs.setLeft((int) (_mstop-_sldcurs.getWidth()));};
_shdcurs.setLeft((int) (_sldcurs.getLeft()-(_shdcurs.getWidth()-_sldcurs.getWidth())/(double)2));
// Example: left 165, with _mstart 15, _mstop 315 and a 20 pixel cursor, maps to 150/280 of the
// range, 5.36 for 0..10, which step 0.5 rounds up to 5.5.
_mvalue = _remap((float) (_sldcurs.getLeft()),(float) (_mstart),(float) (_mstop-_sldcurs.getWidth()),_mminvalue,_mmaxvalue);
if (_mstep!=0) { 
_remainder = (float) (_mvalue%_mstep);
if (_remainder<_mstep/(double)2) { 
_mvalue = (float) (_mvalue-_remainder);
 }else {
_mvalue = (float) (_mvalue+(_mstep-_remainder));
 };
_mvalue = _constrain(_mvalue,_mminvalue,_mmaxvalue);
 };
// The bubble is kept within the track bounds the same way as in _showdialog.
_mlblvalue.setLeft((int) (__c.Max(_shdcurs.getLeft()-__c.DipToCurrent((int) (44))/(double)2,_mstart)));
_mlblvalue.setLeft((int) (__c.Min(_mlblvalue.getLeft(),_mstop-__c.DipToCurrent((int) (44))*2)));
_mlblvalue.setText(BA.ObjectToCharSequence(__c.NumberFormat(_mvalue,(int) (1),(int) (3))+" "+_munit));
 break; }
}
;
return "";
}
}
