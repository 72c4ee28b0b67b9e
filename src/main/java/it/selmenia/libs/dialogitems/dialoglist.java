/*
 * Shows modal list dialogs over a host panel and reports clicks back to a caller module.
 * _addlistdialog packs each request into a map and appends it to the _msglist queue, and the head
 * of the queue is the dialog on screen. _showdialog builds that dialog: a translucent overlay
 * _pnl, a box holding a title, a scroll view with the message and one card per _listitem (built by
 * _additempanel), and up to three buttons. Each close path removes the overlay, clears _isopen,
 * raises "<event>_Click" on _mmodule with a button key and _mindex, drops the queue head and shows
 * the next entry. Text fitting calls the Java helpers at the end of the class through _nativeme,
 * so _initialize must run before anything else.
 */
package it.selmenia.libs.dialogitems;

import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class dialoglist extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so every instance shares one table of subs; the first instance to initialize fills
     * it and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context once per instance, then runs _class_globals to give every field its
     * default. In shell mode the call goes through reflection; otherwise it goes through
     * raiseEvent2. _initialize calls this before touching any field.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialoglist");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialoglist.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * Appends one item card at the bottom of _panel and grows _panel to include it. The card starts
 * with a key row _h (40dip) high, an optional key icon at its left and a value label below the
 * row. Once the value text is measured, the card and _panel grow to fit. Example at 1 px per dip:
 * the value measures 60, so the value label becomes 70, the card 40+70=110, _panel grows by 120
 * and 120 is returned. _showdialog ignores the return value.
 */
public int  _additempanel(anywheresoftware.b4a.objects.PanelWrapper _panel,_listitem _item,int _index) throws Exception{
int _h = 0;
anywheresoftware.b4a.objects.PanelWrapper _pnlitem = null;
anywheresoftware.b4a.objects.LabelWrapper _lblkey = null;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.LabelWrapper _falabel = null;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
anywheresoftware.b4a.objects.LabelWrapper _lblvalue = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _valview = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imgview = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfa = null;
anywheresoftware.b4a.objects.CSBuilder _csb2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
int _newh = 0;
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_pnlitem = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlitem.Initialize(ba,"ItemPanel");
// The card's index in the items list, which _itempanel_click reads back into _mindex.
_pnlitem.setTag((Object)(_index));
_pnlitem.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_pnlitem.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// Top equals the current _panel height, so cards stack downward in call order, with a 10dip margin
// on each side.
_panel.AddView((android.view.View)(_pnlitem.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_panel.getHeight(),(int) (_panel.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_h);
_lblkey = new anywheresoftware.b4a.objects.LabelWrapper();
_lblkey.Initialize(ba,"");
_lblkey.setTypeface((android.graphics.Typeface)(_mkeyfont.getObject()));
_lblkey.setColor(_mkeybkgcolor);
_lblkey.setTextColor(_mkeytextcolor);
_lblkey.setTextSize((float) (18));
// The 42dip left padding keeps the key text clear of an icon, which is at most _h (40dip) wide.
_lblkey.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lblkey.setText(BA.ObjectToCharSequence(_item.stringKey));
_lblkey.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_pnlitem.AddView((android.view.View)(_lblkey.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlitem.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),_h);
_lblkey.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lblkey.setEllipsize("END");
// A null iconKey centers the key text with 2dip padding. The placeholder Object set by
// _listitem.Initialize is not null and matches none of the three types, so it takes the default
// case below, which keeps the left, vertically centered gravity.
if (_item.iconKey!= null) { 
// the icon type decides which view shows it: bitmap, FontAwesome code point or CSBuilder text
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_item.iconKey instanceof android.graphics.Bitmap,_item.iconKey instanceof Integer,_item.iconKey instanceof android.text.SpannableStringBuilder)) {
// switchObjectToInt returns the position of the first test equal to True: 0 for Bitmap, 1 for
// Integer, 2 for SpannableStringBuilder, otherwise the default.
case 0: {
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icon.Initialize(ba,"");
_icon.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_icon.setBitmap((android.graphics.Bitmap)(_item.iconKey));
// The bitmap is inset 2dip from the card's top-left corner and is _h-4dip square, so it stays
// inside the 42dip text padding.
_pnlitem.AddView((android.view.View)(_icon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
 break; }
case 1: {
_falabel = new anywheresoftware.b4a.objects.LabelWrapper();
_falabel.Initialize(ba,"");
_falabel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_falabel.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_pnlitem.AddView((android.view.View)(_falabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
// The glyph takes the key label's text color and the FontAwesome typeface; Chr turns the Integer
// code point into a character.
_csb.Initialize().Color(_lblkey.getTextColor()).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_item.iconKey))))).PopAll();
_falabel.setText(BA.ObjectToCharSequence(_csb.getObject()));
// Shrinks the glyph until it fits the label's height (_h), starting from no more than 72.
_settextsize(_falabel,(float) (72));
 break; }
case 2: {
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltext.Initialize(ba,"");
_lbltext.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbltext.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_pnlitem.AddView((android.view.View)(_lbltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
_lbltext.setText(BA.ObjectToCharSequence(_item.iconKey));
_settextsize(_lbltext,(float) (30));
 break; }
default: {
_lblkey.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
 break; }
}
;
 }else {
_lblkey.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lblkey.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
 };
_lblvalue = new anywheresoftware.b4a.objects.LabelWrapper();
_lblvalue.Initialize(ba,"");
_lblvalue.setTypeface((android.graphics.Typeface)(_mvaluefont.getObject()));
_lblvalue.setColor(_mvaluebkgcolor);
_lblvalue.setTextColor(_mvaluetextcolor);
_lblvalue.setTextSize((float) (16));
_lblvalue.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (42)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lblvalue.setText(BA.ObjectToCharSequence(_item.stringValue));
_lblvalue.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
// Top is the card height at this moment, which is still _h, so the value label sits right under
// the key row.
_pnlitem.AddView((android.view.View)(_lblvalue.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pnlitem.getHeight(),(int) (_pnlitem.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),_h);
_valview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// A value icon is drawn only when iconValue is not null and stringValue is not equal to the empty
// string. Otherwise the value text just gets a 2dip padding.
if (_item.iconValue!= null && _item.stringValue.equals("") == false) { 
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_item.iconValue instanceof android.graphics.Bitmap,_item.iconValue instanceof Integer,_item.iconValue instanceof android.text.SpannableStringBuilder)) {
case 0: {
_imgview = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imgview.Initialize(ba,"");
_imgview.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_imgview.setBitmap((android.graphics.Bitmap)(_item.iconValue));
// Placed at card height + 2dip, level with the top of the value label; it is centered vertically
// later, once the label's height is known.
_pnlitem.AddView((android.view.View)(_imgview.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_pnlitem.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// Remembers whichever value icon was added so the centering step below can move it; with no icon,
// _valview stays uninitialized.
_valview.setObject((android.view.View)(_imgview.getObject()));
 break; }
case 1: {
_lblfa = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfa.Initialize(ba,"");
_lblfa.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lblfa.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_pnlitem.AddView((android.view.View)(_lblfa.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlitem.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
_csb2 = new anywheresoftware.b4a.objects.CSBuilder();
_csb2.Initialize().Color(_lblvalue.getTextColor()).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_item.iconValue))))).PopAll();
_lblfa.setText(BA.ObjectToCharSequence(_csb2.getObject()));
_settextsize(_lblfa,(float) (72));
_valview.setObject((android.view.View)(_lblfa.getObject()));
 break; }
case 2: {
_lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
_lbltext.Initialize(ba,"");
_lbltext.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbltext.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_pnlitem.AddView((android.view.View)(_lbltext.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlitem.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
_lbltext.setText(BA.ObjectToCharSequence(_item.iconValue));
_settextsize(_lbltext,(float) (30));
_valview.setObject((android.view.View)(_lbltext.getObject()));
 break; }
default: {
_lblvalue.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
 break; }
}
;
 }else {
_lblvalue.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
 };
// With empty value text the card keeps height _h, so only the key row counts toward the card and
// _panel heights.
if ((_lblvalue.getText()).equals("") == false) { 
// Returns at least _h, so a one-line value keeps the row height; 10dip is added as spacing.
_newh = _getlabelheight(_lblvalue,_h);
_lblvalue.setHeight((int) (_newh+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_pnlitem.setHeight((int) (_pnlitem.getHeight()+_lblvalue.getHeight()));
 };
// Example at 1 px per dip: _h=40, value label 70, bitmap icon 36 gives a top of 40+(70-36)/2=57.
if (_valview.IsInitialized()) { 
// center the value icon vertically beside the value text
_valview.setTop((int) (_h+((_lblvalue.getHeight()-_valview.getHeight())/(double)2)));
 };
// Adding the card height plus 10dip makes the next card start 10dip below this one.
_panel.setHeight((int) (_panel.getHeight()+_pnlitem.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
if (true) return (int) (_pnlitem.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
return 0;
}
/**
 * Queues a list dialog. A null positive, cancel, negative or icon leaves that part out. The items
 * list is stored by reference and read again when the dialog is built. The dialog appears at once
 * only when none is open; otherwise it waits until the open one closes and is shown by the close
 * path that pops the queue.
 */
public String  _addlistdialog(String _title,String _msg,Object _positive,Object _cancel,Object _negative,Object _icon,anywheresoftware.b4a.objects.collections.List _items,String _event) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map2add = null;
anywheresoftware.b4a.objects.collections.Map _mydata = null;
_map2add = new anywheresoftware.b4a.objects.collections.Map();
_map2add.Initialize();
_map2add.Put((Object)("title"),(Object)(_title));
_map2add.Put((Object)("message"),(Object)(_msg));
_map2add.Put((Object)("positive"),_positive);
_map2add.Put((Object)("cancel"),_cancel);
_map2add.Put((Object)("negative"),_negative);
_map2add.Put((Object)("icon"),_icon);
_map2add.Put((Object)("items"),(Object)(_items.getObject()));
_map2add.Put((Object)("event"),(Object)(_event));
_msglist.Add((Object)(_map2add.getObject()));
if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
_mydata = new anywheresoftware.b4a.objects.collections.Map();
// Shows the queue head, which is the entry just added when the queue was empty.
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mydata);
 };
return "";
}
/**
 * Starts the resumable sub. It runs until its first Sleep and returns; later steps run when the
 * timers resume it.
 */
public void  _animatearrows(anywheresoftware.b4a.objects.LabelWrapper _v) throws Exception{
ResumableSub_AnimateArrows rsub = new ResumableSub_AnimateArrows(this,_v);
rsub.resume(ba, null);
}
/**
 * A state machine that stands in for a sequential routine with Sleep calls. Each Sleep stores the
 * state to continue from and returns, and the framework calls resume again when the timer fires.
 * State -1 ends it.
 */
public static class ResumableSub_AnimateArrows extends BA.ResumableSub {
public ResumableSub_AnimateArrows(it.selmenia.libs.dialogitems.dialoglist parent,anywheresoftware.b4a.objects.LabelWrapper _v) {
this.parent = parent;
this._v = _v;
}
it.selmenia.libs.dialogitems.dialoglist parent;
anywheresoftware.b4a.objects.LabelWrapper _v;
anywheresoftware.b4a.objects.drawable.ColorDrawable _abkg = null;
int _i = 0;
int step5;
int limit5;

// shows the label, waits a second, then fades it out step by step
@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Steps follow state values, not their numeric order: 0 builds the opaque background, 1/3
    // apply it if the label is visible, 4/13 wait one second, 5 starts the fade loop, 14 tests the
    // loop, 7/16 wait 10 ms and rebuild the background, 8/10 apply it, 15 steps the counter, 12
    // ends.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A light gray fill at full alpha, 5dip corner radius and a 2dip black border.
_abkg.Initialize2(parent.__c.Colors.ARGB((int) (255),(int) (211),(int) (211),(int) (211)),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.Black);
if (true) break;

case 1:
this.state = 4;
if (_v.getVisible()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_v.setTextColor(parent.__c.Colors.Black);
_v.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
 if (true) break;

case 4:
this.state = 5;
// Sleep schedules the resume; state 13 is where execution picks up after the 1000 ms.
parent.__c.Sleep(ba,this,(int) (1000));
this.state = 13;
return;
case 13:
this.state = 5;
;
if (true) break;

case 5:
this.state = 12;
// _i counts from 255 down to 0 in steps of -5, which makes 52 passes of about 10 ms each.
step5 = (int) (-5);
limit5 = (int) (0);
_i = (int) (255) ;
this.state = 14;
if (true) break;

case 7:
this.state = 8;
parent.__c.Sleep(ba,this,(int) (10));
this.state = 16;
return;
case 16:
this.state = 8;
;
_abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Fill and border both take alpha _i, so the frame fades with the text; at _i=0 all three are
// fully transparent.
_abkg.Initialize2(parent.__c.Colors.ARGB(_i,(int) (211),(int) (211),(int) (211)),parent.__c.DipToCurrent((int) (5)),parent.__c.DipToCurrent((int) (2)),parent.__c.Colors.ARGB(_i,(int) (0),(int) (0),(int) (0)));
if (true) break;

case 8:
this.state = 11;
// Visibility is checked on every pass, so a label hidden during the fade is not restyled while the
// loop keeps counting down.
if (_v.getVisible()) { 
this.state = 10;
}if (true) break;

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

case 14:
this.state = 12;
// Shared loop test that works for either sign of step5; with step -5 the loop continues while _i
// >= 0.
if ((step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5)) this.state = 7;
if (true) break;

case 15:
this.state = 14;
_i = ((int)(0 + _i + step5));
if (true) break;
}
}
}
}
/**
 * Handles a click on any dialog button, because _buttoncreator gives each button the event name
 * "Button". The sender's tag map from _showdialog supplies the button key and the event prefix.
 * The overlay is closed and _isopen cleared before the event is raised. CallSubDelayed3 runs the
 * caller's sub later, so the next queued dialog may already be on screen when it runs.
 */
public String  _button_click() throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _sender = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _mydata = null;
_sender = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_sender.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sender.getTag()));
// Children are cleared first, then the overlay is taken out of the host panel.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click")) { 
// Arguments are the button key (1 positive, 2 cancel, 3 negative) and _mindex. _mindex is the card
// last clicked with _itempanel_click, or whatever value it held before (-1 after _initialize).
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click",_data.Get((Object)("button")),(Object)(_mindex));
 };
// The dialog on screen is assumed to be the queue head, so that entry is dropped before the next
// one is shown.
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mydata);
 };
return "";
}
/**
 * Builds a button label of the given size. An Integer _icod shows as a FontAwesome glyph, and any
 * other value is shown as text. It then draws a 5dip gradient strip along the bottom edge and 2dip
 * black lines on the top, left and right edges.
 */
public anywheresoftware.b4a.objects.ConcreteViewWrapper  _buttoncreator(int _width,int _height,String _txt,Object _icod,int _txtcolor) throws Exception{
anywheresoftware.b4a.objects.drawable.GradientDrawable _abkg = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bkg = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_abkg = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_abkg.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0))});
_bkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_l = new anywheresoftware.b4a.objects.LabelWrapper();
// _txt is the event name, and _showdialog passes "Button", which routes clicks to _button_click.
_l.Initialize(ba,_txt);
_l.setWidth(_width);
_l.setHeight(_height);
_l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (0),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_l.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_l.setTextColor(_txtcolor);
_l.setTextSize((float) (12));
// an Integer is a FontAwesome code point, anything else is shown as text
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_icod instanceof Integer)) {
// switchObjectToInt with the single test gives case 0 only when _icod is an Integer.
case 0: {
_l.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME());
_l.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_icod)))));
 break; }
default: {
_l.setText(BA.ObjectToCharSequence(_icod));
 break; }
}
;
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
// The strip runs across the full width over the bottom 5dip.
_r.Initialize((int) (0),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_width,_height);
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
// The canvas targets the label itself, so the strip and edge lines are drawn into the label's
// background under its text.
_c.Initialize((android.view.View)(_l.getObject()));
_c.DrawDrawable((android.graphics.drawable.Drawable)(_abkg.getObject()),_r.getObject());
_c.DrawLine((float) (0),(float) (0),(float) (_width),(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_c.DrawLine((float) (0),(float) (0),(float) (0),(float) (_height),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_c.DrawLine((float) (_width),(float) (0),(float) (_width),(float) (_height),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
if (true) return (anywheresoftware.b4a.objects.ConcreteViewWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View)(_l.getObject()));
return null;
}
/**
 * Gives every field its starting value; run by innerInitialize before _initialize sets the real
 * defaults.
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
_mkeybkgcolor = 0;
_mkeytextcolor = 0;
_mvaluebkgcolor = 0;
_mvaluetextcolor = 0;
_mindex = 0;
_isopen = false;
_candismiss = false;
_aspectratio = false;
_mbuttons = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Shadow border width in pixels (not dip); used only by the shadow panel on API levels below 21.
_mborder = (int) (20);
_oldpanel = new anywheresoftware.b4a.objects.PanelWrapper();
_scvbox = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_mkeyfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mvaluefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
// Button keys sent as the first argument of "<event>_Click": 0 for a dismiss without a button, 1-3
// for the buttons, 4 for an item picked in a dialog without buttons.
_key_none = (int) (0);
_key_positive = (int) (1);
_key_cancel = (int) (2);
_key_negative = (int) (3);
_key_item = (int) (4);
// Icon type codes that _showdialog sets while inspecting the "icon" value.
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
/**
 * Controls whether a tap on the dark overlay closes the dialog in _dialog_click and whether the
 * back key closes it in _keypress.
 */
public String  _clickoutsidetodismiss(boolean _dismiss) throws Exception{
_candismiss = _dismiss;
return "";
}
/**
 * The colors are read when cards are built, so they affect dialogs built after the call, not the
 * one on screen.
 */
public String  _customizelistcolor(int _keybkgcolor,int _keytextcolor,int _valuebkgcolor,int _valuetextcolor) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_keybkgcolor))) { 
_mkeybkgcolor = _keybkgcolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_keytextcolor))) { 
_mkeytextcolor = _keytextcolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_valuebkgcolor))) { 
_mvaluebkgcolor = _valuebkgcolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_valuetextcolor))) { 
_mvaluetextcolor = _valuetextcolor;};
return "";
}
/**
 * Title and message colors are read in _showdialog; button colors are passed to _buttoncreator.
 * All are read at build time.
 */
public String  _customizetextcolor(int _titlecolor,int _msgcolor,int _poscolor,int _canccolor,int _negcolor) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_msgcolor))) { 
_mmsgcolor = _msgcolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_poscolor))) { 
_mposcolor = _poscolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_negcolor))) { 
_mnegcolor = _negcolor;};
return "";
}
/**
 * Handles taps on the overlay, whose event name is "dialog". It closes the dialog only when
 * _candismiss is set, reporting button key 0 and _mindex, then pops the queue and shows the next
 * entry. When _candismiss is false the tap does nothing.
 */
public String  _dialog_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _mydata = null;
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
_sender.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_sender.getTag()));
if (_candismiss) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_mindex));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mydata);
 };
 };
return "";
}
/**
 * Empties the whole queue and closes the overlay without raising any event. When no dialog is open
 * it does nothing, and any queued entries stay.
 */
public String  _dismissall() throws Exception{
if (_isopen) { 
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Closes the open dialog whatever _candismiss is set to, reads the event prefix from the overlay's
 * tag, reports button key 0 and shows the next queued dialog. _keypress calls it for the back key.
 */
public String  _dismisscurrent() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _mydata = null;
if (_isopen) { 
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click",(Object)(_key_none),(Object)(_mindex));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mydata);
 };
 };
return "";
}
/**
 * Returns the larger of _defval and the measured text height. The label must already be added with
 * a width, because the measurement uses its layout width minus horizontal padding.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _label,int _defval) throws Exception{
int _mlh = 0;
int _newh = 0;
// The call goes through _nativeme, which wraps this object, to MeasureMultilineTextHeight below.
_mlh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_label.getObject(),_label.getText()})));
_newh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))));
if (true) return (int) (anywheresoftware.b4a.keywords.Common.Max(_defval,_mlh));
return 0;
}
/**
 * Order matters: innerInitialize creates ba and the default fields, and only then can _nativeme
 * wrap this object and the host panel, module and queue be set. The host must be laid out, since
 * _showdialog sizes the dialog from its width and height.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _activity,Object _module) throws Exception{
innerInitialize(_ba);
_nativeme.setObject(this);
_mmodule = _module;
_mact.Initialize(ba,"");
// The freshly initialized panel is replaced by the caller's host panel, so all dialogs are added
// to that panel.
_mact = _activity;
_msglist.Initialize();
_isopen = anywheresoftware.b4a.keywords.Common.False;
_candismiss = anywheresoftware.b4a.keywords.Common.True;
_aspectratio = anywheresoftware.b4a.keywords.Common.True;
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mmsgcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mposcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mcanccolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mnegcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mkeybkgcolor = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_mkeytextcolor = anywheresoftware.b4a.keywords.Common.Colors.White;
_mvaluebkgcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
_mvaluetextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mindex = (int) (-1);
_mkeyfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
_mvaluefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
return "";
}
/**
 * Returns true when this dialog's overlay is a direct child of the host and no later child carries
 * a tag map with a "dialog" key, as overlays built by _showdialog do. If the overlay is not among
 * the host's children, the result is false.
 */
public boolean  _isontop() throws Exception{
boolean _ret = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _a = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
_a = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// the last dialog panel found among the activity's views decides the result
{
final anywheresoftware.b4a.BA.IterableList group3 = _mact;
final int groupLen3 = group3.getSize()
;int index3 = 0;
;
for (; index3 < groupLen3;index3++){
_a.setObject((android.view.View)(group3.Get(index3)));
// The own overlay's tag also holds "dialog", but this branch catches it first, so only later
// overlays clear the result.
if (_a.getObjectOrNull() instanceof android.view.ViewGroup && _a.equals((android.view.View)(_pnl.getObject()))) { 
_ret = anywheresoftware.b4a.keywords.Common.True;
 }
else if(_a.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_a.getTag()));
// Any later dialog overlay covers this one, so the result goes back to false until this overlay
// appears again.
if (_data.ContainsKey((Object)("dialog"))) { 
_ret = anywheresoftware.b4a.keywords.Common.False;};
 };
 }
};
if (true) return _ret;
return false;
}
public boolean  _isopened() throws Exception{
if (true) return _isopen;
return false;
}
/**
 * Handles a tap on an item card. The card's tag gives its index, stored in _mindex. Without
 * buttons the tap picks the item: the dialog closes and reports key 4 with the index. With buttons
 * it only marks the card, and the index travels with the next button click.
 */
public String  _itempanel_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
anywheresoftware.b4a.objects.collections.Map _data = null;
anywheresoftware.b4a.objects.collections.Map _mydata = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
_sender.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// Set before the branch, so with buttons present a later _button_click reports the last card
// tapped.
_mindex = (int)(BA.ObjectToNumber(_sender.getTag()));
if (_mbuttons==0) { 
_data = new anywheresoftware.b4a.objects.collections.Map();
_data.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_data.Get((Object)("event")))+"_Click",(Object)(_key_item),(Object)(_mindex));
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_mydata = new anywheresoftware.b4a.objects.collections.Map();
_mydata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_mydata);
 };
 }else {
// with buttons present the item is only highlighted by a frame
if (_oldpanel.IsInitialized()) { 
_oldpanel.RemoveView();};
// One frame at a time: the previous one is removed from the scroll content before a new panel is
// made.
_oldpanel.Initialize(ba,"");
// The frame extends 6dip beyond the card on every side, so the card sits inside a 4dip border.
_scvbox.getPanel().AddView((android.view.View)(_oldpanel.getObject()),(int) (_sender.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_sender.getTop()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6))),(int) (_sender.getWidth()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))),(int) (_sender.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12))));
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A transparent fill with a 4dip black border, so only the outline covers the card.
_bg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.Transparent,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_oldpanel.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
 };
return "";
}
/**
 * In landscape, true makes the dialog as wide as the host is tall; false uses 90% of the width.
 */
public String  _keepaspectratio(boolean _aspect) throws Exception{
_aspectratio = _aspect;
return "";
}
/**
 * Meant to be called from the host's key handler; the return value says whether the key was
 * consumed. The back key is consumed while this dialog is open and on top, even when _candismiss
 * keeps it open; every other case returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _b = false;
_b = anywheresoftware.b4a.keywords.Common.True;
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _isopen && _isontop()) { 
if (_candismiss) { 
_dismisscurrent();
 };
 }else {
_b = anywheresoftware.b4a.keywords.Common.False;
 };
if (true) return _b;
return false;
}
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * The key font is used for the title and item keys, the value font for the message and item
 * values, both read when a dialog is built.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _key,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _val) throws Exception{
try { _mkeyfont = _key;
 } 
       catch (Exception e5) {
			ba.setLastException(e5); anywheresoftware.b4a.keywords.Common.LogImpl("85177348",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mkeyfont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
try { _mvaluefont = _val;
 } 
       catch (Exception e10) {
			ba.setLastException(e10); anywheresoftware.b4a.keywords.Common.LogImpl("85177355",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mvaluefont.setObject(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT);
 };
return "";
}
/**
 * Finds the largest text size that keeps the label's text within its height and returns it. A
 * hidden label is left unchanged and -1 is returned. The search range is 5 to the smaller of
 * _maxts and 144 (but at least 6). Example with font scale 1, _maxts 24 and a label 30 px high:
 * the first trial is 14.5, and each later trial halves the remaining range.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _l,float _maxts) throws Exception{
int _maxheight = 0;
float _low = 0f;
float _high = 0f;
float _fontscale = 0f;
int _mlh = 0;
if (_l.getVisible()) { 
_maxheight = _l.getHeight();
_low = (float) (5);
// Example: _maxts 200 gives 144 and _maxts 3 gives 6, so the range is never empty.
_high = (float) (anywheresoftware.b4a.keywords.Common.Max(_low+1,anywheresoftware.b4a.keywords.Common.Min(_maxts,144)));
// The system font scale, 1.0 unless the user changed it; each trial step is divided by it.
_fontscale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_l.setTextSize(_high);
_mlh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),_l.getText()})));
// binary search for the largest text size that fits the label height
while (_high-_low>0.5) {
// The loop ends when the search range is within 0.5. The size set last is kept if it fits;
// otherwise the lower bound is set.
_l.setTextSize((float) (_low+((_high-_low)/(double)2)/(double)_fontscale));
_mlh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_l.getObject(),_l.getText()})));
// Compared against the label's full height, padding included, with the text height measured at the
// trial size.
if (_mlh<_maxheight) { 
_low = (float) (_low+((_high-_low)/(double)2)/(double)_fontscale);}
else {
_high = (float) (_low+((_high-_low)/(double)2)/(double)_fontscale);};
 }
;
// _mlh belongs to the last trial. If that trial overflowed, the lower bound, which was the last
// size known to fit or 5, is set instead.
if (_mlh>_maxheight) { 
_l.setTextSize(_low);};
return _l.getTextSize();
 }else {
return (float) (-1);
 }
}
public String  _showdialog(anywheresoftware.b4a.objects.collections.Map _data) throws Exception{
int _imgsize = 0;
int _icontype = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _icon = null;
anywheresoftware.b4a.objects.LabelWrapper _icondrawable = null;
anywheresoftware.b4a.objects.LabelWrapper _falabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _bg = null;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _msg = null;
anywheresoftware.b4a.objects.collections.List _itemslist = null;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
int _dsz = 0;
anywheresoftware.b4a.objects.LabelWrapper[] _divider = null;
int _i = 0;
int _h = 0;
_listitem _item = null;
int _padding = 0;
int _w2h = 0;
int _w2 = 0;
int _arw = 0;
anywheresoftware.b4a.objects.LabelWrapper _pos = null;
anywheresoftware.b4a.objects.LabelWrapper _canc = null;
anywheresoftware.b4a.objects.LabelWrapper _neg = null;
anywheresoftware.b4a.objects.collections.Map _btndata = null;
float _textsize = 0f;
anywheresoftware.b4a.objects.ConcreteViewWrapper _a = null;
anywheresoftware.b4a.objects.collections.Map _tagdata = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.drawable.GradientDrawable _grad = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
// The same List object the caller passed, so the items are read as they are now, not as they were
// when queued.
_itemslist = new anywheresoftware.b4a.objects.collections.List();
_itemslist.setObject((java.util.List)(_data.Get((Object)("items"))));
// An empty item list shows nothing. No view is added, _isopen stays false, and when the entry is
// the head of _msglist it is dropped and the next queued dialog, if any, is shown.
if (_itemslist.getSize()==0) { 
// Only drops the entry when it is the queue head, which compares references to the stored map.
if (_msglist.getSize()>0 && _msglist.Get((int) (0))==_data.getObject()) { 
_msglist.RemoveAt((int) (0));
if (_msglist.getSize()>0) { 
anywheresoftware.b4a.objects.collections.Map _next = new anywheresoftware.b4a.objects.collections.Map();
_next.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_next);
 };
 };
if (true) return "";};
_imgsize = 0;
// Box width. Example at 1280x720: landscape with aspect ratio kept gives 720 and without gives
// 1152; portrait 720x1280 gives 648.
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio) { 
_imgsize = _mact.getHeight();
 }else {
_imgsize = (int) (_mact.getWidth()*0.9);
 };
 }else {
_imgsize = (int) (_mact.getWidth()*0.9);
 };
_icontype = 0;
_icon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_icondrawable = new anywheresoftware.b4a.objects.LabelWrapper();
_falabel = new anywheresoftware.b4a.objects.LabelWrapper();
// Only the icon type is chosen here and the view prepared; the matching view is added after the
// title is built.
if (_data.Get((Object)("icon"))!= null) { 
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_data.Get((Object)("icon")) instanceof android.graphics.Bitmap,_data.Get((Object)("icon")) instanceof Integer,_data.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_icontype = _icon_bitmap;
_icon.Initialize(ba,"");
_icon.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL));
 break; }
case 1: {
_icontype = _icon_fa;
_falabel.Initialize(ba,"");
_falabel.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_falabel.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
 break; }
case 2: {
_icontype = _icon_csbuilder;
_icondrawable.Initialize(ba,"");
_icondrawable.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_icondrawable.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
 break; }
default: {
_icontype = _icon_none;
 break; }
}
;
 }else {
_icontype = _icon_none;
 };
// The event name "dialog" sends overlay taps to _dialog_click. The overlay is half-transparent
// black and stays hidden until the whole box is built.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
// The tag map is read by _dialog_click, _dismisscurrent and _itempanel_click (event prefix) and by
// _isontop (the "dialog" key).
_pnl.setTag((Object)(anywheresoftware.b4a.keywords.Common.createMap(new Object[]{(Object)("button"),(Object)(_key_none),(Object)("event"),_data.Get((Object)("event")),(Object)("dialog"),(Object)("dialogitemlist"),(Object)("list"),(Object)(_itemslist.getObject())}).getObject()));
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_bg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
// Centered horizontally with height 0; each part below is added at the box's current height and
// then the height grows, so the height is the layout cursor.
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_imgsize)/(double)2),(int) (0),_imgsize,(int) (0));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(ba,"");
_title.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_title.setTypeface((android.graphics.Typeface)(_mkeyfont.getObject()));
_title.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_title.setTextColor(_mtitlecolor);
_title.setTextSize((float) (18));
_title.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_title.setText(BA.ObjectToCharSequence(_data.Get((Object)("title"))));
// The test order here differs from the type checks above: case 0 bitmap, 1 CSBuilder text, 2
// FontAwesome code point, 3 no icon.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_pnlbox.AddView((android.view.View)(_icon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_icon.setBitmap((android.graphics.Bitmap)(_data.Get((Object)("icon"))));
 break; }
case 1: {
_pnlbox.AddView((android.view.View)(_icondrawable.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_icondrawable.setText(BA.ObjectToCharSequence(_data.Get((Object)("icon"))));
_settextsize(_icondrawable,(float) (72));
 break; }
case 2: {
_pnlbox.AddView((android.view.View)(_falabel.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_data.Get((Object)("icon"))))))).PopAll();
_falabel.setText(BA.ObjectToCharSequence(_csb.getObject()));
_settextsize(_falabel,(float) (72));
 break; }
case 3: {
// Without an icon the title takes the full box width less 10dip on each side.
_pnlbox.AddView((android.view.View)(_title.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
 break; }
}
;
_title.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_title.setEllipsize("END");
// The title is 40dip high in every case, so the box is now 40dip tall.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_title.getHeight()));
// Created with 10dip of inner content height, which is set again once the message and cards are
// added; the view itself starts at height 0.
_scvbox.Initialize(ba,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_scvbox.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Placed 1dip in from each side, just under the title.
_pnlbox.AddView((android.view.View)(_scvbox.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (0));
_scvbox.getPanel().setWidth(_scvbox.getWidth());
_msg = new anywheresoftware.b4a.objects.LabelWrapper();
_msg.Initialize(ba,"");
_msg.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.TOP+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_msg.setTypeface((android.graphics.Typeface)(_mvaluefont.getObject()));
_msg.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_msg.setTextColor(_mmsgcolor);
_msg.setTextSize((float) (16));
_msg.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_msg.setText(BA.ObjectToCharSequence(_data.Get((Object)("message"))));
_divider = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
{
int d1 = _divider.length;
for (int i1 = 0; i1 < d1; i1++) {
_divider[i1] = new anywheresoftware.b4a.objects.LabelWrapper();
}
}
;
{
final int step28 = 1;
final int limit28 = (int) (1);
_i = (int) (0) ;
for (;(step28 > 0 && _i <= limit28) || (step28 < 0 && _i >= limit28) ;_i = ((int)(0 + _i + step28))) {
_divider[_i].Initialize(ba,"");
_divider[_i].setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
 }
};
_dsz = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// Drawn at the scroll view's top without growing the box, so the message starts _dsz down inside
// the scroll content to stay clear of the line.
_pnlbox.AddView((android.view.View)(_divider[(int) (0)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_dsz);
_scvbox.getPanel().AddView((android.view.View)(_msg.getObject()),(int) (0),_dsz,_scvbox.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
// An empty message keeps height 0, so the first card starts right under the divider gap.
if ((_msg.getText()).equals("") == false) { 
_h = _getlabelheight(_msg,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_msg.setHeight((int) (_h+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_scvbox.getPanel().setHeight(_msg.getHeight());
 };
// Cards are appended below this height, because _additempanel takes the content panel's current
// height as each card's top.
_scvbox.getPanel().setHeight((int) (_msg.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
{
final int step54 = 1;
final int limit54 = (int) (_itemslist.getSize()-1);
_i = (int) (0) ;
// Items are added in list order with their list index, which becomes each card's tag.
for (;(step54 > 0 && _i <= limit54) || (step54 < 0 && _i >= limit54) ;_i = ((int)(0 + _i + step54))) {
_item = (_listitem)(_itemslist.Get(_i));
_additempanel(_scvbox.getPanel(),_item,_i);
 }
};
_padding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
// 60dip is reserved for the button row whenever any of the three buttons is given.
if (_data.Get((Object)("positive"))!= null || _data.Get((Object)("cancel"))!= null || _data.Get((Object)("negative"))!= null) { 
_padding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60));
 };
// Example at 1 px per dip with a 1280 px host, title 40, dividers 2 and buttons: the cap is
// 1280-50-40-4-60=1126, and shorter content sets a smaller height.
_scvbox.setHeight((int) (anywheresoftware.b4a.keywords.Common.Min(_scvbox.getPanel().getHeight(),_mact.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_title.getHeight()-_dsz*2-_padding)));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_scvbox.getHeight()));
// The second divider marks the bottom of the scroll view; it is hidden later when nothing scrolls.
_pnlbox.AddView((android.view.View)(_divider[(int) (1)].getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),_dsz);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
_w2h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_w2 = (int) (0);
if (_data.Get((Object)("positive"))!= null) { 
_w2 = (int) (_w2+1);
 };
if (_data.Get((Object)("cancel"))!= null) { 
_w2 = (int) (_w2+1);};
if (_data.Get((Object)("negative"))!= null) { 
_w2 = (int) (_w2+1);};
// Width of each button. Example: a 648 px box with three buttons gives (648-10-30)/3=202. With no
// buttons the quotient is not finite, but _arw is then never used.
_arw = (int) ((_imgsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))*_w2)/(double)_w2);
_pos = new anywheresoftware.b4a.objects.LabelWrapper();
if (_data.Get((Object)("positive"))!= null) { 
// The event name "Button" routes clicks to _button_click; the tag carries the button key, the
// items list and the event prefix.
_pos.setObject((android.widget.TextView)(_buttoncreator(_arw,_w2h,"Button",_data.Get((Object)("positive")),_mposcolor).getObject()));
_btndata = new anywheresoftware.b4a.objects.collections.Map();
_btndata.Initialize();
_btndata.Put((Object)("button"),(Object)(_key_positive));
_btndata.Put((Object)("list"),(Object)(_itemslist.getObject()));
_btndata.Put((Object)("event"),_data.Get((Object)("event")));
_pos.setTag((Object)(_btndata.getObject()));
 };
_canc = new anywheresoftware.b4a.objects.LabelWrapper();
if (_data.Get((Object)("cancel"))!= null) { 
_canc.setObject((android.widget.TextView)(_buttoncreator(_arw,_w2h,"Button",_data.Get((Object)("cancel")),_mcanccolor).getObject()));
_btndata = new anywheresoftware.b4a.objects.collections.Map();
_btndata.Initialize();
_btndata.Put((Object)("button"),(Object)(_key_cancel));
_btndata.Put((Object)("list"),(Object)(_itemslist.getObject()));
_btndata.Put((Object)("event"),_data.Get((Object)("event")));
_canc.setTag((Object)(_btndata.getObject()));
 };
_neg = new anywheresoftware.b4a.objects.LabelWrapper();
if (_data.Get((Object)("negative"))!= null) { 
_neg.setObject((android.widget.TextView)(_buttoncreator(_arw,_w2h,"Button",_data.Get((Object)("negative")),_mnegcolor).getObject()));
_btndata = new anywheresoftware.b4a.objects.collections.Map();
_btndata.Initialize();
_btndata.Put((Object)("button"),(Object)(_key_negative));
_btndata.Put((Object)("list"),(Object)(_itemslist.getObject()));
_btndata.Put((Object)("event"),_data.Get((Object)("event")));
_neg.setTag((Object)(_btndata.getObject()));
 };
// Read by _itempanel_click to choose between picking an item and only marking it.
_mbuttons = _w2;
// buttons are laid out left to right as negative, cancel, positive
switch (BA.switchObjectToInt(_w2,(int) (0),(int) (1),(int) (2),(int) (3))) {
// Zero height for the row means no space is added for buttons below.
case 0: {
_w2h = (int) (0);
 break; }
case 1: {
if (_data.Get((Object)("positive"))!= null) { 
// Exactly one of these three tests passes here, and that button sits at the left.
_pnlbox.AddView((android.view.View)(_pos.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_arw,_w2h);};
if (_data.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_canc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_arw,_w2h);};
if (_data.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_neg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_arw,_w2h);};
 break; }
case 2: {
if (_data.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_neg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_arw,_w2h);};
if (_data.Get((Object)("cancel"))!= null) { 
if (_data.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_canc.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_arw),_pnlbox.getHeight(),_arw,_w2h);}
else {
_pnlbox.AddView((android.view.View)(_canc.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_arw,_w2h);};
 };
if (_data.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_pos.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_arw),_pnlbox.getHeight(),_arw,_w2h);};
 break; }
case 3: {
_pnlbox.AddView((android.view.View)(_neg.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),_pnlbox.getHeight(),_arw,_w2h);
_pnlbox.AddView((android.view.View)(_canc.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))+_arw),_pnlbox.getHeight(),_arw,_w2h);
_pnlbox.AddView((android.view.View)(_pos.getObject()),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))+_arw+_arw),_pnlbox.getHeight(),_arw,_w2h);
 break; }
}
;
// all buttons share the smallest text size that fits
_textsize = (float) (24);
if (_data.Get((Object)("positive"))!= null) { 
_textsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_pos,(float) (24)),(double)(24)));};
if (_data.Get((Object)("cancel"))!= null) { 
_textsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_canc,(float) (24)),_textsize));};
if (_data.Get((Object)("negative"))!= null) { 
_textsize = (float) (anywheresoftware.b4a.keywords.Common.Min(_settextsize(_neg,(float) (24)),_textsize));};
_a = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
{
// Walks every view in the box. Only the button labels carry a tag map with a "button" key; card
// tags are Integers, so cards are skipped.
final anywheresoftware.b4a.BA.IterableList group90 = _pnlbox.GetAllViewsRecursive();
final int groupLen90 = group90.getSize()
;int index90 = 0;
;
for (; index90 < groupLen90;index90++){
_a.setObject((android.view.View)(group90.Get(index90)));
if (_a.getObjectOrNull() instanceof android.widget.TextView && _a.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap) { 
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.setObject((android.widget.TextView)(_a.getObject()));
_tagdata = new anywheresoftware.b4a.objects.collections.Map();
_tagdata.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_l.getTag()));
if (_tagdata.ContainsKey((Object)("button"))) { 
_l.setTextSize(_textsize);};
 };
 }
};
// Adds the button row and a 10dip margin under it.
if (_w2h!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_w2h+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));};
// Centered vertically, but never closer than 25dip to the top of the overlay.
_pnlbox.setTop((int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
if (_scvbox.getPanel().getHeight()>_scvbox.getHeight()) { 
// the content scrolls: fade the bottom edge and show animated arrows
_grad = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
_grad.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_l.Initialize(ba,"");
_l.setBackground((android.graphics.drawable.Drawable)(_grad.getObject()));
// A 25dip strip over the bottom of the scroll view, going from transparent to opaque white.
_pnlbox.AddView((android.view.View)(_l.getObject()),(int) (_scvbox.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),(int) (_scvbox.getTop()+_scvbox.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25))),(int) (_scvbox.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (25)));
// The content is lengthened by the strip's height so the last card can scroll up out from under
// the fade.
_scvbox.getPanel().setHeight(_scvbox.getPanel().getHeight()+_l.getHeight());
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
// Sits in the middle third of the box width, centered vertically in the box.
_pnlbox.AddView((android.view.View)(_lbl.getObject()),(int) (_pnlbox.getWidth()/(double)3),(int) ((_pnlbox.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)))/(double)2),(int) (_pnlbox.getWidth()/(double)3),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));
_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_lbl.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME());
// Two FontAwesome code points joined by a space, shown in the FontAwesome typeface.
_lbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf062)))+" "+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf063)))));
_settextsize(_lbl,(float) (20));
// The delayed call starts the animation after this method returns, once the dialog is visible.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,this,"AnimateArrows",(Object)(_lbl));
 }else {
// Nothing scrolls, so the bottom divider is hidden.
_divider[(int) (1)].setVisible(anywheresoftware.b4a.keywords.Common.False);
 };
// before API 21 there is no elevation, so a shadow panel is drawn instead
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))))<21) { 
_bg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A white fill with a 20 px, mostly transparent black border that acts as the shadow.
_bg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_mborder,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_bg.getObject()));
// The shadow panel extends _mborder/2 past the box on every side.
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-(_mborder/(double)2)),(int) (_pnlbox.getTop()-(_mborder/(double)2)),(int) (_pnlbox.getWidth()+_mborder),(int) (_pnlbox.getHeight()+_mborder));
// The shadow was added after the box, so the box is brought back in front of it.
_pnlbox.BringToFront();
 }else {
// One above the overlay's elevation so the box is drawn over it.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
// Set last, after the overlay is visible; _addlistdialog checks this flag to decide whether to
// show a new entry at once or leave it queued.
_isopen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Stores the sender in BA.senderHolder and returns SubNotFound, so this delegate handles no sub
 * itself.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps this instance in _initialize so RunMethod reaches MeasureMultilineTextHeight,
 * getLastLineHeight, getUserFontScale and getSdkVersion.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
public Object _mmodule = null;
/**
 * Pending dialog maps; while a dialog is open, the head is the one on screen.
 */
public anywheresoftware.b4a.objects.collections.List _msglist = null;
public int _mtitlecolor = 0;
public int _mmsgcolor = 0;
public int _mposcolor = 0;
public int _mcanccolor = 0;
public int _mnegcolor = 0;
public int _mkeybkgcolor = 0;
public int _mkeytextcolor = 0;
public int _mvaluebkgcolor = 0;
public int _mvaluetextcolor = 0;
/**
 * Index of the last card tapped, sent as the second event argument; -1 after _initialize.
 */
public int _mindex = 0;
/**
 * True from the end of _showdialog until a close path or _dismissall clears it.
 */
public boolean _isopen = false;
public boolean _candismiss = false;
public boolean _aspectratio = false;
/**
 * Number of buttons in the dialog on screen, 0 to 3.
 */
public int _mbuttons = 0;
/**
 * One overlay reused for each dialog: _showdialog initializes it again and the close paths remove
 * it from the host.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;
public int _mborder = 0;
/**
 * The frame around the card marked while buttons are present; uninitialized until the first such
 * tap.
 */
public anywheresoftware.b4a.objects.PanelWrapper _oldpanel = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvbox = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mkeyfont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mvaluefont = null;
public int _key_none = 0;
public int _key_positive = 0;
public int _key_cancel = 0;
public int _key_negative = 0;
public int _key_item = 0;
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Average line height from the most recent measurement, returned by getLastLineHeight.
 */
int lastLineHeight=0;

    public int MeasureMultilineTextHeight(TextView tv, String Text)
    {
        return MeasureMultilineTextHeight(tv, (CharSequence)Text);
    }
    /**
     * Lays the text out with the view's paint, at the view's layout width minus left and right
     * padding, with line spacing multiplier 1, extra 0 and font padding included. The top of the
     * line after the last one is the total text height.
     */
    public int MeasureMultilineTextHeight(TextView tv, CharSequence Text)
    {
        StaticLayout t
                = new StaticLayout(Text, tv.getPaint(),
                tv.getLayoutParams().width-tv.getPaddingLeft()-tv.getPaddingRight(),
                        Layout.Alignment.ALIGN_NORMAL, (float)1.0, (float)0.0, true);
        // Example: three lines totalling 66 px give 22. StaticLayout reports at least one line,
        // even for empty text.
        lastLineHeight = t.getLineTop(t.getLineCount())/t.getLineCount();
        return t.getLineTop(t.getLineCount());
    }
    public int getLastLineHeight() {return lastLineHeight;}
    /**
     * The user's font scale from the current configuration, 1.0 by default.
     */
    public float getUserFontScale()
    {
        return BA.applicationContext.getResources().getConfiguration().fontScale;
    }
/**
 * Compared with 21 in _showdialog to choose between a shadow panel and elevation.
 */
public static int getSdkVersion() {
  return android.os.Build.VERSION.SDK_INT;
}
/**
 * One list entry: texts for the key and the value, each with an optional icon that may be a
 * Bitmap, an Integer FontAwesome code point or a SpannableStringBuilder. A null icon, or a value
 * of any other type, shows no icon.
 */
public static class _listitem{
public boolean IsInitialized;
public Object iconKey;
public Object iconValue;
public Object stringKey;
public Object stringValue;
/**
 * Fills every field with a new Object, so unset icons are not null and reach the default case in
 * _additempanel. The stringValue placeholder is not equal to the empty string.
 */
public void Initialize() {
IsInitialized = true;
iconKey = new Object();
stringKey = new Object();
iconValue = new Object();
stringValue = new Object();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
}
