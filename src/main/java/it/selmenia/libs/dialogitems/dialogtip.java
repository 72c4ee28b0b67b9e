/*
 * Shows queued message dialogs on top of a host panel and reports which button closed each one.
 * Each dialog has a title, an optional icon, a scrollable message, a check box with tip text and
 * up to three buttons. _addtipdialog appends an entry Map to _msglist, and _showdialog builds the
 * view tree only for the head entry. A button tap, a tap outside the box, the back key or
 * _dismisscurrent removes the overlay and raises "<event>_Click" on the target module with the
 * button key and check state. It then drops the head and shows the next entry. _initialize must
 * run first, because it creates the runtime context, the field objects and the queue list.
 */
package it.selmenia.libs.dialogitems;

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
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dialogtip
	extends B4AClass.ImplB4AClass
	implements BA.SubDelegator
{
	/**
	 * Shared by every instance: the first innerInitialize fills it by reflection, and later
	 * instances reuse the same table.
	 */
	private static HashMap<String, Method> htSubs;
	public Common __c = null;
	public boolean _aspectratio = false;
	/**
	 * Host panel: its size sets the overlay size and the dialog width, and _isontop scans its
	 * children.
	 */
	public PanelWrapper _mact = null;
	public int _mborder = 0;
	public int _mcanccolor = 0;
	/**
	 * Check label of the dialog currently built; _showdialog replaces it each time, and
	 * _check_click rewrites its text.
	 */
	public LabelWrapper _mcheck = null;
	public int _mmsgcolor = 0;
	public TypefaceWrapper _mmsgfont = null;
	/**
	 * Module that receives the "<event>_Click" callbacks, checked with SubExists before each call.
	 */
	public Object _mmodule = null;
	public int _mnegcolor = 0;
	public int _mposcolor = 0;
	public TypefaceWrapper _mtitlefont = null;
	public int _mtitlecolor = 0;
	public int _mtipcolor = 0;
	/**
	 * Set at the very end of _showdialog and cleared by every dismiss path; while true,
	 * _addtipdialog only queues.
	 */
	public boolean _isopen = false;
	/**
	 * Queue of entry maps; while a dialog is open, index 0 is the one on screen.
	 */
	public List _msglist = null;
	/**
	 * Wraps this instance so the Java helpers at the end of the class can be called by name
	 * through RunMethod.
	 */
	public JavaObject _nativeme = null;
	/**
	 * Full-size translucent overlay; its tag map carries the "dialog" marker that _isontop looks
	 * for.
	 */
	public PanelWrapper _pnl = null;
	/**
	 * Button keys 0 to 3, assigned in _class_globals, passed as the first callback argument;
	 * _key_none means no button was pressed.
	 */
	public int _key_none = 0;
	public int _key_positive = 0;
	public int _key_cancel = 0;
	public int _key_negative = 0;
	public PanelWrapper _shadowpnl = null;
	/**
	 * Icon kinds 0 to 3, assigned in _class_globals and chosen by the type of the "icon" entry in
	 * _showdialog.
	 */
	public int _icon_none = 0;
	public int _icon_bitmap = 0;
	public int _icon_fa = 0;
	public int _icon_csbuilder = 0;
    /**
     * Written by MeasureMultilineTextHeight as total height divided by line count.
     */
    int lastLineHeight = 0;
	/**
	 * When false, taps on the overlay are ignored, and the back key is still consumed but does not
	 * close the dialog.
	 */
	public boolean _candismiss = false;
	public boolean _ischecked = false;

	/**
	 * Creates the runtime context once per instance, then runs _class_globals so every field gets
	 * its default object before use. In shell mode the method is invoked by reflection; otherwise
	 * it is raised as an event.
	 */
	private void innerInitialize(BA ba) throws Exception {
		if (this.ba == null) {
			this.ba = new BA(ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogtip");
			if (htSubs == null) {
				this.ba.loadHtSubs(getClass());
				htSubs = this.ba.htSubs;
			}
		}
		if (BA.isShellModeRuntimeCheck(this.ba)) {
			getClass().getMethod("_class_globals", dialogtip.class).invoke(this, new Object[]{null});
		} else {
			this.ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Only null leaves out a button; any other positive, cancel or negative value becomes a
	 * button. The icon's runtime type decides how it is drawn. subName is the event prefix: "Tip"
	 * makes the callback "Tip_Click".
	 */
	public String  _addtipdialog(String title,String message,Object positive,Object cancel,Object negative,Object icon,String tip,boolean checkStatus,String subName) throws Exception{
		Map tmp = new Map();
		tmp.Initialize();
		tmp.Put("title",(Object)(title));
		tmp.Put("message",(Object)(message));
		tmp.Put("positive",(Object)(positive));
		tmp.Put("cancel",(Object)(cancel));
		tmp.Put("negative",(Object)(negative));
		tmp.Put("icon",(Object)(icon));
		tmp.Put("event",(Object)(subName));
		tmp.Put("tip",(Object)(tip));
		tmp.Put("checked",(Object)(checkStatus));
		// The list stores the raw map, so each entry keeps its own keys independent of the wrapper
		// reused below.
		_msglist.Add((Object)(tmp.getObject()));
		
		// only the first queued dialog is shown; the others wait until it is closed
		if (anywheresoftware.b4a.keywords.Common.Not(_isopen)) {
			
			// Shows whatever sits at the head of the queue, which keeps entries in first-in,
			// first-out order.
			tmp.setObject((Map.MyMap)(_msglist.Get((int) (0))));
			
			_showdialog(tmp);
		};
		return "";
	}
	/**
	 * Coroutine that resumes after each Sleep. It paints the arrow label with an opaque grey
	 * rounded background and waits 1000 ms. Then it lowers background and text alpha from 255 to 0
	 * in steps of 5, that is 52 frames 10 ms apart.
	 */
	public static class  ResumableSub_AnimateArrows extends BA.ResumableSub {
		public ResumableSub_AnimateArrows(dialogtip parent,LabelWrapper _v) {
			this.parent = parent;
			this._v = _v;
		}
		dialogtip parent;
		/**
		 * Locals are held as fields so their values survive each return to the message loop during
		 * Sleep.
		 */
		int _steps = 0;
		int _limit = 0;
		ColorDrawable _abkg = null;
		int _i = 0;
		LabelWrapper _v;

		@Override
		public void resume(BA ba, Object[] result) throws Exception{

            // Each break re-enters the switch with the state just set; only a return leaves the
            // method.
            while (true) {
                switch (state) {
                    case -1:
                        return;

                    case 0: {
                        state = 1;
                        _abkg = new ColorDrawable();
                        // Opaque light grey, 5 dip corner radius, 2 dip black border.
                        _abkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB(255, 211, 211, 211), (int)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))), (int)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))), (int)(anywheresoftware.b4a.keywords.Common.Colors.Black));
                        break;
                    }

                    case 1: {
                        state = 4;
                        // A hidden label (for example after the dialog was closed) is left
                        // untouched, but the timing still runs.
                        if (_v.getVisible()) {
                            state = 3;
                        }
                        break;
                    }

                    case 3: {
                        state = 4;
                        _v.setTextColor((int)(anywheresoftware.b4a.keywords.Common.Colors.Black));
                        _v.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
                        break;
                    }

                    case 4: {
                        state = 5;
                        // Sleep schedules a later resume of this object; state 13 is where that
                        // resume continues, and the return gives up the thread meanwhile.
                        anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int)(1000));
                        state = 13;
                        return;
                    }

                    case 5: {
                        // fade from fully opaque down to transparent
                        state = 12;
                        // Loop setup: start at 255, step -5, stop below 0.
                        _steps = -5;
                        _limit = 0;
                        _i = (int)(255);
                        state = 14;
                        break;
                    }

                    case 7: {
                        state = 8;
                        anywheresoftware.b4a.keywords.Common.Sleep(ba, this, (int)(10));
                        state = 16;
                        return;
                    }

                    case 8: {
                        state = 11;
                        if (_v.getVisible()) {
                            state = 10;
                        }
                        break;
                    }

                    case 10: {
                        state = 11;
                        _v.setBackground((android.graphics.drawable.Drawable)(_abkg.getObject()));
                        _v.setTextColor((int)(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_i, 0, 0, 0)));
                        break;
                    }

                    case 11: {
                        state = 15;
                        break;
                    }

                    case 12: {
                        state = -1;
                        break;
                    }

                    case 13: {
                        state = 5;
                        break;
                    }

                    case 14: {
                        state = 12;
                        // One test covers both directions: with step -5 the loop runs while _i >=
                        // 0, so 0 is the last frame, and -5 ends it at state 12.
                        if (_steps > 0 && _i <= _limit || _steps < 0 && _i >= _limit) {
                            state = 7;
                        }
                        if (true) break;
                    }

                    case 15: {
                        state = 14;
                        // Advances the loop variable and goes back to the test in state 14.
                        _i = _i + 0 + _steps;
                        if (true) break;
                    }

                    case 16:  {
                        state = 8;
                        _abkg = new ColorDrawable();
                        // A new drawable is built each frame because the alpha is fixed when
                        // Initialize2 runs.
                        _abkg.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_i, 211, 211, 211), (int)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))), (int)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))), (int)(anywheresoftware.b4a.keywords.Common.Colors.ARGB(_i, 0, 0, 0)));
                    }

                    // Case 16 falls through to here and continues at state 8.
                    default:
                        break;
                }
            }
		}
	}
/**
 * The first resume runs synchronously up to the first Sleep, then control returns to the caller.
 * _showdialog starts this with CallSubDelayed2 using the name "AnimateArrows".
 */
public void  _animatearrows(LabelWrapper _v) throws Exception{
new ResumableSub_AnimateArrows(this,_v).resume(ba, null);
}
/**
 * Runs for any label created with event "Button". The sender's tag map from _showdialog gives the
 * pressed key and the event prefix. The overlay is removed and _isopen cleared before the callback
 * is queued. Because the callback is delayed, it runs after the next queued dialog may already be
 * on screen, but the check state it receives is read now.
 */
public String  _button_click() throws Exception{
Map _tmp = null;
ConcreteViewWrapper _v = null;
_tmp = new Map();
_v = new ConcreteViewWrapper();
_v.setObject((android.view.View)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
_tmp.setObject((Map.MyMap)(_v.getTag()));
// Clears the overlay's children, then detaches the overlay from the host.
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,BA.ObjectToString(_tmp.Get((Object)("event")))+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_tmp.Get((Object)("event")))+"_Click",_tmp.Get((Object)("button")),_ischecked);
 };
// drop the closed dialog and show the next queued one, if any
if (_msglist.getSize()>0) { 
// Removes the entry that was just closed, which is the head of the queue.
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_tmp.setObject((Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_tmp);
 };
return "";
}
/**
 * Builds a w×h label with text colour _clr. Its event name is _t, so "Button" routes taps to
 * _button_click. After the text is set, the label's canvas gets a white-to-black gradient strip
 * along the bottom 5 dip and 2 dip black lines on the top, left and right edges.
 */
public ConcreteViewWrapper  _buttoncreator(int _w,int _h,String _t,Object _icona,int _clr) throws Exception{
GradientDrawable _bkg = null;
ColorDrawable _bck = null;
LabelWrapper _l = null;
CanvasWrapper _cnv = null;
CanvasWrapper.RectWrapper _r = null;
_bkg = new GradientDrawable();
// The gradient runs top to bottom from white to opaque black and fills the rectangle set below.
_bkg.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0))});
_bck = new ColorDrawable();
_bck.Initialize2((int) (anywheresoftware.b4a.keywords.Common.Colors.White),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),(int) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))),anywheresoftware.b4a.keywords.Common.Colors.Black);
_l = new LabelWrapper();
_l.Initialize(ba,_t);
_l.setWidth(_w);
_l.setHeight(_h);
_l.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_l.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_l.setTextColor(_clr);
_l.setTextSize((float) (12));
// an Integer is a FontAwesome code point, anything else is shown as text
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_icona instanceof Integer))) {
case 0: 
_l.setTypeface((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()));
_l.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int)(BA.ObjectToNumber(_icona)))));
 break;
default: 
_l.setText(BA.ObjectToCharSequence(_icona));
 break;
}
;
_r = new CanvasWrapper.RectWrapper();
// The strip covers the last 5 dip of the height; with h of 40 dip it spans 35 to 40 dip.
_r.Initialize((int) (0),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),_w,_h);
_cnv = new CanvasWrapper();
_cnv.Initialize((android.view.View)(_l.getObject()));
_cnv.DrawDrawable((android.graphics.drawable.Drawable)(_bkg.getObject()),_r.getObject());
_cnv.DrawLine((float) (0),(float) (0),(float) (_w),(float) (0),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_cnv.DrawLine((float) (0),(float) (0),(float) (0),(float) (_h),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
_cnv.DrawLine((float) (_w),(float) (0),(float) (_w),(float) (_h),anywheresoftware.b4a.keywords.Common.Colors.Black,(float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// Returned as a generic view wrapper; callers reinterpret it as a TextView.
return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), (android.view.View)(_l.getObject()));
}
/**
 * Both the check box and the tip label use event "Check", so tapping either toggles the state.
 * Checked shows a green 25-size FontAwesome glyph and unchecked shows empty text. A failure while
 * setting the text is logged and swallowed, so the state still flips.
 */
public String  _check_click() throws Exception{
CSBuilder _chk = null;
_ischecked = anywheresoftware.b4a.keywords.Common.Not(_ischecked);
if (_ischecked==anywheresoftware.b4a.keywords.Common.True) { 
try {
_chk = new CSBuilder();
_mcheck.setText(BA.ObjectToCharSequence(_chk.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Green).Size((int) (25)).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf00c)))).PopAll().getObject()));
 } 
       catch (Exception e12) {
			ba.setLastException(e12);
anywheresoftware.b4a.keywords.Common.LogImpl("823265289",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 }else {
try {
_mcheck.setText(BA.ObjectToCharSequence(""));
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
anywheresoftware.b4a.keywords.Common.LogImpl("823265296",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
 };
return "";
}
/**
 * Gives every field a fresh object or constant. _candismiss and _aspectratio start false here, but
 * _initialize then sets both to true.
 */
public String  _class_globals() throws Exception{
_nativeme = new JavaObject();
_mact = new PanelWrapper();
_mmodule = new Object();
_msglist = new List();
_mtitlecolor = 0;
_mmsgcolor = 0;
_mposcolor = 0;
_mcanccolor = 0;
_mnegcolor = 0;
_mtipcolor = 0;
_ischecked = __c.False;
_isopen = __c.False;
_candismiss = __c.False;
_aspectratio = __c.False;
_pnl = new PanelWrapper();
_mcheck = new LabelWrapper();
_shadowpnl = new PanelWrapper();
// width of the shadow border used below API 21
_mborder = (int) (20);
_mtitlefont = new TypefaceWrapper();
_mmsgfont = new TypefaceWrapper();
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
 * Read on each tap and back key press, so the change applies to the dialog already open as well.
 */
public String  _clickoutsidetodismiss(boolean _cando) throws Exception{
_candismiss = _cando;
return "";
}
/**
 * Each colour is converted to text and stored only if that text passes IsNumber. Colours are read
 * when a dialog is built, so an open dialog keeps its old ones.
 */
public String  _customizetextcolor(int _titlecolor,int _msgcolor,int _tipcolor,int _poscolor,int _canccolor,int _negcolor) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_msgcolor))) { 
_mmsgcolor = _msgcolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_tipcolor))) { 
_mtipcolor = _tipcolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_poscolor))) { 
_mposcolor = _poscolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_canccolor))) { 
_mcanccolor = _canccolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_negcolor))) { 
_mnegcolor = _negcolor;};
return "";
}
/**
 * Handler for overlay taps (event "dialog"). The overlay tag carries _key_none, so the callback
 * reports no button. The close sequence mirrors _button_click, but only when _candismiss is true.
 */
public String  _dialog_click() throws Exception{
Map _tmp = null;
PanelWrapper _v = null;
_tmp = new Map();
_v = new PanelWrapper();
_v.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_tmp.setObject((Map.MyMap)(_v.getTag()));
if (_candismiss==__c.True) { 
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_tmp.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_tmp.Get((Object)("event")))+"_Click",(Object)(_key_none),_ischecked);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_tmp.setObject((Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_tmp);
 };
 };
return "";
}
/**
 * Empties the queue and removes the overlay without raising any callback; nothing happens when no
 * dialog is open.
 */
public String  _dismissall() throws Exception{
if (_isopen==__c.True) { 
_msglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
 };
return "";
}
/**
 * Same close sequence as an overlay tap but ignores _candismiss. It reads the event name from the
 * overlay's own tag, so it needs no sender; _keypress uses it for the back key.
 */
public String  _dismisscurrent() throws Exception{
Map _tmp = null;
if (_isopen==__c.True) { 
_tmp = new Map();
_tmp.setObject((Map.MyMap)(_pnl.getTag()));
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,BA.ObjectToString(_tmp.Get((Object)("event")))+"_Click")) { 
__c.CallSubDelayed3(ba,_mmodule,BA.ObjectToString(_tmp.Get((Object)("event")))+"_Click",(Object)(_key_none),_ischecked);
 };
if (_msglist.getSize()>0) { 
_msglist.RemoveAt((int) (0));};
if (_msglist.getSize()>0) { 
_tmp.setObject((Map.MyMap)(_msglist.Get((int) (0))));
_showdialog(_tmp);
 };
 };
return "";
}
/**
 * Reflects the dialog on screen, or the last one closed, since each _showdialog reloads it from
 * its entry.
 */
public boolean  _getchecked() throws Exception{
return _ischecked;
}
/**
 * Measures the label text at the label's layout width, so the label must already be added with its
 * width. Returns at least _minheight: a one-line text measuring 21 px with a minimum of 30 dip
 * gives 30 dip.
 */
public int  _getlabelheight(LabelWrapper _label,int _minheight) throws Exception{
Object _so = null;
int _h = 0;
_so = _nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_label.getObject(),(Object)(_label.getText())});
_h = (int) (BA.ObjectToNumber(_so));
BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return (int) (__c.Max(_minheight,_h));
}
/**
 * Must be the first call: it runs innerInitialize, then overwrites the defaults from
 * _class_globals. Dialogs are dismissable, keep the aspect ratio, use black for all text and the
 * default typeface. _mact is initialized and then replaced by the caller's panel _p.
 */
public String  _initialize(BA ba,PanelWrapper _p,Object _targetmodule) throws Exception{
innerInitialize(ba);
// RunMethod calls resolve against this object, which is why the measuring helpers below are public
// instance methods.
_nativeme.setObject((Object)(this));
_mmodule = _targetmodule;
_mact.Initialize(this.ba,"");
_mact = _p;
_isopen = __c.False;
_ischecked = __c.False;
_candismiss = __c.True;
_aspectratio = __c.True;
_msglist.Initialize();
_mtitlecolor = __c.Colors.Black;
_mmsgcolor = __c.Colors.Black;
_mposcolor = __c.Colors.Black;
_mcanccolor = __c.Colors.Black;
_mnegcolor = __c.Colors.Black;
_mtipcolor = __c.Colors.Black;
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
return "";
}
/**
 * Scans the host's direct children in drawing order. Reaching this dialog's overlay sets the
 * result true. Any later child whose tag map has a "dialog" key, meaning another overlay added
 * after it, sets it back to false. Example: [this overlay, other overlay] gives true, then false.
 */
public boolean  _isontop() throws Exception{
boolean _ret = false;
ConcreteViewWrapper _v = null;
Map _tmp = null;
_ret = false;
_v = new ConcreteViewWrapper();
// the dialog is on top if no other dialog view follows its panel in the parent
{
final BA.IterableList group3 = _mact;
final int groupLen3 = group3.getSize();
for (int index3 = 0;index3 < groupLen3 ;index3++){
_v.setObject((android.view.View)(group3.Get(index3)));
// This overlay's tag also has the "dialog" key, so it must be matched here before the tag test
// below.
if (_v.getObjectOrNull() instanceof android.view.ViewGroup && _v.equals((android.view.View)(_pnl.getObject()))) { 
_ret = __c.True;
 }else if(_v.getTag() instanceof Map.MyMap) { 
_tmp = new Map();
_tmp.setObject((Map.MyMap)(_v.getTag()));
if (_tmp.ContainsKey((Object)("dialog"))) { 
_ret = __c.False;};
 };
 }
};
return _ret;
}
public boolean  _isopened() throws Exception{
return _isopen;
}
/**
 * Applies only in landscape and only to dialogs built after the call.
 */
public String  _keepaspectratio(boolean _boolean) throws Exception{
_aspectratio = _boolean;
return "";
}
/**
 * Call it from the host's key handler; returns true when the key was consumed. Back is consumed
 * whenever this dialog is open and on top, even when _candismiss is false and nothing closes.
 * Every other key returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _ret = false;
_ret = __c.True;
// the back key is consumed while this dialog is open and on top
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen==__c.True && _isontop()==__c.True) { 
if (_candismiss==__c.True) { 
_dismisscurrent();}
 }else {
_ret = __c.False;
 };
return _ret;
}
/**
 * Taps on the dialog box are routed to this empty handler and never close the dialog.
 */
public String  _pnlbox_click() throws Exception{
return "";
}
/**
 * Does not redraw the check mark, and the next _showdialog overwrites the value from its entry's
 * "checked" flag.
 */
public String  _setchecked(boolean _checked) throws Exception{
_ischecked = _checked;
return "";
}
/**
 * The fonts apply to dialogs built later; the tip line uses the message font too.
 */
public String  _setfonts(TypefaceWrapper _titlefont,TypefaceWrapper _msgfont) throws Exception{
try {
_mtitlefont = _titlefont;
 } 
       catch (Exception e3) {
			ba.setLastException(e3);
__c.LogImpl("822216708",BA.ObjectToString(__c.LastException(ba)),0);
_mtitlefont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
try {
_mmsgfont = _msgfont;
 } 
       catch (Exception e9) {
			ba.setLastException(e9);
__c.LogImpl("822216715",BA.ObjectToString(__c.LastException(ba)),0);
_mmsgfont.setObject((android.graphics.Typeface)(__c.Typeface.DEFAULT));
 };
return "";
}
/**
 * Finds by bisection the largest text size whose measured height stays below the label height. It
 * works only on visible labels and returns -1 for hidden ones. Bounds start at 5 and at _maxsize
 * clamped to 6..144. Each step adds half the interval divided by the user font scale, which is the
 * plain midpoint at scale 1. Example at scale 1, max 24: first try 14.5; if it fits the lower
 * bound becomes 14.5, otherwise the upper.
 */
public float  _settextsize(LabelWrapper _label,float _maxsize) throws Exception{
float _minsize = 5f;
float _variancethreshold = 0.5f;
float _fontscale = 0f;
float _rec = 0f;
float _rec2 = 0f;
int _labelheight = 0;
int _tempheight = 0;
if (_label.getVisible()) { 
_fontscale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_rec = _minsize;
_rec2 = (float) (__c.Max(_minsize+1,__c.Min(_maxsize,144.0)));
_label.setTextSize(_rec2);
// The label's height must already be set, since it is the target the text must fit.
_labelheight = _label.getHeight();
_tempheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_label.getObject(),(Object)(_label.getText())})));
// bisect between the lower and upper size until the text fits the label height
while (_rec2-_rec>_variancethreshold) {
_label.setTextSize((float) ((_rec+(_rec2-_rec)/2.0/_fontscale)));
_tempheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_label.getObject(),(Object)(_label.getText())})));
if (_tempheight>=_labelheight) { 
_rec2 = (float) ((_rec+(_rec2-_rec)/2.0/_fontscale));
 }else {
_rec = (float) ((_rec+(_rec2-_rec)/2.0/_fontscale));
 };
 }
;
// If the last size tried was still too tall, falls back to the lower bound, which was the last
// size seen to fit.
if (_tempheight>_labelheight) { 
_label.setTextSize(_rec);};
return _label.getTextSize();
 };
return -1f;
}
/**
 * Builds the whole view tree for one entry: overlay, box, title row, scrollable message,
 * separators, check row, buttons, an optional scroll hint and a pre-API-21 shadow. The box starts
 * at height 0, and each part is placed at the current bottom before the height grows. _isopen is
 * set only after everything is in place.
 */
public String  _showdialog(Map _data) throws Exception{
int _w = 0;
CSBuilder _awe = null;
ColorDrawable _dr = null;
PanelWrapper _pnlbox = null;
LabelWrapper _mtitle = null;
LabelWrapper _icon = null;
LabelWrapper _faicon = null;
ImageViewWrapper _iconimg = null;
LabelWrapper _mmessage = null;
int _msglines = 0;
ScrollViewWrapper _msgscv = null;
int _mh = 0;
LabelWrapper[] _separator = null;
int _selectedicon = 0;
LabelWrapper _m2check = null;
LabelWrapper _mtip = null;
int _c = 0;
int _bw = 0;
LabelWrapper _bpos = null;
LabelWrapper _bcanc = null;
LabelWrapper _bneg = null;
float _textsize = 0f;
int _mb = 0;
ConcreteViewWrapper _v = null;
LabelWrapper _lbl = null;
GradientDrawable _arrowbkg = null;
LabelWrapper _alabel = null;
Map _tmp = null;
// in landscape the dialog is as wide as the screen is high, unless the aspect ratio is not kept
if (_mact.getWidth()>_mact.getHeight()) { 
if (_aspectratio==__c.True) { 
_w = _mact.getHeight();
 }else {
_w = (int) (_mact.getWidth()*0.9);
 };
 }else {
_w = (int) (_mact.getWidth()*0.9);
 };
_awe = new CSBuilder();
_icon = new LabelWrapper();
_faicon = new LabelWrapper();
_iconimg = new ImageViewWrapper();
_selectedicon = 0;
// Picks the first true test: Bitmap, Integer (a FontAwesome code point) or SpannableStringBuilder.
// Anything else, including null or a plain String, means no icon.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_data.Get((Object)("icon")) instanceof Bitmap,_data.Get((Object)("icon")) instanceof Integer,_data.Get((Object)("icon")) instanceof SpannableStringBuilder)) {
case 0: //Bitmap
_selectedicon = _icon_bitmap;
_iconimg.Initialize(ba,"");
_iconimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
 break;
case 1: //Integer
_selectedicon = _icon_fa;
_faicon.Initialize(ba,"");
_faicon.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_faicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break;
case 2: //SpannableStringBuilder
_selectedicon = _icon_csbuilder;
_icon.Initialize(ba,"");
_icon.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_icon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
 break;
default: //other
_selectedicon = _icon_none;
 break;
}
;
// The overlay's event "dialog" routes taps to _dialog_click. It is half-transparent black and
// stays hidden until the layout below is complete.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
_pnl.setVisible(__c.False);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
_tmp = new Map();
_tmp.Initialize();
// _isontop relies on the "dialog" marker, and _dialog_click and _dismisscurrent read "event" from
// this tag.
_tmp.Put((Object)("button"),(Object)(_key_none));
_tmp.Put((Object)("event"),_data.Get((Object)("event")));
_tmp.Put((Object)("dialog"),(Object)("dialogtip"));
_pnl.setTag(_tmp.getObject());
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_pnlbox = new PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_dr = new ColorDrawable();
_dr.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (1)),__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_dr.getObject()));
_pnlbox.setElevation((float) (__c.DipToCurrent((int) (24))));
// the box starts with zero height and grows as each part is added
_pnl.AddView((android.view.View)(_pnlbox.getObject()),(int) ((_pnl.getWidth()-_w)/(double)2),(int) (0),_w,(int) (0));
_mtitle = new LabelWrapper();
_mtitle.Initialize(ba,"");
_mtitle.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_mtitle.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_mtitle.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_mtitle.setTextColor(_mtitlecolor);
_mtitle.setTextSize((float) (18));
_mtitle.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_mtitle.setText(BA.ObjectToCharSequence(_data.Get((Object)("title"))));
// Maps the icon kind to cases bitmap 0, CSBuilder 1, FontAwesome 2, none 3. With an icon the title
// starts at 50 dip and is 60 dip narrower than the box; without one it starts at 10 dip.
switch (BA.switchObjectToInt(_selectedicon,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: 
_pnlbox.AddView((android.view.View)(_iconimg.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (36)),__c.DipToCurrent((int) (36)));
_pnlbox.AddView((android.view.View)(_mtitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_iconimg.setBitmap((android.graphics.Bitmap)(_data.Get((Object)("icon"))));
 break;
case 1: 
_pnlbox.AddView((android.view.View)(_icon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_mtitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
_icon.setText(BA.ObjectToCharSequence(_data.Get((Object)("icon"))));
// Fits the icon text into its 40 dip square, up to size 72.
_settextsize(_icon,(float) (72));
 break;
case 2: 
_pnlbox.AddView((android.view.View)(_faicon.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (40)),__c.DipToCurrent((int) (40)));
_pnlbox.AddView((android.view.View)(_mtitle.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (60))),__c.DipToCurrent((int) (40)));
// The glyph takes the title colour so the icon matches the title text.
_awe.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_data.Get((Object)("icon"))))))).PopAll();
_faicon.setText(BA.ObjectToCharSequence(_awe.getObject()));
_settextsize(_faicon,(float) (72));
 break;
case 3: 
_pnlbox.AddView((android.view.View)(_mtitle.getObject()),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (0)),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (40)));
 break;
}
;
_mtitle.setSingleLine(__c.True);
_mtitle.setEllipsize("END");
// Height is now the 40 dip title row.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_mtitle.getHeight()));
_msgscv = new ScrollViewWrapper();
_msgscv.Initialize(ba,__c.DipToCurrent((int) (10)));
_msgscv.setColor(__c.Colors.Transparent);
// The scroll view starts with zero height at the box bottom; its height is fixed once the message
// is measured.
_pnlbox.AddView((android.view.View)(_msgscv.getObject()),(int) (0),_pnlbox.getHeight(),_pnlbox.getWidth(),(int) (0));
_mmessage = new LabelWrapper();
_mmessage.Initialize(ba,"");
_mmessage.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.TOP,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_mmessage.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_mmessage.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_mmessage.setTextColor(_mmsgcolor);
_mmessage.setTextSize((float) (16));
_mmessage.setPadding(new int[]{__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_mmessage.setText(BA.ObjectToCharSequence(_data.Get((Object)("message"))));
_separator = new LabelWrapper[(int) (2)];
{
int d245 = _separator.length;
for (int i245 = 0;i245 < d245;i245++) {
_separator[i245] = new LabelWrapper();
}
}
;
_separator[(int) (0)].Initialize(ba,"");
_separator[(int) (0)].setColor(__c.Colors.Black);
_separator[(int) (1)].Initialize(ba,"");
_separator[(int) (1)].setColor(__c.Colors.Black);
_mh = 0;
_mh = __c.DipToCurrent((int) (2));
_pnlbox.AddView((android.view.View)(_separator[(int) (0)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_mh);
// Placed _mh down inside the scroll panel at the scroll view's width; that width lets
// _getlabelheight measure it.
_msgscv.getPanel().AddView((android.view.View)(_mmessage.getObject()),(int) (0),_mh,_msgscv.getWidth(),__c.DipToCurrent((int) (0)));
_msglines = 0;
// Measured height, at least 30 dip, plus 10 dip slack becomes the label and inner panel height.
_msglines = _getlabelheight(_mmessage,__c.DipToCurrent((int) (30)));
_mmessage.setHeight((int) (_msglines+__c.DipToCurrent((int) (10))));
_msgscv.getPanel().setHeight(_mmessage.getHeight());
// the message scrolls when it does not fit the space left for it on screen
_msgscv.setHeight((int) (__c.Min(_msgscv.getPanel().getHeight(),_pnl.getHeight()-__c.DipToCurrent((int) (50))-_mtitle.getHeight()-_mh*2-__c.DipToCurrent((int) (40))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (30)))));
// The box grows by the visible scroll height, not by the full message height.
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_msgscv.getHeight()));
_pnlbox.AddView((android.view.View)(_separator[(int) (1)].getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (20))),_mh);
_pnlbox.setHeight((int) (_pnlbox.getHeight()+__c.DipToCurrent((int) (10))));
_awe = new CSBuilder();
_dr = new ColorDrawable();
_dr.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.Colors.Black);
_m2check = new LabelWrapper();
// Event "Check" sends taps to _check_click, which redraws _mcheck.
_m2check.Initialize(ba,"Check");
_m2check.setBackground((android.graphics.drawable.Drawable)(_dr.getObject()));
_m2check.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_m2check.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
// Each dialog restores its own check state from its entry, overriding any earlier _setchecked.
_ischecked = BA.ObjectToBoolean(_data.Get((Object)("checked")));
if (_ischecked==__c.True) { 
_m2check.setText(BA.ObjectToCharSequence(_awe.Initialize().Color(__c.Colors.Green).Size((int) (25)).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf00c)))).PopAll().getObject()));
 };
// From now on _check_click updates this dialog's check box.
_mcheck = _m2check;
_mtip = new LabelWrapper();
_mtip.Initialize(ba,"Check");
_mtip.setGravity(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL,anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_mtip.setTypeface((android.graphics.Typeface)(_mmsgfont.getObject()));
_mtip.setColor(__c.Colors.ARGB((int) (0),(int) (0),(int) (0),(int) (0)));
_mtip.setTextColor(_mtipcolor);
_mtip.setTextSize((float) (16));
_mtip.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (10)),__c.DipToCurrent((int) (2))});
_mtip.setText(BA.ObjectToCharSequence(_data.Get((Object)("tip"))));
// The check box is a 30 dip square at 10 dip; the tip label starts at 45 dip on the same row.
_pnlbox.AddView((android.view.View)(_mcheck.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_pnlbox.AddView((android.view.View)(_mtip.getObject()),__c.DipToCurrent((int) (45)),_pnlbox.getHeight(),(int) (_pnlbox.getWidth()-__c.DipToCurrent((int) (45))),__c.DipToCurrent((int) (30)));
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_mtip.getHeight()+__c.DipToCurrent((int) (10))));
_mtip.setSingleLine(__c.True);
// The tip is single-line, so it shrinks to fit its 30 dip row, up to size 16.
_settextsize(_mtip,(float) (16));
_mb = __c.DipToCurrent((int) (40));
// number of buttons to show
_c = (int) (0);
if (_data.Get((Object)("positive"))!= null) { 
_c = (int) (1);};
if (_data.Get((Object)("cancel"))!= null) { 
_c = (int) (_c+1);};
if (_data.Get((Object)("negative"))!= null) { 
_c = (int) (_c+1);};
// Splits the width left after a 10 dip leading margin and 10 dip per button. Example at one pixel
// per dip: w = 972 with 3 buttons gives (972 - 10 - 30) / 3 = 310.
_bw = (int) ((double) (_w-__c.DipToCurrent((int) (10))-__c.DipToCurrent((int) (10))*_c)/_c);
if (_data.Get((Object)("positive"))!= null) { 
_bpos = new LabelWrapper();
// Each button uses event "Button" and a tag with its key and the entry's event prefix, which
// _button_click reads.
_bpos.setObject((android.widget.TextView)(_buttoncreator(_bw,_mb,"Button",_data.Get((Object)("positive")),_mposcolor).getObject()));
_tmp = new Map();
_tmp.Initialize();
_tmp.Put((Object)("button"),(Object)(_key_positive));
_tmp.Put((Object)("event"),_data.Get((Object)("event")));
_bpos.setTag(_tmp.getObject());
 };
if (_data.Get((Object)("cancel"))!= null) { 
_bcanc = new LabelWrapper();
_bcanc.setObject((android.widget.TextView)(_buttoncreator(_bw,_mb,"Button",_data.Get((Object)("cancel")),_mcanccolor).getObject()));
_tmp = new Map();
_tmp.Initialize();
_tmp.Put((Object)("button"),(Object)(_key_cancel));
_tmp.Put((Object)("event"),_data.Get((Object)("event")));
_bcanc.setTag(_tmp.getObject());
 };
if (_data.Get((Object)("negative"))!= null) { 
_bneg = new LabelWrapper();
_bneg.setObject((android.widget.TextView)(_buttoncreator(_bw,_mb,"Button",_data.Get((Object)("negative")),_mnegcolor).getObject()));
_tmp = new Map();
_tmp.Initialize();
_tmp.Put((Object)("button"),(Object)(_key_negative));
_tmp.Put((Object)("event"),_data.Get((Object)("event")));
_bneg.setTag(_tmp.getObject());
 };
// buttons are laid out left to right as negative, cancel, positive
switch (_c) {
case 0: 
// With no buttons no row height is reserved, so the check below keeps the box short.
_mb = (int) (0);
 break;
case 1: 
if (_data.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_bpos.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_mb);};
if (_data.Get((Object)("cancel"))!= null) { 
_pnlbox.AddView((android.view.View)(_bcanc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_mb);};
if (_data.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_bneg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_mb);};
 break;
case 2: 
if (_data.Get((Object)("negative"))!= null) { 
_pnlbox.AddView((android.view.View)(_bneg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_mb);
 };
if (_data.Get((Object)("cancel"))!= null) { 
if (_data.Get((Object)("negative"))!= null) { 
// The second slot starts at 20 dip + _bw; with 310 px buttons at one pixel per dip that is x =
// 330, and the third slot is 640.
_pnlbox.AddView((android.view.View)(_bcanc.getObject()),__c.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_mb);
 }else {
_pnlbox.AddView((android.view.View)(_bcanc.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_mb);
 };
 };
if (_data.Get((Object)("positive"))!= null) { 
_pnlbox.AddView((android.view.View)(_bpos.getObject()),__c.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_mb);
 };
 break;
case 3: 
_pnlbox.AddView((android.view.View)(_bneg.getObject()),__c.DipToCurrent((int) (10)),_pnlbox.getHeight(),_bw,_mb);
_pnlbox.AddView((android.view.View)(_bcanc.getObject()),__c.DipToCurrent((int) (20))+_bw,_pnlbox.getHeight(),_bw,_mb);
_pnlbox.AddView((android.view.View)(_bpos.getObject()),__c.DipToCurrent((int) (30))+_bw+_bw,_pnlbox.getHeight(),_bw,_mb);
 break;
default:
 break;
}
;
// all buttons share the smallest text size that fits any of them
_textsize = 24f;
if (_data.Get((Object)("positive"))!= null) { 
_textsize = (float) (__c.Min(_settextsize(_bpos,(float) (24)),(double) (24)));};
if (_data.Get((Object)("cancel"))!= null) { 
_textsize = (float) (__c.Min(_settextsize(_bcanc,(float) (24)),_textsize));};
if (_data.Get((Object)("negative"))!= null) { 
_textsize = (float) (__c.Min(_settextsize(_bneg,(float) (24)),_textsize));};
_v = new ConcreteViewWrapper();
{
// Walks every descendant of the box. Only the buttons are TextViews whose tag is a map with a
// "button" key, so only they get the common size.
final BA.IterableList group238 = _pnlbox.GetAllViewsRecursive();
final int groupLen238 = group238.getSize();
for (int index238 = 0;index238 < groupLen238 ;index238++){
_v.setObject((android.view.View)(group238.Get(index238)));
if (_v.getObjectOrNull() instanceof android.widget.TextView && _v.getTag() instanceof Map.MyMap) { 
_lbl = new LabelWrapper();
_lbl.setObject((android.widget.TextView)(_v.getObject()));
_tmp = new Map();
_tmp.setObject((Map.MyMap)(_lbl.getTag()));
if (_tmp.ContainsKey((Object)("button"))) { 
_lbl.setTextSize(_textsize);
 };
 };
 }
};
// The button row and its 10 dip bottom gap are added only when buttons exist.
if (_mb!=0) { 
_pnlbox.setHeight((int) (_pnlbox.getHeight()+_mb+__c.DipToCurrent((int) (10))));
 };
// Centred vertically but at least 25 dip from the top: an 1800 px overlay with a 800 px box gives
// top 500.
_pnlbox.setTop((int) (__c.Max(__c.DipToCurrent((int) (25)),(_pnl.getHeight()-_pnlbox.getHeight())/(double)2)));
// a fade and animated arrows hint that the message can be scrolled
if (_msgscv.getPanel().getHeight()>_msgscv.getHeight()) { 
_arrowbkg = new GradientDrawable();
// The gradient runs from transparent to opaque white, fading out the bottom of the visible
// message.
_arrowbkg.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class,"TOP_BOTTOM"),new int[]{__c.Colors.ARGB((int) (0),(int) (255),(int) (255),(int) (255)),__c.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255))});
_alabel = new LabelWrapper();
_alabel.Initialize(ba,"");
_alabel.setBackground((android.graphics.drawable.Drawable)(_arrowbkg.getObject()));
// A 25 dip strip laid over the bottom edge of the scroll view, inset 10 dip on each side.
_pnlbox.AddView((android.view.View)(_alabel.getObject()),(int) (_msgscv.getLeft()+__c.DipToCurrent((int) (10))),(int) (_msgscv.getTop()+_msgscv.getHeight()-__c.DipToCurrent((int) (25))),(int) (_msgscv.getWidth()-__c.DipToCurrent((int) (20))),__c.DipToCurrent((int) (25)));
// Extending the inner panel by the strip height lets the last text line scroll up clear of the
// fade.
_msgscv.getPanel().setHeight((int) (_msgscv.getPanel().getHeight()+_alabel.getHeight()));
_alabel = new LabelWrapper();
_alabel.Initialize(ba,"");
// The arrow label takes the middle third of the box width and is centred vertically, 40 dip high.
_pnlbox.AddView((android.view.View)(_alabel.getObject()),(int) (_pnlbox.getWidth()/(double)3),(int) ((_pnlbox.getHeight()-__c.DipToCurrent((int) (40)))/(double)2),(int) (_pnlbox.getWidth()/(double)3),__c.DipToCurrent((int) (40)));
_alabel.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_alabel.setTypeface((android.graphics.Typeface)(__c.Typeface.getFONTAWESOME()));
_alabel.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf062))+" "+__c.Chr((int) (0xf063))));
_settextsize(_alabel,(float) (20));
// Delayed so the coroutine starts after this method has finished and the overlay is shown.
__c.CallSubDelayed2(ba,this,"AnimateArrows",(Object)(_alabel));
 }else {
// Without scrolling, the second separator is hidden.
_separator[(int) (1)].setVisible(__c.False);
 };
// elevation is not available before API 21, so a translucent border is drawn as shadow
if ((int) (BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion",(Object[])(__c.Null))))<21) { 
_dr = new ColorDrawable();
// Translucent border _mborder pixels wide; the panel is that much larger than the box and offset
// by half of it, e.g. 20 px wider and 10 px up and left.
_dr.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (2)),_mborder,__c.Colors.ARGB((int) (47),(int) (0),(int) (0),(int) (0)));
_shadowpnl.Initialize(ba,"");
_shadowpnl.setBackground((android.graphics.drawable.Drawable)(_dr.getObject()));
_pnl.AddView((android.view.View)(_shadowpnl.getObject()),(int) (_pnlbox.getLeft()-_mborder/(double)2),(int) (_pnlbox.getTop()-_mborder/(double)2),_pnlbox.getWidth()+_mborder,_pnlbox.getHeight()+_mborder);
// The shadow was added after the box, so the box is raised back above it.
_pnlbox.BringToFront();
 }else {
// One unit above the overlay's elevation keeps the box drawn over it.
_pnlbox.setElevation((float) (_pnl.getElevation()+1));
 };
// Revealed only now so the user never sees a half-built layout; _isopen gates the queue from here
// on.
_pnl.setVisible(__c.True);
_isopen = __c.True;
return "";
}
	/**
	 * Stores the sender so Sender(ba) in the click handlers can find the tapped view, and reports
	 * SubNotFound for every name.
	 */
	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Overload taking a String, so RunMethod calls that pass label text as a String find a
	 * matching signature.
	 */
	public int MeasureMultilineTextHeight(TextView view, String text) {
		return MeasureMultilineTextHeight(view, (CharSequence) text);
	}

	// height of the text laid out at the label's inner width; also keeps the average line height
	public int MeasureMultilineTextHeight(TextView view, CharSequence text) {
		// Wraps the text at the layout-params width minus horizontal padding, so the view needs an
		// explicit width. Lines use spacing multiplier 1, no extra spacing, and include font
		// padding.
		StaticLayout layout = new StaticLayout(text, view.getPaint(),
				view.getLayoutParams().width - view.getPaddingLeft() - view.getPaddingRight(),
				Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
		// Integer average line height: 3 lines totalling 63 px give 21.
		lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
		// The top of the line after the last one equals the total laid-out height.
		return layout.getLineTop(layout.getLineCount());
	}

	public int getLastLineHeight() {
		return lastLineHeight;
	}

	/**
	 * System font scale, 1.0 when the user has not changed it; _settextsize divides its steps by
	 * this value.
	 */
	public float getUserFontScale() {
		return BA.applicationContext.getResources().getConfiguration().fontScale;
	}

	/**
	 * Read by _showdialog to choose between a drawn shadow border and elevation.
	 */
	public static int getSdkVersion() {
		return Build.VERSION.SDK_INT;
	}
}
