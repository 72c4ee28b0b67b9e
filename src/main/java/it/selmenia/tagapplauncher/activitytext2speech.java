/*
 * Lets the user pick a text-to-speech action for a task: read the current time, read the current
 * date, or read a stored user text. onCreate installs a BALayout and WaitForLayout polls until it
 * has a width. Then afterFirstLayout creates the per-instance BA, runs the process and activity
 * globals, and raises activity_create and activity_resume by name; these reach the static
 * _activity_create and _activity_resume subs below. _showttslist rebuilds the scroll list from the
 * entries in starter._setts whose keys contain the prefix. Click handlers then open a settings
 * dialog or a top menu, write a JSON command into the shared _ttstask, hand it to
 * activitytagmain's TaskSetting_Done and finish. All state is shared through static fields and
 * mostCurrent, which is only valid between onResume and onPause.
 */
package it.selmenia.tagapplauncher;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;

import it.selmenia.library.pointpicker.mapscript;
import it.selmenia.libs.aboutdavidev.support;
import it.selmenia.libs.dialogitems.dialoginput;
import it.selmenia.libs.dialogitems.dialogmessage;
import it.selmenia.libs.dialogitems.dialogsettings;
import it.selmenia.libs.floatingmenu.topmenu;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class activitytext2speech extends Activity implements B4AActivity{
	/**
	 * The running instance: set in onCreate and onResume and cleared in onPause. Every static
	 * event sub below reaches its views through this reference.
	 */
	public static activitytext2speech mostCurrent;
	/**
	 * Set by WaitForLayout once the root layout has a nonzero width, and reset in each onCreate so
	 * that a new instance waits again before raising its create event.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create in this process has been raised; it is passed as
	 * the FirstTime argument and then cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA, built by the first onCreate and kept for later instances; events are raised
	 * by name through it.
	 */
	public static BA processBA;
    /**
     * Per-instance BA, created in afterFirstLayout; onResume uses its being null to tell that
     * creation is still waiting for layout.
     */
    BA activityBA;
    ActivityWrapper _activity;
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it so that only one instance stays alive.
     */
    public static WeakReference<Activity> previousOne;
    
    public static Class<?> getObject() {
		return activitytext2speech.class;
	}
    /**
     * Cached sub lookups: null means not checked yet, and the first key event fills them in.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this; 
		// The first creation in the process builds processBA, loads the subs of this class and
		// records the display density. Later creations instead finish a stale instance left in
		// previousOne.
		if (processBA == null) {
			processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitytext2speech");
			processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
			BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activitytext2speech).");
				p.finish();
			}
		}
        // The activity counts as paused until afterFirstLayout has raised create and resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires requestFeature before any content is set, so this must stay ahead of
        // setContentView.
        this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// When the starter helper returns true, the layout poll starts here after 5 ms; otherwise
		// this method does not post it.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
	}
	private void afterFirstLayout() {
        // A newer instance may have replaced this one while the layout was pending, and only the
        // current one proceeds.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitytext2speech");
        
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.activitytext2speech", processBA, activityBA, _activity, Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Order matters: _globals creates the wrapper objects that _activity_create initializes,
        // so raising create first would dereference null fields such as _tm1.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (activitytext2speech) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish or replace the instance, so this is checked again before
		// resume is raised.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activitytext2speech) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only on API 11 or higher; any
        // failure is only printed.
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
		// The list is created lazily; onCreateOptionsMenu turns the collected items into real menu
		// entries.
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // Enables the action bar home button, through reflection, only when an
            // activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch(Exception e) {
            e.printStackTrace();
        }
		// A hook that returns true takes over menu creation completely.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		if (menuItems == null)
			return false;
		// Each item gets its title, an optional icon and, when addToBar is set, show-as-action
		// value 1 (if room). Its click raises the lowercased event name plus _click.
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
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
 public boolean onOptionsItemSelected(MenuItem item) {
     // The home button raises its own event; every other item goes to the default handling.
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
    // Returning true on every call keeps the menu displayable.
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
       // The focus event is only raised when a matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		@Override
		public boolean onMenuItemClick(MenuItem item) {
			// The sender of the click event is the menu item's title.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    @Override
	 public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A hook can consume the key first. Without an activity_keypress sub the system handles
        // the key. Back on API 18 or higher is posted to the handler and consumed at once; other
        // keys are dispatched synchronously.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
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
        public boolean runDirectly(int keyCode) {
            // A null or true result consumes the key. A false result on Back finishes the activity
            // here. Example: Back with no dialog open and the top menu hidden makes
            // _activity_keypress return false, so finish() runs.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
            if (res == null || res == true)
                return true;
            else if (keyCode == KeyCodes.KEYCODE_BACK) {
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
		if (onKeyUpSubExist) {
			// Same rule for key-up: a null or true result from activity_keyup consumes the key,
			// and otherwise the system handles it.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
                return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// setIntent makes later getIntent calls return this newest intent.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when pause arrives before afterFirstLayout ran, and then no
        // pause event is raised.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // UserClosed is reported as isFinishing, both in this log line and in the activity_pause
        // event below.
        BA.LogInfo("** Activity (activitytext2speech) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
		if (mostCurrent != null)
			processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runs return without
        // doing anything.
        mostCurrent = null;
        // Only an instance that is not finishing is kept, so the next onCreate can finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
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
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is posted rather than raised, so it runs after onResume returns.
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
            // Skips the run when another instance has become current or this one was paused in
            // between; the check repeats after logging because mostCurrent can change.
            activitytext2speech current = mostCurrent;
			if (current == null || current != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (activitytext2speech) Resume **");
            if (current != mostCurrent)
                return;
		    processBA.raiseEvent(current._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
        // The result is passed to BA first; the hook then receives only the two codes, not the
        // data intent.
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		// Raising globals runs _globals, which gives this instance fresh wrapper objects.
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

@Override
public void onRequestPermissionsResult(int requestCode,
    String permissions[], int[] grantResults) {
    // One event is raised per permission, with a flag telling whether its result equals
    // PERMISSION_GRANTED (0). For example, two requested permissions give two
    // activity_permissionresult events.
    for (int i = 0;i < permissions.length;i++) {
        Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
        processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
    }
    
}

public static void initializeProcessGlobals() {
    try {
        // Calls main.initializeProcessGlobals through reflection; any failure is rethrown
        // unchecked and aborts afterFirstLayout.
        Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
    } catch (Exception e) {
        throw new RuntimeException(e);
    }
}

static class WaitForLayout implements Runnable {
    @Override
    public void run() {
        // Polls every 5 ms until the layout has a width, fixes its layout params to the measured
        // size, and then runs afterFirstLayout once. It stops when the flag is already set or when
        // no instance is current.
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

public Common __c = null;
/**
 * Task handed over through _addtts. Its Command gets the chosen JSON before it goes back to
 * activitytagmain.
 */
public static main._task _ttstask = null;
/**
 * Number of stored entries found by the last _showttslist.
 */
public static int _settsttsindex = 0;
public static String _setts_tts_string = "";
/**
 * Settings key of the stored entry whose panel was tapped last; set in _selectaction_click.
 */
public static String _currenttts = "";
public static String _ttsname = "";
/**
 * Icon code points assigned in _process_globals and passed to the dialogs and the menu.
 */
public static int _fa_yes = 0;
public static int _fa_no = 0;
public static int _fa_trash = 0;
public static int _fa_edit = 0;
public static int _fa_warning = 0;
/**
 * Values written to the mode field of the JSON: 0 none, 1 time, 2 date, 3 user string.
 */
public static int _mode_tts_none = 0;
public static int _mode_tts_actual_time = 0;
public static int _mode_tts_actual_date = 0;
public static int _mode_tts_user_string = 0;
public topmenu _tm1 = null;
public ColorDrawable _base = null;
public ColorDrawable _item = null;
public dialoginput _indlg = null;
public dialogmessage _dmdlg = null;
public dialogsettings _dsmsg = null;
public LabelWrapper _imgback = null;
public LabelWrapper _imgok = null;
public LabelWrapper _lbltop = null;
public PanelWrapper _pnlbase = null;
public PanelWrapper _pnltop = null;
public ScrollViewWrapper _scvbase = null;
/**
 * Wrapper that is repointed at the tapped entry panel; it is the target of the removal animation.
 */
public PanelWrapper _currentttspnl = null;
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
public activitytagshow _activitytagshow = null;
public activitytagviewtasks _activitytagviewtasks = null;
public activitywritetag _activitywritetag = null;
public actsettingnew _actsettingnew = null;
public aenum _aenum = null;
public general _general = null;
public servicetag _servicetag = null;
public httputils2service _httputils2service = null;
/**
 * Loads layoutsimple, hides the OK label and sets a localized one-line title. It then styles the
 * top menu and attaches it and the three dialogs to the activity's root view, each bound to this
 * class through getObject.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layoutsimple",mostCurrent.activityBA);
mostCurrent._imgok.setVisible(false);
mostCurrent._lbltop.setText(BA.ObjectToCharSequence(starter._mloc._localize("activity_set_tts_title")));
mostCurrent._lbltop.setSingleLine(true);
mostCurrent._lbltop.setEllipsize("END");
mostCurrent._base.Initialize(Colors.RGB((int)(66),(int)(66),(int)(66)),(int)(0));
mostCurrent._item.Initialize(Colors.RGB((int)(221),(int)(221),(int)(221)),(int)(0));
mostCurrent._tm1._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject())),getObject(),"");
// Top menu area: x at 10% of width, y at 60 dip, 80% of width wide and 99% of height high.
mostCurrent._tm1._setlayout(starter._mloc._localize("act_tts_menu_title"),Common.Null,Common.PerXToCurrent((float)(10),mostCurrent.activityBA),Common.DipToCurrent((int)(60)),Common.PerXToCurrent((float)(80),mostCurrent.activityBA),Common.PerYToCurrent((float)(99),mostCurrent.activityBA));
mostCurrent._tm1._menustyle(Colors.ARGB((int)(127),(int)(255),(int)(255),(int)(255)),mostCurrent._base,Colors.White,mostCurrent._item,Colors.Black);
mostCurrent._indlg._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject())),getObject());
mostCurrent._indlg._customizetextcolor(Colors.Black,Colors.Black,Colors.Green,Colors.Red,Colors.Red);
mostCurrent._dmdlg._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject())),getObject());
mostCurrent._dmdlg._customizetextcolor(Colors.Black,Colors.Black,Colors.Green,Colors.Red,Colors.Red);
mostCurrent._dsmsg._initialize(mostCurrent.activityBA,(PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup)(mostCurrent._activity.getObject())),getObject(),Colors.LightGray,"","ProfileEvent");
mostCurrent._dsmsg._customizetextcolor(Colors.Black,(Object)(0xf060),(Object)(_fa_yes),Colors.Black,Colors.Black,Colors.Black);
// Gives the panel wrapper an object with no event name, so it is initialized before any entry is
// tapped.
mostCurrent._currentttspnl.Initialize(mostCurrent.activityBA,"");
return "";
}
/**
 * Each dialog in turn (input, message, settings) may consume the key; after that Back closes an
 * open top menu. Example: Back with everything closed returns false, and runDirectly then finishes
 * the activity.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (mostCurrent._indlg._keypress(_keycode)==true) { 
if (true) return true;};
if (mostCurrent._dmdlg._keypress(_keycode)==true) { 
if (true) return true;};
if (mostCurrent._dsmsg._keypress(_keycode)==true) { 
if (true) return true;};
if (_keycode==KeyCodes.KEYCODE_BACK && mostCurrent._tm1._isvisible()) { 
mostCurrent._tm1._closetopmenu();
if (true) return true;
 }else {
//event will be raised
if (true) return false;
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
/**
 * The list is rebuilt on each resume, with rows at least 50 dip high.
 */
public static String  _activity_resume() throws Exception{
_showttslist(Common.DipToCurrent((int)(50)));
return "";
}
/**
 * Stores the task passed in by another module; an argument that is not a main._task throws
 * ClassCastException here.
 */
public static String  _addtts(Object _mutask) throws Exception{
_ttstask = (main._task)(_mutask);
return "";
}
/**
 * Runs after the removal animation, so the list is rebuilt without the deleted entry only once the
 * shrink has finished.
 */
public static String  _anremove_animationend() throws Exception{
_showttslist(Common.DipToCurrent((int)(50)));
return "";
}
/**
 * Adds a grey elevated header panel at _ltop inside the scroll panel and returns the top for the
 * next row. It is built from an optional icon square and a label whose height
 * general._getlabelheight fits to the text.
 */
public static int  _createscrolltitle(ScrollViewWrapper _scv1,int _ltop,String _title,int _masscreenwidth,int _maxheightpixel,Object _iconobj) throws Exception{
PanelWrapper _scvpanel = _scv1.getPanel();
int _marginborder = Common.DipToCurrent((int)(10));
int _pnlbordersize = Common.DipToCurrent((int)(5));
int _x5 = Common.DipToCurrent((int)(2));
//pnl5min: panel height, pnl5h: icon size
int _pnl5min = 0;
int _pnl5h = 0;
PanelWrapper _pnl5 = new PanelWrapper();
_pnl5.Initialize(mostCurrent.activityBA,"");
_pnl5.setColor(Colors.ARGB((int)(255),(int)(169),(int)(169),(int)(169)));
_pnl5.setElevation((float)(_pnlbordersize));
if (_iconobj!= null) { 
// With an icon the panel is at least 50 dip high and gets a 50 dip icon square. Without one the
// minimum is 30 dip and the icon column has zero width.
_pnl5min = (int) (Common.Max(Common.DipToCurrent((int)(50)),_maxheightpixel));
_pnl5h = Common.DipToCurrent((int)(50));
 }else {
_pnl5min = (int) (Common.Max(Common.DipToCurrent((int)(30)),_maxheightpixel));
_pnl5h = Common.DipToCurrent((int)(0));
 };
_scvpanel.AddView(_pnl5.getObject(),(int)(0),_ltop,_masscreenwidth,_pnl5min);
ConcreteViewWrapper _lbs = null;
if (_iconobj!= null) { 
_lbs = general._getviewbycontent(mostCurrent.activityBA,_iconobj,_pnl5h,_pnl5h);
// A TextView icon fills the square; an ImageView is inset by 2 dip on every side.
switch (BA.switchObjectToInt(true,_lbs.getObjectOrNull() instanceof TextView,_lbs.getObjectOrNull() instanceof ImageView)) {
case 0: {
_pnl5.AddView(_lbs.getObject(),Common.DipToCurrent((int)(0)),Common.DipToCurrent((int)(0)),_pnl5h,_pnl5h);
 break; }
case 1: {
_pnl5.AddView(_lbs.getObject(),_x5,_x5,(int)(_pnl5h-2*_x5),(int)(_pnl5h-2*_x5));
 break; }
}
;
 };
LabelWrapper _lbltmp = new LabelWrapper();
_lbltmp.Initialize(mostCurrent.activityBA,"");
// The label starts right of the icon column. Its width comes from the panel width set by AddView,
// and its height is 4 dip less than the minimum.
_pnl5.AddView(_lbltmp.getObject(),_pnl5h,Common.DipToCurrent((int)(2)),(int)(_pnl5.getWidth()-_pnl5h),(int)(_pnl5min-Common.DipToCurrent((int)(4))));
_lbltmp.setTextSize((float)(15));
_lbltmp.setColor(Colors.Transparent);
_lbltmp.setGravity(Gravity.LEFT);
_lbltmp.setTextColor(Colors.Black);
_lbltmp.setText(BA.ObjectToCharSequence(_title));
_lbltmp.setPadding(new int[]{Common.DipToCurrent((int)(5)),Common.DipToCurrent((int)(5)),Common.DipToCurrent((int)(5)),Common.DipToCurrent((int)(5))});
_lbltmp.setHeight(general._getlabelheight(mostCurrent.activityBA,_lbltmp,(int)(_pnl5min-Common.DipToCurrent((int)(4)))));
// The panel shrinks or grows to the label height plus 2 dip.
int _pnl5height = (int) (_lbltmp.getHeight()+Common.DipToCurrent((int)(2)));
_pnl5.setHeight(_pnl5height);
if (_iconobj!= null) { 
//center the icon vertically
_lbs.setTop((int) ((_pnl5height-_pnl5h)/(double)2));
 };
// Example at density 1: _ltop 185 and panel height 60 return 185 + 60 + 10 = 255.
return (int) (_ltop+_pnl5height+_marginborder);
}
/**
 * Raised before activity_create, so every instance starts with new, uninitialized wrappers that
 * the create sub and the layout fill in.
 */
public static String  _globals() throws Exception{
mostCurrent._tm1 = new topmenu();
mostCurrent._base = new ColorDrawable();
mostCurrent._item = new ColorDrawable();
mostCurrent._indlg = new dialoginput();
mostCurrent._dmdlg = new dialogmessage();
mostCurrent._dsmsg = new dialogsettings();
mostCurrent._imgback = new LabelWrapper();
mostCurrent._imgok = new LabelWrapper();
mostCurrent._lbltop = new LabelWrapper();
mostCurrent._pnlbase = new PanelWrapper();
mostCurrent._pnltop = new PanelWrapper();
mostCurrent._scvbase = new ScrollViewWrapper();
mostCurrent._currentttspnl = new PanelWrapper();
return "";
}
public static String  _imgback_click() throws Exception{
// Leaves without returning any selection to the task.
mostCurrent._activity.Finish();
return "";
}
public static String  _imgok_click() throws Exception{
return "";
}
/**
 * _index follows the item order added in _selectaction_click: 0 uses the stored entry, 1 deletes
 * it, and 2 matches no case here.
 */
public static String  _itemmenuaction_click(int _index) throws Exception{
Common.LogImpl("519529729","You choose: "+BA.NumberToString(_index),(int)(0));
switch (BA.switchObjectToInt(_index,(int) (Double.parseDouble("0")),(int) (Double.parseDouble("1")))) {
case 0: {
// Copies the stored JSON of the tapped entry into the task command. TaskSetting_Done is only
// called when activitytagmain declares it, and the activity finishes in either case.
_ttstask.Command = BA.ObjectToString(starter._setts._get(_currenttts));
if (Common.SubExists(processBA,activitytagmain.getObject(),"TaskSetting_Done")) { 
Common.CallSubDelayed2(processBA,activitytagmain.getObject(),"TaskSetting_Done",_ttstask);};
mostCurrent._activity.Finish();
 break; }
case 1: {
// Removes the entry from the settings, then shrinks its panel to zero scale about its center over
// 400 ms. The AnRemove prefix routes the end event to _anremove_animationend.
starter._setts._remove(_currenttts);
AnimationWrapper _an = new AnimationWrapper();
_an.InitializeScaleCenter(mostCurrent.activityBA,"AnRemove",(float)(1),(float)(1),(float)(0),(float)(0),mostCurrent._currentttspnl.getObject());
_an.setDuration((long)(400));
_an.Start(mostCurrent._currentttspnl.getObject());
 break; }
}
;
return "";
}
/**
 * Runs once per process, before the activity globals; the values here persist across instances.
 */
public static String  _process_globals() throws Exception{
_ttstask = new main._task();
_settsttsindex = (int)(0);
//prefix of the keys under which the user TTS entries are stored
_setts_tts_string = "activitytext2speech_savedtts_";
_currenttts = "";
_ttsname = "";
_fa_yes = (int) (0xf00c);
_fa_no = (int) (0xf00d);
_fa_trash = (int) (0xf1f8);
_fa_edit = (int) (0xf044);
_fa_warning = (int) (0xf071);
_mode_tts_none = (int) (0);
_mode_tts_actual_time = (int) (1);
_mode_tts_actual_date = (int) (2);
_mode_tts_user_string = (int) (3);
return "";
}
/**
 * Raised when the settings dialog closes; the ProfileEvent prefix is given at its initialization.
 * Nothing happens unless the settings changed. A change with both tts_name and tts_text filled
 * stores a new entry and rebuilds the list. A change with either field empty shows an error
 * message instead.
 */
public static String  _profileevent_click(int _tag,Map _editor) throws Exception{
Map _t1_d = null;
Map _t1_m = null;
JSONParser.JSONGenerator _jsong = null;
int _newkey = 0;
Common.LogImpl("519398657","Settings closed by: "+BA.NumberToString(_tag),(int)(0));
if (mostCurrent._dsmsg._settingschanged()==true) { 
// Example: name "Hello" with empty text fails this test and leads to the error dialog.
if (_editor.Get((Object)("tts_name")).equals((Object)("")) == false && _editor.Get((Object)("tts_text")).equals((Object)("")) == false) { 
// Only the profile_tts tag, set in _selectbtn_click, is handled; other tags skip storing but still
// rebuild the list.
switch (BA.switchObjectToInt(BA.ObjectToString(mostCurrent._dsmsg._gettag()),"profile_tts")) {
case 0: {
_t1_d = new Map();
_t1_d.Initialize();
// The stored task JSON is a JsonTask map holding launcher, friendly name, text, localized details,
// mode 3 and an icon. _showttslist reads back friendly, tts and icon.
_t1_d.Put((Object)("launcher"),(Object)(aenum._action_tts_mode));
_t1_d.Put((Object)("friendly"),_editor.Get((Object)("tts_name")));
_t1_d.Put((Object)("tts"),_editor.Get((Object)("tts_text")));
_t1_d.Put((Object)("Details"),(Object)(starter._mloc._localize("act_tts_read_user_text")));
_t1_d.Put((Object)("mode"),(Object)(_mode_tts_user_string));
_t1_d.Put((Object)("icon"),(Object)(0xf27b));
_t1_m = new Map();
_t1_m.Initialize();
_t1_m.Put((Object)("JsonTask"),(Object)(_t1_d.getObject()));
_jsong = new JSONParser.JSONGenerator();
_jsong.Initialize(_t1_m);
// The key is the prefix plus the index returned by the helper; for example, index 2 gives
// activitytext2speech_savedtts_2.
_newkey = general._searchforlastkeyindex(mostCurrent.activityBA,_setts_tts_string,starter._setts);
starter._setts._put(_setts_tts_string+BA.NumberToString(_newkey),_jsong.ToPrettyString((int)(4)));
 break; }
}
;
_showttslist(Common.DipToCurrent((int)(50)));
 }else {
mostCurrent._dmdlg._addmessagedialog(starter._mloc._localize("dialog_error"),starter._mloc._localize("act_tts_friendly_name_missing"),_fa_yes,Common.Null,Common.Null,_fa_warning,"");
 };
 };
return "";
}
public static String  _selectaction_click() throws Exception{
// The sender is a stored-entry panel whose tag holds its settings key, set in _showttslist. All
// three menu items route to ItemMenuAction with indexes 0, 1 and 2.
mostCurrent._currentttspnl.setObject((ViewGroup)(Common.Sender(mostCurrent.activityBA)));
_currenttts = BA.ObjectToString(mostCurrent._currentttspnl.getTag());
mostCurrent._tm1._removeallitems();
mostCurrent._tm1._additem(starter._mloc._localize("context_menu0"),(int) (0xf196),"ItemMenuAction");
mostCurrent._tm1._additem(starter._mloc._localize("context_menu2"),(int) (0xf014),"ItemMenuAction");
mostCurrent._tm1._additem(starter._mloc._localize("context_menu3"),_fa_no,"ItemMenuAction");
mostCurrent._tm1._opentopmenu();
return "";
}
public static String  _selectbtn_click() throws Exception{
PanelWrapper _pnl = null;
_pnl = new PanelWrapper();
_pnl.setObject((ViewGroup)(Common.Sender(mostCurrent.activityBA)));
// The tag is the loop index 0 to 2 given to the fixed buttons in _showttslist.
switch ((int) BA.ObjectToNumber(_pnl.getTag())) {
case 0: {
// The settings dialog is dismissed and then refilled with two text inputs. Their keys tts_name and
// tts_text are the ones _profileevent_click reads from the editor map.
mostCurrent._dsmsg._dismiss(true);
mostCurrent._dsmsg._setsettingtitle(starter._mloc._localize("act_tts_profile_title"));
mostCurrent._dsmsg._settag("profile_tts");
mostCurrent._dsmsg._addinputtext("",starter._mloc._localize("act_tts_sub_friendly_name"),starter._mloc._localize("act_tts_desc_friendly_name"),(Object) (0xf040),"tts_name",starter._mloc._localize("act_tts_friendly_name_hint"),"",(int)(3),(int)(-1),false,false);
mostCurrent._dsmsg._addinputtext("",starter._mloc._localize("act_tts_sub_tts_text"),starter._mloc._localize("act_tts_desc_tts_text"),(Object) (0xf040),"tts_text",starter._mloc._localize("act_tts_tts_text_hint"),"",(int)(3),(int)(-1),false,false);
mostCurrent._dsmsg._showsettings();
 break; }
case 1: {
// The time and date buttons open a two-item menu. Only index 0 builds a task; the other item
// matches no case in the handler.
mostCurrent._tm1._removeallitems();
mostCurrent._tm1._additem(starter._mloc._localize("context_menu0"),(int) (0xf196),"TtsMenuAction1");
mostCurrent._tm1._additem(starter._mloc._localize("context_menu3"),_fa_no,"TtsMenuAction1");
mostCurrent._tm1._opentopmenu();
 break; }
case 2: {
mostCurrent._tm1._removeallitems();
mostCurrent._tm1._additem(starter._mloc._localize("context_menu0"),(int) (0xf196),"TtsMenuAction2");
mostCurrent._tm1._additem(starter._mloc._localize("context_menu3"),_fa_no,"TtsMenuAction2");
mostCurrent._tm1._opentopmenu();
 break; }
}
;
return "";
}
/**
 * Clears the scroll panel and adds three fixed buttons. When entries are stored, it then adds a
 * header showing their count and one tappable panel per entry. Rows are max(40 dip, _mheightpixel)
 * high; the callers here pass 50 dip.
 */
public static String  _showttslist(int _mheightpixel) throws Exception{
List _tl = null;
PanelWrapper _scvpanel = null;
PanelWrapper _pnl = null;
LabelWrapper _lbltext = null;
LabelWrapper _lblicon = null;
CSBuilder _cs = null;
int _scvtop = 0;
int _elevation = 0;
int _smargin = 0;
int _mpnlbtnh = 0;
int _innermargin = 0;
int _i = 0;
JSONParser _jsp = null;
Map _msave = null;
Map _m = null;
String _tmsg = "";
ConcreteViewWrapper _iv = null;
mostCurrent._scvbase.getPanel().RemoveAllViews();
// Keys are collected by substring search on the prefix, and their count is stored in
// _settsttsindex.
_tl = general._searchforkeyscontaining(mostCurrent.activityBA,_setts_tts_string,starter._setts);
_settsttsindex = _tl.getSize();
_scvpanel = mostCurrent._scvbase.getPanel();
_smargin = Common.DipToCurrent((int)(5));
_innermargin = Common.DipToCurrent((int)(10));
_elevation = Common.DipToCurrent((int)(5));
_scvtop = Common.DipToCurrent((int)(5));
_mpnlbtnh = (int) (Common.Max(Common.DipToCurrent((int)(40)),_mheightpixel));
//fixed buttons: add new text, add time, add date
for (_i = 0 ; _i <= 2 ; _i++ ) {
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"SelectBtn");
_pnl.setColor(Colors.RGB((int)(221),(int)(221),(int)(221)));
// The same index is put on the panel and both labels; _selectbtn_click reads it back from the
// panel.
_pnl.setTag((Object)(_i));
_pnl.setElevation((float)(_elevation));
_lbltext = new LabelWrapper();
_lbltext.Initialize(mostCurrent.activityBA,"");
_lbltext.setTextSize((float)(15));
_lbltext.setColor(Colors.Transparent);
_lbltext.setTextColor(Colors.Black);
_lbltext.setPadding(new int[]{Common.DipToCurrent((int)(2)),Common.DipToCurrent((int)(0)),Common.DipToCurrent((int)(2)),Common.DipToCurrent((int)(0))});
_lbltext.setGravity(Gravity.CENTER_VERTICAL);
_lbltext.setTag((Object)(_i));
_lblicon = new LabelWrapper();
_lblicon.Initialize(mostCurrent.activityBA,"");
_lblicon.setTag((Object)(_i));
_lblicon.setGravity(Gravity.CENTER);
_lblicon.setTextSize((float)(20));
// Buttons span the base panel width minus two 5 dip margins. Example at density 1 with 50 dip
// rows: tops 5, 65 and 125, leaving 185 for what follows.
_scvpanel.AddView(_pnl.getObject(),_smargin,_scvtop,(int)(mostCurrent._pnlbase.getWidth()-2*_smargin),_mpnlbtnh);
_pnl.AddView(_lblicon.getObject(),(int)(0),(int)(0),_mpnlbtnh,_mpnlbtnh);
// The icon label was just added at the row height, so its width equals _mpnlbtnh and the text
// starts right after it.
_pnl.AddView(_lbltext.getObject(),_lblicon.getWidth(),Common.DipToCurrent((int)(0)),(int)(mostCurrent._pnlbase.getWidth()-_lblicon.getWidth()),(int)(_mpnlbtnh-Common.DipToCurrent((int)(0))));
switch (_i) {
case 0: {
_lbltext.setText(BA.ObjectToCharSequence(starter._mloc._localize("act_tts_button_add_new")));
_cs = new CSBuilder();
_cs.Initialize().Color(Colors.Black).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xf196)))).PopAll();
_lblicon.setText(BA.ObjectToCharSequence(_cs.getObject()));
general._settextsize(mostCurrent.activityBA,_lblicon);
 break; }
case 1: {
_lbltext.setText(BA.ObjectToCharSequence(starter._mloc._localize("act_tts_button_add_time")));
_cs = new CSBuilder();
_cs.Initialize().Color(Colors.Black).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xf017)))).PopAll();
_lblicon.setText(BA.ObjectToCharSequence(_cs.getObject()));
general._settextsize(mostCurrent.activityBA,_lblicon);
 break; }
case 2: {
_lbltext.setText(BA.ObjectToCharSequence(starter._mloc._localize("act_tts_button_add_date")));
_cs = new CSBuilder();
_cs.Initialize().Color(Colors.Black).Typeface(TypefaceWrapper.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) (0xf073)))).PopAll();
_lblicon.setText(BA.ObjectToCharSequence(_cs.getObject()));
general._settextsize(mostCurrent.activityBA,_lblicon);
 break; }
}
;
_scvtop = (int) (_scvtop+_mpnlbtnh+_innermargin);
 }
;
if (_settsttsindex>0) { 
// The header needs a minimum of 60 dip and returns the top for the first entry.
_scvtop = _createscrolltitle(mostCurrent._scvbase,_scvtop,BA.NumberToString(_settsttsindex)+" "+starter._mloc._localize("act_tts_stored_found"),mostCurrent._pnlbase.getWidth(),Common.DipToCurrent((int)(60)),(Object)(0xf27b));
_m = null;
for (_i = 0 ; _i <= _settsttsindex-1 ; _i++ ) {
// _tmsg first holds the raw stored JSON and is then replaced by the friendly name, a newline and
// the tts text when present.
_tmsg = BA.ObjectToString(starter._setts._get(BA.ObjectToString(_tl.Get(_i))));
_pnl = new PanelWrapper();
_pnl.Initialize(mostCurrent.activityBA,"SelectAction");
_pnl.setColor(Colors.RGB((int)(221),(int)(221),(int)(221)));
// The panel keeps its settings key as its tag, which _selectaction_click reads.
_pnl.setTag(_tl.Get(_i));
_pnl.setElevation((float)(_elevation));
_lbltext = new LabelWrapper();
_lbltext.Initialize(mostCurrent.activityBA,"");
_lbltext.setTextSize((float)(15));
_lbltext.setColor(Colors.Transparent);
_lbltext.setTextColor(Colors.Black);
_lbltext.setPadding(new int[]{Common.DipToCurrent((int)(2)),Common.DipToCurrent((int)(0)),Common.DipToCurrent((int)(2)),Common.DipToCurrent((int)(0))});
_lbltext.setGravity(Gravity.CENTER_VERTICAL);
// A parse failure or a missing JsonTask map lands in the catch. There the entry shows a localized
// error and a warning icon; it still occupies a row in this pass although it is removed from
// storage.
try {
_jsp = new JSONParser();
_jsp.Initialize(_tmsg);
_msave = _jsp.NextObject();
_m = new Map();
_m.setObject((Map.MyMap)(_msave.Get((Object)("JsonTask"))));
_tmsg = BA.ObjectToString(_m.Get((Object)("friendly")))+"\n";
if (_m.ContainsKey((Object)("tts"))) { 
_tmsg = _tmsg+BA.ObjectToString(_m.Get((Object)("tts")));};
_lbltext.setText(BA.ObjectToCharSequence(_tmsg));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("519136620",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),(int)(0));
_lbltext.setText(BA.ObjectToCharSequence(starter._mloc._localize("act_tts_bad_tts_saved")));
//drop the entry that could not be parsed
starter._setts._remove(BA.ObjectToString(_tl.Get(_i)));
_m = new Map();
_m.Initialize();
_m.Put((Object)("icon"),(Object)(_fa_warning));
 };
// The icon comes from the entry's icon field. A TextView fills the square, and an ImageView is
// inset by 5 dip.
_iv = general._getviewbycontent(mostCurrent.activityBA,_m.Get((Object)("icon")),_mpnlbtnh,_mpnlbtnh);
_scvpanel.AddView(_pnl.getObject(),_smargin,_scvtop,(int)(mostCurrent._pnlbase.getWidth()-2*_smargin),_mpnlbtnh);
switch (BA.switchObjectToInt(true,_iv.getObjectOrNull() instanceof TextView,_iv.getObjectOrNull() instanceof ImageView)) {
case 0: {
_pnl.AddView(_iv.getObject(),Common.DipToCurrent((int)(0)),Common.DipToCurrent((int)(0)),_mpnlbtnh,_mpnlbtnh);
 break; }
case 1: {
_pnl.AddView(_iv.getObject(),_smargin,_smargin,(int)(_mpnlbtnh-2*_smargin),(int)(_mpnlbtnh-2*_smargin));
 break; }
}
;
_pnl.AddView(_lbltext.getObject(),_iv.getWidth(),Common.DipToCurrent((int)(0)),(int)(_pnl.getWidth()-_iv.getWidth()),_mpnlbtnh);
// The label height is fitted to the text, the panel is 4 dip taller, and the next row starts 10
// dip below.
_lbltext.setHeight(general._getlabelheight(mostCurrent.activityBA,_lbltext,(int)(_mpnlbtnh-Common.DipToCurrent((int)(4)))));
_pnl.setHeight((int) (_lbltext.getHeight()+Common.DipToCurrent((int)(4))));
_scvtop = (int) (_pnl.getHeight()+_scvtop+_innermargin);
 }
;
// The scroll panel height is set to the last top plus 10 dip, and only when stored entries exist.
_scvpanel.setHeight((int) (Common.DipToCurrent((int)(10))+_scvtop));
 };
return "";
}
/**
 * Index 0 builds a time-reading task (mode 1, empty friendly name) into the shared task, notifies
 * activitytagmain when it declares TaskSetting_Done, and finishes.
 */
public static String  _ttsmenuaction1_click(int _index) throws Exception{
Map _t1_d = null;
Map _t1_m = null;
JSONParser.JSONGenerator _jsong = null;
switch (_index) {
case 0: {
_t1_d = new Map();
_t1_d.Initialize();
_t1_d.Put((Object)("launcher"),(Object)(aenum._action_tts_mode));
_t1_d.Put((Object)("friendly"),(Object)(""));
_t1_d.Put((Object)("Details"),(Object)(starter._mloc._localize("act_tts_button_time")));
_t1_d.Put((Object)("mode"),(Object)(_mode_tts_actual_time));
_t1_d.Put((Object)("icon"),(Object)(0xf017));
_t1_m = new Map();
_t1_m.Initialize();
_t1_m.Put((Object)("JsonTask"),(Object)(_t1_d.getObject()));
_jsong = new JSONParser.JSONGenerator();
_jsong.Initialize(_t1_m);
_ttstask.Command = _jsong.ToPrettyString((int)(4));
if (Common.SubExists(processBA,activitytagmain.getObject(),"TaskSetting_Done")) { 
Common.CallSubDelayed2(processBA,activitytagmain.getObject(),"TaskSetting_Done",_ttstask);};
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
/**
 * Same as the time handler, but with date details, mode 2 and the date icon.
 */
public static String  _ttsmenuaction2_click(int _index) throws Exception{
Map _t1_d = null;
Map _t1_m = null;
JSONParser.JSONGenerator _jsong = null;
switch (_index) {
case 0: {
_t1_d = new Map();
_t1_d.Initialize();
_t1_d.Put((Object)("launcher"),(Object)(aenum._action_tts_mode));
_t1_d.Put((Object)("friendly"),(Object)(""));
_t1_d.Put((Object)("Details"),(Object)(starter._mloc._localize("act_tts_button_date")));
_t1_d.Put((Object)("mode"),(Object)(_mode_tts_actual_date));
_t1_d.Put((Object)("icon"),(Object)(0xf073));
_t1_m = new Map();
_t1_m.Initialize();
_t1_m.Put((Object)("JsonTask"),(Object)(_t1_d.getObject()));
_jsong = new JSONParser.JSONGenerator();
_jsong.Initialize(_t1_m);
_ttstask.Command = _jsong.ToPrettyString((int)(4));
if (Common.SubExists(processBA,activitytagmain.getObject(),"TaskSetting_Done")) { 
Common.CallSubDelayed2(processBA,activitytagmain.getObject(),"TaskSetting_Done",_ttstask);};
mostCurrent._activity.Finish();
 break; }
}
;
return "";
}
}
