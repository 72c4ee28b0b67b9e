/*
 * Shows queued message dialogs inside a parent panel on Android. Each call adds an entry with a
 * title, a message, an optional icon and up to three buttons to a list, and only the head of that
 * list is on screen. showdialog builds a dimmed full-size overlay holding a box whose height grows
 * as the title, a scrollable message, separator lines and buttons are stacked into it. Text is
 * sized by measuring it with StaticLayout through helper methods this object calls on itself.
 * Button clicks, overlay clicks, the back key and dismisscurrent remove the overlay, send the key
 * that closed it to the caller module's <event>_Click sub, drop the head and show the next entry;
 * dismissall empties the list without any callback.
 */
package it.selmenia.libs.dialogitems;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * Instance state is shared by every method: _msglist is the queue, _pnl the overlay currently
 * shown, and _isopen tells whether it is on screen.
 */
public class dialogmessage extends anywheresoftware.b4a.B4AClass.ImplB4AClass implements anywheresoftware.b4a.BA.SubDelegator{
    /**
     * Sub-name-to-method table, static so it is loaded once for the class and reused by every
     * later instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates this instance's BA context the first time only, then runs class_globals to reset all
     * fields. In shell mode it does this by reflection, and otherwise by raising the event.
     */
    private void innerInitialize(anywheresoftware.b4a.BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogmessage");
            // Only the first instance of the class fills the shared table; later instances pass
            // the already loaded one into the BA constructor.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogmessage.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps this object in initialize so RunMethod can reach MeasureMultilineTextHeight,
 * getLastLineHeight, getUserFontScale and getSdkVersion.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Parent panel given to initialize; each overlay is added to it at full size, and isontop scans
 * its children.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Module whose <event>_Click subs receive the closing key.
 */
public Object _mmodule = null;
/**
 * Queue of maps built by addmessagedialog; while a dialog is open, element 0 is the one on screen,
 * and it is removed only when that dialog closes.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
/**
 * True from the end of showdialog until a click, key or dismiss call removes the overlay;
 * addmessagedialog only shows a dialog itself while this is false.
 */
public boolean _isopen = false;
/**
 * When false, clicks on the overlay around the box do nothing and the back key is still consumed
 * without closing.
 */
public boolean _candismiss = false;
/**
 * Only matters in landscape, where it makes the box as wide as the parent is tall.
 */
public boolean _aspectratio = false;
/**
 * Overlay panel; showdialog initializes it again for each dialog, so it always refers to the
 * newest one.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
/**
 * Shadow border thickness in pixels, not dip, used only below API 21.
 */
public int _mborder = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;
public int _key_none = 0;
/**
 * Values 0 to 4 are passed to <event>_Click and stored in each button's tag under "button"; 0
 * means closed without a button.
 */
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _key_backkey = 0;
public int _icon_none = 0;
/**
 * Icon kinds chosen in showdialog from the runtime type of the icon object.
 */
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Average line height from the last MeasureMultilineTextHeight call.
 */
int lastLineHeight = 0;
/**
 * Queues one dialog. positive, cancel and negative are each null for no button, an Integer for a
 * FontAwesome glyph, or other text. icon may be a Bitmap, an Integer glyph or a CSBuilder string.
 * event is the prefix of the callback sub name.
 */
public String  _addmessagedialog(String _title,String _message,Object _positive,Object _cancel,Object _negative,Object _icon,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _mmsg = null;
anywheresoftware.b4a.objects.collections.Map _ml = null;
_mmsg = new anywheresoftware.b4a.objects.collections.Map();
_mmsg.Initialize();
_mmsg.Put((Object)("title"),(Object)(_title));
_mmsg.Put((Object)("message"),(Object)(_message));
_mmsg.Put((Object)("positive"),_positive);
_mmsg.Put((Object)("cancel"),_cancel);
_mmsg.Put((Object)("negative"),_negative);
_mmsg.Put((Object)("icon"),_icon);
_mmsg.Put((Object)("event"),(Object)(_event));
_msglist.Add((Object)(_mmsg.getObject()));
// When nothing is open, the head of the queue is shown at once; otherwise the entry waits until a
// close handler removes the head and shows the next one.
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
_ml = new anywheresoftware.b4a.objects.collections.Map();
_ml.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int)(0))));
_showdialog(_ml);
 };
return "";
}
/**
 * Starts the arrow fade as a resumable sub so its sleeps do not block the UI thread. showdialog
 * schedules it by name with CallSubDelayed2.
 */
public void  _animatearrows(anywheresoftware.b4a.objects.LabelWrapper _v) throws Exception{
ResumableSub_AnimateArrows rsub = new ResumableSub_AnimateArrows(this,_v);
rsub.resume(ba, null);
}
// Fades the scroll hint arrows from opaque to transparent.
public static class ResumableSub_AnimateArrows extends BA.ResumableSub {
/**
 * Keeps the dialog instance and the label in fields, because each Sleep returns from resume and
 * the later resume reads them back.
 */
public ResumableSub_AnimateArrows(it.selmenia.libs.dialogitems.dialogmessage parent,anywheresoftware.b4a.objects.LabelWrapper _v) {
this.parent = parent;
this._v = _v;
}
it.selmenia.libs.dialogitems.dialogmessage parent;
anywheresoftware.b4a.objects.LabelWrapper _v;
anywheresoftware.b4a.objects.drawable.ColorDrawable _abkg = null;
int _i = 0;
int step;
int limit;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

    // A state machine. Each Sleep sets the state to resume in, then returns, and the next resume
    // call continues from that state after the delay.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
// The first frame is an opaque light grey box with a 5 dip corner radius and a 2 dip black border,
// behind black glyphs.
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_abkg.Initialize2(parent.__c.Colors.RGB((int) (211),(int) (211),(int) (211)),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.Black);
break;

case 1:
state = 4;
if (_v.getVisible()) { 
state = 3;
}
break;

case 3:
state = 4;
_v.setTextColor(parent.__c.Colors.Black);
_v.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
break;

case 4:
state = 5;
// Keeps the arrows fully opaque for one second before the fade starts.
parent.__c.Sleep(ba,this,(int) (1000));
state = 13;
return;

case 13:
state = 5;
break;

case 5:
state = 12;
step = -5;
limit = 0;
// The fade runs alpha from 255 down to 0 in steps of 5, which is 52 frames about 10 ms apart.
_i = 255 ;
state = 14;
break;

case 7:
state = 8;
parent.__c.Sleep(ba,this,(int) (10));
state = 16;
return;

case 16:
state = 8;
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Both the fill and the border use the current alpha, so the whole box fades together with the
// text color set below.
_abkg.Initialize2(parent.__c.Colors.ARGB(_i,(int) (211),(int) (211),(int) (211)),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
break;

case 8:
state = 11;
// The label is only repainted while it is visible; the loop still runs to its end otherwise.
if (_v.getVisible()) { 
state = 10;
}
break;

case 10:
state = 11;
_v.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
_v.setTextColor(parent.__c.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
break;

case 11:
state = 15;
break;

case 12:
state = -1;
break;

case 14:
state = 12;
// With a negative step, the loop continues while _i is at least the limit, so _i = 0 still gets
// one frame.
if (step > 0 && _i<=limit || step<0 && _i>=limit) this.state = 7;
break;

case 15:
state = 14;
// Moves to the next alpha, for example 255 to 250.
_i = _i + 0 + step;
break;

default:
break;
}
}
}
}
/**
 * Reached as Button_Click because buttoncreator gives each button the event name "Button". Sender
 * is the button, whose tag map holds its key and the event prefix.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _btn = null;
anywheresoftware.b4a.objects.collections.Map _btnt = null;
anywheresoftware.b4a.objects.collections.Map _ml = null;
_btn = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_btn.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_btnt = new anywheresoftware.b4a.objects.collections.Map();
_btnt.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btn.getTag()));
// The overlay is taken down before the callback is scheduled, and the next dialog is shown in the
// same call.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_btnt.Get((Object)("event")))+"_Click")) { 
// CallSubDelayed2 runs the callback after this handler returns, so by then the next queued dialog
// may already be on screen.
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_btnt.Get((Object)("event")))+"_Click",_btnt.Get((Object)("button")));
 };
// Drops the dialog that just closed, then shows the new head if there is one.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_ml = new anywheresoftware.b4a.objects.collections.Map();
_ml.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_ml);
 };
return "";
}
/**
 * Builds a button label _width by _height pixels with 12 point centred text in the given color.
 * txt is used as the event name, which routes clicks to button_click.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _buttoncreator(int _width,int _height,String _txt,Object _icon,int _textcolor) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _gradrect = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _coldraw = null;
anywheresoftware.b4a.objects.LabelWrapper _lblbtn = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rcOrig = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _t = null;
_gradrect = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_gradrect.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0))});
_coldraw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_coldraw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_lblbtn = new anywheresoftware.b4a.objects.LabelWrapper();
_lblbtn.Initialize(ba,_txt);
_lblbtn.setWidth(_width);
_lblbtn.setHeight(_height);
_lblbtn.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lblbtn.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblbtn.setTextColor(_textcolor);
_lblbtn.setTextSize((float) (12));
// An Integer icon is a FontAwesome code point; anything else is used as the text.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_icon instanceof Integer))) {
case 0: {
_lblbtn.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME());
_lblbtn.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_icon)))));
 break; }
default: {
_lblbtn.setText(BA.ObjectToCharSequence(_icon));
 break; }
}
;
// The gradient strip covers the bottom 5 dip of the label.
_rcOrig = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rcOrig.Initialize((int) (0),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_width,_height);
_t = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// Drawing through a canvas on the label paints the strip and a 2 dip black line on the top, left
// and right edges into the label itself.
_t.Initialize((android.view.View)(_lblbtn.getObject()));
_t.DrawDrawable((android.graphics.drawable.Drawable)(_gradrect.getObject()),_rcOrig.getObject());
_t.DrawLine((float) (0),(float) (0),_width,(float) (0),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_t.DrawLine((float) (0),(float) (0),(float) (0),_height,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_t.DrawLine((float) (_width),(float) (0),(float) (_width),(float) (_height),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
// showdialog casts the returned view back to a TextView and sets its tag afterwards.
return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_lblbtn.getObject()));
}
/**
 * Resets every field to its starting value; innerInitialize runs this before initialize sets the
 * real defaults.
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
// Shadow border of 20 pixels used by the pre-API-21 shadow panel.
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
 * Controls whether clicks on the dimmed area and the back key close the current dialog.
 */
public String  _clickoutsidetodismiss(boolean _yesorno) throws Exception{
_candismiss = _yesorno;
return "";
}
/**
 * Colors are read by showdialog, so they apply from the next dialog shown. An int always formats
 * as a numeric string, so each of the five checks passes and every color is stored.
 */
public String  _customizetextcolor(int _titlecolor,int _messagecolor,int _positivecolor,int _canccolor,int _negativecolor) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_messagecolor))) { 
_mmsgcolor = _messagecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_positivecolor))) { 
_mposcolor = _positivecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_negativecolor))) { 
_mnegcolor = _negativecolor;};
return "";
}
/**
 * Reached as dialog_click because showdialog initializes the overlay with event name "dialog".
 * Sender is the overlay, whose tag carries KEY_NONE and the event prefix.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _current_pnl = null;
anywheresoftware.b4a.objects.collections.Map _pnltag = null;
anywheresoftware.b4a.objects.collections.Map _ml = null;
_current_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_current_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_pnltag = new anywheresoftware.b4a.objects.collections.Map();
_pnltag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_current_pnl.getTag()));
// Without dismissal allowed, the click is ignored and the dialog and queue stay as they are.
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_pnltag.Get((Object)("event")))+"_Click")) { 
// The callback gets KEY_NONE because no button was pressed.
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_pnltag.Get((Object)("event")))+"_Click",(Object)(_key_none));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_ml = new anywheresoftware.b4a.objects.collections.Map();
_ml.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_ml);
 };
 };
return "";
}
/**
 * Closes the open dialog and discards every queued one. No <event>_Click callback is made, and
 * nothing happens when no dialog is open.
 */
public String  _dismissall() throws Exception{
if (_isopen) { 
_msglist.Clear();
_isopen = __c.False;
_pnl.RemoveAllViews();
_pnl.RemoveView();
 };
return "";
}
/**
 * Closes the shown dialog regardless of _candismiss, sends KEY_NONE to its callback, and then
 * shows the next queued dialog. Nothing happens when no dialog is open.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _pp = null;
anywheresoftware.b4a.objects.collections.Map _ml = null;
if (_isopen) { 
_pp = new anywheresoftware.b4a.objects.collections.Map();
// The tag is read before the overlay is removed, because it holds the event prefix for the
// callback.
_pp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_pp.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed2(ba,_mmodule,BA.ObjectToString(_pp.Get((Object)("event")))+"_Click",(Object)(_key_none));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_ml = new anywheresoftware.b4a.objects.collections.Map();
_ml.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_ml);
 };
 };
return "";
}
/**
 * Returns the measured height of the label's text, but at least _minimumheight. For example, a
 * measured 120 px against a 60 px minimum gives 120. The label must already have a width in a
 * parent, because the measurement uses its layout width.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _l,int _minimumheight) throws Exception{
int _lh = 0;
int _lastlh = 0;
_lh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_l.getObject()),(Object)(_l.getText())})));
_lastlh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[]) (__c.Null))));
return (int) (__c.Max(_minimumheight,_lh));
}
/**
 * Must be called before any other method. It sets the parent panel, the module for callbacks and
 * the queue, and makes dismissal allowed, all colors black and both fonts the default typeface.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent,Object _module) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(this);
_mmodule = _module;
// _mact is initialized and then replaced by the caller's panel, so dialogs are always added to
// _parent.
_mact.Initialize(ba,"");
_mact = _parent;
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
return "";
}
/**
 * Scans the parent's children in order. Seeing this dialog's overlay sets the result true, and any
 * later child whose tag map has a "dialog" key sets it back to false. It returns false when the
 * overlay is not among the children.
 */
public boolean  _isontop() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
anywheresoftware.b4a.objects.collections.Map _pp = null;
boolean _ontop = false;
// The dialog is on top when no other dialog panel follows it among the parent's views.
_vw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
final BA.IterableList children = _mact;
final int childCount = children.getSize();
for (int index = 0; index < childCount; index++) {
_vw.setObject((android.view.View)(children.Get(index)));
// Compares against the current overlay, which showdialog replaces for each dialog.
if (_vw.getObjectOrNull() instanceof android.view.ViewGroup && _vw.equals((android.view.View)(_pnl.getObject()))) {
_ontop = __c.True;
 }else if(_vw.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap){
_pp = new anywheresoftware.b4a.objects.collections.Map();
_pp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_vw.getTag()));
if (_pp.ContainsKey((Object)("dialog"))) { 
_ontop = __c.False;
 };
 };
 }
return _ontop;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Takes effect on the next dialog shown; see the width choice in showdialog.
 */
public String  _keepaspectratio(boolean _yesorno) throws Exception{
_aspectratio = _yesorno;
return "";
}
/**
 * Meant to be called from the activity's key handler. It returns true, consuming the key, only for
 * the back key while this dialog is open and on top. In that case it closes the dialog only if
 * dismissal is allowed. Every other key returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _isopen && _isontop())) {
case 0: {
if (_candismiss) { 
_dismisscurrent();
 };
return __c.True; }
default: {
return __c.False; }
}
}
/**
 * Handler for the "pnlBox" event name that showdialog gives the dialog box; it does nothing.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Stores the title and message typefaces that the next showdialog applies. If an assignment fails,
 * the error is logged and that font falls back to the default typeface.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msgfont) throws Exception{
try {
_mtitlefont = _titlefont;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("82293764",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
try {
_mmsgfont = _msgfont;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("82293771",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mmsgfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return "";
}
/**
 * Returns -1 for an invisible label; otherwise it leaves the label at the found text size and
 * returns it. The label must already be added with a width, because the measurement uses its
 * layout width.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,float _startsize) throws Exception{
float _lowsize = 0f;
float _highsize = 0f;
float _scale = 0f;
int _h = 0;
int _lh = 0;
if (_l.getVisible()==__c.False) { 
return (float) (-1);};
// The system font scale, such as 1.0 by default. Dividing each step by it makes the search probe
// sizes closer to the lower bound when the user has enlarged fonts.
_scale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[]{})));
_lowsize = (float) (5);
// The upper bound is clamped to at least 6 and at most 144. For example, a start of 200 becomes
// 144 and a start of 3 becomes 6.
_highsize = (float) (__c.Max(1+_lowsize,__c.Min(_startsize,(double) (144))));
_l.setTextSize(_highsize);
_h = _l.getHeight();
_lh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_l.getObject()),(Object)(_l.getText())})));
// Binary search for the largest text size that fits the label height.
while (_highsize-_lowsize>0.5 || (_lh>_h && _lowsize>5)) {
// First probe with scale 1 and start 72: 5 + (72 − 5) / 2 = 38.5.
_l.setTextSize((float) (_lowsize+((_highsize-_lowsize)/2.0/(double)_scale)));
_lh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_l.getObject()),(Object)(_l.getText())})));
// Text shorter than the label raises the lower bound, and anything else lowers the upper bound.
// The loop also continues while the text still overflows, unless no size above 5 fits.
if (_lh<_h) { 
_lowsize = (float) (_lowsize+((_highsize-_lowsize)/2.0/(double)_scale));
 }else {
_highsize = (float) (_lowsize+((_highsize-_lowsize)/2.0/(double)_scale));
 };
 }
;
// Returns the size the label actually ended at, which is the last value probed.
return _l.getTextSize();
}
/**
 * Builds and shows the dialog for one queue entry. The box starts at height 0 and each part is
 * placed at the box's current bottom before the height is raised past it, so the order of the
 * steps below sets the layout.
 */
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _ml) throws Exception{
int _pnlwidth = 0;
int _itype = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _img1 = null;
anywheresoftware.b4a.objects.LabelWrapper _faico = null;
anywheresoftware.b4a.objects.LabelWrapper _csico = null;
anywheresoftware.b4a.objects.collections.Map _pnltag = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.CSBuilder _temp = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _l = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _mbox = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
anywheresoftware.b4a.objects.LabelWrapper _msgl = null;
anywheresoftware.b4a.objects.LabelWrapper[] _lines = null;
int _intl1 = 0;
int _maxlabelheight = 0;
int _lblbtnheight = 0;
int _numbuttons = 0;
int _mwidth = 0;
anywheresoftware.b4a.objects.LabelWrapper _btnpos = null;
anywheresoftware.b4a.objects.collections.Map _btnposmap = null;
anywheresoftware.b4a.objects.LabelWrapper _btncanc = null;
anywheresoftware.b4a.objects.collections.Map _btncancmap = null;
anywheresoftware.b4a.objects.LabelWrapper _btnneg = null;
anywheresoftware.b4a.objects.collections.Map _btnnegmap = null;
float _common_tmin = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _view = null;
anywheresoftware.b4a.objects.LabelWrapper _btnlbl = null;
anywheresoftware.b4a.objects.collections.Map _btnt = null;
anywheresoftware.b4a.objects.LabelWrapper _arrowlbl = null;
anywheresoftware.b4a.objects.LabelWrapper _iconslbl = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _snd = null;
int _radius = 0;
_pnlwidth = 0;
// Portrait, or landscape without aspect ratio, uses 90% of the parent width, for example 1080 px
// becomes 972. Landscape with aspect ratio uses the parent height, for example 1080 on a 1920 ×
// 1080 parent.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_pnlwidth = _mact.getHeight();
 }else {
_pnlwidth = (int) (_mact.getWidth()*0.9);
 };
 }else {
_pnlwidth = (int) (_mact.getWidth()*0.9);
 };
_itype = 0;
if (_ml.Get((Object)("icon"))!= null) { 
// Case 0 is a Bitmap, 1 an Integer FontAwesome code, and 2 a CSBuilder string; any other object
// shows no icon.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_ml.Get((Object)("icon"))) instanceof android.graphics.Bitmap,(_ml.Get((Object)("icon"))) instanceof Integer,(_ml.Get((Object)("icon"))) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_itype = _icon_bitmap;
_img1 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img1.Initialize(ba,"");
_img1.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break; }
case 1: {
_itype = _icon_fa;
_faico = new anywheresoftware.b4a.objects.LabelWrapper();
_faico.Initialize(ba,"");
_faico.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_faico.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
case 2: {
_itype = _icon_csbuilder;
_csico = new anywheresoftware.b4a.objects.LabelWrapper();
_csico.Initialize(ba,"");
_csico.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_csico.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
default: {
_itype = _icon_none;
 break; }
}
;
 }else {
_itype = _icon_none;
 };
// Semi-transparent overlay covering the parent; clicking it may dismiss the dialog.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
// The overlay stays hidden until the whole box is laid out at the end of this method.
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
_pnltag = new anywheresoftware.b4a.objects.collections.Map();
_pnltag.Initialize();
_pnltag.Put((Object)("button"),(Object)(_key_none));
_pnltag.Put((Object)("event"),_ml.Get((Object)("event")));
// The "dialog" key is what isontop looks for in other views' tags to find dialogs stacked above
// this one.
_pnltag.Put((Object)("dialog"),(Object)("dialogmessage"));
_pnl.setTag((Object)(_pnltag.getObject()));
// Added before the box is laid out, so _pnl.getWidth() and getHeight() below return the parent's
// size.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_mbox = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mbox.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_mbox.getObject()));
// The box is centred horizontally with height 0. Its top is set only at the end, once its final
// height is known.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_pnlwidth)/2.0),(int) (0),_pnlwidth,(int) (0));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_lbl.setTypeface(_mtitlefont.getObject());
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_lbl.setTextColor(_mtitlecolor);
_lbl.setTextSize((float) (18));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lbl.setText(BA.ObjectToCharSequence(_ml.Get((Object)("title"))));
// Switch order is bitmap, CSBuilder, FontAwesome, none. With an icon the title starts at 50 dip;
// without one it starts at 10 dip. Either way the title row is 40 dip tall.
switch (BA.switchObjectToInt(_itype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_img1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_img1.setBitmap((android.graphics.Bitmap)(_ml.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_csico.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_csico.setText(BA.ObjectToCharSequence(_ml.Get((Object)("icon"))));
// Fits the icon text into the 40 dip icon label, starting from 72.
_settextsize(_csico,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_faico.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_temp = new anywheresoftware.b4a.objects.CSBuilder();
_temp.Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_ml.Get((Object)("icon"))))))).PopAll();
_faico.setText(BA.ObjectToCharSequence(_temp.getObject()));
_settextsize(_faico,(float) (72));
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 break; }
}
;
// The title is kept to one line and truncated at the end, so the title row never grows.
_lbl.setSingleLine(__c.True);
_lbl.setEllipsize("END");
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lbl.getHeight()));
_scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_scr.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_scr.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// The scroll view is placed just under the title with height 0 and gets its height once the
// message is measured.
_pnlbox.AddView((android.view.View)(_scr.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
_msgl = new anywheresoftware.b4a.objects.LabelWrapper();
_msgl.Initialize(ba,"");
_msgl.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_msgl.setTypeface(_mmsgfont.getObject());
_msgl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_msgl.setTextColor(_mmsgcolor);
_msgl.setTextSize((float) (16));
_msgl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_msgl.setText(BA.ObjectToCharSequence(_ml.Get((Object)("message"))));
// Separator lines above and below the message area.
_lines = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int count = _lines.length;
for (int index = 0;index < count;index++) {
_lines[index] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
_lines[(int) (0)].Initialize(ba,"");
_lines[(int) (0)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lines[(int) (1)].Initialize(ba,"");
_lines[(int) (1)].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_intl1 = 0;
_maxlabelheight = 0;
_intl1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_lines[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_intl1);
// The message is added at full scroll width before it is measured, since the measurement needs its
// width.
_scr.getPanel().AddView((android.view.View)(_msgl.getObject()),(int) (0),_intl1,_scr.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
_maxlabelheight = _getlabelheight(_msgl,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
// Adds 10 dip to the measured height, for example 120 px becomes 130 px plus the 10 dip.
_msgl.setHeight((int) (_maxlabelheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_scr.getPanel().setHeight(_msgl.getHeight());
// The scroll view shows all of the message unless that exceeds the overlay height minus the title,
// two separator lines, a 40 dip button row and margins. For example, with density 1, a 1000 px
// overlay, a 40 px title and 2 px lines, the cap is 1000 − 50 − 40 − 4 − 40 − 10 − 10 = 846.
_scr.setHeight((int) (__c.Min(_scr.getPanel().getHeight(),_pnl.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_lbl.getHeight()-_intl1*2-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)))));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_scr.getHeight()));
_pnlbox.AddView((android.view.View)(_lines[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_intl1);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_lblbtnheight = 0;
_numbuttons = 0;
_lblbtnheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_numbuttons = (int) (0);
if (_ml.Get((Object)("positive"))!= null) { 
_numbuttons = (int) (_numbuttons+1);};
if (_ml.Get((Object)("cancel"))!= null) { 
_numbuttons = (int) (_numbuttons+1);};
if (_ml.Get((Object)("negative"))!= null) { 
_numbuttons = (int) (_numbuttons+1);};
// Button width is (box width − 10 dip − 10 dip per button) / count. For example, 600 px with three
// buttons at density 1 gives (600 − 10 − 30) / 3 = 186.
_mwidth = (int) ((_pnlwidth-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_numbuttons)/(double)_numbuttons);
if (_ml.Get((Object)("positive"))!= null) { 
_btnpos = new anywheresoftware.b4a.objects.LabelWrapper();
// Each button's tag maps "button" to its key and "event" to the callback prefix, which
// button_click reads.
_btnpos.setObject((android.widget.TextView)(_buttoncreator(_mwidth,_lblbtnheight,"Button",_ml.Get((Object)("positive")),_mposcolor).getObject()));
_btnposmap = new anywheresoftware.b4a.objects.collections.Map();
_btnposmap.Initialize();
_btnposmap.Put((Object)("button"),(Object)(_key_positive));
_btnposmap.Put((Object)("event"),_ml.Get((Object)("event")));
_btnpos.setTag((Object)(_btnposmap.getObject()));
 };
if (_ml.Get((Object)("cancel"))!= null) { 
_btncanc = new anywheresoftware.b4a.objects.LabelWrapper();
_btncanc.setObject((android.widget.TextView)(_buttoncreator(_mwidth,_lblbtnheight,"Button",_ml.Get((Object)("cancel")),_mcanccolor).getObject()));
_btncancmap = new anywheresoftware.b4a.objects.collections.Map();
_btncancmap.Initialize();
_btncancmap.Put((Object)("button"),(Object)(_key_cancel));
_btncancmap.Put((Object)("event"),_ml.Get((Object)("event")));
_btncanc.setTag((Object)(_btncancmap.getObject()));
 };
if (_ml.Get((Object)("negative"))!= null) { 
_btnneg = new anywheresoftware.b4a.objects.LabelWrapper();
_btnneg.setObject((android.widget.TextView)(_buttoncreator(_mwidth,_lblbtnheight,"Button",_ml.Get((Object)("negative")),_mnegcolor).getObject()));
_btnnegmap = new anywheresoftware.b4a.objects.collections.Map();
_btnnegmap.Initialize();
_btnnegmap.Put((Object)("button"),(Object)(_key_negative));
_btnnegmap.Put((Object)("event"),_ml.Get((Object)("event")));
_btnneg.setTag((Object)(_btnnegmap.getObject()));
 };
// Buttons are laid out left to right as negative, cancel, positive.
switch (BA.switchObjectToInt(_numbuttons,(int) (0),(int) (1),(int) (2),(int) (3))) {
case 0: {
// With no buttons the row height becomes 0, so no button row is added to the box height below.
_lblbtnheight = (int) (0);
 break; }
case 1: {
if (_ml.Get((Object)("positive"))!= null) { 
// A single button sits at the left margin, whichever kind it is.
_pnlbox.AddView((android.view.View)(_btnpos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mwidth,_lblbtnheight);
 };
if (_ml.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_btncanc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mwidth,_lblbtnheight);
 };
if (_ml.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnneg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mwidth,_lblbtnheight);
 };
 break; }
case 2: {
if (_ml.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnneg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mwidth,_lblbtnheight);};
if (_ml.Get((Object)("cancel"))!= null) { 
if (_ml.Get((Object)("negative"))!= null) { 
// With two buttons, the second slot starts at 20 dip + one width; cancel goes there only when a
// negative button occupies the first slot.
_pnlbox.AddView((android.view.View)(_btncanc.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_mwidth),_pnlbox.getHeight(),_mwidth,_lblbtnheight);
 }else {
_pnlbox.AddView((android.view.View)(_btncanc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mwidth,_lblbtnheight);
 };
 };
if (_ml.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_btnpos.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_mwidth),_pnlbox.getHeight(),_mwidth,_lblbtnheight);
 };
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_btnneg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_mwidth,_lblbtnheight);
_pnlbox.AddView((android.view.View)(_btncanc.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_mwidth),_pnlbox.getHeight(),_mwidth,_lblbtnheight);
// With three buttons the slots start at 10, 20 + w and 30 + 2w dip offsets; with w = 186 that is
// 10, 206 and 402.
_pnlbox.AddView((android.view.View)(_btnpos.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_mwidth+_mwidth),_pnlbox.getHeight(),_mwidth,_lblbtnheight);
 break; }
}
;
// All buttons share the smallest text size that fits any of them.
_common_tmin = (float) (24);
if (_ml.Get((Object)("positive"))!= null) { 
_common_tmin = (float) (__c.Min(_settextsize(_btnpos,(float) (24)),_common_tmin));};
if (_ml.Get((Object)("cancel"))!= null) { 
_common_tmin = (float) (__c.Min(_settextsize(_btncanc,(float) (24)),_common_tmin));};
if (_ml.Get((Object)("negative"))!= null) { 
_common_tmin = (float) (__c.Min(_settextsize(_btnneg,(float) (24)),_common_tmin));};
_view = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
final BA.IterableList allViews = _pnlbox.GetAllViewsRecursive();
final int viewCount = allViews.getSize();
for (int index = 0; index < viewCount; index++) {
 _view.setObject((android.view.View)(allViews.Get(index)));
// Only the buttons have a tag map with a "button" key, so the title, message and icon keep their
// sizes.
if (_view.getObjectOrNull() instanceof android.widget.TextView && _view.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_btnlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_btnlbl.setObject((android.widget.TextView)(_view.getObject()));
_btnt = new anywheresoftware.b4a.objects.collections.Map();
_btnt.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_btnlbl.getTag()));
if (_btnt.ContainsKey((Object)("button"))) { 
_btnlbl.setTextSize(_common_tmin);
 };
 };
 }
;
if (_lblbtnheight!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_lblbtnheight+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
// Centres the box vertically but never closer than 25 dip to the top.
_pnlbox.setTop((int) (__c.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// When the message does not fit, show a fade at the bottom and animated scroll arrows.
if (_scr.getPanel().getHeight()>_scr.getHeight()) { 
_snd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_snd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_arrowlbl = new anywheresoftware.b4a.objects.LabelWrapper();
_arrowlbl.Initialize(ba,"");
_arrowlbl.setBackground((android.graphics.drawable.Drawable)(_snd.getObject()));
_pnlbox.AddView((android.view.View)(_arrowlbl.getObject()),(int) (_scr.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scr.getTop()+_scr.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_scr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// Extends the scrolled content by the fade height so the last lines can scroll clear of the fade.
_scr.getPanel().setHeight((int) (_scr.getPanel().getHeight()+_arrowlbl.getHeight()));
_iconslbl = new anywheresoftware.b4a.objects.LabelWrapper();
_iconslbl.Initialize(ba,"");
// The glyph label sits in the middle third of the box's width and is centred vertically on the
// box.
_pnlbox.AddView((android.view.View)(_iconslbl.getObject()),(int) (_pnlbox.getWidth()/(double)3),(int) ((_pnlbox.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)2),(int) (_pnlbox.getWidth()/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_iconslbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_iconslbl.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME());
// Two FontAwesome glyphs separated by a space.
_iconslbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf062)))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf063)))));
_settextsize(_iconslbl,(float) (20));
// Delayed, so the fade starts after this method has finished.
__c.CallSubDelayed2(ba,this,"AnimateArrows",_iconslbl);
 }else {
// When the message fits, only the lower separator is hidden.
_lines[(int) (1)].setVisible(__c.False);
 };
// Before Lollipop there is no elevation, so a shadow panel is drawn instead.
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[]) (__c.Null))))<21) { 
_radius = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_l = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A white box with a translucent black border _mborder pixels wide, forming the shadow.
_l.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,_radius,_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_l.getObject()));
// The shadow is offset by half the border, so it extends 10 px beyond each side of the box.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
// The shadow is added after the box, so the box must be brought back in front of it.
_pnlbox.BringToFront();
 }else {
// Puts the box one unit above the overlay's 24 dip elevation.
_pnlbox.setElevation((float) (_pnl.getElevation()+1.0f));
 };
_pnl.setVisible(__c.True);
_isopen = __c.True;
return "";
}
/**
 * Stores the sender so Sender(ba) in the click handlers can read it, and returns the not-found
 * marker for every sub name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
// Called through JavaObject.RunMethod.
public int  MeasureMultilineTextHeight(TextView tv, String text) {
 // The overload used when the text arrives as a String; it forwards to the CharSequence version.
 return MeasureMultilineTextHeight(tv, (CharSequence) text);
}
/**
 * Lays the text out with the view's paint at the view's layout width minus its horizontal padding,
 * with no extra line spacing. It returns the top of the line after the last one, which is the
 * total text height in pixels.
 */
public int  MeasureMultilineTextHeight(TextView tv, CharSequence text) {
 StaticLayout layout = new StaticLayout(text, tv.getPaint(),
         tv.getLayoutParams().width - tv.getPaddingLeft() - tv.getPaddingRight(),
         Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
 // Stores the average line height, for example 150 px over 3 lines gives 50.
 lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
 return layout.getLineTop(layout.getLineCount());
}
public int getLastLineHeight() {
 return lastLineHeight;
}
/**
 * The user's system font scale from the application configuration; settextsize divides its search
 * steps by it.
 */
public float getUserFontScale() {
 return BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * The device API level; showdialog draws a shadow panel below 21 and uses elevation from 21 on.
 */
public static int getSdkVersion() {
 return Build.VERSION.SDK_INT;
}
}
