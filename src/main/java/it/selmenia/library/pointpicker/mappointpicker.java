/*
 * Shows a map in an overlay panel so the user can pick a point, using a WebView that loads either
 * a Leaflet/OpenStreetMap or a Google Maps HTML template. Initialize stores the host panel, the
 * callback module and the event prefix, then sets defaults. ShowMap checks connectivity and builds
 * the overlay through createPicker (with toolbar) or createPickerSimple (without), both of which
 * load the template. The page reports readiness, taps and zoom changes as console messages; the
 * console handler sets isopen, fills mcoords and raises the caller's "_status", "_picked" and
 * "_zoomed" subs with CallSubDelayed2. Setters that inject JavaScript act only while isopen is
 * true, so they take effect only after the map-ready message.
 */
package it.selmenia.library.pointpicker;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.samples.httputils2.httputils2service;

/**
 * Implements SubDelegator, but callSub below never handles a sub itself: it stores the sender and
 * returns SubNotFound.
 */
public class mappointpicker extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance; the first instance whose innerInitialize runs
     * fills it through loadHtSubs.
     */
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
    /**
     * Creates the BA context only once per instance, then always runs class_globals, so every
     * field is reset on each call; initialize depends on this running before it assigns its own
     * defaults.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.library.pointpicker.mappointpicker");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode class_globals is called directly by reflection; otherwise it is raised as
        // an event through the BA context.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.library.pointpicker.mappointpicker.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Wraps this instance so settextsize can call getUserFontScale and MeasureMultilineTextHeight by
 * name through RunMethod; it is bound to this object in initialize.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Host panel that receives the full-size overlay; assigned in initialize.
 */
public anywheresoftware.b4a.objects.PanelWrapper _mact = null;
/**
 * Target module for the status, picked and zoomed callbacks; the sub names are built as mevent
 * plus "_status", "_picked" or "_zoomed".
 */
public Object _mmodule = null;
public String _mevent = "";
/**
 * Wraps the map WebView. Its view, not webmap's, is the one added to the layout, and every
 * injected script runs through its ExecuteJavascript.
 */
public uk.co.martinpearman.b4a.webkit.WebViewExtras _vwex1 = null;
public anywheresoftware.b4a.objects.WebViewWrapper _webmap = null;
public anywheresoftware.b4a.objects.LabelWrapper _homeicn = null;
public anywheresoftware.b4a.objects.LabelWrapper _icnback = null;
public anywheresoftware.b4a.objects.LabelWrapper _icndone = null;
public it.selmenia.libs.dialogitems.dialogprogress _pdmsg = null;
public boolean _mshowtbar = false;
public int _mtoolbarcolor = 0;
public String _mmaptitle = "";
public int _mtoolbartitlecolor = 0;
public int _mtitlecolor = 0;
/**
 * Holds a Bitmap, an Integer glyph code or a SpannableStringBuilder; createPicker picks the
 * rendering by runtime type and ignores any other type.
 */
public Object _mbackicon = null;
public int _mbackiconcolor = 0;
public int _mdoneiconcolor = 0;
public Object _mdoneicon = null;
public int _yes = 0;
public int _no = 0;
public int _cancel = 0;
/**
 * True only after the page has sent EVENT_MAP_READY and until closemap runs; it gates every method
 * that injects JavaScript.
 */
public boolean _isopen = false;
/**
 * Holds the map HTML after placeholder substitution; it is reset only when a picker is built
 * again.
 */
public String _template = "";
public String _mapikey = "";
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
/**
 * Value returned to the WebView on geolocation permission requests; it also decides whether the
 * IP-location fallback may run.
 */
public int _mpermission = 0;
public boolean _miplocation = false;
public float _mzoomlevel = 0f;
/**
 * Keys used here are "home", "home_desc", "point" and "lastpoint". Coordinates are stored as
 * double[2] holding lat and lng, and the description as a String. The same map object is handed to
 * the caller's _picked sub.
 */
public anywheresoftware.b4a.objects.collections.Map _mcoords = null;
/**
 * JavaScript object literal substituted for $STARTCENTER$; only the Google template uses it.
 */
public String _mcenter = "";
/**
 * Compared against SOURCE_OSM and SOURCE_GOOGLE. Any other value matches neither branch in the
 * template and script switches.
 */
public int _msource = 0;
public boolean _muserhome = false;
public int _icon_none = 0;
public int _icon_bitmap = 0;
public int _icon_fa = 0;
public int _icon_csbuilder = 0;
/**
 * These two values are returned as they are to the geolocation permission request.
 */
public int _map_geolocation_permission_allow = 0;
public int _map_geolocation_permission_disallow = 0;
public int _back_button = 0;
public int _done_button = 0;
/**
 * The close-reason strings below are passed to the caller's _status sub; ERROR_ is a prefix joined
 * to an error text.
 */
public String _close_keyback = "";
public String _close_button = "";
public String _close_dismiss = "";
public String _map_ready = "";
public String _error = "";
public String _close_done = "";
public int _source_google = 0;
public int _source_osm = 0;
public httputils2service _httputils2service = null;
public it.selmenia.library.pointpicker.mapscript _mapscript = null;
/**
 * Handler for the toolbar label whose event name is "Back".
 */
public String  _back_click() throws Exception{
_closemap(_close_button);
return "";
}
/**
 * Resets every field, including the constant-like fields, which are plain fields assigned here and
 * not final.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.PanelWrapper();
_mmodule = new Object();
_mevent = "";
_vwex1 = new uk.co.martinpearman.b4a.webkit.WebViewExtras();
_webmap = new anywheresoftware.b4a.objects.WebViewWrapper();
_homeicn = new anywheresoftware.b4a.objects.LabelWrapper();
_icnback = new anywheresoftware.b4a.objects.LabelWrapper();
_icndone = new anywheresoftware.b4a.objects.LabelWrapper();
_pdmsg = new it.selmenia.libs.dialogitems.dialogprogress();
_mshowtbar = false;
_mtoolbarcolor = 0;
_mmaptitle = "";
_mtoolbartitlecolor = 0;
_mtitlecolor = 0;
_mbackicon = new Object();
_mbackiconcolor = 0;
_mdoneiconcolor = 0;
_mdoneicon = new Object();
 //FontAwesome glyph codes
_yes = (int) (0xf00c);
_no = (int) (0xf00d);
_cancel = (int) (0xf1f8);
_isopen = false;
_template = "";
_mapikey = "";
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_mpermission = 0;
_miplocation = false;
_mzoomlevel = 0f;
_mcoords = new anywheresoftware.b4a.objects.collections.Map();
_mcenter = "";
_msource = 0;
_muserhome = false;
_icon_none = (int) (0);
_icon_bitmap = (int) (1);
_icon_fa = (int) (2);
_icon_csbuilder = (int) (3);
_map_geolocation_permission_allow = (int)  (0);
_map_geolocation_permission_disallow = (int) (2);
_back_button = (int) (1);
_done_button = (int) (2);
_close_keyback = "CLOSE_KEYBACK";
_close_button = "CLOSE_BUTTON";
_close_dismiss = "CLOSE_DISMISS";
_map_ready = "MAP_READY";
_error = "ERROR_";
_close_done = "CLOSE_DONE";
_source_google = (int) (1);
_source_osm = (int) (2);
return "";
}
/**
 * Detaches the overlay's children and then the overlay itself from the host. isopen is cleared
 * before the callback, so a status handler already sees the picker as closed. CallSubDelayed2
 * posts the call, so it runs after this method returns, and only if the sub exists.
 */
public String  _closemap(String _reason) throws Exception{
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,_mevent+"_status")) { 
__c.CallSubDelayed2(ba,_mmodule,_mevent+"_status",(Object)(_reason));
 };
return "";
}
/**
 * Runs the resumable sub synchronously until its first WaitFor, then returns a wrapper; a caller
 * that waits on it receives isopen as the result.
 */
public Common.ResumableSubWrapper  _createpicker() throws Exception{
ResumableSub_createPicker rsub = new ResumableSub_createPicker(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
/**
 * Each case is one step: state selects the next step, and catchState is the step to jump to when
 * an exception is thrown inside the try region. A catchState of 0 means the exception is rethrown.
 */
public static class ResumableSub_createPicker extends BA.ResumableSub {
public ResumableSub_createPicker(it.selmenia.library.pointpicker.mappointpicker parent) {
this.parent = parent;
}
it.selmenia.library.pointpicker.mappointpicker parent;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.PanelWrapper _tbar = null;
int _iconsize = 0;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient _webchromeclient1 = null;
String _url = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 12;
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
if (true) break;

case 4:
//select the map template
this.state = 9;
// switchObjectToInt returns the index of the first matching value: 0 for OSM, 1 for Google, -1
// otherwise. On -1 the state stays 9 and the template keeps its previous value.
switch (BA.switchObjectToInt(parent._msource,parent._source_osm,parent._source_google)) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 9;
parent._template = parent._mapscript._getleafletscript1(ba);
// Example: zoom 14 becomes the text NumberToString(14), which replaces each $ZOOMLEVEL$ in the
// template.
parent._template = parent._template.replace("$ZOOMLEVEL$",BA.NumberToString(parent._mzoomlevel));
 if (true) break;

case 8:
this.state = 9;
parent._template = parent._mapscript._getgooglescript1(ba);
// The key is substituted as it is; an empty key leaves an empty value in the page.
parent._template = parent._template.replace("$APIKEY$",parent._mapikey);
parent._template = parent._template.replace("$ZOOMLEVEL$",BA.NumberToString(parent._mzoomlevel));
parent._template = parent._template.replace("$STARTCENTER$",parent._mcenter);
 if (true) break;

case 9:
this.state = 12;
if (true) break;

case 11:
//catch
this.state = 12;
this.catchState = 0;
// Any exception while reading or preparing the template ends the sub here with a null result, and
// no overlay is built.
parent.__c.Log("B4A> template.map file not found!"+parent.__c.CRLF+"Make sure the template exist in the asset dir!"+parent.__c.CRLF+BA.ObjectToString(parent.__c.LastException(ba)));
parent.__c.ReturnFromResumableSub(this,null);
return;

case 12:
this.state = 13;
this.catchState = 0;
// Builds a half-transparent black overlay (alpha 127) covering the whole host; it stays hidden
// until every child view has been added.
parent._pnl.Initialize(ba,"dialog");
parent._pnl.setColor(parent.__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
parent._pnl.setVisible(parent.__c.False);
parent._pnl.setElevation((float) (parent.__c.DipToCurrent((int) (4))));
parent._mact.AddView((android.view.View)(parent._pnl.getObject()),(int) (0),(int) (0),parent._mact.getWidth(),parent._mact.getHeight());
 //panel container for the webview
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// White fill, zero corner radius and zero border width; the border color has no visible effect at
// zero width.
_cd.Initialize2(parent.__c.Colors.White,parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),parent.__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
parent._pnl.AddView((android.view.View)(_pnlbox.getObject()),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),(int) (parent._pnl.getWidth()-parent.__c.DipToCurrent((int) (0))),(int) (parent._pnl.getHeight()-parent.__c.DipToCurrent((int) (0))));
_tbar = new anywheresoftware.b4a.objects.PanelWrapper();
_tbar.Initialize(ba,"tBar");
_tbar.setColor(parent._mtoolbarcolor);
// Toolbar is 48dip tall. iconsize is read from it afterwards, so each icon is a square as high as
// the toolbar, e.g. 96px at a density of 2.
_pnlbox.AddView((android.view.View)(_tbar.getObject()),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),_pnlbox.getWidth(),parent.__c.DipToCurrent((int) (48)));
_tbar.setElevation((float) (parent.__c.DipToCurrent((int) (4))));
_iconsize = _tbar.getHeight();
parent._icnback.Initialize(ba,"Back");
parent._icndone.Initialize(ba,"Done");
parent._icnback.setPadding(new int[]{parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0))});
parent._icnback.setGravity(parent.__c.Gravity.CENTER);
// Back sits flush with the right edge, and Done sits one icon width to its left, at width minus 2
// times iconsize.
_tbar.AddView((android.view.View)(parent._icnback.getObject()),(int) (_tbar.getWidth()-_iconsize),parent.__c.DipToCurrent((int) (0)),_iconsize,_iconsize);
parent._icndone.setPadding(new int[]{parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0))});
parent._icndone.setGravity(parent.__c.Gravity.CENTER);
_tbar.AddView((android.view.View)(parent._icndone.getObject()),(int) (_tbar.getWidth()-_iconsize*2),parent.__c.DipToCurrent((int) (0)),_iconsize,_iconsize);
if (true) break;

case 13:
//back icon
this.state = 28;
if (parent._mbackicon!= null) { 
this.state = 15;
}else {
this.state = 27;
}if (true) break;

case 15:
this.state = 16;
if (true) break;

case 16:
//select by icon type: bitmap, FontAwesome code or CSBuilder text
this.state = 25;
// Tests True against each type check, so the index is that of the first true check: Bitmap gives
// 0, Integer gives 1, SpannableStringBuilder gives 2. Any other type does nothing. The default set
// in initialize is an Integer, so it takes the glyph branch.
switch (BA.switchObjectToInt(parent.__c.True,parent._mbackicon instanceof Bitmap,parent._mbackicon instanceof Integer,parent._mbackicon instanceof SpannableStringBuilder)) {
case 0: {
this.state = 18;
if (true) break;
}
case 1: {
this.state = 20;
if (true) break;
}
case 2: {
this.state = 22;
if (true) break;
}
default: {
this.state = 24;
if (true) break;
}
}
if (true) break;

case 18:
this.state = 25;
// FILL gravity together with a background image stretches the bitmap over the whole label.
parent._icnback.setGravity(parent.__c.Gravity.FILL);
parent._icnback.SetBackgroundImageNew((android.graphics.Bitmap)(parent._mbackicon));
 if (true) break;

case 20:
this.state = 25;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// Chr turns the numeric code into a one-character string, drawn in the FontAwesome typeface in the
// back icon color.
_cs.Initialize().Color(parent._mbackiconcolor).Typeface(parent.__c.Typeface.getFONTAWESOME()).Append((CharSequence)(BA.ObjectToCharSequence(parent.__c.Chr((int) (BA.ObjectToNumber(parent._mbackicon)))))).PopAll();
parent._icnback.setText(BA.ObjectToCharSequence(_cs.getObject()));
// settextsize shrinks the glyph to fit the label height and caps it at 25.
parent._settextsize(parent._icnback,(float) (25));
 if (true) break;

case 22:
this.state = 25;
parent._icnback.setText(BA.ObjectToCharSequence(parent._mbackicon));
parent._settextsize(parent._icnback,(float) (25));
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = 28;
 if (true) break;

case 27:
this.state = 28;
 if (true) break;

case 28:
//done icon
this.state = 43;
if (parent._mdoneicon!= null) { 
this.state = 30;
}else {
this.state = 42;
}if (true) break;

case 30:
this.state = 31;
if (true) break;

case 31:
this.state = 40;
switch (BA.switchObjectToInt(parent.__c.True,parent._mdoneicon instanceof Bitmap,parent._mdoneicon instanceof Integer,parent._mdoneicon instanceof SpannableStringBuilder)) {
case 0: {
this.state = 33;
if (true) break;
}
case 1: {
this.state = 35;
if (true) break;
}
case 2: {
this.state = 37;
if (true) break;
}
default: {
this.state = 39;
if (true) break;
}
}
if (true) break;

case 33:
this.state = 40;
parent._icndone.setGravity(parent.__c.Gravity.FILL);
parent._icndone.SetBackgroundImageNew((android.graphics.Bitmap)(parent._mdoneicon));
 if (true) break;

case 35:
this.state = 40;
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(parent._mdoneiconcolor).Typeface(parent.__c.Typeface.getFONTAWESOME()).Append((CharSequence)(BA.ObjectToCharSequence(parent.__c.Chr((int) (BA.ObjectToNumber(parent._mdoneicon)))))).PopAll();
parent._icndone.setText(BA.ObjectToCharSequence(_cs.getObject()));
parent._settextsize(parent._icndone,(float) (25));
 if (true) break;

case 37:
this.state = 40;
parent._icndone.setText(BA.ObjectToCharSequence(parent._mdoneicon));
parent._settextsize(parent._icndone,(float) (25));
 if (true) break;

case 39:
this.state = 40;
 if (true) break;

case 40:
this.state = 43;
 if (true) break;

case 42:
this.state = 43;
 if (true) break;

case 43:
this.state = -1;
// Done stays hidden until the console handler records a home or a tapped point.
parent._icndone.setVisible(parent.__c.False);
parent._webmap.Initialize(ba,"webMap");
parent._webmap.setZoomEnabled(parent.__c.True);
parent._webmap.setJavaScriptEnabled(parent.__c.True);
parent._vwex1.Initialize((android.webkit.WebView)(parent._webmap.getObject()));
_webchromeclient1 = new uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient();
// The event prefix WebChromeClient1 routes console messages and geolocation requests to the
// handlers near the end of this class.
_webchromeclient1.Initialize(ba,"WebChromeClient1");
parent._vwex1.SetWebChromeClient(_webchromeclient1.getObject());
// The map fills the box below the toolbar: top at the toolbar height, with the height reduced by
// the same amount.
_pnlbox.AddView((android.view.View)(parent._vwex1.getObject()),parent.__c.DipToCurrent((int) (0)),_tbar.getHeight(),_pnlbox.getWidth(),(int) (_pnlbox.getHeight()-_tbar.getHeight()));
parent._homeicn.Initialize(ba,"HomeIcon");
parent._homeicn.setPadding(new int[]{parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0))});
parent._homeicn.setGravity(parent.__c.Gravity.CENTER);
parent._homeicn.setVisible(parent.__c.False);
// Home icon sits at the left edge and stays hidden until a home point exists.
_tbar.AddView((android.view.View)(parent._homeicn.getObject()),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),_iconsize,_iconsize);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// Same glyph and color as the home icon in createPickerSimple, sized by the same settextsize call.
_cs.Initialize().Color(parent._mtoolbartitlecolor).Typeface(parent.__c.Typeface.getFONTAWESOME()).Append((CharSequence)(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf041))))).PopAll();
parent._homeicn.setText(BA.ObjectToCharSequence(_cs.getObject()));
parent._settextsize(parent._homeicn,(float) (25));
// The overlay is shown before the HTML loads, so the user sees the page while it loads.
parent._pnl.setVisible(parent.__c.True);
parent._webmap.LoadHtml(parent._template);
// Re-initialized here, so points from an earlier session are not in the map for this one.
parent._mcoords.Initialize();
// Suspends until the webMap PageFinished event fires; resume then runs with the page URL in
// result[0].
parent.__c.WaitFor("webmap_pagefinished", ba, this, null);
this.state = 44;
return;
case 44:
this.state = -1;
_url = (String) result[0];
// Waits one second after the page finishes so the page's ready message has a chance to set isopen
// before the result is read.
parent.__c.Sleep(ba,this,(int) (1000));
this.state = 45;
return;
case 45:
this.state = -1;
parent._pdmsg._dismissall();
// Result is true only if EVENT_MAP_READY arrived before this point; the progress dialogs are
// dismissed either way.
parent.__c.ReturnFromResumableSub(this,parent._isopen);
return;

            }
        }
        catch (Exception e0) {
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                ba.setLastException(e0);}
        }
    }
}
}
/**
 * Variant with no toolbar: no back or done icons are created, and the map fills the whole box.
 */
public Common.ResumableSubWrapper  _createpickersimple() throws Exception{
ResumableSub_createPickerSimple rsub = new ResumableSub_createPickerSimple(this);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public static class ResumableSub_createPickerSimple extends BA.ResumableSub {
public ResumableSub_createPickerSimple(it.selmenia.library.pointpicker.mappointpicker parent) {
this.parent = parent;
}
it.selmenia.library.pointpicker.mappointpicker parent;
anywheresoftware.b4a.objects.PanelWrapper _pnlbox = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient _webchromeclient1 = null;
int _iconsize = 0;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
String _url = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
parent.__c.ReturnFromResumableSub(this,null);
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//try
this.state = 12;
this.catchState = 11;
this.state = 3;
if (true) break;

case 3:
this.state = 4;
this.catchState = 11;
if (true) break;

case 4:
//select the map template
this.state = 9;
switch (BA.switchObjectToInt(parent._msource,parent._source_osm,parent._source_google)) {
case 0: {
this.state = 6;
if (true) break;
}
case 1: {
this.state = 8;
if (true) break;
}
}
if (true) break;

case 6:
this.state = 9;
parent._template = parent._mapscript._getleafletscript1(ba);
parent._template = parent._template.replace("$ZOOMLEVEL$",BA.NumberToString(parent._mzoomlevel));
 if (true) break;

case 8:
this.state = 9;
parent._template = parent._mapscript._getgooglescript1(ba);
parent._template = parent._template.replace("$APIKEY$",parent._mapikey);
parent._template = parent._template.replace("$ZOOMLEVEL$",BA.NumberToString(parent._mzoomlevel));
parent._template = parent._template.replace("$STARTCENTER$",parent._mcenter);
 if (true) break;

case 9:
this.state = 12;
if (true) break;

case 11:
//catch
this.state = 12;
this.catchState = 0;
parent.__c.Log("B4A> template.map file not found!"+parent.__c.CRLF+"Make sure the template exist in the asset dir!"+parent.__c.CRLF+BA.ObjectToString(parent.__c.LastException(ba)));
parent.__c.ReturnFromResumableSub(this,null);
return;

case 12:
this.state = -1;
this.catchState = 0;
parent._pnl.Initialize(ba,"dialog");
parent._pnl.setColor(parent.__c.Colors.ARGB((int) (127),(int) (0),(int) (0),(int) (0)));
parent._pnl.setVisible(parent.__c.False);
parent._pnl.setElevation((float) (parent.__c.DipToCurrent((int) (4))));
parent._mact.AddView((android.view.View)(parent._pnl.getObject()),(int) (0),(int) (0),parent._mact.getWidth(),parent._mact.getHeight());
 //panel container for the webview
_pnlbox = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbox.Initialize(ba,"pnlBox");
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(parent.__c.Colors.White,parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),parent.__c.Colors.ARGB((int) (255),(int) (0),(int) (0),(int) (0)));
_pnlbox.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
parent._pnl.AddView((android.view.View)(_pnlbox.getObject()),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),(int) (parent._pnl.getWidth()-parent.__c.DipToCurrent((int) (0))),(int) (parent._pnl.getHeight()-parent.__c.DipToCurrent((int) (0))));
parent._webmap.Initialize(ba,"webMap");
parent._webmap.setZoomEnabled(parent.__c.True);
parent._webmap.setJavaScriptEnabled(parent.__c.True);
parent._vwex1.Initialize((android.webkit.WebView)(parent._webmap.getObject()));
_webchromeclient1 = new uk.co.martinpearman.b4a.webkit.DefaultWebChromeClient();
_webchromeclient1.Initialize(ba,"WebChromeClient1");
parent._vwex1.SetWebChromeClient(_webchromeclient1.getObject());
_pnlbox.AddView((android.view.View)(parent._vwex1.getObject()),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),_pnlbox.getWidth(),_pnlbox.getHeight());
// There is no toolbar height to read, so icons use a fixed 48dip square.
_iconsize = parent.__c.DipToCurrent((int) (48));
parent._homeicn.Initialize(ba,"HomeIcon");
parent._homeicn.setPadding(new int[]{parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0)),parent.__c.DipToCurrent((int) (0))});
parent._homeicn.setGravity(parent.__c.Gravity.CENTER);
parent._homeicn.setVisible(parent.__c.False);
// Home icon goes in the top-right corner over the map.
_pnlbox.AddView((android.view.View)(parent._homeicn.getObject()),(int) (_pnlbox.getWidth()-_iconsize),parent.__c.DipToCurrent((int) (0)),_iconsize,_iconsize);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(parent._mtoolbartitlecolor).Typeface(parent.__c.Typeface.getFONTAWESOME()).Append((CharSequence)(BA.ObjectToCharSequence(parent.__c.Chr((int) (0xf041))))).PopAll();
parent._homeicn.setText(BA.ObjectToCharSequence(_cs.getObject()));
parent._settextsize(parent._homeicn,(float) (25));
parent._pnl.setVisible(parent.__c.True);
parent._webmap.LoadHtml(parent._template);
parent._mcoords.Initialize();
parent.__c.WaitFor("webmap_pagefinished", ba, this, null);
this.state = 13;
return;
case 13:
this.state = -1;
_url = (String) result[0];
parent.__c.Sleep(ba,this,(int) (1000));
this.state = 14;
return;
case 14:
this.state = -1;
parent._pdmsg._dismissall();
parent.__c.ReturnFromResumableSub(this,parent._isopen);
return;

            }
        }
        catch (Exception e0) {
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                ba.setLastException(e0);}
        }
    }
}
}
/**
 * Does nothing while closed, so no status event is raised in that case.
 */
public String  _dismiss() throws Exception{
if (_isopen) { 
_closemap(_close_dismiss);};
return "";
}
public String  _done_click() throws Exception{
_closemap(_close_done);
return "";
}
public int  _getmapsource() throws Exception{
if (true) return _msource;
return 0;
}
public float  _getmapzoomlevel() throws Exception{
if (true) return _mzoomlevel;
return 0f;
}
/**
 * Adds a marker at the stored home point and returns quietly when there is none. The label
 * defaults to "HOME" and is escaped before it is placed in a JavaScript string. Any exception is
 * logged and not rethrown.
 */
public String  _homeicon_click() throws Exception{
try { if (__c.Not(_mcoords.ContainsKey((Object)("home")))) { 
if (true) return "";};
double[] _latlng = new double[(int) (0)];
_latlng = (double[])(_mcoords.Get((Object)("home")));
String _path = "HOME";
if (_mcoords.ContainsKey((Object)("home_desc"))) { 
_path = BA.ObjectToString(_mcoords.Get((Object)("home_desc")));};
String _script = "";
switch (BA.switchObjectToInt(_msource,_source_osm,_source_google)) {
case 0: {
// Example: home 44.8, 11.6 gives var cPos = [44.8,11.6], which is passed to addMarkerFromArray;
// the Google branch builds a google.maps.LatLng instead.
_script = "\n"+"\t\t\t\tvar cPos = ["+__c.SmartStringFormatter("",(Object)(_latlng[(int) (0)]))+","+__c.SmartStringFormatter("",(Object)(_latlng[(int) (1)]))+"];\n"+"\t\t\t\tvar home =\""+__c.SmartStringFormatter("",(Object)(escapeJsString(_path)))+"\";\n"+"\t\t\t\taddMarkerFromArray(home,cPos);\n"+"\t\t\t\t";
 break; }
case 1: {
_script = "\n"+"\t\t\t\tvar cPos = new google.maps.LatLng("+__c.SmartStringFormatter("",(Object)(_latlng[(int) (0)]))+","+__c.SmartStringFormatter("",(Object)(_latlng[(int) (1)]))+");\n"+"\t\t\t\tvar home =\""+__c.SmartStringFormatter("",(Object)(escapeJsString(_path)))+"\";\n"+"\t\t\t\taddMarker(home ,cPos);\n"+"\t\t\t\t";
 break; }
}
;
_vwex1.ExecuteJavascript(_script);
 } 
       catch (Exception e44) {
			ba.setLastException(e44);
__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
return "";
}
/**
 * Must be called before any other method. innerInitialize runs class_globals, which overwrites
 * every field, so the defaults below have to come after it.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _activity,Object _module,String _eventname) throws Exception{
innerInitialize(_ba);
_nativeme.setObject((Object)(this));
_msource = _source_osm;
_mmodule = _module;
_mact = _activity;
_mevent = _eventname;
_isopen = __c.False;
_mshowtbar = __c.True;
_muserhome = __c.False;
_mtoolbartitlecolor = __c.Colors.Black;
_mtitlecolor = __c.Colors.Black;
_mtoolbarcolor = __c.Colors.LightGray;
// Both default icons are Integer glyph codes, so createPicker draws them through the FontAwesome
// branch.
_mdoneicon = (Object)(0xf046);
_mbackicon = (Object)(0xf05c);
_mbackiconcolor = __c.Colors.Red;
_mdoneiconcolor = __c.Colors.Green;
_pdmsg._initialize(ba,_activity,this);
_pdmsg._customizetextcolor(__c.Colors.Black,__c.Colors.Black,__c.Colors.Green,__c.Colors.Black,__c.Colors.Red);
 //default map parameters
_mzoomlevel = (float) (14);
// Default start center in the literal form expected by $STARTCENTER$; setmapcenter replaces it.
_mcenter = "{lat: 44.835482, lng: 11.622677}";
_mapikey = "";
_mcoords.Initialize();
_miplocation = __c.False;
// Default is DISALLOW, which is also the value iplocation requires before it runs.
_mpermission = _map_geolocation_permission_disallow;
return "";
}
/**
 * Also started with CallSubDelayed under the name "IPlocation" when the page reports that
 * geolocation was denied.
 */
public void  _iplocation() throws Exception{
ResumableSub_IPlocation rsub = new ResumableSub_IPlocation(this);
rsub.resume(ba, null);
}
public static class ResumableSub_IPlocation extends BA.ResumableSub {
public ResumableSub_IPlocation(it.selmenia.library.pointpicker.mappointpicker parent) {
this.parent = parent;
}
it.selmenia.library.pointpicker.mappointpicker parent;
anywheresoftware.b4a.samples.httputils2.httpjob _pagejob = null;
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _loc = null;
double _lat = 0;
double _lng = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        try {

        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
//if
this.state = 26;
// Runs only when device geolocation is disallowed and IP location was requested in showMap;
// otherwise it goes straight to the end without a request.
if (parent._mpermission==parent._map_geolocation_permission_disallow && parent._miplocation) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_pagejob = new anywheresoftware.b4a.samples.httputils2.httpjob();
_pagejob._initialize(ba,"IPlocation",parent);
// Queries a public IP-geolocation service that answers with a JSON object.
_pagejob._download("http://ip-api.com/json");
// Waits for the JobDone event whose sender is this job, so other downloads cannot resume this sub.
parent.__c.WaitFor("jobdone", ba, this, (Object)(_pagejob));
this.state = 27;
return;
case 27:
this.state = 4;
_pagejob = (anywheresoftware.b4a.samples.httputils2.httpjob) result[0];
if (true) break;

case 4:
//if
this.state = 25;
if (_pagejob._success) { 
this.state = 6;
}else {
this.state = 24;
}if (true) break;

case 6:
this.state = 7;
if (true) break;

case 7:
//try
this.state = 22;
this.catchState = 21;
this.state = 9;
if (true) break;

case 9:
this.state = 10;
this.catchState = 21;
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
// Expects the body to be a single JSON object; a parse failure jumps to the catch step.
_parser.Initialize(_pagejob._getstring());
_loc = new anywheresoftware.b4a.objects.collections.Map();
_loc = _parser.NextObject();
parent.__c.Log("IP location:"+parent.__c.CRLF+BA.ObjectToString(_loc));
if (true) break;

case 10:
//wait until the map is open
this.state = 13;
// Polls every 10 ms because setmapmarker and setmapcenter do nothing while isopen is false.
if (!(parent._isopen)) {
this.state = 12;
}
if (true) break;

case 12:
this.state = 10;
parent.__c.Sleep(ba,this,(int) (10));
this.state = 28;
return;
case 28:
this.state = 10;
 if (true) break;

case 13:
//if
this.state = 16;
// Accepts either latitude/longitude or lat/lon key pairs. If a reply holds both pairs, both
// branches run and the marker is placed twice.
if (_loc.ContainsKey((Object)("latitude")) && _loc.ContainsKey((Object)("longitude"))) { 
this.state = 15;
}if (true) break;

case 15:
this.state = 16;
_lat = 0;
_lng = 0;
_lat = BA.ObjectToNumber(_loc.Get((Object)("latitude")));
_lng = BA.ObjectToNumber(_loc.Get((Object)("longitude")));
// The marker comes first and then the view is centered; on OSM, centering also sets zoom 16.
parent._setmapmarker("Inaccurate IP location",_lat,_lng);
parent._setmapcenter(_lat,_lng);
 if (true) break;

case 16:
//if
this.state = 19;
if (_loc.ContainsKey((Object)("lat")) && _loc.ContainsKey((Object)("lon"))) { 
this.state = 18;
}if (true) break;

case 18:
this.state = 19;
_lat = 0;
_lng = 0;
_lat = BA.ObjectToNumber(_loc.Get((Object)("lat")));
_lng = BA.ObjectToNumber(_loc.Get((Object)("lon")));
parent._setmapmarker("Inaccurate IP location",_lat,_lng);
parent._setmapcenter(_lat,_lng);
 if (true) break;

case 19:
this.state = 22;
if (true) break;

case 21:
//catch
this.state = 22;
this.catchState = 0;
parent.__c.Log(BA.ObjectToString(parent.__c.LastException(ba)));
 if (true) break;

case 22:
this.state = 25;
this.catchState = 0;
 if (true) break;

case 24:
this.state = 25;
 if (true) break;

case 25:
this.state = 26;
// The job is released on success, on failure and after a parse error.
_pagejob._release();
 if (true) break;

case 26:
this.state = -1;
if (true) break;

            }
        }
        catch (Exception e0) {
            if (this.catchState == 0)
                throw e0;
            else {
                this.state = this.catchState;
                ba.setLastException(e0);}
        }
    }
}
}
public void  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _job) throws Exception{
}
public boolean  _isvisible() throws Exception{
if (true) return _isopen;
return false;
}
/**
 * Returns true only when it used the back key to close an open map, so the host can skip its own
 * back handling; otherwise it returns false.
 */
public boolean  _keypress(int _keycode) throws Exception{
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen) { 
_closemap(_close_keyback);
if (true) return __c.True;
 };
return __c.False;
}
public String  _pnl_click() throws Exception{
return "";
}
/**
 * Works only while open. It stores home and shows the home icon but does not place a marker or
 * raise _picked; the marker appears when the home icon is tapped.
 */
public String  _sethomepoint(String _desc,double _lat,double _lng) throws Exception{
if (_isopen) { 
final double[] _latlng = new double[(int) (2)];
;
_latlng[(int) (0)] = _lat;
_latlng[(int) (1)] = _lng;
_mcoords.Put((Object)("home"),(Object)(_latlng));
_mcoords.Put((Object)("home_desc"),(Object)(_desc));
_homeicn.setVisible(__c.True);
 };
return "";
}
/**
 * Read only when createPicker builds the Google template; changing it while open has no effect on
 * the loaded page.
 */
public String  _setmapapikey(String _apikey) throws Exception{
_mapikey = _apikey;
return "";
}
/**
 * mcenter is always updated, even while closed, so the next Google template starts there. Example:
 * 45.1, 9.2 gives {lat: 45.1,lng: 9.2}. The OSM script forces zoom 16, while the Google script
 * keeps the current zoom.
 */
public String  _setmapcenter(double _lat,double _lng) throws Exception{
_mcenter = "{lat: "+BA.NumberToString(_lat)+",lng: "+BA.NumberToString(_lng)+"}";
if (_isopen) { 
String _script = "";
switch (BA.switchObjectToInt(_msource,_source_osm,_source_google)) {
case 0: {
_script = "\n"+"\t\t\t\tvar cPos = ["+__c.SmartStringFormatter("",(Object)(_lat))+","+__c.SmartStringFormatter("",(Object)(_lng))+"];\n"+"\t\t\t\tmymap.setView(L.latLng(cPos),16);\n"+"\t\t\t\t";
 break; }
case 1: {
_script = "\n"+"\t\t\t\tvar cPos = new google.maps.LatLng("+__c.SmartStringFormatter("",(Object)(_lat))+","+__c.SmartStringFormatter("",(Object)(_lng))+");\n"+"\t\t\t\tmap.setCenter(cPos);\n"+"\t\t\t\t";
 break; }
}
;
_vwex1.ExecuteJavascript(_script);
 };
return "";
}
/**
 * Uses the fixed id IPLOC for the circle in both map sources.
 */
public String  _setmapcircle(double _lat,double _lng) throws Exception{
if (_isopen) { 
String _script = "";
switch (BA.switchObjectToInt(_msource,_source_osm,_source_google)) {
case 0: {
_script = "\n"+"\t\t\t\tvar cPos = ["+__c.SmartStringFormatter("",(Object)(_lat))+","+__c.SmartStringFormatter("",(Object)(_lng))+"];\n"+"\t\t\t\taddCircle(\"IPLOC\" ,cPos);\n"+"\t\t\t\t";
 break; }
case 1: {
_script = "\n"+"\t\t\t\tvar cPos = new google.maps.LatLng("+__c.SmartStringFormatter("",(Object)(_lat))+","+__c.SmartStringFormatter("",(Object)(_lng))+");\n"+"\t\t\t\taddCircle(\"IPLOC\" ,cPos);\n"+"\t\t\t\t";
 break; }
}
;
_vwex1.ExecuteJavascript(_script);
 };
return "";
}
/**
 * The name is escaped before it is embedded in the quoted JavaScript string; it does nothing while
 * the map is closed.
 */
public String  _setmapmarker(String _point,double _lat,double _lng) throws Exception{
if (_isopen) { 
String _script = "";
switch (BA.switchObjectToInt(_msource,_source_osm,_source_google)) {
case 0: {
_script = "\n"+"\t\t\t\tvar cPos = ["+__c.SmartStringFormatter("",(Object)(_lat))+","+__c.SmartStringFormatter("",(Object)(_lng))+"];\n"+"\t\t\t\tvar name = \""+__c.SmartStringFormatter("",(Object)(escapeJsString(_point)))+"\"\n"+"\t\t\t\taddMarkerFromArray(name,cPos);\n"+"\t\t\t\t";
 break; }
case 1: {
_script = "\n"+"\t\t\t\tvar cPos = new google.maps.LatLng("+__c.SmartStringFormatter("",(Object)(_lat))+","+__c.SmartStringFormatter("",(Object)(_lng))+");\n"+"\t\t\t\tvar name = \""+__c.SmartStringFormatter("",(Object)(escapeJsString(_point)))+"\"\n"+"\t\t\t\taddMarker(name,cPos);\n"+"\t\t\t\t";
 break; }
}
;
_vwex1.ExecuteJavascript(_script);
 };
return "";
}
//escapes text placed inside a double-quoted JavaScript string literal
private static String escapeJsString(String text) {
if (text == null) return null;
// Backslashes are doubled first, so the backslashes added later for quotes and line breaks are not
// doubled again. Example: a"b becomes a\"b.
return text.replace("\\", "\\\\").replace("\"", "\\\"").replace("\r", "\\r").replace("\n", "\\n");
}
/**
 * The source is read only when a picker is built; changing it while open does not reload the page.
 */
public String  _setmapsource(int _source) throws Exception{
_msource = _source;
return "";
}
/**
 * The value is always stored for the next template. While open, only OSM applies it live; the
 * Google script is whitespace only, so on Google the new zoom takes effect on the next load.
 */
public String  _setmapzoomlevel(float _zoomlevel) throws Exception{
_mzoomlevel = _zoomlevel;
if (_isopen) { 
String _script = "";
switch (BA.switchObjectToInt(_msource,_source_osm,_source_google)) {
case 0: {
_script = "\n"+"\t\t\t\tsetMapZoom("+__c.SmartStringFormatter("",(Object)(_zoomlevel))+");\n"+"\t\t\t\t";
 break; }
case 1: {
_script = "\n"+"\t\t\t\t\n"+"\t\t\t\t";
 break; }
}
;
_vwex1.ExecuteJavascript(_script);
 };
return "";
}
/**
 * Finds a text size at which the label's wrapped text height stays below the label's height, then
 * caps it at maxsize and returns the result. The label must already be laid out, because its
 * height and layout width are read.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _maxsize) throws Exception{
float _min = 0f;
float _max = 0f;
float _scale = 0f;
float _h = 0f;
int _r = 0;
_min = (float) (5);
_max = (float) (144);
_h = 0f;
_lbl.setTextSize(_max);
_h = (float) (_lbl.getHeight());
// fontScale from the device configuration, e.g. 1.0 by default; each midpoint is divided by it.
_scale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_r = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
 //binary search for the largest text size that fits the label height
while ((_max-_min)>0.5 || _r>_h && _min>5) {
// Example with scale 1: min 5 and max 144 give a probe of 74.5. If the measured height reaches the
// label height, max becomes 74.5; otherwise min becomes 74.5. This repeats until the gap is at
// most 0.5.
_lbl.setTextSize((float) (_min+(_max-_min)/2/(double)_scale));
_r = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_lbl.getText())})));
if (_r>=_h) { 
_max = (float) (_min+(_max-_min)/2/(double)_scale);
 }else {
_min = (float) (_min+(_max-_min)/2/(double)_scale);
 };
 }
;
// Whatever size the search settles on, the final size never exceeds maxsize, e.g. 25 for every
// caller here.
_lbl.setTextSize((float) (__c.Min(_lbl.getTextSize(),_maxsize)));
if (true) return _lbl.getTextSize();
return 0f;
}
/**
 * Saves the options, shows a progress message and checks connectivity. On success it builds a
 * picker; on failure it reports ERROR_ followed by the job's error message through _status.
 */
public void  _showmap(int _ipermission,boolean _showtbar,boolean _iplocation) throws Exception{
ResumableSub_showMap rsub = new ResumableSub_showMap(this,_ipermission,_showtbar,_iplocation);
rsub.resume(ba, null);
}
public static class ResumableSub_showMap extends BA.ResumableSub {
public ResumableSub_showMap(it.selmenia.library.pointpicker.mappointpicker parent,int _ipermission,boolean _showtbar,boolean _iplocation) {
this.parent = parent;
this._ipermission = _ipermission;
this._showtbar = _showtbar;
this._iplocation = _iplocation;
}
it.selmenia.library.pointpicker.mappointpicker parent;
int _ipermission;
boolean _showtbar;
boolean _iplocation;
anywheresoftware.b4a.samples.httputils2.httpjob _pagejob = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
parent._mpermission = _ipermission;
parent._miplocation = _iplocation;
parent._mshowtbar = _showtbar;
parent._pdmsg._addmessagedialog("Map","Checking for an Internet connection...",parent.__c.Null,parent.__c.Null,parent.__c.Null,(int) (0xf041),BA.ObjectToString(parent.__c.Null));
 //check the internet connection before loading the map
_pagejob = new anywheresoftware.b4a.samples.httputils2.httpjob();
_pagejob._initialize(ba,"",parent);
// Only success or failure of this download matters; its body is never read.
_pagejob._download("http://www.msftncsi.com/ncsi.txt");
parent.__c.WaitFor("jobdone", ba, this, (Object)(_pagejob));
this.state = 17;
return;
case 17:
this.state = 1;
_pagejob = (anywheresoftware.b4a.samples.httputils2.httpjob) result[0];
if (true) break;

case 1:
//if
this.state = 16;
if (_pagejob._success) { 
this.state = 3;
}else {
this.state = 11;
}if (true) break;

case 3:
this.state = 4;
if (true) break;

case 4:
//if
this.state = 9;
if (_showtbar) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
// Neither builder is awaited. This sub continues as soon as the builder suspends at its WaitFor,
// so "Loading map..." is shown while the page loads, and the builder dismisses it later.
parent._createpicker();
 if (true) break;

case 8:
this.state = 9;
parent._createpickersimple();
 if (true) break;

case 9:
this.state = 16;
parent._pdmsg._dismisscurrent();
parent._pdmsg._addmessagedialog("Map","Loading map...",parent.__c.Null,parent.__c.Null,parent.__c.Null,(int) (0xf041),BA.ObjectToString(parent.__c.Null));
_pagejob._release();
 if (true) break;

case 11:
this.state = 12;
_pagejob._release();
if (true) break;

case 12:
//if
this.state = 15;
if (parent.__c.SubExists(ba,parent._mmodule,parent._mevent+"_status")) { 
this.state = 14;
}if (true) break;

case 14:
this.state = 15;
parent._pdmsg._dismissall();
// Example: a failed download produces "ERROR_" followed by the job's error text; all dialogs are
// dismissed first.
parent.__c.CallSubDelayed2(ba,parent._mmodule,parent._mevent+"_status",(Object)(parent._error+_pagejob._errormessage));
 if (true) break;

case 15:
this.state = 16;
 if (true) break;

case 16:
this.state = -1;
if (true) break;

            }
        }
    }
}
public String  _tbar_click() throws Exception{
return "";
}
/**
 * Returns a fixed multi-line text describing the library's changes.
 */
public String  _version() throws Exception{
if (true) return ("\n"+"mapPointPicker Library by A.B.\n"+"Version 1.00\n"+"-First release\n"+"Version 1.01\n"+"-Little improvements\n"+"Version 1.02\n"+"-Modified events: a status event is raised on closing, map ready or errors, the Status string\n"+"  must be analized!\n"+"Version 1.03\n"+"-Added the done button, can be used to confirm the last point\n"+"-Added 'lastpoint' to the resulting map. It always holds the last chosen point, no matter if home or user selected\n"+"Version 1.04\n"+"-Moved progressDialog before CreatePicker to see what's going on \n"+"Version 1.05\n"+"-Modified server used to check internet connection \n"+"Version 1.06\n"+"-Added LeafLet API with OpenStreetMap (OSM)\n"+"Version 1.07\n"+"-Added reverse geocoding with OpenStreetMap\n"+"Version 1.08\n"+"-Added the IsVisible method\n"+"Version 1.09\n"+"-reverse geocoding fires the done event in case of duplicated coords.\n"+"Version 1.10\n"+"-added zoom level to OSM map, max zoom is 19, an higher zoom does nothing. Min zoom is 1\n"+"Version 1.11\n"+"-Improved code: OSM map fires an event on Ready\n");
return "";
}
/**
 * The checks are not exclusive: one message can match several branches. HOME and POINT messages
 * are parsed as tag,lat,lng, with lat between the first and last commas and lng after the last
 * one. Returns true for every message.
 */
public boolean  _webchromeclient1_consolemessage(uk.co.martinpearman.b4a.webkit.ConsoleMessage _consolemessage) throws Exception{
String _msg = "";
double _lat = 0;
double _lng = 0;
 //the map page reports its events through console messages
_msg = _consolemessage.Message();
// Readiness is checked separately from the other branches, so isopen is set no matter what else
// the text contains.
if (_msg.contains("EVENT_MAP_READY")) { 
_isopen = __c.True;
if (__c.SubExists(ba,_mmodule,_mevent+"_status")) { 
__c.CallSubDelayed2(ba,_mmodule,_mevent+"_status",(Object)(_map_ready));
 };
 };
if (_msg.contains("GEOLOCATION_SERVICE")) { 
if (__c.SubExists(ba,_mmodule,_mevent+"_status")) { 
__c.CallSubDelayed2(ba,_mmodule,_mevent+"_status",(Object)(_error+_msg));
 };
// Only the exact text GEOLOCATION_SERVICE_DENIED starts the IP fallback; other geolocation
// messages are just forwarded as errors.
if (_msg.equals("GEOLOCATION_SERVICE_DENIED")) { 
__c.CallSubDelayed(ba,this,"IPlocation");
 };
 }else {
if (_msg.contains("HOME")) { 
_lat = 0;
_lng = 0;
// Example: "HOME,45.1,9.2" gives lat 45.1 and lng 9.2.
_lat = (double)(Double.parseDouble(_msg.substring(_msg.indexOf(",")+1,_msg.lastIndexOf(","))));
_lng = (double)(Double.parseDouble(_msg.substring(_msg.lastIndexOf(",")+1)));
_mcoords.Put((Object)("home"),(Object)(new double[]{_lat,_lng}));
// lastpoint follows both home and tapped points, so it always holds the most recent one.
_mcoords.Put((Object)("lastpoint"),(Object)(new double[]{_lat,_lng}));
_homeicn.setVisible(__c.True);
// Done is shown only when the toolbar was built, since only createPicker creates that label.
if (_mshowtbar) { 
_icndone.setVisible(__c.True);};
if (__c.SubExists(ba,_mmodule,_mevent+"_picked")) { 
__c.CallSubDelayed2(ba,_mmodule,_mevent+"_picked",(Object)(_mcoords));
 };
 };
if (_msg.contains("POINT")) { 
_lat = 0;
_lng = 0;
_lat = (double)(Double.parseDouble(_msg.substring(_msg.indexOf(",")+1,_msg.lastIndexOf(","))));
_lng = (double)(Double.parseDouble(_msg.substring(_msg.lastIndexOf(",")+1)));
_mcoords.Put((Object)("point"),(Object)(new double[]{_lat,_lng}));
_mcoords.Put((Object)("lastpoint"),(Object)(new double[]{_lat,_lng}));
if (_mshowtbar) { 
_icndone.setVisible(__c.True);};
if (__c.SubExists(ba,_mmodule,_mevent+"_picked")) { 
__c.CallSubDelayed2(ba,_mmodule,_mevent+"_picked",(Object)(_mcoords));
 };
 };
if (_msg.startsWith("getZOOM")) { 
// Takes the text after the last underscore, e.g. "getZOOM_12" gives 12.0; non-numeric values are
// ignored and exceptions are logged.
try { final String _z = _msg.substring(_msg.lastIndexOf("_")+1);
if (__c.IsNumber(_z)) { 
_mzoomlevel = (float) (Double.parseDouble(_z));
if (__c.SubExists(ba,_mmodule,_mevent+"_zoomed")) { 
__c.CallSubDelayed2(ba,_mmodule,_mevent+"_zoomed",(Object)(_mzoomlevel));
 };
 };
 } 
       catch (Exception e61) {
			ba.setLastException(e61);
__c.Log(BA.ObjectToString(__c.LastException(ba)));
 };
 };
 };
return __c.True;
}
public int  _webchromeclient1_geolocationpermissionsrequest() throws Exception{
// Hands the value set in showMap back to the WebView as the answer to its geolocation permission
// request.
if (true) return _mpermission;
return 0;
}
public boolean  _webmap_overrideurl(String _url) throws Exception{
// Returning true stops the WebView from navigating, so links in the page do not replace the map.
if (true) return __c.True;
return false;
}
/**
 * createPicker waits on this event with WaitFor and receives its URL from there.
 */
public String  _webmap_pagefinished(String _url) throws Exception{
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
public int MeasureMultilineTextHeight(TextView label, String text) {
return MeasureMultilineTextHeight(label, (CharSequence) text);
}
/**
 * Lays the text out at the label's layout width minus horizontal padding, with plain line spacing.
 * The top of the line after the last line is the total text height, e.g. two 30px lines give 60.
 */
public int MeasureMultilineTextHeight(TextView label, CharSequence text) {
StaticLayout layout = new StaticLayout(text, label.getPaint(), label.getLayoutParams().width - label.getPaddingLeft() - label.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
return layout.getLineTop(layout.getLineCount());
}
public float getUserFontScale() {
// Returns the user's font scale from the current configuration; settextsize divides its probe
// sizes by it.
return BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * Reports the running device's Android API level.
 */
public static int getSdkVersion() {
return Build.VERSION.SDK_INT;
}
}
