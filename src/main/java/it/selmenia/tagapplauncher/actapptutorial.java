/*
 * Shows a paged tutorial in an Android activity: each page pairs an image from the app's assets
 * with a caption, and back and forward buttons move between pages until the caller's <Event>_End
 * sub is called with a boolean. The Android lifecycle methods forward to a shared BA instance,
 * which raises activity_create, activity_resume, activity_pause and the key events handled by the
 * static underscore methods below. Creation is split in two: onCreate installs an empty layout,
 * and WaitForLayout polls until it has a size before afterFirstLayout runs globals,
 * activity_create and activity_resume in that order. Page state, sizes and the merged string map
 * live in static fields so they outlive one activity instance, while view wrappers belong to each
 * instance and are rebuilt by _globals.
 */
package it.selmenia.tagapplauncher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Only one instance is meant to be live at a time: mostCurrent points to the one last created or
 * resumed and is cleared when it pauses. The static event methods reach the views through it, so
 * they rely on it being non-null while they run.
 */
public class actapptutorial extends Activity implements B4AActivity{
	public static actapptutorial mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a size, and reset to false in each onCreate so the
	 * wait runs again for the new instance.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has been raised; it is passed to
	 * activity_create as its first-time flag and gates the SHELL event.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA built by the first onCreate and reused by later instances; every lifecycle
	 * hook and event goes through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout; it stays null until afterFirstLayout, which lets
	 * onResume tell a first creation from a real resume.
	 */
	BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = true;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that paused without finishing; the next onCreate finishes it
     * so two copies do not stay stacked. onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Cached results of subExists for activity_keypress and activity_keyup, looked up on the first
     * key event and kept for the life of the instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    
/**
 * Returns the class itself as the module handle passed to BA calls, for example as the scroller's
 * owner in _activity_create.
 */
public static Class<?> getObject() {
		return actapptutorial.class;
	}

@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA, loads its subs from this class and
        // records the display density. Later instances instead finish a leftover paused instance
        // found in previousOne.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.actapptutorial");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
		}
        else if (previousOne != null) {
			Activity p = previousOne.get();
			// The p != this check keeps the instance being created from finishing itself.
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (actapptutorial).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout has raised activity_create; the flag is
        // cleared just before activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// Window features must be requested before setContentView. With the constants as set, the
		// title bar is removed and the window goes full screen.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        if (fullScreen) {
        	getWindow().setFlags(android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,   
        			android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        
		// The shared reference to an activity BA is cleared here and set again only in
		// afterFirstLayout, once the new activityBA exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// WaitForLayout is scheduled here only when startFromActivity returns true, first after 5
		// ms; it then keeps polling until the layout has a width.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Second half of creation, run by WaitForLayout once the layout has a size, so activity_create
	 * can read real widths and heights. It returns at once for an instance that is no longer
	 * current. Order matters: the activity BA and wrapper are built first, then process globals,
	 * then _globals creates the view wrappers that activity_create initializes, and only then are
	 * activity_create and activity_resume raised.
	 */
	private void afterFirstLayout() {
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.actapptutorial");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode a SHELL event goes first on the first creation. CREATE then hands the BA
        // objects and this instance over, and the wrapper is reinitialized for the shell.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.actapptutorial", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (actapptutorial) Create, isFirst = " + isFirst + " **");
        // isFirst flips only after the event, so activity_create sees true once per process.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If code run by activity_create made another instance current or cleared mostCurrent,
		// resume is not raised for this one.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (actapptutorial) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later the options menu is rebuilt through reflection, so items added
        // during activity_create can appear. Failures are only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Collects items lazily; they reach the Android menu only when onCreateOptionsMenu runs.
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
            // The action bar home button is enabled through reflection only when an
            // activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        // A hook returning true takes over menu creation completely. With no collected items the
        // method returns false, so no menu is shown.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			// Each item gets its title, an optional icon and, when addToBar is set on API 11+, a
			// show-as-action flag. Clicks raise <eventName>_click in lower case.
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
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The item id checked here is routed to activity_actionbarhomeclick. Any other item falls
    // through to the default handling, because the collected items use their own click listeners.
    if (item.getItemId() == 16908332) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored here, so the menu is always shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 /**
  * onStart and onStop only forward to their hooks after the framework call.
  */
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
       // Raised only when a matching sub exists, with the new focus state as its argument.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Holds the lower-cased event name, so every click raises <eventName>_click with the item
	 * title as sender and reports the click as handled.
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
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook returning true consumes the key. Otherwise, if activity_keypress exists, Back on
        // API 18+ is reported as consumed at once and handled later on the handler, while other
        // keys go through runDirectly now and fall back to the default handling when the sub
        // returns false.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyEvent.KEYCODE_BACK &&
                android.os.Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hk = new HandleKeyDelayed();
                hk.kc = keyCode;
                BA.handler.post(hk);
                return true;
            }
            else {
                boolean res = new HandleKeyDelayed().runDirectly(keyCode);
                if (res)
                    return true;
            }
        }
		return super.onKeyDown(keyCode, event);
	}
	 
    /**
     * runDirectly raises activity_keypress and treats a null or true result as consumed. A false
     * result for Back finishes the activity here, because in the posted case Android was already
     * told the key was used; other keys return false. _activity_keypress always returns False, so
     * Back ends in finish().
     */
    private class HandleKeyDelayed implements Runnable {
    	int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
	    	if (res == null || res == true) {
                return true;
            }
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
         // Key-up follows the same pattern: a null or true result from activity_keyup consumes the
         // key, and anything else reaches the default handling.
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
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// The new intent replaces the current one before the hook runs, so later getIntent calls
		// see it.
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
        BA.LogInfo("** Activity (actapptutorial) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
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
		// Clearing previousOne here means a later onCreate never calls finish on a destroyed
		// instance.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // During the first creation activityBA is still null, and afterFirstLayout raises
        // activity_resume itself. Later resumes post a ResumeMessage, so the event runs after this
        // lifecycle call returns.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly and raises activity_resume only if that same activity is still
     * mostCurrent when the message runs. A resume queued for an instance that has since paused or
     * been replaced is dropped.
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
            BA.LogInfo("** Activity (actapptutorial) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Result data goes to processBA; the hook receives only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals event, which reaches _globals and creates this instance's view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per permission, with its name and whether it
        // was granted. The two arrays are matched by index, and each event goes through the
        // cross-thread path.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
        
    }
    /**
     * Calls initializeProcessGlobals of the package's main class by reflection. Any failure,
     * including a missing class, is rethrown unchecked.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlholder = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _pnldrawer = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpgtext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblbigtext = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnback = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnforw = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncanc = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblpages = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _arrowback = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _arrowforw = null;
public anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _cancel = null;
/**
 * Static page state: _numofpages comes from the setup, and _currentpage runs from 1 to _numofpages
 * during a tutorial and is 0 after _restoretutorial.
 */
public static int _numofpages = 0;
public static int _currentpage = 0;
/**
 * Module and sub-name prefix that receive <prefix>_End with a boolean when the tutorial closes.
 */
public static Object _targetmodule = null;
public static String _targetevent = "";
/**
 * Asset folders: _res is the root, _defaultres its en/ folder, and _currentres the folder of the
 * device language.
 */
public static String _res = "";
public static String _defaultres = "";
public static String _currentres = "";
/**
 * Merged strings keyed pg_1, pg_2 and so on for pages, plus the ask_* texts of the question
 * dialog.
 */
public static anywheresoftware.b4a.objects.collections.Map _lang = null;
public it.selmenia.libs.scrollingtext.scrollingtext _stxt = null;
/**
 * _isdialog is true while the question dialog of _createmessage is open; _dontshowagain is the
 * flag passed to the End sub.
 */
public static boolean _isdialog = false;
public static boolean _dontshowagain = false;
/**
 * Layout metrics in pixels, set by _activity_create for the current orientation: spacing, button
 * side, caption height, drawing area and caption bounds. _maxchars is the caption length before
 * truncation.
 */
public static int _sp = 0;
public static int _icn = 0;
public static int _lbltxth = 0;
public static int _maxsizew = 0;
public static int _maxsizeh = 0;
public static int _maxchars = 0;
public static int _texttop = 0;
public static int _textbottom = 0;
public static int _textleft = 0;
public static int _textwidth = 0;
/**
 * Tracks whether the enlarged text label is open; every page change resets it.
 */
public static boolean _clicked = false;
/**
 * Orientation codes set in _process_globals and passed to SetScreenOrientation.
 */
public static int _orientation_portrait = 0;
public static int _orientation_landscape = 0;
public static int _orientation_unspecified = 0;
public it.selmenia.libs.aboutdavidev.support _support = null;
public it.selmenia.library.pointpicker.mapscript _mapscript = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
public it.selmenia.tagapplauncher.main _main = null;
public it.selmenia.tagapplauncher.starter _starter = null;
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
 * Builds the whole screen in code and loads the strings. Both orientations use 5 dip spacing, a 30
 * dip caption and a button side of 12 dip per unit of approximate screen size, capped at 64 dip;
 * only the caption length differs, 25 characters in portrait and 45 in landscape. For example, a
 * size of 4 gives 48 dip, while 6 would give 72 dip and is capped to 64 dip.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
anywheresoftware.b4a.keywords.LayoutValues _dens = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _drw = null;
de.amberhome.locale.AHLocale _locale = null;
anywheresoftware.b4a.objects.collections.Map _lng = null;
anywheresoftware.b4a.objects.collections.Map _deflang = null;
_dens = new anywheresoftware.b4a.keywords.LayoutValues();
_dens = anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA);
if (_getdisplayorientation()==_orientation_portrait) { 
_sp = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_icn = (int) (anywheresoftware.b4a.keywords.Common.Min(_dens.getApproximateScreenSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))));
_lbltxth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_maxchars = (int) (25);
 }else {
_sp = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_icn = (int) (anywheresoftware.b4a.keywords.Common.Min(_dens.getApproximateScreenSize()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (12)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (64))));
_lbltxth = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30));
_maxchars = (int) (45);
 };
// The holder fills the activity. The image view goes into it last, after its area is known.
mostCurrent._pnlholder.Initialize(mostCurrent.activityBA,"PnlHolder");
mostCurrent._pnlholder.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._pnldrawer.Initialize(mostCurrent.activityBA,"");
mostCurrent._pnldrawer.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._activity.AddView((android.view.View)(mostCurrent._pnlholder.getObject()),(int) (0),(int) (0),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA));
mostCurrent._btnback.Initialize(mostCurrent.activityBA,"BtnBack");
mostCurrent._btnforw.Initialize(mostCurrent.activityBA,"BtnForw");
mostCurrent._btncanc.Initialize(mostCurrent.activityBA,"BtnCanc");
mostCurrent._lblpages.Initialize(mostCurrent.activityBA,"");
mostCurrent._lblpages.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblpages.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblpages.setTextSize((float) (20));
mostCurrent._lblpages.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblpgtext.Initialize(mostCurrent.activityBA,"LblPgText");
mostCurrent._lblpgtext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblpgtext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblpgtext.setTextSize((float) (18));
mostCurrent._lblpgtext.setText(BA.ObjectToCharSequence(""));
mostCurrent._lblbigtext.Initialize(mostCurrent.activityBA,"LblBigText");
mostCurrent._lblbigtext.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblbigtext.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER);
mostCurrent._lblbigtext.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblbigtext.setTextSize((float) (18));
_drw = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// The enlarged text label gets a white background with corner radius 10 and a 2 pixel black
// border.
_drw.Initialize2(anywheresoftware.b4a.keywords.Common.Colors.White,(int) (10),(int) (2),anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._lblbigtext.setBackground(_drw.getObject());
mostCurrent._arrowback.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tutorial/arrow_back.png");
mostCurrent._arrowforw.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tutorial/arrow_forw.png");
mostCurrent._cancel.Initialize(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"tutorial/cancel.png");
// The back button starts with the cancel image because on page 1 it cancels. It switches to the
// arrow once the user moves forward.
mostCurrent._btnback.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._cancel.getObject()));
mostCurrent._btnforw.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._arrowforw.getObject()));
mostCurrent._btncanc.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._cancel.getObject()));
if (_getdisplayorientation()==_orientation_portrait) { 
// Portrait puts back and forward in the bottom corners, the page counter centred between them, the
// caption just above the buttons and the drawing area above the caption. For example, on a 1000 px
// tall screen with sp 10, icn 100 and caption 60, the caption top is 1000-100-20-60 = 820 and the
// drawing area is 1000-100-50-60 = 790 px high.
mostCurrent._pnlholder.AddView((android.view.View)(mostCurrent._btnback.getObject()),_sp,(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_icn-_sp),_icn,_icn);
mostCurrent._pnlholder.AddView((android.view.View)(mostCurrent._btnforw.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_icn-_sp),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_icn-_sp),_icn,_icn);
mostCurrent._pnlholder.AddView((android.view.View)(mostCurrent._lblpages.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (50),mostCurrent.activityBA)-_icn),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_icn),(int) (2*_icn),_icn);
_texttop = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_icn-_sp*2-_lbltxth);
_textbottom = (int) (_texttop+_lbltxth);
_textleft = _sp;
_textwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_sp*2);
mostCurrent._pnlholder.AddView((android.view.View)(mostCurrent._lblpgtext.getObject()),_textleft,_texttop,_textwidth,_lbltxth);
// The enlarged label starts at zero height on the caption's lower edge, and _pnlholder_click grows
// it upward from there.
mostCurrent._pnlholder.AddView((android.view.View)(mostCurrent._lblbigtext.getObject()),_textleft,_textbottom,_textwidth,(int) (0));
_maxsizew = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_sp*2);
_maxsizeh = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_icn-_sp*5-_lbltxth);
 }else {
// Landscape stacks both buttons on the right edge, forward at the top and back at the bottom, with
// the counter at mid height. The caption runs along the bottom, narrowed by one button width, and
// the drawing area leaves two button widths free on the right.
mostCurrent._pnlholder.AddView((android.view.View)(mostCurrent._btnback.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_icn-_sp),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_icn-_sp),_icn,_icn);
mostCurrent._pnlholder.AddView((android.view.View)(mostCurrent._btnforw.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_icn-_sp),_sp,_icn,_icn);
mostCurrent._pnlholder.AddView((android.view.View)(mostCurrent._lblpages.getObject()),(int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_icn*2),(int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (50),mostCurrent.activityBA)-_icn/(double)2),(int) (2*_icn),_icn);
_texttop = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_sp*2-_lbltxth);
_textbottom = (int) (_texttop+_lbltxth);
_textleft = _sp;
_textwidth = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_sp*2-_icn*1);
mostCurrent._pnlholder.AddView((android.view.View)(mostCurrent._lblpgtext.getObject()),_textleft,_texttop,_textwidth,_lbltxth);
mostCurrent._pnlholder.AddView((android.view.View)(mostCurrent._lblbigtext.getObject()),_textleft,_textbottom,_textwidth,(int) (0));
_maxsizew = (int) (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-_sp*2-_icn*2);
_maxsizeh = (int) (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-_sp*2-_lbltxth);
 };
// Binds the scroller to the caption label, with this module as owner and LblPgText as event
// prefix.
mostCurrent._stxt._initialize(mostCurrent.activityBA,actapptutorial.getObject(),mostCurrent._lblpgtext,"LblPgText");
mostCurrent._pnlholder.AddView((android.view.View)(mostCurrent._pnldrawer.getObject()),_sp,_sp,_maxsizew,_maxsizeh);
_res = "tutorial/resources/";
_defaultres = _res+"en/";
_locale = new de.amberhome.locale.AHLocale();
_locale.Initialize();
_lng = new anywheresoftware.b4a.objects.collections.Map();
_deflang = new anywheresoftware.b4a.objects.collections.Map();
_lng.Initialize();
_deflang.Initialize();
// The language folder comes from the first two letters of the locale's ISO code. For example, a
// code starting with it gives tutorial/resources/it/ and the file it.txt.
_currentres = _res+_locale.getISOCode().substring((int) (0),(int) (2))+"/";
// English strings are the defaults, the device language's strings override them
try {
String _tmpstr = "";
// Each file holds JSON whose top-level object keeps the strings under a tutorial key. A missing or
// malformed file is logged and leaves its map empty.
_tmpstr = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_defaultres+"en.txt");
anywheresoftware.b4a.objects.collections.JSONParser _json = new anywheresoftware.b4a.objects.collections.JSONParser();
_json.Initialize(_tmpstr);
_deflang.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_json.NextObject().Get((Object)("tutorial"))));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("52293890",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
try {
String _lngstr = "";
_lngstr = anywheresoftware.b4a.keywords.Common.File.ReadString(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_currentres+_locale.getISOCode().substring((int) (0),(int) (2))+".txt");
anywheresoftware.b4a.objects.collections.JSONParser _jsonlng = new anywheresoftware.b4a.objects.collections.JSONParser();
_jsonlng.Initialize(_lngstr);
_lng.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_jsonlng.NextObject().Get((Object)("tutorial"))));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("52293901",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
// Device-language strings override the English ones key by key. When the device file is missing,
// only the English strings remain.
_lang = _mergemaps(_deflang,_lng);
// On first creation the tutorial assumes a single page and hides forward until _starttutorial sets
// the real count.
if (_firsttime) { 
_numofpages = (int) (1);
mostCurrent._btnforw.setVisible(anywheresoftware.b4a.keywords.Common.False);};
return "";
}
/**
 * Back cancels the same way the back button does on page 1. The state is reset and, if the target
 * has an End sub, that sub is queued with _dontshowagain and the activity finished. False is
 * returned for every key, so the key handler also finishes the activity on Back, and other keys
 * get their default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
switch (BA.switchObjectToInt(_keycode,anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK)) {
case 0:
_restoretutorial();
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,_targetmodule,_targetevent+"_End")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_targetmodule,_targetevent+"_End",(Object)(_dontshowagain));
mostCurrent._activity.Finish();
 };
 break;
}
;
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Stops caption scrolling while paused; activity_resume starts it again.
if (mostCurrent._stxt._isscrolling()) { 
mostCurrent._stxt._stop();};
return "";
}
/**
 * Restores button images and the counter from the static page state, since a recreated instance
 * starts with fresh wrappers. Forward is hidden for a single page, back shows an arrow after page
 * 1, and forward shows the cancel image on the last page. The page itself is redrawn only while a
 * tutorial runs, that is, while _currentpage is above 0.
 */
public static String  _activity_resume() throws Exception{
if (_numofpages==1) { 
mostCurrent._btnforw.setVisible(anywheresoftware.b4a.keywords.Common.False);}
else {
mostCurrent._btnforw.setVisible(anywheresoftware.b4a.keywords.Common.True);};
if (_currentpage>1) { 
mostCurrent._btnback.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._arrowback.getObject()));};
if (_currentpage==_numofpages) { 
mostCurrent._btnforw.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._cancel.getObject()));};
mostCurrent._lblpages.setText(BA.ObjectToCharSequence(BA.NumberToString(_currentpage)+" / "+BA.NumberToString(_numofpages)));
// While _isdialog is set, the question is asked again. The negative button (ask_no) ends the
// tutorial with false, cancel (ask_cancel) sets _dontshowagain, and the positive one (ask_yes)
// clears it.
if (_isdialog) { 
switch (BA.switchObjectToInt(_createmessage(),anywheresoftware.b4a.keywords.Common.DialogResponse.NEGATIVE,anywheresoftware.b4a.keywords.Common.DialogResponse.CANCEL,anywheresoftware.b4a.keywords.Common.DialogResponse.POSITIVE)) {
case 0:
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,_targetmodule,_targetevent+"_End")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_targetmodule,_targetevent+"_End",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._activity.Finish();
 };
 break;
case 1:
_dontshowagain = anywheresoftware.b4a.keywords.Common.True;
 break;
case 2:
_dontshowagain = anywheresoftware.b4a.keywords.Common.False;
 break;
}
;
 };
if (_currentpage>0) { 
_showpage(_currentpage);
mostCurrent._stxt._start();
 };
return "";
}
public static String  _btnback_click() throws Exception{
// on the first page the back button cancels the tutorial
if (_currentpage==1) { 
_restoretutorial();
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,_targetmodule,_targetevent+"_End")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_targetmodule,_targetevent+"_End",(Object)(_dontshowagain));
mostCurrent._activity.Finish();
 };
 }else {
// Moving back always restores the forward arrow, since only the last page shows cancel there.
// Reaching page 1 brings back the cancel image on the back button.
_currentpage = (int) (_currentpage-1);
mostCurrent._btnforw.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._arrowforw.getObject()));
if (_currentpage==1) { 
mostCurrent._btnback.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._cancel.getObject()));};
mostCurrent._lblpages.setText(BA.ObjectToCharSequence(BA.NumberToString(_currentpage)+" / "+BA.NumberToString(_numofpages)));
_showpage(_currentpage);
 };
return "";
}
public static String  _btnforw_click() throws Exception{
// on the last page the forward button ends the tutorial
if (_currentpage==_numofpages) { 
_restoretutorial();
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,_targetmodule,_targetevent+"_End")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_targetmodule,_targetevent+"_End",(Object)(_dontshowagain));
mostCurrent._activity.Finish();
 };
 }else {
// Moving forward always gives back the back arrow, and reaching the last page turns forward into
// the cancel image. For example, with 3 pages, going from 2 to 3 shows 3 / 3 and a cancel image on
// forward.
_currentpage = (int) (_currentpage+1);
mostCurrent._btnback.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._arrowback.getObject()));
if (_currentpage==_numofpages) { 
mostCurrent._btnforw.SetBackgroundImageNew((android.graphics.Bitmap)(mostCurrent._cancel.getObject()));};
mostCurrent._lblpages.setText(BA.ObjectToCharSequence(BA.NumberToString(_currentpage)+" / "+BA.NumberToString(_numofpages)));
_showpage(_currentpage);
 };
return "";
}
/**
 * Shows a three-button message box with texts from _lang and returns its DialogResponse; _isdialog
 * is true only while the call is under way.
 */
public static int  _createmessage() throws Exception{
int _res = 0;
_isdialog = anywheresoftware.b4a.keywords.Common.True;
_res = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(_lang.Get((Object)("ask_message"))),BA.ObjectToCharSequence(_lang.Get((Object)("ask_title"))),BA.ObjectToString(_lang.Get((Object)("ask_yes"))),BA.ObjectToString(_lang.Get((Object)("ask_cancel"))),BA.ObjectToString(_lang.Get((Object)("ask_no"))),(android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
_isdialog = anywheresoftware.b4a.keywords.Common.False;
return _res;
}
/**
 * A screen wider than it is tall counts as landscape; a square one counts as portrait.
 */
public static int  _getdisplayorientation() throws Exception{
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
return _orientation_landscape;
 }else {
return _orientation_portrait;
 }
}
/**
 * Creates fresh wrapper objects for the current instance. This runs through the globals event
 * before activity_create, which then initializes and places them.
 */
public static String  _globals() throws Exception{
mostCurrent._pnlholder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnldrawer = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblpgtext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblbigtext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnback = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnforw = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncanc = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblpages = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._arrowback = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._arrowforw = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._cancel = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
mostCurrent._stxt = new it.selmenia.libs.scrollingtext.scrollingtext();
return "";
}
/**
 * Runs when the closing scale animation of the enlarged label ends, because that animation uses
 * the LblBigText prefix. The label is hidden and collapsed back to zero height on the caption's
 * lower edge, so the next opening starts from there.
 */
public static String  _lblbigtext_animationend() throws Exception{
mostCurrent._lblbigtext.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblbigtext.SetLayout(_textleft,_textbottom,_textwidth,(int) (0));
return "";
}
/**
 * Replaces the caption with the page text cut to _maxchars: longer text keeps its first
 * _maxchars-3 characters plus three dots. For example, with _maxchars 25 a 40 character text
 * becomes 22 characters and ..., 25 in all. Nothing is cut when _maxchars is 3 or less.
 */
public static String  _lblpgtext_scrollended() throws Exception{
String _origtxt = "";
String _newtxt = "";
anywheresoftware.b4a.objects.AnimationWrapper _an = null;
_origtxt = BA.ObjectToString(_lang.GetDefault((Object)("pg_"+BA.NumberToString(_currentpage)),(Object)("")));
_newtxt = "";
if (_origtxt.length()>_maxchars && _maxchars>3) { 
_newtxt = _origtxt.substring((int) (0),(int) (_maxchars-3))+"...";
 }else {
_newtxt = _origtxt;
 };
mostCurrent._lblpgtext.setText(BA.ObjectToCharSequence(_newtxt));
// draws attention to the forward button
if (mostCurrent._btnforw.getVisible()) { 
_an = new anywheresoftware.b4a.objects.AnimationWrapper();
_an.InitializeScaleCenter(mostCurrent.activityBA,"",(float) (1),(float) (1),(float) (0),(float) (0),(android.view.View)(mostCurrent._btnforw.getObject()));
_an.setDuration((long) (200));
_an.setRepeatMode((int) (2));
_an.setRepeatCount((int) (3));
_an.Start((android.view.View)(mostCurrent._btnforw.getObject()));
 };
return "";
}
/**
 * Logs every key and value of the given map, one line each, between a header line and a footer
 * line.
 */
public static String  _liststrings(anywheresoftware.b4a.objects.collections.Map _themap) throws Exception{
anywheresoftware.b4a.BA.IterableList _keys;
int _index;
int _count;
String _str = "";
anywheresoftware.b4a.keywords.Common.LogImpl("52818049","***** AppT> list map content: *****",0);
_keys = _themap.Keys();
_index = 0;
_count = _keys.getSize();
while (_index < _count) {
_str = BA.ObjectToString(_keys.Get(_index));
anywheresoftware.b4a.keywords.Common.LogImpl("52818051","AppT> Key,Value: "+_str+","+BA.ObjectToString(_themap.Get((Object)(_str))),0);
_index = _index + 1;
}
;
anywheresoftware.b4a.keywords.Common.LogImpl("52818053","***** End of map list *****"+anywheresoftware.b4a.keywords.Common.CRLF,0);
return "";
}
/**
 * Copies every key of the second map into the first, so the first map is changed and returned. For
 * example, defaults {pg_1: A, pg_2: B} merged with {pg_1: X} give {pg_1: X, pg_2: B}. The
 * parameter named _lang here hides the static field of that name.
 */
public static anywheresoftware.b4a.objects.collections.Map  _mergemaps(anywheresoftware.b4a.objects.collections.Map _defmap,anywheresoftware.b4a.objects.collections.Map _lang) throws Exception{
anywheresoftware.b4a.BA.IterableList _keys;
int _index;
int _count;
Object _key = null;
// entries of the second map overwrite those of the first; the first map is returned
_keys = _lang.Keys();
_index = 0;
_count = _keys.getSize();
while (_index < _count) {
_key = _keys.Get(_index);
_defmap.Put(_key,_lang.Get(_key));
_index = _index + 1;
}
;
return _defmap;
}
/**
 * A tap on the holder toggles an enlarged copy of the current page text and does nothing when the
 * page has no text. Opening animates the label over 400 ms to a height that grows with the text
 * length, bottom-aligned on the caption. Closing runs the scale animation whose end handler hides
 * the label.
 */
public static String  _pnlholder_click() throws Exception{
String _txt = "";
int _h = 0;
anywheresoftware.b4a.objects.AnimationWrapper _an = null;
_txt = BA.ObjectToString(_lang.GetDefault((Object)("pg_"+BA.NumberToString(_currentpage)),(Object)("")));
if ((_txt).equals("") == false) { 
mostCurrent._lblbigtext.setText(BA.ObjectToCharSequence(_txt));
_clicked = anywheresoftware.b4a.keywords.Common.Not(_clicked);
if (_clicked) { 
if (_getdisplayorientation()==_orientation_portrait) { 
// The height is 30 dip per 25 characters in portrait and per 45 in landscape, matching the caption
// lengths set in _activity_create. For example, 100 characters in portrait give 4 × 30 = 120 dip.
_h = (int) (_txt.length()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))/(double)25);
 }else {
_h = (int) (_txt.length()*anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30))/(double)45);
 };
mostCurrent._lblbigtext.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblbigtext.SetLayoutAnimated((int) (400),(int) (_sp*2),(int) (_textbottom-_h),(int) (_textwidth-_sp*2),_h);
mostCurrent._lblbigtext.BringToFront();
 }else {
_an = new anywheresoftware.b4a.objects.AnimationWrapper();
_an.InitializeScaleCenter(mostCurrent.activityBA,"LblBigText",(float) (1),(float) (1),(float) (0),(float) (0),(android.view.View)(mostCurrent._lblbigtext.getObject()));
_an.setDuration((long) (250));
_an.Start((android.view.View)(mostCurrent._lblbigtext.getObject()));
 };
 };
return "";
}
/**
 * Resets the static tutorial state; these values hold until _starttutorial or _activity_create
 * changes them.
 */
public static String  _process_globals() throws Exception{
_numofpages = 0;
_currentpage = 0;
_targetmodule = new Object();
_targetevent = "";
_res = "";
_defaultres = "";
_currentres = "";
_lang = new anywheresoftware.b4a.objects.collections.Map();
_isdialog = false;
_dontshowagain = false;
_sp = 0;
_icn = 0;
_lbltxth = 0;
_maxsizew = 0;
_maxsizeh = 0;
_maxchars = 0;
_texttop = 0;
_textbottom = 0;
_textleft = 0;
_textwidth = 0;
_clicked = false;
_orientation_portrait = (int) (1);
_orientation_landscape = (int) (0);
_orientation_unspecified = (int) (-1);
return "";
}
/**
 * Returns to the idle state before the activity closes: free orientation, empty caption, no image,
 * and page 0 so a later activity_resume does not redraw a page.
 */
public static String  _restoretutorial() throws Exception{
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,_orientation_unspecified);
mostCurrent._lblpgtext.setText(BA.ObjectToCharSequence(""));
mostCurrent._pnldrawer.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
_currentpage = (int) (0);
return "";
}
/**
 * Loads <page>.png from the device-language folder, falls back to the English folder, and fits the
 * image into the drawing area; with no image at all the view is cleared. It then closes any open
 * enlarged text, stops the scroller and starts it again on the page's pg_<page> text.
 */
public static String  _showpage(int _page) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.AnimationWrapper _an = null;
double _factor = 0;
int _nbw = 0;
int _nbh = 0;
int _nbtp = 0;
int _nblf = 0;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
// page image of the current language, falling back to the default language
try {
// InitializeSample loads the image sampled toward the drawing area size. A failed load is logged
// and leaves the bitmap uninitialized, which triggers the fallback below.
_bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_currentres+BA.NumberToString(_page)+".png",_maxsizew,_maxsizeh);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("52424840",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
if (anywheresoftware.b4a.keywords.Common.Not(_bmp.IsInitialized())) { 
try {
_bmp.InitializeSample(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_defaultres+BA.NumberToString(_page)+".png",_maxsizew,_maxsizeh);
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.LogImpl("52424850",BA.ObjectToString(anywheresoftware.b4a.keywords.Common.LastException(mostCurrent.activityBA)),0);
 };
 };
if (_bmp.IsInitialized()) { 
// scale to fit the drawing area keeping the aspect ratio, then center it
_factor = _bmp.getWidth()/(double)_bmp.getHeight();
_nbw = (int) (anywheresoftware.b4a.keywords.Common.Min(_bmp.getWidth(),_maxsizew));
if (_nbw/(double)_factor>_maxsizeh) { 
_nbh = (int) (anywheresoftware.b4a.keywords.Common.Min(_bmp.getHeight(),_maxsizeh));
_nbw = (int) (_factor*_maxsizeh);
 }else {
_nbh = (int) (_nbw/(double)_factor);
 };
_nbtp = (int) ((_maxsizeh-_nbh)/(double)2+_sp);
_nblf = (int) ((_maxsizew-_nbw)/(double)2+_sp);
mostCurrent._pnldrawer.SetLayout(_nblf,_nbtp,_nbw,_nbh);
mostCurrent._pnldrawer.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
mostCurrent._pnldrawer.setBitmap((android.graphics.Bitmap)(_bmp.getObject()));
 }else {
mostCurrent._pnldrawer.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.Null));
 };
// A page change always leaves the enlarged label closing, so the next tap opens it again.
_clicked = anywheresoftware.b4a.keywords.Common.False;
if (mostCurrent._lblbigtext.getVisible()==anywheresoftware.b4a.keywords.Common.True) { 
_an = new anywheresoftware.b4a.objects.AnimationWrapper();
_an.InitializeScaleCenter(mostCurrent.activityBA,"LblBigText",(float) (1),(float) (1),(float) (0),(float) (0),(android.view.View)(mostCurrent._lblbigtext.getObject()));
_an.setDuration((long) (250));
_an.Start((android.view.View)(mostCurrent._lblbigtext.getObject()));
 };
if (mostCurrent._stxt._isscrolling()) { 
mostCurrent._stxt._stop();};
// The caption text is set before scrolling starts, so the scroller works on the new page's text.
mostCurrent._lblpgtext.setText(BA.ObjectToCharSequence(_lang.GetDefault((Object)("pg_"+BA.NumberToString(_page)),(Object)(""))));
mostCurrent._stxt._scrollrightleft("",_maxchars,(long) (170),(long) (2));
return "";
}
/**
 * Entry point for callers. A setup with zero pages ends at once with false when the End sub
 * exists. Otherwise it locks the requested orientation, stores the page count and End target, and
 * shows page 1 with its counter, hiding forward for a one-page tutorial.
 */
public static String  _starttutorial(_setup _settings) throws Exception{
if (_settings.pages==0 && anywheresoftware.b4a.keywords.Common.SubExists(processBA,_settings.Target,_settings.Event+"_End")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,_settings.Target,_settings.Event+"_End",(Object)(anywheresoftware.b4a.keywords.Common.False));
mostCurrent._activity.Finish();
 }else {
anywheresoftware.b4a.phone.Phone.SetScreenOrientation(processBA,_settings.Orientation);
_numofpages = _settings.pages;
_currentpage = (int) (1);
_targetmodule = _settings.Target;
_targetevent = _settings.Event;
if (_numofpages==1) { 
mostCurrent._btnforw.setVisible(anywheresoftware.b4a.keywords.Common.False);}
else {
mostCurrent._btnforw.setVisible(anywheresoftware.b4a.keywords.Common.True);};
mostCurrent._lblpages.setText(BA.ObjectToCharSequence(BA.NumberToString(_currentpage)+" / "+BA.NumberToString(_numofpages)));
_showpage(_currentpage);
 };
return "";
}
/**
 * Settings for _starttutorial: Orientation goes to SetScreenOrientation, pages is the page count,
 * and Target with Event name the module and prefix of the <Event>_End sub. Initialize sets zero
 * pages and empty names.
 */
public static class _setup{
public String ChkText;
public String Event;
public boolean IsInitialized;
public int Orientation;
public Object Target;
public int pages;

public void Initialize() {
IsInitialized = true;
Orientation = 0;
pages = 0;
ChkText = "";
Target = new Object();
Event = "";
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
    // Polls until the layout has a size, then finishes creating the activity.
    static class WaitForLayout implements Runnable {
		/**
		 * Stops when the layout is already done or no instance is current. A zero width means the
		 * layout has not been measured yet, so the check runs again after 5 ms. The measured size
		 * is then fixed into the layout params before afterFirstLayout runs.
		 */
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
}
