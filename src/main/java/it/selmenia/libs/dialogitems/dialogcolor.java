/*
 * Shows queued color-picker dialogs on top of a host panel and reports the chosen color back to a
 * module. _addcolordialog stores each request as a Map in _msglist, and _showdialog builds a
 * dimmed overlay for the request at the head. The overlay holds a color wheel bitmap, a shade
 * strip running from white through the picked hue to black, and up to three buttons. Touches on
 * the wheel (_cpicker_touch) repaint the strip, and touches on the strip (_cspan_touch) store the
 * final color in _margb. A button click, an outside click, the back key or _dismisscurrent removes
 * the overlay, queues "<event>_Click" on the module with a key and _margb, then drops the head
 * entry and shows the next one. _initialize must run before any other call.
 */
package it.selmenia.libs.dialogitems;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

/**
 * Instance fields carry the views of the dialog being shown, so the touch, click and dismiss
 * handlers can reach them without passing anything along.
 */
public class dialogcolor extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static cache of sub-name to Method, filled by the first instance's loadHtSubs and handed to
     * the BA of each later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA only once, then resets every field through the class_globals sub.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogcolor");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode the globals sub is called directly by reflection with a null argument;
        // otherwise it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogcolor.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public Common __c = null;
/**
 * Wraps this instance, set in _initialize, so RunMethod can reach the Java helpers at the end of
 * the class (HSV2RGB, RGB2HSV, MeasureMultilineTextHeight, getUserFontScale, getSdkVersion).
 */
public JavaObject _nativeme = null;
/**
 * Host panel: the overlay is added to it, and _isontop scans its children.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module that receives the "<event>_Click" callbacks; SubExists is checked first, so a missing sub
 * is skipped silently.
 */
public Object _mmodule = null;
/**
 * Queue of request Maps; index 0 is the dialog on screen while _isopen is true, and every close
 * path removes it.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
/**
 * Title text color, also used for a FontAwesome title icon; this field and the four after it are
 * read only when _showdialog builds views.
 */
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
public boolean _isopen = false;
/**
 * Gates both closing by a click outside the box and closing by the back key.
 */
public boolean _candismiss = false;
public boolean _aspectratio = false;
/**
 * Full-screen dim overlay; its tag Map carries the event name and the "dialog" marker.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _mcpicker = null;
/**
 * Canvas over the wheel panel; _cpicker_touch reads the touched pixel through its bitmap.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _mcvspick = null;
/**
 * Square ring that marks the picked point; its parent overlay is offset so the ring's top-left
 * equals the touch point.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mpointer = null;
public anywheresoftware.b4a.objects.PanelWrapper _mslider = null;
public anywheresoftware.b4a.objects.LabelWrapper _mtitle = null;
/**
 * Strip painted with the white-hue-black gradient; _mcvsspan reads its pixels.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mlblspan = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper _mcvsspan = null;
/**
 * Drawn only below API 21, in place of elevation.
 */
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Shadow border width in pixels (20); the shadow extends half of it past each side of the box.
 */
public int _mborder = 0;
/**
 * Set by _showdialog: true when the host is not wider than it is tall.
 */
public boolean _mportrait = false;
/**
 * Touch area ("cSpan") that holds the strip and the slider.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mbrdoverlay = null;
/**
 * Last picked color as {alpha, red, green, blue}; it is empty until a strip pixel is read, and
 * this array is what the callback receives.
 */
public int[] _margb = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
/**
 * Button keys sent to the callback: 0 means no button (outside click or a dismiss), then 1
 * positive, 2 cancel and 3 negative.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
/**
 * Icon kinds chosen from the runtime class of the "icon" entry.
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
 * Queues a request and shows it at once only when no dialog is open; otherwise it waits until the
 * open one is closed. Example: two calls in a row show the first; the second stays at index 1
 * until a click removes index 0.
 */
public String _addcolordialog(String _title,Object _positive,Object _cancel,Object _negative,Object _icon,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _msg = null;
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.Initialize();
_msg.Put((Object)("title"),(Object)(_title));
_msg.Put((Object)("positive"),_positive);
_msg.Put((Object)("cancel"),_cancel);
_msg.Put((Object)("negative"),_negative);
_msg.Put((Object)("icon"),_icon);
_msg.Put((Object)("event"),(Object)(_event));
// The entry is queued even when it is shown at once, because every close path removes index 0
// before showing the next.
_msglist.Add((Object)(_msg.getObject()));
if (__c.Not(_isopen)) { 
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msg);
 };
return "";
}
/**
 * Starts the arrow animation. The resumable sub runs until its first Sleep and then returns, so
 * this call does not block.
 */
public void  _animatearrows(final anywheresoftware.b4a.objects.LabelWrapper _v) throws Exception{
ResumableSub_AnimateArrows rsub = new ResumableSub_AnimateArrows(this,_v);
rsub.resume(ba, null);
}
/**
 * State machine for the animation: each case is one step, and each Sleep saves the next state and
 * returns until the runtime resumes it.
 */
public static class ResumableSub_AnimateArrows extends BA.ResumableSub {
public ResumableSub_AnimateArrows(it.selmenia.libs.dialogitems.dialogcolor parent,anywheresoftware.b4a.objects.LabelWrapper _v) {
this.parent = parent;
this._v = _v;
}
it.selmenia.libs.dialogitems.dialogcolor parent;
anywheresoftware.b4a.objects.LabelWrapper _v;
anywheresoftware.b4a.objects.drawable.ColorDrawable _abkg = null;
int _i = 0;
int limit;
int step;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Opaque light grey fill with 5dip corners and a 2dip black border.
_abkg.Initialize2(parent.__c.Colors.ARGB(255,211,211,211),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.Black);
 if (true) break;

case 1:
this.state = 4;
// Styling is skipped for a hidden label, but the wait and the fade still run.
if (_v.getVisible()) { 
this.state = 3;
;}
if (true) break;

case 3:
this.state = 4;
_v.setTextColor(parent.__c.Colors.Black);
_v.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
 if (true) break;

case 4:
this.state = 5;
;
parent.__c.Sleep(ba,this,(int) (1000));
this.state = 13;
return;
case 13:
this.state = 5;
;
if (true) break;

case 5:
// fade out from 255 to 0 in steps of 5
this.state = 12;
step = (int) (-5);
limit = (int) (0);
_i = (int) (255) ;
this.state = 14;
if (true) break;

case 14:
this.state = 12;
// With step -5 the loop runs while _i >= 0, so it runs 52 times: 255, 250, ... 5, 0.
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 7;
if (true) break;

case 15:
this.state = 14;
_i = ((int)(0 + _i + step)) ;
if (true) break;

case 7:
this.state = 8;
;
// 10 ms per step, so the fade takes roughly half a second after the one-second hold.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 16;
return;
case 16:
this.state = 8;
;
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The fill and the border share alpha _i, so both fade together with the text color set below.
_abkg.Initialize2(parent.__c.Colors.ARGB(_i,(int) (211),(int) (211),(int) (211)),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
if (true) break;

case 8:
this.state = 11;
if (_v.getVisible()) { 
this.state = 10;
;}
if (true) break;

case 10:
this.state = 11;
_v.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
_v.setTextColor(parent.__c.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
if (true) break;

case 11:
this.state = 15;
;
 if (true) break;

case 12:
this.state = -1;
;
if (true) break;
}
}
}
}
/**
 * Handler for every dialog button, since each button label is created with the event name
 * "Button". The sender's tag Map, built in _showdialog, supplies the button key and the event
 * name.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
_b = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_b.setObject((android.view.View)(__c.Sender(ba)));
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
// The overlay is removed and _isopen cleared before the callback is queued and the next request is
// shown, so _showdialog can build a fresh overlay.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click")) { 
// The callback receives the key of the pressed button and the current _margb array.
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click",_msg.Get((Object)("button")),(Object)(_margb));
 };
// Removes the request that just closed; the next one, if any, is then shown.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msg);
 };
return "";
}
/**
 * Builds a label that looks like a button: centred text at 12 with 2dip side padding. The caller
 * sizes and places it, and the caller sets its tag.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _buttoncreator(int _w,int _h,String _t,Object _content,int _color) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _grad = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _l = new anywheresoftware.b4a.objects.LabelWrapper();
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r1 = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
_grad = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_grad.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.White,__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0))});
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.Black);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// the text parameter is the event name, so clicks reach Button_Click
_l.Initialize(ba,_t);
_l.setWidth(_w);
_l.setHeight(_h);
_l.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (0))});
_l.setGravity(__c.Gravity.CENTER);
_l.setTextColor(_color);
_l.setTextSize((float) (12));
// switchObjectToInt(True, test) gives 0 only when the test holds, so an Integer content is drawn
// as a FontAwesome glyph with that code, and anything else as text.
switch (BA.switchObjectToInt(__c.True,(_content instanceof Integer))) {
case 0: 
_l.setTypeface(__c.Typeface.getFONTAWESOME());
_l.setText(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_content)))));
 break;
default:
_l.setText(BA.ObjectToCharSequence(_content));
 break;
}
;
_r1 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Rectangle for the gradient band: the bottom 5dip of the label.
_r1.Initialize((int) (0),(int) (_h-__c.DipToCurrent((int) (5))),_w,_h);
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize((android.view.View)(_l.getObject()));
_c.DrawDrawable((android.graphics.drawable.Drawable)(_grad.getObject()),(android.graphics.Rect)(_r1.getObject()));
// Black 2dip lines along the top, left and right edges; the bottom is left to the gradient band.
_c.DrawLine((float) (0),(float) (0),(float) (_w),(float) (0),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
_c.DrawLine((float) (0),(float) (0),(float) (0),(float) (_h),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
_c.DrawLine((float) (_w),(float) (0),(float) (_w),(float) (_h),__c.Colors.Black,(float) (__c.DipToCurrent((int) (2))));
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l.getObject()));
}
/**
 * Resets every field to its default; runs from innerInitialize before _initialize sets real
 * values.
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
_isopen = false;
_candismiss = false;
_aspectratio = false;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mcpicker = new anywheresoftware.b4a.objects.PanelWrapper();
_mcvspick = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_mpointer = new anywheresoftware.b4a.objects.PanelWrapper();
_mslider = new anywheresoftware.b4a.objects.PanelWrapper();
_mtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_mlblspan = new anywheresoftware.b4a.objects.PanelWrapper();
_mcvsspan = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_mportrait = __c.False;
_mbrdoverlay = new anywheresoftware.b4a.objects.PanelWrapper();
// Empty until a color is picked.
_margb = new int[(int) (0)];
;
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Applies to _dialog_click and to the back key handling in _keypress.
 */
public String  _clickoutsidetodismiss(boolean _dism) throws Exception{
_candismiss = _dism;
return "";
}
/**
 * Handles wheel touches (event "cPicker"). _showdialog also calls it once with action 2, and the
 * action value is not read.
 */
public String  _cpicker_touch(int _action,float _x,float _y) throws Exception{
float _cx = 0f;
float _cy = 0f;
int _col = 0;
int[] _argb = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _clr = null;
_cx = 0f;
_cy = 0f;
// Wheel centre in the wheel's own coordinates.
_cx = (float) (_mcpicker.getWidth()/(double)2);
_cy = (float) (_mcpicker.getHeight()/(double)2);
// only react to touches inside the color wheel
if (__c.Not(__c.Sqrt((__c.Power((double)(_x-_cx),2)+__c.Power((double)(_y-_cy),2)))>_mcpicker.getWidth()/(double)2-1)) { 
_col = _mcvspick.getBitmap().GetPixel((int) (_x),(int) (_y));
// The pointer parent sits pad up and left of the wheel, and the ring is 2*pad wide, so a top-left
// of (x,y) centres the ring on the touched wheel pixel.
_mpointer.setLeft((int) (_x));
_mpointer.setTop((int) (_y));
_argb = _parsecolor(_col);
_clr = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// The gradient runs white, picked color, black: left to right in portrait, where the strip lies
// horizontally, and top to bottom in landscape.
if (_mportrait) { 
_clr.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"LEFT_RIGHT"),new int[]{__c.Colors.White,__c.Colors.ARGB(_argb[(int) (0)],_argb[(int) (1)],_argb[(int) (2)],_argb[(int) (3)]),__c.Colors.Black});
 }else {
_clr.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.White,__c.Colors.ARGB(_argb[(int) (0)],_argb[(int) (1)],_argb[(int) (2)],_argb[(int) (3)]),__c.Colors.Black});
 };
_mlblspan.setBackground((android.graphics.drawable.Drawable)(_clr.getObject()));
// The canvas is initialized again after the background changes, so _cspan_touch reads the new
// gradient.
_mcvsspan.Initialize((android.view.View)(_mlblspan.getObject()));
// Simulates a touch at the middle of the strip area, so a new hue also picks the strip's midpoint,
// where the gradient has the picked color itself.
_cspan_touch((int) (2),(float) (_mbrdoverlay.getWidth()/(double)2),(float) (_mbrdoverlay.getHeight()/(double)2));
 };
return "";
}
/**
 * Handles strip touches (event "cSpan"). The touch is clamped so the slider stays inside the area,
 * the slider is moved, and the position is mapped onto the strip bitmap to read the final color.
 */
public String  _cspan_touch(int _action,float _x,float _y) throws Exception{
int _ex = 0;
int _ey = 0;
int _col = 0;
_ex = 0;
_ey = 0;
if (_mportrait) { 
// Portrait clamps x to [slider width/2, area width - slider width/2]. Example: area 300, slider
// 30: x=5 becomes 15 (slider left 0) and maps to bitmap x 0; x=285 maps to the last column.
_x = (float) (__c.Min(_x,_mbrdoverlay.getWidth()-_mslider.getWidth()/(double)2));
_x = (float) (__c.Max(_x,_mslider.getWidth()/(double)2));
_mslider.setLeft((int) (_x-_mslider.getWidth()/(double)2));
_ex = (int) (_x);
// The cross coordinate is fixed at about the strip's middle.
_ey = (int) (_mlblspan.getTop()+_mlblspan.getHeight()/(double)2);
_ex = _map(_ex,(int) (_mslider.getWidth()/(double)2),(int) (_mbrdoverlay.getWidth()-_mslider.getWidth()/(double)2),(int) (0),_mcvsspan.getBitmap().getWidth()-1);
 }else {
_y = (float) (__c.Min(_y,_mbrdoverlay.getHeight()-_mslider.getHeight()/(double)2));
_y = (float) (__c.Max(_y,_mslider.getHeight()/(double)2));
_mslider.setTop((int) (_y-_mslider.getHeight()/(double)2));
_ey = (int) (_y);
_ex = (int) (_mlblspan.getLeft()+_mlblspan.getWidth()/(double)2);
_ey = _map(_ey,(int) (_mslider.getHeight()/(double)2),(int) (_mbrdoverlay.getHeight()-_mslider.getHeight()/(double)2),(int) (0),_mcvsspan.getBitmap().getHeight()-1);
 };
// A failed pixel read is logged, and _margb and the slider color keep their previous values.
try {
_col = _mcvsspan.getBitmap().GetPixel(_ex,_ey);
_margb = _parsecolor(_col);
_mslider.setColor(_col);
 } 
       catch (Exception e26) {
			ba.setLastException(e26);Common.LogImpl("824772643",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * The new colors apply to dialogs built afterwards, because _showdialog reads them only when it
 * creates views.
 */
public String  _customizetextcolor(int _titlecolor,int _msgcolor,int _poscolor,int _canccolor,int _negcolor) throws Exception{
if (__c.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (__c.IsNumber(BA.NumberToString(_msgcolor))) { 
_mmsgcolor = _msgcolor;};
if (__c.IsNumber(BA.NumberToString(_poscolor))) { 
_mposcolor = _poscolor;};
if (__c.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
if (__c.IsNumber(BA.NumberToString(_negcolor))) { 
_mnegcolor = _negcolor;};
return "";
}
/**
 * Click on the dim overlay outside the box (event "dialog"). When _candismiss is false the click
 * does nothing; otherwise the dialog closes like a button click, but with _key_none.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _b = null;
anywheresoftware.b4a.objects.collections.Map _msg = null;
_b = new anywheresoftware.b4a.objects.PanelWrapper();
_b.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_b.getTag()));
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click",_key_none,(Object)(_margb));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msg);
 };
 };
return "";
}
/**
 * Closes the open dialog and empties the queue without raising any callback; it does nothing when
 * no dialog is open.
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
 * Closes the open dialog using the overlay's own tag, whose "button" entry is _key_none, then
 * raises the callback and moves on to the next request like a click.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _msg = null;
if (_isopen) { 
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_msg.Get((Object)("event")))+"_Click",_msg.Get((Object)("button")),(Object)(_margb));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_msg);
 };
 };
return "";
}
/**
 * Returns the larger of the measured text height and _minheight. Example: min 40 and measured 57
 * give 57.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _l,int _minheight) throws Exception{
int _h = 0;
int _lastline = 0;
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_l.getObject()),(Object)(_l.getText())})));
_lastline = (int)(BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null))));
return (int) (__c.Max(_minheight,_h));
}
public String  _getpoint(int _cl,int _radius,boolean _perimeter) throws Exception{
_parsecolor(_cl);
return "";
}
/**
 * Must be called before anything else: it creates the BA, binds _nativeme to this instance and
 * sets the defaults (all text colors black, outside click dismisses, default title font).
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _act,Object _mod) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(this);
_mmodule = _mod;
_mact.Initialize(ba,"");
// From here on, the host is the caller's panel.
_mact = _act;
_msglist.Initialize();
_isopen = __c.False;
_candismiss = __c.True;
_aspectratio = __c.True;
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mtitlefont.setObject(__c.Typeface.DEFAULT);
return "";
}
/**
 * Walks the host's children in drawing order. The result becomes true at this dialog's overlay,
 * and any later child whose tag Map holds "dialog" sets it back to false. Example: children
 * [content, this overlay, another overlay] give false.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
boolean _top = false;
anywheresoftware.b4a.objects.collections.Map _msg = null;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_top = __c.False;
{
final anywheresoftware.b4a.BA.IterableList group3 = _mact;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_v.setObject((android.view.View)(group3.Get(index3)));
if (_v.getObjectOrNull() instanceof android.view.ViewGroup && _v.equals((android.view.View)(_pnl.getObject()))) {
_top = __c.True;
 }else if (_v.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) {
_msg = new anywheresoftware.b4a.objects.collections.Map();
_msg.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
// another dialog added later covers this one
if (_msg.ContainsKey((Object)("dialog"))) { 
_top = __c.False;};
 };
 }
};
return _top;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Consumes the back key only while this dialog is open and on top; in that case it returns true
 * even when dismissal is disabled, which blocks the back action. Any other key returns false, so
 * the caller can handle it.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _consumed = false;
_consumed = __c.True;
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
_consumed = __c.True;
 }else {
_consumed = __c.True;
 };
 }else {
_consumed = __c.False;
 };
return _consumed;
}
/**
 * Linear rescale, truncated to int. Example: map(150, 15, 285, 0, 99) = 135*99/270 + 0 = 49.5,
 * which gives 49.
 */
public int  _map(int _x,int _in_min,int _in_max,int _out_min,int _out_max) throws Exception{
return (int) (((_x-_in_min)*(_out_max-_out_min)/(double)(_in_max-_in_min)+_out_min));
}
public float  _mapfloat(float _x,float _in_min,float _in_max,float _out_min,float _out_max) throws Exception{
return (float) (((_x-_in_min)*(_out_max-_out_min)/(double)(_in_max-_in_min)+_out_min));
}
/**
 * Splits a color into {A, R, G, B}, each 0-255; the unsigned shift keeps alpha positive. Example:
 * 0xFF336699 gives {255, 51, 102, 153}.
 */
public int[]  _parsecolor(int _col) throws Exception{
int[] _argb = null;
_argb = new int[(int) (4)];
;
_argb[(int) (0)] = (int) (__c.Bit.UnsignedShiftRight(__c.Bit.And(_col,(int) (0xff000000)),(int) (24)));
_argb[(int) (1)] = (int) (__c.Bit.UnsignedShiftRight(__c.Bit.And(_col,(int) (0x00ff0000)),(int) (16)));
_argb[(int) (2)] = (int) (__c.Bit.UnsignedShiftRight(__c.Bit.And(_col,(int) (0x0000ff00)),(int) (8)));
_argb[(int) (3)] = __c.Bit.And(_col,(int) (0x000000ff));
return _argb;
}
/**
 * Paints an sz x sz wheel bitmap. Points closer than cx*cy (the radius squared) to the centre are
 * colored and the rest are white.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _pattern(int _sz,boolean _hsv) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cc = null;
int _cx = 0;
int _cy = 0;
int _rad2 = 0;
int _ry = 0;
int _rsq = 0;
int _gy = 0;
int _gsq = 0;
int _bx = 0;
int _bsq = 0;
int _x = 0;
int _y = 0;
int _cl = 0;
int _r = 0;
int _g = 0;
int _b1 = 0;
double _ratio = 0;
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cc = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_cx = (int) (_sz/(double)2);
_cy = (int) (_sz/(double)2);
// With cx equal to cy, this is the squared radius, e.g. 100*100 for sz 200.
_rad2 = (int) (_cx*_cy);
_ry = (int) (_sz/(double)2);
_rsq = (int) (_sz*_sz);
_gy = (int) (_sz/(double)2);
_gsq = (int) (_sz*_sz);
_bx = (int) (_sz/(double)2);
_bsq = (int) (_sz*_sz);
_b.InitializeMutable(_sz,_sz);
_cc.Initialize2((android.graphics.Bitmap)(_b.getObject()));
{
final int step17 = 1;
final int limit17 = (int) (_sz-1);
for (_x = (int) (0) ; (step17 > 0 && _x <= limit17) || (step17 < 0 && _x >= limit17); _x = ((int)(0 + _x + step17))) {
{
final int step18 = 1;
final int limit18 = (int) (_sz-1);
for (_y = (int) (0) ; (step18 > 0 && _y <= limit18) || (step18 < 0 && _y >= limit18); _y = ((int)(0 + _y + step18))) {
if (((_x-_cx)*(_x-_cx)+(_y-_cy)*(_y-_cy))<_rad2) { 
// each channel fades with the distance from its own point on the edge
_r = (int) (255-((_x-_sz)*(_x-_sz)+(_y-_ry)*(_y-_ry))/(double)_rsq*256);
_g = (int) (255-((_x-0)*(_x-0)+(_y-_gy)*(_y-_gy))/(double)_gsq*256);
_b1 = (int) (255-((_x-_bx)*(_x-_bx)+(_y-_sz)*(_y-_sz))/(double)_bsq*256);
// In HSV mode each channel is divided by value/255, so the strongest channel is lifted to about
// 255. Example with sz 200: the centre gets 191 for all three channels, value 191, ratio 0.749,
// and becomes white.
if (_hsv) { 
_ratio = _rgbtohsvint(_r,_g,_b1)[(int) (2)]/(double)255;
_cl = __c.Colors.RGB((int) (_r/_ratio),(int) (_g/_ratio),(int) (_b1/_ratio));
 }else {
_cl = __c.Colors.RGB(_r,_g,_b1);
 };
_cc.DrawPoint((float) (_x),(float) (_y),_cl);
 }else {
_cc.DrawPoint((float) (_x),(float) (_y),__c.Colors.RGB((int) (255),(int) (255),(int) (255)));
 };
 }
};
 }
};
return _cc.getBitmap();
}
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Rotates the hue by 180 degrees while keeping saturation and value. Example: (255,0,0) gives hue
 * 0, saturation 100, value 100, becomes hue 180, and HSV2RGB returns (0,255,255).
 */
public int[]  _rgbcomplementarycolor(int _r,int _g,int _b) throws Exception{
float[] _hsv = null;
float _h1 = 0f;
float _s = 0f;
float _v = 0f;
int[] _rgb = null;
__c.LogImpl("824969220","Complementary color RGB input; "+BA.NumberToString(_r)+","+BA.NumberToString(_g)+","+BA.NumberToString(_b),0);
_hsv = _rgbtohsvfloat(_r,_g,_b);
__c.LogImpl("824969222","Complementary color HSV output: "+BA.NumberToString(_hsv[(int) (0)])+","+BA.NumberToString(_hsv[(int) (1)])+","+BA.NumberToString(_hsv[(int) (2)]),0);
_h1 = 0f;
_s = 0f;
_v = 0f;
// RGB2HSV returns hue, saturation and value as 0-1 fractions; HSV2RGB expects degrees and
// percentages.
_h1 = (float) (_hsv[(int) (0)]*360);
_s = (float) (_hsv[(int) (1)]*100);
_v = (float) (_hsv[(int) (2)]*100);
_h1 = (float) (_h1+180);
// A result of exactly 360 is left as it is; HSV2RGB treats it like 0.
if (_h1>360) { 
_h1 = (float) (_h1-360);};
_rgb = (int[])(_nativeme.RunMethod("HSV2RGB",new Object[]{(Object)(_h1),(Object)(_s),(Object)(_v)}));
// grey tones keep their hue, so invert them instead
if (_rgb[(int) (0)]==_r && _rgb[(int) (1)]==_g && _rgb[(int) (2)]==_b) { 
_rgb[(int) (0)] = (int) (255-_r);
_rgb[(int) (1)] = (int) (255-_g);
_rgb[(int) (2)] = (int) (255-_b);
 };
return _rgb;
}
/**
 * Returns {h, s, v}, each from 0 to 1.
 */
public float[]  _rgbtohsvfloat(int _r,int _g,int _b) throws Exception{
return (float[])(_nativeme.RunMethod("RGB2HSV",new Object[]{(Object)(_r),(Object)(_g),(Object)(_b)}));
}
/**
 * Integer HSV, each part on a 0-255 scale; black returns {0,0,0} and greys return hue 0 with
 * saturation 0. _pattern uses only the value, at index 2.
 */
public int[]  _rgbtohsvint(int _r,int _g,int _b) throws Exception{
int _h = 0;
int _s = 0;
int _v = 0;
int _min = 0;
int _delta = 0;
_h = 0;
_s = 0;
_v = 0;
_min = 0;
_delta = 0;
_min = (int) (__c.Min(__c.Min(_r,_g),_b));
_v = (int) (__c.Max(__c.Max(_r,_g),_b));
if (_v==0) { 
return new int[]{_h,_s,_v};};
_delta = (int) (_v-_min);
_s = (int) (255*_delta/(double)_v);
if (_s==0) { 
return new int[]{_h,_s,_v};};
// hue on a 0-255 scale
if ((_v==_r)) { 
// Hue sectors sit 43 apart: red near 0, green near 85, blue near 171. Example: (0,0,255) gives
// 171; (255,0,128) gives 43*(-128)/255, which is -21, since the result is not wrapped.
_h = (int) (43*(_g-_b)/(double)_delta);
 }else if((_v==_g)) { 
_h = (int) (85+43*(_b-_r)/(double)_delta);
 }else {
_h = (int) (171+43*(_r-_g)/(double)_delta);
 };
return new int[]{_h,_s,_v};
}
/**
 * Fits a visible label's text size to its height and returns the size the label ends with; a
 * hidden label returns -1 and is left unchanged.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,float _maxsize) throws Exception{
float _userfontscale = 0f;
float _lowerbound = 0f;
float _upperbound = 0f;
int _height = 0;
int _textheight = 0;
if (_l.getVisible()) { 
_userfontscale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[]{})));
_lowerbound = (float) (5);
// The upper bound is _maxsize capped at 144, but at least 6. Example: _maxsize 24 gives the range
// 5 to 24.
_upperbound = (float) (__c.Max(_lowerbound+1,__c.Min(_maxsize,144)));
_l.setTextSize(_upperbound);
_height = _l.getHeight();
_textheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),_l.getText()})));
// binary search for the largest size that fits the label height
while ((_upperbound-_lowerbound>0.5 || _textheight>_height && _lowerbound>5)) {
// The step to the midpoint is divided by the user font scale; at scale 1.0 this is plain halving
// (5 and 24 give 14.5).
_l.setTextSize((float) (_lowerbound+(_upperbound-_lowerbound)/(double)2/(double)_userfontscale));
_textheight = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),_l.getText()})));
if (_textheight>=_height) { 
_upperbound = (float) (_lowerbound+(_upperbound-_lowerbound)/(double)2/(double)_userfontscale);}
else {
_lowerbound = (float) (_lowerbound+(_upperbound-_lowerbound)/(double)2/(double)_userfontscale);};
 }
;
 }else {
return (float) (-1);
 };
return _l.getTextSize();
}
public String  _settitlefont(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _t) throws Exception{
try {
// The typeface is only stored here; the next _showdialog applies it to the title.
_mtitlefont = _t;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);Common.LogImpl("823724036",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Builds and shows the dialog for one request Map. Parts are stacked top to bottom inside the box,
 * and each part grows the box height. The box is then centred, a shadow or elevation is added, the
 * initial color is picked and _isopen is set.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _msg) throws Exception{
int _w = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _d = null;
anywheresoftware.b4a.objects.LabelWrapper _iconcs = null;
anywheresoftware.b4a.objects.LabelWrapper _iconfa = null;
int _icontype = 0;
anywheresoftware.b4a.objects.collections.Map _flag = null;
anywheresoftware.b4a.objects.PanelWrapper _brd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _abrd = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.LabelWrapper[] _line = null;
int _lineheight = 0;
int _y = 0;
int _avail = 0;
int _size = 0;
int _pad = 0;
int _left = 0;
anywheresoftware.b4a.objects.PanelWrapper _ppointer = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _acpickbrd = null;
int _spansize = 0;
anywheresoftware.b4a.objects.drawable.ColorDrawable _abrdspan = null;
anywheresoftware.b4a.objects.PanelWrapper _brdspan = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _aplus = null;
int _cnt = 0;
int _btnwidth = 0;
int _btnheight = 0;
anywheresoftware.b4a.objects.LabelWrapper _btnok = null;
anywheresoftware.b4a.objects.LabelWrapper _btncanc = null;
anywheresoftware.b4a.objects.LabelWrapper _btnneg = null;
anywheresoftware.b4a.objects.collections.Map _btnflag = null;
float _txtsize = 0f;
anywheresoftware.b4a.BA.IterableList _views = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _child = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.collections.Map _mapflag = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _ashadow = null;
// Example: a host 1080 wide in portrait gives a box 972 wide; in landscape the box takes 70% of
// the width.
if (_mact.getWidth()>_mact.getHeight()) { 
_mportrait = __c.False;
_w = (int) (_mact.getWidth()*0.7);
 }else {
_mportrait = __c.True;
_w = (int) (_mact.getWidth()*0.9);
 };
if (_msg.Get((Object)("icon"))!= null) { 
// A Bitmap becomes an image icon, an Integer a FontAwesome code, a SpannableStringBuilder a styled
// text icon; any other value means no icon.
switch (BA.switchObjectToInt(__c.True,(_msg.Get((Object)("icon")) instanceof android.graphics.Bitmap),(_msg.Get((Object)("icon")) instanceof Integer),(_msg.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder))) {
case 0: 
_icontype = _icon_bitmap;
_d = new anywheresoftware.b4a.objects.ImageViewWrapper();
_d.Initialize(ba,"");
_d.setGravity(__c.Gravity.FILL);
 break;
case 1: 
_icontype = _icon_fa;
_iconfa = new anywheresoftware.b4a.objects.LabelWrapper();
_iconfa.Initialize(ba,"");
_iconfa.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_iconfa.setGravity(__c.Gravity.CENTER);
 break;
case 2: 
_icontype = _icon_csbuilder;
_iconcs = new anywheresoftware.b4a.objects.LabelWrapper();
_iconcs.Initialize(ba,"");
_iconcs.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_iconcs.setGravity(__c.Gravity.CENTER);
 break;
default:
_icontype = _icon_none;
 break;
}
;
 }else {
_icontype = _icon_none;
 };
// Half-transparent black overlay with event "dialog". It stays hidden until the whole layout is
// built.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
// The "dialog" entry marks this view as a dialog overlay for _isontop. The "button" entry supplies
// _key_none to _dismisscurrent.
_flag = new anywheresoftware.b4a.objects.collections.Map();
_flag.Initialize();
_flag.Put((Object)("button"),(Object)(_key_none));
_flag.Put((Object)("event"),_msg.Get((Object)("event")));
_flag.Put((Object)("dialog"),(Object)("dialogcolor"));
_pnl.setTag(_flag.getObject());
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_brd = new anywheresoftware.b4a.objects.PanelWrapper();
// The box starts 0 high at the top; its height grows with each part, and its top is set after the
// last one.
_brd.Initialize(ba,"pnlBox");
_abrd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_abrd.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_brd.setBackground((android.graphics.drawable.Drawable)(_abrd.getObject()));
_pnl.AddView((android.view.View)(_brd.getObject()),(int) ((_pnl.getWidth()-_w)/(double)2),__c.DipToCurrent((int) (0)),_w,__c.DipToCurrent((int) (0)));
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setGravity((int) (__c.Gravity.CENTER_VERTICAL+__c.Gravity.LEFT));
_l.setTypeface(_mtitlefont.getObject());
_l.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_l.setTextColor(_mtitlecolor);
_l.setTextSize((float) (18));
_l.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_l.setText(BA.ObjectToCharSequence(_msg.Get((Object)("title"))));
_mtitle = _l;
// The case numbers follow the argument order, not the constant values: 0 bitmap, 1 text icon, 2
// FontAwesome, 3 none.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: 
_brd.AddView((android.view.View)(_d.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
// With an icon, the title starts 50dip in and is 60dip narrower than the box.
_brd.AddView((android.view.View)(_l.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_brd.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_d.setBitmap((android.graphics.Bitmap)(_msg.Get((Object)("icon"))));
 break;
case 1: 
_brd.AddView((android.view.View)(_iconcs.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_brd.AddView((android.view.View)(_l.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_brd.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_iconcs.setText(BA.ObjectToCharSequence(_msg.Get((Object)("icon"))));
// The icon text is shrunk from at most 72 until it fits the 40dip square.
_settextsize(_iconcs,(float) (72));
 break;
case 2: 
_brd.AddView((android.view.View)(_iconfa.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_brd.AddView((android.view.View)(_l.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_brd.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_msg.Get((Object)("icon"))))))).PopAll();
_iconfa.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_iconfa,(float) (72));
 break;
case 3: 
_brd.AddView((android.view.View)(_l.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_brd.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break;
}
;
_l.setSingleLine(__c.True);
_l.setEllipsize("END");
// Adds the title label's height to the box height.
_brd.setHeight((int) (_brd.getHeight()+_l.getHeight()));
_line = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d97 = _line.length;
for (int i97 = 0;i97 < d97;i97++) {
_line[i97] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_line[(int) (0)].Initialize(ba,"");
_line[(int) (0)].setColor(__c.Colors.Black);
_line[(int) (1)].Initialize(ba,"");
_line[(int) (1)].setColor(__c.Colors.Black);
_lineheight = __c.DipToCurrent((int) (2));
// The divider goes at the current bottom of the box, 2dip high with 10dip side margins.
_brd.AddView((android.view.View)(_line[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_brd.getHeight(),(int) (_brd.getWidth()-__c.DipToCurrent((int) (20))),_lineheight);
_brd.setHeight((int) (_brd.getHeight()+__c.DipToCurrent((int) (5))));
// space left for the color wheel
if (_pnl.getHeight()>_pnl.getWidth()) { 
// Portrait reserves room for the title, the divider and the strip (60dip), plus 60dip when any
// button exists, then caps the result at the box's inner width. Example at density 1 on a
// 1080x1920 host: 1920-50-40-2-10-60-60 = 1698, capped to 952.
_y = __c.DipToCurrent((int) (25));
_avail = (int) (_pnl.getHeight()-_y*2-_l.getHeight()-_lineheight-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (60)));
if (_msg.Get((Object)("positive"))!= null || _msg.Get((Object)("cancel"))!= null || _msg.Get((Object)("negative"))!= null) { 
_avail = (int) (_avail-__c.DipToCurrent((int) (60)));
 };
_avail = (int) (__c.Min(_avail,_brd.getWidth()-__c.DipToCurrent((int) (20))));
 }else {
_y = __c.DipToCurrent((int) (5));
// Landscape keeps a 5dip margin and also caps the result at the panel height minus 20dip.
_avail = (int) (__c.Min(_pnl.getHeight()-_y*2-_l.getHeight()-_lineheight-__c.DipToCurrent((int) (10)),_pnl.getHeight()-__c.DipToCurrent((int) (20))));
 };
// The wheel square is never larger than 250dip. In the example above, min(952, 250) gives 250.
_size = (int) (__c.Min(_avail,__c.DipToCurrent((int) (250))));
// The wheel sits pad inside a size x size square, so a 250 square holds a 230 wheel. In landscape
// it starts 70dip from the left, leaving room for the vertical strip.
_pad = __c.DipToCurrent((int) (10));
_left = __c.DipToCurrent((int) (70));
_mcpicker.Initialize(ba,"cPicker");
_ppointer = new anywheresoftware.b4a.objects.PanelWrapper();
_ppointer.Initialize(ba,"");
_ppointer.setColor(__c.Colors.Transparent);
if (_pnl.getHeight()>_pnl.getWidth()) { 
_brd.AddView((android.view.View)(_mcpicker.getObject()),(int) ((_brd.getWidth()-_size)/(double)2+_pad),(int) (_brd.getHeight()+_pad),(int) (_size-_pad*2),(int) (_size-_pad*2));
_brd.AddView((android.view.View)(_ppointer.getObject()),(int) ((_brd.getWidth()-_size)/(double)2),_brd.getHeight(),_size,_size);
_brd.setHeight((int) (_brd.getHeight()+_size+__c.DipToCurrent((int) (10))));
 }else {
_brd.AddView((android.view.View)(_mcpicker.getObject()),(int) (_left+_pad),(int) (_brd.getHeight()+_pad),(int) (_size-_pad*2),(int) (_size-_pad*2));
_brd.AddView((android.view.View)(_ppointer.getObject()),_left,_brd.getHeight(),_size,_size);
_brd.setHeight((int) (_brd.getHeight()+_size+__c.DipToCurrent((int) (5))));
 };
// The wheel image is built at the wheel's own width in HSV mode; _cpicker_touch reads pixels
// through the canvas created next.
_mcpicker.SetBackgroundImageNew((android.graphics.Bitmap)(_pattern(_mcpicker.getWidth(),__c.True).getObject()));
_mcvspick.Initialize((android.view.View)(_mcpicker.getObject()));
_acpickbrd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_acpickbrd.Initialize2(__c.Colors.Transparent,_pad,__c.DipToCurrent((int) (1)),__c.Colors.Black);
_mpointer.Initialize(ba,"");
_mpointer.setBackground((android.graphics.drawable.Drawable)(_acpickbrd.getObject()));
// The ring starts at the centre of the pointer square, which is also the wheel's centre.
_ppointer.AddView((android.view.View)(_mpointer.getObject()),(int) (_ppointer.getWidth()/(double)2-_pad),(int) (_ppointer.getHeight()/(double)2-_pad),(int) (_pad*2),(int) (_pad*2));
_mlblspan.Initialize(ba,"");
_abrdspan = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The strip frame is inset by half the slider size at each end, so the slider's centre range
// matches the strip's ends.
_spansize = __c.DipToCurrent((int) (30));
_abrdspan.Initialize2(__c.Colors.Transparent,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.Colors.Black);
_brdspan = new anywheresoftware.b4a.objects.PanelWrapper();
_brdspan.Initialize(ba,"");
_mbrdoverlay.Initialize(ba,"cSpan");
_brdspan.setBackground((android.graphics.drawable.Drawable)(_abrdspan.getObject()));
if (_pnl.getHeight()>_pnl.getWidth()) { 
// Portrait: a 50dip-high strip area across the box, starting 5dip above the current bottom; the
// box then grows by the strip height plus 20dip.
_brd.AddView((android.view.View)(_mbrdoverlay.getObject()),__c.DipToCurrent((int) (10)),(int) (_brd.getHeight()-__c.DipToCurrent((int) (5))),(int) (_brd.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (50)));
_mbrdoverlay.AddView((android.view.View)(_brdspan.getObject()),(int) (_spansize/(double)2),__c.DipToCurrent((int) (5)),(int) (_mbrdoverlay.getWidth()-_spansize),__c.DipToCurrent((int) (40)));
_brdspan.AddView((android.view.View)(_mlblspan.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),(int) (_brdspan.getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (36)));
_brd.setHeight((int) (_brd.getHeight()+_mlblspan.getHeight()+__c.DipToCurrent((int) (20))));
 }else {
// Landscape: a vertical strip area, 50dip wide, at the left from 50dip down, sized from the box
// height reached after the wheel.
_brd.AddView((android.view.View)(_mbrdoverlay.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)),(int) (_brd.getHeight()-__c.DipToCurrent((int) (60))));
_mbrdoverlay.AddView((android.view.View)(_brdspan.getObject()),__c.DipToCurrent((int) (5)),(int) (_spansize/(double)2),__c.DipToCurrent((int) (40)),(int) (_mbrdoverlay.getHeight()-_spansize));
_brdspan.AddView((android.view.View)(_mlblspan.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),(int) (_brdspan.getWidth()-__c.DipToCurrent((int) (4))),(int) (_brdspan.getHeight()-__c.DipToCurrent((int) (4))));
 };
_aplus = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_aplus.Initialize2(__c.Colors.Transparent,__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (2)),__c.Colors.Black);
_mslider.Initialize(ba,"");
_mslider.setBackground((android.graphics.drawable.Drawable)(_aplus.getObject()));
if (_mportrait) { 
// The slider is 30dip along the strip and 50dip across it, and starts centred.
_mbrdoverlay.AddView((android.view.View)(_mslider.getObject()),(int) (_mbrdoverlay.getWidth()/(double)2-_spansize/(double)2),__c.DipToCurrent((int) (0)),_spansize,__c.DipToCurrent((int) (50)));
 }else {
_mbrdoverlay.AddView((android.view.View)(_mslider.getObject()),__c.DipToCurrent((int) (0)),(int) (_mbrdoverlay.getHeight()/(double)2-_spansize/(double)2),__c.DipToCurrent((int) (50)),_spansize);
 };
_cnt = (int) (0);
if (_msg.Get((Object)("positive"))!= null) { 
_cnt = (int) (_cnt+1);};
if (_msg.Get((Object)("cancel"))!= null) { 
_cnt = (int) (_cnt+1);};
if (_msg.Get((Object)("negative"))!= null) { 
_cnt = (int) (_cnt+1);};
if (_mportrait) { 
// Portrait splits the width evenly with 10dip gaps. Example: box 972 with 3 buttons gives
// (972-10-30)/3 = 310, at x 10, 330 and 650.
_btnwidth = (int) ((_brd.getWidth()-__c.DipToCurrent((int) (10))-(__c.DipToCurrent((int) (10))*_cnt))/(double)_cnt);
_btnheight = __c.DipToCurrent((int) (40));
 }else {
// Landscape buttons fill the width to the right of the wheel square, less 25dip of margins.
_btnwidth = (int) (_brd.getWidth()-__c.DipToCurrent((int) (5))-_size-__c.DipToCurrent((int) (20))-_left);
_btnheight = __c.DipToCurrent((int) (40));
 };
if (_msg.Get((Object)("positive"))!= null) { 
_btnok = new anywheresoftware.b4a.objects.LabelWrapper();
// The "Button" event name routes clicks to _button_click; the tag Map gives the key and the event
// to report.
_btnok.setObject((TextView)(_buttoncreator(_btnwidth,_btnheight,"Button",_msg.Get((Object)("positive")),_mposcolor).getObject()));
_btnflag = new anywheresoftware.b4a.objects.collections.Map();
_btnflag.Initialize();
_btnflag.Put((Object)("button"),(Object)(_key_positive));
_btnflag.Put((Object)("event"),_msg.Get((Object)("event")));
_btnok.setTag(_btnflag.getObject());
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_btncanc = new anywheresoftware.b4a.objects.LabelWrapper();
_btncanc.setObject((TextView)(_buttoncreator(_btnwidth,_btnheight,"Button",_msg.Get((Object)("cancel")),_mcanccolor).getObject()));
_btnflag = new anywheresoftware.b4a.objects.collections.Map();
_btnflag.Initialize();
_btnflag.Put((Object)("button"),(Object)(_key_cancel));
_btnflag.Put((Object)("event"),_msg.Get((Object)("event")));
_btncanc.setTag(_btnflag.getObject());
 };
if (_msg.Get((Object)("negative"))!= null) { 
_btnneg = new anywheresoftware.b4a.objects.LabelWrapper();
_btnneg.setObject((TextView)(_buttoncreator(_btnwidth,_btnheight,"Button",_msg.Get((Object)("negative")),_mnegcolor).getObject()));
_btnflag = new anywheresoftware.b4a.objects.collections.Map();
_btnflag.Initialize();
_btnflag.Put((Object)("button"),(Object)(_key_negative));
_btnflag.Put((Object)("event"),_msg.Get((Object)("event")));
_btnneg.setTag(_btnflag.getObject());
 };
// portrait: buttons in a row below; landscape: stacked right of the wheel
switch (_cnt) {
case 0: 
_btnheight = (int) (0);
 break;
case 1: 
if (_mportrait) { 
if (_msg.Get((Object)("positive"))!= null) { 
_brd.AddView((android.view.View)(_btnok.getObject()),__c.DipToCurrent((int) (10)),_brd.getHeight(),_btnwidth,_btnheight);
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_brd.AddView((android.view.View)(_btncanc.getObject()),__c.DipToCurrent((int) (10)),_brd.getHeight(),_btnwidth,_btnheight);
 };
if (_msg.Get((Object)("negative"))!= null) { 
_brd.AddView((android.view.View)(_btnneg.getObject()),__c.DipToCurrent((int) (10)),_brd.getHeight(),_btnwidth,_btnheight);
 };
 }else {
if (_msg.Get((Object)("positive"))!= null) { 
_brd.AddView((android.view.View)(_btnok.getObject()),(int) (_brd.getWidth()-_btnwidth-__c.DipToCurrent((int) (10))),_mcpicker.getTop(),_btnwidth,_btnheight);
 };
if (_msg.Get((Object)("cancel"))!= null) { 
_brd.AddView((android.view.View)(_btncanc.getObject()),(int) (_brd.getWidth()-_btnwidth-__c.DipToCurrent((int) (10))),_mcpicker.getTop(),_btnwidth,_btnheight);
 };
if (_msg.Get((Object)("negative"))!= null) { 
_brd.AddView((android.view.View)(_btnneg.getObject()),(int) (_brd.getWidth()-_btnwidth-__c.DipToCurrent((int) (10))),_mcpicker.getTop(),_btnwidth,_btnheight);
 };
 };
 break;
case 2: 
// Portrait order, left to right: negative, cancel, positive. With any two buttons, the second one
// takes the second slot.
if (_mportrait) { 
if (_msg.Get((Object)("negative"))!= null) { 
_brd.AddView((android.view.View)(_btnneg.getObject()),__c.DipToCurrent((int) (10)),_brd.getHeight(),_btnwidth,_btnheight);
 };
if (_msg.Get((Object)("cancel"))!= null) { 
if (_msg.Get((Object)("negative"))!= null) { 
_brd.AddView((android.view.View)(_btncanc.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnwidth),_brd.getHeight(),_btnwidth,_btnheight);
 }else {
_brd.AddView((android.view.View)(_btncanc.getObject()),__c.DipToCurrent((int) (10)),_brd.getHeight(),_btnwidth,_btnheight);
 };
 };
if (_msg.Get((Object)("positive"))!= null) { 
_brd.AddView((android.view.View)(_btnok.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnwidth),_brd.getHeight(),_btnwidth,_btnheight);
 };
 }else {
// Landscape stacks the buttons 50dip apart, starting at the wheel's top, in the same order.
if (_msg.Get((Object)("negative"))!= null) { 
_brd.AddView((android.view.View)(_btnneg.getObject()),(int) (_brd.getWidth()-_btnwidth-__c.DipToCurrent((int) (10))),_mcpicker.getTop(),_btnwidth,_btnheight);
 };
if (_msg.Get((Object)("cancel"))!= null) { 
if (_msg.Get((Object)("negative"))!= null) { 
_brd.AddView((android.view.View)(_btncanc.getObject()),(int) (_brd.getWidth()-_btnwidth-__c.DipToCurrent((int) (10))),(int) (_mcpicker.getTop()+__c.DipToCurrent((int) (50))),_btnwidth,_btnheight);
 }else {
_brd.AddView((android.view.View)(_btncanc.getObject()),(int) (_brd.getWidth()-_btnwidth-__c.DipToCurrent((int) (10))),_mcpicker.getTop(),_btnwidth,_btnheight);
 };
 };
if (_msg.Get((Object)("positive"))!= null) { 
_brd.AddView((android.view.View)(_btnok.getObject()),(int) (_brd.getWidth()-_btnwidth-__c.DipToCurrent((int) (10))),(int) (_mcpicker.getTop()+__c.DipToCurrent((int) (50))),_btnwidth,_btnheight);
 };
 };
 break;
case 3: 
if (_mportrait) { 
_brd.AddView((android.view.View)(_btnneg.getObject()),__c.DipToCurrent((int) (10)),_brd.getHeight(),_btnwidth,_btnheight);
_brd.AddView((android.view.View)(_btncanc.getObject()),(int) (__c.DipToCurrent((int) (20))+_btnwidth),_brd.getHeight(),_btnwidth,_btnheight);
_brd.AddView((android.view.View)(_btnok.getObject()),(int) (__c.DipToCurrent((int) (30))+_btnwidth+_btnwidth),_brd.getHeight(),_btnwidth,_btnheight);
 }else {
_brd.AddView((android.view.View)(_btnneg.getObject()),(int) (_brd.getWidth()-_btnwidth-__c.DipToCurrent((int) (10))),_mcpicker.getTop(),_btnwidth,_btnheight);
_brd.AddView((android.view.View)(_btncanc.getObject()),(int) (_brd.getWidth()-_btnwidth-__c.DipToCurrent((int) (10))),(int) (_mcpicker.getTop()+__c.DipToCurrent((int) (50))),_btnwidth,_btnheight);
_brd.AddView((android.view.View)(_btnok.getObject()),(int) (_brd.getWidth()-_btnwidth-__c.DipToCurrent((int) (10))),(int) (_mcpicker.getTop()+__c.DipToCurrent((int) (100))),_btnwidth,_btnheight);
 };
 break;
default:
 break;
}
;
// all buttons share the smallest fitting text size
_txtsize = (float) (24);
if (_msg.Get((Object)("positive"))!= null) { 
_txtsize = (float) (__c.Min(_settextsize(_btnok,(float) (24)),24));};
if (_msg.Get((Object)("cancel"))!= null) { 
_txtsize = (float) (__c.Min(_settextsize(_btncanc,(float) (24)),_txtsize));};
if (_msg.Get((Object)("negative"))!= null) { 
_txtsize = (float) (__c.Min(_settextsize(_btnneg,(float) (24)),_txtsize));};
_child = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// Only the button labels carry a tag Map with "button" inside the box, so only they get the shared
// size.
_views = _brd.GetAllViewsRecursive();
{
final anywheresoftware.b4a.BA.IterableList group203 = _views;
final int groupLen203 = group203.getSize()
;int index203 = 0;
;
for (; index203 < groupLen203;index203++){
_child.setObject((android.view.View)(group203.Get(index203)));
if (_child.getObjectOrNull() instanceof TextView && _child.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((TextView)(_child.getObject()));
_mapflag = new anywheresoftware.b4a.objects.collections.Map();
_mapflag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_lbl.getTag()));
if (_mapflag.ContainsKey((Object)("button"))) { 
_lbl.setTextSize(_txtsize);};
 };
 }
};
// Landscape buttons sit beside the wheel, so only portrait adds a row of height.
if (_pnl.getHeight()>_pnl.getWidth() && _btnheight!=0) { 
_brd.setHeight((int) (_brd.getHeight()+_btnheight+__c.DipToCurrent((int) (10))));
 };
// Centres the box vertically, but never above _y. Example: host 1920, box 800 gives top 560.
_brd.setTop((int) (__c.Max(_y,(_pnl.getHeight()-_brd.getHeight())/(double)2)));
// no elevation before API 21: draw a shadow panel instead
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_ashadow = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_ashadow.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_ashadow.getObject()));
// The shadow extends half the border past each side: 10 px with the default 20.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_brd.getLeft()-(_mborder/(double)2)),(int) (_brd.getTop()-(_mborder/(double)2)),(int) (_brd.getWidth()+_mborder),(int) (_brd.getHeight()+_mborder));
_brd.BringToFront();
 }else {
// Places the box one step above the overlay's 24dip elevation.
_brd.setElevation((float) (_pnl.getElevation()+1));
 };
_pnl.setVisible(__c.True);
// The ring's start position, size/2 - pad, equals the wheel's centre in wheel coordinates, so the
// first pick is the centre. Example: size 250, pad 10 give 115, the middle of a 230 wheel.
_cpicker_touch((int) (2),(float) (_mpointer.getLeft()),(float) (_mpointer.getTop()));
// Set last, after the layout and the first pick are done.
_isopen = __c.True;
return "";
}
/**
 * Stores the sender in BA.senderHolder and returns SubNotFound for every sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Hue is in degrees, saturation and value in percent; each channel is returned from 0 to 255,
 * truncated.
 */
public int[] HSV2RGB(float hue, float saturation, float value) {
float h = hue / 360.0F;
float s = saturation / 100.0F;
float v = value / 100.0F;
float red;
float green;
float blue;
if (s == 0.0F) {
red = v * 255.0F;
green = v * 255.0F;
blue = v * 255.0F;
} else {
float sector = 0.0F;
float scaled = h * 6.0F;
// A hue of 360 would give sector 6, so it is treated as sector 0, which returns the same red as
// hue 0.
if (scaled != 6.0F) {
sector = scaled;
}
// i selects one of six 60-degree sectors; sector - i is the position within it, and p, q, t are
// the falling and rising channel values.
int i = (int) Math.floor(sector);
float p = (1.0F - s) * v;
float q = (1.0F - (sector - i) * s) * v;
float t = (1.0F - (1.0F - (sector - i)) * s) * v;
float r;
float g;
float b;
if (i == 0) {
r = v;
g = t;
b = p;
} else if (i == 1) {
r = q;
g = v;
b = p;
} else if (i == 2) {
r = p;
g = v;
b = t;
} else if (i == 3) {
r = p;
g = q;
b = v;
} else if (i == 4) {
r = t;
g = p;
b = v;
} else {
r = v;
g = p;
b = q;
}
red = r * 255.0F;
green = g * 255.0F;
blue = b * 255.0F;
}
return new int[]{(int) red, (int) green, (int) blue};
}
/**
 * Returns hue, saturation and value as fractions from 0 to 1. Example: (255,0,0) gives deltaB =
 * deltaG = 0.667, so the hue is 0, with saturation 1 and value 1.
 */
public float[] RGB2HSV(int red, int green, int blue) {
float r = red / 255.0F;
float g = green / 255.0F;
float b = blue / 255.0F;
float min = Math.min(Math.min(r, g), b);
float max = Math.max(Math.max(r, g), b);
float delta = max - min;
float h;
float s;
// Greys have no hue; both hue and saturation are reported as 0.
if (delta == 0.0F) {
h = 0.0F;
s = 0.0F;
} else {
s = delta / max;
float deltaR = ((max - r) / 6.0F + delta / 2.0F) / delta;
float deltaG = ((max - g) / 6.0F + delta / 2.0F) / delta;
float deltaB = ((max - b) / 6.0F + delta / 2.0F) / delta;
if (r == max) {
h = deltaB - deltaG;
} else if (g == max) {
h = 1.0F / 3.0F + deltaR - deltaB;
} else if (b == max) {
h = 2.0F / 3.0F + deltaG - deltaR;
} else {
h = max;
}
// Wraps the hue back into 0..1 when the sector offset goes past either end.
if (h < 0.0F) {
h += 1.0F;
}
if (h > 1.0F) {
h -= 1.0F;
}
}
return new float[]{h, s, max};
}
/**
 * Overload for String text that forwards to the CharSequence version.
 */
public int MeasureMultilineTextHeight(TextView view, String text) {
return MeasureMultilineTextHeight(view, (CharSequence) text);
}
public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
// The wrap width comes from the view's layout params minus padding, so the view must already be
// added with a fixed width.
StaticLayout layout = new StaticLayout(text, view.getPaint(),
        view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
// Average line height. Example: 3 lines totalling 150 give 50.
lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
return layout.getLineTop(layout.getLineCount());
}
public int getLastLineHeight() {
return lastLineHeight;
}
/**
 * The user's font scale, e.g. above 1.0 when system text is enlarged; _settextsize divides its
 * step by it.
 */
public float getUserFontScale() {
return BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * The SDK level; _showdialog compares it with 21 to choose a shadow panel or elevation.
 */
public static int getSdkVersion() {
return Build.VERSION.SDK_INT;
}
}
