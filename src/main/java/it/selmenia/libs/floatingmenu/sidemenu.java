/*
 * Builds and shows a floating, scrollable menu over a parent panel, anchored to one of four
 * corners, and reports choices back to a caller object by event name. Items are stored as
 * _menutype records in _mnlist through AddItem, ChangeItem and RemoveAllItems. ShowMenu rebuilds
 * every view from that list on each open, so list and style changes take effect on the next open.
 * Initialize must run first: it resets all globals, binds the parent, caller and callback prefix,
 * and sets default colours and a 5 second timer. A dimmed backdrop panel holds the menu; closing
 * by item click, backdrop click or timer expiry removes it and, where the caller has the matching
 * sub, delivers <event>_Click with the item index or <event>_Result with a result code.
 */
package it.selmenia.libs.floatingmenu;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Views and the timer are created with the event prefixes HideTmr, Pnl, MenuEvent and MenuScroll.
 * Their events arrive at the matching _hidetmr_tick, _pnl_click, _menuevent_click and
 * _menuscroll_scrollchanged methods.
 */
public class sidemenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
/**
 * Method table shared by all instances; it is filled from the first instance's class and reused
 * after that.
 */
private static HashMap<String, Method> htSubs;
	public Common __c = null;
	/**
	 * Wraps this instance once Initialize has run, so RunMethod can reach
	 * MeasureMultilineTextHeight and getSdkVersion.
	 */
	public JavaObject _nativeme = null;
	/**
	 * Result codes 0 to 5, sent as the argument of <event>_Result. Their values are assigned in
	 * _class_globals, so each of these reads 0 until that has run.
	 */
	public int _menu_nothing = 0;
	public int _menu_timeout = 0;
	public int _menu_userclosed = 0;
	public int _menu_open_complete = 0;
	public int _menu_close_complete = 0;
	public int _menu_dismissed = 0;
	/**
	 * Corner codes 0 to 3, stored by SetLayout; ShowMenu refuses any other value.
	 */
	public int _menu_top_left = 0;
	public int _menu_top_right = 0;
	public int _menu_bottom_left = 0;
	public int _menu_bottom_right = 0;
	/**
	 * Icon kinds 0 to 3, chosen in ShowMenu from the runtime type of each item's icon.
	 */
	public int _icon_none = 0;
	public int _icon_bitmap = 0;
	public int _icon_fa = 0;
	public int _icon_csbuilder = 0;
	/**
	 * True from a successful ShowMenu until CloseMenu.
	 */
	public boolean _isopen = false;
	/**
	 * Object and sub-name prefix that receive the _Click and _Result callbacks.
	 */
	public Object _mncaller = null;
	public PanelWrapper _mnparent = null;
	public String _mnevent = "";
	/**
	 * Ordered menu records; an index here is the position reported on click.
	 */
	public List _mnlist = null;
	/**
	 * Layout in pixels set by SetLayout; _mnheight is the largest height of the menu box, which
	 * ShowMenu shrinks to fit short content.
	 */
	public int _mnwidth = 0;
	public int _mntop = 0;
	public int _mnleft = 0;
	public int _mnheight = 0;
	public int _mnposition = 0;
	public int _mnoffset = 0;
	/**
	 * Drawables for the menu box and for each item button.
	 */
	public anywheresoftware.b4a.objects.drawable.ColorDrawable _mncdrw = null;
	public anywheresoftware.b4a.objects.drawable.ColorDrawable _itmcdrw = null;
	public int _mitemenabledtextcolor = 0;
	public int _mitemdisabledtextcolor = 0;
	public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtypeface = null;
	/**
	 * Colour of the full-size backdrop panel behind the menu box.
	 */
	public int _mnpanelbkg = 0;
	/**
	 * Backdrop panel, rebuilt by each ShowMenu and detached by CloseMenu.
	 */
	public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
	/**
	 * Auto-close timer; it is started only by OpenMenuTimed.
	 */
	public anywheresoftware.b4a.objects.Timer _hidetmr = null;

/**
 * Creates the BA only once per instance and loads the shared method table only on first use. It
 * then runs _class_globals, which resets every field to its default; both branches reach that same
 * method, one directly and one through the event system.
 */
private void innerInitialize(BA _ba) throws Exception {
if (ba == null) {
ba = new BA(_ba, this, htSubs, "it.selmenia.libs.floatingmenu.sidemenu");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", sidemenu.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}

/**
 * Plain record for one menu entry. AddItem and ChangeItem fill its fields directly without calling
 * Initialize, so IsInitialized stays false on stored items.
 */
public static class _menutype{
public boolean IsInitialized;
public String MenuTitle;
/**
 * ShowMenu accepts a Bitmap, an Integer font code or a SpannableStringBuilder here; null or any
 * other type gives no icon.
 */
public Object Icon;
public boolean Enabled;
public String MenuEvent;
/**
 * Sets neutral defaults; Icon becomes a plain Object, which ShowMenu treats as no icon.
 */
public void Initialize() {
IsInitialized = true;
MenuTitle = "";
Icon = new Object();
Enabled = false;
MenuEvent = "";
}
@Override
 public String toString() {
return BA.TypeToString(this, false);}
}
/**
 * Appends a record, and a title of "-" makes it a separator. With two items already stored, the
 * new one returns 2, the same index later reported to its _Click sub.
 */
public int  _additem(String _mnname,Object _bmp,boolean _enabled,String _callback_event) throws Exception{
sidemenu._menutype _newitem = null;
_newitem = new sidemenu._menutype();
_newitem.MenuTitle = _mnname;
_newitem.Icon = _bmp;
_newitem.Enabled = _enabled;
_newitem.MenuEvent = _callback_event;
_mnlist.Add((Object)(_newitem));
// index of the new item
return (int) (_mnlist.getSize()-1);
}
/**
 * Replaces the record at an index, keeping later indexes unchanged; outside 0 to size-1 it does
 * nothing. The parameter shadows the corner field of the same name, which stays untouched. Returns
 * 0 in every case.
 */
public int  _changeitem(int _mnposition,String _mnname,Object _bmp,boolean _enabled,String _callback_event) throws Exception{
int _i = 0;
sidemenu._menutype _newitem = null;
if (_mnposition<_mnlist.getSize()) { 
if (_mnposition>-1) { 
_i = _mnposition;
_newitem = new sidemenu._menutype();
_newitem.MenuTitle = _mnname;
_newitem.Icon = _bmp;
_newitem.Enabled = _enabled;
_newitem.MenuEvent = _callback_event;
// Removing and then inserting at the same index puts the new record exactly where the old one was.
_mnlist.RemoveAt(_i);
_mnlist.InsertAt(_i,(Object)(_newitem));
 };
 };
return 0;
}
/**
 * Resets every field to a fresh default. It runs from innerInitialize, so calling Initialize again
 * also discards the stored items.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_menu_nothing = (int) (0);
_menu_timeout = (int) (1);
_menu_userclosed = (int) (2);
_menu_open_complete = (int) (3);
_menu_close_complete = (int) (4);
_menu_dismissed = (int) (5);
_menu_top_left = (int) (0);
_menu_top_right = (int) (1);
_menu_bottom_left = (int) (2);
_menu_bottom_right = (int) (3);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
_isopen = false;
_mncaller = new Object();
_mnparent = new PanelWrapper();
_mnevent = "";
_mnlist = new List();
_mnwidth = 0;
_mntop = 0;
_mnleft = 0;
_mnheight = 0;
_mnposition = 0;
_mnoffset = 0;
_mncdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_itmcdrw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_mitemenabledtextcolor = 0;
_mitemdisabledtextcolor = 0;
_mtypeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mnpanelbkg = 0;
_pnl = new PanelWrapper();
_hidetmr = new anywheresoftware.b4a.objects.Timer();
return "";
}
/**
 * Stops the timer and detaches the backdrop together with all menu views. It raises no callback
 * itself, so each caller decides which result to report.
 */
public String  _closemenu() throws Exception{
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_isopen = anywheresoftware.b4a.keywords.Common.False;
_pnl.RemoveView();
return "";
}
/**
 * Returns the wrapped text height of a label, never below _minheight: a measured 30 with a minimum
 * of 40 gives 40. The label needs its layout width set, since MeasureMultilineTextHeight reads it.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _minheight) throws Exception{
int _lh = 0;
_lh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
_lh = (int)(anywheresoftware.b4a.keywords.Common.Max(_minheight,_lh));
return _lh;
}
/**
 * Closes before reporting, so IsVisible is already false when MENU_TIMEOUT (1) arrives; the
 * delayed call runs after this tick returns.
 */
public String  _hidetmr_tick() throws Exception{
_closemenu();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_timeout));
 };
return "";
}
/**
 * Must run before any other method. innerInitialize comes first because it resets all fields;
 * otherwise it would overwrite the assignments that follow.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _parentp,Object _eventscaller,String _callbackname) throws Exception{
innerInitialize(_ba);
// Lets RunMethod call this instance's own public Java methods.
_nativeme.setObject(this);
_isopen = anywheresoftware.b4a.keywords.Common.False;
_mncaller = _eventscaller;
_mnevent = _callbackname;
_mnparent = _parentp;
_mnparent.setTag((Object)("Parent"));
_mnlist.Initialize();
// default auto-hide interval
_hidetmr.Initialize(ba,"HideTmr",(long) (5000));
// Menu box: opaque white, no corner radius, a 2 px black border.
_mncdrw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),(int) (0),(int) (2),anywheresoftware.b4a.keywords.Common.Colors.Black);
// Item buttons: opaque light grey with no border.
_itmcdrw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (192),(int) (192),(int) (192)),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.Colors.Black);
_mitemenabledtextcolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mitemdisabledtextcolor = anywheresoftware.b4a.keywords.Common.Colors.DarkGray;
_mtypeface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
// Backdrop: black at alpha 127, roughly half transparent.
_mnpanelbkg = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0));
return "";
}
public boolean  _isvisible() throws Exception{
return _isopen;
}
/**
 * For the activity's key handler: returns true only when Back closed an open menu, so the caller
 * can consume the key. No _Result is raised on this path.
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
 * Sender is the item button, and its tag is the Map built in ShowMenu with position, event and
 * enabled. A disabled item returns early, leaving the menu open and any timer running. Otherwise
 * the menu closes and <event>_Click gets the list index, separators counted: for items A, -, B a
 * click on B passes 2.
 */
public String  _menuevent_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _chosen = null;
anywheresoftware.b4a.objects.collections.Map _menuitem = null;
_chosen = new anywheresoftware.b4a.objects.PanelWrapper();
_chosen.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_menuitem = new anywheresoftware.b4a.objects.collections.Map();
_menuitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_chosen.getTag()));
if (_menuitem.Get((Object)("enabled")).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
return "";};
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_closemenu();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mncaller,BA.ObjectToString(_menuitem.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mncaller,BA.ObjectToString(_menuitem.Get((Object)("event")))+"_Click",_menuitem.Get((Object)("position")));
 };
return "";
}
/**
 * Only a running timer is restarted, so a menu opened without a time limit stays untimed.
 */
public String  _menuscroll_scrollchanged(int _position) throws Exception{
// restart the auto-hide countdown while the user scrolls
if (_hidetmr.getEnabled()) { 
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);};
return "";
}
/**
 * Stores colours and drawables only. Nothing visible changes until the next ShowMenu, which reads
 * them while building views.
 */
public String  _menustyle(int _mnbackcolor,anywheresoftware.b4a.objects.drawable.ColorDrawable _mncolordrawable,anywheresoftware.b4a.objects.drawable.ColorDrawable _itemcolordrawable,int _mnitemenabledcolor,int _mnitemdisabledcolor) throws Exception{
_mitemenabledtextcolor = _mnitemenabledcolor;
_mitemdisabledtextcolor = _mnitemdisabledcolor;
_mncdrw = _mncolordrawable;
_itmcdrw = _itemcolordrawable;
_mnpanelbkg = _mnbackcolor;
return "";
}
/**
 * Returns true without rebuilding when already open. Stopping the timer first makes this open
 * untimed. False means ShowMenu refused: an empty list or an unknown corner.
 */
public boolean  _openmenu() throws Exception{
if (_isopen==anywheresoftware.b4a.keywords.Common.True) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return _showmenu();
 }
}
/**
 * Like OpenMenu, but it sets the interval in milliseconds and starts the timer only when ShowMenu
 * succeeded.
 */
public boolean  _openmenutimed(long _t) throws Exception{
if (_isopen) { 
return anywheresoftware.b4a.keywords.Common.True;};
if (_showmenu()) { 
_hidetmr.setInterval(_t);
_hidetmr.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Click on the backdrop panel: closes the menu and reports MENU_DISMISSED (5).
 */
public String  _pnl_click() throws Exception{
_closemenu();
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mncaller,_mnevent+"_Result")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(ba,_mncaller,_mnevent+"_Result",(Object)(_menu_dismissed));
 };
return "";
}
/**
 * Empties the list. An open menu keeps its views until closed, and ShowMenu returns false until
 * items are added again.
 */
public String  _removeallitems() throws Exception{
_mnlist.Clear();
return "";
}
/**
 * Calls the view's setElevation through reflection only when getSdkVersion reports 21 or more; on
 * older versions it does nothing.
 */
public String  _setelevation(anywheresoftware.b4a.objects.ConcreteViewWrapper _view,float _elevation) throws Exception{
JavaObject _nativeview = null;
_nativeview = new JavaObject();
// setElevation exists from API 21 on
if ((int)(BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(anywheresoftware.b4a.keywords.Common.Null))))>=(int)(21)) { 
_nativeview.setObject((android.view.View)(_view.getObject()));
_nativeview.RunMethod("setElevation",new Object[]{(Object)(_elevation)});
 };
return "";
}
public String  _setellipsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _ellipsemode,int _repeats) throws Exception{
JavaObject _l = null;
// Uppercasing lets lowercase input such as end match the constant name END, which the switch below
// also compares against.
_ellipsemode = _ellipsemode.toUpperCase();
_l = new JavaObject();
_l.setObject((android.widget.TextView)(_lbl.getObject()));
// Forces a single line and sets the truncation mode by name. setSelected lets a marquee start
// scrolling; only MARQUEE also turns on horizontal scrolling and uses _repeats as the repeat
// limit.
_l.RunMethod("setSingleLine",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_l.RunMethod("setEllipsize",new Object[]{(Object)(_ellipsemode)});
_l.RunMethod("setSelected",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
switch (BA.switchObjectToInt(_ellipsemode,"MARQUEE")) {
case 0: {
_l.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_l.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_repeats)});
 break; }
}
;
return "";
}
/**
 * Swaps the typeface used for item titles in later ShowMenu calls. On an exception it logs and
 * falls back to the default typeface.
 */
public String  _setfont(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _f) throws Exception{
try { 
_mtypeface = _f;
 } 
       catch (Exception e) {
			ba.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("81507332",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtypeface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT));
 };
return "";
}
/**
 * The box height is the smaller of _maxheight minus the offset and the parent's current height
 * minus the offset: max 600, offset 50 and a 1000 px parent give 550. The parent height is read
 * now, so call this once the parent has its size.
 */
public String  _setlayout(int _menuposition,int _menutopoffset,int _width,int _maxheight) throws Exception{
_mnposition = _menuposition;
_mnoffset = _menutopoffset;
_mnwidth = _width;
_mnheight = (int)(anywheresoftware.b4a.keywords.Common.Min(_maxheight-_menutopoffset,_mnparent.getHeight()-_menutopoffset-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))));
return "";
}
/**
 * Fits the text to the label height by halving a step. Start at 72, then steps 36, 18, 9, 4.5,
 * 2.25, 1.125, 0.56 and then 0.5. The final -1 leaves a margin. The label must be added to its parent
 * first, so it has a width to measure with.
 */
public String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _text) throws Exception{
int _height = 0;
float _step = 0f;
_lbl.setText(BA.ObjectToCharSequence(_text));
// Starts large and works down; the first step equals the size the label reports after being set to
// 72.
_lbl.setTextSize((float) (72));
_step = _lbl.getTextSize();
_height = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_text)})));
// halve the step each pass, moving the size towards the label height
while (_step>0.5f || _height>_lbl.getHeight()) {
// The step never drops below 0.5. Once it is 0.5 the loop ends only when the text fits, and until
// then it keeps shrinking by 0.5 per pass.
_step = (float) (anywheresoftware.b4a.keywords.Common.Max(_step/(double)2,0.5));
_height = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_text)})));
// The height is measured at the current size before this pass changes it, so each pass corrects
// the previous one: too tall or exactly equal shrinks, shorter grows.
if (_height>=_lbl.getHeight()) { 
_lbl.setTextSize((float) (_lbl.getTextSize()-_step));
 }else {
_lbl.setTextSize((float) (_lbl.getTextSize()+_step));
 };
 }
;
_lbl.setTextSize((float) (_lbl.getTextSize()-1));
return "";
}
/**
 * Builds the whole view tree from _mnlist on every call and shows it with a 250 ms fade. Returns
 * false for an empty list or a corner code outside 0 to 3.
 */
public boolean  _showmenu() throws Exception{
int _row = 0;
int _itemtop = 0;
int _itemheight = 0;
int _itemtopgap = 0;
int _selevation = 0;
anywheresoftware.b4a.objects.ScrollViewWrapper _menuscroll = null;
anywheresoftware.b4a.objects.PanelWrapper _menuitems = null;
anywheresoftware.b4a.objects.PanelWrapper _mncontent = null;
sidemenu._menutype _mi = null;
anywheresoftware.b4a.objects.LabelWrapper _mnsep = null;
anywheresoftware.b4a.objects.PanelWrapper _mnbtn = null;
anywheresoftware.b4a.objects.collections.Map _pm = null;
anywheresoftware.b4a.objects.LabelWrapper _mnlbl1 = null;
int _itype = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _mnimage = null;
anywheresoftware.b4a.objects.LabelWrapper _mnlbl_fa = null;
anywheresoftware.b4a.objects.LabelWrapper _mnlbl_cs = null;
anywheresoftware.b4a.objects.CSBuilder _chars = null;
if (_mnlist.getSize()<1) { 
return anywheresoftware.b4a.keywords.Common.False;
 };
// Fixed sizes: a 5 dip gap around items, 2 dip button elevation and a 40 dip button height.
_itemtopgap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_selevation = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_itemheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_pnl.Initialize(ba,"Pnl");
_pnl.setTag((Object)("TopMenu base panel"));
_pnl.setColor(_mnpanelbkg);
_pnl.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The backdrop covers the whole parent and stays hidden until the fade at the end.
_mnparent.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_menuscroll = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// Placeholder inner height; the content panel is resized once all rows are placed.
_menuscroll.Initialize2(ba,(int) (100),"MenuScroll");
_menuscroll.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_menuitems = new anywheresoftware.b4a.objects.PanelWrapper();
_menuitems.Initialize(ba,"");
_menuitems.setBackground((android.graphics.drawable.Drawable)(_mncdrw.getObject()));
_menuitems.setElevation(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
// Top corners move the backdrop down by the offset; bottom corners keep it at the top and take the
// offset off its height. The box goes into the matching corner at the full _mnheight before any
// rows are added.
switch (BA.switchObjectToInt(_mnposition,_menu_top_left,_menu_top_right,_menu_bottom_left,_menu_bottom_right)) {
case 0: {
_pnl.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_mnoffset,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_pnl.AddView((android.view.View)(_menuitems.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_mnwidth,_mnheight);
 break; }
case 1: {
_pnl.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_mnoffset,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba));
_pnl.AddView((android.view.View)(_menuitems.getObject()),(int) (_pnl.getWidth()-_mnwidth),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_mnwidth,_mnheight);
 break; }
case 2: {
_pnl.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_mnoffset));
_pnl.AddView((android.view.View)(_menuitems.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_pnl.getHeight()-_mnheight),_mnwidth,_mnheight);
 break; }
case 3: {
_pnl.SetLayout(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),ba),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),ba)-_mnoffset));
_pnl.AddView((android.view.View)(_menuitems.getObject()),(int) (_pnl.getWidth()-_mnwidth),(int) (_pnl.getHeight()-_mnheight),_mnwidth,_mnheight);
 break; }
default: {
// invalid position
return anywheresoftware.b4a.keywords.Common.False;
 }
}
;
// Adding the scroll view here gives it _mnwidth, which the row widths below read through getWidth.
_menuitems.AddView((android.view.View)(_menuscroll.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_mnwidth,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100)));
_mncontent = new anywheresoftware.b4a.objects.PanelWrapper();
_mncontent = _menuscroll.getPanel();
_mncontent.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
// _itemtop is the next free y position inside the content panel.
_itemtop = _itemtopgap;
{
final int step = 1;
final int limit = (int) (_mnlist.getSize()-1);
_row = (int) (0) ;
for (;_row <= limit ;_row = _row + step ) {
// For items A, -, B: A sits at 5 dip, the separator at 50 and B at 57, ending at 102 dip.
_mi = (sidemenu._menutype)(_mnlist.Get(_row));
// a title of "-" draws a separator line
switch (BA.switchObjectToInt(_mi.MenuTitle,"-")) {
case 0: {
_mnsep = new anywheresoftware.b4a.objects.LabelWrapper();
_mnsep.Initialize(ba,"");
_mnsep.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_mnsep.setTag((Object)(_row));
// A white 2 dip line inset 5 dip on each side, advancing by its height plus one gap.
_mncontent.AddView((android.view.View)(_mnsep.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_itemtop,(int) (_menuscroll.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_itemtop = (int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))+_itemtop+_itemtopgap);
 break; }
default: {
_mnbtn = new anywheresoftware.b4a.objects.PanelWrapper();
// Every button shares the MenuEvent prefix; the tag Map tells their clicks apart.
_mnbtn.Initialize(ba,"MenuEvent");
_mnbtn.setBackground((android.graphics.drawable.Drawable)(_itmcdrw.getObject()));
_pm = new anywheresoftware.b4a.objects.collections.Map();
_pm.Initialize();
_pm.Put((Object)("position"),(Object)(_row));
_pm.Put((Object)("event"),(Object)(_mi.MenuEvent));
_pm.Put((Object)("enabled"),(Object)(_mi.Enabled));
_mnbtn.setTag((Object)(_pm.getObject()));
_mnbtn.setElevation(_selevation);
// Added before its children so the getWidth calls below return the button width.
_mncontent.AddView((android.view.View)(_mnbtn.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_itemtop,(int) (_menuscroll.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))*2),_itemheight);
_mnlbl1 = new anywheresoftware.b4a.objects.LabelWrapper();
_mnlbl1.Initialize(ba,"");
_mnlbl1.setTextSize((float) (16));
_mnlbl1.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
if (_mi.Enabled) { 
_mnlbl1.setTextColor(_mitemenabledtextcolor);
 }else {
_mnlbl1.setTextColor(_mitemdisabledtextcolor);
 };
_mnlbl1.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.LEFT,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_mnlbl1.setTypeface((android.graphics.Typeface)(_mtypeface.getObject()));
_mnlbl1.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_mnlbl1.setTag((Object)(_row));
_mnlbl1.setText(BA.ObjectToCharSequence(_mi.MenuTitle));
// Long titles stay on one line and end in an ellipsis.
_setellipsize(_mnlbl1,"END",(int) (0));
// pick the icon kind from the icon object's type
if (_mi.Icon!= null) { 
// Matches True against three type tests in the order Bitmap, Integer, SpannableStringBuilder. The
// first match picks the kind and creates its view; any other type means no icon.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,BA.ObjectToBoolean(_mi.Icon instanceof android.graphics.Bitmap),BA.ObjectToBoolean(_mi.Icon instanceof java.lang.Integer),BA.ObjectToBoolean(_mi.Icon instanceof android.text.SpannableStringBuilder))) {
case 0: {
_itype = _icon_bitmap;
_mnimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_mnimage.Initialize(ba,"");
_mnimage.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break; }
case 1: {
_itype = _icon_fa;
_mnlbl_fa = new anywheresoftware.b4a.objects.LabelWrapper();
_mnlbl_fa.Initialize(ba,"");
_mnlbl_fa.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_mnlbl_fa.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
case 2: {
_itype = _icon_csbuilder;
_mnlbl_cs = new anywheresoftware.b4a.objects.LabelWrapper();
_mnlbl_cs.Initialize(ba,"");
_mnlbl_cs.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_mnlbl_cs.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break; }
default: {
_itype = _icon_none;
 break; }
}
;
 }else {
_itype = _icon_none;
 };
// Cases here run bitmap, CSBuilder, FontAwesome, none, unlike the constant order. Each icon sits
// in a 36 dip square at 2,2, and the title starts at 40 dip even when there is no icon.
switch (BA.switchObjectToInt(_itype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_mnbtn.AddView((android.view.View)(_mnimage.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_mnbtn.AddView((android.view.View)(_mnlbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_mnbtn.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_mnimage.setBitmap((android.graphics.Bitmap)(_mi.Icon));
 break; }
case 1: {
_mnbtn.AddView((android.view.View)(_mnlbl_cs.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_mnbtn.AddView((android.view.View)(_mnlbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_mnbtn.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// The label is added before fitting because _settextsize measures with its layout width. The fit
// uses the plain string, and then the spanned text is set so its styling stays.
_settextsize(_mnlbl_cs,BA.ObjectToString(_mi.Icon));
_mnlbl_cs.setText(BA.ObjectToCharSequence(_mi.Icon));
 break; }
case 2: {
_mnbtn.AddView((android.view.View)(_mnlbl_fa.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_mnbtn.AddView((android.view.View)(_mnlbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_mnbtn.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
// the icon is a FontAwesome character code
_chars = new anywheresoftware.b4a.objects.CSBuilder();
if (_mi.Enabled) { 
// Colour follows the enabled state so the glyph matches the title colour.
_chars.Initialize().Color(_mitemenabledtextcolor).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_mi.Icon))))).PopAll()	;
 }else {
_chars.Initialize().Color(_mitemdisabledtextcolor).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_mi.Icon))))).PopAll()	;
 };
// Fits the size to the glyph string, then sets the styled text that carries the FontAwesome
// typeface.
_settextsize(_mnlbl_fa,BA.ObjectToString(_chars));
_mnlbl_fa.setText(BA.ObjectToCharSequence(_chars.getObject()));
 break; }
case 3: {
_mnbtn.AddView((android.view.View)(_mnlbl1.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_mnbtn.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
 break; }
}
;
_itemtop = (int) (_itemtop+_itemheight+_itemtopgap);
 break; }
}
;
 }
};
// The scroll view shows at most the box height minus 5 dip, and the box becomes that plus 5 dip.
// With 102 dip of content and a 300 dip box, the scroll view gets 102 and the box 107; with an 80
// dip box, 75 and 80, and the rest scrolls.
_mncontent.setHeight(_itemtop);
_menuscroll.setHeight((int) (anywheresoftware.b4a.keywords.Common.Min(_itemtop,_menuitems.getHeight()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)))));
_menuitems.setHeight((int) (_menuscroll.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))));
// bottom menus are re-anchored to the bottom edge after resizing
switch (BA.switchObjectToInt(_mnposition,_menu_top_left,_menu_top_right,_menu_bottom_left,_menu_bottom_right)) {
case 0: {
 break; }
case 1: {
 break; }
case 2: {
// After the height change, moves the box so its lower edge meets the backdrop's lower edge.
_menuitems.setTop((int) (_pnl.getHeight()-_menuitems.getHeight()));
 break; }
case 3: {
_menuitems.setTop((int) (_pnl.getHeight()-_menuitems.getHeight()));
 break; }
default: {
return anywheresoftware.b4a.keywords.Common.False;
 }
}
;
// Raises the backdrop above sibling views before the 250 ms fade-in.
_pnl.BringToFront();
_pnl.SetVisibleAnimated((int) (250),anywheresoftware.b4a.keywords.Common.True);
_isopen = anywheresoftware.b4a.keywords.Common.True;
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Records the sender for Sender(ba) and declines every sub, so the BA calls the methods by name
 * from the loaded table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Overload for String text: _settextsize passes a String here, while _getlabelheight passes the
 * label's CharSequence.
 */
public int MeasureMultilineTextHeight(TextView view, String text) {
return MeasureMultilineTextHeight(view, (CharSequence) text);
}
/**
 * Lays the text out with the view's paint, wrapping at its layout width minus horizontal padding.
 * The top of the line after the last equals the total height in pixels. The view needs layout
 * params with a fixed width, which it gets when added to a parent.
 */
public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
StaticLayout layout = new StaticLayout(text, view.getPaint(),
view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
return layout.getLineTop(layout.getLineCount());
}
/**
 * Device API level, read by _setelevation through RunMethod.
 */
public static int getSdkVersion() {
return Build.VERSION.SDK_INT;
}
}
