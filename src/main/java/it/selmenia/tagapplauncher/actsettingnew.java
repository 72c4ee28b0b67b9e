/*
 * Shows a settings screen and turns Android lifecycle callbacks into BA events ("activity_create",
 * "activity_resume", "activity_pause", key and permission events) that land in the static
 * underscore subs further down. Creation waits until the root layout has real sizes; only then is
 * the activity BA made, "globals" and "activity_create" raised (layout loaded, dialogs set up),
 * and "activity_resume" raised, which rebuilds the whole row list from the starter's settings
 * store. Taps on rows reach _selectsetting_click through each row's tag, and dialog answers come
 * back through _langevent_click and _rootconfirmevent_click. State is shared through statics:
 * mostCurrent, processBA and the _waitingadmin and _rootchecking flags. The root check is followed
 * by a resumable sub that polls until the starter has a result.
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
import it.selmenia.libs.dialogitems.dialogitemlist;
import it.selmenia.libs.dialogitems.dialogmessage;

import java.lang.ref.WeakReference;

/**
 * The app settings (side menu "settings" of activitytagmain): language (setting_currentlanguage),
 * root use (superuser_enabled, checked by starter.CheckIfRooted), locking the device from a tag
 * (lock_device_enabled, needs device admin), showing the tips again (tip_show_adminpermission) and
 * deleting all tags (activitytagmain.MnuRemoveAll_Click).
 */
public class actsettingnew extends Activity implements B4AActivity{
	/**
	 * The instance that every static sub acts on. onCreate and onResume set it and onPause clears
	 * it, so runnables posted for later compare against it before touching views.
	 */
	public static actsettingnew mostCurrent;
	/**
	 * Set once WaitForLayout has seen a real size, so duplicate or late posts of that runnable
	 * return at once.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first "activity_create" of this process has been raised; it is passed to
	 * that event as the first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * One BA for the whole process, created by the first onCreate and reused by every later
	 * instance.
	 */
	public static BA processBA;
    /**
     * Per-instance BA, null until afterFirstLayout runs; onResume uses that null to tell a resume
     * during creation from a real one.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled lazily by addMenuItem and turned into real menu entries in onCreateOptionsMenu; it
     * stays null when no item was added.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak so a paused instance that is never recreated can still be collected.
     */
    public static WeakReference<Activity> previousOne;

    /**
     * Cached result of looking up "activity_keypress"; null means not looked up yet, and the first
     * key down fills it.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
/**
 * Raised just before the device admin request is started and cleared on the next
 * "activity_resume", which then reads whether admin rights were given.
 */
public static boolean _waitingadmin = false;
/**
 * True from the root confirmation until the end of WaitRootCheck. While it is set, root row taps
 * are ignored and the row shows the "checking" text.
 */
public static boolean _rootchecking = false;
/**
 * Glyph codes handed to the message dialog as button and icon content; they are assigned in
 * _process_globals.
 */
public static int _fa_yes = 0;
public static int _fa_no = 0;
public static int _fa_warning = 0;
/**
 * Row ids stored as view tags in _addsettingrow and matched in _selectsetting_click; the five
 * values must stay distinct.
 */
public static int _row_language = 0;
public static int _row_root = 0;
public static int _row_lock = 0;
public static int _row_tips = 0;
public static int _row_deleteall = 0;
/**
 * Message dialog and item list dialog. Both are created in _globals and initialized in
 * _activity_create over the activity's root view.
 */
public dialogmessage _mdmsg = null;
public dialogitemlist _ilmsg = null;
public ImageViewWrapper _imgback = null;
public ImageViewWrapper _imgok = null;
public LabelWrapper _lbltop = null;
public PanelWrapper _pnlbase = null;
public PanelWrapper _pnltop = null;
/**
 * Its inner panel holds every title and setting row; _showsettingslist empties it and fills it
 * again.
 */
public ScrollViewWrapper _scvbase = null;
public support _support = null;
public mapscript _mapscript = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
public main _main = null;
/**
 * The starter module supplies the settings store (_setts), the localizer (_mloc), the admin
 * manager (_admin) and the restart flags used below.
 */
public starter _starter = null;
public actapptutorial _actapptutorial = null;
public activityalarm _activityalarm = null;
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
public aenum _aenum = null;
public general _general = null;
public servicetag _servicetag = null;
public httputils2service _httputils2service = null;

/**
 * Calls main's initializeProcessGlobals by reflection, using the package name, so process globals
 * are set before this activity's own globals. Any failure is rethrown unchecked.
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
			// Built once with the application context, so it outlives any single activity
			// instance.
			processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.actsettingnew");
			// Registers this class's subs with the process BA, so event names such as
			// "activity_create" can be resolved to the static methods below.
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        // Stores the screen density once; DipToCurrent conversions throughout the subs depend
	        // on it.
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			// The weak reference may already be cleared, and the old instance may be this very
			// object, so both are checked before finishing it.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actsettingnew).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises the resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	// Android requires window features to be requested before setContentView, which
        	// follows a few lines below.
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // This is cleared until afterFirstLayout creates the new activity BA, so nothing uses the
        // previous one meanwhile.
        processBA.sharedProcessBA.activityBA = null;
		// A fresh root layout for each instance; its size is unknown until the first layout pass.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The 5ms layout wait is posted from here only when this starter check returns true.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// Null after onPause, in which case there is no instance to build.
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
			// Called only once both layout params are fixed, so activity_create sees final sizes
			// for the root view.
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may already have replaced this one while the layout was pending; only
        // the current instance builds the activity.
        if (this != mostCurrent)
			return;
		// The activity BA binds this instance and its layout to the shared process BA.
		activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.actsettingnew");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids are counted again from zero for each activity instance.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Extra events raised only when the BA runs in shell mode. "SHELL" is raised just for the
        // first create in the process.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.actsettingnew", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: process globals first, then "globals" (_globals creates the view and
        // dialog wrappers), then "activity_create", which uses those wrappers.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actsettingnew) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the first create in this process, and it is cleared right after
        // the event.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may leave this instance no longer current, in which case no resume is
		// raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actsettingnew) Resume **");
        // Reaches _activity_resume, which is where the settings list is first built.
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
     * Collects menu items before the menu exists; onCreateOptionsMenu reads the list later.
     */
    public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	 public boolean onCreateOptionsMenu(android.view.Menu menu) {
		// Runs the base method first. Returning false below when there are no items means no
		// options menu is shown.
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an "activity_actionbarhomeclick" sub
            // exists. Reflection keeps this call off devices without an ActionBar class.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation completely.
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
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The stored event name is lowercased with BA.cul, and "_click" is appended when the
			// item is tapped.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The action bar home button arrives with android.R.id.home and is turned into its own event
    // instead of the default handling.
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
       // The focus event is raised only when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
 }
	/**
	 * One listener per menu item; the item title is passed as the event sender.
	 */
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
    /**
     * Returns the class itself, which serves as this module's handle: _activity_create passes it
     * to both dialogs' initialize.
     */
    public static Class<?> getObject() {
		return actsettingnew.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {  
        // Hooks run first. If a hook consumes the key, "activity_keypress" is never raised.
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
                // Back is answered at once and the event runs on the next handler turn. A false
                // result there still ends the activity through runDirectly.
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
	/**
	 * Used both as a posted runnable (back key) and as a direct call (other keys). kc is set only
	 * for the posted case.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// Example: back pressed with no dialog open makes _activity_keypress return False, so
			// this method calls finish() and the settings screen closes.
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
        // Mirrors onKeyDown. If the key-up sub returns null or true the key is consumed; otherwise
        // the default handling runs.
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
		// Replaces the stored intent, so later getIntent calls return the new one.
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
		// Any open Msgbox is closed before the pause event is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        // isFinishing reports whether the activity is closing for good rather than only being
        // paused.
        BA.LogInfo("** Activity (actsettingnew) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // From here on, posted runnables and the root check see no current instance and skip their
        // UI work.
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
		// Clearing it stops a later onCreate from finishing an activity that is already destroyed.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // Becomes current again before the resume message is posted, so that message's identity
        // check passes.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // While creation waits for layout, afterFirstLayout raises resume instead. The posted
        // message checks that this instance is still current.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Raises "activity_resume" one handler turn later. It does nothing if another instance, or
      * none, is current by then.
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
            BA.LogInfo("** Activity (actsettingnew) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// The result goes to the process BA first; the hook then receives only the request and
		// result codes, without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		// Reaches _globals, which creates fresh wrapper objects for this instance.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
	// Raises one "activity_permissionresult" per permission, each with the permission name and a
	// granted flag.
	for (int i = 0;i < permissions.length;i++) {
		// A grant result of 0 is PackageManager.PERMISSION_GRANTED. The two arrays are read with
		// one index, so they are assumed to have equal length.
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
		
}
public static String  _activity_create(boolean _firsttime) throws Exception{
// Loads "layoutsimple" into the activity. The wrappers made in _globals must exist at this point,
// so "globals" has to come first.
mostCurrent._activity.LoadLayout("layoutsimple",mostCurrent.activityBA);
// The title is localized, kept to one line and cut with an ellipsis at the end when it is too
// long.
mostCurrent._lbltop.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("menu_settings")));
mostCurrent._lbltop.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltop.setEllipsize("END");
// The OK image stays hidden; its click handler does nothing.
mostCurrent._imgok.setVisible(anywheresoftware.b4a.keywords.Common.False);
// Both dialogs draw over the activity's own root panel and get this class as their callback owner.
// Clicking outside closes them, and the aspect ratio is not kept.
mostCurrent._mdmsg._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),getObject());
mostCurrent._mdmsg._clickoutsidetodismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mdmsg._keepaspectratio(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mdmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._ilmsg._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),getObject());
mostCurrent._ilmsg._clickoutsidetodismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ilmsg._keepaspectratio(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ilmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
return "";
}
/**
 * The message dialog is asked first. The item list is asked only if the message dialog did not
 * take the key, because of the short-circuit.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
// open dialogs take the key first; otherwise back leaves the settings
if (mostCurrent._mdmsg._keypress(_keycode) || mostCurrent._ilmsg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
// False here makes HandleKeyDelayed finish the activity on back, and pass other keys to the
// default handling.
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Nothing to save: every setting is written to the store at the moment it changes.
return "";
}
public static String  _activity_resume() throws Exception{
// Back from the system's device admin screen: lock device is on only if the rights were given.
if (_waitingadmin) { 
_waitingadmin = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._starter._admin.getEnabled()) { 
// Both flags are stored together, so the lock row shows as on right away.
mostCurrent._starter._setts._put("admin_enabled",(Object)(anywheresoftware.b4a.keywords.Common.True));
mostCurrent._starter._setts._put("lock_device_enabled",(Object)(anywheresoftware.b4a.keywords.Common.True));
 }else {
// An empty event name means the dialog's answer goes nowhere; it is only a notice.
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("dialog_info"),mostCurrent._starter._mloc._localize("act_sett_admin_refused"),(Object)(_fa_yes),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(Object)(_fa_warning),"");
 };
 };
// Rights taken away in the system settings switch locking off too (as activitytagmain does).
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._starter._admin.getEnabled())) { 
mostCurrent._starter._setts._put("admin_enabled",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._starter._setts._put("lock_device_enabled",(Object)(anywheresoftware.b4a.keywords.Common.False));
 };
// 50dip is passed on as the minimum height of the two section titles.
_showsettingslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
/**
 * Adds one setting row (icon, bold title, description below and, for an on/off setting, a switch
 * glyph on the right) and returns the top of the next row.
 */
public static int  _addsettingrow(int _top,int _id,Object _icon,String _title,String _desc,boolean _istoggle,boolean _ison) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _sw = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _iconview = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
int _margin = 0;
int _gap = 0;
int _h = 0;
int _swidth = 0;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
// The new PanelWrapper from the line above is replaced at once by the scroll view's inner panel,
// which receives the row.
_p = mostCurrent._scvbase.getPanel();
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
// Row metrics: 5dip side margin, 10dip gap after the row and a 50dip base height. The icon and
// switch areas are squares of that height.
_h = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
if (_istoggle) { 
// Toggle rows reserve a square of width _h on the right for the switch glyph; other rows reserve
// nothing.
_swidth = _h;
 }else {
_swidth = (int) (0);
 };
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
// Every row raises "SelectSetting", and the tag set next tells _selectsetting_click which row was
// tapped.
_btn.Initialize(mostCurrent.activityBA,"SelectSetting");
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0xdd),(int) (0xdd),(int) (0xdd)));
_btn.setTag((Object)(_id));
_btn.setElevation((float) (_margin));
// The row spans the base panel's width minus a margin on each side, starting at the given top.
_p.AddView((android.view.View)(_btn.getObject()),_margin,_top,(int) (mostCurrent._pnlbase.getWidth()-_margin*2),_h);
_iconview = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
// The icon content (here a glyph code) is turned into an _h by _h view by the general module.
_iconview = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,_icon,_h,_h);
_btn.AddView((android.view.View)(_iconview.getObject()),(int) (0),(int) (0),_h,_h);
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD).Append(BA.ObjectToCharSequence(_title)).PopAll();
// With an empty description the label holds only the bold title.
if ((_desc).equals("") == false) { 
_cs.Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF)).Size((int) (12)).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Append(BA.ObjectToCharSequence(_desc)).PopAll();
 };
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The label starts right after the icon. With density 1 and a 310px row width: toggle rows get
// 310-50-50-5 = 205px, others 310-50-0-5 = 255px.
_btn.AddView((android.view.View)(_lbl.getObject()),_h,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_btn.getWidth()-_h-_swidth-_margin),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)))));
// The row grows to the label's measured height plus 4dip, so long descriptions make taller rows.
_btn.setHeight((int) (_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// Centres the icon vertically. Example: a 70px row gives (70-50)/2 = 10px from the top.
_iconview.setTop((int) ((_btn.getHeight()-_h)/(double)2));
if (_istoggle) { 
// FontAwesome toggle-on (green) / toggle-off (grey)
_sw = new anywheresoftware.b4a.objects.LabelWrapper();
_sw.Initialize(mostCurrent.activityBA,"");
_sw.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_sw.setTextSize((float) (30));
_sw.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// The switch glyph's colour and character follow _ison, which the caller derives from the stored
// setting.
if (_ison) { 
_cs.Initialize().Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Color(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0),(int) (0xb0),(int) (0))).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf205)))).PopAll();
 }else {
_cs.Initialize().Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.getFONTAWESOME()).Color(anywheresoftware.b4a.keywords.Common.Colors.Gray).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf204)))).PopAll();
 };
_sw.setText(BA.ObjectToCharSequence(_cs.getObject()));
// Placed flush right in the reserved square and centred vertically, like the icon.
_btn.AddView((android.view.View)(_sw.getObject()),(int) (_btn.getWidth()-_swidth),(int) ((_btn.getHeight()-_h)/(double)2),_swidth,_h);
 };
// Example: top 5, a row height of 54 and a 10 gap give 69 as the next top.
return (int) (_top+_btn.getHeight()+_gap);
}
/**
 * Adds a grey title row to the scroll panel and returns the top of the next row (its top, its
 * final height and a 10dip gap).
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
// Title rows go into the same inner panel as the setting rows.
_p = _scv.getPanel();
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_spacebottom = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_padding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_baseline = new anywheresoftware.b4a.objects.PanelWrapper();
_baseline.Initialize(mostCurrent.activityBA,"");
_baseline.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0xff),(int) (0xa9),(int) (0xa9),(int) (0xa9)));
_baseline.setElevation((float) (_spacebottom));
// With an icon the row is at least 50dip high and keeps a 50dip icon square. Without one it is at
// least 30dip high and the label starts at x = 0.
if (_iconpath!= null) { 
_minh = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_height));
_iconsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else {
_minh = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_height));
_iconsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
 };
// Title rows span the full given width from x = 0, with no side margin.
_p.AddView((android.view.View)(_baseline.getObject()),(int) (0),_top,_width,_minh);
if (_iconpath!= null) { 
_icon = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_icon = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,_iconpath,_iconsize,_iconsize);
// A text glyph fills the whole icon square. An image is inset by the 2dip padding on every side
// (50dip becomes 46dip). Any other view type is not added.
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
// The label fills the row to the right of the icon square.
_baseline.AddView((android.view.View)(_lbl.getObject()),_iconsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_baseline.getWidth()-_iconsize,_minh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,_minh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
// The final height follows the measured label plus 2dip, replacing the minimum height used for
// layout.
_baseline.setHeight(_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
if (_iconpath!= null) { 
// The icon is centred again against the final height.
_icon.setTop((int) ((_baseline.getHeight()-_iconsize)/(double)2));
 };
// Example: top 5, a final height of 60 and the 10dip gap (density 1) give 75.
return _top+_baseline.getHeight()+_gap;
}
/**
 * The values of the language list, in list order: b4xlocalizator's constants for the languages the
 * starter service can force (auto, en, it, de, fr, es).
 */
public static int[]  _getlanguagevalues() throws Exception{
// Position in this array must match position in _getlanguagenames, because one index is used to
// read both.
return new int[]{mostCurrent._starter._mloc._language_auto,mostCurrent._starter._mloc._language_en,mostCurrent._starter._mloc._language_it,mostCurrent._starter._mloc._language_de,mostCurrent._starter._mloc._language_fr,mostCurrent._starter._mloc._language_es};
}
/**
 * The list entries matching _getlanguagevalues: "automatic" then each language in its own name.
 */
public static anywheresoftware.b4a.objects.collections.List  _getlanguagenames() throws Exception{
anywheresoftware.b4a.objects.collections.List _names = null;
_names = new anywheresoftware.b4a.objects.collections.List();
_names.Initialize();
// Only the first entry is localized; the others are fixed native names.
_names.Add((Object)(mostCurrent._starter._mloc._localize("act_sett_language_auto")));
_names.Add((Object)("English"));
_names.Add((Object)("Italiano"));
_names.Add((Object)("Deutsch"));
_names.Add((Object)("Français"));
_names.Add((Object)("Español"));
return _names;
}
/**
 * Position of the stored language in the list; an unknown value counts as automatic.
 */
public static int  _getlanguageindex() throws Exception{
int[] _values = null;
int _current = 0;
int _i = 0;
_values = _getlanguagevalues();
// Reads the stored language as a number to compare with the constants.
_current = (int)(BA.ObjectToNumber(mostCurrent._starter._setts._get("setting_currentlanguage")));
{
final int step4 = 1;
final int limit4 = (int) (_values.length-1);
for (_i = (int) (0) ; (step4 > 0 && _i <= limit4) || (step4 < 0 && _i >= limit4); _i = ((int)(0 + _i + step4)) ) {
// Example: a stored value equal to _language_it matches at index 2, which selects "Italiano".
if (_values[_i]==_current) { 
return _i;};
 }
};
return (int) (0);
}
public static String  _globals() throws Exception{
// Fresh wrappers for each new activity instance, created before "activity_create" loads the layout
// into them.
mostCurrent._mdmsg = new dialogmessage();
mostCurrent._ilmsg = new dialogitemlist();
mostCurrent._imgback = new ImageViewWrapper();
mostCurrent._imgok = new ImageViewWrapper();
mostCurrent._lbltop = new LabelWrapper();
mostCurrent._pnlbase = new PanelWrapper();
mostCurrent._pnltop = new PanelWrapper();
mostCurrent._scvbase = new ScrollViewWrapper();
return "";
}
public static String  _imgback_click() throws Exception{
// The back image only closes the screen; no setting is written here.
mostCurrent._activity.Finish();
return "";
}
public static String  _imgok_click() throws Exception{
return "";
}
public static String  _langevent_click(int _key,Object[] _values) throws Exception{
int _index = 0;
int _newlang = 0;
// with no buttons, a tap on a language closes the list with KEY_ITEM and {index, item}
if (_key==mostCurrent._ilmsg._key_item) { 
// The first value is the tapped position. It indexes the six-entry values array directly.
_index = (int) (BA.ObjectToNumber(_values[(int) (0)]));
_newlang = _getlanguagevalues()[_index];
// Tapping the language that is already stored changes nothing and does not rebuild the list.
if (_newlang!=(int)(BA.ObjectToNumber(mostCurrent._starter._setts._get("setting_currentlanguage")))) { 
mostCurrent._starter._setts._put("setting_currentlanguage",(Object)(_newlang));
// The strings are loaded by the starter service at its start: a restart is needed unless the
// choice went back to the language it started with. activitytagmain asks for it on resume.
mostCurrent._starter._mustrestart = _newlang!=mostCurrent._starter._prevlanguage;
// Rebuilt so the language row shows the new name as its description.
_showsettingslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
 };
return "";
}
public static String  _process_globals() throws Exception{
// Runs once per process; these values survive activity instances.
_waitingadmin = anywheresoftware.b4a.keywords.Common.False;
_rootchecking = anywheresoftware.b4a.keywords.Common.False;
_fa_yes = (int) (0xf00c);
_fa_no = (int) (0xf00d);
_fa_warning = (int) (0xf071);
// row tags, read back by _selectsetting_click
_row_language = (int) (0);
_row_root = (int) (1);
_row_lock = (int) (2);
_row_tips = (int) (3);
_row_deleteall = (int) (4);
return "";
}
public static String  _rootconfirmevent_click(int _key) throws Exception{
// Only the positive key starts the check. Any other answer leaves the setting off and the list
// unchanged.
if (_key==mostCurrent._mdmsg._key_positive) { 
// The starter's check runs only while the setting is on; it leaves it on (and shows "granted")
// if su works, and turns it off again (and shows "not granted") otherwise.
mostCurrent._starter._setts._put("superuser_enabled",(Object)(anywheresoftware.b4a.keywords.Common.True));
_rootchecking = anywheresoftware.b4a.keywords.Common.True;
// Asks the starter to run its root check. Its result is awaited by _waitrootcheck below.
anywheresoftware.b4a.keywords.Common.CallSubNew(processBA,(Object)(mostCurrent._starter.getObject()),"CheckIfRooted");
// With _rootchecking now true and the setting on, the rebuilt root row shows the "checking" text
// with the switch on.
_showsettingslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
_waitrootcheck();
 };
return "";
}
public static String  _selectsetting_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
// The sender is the tapped row panel; its tag holds one of the _row_ ids.
_sender.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// The tag is matched against the row ids in order. A tag matching none runs no case.
switch (BA.switchObjectToInt(_sender.getTag(),(Object)(_row_language),(Object)(_row_root),(Object)(_row_lock),(Object)(_row_tips),(Object)(_row_deleteall))) {
case 0: {
// The list opens with the current language preselected. Its answer comes back under "LangEvent".
mostCurrent._ilmsg._additemlistdialog(mostCurrent._starter._mloc._localize("act_sett_language"),"",anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(Object)(0xf1ab),_getlanguagenames(),_getlanguageindex(),"LangEvent");
 break; }
case 1: {
if (_rootchecking) { 
return "";};
// Turning root off needs no check and is stored at once. Turning it on first asks for
// confirmation.
if ((mostCurrent._starter._setts._get("superuser_enabled")).equals((Object)(anywheresoftware.b4a.keywords.Common.True))) { 
mostCurrent._starter._setts._put("superuser_enabled",(Object)(anywheresoftware.b4a.keywords.Common.False));
_showsettingslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("dialog_warning"),mostCurrent._starter._mloc._localize("act_sett_root_confirm"),(Object)(_fa_yes),anywheresoftware.b4a.keywords.Common.Null,(Object)(_fa_no),(Object)(_fa_warning),"RootConfirmEvent");
 };
 break; }
case 2: {
// Three outcomes: on with admin rights turns it off; rights present but off turns it on; no rights
// starts the system request instead.
if ((mostCurrent._starter._setts._get("lock_device_enabled")).equals((Object)(anywheresoftware.b4a.keywords.Common.True)) && mostCurrent._starter._admin.getEnabled()) { 
mostCurrent._starter._setts._put("lock_device_enabled",(Object)(anywheresoftware.b4a.keywords.Common.False));
_showsettingslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else if(mostCurrent._starter._admin.getEnabled()) { 
mostCurrent._starter._setts._put("admin_enabled",(Object)(anywheresoftware.b4a.keywords.Common.True));
mostCurrent._starter._setts._put("lock_device_enabled",(Object)(anywheresoftware.b4a.keywords.Common.True));
_showsettingslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
// The system asks the user for the device admin rights; the answer is read on resume.
_waitingadmin = anywheresoftware.b4a.keywords.Common.True;
mostCurrent._starter._admin.Enable(mostCurrent._starter._mloc._localize("act_sett_admin_explanation"));
 };
 break; }
case 3: {
// false is the starter's default: activitytagmain shows the tip again at its next start
mostCurrent._starter._setts._put("tip_show_adminpermission",(Object)(anywheresoftware.b4a.keywords.Common.False));
// A toast confirms the reset, since the screen itself does not change.
mostCurrent._general._newtoastmessageshow(mostCurrent.activityBA,mostCurrent._starter._mloc._localize("act_sett_reset_tips_done"),mostCurrent._general._toast_info,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 break; }
case 4: {
// activitytagmain counts the tags, asks for confirmation and moves them to the recycle bin; it
// comes to the front for that, so the settings close.
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,(Object)(activitytagmain.getObject()),"MnuRemoveAll_Click")) { 
// The call is delayed and made only if the main tag activity has that sub. The 0 argument is
// passed as the sub's single parameter.
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(activitytagmain.getObject()),"MnuRemoveAll_Click",(Object)(0));
 };
// The screen closes whether or not the call could be made.
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
public static String  _showsettingslist(int _height) throws Exception{
int _top = 0;
String _rootdesc = "";
boolean _rooton = false;
boolean _lockon = false;
// Every call throws away all rows and builds them again, so each change only needs one call here
// to show its result.
mostCurrent._scvbase.getPanel().RemoveAllViews();
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_rooton = (mostCurrent._starter._setts._get("superuser_enabled")).equals((Object)(anywheresoftware.b4a.keywords.Common.True));
// Lock shows as on only while admin rights are still enabled, the same test used in
// _selectsetting_click.
_lockon = (mostCurrent._starter._setts._get("lock_device_enabled")).equals((Object)(anywheresoftware.b4a.keywords.Common.True)) && mostCurrent._starter._admin.getEnabled();
if (_rootchecking) { 
_rootdesc = mostCurrent._starter._mloc._localize("act_sett_root_checking");
 }else {
_rootdesc = mostCurrent._starter._mloc._localize("act_sett_root_desc");
 };
_top = _createscrolltitle(mostCurrent._scvbase,_top,mostCurrent._starter._mloc._localize("act_sett_section_app"),mostCurrent._pnlbase.getWidth(),_height,(Object)(0xf013));
// The language row's description is the name at the stored language's index.
_top = _addsettingrow(_top,_row_language,(Object)(0xf1ab),mostCurrent._starter._mloc._localize("act_sett_language"),BA.ObjectToString(_getlanguagenames().Get(_getlanguageindex())),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_top = _addsettingrow(_top,_row_root,(Object)(0xf0e7),mostCurrent._starter._mloc._localize("act_sett_root"),_rootdesc,anywheresoftware.b4a.keywords.Common.True,_rooton);
_top = _addsettingrow(_top,_row_lock,(Object)(0xf023),mostCurrent._starter._mloc._localize("act_sett_lock"),mostCurrent._starter._mloc._localize("act_sett_lock_desc"),anywheresoftware.b4a.keywords.Common.True,_lockon);
_top = _createscrolltitle(mostCurrent._scvbase,_top,mostCurrent._starter._mloc._localize("act_sett_section_tags"),mostCurrent._pnlbase.getWidth(),_height,(Object)(0xf02b));
_top = _addsettingrow(_top,_row_tips,(Object)(0xf0eb),mostCurrent._starter._mloc._localize("act_sett_reset_tips"),mostCurrent._starter._mloc._localize("act_sett_reset_tips_desc"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_top = _addsettingrow(_top,_row_deleteall,(Object)(0xf1f8),mostCurrent._starter._mloc._localize("act_sett_delete_all"),mostCurrent._starter._mloc._localize("act_sett_delete_all_desc"),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
// The scroll panel height is the next free top plus 10dip, so the last row can be scrolled fully
// into view.
mostCurrent._scvbase.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
}
/**
 * Waits (at most 10 s) until the superuser check started by the starter has an answer, then shows
 * the root row again with the stored result.
 */
public static void  _waitrootcheck() throws Exception{
// The parent passed is null. The statics reached through parent in the last state still resolve,
// because Java binds static access to the class.
ResumableSub_WaitRootCheck rsub = new ResumableSub_WaitRootCheck(null);
// The first resume runs from state 0 right away; every Sleep later resumes the same object.
rsub.resume(processBA, null);
}
/**
 * A state machine: each Sleep returns from resume, and the next call continues at the stored state
 * until state -1.
 */
public static class ResumableSub_WaitRootCheck extends BA.ResumableSub {
public ResumableSub_WaitRootCheck(it.selmenia.tagapplauncher.actsettingnew parent) {
this.parent = parent;
}
it.selmenia.tagapplauncher.actsettingnew parent;
/**
 * Counts the 250ms polls so the wait stops after 40 of them.
 */
int _tries = 0;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_tries = (int) (0);
if (true) break;

case 1:
// loop while the check is still running
this.state = 5;
// Polls while the starter still reports waiting, for at most 40 × 250ms = 10 s. After that it
// moves on even with no answer.
if (_tries<40 && starter._su._isdevicerooted()==starter._su._root_waiting) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (250));
return;

case 4:
this.state = 1;
// One more poll done; control returns to state 1 for the next test.
_tries = (int) (_tries+1);
if (true) break;

case 5:
this.state = 6;
// the starter stores the result from a delayed call: give it time to run
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,(int) (300));
return;

case 6:
// State -1 makes any further resume return at once.
this.state = -1;
// Cleared before redrawing, so the root row shows its normal description and taps work again.
parent._rootchecking = anywheresoftware.b4a.keywords.Common.False;
// Redraws only when an instance is current. Otherwise the next "activity_resume" rebuilds the list
// anyway.
if (parent.mostCurrent!= null) { 
_showsettingslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
if (true) break;

}
}
}
}
}
