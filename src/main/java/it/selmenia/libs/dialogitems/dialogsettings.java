/*
 * Builds and runs a full-screen settings page inside a host panel: callers register settings with
 * the add methods, each stored as a map in _settinglist, and _showsettings then draws a toolbar
 * plus one clickable row per map inside a scroll view. Tapping a row lets _settingclick_click
 * remember that row's map and value label in _tempsetting and _tempvalue, then either open one of
 * the eight helper dialog objects or toggle a switch in place. Each helper reports back through
 * the matching _dialog..._click method, which writes the new value into that same map and
 * refreshes the label. Back, Done and Restart all gather every key and value through
 * _generatekeysvalues, tear the page down and later raise the host module's <event>_Click sub with
 * a button code and that map. _initialize must run first, because it creates the runtime context,
 * the constants and the helper dialogs that every other method relies on.
 */
package it.selmenia.libs.dialogitems;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * A B4A class object: innerInitialize creates its runtime context ba, and callSub at the end is
 * the BA.SubDelegator entry point the runtime calls when raising events on this instance.
 */
public class dialogsettings extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so one method map is shared by every instance; only the first instance to initialize
     * fills it.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Runs once per _initialize call and ends by running _class_globals, which resets every field
     * below to its starting value.
     */
    private void innerInitialize(BA _ba) throws Exception {
        // ba is null only on the first call, so calling _initialize again keeps the existing
        // context and only re-runs the globals.
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.libs.dialogitems.dialogsettings");
            // Later instances pass the already-filled map to the BA constructor above, so
            // loadHtSubs is skipped for them.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Both branches end up running _class_globals: in shell mode it is invoked directly by
        // reflection, otherwise it is raised as the class_globals event.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", dialogsettings.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * The eight helper dialog objects are created in _class_globals and initialized in _initialize
 * with this instance as their callback target; the input helper _dinmsg serves both the text and
 * the number settings.
 */
public it.selmenia.libs.dialogitems.dialogitemlist _dilmsg = null;
public it.selmenia.libs.dialogitems.dialoginput _dinmsg = null;
public it.selmenia.libs.dialogitems.dialogslider _dsrmsg = null;
public it.selmenia.libs.dialogitems.dialogchecklist _dclmsg = null;
public it.selmenia.libs.dialogitems.dialogipinput _dipmsg = null;
public it.selmenia.libs.dialogitems.dialogcolor _dcpmsg = null;
public it.selmenia.libs.dialogitems.dialogdatepicker _ddpmsg = null;
public it.selmenia.libs.dialogitems.dialogtimepicker _dtpmsg = null;
/**
 * Wraps this instance in _initialize so RunMethod can call the plain Java methods
 * MeasureMultilineTextHeight, getLastLineHeight and getUserFontScale by name.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Host panel the page is added to; set by _initialize and also handed to every helper dialog.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Target module and event prefix: Back, Done and Restart raise the sub named _mevent + "_Click" in
 * _mmodule, and only when that sub exists.
 */
public Object _mmodule = null;
public String _mevent = "";
public Object _mtag = null;
/**
 * One map per setting in the order it was added, which is also the row order on screen; the maps
 * are the live state, since row clicks and dialog callbacks write new values straight into them.
 */
public anywheresoftware.b4a.objects.collections.List _settinglist = null;
public int _mtoolbarcolor = 0;
public String _msettingtitle = "";
public int _mtoolbartitlecolor = 0;
public int _mtitlecolor = 0;
public int _msubtitlecolor = 0;
public int _mdescriptioncolor = 0;
public int _mhlinecolor = 0;
public int _mvlinecolor = 0;
public Object _mbackicon = null;
public Object _mdoneicon = null;
/**
 * Passed as the button arguments of the helper dialogs opened from _settingclick_click.
 */
public int _yes = 0;
public int _no = 0;
public int _cancel = 0;
/**
 * True only between the end of a successful _showsettings and the next Back, Done, Restart or
 * _dismiss; _keypress and _setsettings consult it.
 */
public boolean _isopen = false;
/**
 * Set by every accepted value change and by _setsettings; _settingschanged reads it and resets it
 * to False.
 */
public boolean _hasbeenchanged = false;
/**
 * Panel content height minus scroll view height, computed at the end of _showsettings; negative
 * when the rows do not fill the view.
 */
public int _maxscrollheight = 0;
/**
 * Full-screen overlay holding the toolbar and scroll view; removing it removes the whole page.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _tbar = null;
/**
 * Points at the value label of the row last tapped, so the dialog callbacks can show the new value
 * without searching again.
 */
public anywheresoftware.b4a.objects.LabelWrapper _tempvalue = null;
/**
 * Wraps the map of the row last tapped; because it wraps the same map object that sits in
 * _settinglist, every Put here changes the stored setting directly.
 */
public anywheresoftware.b4a.objects.collections.Map _tempsetting = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _msubtitlefont = null;
public anywheresoftware.b4a.keywords.constants.TypefaceWrapper _mdescfont = null;
public int _lastorientation = 0;
public int _orientation_portrait = 0;
public int _orientation_landscape = 0;
public int _orientation_unspecified = 0;
/**
 * View type codes stored under "viewtype" in each setting map; _showsettings and
 * _settingclick_click choose their branch from them.
 */
public int _view_nothing = 0;
public int _view_input_number = 0;
public int _view_input_text = 0;
public int _view_checkslist = 0;
public int _view_switch = 0;
public int _view_slider = 0;
public int _view_switch_big = 0;
public int _view_itemslist = 0;
public int _view_input_ip = 0;
public int _view_colorpicker = 0;
public int _view_datepicker = 0;
public int _view_timepicker = 0;
/**
 * Cast codes for number inputs; the stored default and every accepted value are converted to the
 * matching Java type, and any other code is treated like NUMBER_INT.
 */
public int _number_int = 0;
public int _number_long = 0;
public int _number_float = 0;
public int _number_double = 0;
/**
 * Icon kinds found by _showsettings: a Bitmap, an Integer used as a FontAwesome character code, or
 * a SpannableStringBuilder shown as text.
 */
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * Button codes passed as the first argument of the host's <event>_Click sub.
 */
public int _back_button = 0;
public int _done_button = 0;
public int _restart_button = 0;
public int _scroll_to_top = 0;
public int _scroll_to_bottom = 0;
/**
 * Height in pixels of the switch bar and knob; rewritten for each switch row inside _showsettings
 * before the switch views are positioned.
 */
public int _switchbkgheight = 0;
public int _switchcrsheight = 0;
/**
 * Switch bar colours for the off, on and disabled states; the on and off colours are also the
 * endpoints of the toggle animation in _settingclick_click.
 */
public int _coloroff = 0;
public int _coloron = 0;
public int _colordisabled = 0;
/**
 * Toolbar height in pixels, converted from 56 dip; the scroll view starts right below it.
 */
public int _ds_toolbar_height = 0;
        
        /**
         * Average line height from the last MeasureMultilineTextHeight call; stays 0 until that
         * method has run once.
         */
        int lastLineHeight = 0;
        /**
         * Overload that lets JavaObject.RunMethod match a String argument; it forwards to the
         * CharSequence version.
         */
        public int MeasureMultilineTextHeight(android.widget.TextView textView, String text) {
            return MeasureMultilineTextHeight(textView, (CharSequence) text);
        }
        /**
         * Returns the pixel height the text needs when wrapped at the label's laid-out width minus
         * its left and right padding, using the label's own paint, so the view must already have
         * layout params.
         */
        public int MeasureMultilineTextHeight(android.widget.TextView textView, CharSequence text) {
            // Line spacing multiplier 1.0 and extra 0 keep the measurement equal to plain wrapped
            // text; the final true includes font padding.
            android.text.StaticLayout sl = new android.text.StaticLayout(text, textView.getPaint(), textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(),
                        android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, true);
            // Total height divided by line count, in integer division: three lines ending at 57 px
            // give 19. A StaticLayout reports at least one line even for empty text, so the
            // divisor is not zero.
            lastLineHeight = sl.getLineTop(sl.getLineCount())/sl.getLineCount();
            // The top of the line just past the last one is the total text height.
            return sl.getLineTop(sl.getLineCount());
        }
       public int getLastLineHeight() {
            return lastLineHeight;
        }
        /**
         * User font scale from the system configuration; _settextsize divides its search steps by
         * this value.
         */
        public float getUserFontScale() {
            return BA.applicationContext.getResources().getConfiguration().fontScale; // 1.0 = normal
        }
         /**
          * Returns the running device's Android API level.
          */
         public static int getSdkVersion() {
            return android.os.Build.VERSION.SDK_INT;
        }
/**
 * Keys, items and checked are parallel arrays: key k is reported with checked[k] by
 * _generatekeysvalues, so checked needs at least as many entries as keys.
 */
public String  _addcheckslist(String _title,String _subtitle,String _description,Object _icon,String[] _keys,String[] _items,boolean[] _checked,boolean _closesettingonchange) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("title"),(Object)(_title));
_map1.Put((Object)("subtitle"),(Object)(_subtitle));
_map1.Put((Object)("description"),(Object)(_description));
_map1.Put((Object)("icon"),_icon);
_map1.Put((Object)("keyname"),(Object)(_keys));
_map1.Put((Object)("items"),(Object)(_items));
_map1.Put((Object)("checked"),(Object)(_checked));
// When True, any accepted change to this setting calls _restart, which closes the page and reports
// RESTART_BUTTON.
_map1.Put((Object)("closesettingonchange"),(Object)(_closesettingonchange));
_map1.Put((Object)("viewtype"),(Object)(_view_checkslist));
// Only appends the map; rows are built by _showsettings, so a setting added while the page is open
// appears at the next show.
_settinglist.Add((Object)(_map1.getObject()));
return "";
}
/**
 * The default is an ARGB colour int; the row shows it as a colour swatch and the picker callback
 * overwrites it with the picked colour.
 */
public String  _addcolorpicker(String _title,String _subtitle,String _description,Object _icon,String _keyname,int _default,boolean _closesettingonchange) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("title"),(Object)(_title));
_map1.Put((Object)("subtitle"),(Object)(_subtitle));
_map1.Put((Object)("description"),(Object)(_description));
_map1.Put((Object)("icon"),_icon);
_map1.Put((Object)("keyname"),(Object)(_keyname));
_map1.Put((Object)("default"),(Object)(_default));
_map1.Put((Object)("closesettingonchange"),(Object)(_closesettingonchange));
_map1.Put((Object)("viewtype"),(Object)(_view_colorpicker));
_settinglist.Add((Object)(_map1.getObject()));
return "";
}
/**
 * The default is in ticks; the row shows it formatted with DateTime.Date, and yearmin and yearmax
 * are passed on to the date dialog.
 */
public String  _adddatepicker(String _title,String _subtitle,String _description,Object _icon,String _keyname,long _default,int _yearmin,int _yearmax,boolean _closesettingonchange) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("default"),(Object)(_default));
_map1.Put((Object)("title"),(Object)(_title));
_map1.Put((Object)("subtitle"),(Object)(_subtitle));
_map1.Put((Object)("description"),(Object)(_description));
_map1.Put((Object)("icon"),_icon);
_map1.Put((Object)("keyname"),(Object)(_keyname));
_map1.Put((Object)("yearmin"),(Object)(_yearmin));
_map1.Put((Object)("yearmax"),(Object)(_yearmax));
_map1.Put((Object)("closesettingonchange"),(Object)(_closesettingonchange));
_map1.Put((Object)("viewtype"),(Object)(_view_datepicker));
_settinglist.Add((Object)(_map1.getObject()));
return "";
}
/**
 * Number input whose default text is converted according to the cast code; minValue and maxValue
 * bound accepted input inclusively in _dialoginputnumber_click.
 */
public String  _addinputnumber(String _title,String _subtitle,String _description,Object _icon,String _keyname,String _hint,String _default,double _minvalue,double _maxvalue,int _cast,boolean _enable,boolean _closesettingonchange) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
// A default that is not numeric skips the whole block, so the setting is silently not added at
// all.
if (anywheresoftware.b4a.keywords.Common.IsNumber(_default)) {
// The cast is matched against NUMBER_INT, NUMBER_LONG, NUMBER_FLOAT and NUMBER_DOUBLE in that
// order: cast 3 with default "2.5" stores the float 2.5, while cast 1 with "7.9" stores the int 7
// after truncation.
switch (BA.switchObjectToInt(_cast,_number_int,_number_long,_number_float,_number_double)) {
case 0: {
_map1.Put((Object)("default"),(Object)((int) (Double.parseDouble(_default))));
 break; }
case 1: {
_map1.Put((Object)("default"),(Object)((long) (Double.parseDouble(_default))));
 break; }
case 2: {
_map1.Put((Object)("default"),(Object)((float) (Double.parseDouble(_default))));
 break; }
case 3: {
_map1.Put((Object)("default"),(Object)(Double.parseDouble(_default)));
 break; }
// A cast code outside 1 to 4 stores an int, the same as NUMBER_INT; the cast code itself is still
// stored unchanged.
default: {
_map1.Put((Object)("default"),(Object)((int) (Double.parseDouble(_default))));
 break; }
}
;
_map1.Put((Object)("title"),(Object)(_title));
_map1.Put((Object)("subtitle"),(Object)(_subtitle));
_map1.Put((Object)("description"),(Object)(_description));
_map1.Put((Object)("icon"),_icon);
_map1.Put((Object)("keyname"),(Object)(_keyname));
_map1.Put((Object)("hint"),(Object)(_hint));
_map1.Put((Object)("cast"),(Object)(_cast));
// These keys are camelCase, unlike the slider's minvalue and maxvalue; _dialoginputnumber_click
// reads exactly these spellings.
_map1.Put((Object)("minValue"),(Object)(_minvalue));
_map1.Put((Object)("maxValue"),(Object)(_maxvalue));
// Only number inputs store "enabled"; _showsettings treats a missing key as True, and a disabled
// row gets a white overlay and no clicks.
_map1.Put((Object)("enabled"),(Object)(_enable));
_map1.Put((Object)("closesettingonchange"),(Object)(_closesettingonchange));
_map1.Put((Object)("viewtype"),(Object)(_view_input_number));
_settinglist.Add((Object)(_map1.getObject()));
 };
return "";
}
/**
 * minlength and maxlength are passed to the input dialog for text input only.
 */
public String  _addinputtext(String _title,String _subtitle,String _description,Object _icon,String _keyname,String _hint,String _default,int _minlength,int _maxlength,boolean _password,boolean _closesettingonchange) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("title"),(Object)(_title));
_map1.Put((Object)("subtitle"),(Object)(_subtitle));
_map1.Put((Object)("description"),(Object)(_description));
_map1.Put((Object)("icon"),_icon);
_map1.Put((Object)("keyname"),(Object)(_keyname));
_map1.Put((Object)("hint"),(Object)(_hint));
_map1.Put((Object)("default"),(Object)(_default));
// When password is True, the row and the callback show five asterisks while the real text is
// stored as the default.
_map1.Put((Object)("password"),(Object)(_password));
_map1.Put((Object)("minlength"),(Object)(_minlength));
_map1.Put((Object)("maxlength"),(Object)(_maxlength));
_map1.Put((Object)("closesettingonchange"),(Object)(_closesettingonchange));
_map1.Put((Object)("viewtype"),(Object)(_view_input_text));
_settinglist.Add((Object)(_map1.getObject()));
return "";
}
/**
 * ipv6mode is handed to the IP input dialog; the accepted text is stored as entered.
 */
public String  _addipdialog(String _title,String _subtitle,String _description,Object _icon,String _keyname,String _hint,String _default,boolean _ipv6mode,boolean _closesettingonchange) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("title"),(Object)(_title));
_map1.Put((Object)("subtitle"),(Object)(_subtitle));
_map1.Put((Object)("description"),(Object)(_description));
_map1.Put((Object)("icon"),_icon);
_map1.Put((Object)("keyname"),(Object)(_keyname));
_map1.Put((Object)("default"),(Object)(_default));
_map1.Put((Object)("ipv6mode"),(Object)(_ipv6mode));
_map1.Put((Object)("hint"),(Object)(_hint));
_map1.Put((Object)("default"),(Object)(_default));
_map1.Put((Object)("closesettingonchange"),(Object)(_closesettingonchange));
_map1.Put((Object)("viewtype"),(Object)(_view_input_ip));
_settinglist.Add((Object)(_map1.getObject()));
return "";
}
/**
 * Items is a B4A List; its underlying list is stored under "items" and the default is an index
 * into it.
 */
public String  _additemslist(String _title,String _subtitle,String _description,Object _icon,String _keyname,anywheresoftware.b4a.objects.collections.List _items,int _default,boolean _closesettingonchange) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
// Clamps the index into range: with 3 items, 5 becomes 2 and -1 becomes 0; with an empty list the
// result is 0.
_default = (int) (anywheresoftware.b4a.keywords.Common.Max(0,anywheresoftware.b4a.keywords.Common.Min(_default,_items.getSize()-1)));
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("title"),(Object)(_title));
_map1.Put((Object)("subtitle"),(Object)(_subtitle));
_map1.Put((Object)("description"),(Object)(_description));
_map1.Put((Object)("icon"),_icon);
_map1.Put((Object)("keyname"),(Object)(_keyname));
_map1.Put((Object)("items"),_items.getObject());
_map1.Put((Object)("default"),(Object)(_default));
_map1.Put((Object)("closesettingonchange"),(Object)(_closesettingonchange));
_map1.Put((Object)("viewtype"),(Object)(_view_itemslist));
_settinglist.Add((Object)(_map1.getObject()));
return "";
}
/**
 * Slider values are floats; unit is appended to the shown value, both here on the row and after
 * each change.
 */
public String  _addslider(String _title,String _subtitle,String _description,Object _icon,String _keyname,float _default,float _minvalue,float _maxvalue,float _stepvalue,String _unit,boolean _closesettingonchange) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("title"),(Object)(_title));
_map1.Put((Object)("subtitle"),(Object)(_subtitle));
_map1.Put((Object)("description"),(Object)(_description));
_map1.Put((Object)("icon"),_icon);
_map1.Put((Object)("keyname"),(Object)(_keyname));
_map1.Put((Object)("default"),(Object)(_default));
_map1.Put((Object)("minvalue"),(Object)(_minvalue));
_map1.Put((Object)("maxvalue"),(Object)(_maxvalue));
_map1.Put((Object)("stepvalue"),(Object)(_stepvalue));
_map1.Put((Object)("unit"),(Object)(_unit));
_map1.Put((Object)("closesettingonchange"),(Object)(_closesettingonchange));
_map1.Put((Object)("viewtype"),(Object)(_view_slider));
_settinglist.Add((Object)(_map1.getObject()));
return "";
}
/**
 * The caller picks the view type, normally VIEW_SWITCH or VIEW_SWITCH_BIG, which differ only in
 * bar height and corner radius in _showsettings.
 */
public String  _addswitch(String _title,String _subtitle,String _description,Object _icon,String _keyname,int _viewtype,boolean _default,boolean _closesettingonchange) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("title"),(Object)(_title));
_map1.Put((Object)("subtitle"),(Object)(_subtitle));
_map1.Put((Object)("description"),(Object)(_description));
_map1.Put((Object)("icon"),_icon);
_map1.Put((Object)("keyname"),(Object)(_keyname));
// Stored as given, so any other code makes the row follow that code's branch instead of showing a
// switch.
_map1.Put((Object)("viewtype"),(Object)(_viewtype));
_map1.Put((Object)("default"),(Object)(_default));
_map1.Put((Object)("closesettingonchange"),(Object)(_closesettingonchange));
_settinglist.Add((Object)(_map1.getObject()));
return "";
}
/**
 * The default is in ticks and only its time of day is shown, formatted with DateTime.Time.
 */
public String  _addtimepicker(String _title,String _subtitle,String _description,Object _icon,String _keyname,long _default,boolean _closesettingonchange) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map1 = null;
_map1 = new anywheresoftware.b4a.objects.collections.Map();
_map1.Initialize();
_map1.Put((Object)("default"),(Object)(_default));
_map1.Put((Object)("title"),(Object)(_title));
_map1.Put((Object)("subtitle"),(Object)(_subtitle));
_map1.Put((Object)("description"),(Object)(_description));
_map1.Put((Object)("icon"),_icon);
_map1.Put((Object)("keyname"),(Object)(_keyname));
_map1.Put((Object)("closesettingonchange"),(Object)(_closesettingonchange));
_map1.Put((Object)("viewtype"),(Object)(_view_timepicker));
_settinglist.Add((Object)(_map1.getObject()));
return "";
}
/**
 * Collects the values, clears the settings, removes the page and then reports BACK_BUTTON with the
 * values to the host.
 */
public String  _back_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
_data = new anywheresoftware.b4a.objects.collections.Map();
// The values must be gathered before the Clear below, which empties the maps they come from.
_data = _generatekeysvalues();
_settinglist.Clear();
_pnl.RemoveAllViews();
// RemoveAllViews drops the toolbar and scroll view, then RemoveView detaches the overlay from the
// host panel.
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
// No sub with that name means no event is raised, and the collected values are discarded.
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,_mevent+"_Click")) { 
// CallSubDelayed3 queues the call, so the host's sub runs after this method and the current event
// have returned.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,_mevent+"_Click",(Object)(_back_button),(Object)(_data));
 };
return "";
}
/**
 * Creates fresh wrappers and sets every constant; runs from innerInitialize, so the constants read
 * by the add methods are zero until _initialize has run.
 */
public String  _class_globals() throws Exception{
_dilmsg = new it.selmenia.libs.dialogitems.dialogitemlist();
_dinmsg = new it.selmenia.libs.dialogitems.dialoginput();
_dsrmsg = new it.selmenia.libs.dialogitems.dialogslider();
_dclmsg = new it.selmenia.libs.dialogitems.dialogchecklist();
_dipmsg = new it.selmenia.libs.dialogitems.dialogipinput();
_dcpmsg = new it.selmenia.libs.dialogitems.dialogcolor();
_ddpmsg = new it.selmenia.libs.dialogitems.dialogdatepicker();
_dtpmsg = new it.selmenia.libs.dialogitems.dialogtimepicker();
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_mevent = "";
_mtag = new Object();
_settinglist = new anywheresoftware.b4a.objects.collections.List();
_mtoolbarcolor = 0;
_msettingtitle = "";
_mtoolbartitlecolor = 0;
_mtitlecolor = 0;
_msubtitlecolor = 0;
_mdescriptioncolor = 0;
_mhlinecolor = 0;
_mvlinecolor = 0;
_mbackicon = new Object();
_mdoneicon = new Object();
// Button values passed to the helper dialogs; _cancel is set here but not passed by any call in
// this class.
_yes = (int) (61452);
_no = (int) (61453);
_cancel = (int) (61944);
_isopen = false;
_hasbeenchanged = false;
_maxscrollheight = 0;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_tbar = new anywheresoftware.b4a.objects.PanelWrapper();
_tempvalue = new anywheresoftware.b4a.objects.LabelWrapper();
_tempsetting = new anywheresoftware.b4a.objects.collections.Map();
_mtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_msubtitlefont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_mdescfont = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_lastorientation = 0;
// Orientation codes, with -1 meaning unspecified.
_orientation_portrait = (int) (1);
_orientation_landscape = (int) (0);
_orientation_unspecified = (int) (-1);
// Codes 0 to 11; VIEW_NOTHING has no branch of its own when rows are built, so such a row shows no
// value view.
_view_nothing = (int) (0);
_view_input_number = (int) (1);
_view_input_text = (int) (2);
_view_checkslist = (int) (3);
_view_switch = (int) (4);
_view_slider = (int) (5);
_view_switch_big = (int) (6);
_view_itemslist = (int) (7);
_view_input_ip = (int) (8);
_view_colorpicker = (int) (9);
_view_datepicker = (int) (10);
_view_timepicker = (int) (11);
// Cast codes start at 1, so 0 falls into the NUMBER_INT fallback wherever a cast is matched.
_number_int = (int) (1);
_number_long = (int) (2);
_number_float = (int) (3);
_number_double = (int) (4);
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
// Codes 1 to 3 are sent by Back, Done and Restart.
_back_button = (int) (1);
_done_button = (int) (2);
_restart_button = (int) (3);
_scroll_to_top = (int) (4);
_scroll_to_bottom = (int) (5);
_switchbkgheight = (int) (0);
_switchcrsheight = (int) (0);
// Off is opaque light grey and on is opaque green; both fill the switch bar drawn by
// _showsettings.
_coloroff = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (192),(int) (192),(int) (192));
_coloron = anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (0),(int) (255),(int) (0));
_colordisabled = anywheresoftware.b4a.keywords.Common.Colors.LightGray;
// DipToCurrent scales 56 dip by the screen density, so the toolbar keeps its physical size across
// screens.
_ds_toolbar_height = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (56));
return "";
}
/**
 * Sets the colours of the horizontal line under each row's subtitle and of the vertical line
 * before its value column; takes effect at the next _showsettings.
 */
public String  _customizecolor(int _hline,int _vline) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_hline))) { 
_mhlinecolor = _hline;
 };
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_vline))) { 
_mvlinecolor = _vline;
 };
return "";
}
/**
 * Stores the toolbar title colour, which also colours FontAwesome toolbar icons, and the row text
 * colours, plus both toolbar icons.
 */
public String  _customizetextcolor(int _toolbartitlecolor,Object _backicon,Object _doneicon,int _titlecolor,int _subtitlecolor,int _descriptioncolor) throws Exception{
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_toolbartitlecolor))) { 
_mtoolbartitlecolor = _toolbartitlecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_subtitlecolor))) { 
_msubtitlecolor = _subtitlecolor;};
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_descriptioncolor))) { 
_mdescriptioncolor = _descriptioncolor;};
// The icons are stored as given: a Bitmap, an Integer character code or a SpannableStringBuilder
// is drawn, while null or any other type adds no button.
_mbackicon = _backicon;
_mdoneicon = _doneicon;
return "";
}
/**
 * Click handler for the overlay panel created with the event name dialog; it does nothing.
 */
public String  _dialog_click() throws Exception{
return "";
}
/**
 * Callback of the check list dialog with the button pressed and the new checked array.
 */
public String  _dialogchecklist_click(int _which,boolean[] _checked) throws Exception{
boolean _changed = false;
boolean[] _old = null;
int _i = 0;
_changed = anywheresoftware.b4a.keywords.Common.False;
// Only the positive button is acted on; any other button leaves the stored array untouched.
if (_which==_dinmsg._key_positive) { 
_old = (boolean[])(_tempsetting.Get((Object)("checked")));
{
final int step4 = 1;
// Compares over the stored array's length: old [True, False] and new [True, True] differ at index
// 1, so changed becomes True.
final int limit4 = (int) (_old.length-1);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
if (_old[_i]!=_checked[_i]) { 
_changed = anywheresoftware.b4a.keywords.Common.True;};
 }
};
// Only a real difference replaces the stored array and sets the changed flag, so confirming
// without edits neither marks the page changed nor restarts it.
if (_changed) { 
_tempsetting.Put((Object)("checked"),(Object)(_checked));
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
 };
return "";
}
/**
 * Callback of the colour dialog with the picked colour as four components.
 */
public String  _dialogcolorpicker_click(int _which,int[] _color) throws Exception{
int _tempint = 0;
if (_which==_dcpmsg._key_positive) { 
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
// The components are read in ARGB order, alpha at index 0 and then red, green and blue.
_tempint = anywheresoftware.b4a.keywords.Common.Colors.ARGB(_color[(int) (0)],_color[(int) (1)],_color[(int) (2)],_color[(int) (3)]);
_tempsetting.Put((Object)("default"),(Object)(_tempint));
// Repaints the row's swatch label with the new colour; the value is always treated as changed,
// even if the same colour was picked.
_tempvalue.setColor(_tempint);
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
return "";
}
/**
 * Callback of the date dialog; values holds day, month and year in that order, the same order
 * _getdatefromticks returns.
 */
public String  _dialogdatepicker_click(int _which,int[] _values) throws Exception{
long _tempval = 0L;
if (_which==_ddpmsg._key_positive) { 
// Converts to the ticks of local midnight for the picked day, so a date equal to the stored one
// compares equal below.
_tempval = _getticksfromdate(_values[(int) (0)],_values[(int) (1)],_values[(int) (2)]);
// Picking the already stored date changes nothing and does not trigger a restart.
if (_tempval!=BA.ObjectToNumber(_tempsetting.Get((Object)("default")))) { 
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
_tempsetting.Put((Object)("default"),(Object)(_tempval));
_tempvalue.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(_tempval)));
// Date settings made by _adddatepicker store no unit, so this suffix applies only to maps that
// carry one.
if (_tempsetting.ContainsKey((Object)("unit"))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_tempvalue.getText()+BA.ObjectToString(_tempsetting.Get((Object)("unit")))));};
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
 };
return "";
}
/**
 * Callback of the IP input dialog; the text is stored and shown as entered when the button code
 * equals _dinmsg._key_positive.
 */
public String  _dialoginputip_click(int _which,String _txt) throws Exception{
if (_which==_dinmsg._key_positive) { 
_tempvalue.setText(BA.ObjectToCharSequence(_txt));
// Marquee with a repeat limit of 3 scrolls a value that is too long for the column.
_setellipsize(_tempvalue,"marquee",(int) (3));
_tempsetting.Put((Object)("default"),(Object)(_txt));
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
return "";
}
/**
 * Callback of the number input dialog; the text is converted by the setting's cast and accepted
 * only inside the stored range.
 */
public String  _dialoginputnumber_click(int _which,String _txt) throws Exception{
double _tmpdbl = 0;
float _tmpfl = 0f;
int _tempint = 0;
long _templong = 0L;
// Non-numeric input, or a stored minimum or maximum that is not numeric, drops the input; the row
// keeps its old value and no flag is set.
if (_which==_dinmsg._key_positive && anywheresoftware.b4a.keywords.Common.IsNumber(_txt)==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_tempsetting.Get((Object)("minValue"))))==anywheresoftware.b4a.keywords.Common.True && anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_tempsetting.Get((Object)("maxValue"))))==anywheresoftware.b4a.keywords.Common.True) { 
_tmpdbl = Double.parseDouble(_txt);
_tmpfl = 0f;
_tempint = 0;
_templong = 0L;
// The stored cast chooses the case: 1 to int, 2 to long, 3 to float, 4 to double, anything else to
// int.
switch (BA.switchObjectToInt(_tempsetting.Get((Object)("cast")),_number_int,_number_long,_number_float,_number_double)) {
case 0: {
// Truncation happens before the range check: with cast 1, min 0 and max 10, "10.9" becomes 10 and
// is accepted, while "-3" is rejected.
_tempint = (int) (_tmpdbl);
if (_tempint>=(double)(BA.ObjectToNumber(_tempsetting.Get((Object)("minValue"))))) { 
if (_tempint<=(double)(BA.ObjectToNumber(_tempsetting.Get((Object)("maxValue"))))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_tempint));
_setellipsize(_tempvalue,"marquee",(int) (3));
_tempsetting.Put((Object)("default"),(Object)(_tempint));
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
 };
break; }
case 1: {
_templong = (long) (_tmpdbl);
if (_templong>=(double)(BA.ObjectToNumber(_tempsetting.Get((Object)("minValue"))))) { 
if (_templong<=(double)(BA.ObjectToNumber(_tempsetting.Get((Object)("maxValue"))))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_templong));
_setellipsize(_tempvalue,"marquee",(int) (3));
_tempsetting.Put((Object)("default"),(Object)(_templong));
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
 };
break; }
case 2: {
_tmpfl = (float) (_tmpdbl);
// Both bounds are inclusive; a value outside them leaves the row and the stored default unchanged.
if (_tmpfl>=(double)(BA.ObjectToNumber(_tempsetting.Get((Object)("minValue")))) && _tmpfl<=(double)(BA.ObjectToNumber(_tempsetting.Get((Object)("maxValue"))))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_tmpfl));
_setellipsize(_tempvalue,"marquee",(int) (3));
_tempsetting.Put((Object)("default"),(Object)(_tmpfl));
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
break; }
case 3: {
if (_tmpdbl>=(double)(BA.ObjectToNumber(_tempsetting.Get((Object)("minValue")))) && _tmpdbl<=(double)(BA.ObjectToNumber(_tempsetting.Get((Object)("maxValue"))))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_tmpdbl));
_setellipsize(_tempvalue,"marquee",(int) (3));
_tempsetting.Put((Object)("default"),(Object)(_tmpdbl));
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
break; }
// Fallback for cast codes outside 1 to 4, handled exactly like NUMBER_INT.
default: {
_tempint = (int) (_tmpdbl);
if (_tempint>=(double)(BA.ObjectToNumber(_tempsetting.Get((Object)("minValue"))))) { 
if (_tempint<=(double)(BA.ObjectToNumber(_tempsetting.Get((Object)("maxValue"))))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_tempint));
_setellipsize(_tempvalue,"marquee",(int) (3));
_tempsetting.Put((Object)("default"),(Object)(_tempint));
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
 };
break; }
}
;
 };
return "";
}
/**
 * Callback of the text input dialog; any text confirmed with the positive button is stored, even
 * if unchanged.
 */
public String  _dialoginputtext_click(int _which,String _txt) throws Exception{
if (_which==_dinmsg._key_positive) { 
_tempvalue.setText(BA.ObjectToCharSequence(_txt));
if (_tempsetting.ContainsKey((Object)("password"))) { 
// password is stored as a Boolean by _addinputtext, so equals against True matches; the real text
// is still saved below.
if ((_tempsetting.Get((Object)("password"))).equals(anywheresoftware.b4a.keywords.Common.True)) { 
_tempvalue.setText(BA.ObjectToCharSequence("*****"));};
 };
_setellipsize(_tempvalue,"marquee",(int) (3));
_tempsetting.Put((Object)("default"),(Object)(_txt));
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
return "";
}
/**
 * Callback of the item list dialog; pos[0] carries the chosen item index.
 */
public String  _dialogitemlist_click(int _which,Object[] _pos) throws Exception{
int _index = 0;
anywheresoftware.b4a.objects.collections.List _valueslist = null;
// The index is read before the button check, so pos must hold at least one element for every call.
_index = (int) (BA.ObjectToNumber(_pos[(int) (0)]));
if (_which==_dilmsg._key_item) { 
_valueslist = new anywheresoftware.b4a.objects.collections.List();
_valueslist.setObject((java.util.List)(_tempsetting.Get((Object)("items"))));
_tempvalue.setText(BA.ObjectToCharSequence(_valueslist.Get(_index)));
_setellipsize(_tempvalue,"marquee",(int) (3));
// The stored default is an Integer, so equals with the boxed index compares values; choosing the
// current item updates the label only.
if ((_tempsetting.Get((Object)("default"))).equals(_index) == false) { 
_tempsetting.Put((Object)("default"),(Object)(_index));
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
 };
return "";
}
/**
 * Callback of the slider dialog; the value is stored as a float and always counts as a change.
 */
public String  _dialogslider_click(int _which,float _sliderval) throws Exception{
if (_which==_dinmsg._key_positive) { 
_tempvalue.setText(BA.ObjectToCharSequence(_sliderval));
if (_tempsetting.ContainsKey((Object)("unit"))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_tempvalue.getText()+BA.ObjectToString(_tempsetting.Get((Object)("unit")))));};
_setellipsize(_tempvalue,"marquee",(int) (3));
_tempsetting.Put((Object)("default"),(Object)(_sliderval));
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
return "";
}
/**
 * Callback of the time dialog; values holds hour and minute, matched against
 * _ddpmsg._key_positive.
 */
public String  _dialogtimepicker_click(int _which,int[] _values) throws Exception{
long _tempval = 0L;
if (_which==_ddpmsg._key_positive) { 
// Converted through DateTime.TimeParse, so the comparison below is against ticks produced the same
// way.
_tempval = _getticksfromtime(_values[(int) (0)],_values[(int) (1)]);
if (_tempval!=BA.ObjectToNumber(_tempsetting.Get((Object)("default")))) { 
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
_tempsetting.Put((Object)("default"),(Object)(_tempval));
_tempvalue.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(_tempval)));
if (_tempsetting.ContainsKey((Object)("unit"))) { 
_tempvalue.setText(BA.ObjectToCharSequence(_tempvalue.getText()+BA.ObjectToString(_tempsetting.Get((Object)("unit")))));};
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 };
 };
return "";
}
/**
 * Closes the page without raising any event; with clearlist False the settings stay so
 * _showsettings can draw them again.
 */
public String  _dismiss(boolean _clearlist) throws Exception{
if (_isopen) { 
// Nothing happens when the page is not open, including the clear.
if (_clearlist==anywheresoftware.b4a.keywords.Common.True) { 
_settinglist.Clear();};
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
 };
return "";
}
/**
 * Same teardown as _back_click, but reports DONE_BUTTON.
 */
public String  _done_click() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
_data = new anywheresoftware.b4a.objects.collections.Map();
_data = _generatekeysvalues();
_settinglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,_mevent+"_Click")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,_mevent+"_Click",(Object)(_done_button),(Object)(_data));
 };
return "";
}
/**
 * Lets host code trigger Back or Done, for example from its own buttons, with the same event and
 * values as a tap.
 */
public String  _externalbackclick() throws Exception{
_back_click();
return "";
}
public String  _externaldoneclick() throws Exception{
_done_click();
return "";
}
/**
 * Flattens the settings into one map from key name to current value; later entries overwrite
 * earlier ones that share a key name.
 */
public anywheresoftware.b4a.objects.collections.Map  _generatekeysvalues() throws Exception{
anywheresoftware.b4a.objects.collections.Map _retmap = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.Map _settingitemmap = null;
String[] _keys = null;
boolean[] _checkts = null;
int _k = 0;
_retmap = new anywheresoftware.b4a.objects.collections.Map();
_retmap.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_settinglist.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_settingitemmap = new anywheresoftware.b4a.objects.collections.Map();
_settingitemmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_settinglist.Get(_i)));
// Maps without keyname are skipped; every add method stores one, but maps restored through
// _setsettings might not.
if (_settingitemmap.ContainsKey((Object)("keyname"))) { 
// Only check lists need a branch of their own; every other view type reports a single value.
switch (BA.switchObjectToInt(_settingitemmap.Get((Object)("viewtype")),_view_checkslist)) {
case 0: {
// a checks list stores one key per checkbox
_keys = (String[])(_settingitemmap.Get((Object)("keyname")));
_checkts = (boolean[])(_settingitemmap.Get((Object)("checked")));
{
final int step9 = 1;
final int limit9 = (int) (_keys.length-1);
_k = (int) (0) ;
for (;_k <= limit9 ;_k = _k + step9 ) {
// Each checkbox key maps to its own Boolean: keys [a, b] with checked [True, False] give a True
// and b False.
_retmap.Put((Object)(_keys[_k]),(Object)(_checkts[_k]));
 }
};
 break; }
default: {
// A missing default is reported as Null rather than left out, so the host always sees the key.
_retmap.Put(_settingitemmap.Get((Object)("keyname")),_settingitemmap.GetDefault((Object)("default"),(Object)(anywheresoftware.b4a.keywords.Common.Null)));
 break; }
}
;
 };
 }
};
return _retmap;
}
/**
 * Returns day, month and year, the argument order of _getticksfromdate and of the date dialog's
 * callback values.
 */
public int[]  _getdatefromticks(long _ticks) throws Exception{
int _day = 0;
int _month = 0;
int _year = 0;
_day = anywheresoftware.b4a.keywords.Common.DateTime.GetDayOfMonth(_ticks);
_month = anywheresoftware.b4a.keywords.Common.DateTime.GetMonth(_ticks);
_year = anywheresoftware.b4a.keywords.Common.DateTime.GetYear(_ticks);
return new int[]{_day,_month,_year};
}
/**
 * Returns the label's wrapped text height, but never less than minheight.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _lbl,int _minheight) throws Exception{
int _num = 0;
int _fonth = 0;
// The label must already be added to a parent, because the measurement reads its layout width.
_num = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),_lbl.getText()})));
_fonth = (int) (BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
// With a minimum of 30 px and text needing 57 px the result is 57; short text needing 19 px
// returns 30.
return (int) (anywheresoftware.b4a.keywords.Common.Max(_minheight,_num));
}
/**
 * Snapshot of the settings and the colour and icon choices under fixed keys, in the form
 * _setsettings reads back.
 */
public anywheresoftware.b4a.objects.collections.Map  _getsettings() throws Exception{
anywheresoftware.b4a.objects.collections.Map _settings = null;
_settings = new anywheresoftware.b4a.objects.collections.Map();
_settings.Initialize();
// The live list object goes into the map, not a copy, so a later Clear by Back, Done, Restart or
// _dismiss(True) also empties the list seen through this snapshot.
_settings.Put((Object)("settings"),(Object)(_settinglist.getObject()));
_settings.Put((Object)("changed"),(Object)(_hasbeenchanged));
_settings.Put((Object)("titleColor"),(Object)(_mtitlecolor));
_settings.Put((Object)("toolbarTitleColor"),(Object)(_mtoolbartitlecolor));
_settings.Put((Object)("subTitleColor"),(Object)(_msubtitlecolor));
_settings.Put((Object)("descriptionColor"),(Object)(_mdescriptioncolor));
_settings.Put((Object)("HlineColor"),(Object)(_mhlinecolor));
_settings.Put((Object)("VlineColor"),(Object)(_mvlinecolor));
_settings.Put((Object)("backIcon"),_mbackicon);
_settings.Put((Object)("doneIcon"),_mdoneicon);
return _settings;
}
public String  _getsettingtitle() throws Exception{
return _msettingtitle;
}
public Object  _gettag() throws Exception{
return _mtag;
}
/**
 * Returns the ticks of local midnight on the given day. Month is 1-based, so month 3 and day 15
 * give March 15.
 */
public long  _getticksfromdate(int _day,int _month,int _year) throws Exception{
java.util.Calendar _cal = java.util.Calendar.getInstance();
// Without clear the calendar keeps the current time of day, and the ticks would differ between two
// picks of the same date.
_cal.clear();
_cal.set(_year,_month-1,_day);
return _cal.getTimeInMillis();
}
/**
 * Returns ticks for the given hour and minute by building a clock string and parsing it.
 */
public long  _getticksfromtime(int _hour,int _minute) throws Exception{
String _strtime = "";
// Hour 9 and minute 5 give "9:5:00"; the string has to match the time format DateTime.TimeParse is
// using.
_strtime = BA.NumberToString(_hour)+":"+BA.NumberToString(_minute)+":00";
return anywheresoftware.b4a.keywords.Common.DateTime.TimeParse(_strtime);
}
/**
 * Returns hour and minute, the order used by _getticksfromtime and by the time dialog's callback
 * values.
 */
public int[]  _gettimefromticks(long _ticks) throws Exception{
int _hour = 0;
int _minute = 0;
_hour = anywheresoftware.b4a.keywords.Common.DateTime.GetHour(_ticks);
_minute = anywheresoftware.b4a.keywords.Common.DateTime.GetMinute(_ticks);
return new int[]{_hour,_minute};
}
/**
 * The toolbar exists only after _showsettings has run at least once.
 */
public anywheresoftware.b4a.objects.PanelWrapper  _gettoolbarpanel() throws Exception{
if (_tbar.IsInitialized()) { 
return _tbar;
 }else {
// Before that, an uninitialized wrapper around null is returned, so callers should check
// IsInitialized.
return (anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
 }
}
/**
 * Must be the first call: it creates the context and constants, stores the host panel, module and
 * event prefix, resets the settings and colours, and sets up the eight helper dialogs.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,Object _module,int _tbarcolor,String _settingtitle,String _event) throws Exception{
// Runs _class_globals, which replaces the helper objects and wrappers, so everything below has to
// come after it.
innerInitialize(_ba);
// Gives _nativeme this instance, which _getlabelheight and _settextsize need for their measurement
// calls.
_nativeme.setObject(this);
_mmodule = _module;
_mact = _panel;
_mevent = _event;
_mtag = anywheresoftware.b4a.keywords.Common.Null;
_msettingtitle = _settingtitle;
// Starts a new empty list; maps added before this call are dropped.
_settinglist.Initialize();
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.False;
_isopen = anywheresoftware.b4a.keywords.Common.False;
_mtoolbartitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_msubtitlecolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mdescriptioncolor = anywheresoftware.b4a.keywords.Common.Colors.Black;
_mhlinecolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
_mvlinecolor = anywheresoftware.b4a.keywords.Common.Colors.Red;
// The given value becomes the toolbar background colour.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.NumberToString(_tbarcolor))) { 
_mtoolbarcolor = _tbarcolor;}
else {
_mtoolbarcolor = anywheresoftware.b4a.keywords.Common.Colors.LightGray;};
_mdoneicon = anywheresoftware.b4a.keywords.Common.Null;
// An Integer back icon is drawn as a FontAwesome character, while a null done icon means no done
// button until one is set.
_mbackicon = (Object)(0xf060);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
_mdescfont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
_msubtitlefont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
// Every helper gets the same host panel and this instance as its callback target, then its own
// fixed colour set.
_ddpmsg._initialize(ba,_mact,this);
_ddpmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
_dtpmsg._initialize(ba,_mact,this);
_dtpmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.White,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
_dilmsg._initialize(ba,_mact,this);
_dilmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
_dinmsg._initialize(ba,_mact,this);
_dinmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
_dsrmsg._initialize(ba,_mact,this);
_dsrmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
_dclmsg._initialize(ba,_mact,this);
_dclmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
_dipmsg._initialize(ba,_mact,this);
_dipmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
_dcpmsg._initialize(ba,_mact,this);
_dcpmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
return "";
}
/**
 * Offers the key to each helper dialog in a fixed order and stops at the first one that consumes
 * it; returns True when the key was handled.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_dinmsg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_dilmsg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_dsrmsg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_dclmsg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_dipmsg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_dcpmsg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_ddpmsg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(_dtpmsg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else {
// Only when no dialog took the key does Back close the open page through _back_click, which also
// raises the host's event.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && _isopen==anywheresoftware.b4a.keywords.Common.True) { 
_back_click();
return anywheresoftware.b4a.keywords.Common.True;
 }else {
return anywheresoftware.b4a.keywords.Common.False;
 }
 }
}
public boolean  _opened() throws Exception{
return _isopen;
}
/**
 * Closes the page like Back and Done but reports RESTART_BUTTON; change callbacks call it after
 * storing the new value, so the reported map already holds that value.
 */
public String  _restart() throws Exception{
anywheresoftware.b4a.objects.collections.Map _data = null;
_data = new anywheresoftware.b4a.objects.collections.Map();
_data = _generatekeysvalues();
_settinglist.Clear();
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = anywheresoftware.b4a.keywords.Common.False;
if (anywheresoftware.b4a.keywords.Common.SubExists(ba,_mmodule,_mevent+"_Click")) { 
// Queued through CallSubDelayed3, so the host handles it after the callback that triggered the
// restart has finished.
anywheresoftware.b4a.keywords.Common.CallSubDelayed3(ba,_mmodule,_mevent+"_Click",(Object)(_restart_button),(Object)(_data));
 };
return "";
}
/**
 * Makes the label single-line with the given ellipsize mode through JavaObject calls on the
 * underlying TextView.
 */
public String  _setellipsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _mode,int _repeat) throws Exception{
anywheresoftware.b4j.object.JavaObject _xlbl = null;
// Upper-casing lets callers pass "marquee" in any letter case.
_mode = _mode.toUpperCase();
_xlbl = new anywheresoftware.b4j.object.JavaObject();
_xlbl.setObject((Object)(_lbl.getObject()));
_xlbl.RunMethod("setSingleLine",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_xlbl.RunMethod("setEllipsize",new Object[]{(Object)(_mode)});
// Android only scrolls a marquee on a selected view, so the label is selected even for other
// modes.
_xlbl.RunMethod("setSelected",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
// Only MARQUEE also turns on horizontal scrolling and sets how many times the text scrolls.
switch (BA.switchObjectToInt(_mode,"MARQUEE")) {
case 0: {
_xlbl.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_xlbl.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_repeat)});
 break; }
}
;
return "";
}
/**
 * Each font is replaced separately in its own try block; a failure logs the error and resets only
 * that font to the default typeface.
 */
public String  _setfonts(anywheresoftware.b4a.keywords.constants.TypefaceWrapper _titlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _subtitlefont,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _descfont) throws Exception{
try {
_mtitlefont = _titlefont;
 } 
       catch (Exception e5) {
			ba.setLastException(e5);
anywheresoftware.b4a.keywords.Common.LogImpl("813959172",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mtitlefont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
 };
try {
_msubtitlefont = _subtitlefont;
 } 
       catch (Exception e11) {
			ba.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("813959179",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_msubtitlefont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
 };
try {
_mdescfont = _descfont;
 } 
       catch (Exception e17) {
			ba.setLastException(e17);
anywheresoftware.b4a.keywords.Common.LogImpl("813959186",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
_mdescfont.setObject(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT);
 };
return "";
}
/**
 * Restores a map made by _getsettings and opens the page if it has settings and is not open yet.
 */
public String  _setsettings(anywheresoftware.b4a.objects.collections.Map _settings) throws Exception{
try {
// Wraps the list stored under settings, so later adds, clears and row edits act on that list
// object.
_settinglist.setObject((java.util.List)(_settings.Get((Object)("settings"))));
_hasbeenchanged = BA.ObjectToBoolean(_settings.Get((Object)("changed")));
_mtitlecolor = (int) (BA.ObjectToNumber(_settings.Get((Object)("titleColor"))));
_mtoolbartitlecolor = (int) (BA.ObjectToNumber(_settings.Get((Object)("toolbarTitleColor"))));
_msubtitlecolor = (int) (BA.ObjectToNumber(_settings.Get((Object)("subTitleColor"))));
_mdescriptioncolor = (int) (BA.ObjectToNumber(_settings.Get((Object)("descriptionColor"))));
// Line colours fall back to red when the keys are missing.
_mhlinecolor = (int) (BA.ObjectToNumber(_settings.GetDefault((Object)("HlineColor"),(Object)(anywheresoftware.b4a.keywords.Common.Colors.Red))));
_mvlinecolor = (int) (BA.ObjectToNumber(_settings.GetDefault((Object)("VlineColor"),(Object)(anywheresoftware.b4a.keywords.Common.Colors.Red))));
_mbackicon = _settings.Get((Object)("backIcon"));
_mdoneicon = _settings.Get((Object)("doneIcon"));
// Opening happens only with a non-empty list and a closed page, so calling this while open just
// updates the stored state.
if (_settinglist.getSize()>0 && anywheresoftware.b4a.keywords.Common.Not(_isopen)) { 
_showsettings();};
 } 
       catch (Exception e21) {
			// Any failure while reading is logged and swallowed; fields assigned before it keep
			// their new values and the page is not opened.
			ba.setLastException(e21);
anywheresoftware.b4a.keywords.Common.LogImpl("814417940",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(ba)),0);
 };
return "";
}
/**
 * The title is read only by _showsettings, so a change shows at the next open.
 */
public String  _setsettingtitle(String _titletext) throws Exception{
_msettingtitle = _titletext;
return "";
}
/**
 * The tag is only stored and returned by _gettag; _initialize resets it to Null.
 */
public String  _settag(Object _tag) throws Exception{
_mtag = _tag;
return "";
}
/**
 * Searches for a text size that keeps the label's wrapped text inside its height, starting from
 * maxsize, and returns the label's final text size.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _maxsize) throws Exception{
float _low = 0f;
float _high = 0f;
int _tempheight = 0;
float _sc = 0f;
// An invisible label is left untouched and the result is -1.
if (_lbl.getVisible()) { 
_low = (float) (5);
_high = 0f;
_tempheight = 0;
// Font scale from the system settings, used to shrink each search step.
_sc = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
// Clamps the upper bound to between 6 and 144: 200 becomes 144 and 3 becomes 6.
_high = (float) (anywheresoftware.b4a.keywords.Common.Max(_low+1,anywheresoftware.b4a.keywords.Common.Min(_maxsize,144)));
_lbl.setTextSize(_high);
_tempheight = _lbl.getHeight();
_tempheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),_lbl.getText()})));
// binary search for the largest text size that fits the label height
while ((double)(_high-_low)>0.5 || _tempheight>_lbl.getHeight() && _low>5) {
// Probes the middle of the range divided by the font scale: with low 5, high 72 and scale 1 the
// first probe is 38.5, with scale 1.3 it is about 30.8.
_lbl.setTextSize((float) (_low+(_high-_low)/2/(double)_sc));
_tempheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),_lbl.getText()})));
// A probe that fills or overflows the height becomes the new upper bound, otherwise the new lower
// bound.
if (_tempheight>=_lbl.getHeight()) { 
_high = (float) (_low+(_high-_low)/2/(double)_sc);}
else {
_low = (float) (_low+(_high-_low)/2/(double)_sc);};
 }
;
// The size returned is the one left on the label by the last probe.
return _lbl.getTextSize();
 }else {
return (float) (-1);
 }
}
/**
 * Handles a tap on a setting row: remembers the row's map and value label, then opens the matching
 * dialog or toggles a switch.
 */
public String  _settingclick_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _st = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
anywheresoftware.b4a.objects.collections.List _items = null;
boolean[] _checkts = null;
boolean[] _chckstatus = null;
int _x = 0;
anywheresoftware.b4a.objects.LabelWrapper _rof = null;
anywheresoftware.b4a.objects.LabelWrapper _ch = null;
_st = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the row panel made by _showsettings, whose tag is the setting's map.
_st.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(ba)));
// _tempsetting now shares the map stored in _settinglist, which is how the dialog callbacks update
// the setting.
_tempsetting.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_st.getTag()));
_vw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The order maps cases 0 to 10 to time picker, date picker, colour picker, item list, check list,
// IP input, text input, number input, slider, switch and big switch; VIEW_NOTHING matches no case
// and the tap does nothing.
switch (BA.switchObjectToInt(_tempsetting.Get((Object)("viewtype")),_view_timepicker,_view_datepicker,_view_colorpicker,_view_itemslist,_view_checkslist,_view_input_ip,_view_input_text,_view_input_number,_view_slider,_view_switch,_view_switch_big)) {
case 0: {
{
final anywheresoftware.b4a.BA.IterableList group4 = _st.GetAllViewsRecursive();
final int groupLen4 = group4.getSize()
;int index4 = 0;
;
for (; index4 < groupLen4;index4++){
_vw.setObject((android.view.View)(group4.Get(index4)));
// Each child's tag is compared with equals, so every child reached here needs a non-null tag;
// _showsettings tags every child of an enabled row.
if (_vw.getObjectOrNull() instanceof android.widget.TextView && (_vw.getTag()).equals((Object)("value"))) { 
_tempvalue.setObject((android.widget.TextView)(_vw.getObject()));};
 }
};
// Fonts are passed on each open, so changes made with _setfonts reach the dialogs.
_dtpmsg._setfonts(_mtitlefont,_mdescfont);
// The event name DialogTimePicker leads the helper back to _dialogtimepicker_click with this
// instance as target.
_dtpmsg._addtimepickerdialog2(BA.ObjectToString(_tempsetting.Get((Object)("subtitle"))),anywheresoftware.b4a.keywords.Common.Null,_yes,anywheresoftware.b4a.keywords.Common.Null,_no,_tempsetting.Get((Object)("icon")),BA.ObjectToLongNumber(_tempsetting.Get((Object)("default"))),"DialogTimePicker");
 break; }
case 1: {
{
final anywheresoftware.b4a.BA.IterableList group13 = _st.GetAllViewsRecursive();
final int groupLen13 = group13.getSize()
;int index13 = 0;
;
for (; index13 < groupLen13;index13++){
_vw.setObject((android.view.View)(group13.Get(index13)));
if (_vw.getObjectOrNull() instanceof android.widget.TextView && (_vw.getTag()).equals((Object)("value"))) { 
_tempvalue.setObject((android.widget.TextView)(_vw.getObject()));};
 }
};
_ddpmsg._setfonts(_mtitlefont,_mdescfont);
// The year limits from _adddatepicker bound the date dialog; its callback goes to
// _dialogdatepicker_click.
_ddpmsg._adddatepickerdialog2(BA.ObjectToString(_tempsetting.Get((Object)("subtitle"))),anywheresoftware.b4a.keywords.Common.Null,_yes,anywheresoftware.b4a.keywords.Common.Null,_no,_tempsetting.Get((Object)("icon")),BA.ObjectToLongNumber(_tempsetting.Get((Object)("default"))),(int)(BA.ObjectToNumber(_tempsetting.Get((Object)("yearmin")))),(int)(BA.ObjectToNumber(_tempsetting.Get((Object)("yearmax")))),"DialogDatePicker");
 break; }
case 2: {
{
final anywheresoftware.b4a.BA.IterableList group20 = _st.GetAllViewsRecursive();
final int groupLen20 = group20.getSize()
;int index20 = 0;
;
for (; index20 < groupLen20;index20++){
_vw.setObject((android.view.View)(group20.Get(index20)));
if (_vw.getObjectOrNull() instanceof android.widget.TextView && (_vw.getTag()).equals((Object)("value"))) { 
_tempvalue.setObject((android.widget.TextView)(_vw.getObject()));};
 }
};
_dcpmsg._settitlefont(_mtitlefont);
// The colour helper only takes a title font; its callback goes to _dialogcolorpicker_click.
_dcpmsg._addcolordialog(BA.ObjectToString(_tempsetting.Get((Object)("subtitle"))),_yes,anywheresoftware.b4a.keywords.Common.Null,_no,_tempsetting.Get((Object)("icon")),"DialogColorPicker");
 break; }
case 3: {
{
final anywheresoftware.b4a.BA.IterableList group27 = _st.GetAllViewsRecursive();
final int groupLen27 = group27.getSize()
;int index27 = 0;
;
for (; index27 < groupLen27;index27++){
_vw.setObject((android.view.View)(group27.Get(index27)));
if (_vw.getObjectOrNull() instanceof android.widget.TextView && (_vw.getTag()).equals((Object)("value"))) { 
_tempvalue.setObject((android.widget.TextView)(_vw.getObject()));};
 }
};
_items = new anywheresoftware.b4a.objects.collections.List();
_items.setObject((java.util.List)(_tempsetting.Get((Object)("items"))));
_dilmsg._setfonts(_mtitlefont,_mdescfont);
// The stored index preselects the current item; the callback goes to _dialogitemlist_click.
_dilmsg._additemlistdialog(BA.ObjectToString(_tempsetting.Get((Object)("subtitle"))),"",anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_tempsetting.Get((Object)("icon")),_items,(int)(BA.ObjectToNumber(_tempsetting.Get((Object)("default")))),"DialogItemList");
 break; }
case 4: {
// Check lists have no value label, so _tempvalue keeps whatever the previous tap set.
_checkts = (boolean[])(_tempsetting.Get((Object)("checked")));
_chckstatus = new boolean[_checkts.length];
{
final int step28 = 1;
final int limit28 = (int) (_chckstatus.length-1);
_x = (int) (0) ;
for (;_x <= limit28 ;_x = _x + step28 ) {
if (_checkts[_x]==anywheresoftware.b4a.keywords.Common.False) { 
_chckstatus[_x] = anywheresoftware.b4a.keywords.Common.False;}
else {
_chckstatus[_x] = anywheresoftware.b4a.keywords.Common.True;};
 }
};
_dclmsg._setfonts(_mtitlefont,_mdescfont);
// The dialog gets a fresh array with the same values, so _dialogchecklist_click can compare it
// against the stored one.
_dclmsg._addchecklistdialog(BA.ObjectToString(_tempsetting.Get((Object)("subtitle"))),"",_yes,anywheresoftware.b4a.keywords.Common.Null,_no,_tempsetting.Get((Object)("icon")),(Object[])(_tempsetting.Get((Object)("items"))),_chckstatus,"DialogCheckList");
 break; }
case 5: {
{
final anywheresoftware.b4a.BA.IterableList group35 = _st.GetAllViewsRecursive();
final int groupLen35 = group35.getSize()
;int index35 = 0;
;
for (; index35 < groupLen35;index35++){
_vw.setObject((android.view.View)(group35.Get(index35)));
if (_vw.getObjectOrNull() instanceof android.widget.TextView && (_vw.getTag()).equals((Object)("value"))) { 
_tempvalue.setObject((android.widget.TextView)(_vw.getObject()));};
 }
};
_dipmsg._setfonts(_mtitlefont,_mdescfont);
// Hint, current text and IPv6 mode come from the map; the callback goes to _dialoginputip_click.
_dipmsg._addipinputdialog(BA.ObjectToString(_tempsetting.Get((Object)("subtitle"))),BA.ObjectToString(_tempsetting.Get((Object)("description"))),_yes,anywheresoftware.b4a.keywords.Common.Null,_no,_tempsetting.Get((Object)("icon")),BA.ObjectToString(_tempsetting.Get((Object)("hint"))),BA.ObjectToString(_tempsetting.Get((Object)("default"))),BA.ObjectToBoolean(_tempsetting.Get((Object)("ipv6mode"))),"DialogInputIP");
 break; }
case 6: {
{
final anywheresoftware.b4a.BA.IterableList group38 = _st.GetAllViewsRecursive();
final int groupLen38 = group38.getSize()
;int index38 = 0;
;
for (; index38 < groupLen38;index38++){
_vw.setObject((android.view.View)(group38.Get(index38)));
if (_vw.getObjectOrNull() instanceof android.widget.TextView && (_vw.getTag()).equals((Object)("value"))) { 
_tempvalue.setObject((android.widget.TextView)(_vw.getObject()));};
 }
};
_dinmsg._setfonts(_mtitlefont,_mdescfont);
// Text input passes the stored length limits and password flag; the callback goes to
// _dialoginputtext_click.
_dinmsg._addinputdialog(BA.ObjectToString(_tempsetting.Get((Object)("subtitle"))),BA.ObjectToString(_tempsetting.Get((Object)("description"))),_yes,anywheresoftware.b4a.keywords.Common.Null,_no,_tempsetting.Get((Object)("icon")),BA.ObjectToString(_tempsetting.Get((Object)("hint"))),BA.ObjectToString(_tempsetting.Get((Object)("default"))),_dinmsg._input_type_text,(int)(BA.ObjectToNumber(_tempsetting.Get((Object)("minlength")))),(int)(BA.ObjectToNumber(_tempsetting.Get((Object)("maxlength")))),BA.ObjectToBoolean(_tempsetting.Get((Object)("password"))),"DialogInputText");
 break; }
case 7: {
{
final anywheresoftware.b4a.BA.IterableList group43 = _st.GetAllViewsRecursive();
final int groupLen43 = group43.getSize()
;int index43 = 0;
;
for (; index43 < groupLen43;index43++){
_vw.setObject((android.view.View)(group43.Get(index43)));
if (_vw.getObjectOrNull() instanceof android.widget.TextView && (_vw.getTag()).equals((Object)("value"))) { 
_tempvalue.setObject((android.widget.TextView)(_vw.getObject()));};
 }
};
_dinmsg._setfonts(_mtitlefont,_mdescfont);
// Number input uses decimal input with length limits of -1 and no password; the stored default is
// turned into text, so the Integer 5 arrives as "5".
_dinmsg._addinputdialog(BA.ObjectToString(_tempsetting.Get((Object)("subtitle"))),BA.ObjectToString(_tempsetting.Get((Object)("description"))),_yes,anywheresoftware.b4a.keywords.Common.Null,_no,_tempsetting.Get((Object)("icon")),BA.ObjectToString(_tempsetting.Get((Object)("hint"))),BA.ObjectToString(_tempsetting.Get((Object)("default"))),_dinmsg._input_type_decimal_numbers,(int) (-1),(int) (-1),anywheresoftware.b4a.keywords.Common.False,"DialogInputNumber");
 break; }
case 8: {
{
final anywheresoftware.b4a.BA.IterableList group46 = _st.GetAllViewsRecursive();
final int groupLen46 = group46.getSize()
;int index46 = 0;
;
for (; index46 < groupLen46;index46++){
_vw.setObject((android.view.View)(group46.Get(index46)));
if (_vw.getObjectOrNull() instanceof android.widget.TextView && (_vw.getTag()).equals((Object)("value"))) { 
_tempvalue.setObject((android.widget.TextView)(_vw.getObject()));};
 }
};
_dsrmsg._setfonts(_mtitlefont,_mdescfont);
// Slider range, step and unit come from the map; the callback goes to _dialogslider_click.
_dsrmsg._addsliderdialog(BA.ObjectToString(_tempsetting.Get((Object)("subtitle"))),BA.ObjectToString(_tempsetting.Get((Object)("description"))),_yes,anywheresoftware.b4a.keywords.Common.Null,_no,_tempsetting.Get((Object)("icon")),(float)(BA.ObjectToNumber(_tempsetting.Get((Object)("default")))),(float)(BA.ObjectToNumber(_tempsetting.Get((Object)("minvalue")))),(float)(BA.ObjectToNumber(_tempsetting.Get((Object)("maxvalue")))),(float)(BA.ObjectToNumber(_tempsetting.Get((Object)("stepvalue")))),BA.ObjectToString(_tempsetting.Get((Object)("unit"))),"DialogSlider");
 break; }
// Both switch sizes toggle in place without a dialog.
case 9: 
case 10: {
{
final anywheresoftware.b4a.BA.IterableList group49 = _st.GetAllViewsRecursive();
final int groupLen49 = group49.getSize()
;int index49 = 0;
;
for (; index49 < groupLen49;index49++){
_vw.setObject((android.view.View)(group49.Get(index49)));
// The bar and the knob are found by the tags switch_bkg and switch_crs set in _showsettings.
if (_vw.getObjectOrNull() instanceof android.widget.TextView && (_vw.getTag()).equals((Object)("switch_bkg"))) { 
_rof = new anywheresoftware.b4a.objects.LabelWrapper();
_rof.setObject((android.widget.TextView)(_vw.getObject()));};
if (_vw.getObjectOrNull() instanceof android.widget.TextView && (_vw.getTag()).equals((Object)("switch_crs"))) { 
_ch = new anywheresoftware.b4a.objects.LabelWrapper();
_ch.setObject((android.widget.TextView)(_vw.getObject()));};
 }
};
// A stored True turns off: the bar fades from the on to the off colour in 300 ms, the knob slides
// 40 dip left and shows "O"; otherwise the reverse happens.
if ((_tempsetting.Get((Object)("default"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_tempsetting.Put((Object)("default"),(Object)(anywheresoftware.b4a.keywords.Common.False));
_rof.SetColorAnimated((int) (300),_coloron,_coloroff);
// 40 dip is the 70 dip bar minus the 30 dip knob, which moves the knob exactly between the two
// ends where _showsettings places it.
_ch.SetLayoutAnimated((int) (300),(int) (_ch.getLeft()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),_ch.getTop(),_ch.getWidth(),_ch.getHeight());
_ch.setText(BA.ObjectToCharSequence("O"));
 }else {
_tempsetting.Put((Object)("default"),(Object)(anywheresoftware.b4a.keywords.Common.True));
_rof.SetColorAnimated((int) (300),_coloroff,_coloron);
_ch.SetLayoutAnimated((int) (300),(int) (_ch.getLeft()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40))),_ch.getTop(),_ch.getWidth(),_ch.getHeight());
_ch.setText(BA.ObjectToCharSequence("I"));
 };
// Every tap counts as a change, even two taps that restore the first state.
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.True;
// The new state is already stored, so the values reported by _restart include it.
if (BA.ObjectToBoolean(_tempsetting.Get((Object)("closesettingonchange")))) { 
_restart();};
 break; }
}
;
return "";
}
/**
 * Returns the changed flag and resets it: after one change, two calls return True and then False.
 */
public boolean  _settingschanged() throws Exception{
boolean _res = false;
_res = _hasbeenchanged;
_hasbeenchanged = anywheresoftware.b4a.keywords.Common.False;
return _res;
}
/**
 * Builds the page from _settinglist: an overlay on the host panel, a toolbar with title and
 * optional back and done buttons, and a scroll view with an optional header and a clickable row
 * per setting.
 */
public String  _showsettings() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _txt = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.LabelWrapper _lblfa = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _valuelbl = null;
anywheresoftware.b4a.objects.LabelWrapper _switchbkg = null;
anywheresoftware.b4a.objects.LabelWrapper _switchcrs = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.ScrollViewWrapper _scr = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
int _y = 0;
int _titleh = 0;
int _subtittleh = 0;
int _descriptionh = 0;
int _viewh = 0;
int _hline = 0;
int _fl = 0;
int _extrah = 0;
anywheresoftware.b4a.objects.collections.Map _settinglistitem = null;
boolean _enabled = false;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
anywheresoftware.b4a.objects.LabelWrapper _subtitle = null;
anywheresoftware.b4a.objects.LabelWrapper _hthinline = null;
anywheresoftware.b4a.objects.LabelWrapper _vthinline = null;
anywheresoftware.b4a.objects.LabelWrapper _description = null;
anywheresoftware.b4a.objects.LabelWrapper _bottomline = null;
int _icontype = 0;
anywheresoftware.b4a.objects.PanelWrapper _st = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cld = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cldsw = null;
anywheresoftware.b4a.objects.collections.List _itemslist = null;
int _xx = 0;
int _colspace = 0;
int _currenttop = 0;
anywheresoftware.b4a.objects.PanelWrapper _dis = null;
// With no settings nothing is built and _isopen stays as it was.
if (_settinglist.getSize()==0) { 
return "";}
// The overlay raises its clicks as the dialog event, handled by the empty _dialog_click, and its
// 24 dip elevation draws it above the host's other views.
_pnl.Initialize(ba,"dialog");
_pnl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_pnl.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24))));
// Covers the whole host panel, so the host must have its final size when this runs.
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),_mact.getWidth(),_mact.getHeight());
_tbar.Initialize(ba,"");
_tbar.setColor(_mtoolbarcolor);
// The toolbar spans the full width at the top with the fixed height.
_pnl.AddView((android.view.View)(_tbar.getObject()),(int) (0),(int) (0),_pnl.getWidth(),_ds_toolbar_height);
_tbar.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_txt = new anywheresoftware.b4a.objects.LabelWrapper();
_txt.Initialize(ba,"");
_txt.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_txt.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL+anywheresoftware.b4a.keywords.Common.Gravity.LEFT));
_txt.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_txt.setTextSize((float) (16));
_txt.setTextColor(_mtoolbartitlecolor);
_txt.setText(BA.ObjectToCharSequence(_msettingtitle));
// The title runs from 50 dip to 50 dip before the right edge, leaving room for the 44 dip back and
// done buttons on each side.
_tbar.AddView((android.view.View)(_txt.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),(int) (_tbar.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (100))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)));
_txt.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_txt.setEllipsize("END");
// back icon: Bitmap, FontAwesome code point or CSBuilder text
if (_mbackicon!= null) { 
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_mbackicon instanceof android.graphics.Bitmap,_mbackicon instanceof Integer,_mbackicon instanceof android.text.SpannableStringBuilder)) {
case 0: {
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"Back");
_img.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_tbar.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
_img.setBitmap((android.graphics.Bitmap)(_mbackicon));
 break; }
case 1: {
_lblfa = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfa.Initialize(ba,"Back");
_lblfa.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lblfa.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_tbar.AddView((android.view.View)(_lblfa.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// A FontAwesome back icon is drawn in the toolbar title colour with the Integer turned into a
// character by Chr.
_cs.Initialize().Color(_mtoolbartitlecolor).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_mbackicon))))).PopAll();
_lblfa.setText(BA.ObjectToCharSequence(_cs.getObject()));
// Fits the glyph to its 44 dip box, starting the search at 72.
_settextsize(_lblfa,(float) (72));
 break; }
case 2: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"Back");
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_tbar.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
_lbl.setText(BA.ObjectToCharSequence(_mbackicon));
_settextsize(_lbl,(float) (72));
 break; }
}
;
 };
if (_mdoneicon!= null) { 
// Same three icon kinds as the back button, raising Done events and placed at the right edge, 48
// dip from it.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_mdoneicon instanceof android.graphics.Bitmap,_mdoneicon instanceof Integer,_mdoneicon instanceof android.text.SpannableStringBuilder)) {
case 0: {
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"Done");
_img.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL));
_tbar.AddView((android.view.View)(_img.getObject()),(int) (_tbar.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
_img.setBitmap((android.graphics.Bitmap)(_mdoneicon));
 break; }
case 1: {
_lblfa = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfa.Initialize(ba,"Done");
_lblfa.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lblfa.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_tbar.AddView((android.view.View)(_lblfa.getObject()),(int) (_tbar.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mtoolbartitlecolor).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_mdoneicon))))).PopAll();
_lblfa.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_lblfa,(float) (72));
 break; }
case 2: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"Done");
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_tbar.AddView((android.view.View)(_lbl.getObject()),(int) (_tbar.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (6)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (44)));
_lbl.setText(BA.ObjectToCharSequence(_mdoneicon));
_settextsize(_lbl,(float) (72));
 break; }
}
;
 };
_scr = new anywheresoftware.b4a.objects.ScrollViewWrapper();
// The inner panel starts small and is grown row by row through setHeight below.
_scr.Initialize(ba,(int) (10));
// The scroll view fills the space under the toolbar.
_pnl.AddView((android.view.View)(_scr.getObject()),(int) (0),_ds_toolbar_height,_pnl.getWidth(),(int) (_pnl.getHeight()-_ds_toolbar_height));
_panel = _scr.getPanel();
// y is the running top of the next view in the scroll panel, starting 4 dip down.
_y = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4));
_titleh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_hline = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
// hline is the 2 dip height of a row's bottom line and fl the 1 dip height of the line under its
// subtitle.
_fl = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1));
_viewh = 0;
_extrah = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_scr.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_settinglistitem = new anywheresoftware.b4a.objects.collections.Map();
{
final int step139 = 1;
final int limit139 = (int) (_settinglist.getSize()-1);
_xx = (int) (0) ;
for (;_xx <= limit139 ;_xx = _xx + step139 ) {
_settinglistitem.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_settinglist.Get(_xx)));
// A missing enabled key counts as True, which covers every view type except number input.
_enabled = BA.ObjectToBoolean(_settinglistitem.GetDefault((Object)("enabled"),(Object)(anywheresoftware.b4a.keywords.Common.True)));
if (_settinglistitem.ContainsKey((Object)("title"))) { 
// A header is drawn only for a non-empty title and pushes y down by 30 dip; the row follows below
// it.
if ((_settinglistitem.Get((Object)("title"))).equals((Object)(""))==anywheresoftware.b4a.keywords.Common.False) { 
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(ba,"");
_title.setTypeface((android.graphics.Typeface)(_mtitlefont.getObject()));
_title.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_title.setColor(anywheresoftware.b4a.keywords.Common.Colors.LightGray);
_title.setTextColor(_mtitlecolor);
_title.setTextSize((float) (14));
// The title is shown upper-cased while the tag keeps the text as stored.
_title.setText(BA.ObjectToCharSequence(BA.ObjectToString(_settinglistitem.Get((Object)("title"))).toUpperCase()));
_title.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_title.setTag((Object)(BA.ObjectToString(_settinglistitem.Get((Object)("title")))));
_panel.AddView((android.view.View)(_title.getObject()),(int) (0),_y,_scr.getWidth(),_titleh);
_title.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_title.setEllipsize("END");
_y = _y+_titleh;
 };
 };
_st = new anywheresoftware.b4a.objects.PanelWrapper();
// Rows raise their clicks as SettingClick, handled by _settingclick_click.
_st.Initialize(ba,"SettingClick");
// The tag carries the setting's own map, which _settingclick_click wraps to read and change the
// setting.
_st.setTag((Object)(_settinglistitem.getObject()));
_st.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_st.setElevation((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
// A disabled row gets no clicks and, further down, a translucent cover.
_st.setEnabled(_enabled);
_subtitle = new anywheresoftware.b4a.objects.LabelWrapper();
_subtitle.Initialize(ba,"");
_subtitle.setTypeface((android.graphics.Typeface)(_msubtitlefont.getObject()));
_subtitle.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_subtitle.setTextSize((float) (16));
_subtitle.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_subtitle.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_subtitle.setTypeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD);
_subtitle.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_subtitle.setTag((Object)(""));
_subtitle.setText(BA.ObjectToCharSequence(_settinglistitem.Get((Object)("subtitle"))));
_subtitle.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_subtitle.setEllipsize("END");
_hthinline = new anywheresoftware.b4a.objects.LabelWrapper();
_hthinline.Initialize(ba,"");
_hthinline.setText(BA.ObjectToCharSequence(""));
_hthinline.setTag((Object)(""));
_hthinline.setColor(_mhlinecolor);
_vthinline = new anywheresoftware.b4a.objects.LabelWrapper();
_vthinline.Initialize(ba,"");
_vthinline.setText(BA.ObjectToCharSequence(""));
_vthinline.setTag((Object)(""));
_vthinline.setColor(_mvlinecolor);
_description = new anywheresoftware.b4a.objects.LabelWrapper();
_description.Initialize(ba,"");
_description.setTypeface((android.graphics.Typeface)(_mdescfont.getObject()));
_description.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
_description.setTextSize((float) (14));
_description.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_description.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_description.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL));
_description.setTag((Object)(""));
_description.setText(BA.ObjectToCharSequence(_settinglistitem.Get((Object)("description"))));
_bottomline = new anywheresoftware.b4a.objects.LabelWrapper();
_bottomline.Initialize(ba,"");
_bottomline.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_bottomline.setTag((Object)(""));
// The icon type decides which view is prepared now and which branch adds it after the row is
// sized.
if (_settinglistitem.Get((Object)("icon"))!= null) { 
// Select-True pattern: the first test that holds chooses the case, so Bitmap is tried before
// Integer and SpannableStringBuilder; anything else counts as no icon.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_settinglistitem.Get((Object)("icon")) instanceof android.graphics.Bitmap,_settinglistitem.Get((Object)("icon")) instanceof Integer,_settinglistitem.Get((Object)("icon")) instanceof android.text.SpannableStringBuilder)) {
case 0: {
_icontype = _icon_bitmap;
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
_img.setTag((Object)(""));
_img.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.FILL));
 break; }
case 1: {
_icontype = _icon_fa;
_lblfa = new anywheresoftware.b4a.objects.LabelWrapper();
_lblfa.Initialize(ba,"");
_lblfa.setTag((Object)(""));
_lblfa.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lblfa.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
 break; }
case 2: {
_icontype = _icon_csbuilder;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setTag((Object)(""));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
 break; }
default: {
_icontype = _icon_none;
 break; }
}
;
 }else {
_icontype = _icon_none;
 };
// The order maps cases 0 and 1 to date and time, 2 to 5 to number, text, slider and IP, 6 to item
// list, 7 to colour, 8 to check list, 9 and 10 to the two switches.
switch (BA.switchObjectToInt(_settinglistitem.Get((Object)("viewtype")),_view_datepicker,_view_timepicker,_view_input_number,_view_input_text,_view_slider,_view_input_ip,_view_itemslist,_view_colorpicker,_view_checkslist,_view_switch,_view_switch_big)) {
case 0: 
case 1: {
_valuelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_valuelbl.Initialize(ba,"");
_valuelbl.setTextSize((float) (16));
_valuelbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_valuelbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_valuelbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_valuelbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_valuelbl.setTag((Object)("value"));
// The same branch serves date and time; the view type chooses whether the stored ticks are shown
// as a date or a time.
if ((_settinglistitem.Get((Object)("viewtype"))).equals((Object)(_view_datepicker))) { 
_valuelbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Date(BA.ObjectToLongNumber(_settinglistitem.Get((Object)("default"))))));
 }else {
_valuelbl.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.DateTime.Time(BA.ObjectToLongNumber(_settinglistitem.Get((Object)("default"))))));
 };
// Maps made by _adddatepicker and _addtimepicker store no unit, so the suffix only shows for maps
// that carry one.
if (_settinglistitem.ContainsKey((Object)("unit"))) { 
_valuelbl.setText(BA.ObjectToCharSequence(_valuelbl.getText()+BA.ObjectToString(_settinglistitem.Get((Object)("unit")))));};
_valuelbl.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_valuelbl.setEllipsize("END");
// Each branch fixes the subtitle, description and value heights used to size the row.
_subtittleh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_descriptionh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_viewh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 break; }
case 2: 
case 3: 
case 4: 
case 5: {
_valuelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_valuelbl.Initialize(ba,"");
_valuelbl.setTextSize((float) (16));
_valuelbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_valuelbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_valuelbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_valuelbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_valuelbl.setTag((Object)("value"));
// The stored default is shown as text, such as an int, a float with its decimals or the stored
// string.
_valuelbl.setText(BA.ObjectToCharSequence(_settinglistitem.Get((Object)("default"))));
if (_settinglistitem.ContainsKey((Object)("password"))) { 
if ((_settinglistitem.Get((Object)("password"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_valuelbl.setText(BA.ObjectToCharSequence("*****"));};
 };
if (_settinglistitem.ContainsKey((Object)("unit"))) { 
_valuelbl.setText(BA.ObjectToCharSequence(_valuelbl.getText()+BA.ObjectToString(_settinglistitem.Get((Object)("unit")))));};
_valuelbl.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_valuelbl.setEllipsize("END");
_subtittleh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_descriptionh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_viewh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 break; }
case 6: {
_valuelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_valuelbl.Initialize(ba,"");
_valuelbl.setTextSize((float) (16));
_valuelbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_valuelbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_valuelbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_valuelbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_valuelbl.setTag((Object)("value"));
_itemslist = new anywheresoftware.b4a.objects.collections.List();
_itemslist.setObject((java.util.List)(_settinglistitem.Get((Object)("items"))));
// The default indexes the items; _additemslist clamped it, but an empty list has no item 0 to
// show.
_valuelbl.setText(BA.ObjectToCharSequence(_itemslist.Get((int) (BA.ObjectToNumber(_settinglistitem.Get((Object)("default")))))));
_valuelbl.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_valuelbl.setEllipsize("END");
_subtittleh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_descriptionh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_viewh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 break; }
case 7: {
_valuelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_valuelbl.Initialize(ba,"");
_valuelbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_valuelbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_valuelbl.setTag((Object)("value"));
_cldsw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The swatch is a rounded drawable filled with the stored colour, 3 dip corners and a 2 dip black
// border.
_cldsw.Initialize2((int) (BA.ObjectToNumber(_settinglistitem.Get((Object)("default")))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (3)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_valuelbl.setBackground(_cldsw.getObject());
_subtittleh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_descriptionh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_viewh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
 break; }
case 8: {
_valuelbl = new anywheresoftware.b4a.objects.LabelWrapper();
_valuelbl.Initialize(ba,"");
_valuelbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_valuelbl.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_valuelbl.setTag((Object)("value"));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// Check lists show a fixed FontAwesome character at size 25 instead of a value.
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Size((int) (25)).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (61642)))).PopAll();
_valuelbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
_subtittleh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_descriptionh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_viewh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 break; }
case 9: {
_cld = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cldsw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The bar starts in the on or off colour from the stored Boolean.
if ((_settinglistitem.Get((Object)("default"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_cld.Initialize2(_coloron,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_cld.Initialize2(_coloroff,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
_switchbkg = new anywheresoftware.b4a.objects.LabelWrapper();
_switchbkg.Initialize(ba,"");
_switchbkg.setBackground(_cld.getObject());
_switchbkg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_switchbkg.setTextSize((float) (14));
_switchbkg.setText(BA.ObjectToCharSequence(""));
_switchbkg.setTag((Object)("switch_bkg"));
// The knob is a white drawable with 30 dip corners and a 2 dip black border, making a round 30 dip
// knob.
_cldsw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_switchcrs = new anywheresoftware.b4a.objects.LabelWrapper();
_switchcrs.Initialize(ba,"");
_switchcrs.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_switchcrs.setBackground(_cldsw.getObject());
_switchcrs.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_switchcrs.setTextSize((float) (14));
if ((_settinglistitem.Get((Object)("default"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_switchcrs.setText(BA.ObjectToCharSequence("I"));}
else {
_switchcrs.setText(BA.ObjectToCharSequence("O"));};
_switchcrs.setTag((Object)("switch_crs"));
_subtittleh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_descriptionh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
// A normal switch has a 10 dip bar under a 30 dip knob, so the knob reaches above and below the
// bar.
_switchbkgheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_switchcrsheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
 break; }
case 10: {
_cld = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cldsw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The big switch uses a 30 dip bar, as tall as the knob, with fully rounded 30 dip corners.
if ((_settinglistitem.Get((Object)("default"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_cld.Initialize2(_coloron,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
 }else {
_cld.Initialize2(_coloroff,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.Colors.Black);
 };
_switchbkg = new anywheresoftware.b4a.objects.LabelWrapper();
_switchbkg.Initialize(ba,"");
_switchbkg.setBackground(_cld.getObject());
_switchbkg.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_switchbkg.setTextSize((float) (14));
_switchbkg.setText(BA.ObjectToCharSequence(""));
_switchbkg.setTag((Object)("switch_bkg"));
_cldsw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (255),(int) (255),(int) (255)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.Colors.Black);
_switchcrs = new anywheresoftware.b4a.objects.LabelWrapper();
_switchcrs.Initialize(ba,"");
_switchcrs.setGravity((int) (anywheresoftware.b4a.keywords.Common.Gravity.CENTER));
_switchcrs.setBackground(_cldsw.getObject());
_switchcrs.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_switchcrs.setTextSize((float) (14));
if ((_settinglistitem.Get((Object)("default"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_switchcrs.setText(BA.ObjectToCharSequence("I"));}
else {
_switchcrs.setText(BA.ObjectToCharSequence("O"));};
_switchcrs.setTag((Object)("switch_crs"));
_subtittleh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_descriptionh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_switchbkgheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_switchcrsheight = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
 break; }
// Covers VIEW_NOTHING and unknown types: no value view is made, so the row shows only text.
default: {
_subtittleh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
_descriptionh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_viewh = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40));
 break; }
}
;
// Added with a first height of subtitle plus description plus both lines plus 5 dip; the real
// height is set once the description is measured.
_panel.AddView((android.view.View)(_st.getObject()),(int) (0),_y,_scr.getWidth(),(int) (_subtittleh+_descriptionh+_hline+_fl+_extrah));
// right column holding the value view
if (_icontype!=_icon_none) { 
// The value column takes 30 percent of the width, at least 80 dip: at 400 px width and density 1
// with an icon, (400 - 36) × 0.3 = 109 px.
_colspace = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),(_scr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)))*0.3));
_st.AddView((android.view.View)(_subtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_scr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))-_colspace-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_subtittleh);
 }else {
// Without an icon the subtitle starts at 0: at 400 px the column is 120 px and the subtitle 280 px
// wide.
_colspace = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (80)),_scr.getWidth()*0.3));
_st.AddView((android.view.View)(_subtitle.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),(int) (_scr.getWidth()-_colspace),_subtittleh);
 };
// A 1 dip vertical line starts 8 dip down just left of the value column, 16 dip shorter than the
// subtitle area, so 24 dip tall at its 40 dip height.
_st.AddView((android.view.View)(_vthinline.getObject()),(int) (_scr.getWidth()-_colspace-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (8)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),(int) (_subtittleh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (16))));
// The thin line sits right under the subtitle, inset 5 dip on both sides.
_st.AddView((android.view.View)(_hthinline.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),_subtittleh,(int) (_scr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_fl);
// The description has to be added before it is measured, because the measurement needs its layout
// width.
_st.AddView((android.view.View)(_description.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_subtittleh+_fl),(int) (_scr.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))),_descriptionh);
// Grows the description to fit its wrapped text, never below the branch's description height.
_description.setHeight(_getlabelheight(_description,_descriptionh));
// Final row height: with a 30 dip description it is 30 + 40 + 2 + 1 = 73 dip, dropping the 5 dip
// extra of the first height.
_currenttop = (int) (_description.getHeight()+_subtittleh+_hline+_fl);
_st.setHeight(_currenttop);
// Icons are added after the row is sized, at the top left, 32 dip for bitmaps and 36 dip for text
// icons.
switch (BA.switchObjectToInt(_icontype,_icon_bitmap,_icon_csbuilder,_icon_fa,_icon_none)) {
case 0: {
_st.AddView((android.view.View)(_img.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_img.setBitmap((android.graphics.Bitmap)(_settinglistitem.Get((Object)("icon"))));
 break; }
case 1: {
_st.AddView((android.view.View)(_lbl.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_lbl.setText(BA.ObjectToCharSequence(_settinglistitem.Get((Object)("icon"))));
_settextsize(_lbl,(float) (72));
 break; }
case 2: {
_st.AddView((android.view.View)(_lblfa.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mtitlecolor).Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_settinglistitem.Get((Object)("icon"))))))).PopAll();
_lblfa.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_lblfa,(float) (72));
 break; }
}
;
// The 2 dip bottom line covers the last 2 dip of the row's final height.
_st.AddView((android.view.View)(_bottomline.getObject()),(int) (0),(int) (_currenttop-_hline),_scr.getWidth(),_hline);
// Here the order differs: case 0 is the colour swatch, 1 to 8 the other labels, 9 and 10 the
// switches; VIEW_NOTHING adds no value view.
switch (BA.switchObjectToInt(_settinglistitem.Get((Object)("viewtype")),_view_colorpicker,_view_itemslist,_view_input_text,_view_input_number,_view_slider,_view_checkslist,_view_input_ip,_view_datepicker,_view_timepicker,_view_switch,_view_switch_big)) {
case 0: {
_st.AddView((android.view.View)(_valuelbl.getObject()),(int) (_scr.getWidth()-_colspace+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),(int) (_colspace-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))),_viewh);
 break; }
case 1: 
case 2: 
case 3: 
case 4: 
case 5: 
case 6: 
case 7: 
case 8: {
_st.AddView((android.view.View)(_valuelbl.getObject()),(int) (_scr.getWidth()-_colspace),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_colspace,_viewh);
 break; }
case 9: 
case 10: {
// The 70 dip bar is centred in the value column and vertically within the subtitle area: with a
// 400 px width and 120 px column it starts at 305, and a 10 dip bar sits 15 dip down.
_st.AddView((android.view.View)(_switchbkg.getObject()),(int) (_scr.getWidth()-_colspace+(_colspace-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)))/(double)2),(int) ((_subtittleh-_switchbkgheight)/(double)2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)),_switchbkgheight);
// An off knob sits at the bar's left end; an on knob ends at its right end, 40 dip further right,
// at 345 in the same example.
if ((_settinglistitem.Get((Object)("default"))).equals((Object)(anywheresoftware.b4a.keywords.Common.False))) { 
_st.AddView((android.view.View)(_switchcrs.getObject()),(int) (_scr.getWidth()-_colspace+(_colspace-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)))/(double)2),(int) ((_subtittleh-_switchcrsheight)/(double)2),_switchcrsheight,_switchcrsheight);
 }else {
_st.AddView((android.view.View)(_switchcrs.getObject()),(int) (_scr.getWidth()-(_colspace-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (70)))/(double)2-_switchcrsheight),(int) ((_subtittleh-_switchcrsheight)/(double)2),_switchcrsheight,_switchcrsheight);
 };
 break; }
}
;
// disabled settings get a translucent white overlay
if (_st.getEnabled()==anywheresoftware.b4a.keywords.Common.False) { 
_dis = new anywheresoftware.b4a.objects.PanelWrapper();
_dis.Initialize(ba,"");
// A white cover with alpha 159 is added last so it lies over all the row's views.
_dis.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (159),(int) (255),(int) (255),(int) (255)));
_st.AddView((android.view.View)(_dis.getObject()),(int) (0),(int) (0),_st.getWidth(),_st.getHeight());
 };
// Moves the next row's top past this row, and the panel height keeps up so the scroll view can
// reach it.
_y = (int) (_y+_currenttop);
_panel.setHeight(_y);
 }
};
// Adds 48 dip below the last row.
_panel.setHeight((int) (_panel.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48))));
// Measured after the final height, so it covers the whole content.
_maxscrollheight = (int) (_panel.getHeight()-_scr.getHeight());
// Set only after every row is built; a failure part way leaves the page marked closed.
_isopen = anywheresoftware.b4a.keywords.Common.True;
return "";
}
/**
 * Stores the sender for the event and always returns SubNotFound, so this method itself runs no
 * sub.
 */
@Override
public Object callSub(String method, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
