/*
 * Runs an Android screen where the user picks an alarm action for a task: it lists up to three
 * action buttons, then every saved alarm found in the shared settings under the prefix in
 * _setts_alarm_string. Tapping a button or a saved alarm opens the top menu or a dialog, and the
 * chosen entry writes a JSON command into the static _alarmtask and, when activitytagmain has
 * TaskSetting_Done, hands the task there before finishing. Creation is split: onCreate installs a
 * BALayout, WaitForLayout polls until it has a size, and afterFirstLayout builds the activity BA,
 * runs the globals and raises activity_create then activity_resume. Static fields such as
 * mostCurrent and processBA are shared by all instances, and the static event subs reach views
 * only through mostCurrent.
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
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import it.selmenia.library.pointpicker.mapscript;
import it.selmenia.libs.aboutdavidev.support;
import it.selmenia.libs.dialogitems.dialoginput;
import it.selmenia.libs.dialogitems.dialogmessage;
import it.selmenia.libs.dialogitems.dialogtimepicker;
import it.selmenia.libs.floatingmenu.topmenu;

import java.lang.ref.WeakReference;

/**
 * The activity lifecycle callbacks forward into named event subs through processBA, and the static
 * underscore methods below are those subs.
 */
public class activityalarm extends Activity implements B4AActivity{
	/**
	 * Instance currently in front: set in onCreate and onResume, cleared in onPause, and checked
	 * by delayed runnables so stale instances do nothing.
	 */
	public static activityalarm mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a nonzero width, so the first-layout work runs at
	 * most once per creation.
	 */
	static boolean afterFirstLayout;
	/**
	 * Passed to activity_create as the first-time flag; true only until the first instance in this
	 * process finishes afterFirstLayout.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and reused by every later instance, so
	 * process-wide event state survives recreation.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; a later onCreate finishes it if
     * it is still alive.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Cached result of the activity_keypress lookup; null means not yet looked up, so subExists
     * runs once per instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
/**
 * Task whose Command field the menu actions fill with a JSON string before handing the task to
 * TaskSetting_Done.
 */
public static main._task _alarmtask = null;
/**
 * Number of saved alarm keys found by the latest _showalarmslist run.
 */
public static int _settsalarmindex = 0;
public static String _setts_alarm_string = "";
/**
 * The five mode values are set to 0 through 4 in _process_globals and are written into the JSON
 * "mode" field.
 */
public static int _mode_alarm_enable = 0;
public static int _mode_alarm_disable = 0;
public static int _mode_alarm_toggle = 0;
public static int _mode_alarm_dismiss_all = 0;
public static int _mode_alarm_show = 0;
/**
 * Settings key of the saved alarm last tapped, taken from its panel tag in _selectalarm_click.
 */
public static String _currentalarm = "";
public static String _alarmname = "";
/**
 * Character codes passed as icons to the dialogs and the top menu; values are set in
 * _process_globals.
 */
public static int _fa_yes = 0;
public static int _fa_no = 0;
public static int _fa_trash = 0;
public static int _fa_edit = 0;
public static int _fa_warning = 0;
public topmenu _tm1 = null;
/**
 * Drawables used by the top menu style; _activity_create gives them their colours.
 */
public ColorDrawable _base = null;
public ColorDrawable _item = null;
public dialoginput _indlg = null;
public dialogmessage _dmdlg = null;
public dialogtimepicker _dtpmsg = null;
public ImageViewWrapper _imgback = null;
public ImageViewWrapper _imgok = null;
public LabelWrapper _lbltop = null;
public PanelWrapper _pnlbase = null;
public PanelWrapper _pnltop = null;
public ScrollViewWrapper _scvbase = null;
/**
 * Panel of the alarm last tapped; _alarmmenuaction_click shrinks it with an animation when that
 * alarm is deleted.
 */
public PanelWrapper _currentalarmpnl = null;
public support _support = null;
public mapscript _mapscript = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
public main _main = null;
public starter _starter = null;
public actapptutorial _actapptutorial = null;
public activitybrowseurl _activitybrowseurl = null;
public activitychooseapps _activitychooseapps = null;
public activitycontacts _activitycontacts = null;
public activitydevicesettings _activitydevicesettings = null;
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
 * Looks up main's initializeProcessGlobals by reflection and calls it statically; any reflection
 * failure is rethrown wrapped in a RuntimeException.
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
		// The first creation in the process builds processBA and sets the device scale; any later
		// creation instead finishes a previous instance that is still alive and is not this one.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activityalarm");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activityalarm).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_resume, so nothing treats the
        // activity as running during the layout wait.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The no-title feature is requested before setContentView, since the window only accepts
		// feature requests before content is set.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // Clears the old activity BA reference; afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper returns true, the layout wait is scheduled here after 5 ms;
        // otherwise this method does not schedule it.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a nonzero width, then copies the measured height and
	 * width into its layout params and runs afterFirstLayout once; it stops if no instance is
	 * current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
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
	/**
	 * Order matters: the activity BA and its wrapper must exist before the globals and
	 * activity_create run, and activity_resume is raised only if this instance is still current
	 * after create.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activityalarm");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Restarts the view id counter so the views created by this instance are numbered from
        // zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the host is told about the new activity and the wrapper is re-initialised
        // for it before the normal events run.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.activityalarm", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals run before the per-activity globals, so activity_create sees both.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (activityalarm) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		// Cleared after the first create, so every later creation in the process receives false.
		isFirst = false;
		// activity_create can lead to another instance becoming current; in that case this one
		// skips the resume step.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activityalarm) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called by reflection and only on API 11 or later; a failure is
        // printed and ignored.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}

    /**
     * Items are collected lazily and turned into real menu entries in onCreateOptionsMenu.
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
				        // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, applied only to items
				        // flagged addToBar.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so a click raises "<name>_click" in
			// lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick; other items go to the default handling.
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
 /**
  * The focus event is raised only when the matching sub exists.
  */
 public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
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
		return activityalarm.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {  
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= 18) {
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
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key; false on Back finishes
		 * the activity; false on any other key is returned so the system handles it.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});        
	}
    @Override 
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (activityalarm) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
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
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the activity weakly and raises activity_resume only if that same instance is still
      * current when the message runs.
      */
     private static class ResumeMessage implements Runnable {
    	 private final WeakReference<Activity> activity;
    	 public ResumeMessage(Activity activity) {
    		 this.activity = new WeakReference<Activity>(activity);
    	 }
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (activityalarm) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * Raises the globals sub, which gives this instance fresh view and dialog wrappers before
     * activity_create runs.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Raises one activity_permissionresult event per permission, with granted true when its result is
 * 0 (PackageManager.PERMISSION_GRANTED); grantResults is indexed in step with permissions.
 */
public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
		
}

/**
 * Loads the layout, sets the localized title and hides the OK image, then attaches the top menu
 * and the three dialogs to the activity's root view; the menu geometry uses 10% and 80% of the
 * width, 60 dip and 99% of the height.
 */
public static String _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layoutsimple",mostCurrent.activityBA);
mostCurrent._lbltop.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("activity_set_alarm_title")));
mostCurrent._lbltop.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltop.setEllipsize("END");
mostCurrent._imgok.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Menu base is dark grey (0x42 on each channel) and items are light grey (0xdd); the second
// argument 0 gives square corners.
mostCurrent._base.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0x42),(int) (0x42),(int) (0x42)),(int) (0));
mostCurrent._item.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0xdd),(int) (0xdd),(int) (0xdd)),(int) (0));
mostCurrent._tm1._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),getObject(),"");
mostCurrent._tm1._setlayout(mostCurrent._starter._mloc._localize("act_alarm_menu_title"),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (99),mostCurrent.activityBA));
mostCurrent._tm1._menustyle(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0x7f),(int) (0xff),(int) (0xff),(int) (0xff)),mostCurrent._base,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._item,anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._indlg._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),getObject());
mostCurrent._indlg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._dtpmsg._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),getObject());
mostCurrent._dtpmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (224),(int) (224),(int) (224)),anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._dmdlg._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),getObject());
mostCurrent._dmdlg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._currentalarmpnl.Initialize(mostCurrent.activityBA,"");
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// an open dialog consumes the key first
if (mostCurrent._indlg._keypress(_keycode) || mostCurrent._dmdlg._keypress(_keycode) || mostCurrent._dtpmsg._keypress(_keycode)) { 
return true;
 }
// Back with the top menu open only closes the menu; returning false lets onKeyDown's handler treat
// Back as finishing the activity.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK && mostCurrent._tm1._isvisible()) { 
mostCurrent._tm1._closetopmenu();
return true;
 }
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The list is rebuilt on every resume, so alarms added or removed elsewhere show up; 50 dip is the
 * minimum row height.
 */
public static String  _activity_resume() throws Exception{
_showalarmslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
public static String  _addalarm(Object _ok) throws Exception{
// The passed object must be a main._task. Its Command is overwritten by the menu actions below.
_alarmtask = (main._task)(_ok);
return "";
}
/**
 * Action 0 copies the stored JSON of the tapped alarm into the task, hands it on and finishes;
 * action 1 deletes that alarm and shrinks its panel; any other value matches no case and does
 * nothing.
 */
public static String  _alarmmenuaction_click(int _action) throws Exception{
AnimationWrapper _pnlrem = null;
switch (BA.switchObjectToInt(_action,(int) (Double.parseDouble("0")),(int) (Double.parseDouble("1")))) {
case 0: {
_alarmtask.Command = BA.ObjectToString(mostCurrent._starter._setts._get(_currentalarm));
// The task goes to TaskSetting_Done only when activitytagmain has that sub, as a delayed call;
// this activity finishes either way.
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,(Object)(activitytagmain.getObject()),"TaskSetting_Done")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(activitytagmain.getObject()),"TaskSetting_Done",(Object)(_alarmtask));
 };
mostCurrent._activity.Finish();
 break; }
case 1: {
mostCurrent._starter._setts._remove(_currentalarm);
_pnlrem = new AnimationWrapper();
// Scales the panel from full size to zero about its centre over 400 ms; the AnRemove end event
// then rebuilds the list without the deleted entry.
_pnlrem.InitializeScaleCenter(mostCurrent.activityBA,"AnRemove",(float) (1),(float) (1),(float) (0),(float) (0),(android.view.View)(mostCurrent._currentalarmpnl.getObject()));
_pnlrem.setDuration((long) (400));
_pnlrem.Start((android.view.View)(mostCurrent._currentalarmpnl.getObject()));
 break; }
}
;
return "";
}
/**
 * Action 0 builds a show-alarms command and returns it like a saved alarm; any other action does
 * nothing.
 */
public static String  _alarmmenuaction1_click(int _action) throws Exception{
anywheresoftware.b4a.objects.collections.Map _newalarm = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
switch (BA.switchObjectToInt(_action,(int) (Double.parseDouble("0")))) {
case 0: {
_newalarm = new anywheresoftware.b4a.objects.collections.Map();
_newalarm.Initialize();
// This builds the same {"JsonTask": {...}} shape as a saved alarm but with mode _mode_alarm_show,
// and no name, hour or minute.
_newalarm.Put((Object)("launcher"),(Object)(aenum._action_alarm_set_mode));
_newalarm.Put((Object)("friendly"),(Object)(""));
_newalarm.Put((Object)("Details"),(Object)(mostCurrent._starter._mloc._localize("act_alarm_button_show_alarms")));
_newalarm.Put((Object)("mode"),(Object)(_mode_alarm_show));
_newalarm.Put((Object)("icon"),(Object)("alarm/alarm_settings.png"));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put((Object)("JsonTask"),(Object)(_newalarm.getObject()));
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_m1);
// Indented with 4 spaces; the same text format is used for saved alarms, so the receiver reads
// both the same way.
_alarmtask.Command = _jg.ToPrettyString((int) (4));
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,(Object)(activitytagmain.getObject()),"TaskSetting_Done")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(activitytagmain.getObject()),"TaskSetting_Done",(Object)(_alarmtask));
 };
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Action 0 builds a dismiss-all command with mode _mode_alarm_dismiss_all and no name or time;
 * other actions do nothing.
 */
public static String  _alarmmenuaction2_click(int _action) throws Exception{
anywheresoftware.b4a.objects.collections.Map _newalarm = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
switch (BA.switchObjectToInt(_action,(int) (Double.parseDouble("0")))) {
case 0: {
_newalarm = new anywheresoftware.b4a.objects.collections.Map();
_newalarm.Initialize();
_newalarm.Put((Object)("launcher"),(Object)(aenum._action_alarm_set_mode));
_newalarm.Put((Object)("friendly"),(Object)(""));
_newalarm.Put((Object)("Details"),(Object)(mostCurrent._starter._mloc._localize("act_alarm_button_dismiss_alarm")));
_newalarm.Put((Object)("mode"),(Object)(_mode_alarm_dismiss_all));
_newalarm.Put((Object)("icon"),(Object)("alarm/alarm_dismiss.png"));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put((Object)("JsonTask"),(Object)(_newalarm.getObject()));
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_m1);
_alarmtask.Command = _jg.ToPrettyString((int) (4));
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,(Object)(activitytagmain.getObject()),"TaskSetting_Done")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(activitytagmain.getObject()),"TaskSetting_Done",(Object)(_alarmtask));
 };
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Rebuilds the list after the delete animation ends, so the removed panel vanishes only once it
 * has shrunk.
 */
public static String  _anremove_animationend() throws Exception{
_showalarmslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
/**
 * Adds a title panel to the scroll view's inner panel at _top and returns the top for the next
 * view. Its height is at least 50 dip with an icon or 30 dip without, then follows the measured
 * label plus 2 dip. E.g. top 5 dip and a 62 dip title return 5 + 62 + 10 dip.
 */
public static int  _createscrolltitle(anywheresoftware.b4a.objects.ScrollViewWrapper _scv,int _top,String _text,int _width,int _height,Object _iconpath) throws Exception{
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
_baseline.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0xff),(int) (0xa9),(int) (0xa9),(int) (0xa9)));
_baseline.setElevation((float) (_spacebottom));
if (_iconpath!= null) { 
_minh = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_height));
_iconsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else {
_minh = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_height));
_iconsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
 };
_p.AddView((android.view.View)(_baseline.getObject()),(int) (0),_top,_width,_minh);
if (_iconpath!= null) { 
_icon = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_icon = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,_iconpath,_iconsize,_iconsize);
// The first true test wins: a TextView icon fills the square from 0,0, an ImageView is inset by 2
// dip on each side, and any other view is not added.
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
// The label starts right of the icon square and spans the rest of the width, 2 dip from the top.
_baseline.AddView((android.view.View)(_lbl.getObject()),_iconsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_baseline.getWidth()-_iconsize,_minh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
// Height comes from the measuring helper with the minimum height less 4 dip as its argument, and
// the panel is then resized to match.
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,_minh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_baseline.setHeight(_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
if (_iconpath!= null) { 
// Centres the icon vertically in the final panel height, e.g. a 70 dip panel with a 50 dip icon
// gives a top of 10 dip.
_icon.setTop((int) ((_baseline.getHeight()-_iconsize)/(double)2));
 };
// top position for the next view below the title
return _top+_baseline.getHeight()+_gap;
}
/**
 * Runs on each creation through initializeGlobals, so every new instance starts with new wrappers
 * instead of the previous instance's views.
 */
public static String  _globals() throws Exception{
mostCurrent._tm1 = new topmenu();
mostCurrent._base = new ColorDrawable();
mostCurrent._item = new ColorDrawable();
mostCurrent._indlg = new dialoginput();
mostCurrent._dmdlg = new dialogmessage();
mostCurrent._dtpmsg = new dialogtimepicker();
mostCurrent._imgback = new ImageViewWrapper();
mostCurrent._imgok = new ImageViewWrapper();
mostCurrent._lbltop = new LabelWrapper();
mostCurrent._pnlbase = new PanelWrapper();
mostCurrent._pnltop = new PanelWrapper();
mostCurrent._scvbase = new ScrollViewWrapper();
mostCurrent._currentalarmpnl = new PanelWrapper();
return "";
}
/**
 * The back image closes the screen without handing any task on.
 */
public static String  _imgback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _imgok_click() throws Exception{
return "";
}
public static void  _indlgalarm_click(int _key,String _text) throws Exception{
// Starts the resumable handler with no parent instance and runs it until its first wait.
ResumableSub_InDlgAlarm_Click rsub = new ResumableSub_InDlgAlarm_Click(null,_key,_text);
rsub.resume(processBA, null);
}
/**
 * State machine: state 1 stops unless the input dialog's positive key was pressed; state 3 stores
 * the name, opens the time picker and waits; state 9 stores the picker's button and time; state 6
 * saves a new alarm only if that button was positive; states 7 and 8 end the run.
 */
public static class ResumableSub_InDlgAlarm_Click extends BA.ResumableSub {
public ResumableSub_InDlgAlarm_Click(it.selmenia.tagapplauncher.activityalarm parent,int _key,String _text) {
this.parent = parent;
this._key = _key;
this._text = _text;
}
it.selmenia.tagapplauncher.activityalarm parent;
int _key;
String _text;
int _btn = 0;
int[] _time = null;
anywheresoftware.b4a.objects.collections.Map _newalarm = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
int _index = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 8;
// parent is null here, but every member reached through it is static, so Java resolves each on the
// class without dereferencing parent.
if (_key==parent.mostCurrent._indlg._key_positive) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
parent._alarmname = _text;
// The picker opens at the current hour and minute and titled with the alarm name.
parent.mostCurrent._dtpmsg._addtimepickerdialog(parent._alarmname,anywheresoftware.b4a.keywords.Common.Null,parent._fa_yes,anywheresoftware.b4a.keywords.Common.Null,parent._fa_no,61463,anywheresoftware.b4a.keywords.DateTime.GetHour(anywheresoftware.b4a.keywords.DateTime.getNow()),anywheresoftware.b4a.keywords.DateTime.GetMinute(anywheresoftware.b4a.keywords.DateTime.getNow()),"Time");
// resumes in state 9 when the time picker raises Time_click
anywheresoftware.b4a.keywords.Common.WaitFor("time_click", processBA, this, (Object)(parent.mostCurrent._dtpmsg));
this.state = 9;
return;

case 4:
this.state = 7;
if (_btn==parent.mostCurrent._dtpmsg._key_positive) { 
this.state = 6;
}if (true) break;

case 6:
this.state = 7;
_newalarm = new anywheresoftware.b4a.objects.collections.Map();
_newalarm.Initialize();
_newalarm.Put((Object)("launcher"),(Object)(parent.mostCurrent._aenum._action_alarm_set_mode));
_newalarm.Put((Object)("friendly"),(Object)(parent._alarmname));
_newalarm.Put((Object)("Details"),(Object)(parent.mostCurrent._starter._mloc._localize("act_alarm_desc_new_alarm")));
_newalarm.Put((Object)("hour"),(Object)(_time[(int) (0)]));
_newalarm.Put((Object)("minute"),(Object)(_time[(int) (1)]));
_newalarm.Put((Object)("second"),(Object)(0));
_newalarm.Put((Object)("mode"),(Object)(parent._mode_alarm_enable));
_newalarm.Put((Object)("icon"),(Object)("alarm/alarm_set.png"));
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m1.Initialize();
_m1.Put((Object)("JsonTask"),(Object)(_newalarm.getObject()));
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_m1);
_index = 0;
// The index from _searchforlastkeyindex is appended to the prefix to form the key, e.g. 3 gives
// "activityalarm_savedalarm_3".
_index = parent.mostCurrent._general._searchforlastkeyindex(mostCurrent.activityBA,parent._setts_alarm_string,parent.mostCurrent._starter._setts);
parent.mostCurrent._starter._setts._put(parent._setts_alarm_string+BA.NumberToString(_index),_jg.ToPrettyString((int) (4)));
// The list is rebuilt at once so the new alarm appears without leaving the screen.
_showalarmslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 if (true) break;

case 7:
this.state = 8;
 if (true) break;

case 8:
this.state = -1;
if (true) break;

case 9:
this.state = 4;
// result holds the button key first and an array of hour then minute second.
_btn = (Integer) result[0];
_time = (int[]) result[1];
 if (true) break;

}
}
}
}
public static void  _time_click(int _key,int[] _time) throws Exception{
}
/**
 * Sets the key prefix for saved alarms, the mode values 0 through 4 and the icon character codes,
 * and gives _alarmtask an empty task.
 */
public static String  _process_globals() throws Exception{
_alarmtask = new main._task();
_settsalarmindex = 0;
_setts_alarm_string = "activityalarm_savedalarm_";
_mode_alarm_enable = (int) (0);
_mode_alarm_disable = (int) (1);
_mode_alarm_toggle = (int) (2);
_mode_alarm_dismiss_all = (int) (3);
_mode_alarm_show = (int) (4);
_currentalarm = "";
_alarmname = "";
_fa_yes = (int) (0xf00c);
_fa_no = (int) (0xf00d);
_fa_trash = (int) (0xf1f8);
_fa_edit = (int) (0xf044);
_fa_warning = (int) (0xf071);
return "";
}
/**
 * The tapped panel's tag is the settings key set in _showalarmslist; the top menu is refilled with
 * three entries whose clicks go to AlarmMenuAction.
 */
public static String  _selectalarm_click() throws Exception{
mostCurrent._currentalarmpnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_currentalarm = BA.ObjectToString(mostCurrent._currentalarmpnl.getTag());
mostCurrent._tm1._removeallitems();
mostCurrent._tm1._additem(BA.ObjectToString(mostCurrent._starter._mloc._localize("context_menu0")),0xf196,"AlarmMenuAction");
mostCurrent._tm1._additem(BA.ObjectToString(mostCurrent._starter._mloc._localize("context_menu2")),0xf014,"AlarmMenuAction");
mostCurrent._tm1._additem(BA.ObjectToString(mostCurrent._starter._mloc._localize("context_menu3")),_fa_no,"AlarmMenuAction");
mostCurrent._tm1._opentopmenu();
return "";
}
/**
 * The tag is the button index 0 to 2 set in _showalarmslist: 0 opens the name input dialog plus a
 * warning message, 1 and 2 open two-entry menus routed to AlarmMenuAction1 and AlarmMenuAction2.
 */
public static String  _selectbtn_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
_sender.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch ((int) BA.ObjectToNumber(_sender.getTag())) {
case 0: {
// The input dialog's events use the prefix InDlgAlarm, so confirming it runs _indlgalarm_click.
mostCurrent._indlg._addinputdialog(BA.ObjectToString(mostCurrent._starter._mloc._localize("picker_new_alarm_title")),BA.ObjectToString(mostCurrent._starter._mloc._localize("act_alarm_inputbox_message")),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,_fa_no,0xf040,BA.ObjectToString(mostCurrent._starter._mloc._localize("act_alarm_inputbox_message_hint")),"",mostCurrent._indlg._input_type_text,(int) (2),(int) (-1),anywheresoftware.b4a.keywords.Common.False,"InDlgAlarm");
mostCurrent._dmdlg._addmessagedialog(BA.ObjectToString(mostCurrent._starter._mloc._localize("dialog_info")),BA.ObjectToString(mostCurrent._starter._mloc._localize("act_alarm_multiple_alarms_warning")),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
 break; }
case 1: {
mostCurrent._tm1._removeallitems();
mostCurrent._tm1._additem(BA.ObjectToString(mostCurrent._starter._mloc._localize("context_menu0")),0xf196,"AlarmMenuAction1");
mostCurrent._tm1._additem(BA.ObjectToString(mostCurrent._starter._mloc._localize("context_menu3")),_fa_no,"AlarmMenuAction1");
mostCurrent._tm1._opentopmenu();
 break; }
case 2: {
mostCurrent._tm1._removeallitems();
mostCurrent._tm1._additem(BA.ObjectToString(mostCurrent._starter._mloc._localize("context_menu0")),0xf196,"AlarmMenuAction2");
mostCurrent._tm1._additem(BA.ObjectToString(mostCurrent._starter._mloc._localize("context_menu3")),_fa_no,"AlarmMenuAction2");
mostCurrent._tm1._opentopmenu();
 break; }
}
;
return "";
}
/**
 * Clears the scroll panel and rebuilds it: the action buttons, then, when any exist, a title and
 * one row per saved alarm, and finally sets the inner panel height so the scroll view can reach
 * the last row.
 */
public static String  _showalarmslist(int _height) throws Exception{
anywheresoftware.b4a.objects.collections.List _alarms = null;
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _numbtn = 0;
int _margin = 0;
int _gap = 0;
int _spacebottom = 0;
int _top = 0;
int _h = 0;
int _i = 0;
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _icon = null;
CSBuilder _cs = null;
String _s = "";
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _m1 = null;
anywheresoftware.b4a.objects.collections.Map _m2 = null;
String _fixed = "";
anywheresoftware.b4a.objects.PanelWrapper _btn2 = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
mostCurrent._scvbase.getPanel().RemoveAllViews();
_alarms = new anywheresoftware.b4a.objects.collections.List();
_alarms = mostCurrent._general._searchforkeyscontaining(mostCurrent.activityBA,_setts_alarm_string,mostCurrent._starter._setts);
_settsalarmindex = _alarms.getSize();
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = mostCurrent._scvbase.getPanel();
_numbtn = 0;
// newer Android versions get more alarm buttons
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,starter._sdk>=23,starter._sdk>=19)) {
case 0: {
_numbtn = (int) (3);
 break; }
case 1: {
_numbtn = (int) (2);
 break; }
default: {
_numbtn = (int) (1);
 break; }
}
;
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_spacebottom = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// Rows are never shorter than 40 dip; with the usual 50 dip argument each button is 50 dip high.
_h = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),_height));
_i = 0;
{
final int step169 = 1;
final int limit169 = (int) (_numbtn-1);
for (_i = (int) (0) ; (step169 > 0 && _i <= limit169) || (step169 < 0 && _i >= limit169); _i = ((int)(0 + _i + step169)) ) {
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
_btn.Initialize(mostCurrent.activityBA,"SelectBtn");
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0xdd),(int) (0xdd),(int) (0xdd)));
// The index tag tells _selectbtn_click which button was pressed.
_btn.setTag((Object)(_i));
_btn.setElevation((float) (_spacebottom));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTag((Object)(_i));
_icon = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_p.AddView((android.view.View)(_btn.getObject()),_margin,_top,mostCurrent._pnlbase.getWidth()-_margin*2,_h);
// The label starts at x = _h, leaving a square of side _h on the left for the icon.
_btn.AddView((android.view.View)(_lbl.getObject()),_h,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),mostCurrent._pnlbase.getWidth()-_h-_margin,_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
switch (BA.switchObjectToInt(_i,(int) (0),(int) (1),(int) (2))) {
case 0: {
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_alarm_button_add_alarm")));
_cs = new CSBuilder();
// Draws character 0xf196 in black with the FONTAWESOME typeface as the add button's icon.
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf196)))).PopAll();
_icon = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,_cs.getObject(),_h,_h);
 break; }
case 1: {
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_alarm_button_show_alarms")));
_icon = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alarm/alarm_settings.png",_h,_h).getObject(),_h,_h);
 break; }
case 2: {
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_alarm_button_dismiss_alarm")));
_icon = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,anywheresoftware.b4a.keywords.Common.LoadBitmapSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alarm/alarm_dismiss.png",_h,_h).getObject(),_h,_h);
 break; }
}
;
// Same placement rule as in _createscrolltitle: a TextView fills the square, an ImageView is inset
// by the margin, other views are skipped.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_icon.getObjectOrNull() instanceof android.widget.TextView),(_icon.getObjectOrNull() instanceof android.widget.ImageView))) {
case 0: {
_btn.AddView((android.view.View)(_icon.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_h,_h);
 break; }
case 1: {
_btn.AddView((android.view.View)(_icon.getObject()),_margin,_margin,_h-_margin*2,_h-_margin*2);
 break; }
}
;
// Each button moves the next top down by its height plus a 10 dip gap, e.g. 5 + 50 + 10 = 65 dip
// for the second button.
_top = (int) (_top+_h+_gap);
 }
};
if (_settsalarmindex>0) { 
_top = _createscrolltitle(mostCurrent._scvbase,_top,BA.NumberToString(_settsalarmindex)+" "+mostCurrent._starter._mloc._localize("act_alarm_stored_found"),mostCurrent._pnlbase.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(Object)("alarm/alarm_set.png"));
_s = "";
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_m1 = new anywheresoftware.b4a.objects.collections.Map();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_fixed = "";
{
final int step254 = 1;
final int limit254 = (int) (_settsalarmindex-1);
for (_i = (int) (0) ; (step254 > 0 && _i <= limit254) || (step254 < 0 && _i >= limit254); _i = ((int)(0 + _i + step254)) ) {
// _s holds the stored JSON text for this key.
_s = BA.ObjectToString(mostCurrent._starter._setts._get(BA.ObjectToString(_alarms.Get(_i))));
_btn2 = new anywheresoftware.b4a.objects.PanelWrapper();
_btn2.Initialize(mostCurrent.activityBA,"SelectAlarm");
_btn2.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0xdd),(int) (0xdd),(int) (0xdd)));
// The settings key is kept as the tag so a tap on the row knows which alarm to act on.
_btn2.setTag(_alarms.Get(_i));
_btn2.setElevation((float) (_spacebottom));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setTextSize((float) (15));
_lbl2.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl2.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl2.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_img.setBitmap(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"alarm/alarm_set.png").getObject());
try {
_jp.Initialize(_s);
_m1 = _jp.NextObject();
_m2 = new anywheresoftware.b4a.objects.collections.Map();
_m2.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_m1.Get((Object)("JsonTask"))));
_fixed = BA.ObjectToString(_m2.Get((Object)("friendly")))+anywheresoftware.b4a.keywords.Common.CRLF;
// Label reads the name, a line break, then the localized prefix and hour:minute, with the minute
// padded to two digits, e.g. hour 8 and minute 5 give "8:05".
_fixed = _fixed+(BA.ObjectToString(mostCurrent._starter._mloc._localize("act_alarm_time_set_to")))+" "+BA.ObjectToString(_m2.Get((Object)("hour")))+":"+anywheresoftware.b4a.keywords.Common.NumberFormat(BA.ObjectToNumber(_m2.Get((Object)("minute"))),(int) (2),(int) (0));
_lbl2.setText(BA.ObjectToCharSequence(_fixed));
 } 
       catch (Exception e190) {
			// Any parse or lookup failure is logged and the row shows the localized bad-alarm text
			// instead of the name and time.
			processBA.setLastException(e190);
anywheresoftware.b4a.keywords.Common.LogImpl("53997824",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),(int) (0));
_lbl2.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_alarm_bad_alarm_saved")));
// drop the unreadable entry from the settings
mostCurrent._starter._setts._remove(BA.ObjectToString(_alarms.Get(_i)));
 };
// The row is added even when its entry was dropped, so the screen still shows the error until the
// next rebuild.
_p.AddView((android.view.View)(_btn2.getObject()),_margin,_top,mostCurrent._pnlbase.getWidth()-_margin*2,_h);
_btn2.AddView((android.view.View)(_img.getObject()),_margin,_margin,_h-_margin*2,_h-_margin*2);
// The label is placed after the image plus two margins and takes the row width left after one more
// margin.
_btn2.AddView((android.view.View)(_lbl2.getObject()),_img.getWidth()+_margin*2,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_btn2.getWidth()-_img.getWidth()-_margin*3,_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_lbl2.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl2,_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The row grows to fit the measured label plus 4 dip, so long names push later rows down.
_btn2.setHeight(_lbl2.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_top = (int) (_top+_btn2.getHeight()+_gap);
 }
};
// 10 dip of extra space below the last row.
_p.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
return "";
}
}
