/*
 * Shows a queue of modal date-picker dialogs, built from plain views on top of a host panel. Each
 * add call stores its arguments in a map and appends it to a first-in, first-out list, and the
 * head of that list is shown whenever no dialog is open. A dialog has three wheels, for day, month
 * and year, and each wheel shows the previous, current and next value. Vertical drags change the
 * shared _mday, _mmonth and _myear fields and relabel the wheels. Every close path removes the
 * overlay, calls the host module's "<event>_Click" sub with a button key and a [day, month, year]
 * array, drops the head of the queue and shows the next entry. _initialize must run first.
 */
package it.selmenia.libs.dialogitems;

import android.graphics.Bitmap;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.drawable.GradientDrawable;
import anywheresoftware.b4j.object.JavaObject;

import java.util.HashMap;

/**
 * Views are created with event prefixes such as "dialog", "Button", "SetCurrentDate" and
 * "RotateDay". Their events arrive at the matching lower-case methods, such as _dialog_click,
 * _button_click and _rotateday_touch, which are loaded into htSubs.
 */
public class dialogdatepicker extends B4AClass.ImplB4AClass implements BA.SubDelegator {

	/**
	 * Packs every argument into a map under the keys that _showdialog reads back. A null value for
	 * setdatebuttontext, positive, cancel, negative or icon leaves that element out of the dialog.
	 * An out-of-range day, month or year is replaced when the dialog is shown, not here.
	 */
	public String _adddatepickerdialog(String title, Object setdatebuttontext, Object positive, Object cancel,
			Object negative, Object icon, int day, int month, int year, int yearMin, int yearMax, String event)
			throws Exception {
		Map meventdatamap = new Map();

		meventdatamap.Initialize();
		meventdatamap.Put("title", title);
		meventdatamap.Put("setdatebuttontext", setdatebuttontext);
		meventdatamap.Put("positive", positive);
		meventdatamap.Put("cancel", cancel);
		meventdatamap.Put("negative", negative);
		meventdatamap.Put("icon", icon);
		meventdatamap.Put("day", day);
		meventdatamap.Put("month", month);
		meventdatamap.Put("year", year);
		meventdatamap.Put("yearMin", yearMin);
		meventdatamap.Put("yearMax", yearMax);
		meventdatamap.Put("event", event);
		// Queues the request behind any dialog that is already waiting or open.
		_msglist.Add(meventdatamap.getObject());
		// When a dialog is already open, the new one waits until a close handler shows the next
		// head of the queue.
		if (Common.Not(_isopen)) {
			Map _curglobdata = new Map();

			// Index 0 is the oldest pending entry, and it stays in the list while it is shown.
			_curglobdata.setObject((Map.MyMap) _msglist.Get((int) (0)));
			_showdialog(_curglobdata);
		}

		return "";
	}

	// ticks is in ms
	public String _adddatepickerdialog2(String title, Object setdatebuttontext, Object positive, Object cancel,
			Object negative, Object icon, long ticks, int yearMin, int yearMax, String event) throws Exception {
		// The ticks are split into day, month (1-based) and year, which is the order the three int
		// parameters expect.
		int[] _date = _getdatefromticks(ticks);

		_adddatepickerdialog(title, setdatebuttontext, positive, cancel, negative, icon, _date[0], _date[1], _date[2],
				yearMin, yearMax, event);
		return "";
	}

	/**
	 * Returns as soon as the state machine first suspends. The rest of the animation runs when the
	 * scheduled Sleep resumes it.
	 */
	public void _animatearrows(final LabelWrapper _v) throws Exception {
		new ResumableSub_AnimateArrows(this, _v).resume(ba, null);
	}

	/**
	 * A state machine that is resumed after each Sleep. If the label is visible, it first paints
	 * it with black text on a light-grey rounded background. After a one-second wait it fades the
	 * fill, the border and the text together, taking alpha from 255 down to 0 in steps of 5. That
	 * is 52 frames, 10 ms apart.
	 */
	public static class ResumableSub_AnimateArrows extends BA.ResumableSub {
		public ResumableSub_AnimateArrows(it.selmenia.libs.dialogitems.dialogdatepicker parent,
				LabelWrapper _v) {
			this.parent = parent;
			this._v = _v;
		}

		it.selmenia.libs.dialogitems.dialogdatepicker parent;
		LabelWrapper _v;
		/**
		 * The background being applied, rebuilt for every frame with the current alpha.
		 */
		ColorDrawable _abkg = null;
		/**
		 * Current alpha, counted down from 255.
		 */
		int _i = 0;
		int step6;
		int limit6;

		@Override
		public void resume(BA ba, Object[] result) throws Exception {

			// Each case sets the next state and breaks back into this loop. The method only
			// returns on state -1 or right after scheduling a Sleep, and the later resume
			// continues at the stored state.
			while (true) {
				switch (state) {
				case -1:
					return;

				case 0:
					// C
					this.state = 1;

					_abkg = new ColorDrawable();
					// Opaque light grey with a 5 dip corner radius and a 2 dip black border.
					_abkg.Initialize2(Colors.ARGB((int) (255), (int) (211), (int) (211), (int) (211)),
							Common.DipToCurrent((int) (5)), Common.DipToCurrent((int) (2)), Colors.ARGB((int) (255),
									(int) (0), (int) (0), (int) (0)));
					;
					if (true)
						break;

				case 1:
					// if
					this.state = 4;
					;
					// Visibility is checked again on every frame, so a hidden label is left
					// untouched while the timing still runs.
					if (_v.getVisible()) {
						this.state = 3;
					}
					;
					if (true)
						break;

				case 3:
					// C
					this.state = 4;
					;
					_v.setTextColor(Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)));
					_v.setBackground((android.graphics.drawable.Drawable) (_abkg.getObject()));
					;
					if (true)
						break;

				case 4:
					// C
					this.state = 5;
					;
					// Schedules a resume after 1000 ms. State 13 is where execution picks up then.
					Common.Sleep(ba, this, (int) (1000));
					this.state = 13;
					return;
				case 13:
					// C
					this.state = 5;
					;
					if (true)
						break;

				case 5:
					// for
					this.state = 12;
					// Loop set-up: from 255 towards 0 with a step of -5.
					step6 = -5;
					limit6 = (int) (0);
					_i = (int) (255);
					this.state = 14;
					if (true)
						break;

				case 7:
					// C
					this.state = 8;
					;
					Common.Sleep(ba, this, (int) (10));
					this.state = 16;
					return;
				case 16:
					// C
					this.state = 8;
					;
					_abkg = new ColorDrawable();
					// Fill and border get the same alpha, so the two fade together.
					_abkg.Initialize2(Colors.ARGB((int) (_i), (int) (211), (int) (211), (int) (211)),
							Common.DipToCurrent((int) (5)), Common.DipToCurrent((int) (2)), Colors.ARGB((int) (_i),
									(int) (0), (int) (0), (int) (0)));
					;
					if (true)
						break;

				case 8:
					// if
					this.state = 11;
					;
					if (_v.getVisible()) {
						this.state = 10;
					}
					;
					if (true)
						break;

				case 10:
					// C
					this.state = 11;
					;
					_v.setBackground((android.graphics.drawable.Drawable) (_abkg.getObject()));
					// The text fades in step with the background.
					_v.setTextColor(Colors.ARGB((int) (_i), (int) (0), (int) (0), (int) (0)));
					;
					if (true)
						break;

				case 11:
					// C
					this.state = 15;
					if (true)
						break;

				case 12:
					// C
					this.state = -1;
					;
					if (true)
						break;

				case 14:
					// for
					this.state = 12;
					this.state = 7;
					// The test covers either sign of the step. With step -5 the last frame drawn
					// is alpha 0; after it _i becomes -5 and the loop ends at state 12.
					if (step6 > 0 && _i <= limit6 || step6 < 0 && _i >= limit6) {
						;
					} else {
						this.state = 12;
					}
					;
					if (true)
						break;

				case 15:
					// C
					this.state = 14;
					// Advances the alpha by the step, so it falls by 5 each frame.
					_i = (int) (_i + 0 + step6);
					if (true)
						break;
				}
			}
		}
	}

	/**
	 * Handles the positive, cancel and negative buttons. The sender is the button label, and its
	 * tag map carries the key code under "button" and the callback prefix under "event".
	 */
	public String _button_click() throws Exception {
		ConcreteViewWrapper _btn = new ConcreteViewWrapper();
		Map _curevdata = new Map();
		int[] _date;

		_btn.setObject((android.view.View) (Common.Sender(ba)));
		_curevdata.setObject((Map.MyMap) (_btn.getTag()));

		// Removing the children and then the overlay itself takes the whole dialog off the host
		// panel.
		_pnl.RemoveAllViews();
		_pnl.RemoveView();
		_isopen = false;
		// A snapshot of the selection, in [day, month, year] order.
		_date = (int[]) (new int[] { _mday, _mmonth, _myear });
		// The SubExists check means a host module without the callback simply gets no event. The
		// call is delayed, so it runs after this method has already shown any next queued dialog.
		if (Common.SubExists(ba, _mmodule, BA.ObjectToString(_curevdata.Get((Object) ("event"))) + "_Click")) {
			Common.CallSubDelayed3(ba, _mmodule, BA.ObjectToString(_curevdata.Get((Object) ("event"))) + "_Click",
					_curevdata.Get((Object) ("button")), _date);
		}
		// Drops the dialog that just closed from the head of the queue.
		if (_msglist.getSize() > 0)
			_msglist.RemoveAt((int) (0));
		if (_msglist.getSize() > 0) {
			Map _curglobdata = new Map();

			_curglobdata.setObject((Map.MyMap) _msglist.Get((int) (0)));
			_showdialog(_curglobdata);
		}

		return "";
	}

	/**
	 * Builds a button-looking label of a fixed size with centred 12 sp text. The name is the event
	 * prefix that decides which click handler receives its clicks. On the label's canvas it draws
	 * a 5 dip white-to-black gradient along the bottom edge, plus 2 dip black lines along the top,
	 * left and right edges. The returned wrapper holds the same label, so callers cast it back to
	 * TextView.
	 */
	public ConcreteViewWrapper _buttoncreator(int _width, int _height, String _name, Object _text, int _textcolor)
			throws Exception {
		LabelWrapper _btnlbl = new LabelWrapper();
		GradientDrawable _gd = new GradientDrawable();
		CanvasWrapper.RectWrapper _r = new CanvasWrapper.RectWrapper();
		CanvasWrapper _cv = new CanvasWrapper();
		ColorDrawable _btnbkg = new ColorDrawable();

		_gd.Initialize(
				BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"),
				new int[] { Colors.White, Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)) });
		_btnbkg.Initialize2(Colors.White, Common.DipToCurrent((int) (2)), Common.DipToCurrent((int) (1)),
				Colors.Black);
		_btnlbl.Initialize(ba, _name);
		_btnlbl.setWidth((int) (_width));
		_btnlbl.setHeight((int) (_height));
		_btnlbl.setPadding(new int[] { Common.DipToCurrent((int) (2)), Common.DipToCurrent((int) (0)),
				Common.DipToCurrent((int) (2)), Common.DipToCurrent((int) (0)) });
		_btnlbl.setGravity(Gravity.CENTER);
		_btnlbl.setTextColor((int) (_textcolor));
		_btnlbl.setTextSize((float) (12));
		// an Integer text is a FontAwesome character code
		switch (BA.switchObjectToInt(true, _text instanceof Integer)) {
		case 0: {
			_btnlbl.setTypeface(TypefaceWrapper.getFONTAWESOME());
			// The integer is turned into a single character with Chr and shown in the FontAwesome
			// typeface.
			_btnlbl.setText(BA.ObjectToCharSequence(Common.Chr((int) (BA.ObjectToNumber(_text)))));
			break;
		}
		default: {
			_btnlbl.setText(BA.ObjectToCharSequence(_text));
			break;
		}
		}
		;

		// The bottom strip, 5 dip high. For a 40 dip button at density 3 it spans y = 105 to 120
		// px.
		_r.Initialize((int) (0), (int) (_height - Common.DipToCurrent((int) (5))), (int) (_width), (int) (_height));
		_cv.Initialize((android.view.View) (_btnlbl.getObject()));
		_cv.DrawDrawable((android.graphics.drawable.Drawable) (_gd.getObject()), _r.getObject());
		_cv.DrawLine(0, 0, _width, 0, Colors.Black, Common.DipToCurrent((int) (2)));
		_cv.DrawLine(0, 0, 0, _height, Colors.Black, Common.DipToCurrent((int) (2)));
		_cv.DrawLine((int) (_width), 0, (int) (_width), (int) (_height), Colors.Black,
				Common.DipToCurrent((int) (2)));
		return (ConcreteViewWrapper) (AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(),
				(android.view.View) (_btnlbl.getObject())));
	}

	/**
	 * Resets every field to its starting value. It runs from innerInitialize, before _initialize
	 * sets its own defaults. The key constants are the button codes passed to callbacks, and the
	 * icon constants are the icon-type codes used by _showdialog.
	 */
	public String _class_globals() throws Exception {
		_nativeme = new JavaObject();
		_mact = new PanelWrapper();
		_mmodule = new Object();
		_msglist = new List();
		_mtitlecolor = 0;
		_mdatecolor = 0;
		_mdatebgcolor = 0;
		_mposcolor = 0;
		_mcanccolor = 0;
		_mnegcolor = 0;
		_isopen = false;
		_candismiss = false;
		_aspectratio = false;
		_pnl = new PanelWrapper();
		_shadowpnl = new PanelWrapper();
		// Measured in pixels, not dip. It is the border width of the shadow panel used on old API
		// levels.
		_mborder = (int) (20);
		_mportrait = false;
		_mcount = 0;
		_mfirstpoint = 0f;
		_mlastpoint = 0f;
		_mday = 0;
		_mmonth = 0;
		_myear = 0;
		_monthnames = new List();
		_mdaymax = 0;
		_myearmin = 0;
		_myearmax = 0;
		_pnlday = new PanelWrapper();
		_pnlmonth = new PanelWrapper();
		_pnlyear = new PanelWrapper();
		_lblday = new LabelWrapper[(int) (3)];
		{
			int d0 = _lblday.length;
			for (int i0 = 0; i0 < d0; i0++) {
				_lblday[i0] = new LabelWrapper();
			}
		}
		;
		_lblmonth = new LabelWrapper[(int) (3)];
		{
			int d0 = _lblmonth.length;
			for (int i0 = 0; i0 < d0; i0++) {
				_lblmonth[i0] = new LabelWrapper();
			}
		}
		;
		_lblyear = new LabelWrapper[(int) (3)];
		{
			int d0 = _lblyear.length;
			for (int i0 = 0; i0 < d0; i0++) {
				_lblyear[i0] = new LabelWrapper();
			}
		}
		;
		_mtitlefont = new TypefaceWrapper();
		_mmsgfont = new TypefaceWrapper();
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
	 * Decides whether a tap on the dim overlay closes the dialog, and whether the back key closes
	 * it. It applies immediately, including to a dialog already open; _initialize sets it to true.
	 */
	public String _clickoutsidetodismiss(boolean _onoff) throws Exception {
		_candismiss = _onoff;
		return "";
	}

	/**
	 * The string of any int is numeric, so each of the six colours is stored, and callers must
	 * pass all of them. Only dialogs shown afterwards use the new colours, because _showdialog
	 * reads them as it builds each dialog.
	 */
	public String _customizetextcolor(int _titlecolor, int _datecolor, int _datebgcolor, int _posbtncolor,
			int _cancbtncolor, int _negbtncolor) throws Exception {
		if (Common.IsNumber(BA.NumberToString((int) (_titlecolor)))) {
			_mtitlecolor = (int) (_titlecolor);
		}
		if (Common.IsNumber(BA.NumberToString((int) (_datecolor)))) {
			_mdatecolor = (int) (_datecolor);
		}
		if (Common.IsNumber(BA.NumberToString((int) (_datebgcolor)))) {
			_mdatebgcolor = (int) (_datebgcolor);
		}
		if (Common.IsNumber(BA.NumberToString((int) (_posbtncolor)))) {
			_mposcolor = (int) (_posbtncolor);
		}
		if (Common.IsNumber(BA.NumberToString((int) (_cancbtncolor)))) {
			_mcanccolor = (int) (_cancbtncolor);
		}
		if (Common.IsNumber(BA.NumberToString((int) (_negbtncolor)))) {
			_mnegcolor = (int) (_negbtncolor);
		}
		return "";
	}

	/**
	 * Month is 1-based. February follows the Gregorian leap rule: 2024 and 2000 give 29, 1900 and
	 * 2023 give 28. Any month outside the four 30-day months and February, including 0 or 13,
	 * gives 31.
	 */
	public int _daysinmonth(int _month, int _year) throws Exception {
		if (_month == 4 || _month == 6 || _month == 9 || _month == 11) {
			return 30;
		} else if (_month == 2) {
			if ((_year % 4 == 0 && _year % 100 != 0) || _year % 400 == 0) {
				return 29;
			} else {
				return 28;
			}
		} else {
			return 31;
		}
	}

	/**
	 * Handles taps on the full-screen overlay, whose event prefix is "dialog". When dismissal by
	 * outside tap is allowed, it closes the dialog and reports key 0 together with the current
	 * selection.
	 */
	public String _dialog_click() throws Exception {
		PanelWrapper _btn = new PanelWrapper();
		Map _curevdata = new Map();
		int[] _date;

		// The sender is the overlay panel. Its tag is the map that _showdialog stored on it.
		_btn.setObject((android.view.ViewGroup) (Common.Sender(ba)));
		_curevdata.setObject((Map.MyMap) (_btn.getTag()));

		if (_candismiss) {
			_pnl.RemoveAllViews();
			_pnl.RemoveView();
			_isopen = false;
			_date = (int[]) (new int[] { _mday, _mmonth, _myear });
			if (Common.SubExists(ba, _mmodule, BA.ObjectToString(_curevdata.Get((Object) ("event"))) + "_Click")) {
				Common.CallSubDelayed3(ba, _mmodule, BA.ObjectToString(_curevdata.Get((Object) ("event"))) + "_Click",
						(Object) (_key_none), _date);
			}
			if (_msglist.getSize() > 0)
				_msglist.RemoveAt((int) (0));
			if (_msglist.getSize() > 0) {
				Map _curglobdata = new Map();

				_curglobdata.setObject((Map.MyMap) _msglist.Get((int) (0)));
				_showdialog(_curglobdata);
			}

		}
		return "";
	}

	/**
	 * Closes the open dialog and empties the queue without calling any callback. It does nothing
	 * when no dialog is open.
	 */
	public String _dismissall() throws Exception {
		if (_isopen) {
			_msglist.Clear();
			_isopen = false;
			_pnl.RemoveAllViews();
			_pnl.RemoveView();
		}
		return "";
	}

	/**
	 * Closes the open dialog whatever _candismiss says, reporting key 0 and the current selection.
	 * The callback prefix is read from the overlay's own tag, because no sender is involved.
	 */
	public String _dismisscurrent() throws Exception {
		int[] _date;
		if (_isopen) {
			Map _curevdata = new Map();

			_curevdata.setObject((Map.MyMap) (_pnl.getTag()));
			_pnl.RemoveAllViews();
			_pnl.RemoveView();
			_isopen = false;
			_date = (int[]) (new int[] { _mday, _mmonth, _myear });
			if (Common.SubExists(ba, _mmodule, BA.ObjectToString(_curevdata.Get((Object) ("event"))) + "_Click")) {
				Common.CallSubDelayed3(ba, _mmodule, BA.ObjectToString(_curevdata.Get((Object) ("event"))) + "_Click",
						(Object) (_key_none), _date);
			}
			if (_msglist.getSize() > 0)
				_msglist.RemoveAt((int) (0));
			if (_msglist.getSize() > 0) {
				Map _curglobdata = new Map();

				_curglobdata.setObject((Map.MyMap) _msglist.Get((int) (0)));
				_showdialog(_curglobdata);
			}

		}
		return "";
	}

	// Ticks in ms
	public int[] _getdatefromticks(long _ticks) throws Exception {
		// Month is 1-based, which matches what _daysinmonth and the wheels use.
		return new int[] { DateTime.GetDayOfMonth(_ticks), DateTime.GetMonth(_ticks), DateTime.GetYear(_ticks) };
	}

	/**
	 * Returns [previous, current, next] within the inclusive range, wrapping at both ends.
	 * Example: (1, 1, 31) gives [31, 1, 2], (31, 1, 31) gives [30, 31, 1] and (5, 1, 12) gives [4,
	 * 5, 6].
	 */
	public int[] _getdatevalues(int _currentvalue, int _minvalue, int _maxvalue) throws Exception {
		int[] _r = new int[3];

		_r[1] = (int) (_currentvalue);
		if (_currentvalue == _minvalue) { // start of array -> last element
											// becomes first
			_r[0] = (int) (_maxvalue);
		} else {
			_r[0] = (int) (_currentvalue - 1);
		}
		// The >= test also sends any value above the maximum to the minimum. For example, 2031
		// with a range of 2000..2030 gives 2000 as the next value.
		if (_currentvalue >= _maxvalue) { // end of array -> first element
											// becomes last
			_r[2] = (int) (_minvalue);
		} else {
			_r[2] = (int) (_currentvalue + 1);
		}
		return _r;
	}

	/**
	 * Takes a 1-based month. An index outside 1..12 throws inside the list; the error is logged
	 * and an empty string is returned.
	 */
	public String _getextendedmonthname(int _mm) throws Exception {
		try {
			return BA.ObjectToString(_monthnames.Get((int) (_mm - 1)));
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("88060932", BA.ObjectToString(Common.LastException(ba)), 0);
			return "";
		}
	}

	/**
	 * Measures the wrapped text height through _nativeme and returns the larger of that height and
	 * the minimum. Example: minimum 40 and measured 25 give 40.
	 */
	public int _getlabelheight(LabelWrapper _v, int _minheight) throws Exception {
		int _tempheight = 0;
		_tempheight = (int) (BA.ObjectToNumber(
				(_nativeme.RunMethod("MeasureMultilineTextHeight", new Object[] { _v.getObject(), _v.getText() }))));
		_nativeme.RunMethod("getLastLineHeight", (Object[]) Common.Null);
		return (int) (Common.Max(_minheight, _tempheight));
	}

	/**
	 * Returns the ticks of local midnight on the given day. Month is 1-based, so (15, 3, 2021) gives
	 * 15 March 2021.
	 */
	public long _getticksfromdate(int _day, int _month, int _year) throws Exception {
		java.util.Calendar _cal = java.util.Calendar.getInstance();
		// Clearing the calendar zeroes the hour, minute, second and millisecond fields. Without it
		// the result would carry the current time of day instead of midnight.
		_cal.clear();
		_cal.set(_year, _month - 1, _day);
		return _cal.getTimeInMillis();
	}

	public Common __c = null;

	public String _initialize(BA ba, anywheresoftware.b4a.objects.PanelWrapper _apnl, Object _imodule)
			throws Exception {
		// Creates the BA context and runs _class_globals, which resets every field. Settings made
		// before this call are therefore lost.
		innerInitialize(ba);
		// Wrapping this instance lets RunMethod reach the public helpers at the end of the class,
		// MeasureMultilineTextHeight, getUserFontScale and getSdkVersion, by name.
		_nativeme.setObject((Object) (this));
		_mmodule = _imodule;
		_mact.Initialize(this.ba, "");
		// The wrapper is replaced by the given panel, and every dialog is added to that host.
		_mact = _apnl;
		_msglist.Initialize();
		_isopen = false;
		_candismiss = true;
		_aspectratio = true;
		_mtitlecolor = Colors.Black;
		_mdatecolor = Colors.Black;
		_mdatebgcolor = Colors.White;
		_mposcolor = Colors.Black;
		_mcanccolor = Colors.Black;
		_mnegcolor = Colors.Black;
		_mcount = (int) (0);
		_monthnames.Initialize();
		String _fmtcur = "";
		// The global date format is switched to "MMMM" (full month name) just long enough to
		// collect the names, then restored.
		_fmtcur = DateTime.getDateFormat();
		DateTime.setDateFormat("MMMM");
		long _fm = 0L;
		_fm = DateTime.getNow();
		// Moves now back to January of the current year. In May, for example, it adds -(5 - 1) =
		// -4 months.
		_fm = DateTime.Add(_fm, (int) (0), -(DateTime.GetMonth(_fm) - 1), (int) (0));
		{
			int step32 = 1;
			int limit32 = (int) (12);
			// Twelve iterations, each recording one name and advancing one month, so _monthnames
			// holds the names from January to December at indices 0..11.
			for (int _i = (int) (1); (step32 > 0 && _i <= limit32) || (step32 < 0 && _i >= limit32); _i = ((
					int) (0 + _i + step32))) {
				_monthnames.Add((Object) (DateTime.Date(_fm)));
				_fm = DateTime.Add(_fm, (int) (0), (int) (1), (int) (0));
			}
		}
		;
		DateTime.setDateFormat(_fmtcur);
		_mtitlefont.setObject(TypefaceWrapper.DEFAULT);
		_mmsgfont.setObject(TypefaceWrapper.DEFAULT);
		return "";
	}

	/**
	 * Walks the host panel's children in order. The flag is set on reaching this dialog's overlay
	 * and is cleared by any later view whose tag map has a "dialog" key, such as another dialog
	 * overlay added after it. The result is true only when this overlay is present and no
	 * dialog-tagged view follows it.
	 */
	public boolean _isontop() throws Exception {
		ConcreteViewWrapper _v = new ConcreteViewWrapper();
		boolean _ontop = false;
		anywheresoftware.b4a.BA.IterableList group5;
		int index5;
		int groupLen5;
		group5 = _mact;
		index5 = 0;
		groupLen5 = group5.getSize();
		// any dialog added after this one hides it
		while (index5 < groupLen5) {
			_v.setObject((android.view.View) (group5.Get(index5)));
			// The overlay's own tag also has a "dialog" key, so it is matched here first and never
			// clears the flag.
			if ((_v.getObjectOrNull() instanceof android.view.ViewGroup) && (_v.equals((Object) ((_pnl.getObject()))))) {
				_ontop = true;
			} else {
				if (_v.getTag() instanceof Map.MyMap) {
					Map _s = new Map();

					_s.setObject((Map.MyMap) (_v.getTag()));
					if (_s.ContainsKey((Object) ("dialog"))) {
						_ontop = false;
					}

				}
			}

			index5++;
		}
		return _ontop;
	}

	public boolean _isopened() throws Exception {
		return _isopen;
	}

	/**
	 * Feed it the activity's key codes. The back key is reported as consumed only while this
	 * dialog is open and on top. In that case it is consumed even when _candismiss is false, so
	 * back is swallowed without closing. Every other case returns false for the caller to handle.
	 */
	public boolean _keypress(int _keycode) throws Exception {
		if (_keycode == KeyCodes.KEYCODE_BACK) {
			if (_isopen) {
				if (_isontop()) {
					if (_candismiss) {
						_dismisscurrent();
					} else {

					}
					return true;
				} else {

				}

			} else {

			}

		} else {

		}
		return false;
	}

	/**
	 * Clicks inside the dialog box come here and do nothing.
	 */
	public String _pnlbox_click() throws Exception {
		return "";
	}

	/**
	 * Action 0 is a touch-down and action 2 a move. Each move that travels more than a tenth of
	 * the panel height from the anchor steps the day by one and moves the anchor to the current y.
	 * Dragging down shows the previous day and dragging up the next. Example: panel height 305 px
	 * gives a 30 px threshold, and a move from y = 100 to y = 135 lowers the day by one.
	 */
	public String _rotateday_touch(int _action, float _x, float _y) throws Exception {
		int _h = 0;
		// ACTION_MOVE: only every third move event is handled
		if (_action == 2) {
			// _mcount is shared by all three wheels, so the count of skipped move events carries
			// over between them.
			_mcount = _mcount + 1;
			if (_mcount < 3) {
				return "";
			} else {
				_mcount = (int) (0);
			}
		}
		;
		switch (_action) {
		case 0: {
			_mfirstpoint = _y;
			_mlastpoint = _y;
			break;
		}
		case 2: {
			// Moves whose y lies outside the panel's vertical extent are ignored.
			if (_y < 0 || _y > _pnlday.getHeight()) {
				return "";
			}
			;
			// Integer division: a 305 px panel gives 30.
			_h = (int) (_pnlday.getHeight() / 10);
			_mlastpoint = _y;
			if (_mlastpoint - _mfirstpoint > 0) {
				if (Common.Abs(_mlastpoint - _mfirstpoint) > _h) {
					_mfirstpoint = _y;
					_mday = _mday - 1;
					if (_mday < 1)
						_mday = _mdaymax; // last day of month
					_setdatevalues();
				}
				;
			} else {
				if (Common.Abs(_mlastpoint - _mfirstpoint) > _h) {
					_mfirstpoint = _y;
					_mday = _mday + 1;
					// Wraps past the last day of the month back to day 1.
					if (_mday > _mdaymax)
						_mday = (int) (1);
					_setdatevalues();
				}
				;
			}
			;
			break;
		}
		}
		;
		return "";
	}

	/**
	 * Same drag handling as the day wheel, but over months 1..12. After each step the month length
	 * is recomputed for the current year and the day is clamped. Example: 31 March dragged back to
	 * February 2023 gives day 28.
	 */
	public String _rotatemonth_touch(int _action, float _x, float _y) throws Exception {
		int _h = 0;
		// ACTION_MOVE: only every third move event is handled
		if (_action == 2) {
			_mcount = _mcount + 1;
			if (_mcount < 3) {
				return "";
			} else {
				_mcount = (int) (0);
			}
		}
		;
		switch (_action) {
		case 0: {
			_mfirstpoint = _y;
			_mlastpoint = _y;
			break;
		}
		case 2: {
			if (_y < 0 || _y > _pnlmonth.getHeight()) {
				return "";
			}
			;
			_h = (int) (_pnlmonth.getHeight() / 10);
			_mlastpoint = _y;
			if (_mlastpoint - _mfirstpoint > 0) {
				if (Common.Abs(_mlastpoint - _mfirstpoint) > _h) {
					_mfirstpoint = _y;
					_mmonth = _mmonth - 1;
					if (_mmonth < 1)
						_mmonth = (int) (12);
					_mdaymax = (int) (_daysinmonth(_mmonth, _myear));
					if (_mday > _mdaymax)
						_mday = _mdaymax;
					_setdatevalues();
				}
				;
			} else {
				if (Common.Abs(_mlastpoint - _mfirstpoint) > _h) {
					_mfirstpoint = _y;
					_mmonth = _mmonth + 1;
					if (_mmonth > 12)
						_mmonth = (int) (1);
					_mdaymax = (int) (_daysinmonth(_mmonth, _myear));
					if (_mday > _mdaymax)
						_mday = _mdaymax;
					_setdatevalues();
				}
				;
			}
			;
			break;
		}
		}
		;
		return "";
	}

	/**
	 * Same drag handling, wrapping between _myearmin and _myearmax. The month length is recomputed
	 * because of leap years: 29 February 2024 moved to 2025 becomes day 28.
	 */
	public String _rotateyear_touch(int _action, float _x, float _y) throws Exception {
		int _h = 0;
		// ACTION_MOVE: only every third move event is handled
		if (_action == 2) {
			_mcount = _mcount + 1;
			if (_mcount < 3) {
				return "";
			} else {
				_mcount = (int) (0);
			}
		}
		;
		switch (_action) {
		case 0: {
			_mfirstpoint = _y;
			_mlastpoint = _y;
			break;
		}
		case 2: {
			if (_y < 0 || _y > _pnlyear.getHeight()) {
				return "";
			}
			;
			_h = (int) (_pnlyear.getHeight() / 10);
			_mlastpoint = _y;
			if (_mlastpoint - _mfirstpoint > 0) {
				if (Common.Abs(_mlastpoint - _mfirstpoint) > _h) {
					_mfirstpoint = _y;
					_myear = _myear - 1;
					if (_myear < _myearmin)
						_myear = _myearmax;
					_mdaymax = (int) (_daysinmonth(_mmonth, _myear));
					if (_mday > _mdaymax)
						_mday = _mdaymax;
					_setdatevalues();
				}
				;
			} else {
				if (Common.Abs(_mlastpoint - _mfirstpoint) > _h) {
					_mfirstpoint = _y;
					_myear = _myear + 1;
					if (_myear > _myearmax)
						_myear = _myearmin;
					_mdaymax = (int) (_daysinmonth(_mmonth, _myear));
					if (_mday > _mdaymax)
						_mday = _mdaymax;
					_setdatevalues();
				}
				;
			}
			;
			break;
		}
		}
		;
		return "";
	}

	/**
	 * Handles the optional "set today" button. It sets the selection to today's date and month
	 * length and refreshes the nine labels the same way _setdatevalues does. The year range is
	 * left as it was.
	 */
	public String _setcurrentdate_click() throws Exception {
		_myear = DateTime.GetYear(DateTime.getNow());
		_mmonth = DateTime.GetMonth(DateTime.getNow());
		_mdaymax = (int) (_daysinmonth(_mmonth, _myear));
		_mday = DateTime.GetDayOfMonth(DateTime.getNow());
		int[] _days = _getdatevalues(_mday, (int) (1), _mdaymax);
		int[] _months = _getdatevalues(_mmonth, (int) (1), (int) (12));
		int[] _years = _getdatevalues(_myear, _myearmin, _myearmax);
		{
			final int limit12 = (int) (2);
			for (int _i = (int) (0); _i <= limit12; _i++) {
				_lblday[_i].setText(BA.ObjectToCharSequence(_days[_i]));
				_settextsize(_lblday[_i], 24);
				_lblmonth[_i].setText(BA.ObjectToCharSequence(_monthnames.Get((int) (_months[_i] - 1))));
				_settextsize(_lblmonth[_i], 20);
				_lblyear[_i].setText(BA.ObjectToCharSequence(_years[_i]));
				_settextsize(_lblyear[_i], 24);
			}
		}
		;
		return "";
	}

	/**
	 * Refreshes the three labels of each wheel: index 0 is the previous value, 1 the selected one
	 * and 2 the next. Month labels show names from _monthnames at index month - 1. Text sizes are
	 * refitted every time because the width of the text changes, month names most of all.
	 */
	public String _setdatevalues() throws Exception {
		int[] _days = _getdatevalues(_mday, (int) (1), _mdaymax);
		int[] _months = _getdatevalues(_mmonth, (int) (1), (int) (12));
		int[] _years = _getdatevalues(_myear, _myearmin, _myearmax);
		{
			final int limit6 = (int) (2);
			for (int _i = (int) (0); _i <= limit6; _i++) {
				_lblday[_i].setText(BA.ObjectToCharSequence(_days[_i]));
				_settextsize(_lblday[_i], 24);
				_lblmonth[_i].setText(BA.ObjectToCharSequence(_monthnames.Get((int) (_months[_i] - 1))));
				_settextsize(_lblmonth[_i], 20);
				_lblyear[_i].setText(BA.ObjectToCharSequence(_years[_i]));
				_settextsize(_lblyear[_i], 24);
			}
		}
		;
		return "";
	}

	/**
	 * Only dialogs shown afterwards use the new fonts. The title font styles the title label and
	 * the message font styles the wheel labels.
	 */
	public String _setfonts(TypefaceWrapper _titlefont, TypefaceWrapper _msgfont) throws Exception {
		try {
			_mtitlefont = _titlefont;
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("88323076", BA.ObjectToString(Common.LastException(ba)), 0);
			_mtitlefont.setObject(TypefaceWrapper.DEFAULT);
		}
		;
		try {
			_mmsgfont = _msgfont;
		} catch (Exception e) {
			ba.setLastException(e);
			Common.LogImpl("88323083", BA.ObjectToString(Common.LastException(ba)), 0);
			_mmsgfont.setObject(TypefaceWrapper.DEFAULT);
		}
		;
		return "";
	}

	/**
	 * Bisects the text size between 5 and min(_maxsize, 144) until the measured text height fits
	 * the label height. Returns the final size, or -1 for a hidden label.
	 */
	public float _settextsize(LabelWrapper _lbl, float _maxsize) throws Exception {
		float _minsize = 0f;
		float _low = 0f;
		float _high = 0f;
		int _labelheight = 0;
		int _textheight = 0;
		float _fontscale = 0f;

		if (Common.Not(_lbl.getVisible()))
			return -1;
		// The user's system font-scale setting, fetched through _nativeme. Every probe below
		// divides its half-step by it.
		_fontscale = (float) (BA.ObjectToNumber((_nativeme.RunMethod("getUserFontScale", new Object[0]))));
		_minsize = 5;
		_low = _minsize;
		// The upper bound is at least one above the lower one. For example, _maxsize 24 gives a
		// range of 5..24 and _maxsize 2 gives 5..6.
		_high = (float) (Common.Max(_low + 1, Common.Min(_maxsize, 144.0)));
		// Measuring first at the upper bound gives the loop its starting height.
		_lbl.setTextSize(_high);
		_labelheight = _lbl.getHeight();
		_textheight = (int) (BA.ObjectToNumber(
			(_nativeme.RunMethod("MeasureMultilineTextHeight", new Object[] { _lbl.getObject(), _lbl.getText() }))));
		// bisect the text size until the text fits the label height
		while ((_high - _low) > 0.5 || (_textheight > _labelheight && _low > _minsize)) {
			// Each probe is low + (high - low) / 2 / fontScale. With fontScale 1 this is plain bisection;
			// low = 5, high = 24 probes 14.5 first.
			_lbl.setTextSize((float) (_low + (_high - _low) / 2.0 / _fontscale));
			_textheight = (int) (BA.ObjectToNumber(
				(_nativeme.RunMethod("MeasureMultilineTextHeight", new Object[] { _lbl.getObject(), _lbl.getText() }))));
			// A probe at least as tall as the label becomes the new upper bound. Any shorter probe
			// becomes the new lower bound.
			if (_textheight >= _labelheight)
				_high = (float) (_low + (_high - _low) / 2.0 / _fontscale);
			else
				_low = (float) (_low + (_high - _low) / 2.0 / _fontscale);
		}
		;
		// Returns the size of the last probe, which is the size the label keeps.
		return _lbl.getTextSize();
	}

	/**
	 * Builds the whole dialog for one queue entry. The box starts at zero height and grows step by
	 * step: each element is placed at the current height, and the height is then raised. The order
	 * of the steps below therefore decides the layout. A landscape host (wider than tall) gets a
	 * box 70% of its width, otherwise 90%. Example: a 1080 px portrait host gives a 972 px box
	 * starting at x = 54.
	 */
	public String _showdialog(Map _curglobdata) throws Exception {
		int _opening = 0;
		int _empty = 0;
		int _opening2 = 0;

		if (_mact.getWidth() > _mact.getHeight()) {
			_mportrait = false;
			_empty = (int) (_mact.getWidth() * 0.70);
		} else {
			_mportrait = true;
			_empty = (int) (_mact.getWidth() * 0.90);
		}
		;
		int _icontype = _icon_none;
		LabelWrapper _csb = null;
		LabelWrapper _fa = null;
		ImageViewWrapper _bmp = null;
		// A Bitmap icon becomes an image view, an Integer becomes a FontAwesome character and a
		// SpannableStringBuilder is shown as rich text. Any other non-null type, and null, leave
		// the dialog without an icon.
		if (_curglobdata.Get((Object) ("icon")) != null) {
			switch (BA.switchObjectToInt(true, _curglobdata.Get((Object) ("icon")) instanceof Bitmap,
					_curglobdata.Get((Object) ("icon")) instanceof Integer,
					_curglobdata.Get((Object) ("icon")) instanceof SpannableStringBuilder)) {
			case 0: {
				_icontype = _icon_bitmap;
				_bmp = new ImageViewWrapper();
				_bmp.Initialize(ba, "");
				_bmp.setGravity(Gravity.FILL);
				break;
			}
			case 1: {
				_icontype = _icon_fa;
				_fa = new LabelWrapper();
				_fa.Initialize(ba, "");
				_fa.setPadding(new int[] {
					Common.DipToCurrent((int) (0)), Common.DipToCurrent((int) (0)),
						Common.DipToCurrent((int) (0)), Common.DipToCurrent((int) (0))
				});
				_fa.setGravity(Gravity.CENTER);
				break;
			}
			case 2: {
				_icontype = _icon_csbuilder;
				_csb = new LabelWrapper();
				_csb.Initialize(ba, "");
				_csb.setPadding(new int[] {
					Common.DipToCurrent((int) (0)), Common.DipToCurrent((int) (0)),
						Common.DipToCurrent((int) (0)), Common.DipToCurrent((int) (0))
				});
				_csb.setGravity(Gravity.CENTER);
				break;
			}
			}
			;

		}
		;
		// The event prefix "dialog" routes taps on the overlay to _dialog_click. The overlay stays
		// hidden until the dialog is fully built.
		_pnl.Initialize(ba, "dialog");
		_pnl.setColor(Colors.ARGB((int) (127), (int) (0), (int) (0), (int) (0)));
		_pnl.setVisible(false);
		_pnl.setElevation(Common.DipToCurrent((int) (24)));
		Map _btnres = new Map();
		_btnres.Initialize();
		// The "dialog" marker lets _isontop recognise overlays. "event" is read back by
		// _dialog_click and _dismisscurrent.
		_btnres.Put((Object) ("button"), _key_none);
		_btnres.Put((Object) ("event"), _curglobdata.Get((Object) ("event")));
		_btnres.Put((Object) ("dialog"), "dialogmessage");
		_pnl.setTag(_btnres.getObject());
		_mact.AddView((android.view.View) (_pnl.getObject()), (int) (0), (int) (0), (int) (_mact.getWidth()),
				(int) (_mact.getHeight()));
		PanelWrapper _pnlbox = new PanelWrapper();
		_pnlbox.Initialize(ba, "pnlBox");

		ColorDrawable _pnlbkg = new ColorDrawable();
		_pnlbkg.Initialize2(Colors.White, Common.DipToCurrent((int) (2)), Common.DipToCurrent((int) (1)),
				Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)));
		_pnlbox.setBackground((android.graphics.drawable.Drawable) (_pnlbkg.getObject()));
		// Centred horizontally with zero height. The top is set only after the final height is
		// known.
		_pnl.AddView((android.view.View) (_pnlbox.getObject()), (int) ((_pnl.getWidth() - _empty) / 2.0), (int) (0),
				(int) (_empty), (int) (0));
		LabelWrapper _msg = new LabelWrapper();

		_msg.Initialize(ba, "");
		_msg.setGravity((int) (Gravity.LEFT | Gravity.CENTER_VERTICAL));
		_msg.setTypeface((android.graphics.Typeface) (_mtitlefont.getObject()));
		_msg.setColor(Colors.ARGB((int) (0), (int) (0), (int) (0), (int) (0)));
		_msg.setTextColor((int) (_mtitlecolor));
		_msg.setTextSize(18);
		_msg.setPadding(new int[] {
			Common.DipToCurrent((int) (2)), Common.DipToCurrent((int) (2)),
				Common.DipToCurrent((int) (2)), Common.DipToCurrent((int) (2))
		});
		_msg.setText(BA.ObjectToCharSequence(_curglobdata.Get((Object) ("title"))));
		// switchObjectToInt returns the position of the matching value in the list that follows.
		// The case numbers are therefore positions: bitmap is 0, csbuilder 1, fa 2 and none 3.
		// They are not the icon codes.
		switch (BA.switchObjectToInt(
			_icontype, _icon_bitmap, _icon_csbuilder, _icon_fa, _icon_none)
		) {
		case 0: {
			// A 36 dip icon sits at the left, and the title starts 50 dip in and is 60 dip
			// narrower than the box.
			_pnlbox.AddView((android.view.View) (_bmp.getObject()), Common.DipToCurrent((int) (10)),
					Common.DipToCurrent((int) (2)), Common.DipToCurrent((int) (36)), Common.DipToCurrent((int) (36)));
			_pnlbox.AddView((android.view.View) (_msg.getObject()), Common.DipToCurrent((int) (50)),
					Common.DipToCurrent((int) (0)), (int) (_pnlbox.getWidth() - Common.DipToCurrent((int) (60))),
					Common.DipToCurrent((int) (40)));
			_bmp.setBitmap((Bitmap) (_curglobdata.Get((Object) ("icon"))));
			break;
		}
		case 1: {
			_pnlbox.AddView((android.view.View) (_csb.getObject()), Common.DipToCurrent((int) (10)),
					Common.DipToCurrent((int) (0)), Common.DipToCurrent((int) (40)), Common.DipToCurrent((int) (40)));
			_pnlbox.AddView((android.view.View) (_msg.getObject()), Common.DipToCurrent((int) (50)),
					Common.DipToCurrent((int) (0)), (int) (_pnlbox.getWidth() - Common.DipToCurrent((int) (60))),
					Common.DipToCurrent((int) (40)));
			_csb.setText(BA.ObjectToCharSequence((_curglobdata.Get((Object) ("icon")))));
			_settextsize(_csb, 72);
			break;
		}
		case 2: {
			_pnlbox.AddView((android.view.View) (_fa.getObject()), Common.DipToCurrent((int) (10)),
					Common.DipToCurrent((int) (0)), Common.DipToCurrent((int) (40)), Common.DipToCurrent((int) (40)));
			_pnlbox.AddView((android.view.View) (_msg.getObject()), Common.DipToCurrent((int) (50)),
					Common.DipToCurrent((int) (0)), (int) (_pnlbox.getWidth() - Common.DipToCurrent((int) (60))),
					Common.DipToCurrent((int) (40)));
			CSBuilder _cs = new CSBuilder();
			_cs.Initialize().Color(_mtitlecolor).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(
				BA.ObjectToCharSequence(
					Common.Chr(
						(int) (BA.ObjectToNumber(
							_curglobdata.Get((Object) ("icon"))))))).PopAll();
			_fa.setText(BA.ObjectToCharSequence(_cs.getObject()));
			_settextsize(_fa, 72);
			break;
		}
		case 3: {
			_pnlbox.AddView((android.view.View) (_msg.getObject()), Common.DipToCurrent((int) (10)),
					Common.DipToCurrent((int) (0)), (int) (_pnlbox.getWidth() - Common.DipToCurrent((int) (20))),
					Common.DipToCurrent((int) (40)));
			break;
		}
		}
		;
		_msg.setSingleLine(true);
		_msg.setEllipsize("END");
		// The box grows by the 40 dip title row.
		_pnlbox.setHeight(_pnlbox.getHeight() + _msg.getHeight());
		// Three 2 dip black dividers: the first sits under the title, and the other two frame the
		// selected row of the wheels.
		LabelWrapper _d[] = new LabelWrapper[(int) (3)];
		{
			int d0 = _d.length;
			for (int i0 = 0; i0 < d0; i0++) {
				_d[i0] = new LabelWrapper();
			}
		}
		;
		for (int _i = (int) (0); _i <= 2; _i++) {
			_d[_i].Initialize(ba, "");
			_d[_i].setColor(Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)));
		}
		;

		// Placed at the current bottom without growing the box. The content below starts 10 dip
		// lower, which covers it.
		_pnlbox.AddView((android.view.View) (_d[0].getObject()), Common.DipToCurrent((int) (10)), _pnlbox.getHeight(),
				(int) (_pnlbox.getWidth() - Common.DipToCurrent((int) (20))), Common.DipToCurrent((int) (2)));
		_pnlbox.setHeight(_pnlbox.getHeight());
		int _contentheight = 0;
		// Portrait keeps 25 dip margins and also reserves 70 dip for a button row when any button
		// is set. Example at density 3 with a 2000 px overlay: 2000 - 150 - 120 - 6 - 30 - 210 =
		// 1484 px, which the later cap brings down to 450.
		if (_pnl.getHeight() > _pnl.getWidth()) {
			_opening = Common.DipToCurrent((int) (25));
			_contentheight = (int) (_pnl.getHeight() - _opening * 2 - _msg.getHeight()
					- Common.DipToCurrent((int) (2)) - Common.DipToCurrent((int) (10)));
			if (_curglobdata.Get((Object) ("positive")) != null || _curglobdata.Get((Object) ("cancel")) != null
					|| _curglobdata.Get((Object) ("negative")) != null) {
				_contentheight = (int) (_contentheight - Common.DipToCurrent((int) (70)));
			}

		} else {
			// Landscape keeps 5 dip margins and no button reserve, because the buttons sit to the
			// right of the content.
			_opening = Common.DipToCurrent((int) (5));
			_contentheight = (int) (_pnl.getHeight() - _opening * 2 - _msg.getHeight()
					- Common.DipToCurrent((int) (2)) - Common.DipToCurrent((int) (10)));
			_contentheight = (int) (Common.Min(_contentheight,
					(double) (_pnl.getHeight() - Common.DipToCurrent((int) (20)))));
		}
		;
		// The wheel area is never taller than 150 dip.
		_contentheight = (int) (Common.Min(_contentheight, (double) (Common.DipToCurrent((int) (150)))));
		// In landscape, 130 dip at the right of the box is left free for the stacked buttons.
		_opening2 = (int) (Common.DipToCurrent((int) (130)));
		PanelWrapper _contentview = new PanelWrapper();

		ColorDrawable _cd0 = new ColorDrawable();
		_cd0.Initialize2(Colors.White, Common.DipToCurrent((int) (5)), Common.DipToCurrent((int) (2)),
				Colors.ARGB((int) (255), (int) (0), (int) (0), (int) (0)));
		_contentview.Initialize(ba, "");
		_contentview.setBackground((android.graphics.drawable.Drawable) (_cd0.getObject()));
		if (_pnl.getHeight() > _pnl.getWidth()) {
			_pnlbox.AddView((android.view.View) (_contentview.getObject()), Common.DipToCurrent((int) (10)),
					(int) (_pnlbox.getHeight() + Common.DipToCurrent((int) (10))),
					(int) (_pnlbox.getWidth() - Common.DipToCurrent((int) (20))), _contentheight);
			// The box grows by the content plus 10 dip of space above and below.
			_pnlbox.setHeight(_pnlbox.getHeight() + _contentheight + Common.DipToCurrent((int) (20)));
		} else {

			_pnlbox.AddView((android.view.View) (_contentview.getObject()), Common.DipToCurrent((int) (10)),
					(int) (_pnlbox.getHeight() + Common.DipToCurrent((int) (10))),
					(int) (_pnlbox.getWidth() - _opening2), _contentheight);
			_pnlbox.setHeight(_pnlbox.getHeight() + _contentheight + Common.DipToCurrent((int) (20)));
		}
		;
		// These event prefixes route touches to _rotatemonth_touch, _rotateday_touch and
		// _rotateyear_touch.
		_pnlmonth.Initialize(ba, "RotateMonth");
		_pnlmonth.setColor(_mdatebgcolor);
		_pnlday.Initialize(ba, "RotateDay");
		_pnlday.setColor(_mdatebgcolor);
		_pnlyear.Initialize(ba, "RotateYear");
		_pnlyear.setColor(_mdatebgcolor);
		// _h holds a third of the content width (one column) and _w a third of its height (one
		// row).
		float _h = (float) (_contentview.getWidth() / 3.0);
		float _w = (float) (_contentview.getHeight() / 3.0);
		// Columns for day, month and year start at 10 dip, one third + 2 dip and two thirds + 2
		// dip. Each starts 4 dip from the top and is 8 dip shorter than the content.
		_contentview.AddView((android.view.View) (_pnlday.getObject()),
				Common.DipToCurrent((int) (10)), Common.DipToCurrent((int) (4)),
				(int) (_h - Common.DipToCurrent((int) (12))),
				(int) (_contentview.getHeight() - Common.DipToCurrent((int) (8))));
		_contentview.AddView((android.view.View) (_pnlmonth.getObject()),
				(int) (1 * _h + Common.DipToCurrent((int) (2))), Common.DipToCurrent((int) (4)),
				(int) (_h - Common.DipToCurrent((int) (4))),
				(int) (_contentview.getHeight() - Common.DipToCurrent((int) (8))));
		_contentview.AddView((android.view.View) (_pnlyear.getObject()),
				(int) (2 * _h + Common.DipToCurrent((int) (2))), Common.DipToCurrent((int) (4)),
				(int) (_h - Common.DipToCurrent((int) (12))),
				(int) (_contentview.getHeight() - Common.DipToCurrent((int) (8))));
		_mday = (int) (BA.ObjectToNumber(
			_curglobdata.Get((Object) ("day"))));
		_mmonth = (int) (BA.ObjectToNumber(
			_curglobdata.Get((Object) ("month"))));
		_myear = (int) (BA.ObjectToNumber(
			_curglobdata.Get((Object) ("year"))));
		// The year is settled first, because the range checks and the month length depend on it.
		if (_myear < 1)
			_myear = DateTime.GetYear(DateTime.getNow()); // no year set -> current
		// Example: yearMin 0 becomes 1 and yearMax 0 becomes year + 1. A yearMin of 2030 with year
		// 2024 becomes 2023.
		_myearmin = (int) (Common.Max(BA.ObjectToNumber(
					_curglobdata.Get((Object) ("yearMin"))), 1.0));
		_myearmax = (int) (BA.ObjectToNumber(
			_curglobdata.Get((Object) ("yearMax"))));
		if (_myearmin > _myear)
			_myearmin = _myear - 1;
		if (_myearmax < _myear)
			_myearmax = _myear + 1;
		if (_mmonth < 1 || _mmonth > 12)
			_mmonth = DateTime.GetMonth(DateTime.getNow()); // no valid month set -> current
		// Computed only after both month and year are final. An invalid day then falls back to
		// today's day, capped at this month's length.
		_mdaymax = (int) (_daysinmonth(_mmonth, _myear));
		if (_mday < 1 || _mday > _mdaymax)
			_mday = (int) (Common.Min(DateTime.GetDayOfMonth(DateTime.getNow()), _mdaymax)); // no valid day set -> current

		// _h is reused as a third of the day panel's height, which is the height of each label
		// row.
		_h = (float) (_pnlday.getHeight() / 3.0);
		for (int _i = 0; _i <= 2; _i++) {
			_lblday[_i].Initialize(ba, "");
			_lblmonth[_i].Initialize(ba, "");
			_lblyear[_i].Initialize(ba, "");
			_pnlday.AddView((android.view.View) (_lblday[_i].getObject()), Common.DipToCurrent((int) (0)),
					(int) (0 + _i * _h), _pnlday.getWidth(), (int) (_h));
			_pnlmonth.AddView((android.view.View) (_lblmonth[_i].getObject()), Common.DipToCurrent((int) (0)),
					(int) (0 + _i * _h), _pnlmonth.getWidth(), (int) (_h));
			_pnlyear.AddView((android.view.View) (_lblyear[_i].getObject()), Common.DipToCurrent((int) (0)),
					(int) (0 + _i * _h), _pnlday.getWidth(), (int) (_h));
			_lblday[_i].setGravity(Gravity.CENTER);
			_lblmonth[_i].setGravity(Gravity.CENTER);
			_lblyear[_i].setGravity(Gravity.CENTER);
			_lblday[_i].setTypeface((android.graphics.Typeface) (_mmsgfont.getObject()));
			_lblmonth[_i].setTypeface((android.graphics.Typeface) (_mmsgfont.getObject()));
			_lblyear[_i].setTypeface((android.graphics.Typeface) (_mmsgfont.getObject()));
			_lblday[_i].setTextColor((int) (_mdatecolor));
			_lblmonth[_i].setTextColor((int) (_mdatecolor));
			_lblyear[_i].setTextColor((int) (_mdatecolor));
			// Single-line labels with an ellipsis. Since the text is kept to one line,
			// _settextsize has to make it fit.
			_lblday[_i].setSingleLine(true);
			_lblday[_i].setEllipsize("END");
			_lblmonth[_i].setSingleLine(true);
			_lblmonth[_i].setEllipsize("END");
			_lblyear[_i].setSingleLine(true);
			_lblyear[_i].setEllipsize("END");
		}
		;
		int[] _days = _getdatevalues(_mday, (int) (1), _mdaymax);
		int[] _months = _getdatevalues(_mmonth, (int) (1), (int) (12));
		int[] _years = _getdatevalues(_myear, _myearmin, _myearmax);
		{
			final int limit36 = (int) (2);
			for (int _i = (int) (0); _i <= limit36; _i++) {
				_lblday[_i].setText(BA.ObjectToCharSequence(_days[_i]));
				_settextsize(_lblday[_i], 24);
				_lblmonth[_i].setText(BA.ObjectToCharSequence(_monthnames.Get((int) (_months[_i] - 1))));
				_settextsize(_lblmonth[_i], 20);
				_lblyear[_i].setText(BA.ObjectToCharSequence(_years[_i]));
				_settextsize(_lblyear[_i], 24);
			}
		}
		;
		// add a shadow
		GradientDrawable _gd = new GradientDrawable();
		// A fade from opaque white at the top to half-transparent white at the bottom, over the
		// top third. It is added after the wheels, so it is drawn over the previous-value row.
		_gd.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "BOTTOM_TOP"),
			new int[] {
				Colors.ARGB((int) (127), (int) (255), (int) (255), (int) (255)),
					Colors.ARGB((int) (255), (int) (255), (int) (255), (int) (255))
			});
		LabelWrapper _shadow = new LabelWrapper();

		_shadow.Initialize(ba, "");
		_shadow.setBackground((android.graphics.drawable.Drawable) (_gd.getObject()));
		_contentview.AddView((android.view.View) (_shadow.getObject()), Common.DipToCurrent((int) (3)),
				Common.DipToCurrent((int) (3)), (int) (_contentview.getWidth() - Common.DipToCurrent((int) (6))),
				(int) (_contentview.getHeight() / 3.0));
		GradientDrawable _gd0 = new GradientDrawable();
		_gd0.Initialize(BA.getEnumFromString(android.graphics.drawable.GradientDrawable.Orientation.class, "TOP_BOTTOM"),
			new int[] {
				Colors.ARGB((int) (127), (int) (255), (int) (255), (int) (255)),
					Colors.ARGB((int) (255), (int) (255), (int) (255), (int) (255))
			});
		LabelWrapper _shadow2 = new LabelWrapper();

		_shadow2.Initialize(ba, "");
		_shadow2.setBackground((android.graphics.drawable.Drawable) (_gd0.getObject()));
		// The mirrored fade over the bottom row, starting one row height above the content's
		// bottom edge.
		_contentview.AddView((android.view.View) (_shadow2.getObject()), Common.DipToCurrent((int) (3)),
				(int) (_contentview.getHeight() - _w - Common.DipToCurrent((int) (3))),
				(int) (_contentview.getWidth() - Common.DipToCurrent((int) (6))),
				(int) (_contentview.getHeight() / 3.0));
		// lines framing the selected row
		_contentview.AddView((android.view.View) (_d[1].getObject()), Common.DipToCurrent((int) (10)), (int) (_w),
				(int) (_contentview.getWidth() - Common.DipToCurrent((int) (20))), Common.DipToCurrent((int) (2)));
		_contentview.AddView((android.view.View) (_d[2].getObject()), Common.DipToCurrent((int) (10)),
				(int) (2 * _w), (int) (_contentview.getWidth() - Common.DipToCurrent((int) (20))),
				Common.DipToCurrent((int) (2)));
		// The optional "set today" button spans the content width below it. Its prefix routes
		// clicks to _setcurrentdate_click. It has no tag map, so the shared button text size
		// applied later skips it.
		if (_curglobdata.Get((Object) ("setdatebuttontext")) != null) {
			LabelWrapper _setdate = new LabelWrapper();
			_setdate.setObject((TextView) (_buttoncreator(
					(int) (_contentview.getWidth() - Common.DipToCurrent((int) (0))), Common.DipToCurrent((int) (40)),
					"SetCurrentDate", _curglobdata.Get((Object) ("setdatebuttontext")), Colors.Black).getObject()));
			_pnlbox.AddView((android.view.View) (_setdate.getObject()), Common.DipToCurrent((int) (10)),
					_pnlbox.getHeight(), (int) (_contentview.getWidth() - Common.DipToCurrent((int) (0))),
					Common.DipToCurrent((int) (40)));
			_pnlbox.setHeight(_pnlbox.getHeight() + Common.DipToCurrent((int) (40)) + Common.DipToCurrent((int) (10)));
			_settextsize(_setdate, 24);
		}
		// Counts how many of the three buttons are set, from 0 to 3.
		int _buttons = 0;
		if (_curglobdata.Get((Object) ("positive")) != null)
			_buttons = 1;
		if (_curglobdata.Get((Object) ("cancel")) != null)
			_buttons = _buttons + 1;
		if (_curglobdata.Get((Object) ("negative")) != null)
			_buttons = _buttons + 1;
		int _btnwidth;
		int _btnheight;
		if (_mportrait) {
			// Portrait buttons share the box width minus 10 dip plus 10 dip per button. Example: a
			// 972 px box at density 3 with three buttons gives (972 - 30 - 90) / 3 = 284 px each.
			_btnwidth = (int) ((double) (_pnlbox.getWidth() - Common.DipToCurrent((int) (10))
					- Common.DipToCurrent((int) (10)) * _buttons) / _buttons);
			_btnheight = Common.DipToCurrent((int) (40));
		} else {
			_btnwidth = Common.DipToCurrent((int) (100));
			_btnheight = Common.DipToCurrent((int) (40));
		}
		LabelWrapper _pos = null;
		if (_curglobdata.Get((Object) ("positive")) != null) {
			_pos = new LabelWrapper();
			// The "Button" prefix routes clicks to _button_click. The tag gives it the key code (1
			// positive, 2 cancel, 3 negative) and the callback prefix.
			_pos.setObject((TextView) (_buttoncreator(_btnwidth, _btnheight, "Button",
					_curglobdata.Get((Object) ("positive")), _mposcolor).getObject()));
			Map _btntag = new Map();
			_btntag.Initialize();
			_btntag.Put((Object) ("button"), _key_positive);
			_btntag.Put((Object) ("event"), _curglobdata.Get((Object) ("event")));
			_pos.setTag(_btntag.getObject());
		}
		LabelWrapper _canc = null;
		if (_curglobdata.Get((Object) ("cancel")) != null) {
			_canc = new LabelWrapper();
			_canc.setObject((TextView) (_buttoncreator(_btnwidth, _btnheight, "Button",
					_curglobdata.Get((Object) ("cancel")), _mcanccolor).getObject()));
			Map _btntag = new Map();
			_btntag.Initialize();
			_btntag.Put((Object) ("button"), _key_cancel);
			_btntag.Put((Object) ("event"), _curglobdata.Get((Object) ("event")));
			_canc.setTag(_btntag.getObject());
		}
		LabelWrapper _neg = null;
		if (_curglobdata.Get((Object) ("negative")) != null) {
			_neg = new LabelWrapper();
			_neg.setObject((TextView) (_buttoncreator(_btnwidth, _btnheight, "Button",
					_curglobdata.Get((Object) ("negative")), _mnegcolor).getObject()));
			Map _btntag = new Map();
			_btntag.Initialize();
			_btntag.Put((Object) ("button"), _key_negative);
			_btntag.Put((Object) ("event"), _curglobdata.Get((Object) ("event")));
			_neg.setTag(_btntag.getObject());
		}
		// portrait: buttons in a row below the content; landscape: stacked right of the content
		switch (_buttons) {
		case 0: {
			// A zero height stops any space being added for a button row later.
			_btnheight = 0;
			break;
		}
		case 1: {
			// A single button sits at the left of a new row in portrait, or at the right beside
			// the top of the content in landscape.
			if (_mportrait) {
				if (_curglobdata.Get((Object) ("positive")) != null)
					_pnlbox.AddView((android.view.View) (_pos.getObject()), Common.DipToCurrent((int) (10)),
							_pnlbox.getHeight(), _btnwidth, _btnheight);
				if (_curglobdata.Get((Object) ("cancel")) != null)
					_pnlbox.AddView((android.view.View) (_canc.getObject()), Common.DipToCurrent((int) (10)),
							_pnlbox.getHeight(), _btnwidth, _btnheight);
				if (_curglobdata.Get((Object) ("negative")) != null)
					_pnlbox.AddView((android.view.View) (_neg.getObject()), Common.DipToCurrent((int) (10)),
							_pnlbox.getHeight(), _btnwidth, _btnheight);
			} else {
				if (_curglobdata.Get((Object) ("positive")) != null)
					_pnlbox.AddView((android.view.View) (_pos.getObject()),
							_pnlbox.getWidth() - _btnwidth - Common.DipToCurrent((int) (10)), _contentview.getTop(),
							_btnwidth, _btnheight);
				if (_curglobdata.Get((Object) ("cancel")) != null)
					_pnlbox.AddView((android.view.View) (_canc.getObject()),
							_pnlbox.getWidth() - _btnwidth - Common.DipToCurrent((int) (10)), _contentview.getTop(),
							_btnwidth, _btnheight);
				if (_curglobdata.Get((Object) ("negative")) != null)
					_pnlbox.AddView((android.view.View) (_neg.getObject()),
							_pnlbox.getWidth() - _btnwidth - Common.DipToCurrent((int) (10)), _contentview.getTop(),
							_btnwidth, _btnheight);
			}
			break;
		}
		case 2: {
			// Left to right the order is negative, cancel, positive. Whichever two are present
			// take the slots at 10 dip and at 20 dip plus one button width.
			if (_mportrait) {
				if (_curglobdata.Get((Object) ("negative")) != null)
					_pnlbox.AddView((android.view.View) (_neg.getObject()), Common.DipToCurrent((int) (10)),
							_pnlbox.getHeight(), _btnwidth, _btnheight);
				if (_curglobdata.Get((Object) ("cancel")) != null) {
					if (_curglobdata.Get((Object) ("negative")) != null)
						_pnlbox.AddView((android.view.View) (_canc.getObject()),
								Common.DipToCurrent((int) (20)) + _btnwidth, _pnlbox.getHeight(), _btnwidth,
								_btnheight);
					else
						_pnlbox.AddView((android.view.View) (_canc.getObject()), Common.DipToCurrent((int) (10)),
								_pnlbox.getHeight(), _btnwidth, _btnheight);
				}
				if (_curglobdata.Get((Object) ("positive")) != null)
					_pnlbox.AddView((android.view.View) (_pos.getObject()),
							Common.DipToCurrent((int) (20)) + _btnwidth, _pnlbox.getHeight(), _btnwidth, _btnheight);
			} else {
				// In landscape the two buttons are stacked at the right, 50 dip apart, starting
				// level with the top of the content.
				if (_curglobdata.Get((Object) ("negative")) != null)
					_pnlbox.AddView((android.view.View) (_neg.getObject()),
							_pnlbox.getWidth() - _btnwidth - Common.DipToCurrent((int) (10)), _contentview.getTop(),
							_btnwidth, _btnheight);
				if (_curglobdata.Get((Object) ("cancel")) != null) {
					if (_curglobdata.Get((Object) ("negative")) != null)
						_pnlbox.AddView((android.view.View) (_canc.getObject()),
								_pnlbox.getWidth() - _btnwidth - Common.DipToCurrent((int) (10)),
								_contentview.getTop() + Common.DipToCurrent((int) (50)), _btnwidth, _btnheight);
					else
						_pnlbox.AddView((android.view.View) (_canc.getObject()),
								_pnlbox.getWidth() - _btnwidth - Common.DipToCurrent((int) (10)),
								_contentview.getTop(), _btnwidth, _btnheight);
				}
				if (_curglobdata.Get((Object) ("positive")) != null)
					_pnlbox.AddView((android.view.View) (_pos.getObject()),
							_pnlbox.getWidth() - _btnwidth - Common.DipToCurrent((int) (10)),
							_contentview.getTop() + Common.DipToCurrent((int) (50)), _btnwidth, _btnheight);
			}
			break;
		}
		case 3: {
			if (_mportrait) {
				// The three buttons start at x = 10 dip, 20 dip + w and 30 dip + 2w. In landscape
				// they are stacked at the content top, +50 dip and +100 dip.
				_pnlbox.AddView((android.view.View) (_neg.getObject()), Common.DipToCurrent((int) (10)),
						_pnlbox.getHeight(), _btnwidth, _btnheight);
				_pnlbox.AddView((android.view.View) (_canc.getObject()), Common.DipToCurrent((int) (20)) + _btnwidth,
						_pnlbox.getHeight(), _btnwidth, _btnheight);
				_pnlbox.AddView((android.view.View) (_pos.getObject()),
						Common.DipToCurrent((int) (30)) + _btnwidth + _btnwidth, _pnlbox.getHeight(), _btnwidth,
						_btnheight);
			} else {
				_pnlbox.AddView((android.view.View) (_neg.getObject()),
						_pnlbox.getWidth() - _btnwidth - Common.DipToCurrent((int) (10)), _contentview.getTop(),
						_btnwidth, _btnheight);
				_pnlbox.AddView((android.view.View) (_canc.getObject()),
						_pnlbox.getWidth() - _btnwidth - Common.DipToCurrent((int) (10)),
						_contentview.getTop() + Common.DipToCurrent((int) (50)), _btnwidth, _btnheight);
				_pnlbox.AddView((android.view.View) (_pos.getObject()),
						_pnlbox.getWidth() - _btnwidth - Common.DipToCurrent((int) (10)),
						_contentview.getTop() + Common.DipToCurrent((int) (100)), _btnwidth, _btnheight);
			}
			break;
		}
		}
		;
		// all buttons share the smallest fitting text size
		float _btntextsize = 24;
		// Each call fits one button on its own, and the smallest result is kept.
		if (_curglobdata.Get((Object) ("positive")) != null)
			_btntextsize = (float) (Common.Min(_settextsize(_pos, 24), 24));
		if (_curglobdata.Get((Object) ("cancel")) != null)
			_btntextsize = (float) (Common.Min(_settextsize(_canc, 24), _btntextsize));
		if (_curglobdata.Get((Object) ("negative")) != null)
			_btntextsize = (float) (Common.Min(_settextsize(_neg, 24), _btntextsize));
		ConcreteViewWrapper _v = new ConcreteViewWrapper();
		BA.IterableList _views = _pnlbox.GetAllViewsRecursive();
		int _viewcount = _views.getSize();
		for (int _i = 0; _i < _viewcount; _i++) {
			_v.setObject((View) (_views.Get(_i)));
			// Only labels whose tag map has a "button" key are resized, which matches the three
			// dialog buttons.
			if (_v.getObjectOrNull() instanceof TextView && _v.getTag() instanceof Map.MyMap) {
				LabelWrapper _lbl = new LabelWrapper();
				_lbl.setObject((TextView) (_v.getObject()));
				Map _tag = new Map();
				_tag.setObject((Map.MyMap) (_lbl.getTag()));
				if (_tag.ContainsKey((Object) ("button")))
					_lbl.setTextSize(_btntextsize);
			}
		}
		// Only the portrait layout puts the buttons in a row below the content, so only there does
		// the box need the extra height.
		if (_pnl.getHeight() > _pnl.getWidth() && _btnheight != 0)
			_pnlbox.setHeight(_pnlbox.getHeight() + _btnheight + Common.DipToCurrent((int) (10)));
		// Centres the box vertically, but never higher than the margin. Example: a 2000 px overlay
		// with a 900 px box gives top = 550.
		_pnlbox.setTop((int) (Common.Max(_opening, (_pnl.getHeight() - _pnlbox.getHeight()) / 2.0)));
		// Android elevation exists from API 21. Below that, a panel with a translucent border 20
		// px larger than the box is placed behind it, 10 px on each side, to act as a shadow.
		if ((int) (BA.ObjectToNumber(_nativeme.RunMethod("getSdkVersion", (Object[]) Common.Null))) < 21) {
			// no elevation before API 21: draw a border panel as shadow
			ColorDrawable _cd = new ColorDrawable();
			_cd.Initialize2(Colors.White, Common.DipToCurrent((int) (2)), _mborder,
					Colors.ARGB((int) (47), (int) (0), (int) (0), (int) (0)));
			_shadowpnl.Initialize(ba, "");
			_shadowpnl.setBackground((android.graphics.drawable.Drawable) (_cd.getObject()));
			_pnl.AddView((android.view.View) (_shadowpnl.getObject()), (int) (_pnlbox.getLeft() - _mborder / 2.0),
					(int) (_pnlbox.getTop() - _mborder / 2.0), _pnlbox.getWidth() + _mborder,
					_pnlbox.getHeight() + _mborder);
			// Keeps the box above the shadow panel, which was added after it.
			_pnlbox.BringToFront();
		} else {
			_pnlbox.setElevation(_pnl.getElevation() + 1);
		}
		// The overlay is shown and the flag set only after the whole layout is built.
		_pnl.setVisible(true);
		_isopen = true;
		return "";
	}

	/**
	 * Stores the sender so that Common.Sender in the event handlers returns the view that raised
	 * the event. It returns SubNotFound for every name.
	 */
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

	
	/**
	 * Wraps this instance so that RunMethod can call the public helpers at the end of the class.
	 */
	public JavaObject _nativeme = null;

	/**
	 * Host panel that every dialog overlay is added to, filling its full size.
	 */
	public anywheresoftware.b4a.objects.PanelWrapper _mact = null;

	/**
	 * Module that receives the "<event>_Click" callbacks.
	 */
	public Object _mmodule = null;

	/**
	 * Queue of pending dialog maps. While a dialog is open, index 0 is the one being shown.
	 */
	public anywheresoftware.b4a.objects.collections.List _msglist = null;

	public int _mtitlecolor = 0;

	public int _mdatecolor = 0;

	public int _mdatebgcolor = 0;

	public int _mposcolor = 0;

	public int _mcanccolor = 0;

	public int _mnegcolor = 0;

	/**
	 * True from the end of _showdialog until a close path runs.
	 */
	public boolean _isopen = false;

	public boolean _candismiss = false;

	public boolean _aspectratio = false;

	/**
	 * The overlay, initialised again for each dialog shown. Its tag map identifies the open
	 * dialog.
	 */
	public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;

	public anywheresoftware.b4a.objects.PanelWrapper _shadowpnl = null;

	public int _mborder = 0;

	public boolean _mportrait = false;

	/**
	 * Counts move events so that only every third one is handled. It is shared by all three
	 * wheels.
	 */
	public int _mcount = 0;

	/**
	 * Y of the last touch-down or of the last step. A step happens when the finger moves more than
	 * a tenth of the wheel's height away from it.
	 */
	public float _mfirstpoint = 0f;

	public float _mlastpoint = 0f;

	/**
	 * The selected day, month (1-based) and year, reported to the callback when the dialog closes.
	 */
	public int _mday = 0;

	public int _mmonth = 0;

	public int _myear = 0;

	/**
	 * Twelve locale month names, index 0 being January, filled in by _initialize.
	 */
	public anywheresoftware.b4a.objects.collections.List _monthnames = null;

	/**
	 * Length of the selected month. The day wheel wraps at this value.
	 */
	public int _mdaymax = 0;

	/**
	 * Inclusive year range that the year wheel wraps around.
	 */
	public int _myearmin = 0;

	public int _myearmax = 0;

	public anywheresoftware.b4a.objects.PanelWrapper _pnlday = null;

	public anywheresoftware.b4a.objects.PanelWrapper _pnlmonth = null;

	public anywheresoftware.b4a.objects.PanelWrapper _pnlyear = null;

	/**
	 * Wheel labels from top to bottom: previous, selected, next.
	 */
	public anywheresoftware.b4a.objects.LabelWrapper[] _lblday = null;

	public anywheresoftware.b4a.objects.LabelWrapper[] _lblmonth = null;

	public anywheresoftware.b4a.objects.LabelWrapper[] _lblyear = null;

	public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;

	public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mmsgfont = null;

	/**
	 * Button codes passed as the first callback argument.
	 */
	public int _key_none = 0;

	public int _key_positive = 0;

	public int _key_cancel = 0;

	public int _key_negative = 0;

	public int _key_backkey = 0;

	/**
	 * Icon-type codes that _showdialog chooses from the class of the icon value.
	 */
	public int _icon_none = 0;

	public int _icon_bitmap = 0;

	public int _icon_fa = 0;

	public int _icon_csbuilder = 0;
	/**
	 * Average line height from the most recent measurement.
	 */
	int lastLineHeight = 0;
	public int MeasureMultilineTextHeight(TextView tv, String text) {
		// Forwards String text to the CharSequence overload.
		return MeasureMultilineTextHeight(tv, (CharSequence)text);
	}
	/**
	 * Lays the text out with StaticLayout at the view's layout width minus its horizontal padding,
	 * and returns the total height of all lines. That width comes from the layout params, so the
	 * view must already be added to a parent with a width. StaticLayout wraps, so text too wide
	 * for one line measures as several lines, and _settextsize shrinks it until one line fits.
	 * Example: three lines totalling 150 px return 150 and store 50 as lastLineHeight.
	 */
	public int MeasureMultilineTextHeight(TextView tv, CharSequence Text) {
	StaticLayout sl = new StaticLayout(Text, tv.getPaint(), tv.getLayoutParams().width - tv.getPaddingLeft() - tv.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
	lastLineHeight = sl.getLineTop(sl.getLineCount()) / sl.getLineCount();
	return sl.getLineTop(sl.getLineCount());
	}
	public int getLastLineHeight() {
	return lastLineHeight;
	}
	/**
	 * The system font scale, which is 1.0 at the default setting and larger when the user enlarges
	 * text.
	 */
	public float getUserFontScale(){
	 return BA.applicationContext.getResources().getConfiguration().fontScale;  
	}
	public static int getSdkVersion() {
        return android.os.Build.VERSION.SDK_INT;
    }


	 
	/**
	 * Creates the BA context once per instance. The method table is static, so it is loaded only
	 * once per class. Then _class_globals runs, called directly by reflection in shell mode and as
	 * an event otherwise.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogdatepicker");
			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}

		}
		if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", it.selmenia.libs.dialogitems.dialogdatepicker.class).invoke(this, new Object[] { null });
		else
			ba.raiseEvent2(null, true, "class_globals", false);
	}

 

	/**
	 * Method table shared by all instances. The framework looks up event handlers in it by name.
	 */
	private static HashMap<String, java.lang.reflect.Method> htSubs; 
}
