/*
 * Builds and manages a floating, titled popup menu inside a parent panel, and reports taps and
 * closes back to a caller object by calling its subs by name. Items are queued with _additem, and
 * styling and position are stored by _menustyle, _setlayout and _setfont. _showmenu then builds a
 * fresh view tree from that stored state each time the menu opens. _closefloatmenu removes the
 * tree again. A timer can close the menu after a delay, touches and scrolls restart that timer,
 * and a movable menu can be dragged within bounds worked out at open time. Results go to
 * "<event>_Result" with a numeric code, and item taps go to "<itemEvent>_Click" with the item
 * index, both through CallSubDelayed2.
 */
package it.selmenia.libs.floatingmenu;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Implements BA.SubDelegator so the BA can hand sub calls to this instance. Views created with the
 * event prefixes "Pnl", "MenuScroll", "MenuEvent", "Iconclose" and the "HideTmr" timer match the
 * _pnl_touch, _menuscroll_scrollchanged, _menuevent_click, _iconclose_click and _hidetmr_tick
 * methods.
 */
public class floatingmenu extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static sub table, loaded once from the class by the first instance's BA and then passed to
     * every later instance's BA.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Wraps this instance after _initialize so RunMethod can reach MeasureMultilineTextHeight and
     * getSdkVersion by name.
     */
    public JavaObject _nativeme = null;
    /**
     * Result codes passed to the caller's "<event>_Result" sub; the values are assigned in
     * _class_globals.
     */
    public int _menu_nothing = 0;
    public int _menu_timeout = 0;
    public int _menu_userclosed = 0;
    public int _menu_open_complete = 0;
    public int _menu_close_complete = 0;
    public int _menu_dismissed = 0;
    /**
     * Icon kinds detected from the runtime type of an icon object in _showmenu.
     */
    public int _icon_none = 0;
    public int _icon_bitmap = 0;
    public int _icon_fa = 0;
    public int _icon_csbuilder = 0;
    /**
     * True from the end of a successful _showmenu until _closefloatmenu; guards against building
     * the menu twice.
     */
    public boolean _isopen = false;
    /**
     * Object whose subs receive results and item clicks; _mnevent is the prefix for
     * "<event>_Result".
     */
    public Object _mncaller = null;
    public PanelWrapper _mnparent = null;
    public String _mnevent = "";
    public String _mntitle = "";
    public LabelWrapper _mnlbltitle = null;
    /**
     * Title icon: a Bitmap, an Integer FontAwesome code, a SpannableStringBuilder, or anything
     * else, which shows no icon.
     */
    public Object _mnicon = null;
    public boolean _canmove = false;
    /**
     * Items of type sidemenu._menutype, in the order added; a MenuTitle of "-" renders a separator
     * line.
     */
    public List _mnlist = null;
    public int _mnwidth = 0;
    public int _mntop = 0;
    public int _mnleft = 0;
    public int _mnheight = 0;
    public ColorDrawable _mncdrw = null;
    public ColorDrawable _itmcdrw = null;
    public int _itemtextcolor = 0;
    public int _titletextcolor = 0;
    public TypefaceWrapper _mtypeface = null;
    public PanelWrapper _pnl = null;
    public Timer _hidetmr = null;
    /**
     * Rectangle clamping the menu's left/top while dragging; recomputed on every _showmenu.
     */
    public CanvasWrapper.RectWrapper _movebound = null;
    /**
     * Counts move events so the panel is repositioned only on every third one.
     */
    public int _movecount = 0;

    /**
     * Both branches run the class_globals sub, so every call resets all fields to their defaults,
     * including an empty item list and a new timer.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (this.ba == null) {
            this.ba = new BA(_ba, this, htSubs, "it.selmenia.libs.floatingmenu.floatingmenu");
            if (htSubs == null) {
                this.ba.loadHtSubs(getClass());
                htSubs = this.ba.htSubs;
            }
        }
        if (BA.isShellModeRuntimeCheck(this.ba)) {
            getClass().getMethod("_class_globals", floatingmenu.class).invoke(this, new Object[]{null});
        } else {
            this.ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Item order in _mnlist is display order, and the item's index is what its click reports. The
     * same event name may be used for several items, because the index tells them apart.
     */
    public String _additem(String _title, Object _icon, String _event) throws Exception {
        sidemenu._menutype _item = new sidemenu._menutype();
        _item.MenuTitle = _title;
        _item.Icon = _icon;
        _item.MenuEvent = _event;
        _mnlist.Add(_item);
        return "";
    }

    /**
     * Loops until the view is the parent's last child, which is the one drawn on top.
     * Common.DoEvents lets the reorder take effect before the next check, and the loop keeps
     * running until that check passes.
     */
    public String _bringtofront(ConcreteViewWrapper _vw) throws Exception {
        boolean _done = false;
        int _numberofviews = _mnparent.getNumberOfViews();
        // Raise the view until it is the topmost child of the parent
        while (!_done) {
            if (_mnparent.GetView(_numberofviews - 1).equals(_vw)) {
                _done = true;
            } else {
                _vw.BringToFront();
                Common.DoEvents();
            }
        }
        return "";
    }

    /**
     * Fixes the constant codes: timeout 1, user closed 2, Bitmap icon 1, FontAwesome 2, CSBuilder
     * 3, no icon 0.
     */
    public String _class_globals() throws Exception {
        _nativeme = new JavaObject();
        _menu_nothing = 0;
        _menu_timeout = 1;
        _menu_userclosed = 2;
        _menu_open_complete = 3;
        _menu_close_complete = 4;
        _menu_dismissed = 5;
        _icon_none = 0;
        _icon_bitmap = 1;
        _icon_fa = 2;
        _icon_csbuilder = 3;
        _isopen = false;
        _mncaller = new Object();
        _mnparent = new PanelWrapper();
        _mnevent = "";
        _mntitle = "";
        _mnlbltitle = new LabelWrapper();
        _mnicon = new Object();
        _canmove = false;
        _mnlist = new List();
        _mnwidth = 0;
        _mntop = 0;
        _mnleft = 0;
        _mnheight = 0;
        _mncdrw = new ColorDrawable();
        _mncdrw = new ColorDrawable();
        _itmcdrw = new ColorDrawable();
        _itemtextcolor = 0;
        _titletextcolor = 0;
        _mtypeface = new TypefaceWrapper();
        _pnl = new PanelWrapper();
        _hidetmr = new Timer();
        _movebound = new CanvasWrapper.RectWrapper();
        _movecount = 0;
        return "";
    }

    /**
     * Disables the hide timer so no late timeout fires, then detaches the whole built panel. The
     * next open rebuilds everything from _mnlist.
     */
    public String _closefloatmenu() throws Exception {
        if (_isopen) {
            _hidetmr.setEnabled(false);
            _isopen = false;
            _pnl.RemoveView();
        }
        return "";
    }

    /**
     * Returns the larger of a minimum height and the label's measured text height. For example, a
     * minimum of 40 and a measured 58 gives 58.
     */
    public int _getlabelheight(LabelWrapper _lbw, int _mheight) throws Exception {
        int _height = (int) BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",
                new Object[]{_lbw.getObject(), _lbw.getText()}));
        return (int) Common.Max(_mheight, _height);
    }

    public String _getmenutitle() throws Exception {
        return _mntitle;
    }

    /**
     * Fires when a timed menu's interval elapses. It reports _menu_timeout (1) to "<event>_Result"
     * only if the caller defines that sub.
     */
    public String _hidetmr_tick() throws Exception {
        _hidetmr.setEnabled(false);
        _closefloatmenu();
        if (Common.SubExists(ba, _mncaller, _mnevent + "_Result")) {
            Common.CallSubDelayed2(ba, _mncaller, _mnevent + "_Result", _menu_timeout);
        }
        return "";
    }

    /**
     * Tapping the title icon, whose event prefix is "Iconclose", closes the menu and reports
     * _menu_userclosed (2).
     */
    public String _iconclose_click() throws Exception {
        _closefloatmenu();
        if (Common.SubExists(ba, _mncaller, _mnevent + "_Result")) {
            Common.CallSubDelayed2(ba, _mncaller, _mnevent + "_Result", _menu_userclosed);
        }
        return "";
    }

    /**
     * Must be called first. innerInitialize creates the list, timer and drawables that the
     * following lines initialize, so it has to run before them.
     */
    public String _initialize(BA _ba, PanelWrapper _parent, Object _caller, String _event) throws Exception {
        innerInitialize(_ba);
        _nativeme.setObject(this);
        _isopen = false;
        _mncaller = _caller;
        _mnevent = _event;
        _mnparent = _parent;
        _mnlist.Initialize();
        // Default auto-hide interval is 5000 ms; _openfloatmenutimed overrides it.
        _hidetmr.Initialize(this.ba, "HideTmr", 5000L);
        // Default look: an opaque white menu with a 2-wide black border and no corner radius,
        // light grey items without a border, and black text.
        _mncdrw.Initialize2(Colors.ARGB(255, 255, 255, 255), 0, 2, Colors.Black);
        _itmcdrw.Initialize2(Colors.ARGB(255, 192, 192, 192), 0, 0, Colors.Black);
        _itemtextcolor = Colors.Black;
        _titletextcolor = Colors.Black;
        _mtypeface.setObject(TypefaceWrapper.DEFAULT);
        return "";
    }

    /**
     * The parent's last child is the topmost one. This assumes the parent has at least one child;
     * the menu panel itself is one while the menu is open.
     */
    public boolean _isonfront(ConcreteViewWrapper _vw) throws Exception {
        int _numberofviews = _mnparent.getNumberOfViews();
        return _mnparent.GetView(_numberofviews - 1).equals(_vw);
    }

    public boolean _isvisible() throws Exception {
        return _isopen;
    }

    /**
     * Returns true when the key was consumed, so the hosting activity can stop its own back
     * handling.
     */
    public boolean _keypress(int _keycode) throws Exception {
        // The back key closes an open menu; otherwise it works as usual
        if (_keycode == KeyCodes.KEYCODE_BACK && _isvisible()) {
            _closefloatmenu();
            return true;
        }
        return false;
    }

    /**
     * The sender is the tapped item panel, whose tag is a one-entry map of item index to event
     * name. For example, the third item with event "Save" calls the caller's Save_Click(2), and
     * only if that sub exists.
     */
    public String _menuevent_click() throws Exception {
        _hidetmr.setEnabled(false);
        _closefloatmenu();
        PanelWrapper _sndr = new PanelWrapper();
        _sndr.setObject((ViewGroup) Common.Sender(ba));
        Map _mnmap = new Map();
        _mnmap.setObject((Map.MyMap) _sndr.getTag());
        if (Common.SubExists(ba, _mncaller, BA.ObjectToString(_mnmap.GetValueAt(0)) + "_Click")) {
            Common.CallSubDelayed2(ba, _mncaller, BA.ObjectToString(_mnmap.GetValueAt(0)) + "_Click", _mnmap.GetKeyAt(0));
        }
        return "";
    }

    public String _menuscroll_scrollchanged(int _offset) throws Exception {
        // User is interacting, so restart the hide timer
        if (_hidetmr.getEnabled()) {
            _hidetmr.setEnabled(false);
            _hidetmr.setEnabled(true);
        }
        return "";
    }

    /**
     * Stored drawables and colors apply from the next _showmenu; a menu that is already open keeps
     * its look.
     */
    public String _menustyle(ColorDrawable _mnmenu, int _mntitlecolor, ColorDrawable _mnmnuitem, int _mnitemcolor) throws Exception {
        _titletextcolor = _mntitlecolor;
        _itemtextcolor = _mnitemcolor;
        _mncdrw = _mnmenu;
        _itmcdrw = _mnmnuitem;
        return "";
    }

    /**
     * Already open returns true without rebuilding. Otherwise the timer is disabled so the menu
     * stays until closed. Returns false when there are no items to show.
     */
    public boolean _openfloatmenu() throws Exception {
        if (_isopen) {
            return true;
        }
        _hidetmr.setEnabled(false);
        return _showmenu();
    }

    /**
     * The interval is in milliseconds. If the menu is already open, its current timer state is
     * left unchanged.
     */
    public boolean _openfloatmenutimed(long _tval) throws Exception {
        if (_isopen) {
            return true;
        } else if (_showmenu()) {
            // The interval is set only after a successful build, so an empty item list leaves the
            // timer untouched.
            _hidetmr.setInterval(_tval);
            _hidetmr.setEnabled(true);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Touch handler for the base panel. The move handling below runs only when _setlayout enabled
     * moving.
     */
    public String _pnl_touch(int _action, float _x, float _y) throws Exception {
        // User is interacting, so restart the hide timer
        if (_hidetmr.getEnabled()) {
            _hidetmr.setEnabled(false);
            _hidetmr.setEnabled(true);
        }
        if (!Common.Not(_canmove)) {
            // Actions: 0 = down, 1 = up, 2 = move
            switch (BA.switchObjectToInt(_action, 0, 1, 2)) {
                case 0: {
                    // On touch down, brings the panel above any sibling that now covers it.
                    if (Common.Not(_isonfront((ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
                            (View) _pnl.getObject())))) {
                        _pnl.BringToFront();
                    }
                    break;
                }
                case 2: {
                    // Only move on every third move event
                    _movecount++;
                    if (_movecount < 3) {
                        break;
                    }
                    _movecount = 0;
                    // The new left puts the panel's horizontal centre under the touch point,
                    // because x is relative to the panel. For example, left 100, x 150 and width
                    // 200 give 150. The new top puts the touch 20dip below the panel top, in the
                    // title bar.
                    _pnl.setLeft((int) (_pnl.getLeft() + _x - _mnwidth / 2.0));
                    _pnl.setTop((int) (_pnl.getTop() + _y - Common.DipToCurrent(20)));
                    // Clamps to _movebound, checking left and top first and then right and bottom.
                    if (_pnl.getLeft() < _movebound.getLeft()) {
                        _pnl.setLeft(_movebound.getLeft());
                    }
                    if (_pnl.getTop() < _movebound.getTop()) {
                        _pnl.setTop(_movebound.getTop());
                    }
                    if (_pnl.getLeft() > _movebound.getRight()) {
                        _pnl.setLeft(_movebound.getRight());
                    }
                    if (_pnl.getTop() > _movebound.getBottom()) {
                        _pnl.setTop(_movebound.getBottom());
                    }
                    break;
                }
                default:
                    break;
            }
        }
        return "";
    }

    /**
     * Affects only the next build; an open menu keeps its views.
     */
    public String _removeallitems() throws Exception {
        _mnlist.Clear();
        return "";
    }

    /**
     * setElevation exists only from API 21, so on older SDKs this does nothing.
     */
    public String _setelevation(ConcreteViewWrapper _cvw, float _elevvalue) throws Exception {
        JavaObject _jo = new JavaObject();
        if ((int) BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion", (Object[]) Common.Null)) >= 21) {
            _jo.setObject(_cvw.getObject());
            _jo.RunMethod("setElevation", new Object[]{_elevvalue});
        }
        return "";
    }

    /**
     * The upper-cased text is passed to setEllipsize, so it must name an ellipsize mode such as
     * "END" or "MARQUEE". setSelected(true) is what lets a marquee run.
     */
    public String _setellipsize(LabelWrapper _lbw, String _where, int _numofrepeats) throws Exception {
        String _mode = _where.toUpperCase();
        JavaObject _jo = new JavaObject();
        _jo.setObject(_lbw.getObject());
        _jo.RunMethod("setSingleLine", new Object[]{true});
        _jo.RunMethod("setEllipsize", new Object[]{_mode});
        _jo.RunMethod("setSelected", new Object[]{true});
        // Only MARQUEE uses the repeat count; other modes ignore _numofrepeats.
        switch (BA.switchObjectToInt(_mode, "MARQUEE")) {
            case 0: {
                _jo.RunMethod("setHorizontallyScrolling", new Object[]{true});
                _jo.RunMethod("setMarqueeRepeatLimit", new Object[]{_numofrepeats});
                break;
            }
            default:
                break;
        }
        return "";
    }

    /**
     * The font is loaded from the app assets. On any failure the exception is logged and the
     * default typeface is kept, so a later build never uses a half-set typeface.
     */
    public String _setfont(String _fontfile) throws Exception {
        try {
            _mtypeface.setObject(TypefaceWrapper.LoadFromAssets(_fontfile));
        } catch (Exception e) {
            ba.setLastException(e);
            Common.LogImpl("84587524", BA.ObjectToString(Common.LastException(ba)), 0);
            _mtypeface.setObject(TypefaceWrapper.DEFAULT);
        }
        return "";
    }

    /**
     * Stores the position, size and title for the next _showmenu. The height is clamped against
     * the parent's current height, so the parent must already be laid out.
     */
    public String _setlayout(String _title, Object _icon, int _left, int _top, int _width, int _height, boolean _movable) throws Exception {
        try {
            _mnicon = _icon;
        } catch (Exception e) {
            ba.setLastException(e);
            _mnicon = Common.Null;
            Common.LogImpl("84784134", BA.ObjectToString(Common.LastException(ba)), 0);
        }
        _mntitle = _title;
        _canmove = _movable;
        _mntop = _top;
        _mnwidth = _width;
        _mnleft = _left;
        // Keep the menu inside the parent, leaving a 50dip margin at the bottom
        if (_height + _top > _mnparent.getHeight() - Common.DipToCurrent(50)) {
            _mnheight = _mnparent.getHeight() - _top - Common.DipToCurrent(50);
        } else {
            _mnheight = _height;
        }
        return "";
    }

    /**
     * Also updates the live title label when the menu is showing, so no rebuild is needed.
     */
    public String _setmenutitle(String _title) throws Exception {
        _mntitle = _title;
        if (_isopen) {
            _mnlbltitle.setText(BA.ObjectToCharSequence(_mntitle));
        }
        return "";
    }

    /**
     * Sizes text so that its wrapped height fits the label's height. The label must already be
     * added to a parent, because the measurement reads its layout width.
     */
    public String _settextsize(LabelWrapper _lbw, String _txttofit) throws Exception {
        _lbw.setText(BA.ObjectToCharSequence(_txttofit));
        _lbw.setTextSize(72.0F);
        float _size = _lbw.getTextSize();
        int _height = (int) BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",
                new Object[]{_lbw.getObject(), _txttofit}));
        // Binary search for the text size that fits the label height
        while (_size > 0.5F || _height > _lbw.getHeight()) {
            _size = (float) Common.Max(_size / 2.0, 0.5);
            _height = (int) BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",
                    new Object[]{_lbw.getObject(), _txttofit}));
            if (_height >= _lbw.getHeight()) {
                _lbw.setTextSize(_lbw.getTextSize() - _size);
                continue;
            }
            _lbw.setTextSize(_lbw.getTextSize() + _size);
        }
        // One unit is taken off at the end to leave a small margin below the fitted size.
        _lbw.setTextSize(_lbw.getTextSize() - 1.0F);
        return "";
    }

    /**
     * Builds the menu from scratch and returns false without adding any view when the list is
     * empty. The order below matters: the base panel is first added at full-parent size so the
     * drag bounds come from the parent's size, and only then is it moved and resized to the menu
     * rectangle.
     */
    public boolean _showmenu() throws Exception {
        ImageViewWrapper _imgitmicon = null;
        LabelWrapper _faitmicon = null;
        LabelWrapper _csitmicon = null;
        if (_mnlist.getSize() < 1) {
            return false;
        }
        int _indent = Common.DipToCurrent(5);
        int _leading = Common.DipToCurrent(5);
        int _menuitmelevation = Common.DipToCurrent(2);
        int _itmheight = Common.DipToCurrent(40);
        // Each build creates a new base panel with the "Pnl" event prefix. The old one was
        // detached by _closefloatmenu.
        _pnl.Initialize(ba, "Pnl");
        _pnl.setTag("TopMenu base panel");
        _pnl.setBackground(_mncdrw.getObject());
        _pnl.setElevation(Common.DipToCurrent(20));
        // Hidden until SetVisibleAnimated at the end, so the partly built menu is never drawn.
        _pnl.setVisible(false);
        _mnparent.AddView(_pnl.getObject(), 0, 0, Common.PerXToCurrent(100.0F, ba), Common.PerYToCurrent(100.0F, ba));
        // Area inside which the menu can be dragged
        _movebound.Initialize(_pnl.getLeft() + Common.DipToCurrent(5), _pnl.getTop() + _mntop,
                _pnl.getWidth() - _mnwidth - Common.DipToCurrent(5), _pnl.getHeight() - _mnheight - Common.DipToCurrent(50));
        ScrollViewWrapper _msv = new ScrollViewWrapper();
        // The inner height of 100 is temporary; it is replaced by the summed item height after the
        // loop.
        _msv.Initialize2(ba, 100, "MenuScroll");
        _msv.setColor(Colors.ARGB(0, 0, 0, 0));
        LabelWrapper _lbitmtitle = new LabelWrapper();
        _lbitmtitle.Initialize(ba, "");
        _lbitmtitle.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
        _lbitmtitle.setTypeface(_mtypeface.getObject());
        _lbitmtitle.setColor(Colors.ARGB(0, 0, 0, 0));
        _lbitmtitle.setTextColor(_titletextcolor);
        _lbitmtitle.setTextSize(18.0F);
        _lbitmtitle.setPadding(new int[]{_indent, Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2)});
        _lbitmtitle.setText(BA.ObjectToCharSequence(_mntitle));
        // The title is cut with an ellipsis at the end rather than wrapped.
        _setellipsize(_lbitmtitle, "end", -1);
        _mnlbltitle = _lbitmtitle;
        // Detect what kind of icon the title has
        int _itmicon;
        if (_mnicon != null) {
            // switchObjectToInt(true, ...) picks the first true test, so the case number is 0 for
            // Bitmap, 1 for Integer and 2 for SpannableStringBuilder. Title icons use the
            // "Iconclose" prefix, which makes them the close button.
            switch (BA.switchObjectToInt(true, _mnicon instanceof Bitmap, _mnicon instanceof Integer,
                    _mnicon instanceof SpannableStringBuilder)) {
                case 0: {
                    _itmicon = _icon_bitmap;
                    _imgitmicon = new ImageViewWrapper();
                    _imgitmicon.Initialize(ba, "Iconclose");
                    _imgitmicon.setGravity(Gravity.FILL);
                    break;
                }
                case 1: {
                    _itmicon = _icon_fa;
                    _faitmicon = new LabelWrapper();
                    _faitmicon.Initialize(ba, "Iconclose");
                    _faitmicon.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2)});
                    _faitmicon.setGravity(Gravity.CENTER);
                    break;
                }
                case 2: {
                    _itmicon = _icon_csbuilder;
                    _csitmicon = new LabelWrapper();
                    _csitmicon.Initialize(ba, "Iconclose");
                    _csitmicon.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2)});
                    _csitmicon.setGravity(Gravity.CENTER);
                    break;
                }
                default:
                    _itmicon = _icon_none;
                    break;
            }
        } else {
            _itmicon = _icon_none;
        }
        // From here on, _pnl.getWidth() is the menu width, which the right-aligned icon position
        // relies on.
        _pnl.SetLayout(_mnleft, _mntop, _mnwidth, _mnheight);
        // The title leaves 40dip on the right for the 36dip icon that is placed 38dip from the
        // right edge.
        _pnl.AddView(_lbitmtitle.getObject(), Common.DipToCurrent(0), Common.DipToCurrent(0),
                _mnwidth - Common.DipToCurrent(40), Common.DipToCurrent(40));
        // Case numbers follow this list's order, Bitmap, CSBuilder, FontAwesome, none, which
        // differs from the type checks above, so case 1 is CSBuilder.
        switch (BA.switchObjectToInt(_itmicon, _icon_bitmap, _icon_csbuilder, _icon_fa, _icon_none)) {
            case 0: {
                _pnl.AddView(_imgitmicon.getObject(), _pnl.getWidth() - Common.DipToCurrent(38), Common.DipToCurrent(2),
                        Common.DipToCurrent(36), Common.DipToCurrent(36));
                _imgitmicon.setBitmap((Bitmap) _mnicon);
                break;
            }
            case 1: {
                _pnl.AddView(_csitmicon.getObject(), _pnl.getWidth() - Common.DipToCurrent(38), Common.DipToCurrent(2),
                        Common.DipToCurrent(36), Common.DipToCurrent(36));
                _settextsize(_csitmicon, BA.ObjectToString(_mnicon));
                _csitmicon.setText(BA.ObjectToCharSequence(_mnicon));
                break;
            }
            case 2: {
                _pnl.AddView(_faitmicon.getObject(), _pnl.getWidth() - Common.DipToCurrent(38), Common.DipToCurrent(2),
                        Common.DipToCurrent(36), Common.DipToCurrent(36));
                CSBuilder _csb = new CSBuilder();
                // An Integer icon is a FontAwesome code point, drawn in the title color as a
                // single character.
                _csb.Initialize().Color(_titletextcolor).Typeface(TypefaceWrapper.getFONTAWESOME())
                        .Append(BA.ObjectToCharSequence(Common.Chr((int) BA.ObjectToNumber(_mnicon)))).PopAll();
                // The text is fitted using the plain string of the builder, then the styled text
                // is set.
                _settextsize(_faitmicon, BA.ObjectToString(_csb));
                _faitmicon.setText(BA.ObjectToCharSequence(_csb.getObject()));
                break;
            }
            default:
                break;
        }
        // The scroll view starts just below the title label, whose height is the 40dip it was
        // added with.
        _pnl.AddView(_msv.getObject(), Common.DipToCurrent(0), _lbitmtitle.getHeight(), _mnwidth, Common.DipToCurrent(100));
        // The menu items are added to the scroll view's inner panel
        PanelWrapper _msvpnl = _msv.getPanel();
        _msvpnl.setColor(Colors.ARGB(0, 0, 0, 0));
        // Items are stacked from _leading downward, and _currenttop ends as the total content
        // height.
        int _lastindex = _mnlist.getSize() - 1;
        LabelWrapper _csitemicon = null;
        LabelWrapper _faitemicon = null;
        ImageViewWrapper _imgitemicon = null;
        int _currenttop = _leading;
        for (int _i = 0; _i <= _lastindex; _i++) {
            sidemenu._menutype _mnvals = (sidemenu._menutype) _mnlist.Get(_i);
            switch (BA.switchObjectToInt(_mnvals.MenuTitle, "-")) {
                case 0: {
                    // Separator item: draw a line
                    LabelWrapper _line = new LabelWrapper();
                    _line.Initialize(ba, "");
                    _line.setColor(Colors.White);
                    _line.setTag(_i);
                    _msvpnl.AddView(_line.getObject(), _indent, _currenttop, _msv.getWidth() - _indent * 2, Common.DipToCurrent(2));
                    // A separator takes 2dip plus the gap; a normal item takes 40dip plus the gap.
                    // For example, at a density of 1, three items and one separator give 5 + 3*45
                    // + 7 = 147.
                    _currenttop = Common.DipToCurrent(2) + _currenttop + _leading;
                    break;
                }
                default: {
                    PanelWrapper _vpnl = new PanelWrapper();
                    // The "MenuEvent" prefix routes taps on the item panel to _menuevent_click.
                    _vpnl.Initialize(ba, "MenuEvent");
                    _vpnl.setBackground(_itmcdrw.getObject());
                    // Tag maps the item index to its event name
                    Map _mnmap = new Map();
                    _mnmap.Initialize();
                    _mnmap.Put(_i, _mnvals.MenuEvent);
                    _vpnl.setTag(_mnmap.getObject());
                    _vpnl.setElevation(_menuitmelevation);
                    _msvpnl.AddView(_vpnl.getObject(), _indent, _currenttop, _msv.getWidth() - _indent * 2, _itmheight);
                    LabelWrapper _lbitemtitle = new LabelWrapper();
                    _lbitemtitle.Initialize(ba, "");
                    _lbitemtitle.setTypeface(_mtypeface.getObject());
                    _lbitemtitle.setTextSize(16.0F);
                    _lbitemtitle.setColor(Colors.ARGB(0, 0, 0, 0));
                    _lbitemtitle.setTextColor(_itemtextcolor);
                    _lbitemtitle.setGravity(Gravity.LEFT + Gravity.CENTER_VERTICAL);
                    _lbitemtitle.setPadding(new int[]{Common.DipToCurrent(0), Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2)});
                    _lbitemtitle.setTag(_i);
                    _lbitemtitle.setText(BA.ObjectToCharSequence(_mnvals.MenuTitle));
                    // Item titles are also cut at the end, on a single line.
                    _setellipsize(_lbitemtitle, "END", 0);
                    int _itemicon;
                    if (_mnvals.Icon != null) {
                        // Same type detection as for the title, but item icons get no event
                        // prefix, so a tap on an item reaches only its panel.
                        switch (BA.switchObjectToInt(true, _mnvals.Icon instanceof Bitmap,
                                _mnvals.Icon instanceof Integer,
                                _mnvals.Icon instanceof SpannableStringBuilder)) {
                            case 0: {
                                _itemicon = _icon_bitmap;
                                _imgitemicon = new ImageViewWrapper();
                                _imgitemicon.Initialize(ba, "");
                                _imgitemicon.setGravity(Gravity.FILL);
                                break;
                            }
                            case 1: {
                                _itemicon = _icon_fa;
                                _faitemicon = new LabelWrapper();
                                _faitemicon.Initialize(ba, "");
                                _faitemicon.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2)});
                                _faitemicon.setGravity(Gravity.CENTER);
                                break;
                            }
                            case 2: {
                                _itemicon = _icon_csbuilder;
                                _csitemicon = new LabelWrapper();
                                _csitemicon.Initialize(ba, "");
                                _csitemicon.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2), Common.DipToCurrent(2)});
                                _csitemicon.setGravity(Gravity.CENTER);
                                break;
                            }
                            default:
                                _itemicon = _icon_none;
                                break;
                        }
                    } else {
                        _itemicon = _icon_none;
                    }
                    // Same case order as the title switch: 0 Bitmap, 1 CSBuilder, 2 FontAwesome, 3
                    // none.
                    switch (BA.switchObjectToInt(_itemicon, _icon_bitmap, _icon_csbuilder, _icon_fa, _icon_none)) {
                        case 0: {
                            _vpnl.AddView(_imgitemicon.getObject(), Common.DipToCurrent(2), Common.DipToCurrent(2),
                                    Common.DipToCurrent(36), Common.DipToCurrent(36));
                            _vpnl.AddView(_lbitemtitle.getObject(), Common.DipToCurrent(40), Common.DipToCurrent(2),
                                    _vpnl.getWidth() - Common.DipToCurrent(40), Common.DipToCurrent(36));
                            _imgitemicon.setBitmap((Bitmap) _mnvals.Icon);
                            break;
                        }
                        case 1: {
                            _vpnl.AddView(_csitemicon.getObject(), Common.DipToCurrent(2), Common.DipToCurrent(2),
                                    Common.DipToCurrent(36), Common.DipToCurrent(36));
                            _vpnl.AddView(_lbitemtitle.getObject(), Common.DipToCurrent(40), Common.DipToCurrent(2),
                                    _vpnl.getWidth() - Common.DipToCurrent(40), Common.DipToCurrent(36));
                            _settextsize(_csitemicon, BA.ObjectToString(_mnvals.Icon));
                            _csitemicon.setText(BA.ObjectToCharSequence(_mnvals.Icon));
                            break;
                        }
                        case 2: {
                            _vpnl.AddView(_faitemicon.getObject(), Common.DipToCurrent(2), Common.DipToCurrent(2),
                                    Common.DipToCurrent(36), Common.DipToCurrent(36));
                            _vpnl.AddView(_lbitemtitle.getObject(), Common.DipToCurrent(40), Common.DipToCurrent(2),
                                    _vpnl.getWidth() - Common.DipToCurrent(40), Common.DipToCurrent(36));
                            CSBuilder _csb = new CSBuilder();
                            _csb.Initialize().Color(_itemtextcolor).Typeface(TypefaceWrapper.getFONTAWESOME())
                                    .Append(BA.ObjectToCharSequence(Common.Chr((int) BA.ObjectToNumber(_mnvals.Icon)))).PopAll();
                            _settextsize(_faitemicon, BA.ObjectToString(_csb));
                            _faitemicon.setText(BA.ObjectToCharSequence(_csb.getObject()));
                            break;
                        }
                        // Without an icon the title still starts at 40dip, so every item text
                        // lines up.
                        case 3: {
                            _vpnl.AddView(_lbitemtitle.getObject(), Common.DipToCurrent(40), Common.DipToCurrent(2),
                                    _vpnl.getWidth() - Common.DipToCurrent(40), Common.DipToCurrent(36));
                            break;
                        }
                        default:
                            break;
                    }
                    _currenttop = _currenttop + _itmheight + _leading;
                    break;
                }
            }
        }
        _msvpnl.setHeight(_currenttop);
        // The visible scroll height is the content height, capped by the space left under the
        // title. The base panel then shrinks to fit. For example, 147 of content in a 650-high
        // menu gives 650 - 5 - 40 = 605 available, so the scroll view is 147 and the panel is 40 +
        // 5 + 147 = 192.
        _msv.setHeight((int) Common.Min(_currenttop, _pnl.getHeight() - _indent - _lbitmtitle.getHeight()));
        _pnl.setHeight(_lbitmtitle.getHeight() + _indent + _msv.getHeight());
        _pnl.BringToFront();
        // Fades in over 250 ms. _isopen is set only after the build has finished.
        _pnl.SetVisibleAnimated(250, true);
        _isopen = true;
        return true;
    }

    @Override
    public Object callSub(String s, Object o, Object[] os) throws Exception {
        BA.senderHolder.set(o);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * String overload, so JavaObject.RunMethod can call it with a String argument.
     */
    public int MeasureMultilineTextHeight(TextView view, String text) {
        return MeasureMultilineTextHeight(view, (CharSequence) text);
    }

    /**
     * Lays the text out at the view's layout width minus its padding. The top of the line after
     * the last one is the total height of all lines, so three lines of 20 px give 60.
     */
    public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
        StaticLayout layout = new StaticLayout(text, view.getPaint(),
                view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
                Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        return layout.getLineTop(layout.getLineCount());
    }

    /**
     * Called through _nativeme by _setelevation to read the running SDK level.
     */
    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
