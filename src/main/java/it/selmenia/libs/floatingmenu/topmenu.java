/*
 * Builds and shows a dimmed, full-screen overlay on a host panel, holding a titled card with an
 * optional header icon and a scrollable list of tappable rows. The caller calls initialize first,
 * may call setLayout, menuStyle and setFont, adds entries with addItem, then opens the menu with
 * openTopMenu or openTopMenuTimed. Each open builds the views again from mnList and the style
 * fields. Closing removes the overlay. The outcome reaches the callback object through delayed
 * calls to "<eventName>_Result" with a result code, or "<MenuEvent>_Click" with the row index.
 */
package it.selmenia.libs.floatingmenu;

import android.text.Layout;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class topmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub-name lookup table shared by every instance; the first instance to initialize fills it
     * and later instances reuse it.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only once per instance, then runs class_globals, which resets every
     * field below to its default; initialize calls this first, so it must run before any other
     * field is used.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.floatingmenu.topmenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", it.selmenia.libs.floatingmenu.topmenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Result codes passed as the single argument to the caller's "<eventName>_Result" sub; their
 * values are assigned in class_globals, not here.
 */
public int _menu_nothing = 0;
public int _menu_timeout = 0;
public int _menu_userclosed = 0;
public int _menu_open_complete = 0;
public int _menu_close_complete = 0;
public int _menu_dismissed = 0;
/**
 * Icon kinds chosen in showMenu from the runtime type of an icon object: Bitmap gives a picture,
 * Integer gives a Font Awesome character code, SpannableStringBuilder gives ready-styled text.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * True from a successful showMenu until closeTopMenu; open calls return early while it is set.
 */
public boolean _isopen = false;
/**
 * Object that receives the Result and Click subs by name.
 */
public Object _mncaller = null;
/**
 * Host panel; the overlay is added to it as a child at each open and removed at each close.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mnparent = null;
public String _mnevent = "";
public String _mntitle = "";
public Object _mnicon = null;
/**
 * Entries in the order they will be shown; read only when showMenu builds the rows.
 */
public anywheresoftware.b4a.objects.collections.List _mnlist = null;
public int _mnwidth = 0;
public int _mntop = 0;
public int _mnleft = 0;
/**
 * Card height cap set by setLayout; stays 0 until setLayout runs, so the card starts with zero
 * height.
 */
public int _mnheight = 0;
/**
 * Background of the card; replaced by reference in menuStyle.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable _mncdrw = null;
/**
 * Background shared by every clickable row.
 */
public anywheresoftware.b4a.objects.drawable.ColorDrawable _itmcdrw = null;
public int _itemtextcolor = 0;
public int _titletextcolor = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtypeface = null;
/**
 * Colour of the full-screen backdrop behind the card.
 */
public int _mnpanelbkg = 0;
public int _btheight = 0;
/**
 * Full-screen backdrop; created again by each showMenu and detached by closeTopMenu.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * Auto-close timer; its Tick event is handled by hidetmr_tick through the "HideTmr" event name.
 */
public anywheresoftware.b4a.objects.Timer _hidetmr = null;
/**
 * Only appends to mnList; the new row appears at the next open. A title of exactly "-" becomes a
 * separator line, and the event name is the prefix of the "_Click" sub called on the caller.
 */
public String  _additem(String _mntitle,Object _mnicon,String _mnevent) throws Exception{
sidemenu._menutype _item = null;
_item = new sidemenu._menutype();
_item.MenuTitle = _mntitle;
_item.MenuEvent = _mnevent;
_item.Icon = _mnicon;
_mnlist.Add((Object)(_item));
return "";
}
/**
 * Calls BringToFront and DoEvents repeatedly until v is the last child of mnParent, so v must be a
 * direct child of mnParent.
 */
public String  _bringtofront(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
boolean _stop = false;
int _count = 0;
_stop = __c.False;
_count = _mnparent.getNumberOfViews();
// keep bringing v forward until it is the topmost child of the parent
while (_stop==__c.False) {
// The last child index (count - 1) is the topmost view; count is read once before the loop.
if (_mnparent.GetView((int) (_count-1)).equals(_v)) { 
_stop = __c.True;
 }else {
_v.BringToFront();
__c.DoEvents();
 };
 }
;
return "";
}
/**
 * Resets every field to its default and creates fresh, uninitialized wrapper objects; initialize
 * must run afterwards to set up the list, timer and drawables.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_menu_nothing = (int) (0);
_menu_timeout = (int) (1);
_menu_userclosed = (int) (2);
_menu_open_complete = (int) (3);
_menu_close_complete = (int) (4);
_menu_dismissed = (int) (5);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
_isopen = __c.False;
_mncaller = new Object();
_mnparent = new anywheresoftware.b4a.objects.PanelWrapper();
_mnevent = "";
_mntitle = "";
_mnicon = new Object();
_mnlist = new anywheresoftware.b4a.objects.collections.List();
_mnwidth = 0;
_mntop = 0;
_mnleft = 0;
_mnheight = 0;
_mncdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itmcdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itemtextcolor = 0;
_titletextcolor = 0;
_mtypeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mnpanelbkg = 0;
_btheight = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_hidetmr = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Stops the timer, clears isOpen and detaches the overlay; it raises no event itself, so callers
 * that need a Result call it first and then notify.
 */
public String  _closetopmenu() throws Exception{
_hidetmr.setEnabled(__c.False);
_isopen = __c.False;
_pnl.RemoveView();
return "";
}
/**
 * Returns the larger of defHeight and the measured text height, so the result never falls below
 * defHeight.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _label,int _defheight) throws Exception{
int _height = 0;
// The label must already have layout params with a width, because the measurement reads them.
_height = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_label.getObject()),(Object)(_label.getText())})));
if (true) return (int) (__c.Max(_defheight,_height));
return 0;
}
/**
 * Timer-driven close; the caller gets MENU_TIMEOUT (1), but only if it has a matching "_Result"
 * sub.
 */
public String  _hidetmr_tick() throws Exception{
_hidetmr.setEnabled(__c.False);
_closetopmenu();
// The SubExists check makes the Result sub optional for the caller.
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,(Object)(_mnevent+"_Result"),(Object)(_menu_timeout));
 };
return "";
}
/**
 * Tap on the header icon: closes the menu and reports MENU_USERCLOSED (2).
 */
public String  _iconclose_click() throws Exception{
_closetopmenu();
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,(Object)(_mnevent+"_Result"),(Object)(_menu_userclosed));
 };
return "";
}
/**
 * Stores the host, callback and event prefix, and sets the default style: a white card, grey rows,
 * black text, and a backdrop of black at alpha 127. It also sets a 5000 ms timer interval, which
 * openTopMenuTimed replaces.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent,Object _callback,String _eventname) throws Exception{
innerInitialize(_ba);
// Points the JavaObject at this instance so getSdkVersion and MeasureMultilineTextHeight below can
// be run through RunMethod.
_nativeme.setObject(topmenu.this);
_isopen = __c.False;
_mncaller = _callback;
_mnevent = _eventname;
_mnparent = _parent;
// Overwrites any tag the caller had set on the host panel.
_mnparent.setTag((Object)("Parent"));
_mnlist.Initialize();
_hidetmr.Initialize(ba,"HideTmr",(long) (5000));
// Initialize2 takes a colour, corner radius (0), border width (2) and border colour, so the
// default card has a black 2-pixel border.
_mncdrw.Initialize2(__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),(int) (0),(int) (2),__c.Colors.Black);
_itmcdrw.Initialize2(__c.Colors.ARGB((int) (255),(int) (192),(int) (192),(int) (192)),(int) (0),(int) (0),__c.Colors.Black);
_itemtextcolor = __c.Colors.Black;
_titletextcolor = __c.Colors.Black;
_mnpanelbkg = __c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0));
_mtypeface.setObject(__c.Typeface.DEFAULT);
return "";
}
/**
 * True when v is the last, topmost child of mnParent; the parent must have at least one child, or
 * GetView(-1) is reached.
 */
public boolean  _isonfront(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
if (true) return _mnparent.GetView((int) (_mnparent.getNumberOfViews()-1)).equals(_v);
return false;
}
public boolean  _isvisible() throws Exception{
if (true) return _isopen;
return false;
}
/**
 * Returns true when Back closed an open menu, so the activity can consume the key; no Result sub
 * is called on this path.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isvisible()) { 
_closetopmenu();
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
return false;
}
/**
 * Row tap: the sender is the row panel, whose tag is a one-entry map from row index to MenuEvent,
 * built in showMenu.
 */
public String  _menuevent_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _i = null;
anywheresoftware.b4a.objects.collections.Map _itmmnmp = null;
_hidetmr.setEnabled(__c.False);
_closetopmenu();
_i = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is only valid while this event is being handled, so it is read right after closing and
// before any delayed call.
_i.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_itmmnmp = new anywheresoftware.b4a.objects.collections.Map();
_itmmnmp.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_i.getTag()));
// Calls "<MenuEvent>_Click" on the caller with the row index as argument; for example row 2 with
// event "Save" calls Save_Click(2).
if (__c.SubExists(ba,_mncaller,BA.ObjectToString(_itmmnmp.GetValueAt((int) (0)))+"_Click")) { 
__c.CallSubDelayed2(ba,_mncaller,(Object)(BA.ObjectToString(_itmmnmp.GetValueAt((int) (0)))+"_Click"),_itmmnmp.GetKeyAt((int) (0)));
 };
return "";
}
/**
 * Turning the enabled timer off and on again restarts its countdown, so scrolling keeps a timed
 * menu open; an untimed menu is left alone.
 */
public String  _menuscroll_scrollchanged(int _tp) throws Exception{
if (_hidetmr.getEnabled()) { 
_hidetmr.setEnabled(__c.False);
_hidetmr.setEnabled(__c.True);
 };
return "";
}
/**
 * Stores the colours and drawable references; nothing already on screen changes until the next
 * open builds the views again.
 */
public String  _menustyle(int _bkgody,anywheresoftware.b4a.objects.drawable.ColorDrawable _mnfrm,int _mnttlcolor,anywheresoftware.b4a.objects.drawable.ColorDrawable _mnitmcdrw,int _mnitmcolor) throws Exception{
_titletextcolor = _mnttlcolor;
_itemtextcolor = _mnitmcolor;
_mncdrw = _mnfrm;
_itmcdrw = _mnitmcdrw;
_mnpanelbkg = _bkgody;
return "";
}
/**
 * Opens without auto-close; returns true if already open, otherwise showMenu's result (false when
 * the list is empty).
 */
public boolean  _opentopmenu() throws Exception{
if (_isopen) { 
if (true) return __c.True;};
_hidetmr.setEnabled(__c.False);
if (true) return _showmenu();
return false;
}
/**
 * Like openTopMenu, but once showMenu succeeds it arms the timer with msClose milliseconds, after
 * which hidetmr_tick closes the menu.
 */
public boolean  _opentopmenutimed(long _msclose) throws Exception{
if (_isopen) { 
if (true) return __c.True;}
else {
if (_showmenu()) { 
_hidetmr.setInterval(_msclose);
_hidetmr.setEnabled(__c.True);
if (true) return __c.True;
 }else {
if (true) return __c.False;
 };
 };
return false;
}
/**
 * Tap on the dimmed backdrop outside the card: closes and reports MENU_DISMISSED (5).
 */
public String  _pnl_click() throws Exception{
_closetopmenu();
if (__c.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
__c.CallSubDelayed2(ba,_mncaller,(Object)(_mnevent+"_Result"),(Object)(_menu_dismissed));
 };
return "";
}
public String  _removeallitems() throws Exception{
_mnlist.Clear();
return "";
}
/**
 * setElevation is called through reflection only on API level 21 or higher; on older devices the
 * call does nothing.
 */
public String  _setelevation(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _z) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))>=21) { 
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_v.getObject()));
_jo.RunMethod("setElevation",new Object[]{(Object)(_z)});
 };
return "";
}
/**
 * Forces the label onto a single line and passes the upper-cased mode to setEllipsize; repeat is
 * used only when the mode is MARQUEE.
 */
public String  _setellipsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _mode,int _repeat) throws Exception{
String _sm = "";
anywheresoftware.b4j.object.JavaObject _jo = null;
_sm = _mode.toUpperCase();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_lbl.getObject()));
_jo.RunMethod("setSingleLine",new Object[]{(Object)(__c.True)});
_jo.RunMethod("setEllipsize",new Object[]{(Object)(_sm)});
// Selected state is set for every mode, not only marquee.
_jo.RunMethod("setSelected",new Object[]{(Object)(__c.True)});
switch (BA.switchObjectToInt(_sm,"MARQUEE")) {
case 0: {
_jo.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(__c.True)});
_jo.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_repeat)});
 break; }
}
;
return "";
}
/**
 * If the asset cannot be loaded, the error is logged and the default typeface is kept, so a bad
 * path never aborts the call.
 */
public String  _setfont(String _path) throws Exception{
try {
_mtypeface.setObject(__c.Typeface.LoadFromAssets(_path));
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
__c.LogImpl("86291460",BA.ObjectToString(__c.LastException(ba)),(int) (0));
_mtypeface.setObject(__c.Typeface.DEFAULT);
 };
return "";
}
/**
 * Card geometry is in pixels and relative to mnParent. Height is capped to the space below top:
 * with parent height 800, top 100 and maxHeight 900, mnHeight is min(900, 700) = 700.
 */
public String  _setlayout(String _title,Object _icon,int _left,int _top,int _width,int _maxheight) throws Exception{
try {
_mnicon = _icon;
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
_mnicon = __c.Null;
__c.LogImpl("86356997",BA.ObjectToString(__c.LastException(ba)),(int) (0));
 };
_mntitle = _title;
_mntop = _top;
_mnwidth = _width;
_mnleft = _left;
// Uses mnParent's current height, so the host should already be laid out when this runs.
_mnheight = (int) (__c.Min(_maxheight,_mnparent.getHeight()-_top-__c.DipToCurrent((int) (0))));
return "";
}
/**
 * Searches for the largest text size whose wrapped height fits the label, starting at 72 and
 * halving the step each pass.
 */
public String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
float _step = 0f;
int _h = 0;
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextSize((float) (72));
// The first step equals the starting size, so the first pass can move the size by half of it.
_step = _lbl.getTextSize();
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_text)})));
// halve the step each pass, shrinking or growing the text depending on the measured height
while (_step>0.5 || _h>_lbl.getHeight()) {
// The height is measured before this pass's change, so it reflects the previous size. For example,
// starting at 72 in a short label: step 36 with too tall gives 36, then step 18 gives 18, then if
// it now fits, step 9 gives 27. At the 0.5 floor the loop keeps shrinking by 0.5 while the text is
// still too tall.
_step = (float) (__c.Max(_step/(double)2,0.5));
_h = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_text)})));
if (_h>=_lbl.getHeight()) { 
_lbl.setTextSize((float) (_lbl.getTextSize()-_step));
 }else {
_lbl.setTextSize((float) (_lbl.getTextSize()+_step));
 };
 }
;
// The final reduction of 1 leaves a margin, because the last measurement came from the size before
// the last adjustment.
_lbl.setTextSize((float) (_lbl.getTextSize()-1));
return "";
}
/**
 * Returns false and adds no view when the list is empty. Otherwise it builds the backdrop, card,
 * title, optional header icon and rows, sizes the scroll area to its content, and fades the
 * backdrop in.
 */
public boolean  _showmenu() throws Exception{
anywheresoftware.b4a.objects.ScrollViewWrapper _menuscroll = null;
anywheresoftware.b4a.objects.PanelWrapper _cp = null;
anywheresoftware.b4a.objects.PanelWrapper _menupanel = null;
anywheresoftware.b4a.objects.LabelWrapper _titlelabel = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iconclose = null;
anywheresoftware.b4a.objects.LabelWrapper _fa = null;
anywheresoftware.b4a.objects.LabelWrapper _csb_lbl = null;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
int _padding = 0;
int _spacing = 0;
int _itemelevation = 0;
int _itemheight = 0;
int _y = 0;
int _index = 0;
int _ic = 0;
sidemenu._menutype _itemtemp = null;
anywheresoftware.b4a.objects.LabelWrapper _item = null;
anywheresoftware.b4a.objects.PanelWrapper _itempanel = null;
anywheresoftware.b4a.objects.collections.Map _tagmap = null;
anywheresoftware.b4a.objects.LabelWrapper _itemlabel = null;
if (_mnlist.getSize()<1) { 
if (true) return __c.False;};
_padding = __c.DipToCurrent((int) (5));
_spacing = __c.DipToCurrent((int) (5));
_itemelevation = __c.DipToCurrent((int) (2));
_itemheight = __c.DipToCurrent((int) (40));
_ic = _icon_none;
// The backdrop's "Pnl" event name routes its taps to pnl_click.
_pnl.Initialize(ba,"Pnl");
_pnl.setTag((Object)("TopMenu base panel"));
_pnl.setColor(_mnpanelbkg);
_pnl.setVisible(__c.False);
// The backdrop covers 100% of the screen width and height at the parent's origin and stays hidden
// until the fade-in at the end.
_mnparent.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
_menuscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_menuscroll.Initialize2(ba,(int) (100),"MenuScroll");
_menuscroll.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_cp = new anywheresoftware.b4a.objects.PanelWrapper();
_menupanel = new anywheresoftware.b4a.objects.PanelWrapper();
_menupanel.Initialize(ba,"");
_menupanel.setBackground((android.graphics.drawable.Drawable)(_mncdrw.getObject()));
_menupanel.setElevation((float) (__c.DipToCurrent((int) (20))));
_titlelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_titlelabel.Initialize(ba,"");
_titlelabel.setTypeface(_mtypeface.getObject());
_titlelabel.setGravity(__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL);
_titlelabel.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_titlelabel.setTextColor(_titletextcolor);
_titlelabel.setTextSize((float) (18));
_titlelabel.setPadding(new int[]{_padding,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_titlelabel.setText(BA.ObjectToCharSequence(_mntitle));
// Repeat count -1 is passed, but it matters only for marquee; "end" truncates the title with an
// ellipsis.
_setellipsize(_titlelabel,"end",(int) (-1));
// build the title icon according to the type of mnIcon
if (_mnicon!= null) { 
// A null icon skips this block, so ic stays ICON_NONE and no header icon is added.
switch (BA.switchObjectToInt(__c.True,(_mnicon instanceof android.graphics.Bitmap),(_mnicon instanceof java.lang.Integer),(_mnicon instanceof android.text.SpannableStringBuilder))) {
case 0: {
_ic = _icon_bitmap;
_iconclose = new anywheresoftware.b4a.objects.ImageViewWrapper();
// Event name "Iconclose" sends header icon taps to iconclose_click, whichever icon kind is used.
_iconclose.Initialize(ba,"Iconclose");
_iconclose.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_ic = _icon_fa;
_fa = new anywheresoftware.b4a.objects.LabelWrapper();
_fa.Initialize(ba,"Iconclose");
_fa.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_fa.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_ic = _icon_csbuilder;
_csb_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_csb_lbl.Initialize(ba,"Iconclose");
_csb_lbl.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_csb_lbl.setGravity(__c.Gravity.CENTER);
 break; }
default: {
_ic = _icon_none;
 break; }
}
;
 };
_pnl.AddView((android.view.View)(_menupanel.getObject()),_mnleft,_mntop,_mnwidth,_mnheight);
// The title takes the card width minus 40 dip, leaving room for the 36 dip icon placed 38 dip from
// the right edge.
_menupanel.AddView((android.view.View)(_titlelabel.getObject()),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),(int) (_mnwidth-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (40)));
// Cases follow the argument order: 0 bitmap, 1 styled text, 2 Font Awesome code; ICON_NONE adds
// nothing to the header.
switch (BA.switchObjectToInt(_ic,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_menupanel.AddView((android.view.View)(_iconclose.getObject()),(int) (_menupanel.getWidth()-__c.DipToCurrent((int) (38))),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_iconclose.setBitmap((android.graphics.Bitmap)(_mnicon));
 break; }
case 1: {
_menupanel.AddView((android.view.View)(_csb_lbl.getObject()),(int) (_menupanel.getWidth()-__c.DipToCurrent((int) (38))),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
// The icon text is fitted to the 36 dip box only after AddView, because the measurement needs the
// label's layout width.
_settextsize(_csb_lbl,BA.ObjectToString(_mnicon));
_csb_lbl.setText(BA.ObjectToCharSequence(_mnicon));
 break; }
case 2: {
_menupanel.AddView((android.view.View)(_fa.getObject()),(int) (_menupanel.getWidth()-__c.DipToCurrent((int) (38))),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_titletextcolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mnicon))))).PopAll();
_settextsize(_fa,BA.ObjectToString(_csb));
_fa.setText(BA.ObjectToCharSequence(_csb.getObject()));
 break; }
}
;
// The scroll view starts 100 dip tall below the title; its height is corrected after the rows are
// built.
_menupanel.AddView((android.view.View)(_menuscroll.getObject()),__c.DipToCurrent((int) (0)),_titlelabel.getHeight(),_mnwidth,__c.DipToCurrent((int) (100)));
_cp.setObject((android.view.ViewGroup)(_menuscroll.getPanel().getObject()));
_cp.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
// y is the running top of the next row inside the scroll content, starting at one spacing from the
// top.
_y = _spacing;
// add one row per item; "-" titles become separators
{
final int step33 = 1;
final int limit33 = (int) (_mnlist.getSize()-1);
_index = (int) (0) ;
for (;(step33 > 0 && _index <= limit33) || (step33 < 0 && _index >= limit33) ;_index = ((int)(0 + _index + step33))  ) {
_itemtemp = (sidemenu._menutype)(_mnlist.Get(_index));
// Case 0 matches a title of exactly "-": a 2 dip white line with no event name, so it cannot be
// tapped.
switch (BA.switchObjectToInt(_itemtemp.MenuTitle,"-")) {
case 0: {
_item = new anywheresoftware.b4a.objects.LabelWrapper();
_item.Initialize(ba,"");
_item.setColor(__c.Colors.White);
_item.setTag((Object)(_index));
// Each separator uses 2 dip plus spacing of vertical room.
_cp.AddView((android.view.View)(_item.getObject()),_padding,_y,(int) (_menuscroll.getWidth()-_padding*2),__c.DipToCurrent((int) (2)));
_y = (int) (_y+__c.DipToCurrent((int) (2))+_spacing);
 break; }
default: {
_itempanel = new anywheresoftware.b4a.objects.PanelWrapper();
// "MenuEvent" routes row taps to menuevent_click.
_itempanel.Initialize(ba,"MenuEvent");
_itempanel.setBackground((android.graphics.drawable.Drawable)(_itmcdrw.getObject()));
_tagmap = new anywheresoftware.b4a.objects.collections.Map();
_tagmap.Initialize();
// The one-entry map from index to event is what menuevent_click reads back through the row's tag.
_tagmap.Put((Object)(_index),(Object)(_itemtemp.MenuEvent));
_itempanel.setTag((Object)(_tagmap.getObject()));
_itempanel.setElevation((float) (_itemelevation));
// Rows are inset by padding on both sides of the scroll width and are 40 dip tall.
_cp.AddView((android.view.View)(_itempanel.getObject()),_padding,_y,(int) (_menuscroll.getWidth()-_padding*2),_itemheight);
_itemlabel = new anywheresoftware.b4a.objects.LabelWrapper();
_itemlabel.Initialize(ba,"");
_itemlabel.setTextSize((float) (16));
_itemlabel.setTypeface(_mtypeface.getObject());
_itemlabel.setColor(__c.Colors.Transparent);
_itemlabel.setTextColor(_itemtextcolor);
_itemlabel.setGravity(__c.Gravity.CENTER_VERTICAL);
_itemlabel.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_itemlabel.setTag((Object)(_index));
_itemlabel.setText(BA.ObjectToCharSequence(_itemtemp.MenuTitle));
_setellipsize(_itemlabel,"end",(int) (3));
// ic is set again for every row from that row's icon type, so a previous row's kind never carries
// over.
switch (BA.switchObjectToInt(__c.True,(_itemtemp.Icon instanceof android.graphics.Bitmap),(_itemtemp.Icon instanceof java.lang.Integer),(_itemtemp.Icon instanceof android.text.SpannableStringBuilder))) {
case 0: {
_ic = _icon_bitmap;
_iconclose = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iconclose.Initialize(ba,"");
_iconclose.setGravity(__c.Gravity.FILL);
 break; }
case 1: {
_ic = _icon_fa;
_fa = new anywheresoftware.b4a.objects.LabelWrapper();
_fa.Initialize(ba,"");
_fa.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_fa.setGravity(__c.Gravity.CENTER);
 break; }
case 2: {
_ic = _icon_csbuilder;
_csb_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_csb_lbl.Initialize(ba,"");
_csb_lbl.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_csb_lbl.setGravity(__c.Gravity.CENTER);
 break; }
default: {
_ic = _icon_none;
 break; }
}
;
switch (BA.switchObjectToInt(_ic,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_itempanel.AddView((android.view.View)(_iconclose.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
// The label's width is read from the row width just assigned by AddView, leaving 40 dip for the
// icon.
_itempanel.AddView((android.view.View)(_itemlabel.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_itempanel.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_iconclose.setBitmap((android.graphics.Bitmap)(_itemtemp.Icon));
 break; }
case 1: {
_itempanel.AddView((android.view.View)(_csb_lbl.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_itempanel.AddView((android.view.View)(_itemlabel.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_itempanel.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_settextsize(_csb_lbl,BA.ObjectToString(_itemtemp.Icon));
_csb_lbl.setText(BA.ObjectToCharSequence(_itemtemp.Icon));
 break; }
case 2: {
_itempanel.AddView((android.view.View)(_fa.getObject()),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_itempanel.AddView((android.view.View)(_itemlabel.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_itempanel.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(_itemtextcolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_itemtemp.Icon))))).PopAll();
_settextsize(_fa,BA.ObjectToString(_csb));
_fa.setText(BA.ObjectToCharSequence(_csb.getObject()));
 break; }
case 3: {
// Rows without an icon still start their text at 40 dip, which keeps titles aligned with rows that
// have icons.
_itempanel.AddView((android.view.View)(_itemlabel.getObject()),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (2)),(int) (_itempanel.getWidth()-__c.DipToCurrent((int) (40))),__c.DipToCurrent((int) (36)));
 break; }
}
;
// A normal row moves y by 40 dip plus spacing; with 5 dip spacing and three rows, y ends at 5 + 3
// × 45 = 140 dip.
_y = (int) (_y+_itemheight+_spacing);
 break; }
}
;
 }
};
// The scroll content is as tall as the rows plus the final spacing.
_cp.setHeight(_y);
// The scroll view shrinks to its content, but never past the card's room below the title. With
// mnHeight 400, title 40 and padding 5, at most 355 is used, so a content height of 140 stays 140.
_menuscroll.setHeight((int) (__c.Min(_y,_menupanel.getHeight()-_padding-_titlelabel.getHeight())));
// The card then shrinks to title + padding + list; for the example above that is 40 + 5 + 140 =
// 185.
_menupanel.setHeight(_titlelabel.getHeight()+_padding+_menuscroll.getHeight());
_pnl.BringToFront();
// The backdrop fades in over 250 ms; isOpen is set as the fade starts, before it finishes.
_pnl.SetVisibleAnimated((int) (250),__c.True);
_isopen = __c.True;
if (true) return __c.True;
return false;
}
/**
 * Reached through RunMethod in setElevation; returns the device API level.
 */
public static int  getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }public int  MeasureMultilineTextHeight(android.widget.TextView textView, String text) {
        return MeasureMultilineTextHeight(textView, (java.lang.CharSequence) text);
    }public int  MeasureMultilineTextHeight(android.widget.TextView textView, java.lang.CharSequence text) {
        // Lays out the text with the view's paint at its layout width minus horizontal padding.
        // The width comes from layout params, so the view must already have been added to a
        // parent.
        android.text.StaticLayout sl = new android.text.StaticLayout(text, textView.getPaint(),
            textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(),
            Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        // The top of the line just past the last one equals the total height of every laid-out
        // line.
        return sl.getLineTop(sl.getLineCount());
    }

	/**
	 * Stores the sender for the Sender keyword and returns SubNotFound for every name, so no sub
	 * is run by this method.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}
}
