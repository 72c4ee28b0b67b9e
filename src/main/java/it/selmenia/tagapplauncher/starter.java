/*
 * Runs as an Android service that sets up the process-wide runtime and shared state, then answers
 * app-level events by name through the BA runtime. On first creation, onCreate builds the static
 * processBA, calls main.initializeProcessGlobals by reflection and loads the event subs. It then
 * raises "service_create", which reaches _service_create. That method initializes the helpers and
 * the settings store, fills in default settings, applies the stored language, creates the working
 * folders, reads the SDK level and starts the asynchronous root check. Start requests pass through
 * onStartCommand to handleStart. The static fields hold state that the other subs share.
 */
package it.selmenia.tagapplauncher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

public class starter extends Service{
    /**
     * Forwards every broadcast it receives to the starter service. The triggering intent is
     * wrapped under the "b4a_internal_intent" extra, and a null intent starts the service without
     * that extra.
     */
    public static class starter_BR extends android.content.BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            BA.LogInfo("** Receiver (starter) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, starter.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
        }

    }
	/**
	 * Set on every onCreate to the newest instance. The root-check state machine reaches _general
	 * through it.
	 */
	static starter mostCurrent;
	/**
	 * Created once per process and kept across service recreations. Every static sub uses it to
	 * raise events, record exceptions and suspend in WaitFor.
	 */
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Returns the class literal, which the root check passes as the target for its callback event.
     */
    public static Class<?> getObject() {
		return starter.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // The null test limits reflection init, sub loading and ServiceHelper.init to the first
        // creation in the process. A recreated service reuses the existing processBA.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.starter");
           
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Process globals must exist before any event is raised. Any reflection failure is
                // rethrown unchecked, which aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs, the table that handleStart searches for "service_start".
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        // A new helper is made on every creation. handleStart hands it to handleStartIntent.
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // The runtime is marked as not paused before service_create is raised.
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        // The condition is constant, so queued layout waits are always run at the end of creation.
        if (true) {
			ServiceHelper.StarterHelper.runWaitForLayouts();
		}
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If StarterHelper.onStartCommand returns true, nothing more happens here. Otherwise the
    	// start is queued as a layout wait. That queued runnable repeats the create sequence
    	// (unpause, log, service_create) before calling handleStart and then removeWaitForLayout.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (starter) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// The system will not recreate this service after killing it unless a new start request
		// arrives.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    /**
     * Looks up the "service_start" sub. If the sub takes parameters, the intent is first converted
     * by handleStartIntent and passed along. If it takes none, it is raised bare. If no such sub
     * exists, nothing is raised.
     */
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        // Only logs and raises no event, so _service_destroy is not reached from this callback.
        super.onDestroy();
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Binding is not supported.
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.AdminManager _admin = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public static it.selmenia.tagapplauncher.keyvaluestore _setts = null;
public static it.selmenia.tagapplauncher.fileprovider _provider = null;
public static it.selmenia.tagapplauncher.developer _dev = null;
public static anywheresoftware.b4a.obejcts.TTS _tagtts = null;
/**
 * Becomes true only in _tagtts_ready when the engine reports success.
 */
public static boolean _isttsready = false;
/**
 * Set to 18 by _process_globals.
 */
public static float _maxtextsize = 0f;
public static it.selmenia.tagapplauncher.b4xlocalizator _mloc = null;
/**
 * Holds the language code read from settings in _service_create.
 */
public static int _prevlanguage = 0;
public static it.selmenia.tagapplauncher.crashreport _mcr = null;
public it.selmenia.libs.aboutdavidev.support _support = null;
public it.selmenia.library.pointpicker.mapscript _mapscript = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
public static it.selmenia.libs.superuser.superuser _su = null;
/**
 * These three paths stay empty until _service_create combines them under the external folder.
 * _application_error tests the first two.
 */
public static String _workingdir = "";
public static String _recycledir = "";
public static String _resources = "";
public static boolean _atagmainclosed = false;
/**
 * Filled from Phone.getSdkVersion in _service_create.
 */
public static int _sdk = 0;
public static boolean _mustrestart = false;
public it.selmenia.tagapplauncher.main _main = null;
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
/**
 * Fields are null until Initialize runs. Initialize sets the flag, empties the four strings and
 * creates an empty bitmap wrapper. toString delegates to BA.TypeToString.
 */
public static class _urlinfo{
public boolean IsInitialized;
public String Url;
public String Friendly;
public String Package;
public String Component;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper Icon;
public void Initialize() {
IsInitialized = true;
Url = "";
Friendly = "";
Package = "";
Component = "";
Icon = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
/**
 * Like _urlinfo: Initialize sets the flag and clears all four strings to "".
 */
public static class _actiontype{
public boolean IsInitialized;
public String ActionName;
public String ActionIconName;
public String ActionEvent;
public String ActionEventNum;
public void Initialize() {
IsInitialized = true;
ActionName = "";
ActionIconName = "";
ActionEvent = "";
ActionEventNum = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public httputils2service _httputils2service = null;
/**
 * Builds a diagnostics text for the crash report. It lists each non-directory entry of the working
 * folder as a "Tag:" line, then notes whether the recycle folder exists, and always returns True.
 * Each block has its own try, so a failure in the first is logged and recorded on processBA while
 * the second still runs. For example, if both folders are missing, the report reads "Working
 * directory not found" followed directly by "Recycle directory not found".
 */
public static boolean  _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
String _report = "";
BA.IterableList _filesarr = null;
int _j = 0;
String _tag = "";
_report = "";
_filesarr = new anywheresoftware.b4a.objects.collections.List();
try { if (anywheresoftware.b4a.keywords.Common.File.Exists(_workingdir,"")) { 
_report = "Working directory found: "+_workingdir+"\n";
_filesarr = anywheresoftware.b4a.keywords.Common.File.ListFiles(_workingdir);
{
// Runs from index 0 to size-1. An empty folder gives limit -1, so the loop body never executes.
final int step4 = 1;
final int limit4 = (int) (_filesarr.getSize()-1);
for (_j = (int) (0) ; (step4 > 0 && _j <= limit4) || (step4 < 0 && _j >= limit4); _j = ((int)(0 + _j + step4)) ) {
_tag = BA.ObjectToString(_filesarr.Get(_j));
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.File.IsDirectory(_workingdir,_tag))) { 
_report = _report+"Tag: "+_tag+anywheresoftware.b4a.keywords.Common.CRLF;
};
 }
};
 }else {
_report = ""+"Working directory not found";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("51703953",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
try { if (anywheresoftware.b4a.keywords.Common.File.Exists(_recycledir,"")) { 
_report = _report+"Recycle directory found: "+_recycledir+"\n";
 }else {
_report = _report+"Recycle directory not found";
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("51703963",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
// Relies on _mcr having been initialized in _service_create.
_mcr._generatereport(_stacktrace,_report);
return anywheresoftware.b4a.keywords.Common.True;
}
/**
 * Runs the state machine from state 0 with a null parent. Every member reached through parent
 * (_setts, _su, _mloc, mostCurrent) is static, so Java resolves those accesses statically and they
 * do not throw.
 */
public static void  _checkifrooted() throws Exception{
ResumableSub_checkIfRooted rsub = new ResumableSub_checkIfRooted(null);
rsub.resume(processBA, null);
}
// State machine: waits for the root check result, then stores it and shows a toast.
public static class ResumableSub_checkIfRooted extends BA.ResumableSub {
public ResumableSub_checkIfRooted(it.selmenia.tagapplauncher.starter parent) {
this.parent = parent;
}
it.selmenia.tagapplauncher.starter parent;
/**
 * Stays 0 when no check runs, which never equals the root-true constant.
 */
int _rootres = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
state = 1;
_rootres = 0;
if (true) break;

case 1:
state = 10;
// Only a stored True runs the check. Any other value jumps to state 10 and ends, leaving the
// settings unchanged and showing no toast.
if ((parent._setts._get("superuser_enabled")).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
state = 3;
;}if (true) break;

case 3:
state = 4;
// WaitFor registers this object to resume on "rootcheck_done" from _su, and the return suspends
// it. On resume, state 11 reads the first event argument as an Integer.
parent._su._checkforroot(starter.getObject(),"RootCheck");
anywheresoftware.b4a.keywords.Common.WaitFor("rootcheck_done", processBA, this, parent._su);
state = 11;
return;
case 11:
state = 4;
_rootres = (Integer) result[0];
;
 if (true) break;

case 4:
state = 9;
// The switch has a single candidate: a result equal to _root_true maps to 0 and goes to state 6,
// which stores True and shows the granted toast. Any other value, including 0, goes to state 8,
// which stores False and shows the error toast.
switch (BA.switchObjectToInt(_rootres,parent._su._root_true)) {
case 0: {
state = 6;
;
 break; }
default: {
state = 8;
;
 break; }
}
;
 if (true) break;

case 6:
state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("51638408","Main> Device Rooted!",anywheresoftware.b4a.keywords.Common.Colors.Green);
parent._setts._put("superuser_enabled",(Object)(anywheresoftware.b4a.keywords.Common.True));
parent.mostCurrent._general._newtoastmessageshow(processBA,parent._mloc._localize("check_root_granted"),parent.mostCurrent._general._toast_info,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 8:
state = 9;
parent._setts._put("superuser_enabled",(Object)(anywheresoftware.b4a.keywords.Common.False));
parent.mostCurrent._general._newtoastmessageshow(processBA,parent._mloc._localize("check_root_not_granted"),parent.mostCurrent._general._toast_error,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 if (true) break;

case 9:
state = 10;
;
 if (true) break;

case 10:
state = -1;
;
if (true) break;
            }
        }
    }
}
/**
 * Has no body. The result is handled by the resumable sub that waits for this event name.
 */
public static void  _rootcheck_done(int _rootres) throws Exception{
}
/**
 * Writes a default only for keys that are absent, so values already stored survive every run. It
 * must run after _setts._initialize. On a first run, for example, setts_expiration_time becomes
 * 3600 and app_developer_support_timer becomes 60.
 */
public static String  _createpreferences() throws Exception{
long _date = 0L;
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("app_version"))) { 
_setts._put("app_version",(Object)(0));};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("app_changed"))) { 
_setts._put("app_changed",(Object)(anywheresoftware.b4a.keywords.Common.True));};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("admin_enabled"))) { 
_setts._put("admin_enabled",(Object)(anywheresoftware.b4a.keywords.Common.False));};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("lock_device_enabled"))) { 
_setts._put("lock_device_enabled",(Object)(anywheresoftware.b4a.keywords.Common.False));};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("superuser_enabled"))) { 
_setts._put("superuser_enabled",(Object)(anywheresoftware.b4a.keywords.Common.False));};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("tip_show_adminpermission"))) { 
_setts._put("tip_show_adminpermission",(Object)(anywheresoftware.b4a.keywords.Common.False));};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("reset_tips_enabled"))) { 
_setts._put("reset_tips_enabled",(Object)(anywheresoftware.b4a.keywords.Common.False));};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("ads_skip_video_counter"))) { 
_setts._put("ads_skip_video_counter",(Object)(0));};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("setting_currentlanguage"))) { 
_setts._put("setting_currentlanguage",(Object)(_mloc._language_auto));};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("setts_ads_library"))) { 
_setts._put("setts_ads_library","sdk");};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("setts_expiration_time"))) { 
_setts._put("setts_expiration_time",(Object)(3600));};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("setts_lastcheck_time"))) { 
_setts._put("setts_lastcheck_time",(Object)(0));};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("app_developer_support_lastshown"))) { 
// The current time is captured only when the key is first created, and is not refreshed
// afterwards.
_date = anywheresoftware.b4a.keywords.DateTime.getNow();
_setts._put("app_developer_support_lastshown",(Object)(_date));
};
if (anywheresoftware.b4a.keywords.Common.Not(_setts._containskey("app_developer_support_timer"))) { 
_setts._put("app_developer_support_timer",(Object)(60));};
return "";
}
/**
 * Copies at most two entries from the server map. "ads_library" is stored under the key
 * "setts_ads_library", while "setts_expiration_time" keeps its name. Values are stored as
 * received, and any other keys are ignored.
 */
public static String  _myserver_serversettings(anywheresoftware.b4a.objects.collections.Map _settings) throws Exception{
if (_settings.ContainsKey((Object)("ads_library"))) { 
_setts._put("setts_ads_library",_settings.Get((Object)("ads_library")));
 };
if (_settings.ContainsKey((Object)("setts_expiration_time"))) { 
_setts._put("setts_expiration_time",_settings.Get((Object)("setts_expiration_time")));
 };
return "";
}
/**
 * Replaces every static global with a new instance or default. The objects created here still need
 * their _initialize calls in _service_create.
 */
public static String  _process_globals() throws Exception{
_admin = new anywheresoftware.b4a.objects.AdminManager();
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
_setts = new it.selmenia.tagapplauncher.keyvaluestore();
_provider = new it.selmenia.tagapplauncher.fileprovider();
_dev = new it.selmenia.tagapplauncher.developer();
_tagtts = new anywheresoftware.b4a.obejcts.TTS();
_isttsready = false;
_maxtextsize = (float) (18);
_mloc = new it.selmenia.tagapplauncher.b4xlocalizator();
_prevlanguage = 0;
_mcr = new it.selmenia.tagapplauncher.crashreport();
_su = new it.selmenia.libs.superuser.superuser();
_workingdir = "";
_recycledir = "";
_resources = "";
_atagmainclosed = anywheresoftware.b4a.keywords.Common.False;
_sdk = (int) (0);
_mustrestart = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * The order matters: the settings store is opened before _createpreferences, which guarantees that
 * "setting_currentlanguage" exists before it is read below.
 */
public static String  _service_create() throws Exception{
anywheresoftware.b4a.phone.Phone _ph = null;
String _resdir = "";
_su._initialize(processBA);
_provider._initialize(processBA);
if (_tagtts.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
_tagtts.Initialize(processBA,"TagTTS");};
_mcr._initialize(processBA,anywheresoftware.b4a.keywords.Common.Application.getVersionName()+"_"+BA.NumberToString(anywheresoftware.b4a.keywords.Common.Application.getVersionCode())+"_Crash.txt","");
_dev._initialize(processBA,mostCurrent._activitytagmain.getObject(),"Dev");
_dev._checkonline("https://dev.apps.example/apps/developer/online.txt");
// This base folder holds both the "manager" settings store and the TagAppLauncher folder tree.
_resdir = _rtp.GetSafeDirDefaultExternal("");
_setts._initialize(processBA,_resdir,"manager");
_createpreferences();
_mloc._initialize(processBA,anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"local.db","en");
_prevlanguage = (int)(BA.ObjectToNumber(_setts._get("setting_currentlanguage")));
// Stored language "auto" leaves the locale unforced. Each known code is forced with "en" as the
// second argument.
if (_prevlanguage!=_mloc._language_auto) { 
switch (BA.switchObjectToInt(_prevlanguage,_mloc._language_en,_mloc._language_it,_mloc._language_de,_mloc._language_fr,_mloc._language_es)) {
case 0: {
_mloc._forcelocale("en","en");
 break; }
case 1: {
_mloc._forcelocale("it","en");
 break; }
case 2: {
_mloc._forcelocale("de","en");
 break; }
case 3: {
_mloc._forcelocale("fr","en");
 break; }
case 4: {
_mloc._forcelocale("es","en");
 break; }
// An unrecognized stored language leaves the locale unforced and setup continues below.
default: {
 break; }
}
 };
// The layout is resdir/TagAppLauncher with Recycle and Resources inside it. Each folder is created
// only when missing, and the parent is created first.
_workingdir = anywheresoftware.b4a.keywords.Common.File.Combine(_resdir,"TagAppLauncher");
_recycledir = anywheresoftware.b4a.keywords.Common.File.Combine(_workingdir,"Recycle");
_resources = anywheresoftware.b4a.keywords.Common.File.Combine(_workingdir,"Resources");
if (anywheresoftware.b4a.keywords.Common.File.Exists(_workingdir,"")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(_workingdir,"");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_recycledir,"")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(_recycledir,"");
 };
if (anywheresoftware.b4a.keywords.Common.File.Exists(_resources,"")==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.File.MakeDir(_resources,"");
 };
_ph = new anywheresoftware.b4a.phone.Phone();
_sdk = (int) (_ph.getSdkVersion());
// Started last. It returns at its WaitFor when a check is needed, so setup finishes before the
// root result arrives.
_checkifrooted();
return "";
}
/**
 * Releases the TTS engine created in _process_globals.
 */
public static String  _service_destroy() throws Exception{
_tagtts.Release();
return "";
}
/**
 * Empty handler. handleStart still converts the intent, because this sub declares a parameter.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}

/**
 * Empty handler for the event raised by onTaskRemoved.
 */
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * When success is false, the ready flag stays false and no language is set. When it is true, the
 * localizer's language is tried first, and if that throws, the language falls back to en-US and
 * the exception is logged.
 */
public static String  _tagtts_ready(boolean _success) throws Exception{
if (_success) { 
_isttsready = anywheresoftware.b4a.keywords.Common.True;
try { _tagtts.SetLanguage(_mloc._getlanguage(),"");
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_tagtts.SetLanguage("en","US");
anywheresoftware.b4a.keywords.Common.LogImpl("52031627",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(processBA)),0);
 };
 };
return "";
}
}
