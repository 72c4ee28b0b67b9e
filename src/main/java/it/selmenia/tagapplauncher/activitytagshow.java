/*
 * Runs the tasks stored for a tag one after another, showing a toast before each one and then
 * carrying it out through Android intents, system settings, reflection or root helpers.
 * _starttagtasks binds _executionlist to the tag's task list and enables _messagetimer. Each tick
 * runs ResumableSub_MessageTimer_tick, which calls _executetag twice for the head task: once to
 * build the alert text and, after a Sleep, once to run it. That second call re-enables the timer
 * when the handler reports it may go on. The lifecycle methods forward Android callbacks to
 * processBA events such as activity_create, activity_pause and activity_keypress, which reach the
 * static _activity_* methods. State is shared through static fields, and _nativeme calls by name
 * the public methods at the end of the class.
 */
package it.selmenia.tagapplauncher;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.agraham.reflection.Reflection;
import anywheresoftware.b4a.keywords.Bit;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.StringUtils;
import anywheresoftware.b4a.objects.Timer;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import com.rootsoft.togglelibrary.ToggleLibrary;

import hotspotwrapper.hotSpotWrapper;

import it.selmenia.library.pointpicker.mapscript;
import it.selmenia.libs.aboutdavidev.support;
import it.selmenia.libs.dialogitems.dialogmessage;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;

public class activitytagshow extends Activity implements B4AActivity{
	/**
	 * Weak reference to an instance that paused without finishing; onPause sets it, onCreate
	 * finishes that instance if a new one is created, and onDestroy clears it.
	 */
	public static WeakReference<Activity> previousOne;
	/**
	 * True until the first activity_create has been raised in this process; it is passed to
	 * _activity_create as its first-time flag and then set to false.
	 */
	static boolean isFirst = true;
	/**
	 * Reset in onCreate and set by WaitForLayout once the layout has a size, so the polling
	 * runnable stops reposting itself and afterFirstLayout runs once per creation.
	 */
	static boolean afterFirstLayout;
    /**
     * Set in onCreate and onResume and cleared in onPause; the static handlers below read every
     * view, dialog and module through it, so they expect a live instance.
     */
    public static activitytagshow mostCurrent;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Process-wide BA shared by all instances; it is created once, when the first instance is
     * created, and carries events, hooks and the paused flag.
     */
    public static BA processBA;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static JavaObject _nativeme = null;
	public static String _malert = "";
	public static boolean _smswaiting = false;
	public static String _tagname = "";
	public static List _executionlist = null;
	public static String _details = "";
	/**
	 * Drives the task sequence: activity_create gives it a 2000 ms interval, the tick handler
	 * drops it to 100 ms for the last task, and it is disabled while a task is handled.
	 */
	public static Timer _messagetimer = null;
	/**
	 * Set to true by _starttagtasks and cleared by the comm, weblink and settings-page actions, so
	 * lock_device only locks when none of those ran earlier in the same run.
	 */
	public static boolean _canlockdevice = false;
	/**
	 * Extra delay in milliseconds that the tick handler adds before running a task; it is raised
	 * by 2000 before each Sleep and reset to 0 afterwards.
	 */
	public static long _extratime = 0L;
	/**
	 * Holds whatever _nativeme's appContext() returns on the first create; the root GPS actions
	 * pass it to the superuser helper.
	 */
	public static Object _context = null;
	/**
	 * Last task passed to _executetag, whether it was only previewed or actually run.
	 */
	public static main._task _currenttask = null;
	/**
	 * Icon glyph codes for the message dialogs, filled in by _process_globals; they stay 0 until
	 * that runs.
	 */
	public static int _fa_yes = 0;
	public static int _fa_no = 0;
	public static int _fa_trash = 0;
	public static int _fa_edit = 0;
	public static int _fa_warning = 0;

	@Override
	 public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// Only the first instance in a process builds processBA and loads the event subs; a later
		// instance instead finishes the earlier one recorded in previousOne, so at most that older
		// instance is closed here.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitytagshow");
            processBA.loadHtSubs(this.getClass());
			BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activitytagshow).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout has raised activity_create and activity_resume, so
        // events are not delivered to an activity without a layout.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is a constant false, so the title bar is always removed; requestFeature
		// must come before setContentView below or Android throws.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Cleared so other code does not reach this activity's BA until afterFirstLayout sets a
        // new weak reference to it.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When startFromActivity returns true the layout wait is started here with a 5 ms delay;
        // otherwise wl is handed to the starter helper, which is expected to run it later.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins the layout params to the
	 * measured size and calls afterFirstLayout on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		@Override
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means Android has not laid out the view yet, so the runnable reposts
            // itself instead of building views against a zero size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending; only the
        // current instance continues.
        if (this != mostCurrent)
			return;
		// The activity-level BA is bound to this layout and shares processBA, and the weak
		// reference lets process code reach it without keeping the activity alive.
		activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitytagshow");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // View ids restart at 0 for each new activity layout.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.activitytagshow", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are initialized through main, then the activity globals, so _globals has
        // created the dialog and views before activity_create uses them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (activitytagshow) Create, isFirst = " + isFirst + " **");
        // isFirst is passed as FirstTime, so _activity_create sets up _nativeme and _context only
        // on the first create in this process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may start another activity or finish this one, which changes
		// mostCurrent; resume is raised only if this instance is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activitytagshow) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu exists from API 11 and is called by reflection so the menu is
        // rebuilt from menuItems; a failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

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
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists, which onOptionsItemSelected then raises.
            if (processBA.subExists("activity_actionbarhomeclick")) {
	    		Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", 
	    				boolean.class).invoke(getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
        	e.printStackTrace();
        } 
    	boolean result;
    	// A hook that returns true takes over the whole menu; otherwise the menu shows only if
    	// addMenuItem was called at least once.
    	if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
    		result = true;
    	else if (menuItems == null)
			result = false;
		else {
			for (final B4AMenuItem bmi : menuItems) {
				MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
				if (Build.VERSION.SDK_INT >= 11) {
					try {
                        if (bmi.addToBar) {
                            // 1 = MenuItem.SHOW_AS_ACTION_IF_ROOM
				            MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// Each item raises its lower-cased event name plus "_click", with the item title
				// as the sender.
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
			result = true;
		}
        
		return result;
	}
	 @Override
	 public boolean onOptionsItemSelected(MenuItem item) {
        // android.R.id.home is the action bar home button; other items use their own click
        // listeners.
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
       // The event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
			processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
	}
	/**
	 * Raises the item's click event from the UI thread and always reports the click as handled.
	 */
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return activitytagshow.class;
	}
    /**
     * These cache whether the key subs exist, looked up once on the first key press; null means
     * not yet checked.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook returning true consumes the key before any event is raised.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and later Back is consumed at once and the event is posted to run after
			// this callback returns; other keys are handled synchronously so their result decides
			// whether the key is consumed.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK && 
					Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		@Override
		public void run() {
			runDirectly(kc);
		}
		/**
		 * Raises activity_keypress; a null result or true consumes the key, while false for Back
		 * finishes the activity and false for any other key passes it on to Android.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res.booleanValue())
				return true;
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
			return false;
		}
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		// Only a null or true result from activity_keyup consumes the key; false lets Android
		// handle it.
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
		    if (res == null || res.booleanValue())
			    return true;
		    
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes getIntent return the newest intent, not the one that created the
		// activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null if the activity is paused before afterFirstLayout ran, and no event is
        // raised then; a pause of an instance that is no longer current is ignored as well.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (activitytagshow) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
		// An instance paused without finishing is remembered so that a new instance created later
		// can finish it in onCreate.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the weak reference so a later onCreate has no earlier instance to finish.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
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
		@Override
		public void run() {
			// The message may run after another pause or a newer instance; it resumes only if this
			// activity is still mostCurrent.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (activitytagshow) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      Intent data) {
		// Results go to processBA first, then to any hook, which receives only the request and
		// result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raises the globals sub, which here is _globals and creates the dialog and view wrappers.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
        int[] grantResults) {
        for (int i = 0;i < permissions.length;i++) {
            // A grant result of 0 is PackageManager.PERMISSION_GRANTED, so each permission is
            // reported with a true or false granted flag, one event per permission.
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    public static void initializeProcessGlobals() {
        try {
            // Process globals live in the main module, found by reflection from the package name;
            // any failure, including a missing class, becomes a RuntimeException.
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

/**
 * The handlers below reach other modules through these fields, for example _starter for settings,
 * localization, the admin manager, the superuser helper and TTS.
 */
public Common __c = null;
public dialogmessage _mdmsg = null;
public PanelWrapper _pnlalert = null;
public LabelWrapper _lblline = null;
public ButtonWrapper _btnstop = null;
public PanelWrapper _pnlshadow = null;
public support _support = null;
public mapscript _mapscript = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
public main _main = null;
public starter _starter = null;
public actapptutorial _actapptutorial = null;
public activityalarm _activityalarm = null;
public activitybrowseurl _activitybrowseurl = null;
public activitychooseapps _activitychooseapps = null;
public activitycontacts _activitycontacts = null;
public activitydevicesettings _activitydevicesettings = null;
public activitynavigation _activitynavigation = null;
public activitytagmain _activitytagmain = null;
public activitytagviewtasks _activitytagviewtasks = null;
public activitytext2speech _activitytext2speech = null;
public activitywritetag _activitywritetag = null;
public actsettingnew _actsettingnew = null;
public aenum _aenum = null;
public general _general = null;
public servicetag _servicetag = null;
public httputils2service _httputils2service = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
// A transparent background leaves only the dialog and toasts visible over whatever is below this
// activity.
mostCurrent._activity.setColor(Common.Colors.Transparent);
// The dialog is attached to the activity's own root view, so it draws over this activity.
mostCurrent._mdmsg._initialize(mostCurrent.activityBA,(PanelWrapper)(AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject()))),activitytagshow.getObject());
mostCurrent._mdmsg._clickoutsidetodismiss(true);
mostCurrent._mdmsg._keepaspectratio(false);
mostCurrent._mdmsg._customizetextcolor(Common.Colors.Black,Common.Colors.Black,Common.Colors.Green,Common.Colors.Black,Common.Colors.Red);
// The event prefix "Messagetimer" routes ticks to _messagetimer_tick; the timer is created
// disabled and only _starttagtasks or _activity_resume enable it.
_messagetimer.Initialize(processBA,"Messagetimer",2000L);
if (_firsttime) { 
// Initialized only on the first create, so later instances in the same process keep the JavaObject
// and _context set up here.
_nativeme.InitializeContext(processBA);
_context = _nativeme.RunMethod("appContext",(Object[])(Common.Null));
 }
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// the dialog consumes the key while it is shown
if (mostCurrent._mdmsg._keypress(_keycode)) {
return true;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_messagetimer.setEnabled(false);
// When the user did not close the activity, the tag service is started so work can continue
// without the activity in front.
if (Common.Not(_userclosed)) { 
Common.StartService(processBA,mostCurrent._servicetag.getObject());
 }
return "";
}
public static String  _activity_resume() throws Exception{
// _process_globals creates _executionlist uninitialized, so the timer restarts only once it refers
// to an initialized list such as the one _starttagtasks assigns.
if (_executionlist.IsInitialized()) { 
_messagetimer.setEnabled(true);
 }
return "";
}
public static String  _btnstop_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static Object  _createuri(String _url) throws Exception{
// Calls Uri.parse through Reflection and returns the Uri as an Object; the navigation handler
// turns it back into a string for the intent.
return new Reflection().RunStaticMethod("android.net.Uri","parse",new Object[]{_url},new String[]{"java.lang.String"});
}
/**
 * With _execute false only _malert and _currenttask change, which lets the tick handler show a
 * preview; with true the module's handler runs and the timer is re-enabled if it returns true.
 */
public static String  _executetag(main._task _tsk,boolean _execute) throws Exception{
_currenttask = _tsk;
new CSBuilder();
JSONParser _par = new JSONParser();
_par.Initialize(_tsk.Command);
new Map();
Map _parsed = _par.NextObject();
Map _mcode = new Map();
// Every task command is JSON whose "JsonTask" object holds the fields the module needs, such as
// Details, friendly, launcher or mode.
_mcode.setObject((Map.MyMap)(_parsed.Get("JsonTask")));
boolean _proceed;
// The module name is lower-cased, so any casing matches; a module not in this list falls to the
// default, which proceeds without running anything and leaves _malert as it was.
switch (BA.switchObjectToInt(_tsk.Module.toLowerCase(),"sound","display","root","comm","settings","internet","application","alarmclock","text2speech","navigation")) {
case 0: {
_malert = BA.ObjectToString(_mcode.Get("Details"));
// The optional "friendly" text is appended after a space, so Details "Ringer" with friendly
// "Night" gives "Ringer Night".
if (_mcode.ContainsKey("friendly")) { 
_malert = _malert+" "+BA.ObjectToString(_mcode.Get("friendly"));}
if (_execute) { 
_proceed = _handlesound(_tsk);
Common.LogImpl("516384023","TAL> Proceed with next task: "+BA.ObjectToString(_proceed),0);
 }else {
_proceed = true;
 }
 break; }
case 1: {
_malert = BA.ObjectToString(_mcode.Get("Details"));
if (_mcode.ContainsKey("friendly")) { 
_malert = _malert+" "+BA.ObjectToString(_mcode.Get("friendly"));}
if (_execute) { 
_proceed = _handledisplay(_tsk);
Common.LogImpl("516384033","TAL> Proceed with next task: "+BA.ObjectToString(_proceed),0);
 }else {
_proceed = true;
 }
 break; }
case 2: {
_malert = BA.ObjectToString(_mcode.Get("Details"));
if (_mcode.ContainsKey("friendly")) { 
_malert = _malert+" "+BA.ObjectToString(_mcode.Get("friendly"));}
if (_execute) { 
// Root tasks carry the action code in "launcher", read as a number and narrowed to int.
_proceed = _handleroottask((int) (BA.ObjectToNumber(_mcode.Get("launcher"))));
Common.LogImpl("516384043","TAL> Proceed with next task: "+BA.ObjectToString(_proceed),0);
 }else {
_proceed = true;
 }
 break; }
case 3: {
// For comm tasks the alert comes from the nested Sms, Call or Email object picked by the
// sub-handler; an unknown sub-handler leaves _malert unchanged.
switch (BA.switchObjectToInt(_tsk.SubHandler.toLowerCase(),"sms","call","email")) {
case 0: {
Map _help1 = new Map();
_help1.setObject((Map.MyMap)(_mcode.Get("Sms")));
_malert = BA.ObjectToString(_help1.Get("Details"));
 break; }
case 1: {
Map _help1 = new Map();
_help1.setObject((Map.MyMap)(_mcode.Get("Call")));
_malert = BA.ObjectToString(_help1.Get("Details"));
 break; }
case 2: {
Map _help1 = new Map();
_help1.setObject((Map.MyMap)(_mcode.Get("Email")));
_malert = BA.ObjectToString(_help1.Get("Details"));
 break; }
default:
 break;
}
if (_execute) { 
_proceed = _handlecomm(_tsk);
Common.LogImpl("516384066","TAL> Proceed with next task: "+BA.ObjectToString(_proceed),0);
 }else {
_proceed = true;
 }
 break; }
case 4: {
_malert = BA.ObjectToString(_mcode.Get("Details"));
if (_execute) { 
_proceed = _handlesettings(_tsk,_mcode);
Common.LogImpl("516384075","TAL> Proceed with next task: "+BA.ObjectToString(_proceed),0);
 }else {
_proceed = true;
 }
 break; }
case 5: {
// Internet and application tasks show a second line, the URL or the app name, after a CRLF.
_malert = BA.ObjectToString(_mcode.Get("Details"))+Common.CRLF+BA.ObjectToString(_mcode.Get("app_url"));
if (_execute) { 
_proceed = _handleweblink(_tsk,_mcode);
Common.LogImpl("516384084","TAL> Proceed with next task: "+BA.ObjectToString(_proceed),0);
 }else {
_proceed = true;
 }
 break; }
case 6: {
_malert = BA.ObjectToString(_mcode.Get("Details"))+Common.CRLF+BA.ObjectToString(_mcode.Get("app_name"));
if (_execute) { 
_proceed = _handleapplication(_tsk);
Common.LogImpl("516384093","TAL> Proceed with next task: "+BA.ObjectToString(_proceed),0);
 }else {
_proceed = true;
 }
 break; }
case 7: {
_malert = BA.ObjectToString(_mcode.Get("Details"))+Common.CRLF+BA.ObjectToString(_mcode.Get("friendly"));
if (_execute) { 
_proceed = _handlealarms(_tsk,_mcode);
Common.LogImpl("516384102","TAL> Proceed with next task: "+BA.ObjectToString(_proceed),0);
 }else {
_proceed = true;
 }
 break; }
case 8: {
_malert = BA.ObjectToString(_mcode.Get("Details"))+Common.CRLF+BA.ObjectToString(_mcode.Get("friendly"));
if (_execute) { 
_proceed = _handletts(_tsk,_mcode);
Common.LogImpl("516384111","TAL> Proceed with next task: "+BA.ObjectToString(_proceed),0);
 }else {
_proceed = true;
 }
 break; }
case 9: {
_malert = BA.ObjectToString(_mcode.Get("Details"))+Common.CRLF+BA.ObjectToString(_mcode.Get("friendly"));
if (_execute) { 
_proceed = _handlenavi(_tsk,_mcode);
Common.LogImpl("516384124","TAL> Proceed with next task: "+BA.ObjectToString(_proceed),0);
 }else {
_proceed = true;
 }
 break; }
default:
_proceed = true;
 break;
}
// A handler returning false, such as a failed discoverable request, leaves the timer off and the
// remaining tasks wait until something enables it again.
if (_execute && _proceed) { 
_messagetimer.setEnabled(true);
 }
return "";
}
public static String  _getemailpackage() throws Exception{
PackageManagerWrapper _pm = new PackageManagerWrapper();
IntentWrapper _in = new IntentWrapper();
IntentWrapper _mailtoviewer = new IntentWrapper();
List _lst = new List();
List _dummylist = new List();
_lst.Initialize();
_dummylist.Initialize();
// The mailto SENDTO query finds apps able to send email; if none answer, a SEND_MULTIPLE query
// with type message/rfc822 is tried.
_in.Initialize("android.intent.action.SENDTO","mailto:dummy@dummy.com");
_dummylist = _pm.QueryIntentActivities(_in.getObject());
if (_dummylist.getSize()==0) { 
_mailtoviewer.Initialize("android.intent.action.SEND_MULTIPLE","");
_mailtoviewer.SetType("message/rfc822");
_dummylist = _pm.QueryIntentActivities(_mailtoviewer.getObject());
 }
// An empty string means no app can send email, which _sendemail reports with a dialog.
if (_dummylist.getSize()==0) { 
return "";
 }
int _packagescount = _dummylist.getSize()-1;
for (int _i = 0; _i <= _packagescount; _i++) {
BitmapDrawable _icon = new BitmapDrawable();
String _s = BA.ObjectToString(_dummylist.Get(_i));
// Each entry is a "package/activity" string, and the text before the slash is used to look up the
// app label.
String _packagename = _s.substring(0,_s.indexOf("/"));
String _appname = _pm.GetApplicationLabel(_packagename);
_icon.setObject((android.graphics.drawable.BitmapDrawable)(_pm.GetApplicationIcon(_packagename)));
_lst.Add(_appname);
 }
// The dialog is modal; its result is an index into the same order as _dummylist, so the chosen
// label maps back to its full component string.
int _res = Common.InputList(_lst,BA.ObjectToCharSequence("Send email using"),-1,mostCurrent.activityBA);
if (_res==Common.DialogResponse.CANCEL) { 
return "/cancel/";
 }
// Returns the whole "package/activity" string, which _sendemail uses as the intent component.
return BA.ObjectToString(_dummylist.Get(_res));
}
public static String  _globals() throws Exception{
// Fresh wrappers for each activity instance; _activity_create initializes the dialog against this
// instance's root view.
mostCurrent._mdmsg = new dialogmessage();
mostCurrent._pnlalert = new PanelWrapper();
mostCurrent._lblline = new LabelWrapper();
mostCurrent._btnstop = new ButtonWrapper();
mostCurrent._pnlshadow = new PanelWrapper();
return "";
}
public static boolean  _handlealarms(main._task _tsk,Map _help) throws Exception{
// Only the "alarmclock" sub-handler is handled; any other value does nothing and still returns
// true.
switch (BA.switchObjectToInt(_tsk.SubHandler.toLowerCase(),"alarmclock")) {
case 0: {
try {
// The "mode" value is compared with the mode constants of activityalarm: set an alarm, dismiss all
// alarms, or show the alarm list.
switch (BA.switchObjectToInt(_help.Get("mode"),mostCurrent._activityalarm._mode_alarm_enable,mostCurrent._activityalarm._mode_alarm_dismiss_all,mostCurrent._activityalarm._mode_alarm_show)) {
case 0: {
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.SET_ALARM","");
_in.PutExtra("android.intent.extra.alarm.MESSAGE",_help.Get("friendly"));
_in.PutExtra("android.intent.extra.alarm.HOUR",_help.Get("hour"));
_in.PutExtra("android.intent.extra.alarm.MINUTES",_help.Get("minute"));
// SKIP_UI asks the clock app to act without showing its own screen; hour and minute are passed as
// stored in the task.
_in.PutExtra("android.intent.extra.alarm.SKIP_UI",true);
Common.StartActivity(processBA,_in.getObject());
 break; }
case 1: {
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.DISMISS_ALARM","");
_in.AddCategory("android.intent.category.DEFAULT");
_in.PutExtra("android.intent.extra.alarm.SEARCH_MODE","android.all");
_in.PutExtra("android.intent.extra.alarm.SKIP_UI",true);
// FLAG_ACTIVITY_NEW_TASK
_in.setFlags(268435456);
Common.StartActivity(processBA,_in.getObject());
 break; }
case 2: {
IntentWrapper _in = new IntentWrapper();
_in.Initialize("android.intent.action.SHOW_ALARMS","");
Common.StartActivity(processBA,_in.getObject());
 break; }
default:
 break;
}
 } 
       catch (Exception e) {
			// Failures such as no app handling the alarm intent are only logged, so the task still
			// reports success.
			processBA.setLastException(e);
Common.LogImpl("516711730",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
default:
 break;
}
return true;
}
public static boolean  _handleapplication(main._task _tsk) throws Exception{
try {
JSONParser _par = new JSONParser();
_par.Initialize(_tsk.Command);
new Map();
Map _parsed = _par.NextObject();
Map _mcode = new Map();
_mcode.setObject((Map.MyMap)(_parsed.Get("JsonTask")));
new IntentWrapper();
// The launch intent is looked up from app_package; an uninitialized wrapper means the package has
// no launchable activity and an error toast is shown.
IntentWrapper _launchintent = new PackageManagerWrapper().GetApplicationIntent(BA.ObjectToString(_mcode.Get("app_package")));
if (_launchintent.IsInitialized()) { 
Common.StartActivity(processBA,_launchintent.getObject());
 }else {
// The same toast is shown on both paths that fail, and the method returns true either way so the
// sequence goes on.
general._newtoastmessageshow(mostCurrent.activityBA,mostCurrent._starter._mloc._localize("toast_app_error"),general._toast_error,Common.Colors.LightGray);
 }
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516973843","TAL> error opening the app"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
general._newtoastmessageshow(mostCurrent.activityBA,mostCurrent._starter._mloc._localize("toast_app_error"),general._toast_error,Common.Colors.LightGray);
 }
return true;
}
public static boolean  _handlecomm(main._task _t) throws Exception{
boolean _res = true;
switch (BA.switchObjectToInt(_t.SubHandler.toLowerCase(),"sms","email","call")) {
case 0: {
// Each comm action opens another app, so the device must not be locked later in this run.
_canlockdevice = false;
_res = _runsms(_t.Command);
 break; }
case 1: {
_canlockdevice = false;
_res = _runemail(_t.Command);
 break; }
case 2: {
_canlockdevice = false;
_res = _runcall(_t.Command);
 break; }
default:
 break;
}
return _res;
}
public static boolean  _handledisplay(main._task _tsk) throws Exception{
switch (BA.switchObjectToInt(_tsk.SubHandler.toLowerCase(),"brightness_auto","brightness_profile","lock_device")) {
case 0: {
try {
// Called on _nativeme by name, which reaches SetBrightnessAuto near the end of this class.
_nativeme.RunMethod("SetBrightnessAuto",(Object[])(Common.Null));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516777224",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
case 1: {
try {
JSONParser _par = new JSONParser();
_par.Initialize(_tsk.Command);
new Map();
Map _parsed = _par.NextObject();
Map _help = new Map();
_help.setObject((Map.MyMap)(_parsed.Get("JsonTask")));
// percentage to the 0-255 range, never below 13
int _brig = (int) (Common.Max(13.0,BA.ObjectToNumber(_help.Get("brightness"))*2.55));
// Example: brightness 50 gives 127.5, cut to 127; brightness 2 gives 5.1, so 13 is used;
// brightness 100 gives 255.
_nativeme.RunMethod("SetBrightness",new Object[]{_brig});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516777239",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
case 2: {
// Locks only when device admin is enabled and no earlier task in this run opened another app; the
// activity is finished right after locking.
if (mostCurrent._starter._admin.getEnabled() && _canlockdevice) { 
mostCurrent._starter._admin.LockScreen();
mostCurrent._activity.Finish();
 }
 break; }
default:
 break;
}
return true;
}
public static boolean  _handlenavi(main._task _tsk,Map _help) throws Exception{
Object _uri;
IntentWrapper _in;
// The mode chooses point or address, and search or driving navigation; each case builds a Google
// Maps URL and opens it with a VIEW intent.
switch (BA.switchObjectToInt(_help.Get("mode"),mostCurrent._activitynavigation._mode_map_point,mostCurrent._activitynavigation._mode_map_address,mostCurrent._activitynavigation._mode_map_point_navi,mostCurrent._activitynavigation._mode_map_address_navi)) {
case 0: {
// Latitude and longitude are inserted as their string forms, for example "45.1,9.2", without
// encoding.
_uri = _createuri("https://www.google.com/maps/search/?api=1&query="+BA.ObjectToString(_help.Get("lat"))+","+BA.ObjectToString(_help.Get("lon")));
_in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW",BA.ObjectToString(_uri));
try {
Common.StartActivity(processBA,_in.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516515108",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
case 1: {
// Addresses are URL-encoded as UTF-8, so spaces and commas are safe in the query.
_uri = _createuri("https://www.google.com/maps/search/?api=1&query="+new StringUtils().EncodeUrl(BA.ObjectToString(_help.Get("address")),"UTF8"));
_in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW",BA.ObjectToString(_uri));
try {
Common.StartActivity(processBA,_in.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516515128",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
case 2: {
// dir_action=navigate with travelmode=driving asks the maps app to start turn-by-turn navigation
// to the destination.
_uri = _createuri("https://www.google.com/maps/dir/?api=1&destination="+BA.ObjectToString(_help.Get("lat"))+","+BA.ObjectToString(_help.Get("lon"))+"&travelmode=driving&dir_action=navigate");
_in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW",BA.ObjectToString(_uri));
try {
Common.StartActivity(processBA,_in.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516515154",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
case 3: {
_uri = _createuri("https://www.google.com/maps/dir/?api=1&destination="+new StringUtils().EncodeUrl(BA.ObjectToString(_help.Get("address")),"UTF8")+"&travelmode=driving&dir_action=navigate");
_in = new IntentWrapper();
_in.Initialize("android.intent.action.VIEW",BA.ObjectToString(_uri));
try {
Common.StartActivity(processBA,_in.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516515172",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
default:
 break;
}
return true;
}
public static boolean  _handleroottask(int _action) throws Exception{
// Root actions run only when the superuser_enabled setting equals Boolean true; otherwise nothing
// happens and true is still returned.
if (mostCurrent._starter._setts._get("superuser_enabled").equals(true)) { 
// The action code is matched against aenum constants; an unknown code does nothing.
switch (BA.switchObjectToInt(_action,mostCurrent._aenum._action_root_airplane_on,mostCurrent._aenum._action_root_airplane_off,mostCurrent._aenum._action_root_reboot,mostCurrent._aenum._action_root_recovery,mostCurrent._aenum._action_root_bootloader,mostCurrent._aenum._action_root_poweroff,mostCurrent._aenum._action_root_fastreboot,mostCurrent._aenum._action_root_nfc_on,mostCurrent._aenum._action_root_nfc_off,mostCurrent._aenum._action_root_gps_on,mostCurrent._aenum._action_root_gps_off,mostCurrent._aenum._action_root_mobile_data_on,mostCurrent._aenum._action_root_mobile_data_off,mostCurrent._aenum._action_root_mobile_data_toggle)) {
case 0: {
mostCurrent._starter._su._setairplanemode(true);
 break; }
case 1: {
mostCurrent._starter._su._setairplanemode(false);
 break; }
case 2: {
mostCurrent._starter._su._rebootsimple();
 break; }
case 3: {
mostCurrent._starter._su._rebootrecovery();
 break; }
case 4: {
mostCurrent._starter._su._rebootbootloader();
 break; }
case 5: {
mostCurrent._starter._su._poweroff();
 break; }
case 6: {
mostCurrent._starter._su._hotreboot();
 break; }
case 7: {
mostCurrent._starter._su._sethardwarenfc(true);
 break; }
case 8: {
mostCurrent._starter._su._sethardwarenfc(false);
 break; }
case 9: {
mostCurrent._starter._su._setgpsmode(true,_context);
 break; }
case 10: {
mostCurrent._starter._su._setgpsmode(false,_context);
 break; }
case 11: {
mostCurrent._starter._su._setmobiledata(true);
 break; }
case 12: {
mostCurrent._starter._su._setmobiledata(false);
 break; }
case 13: {
// Toggle reads the current mobile data state through getMobileData below and asks the superuser
// helper for the opposite.
boolean _data = BA.ObjectToBoolean(_nativeme.RunMethod("getMobileData",(Object[])(Common.Null)));
mostCurrent._starter._su._setmobiledata(Common.Not(_data));
 break; }
default:
 break;
}
 }
return true;
}
public static boolean  _handlesettings(main._task _t,Map _help) throws Exception{
// Stays true unless the discoverable request fails, which is the only case here that stops the
// sequence.
boolean _done = true;
IntentWrapper _in;
// Every comparison is evaluated before switchObjectToInt picks the first true one, so
// _help.Get("launcher") is read for each sub-handler and must not be null.
switch (BA.switchObjectToInt(true,_t.SubHandler.toLowerCase().equals("airplane_mode_on"),_t.SubHandler.toLowerCase().equals("airplane_mode_off"),_t.SubHandler.toLowerCase().equals("mobile_data_on"),_t.SubHandler.toLowerCase().equals("mobile_data_off"),_t.SubHandler.toLowerCase().equals("mobile_data_toggle"),_t.SubHandler.toLowerCase().equals("bluetoothon"),_t.SubHandler.toLowerCase().equals("bluetoothoff"),_t.SubHandler.toLowerCase().equals("bluetoothtoggle"),_help.Get("launcher").equals(mostCurrent._aenum._action_bluetooth_connect_device),_help.Get("launcher").equals(mostCurrent._aenum._action_bluetooth_discoverable),_t.SubHandler.toLowerCase().equals("hotspot_on"),_t.SubHandler.toLowerCase().equals("hotspot_off"),_t.SubHandler.toLowerCase().equals("hotspot_toggle"),_t.SubHandler.toLowerCase().equals("wifion"),_t.SubHandler.toLowerCase().equals("wifioff"),_t.SubHandler.toLowerCase().equals("wifitoggle"),_t.SubHandler.toLowerCase().equals("open_nfc"),_t.SubHandler.toLowerCase().equals("open_airplane"),_t.SubHandler.toLowerCase().equals("open_bluetooth"),_t.SubHandler.toLowerCase().equals("open_wifi"),_t.SubHandler.toLowerCase().equals("open_gps"))) {
case 0: {
_nativeme.RunMethod("setAirplaneMode",new Object[]{true});
 break; }
case 1: {
_nativeme.RunMethod("setAirplaneMode",new Object[]{false});
 break; }
case 2: {
_nativeme.RunMethod("setMobileData",new Object[]{true});
 break; }
case 3: {
_nativeme.RunMethod("setMobileData",new Object[]{false});
 break; }
case 4: {
boolean _data = BA.ObjectToBoolean(_nativeme.RunMethod("getMobileData",(Object[])(Common.Null)));
_nativeme.RunMethod("setMobileData",new Object[]{Common.Not(_data)});
 break; }
case 5: {
new ToggleLibrary().TurnBluetoothOn();
 break; }
case 6: {
new ToggleLibrary().TurnBluetoothOff();
 break; }
case 7: {
new ToggleLibrary().ToggleBluetooth();
 break; }
// Discoverable mode is chosen by the launcher code, not by the sub-handler name, and the duration
// comes from "time".
case 9: {
try {
_in = new IntentWrapper();
_in.Initialize("android.bluetooth.adapter.action.REQUEST_DISCOVERABLE","");
// The duration is passed as stored in the task, in seconds as the Android extra expects.
_in.PutExtra("android.bluetooth.adapter.extra.DISCOVERABLE_DURATION",_help.Get("time"));
// FLAG_ACTIVITY_NEW_TASK
_in.setFlags(268435456);
Common.StartActivity(processBA,_in.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516842829",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_done = false;
 }
 break; }
case 10: {
hotSpotWrapper _hotspot = new hotSpotWrapper();
_hotspot.Initialize(processBA,"");
_hotspot.enableHotSpot();
 break; }
case 11: {
hotSpotWrapper _hotspot = new hotSpotWrapper();
_hotspot.Initialize(processBA,"");
_hotspot.disableHotSpot();
 break; }
case 12: {
hotSpotWrapper _hotspot = new hotSpotWrapper();
_hotspot.Initialize(processBA,"");
// Toggle reads the hotspot state first and switches it the other way.
if (_hotspot.isWifiApEnabled()) { 
_hotspot.disableHotSpot();
 }else {
_hotspot.enableHotSpot();
 }
 break; }
case 13: {
new ToggleLibrary().TurnWiFiOn();
 break; }
case 14: {
new ToggleLibrary().TurnWiFiOff();
 break; }
case 15: {
new ToggleLibrary().ToggleWiFi();
 break; }
case 16: {
_in = new IntentWrapper();
try {
// NFC settings exist from API 16; older devices open the wireless settings page.
if (mostCurrent._starter._sdk>=16) { 
_in.Initialize("android.settings.NFC_SETTINGS","");
 }else {
_in.Initialize("android.settings.WIRELESS_SETTINGS","");
 }
Common.StartActivity(processBA,_in.getObject());
// Opening a settings page hands the screen to another app, so the lock_device action is disabled
// for the rest of this run.
_canlockdevice = false;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516842885","error opening the NFC settings: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
case 17: {
_in = new IntentWrapper();
try {
if (mostCurrent._starter._sdk>=3) { 
_in.Initialize("android.settings.AIRPLANE_MODE_SETTINGS","");
 }
Common.StartActivity(processBA,_in.getObject());
_canlockdevice = false;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516842902","error opening airplane mode settings: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
case 18: {
try {
_in = new IntentWrapper();
_in.Initialize("android.settings.BLUETOOTH_SETTINGS","");
Common.StartActivity(processBA,_in.getObject());
_canlockdevice = false;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516842915","error opening bluetooth settings: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
case 19: {
try {
_in = new IntentWrapper();
_in.Initialize("android.settings.WIFI_SETTINGS","");
Common.StartActivity(processBA,_in.getObject());
_canlockdevice = false;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516842928","error opening wifi settings: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
case 20: {
try {
_in = new IntentWrapper();
_in.Initialize("android.settings.LOCATION_SOURCE_SETTINGS","");
Common.StartActivity(processBA,_in.getObject());
_canlockdevice = false;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516842940","error opening gps settings: "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
default:
 break;
}
return _done;
}
public static boolean  _handlesound(main._task _tsk) throws Exception{
new Phone();
// Ringer modes follow AudioManager: 0 silent, 1 vibrate, 2 normal.
switch (BA.switchObjectToInt(_tsk.SubHandler.toLowerCase(),"vibrate","ringeron","ringeroff","ringertoggle","sound_profile")) {
case 0: {
Phone.SetRingerMode(1);
 break; }
case 1: {
Phone.SetRingerMode(2);
 break; }
case 2: {
Phone.SetRingerMode(0);
 break; }
case 3: {
// Toggle sets silent only from normal; from vibrate or silent it goes to normal.
if (Phone.GetRingerMode()==2) { 
Phone.SetRingerMode(0);
 }else {
Phone.SetRingerMode(2);
 }
 break; }
case 4: {
try {
JSONParser _par = new JSONParser();
_par.Initialize(_tsk.Command);
new Map();
Map _parsed = _par.NextObject();
Map _help = new Map();
_help.setObject((Map.MyMap)(_parsed.Get("JsonTask")));
// stream ids: 4 alarm, 3 music, 5 notification, 2 ring, 1 system, 0 voice call
Phone.SetVolume(4,(int) (BA.ObjectToNumber(_help.Get("alarm"))),false);
Phone.SetVolume(3,(int) (BA.ObjectToNumber(_help.Get("music"))),false);
Phone.SetVolume(5,(int) (BA.ObjectToNumber(_help.Get("notify"))),false);
Phone.SetVolume(2,(int) (BA.ObjectToNumber(_help.Get("ring"))),false);
Phone.SetVolume(1,(int) (BA.ObjectToNumber(_help.Get("system"))),false);
Phone.SetVolume(0,(int) (BA.ObjectToNumber(_help.Get("call"))),false);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516908326","Error setting volume profile "+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
default:
 break;
}
return true;
}
public static boolean  _handletts(main._task _tsk,Map _help) throws Exception{
// If the TTS engine is not ready the task is skipped silently and still reports success.
if (mostCurrent._starter._isttsready) { 
switch (BA.switchObjectToInt(_help.Get("mode"),mostCurrent._activitytext2speech._mode_tts_actual_time,mostCurrent._activitytext2speech._mode_tts_actual_date,mostCurrent._activitytext2speech._mode_tts_user_string)) {
case 0: {
// Sets the format for the later Time call, so for example 14:05:09 is spoken after the localized
// prefix.
DateTime.setTimeFormat("HH:mm:ss");
String _thecurrenttime = DateTime.Time(DateTime.getNow());
Common.LogImpl("516449548",_thecurrenttime,0);
try {
mostCurrent._starter._tagtts.Speak(mostCurrent._starter._mloc._localize("act_tts_current_time")+" "+_thecurrenttime,false);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516449552",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
case 1: {
// Sets the format for the later Date call, giving a long date with the weekday and month name.
DateTime.setDateFormat("EEEE, d MMMM, yyyy");
String _thecurrentdate = DateTime.Date(DateTime.getNow());
Common.LogImpl("516449561",_thecurrentdate,0);
try {
mostCurrent._starter._tagtts.Speak(mostCurrent._starter._mloc._localize("act_tts_current_date")+" "+_thecurrentdate,false);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516449565",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
case 2: {
try {
mostCurrent._starter._tagtts.Speak(BA.ObjectToString(_help.Get("tts")),false);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("516449573",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
 break; }
default:
 break;
}
 }
return true;
}
public static boolean  _handleweblink(main._task _tsk,Map _help) throws Exception{
switch (BA.switchObjectToInt(_tsk.SubHandler.toLowerCase(),"weblink")) {
case 0: {
try {
new Phone.PhoneIntents();
IntentWrapper _i = new IntentWrapper();
// The browser intent is built from app_url and then pinned to a component, so the browser stored
// in the task handles it.
_i.setObject(Phone.PhoneIntents.OpenBrowser(BA.ObjectToString(_help.Get("app_url"))));
// Package and component are joined directly, so app_component must already start with the
// separator the component string needs.
_i.SetComponent(BA.ObjectToString(_help.Get("app_package"))+BA.ObjectToString(_help.Get("app_component")));
Common.StartActivity(processBA,_i.getObject());
_canlockdevice = false;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("517039372","TAL> error opening the browser"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
general._newtoastmessageshow(mostCurrent.activityBA,mostCurrent._starter._mloc._localize("toast_launch_browser_error"),general._toast_error,Common.Colors.LightGray);
 }
 break; }
default:
 break;
}
return true;
}
public static String  _mdmsgpermissionsrevoked_click(int _mdresponse) throws Exception{
// A positive answer opens the main tag screen; in all cases this activity finishes.
if (_mdresponse==mostCurrent._mdmsg._key_positive) { 
Common.StartActivity(processBA,mostCurrent._activitytagmain.getObject());
 }
mostCurrent._activity.Finish();
return "";
}
public static void  _messagetimer_tick() throws Exception{
// Each tick starts a fresh resumable run with no parent, so all its state lives in the static
// fields and in _tsk.
ResumableSub_MessageTimer_tick rsub = new ResumableSub_MessageTimer_tick(null);
rsub.resume(processBA, null);
}
/**
 * State machine for one tick: the timer is stopped, an empty list ends the run, otherwise the head
 * task is previewed, the code sleeps, and then the task is removed and run.
 */
public static class ResumableSub_MessageTimer_tick extends BA.ResumableSub {
public ResumableSub_MessageTimer_tick(activitytagshow parent) {
this.parent = parent;
}
activitytagshow parent;
main._task _tsk = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
// no new tick while a task is being handled
_messagetimer.setEnabled(false);
break;

case 1:
this.state = 12;
// An empty list means all tasks are done: an end toast is shown, the tag service is stopped and
// the activity finishes.
if (_executionlist.getSize()==0) { 
this.state = 3;
}else {
this.state = 5;
}
break;

case 3:
this.state = 12;
_showcustomtoast(mostCurrent._starter._mloc._localize("lbl_end_tag_actions"),true,Common.Colors.LightGray);
Common.StopService(processBA,mostCurrent._servicetag.getObject());
mostCurrent._activity.Finish();
break;

case 5:
this.state = 6;
break;

case 6:
this.state = 11;
if (_executionlist.getSize()==1) { 
this.state = 8;
}
break;

case 8:
this.state = 11;
// With one task left the next tick comes after 100 ms, so once the last task re-enables the timer
// the empty list is found quickly.
_messagetimer.setInterval(100L);
break;

case 11:
this.state = 12;
// _extratime is 0 on entry because state 13 resets it, so the wait is always 2000 ms.
_extratime = 2000L+_extratime;
_tsk = (main._task)(_executionlist.Get(0));
// first pass only builds the alert text
_executetag(_tsk,false);
// Example: with 2000 ms the text is the alert followed by " in " and 2000/1000.0 formatted by
// NumberToString, then " sec.".
_malert = _malert+" in "+BA.NumberToString(_extratime/1000.0)+" sec.";
_showcustomtoast(_malert,false,Common.Colors.LightGray);
// Sleep returns control and resumes this object at state 13 once the delay has passed.
Common.Sleep(mostCurrent.activityBA,this,(int) (_extratime));
this.state = 13;
return;

case 12:
this.state = -1;
break;

case 13:
this.state = 12;
// The task is removed before it runs, so a task that finishes the activity or fails does not run
// again on the next tick.
_extratime = 0L;
_executionlist.RemoveAt(0);
_executetag(_tsk,true);
break;

default:
break;
            }
        }
    }
}
public static String  _permissionsrevoked(String _missing) throws Exception{
// The dialog's event name routes its answer to _mdmsgpermissionsrevoked_click; the yes, no and
// warning glyphs come from the _fa_ fields.
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("generic_permissions_revoked_title"),_missing+"\n"+mostCurrent._starter._mloc._localize("act_tagshow_perm_revoked_message"),_fa_yes,Common.Null,_fa_no,_fa_warning,"MdMsgPermissionsRevoked");
_messagetimer.setEnabled(false);
// Also empties main._currtagdata.Tasks, since both names refer to one list.
_executionlist.Clear();
Common.StopService(processBA,mostCurrent._servicetag.getObject());
return "";
}
public static String  _pnlalert_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process before any activity global; the list and timer are created here but not
// initialized, which _activity_create and _starttagtasks do later.
_nativeme = new JavaObject();
_malert = "";
_smswaiting = false;
_tagname = "";
_executionlist = new List();
_details = "";
_messagetimer = new Timer();
_canlockdevice = false;
_extratime = 0L;
_context = new Object();
_currenttask = new main._task();
// FontAwesome glyph codes
_fa_yes = 0xf00c;
_fa_no = 0xf00d;
_fa_trash = 0xf1f8;
_fa_edit = 0xf044;
_fa_warning = 0xf071;
return "";
}
public static boolean  _runcall(String _json) throws Exception{
JSONParser _par = new JSONParser();
_par.Initialize(_json);
new Map();
Map _parsed = _par.NextObject();
Map _mcode = new Map();
_mcode.setObject((Map.MyMap)(_parsed.Get("JsonTask")));
Map _calllist = new Map();
_calllist.setObject((Map.MyMap)(_mcode.Get("Call")));
String _thecall = ""+BA.ObjectToString(_calllist.Get("Phone"));
try {
IntentWrapper _callintent = new IntentWrapper();
// DIAL only opens the dialer with the number filled in; the user still places the call.
_callintent.Initialize("android.intent.action.DIAL","tel:"+_thecall);
Common.StartActivity(processBA,_callintent.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("517236002",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
return true;
}
public static boolean  _runemail(String _json) throws Exception{
JSONParser _par = new JSONParser();
_par.Initialize(_json);
new Map();
Map _parsed = _par.NextObject();
Map _mcode = new Map();
_mcode.setObject((Map.MyMap)(_parsed.Get("JsonTask")));
Map _emaillist = new Map();
_emaillist.setObject((Map.MyMap)(_mcode.Get("Email")));
BA.ObjectToString(_emaillist.Get("Name"));
String _eto = BA.ObjectToString(_emaillist.Get("SendTo"));
String _esubject = BA.ObjectToString(_emaillist.Get("Subject"));
// The attachment is always empty here, so _sendemail takes the SENDTO chooser path.
_sendemail(_eto,BA.ObjectToString(_emaillist.Get("EmailText")),_esubject,"");
return true;
}
public static boolean  _runsms(String _json) throws Exception{
JSONParser _par = new JSONParser();
_par.Initialize(_json);
new Map();
Map _parsed = _par.NextObject();
Map _mcode = new Map();
_mcode.setObject((Map.MyMap)(_parsed.Get("JsonTask")));
Map _smslist = new Map();
_smslist.setObject((Map.MyMap)(_mcode.Get("Sms")));
String _thesmsphone = BA.ObjectToString(_smslist.Get("Phone"));
String _thesmstext = BA.ObjectToString(_smslist.Get("SmsText"));
try {
IntentWrapper _smsintent = new IntentWrapper();
// The number goes both in the smsto URI and in the "address" extra, and the text in "sms_body", so
// the messaging app opens with a draft; nothing is sent by this code.
_smsintent.Initialize("android.intent.action.VIEW","smsto:"+_thesmsphone);
_smsintent.PutExtra("address",_thesmsphone);
_smsintent.PutExtra("sms_body",_thesmstext);
Common.StartActivity(processBA,_smsintent.getObject());
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("517170466",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 }
return true;
}
public static String  _sendemail(String _eto,String _bodytext,String _subtext,String _attachment) throws Exception{
IntentWrapper _nativeemail = new IntentWrapper();
// Without an attachment a SENDTO mailto intent is wrapped in a chooser, so only email apps are
// offered.
if ((_attachment).equals("")) { 
_nativeemail.Initialize("android.intent.action.SENDTO","mailto:"+_eto);
_nativeemail.PutExtra("android.intent.extra.SUBJECT",_subtext);
_nativeemail.PutExtra("android.intent.extra.TEXT",_bodytext);
_nativeemail.WrapAsIntentChooser(mostCurrent._starter._mloc._localize("comm_sendemail"));
 }else {
// With an attachment the user first picks an app; "/cancel/" aborts silently and an empty result
// shows an error dialog.
String _selectedapp = _getemailpackage();
if ((_selectedapp).equals("/cancel/")) { 
return "";}
if ((_selectedapp).equals("")) { 
// 0xf0e0: FontAwesome envelope glyph
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("msg_comm_emailerr_title"),mostCurrent._starter._mloc._localize("msg_comm_emailerr"),_fa_yes,Common.Null,Common.Null,61664,"");
return "";
 }
// Phone.Email builds a send intent that can carry the attachment, and the chosen component targets
// it at the selected app.
Phone.Email _emailaction = new Phone.Email();
_emailaction.To.Add(_eto);
_emailaction.Body = _bodytext;
_emailaction.Subject = _subtext;
_emailaction.Attachments.Add(_attachment);
_nativeemail.setObject(_emailaction.GetIntent());
_nativeemail.SetComponent(_selectedapp);
 }
Common.StartActivity(processBA,_nativeemail.getObject());
return "";
}
public static String  _sendlargesms(String _phone,String _content) throws Exception{
Reflection _r = new Reflection();
_r.Target = _r.RunStaticMethod("android.telephony.SmsManager","getDefault",(Object[])(Common.Null),(String[])(Common.Null));
new Object();
Object _parts = _r.RunMethod2("divideMessage",_content,"java.lang.String");
_r.RunMethod4("sendMultipartTextMessage",new Object[]{_phone,Common.Null,_parts,Common.Null,Common.Null},new String[]{"java.lang.String","java.lang.String","java.util.ArrayList","java.util.ArrayList","java.util.ArrayList"});
return "";
}
public static String  _showcustomtoast(String _msg,boolean _messagetype,int _toastcolor) throws Exception{
CSBuilder _csb = new CSBuilder();
// The first line is a red glyph and the tag name, the second the message in black at a smaller
// size; PopAll closes each group of styles.
_csb.Initialize().Size(40).Color(Common.Colors.Red).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(61598))).Size(30).Append(BA.ObjectToCharSequence(" "+_tagname+"\n")).PopAll().Color(Common.Colors.Black).Size(25).Append(BA.ObjectToCharSequence(_msg)).PopAll();
JavaObject _c = new JavaObject();
_c.InitializeContext(processBA);
// Toast.LENGTH_LONG = 1, LENGTH_SHORT = 0
int _duration = _messagetype ? 1 : 0;
JavaObject _t = new JavaObject();
_t.setObject(_t.InitializeStatic("android.widget.Toast").RunMethod("makeText",new Object[]{_c.getObject(),_csb.getObject(),_duration}));
ConcreteViewWrapper _v = new ConcreteViewWrapper();
_v.setObject((View)(_t.RunMethod("getView",(Object[])(Common.Null))));
ColorDrawable _cd = new ColorDrawable();
// Rounded background with a 20 dip corner radius and a 2 dip black border in the given fill color.
_cd.Initialize2(_toastcolor,Common.DipToCurrent(20),Common.DipToCurrent(2),Common.Colors.Black);
_v.setBackground(_cd.getObject());
// CENTER_HORIZONTAL OR CENTER_VERTICAL places the toast in the middle of the screen with no
// offset.
_t.RunMethod("setGravity",new Object[]{Bit.Or(Common.Gravity.CENTER_HORIZONTAL,Common.Gravity.CENTER_VERTICAL),0,0});
_t.RunMethod("show",(Object[])(Common.Null));
return "";
}
/**
 * _executionlist is assigned the same list object as main._currtagdata.Tasks, so removing or
 * clearing tasks here also changes the tag data. _canlockdevice is reset to true for every run. An
 * empty task list stops the service and finishes at once.
 */
public static String  _starttagtasks(String _t) throws Exception{
_tagname = _t;
_executionlist = main._currtagdata.Tasks;
_canlockdevice = true;
if (_executionlist.getSize()>0) { 
_showcustomtoast(mostCurrent._starter._mloc._localize("lbl_start_tag_actions"),true,Common.Colors.LightGray);
// Enabling the timer schedules the first tick after the current interval, 2000 ms as set in
// _activity_create or 100 ms if a previous run left it there.
_messagetimer.setEnabled(true);
 }else {
Common.StopService(processBA,mostCurrent._servicetag.getObject());
mostCurrent._activity.Finish();
 }
return "";
}

    public void BluetoothA2DPConnection(String device) {
        BA.Log("A2DP try to connect to: " + device);
    }

    /**
     * Returns the application context held by BA; _activity_create stores it in _context.
     */
    public Context appContext() {
        return BA.applicationContext;
    }

    public int GetCurrentBrightness() {
        int brightness;
        try {
            ContentResolver contentResolver = getContentResolver();
            getWindow();
            brightness = Settings.System.getInt(contentResolver, "screen_brightness");
        } catch (Settings.SettingNotFoundException e) {
            Log.e("Error", "Cannot access system brightness");
            e.printStackTrace();
            brightness = 0;
        }
        return brightness;
    }

    public void SetBrightness(int brightness) {
        ContentResolver contentResolver = getContentResolver();
        Window window = getWindow();
        // 0 = manual brightness mode
        Settings.System.putInt(contentResolver, "screen_brightness_mode", 0);
        // Writing to Settings.System needs the WRITE_SETTINGS permission; the value is in 0 to
        // 255.
        Settings.System.putInt(contentResolver, "screen_brightness", brightness);
        WindowManager.LayoutParams attributes = window.getAttributes();
        // The window attribute applies the level to this window at once, for example 127 gives
        // about 0.498.
        attributes.screenBrightness = brightness / 255.0F;
        window.setAttributes(attributes);
    }

    public void SetBrightnessAuto() {
        ContentResolver contentResolver = getContentResolver();
        Window window = getWindow();
        // 1 = automatic brightness mode
        Settings.System.putInt(contentResolver, "screen_brightness_mode", 1);
        // Sets a middle value of 127 while switching to automatic mode, and applies the same level
        // to this window.
        Settings.System.putInt(contentResolver, "screen_brightness", 127);
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.screenBrightness = 127 / 255.0F;
        window.setAttributes(attributes);
    }

    public boolean setMobileData(boolean enabled) {
        boolean done;
        // From API 21 nothing is changed and false is returned; earlier versions call the hidden
        // setMobileDataEnabled by reflection and return true only if that call completes.
        if (Build.VERSION.SDK_INT >= 21) {
            done = false;
        } else {
            done = false;
            try {
                ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
                Method method = ConnectivityManager.class.getDeclaredMethod("setMobileDataEnabled", boolean.class);
                method.setAccessible(true);
                method.invoke(connectivityManager, enabled);
                done = true;
            } catch (Exception e) {
                // hidden API not available
            }
        }
        return done;
    }

    public boolean setAirplaneMode(boolean enabled) {
        boolean done = false;
        Context applicationContext = getApplicationContext();
        int value = enabled ? 1 : 0;
        // Only on API 16 or lower is the setting written and the airplane mode broadcast sent;
        // later versions return false without changes.
        if (Build.VERSION.SDK_INT <= 16) {
            Settings.System.putInt(applicationContext.getContentResolver(), "airplane_mode_on", value);
            Intent intent = new Intent("android.intent.action.AIRPLANE_MODE");
            if (enabled) {
                done = true;
            }
            intent.putExtra("state", done);
            applicationContext.sendBroadcast(intent);
            done = true;
        }
        return done;
    }

    public boolean getMobileData() {
        boolean enabled = false;
        // From API 21 the state is read from TelephonyManager's getDataEnabled, earlier from
        // ConnectivityManager's getMobileDataEnabled, both by reflection; any failure leaves
        // false.
        if (Build.VERSION.SDK_INT >= 21) {
            try {
                TelephonyManager telephonyManager = (TelephonyManager) getSystemService("phone");
                Method method = telephonyManager.getClass().getDeclaredMethod("getDataEnabled");
                enabled = method != null ? ((Boolean) method.invoke(telephonyManager)).booleanValue() : false;
            } catch (Exception e) {
                // hidden API not available
            }
        } else {
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService("connectivity");
            try {
                Method method = Class.forName(connectivityManager.getClass().getName()).getDeclaredMethod("getMobileDataEnabled");
                method.setAccessible(true);
                enabled = (Boolean) method.invoke(connectivityManager);
            } catch (Exception e) {
                // hidden API not available
            }
        }
        return enabled;
    }
}
