/*
 * Shows the tasks stored in one tag file as a scrollable list of cards. The activity passes
 * Android lifecycle, menu, key and permission callbacks to event subs through the BA runtime.
 * onCreate builds the process-wide BA once, then WaitForLayout polls until the layout has a width,
 * and afterFirstLayout creates the activity BA and raises globals, activity_create and
 * activity_resume in that order. settagname picks the tag's directory from a name prefix and calls
 * showtaginfo, which reads one serialized tag object, parses each task's JSON command and adds one
 * panel per task below a title row built by createscrolltitle. The static tagdir and tagname stay
 * set, so activity_resume can redraw the list, and activity_pause clears them only when the user
 * closes the screen.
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
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import it.selmenia.library.pointpicker.mapscript;
import it.selmenia.libs.aboutdavidev.support;
import it.selmenia.libs.dialogitems.dialogmessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class activitytagviewtasks extends Activity implements B4AActivity{
	/**
	 * Instance currently in the foreground: set in onCreate and onResume, cleared in onPause, and
	 * read by every static event sub to reach the views and helper modules.
	 */
	public static activitytagviewtasks mostCurrent;
	/**
	 * Set once WaitForLayout has seen a nonzero layout width, so later posted runs stop at once;
	 * each onCreate resets it to false.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of this process has been raised, and passed to that sub
	 * as its first-time flag.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide BA created by the first onCreate and reused by later instances; every event in
	 * this class is raised through it.
	 */
	public static BA processBA;
	/**
	 * Per-instance BA bound to the layout; it stays null until afterFirstLayout runs, and onResume
	 * uses that null to skip its resume message during creation.
	 */
	BA activityBA;
    /**
     * Filled by addMenuItem and turned into real menu entries in onCreateOptionsMenu.
     */
    ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; a later onCreate finishes
     * that instance so only one stays alive.
     */
    public static WeakReference<Activity> previousOne;

	/**
	 * File name and directory of the tag on screen; activity_resume redraws only when both are
	 * non-empty.
	 */
	public static String _tagname = "";
	public static String _tagdir = "";
	/**
	 * Marker written before detail lines in task labels; process_globals sets it.
	 */
	public static String _prefix = "";
	/**
	 * Integer codes set in process_globals and handed to the message dialog when it shows the
	 * corrupted-tag or empty-tag notice.
	 */
	public static int _fa_yes = 0;
	public static int _fa_no = 0;
	public static int _fa_trash = 0;
	public static int _fa_edit = 0;
	public static int _fa_warning = 0;

	ActivityWrapper _activity;
	/**
	 * Looked up lazily on the first key press, so subExists runs once per instance rather than on
	 * every key.
	 */
	private Boolean onKeySubExist = null;
	private Boolean onKeyUpSubExist = null;

	public Common __c = null;
	public dialogmessage _mdmsg = null;
	public PanelWrapper _pnltop = null;
	public ImageViewWrapper _imgback = null;
	public ImageViewWrapper _imgok = null;
	public LabelWrapper _lbltop = null;
	public PanelWrapper _pnlbase = null;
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
	public activitydevicesettings _activitydevicesettings = null;
	public activitynavigation _activitynavigation = null;
	public activitytagmain _activitytagmain = null;
	public activitytagshow _activitytagshow = null;
	public activitytext2speech _activitytext2speech = null;
	public activitywritetag _activitywritetag = null;
	public actsettingnew _actsettingnew = null;
	public aenum _aenum = null;
	public general _general = null;
	public servicetag _servicetag = null;
	public httputils2service _httputils2service = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process creates processBA, loads its subs and stores the
        // device density used to scale layouts; a later instance instead finishes the
        // still-referenced earlier instance, if it is a different one.
        if (processBA == null) {
		processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitytagviewtasks");
		processBA.loadHtSubs(this.getClass());
	    float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
	    BALayout.setDeviceScale(deviceScale);
        
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activitytagviewtasks).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises the resume event.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		// includeTitle is false, so the title bar is always removed; requestFeature has to run
		// before setContentView.
		if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        
		// The shared activity BA is cleared here and set again in afterFirstLayout, once the new
		// BA for this instance exists.
		processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // WaitForLayout is posted after 5 ms only when startFromActivity returns true; otherwise
        // the helper is given wl.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the layout has a width, then pins the layout params to the measured
	 * size and runs afterFirstLayout once; it stops early when the flag is already set or no
	 * instance is current.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Width and height are fixed to the measured pixels before any layout file is loaded
			// into the view.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A posted run can arrive after another instance took over; the stale one then does
        // nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitytagviewtasks");
        
        // The weak reference lets shared code reach this BA without keeping the activity alive.
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for the views this instance creates.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new anywheresoftware.b4a.objects.ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised only for the first instance, CREATE hands over both BA
        // objects, and the activity wrapper is then reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.activitytagviewtasks", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Order matters: main's process globals, then this activity's globals, which create the
        // empty view wrappers, then activity_create, which loads the layout into them.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (activitytagviewtasks) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may hand the foreground to another instance; in that case resume is not
		// raised here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activitytagviewtasks) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and later, invalidateOptionsMenu is called by reflection so the menu is
        // rebuilt after create; any failure is only printed.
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
            // The action bar home button is enabled, by reflection, only when an
            // activity_actionbarhomeclick sub exists.
            if (processBA.subExists("activity_actionbarhomeclick")) {
	            Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
	            		getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
			e.printStackTrace();
		}
        
        // A hook that returns true takes over the menu completely.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
        // Without added items the method returns false, so no menu is shown.
        if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (android.os.Build.VERSION.SDK_INT >= 11) {
				try {
                    // Items flagged addToBar get show-as-action flag 1, which shows them in the
                    // action bar when there is room.
                    if (bmi.addToBar) {
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lowercased with BA.cul, so an item with event Save raises
			// save_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // The home button raises activity_actionbarhomeclick and consumes the selection; other ids go
    // to the default handling.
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
    // Returns true whatever the hook does, so the menu is always displayed.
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
       // Focus changes are forwarded only when the matching sub exists.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises eventName_click from the UI thread with the item title as sender, and always consumes
	 * the click.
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
     * Returned class is passed to the dialog's initialize in activity_create.
     */
    public static Class<?> getObject() {
		return activitytagviewtasks.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// Hook first; then, if activity_keypress exists, Back on API 18 and later is posted to
		// HandleKeyDelayed and consumed at once, while other keys run the sub directly and reach
		// default handling only when it returns false.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			if (keyCode == KeyCodes.KEYCODE_BACK &&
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
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		/**
		 * A null or true result from activity_keypress consumes the key; false for Back finishes
		 * the activity; false for any other key returns false.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res = (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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
	public boolean onKeyUp(final int c, android.view.KeyEvent event) {  
		// Same pattern as onKeyDown, using activity_keyup, and with no special Back handling.
		if (processBA.runHook("onkeyup", this, new Object[] {c, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, c);
			if (res == null || res == true)
                return true;
            }
		return super.onKeyUp(c, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// setIntent lets later getIntent calls see the new intent rather than the one that started
		// the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is null while the activity is created but not yet laid out; pausing then
        // raises nothing.
        if (_activity == null)
            return;
        if (this != mostCurrent)
			return;
		// Open message boxes are dismissed before activity_pause gets isFinishing as its
		// user-closed flag.
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (activitytagviewtasks) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes pending ResumeMessage and WaitForLayout runs do nothing until
        // the next onResume.
        mostCurrent = null;
        // Only an instance paused without finishing is remembered, so the next onCreate can finish
        // it.
        if (!activityBA.activity.isFinishing())
            previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// A destroyed instance no longer needs finishing, so the reference is dropped.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        // mostCurrent is set before posting, so the message can compare against it.
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Raises activity_resume only if the instance it was built for is still current when the
     * message runs; for example, a pause between post and run sets mostCurrent to null and the run
     * is skipped.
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
            BA.LogInfo("** Activity (activitytagviewtasks) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// Results go to processBA first; the hook gets only the request and result codes.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raising globals runs _globals, which creates fresh view wrappers.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Each permission is raised as its own activity_permissionresult event with a granted
        // flag, true when its grant result is 0, which is PERMISSION_GRANTED.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
	try {
		// The main class is found by package name through reflection; any failure is rethrown as a
		// RuntimeException, which stops the activity's creation.
		Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
	} catch (Exception e) {
		throw new RuntimeException(e);
	}
}

/**
 * Loads layoutsimple, which fills the view fields, then sets a localized one-line title that ends
 * with an ellipsis, hides the OK image and sets up the message dialog on the activity's root
 * panel, using this class as its target.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
mostCurrent._activity.LoadLayout("layoutsimple",mostCurrent.activityBA);
mostCurrent._lbltop.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize /*String*/ ("activity_tag_view_tasks")));
mostCurrent._lbltop.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltop.setEllipsize("END");
mostCurrent._imgok.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mdmsg._initialize /*String*/ (mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),(Object)(activitytagviewtasks.getObject()));
// The dialog closes on an outside tap and uses fixed text colours.
mostCurrent._mdmsg._clickoutsidetodismiss /*boolean*/ (anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mdmsg._keepaspectratio /*boolean*/ (anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mdmsg._customizetextcolor /*String*/ (anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
return "";
}
/**
 * The dialog sees the key first and returns true when it uses the key; false lets runDirectly
 * finish the activity on Back.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
if (mostCurrent._mdmsg._keypress /*boolean*/ (_keycode)) { 
return true;
}
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (_userclosed) { 
// reset the tag so it is not shown again on the next start
_tagdir = "";
_tagname = "";
 };
return "";
}
/**
 * Redraws the task list of the remembered tag, for example when the activity comes back after
 * settagname ran earlier; the minimum row height is 50 dip.
 */
public static String  _activity_resume() throws Exception{
if ((_tagdir).equals("") == false && (_tagname).equals("") == false) { 
_showtaginfo(_tagdir,_tagname,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
 };
return "";
}
/**
 * Adds a grey header panel at _top, spanning _width, to the scroll panel, with an optional square
 * icon slot and a text label to its right. The panel's height then follows the label. It returns
 * the next free top, which is _top plus the panel height plus a 10 dip gap; for example, top 10
 * dip and a 31 dip label give 10 + 33 + 10 = 53 dip.
 */
public static int  _createscrolltitle(ScrollViewWrapper _scv,int _top,String _txt,int _width,int _minheight,Object _icon) throws Exception{
PanelWrapper _pnl = _scv.getPanel();
int _xoffset = Common.DipToCurrent(10);
int _l = Common.DipToCurrent(5);
int _fixinset = Common.DipToCurrent(2);
int _h;
int _imgsize;
PanelWrapper _pnl2 = new PanelWrapper();
_pnl2.Initialize(mostCurrent.activityBA,"");
_pnl2.setColor(Colors.ARGB(255, 169, 169, 169));
_pnl2.setElevation(_l);
// With an icon the minimum height is 50 dip and the slot is 50 dip square; without one, 30 dip and
// a zero-width slot, so the label starts at the left edge.
if (_icon!= null) { 
_h = (int) (Common.Max(Common.DipToCurrent(50),_minheight));
_imgsize = Common.DipToCurrent(50);
 }else {
_h = (int) (Common.Max(Common.DipToCurrent(30),_minheight));
_imgsize = Common.DipToCurrent(0);
 };
_pnl.AddView(_pnl2.getObject(),0,_top,_width,_h);
ConcreteViewWrapper _tts = null;
if (_icon!= null) { 
// general._getviewbycontent turns the icon value into a view sized to the slot.
_tts = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,_icon,_imgsize,_imgsize);
// text icons fill the whole slot, image icons get a small inset
switch (BA.switchObjectToInt(true, _tts.getObjectOrNull() instanceof TextView, _tts.getObjectOrNull() instanceof ImageView)) {
case 0: {
_pnl2.AddView(_tts.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(0),_imgsize,_imgsize);
 break; }
case 1: {
// Image icons are inset 2 dip on each side, so a 50 dip slot holds a 46 dip image.
_pnl2.AddView(_tts.getObject(),_fixinset,_fixinset,_imgsize-_fixinset*2,_imgsize-_fixinset*2);
 break; }
default:
 break;
}
 };
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
// The label is as wide as the panel minus the icon slot; the panel width is the _width just given
// to AddView.
_pnl2.AddView(_lbl.getObject(),_imgsize,Common.DipToCurrent(2),_pnl2.getWidth()-_imgsize,_h-Common.DipToCurrent(4));
_lbl.setTextSize((float) (15));
_lbl.setColor(Colors.Transparent);
_lbl.setGravity(Gravity.LEFT);
_lbl.setTextColor(Colors.Black);
_lbl.setText(BA.ObjectToCharSequence(_txt));
_lbl.setPadding(new int[]{Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(5),Common.DipToCurrent(5)});
// The label height comes from general._getlabelheight, given h minus 4 dip; the panel then takes
// the label height plus 2 dip, so long titles make taller panels.
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,_h-Common.DipToCurrent(4)));
_h = _lbl.getHeight()+Common.DipToCurrent(2);
_pnl2.setHeight(_h);
if (_icon!= null) { 
// The icon is centred vertically, at half of the panel height minus the icon size.
_tts.setTop((int) ((_h-_imgsize)/(double)2));
 };
return _top+_h+_xoffset;
}
public static String  _globals() throws Exception{
// Fresh wrappers are created for the fields that the layoutsimple load fills in activity_create.
mostCurrent._mdmsg = new it.selmenia.libs.dialogitems.dialogmessage();
mostCurrent._pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._imgback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgok = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltop = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlbase = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scvbase = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
public static String  _imgback_click() throws Exception{
// The back image closes the activity; onPause then clears the tag because the activity is
// finishing.
mostCurrent._activity.Finish();
return "";
}
public static String  _imgok_click() throws Exception{
return "";
}
public static String  _process_globals() throws Exception{
// Starts with no tag remembered; the prefix is the marker used in task labels.
_tagname = "";
_tagdir = "";
_prefix = "-> ";
_fa_yes = (int) (0xf00c);
_fa_no = (int) (0xf00d);
_fa_trash = (int) (0xf1f8);
_fa_edit = (int) (0xf044);
_fa_warning = (int) (0xf071);
return "";
}
public static String  _settagname(String _completedirname) throws Exception{
// A name starting with workingdir or recycledir has that word removed and the matching starter
// directory chosen; for example, workingdirMyTag gives the name MyTag in starter._workingdir. Any
// other name leaves the previous tag name and directory in place and redraws with them.
switch (BA.switchObjectToInt(true, _completedirname.startsWith("workingdir"), _completedirname.startsWith("recycledir"))) {
case 0: {
_tagname = _completedirname.replace("workingdir","");
_tagdir = mostCurrent._starter._workingdir /*String*/ ;
 break; }
case 1: {
_tagname = _completedirname.replace("recycledir","");
_tagdir = mostCurrent._starter._recycledir /*String*/ ;
 break; }
default:
 break;
}
;
_showtaginfo(_tagdir,_tagname,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (50)));
return "";
}
public static String  _showtaginfo(String _dir,String _tagname,int _minheight) throws Exception{
// Earlier cards are removed first, so each call rebuilds the whole list.
mostCurrent._scvbase.getPanel().RemoveAllViews();
int _margin = Common.DipToCurrent(5);
int _xmargin = Common.DipToCurrent(10);
int _elevation = Common.DipToCurrent(5);
int _padding = Common.DipToCurrent(10);
PanelWrapper _pnl = mostCurrent._scvbase.getPanel();
_pnl.setColor(Colors.White);
// The task row height is at least 40 dip, or minheight if that is larger; both callers pass 50
// dip.
int _tasklblh = (int) (Common.Max(Common.DipToCurrent(40),_minheight));
main._tagcmd _tagcmd1;
RandomAccessFile _raf = new RandomAccessFile();
try {
// The tag file is opened read-only, and the object stored at the start of the file is read as a
// tagcmd.
_raf.Initialize(_dir,_tagname,true);
_tagcmd1 = (main._tagcmd)(_raf.ReadObject(_raf.CurrentPosition));
_raf.Close();
 } 
       catch (Exception e) {
			// On a read failure the file is closed while ignoring errors, the failure is logged,
			// the corrupted-tag dialog is shown, and the method returns with an empty list.
			processBA.setLastException(e);
try {
_raf.Close();
 } catch (Exception e2) {
 };
Common.LogImpl("518087963","ActivityTagViewTasks: can't read tag from file"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
mostCurrent._mdmsg._addmessagedialog /*void*/ (mostCurrent._starter._mloc._localize /*String*/ ("dialog_info"),mostCurrent._starter._mloc._localize /*String*/ ("corrupted_tag_info"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
return "";
 };
// The title row shows the tag name with nfc.png, starting 10 dip from the top with a 35 dip
// minimum; the first card goes at the top it returns.
int _top = _createscrolltitle(mostCurrent._scvbase,_padding,_tagname,mostCurrent._pnlbase.getWidth(),Common.DipToCurrent(35),"nfc.png");
if (_tagcmd1.Tasks.getSize()>0) { 
BA.IterableList _tasks = _tagcmd1.Tasks;
int _taskcount = _tasks.getSize();
// kept across iterations, like the task's icon data
List _imgdata = null;
for (int _index = 0; _index < _taskcount; _index++) {
main._task _tsk = (main._task)(_tasks.Get(_index));
// Each task's Command is JSON whose JsonTask object holds the display fields; icons put into
// _jtask change only this parsed map, not the stored tag.
JSONParser _jp = new JSONParser();
_jp.Initialize(_tsk.Command);
Map _m = _jp.NextObject();
Map _jtask = new Map();
_jtask.setObject((Map.MyMap)(_m.Get("JsonTask")));
PanelWrapper _pnlt = new PanelWrapper();
_pnlt.Initialize(mostCurrent.activityBA,"");
_pnlt.setElevation(_elevation);
// Blocking tasks get a coral card, others a light grey one.
if (_tsk.IsBlocking) { 
_pnlt.setColor(Colors.RGB(255,127,80));
 }else {
_pnlt.setColor(Colors.RGB(221,221,221));
 };
LabelWrapper _lbl = new LabelWrapper();
_lbl.Initialize(mostCurrent.activityBA,"");
_lbl.setTextSize((float) (15));
_lbl.setColor(Colors.Transparent);
_lbl.setTextColor(Colors.Black);
_lbl.setPadding(new int[]{Common.DipToCurrent(2),Common.DipToCurrent(0),Common.DipToCurrent(2),Common.DipToCurrent(0)});
_lbl.setGravity(Gravity.CENTER_VERTICAL);
ImageViewWrapper _img = new ImageViewWrapper();
_img.Initialize(mostCurrent.activityBA,"");
_img.setGravity(Gravity.FILL);
CSBuilder _cs = new CSBuilder();
// The module name is lowercased, then matched against the list; for a repeated name the first
// position counts.
switch (BA.switchObjectToInt(_tsk.Module.toLowerCase(),"sound","settings","display","root","comm","settings","internet","application","alarmclock","text2speech","navigation")) {
case 0: 
case 1: 
case 2: {
// When the JSON has no icon, the task's IconName is loaded from assets; the label is Details plus
// a colon and newline, then the friendly text in bold red when present.
if (Common.Not(_jtask.ContainsKey("icon"))) { 
_jtask.Put("icon",Common.LoadBitmap(File.getDirAssets(),BA.ObjectToString(_tsk.IconName)).getObject());}
_cs.Initialize().Append(BA.ObjectToCharSequence(BA.ObjectToString(_jtask.Get("Details"))+":\n"));
if (_jtask.ContainsKey("friendly")) {
_cs.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_jtask.Get("friendly"))).PopAll();
}
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 3: {
// Root tasks show the asset icon and Details only.
if (Common.Not(_jtask.ContainsKey("icon"))) { 
_jtask.Put("icon",Common.LoadBitmap(File.getDirAssets(),BA.ObjectToString(_tsk.IconName)).getObject());}
_cs.Initialize().Append(BA.ObjectToCharSequence(_jtask.Get("Details")));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 4: {
// SubHandler selects the Sms, Call or Email map; each branch sets the label, a badge from the comm
// assets sized to the row height, and imgdata from that map's icon list.
switch (BA.switchObjectToInt(_tsk.SubHandler.toLowerCase(),"sms","call","email")) {
case 0: {
Map _mes = new Map();
_mes.setObject((Map.MyMap)(_jtask.Get("Sms")));
// SMS label: Details and a colon, then the prefix and the message text in bold red.
_cs.Initialize().Append(BA.ObjectToCharSequence(BA.ObjectToString(_mes.Get("Details"))+":\n")).Append(BA.ObjectToCharSequence(_prefix));
_cs.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_mes.Get("SmsText"))).PopAll();
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
_imgdata = new List();
_imgdata.setObject((java.util.List)(_mes.Get("icon")));
_img.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"comm/sms_w.png",_tasklblh,_tasklblh).getObject());
 break; }
case 1: {
Map _mes = new Map();
_mes.setObject((Map.MyMap)(_jtask.Get("Call")));
_cs.Initialize().Append(BA.ObjectToCharSequence(_mes.Get("Details")));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
_imgdata = new List();
_imgdata.setObject((java.util.List)(_mes.Get("icon")));
_img.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"comm/call_w.png",_tasklblh,_tasklblh).getObject());
 break; }
case 2: {
Map _mes = new Map();
_mes.setObject((Map.MyMap)(_jtask.Get("Email")));
_cs.Initialize().Append(BA.ObjectToCharSequence(BA.ObjectToString(_mes.Get("Details"))+":\n"));
// Email adds the subject and the body on their own prefixed lines, both in bold red.
_cs.Append(BA.ObjectToCharSequence(_prefix)).Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_mes.Get("Subject"))).PopAll().Append(BA.ObjectToCharSequence("\n"));
_cs.Append(BA.ObjectToCharSequence(_prefix)).Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_mes.Get("EmailText"))).PopAll();
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
_imgdata = new List();
_imgdata.setObject((java.util.List)(_mes.Get("icon")));
_img.setBitmap(Common.LoadBitmapSample(File.getDirAssets(),"comm/email_w.png",_tasklblh,_tasklblh).getObject());
 break; }
default:
 break;
}
;
try {
// An icon list with more than 10 entries is taken as image bytes and decoded to a bitmap; a
// shorter list, for example 3 entries, or any error gives user_unknown_b.png, and an icon already
// in the JSON is kept in both cases.
if (_imgdata.getSize()>10) { 
byte[] _bytes = mostCurrent._general._getbytearrayfromlist(mostCurrent.activityBA,_imgdata);
if (Common.Not(_jtask.ContainsKey("icon"))) { 
_jtask.Put("icon",mostCurrent._general._getbitmapfrombytes(mostCurrent.activityBA,_bytes).getObject());}
 }else if (Common.Not(_jtask.ContainsKey("icon"))) { 
_jtask.Put("icon",Common.LoadBitmap(File.getDirAssets(),"comm/user_unknown_b.png").getObject());
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("518088064",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
if (Common.Not(_jtask.ContainsKey("icon"))) { 
_jtask.Put("icon",Common.LoadBitmap(File.getDirAssets(),"comm/user_unknown_b.png").getObject());}
 };
 break; }
case 5: {
if (Common.Not(_jtask.ContainsKey("icon"))) { 
_jtask.Put("icon",Common.LoadBitmap(File.getDirAssets(),BA.ObjectToString(_tsk.IconName)).getObject());}
_cs.Initialize().Append(BA.ObjectToCharSequence(_jtask.Get("Details")));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 6: {
try {
// Internet tasks store the IconName value itself as the icon, not a loaded bitmap.
if (Common.Not(_jtask.ContainsKey("icon"))) { 
_jtask.Put("icon",_tsk.IconName);}
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("518088078","Internet Task icon not found"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
// The label is Details, then the optional friendly name in bold red, then the app_url, each later
// part on its own prefixed line.
_cs.Initialize().Append(BA.ObjectToCharSequence(_jtask.Get("Details")));
String _friendlyname = BA.ObjectToString(_jtask.Get("friendly_name"));
if (!_friendlyname.equals("")) {
_cs.Append(BA.ObjectToCharSequence("\n"+_prefix)).Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_friendlyname)).PopAll();
}
_cs.Append(BA.ObjectToCharSequence("\n"+_prefix)).Append(BA.ObjectToCharSequence(_jtask.Get("app_url")));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
try {
_imgdata = new List();
// The badge is decoded from icon_bytes only when that list has more than 10 entries.
_imgdata.setObject((java.util.List)(_jtask.Get("icon_bytes")));
if (_imgdata.getSize()>10) { 
byte[] _bytes = mostCurrent._general._getbytearrayfromlist(mostCurrent.activityBA,_imgdata);
_img.setBitmap(mostCurrent._general._getbitmapfrombytes(mostCurrent.activityBA,_bytes).getObject());
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("518088097",BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
case 7: {
// The icon comes from the installed app named by app_package, scaled to the row height; if that
// lookup fails, the label gets a localized removed-app note, the android.png icon, and the card
// turns yellow.
_cs.Initialize().Append(BA.ObjectToCharSequence(_jtask.Get("Details")));
try {
PackageManagerWrapper _pmw = new PackageManagerWrapper();
CanvasWrapper.BitmapWrapper _bmp = mostCurrent._general._getbitmap(mostCurrent.activityBA,_pmw.GetApplicationIcon(BA.ObjectToString(_jtask.Get("app_package"))),_tasklblh,_tasklblh);
if (Common.Not(_jtask.ContainsKey("icon"))) { 
_jtask.Put("icon",_bmp.getObject());}
_cs.Append(BA.ObjectToCharSequence("\n"+_prefix)).Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_jtask.Get("app_name"))).PopAll();
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("518088113","TAL> associated app not found, probably has been removed"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
_cs.Append(BA.ObjectToCharSequence("\n")).Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize /*String*/ ("lbl_ass_app_removed"))).PopAll();
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
if (Common.Not(_jtask.ContainsKey("icon"))) { 
_jtask.Put("icon",Common.LoadBitmap(File.getDirAssets(),"android.png").getObject());}
_pnlt.setColor(Colors.Yellow);
 };
 break; }
case 8: {
try {
// mode is compared with the alarm activity's constants; the enable mode shows Details, the alarm
// prefix with the friendly name, and the set time.
switch (BA.switchObjectToInt(_jtask.Get("mode"),mostCurrent._activityalarm._mode_alarm_enable,mostCurrent._activityalarm._mode_alarm_dismiss_all,mostCurrent._activityalarm._mode_alarm_show)) {
case 0: {
if (Common.Not(_jtask.ContainsKey("icon"))) { 
_jtask.Put("icon",Common.LoadBitmap(File.getDirAssets(),BA.ObjectToString(_tsk.IconName)).getObject());}
String _alarmtime = BA.ObjectToString(_jtask.Get("Details"))+"\n"+_prefix+mostCurrent._starter._mloc._localize /*String*/ ("act_alarm_alarmprefix");
// The minute is padded to two digits, so hour 7 and minute 5 show as 7:05.
String _minutestring = Common.NumberFormat(BA.ObjectToNumber(_jtask.Get("minute")),2,0);
_cs.Initialize().Append(BA.ObjectToCharSequence(_alarmtime)).Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_jtask.Get("friendly"))).PopAll();
_cs.Append(BA.ObjectToCharSequence("\n"+_prefix+mostCurrent._starter._mloc._localize /*String*/ ("act_alarm_time_set_to")+" "));
_cs.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(BA.ObjectToString(_jtask.Get("hour"))+":"+_minutestring)).PopAll();
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 1: 
case 2: {
if (Common.Not(_jtask.ContainsKey("icon"))) { 
_jtask.Put("icon",Common.LoadBitmap(File.getDirAssets(),BA.ObjectToString(_tsk.IconName)).getObject());}
_cs.Initialize().Append(BA.ObjectToCharSequence(_jtask.Get("Details")));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default:
 break;
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("518088144","Alarm Task icon not found"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
case 9: {
try {
// Time and date modes show Details only; the user-string mode adds the friendly name and the text
// to speak on prefixed lines.
switch (BA.switchObjectToInt(_jtask.Get("mode"),mostCurrent._activitytext2speech._mode_tts_actual_time,mostCurrent._activitytext2speech._mode_tts_actual_date,mostCurrent._activitytext2speech._mode_tts_user_string)) {
case 0: {
_cs.Initialize().Append(BA.ObjectToCharSequence(_jtask.Get("Details")));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 1: {
_cs.Initialize().Append(BA.ObjectToCharSequence(_jtask.Get("Details")));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 2: {
_cs.Initialize().Append(BA.ObjectToCharSequence(BA.ObjectToString(_jtask.Get("Details"))+":\n"+_prefix));
_cs.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_jtask.Get("friendly"))).PopAll();
_cs.Append(BA.ObjectToCharSequence("\n"+_prefix));
_cs.Append(BA.ObjectToCharSequence(_jtask.Get("tts")));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default:
 break;
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("518088173","TTS Task error"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
case 10: {
try {
// Point modes, with or without navigation, show the latitude and longitude; address modes show the
// address; the navigation variants use the same text.
switch (BA.switchObjectToInt(_jtask.Get("mode"),mostCurrent._activitynavigation._mode_map_point,mostCurrent._activitynavigation._mode_map_address,mostCurrent._activitynavigation._mode_map_point_navi,mostCurrent._activitynavigation._mode_map_address_navi)) {
case 0: {
_cs.Initialize().Append(BA.ObjectToCharSequence(BA.ObjectToString(_jtask.Get("Details"))+":\n"+_prefix));
_cs.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_jtask.Get("friendly"))).PopAll();
_cs.Append(BA.ObjectToCharSequence("\n"+_prefix+mostCurrent._starter._mloc._localize /*String*/ ("act_map_latitude")+": "+BA.ObjectToString(_jtask.Get("lat"))));
_cs.Append(BA.ObjectToCharSequence("\n"+_prefix+mostCurrent._starter._mloc._localize /*String*/ ("act_map_longitude")+": "+BA.ObjectToString(_jtask.Get("lon"))));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 1: {
_cs.Initialize().Append(BA.ObjectToCharSequence(BA.ObjectToString(_jtask.Get("Details"))+":\n"+_prefix));
_cs.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_jtask.Get("friendly"))).PopAll();
_cs.Append(BA.ObjectToCharSequence("\n"+_prefix+mostCurrent._starter._mloc._localize /*String*/ ("act_map_address")+": "+BA.ObjectToString(_jtask.Get("address"))));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 2: {
_cs.Initialize().Append(BA.ObjectToCharSequence(BA.ObjectToString(_jtask.Get("Details"))+":\n"+_prefix));
_cs.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_jtask.Get("friendly"))).PopAll();
_cs.Append(BA.ObjectToCharSequence("\n"+_prefix+mostCurrent._starter._mloc._localize /*String*/ ("act_map_latitude")+": "+BA.ObjectToString(_jtask.Get("lat"))));
_cs.Append(BA.ObjectToCharSequence("\n"+_prefix+mostCurrent._starter._mloc._localize /*String*/ ("act_map_longitude")+": "+BA.ObjectToString(_jtask.Get("lon"))));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
case 3: {
_cs.Initialize().Append(BA.ObjectToCharSequence(BA.ObjectToString(_jtask.Get("Details"))+":\n"+_prefix));
_cs.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red).Append(BA.ObjectToCharSequence(_jtask.Get("friendly"))).PopAll();
_cs.Append(BA.ObjectToCharSequence("\n"+_prefix+mostCurrent._starter._mloc._localize /*String*/ ("act_map_address")+": "+BA.ObjectToString(_jtask.Get("address"))));
_lbl.setText(BA.ObjectToCharSequence(_cs.getObject()));
 break; }
default:
 break;
}
;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
Common.LogImpl("518088220","Navigation Task error"+BA.ObjectToString(Common.LastException(mostCurrent.activityBA)),0);
 };
 break; }
default:
 break;
}
;
// The icon entry becomes a view sized to the row height; the card spans the base panel's width
// minus a 5 dip margin on each side.
ConcreteViewWrapper _img2 = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,_jtask.Get("icon"),_tasklblh,_tasklblh);
_pnl.AddView(_pnlt.getObject(),_margin,_top,mostCurrent._pnlbase.getWidth()-_margin*2,_tasklblh);
// text icons fill the whole slot, image icons get a margin
switch (BA.switchObjectToInt(true, _img2.getObjectOrNull() instanceof TextView, _img2.getObjectOrNull() instanceof ImageView)) {
case 0: {
_pnlt.AddView(_img2.getObject(),Common.DipToCurrent(0),Common.DipToCurrent(0),_tasklblh,_tasklblh);
 break; }
case 1: {
// Image icons are inset 5 dip on each side, so a 50 dip slot holds a 40 dip image.
_pnlt.AddView(_img2.getObject(),_margin,_margin,_tasklblh-_margin*2,_tasklblh-_margin*2);
 break; }
default:
 break;
}
;
// The label fills the card to the right of the icon slot.
_pnlt.AddView(_lbl.getObject(),_tasklblh,Common.DipToCurrent(0),_pnlt.getWidth()-_tasklblh,_tasklblh);
// small badge over the lower right quarter of the icon
_pnlt.AddView(_img.getObject(),(int) (Common.DipToCurrent(2)+_img2.getWidth()/(double)2),(int) (Common.DipToCurrent(2)+_img2.getHeight()/(double)2),(int) (_img2.getWidth()/(double)2),(int) (_img2.getHeight()/(double)2));
// The label height is measured, the card becomes 4 dip taller than the label, and the next card
// starts 10 dip below it.
_lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA,_lbl,_tasklblh-Common.DipToCurrent(4)));
_pnlt.setHeight(_lbl.getHeight()+Common.DipToCurrent(4));
_top = _pnlt.getHeight()+_top+_xmargin;
 }
// The scroll panel ends 10 dip below the last gap, so scrolling reaches the final card in full.
_pnl.setHeight(Common.DipToCurrent(10)+_top);
 }else {
// A tag without tasks shows the empty-tag dialog instead of cards.
mostCurrent._mdmsg._addmessagedialog /*void*/ (mostCurrent._starter._mloc._localize /*String*/ ("dialog_info"),mostCurrent._starter._mloc._localize /*String*/ ("empty_tag_info"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
 };
return "";
}
}
