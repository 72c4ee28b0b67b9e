package it.selmenia.tagapplauncher;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4h.okhttp.OkHttpClientWrapper;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Collects a rolling tail of logcat output, writes it with the stack trace and device details to a
 * file in the internal cache, and delivers that file by multipart POST or by email.
 */
public class crashreport extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance, so the sub table is built by reflection only once, on the first
     * instance initialized.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call, so initializing the same object again
     * keeps its BA but still resets the class globals below.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.tagapplauncher.crashreport");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // In shell mode Class_Globals is invoked directly by reflection; otherwise it is raised as
        // an event through the BA.
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", it.selmenia.tagapplauncher.crashreport.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.keywords.StringBuilderWrapper _logs = null;
public Phone.LogCat _logcat = null;
public anywheresoftware.b4h.okhttp.OkHttpClientWrapper _hc1 = null;
public String _crashfile = "";
public String _mserver = "";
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
/**
 * Describes one file part of a multipart body. Initialize sets every string to empty rather than
 * leaving it null.
 */
public static class _filedata{
public boolean IsInitialized;
public String Dir;
public String FileName;
public String KeyName;
public String ContentType;
public void Initialize() {
IsInitialized = true;
Dir = "";
FileName = "";
KeyName = "";
ContentType = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _class_globals() throws Exception{
 //BA.debugLineNum = 7;BA.debugLine="Sub Class_Globals";
 //BA.debugLineNum = 8;BA.debugLine="Private logs As StringBuilder";
_logs = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
 //BA.debugLineNum = 9;BA.debugLine="Private logcat As LogCat";
_logcat = new Phone.LogCat();
 //BA.debugLineNum = 10;BA.debugLine="Private hc1 As OkHttpClient";
_hc1 = new anywheresoftware.b4h.okhttp.OkHttpClientWrapper();
 //BA.debugLineNum = 11;BA.debugLine="Private crashfile As String";
_crashfile = "";
 //BA.debugLineNum = 12;BA.debugLine="Private mServer As String";
_mserver = "";
 //BA.debugLineNum = 13;BA.debugLine="End Sub";
return "";
}
/**
 * Builds the whole multipart body in memory, so every attached file is held in full as bytes. Each
 * part opens with the boundary from the Content-Type header plus two extra leading dashes, and the
 * body closes with that line followed by "--". Change the two boundary strings together. Keys,
 * values and file names go into the headers unescaped, so they must not contain quotes or CR/LF.
 */
public OkHttpClientWrapper.OkHttpRequest  _createpostrequest(String _url,anywheresoftware.b4a.objects.collections.Map _fields,anywheresoftware.b4a.objects.collections.List _files) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _out = null;
String _nl = "";
int _i = 0;
String _key = "";
String _value = "";
crashreport._filedata _fd = null;
File.InputStreamWrapper _in = null;
byte[] _bytes = null;
OkHttpClientWrapper.OkHttpRequest _req = null;
 //BA.debugLineNum = 31;BA.debugLine="Private Sub CreatePostRequest(url As String, fields";
 //BA.debugLineNum = 32;BA.debugLine="Dim out As OutputStream";
_out = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// 20 is only the starting capacity; the byte array grows as parts are written.
_out.InitializeToBytesArray((int) (20));
 //BA.debugLineNum = 35;BA.debugLine="Dim nl As String = Chr(13) & Chr(10)";
_nl = BA.ObjectToString(__c.Chr((int) (13)))+BA.ObjectToString(__c.Chr((int) (10)));
 //BA.debugLineNum = 37;BA.debugLine="If fields.IsInitialized Then";
if (_fields != null && _fields.IsInitialized()) { 
 //BA.debugLineNum = 38;BA.debugLine="For i = 0 To fields.Size - 1";
{
final int step15 = 1;
final int limit15 = (int) (_fields.getSize()-1);
// With an empty map the limit is -1, so no field parts are written.
for (_i = (int) (0) ; (step15 > 0 && _i <= limit15) || (step15 < 0 && _i >= limit15); _i = ((int)(0 + _i + step15)) ) {
 //BA.debugLineNum = 39;BA.debugLine="Dim key As String = fields.GetKeyAt(i)";
_key = BA.ObjectToString(_fields.GetKeyAt(_i));
 //BA.debugLineNum = 40;BA.debugLine="Dim value As String = fields.GetValueAt(i)";
_value = BA.ObjectToString(_fields.GetValueAt(_i));
 //BA.debugLineNum = 41;BA.debugLine="out.WriteBytes(((\"-----------------------------";
_out.WriteBytes((("-----------------------------1461124740692"+_nl+"Content-Disposition: form-data; name=\"")+_key+"\""+_nl+_nl+_value+_nl).getBytes("UTF8"),(int) (0),(("-----------------------------1461124740692"+_nl+"Content-Disposition: form-data; name=\"")+_key+"\""+_nl+_nl+_value+_nl).getBytes("UTF8").length);
 }
};
 };
 //BA.debugLineNum = 45;BA.debugLine="If files.IsInitialized Then";
if (_files != null && _files.IsInitialized()) { 
 //BA.debugLineNum = 46;BA.debugLine="For Each fd As FileData In files";
{
// Every element must be a _filedata, or the cast below throws.
final anywheresoftware.b4a.BA.IterableList group23 = _files;
final int groupLen23 = group23.getSize()
;int index23 = 0;
;
for (; index23 < groupLen23;index23++){
_fd = (crashreport._filedata)(group23.Get(index23));
 //BA.debugLineNum = 48;BA.debugLine="out.WriteBytes((\"-----------------------------1";
_out.WriteBytes(("-----------------------------1461124740692"+_nl+"Content-Disposition: form-data; name=\""+_fd.KeyName+"\"; filename=\""+_fd.FileName+"\""+_nl+"Content-Type: "+_fd.ContentType+_nl+_nl).getBytes("UTF8"),(int) (0),("-----------------------------1461124740692"+_nl+"Content-Disposition: form-data; name=\""+_fd.KeyName+"\"; filename=\""+_fd.FileName+"\""+_nl+"Content-Type: "+_fd.ContentType+_nl+_nl).getBytes("UTF8").length);
 //BA.debugLineNum = 51;BA.debugLine="Dim in As InputStream";
_in = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
// Throws if the file is missing, and no request is returned.
_in = __c.File.OpenInput(_fd.Dir,_fd.FileName);
 //BA.debugLineNum = 53;BA.debugLine="File.Copy2(in, out)";
__c.File.Copy2((java.io.InputStream)(_in.getObject()),(java.io.OutputStream)(_out.getObject()));
 //BA.debugLineNum = 54;BA.debugLine="out.WriteBytes(nl.GetBytes(\"UTF8\"), 0, nl.GetByte";
_out.WriteBytes(_nl.getBytes("UTF8"),(int) (0),_nl.getBytes("UTF8").length);
 }
};
 };
 //BA.debugLineNum = 56;BA.debugLine="out.WriteBytes((nl & \"-----------------------------";
_out.WriteBytes((_nl+"-----------------------------1461124740692--"+_nl).getBytes("UTF8"),(int) (0),(_nl+"-----------------------------1461124740692--"+_nl).getBytes("UTF8").length);
 //BA.debugLineNum = 57;BA.debugLine="Dim bytes() As Byte = out.ToBytesArray";
_bytes = _out.ToBytesArray();
 //BA.debugLineNum = 58;BA.debugLine="Dim req As OkHttpRequest";
_req = new OkHttpClientWrapper.OkHttpRequest();
 //BA.debugLineNum = 59;BA.debugLine="req.InitializePost2(url, bytes)";
_req.InitializePost2(_url,_bytes);
 //BA.debugLineNum = 60;BA.debugLine="req.SetContentType(\"multipart/form-data; boundary";
_req.SetContentType("multipart/form-data; boundary="+"---------------------------1461124740692");
 //BA.debugLineNum = 61;BA.debugLine="req.SetContentEncoding(\"UTF8\")";
_req.SetContentEncoding("UTF8");
 //BA.debugLineNum = 62;BA.debugLine="Return req";
return _req;
}
/**
 * Does nothing if the crash file already exists, so an unsent earlier report is kept and this
 * crash is dropped. The 500 ms sleep blocks the calling thread. Logcat is stopped before the
 * buffer is extended, so no late lines end up after the appended sections. The event name is the
 * last text and is written without a trailing CRLF.
 */
public String  _generatereport(String _errormessage,String _eventname) throws Exception{
JavaObject _threadobj = null;
 //BA.debugLineNum = 73;BA.debugLine="Sub generateReport(errormessage As String,eventname";
 //BA.debugLineNum = 76;BA.debugLine="If Not(File.Exists(File.DirInternalCache,crashfile";
if (__c.Not(__c.File.Exists(__c.File.getDirInternalCache(),_crashfile))) { 
 //BA.debugLineNum = 86;BA.debugLine="Dim tHreadObj As JavaObject";
_threadobj = new JavaObject();
 //BA.debugLineNum = 87;BA.debugLine="tHreadObj.InitializeStatic(\"java.lang.Thread\")";
_threadobj.InitializeStatic("java.lang.Thread");
// Give logcat time to deliver the last lines before stopping it
_threadobj.RunMethod("sleep",new Object[]{(Object)(500L)});
 //BA.debugLineNum = 91;BA.debugLine="logcat.LogCatStop";
_logcat.LogCatStop();
 //BA.debugLineNum = 93;BA.debugLine="logs.Append(\"***** Stack trace: *****\" & CRLF)";
_logs.Append("***** Stack trace: *****"+__c.CRLF);
 //BA.debugLineNum = 94;BA.debugLine="logs.Append(errormessage & CRLF)";
_logs.Append(_errormessage+__c.CRLF);
 //BA.debugLineNum = 95;BA.debugLine="logs.Append(\"***** Timestamp, App and device info";
_logs.Append("***** Timestamp, App and device info *****"+__c.CRLF);
 //BA.debugLineNum = 97;BA.debugLine="logs.Append(\"Crash report generated on: \" & DateT";
_logs.Append("Crash report generated on: "+DateTime.Date(DateTime.getNow())+" at: "+DateTime.Time(DateTime.getNow())+__c.CRLF);
 //BA.debugLineNum = 98;BA.debugLine="logs.Append(\"Application informations: \" & Applic";
_logs.Append("Application informations: "+B4AApplication.getLabelName()+" "+B4AApplication.getVersionName()+__c.CRLF);
 //BA.debugLineNum = 99;BA.debugLine="logs.Append(\"Device informations: \"&CRLF)";
_logs.Append("Device informations: "+__c.CRLF);
 //BA.debugLineNum = 100;BA.debugLine="logs.Append(\"Manifacturer: \" & phone.GetManufactu";
_logs.Append("Manifacturer: "+Phone.getManufacturer()+__c.CRLF);
 //BA.debugLineNum = 101;BA.debugLine="logs.Append(\"Model: \" & phone.GetModel & CRLF)";
_logs.Append("Model: "+Phone.getModel()+__c.CRLF);
 //BA.debugLineNum = 102;BA.debugLine="logs.Append(\"Product: \" & phone.GetProduct & CRLF";
_logs.Append("Product: "+Phone.getProduct()+__c.CRLF);
 //BA.debugLineNum = 103;BA.debugLine="logs.Append(\"API: \" & phone.SdkVersion & CRLF)";
_logs.Append("API: "+BA.NumberToString(Phone.getSdkVersion())+__c.CRLF);
 //BA.debugLineNum = 105;BA.debugLine="logs.Append(\"***** Extra info: *****\" & CRLF)";
_logs.Append("***** Extra info: *****"+__c.CRLF);
_logs.Append(_eventname);
 //BA.debugLineNum = 107;BA.debugLine="File.WriteString(File.DirInternalCache,crashfile,";
__c.File.WriteString(__c.File.getDirInternalCache(),_crashfile,BA.ObjectToString(_logs));
 };
 //BA.debugLineNum = 109;BA.debugLine="End Sub";
return "";
}
public String  _getfilename() throws Exception{
 //BA.debugLineNum = 253;BA.debugLine="Sub getfilename() As String";
 //BA.debugLineNum = 254;BA.debugLine="Return crashfile";
return _crashfile;
}
/**
 * The status and reason overwrite servermsg.txt first. The stream is then opened in append mode so
 * the server's body lands after them. StreamFinish checks the combined text.
 */
public String  _hc1_responseerror(OkHttpClientWrapper.OkHttpResponse _response,String _reason,int _statuscode,int _taskid) throws Exception{
 //BA.debugLineNum = 242;BA.debugLine="Sub Hc1_ResponseError (Response As OkHttpResponse,";
 //BA.debugLineNum = 247;BA.debugLine="If Response <>Null Then";
if (_response!= null) { 
 //BA.debugLineNum = 248;BA.debugLine="File.WriteString(File.DirInternalCache,\"servermsg";
__c.File.WriteString(__c.File.getDirInternalCache(),"servermsg.txt","Codice errore dal server: "+BA.NumberToString(_statuscode)+"\n"+"Motivo: "+_reason+"\n"+"Risposta del server: ");
 //BA.debugLineNum = 249;BA.debugLine="Response.GetAsynchronously(\"ServerMessage\", File.";
_response.GetAsynchronously(ba,"ServerMessage",(java.io.OutputStream)(__c.File.OpenOutput(__c.File.getDirInternalCache(),"servermsg.txt",__c.True).getObject()),__c.True,_taskid);
 };
 //BA.debugLineNum = 251;BA.debugLine="End Sub";
return "";
}
/**
 * Opened with append off, so any earlier server message is truncated before this body is written.
 * True closes the stream when the copy ends.
 */
public String  _hc1_responsesuccess(OkHttpClientWrapper.OkHttpResponse _response,int _taskid) throws Exception{
 //BA.debugLineNum = 235;BA.debugLine="Sub Hc1_ResponseSuccess (Response As OkHttpRespons";
 //BA.debugLineNum = 236;BA.debugLine="If Response <>Null Then";
if (_response!= null) { 
 //BA.debugLineNum = 237;BA.debugLine="Response.GetAsynchronously(\"ServerMessage\", File.";
_response.GetAsynchronously(ba,"ServerMessage",(java.io.OutputStream)(__c.File.OpenOutput(__c.File.getDirInternalCache(),"servermsg.txt",__c.False).getObject()),__c.True,_taskid);
 };
 //BA.debugLineNum = 239;BA.debugLine="End Sub";
return "";
}
/**
 * Logcat arguments: "-v raw" gives bare message text, "*:F" keeps only fatal lines from every tag,
 * and "B4A:v" keeps all lines tagged B4A. Data arrives in LogCat_LogCatData.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _filename,String _server) throws Exception{
innerInitialize(_ba);
 //BA.debugLineNum = 21;BA.debugLine="Public Sub Initialize(fileName As String,server As";
 //BA.debugLineNum = 22;BA.debugLine="crashfile  = fileName";
_crashfile = _filename;
 //BA.debugLineNum = 23;BA.debugLine="mServer = server";
_mserver = _server;
 //BA.debugLineNum = 24;BA.debugLine="hc1.Initialize(\"Hc1\")";
_hc1.Initialize("Hc1");
 //BA.debugLineNum = 25;BA.debugLine="logs.Initialize";
_logs.Initialize();
// Capture fatal messages and B4A logs while the app runs
_logcat.LogCatStart(ba,new String[]{"-v","raw","*:F","B4A:v"},"logcat");
 //BA.debugLineNum = 28;BA.debugLine="End Sub";
return "";
}
/**
 * Keeps the buffer bounded. Once it passes 5000 chars it is cut back to the last 4000, so trimming
 * does not happen on every append.
 */
public String  _logcat_logcatdata(byte[] _data,int _len) throws Exception{
 //BA.debugLineNum = 68;BA.debugLine="Sub LogCat_LogCatData (data() As Byte, len As Int)";
 //BA.debugLineNum = 69;BA.debugLine="logs.Append(BytesToString(data, 0, len, \"utf8\"))";
_logs.Append(__c.BytesToString(_data,(int) (0),_len,"utf8"));
 //BA.debugLineNum = 70;BA.debugLine="If logs.Length > 5000 Then logs.Remove(0, logs.Le";
if (_logs.getLength()>5000) { 
// Example: at length 5230, the first 1230 chars are removed, leaving 4000.
_logs.Remove((int) (0),(int) (_logs.getLength()-4000));};
 //BA.debugLineNum = 71;BA.debugLine="End Sub";
return "";
}
/**
 * The crash file is read and then deleted before the mail app opens, so the report survives only
 * in the email body. If the read throws, the file is not deleted.
 */
public String  _sendfilesbymail(String _email1) throws Exception{
anywheresoftware.b4a.phone.Phone.Email _email = null;
String _reportfile = "";
 //BA.debugLineNum = 279;BA.debugLine="Sub SendFilesByMail(email1 As String)";
 //BA.debugLineNum = 280;BA.debugLine="Dim email As Email";
_email = new anywheresoftware.b4a.phone.Phone.Email();
 //BA.debugLineNum = 281;BA.debugLine="Dim reportFile As String = File.ReadString(File.Di";
_reportfile = __c.File.ReadString(__c.File.getDirInternalCache(),_crashfile);
 //BA.debugLineNum = 282;BA.debugLine="File.Delete(File.DirInternalCache,crashfile)";
__c.File.Delete(__c.File.getDirInternalCache(),_crashfile);
 //BA.debugLineNum = 283;BA.debugLine="email.To.Add(email1)";
_email.To.Add(_email1);
 //BA.debugLineNum = 285;BA.debugLine="email.Subject = \"Program crashed: \" & Application";
_email.Subject = "Program crashed: "+B4AApplication.getLabelName()+" "+B4AApplication.getVersionName();
 //BA.debugLineNum = 286;BA.debugLine="email.Body =reportFile";
_email.Body = _reportfile;
 //BA.debugLineNum = 287;BA.debugLine="StartActivity(email.GetIntent)";
__c.StartActivity(ba,(Object)(_email.GetIntent()));
 //BA.debugLineNum = 288;BA.debugLine="End Sub";
return "";
}
/**
 * The crash file can be deleted straight after Execute because CreatePostRequest has already
 * copied its bytes into the request body. The outcome arrives later in Hc1_ResponseSuccess or
 * Hc1_ResponseError with task id 1.
 */
public String  _sendfilestoserver() throws Exception{
anywheresoftware.b4a.objects.collections.List _files1 = null;
crashreport._filedata _fd = null;
anywheresoftware.b4a.objects.collections.Map _fields = null;
OkHttpClientWrapper.OkHttpRequest _req = null;
 //BA.debugLineNum = 190;BA.debugLine="Sub sendFilesToServer";
 //BA.debugLineNum = 191;BA.debugLine="' upload files.";
 //BA.debugLineNum = 193;BA.debugLine="ToastMessageShow(\"Sending crash report...\",True)";
__c.ToastMessageShow(BA.ObjectToCharSequence("Sending crash report..."),__c.True);
 //BA.debugLineNum = 194;BA.debugLine="Dim files As List";
_files1 = new anywheresoftware.b4a.objects.collections.List();
 //BA.debugLineNum = 195;BA.debugLine="files.Initialize";
_files1.Initialize();
 //BA.debugLineNum = 196;BA.debugLine="Dim fd As FileData";
_fd = new crashreport._filedata();
 //BA.debugLineNum = 197;BA.debugLine="fd.Dir = File.DirInternalCache";
_fd.Dir = __c.File.getDirInternalCache();
 //BA.debugLineNum = 198;BA.debugLine="fd.FileName = crashfile";
_fd.FileName = _crashfile;
 //BA.debugLineNum = 199;BA.debugLine="fd.KeyName = \"upfile\"";
_fd.KeyName = "upfile";
 //BA.debugLineNum = 200;BA.debugLine="fd.ContentType = \"application/octet-stream\"";
_fd.ContentType = "application/octet-stream";
 //BA.debugLineNum = 201;BA.debugLine="files.Add(fd)";
_files1.Add((Object)(_fd));
 //BA.debugLineNum = 203;BA.debugLine="Dim fields As Map";
_fields = new anywheresoftware.b4a.objects.collections.Map();
 //BA.debugLineNum = 204;BA.debugLine="fields.Initialize";
_fields.Initialize();
 //BA.debugLineNum = 205;BA.debugLine="fields.Put(\"submit\",\"submit\")";
_fields.Put((Object)("submit"),(Object)("submit"));
 //BA.debugLineNum = 206;BA.debugLine="Dim req As OkHttpRequest";
_req = new OkHttpClientWrapper.OkHttpRequest();
 //BA.debugLineNum = 207;BA.debugLine="req = CreatePostRequest(mServer,fields ,files)";
_req = _createpostrequest(_mserver,_fields,_files1);
 //BA.debugLineNum = 209;BA.debugLine="hc1.Execute(ba, req, 1)";
_hc1.Execute(ba,_req,(int) (1));
 //BA.debugLineNum = 211;BA.debugLine="File.Delete(File.DirInternalCache,crashfile)";
__c.File.Delete(__c.File.getDirInternalCache(),_crashfile);
 //BA.debugLineNum = 233;BA.debugLine="End Sub";
return "";
}
/**
 * The "Crash report Sent" toast shows only when the server text contains EXIT_CODE_0. An error is
 * logged only when the stream failed or servermsg.txt is missing.
 */
public String  _servermessage_streamfinish(boolean _success,int _taskid) throws Exception{
 //BA.debugLineNum = 216;BA.debugLine="Sub ServerMessage_StreamFinish (Success As Boolean";
 //BA.debugLineNum = 218;BA.debugLine="If Success Then";
if (_success) { 
 //BA.debugLineNum = 219;BA.debugLine="If File.Exists(File.DirInternalCache,\"servermsg.t";
if (__c.File.Exists(__c.File.getDirInternalCache(),"servermsg.txt")) { 
 //BA.debugLineNum = 220;BA.debugLine="If File.ReadString(File.DirInternalCache,\"servermsg.txt\").Contains(\"EXIT_CODE_0\") Then";
if (__c.File.ReadString(__c.File.getDirInternalCache(),"servermsg.txt").contains("EXIT_CODE_0")) { 
 //BA.debugLineNum = 221;BA.debugLine="ToastMessageShow(\"Crash report Sent\",True)";
__c.ToastMessageShow(BA.ObjectToCharSequence("Crash report Sent"),__c.True);
 };
 //BA.debugLineNum = 227;BA.debugLine="Return";
return "";
 };
 };
 //BA.debugLineNum = 231;BA.debugLine="Log(\"STARTER> error sending crash report \" &";
__c.LogImpl("526345487","STARTER> error sending crash report "+__c.LastException(getActivityBA()).getMessage(),0);
 //BA.debugLineNum = 232;BA.debugLine="End Sub";
return "";
}
/**
 * Records the sender so Sender works in the called sub. Returning SubNotFound makes BA fall back
 * to the reflected htSubs table.
 */
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
