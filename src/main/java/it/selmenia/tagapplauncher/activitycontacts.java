/*
 * An Android activity hosted by the BA runtime that lets the user pick a contact and fill in a
 * phone call, text message or email task, then stores that task as JSON. The lifecycle code at the
 * top builds one process-wide BA on the first creation. It then waits for the first layout and
 * raises globals, activity_create and activity_resume in that order, and forwards later lifecycle,
 * key, menu and permission callbacks as named events or hooks. The static handlers below share
 * state through static fields and mostCurrent. _startcomm picks the mode from the task's
 * SubSetting. Contact picks and text edits fill the contact fields and the _ci map, and
 * _btnend_click validates them, writes the JSON into _commtask.Command and hands the task back
 * before finishing. READ_CONTACTS is checked on each resume, and the activity closes if it is
 * still missing after one request.
 */
package it.selmenia.tagapplauncher;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.objects.ActivityWrapper;

import it.hyperfrancy.hidemynumber.contactsutils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class activitycontacts extends Activity implements B4AActivity{
	/**
	 * The instance currently shown, set in onCreate and onResume and cleared in onPause; the
	 * static handlers reach their views through it.
	 */
	public static activitycontacts mostCurrent;
	/**
	 * Becomes true once WaitForLayout has seen a non-zero width; each onCreate resets it so
	 * polling starts over.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create has been raised, so the handler can tell a first
	 * creation from a recreated activity.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Process-wide runtime context, created by the first onCreate and reused by every later
	 * instance; events and hooks all go through it.
	 */
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	java.util.ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing; the next onCreate finishes
     * it if it is still alive and is not the new instance.
     */
    public static WeakReference<Activity> previousOne;
    

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Only the first creation in a process builds processBA, loads the handler table and sets
        // the device scale; later creations only deal with a leftover instance.
        if (processBA == null) {
		    processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitycontacts");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activitycontacts).");
				p.finish();
			}
		}
        // Marked paused here and unpaused only in afterFirstLayout, after activity_create has run.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // Android requires window features to be requested before setContentView, which is why
        // this comes ahead of it.
        if (!includeTitle) {
        	this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Cleared so no activity BA from an earlier instance stays reachable until
        // afterFirstLayout stores the new one.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        // The first layout poll is scheduled here, 5 ms later, only when startFromActivity returns
        // true.
        WaitForLayout wl = new WaitForLayout();
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the root layout has a width, then copies the measured size into its
	 * layout params and calls afterFirstLayout once for this creation.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// onPause clears mostCurrent, which also ends the polling.
			if (mostCurrent == null)
				return;
            
			// A zero width means the layout has not been measured yet, so views would be created
			// against a 0x0 root; retry instead.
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
        // An instance replaced before its first layout finished must not raise create events.
        if (this != mostCurrent)
			return;
		// The per-activity BA is tied to the root layout and delegates to processBA.
		activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitycontacts");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode the runtime is told about the new activity and the wrapper is rebuilt
        // against it before the globals are set.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.activitycontacts", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
        }
        // Both global initializers run before activity_create, whose handler uses the view
        // wrappers and dialogs that _globals creates.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (activitycontacts) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may finish this instance or bring up another one, so resume is raised
		// only if this one is still current.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activitycontacts) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only from API 11, so the menu is
        // rebuilt with items added during activity_create; any failure is only printed.
        if (android.os.Build.VERSION.SDK_INT >= 11) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
	}
	/**
	 * Items are collected lazily and become real menu entries in onCreateOptionsMenu.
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
                // The home button is enabled only when an activity_actionbarhomeclick handler
                // exists; reflection is used for the ActionBar calls, and any error is printed and
                // ignored.
                if (processBA.subExists("activity_actionbarhomeclick")) {
                    Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
					    getClass().getMethod("getActionBar").invoke(this), true);
                }
			} catch (Exception e) {
				e.printStackTrace();
			}
	        // A hook that returns true takes over the menu, so the collected items are not added.
	        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
	            return true;
            // Returning false when there are no items means no options menu is shown.
            if (menuItems == null)
				return false;
			for (final B4AMenuItem bmi : menuItems) {
				android.view.MenuItem mi = menu.add(bmi.title);
				if (bmi.drawable != null)
					mi.setIcon(bmi.drawable);
                if (android.os.Build.VERSION.SDK_INT >= 11) {
					try {
                        // Only items flagged addToBar are promoted to the bar, and only from API
                        // 11, where setShowAsAction is looked up.
                        if (bmi.addToBar) {
				            android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, 1);
                        }
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				// The event name is lower-cased with the runtime's locale, so a click raises
				// "<name>_click" in lower case.
				mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
			}
			
			return true;
		}    
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // This item id is reported as activity_actionbarhomeclick and consumed; any other item goes to
    // the default handling.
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
    // The hook's return value is ignored and the menu is always allowed to show.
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
       // The handler lookup runs on every focus change, unlike the key handlers, which cache it.
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	/**
	 * Each menu entry gets its own listener holding the lower-cased event name; the item title is
	 * passed as the event sender.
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
    public static Class<?> getObject() {
		return activitycontacts.class;
	}
    /**
     * Cached lookups of activity_keypress and activity_keyup: null until the first key event, then
     * fixed for this instance.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            // From API 18 a back press is consumed at once and the handler runs from a posted
            // message; on older versions, and for other keys, the handler's answer decides whether
            // the key is consumed.
            if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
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
		 * A null or true result consumes the key. A false result for back finishes the activity
		 * here, so back closes the screen only when the handler declines it; other keys fall
		 * through to the default handling.
		 */
		public boolean runDirectly(int keyCode) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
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
				// A null or true result stops the default key-up handling.
				if (res == null || res == true)
					return true;
			}
			return super.onKeyUp(keyCode, event);
		}
		@Override
		public void onNewIntent(android.content.Intent intent) {
            super.onNewIntent(intent);
			// setIntent makes the new intent the one getIntent returns from now on.
			this.setIntent(intent);
            processBA.runHook("onnewintent", this, new Object[] {intent});
		}
		@Override 
		public void onPause() {
			super.onPause();
            // _activity is still null when the activity is paused before its first layout
            // finished, so no pause event is raised then.
            if (_activity == null)
                return;
            if (this != mostCurrent)
				return; 
			// Open message boxes are dismissed before the pause event is raised.
			anywheresoftware.b4a.Msgbox.dismiss(true);
            BA.LogInfo("** Activity (activitycontacts) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
            if (mostCurrent != null)
			    processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
            processBA.setActivityPaused(true);
            // Clearing mostCurrent stops WaitForLayout polls and makes any queued ResumeMessage
            // for this instance do nothing.
            mostCurrent = null;
            // Only a backgrounded instance is remembered, so that a later onCreate can finish it.
            if (!activityBA.activity.isFinishing())
			    previousOne = new WeakReference<Activity>(this);
            anywheresoftware.b4a.Msgbox.isDismissing = false;
            processBA.runHook("onpause", this, null);
		}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Drops the remembered instance, whichever one it points to.
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is raised from a posted message, so it runs after this callback and
        	// the hook below have returned.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
     /**
      * Holds the instance only weakly, so a queued message does not keep a destroyed activity
      * alive; it raises activity_resume only if that instance is still mostCurrent when the
      * message runs.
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
            BA.LogInfo("** Activity (activitycontacts) Resume **");
		    if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	      android.content.Intent data) {
		// Results go to the runtime first; the hook then receives only the two codes, not the
		// intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the "globals" event, which resets the per-activity fields before activity_create.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Raises one activity_permissionresult event per permission; a grant result of 0
		// (PackageManager.PERMISSION_GRANTED) is passed as true.
		for (int i = 0;i < permissions.length;i++) {
			Object[] o = new Object[] {permissions[i], grantResults[i] == 0};
			processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
		}
		
	}

	/**
	 * Looks up the class <package>.main by reflection and runs its static
	 * initializeProcessGlobals; any failure, including a missing class or method, is rethrown as a
	 * RuntimeException.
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
 * Contact fields filled by picks and text edits, cleared in activity_create and _btncancel_click,
 * and read by _btnend_click.
 */
public static String _contactphone = "";
public static String _contactname = "";
public static String _contactemail = "";
/**
 * Either "phone" or "email", set by _startcomm; it decides which picker display and text handling
 * apply.
 */
public static String _contacttype = "";
public static String _emlsubject = "";
/**
 * Characters left for a text message, _maxlenght minus the current text length; a negative value
 * triggers truncation.
 */
public static int _chrleft = 0;
public static String _usertext = "";
/**
 * Maximum text message length, set to 160 in _process_globals.
 */
public static int _maxlenght = 0;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
public anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Emptied in _globals and set to READ_CONTACTS in activity_create; every entry must be granted for
 * the activity to stay open.
 */
public static String[] _permissionsrequired = null;
public static boolean _permissionsgranted = false;
public static int _permissionsreadingtime = 0;
/**
 * Set once the user answers the permission dialog, so the request is made at most once per
 * activity_create.
 */
public static boolean _permissionsasked = false;
public it.selmenia.libs.dialogitems.dialogmessage _mdmsg = null;
public it.selmenia.libs.dialogitems.dialogitemlist _ldmsg = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtcontact = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edttext = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblcontact = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltext = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlholder = null;
public anywheresoftware.b4a.objects.EditTextWrapper _edtsubject = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblsubject = null;
/**
 * The task being edited: its SubSetting selects the mode and its Command receives the generated
 * JSON.
 */
public static main._task _commtask = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imguser = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgback = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgok = null;
public anywheresoftware.b4a.objects.LabelWrapper _lbltop = null;
/**
 * Item map for the task, holding the icon bytes from a contact pick and the keys written in
 * _btnend_click.
 */
public static anywheresoftware.b4a.objects.collections.Map _ci = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnlbase = null;
public anywheresoftware.b4a.objects.PanelWrapper _pnltop = null;
public anywheresoftware.b4a.objects.ScrollViewWrapper _scvbase = null;
/**
 * Addresses and numbers of the contact last shown, in the contact's own order, so a row index from
 * the chooser dialogs maps straight back to the value.
 */
public static anywheresoftware.b4a.objects.collections.List _elist = null;
public static anywheresoftware.b4a.objects.collections.List _plist = null;
/**
 * The contact last shown, kept so that a later choice from the list can take its name.
 */
public static contactsutils._contactitem _tempvalue = null;
public static it.hyperfrancy.hidemynumber.contactsutils _k = null;
public static int _fa_yes = 0;
public static int _fa_no = 0;
public static int _fa_trash = 0;
public static int _fa_edit = 0;
public static int _fa_warning = 0;
/**
 * Orientation codes passed to SetScreenOrientation: 1 for portrait, 0 for landscape and -1 for
 * unspecified, as set in _process_globals.
 */
public static int _orientation_portrait = 0;
public static int _orientation_landscape = 0;
public static int _orientation_unspecified = 0;
public it.selmenia.libs.aboutdavidev.support _support = null;
public it.selmenia.library.pointpicker.mapscript _mapscript = null;
public it.selmenia.tagapplauncher.main _main = null;
public it.selmenia.tagapplauncher.starter _starter = null;
public it.selmenia.tagapplauncher.actapptutorial _actapptutorial = null;
public it.selmenia.tagapplauncher.activityalarm _activityalarm = null;
public it.selmenia.tagapplauncher.activitybrowseurl _activitybrowseurl = null;
public it.selmenia.tagapplauncher.activitychooseapps _activitychooseapps = null;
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
 * Builds the screen: locks the current orientation, loads both layouts, sets localized texts,
 * hints and paddings, clears the contact fields and the item map, and sets up the two dialogs.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
// The lock is released by _activity_pause only when the user closes the screen.
_setdisplayorientation(_getdisplayactualorientation());
mostCurrent._activity.LoadLayout("layoutsimple",mostCurrent.activityBA);
mostCurrent._scvbase.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._pnlbase.LoadLayout("layoutcontacts",mostCurrent.activityBA);
mostCurrent._lbltop.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_activity_title")));
mostCurrent._lbltop.setSingleLine(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lbltop.setEllipsize("END");
mostCurrent._imgok.setVisible(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_lblcontact")));
// Padding of 5 dip on the left and 1 dip on the other sides, converted to pixels for the current
// density.
mostCurrent._lblcontact.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
mostCurrent._lblsubject.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
mostCurrent._lbltext.setPadding(new int[]{anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (5)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1)),anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))});
mostCurrent._edtcontact.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edtsubject.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._edttext.setColor(anywheresoftware.b4a.keywords.Common.Colors.White);
mostCurrent._lblsubject.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_lblsubject")));
mostCurrent._edtcontact.setHint(mostCurrent._starter._mloc._localize("acomm_edtcontact_hint"));
mostCurrent._edtsubject.setHint(mostCurrent._starter._mloc._localize("acomm_edtsubject_hint"));
mostCurrent._edttext.setHint(mostCurrent._starter._mloc._localize("acomm_edttext_hint"));
mostCurrent._lbltext.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_lbltext")));
_contactname = "";
_contactphone = "";
_contactemail = "";
_emlsubject = "";
// Initialize empties _ci, dropping any icon or keys left from an earlier run.
_ci.Initialize();
// Both dialogs draw over the activity's own root view and report their clicks to this module.
mostCurrent._mdmsg._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),getObject());
mostCurrent._mdmsg._clickoutsidetodismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._mdmsg._keepaspectratio(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._mdmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
mostCurrent._ldmsg._initialize(mostCurrent.activityBA,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(mostCurrent._activity.getObject()))),getObject());
mostCurrent._ldmsg._clickoutsidetodismiss(anywheresoftware.b4a.keywords.Common.True);
mostCurrent._ldmsg._keepaspectratio(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._ldmsg._customizetextcolor(anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Green,anywheresoftware.b4a.keywords.Common.Colors.Black,anywheresoftware.b4a.keywords.Common.Colors.Red);
// Replaces the empty array from _globals; _activity_resume checks this list.
_permissionsrequired = new String[]{"android.permission.READ_CONTACTS"};
_permissionsasked = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
// Open dialogs get the key first
if (mostCurrent._mdmsg._keypress(_keycode)) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
if (mostCurrent._ldmsg._keypress(_keycode)) { 
if (true) return anywheresoftware.b4a.keywords.Common.True;};
// Returning false when no dialog takes the key lets HandleKeyDelayed finish the activity on back.
if (true) return anywheresoftware.b4a.keywords.Common.False;
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
// Only a closing activity hands the orientation back to the system; a move to the background keeps
// the lock.
if (_userclosed==anywheresoftware.b4a.keywords.Common.True) { 
_setdisplayorientation(_orientation_unspecified);};
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Ask once for the missing permissions; close the activity if they are still missing afterwards
if (anywheresoftware.b4a.keywords.Common.Not(_checkpermissionslist()) && _permissionsasked==anywheresoftware.b4a.keywords.Common.False) { 
// Answering this dialog raises MdMsgPermissions, handled by _mdmsgpermissions_click, which sets
// _permissionsasked and requests the permissions.
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("generic_permissions_req_title"),mostCurrent._starter._mloc._localize("calls_permissions_req_message"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(int)(0xf132),"MdMsgPermissions");
 }else if(_checkpermissionslist()==anywheresoftware.b4a.keywords.Common.False) { 
// Reached on a later resume once the request has been made and a permission is still missing.
mostCurrent._activity.Finish();};
return "";
}
/**
 * Requests each entry of _permissionsrequired in order; results come back as
 * activity_permissionresult, whose handler here does nothing.
 */
public static String  _askpermissionslist() throws Exception{
{
final int step2 = 1;
final int limit2 = (int) (_permissionsrequired.length-1);
for (int _i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
mostCurrent._rp.CheckAndRequest(processBA,_permissionsrequired[_i]);
 }
};
return "";
}
/**
 * Cancel hides the keyboard, clears the contact fields (subject and text are kept) and finishes
 * without notifying the task owner.
 */
public static String  _btncancel_click() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
_phone = new anywheresoftware.b4a.phone.Phone();
_phone.HideKeyboard(mostCurrent._activity);
_contactname = "";
_contactphone = "";
_contactemail = "";
mostCurrent._activity.Finish();
return "";
}
/**
 * Confirm validates the input for the current mode, fills _ci, stores the JSON in
 * _commtask.Command and notifies activitytagmain. Invalid input shows a warning and returns with
 * the activity still open.
 */
public static String  _btnend_click() throws Exception{
anywheresoftware.b4a.phone.Phone _phone = null;
String _details = "";
anywheresoftware.b4a.objects.collections.Map _jms = null;
anywheresoftware.b4a.objects.collections.Map _jmp = null;
anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator _jgen = null;
_phone = new anywheresoftware.b4a.phone.Phone();
_phone.HideKeyboard(mostCurrent._activity);
_usertext = mostCurrent._edttext.getText();
// A missing icon is stored as a single zero byte, the same placeholder used when a picked contact
// has no image.
if (_ci.Get((Object)("icon"))== null) { 
_ci.Put((Object)("icon"),(Object)(new byte[] {(byte)(0)}));};
// SubSetting is compared in lower case: "sms" is case 0, "call" case 1 and "email" case 2; any
// other value skips every case, yet the owner is still notified and the activity finishes with
// Command unchanged.
switch (BA.switchObjectToInt(_commtask.SubSetting.toLowerCase(),BA.ObjectToString("sms"),BA.ObjectToString("call"),BA.ObjectToString("email"))) {
case 0: {
// A text message needs a number that passes _isphonenumber and a non-empty text.
if (anywheresoftware.b4a.keywords.Common.Not(_isphonenumber(_contactphone))==anywheresoftware.b4a.keywords.Common.False && _usertext.equals("") == false) { 
_ci.Put((Object)("launcher"),(Object)(mostCurrent._aenum._action_send_sms));
_ci.Put((Object)("Name"),(Object)(_contactname));
_ci.Put((Object)("Phone"),(Object)(_contactphone));
_ci.Put((Object)("SmsText"),(Object)(_usertext));
// Details are the localized heading, then the name on its own line when there is one, then the
// number; with no name and number 12345 this gives heading + "\n" + "12345".
_details = mostCurrent._starter._mloc._localize("acomm_desc_sms_1")+"\n";
if (_contactname.equals("") == false) { 
_details = _details+_contactname+"\n";};
_details = _details+_contactphone;
_ci.Put((Object)("Details"),(Object)(_details));
// Wrap the task data as {"JsonTask": {"Sms": ...}}
_jms = new anywheresoftware.b4a.objects.collections.Map();
_jmp = new anywheresoftware.b4a.objects.collections.Map();
_jms.Initialize();
_jmp.Initialize();
_jmp.Put((Object)("Sms"),(Object)(_ci.getObject()));
_jms.Put((Object)("JsonTask"),(Object)(_jmp.getObject()));
_jgen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jgen.Initialize(_jms);
// Pretty-printed with an indent of 4, replacing any previous Command.
_commtask.Command = _jgen.ToPrettyString((int) (4));
 }else {
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("acomm_msg_sms_bad_title"),mostCurrent._starter._mloc._localize("acomm_msg_sms_bad"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
if (true) return "";
 };
 break; }
case 1: {
// A call needs only a valid number; no text is required.
if (_isphonenumber(_contactphone)==anywheresoftware.b4a.keywords.Common.False) { 
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("acomm_msg_call_bad_title"),mostCurrent._starter._mloc._localize("acomm_msg_call_bad"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
if (true) return "";
 };
_ci.Put((Object)("launcher"),(Object)(mostCurrent._aenum._action_phone_call));
_ci.Put((Object)("Name"),(Object)(_contactname));
_ci.Put((Object)("Phone"),(Object)(_contactphone));
_details = mostCurrent._starter._mloc._localize("acomm_desc_call_1")+"\n";
if (_contactname.equals("") == false) { 
_details = _details+_contactname+"\n";};
_details = _details+_contactphone;
_ci.Put((Object)("Details"),(Object)(_details));
// Wrap the task data as {"JsonTask": {"Call": ...}}
_jms = new anywheresoftware.b4a.objects.collections.Map();
_jmp = new anywheresoftware.b4a.objects.collections.Map();
_jms.Initialize();
_jmp.Initialize();
_jmp.Put((Object)("Call"),(Object)(_ci.getObject()));
_jms.Put((Object)("JsonTask"),(Object)(_jmp.getObject()));
_jgen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jgen.Initialize(_jms);
_commtask.Command = _jgen.ToPrettyString((int) (4));
 break; }
case 2: {
// An email needs an address passing _isemail, a non-empty body and a non-empty subject.
if (anywheresoftware.b4a.keywords.Common.Not(_isemail(_contactemail))==anywheresoftware.b4a.keywords.Common.False && _usertext.equals("") == false && _emlsubject.equals("") == false) { 
_ci.Put((Object)("launcher"),(Object)(mostCurrent._aenum._action_send_email));
_ci.Put((Object)("Name"),(Object)(_contactname));
// The phone entry is stored empty for emails.
_ci.Put((Object)("Phone"),(Object)(""));
_ci.Put((Object)("SendTo"),(Object)(_contactemail));
_ci.Put((Object)("Subject"),(Object)(_emlsubject));
_ci.Put((Object)("EmailText"),(Object)(_usertext));
_details = mostCurrent._starter._mloc._localize("acomm_desc_email_1")+"\n";
if (_contactname.equals("") == false) { 
_details = _details+_contactname+"\n";};
_details = _details+_contactemail;
_ci.Put((Object)("Details"),(Object)(_details));
// Wrap the task data as {"JsonTask": {"Email": ...}}
_jms = new anywheresoftware.b4a.objects.collections.Map();
_jmp = new anywheresoftware.b4a.objects.collections.Map();
_jms.Initialize();
_jmp.Initialize();
_jmp.Put((Object)("Email"),(Object)(_ci.getObject()));
_jms.Put((Object)("JsonTask"),(Object)(_jmp.getObject()));
_jgen = new anywheresoftware.b4a.objects.collections.JSONParser.JSONGenerator();
_jgen.Initialize(_jms);
_commtask.Command = _jgen.ToPrettyString((int) (4));
 }else {
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("acomm_msg_email_bad_title"),mostCurrent._starter._mloc._localize("acomm_msg_email_bad"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
if (true) return "";
 };
 break; }
}
;
// TaskSetting_Done is queued with CallSubDelayed2 and skipped when activitytagmain has no such
// sub; the activity finishes either way.
if (anywheresoftware.b4a.keywords.Common.SubExists(processBA,mostCurrent._activitytagmain.getObject(),"TaskSetting_Done")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,mostCurrent._activitytagmain.getObject(),"TaskSetting_Done",(Object)(_commtask));};
mostCurrent._activity.Finish();
return "";
}
/**
 * ANDs the result of Check over each required permission; an empty list gives true.
 */
public static boolean  _checkpermissionslist() throws Exception{
boolean _result = false;
String _p = "";
boolean _m = false;
_result = anywheresoftware.b4a.keywords.Common.True;
{
final String[] group2 = _permissionsrequired;
final int groupLen2 = group2.length
;int index2 = 0;
;
for (; index2 < groupLen2;index2++){
_p = group2[index2];
_m = mostCurrent._rp.Check(_p);
_result = _result && _m;
 }
};
if (true) return _result;
return false;
}
/**
 * Receives the contact from the picker; the number or address display is queued instead of run
 * inline, so its dialogs open after this call returns.
 */
public static String  _contact_picked(contactsutils._contactitem _contactpicked) throws Exception{
// Any type other than "phone", including an empty one, goes the email route.
if (_contacttype.equals("phone")) { 
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,getObject(),"DisplayContactPhone",(Object)(_contactpicked));
 }else {
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,getObject(),"DisplayContactEmail",(Object)(_contactpicked));
 };
// An image is shown and converted to bytes for _ci; without one, the asset placeholder is shown
// and the icon becomes a single zero byte.
if (_contactpicked.NameImage.IsInitialized()) { 
mostCurrent._imguser.setBitmap((android.graphics.Bitmap)(_contactpicked.NameImage.getObject()));
_ci.Put((Object)("icon"),(Object)(mostCurrent._general._getbytesfrombitmap(mostCurrent.activityBA,_contactpicked.NameImage)));
 }else {
mostCurrent._imguser.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"comm/user_unknown_b.png").getObject()));
_ci.Put((Object)("icon"),(Object)(new byte[] {(byte)(0x0)}));
 };
return "";
}
/**
 * Copies the contact's addresses into _elist and fills the contact field directly when there is
 * exactly one; with several it asks first, and _mdmsgchooseemailevent_click and
 * _ldmsgchooseemailevent_click complete the choice.
 */
public static String  _displaycontactemail(contactsutils._contactitem _contactinfo) throws Exception{
contactsutils._cuemail _eitem = null;
// A contact with an empty name is ignored and the current selection stays.
if (_contactinfo.Name.equals("")) { 
if (true) return "";};
_tempvalue = _contactinfo;
// Initialize empties the list before it is refilled.
_elist.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_contactinfo.email.getSize()-1);
for (int _i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_eitem = (contactsutils._cuemail)(_contactinfo.email.Get(_i));
_elist.Add((Object)(_eitem.Email));
 }
};
// No address: warn; one address: use it; several: let the user choose
switch (BA.switchObjectToInt(_contactinfo.email.getSize(),(int) (0),(int) (1))) {
case 0: {
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("acomm_msg_email_missing_title"),mostCurrent._starter._mloc._localize("acomm_msg_email_missing"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
 break; }
case 1: {
_contactemail = BA.ObjectToString(_elist.Get((int) (0)));
if (_isemail(_contactemail)) { 
_contactname = _tempvalue.Name;
mostCurrent._edtcontact.setText(BA.ObjectToCharSequence(_contactemail));
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_email_lblcontact1")+_contactname));
 }else {
_contactemail = "";
_contactname = "";
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_email_lblcontact2")));
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("acomm_msg_email_wrong_title"),mostCurrent._starter._mloc._localize("acomm_msg_email_wrong"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
 };
 break; }
default: {
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("acomm_msg_email_select_title"),mostCurrent._starter._mloc._localize("acomm_msg_email_select"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(int)(0xf0e0),"MdMsgChooseEmailEvent");
 break; }
}
;
return "";
}
/**
 * Same flow as the email version, using the contact's phone numbers, _plist and _isphonenumber.
 */
public static String  _displaycontactphone(contactsutils._contactitem _contactinfo) throws Exception{
contactsutils._cuphone _pitem = null;
if (_contactinfo.Name.equals("")) { 
if (true) return "";};
_tempvalue = _contactinfo;
_plist.Initialize();
{
final int step2 = 1;
final int limit2 = (int) (_contactinfo.PhoneNumber.getSize()-1);
for (int _i = (int) (0); (step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2); _i = ((int)(0 + _i + step2)) ) {
_pitem = (contactsutils._cuphone)(_contactinfo.PhoneNumber.Get(_i));
_plist.Add((Object)(_pitem.Number));
 }
};
// No number: warn; one number: use it; several: let the user choose
switch (BA.switchObjectToInt(_contactinfo.PhoneNumber.getSize(),(int) (0),(int) (1))) {
case 0: {
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("acomm_msg_call_missing_title"),mostCurrent._starter._mloc._localize("acomm_msg_call_missing"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
 break; }
case 1: {
// With exactly one number, for example "+1 555 123", the number passes and is used; "12ab" clears
// the name and number and shows a warning.
_contactphone = BA.ObjectToString(_plist.Get((int) (0)));
if (_isphonenumber(_contactphone)) { 
_contactname = _tempvalue.Name;
mostCurrent._edtcontact.setText(BA.ObjectToCharSequence(_contactphone));
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_call_lblcontact1")+_contactname));
 }else {
_contactphone = "";
_contactname = "";
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_call_lblcontact2")));
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("acomm_msg_call_wrong_title"),mostCurrent._starter._mloc._localize("acomm_msg_call_wrong"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
 };
 break; }
default: {
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("acomm_msg_call_select_title"),mostCurrent._starter._mloc._localize("acomm_msg_call_select"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(int)(0xf0e0),"MdMsgChoosePhoneEvent");
 break; }
}
;
return "";
}
/**
 * Typing replaces the stored value. When the text differs from it, the label drops the contact
 * name and shows the generic prompt; a pick writes the same value it stored, so its label stays.
 */
public static String  _edtcontact_textchanged(String _oldtext,String _newtext) throws Exception{
switch (BA.switchObjectToInt(_contacttype,"phone","email")) {
case 0: {
if ((_newtext).equals(_contactphone) == false) { 
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_lbl_type_phone")));};
_contactphone = _newtext;
 break; }
case 1: {
if ((_newtext).equals(_contactemail) == false) { 
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_lbl_type_email")));};
_contactemail = _newtext;
 break; }
}
;
return "";
}
public static String  _edtsubject_textchanged(String _oldtext,String _newtext) throws Exception{
_emlsubject = _newtext;
return "";
}
public static String  _edttext_textchanged(String _oldtext,String _newtext) throws Exception{
// Text messages are limited to maxlenght characters
if (_contacttype.equals("phone")) { 
// For example, 165 characters give 160 - 165 = -5, so the text is cut to its first 160 characters,
// the cursor moves to the end and a toast is shown.
_chrleft = (int) (_maxlenght-mostCurrent._edttext.getText().length());
mostCurrent._lbltext.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_sms_remaining")+BA.NumberToString(_chrleft)));
if (_chrleft<0) { 
mostCurrent._edttext.setText(BA.ObjectToCharSequence(mostCurrent._edttext.getText().substring((int) (0),_maxlenght)));
mostCurrent._edttext.setSelectionStart(_maxlenght);
mostCurrent._general._newtoastmessageshow(mostCurrent.activityBA,mostCurrent._starter._mloc._localize("acomm_toast_max_chrs"),mostCurrent._general._toast_error,anywheresoftware.b4a.keywords.Common.Colors.LightGray);
 };
 };
return "";
}
/**
 * A width greater than the height counts as landscape; a square or taller screen counts as
 * portrait.
 */
public static int  _getdisplayactualorientation() throws Exception{
if (mostCurrent._activity.getWidth()>mostCurrent._activity.getHeight()) { 
if (true) return _orientation_landscape;}
else {
if (true) return _orientation_portrait;};
return 0;
}
/**
 * Per-activity reset raised before activity_create: new view wrappers and dialogs, and an empty
 * list of required permissions.
 */
public static String  _globals() throws Exception{
_permissionsrequired = new String[(int) (0)];
java.util.Arrays.fill(_permissionsrequired,"");
_permissionsgranted = false;
_permissionsreadingtime = (int) (2500);
mostCurrent._rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_permissionsasked = false;
mostCurrent._mdmsg = new it.selmenia.libs.dialogitems.dialogmessage();
mostCurrent._ldmsg = new it.selmenia.libs.dialogitems.dialogitemlist();
mostCurrent._edtcontact = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._edttext = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblcontact = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lbltext = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlholder = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._edtsubject = new anywheresoftware.b4a.objects.EditTextWrapper();
mostCurrent._lblsubject = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._imguser = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgback = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgok = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lbltop = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._pnlbase = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._pnltop = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scvbase = new anywheresoftware.b4a.objects.ScrollViewWrapper();
return "";
}
/**
 * The back image and the OK image act as cancel and confirm.
 */
public static String  _imgback_click() throws Exception{
_btncancel_click();
return "";
}
public static String  _imgok_click() throws Exception{
_btnend_click();
return "";
}
/**
 * Re-initializes the contact helper against this module and opens its picker; the result arrives
 * in _contact_picked.
 */
public static String  _imguser_click() throws Exception{
_k._initialize(processBA,getObject());
_k._showpicker();
return "";
}
public static boolean  _isemail(String _text) throws Exception{
boolean _found = false;
_found = anywheresoftware.b4a.keywords.Common.False;
if (_text.contains("@") && _text.contains(".")) { 
_found = anywheresoftware.b4a.keywords.Common.True;
 };
if (true) return _found;
return false;
}
public static boolean  _isphonenumber(String _number) throws Exception{
String _newnumber = "";
int _i = 0;
char _car = '\0';
// Only digits and common dialing symbols are accepted
if (anywheresoftware.b4a.keywords.Common.Not(_number.equalsIgnoreCase(""))) { 
_newnumber = "";
{
final int step3 = 1;
final int limit3 = (int) (_number.length()-1);
for (_i = (int) (0); (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_car = _number.charAt(_i);
// Any other character rejects the whole string, for example "12a" fails at "a", while "+1 (555)
// 123" passes.
if (anywheresoftware.b4a.keywords.Common.IsNumber(BA.ObjectToString(_car)) || "*#N;()+-., ".contains(BA.ObjectToString(_car))) { 
// _stripnonalphanumeric keeps a single digit or "N" and turns every symbol into "", so _newnumber
// collects only those characters.
_newnumber = _newnumber+_stripnonalphanumeric(BA.ObjectToString(_car));
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
 }
};
if (true) return anywheresoftware.b4a.keywords.Common.True;
 }else {
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
/**
 * values[0] is the chosen row, and the rows come from _elist in the same order, so it picks the
 * address that was shown; other keys change nothing.
 */
public static String  _ldmsgchooseemailevent_click(int _key,Object[] _values) throws Exception{
if (_key==mostCurrent._ldmsg._key_item) { 
_contactemail = BA.ObjectToString(_elist.Get((int) (BA.ObjectToNumber(_values[(int) (0)]))));
if (_isemail(_contactemail)) { 
_contactname = _tempvalue.Name;
mostCurrent._edtcontact.setText(BA.ObjectToCharSequence(_contactemail));
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_email_lblcontact1")+_contactname));
 }else {
_contactemail = "";
_contactname = "";
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_email_lblcontact2")));
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("acomm_msg_email_wrong_title"),mostCurrent._starter._mloc._localize("acomm_msg_email_wrong"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
 };
 };
return "";
}
/**
 * Same as the email chooser, with rows taken from _plist.
 */
public static String  _ldmsgchoosephoneevent_click(int _key,Object[] _values) throws Exception{
if (_key==mostCurrent._ldmsg._key_item) { 
_contactphone = BA.ObjectToString(_plist.Get((int) (BA.ObjectToNumber(_values[(int) (0)]))));
if (_isphonenumber(_contactphone)) { 
_contactname = _tempvalue.Name;
mostCurrent._edtcontact.setText(BA.ObjectToCharSequence(_contactphone));
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_call_lblcontact1")+_contactname));
 }else {
_contactphone = "";
_contactname = "";
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_call_lblcontact2")));
mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("acomm_msg_call_wrong_title"),mostCurrent._starter._mloc._localize("acomm_msg_call_wrong"),_fa_yes,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,_fa_warning,"");
 };
 };
return "";
}
/**
 * Only the positive button opens the list of addresses; that list dialog reports back through
 * LdMsgChooseEmailEvent.
 */
public static String  _mdmsgchooseemailevent_click(int _key) throws Exception{
if (_key==mostCurrent._mdmsg._key_positive) { 
mostCurrent._ldmsg._additemlistdialog(mostCurrent._starter._mloc._localize("acomm_msg_email_select_title"),"",anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(int)(0xf0e0),_elist,(int) (0),"LdMsgChooseEmailEvent");
 };
return "";
}
public static String  _mdmsgchoosephoneevent_click(int _key) throws Exception{
if (_key==mostCurrent._mdmsg._key_positive) { 
mostCurrent._ldmsg._additemlistdialog(mostCurrent._starter._mloc._localize("acomm_msg_call_select_title"),"",anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null,(int)(0xf0e0),_plist,(int) (0),"LdMsgChoosePhoneEvent");
 };
return "";
}
/**
 * Any key counts as an answer: the flag is set and the request is made whichever button was
 * pressed.
 */
public static String  _mdmsgpermissions_click(int _key) throws Exception{
_permissionsasked = anywheresoftware.b4a.keywords.Common.True;
_askpermissionslist();
return "";
}
public static String  _pnlholder_click() throws Exception{
return "";
}
/**
 * Process-wide defaults: empty contact fields, a limit of 160 characters, an empty task, a new
 * item map and lists, a new contact helper, and the icon and orientation codes.
 */
public static String  _process_globals() throws Exception{
_contactphone = "";
_contactname = "";
_contactemail = "";
_contacttype = "";
_emlsubject = "";
_chrleft = (int) (0);
_usertext = "";
_maxlenght = (int) (160);
_commtask = new main._task();
_ci = new anywheresoftware.b4a.objects.collections.Map();
_elist = new anywheresoftware.b4a.objects.collections.List();
_plist = new anywheresoftware.b4a.objects.collections.List();
_tempvalue = new contactsutils._contactitem();
_k = new contactsutils();
_fa_yes = (int) (0xf00c);
_fa_no = (int) (0xf00d);
_fa_trash = (int) (0xf1f8);
_fa_edit = (int) (0xf044);
_fa_warning = (int) (0xf071);
_orientation_portrait = 0;
_orientation_portrait = (int) (1);
_orientation_landscape = 0;
_orientation_landscape = (int) (0);
_orientation_unspecified = 0;
_orientation_unspecified = (int) (-1);
return "";
}
/**
 * Passes the code straight to Phone.SetScreenOrientation; -1 releases the lock.
 */
public static String  _setdisplayorientation(int _modecode) throws Exception{
anywheresoftware.b4a.phone.Phone _phone1 = null;
_phone1 = new anywheresoftware.b4a.phone.Phone();
_phone1.SetScreenOrientation(processBA,_modecode);
return "";
}
/**
 * Takes the task to edit and shapes the form: a text message hides the subject, a call hides the
 * subject and the text, and email relabels the contact field for an address. It sets _contacttype,
 * which the picker and text handlers depend on; an unknown SubSetting leaves _contacttype as it
 * was.
 */
public static String  _startcomm(main._task _tsk) throws Exception{
_commtask = _tsk;
mostCurrent._imguser.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"comm/contacts.png").getObject()));
switch (BA.switchObjectToInt(_commtask.SubSetting.toLowerCase(),BA.ObjectToString("sms"),BA.ObjectToString("call"),BA.ObjectToString("email"))) {
case 0: {
mostCurrent._lbltext.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_sms_lbltext")));
mostCurrent._lblsubject.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtsubject.setVisible(anywheresoftware.b4a.keywords.Common.False);
// phone number keyboard
mostCurrent._edtcontact.setInputType(3);
_contacttype = "phone";
 break; }
case 1: {
mostCurrent._lbltext.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edttext.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._lblsubject.setVisible(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._edtsubject.setVisible(anywheresoftware.b4a.keywords.Common.False);
// phone number keyboard
mostCurrent._edtcontact.setInputType(3);
_contacttype = "phone";
 break; }
case 2: {
mostCurrent._lbltext.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_email_lbltext")));
mostCurrent._lblcontact.setText(BA.ObjectToCharSequence(mostCurrent._starter._mloc._localize("acomm_email_lblctc")));
mostCurrent._edtcontact.setHint(mostCurrent._starter._mloc._localize("acomm_email_edthint"));
// plain text keyboard
mostCurrent._edtcontact.setInputType(1);
_contacttype = "email";
 break; }
}
;
return "";
}
/**
 * Returns the input unchanged when it has only letters and digits, otherwise ""; for example "7"
 * gives "7" and "+" gives "".
 */
public static String  _stripnonalphanumeric(String _astring) throws Exception{
anywheresoftware.b4a.keywords.Regex.MatcherWrapper _m = null;
_m = new anywheresoftware.b4a.keywords.Regex.MatcherWrapper();
_m = anywheresoftware.b4a.keywords.Common.Regex.Matcher("[^0-9a-zA-Z]",_astring);
if (_m.Find()) { 
if (true) return "";}
else {
if (true) return _astring;};
return "";
}
}
