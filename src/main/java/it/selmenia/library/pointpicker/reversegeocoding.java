package it.selmenia.library.pointpicker;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Reverse geocodes coordinates through the Nominatim service and rate-limits requests to at most
 * one per MInterval ms. Results are kept in MAddress and reported to the caller as the events
 * MMEvent & "_done" or MMEvent & "_error".
 */
public class reversegeocoding extends B4AClass.ImplB4AClass implements BA.SubDelegator
{
	/**
	 * State machine for ReverseGeocode. Each case is one step; returning from resume suspends it,
	 * and it continues in the case held in state.
	 */
	public static class ResumableSub_ReverseGeocode extends BA.ResumableSub 
	{
		public ResumableSub_ReverseGeocode(reversegeocoding parent,double latitude,double longitude) 
		{
			this.parent = parent;
			this._latitude = latitude;
			this._longitude = longitude;
		}
		reversegeocoding parent;
		double _latitude;
		double _longitude;
		long _sleepfor = 0L;
		anywheresoftware.b4a.samples.httputils2.httpjob _pagejob = null;
		String _page = "";
		String _res = "";

		@Override
		public void resume(BA ba, Object[] result) throws Exception
		{
			while (true) 
			{
				try 
				{
					switch (state) 
					{
						case -1:
							return;

						case 0:
							//C
							this.state = 1;
							//Public Sub ReverseGeocode(latitude As Double, longitude As Double)
							if (true) break;

						case 1:
							//C
							this.state = 4;
							//If TmrCheck.Enabled Then
							if (parent._tmrcheck.getEnabled()) { 
								this.state = 3;
							}
							if (true) break;

						case 3:
							//C
							this.state = 4;
							//TmrCheck.Enabled = False
							parent._tmrcheck.setEnabled(parent.__c.False);
							if (true) break;

						case 4:
							//C
							this.state = 11;
							//If DateTime.Now - LastCheck < MInterval Then
							if (parent.__c.DateTime.getNow()-parent._lastcheck<parent._minterval) { 
								this.state = 6;
							}
							if (true) break;

						case 6:
							//C
							this.state = 7;
							//Dim sleepfor As Long = MInterval - (DateTime.Now - LastCheck)
							_sleepfor = (long) (parent._minterval-(parent.__c.DateTime.getNow()-parent._lastcheck));
							if (true) break;

						case 7:
							//C
							this.state = 10;
							//If sleepfor > 0 Then
							if (_sleepfor>0) { 
								this.state = 9;
							}
							if (true) break;

						case 9:
							//C
							this.state = 10;
							//TryLater(latitude, longitude, sleepfor)
							parent._trylater(_latitude,_longitude,_sleepfor);
							//Return
							if (true) return ;
							if (true) break;

						case 10:
							//C
							this.state = 11;
							;
							if (true) break;

						case 11:
							//C
							this.state = 22;
							//If latitude = LastLat And longitude = LastLon Then
							if (_latitude==parent._lastlat && _longitude==parent._lastlon) { 
								this.state = 13;
							}
							if (true) break;

						case 13:
							//C
							this.state = 14;
							if (true) break;

						case 14:
							//C
							this.state = 21;
							//If MAddress.Size > 0 Then
							if (parent._maddress.getSize()>0) { 
								this.state = 16;
							}
							if (true) break;

						case 16:
							//C
							this.state = 17;
							//If SubExists(MMModule , MMEvent & "_done") Then
							if (true) break;

						case 17:
							//C
							this.state = 20;
							// Events are raised only if the caller defines the sub, so a missing
							// handler is not an error.
							if (parent.__c.SubExists(ba,parent._mmodule,parent._mevent+"_done")) { 
								this.state = 19;
							}
							if (true) break;

						case 19:
							//C
							this.state = 20;
							//CallSubDelayed(MMModule, MMEvent & "_done")
							parent.__c.CallSubDelayed(ba,parent._mmodule,parent._mevent+"_done");
							if (true) break;

						case 20:
							//C
							this.state = 21;
							;
							if (true) break;

						case 21:
							//C
							this.state = 22;
							//Return
							if (true) return ;
							if (true) break;

						case 22:
							//C
							this.state = 23;
							//Dim pageJob As HttpJob
							_pagejob = new anywheresoftware.b4a.samples.httputils2.httpjob();
							//pageJob.Initialize("RevGeocode", Me)
							_pagejob._initialize(ba,"RevGeocode",parent);
							//Dim page As String = "https://nominatim.openstreetmap.org/reverse.php?format=json&lat="& latitude & "&lon=" & longitude & "&zoom=18"
							_page = "https://nominatim.openstreetmap.org/reverse.php?format=json&lat="+BA.NumberToString(_latitude)+"&lon="+BA.NumberToString(_longitude)+"&zoom=18";
							//pageJob.Download(page)
							_pagejob._download(_page);
							//wait for (pageJob) JobDone(pagejob As HttpJob)
							parent.__c.WaitFor("jobdone", ba, this, _pagejob);
							// Suspends until JobDone for this job. result[0] then holds the
							// finished job.
							this.state = 47;
							return;
						case 47:
							//C
							this.state = 23;
							_pagejob = (anywheresoftware.b4a.samples.httputils2.httpjob) result[0];
							;
							if (true) break;

						case 23:
							//C
							this.state = 46;
							//If pageJob.Success Then
							if (_pagejob._success) { 
								this.state = 25;
							}else {
								this.state = 41;
							}
							if (true) break;

						case 25:
							//C
							this.state = 26;
							//Try
							if (true) break;

						case 26:
							//C
							this.state = 39;
							// Exceptions from GetString or decode jump to case 34 instead of
							// propagating.
							this.catchState = 34;
							this.state = 28;
							if (true) break;

						case 28:
							//C
							this.state = 29;
							this.catchState = 34;
							//Dim res As String : res = pageJob.GetString
							_res = _pagejob._getstring();
							//decode(res)
							parent._decode(_res);
							//LastLat = latitude (only once an answer is decoded for it)
							parent._lastlat = _latitude;
							//LastLon = longitude
							parent._lastlon = _longitude;
							if (true) break;

						case 29:
							//C
							this.state = 32;
							//If SubExists(MMModule , MMEvent & "_done") Then
							if (parent.__c.SubExists(ba,parent._mmodule,parent._mevent+"_done")) { 
								this.state = 31;
							}
							if (true) break;

						case 31:
							//C
							this.state = 32;
							//CallSubDelayed(MMModule, MMEvent & "_done")
							parent.__c.CallSubDelayed(ba,parent._mmodule,parent._mevent+"_done");
							if (true) break;

						case 32:
							//C
							this.state = 39;
							;
							if (true) break;

						case 34:
							//C
							this.state = 35;
							// Reset first so a failure inside the error handling is rethrown.
							this.catchState = 0;
							//Log(LastException)
							parent.__c.Log(BA.ObjectToString(parent.__c.LastException(parent.getActivityBA())));
							if (true) break;

						case 35:
							//C
							this.state = 38;
							//If SubExists(MMModule , MMEvent & "_error") Then
							if (parent.__c.SubExists(ba,parent._mmodule,parent._mevent+"_error")) { 
								this.state = 37;
							}
							if (true) break;

						case 37:
							//C
							this.state = 38;
							//CallSubDelayed(MMModule, MMEvent & "_error")
							parent.__c.CallSubDelayed(ba,parent._mmodule,parent._mevent+"_error");
							if (true) break;

						case 38:
							//C
							this.state = 39;
							;
							if (true) break;

						case 39:
							//C
							this.state = 46;
							this.catchState = 0;
							;
							if (true) break;

						case 41:
							//C
							this.state = 42;
							//Else
							if (true) break;

						case 42:
							//C
							this.state = 45;
							//If SubExists(MMModule , MMEvent & "_error") Then
							if (parent.__c.SubExists(ba,parent._mmodule,parent._mevent+"_error")) { 
								this.state = 44;
							}
							if (true) break;

						case 44:
							//C
							this.state = 45;
							//CallSubDelayed(MMModule, MMEvent & "_error")
							parent.__c.CallSubDelayed(ba,parent._mmodule,parent._mevent+"_error");
							if (true) break;

						case 45:
							//C
							this.state = 46;
							;
							if (true) break;

						case 46:
							//C
							this.state = -1;
							//pageJob.Release
							_pagejob._release();
							//LastCheck = DateTime.Now
							parent._lastcheck = parent.__c.DateTime.getNow();
							//End Sub
							if (true) break;
					}
				}
				catch (Exception e) 
				{
					// catchState 0 means no Try block is active.
					if (catchState == 0)
						throw e;
					else {
						state = catchState;
						ba.setLastException(e);
					}
				}
			}
		}
	}
    /**
     * Sub lookup table shared by all instances; loaded from the class once.
     */
    private static HashMap<String,Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.library.pointpicker.reversegeocoding");
            // Only the first instance loads htSubs; later ones reuse the shared table.
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        // Runs Class_Globals, which resets every field to its default.
        if (BA.isShellModeRuntimeCheck(ba))
			this.getClass().getMethod("_class_globals", reversegeocoding.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 
    public anywheresoftware.b4a.keywords.Common __c = null;
    public String _mattribution = "";
    public Object _mmodule = null;
    public String _mevent = "";
    public long _minterval = 0L;
    public anywheresoftware.b4a.objects.Timer _tmrcheck = null;
    public long _lastcheck = 0L;
    public double _lastlat = 0;
    public double _lastlon = 0;
    public double _laterlat = 0;
    public double _laterlon = 0;
    public anywheresoftware.b4a.objects.collections.Map _maddress = null;
    public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
    public it.selmenia.library.pointpicker.mapscript _mapscript = null;
    public String  _attribution() throws Exception{
		return _mattribution;
	}
    public String  _class_globals() throws Exception{
//Private MAttribution As String
_mattribution = "";
//Private MMModule As Object
_mmodule = new Object();
//Private MMEvent As String
_mevent = "";
//Private MInterval As Long
_minterval = 0L;
//Private TmrCheck As Timer
_tmrcheck = new anywheresoftware.b4a.objects.Timer();
//Private lastCheck As Long
_lastcheck = 0L;
//Private LastLat, LastLon As Double
_lastlat = 0;
_lastlon = 0;
//Private LaterLat, LaterLon As Double
_laterlat = 0;
_laterlon = 0;
//Private MAddress As Map
_maddress = new anywheresoftware.b4a.objects.collections.Map();
//End Sub
return "";
	}
    /**
     * After this, a call with the same coordinates as the last one returns without raising any
     * event.
     */
    public String  _clearresult() throws Exception{
//Public Sub ClearResult()
//MAddress.Initialize
_maddress.Initialize();
//End Sub
return "";
	}
    /**
     * Replaces MAddress with the response's "address" object, then adds the top-level fields
     * (bounding box, display name, ids, lat/lon) to it. Attribution takes the "licence" field.
     */
    public String  _decode(String _str) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
anywheresoftware.b4a.objects.collections.Map _m = null;
String _s = "";
String _so = "";
String _sp = "";
String _sln = "";
String _slt = "";
String _dspnm = "";
anywheresoftware.b4a.objects.collections.List _lst = null;
String _v = "";
 
//Private Sub decode(Str As String)
//Dim parser As JSONParser
_parser = new anywheresoftware.b4a.objects.collections.JSONParser();
//parser.Initialize(Str)
_parser.Initialize(_str);
//Dim m As Map
_m = new anywheresoftware.b4a.objects.collections.Map();
//m = parser.NextObject
_m = _parser.NextObject();
//Dim s,so,sp,sln,slt,dspnm As String
_s = "";
_so = "";
_sp = "";
_sln = "";
_slt = "";
_dspnm = "";
//so = m.Get ("osm_type")
_so = BA.ObjectToString(_m.Get((Object)("osm_type")));
//s =  m.Get ("osm_id")
_s = BA.ObjectToString(_m.Get((Object)("osm_id")));
//sp =  m.Get ("place_id")
_sp = BA.ObjectToString(_m.Get((Object)("place_id")));
//sln =  m.Get ("lon")
_sln = BA.ObjectToString(_m.Get((Object)("lon")));
//slt =  m.Get ("lat")
_slt = BA.ObjectToString(_m.Get((Object)("lat")));
//MAttribution =  m.Get ("licence")
_mattribution = BA.ObjectToString(_m.Get((Object)("licence")));
//dspnm =  m.Get ("display_name")
_dspnm = BA.ObjectToString(_m.Get((Object)("display_name")));
//Dim lst As List
_lst = new anywheresoftware.b4a.objects.collections.List();
//lst = m.Get("boundingbox")
_lst.setObject((java.util.List)(_m.Get((Object)("boundingbox"))));
//For Each v As String In lst
final int limit = _lst.getSize();
for (int index = 0; index < limit; index++) {
_v = BA.ObjectToString(_lst.Get(index));
}
//MAddress.Object = m.Get ("address")
_maddress.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m.Get((Object)("address"))));
//MAddress.Put("boundingbox",lst.Object)
_maddress.Put((Object)("boundingbox"),(Object)(_lst.getObject()));
//MAddress.Put("display_name",dspnm)
_maddress.Put((Object)("display_name"),(Object)(_dspnm));
//MAddress.Put("osm_type",so)
_maddress.Put((Object)("osm_type"),(Object)(_so));
//MAddress.Put("osm_id",s)
_maddress.Put((Object)("osm_id"),(Object)(_s));
//MAddress.Put("place_id",sp)
_maddress.Put((Object)("place_id"),(Object)(_sp));
//MAddress.Put("lon",sln)
_maddress.Put((Object)("lon"),(Object)(_sln));
//MAddress.Put("lat",slt)
_maddress.Put((Object)("lat"),(Object)(_slt));
//End Sub
return "";
}
public long  _getrequestinterval() throws Exception{
//Public Sub GetRequestInterval As Long
//Return MInterval
if (true) return _minterval;
//End Sub
return 0L;
	}
    /**
     * A missing key gives "" and not null.
     */
    public Object  _getresult(String _key) throws Exception{
//Public Sub GetResult(Key As String) As Object
//If MAddress.ContainsKey(key) Then
if (_maddress.ContainsKey((Object)(_key))) { 
//Return MAddress.Get(key)
if (true) return _maddress.Get((Object)(_key));
 }else {
//Return ""
if (true) return (Object)("");
 };
//End Sub
return null;
	}
    /**
     * Must be called before ReverseGeocode. It sets the callback target and the default 1000 ms
     * interval and clears the previous result.
     */
    public String  _initialize(anywheresoftware.b4a.BA _ba,Object _module,String _event) throws Exception{
innerInitialize(_ba);
//Public Sub Initialize(Module As Object, Event As String)
//MAttribution = ""
_mattribution = "";
//MAddress.Initialize
_maddress.Initialize();
//MMModule = Module
_mmodule = _module;
//MMEvent = Event
_mevent = _event;
//MInterval = 1000
_minterval = (long) (1000);
//lastCheck = 0
_lastcheck = (long) (0);
//LastLon = 0: LastLat = 0
_lastlon = 0;
_lastlat = 0;
//TmrCheck.Initialize("TmrReverse", 1000) ' Not Enabled
_tmrcheck.Initialize(ba,"TmrReverse",(long) (1000));
//End Sub
return "";
	}
public void  _reversegeocode(double _latitude,double _longitude) throws Exception{
ResumableSub_ReverseGeocode rsub = new ResumableSub_ReverseGeocode(this,_latitude,_longitude);
rsub.resume(ba, null);
}
    public void  _jobdone(anywheresoftware.b4a.samples.httputils2.httpjob _pagejob) throws Exception{
}
    public String  _setrequestinterval(long _value) throws Exception{
//Public Sub SetRequestInterval(Value As Long) As String
//Value = Max(1000, Value)
_value = (long) (__c.Max(1000,_value));
//MInterval = Value
_minterval = _value;
//End Sub
return "";
	}
    public String  _tmrreverse_tick() throws Exception{
//Private Sub TmrReverse_Tick
//TmrCheck.Enabled = False
_tmrcheck.setEnabled(__c.False);
//ReverseGeocode(LaterLat, LaterLon)
_reversegeocode(_laterlat,_laterlon);
//End Sub
return "";
	}
    public String  _trylater(double _latitude,double _longitude,long _interval) throws Exception{
//Private Sub TryLater(latitude As Double, longitude As Double, interval As Long)
//LaterLat = latitude
_laterlat = _latitude;
//LaterLon = longitude
_laterlon = _longitude;
//TmrCheck.Interval = interval
_tmrcheck.setInterval(_interval);
//TmrCheck.Enabled = True
_tmrcheck.setEnabled(__c.True);
//End Sub
return "";
	}
    @Override
    public Object callSub(String method, Object sender, Object[] args) throws Exception {
        BA.senderHolder.set(sender);
        // No sub is dispatched here; only the sender is recorded.
        return BA.SubDelegator.SubNotFound;
    }
}
