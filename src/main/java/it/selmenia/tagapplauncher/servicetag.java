/*
 * Checks, each time this service is started, whether the runtime permissions needed by the tasks
 * in activitytagshow's execution list are still granted, and passes any missing ones to
 * activitytagshow's PermissionsRevoked. The Android lifecycle callbacks are forwarded as events to
 * the static subs below through a single static processBA. That processBA is built on the first
 * onCreate of the process, together with main's process globals, so later service instances reuse
 * it.
 */
package it.selmenia.tagapplauncher;

import android.app.Service;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ServiceHelper;

/**
 * Runs while activitytagshow goes on with a tag's tasks behind another app (it is started when that
 * activity pauses without a user close, and stopped when the run ends). On each start it checks that
 * the permissions the pending tasks' editors asked for are still granted; if one was revoked, the
 * run is stopped through activitytagshow's PermissionsRevoked.
 */
public class servicetag extends Service{
	/**
	 * Set in onCreate and cleared in onDestroy, so it is null whenever no instance is alive.
	 */
	static servicetag mostCurrent;
	public static BA processBA;
    private ServiceHelper _service;
    /**
     * Returns the class itself, the target of StartService and StopService.
     */
    public static Class<?> getObject() {
		return servicetag.class;
	}
	@Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Runs only on the first creation in the process: main's process globals are initialized
        // by reflection before the subs are loaded, so fields such as _rtp exist. Any failure is
        // rethrown unchecked, and the service cannot be created.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.servicetag");
           
            try {
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (servicetag) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
    }
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// If the starter helper returns false, the start is queued with addWaitForLayout instead;
    	// that path raises service_create again before handleStart and then removes the wait.
    	if (ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
			public void run() {
				handleStart(intent);
			}}))
			;
		else {
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (servicetag) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY: if the process is killed, the system does not restart the service by
		// itself.
		return android.app.Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
        processBA.raiseEvent(null, "service_taskremoved");
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (servicetag) Start **");
    	// The sub table decides the call form: a service_start with parameters gets the starting
    	// intent wrapped, one without gets none, and a missing sub means nothing is raised.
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
        super.onDestroy();
        BA.LogInfo("** Service (servicetag) Destroy **");
        processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
        mostCurrent = null;
    }

	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		return null;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rtp = null;
public it.selmenia.tagapplauncher.activitytagshow _activitytagshow = null;
public static String  _process_globals() throws Exception{
_rtp = new anywheresoftware.b4a.objects.RuntimePermissions();
return "";
}
public static String  _service_create() throws Exception{
return "";
}
/**
 * The permissions of a task are those its editor module asks for (activitycontacts,
 * activitynavigation), listed here too, since a fresh process has not run the editors. Missing
 * ones are listed one a line for PermissionsRevoked.
 */
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
String _missing = "";
int _i = 0;
it.selmenia.tagapplauncher.main._task _tsk = null;
String[] _perms = null;
int _j = 0;
_missing = "";
// A null or uninitialized execution list means no run is in progress, so no permission is checked.
if (activitytagshow._executionlist==null || activitytagshow._executionlist.IsInitialized()==anywheresoftware.b4a.keywords.Common.False) { 
return "";};
{
final int limit5 = (int) (activitytagshow._executionlist.getSize()-1);
for (_i = 0; _i <= limit5; _i++) {
_tsk = (it.selmenia.tagapplauncher.main._task)(activitytagshow._executionlist.Get(_i));
// Matching is on the lowercased module name. For example, "Navigation" becomes "navigation", index
// 1, which needs the two location permissions; modules other than comm and navigation need no
// permission.
switch (BA.switchObjectToInt(_tsk.Module.toLowerCase(),"comm","navigation")) {
case 0: {
_perms = new String[]{"android.permission.READ_CONTACTS"};
 break; }
case 1: {
_perms = new String[]{"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION"};
 break; }
default: {
_perms = null;
 break; }
}
if (_perms!=null) { 
for (_j = 0; _j <= _perms.length-1; _j++) {
// The contains test lists each permission only once. With two navigation tasks and location
// revoked, each location permission appears a single time.
if (_rtp.Check(_perms[_j])==anywheresoftware.b4a.keywords.Common.False && _missing.contains(_perms[_j])==anywheresoftware.b4a.keywords.Common.False) { 
_missing = _missing+_perms[_j]+anywheresoftware.b4a.keywords.Common.CRLF;};
 }
 };
 }
};
// trim drops the trailing CRLF. The list is posted with CallSubDelayed2, so PermissionsRevoked
// runs later through the message queue and not inside this call.
if (_missing.length()>0) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(activitytagshow.getObject()),"PermissionsRevoked",(Object)(_missing.trim()));};
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
}
