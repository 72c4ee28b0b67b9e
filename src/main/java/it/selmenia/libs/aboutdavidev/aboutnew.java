/*
 * Builds a full-screen "about" overlay for a host app on top of a panel the caller supplies, using
 * the B4A runtime's view wrappers. The caller runs _initialize first, which resets every field
 * through the class_globals sub and prepares the content lists, then registers content with the
 * _add... and _set... methods, and finally calls _show. _show lays out a toolbar, a vertical stack
 * of cards inside a scroll view and an optional footer, placing the cards one below another by a
 * running y offset. Text labels are sized by _settextsize and _getlabelheight, which reach the
 * Java helpers at the end through a JavaObject wrapping this instance. Click subs open the URL
 * held in the tapped view's tag or in a field, and _back_click removes the overlay and reports to
 * the caller's module.
 */
package it.selmenia.libs.aboutdavidev;

import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.widget.TextView;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Locale;

/**
 * Runs as a B4A class instance: views created with an event name such as "Back" or "Social" raise
 * their events to the matching lowercase underscore subs below through the runtime's name lookup,
 * so those method names and event-name strings must change together.
 */
public class aboutnew extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Map from sub name to Method, shared by every instance; it is filled by loadHtSubs on the
     * first initialization and reused for later instances.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates the BA context only when this instance has none, so a repeated _initialize keeps the
     * same BA, but class_globals runs on every call and resets all fields each time.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            this.ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "it.selmenia.libs.aboutdavidev.aboutnew");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = this.ba.htSubs;
            }
            
        }
        // In shell (debug) mode the class_globals sub is invoked by reflection, otherwise it is
        // raised as an event; both paths end in _class_globals.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", aboutnew.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Set to this instance in _initialize so that RunMethod can call CurrentLanguage,
 * MeasureMultilineTextHeight, getLastLineHeight and getUserFontScale by name.
 */
public anywheresoftware.b4j.object.JavaObject _nativeme = null;
/**
 * Wraps the caller's panel; _show adds the base panel to it at 100%x by 100%y.
 */
public anywheresoftware.b4a.objects.ActivityWrapper _mact = null;
/**
 * Module and event prefix that _back_click notifies; for a prefix "About" the sub called in that
 * module is "About_Click".
 */
public Object _mmodule = null;
public String _mevent = "";
public String _mtitle = "";
public int _mtitlecolor = 0;
public int _mtoolbarcolor = 0;
public Object _mbackicon = null;
public Object _mdoneicon = null;
/**
 * True only once _show has run to its end; _keypress consults it and _back_click clears it.
 */
public boolean _isopen = false;
/**
 * Root, footer and scroll view are fields rather than locals because _back_click and _avatar_click
 * act on them after _show returns.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnl = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlfooter = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvcontainer = null;
/**
 * Codes passed to the caller's Click sub; the shown code sends only _back_button, whose value 1 is
 * set in _class_globals.
 */
public int _back_button = 0;
public int _done_button = 0;
public boolean _mcircularicon = false;
public String _mchangelog = "";
public String _mcredits = "";
/**
 * Lists of _videomap, _storemap and _socialmap entries, each kept free of duplicate URLs by its
 * _add... method.
 */
public anywheresoftware.b4a.objects.collections.List _mvideo = null;
public anywheresoftware.b4a.objects.collections.List _mstore = null;
public String _mpaypal = "";
public String _mb4xlink = "";
public boolean _madsvisible = false;
/**
 * Single-entry settings whose IsInitialized flag, not their text, decides whether _show builds the
 * related card or footer part.
 */
public aboutnew._privacymap _mprivacy = null;
public anywheresoftware.b4a.objects.collections.List _msocial = null;
public aboutnew._avatarmap _mavatar = null;
public aboutnew._iconmap _micon = null;
public it.selmenia.libs.aboutdavidev.support _support = null;
/**
 * Average line height from the last MeasureMultilineTextHeight call, in pixels.
 */
int lastLineHeight = 0;
/**
 * One video row: Name is its label text and Url is both the duplicate key in _addvideo and the tag
 * read back by _video_click.
 */
public static class _videomap{
public boolean IsInitialized;
public String Name;
public String Url;
public void Initialize() {
IsInitialized = true;
Name = "";
Url = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One app row: Icon and Market are file names loaded from the assets folder in _show, appName is
 * the row label and Url goes into the row panel's tag for _store_click.
 */
public static class _storemap{
public boolean IsInitialized;
public String appName;
public String Url;
public String Icon;
public String Market;
public void Initialize() {
IsInitialized = true;
appName = "";
Url = "";
Icon = "";
Market = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public static class _privacymap{
public boolean IsInitialized;
public String Text;
public String Url;
/**
 * Initialize sets IsInitialized to true; _show tests only that flag, so after _addprivacylink the
 * privacy card appears even if Text and Url are empty.
 */
public void Initialize() {
IsInitialized = true;
Text = "";
Url = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * One footer icon: Icon must convert to a number, which _show turns into a single FontAwesome
 * character, and Url becomes the label's tag for _social_click.
 */
public static class _socialmap{
public boolean IsInitialized;
public Object Icon;
public String Url;
public void Initialize() {
IsInitialized = true;
// Placeholder until _addsociallink replaces it with the caller's value.
Icon = new Object();
Url = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Dir and Filename are handed unchanged to LoadBitmap when _show builds the footer avatar.
 */
public static class _avatarmap{
public boolean IsInitialized;
public String Dir;
public String Filename;
public void Initialize() {
IsInitialized = true;
Dir = "";
Filename = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Text for the action row under the app icon card and the URL that _icon_click opens.
 */
public static class _iconmap{
public boolean IsInitialized;
public String Text;
public String Url;
public void Initialize() {
IsInitialized = true;
Text = "";
Url = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Only stores the flag; _show adds the advertising card when it is true.
 */
public String  _addadsdisclaimer(boolean _visible) throws Exception{
_madsvisible = _visible;
return "";
}
public String  _addappstore(String _app,String _url,String _png,String _market) throws Exception{
aboutnew._storemap _tmpmap = null;
aboutnew._storemap _tmpurl = null;
int _k = 0;
_tmpmap = new aboutnew._storemap();
_tmpmap.Initialize();
_tmpmap.appName = _app;
_tmpmap.Url = _url;
_tmpmap.Icon = _png;
_tmpmap.Market = _market;
// skip apps whose URL is already listed
{
final int step7 = 1;
// For an empty list the bound is -1, the loop body never runs and the entry is always added.
final int limit7 = (int) (_mstore.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit7 ;_k = _k + step7 ) {
_tmpurl = (aboutnew._storemap)(_mstore.Get(_k));
if ((_tmpurl.Url).equals(_tmpmap.Url)) { 
return "";};
 }
};
_mstore.Add((Object)(_tmpmap));
return "";
}
/**
 * Initialize marks the avatar as set, which makes _show build the footer; a second call overwrites
 * the earlier directory and file name.
 */
public String  _addavataricon(String _dir,String _filename) throws Exception{
_mavatar.Initialize();
_mavatar.Dir = _dir;
_mavatar.Filename = _filename;
return "";
}
public String  _addb4xlink(String _link) throws Exception{
_mb4xlink = _link;
return "";
}
/**
 * An empty string hides the Changelog card; any other text is shown unchanged.
 */
public String  _addchangelog(String _changelog) throws Exception{
_mchangelog = _changelog;
return "";
}
public String  _addcredits(String _credits) throws Exception{
_mcredits = _credits;
return "";
}
/**
 * Marks the action row as set and stores its text and URL; the last call wins.
 */
public String  _addiconaction(String _text,String _url) throws Exception{
_micon.Initialize();
_micon.Text = _text;
_micon.Url = _url;
return "";
}
public String  _addpaypallink(String _link) throws Exception{
if (__c.Not(_link.startsWith("https://www"))) { 
_mpaypal = ("https://www"+_link);}
else {
_mpaypal = _link;};
return "";
}
/**
 * Marks the privacy card as set; the last call's text and URL are used.
 */
public String  _addprivacylink(String _text,String _url) throws Exception{
_mprivacy.Initialize();
_mprivacy.Text = _text;
_mprivacy.Url = _url;
return "";
}
/**
 * Same duplicate rule as _addappstore: an icon whose Url equals an earlier one exactly is dropped.
 */
public String  _addsociallink(Object _icon,String _url) throws Exception{
aboutnew._socialmap _tmpmap = null;
aboutnew._socialmap _tmpurl = null;
int _k = 0;
_tmpmap = new aboutnew._socialmap();
_tmpmap.Initialize();
_tmpmap.Icon = _icon;
_tmpmap.Url = _url;
// skip links whose URL is already listed
{
final int step7 = 1;
final int limit7 = (int) (_msocial.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit7 ;_k = _k + step7 ) {
_tmpurl = (aboutnew._socialmap)(_msocial.Get(_k));
if ((_tmpurl.Url).equals(_tmpmap.Url)) { 
return "";};
 }
};
_msocial.Add((Object)(_tmpmap));
return "";
}
/**
 * Same duplicate rule for videos; rows appear in _show in the order they were added.
 */
public String  _addvideo(String _name,String _url) throws Exception{
aboutnew._videomap _tmpmap = null;
aboutnew._videomap _tmpurl = null;
int _k = 0;
_tmpmap = new aboutnew._videomap();
_tmpmap.Initialize();
_tmpmap.Name = _name;
_tmpmap.Url = _url;
// skip videos whose URL is already listed
{
final int step7 = 1;
final int limit7 = (int) (_mvideo.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit7 ;_k = _k + step7 ) {
_tmpurl = (aboutnew._videomap)(_mvideo.Get(_k));
if ((_tmpurl.Url).equals(_tmpmap.Url)) { 
return "";};
 }
};
_mvideo.Add((Object)(_tmpmap));
return "";
}
/**
 * Toggles the footer only when social links exist: the footer starts 56dip tall, so the first
 * click grows it upward by 30dip to 86dip and uncovers the "Follow me" label placed at y 56dip,
 * and the next click shrinks it back.
 */
public String  _avatar_click() throws Exception{
if (_msocial.getSize()>0) { 
// toggle the footer between its collapsed and expanded height
if (_pnlfooter.getHeight()>__c.DipToCurrent((int) (56))) { 
// Collapse: the footer moves down 30dip and loses 30dip of height, while the scroll view gains the
// same 30dip so the two stay touching; both animate over 100 ms. At a density of 2, 30dip is 60
// px.
_pnlfooter.SetLayoutAnimated((int) (100),_pnlfooter.getLeft(),(int) (_pnlfooter.getTop()+__c.DipToCurrent((int) (30))),_pnlfooter.getWidth(),(int) (_pnlfooter.getHeight()-__c.DipToCurrent((int) (30))));
_scvcontainer.SetLayoutAnimated((int) (100),_scvcontainer.getLeft(),_scvcontainer.getTop(),_scvcontainer.getWidth(),(int) (_scvcontainer.getHeight()+__c.DipToCurrent((int) (30))));
 }else {
// Expand: the reverse move, footer up and taller by 30dip, scroll view shorter by 30dip.
_pnlfooter.SetLayoutAnimated((int) (100),_pnlfooter.getLeft(),(int) (_pnlfooter.getTop()-__c.DipToCurrent((int) (30))),_pnlfooter.getWidth(),(int) (_pnlfooter.getHeight()+__c.DipToCurrent((int) (30))));
_scvcontainer.SetLayoutAnimated((int) (100),_scvcontainer.getLeft(),_scvcontainer.getTop(),_scvcontainer.getWidth(),(int) (_scvcontainer.getHeight()-__c.DipToCurrent((int) (30))));
 };
 };
return "";
}
/**
 * Raised by the B4X card (event name "B4X"); any failure from StartActivity, such as no app
 * handling the browser intent, is logged instead of propagated.
 */
public String  _b4x_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
try {
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
__c.StartActivity(ba,(Object)(_i.OpenBrowser(_mb4xlink)));
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
__c.LogImpl("01835013",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Removes the overlay's children and then the base panel from the caller's panel, so a later _show
 * rebuilds everything from the stored content.
 */
public String  _back_click() throws Exception{
_pnl.RemoveAllViews();
_pnl.RemoveView();
_isopen = __c.False;
if (__c.SubExists(ba,_mmodule,_mevent+"_Click")) { 
// CallSubDelayed2 queues the call to "<prefix>_Click" with code 1, so the caller's sub runs after
// this handler returns rather than inside it; nothing is sent when the caller's module has no such
// sub.
__c.CallSubDelayed2(ba,_mmodule,_mevent+"_Click",(Object)(_back_button));
 };
return "";
}
/**
 * Resets every field and creates fresh lists and maps, so each _initialize discards content
 * registered before it.
 */
public String  _class_globals() throws Exception{
_nativeme = new anywheresoftware.b4j.object.JavaObject();
_mact = new anywheresoftware.b4a.objects.ActivityWrapper();
_mmodule = new Object();
_mevent = "";
_mtitle = "";
_mtitlecolor = 0;
_mtoolbarcolor = 0;
_mbackicon = new Object();
_mdoneicon = new Object();
_isopen = __c.False;
_pnl = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlfooter = new anywheresoftware.b4a.objects.PanelWrapper();
_scvcontainer = new anywheresoftware.b4a.objects.ScrollViewWrapper();
_back_button = (int) (1);
_done_button = (int) (2);
_mcircularicon = false;
_mchangelog = "";
_mcredits = "";
_mvideo = new anywheresoftware.b4a.objects.collections.List();
_mstore = new anywheresoftware.b4a.objects.collections.List();
_mpaypal = "";
_mb4xlink = "";
_madsvisible = false;
_mprivacy = new aboutnew._privacymap();
_msocial = new anywheresoftware.b4a.objects.collections.List();
_mavatar = new aboutnew._avatarmap();
_micon = new aboutnew._iconmap();
return "";
}
/**
 * Starts the resumable colorView sub: the label turns yellow at once and red about 100 ms later,
 * and this method returns before the second step.
 */
public void  _colorview(final anywheresoftware.b4a.objects.LabelWrapper _theview) throws Exception{
ResumableSub_colorView rsub = new ResumableSub_colorView(this,_theview);
rsub.resume(ba, null);
}
/**
 * State machine for colorView: state 0 runs the part before Sleep, state 1 the part after it, and
 * -1 means finished.
 */
public static class ResumableSub_colorView extends BA.ResumableSub {
public ResumableSub_colorView(it.selmenia.libs.aboutdavidev.aboutnew parent,anywheresoftware.b4a.objects.LabelWrapper _theview) {
this.parent = parent;
this._theview = _theview;
}
it.selmenia.libs.aboutdavidev.aboutnew parent;
anywheresoftware.b4a.objects.LabelWrapper _theview;

@Override
public void resume(anywheresoftware.b4a.BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
case 0:
this.state = -1;
_theview.setColor(parent.__c.Colors.Yellow);
// resumes in state 1 after the delay
parent.__c.Sleep(ba,this,(int) (100));
this.state = 1;
return;
case 1:
this.state = -1;
_theview.setColor(parent.__c.Colors.Red);
// break leaves only the switch; the while loop then sees state -1 and returns.
break;
}
           }
        }
}
/**
 * Returns a new w by h bitmap holding the source image scaled to fill it, with everything outside
 * a centered circle left transparent.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createroundbitmap(anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _output = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _rect = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper _p = null;
anywheresoftware.b4j.object.JavaObject _jo = null;
float _cx = 0f;
float _cy = 0f;
float _radius = 0f;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r2 = null;
_output = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_output.InitializeMutable(_w,_h);
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_c.Initialize2((android.graphics.Bitmap)(_output.getObject()));
_rect = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_rect.Initialize((int) (0),(int) (0),_output.getWidth(),_output.getHeight());
// Fills the new bitmap with transparent so the corners outside the circle stay see-through.
_c.DrawRect((android.graphics.Rect)(_rect.getObject()),__c.Colors.Transparent,__c.True,(float) (0));
_p = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.PathWrapper();
_p.Initialize(0,0);
_jo = new anywheresoftware.b4j.object.JavaObject();
_jo.setObject((java.lang.Object)(_p.getObject()));
_cx = (float) (_w/(double)2);
_cy = (float) (_h/(double)2);
// The radius is the mean of the two half sizes: for 50x50 it is 25, giving a circle touching all
// four edges; for 100x50 it is 37.5, so the circle is cut off at top and bottom.
_radius = (float) ((_cx+_cy)/(double)2);
// clip everything outside a centered circle
_jo.RunMethod("addCircle",new Object[]{(Object)(_cx),(Object)(_cy),(Object)(_radius),(Object)("CW")});
// The clip must be set before drawing, otherwise the whole rectangle would receive the image.
_c.ClipPath(_p.getObject());
_r2 = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_r2.Initialize((int) (0),(int) (0),_c.getBitmap().getWidth(),_c.getBitmap().getHeight());
// A null source rectangle draws the whole source bitmap, scaled into the destination rectangle
// covering the output.
_c.DrawBitmap((android.graphics.Bitmap)(_bmp.getObject()),(android.graphics.Rect)(__c.Null),(android.graphics.Rect)(_r2.getObject()));
return _c.getBitmap();
}
/**
 * Click sub of the base panel (event name "Dialog"); it does nothing.
 */
public String  _dialog_click() throws Exception{
return "";
}
/**
 * Draws a drawable into a new mutable w by h bitmap within the rectangle from 0,0 to w-1,h-1; on
 * failure it logs and returns a wrapper holding a null bitmap instead of throwing.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap(Object _drawable,int _w,int _h) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _b = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _c = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
try {
_b = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_c = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
_b.InitializeMutable(_w,_h);
_c.Initialize2((android.graphics.Bitmap)(_b.getObject()));
_r.Initialize((int) (0),(int) (0),(int) (_w-1),(int) (_h-1));
_c.DrawDrawable((android.graphics.drawable.Drawable)(_drawable),(android.graphics.Rect)(_r.getObject()));
return _c.getBitmap();
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
__c.LogImpl("02359308","gB> Error: can't convert to bitmap"+BA.ObjectToString(__c.LastException(ba)),0);
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (android.graphics.Bitmap)(__c.Null)));
 }
}
/**
 * Returns the larger of the given height and the text's measured height at the label's width. With
 * a default of 50dip at density 1 (50 px), a text measuring 80 px gives 80 and one measuring 30 px
 * gives 50. The label must already be added with a width, as MeasureMultilineTextHeight reads its
 * layout params.
 */
public int  _getlabelheight(anywheresoftware.b4a.objects.LabelWrapper _text,int _defaultheight) throws Exception{
int _tmph = 0;
int _lastlh = 0;
_tmph = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_text.getObject()),(Object)(_text.getText())})));
_lastlh = (int)(BA.ObjectToNumber(_nativeme.RunMethod("getLastLineHeight",(Object[])(__c.Null))));
_defaultheight = (int) (__c.Max(_defaultheight,_tmph));
return _defaultheight;
}
/**
 * Raised by both the app icon card and its action row, since both use the event name "Icon"; it
 * opens _micon.Url, and does nothing when no action was set or the URL is empty.
 */
public String  _icon_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
try {
if (_micon.IsInitialized==__c.True && (_micon.Url).equals("") == false) { 
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
__c.StartActivity(ba,(Object)(_i.OpenBrowser(_micon.Url)));
 };
 } 
       catch (Exception e8) {
			ba.setLastException(e8);
__c.LogImpl("02031623",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Entry point that must come before any _add... or _show call. It reruns class_globals through
 * innerInitialize, then stores the caller's module, event prefix, title, colours and back icon.
 */
public String  _initialize(BA _ba,anywheresoftware.b4a.objects.PanelWrapper _ppanel,Object _objmodule,int _toolbarcolor,Object _backicon,String _title,int _titlecolor,String _ppevent) throws Exception{
innerInitialize(_ba);
// Without this, every RunMethod call on _nativeme from _show and the sizing helpers would have no
// target.
_nativeme.setObject(aboutnew.this);
_mmodule = _objmodule;
// The caller's panel must be a B4A panel, because its object is cast to BALayout here.
_mact.setObject((anywheresoftware.b4a.BALayout)(_ppanel.getObject()));
_mevent = _ppevent;
_mtitle = _title;
_mcircularicon = __c.False;
_mchangelog = "";
_mcredits = "";
_mb4xlink = "";
// The three lists are initialized here, and the _add... methods read their sizes, so content can
// only be registered after this call.
_mvideo.Initialize();
_mstore.Initialize();
_msocial.Initialize();
if (__c.IsNumber(BA.NumberToString(_toolbarcolor))) { 
_mtoolbarcolor = _toolbarcolor;
 }else {
_mtoolbarcolor = __c.Colors.LightGray;
 };
if (__c.IsNumber(BA.NumberToString(_titlecolor))) { 
_mtitlecolor = _titlecolor;
 }else {
_mtitlecolor = __c.Colors.Black;
 };
// The done icon starts as null, so _show adds a done control only if the public field is assigned
// after this call.
_mdoneicon = __c.Null;
_mbackicon = (Object)(0xf060);
// The back icon may be a Bitmap, an Integer code point, a SpannableStringBuilder or null; null or
// any other type leaves the toolbar without a back control.
_mbackicon = _backicon;
return "";
}
/**
 * Returns true, after closing the overlay, only for the back key while the overlay is open; the
 * caller is expected to return this value from its own key handler so an open overlay consumes the
 * key.
 */
public boolean  _keypress(int _keycode) throws Exception{
boolean _result = false;
_result = false;
if (_keycode==__c.KeyCodes.KEYCODE_BACK && _isopen) { 
_back_click();
_result = __c.True;
 };
return _result;
}
/**
 * Raised by the donation card (event name "Paypal") and opens the stored link; failures are
 * logged.
 */
public String  _paypal_click() throws Exception{
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
try {
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
__c.StartActivity(ba,(Object)(_i.OpenBrowser(_mpaypal)));
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
__c.LogImpl("01638405",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * The sender is the privacy row panel, whose tag _show set to _mprivacy.Url.
 */
public String  _privacy_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _dialog = null;
String _url = "";
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_dialog = new anywheresoftware.b4a.objects.PanelWrapper();
_dialog.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_url = BA.ObjectToString(_dialog.getTag());
try {
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
__c.StartActivity(ba,(Object)(_i.OpenBrowser(_url)));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
__c.LogImpl("01900551",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * When true, _show draws the app icon through _createroundbitmap instead of as a square.
 */
public String  _setcircularicon(boolean _circular) throws Exception{
_mcircularicon = _circular;
return "";
}
/**
 * Fits text with the given padding in place, then sets the padding to zero, so the text ends up
 * sized for a narrower area than the one it finally has. Returns the result of _settextsize, which
 * is -1 for an invisible label or an error.
 */
public float  _settextandsize(anywheresoftware.b4a.objects.LabelWrapper _olabel,int[] _padding,String _ltext,float _maxtextsize) throws Exception{
float _rstext = 0f;
_olabel.setPadding(_padding);
_olabel.setText(BA.ObjectToCharSequence(_ltext));
_rstext = _settextsize(_olabel,_maxtextsize,1);
_olabel.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
return _rstext;
}
/**
 * Binary-searches the text size at which the label's text fits its current height, then multiplies
 * it by the multiplier and returns the final size. It returns -1 without changes for an invisible
 * label and -1 when measuring throws.
 */
public float  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _theview,float _maxfontsize,float _multiplier) throws Exception{
float _lastguess = 0f;
float _upperbound = 0f;
int _textheight = 0;
int _tmph = 0;
float _userfontscale = 0f;
if (_theview.getVisible()==__c.False) { 
return (float) (-1);};
// The system font scale, such as 1.0 by default or 1.3 with larger fonts, divides each search step
// below.
_userfontscale = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_lastguess = (float) (5);
// The upper bound is the maximum size clamped to 144 and to at least 6, so a maximum of 20
// searches between 5 and 20, one of 200 between 5 and 144, and one of 3 between 5 and 6.
_upperbound = (float) (__c.Max(5+1,__c.Min(_maxfontsize,144)));
_theview.setTextSize(_upperbound);
// The target is the height the label was given when added, so the label must be laid out with its
// final height before this runs.
_textheight = _theview.getHeight();
// binary search for the largest text size that fits the label height
try {
_tmph = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_theview.getObject()),(Object)(_theview.getText())})));
// The loop runs until the bounds are within 0.5 and the measured text fits the label's current
// height, or no size above 5 fits.
while ((_upperbound-_lastguess>0.5 || _tmph>_textheight && _lastguess>5)) {
// Tries the midpoint, with the step divided by the font scale. With bounds 5 and 20 and a scale of
// 1 the first try is 12.5; if it fits the lower bound becomes 12.5 and the next try is 16.25,
// otherwise the upper bound becomes 12.5 and the next try is 8.75. With a scale of 1.3 the first
// try is about 10.77.
_theview.setTextSize((float) (_lastguess+((_upperbound-_lastguess)/(double)2)/(double)_userfontscale));
_tmph = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_theview.getObject()),(Object)(_theview.getText())})));
// The comparison is strict, so text exactly as tall as the label counts as not fitting and lowers
// the upper bound.
if (_tmph<_textheight) { 
_lastguess = (float) (_lastguess+((_upperbound-_lastguess)/(double)2)/(double)_userfontscale);
 }else {
_upperbound = (float) (_lastguess+((_upperbound-_lastguess)/(double)2)/(double)_userfontscale);
 };
 }
;
 } 
       catch (Exception e18) {
			ba.setLastException(e18);
__c.LogImpl("02555956",BA.ObjectToString(__c.LastException(ba)),0);
__c.LogImpl("02555957","MyUtils>setTextSize an error occurred, returning -1",0);
return (float) (-1);
 };
// The label keeps the size last tried in the loop, and the multiplier scales it; the toolbar and
// card icon badges pass 0.5 to get half the fitted size.
_theview.setTextSize((float) (_theview.getTextSize()*_multiplier));
return _theview.getTextSize();
}
/**
 * Builds the whole overlay in fixed order: base panel, toolbar, scroll view, then the cards, each
 * stacked at the running offset _nextlayout, then the footer. Failing to add the base panel,
 * toolbar or scroll view logs and returns early; a failing card logs and the following cards still
 * get built.
 */
public String  _show() throws Exception{
String _lang = "";
anywheresoftware.b4a.objects.PanelWrapper _toolbar = null;
anywheresoftware.b4a.objects.LabelWrapper _title = null;
int _space = 0;
anywheresoftware.b4a.objects.ImageViewWrapper _imageback = null;
anywheresoftware.b4a.objects.LabelWrapper _labelback = null;
anywheresoftware.b4a.objects.ImageViewWrapper _imagedone = null;
anywheresoftware.b4a.objects.LabelWrapper _donelabel = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
anywheresoftware.b4a.objects.PanelWrapper _rcontainer = null;
int _nextlayout = 0;
anywheresoftware.b4a.objects.PanelWrapper _cardicon = null;
anywheresoftware.b4a.objects.ImageViewWrapper _appicon = null;
anywheresoftware.b4a.objects.LabelWrapper _labelname = null;
anywheresoftware.b4a.objects.PanelWrapper _cardactions = null;
anywheresoftware.b4a.objects.LabelWrapper _actiontext = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _clrs = null;
anywheresoftware.b4a.objects.PanelWrapper _cardchangelog = null;
anywheresoftware.b4a.objects.LabelWrapper _iconchangelog = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
anywheresoftware.b4a.objects.LabelWrapper _titlechangelog = null;
anywheresoftware.b4a.objects.LabelWrapper _changelog = null;
anywheresoftware.b4a.objects.PanelWrapper _cardcredits = null;
anywheresoftware.b4a.objects.LabelWrapper _iconcredits = null;
anywheresoftware.b4a.objects.LabelWrapper _titlecredits = null;
anywheresoftware.b4a.objects.LabelWrapper _credits = null;
anywheresoftware.b4a.objects.PanelWrapper _cardvideo = null;
anywheresoftware.b4a.objects.LabelWrapper _iconvideo = null;
anywheresoftware.b4a.objects.LabelWrapper _titlevideo = null;
int _n = 0;
aboutnew._videomap _tmpdata = null;
anywheresoftware.b4a.objects.PanelWrapper _tmppanel = null;
anywheresoftware.b4a.objects.LabelWrapper _tmplabel = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _clrsdr = null;
anywheresoftware.b4a.objects.PanelWrapper _cardprivacy = null;
anywheresoftware.b4a.objects.LabelWrapper _iconprivacy = null;
anywheresoftware.b4a.objects.LabelWrapper _titleprivacy = null;
anywheresoftware.b4a.objects.PanelWrapper _tmppanel1 = null;
anywheresoftware.b4a.objects.LabelWrapper _tmplabel1 = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _clrsdr1 = null;
anywheresoftware.b4a.objects.PanelWrapper _cardstore = null;
anywheresoftware.b4a.objects.LabelWrapper _iconstore = null;
anywheresoftware.b4a.objects.LabelWrapper _titlestore = null;
anywheresoftware.b4a.objects.PanelWrapper _tmppanel2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _tmpimage = null;
anywheresoftware.b4a.objects.ImageViewWrapper _tmpimage2 = null;
anywheresoftware.b4a.objects.LabelWrapper _tmplabel2 = null;
anywheresoftware.b4a.objects.PanelWrapper _cardb4x = null;
anywheresoftware.b4a.objects.LabelWrapper _iconb4x = null;
anywheresoftware.b4a.objects.LabelWrapper _titleb4x = null;
anywheresoftware.b4a.objects.LabelWrapper _b4x = null;
anywheresoftware.b4a.objects.ImageViewWrapper _image = null;
anywheresoftware.b4a.objects.PanelWrapper _cardinfo = null;
anywheresoftware.b4a.objects.LabelWrapper _iconinfo = null;
anywheresoftware.b4a.objects.LabelWrapper _titleinfo = null;
anywheresoftware.b4a.objects.LabelWrapper _info = null;
anywheresoftware.b4a.objects.PanelWrapper _cardpaypal = null;
anywheresoftware.b4a.objects.LabelWrapper _iconpaypal = null;
anywheresoftware.b4a.objects.LabelWrapper _titlepaypal = null;
anywheresoftware.b4a.objects.LabelWrapper _paypal = null;
anywheresoftware.b4a.objects.ImageViewWrapper _tmpavatar = null;
int _iconsize = 0;
anywheresoftware.b4a.objects.LabelWrapper _linkavatar = null;
int _k = 0;
anywheresoftware.b4a.objects.LabelWrapper _tmpicon = null;
int _spacing = 0;
int _maxicon = 0;
int _spacing2 = 0;
// Language code such as "it" or "en", passed to the support methods that supply the texts of the
// development, advertising and donation cards.
_lang = BA.ObjectToString(_nativeme.RunMethod("CurrentLanguage",(Object[])(__c.Null)));
try {
// The base panel covers the whole caller panel and is raised by 24dip of elevation so it draws
// above the caller's other views.
_pnl.Initialize(ba,"Dialog");
_pnl.setColor(__c.Colors.White);
_pnl.setElevation((float) (__c.DipToCurrent((int) (24))));
_mact.AddView((android.view.View)(_pnl.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.PerYToCurrent((float) (100),ba));
 } 
       catch (Exception e15) {
			ba.setLastException(e15);
__c.LogImpl("01441803","AboutNew> Error adding base panel: "+BA.ObjectToString(__c.LastException(ba)),0);
return "";
 };
try {
_toolbar = new anywheresoftware.b4a.objects.PanelWrapper();
_toolbar.Initialize(ba,"");
_toolbar.setColor(_mtoolbarcolor);
// The toolbar spans the full width and is 56dip tall; the scroll view below is placed from its
// height.
_pnl.AddView((android.view.View)(_toolbar.getObject()),(int) (0),(int) (0),__c.PerXToCurrent((float) (100),ba),__c.DipToCurrent((int) (56)));
_toolbar.setElevation((float) (__c.DipToCurrent((int) (4))));
_title = new anywheresoftware.b4a.objects.LabelWrapper();
_title.Initialize(ba,"");
_title.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_title.setGravity((int) (__c.Gravity.LEFT+__c.Gravity.CENTER_VERTICAL));
_title.setTextSize((float) (16));
_title.setTextColor(_mtitlecolor);
_title.setText(BA.ObjectToCharSequence(_mtitle));
_title.setEllipsize("END");
// The title starts 50dip from the left and is 100dip narrower than the toolbar, leaving 50dip on
// each side for the back and done controls.
_toolbar.AddView((android.view.View)(_title.getObject()),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (4)),(int) (_toolbar.getWidth()-__c.DipToCurrent((int) (100))),__c.DipToCurrent((int) (48)));
if (_mbackicon!= null) { 
// the back icon may be a bitmap, a FontAwesome code point or styled text
switch (BA.switchObjectToInt(true,(_mbackicon instanceof android.graphics.Bitmap),(_mbackicon instanceof Integer),(_mbackicon instanceof android.text.SpannableStringBuilder))) {
// Index 0 means the icon is a Bitmap, 1 an Integer and 2 a SpannableStringBuilder; any other type
// matches no case.
case 0: {
_imageback = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imageback.Initialize(ba,"Back");
_imageback.setGravity(__c.Gravity.FILL);
_toolbar.AddView((android.view.View)(_imageback.getObject()),__c.DipToCurrent((int) (4)),__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (44)),__c.DipToCurrent((int) (44)));
_imageback.setBitmap((android.graphics.Bitmap)(_mbackicon));
 break; }
case 1: {
_labelback = new anywheresoftware.b4a.objects.LabelWrapper();
_labelback.Initialize(ba,"Back");
_labelback.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_labelback.setGravity(__c.Gravity.CENTER);
_toolbar.AddView((android.view.View)(_labelback.getObject()),__c.DipToCurrent((int) (4)),__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (44)),__c.DipToCurrent((int) (44)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// The number becomes one character in the FontAwesome typeface, coloured like the title, and is
// then fitted into the 44dip square at up to size 20.
_cs.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mbackicon))))).PopAll();
_labelback.setText(BA.ObjectToCharSequence(_cs.getObject()));
_settextsize(_labelback,(float) (20),(float) (1));
 break; }
case 2: {
_labelback = new anywheresoftware.b4a.objects.LabelWrapper();
_labelback.Initialize(ba,"Back");
_labelback.setPadding(new int[]{__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0))});
_labelback.setGravity(__c.Gravity.CENTER);
_toolbar.AddView((android.view.View)(_labelback.getObject()),__c.DipToCurrent((int) (4)),__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (44)),__c.DipToCurrent((int) (44)));
_labelback.setText(BA.ObjectToCharSequence(_mbackicon));
_settextsize(_labelback,(float) (20),(float) (1));
 break; }
}
;
 };
if (_mdoneicon!= null) { 
switch (BA.switchObjectToInt(true,(_mdoneicon instanceof android.graphics.Bitmap),(_mdoneicon instanceof Integer),(_mdoneicon instanceof android.text.SpannableStringBuilder))) {
case 0: {
_imagedone = new anywheresoftware.b4a.objects.ImageViewWrapper();
_imagedone.Initialize(ba,"Done");
_imagedone.setGravity(__c.Gravity.FILL);
// The done control sits 48dip from the right edge and is 44dip wide, leaving a 4dip margin that
// mirrors the back control.
_toolbar.AddView((android.view.View)(_imagedone.getObject()),(int) (_toolbar.getWidth()-__c.DipToCurrent((int) (48))),__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (44)),__c.DipToCurrent((int) (44)));
_imagedone.setBitmap((android.graphics.Bitmap)(_mdoneicon));
 break; }
case 1: {
_donelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_donelabel.Initialize(ba,"Done");
_donelabel.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_donelabel.setGravity(__c.Gravity.CENTER);
_toolbar.AddView((android.view.View)(_donelabel.getObject()),(int) (_toolbar.getWidth()-__c.DipToCurrent((int) (48))),__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (44)),__c.DipToCurrent((int) (44)));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(_mtitlecolor).Typeface(__c.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(_mdoneicon))))).PopAll();
_donelabel.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 2: {
_donelabel = new anywheresoftware.b4a.objects.LabelWrapper();
_donelabel.Initialize(ba,"Done");
_donelabel.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_donelabel.setGravity(__c.Gravity.CENTER);
_toolbar.AddView((android.view.View)(_donelabel.getObject()),(int) (_toolbar.getWidth()-__c.DipToCurrent((int) (48))),__c.DipToCurrent((int) (6)),__c.DipToCurrent((int) (44)),__c.DipToCurrent((int) (44)));
_donelabel.setText(BA.ObjectToCharSequence(_mdoneicon));
 break; }
}
;
 };
 } 
       catch (Exception e120) {
			ba.setLastException(e120);
__c.LogImpl("01441913","AboutNew> Error adding the TOP toolbar: "+BA.ObjectToString(__c.LastException(ba)),0);
return "";
 };
try {
_space = __c.DipToCurrent((int) (5));
// The inner panel starts 10 px tall; _show sets its height to the stacked card height once all
// cards are built.
_scvcontainer.Initialize(ba,(int) (10));
// The scroll view sits 5dip below the toolbar and leaves room for a 56dip footer and a second 5dip
// gap. At density 1 with a 640 px tall panel: top 61, height 640 - 56 - 56 - 10 = 518.
_pnl.AddView((android.view.View)(_scvcontainer.getObject()),(int) (0),(int) (_toolbar.getHeight()+_space),_pnl.getWidth(),(int) (_pnl.getHeight()-_toolbar.getHeight()-__c.DipToCurrent((int) (56))-_space*2));
_rcontainer = new anywheresoftware.b4a.objects.PanelWrapper();
_rcontainer = _scvcontainer.getPanel();
 } 
       catch (Exception e132) {
			ba.setLastException(e132);
__c.LogImpl("01441926","AboutNew> Error adding ScrollView: "+BA.ObjectToString(__c.LastException(ba)),0);
return "";
 };
try {
_cardicon = new anywheresoftware.b4a.objects.PanelWrapper();
_cardicon.Initialize(ba,"Icon");
// Cards use black at about half opacity (alpha 127), so the white base panel shows through as
// grey.
_cardicon.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
_cardicon.setElevation((float) (__c.DipToCurrent((int) (2))));
_rcontainer.AddView((android.view.View)(_cardicon.getObject()),__c.DipToCurrent((int) (2)),(int) (0),(int) (_scvcontainer.getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (56)));
_appicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_appicon.Initialize(ba,"");
_appicon.setGravity(__c.Gravity.FILL);
_cardicon.AddView((android.view.View)(_appicon.getObject()),__c.DipToCurrent((int) (3)),__c.DipToCurrent((int) (3)),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
if (_mcircularicon) { 
// The app icon is rounded at 50dip, the same size as the image view that shows it.
_appicon.setBitmap((android.graphics.Bitmap)(_createroundbitmap(__c.Application.getIcon(),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50))).getObject()));
 }else {
_appicon.setBitmap((android.graphics.Bitmap)(__c.Application.getIcon().getObject()));
 };
_labelname = new anywheresoftware.b4a.objects.LabelWrapper();
_labelname.Initialize(ba,"");
_labelname.setGravity(__c.Gravity.CENTER_VERTICAL);
_labelname.setTextColor(__c.Colors.White);
_labelname.setPadding(new int[]{__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0))});
_labelname.setText(BA.ObjectToCharSequence(__c.Application.getLabelName()+" V:"+__c.Application.getVersionName()));
_cardicon.AddView((android.view.View)(_labelname.getObject()),__c.DipToCurrent((int) (56)),_space,(int) (_cardicon.getWidth()-__c.DipToCurrent((int) (56))-_space),(int) (_cardicon.getHeight()-_space*2));
_settextsize(_labelname,(float) (18),(float) (1));
// The action row is built only after _addiconaction; it goes under the icon row and makes the card
// taller.
if (_micon.IsInitialized) { 
_cardactions = new anywheresoftware.b4a.objects.PanelWrapper();
_cardactions.Initialize(ba,"Icon");
_cardactions.setTag((Object)(_micon.Url));
_cardactions.setElevation((float) (__c.DipToCurrent((int) (4))));
_cardactions.setColor(__c.Colors.Transparent);
_actiontext = new anywheresoftware.b4a.objects.LabelWrapper();
_actiontext.Initialize(ba,"");
_actiontext.setTextColor(__c.Colors.Black);
_actiontext.setTextSize((float) (15));
_actiontext.setPadding(new int[]{__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0))});
_actiontext.setEllipsize("END");
_actiontext.setGravity(__c.Gravity.CENTER_VERTICAL);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(__c.Colors.Black).Typeface(__c.Typeface.getFONTAWESOME()).Size((int) (25)).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf0a4)))).PopAll();
_cs.Append(BA.ObjectToCharSequence(" "+_micon.Text));
_actiontext.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The action row is placed at y 56dip, just below the icon row, and the card height then grows to
// 56dip + 40dip + 5dip.
_cardicon.AddView((android.view.View)(_cardactions.getObject()),_space,__c.DipToCurrent((int) (56)),(int) (_cardicon.getWidth()-_space*2),__c.DipToCurrent((int) (40)));
_cardactions.AddView((android.view.View)(_actiontext.getObject()),(int) (0),(int) (0),_cardactions.getWidth(),_cardactions.getHeight());
_settextsize(_actiontext,(float) (15),(float) (1));
_clrs = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_clrs.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.Colors.Black);
_actiontext.setBackground((android.graphics.drawable.Drawable)(_clrs.getObject()));
_cardicon.setHeight((int) (__c.DipToCurrent((int) (56))+__c.DipToCurrent((int) (40))+_space));
 };
// The first card's bottom plus a 5dip gap is where the next card starts.
_nextlayout = (int) (_cardicon.getHeight()+_space);
 } 
       catch (Exception e218) {
			ba.setLastException(e218);
__c.LogImpl("01441987","AboutNew> Error adding app icon & version: "+BA.ObjectToString(__c.LastException(ba)),0);
// If the icon card fails, later cards are stacked from the top of the inner panel.
_nextlayout = 0;
 };
try {
if ((_mchangelog).equals("") == false) { 
_cardchangelog = new anywheresoftware.b4a.objects.PanelWrapper();
_cardchangelog.Initialize(ba,"");
_cardchangelog.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
// The card starts 200dip tall as a placeholder; its height is set once the text label has been
// measured.
_rcontainer.AddView((android.view.View)(_cardchangelog.getObject()),__c.DipToCurrent((int) (2)),_nextlayout,(int) (_scvcontainer.getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (200)));
_iconchangelog = new anywheresoftware.b4a.objects.LabelWrapper();
_iconchangelog.Initialize(ba,"");
_iconchangelog.setTypeface(__c.Typeface.getFONTAWESOME());
_iconchangelog.setGravity(__c.Gravity.CENTER);
_iconchangelog.setTextColor(__c.Colors.White);
_iconchangelog.setTextSize((float) (15));
_iconchangelog.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf121))));
_cardchangelog.AddView((android.view.View)(_iconchangelog.getObject()),_space,_space,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.Red,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (1)),(int) (0xffb62f2f));
_iconchangelog.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// The 30dip icon badge is fitted with a 0.5 multiplier, so the character ends at half the fitted
// size inside the red rounded background.
_settextsize(_iconchangelog,(float) (72),(float) (0.5));
_titlechangelog = new anywheresoftware.b4a.objects.LabelWrapper();
_titlechangelog.Initialize(ba,"");
_titlechangelog.setGravity(__c.Gravity.CENTER_VERTICAL);
_titlechangelog.setTextColor(__c.Colors.White);
_titlechangelog.setText(BA.ObjectToCharSequence("Changelog"));
_titlechangelog.setEllipsize("END");
_cardchangelog.AddView((android.view.View)(_titlechangelog.getObject()),(int) (_space*2+__c.DipToCurrent((int) (30))),_space,(int) (_cardchangelog.getWidth()-__c.DipToCurrent((int) (30))-_space*2),__c.DipToCurrent((int) (30)));
_titlechangelog.setSingleLine(__c.True);
_settextsize(_titlechangelog,(float) (72),(float) (1));
_changelog = new anywheresoftware.b4a.objects.LabelWrapper();
_changelog.Initialize(ba,"");
_changelog.setGravity(__c.Gravity.CENTER_VERTICAL);
_changelog.setColor(__c.Colors.White);
_changelog.setTextColor(__c.Colors.Black);
_changelog.setTextSize((float) (15));
_changelog.setPadding(new int[]{__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0))});
_changelog.setText(BA.ObjectToCharSequence(_mchangelog));
_cardchangelog.AddView((android.view.View)(_changelog.getObject()),_space,__c.DipToCurrent((int) (40)),(int) (_cardchangelog.getWidth()-_space*2),__c.DipToCurrent((int) (30)));
// The text label is at least 50dip tall and grows to the measured height of the changelog text.
_changelog.setHeight(_getlabelheight(_changelog,__c.DipToCurrent((int) (50))));
_cardchangelog.setHeight((int) (_changelog.getHeight()+__c.DipToCurrent((int) (40))+_space));
// Advances past the label, the 40dip header and two 5dip gaps. At density 1 with an 80 px label,
// the card is 125 px tall and the offset grows by 130.
_nextlayout = (int) (_changelog.getHeight()+_nextlayout+__c.DipToCurrent((int) (40))+_space*2);
 };
 } 
       catch (Exception e289) {
			ba.setLastException(e289);
__c.LogImpl("01442036","AboutNew> Error adding Changelog: "+BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
if ((_mcredits).equals("") == false) { 
_cardcredits = new anywheresoftware.b4a.objects.PanelWrapper();
_cardcredits.Initialize(ba,"");
_cardcredits.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
_rcontainer.AddView((android.view.View)(_cardcredits.getObject()),__c.DipToCurrent((int) (2)),_nextlayout,(int) (_scvcontainer.getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (200)));
_iconcredits = new anywheresoftware.b4a.objects.LabelWrapper();
_iconcredits.Initialize(ba,"");
_iconcredits.setTypeface(__c.Typeface.getFONTAWESOME());
_iconcredits.setGravity(__c.Gravity.CENTER);
_iconcredits.setTextColor(__c.Colors.White);
_iconcredits.setTextSize((float) (15));
_iconcredits.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf2b5))));
_cardcredits.AddView((android.view.View)(_iconcredits.getObject()),_space,_space,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.Red,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (1)),(int) (0xffb62f2f));
_iconcredits.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_settextsize(_iconcredits,(float) (72),(float) (0.5));
_titlecredits = new anywheresoftware.b4a.objects.LabelWrapper();
_titlecredits.Initialize(ba,"");
_titlecredits.setGravity(__c.Gravity.CENTER_VERTICAL);
_titlecredits.setTextColor(__c.Colors.White);
_titlecredits.setTextSize((float) (18));
_titlecredits.setEllipsize("END");
_titlecredits.setText(BA.ObjectToCharSequence("Credits"));
_cardcredits.AddView((android.view.View)(_titlecredits.getObject()),(int) (_space*2+__c.DipToCurrent((int) (30))),_space,(int) (_cardcredits.getWidth()-__c.DipToCurrent((int) (30))-_space*2),__c.DipToCurrent((int) (30)));
_titlecredits.setSingleLine(__c.True);
_settextsize(_titlecredits,(float) (72),(float) (1));
_credits = new anywheresoftware.b4a.objects.LabelWrapper();
_credits.Initialize(ba,"");
_credits.setGravity(__c.Gravity.CENTER_VERTICAL);
_credits.setTextColor(__c.Colors.Black);
_credits.setColor(__c.Colors.White);
_credits.setTextSize((float) (15));
_credits.setPadding(new int[]{__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0))});
_credits.setText(BA.ObjectToCharSequence(_mcredits));
_cardcredits.AddView((android.view.View)(_credits.getObject()),_space,__c.DipToCurrent((int) (40)),(int) (_cardcredits.getWidth()-_space*2),__c.DipToCurrent((int) (30)));
_credits.setHeight(_getlabelheight(_credits,__c.DipToCurrent((int) (50))));
_cardcredits.setHeight((int) (_credits.getHeight()+__c.DipToCurrent((int) (40))+_space));
_nextlayout = (int) (_credits.getHeight()+_nextlayout+__c.DipToCurrent((int) (40))+_space*2);
 };
 } 
       catch (Exception e360) {
			ba.setLastException(e360);
__c.LogImpl("01442086","AboutNew> Error adding Credits: "+BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
if (_mvideo.getSize()>0) { 
_cardvideo = new anywheresoftware.b4a.objects.PanelWrapper();
_cardvideo.Initialize(ba,"");
_cardvideo.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
// Built only when at least one video was added.
_rcontainer.AddView((android.view.View)(_cardvideo.getObject()),__c.DipToCurrent((int) (2)),_nextlayout,(int) (_scvcontainer.getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (40)));
_iconvideo = new anywheresoftware.b4a.objects.LabelWrapper();
_iconvideo.Initialize(ba,"");
_iconvideo.setTypeface(__c.Typeface.getFONTAWESOME());
_iconvideo.setGravity(__c.Gravity.CENTER);
_iconvideo.setTextColor(__c.Colors.White);
_iconvideo.setTextSize((float) (15));
_iconvideo.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf008))));
_cardvideo.AddView((android.view.View)(_iconvideo.getObject()),_space,_space,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.Red,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (1)),(int) (0xffb62f2f));
_iconvideo.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_settextsize(_iconvideo,(float) (72),(float) (0.5));
_titlevideo = new anywheresoftware.b4a.objects.LabelWrapper();
_titlevideo.Initialize(ba,"");
_titlevideo.setGravity(__c.Gravity.CENTER_VERTICAL);
_titlevideo.setTextColor(__c.Colors.White);
_titlevideo.setTextSize((float) (18));
_titlevideo.setEllipsize("END");
_titlevideo.setText(BA.ObjectToCharSequence("Video"));
_cardvideo.AddView((android.view.View)(_titlevideo.getObject()),(int) (_space*2+__c.DipToCurrent((int) (30))),_space,(int) (_cardvideo.getWidth()-__c.DipToCurrent((int) (30))-_space*2),__c.DipToCurrent((int) (30)));
_titlevideo.setSingleLine(__c.True);
_settextsize(_titlevideo,(float) (72),(float) (1));
{
final int step407 = 1;
final int limit407 = (int) (_mvideo.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit407 ;_n = _n + step407 ) {
_tmpdata = (aboutnew._videomap)(_mvideo.Get(_n));
_tmppanel = new anywheresoftware.b4a.objects.PanelWrapper();
_tmppanel.Initialize(ba,"Video");
_tmppanel.setTag((Object)(_tmpdata.Url));
_tmppanel.setElevation((float) (__c.DipToCurrent((int) (4))));
_tmppanel.setColor(__c.Colors.Transparent);
_tmplabel = new anywheresoftware.b4a.objects.LabelWrapper();
_tmplabel.Initialize(ba,"");
_tmplabel.setTextColor(__c.Colors.Black);
_tmplabel.setTextSize((float) (15));
_tmplabel.setPadding(new int[]{__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0))});
_tmplabel.setEllipsize("END");
_tmplabel.setGravity(__c.Gravity.CENTER_VERTICAL);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(__c.Colors.Black).Typeface(__c.Typeface.getFONTAWESOME()).Size((int) (25)).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf0a4)))).PopAll();
_cs.Append(BA.ObjectToCharSequence(" "+_tmpdata.Name));
_tmplabel.setText(BA.ObjectToCharSequence(_cs.getObject()));
// Rows start below the 40dip header, one per video, each 40dip tall with a 5dip gap. At density 1
// the rows sit at y 40, 85, 130 and so on.
_cardvideo.AddView((android.view.View)(_tmppanel.getObject()),_space,(int) (__c.DipToCurrent((int) (40))+(__c.DipToCurrent((int) (40))+_space)*_n),(int) (_cardvideo.getWidth()-_space*2),__c.DipToCurrent((int) (40)));
_tmppanel.AddView((android.view.View)(_tmplabel.getObject()),(int) (0),(int) (0),_tmppanel.getWidth(),_tmppanel.getHeight());
_tmplabel.setSingleLine(__c.True);
_settextsize(_tmplabel,(float) (15),(float) (1));
_clrsdr = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_clrsdr.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.Colors.Black);
_tmplabel.setBackground((android.graphics.drawable.Drawable)(_clrsdr.getObject()));
// Set on every pass to the same final value: header plus one row and gap per video, 130 px for two
// videos at density 1.
_cardvideo.setHeight((int) (__c.DipToCurrent((int) (40))+_mvideo.getSize()*(__c.DipToCurrent((int) (40))+_space)));
 }
};
_nextlayout = (int) (_cardvideo.getHeight()+_nextlayout+_space);
 };
 } 
       catch (Exception e446) {
			ba.setLastException(e446);
__c.LogImpl("01442155","AboutNew> Error adding Videos: "+BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
if (_mprivacy.IsInitialized) { 
_cardprivacy = new anywheresoftware.b4a.objects.PanelWrapper();
_cardprivacy.Initialize(ba,"");
_cardprivacy.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
_rcontainer.AddView((android.view.View)(_cardprivacy.getObject()),__c.DipToCurrent((int) (2)),_nextlayout,(int) (_scvcontainer.getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (40)));
_iconprivacy = new anywheresoftware.b4a.objects.LabelWrapper();
_iconprivacy.Initialize(ba,"");
_iconprivacy.setTypeface(__c.Typeface.getFONTAWESOME());
_iconprivacy.setGravity(__c.Gravity.CENTER);
_iconprivacy.setTextColor(__c.Colors.White);
_iconprivacy.setTextSize((float) (15));
_iconprivacy.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf132))));
_cardprivacy.AddView((android.view.View)(_iconprivacy.getObject()),_space,_space,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.Red,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (1)),(int) (0xffb62f2f));
_iconprivacy.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_settextsize(_iconprivacy,(float) (72),(float) (0.5));
_titleprivacy = new anywheresoftware.b4a.objects.LabelWrapper();
_titleprivacy.Initialize(ba,"");
_titleprivacy.setGravity(__c.Gravity.CENTER_VERTICAL);
_titleprivacy.setTextColor(__c.Colors.White);
_titleprivacy.setEllipsize("END");
_titleprivacy.setText(BA.ObjectToCharSequence("Privacy"));
_cardprivacy.AddView((android.view.View)(_titleprivacy.getObject()),(int) (_space*2+__c.DipToCurrent((int) (30))),_space,(int) (_cardprivacy.getWidth()-__c.DipToCurrent((int) (30))-_space*2),__c.DipToCurrent((int) (30)));
_titleprivacy.setSingleLine(__c.True);
_settextsize(_titleprivacy,(float) (72),(float) (1));
_tmppanel1 = new anywheresoftware.b4a.objects.PanelWrapper();
_tmppanel1.Initialize(ba,"Privacy");
// The row panel's tag holds the privacy URL that _privacy_click reads back.
_tmppanel1.setTag((Object)(_mprivacy.Url));
_tmppanel1.setElevation((float) (__c.DipToCurrent((int) (4))));
_tmppanel1.setColor(__c.Colors.Transparent);
_tmplabel1 = new anywheresoftware.b4a.objects.LabelWrapper();
_tmplabel1.Initialize(ba,"");
_tmplabel1.setTextColor(__c.Colors.Black);
_tmplabel1.setTextSize((float) (15));
_tmplabel1.setPadding(new int[]{__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0))});
_tmplabel1.setEllipsize("END");
_tmplabel1.setGravity(__c.Gravity.CENTER_VERTICAL);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(__c.Colors.Black).Typeface(__c.Typeface.getFONTAWESOME()).Size((int) (25)).Append(BA.ObjectToCharSequence(__c.Chr((int) (0xf0a4)))).PopAll();
_cs.Append(BA.ObjectToCharSequence(" "+_mprivacy.Text));
_tmplabel1.setText(BA.ObjectToCharSequence(_cs.getObject()));
_cardprivacy.AddView((android.view.View)(_tmppanel1.getObject()),_space,__c.DipToCurrent((int) (40)),(int) (_cardprivacy.getWidth()-_space*2),__c.DipToCurrent((int) (40)));
_tmppanel1.AddView((android.view.View)(_tmplabel1.getObject()),(int) (0),(int) (0),_tmppanel1.getWidth(),_tmppanel1.getHeight());
_settextsize(_tmplabel1,(float) (15),(float) (1));
_clrsdr1 = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_clrsdr1.Initialize2(__c.Colors.White,__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (0)),__c.Colors.Black);
_tmplabel1.setBackground((android.graphics.drawable.Drawable)(_clrsdr1.getObject()));
// A fixed height covering the 40dip header, the 40dip row and a 5dip gap.
_cardprivacy.setHeight(__c.DipToCurrent((int) (85)));
_nextlayout = (int) (_cardprivacy.getHeight()+_nextlayout+_space);
 };
 } 
       catch (Exception e497) {
			ba.setLastException(e497);
__c.LogImpl("01442218","AboutNew> Error adding Privacy link: "+BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
if (_mstore.getSize()>0) { 
_cardstore = new anywheresoftware.b4a.objects.PanelWrapper();
_cardstore.Initialize(ba,"");
_cardstore.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
_rcontainer.AddView((android.view.View)(_cardstore.getObject()),__c.DipToCurrent((int) (2)),_nextlayout,(int) (_scvcontainer.getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (40)));
_iconstore = new anywheresoftware.b4a.objects.LabelWrapper();
_iconstore.Initialize(ba,"");
_iconstore.setTypeface(__c.Typeface.getFONTAWESOME());
_iconstore.setGravity(__c.Gravity.CENTER);
_iconstore.setTextColor(__c.Colors.White);
_iconstore.setTextSize((float) (15));
_iconstore.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf17b))));
_cardstore.AddView((android.view.View)(_iconstore.getObject()),_space,_space,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.Red,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (1)),(int) (0xffb62f2f));
_iconstore.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_settextsize(_iconstore,(float) (72),(float) (0.5));
_titlestore = new anywheresoftware.b4a.objects.LabelWrapper();
_titlestore.Initialize(ba,"");
_titlestore.setGravity(__c.Gravity.CENTER_VERTICAL);
_titlestore.setTextColor(__c.Colors.White);
_titlestore.setEllipsize("END");
_titlestore.setText(BA.ObjectToCharSequence("Apps"));
_cardstore.AddView((android.view.View)(_titlestore.getObject()),(int) (_space*2+__c.DipToCurrent((int) (30))),_space,(int) (_cardstore.getWidth()-__c.DipToCurrent((int) (30))-_space*2),__c.DipToCurrent((int) (30)));
_titlestore.setSingleLine(__c.True);
_settextsize(_titlestore,(float) (72),(float) (1));
{
final int step554 = 1;
final int limit554 = (int) (_mstore.getSize()-1);
_n = (int) (0) ;
for (;_n <= limit554 ;_n = _n + step554 ) {
_tmppanel2 = new anywheresoftware.b4a.objects.PanelWrapper();
_tmppanel2.Initialize(ba,"Store");
_tmppanel2.setTag((Object)(((aboutnew._storemap)_mstore.Get(_n)).Url));
// Row elevation is the base panel's elevation plus 4dip, so the white rows draw above the card.
_tmppanel2.setElevation((float) (_pnl.getElevation()+__c.DipToCurrent((int) (4))));
_tmppanel2.setColor(__c.Colors.White);
_cardstore.AddView((android.view.View)(_tmppanel2.getObject()),_space,(int) (__c.DipToCurrent((int) (40))+(__c.DipToCurrent((int) (70))+_space)*_n),(int) (_cardstore.getWidth()-_space*2),__c.DipToCurrent((int) (70)));
_tmpimage = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tmpimage.Initialize(ba,"");
// Icon and market images are loaded from the assets folder, resized with their aspect ratio kept;
// a missing file throws, and the store block then logs and skips the rest of the card.
_tmpimage.setBitmap((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),((aboutnew._storemap)_mstore.Get(_n)).Icon,__c.DipToCurrent((int) (64)),__c.DipToCurrent((int) (64)),__c.True).getObject()));
_tmpimage.setGravity(__c.Gravity.CENTER);
_tmppanel2.AddView((android.view.View)(_tmpimage.getObject()),__c.DipToCurrent((int) (3)),__c.DipToCurrent((int) (3)),__c.DipToCurrent((int) (64)),__c.DipToCurrent((int) (64)));
_tmpimage2 = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tmpimage2.Initialize(ba,"");
_tmpimage2.setBitmap((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),((aboutnew._storemap)_mstore.Get(_n)).Market,__c.DipToCurrent((int) (128)),__c.DipToCurrent((int) (64)),__c.True).getObject()));
_tmpimage2.setGravity(__c.Gravity.CENTER);
_tmppanel2.AddView((android.view.View)(_tmpimage2.getObject()),(int) (_tmppanel2.getWidth()-__c.DipToCurrent((int) (128))-__c.DipToCurrent((int) (3))),__c.DipToCurrent((int) (3)),__c.DipToCurrent((int) (128)),__c.DipToCurrent((int) (64)));
_tmplabel2 = new anywheresoftware.b4a.objects.LabelWrapper();
_tmplabel2.Initialize(ba,"");
_tmplabel2.setGravity(__c.Gravity.CENTER);
_tmplabel2.setTextColor(__c.Colors.Black);
_tmplabel2.setTextSize((float) (15));
_tmplabel2.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_tmplabel2.setText(BA.ObjectToCharSequence(((aboutnew._storemap)_mstore.Get(_n)).appName));
// The name fills the space between the 70dip icon area on the left and the 134dip market image
// area on the right.
_tmppanel2.AddView((android.view.View)(_tmplabel2.getObject()),__c.DipToCurrent((int) (70)),__c.DipToCurrent((int) (0)),(int) (_tmppanel2.getWidth()-__c.DipToCurrent((int) (70))-__c.DipToCurrent((int) (134))),__c.DipToCurrent((int) (70)));
_settextsize(_tmplabel2,(float) (20),(float) (1));
// Each app row is 70dip tall with a 5dip gap below the 40dip header.
_cardstore.setHeight((int) (__c.DipToCurrent((int) (40))+_mstore.getSize()*(__c.DipToCurrent((int) (70))+_space)));
 }
};
_nextlayout = (int) (_cardstore.getHeight()+_nextlayout+_space);
 };
 } 
       catch (Exception e554) {
			ba.setLastException(e554);
__c.LogImpl("01442289","AboutNew> Error adding Store: "+BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
if ((_mb4xlink).equals("") == false) { 
_cardb4x = new anywheresoftware.b4a.objects.PanelWrapper();
_cardb4x.Initialize(ba,"B4X");
_cardb4x.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
_rcontainer.AddView((android.view.View)(_cardb4x.getObject()),__c.DipToCurrent((int) (2)),_nextlayout,(int) (_scvcontainer.getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (200)));
_iconb4x = new anywheresoftware.b4a.objects.LabelWrapper();
_iconb4x.Initialize(ba,"");
_iconb4x.setTypeface(__c.Typeface.getFONTAWESOME());
_iconb4x.setGravity(__c.Gravity.CENTER);
_iconb4x.setTextColor(__c.Colors.White);
_iconb4x.setTextSize((float) (15));
_iconb4x.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf0eb))));
_cardb4x.AddView((android.view.View)(_iconb4x.getObject()),_space,_space,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.Red,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (1)),(int) (0xffb62f2f));
_iconb4x.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_settextsize(_iconb4x,(float) (72),(float) (0.5));
_titleb4x = new anywheresoftware.b4a.objects.LabelWrapper();
_titleb4x.Initialize(ba,"");
_titleb4x.setGravity(__c.Gravity.CENTER_VERTICAL);
_titleb4x.setTextColor(__c.Colors.White);
_titleb4x.setEllipsize("END");
_titleb4x.setText(BA.ObjectToCharSequence("Development"));
_cardb4x.AddView((android.view.View)(_titleb4x.getObject()),(int) (_space*2+__c.DipToCurrent((int) (30))),_space,(int) (_cardb4x.getWidth()-__c.DipToCurrent((int) (30))-_space*2),__c.DipToCurrent((int) (30)));
_titleb4x.setSingleLine(__c.True);
_settextsize(_titleb4x,(float) (72),(float) (1));
_b4x = new anywheresoftware.b4a.objects.LabelWrapper();
_b4x.Initialize(ba,"");
_b4x.setGravity(__c.Gravity.CENTER);
_b4x.setTextColor(__c.Colors.Black);
_b4x.setPadding(new int[]{__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0))});
// The card text comes from the support module for the current language.
_b4x.setText(BA.ObjectToCharSequence(_support._getaffiliate(ba,_lang)));
_b4x.setTextSize((float) (15));
_b4x.setColor(__c.Colors.White);
_cardb4x.AddView((android.view.View)(_b4x.getObject()),_space,__c.DipToCurrent((int) (40)),(int) (_cardb4x.getWidth()-_space*2),__c.DipToCurrent((int) (30)));
_b4x.setHeight(_getlabelheight(_b4x,__c.DipToCurrent((int) (100))));
// The card height reserves an extra 50dip strip at the bottom for the image added next.
_cardb4x.setHeight((int) (_b4x.getHeight()+__c.DipToCurrent((int) (40))+_space+__c.DipToCurrent((int) (50))));
_nextlayout = (int) (_b4x.getHeight()+_nextlayout+__c.DipToCurrent((int) (40))+_space*2);
_image = new anywheresoftware.b4a.objects.ImageViewWrapper();
_image.Initialize(ba,"");
_cardb4x.AddView((android.view.View)(_image.getObject()),(int) (0),(int) (_cardb4x.getHeight()-__c.DipToCurrent((int) (50))),_cardb4x.getWidth(),__c.DipToCurrent((int) (50)));
_image.setBitmap((android.graphics.Bitmap)(__c.LoadBitmapResize(__c.File.getDirAssets(),"about/b4x.png",_cardb4x.getWidth(),__c.DipToCurrent((int) (50)),__c.True).getObject()));
_image.setGravity(__c.Gravity.CENTER);
// The offset then moves past that 50dip strip.
_nextlayout = (int) (_nextlayout+__c.DipToCurrent((int) (50)));
 };
 } 
       catch (Exception e625) {
			ba.setLastException(e625);
__c.LogImpl("01442344","AboutNew> Error adding B4X dev: "+BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
if (_madsvisible==__c.True) { 
_cardinfo = new anywheresoftware.b4a.objects.PanelWrapper();
_cardinfo.Initialize(ba,"");
_cardinfo.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
_rcontainer.AddView((android.view.View)(_cardinfo.getObject()),__c.DipToCurrent((int) (2)),_nextlayout,(int) (_scvcontainer.getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (200)));
_iconinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_iconinfo.Initialize(ba,"");
_iconinfo.setTypeface(__c.Typeface.getFONTAWESOME());
_iconinfo.setGravity(__c.Gravity.CENTER);
_iconinfo.setTextColor(__c.Colors.White);
_iconinfo.setTextSize((float) (15));
_iconinfo.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf12a))));
_cardinfo.AddView((android.view.View)(_iconinfo.getObject()),_space,_space,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.Red,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (1)),(int) (0xffb62f2f));
_iconinfo.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_settextsize(_iconinfo,(float) (72),(float) (0.5));
_titleinfo = new anywheresoftware.b4a.objects.LabelWrapper();
_titleinfo.Initialize(ba,"");
_titleinfo.setGravity(__c.Gravity.CENTER_VERTICAL);
_titleinfo.setTextColor(__c.Colors.White);
_titleinfo.setEllipsize("END");
_titleinfo.setText(BA.ObjectToCharSequence("Why Advertising?"));
_cardinfo.AddView((android.view.View)(_titleinfo.getObject()),(int) (_space*2+__c.DipToCurrent((int) (30))),_space,(int) (_cardinfo.getWidth()-__c.DipToCurrent((int) (30))-_space*2),__c.DipToCurrent((int) (30)));
_titleinfo.setSingleLine(__c.True);
_settextsize(_titleinfo,(float) (72),(float) (1));
_info = new anywheresoftware.b4a.objects.LabelWrapper();
_info.Initialize(ba,"");
_info.setGravity(__c.Gravity.CENTER);
_info.setTextColor(__c.Colors.Black);
_info.setColor(__c.Colors.White);
_info.setTextSize((float) (15));
_info.setPadding(new int[]{__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0))});
// The advertising card text also comes from the support module for the current language.
_info.setText(BA.ObjectToCharSequence(_support._getinfo(ba,_lang)));
_cardinfo.AddView((android.view.View)(_info.getObject()),_space,__c.DipToCurrent((int) (40)),(int) (_cardinfo.getWidth()-_space*2),__c.DipToCurrent((int) (30)));
_info.setHeight(_getlabelheight(_info,__c.DipToCurrent((int) (100))));
_cardinfo.setHeight((int) (_info.getHeight()+__c.DipToCurrent((int) (40))+_space));
// Same advance as the other text cards: card height plus a 5dip gap.
_nextlayout = (int) (_cardinfo.getHeight()+_nextlayout+_space);
 };
 } 
       catch (Exception e688) {
			ba.setLastException(e688);
__c.LogImpl("01442394","AboutNew> Error adding Adv disclaimer: "+BA.ObjectToString(__c.LastException(ba)),0);
 };
try {
if ((_mpaypal).equals("") == false) { 
_cardpaypal = new anywheresoftware.b4a.objects.PanelWrapper();
_cardpaypal.Initialize(ba,"Paypal");
_cardpaypal.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
_rcontainer.AddView((android.view.View)(_cardpaypal.getObject()),__c.DipToCurrent((int) (2)),_nextlayout,(int) (_scvcontainer.getWidth()-__c.DipToCurrent((int) (4))),__c.DipToCurrent((int) (50)));
_iconpaypal = new anywheresoftware.b4a.objects.LabelWrapper();
_iconpaypal.Initialize(ba,"");
_iconpaypal.setTypeface(__c.Typeface.getFONTAWESOME());
_iconpaypal.setGravity(__c.Gravity.CENTER);
_iconpaypal.setTextColor(__c.Colors.White);
_iconpaypal.setTextSize((float) (15));
_iconpaypal.setText(BA.ObjectToCharSequence(__c.Chr((int) (0xf1ed))));
_cardpaypal.AddView((android.view.View)(_iconpaypal.getObject()),_space,_space,__c.DipToCurrent((int) (30)),__c.DipToCurrent((int) (30)));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_cd.Initialize2(__c.Colors.Red,__c.DipToCurrent((int) (20)),__c.DipToCurrent((int) (1)),(int) (0xffb62f2f));
_iconpaypal.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
_settextsize(_iconpaypal,(float) (72),(float) (0.5));
_titlepaypal = new anywheresoftware.b4a.objects.LabelWrapper();
_titlepaypal.Initialize(ba,"");
_titlepaypal.setGravity(__c.Gravity.CENTER_VERTICAL);
_titlepaypal.setTextColor(__c.Colors.White);
_titlepaypal.setEllipsize("END");
_titlepaypal.setText(BA.ObjectToCharSequence("donation"));
_cardpaypal.AddView((android.view.View)(_titlepaypal.getObject()),(int) (_space*2+__c.DipToCurrent((int) (30))),_space,(int) (_cardpaypal.getWidth()-__c.DipToCurrent((int) (30))-_space*2),__c.DipToCurrent((int) (30)));
_titlepaypal.setSingleLine(__c.True);
_settextsize(_titlepaypal,(float) (72),(float) (1));
_paypal = new anywheresoftware.b4a.objects.LabelWrapper();
_paypal.Initialize(ba,"");
_paypal.setGravity(__c.Gravity.CENTER_VERTICAL);
_paypal.setTextColor(__c.Colors.Black);
_paypal.setColor(__c.Colors.White);
_paypal.setTextSize((float) (15));
_paypal.setPadding(new int[]{__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0)),__c.DipToCurrent((int) (5)),__c.DipToCurrent((int) (0))});
// The donation card's text comes from the support module; a tap anywhere on the card opens the
// stored link.
_paypal.setText(BA.ObjectToCharSequence(_support._getpaypal(ba,_lang)));
_cardpaypal.AddView((android.view.View)(_paypal.getObject()),_space,__c.DipToCurrent((int) (40)),(int) (_cardpaypal.getWidth()-_space*2),__c.DipToCurrent((int) (30)));
_paypal.setHeight(_getlabelheight(_paypal,__c.DipToCurrent((int) (100))));
_cardpaypal.setHeight((int) (_paypal.getHeight()+__c.DipToCurrent((int) (40))+_space));
_nextlayout = (int) (_paypal.getHeight()+_nextlayout+__c.DipToCurrent((int) (40))+_space*2);
 };
 } 
       catch (Exception e742) {
			ba.setLastException(e742);
__c.LogImpl("01442441","AboutNew> Error adding Paypal link: "+BA.ObjectToString(__c.LastException(ba)),0);
 };
// Sets the inner panel's height to the total stacked height so the scroll range covers every card
// built.
_rcontainer.setHeight(_nextlayout);
// without avatar and social links the footer is omitted and the scroll view takes its space
if (!_mavatar.IsInitialized && _msocial.getSize()<=0) { 
// The scroll view takes over the 56dip set aside for the footer.
_scvcontainer.setHeight((int) (_scvcontainer.getHeight()+__c.DipToCurrent((int) (56))));
 }else {
_pnlfooter.Initialize(ba,"");
_pnlfooter.setColor(__c.Colors.ARGB(127,(int) (0),(int) (0),(int) (0)));
_pnlfooter.setElevation((float) (__c.DipToCurrent((int) (2))));
// The footer is 56dip tall at the bottom of the screen, measured from 100%y, so it lines up with
// the space kept free under the scroll view.
_pnl.AddView((android.view.View)(_pnlfooter.getObject()),__c.DipToCurrent((int) (0)),(int) (__c.PerYToCurrent((float) (100),ba)-__c.DipToCurrent((int) (56))),(int) (__c.PerXToCurrent((float) (100),ba)-__c.DipToCurrent((int) (0))),__c.DipToCurrent((int) (56)));
_iconsize = __c.DipToCurrent((int) (50));
if (_mavatar.IsInitialized) { 
_tmpavatar = new anywheresoftware.b4a.objects.ImageViewWrapper();
_tmpavatar.Initialize(ba,"Avatar");
_tmpavatar.setGravity(__c.Gravity.FILL);
_pnlfooter.AddView((android.view.View)(_tmpavatar.getObject()),__c.DipToCurrent((int) (3)),__c.DipToCurrent((int) (3)),__c.DipToCurrent((int) (50)),__c.DipToCurrent((int) (50)));
// The avatar is loaded from the stored directory and file, then rounded to 50dip.
_tmpavatar.setBitmap((android.graphics.Bitmap)(_createroundbitmap(__c.LoadBitmap(_mavatar.Dir,_mavatar.Filename),_iconsize,_iconsize).getObject()));
 }else {
// With no avatar, the social icons start 3dip from the left instead of after it.
_iconsize = __c.DipToCurrent((int) (0));
 };
if (_msocial.getSize()>0) { 
_spacing = __c.DipToCurrent((int) (3));
// icons shrink to fit the footer width, at most 45dip each
_maxicon = (int) (__c.Min(__c.DipToCurrent((int) (45)),(_pnlfooter.getWidth()-_iconsize-__c.DipToCurrent((int) (3))-_spacing*(_msocial.getSize()+1))/(double)_msocial.getSize()));
// At density 1, a 360 px footer, an avatar and three icons: the icon size is min(45, (360 - 50 - 3
// - 12) / 3) = 45, and the even gap is (360 - 50 - 3 - 135) / 4 = 43.
_spacing2 = (int) (((_pnlfooter.getWidth()-_iconsize-__c.DipToCurrent((int) (3))-_maxicon*(_msocial.getSize()))/(double)(_msocial.getSize()+1)));
// The even gap is used only when it does not exceed the icon size. With two icons it would be (307
// - 90) / 3 = 72, so the 5dip gap set earlier remains.
if (_spacing2<=_maxicon) { 
_space = _spacing2;
 };
{
final int step811 = 1;
final int limit811 = (int) (_msocial.getSize()-1);
_k = (int) (0) ;
for (;_k <= limit811 ;_k = _k + step811 ) {
_tmpicon = new anywheresoftware.b4a.objects.LabelWrapper();
_tmpicon.Initialize(ba,"Social");
_tmpicon.setTypeface(__c.Typeface.getFONTAWESOME());
_tmpicon.setGravity(__c.Gravity.CENTER);
_tmpicon.setTextColor(__c.Colors.White);
_tmpicon.setTextSize((float) (20));
_tmpicon.setText(BA.ObjectToCharSequence(__c.Chr((int)(BA.ObjectToNumber(((aboutnew._socialmap)_msocial.Get(_k)).Icon)))));
_tmpicon.setTag((Object)(((aboutnew._socialmap)_msocial.Get(_k)).Url));
// Icon k sits at 3dip + avatar + gap + k times (gap + icon), centred vertically. With the
// three-icon example: x 96, 184 and 272, y (56 - 45) / 2 = 5.
_pnlfooter.AddView((android.view.View)(_tmpicon.getObject()),__c.DipToCurrent((int) (3))+_iconsize+_space+_space*_k+_maxicon*_k,(int) ((_pnlfooter.getHeight()-_maxicon)/(double)2),_maxicon,_maxicon);
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// A corner radius of half the icon width turns the background into a circle.
_cd.Initialize2(__c.Colors.Red,(int) (_tmpicon.getWidth()/(double)2),__c.DipToCurrent((int) (1)),(int) (0xffb62f2f));
_tmpicon.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
 }
};
_linkavatar = new anywheresoftware.b4a.objects.LabelWrapper();
_linkavatar.Initialize(ba,"");
_linkavatar.setGravity(__c.Gravity.CENTER_VERTICAL);
_linkavatar.setTextColor(__c.Colors.White);
_linkavatar.setPadding(new int[]{__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2)),__c.DipToCurrent((int) (2))});
_linkavatar.setEllipsize("END");
_linkavatar.setText(BA.ObjectToCharSequence("Follow me on my socials"));
// Placed at y 56dip, below the visible 56dip of the footer, so it shows only after _avatar_click
// has expanded the footer.
_pnlfooter.AddView((android.view.View)(_linkavatar.getObject()),__c.DipToCurrent((int) (56)),__c.DipToCurrent((int) (56)),(int) (_pnlfooter.getWidth()-__c.DipToCurrent((int) (56))),__c.DipToCurrent((int) (30)));
_settextsize(_linkavatar,(float) (18),(float) (1));
 };
 };
// Reached only when the base panel, toolbar and scroll view were all added; the early returns
// leave _isopen false, so _keypress then does not consume the back key.
_isopen = __c.True;
return "";
}
/**
 * The sender is a footer icon label, whose tag _show set to that link's URL; failures to open it
 * are logged.
 */
public String  _social_click() throws Exception{
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
String _url = "";
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(__c.Sender(ba)));
_url = BA.ObjectToString(_lbl.getTag());
try {
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
__c.StartActivity(ba,(Object)(_i.OpenBrowser(_url)));
 } 
       catch (Exception e6) {
			ba.setLastException(e6);
__c.LogImpl("02097164",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * The sender is an app row panel, whose tag holds that app's Url.
 */
public String  _store_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _dialog = null;
String _url = "";
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_dialog = new anywheresoftware.b4a.objects.PanelWrapper();
_dialog.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_url = BA.ObjectToString(_dialog.getTag());
try {
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
__c.StartActivity(ba,(Object)(_i.OpenBrowser(_url)));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
__c.LogImpl("01703943",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * The sender is a video row panel, whose tag holds that video's Url.
 */
public String  _video_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _dialog = null;
String _url = "";
anywheresoftware.b4a.phone.Phone.PhoneIntents _i = null;
_dialog = new anywheresoftware.b4a.objects.PanelWrapper();
_dialog.setObject((android.view.ViewGroup)(__c.Sender(ba)));
_url = BA.ObjectToString(_dialog.getTag());
try {
_i = new anywheresoftware.b4a.phone.Phone.PhoneIntents();
__c.StartActivity(ba,(Object)(_i.OpenBrowser(_url)));
 } 
       catch (Exception e7) {
			ba.setLastException(e7);
__c.LogImpl("01769479",BA.ObjectToString(__c.LastException(ba)),0);
 };
return "";
}
/**
 * Records the sender and reports the sub as not found here, so the runtime looks the sub up
 * through the htSubs map instead.
 */
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
/**
 * Language code of the device's default locale, read by _show through _nativeme.
 */
public String CurrentLanguage() {
return Locale.getDefault().getLanguage();
}
/**
 * RunMethod passes the label's text as a String, which this overload forwards as a CharSequence.
 */
public int MeasureMultilineTextHeight(TextView textView, String text) {
return MeasureMultilineTextHeight(textView, (CharSequence) text);
}
// height of the text laid out at the view's width; also stores the average line height
public int MeasureMultilineTextHeight(TextView textView, CharSequence text) {
// Lays the text out at the view's layout-params width minus horizontal padding, with no extra line
// spacing, so the view must already be added with an explicit width.
StaticLayout layout = new StaticLayout(text, textView.getPaint(),
textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(),
Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
// Total height divided by line count: three lines measuring 60 px store 20.
lastLineHeight = layout.getLineTop(layout.getLineCount()) / layout.getLineCount();
return layout.getLineTop(layout.getLineCount());
}
/**
 * Returns the value stored by the last measurement, or 0 before any measurement.
 */
public int getLastLineHeight() {
return lastLineHeight;
}
/**
 * Font scale from the current configuration; _settextsize divides each search step by it.
 */
public float getUserFontScale() {
return BA.applicationContext.getResources().getConfiguration().fontScale;
}
/**
 * Platform API level of the running device.
 */
public static int getSdkVersion() {
return Build.VERSION.SDK_INT;
}
}
