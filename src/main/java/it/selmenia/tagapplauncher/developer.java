/*
 * Opens a web page in the browser and, after the attempt, tells a caller object whether it worked
 * by calling one of its subs later. The sub names are the caller's event prefix plus "_DevOpened"
 * or "_DevError". It also checks in the background whether a URL downloads successfully and stores
 * that outcome in isinitialized. Initialize must run first: it sets up the framework wrapper and
 * then stores the caller and the prefix that openDevSupport uses.
 */
package it.selmenia.tagapplauncher;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.phone.Phone;

import java.lang.reflect.Method;
import java.util.HashMap;

public class developer extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Reflection table of subs, shared by every instance; it is loaded from the first instance's
     * class and then reused.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA wrapper only when none exists yet, but reruns class globals on every call, so
     * the fields go back to their defaults before Initialize sets them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.tagapplauncher.developer");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.tagapplauncher.developer.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Target whose subs openDevSupport calls; with mEvent "Dev", the subs looked up are
 * "Dev_DevOpened" and "Dev_DevError".
 */
public Object _mcaller = null;
public String _mevent = "";
/**
 * Becomes true only when StartActivity returns without throwing; openDevSupport resets it to false
 * on each call.
 */
public boolean _hasbeenopened = false;
/**
 * Holds the success flag of the last checkOnline download; Initialize resets it to false.
 */
public boolean _isinitialized = false;
public int _minutes = 0;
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
public it.selmenia.tagapplauncher.activitywritetag _activitywritetag = null;
public it.selmenia.tagapplauncher.actsettingnew _actsettingnew = null;
public it.selmenia.tagapplauncher.aenum _aenum = null;
public it.selmenia.tagapplauncher.general _general = null;
public it.selmenia.tagapplauncher.servicetag _servicetag = null;
public it.selmenia.tagapplauncher.httputils2service _httputils2service = null;
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 16;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 18;BA.debugLine="Private mCaller As Object 'Hold the Sender object";
_mcaller = new Object();
 //BA.debugLineNum = 19;BA.debugLine="Private mEvent As String 'Hold sub name";
_mevent = "";
 //BA.debugLineNum = 20;BA.debugLine="Private hasbeenopened As Boolean 'True if browser";
_hasbeenopened = false;
 //BA.debugLineNum = 21;BA.debugLine="Private isinitialized As Boolean : isinitialized  ";
_isinitialized = false;
 //BA.debugLineNum = 22;BA.debugLine="Private minutes As Int : minutes = 1000 * 60";
_minutes = 0;
// 1000 * 60 = 60000, the number of milliseconds in one minute.
_minutes = (int) (1000*60);
 //BA.debugLineNum = 23;BA.debugLine="End Sub";
return "";
}
/**
 * Returns as soon as the download has started, so isinitialized still holds its earlier value
 * until the job finishes.
 */
public void  _checkonline(String _url) throws Exception{
ResumableSub_checkOnline rsub = new ResumableSub_checkOnline(this,_url);
rsub.resume(ba, null);
}
/**
 * State machine for the asynchronous check: state 0 starts the download and waits, state 1 handles
 * the finished job, and -1 ends the sub.
 */
public static class ResumableSub_checkOnline extends BA.ResumableSub {
public ResumableSub_checkOnline(it.selmenia.tagapplauncher.developer parent,String _url) {
this.parent = parent;
this._url = _url;
}
it.selmenia.tagapplauncher.developer parent;
String _url;
httpjob _pagejob = null;
httpjob _result = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;
            case 0:
//C
this.state = -1;
 //BA.debugLineNum = 66;BA.debugLine="Dim pagejob As HttpJob";
_pagejob = new httpjob();
 //BA.debugLineNum = 67;BA.debugLine="pagejob.Initialize(\"\",Me)";
_pagejob._initialize(ba,"",parent);
 //BA.debugLineNum = 68;BA.debugLine="pagejob.Download(url)";
_pagejob._download(_url);
 //BA.debugLineNum = 70;BA.debugLine="wait for (pagejob) jobdone(Result As HttpJob)";
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_pagejob));
// Setting state 1 before returning makes the resume triggered by jobdone enter the result branch.
this.state = 1;
return;
case 1:
//C
this.state = -1;
// The first event argument is the completed HttpJob.
_result = (httpjob) result[0];
;
 //BA.debugLineNum = 71;BA.debugLine="isinitialized = Result.Success";
parent._isinitialized = _result._success;
 //BA.debugLineNum = 72;BA.debugLine="pagejob.Release";
_pagejob._release();
return;
            // Any other state value simply loops back to the switch.
            default:
continue;
            }
        }
    }
}
/**
 * Stores the notification target and prefix; both are read only later, when openDevSupport runs.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,Object _obj,String _eveventname) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 25;BA.debugLine="Public Sub Initialize(obj As Object,eveventname As";
 //BA.debugLineNum = 26;BA.debugLine="mCaller = obj";
_mcaller = _obj;
 //BA.debugLineNum = 27;BA.debugLine="mEvent  = eveventname";
_mevent = _eveventname;
 //BA.debugLineNum = 28;BA.debugLine="isinitialized = False";
_isinitialized = __c.False;
 //BA.debugLineNum = 29;BA.debugLine="End Sub";
return "";
}
/**
 * Body is empty; checkOnline receives the job's completion through its Wait For instead.
 */
public void  _jobdone(httpjob _job) throws Exception{
 //BA.debugLineNum = 162;BA.debugLine="Sub JobDone(job As HttpJob)";
 //BA.debugLineNum = 164;BA.debugLine="End Sub";
}
/**
 * Either path ends in a delayed call, and that call is made only if the caller actually has a sub
 * with the matching name.
 */
public String  _opendevsupport(String _url) throws Exception{
 //BA.debugLineNum = 33;BA.debugLine="Sub openDevSupport(url As String)";
 //BA.debugLineNum = 34;BA.debugLine="hasbeenopened = False";
_hasbeenopened = __c.False;
 //BA.debugLineNum = 36;BA.debugLine="Try";
try { //BA.debugLineNum = 37;BA.debugLine="StartActivity(PhoneIntents.OpenBrowser(url))";
// If this throws, for example when no activity can handle the intent, control jumps to the catch
// block, skipping both the flag and _DevOpened.
__c.StartActivity(ba,(Object)(Phone.PhoneIntents.OpenBrowser(_url)));
 //BA.debugLineNum = 38;BA.debugLine="hasbeenopened = True";
_hasbeenopened = __c.True;
 //BA.debugLineNum = 39;BA.debugLine="If	SubExists(mCaller,mEvent & \"_DevOpened\") Then";
if (__c.SubExists(ba,_mcaller,_mevent+"_DevOpened")) { 
 //BA.debugLineNum = 40;BA.debugLine="CallSubDelayed(mCaller,mEvent & \"_DevOpened\")";
__c.CallSubDelayed(ba,_mcaller,_mevent+"_DevOpened");
 };
 } 
       catch (Exception e11) {
			// The exception is stored first so that the LastException call below can log it.
			ba.setLastException(e11); //BA.debugLineNum = 42;BA.debugLine="Log(LastException)";
__c.LogImpl("526673170",BA.ObjectToString(__c.LastException(getActivityBA())),0);
 //BA.debugLineNum = 43;BA.debugLine="If	SubExists(mCaller,mEvent & \"_DevError\") Then";
if (__c.SubExists(ba,_mcaller,_mevent+"_DevError")) { 
 //BA.debugLineNum = 44;BA.debugLine="CallSubDelayed(mCaller,mEvent & \"_DevError\")";
__c.CallSubDelayed(ba,_mcaller,_mevent+"_DevError");
 };
 };
 //BA.debugLineNum = 47;BA.debugLine="End Sub";
return "";
}
/**
 * Records the sender and reports that no sub was found for any name.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
