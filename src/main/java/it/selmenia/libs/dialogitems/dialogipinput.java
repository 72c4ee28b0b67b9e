/*
 * Shows a queue of modal dialogs that ask the user to type an IPv4 or IPv6 address, each built in
 * code as an overlay on a host panel, and reports the chosen button and the typed text to a module
 * event. _addipinputdialog packs its arguments into a map and appends it to _msglist. Only the
 * head of that list is displayed; _button_click, _dialog_click and _dismisscurrent each remove the
 * head and show the next dialog. While a dialog is open, the Edit text-change handler checks the
 * text with _isvalidip and the minimum length to enable or grey the positive button and schedules
 * ResizeEditWindow, and TypeTimer polls the soft keyboard every 100 ms to move the box above it.
 * _initialize must run first, and the native helpers at the end are reached through _nativeme,
 * which wraps this same object.
 */
package it.selmenia.libs.dialogitems;

import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

/**
 * Implements SubDelegator so that a delayed call to this object's "ResizeEditWindow" is routed
 * through callSub at the end of the class.
 */
public class dialogipinput extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so the sub table is loaded by the first instance and handed to the BA of every later
     * instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA only when none exists yet, then resets every field through _class_globals, by
     * reflection in shell mode and as a raised event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogipinput");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", dialogipinput.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set in _initialize to wrap this very object, so the native methods at the end of the class can
 * be called by name through RunMethod.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Host panel given to _initialize; each overlay is added to it at full size, and _isontop scans
 * its children.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module whose <event>_Click sub receives the button key and the text.
 */
public Object _mmodule = null;
/**
 * Pending dialog maps; index 0 is the dialog on screen while _isopen is true.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
/**
 * Colours for the title, message and three buttons: black after _initialize, changed by
 * _customizetextcolor and read when a dialog is built.
 */
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * Input text and hint colours, set by _customizeinputcolor.
 */
public int _mtextcolor = 0;
public int _mhintcolor = 0;
/**
 * True from the end of _showdialog until a close path removes the overlay; while true, newly
 * queued dialogs wait.
 */
public boolean _isopen = false;
/**
 * When true, a tap on the dim overlay or the Back key in _keypress closes the current dialog;
 * _initialize sets it to true.
 */
public boolean _candismiss = false;
/**
 * In landscape, true makes the box as wide as the host is high instead of 90% of the host width.
 */
public boolean _aspectratio = false;
/**
 * Minimum text length for the positive button; a negative value turns the check off. Each dialog
 * sets it from its map: 7 for IPv4, 15 for IPv6.
 */
public int _mminlength = 0;
/**
 * Longest text allowed; every map built here holds -1, so the cut in _edit_textchanged is skipped.
 */
public int _mmaxlength = 0;
/**
 * Selects the IPv6 or IPv4 pattern in _isvalidip for the dialog on screen.
 */
public boolean _mipv6 = false;
/**
 * Full-size translucent overlay, created anew for each dialog; its tag map holds the event name
 * and the "dialog" marker.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * White box inside _pnl holding the title, message, input and buttons; its height is built up row
 * by row.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
/**
 * Initialized only below API 21, as a bordered panel behind _pnlbox; code that moves it checks
 * IsInitialized first.
 */
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Shadow border in pixels, 20 from _class_globals; the shadow extends half of it past each side of
 * the box.
 */
public int _mborder = 0;
/**
 * Box height taken at the end of _showdialog with the input at its starting 50 dip;
 * ResizeEditWindow adds the input's growth to it.
 */
public int _mpnlboxheight = 0;
/**
 * Tallest the box may grow: overlay height minus 50 dip.
 */
public int _mpnlboxmaxhgt = 0;
public anywheresoftware.b4a.objects.EditTextWrapper _edt = null;
/**
 * Button labels of the dialog on screen, replaced at the end of each _showdialog; a missing button
 * leaves an uninitialized wrapper.
 */
public anywheresoftware.b4a.objects.LabelWrapper _mbtnp = null;
public anywheresoftware.b4a.objects.LabelWrapper _mbtnn = null;
public anywheresoftware.b4a.objects.LabelWrapper _mbtnc = null;
/**
 * Captions of the current dialog's positive, cancel and negative buttons; an Integer is drawn as a
 * FontAwesome character, any other value as text.
 */
public Object _mpos = null;
public Object _mcanc = null;
public Object _mneg = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Visible window height read in _initialize; later readings are subtracted from it to get the
 * height the keyboard covers.
 */
public int _mavailheight = 0;
/**
 * Raises TypeTimer_Tick every 100 ms while a dialog is open; each close path disables it.
 */
public anywheresoftware.b4a.objects.Timer _typetimer = null;
/**
 * Keyboard state last seen by the timer, so the box moves only when that state changes.
 */
public boolean _iskeybon = false;
/**
 * Codes passed as the first argument of <event>_Click; KEY_NONE marks a close without a button.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
/**
 * Values given to setInputType for the input; dialogs queued here use TEXT for IPv6 and PHONE for
 * IPv4.
 */
public int _input_type_none = 0;
public int _input_type_numbers = 0;
public int _input_type_decimal_numbers = 0;
public int _input_type_text = 0;
public int _input_type_phone = 0;
/**
 * Icon kinds chosen in _showdialog from the runtime type of the icon argument.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Queues one dialog and shows it at once only when none is open; otherwise it waits for the
 * dialogs ahead of it to close.
 */
public String  _addipinputdialog(String _title,String _msg,Object _posi,Object _canc,Object _neg,Object _icon,String _hint,String _defaulttext,boolean _ipv6,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.collections.Map _curmap = null;
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
_m.Put((Object)("title"),(Object)(_title));
_m.Put((Object)("message"),(Object)(_msg));
_m.Put((Object)("positive"),_posi);
_m.Put((Object)("cancel"),_canc);
_m.Put((Object)("negative"),_neg);
_m.Put((Object)("icon"),_icon);
// Hint and default text are stored lowercased, which fits the lowercase-only hex digits of the
// IPv6 pattern in _isvalidip.
_m.Put((Object)("hint"),(Object)(_hint.toLowerCase()));
_m.Put((Object)("default"),(Object)(_defaulttext.toLowerCase()));
_m.Put((Object)("maxlength"),(Object)(-1));
_m.Put((Object)("ipv6mode"),(Object)(_ipv6));
// IPv6 needs letters, so it gets the text keyboard and a minimum of 15 characters, the length of
// 0:0:0:0:0:0:0:0; IPv4 gets the phone keyboard and a minimum of 7, the length of 1.1.1.1.
if (_ipv6) { 
_m.Put((Object)("inputmode"),(Object)(_input_type_text));
_m.Put((Object)("minlength"),(Object)(15));
 }else {
_m.Put((Object)("inputmode"),(Object)(_input_type_phone));
_m.Put((Object)("minlength"),(Object)(7));
 };
_m.Put((Object)("event"),(Object)(_event));
// The list holds the raw map objects; every reader wraps them again with setObject.
_msglist.Add((Object)(_m.getObject()));
// When a dialog is already showing, this one stays queued and a close handler shows it later.
if (__c.Not(_isopen)) { 
_curmap = new anywheresoftware.b4a.objects.collections.Map();
_curmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_curmap);
 };
return "";
}
/**
 * Starts the resumable sub, which runs up to its first Sleep and returns; the rest continues later
 * from the message loop.
 */
public void  _animatearrows(anywheresoftware.b4a.objects.LabelWrapper _lbl) throws Exception{
ResumableSub_AnimateArrows rsub = new ResumableSub_AnimateArrows(this,_lbl);
rsub.resume(ba, null);
}
/**
 * Each case is one step; Sleep stores the state to resume at and returns, and resume re-enters the
 * loop at that state.
 */
public static class ResumableSub_AnimateArrows extends BA.ResumableSub {
public ResumableSub_AnimateArrows(it.selmenia.libs.dialogitems.dialogipinput parent,anywheresoftware.b4a.objects.LabelWrapper _lbl) {
this.parent = parent;
this._lbl = _lbl;
}
it.selmenia.libs.dialogitems.dialogipinput parent;
anywheresoftware.b4a.objects.LabelWrapper _lbl;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bkg = null;
int _step = 0;
int _limit = 0;
int _alpha = 0;

@Override
public void resume(final anywheresoftware.b4a.BA ba, final Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
                return;

            case 0:
this.state = 1;
_bkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Opaque light grey box with 5 dip corners and a black 2 dip border, shown behind the arrows for
// the first second.
_bkg.Initialize2(parent.__c.Colors.ARGB((int) (255),(int) (211),(int) (211),(int) (211)),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.Black);
break;

case 1:
this.state = 4;
// Only a label that is still visible is restyled.
if (_lbl.getVisible()) { 
this.state = 3;
}
break;

case 3:
this.state = 4;
_lbl.setTextColor(parent.__c.Colors.Black);
_lbl.setBackground((android.graphics.drawable.Drawable)(_bkg.getObject()));
break;

case 4:
this.state = 5;
// Holds the arrows fully visible for one second; resuming lands in state 13.
parent.__c.Sleep(ba,this,(int) (1000));
this.state = 13;
return;
case 13:
this.state = 5;
break;

case 5:
// fade the arrows out, alpha from 255 down to 0
this.state = 12;
// Alpha goes 255, 250, ..., 5, 0 in steps of 5, which is 52 passes.
_step = -5;
_limit = 0;
_alpha = 255;
this.state = 14;
break;

case 14:
this.state = 12;
// The test works for either sign of step; with -5 the body runs while alpha is at least 0, so the
// last pass uses 0 and the next value, -5, ends the loop.
if (_step > 0 && _alpha <= _limit || _step < 0 && _alpha >= _limit) {
this.state = 7;
}
break;

case 7:
this.state = 8;
// 10 ms between passes, so the fade lasts about 52 × 10 = 520 ms.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 16;
return;
case 16:
this.state = 8;
_bkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A new background with the current alpha in both the fill and the border.
_bkg.Initialize2(parent.__c.Colors.ARGB(_alpha,(int) (211),(int) (211),(int) (211)),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.ARGB(_alpha,(int) (0),(int) (0),(int) (0)));
break;

case 8:
this.state = 11;
if (_lbl.getVisible()) { 
this.state = 10;
}
break;

case 10:
this.state = 11;
_lbl.setBackground((android.graphics.drawable.Drawable)(_bkg.getObject()));
_lbl.setTextColor(parent.__c.Colors.ARGB(_alpha,(int) (0),(int) (0),(int) (0)));
break;

case 11:
this.state = 15;
break;

case 15:
this.state = 14;
// Moves alpha by the step and returns to the test in state 14.
_alpha = (int) (_alpha+0+_step);
break;

case 12:
this.state = -1;
break;

            }
        }
    }
}
/**
 * Handles every dialog button: the sender's tag map gives the key pressed, the overlay is removed,
 * and the event is raised delayed so the handler runs after this click returns.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cs = null;
anywheresoftware.b4a.objects.collections.Map _curmap = null;
// The keyboard is hidden first, while the input is still attached to the window.
_hidekeyboard();
_typetimer.setEnabled(__c.False);
_cs = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cs.setObject((android.view.View)(__c.Sender(ba)));
_curmap = new anywheresoftware.b4a.objects.collections.Map();
// Tag map set in _showdialog with the key code and event name.
_curmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cs.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
// <event>_Click is called only if the module defines it, with the key and the typed text.
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_curmap.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_curmap.Get((Object)("event")))+"_Click",_curmap.Get((Object)("button")),(Object)(_edt.getText()));
 };
// Drops the finished dialog, then shows the next queued one if any.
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
 * Builds one button as a label of the given pixel size, then paints on it with a canvas: a
 * white-to-black gradient over the bottom 5 dip and black 2 dip lines along the top, left and
 * right edges.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _buttoncreator(int _w,int _h,String _txt,Object _txtorico,int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gr = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bkg = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rct = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cnv = null;
_gr = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gr.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.White,__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0))});
_bkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bkg.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
// _showdialog passes "Button" as the event prefix, which routes clicks to _button_click.
_lbl.Initialize(ba,_txt);
_lbl.setWidth(_w);
_lbl.setHeight(_h);
_lbl.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (0))});
_lbl.setGravity(__c.Gravity.CENTER);
_lbl.setTextColor(_color);
_lbl.setTextSize((float) (12));
// True is matched against the test, so case 0 runs for an Integer caption.
switch (BA.switchObjectToInt(__c.True,_txtorico instanceof Integer)) {
case 0:
_lbl.setTypeface(__c.Typeface.getFONTAWESOME());
_lbl.setText(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_txtorico)))));
 break;
default:
_lbl.setText(BA.ObjectToCharSequence(_txtorico));
 break;
}
;
_rct = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Gradient strip over the full width and the last 5 dip of height; for a 40 px button at density 1
// it covers 35 to 40 px.
_rct.Initialize((int) (0),(int) (_h-__c.DipToCurrent((int) (5))),_w,_h);
_cnv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cnv.Initialize((android.view.View)(_lbl.getObject()));
_cnv.DrawDrawable(_gr.getObject(),(android.graphics.Rect)(_rct.getObject()));
_cnv.DrawLine((float) (0),(float) (0),(float) (_w),(float) (0),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
_cnv.DrawLine((float) (0),(float) (0),(float) (0),(float) (_h),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
_cnv.DrawLine((float) (_w),(float) (0),(float) (_w),(float) (_h),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lbl.getObject()));
}
/**
 * Resets every field to its default; runs from innerInitialize, so _initialize sets its own values
 * after it.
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
_mipv6 = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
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
_input_type_numbers = (int) (0x00000002);
_input_type_decimal_numbers = (int) (0x00003002);
_input_type_text = (int) (0x00000001);
_input_type_phone = (int) (0x00000003);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Also decides whether _keypress closes the dialog on Back.
 */
public String  _clickoutsidetodismiss(boolean _whatever) throws Exception{
_candismiss = _whatever;
return "";
}
/**
 * Colours take effect for the next dialog built, as _showdialog reads them for the input.
 */
public String  _customizeinputcolor(int _txtcolor,int _hintcolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_txtcolor))) { 
_mtextcolor = _txtcolor;};
if (__c.IsNumber(BA.NumberToString(_hintcolor))) { 
_mhintcolor = _hintcolor;};
return "";
}
/**
 * Takes effect for dialogs shown afterwards; the positive colour is also reused whenever the
 * positive button is enabled again.
 */
public String  _customizetextcolor(int _tc,int _mc,int _posc,int _cc,int _nc) throws Exception{
if (__c.IsNumber(BA.NumberToString(_tc))) { 
_mtitlecolor = _tc;};
if (__c.IsNumber(BA.NumberToString(_mc))) { 
_mmsgcolor = _mc;};
if (__c.IsNumber(BA.NumberToString(_posc))) { 
_mposcolor = _posc;};
if (__c.IsNumber(BA.NumberToString(_cc))) { 
_mcanccolor = _cc;};
if (__c.IsNumber(BA.NumberToString(_nc))) { 
_mnegcolor = _nc;};
return "";
}
/**
 * Tap on the dim overlay, whose event prefix is "dialog". It closes the dialog only when
 * _candismiss is true, then reports KEY_NONE with empty text and shows the next queued dialog.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.collections.Map _cm = null;
anywheresoftware.b4a.objects.collections.Map _curmap = null;
_hidekeyboard();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_cm = new anywheresoftware.b4a.objects.collections.Map();
// Overlay tag map from _showdialog, holding the event name.
_cm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_p.getTag()));
if (_candismiss) { 
_typetimer.setEnabled(__c.False);
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_cm.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_cm.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(""));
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
 * Closes the visible dialog and drops every queued one without raising any event; the list stays
 * as it is when no dialog is open.
 */
public String  _dismissall() throws Exception{
_hidekeyboard();
_typetimer.setEnabled(__c.False);
if (_isopen==__c.True) { 
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
 };
return "";
}
/**
 * Closes the visible dialog as if no button was pressed; unlike an overlay tap, it passes the
 * current input text, then shows the next queued dialog.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _cm = null;
anywheresoftware.b4a.objects.collections.Map _curmap = null;
_hidekeyboard();
_typetimer.setEnabled(__c.False);
if (_isopen==__c.True) { 
_cm = new anywheresoftware.b4a.objects.collections.Map();
// The event name comes from the overlay's tag map.
_cm.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_cm.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_cm.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_edt.getText()));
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
 * Runs on each edit. The positive button is enabled only when the text has at least _mminlength
 * characters and matches the address pattern; "192.168.1" is 9 characters but has only two dots,
 * so the button stays grey.
 */
public String  _edit_textchanged(String _old,String _new) throws Exception{
if (_mminlength>=0) { 
if (_new.length()>=_mminlength && _isvalidip(_new,_mipv6)==__c.True) { 
try { _mbtnp.setEnabled(__c.True);
_mbtnp.setTextColor(_mposcolor);
switch (BA.switchObjectToInt(__c.True,_mpos instanceof Integer)) {
case 0:
// An Integer caption is rebuilt as a one-character FontAwesome rich string at size 35 in the
// enabled colour.
_mbtnp.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll().getObject()));
 break;
default:
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break;
}
;
 } 
       catch (Exception e14) {
			// Any exception here is stored as LastException and logged, and the handler carries
			// on.
			ba.setLastException(e14);
__c.LogImpl("820250645",BA.ObjectToString(__c.LastException(ba)),0);
 };
 }else {
try { _mbtnp.setEnabled(__c.False);
_mbtnp.setTextColor(__c.Colors.LightGray);
switch (BA.switchObjectToInt(__c.True,_mpos instanceof Integer)) {
case 0:
// The disabled look is the same caption in light grey.
_mbtnp.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(__c.Colors.LightGray).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll().getObject()));
 break;
default:
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break;
}
;
 } 
       catch (Exception e23) {
			ba.setLastException(e23);
__c.LogImpl("820250663",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
 };
// Text longer than _mmaxlength is cut back and the cursor put at the end.
if (_mmaxlength>0) { 
if (_new.length()>_mmaxlength) { 
// Setting the text raises this handler again with the shortened text, which passes the length test
// and goes no further.
_edt.setText(BA.ObjectToCharSequence(_edt.getText().substring((int) (0),_mmaxlength)));
_edt.setSelectionStart(_mmaxlength);};};
// Resizing is deferred through callSub, so it measures the input after this event has finished.
__c.CallSubDelayed(ba,this,"ResizeEditWindow");
return "";
}
/**
 * Measures the label's text at its current layout width and returns at least _minheight; at
 * density 2, a 30 dip minimum is 60 px, so text measuring 22 px gives 60.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _minheight) throws Exception{
int _fullheight = 0;
_fullheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null));
return (int) (__c.Max(_minheight,_fullheight));
}
/**
 * Only tried once the input exists, since the keyboard is hidden through the input's window.
 */
public String  _hidekeyboard() throws Exception{
if (_edt.IsInitialized()) { 
_nativeme.RunMethod("HideKeyboard",new Object[]{(Object)(_edt.getObject())});};
return "";
}
/**
 * Must be called once before any dialog: _act is the panel that hosts the overlays and _module
 * receives the Click events.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _act,Object _module) throws Exception{
innerInitialize(_ba);
// Lets RunMethod reach the native methods declared at the end of the class.
_nativeme.setObject((java.lang.Object)(this));
_mmodule = _module;
_msglist.Initialize();
_mact.Initialize(ba,"");
_mact = _act;
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.True;
// -1 leaves both length checks off until a dialog applies its own values.
_mminlength = (int) (-1);
_mmaxlength = (int) (-1);
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mtextcolor = __c.Colors.Black;
_mhintcolor = __c.Colors.LightGray;
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
// Called for its side effect: keybVisible stores the visible height, which the next line keeps as
// the reference height without the keyboard.
_keyboardstatus();
_mavailheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(__c.Null))));
// Event prefix "TypeTimer"; the timer stays disabled until a dialog is shown.
_typetimer.Initialize(ba,"TypeTimer",(long) (100));
_iskeybon = __c.False;
return "";
}
/**
 * Walks the host's children in order: our overlay sets the result to true, and any later child
 * whose tag map has a "dialog" key sets it back to false.
 */
public boolean  _isontop() throws Exception{
boolean _retval = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cs = null;
anywheresoftware.b4a.objects.collections.Map _curmap = null;
anywheresoftware.b4a.BA.IterableList group41;
int index41;
int groupLen41;
_retval = __c.False;
_curmap = new anywheresoftware.b4a.objects.collections.Map();
// our dialog is on top if no other dialog panel was added after it
_cs = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group41 = _mact;
index41 = 0;
groupLen41 = group41.getSize();
while (index41 < groupLen41) {
_cs.setObject((android.view.View)(group41.Get(index41)));
index41++;
// Our overlay's tag also has a "dialog" key, so it is matched first by identity and the else
// branch sees only other views.
if (_cs.getObjectOrNull() instanceof android.view.ViewGroup && _cs.equals((android.view.View)(_pnl.getObject()))) { 
_retval = __c.True;}
else if (_cs.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_curmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_cs.getTag()));
if (_curmap.ContainsKey((Object)("dialog"))) { 
_retval = __c.False;};
 };
 }
;
return _retval;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
public boolean  _isvalidip(String _ip,boolean _ipv6) throws Exception{
boolean _retval = false;
_retval = __c.False;
if (_ipv6) { 
_retval = __c.Regex.IsMatch("^([0-9a-f]{1,4}:){7}([0-9a-f]){1,4}$",_ip);
 }else {
_retval = __c.Regex.IsMatch("^(([01]?\\d\\d?|2[0-4]\\d|25[0-5])\\.){3}([01]?\\d\\d?|2[0-4]\\d|25[0-5])$",_ip);
 };
return _retval;
}
/**
 * Applies to dialogs shown afterwards, when _showdialog computes the box width.
 */
public String  _keepaspectratio(boolean _keep) throws Exception{
_aspectratio = _keep;
return "";
}
/**
 * Finds the activity's root view through currentBaView and asks keybVisible whether the keyboard
 * is up; keybVisible also stores the visible height read later by getAvailableHeight.
 */
public boolean  _keyboardstatus() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _rot = null;
anywheresoftware.b4j.object.JavaObject _z = null;
boolean _myvar = false;
_z = new anywheresoftware.b4j.object.JavaObject();
_z.setObject((java.lang.Object)(_nativeme.RunMethod("currentBaView",(Object[])(__c.Null))));
_rot = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_rot.setObject((android.view.View)(_z.RunMethod("getRootView",(Object[])(__c.Null))));
_myvar = __c.False;
if (_rot!= null) { 
_myvar = BA.ObjectToBoolean(_nativeme.RunMethod("keybVisible",new Object[]{(Object)(_rot.getObject()),(Object)(__c.False)}));};
return _myvar;
}
/**
 * Intended for the activity's key handler; returns true to consume the key. Back is taken only
 * while a dialog is open and on top: it closes the dialog when dismissal is allowed and is
 * swallowed otherwise. Every other key returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _myretval = false;
_myretval = __c.True;
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
 }else {
return _myretval;
 };
 }else {
_myretval = __c.False;
 };
return _myretval;
}
/**
 * Empty handler; giving the box a click event lets it take taps inside the box, so they do not
 * reach _dialog_click on the overlay.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Grows the input to fit its text, between 50 dip and the room left under the box's maximum, then
 * resizes and places the box and moves the buttons below the input.
 */
public String  _resizeeditwindow() throws Exception{
int _calc = 0;
_calc = _getlabelheight((anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_edt.getObject()))),__c.DipToCurrent((int) (50)));
__c.LogImpl("820447233",("Calculated Edt height: "+BA.NumberToString(_calc/(double)__c.DipToCurrent((int) (1)))),__c.Colors.Green);
// The cap keeps the box within _mpnlboxmaxhgt. At density 1, a box measured at 300 px with a
// maximum of 700 lets the input reach 700 - 300 + 50 = 450 px, and an input of 120 px makes the
// box 300 + 120 - 50 = 370 px.
_edt.setHeight((int) (__c.Min(_getlabelheight((anywheresoftware.b4a.objects.LabelWrapper) (anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.LabelWrapper(), (android.widget.TextView)(_edt.getObject()))),__c.DipToCurrent((int) (50))),_mpnlboxmaxhgt-_mpnlboxheight+__c.DipToCurrent((int) (50)))));
__c.LogImpl("820447235",("Current Edt height: "+BA.NumberToString(_edt.getHeight())),__c.Colors.Green);
_pnlbox.setHeight((int) (_mpnlboxheight+_edt.getHeight()-__c.DipToCurrent((int) (50))));
// With the keyboard up, the box's bottom is lifted by the covered height: with a reference height
// of 1800 px and 1000 px now visible, it sits 800 px above the overlay's bottom.
if (_iskeybon) { 
// keep the box above the soft keyboard
_pnlbox.setTop((int) (_pnl.getHeight()-_pnlbox.getHeight()-(_mavailheight-BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(__c.Null))))));
 }else {
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
 };
// The shadow, when present, follows the box with half the border on each side.
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
 };
if (_mbtnp.IsInitialized()) { 
// Buttons sit 10 dip under the input; a missing button is an uninitialized wrapper and is skipped.
_mbtnp.setTop((int) (_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10))));};
if (_mbtnn.IsInitialized()) { 
_mbtnn.setTop((int) (_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10))));};
if (_mbtnc.IsInitialized()) { 
_mbtnc.setTop((int) (_edt.getTop()+_edt.getHeight()+__c.DipToCurrent((int) (10))));};
return "";
}
/**
 * Fonts apply to dialogs shown afterwards: _showdialog reads them for the title, message and
 * input.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _tl,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msg) throws Exception{
try { _mtitlefont = _tl;
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
// On failure the default typeface is used instead.
__c.LogImpl("819070980",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
try { _mmsgfont = _msg;
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.LogImpl("819070987",BA.ObjectToString(__c.LastException(ba)),0);
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
return "";
}
/**
 * Stores the minimum and at once greys or enables the positive button against the text already in
 * the input, the same test _edit_textchanged uses; a negative minimum enables it.
 */
public String  _setminlength(int _min) throws Exception{
_mminlength = _min;
if (_min>=0 && (_edt.getText().length()<_min || _isvalidip(_edt.getText(),_mipv6)==__c.False)) { 
try { _mbtnp.setEnabled(__c.False);
_mbtnp.setTextColor(__c.Colors.LightGray);
switch (BA.switchObjectToInt(__c.True,_mpos instanceof Integer)) {
case 0:
_mbtnp.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(__c.Colors.LightGray).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll().getObject()));
 break;
default:
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break;
}
;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
__c.LogImpl("819726373",BA.ObjectToString(__c.LastException(ba)),0);
 };
 }else {
try { _mbtnp.setEnabled(__c.True);
_mbtnp.setTextColor(_mposcolor);
switch (BA.switchObjectToInt(__c.True,_mpos instanceof Integer)) {
case 0:
_mbtnp.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mposcolor).Size((int) (35)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_mpos))))).PopAll().getObject()));
 break;
default:
_mbtnp.setText(BA.ObjectToCharSequence(_mpos));
 break;
}
;
 } 
       catch (Exception e19) {
			ba.setLastException(e19);
__c.LogImpl("819726354",BA.ObjectToString(__c.LastException(ba)),0);
 };
 };
return "";
}
/**
 * Bisects the text size so the label's text fits its height, starting from _maxsize clamped to
 * 6..144, and returns the size left on the label. A hidden label is left alone and gives -1.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _maxsize) throws Exception{
float _scale = 0f;
float _min = 0f;
float _max = 0f;
int _tgt = 0;
int _curr = 0;
if (_lbl.getVisible()) { 
// System font scale, which divides each bisection step below.
_scale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_min = (float) (5);
_max = (float) (__c.Max(1+5,__c.Min(_maxsize,144)));
_lbl.setTextSize(_max);
_tgt = _lbl.getHeight();
_curr = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
// bisect the text size until the text fits the label height
while (_max-_min>0.5 || _curr>_tgt && _min>5) {
// At scale 1 with min 5 and max 24 this sets 14.5; text that is too tall makes 14.5 the new max,
// and text that fits makes it the new min. The loop ends when the gap is at most 0.5.
_lbl.setTextSize((float) (_min+(_max-_min)/(double)2/(double)_scale));
_curr = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
if (_curr>=_tgt) { 
_max = (float) (_min+(_max-_min)/(double)2/(double)_scale);
 }else {
_min = (float) (_min+(_max-_min)/(double)2/(double)_scale);
 };
 }
;
return _lbl.getTextSize();
 };
return (float) (-1);
}
/**
 * Builds the whole dialog for one queued map. It reads the buttons and limits, sizes the box, then
 * adds the overlay, the title with an optional icon, the scrollable message, the input and up to
 * three buttons. It gives the buttons one text size, shows the overlay, sets _isopen and starts
 * the keyboard timer. _pnlbox starts at height 0 and grows as each row is added below the last.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _list) throws Exception{
int _width = 0;
int _icon = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _icolbl = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper[] _arrow = null;
int _h6 = 0;
int _available = 0;
anywheresoftware.b4a.objects.drawable.GradientDrawable _gr = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
int _nr = 0;
int _bwidth = 0;
anywheresoftware.b4a.objects.collections.Map _tmpmap = null;
anywheresoftware.b4a.objects.LabelWrapper _btnp = null;
anywheresoftware.b4a.objects.LabelWrapper _btnc = null;
anywheresoftware.b4a.objects.LabelWrapper _btnn = null;
float _maxtextsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _cv = null;
anywheresoftware.b4a.BA.IterableList group27;
int index27;
int groupLen27;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bd = null;
_mpos = _list.Get((Object)("positive"));
_mneg = _list.Get((Object)("negative"));
_mcanc = _list.Get((Object)("cancel"));
_mmaxlength = (int) (BA.ObjectToNumber(_list.Get((Object)("maxlength"))));
_mipv6 = BA.ObjectToBoolean(_list.Get((Object)("ipv6mode")));
_width = 0;
// In landscape with _aspectratio, a 1920 x 1080 host gives a 1080 px box; otherwise the box is 90%
// of the host width, so 1080 wide gives 972.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_width = _mact.getHeight();
 }else {
_width = (int) (_mact.getWidth()*0.90);
 };
 }else {
_width = (int) (_mact.getWidth()*0.90);
 };
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icolbl = new anywheresoftware.b4a.objects.LabelWrapper();
_icon = _icon_none;
if (_list.Get((Object)("icon"))!= null) { 
// The case index follows the order of the tests: Bitmap, Integer, SpannableStringBuilder. ICON_FA
// marks an Integer code and ICON_CSBUILDER a prepared rich string; any other type leaves
// ICON_NONE.
switch (BA.switchObjectToInt(__c.True,_list.Get((Object)("icon")) instanceof android.graphics.Bitmap,_list.Get((Object)("icon")) instanceof Integer,_list.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0:
_icon = _icon_bitmap;
_img.Initialize(ba,"");
_img.setGravity(__c.Gravity.FILL);
 break;
case 1:
_icon = _icon_fa;
_icolbl.Initialize(ba,"");
_icolbl.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_icolbl.setGravity(__c.Gravity.CENTER);
 break;
case 2:
_icon = _icon_csbuilder;
_icolbl.Initialize(ba,"");
_icolbl.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_icolbl.setGravity(__c.Gravity.CENTER);
 break;
}
;
 };
// Event prefix "dialog" sends overlay taps to _dialog_click; the overlay stays hidden until it is
// fully built.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.Initialize();
// Tag read by _dialog_click, _dismisscurrent and _isontop: KEY_NONE, the event name and the
// "dialog" marker.
_m.Put((Object)("button"),(Object)(_key_none));
_m.Put((Object)("event"),_list.Get((Object)("event")));
_m.Put((Object)("dialog"),(Object)("dialoginput"));
_pnl.setTag(_m.getObject());
// Added at the host's size so the overlay covers it; this also gives _pnl the height used by the
// layout below.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox.Initialize(ba,"pnlBox");
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
// Box centred horizontally, with zero height for now.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_width)/(double)2),(int) (0),_width,(int) (0));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(ba,"");
_title.setGravity(__c.Bit.Or(__c.Gravity.CENTER_VERTICAL,__c.Gravity.LEFT));
_title.setTypeface(_mtitlefont.getObject());
_title.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_title.setTextColor(_mtitlecolor);
_title.setTextSize((float) (18));
_title.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_title.setText(BA.ObjectToCharSequence(_list.Get((Object)("title"))));
// Values are listed as bitmap, csbuilder, fa, none, so case 1 sets the rich string directly and
// case 2 builds a FontAwesome character from the Integer code.
switch (BA.switchObjectToInt(_icon,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0:
_pnlbox.AddView((android.view.View)(_img.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
// With an icon the title starts at 50 dip and gives up 60 dip of width; without one, case 3, it
// starts at 10 dip and gives up 20.
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_img.setBitmap((android.graphics.Bitmap)(_list.Get((Object)("icon"))));
 break;
case 1:
_pnlbox.AddView((android.view.View)(_icolbl.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_icolbl.setText(BA.ObjectToCharSequence(_list.Get((Object)("icon"))));
_settextsize(_icolbl,(float) (72));
 break;
case 2:
_pnlbox.AddView((android.view.View)(_icolbl.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (60)),__c.DipToCurrent((int) (40)));
_icolbl.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_list.Get((Object)("icon"))))))).PopAll().getObject()));
_settextsize(_icolbl,(float) (72));
 break;
case 3:
_pnlbox.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (40)));
 break;
}
;
_title.setSingleLine(__c.True);
_title.setEllipsize("END");
// The title was added 40 dip high, so the box is now 40 dip tall.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_title.getHeight()));
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv.Initialize(ba,__c.DipToCurrent((int) (10)));
_sv.setColor(__c.Colors.Transparent);
_pnlbox.AddView((android.view.View)(_sv.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(__c.Bit.Or(__c.Gravity.LEFT,__c.Gravity.TOP));
_lbl.setTypeface(_mmsgfont.getObject());
_lbl.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbl.setTextColor(_mmsgcolor);
_lbl.setTextSize((float) (16));
_lbl.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_lbl.setText(BA.ObjectToCharSequence(_list.Get((Object)("message"))));
// Two 2 dip black lines frame the message area; the lower one is hidden when the message does not
// scroll.
_arrow = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
int i_arrow;
for (i_arrow = 0;i_arrow < _arrow.length;i_arrow++) {
_arrow[i_arrow] = new anywheresoftware.b4a.objects.LabelWrapper();
}
;
_arrow[(int) (0)].Initialize(ba,"");
_arrow[(int) (0)].setColor(__c.Colors.Black);
_arrow[(int) (1)].Initialize(ba,"");
_arrow[(int) (1)].setColor(__c.Colors.Black);
_h6 = __c.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_arrow[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),_h6);
_sv.getPanel().AddView((android.view.View)(_lbl.getObject()),(int) (0),_h6,_sv.getWidth(),__c.DipToCurrent((int) (0)));
// Message height is its measured text height, at least 30 dip, plus 10 dip.
_lbl.setHeight((int) (_getlabelheight(_lbl,__c.DipToCurrent((int) (30)))+__c.DipToCurrent((int) (10))));
_sv.getPanel().setHeight(_lbl.getHeight());
// Room left for the message: overlay height minus margins, title, both lines, buttons and input.
// At density 1, a 1000 px overlay with a 40 px title gives 1000 - 50 - 40 - 4 - 40 - 10 - 10 - 50
// - 10 = 786 px.
_available = (int) (_pnl.getHeight()-__c.DipToCurrent((int) (50))-_title.getHeight()-_h6*2-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (50))-__c.DipToCurrent((int) (10)));
// The scroll view takes the text height or the room, whichever is smaller; taller text scrolls.
_sv.setHeight((int) (__c.Min(_sv.getPanel().getHeight(),_available)));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_sv.getHeight()));
_pnlbox.AddView((android.view.View)(_arrow[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),_h6);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
// Same white bordered style, reused as the input background.
_bd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_edt.Initialize(ba,"Edit");
_edt.setTypeface(_mmsgfont.getObject());
_edt.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
_edt.setHintColor(_mhintcolor);
_edt.setTextColor(_mtextcolor);
_edt.setHint(BA.ObjectToString(_list.Get((Object)("hint"))));
// TEXT or PHONE, as chosen by _addipinputdialog.
_edt.setInputType((int) (BA.ObjectToNumber(_list.Get((Object)("inputmode")))));
_edt.setSingleLine(__c.False);
_edt.setForceDoneButton(__c.True);
_edt.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_edt.setTextSize((float) (16));
// A map without "default" starts the input empty.
_edt.setText(BA.ObjectToCharSequence(_list.GetDefault((Object)("default"),(Object)(""))));
_edt.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
// The input starts at 50 dip; ResizeEditWindow changes it as text is typed.
_pnlbox.AddView((android.view.View)(_edt.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_pnlbox.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (50)));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_edt.getHeight()+__c.DipToCurrent((int) (10))));
// _h6 is reused from here on as the button row height.
_h6 = __c.DipToCurrent((int) (40));
_nr = 0;
if (_list.Get((Object)("positive"))!= null) { 
_nr = (int) (_nr+1);};
if (_list.Get((Object)("cancel"))!= null) { 
_nr = (int) (_nr+1);};
if (_list.Get((Object)("negative"))!= null) { 
_nr = (int) (_nr+1);};
// Splits the box width among the buttons with 10 dip gaps; at density 1, a 900 px box with three
// buttons gives (900 - 10 - 30) / 3 = 286 px each.
_bwidth = (int) ((_width-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_nr)/(double)_nr);
if (_list.Get((Object)("positive"))!= null) { 
_btnp = new anywheresoftware.b4a.objects.LabelWrapper();
// Each button gets a tag map with its key code and the event name, read back by _button_click.
_btnp.setObject((android.widget.TextView)(_buttoncreator(_bwidth,_h6,"Button",_list.Get((Object)("positive")),_mposcolor).getObject()));
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap.Initialize();
_tmpmap.Put((Object)("button"),(Object)(_key_positive));
_tmpmap.Put((Object)("event"),_list.Get((Object)("event")));
_btnp.setTag(_tmpmap.getObject());
 };
if (_list.Get((Object)("cancel"))!= null) { 
_btnc = new anywheresoftware.b4a.objects.LabelWrapper();
_btnc.setObject((android.widget.TextView)(_buttoncreator(_bwidth,_h6,"Button",_list.Get((Object)("cancel")),_mcanccolor).getObject()));
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap.Initialize();
_tmpmap.Put((Object)("button"),(Object)(_key_cancel));
_tmpmap.Put((Object)("event"),_list.Get((Object)("event")));
_btnc.setTag(_tmpmap.getObject());
 };
if (_list.Get((Object)("negative"))!= null) { 
_btnn = new anywheresoftware.b4a.objects.LabelWrapper();
_btnn.setObject((android.widget.TextView)(_buttoncreator(_bwidth,_h6,"Button",_list.Get((Object)("negative")),_mnegcolor).getObject()));
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap.Initialize();
_tmpmap.Put((Object)("button"),(Object)(_key_negative));
_tmpmap.Put((Object)("event"),_list.Get((Object)("event")));
_btnn.setTag(_tmpmap.getObject());
 };
// Left to right the order is negative, cancel, positive, and the present buttons close up from the
// left. With no buttons the row height becomes 0, so no row space is added below.
switch (_nr) {
case 0:
_h6 = (int) (0);
 break;
case 1:
if (_list.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnp.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bwidth,_h6);};
if (_list.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bwidth,_h6);};
if (_list.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bwidth,_h6);};
 break;
case 2:
if (_list.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bwidth,_h6);};
if (_list.Get((Object)("cancel"))!= null) { 
if (_list.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnc.getObject()),__c.DipToCurrent((int) (20))+_bwidth,_pnlbox.getHeight(),_bwidth,_h6);
 }else {
_pnlbox.AddView((android.view.View)(_btnc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bwidth,_h6);
 };};
if (_list.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnp.getObject()),__c.DipToCurrent((int) (20))+_bwidth,_pnlbox.getHeight(),_bwidth,_h6);};
 break;
case 3:
_pnlbox.AddView((android.view.View)(_btnn.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bwidth,_h6);
_pnlbox.AddView((android.view.View)(_btnc.getObject()),__c.DipToCurrent((int) (20))+_bwidth,_pnlbox.getHeight(),_bwidth,_h6);
_pnlbox.AddView((android.view.View)(_btnp.getObject()),__c.DipToCurrent((int) (30))+_bwidth+_bwidth,_pnlbox.getHeight(),_bwidth,_h6);
 break;
}
;
_maxtextsize = (float) (24);
if (_list.Get((Object)("positive"))!= null) { 
// The smallest size that fits any button becomes the common size, capped at 24.
_maxtextsize = (float) (__c.Min(_settextsize(_btnp,(float) (24)),24));};
if (_list.Get((Object)("cancel"))!= null) { 
_maxtextsize = (float) (__c.Min(_settextsize(_btnc,(float) (24)),_maxtextsize));};
if (_list.Get((Object)("negative"))!= null) { 
_maxtextsize = (float) (__c.Min(_settextsize(_btnn,(float) (24)),_maxtextsize));};
// give all buttons the same, smallest fitting text size
_cv = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group27 = _pnlbox.GetAllViewsRecursive();
index27 = 0;
groupLen27 = group27.getSize();
while (index27 < groupLen27) {
_cv.setObject((android.view.View)(group27.Get(index27)));
index27++;
// Only views whose tag map holds "button" are buttons and get the common size.
if (_cv.getObjectOrNull() instanceof android.widget.TextView && _cv.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_cv.getObject()));
_tmpmap = new anywheresoftware.b4a.objects.collections.Map();
_tmpmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lbl.getTag()));
if (_tmpmap.ContainsKey((Object)("button"))) { 
_lbl.setTextSize(_maxtextsize);
 };
 };
 }
;
if (_h6!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_h6+__c.DipToCurrent((int) (10))));};
// Centres the box vertically but keeps its top at least 25 dip from the top.
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// Taken while the input is still 50 dip high; ResizeEditWindow works from these values.
_mpnlboxheight = _pnlbox.getHeight();
_mpnlboxmaxhgt = (int) (_pnl.getHeight()-__c.DipToCurrent((int) (50)));
if (_sv.getPanel().getHeight()>_sv.getHeight()) { 
// message is scrollable: fade its bottom edge and show animated arrows
_gr = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// White gradient from transparent to opaque over the last 25 dip of the message area, laid over
// it.
_gr.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(ba,"");
_lbl2.setBackground((android.graphics.drawable.Drawable)(_gr.getObject()));
_pnlbox.AddView((android.view.View)(_lbl2.getObject()),_sv.getLeft()+__c.DipToCurrent((int) (10)),(int) (_sv.getTop()+_sv.getHeight()-__c.DipToCurrent((int) (25))),_sv.getWidth()-__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (25)));
// The scroll content is lengthened by the fade height so the last line can scroll clear of the
// fade.
_sv.getPanel().setHeight((int) (_sv.getPanel().getHeight()+_lbl2.getHeight()));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(ba,"");
// Arrow label in the middle third of the box, vertically centred; it is sized and then faded out
// by AnimateArrows through a delayed call.
_pnlbox.AddView((android.view.View)(_lbl2.getObject()),(int) (_pnlbox.getWidth()/(double)3),(int) ((_pnlbox.getHeight()-__c.DipToCurrent((int) (40)))/(double)2),(int) (_pnlbox.getWidth()/(double)3),__c.DipToCurrent((int) (40)));
_lbl2.setGravity(__c.Gravity.CENTER);
_lbl2.setTypeface(__c.Typeface.getFONTAWESOME());
_lbl2.setText(BA.ObjectToCharSequence((""+BA.ObjectToString(__c.Chr((int) (0xf062)))+" "+BA.ObjectToString(__c.Chr((int) (0xf063)))+"")));
_settextsize(_lbl2,(float) (20));
__c.CallSubDelayed2(ba,this,"AnimateArrows",(Object)(_lbl2));
 }else {
// The message fits, so the lower frame line is hidden.
_arrow[(int) (1)].setVisible(__c.False);
 };
// The SDK level is read through the native helper; from API 21 the box is lifted above the overlay
// by elevation alone.
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
// no elevation before API 21, draw a shadow panel instead
_bd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_bd.getObject()));
// The shadow extends half the border past each side of the box, and the box is brought back in
// front of it.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
_pnlbox.BringToFront();
 }else {
_pnlbox.setElevation((float) (_pnl.getElevation()+1f));
 };
_mbtnp = _btnp != null ? _btnp : new anywheresoftware.b4a.objects.LabelWrapper(); _mbtnc = _btnc != null ? _btnc : new anywheresoftware.b4a.objects.LabelWrapper(); _mbtnn = _btnn != null ? _btnn : new anywheresoftware.b4a.objects.LabelWrapper(); // the buttons built above are the ones the check greys and the resize moves
// Runs after the button fields are set, so the positive button starts greyed or enabled against
// the default text.
_setminlength((int) (BA.ObjectToNumber(_list.Get((Object)("minlength")))));
// Shown only now; _isopen holds later dialogs in the queue and the timer starts tracking the
// keyboard.
_pnl.setVisible(__c.True);
_isopen = __c.True;
_typetimer.setEnabled(__c.True);
return "";
}
/**
 * Acts only when the keyboard state changes. When the keyboard appears, the box is lifted by the
 * covered height; when it goes, the box is centred again. The shadow follows in both cases.
 */
public String  _typetimer_tick() throws Exception{
if (_keyboardstatus() && _iskeybon==__c.False) { 
_iskeybon = __c.True;
// Uses the visible height stored by the _keyboardstatus call in the test above.
_pnlbox.setTop((int) (_pnl.getHeight()-_pnlbox.getHeight()-(_mavailheight-BA.ObjectToNumber(_nativeme.RunMethod("getAvailableHeight",(Object[])(__c.Null))))));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);};
return "";
 }else if(_keyboardstatus()==__c.False && _iskeybon) { 
_iskeybon = __c.False;
_pnlbox.setTop((int) ((_pnl.getHeight()-_pnlbox.getHeight())/(double)2));
if (_shadowpnl.IsInitialized()) { 
_shadowpnl.SetLayout((int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);};
 };
return "";
}

/**
 * Only ResizeEditWindow is dispatched here; any other name returns SubNotFound.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.fastSubCompare(sub, "RESIZEEDITWINDOW") ? _resizeeditwindow() : BA.SubDelegator.SubNotFound;
}
		/**
		 * Forwards a String to the CharSequence overload.
		 */
		public  int  MeasureMultilineTextHeight(final android.widget.TextView tv, String text) {
		        return MeasureMultilineTextHeight(tv, (CharSequence) text);
}
		/**
		 * Lays the text out with the view's paint at its layout width minus the horizontal
		 * padding, so the view must already have been added with a width. It returns the total
		 * height in pixels.
		 */
		public  int  MeasureMultilineTextHeight(final android.widget.TextView tv, CharSequence text) {
		        final android.text.StaticLayout sl = new android.text.StaticLayout(text, tv.getPaint(),
		                tv.getLayoutParams().width - tv.getPaddingLeft() - tv.getPaddingRight(),
		                android.text.Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		        // Also keeps the average line height: three lines over 57 px store 19.
		        lastLineHeight  = sl.getLineTop(sl.getLineCount()) / sl.getLineCount();		        
		        return sl.getLineTop(sl.getLineCount());
}
				public  int  getLastLineHeight() {
		        return lastLineHeight;
}
				/**
				 * System font scale, 1.0 by default.
				 */
				public  float  getUserFontScale() {
		        float userFontScale = BA.applicationContext.getResources().getConfiguration().fontScale;
		        
		        return userFontScale;
}
				public static int  getSdkVersion() {
		        return android.os.Build.VERSION.SDK_INT;
}
				/**
				 * Reads the "vg" field by reflection, searching each class up from the activity's
				 * BA class; when the search reaches Object, the last lookup exception is rethrown.
				 */
				public Object  currentBaView() throws Exception {
		        BA myba = ba.sharedProcessBA.activityBA.get();
		            Class<?> c = Class.forName("java.lang.Object");
		            Class<?> superClass = myba.getClass();
		            // walk up the activity class hierarchy until the "vg" field is found
		            while (true) {
		                    try {
		                            java.lang.reflect.Field vg = superClass.getDeclaredField("vg");
		                            vg.setAccessible(true);
		                            return vg.get(myba);
		                    } catch (Exception e) {
		                            superClass = superClass.getSuperclass();
		                            if (superClass == c)
		                                    throw e;
		                    }
		            }
		    }
				/**
				 * Average line height from the last MeasureMultilineTextHeight call.
				 */
				int lastLineHeight = 0;
				/**
				 * Visible height from the last keybVisible call; 0 before the first one.
				 */
				int availableHeight=0;
				/**
				 * Compares the visible window frame with the root view's height: 1000 of 1920 px
				 * visible is about 52%, under 80%, so the keyboard counts as shown.
				 */
				public boolean  keybVisible(final android.view.View cdv,boolean showlog) {
		        android.graphics.Rect r = new android.graphics.Rect();
		        cdv.getWindowVisibleDisplayFrame(r);
		        availableHeight = r.bottom - r.top;
		        int screenHeight = cdv.getHeight();

		        // more than 80% of the screen visible means no soft keyboard
		        boolean visible = (double)availableHeight / screenHeight > 0.8;
		    	 
		    	  if(showlog) {
		    		  BA.Log("Available display height = " + availableHeight);
		    		  BA.Log("Total display height = " + screenHeight);
		    		  BA.Log("softkeyboard visible = " + !visible);
		    	  }
		    	  return !visible;
}
				public int  getAvailableHeight() {
		    	return availableHeight;
}
				/**
				 * Uses the target's window token with no flags, so the view must be attached to a
				 * window.
				 */
				public void  HideKeyboard(final android.view.View target) {
		    InputMethodManager imm = (InputMethodManager) BA.applicationContext.getSystemService(
		            android.content.Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
}}
