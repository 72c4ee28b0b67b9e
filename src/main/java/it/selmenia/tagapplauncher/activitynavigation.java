/*
 * Runs an Android screen for creating, listing, editing, launching and deleting saved map tasks.
 * Each task is a coordinate point, a point picked on a map, or an address, and each can be shown
 * or navigated to. Every task is stored as a JSON string in the starter's settings, under a key
 * that begins with a shared prefix. At startup, onCreate waits through WaitForLayout until the
 * first layout is measured, and afterFirstLayout then runs the globals and raises activity_create
 * and activity_resume. activity_resume checks the location permissions and then draws the list
 * with _showmaplist. Tapping an entry opens a settings form or a top menu, and their click events
 * save, launch or remove the entry and redraw the list, all through the shared static mostCurrent
 * instance.
 */
package it.selmenia.tagapplauncher;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The static fields are shared by every instance of this screen, so a new instance and the one it
 * replaces see the same process state; the per-instance fields belong to whichever instance is
 * current.
 */
public class activitynavigation extends  Activity implements B4AActivity{
	/**
	 * Holds the instance currently in the foreground. It is set in onCreate and onResume and
	 * cleared in onPause. Every static sub further down reaches its views through this field, so
	 * those subs depend on a live, current instance.
	 */
	public static activitynavigation mostCurrent;
	/**
	 * Set once WaitForLayout sees a measured width, and reset to false in each onCreate so the new
	 * instance waits for its own layout; after it turns true, pending WaitForLayout posts stop.
	 */
	static boolean afterFirstLayout;
	/**
	 * Stays true until the first activity_create of the process has been raised; it is passed to
	 * that event and then cleared.
	 */
	static boolean isFirst = true;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; when a later onCreate finds
     * processBA already built, it finishes that instance unless it is the new one.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Process-wide runtime object built by the first onCreate; it holds the table of subs and
     * raises every event into the static subs below.
     */
    public static BA processBA;
    /**
     * Per-instance runtime object; it stays null until afterFirstLayout creates it, and onResume
     * relies on that null to skip posting a resume while creation is still pending.
     */
    BA activityBA;
    BALayout layout;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	
    //B4A sub keyword check
    private java.lang.Boolean onKeySubExist = null;
    /**
     * Both lookups are three-state: null means the sub has not been checked yet, and the first key
     * event caches whether activity_keypress or activity_keyup exists.
     */
    private java.lang.Boolean onKeyUpSubExist = null;
	
	 /**
	  * Builds the process runtime only once per process, replaces any leftover paused instance,
	  * and installs a root BALayout whose first measurement triggers afterFirstLayout.
	  */
	 @Override
	public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
        mostCurrent = this;
		// A null processBA means this is the first creation in the process, so the sub table and
		// the device scale are loaded here and reused by later instances.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitynavigation");
			processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps an instance from finishing itself when the weak reference
			// still points at it.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activitynavigation).");
				p.finish();
			}
		}
		// Marks the process as paused until afterFirstLayout unpauses it just before the resume
		// event.
		processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
       	// Android requires requestFeature to be called before setContentView, which is why the
       	// no-title request comes before the layout is installed.
       	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
   
		// Drops the stale weak reference to the old activity runtime; afterFirstLayout installs
		// the new one.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
		WaitForLayout wl = new WaitForLayout();
        // startFromActivity receives the wait object; only when it returns true is the first 5 ms
        // poll posted here.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms on the main handler until the root layout has a non-zero width, and then
	 * runs afterFirstLayout once on the current instance.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
            
			// A width of zero means the layout has not been measured yet, so the runnable reposts
			// itself and checks again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured height and width into the layout params, so the root keeps the
			// size it had at its first measurement.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Creates the activity runtime and the activity wrapper, runs the process globals and then the
	 * globals, and raises activity_create and activity_resume in that order. This order matters
	 * because activity_create reads fields that the globals fill.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout poll was pending; a stale
        // instance then does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitynavigation");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Resets the view id counter so the views created by this instance's layout are numbered
        // from zero.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
		    processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.activitynavigation", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // The process globals run before the per-activity globals, and both run before
        // activity_create, which calls Initialize on objects that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (activitynavigation) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create runs application code; if another instance became current during it,
		// this instance neither unpauses nor raises activity_resume.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activitynavigation) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, the options menu is invalidated by reflection so that items added
        // during activity_create are built into the menu.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * The list is created lazily; onCreateOptionsMenu turns each stored item into a platform menu
	 * item.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled only when an activity_actionbarhomeclick sub
            // exists. Reflection is used here, and any failure is only printed.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook returning true takes over menu creation completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added means Android shows no options menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar are placed in the action bar through a reflective
                    // setShowAsAction call on API 11 and later.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with the runtime's culture, so a click raises
			// "<eventname>_click" in lowercase.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true; 
	}
	 @Override
	 public boolean onOptionsItemSelected(android.view.MenuItem item) {
        // The home id is the action bar home button; it is handled here, and every other id goes
        // to the platform.
        if (item.getItemId() == android.R.id.home) {
        	processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item); 
        }
        @Override
		public boolean onPrepareOptionsMenu(android.view.Menu menu) {
            super.onPrepareOptionsMenu(menu);
            // The hook runs, but the method returns true regardless, so the menu is always
            // displayed.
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
       // The focus event is raised only when its sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Binds one platform menu item to its event name; a click raises the event with the item title
	 * as sender and reports it as handled.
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
     * Returns the class object that the dialog, menu and map libraries receive in activity_create
     * as the target for their events.
     */
    public static Class<?> getObject() {
		return activitynavigation.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // A hook gets the first chance at the key. After that, activity_keypress is consulted only
        // if it exists, and the platform default runs when nothing consumes the key.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // On API 18 and later, Back is consumed at once and activity_keypress runs later in a
            // posted HandleKeyDelayed, which may then finish the activity.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
    			android.os.Build.VERSION.SDK_INT >= 18) {
    			HandleKeyDelayed hk = new HandleKeyDelayed();
    			hk.kc = keyCode;
    			BA.handler.post(hk);
    			return true;
    		}
    		else {
				// All other keys run the event synchronously; a false result falls through to
				// super.onKeyDown.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Raises activity_keypress for one key code, either posted through run or directly through
	 * runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			// A null or true result counts as consumed. A false result for Back finishes the
			// activity, and for any other key it returns false. For example, if _activity_keypress
			// returns False for KEYCODE_BACK because no overlay took it, the activity finishes.
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
        // Follows the same pattern as onKeyDown, but has no Back special case: a null or true
        // result from activity_keyup consumes the key.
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
		// setIntent makes later getIntent calls return the newest intent instead of the launching
		// one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout finds _activity still null and skips the pause event
        // entirely.
        if (_activity == null)
            return;
        // A paused instance that is no longer current does nothing more.
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause is raised.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (activitynavigation) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent here is what makes a stale WaitForLayout or ResumeMessage give up.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance must no longer be finished by a new onCreate, so its reference is
		// dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is restored before the resume message is posted, because ResumeMessage
        // compares the current instance with its own target.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
		if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
       		ResumeMessage rm = new ResumeMessage(mostCurrent);
       		BA.handler.post(rm);
		}
        processBA.runHook("onresume", this, null);
	}
    /**
     * Posted by onResume; it holds the target weakly and raises activity_resume only if that
     * instance is still the current one when the message runs.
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
            BA.LogInfo("** Activity (activitynavigation) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }
	@Override
	 protected void onActivityResult(int requestCode, int resultCode,
	     android.content.Intent data) {
		// The result goes first to the runtime, which routes it to its waiting requester; the hook
		// receives only the two codes, not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which runs _globals and recreates this instance's views and
	 * helpers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // One activity_permissionresult event is raised per permission. A grant result of 0 equals
        // PackageManager.PERMISSION_GRANTED, so it maps to true and anything else maps to false.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == 0)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }
    /**
     * Loads the "main" class of the app package by reflection and invokes its
     * initializeProcessGlobals method; any failure is rethrown unchecked and stops creation.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Task object handed in through _addmap; case 0 of _itemmenuaction_click fills its Command and
 * IsBlocking fields and passes it back.
 */
public static main._task _maptask = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Number of stored map keys found by the last _showmaplist; it is shown in the list header.
 */
public static int _settsmapindex = 0;
/**
 * Every stored entry's settings key begins with this prefix, set in _process_globals, followed by
 * a number.
 */
public static String _setts_map_string = "";
/**
 * Settings key of the entry last tapped in the list; edit updates and delete removals use it.
 */
public static String _currentmap = "";
public static String _deletemap = "";
public static int _fa_yes = 0;
public static int _fa_no = 0;
public static int _fa_trash = 0;
public static int _fa_edit = 0;
public static int _fa_warning = 0;
/**
 * Last point reported by the map picker; _pickedpoint_status reads index 0 as latitude and index 1
 * as longitude when it opens the form.
 */
public static double[] _userpoint = null;
/**
 * The temp fields keep the last form input, so that _dmdlgmapnameerrorevent_click can reopen the
 * form after a validation error.
 */
public static double _templat = 0;
public static double _templon = 0;
public static String _tempaddr = "";
public static int _tempnavmode = 0;
public static String _tempfry = "";
/**
 * Mode codes 0 to 4 are assigned in _process_globals and stored under "mode" in each task's JSON.
 */
public static int _mode_map_none = 0;
public static int _mode_map_address = 0;
public static int _mode_map_point = 0;
public static int _mode_map_address_navi = 0;
public static int _mode_map_point_navi = 0;
/**
 * Filled with the two location permissions in activity_create; _permissionsasked ensures the
 * explanation dialog appears only once per creation.
 */
public static String[] _permissionsrequired = null;
public static boolean _permissionsgranted = false;
public static int _permissionsreadingtime = 0;
public static boolean _permissionsasked = false;
public it.selmenia.libs.floatingmenu.topmenu _tm1 = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _base = null;
public anywheresoftware.b4a.objects.drawable.ColorDrawable _item = null;
public it.selmenia.libs.dialogitems.dialoginput _indlg = null;
public it.selmenia.libs.dialogitems.dialogmessage _dmdlg = null;
public it.selmenia.libs.dialogitems.dialogsettings _dsmsg = null;
public it.selmenia.library.pointpicker.mappointpicker _mymap = null;
public anywheresoftware.b4a.objects.LabelWrapper _imgback = null;
public anywheresoftware.b4a.objects.LabelWrapper _imgok = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltop = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbase = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltop = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvbase = null;
public anywheresoftware.b4a.objects.PanelWrapper _currentmappnl = null;
public it.selmenia.libs.aboutdavidev.support _support = null;
public it.selmenia.library.pointpicker.mapscript _mapscript = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
public main _main = null;
public starter _starter = null;
public actapptutorial _actapptutorial = null;
public activityalarm _activityalarm = null;
public activitybrowseurl _activitybrowseurl = null;
public activitychooseapps _activitychooseapps = null;
public activitycontacts _activitycontacts = null;
public activitydevicesettings _activitydevicesettings = null;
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
 * Loads the layout and initializes the top menu, the three dialogs and the map picker against the
 * activity root. It depends on _globals having created these objects first. The settings dialog
 * raises its events as ProfileEvent, and the map raises them as PickedPoint.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layoutsimple",mostCurrent.activityBA);
mostCurrent._imgok.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltop.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("activity_set_map_title")));
mostCurrent._lbltop.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltop.setEllipsize("END");
mostCurrent._base.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (66),(int) (66),(int) (66)),(int) (0));
mostCurrent._item.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)),(int) (0));
// The top menu is parented to the activity root, and its geometry is given as 10% and 80% of
// screen width, 60 dip, and 99% of screen height.
mostCurrent._tm1._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitynavigation.getObject(),"");
mostCurrent._tm1._setlayout(mostCurrent._starter._mloc._localize("act_map_menu_title"),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (99),mostCurrent.activityBA));
mostCurrent._tm1._menustyle(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),mostCurrent._base,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._item,anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._indlg._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitynavigation.getObject());
mostCurrent._indlg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._dmdlg._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitynavigation.getObject());
mostCurrent._dmdlg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Red);
// The "ProfileEvent" prefix routes the settings form's button presses to _profileevent_click.
mostCurrent._dsmsg._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitynavigation.getObject(),anywheresoftware.b4a.keywords.Common.Colors.LightGray,"","ProfileEvent");
mostCurrent._dsmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,(int) (0xf060),_fa_yes,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._currentmappnl.Initialize(mostCurrent.activityBA,"");
// The map picker lives on _pnlbase and reports through _pickedpoint_picked and
// _pickedpoint_status, using the OSM source.
mostCurrent._mymap._initialize(mostCurrent.activityBA,mostCurrent._pnlbase,activitynavigation.getObject(),"PickedPoint");
mostCurrent._mymap._setmapsource(mostCurrent._mymap._source_osm);
// The permission list is set here, and the asked flag is reset, so each new creation can show the
// explanation dialog once.
_permissionsrequired = new String[]{"android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_COARSE_LOCATION"};
_permissionsasked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Offers the key to each overlay in turn: top menu, input dialog, message dialog, settings dialog
 * and map. The first one that consumes it wins. A False return lets HandleKeyDelayed finish the
 * activity on Back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (mostCurrent._tm1._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._indlg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._dmdlg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._dsmsg._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._mymap._keypress(_keycode)) { 
return anywheresoftware.b4a.keywords.Common.True;
 };
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// There are three outcomes. If the permissions are missing and have not been asked for, the
// explanation dialog opens, and its button leads to _mdmsgpermissions_click. If the permissions
// are granted, the list is drawn. If they are still missing after asking, the screen closes.
if (anywheresoftware.b4a.keywords.Common.Not(_checkpermissionslist()) && anywheresoftware.b4a.keywords.Common.Not(_permissionsasked)) { 
mostCurrent._dmdlg._addmessagedialog(mostCurrent._starter._mloc._localize("generic_permissions_req_title"),mostCurrent._starter._mloc._localize("maps_permissions_req_message"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(int) (0xf132),"MdMsgPermissions");
 }else if(_checkpermissionslist()) { 
_showmaplist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 }else {
mostCurrent._activity.Finish();
 };
return "";
}
/**
 * Receives the task object from the caller and keeps it for the run action in
 * _itemmenuaction_click.
 */
public static String  _addmap(Object _task_object) throws Exception{
_maptask = (main._task) _task_object;
return "";
}
/**
 * Runs when the removal animation ends; the entry's key is already gone from the settings, so the
 * redraw omits it.
 */
public static String  _anremove_animationend() throws Exception{
_showmaplist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
/**
 * Requests each listed permission in turn; the answers arrive through onRequestPermissionsResult.
 */
public static String  _askpermissionslist() throws Exception{
String _permission = "";
{
final String[] _perms = _permissionsrequired;
final int _permscount = _perms.length
;int _index = 0;
;
for (; _index < _permscount;_index++){
_permission = _perms[_index];
mostCurrent._rp.CheckAndRequest(processBA,_permission);
 }
};
return "";
}
/**
 * ANDs the check of every listed permission, so it returns true only when all are granted, and
 * also returns true for an empty list.
 */
public static boolean  _checkpermissionslist() throws Exception{
boolean _allok = false;
boolean _perm = false;
String _permission = "";
_allok = anywheresoftware.b4a.keywords.Common.True;
{
final String[] _perms = _permissionsrequired;
final int _permscount = _perms.length
;int _index = 0;
;
for (; _index < _permscount;_index++){
_permission = _perms[_index];
_perm = mostCurrent._rp.Check(_permission);
_allok = _allok && _perm;
 }
};
return _allok;
}
/**
 * Adds a header panel at _top to the scroll view's inner panel and returns the y position for the
 * next item. The position is the header's final height plus a 10 dip margin below it.
 */
public static int  _createscrolltitle(anywheresoftware.b4a.objects.ScrollViewWrapper _scrollview,int _top,String _title,int _itemwidth,int _itemminheight,Object _itemicon) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _scp = null;
anywheresoftware.b4a.objects.PanelWrapper _panel = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
int _margin = 0;
int _topstart = 0;
int _shadow = 0;
int _defaulticonsize = 0;
int _destinationheight = 0;
int _margininside = 0;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
_scp = new anywheresoftware.b4a.objects.PanelWrapper();
_panel = new anywheresoftware.b4a.objects.PanelWrapper();
_scp = _scrollview.getPanel();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_topstart = _top;
_shadow = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_margininside = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_defaulticonsize = 0;
_vw = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_destinationheight = 0;
_panel.Initialize(mostCurrent.activityBA,"");
_panel.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (169),(int) (169),(int) (169)));
_panel.setElevation((float) (_shadow));
// With an icon, the height is at least 50 dip and the icon square is 50 dip; without one, the
// height is at least 30 dip and no icon space is reserved. For example, an _itemminheight of 60
// dip with an icon gives 60 dip.
if (_itemicon!= null) { 
_destinationheight = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_itemminheight));
_defaulticonsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
 }else {
_destinationheight = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_itemminheight));
_defaulticonsize = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0));
 };
_scp.AddView((android.view.View)(_panel.getObject()),(int) (0),_top,_itemwidth,_destinationheight);
if (_itemicon!= null) { 
_vw = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,_itemicon,_defaulticonsize,_defaulticonsize);
// switchObjectToInt matches True against the two instanceof tests: a TextView icon fills the
// square, while an ImageView is inset by 2 dip on every side.
switch (anywheresoftware.b4a.BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_vw.getObjectOrNull() instanceof android.widget.TextView),(_vw.getObjectOrNull() instanceof android.widget.ImageView))) {
case 0: {
_panel.AddView((android.view.View)(_vw.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_defaulticonsize,_defaulticonsize);
 break; }
case 1: {
_panel.AddView((android.view.View)(_vw.getObject()),_margininside,_margininside,_defaulticonsize-_margininside*2,_defaulticonsize-_margininside*2);
 break; }
}
;
 };
_lbl.Initialize(mostCurrent.activityBA,"");
// The label starts right after the icon square and is 4 dip shorter than the target height,
// leaving 2 dip above and below it.
_panel.AddView((android.view.View)(_lbl.getObject()),_defaulticonsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_panel.getWidth()-_defaulticonsize,_destinationheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setText(BA.ObjectToCharSequence(_title));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
// The label is resized to the height that _getlabelheight computes for the title, and the panel
// then takes that height plus 2 dip.
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,_destinationheight-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_destinationheight = (int) (_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
_panel.setHeight(_destinationheight);
if (_itemicon!= null) { 
// center the icon vertically in the resized title panel
_vw.setTop((int) ((_destinationheight-_defaulticonsize)/(double)2));
 };
// Worked example at density 1: top 150 with a 58 px label gives a 60 px panel, and the method
// returns 150 + 60 + 10 = 220.
return (int) (_topstart+_destinationheight+_margin);
}
/**
 * Reopens the form the error came from, using the stored temp values and chosen by tag prefix. The
 * prefix match also catches "_edit" tags, and the original tag is passed on.
 */
public static String  _dmdlgmapnameerrorevent_click(int _whichbutton) throws Exception{
String _tag = "";
_tag = BA.ObjectToString(mostCurrent._dsmsg._gettag());
if (_tag.startsWith("profile_map_point")) { 
_setpointlocation(_tag,_tempfry,anywheresoftware.b4a.keywords.Common.False,_templat,_templon,_tempnavmode);
 }else if(_tag.startsWith("profile_map_latlon")) { 
_setpointlocation(_tag,_tempfry,anywheresoftware.b4a.keywords.Common.True,_templat,_templon,_tempnavmode);
 }else if(_tag.startsWith("profile_map_address")) { 
_setaddresslocation(_tag,_tempfry,_tempaddr,_tempnavmode);
 };
return "";
}
/**
 * Recreates this instance's views, dialogs and helpers and resets the permission state;
 * afterFirstLayout runs it before activity_create.
 */
public static String  _globals() throws Exception{
_permissionsrequired = new String[0];
Arrays.fill(_permissionsrequired,"");
_permissionsgranted = false;
_permissionsreadingtime = (int) (2500);
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_permissionsasked = false;
mostCurrent._tm1 = new it.selmenia.libs.floatingmenu.topmenu();
mostCurrent._base = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._item = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
mostCurrent._indlg = new it.selmenia.libs.dialogitems.dialoginput();
mostCurrent._dmdlg = new it.selmenia.libs.dialogitems.dialogmessage();
mostCurrent._dsmsg = new it.selmenia.libs.dialogitems.dialogsettings();
mostCurrent._mymap = new it.selmenia.library.pointpicker.mappointpicker();
mostCurrent._imgback = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imgok = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltop = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlbase = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scvbase = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._currentmappnl = new anywheresoftware.b4a.objects.PanelWrapper();
return "";
}
/**
 * The map gets Back first, so an open map closes itself; only when it does not consume Back does
 * the screen finish.
 */
public static String  _imgback_click() throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(mostCurrent._mymap._keypress(anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK))) { 
mostCurrent._activity.Finish();
 };
return "";
}
public static String  _imgok_click() throws Exception{
return "";
}
/**
 * _choose is the position in the menu built by _selectaction_click. 0 runs the entry, 1 edits it
 * and 2 deletes it; 3, the last item, matches no case and only closes the menu.
 */
public static String  _itemmenuaction_click(int _choose) throws Exception{
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.collections.Map _rootmap = null;
anywheresoftware.b4a.objects.collections.Map _mappedtask = null;
anywheresoftware.b4a.objects.AnimationWrapper _an = null;
anywheresoftware.b4a.keywords.Common.LogImpl("512124161","You choose: "+BA.NumberToString(_choose),0);
switch (anywheresoftware.b4a.BA.switchObjectToInt(_choose,(int)(Double.parseDouble("0")),(int)(Double.parseDouble("1")),(int)(Double.parseDouble("2")))) {
case 0: {
// The stored JSON string becomes the task command. The task goes to TaskSetting_Done in
// activitytagmain only if that sub exists, but the screen finishes either way.
_maptask.Command = BA.ObjectToString(mostCurrent._starter._setts._get(_currentmap));
_maptask.IsBlocking = anywheresoftware.b4a.keywords.Common.True;
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,(Object)(mostCurrent._activitytagmain.getObject()),"TaskSetting_Done")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._activitytagmain.getObject()),"TaskSetting_Done",(Object)(_maptask));
 };
mostCurrent._activity.Finish();
 break; }
case 1: {
// Parses the stored JSON and reads its JsonTask map to reopen the right form, with tags ending in
// "_edit" so that saving overwrites _currentmap.
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
_jp.Initialize(BA.ObjectToString(mostCurrent._starter._setts._get(_currentmap)));
_rootmap = new anywheresoftware.b4a.objects.collections.Map();
_rootmap = _jp.NextObject();
_mappedtask = new anywheresoftware.b4a.objects.collections.Map();
_mappedtask.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_rootmap.Get((Object)("JsonTask"))));
// The order of the case list maps the modes as follows: 2 to case 0, 4 to case 1, 1 to case 2 and
// 3 to case 3. The navigate modes pass 1, which preselects the second UserMode item. Mode 0
// matches nothing.
switch (BA.switchObjectToInt((int) (BA.ObjectToNumber(_mappedtask.Get((Object)("mode")))),_mode_map_point,_mode_map_point_navi,_mode_map_address,_mode_map_address_navi)) {
case 0: {
_setpointlocation("profile_map_latlon_edit",BA.ObjectToString(_mappedtask.Get((Object)("friendly"))),anywheresoftware.b4a.keywords.Common.True,BA.ObjectToNumber(_mappedtask.Get((Object)("lat"))),BA.ObjectToNumber(_mappedtask.Get((Object)("lon"))),(int) (0));
 break; }
case 1: {
_setpointlocation("profile_map_latlon_edit",BA.ObjectToString(_mappedtask.Get((Object)("friendly"))),anywheresoftware.b4a.keywords.Common.True,BA.ObjectToNumber(_mappedtask.Get((Object)("lat"))),BA.ObjectToNumber(_mappedtask.Get((Object)("lon"))),(int) (1));
 break; }
case 2: {
_setaddresslocation("profile_map_address_edit",BA.ObjectToString(_mappedtask.Get((Object)("friendly"))),BA.ObjectToString(_mappedtask.Get((Object)("address"))),(int) (0));
 break; }
case 3: {
_setaddresslocation("profile_map_address_edit",BA.ObjectToString(_mappedtask.Get((Object)("friendly"))),BA.ObjectToString(_mappedtask.Get((Object)("address"))),(int) (1));
 break; }
}
;
 break; }
case 2: {
// The setting is removed before the animation starts. The panel then shrinks about its center from
// scale 1 to 0 over 400 ms, and its "AnRemove" end event redraws the list.
mostCurrent._starter._setts._remove(_currentmap);
_an = new anywheresoftware.b4a.objects.AnimationWrapper();
_an.InitializeScaleCenter(mostCurrent.activityBA,"AnRemove",(float) (1),(float) (1),(float) (0),(float) (0),(android.view.View)(mostCurrent._currentmappnl.getObject()));
_an.setDuration((long) (400));
_an.Start((android.view.View)(mostCurrent._currentmappnl.getObject()));
 break; }
}
;
return "";
}
/**
 * The asked flag is set before the requests go out, so a later resume without a grant finishes the
 * screen instead of asking again.
 */
public static String  _mdmsgpermissions_click(int _whichbutton) throws Exception{
_permissionsasked = anywheresoftware.b4a.keywords.Common.True;
_askpermissionslist();
return "";
}
/**
 * Only stores the point; the form opens when the map later reports the close_done status.
 */
public static String  _pickedpoint_picked(anywheresoftware.b4a.objects.collections.Map _mapdata) throws Exception{
_userpoint = (double[]) (_mapdata.Get((Object)("lastpoint")));
return "";
}
public static String  _pickedpoint_status(String _mapstatus) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("511730945","TAL> Map status: "+_mapstatus,0);
// switchObjectToInt returns the index of the first test that is true. Index 0 is an error prefix,
// which shows a toast, and index 5 is close_done. The ready status and the back, button and
// dismiss closes have no case and do nothing.
switch (anywheresoftware.b4a.BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_mapstatus.startsWith(mostCurrent._mymap._error),_mapstatus.equals(mostCurrent._mymap._map_ready),_mapstatus.equals(mostCurrent._mymap._close_keyback),_mapstatus.equals(mostCurrent._mymap._close_button),_mapstatus.equals(mostCurrent._mymap._close_dismiss),_mapstatus.equals(mostCurrent._mymap._close_done))) {
case 0: {
mostCurrent._general._newtoastmessageshow(mostCurrent.activityBA,mostCurrent._starter._mloc._localize("act_map_not_available"),mostCurrent._general._toast_error,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 break; }
case 5: {
// A picked point opens the point form with the picked coordinates shown read-only, because
// numberedit is False, and with the show mode preselected.
_templat = 0;
_templon = 0;
_setpointlocation("profile_map_point","",anywheresoftware.b4a.keywords.Common.False,_userpoint[(int) (0)],_userpoint[(int) (1)],(int) (0));
 break; }
}
;
return "";
}
/**
 * Runs once per process. It sets the key prefix, the mode codes 0 to 4 and the icon codes that the
 * dialogs and entries use.
 */
public static String  _process_globals() throws Exception{
_maptask = new main._task();
_settsmapindex = (int) (0);
_setts_map_string = "activitynavigation_savedmap_";
_currentmap = "";
_deletemap = "";
_fa_yes = (int) (0xf00c);
_fa_no = (int) (0xf00d);
_fa_trash = (int) (0xf1f8);
_fa_edit = (int) (0xf044);
_fa_warning = (int) (0xf071);
_userpoint = new double[(int) (0)];
;
_templat = 0;
_templon = 0;
_tempaddr = "";
_tempnavmode = 0;
_tempfry = "";
_mode_map_none = (int) (0);
_mode_map_address = (int) (1);
_mode_map_point = (int) (2);
_mode_map_address_navi = (int) (3);
_mode_map_point_navi = (int) (4);
return "";
}
/**
 * Handles a settings form button, but only when a field was changed. A missing name, or a missing
 * address on an address form, raises an error dialog. Otherwise the entry is saved as JSON and the
 * list is redrawn.
 */
public static String  _profileevent_click(int _which,anywheresoftware.b4a.objects.collections.Map _attachedtag) throws Exception{
anywheresoftware.b4a.objects.collections.Map _jsonmap = null;
anywheresoftware.b4a.objects.collections.Map _rootmap = null;
boolean _updatetask = false;
String _tag = "";
int _usrmode = 0;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jg = null;
if (mostCurrent._dsmsg._settingschanged()) { 
// The temps are saved before validation, so the error dialog's handler can reopen the form with
// what the user typed.
_tempnavmode = (int) (BA.ObjectToNumber(_attachedtag.Get((Object)("UserMode"))));
_tempfry = BA.ObjectToString(_attachedtag.Get((Object)("map_name")));
if ((_attachedtag.Get((Object)("map_name"))).equals((Object)(""))) { 
if (_attachedtag.ContainsKey((Object)("map_lat"))) { 
_templat = BA.ObjectToNumber(_attachedtag.Get((Object)("map_lat")));}
else {
_templat = 0;};
if (_attachedtag.ContainsKey((Object)("map_lon"))) { 
_templon = BA.ObjectToNumber(_attachedtag.Get((Object)("map_lon")));}
else {
_templon = 0;};
if (_attachedtag.ContainsKey((Object)("address"))) { 
_tempaddr = BA.ObjectToString(_attachedtag.Get((Object)("address")));}
else {
_tempaddr = "";};
mostCurrent._dmdlg._addmessagedialog(mostCurrent._starter._mloc._localize("dialog_error"),mostCurrent._starter._mloc._localize("act_map_friendly_name_missing"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"DmDlgMapNameErrorEvent");
 }else if(BA.ObjectToString(mostCurrent._dsmsg._gettag()).startsWith("profile_map_address") && _attachedtag.Get((Object)("address")).equals((Object)(""))) { 
mostCurrent._dmdlg._addmessagedialog(mostCurrent._starter._mloc._localize("dialog_error"),mostCurrent._starter._mloc._localize("act_map_address_name_missing"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"DmDlgMapNameErrorEvent");
 }else {
_updatetask = false;
_tag = BA.ObjectToString(mostCurrent._dsmsg._gettag());
// A tag ending in "_edit" overwrites the entry under _currentmap instead of adding a new key. The
// suffix is stripped before the switch, so "profile_map_latlon_edit" sets the update flag and
// matches case 1.
if (_tag.endsWith("_edit")) { 
_updatetask = anywheresoftware.b4a.keywords.Common.True;
_tag = _tag.replace("_edit","");
 };
switch (BA.switchObjectToInt(_tag,"profile_map_point","profile_map_latlon","profile_map_address")) {
case 0: {
_jsonmap = new anywheresoftware.b4a.objects.collections.Map();
_usrmode = (int) (BA.ObjectToNumber(_attachedtag.Get((Object)("UserMode"))));
_jsonmap.Initialize();
_jsonmap.Put((Object)("launcher"),(Object)(mostCurrent._aenum._action_map_mode));
_jsonmap.Put((Object)("friendly"),(Object)(_attachedtag.Get((Object)("map_name"))));
// UserMode 0 is the first list item, which stores the show mode; any other value stores the
// navigate mode and its own icon and details text.
if (_usrmode==0) { 
_jsonmap.Put((Object)("mode"),(Object)(_mode_map_point));
_jsonmap.Put((Object)("icon"),(Object)(0xf041));
_jsonmap.Put((Object)("Details"),(Object)(mostCurrent._starter._mloc._localize("act_map_show_point")));
 }else {
_jsonmap.Put((Object)("mode"),(Object)(_mode_map_point_navi));
_jsonmap.Put((Object)("icon"),(Object)(0xf277));
_jsonmap.Put((Object)("Details"),(Object)(mostCurrent._starter._mloc._localize("act_map_navigate_point")));
 };
_jsonmap.Put((Object)("lat"),(Object)(_attachedtag.Get((Object)("map_lat"))));
_jsonmap.Put((Object)("lon"),(Object)(_attachedtag.Get((Object)("map_lon"))));
_jsonmap.Put((Object)("address"),(Object)(""));
_rootmap = new anywheresoftware.b4a.objects.collections.Map();
_rootmap.Initialize();
// Stored shape: a root map with a single "JsonTask" entry, pretty-printed with 4-space indents.
// _showmaplist and _itemmenuaction_click parse this same shape.
_rootmap.Put((Object)("JsonTask"),(Object)(_jsonmap.getObject()));
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_rootmap);
if (_updatetask) { 
mostCurrent._starter._setts._put(_currentmap,_jg.ToPrettyString((int) (4)));
 }else {
// A new key is the prefix followed by the number that _searchforlastkeyindex returns for the
// prefix in the settings.
mostCurrent._starter._setts._put(_setts_map_string+BA.NumberToString(mostCurrent._general._searchforlastkeyindex(mostCurrent.activityBA,_setts_map_string,mostCurrent._starter._setts)),_jg.ToPrettyString((int) (4)));
 };
 break; }
case 1: {
_jsonmap = new anywheresoftware.b4a.objects.collections.Map();
_usrmode = (int) (BA.ObjectToNumber(_attachedtag.Get((Object)("UserMode"))));
_jsonmap.Initialize();
_jsonmap.Put((Object)("launcher"),(Object)(mostCurrent._aenum._action_map_mode));
_jsonmap.Put((Object)("friendly"),(Object)(_attachedtag.Get((Object)("map_name"))));
if (_usrmode==0) { 
_jsonmap.Put((Object)("mode"),(Object)(_mode_map_point));
_jsonmap.Put((Object)("icon"),(Object)(0xf041));
_jsonmap.Put((Object)("Details"),(Object)(mostCurrent._starter._mloc._localize("act_map_show_point")));
 }else {
_jsonmap.Put((Object)("mode"),(Object)(_mode_map_point_navi));
_jsonmap.Put((Object)("icon"),(Object)(0xf277));
_jsonmap.Put((Object)("Details"),(Object)(mostCurrent._starter._mloc._localize("act_map_navigate_point")));
 };
_jsonmap.Put((Object)("lat"),(Object)(_attachedtag.Get((Object)("map_lat"))));
_jsonmap.Put((Object)("lon"),(Object)(_attachedtag.Get((Object)("map_lon"))));
_jsonmap.Put((Object)("address"),(Object)(""));
_rootmap = new anywheresoftware.b4a.objects.collections.Map();
_rootmap.Initialize();
_rootmap.Put((Object)("JsonTask"),(Object)(_jsonmap.getObject()));
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_rootmap);
if (_updatetask) { 
mostCurrent._starter._setts._put(_currentmap,_jg.ToPrettyString((int) (4)));
 }else {
mostCurrent._starter._setts._put(_setts_map_string+BA.NumberToString(mostCurrent._general._searchforlastkeyindex(mostCurrent.activityBA,_setts_map_string,mostCurrent._starter._setts)),_jg.ToPrettyString((int) (4)));
 };
 break; }
case 2: {
// The address entry stores lat and lon as 0 and keeps the typed address; its mode codes are 1 for
// show and 3 for navigate.
_jsonmap = new anywheresoftware.b4a.objects.collections.Map();
_usrmode = (int) (BA.ObjectToNumber(_attachedtag.Get((Object)("UserMode"))));
_jsonmap.Initialize();
_jsonmap.Put((Object)("launcher"),(Object)(mostCurrent._aenum._action_map_mode));
_jsonmap.Put((Object)("friendly"),(Object)(_attachedtag.Get((Object)("map_name"))));
if (_usrmode==0) { 
_jsonmap.Put((Object)("mode"),(Object)(_mode_map_address));
_jsonmap.Put((Object)("icon"),(Object)(0xf041));
_jsonmap.Put((Object)("Details"),(Object)(mostCurrent._starter._mloc._localize("act_map_show_address")));
 }else {
_jsonmap.Put((Object)("mode"),(Object)(_mode_map_address_navi));
_jsonmap.Put((Object)("icon"),(Object)(0xf277));
_jsonmap.Put((Object)("Details"),(Object)(mostCurrent._starter._mloc._localize("act_map_navigate_address")));
 };
_jsonmap.Put((Object)("lat"),(Object)(0));
_jsonmap.Put((Object)("lon"),(Object)(0));
_jsonmap.Put((Object)("address"),(Object)(_attachedtag.Get((Object)("address"))));
_rootmap = new anywheresoftware.b4a.objects.collections.Map();
_rootmap.Initialize();
_rootmap.Put((Object)("JsonTask"),(Object)(_jsonmap.getObject()));
_jg = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jg.Initialize(_rootmap);
if (_updatetask) { 
mostCurrent._starter._setts._put(_currentmap,_jg.ToPrettyString((int) (4)));
 }else {
mostCurrent._starter._setts._put(_setts_map_string+BA.NumberToString(mostCurrent._general._searchforlastkeyindex(mostCurrent.activityBA,_setts_map_string,mostCurrent._starter._setts)),_jg.ToPrettyString((int) (4)));
 };
 break; }
}
;
// The list is redrawn only after a successful save; the error paths above leave it unchanged.
_showmaplist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
 };
return "";
}
/**
 * The Sender is the tapped entry panel, whose tag is its settings key as set in _showmaplist;
 * storing that key lets the menu actions act on the right entry.
 */
public static String  _selectaction_click() throws Exception{
mostCurrent._currentmappnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_currentmap = BA.ObjectToString(mostCurrent._currentmappnl.getTag());
mostCurrent._tm1._removeallitems();
// The order in which items are added sets the index passed to _itemmenuaction_click: 0, 1, 2 and
// 3.
mostCurrent._tm1._additem(mostCurrent._starter._mloc._localize("context_menu0"),(int) (0xf196),"ItemMenuAction");
mostCurrent._tm1._additem(mostCurrent._starter._mloc._localize("context_menu1"),_fa_edit,"ItemMenuAction");
mostCurrent._tm1._additem(mostCurrent._starter._mloc._localize("context_menu2"),(int) (0xf014),"ItemMenuAction");
mostCurrent._tm1._additem(mostCurrent._starter._mloc._localize("context_menu3"),_fa_no,"ItemMenuAction");
mostCurrent._tm1._opentopmenu();
return "";
}
/**
 * The panel tag is the loop index from _showmaplist. Tag 0 opens an empty, editable coordinate
 * form, 1 opens an empty address form, and 2 opens the map picker.
 */
public static String  _selectbtn_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch ((int) (BA.ObjectToNumber(_p.getTag()))) {
case 0: {
_templat = 0;
_templon = 0;
_setpointlocation("profile_map_latlon","",anywheresoftware.b4a.keywords.Common.True,0,0,(int) (0));
 break; }
case 1: {
_tempaddr = "";
_setaddresslocation("profile_map_address","","",(int) (0));
 break; }
case 2: {
// The map opens at zoom 14, centered on the last saved navigation position only when both keys
// exist; its result comes back through the PickedPoint events.
mostCurrent._mymap._setmapzoomlevel((float) (14));
if (mostCurrent._starter._setts._containskey("navigation_last_latitude") && mostCurrent._starter._setts._containskey("navigation_last_longitude")) { 
mostCurrent._mymap._setmapcenter(BA.ObjectToNumber(mostCurrent._starter._setts._get("navigation_last_latitude")),BA.ObjectToNumber(mostCurrent._starter._setts._get("navigation_last_longitude")));
 };
mostCurrent._mymap._showmap(mostCurrent._mymap._map_geolocation_permission_allow,anywheresoftware.b4a.keywords.Common.True,anywheresoftware.b4a.keywords.Common.False);
 break; }
}
;
return "";
}
/**
 * Closes any open form and rebuilds it with name, address and a two-item mode list preselected at
 * _navmode. The field keys map_name, address and UserMode are the ones _profileevent_click reads
 * back, and the tag selects how it saves.
 */
public static String  _setaddresslocation(String _tag,String _mapname,String _address,int _navmode) throws Exception{
anywheresoftware.b4a.objects.collections.List _itemsl = null;
mostCurrent._dsmsg._dismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dsmsg._setsettingtitle(mostCurrent._starter._mloc._localize("act_map_profile_title"));
mostCurrent._dsmsg._settag(_tag);
mostCurrent._dsmsg._addinputtext("",mostCurrent._starter._mloc._localize("act_map_sub_friendly_name"),mostCurrent._starter._mloc._localize("act_map_desc_friendly_name"),(int) (0xf040),"map_name",mostCurrent._starter._mloc._localize("act_map_friendly_name_hint"),_mapname,(int) (3),(int) (-1),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dsmsg._addinputtext("",mostCurrent._starter._mloc._localize("act_map_sub_address_name"),mostCurrent._starter._mloc._localize("act_map_desc_address_name"),(int) (0xf278),"address",mostCurrent._starter._mloc._localize("act_map_address_name_hint"),_address,(int) (3),(int) (-1),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
_itemsl = new anywheresoftware.b4a.objects.collections.List();
_itemsl.Initialize();
_itemsl.Add((Object)(mostCurrent._starter._mloc._localize("act_map_show_address")));
_itemsl.Add((Object)(mostCurrent._starter._mloc._localize("act_map_navigate_address")));
mostCurrent._dsmsg._additemslist(mostCurrent._starter._mloc._localize("act_map_mode_gmaps_title"),mostCurrent._starter._mloc._localize("act_map_mode_gmaps_subtitle"),mostCurrent._starter._mloc._localize("act_map_mode_gmaps_desc"),(int) (0xf140),"UserMode",_itemsl,_navmode,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dsmsg._showsettings();
return "";
}
/**
 * Builds the point form. Latitude is limited to -90 to 90 and longitude to -180 to 180, both as
 * doubles, and the two are editable only when _numberedit is true. The keys map_lat and map_lon
 * feed _profileevent_click.
 */
public static String  _setpointlocation(String _tag,String _mapname,boolean _numberedit,double _lat,double _lon,int _navmode) throws Exception{
anywheresoftware.b4a.objects.collections.List _itemsl = null;
mostCurrent._dsmsg._dismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._dsmsg._setsettingtitle(mostCurrent._starter._mloc._localize("act_map_profile_title"));
mostCurrent._dsmsg._settag(_tag);
mostCurrent._dsmsg._addinputtext("",mostCurrent._starter._mloc._localize("act_map_sub_friendly_name"),mostCurrent._starter._mloc._localize("act_map_desc_friendly_name"),(int) (0xf040),"map_name",mostCurrent._starter._mloc._localize("act_map_friendly_name_hint"),_mapname,(int) (3),(int) (-1),anywheresoftware.b4a.keywords.Common.False,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dsmsg._addinputnumber("",mostCurrent._starter._mloc._localize("act_map_input_lat"),mostCurrent._starter._mloc._localize("act_map_desc_map_lat"),(int) (0xf041),"map_lat","",BA.NumberToString(_lat),(double) (-90),(double) (90),mostCurrent._dsmsg._number_double,_numberedit,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dsmsg._addinputnumber("",mostCurrent._starter._mloc._localize("act_map_input_lon"),mostCurrent._starter._mloc._localize("act_map_desc_map_lon"),(int) (0xf041),"map_lon","",BA.NumberToString(_lon),(double) (-180),(double) (180),mostCurrent._dsmsg._number_double,_numberedit,anywheresoftware.b4a.keywords.Common.False);
_itemsl = new anywheresoftware.b4a.objects.collections.List();
_itemsl.Initialize();
_itemsl.Add((Object)(mostCurrent._starter._mloc._localize("act_map_show_point")));
_itemsl.Add((Object)(mostCurrent._starter._mloc._localize("act_map_navigate_point")));
mostCurrent._dsmsg._additemslist(mostCurrent._starter._mloc._localize("act_map_mode_gmaps_title"),mostCurrent._starter._mloc._localize("act_map_mode_gmaps_subtitle"),mostCurrent._starter._mloc._localize("act_map_mode_gmaps_desc"),(int) (0xf140),"UserMode",_itemsl,_navmode,anywheresoftware.b4a.keywords.Common.False);
mostCurrent._dsmsg._showsettings();
return "";
}
/**
 * Rebuilds the whole scroll content: three fixed add buttons, then a header and one panel per
 * stored key, and finally sets the inner panel height. The row height is the larger of 40 dip and
 * _minimumheight, so the usual call with 50 dip gives 50 dip rows.
 */
public static String  _showmaplist(int _minimumheight) throws Exception{
int _margin = 0;
int _top = 0;
int _height = 0;
anywheresoftware.b4a.objects.LabelWrapper _lblicon = null;
int _i = 0;
anywheresoftware.b4a.objects.collections.List _keymap = null;
anywheresoftware.b4a.objects.collections.Map _jsonmap = null;
anywheresoftware.b4a.objects.collections.Map _rootmap = null;
anywheresoftware.b4a.objects.collections.JSONParser _jp = null;
anywheresoftware.b4a.objects.PanelWrapper _pmap = null;
int _shadow = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _vw = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
String _jsonstr = "";
int _usrmode = 0;
mostCurrent._scvbase.getPanel().RemoveAllViews();
// Collects the settings keys containing the prefix; their count becomes _settsmapindex.
_keymap = mostCurrent._general._searchforkeyscontaining(mostCurrent.activityBA,_setts_map_string,mostCurrent._starter._setts);
_settsmapindex = _keymap.getSize();
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_shadow = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_height = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),_minimumheight));
_jp = new anywheresoftware.b4a.objects.collections.JSONParser();
// the three fixed "add" buttons
{
final int step = 1;
final int limit = (int) (2);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_pmap = new anywheresoftware.b4a.objects.PanelWrapper();
_pmap.Initialize(mostCurrent.activityBA,"SelectBtn");
_pmap.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)));
// Tags 0 to 2 on the panel are the values that _selectbtn_click switches on.
_pmap.setTag((Object)(_i));
_pmap.setElevation((float) (_shadow));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTag((Object)(_i));
_lblicon = new anywheresoftware.b4a.objects.LabelWrapper();
_lblicon.Initialize(mostCurrent.activityBA,"");
_lblicon.setTag((Object)(_i));
_lblicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lblicon.setTextSize((float) (20));
// Each row spans the width of _pnlbase minus a 5 dip margin on both sides.
mostCurrent._scvbase.getPanel().AddView((android.view.View)(_pmap.getObject()),_margin,_top,mostCurrent._pnlbase.getWidth()-_margin*2,_height);
_pmap.AddView((android.view.View)(_lblicon.getObject()),(int) (0),(int) (0),_height,_height);
_pmap.AddView((android.view.View)(_lbl.getObject()),_lblicon.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),mostCurrent._pnlbase.getWidth()-_lblicon.getWidth(),_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)));
switch (BA.switchObjectToInt(_i,(int) (0),(int) (1),(int) (2))) {
case 0: {
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_button_add_manual_coords")));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// The icon glyph is drawn in black with the FontAwesome typeface, and _settextsize then sizes it
// to its label.
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf14e)))).PopAll();
_lblicon.setText(BA.ObjectToCharSequence(_cs.getObject()));
mostCurrent._general._settextsize(mostCurrent.activityBA,_lblicon);
 break; }
case 1: {
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_button_add_manual_address")));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf278)))).PopAll();
_lblicon.setText(BA.ObjectToCharSequence(_cs.getObject()));
mostCurrent._general._settextsize(mostCurrent.activityBA,_lblicon);
 break; }
case 2: {
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_button_add_picked_coords")));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf041)))).PopAll();
_lblicon.setText(BA.ObjectToCharSequence(_cs.getObject()));
mostCurrent._general._settextsize(mostCurrent.activityBA,_lblicon);
 break; }
}
;
// Each button advances the position by its height plus 10 dip; at density 1 with 50 px rows, the
// tops are 5, 65 and 125, and the next item starts at 185.
_top = (int) (_top+_height+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }
};
// The header and the entries appear only when at least one stored key exists.
if (_settsmapindex>0) { 
_top = _createscrolltitle(mostCurrent._scvbase,_top,BA.NumberToString(_settsmapindex)+" "+mostCurrent._starter._mloc._localize("act_map_stored_found"),mostCurrent._pnlbase.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(Object)(0xf0ac));
{
final int step = 1;
final int limit = (int) (_settsmapindex-1);
_i = (int) (0) ;
for (;_i <= limit ;_i = _i + step ) {
_jsonstr = BA.ObjectToString(mostCurrent._starter._setts._get(BA.ObjectToString(_keymap.Get(_i))));
_pmap = new anywheresoftware.b4a.objects.PanelWrapper();
_pmap.Initialize(mostCurrent.activityBA,"SelectAction");
_pmap.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)));
// The panel's tag is its settings key, which _selectaction_click reads to know which entry was
// tapped.
_pmap.setTag(_keymap.Get(_i));
_pmap.setElevation((float) (_shadow));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// If a stored entry fails to parse or read, it is deleted from the settings and this row shows a
// warning text and icon until the next redraw.
try { 
_jp.Initialize(_jsonstr);
_rootmap = _jp.NextObject();
_jsonmap = new anywheresoftware.b4a.objects.collections.Map();
_jsonmap.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_rootmap.Get((Object)("JsonTask"))));
_usrmode = (int) (BA.ObjectToNumber(_jsonmap.Get((Object)("mode"))));
_cs = new anywheresoftware.b4a.objects.CSBuilder();
// The case order is point_navi, address, address_navi and point; each case writes the mode title,
// then the bold red friendly name, then the coordinates or the address.
switch (BA.switchObjectToInt(_usrmode,_mode_map_point_navi,_mode_map_address,_mode_map_address_navi,_mode_map_point)) {
case 0: {
_cs.Initialize().Append(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_navigate_point")+"\n")).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD).Color(anywheresoftware.b4a.keywords.Common.Colors.Red).Append(BA.ObjectToCharSequence(BA.ObjectToString(_jsonmap.Get((Object)("friendly")))+"\n")).PopAll();
if (_jsonmap.ContainsKey((Object)("lat")) && _jsonmap.ContainsKey((Object)("lon"))) { 
_cs.Append(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_latitude")+": "+BA.ObjectToString(_jsonmap.Get((Object)("lat")))+"\n"));
_cs.Append(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_longitude")+": "+BA.ObjectToString(_jsonmap.Get((Object)("lon")))+"\n"));
 };
 break; }
case 1: {
_cs.Initialize().Append(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_show_address")+"\n")).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD).Color(anywheresoftware.b4a.keywords.Common.Colors.Red).Append(BA.ObjectToCharSequence(BA.ObjectToString(_jsonmap.Get((Object)("friendly")))+"\n")).PopAll();
if (_jsonmap.ContainsKey((Object)("address"))) { 
_cs.Append(BA.ObjectToCharSequence(_jsonmap.Get((Object)("address"))));}
;
 break; }
case 2: {
_cs.Initialize().Append(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_navigate_address")+"\n")).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD).Color(anywheresoftware.b4a.keywords.Common.Colors.Red).Append(BA.ObjectToCharSequence(BA.ObjectToString(_jsonmap.Get((Object)("friendly")))+"\n")).PopAll();
if (_jsonmap.ContainsKey((Object)("address"))) { 
_cs.Append(BA.ObjectToCharSequence(_jsonmap.Get((Object)("address"))));}
;
 break; }
case 3: {
_cs.Initialize().Append(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_show_point")+"\n")).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.DEFAULT_BOLD).Color(anywheresoftware.b4a.keywords.Common.Colors.Red).Append(BA.ObjectToCharSequence(BA.ObjectToString(_jsonmap.Get((Object)("friendly")))+"\n")).PopAll();
if (_jsonmap.ContainsKey((Object)("lat")) && _jsonmap.ContainsKey((Object)("lon"))) { 
_cs.Append(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_latitude")+": "+BA.ObjectToString(_jsonmap.Get((Object)("lat")))+"\n"));
_cs.Append(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_longitude")+": "+BA.ObjectToString(_jsonmap.Get((Object)("lon")))+"\n"));
 };
 break; }
}
;
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("511534472",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_map_bad_map_saved")));
mostCurrent._starter._setts._remove(BA.ObjectToString(_keymap.Get(_i)));
_jsonmap = new anywheresoftware.b4a.objects.collections.Map();
_jsonmap.Initialize();
_jsonmap.Put((Object)("icon"),(Object)(_fa_warning));
 };
// The icon comes from the stored "icon" value, or the warning icon after a failure, sized as a
// square of the row height.
_vw = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,_jsonmap.Get((Object)("icon")),_height,_height);
mostCurrent._scvbase.getPanel().AddView((android.view.View)(_pmap.getObject()),_margin,_top,mostCurrent._pnlbase.getWidth()-_margin*2,_height);
// A TextView icon fills the square, while an ImageView is inset by the 5 dip margin on every side.
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,(_vw.getObjectOrNull() instanceof android.widget.TextView),(_vw.getObjectOrNull() instanceof android.widget.ImageView))) {
case 0: {
_pmap.AddView((android.view.View)(_vw.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_height,_height);
 break; }
case 1: {
_pmap.AddView((android.view.View)(_vw.getObject()),_margin,_margin,_height-_margin*2,_height-_margin*2);
 break; }
}
;
_pmap.AddView((android.view.View)(_lbl.getObject()),_vw.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_pmap.getWidth()-_vw.getWidth(),_height);
// The label height is recomputed for its text, and the row panel grows to the label plus 4 dip
// before the next top is advanced by that height and 10 dip.
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_pmap.setHeight((int) (_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_top = (int) (_top+_pmap.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
 }
};
// The inner panel is sized to the last top plus 10 dip, so the scroll view can reach the final
// row.
mostCurrent._scvbase.getPanel().setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
return "";
}
}
