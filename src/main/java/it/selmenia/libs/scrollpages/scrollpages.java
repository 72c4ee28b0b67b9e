/*
 * Builds a set of full-width swipeable pages under a scrollable tab bar on an activity, and keeps
 * the highlighted tab and the shown page in step. _initialize must run first: it creates the
 * runtime context, places the tab bar and the page scroller, and seeds the offset lists that
 * _addtab extends for each new page and tab. Swiping raises HsvMain scroll events that work out
 * the current page and restart a 50 ms timer. The timer's tick snaps the pages to the nearer page
 * edge and highlights the matching tab. Tapping a tab highlights it and scrolls the pages, and the
 * tabClicked flag stops the following tick from highlighting again.
 */
package it.selmenia.libs.scrollpages;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class scrollpages extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Sub lookup table, built once from this class by reflection and shared by every instance.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only on the first call, then resets all globals through
     * _class_globals: by a direct reflective call in shell mode, and by an event otherwise.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.scrollpages.scrollpages");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", scrollpages.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public int tabBarColor = 0;
public int tabTextColor = 0;
public int selectedTabColor = 0;
public int tabBarTop = 0;
/**
 * Set by a tab tap so that the next timer tick skips the highlighting the tap has already done.
 */
public boolean tabClicked = false;
public anywheresoftware.b4a.objects.PanelWrapper rootPanel = null;
public anywheresoftware.b4a.objects.PanelWrapper titlePanel = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper pageScroll = null;
public anywheresoftware.b4a.objects.HorizontalScrollViewWrapper titleScroll = null;
public int visibleTabs = 0;
public int currentPage = 0;
public int lastPage = 0;
public int pageCount = 0;
/**
 * Left x offset of each page in the page scroller; entry i-1 belongs to page i, so entry 1 equals
 * the page width once two pages exist.
 */
public anywheresoftware.b4a.objects.collections.List pageOffsets = null;
/**
 * Tab bar x boundaries, seeded with 0 and holding pageCount+1 entries: tab i spans entry i-1 to
 * entry i, and a separator takes the first 2 dip of that span.
 */
public anywheresoftware.b4a.objects.collections.List tabOffsets = null;
/**
 * One-shot delay that each scroll event restarts; its tick runs the snap in _tmrscrollto_tick.
 */
public anywheresoftware.b4a.objects.Timer scrollTimer = null;
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Appends one page and its tab, and returns the page panel for the caller to fill. The margins
 * inset the page inside its slot and are ignored unless exactly four values are given. It reads
 * the scroller sizes and the seeded tabOffsets, so _initialize must have run.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _addtab(Object _title_object,int[] _margins) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pg = null;
int _l = 0;
int _t = 0;
int _r = 0;
int _b = 0;
anywheresoftware.b4a.objects.LabelWrapper _breaklbl = null;
anywheresoftware.b4a.objects.LabelWrapper _tablbl = null;
anywheresoftware.b4a.objects.PanelWrapper _ind = null;
int _tabpwidth = 0;
int _indheight = 0;
anywheresoftware.b4a.objects.CSBuilder _csb = null;
// margins are left, top, right, bottom
if (_margins.length==4) { 
_l = _margins[(int) (0)];
_t = _margins[(int) (1)];
_r = _margins[(int) (2)];
_b = _margins[(int) (3)];
 };
// Each new page starts one page width after the previous one, so with a width of 360 the third
// page (pageCount 2) starts at 720.
pageOffsets.Add((Object)(pageCount*pageScroll.getWidth()));
_pg = new anywheresoftware.b4a.objects.PanelWrapper();
_pg.Initialize(ba,"FakePnl");
_pg.setTag((Object)("page"+BA.NumberToString(pageCount)));
pageScroll.getPanel().AddView((android.view.View)(_pg.getObject()),(int) (_l+pageCount*pageScroll.getWidth()),(int) (_t+__c.DipToCurrent((int) (0))),(int) (pageScroll.getWidth()-_r-_l),(int) (pageScroll.getHeight()-_b-_t));
_breaklbl = new anywheresoftware.b4a.objects.LabelWrapper();
_breaklbl.Initialize(ba,"");
_breaklbl.setColor(__c.Colors.Red);
_tablbl = new anywheresoftware.b4a.objects.LabelWrapper();
_tablbl.Initialize(ba,"Tab");
// The tag holds the one-based page number that _tab_click reads back.
_tablbl.setTag((Object)(pageCount+1));
_tablbl.setTextSize((float) (14));
_tablbl.setGravity(__c.Gravity.CENTER);
_tablbl.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_tablbl.setTextColor(tabTextColor);
// an Integer title is a FontAwesome character code
switch (BA.switchObjectToInt(true,_title_object instanceof Integer,_title_object instanceof android.text.SpannableStringBuilder,_title_object instanceof String)) {
case 0: {
_csb = new anywheresoftware.b4a.objects.CSBuilder();
_csb.Initialize().Color(tabTextColor).Size((int) (30)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_title_object))))).PopAll();
_tablbl.setText(BA.ObjectToCharSequence(_csb.getObject()));
 break; }
case 1: {
_tablbl.setTextColor(tabTextColor);
_tablbl.setText(BA.ObjectToCharSequence(_title_object));
 break; }
case 2: {
_tablbl.setTextColor(tabTextColor);
_tablbl.setText(BA.ObjectToCharSequence(_title_object));
_tablbl.setText(BA.ObjectToCharSequence(_tablbl.getText().toUpperCase()));
 break; }
}
;
// separator line before every tab but the first
if (pageCount>0) { 
titleScroll.getPanel().AddView((android.view.View)(_breaklbl.getObject()),(int) (BA.ObjectToNumber(tabOffsets.Get((int) (tabOffsets.getSize()-1)))),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (2)),(int) (titleScroll.getHeight()-__c.DipToCurrent((int) (10))));
 };
// Width shared by up to three visible tabs after their separators; with a 360 px bar and
// visibleTabs 3 this is (360-6)/3 = 118.
_tabpwidth = (int) ((titleScroll.getWidth()-(__c.DipToCurrent((int) (2))*visibleTabs))/(double)__c.Min((int) (3),visibleTabs));
// A long title may widen its tab to 15 dip per character, capped at two thirds of the bar: at
// density 1 a 10-letter title gives min(150, 240) = 150, which beats 118.
_tabpwidth = (int) (__c.Max(_tabpwidth,__c.Min(_tablbl.getText().length()*__c.DipToCurrent((int) (15)),titleScroll.getWidth()/(double)3*2)));
_indheight = __c.DipToCurrent((int) (5));
_ind = new anywheresoftware.b4a.objects.PanelWrapper();
_ind.Initialize(ba,"");
// The tag suffix is the one-based tab number that _highlighttab parses back.
_ind.setTag((Object)("tab_ind_"+BA.NumberToString(pageCount+1)));
// Only the tab for the current page starts colored; after _initialize that is the first tab added.
if (currentPage==pageCount+1) { 
_ind.setColor(selectedTabColor);};
// The label sits 2 dip right of the previous boundary, leaving room for the separator, and the
// indicator strip sits below it.
titleScroll.getPanel().AddView((android.view.View)(_tablbl.getObject()),(int) (BA.ObjectToNumber(tabOffsets.Get((int) (tabOffsets.getSize()-1)))+__c.DipToCurrent((int) (2))),(int) (0),_tabpwidth,(int) (titleScroll.getHeight()-_indheight));
titleScroll.getPanel().AddView((android.view.View)(_ind.getObject()),(int) (BA.ObjectToNumber(tabOffsets.Get((int) (tabOffsets.getSize()-1)))+__c.DipToCurrent((int) (2))),(int) (titleScroll.getHeight()-_indheight),_tabpwidth,_indheight);
_setlabelellipsize(_tablbl,"end",(int) (-1));
// The new boundary becomes the start of the next tab, for example 0 + 118 + 2 = 120 after the
// first tab.
tabOffsets.Add((Object)(BA.ObjectToNumber(tabOffsets.Get((int) (tabOffsets.getSize()-1)))+_tabpwidth+__c.DipToCurrent((int) (2))));
// Both inner panels are widened so that the scrollers can reach the new tab and the new page.
titleScroll.getPanel().setWidth((int) (BA.ObjectToNumber(tabOffsets.Get((int) (tabOffsets.getSize()-1)))));
pageCount = (int) (pageCount+1);
pageScroll.getPanel().setWidth((int) (pageCount*pageScroll.getWidth()));
return _pg;
}
public String  _class_globals() throws Exception{
tabBarColor = 0;
tabTextColor = 0;
selectedTabColor = 0;
tabBarTop = 0;
tabClicked = false;
rootPanel = new anywheresoftware.b4a.objects.PanelWrapper();
titlePanel = new anywheresoftware.b4a.objects.PanelWrapper();
pageScroll = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
titleScroll = new anywheresoftware.b4a.objects.HorizontalScrollViewWrapper();
visibleTabs = 0;
currentPage = 0;
lastPage = 0;
pageCount = 0;
pageOffsets = new anywheresoftware.b4a.objects.collections.List();
tabOffsets = new anywheresoftware.b4a.objects.collections.List();
scrollTimer = new anywheresoftware.b4a.objects.Timer();
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
return "";
}
public int  _getcurrentpage() throws Exception{
return currentPage;
}
/**
 * Derives the page from the scroll x divided by the page width in pageOffsets entry 1; with a
 * width of 360 and x 500, floor(1.39)+1 gives page 2.
 */
public String  _hsvmain_scrollchanged(int _motionx) throws Exception{
// With a single page there is no entry 1 to divide by, so page 1 is fixed and no snap is
// scheduled.
if (pageOffsets.getSize()==1) { 
currentPage = (int) (1);
if (currentPage!=lastPage) { 
lastPage = currentPage;
 };
 }else {
currentPage = (int) (__c.Max(1,__c.Floor(_motionx/(double)(double)(BA.ObjectToNumber(pageOffsets.Get((int) (1)))))+1));
if (currentPage!=lastPage) { 
lastPage = currentPage;
 };
// restart the timer so snapping happens once scrolling settles
scrollTimer.setEnabled(__c.False);
scrollTimer.setEnabled(__c.True);
 };
return "";
}
/**
 * innerInitialize has to come first because it creates the BA context and the wrapper objects that
 * the rest of this method initializes.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ActivityWrapper _frm,int _yoffset,int _height,int _tabbar_height,int _visible_tabs) throws Exception{
anywheresoftware.b4j.object.JavaObject _j = null;
innerInitialize(_ba);
tabBarColor = __c.Colors.White;
tabTextColor = __c.Colors.Black;
selectedTabColor = __c.Colors.Green;
tabBarTop = _yoffset;
rootPanel.setObject((android.view.ViewGroup)(_frm.getObject()));
pageOffsets.Initialize();
tabOffsets.Initialize();
// Seeded so that _addtab can always read a last boundary.
tabOffsets.Add((Object)(0));
pageCount = (int) (0);
// Starting at page 1 makes the first tab added get the selected indicator color.
currentPage = (int) (1);
lastPage = (int) (1);
tabClicked = __c.False;
visibleTabs = _visible_tabs;
// The TmrScrollTo prefix routes the ticks to _tmrscrollto_tick.
scrollTimer.Initialize(ba,"TmrScrollTo",(long) (50));
titlePanel.Initialize(ba,"");
titlePanel.setColor(tabBarColor);
// The tab bar spans the full width and is at least 48 dip tall.
rootPanel.AddView((android.view.View)(titlePanel.getObject()),(int) (0),_yoffset,__c.PerXToCurrent((float) (100),ba),(int) (__c.Max(__c.DipToCurrent(48),_tabbar_height)));
titlePanel.setElevation(__c.DipToCurrent((int) (4)));
titleScroll.Initialize(ba,__c.PerXToCurrent((float) (100),ba),"HsvTitle");
titleScroll.setColor(__c.Colors.Transparent);
titlePanel.AddView((android.view.View)(titleScroll.getObject()),(int) (0),(int) (0),titlePanel.getWidth(),titlePanel.getHeight());
_j = new anywheresoftware.b4j.object.JavaObject();
_j.setObject((java.lang.Object)(titleScroll.getObject()));
_j.RunMethod("setHorizontalScrollBarEnabled",new Object[]{(Object)(__c.False)});
pageScroll.Initialize(ba,__c.PerXToCurrent((float) (100),ba),"HsvMain");
// The page scroller sits just below the tab bar and takes the rest of the given height.
rootPanel.AddView((android.view.View)(pageScroll.getObject()),(int) (0),(tabBarTop+titlePanel.getHeight()),__c.PerXToCurrent((float) (100),ba),(int) (_height-titlePanel.getHeight()));
_j = new anywheresoftware.b4j.object.JavaObject();
_j.setObject((java.lang.Object)(pageScroll.getObject()));
_j.RunMethod("setHorizontalScrollBarEnabled",new Object[]{(Object)(__c.False)});
pageScroll.setColor(__c.Colors.White);
return "";
}
/**
 * The bar color applies at once; the text color is read only when tabs are added, and the
 * highlight color when tabs are added or highlighted, so tab labels already added keep their text
 * color.
 */
public String  _setcolors(int _t_color,int _t_txt_color,int _t_hi_color) throws Exception{
if (__c.IsNumber(BA.NumberToString(_t_color))) { 
tabBarColor = _t_color;
titlePanel.setColor(tabBarColor);
 };
if (__c.IsNumber(BA.NumberToString(_t_txt_color))) { 
tabTextColor = _t_txt_color;
 };
if (__c.IsNumber(BA.NumberToString(_t_hi_color))) { 
selectedTabColor = _t_hi_color;
 };
return "";
}
/**
 * Forces one line and sets the ellipsize style by its upper-cased name; setSelected is needed for
 * a marquee to run. Only MARQUEE also turns on horizontal scrolling and the repeat limit, where -1
 * repeats forever.
 */
public String  _setlabelellipsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _estyle,int _rlimit) throws Exception{
anywheresoftware.b4j.object.JavaObject _j = null;
_estyle = _estyle.toUpperCase();
_j = new anywheresoftware.b4j.object.JavaObject();
_j.setObject((java.lang.Object)((_lbl.getObject())));
_j.RunMethod("setSingleLine",new Object[]{(Object)(__c.True)});
_j.RunMethod("setEllipsize",new Object[]{(Object)(_estyle)});
_j.RunMethod("setSelected",new Object[]{(Object)(__c.True)});
switch (BA.switchObjectToInt(_estyle,"MARQUEE")) {
case 0: {
_j.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(__c.True)});
_j.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_rlimit)});
 break; }
}
;
return "";
}
public String  _scrolltopage(int _pagenum) throws Exception{
// Page numbers outside 1 to the number of pages are ignored.
if (_pagenum<1 || _pagenum>pageOffsets.getSize()) { 
return "";
 };
// Stops any pending snap so that it does not pull the scroller away from the requested page.
scrollTimer.setEnabled(__c.False);
pageScroll.setScrollPosition((int) (BA.ObjectToNumber(pageOffsets.Get((int) (_pagenum-1)))));
return "";
}
/**
 * Colors the indicator of tab idx, clears every other indicator, then scrolls the tab bar so that
 * tab is in view.
 */
public String  _highlighttab(int _idx) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
BA.IterableList _views = null;
int _count = 0;
String _n = "";
int _tabpwidth = 0;
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_views = titleScroll.getPanel().GetAllViewsRecursive();
_count = _views.getSize();
for (int _j = 0; _j < _count; _j++) {
_v.setObject((android.view.View)(_views.Get(_j)));
// only the indicator panels are view groups
if (_v.getObjectOrNull() instanceof android.view.ViewGroup) { 
_n = BA.ObjectToString(_v.getTag());
if (_n.startsWith("tab_ind_")) { 
if ((int) (Double.parseDouble(_n.substring(_n.lastIndexOf("_")+1)))==_idx) { 
_v.setColor(selectedTabColor);
 }else {
_v.setColor(__c.Colors.Transparent);
 };
 };
 };
 }
;
// The first matching case wins, so with a single page idx 1 scrolls to 0.
switch (BA.switchObjectToInt(true,_idx==1,_idx==pageCount)) {
case 0: {
titleScroll.setScrollPosition((int) (0));
 break; }
case 1: {
// The last tab scrolls to its own right boundary, the end of the bar.
titleScroll.setScrollPosition((int) (BA.ObjectToNumber(tabOffsets.Get(_idx))));
 break; }
default: {
// center the selected tab in the title bar
_tabpwidth = (int) (BA.ObjectToNumber(tabOffsets.Get(_idx))-BA.ObjectToNumber(tabOffsets.Get((int) (_idx-1))));
// Example: with a 360 px bar and tab 3 spanning 240 to 360, the width is 120 and the position is
// 240 - 120 = 120, which shows the tab at 120 to 240 on screen.
titleScroll.setScrollPosition((int) (BA.ObjectToNumber(tabOffsets.Get((int) (_idx-1)))-(titleScroll.getWidth()-_tabpwidth)/(double)2));
 break; }
}
;
return "";
}
/**
 * Handles taps on tab labels; Sender gives the label that raised the event.
 */
public String  _tab_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _tab = null;
int _page = 0;
scrollTimer.setEnabled(__c.False);
// The scroll below raises a scroll event and then a tick, which must skip highlighting.
tabClicked = __c.True;
_tab = new anywheresoftware.b4a.objects.LabelWrapper();
_tab.setObject((android.widget.TextView)(__c.Sender(ba)));
_page = (int) (BA.ObjectToNumber(_tab.getTag()));
// Already at the page's offset: the scroll below raises no event and no tick would clear the flag.
if (pageScroll.getScrollPosition()==(int) (BA.ObjectToNumber(pageOffsets.Get((int) (_page-1))))) { 
tabClicked = __c.False;};
_highlighttab(_page);
_scrolltopage(_page);
return "";
}
/**
 * Runs once per restart, since it disables the timer before doing anything else.
 */
public String  _tmrscrollto_tick() throws Exception{
int _scrolpos = 0;
scrollTimer.setEnabled(__c.False);
_scrolpos = pageScroll.getScrollPosition();
currentPage = (int) (__c.Max(1,__c.Floor(_scrolpos/(double)(double)(BA.ObjectToNumber(pageOffsets.Get((int) (1)))))+1));
// After a tab tap the highlight is already set, so the tick only clears the flag.
if (tabClicked) { 
tabClicked = __c.False;}
else {
_highlighttab(currentPage);};
// snap to the nearest page boundary
if (currentPage!=pageCount) { 
// Example: with a width of 360, x 500 is page 2; 500-360 = 140 is less than 720-500 = 220, so it
// snaps back to 360. A tie goes to the next page.
if ((int) (_scrolpos-BA.ObjectToNumber(pageOffsets.Get((int) (currentPage-1))))<(int) ((BA.ObjectToNumber(pageOffsets.Get(currentPage))-_scrolpos))) { 
pageScroll.setScrollPosition((int) (BA.ObjectToNumber(pageOffsets.Get((int) (currentPage-1)))));
 }else {
pageScroll.setScrollPosition((int) (BA.ObjectToNumber(pageOffsets.Get(currentPage))));
 };
 };
return "";
}

/**
 * Records the sender that _tab_click reads through Sender(ba), and reports every sub as not found.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
