/*
 * Runs the screen that writes a named launch record onto an NFC tag and that reads technical
 * details back from any tag, inside the B4A activity lifecycle. Android callbacks go to processBA,
 * which raises the lowercased subs below by name. WaitForLayout leads to afterFirstLayout, which
 * runs _globals, then _activity_create, then _activity_resume. _btnwrite_click sets _iswriting and
 * _mnutaginfo_click sets _istaginfomode; a tag that arrives while either is set is picked up by
 * the resume state machine. That machine connects the shared _tagtech, and Connected and RunAsync
 * events then write the records or fill _taginfomap one technology at a time until _showtaginfo
 * renders it. Flags and results are static and process-wide, while views and helpers hang off
 * mostCurrent and are rebuilt for each instance.
 */
package it.selmenia.tagapplauncher;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.nfc.NdefRecord;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.byteconverter.ByteConverter;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.MediaPlayerWrapper;
import anywheresoftware.b4a.objects.NFC;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Locale;

public class activitywritetag extends Activity implements B4AActivity{
	/**
	 * The live instance. It is set in onCreate and onResume and cleared in onPause. The posted
	 * runnables and every static sub reach views and helpers through it, so code running while it
	 * is null or stale must not touch them.
	 */
	public static activitywritetag mostCurrent;
	/**
	 * Set once WaitForLayout has seen a non-zero layout width. onCreate resets it so that each new
	 * instance waits for its own first layout before setup runs.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run. afterFirstLayout passes it as
	 * FirstTime and then clears it, so later instances in the same process see false.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak link to an instance that was paused without finishing. The next onCreate finishes it if
     * it is still alive and is not the new instance, so two copies of this screen never stay open
     * together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide event dispatcher. The first onCreate creates it and it is kept across
     * instances; every event, hook and sub lookup below goes through it.
     */
    public static BA processBA;
    /**
     * Cached answers to whether activity_keypress and activity_keyup exist. Null means not yet
     * checked; the first key event fills them, so the name lookup is done only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
public static MediaPlayerWrapper _myplayer = null;
public static JavaObject _nativeme = null;
/**
 * Tag name last accepted in the name prompt. It prefills the next prompt, is written as the text
 * record, and is handed to main on success.
 */
public static String _txttag = "";
/**
 * Last starting intent that the resume state machine acted on. A later resume that sees the same
 * intent again skips it, so one tap is not written or read twice.
 */
public static IntentWrapper _previntent = null;
/**
 * When true, the resume state machine opens the name prompt at its end. It starts true, is set
 * again when the user closes the activity, and is cleared by the prompt itself.
 */
public static boolean _isfirsttime = false;
public static boolean _isfirstinfo = false;
/**
 * Pending write. Together with _istaginfomode it is the gate in the resume state machine: a tag is
 * processed only while one of the two is set.
 */
public static boolean _iswriting = false;
/**
 * Pending read of tag details. It is set by _mnutaginfo_click and cleared by the paths that finish
 * or cancel a read.
 */
public static boolean _istaginfomode = false;
public static String _package = "";
/**
 * Integer icon codes, assigned in _process_globals, passed as button and title icons to the
 * message and input dialogs and to the info rows.
 */
public static int _fa_yes = 0;
public static int _fa_no = 0;
public static int _fa_cancel = 0;
public static int _fa_edit = 0;
public static int _fa_plus = 0;
public static int _fa_warning = 0;
/**
 * Technology class names of the current tag. _gettaginfo removes each one as it reads it, so the
 * list doubles as the queue of what is still to be read.
 */
public static List _supportedtechs = null;
/**
 * Intent of the tag being processed. Every technology read in _gettaginfo reconnects from it, and
 * _ndefinfo_connected takes the NDEF records from it.
 */
public static IntentWrapper _tagintent = null;
/**
 * Collected tag details keyed by names such as tag_id and tag_tech. _mnutaginfo_click clears it,
 * the Connected handlers fill it, and _showtaginfo renders it.
 */
public static Map _taginfomap = null;
/**
 * Plain-text copy of what _showtaginfo rendered, used by the copy and share items of the top menu.
 */
public static String _mapinfotext = "";
/**
 * Home position of the phone image, read once the layout has loaded. Each animation pass slides
 * from _phonex towards the tag and returns to it.
 */
public static int _phonex = 0;
public static int _phoney = 0;
/**
 * Keeps the slide animation looping. Clearing it stops the loop after the pass that is running,
 * not at once.
 */
public static boolean _animate = false;
public anywheresoftware.b4a.keywords.Common __c = null;
public it.selmenia.tagapplauncher.myutils _myu = null;
public anywheresoftware.b4a.objects.NFC _mynfc = null;
/**
 * Single tag-technology wrapper shared by writing and by every info read. The event prefix given
 * to its Initialize decides which Connected or RunAsync sub receives the result, so it must be
 * closed before it is initialized for the next technology.
 */
public anywheresoftware.b4a.objects.NFC.TagTechnologyWrapper _tagtech = null;
public it.selmenia.libs.floatingmenu.sidemenu _menu = null;
public it.selmenia.libs.dialogitems.dialogmessage _msdlg = null;
public it.selmenia.libs.dialogitems.dialoginput _indlg = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _base = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _item = null;
public it.selmenia.libs.floatingmenu.topmenu _tm1 = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnwrite = null;
public anywheresoftware.b4a.objects.PanelWrapper _btnread = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblwrite = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblread = null;
public anywheresoftware.b4a.objects.LabelWrapper _label2 = null;
public anywheresoftware.b4a.objects.LabelWrapper _label3 = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgtag = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblinfomove = null;
public anywheresoftware.b4a.objects.PanelWrapper _imgphone = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbldone = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbase = null;
public anywheresoftware.b4a.objects.PanelWrapper _toolbar = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblback = null;
/**
 * Scroll view holding the info rows. Its Tag holds the y position where the next row goes;
 * _showtaginfo resets it and _showtaginfoadd advances it.
 */
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvinfo = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlinfo = null;
/**
 * Overlay built in activity_create over _pnlbase. While it is visible a write or read is waiting
 * for a tag, and the back handling checks it first.
 */
public anywheresoftware.b4a.objects.PanelWrapper _pnlanimation = null;
public it.selmenia.libs.aboutdavidev.support _support = null;
public it.selmenia.library.pointpicker.mapscript _mapscript = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
public it.selmenia.tagapplauncher.main _main = null;
public it.selmenia.tagapplauncher.starter _starter = null;
public it.selmenia.tagapplauncher.actapptutorial _actapptutorial = null;
public it.selmenia.tagapplauncher.activityalarm _activityalarm = null;
public it.selmenia.tagapplauncher.activitybrowseurl _activitybrowseurl = null;
public it.selmenia.tagapplauncher.activitychooseapps _activitychooseapps = null;
public it.selmenia.tagapplauncher.activitycontacts _activitycontacts = null;
public it.selmenia.tagapplauncher.activitydevicesettings _activitydevicesettings = null;
public it.selmenia.tagapplauncher.activitynavigation _activitynavigation = null;
public it.selmenia.tagapplauncher.activitytagmain _activitytagmain = null;
public it.selmenia.tagapplauncher.activitytagshow _activitytagshow = null;
public it.selmenia.tagapplauncher.activitytagviewtasks _activitytagviewtasks = null;
public it.selmenia.tagapplauncher.activitytext2speech _activitytext2speech = null;
public it.selmenia.tagapplauncher.actsettingnew _actsettingnew = null;
public it.selmenia.tagapplauncher.aenum _aenum = null;
public it.selmenia.tagapplauncher.general _general = null;
public it.selmenia.tagapplauncher.servicetag _servicetag = null;
public it.selmenia.tagapplauncher.httputils2service _httputils2service = null;

@Override
public void onCreate(Bundle savedInstanceState) {
super.onCreate(savedInstanceState);
mostCurrent = this;
// Only the first instance in the process builds processBA and loads its table of subs. A later
// instance reuses both and finishes a leftover paused instance instead.
if (processBA == null) {
processBA = new BA(getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitywritetag");
processBA.loadHtSubs(getClass());
BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
}
else if (previousOne != null) {
Activity p = previousOne.get();
if (p != null && p != this) {
BA.LogInfo("Killing previous instance (activitywritetag).");
p.finish();
}
}
// The process is marked paused until afterFirstLayout has raised activity_create, so events are
// held back until the activity is ready.
processBA.setActivityPaused(true);
processBA.runHook("oncreate", this, null);
// Android accepts requestFeature only before content is added, so the title is removed before
// setContentView installs the layout.
getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
// Drops the link to the old activity BA; afterFirstLayout stores a weak link to the new one once
// it exists.
processBA.sharedProcessBA.activityBA = null;
layout = new BALayout(this);
setContentView(layout);
// Views have no size yet, so the rest of the setup waits for WaitForLayout, which polls until the
// layout has a width.
afterFirstLayout = false;
WaitForLayout wl = new WaitForLayout();
// When startFromActivity returns true the layout wait is posted here with a 5 ms delay; otherwise
// it is left to the helper, which was given wl.
if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false)) {
BA.handler.postDelayed(wl, 5L);
}
}
private void afterFirstLayout() {
// An instance replaced while it waited for layout does nothing; the newer instance runs its own
// setup.
if (this != mostCurrent)
return;
// The activity-level BA ties events to this instance and its layout; processBA keeps only a weak
// reference to it.
activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitywritetag");
processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
ViewWrapper.lastId = 0;
_activity = new ActivityWrapper(activityBA, "activity");
Msgbox.isDismissing = false;
// In shell mode the SHELL event is raised on the first creation and CREATE on each one, and then
// the activity wrapper is rebuilt for the shell.
if (BA.isShellModeRuntimeCheck(processBA)) {
if (isFirst)
processBA.raiseEvent2(null, true, "SHELL", false);
processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.activitywritetag", processBA, activityBA, _activity, Common.Density, mostCurrent);
_activity.reinitializeForShell(activityBA, "activity");
}
// Process globals come from main's initializeProcessGlobals. After them, _globals rebuilds this
// instance's views and helpers, which activity_create needs before it can load layouts.
initializeProcessGlobals();
initializeGlobals();
BA.LogInfo("** Activity (activitywritetag) Create, isFirst = " + isFirst + " **");
// activity_create receives isFirst, which turns false right after, so only the first creation in
// the process sees true.
processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
isFirst = false;
// Checked again after activity_create has run app code, so activity_resume is raised only if this
// instance is still the current one.
if (this != mostCurrent)
return;
processBA.setActivityPaused(false);
BA.LogInfo("** Activity (activitywritetag) Resume **");
processBA.raiseEvent(null, "activity_resume");
// invalidateOptionsMenu exists from SDK 11, so it is called by reflection and any failure is only
// printed.
if (Build.VERSION.SDK_INT >= 11) {
try {
Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
} catch (Exception e) {
e.printStackTrace();
}
}
}
/**
 * Menu items are only collected here; onCreateOptionsMenu turns them into Android menu entries.
 */
@Override
public void addMenuItem(B4AMenuItem item) {
if (menuItems == null)
menuItems = new ArrayList<B4AMenuItem>();
menuItems.add(item);
}
@Override
public boolean onCreateOptionsMenu(Menu menu) {
super.onCreateOptionsMenu(menu);
try {
// The action bar home button is enabled by reflection, and only when an
// activity_actionbarhomeclick sub exists; failures are printed and ignored.
if (processBA.subExists("activity_actionbarhomeclick")) {
Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
getClass().getMethod("getActionBar").invoke(this), true);
}
} catch (Exception e) {
e.printStackTrace();
}
// A hook that returns true has built the menu itself, and the default item building below is
// skipped.
if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
return true;
// With no collected items no menu is shown.
if (menuItems == null)
return false;
for (B4AMenuItem bmi : menuItems) {
MenuItem mi = menu.add(bmi.title);
if (bmi.drawable != null)
mi.setIcon(bmi.drawable);
if (Build.VERSION.SDK_INT >= 11) {
try {
if (bmi.addToBar) {
// Value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM. It is set through reflection, on SDK 11 and later,
// and only for items marked addToBar.
MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
}
} catch (Exception e) {
e.printStackTrace();
}
}
// A click raises the item's event name in lower case with _click appended.
mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
}
return true;
}
@Override
public boolean onOptionsItemSelected(MenuItem item) {
// The home button raises activity_actionbarhomeclick; other items go to the default handling.
if (item.getItemId() == android.R.id.home) {
processBA.raiseEvent(null, "activity_actionbarhomeclick");
return true;
}
else
return super.onOptionsItemSelected(item);
}
@Override
public boolean onPrepareOptionsMenu(Menu menu) {
super.onPrepareOptionsMenu(menu);
processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
return true;
}
@Override
protected void onStart() {
super.onStart();
processBA.runHook("onstart", this, null);
}
@Override
protected void onStop() {
super.onStop();
processBA.runHook("onstop", this, null);
}
@Override
public void onWindowFocusChanged(boolean hasFocus) {
super.onWindowFocusChanged(hasFocus);
// Focus changes are forwarded only when a matching sub exists.
if (processBA.subExists("activity_windowfocuschanged"))
processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
/**
 * Class token used by StartActivity, CallSubDelayed and the dialog and menu helpers to address
 * this activity.
 */
public static Class<?> getObject() {
return activitywritetag.class;
}
@Override
public boolean onKeyDown(int keyCode, KeyEvent event) {
// A hook that returns true consumes the key before any sub sees it.
if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
return true;
if (onKeySubExist == null)
onKeySubExist = processBA.subExists("activity_keypress");
if (onKeySubExist) {
if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
// the back key is raised later so that the activity can still be finished from the event
HandleKeyDelayed hk = new HandleKeyDelayed();
hk.kc = keyCode;
BA.handler.post(hk);
return true;
}
else {
// Keys other than a delayed back are raised at once. A true or null result consumes them; a false
// result falls through to the default handling, except back, which runDirectly finishes itself.
boolean res = new HandleKeyDelayed().runDirectly(keyCode);
if (res)
return true;
}
}
return super.onKeyDown(keyCode, event);
}
@Override
public boolean onKeyUp(int keyCode, KeyEvent event) {
if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
return true;
// activity_keyup is looked up once and then reused from the cache.
if (onKeyUpSubExist == null)
onKeyUpSubExist = processBA.subExists("activity_keyup");
if (onKeyUpSubExist) {
Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
// A null result counts as handled, the same as true.
if (res == null || res == true)
return true;
}
return super.onKeyUp(keyCode, event);
}
@Override
public void onNewIntent(Intent intent) {
super.onNewIntent(intent);
// setIntent makes the new tag intent what GetStartingIntent returns, so the resume state machine
// that runs after the following onResume sees the tag.
setIntent(intent);
processBA.runHook("onnewintent", this, new Object[] {intent});
}
@Override
public void onPause() {
super.onPause();
// Nothing to pause if setup never finished or if a newer instance is already current.
if (_activity == null || this != mostCurrent)
return;
// Open message boxes are dismissed before the pause event so that none outlive the activity.
Msgbox.dismiss(true);
BA.LogInfo("** Activity (activitywritetag) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
// activity_pause gets UserClosed from isFinishing: true when the activity is finishing, false when
// it is only going to the background.
if (mostCurrent != null)
processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
processBA.setActivityPaused(true);
// Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runnables return without
// acting.
mostCurrent = null;
// Only an instance that may come back is remembered, so the next onCreate can finish it.
if (!activityBA.activity.isFinishing())
previousOne = new WeakReference<Activity>(this);
Msgbox.isDismissing = false;
processBA.runHook("onpause", this, null);
}
@Override
public void onDestroy() {
super.onDestroy();
// A destroyed instance needs no finishing, so the weak link is dropped.
previousOne = null;
processBA.runHook("ondestroy", this, null);
}
@Override
public void onResume() {
super.onResume();
mostCurrent = this;
Msgbox.isDismissing = false;
// After the first layout, resume events go through a posted ResumeMessage; before it,
// afterFirstLayout raises activity_resume itself once setup is complete.
if (activityBA != null) {
BA.handler.post(new ResumeMessage(mostCurrent));
}
processBA.runHook("onresume", this, null);
}
@Override
protected void onActivityResult(int requestCode, int resultCode, Intent data) {
// processBA gets the full result; hooks receive only the request and result codes.
processBA.onActivityResult(requestCode, resultCode, data);
processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
}
private static void initializeGlobals() {
// Raises the globals sub, which is _globals below.
processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
}
@Override
public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
for (int i = 0; i < permissions.length; i++) {
// A grant result of 0 is PackageManager.PERMISSION_GRANTED, so each permission is reported as a
// name and a granted boolean, one event per permission.
Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
}
}
public static void initializeProcessGlobals() {
try {
// Process globals for the whole app are set up by the package's main class, found by reflection;
// any failure is rethrown unchecked.
Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
} catch (Exception e) {
throw new RuntimeException(e);
}
}
/**
 * Builds the screen once the views exist: it loads the layouts, sets the localized texts, rebuilds
 * the animation overlay, and sets up the two dialogs and the two menus that the other subs use.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
int _mwidth = 0;
// myutils is given processBA before its text sizing is used further down.
mostCurrent._myu._initialize(processBA);
// The main layout supplies the toolbar and _pnlbase; the write-tag layout is then loaded into
// _pnlbase.
mostCurrent._activity.LoadLayout("main",mostCurrent.activityBA);
mostCurrent._pnlbase.LoadLayout("lytwritetag",mostCurrent.activityBA);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("activity_write_tag_title")));
mostCurrent._lbltitle.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltitle.setEllipsize("END");
mostCurrent._lblwrite.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("btn_write_tag")));
mostCurrent._lblread.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("writer_menu_tag_info")));
mostCurrent._general._settextsize(mostCurrent.activityBA,mostCurrent._label2);
mostCurrent._general._settextsize(mostCurrent.activityBA,mostCurrent._label3);
// Any overlay left from an earlier creation is removed. A fresh panel is then added over _pnlbase
// from 0,0 at its full size and filled from the animation layout.
if (mostCurrent._pnlanimation.IsInitialized()) { 
mostCurrent._pnlanimation.RemoveView();};
mostCurrent._pnlanimation.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnlbase.AddView((android.view.View)(mostCurrent._pnlanimation.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._pnlbase.getWidth(),mostCurrent._pnlbase.getHeight());
mostCurrent._pnlanimation.LoadLayout("layout_tag_animation",mostCurrent.activityBA);
mostCurrent._lblinfomove.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("actwritetag_write_animation")));
mostCurrent._lblinfomove.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblinfomove.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblinfomove.setSingleLine(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._myu._settextsize(mostCurrent._lblinfomove,(float) (20));
// The overlay stays hidden until a write or read begins.
mostCurrent._pnlanimation.setVisible(anywheresoftware.b4a.keywords.Common.False);
// The phone image's first position is the animation's home; each pass ends by moving it back to
// _phonex.
_phonex = mostCurrent._imgphone.getLeft();
_phoney = mostCurrent._imgphone.getTop();
_myplayer.Initialize();
// _nativeme is process-wide, so its context is set only on the first creation.
if (_firsttime) { 
_nativeme.InitializeContext(processBA);};
// Both dialogs attach to the activity's root view, so they draw above every other panel.
mostCurrent._indlg._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject())),getObject());
mostCurrent._indlg._clickoutsidetodismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._indlg._keepaspectratio(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._indlg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._msdlg._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject())),getObject());
mostCurrent._msdlg._clickoutsidetodismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._msdlg._keepaspectratio(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._msdlg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._base.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (66),(int) (66),(int) (66)),(int) (0));
mostCurrent._item.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)),(int) (0));
// Side menu width is 85% of the height in landscape and 80% of the width otherwise; a 1080 by 1920
// portrait screen gives 864 pixels.
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
_mwidth = anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (85),mostCurrent.activityBA);
 }else {
_mwidth = anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA);
 };
mostCurrent._menu._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject())),getObject(),"");
// The side menu opens at the top right, starting 48 dip down and as tall as the screen.
mostCurrent._menu._setlayout(mostCurrent._menu._menu_top_right,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (48)),_mwidth,anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._menu._menustyle(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),mostCurrent._base,mostCurrent._item,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Gray);
// Single side-menu item, with the NFC image from assets; its click raises MnuTagInfo, handled by
// _mnutaginfo_click.
mostCurrent._menu._additem(mostCurrent._starter._mloc._localize("writer_menu_tag_info"),anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"common/nfc.png").getObject(),anywheresoftware.b4a.keywords.Common.True,"MnuTagInfo");
mostCurrent._tm1._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject())),getObject(),"");
// The top menu sits 5 dip below the toolbar, 10% in from the left and 80% of the width wide.
mostCurrent._tm1._setlayout(mostCurrent._starter._mloc._localize("tagwriter_info_menu_title"),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))+mostCurrent._toolbar.getHeight(),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (99),mostCurrent.activityBA));
mostCurrent._tm1._menustyle(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),mostCurrent._base,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._item,anywheresoftware.b4a.keywords.Common.Colors.Black);
// Both top-menu items raise TagWriterInfoMenu, and _tagwriterinfomenu_click tells them apart by
// index: 0 for this one and 1 for the next.
mostCurrent._tm1._additem(mostCurrent._starter._mloc._localize("tagwriter_info_menu0"),(int) (0xf0c5),"TagWriterInfoMenu");
mostCurrent._tm1._additem(mostCurrent._starter._mloc._localize("tagwriter_info_menu1"),(int) (0xf1e0),"TagWriterInfoMenu");
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Each overlay is offered the key in turn: top menu, side menu, input dialog, message dialog. The
// first one that consumes it ends the handling, so the later ones are not asked.
if (mostCurrent._tm1._keypress(_keycode) || mostCurrent._menu._keypress(_keycode) || mostCurrent._indlg._keypress(_keycode) || mostCurrent._msdlg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
}
// Back undoes the innermost state first: a pending write or read, then the info panel, and only
// after those does it leave for activitytagmain.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._pnlanimation.getVisible()) { 
mostCurrent._pnlanimation.setVisible(anywheresoftware.b4a.keywords.Common.False);
// With both mode flags cleared, the resume state machine ignores any tag that arrives afterwards.
// With _animate cleared, the loop stops after its current pass.
_iswriting = anywheresoftware.b4a.keywords.Common.False;
_istaginfomode = anywheresoftware.b4a.keywords.Common.False;
_animate = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._lblmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
return anywheresoftware.b4a.keywords.Common.True;
}
if (mostCurrent._pnlinfo.getVisible()) { 
mostCurrent._pnlinfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("activity_write_tag_title")));
return anywheresoftware.b4a.keywords.Common.True;
}
// Nothing else is open, so the main tag screen is started and this activity finishes.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(activitytagmain.getObject()));
mostCurrent._activity.Finish();
}
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// When the user closes the screen, _isfirsttime is set, so the next resume opens the name prompt
// again.
if (_userclosed) { 
_isfirsttime = anywheresoftware.b4a.keywords.Common.True;};
// Foreground dispatch is on only while the activity is in front; activity_resume turns it on
// again.
if (mostCurrent._mynfc.getIsEnabled()) { 
mostCurrent._mynfc.DisableForegroundDispatch(mostCurrent.activityBA);
 };
// A sound still playing is stopped so it does not carry on after the screen leaves.
if (_myplayer.IsPlaying()) { 
_myplayer.Stop();};
return "";
}
/**
 * A fresh state machine runs on each resume, up to its first wait or to its end.
 */
public static void  _activity_resume() throws Exception{
// parent is null here, but every field read through it is static, so parent.x reads the class
// field.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * activity_resume as a state machine. It checks NFC, picks up a newly delivered tag for the
 * pending mode, and finally opens the name prompt if one is due. catchState names the step that
 * handles an exception thrown by a guarded step; 0 means the exception is rethrown.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(it.selmenia.tagapplauncher.activitywritetag parent) {
this.parent = parent;
}
it.selmenia.tagapplauncher.activitywritetag parent;
/**
 * Bounds of the loop that copies technologies. They are fields because the loop spans several
 * steps.
 */
int limit15;
int step15;
int _key = 0;
/**
 * Starting intent read on this resume; it carries the tag after foreground dispatch has delivered
 * one.
 */
anywheresoftware.b4a.objects.IntentWrapper _si = null;
anywheresoftware.b4a.objects.collections.List _techs = null;
int _i = 0;

// state machine generated for a sub that waits for events
@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
try {
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
continue;

case 1:
this.state = 30;
// With NFC off or absent, step 3 shows an error dialog; otherwise step 5 turns on foreground
// dispatch.
if (!parent.mostCurrent._mynfc.getIsEnabled()) { 
this.state = 3;
continue;
}
this.state = 5;
continue;

case 3:
this.state = 30;
parent.mostCurrent._msdlg._addmessagedialog(parent.mostCurrent._starter._mloc._localize("write_hw_error_title"),parent.mostCurrent._starter._mloc._localize("write_hw_error"),parent._fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,parent._fa_warning,"NfcError");
// Waits for the user's answer to the error; step 36 then finishes the activity.
anywheresoftware.b4a.keywords.Common.WaitFor("nfcerror_click", processBA, this, parent.mostCurrent._msdlg);
this.state = 36;
return;

case 5:
this.state = 6;
// Foreground dispatch sends tag intents to this activity while it is in front; activity_pause
// turns it off.
parent.mostCurrent._mynfc.EnableForegroundDispatch(parent.mostCurrent.activityBA);
_si = new anywheresoftware.b4a.objects.IntentWrapper();
_si = parent.mostCurrent._activity.GetStartingIntent();
continue;

case 6:
this.state = 29;
// A tag is handled only if the intent is set, differs from the last one handled, and a write or
// read is pending. Otherwise the flow goes straight to the _isfirsttime check at step 30.
if (_si.IsInitialized() && _si.equals(parent._previntent) == false && (parent._iswriting || parent._istaginfomode)) { 
this.state = 8;
}
continue;

case 8:
this.state = 9;
// The intent is remembered before it is handled, so a later resume with the same intent skips it
// even if handling fails.
parent._previntent = _si;
continue;

case 9:
this.state = 28;
// Only the three NFC discovery actions are accepted, matched by suffix; any other action goes to
// the _isfirsttime check.
if (_si.getAction().endsWith("TECH_DISCOVERED") || _si.getAction().endsWith("NDEF_DISCOVERED") || _si.getAction().endsWith("TAG_DISCOVERED")) { 
this.state = 11;
}
continue;

case 11:
this.state = 12;
parent._tagintent = _si;
_techs = new anywheresoftware.b4a.objects.collections.List();
// The tag's technology list is copied into the process-wide _supportedtechs, which is cleared
// first so nothing from an earlier tag remains.
_techs = anywheresoftware.b4a.keywords.Common.ArrayToList(parent.mostCurrent._mynfc.GetTechList(_si.getObject()));
parent._supportedtechs.Initialize();
continue;

case 12:
this.state = 15;
step15 = 1;
// The loop runs i from 0 to size minus 1. With three technologies limit15 is 2 and steps 14 and 38
// run three times; with none, limit15 is -1 and nothing is added.
limit15 = (int) (_techs.getSize()-1);
_i = (int) (0) ;
this.state = 37;
continue;

case 37:
this.state = 15;
// Loop test, written for either step sign; with step15 fixed at 1 only the first half applies.
if ((step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15)) this.state = 14;
continue;

case 38:
this.state = 37;
_i = ((int)(0 + _i + step15)) ;
continue;

case 14:
this.state = 38;
parent._supportedtechs.Add(_techs.Get(_i));
continue;

case 15:
this.state = 24;
// The write branch runs only while a write is pending; otherwise the flow moves to the info check.
if (parent._iswriting) { 
this.state = 17;
}
continue;

case 17:
this.state = 18;
continue;

case 18:
this.state = 23;
// Step 20 is guarded: an exception there continues at step 22 through catchState.
this.catchState = 22;
this.state = 20;
continue;

case 20:
this.state = 23;
this.catchState = 22;
// The Ndef prefix sends the Connected event to _ndef_connected, which builds and writes the
// records; a tag without Ndef support throws here.
parent.mostCurrent._tagtech.Initialize("Ndef","android.nfc.tech.Ndef",_si.getObject());
parent.mostCurrent._tagtech.Connect(parent.processBA);
continue;

case 22:
this.state = 23;
this.catchState = 0;
// A failed Initialize or Connect is logged and reported as an unsupported tag, and the flow ends
// here without the _isfirsttime check.
anywheresoftware.b4a.keywords.Common.LogImpl("519857440",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
parent.mostCurrent._msdlg._addmessagedialog(parent.mostCurrent._starter._mloc._localize("dialog_error"),parent.mostCurrent._starter._mloc._localize("tagwriter_tag_not_supported"),parent._fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,parent._fa_warning,"");
return;

case 23:
this.state = 24;
this.catchState = 0;
continue;

case 24:
this.state = 27;
// The info branch hands over to getTagInfo instead of reading here.
if (parent._istaginfomode) { 
this.state = 26;
}
continue;

case 26:
this.state = 27;
// getTagInfo is queued to run after this resume has finished, and the flow ends here without the
// _isfirsttime check.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,activitywritetag.getObject(),"getTagInfo");
return;

case 27:
this.state = 28;
continue;

case 28:
this.state = 29;
continue;

case 29:
this.state = 30;
continue;

case 30:
this.state = 35;
// A pending first prompt opens the name dialog, which clears _isfirsttime so it does not open
// again on the next resume.
if (parent._isfirsttime) { 
this.state = 32;
}
continue;

case 32:
this.state = 35;
activitywritetag._btnwrite_click();
continue;

case 35:
this.state = -1;
continue;

case 36:
this.state = 30;
// Whichever key closed the hardware error dialog, the activity finishes.
_key = (Integer) result[0];
parent.mostCurrent._activity.Finish();
return;

default:
continue;
}
}
} 
catch (Exception e) {
// An exception outside a guarded step is rethrown. Inside one, the loop goes on at catchState with
// the exception stored for LastException.
if (catchState == 0) throw e;
this.state = catchState;
processBA.setLastException(e);
}
}
}
}
/**
 * Target of the NFC error dialog's click event. The waiting resume state machine takes the key, so
 * the body is empty.
 */
public static void  _nfcerror_click(int _key) throws Exception{
}
/**
 * The read button starts the same info mode as the side-menu item.
 */
public static String  _btnread_click() throws Exception{
_mnutaginfo_click((int) (0));
return "";
}
/**
 * Runs the name-prompt state machine below; it returns at the first dialog and goes on when the
 * answer comes.
 */
public static void  _btnwrite_click() throws Exception{
ResumableSub_btnWrite_Click rsub = new ResumableSub_btnWrite_Click(null);
rsub.resume(processBA, null);
}
/**
 * Asks for the tag name, checks it, asks before reusing a name whose .tag file exists, and then
 * starts the animation and waits for a tag.
 */
public static class ResumableSub_btnWrite_Click extends BA.ResumableSub {
public ResumableSub_btnWrite_Click(it.selmenia.tagapplauncher.activitywritetag parent) {
this.parent = parent;
}
it.selmenia.tagapplauncher.activitywritetag parent;
int _key = 0;
String _text = "";

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
// Clearing _isfirsttime stops resume from reopening the prompt. Clearing info mode leaves writing
// as the only mode once it is set below.
parent._isfirsttime = anywheresoftware.b4a.keywords.Common.False;
parent._istaginfomode = anywheresoftware.b4a.keywords.Common.False;
// The input dialog is prefilled with _txttag; its answer arrives as TagNameEvent_Click with a key
// and the text.
parent.mostCurrent._indlg._addinputdialog(parent.mostCurrent._starter._mloc._localize("tagwriter_tag_name_title"),parent.mostCurrent._starter._mloc._localize("tag_label_text"),parent._fa_yes,anywheresoftware.b4a.keywords.Common.Null,parent._fa_no,parent._fa_edit,parent.mostCurrent._starter._mloc._localize("write_tag_hint"),parent._txttag,parent.mostCurrent._indlg._input_type_text,(int) (3),(int) (-1),anywheresoftware.b4a.keywords.Common.False,"TagNameEvent");
anywheresoftware.b4a.keywords.Common.WaitFor("tagnameevent_click", processBA, this, parent.mostCurrent._indlg);
this.state = 16;
return;

case 16:
this.state = 1;
// result carries the dialog's key and the entered text, in that order.
_key = (Integer) result[0];
_text = (String) result[1];
continue;

case 1:
this.state = 15;
// Any key other than positive ends the sub without writing and leaves _txttag unchanged.
if (_key==parent.mostCurrent._indlg._key_positive) { 
this.state = 3;
}
continue;

case 3:
this.state = 4;
parent._txttag = _text;
continue;

case 4:
this.state = 7;
// An invalid name shows an error and ends the sub; the rejected text stays in _txttag and prefills
// the next prompt.
if (anywheresoftware.b4a.keywords.Common.Not(_isvalidfilename(parent._txttag,".tag"))) { 
this.state = 6;
}
continue;

case 6:
this.state = 7;
parent.mostCurrent._msdlg._addmessagedialog(parent.mostCurrent._starter._mloc._localize("dialog_error"),parent.mostCurrent._starter._mloc._localize("invalid_tag_name"),parent._fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,parent._fa_warning,"");
return;

case 7:
this.state = 14;
// A .tag file of that name in starter's working directory triggers a confirmation before going on.
if (anywheresoftware.b4a.keywords.Common.File.Exists(parent.mostCurrent._starter._workingdir,parent._txttag+".tag")) { 
this.state = 9;
}
continue;

case 9:
this.state = 10;
parent.mostCurrent._msdlg._addmessagedialog(parent.mostCurrent._starter._mloc._localize("dialog_warning"),parent.mostCurrent._starter._mloc._localize("write_tag_exist"),parent._fa_yes,anywheresoftware.b4a.keywords.Common.Null,parent._fa_no,parent._fa_warning,"WriteEvent");
anywheresoftware.b4a.keywords.Common.WaitFor("writeevent_click", processBA, this, parent.mostCurrent._msdlg);
this.state = 17;
return;

case 17:
this.state = 10;
_key = (Integer) result[0];
continue;

case 10:
this.state = 13;
// A negative answer ends the sub; any other key goes on to writing.
if (_key==parent.mostCurrent._msdlg._key_negative) { 
this.state = 12;
}
continue;

case 12:
this.state = 13;
return;

case 13:
this.state = 14;
continue;

case 14:
this.state = 15;
// From here a tag that arrives on resume is written: _iswriting, the hidden menu button and the
// visible overlay all mark the pending write.
parent._iswriting = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._lblmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent._animate = anywheresoftware.b4a.keywords.Common.True;
parent.mostCurrent._pnlanimation.setVisible(anywheresoftware.b4a.keywords.Common.True);
_startanimation();
continue;

case 15:
this.state = -1;
continue;

default:
continue;
}
}
}
}
/**
 * Target of the name dialog's event; the waiting state machine in btnWrite takes the key and text,
 * so the body is empty.
 */
public static void  _tagnameevent_click(int _key,String _text) throws Exception{
}
/**
 * Target of the overwrite confirmation's event; btnWrite receives the key through its wait.
 */
public static void  _writeevent_click(int _key) throws Exception{
}
/**
 * Builds an application record for the given package with the platform's static
 * NdefRecord.createApplicationRecord.
 */
public static JavaObject  _createaarrecord(String _packagename) throws Exception{
JavaObject _ret = null;
_ret = new JavaObject();
_ret.setObject(_ret.InitializeStatic("android.nfc.NdefRecord").RunMethod("createApplicationRecord",new Object[]{(Object)(_packagename)}));
return _ret;
}
/**
 * Builds the same kind of record with this class's AndroidApplicationRecord, called by name
 * through _nativeme.
 */
public static anywheresoftware.b4a.objects.NFC.NdefRecordWrapper  _createaarrecord2(String _packagename) throws Exception{
anywheresoftware.b4a.objects.NFC.NdefRecordWrapper _ret = null;
_ret = new anywheresoftware.b4a.objects.NFC.NdefRecordWrapper();
_ret.setObject((android.nfc.NdefRecord)(_nativeme.RunMethod("AndroidApplicationRecord",new Object[]{(Object)(_packagename)})));
return _ret;
}
/**
 * Completion of the format started in _ndefformatting; it releases the tag connection whatever the
 * outcome.
 */
public static String  _format_runasync(int _techindex,boolean _success,Object _result) throws Exception{
mostCurrent._tagtech.Close();
return "";
}
public static String  _gettaginfo() throws Exception{
// Each call hides the overlay and plays the success sound, including the repeat calls made after
// each technology has been read.
_animate = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pnlanimation.setVisible(anywheresoftware.b4a.keywords.Common.False);
_myplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"good.mp3");
_myplayer.Play();
// switchObjectToInt returns the index of the first condition equal to True, so the cases follow
// the listed order. For a tag listing NfcA and Ndef, case 0 runs first and case 2 on the next
// call. Case 10 is reached once only unlisted technologies remain, because its size test is always
// true in this branch.
if (_supportedtechs.getSize()>0) { 
// the first matching technology is read; its _Connected event calls this sub again for the rest
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,
_supportedtechs.IndexOf((Object)("android.nfc.tech.Ndef"))>-1,
_supportedtechs.IndexOf((Object)("android.nfc.tech.NdefFormatable"))>-1,
_supportedtechs.IndexOf((Object)("android.nfc.tech.NfcA"))>-1,
_supportedtechs.IndexOf((Object)("android.nfc.tech.NfcB"))>-1,
_supportedtechs.IndexOf((Object)("android.nfc.tech.NfcF"))>-1,
_supportedtechs.IndexOf((Object)("android.nfc.tech.NfcV"))>-1,
_supportedtechs.IndexOf((Object)("android.nfc.tech.NfcBarcode"))>-1,
_supportedtechs.IndexOf((Object)("android.nfc.tech.MifareUltralight"))>-1,
_supportedtechs.IndexOf((Object)("android.nfc.tech.IsoDep"))>-1,
_supportedtechs.IndexOf((Object)("android.nfc.tech.MifareClassic"))>-1,
_supportedtechs.getSize()>0)) {
case 0: {
// The technology is removed before connecting, so the next call moves on even if this one fails.
_supportedtechs.RemoveAt(_supportedtechs.IndexOf((Object)("android.nfc.tech.Ndef")));
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
// tag_tech gathers one line per technology read: NDEF first, then NDEF, a new line and the next
// name, and so on.
_taginfomap.Put((Object)("tag_tech"),(Object)(BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\nNDEF"));
 }else {
_taginfomap.Put((Object)("tag_tech"),(Object)("NDEF"));
 };
try {
// The NdefInfo prefix sends the Connected event to _ndefinfo_connected, which calls back here when
// done.
mostCurrent._tagtech.Initialize("NdefInfo","android.nfc.tech.Ndef",_tagintent.getObject());
mostCurrent._tagtech.Connect(processBA);
 } 
       catch (Exception e8) {
			// If Initialize or Connect throws, the error is logged and the next technology is
			// tried at once; the name already added to tag_tech stays.
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("521561369",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_gettaginfo();
 };
 break; }
case 1: {
_supportedtechs.RemoveAt(_supportedtechs.IndexOf((Object)("android.nfc.tech.NdefFormatable")));
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
_taginfomap.Put((Object)("tag_tech"),(Object)(BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\nNDEF Formatable"));
 }else {
_taginfomap.Put((Object)("tag_tech"),(Object)("NDEF Formatable"));
 };
try {
// Connected event goes to _ndefformatableinfo_connected.
mostCurrent._tagtech.Initialize("NdefFormatableInfo","android.nfc.tech.NdefFormatable",_tagintent.getObject());
mostCurrent._tagtech.Connect(processBA);
 } 
       catch (Exception e19) {
			processBA.setLastException(e19);
anywheresoftware.b4a.keywords.Common.LogImpl("521561388",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_gettaginfo();
 };
 break; }
case 2: {
_supportedtechs.RemoveAt(_supportedtechs.IndexOf((Object)("android.nfc.tech.NfcA")));
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
_taginfomap.Put((Object)("tag_tech"),(Object)(BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\nNFC-A (ISO 14443-3A)"));
 }else {
_taginfomap.Put((Object)("tag_tech"),(Object)("NFC-A (ISO 14443-3A)"));
 };
try {
// Connected event goes to _nfcainfo_connected.
mostCurrent._tagtech.Initialize("NfcAInfo","android.nfc.tech.NfcA",_tagintent.getObject());
mostCurrent._tagtech.Connect(processBA);
 } 
       catch (Exception e30) {
			processBA.setLastException(e30);
anywheresoftware.b4a.keywords.Common.LogImpl("521561407",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_gettaginfo();
 };
 break; }
case 3: {
_supportedtechs.RemoveAt(_supportedtechs.IndexOf((Object)("android.nfc.tech.NfcB")));
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
_taginfomap.Put((Object)("tag_tech"),(Object)(BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\nNFC-B (ISO 14443-3B)"));
 }else {
_taginfomap.Put((Object)("tag_tech"),(Object)("NFC-B (ISO 14443-3B)"));
 };
try {
// Connected event goes to _nfcbinfo_connected.
mostCurrent._tagtech.Initialize("NfcBInfo","android.nfc.tech.NfcB",_tagintent.getObject());
mostCurrent._tagtech.Connect(processBA);
 } 
       catch (Exception e41) {
			processBA.setLastException(e41);
anywheresoftware.b4a.keywords.Common.LogImpl("521561426",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_gettaginfo();
 };
 break; }
case 4: {
_supportedtechs.RemoveAt(_supportedtechs.IndexOf((Object)("android.nfc.tech.NfcF")));
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
_taginfomap.Put((Object)("tag_tech"),(Object)(BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\nNFC-F (JIS 6319-4)"));
 }else {
_taginfomap.Put((Object)("tag_tech"),(Object)("NFC-F (JIS 6319-4)"));
 };
try {
// Connected event goes to _nfcfinfo_connected.
mostCurrent._tagtech.Initialize("NfcFInfo","android.nfc.tech.NfcF",_tagintent.getObject());
mostCurrent._tagtech.Connect(processBA);
 } 
       catch (Exception e52) {
			processBA.setLastException(e52);
anywheresoftware.b4a.keywords.Common.LogImpl("521561445",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_gettaginfo();
 };
 break; }
case 5: {
_supportedtechs.RemoveAt(_supportedtechs.IndexOf((Object)("android.nfc.tech.NfcV")));
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
_taginfomap.Put((Object)("tag_tech"),(Object)(BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\nNFC-V (ISO 15693)"));
 }else {
_taginfomap.Put((Object)("tag_tech"),(Object)("NFC-V (ISO 15693)"));
 };
try {
// Connected event goes to _nfcvinfo_connected.
mostCurrent._tagtech.Initialize("NfcVInfo","android.nfc.tech.NfcV",_tagintent.getObject());
mostCurrent._tagtech.Connect(processBA);
 } 
       catch (Exception e63) {
			processBA.setLastException(e63);
anywheresoftware.b4a.keywords.Common.LogImpl("521561464",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_gettaginfo();
 };
 break; }
case 6: {
_supportedtechs.RemoveAt(_supportedtechs.IndexOf((Object)("android.nfc.tech.NfcBarcode")));
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
_taginfomap.Put((Object)("tag_tech"),(Object)(BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\nNFC Barcode"));
 }else {
_taginfomap.Put((Object)("tag_tech"),(Object)("NFC Barcode"));
 };
try {
// Connected event goes to _nfcbarcodeinfo_connected.
mostCurrent._tagtech.Initialize("NfcBarcodeInfo","android.nfc.tech.NfcBarcode",_tagintent.getObject());
mostCurrent._tagtech.Connect(processBA);
 } 
       catch (Exception e74) {
			processBA.setLastException(e74);
anywheresoftware.b4a.keywords.Common.LogImpl("521561483",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_gettaginfo();
 };
 break; }
case 7: {
_supportedtechs.RemoveAt(_supportedtechs.IndexOf((Object)("android.nfc.tech.MifareUltralight")));
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
_taginfomap.Put((Object)("tag_tech"),(Object)(BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\nMIFARE Ultralight"));
 }else {
_taginfomap.Put((Object)("tag_tech"),(Object)("MIFARE Ultralight"));
 };
try {
// Connected event goes to _mifareultralightinfo_connected.
mostCurrent._tagtech.Initialize("MifareUltralightInfo","android.nfc.tech.MifareUltralight",_tagintent.getObject());
mostCurrent._tagtech.Connect(processBA);
 } 
       catch (Exception e85) {
			processBA.setLastException(e85);
anywheresoftware.b4a.keywords.Common.LogImpl("521561502",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_gettaginfo();
 };
 break; }
case 8: {
_supportedtechs.RemoveAt(_supportedtechs.IndexOf((Object)("android.nfc.tech.IsoDep")));
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
_taginfomap.Put((Object)("tag_tech"),(Object)(BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\nISO-DEP (ISO 14443-4)"));
 }else {
_taginfomap.Put((Object)("tag_tech"),(Object)("ISO-DEP (ISO 14443-4)"));
 };
try {
// Connected event goes to _isodepinfo_connected.
mostCurrent._tagtech.Initialize("IsoDepInfo","android.nfc.tech.IsoDep",_tagintent.getObject());
mostCurrent._tagtech.Connect(processBA);
 } 
       catch (Exception e96) {
			processBA.setLastException(e96);
anywheresoftware.b4a.keywords.Common.LogImpl("521561521",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_gettaginfo();
 };
 break; }
case 9: {
_supportedtechs.RemoveAt(_supportedtechs.IndexOf((Object)("android.nfc.tech.MifareClassic")));
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
_taginfomap.Put((Object)("tag_tech"),(Object)(BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\nMIFARE Classic"));
 }else {
_taginfomap.Put((Object)("tag_tech"),(Object)("MIFARE Classic"));
 };
try {
// Connected event goes to _mifareclassicinfo_connected.
mostCurrent._tagtech.Initialize("MifareClassicInfo","android.nfc.tech.MifareClassic",_tagintent.getObject());
mostCurrent._tagtech.Connect(processBA);
 } 
       catch (Exception e107) {
			processBA.setLastException(e107);
anywheresoftware.b4a.keywords.Common.LogImpl("521561540",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_gettaginfo();
 };
 break; }
case 10: {
// Technologies with no case of their own are added by raw class name after the readable ones
// already in tag_tech, one per line, and logged.
String _techsstring = "";
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
_techsstring = BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\n";
 };
{
final int limit121 = (int) (_supportedtechs.getSize()-1);
for (int _i = 0; _i <= limit121; _i++) {
anywheresoftware.b4a.keywords.Common.LogImpl("521561552","TAL> get Tag info unknown tech: "+BA.ObjectToString(_supportedtechs.Get(_i)),0);
_techsstring = _techsstring+BA.ObjectToString(_supportedtechs.Get(_i))+"\n";
 }
};
_taginfomap.Put((Object)("tag_tech"),(Object)(_techsstring));
// Both modes end here, so the same tag is not processed again until a mode is started anew.
_iswriting = anywheresoftware.b4a.keywords.Common.False;
_istaginfomode = anywheresoftware.b4a.keywords.Common.False;
_showtaginfo();
 break; }
default:
 break;
}
 }else {
// An empty technology list goes straight to display; _showtaginfo shows nothing if the map is
// still empty.
_iswriting = anywheresoftware.b4a.keywords.Common.False;
_istaginfomode = anywheresoftware.b4a.keywords.Common.False;
_showtaginfo();
 };
return "";
}
/**
 * Reads the tag ID by reflection through the connected technology's getTag().getId() and returns
 * it as hex; any failure is logged and gives an empty string.
 */
public static String  _gettaguuid(anywheresoftware.b4a.objects.NFC.TagTechnologyWrapper _tech) throws Exception{
ByteConverter _c = null;
JavaObject _h = null;
JavaObject _h1 = null;
try {
_c = new ByteConverter();
_h = new JavaObject();
_h.setObject(_tech.getObject());
_h1 = new JavaObject();
_h1.setObject(_h.RunMethod("getTag",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return _c.HexFromBytes((byte[])(_h1.RunMethod("getId",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("520905994",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
return "";
 }
}
/**
 * Per-instance objects, recreated for each new activity before activity_create loads layouts into
 * them; the values that persist across instances are set in _process_globals.
 */
public static String  _globals() throws Exception{
mostCurrent._myu = new it.selmenia.tagapplauncher.myutils();
mostCurrent._mynfc = new anywheresoftware.b4a.objects.NFC();
mostCurrent._tagtech = new anywheresoftware.b4a.objects.NFC.TagTechnologyWrapper();
mostCurrent._menu = new it.selmenia.libs.floatingmenu.sidemenu();
mostCurrent._msdlg = new it.selmenia.libs.dialogitems.dialogmessage();
mostCurrent._indlg = new it.selmenia.libs.dialogitems.dialoginput();
mostCurrent._base = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._item = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._tm1 = new it.selmenia.libs.floatingmenu.topmenu();
mostCurrent._btnwrite = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btnread = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblwrite = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblread = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgtag = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblinfomove = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgphone = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lbldone = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlbase = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._toolbar = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._lblmenu = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblback = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._scvinfo = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnlinfo = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnlanimation = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Asks the IsoDep connection for its higher-layer response by reflection. The result starts as an
 * empty array and stays so if the call throws; a null from the platform is passed on, and the
 * caller checks for it.
 */
public static byte[]  _isodepgethilayerresponse() throws Exception{
byte[] _r = null;
JavaObject _h = null;
_r = new byte[(int) (0)];
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (byte[])(_h.RunMethod("getHiLayerResponse",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("522872070",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * Same pattern for the historical bytes of an IsoDep connection; the caller checks for null.
 */
public static byte[]  _isodepgethistoricalbytes() throws Exception{
byte[] _r = null;
JavaObject _h = null;
_r = new byte[(int) (0)];
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (byte[])(_h.RunMethod("getHistoricalBytes",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("522806534",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * Every info Connected handler in this class follows one pattern. A failed connect is reported
 * through _nfctaginfo_error and ends the chain. A success stores values in _taginfomap, closes
 * _tagtech and calls _gettaginfo for the next technology.
 */
public static String  _isodepinfo_connected(boolean _connected) throws Exception{
ByteConverter _c = null;
byte[] _r1 = null;
byte[] _r2 = null;
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctaginfo_error("");
 }else {
// The ID is stored after general's _splithexadecimal has formatted the hex string.
_taginfomap.Put((Object)("tag_id"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_gettaguuid(mostCurrent._tagtech))));
_c = new ByteConverter();
_r1 = _isodepgethistoricalbytes();
// Either value can come back null, and only non-null values are stored, with a 0x prefix.
if (_r1 != null) { 
_taginfomap.Put((Object)("tag_isodep_historicalbytes"),(Object)("0x"+_c.HexFromBytes(_r1)));};
_r2 = _isodepgethilayerresponse();
if (_r2 != null) { 
_taginfomap.Put((Object)("tag_isodep_hilayerresponse"),(Object)("0x"+_c.HexFromBytes(_r2)));};
 };
// Closed before _gettaginfo reinitializes the same wrapper for the next technology.
mostCurrent._tagtech.Close();
if (_connected) { 
_gettaginfo();};
return "";
}
/**
 * Accepts a name of 1 to 32 characters that contains none of the characters listed below, and then
 * runs the file test that follows.
 */
public static boolean  _isvalidfilename(String _strings,String _extension) throws Exception{
boolean _ret = false;
String _splchar = "";
int _i1 = 0;
_ret = anywheresoftware.b4a.keywords.Common.False;
// Empty names and names over 32 characters fail; a 33-character name returns false here.
if (_strings.length()==0 || _strings.length()>32) { 
return _ret;
 };
_splchar = ".,:?'-/\\|()=+@ ";
{
final int step5 = 1;
final int limit5 = (int) (_strings.length()-1);
_i1 = (int) (0) ;
// One listed character is enough to reject the name: "my tag" fails on the space, while "kitchen"
// passes on to the file test.
for (;(step5 > 0 && _i1 <= limit5) || (step5 < 0 && _i1 >= limit5) ;_i1 = ((int)(0 + _i1 + step5))  ) {
if (_splchar.contains(BA.ObjectToString(_strings.charAt(_i1)))) { 
return _ret;
 };
 }
};
// A non-empty extension is appended after a dot before the file test.
if (_extension.length()>0) { 
_strings = _strings+"."+_extension;};
// the name is valid only if a file with it can be created and deleted
try {
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_strings,"");
// True only if the delete also succeeds. A write that throws is logged, and the result stays
// false.
if (anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),_strings)) { 
_ret = anywheresoftware.b4a.keywords.Common.True;
 };
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
anywheresoftware.b4a.keywords.Common.LogImpl("520381720",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _ret;
}
/**
 * Toolbar back arrow. It always clears both modes first, then closes the info panel, or else the
 * overlay, or else returns to activitytagmain.
 */
public static String  _lblback_click() throws Exception{
_iswriting = anywheresoftware.b4a.keywords.Common.False;
_istaginfomode = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._pnlinfo.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
mostCurrent._pnlinfo.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("activity_write_tag_title")));
 }else 
{
if (mostCurrent._pnlanimation.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_animate = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pnlanimation.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
 }else {
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activitytagmain.getObject()));
mostCurrent._activity.Finish();
 }};
return "";
}
/**
 * Reads getSize from the connected MifareClassic technology by reflection; -1 if the call fails.
 */
public static int  _mifareclassicgetsize() throws Exception{
JavaObject _h = null;
int _r = 0;
_r = (int) (-1);
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (int) (BA.ObjectToNumber(_h.RunMethod("getSize",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("523068678",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * Reads getType from the connected MifareClassic technology; -1 if the call fails.
 */
public static int  _mifareclassicgettype() throws Exception{
JavaObject _h = null;
int _r = 0;
_r = (int) (-1);
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (int) (BA.ObjectToNumber(_h.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("523003142",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * MifareClassic details: tag ID, type text and size text, then the usual close and call for the
 * next technology.
 */
public static String  _mifareclassicinfo_connected(boolean _connected) throws Exception{
String _type = "";
String _size = "";
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctaginfo_error("");
 }else {
anywheresoftware.b4a.keywords.Common.LogImpl("522937606","Tag ID: "+_gettaguuid(mostCurrent._tagtech),0);
_taginfomap.Put((Object)("tag_id"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_gettaguuid(mostCurrent._tagtech))));
_type = "";
// The type is matched by its position in the list: -1 is case 0, 0 case 1, 1 case 2 and 2 case 3.
// Any other value falls to default, with the same text as case 0.
switch (BA.switchObjectToInt(_mifareclassicgettype(),(int) (-1),(int) (0),(int) (1),(int) (2))) {
case 0:
_type = "Unknown type";
 break;
case 1:
_type = "MIFARE Classic";
 break;
case 2:
_type = "MIFARE Plus";
 break;
case 3:
_type = "MIFARE Pro";
 break;
default:
_type = "Unknown type";
 break;
}
;
_taginfomap.Put((Object)("tag_mifareclassic_type"),(Object)(_type));
_size = "";
// The size in bytes picks the description. A failed read returns -1 and so gets the default text.
switch (_mifareclassicgetsize()) {
case 320:
_size = "Size Mini\nTag contains 5 sectors, each with 4 blocks";
 break;
case 1024:
_size = "Size 1K\nTag contains 16 sectors, each with 4 blocks";
 break;
case 2048:
_size = "Size 2K\nTag contains 32 sectors, each with 4 blocks";
 break;
case 4096:
_size = "Size 4K\nTag contains 40 sectors. The first 32 sectors contain 4 blocks and the last 8 sectors contain 16 blocks";
 break;
default:
_size = "Unknown size";
 break;
}
;
_taginfomap.Put((Object)("tag_mifareclassic_size"),(Object)(_size));
 };
mostCurrent._tagtech.Close();
if (_connected) { 
_gettaginfo();};
return "";
}
/**
 * Reads getType from the connected MifareUltralight technology by reflection; -1 if the call
 * fails.
 */
public static int  _mifareultralightfgettype() throws Exception{
JavaObject _h = null;
int _r = 0;
_r = (int) (-1);
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (int) (BA.ObjectToNumber(_h.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("522675462",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
public static String  _mifareultralightinfo_connected(boolean _connected) throws Exception{
String _tulighttype = "";
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctaginfo_error("");
 }else {
_taginfomap.Put((Object)("tag_id"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_gettaguuid(mostCurrent._tagtech))));
_tulighttype = "";
// Positions: -1 is case 0, 1 is case 1 and 2 is case 2. Any other value matches no case and leaves
// the stored type text empty.
switch (BA.switchObjectToInt(_mifareultralightfgettype(),(int) (-1),(int) (1),(int) (2))) {
case 0:
_tulighttype = "Tag type: MIFARE Ultralight compatible tag of unknown type";
 break;
case 1:
_tulighttype = "Tag type: MIFARE Ultralight tag";
 break;
case 2:
_tulighttype = "Tag type: MIFARE Ultralight C tag";
 break;
}
;
_taginfomap.Put((Object)("tag_mifareultralight_type"),(Object)(_tulighttype));
 };
mostCurrent._tagtech.Close();
if (_connected) { 
_gettaginfo();};
return "";
}
/**
 * Exit item: ends both modes, hides the overlay and goes back to activitytagmain.
 */
public static String  _mnuexit_click(int _key) throws Exception{
_iswriting = anywheresoftware.b4a.keywords.Common.False;
_istaginfomode = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pnlanimation.setVisible(anywheresoftware.b4a.keywords.Common.False);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activitytagmain.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * Starts info mode. The tag that arrives next is read by _gettaginfo through the resume state
 * machine.
 */
public static String  _mnutaginfo_click(int _key) throws Exception{
// An open name prompt is closed so it does not cover the overlay.
if (mostCurrent._indlg._isopened()) { 
mostCurrent._indlg._dismissall();};
mostCurrent._lblmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
_istaginfomode = anywheresoftware.b4a.keywords.Common.True;
_iswriting = anywheresoftware.b4a.keywords.Common.False;
// Clearing the map starts a fresh result. The technology list is reset only when the tag arrives.
_taginfomap.Initialize();
_animate = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._pnlanimation.setVisible(anywheresoftware.b4a.keywords.Common.True);
_startanimation();
return "";
}
/**
 * Connected handler for the write path; on success it writes the text record and the application
 * record as one message.
 */
public static String  _ndef_connected(boolean _connected) throws Exception{
anywheresoftware.b4a.objects.NFC.NdefRecordWrapper _record1 = null;
anywheresoftware.b4a.objects.NFC.NdefRecordWrapper _aar = null;
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctagwriter_error(mostCurrent._starter._mloc._localize("tagwriter_error_tag_not_connected"));
 }else {
_record1 = new anywheresoftware.b4a.objects.NFC.NdefRecordWrapper();
// Text record in language "en" holding the tag name, built by createTextRecord below through
// _nativeme.
_record1.setObject((android.nfc.NdefRecord)(_nativeme.RunMethod("createTextRecord",new Object[]{(Object)("en"),(Object)(_txttag)})));
_aar = new anywheresoftware.b4a.objects.NFC.NdefRecordWrapper();
// Application record for _package, built by AndroidApplicationRecord below.
_aar.setObject((android.nfc.NdefRecord)(_nativeme.RunMethod("AndroidApplicationRecord",new Object[]{(Object)(_package)})));
// Both records go out as one message, the text record first; the result arrives in
// _writendef_runasync.
_writendef(new Object[]{_record1.getObject(),_aar.getObject()});
 };
return "";
}
/**
 * Reads the raw barcode bytes of an NfcBarcode connection; an empty array if the call fails.
 */
public static byte[]  _ndefbarcodegetbarcode() throws Exception{
JavaObject _h = null;
byte[] _r = null;
_r = new byte[(int) (0)];
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (byte[])(_h.RunMethod("getBarcode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("523461894",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * Asks the Ndef connection whether it can be made read-only; false if the call fails.
 */
public static boolean  _ndefcanmakereadonly() throws Exception{
JavaObject _h = null;
boolean _r = false;
_r = anywheresoftware.b4a.keywords.Common.False;
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = BA.ObjectToBoolean(_h.RunMethod("canMakeReadOnly",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("522216710",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * Connected handler for the NdefFormatable prefix: on success it formats the tag, otherwise it
 * shows the write error dialog.
 */
public static String  _ndefformatable_connected(boolean _connected) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("520971521","Connected: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_connected),0);
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctagwriter_error(mostCurrent._starter._mloc._localize("tagwriter_error_tag_not_connected"));
 }else {
_ndefformatting();
 };
return "";
}
/**
 * For an NdefFormatable tag only the ID is stored.
 */
public static String  _ndefformatableinfo_connected(boolean _connected) throws Exception{
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctaginfo_error("");
 }else {
_taginfomap.Put((Object)("tag_id"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_gettaguuid(mostCurrent._tagtech))));
 };
mostCurrent._tagtech.Close();
if (_connected) { 
_gettaginfo();};
return "";
}
/**
 * Formats the connected tag with a one-record message holding a URI record. The record array and
 * the NdefMessage are built by reflection, and the result arrives in _format_runasync.
 */
public static String  _ndefformatting() throws Exception{
JavaObject _r = null;
JavaObject _m = null;
_r = new JavaObject();
_m = new JavaObject();
_r.InitializeArray("android.nfc.NdefRecord",new Object[]{mostCurrent._mynfc.CreateUriRecord("http://www.b4x.com")});
_m.InitializeNewInstance("android.nfc.NdefMessage",new Object[]{(Object)(_r.getObject())});
mostCurrent._tagtech.RunAsync(processBA,"Format","format",new Object[]{_m.getObject()},(int) (0));
return "";
}
/**
 * Maximum NDEF message size of the tag in bytes; 0 if the call fails.
 */
public static int  _ndefgetmaxsize() throws Exception{
JavaObject _h = null;
int _r = 0;
_r = (int) (0);
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (int) (BA.ObjectToNumber(_h.RunMethod("getMaxSize",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("522282246",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * NDEF type string of the tag; empty if the call fails.
 */
public static String  _ndefgettype() throws Exception{
JavaObject _h = null;
String _r = "";
_r = "";
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = BA.ObjectToString(_h.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("522347782",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * NDEF details: the ID, the writable and read-only flags, the maximum size, the type, and one
 * entry per record.
 */
public static String  _ndefinfo_connected(boolean _connected) throws Exception{
ByteConverter _c = null;
List _ndrecords = null;
NFC.NdefRecordWrapper _ndrecord = null;
int _c1 = 0;
byte[] _rtypebytes = null;
String _rtype = "";
short _tnf = 0;
String _rtitle = "";
byte[] _d = null;
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctaginfo_error("");
 }else {
_taginfomap.Put((Object)("tag_id"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_gettaguuid(mostCurrent._tagtech))));
// The two flags are stored as booleans, which _showtaginfo compares with True.
_taginfomap.Put((Object)("tag_ndef_writable"),(Object)(_ndefiswritable()));
_taginfomap.Put((Object)("tag_ndef_canmakereadonly"),(Object)(_ndefcanmakereadonly()));
_taginfomap.Put((Object)("tag_ndef_maxsize"),(Object)(_ndefgetmaxsize()));
_taginfomap.Put((Object)("tag_ndef_type"),(Object)(_ndefgettype()));
_c = new ByteConverter();
_ndrecords = new List();
// Records are taken from the tag intent's NDEF data, not read again over the connection.
_ndrecords = mostCurrent._mynfc.GetNdefRecords(_tagintent.getObject());
if (_ndrecords.getSize()>0) { 
_c1 = (int) (0);
_ndrecord = new NFC.NdefRecordWrapper();
final int limit13 = _ndrecords.getSize();
// Records are numbered from 1, giving keys tag_ndef_ndefrecord1, tag_ndef_ndefrecord2 and so on;
// _showtaginfo finds them by that prefix.
for (int _i = 0; _i < limit13; _i++) {
_ndrecord.setObject((NdefRecord)(_ndrecords.Get(_i)));
_c1 = (int) (_c1+1);
_rtypebytes = _ndefrecordgettype(_ndrecord);
// The type bytes are shown as UTF-8 text; a well-known text record shows T.
_rtype = Common.BytesToString(_rtypebytes,0,_rtypebytes.length,"utf8");
_tnf = _ndefrecordgettnf(_ndrecord);
_rtitle = "Record type: "+_rtype+"\n";
_rtitle = _rtitle+"Ndef TNF: "+BA.NumberToString(_tnf);
// TNF values 0 to 6 fall on cases 0 to 6 and get the Android constant name; any other value ends
// the line with no name.
switch (BA.switchObjectToInt(_tnf,(short) 0,(short) 1,(short) 2,(short) 3,(short) 4,(short) 5,(short) 6)) {
case 0:
_rtitle = _rtitle+" (TNF_EMPTY)\n";
 break;
case 1:
_rtitle = _rtitle+" (TNF_WELL_KNOWN)\n";
 break;
case 2:
_rtitle = _rtitle+" (TNF_MIME_MEDIA)\n";
 break;
case 3:
_rtitle = _rtitle+" (TNF_ABSOLUTE_URI)\n";
 break;
case 4:
_rtitle = _rtitle+" (TNF_EXTERNAL_TYPE)\n";
 break;
case 5:
_rtitle = _rtitle+" (TNF_UNKNOWN)\n";
 break;
case 6:
_rtitle = _rtitle+" (TNF_UNCHANGED)\n";
 break;
default:
_rtitle = _rtitle+"\n";
 break;
}
;
_d = _ndrecord.GetPayload();
try {
// The payload is shown as UTF-8 text; if the conversion throws, its hex form is used instead.
_rtitle = _rtitle+"Payload: "+Common.BytesToString(_d,0,_d.length,"utf8");
 } 
       catch (Exception e43) {
			processBA.setLastException(e43);
anywheresoftware.b4a.keywords.Common.LogImpl("521954617",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_rtitle = _rtitle+"Payload: "+_c.HexFromBytes(_d);
 };
_taginfomap.Put((Object)("tag_ndef_ndefrecord"+BA.NumberToString(_c1)),(Object)(_rtitle));
 }
 };
 };
mostCurrent._tagtech.Close();
if (_connected) { 
_gettaginfo();};
return "";
}
/**
 * Asks the Ndef connection whether the tag is writable; false if the call fails.
 * _writendef_runasync also uses it to tell a locked tag after a failed write.
 */
public static boolean  _ndefiswritable() throws Exception{
JavaObject _h = null;
boolean _w = false;
_w = false;
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_w = BA.ObjectToBoolean(_h.RunMethod("isWritable",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("522151174",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _w;
}
/**
 * Reads the record's TNF by reflection; 0 on failure, which then shows as TNF_EMPTY.
 */
public static short  _ndefrecordgettnf(anywheresoftware.b4a.objects.NFC.NdefRecordWrapper _nr) throws Exception{
JavaObject _h = null;
short _r = 0;
_r = (short) (0);
try {
_h = new JavaObject();
_h.setObject(_nr.getObject());
_r = (short) (int) (BA.ObjectToNumber(_h.RunMethod("getTnf",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("522085638",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * Type field of a record as bytes; an empty array if the call fails.
 */
public static byte[]  _ndefrecordgettype(anywheresoftware.b4a.objects.NFC.NdefRecordWrapper _nr) throws Exception{
JavaObject _h = null;
byte[] _r = null;
_r = new byte[(int) (0)];
try {
_h = new JavaObject();
_h.setObject(_nr.getObject());
_r = (byte[])(_h.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("522020102",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * ATQA bytes of an NfcA connection; an empty array if the call fails.
 */
public static byte[]  _nfcagetatqa() throws Exception{
JavaObject _h = null;
byte[] _r = null;
_r = new byte[(int) (0)];
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (byte[])(_h.RunMethod("getAtqa",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("522478854",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * SAK value of an NfcA connection; 0 if the call fails.
 */
public static short  _nfcagetsak() throws Exception{
JavaObject _h = null;
short _r = 0;
_r = (short) (0);
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (short) (int) (BA.ObjectToNumber(_h.RunMethod("getSak",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("522544390",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * NfcA details: the ID, the ATQA and the SAK, each shown in hex.
 */
public static String  _nfcainfo_connected(boolean _connected) throws Exception{
ByteConverter _c = null;
byte[] _b = null;
byte[] _b2 = null;
String _sak = "";
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctaginfo_error("");
 }else {
_c = new ByteConverter();
_taginfomap.Put((Object)("tag_id"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_gettaguuid(mostCurrent._tagtech))));
_b = _nfcagetatqa();
// The ATQA is stored only when non-empty, after general's _invertbyteorder.
if (_b.length>0) { 
_b = mostCurrent._general._invertbyteorder(mostCurrent.activityBA,_b);
_b2 = _b;
_taginfomap.Put((Object)("tag_nfca_atqa"),(Object)("0x"+_c.HexFromBytes(_b2)));
 };
// The SAK hex is padded to an even length: 8 becomes 08 and is stored as 0x08.
_sak = anywheresoftware.b4a.keywords.Common.Bit.ToHexString(_nfcagetsak());
if (_sak.length()%2!=0) { 
_sak = "0"+_sak;};
_taginfomap.Put((Object)("tag_nfca_sak"),(Object)("0x"+_sak));
 };
mostCurrent._tagtech.Close();
if (_connected) { 
_gettaginfo();};
return "";
}
/**
 * Type of an NfcBarcode connection; -1 if the call fails.
 */
public static int  _nfcbarcodegettype() throws Exception{
JavaObject _h = null;
int _r = 0;
_r = (int) (-1);
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (int) (BA.ObjectToNumber(_h.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("523527430",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * NfcBarcode details: the ID, the type text and the barcode bytes.
 */
public static String  _nfcbarcodeinfo_connected(boolean _connected) throws Exception{
ByteConverter _c = null;
String _t = "";
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctaginfo_error("");
 }else {
_taginfomap.Put((Object)("tag_id"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_gettaguuid(mostCurrent._tagtech))));
_t = "";
// The type is read only when starter reports SDK 17 or later, the level where NfcBarcode appeared;
// on older systems an empty type is stored.
if (mostCurrent._starter._sdk>=17) { 
// -1 is case 0 and 1 is case 1; other values get the default text.
switch (BA.switchObjectToInt(_nfcbarcodegettype(),(int) (-1),(int) (1))) {
case 0:
_t = "Type Unknown";
 break;
case 1:
_t = "Type Kovio";
 break;
default:
_t = "Type Unknown";
 break;
}
;
 };
_taginfomap.Put((Object)("tag_barcode_type"),(Object)(_t));
_c = new ByteConverter();
// If reading or formatting the barcode throws, the map records Not available instead.
try {
_taginfomap.Put((Object)("tag_barcode_barcode"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_c.HexFromBytes(_ndefbarcodegetbarcode()))));
 } 
       catch (Exception e10) {
			processBA.setLastException(e10);
anywheresoftware.b4a.keywords.Common.LogImpl("523396377",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_taginfomap.Put((Object)("tag_barcode_barcode"),(Object)("Not available"));
 };
 };
mostCurrent._tagtech.Close();
if (_connected) { 
_gettaginfo();};
return "";
}
/**
 * Application data of an NfcB connection; an empty array if the call fails.
 */
public static byte[]  _nfcbgetapplicationdata() throws Exception{
JavaObject _h = null;
byte[] _r = null;
_r = new byte[(int) (0)];
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (byte[])(_h.RunMethod("getApplicationData",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("523265286",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * Protocol info of an NfcB connection; an empty array if the call fails.
 */
public static byte[]  _nfcbgetprotocolinfo() throws Exception{
JavaObject _h = null;
byte[] _r = null;
_r = new byte[(int) (0)];
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (byte[])(_h.RunMethod("getProtocolInfo",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("523330822",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * NfcB details: the ID, the application data and the protocol info.
 */
public static String  _nfcbinfo_connected(boolean _connected) throws Exception{
ByteConverter _c = null;
byte[] _ba = null;
byte[] _bp = null;
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctaginfo_error("");
 }else {
_c = new ByteConverter();
_taginfomap.Put((Object)("tag_id"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_gettaguuid(mostCurrent._tagtech))));
// Each value is stored only when non-empty, after general's _invertbyteorder, in hex with a 0x
// prefix.
_ba = _nfcbgetapplicationdata();
if (_ba.length>0) { 
_ba = mostCurrent._general._invertbyteorder(mostCurrent.activityBA,_ba);
_taginfomap.Put((Object)("tag_nfcb_appdata"),(Object)("0x"+_c.HexFromBytes(_ba)));
 };
_bp = _nfcbgetprotocolinfo();
if (_bp.length>0) { 
_bp = mostCurrent._general._invertbyteorder(mostCurrent.activityBA,_bp);
_taginfomap.Put((Object)("tag_nfcb_protocol"),(Object)("0x"+_c.HexFromBytes(_bp)));
 };
 };
mostCurrent._tagtech.Close();
if (_connected) { 
_gettaginfo();};
return "";
}
/**
 * Manufacturer bytes of an NfcF connection; an empty array if the call fails.
 */
public static byte[]  _nfcfgetmanufacturer() throws Exception{
JavaObject _h = null;
byte[] _r = null;
_r = new byte[(int) (0)];
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (byte[])(_h.RunMethod("getManufacturer",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("523658502",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * System code bytes of an NfcF connection; an empty array if the call fails.
 */
public static byte[]  _nfcfgetsystemcode() throws Exception{
JavaObject _h = null;
byte[] _r = null;
_r = new byte[(int) (0)];
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (byte[])(_h.RunMethod("getSystemCode",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("523724038",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * NfcF details: the ID, the manufacturer and the system code.
 */
public static String  _nfcfinfo_connected(boolean _connected) throws Exception{
ByteConverter _c = null;
byte[] _b = null;
byte[] _b2 = null;
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctaginfo_error("");
 }else {
_c = new ByteConverter();
_taginfomap.Put((Object)("tag_id"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_gettaguuid(mostCurrent._tagtech))));
// The NfcF values keep their byte order and are shown through _splithexadecimal, like the ID.
_b = _nfcfgetmanufacturer();
if (_b.length>0) { 
_b2 = _b;
_taginfomap.Put((Object)("tag_nfcf_manufacturer"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_c.HexFromBytes(_b2))));
 };
_b = _nfcfgetsystemcode();
if (_b.length>0) { 
_b2 = _b;
_taginfomap.Put((Object)("tag_nfcf_systemcode"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_c.HexFromBytes(_b2))));
 };
 };
mostCurrent._tagtech.Close();
if (_connected) { 
_gettaginfo();};
return "";
}
/**
 * Ends a failed info read: it stops the animation loop, hides the overlay and plays the error
 * sound. _istaginfomode stays set, so a new tap can start the read again.
 */
public static String  _nfctaginfo_error(String _message) throws Exception{
_animate = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._pnlanimation.setVisible(anywheresoftware.b4a.keywords.Common.False);
_myplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"error.mp3");
_myplayer.Play();
return "";
}
/**
 * Runs the error dialog state machine below; the message argument is not shown to the user.
 */
public static void  _nfctagwriter_error(String _message) throws Exception{
ResumableSub_NFCTagWriter_Error rsub = new ResumableSub_NFCTagWriter_Error(null,_message);
rsub.resume(processBA, null);
}
/**
 * Stops the write, clears main's result, plays the error sound and asks whether to retry; a retry
 * restarts the animation and waits for the next tag.
 */
public static class ResumableSub_NFCTagWriter_Error extends BA.ResumableSub {
public ResumableSub_NFCTagWriter_Error(it.selmenia.tagapplauncher.activitywritetag parent,String _message) {
this.parent = parent;
this._message = _message;
}
it.selmenia.tagapplauncher.activitywritetag parent;
String _message;
int _key = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
parent._animate = anywheresoftware.b4a.keywords.Common.False;
parent._myplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"error.mp3");
parent._myplayer.Play();
// The two main fields are this activity's result for main. They are cleared here and set in
// the success sub.
parent._iswriting = anywheresoftware.b4a.keywords.Common.False;
main._iswrote = anywheresoftware.b4a.keywords.Common.False;
main._currtagname = "";
// The positive button means retry and the negative one means stop.
parent.mostCurrent._msdlg._addmessagedialog(parent.mostCurrent._starter._mloc._localize("dialog_error"),parent.mostCurrent._starter._mloc._localize("actwritetag_write_error"),parent._fa_yes,anywheresoftware.b4a.keywords.Common.Null,parent._fa_no,parent._fa_no,"MsDlgErrorEvent");
anywheresoftware.b4a.keywords.Common.WaitFor("msdlgerrorevent_click", processBA, this, parent.mostCurrent._msdlg);
this.state = 7;
return;

case 7:
this.state = 1;
_key = (Integer) result[0];
continue;

case 1:
this.state = 6;
// The answer chooses between step 3, retry, and step 5, stop.
if (_key==parent.mostCurrent._msdlg._key_positive) { 
this.state = 3;
}else {
this.state = 5;
}
continue;

case 3:
this.state = 6;
// A retry keeps the overlay and _txttag; the next tag that arrives on resume is written again.
parent._iswriting = anywheresoftware.b4a.keywords.Common.True;
parent._animate = anywheresoftware.b4a.keywords.Common.True;
_startanimation();
continue;

case 5:
this.state = 6;
// Stopping hides the overlay and shows the menu button again.
parent.mostCurrent._pnlanimation.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lblmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
continue;

case 6:
this.state = -1;
continue;

default:
continue;
}
}
}
}
public static void  _msdlgerrorevent_click(int _key) throws Exception{
}
/**
 * Runs the success state machine below.
 */
public static void  _nfctagwriter_success() throws Exception{
ResumableSub_NFCTagWriter_Success rsub = new ResumableSub_NFCTagWriter_Success(null);
rsub.resume(processBA, null);
}
public static class ResumableSub_NFCTagWriter_Success extends BA.ResumableSub {
public ResumableSub_NFCTagWriter_Success(it.selmenia.tagapplauncher.activitywritetag parent) {
this.parent = parent;
}
it.selmenia.tagapplauncher.activitywritetag parent;
int _key = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = -1;
parent._animate = anywheresoftware.b4a.keywords.Common.False;
parent._myplayer.Load(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"good.mp3");
parent._myplayer.Play();
parent._iswriting = anywheresoftware.b4a.keywords.Common.False;
// On success main receives the written name, which stays in _txttag for the next prompt.
main._iswrote = anywheresoftware.b4a.keywords.Common.True;
main._currtagname = parent._txttag;
// The info dialog waits for acknowledgement before the overlay is hidden.
parent.mostCurrent._msdlg._addmessagedialog(parent.mostCurrent._starter._mloc._localize("dialog_info"),parent.mostCurrent._starter._mloc._localize("actwritetag_write_success"),parent._fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,parent._fa_yes,"MsDlgSuccessEvent");
anywheresoftware.b4a.keywords.Common.WaitFor("msdlgsuccessevent_click", processBA, this, parent.mostCurrent._msdlg);
this.state = 1;
return;

case 1:
this.state = -1;
_key = (Integer) result[0];
// After the dialog is closed the overlay hides, whichever key was pressed.
parent.mostCurrent._pnlanimation.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._lblmenu.setVisible(anywheresoftware.b4a.keywords.Common.True);
continue;

default:
continue;
}
}
}
}
public static void  _msdlgsuccessevent_click(int _key) throws Exception{
}
/**
 * DSFID byte of an NfcV connection; 0 if the call fails.
 */
public static byte _nfcvgetdsfid() throws Exception{
JavaObject _h = null;
byte _r = 0;
_r = (byte) (0);
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (byte) (int) (BA.ObjectToNumber(_h.RunMethod("getDsfId",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("523855110",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * Response flags byte of an NfcV connection; 0 if the call fails.
 */
public static byte _nfcvgetresponseflags() throws Exception{
JavaObject _h = null;
byte _r = 0;
_r = (byte) (0);
try {
_h = new JavaObject();
_h.setObject(mostCurrent._tagtech.getObject());
_r = (byte) (int) (BA.ObjectToNumber(_h.RunMethod("getResponseFlags",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
 } 
       catch (Exception e6) {
			processBA.setLastException(e6);
anywheresoftware.b4a.keywords.Common.LogImpl("523920646",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
/**
 * NfcV details: the ID, the DSFID and the response flags.
 */
public static String  _nfcvinfo_connected(boolean _connected) throws Exception{
ByteConverter _c = null;
byte[] _bid = null;
byte[] _br = null;
if (_connected==anywheresoftware.b4a.keywords.Common.False) { 
_nfctaginfo_error("");
 }else {
_c = new ByteConverter();
_taginfomap.Put((Object)("tag_id"),(Object)(mostCurrent._general._splithexadecimal(mostCurrent.activityBA,_gettaguuid(mostCurrent._tagtech))));
// Each single byte goes into a one-element array so that HexFromBytes can format it; 0 becomes
// 0x00.
_bid = new byte[(int) (1)];
_bid[(int) (0)] = _nfcvgetdsfid();
if (_bid.length>0) { 
_taginfomap.Put((Object)("tag_nfcv_dsfId"),(Object)("0x"+_c.HexFromBytes(_bid)));
 };
_br = new byte[(int) (1)];
_br[(int) (0)] = _nfcvgetresponseflags();
if (_br.length>0) { 
_taginfomap.Put((Object)("tag_nfcv_responseflags"),(Object)("0x"+_c.HexFromBytes(_br)));
 };
 };
mostCurrent._tagtech.Close();
if (_connected) { 
_gettaginfo();};
return "";
}
/**
 * Toggles the side menu; when it opens, 10000 ms is passed to the menu's timed open.
 */
public static String  _openmenu_click() throws Exception{
if (mostCurrent._menu._isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._menu._openmenutimed(10000L);
 }else {
mostCurrent._menu._closemenu();
 };
return "";
}
public static String  _pnlanimation_click() throws Exception{
return "";
}
/**
 * Runs once per process. Values here survive when the activity is recreated, unlike those set in
 * _globals.
 */
public static String  _process_globals() throws Exception{
_myplayer = new MediaPlayerWrapper();
_nativeme = new JavaObject();
_txttag = "";
_previntent = new IntentWrapper();
// True at start, so the first resume opens the name prompt; _isfirstinfo likewise lets
// _showtaginfo show its one-time notice.
_isfirsttime = anywheresoftware.b4a.keywords.Common.True;
_isfirstinfo = anywheresoftware.b4a.keywords.Common.True;
_iswriting = anywheresoftware.b4a.keywords.Common.False;
_istaginfomode = anywheresoftware.b4a.keywords.Common.False;
// Package name written into the application record of every tag.
_package = "it.selmenia.tagapplauncher";
_fa_yes = (int) (0xf00c);
_fa_no = (int) (0xf00d);
_fa_cancel = (int) (0xf1f8);
_fa_edit = (int) (0xf040);
_fa_plus = (int) (0xf067);
_fa_warning = (int) (0xf071);
_supportedtechs = new anywheresoftware.b4a.objects.collections.List();
_tagintent = new anywheresoftware.b4a.objects.IntentWrapper();
_taginfomap = new anywheresoftware.b4a.objects.collections.Map();
_mapinfotext = "";
_phonex = 0;
_phoney = 0;
_animate = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Reads the NDEF message off the UI thread; the result goes to _readndef_runasync.
 */
public static String  _readndef() throws Exception{
mostCurrent._tagtech.RunAsync(processBA,"ReadNdef","getNdefMessage",(Object[])(anywheresoftware.b4a.keywords.Common.Null),(int) (0));
return "";
}
/**
 * On success with no message, a toast reports that no records were found; otherwise each record's
 * payload is fetched. The connection is closed whatever the outcome.
 */
public static String  _readndef_runasync(int _techindex,boolean _success,Object _result) throws Exception{
JavaObject _jo = null;
Object[] _oarray = null;
NFC.NdefRecordWrapper _record = null;
if (_success) { 
if (_result== null) { 
mostCurrent._general._newtoastmessageshow(mostCurrent.activityBA,"No records found.",mostCurrent._general._toast_warning,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 }else {
_jo = new JavaObject();
_jo.setObject(_result);
_oarray = (Object[])(_jo.RunMethod("getRecords",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
_record = new NFC.NdefRecordWrapper();
for (Object _o : _oarray) {
_record.setObject((NdefRecord)(_o));
_record.GetPayload();
}
 };
 };
mostCurrent._tagtech.Close();
return "";
}
/**
 * Fits text into a label's height with a halving search and leaves the label at the size found.
 */
public static String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,String _s,int _margin) throws Exception{
int _lhmax = 0;
float _minsize = 0f;
float _max = 0f;
int _textheight = 0;
// The usable height is the label's height minus the margin at top and bottom: 60 pixels with a 2
// pixel margin gives 56.
_lhmax = (int) (_lbl.getHeight()-_margin*2);
_minsize = (float) (0.5);
_lbl.setText(BA.ObjectToCharSequence(_s));
// The search starts at size 72 with a step equal to the size read back.
_lbl.setTextSize((float) (72));
_max = _lbl.getTextSize();
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_s)})));
// halves the step each pass, moving the size towards the largest one that fits
while (_max>_minsize || _textheight>_lhmax) {
// Each pass halves the step, down to no less than 0.5, and then shrinks the size by the step if
// the text reaches the limit or grows it if not. From 72: too tall gives 36, fits gives 54, too
// tall gives 45.
_max = (float) (anywheresoftware.b4a.keywords.Common.Max(_max/(double)2,_minsize));
_textheight = (int) (BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{(Object)(_lbl.getObject()),(Object)(_s)})));
// The text is measured before the change, so each pass judges the size left by the one before.
// Once the step is 0.5, the loop goes on only while the text is too tall.
if (_textheight>=_lhmax) { 
_lbl.setTextSize((float) (_lbl.getTextSize()-_max));
 }else {
_lbl.setTextSize((float) (_lbl.getTextSize()+_max));
 };
 }
;
_lbl.setTextSize(_lbl.getTextSize());
return "";
}
/**
 * Rows in the info list raise ShowAdditionalInfo. A click toggles the top menu, with copy and
 * share, opened with 5000 ms passed to its timed open.
 */
public static String  _showadditionalinfo_click() throws Exception{
if (mostCurrent._tm1._isvisible()==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._tm1._opentopmenutimed(5000L);
 }else {
mostCurrent._tm1._closetopmenu();
 };
return "";
}
/**
 * Turns _taginfomap into rows in _scvinfo and into the plain text in _mapinfotext, then switches
 * the screen to the info panel.
 */
public static String  _showtaginfo() throws Exception{
String _k = "";
// An empty map shows nothing and leaves the current view as it is.
if (_taginfomap.getSize()==0) { 
return "";};
// The copy-and-share text is rebuilt with the rows, one "label: value" line for each entry.
_mapinfotext = "";
// The notice is shown on the first display in the process only.
if (_isfirstinfo) { 
mostCurrent._msdlg._addmessagedialog(mostCurrent._starter._mloc._localize("dialog_info"),mostCurrent._starter._mloc._localize("writer_tag_info_tech_language"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(int) (0xf129),"");
_isfirstinfo = anywheresoftware.b4a.keywords.Common.False;
 };
// Rows from an earlier read are removed, and the row cursor in the scroll view's Tag goes back to
// 10 dip.
mostCurrent._scvinfo.getPanel().RemoveAllViews();
mostCurrent._scvinfo.getPanel().setHeight(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
mostCurrent._scvinfo.setTag((Object)(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
// Entries are shown in a fixed order, whichever handler stored them; missing keys are skipped.
if (_taginfomap.ContainsKey((Object)("tag_tech"))) { 
_showtaginfoadd((int) (0xf02b),mostCurrent._starter._mloc._localize("writer_tag_info_supported_techs"),BA.ObjectToString(_taginfomap.Get((Object)("tag_tech"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_supported_techs")+":\n"+BA.ObjectToString(_taginfomap.Get((Object)("tag_tech")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_id"))) { 
_showtaginfoadd((int) (0xf2c3),"Tag ID",BA.ObjectToString(_taginfomap.Get((Object)("tag_id"))));
_mapinfotext = _mapinfotext+"Tag ID: "+BA.ObjectToString(_taginfomap.Get((Object)("tag_id")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_ndef_type"))) { 
_showtaginfoadd((int) (0xf1c0),mostCurrent._starter._mloc._localize("writer_tag_info_ndef_type"),BA.ObjectToString(_taginfomap.Get((Object)("tag_ndef_type"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_ndef_type")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_ndef_type")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_ndef_writable"))) { 
// The flag was stored as a boolean, so equality with True picks yes or no.
if ((_taginfomap.Get((Object)("tag_ndef_writable"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_showtaginfoadd(_fa_edit,mostCurrent._starter._mloc._localize("writer_tag_info_iswritable"),mostCurrent._starter._mloc._localize("dialog_yes"));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_iswritable")+": "+mostCurrent._starter._mloc._localize("dialog_yes")+"\n";
 }else {
_showtaginfoadd(_fa_edit,mostCurrent._starter._mloc._localize("writer_tag_info_iswritable"),mostCurrent._starter._mloc._localize("dialog_no"));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_iswritable")+": "+mostCurrent._starter._mloc._localize("dialog_no")+"\n";
 };
 };
if (_taginfomap.ContainsKey((Object)("tag_ndef_canmakereadonly"))) { 
if ((_taginfomap.Get((Object)("tag_ndef_canmakereadonly"))).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_showtaginfoadd((int) (0xf023),mostCurrent._starter._mloc._localize("writer_tag_info_canmakereadonly"),mostCurrent._starter._mloc._localize("dialog_yes"));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_canmakereadonly")+": "+mostCurrent._starter._mloc._localize("dialog_yes")+"\n";
 }else {
_showtaginfoadd((int) (0xf023),mostCurrent._starter._mloc._localize("writer_tag_info_canmakereadonly"),mostCurrent._starter._mloc._localize("dialog_no"));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_canmakereadonly")+": "+mostCurrent._starter._mloc._localize("dialog_no")+"\n";
 };
 };
if (_taginfomap.ContainsKey((Object)("tag_ndef_maxsize"))) { 
_showtaginfoadd((int) (0xf0a0),mostCurrent._starter._mloc._localize("writer_tag_info_maxsizebytes"),BA.ObjectToString(_taginfomap.Get((Object)("tag_ndef_maxsize")))+" bytes");
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_maxsizebytes")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_ndef_maxsize")))+" bytes\n";
 };
{
// B4A maps keep insertion order, so NDEF records appear in the order they were read.
final anywheresoftware.b4a.BA.IterableList group41 = _taginfomap.Keys();
final int groupLen41 = group41.getSize()
;int index41 = 0;
;
for (; index41 < groupLen41;index41++){
_k = BA.ObjectToString(group41.Get(index41));
if (_k.startsWith("tag_ndef_ndefrecord")) { 
_showtaginfoadd((int) (0xf0f6),mostCurrent._starter._mloc._localize("writer_tag_info_ndef_record"),BA.ObjectToString(_taginfomap.Get((Object)(_k))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_ndef_record")+": \n"+BA.ObjectToString(_taginfomap.Get((Object)(_k)))+"\n";
 };
 }
};
if (_taginfomap.ContainsKey((Object)("tag_nfca_atqa"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_nfca_atqa"),BA.ObjectToString(_taginfomap.Get((Object)("tag_nfca_atqa"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_nfca_atqa")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_nfca_atqa")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_nfca_sak"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_nfca_sak"),BA.ObjectToString(_taginfomap.Get((Object)("tag_nfca_sak"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_nfca_sak")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_nfca_sak")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_mifareultralight_type"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_mif_ultra_type"),BA.ObjectToString(_taginfomap.Get((Object)("tag_mifareultralight_type"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_mif_ultra_type")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_mifareultralight_type")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_mifareclassic_type"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_mif_class_type"),BA.ObjectToString(_taginfomap.Get((Object)("tag_mifareclassic_type"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_mif_class_type")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_mifareclassic_type")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_mifareclassic_size"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_mif_class_size"),BA.ObjectToString(_taginfomap.Get((Object)("tag_mifareclassic_size"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_mif_class_size")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_mifareclassic_size")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_barcode_type"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_barcode_type"),BA.ObjectToString(_taginfomap.Get((Object)("tag_barcode_type"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_barcode_type")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_barcode_type")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_barcode_barcode"))) { 
_showtaginfoadd((int) (0xf02a),mostCurrent._starter._mloc._localize("writer_tag_info_barcode_barcode"),BA.ObjectToString(_taginfomap.Get((Object)("tag_barcode_barcode"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_barcode_barcode")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_barcode_barcode")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_nfcb_appdata"))) { 
_showtaginfoadd((int) (0xf02a),mostCurrent._starter._mloc._localize("writer_tag_info_nfcb_appdata"),BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcb_appdata"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_nfcb_appdata")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcb_appdata")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_nfcb_protocol"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_nfcb_protocol"),BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcb_protocol"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_nfcb_protocol")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcb_protocol")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_nfcf_manufacturer"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_nfcf_manufacturer"),BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcf_manufacturer"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_nfcf_manufacturer")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcf_manufacturer")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_nfcf_systemcode"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_nfcf_systemcode"),BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcf_systemcode"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_nfcf_systemcode")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcf_systemcode")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_nfcv_dsfId"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_nfcv_dsfId"),BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcv_dsfId"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_nfcv_dsfId")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcv_dsfId")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_nfcv_responseflags"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_nfcv_responseflags"),BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcv_responseflags"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_nfcv_responseflags")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_nfcv_responseflags")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_isodep_historicalbytes"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_isodep_historicalbytes"),BA.ObjectToString(_taginfomap.Get((Object)("tag_isodep_historicalbytes"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_isodep_historicalbytes")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_isodep_historicalbytes")))+"\n";
 };
if (_taginfomap.ContainsKey((Object)("tag_isodep_hilayerresponse"))) { 
_showtaginfoadd((int) (0xf2db),mostCurrent._starter._mloc._localize("writer_tag_info_isodep_hilayerresponse"),BA.ObjectToString(_taginfomap.Get((Object)("tag_isodep_hilayerresponse"))));
_mapinfotext = _mapinfotext+mostCurrent._starter._mloc._localize("writer_tag_info_isodep_hilayerresponse")+": "+BA.ObjectToString(_taginfomap.Get((Object)("tag_isodep_hilayerresponse")))+"\n";
 };
mostCurrent._lblmenu.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Title and panel switch to the info view; back or the toolbar arrow switch them back.
mostCurrent._lbltitle.setText(BA.ObjectToCharSequence("Tag info"));
mostCurrent._pnlinfo.SetVisibleAnimated((int) (250),anywheresoftware.b4a.keywords.Common.True);
return "";
}
/**
 * Adds one row to the info list: an optional icon, a title strip and the value, placed at the
 * running cursor, which it then advances.
 */
public static String  _showtaginfoadd(Object _icon,String _title,String _value) throws Exception{
int _top1 = 0;
int _spacer = 0;
int _elev = 0;
int _pnly = 0;
int _hpnl = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _c = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.ImageViewWrapper _iv = null;
anywheresoftware.b4a.objects.LabelWrapper _lb = null;
anywheresoftware.b4a.objects.CSBuilder _tmp = null;
anywheresoftware.b4a.objects.LabelWrapper _lb2 = null;
_top1 = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_spacer = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_elev = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// The row's top comes from the running cursor kept in the scroll view's Tag.
_pnly = (int) (BA.ObjectToNumber(mostCurrent._scvinfo.getTag()));
_hpnl = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (66));
_c = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// Each row panel raises ShowAdditionalInfo when clicked.
_p.Initialize(mostCurrent.activityBA,"ShowAdditionalInfo");
_p.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)));
_p.setElevation((float) (_elev));
// The row spans the scroll width less 5 dip on each side and starts 66 dip tall, before it is
// resized to its content.
mostCurrent._scvinfo.getPanel().AddView((android.view.View)(_p.getObject()),_top1,_pnly,(int) (mostCurrent._scvinfo.getWidth()-_top1*2),_hpnl);
if (_icon!= null) { 
// The icon type chooses the case: a Bitmap is case 0, an Integer case 1 and a
// SpannableStringBuilder case 2; other objects get no icon.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_icon instanceof Bitmap,_icon instanceof Integer,_icon instanceof SpannableStringBuilder)) {
case 0: {
_iv = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iv.Initialize(mostCurrent.activityBA,"");
_iv.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_p.AddView((android.view.View)(_iv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_iv.setBitmap((android.graphics.Bitmap)(_icon));
_c.setObject((android.view.View)(_iv.getObject()));
 break; }
case 1: {
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_tmp = new anywheresoftware.b4a.objects.CSBuilder();
// an integer icon is a FontAwesome code point
_tmp.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (BA.ObjectToNumber(_icon))))).PopAll();
// The icon label's text size is fitted to its 32 dip box with a 2 dip margin.
_settextsize(_lb,BA.ObjectToString(_tmp),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_lb.setText(BA.ObjectToCharSequence(_tmp.getObject()));
_c.setObject((android.view.View)(_lb.getObject()));
 break; }
case 2: {
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_p.AddView((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (32)));
_settextsize(_lb,BA.ObjectToString(_icon),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_lb.setText(BA.ObjectToCharSequence(_icon));
_c.setObject((android.view.View)(_lb.getObject()));
 break; }
default:
 break;
}
;
 };
_lb2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lb2.Initialize(mostCurrent.activityBA,"");
_lb2.setTextSize((float) (16));
_lb2.setColor(anywheresoftware.b4a.keywords.Common.Colors.DarkGray);
_lb2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.White);
_lb2.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lb2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lb2.setText(BA.ObjectToCharSequence(_title));
_lb2.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
_lb2.setEllipsize("END");
_p.AddView((android.view.View)(_lb2.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._scvinfo.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_lb = new anywheresoftware.b4a.objects.LabelWrapper();
_lb.Initialize(mostCurrent.activityBA,"");
_lb.setTextSize((float) (14));
_lb.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lb.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lb.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lb.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lb.setText(BA.ObjectToCharSequence(_value));
// The value label starts below the 30 dip title, 36 dip in, leaving room for the icon.
_p.AddView((android.view.View)(_lb.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),(int) (mostCurrent._scvinfo.getWidth()-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36))),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (18)));
// Its height comes from general's _getlabelheight, given the space left under the title.
_lb.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lb,(int) (_hpnl-_lb2.getHeight())));
// Panel height is title plus value plus 4 dip: a 30 dip title and an 18 dip value give 52 dip.
_p.setHeight((int) (_lb2.getHeight()+_lb.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The icon is centred on the value area below the title: an 18 dip value and a 32 dip icon give
// (18-32)/2+30 = 23 dip.
_c.setTop((int) ((_lb.getHeight()-_c.getHeight())/(double)2+_lb2.getHeight()));
// The cursor moves past the row plus a 10 dip gap. Starting at 10 dip, a 52 dip row puts the next
// one at 72 dip, and the scroll panel grows to match.
_pnly = (int) (_p.getHeight()+_pnly+_spacer);
mostCurrent._scvinfo.setTag((Object)(_pnly));
mostCurrent._scvinfo.getPanel().setHeight(_pnly);
return "";
}
public static void  _startanimation() throws Exception{
ResumableSub_StartAnimation rsub = new ResumableSub_StartAnimation(null);
rsub.resume(processBA, null);
}
/**
 * One pass slides the phone image towards the tag, pauses, shows the done label, then snaps back;
 * it starts a new pass while _animate is set.
 */
public static class ResumableSub_StartAnimation extends BA.ResumableSub {
public ResumableSub_StartAnimation(it.selmenia.tagapplauncher.activitywritetag parent) {
this.parent = parent;
}
it.selmenia.tagapplauncher.activitywritetag parent;
int _durationfromzeroto100 = 0;
long _n = 0L;
int _newvalue = 0;
int _duration = 0;
int _start = 0;
float _tempvalue = 0f;

@Override
public void resume(BA ba, Object[] result) throws Exception{
while (true) {
switch (state) {
case -1:
return;
case 0:
this.state = 1;
_durationfromzeroto100 = (int) (500);
_n = anywheresoftware.b4a.keywords.Common.DateTime.getNow();
// Target x is the tag image's left edge less its width divided by 1.5: a left of 300 and a width
// of 150 give 200.
_newvalue = (int) (parent.mostCurrent._imgtag.getLeft()-parent.mostCurrent._imgtag.getWidth()/(double)1.5);
// Duration is 500 ms per 100 pixels of travel: from 600 to 200 is 400 pixels, so 2000 ms.
_duration = (int) (anywheresoftware.b4a.keywords.Common.Abs(parent._phonex-_newvalue)/(double)100*_durationfromzeroto100);
_start = parent._phonex;
_tempvalue = (float) (0);
parent.mostCurrent._lbldone.setVisible(anywheresoftware.b4a.keywords.Common.False);
continue;

case 1:
this.state = 4;
// Frames run until the time is used up. Each one eases the x position and sleeps 10 ms so the UI
// can draw.
if (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_n+_duration) {
this.state = 3;
}
continue;

case 3:
this.state = 1;
_tempvalue = _valuefromtimeeaseinout(anywheresoftware.b4a.keywords.Common.DateTime.getNow()-_n,_start,_newvalue-_start,_duration);
parent.mostCurrent._imgphone.setLeft((int) (_tempvalue));
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (10));
this.state = 11;
return;

case 11:
this.state = 1;
continue;

case 4:
this.state = 5;
// The image snaps to the exact target after the last frame, because that frame may stop short of
// it.
parent.mostCurrent._imgphone.setLeft(_newvalue);
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (250));
this.state = 12;
return;

case 12:
this.state = 5;
// The done label is sized and kept visible for 800 ms before the image returns home.
parent.mostCurrent._lbldone.setVisible(anywheresoftware.b4a.keywords.Common.True);
parent.mostCurrent._myu._settextsize(parent.mostCurrent._lbldone,(float) (72));
anywheresoftware.b4a.keywords.Common.Sleep(parent.mostCurrent.activityBA,this,(int) (800));
this.state = 13;
return;

case 13:
this.state = 5;
parent.mostCurrent._lbldone.setVisible(anywheresoftware.b4a.keywords.Common.False);
parent.mostCurrent._imgphone.setLeft(parent._phonex);
continue;

case 5:
this.state = 10;
// The loop ends only once a finished, failed or cancelled operation has cleared _animate; each new
// pass is a new state machine.
if (parent._animate) { 
this.state = 7;
}
continue;

case 7:
this.state = 10;
_startanimation();
continue;

case 10:
this.state = -1;
continue;

default:
continue;
}
}
}
}
/**
 * Handles the two top-menu items by index: 0 copies the info text, 1 shares it as a file.
 */
public static String  _tagwriterinfomenu_click(int _index) throws Exception{
switch (_index) {
case 0:
// Nothing is copied when no details have been read.
if (_taginfomap.getSize()>0) { 
new b4a.util.BClipboard();
b4a.util.BClipboard.setText(mostCurrent.activityBA,_mapinfotext);
mostCurrent._general._newtoastmessageshow(mostCurrent.activityBA,mostCurrent._starter._mloc._localize("writer_info_clip_copied"),mostCurrent._general._toast_info,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
 break;
case 1:
// The text is written to tag.txt in the internal cache and shared as text/plain through starter's
// provider.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"tag.txt",_mapinfotext);
mostCurrent._starter._provider._sharefile(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"tag.txt","text/plain",mostCurrent._starter._mloc._localize("share_on_title"));
 break;
default:
 break;
}
;
return "";
}
public static float  _valuefromtimeeaseinout(float _t,float _b,float _c,int _d) throws Exception{
// quartic ease-in-out: t elapsed, b start, c change, d duration
_t = (float) (_t/(double)(_d/(double)2));
// With d=1000, b=100 and c=200, t=250 scales to 0.5 and gives 100*0.0625+100 = 106.25; t=1000
// scales to 2 and the second branch gives 300, the end value.
if ((_t<1)) { 
return (float) (_c/(double)2*_t*_t*_t*_t+_b);
 }else {
// The second half mirrors the first: t=750 scales to 1.5, shifts to -0.5, and gives
// -100*(0.0625-2)+100 = 293.75.
_t = (float) (_t-2);
return (float) (-_c/(double)2*(_t*_t*_t*_t-2)+_b);
 }
}
/**
 * Wraps the given records in an NdefRecord array and an NdefMessage by reflection, then writes it
 * off the UI thread; the WriteNdef prefix sends the result to _writendef_runasync.
 */
public static String  _writendef(Object[] _records) throws Exception{
JavaObject _r = null;
JavaObject _m = null;
_r = new JavaObject();
_m = new JavaObject();
_r.InitializeArray("android.nfc.NdefRecord",_records);
_m.InitializeNewInstance("android.nfc.NdefMessage",new Object[]{_r.getObject()});
mostCurrent._tagtech.RunAsync(processBA,"WriteNdef","writeNdefMessage",new Object[]{_m.getObject()},(int) (0));
return "";
}
public static String  _writendef_runasync(int _techindex,boolean _success,Object _result) throws Exception{
if (_success) { 
_nfctagwriter_success();
 }else {
// After a failure the still-open connection is asked whether the tag is writable, to tell a locked
// tag from other errors. It is closed only afterwards.
if (anywheresoftware.b4a.keywords.Common.Not(_ndefiswritable())) { 
_nfctagwriter_error(mostCurrent._starter._mloc._localize("tagwriter_error_blocked_tag"));
 }else {
_nfctagwriter_error(mostCurrent._starter._mloc._localize("tagwriter_error_unknown"));
 };
 };
mostCurrent._tagtech.Close();
return "";
}
/**
 * Builds a well-known text record (TNF 1, type RTD_TEXT). The first payload byte is the language
 * length, with bit 7 set for UTF-16: "en" in UTF-16 gives 128+2 = 130, followed by the language
 * bytes and the text bytes.
 */
public android.nfc.NdefRecord  createTextRecord2(String text, String language, boolean encodeInUtf8) {
byte[] langBytes = language.getBytes(Charset.forName("US-ASCII"));
byte[] textBytes = text.getBytes(
encodeInUtf8 ?
Charset.forName("UTF-8") :
Charset.forName("UTF-16"));
int utfBit = encodeInUtf8 ? 0 : (1 << 7);
char status = (char) (utfBit + langBytes.length);
byte[] data = new byte[1 + langBytes.length + textBytes.length];
data[0] = (byte) status;
System.arraycopy(langBytes, 0, data, 1, langBytes.length);
System.arraycopy(textBytes, 0, data, 1 + langBytes.length,
textBytes.length);
return new android.nfc.NdefRecord(
(short) (1),
android.nfc.NdefRecord.RTD_TEXT,
new byte[0],
data);
}
/**
 * Builds a UTF-8 text record: a status byte holding the language length, then the language, then
 * the text. "en" and "Hi" give the five payload bytes 2, e, n, H, i.
 */
public android.nfc.NdefRecord  createTextRecord(String language, String text) {
byte[] langBytes = null;
byte[] textBytes = null;
try {
langBytes = language.getBytes("US-ASCII");
textBytes = text.getBytes("UTF-8");
} catch (java.io.UnsupportedEncodingException e) {
// US-ASCII and UTF-8 are charsets every Java platform supports, so this failure is treated as one
// that cannot happen.
throw new AssertionError(e);
}
// Masking with 0x3F keeps the length within 0 to 63 and leaves bit 7, the UTF-16 flag, clear; only
// that many language bytes are copied.
byte[] data = new byte[(langBytes.length & 0x3F) + 1 + textBytes.length];
data[0] = (byte) (langBytes.length & 0x3F);
System.arraycopy(langBytes, 0, data, 1, langBytes.length & 0x3F);
System.arraycopy(textBytes, 0, data, 1 + (langBytes.length & 0x3F), textBytes.length);
return new android.nfc.NdefRecord((short) (1), android.nfc.NdefRecord.RTD_TEXT, new byte[0], data);
}
/**
 * External-type record android.com:pkg whose payload is the package name in UTF-8, the form
 * Android reads as an application record.
 */
public android.nfc.NdefRecord  AndroidApplicationRecord(String packageName) {
byte[] bytes = null;
try {
bytes = packageName.getBytes("UTF-8");
} catch (java.io.UnsupportedEncodingException e) {
throw new AssertionError(e);
}
return createExternal("android.com","pkg",bytes);
}
/**
 * Builds an external-type record whose type field is domain:type. Null arguments throw
 * NullPointerException, and empty ones throw IllegalArgumentException.
 */
public android.nfc.NdefRecord  createExternal(String domain, String type, byte[] data) {
if (domain == null) throw new NullPointerException("domain is null");
if (type == null) throw new NullPointerException("type is null");
// Domain and type are trimmed and put in lower case first, so values made only of spaces then fail
// the empty checks.
domain = domain.trim().toLowerCase(Locale.US);
type = type.trim().toLowerCase(Locale.US);
if (domain.length() == 0) throw new IllegalArgumentException("domain is empty");
if (type.length() == 0) throw new IllegalArgumentException("type is empty");
byte[] byteDomain = domain.getBytes(Charset.forName("UTF-8"));
byte[] byteType = type.getBytes(Charset.forName("UTF-8"));
// The type field joins domain and type with a colon: android.com and pkg give the 15 bytes of
// android.com:pkg.
byte[] bytes = new byte[byteDomain.length + 1 + byteType.length];
System.arraycopy(byteDomain, 0, bytes, 0, byteDomain.length);
bytes[byteDomain.length] = ':';
System.arraycopy(byteType, 0, bytes, byteDomain.length + 1, byteType.length);
// TNF 4 is the external type, TNF_EXTERNAL_TYPE in the list above. The ID is empty, and a null
// payload becomes an empty one.
return new android.nfc.NdefRecord((short) (4), bytes, new byte[0], (data != null) ? data : new byte[0]);
}
public int  MeasureMultilineTextHeight(android.widget.TextView textView, String text) {
return MeasureMultilineTextHeight(textView, (CharSequence)text);
}
public int  MeasureMultilineTextHeight(android.widget.TextView textView, CharSequence text) {
// Lays the text out at the label's layout width less its side padding, with wrapping on; the top
// of the line after the last one is the total text height.
android.text.StaticLayout sl = new android.text.StaticLayout(text, textView.getPaint(), textView.getLayoutParams().width - textView.getPaddingLeft() - textView.getPaddingRight(), android.text.Layout.Alignment.ALIGN_NORMAL, 1, 0, true);
return sl.getLineTop(sl.getLineCount());
}
/**
 * Posted from onResume. It raises activity_resume only if the instance it was made for is still
 * current when it runs.
 */
private static class ResumeMessage implements Runnable {
private final WeakReference<Activity> activity;
public ResumeMessage(Activity activity) {
this.activity = new WeakReference<Activity>(activity);
}
public void run() {
activitywritetag mc = mostCurrent;
if (mc == null || mc != activity.get())
return;
processBA.setActivityPaused(false);
BA.LogInfo("** Activity (activitywritetag) Resume **");
// Checked again after the log call, so an instance replaced in between gets no resume event.
if (mc != mostCurrent)
return;
processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
}
}
private class HandleKeyDelayed implements Runnable {
int kc;
public void run() {
runDirectly(kc);
}
/**
 * activity_keypress returning true or nothing consumes the key. A false for back finishes the
 * activity, and any other key is left unhandled.
 */
public boolean runDirectly(int keyCode) {
Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
if (res == null || res == true) {
return true;
}
else if (keyCode == KeyEvent.KEYCODE_BACK) {
finish();
return true;
}
return false;
}
}
/**
 * Turns an Android menu click into the item's _click event, raised from the UI thread, and reports
 * it handled.
 */
private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
private final String eventName;
public B4AMenuItemsClickListener(String eventName) {
this.eventName = eventName;
}
public boolean onMenuItemClick(MenuItem item) {
processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
return true;
}
}
/**
 * Polls every 5 ms until the root layout has a width, then copies the measured size into its
 * layout params and runs afterFirstLayout once. It stops if that has already happened or if no
 * instance is current.
 */
static class WaitForLayout implements Runnable {
public void run() {
if (afterFirstLayout)
return;
if (mostCurrent == null)
return;
if (mostCurrent.layout.getWidth() == 0) {
BA.handler.postDelayed(this, 5L);
return;
}
// Fixed pixel sizes replace the layout params' values, so later layout loading works against the
// size measured here.
mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
afterFirstLayout = true;
mostCurrent.afterFirstLayout();
}
}
}
