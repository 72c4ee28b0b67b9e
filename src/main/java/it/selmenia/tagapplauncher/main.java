/*
 * Decides what happens when the app is opened: either a short splash that leads to the tag main
 * screen, or, when started by an NDEF_DISCOVERED intent, reading the tag's NDEF records and then
 * running its saved tasks, offering to write a new tag, or listing the raw records. The Android
 * lifecycle callbacks near the end feed the BA event system. That system raises _activity_create
 * once after the first layout and _activity_resume on each resume. _activity_resume drives a
 * resumable state machine that stops at each dialog and continues when that dialog's click event
 * arrives. State is shared through static process globals (_isuser, _currtagname, _currtagdata),
 * which _process_globals sets once per process, and through the starter's settings, working
 * directory and localizer. Tag associations are stored one per file as "<name>.tag" in the working
 * directory; _savetagdata writes them and _gettagassociated reads them, and both first run a
 * canonical-path check.
 */
package it.selmenia.tagapplauncher;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.nfc.NdefRecord;
import android.os.Bundle;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public class main extends Activity implements B4AActivity{
	/**
	 * Points to the instance that is in front: set in onCreate and onResume, cleared in onPause.
	 * Static code reaches views and dialogs through it, so those calls need an instance that is
	 * not paused.
	 */
	public static main mostCurrent;
	/**
	 * Becomes true once WaitForLayout sees a nonzero layout width. It is reset in every onCreate,
	 * so each new instance waits for its own layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised, and passed as its
	 * FirstTime argument; afterFirstLayout clears it.
	 */
	static boolean isFirst = true;
    /**
     * Makes initializeProcessGlobals run its body only once per process, so process globals such
     * as _isuser survive new activity instances.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate of the process and reused by later instances; timers,
	 * StartActivity and WaitFor all run through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing. The next onCreate finishes that
     * instance, so two main instances do not stay alive together.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached result of subExists("activity_keypress"); it stays null until the first key event and
     * is looked up only once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
public static String _myappversion = "";
public static String _myappname = "";
public static boolean _iswrote = false;
/**
 * Once true, later resumes skip the splash and go straight to the tag main screen. It is set by
 * the splash tick and by the dialog choices that open another screen, and reset only by
 * _process_globals.
 */
public static boolean _isuser = false;
/**
 * Set true only after resume finds an Ndef tag in the starting intent; every _activity_create sets
 * it back to false.
 */
public static boolean _istag = false;
/**
 * Tag name taken from the first text record (field0), also used as the base name of the
 * "<name>.tag" file. It is cleared when a tag is dispatched, when its file can't be loaded, and
 * before opening the write screen.
 */
public static String _currtagname = "";
/**
 * Association of the current tag. _gettagassociated replaces it with the file contents or resets
 * it to empty values, and _savetagdata serializes it.
 */
public static it.selmenia.tagapplauncher.main._tagcmd _currtagdata = null;
public static String[] _tagtechinfo = null;
public static anywheresoftware.b4a.objects.IntentWrapper _previntent = null;
/**
 * Set true on every call of _checkremovepackage, whatever the outcome.
 */
public static boolean _isremasked = false;
public static String _additionalinfo = "";
/**
 * Splash timer of 2500 ms. _activity_create initializes it without starting it; only the splash
 * branch of resume enables it, while pause and the tick disable it.
 */
public static anywheresoftware.b4a.objects.Timer _tmrsplash = null;
/**
 * Glyph codes used as icon keys by the message and list dialogs; _process_globals sets them.
 */
public static int _fa_yes = 0;
public static int _fa_no = 0;
public static int _fa_trash = 0;
public static int _fa_edit = 0;
public static int _fa_warning = 0;
/**
 * View and helper objects that _globals recreates for each new activity instance, unlike the
 * static fields above.
 */
public anywheresoftware.b4a.objects.NFC _mynfc = null;
/**
 * Message dialog; its click event name is the last argument of each _addmessagedialog call. _ldmsg
 * below is the list dialog, which reports a key and an index.
 */
public it.selmenia.libs.dialogitems.dialogmessage _mdmsg = null;
public it.selmenia.libs.dialogitems.dialoglist _ldmsg = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgbkgtag = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltitle = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlmain = null;
public it.selmenia.libs.aboutdavidev.support _support = null;
public it.selmenia.library.pointpicker.mapscript _mapscript = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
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
public it.selmenia.tagapplauncher.activitywritetag _activitywritetag = null;
public it.selmenia.tagapplauncher.actsettingnew _actsettingnew = null;
public it.selmenia.tagapplauncher.aenum _aenum = null;
public it.selmenia.tagapplauncher.general _general = null;
public it.selmenia.tagapplauncher.servicetag _servicetag = null;
public it.selmenia.tagapplauncher.httputils2service _httputils2service = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// The layout is loaded first, because the views it creates (such as _pnlmain) are the ones resume
// later animates.
mostCurrent._activity.LoadLayout("layoutmain",mostCurrent.activityBA);
mostCurrent._activity.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
// Version name and label are read on every create, not only the first time.
_myappversion = anywheresoftware.b4a.keywords.Common.Application.getVersionName();
_myappname = anywheresoftware.b4a.keywords.Common.Application.getLabelName();
if (_firsttime) { 
 // a different stored version code means the app was updated
if ((mostCurrent._starter._setts._get("app_version")).equals((Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())) == false) { 
// Storing the new version code means the update branch runs once per version. The app_changed flag
// is left in settings for other code to read.
mostCurrent._starter._setts._put("app_version",(Object)(anywheresoftware.b4a.keywords.Common.Application.getVersionCode()));
mostCurrent._starter._setts._put("app_changed",(Object)(anywheresoftware.b4a.keywords.Common.True));
_searchforoldinstallations();
 };
 };
_istag = anywheresoftware.b4a.keywords.Common.False;
// Initialized but not enabled. Only state 78 of resume starts the countdown, so a tag launch never
// runs the splash timer.
_tmrsplash.Initialize(processBA,"TmrSplash",(long) (2500));
// Copies the admin state into settings on every create. When admin is not enabled, the device-lock
// option is forced off too, so settings never show the lock as enabled without admin.
if (mostCurrent._starter._admin.getEnabled()) { 
mostCurrent._starter._setts._put("admin_enabled",(Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
mostCurrent._starter._setts._put("admin_enabled",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._starter._setts._put("lock_device_enabled",(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
// Both dialogs are attached to the activity's root view and send their events to this class. They
// must be initialized here, before resume can show any dialog.
mostCurrent._mdmsg._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject())),getObject());
// The message dialog can be dismissed by tapping outside it, while the list dialog set up below
// can't, so a choice on the list must come from its buttons.
mostCurrent._mdmsg._clickoutsidetodismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mdmsg._keepaspectratio(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mdmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._ldmsg._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject())),getObject());
mostCurrent._ldmsg._clickoutsidetodismiss(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ldmsg._keepaspectratio(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ldmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
 // the key is consumed if one of the dialogs handles it
if (mostCurrent._mdmsg._keypress(_keycode)==anywheresoftware.b4a.keywords.Common.False) { 
if (mostCurrent._ldmsg._keypress(_keycode)==anywheresoftware.b4a.keywords.Common.False) { 
return anywheresoftware.b4a.keywords.Common.False;
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops the splash countdown so the tick can't open the tag main screen while this activity is
// paused; resume enables it again only in the splash branch.
_tmrsplash.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static void  _activity_resume() throws Exception{
// A new resumable sub is built on every resume and starts at state 0. Its parent is null, so
// earlier waits of an old sub are not reused.
ResumableSub_Activity_Resume rsub = new ResumableSub_Activity_Resume(null);
rsub.resume(processBA, null);
}
/**
 * Body of Activity_Resume as a state machine. Each case does one step and sets the next state, and
 * the loop runs until a case returns. A WaitFor registers this object and returns; the awaited
 * click event later calls resume again with the event's arguments in result. Local variables are
 * fields, so they keep their values across those pauses.
 */
public static class ResumableSub_Activity_Resume extends BA.ResumableSub {
public ResumableSub_Activity_Resume(it.selmenia.tagapplauncher.main parent) {
this.parent = parent;
}
/**
 * Always null here, because _activity_resume passes null. Every member reached through it is
 * static, so the accesses go to class fields.
 */
it.selmenia.tagapplauncher.main parent;
int _result = 0;
anywheresoftware.b4a.objects.IntentWrapper _si = null;
anywheresoftware.b4a.objects.collections.List _techs = null;
anywheresoftware.b4a.objects.collections.List _records = null;
anywheresoftware.b4a.objects.collections.Map _fields = null;
int _field = 0;
int _i = 0;
anywheresoftware.b4a.objects.NFC.NdefRecordWrapper _rc = null;
short _tnf = (short)0;
byte[] _tp = null;
String _typ = "";
byte[] _bt = null;
String _str = "";
int _key = 0;
anywheresoftware.b4a.objects.collections.List _recs = null;
it.selmenia.libs.dialogitems.dialoglist._listitem _kv = null;
int _index = 0;
/**
 * Bounds of the loop over the NDEF records; step51 and limit51 bound the later loop over the
 * collected fields.
 */
int step17;
int limit17;
int step51;
int limit51;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Runs cases until one returns. Exceptions are routed by catchState in the handler below
    // instead of leaving the loop.
    while (true) {
      try {
        switch (state) {
            case -1:

return;
case 0:
this.state = 1;
break;

case 1:
this.state = 16;
// Opens a protected region. Any exception raised up to state 13 jumps to state 15, so a failing
// crash-report check cannot stop the NFC handling.
this.catchState = 15;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 15;
break;

case 4:
 // a crash report left by a previous run
this.state = 13;
if ((anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),parent.mostCurrent._starter._mcr._getfilename()))) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// The user is asked whether to send the crash report, and the sub waits for the click; state 82
// picks up the key.
parent.mostCurrent._mdmsg._addmessagedialog(parent._loc("msg_crash_report_found_title"),parent._loc("msg_crash_report_found"),parent._fa_yes,(Object)(anywheresoftware.b4a.keywords.Common.Null),parent._fa_no,parent._fa_warning,"MdMsgCrashEvent");
anywheresoftware.b4a.keywords.Common.WaitFor("mdmsgcrashevent_click", processBA, this, (Object)(parent.mostCurrent._mdmsg));
this.state = 82;
return;
case 82:
this.state = 7;
_result = (Integer) result[0];
break;

case 7:
this.state = 12;
// A positive answer sends the report files. Any other key deletes the report, so the question is
// not asked again on the next resume.
if (_result==parent.mostCurrent._mdmsg._key_positive) { 
this.state = 9;
}else {
this.state = 11;
}
break;

case 9:
this.state = 12;
parent.mostCurrent._starter._mcr._sendfilesbymail("support@apps.example");
break;

case 11:
this.state = 12;
anywheresoftware.b4a.keywords.Common.File.Delete(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),parent.mostCurrent._starter._mcr._getfilename());
break;

case 12:
this.state = 13;
break;

case 13:
this.state = 16;
break;

case 15:
this.state = 16;
this.catchState = 0;
// The crash-report step failed. The error is only logged, and the flow goes on to the NFC check at
// state 16.
anywheresoftware.b4a.keywords.Common.LogImpl("5196623",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
break;

case 16:
this.state = 19;
this.catchState = 0;
// NFC must be both supported and enabled before any tag can be read.
if (parent.mostCurrent._mynfc.getIsEnabled()==anywheresoftware.b4a.keywords.Common.False || parent.mostCurrent._mynfc.getIsSupported()==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 18;
}
break;

case 18:
this.state = 19;
// The dialog is shown without a WaitFor and the sub ends here. Its reply goes to
// _nfcnotenabledevent_click, and tag parsing and the splash are skipped for this resume.
parent.mostCurrent._mdmsg._addmessagedialog(parent._loc("msg2_hw_err_title"),parent._loc("msg2_hardware_error"),parent._fa_yes,(Object)(anywheresoftware.b4a.keywords.Common.Null),parent._fa_no,parent._fa_warning,"NFCnotenabledEvent");
return;

case 19:
this.state = 20;
_si = new anywheresoftware.b4a.objects.IntentWrapper();
// The intent that started the activity; onNewIntent replaces it through setIntent, so a later tag
// scan is seen here too.
_si = parent.mostCurrent._activity.GetStartingIntent();
break;

case 20:
this.state = 76;
// Only an NDEF_DISCOVERED action leads to tag parsing. Any other start, such as from the launcher,
// jumps to state 76 and the splash-or-main choice.
if (_si.getAction().endsWith("NDEF_DISCOVERED")) { 
this.state = 22;
}
break;

case 22:
this.state = 23;
_techs = new anywheresoftware.b4a.objects.collections.List();
_techs = anywheresoftware.b4a.keywords.Common.ArrayToList(parent.mostCurrent._mynfc.GetTechList((android.content.Intent)(_si.getObject())));
break;

case 23:
this.state = 75;
// The tag must expose the Ndef technology. Otherwise state 74 shows the unsupported-tag dialog and
// closes the activity.
if (_techs.IndexOf((Object)("android.nfc.tech.Ndef"))>-1) { 
this.state = 25;
}else {
this.state = 74;
}
break;

case 25:
this.state = 26;
parent._istag = anywheresoftware.b4a.keywords.Common.True;
_records = new anywheresoftware.b4a.objects.collections.List();
// Records are read from the starting intent. _fields collects them under the keys "ismyapp" and
// "field0", "field1" and so on, in record order.
_records = parent.mostCurrent._mynfc.GetNdefRecords(parent.mostCurrent._activity.GetStartingIntent().getObject());
anywheresoftware.b4a.keywords.Common.LogImpl("5196692","Main> Tag NDEF records found: "+BA.NumberToString(_records.getSize()),0);
_fields = new anywheresoftware.b4a.objects.collections.Map();
_fields.Initialize();
break;

case 26:
this.state = 47;
// A tag with no records leaves _fields empty, which state 47 treats as a new, unwritten tag.
if (_records.getSize()>0) { 
this.state = 28;
}
break;

case 28:
this.state = 29;
break;

case 29:
this.state = 46;
// Protects record parsing. Any exception jumps to state 45, which clears everything collected so
// far.
this.catchState = 45;
this.state = 31;
break;

case 31:
this.state = 32;
this.catchState = 45;
_field = (int) (0);
break;

case 32:
this.state = 43;
step17 = 1;
// Inclusive upper bound; with 3 records _i takes 0, 1 and 2, and with 0 records the loop body
// never runs. State 84 advances _i and state 83 tests it.
limit17 = (int) (_records.getSize()-1);
_i = (int) (0) ;
this.state = 83;
break;

case 83:
this.state = 43;
if ((step17 > 0 && _i <= limit17) || (step17 < 0 && _i >= limit17)) { 
this.state = 34;
}
break;

case 84:
this.state = 83;
_i = ((int)(0 + _i + step17)) ;
break;

case 34:
this.state = 35;
_rc = new anywheresoftware.b4a.objects.NFC.NdefRecordWrapper();
_rc.setObject((NdefRecord)(_records.Get(_i)));
// If reflection fails, the TNF comes back as 0 and the type as an empty array; both are decoded as
// UTF-8, so that record can only match on its payload.
_tnf = _ndefrecordgettnf(_rc);
_tp = _ndefrecordgettype(_rc);
_typ = anywheresoftware.b4a.keywords.Common.BytesToString(_tp,(int) (0),_tp.length,"utf8");
_bt = _rc.GetPayload();
_str = anywheresoftware.b4a.keywords.Common.BytesToString(_bt,(int) (0),_bt.length,"utf8");
break;

case 35:
this.state = 42;
// Picks the first condition that is True. A payload equal to this app's package name marks the tag
// as the app's own. Otherwise a well-known record, or a MIME record of type text/plain, becomes a
// field. Records matching none of these are skipped.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_str).equals(anywheresoftware.b4a.keywords.Common.Application.getPackageName()),_tnf==NdefRecord.TNF_WELL_KNOWN,_tnf==NdefRecord.TNF_MIME_MEDIA && (_typ).equals("text/plain"))) {
case 0: {
this.state = 37;
break;
}
case 1: {
this.state = 39;
break;
}
case 2: {
this.state = 41;
break;
}
}
break;

case 37:
this.state = 42;
_fields.Put((Object)("ismyapp"),(Object)(anywheresoftware.b4a.keywords.Common.True));
break;

case 39:
this.state = 42;
// The field counter grows only for text records. For example, the records [package name, text "A",
// text/plain "B"] give ismyapp=true, field0="A" and field1="B".
_fields.Put((Object)("field"+BA.NumberToString(_field)),(Object)(_rc.GetAsTextType()));
_field = (int) (_field+1);
break;

case 41:
this.state = 42;
_fields.Put((Object)("field"+BA.NumberToString(_field)),(Object)(_rc.GetAsTextType()));
_field = (int) (_field+1);
break;

case 42:
this.state = 84;
break;

case 43:
this.state = 46;
break;

case 45:
this.state = 46;
this.catchState = 0;
// A failure while parsing discards the partial result, so a damaged tag is handled as an empty,
// new one.
_fields.Clear();
anywheresoftware.b4a.keywords.Common.LogImpl("5196733","TAL> Error reading tag"+BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA)),0);
break;

case 46:
this.state = 47;
this.catchState = 0;
break;

case 47:
this.state = 72;
// An empty map leads to the new-tag offer (49). The app marker together with a name leads to the
// association lookup (55). Anything else, such as text records without the app marker, lists the
// raw values (63).
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_fields.getSize()==0,(_fields.ContainsKey((Object)("ismyapp"))) && (_fields.ContainsKey((Object)("field0"))))) {
case 0: {
this.state = 49;
break;
}
case 1: {
this.state = 55;
break;
}
default: {
this.state = 63;
break;
}
}
break;

case 49:
this.state = 50;
// The user is asked to write a new tag. A positive key opens the write screen with an empty name;
// whatever the key, state 53 then finishes this activity.
parent.mostCurrent._mdmsg._addmessagedialog(parent._loc("msg_found_tag_new_title"),parent.mostCurrent._starter._mloc._localizeparams("msg_found_tag_new",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Application.getLabelName())})),parent._fa_yes,(Object)(anywheresoftware.b4a.keywords.Common.Null),parent._fa_no,parent._fa_warning,"OpenActivityEvent");
anywheresoftware.b4a.keywords.Common.WaitFor("openactivityevent_click", processBA, this, (Object)(parent.mostCurrent._mdmsg));
this.state = 85;
return;
case 85:
this.state = 50;
_key = (Integer) result[0];
break;

case 50:
this.state = 53;
if (_key==parent.mostCurrent._mdmsg._key_positive) { 
this.state = 52;
}
break;

case 52:
this.state = 53;
parent._currtagname = "";
parent._isuser = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._activitywritetag.getObject()));
break;

case 53:
this.state = 72;
parent.mostCurrent._activity.Finish();
return;

case 55:
this.state = 56;
// The first text record is the tag's name and the key of its "<name>.tag" file.
parent._currtagname = BA.ObjectToString(_fields.Get((Object)("field0")));
break;

case 56:
this.state = 61;
// _gettagassociated runs first, with processing on, so it loads _currtagdata or shows the
// corrupted-file dialog before the cases are compared. When _isuser is already true neither case
// matches, and state 76 opens the tag main screen.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_gettagassociated(parent._currtagname,anywheresoftware.b4a.keywords.Common.True) && anywheresoftware.b4a.keywords.Common.Not(parent._isuser),anywheresoftware.b4a.keywords.Common.Not(parent._isuser))) {
case 0: {
this.state = 58;
break;
}
case 1: {
this.state = 60;
break;
}
}
break;

case 58:
this.state = 61;
// Delivers the tag name to the show screen's StartTagTasks, starting that screen if needed. The
// name is cleared after the call and this activity finishes.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._activitytagshow.getObject()),"StartTagTasks",(Object)(parent._currtagname));
parent._currtagname = "";
parent.mostCurrent._activity.Finish();
return;

case 60:
this.state = 61;
// The tag carries this app's marker, but no readable association was found. Any key goes on to the
// tag main screen as a user session.
parent.mostCurrent._mdmsg._addmessagedialog(parent._loc("read_tag_empty_title"),"Tag: "+parent._currtagname+anywheresoftware.b4a.keywords.Common.CRLF+parent._loc("read_tag_empty"),parent._fa_yes,(Object)(anywheresoftware.b4a.keywords.Common.Null),(Object)(anywheresoftware.b4a.keywords.Common.Null),(java.lang.Object)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"freeicon.png").getObject()),"TagNotassociatedEvent");
anywheresoftware.b4a.keywords.Common.WaitFor("tagnotassociatedevent_click", processBA, this, (Object)(parent.mostCurrent._mdmsg));
this.state = 86;
return;
case 86:
this.state = 61;
_key = (Integer) result[0];
parent._isuser = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._activitytagmain.getObject()));
parent.mostCurrent._activity.Finish();
return;

case 61:
this.state = 72;
break;

case 63:
this.state = 64;
_recs = new anywheresoftware.b4a.objects.collections.List();
_recs.Initialize();
break;

case 64:
this.state = 67;
step51 = 1;
// One list row per collected value; for example, 2 fields give rows "NFC record #1" and "NFC
// record #2".
limit51 = (int) (_fields.getSize()-1);
_i = (int) (0) ;
this.state = 87;
break;

case 87:
this.state = 67;
if ((step51 > 0 && _i <= limit51) || (step51 < 0 && _i >= limit51)) { 
this.state = 66;
}
break;

case 88:
this.state = 87;
_i = ((int)(0 + _i + step51)) ;
break;

case 66:
this.state = 88;
_kv = new it.selmenia.libs.dialogitems.dialoglist._listitem();
_kv.Initialize();
_kv.iconKey = 61888;
_kv.stringKey = "NFC record #"+BA.NumberToString((_i+1));
_kv.iconValue = anywheresoftware.b4a.keywords.Common.Null;
// GetValueAt follows the map's order, which is the order the keys were put in during parsing.
_kv.stringValue = _fields.GetValueAt(_i);
_recs.Add((Object)(_kv));
break;

case 67:
this.state = 68;
// The list dialog offers an edit button as its positive key; a positive answer opens the write
// screen with an empty name.
parent.mostCurrent._ldmsg._addlistdialog(parent._loc("msg_found_tag_new_title"),parent.mostCurrent._starter._mloc._localizeparams("act_main_new_tag_found_empty",anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Application.getLabelName())})),(Object)(parent._fa_edit),(Object)(anywheresoftware.b4a.keywords.Common.Null),parent._fa_no,61483,_recs,"LdMsgButtonsEvent");
anywheresoftware.b4a.keywords.Common.WaitFor("ldmsgbuttonsevent_click", processBA, this, (Object)(parent.mostCurrent._ldmsg));
this.state = 89;
return;
case 89:
this.state = 68;
_key = (Integer) result[0];
// The list dialog's event has a second argument, the selected row index.
_index = (Integer) result[1];
break;

case 68:
this.state = 71;
if (_key==parent.mostCurrent._ldmsg._key_positive) { 
this.state = 70;
}
break;

case 70:
this.state = 71;
parent._currtagname = "";
parent._isuser = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._activitywritetag.getObject()));
break;

case 71:
this.state = 72;
parent.mostCurrent._activity.Finish();
return;

case 72:
this.state = 75;
break;

case 74:
this.state = 75;
// Unsupported tag: any key closes the activity at state 90.
parent.mostCurrent._mdmsg._addmessagedialog(parent._loc("msg_unsupported_tag_title"),parent._loc("msg_unsupported_tag"),parent._fa_yes,(Object)(anywheresoftware.b4a.keywords.Common.Null),(Object)(anywheresoftware.b4a.keywords.Common.Null),parent._fa_warning,"CloseActivityEvent");
anywheresoftware.b4a.keywords.Common.WaitFor("closeactivityevent_click", processBA, this, (Object)(parent.mostCurrent._mdmsg));
this.state = 90;
return;
case 90:
this.state = 75;
_key = (Integer) result[0];
parent.mostCurrent._activity.Finish();
return;

case 75:
this.state = 76;
break;

case 76:
this.state = 81;
// The splash is shown only while no user session has started in this process. After the first
// tick, every later plain start goes straight to the tag main screen.
if (anywheresoftware.b4a.keywords.Common.Not(parent._isuser)) { 
this.state = 78;
}else {
this.state = 80;
}
break;

case 78:
this.state = 81;
// The panel fades in over 250 ms, and the timer opens the main screen after 2500 ms unless the
// panel is tapped first.
parent.mostCurrent._pnlmain.SetVisibleAnimated((int) (250),anywheresoftware.b4a.keywords.Common.True);
parent._tmrsplash.setEnabled(anywheresoftware.b4a.keywords.Common.True);
break;

case 80:
this.state = 81;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(parent.mostCurrent._activitytagmain.getObject()));
parent.mostCurrent._activity.Finish();
break;

case 81:
this.state = -1;
break;

            }
        }
      catch (Exception e) {
        // A catchState of 0 means the failing step was outside any protected region, so the
        // exception leaves resume. Otherwise the loop jumps to the catch state with the exception
        // stored for LastException.
        if (this.catchState == 0)
            throw e;
        this.state = this.catchState;
        processBA.setLastException(e);
      }
    }
}
}
/**
 * The bodies are empty. These event names are the ones the WaitFor calls in Activity_Resume wait
 * for, and their parameters match the result array it reads.
 */
public static void  _mdmsgcrashevent_click(int _key) throws Exception{
}
public static void  _openactivityevent_click(int _key) throws Exception{
}
public static void  _tagnotassociatedevent_click(int _key) throws Exception{
}
public static void  _ldmsgbuttonsevent_click(int _key,int _index) throws Exception{
}
public static void  _closeactivityevent_click(int _key) throws Exception{
}
/**
 * Returns false when the package has no launch intent, and true otherwise. With _uninstall set, it
 * also starts the system uninstall screen for "package:<pkg>", for example "package:com.a.b". The
 * result does not say whether the user completed the uninstall, and a failure to start the screen
 * is only logged.
 */
public static boolean  _checkremovepackage(String _pkg,boolean _uninstall) throws Exception{
boolean _result = true;
anywheresoftware.b4a.objects.IntentWrapper _intuninstall = null;
anywheresoftware.b4a.objects.IntentWrapper _si = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _strob = null;
_isremasked = anywheresoftware.b4a.keywords.Common.True;
_intuninstall = new anywheresoftware.b4a.objects.IntentWrapper();
_si = new anywheresoftware.b4a.objects.IntentWrapper();
_strob = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_si = _strob.GetApplicationIntent(_pkg);
if (_si.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_result = anywheresoftware.b4a.keywords.Common.False;
 }else {
if (_uninstall==anywheresoftware.b4a.keywords.Common.True) { 
try {
_intuninstall.Initialize("android.intent.action.DELETE","package:"+_pkg);
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intuninstall.getObject()));
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("5720911",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
 };
return _result;
}
/**
 * Builds the task text that launches an installed app. For an app with Package "com.a.b" and Name
 * "B", the result is {"JsonTask": {"launcher": ..., "app_package": "com.a.b", "app_name": "B",
 * "Details": details, ...}}, pretty-printed with an indent of 4. The extra and component entries
 * are always empty strings.
 */
public static String  _createappjsontask(it.selmenia.tagapplauncher.main._appinfo _app,String _details) throws Exception{
anywheresoftware.b4a.objects.collections.Map _jt = null;
anywheresoftware.b4a.objects.collections.Map _jtt = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
_jt = new anywheresoftware.b4a.objects.collections.Map();
_jtt = new anywheresoftware.b4a.objects.collections.Map();
_jt.Initialize();
_jtt.Initialize();
_jtt.Put((Object)("launcher"),(Object)(aenum._action_run_pkg_app));
_jtt.Put((Object)("app_extra"),(Object)(""));
_jtt.Put((Object)("app_package"),(Object)(_app.Package));
_jtt.Put((Object)("app_component"),(Object)(""));
_jtt.Put((Object)("app_name"),(Object)(_app.Name));
_jtt.Put((Object)("Details"),(Object)(_details));
_jt.Put((Object)("JsonTask"),_jtt.getObject());
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_jt);
return _jg.ToPrettyString((int) (4));
}
/**
 * Returns the bitmap of a BitmapDrawable, or treats any other argument as a Bitmap. If that cast
 * or the unwrapping throws, the error is logged and a wrapper around a null bitmap is returned
 * instead of the exception.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _drawable2bitmap(Object _dv) throws Exception{
anywheresoftware.b4a.objects.drawable.BitmapDrawable _u = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
try {
if (_dv instanceof BitmapDrawable) { 
_u = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_u.setObject((BitmapDrawable)(_dv));
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject(_u.getBitmap());
 }else {
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_bmp.setObject((Bitmap)(_dv));
 };
 } 
       catch (Exception e7) {
			processBA.setLastException(e7);
anywheresoftware.b4a.keywords.Common.LogImpl("51376270",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
_bmp = (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
return _bmp;
}
/**
 * Finishes the current instance; it needs mostCurrent to be non-null.
 */
public static String  _execution_end() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static int  _getapilevel() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
_ph = new anywheresoftware.b4a.phone.Phone();
// The platform SDK level, used by _opennfcsettings to choose a settings screen.
return _ph.getSdkVersion();
}
/**
 * Returns true only for a nonempty tag name whose "<name>.tag" file lies inside the working
 * directory and exists. With _processing true, the file is also deserialized into _currtagdata. A
 * read failure closes the file, clears _currtagname, shows the corrupted-data dialog and returns
 * false. With _processing false, the existence check alone decides.
 */
public static boolean  _gettagassociated(String _tag,boolean _processing) throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _tagfile = null;
if ((_tag).equals("") == false && _istagfileinworkingdir(_tag) && anywheresoftware.b4a.keywords.Common.File.Exists(mostCurrent._starter._workingdir,_tag+".tag")) { 
if (_processing==anywheresoftware.b4a.keywords.Common.True) { 
try {
// Resets _currtagdata first, so fields not set by the file start out empty.
_currtagdata.Initialize();
_currtagdata.App = "";
_currtagdata.Name = "";
_currtagdata.TagId = (int) (0);
_currtagdata.Tasks.Initialize();
_tagfile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_tagfile.Initialize(mostCurrent._starter._workingdir,_tag+".tag",anywheresoftware.b4a.keywords.Common.True);
// The whole association is one serialized object at the file's start, the format that _savetagdata
// writes.
_currtagdata = (it.selmenia.tagapplauncher.main._tagcmd)(_tagfile.ReadObject(_tagfile.CurrentPosition));
_tagfile.Close();
return anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e11) {
			processBA.setLastException(e11);
if (_tagfile != null) { 
try {
_tagfile.Close();
 } 
       catch (Exception e12) {
 };
 };
_currtagname = "";
mostCurrent._mdmsg._addmessagedialog(_loc("corrupted_tag_info_title"),_loc("corrupted_tag_info"),_fa_yes,(Object)(anywheresoftware.b4a.keywords.Common.Null),(Object)(anywheresoftware.b4a.keywords.Common.Null),_fa_warning,"");
anywheresoftware.b4a.keywords.Common.LogImpl("5851990","TAL> error loading Tag file from working directory: the file could be corrupted. "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
return anywheresoftware.b4a.keywords.Common.False;
 }
 }else {
return anywheresoftware.b4a.keywords.Common.True;
 }
 }else {
// Unknown or invalid tag: _currtagdata is reset so callers never see data from a previous tag.
_currtagdata.Initialize();
_currtagdata.App = "";
_currtagdata.Name = "";
_currtagdata.TagId = (int) (0);
_currtagdata.Tasks.Initialize();
return anywheresoftware.b4a.keywords.Common.False;
 }
}
/**
 * Resolves both paths canonically, so ".." parts and links are followed, and requires the target
 * to lie under the directory with a trailing separator. For working dir "/w", tag "a" gives
 * "/w/a.tag" (accepted), while "../a" gives "/a.tag" (rejected). The separator also rejects
 * "/w2/a.tag". An IOException counts as outside.
 */
private static boolean _istagfileinworkingdir(String _tag) {
try {
java.io.File _base = new java.io.File(mostCurrent._starter._workingdir,"").getCanonicalFile();
java.io.File _target = new java.io.File(mostCurrent._starter._workingdir,_tag+".tag").getCanonicalFile();
return _target.getPath().startsWith(_base.getPath().endsWith(java.io.File.separator) ? _base.getPath() : _base.getPath()+java.io.File.separator);
 } 
       catch (java.io.IOException e) {
return false;
 }
}
public static String  _globals() throws Exception{
// Runs once per activity instance, from initializeGlobals, before activity_create uses these
// objects.
mostCurrent._mynfc = new anywheresoftware.b4a.objects.NFC();
mostCurrent._mdmsg = new it.selmenia.libs.dialogitems.dialogmessage();
mostCurrent._ldmsg = new it.selmenia.libs.dialogitems.dialoglist();
mostCurrent._imgbkgtag = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltitle = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlmain = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * Looks up a localized string by key through the starter's localizer.
 */
public static String  _loc(String _key) throws Exception{
return mostCurrent._starter._mloc._localize(_key);
}
/**
 * Reads the record's TNF by reflection. If that fails, it logs and returns 0, which equals neither
 * TNF_WELL_KNOWN nor TNF_MIME_MEDIA, so the record is ignored unless its payload is this app's
 * package name.
 */
public static short  _ndefrecordgettnf(anywheresoftware.b4a.objects.NFC.NdefRecordWrapper _nr) throws Exception{
short _r = (short)0;
JavaObject _jo = null;
try {
_jo = new JavaObject();
_jo.setObject(_nr.getObject());
_r = (short) (int) BA.ObjectToNumber(_jo.RunMethod("getTnf",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("51245190",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_r = (short) (0);
 };
return _r;
}
/**
 * Reads the record's type bytes by reflection and returns an empty array on failure, so callers
 * can always decode the result.
 */
public static byte[]  _ndefrecordgettype(anywheresoftware.b4a.objects.NFC.NdefRecordWrapper _nr) throws Exception{
byte[] _r = null;
JavaObject _jo = null;
_r = new byte[(int) (0)];
try {
_jo = new JavaObject();
_jo.setObject(_nr.getObject());
_r = (byte[])(_jo.RunMethod("getType",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
 } 
       catch (Exception e8) {
			processBA.setLastException(e8);
anywheresoftware.b4a.keywords.Common.LogImpl("51179654",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
return _r;
}
public static String  _nfcnotenabledevent_click(int _key) throws Exception{
// Reply to the NFC-not-available dialog. A positive key asks for a restart; any other key closes
// the app.
if (_key==mostCurrent._mdmsg._key_positive) { 
mostCurrent._mdmsg._addmessagedialog(_loc("msg_app_rst_title"),_loc("msg_app_restart"),_fa_yes,(Object)(anywheresoftware.b4a.keywords.Common.Null),(Object)(anywheresoftware.b4a.keywords.Common.Null),_fa_warning,"NFCrestartAppEvent");
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _nfcrestartappevent_click(int _key) throws Exception{
// Opens the NFC settings and then finishes, whatever key was pressed.
_opennfcsettings();
mostCurrent._activity.Finish();
return "";
}
/**
 * Returns true once a settings screen was started, and false if starting it threw. On API 16 and
 * later the NFC settings screen is opened, and on older levels the wireless settings screen.
 */
public static boolean  _opennfcsettings() throws Exception{
boolean _result = false;
anywheresoftware.b4a.objects.IntentWrapper _intent = null;
_intent = new anywheresoftware.b4a.objects.IntentWrapper();
try {
if (_getapilevel()>=16) { 
_intent.Initialize(android.provider.Settings.ACTION_NFC_SETTINGS,"");
 }else {
_intent.Initialize(android.provider.Settings.ACTION_WIRELESS_SETTINGS,"");
 };
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_intent.getObject()));
_result = anywheresoftware.b4a.keywords.Common.True;
 } 
       catch (Exception e9) {
			processBA.setLastException(e9);
anywheresoftware.b4a.keywords.Common.LogImpl("51114125","error opening the NFC settings: "+anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA).getMessage(),0);
 };
return _result;
}
public static String  _pnlmain_click() throws Exception{
// A tap on the splash panel skips the rest of the 2500 ms wait.
_tmrsplash_tick();
return "";
}
/**
 * Runs once per process, through initializeProcessGlobals. Resetting _isuser to false is what
 * makes a fresh process show the splash again.
 */
public static String  _process_globals() throws Exception{
_myappversion = "";
_myappname = "";
_iswrote = false;
_isuser = false;
_istag = false;
_currtagname = "";
_currtagdata = new it.selmenia.tagapplauncher.main._tagcmd();
_tagtechinfo = new String[(int) (0)];
// The array has length zero, so the fill changes nothing.
Arrays.fill(_tagtechinfo,"");
_previntent = new anywheresoftware.b4a.objects.IntentWrapper();
_isremasked = false;
_additionalinfo = "";
_tmrsplash = new anywheresoftware.b4a.objects.Timer();
 // FontAwesome glyph codes
_fa_yes = (int) (61452);
_fa_no = (int) (61453);
_fa_trash = (int) (61944);
_fa_edit = (int) (61508);
_fa_warning = (int) (61553);
return "";
}
/**
 * Writes _currtagdata to "<_currtagname>.tag" in the working directory as one serialized object at
 * the file's start, in the form _gettagassociated reads. A name that resolves outside that
 * directory throws IOException before any file is opened.
 */
public static String  _savetagdata() throws Exception{
anywheresoftware.b4a.randomaccessfile.RandomAccessFile _tagfile = null;
if (_istagfileinworkingdir(_currtagname) == false) { 
throw new java.io.IOException("Invalid tag name: "+_currtagname);
 };
_tagfile = new anywheresoftware.b4a.randomaccessfile.RandomAccessFile();
_tagfile.Initialize(mostCurrent._starter._workingdir,_currtagname+".tag",anywheresoftware.b4a.keywords.Common.False);
_tagfile.WriteObject((Object)(_currtagdata),anywheresoftware.b4a.keywords.Common.True,_tagfile.CurrentPosition);
_tagfile.Close();
return "";
}
public static String  _searchforoldinstallations() throws Exception{
return "";
}
/**
 * Lists activities that accept a TAG_DISCOVERED intent of type text/plain, each with its package,
 * component, label and icon. It returns an empty list when none match.
 */
public static anywheresoftware.b4a.objects.collections.List  _searchnfcapps() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.collections.List _filteredapps = null;
anywheresoftware.b4a.objects.collections.List _not_needed = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _ppw = null;
anywheresoftware.b4a.objects.collections.List _rii = null;
String _activityname = "";
int _c = 0;
it.selmenia.tagapplauncher.starter._urlinfo _ri = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_filteredapps = new anywheresoftware.b4a.objects.collections.List();
_not_needed = new anywheresoftware.b4a.objects.collections.List();
_filteredapps.Initialize();
_not_needed.Initialize();
_i.Initialize("android.nfc.action.TAG_DISCOVERED","");
_i.SetType("text/plain");
_ppw = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_rii = _ppw.QueryIntentActivities((android.content.Intent)(_i.getObject()));
if (_rii.getSize()>0) { 
{
final int step6 = 1;
final int limit6 = (int) (_rii.getSize()-1);
for (_c = (int) (0) ; (step6 > 0 && _c <= limit6) || (step6 < 0 && _c >= limit6); _c = ((int)(0 + _c + step6))) {
_ri = new it.selmenia.tagapplauncher.starter._urlinfo();
 // entries have the form "package/component"
_activityname = BA.ObjectToString(_rii.Get(_c));
// The split is at the last "/": "com.a.b/.Main" gives Package "com.a.b" and Component "/.Main",
// the slash included.
_ri.Package = _activityname.substring((int) (0),_activityname.lastIndexOf("/"));
_ri.Component = _activityname.substring(_activityname.lastIndexOf("/"));
_ri.Friendly = _ppw.GetApplicationLabel(_ri.Package);
if (_ri.Friendly.toLowerCase().contains("chrome")) { 
};
_ri.Icon = _drawable2bitmap(_ppw.GetApplicationIcon(_ri.Package));
_filteredapps.Add((Object)(_ri));
 }
};
 };
return _filteredapps;
}
public static String  _tmrsplash_tick() throws Exception{
// Stops the timer before leaving, so it can't fire again for a second StartActivity.
_tmrsplash.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Marks the session as started by the user, so later resumes in this process skip the splash.
_isuser = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._activitytagmain.getObject()));
mostCurrent._activity.Finish();
return "";
}
/**
 * A tag's saved association: the Tasks list with App, Name and TagId, serialized whole into the
 * tag's file.
 */
public static class _tagcmd{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.collections.List Tasks;
public String App;
public String Name;
public int TagId;
/**
 * Each field gets a usable value, an empty list or string, so a tag with no tasks can be saved and
 * read back.
 */
public void Initialize() {
IsInitialized = true;
Tasks = new anywheresoftware.b4a.objects.collections.List();
App = "";
Name = "";
TagId = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * A task entry; Initialize gives every field an empty or false default.
 */
public static class _task{
public boolean IsInitialized;
public String name;
public String Category;
public Object IconName;
public String Module;
public String SubSetting;
public String SubHandler;
public String Command;
public boolean IsBlocking;
public int Index;
public void Initialize() {
IsInitialized = true;
name = "";
Category = "";
IconName = new Object();
Module = "";
SubSetting = "";
SubHandler = "";
Command = "";
IsBlocking = false;
Index = 0;
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * A task category with an internal Name and the text shown to the user.
 */
public static class _category{
public boolean IsInitialized;
public String Name;
public String DisplayName;
public void Initialize() {
IsInitialized = true;
Name = "";
DisplayName = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}
/**
 * An installed app as passed to _createappjsontask.
 */
public static class _appinfo{
public boolean IsInitialized;
public String Name;
public String Package;
public void Initialize() {
IsInitialized = true;
Name = "";
Package = "";
}
@Override
 public String toString() {
  return BA.TypeToString(this, false);
}}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set before anything else, since WaitForLayout and afterFirstLayout act only when this
        // instance is mostCurrent.
        mostCurrent = this;
		// The first instance of the process creates processBA and sets the device scale. Later
		// instances reuse it and finish a paused older instance instead.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.main");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout, so activity events are not raised
        // before the layout has a size.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The window title is removed before setContentView; requestFeature has to come before
        // content is added.
        getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // Layout polling starts only when the starter helper returns true; otherwise it is not
        // posted here.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}

    public static Class<?> getObject() {
		return main.class;
	}

private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			// Menu items raise "<eventname>_click" with the item title as sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
	/**
	 * Adds the collected menu items, each with its icon and click listener. Items marked addToBar
	 * are shown in the action bar on API 11 and later. When a hook handles the event, the items
	 * are not added.
	 */
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
		try {
	        if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	                getClass().getMethod("getActionBar").invoke(this), true);
	        }
            }
        catch (Exception e) {
            e.printStackTrace(); 
            }
	    if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}   
	@Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The action-bar home button raises activity_actionbarhomeclick; other items go to the
        // platform.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
        	return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
        @Override
	public boolean onPrepareOptionsMenu(android.view.Menu menu) {
	    super.onPrepareOptionsMenu(menu);
	    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
	    return true;
	    
	}
	 protected void onStart() {
		 super.onStart();
		 processBA.runHook("onstart", this, null);
	}
	 protected void onStop() {
	    super.onStop();
		 processBA.runHook("onstop", this, null);
    }
	public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises activity_keypress. A null or true result consumes the key; a false result for Back
	 * finishes the activity.
	 */
	private class HandleKeyDelayed implements Runnable {
		int keyCode;
		public void run() {
			runDirectly(keyCode);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, (int)keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == android.view.KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
		
	}
    @Override
	 public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // On API 18 and later, Back is posted to the handler and reported as consumed at once, and
        // the handler then finishes the activity if the event declines it. Other keys are raised
        // directly, and unconsumed ones go to the platform.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == android.view.KeyEvent.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hke = new HandleKeyDelayed();
				hke.keyCode = keyCode;
				BA.handler.post(hke);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	@Override
	 public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// A null or true result from activity_keyup consumes the key.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, (int)keyCode);
			if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Replacing the intent lets GetStartingIntent in resume see a tag scanned while this
		// activity was already open.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
        }
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
        // Only the instance in front raises pause, so an older instance finished from onCreate
        // stays silent.
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // An instance that is not finishing is remembered, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
    }
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, and ResumeMessage checks again that
        	// this is still the instance in front.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			// Skips the event when another instance took over between onResume and this message.
			if (mc == null || mc != activity.get())
                return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // A grant result of 0 is PERMISSION_GRANTED, so each permission is reported with its name
        // and a granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

/**
 * True while any of the app's activities is between resume and pause, because each mostCurrent is
 * set in onResume and cleared in onPause.
 */
public static boolean isAnyActivityVisible() {
    boolean vis = false;
vis = vis | (main.mostCurrent != null);
vis = vis | (actapptutorial.mostCurrent != null);
vis = vis | (activityalarm.mostCurrent != null);
vis = vis | (activitybrowseurl.mostCurrent != null);
vis = vis | (activitychooseapps.mostCurrent != null);
vis = vis | (activitycontacts.mostCurrent != null);
vis = vis | (activitydevicesettings.mostCurrent != null);
vis = vis | (activitynavigation.mostCurrent != null);
vis = vis | (activitytagmain.mostCurrent != null);
vis = vis | (activitytagshow.mostCurrent != null);
vis = vis | (activitytagviewtasks.mostCurrent != null);
vis = vis | (activitytext2speech.mostCurrent != null);
vis = vis | (activitywritetag.mostCurrent != null);
vis = vis | (actsettingnew.mostCurrent != null);
return vis;}

static class WaitForLayout implements Runnable {
	public void run() {
		if (!afterFirstLayout && mostCurrent != null) {
			// A width of 0 means no layout pass yet, so the check repeats every 5 ms.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);	
            }
            else {
                // Fixes the layout to its first measured size before the create events run.
                mostCurrent.layout.getLayoutParams().height =  mostCurrent.layout.getHeight();
                mostCurrent.layout.getLayoutParams().width =  mostCurrent.layout.getWidth();
				afterFirstLayout = true;
				mostCurrent.afterFirstLayout();
			}
		}
	}
	}
/**
 * Creates activityBA and the activity wrapper, runs process and instance globals, then raises
 * activity_create and activity_resume in that order. If another instance took over during create,
 * resume is not raised.
 */
private void afterFirstLayout() {
    if (this != mostCurrent)
		return;
	activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.main");
	processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
    // Resets view ids, so the views created by this instance's layout are numbered from 0.
    anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
    _activity = new ActivityWrapper(activityBA, "activity");
    anywheresoftware.b4a.Msgbox.isDismissing = false;
    if (BA.isShellModeRuntimeCheck(processBA)) {
		if (isFirst)
			processBA.raiseEvent2(null, true, "SHELL", false);
		processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
		_activity.reinitializeForShell(activityBA, "activity");
    }
    initializeProcessGlobals();		
    initializeGlobals();
    
    BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
    processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
    isFirst = false;
    if (this != mostCurrent)
    	return;
	processBA.setActivityPaused(false);
    BA.LogInfo("** Activity (main) Resume **");
    // Raised directly here, because onResume ran before activityBA existed and posted no resume
    // message.
    processBA.raiseEvent(null, "activity_resume");
    if (android.os.Build.VERSION.SDK_INT >= 11) {
		try {
			android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
}

/**
 * Collects items added during create; onCreateOptionsMenu puts them into the menu.
 */
public void addMenuItem(B4AMenuItem item) {
	if (menuItems == null)
		menuItems = new ArrayList<B4AMenuItem>();
	menuItems.add(item);
}

/**
 * Sets the statics of every module once per process, in a fixed order, with main's before the
 * starter's. Any failure is rethrown as a RuntimeException.
 */
public static void initializeProcessGlobals() {
    if (processGlobalsRun == false) {
	    processGlobalsRun = true;
		try {
		        it.selmenia.libs.aboutdavidev.support._process_globals();
it.selmenia.library.pointpicker.mapscript._process_globals();
anywheresoftware.b4a.samples.httputils2.httputils2service._process_globals();
main._process_globals();
it.selmenia.tagapplauncher.starter._process_globals();
it.selmenia.tagapplauncher.actapptutorial._process_globals();
it.selmenia.tagapplauncher.activityalarm._process_globals();
it.selmenia.tagapplauncher.activitybrowseurl._process_globals();
it.selmenia.tagapplauncher.activitychooseapps._process_globals();
it.selmenia.tagapplauncher.activitycontacts._process_globals();
it.selmenia.tagapplauncher.activitydevicesettings._process_globals();
it.selmenia.tagapplauncher.activitynavigation._process_globals();
it.selmenia.tagapplauncher.activitytagmain._process_globals();
it.selmenia.tagapplauncher.activitytagshow._process_globals();
it.selmenia.tagapplauncher.activitytagviewtasks._process_globals();
it.selmenia.tagapplauncher.activitytext2speech._process_globals();
it.selmenia.tagapplauncher.activitywritetag._process_globals();
it.selmenia.tagapplauncher.actsettingnew._process_globals();
it.selmenia.tagapplauncher.aenum._process_globals();
it.selmenia.tagapplauncher.general._process_globals();
it.selmenia.tagapplauncher.servicetag._process_globals();
it.selmenia.tagapplauncher.httputils2service._process_globals();

		} catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
}
