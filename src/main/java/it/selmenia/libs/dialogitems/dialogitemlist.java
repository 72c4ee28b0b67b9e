/*
 * Shows modal single-choice list dialogs one at a time over a parent panel, and reports the user's
 * choice to a sub in the caller's module. Each dialog has a title, an optional icon, a message,
 * radio-style item rows and up to three buttons. _additemlistdialog appends a map describing a
 * dialog to the _msglist queue and calls _showdialog when none is open. _showdialog builds the
 * views inside a dimmed full-size backdrop _pnl and stores the event name and item list in view
 * tags. Button, item, backdrop and back-key handlers remove the backdrop, call "<event>_Click"
 * delayed with a key and an [index, item] array, drop the queue head and show the next dialog.
 * _initialize must run before anything else, and text fitting relies on the StaticLayout helpers
 * at the bottom, reached through _nativeme.
 */
package it.selmenia.libs.dialogitems;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A B4A class whose event subs are found by name. The event names given to views built here
 * ("Button", "Item", "dialog", "pnlBox") route their clicks to _button_click, _item_click,
 * _dialog_click and _pnlbox_click.
 */
public class dialogitemlist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name-to-method map shared by every instance of this class; only the first instance to
     * initialize fills it by reflection, and later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA context once, loads the shared sub map on first use, then runs
     * _class_globals, which resets every field to its default. It must therefore run before any
     * value is assigned in _initialize, or those values would be wiped.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogitemlist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell (debug) mode _class_globals is invoked by reflection; otherwise it is raised as
        // an event through BA. Either way it ends in the same field reset.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogitemlist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module whose "<event>_Click" sub receives the results; it is tested with SubExists before each
 * delayed call.
 */
public Object _mmodule = null;
/**
 * Queue of dialog description maps. Index 0 is the dialog on screen while _isopen is true, and
 * each close path removes index 0 before showing the next entry.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mitemcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * Selected item index of the current dialog. It starts at the dialog's "default" value and changes
 * on each item tap; values outside the item list make the handlers report Null as the item.
 */
public int _mindex = 0;
/**
 * True from the end of _showdialog until a close path removes _pnl. _additemlistdialog uses it to
 * decide between queueing only and showing at once.
 */
public boolean _isopen = false;
/**
 * When false, taps on the dimmed backdrop are ignored, and the back key is still consumed but does
 * not close the dialog.
 */
public boolean _candismiss = false;
/**
 * Only matters in landscape: when true, the dialog box is as wide as the parent is tall instead of
 * 90% of the parent width.
 */
public boolean _aspectratio = false;
/**
 * Number of buttons in the dialog on screen. Zero makes a tap on an item close the dialog at once.
 */
public int _mbuttons = 0;
/**
 * Inner panel of the current scroll view; _item_click searches it for the selection dots.
 */
public anywheresoftware.b4a.objects.PanelWrapper _scvpnl = null;
/**
 * Dimmed backdrop covering the whole parent. Its tag holds the map with "button", "event",
 * "dialog" and "list" read by the close paths and by _isontop.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Shadow border width in pixels, not dip, used only on devices below API 21.
 */
public int _mborder = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
/**
 * Button keys passed as the first argument of the callback: none for backdrop, back key and
 * _dismisscurrent, item for an item tap that closes the dialog, and positive, cancel or negative
 * for the buttons.
 */
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _key_item = 0;
/**
 * Icon kinds chosen in _showdialog from the runtime type of the "icon" entry.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Set by each MeasureMultilineTextHeight call to the total text height divided by the line count.
 */
int lastLineHeight;
/**
 * Queues a dialog and shows it at once when no dialog is open. Any of the three button arguments
 * may be null to leave that button out. The icon may be a Bitmap, an Integer (a FontAwesome glyph
 * code), a SpannableStringBuilder or null. Items may be Strings or maps with an "item_name" key.
 * _default is the index that starts selected, and _event names the sub that receives the result.
 */
public String  _additemlistdialog(String _title,String _message,Object _btnpositive,Object _btncancel,Object _btnnegative,Object _icon,anywheresoftware.b4a.objects.collections.List _array,int _default,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _mdata = null;
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.Initialize();
_data.Put((Object)("title"),(Object)(_title));
_data.Put((Object)("message"),(Object)(_message));
_data.Put((Object)("positive"),_btnpositive);
_data.Put((Object)("cancel"),_btncancel);
_data.Put((Object)("negative"),_btnnegative);
_data.Put((Object)("icon"),_icon);
// The map keeps the List's underlying object, so later changes to that list through the same
// object are seen when the dialog is built.
_data.Put((Object)("items"),(Object)(_array.getObject()));
_data.Put((Object)("default"),(Object)(_default));
_data.Put((Object)("event"),(Object)(_event));
_msglist.Add(_data.getObject());
// With a dialog already open, the new one only waits in the queue; a close path shows it when its
// turn comes.
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
_mdata = new anywheresoftware.b4a.objects.collections.Map();
// Shows the queue head. When the queue was empty before this call, that head is the dialog just
// added.
_mdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mdata);
 };
return "";
}
/**
 * Starts the arrow fade. The resumable sub runs synchronously until its first Sleep, then
 * continues from the message queue, so this returns quickly.
 */
public void  _animatearrows(anywheresoftware.b4a.objects.LabelWrapper _v) throws Exception{
ResumableSub_AnimateArrows rsub = new ResumableSub_AnimateArrows(this,_v);
rsub.resume(ba, null);
}
/**
 * State machine for AnimateArrows. It waits one second with the label shown in solid black on
 * light grey, then fades the background, the border and the text from alpha 255 to 0 in steps of
 * 5, pausing 10 ms per step. That is 52 steps (255, 250, …, 0), about half a second, after which
 * the label is invisible.
 */
public static class ResumableSub_AnimateArrows extends BA.ResumableSub {
public ResumableSub_AnimateArrows(it.selmenia.libs.dialogitems.dialogitemlist parent,anywheresoftware.b4a.objects.LabelWrapper _v) {
this.parent = parent;
this._v = _v;
}
it.selmenia.libs.dialogitems.dialogitemlist parent;
anywheresoftware.b4a.objects.LabelWrapper _v;
anywheresoftware.b4a.objects.drawable.ColorDrawable _abkg = null;
int _i = 0;
int limit;
int step;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        // Each case sets the next state and breaks back into this loop. A Sleep case instead
        // returns, and BA calls resume again later, continuing from the state saved just after the
        // Sleep.
        while (true) {
            switch (state) {
                case -1:
return;

case 0:
this.state = 1;
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Opaque light grey fill with 5 dip rounded corners and a 2 dip black border; it is applied in
// state 3 if the label is visible.
_abkg.Initialize2(parent.__c.Colors.ARGB((int) (255),(int) (211),(int) (211),(int) (211)),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.Black);
if (true) break;

case 1:
this.state = 4;
// The label is restyled only while visible; a hidden label is skipped, but the timing still runs.
if (_v.getVisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_v.setTextColor(parent.__c.Colors.Black);
_v.setBackground(_abkg.getObject());
 if (true) break;

case 4:
this.state = 5;
// Pauses one second; on resume execution continues in state 13 and then in the fade loop.
parent.__c.Sleep(ba,this,(int) (1000));
this.state = 13;
return;
case 13:
this.state = 5;
 if (true) break;

case 5:
// fade out from 255 to 0
this.state = 12;
// Loop setup for a counter going from 255 down to 0 by 5.
step = -5;
limit = (int) (0);
_i = (int) (255);
this.state = 14;
if (true) break;

case 14:
this.state = 12;
// For the negative step the body (state 7) runs while _i is still at least the limit 0; otherwise
// state 12 ends the sub.
if ((step > 0 && _i <= limit) || (step < 0 && _i >= limit)) this.state = 7;
if (true) break;

case 15:
this.state = 14;
// Advances the counter by the step, here subtracting 5.
_i = _i + 0 + step ;
if (true) break;

case 7:
this.state = 8;
// A 10 ms pause between alpha steps; on resume state 16 rebuilds the drawable with the current
// alpha.
parent.__c.Sleep(ba,this,(int) (10));
this.state = 16;
return;
case 16:
this.state = 8;
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Fill and border both use the current alpha, so they fade together with the text color set in
// state 10.
_abkg.Initialize2(parent.__c.Colors.ARGB(_i,(int) (211),(int) (211),(int) (211)),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
if (true) break;

case 8:
this.state = 11;
if (_v.getVisible()) { 
this.state = 10;
}if (true) break;

case 10:
this.state = 11;
_v.setBackground(_abkg.getObject());
_v.setTextColor(parent.__c.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
 if (true) break;

case 11:
this.state = 15;
 if (true) break;

case 12:
// State -1 makes the next loop pass return for good.
this.state = -1;
if (true) break;

            }
        }
    }
}
/**
 * Handles a tap on a dialog button. The sender's tag is the map built in _showdialog with the
 * button key, the event name and the item list. The handler closes the dialog, reports the key
 * with the current selection, drops the queue head and shows the next queued dialog.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
Object[] _args = null;
anywheresoftware.b4a.objects.collections.List _itemlist = null;
anywheresoftware.b4a.objects.collections.Map _mdata = null;
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btn.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
// Children are removed first and then the backdrop itself is detached from the parent, so none of
// the dialog's views remain on screen.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_itemlist = new anywheresoftware.b4a.objects.collections.List();
_itemlist.setObject((java.util.List)(_data.Get((Object)("list"))));
// Range check against the item list. For example, a default of -1 with no item tapped sends [-1,
// Null].
if (_mindex>-1 && _mindex<_itemlist.getSize()) { 
_args = new Object[]{(Object)(_mindex),_itemlist.Get(_mindex)};
 }else {
_args = new Object[]{(Object)(_mindex),anywheresoftware.b4a.keywords.Common.Null};
 };
// The callback name is "<event>_Click". CallSubDelayed3 runs it after this handler returns, so the
// next dialog is already shown when the callback runs.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click",_data.Get((Object)("button")),_args);
 };
// The dialog just closed is the queue head; removing it lets the next entry, if any, become index
// 0.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_mdata = new anywheresoftware.b4a.objects.collections.Map();
_mdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mdata);
 };
return "";
}
/**
 * Builds a button-styled label of _w by _h pixels. _text is used as the label's event name, and
 * _showdialog passes "Button" so taps reach _button_click. The shown text comes from _icon: an
 * Integer is drawn as a FontAwesome glyph, and anything else is converted to text.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _buttoncreator(int _w,int _h,String _text,Object _icon,int _txtcolor) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gd = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bkg = null;
anywheresoftware.b4a.objects.LabelWrapper _titolo = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cv = null;
_gd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
// White-to-black vertical gradient for the bottom edge of the button.
_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"), new int[]{anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0))});
_bkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_titolo = new anywheresoftware.b4a.objects.LabelWrapper();
_titolo.Initialize(ba,_text);
_titolo.setWidth(_w);
_titolo.setHeight(_h);
// Only left and right padding (2 dip), so the centred text may use the full height.
_titolo.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_titolo.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_titolo.setTextColor(_txtcolor);
_titolo.setTextSize((float) (12));
// a number is a FontAwesome code point, anything else is plain text
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_icon instanceof Integer))) {
case 0: {
_titolo.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
// Chr converts the number to a single character, which FontAwesome renders as its glyph.
_titolo.setText(BA.ObjectToCharSequence(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_icon))))));
 break; }
default: {
_titolo.setText(BA.ObjectToCharSequence(_icon));
 break; }
}
;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// Rectangle for the bottom 5 dip of the label. For a 40 dip button it spans from 35 dip to 40 dip
// high, across the full width.
_r.Initialize((int) (0),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_w,_h);
_cv = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas draws onto the label's background, sized by the width and height set above, so the
// label must be sized before this call.
_cv.Initialize((android.view.View)(_titolo.getObject()));
_cv.DrawDrawable((android.graphics.drawable.Drawable)(_gd.getObject()),(android.graphics.Rect)(_r.getObject()));
// Black 2 dip lines on the top, left and right edges; the bottom edge gets the gradient strip
// instead of a line.
_cv.DrawLine((float) (0),(float) (0),(float) (_w),(float) (0),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_cv.DrawLine((float) (0),(float) (0),(float) (0),(float) (_h),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_cv.DrawLine((float) (_w),(float) (0),(float) (_w),(float) (_h),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
if (true) return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_titolo.getObject()));
return null;
}
/**
 * Resets every field to its default; it runs from innerInitialize on each initialize. The button
 * key and icon type constants get their values here, and _mborder is set to 20 pixels.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_msglist = new anywheresoftware.b4a.objects.collections.List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mitemcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_mindex = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mbuttons = 0;
_scvpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mborder = (int) (20);
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mmsgfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_key_item = (int) (4);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Sets whether a backdrop tap or the back key may close the dialog.
 */
public String  _clickoutsidetodismiss(boolean _outtodismiss) throws Exception{
_candismiss = _outtodismiss;
return "";
}
/**
 * Sets the title, item and button text colors for dialogs built afterwards; a dialog already on
 * screen keeps its colors. The message color is not among the parameters and keeps the value from
 * _initialize.
 */
public String  _customizetextcolor(int _ttl,int _item,int _posbtn,int _canbtn,int _negbtn) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_ttl))) { 
_mtitlecolor = _ttl;}
;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_item))) { 
_mitemcolor = _item;}
;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_posbtn))) { 
_mposcolor = _posbtn;}
;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_canbtn))) { 
_mcanccolor = _canbtn;}
;
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_negbtn))) { 
_mnegcolor = _negbtn;}
;
return "";
}
/**
 * Handles a tap on the dimmed backdrop; the sender is _pnl, tagged in _showdialog with the event
 * name and item list. When dismissing is allowed it closes like a button tap but reports
 * _key_none. Otherwise the tap is absorbed and nothing changes.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
Object[] _args = null;
anywheresoftware.b4a.objects.collections.List _itemlist = null;
anywheresoftware.b4a.objects.collections.Map _mdata = null;
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
_btn.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_itemlist = new anywheresoftware.b4a.objects.collections.List();
_itemlist.setObject((java.util.List)(_data.Get((Object)("list"))));
if (_mindex>-1 && _mindex<_itemlist.getSize()) { 
_args = new Object[]{(Object)(_mindex),_itemlist.Get(_mindex)};
 }else {
_args = new Object[]{(Object)(_mindex),anywheresoftware.b4a.keywords.Common.Null};
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click",_key_none,_args);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_mdata = new anywheresoftware.b4a.objects.collections.Map();
_mdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mdata);
 };
 };
return "";
}
/**
 * Closes the open dialog and empties the queue without calling any callback. Nothing happens when
 * no dialog is open, even if the queue holds entries.
 */
public String  _dismissall() throws Exception{
if (_isopen) { 
// The queue is cleared before the views are removed, so no later close path can show a leftover
// entry.
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Closes the open dialog as a backdrop tap would, reporting _key_none with the current selection,
 * and then shows the next queued dialog. It does not check _candismiss; _keypress makes that check
 * before calling it.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
Object[] _args = null;
anywheresoftware.b4a.objects.collections.List _itemlist = null;
anywheresoftware.b4a.objects.collections.Map _mdata = null;
if (_isopen) { 
_data = new anywheresoftware.b4a.objects.collections.Map();
// The backdrop's tag is the map built in _showdialog, so the event name and item list are read
// from there rather than from a sender.
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_itemlist = new anywheresoftware.b4a.objects.collections.List();
_itemlist.setObject((java.util.List)(_data.Get((Object)("list"))));
if (_mindex>-1 && _mindex<_itemlist.getSize()) { 
_args = new Object[]{(Object)(_mindex),_itemlist.Get(_mindex)};
 }else {
_args = new Object[]{(Object)(_mindex),anywheresoftware.b4a.keywords.Common.Null};
 };
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click",_key_none,_args);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_mdata = new anywheresoftware.b4a.objects.collections.Map();
_mdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mdata);
 };
 };
return "";
}
/**
 * Measures the label's text with its current width and padding and returns the larger of that
 * height and _base. For example, one line measuring 21 px with a base of 30 dip gives 30 dip.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _v,int _base) throws Exception{
int _h = 0;
int _lastlineheight = 0;
// RunMethod calls the public MeasureMultilineTextHeight below; _nativeme wraps this instance after
// _initialize.
_h = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_v.getObject()),(Object)(_v.getText())})));
_lastlineheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
if (true) return (int) (anywheresoftware.b4a.keywords.Common.Max(_base,_h));
return 0;
}
/**
 * Prepares the instance. _parent is the panel that dialogs are added to and _module receives the
 * callbacks. Defaults afterwards: backdrop dismiss allowed, aspect ratio kept, all text black,
 * default typefaces.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent,Object _module) throws Exception{
// Must come first: it resets all fields through _class_globals, which would undo the assignments
// below.
innerInitialize(_ba);
// Points the JavaObject at this instance so RunMethod reaches the measuring, font-scale and SDK
// helpers at the end of the class.
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
_mact = _parent;
// The queue must be initialized before _additemlistdialog adds to it.
_msglist.Initialize();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_candismiss = anywheresoftware.b4a.keywords.Common.True;
_aspectratio = anywheresoftware.b4a.keywords.Common.True;
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mmsgcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mitemcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mposcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcanccolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mnegcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
return "";
}
/**
 * Tells whether this dialog's backdrop is the topmost dialog in the parent panel. The loop walks
 * the parent's children in order: reaching _pnl sets true, and any later child whose tag is a map
 * with a "dialog" key sets false again. For example, children [content, our backdrop, another
 * dialog's backdrop] end at false, while [content, another dialog, our backdrop] end at true.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
boolean _ontop = false;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
final anywheresoftware.b4a.BA.IterableList group10 = _mact;
final int groupLen10 = group10.getSize()
;int index10 = 0;
;
// the last matching child decides: our panel or another dialog added after it
for (; index10 < groupLen10;index10++){
_v.setObject((android.view.View)(group10.Get(index10)));
// The instanceof test limits the comparison to view groups, which _pnl is.
if (_v.getObjectOrNull() instanceof android.view.ViewGroup && _v.equals((android.view.View)(_pnl.getObject()))) { 
_ontop = anywheresoftware.b4a.keywords.Common.True;
 }else if(_v.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_m = new anywheresoftware.b4a.objects.collections.Map();
_m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_v.getTag()));
if (_m.ContainsKey((Object)("dialog"))) { 
_ontop = anywheresoftware.b4a.keywords.Common.False;
 };
 };
 }
;
return _ontop;
}
/**
 * Reports whether a dialog from this instance is on screen.
 */
public boolean  _isopened() throws Exception{
if (true) return _isopen;
return false;
}
/**
 * Handles a tap on an item row; the sender is the row panel, whose tag is its index in the item
 * list. The selection dot moves to that row and _mindex is updated. When the dialog has no
 * buttons, the tap also closes it and reports _key_item with the chosen item.
 */
public String  _item_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _i = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.collections.List _itemlist = null;
Object[] _args = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _mdata = null;
_i = new anywheresoftware.b4a.objects.PanelWrapper();
_i.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Later button taps and dismissals report this index, so the last tapped row is the one reported.
_mindex = (int) (BA.ObjectToNumber(_i.getTag()));
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
final anywheresoftware.b4a.BA.IterableList group6 = _scvpnl.GetAllViewsRecursive();
final int groupLen6 = group6.getSize()
;int index6 = 0;
;
// hide every selection dot, then show the one of the clicked item
for (; index6 < groupLen6;index6++){
_v.setObject((android.view.View)(group6.Get(index6)));
// Only the green dots carry the "inner" tag; the rings are tagged "outer" and stay visible.
if (BA.ObjectToString(_v.getTag()).equals("inner")) { 
_v.setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
 }
;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
final anywheresoftware.b4a.BA.IterableList group11 = _i.GetAllViewsRecursive();
final int groupLen11 = group11.getSize()
;int index11 = 0;
;
for (; index11 < groupLen11;index11++){
_v.setObject((android.view.View)(group11.Get(index11)));
if (BA.ObjectToString(_v.getTag()).equals("inner")) { 
_v.setVisible(anywheresoftware.b4a.keywords.Common.True);
 };
 }
;
// without buttons a click on an item closes the dialog
if (_mbuttons==0) { 
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_itemlist = new anywheresoftware.b4a.objects.collections.List();
_itemlist.setObject((java.util.List)(_data.Get((Object)("list"))));
// No range check here, because the index comes from a row tag set in the item loop and so lies
// within the list.
_args = new Object[]{(Object)(_mindex),_itemlist.Get(_mindex)};
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click",_key_item,_args);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));
 };
if (_msglist.getSize()>0) { 
_mdata = new anywheresoftware.b4a.objects.collections.Map();
_mdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mdata);
 };
 };
return "";
}
/**
 * Sets whether landscape dialogs take the parent's height as their width; it applies to dialogs
 * built afterwards.
 */
public String  _keepaspectratio(boolean _ascpectratio) throws Exception{
_aspectratio = _ascpectratio;
return "";
}
/**
 * Meant to be called from the activity's key handler. It returns true to consume the back key when
 * this dialog is open and topmost, and false for every other case so the caller handles the key.
 * When dismissing is off, back is still consumed, so it neither closes the dialog nor reaches the
 * activity.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
/**
 * Click handler for the dialog box ("pnlBox"). Giving the box its own handler means taps on it are
 * taken by the box and not treated as backdrop taps by _dialog_click.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Sets the title and message typefaces for dialogs built afterwards. If an assignment raises, the
 * error is logged and that typeface falls back to the default.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _message) throws Exception{
try {
_mtitlefont = _title;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("820840452",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
try {
_mmsgfont = _message;
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("820840459",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return "";
}
/**
 * Finds a text size that lets the label's text fit its current height, starting at _base clamped
 * to 6–144. It bisects between a lower bound _min (starting at 5) and the upper bound _base, using
 * the user's font scale in each step, until they are within 0.5. It returns the label's resulting
 * text size, or -1 without changes when the label is hidden.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _v,float _base) throws Exception{
float _fontscalingfactor = 0f;
float _min = 0f;
int _measuredheight = 0;
int _labelheight = 0;
if (_v.getVisible()) { 
_fontscalingfactor = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_min = (float) (5);
// Clamp: a base of 200 becomes 144 and a base of 3 becomes 6.
_base = (float) (anywheresoftware.b4a.keywords.Common.Max(_min+1,anywheresoftware.b4a.keywords.Common.Min(_base,144.0)));
_v.setTextSize(_base);
_labelheight = _v.getHeight();
_measuredheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_v.getObject()),(Object)(_v.getText())})));
// bisect the text size until the text fits the label height
while (_base-_min>0.5 || _measuredheight>_labelheight && _min>5) {
// Trial size: half way between the bounds, divided by the user font scale. With scale 1, base 24
// and min 5, the first trial is 14.5.
_v.setTextSize((float) (_min+(_base-_min)/2.0/_fontscalingfactor));
_measuredheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_v.getObject()),(Object)(_v.getText())})));
// A trial that is too tall becomes the new upper bound, and one that fits becomes the new lower
// bound. Continuing the example, if 14.5 fits the next trial is 19.25, and if 19.25 is too tall
// the one after is 16.875.
if (_measuredheight>=_labelheight) { 
_base = (float) (_min+(_base-_min)/2.0/_fontscalingfactor);
 }else {
_min = (float) (_min+(_base-_min)/2.0/_fontscalingfactor);
 };
 }
;
// The label keeps the last trial size applied in the loop, and that is what is returned.
if (true) return _v.getTextSize();
 }else {
if (true) return (float) (-1);
 };
return 0f;
}
/**
 * Builds and shows one dialog from a queued map. The views are, top to bottom: a dimmed backdrop
 * holding a centred box, a title row with optional icon, a divider, a scroll view with the message
 * and the item rows, a second divider and the button row. The box starts with zero height and
 * grows as each part is added; its top is set once the final height is known. The backdrop stays
 * hidden until everything is laid out, and _isopen becomes true at the end.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
anywheresoftware.b4a.objects.collections.List _itemlist = null;
int _cx = 0;
int _icontype = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _fico = null;
anywheresoftware.b4a.objects.LabelWrapper _fajico = null;
anywheresoftware.b4a.objects.LabelWrapper _csico = null;
anywheresoftware.b4a.objects.collections.Map _mdata = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bkg = null;
anywheresoftware.b4a.objects.LabelWrapper _d = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scv = null;
anywheresoftware.b4a.objects.LabelWrapper _msg = null;
anywheresoftware.b4a.objects.LabelWrapper[] _vdiv = null;
int _divh = 0;
int _itemh = 0;
int _svh = 0;
int _ypan = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _pan = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _pbkg = null;
anywheresoftware.b4a.objects.LabelWrapper _vout = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cdkg = null;
anywheresoftware.b4a.objects.collections.Map _mitem = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _vkg = null;
anywheresoftware.b4a.objects.LabelWrapper _vin = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _grad = null;
anywheresoftware.b4a.objects.LabelWrapper _downtext = null;
anywheresoftware.b4a.objects.LabelWrapper _downarrows = null;
int _btnheight = 0;
int _g = 0;
int _awi = 0;
anywheresoftware.b4a.objects.LabelWrapper _fs1 = null;
anywheresoftware.b4a.objects.LabelWrapper _fs2 = null;
anywheresoftware.b4a.objects.LabelWrapper _fs3 = null;
anywheresoftware.b4a.objects.collections.Map _mbtn = null;
float _ft = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _m = null;
anywheresoftware.b4a.objects.LabelWrapper _fs = null;
_itemlist = new anywheresoftware.b4a.objects.collections.List();
_itemlist.setObject((java.util.List)(_data.Get((Object)("items"))));
// An empty item list shows nothing and calls no callback. If this map is the queue head, it is
// removed and the next dialog is tried, so the queue does not stall on it.
if (_itemlist.getSize()==0) { 
// Identity comparison, so only this exact map is removed, not an equal one.
if (_msglist.getSize()>0 && _msglist.Get((int) (0))==_data.getObject()) { 
_msglist.RemoveAt((int) (0));
if (_msglist.getSize()>0) { 
_mdata = new anywheresoftware.b4a.objects.collections.Map();
_mdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mdata);
 };
 };
if (true) return "";};
_cx = 0;
// Box width. Landscape 1920×1080 with aspect ratio kept gives 1080; without it, or in portrait at
// 1080 wide, it gives 90%, e.g. 1728 or 972.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_cx = _mact.getHeight();
 }else {
_cx = (int) (_mact.getWidth()*0.90);
 };
 }else {
_cx = (int) (_mact.getWidth()*0.90);
 };
_icontype = 0;
if (_data.Get((Object)("icon"))!= null) { 
// Each type test is compared with True in order and the first match picks the case: Bitmap is 0,
// Integer is 1, SpannableStringBuilder is 2. Any other non-null icon falls to the default and
// shows no icon.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_data.Get((Object)("icon")) instanceof android.graphics.Bitmap,_data.Get((Object)("icon")) instanceof Integer,_data.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_icontype = _icon_bitmap;
_fico = new anywheresoftware.b4a.objects.ImageViewWrapper();
_fico.Initialize(ba,"");
_fico.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break; }
case 1: {
_icontype = _icon_fa;
_fajico = new anywheresoftware.b4a.objects.LabelWrapper();
_fajico.Initialize(ba,"");
_fajico.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_fajico.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
case 2: {
_icontype = _icon_csbuilder;
_csico = new anywheresoftware.b4a.objects.LabelWrapper();
_csico.Initialize(ba,"");
_csico.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_csico.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
default: {
_icontype = _icon_none;
 break; }
}
;
 }else {
_icontype = _icon_none;
 };
// Event name "dialog" routes backdrop taps to _dialog_click. The half-transparent black (alpha
// 127) dims the screen behind, and the backdrop stays hidden until the layout is complete.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
_mdata = new anywheresoftware.b4a.objects.collections.Map();
_mdata.Initialize();
// The tag map is read back by the close paths; its "dialog" key lets _isontop in any instance
// recognise this backdrop as a dialog.
_mdata.Put((Object)("button"),(Object)(_key_none));
_mdata.Put((Object)("event"),_data.Get((Object)("event")));
_mdata.Put((Object)("dialog"),(Object)("dialogitemlist"));
_mdata.Put((Object)("list"),(Object)(_itemlist.getObject()));
_pnl.setTag(_mdata.getObject());
// The backdrop is added last among the parent's children, which _isontop relies on, and covers the
// whole parent.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
// Event name "pnlBox" routes taps on the box to the empty _pnlbox_click.
_pnlbox.Initialize(ba,"pnlBox");
_bkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_bkg.getObject()));
// Added centred horizontally with zero height: for a 1080 px backdrop and a 972 px box the left
// edge is 54. The top is set at the end.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_cx)/(double)2),(int) (0),_cx,(int) (0));
_d = new anywheresoftware.b4a.objects.LabelWrapper();
_d.Initialize(ba,"");
_d.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_d.setTypeface(_mtitlefont.getObject());
_d.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_d.setTextColor(_mtitlecolor);
_d.setTextSize((float) (18));
_d.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_d.setText(BA.ObjectToCharSequence(_data.Get((Object)("title"))));
// The constants are listed as bitmap, csbuilder, fa, none, so the cases here are 0 bitmap, 1
// CSBuilder, 2 FontAwesome and 3 no icon, unlike the constants' own order.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
// Bitmap icon in a 36 dip square at the left; the title then starts at 50 dip and leaves 10 dip on
// the right.
_pnlbox.AddView((android.view.View)(_fico.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_d.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_fico.setBitmap((android.graphics.Bitmap)(_data.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_csico.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_d.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_csico.setText(BA.ObjectToCharSequence(_data.Get((Object)("icon"))));
// Fits the styled icon text into the 40 dip icon cell, starting from a size of 72.
_settextsize(_csico,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_fajico.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_d.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// The glyph is built as styled text so it takes the title color and the FontAwesome typeface, then
// fitted to the 40 dip cell.
_cs.Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_data.Get((Object)("icon"))))))).PopAll();
_fajico.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_fajico,(float) (72));
 break; }
case 3: {
// Without an icon the title takes the full width less 10 dip margins on each side.
_pnlbox.AddView((android.view.View)(_d.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 break; }
}
;
_d.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_d.setEllipsize("END");
// The box was 0 high, so it is now the 40 dip title height; later parts are placed at this running
// height.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_d.getHeight()));
_scv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The argument is the initial height of the scroll view's inner panel.
_scv.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_scv.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Placed at the running box height with zero height; its real height is set once the items are
// laid out.
_pnlbox.AddView((android.view.View)(_scv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (0));
// Kept so _item_click can search the current rows for selection dots.
_scvpnl = _scv.getPanel();
_msg = new anywheresoftware.b4a.objects.LabelWrapper();
_msg.Initialize(ba,"");
_msg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.TOP);
_msg.setTypeface(_mmsgfont.getObject());
_msg.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_msg.setTextColor(_mmsgcolor);
_msg.setTextSize((float) (16));
_msg.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_msg.setText(BA.ObjectToCharSequence(_data.Get((Object)("message"))));
// Two 2 dip black dividers: one under the title and one above the buttons, the second hidden when
// the list does not overflow.
_vdiv = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d0 = _vdiv.length;
for (int i0 = 0;i0 < d0;i0++) {
_vdiv[i0] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_vdiv[(int) (0)].Initialize(ba,"");
_vdiv[(int) (0)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_vdiv[(int) (1)].Initialize(ba,"");
_vdiv[(int) (1)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_divh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// Placed at the same top as the scroll view. The message starts _divh lower inside the scroll
// panel, so the divider does not cover it.
_pnlbox.AddView((android.view.View)(_vdiv[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_divh);
_scv.getPanel().AddView((android.view.View)(_msg.getObject()),(int) (0),_divh,_scv.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// An empty message keeps height 0, so the item rows start 5 dip from the top. Otherwise the height
// is the measured text height, at least 30 dip, plus 10 dip.
if ((_msg.getText()).equals("") == false) { 
_msg.setHeight((int) (_getlabelheight(_msg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_scv.getPanel().setHeight(_msg.getHeight());
 };
_itemh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// Running top of the next row. For a 50 dip message the rows start at 55 dip.
_ypan = (int) (_msg.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)));
// The row whose index equals this value starts with its dot shown.
_mindex = (int) (BA.ObjectToNumber(_data.Get((Object)("default"))));
{
final int step195 = 1;
final int limit195 = (int) (_itemlist.getSize()-1);
_i = (int) (0) ;
// One 40 dip row per item, tagged with its index and routed to _item_click. With a 50 dip message
// and three items, the rows sit at 55, 95 and 135 dip and _ypan ends at 175 dip.
for (;_i <= limit195 ;_i = _i + step195 ) {
_pbkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_pbkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Black);
_pan = new anywheresoftware.b4a.objects.PanelWrapper();
_pan.Initialize(ba,"Item");
_pan.setBackground((android.graphics.drawable.Drawable)(_pbkg.getObject()));
_pan.setTag((Object)(_i));
_scv.getPanel().AddView((android.view.View)(_pan.getObject()),(int) (0),_ypan,_scv.getWidth(),_itemh);
_ypan = (int) (_ypan+_itemh);
_cdkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cdkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (19)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_vout = new anywheresoftware.b4a.objects.LabelWrapper();
_vout.Initialize(ba,"");
_vout.setTypeface(_mmsgfont.getObject());
_vout.setBackground((android.graphics.drawable.Drawable)(_cdkg.getObject()));
_vout.setTextColor(_mitemcolor);
_vout.setTextSize((float) (16));
_vout.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
// Strings are shown as they are, maps use "item_name" when present, and anything else, or a map
// without that key, shows "Item #" and the index.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_itemlist.Get(_i) instanceof String,_itemlist.Get(_i) instanceof anywheresoftware.b4a.objects.collections.Map.MyMap)) {
case 0: {
_vout.setText(BA.ObjectToCharSequence(_itemlist.Get(_i)));
 break; }
case 1: {
_mitem = new anywheresoftware.b4a.objects.collections.Map();
_mitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_itemlist.Get(_i)));
if (_mitem.ContainsKey((Object)("item_name"))) { 
_vout.setText(BA.ObjectToCharSequence(_mitem.Get((Object)("item_name"))));
 }else {
_vout.setText(BA.ObjectToCharSequence("Item #"+BA.NumberToString(_i)));
 };
 break; }
default: {
_vout.setText(BA.ObjectToCharSequence("Item #"+BA.NumberToString(_i)));
 break; }
}
;
_vout.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// The text label spans the row less 10 dip on each side; its 40 dip left padding leaves room for
// the radio ring and dot.
_pan.AddView((android.view.View)(_vout.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_pan.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_vout.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_vout.setEllipsize("END");
// radio-button ring
_vkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_vkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (14)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_vin = new anywheresoftware.b4a.objects.LabelWrapper();
_vin.Initialize(ba,"");
_vin.setBackground((android.graphics.drawable.Drawable)(_vkg.getObject()));
// The ring's "outer" tag keeps it out of the dot toggling in _item_click, which only looks at
// "inner".
_vin.setTag((Object)("outer"));
_pan.AddView((android.view.View)(_vin.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (28)));
// selection dot, shown only for the selected item
_vkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_vkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (9)),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Black);
_vin = new anywheresoftware.b4a.objects.LabelWrapper();
_vin.Initialize(ba,"");
_vin.setBackground((android.graphics.drawable.Drawable)(_vkg.getObject()));
_pan.AddView((android.view.View)(_vin.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (22)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16)));
_vin.setTag((Object)("inner"));
// With a default of -1 or beyond the list, no dot is shown until a row is tapped.
if (_i!=_mindex) { 
_vin.setVisible(anywheresoftware.b4a.keywords.Common.False);};
 }
};
// Content height of the scroll panel: the last row's bottom plus 5 dip, e.g. 180 dip in the
// example above.
_scv.getPanel().setHeight((int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+_ypan));
// Space available for the list: the backdrop height less 50 dip, the title, both dividers, a 40
// dip button row and 10 dip. On an 800 px backdrop at density 1 with a 40 px title this is
// 800−50−40−4−40−10 = 656.
_svh = (int) (_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_d.getHeight()-_divh*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// The scroll view shows all content when it fits, otherwise the available space less another 10
// dip. In the example min(180, 646) gives 180.
_scv.setHeight((int) (anywheresoftware.b4a.keywords.Common.Min(_scv.getPanel().getHeight(),_svh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_scv.getHeight()));
_pnlbox.AddView((android.view.View)(_vdiv[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_divh);
// A 10 dip gap between the second divider and the buttons.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_btnheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
// Counts the buttons present, 0 to 3.
_g = (int) (0);
if (_data.Get((Object)("positive"))!= null) { 
_g = (int) (1);};
if (_data.Get((Object)("cancel"))!= null) { 
_g = (int) (_g+1);};
if (_data.Get((Object)("negative"))!= null) { 
_g = (int) (_g+1);};
// Button width when _g buttons share the box width with 10 dip gaps. For a 972 px box, density 1
// and three buttons, (972−10−30)/3 gives 310, placed at 10, 330 and 650, so the last ends at 960.
// With no buttons the value is never used.
_awi = (int) ((_cx-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_g)/(double)_g);
if (_data.Get((Object)("positive"))!= null) { 
_fs1 = new anywheresoftware.b4a.objects.LabelWrapper();
// _buttoncreator gets the event name "Button", so taps reach _button_click. The tag map tells that
// handler which key to report and which list to read.
_fs1.setObject((android.widget.TextView)(_buttoncreator(_awi,_btnheight,"Button",_data.Get((Object)("positive")),_mposcolor).getObject()));
_mbtn = new anywheresoftware.b4a.objects.collections.Map();
_mbtn.Initialize();
_mbtn.Put((Object)("button"),(Object)(_key_positive));
_mbtn.Put((Object)("event"),_data.Get((Object)("event")));
_mbtn.Put((Object)("list"),(Object)(_itemlist.getObject()));
_fs1.setTag(_mbtn.getObject());
 };
if (_data.Get((Object)("cancel"))!= null) { 
_fs2 = new anywheresoftware.b4a.objects.LabelWrapper();
_fs2.setObject((android.widget.TextView)(_buttoncreator(_awi,_btnheight,"Button",_data.Get((Object)("cancel")),_mcanccolor).getObject()));
_mbtn = new anywheresoftware.b4a.objects.collections.Map();
_mbtn.Initialize();
_mbtn.Put((Object)("button"),(Object)(_key_cancel));
_mbtn.Put((Object)("event"),_data.Get((Object)("event")));
_mbtn.Put((Object)("list"),(Object)(_itemlist.getObject()));
_fs2.setTag(_mbtn.getObject());
 };
if (_data.Get((Object)("negative"))!= null) { 
_fs3 = new anywheresoftware.b4a.objects.LabelWrapper();
_fs3.setObject((android.widget.TextView)(_buttoncreator(_awi,_btnheight,"Button",_data.Get((Object)("negative")),_mnegcolor).getObject()));
_mbtn = new anywheresoftware.b4a.objects.collections.Map();
_mbtn.Initialize();
_mbtn.Put((Object)("button"),(Object)(_key_negative));
_mbtn.Put((Object)("event"),_data.Get((Object)("event")));
_mbtn.Put((Object)("list"),(Object)(_itemlist.getObject()));
_fs3.setTag(_mbtn.getObject());
 };
// Remembered so _item_click knows whether an item tap should close the dialog.
_mbuttons = _g;
// Buttons are placed left to right in the order negative, cancel, positive, skipping those absent.
switch (_g) {
case 0: {
// A zero height makes the box skip the button row and its gap below.
_btnheight = (int) (0);
 break; }
case 1: {
if (_data.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_fs1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_awi,_btnheight);
 };
if (_data.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_fs2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_awi,_btnheight);
 };
if (_data.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_fs3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_awi,_btnheight);
 };
 break; }
case 2: {
if (_data.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_fs3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_awi,_btnheight);
 };
if (_data.Get((Object)("cancel"))!= null) { 
if (_data.Get((Object)("negative"))!= null) { 
// With two buttons, cancel goes second only when negative holds the first slot; otherwise it takes
// the first.
_pnlbox.AddView((android.view.View)(_fs2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_awi,_pnlbox.getHeight(),_awi,_btnheight);
 }else {
_pnlbox.AddView((android.view.View)(_fs2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_awi,_btnheight);
 };
 };
if (_data.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_fs1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_awi,_pnlbox.getHeight(),_awi,_btnheight);
 };
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_fs3.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_awi,_btnheight);
_pnlbox.AddView((android.view.View)(_fs2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_awi,_pnlbox.getHeight(),_awi,_btnheight);
_pnlbox.AddView((android.view.View)(_fs1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_awi+_awi,_pnlbox.getHeight(),_awi,_btnheight);
 break; }
}
;
// all buttons share the smallest text size that fits
_ft = (float) (24);
if (_data.Get((Object)("positive"))!= null) { 
// Each present button is fitted from 24 and the smallest result is kept, so all buttons end up
// with the same text size.
_ft = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_fs1,(float) (24)),24.0));};
if (_data.Get((Object)("cancel"))!= null) { 
_ft = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_fs2,(float) (24)),_ft));};
if (_data.Get((Object)("negative"))!= null) { 
_ft = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_fs3,(float) (24)),_ft));};
_m = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
final anywheresoftware.b4a.BA.IterableList group253 = _pnlbox.GetAllViewsRecursive();
final int groupLen253 = group253.getSize()
;int index253 = 0;
;
for (; index253 < groupLen253;index253++){
_m.setObject((android.view.View)(group253.Get(index253)));
// Only button labels have map tags with a "button" key: item rows have integer tags and the dots
// have string tags, so only the buttons get the shared size.
if (_m.getObjectOrNull() instanceof android.widget.TextView && _m.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_fs = new anywheresoftware.b4a.objects.LabelWrapper();
_fs.setObject((android.widget.TextView)(_m.getObject()));
_mbtn = new anywheresoftware.b4a.objects.collections.Map();
_mbtn.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_fs.getTag()));
if (_mbtn.ContainsKey((Object)("button"))) { 
_fs.setTextSize(_ft);};
 };
 }
};
if (_btnheight != 0) { 
// Adds the button row and a 10 dip bottom margin to the box height.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_btnheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
// Centres the box vertically but never closer than 25 dip to the top. An 800 px backdrop and a 300
// px box give 250; a box taller than the backdrop gives 25 dip.
_pnlbox.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// list taller than the visible area: fade at the bottom and animated arrows
if (_scv.getPanel().getHeight()>_scv.getHeight()) { 
// Transparent-to-white gradient laid over the bottom 25 dip of the scroll view so rows fade out
// there.
_grad = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_grad.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"), new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_downtext = new anywheresoftware.b4a.objects.LabelWrapper();
_downtext.Initialize(ba,"");
_downtext.setBackground((android.graphics.drawable.Drawable)(_grad.getObject()));
_pnlbox.AddView((android.view.View)(_downtext.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))+_scv.getLeft()),(int) (_scv.getTop()+_scv.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_scv.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// The scroll panel grows by the fade's height so the last row can be scrolled clear of the fade.
_scv.getPanel().setHeight((int) (_scv.getPanel().getHeight()+_downtext.getHeight()));
_downarrows = new anywheresoftware.b4a.objects.LabelWrapper();
_downarrows.Initialize(ba,"");
// Arrow label across the middle third of the box width, centred vertically, fitted from a size of
// 20 and then faded out by AnimateArrows.
_pnlbox.AddView((android.view.View)(_downarrows.getObject()),(int) (_pnlbox.getWidth()/(double)3),(int) ((_pnlbox.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)2),(int) (_pnlbox.getWidth()/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_downarrows.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_downarrows.setTypeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME());
_downarrows.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (61538)))+" "+BA.ObjectToString(Character.valueOf(anywheresoftware.b4a.keywords.Common.Chr((int) (61539))))));
_settextsize(_downarrows,(float) (20));
// Delayed so the fade starts after _showdialog returns and the dialog is visible.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnimateArrows",(Object)(_downarrows));
 }else {
_vdiv[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// before Lollipop there is no elevation, so a shadow panel is drawn instead
if ((int) (BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))<21) { 
_bkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Shadow drawable: its border width is _mborder pixels in translucent black (alpha 47), and it is
// laid half a border outside the box on each side.
_bkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_bkg.getObject()));
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));
// The shadow was added after the box, so the box is brought back in front of it.
_pnlbox.BringToFront();
 }else {
// One step above the backdrop's elevation so the box casts its shadow over the dimmed background.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// Shown only now, after the box has its final size and position.
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_isopen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * String overload; forwards to the CharSequence version.
 */
public int MeasureMultilineTextHeight(final TextView view, final String text) { return MeasureMultilineTextHeight(view, (CharSequence)text);}
/**
 * Lays the text out with a StaticLayout as wide as the view's layout width less its left and right
 * padding, with normal spacing and font padding included. It returns the layout's total height and
 * stores the average line height in lastLineHeight; three lines totalling 60 px store 20. The view
 * must already have an explicit width from AddView or setWidth.
 */
public int MeasureMultilineTextHeight(final TextView view, final CharSequence text) {
StaticLayout slayout = new StaticLayout(text,view.getPaint(),view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),Layout.Alignment.ALIGN_NORMAL,1.0f,0.0f,true);
lastLineHeight = slayout.getLineTop(slayout.getLineCount()) / slayout.getLineCount();
return slayout.getLineTop(slayout.getLineCount()); 
}
/**
 * Returns the value stored by the latest MeasureMultilineTextHeight call.
 */
public int getLastLineHeight() {return lastLineHeight;}
/**
 * The system font scale from the application's configuration, used by _settextsize in each
 * bisection step.
 */
public float getUserFontScale(){return BA.applicationContext.getResources().getConfiguration().fontScale;}
/**
 * The device's API level; _showdialog checks it against 21 to choose between a shadow panel and
 * elevation.
 */
public static int getSdkVersion(){return android.os.Build.VERSION.SDK_INT;}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
