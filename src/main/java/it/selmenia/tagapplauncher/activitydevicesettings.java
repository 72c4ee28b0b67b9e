/*
 * Builds a scrolling list of device actions in sections, and turns the row the user taps into a
 * filled-in task that it hands back to activitytagmain. AddSetting stores the task to fill. Each
 * resume rebuilds _actions with BuildActions and redraws the rows with ShowSettingsList. A tap
 * reaches SelectSetting_Click, which either sends at once or opens a slider dialog or the volume
 * page; those dialogs call back into the *Event_Click subs, which all end in SendTask. The static
 * fields _settingtask, _actions and _currentaction carry state between these calls. The lifecycle
 * code around them creates one process BA, waits for the first layout pass, then raises create and
 * resume events into the static subs.
 */
package it.selmenia.tagapplauncher;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;

import it.selmenia.library.pointpicker.mapscript;
import it.selmenia.libs.aboutdavidev.support;
import it.selmenia.libs.dialogitems.dialogmessage;
import it.selmenia.libs.dialogitems.dialogsettings;
import it.selmenia.libs.dialogitems.dialogslider;

import java.lang.ref.WeakReference;

/**
 * "Device setting" editor: lists the actions that activitytagshow runs for the modules sound,
 * display, settings and root (root only while superuser_enabled is on). A choice sets the task's
 * Module, SubHandler, IconName, IsBlocking and Command ({"JsonTask":{launcher, Details, icon, ...}})
 * and hands it to activitytagmain (TaskSetting_Done). An action the device cannot run is answered
 * with TaskHandler_Done(False).
 */
public class activitydevicesettings extends Activity implements B4AActivity{
	/**
	 * The instance that was last created or resumed. onPause sets it to null, and every static
	 * event sub below reaches its views and dialogs through it, so those subs only work while an
	 * instance is current.
	 */
	public static activitydevicesettings mostCurrent;
	/**
	 * Reset to false by each onCreate and set by WaitForLayout once the root layout has a width,
	 * so each new instance waits for its own first layout.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Shared by every instance of this activity in the process. The first onCreate creates it and
	 * later ones reuse it, which is why the static subs can use it for SubExists and
	 * CallSubDelayed2.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Holds, weakly, an instance that paused without finishing. onDestroy clears it, and a later
     * onCreate finishes whatever it still points to.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Looked up once on the first key event and cached, because whether activity_keypress exists
     * does not change while the process runs; null means not looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
/**
 * The task filled between AddSetting and SendTask or ReportNotSupported. Both of those replace it
 * with a new, uninitialized task, and SendTask checks IsInitialized before using it.
 */
public static main._task _settingtask = null;
/**
 * The rows in display order. Each drawn row is tagged with its index in this list, so the list
 * must not change between drawing and a tap; BuildActions rebuilds it on every resume.
 */
public static anywheresoftware.b4a.objects.collections.List _actions = null;
/**
 * The action tapped last. The dialog callbacks reach it later through SendTask, so it must stay
 * set while a slider dialog or the volume page is open.
 */
public static it.selmenia.tagapplauncher.activitydevicesettings._devaction _currentaction = null;
/**
 * process_globals sets the row kinds to -1 for a section title and 0 to 4 for actions. The action
 * values equal their case positions in SelectSetting_Click's switch.
 */
public static int _kind_section = 0;
public static int _kind_simple = 0;
public static int _kind_volume = 0;
public static int _kind_brightness = 0;
public static int _kind_discoverable = 0;
public static int _kind_lock = 0;
/**
 * Set in process_globals and passed to the dialogs as the content of their positive and negative
 * buttons.
 */
public static int _fa_yes = 0;
public static int _fa_no = 0;
/**
 * The three dialog objects are created by _globals and set up in _activity_create. They must exist
 * before any row is tapped.
 */
public dialogmessage _mdmsg = null;
public dialogsettings _dsmsg = null;
public dialogslider _dsrmsg = null;
public ImageViewWrapper _imgback = null;
public ImageViewWrapper _imgok = null;
public LabelWrapper _lbltop = null;
public PanelWrapper _pnlbase = null;
public PanelWrapper _pnltop = null;
public ScrollViewWrapper _scvbase = null;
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
public activitynavigation _activitynavigation = null;
public activitytagmain _activitytagmain = null;
public activitytagshow _activitytagshow = null;
public activitytagviewtasks _activitytagviewtasks = null;
public activitytext2speech _activitytext2speech = null;
public activitywritetag _activitywritetag = null;
public actsettingnew _actsettingnew = null;
public aenum _aenum = null;
public general _general = null;
public servicetag _servicetag = null;
public httputils2service _httputils2service = null;

/**
 * Calls main's initializeProcessGlobals by reflection, building the class name from the package
 * name. Any failure, including a missing class or method, is rethrown unchecked and stops
 * creation.
 */
public static void initializeProcessGlobals() {
    try {
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}
@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// One process-wide BA is created on first use. A later instance instead finishes any
		// earlier one still held in previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitydevicesettings");
			// Registers this class's event subs with the process BA, so that later lookups by name
			// (subExists, raiseEvent) resolve to the static methods below.
			processBA.loadHtSubs(this.getClass());
	        // The display density is stored once per process and used for the dip conversions
	        // (DipToCurrent) in the layout code.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activitydevicesettings).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises the resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is false, so the title bar is removed. Android requires requestFeature
		// before content is set, so this must stay ahead of setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // This is cleared until afterFirstLayout creates the new activity BA, so nothing uses the
        // previous one meanwhile.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is handed to startFromActivity. This method posts the 5ms poll itself only
        // when that call returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls on the main handler until the root layout has a real width. It then runs
	 * afterFirstLayout once for this onCreate, guarded by the afterFirstLayout flag.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Stops polling if the activity paused, which nulls mostCurrent, before its layout
			// arrived.
			if (mostCurrent == null)
				return;
            
			// Width stays 0 until the first layout pass, so this polls every 5ms until real sizes
			// exist.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// The layout params are pinned to the measured size so later views are positioned
			// against fixed dimensions.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may already have replaced this one while the layout was pending; only
        // the current instance builds the activity.
        if (this != mostCurrent)
			return;
		// The activity BA is bound to this instance's layout and to the shared process BA. The
		// weak reference stored next lets the process BA reach it without keeping the activity
		// alive.
		activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitydevicesettings");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids start again from 0 for the views this activity is about to create.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // The SHELL and CREATE events and the wrapper reinitialisation happen only when the
        // shell-mode runtime check passes.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.activitydevicesettings", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals are set up first, then the "globals" event creates the dialogs and view
        // wrappers that activity_create uses right after.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (activitydevicesettings) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the first create in this process, and it is cleared right after
        // the event.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may leave this instance no longer current, in which case no resume is
		// raised for it.
		if (this != mostCurrent)
			return;
        // The first resume is raised here rather than from onResume, because onResume skipped it
        // while activityBA was still null.
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activitydevicesettings) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				// invalidateOptionsMenu is called through reflection so menu items added during
				// create get shown on API 11 and above.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

    /**
     * Collects items added during activity_create. onCreateOptionsMenu turns them into real menu
     * entries; the list is created on first use.
     */
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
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
				        // 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged addToBar appear
				        // in the action bar when it has space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// Each item raises "<event name>_click", with the event name lowercased using BA.cul
			// and the item title passed as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button id is routed to activity_actionbarhomeclick. Every other id goes to the
    // default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    } else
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
       // The event is raised only when the sub exists; nothing else reacts to focus changes here.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return activitydevicesettings.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {  
        // A hook that returns true consumes the key before any event sub sees it.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18, back is consumed at once and the keypress event is posted to run later.
            // Other keys are handled inline.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and back below API 18, run the event inline, and its answer decides
				// whether Android's default handling runs.
				if (new HandleKeyDelayed().runDirectly(keyCode))
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A missing result or true consumes the key. False on back finishes the activity, and
			// false on other keys falls through to the default handling.
			if (res == null || res == true)
                return true;
            else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
    public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			// As with key down, a null or true answer consumes the key-up; false lets the default
			// handling run.
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// The new intent is stored so a later getIntent returns it instead of the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});        
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so there is nothing to pause yet.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		// Open framework message boxes are dismissed before the pause event, so none remain tied
		// to a paused activity.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (activitydevicesettings) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here the static subs find no current instance until onResume or onCreate sets it
        // again.
        mostCurrent = null;
        // An instance paused without finishing is kept weakly so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs finishing by a later onCreate.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // While creation waits for layout, afterFirstLayout raises resume instead. The posted
        // message checks that this instance is still current.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised inline, so it runs after onResume
        	// returns.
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
			// Skips the event if the activity paused, or another instance became current, before
			// the posted message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (activitydevicesettings) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the process BA first, so anything waiting on this request gets the
		// data. The hook then receives only the two codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the "globals" event, which runs _globals and creates this instance's dialog and view
     * wrappers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		// A grant result of 0 is PackageManager.PERMISSION_GRANTED. The two arrays are read with
		// one index, so they are assumed to have equal length.
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		// Each permission is raised as its own activity_permissionresult event, carrying the
		// permission name and whether it was granted.
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
		
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// LoadLayout fills the view fields (_lbltop, _imgok, _scvbase, _pnlbase and the rest) from the
// layout file, so nothing below may touch them before this call.
mostCurrent._activity.LoadLayout("layoutsimple",mostCurrent.activityBA);
// The title text comes from the starter's localizer; a long title is cut with an ellipsis on one
// line.
mostCurrent._lbltop.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("activity_device_settings_title")));
mostCurrent._lbltop.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltop.setEllipsize("END");
// The OK image is hidden, because tapping a row is what completes the task.
mostCurrent._imgok.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Each dialog is attached to the activity's root view and given this class, so its button events
// come back to the subs here.
mostCurrent._mdmsg._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),getObject());
mostCurrent._mdmsg._clickoutsidetodismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mdmsg._keepaspectratio(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mdmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
// The volume levels are edited on a settings page (one slider a stream); it answers VolumeEvent_Click.
mostCurrent._dsmsg._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),getObject(),anywheresoftware.b4a.keywords.Common.Colors.LightGray,"","VolumeEvent");
mostCurrent._dsmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,(Object)(0xf060),(Object)(_fa_yes),anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black);
// brightness level and Bluetooth visibility time are single values: a slider dialog
mostCurrent._dsrmsg._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),getObject());
mostCurrent._dsrmsg._clickoutsidetodismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dsrmsg._keepaspectratio(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dsrmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// open dialogs and the volume page take the key first; otherwise back leaves without an answer
if (mostCurrent._mdmsg._keypress(_keycode) || mostCurrent._dsrmsg._keypress(_keycode) || mostCurrent._dsmsg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The list is redrawn from scratch each time, so returning from the app settings shows or hides
 * the root rows.
 */
public static String  _activity_resume() throws Exception{
// The list is rebuilt on each resume: the root section follows superuser_enabled.
_buildactions();
// The 50dip passed here is raised to at least 40dip inside ShowSettingsList, so rows are at least
// 50dip high.
_showsettingslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
/**
 * Adds one action to _actions. Module and SubHandler are the values activitytagshow dispatches on,
 * launcher its aenum code (root tasks are run by it), text the localize key of the action's
 * name (also the task's Details), icon an asset image path (the task's IconName).
 */
public static String  _addaction(String _module,String _subhandler,int _launcher,String _text,String _icon,boolean _supported,boolean _isblocking,int _kind) throws Exception{
// Module and SubHandler are copied into the task by SendTask, Launcher goes into its JSON, and
// Supported decides whether a tap sends or reports. Kind picks the branch in SelectSetting_Click.
it.selmenia.tagapplauncher.activitydevicesettings._devaction _act = null;
_act = new it.selmenia.tagapplauncher.activitydevicesettings._devaction();
_act.Initialize();
_act.Module = _module;
_act.SubHandler = _subhandler;
_act.Launcher = _launcher;
_act.Text = _text;
_act.Icon = _icon;
_act.Supported = _supported;
_act.IsBlocking = _isblocking;
_act.Kind = _kind;
_actions.Add((Object)(_act));
return "";
}
/**
 * A title row sets only Text, Icon and Kind. Everything else keeps Initialize's defaults, and
 * because ShowSettingsList gives title rows no click event, those defaults are never sent.
 */
public static String  _addsection(String _text,String _icon) throws Exception{
it.selmenia.tagapplauncher.activitydevicesettings._devaction _act = null;
_act = new it.selmenia.tagapplauncher.activitydevicesettings._devaction();
_act.Initialize();
_act.Text = _text;
_act.Icon = _icon;
_act.Kind = _kind_section;
_actions.Add((Object)(_act));
return "";
}
/**
 * Keeps the task (a copy of the catalogue's "settings" task) that a choice fills in.
 */
public static String  _addsetting(main._task _task) throws Exception{
// The reference itself is kept, so SendTask fills and returns the very task object the caller
// passed in.
_settingtask = _task;
return "";
}
public static String  _brightnessevent_click(int _key,float _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _jtask = null;
// Only the positive key builds a task. Any other key leaves the list open, with nothing sent.
if (_key==mostCurrent._dsrmsg._key_positive) { 
_jtask = new anywheresoftware.b4a.objects.collections.Map();
_jtask.Initialize();
// percent 0-100; activitytagshow turns it into the 0-255 level
_jtask.Put((Object)("brightness"),(Object)((int) (_value)));
// The slider value is cut to an int: 55.0 gives brightness 55 and friendly text "55%".
_jtask.Put((Object)("friendly"),(Object)(BA.NumberToString((int) (_value))+"%"));
_sendtask(_jtask);
 };
return "";
}
/**
 * The actions of activitytagshow's handlers, grouped in sections. Actions whose handler cannot
 * work on this Android version are kept in the list but marked as not supported:
 * Wi-Fi switching from API 29, Bluetooth switching from API 33, mobile data switching from API
 * 21, airplane mode from API 17, the Wi-Fi hotspot from API 26.
 */
public static String  _buildactions() throws Exception{
boolean _wifi = false;
boolean _bluetooth = false;
boolean _mobiledata = false;
boolean _airplane = false;
boolean _hotspot = false;
_actions.Initialize();
// Each flag is true only below its API level. On API 30, for example, only _bluetooth is true (30
// < 33), so the Wi-Fi, mobile data, airplane and hotspot rows are drawn greyed.
_wifi = starter._sdk<29;
_bluetooth = starter._sdk<33;
_mobiledata = starter._sdk<21;
_airplane = starter._sdk<17;
_hotspot = starter._sdk<26;
// The order of these calls is the row order on screen, and each section title comes right before
// its actions.
_addsection("act_devset_section_sound","settings/sound.png");
_addaction("sound","vibrate",aenum._action_set_volume,"act_devset_vibrate","settings/vibrate.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("sound","ringeron",aenum._action_set_volume,"act_devset_ringer_on","settings/sound.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("sound","ringeroff",aenum._action_set_volume,"act_devset_ringer_off","settings/sound_off.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("sound","ringertoggle",aenum._action_set_volume,"act_devset_ringer_toggle","settings/sound.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("sound","sound_profile",aenum._action_set_volume,"act_devset_volume_profile","settings/volume.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_volume);
_addsection("act_devset_section_display","settings/brightness.png");
_addaction("display","brightness_auto",aenum._action_display_brightness_auto,"act_devset_brightness_auto","settings/brightness_auto.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("display","brightness_profile",aenum._action_display_brightness_manual,"act_devset_brightness_level","settings/brightness.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_brightness);
// Locking ends the run, so it is a blocking task (kept last, one a tag).
_addaction("display","lock_device",aenum._action_lock_device,"act_devset_lock_device","settings/lock.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,_kind_lock);
_addsection("act_devset_section_connections","settings/settings.png");
// Supported comes from the API flags, so on newer Android versions these rows stay listed but a
// tap goes to ReportNotSupported.
_addaction("settings","wifion",aenum._action_wifi_on,"act_devset_wifi_on","settings/wifi.png",_wifi,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","wifioff",aenum._action_wifi_off,"act_devset_wifi_off","settings/wifi.png",_wifi,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","wifitoggle",aenum._action_wifi_toggle,"act_devset_wifi_toggle","settings/wifi.png",_wifi,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","bluetoothon",aenum._action_bluetooth_on,"act_devset_bluetooth_on","settings/bluetooth.png",_bluetooth,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","bluetoothoff",aenum._action_bluetooth_off,"act_devset_bluetooth_off","settings/bluetooth.png",_bluetooth,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","bluetoothtoggle",aenum._action_bluetooth_toggle,"act_devset_bluetooth_toggle","settings/bluetooth.png",_bluetooth,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
// activitytagshow picks this one by launcher (6), not by SubHandler, and reads "time"
_addaction("settings","bluetooth_discoverable",aenum._action_bluetooth_discoverable,"act_devset_bluetooth_discoverable","settings/bluetooth.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_discoverable);
_addaction("settings","mobile_data_on",aenum._action_mobile_data_on,"act_devset_mobile_data_on","settings/mobile_data.png",_mobiledata,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","mobile_data_off",aenum._action_mobile_data_off,"act_devset_mobile_data_off","settings/mobile_data.png",_mobiledata,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","mobile_data_toggle",aenum._action_mobile_data_toggle,"act_devset_mobile_data_toggle","settings/mobile_data.png",_mobiledata,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","airplane_mode_on",aenum._action_airplane_on,"act_devset_airplane_on","settings/airplane.png",_airplane,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","airplane_mode_off",aenum._action_airplane_off,"act_devset_airplane_off","settings/airplane.png",_airplane,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","hotspot_on",aenum._action_hotspot_on,"act_devset_hotspot_on","settings/hotspot.png",_hotspot,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","hotspot_off",aenum._action_hotspot_off,"act_devset_hotspot_off","settings/hotspot.png",_hotspot,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","hotspot_toggle",aenum._action_hotspot_toggle,"act_devset_hotspot_toggle","settings/hotspot.png",_hotspot,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addsection("act_devset_section_screens","settings/settings.png");
// Opening a settings screen is marked supported on every API level.
_addaction("settings","open_wifi",aenum._action_wifi_open_settings,"act_devset_open_wifi","settings/wifi.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","open_bluetooth",aenum._action_bluetooth_open_settings,"act_devset_open_bluetooth","settings/bluetooth.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","open_nfc",aenum._action_nfc_open_settings,"act_devset_open_nfc","settings/nfc.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","open_airplane",aenum._action_airplane_open_settings,"act_devset_open_airplane","settings/airplane.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("settings","open_gps",aenum._action_gps_open_setting,"act_devset_open_gps","settings/gps.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
// root actions only while the user has turned root use on (actsettingnew)
if ((mostCurrent._starter._setts._get("superuser_enabled")).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
// The root rows come last, so adding or leaving them out never shifts the indices, and so the
// tags, of any earlier row.
_addsection("act_devset_section_root","settings/root.png");
_addaction("root","root_airplane_on",aenum._action_root_airplane_on,"act_devset_root_airplane_on","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("root","root_airplane_off",aenum._action_root_airplane_off,"act_devset_root_airplane_off","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("root","root_mobile_data_on",aenum._action_root_mobile_data_on,"act_devset_root_mobile_data_on","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("root","root_mobile_data_off",aenum._action_root_mobile_data_off,"act_devset_root_mobile_data_off","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("root","root_mobile_data_toggle",aenum._action_root_mobile_data_toggle,"act_devset_root_mobile_data_toggle","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("root","root_nfc_on",aenum._action_root_nfc_on,"act_devset_root_nfc_on","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("root","root_nfc_off",aenum._action_root_nfc_off,"act_devset_root_nfc_off","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("root","root_gps_on",aenum._action_root_gps_on,"act_devset_root_gps_on","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
_addaction("root","root_gps_off",aenum._action_root_gps_off,"act_devset_root_gps_off","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False,_kind_simple);
// these end the run (the device restarts or goes off): blocking tasks
_addaction("root","root_reboot",aenum._action_root_reboot,"act_devset_root_reboot","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,_kind_simple);
_addaction("root","root_hotreboot",aenum._action_root_fastreboot,"act_devset_root_hotreboot","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,_kind_simple);
_addaction("root","root_recovery",aenum._action_root_recovery,"act_devset_root_recovery","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,_kind_simple);
_addaction("root","root_bootloader",aenum._action_root_bootloader,"act_devset_root_bootloader","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,_kind_simple);
_addaction("root","root_poweroff",aenum._action_root_poweroff,"act_devset_root_poweroff","settings/root.png",anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.True,_kind_simple);
 };
return "";
}
/**
 * Adds a grey title row to the scroll panel and returns the top of the next row (its top, its
 * final height and a 10dip gap).
 */
public static int  _createscrolltitle(anywheresoftware.b4a.objects.ScrollViewWrapper _scv,int _top,String _text,int _width,int _height,Object _iconpath) throws Exception{
// Worked example with an icon and _height 50dip: minh is 50dip and iconsize 50dip. If the label
// measures 46dip, the row becomes 48dip high, and a call with _top 5dip returns 5 + 48 + 10 =
// 63dip.
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _gap = 0;
int _spacebottom = 0;
int _padding = 0;
anywheresoftware.b4a.objects.PanelWrapper _baseline = null;
int _minh = 0;
int _iconsize = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _icon = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = _scv.getPanel();
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_spacebottom = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_padding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_baseline = new anywheresoftware.b4a.objects.PanelWrapper();
_baseline.Initialize(mostCurrent.activityBA,"");
// The title background is opaque, with the same value in each colour channel, and sits raised by
// the 5dip elevation set next.
_baseline.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0xff),(int) (0xa9),(int) (0xa9),(int) (0xa9)));
_baseline.setElevation((float) (_spacebottom));
// With an icon the row is at least 50dip high and reserves a 50dip icon square. Without one it is
// at least 30dip high, and the label starts at x 0 because iconsize is 0.
if (_iconpath!= null) { 
_minh = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_height));
_iconsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else {
_minh = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_height));
_iconsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
 };
// The row is added at its minimum height first and later shrunk or grown to fit the label's
// measured height.
_p.AddView((android.view.View)(_baseline.getObject()),(int) (0),_top,_width,_minh);
if (_iconpath!= null) { 
_icon = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_icon = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,_iconpath,_iconsize,_iconsize);
// switchObjectToInt returns the index of the first argument equal to True: 0 for a TextView,
// placed full size, and 1 for an ImageView, inset by 2dip on each side. Any other view gets no
// case and is not added.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_icon.getObjectOrNull() instanceof android.widget.TextView),(_icon.getObjectOrNull() instanceof android.widget.ImageView))) {
case 0: {
_baseline.AddView((android.view.View)(_icon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_iconsize,_iconsize);
 break; }
case 1: {
_baseline.AddView((android.view.View)(_icon.getObject()),_padding,_padding,_iconsize-_padding*2,_iconsize-_padding*2);
 break; }
}
;
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// The label starts right of the icon square, 2dip from the top, and spans the rest of the row's
// width, which is the _width passed in.
_baseline.AddView((android.view.View)(_lbl.getObject()),_iconsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_baseline.getWidth()-_iconsize,_minh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
// The label height comes from _getlabelheight, given the label and minh minus 4dip.
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,_minh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The row is 2dip taller than its label, so the returned top follows the measured text, not minh.
_baseline.setHeight(_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
if (_iconpath!= null) { 
// The icon is centred vertically: a 60dip row with a 50dip icon puts the icon's top at 5dip.
_icon.setTop((int) ((_baseline.getHeight()-_iconsize)/(double)2));
 };
// The next row starts 10dip below this one.
return _top+_baseline.getHeight()+_gap;
}
public static String  _discoverableevent_click(int _key,float _value) throws Exception{
anywheresoftware.b4a.objects.collections.Map _jtask = null;
// Only the positive key sends; other keys leave the list open.
if (_key==mostCurrent._dsrmsg._key_positive) { 
_jtask = new anywheresoftware.b4a.objects.collections.Map();
_jtask.Initialize();
// seconds, passed as the discoverable duration of the Bluetooth request
_jtask.Put((Object)("time"),(Object)((int) (_value)));
// For example, 150.0 from the slider gives time 150 and friendly text "150 s".
_jtask.Put((Object)("friendly"),(Object)(BA.NumberToString((int) (_value))+" s"));
_sendtask(_jtask);
 };
return "";
}
public static String  _globals() throws Exception{
// Fresh wrappers for each new activity instance, created before activity_create loads the layout
// into them.
mostCurrent._mdmsg = new dialogmessage();
mostCurrent._dsmsg = new dialogsettings();
mostCurrent._dsrmsg = new dialogslider();
mostCurrent._imgback = new ImageViewWrapper();
mostCurrent._imgok = new ImageViewWrapper();
mostCurrent._lbltop = new LabelWrapper();
mostCurrent._pnlbase = new PanelWrapper();
mostCurrent._pnltop = new PanelWrapper();
mostCurrent._scvbase = new ScrollViewWrapper();
return "";
}
public static String  _imgback_click() throws Exception{
// leaving without a choice: activitytagmain is not called
mostCurrent._activity.Finish();
return "";
}
public static String  _imgok_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
_settingtask = new main._task();
_actions = new anywheresoftware.b4a.objects.collections.List();
_currentaction = new it.selmenia.tagapplauncher.activitydevicesettings._devaction();
// Section is -1 so it never equals any action kind. 0 to 4 are the action kinds, and
// _devaction.Initialize defaults Kind to 0, the simple kind.
_kind_section = (int) (-1);
_kind_simple = (int) (0);
_kind_volume = (int) (1);
_kind_brightness = (int) (2);
_kind_discoverable = (int) (3);
_kind_lock = (int) (4);
// These numbers are passed unchanged to the dialogs as button content.
_fa_yes = (int) (0xf00c);
_fa_no = (int) (0xf00d);
return "";
}
/**
 * The device cannot run the chosen action: activitytagmain shows its "not supported" answer and
 * nothing is added.
 */
public static String  _reportnotsupported() throws Exception{
// activitytagmain is told only if it has a TaskHandler_Done sub. The call is delayed, so it runs
// after this sub returns.
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,(Object)(activitytagmain.getObject()),"TaskHandler_Done")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(activitytagmain.getObject()),"TaskHandler_Done",(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
// The task is dropped, so the next use needs a new AddSetting.
_settingtask = new main._task();
mostCurrent._activity.Finish();
return "";
}
public static String  _selectsetting_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
anywheresoftware.b4a.objects.collections.Map _jtask = null;
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender is the row panel that raised SelectSetting_Click; its tag was set by
// ShowSettingsList.
_sender.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// the row tag is the action's index in _actions
_currentaction = (it.selmenia.tagapplauncher.activitydevicesettings._devaction)(_actions.Get((int) (BA.ObjectToNumber(_sender.getTag()))));
// An unsupported row ends the activity through ReportNotSupported without building any JSON.
if (anywheresoftware.b4a.keywords.Common.Not(_currentaction.Supported)) { 
_reportnotsupported();
return "";
 };
_jtask = new anywheresoftware.b4a.objects.collections.Map();
_jtask.Initialize();
// Kind is matched against the five action kinds in order, so case 0 is simple, 1 volume, 2
// brightness, 3 discoverable and 4 lock. A section kind would match no case, and nothing happens.
switch (BA.switchObjectToInt(_currentaction.Kind,_kind_simple,_kind_volume,_kind_brightness,_kind_discoverable,_kind_lock)) {
case 0: {
// A simple action sends an empty map. SendTask then adds only launcher, Details and icon.
_sendtask(_jtask);
 break; }
case 1: {
_showvolumeprofile();
 break; }
case 2: {
// Opens the brightness slider with 50, 0, 100 and 5 and the unit "%". Its result arrives in
// BrightnessEvent_Click, which sends only on the positive key.
mostCurrent._dsrmsg._addsliderdialog(mostCurrent._starter._mloc._localize("act_devset_brightness_level"),mostCurrent._starter._mloc._localize("act_devset_brightness_msg"),(Object)(_fa_yes),anywheresoftware.b4a.keywords.Common.Null,(Object)(_fa_no),(Object)(0xf185),(float) (50),(float) (0),(float) (100),(float) (5),"%","BrightnessEvent");
 break; }
case 3: {
// Opens the seconds slider with 120, 30, 300 and 30 and the unit "s". Its result arrives in
// DiscoverableEvent_Click.
mostCurrent._dsrmsg._addsliderdialog(mostCurrent._starter._mloc._localize("act_devset_bluetooth_discoverable"),mostCurrent._starter._mloc._localize("act_devset_discoverable_msg"),(Object)(_fa_yes),anywheresoftware.b4a.keywords.Common.Null,(Object)(_fa_no),(Object)(0xf293),(float) (120),(float) (30),(float) (300),(float) (30),"s","DiscoverableEvent");
 break; }
case 4: {
// The lock task can only run with device admin rights, which the user turns on with "lock
// device" in the app settings (actsettingnew).
if (mostCurrent._starter._admin.getEnabled() && (mostCurrent._starter._setts._get("lock_device_enabled")).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
_sendtask(_jtask);
 }else {
// The info message is shown and the activity stays open, so the user can pick another row.
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("dialog_info"),mostCurrent._starter._mloc._localize("act_devset_lock_disabled"),(Object)(_fa_yes),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(Object)(0xf023),"");
 };
 break; }
}
;
return "";
}
/**
 * Completes the task with the current action: _jtask already holds the action's own values
 * (brightness, time, volumes...), launcher, Details and icon are added here. Then the task goes to
 * activitytagmain and the activity closes.
 */
public static String  _sendtask(anywheresoftware.b4a.objects.collections.Map _jtask) throws Exception{
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
// Started without AddSetting there is no task to fill: just close.
if (anywheresoftware.b4a.keywords.Common.Not(_settingtask.IsInitialized)) { 
mostCurrent._activity.Finish();
return "";
 };
// The JSON gains the action's launcher code, its name localized in the current language as
// Details, and its icon path.
_jtask.Put((Object)("launcher"),(Object)(_currentaction.Launcher));
_jtask.Put((Object)("Details"),(Object)(mostCurrent._starter._mloc._localize(_currentaction.Text)));
_jtask.Put((Object)("icon"),(Object)(_currentaction.Icon));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
// The action's map is nested under the single key JsonTask, so the stored command reads
// {"JsonTask":{...}}.
_m1.Put((Object)("JsonTask"),(Object)(_jtask.getObject()));
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_m1);
// The task's Module and both SubSetting and SubHandler take the action's values, and IconName
// holds the same icon path as the JSON.
_settingtask.Module = _currentaction.Module;
_settingtask.SubSetting = _currentaction.SubHandler;
_settingtask.SubHandler = _currentaction.SubHandler;
_settingtask.IconName = (Object)(_currentaction.Icon);
_settingtask.IsBlocking = _currentaction.IsBlocking;
// The command is pretty-printed with an indent of 4. A brightness choice of 55 gives JsonTask keys
// brightness 55, friendly "55%", then launcher, Details and icon, in insertion order.
_settingtask.Command = _jg.ToPrettyString((int) (4));
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,(Object)(activitytagmain.getObject()),"TaskSetting_Done")) { 
// The filled task goes to activitytagmain only if it has TaskSetting_Done; the call is delayed
// until after this sub returns.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(activitytagmain.getObject()),"TaskSetting_Done",(Object)(_settingtask));
 };
// the next start needs a new AddSetting
_settingtask = new main._task();
mostCurrent._activity.Finish();
return "";
}
public static String  _showsettingslist(int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _margin = 0;
int _gap = 0;
int _spacebottom = 0;
int _top = 0;
int _h = 0;
int _i = 0;
it.selmenia.tagapplauncher.activitydevicesettings._devaction _act = null;
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _icon = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
// Old rows are removed first, so each resume redraws the list without duplicates.
mostCurrent._scvbase.getPanel().RemoveAllViews();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = mostCurrent._scvbase.getPanel();
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_spacebottom = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// Rows are at least 40dip high; with the 50dip passed from activity_resume, _h is 50dip.
_h = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),_height));
{
final int step12 = 1;
final int limit12 = (int) (_actions.getSize()-1);
// An empty _actions gives a limit of -1, so no rows are drawn and the panel height becomes 5 + 10
// = 15dip.
for (_i = (int) (0) ; (step12 > 0 && _i <= limit12) || (step12 < 0 && _i >= limit12); _i = ((int)(0 + _i + step12)) ) {
_act = (it.selmenia.tagapplauncher.activitydevicesettings._devaction)(_actions.Get(_i));
if (_act.Kind==_kind_section) { 
// A title row is drawn at the current top, and its returned value becomes the next top; no click
// event is attached to it.
_top = _createscrolltitle(mostCurrent._scvbase,_top,mostCurrent._starter._mloc._localize(_act.Text),mostCurrent._pnlbase.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),(Object)(_act.Icon));
continue;
 };
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
// Every action row raises SelectSetting_Click, including greyed ones, which then go to
// ReportNotSupported.
_btn.Initialize(mostCurrent.activityBA,"SelectSetting");
// The tag is the row's index in _actions, which SelectSetting_Click uses to find the action again.
_btn.setTag((Object)(_i));
_btn.setElevation((float) (_spacebottom));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// an action this device cannot run stays in the list, greyed, with a note
if (_act.Supported) { 
// A supported row has a darker background and black text. An unsupported row is lighter, with grey
// text.
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0xdd),(int) (0xdd),(int) (0xdd)));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize(_act.Text)));
 }else {
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0xf0),(int) (0xf0),(int) (0xf0)));
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Gray);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// The action name is followed by a line break and then the "not supported" note, in red at size
// 12; PopAll closes both styles.
_cs.Initialize().Append(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize(_act.Text)+anywheresoftware.b4a.keywords.Common.CRLF)).Size((int) (12)).Color(anywheresoftware.b4a.keywords.Common.Colors.Red).Append(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_devset_not_supported"))).PopAll();
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 };
// A missing picture gives _getviewbycontent's fallback glyph instead of an error.
_icon = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The icon is asked for at the full row height; its final size depends on the view type chosen
// below.
_icon = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,(Object)(_act.Icon),_h,_h);
// Each row spans the base panel's width minus a 5dip margin on both sides.
_p.AddView((android.view.View)(_btn.getObject()),_margin,_top,(int) (mostCurrent._pnlbase.getWidth()-_margin*2),_h);
// As in CreateScrollTitle, index 0 is a TextView, placed full size, and 1 an ImageView, inset by
// the 5dip margin. Any other view is not added.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_icon.getObjectOrNull() instanceof android.widget.TextView),(_icon.getObjectOrNull() instanceof android.widget.ImageView))) {
case 0: {
_btn.AddView((android.view.View)(_icon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_h,_h);
 break; }
case 1: {
_btn.AddView((android.view.View)(_icon.getObject()),_margin,_margin,(int) (_h-_margin*2),(int) (_h-_margin*2));
 break; }
}
;
// The label starts at x _h, right of the icon, and its width leaves a 5dip margin on the right.
_btn.AddView((android.view.View)(_lbl.getObject()),_h,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_btn.getWidth()-_h-_margin),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)))));
// The row is 4dip taller than its measured label, so rows with a two-line label, such as
// unsupported ones, grow.
_btn.setHeight((int) (_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
if (_icon.getObjectOrNull()!= null) { 
// The icon is centred vertically in the final row: a 54dip row with a 50dip icon gives a top of
// 2dip.
_icon.setTop((int) ((_btn.getHeight()-_icon.getHeight())/(double)2));
 };
// The next row starts 10dip below this one.
_top = (int) (_top+_btn.getHeight()+_gap);
 }
};
// The inner panel ends 10dip below the last row, so the scroll view can reach it.
_p.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
}
/**
 * One slider a stream, from 0 to the stream's maximum index, starting at its current index. The
 * keys are those activitytagshow reads: alarm, music, notify, ring, system, call.
 */
public static String  _showvolumeprofile() throws Exception{
String[] _keys = null;
int[] _streams = null;
int _i = 0;
int _max = 0;
String _title = "";
// The keys and stream numbers are paired by position, so both arrays must keep the same order and
// length.
_keys = new String[]{"alarm","music","notify","ring","system","call"};
// stream ids: 4 alarm, 3 music, 5 notification, 2 ring, 1 system, 0 voice call
_streams = new int[]{(int) (4),(int) (3),(int) (5),(int) (2),(int) (1),(int) (0)};
new anywheresoftware.b4a.phone.Phone();
// The settings page is dismissed before its title, tag and sliders are set again.
mostCurrent._dsmsg._dismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dsmsg._setsettingtitle(mostCurrent._starter._mloc._localize("act_devset_volume_title"));
mostCurrent._dsmsg._settag((Object)("volume_profile"));
{
final int step9 = 1;
final int limit9 = (int) (_keys.length-1);
for (_i = (int) (0) ; (step9 > 0 && _i <= limit9) || (step9 < 0 && _i >= limit9); _i = ((int)(0 + _i + step9)) ) {
// only the first row opens the section title
if (_i==0) { 
_title = mostCurrent._starter._mloc._localize("act_devset_volume_profile");
 }else {
_title = "";
 };
// The maximum is at least 1 and the start value never exceeds it. A stream with maximum 15 at
// level 9 gives a 0 to 15 slider starting at 9; a reported maximum of 0 gives a 0 to 1 slider.
_max = (int) (anywheresoftware.b4a.keywords.Common.Max(1,anywheresoftware.b4a.phone.Phone.GetMaxVolume(_streams[_i])));
// Each slider is stored under its key ("alarm", "music"...), which is the key VolumeEvent_Click
// reads back from the values map.
mostCurrent._dsmsg._addslider(_title,mostCurrent._starter._mloc._localize("act_devset_vol_"+_keys[_i]),mostCurrent._starter._mloc._localize("act_devset_vol_desc"),(Object)(0xf028),_keys[_i],(float) (anywheresoftware.b4a.keywords.Common.Min(_max,anywheresoftware.b4a.phone.Phone.GetVolume(_streams[_i]))),(float) (0),(float) (_max),(float) (1),"",anywheresoftware.b4a.keywords.Common.False);
 }
};
// The page's result arrives in VolumeEvent_Click, the event name given in activity_create.
mostCurrent._dsmsg._showsettings();
return "";
}
/**
 * The volume page closed: done makes the task with the six levels, back leaves the list as it was.
 */
public static String  _volumeevent_click(int _button,anywheresoftware.b4a.objects.collections.Map _values) throws Exception{
anywheresoftware.b4a.objects.collections.Map _jtask = null;
// Only the done button builds the task; any other button sends nothing.
if (_button==mostCurrent._dsmsg._done_button) { 
_jtask = new anywheresoftware.b4a.objects.collections.Map();
_jtask.Initialize();
// Each slider value is cut to an int, so 7.0 becomes 7. The six keys must match those set in
// ShowVolumeProfile.
_jtask.Put((Object)("alarm"),(Object)((int) (BA.ObjectToNumber(_values.Get((Object)("alarm"))))));
_jtask.Put((Object)("music"),(Object)((int) (BA.ObjectToNumber(_values.Get((Object)("music"))))));
_jtask.Put((Object)("notify"),(Object)((int) (BA.ObjectToNumber(_values.Get((Object)("notify"))))));
_jtask.Put((Object)("ring"),(Object)((int) (BA.ObjectToNumber(_values.Get((Object)("ring"))))));
_jtask.Put((Object)("system"),(Object)((int) (BA.ObjectToNumber(_values.Get((Object)("system"))))));
_jtask.Put((Object)("call"),(Object)((int) (BA.ObjectToNumber(_values.Get((Object)("call"))))));
_sendtask(_jtask);
 };
return "";
}
/**
 * One entry of the action list (Kind _kind_section is a title row).
 */
public static class _devaction{
/**
 * Set by Initialize; AddAction and AddSection call Initialize before filling the fields.
 */
public boolean IsInitialized;
public String Module;
public String SubHandler;
public int Launcher;
public String Text;
public String Icon;
public boolean Supported;
public boolean IsBlocking;
public int Kind;
/**
 * The defaults make a new entry unsupported, non-blocking and of the simple kind (0) until
 * AddAction or AddSection fills it.
 */
public void Initialize() {
IsInitialized = true;
Module = "";
SubHandler = "";
Launcher = 0;
Text = "";
Icon = "";
Supported = false;
IsBlocking = false;
Kind = 0;
}
@Override
 public String toString() {
  // Prints the fields through BA.TypeToString.
  return BA.TypeToString(this, false);
}}
}
