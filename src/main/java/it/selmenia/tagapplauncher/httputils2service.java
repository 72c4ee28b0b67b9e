// The app's own HttpUtils2Service module (missing from the generated sources), written from its callers.
package it.selmenia.tagapplauncher;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

/**
 * Code module that runs the requests of httpjob. Each job gets a task id; the answer's body is
 * written to the file named after that id in the internal cache folder, then the job is completed
 * on the main thread with Success and ErrorMessage set. The client's events reach this module
 * through a BA of its own.
 */
public class httputils2service {
    /** BA that the client and the response streams raise their events on (subs of this module). */
    private static BA processBA;

public Common __c = null;
public static OkHttpClientWrapper _hc = null;
public static anywheresoftware.b4a.objects.collections.Map _tasktojob = null;
public static String _tempfolder = "";
public static int _taskcounter = 0;
/**
 * Runs once per process (main.initializeProcessGlobals, also through the old library module).
 * A second run keeps the client and the jobs in flight.
 */
public static String  _process_globals() throws Exception{
if (_hc == null) {
_hc = new OkHttpClientWrapper();
_hc.Initialize("hc");
_tasktojob = new anywheresoftware.b4a.objects.collections.Map();
_tasktojob.Initialize();
_taskcounter = 0;
}
_tempfolder = Common.File.getDirInternalCache();
return "";
}
private static BA processBA() throws Exception {
if (processBA == null) {
processBA = new BA(BA.applicationContext, null, null, BA.packageName, "it.selmenia.tagapplauncher.httputils2service");
processBA.loadHtSubs(httputils2service.class);
processBA.setActivityPaused(false);
}
if (_hc == null)
_process_globals();
return processBA;
}
/**
 * Sends the job's request. The outcome comes back in hc_ResponseSuccess / hc_ResponseError.
 */
public static String  _submitjob(BA _ba,httpjob _job) throws Exception{
BA pba = processBA();
_taskcounter = (int) (_taskcounter+1);
_tasktojob.Put((Object)(_taskcounter),(Object)(_job));
_hc.Execute(pba,_job._req,_taskcounter);
return "";
}
/**
 * Copies the body into the task's temporary file; response_StreamFinish completes the job.
 */
public static String  _hc_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
java.io.OutputStream _out = (java.io.OutputStream) Common.File.OpenOutput(_tempfolder,BA.NumberToString(_taskid),false).getObject();
_response.GetAsynchronously(processBA,"response",_out,true,_taskid);
return "";
}
public static String  _response_streamfinish(boolean _success,int _taskid) throws Exception{
if (_success) {
_completejob(_taskid,_success,"");
} else {
_completejob(_taskid,_success,BA.ObjectToString(Common.LastException(processBA).getMessage()));
}
return "";
}
/**
 * An HTTP error status or a failed connection: the reason becomes the job's ErrorMessage.
 */
public static String  _hc_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
if (_response != null) {
_response.Release();
}
_completejob(_taskid,false,_reason);
return "";
}
/**
 * Sets the outcome on the job of that task and raises its JobDone.
 */
public static String  _completejob(int _taskid,boolean _success,String _errormessage) throws Exception{
httpjob _job = (httpjob) _tasktojob.Get((Object)(_taskid));
if (_job == null) {
return "";
}
_tasktojob.Remove((Object)(_taskid));
_job._success = _success;
_job._errormessage = _errormessage;
_job._complete(_taskid);
return "";
}
}
