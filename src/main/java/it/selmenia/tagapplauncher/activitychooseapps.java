/*
 * Shows every app that has a launcher entry as a tappable row and turns a tap into an "open this
 * app" task for activitytagmain. Creation runs in two stages: onCreate sets up the process-wide BA
 * and polls through WaitForLayout until the root layout has a size, then afterFirstLayout builds
 * the activity BA and raises globals, activity_create and activity_resume in that order. Each
 * resume rebuilds the static _applist and the rows, and each row's tag is its index in that list.
 * A caller hands a task in through _addapp beforehand. _selectapp_click fills its Command, posts
 * it to activitytagmain and finishes, or only finishes when _apptask is not initialized.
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

import java.lang.ref.WeakReference;

/**
 * "Open an app" editor: lists the apps that have a launcher entry (_searchlauncherapps). A choice sets
 * the task's Command to the JSON of main._createappjsontask and hands the task to activitytagmain
 * (TaskSetting_Done).
 */
public class activitychooseapps extends Activity implements B4AActivity{
	/**
	 * The instance whose views the static event subs use. onCreate and onResume set it and onPause
	 * clears it, so a static sub reached while the activity is paused would find it null.
	 */
	public static activitychooseapps mostCurrent;
	/**
	 * Set by WaitForLayout once the layout has a width and reset on each onCreate, so a pending
	 * poll from an earlier create stops by itself.
	 */
	static boolean afterFirstLayout;
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept for all later instances; every
	 * lifecycle event and hook is routed through it.
	 */
	public static BA processBA;
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu; it stays
     * null when nothing was added, and then no menu is shown.
     */
    java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    public static WeakReference<Activity> previousOne;

    /**
     * Null means the lookup has not been made yet; after the first key event each one caches
     * whether the matching sub exists.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    public Common __c = null;
/**
 * Static, so it outlives a single instance. It holds the task given to _addapp until a row is
 * chosen, then it is replaced by a new empty task.
 */
public static main._task _apptask = null;
/**
 * Rebuilt and sorted on every resume by _showappslist. Row tags are indexes into it, so it must
 * stay unchanged between building the rows and handling a tap.
 */
public static anywheresoftware.b4a.objects.collections.List _applist = null;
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
 * Looks up main by name in the running package and calls its own initializeProcessGlobals by
 * reflection; any failure, such as a missing class or method, is rethrown unchecked and stops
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
			// Built on the application context rather than the activity, so this BA can outlive
			// any single instance of the activity.
			processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitychooseapps");
			processBA.loadHtSubs(this.getClass());
	        // The display density is stored once for the process and used by later dip
	        // conversions.
	        float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	        BALayout.setDeviceScale(deviceScale);
            
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activitychooseapps).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout raises the resume.
        processBA.setActivityPaused(true);
        // Hooks run at each lifecycle step, so extra behaviour can attach to this activity without
        // changing it.
        processBA.runHook("oncreate", this, null);
		if (!includeTitle) {
        	this.getWindow().requestFeature(android.view.Window.FEATURE_NO_TITLE);
        }
		
        // This is cleared until afterFirstLayout creates the new activity BA, so nothing uses the
        // previous one meanwhile.
        processBA.sharedProcessBA.activityBA = null;
		// A fresh root layout for each instance. Its size is unknown until Android lays it out,
		// which is why creation continues in WaitForLayout.
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The poll is posted here only when startFromActivity returns true; the same wl is also
        // handed to that call.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// mostCurrent is null when the instance was paused before its first layout finished;
			// the poll then just stops.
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
	/**
	 * Second stage of creation, reached only once the root layout has real dimensions, so views
	 * built in activity_create can be sized from it.
	 */
	private void afterFirstLayout() {
        // A newer instance may already have replaced this one while the layout was pending; only
        // the current instance builds the activity.
        if (this != mostCurrent)
			return;
		// The activity BA is bound to this instance and its layout and linked to processBA. A weak
		// reference to it is shared next so the process BA does not keep a destroyed activity
		// alive.
		activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitychooseapps");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each created activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // Only in shell mode are the SHELL and CREATE events raised and the activity wrapper
        // rebuilt for it.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.activitychooseapps", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals come first and activity globals second, both before activity_create, so
        // the view wrappers that _activity_create and _activity_resume use already exist.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (activitychooseapps) Create, isFirst = " + isFirst + " **");
        // isFirst is true only for the first create in this process, and it is cleared right after
        // the event.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may leave this instance no longer current, in which case no resume is
		// raised for it.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activitychooseapps) Resume **");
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
     * Called while activity_create runs; the items only become visible when onCreateOptionsMenu
     * builds the menu.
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
            // The action bar home button is switched on only when a handler for its click exists,
            // and it is reached by reflection so older platforms without ActionBar just log the
            // exception.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over the menu completely and the items below are not
		// added.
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
				        // A value of 1 is MenuItem.SHOW_AS_ACTION_IF_ROOM: items marked addToBar
				        // go to the action bar when there is space.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, and a click raises "<name>_click" with
			// the item title as sender.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; every other item runs through its own click listener.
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
       // The focus event is raised only when a handler exists, so the lookup is repeated on each
       // focus change.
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
    /**
     * Returns the class, used as the target when other modules call subs of this activity, as this
     * file does with activitytagmain.getObject().
     */
    public static Class<?> getObject() {
		return activitychooseapps.class;
	}
    @Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {  
        // A hook returning true consumes the key before the keypress sub is consulted.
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
				// A fresh runner is made just to share the result handling in runDirectly; nothing
				// is posted for keys other than back.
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
			// Unlike keydown, a false result never finishes the activity and only falls through to
			// the default handling.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
            
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Stored so a later getIntent returns the newest intent rather than the one that first
		// started the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});        
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null until afterFirstLayout has run, so there is nothing to pause yet.
        if (_activity == null)
            return;
		// A paused instance that is no longer current raises no pause event, so the handlers only
		// see the live instance.
		if (this != mostCurrent)
			return;
		// Any open message box is dismissed before the pause event so it does not stay attached to
		// a paused window.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (activitychooseapps) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
		    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Cleared after the pause event, so the event handler can still reach the views through
        // mostCurrent.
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
		// Cleared so the next onCreate does not try to finish an instance already gone.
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
        	// The resume is posted instead of raised at once, and the runner keeps only a weak
        	// reference to the instance it was made for.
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
			// Drops the resume when another instance has become current or this one was paused
			// before the message ran.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (activitychooseapps) Resume **");
		    if (mostCurrent != null)
		        processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results are forwarded to processBA first; the hook then gets the codes but not the data
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
    private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
    }

/**
 * Each permission raises its own activity_permissionresult event with the name and a granted flag,
 * posted from any thread onto the process BA.
 */
public void onRequestPermissionsResult(int requestCode, final String[] permissions, final int[] grantResults) {
	for (int i = 0;i < permissions.length;i++) {
		// A grant result of 0 is PackageManager.PERMISSION_GRANTED. The two arrays are read with
		// one index, so they are assumed to have equal length.
		Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
		processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
	}
		
}
/**
 * Once the layout is loaded, the title is set from the localized string and kept to one line
 * ending in an ellipsis. The OK image is hidden because a tap on a row is itself the choice, and
 * _imgok_click does nothing.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layoutsimple",mostCurrent.activityBA);
mostCurrent._lbltop.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("activity_choose_app_title")));
mostCurrent._lbltop.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltop.setEllipsize("END");
mostCurrent._imgok.setVisible(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// back finishes the activity without an answer
return anywheresoftware.b4a.keywords.Common.False;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// rebuilt on every resume, so an app installed or removed meanwhile shows up at once
_showappslist(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
/**
 * Keeps the task (a copy of the catalogue's "application" task) that a choice fills in.
 */
public static String  _addapp(main._task _task) throws Exception{
_apptask = _task;
return "";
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
// The rows go straight into the scroll view's inner panel, whose height the caller must set
// afterwards.
_p = _scv.getPanel();
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_spacebottom = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_padding = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2));
_baseline = new anywheresoftware.b4a.objects.PanelWrapper();
_baseline.Initialize(mostCurrent.activityBA,"");
_baseline.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (0xff),(int) (0xa9),(int) (0xa9),(int) (0xa9)));
_baseline.setElevation((float) (_spacebottom));
if (_iconpath!= null) { 
// With an icon, the row is at least as tall as the 50dip icon; without one, the icon width is 0
// and the label starts at the left edge with a 30dip minimum height.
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
// A text view fills the whole icon box from the corner, while an image view is inset by 2dip on
// each side (46dip inside a 50dip box).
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
// The label starts right of the icon box and takes the rest of the row width, read back from the
// row just added with _width.
_baseline.AddView((android.view.View)(_lbl.getObject()),_iconsize,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),_baseline.getWidth()-_iconsize,_minh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)));
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.LEFT);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setText(BA.ObjectToCharSequence(_text));
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5))});
// The label grows to fit its wrapped text, never shorter than the minimum height less 4dip, and
// the row follows it.
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,_minh-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_baseline.setHeight(_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)));
if (_iconpath!= null) { 
// The icon is centred vertically in the row after the row has its final height.
_icon.setTop((int) ((_baseline.getHeight()-_iconsize)/(double)2));
 };
// The 10dip gap is included in the returned top, so the caller places the next row directly at it.
return _top+_baseline.getHeight()+_gap;
}
/**
 * Runs through the globals event on every activity creation, before activity_create, so each
 * instance gets its own view wrappers.
 */
public static String  _globals() throws Exception{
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
/**
 * Resets the static task and list; whether a later tap delivers a task depends on _apptask's
 * IsInitialized flag set by the task that _addapp stores.
 */
public static String  _process_globals() throws Exception{
_apptask = new main._task();
_applist = new anywheresoftware.b4a.objects.collections.List();
return "";
}
/**
 * Lists the apps that have a launcher entry (MAIN / LAUNCHER): Package, Friendly and Icon of each.
 */
public static anywheresoftware.b4a.objects.collections.List  _searchlauncherapps() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.objects.collections.List _apps = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _ppw = null;
anywheresoftware.b4a.objects.collections.List _rii = null;
int _c = 0;
it.selmenia.tagapplauncher.starter._urlinfo _ri = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_apps = new anywheresoftware.b4a.objects.collections.List();
_apps.Initialize();
_i.Initialize("android.intent.action.MAIN","");
_i.AddCategory("android.intent.category.LAUNCHER");
_ppw = new anywheresoftware.b4a.phone.PackageManagerWrapper();
// Only activities that answer MAIN with the LAUNCHER category are returned; apps without a
// launcher icon never appear.
_rii = _ppw.QueryIntentActivities((android.content.Intent)(_i.getObject()));
{
final int step6 = 1;
final int limit6 = (int) (_rii.getSize()-1);
// With an empty result the limit is -1, so the loop body never runs and an empty list is returned.
for (_c = (int) (0) ; (step6 > 0 && _c <= limit6) || (step6 < 0 && _c >= limit6); _c = ((int)(0 + _c + step6))) {
_ri = new it.selmenia.tagapplauncher.starter._urlinfo();
// entries have the form "package/component"
_ri.Package = BA.ObjectToString(_rii.Get(_c)).substring((int) (0),BA.ObjectToString(_rii.Get(_c)).lastIndexOf("/"));
_ri.Friendly = _ppw.GetApplicationLabel(_ri.Package);
// The label and the icon are read again by package name for each entry, so the label is the
// application's, not the activity's.
_ri.Icon = mostCurrent._main._drawable2bitmap(_ppw.GetApplicationIcon(_ri.Package));
_apps.Add((Object)(_ri));
 }
};
return _apps;
}
public static String  _selectapp_click() throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _sender = null;
it.selmenia.tagapplauncher.starter._urlinfo _ri = null;
main._appinfo _app = null;
_sender = new anywheresoftware.b4a.objects.PanelWrapper();
// Sender is the row panel that raised the SelectApp click, and its tag holds an Int set in
// _showappslist.
_sender.setObject((android.view.ViewGroup)(anywheresoftware.b4a.keywords.Common.Sender(mostCurrent.activityBA)));
// the row tag is the app's index in _applist
_ri = (it.selmenia.tagapplauncher.starter._urlinfo)(_applist.Get((int) (BA.ObjectToNumber(_sender.getTag()))));
// Started without AddApp there is no task to fill: just close.
if (_apptask.IsInitialized) { 
_app = new main._appinfo();
_app.Initialize();
_app.Name = _ri.Friendly;
_app.Package = _ri.Package;
// Only Command changes; Module, icon and the other fields stay those of the catalogue task.
_apptask.Command = mostCurrent._main._createappjsontask(_app,mostCurrent._starter._mloc._localize("task_apps1"));
// The task is posted only when activitytagmain has a TaskSetting_Done sub. CallSubDelayed2 queues
// the call rather than running it now, so this activity can finish first.
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,(Object)(activitytagmain.getObject()),"TaskSetting_Done")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(activitytagmain.getObject()),"TaskSetting_Done",(Object)(_apptask));
 };
// the next start needs a new AddApp
_apptask = new main._task();
 };
// The activity finishes whether or not a task was delivered.
mostCurrent._activity.Finish();
return "";
}
/**
 * Builds one title row and then one row per app under it, each row taking the given height or
 * 40dip, whichever is larger. Example with a 360dip wide _pnlbase and height 50dip: rows are
 * 350dip wide at 5dip from the edge, the icon is 40dip square at 5dip, and the label starts at
 * 50dip and is 350 - 50 - 5 = 295dip wide.
 */
public static String  _showappslist(int _height) throws Exception{
anywheresoftware.b4a.objects.PanelWrapper _p = null;
int _margin = 0;
int _gap = 0;
int _spacebottom = 0;
int _top = 0;
int _h = 0;
int _i = 0;
it.selmenia.tagapplauncher.starter._urlinfo _ri = null;
anywheresoftware.b4a.objects.PanelWrapper _btn = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
anywheresoftware.b4a.objects.CSBuilder _cs = null;
// All earlier rows are removed first, because this runs on every resume and would otherwise stack
// a second copy of the list.
mostCurrent._scvbase.getPanel().RemoveAllViews();
// Package, Friendly (label) and Icon of each app with a launcher entry, sorted by label
_applist = _searchlauncherapps();
// The list is sorted by the Friendly field in ascending order before the rows are built, so row
// indexes match the sorted order.
_applist.SortType("Friendly",anywheresoftware.b4a.keywords.Common.True);
_p = new anywheresoftware.b4a.objects.PanelWrapper();
_p = mostCurrent._scvbase.getPanel();
_margin = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_gap = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10));
_spacebottom = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_top = anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5));
_h = (int) (anywheresoftware.b4a.keywords.Common.Max(anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (40)),_height));
if (_applist.getSize()>0) { 
// The title shows the number of apps found, or a localized "none" text when the list is empty;
// both use the same Android picture from the assets.
_top = _createscrolltitle(mostCurrent._scvbase,_top,BA.NumberToString(_applist.getSize())+" "+mostCurrent._starter._mloc._localize("act_apps_found"),mostCurrent._pnlbase.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(Object)("apps/android.png"));
 }else {
_top = _createscrolltitle(mostCurrent._scvbase,_top,mostCurrent._starter._mloc._localize("act_apps_none"),mostCurrent._pnlbase.getWidth(),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (60)),(Object)("apps/android.png"));
 };
{
final int step24 = 1;
final int limit24 = (int) (_applist.getSize()-1);
for (_i = (int) (0) ; (step24 > 0 && _i <= limit24) || (step24 < 0 && _i >= limit24); _i = ((int)(0 + _i + step24)) ) {
_ri = (it.selmenia.tagapplauncher.starter._urlinfo)(_applist.Get(_i));
_btn = new anywheresoftware.b4a.objects.PanelWrapper();
_btn.Initialize(mostCurrent.activityBA,"SelectApp");
_btn.setColor(anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (0xdd),(int) (0xdd),(int) (0xdd)));
// The index in the sorted _applist, read back by _selectapp_click to find the chosen app.
_btn.setTag((Object)(_i));
// The elevation uses the 5dip spacing value, giving each row a shadow below it.
_btn.setElevation((float) (_spacebottom));
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.FILL);
// An icon that is not a bitmap (adaptive icons) comes back empty: the generic picture is shown.
if (_ri.Icon.IsInitialized()) { 
_img.setBitmap((android.graphics.Bitmap)(_ri.Icon.getObject()));
 }else {
_img.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"apps/android.png").getObject()));
 };
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextSize((float) (15));
_lbl.setColor(anywheresoftware.b4a.keywords.Common.Colors.Transparent);
_lbl.setTextColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
_lbl.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (0))});
_lbl.setGravity(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL);
// app name in bold, package name below in grey
_cs = new anywheresoftware.b4a.objects.CSBuilder();
_cs.Initialize().Typeface(anywheresoftware.b4a.keywords.constants.TypefaceWrapper.DEFAULT_BOLD).Append(BA.ObjectToCharSequence(_ri.Friendly)).PopAll().Append(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.CRLF)).Color(anywheresoftware.b4a.keywords.Common.Colors.DarkGray).Size((int) (12)).Append(BA.ObjectToCharSequence(_ri.Package)).PopAll();
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
// The row is added to the panel before its children because the label width just below is read
// from the row's width.
_p.AddView((android.view.View)(_btn.getObject()),_margin,_top,(int) (mostCurrent._pnlbase.getWidth()-_margin*2),_h);
_btn.AddView((android.view.View)(_img.getObject()),_margin,_margin,(int) (_h-_margin*2),(int) (_h-_margin*2));
_btn.AddView((android.view.View)(_lbl.getObject()),_h,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2)),(int) (_btn.getWidth()-_h-_margin),(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,(int) (_h-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4)))));
// the row grows with a long (wrapped) name
_btn.setHeight((int) (_lbl.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (4))));
_top = (int) (_top+_btn.getHeight()+_gap);
 }
};
// The inner panel is made 10dip taller than the bottom of the last row so the scroll view can
// reach it; with no apps it only covers the title row.
_p.setHeight((int) (_top+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
return "";
}
}
