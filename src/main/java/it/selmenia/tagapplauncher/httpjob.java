// The app's own HttpJob class module (missing from the generated sources), written from its callers.
package it.selmenia.tagapplauncher;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * One HTTP download. Download hands the job to httputils2service, which stores the answer in a
 * temporary file named after the task id and completes the job on the main thread: JobDone (Job)
 * is then raised on the target with the job as Sender, so Wait For (job) JobDone resumes. Read the
 * answer with GetString / GetBitmap and free the file with Release.
 */
public class httpjob extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance. Built from this class, not from getClass(), so subclasses get the
     * same subs.
     */
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.tagapplauncher.httpjob");
            if (htSubs == null) {
                ba.loadHtSubs(it.selmenia.tagapplauncher.httpjob.class);
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public boolean _success = false;
public String _errormessage = "";
public Object _target = null;
public int _taskid = 0;
public OkHttpClientWrapper.OkHttpRequest _req = null;
public String  _class_globals() throws Exception{
 //Sub Class_Globals
_success = false;
_errormessage = "";
_target = null;
_taskid = 0;
_req = new OkHttpClientWrapper.OkHttpRequest();
return "";
}
/**
 * Name is not kept; JobDone goes to target (a class instance or a module).
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _name,Object _targetmodule) throws Exception{
innerInitialize(_ba);
_target = _targetmodule;
return "";
}
/**
 * Starts a GET of the link. The outcome arrives as JobDone on the target.
 */
public String  _download(String _link) throws Exception{
_req.InitializeGet(_link);
httputils2service._submitjob(ba,this);
return "";
}
/**
 * The answer as text (UTF-8). Valid until Release.
 */
public String  _getstring() throws Exception{
return __c.File.ReadString(httputils2service._tempfolder,BA.NumberToString(_taskid));
}
/**
 * The answer decoded as a bitmap. Valid until Release.
 */
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap() throws Exception{
return __c.LoadBitmap(httputils2service._tempfolder,BA.NumberToString(_taskid));
}
/**
 * Deletes the temporary file of the answer.
 */
public String  _release() throws Exception{
if (_taskid != 0) {
__c.File.Delete(httputils2service._tempfolder,BA.NumberToString(_taskid));
}
return "";
}
/**
 * Called by httputils2service on the main thread once success and errormessage are set. The job's
 * own BA sends the call, so the job is the Sender of JobDone.
 */
public String  _complete(int _id) throws Exception{
_taskid = _id;
__c.CallSubDelayed2(ba,_target,"JobDone",(Object)(this));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
