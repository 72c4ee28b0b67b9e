/*
 * Lists the web links saved in the shared settings and lets the user add, pick or remove them for
 * a launcher task. To add a link, the user fills two input dialogs (the address, then a friendly
 * name) and picks an installed browser. Picking a browser starts a favicon download, and the link
 * is saved as a JSON entry whether or not the download succeeds. The Android lifecycle methods
 * pass callbacks to the event subs further down through processBA, and they hold back
 * activity_create until the layout has a measured size. Static fields carry state between
 * instances: the browser list, the map of the link being built, and the task from _addlink that
 * receives the chosen link.
 */
package it.selmenia.tagapplauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.phone.PackageManagerWrapper;

import it.selmenia.library.pointpicker.mapscript;
import it.selmenia.libs.aboutdavidev.support;
import it.selmenia.libs.dialogitems.dialoginput;
import it.selmenia.libs.dialogitems.dialogmessage;
import it.selmenia.libs.floatingmenu.topmenu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class activitybrowseurl extends Activity implements B4AActivity{
	/**
	 * The instance on screen. onCreate and onResume set it and onPause clears it. Every static sub
	 * below reaches views and helpers through it, so those subs need a live instance.
	 */
	public static activitybrowseurl mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a width, and reset to false in each onCreate
	 * so the wait runs again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run; it is passed to that sub as its
	 * first-time flag and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BA activityBA;
	BALayout layout;
	/**
	 * Built once per process by the first onCreate and reused by every later instance; all events
	 * and hooks are raised through it.
	 */
	public static BA processBA;
	ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached on the first key press so the sub lookup happens only once per instance; null means
     * not looked up yet.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	/**
	 * Holds starter._urlinfo entries refilled by each activity_create; their positions match the
	 * items added to _tm2, so a menu index picks a browser directly.
	 */
	public static List _browsers = null;
	/**
	 * Task handed in through _addlink; choosing a saved link overwrites its Command with that
	 * link's JSON text before it is sent back.
	 */
	public static main._task _browsertask = null;
	/**
	 * Fields of the link being built: name, url, launcher and details first, then package and
	 * component, then the icon bytes if the download succeeds.
	 */
	public static Map _webmap = null;
	/**
	 * Icon codes passed to the menus and dialogs as their icons.
	 */
	public static int _fa_yes = 0;
	public static int _fa_no = 0;
	public static int _fa_trash = 0;
	public static int _fa_edit = 0;
	public static int _fa_warning = 0;
	/**
	 * _tm1 offers actions for a tapped saved link; _tm2 offers the installed browsers.
	 */
	public topmenu _tm1 = null;
	public topmenu _tm2 = null;
	public ColorDrawable _base = null;
	public ColorDrawable _item = null;
	/**
	 * Settings key of the saved link last tapped, read from its row panel tag.
	 */
	public static String _currentwebpage = "";
	/**
	 * Number of saved links found by the last _showwebpageslist.
	 */
	public static int _settswebpageindex = 0;
	/**
	 * Key prefix of saved links; each entry is stored under the prefix followed by a number.
	 */
	public static String _setts_webpage_string = "";
    public dialoginput _indlg = null;
    public dialogmessage _mdmsg = null;
	public ImageViewWrapper _imgback = null;
	public ImageViewWrapper _imgok = null;
	public LabelWrapper _lbltop = null;
	public PanelWrapper _pnlbase = null;
	public PanelWrapper _pnltop = null;
	public ScrollViewWrapper _scvbase = null;
	public PanelWrapper _currentwebpagepnl = null;
	/**
	 * Last typed address and name, kept so the input dialogs reopen prefilled with them.
	 */
	public static String _link = "";
	public static String _friendly = "";
	public support _support = null;
	public mapscript _mapscript = null;
	public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
	public it.selmenia.tagapplauncher.main _main = null;
	public it.selmenia.tagapplauncher.starter _starter = null;
	public it.selmenia.tagapplauncher.actapptutorial _actapptutorial = null;
	public it.selmenia.tagapplauncher.activityalarm _activityalarm = null;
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
 * Finds the main class of the app package by reflection and runs its process-wide initializer. Any
 * failure, including a missing class or method, is rethrown unchecked, so the activity cannot
 * finish creating without it.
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
		// Only the first instance of the process gets here. It builds processBA, registers this
		// class's event subs, and stores the display density that the later dip conversions use.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitybrowseurl");
			
            processBA.loadHtSubs(this.getClass());
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activitybrowseurl).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout clears the flag once
        // activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// The no-title request comes before setContentView below, because Android rejects feature
		// requests made after content is added.
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
// Drops the shared reference to the old activity BA; afterFirstLayout installs the new one.
processBA.sharedProcessBA.activityBA = null;
layout = new BALayout(this);
setContentView(layout);
// The flag is reset so WaitForLayout does its work for this instance. The helper gets wl, and when
// it returns true the first check is posted here after 5 ms.
afterFirstLayout = false;
WaitForLayout wl = new WaitForLayout();
if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Runs once per instance after the root layout has a size, and leaves early if another
	 * instance became current meanwhile. It builds activityBA, resets view ids, and raises process
	 * globals, globals, activity_create and activity_resume in that order.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitybrowseurl");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised on the first create only, and CREATE is raised with the
        // newly built objects before the activity wrapper is reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.activitybrowseurl", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals and _globals must run before activity_create, because that sub calls
        // methods on the menus, dialogs, list and map they create.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (activitybrowseurl) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// Checked again because activity_create runs app code, and during it another instance may
		// have become current; in that case resume is not raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activitybrowseurl) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, the options menu is rebuilt by reflection so items added during
        // create appear; a failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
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
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action bar home button is enabled by reflection only when
            // activity_actionbarhomeclick exists; errors are printed and ignored.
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
		// Returning false with no collected items tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // The value 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM, so items flagged for the bar
                    // go there when it has space.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul; a click then raises that name followed by
			// "_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button is routed to activity_actionbarhomeclick; every other item goes to the
    // default handling.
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
       // The focus change is raised only when the matching sub exists, and it is passed to that
       // sub as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Listener for the menu items from addMenuItem. It raises the item's click event and passes
	 * the item title as the event sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    /**
     * Returns this class so the menus and dialogs set up in activity_create can raise their events
     * on the static subs here.
     */
    public static Class<?> getObject() {
		return activitybrowseurl.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A hook gets the key first. After that, activity_keypress is consulted only when that sub
		// exists.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            // On API 18 and above, Back is consumed at once and the sub runs later from the
            // handler. If the sub then declines the key, HandleKeyDelayed finishes the activity
            // itself instead of passing it to super.
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                // Other keys run synchronously and are consumed only when the sub returns true or
                // null; otherwise Android handles them as usual.
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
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
		 * A null or true result means the sub handled the key. A false result on Back finishes the
		 * activity; false on any other key returns false so the caller falls through.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true)
				return true;
			else if (keyCode == KeyEvent.KEYCODE_BACK) {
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
        // Key up follows the same order: hook first, then activity_keyup if it exists, consuming
        // the key on a true or null result.
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// The new intent is stored so later calls to getIntent return it rather than the one that
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // Does nothing before afterFirstLayout has built _activity, or when another instance is
        // already current.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before pause. activity_pause then receives isFinishing
		// as its UserClosed value.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (activitybrowseurl) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
		processBA.setActivityPaused(true);
		// mostCurrent is cleared after activity_pause is raised, so the static subs run during
		// pause still see this instance.
		mostCurrent = null;
		// An instance paused without finishing is remembered, so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Forgets the previous instance so a destroyed activity is not kept for the next onCreate.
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
     * Raises activity_resume later on the main handler, but only while the instance it captured is
     * still current. It checks before clearing the pause flag and again just before raising the
     * event.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
    	@Override
    	public void run() {
            activitybrowseurl mc = mostCurrent;
    		if (mc == null || mc != activity.get())
    			return;
    		processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (activitybrowseurl) Resume **");
            if (mc != mostCurrent)
                return;
    		processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
    	}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result first; the hook then receives only the request and result
		// codes, without the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    /**
     * The "globals" event runs _globals, which recreates the per-instance views and helpers.
     */
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event; a grant result of
        // 0 is PERMISSION_GRANTED, so the event carries the permission name and true.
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
     * Polls every 5 ms until the root layout has a width. It then fixes the layout parameters to
     * the measured size and calls afterFirstLayout once, with the flag stopping any repeat.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // the layout has no size yet: check again shortly
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // Pinning the measured height and width keeps the root at that size for the views
            // added in activity_create.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Runs on each creation after _globals. It loads the layout and titles the screen, then sets up
 * two top menus with the same geometry (10% from the left, 60 dip from the top, 80% of the width,
 * 99% of the height) and the same style. Next it attaches both dialogs to the activity root.
 * Finally it queries the browsers again and empties the link map.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layoutsimple",mostCurrent.activityBA);
mostCurrent._imgok.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lbltop.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("activity_browse_url_title")));
mostCurrent._lbltop.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltop.setEllipsize("END");
// Two solid drawables, dark grey and light grey, passed to both menus as their base and item
// styles.
mostCurrent._base.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (66),(int) (66),(int) (66)),(int) (0));
mostCurrent._item.Initialize(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)),(int) (0));
mostCurrent._tm1._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitybrowseurl.getObject(),"");
mostCurrent._tm1._setlayout(mostCurrent._starter._mloc._localize("act_webpage_menu_title"),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (99),mostCurrent.activityBA));
mostCurrent._tm1._menustyle(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),mostCurrent._base,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._item,anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._tm2._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitybrowseurl.getObject(),"");
mostCurrent._tm2._setlayout(mostCurrent._starter._mloc._localize("act_webpage_menu_title_browser"),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (10),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (80),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (99),mostCurrent.activityBA));
mostCurrent._tm2._menustyle(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (127),(int) (255),(int) (255),(int) (255)),mostCurrent._base,anywheresoftware.b4a.keywords.Common.Colors.White,mostCurrent._item,anywheresoftware.b4a.keywords.Common.Colors.Black);
// Both dialogs are drawn on a panel wrapping the activity root, and they raise their events on
// this class.
mostCurrent._indlg._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitybrowseurl.getObject());
mostCurrent._indlg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Red,anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._mdmsg._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),activitybrowseurl.getObject());
mostCurrent._mdmsg._clickoutsidetodismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mdmsg._keepaspectratio(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mdmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._currentwebpagepnl.Initialize(mostCurrent.activityBA,"");
// Querying again on every creation picks up browsers installed since the last visit.
_browsers = _searchinstalledbrowser();
_webmap.Initialize();
return "";
}
/**
 * The input dialog sees every key first. On Back, an open _tm1 is closed, otherwise an open _tm2;
 * only one is closed per press. A false result on Back makes HandleKeyDelayed finish the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (mostCurrent._indlg._keypress(_keycode)==anywheresoftware.b4a.keywords.Common.True) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
if (mostCurrent._tm1._isvisible()) { 
mostCurrent._tm1._closetopmenu();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else if(mostCurrent._tm2._isvisible()) { 
mostCurrent._tm2._closetopmenu();
if (true) return anywheresoftware.b4a.keywords.Common.True;
 };
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * Rebuilds the list on every resume with a requested row height of 50 dip.
 */
public static String  _activity_resume() throws Exception{
_showwebpageslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
/**
 * Stores the task that case 0 of _linkmenuaction_click later fills in and sends back.
 */
public static String  _addlink(main._task _task) throws Exception{
_browsertask = _task;
return "";
}
/**
 * Raised when the shrink animation started in _linkmenuaction_click ends. The settings entry is
 * already gone, so redrawing drops its row.
 */
public static String  _anremove_animationend() throws Exception{
_showwebpageslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
/**
 * Adds a grey header panel at _top on the scroll panel, with an optional icon on the left and a
 * text label. It returns the next free top: the panel's top plus its final height plus a 10 dip
 * gap.
 */
public static int  _createscrolltitle(anywheresoftware.b4a.objects.ScrollViewWrapper _scv,int _top,String _stringtowrite,int _width,int _height,Object _iconvalue) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _pnlbase = null;
anywheresoftware.b4a.objects.PanelWrapper _pnloggetto = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
ConcreteViewWrapper _cv = null;
int _ret = 0;
int _gap = 0;
int _marg = 0;
int _padding = 0;
int _size = 0;
_pnlbase = new anywheresoftware.b4a.objects.PanelWrapper();
_pnlbase = _scv.getPanel();
_pnloggetto = new anywheresoftware.b4a.objects.PanelWrapper();
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_marg = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_padding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_pnloggetto.Initialize(mostCurrent.activityBA,"");
_pnloggetto.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (255),(int) (169),(int) (169),(int) (169)));
_pnloggetto.setElevation((float) (_marg));
_size = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50));
// Without an icon, the minimum height is 30 dip and the icon size becomes 0, so the label starts
// at the panel's left edge. With an icon, the minimum is 50 dip.
if (_iconvalue== null) { 
_height = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)),_height));
_size = (int) (0);
 }else {
_height = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)),_height));
 };
_pnlbase.AddView((android.view.View)(_pnloggetto.getObject()),(int) (0),_top,_width,_height);
// The double comparison is true when an icon value was given.
if (_iconvalue== null==anywheresoftware.b4a.keywords.Common.False) { 
_cv = new ConcreteViewWrapper();
_cv = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,_iconvalue,_size,_size);
// a text icon fills the whole square, an image keeps a small padding
switch (BA.switchObjectToInt(anywheresoftware.b4a.keywords.Common.True,_cv.getObjectOrNull() instanceof TextView,_cv.getObjectOrNull() instanceof ImageView)) {
// Case 0 means the view is a TextView and case 1 an ImageView; a view of neither kind is not added
// to the panel.
case 0: {
_pnloggetto.AddView((android.view.View)(_cv.getObject()),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),_size,_size);
 break; }
case 1: {
_pnloggetto.AddView((android.view.View)(_cv.getObject()),_padding,_padding,(int) (_size-_padding*2),(int) (_size-_padding*2));
 break; }
}
;
 };
_lbl.Initialize(mostCurrent.activityBA,"");
// The label width uses the panel width, which AddView above set to _width, minus the icon column.
_pnloggetto.AddView((android.view.View)(_lbl.getObject()),_size,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_pnloggetto.getWidth()-_size),(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setText(BA.ObjectToCharSequence(_stringtowrite));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
// The label height is recomputed from its text, given height minus 4 dip. The panel is then
// resized to that plus 2 dip, so the starting height is only a first estimate.
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,(int) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)))));
_pnloggetto.setHeight((int) (_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
if (_iconvalue== null==anywheresoftware.b4a.keywords.Common.False) { 
// Centres the icon vertically; a 70 dip panel with a 50 dip icon puts its top at (70−50)/2 = 10
// dip.
_cv.setTop((int) ((_pnloggetto.getHeight()-_size)/(double)2));};
// For example, top 65 dip with a 54 dip panel returns 65 + 54 + 10 = 129 dip.
_ret = (int) (_top+_pnloggetto.getHeight()+_gap);
return _ret;
}
/**
 * Creates fresh wrappers for this instance. _link and _friendly are static, so this also clears
 * the last typed values on every creation.
 */
public static String  _globals() throws Exception{
mostCurrent._tm1 = new topmenu();
mostCurrent._tm2 = new topmenu();
mostCurrent._base = new ColorDrawable();
mostCurrent._item = new ColorDrawable();
mostCurrent._indlg = new dialoginput();
mostCurrent._mdmsg = new dialogmessage();
mostCurrent._imgback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgok = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltop = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlbase = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scvbase = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._currentwebpagepnl = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._link = "";
mostCurrent._friendly = "";
return "";
}
/**
 * The back image closes the screen without choosing a link.
 */
public static String  _imgback_click() throws Exception{
mostCurrent._activity.Finish();
return "";
}
public static String  _imgok_click() throws Exception{
return "";
}
/**
 * On the positive button, the typed name is kept and _webmap is rebuilt from scratch with the
 * name, address, launcher action and localized details. The installed browsers are then listed in
 * _tm2. If none were found, a warning is shown instead and nothing is saved. Other return codes do
 * nothing.
 */
public static String  _indlgfriendly_click(int _returncode,String _text) throws Exception{
starter._urlinfo _url = null;
if (_returncode==mostCurrent._indlg._key_positive) { 
mostCurrent._friendly = _text;
_webmap.Initialize();
_webmap.Put((Object)("friendly_name"),(Object)(mostCurrent._friendly));
_webmap.Put((Object)("app_url"),(Object)(mostCurrent._link));
_webmap.Put((Object)("launcher"),(Object)(mostCurrent._aenum._action_internet_browse_url));
_webmap.Put((Object)("Details"),(Object)(mostCurrent._starter._mloc._localize("browser_link_details")));
if (_browsers.getSize()>0) { 
mostCurrent._tm2._removeallitems();
// Each browser's list position becomes its menu index, which _selectbrowser_click uses to read
// _browsers.
final int limit = (int) (_browsers.getSize()-1);
for (int _i = 0 ; _i <= limit; _i++) {
_url = (starter._urlinfo)(_browsers.Get(_i));
mostCurrent._tm2._additem(_url.Friendly,(Object)(_url.Icon.getObject()),"SelectBrowser");
 }
mostCurrent._tm2._opentopmenu();
 }else {
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("dialog_info"),mostCurrent._starter._mloc._localize("msg_intent_not_found"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
 };
 };
return "";
}
public static String  _indlglink_click(int _returncode,String _text) throws Exception{
if (_returncode==mostCurrent._indlg._key_positive) { 
mostCurrent._link = _text;
mostCurrent._link = mostCurrent._link.replace(" ","");
anywheresoftware.b4a.keywords.Common.LogImpl("55111813","TAL> Web page input link: "+mostCurrent._link,0);
if (mostCurrent._link.toLowerCase().startsWith("http://")==anywheresoftware.b4a.keywords.Common.False && mostCurrent._link.toLowerCase().startsWith("https://")==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._link = "http://"+mostCurrent._link;
 };
// The name dialog opens prefilled with the last name, and its result arrives in
// _indlgfriendly_click through the InDlgFriendly event prefix.
mostCurrent._indlg._addinputdialog(mostCurrent._starter._mloc._localize("act_webpage_add_friendly"),mostCurrent._starter._mloc._localize("act_webpage_inputbox_message_friendly"),_fa_yes,(Object)(anywheresoftware.b4a.keywords.Common.Null),_fa_no,0xf040,mostCurrent._starter._mloc._localize("act_webpage_inputbox_message_friendly_hint"),mostCurrent._friendly,mostCurrent._indlg._input_type_text,(int) (2),(int) (-1),anywheresoftware.b4a.keywords.Common.False,"InDlgFriendly");
 };
return "";
}
/**
 * The action is the index of the item picked in _tm1. Index 0 copies the saved JSON into the
 * task's Command, hands the task to activitytagmain's TaskSetting_Done if that sub exists, and
 * closes. Index 1 deletes the entry and shrinks its row.
 */
public static String  _linkmenuaction_click(int _action) throws Exception{
AnimationWrapper _an = null;
anywheresoftware.b4a.keywords.Common.LogImpl("55308417","You choose: "+BA.NumberToString(_action),0);
// The switch returns the position of the matching value among 0 and 1.
switch (BA.switchObjectToInt(_action,(int) (Double.parseDouble("0")),(int) (Double.parseDouble("1")))) {
case 0: {
_browsertask.Command = BA.ObjectToString(mostCurrent._starter._setts._get(mostCurrent._currentwebpage));
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,(Object)(mostCurrent._activitytagmain.getObject()),"TaskSetting_Done")) {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(mostCurrent._activitytagmain.getObject()),"TaskSetting_Done",(Object)(_browsertask));};
mostCurrent._activity.Finish();
 break; }
case 1: {
mostCurrent._starter._setts._remove(mostCurrent._currentwebpage);
_an = new AnimationWrapper();
// The row scales from full size to zero about its centre over 400 ms; AnRemove_AnimationEnd
// redraws the list when it ends.
_an.InitializeScaleCenter(mostCurrent.activityBA,"AnRemove",(float) (1),(float) (1),(float) (0),(float) (0),(android.view.View)(mostCurrent._currentwebpagepnl.getObject()));
_an.setDuration(400L);
_an.Start((android.view.View)(mostCurrent._currentwebpagepnl.getObject()));
 break; }
}
;
return "";
}
/**
 * Runs once per process and sets the static defaults, including empty holders for the browsers,
 * task and link map, the icon codes, and the settings key prefix.
 */
public static String  _process_globals() throws Exception{
_browsers = new anywheresoftware.b4a.objects.collections.List();
_browsertask = new main._task();
_webmap = new anywheresoftware.b4a.objects.collections.Map();
_fa_yes = (int) (0xf00c);
_fa_no = (int) (0xf00d);
_fa_trash = (int) (0xf1f8);
_fa_edit = (int) (0xf044);
_fa_warning = (int) (0xf071);
_currentwebpage = "";
_settswebpageindex = (int) (0);
_setts_webpage_string = "activitybrowseurl_savedwebpage_";
return "";
}
// lists the installed apps that can open an http page
public static List  _searchinstalledbrowser() throws Exception{
IntentWrapper _new_url = null;
List _l = null;
anywheresoftware.b4a.objects.collections.List _ret = null;
PackageManagerWrapper _pkm = null;
starter._urlinfo _url = null;
String _ac = "";
_new_url = new IntentWrapper();
_l = new List();
_ret = new anywheresoftware.b4a.objects.collections.List();
_ret.Initialize();
_l.Initialize();
// Asks the package manager which activities accept a VIEW intent on a fixed http address with type
// text/html. If there are none, the list comes back empty but initialized.
_new_url.Initialize("android.intent.action.VIEW","http://www.google.com");
_new_url.SetType("text/html");
_pkm = new PackageManagerWrapper();
_l = _pkm.QueryIntentActivities((android.content.Intent)(_new_url.getObject()));
if (_l.getSize()>0) { 
final int limit = (int) (_l.getSize()-1);
for (int _i = 0 ; _i <= limit; _i++) {
_url = new starter._urlinfo();
// entries are "package/component"
_ac = BA.ObjectToString(_l.Get(_i));
// For an entry "a.b/a.b.Main", Package is "a.b" and Component is "/a.b.Main", because the second
// substring starts at the slash itself.
_url.Package = _ac.substring((int) (0),_ac.lastIndexOf("/"));
_url.Component = _ac.substring(_ac.lastIndexOf("/"));
_url.Friendly = _pkm.GetApplicationLabel(_url.Package);
// The app label becomes the menu text, and the app icon is scaled to a 45 dip square bitmap.
_url.Icon = mostCurrent._general._getbitmap(mostCurrent.activityBA,_pkm.GetApplicationIcon(_url.Package),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (45)));
_ret.Add((Object)(_url));
 }
 };
return _ret;
}
/**
 * Starts the favicon download and save with no parent instance; the sub reaches everything through
 * static fields and mostCurrent.
 */
public static void  _selectbrowser_click(int _index) throws Exception{
ResumableSub_SelectBrowser_Click rsub = new ResumableSub_SelectBrowser_Click(null,_index);
rsub.resume(processBA, null);
}
/**
 * Local values are held as fields so they survive the wait for the download between two resume
 * calls.
 */
public static class ResumableSub_SelectBrowser_Click extends BA.ResumableSub {
public ResumableSub_SelectBrowser_Click(it.selmenia.tagapplauncher.activitybrowseurl parent,int _idx) {
this.parent = parent;
this._idx = _idx;
}
it.selmenia.tagapplauncher.activitybrowseurl parent;
int _idx;
starter._urlinfo _url = null;
httpjob _pagejob = null;
String _murl = "";
String _s = "";
String _s1 = "";
String _s2 = "";
String _s3 = "";
CanvasWrapper.BitmapWrapper _bmp = null;
Map _m1 = null;
JSONParser.JSONGenerator _jg = null;
int _index = 0;

// state machine: case 10 waits for JobDone and resumes at case 17
@Override
public void resume(BA ba, Object[] result) throws Exception{

// The loop runs states until one returns. While catchState is nonzero, an exception jumps to that
// state; otherwise it is rethrown to the caller.
while (true) {
try {

switch (state) {
case -1:
return;

// Records the chosen browser's package and component in the link map. It then shows a progress
// dialog and prepares a job named Favicon whose events go to this class.
case 0:
this.state = 1;
_url = (starter._urlinfo)(activitybrowseurl._browsers.Get(_idx));
activitybrowseurl._webmap.Put((Object)("app_package"),(Object)(_url.Package));
activitybrowseurl._webmap.Put((Object)("app_component"),(Object)(_url.Component));
anywheresoftware.b4a.keywords.Common.ProgressDialogShow(activitybrowseurl.mostCurrent.activityBA,BA.ObjectToCharSequence(activitybrowseurl.mostCurrent._starter._mloc._localize("favicon_site_download_test")));
_pagejob = new httpjob();
_murl = BA.ObjectToString(activitybrowseurl._webmap.Get((Object)("app_url")));
_pagejob._initialize(activitybrowseurl.processBA,"Favicon",(Object)(activitybrowseurl.getObject()));
break;

// Errors raised while splitting the address and starting the download, in states 3 to 7, go to
// state 9.
case 1:
this.state = 10;
this.catchState = 9;
this.state = 3;
break;

case 3:
this.state = 4;
this.catchState = 9;
// the favicon is asked from a public service for the host part of the link
_s = "http://www.google.com/s2/favicons?domain=";
_s1 = _murl.substring((int) (0),_murl.indexOf("://")+3);
_s2 = _murl.substring(_murl.indexOf("://")+3);
break;

case 4:
this.state = 7;
if (_s2.contains("/")) { 
this.state = 6;
}
break;

case 6:
this.state = 7;
// Keeps only the host by cutting _s2 at its first slash, so host/a/b becomes host.
_s2 = _s2.substring((int) (0),_s2.indexOf("/"));
break;

case 7:
this.state = 10;
_s3 = _s1+_s2+"/favicon.ico";
_s3 = _s3.replace(" ","");
_pagejob._download(_s+_s1+_s2);
break;

// A failure before the download ends the sub here after logging the error and hiding the progress
// dialog; nothing is saved and the list is not redrawn.
case 9:
this.state = 10;
this.catchState = 0;
anywheresoftware.b4a.keywords.Common.LogImpl("55242915",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(activitybrowseurl.mostCurrent.activityBA)),0);
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return;

case 10:
this.state = 11;
this.catchState = 0;
// WaitFor registers this sub for the job's JobDone event. Returning leaves the loop, and the next
// resume starts at state 17 with the job in result[0].
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", activitybrowseurl.processBA, this, (Object)(_pagejob));
this.state = 17;
return;

case 17:
// catchState is already 0, so errors from here on are rethrown.
this.state = 11;
_pagejob = (httpjob) result[0];
break;

case 11:
this.state = 16;
// Both outcomes save the link; they differ only in whether icon bytes are stored and in the
// message shown.
if (_pagejob._success) { 
this.state = 13;
}else {
this.state = 15;
}
break;

case 13:
this.state = 16;
_bmp = new CanvasWrapper.BitmapWrapper();
_bmp = _pagejob._getbitmap();
anywheresoftware.b4a.keywords.Common.LogImpl("55242925","TAL> Favicon downloaded!",0);
// The bitmap is stored as bytes in the link map. The map is wrapped under "JsonTask", written as
// JSON with a 4-space indent, and saved under the prefix plus the index from
// _searchforlastkeyindex.
activitybrowseurl._webmap.Put((Object)("icon_bytes"),(Object)(activitybrowseurl.mostCurrent._general._getbytesfrombitmap(activitybrowseurl.mostCurrent.activityBA,_bmp)));
_m1 = new Map();
_m1.Initialize();
_m1.Put((Object)("JsonTask"),(Object)(activitybrowseurl._webmap.getObject()));
_jg = new JSONParser.JSONGenerator();
_jg.Initialize(_m1);
_index = activitybrowseurl.mostCurrent._general._searchforlastkeyindex(activitybrowseurl.mostCurrent.activityBA,activitybrowseurl._setts_webpage_string,activitybrowseurl.mostCurrent._starter._setts);
activitybrowseurl.mostCurrent._starter._setts._put(activitybrowseurl._setts_webpage_string+BA.NumberToString(_index),_jg.ToPrettyString((int) (4)));
break;

case 15:
this.state = 16;
// A failed download shows the no-internet message but still saves the link without icon bytes, so
// its row later shows only the browser picture.
activitybrowseurl.mostCurrent._mdmsg._addmessagedialog(activitybrowseurl.mostCurrent._starter._mloc._localize("msg_error_internet_absent_title"),activitybrowseurl.mostCurrent._starter._mloc._localize("msg_error_internet_absent"),activitybrowseurl._fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,activitybrowseurl._fa_warning,"");
_m1 = new Map();
_m1.Initialize();
_m1.Put((Object)("JsonTask"),(Object)(activitybrowseurl._webmap.getObject()));
_jg = new JSONParser.JSONGenerator();
_jg.Initialize(_m1);
_index = activitybrowseurl.mostCurrent._general._searchforlastkeyindex(activitybrowseurl.mostCurrent.activityBA,activitybrowseurl._setts_webpage_string,activitybrowseurl.mostCurrent._starter._setts);
activitybrowseurl.mostCurrent._starter._setts._put(activitybrowseurl._setts_webpage_string+BA.NumberToString(_index),_jg.ToPrettyString((int) (4)));
break;

// Releases the job, hides the progress dialog and redraws the list; state −1 ends the sub on the
// next loop pass.
case 16:
this.state = -1;
_pagejob._release();
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
activitybrowseurl._showwebpageslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
break;
}
}
catch (Exception e) {
// With catchState 0, the exception leaves the sub. Otherwise it is stored as the last exception
// and the loop continues at catchState.
if (this.catchState == 0)
    throw e;
this.state = this.catchState;
activitybrowseurl.processBA.setLastException(e);
}
}
}
}
public static void  _jobdone(httpjob _job) throws Exception{
}
/**
 * The tapped panel's tag identifies the fixed button. Tag 0 opens the address dialog prefilled
 * with the last address, and its result arrives in _indlglink_click.
 */
public static String  _selectbtn_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
_sender.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
switch ((int) (BA.ObjectToNumber(_sender.getTag()))) {
case 0: {
mostCurrent._indlg._addinputdialog(mostCurrent._starter._mloc._localize("act_webpage_add_page"),mostCurrent._starter._mloc._localize("act_webpage_inputbox_message_link"),_fa_yes,(Object)(anywheresoftware.b4a.keywords.Common.Null),_fa_no,0xf040,mostCurrent._starter._mloc._localize("act_webpage_inputbox_message_link_hint"),mostCurrent._link,mostCurrent._indlg._input_type_text,(int) (2),(int) (-1),anywheresoftware.b4a.keywords.Common.False,"InDlgLink");
 break; }
}
;
return "";
}
/**
 * Remembers the tapped row and its settings key, then fills _tm1 with three actions. Their
 * positions 0, 1 and 2 arrive in _linkmenuaction_click as the action value.
 */
public static String  _selectwebpage_click() throws Exception{
mostCurrent._currentwebpagepnl.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
_currentwebpage = BA.ObjectToString(mostCurrent._currentwebpagepnl.getTag());
mostCurrent._tm1._removeallitems();
mostCurrent._tm1._additem(mostCurrent._starter._mloc._localize("context_menu0"),0xf196,"LinkMenuAction");
mostCurrent._tm1._additem(mostCurrent._starter._mloc._localize("context_menu2"),0xf014,"LinkMenuAction");
mostCurrent._tm1._additem(mostCurrent._starter._mloc._localize("context_menu3"),_fa_no,"LinkMenuAction");
mostCurrent._tm1._opentopmenu();
return "";
}
/**
 * Clears the scroll panel and rebuilds it from the top: the fixed button rows, then a header with
 * the count, then one row per saved key. _top is the running y position and starts at 5 dip.
 */
public static String  _showwebpageslist(int _height) throws Exception{
anywheresoftware.b4a.objects.collections.List _webpages = null;
int _stringcounter = 0;
int _iconsize = 0;
anywheresoftware.b4a.objects.PanelWrapper _pn = null;
int _marg = 0;
int _gap = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl2 = null;
anywheresoftware.b4a.objects.PanelWrapper _pnloggetto = null;
String _s = "";
anywheresoftware.b4a.objects.ImageViewWrapper _iconimg = null;
anywheresoftware.b4a.objects.ImageViewWrapper _favicon = null;
CSBuilder _cs = null;
String _line = "";
String _sc = "";
anywheresoftware.b4a.objects.collections.Map _root = null;
anywheresoftware.b4a.objects.collections.Map _c = null;
anywheresoftware.b4a.objects.collections.List _favbytes = null;
int _top = 0;
anywheresoftware.b4a.objects.collections.JSONParser _dp = null;
mostCurrent._scvbase.getPanel().RemoveAllViews();
_webpages = new anywheresoftware.b4a.objects.collections.List();
// Every settings key containing the prefix counts as a saved link, and their number is kept in
// _settswebpageindex.
_webpages = mostCurrent._general._searchforkeyscontaining(mostCurrent.activityBA,_setts_webpage_string,mostCurrent._starter._setts);
_settswebpageindex = _webpages.getSize();
_pn = new anywheresoftware.b4a.objects.PanelWrapper();
_pn = mostCurrent._scvbase.getPanel();
_marg = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
// Rows are at least 40 dip high; callers pass 50 dip, so rows start 50 dip high.
_iconsize = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),_height));
// fixed buttons on top of the list (only "add page" for now)
for (_stringcounter = 0; _stringcounter <= 0; _stringcounter++) {
_pnloggetto = new anywheresoftware.b4a.objects.PanelWrapper();
_pnloggetto.Initialize(mostCurrent.activityBA,"SelectBtn");
_pnloggetto.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)));
// Tag 0 tells _selectbtn_click which button was pressed.
_pnloggetto.setTag((Object)(_stringcounter));
_pnloggetto.setElevation((float) (_marg));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_lbl.setTag((Object)(_stringcounter));
_lbl2 = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl2.Initialize(mostCurrent.activityBA,"");
_lbl2.setTag((Object)(_stringcounter));
_lbl2.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
_lbl2.setTextSize((float) (20));
_pn.AddView((android.view.View)(_pnloggetto.getObject()),_marg,_top,(int) (mostCurrent._pnlbase.getWidth()-_marg*2),_iconsize);
_pnloggetto.AddView((android.view.View)(_lbl2.getObject()),_marg,_marg,(int) (_iconsize-_marg*2),_iconsize-_marg*2);
// lbl2 is the square icon cell. Its width after AddView is the row height minus two margins, and
// the text label starts just right of it.
_pnloggetto.AddView((android.view.View)(_lbl.getObject()),(int) (_lbl2.getWidth()+_marg*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (mostCurrent._pnlbase.getWidth()-_lbl2.getWidth()-_marg*3),_iconsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
switch (_stringcounter) {
case 0: {
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_webpage_add_page")));
_cs = new CSBuilder();
// The button icon is a single character from the icon font, built black with CSBuilder.
_cs.Initialize().Color(anywheresoftware.b4a.keywords.Common.Colors.Black).Typeface(anywheresoftware.b4a.keywords.Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.Chr((int) (0xf196)))).PopAll();
_lbl2.setText(BA.ObjectToCharSequence(_cs.getObject()));
mostCurrent._general._settextsize(mostCurrent.activityBA,_lbl2);
 break; }
}
;
// Each fixed row advances _top by its height plus the gap, for example 5 + 50 + 10 = 65 dip.
_top = (int) (_top+_iconsize+_gap);
 }
if (_settswebpageindex>0) { 
_s = mostCurrent._starter._mloc._localize("act_webpage_stored_found");
// The header reads as the count followed by the localized text, and it returns the top for the
// first saved row.
_top = _createscrolltitle(mostCurrent._scvbase,_top,BA.NumberToString(_settswebpageindex)+" "+_s,mostCurrent._pnlbase.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(Object)("internet/browser.png"));
final int limit = (int) (_settswebpageindex-1);
for (_stringcounter = 0; _stringcounter <= limit; _stringcounter++) {
// The value under each key is the JSON text saved by the favicon sub.
_line = BA.ObjectToString(mostCurrent._starter._setts._get(BA.ObjectToString(_webpages.Get(_stringcounter))));
_pnloggetto = new anywheresoftware.b4a.objects.PanelWrapper();
_pnloggetto.Initialize(mostCurrent.activityBA,"SelectWebpage");
_pnloggetto.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (221),(int) (221),(int) (221)));
// The settings key is the row's tag, so _selectwebpage_click can read it back as _currentwebpage.
_pnloggetto.setTag(_webpages.Get(_stringcounter));
_pnloggetto.setElevation((float) (_marg));
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
_iconimg = new anywheresoftware.b4a.objects.ImageViewWrapper();
_iconimg.Initialize(mostCurrent.activityBA,"");
_iconimg.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
_iconimg.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"internet/browser.png").getObject()));
_favicon = new anywheresoftware.b4a.objects.ImageViewWrapper();
_favicon.Initialize(mostCurrent.activityBA,"");
_favicon.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
try {
_dp = new anywheresoftware.b4a.objects.collections.JSONParser();
_dp.Initialize(_line);
_root = _dp.NextObject();
_c = new anywheresoftware.b4a.objects.collections.Map();
_c.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_root.Get((Object)("JsonTask"))));
_sc = BA.ObjectToString(_c.Get((Object)("friendly_name")));
// A non-empty name is shown above the address on two lines; otherwise the address is shown alone.
if ((_sc).equals("") == false) { 
_lbl.setText(BA.ObjectToCharSequence(_sc+anywheresoftware.b4a.keywords.Common.CRLF+BA.ObjectToString(_c.Get((Object)("app_url")))));
 }else {
_lbl.setText(BA.ObjectToCharSequence(BA.ObjectToString(_c.Get((Object)("app_url")))));
 };
 } 
       catch (Exception e) {
			// Unreadable JSON is logged and its settings entry is deleted. Its row is still drawn
			// this time, showing the bad-link text.
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("54915326",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
_lbl.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("act_webpage_bad_link_saved")));
mostCurrent._starter._setts._remove(BA.ObjectToString(_webpages.Get(_stringcounter)));
_c = new anywheresoftware.b4a.objects.collections.Map();
 };
try {
_favbytes = new anywheresoftware.b4a.objects.collections.List();
_favbytes.setObject((java.util.List)(_c.Get((Object)("icon_bytes"))));
// Only a list of more than 10 bytes is turned into a favicon. A missing or broken icon is only
// logged, and the favicon view stays empty.
if (_favbytes.getSize()>10) { 
_favicon.setBitmap((android.graphics.Bitmap)(mostCurrent._general._getbitmapfrombytes(mostCurrent.activityBA,mostCurrent._general._getbytearrayfromlist(mostCurrent.activityBA,_favbytes)).getObject()));
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("54915339",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
_pn.AddView((android.view.View)(_pnloggetto.getObject()),_marg,_top,(int) (mostCurrent._pnlbase.getWidth()-_marg*2),_iconsize);
_pnloggetto.AddView((android.view.View)(_iconimg.getObject()),_marg,_marg,(int) (_iconsize-_marg*2),_iconsize-_marg*2);
// The label fills the rest of the row width to the right of the browser icon, less three margins.
_pnloggetto.AddView((android.view.View)(_lbl.getObject()),(int) (_iconimg.getWidth()+_marg*2),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_pnloggetto.getWidth()-_iconimg.getWidth()-_marg*3),_iconsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
// the favicon covers the lower right quarter of the browser icon
_pnloggetto.AddView((android.view.View)(_favicon.getObject()),(int) (_iconimg.getLeft()+(_iconimg.getWidth()/(double)2)),(int) (_iconimg.getTop()+(_iconimg.getHeight()/(double)2)),(int) ((_iconimg.getWidth()/(double)2)),(int) ((_iconimg.getHeight()/(double)2)));
// The row grows or shrinks to fit the label text, plus 4 dip, and _top advances by that height and
// the gap.
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,_iconsize-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_pnloggetto.setHeight((int) (_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_top = (int) (_top+_pnloggetto.getHeight()+_gap);
 }
// Sets the inner scroll height to just past the last row so every row can be scrolled into view;
// this happens only when at least one saved link exists.
_pn.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
 };
return "";
}
}
