/*
 * Shows a queue of modal text-input dialogs inside a host panel and reports each answer back to a
 * caller module. _addinputdialog stores every request as a map in _msglist, and only the head of
 * that list is ever on screen. _showdialog builds the overlay from that map: a title with an
 * optional icon, a scrollable message, an EditText and up to three buttons. Closing the dialog by
 * a button, a backdrop tap or the back key removes the overlay, calls "<event>_Click" on the
 * module with a button key and the typed text, drops the head and shows the next dialog. A 100 ms
 * timer polls keyboard visibility to move the box. The public helper methods at the end are
 * reached by name through _nativeme, which _initialize points at this instance, so _initialize
 * must run before any other call.
 */
package it.selmenia.libs.dialogitems;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Runs under the B4A runtime; callSub is the delegate through which delayed calls by name, such as
 * ResizeEditWindow, reach this instance.
 */
public class dialoginput extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one sub table, and only the first instance to initialize
     * fills it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only once, then resets every field by running _class_globals, so
     * anything assigned before this call would be wiped.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialoginput");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals method is called by reflection. Otherwise it is raised as the
        // "class_globals" event, and both paths end in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dialoginput.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
public Object _mmodule = null;
/**
 * FIFO of request maps; index 0 is the dialog that is open, or that is about to be shown.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
public int _mtextcolor = 0;
public int _mhintcolor = 0;
/**
 * True from the end of _showdialog until the overlay is removed; _addinputdialog, _dismisscurrent
 * and _keypress all check it.
 */
public boolean _isopen = false;
/**
 * Read by _dialog_click and _keypress; when false, backdrop taps and the back key leave the dialog
 * open.
 */
public boolean _candismiss = false;
/**
 * When true and the host is wider than tall, the box width is the host height rather than 90% of
 * the host width.
 */
public boolean _aspectratio = false;
/**
 * A negative value turns off the minimum-length check that greys the positive button.
 */
public int _mminlength = 0;
/**
 * Replaced for each dialog from its "maxlength" entry; zero or less means no truncation in
 * _edit_textchanged.
 */
public int _mmaxlength = 0;
/**
 * Full-size translucent overlay that holds the box; removing it closes the dialog.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
public int _mborder = 0;
/**
 * Box height at build time, which includes a 50 dip edit field; _resizeeditwindow grows the box
 * from this baseline.
 */
public int _mpnlboxheight = 0;
/**
 * Upper limit for the box height: the overlay height less 50 dip.
 */
public int _mpnlboxmaxhgt = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
/**
 * The buttons of the shown dialog. An uninitialized wrapper means that button is absent, which
 * _resizeeditwindow checks for.
 */
public anywheresoftware.b4a.objects.LabelWrapper _mbtnp = null;
public anywheresoftware.b4a.objects.LabelWrapper _mbtnn = null;
public anywheresoftware.b4a.objects.LabelWrapper _mbtnc = null;
/**
 * Button captions as passed in: an Integer is drawn as a FontAwesome character, and anything else
 * as text.
 */
public Object _mpos = null;
public Object _mcanc = null;
public Object _mneg = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Visible display height captured in _initialize. Subtracting the current visible height from it
 * gives the height the keyboard covers.
 */
public int _mavailheight = 0;
public anywheresoftware.b4a.objects.Timer _typetimer = null;
/**
 * Last keyboard state seen by the timer, so the box moves only when that state changes.
 */
public boolean _iskeybon = false;
/**
 * Button keys sent as the first argument of "<event>_Click"; backdrop taps and dismissals send
 * _key_none.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
/**
 * Passed unchanged to EditText.setInputType through the "inputmode" map entry.
 */
public int _input_type_none = 0;
public int _input_type_numbers = 0;
public int _input_type_decimal_numbers = 0;
public int _input_type_text = 0;
public int _input_type_phone = 0;
/**
 * Icon kinds picked in _showdialog from the runtime type of the "icon" entry.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Set by MeasureMultilineTextHeight and read back by getLastLineHeight.
 */
int lastLineHeight = 0;
        /**
         * Set by keybVisible and read back by getAvailableHeight.
         */
        int availableHeight = 0;
/**
 * Only queues the request; the dialog appears now only if none is open, and otherwise when the
 * ones ahead of it close. The selection start and end arguments are stored as "minlength" and
 * "maxlength", so they act as length limits, not as a text selection. Always returns "".
 */
public String  _addinputdialog(String _mtitle,String _mmessage,Object _mbuttonposcaption,Object _mbuttoncanccaption,Object _mbuttonnegcaption,Object _micon,String _mhint,String _mdefaulttext,int _minputtype,int _mselectionstart,int _mselectionend,boolean _mpasswordmode,String _meventname) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mmap = null;
anywheresoftware.b4a.objects.collections.Map _curmap = null;
_mmap = new anywheresoftware.b4a.objects.collections.Map();
_mmap.Initialize();
_mmap.Put((Object)("title"),(Object)(_mtitle));
_mmap.Put((Object)("message"),(Object)(_mmessage));
_mmap.Put((Object)("positive"),_mbuttonposcaption);
_mmap.Put((Object)("cancel"),_mbuttoncanccaption);
_mmap.Put((Object)("negative"),_mbuttonnegcaption);
_mmap.Put((Object)("icon"),_micon);
_mmap.Put((Object)("hint"),(Object)(_mhint));
_mmap.Put((Object)("default"),(Object)(_mdefaulttext));
_mmap.Put((Object)("inputmode"),(Object)(_minputtype));
_mmap.Put((Object)("minlength"),(Object)(_mselectionstart));
_mmap.Put((Object)("maxlength"),(Object)(_mselectionend));
_mmap.Put((Object)("pswmode"),(Object)(_mpasswordmode));
_mmap.Put((Object)("event"),(Object)(_meventname));
// Added at the tail, so dialogs appear in the order they were requested.
_msglist.Add(_mmap.getObject());
// With nothing open the queue normally held nothing before this request, so index 0 is the map
// just added.
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
_curmap = new anywheresoftware.b4a.objects.collections.Map();
_curmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_curmap);
 };
return "";
}
/**
 * resume runs the state machine until its first Sleep and then returns, so the caller is not
 * blocked by the fade.
 */
public void  _animatearrows(anywheresoftware.b4a.objects.LabelWrapper _t) throws Exception{
ResumableSub_AnimateArrows rsub = new ResumableSub_AnimateArrows(this,_t);
rsub.resume(ba, null);
}
// after a 1 s pause, fades the arrows out in alpha steps of 5, one step every 10 ms
public static class ResumableSub_AnimateArrows extends BA.ResumableSub {
/**
 * Keeps the label and its parent; the loop variables live in fields so they survive each Sleep.
 */
public ResumableSub_AnimateArrows(it.selmenia.libs.dialogitems.dialoginput parent,anywheresoftware.b4a.objects.LabelWrapper _t) {
this.parent = parent;
this._t = _t;
}
it.selmenia.libs.dialogitems.dialoginput parent;
anywheresoftware.b4a.objects.LabelWrapper _t;
anywheresoftware.b4a.objects.drawable.ColorDrawable _abkg = null;
int _i = 0;
int step8;
int limit8;

@Override
public void resume(BA ba, Object[] result) throws Exception{

// Each case stores the next state before it breaks. A Sleep returns out of resume, and the runtime
// later calls resume again at the stored state (13 or 16).
while (true) {
switch (state) {
case -1:
return;

case 0:
this.state = 1;
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Light grey fill with 5 dip corner radius and a 2 dip black border, the fully opaque start of the
// fade.
_abkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (211),(int) (211),(int) (211)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
break;

case 1:
this.state = 4;
// The label is styled only while visible; a hidden label is left alone but the fade loop still
// runs.
if (_t.getVisible()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_t.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_t.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
break;

case 4:
this.state = 5;
// After the 1000 ms pause execution continues at state 13, then at the loop set-up in state 5.
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (1000));
this.state = 13;
return;
case 13:
this.state = 5;
break;

case 5:
this.state = 12;
// The loop counts _i from 255 down to 0 in steps of -5, which is 52 values (255, 250, ... 0).
step8 = -5;
limit8 = (int) (0);
_i = (int) (255) ;
this.state = 14;
break;

case 7:
this.state = 8;
anywheresoftware.b4a.keywords.Common.Sleep(ba,this,(int) (10));
this.state = 16;
return;
case 16:
this.state = 8;
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Fill and border alpha both become _i, so at _i = 100 the fill is ARGB(100, 211, 211, 211).
_abkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_i,(int) (211),(int) (211),(int) (211)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
break;

case 8:
this.state = 11;
// Visibility is checked on every step, so a label hidden mid-fade stops being repainted.
if (_t.getVisible()) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
_t.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
// The text fades in step with the background, through the same alpha _i.
_t.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
break;

case 11:
this.state = 15;
break;

case 14:
this.state = 12;
// With a negative step the loop goes on while _i >= 0, and _i = -5 ends it at state 12.
if ((step8 > 0 && _i <= limit8) || (step8 < 0 && _i >= limit8)) this.state = 7;
break;

case 15:
this.state = 14;
// Each pass lowers _i by 5; state 14 then retests the bound.
_i = _i + step8;
break;

case 12:
this.state = -1;
break;

			}
		}
	}
}
/**
 * Runs for clicks on labels built by _buttoncreator, whose "Button" prefix routes here. The
 * clicked label's tag map supplies the button key and the event name.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.collections.Map _mbtd = null;
anywheresoftware.b4a.objects.collections.Map _curmap = null;
// Keyboard and timer are stopped first so neither acts on views that are about to be removed.
_hidekeyboard();
_typetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_v.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_mbtd = new anywheresoftware.b4a.objects.collections.Map();
_mbtd.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
// Clears the box and detaches the overlay from the host, then marks the dialog closed.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
// No callback is made when the module has no "<event>_Click" sub.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_mbtd.Get((Object)("event")))+"_Click")) { 
// The call is delayed, but the text argument is read now, so it holds what was typed. The next
// dialog below is shown before this callback runs.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mbtd.Get((Object)("event")))+"_Click",_mbtd.Get((Object)("button")),(Object)(_edt.getText()));
 };
// Drops the dialog that just closed; what follows at index 0 is shown next.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_curmap = new anywheresoftware.b4a.objects.collections.Map();
_curmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_curmap);
 };
return "";
}
/**
 * Returns a w by h label: an Integer in _data becomes one FontAwesome character, and any other
 * value becomes its text. The _text argument goes to Initialize as the B4A event prefix, so
 * "Button" sends clicks to _button_click.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _buttoncreator(int _w,int _h,String _text,Object _data,int _ftcolor) throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _txt = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gb = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rt = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
_txt = new anywheresoftware.b4a.objects.LabelWrapper();
_gb = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gb.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0))});
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_txt.Initialize(ba,_text);
_txt.setWidth(_w);
_txt.setHeight(_h);
_txt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_txt.setTextColor(_ftcolor);
_txt.setTextSize((float) (12));
// The index is 0 only when _data is an Integer.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_data instanceof Integer))) {
case 0: {
_txt.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_txt.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_data))))));
 break; }
default: {
_txt.setText(BA.ObjectToCharSequence(_data));
 break; }
}
;
_rt = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The gradient strip covers the bottom 5 dip; at _h = 40 dip it runs from 35 dip to 40 dip.
_rt.Initialize((int) (0),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_w,_h);
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cv.Initialize((android.view.View)(_txt.getObject()));
_cv.DrawDrawable((android.graphics.drawable.Drawable)(_gb.getObject()),(android.graphics.Rect)(_rt.getObject()));
// Draws 2 dip black lines along the top, left and right edges, leaving the bottom to the gradient
// strip.
_cv.DrawLine((float) (0),(float) (0),(float) (_w),(float) (0),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_cv.DrawLine((float) (0),(float) (0),(float) (0),(float) (_h),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_cv.DrawLine((float) (_w),(float) (0),(float) (_w),(float) (_h),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_txt.getObject()));
}
/**
 * Gives every field its start value and sets the key, input type and icon constants.
 * innerInitialize runs it, so it must finish before _initialize assigns anything else.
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
_mtextcolor = 0;
_mhintcolor = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mminlength = 0;
_mmaxlength = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// 20 pixels, used raw (not through DipToCurrent) for the shadow frame around the box.
_mborder = (int) (20);
_mpnlboxheight = 0;
_mpnlboxmaxhgt = 0;
_edt = new anywheresoftware.b4a.objects.EditTextWrapper();
_mbtnp = new anywheresoftware.b4a.objects.LabelWrapper();
_mbtnn = new anywheresoftware.b4a.objects.LabelWrapper();
_mbtnc = new anywheresoftware.b4a.objects.LabelWrapper();
_mpos = new Object();
_mcanc = new Object();
_mneg = new Object();
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mavailheight = 0;
_typetimer = new anywheresoftware.b4a.objects.Timer();
_iskeybon = false;
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_input_type_none = (int) (0);
_input_type_numbers = (int) (2);
_input_type_decimal_numbers = (int) (12290);
_input_type_text = (int) (1);
_input_type_phone = (int) (3);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Takes effect at once, since _dialog_click and _keypress read the flag when they run.
 */
public String  _clickoutsidetodismiss(boolean _mcandismiss) throws Exception{
_candismiss = _mcandismiss;
return "";
}
/**
 * Only the next dialog built uses these colours, because _showdialog reads them into the EditText.
 */
public String  _customizeinputcolor(int _mtextc,int _mhintc) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_mtextc))) { 
_mtextcolor = _mtextc;
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_mhintc))) { 
_mhintcolor = _mhintc;
 };
return "";
}
/**
 * Like the input colours, these are read when a dialog is built. The positive colour is also
 * reapplied whenever the length check enables that button.
 */
public String  _customizetextcolor(int _mtitlec,int _mmsgc,int _mposc,int _mcancc,int _mnegc) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_mtitlec))) { 
_mtitlecolor = _mtitlec;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_mmsgc))) { 
_mmsgcolor = _mmsgc;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_mposc))) { 
_mposcolor = _mposc;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_mcancc))) { 
_mcanccolor = _mcancc;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_mnegc))) { 
_mnegcolor = _mnegc;};
return "";
}
/**
 * Handles taps on the overlay, whose "dialog" prefix routes here. The keyboard is hidden in every
 * case, but the dialog closes only when _candismiss is true.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _mbtd = null;
anywheresoftware.b4a.objects.collections.Map _curmap = null;
_hidekeyboard();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender is the overlay, whose tag map holds the event name stored by _showdialog.
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_mbtd = new anywheresoftware.b4a.objects.collections.Map();
_mbtd.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p.getTag()));
if (_candismiss) { 
_typetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_mbtd.Get((Object)("event")))+"_Click")) { 
// A backdrop close reports _key_none and an empty string, not the typed text.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mbtd.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(""));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_curmap = new anywheresoftware.b4a.objects.collections.Map();
_curmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_curmap);
 };
 };
return "";
}
/**
 * The queue is cleared before the overlay is removed, so no next dialog appears and no
 * "<event>_Click" is raised.
 */
public String  _dismissall() throws Exception{
_hidekeyboard();
_typetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_msglist.Clear();
if (_isopen) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Closes only the shown dialog, reports _key_none with the current text, then shows the next
 * dialog in the queue. Does nothing but hide the keyboard and stop the timer when no dialog is
 * open.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _mbtd = null;
anywheresoftware.b4a.objects.collections.Map _curmap = null;
_hidekeyboard();
_typetimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
if (_isopen) { 
_mbtd = new anywheresoftware.b4a.objects.collections.Map();
// The event name comes from the overlay's tag, because no clicked view is available here.
_mbtd.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_mbtd.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_mbtd.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_edt.getText()));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_curmap = new anywheresoftware.b4a.objects.collections.Map();
_curmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_curmap);
 };
 };
return "";
}
/**
 * TextChanged handler of the EditText, whose "Edit" prefix routes here. It runs three steps in
 * order: the minimum-length check on the positive button, the maximum-length truncation, and a
 * delayed resize.
 */
public String  _edit_textchanged(String _old,String _new) throws Exception{
if (_mminlength>=0) { 
// With a minimum of 3, "ab" greys and disables the positive button, and "abc" brings back
// _mposcolor and enables it.
if (_new.length()>=_mminlength) { 
try { 
_mbtnp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_mbtnp.setTextColor(_mposcolor);
// An Integer caption has its colour inside a CSBuilder span, so the text is rebuilt at size 35
// with the new colour. Plain text just takes setTextColor.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_mpos instanceof Integer))) {
case 0: {
_mbtnp.setText(BA.ObjectToCharSequence(((new anywheresoftware.b4a.objects.CSBuilder()).Initialize().Color(_mposcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll()).getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("818415634",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
try { 
_mbtnp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_mbtnp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_mpos instanceof Integer))) {
case 0: {
_mbtnp.setText(BA.ObjectToCharSequence(((new anywheresoftware.b4a.objects.CSBuilder()).Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.LightGray).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll()).getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("818415652",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
 };
if (_mmaxlength>0) { 
// With a maximum of 5, typing "abcdef" sets the text back to "abcde" with the cursor at 5; that
// setText raises this handler again with 5 characters, which passes.
if (_new.length()>_mmaxlength) { 
_edt.setText(BA.ObjectToCharSequence(_edt.getText().substring((int) (0),_mmaxlength)));
_edt.setSelectionStart(_mmaxlength);
 };
 };
// Delayed so that it runs after the text change has finished; callSub routes the name to
// _resizeeditwindow.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(ba,this,"ResizeEditWindow");
return "";
}
/**
 * Measures the wrapped text height at the label's layout width and returns at least _mheight. If
 * the text measures 20 px and the minimum is 30 dip, the result is 30 dip.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _mheight) throws Exception{
int _nh = 0;
int _lh = 0;
_nh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_lbl.getObject(),_lbl.getText()})));
_lh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
return (int) (anywheresoftware.b4a.keywords.Common.Max(_mheight,_nh));
}
/**
 * Does nothing before the first dialog has initialized _edt.
 */
public String  _hidekeyboard() throws Exception{
if (_edt.IsInitialized()) { 
_nativeme.RunMethod("HideKeyboard",new Object[]{(Object)(_edt.getObject())});};
return "";
}
/**
 * innerInitialize comes first because it resets every field. _nativeme then wraps this instance so
 * that RunMethod reaches the helper methods below by name.
 */
public String  _initialize(final anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _mainact,Object _modulepar) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(this);
_mmodule = _modulepar;
_msglist.Initialize();
_mact.Initialize(ba,"");
// The host panel passed in replaces the one initialized just above; the dialogs are added to it as
// children.
_mact = _mainact;
_isopen = anywheresoftware.b4a.keywords.Common.False;
_candismiss = anywheresoftware.b4a.keywords.Common.True;
_aspectratio = anywheresoftware.b4a.keywords.Common.True;
// -1 turns the minimum-length check off until a dialog supplies its own value.
_mminlength = (int) (-1);
_mmaxlength = (int) (1);
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mmsgcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mposcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcanccolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mnegcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mtextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mhintcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
// Called for its side effect: keybVisible stores the visible height that the next line copies as
// the baseline.
_keyboardstatus();
_mavailheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
// "TypeTimer" routes ticks to _typetimer_tick every 100 ms. The timer stays off until _showdialog
// enables it.
_typetimer.Initialize(ba,"TypeTimer",(long) (100));
_iskeybon = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Walks the host's children in order. The flag turns true at this overlay and false at any later
 * child whose tag map has a "dialog" key. For [content, this overlay, another dialog] the result
 * is false, and with no such child after this overlay it is true.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.collections.Map _cm = null;
boolean _ontop = false;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// the dialog is on top when its panel comes after every other dialog view
final anywheresoftware.b4a.BA.IterableList group = _mact;
final int groupLen = group.getSize();
for (int index = 0;index < groupLen ;index++){
_v.setObject((android.view.View)(group.Get(index)));
// This overlay's own tag also has a "dialog" key, but this branch matches it first.
if (_v.getObjectOrNull() instanceof android.view.ViewGroup && _v.equals((android.view.View)(_pnl.getObject()))) { 
_ontop = anywheresoftware.b4a.keywords.Common.True;
 }else if(_v.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_cm = new anywheresoftware.b4a.objects.collections.Map();
_cm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
if (_cm.ContainsKey((Object)("dialog"))) { 
_ontop = anywheresoftware.b4a.keywords.Common.False;};
 };
 }
;
return _ontop;
}
/**
 * True while a dialog of this instance is on screen.
 */
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Read when the next dialog is built, so the dialog already shown keeps its width.
 */
public String  _keepaspectratio(boolean _mcanaspect) throws Exception{
_aspectratio = _mcanaspect;
return "";
}
/**
 * Finds the activity's root view through currentBaView and asks keybVisible with logging off. That
 * call also updates availableHeight.
 */
public boolean  _keyboardstatus() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject(_nativeme.RunMethod("currentBaView",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cv.setObject((android.view.View)(_jo.RunMethod("getRootView",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (_cv!= null) { 
return BA.ObjectToBoolean(_nativeme.RunMethod("keybVisible",new Object[]{_cv.getObject(),(Object)(anywheresoftware.b4a.keywords.Common.False)}));};
return anywheresoftware.b4a.keywords.Common.False;
}
/**
 * Consumes the back key only when this instance's dialog is open and on top. If dismissal is off
 * it still returns true, so back does nothing; in every other case it returns false and the host
 * handles the key.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Event handler for the box's "pnlBox" prefix; it does nothing, and clicks on the box are not
 * passed to _dialog_click.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Grows the edit field to its text: the height is the larger of the measured height and 50 dip,
 * capped at _mpnlboxmaxhgt - _mpnlboxheight + 50 dip. At density 1 with an 800 px overlay, box 500
 * and text 120, the edit gets min(120, 750 - 500 + 50 = 300) = 120 and the box 500 + 120 - 50 =
 * 570.
 */
public String  _resizeeditwindow() throws Exception{
_edt.setHeight((int) (anywheresoftware.b4a.keywords.Common.Min(_getlabelheight((anywheresoftware.b4a.objects.LabelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_edt.getObject())),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))),_mpnlboxmaxhgt-_mpnlboxheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))));
_pnlbox.setHeight((int) (_mpnlboxheight+_edt.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))));
if (_iskeybon) { 
// With the keyboard up, the box bottom sits at the overlay bottom, raised by the covered height
// (_mavailheight less the current visible height).
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())-(_mavailheight-(double)(BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))))));
 }else {
// With the keyboard down the box is centred: (800 - 570) / 2 = 115 in the example above.
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
 };
if (_shadowpnl.IsInitialized()) { 
// The shadow frame is moved with the box; _mborder / 2 of it shows on each side.
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));};
if (_mbtnp.IsInitialized()) { 
// Each button present is moved to 10 dip below the resized edit field.
_mbtnp.setTop((int) (_edt.getTop()+_edt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));};
if (_mbtnn.IsInitialized()) { 
_mbtnn.setTop((int) (_edt.getTop()+_edt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));};
if (_mbtnc.IsInitialized()) { 
_mbtnc.setTop((int) (_edt.getTop()+_edt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));};
return "";
}
/**
 * Stores the title and message typefaces for dialogs built later. The message typeface also styles
 * the EditText. If an assignment fails, DEFAULT is used instead.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlef,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgf) throws Exception{
try { 
_mtitlefont = _mtitlef;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("817301508",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
try { 
_mmsgfont = _mmsgf;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("817301515",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return "";
}
/**
 * Stores the minimum and updates the positive button at once from the current text. _showdialog
 * calls it after _mbtnp is assigned, so the check applies to the default text.
 */
public String  _setminlength(int _mlen) throws Exception{
_mminlength = _mlen;
// Only a non-negative minimum that the text falls short of greys the button; a negative minimum
// always leads to the enable branch.
if (_mlen>=0 && _edt.getText().length()<_mlen) { 
try { 
_mbtnp.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_mbtnp.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_mpos instanceof Integer))) {
case 0: {
_mbtnp.setText(BA.ObjectToCharSequence(((new anywheresoftware.b4a.objects.CSBuilder()).Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.LightGray).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll()).getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("817891365",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
try { 
_mbtnp.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_mbtnp.setTextColor(_mposcolor);
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_mpos instanceof Integer))) {
case 0: {
_mbtnp.setText(BA.ObjectToCharSequence(((new anywheresoftware.b4a.objects.CSBuilder()).Initialize().Color(_mposcolor).Size((int) (35)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll()).getObject()));
 break; }
default: {
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break; }
}
;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("817891346",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
return "";
}
/**
 * Finds by bisection a text size that makes the label's wrapped text fit its height, and returns
 * the size the label ends with. An invisible label is left as it is and returns -1.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _t,float _maxts) throws Exception{
int _h = 0;
float _min = 0f;
float _max = 0f;
float _fontscale = 0f;
int _ths = 0;
if (_t.getVisible()==anywheresoftware.b4a.keywords.Common.False) { 
return (float) (-1);};
// The system font scale divides every bisection step, so the sizes tried are adjusted for the
// user's text-size setting.
_fontscale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_min = (float) (5);
// The cap is clamped to the range 6 to 144, so a lower bound of 5 always leaves room to search.
_maxts = (float) (anywheresoftware.b4a.keywords.Common.Min(_maxts,144));
_maxts = (float) (anywheresoftware.b4a.keywords.Common.Max(_min+1,_maxts));
_max = _maxts;
_t.setTextSize(_maxts);
_h = _t.getHeight();
// The text height at the largest size; if it already fits and the range is wide, the loop still
// narrows the range.
_ths = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_t.getObject()),(Object)(_t.getText())})));
// bisects the text size until the text fits the label height
while (!(_max-_min<=0.5 && (_ths<=_h || _min<=5))) {
// At scale 1 with min 5 and max 24 the first try is 14.5; if the text then fits, min becomes 14.5,
// and otherwise max becomes 14.5.
_t.setTextSize((float) (_min+(_max-_min)/(double)2/(double)_fontscale));
_ths = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_t.getObject()),(Object)(_t.getText())})));
if (_ths<_h) { 
_min = (float) (_min+(_max-_min)/(double)2/(double)_fontscale);
 }else {
_max = (float) (_min+(_max-_min)/(double)2/(double)_fontscale);
 };
 }
;
return _t.getTextSize();
}
/**
 * Builds the dialog from one queue map. Each row is added at the box's current height, and the box
 * then grows by that row, so the order of the steps sets the layout. The overlay stays invisible
 * until the end, so a half-built dialog is never shown.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _mbtdata) throws Exception{
int _numofbuttons = 0;
int _pnlbwidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _txt = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scrl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltxt = null;
anywheresoftware.b4a.objects.LabelWrapper[] _hr = null;
int _i = 0;
int _spaceheight = 0;
int _bw = 0;
int _bh = 0;
float _minsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
anywheresoftware.b4a.objects.LabelWrapper _t = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gb = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _iconstyle = 0;
anywheresoftware.b4a.objects.LabelWrapper _icofa = null;
anywheresoftware.b4a.objects.LabelWrapper _icocs = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icou = null;
anywheresoftware.b4a.objects.LabelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _mbtd = null;
anywheresoftware.b4a.objects.LabelWrapper _n = null;
anywheresoftware.b4a.objects.LabelWrapper _c = null;
anywheresoftware.b4a.objects.collections.Map _cm = null;
android.graphics.drawable.GradientDrawable.Orientation _gdor;
int[] _cdx = null;
anywheresoftware.b4a.objects.LabelWrapper _lblover = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _pnlbshd = null;
_numofbuttons = (int) (0);
// Kept in fields because _edit_textchanged and _setminlength redraw the positive caption later.
_mpos = _mbtdata.Get((Object)("positive"));
_mneg = _mbtdata.Get((Object)("negative"));
_mcanc = _mbtdata.Get((Object)("cancel"));
_mmaxlength = (int)(BA.ObjectToNumber(_mbtdata.Get((Object)("maxlength"))));
// On a 1920 x 1080 landscape host with the aspect option on, the width is 1080 rather than 1728.
_pnlbwidth = (int) (_mact.getWidth()*0.9);
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_pnlbwidth = _mact.getHeight();};
 };
_txt = new anywheresoftware.b4a.objects.LabelWrapper();
_scrl = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_lbltxt = new anywheresoftware.b4a.objects.LabelWrapper();
// Two 2 dip black dividers, one above and one below the message area.
_hr = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _hr.length;
for (int i0 = 0;i0 < d0;i0++) {
_hr[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step27 = 1;
final int limit27 = (int) (1);
_i = (int) (0) ;
for (;_i <= limit27 ;_i = _i + step27 ) {
_hr[_i].Initialize(ba,"");
_hr[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }
};
_spaceheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_iconstyle = 0;
_icofa = new anywheresoftware.b4a.objects.LabelWrapper();
_icocs = new anywheresoftware.b4a.objects.LabelWrapper();
_icou = new anywheresoftware.b4a.objects.ImageViewWrapper();
if (_mbtdata.Get((Object)("icon"))!= null) { 
// Case 0 is a Bitmap, 1 an Integer and 2 a SpannableStringBuilder. Any other type gets no icon.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_mbtdata.Get((Object)("icon")) instanceof android.graphics.Bitmap),(_mbtdata.Get((Object)("icon")) instanceof Integer),(_mbtdata.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder))) {
case 0: {
_iconstyle = _icon_bitmap;
_icou.Initialize(ba,"");
_icou.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break; }
case 1: {
_iconstyle = _icon_fa;
_icofa.Initialize(ba,"");
_icofa.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_icofa.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
case 2: {
_iconstyle = _icon_csbuilder;
_icocs.Initialize(ba,"");
_icocs.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_icocs.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
default: {
_iconstyle = _icon_none;
 break; }
}
;
 }else {
_iconstyle = _icon_none;
 };
// A half-transparent black backdrop whose "dialog" prefix sends taps to _dialog_click. It is
// raised by 24 dip of elevation.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
_p = new anywheresoftware.b4a.objects.LabelWrapper();
_mbtd = new anywheresoftware.b4a.objects.collections.Map();
_mbtd.Initialize();
// The "dialog" key marks this view for _isontop, and the "event" key is read when the dialog is
// closed without a button.
_mbtd.Put((Object)("button"),(Object)(_key_none));
_mbtd.Put((Object)("event"),_mbtdata.Get((Object)("event")));
_mbtd.Put((Object)("dialog"),(Object)("dialoginput"));
_pnl.setTag(_mbtd.getObject());
// The overlay covers the whole host panel.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox.Initialize(ba,"pnlBox");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The box is centred horizontally at height 0 and grows as each row is added below.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_pnlbwidth)/(double)2),(int) (0),_pnlbwidth,(int) (0));
_txt = new anywheresoftware.b4a.objects.LabelWrapper();
_txt.Initialize(ba,"");
_txt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_txt.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_txt.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_txt.setTextColor(_mtitlecolor);
_txt.setTextSize((float) (18));
_txt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_txt.setText(BA.ObjectToCharSequence(_mbtdata.Get((Object)("title"))));
// The switch cases follow the listed order of bitmap, CSBuilder, FontAwesome and none. With an
// icon, the title starts at 50 dip and is 60 dip narrower than the box; without one it starts at
// 10 dip.
switch (BA.switchObjectToInt(_iconstyle,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_icou.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_txt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_icou.setBitmap((android.graphics.Bitmap)(_mbtdata.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_icocs.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_txt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_icocs.setText(BA.ObjectToCharSequence(_mbtdata.Get((Object)("icon"))));
// Starts from 72 and shrinks the icon text until it fits the 40 dip label.
_settextsize(_icocs,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_icofa.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_txt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_icofa.setText(BA.ObjectToCharSequence(((new anywheresoftware.b4a.objects.CSBuilder()).Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_mbtdata.Get((Object)("icon"))))))).PopAll()).getObject()));
_settextsize(_icofa,(float) (72));
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_txt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 break; }
}
;
// The title is kept to one line that ends in an ellipsis, so the 40 dip row height always holds.
_txt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt.setEllipsize("END");
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_txt.getHeight()));
// The 10 dip passed here is the initial height of the scroll view's inner panel.
_scrl.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_scrl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The scroll view starts at height 0 and is sized once the message is measured.
_pnlbox.AddView((android.view.View)(_scrl.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
_lbltxt.Initialize(ba,"");
_lbltxt.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbltxt.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_lbltxt.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbltxt.setTextColor(_mmsgcolor);
_lbltxt.setTextSize((float) (16));
_lbltxt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lbltxt.setText(BA.ObjectToCharSequence(_mbtdata.Get((Object)("message"))));
// The first divider is placed at the same top as the scroll view, over its upper edge.
_pnlbox.AddView((android.view.View)(_hr[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_spaceheight);
_scrl.getPanel().AddView((android.view.View)(_lbltxt.getObject()),(int) (0),_spaceheight,_scrl.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// The message is measured at the scroll width, with at least 30 dip and 10 dip added for spacing.
_lbltxt.setHeight((int) (_getlabelheight(_lbltxt,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_scrl.getPanel().setHeight(_lbltxt.getHeight());
// Caps the message at the space left after the title and the room kept for the edit field, the
// buttons and margins. At density 1 with an 800 px overlay and a 40 px title: 800 - 50 - 40 - 40 -
// 10 - 10 - 50 - 10 = 590 px.
_scrl.setHeight((int) (anywheresoftware.b4a.keywords.Common.Min(_scrl.getPanel().getHeight(),(_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_txt.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))))));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_scrl.getHeight()));
_pnlbox.AddView((android.view.View)(_hr[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_spaceheight);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
// The "Edit" prefix routes text changes to _edit_textchanged, which enforces the lengths and
// resizes.
_edt.Initialize(ba,"Edit");
_edt.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_edt.setHintColor(_mhintcolor);
_edt.setTextColor(_mtextcolor);
_edt.setHint(BA.ObjectToString(_mbtdata.Get((Object)("hint"))));
_edt.setInputType((int)(BA.ObjectToNumber(_mbtdata.Get((Object)("inputmode")))));
_edt.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
_edt.setPasswordMode(BA.ObjectToBoolean(_mbtdata.Get((Object)("pswmode"))));
_edt.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_edt.setTextSize((float) (16));
// A request without a "default" entry starts with empty text.
_edt.setText(BA.ObjectToCharSequence(_mbtdata.GetDefault((Object)("default"),(Object)(""))));
_edt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
// A Done key is shown on the soft keyboard even though the field is multi-line.
_edt.setForceDoneButton(anywheresoftware.b4a.keywords.Common.True);
_pnlbox.AddView((android.view.View)(_edt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// The edit field is 50 dip high with 10 dip below it.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_edt.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_bh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_numofbuttons = 0;
// The button count is the number of caption entries that are not null.
if (_mbtdata.Get((Object)("positive"))!= null) { 
_numofbuttons = (int) (_numofbuttons+1);};
if (_mbtdata.Get((Object)("cancel"))!= null) { 
_numofbuttons = (int) (_numofbuttons+1);};
if (_mbtdata.Get((Object)("negative"))!= null) { 
_numofbuttons = (int) (_numofbuttons+1);};
// Each button gets an equal share after the margins are taken out. With a 600 px box and 3
// buttons: (600 - 10 - 30) / 3 = 186, placed at 10, 206 and 402 px.
_bw = (int) ((_pnlbwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_numofbuttons)/(double)_numofbuttons);
// Absent buttons stay as uninitialized wrappers, which the IsInitialized checks in
// _resizeeditwindow rely on.
_n = new anywheresoftware.b4a.objects.LabelWrapper();
_c = new anywheresoftware.b4a.objects.LabelWrapper();
if (_mbtdata.Get((Object)("positive"))!= null) { 
_p = new anywheresoftware.b4a.objects.LabelWrapper();
_p.setObject((android.widget.TextView)(_buttoncreator(_bw,_bh,"Button",_mbtdata.Get((Object)("positive")),_mposcolor).getObject()));
// Initialize gives _mbtd a new map, so the overlay's tag and each earlier button's tag keep their
// own entries.
_mbtd.Initialize();
_mbtd.Put((Object)("button"),(Object)(_key_positive));
_mbtd.Put((Object)("event"),_mbtdata.Get((Object)("event")));
_p.setTag(_mbtd.getObject());
 };
if (_mbtdata.Get((Object)("cancel"))!= null) { 
_c = new anywheresoftware.b4a.objects.LabelWrapper();
_c.setObject((android.widget.TextView)(_buttoncreator(_bw,_bh,"Button",_mbtdata.Get((Object)("cancel")),_mcanccolor).getObject()));
_mbtd.Initialize();
_mbtd.Put((Object)("button"),(Object)(_key_cancel));
_mbtd.Put((Object)("event"),_mbtdata.Get((Object)("event")));
_c.setTag(_mbtd.getObject());
 };
if (_mbtdata.Get((Object)("negative"))!= null) { 
_n = new anywheresoftware.b4a.objects.LabelWrapper();
_n.setObject((android.widget.TextView)(_buttoncreator(_bw,_bh,"Button",_mbtdata.Get((Object)("negative")),_mnegcolor).getObject()));
_mbtd.Initialize();
_mbtd.Put((Object)("button"),(Object)(_key_negative));
_mbtd.Put((Object)("event"),_mbtdata.Get((Object)("event")));
_n.setTag(_mbtd.getObject());
 };
// From left to right the order is negative, cancel, positive; with two buttons, the one that is
// not positive takes the left slot.
switch (_numofbuttons) {
case 1: {
if (_mbtdata.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_bh);};
if (_mbtdata.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_c.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_bh);};
if (_mbtdata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_n.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_bh);};
 break; }
case 2: {
if (_mbtdata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_n.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_bh);};
if (_mbtdata.Get((Object)("cancel"))!= null) { 
if (_mbtdata.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_c.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_bh);}else {
_pnlbox.AddView((android.view.View)(_c.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_bh);};
 };
if (_mbtdata.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_bh);
 };
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_n.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_bh);
_pnlbox.AddView((android.view.View)(_c.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_bh);
_pnlbox.AddView((android.view.View)(_p.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_bw+_bw,_pnlbox.getHeight(),_bw,_bh);
 break; }
case 0: {
// With no buttons no row height is added below.
_bh = 0;
 break; }
}
;
_minsize = (float) (24);
// The starting size is 24; each button is fitted from 24 and the smallest result is kept.
if (_mbtdata.Get((Object)("positive"))!= null) { 
_minsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_p,(float) (24)),24));};
if (_mbtdata.Get((Object)("cancel"))!= null) { 
_minsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_c,(float) (24)),_minsize));};
if (_mbtdata.Get((Object)("negative"))!= null) { 
_minsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_n,(float) (24)),_minsize));};
// gives all buttons the same, smallest, text size
_vw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// Only button labels carry a Map tag with a "button" key, so every other text view keeps its size.
final anywheresoftware.b4a.BA.IterableList group = _pnlbox.GetAllViewsRecursive();
final int groupLen = group.getSize();
for (int index = 0; index < groupLen;index++){
_vw.setObject((android.view.View)(group.Get(index)));
if (_vw.getObjectOrNull() instanceof android.widget.TextView && _vw.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_t = new anywheresoftware.b4a.objects.LabelWrapper();
_t.setObject((android.widget.TextView)(_vw.getObject()));
_cm = new anywheresoftware.b4a.objects.collections.Map();
_cm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_t.getTag()));
if (_cm.ContainsKey((Object)("button"))) { 
_t.setTextSize(_minsize);
 };
 };
 }
};
if (_bh!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_bh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));};
// Centred vertically, unless that leaves a margin under 25 dip; then the box is pinned 25 dip from
// the top.
if ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2>anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))) { 
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
 }else {
_pnlbox.setTop(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
 };
// Baselines for _resizeeditwindow, captured after all rows are in place.
_mpnlboxheight = _pnlbox.getHeight();
_mpnlboxmaxhgt = (int) (_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
// Taken only when the message is taller than its capped scroll area.
if (_scrl.getPanel().getHeight()>_scrl.getHeight()) { 
_gb = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gdor = BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM");
// The gradient fades from transparent to opaque white over the bottom 25 dip of the scroll area.
_cdx = new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))};
_gb.Initialize(_gdor,_cdx);
_lblover = new anywheresoftware.b4a.objects.LabelWrapper();
_lblover.Initialize(ba,"");
_lblover.setBackground((android.graphics.drawable.Drawable)(_gb.getObject()));
_pnlbox.AddView((android.view.View)(_lblover.getObject()),(int) (_scrl.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scrl.getTop()+_scrl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_scrl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// The inner panel grows by the fade's height, so the last lines can scroll above the fade.
_scrl.getPanel().setHeight((int) (_scrl.getPanel().getHeight()+_lblover.getHeight()));
_lblover = new anywheresoftware.b4a.objects.LabelWrapper();
_lblover.Initialize(ba,"");
// A centred label, a third of the box wide and 40 dip high, that shows two FontAwesome glyphs and
// then fades through AnimateArrows.
_pnlbox.AddView((android.view.View)(_lblover.getObject()),(int) ((_pnlbox.getWidth())/(double)3),(int) ((_pnlbox.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)2),(int) ((_pnlbox.getWidth())/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lblover.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblover.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_lblover.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf062)))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf063)))));
_settextsize(_lblover,(float) (20));
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnimateArrows",(Object)(_lblover));
 }else {
// With no overflow there is no fade, and the lower divider is hidden.
_hr[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// Below SDK 21 the box has no elevation shadow, so a translucent frame _mborder wider is drawn
// behind it and the box is brought in front.
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))<21) { 
_pnlbshd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_pnlbshd.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_pnlbshd.getObject()));
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
_pnlbox.BringToFront();
 }else {
// On newer SDKs the box's elevation is set one above the overlay's.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
_mbtnp = _p; _mbtnc = _c; _mbtnn = _n; // the buttons built above are the ones the length check greys and the resize moves
// Applies this dialog's minimum length; the positive button starts greyed if the default text is
// shorter.
_setminlength((int)(BA.ObjectToNumber(_mbtdata.Get((Object)("minlength")))));
// The final steps show the overlay, mark it open and start the keyboard polling.
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_isopen = anywheresoftware.b4a.keywords.Common.True;
_typetimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public String  _typetimer_tick() throws Exception{
// moves the dialog above the soft keyboard and back
if (_keyboardstatus()==anywheresoftware.b4a.keywords.Common.True && _iskeybon==anywheresoftware.b4a.keywords.Common.False) { 
// Acts only when the keyboard state changes. At density 1 with an 800 px overlay, a 400 px box, an
// 800 px baseline and 500 px now visible, the top is 400 - 300 = 100.
_iskeybon = anywheresoftware.b4a.keywords.Common.True;
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())-(_mavailheight-(double)(BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null)))))));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));};
 }else 
{ 
if (_keyboardstatus()==anywheresoftware.b4a.keywords.Common.False && _iskeybon==anywheresoftware.b4a.keywords.Common.True) { 
_iskeybon = anywheresoftware.b4a.keywords.Common.False;
// When the keyboard closes the box is centred again and the shadow frame follows it.
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));};
 }}
;
return "";
}
/**
 * Stores the sender for Sender(ba) and runs ResizeEditWindow directly; for any other name it
 * returns SubNotFound.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
if (BA.fastSubCompare(sub, "RESIZEEDITWINDOW"))
	return _resizeeditwindow();
return BA.SubDelegator.SubNotFound;
}

/**
 * Lets JavaObject calls with a String argument reach the CharSequence version.
 */
public int MeasureMultilineTextHeight(TextView tv, String text) {
	return MeasureMultilineTextHeight(tv, (CharSequence)text);
}
/**
 * Lays out the text at the view's layout width less its horizontal padding, so the view must
 * already have layout parameters. The result is the top of the line after the last one, which is
 * the total text height.
 */
public int MeasureMultilineTextHeight(TextView tv, CharSequence text) {
    android.text.StaticLayout sl = new android.text.StaticLayout(
        text,
        tv.getPaint(), tv.getLayoutParams().width - tv.getPaddingLeft() - tv.getPaddingRight(),
        android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true
        );
    // The mean line height in integer division: 3 lines over 100 px give 33.
    lastLineHeight = sl.getLineTop(sl.getLineCount()) / sl.getLineCount();
    return sl.getLineTop(sl.getLineCount()) ;
}
public int getLastLineHeight() {
    return lastLineHeight;
}
/**
 * The system font scale, for example 1.3 when larger text is chosen in the settings.
 */
public float getUserFontScale() {
    return anywheresoftware.b4a.BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * Called through JavaObject by _showdialog to choose between the shadow frame and elevation.
 */
public static int getSdkVersion() {
    return android.os.Build.VERSION.SDK_INT;
}
/**
 * Reads the "vg" field of the activity's BA by reflection, starting at its runtime class and going
 * up the superclasses. The search stops below java.lang.Object, and if no class declares the
 * field, the last lookup exception is thrown.
 */
public Object currentBaView() throws Exception {
	BA ba = this.ba;
    Object currentBaView = null;
    BA shellBa = ba.sharedProcessBA.activityBA.get();
    Class objClass = Class.forName("java.lang.Object");
    Class shellBaClass = shellBa.getClass();
    Exception noSuchVgException = null;
    while (shellBa != null) {
        try {
        	// vg field found in this object so get it
            java.lang.reflect.Field v = shellBaClass.getDeclaredField("vg");
            // but first we must set the accessible flag to true
            v.setAccessible(true);
            // finally we are able to extract the actual vg object from the BA
            currentBaView = v.get(shellBa);
            return currentBaView;
        } catch (Exception e) {
        	noSuchVgException = e;
        }
        // The walk ends when the next superclass would be Object, since that is the last class it
        // checks.
        if (shellBaClass.getSuperclass() == objClass) break;
	        shellBaClass = shellBaClass.getSuperclass();
	    }
	    throw noSuchVgException;
	}
	/**
	 * Counts the keyboard as hidden when more than 80% of the root height is visible. With a 1000
	 * px root and 600 px visible, 0.6 means visible. The visible height is stored for
	 * getAvailableHeight.
	 */
	public boolean keybVisible(View rootView, boolean mLog) {
	    boolean visible = true;
	    // r will be populated with the coordinates of your view that are still visible.
	    Rect r = new Rect();
		rootView.getWindowVisibleDisplayFrame(r);
		availableHeight = r.bottom - r.top;
	    int totalHeight = rootView.getHeight();
		if ((double)availableHeight / (double)totalHeight > 0.80)
			visible = false;
		else
			visible = true;
		if (mLog) {
	        BA.Log("Available display height = " + (availableHeight) );
	        BA.Log("Total display height = " + (totalHeight) );
	        BA.Log("softkeyboard visible = " + (visible) );
		}
	    return visible;
	}
	/**
	 * Valid only after keybVisible has run; _initialize and the timer always call _keyboardstatus
	 * before reading it.
	 */
	public int getAvailableHeight() {
		return availableHeight;
	}
	/**
	 * Hides the soft keyboard through the system input method service, using the given view's
	 * window token.
	 */
	public void HideKeyboard(View v)  {
		InputMethodManager imm = (InputMethodManager)BA.applicationContext.getSystemService(
		Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
	}
}
