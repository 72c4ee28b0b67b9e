/*
 * Builds and animates a slide-in menu panel that lives inside a caller-supplied parent panel. The
 * caller runs _initialize first, then _setlayout and _additem to describe the menu, then _openmenu
 * or _openmenutimed. The views are built lazily by _createmenu on the first open. A 10 ms timer
 * then moves the full-width panel _pnl sideways by _anstep pixels per tick until it reaches Left 0
 * (open) or one screen width away (closed). Progress, timeouts and item clicks go back to the
 * caller object through CallSubDelayed2, as <event>_Result with a MENU_* code or <item
 * event>_Click with the item index. A second timer closes a timed menu automatically. _isopen,
 * _ismenuready and both timers are the state shared by these paths.
 */
package it.selmenia.libs.floatingmenu;

import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class slidemenu extends B4AClass.ImplB4AClass  implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only once per instance and fills the static sub table on the first
     * instance ever, so later instances reuse it. It then runs _class_globals, directly by
     * reflection in shell mode and through raiseEvent2 otherwise, so every field object exists
     * before _initialize touches it.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.floatingmenu.slidemenu");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.libs.floatingmenu.slidemenu.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Result codes 0 to 5 passed as the argument of the caller's <event>_Result sub; the values are
 * assigned in _class_globals.
 */
public int _menu_nothing = 0;
public int _menu_timeout = 0;
public int _menu_userclosed = 0;
public int _menu_open_complete = 0;
public int _menu_close_complete = 0;
public int _menu_dismissed = 0;
/**
 * Icon kinds 0 to 3, chosen in _createmenu from the runtime type of each item's Icon object.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Open modes: 0 parks the panel off the right edge so it slides left, and 1 parks it off the left
 * edge so it slides right.
 */
public int _slide_to_left = 0;
public int _slide_to_right = 0;
public int _menu_top_left = 0;
public int _menu_top_right = 0;
public int _menu_bottom_left = 0;
public int _menu_bottom_right = 0;
/**
 * True while the menu is shown. During an animation it also picks the direction: true means the
 * current run is closing, false means it is opening, and the flag flips when the run ends.
 */
public boolean _isopen = false;
/**
 * Set only by _createmenu after the views are built. Open requests rebuild the views only while it
 * is false.
 */
public boolean _ismenuready = false;
public Object _mncaller = null;
public anywheresoftware.b4a.objects.PanelWrapper _mnparent = null;
public String _mnevent = "";
public anywheresoftware.b4a.objects.collections.List _mnlist = null;
public int _mnwidth = 0;
public int _mntop = 0;
public int _mnleft = 0;
public int _mnheight = 0;
/**
 * One of the MENU_* corner constants; _setlayout derives it from the open mode, and _createmenu
 * uses it to place the menu box inside _pnl.
 */
public int _mnposition = 0;
public int _mnoffset = 0;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _mncdrw = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _itmcdrw = null;
public int _itemtextcolor = 0;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtypeface = null;
public int _mnpanelbkg = 0;
public int _mnopenmode = 0;
public long _mnduration = 0L;
/**
 * Full-screen-width overlay that holds the menu box and slides as a whole. Its Left is the only
 * value the animation changes.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.Timer _hidetmr = null;
public anywheresoftware.b4a.objects.Timer _antimer = null;
/**
 * Pixels moved per animation tick: screen width divided by the number of 10 ms ticks in
 * _mnduration.
 */
public int _anstep = 0;
public float _startx = 0f;
public float _starty = 0f;
/**
 * Stores one entry in build order. A title of "-" later becomes a separator, and an Icon may be a
 * Bitmap, an Integer character code, a CSBuilder result or anything else for no icon. Entries
 * added after the menu is built do not appear, because _createmenu runs again only while
 * _ismenuready is false.
 */
public String  _additem(String _title,Object _icon,String _eventname) throws Exception{
sidemenu._menutype _m = null;
_m = new sidemenu._menutype();
_m.MenuTitle = _title;
_m.Icon = _icon;
_m.MenuEvent = _eventname;
_mnlist.Add((Object)(_m));
return "";
}
public String  _antimer_tick() throws Exception{
// Index 0 here is SLIDE_TO_RIGHT and index 1 is SLIDE_TO_LEFT, because the case order follows the
// argument list rather than the constant values.
switch (BA.switchObjectToInt(_mnopenmode,_slide_to_right,_slide_to_left)) {
case 0: {
if (_isopen) { 
// Closing toward the left: Left falls by _anstep until it reaches minus one screen width. The
// overshoot clamp keeps it exactly on that edge.
if (_pnl.getLeft()>-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)) { 
_pnl.setLeft((int) (_pnl.getLeft()-_anstep));
if (_pnl.getLeft()<-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)) { 
_pnl.setLeft((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)));};
 }else {
// The tick that finds the panel already parked stops the timer, flips _isopen and reports
// MENU_CLOSE_COMPLETE, but only if the caller defines the Result sub.
_antimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)));
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",_menu_close_complete);};
 };
 }else {
// Opening from the left edge, for example with width 1080 and step 21: Left goes -1080, -1059 and
// so on up to -9, then 12, which is clamped to 0. The next tick sees 0, stops the timer and
// reports MENU_OPEN_COMPLETE.
if (_pnl.getLeft()<0) { 
_pnl.setLeft((int) (_pnl.getLeft()+_anstep));
if (_pnl.getLeft()>0) { 
_pnl.setLeft((int) (0));};
 }else {
_antimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_isopen = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",_menu_open_complete);};
 };
 };
break; }
case 1: {
if (_isopen) { 
// Mirror of the case above: closing moves Left up to plus one screen width, and opening moves it
// down to 0.
if (_pnl.getLeft()<anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)) { 
_pnl.setLeft((int) (_pnl.getLeft()+_anstep));
if (_pnl.getLeft()>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)) { 
_pnl.setLeft((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)));};
 }else {
_antimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",_menu_close_complete);};
 };
 }else {
if (_pnl.getLeft()>0) { 
_pnl.setLeft((int) (_pnl.getLeft()-_anstep));
if (_pnl.getLeft()<0) { 
_pnl.setLeft((int) (0));};
 }else {
_antimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_isopen = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",_menu_open_complete);};
 };
 };
break; }
}
;
return "";
}
/**
 * Repeatedly raises _v and yields with DoEvents until it is the last child of _mnparent, which is
 * the topmost view in drawing order.
 */
public String  _bringtofront(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
boolean _found = false;
anywheresoftware.b4a.objects.ConcreteViewWrapper _r = null;
_found = anywheresoftware.b4a.keywords.Common.False;
_r = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
while (anywheresoftware.b4a.keywords.Common.Not(_found)) {
_r.setObject((android.view.View)(_mnparent.GetView((int) (_mnparent.getNumberOfViews()-1)).getObject()));
if (_r.equals((android.view.View)(_v.getObject()))) { 
_found = anywheresoftware.b4a.keywords.Common.True;
 }else {
_v.BringToFront();
anywheresoftware.b4a.keywords.Common.DoEvents();
 };
 }
;
return "";
}
/**
 * Runs from innerInitialize before _initialize body code. It fixes the constant values and sets
 * the default duration of 500 ms, which _initialize then turns into a tick count.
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
_slide_to_left = (int) (0);
_slide_to_right = (int) (1);
_menu_top_left = (int) (0);
_menu_top_right = (int) (1);
_menu_bottom_left = (int) (2);
_menu_bottom_right = (int) (3);
_isopen = anywheresoftware.b4a.keywords.Common.False;
_ismenuready = anywheresoftware.b4a.keywords.Common.False;
_mncaller = new Object();
_mnparent = new anywheresoftware.b4a.objects.PanelWrapper();
_mnevent = "";
_mnlist = new anywheresoftware.b4a.objects.collections.List();
_mnwidth = 0;
_mntop = 0;
_mnleft = 0;
_mnheight = 0;
_mnposition = 0;
_mnoffset = 0;
_mncdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itmcdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itemtextcolor = 0;
_mtypeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mnpanelbkg = 0;
_mnopenmode = 0;
_mnduration = (long) (500);
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_hidetmr = new anywheresoftware.b4a.objects.Timer();
_antimer = new anywheresoftware.b4a.objects.Timer();
_anstep = 0;
_startx = 0f;
_starty = 0f;
return "";
}
public String  _closemenu() throws Exception{
// While a slide is running, flipping _isopen reverses it mid-way, because _antimer_tick reads the
// flag on every tick. Otherwise the auto-hide timer is stopped and the slide starts in the
// direction the current _isopen gives.
if (_antimer.getEnabled()) { 
_isopen = anywheresoftware.b4a.keywords.Common.Not(_isopen);
 }else {
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_antimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _createmenu(int _labelsize) throws Exception{
int _mrgn = 0;
int _intitemspace = 0;
anywheresoftware.b4a.objects.ScrollViewWrapper _sv = null;
anywheresoftware.b4a.objects.PanelWrapper _menupnl = null;
int _elevation = 0;
int _h = 0;
int _y = 0;
anywheresoftware.b4a.objects.PanelWrapper _scpnl = null;
anywheresoftware.b4a.objects.LabelWrapper _lblsep = null;
anywheresoftware.b4a.objects.PanelWrapper _itpnl = null;
anywheresoftware.b4a.objects.collections.Map _itmclick = null;
anywheresoftware.b4a.objects.LabelWrapper _itemtitle = null;
int _ficon = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _bgicon = null;
anywheresoftware.b4a.objects.LabelWrapper _faicon = null;
anywheresoftware.b4a.objects.LabelWrapper _cslblicon = null;
anywheresoftware.b4a.objects.CSBuilder _cstext = null;
int _i = 0;
sidemenu._menutype _m = null;
// With no items the menu is left unready, so _openmenu does nothing visible.
if (_mnlist.getSize()<1) { 
_ismenuready = anywheresoftware.b4a.keywords.Common.False;
 }else {
_mrgn = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_intitemspace = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_elevation = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// height of a single menu item
_h = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_labelsize));
// Hidden while views are added and moved, and shown again only after it is parked off-screen
// further down.
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_sv = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_sv.Initialize2(ba,(int) (100),"MenuScroll");
_sv.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_menupnl = new anywheresoftware.b4a.objects.PanelWrapper();
_menupnl.Initialize(ba,"");
_menupnl.setBackground((android.graphics.drawable.Drawable)(_mncdrw.getObject()));
_menupnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20))));
// For the top corners _pnl starts _mnoffset below the parent top; for the bottom corners it starts
// at 0. Either way its height is the screen height minus _mnoffset, and the menu box sits at the
// matching corner of it. Any other _mnposition leaves the menu unready.
switch (BA.switchObjectToInt(_mnposition,_menu_top_left,_menu_top_right,_menu_bottom_left,_menu_bottom_right)) {
case 0: {
_pnl.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_mnoffset,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_mnoffset));
_pnl.AddView((android.view.View)(_menupnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_mnwidth,_mnheight);
 break; }
case 1: {
_pnl.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_mnoffset,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_mnoffset));
_pnl.AddView((android.view.View)(_menupnl.getObject()),(int) (_pnl.getWidth()-_mnwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_mnwidth,_mnheight);
 break; }
case 2: {
_pnl.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_mnoffset));
_pnl.AddView((android.view.View)(_menupnl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnl.getHeight()-_mnheight),_mnwidth,_mnheight);
 break; }
case 3: {
_pnl.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_mnoffset));
_pnl.AddView((android.view.View)(_menupnl.getObject()),(int) (_pnl.getWidth()-_mnwidth),(int) (_pnl.getHeight()-_mnheight),_mnwidth,_mnheight);
 break; }
default: {
_ismenuready = anywheresoftware.b4a.keywords.Common.False;
return "";
 }
}
;
// The scroll view is as tall as the whole _pnl, so a long list scrolls inside it instead of
// growing the box.
_menupnl.AddView((android.view.View)(_sv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_mnwidth,_pnl.getHeight());
_scpnl = new anywheresoftware.b4a.objects.PanelWrapper();
_scpnl = _sv.getPanel();
_scpnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
// vertical position of the next item
_y = _intitemspace;
{
final int _step = 1;
final int _limit = (int) (_mnlist.getSize()-1);
// Walks the list in insertion order, so items stack top to bottom in the order _additem received
// them.
for (_i = (int) (0) ; (_step > 0 && _i <= _limit) || (_step < 0 && _i >= _limit); _i = ((int)(0 + _i + _step)) ) {
_m = (sidemenu._menutype)(_mnlist.Get(_i));
// a title of "-" adds a separator line
switch (BA.switchObjectToInt(_m.MenuTitle,"-")) {
case 0: {
_lblsep = new anywheresoftware.b4a.objects.LabelWrapper();
_lblsep.Initialize(ba,"");
_lblsep.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lblsep.setTag((Object)(_i));
// Separator: a 2 dip white line spanning the scroll width minus both margins. _y then advances by
// 2 dip plus the item spacing.
_scpnl.AddView((android.view.View)(_lblsep.getObject()),_mrgn,_y,(int) (_sv.getWidth()-(2*_mrgn)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_y = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))+_y+_intitemspace);
 break; }
default: {
_itpnl = new anywheresoftware.b4a.objects.PanelWrapper();
// Every item panel raises MenuEvent_Click, and _menuevent_click tells the items apart only through
// this tag map.
_itpnl.Initialize(ba,"MenuEvent");
_itpnl.setBackground((android.graphics.drawable.Drawable)(_itmcdrw.getObject()));
// item index -> event name, read back in MenuEvent_Click
_itmclick = new anywheresoftware.b4a.objects.collections.Map();
_itmclick.Initialize();
_itmclick.Put((Object)(_i),(Object)(_m.MenuEvent));
_itpnl.setTag((Object)(_itmclick.getObject()));
_itpnl.setElevation((float) (_elevation));
// Items take the scroll width minus a 5 dip margin on each side.
_scpnl.AddView((android.view.View)(_itpnl.getObject()),_mrgn,_y,(int) (_sv.getWidth()-(2*_mrgn)),_h);
_itemtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_itemtitle.Initialize(ba,"");
_itemtitle.setTextSize((float) (16));
_itemtitle.setTypeface((android.graphics.Typeface)(_mtypeface.getObject()));
_itemtitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_itemtitle.setTextColor(_itemtextcolor);
_itemtitle.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.LEFT+anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_itemtitle.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_itemtitle.setTag((Object)(_i));
_itemtitle.setText(BA.ObjectToCharSequence(_m.MenuTitle));
// Titles are kept to one line and cut with an ellipsis at the end when too long.
_setellipsize(_itemtitle,"END",(int) (0));
// Switch on True picks the first matching type test: Bitmap, then Integer, then
// SpannableStringBuilder; any other Icon, including null, means no icon.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,((_m.Icon) instanceof android.graphics.Bitmap),((_m.Icon) instanceof Integer),((_m.Icon) instanceof SpannableStringBuilder))) {
case 0: {
_ficon = _icon_bitmap;
_bgicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_bgicon.Initialize(ba,"");
_bgicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break; }
case 1: {
_ficon = _icon_fa;
_faicon = new anywheresoftware.b4a.objects.LabelWrapper();
_faicon.Initialize(ba,"");
_faicon.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_faicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
case 2: {
_ficon = _icon_csbuilder;
_cslblicon = new anywheresoftware.b4a.objects.LabelWrapper();
_cslblicon.Initialize(ba,"");
_cslblicon.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_cslblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
default: {
_ficon = _icon_none;
 break; }
}
;
// Every layout puts the title 40 dip from the item's left edge, so titles line up even when an
// item has no icon. Icons occupy a 36 dip square at 2 dip.
switch (BA.switchObjectToInt(_ficon,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_itpnl.AddView((android.view.View)(_bgicon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_itpnl.AddView((android.view.View)(_itemtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_itpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_bgicon.setBitmap((android.graphics.Bitmap)(_m.Icon));
 break; }
case 1: {
_itpnl.AddView((android.view.View)(_cslblicon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_itpnl.AddView((android.view.View)(_itemtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_itpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// The icon label is sized and placed before its text is set, so _settextsize can measure against
// the real label height.
_settextsize(_cslblicon,BA.ObjectToString(_m.Icon));
_cslblicon.setText(BA.ObjectToCharSequence(_m.Icon));
 break; }
case 2: {
_itpnl.AddView((android.view.View)(_faicon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_itpnl.AddView((android.view.View)(_itemtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_itpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// the integer icon is a FontAwesome character code
_cstext = new anywheresoftware.b4a.objects.CSBuilder();
_cstext.Initialize().Color((int) (_itemtextcolor)).Typeface((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME())).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_m.Icon))))).PopAll();
_settextsize(_faicon,BA.ObjectToString(_cstext));
_faicon.setText(BA.ObjectToCharSequence(_cstext.getObject()));
 break; }
case 3: {
_itpnl.AddView((android.view.View)(_itemtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_itpnl.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
 break; }
}
;
// Example with 40 dip items: A at y 5 leaves _y at 50, "-" at 50 leaves 57, and B at 57 leaves
// 102, which becomes the scroll content height.
_y = (int) (_y+_h+_intitemspace);
 break; }
}
;
 }
};
_scpnl.setHeight(_y);
// The box is the scroll height plus one margin. For the bottom corners it is then moved so its
// bottom edge meets the bottom of _pnl.
_menupnl.setHeight((int) (_sv.getHeight()+_mrgn));
switch (BA.switchObjectToInt(_mnposition,_menu_top_left,_menu_top_right,_menu_bottom_left,_menu_bottom_right)) {
case 0: 
case 1: {
 break; }
case 2: 
case 3: {
_menupnl.setTop((int) (_pnl.getHeight()-_menupnl.getHeight()));
 break; }
default: {
_ismenuready = anywheresoftware.b4a.keywords.Common.False;
return "";
 }
}
;
// park the panel off-screen on the side it will slide in from
switch (BA.switchObjectToInt(_mnopenmode,_slide_to_right,_slide_to_left)) {
case 0: {
_pnl.SetLayout((int) (-anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)),_pnl.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_pnl.getHeight());
 break; }
case 1: {
_pnl.SetLayout((int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)),_pnl.getTop(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),_pnl.getHeight());
 break; }
}
;
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.True);
_ismenuready = anywheresoftware.b4a.keywords.Common.True;
// Marks the menu built, so later opens skip the rebuild.
anywheresoftware.b4a.keywords.Common.LogImpl("83604677","SLD> menu ready",0);
 };
return "";
}
public long  _getduration() throws Exception{
return _mnduration;
}
/**
 * Returns the larger of the measured wrapped-text height and the given minimum.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _approxmax) throws Exception{
return (int) (anywheresoftware.b4a.keywords.Common.Max(_approxmax,(double) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),_lbl.getText()})))));
}
/**
 * The timer is disabled first so it fires only once. The caller then receives MENU_TIMEOUT, and
 * later MENU_CLOSE_COMPLETE from the animation when the slide ends.
 */
public String  _hidetmr_tick() throws Exception{
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_closemenu();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",_menu_timeout);};
return "";
}
/**
 * Must be called before any other sub. It adds the hidden _pnl to the parent at full screen size
 * and sets the default styles, a 5 s auto-hide interval and the animation step.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parent,Object _caller,String _event) throws Exception{
int _a = 0;
innerInitialize(_ba);
_nativeme.setObject(this);
_isopen = anywheresoftware.b4a.keywords.Common.False;
_ismenuready = anywheresoftware.b4a.keywords.Common.False;
_mncaller = _caller;
_mnevent = _event;
_mnparent = _parent;
_mnparent.setTag((Object)("Parent"));
_mnlist.Initialize();
_hidetmr.Initialize(ba,"HideTmr",(long) (5000));
_mtypeface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
// number of 10 ms animation ticks
_a = (int) (_mnduration/(double)10);
_anstep = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)/(double)_a);
_antimer.Initialize(ba,"anTimer",(long) (10));
_mncdrw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),0,2,anywheresoftware.b4a.keywords.Common.Colors.Black);
_itmcdrw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (192),(int) (192),(int) (192)),0,0,anywheresoftware.b4a.keywords.Common.Colors.Black);
_itemtextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mnpanelbkg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0));
_pnl.Initialize(ba,"Pnl");
_pnl.setTag((Object)("SlideMenuPanel"));
_pnl.setColor(_mnpanelbkg);
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
_mnparent.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
return "";
}
/**
 * True only when _v is the last child of _mnparent, that is drawn above its siblings.
 */
public boolean  _isonfront(anywheresoftware.b4a.objects.ConcreteViewWrapper _v) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _r = null;
_r = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_r.setObject((android.view.View)(_mnparent.GetView((int) (_mnparent.getNumberOfViews()-1)).getObject()));
if (_r.equals((android.view.View)(_v.getObject()))) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
public boolean  _isvisible() throws Exception{
return _isopen;
}
/**
 * Consumes the Back key only while the menu counts as open; the caller should return this value
 * from its own key handler.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _isvisible()) { 
_closemenu();
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Closes the menu before dispatching. The item's tag map holds one pair, index to event name, so
 * GetKeyAt(0) and GetValueAt(0) give the index passed to <event>_Click.
 */
public String  _menuevent_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
anywheresoftware.b4a.objects.collections.Map _itmclick = null;
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_closemenu();
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_itmclick = new anywheresoftware.b4a.objects.collections.Map();
_itmclick.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_pnl.getTag()));
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mncaller,BA.ObjectToString(_itmclick.GetValueAt((int) (0)))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mncaller,BA.ObjectToString(_itmclick.GetValueAt((int) (0)))+"_Click",_itmclick.GetKeyAt((int) (0)));};
return "";
}
public String  _menuscroll_scrollchanged(int _position) throws Exception{
// restart the hide timer while the user scrolls
if (_hidetmr.getEnabled()) { 
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * The drawables are read only while _createmenu builds views, and the background color only when
 * _openmenu runs, so calling this after the first build does not restyle existing items.
 */
public String  _menustyle(int _panelbkg,anywheresoftware.b4a.objects.drawable.ColorDrawable _menucdr,anywheresoftware.b4a.objects.drawable.ColorDrawable _itemcdr,int _itmtextcolor) throws Exception{
_itemtextcolor = _itmtextcolor;
_mncdrw = _menucdr;
_itmcdrw = _itemcdr;
_mnpanelbkg = _panelbkg;
return "";
}
/**
 * A second call during a slide reverses it instead of restarting it. Otherwise it builds the menu
 * if needed, cancels any auto-hide, applies the overlay color, raises _pnl above its siblings and
 * starts the slide.
 */
public String  _openmenu() throws Exception{
if (_antimer.getEnabled()) { 
_isopen = anywheresoftware.b4a.keywords.Common.Not(_isopen);
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_ismenuready)) { 
_createmenu(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));};
if (_ismenuready) { 
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_pnl.setColor(_mnpanelbkg);
_pnl.BringToFront();
_antimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
/**
 * Same as _openmenu, but it also arms auto-close with a minimum delay of 1500 ms (asking for 1000
 * gives 1500) and leaves the overlay color unchanged.
 */
public String  _openmenutimed(long _duration) throws Exception{
if (_antimer.getEnabled()) { 
_isopen = anywheresoftware.b4a.keywords.Common.Not(_isopen);
 }else {
if (anywheresoftware.b4a.keywords.Common.Not(_ismenuready)) { 
_createmenu(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)));};
if (_ismenuready) { 
_hidetmr.setInterval((long) (anywheresoftware.b4a.keywords.Common.Max(1500,_duration)));
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
_pnl.BringToFront();
_antimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
 };
return "";
}
public String  _pnl_touch(int _action,float _x,float _y) throws Exception{
// restart the hide timer while the panel is touched
if (_hidetmr.getEnabled()) { 
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
/**
 * Duration is at least 250 ms, so there are at least 25 ticks. For example, 1000 ms gives 100
 * ticks, and a 1080 px screen gets a step of 10. The interval stays 10 ms; a running timer is
 * stopped and restarted with it.
 */
public String  _setduration(long _d) throws Exception{
int _a = 0;
_mnduration = (long) (anywheresoftware.b4a.keywords.Common.Max(250,_d));
_a = (int) (_mnduration/(double)10);
_anstep = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba)/(double)_a);
if (_antimer.getEnabled()) { 
_antimer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_antimer.setInterval((long) (10));
_antimer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
 }else {
_antimer.setInterval((long) (10));
 };
return "";
}
public String  _setelevation(anywheresoftware.b4a.objects.ConcreteViewWrapper _v,float _e) throws Exception{
anywheresoftware.b4j.object.JavaObject _view = null;
_view = new anywheresoftware.b4j.object.JavaObject();
// View.setElevation exists from API level 21, so older devices skip the call.
if ((int) (BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[]) (anywheresoftware.b4a.keywords.Common.Null))))>=21) { 
_view.setObject((java.lang.Object)(_v.getObject()));
_view.RunMethod("setElevation",new Object[]{(Object)(_e)});
 };
return "";
}
/**
 * Calls TextView methods through JavaObject. The mode name is upper-cased so it can match the
 * TextUtils.TruncateAt constant names. setSelected(true) is what lets a MARQUEE label actually
 * scroll, and only MARQUEE uses _repeat.
 */
public String  _setellipsize(anywheresoftware.b4a.objects.LabelWrapper _l,String _etype,int _repeat) throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_etype = _etype.toUpperCase();
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_l.getObject()));
_jo.RunMethod("setSingleLine",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_jo.RunMethod("setEllipsize",new Object[]{(Object)(_etype)});
_jo.RunMethod("setSelected",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
switch (BA.switchObjectToInt(_etype,"MARQUEE")) {
case 0: {
_jo.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_jo.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_repeat)});
 break; }
}
;
return "";
}
/**
 * A font that fails to load from assets is logged, and the default typeface is used instead, so
 * later item titles still get a typeface.
 */
public String  _setfont(String _fontname) throws Exception{
try { 
_mtypeface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(_fontname)));
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("83080196",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtypeface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
 };
return "";
}
/**
 * Only SLIDE_TO_LEFT and SLIDE_TO_RIGHT set a corner: top right and top left respectively. Reads
 * the parent height, so the parent should already be laid out.
 */
public String  _setlayout(int _openmode,int _topoffset,int _width,int _height) throws Exception{
_mnopenmode = _openmode;
switch (BA.switchObjectToInt(_openmode,_slide_to_left,_slide_to_right)) {
case 0: {
_mnposition = _menu_top_right;
 break; }
case 1: {
_mnposition = _menu_top_left;
 break; }
}
;
_mnoffset = _topoffset;
_mnwidth = _width;
// Height is capped so the menu ends 50 dip above the parent bottom. For example, with a scale of
// 1, a parent of 800, an offset of 100 and a request of 700 gives 650.
if ((_height+_topoffset)>(_mnparent.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)))) { 
_mnheight = (int) (_mnparent.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50))-_topoffset);
 }else {
_mnheight = _height;
 };
return "";
}
/**
 * Starts at size 72 with a step equal to the current size in pixels. It halves the step down to
 * 0.5, shrinking the text when the measured height reaches the label height and growing it
 * otherwise. It stops once the step is 0.5 and the text fits, then takes off 1 more.
 */
public String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
float _step = 0f;
int _textheight = 0;
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setTextSize((float) (72));
_step = _lbl.getTextSize();
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_text)})));
// halve the step each round, shrinking or growing the text until it fits the label height
while (!(_step<=0.5 && _textheight<=_lbl.getHeight())) {
_step = (float) (anywheresoftware.b4a.keywords.Common.Max(_step/(double)2,0.5));
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_text)})));
if (_textheight>=_lbl.getHeight()) { 
_lbl.setTextSize((float) (_lbl.getTextSize()-_step));}
else {
_lbl.setTextSize((float) (_lbl.getTextSize()+_step));};
 }
;
_lbl.setTextSize((float) (_lbl.getTextSize()-1));
return "";
}
/**
 * Records the sender for Sender(ba) and returns SubNotFound, so no sub is dispatched here.
 */
@Override
public Object callSub(String _sub, Object _sender, Object[] _args) throws Exception {
BA.senderHolder.set(_sender);
return BA.SubDelegator.SubNotFound;
}
public int MeasureMultilineTextHeight(TextView _textview, String _text) {
return MeasureMultilineTextHeight(_textview, (CharSequence) _text);
}
/**
 * Lays the text out with the view's own paint at its layout width minus horizontal padding,
 * wrapping lines. The top of the line after the last one is the total text height in pixels. The
 * view needs layout parameters, which AddView gives it.
 */
public int MeasureMultilineTextHeight(TextView _textview, CharSequence _text) {
StaticLayout _layout = new StaticLayout(_text, _textview.getPaint(),
        _textview.getLayoutParams().width - _textview.getPaddingLeft() - _textview.getPaddingRight(),
        Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
return _layout.getLineTop(_layout.getLineCount());
}
/**
 * Called from B4A code through JavaObject, because the API level is read from a static field.
 */
public static int getSdkVersion() {
return Build.VERSION.SDK_INT;
}
}
