/*
 * Queues modal checklist dialogs and shows them one at a time on a host panel, then reports the
 * pressed button and the checked flags back to a caller module. Callers add a dialog with
 * _addchecklistdialog, and the head of _msglist is built into views by _showdialog. Those views
 * are a dim full-size overlay and a box holding a title, a scrolling message with item rows, and
 * up to three buttons. Item taps flip entries of _mchecked through _item_click. A button tap, a
 * backdrop tap or _dismisscurrent closes the dialog, drops the queue head, raises <event>_Click on
 * the caller module and shows the next queued dialog. _initialize must run first, because it
 * creates the BA, the queue and the JavaObject that reaches the measuring helpers at the end of
 * the class.
 */
package it.selmenia.libs.dialogitems;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

public class dialogchecklist extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Method table shared by every instance; the first instance's innerInitialize fills it, and
     * each later BA is created with it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Wraps this instance once _initialize has run, so RunMethod can reach the Java helpers
     * MeasureMultilineTextHeight, getLastLineHeight, getUserFontScale and getSdkVersion.
     */
    public JavaObject _nativeme = null;
    /**
     * Host panel that receives the dim overlay; its size sets the dialog width and the cap on the
     * list height.
     */
    public PanelWrapper _mact = null;
    /**
     * Caller module on which <event>_Click is looked up and raised when a dialog closes.
     */
    public Object _mmodule = null;
    /**
     * Queue of dialog maps; while _isopen is true, index 0 is the dialog on screen, and every
     * close path removes it.
     */
    public List _msglist = null;
    /**
     * Text colors for the title, message, items and the positive, cancel and negative buttons;
     * _initialize sets all of them to black.
     */
    public int _mtitlecolor = 0;
    public int _mmsgcolor = 0;
    public int _mitemcolor = 0;
    public int _mposcolor = 0;
    public int _mcanccolor = 0;
    public int _mnegcolor = 0;
    /**
     * Character codes drawn in the FontAwesome typeface for the on and off toggle labels, set in
     * _class_globals.
     */
    public int _toggleon = 0;
    public int _toggleoff = 0;
    /**
     * Tag of the last tapped item row, which is that row's index into _mchecked.
     */
    public Object _mindex = null;
    /**
     * True from the end of _showdialog until the dialog closes; while true, _addchecklistdialog
     * only queues.
     */
    public boolean _isopen = false;
    /**
     * When false, backdrop taps are ignored and the back key is consumed without closing the
     * dialog.
     */
    public boolean _candismiss = false;
    /**
     * In landscape, makes the dialog width equal to the host height instead of 90% of the host
     * width.
     */
    public boolean _aspectratio = false;
    /**
     * Number of buttons on the current dialog, set by _showdialog.
     */
    public int _mbuttons = 0;
    /**
     * Checked flags of the dialog on screen, taken from its queued map under "checked";
     * _item_click flips entries and the close handlers pass it to the callback.
     */
    public boolean[] _mchecked = null;
    /**
     * View type copied into each dialog map when it is queued: _view_toggle or _view_check.
     */
    public int _mviewtype = 0;
    /**
     * Full-size dim overlay holding the dialog box; its tag map carries the event name and the
     * "dialog" key that _isontop looks for.
     */
    public PanelWrapper _pnl = null;
    /**
     * Used only below API 21, as a translucent frame behind the box in place of elevation.
     */
    public PanelWrapper _shadowpnl = null;
    /**
     * Frame thickness in pixels for _shadowpnl; the frame extends half of this value past each
     * side of the box.
     */
    public int _mborder = 0;
    public TypefaceWrapper _mtitlefont = null;
    public TypefaceWrapper _mmsgfont = null;
    /**
     * Button codes passed as the first callback argument: _key_none for backdrop taps, the back
     * key or _dismisscurrent, and otherwise the code of the pressed button.
     */
    public int _key_none = 0;
    public int _key_positive = 0;
    public int _key_cancel = 0;
    public int _key_negative = 0;
    public int _key_item = 0;
    /**
     * Icon kinds that _showdialog chooses from the runtime type of the icon argument.
     */
    public int _icon_none = 0;
    public int _icon_bitmap = 0;
    public int _icon_fa = 0;
    public int _icon_csbuilder = 0;
    /**
     * Item indicator styles: toggle icons or a check box.
     */
    public int _view_toggle = 0;
    public int _view_check = 0;

    // Highlights the scroll hint arrows, waits a second and then fades them out.
    public static class ResumableSub_AnimateArrows extends BA.ResumableSub {
        public ResumableSub_AnimateArrows(it.selmenia.libs.dialogitems.dialogchecklist parent,
                anywheresoftware.b4a.objects.LabelWrapper _v) {
            this.parent = parent;
            this._v = _v;
        }

        it.selmenia.libs.dialogitems.dialogchecklist parent;
        anywheresoftware.b4a.objects.LabelWrapper _v;
        /**
         * Background drawable of the current animation frame; it is rebuilt with a new alpha for
         * each frame.
         */
        anywheresoftware.b4a.objects.drawable.ColorDrawable _abkg = null;
        int _i = 0;
        /**
         * Loop bounds for the fade; _i counts from 255 down to 0 by -5, which makes 52 frames.
         */
        int step14;
        int limit14;

        @Override
        public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception {

            // Each case runs one step and sets the next state. Sleep returns out of resume, and
            // the BA calls resume again later with state already set to the step after the wait.
            while (true) {
                switch (state) {
                case -1:
                    return;

                case 0:
                    this.state = 1;
                    // Opaque light gray background with 5dip corners and a 2dip black border, used
                    // for the highlighted phase.
                    this._abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
                    this._abkg.Initialize2(parent.__c.Colors.ARGB((int) (255), (int) (211), (int) (211), (int) (211)),
                            parent.__c.DipToCurrent((int) (5)), parent.__c.DipToCurrent((int) (2)),
                            parent.__c.Colors.Black);
                    break;
                case 1:
                    this.state = 4;
                    // The label is touched only while it is visible; otherwise the highlight step
                    // is skipped.
                    if (this._v.getVisible()) {
                        this.state = 3;
                    }
                    break;
                case 3:
                    this.state = 4;
                    this._v.setTextColor(parent.__c.Colors.Black);
                    this._v.setBackground((android.graphics.drawable.Drawable) (this._abkg.getObject()));
                    break;
                case 4:
                    this.state = 5;
                    // One second pause with the arrows highlighted; it resumes at state 13, which
                    // falls through to the fade setup.
                    parent.__c.Sleep(ba, this, (int) (1000));
                    this.state = 13;
                    return;
                case 13:
                    this.state = 5;
                    break;
                case 5:
                    // alpha goes from 255 down to 0 in steps of 5
                    this.state = 12;
                    step14 = -5;
                    limit14 = 0;
                    this._i = (int) (255);
                    this.state = 14;
                    break;
                case 7:
                    this.state = 8;
                    // 10ms pause between frames, so the 52 frames take at least about half a
                    // second.
                    parent.__c.Sleep(ba, this, (int) (10));
                    this.state = 16;
                    return;
                case 16:
                    this.state = 8;
                    // Same shape as the highlight, but fill and border use alpha _i; at _i = 0
                    // both are fully transparent.
                    this._abkg = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
                    this._abkg.Initialize2(parent.__c.Colors.ARGB(_i, 211, 211, 211), parent.__c.DipToCurrent((int) (5)),
                            parent.__c.DipToCurrent((int) (2)), parent.__c.Colors.ARGB(_i, 0, 0, 0));
                    break;
                case 8:
                    this.state = 11;
                    // Visibility is checked again on every frame, so a label hidden during the
                    // fade is left alone.
                    if (this._v.getVisible()) {
                        this.state = 10;
                    }
                    break;
                case 10:
                    this.state = 11;
                    this._v.setBackground((android.graphics.drawable.Drawable) (this._abkg.getObject()));
                    // Text alpha follows the background alpha, so text and background fade
                    // together.
                    this._v.setTextColor(parent.__c.Colors.ARGB(_i, 0, 0, 0));
                    break;
                case 11:
                    this.state = 15;
                    break;
                case 14:
                    // for
                    this.state = 12;
                    // Loop test; with the negative step the loop continues while _i >= 0, so the
                    // last frame uses alpha 0 and the loop ends when _i reaches -5.
                    if ((step14 > 0 && _i <= limit14) || (step14 < 0 && _i >= limit14))
                        this.state = 7;
                    break;
                case 15:
                    this.state = 14;
                    // Moves _i down by 5 for the next frame.
                    _i = (int) (_i + 0 + step14);
                    break;
                case 12:
                    this.state = -1;
                    break;
                }
            }
        }
    }

    /**
     * Average line height from the last MeasureMultilineTextHeight call, read back through
     * getLastLineHeight.
     */
    int lastLineHeight = 0;

    /**
     * Creates this instance's BA only on the first call, then runs _class_globals to reset every
     * field. In shell mode that call goes through reflection; otherwise it goes through the BA
     * event mechanism.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogchecklist");
            // Only the first instance scans the class for subs; later instances reuse the static
            // table.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }

        }
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogchecklist.class)
                    .invoke(this, new Object[] { null });
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    /**
     * Queues one dialog and shows it at once if none is open. The current _mviewtype is stored
     * with it, so _customizecheckview affects only dialogs added later. _checked needs at least as
     * many entries as _items, because _showdialog reads _mchecked[i] for each item. A null
     * positive, cancel or negative leaves that button out. The icon may be a Bitmap, an Integer
     * FontAwesome code or a SpannableStringBuilder, and _event names the caller sub <event>_Click.
     */
    public java.lang.String _addchecklistdialog(String _title, String _message, Object _positive, Object _cancel,
            Object _negative, Object _icon, Object[] _items, boolean[] _checked, String _event) throws Exception {
        anywheresoftware.b4a.objects.collections.Map _p = new anywheresoftware.b4a.objects.collections.Map();
        _p.Initialize();
        _p.Put((Object) ("viewtype"), (Object) (_mviewtype));
        _p.Put((Object) ("title"), (Object) (_title));
        _p.Put((Object) ("message"), (Object) (_message));
        _p.Put((Object) ("positive"), _positive);
        _p.Put((Object) ("cancel"), _cancel);
        _p.Put((Object) ("negative"), _negative);
        _p.Put((Object) ("icon"), _icon);
        _p.Put((Object) ("items"), _items);
        _p.Put((Object) ("checked"), _checked);
        _p.Put((Object) ("event"), (Object) (_event));
        _msglist.Add(_p.getObject());
        // While a dialog is open, the new one waits; a close handler shows it once it reaches
        // index 0.
        if (__c.Not(_isopen)) {
            anywheresoftware.b4a.objects.collections.Map _m = new anywheresoftware.b4a.objects.collections.Map();
            // Shows the queue head, which is this dialog only if the queue was empty before.
            _m.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (_msglist.Get((int) (0))));
            _showdialog(_m);
        }
        return "";
    }

    /**
     * Starts the highlight-and-fade of the scroll hint label; _showdialog calls it delayed, by the
     * name AnimateArrows.
     */
    public void _animatearrows(anywheresoftware.b4a.objects.LabelWrapper _v) throws Exception {
        new ResumableSub_AnimateArrows(this, _v).resume(ba, null);
    }

    /**
     * Click handler for every button; _buttoncreator gives each button the event name "Button".
     * The sender's tag map supplies the button code and the event name. The overlay is removed and
     * _isopen cleared first, so the _showdialog call at the end can show the next dialog and set
     * _isopen again.
     */
    public java.lang.String _button_click() throws Exception {
        anywheresoftware.b4a.objects.ConcreteViewWrapper _s = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
        anywheresoftware.b4a.objects.collections.Map _p = new anywheresoftware.b4a.objects.collections.Map();
        _s.setObject((android.view.View) (__c.Sender(ba)));
        _p.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (_s.getTag()));
        // RemoveAllViews followed by RemoveView detaches the whole overlay and its contents from
        // the host.
        _pnl.RemoveAllViews();
        _pnl.RemoveView();
        _isopen = false;
        // The callback is raised only if the caller module defines it. It is delayed, so it runs
        // after this handler, and it receives the button code and the _mchecked array.
        if (__c.SubExists(ba, _mmodule, (String) (BA.ObjectToString(_p.Get((Object) ("event"))) + "_Click"))) {
            __c.CallSubDelayed3(ba, _mmodule,
                    (String) (BA.ObjectToString(_p.Get((Object) ("event"))) + "_Click"), _p.Get((Object) ("button")),
                    (Object) (_mchecked));
        }
        // Drops the dialog just closed, which is the queue head.
        if (_msglist.getSize() > 0) {
            _msglist.RemoveAt((int) (0));
        }
        if (_msglist.getSize() > 0) {
            anywheresoftware.b4a.objects.collections.Map _y = new anywheresoftware.b4a.objects.collections.Map();
            _y.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (_msglist.Get((int) (0))));
            _showdialog(_y);
        }
        return "";
    }

    /**
     * Builds a button label _w by _h pixels whose event name is _txt. An Integer icon becomes one
     * FontAwesome character with that code, and any other value is shown as text. A canvas on the
     * label draws a white-to-black gradient strip in the bottom 5dip and 2dip black lines along
     * the top, left and right edges. The text size 12 is later replaced by _showdialog.
     */
    public anywheresoftware.b4a.objects.ConcreteViewWrapper _buttoncreator(int _w, int _h, String _txt,
            Object _icon, int _txtcolor) throws Exception {
        anywheresoftware.b4a.objects.drawable.GradientDrawable _bkggd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
        int[] _gdcolors = null;
        anywheresoftware.b4a.objects.drawable.ColorDrawable _brdrdrawable = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
        anywheresoftware.b4a.objects.LabelWrapper _buttonlbl = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
        anywheresoftware.b4a.objects.drawable.CanvasWrapper _canvas = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
        // Gradient runs from opaque white at the top to opaque black at the bottom of the strip.
        _gdcolors = new int[2];
        _gdcolors[0] = __c.Colors.ARGB((int) (255), (int) (255), (int) (255), (int) (255));
        _gdcolors[1] = __c.Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0));
        _bkggd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"),
                _gdcolors);
        _brdrdrawable.Initialize2(__c.Colors.ARGB((int) (255), (int) (255), (int) (255), (int) (255)),
                __c.DipToCurrent((int) (2)), __c.DipToCurrent((int) (1)),
                __c.Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)));
        _buttonlbl.Initialize(ba, _txt);
        _buttonlbl.setWidth((int) (_w));
        _buttonlbl.setHeight((int) (_h));
        {
            final anywheresoftware.b4a.objects.LabelWrapper jo = _buttonlbl;
            jo.setPadding(new int[] { __c.DipToCurrent((int) (2)), __c.DipToCurrent((int) (0)),
                    __c.DipToCurrent((int) (2)), __c.DipToCurrent((int) (0)) });
        }
        _buttonlbl.setGravity(__c.Gravity.CENTER);
        _buttonlbl.setTextColor((int) (_txtcolor));
        _buttonlbl.setTextSize((float) (12));
        // switchObjectToInt returns 0 when the instanceof check is true, so case 0 handles the
        // Integer icon.
        switch (BA.switchObjectToInt(true, (_icon instanceof Integer))) {
        case 0:
            _buttonlbl.setTypeface((android.graphics.Typeface) (__c.Typeface.getFONTAWESOME()));
            // Chr turns the numeric icon code into a single character.
            _buttonlbl.setText(BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_icon)))));
            break;
        default:
            _buttonlbl.setText(BA.ObjectToCharSequence(_icon));
            break;
        }
        // Bottom strip rectangle; for example _h = 120 with 5dip = 15 pixels gives top 105 and
        // bottom 120.
        _r.Initialize((int) (0), (int) (_h - __c.DipToCurrent((int) (5))), (int) (_w), (int) (_h));
        _canvas.Initialize(_buttonlbl.getObject());
        _canvas.DrawDrawable((android.graphics.drawable.Drawable) (_bkggd.getObject()), _r.getObject());
        // Dark edges on three sides; the bottom edge comes from the gradient strip.
        _canvas.DrawLine((float) (0), (float) (0), (float) (_w), (float) (0),
                __c.Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)), __c.DipToCurrent((int) (2)));
        _canvas.DrawLine((float) (0), (float) (0), (float) (0), (float) (_h),
                __c.Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)), __c.DipToCurrent((int) (2)));
        _canvas.DrawLine((float) (_w), (float) (0), (float) (_w), (float) (_h),
                __c.Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)), __c.DipToCurrent((int) (2)));
        // Returns the label as a general view wrapper; callers re-wrap it as a TextView.
        return (anywheresoftware.b4a.objects.ConcreteViewWrapper) (anywheresoftware.b4a.AbsObjectWrapper
                .ConvertToWrapper(new anywheresoftware.b4a.objects.ConcreteViewWrapper(), (android.view.View) (_buttonlbl.getObject())));
    }

    /**
     * Resets every field; it runs from innerInitialize before _initialize fills in the working
     * defaults. _mchecked starts as an empty array rather than null.
     */
    public java.lang.String _class_globals() throws Exception {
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
        _toggleon = (int) (0xf205);
        _toggleoff = (int) (0xf204);
        _mindex = new Object();
        _isopen = false;
        _candismiss = false;
        _aspectratio = false;
        _mbuttons = 0;
        _mchecked = new boolean[(int) (0)];
        ;
        _mviewtype = 0;
        _pnl = new anywheresoftware.b4a.objects.PanelWrapper();
        _shadowpnl = new anywheresoftware.b4a.objects.PanelWrapper();
        // 20 pixels, used as a pixel value without dip conversion.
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
        _view_toggle = (int) (1);
        _view_check = (int) (2);
        return "";
    }

    /**
     * Sets whether backdrop taps and the back key may close the dialog; _dismisscurrent does not
     * consult it.
     */
    public java.lang.String _clickoutsidetodismiss(boolean _candis) throws Exception {
        _candismiss = _candis;
        return "";
    }

    /**
     * Chooses the item indicators for dialogs added after this call; _showdialog draws no
     * indicator for values other than _view_toggle or _view_check.
     */
    public java.lang.String _customizecheckview(int _t) throws Exception {
        _mviewtype = _t;
        return "";
    }

    /**
     * Sets the title, item, positive, cancel and negative text colors for dialogs built
     * afterwards; the message color is not among them.
     */
    public java.lang.String _customizetextcolor(int _t, int _i, int _p, int _c, int _n) throws Exception {
        if (__c.IsNumber((String) (BA.NumberToString(_t)))) {
            _mtitlecolor = (int) (_t);
        }
        if (__c.IsNumber((String) (BA.NumberToString(_i)))) {
            _mitemcolor = (int) (_i);
        }
        if (__c.IsNumber((String) (BA.NumberToString(_p)))) {
            _mposcolor = (int) (_p);
        }
        if (__c.IsNumber((String) (BA.NumberToString(_c)))) {
            _mcanccolor = (int) (_c);
        }
        if (__c.IsNumber((String) (BA.NumberToString(_n)))) {
            _mnegcolor = (int) (_n);
        }
        return "";
    }

    /**
     * Click handler of the overlay panel, whose event name is "dialog"; it fires for taps outside
     * the box. It does nothing unless _candismiss is true. Otherwise it closes the dialog like a
     * button but reports _key_none, then shows the next queued dialog.
     */
    public java.lang.String _dialog_click() throws Exception {
        anywheresoftware.b4a.objects.PanelWrapper _b = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.collections.Map _v = new anywheresoftware.b4a.objects.collections.Map();
        _b.setObject((android.view.ViewGroup) (__c.Sender(ba)));
        _v.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (_b.getTag()));
        if (_candismiss) {
            _pnl.RemoveAllViews();
            _pnl.RemoveView();
            _isopen = false;
            if (__c.SubExists(ba, _mmodule, (String) (BA.ObjectToString(_v.Get((Object) ("event"))) + "_Click"))) {
                __c.CallSubDelayed3(ba, _mmodule,
                        (String) (BA.ObjectToString(_v.Get((Object) ("event"))) + "_Click"),
                        (Object) (_key_none), (Object) (_mchecked));
            }
            if (_msglist.getSize() > 0) {
                _msglist.RemoveAt((int) (0));
            }
            if (_msglist.getSize() > 0) {
                anywheresoftware.b4a.objects.collections.Map _s = new anywheresoftware.b4a.objects.collections.Map();
                _s.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (_msglist.Get((int) (0))));
                _showdialog(_s);
            }
        }
        return "";
    }

    /**
     * Closes the dialog on screen and discards every queued one without raising any callback. When
     * no dialog is open it does nothing, so the queue is kept in that case.
     */
    public java.lang.String _dismissall() throws Exception {
        if (_isopen == __c.True) {
            _msglist.Clear();
            _pnl.RemoveAllViews();
            _pnl.RemoveView();
            _isopen = false;
        }
        return "";
    }

    /**
     * Closes the dialog on screen as if the backdrop were tapped, but without checking
     * _candismiss. It reports _key_none and shows the next queued dialog.
     */
    public java.lang.String _dismisscurrent() throws Exception {
        if (_isopen == __c.True) {
            anywheresoftware.b4a.objects.collections.Map _v = new anywheresoftware.b4a.objects.collections.Map();
            // There is no sender here, so the event name comes from the overlay's own tag.
            _v.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (_pnl.getTag()));
            _pnl.RemoveAllViews();
            _pnl.RemoveView();
            _isopen = false;
            if (__c.SubExists(ba, _mmodule, (String) (BA.ObjectToString(_v.Get((Object) ("event"))) + "_Click"))) {
                __c.CallSubDelayed3(ba, _mmodule,
                        (String) (BA.ObjectToString(_v.Get((Object) ("event"))) + "_Click"),
                        (Object) (_key_none), (Object) (_mchecked));
            }
            if (_msglist.getSize() > 0) {
                _msglist.RemoveAt((int) (0));
            }
            if (_msglist.getSize() > 0) {
                anywheresoftware.b4a.objects.collections.Map _y = new anywheresoftware.b4a.objects.collections.Map();
                _y.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (_msglist.Get((int) (0))));
                _showdialog(_y);
            }
        }
        return "";
    }

    /**
     * Returns the height the label's text needs, never less than _oldh.
     * MeasureMultilineTextHeight, reached through _nativeme, lays the text out at the label's
     * width minus padding. For example _oldh 90 with a measured 57 gives 90, and a measured 140
     * gives 140.
     */
    public int _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lw, int _oldh) throws Exception {
        int _nh = 0;
        int _lh = 0;
        _nh = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight", new Object[] { _lw.getObject(), _lw.getText() })));
        _lh = (int) (BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight", (Object[]) (__c.Null))));
        return (int) (__c.Max((double) (_oldh), (double) (_nh)));
    }

    /**
     * Must be called before any other method. It sets up the BA and resets fields through
     * innerInitialize, points _nativeme at this object, and stores the caller module and host
     * panel. It also sets the defaults: black text, toggle indicators, backdrop dismissal allowed,
     * aspect ratio off and default fonts.
     */
    public java.lang.String _initialize(anywheresoftware.b4a.BA _ba, anywheresoftware.b4a.objects.PanelWrapper _act,
            Object _m) throws Exception {
        innerInitialize(_ba);
        _nativeme.setObject((java.lang.Object) (this));
        _mmodule = _m;
        _mact.Initialize(ba, "");
        // _act replaces the panel initialized on the line above.
        _mact = _act;
        _msglist.Initialize();
        _isopen = __c.False;
        _candismiss = __c.True;
        _aspectratio = false;
        _mtitlecolor = (int) (__c.Colors.Black);
        _mmsgcolor = (int) (__c.Colors.Black);
        _mitemcolor = (int) (__c.Colors.Black);
        _mposcolor = (int) (__c.Colors.Black);
        _mcanccolor = (int) (__c.Colors.Black);
        _mnegcolor = (int) (__c.Colors.Black);
        _mviewtype = (int) (_view_toggle);
        _mtitlefont.setObject((android.graphics.Typeface) (__c.Typeface.DEFAULT));
        _mmsgfont.setObject((android.graphics.Typeface) (__c.Typeface.DEFAULT));
        return "";
    }

    /**
     * Reports whether this dialog's overlay is the topmost dialog on the host. Children are
     * scanned in order; finding _pnl sets the result to true. Any later child whose tag is a map
     * with a "dialog" key sets it back to false. So an overlay added after this one makes the
     * result false, and the result is also false when _pnl is not a child.
     */
    public boolean _isontop() throws Exception {
        anywheresoftware.b4a.objects.ConcreteViewWrapper _v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
        anywheresoftware.b4a.objects.collections.Map _tag = new anywheresoftware.b4a.objects.collections.Map();
        boolean _res = false;
        _res = __c.False;
        {
            final anywheresoftware.b4a.BA.IterableList group1 = _mact;
            final int groupLen1 = group1.getSize();
            for (int index1 = 0; index1 < groupLen1; index1++) {
                _v.setObject((android.view.View) (group1.Get(index1)));
                if ((_v.getObjectOrNull() instanceof android.view.ViewGroup) && _v.equals((android.view.View) _pnl.getObject())) {
                    _res = __c.True;
                } else if ((_v.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap)) {
                    _tag.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (_v.getTag()));
                    if (_tag.ContainsKey("dialog")) {
                        _res = __c.False;
                    }
                }
            }
        }
        ;
        return _res;
    }

    public boolean _isopened() throws Exception {
        return _isopen;
    }

    /**
     * Click handler of each item row, whose event name is "Item". The row's tag is its index, and
     * that entry of _mchecked is flipped first. The indicator views are then found among the row's
     * descendants by their string tags, and the tags found also decide the mode.
     */
    public java.lang.String _item_click() throws Exception {
        anywheresoftware.b4a.objects.PanelWrapper _p = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.ConcreteViewWrapper _v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
        int _mode = 0;
        anywheresoftware.b4a.objects.LabelWrapper _lwng = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _lwoff = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _lwon = new anywheresoftware.b4a.objects.LabelWrapper();
        _p.setObject((android.view.ViewGroup) (__c.Sender(ba)));
        _mindex = _p.getTag();
        // For example, a row tagged 2 flips _mchecked[2], say from false to true.
        _mchecked[(int) ((int) (BA.ObjectToNumber(_mindex)))] = (boolean) (__c
                .Not(_mchecked[(int) ((int) (BA.ObjectToNumber(_mindex)))]));
        {
            final anywheresoftware.b4a.BA.IterableList group6 = _p.GetAllViewsRecursive();
            final int groupLen6 = group6.getSize();
            for (int index6 = 0; index6 < groupLen6; index6++) {
                _v.setObject((android.view.View) (group6.Get(index6)));
                // Tags other than the three strings, including the untagged text label, leave
                // _mode unchanged.
                String jj6 = BA.ObjectToString(_v.getTag());
                if (jj6.equals("outer")) {
                    _lwng.setObject((android.widget.TextView) (_v.getObject()));
                    _mode = (int) (_view_check);
                } else if (jj6.equals("toggleoff")) {
                    _lwoff.setObject((android.widget.TextView) (_v.getObject()));
                    _mode = (int) (_view_toggle);
                } else if (jj6.equals("toggleon")) {
                    _lwon.setObject((android.widget.TextView) (_v.getObject()));
                    _mode = (int) (_view_toggle);
                }
            }
        }
        ;
        // Case 0 is _view_check and case 1 is _view_toggle. If no tagged view was found, _mode
        // stays 0 and only the flag changes.
        switch (BA.switchObjectToInt(_mode, _view_check, _view_toggle)) {
        case 0:
            if (_mchecked[(int) ((int) (BA.ObjectToNumber(_mindex)))] == __c.True) {
                try {
                    anywheresoftware.b4a.objects.CSBuilder _csb = new anywheresoftware.b4a.objects.CSBuilder();
                    // When checked, shows a green FontAwesome character at size 25, the same one
                    // _showdialog draws for checked rows.
                    _lwng.setText(BA.ObjectToCharSequence(
                            _csb.Initialize().Color(__c.Colors.Green).Size((int) (25))
                                    .Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence((__c.Chr((int) (61452)))))
                                    .PopAll().getObject()));
                } catch (Exception e30) {
                    ba.setLastException(e30);
                    __c.LogImpl("87536722", BA.ObjectToString(__c.LastException(ba)), 0);
                }
            } else {
                try {
                    // When unchecked, the box is emptied and only its border remains.
                    _lwng.setText(BA.ObjectToCharSequence(""));
                } catch (Exception e33) {
                    ba.setLastException(e33);
                    __c.LogImpl("87536729", BA.ObjectToString(__c.LastException(ba)), 0);
                }
            }
            break;
        case 1:
            // The two toggle labels share one spot; one fades in while the other fades out over
            // 300ms.
            if (_mchecked[(int) ((int) (BA.ObjectToNumber(_mindex)))] == __c.True) {
                _lwon.SetVisibleAnimated((int) (300), __c.True);
                _lwoff.SetVisibleAnimated((int) (300), __c.False);
            } else {
                _lwoff.SetVisibleAnimated((int) (300), __c.True);
                _lwon.SetVisibleAnimated((int) (300), __c.False);
            }
            break;
        }
        ;
        return "";
    }

    /**
     * Sets the landscape width rule used by _showdialog for dialogs built afterwards.
     */
    public java.lang.String _keepaspectratio(boolean _k) throws Exception {
        _aspectratio = _k;
        return "";
    }

    /**
     * Intended for the host's key handler. Returns true, meaning the key was handled, only for the
     * back key while this dialog is open and topmost per _isontop; any other key or state returns
     * false.
     */
    public boolean _keypress(int _keycode) throws Exception {
        boolean _res = false;
        _res = __c.True;
        if (_keycode == __c.KeyCodes.KEYCODE_BACK && _isopen == __c.True && _isontop()) {
            // the back key is consumed even when the dialog may not be dismissed
            if (_candismiss) {
                _dismisscurrent();
            }
        } else {
            _res = __c.False;
        }
        return _res;
    }

    /**
     * Handler for the box panel, which is created with event name "pnlBox"; a tap on the box runs
     * this and does nothing.
     */
    public java.lang.String _pnlbox_click() throws Exception {
        return "";
    }

    /**
     * Stores the title and message typefaces for dialogs built afterwards; on an exception each
     * falls back to the default typeface.
     */
    public java.lang.String _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _title,
            anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msg) throws Exception {
        try {
            _mtitlefont = _title;
        } catch (Exception e4) {
            ba.setLastException(e4);
            __c.LogImpl("86684676", BA.ObjectToString(__c.LastException(ba)), 0);
            _mtitlefont.setObject((android.graphics.Typeface) (__c.Typeface.DEFAULT));
        }
        try {
            _mmsgfont = _msg;
        } catch (Exception e8) {
            ba.setLastException(e8);
            __c.LogImpl("86684683", BA.ObjectToString(__c.LastException(ba)), 0);
            _mmsgfont.setObject((android.graphics.Typeface) (__c.Typeface.DEFAULT));
        }
        return "";
    }

    /**
     * Fits the label's text to the largest size, up to _pref and never above 144, whose measured
     * height stays under the label's height, and returns the resulting text size. An invisible
     * label returns -1 at once. The search range starts at 5 to max(6, min(_pref, 144)). Each step
     * tries the midpoint of the range, with the half-width divided by the user font scale.
     */
    public float _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lw, float _pref) throws Exception {
        float _curr = 0f;
        float _min = 0f;
        float _max = 0f;
        float _percent = 0f;
        int _lwh = 0;
        int _newh = 0;
        float _fontscale = 0f;
        if (__c.True != _lw.getVisible()) {
            return -1;
        }
        _fontscale = (float) (BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale", new Object[0])));
        _min = (float) (5);
        // For example, _pref 24 gives _max 24 and _pref 3 gives _max 6.
        _max = (float) (__c.Max((double) (_min + 1), (double) (__c.Min((double) (_pref), (double) (144)))));
        _curr = _max;
        _lw.setTextSize((float) (_curr));
        // The label's laid-out height, which is the limit the text must fit.
        _newh = _lw.getHeight();
        _lwh = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",
                new Object[] { _lw.getObject(), _lw.getText() })));
        // binary search for the largest size whose text still fits the label height
        do {
            // Continues while the range is wider than 0.5 or the last measurement still
            // overflowed.
            if (_max - _min > 0.5f || _lwh > _newh) {
                ;
            } else {
                break;
            }
            // With font scale 1, min 5 and max 24, the first try is 14.5. If that fits, min
            // becomes 14.5 and the next try is 19.25; otherwise max becomes 14.5 and the next try
            // is 9.75.
            _percent = (float) ((_max - _min) / 2.0 / _fontscale);
            _curr = (float) (_min + _percent);
            _lw.setTextSize((float) (_curr));
            _lwh = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",
                    new Object[] { _lw.getObject(), _lw.getText() })));
            // A size that fits raises the lower bound; one that overflows or exactly fills the
            // label lowers the upper bound.
            if (_lwh < _newh) {
                _min = (float) (_min + _percent);
            } else {
                _max = (float) (_min + _percent);
            }
        } while (true);
        // Returns the size last applied to the label.
        return _lw.getTextSize();
    }

    /**
     * Builds and shows the views for one queued dialog map. The width is fixed first, then the box
     * grows downward from height 0: title row, scrolling message and items, separator, buttons.
     * The box is then centered vertically, and a scroll hint is added if the items do not fit.
     * Finally a shadow or elevation is set, the overlay is made visible and _isopen is set.
     */
    public java.lang.String _showdialog(anywheresoftware.b4a.objects.collections.Map _xx) throws Exception {
        int _ddw = 0;
        int _icon_type = 0;
        anywheresoftware.b4a.objects.ImageViewWrapper _icon_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _fa_icon = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _icon_txt = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.PanelWrapper _box = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _title = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.ScrollViewWrapper _list = new anywheresoftware.b4a.objects.ScrollViewWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _msg = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper[] _line = new anywheresoftware.b4a.objects.LabelWrapper[(int) (2)];
        {
            final anywheresoftware.b4a.objects.LabelWrapper[] group15 = _line;
            final int groupLen15 = group15.length;
            for (int index15 = 0; index15 < groupLen15; index15++) {
                group15[(int) (index15)] = new anywheresoftware.b4a.objects.LabelWrapper();
            }
        }
        ;
        int _item_h = 0;
        int _item_top = 0;
        int i = 0;
        Object[] _list_a = null;
        anywheresoftware.b4a.objects.drawable.ColorDrawable _brdrdrawable2 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
        anywheresoftware.b4a.objects.PanelWrapper _lb = new anywheresoftware.b4a.objects.PanelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _li = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _ln = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _lon = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _loff = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.CSBuilder _csb = new anywheresoftware.b4a.objects.CSBuilder();
        anywheresoftware.b4a.objects.LabelWrapper _blw = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _clw = new anywheresoftware.b4a.objects.LabelWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _llw = new anywheresoftware.b4a.objects.LabelWrapper();
        int _nb = 0;
        anywheresoftware.b4a.objects.collections.Map _bu = new anywheresoftware.b4a.objects.collections.Map();
        anywheresoftware.b4a.objects.ConcreteViewWrapper _v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
        anywheresoftware.b4a.objects.LabelWrapper _lw = new anywheresoftware.b4a.objects.LabelWrapper();
        float _new_size = 0f;
        float _bt = 0f;
        float _bc = 0f;
        float _bn = 0f;
        anywheresoftware.b4a.objects.drawable.GradientDrawable _grd = new anywheresoftware.b4a.objects.drawable.GradientDrawable();
        int[] _col = null;
        anywheresoftware.b4a.objects.LabelWrapper _arr = new anywheresoftware.b4a.objects.LabelWrapper();
        float _title_size = 0f;
        // For example, a 1080 by 1920 portrait host gives 972. A 1920 by 1080 landscape host gives
        // 1080 with _aspectratio, or 1728 without it.
        if (_mact.getWidth() > _mact.getHeight()) {
            if (_aspectratio) {
                _ddw = (int) (_mact.getHeight());
            } else {
                _ddw = (int) (_mact.getWidth() * 0.9);
            }
        } else {
            _ddw = (int) (_mact.getWidth() * 0.9);
        }
        // The icon kind comes from its runtime type: Bitmap, Integer (a FontAwesome code) or
        // SpannableStringBuilder. Other types and null get no icon, and only the matching icon
        // view is initialized.
        if (_xx.Get((Object) ("icon")) != null) {
            switch (BA.switchObjectToInt(true, (_xx.Get((Object) ("icon")) instanceof android.graphics.Bitmap),
                    (_xx.Get((Object) ("icon")) instanceof Integer),
                    (_xx.Get((Object) ("icon")) instanceof android.text.SpannableStringBuilder))) {
            case 0:
                _icon_type = (int) (_icon_bitmap);
                _icon_img.Initialize(ba, "");
                _icon_img.setGravity(__c.Gravity.FILL);
                break;
            case 1:
                _icon_type = (int) (_icon_fa);
                _fa_icon.Initialize(ba, "");
                _fa_icon.setPadding(new int[] { __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (0)),
                        __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (0)) });
                _fa_icon.setGravity(__c.Gravity.CENTER);
                break;
            case 2:
                _icon_type = (int) (_icon_csbuilder);
                _icon_txt.Initialize(ba, "");
                _icon_txt.setPadding(new int[] { __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (0)),
                        __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (0)) });
                _icon_txt.setGravity(__c.Gravity.CENTER);
                break;
            default:
                _icon_type = (int) (_icon_none);
                break;
            }
            ;
        } else {
            _icon_type = (int) (_icon_none);
        }
        ;
        // Overlay with event name "dialog", so backdrop taps reach _dialog_click. It is
        // half-transparent black (alpha 127), hidden until fully built and raised by 24dip.
        _pnl.Initialize(ba, "dialog");
        _pnl.setColor(__c.Colors.ARGB((int) (127), (int) (0), (int) (0), (int) (0)));
        _pnl.setVisible(false);
        _pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
        // Tag that _dismisscurrent reads for the event name and that _isontop checks for its
        // "dialog" key.
        anywheresoftware.b4a.objects.collections.Map _tag = new anywheresoftware.b4a.objects.collections.Map();
        _tag.Initialize();
        _tag.Put((Object) ("button"), (Object) (_key_none));
        _tag.Put((Object) ("event"), _xx.Get((Object) ("event")));
        _tag.Put((Object) ("dialog"), (Object) ("dialogchecklist"));
        _pnl.setTag(_tag.getObject());
        // Covers the whole host so that taps anywhere outside the box land on the overlay.
        _mact.AddView((android.view.View) (_pnl.getObject()), (int) (0), (int) (0), (int) (_mact.getWidth()), (int) (_mact.getHeight()));
        _box.Initialize(ba, "pnlBox");
        _brdrdrawable2.Initialize2(__c.Colors.ARGB((int) (255), (int) (255), (int) (255), (int) (255)),
                __c.DipToCurrent((int) (2)), __c.DipToCurrent((int) (1)),
                __c.Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)));
        _box.setBackground((android.graphics.drawable.Drawable) (_brdrdrawable2.getObject()));
        // The box starts with height 0, centered horizontally; for example a host of 1080 with
        // _ddw 972 gives left 54.
        _pnl.AddView((android.view.View) (_box.getObject()), (int) ((double) ((_pnl.getWidth() - _ddw) / 2.0)), (int) (0),
                (int) (_ddw), (int) (0));
        _title.Initialize(ba, "");
        _title.setGravity(__c.Gravity.LEFT | __c.Gravity.CENTER_VERTICAL);
        _title.setTypeface((android.graphics.Typeface) (_mtitlefont.getObject()));
        _title.setColor(__c.Colors.ARGB((int) (0), (int) (0), (int) (0), (int) (0)));
        _title.setTextColor((int) (_mtitlecolor));
        _title.setTextSize((float) (18));
        {
            final anywheresoftware.b4a.objects.LabelWrapper jo = _title;
            jo.setPadding(new int[] { __c.DipToCurrent((int) (2)), __c.DipToCurrent((int) (2)),
                    __c.DipToCurrent((int) (2)), __c.DipToCurrent((int) (2)) });
        }
        _title.setText(BA.ObjectToCharSequence(_xx.Get((Object) ("title"))));
        // The switch order here is bitmap, CSBuilder, FontAwesome, none, so case 1 is the
        // spannable icon and case 2 the Integer code. With an icon, the icon fills 10dip to 50dip
        // and the title starts at 50dip; without one, the title starts at 10dip. _box.getWidth()
        // equals _ddw here.
        switch (BA.switchObjectToInt(_icon_type, _icon_bitmap, _icon_csbuilder, _icon_fa, _icon_none)) {
        case 0:
            _box.AddView((android.view.View) (_icon_img.getObject()), (int) (__c.DipToCurrent((int) (10))),
                    (int) (__c.DipToCurrent((int) (2))), (int) (__c.DipToCurrent((int) (36))), (int) (__c.DipToCurrent((int) (36))));
            _box.AddView((android.view.View) (_title.getObject()), (int) (__c.DipToCurrent((int) (50))),
                    (int) (__c.DipToCurrent((int) (0))), (int) (_box.getWidth() - __c.DipToCurrent((int) (60))),
                    (int) (__c.DipToCurrent((int) (40))));
            _icon_img.setBitmap((android.graphics.Bitmap) (_xx.Get((Object) ("icon"))));
            break;
        case 1:
            _box.AddView((android.view.View) (_icon_txt.getObject()), (int) (__c.DipToCurrent((int) (10))),
                    (int) (__c.DipToCurrent((int) (0))), (int) (__c.DipToCurrent((int) (40))), (int) (__c.DipToCurrent((int) (40))));
            _box.AddView((android.view.View) (_title.getObject()), (int) (__c.DipToCurrent((int) (50))),
                    (int) (__c.DipToCurrent((int) (0))), (int) (_box.getWidth() - __c.DipToCurrent((int) (60))),
                    (int) (__c.DipToCurrent((int) (40))));
            _icon_txt.setText(BA.ObjectToCharSequence(_xx.Get((Object) ("icon"))));
            // Fits the icon text to its 40dip square, starting the search from 72.
            _settextsize(_icon_txt, (float) (72));
            break;
        case 2:
            _box.AddView((android.view.View) (_fa_icon.getObject()), (int) (__c.DipToCurrent((int) (10))),
                    (int) (__c.DipToCurrent((int) (0))), (int) (__c.DipToCurrent((int) (40))), (int) (__c.DipToCurrent((int) (40))));
            _box.AddView((android.view.View) (_title.getObject()), (int) (__c.DipToCurrent((int) (50))),
                    (int) (__c.DipToCurrent((int) (0))), (int) (_box.getWidth() - __c.DipToCurrent((int) (60))),
                    (int) (__c.DipToCurrent((int) (40))));
            anywheresoftware.b4a.objects.CSBuilder _csb_title = new anywheresoftware.b4a.objects.CSBuilder();
            // The FontAwesome character is drawn in the title color.
            _csb_title.Initialize().Color((int) (_mtitlecolor)).Typeface(__c.Typeface.getFONTAWESOME()).Append(
                    BA.ObjectToCharSequence(__c.Chr((int) (BA.ObjectToNumber(_xx.Get((Object) ("icon")))))))
                    .PopAll();
            _fa_icon.setText(BA.ObjectToCharSequence(_csb_title.getObject()));
            _settextsize(_fa_icon, (float) (72));
            break;
        case 3:
            _box.AddView((android.view.View) (_title.getObject()), (int) (__c.DipToCurrent((int) (10))),
                    (int) (__c.DipToCurrent((int) (0))), (int) (_box.getWidth() - __c.DipToCurrent((int) (20))),
                    (int) (__c.DipToCurrent((int) (40))));
            break;
        }
        ;
        _title.setSingleLine(__c.True);
        _title.setEllipsize("END");
        // The box height becomes the 40dip title height, which is the top of the list below.
        _box.setHeight((int) (_box.getHeight() + _title.getHeight()));
        // Scroll view whose inner panel is 10dip tall; the view's own height stays 0 until it is
        // set after the items.
        _list.Initialize(ba, (int) (__c.DipToCurrent((int) (10))));
        _list.setColor((int) (0));
        _box.AddView((android.view.View) (_list.getObject()), (int) (__c.DipToCurrent((int) (1))),
                (int) (_box.getHeight()), (int) (_box.getWidth() - __c.DipToCurrent((int) (2))), (int) (0));
        _msg.Initialize(ba, "");
        _msg.setGravity(__c.Gravity.TOP | __c.Gravity.LEFT);
        _msg.setTypeface((android.graphics.Typeface) (_mmsgfont.getObject()));
        _msg.setColor(__c.Colors.ARGB((int) (0), (int) (0), (int) (0), (int) (0)));
        _msg.setTextColor((int) (_mmsgcolor));
        _msg.setTextSize((float) (16));
        {
            final anywheresoftware.b4a.objects.LabelWrapper jo = _msg;
            jo.setPadding(new int[] { __c.DipToCurrent((int) (10)), __c.DipToCurrent((int) (2)),
                    __c.DipToCurrent((int) (10)), __c.DipToCurrent((int) (2)) });
        }
        _msg.setText(BA.ObjectToCharSequence(_xx.Get((Object) ("message"))));
        {
            final anywheresoftware.b4a.objects.LabelWrapper[] group67 = _line;
            final int groupLen67 = group67.length;
            for (int index67 = 0; index67 < groupLen67; index67++) {
                group67[(int) (index67)].Initialize(ba, "");
                group67[(int) (index67)].setColor(__c.Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)));
            }
        }
        ;
        _box.AddView((android.view.View) (_line[(int) (0)].getObject()), (int) (__c.DipToCurrent((int) (10))),
                (int) (_box.getHeight()), (int) (_box.getWidth() - __c.DipToCurrent((int) (20))),
                (int) (__c.DipToCurrent((int) (2))));
        // The message sits 2dip below the top of the scroll content. With empty text its height
        // stays 0, and the items start right after the 5dip gap.
        _list.getPanel().AddView((android.view.View) (_msg.getObject()), (int) (0), (int) (__c.DipToCurrent((int) (2))),
                (int) (_list.getWidth()), (int) (__c.DipToCurrent((int) (0))));
        if (_msg.getText().equals("") == false) {
            // At least 30dip for the text, plus 10dip; at density 1 a message measured at 20
            // becomes 40.
            _msg.setHeight((int) (_getlabelheight(_msg, __c.DipToCurrent((int) (30))) + __c.DipToCurrent((int) (10))));
            _list.getPanel().setHeight((int) (_msg.getHeight()));
        }
        ;
        // Rows are 40dip each, stacked from 5dip below the message.
        _item_h = (int) (__c.DipToCurrent((int) (40)));
        _item_top = (int) (__c.DipToCurrent((int) (5)) + _msg.getHeight());
        _list_a = (Object[]) (_xx.Get((Object) ("items")));
        // _mchecked now refers to this dialog's checked array, which _item_click and the close
        // handlers use.
        _mchecked = (boolean[]) (_xx.Get((Object) ("checked")));
        {
            // With an empty items array the limit is -1 and the loop body never runs.
            final int limit79 = (int) (_list_a.length - 1);
            i = (int) (0);
            for (; i <= limit79; i = i + 0 + 1) {
                _brdrdrawable2.Initialize2(__c.Colors.ARGB((int) (255), (int) (255), (int) (255), (int) (255)),
                        (int) (0), (int) (0),
                        __c.Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)));
                // Row panel with event name "Item" and tag i, so _item_click knows which flag to
                // flip. At density 1 with no message, three items get rows at 5, 45 and 85, and
                // _item_top ends at 125.
                _lb.Initialize(ba, "Item");
                _lb.setBackground((android.graphics.drawable.Drawable) (_brdrdrawable2.getObject()));
                _lb.setTag((Object) (i));
                _list.getPanel().AddView((android.view.View) (_lb.getObject()), (int) (0), (int) (_item_top),
                        (int) (_list.getWidth()), (int) (_item_h));
                _item_top = (int) (_item_top + _item_h);
                _brdrdrawable2.Initialize2(__c.Colors.ARGB((int) (255), (int) (255), (int) (255), (int) (255)),
                        __c.DipToCurrent((int) (2)), __c.DipToCurrent((int) (1)),
                        __c.Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)));
                // Item text is padded 40dip on the left, leaving room for the indicator drawn from
                // 16dip to 44dip in the row.
                _li.Initialize(ba, "");
                {
                    final anywheresoftware.b4a.objects.LabelWrapper jo = _li;
                    jo.setPadding(new int[] { __c.DipToCurrent((int) (40)), __c.DipToCurrent((int) (2)),
                            __c.DipToCurrent((int) (2)), __c.DipToCurrent((int) (2)) });
                }
                ;
                _li.setTypeface((android.graphics.Typeface) (_mmsgfont.getObject()));
                _li.setBackground((android.graphics.drawable.Drawable) (_brdrdrawable2.getObject()));
                _li.setTextColor((int) (_mitemcolor));
                _li.setTextSize((float) (16));
                _li.setText(BA.ObjectToCharSequence(_list_a[(int) (i)]));
                _li.setGravity(__c.Gravity.LEFT | __c.Gravity.CENTER_VERTICAL);
                _lb.AddView((android.view.View) (_li.getObject()), (int) (__c.DipToCurrent((int) (10))),
                        (int) (__c.DipToCurrent((int) (2))), (int) (_lb.getWidth() - __c.DipToCurrent((int) (20))),
                        (int) (__c.DipToCurrent((int) (38))));
                _li.setEllipsize("END");
                // The indicator follows the view type stored with the dialog: case 0 is
                // _view_check, case 1 is _view_toggle, and any other value draws none.
                switch (BA.switchObjectToInt(_xx.Get((Object) ("viewtype")), _view_check, _view_toggle)) {
                case 0:
                    _brdrdrawable2.Initialize2(__c.Colors.ARGB((int) (255), (int) (255), (int) (255), (int) (255)),
                            __c.DipToCurrent((int) (2)), __c.DipToCurrent((int) (2)),
                            __c.Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)));
                    _ln.Initialize(ba, "");
                    _ln.setBackground((android.graphics.drawable.Drawable) (_brdrdrawable2.getObject()));
                    // The "outer" tag lets _item_click find this box and treat the row as check
                    // mode.
                    _ln.setTag(BA.ObjectToString("outer"));
                    {
                        final anywheresoftware.b4a.objects.LabelWrapper jo = _ln;
                        jo.setPadding(new int[] { __c.DipToCurrent((int) (2)), __c.DipToCurrent((int) (2)),
                                __c.DipToCurrent((int) (2)), __c.DipToCurrent((int) (2)) });
                    }
                    ;
                    _ln.setGravity(__c.Gravity.CENTER);
                    _lb.AddView((android.view.View) (_ln.getObject()), (int) (__c.DipToCurrent((int) (16))),
                            (int) (__c.DipToCurrent((int) (8))), (int) (__c.DipToCurrent((int) (28))),
                            (int) (__c.DipToCurrent((int) (28))));
                    // Unchecked rows get an empty bordered box, which _item_click fills or clears.
                    if (_mchecked[(int) (i)] == __c.True) {
                        anywheresoftware.b4a.objects.CSBuilder _csb2 = new anywheresoftware.b4a.objects.CSBuilder();
                        _ln.setText(BA.ObjectToCharSequence(
                                _csb2.Initialize().Color(__c.Colors.Green).Size((int) (25))
                                        .Typeface(__c.Typeface.getFONTAWESOME())
                                        .Append(BA.ObjectToCharSequence((__c.Chr((int) (61452)))))
                                        .PopAll().getObject()));
                    }
                    ;
                    break;
                case 1:
                    _lon.Initialize(ba, "");
                    // The "toggleon" and "toggleoff" tags are how _item_click finds these two
                    // labels.
                    _lon.setTag("toggleon");
                    {
                        final anywheresoftware.b4a.objects.LabelWrapper jo = _lon;
                        jo.setPadding(new int[] { __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (0)),
                                __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (0)) });
                    }
                    ;
                    _lon.setGravity(__c.Gravity.CENTER);
                    _csb = new anywheresoftware.b4a.objects.CSBuilder();
                    _csb.Initialize().Color(__c.Colors.Green).Size((int) (25)).Typeface(__c.Typeface.getFONTAWESOME())
                            .Append(BA.ObjectToCharSequence((__c.Chr((int) (_toggleon))))).PopAll();
                    _lon.setText(BA.ObjectToCharSequence(_csb.getObject()));
                    _loff.Initialize(ba, "");
                    _loff.setTag("toggleoff");
                    {
                        final anywheresoftware.b4a.objects.LabelWrapper jo = _loff;
                        jo.setPadding(new int[] { __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (0)),
                                __c.DipToCurrent((int) (0)), __c.DipToCurrent((int) (0)) });
                    }
                    ;
                    _loff.setGravity(__c.Gravity.CENTER);
                    _csb = new anywheresoftware.b4a.objects.CSBuilder();
                    _csb.Initialize().Color(__c.Colors.Gray).Size((int) (25)).Typeface(__c.Typeface.getFONTAWESOME())
                            .Append(BA.ObjectToCharSequence((__c.Chr((int) (_toggleoff))))).PopAll();
                    _loff.setText(BA.ObjectToCharSequence(_csb.getObject()));
                    // Both toggle labels occupy the same 28dip square; only the one matching the
                    // flag is visible.
                    _lb.AddView((android.view.View) (_loff.getObject()), (int) (__c.DipToCurrent((int) (16))),
                            (int) (__c.DipToCurrent((int) (8))), (int) (__c.DipToCurrent((int) (28))),
                            (int) (__c.DipToCurrent((int) (28))));
                    _lb.AddView((android.view.View) (_lon.getObject()), (int) (__c.DipToCurrent((int) (16))),
                            (int) (__c.DipToCurrent((int) (8))), (int) (__c.DipToCurrent((int) (28))),
                            (int) (__c.DipToCurrent((int) (28))));
                    if (_mchecked[(int) (i)] == __c.True) {
                        _lon.setVisible(__c.True);
                        _loff.setVisible(__c.False);
                    } else {
                        _lon.setVisible(__c.False);
                        _loff.setVisible(__c.True);
                    }
                    ;
                    break;
                }
                ;
            }
        }
        ;
        // Content height is the bottom of the last row plus 5dip.
        _list.getPanel().setHeight((int) (__c.DipToCurrent((int) (5)) + _item_top));
        // The list is as tall as its content but capped at the host height less the title, two
        // separators and fixed margins. For example, at density 1 with host 800, title 40 and
        // 2-pixel separators: 800-50-40-4-40-10-10 = 646.
        _list.setHeight(
                (int) (__c.Min((double) (_list.getPanel().getHeight()), (double) (_pnl.getHeight() - __c.DipToCurrent((int) (50))
                        - _title.getHeight() - _line[(int) (0)].getHeight() * 2 - __c.DipToCurrent((int) (40))
                        - __c.DipToCurrent((int) (10)) - __c.DipToCurrent((int) (10))))));
        // Grows the box by the list height, so the next separator sits under the list.
        _box.setHeight((int) (_box.getHeight() + _list.getHeight()));
        _box.AddView((android.view.View) (_line[(int) (1)].getObject()), (int) (__c.DipToCurrent((int) (10))),
                (int) (_box.getHeight()), (int) (_box.getWidth() - __c.DipToCurrent((int) (20))),
                (int) (__c.DipToCurrent((int) (2))));
        // Adds a 10dip gap before the button row.
        _box.setHeight((int) (_box.getHeight() + __c.DipToCurrent((int) (10))));
        // Counts the buttons that are present; a null entry means no button.
        _nb = (int) (0);
        if (_xx.Get((Object) ("positive")) != null) {
            _nb = (int) (_nb + 1);
        }
        if (_xx.Get((Object) ("cancel")) != null) {
            _nb = (int) (_nb + 1);
        }
        if (_xx.Get((Object) ("negative")) != null) {
            _nb = (int) (_nb + 1);
        }
        _item_h = (int) (__c.DipToCurrent((int) (40)));
        // Each button's width is the dialog width, less one 10dip margin per button plus one more,
        // split evenly. For example, _ddw 972 at 3 pixels per dip with three buttons gives
        // (972-30-90)/3 = 284, placed at 30, 344 and 658 and ending 30 before the right edge. With
        // no buttons this value is never used.
        _item_top = (int) (((_ddw - __c.DipToCurrent((int) (10))) - __c.DipToCurrent((int) (10)) * _nb) / (double) (_nb));
        if (_xx.Get((Object) ("positive")) != null) {
            // The event name "Button" routes clicks to _button_click; the tag map gives the code
            // and event name reported to the caller.
            _blw.setObject((android.widget.TextView) (_buttoncreator(_item_top, _item_h, "Button", _xx.Get((Object) ("positive")), _mposcolor).getObject()));
            _bu.Initialize();
            _bu.Put((Object) ("button"), (Object) (_key_positive));
            _bu.Put((Object) ("event"), _xx.Get((Object) ("event")));
            _blw.setTag(_bu.getObject());
        }
        ;
        if (_xx.Get((Object) ("cancel")) != null) {
            _clw.setObject((android.widget.TextView) (_buttoncreator(_item_top, _item_h, "Button", _xx.Get((Object) ("cancel")), _mcanccolor).getObject()));
            _bu.Initialize();
            _bu.Put((Object) ("button"), (Object) (_key_cancel));
            _bu.Put((Object) ("event"), _xx.Get((Object) ("event")));
            _clw.setTag(_bu.getObject());
        }
        ;
        if (_xx.Get((Object) ("negative")) != null) {
            _llw.setObject((android.widget.TextView) (_buttoncreator(_item_top, _item_h, "Button", _xx.Get((Object) ("negative")), _mnegcolor).getObject()));
            _bu.Initialize();
            _bu.Put((Object) ("button"), (Object) (_key_negative));
            _bu.Put((Object) ("event"), _xx.Get((Object) ("event")));
            _llw.setTag(_bu.getObject());
        }
        ;
        _mbuttons = (int) (_nb);
        // Buttons are laid out left to right as negative, cancel, positive, skipping any that are
        // absent. With no buttons, _item_h is zeroed so no button row height is added below.
        switch (_nb) {
        case 0:
            _item_h = (int) (0);
            break;
        case 1:
            if (_xx.Get((Object) ("positive")) != null) {
                _box.AddView((android.view.View) (_blw.getObject()), (int) (__c.DipToCurrent((int) (10))),
                        (int) (_box.getHeight()), (int) (_item_top), (int) (_item_h));
            }
            ;
            if (_xx.Get((Object) ("cancel")) != null) {
                _box.AddView((android.view.View) (_clw.getObject()), (int) (__c.DipToCurrent((int) (10))),
                        (int) (_box.getHeight()), (int) (_item_top), (int) (_item_h));
            }
            ;
            if (_xx.Get((Object) ("negative")) != null) {
                _box.AddView((android.view.View) (_llw.getObject()), (int) (__c.DipToCurrent((int) (10))),
                        (int) (_box.getHeight()), (int) (_item_top), (int) (_item_h));
            }
            ;
            break;
        case 2:
            if (_xx.Get((Object) ("negative")) != null) {
                _box.AddView((android.view.View) (_llw.getObject()), (int) (__c.DipToCurrent((int) (10))),
                        (int) (_box.getHeight()), (int) (_item_top), (int) (_item_h));
            }
            ;
            if (_xx.Get((Object) ("cancel")) != null) {
                if (_xx.Get((Object) ("negative")) != null) {
                    // With a negative button present, cancel takes the second slot; otherwise it
                    // takes the first.
                    _box.AddView((android.view.View) (_clw.getObject()), (int) (__c.DipToCurrent((int) (20)) + _item_top),
                            (int) (_box.getHeight()), (int) (_item_top), (int) (_item_h));
                } else {
                    _box.AddView((android.view.View) (_clw.getObject()), (int) (__c.DipToCurrent((int) (10))),
                            (int) (_box.getHeight()), (int) (_item_top), (int) (_item_h));
                }
            }
            ;
            if (_xx.Get((Object) ("positive")) != null) {
                _box.AddView((android.view.View) (_blw.getObject()), (int) (__c.DipToCurrent((int) (20)) + _item_top),
                        (int) (_box.getHeight()), (int) (_item_top), (int) (_item_h));
            }
            ;
            break;
        case 3:
            _box.AddView((android.view.View) (_llw.getObject()), (int) (__c.DipToCurrent((int) (10))),
                    (int) (_box.getHeight()), (int) (_item_top), (int) (_item_h));
            _box.AddView((android.view.View) (_clw.getObject()), (int) (__c.DipToCurrent((int) (20)) + _item_top),
                    (int) (_box.getHeight()), (int) (_item_top), (int) (_item_h));
            _box.AddView((android.view.View) (_blw.getObject()), (int) (__c.DipToCurrent((int) (30)) + _item_top + _item_top),
                    (int) (_box.getHeight()), (int) (_item_top), (int) (_item_h));
            break;
        }
        ;
        // all buttons share the smallest text size that fits
        _new_size = (float) (24);
        _bt = (float) (24);
        _bc = (float) (24);
        _bn = (float) (24);
        // Each present button is fitted from 24, and _new_size keeps the smallest result.
        if (_xx.Get((Object) ("positive")) != null) {
            _bt = (float) (_settextsize(_blw, _bt));
            _new_size = (float) (__c.Min((double) (_bt), (double) (_new_size)));
        }
        ;
        if (_xx.Get((Object) ("cancel")) != null) {
            _bc = (float) (_settextsize(_clw, _bc));
            _new_size = (float) (__c.Min((double) (_bc), (double) (_new_size)));
        }
        ;
        if (_xx.Get((Object) ("negative")) != null) {
            _bn = (float) (_settextsize(_llw, _bn));
            _new_size = (float) (__c.Min((double) (_bn), (double) (_new_size)));
        }
        ;
        {
            // Applies that size to every TextView in the box whose tag map has a "button" key,
            // which only the buttons have.
            final anywheresoftware.b4a.BA.IterableList group149 = _box.GetAllViewsRecursive();
            final int groupLen149 = group149.getSize();
            for (int index149 = 0; index149 < groupLen149; index149++) {
                _v.setObject((android.view.View) (group149.Get(index149)));
                if ((_v.getObjectOrNull() instanceof android.widget.TextView)) {
                    if ((_v.getTag() instanceof anywheresoftware.b4a.objects.collections.Map.MyMap)) {
                        _lw.setObject((android.widget.TextView) (_v.getObject()));
                        _bu.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (_lw.getTag()));
                        if (_bu.ContainsKey("button")) {
                            _lw.setTextSize((float) (_new_size));
                        }
                    }
                }
            }
        }
        ;
        // Adds the button row height and a 10dip bottom margin.
        if (_item_h != 0) {
            _box.setHeight((int) (_box.getHeight() + _item_h + __c.DipToCurrent((int) (10))));
        }
        ;
        // Centered vertically on the host but never above 25dip; for example host 800 and box 600
        // gives 100, while a box of 780 gives 25dip.
        _box.setTop((int) (__c.Max((double) (__c.DipToCurrent((int) (25))), (double) ((_pnl.getHeight() - _box.getHeight()) / 2.0))));
        // Content taller than the list means the list scrolls. In that case a white fade over the
        // bottom 25dip of the list and an animated pair of FontAwesome characters hint at more
        // rows; otherwise the lower separator is hidden.
        if (_list.getPanel().getHeight() > _list.getHeight()) {
            _col = new int[2];
            _col[0] = __c.Colors.ARGB((int) (0), (int) (255), (int) (255), (int) (255));
            _col[1] = __c.Colors.ARGB((int) (255), (int) (255), (int) (255), (int) (255));
            _grd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"),
                    _col);
            // _ln is reused as a new label that carries the fade gradient.
            _ln.Initialize(ba, "");
            _ln.setBackground((android.graphics.drawable.Drawable) (_grd.getObject()));
            _box.AddView((android.view.View) (_ln.getObject()), (int) (_list.getLeft() + __c.DipToCurrent((int) (10))),
                    (int) (_list.getTop() + _list.getHeight() - __c.DipToCurrent((int) (25))),
                    (int) (_list.getWidth() - __c.DipToCurrent((int) (20))), (int) (__c.DipToCurrent((int) (25))));
            // Extra content height lets the last row scroll clear of the fade.
            _list.getPanel().setHeight((int) (_list.getPanel().getHeight() + _ln.getHeight()));
            _arr.Initialize(ba, "");
            // The hint label spans the middle third of the box width and is centered vertically in
            // the box.
            _box.AddView((android.view.View) (_arr.getObject()), (int) (_box.getWidth() / (double) (3)),
                    (int) ((_box.getHeight() - __c.DipToCurrent((int) (40))) / (double) (2)),
                    (int) (_box.getWidth() / (double) (3)), (int) (__c.DipToCurrent((int) (40))));
            _arr.setGravity(__c.Gravity.CENTER);
            _arr.setTypeface((android.graphics.Typeface) (__c.Typeface.getFONTAWESOME()));
            _arr.setText(BA.ObjectToCharSequence((__c.Chr((int) (61538)))) + " " +
                    BA.ObjectToCharSequence((__c.Chr((int) (61539)))));
            _title_size = (float) (20);
            _settextsize(_arr, _title_size);
            // Delayed, so the animation starts after this method returns.
            __c.CallSubDelayed2(ba, this, "AnimateArrows", _arr);
        } else {
            _line[(int) (1)].setVisible(__c.False);
        }
        ;
        // Elevation needs API 21, so older systems get a translucent frame behind the box instead.
        if ((int) (BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion", (Object[]) (__c.Null)))) < 21) {
            _brdrdrawable2.Initialize2(__c.Colors.ARGB((int) (255), (int) (255), (int) (255), (int) (255)),
                    __c.DipToCurrent((int) (2)), (int) (_mborder),
                    __c.Colors.ARGB((int) (47), (int) (0), (int) (0), (int) (0)));
            _shadowpnl.Initialize(ba, "");
            _shadowpnl.setBackground((android.graphics.drawable.Drawable) (_brdrdrawable2.getObject()));
            // The frame is _mborder pixels larger than the box and offset by half of that, for
            // example 10 pixels on each side with the default 20.
            _pnl.AddView((android.view.View) (_shadowpnl.getObject()),
                    (int) (_box.getLeft() - (double) (_mborder / (double) (2))),
                    (int) (_box.getTop() - (double) (_mborder / (double) (2))), (int) (_box.getWidth() + _mborder),
                    (int) (_box.getHeight() + _mborder));
            _box.BringToFront();
        } else {
            // Keeps the box drawn above the overlay's own elevation.
            _box.setElevation((float) (_pnl.getElevation() + 1));
        }
        ;
        // Shown only once fully laid out; from here on _isopen makes _addchecklistdialog queue
        // further dialogs.
        _pnl.setVisible(__c.True);
        _isopen = __c.True;
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender and reports every sub as not found, leaving dispatch to the BA's
        // method table.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }

    /**
     * String overload so that RunMethod with a String text argument resolves; it forwards to the
     * CharSequence version.
     */
    public int MeasureMultilineTextHeight(android.widget.TextView textView, String text) {
        return MeasureMultilineTextHeight(textView, (CharSequence) text);
    }

    /**
     * Lays the text out with the view's paint at its layout width minus left and right padding,
     * line spacing 1 with nothing extra, and returns the bottom of the last line, which is the
     * total height. The layout width must already be set, as AddView does. StaticLayout always has
     * at least one line, so the average stored in lastLineHeight never divides by zero. For
     * example, three lines ending at 150 store 50.
     */
    public int MeasureMultilineTextHeight(android.widget.TextView textView, CharSequence text) {
        android.text.StaticLayout sl = new android.text.StaticLayout(text, textView.getPaint(),
                textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(),
                android.text.Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
        lastLineHeight = sl.getLineTop(sl.getLineCount()) / sl.getLineCount();
        return sl.getLineTop(sl.getLineCount());
    }

    public int getLastLineHeight() {
        return lastLineHeight;
    }

    /**
     * System font scale from the app configuration, 1.0 when the user has not changed it;
     * _settextsize divides its search steps by it.
     */
    public float getUserFontScale() {
        return anywheresoftware.b4a.BA.applicationContext.getResources().getConfiguration().fontScale;
    }

    /**
     * Device API level, which _showdialog compares with 21.
     */
    public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }
}
