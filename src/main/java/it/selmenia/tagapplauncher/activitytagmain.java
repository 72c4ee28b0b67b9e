/*
 * Runs the main screen of a tag-based task launcher as an Android activity tied to the B4A
 * runtime. The Android lifecycle callbacks forward to event subs such as activity_create,
 * activity_resume, activity_pause and activity_keypress through the shared processBA. The screen
 * has three swipeable pages: the current tag's task rows, the catalogue of task types, and a grid
 * of saved and recycled tag files. Each page is rebuilt from scratch by a _show* method whenever
 * its data changes. Tag data lives in main._currtagdata and is stored as one serialized object per
 * ".tag" file in the starter's working directory, and deleting a tag moves its file to a recycle
 * directory. Dialog callbacks (the *_click subs) finish multi-step actions, and resumable subs
 * suspend on a dialog or a Sleep and carry on in resume(); a few camera torch and cache-directory
 * helpers are also exposed as instance methods.
 */
package it.selmenia.tagapplauncher;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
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
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.DateTime;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.AnimationWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.CSBuilder;
import anywheresoftware.b4a.objects.ConcreteViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.ListViewWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.drawable.ColorDrawable;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import it.selmenia.library.pointpicker.mapscript;
import it.selmenia.libs.aboutdavidev.aboutnew;
import it.selmenia.libs.aboutdavidev.support;
import it.selmenia.libs.dialogitems.dialogmessage;
import it.selmenia.libs.dialogitems.dialogprogress;
import it.selmenia.libs.dialogitems.dialogtip;
import it.selmenia.libs.floatingmenu.sidemenu;
import it.selmenia.libs.floatingmenu.topmenu;
import it.selmenia.libs.scrollpages.scrollpages;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Per-process state sits in static fields, so it outlives any one activity instance, while views
 * and helpers are instance fields. The static event subs reach those instance fields through
 * mostCurrent, so they only work while an instance is current and has finished its first layout.
 */
public class activitytagmain extends Activity implements B4AActivity {
    /**
     * Set in onCreate and onResume and cleared in onPause. afterFirstLayout, ResumeMessage and
     * WaitForLayout compare against it, so work queued for an instance that has since been paused
     * or replaced is dropped instead of touching the wrong views.
     */
    public static activitytagmain mostCurrent;
    /**
     * Becomes true once WaitForLayout sees a non-zero layout width. onCreate resets it, so every
     * new instance waits for its own first layout before activity_create runs.
     */
    static boolean afterFirstLayout;
    /**
     * True until the first activity_create of the process finishes. It is passed as _firsttime,
     * which is why the task catalogue and the first-run tip are built only once per process even
     * when the activity is recreated, for example on rotation.
     */
    static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
    BALayout layout;
    /**
     * Created by the first onCreate in the process and reused by every later instance. It runs
     * hooks, raises the event subs and holds the paused flag that onCreate, afterFirstLayout,
     * onPause and ResumeMessage switch.
     */
    public static BA processBA;
    /**
     * Per-instance BA bound to this instance's layout. It is created only in afterFirstLayout, so
     * it is still null while onCreate waits for layout, and onResume relies on that to skip its
     * resume message.
     */
    BA activityBA;
    ActivityWrapper _activity;
    /**
     * Filled by addMenuItem and turned into Android menu entries by onCreateOptionsMenu; it stays
     * null when no item was added, and then no options menu is shown.
     */
    ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
    public static final boolean includeTitle = false;
    /**
     * Weak reference to an instance that was paused without finishing. The next onCreate finishes
     * that instance, so at most one instance is left alive, and onDestroy clears the reference.
     */
    public static WeakReference<Activity> previousOne;
    public static JavaObject _nativeme = null;
    public static Object _context = null;
    /**
     * Catalogue of task types built once by _addnewtask. Each element's Index equals its position
     * in the list, and the task grid stores that Index as a panel tag that _selecttask_click uses
     * to look the task back up.
     */
    public static List _tasklist = null;
    /**
     * Category entries (internal name plus localized display name) added by _addnewtaskcategory
     * during the first activity_create.
     */
    public static List _taskcategory = null;
    /**
     * Set in activity_create: true when the library reports an approximate screen size above 6.0,
     * false otherwise.
     */
    public static boolean _tablet = false;
    public static boolean _anfinished = false;
    /**
     * Icon codes passed to the dialogs and menus. They are zero until _process_globals gives them
     * their values, so they must not be read before process globals have run.
     */
    public static int _fa_yes = 0;
    public static int _fa_no = 0;
    public static int _fa_trash = 0;
    public static int _fa_edit = 0;
    public static int _fa_warning = 0;
    public Common __c = null;
    /**
     * Page container that holds the main, tasks and tags pages, added in that order in
     * _activity_create.
     */
    public scrollpages _sp = null;
    /**
     * Menu opened over a tag cell. Its item order is the index order that _tagmenuaction_click
     * maps to view, edit, delete and reuse.
     */
    public topmenu _tm1 = null;
    /**
     * Menu opened over a task row of the current tag. Its item order is the index order that
     * _mainmenuaction_click maps to move up, move down and remove.
     */
    public topmenu _mm1 = null;
    public topmenu _tm2 = null;
    /**
     * Side menu toggled by _openmenu_click. Each item's event name selects one of the Mnu*_Click
     * subs.
     */
    public sidemenu _menu = null;
    public dialogprogress _pdmsg = null;
    /**
     * Message dialog used for most confirmations. Its callbacks receive the pressed index and go
     * ahead only when that index equals _key_positive.
     */
    public dialogmessage _mdmsg = null;
    public dialogtip _tdmsg = null;
    public ColorDrawable _base = null;
    public ColorDrawable _item = null;
    public aboutnew _aboutme = null;
    public PanelWrapper _pnlbase = null;
    public PanelWrapper _toolbar = null;
    public LabelWrapper _lblmenu = null;
    public LabelWrapper _lblback = null;
    public LabelWrapper _lbltitle = null;
    public PanelWrapper _pnltask = null;
    public ScrollViewWrapper _scvtask = null;
    public PanelWrapper _pnlmain = null;
    public ImageViewWrapper _imgbkgtagmain = null;
    public LabelWrapper _lblbkgtagmain = null;
    public ScrollViewWrapper _scvmain = null;
    public PanelWrapper _pnltags = null;
    public ScrollViewWrapper _scvtags = null;
    /**
     * Rebound to the tag cell last clicked. Its tag string is "workingdir" or "recycledir"
     * followed by the file name, and _tagaction and the Tag*Event subs read it to find the file.
     */
    public PanelWrapper _temptag = null;
    /**
     * Rebound to the task row last clicked. Its tag is the row's index in the current tag's task
     * list, which _mainmenuaction_click uses.
     */
    public PanelWrapper _tempmain = null;
    public ButtonWrapper _btngetpro = null;
    public ImageViewWrapper _imgpro = null;
    public ImageViewWrapper _imgok = null;
    public ListViewWrapper _lstfeatures = null;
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
     * Cached result of asking whether an activity_keypress sub exists. It is looked up on the
     * first key press only; onKeyUpSubExist does the same for activity_keyup.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
    /**
     * Camera parameters are filled only by IsTorchCapable. TorchOn, TorchOff, TorchStatus and
     * CloseTorch read them, so IsTorchCapable has to run before those.
     */
    Camera.Parameters mParameters;
    Camera mCamera;
    /**
     * Torch state: set by InitTorch on success, cleared on failure and by CloseTorch, and reported
     * by IsInitialized.
     */
    boolean Initialized;

    /**
     * Sets up the runtime bridge and the root layout, but does not raise activity_create here.
     * That waits until WaitForLayout sees a measured layout, because the event subs size views in
     * percent of the screen.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mostCurrent = this;
        // The first instance in the process builds processBA, loads its subs from this class and
        // records the screen density. Later instances reuse processBA and only need to get rid of
        // an older live instance.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitytagmain");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
        }
        else if (previousOne != null) {
            Activity p = previousOne.get();
            if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (activitytagmain).");
                p.finish();
            }
        }
        // Marked as paused until afterFirstLayout has raised activity_create and is about to raise
        // activity_resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        // The window feature has to be requested before setContentView, and includeTitle is false,
        // so the title bar is always removed.
        if (!includeTitle) {
            this.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // Drops the link to the previous instance's activity BA, so nothing is routed to it before
        // afterFirstLayout sets up the new one.
        processBA.sharedProcessBA.activityBA = null;
        layout = new BALayout(this);
        setContentView(layout);
        afterFirstLayout = false;
        // The layout wait is posted here after 5 ms only when startFromActivity returns true; the
        // helper also receives wl.
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
            BA.handler.postDelayed(wl, 5);
    }

    /**
     * Runs once per instance after the first layout pass. It builds the activity BA, runs the
     * global initializers, raises activity_create and then activity_resume, and refreshes the
     * options menu.
     */
    private void afterFirstLayout() {
        // A newer instance may have become current while this one waited for layout; in that case
        // this instance does nothing.
        if (this != mostCurrent)
            return;
        activityBA = new BA(this, layout, processBA, "it.selmenia.tagapplauncher", "it.selmenia.tagapplauncher.activitytagmain");
        processBA.sharedProcessBA.activityBA = new WeakReference<BA>(activityBA);
        // Resets the view id counter before activity_create loads layouts for this instance.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
            if (isFirst)
                processBA.raiseEvent2(null, true, "SHELL", false);
            processBA.raiseEvent2(null, true, "CREATE", true, "it.selmenia.tagapplauncher.activitytagmain", processBA, activityBA, _activity, Common.Density, mostCurrent);
            _activity.reinitializeForShell(activityBA, "activity");
        }
        // Process globals must be set before the instance globals, and both before
        // activity_create, which uses the wrappers made in _globals and values such as _fa_yes set
        // in _process_globals.
        initializeProcessGlobals();
        initializeGlobals();

        BA.LogInfo("** Activity (activitytagmain) Create, isFirst = " + isFirst + " **");
        // Raises activity_create with isFirst, then clears isFirst, so only the first creation in
        // the process sees true.
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
        isFirst = false;
        // activity_create can pause or replace this instance, for example by starting another
        // activity; if it is no longer current, it must not be resumed.
        if (this != mostCurrent)
            return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activitytagmain) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // invalidateOptionsMenu is called through reflection and only from API 11, so menu items
        // added during activity_create show up; any failure is only printed.
        if (Build.VERSION.SDK_INT >= 11) {
            try {
                Activity.class.getMethod("invalidateOptionsMenu").invoke(this, (Object[]) null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Collects menu items before the options menu is built; the list is created lazily on the
     * first item.
     */
    @Override
    public void addMenuItem(B4AMenuItem item) {
        if (menuItems == null)
            menuItems = new ArrayList<B4AMenuItem>();
        menuItems.add(item);
    }

    /**
     * The action bar home button is turned on only when an activity_actionbarhomeclick sub exists.
     * A hook can take over the whole menu, and otherwise each collected item becomes an entry that
     * raises its lowercased event name plus "_click".
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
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
            MenuItem mi = menu.add(bmi.title);
            if (bmi.drawable != null)
                mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= 11) {
                try {
                    if (bmi.addToBar) {
                        // The value 1 is the platform's show-as-action "if room" flag, so items
                        // marked addToBar go to the action bar when there is space.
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

    /**
     * The home button raises activity_actionbarhomeclick and consumes the selection; any other
     * item goes to the platform default, because the collected items use their own click
     * listeners.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            processBA.raiseEvent(null, "activity_actionbarhomeclick");
            return true;
        }
        else
            return super.onOptionsItemSelected(item);
    }

    /**
     * Always returns true, so the menu is shown after the hook has had a chance to change it.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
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

    /**
     * The event is raised only when a handler sub exists, so there is no dispatch cost when none
     * is defined.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (processBA.subExists("activity_windowfocuschanged"))
            processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }

    /**
     * Raises "<eventname>_click" with the item title as the sender when a collected menu item is
     * tapped, and consumes the tap.
     */
    private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
        private final String eventName;

        public B4AMenuItemsClickListener(String eventName) {
            this.eventName = eventName;
        }

        @Override
        public boolean onMenuItemClick(MenuItem item) {
            processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
            return true;
        }
    }

    /**
     * Used as the target for CallSubDelayed2 and as the owner passed to the menus and dialogs, so
     * their events come back to the subs in this class.
     */
    public static Class<?> getObject() {
        return activitytagmain.class;
    }

    /**
     * A hook may consume the key first. When activity_keypress exists, Back on API 18 and higher
     * is posted to the handler and reported as consumed right away, while other keys run the sub
     * at once and are consumed if it says so.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
        if (onKeySubExist == null)
            onKeySubExist = processBA.subExists("activity_keypress");
        if (onKeySubExist) {
            if (keyCode == KeyCodes.KEYCODE_BACK && Build.VERSION.SDK_INT >= 18) {
                HandleKeyDelayed hke = new HandleKeyDelayed();
                hke.kc = keyCode;
                BA.handler.post(hke);
                return true;
            }
            else {
                // A false result from the sub for a key other than Back falls through to the
                // platform default handling.
                if (new HandleKeyDelayed().runDirectly(keyCode))
                    return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Runs activity_keypress for one key code, either from the handler queue (kc is set before
     * posting) or directly.
     */
    private class HandleKeyDelayed implements Runnable {
        int kc;

        @Override
        public void run() {
            runDirectly(kc);
        }

        public boolean runDirectly(int keyCode) {
            // A null result counts as consumed, the same as true. If the sub returns false for
            // Back, the activity is finished here, so Back still closes the screen when the sub
            // declines it.
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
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

    /**
     * Same pattern as onKeyDown for activity_keyup, but without deferring Back: a null or true
     * result consumes the key.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
        if (onKeyUpSubExist == null)
            onKeyUpSubExist = processBA.subExists("activity_keyup");
        if (onKeyUpSubExist) {
            Boolean res = (Boolean) processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
            if (res == null || res == true)
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * setIntent makes later getIntent calls return the newest intent rather than the one that
     * started the activity.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
    }

    /**
     * Raises activity_pause with isFinishing as UserClosed, then marks the process paused and
     * clears mostCurrent. Nothing is done when activity_create never ran or when another instance
     * is already current.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (_activity == null || this != mostCurrent)
            return;
        // Open message boxes are dismissed before pausing, so they are not left attached to a
        // window that is going away.
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (activitytagmain) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
        // A paused instance that is not finishing is remembered, so the next onCreate can finish
        // it.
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

    /**
     * mostCurrent is set again at once, but activity_resume is posted rather than raised, so it
     * runs after any pending work and only if this instance is still current then.
     */
    @Override
    public void onResume() {
        super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
            ResumeMessage rm = new ResumeMessage(mostCurrent);
            BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
    }

    /**
     * Holds the activity weakly, so a queued message does not keep a destroyed instance alive.
     */
    private static class ResumeMessage implements Runnable {
        private final WeakReference<Activity> activity;

        public ResumeMessage(Activity activity) {
            this.activity = new WeakReference<Activity>(activity);
        }

        @Override
        public void run() {
            // If another instance became current, or this one paused before the message ran, the
            // resume event is skipped.
            if (mostCurrent == null || mostCurrent != activity.get())
                return;
            processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (activitytagmain) Resume **");
            if (mostCurrent != null)
                processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[]) null);
        }
    }

    /**
     * The result goes to processBA, which routes it to any waiting callback; the hook receives
     * only the two codes, not the data intent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
    }

    /**
     * The "globals" event runs _globals, which creates fresh view wrappers for the current
     * instance.
     */
    private static void initializeGlobals() {
        processBA.raiseEvent2(null, true, "globals", false, (Object[]) null);
    }

    /**
     * One activity_permissionresult event is raised per permission, carrying the permission name
     * and whether it was granted. For example, two permissions where only the first was granted
     * raise (first, true) and then (second, false).
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        for (int i = 0; i < permissions.length; i++) {
            Object[] o;
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", true, o);
        }
    }

    /**
     * Calls the main module's initializeProcessGlobals by reflection on "<package>.main". Any
     * failure becomes a RuntimeException, so the screen fails right away instead of running with
     * unset globals.
     */
    public static void initializeProcessGlobals() {
        try {
            Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Loads the main layout, builds the task catalogue on the first run only, then sets up the
     * three pages, the tag and task menus, the side menu, the dialogs and the about panel. The
     * menus and dialogs are attached to the activity root, so they draw above the pages.
     */
    public static String _activity_create(boolean _firsttime) throws Exception {
        mostCurrent._activity.LoadLayout("main", mostCurrent.activityBA);
        mostCurrent._lblback.setVisible(false);
        mostCurrent._lbltitle.setText(BA.ObjectToCharSequence(B4AApplication.getLabelName()));
        mostCurrent._lbltitle.setSingleLine(true);
        mostCurrent._lbltitle.setEllipsize("END");
        // Catalogue order fixes each task's Index: apps 0, settings 1, sms 2, email 3, call 4,
        // browser 5, alarm 6, text2speech 7, navigation 8. Categories are added first, but tasks
        // refer to a category only by its name string.
        if (_firsttime) {
            _nativeme.InitializeContext(processBA);
            _addnewtaskcategory("apps", _loc("task_title_apps"));
            _addnewtaskcategory("settings", _loc("tasktitlesettings"));
            _addnewtaskcategory("comm", _loc("tasktitlecomm"));
            _addnewtaskcategory("internet", _loc("task_title_internet"));
            _addnewtaskcategory("alarm", _loc("task_title_alarms"));
            _addnewtaskcategory("text2speech", _loc("task_title_text2speech"));
            _addnewtaskcategory("navigation", _loc("task_title_navigation"));
            _addnewtask(_loc("task_apps1"), "apps", "android", "Application", "", "", false);
            _addnewtask(_loc("task_setting1"), "settings", "settings", "Settings", "", "", false);
            _addnewtask(_loc("taskcomm1"), "comm", "sms", "Comm", "sms", "sms", false);
            _addnewtask(_loc("taskcomm2"), "comm", "email", "Comm", "email", "email", false);
            _addnewtask(_loc("taskcomm3"), "comm", "call", "Comm", "call", "call", false);
            _addnewtask(_loc("task_internet1"), "internet", "browser", "Internet", "WebLink", "WebLink", false);
            _addnewtask(_loc("task_alarm_clock1"), "alarm", "alarm_set", "alarmclock", "alarmclock", "alarmclock", false);
            _addnewtask(_loc("task_text2speech"), "text2speech", "speak_icon", "text2speech", "text2speech", "text2speech", false);
            // This entry passes an integer icon, so _addnewtask keeps the number as it is instead
            // of building an asset path.
            _addnewtask(_loc("task_navigation"), "navigation", 61505, "navigation", "navigation", "navigation", false);
        }
        // Placeholder wrappers; each slot is replaced by the panel that _addtab returns before a
        // layout is loaded into it.
        PanelWrapper[] _opanels = new PanelWrapper[3];
        for (int i = 0; i < _opanels.length; i++) {
            _opanels[i] = new PanelWrapper();
        }
        // The page container is built on _pnlbase with the arguments 0, 100%y, 48dip and three
        // pages, and its tabs are then added in the order main, tasks, tags.
        mostCurrent._sp._initialize(mostCurrent.activityBA,
                (ActivityWrapper) AbsObjectWrapper.ConvertToWrapper(new ActivityWrapper(), (BALayout) mostCurrent._pnlbase.getObject()),
                Common.DipToCurrent(0), Common.PerYToCurrent(100.0F, mostCurrent.activityBA), Common.DipToCurrent(48), 3);
        mostCurrent._sp._setcolors(Colors.LightGray, Colors.Black, Colors.Green);
        _opanels[0] = mostCurrent._sp._addtab(_loc("tab_main"), new int[]{Common.DipToCurrent(1), 0, Common.DipToCurrent(1), 0});
        _opanels[0].LoadLayout("LytMain", mostCurrent.activityBA);
        _opanels[1] = mostCurrent._sp._addtab(_loc("tab_tasks"), new int[]{Common.DipToCurrent(1), 0, Common.DipToCurrent(1), 0});
        _opanels[1].LoadLayout("lyttask", mostCurrent.activityBA);
        _opanels[2] = mostCurrent._sp._addtab(_loc("tab_tags"), new int[]{Common.DipToCurrent(1), 0, Common.DipToCurrent(1), 0});
        _opanels[2].LoadLayout("LytTags", mostCurrent.activityBA);
        mostCurrent._base.Initialize(Colors.RGB(66, 66, 66), 0);
        mostCurrent._item.Initialize(Colors.RGB(221, 221, 221), 0);
        // The tag menu opens just below the toolbar, 10%x from the left, 80%x wide and up to 99%y
        // high. It is built after the pages, so it is added to the activity root above them.
        mostCurrent._tm1._initialize(mostCurrent.activityBA,
                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),
                getObject(), "");
        mostCurrent._tm1._setlayout(_loc("tag_menu_title"), Common.Null,
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                mostCurrent._toolbar.getHeight() + Common.DipToCurrent(5),
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(99.0F, mostCurrent.activityBA));
        mostCurrent._tm1._menustyle(Colors.ARGB(127, 255, 255, 255), mostCurrent._base, Colors.White, mostCurrent._item, Colors.Black);
        // Item order here is the index order used by _tagmenuaction_click: 0 view, 1 edit, 2
        // delete, 3 reuse. The close item, index 4, matches no case and only closes the menu.
        mostCurrent._tm1._additem(_loc("tag_menu3"), 61643, "TagMenuAction");
        mostCurrent._tm1._additem(_loc("tag_menu0"), _fa_edit, "TagMenuAction");
        mostCurrent._tm1._additem(_loc("tag_menu1"), 61460, "TagMenuAction");
        mostCurrent._tm1._additem(_loc("tag_menu2"), 61880, "TagMenuAction");
        mostCurrent._tm1._additem(_loc("tag_menu_close"), _fa_no, "TagMenuAction");
        mostCurrent._mm1._initialize(mostCurrent.activityBA,
                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),
                getObject(), "");
        mostCurrent._mm1._setlayout(_loc("main_menu_reorder_title"), Common.Null,
                Common.PerXToCurrent(10.0F, mostCurrent.activityBA),
                mostCurrent._toolbar.getHeight() + Common.DipToCurrent(5),
                Common.PerXToCurrent(80.0F, mostCurrent.activityBA),
                Common.PerYToCurrent(99.0F, mostCurrent.activityBA));
        mostCurrent._mm1._menustyle(Colors.ARGB(127, 255, 255, 255), mostCurrent._base, Colors.White, mostCurrent._item, Colors.Black);
        // Item order is the index order used by _mainmenuaction_click: 0 move up, 1 move down, 2
        // remove. The close item, index 3, falls into the default case.
        mostCurrent._mm1._additem(_loc("dialog_move_up"), 61656, "MainMenuAction");
        mostCurrent._mm1._additem(_loc("dialog_move_down"), 61655, "MainMenuAction");
        mostCurrent._mm1._additem(_loc("main_menu1"), 61460, "MainMenuAction");
        mostCurrent._mm1._additem(_loc("main_menu_close"), _fa_no, "MainMenuAction");
        // The side menu's width is 85% of the height in landscape and 80% of the width in
        // portrait. For example, a 1080x1920 portrait screen gives 864 px.
        int _perc;
        if (mostCurrent._activity.getWidth() > mostCurrent._activity.getHeight()) {
            _perc = Common.PerYToCurrent(85.0F, mostCurrent.activityBA);
        }
        else {
            _perc = Common.PerXToCurrent(80.0F, mostCurrent.activityBA);
        }
        mostCurrent._menu._initialize(mostCurrent.activityBA,
                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),
                getObject(), "");
        mostCurrent._menu._setlayout(mostCurrent._menu._menu_top_right, Common.DipToCurrent(48), _perc,
                Common.PerYToCurrent(100.0F, mostCurrent.activityBA));
        mostCurrent._menu._menustyle(Colors.ARGB(127, 255, 255, 255), mostCurrent._base, mostCurrent._item, Colors.Black, Colors.Gray);
        // Each event name here is raised as "<name>_click" with the item index, so renaming one
        // means renaming the matching Mnu*_Click sub.
        mostCurrent._menu._additem(_loc("menu_test_tag"), 61764, true, "MnuTestTag");
        mostCurrent._menu._additem(_loc("writer_menu_tag_info"),
                Common.LoadBitmap(File.getDirAssets(), "common/nfc.png").getObject(), true, "MnuTagInfo");
        mostCurrent._menu._additem(_loc("menu_settings"), 61459, true, "MnuSettings");
        mostCurrent._menu._additem(_loc("menu_about"), 61530, true, "MnuAbout");
        mostCurrent._menu._additem(_loc("menu_tutorial"), 62025, true, "MnuTutorial");
        mostCurrent._menu._additem(_loc("menu_share_social"), 61920, true, "MnuShareFacebook");
        mostCurrent._menu._additem(_loc("menu_exit"), 61527, true, "MnuExit");
        mostCurrent._tdmsg._initialize(mostCurrent.activityBA,
                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),
                getObject());
        // The tip dialog and the message dialog below are each set up once here, and every later
        // call adds its message to these same instances.
        mostCurrent._tdmsg._customizetextcolor(Colors.Red, Colors.Black, Colors.Black, Colors.Green, Colors.Black, Colors.Red);
        mostCurrent._tdmsg._keepaspectratio(false);
        mostCurrent._pdmsg._initialize(mostCurrent.activityBA,
                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),
                getObject());
        mostCurrent._mdmsg._initialize(mostCurrent.activityBA,
                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),
                getObject());
        // Message dialogs can be dismissed by tapping outside them; handlers that check for
        // _key_positive then treat that as a no.
        mostCurrent._mdmsg._clickoutsidetodismiss(true);
        mostCurrent._mdmsg._keepaspectratio(false);
        mostCurrent._mdmsg._customizetextcolor(Colors.Black, Colors.Black, Colors.Green, Colors.Black, Colors.Red);
        if (Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize() > 6.0) {
            _tablet = true;
        }
        else {
            _tablet = false;
        }
        // The activity title comes from main's app name, while the toolbar label above uses the
        // application label.
        mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._main._myappname));
        mostCurrent._aboutme._initialize(mostCurrent.activityBA,
                (PanelWrapper) AbsObjectWrapper.ConvertToWrapper(new PanelWrapper(), (ViewGroup) mostCurrent._activity.getObject()),
                getObject(), Colors.LightGray, 61536, _loc("menu_about"), Colors.Black, "");
        // Cleared so the first activity_resume does not take the "just written" branch left over
        // from an earlier screen.
        mostCurrent._main._iswrote = false;
        // The tip is offered only on the first creation and while the stored setting is false.
        // _tdmsgagreeevent_click stores the state of its check box, which is what stops it from
        // appearing again.
        if (mostCurrent._starter._setts._get("tip_show_adminpermission").equals(false) && _firsttime) {
            mostCurrent._tdmsg._addtipdialog(_loc("tip_adminpermission_title"), _loc("tip_adminpermission_text"),
                    _fa_yes, Common.Null, Common.Null, 61530, _loc("tip_adminpermission_agree"),
                    BA.ObjectToBoolean(mostCurrent._starter._setts._get("tip_show_adminpermission")), "TdMsgAgreeEvent");
        }
        return "";
    }

    /**
     * Offers the key to each overlay in turn: side menu, the three top menus, the three dialogs,
     * then the about panel. The first that consumes it ends the search. A Back press that none of
     * them takes opens the exit confirmation and is reported as handled, so HandleKeyDelayed does
     * not finish the activity.
     */
    public static boolean _activity_keypress(int _keycode) throws Exception {
        if (mostCurrent._menu._keypress(_keycode)) return true;
        if (mostCurrent._tm1._keypress(_keycode)) return true;
        if (mostCurrent._mm1._keypress(_keycode)) return true;
        if (mostCurrent._tm2._keypress(_keycode)) return true;
        if (mostCurrent._pdmsg._keypress(_keycode)) return true;
        if (mostCurrent._mdmsg._keypress(_keycode)) return true;
        if (mostCurrent._tdmsg._keypress(_keycode)) return true;
        if (mostCurrent._aboutme._keypress(_keycode)) return true;
        if (_keycode == KeyCodes.KEYCODE_BACK) {
            _mnuexit_click(0);
            return true;
        }
        return false;
    }

    /**
     * Sets the starter's closed flag only when the user closed the screen (the activity is
     * finishing) and main's _isuser is false.
     */
    public static String _activity_pause(boolean _userclosed) throws Exception {
        if (_userclosed) {
            if (!mostCurrent._main._isuser) {
                mostCurrent._starter._atagmainclosed = true;
            }
        }
        return "";
    }

    /**
     * Makes sure main._currtagdata matches the current state, then rebuilds the pages and shows
     * any pending notices. With no tag name and nothing just written, an empty record is created
     * once. Right after a write, the named tag is loaded, or a fresh empty record with that name
     * is made when no file exists. In the remaining case a name is set, and its file is loaded.
     */
    public static String _activity_resume() throws Exception {
        if (!mostCurrent._main._iswrote && mostCurrent._main._currtagname.equals("")) {
            if (!mostCurrent._main._currtagdata.IsInitialized) {
                mostCurrent._main._currtagdata.Initialize();
                mostCurrent._main._currtagdata.App = "";
                mostCurrent._main._currtagdata.Name = "";
                mostCurrent._main._currtagdata.TagId = 0;
                mostCurrent._main._currtagdata.Tasks.Initialize();
            }
        }
        else if (mostCurrent._main._iswrote) {
            mostCurrent._main._iswrote = false;
            mostCurrent._main._istag = true;
            // For example, after writing a tag named kitchen with no kitchen.tag file yet, the
            // record becomes an empty task list named kitchen, ready for tasks to be added and
            // saved.
            if (!_gettagassociated(mostCurrent._main._currtagname, true)) {
                mostCurrent._main._currtagdata.Initialize();
                mostCurrent._main._currtagdata.App = "";
                mostCurrent._main._currtagdata.Name = mostCurrent._main._currtagname;
                mostCurrent._main._currtagdata.TagId = 0;
                mostCurrent._main._currtagdata.Tasks.Initialize();
            }
        }
        else {
            mostCurrent._main._iswrote = false;
            mostCurrent._main._istag = true;
            _gettagassociated(mostCurrent._main._currtagname, true);
        }
        // Shows a progress dialog and rebuilds all three pages after a short pause, so the refresh
        // happens on every resume.
        _createscrollviews();
        // The app_changed notice is shown once and then the flag is set back to false in settings.
        if (mostCurrent._starter._setts._get("app_changed").equals(true)) {
            mostCurrent._mdmsg._addmessagedialog(_loc("dialog_info"), _loc("msg_tag_could_be_lost"),
                    _fa_yes, Common.Null, Common.Null, _fa_warning, "");
            mostCurrent._starter._setts._put("app_changed", false);
        }
        // The restart request is cleared before the dialog is shown, so it is asked only once; a
        // positive answer in _dialogmustrestart_click exits the application.
        if (mostCurrent._starter._mustrestart) {
            mostCurrent._starter._mustrestart = false;
            mostCurrent._mdmsg._addmessagedialog(_loc("app_restart_required_title"), _loc("app_restart_required_desc"),
                    _fa_yes, Common.Null, _fa_no, _fa_warning, "DialogMustRestart");
        }
        return "";
    }

    /**
     * Adds one task type to the catalogue. A String icon becomes "<category>/<name>.png" (for
     * example "apps" and "android" give "apps/android.png"), an Integer or Bitmap is stored as it
     * is, and any other type stores Null.
     */
    public static String _addnewtask(String _taskname, String _category, Object _iconnameorintorbitmap, String _module,
            String _sub, String _handlername, boolean _isblocking) throws Exception {
        if (!_tasklist.IsInitialized()) {
            _tasklist.Initialize();
        }
        main._task _mtask = new main._task();
        _mtask.Initialize();
        _mtask.name = _taskname;
        _mtask.Category = _category;
        switch (BA.switchObjectToInt(true, _iconnameorintorbitmap instanceof String,
                _iconnameorintorbitmap instanceof Integer, _iconnameorintorbitmap instanceof Bitmap)) {
            case 0:
                _mtask.IconName = _category + "/" + BA.ObjectToString(_iconnameorintorbitmap) + ".png";
                break;
            case 1:
                _mtask.IconName = _iconnameorintorbitmap;
                break;
            case 2:
                _mtask.IconName = _iconnameorintorbitmap;
                break;
            default:
                _mtask.IconName = Common.Null;
                break;
        }
        _mtask.Module = _module;
        _mtask.SubSetting = _sub;
        _mtask.SubHandler = _handlername;
        _mtask.IsBlocking = _isblocking;
        // Index is taken before Add, so it equals the element's position; for example, the ninth
        // entry gets Index 8.
        _mtask.Index = _tasklist.getSize();
        // Catalogue entries carry an empty command; the handler for each module fills in the
        // task's JSON before the task reaches _tasksetting_done.
        _mtask.Command = "";
        _tasklist.Add(_mtask);
        return "";
    }

    /**
     * Adds a category with an internal name and a display name, creating the list on first use;
     * duplicate names are not checked.
     */
    public static String _addnewtaskcategory(String _cname, String _dname) throws Exception {
        if (!_taskcategory.IsInitialized()) {
            _taskcategory.Initialize();
        }
        main._category _mcat = new main._category();
        _mcat.Name = _cname;
        _mcat.DisplayName = _dname;
        _taskcategory.Add(_mcat);
        return "";
    }

    /**
     * Runs when the shrink animation started on a task row ends, and redraws the main list so the
     * reordered or removed row appears in its new state.
     */
    public static String _anremove_animationend() throws Exception {
        _showmainlist(Common.DipToCurrent(50));
        return "";
    }

    /**
     * Runs when the shrink animation on a tag cell ends, and redraws both the main list and the
     * tag grid, because moving a tag file can change whether the current tag still has a saved
     * file.
     */
    public static String _anremovetag_animationend() throws Exception {
        _showmainlist(Common.DipToCurrent(50));
        _showtagslist(Common.DipToCurrent(50));
        return "";
    }

    /**
     * Opens the store page for the package id given here, like _imgpro_click.
     */
    public static String _btngetpro_click() throws Exception {
        _openappstore("it.selmenia.tagapplauncher.pro");
        return "";
    }

    /**
     * Starts the resumable check that either opens the support page or finishes the activity; the
     * call returns as soon as the sub first suspends or ends.
     */
    public static void _checkandshow() throws Exception {
        ResumableSub_checkAndShow rsub = new ResumableSub_checkAndShow(null);
        rsub.resume(processBA, null);
    }

    /**
     * State machine for the support check. If the interval since the last showing has not passed,
     * the activity is finished. If it has passed and the dev helper is initialized, a dialog is
     * shown and the sub waits for its click; otherwise the activity is finished.
     */
    public static class ResumableSub_checkAndShow extends BA.ResumableSub {
        public ResumableSub_checkAndShow(activitytagmain parent) {
            this.parent = parent;
        }

        activitytagmain parent;
        int _key = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        continue;
                    case 1:
                        // For example, with lastshown L, timer 10 and the helper's _minutes factor
                        // M, the page is offered only when now is greater than L + 10 * M;
                        // _mnuexit_click sets the timer to 10 just before starting this check.
                        state = 12;
                        // the support page is shown again once the configured interval has elapsed
                        if (DateTime.getNow() > BA.ObjectToNumber(mostCurrent._starter._setts._get("app_developer_support_lastshown"))
                                + BA.ObjectToNumber(mostCurrent._starter._setts._get("app_developer_support_timer")) * mostCurrent._starter._dev._minutes) {
                            state = 3;
                        }
                        else {
                            state = 11;
                        }
                        continue;
                    case 3:
                        state = 4;
                        continue;
                    case 4:
                        state = 9;
                        if (mostCurrent._starter._dev._isinitialized) {
                            state = 6;
                        }
                        else {
                            state = 8;
                        }
                        continue;
                    case 6:
                        state = 9;
                        mostCurrent._mdmsg._addmessagedialog(_loc("dev_show_supportpage_open_title"),
                                mostCurrent._starter._mloc._localizeparams("dev_show_supportpage_open_msg",
                                        Common.ArrayToList(new Object[]{B4AApplication.getLabelName() + " V." + B4AApplication.getVersionName() + "\n"})),
                                _fa_yes, Common.Null, Common.Null, 61444, "MdmsgOpenPage");
                        // Suspends until the dialog raises mdmsgopenpage_click; resume is then
                        // called again with the pressed index in result[0], and execution carries
                        // on at state 13.
                        Common.WaitFor("mdmsgopenpage_click", processBA, this, mostCurrent._mdmsg);
                        // Set after WaitFor has registered, so the next resume lands on the branch
                        // that handles the click.
                        state = 13;
                        return;
                    case 8:
                        state = 9;
                        mostCurrent._activity.Finish();
                        continue;
                    case 9:
                        state = 12;
                        continue;
                    case 11:
                        state = 12;
                        mostCurrent._activity.Finish();
                        continue;
                    case 12:
                        state = -1;
                        continue;
                    case 13:
                        state = 9;
                        _key = (Integer) result[0];
                        // The time of this showing is saved before the page is opened, so the next
                        // check waits a full interval again whatever button was pressed.
                        mostCurrent._starter._setts._put("app_developer_support_lastshown", DateTime.getNow());
                        mostCurrent._starter._dev._opendevsupport("https://apps.example/developer/developer.html");
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Left empty on purpose: the click is handled by the WaitFor in ResumableSub_checkAndShow,
     * which receives the index.
     */
    public static void _mdmsgopenpage_click(int _index) throws Exception {
    }

    /**
     * Treats a package as installed when the package manager returns an initialized launch intent
     * for it, so a package without a launcher entry counts as absent. With _remove set, it also
     * starts the system uninstall screen for an installed package and only logs a failure to start
     * it.
     */
    public static boolean _checkremovepackage(String _packagename, boolean _remove) throws Exception {
        boolean _installed = true;
        IntentWrapper _intent = new IntentWrapper();
        if (new PackageManagerWrapper().GetApplicationIntent(_packagename).IsInitialized()) {
            if (_remove) {
                try {
                    _intent.Initialize("android.intent.action.DELETE", "package:" + _packagename);
                    Common.StartActivity(processBA, _intent.getObject());
                } catch (Exception e) {
                    processBA.setLastException(e);
                    Common.LogImpl("514549005", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                }
            }
        }
        else {
            _installed = false;
        }
        return _installed;
    }

    /**
     * Adds a grey header row to a scroll view's panel and returns the top for the next item. The
     * row's minimum height is 50dip with an icon and 30dip without. The label's measured height
     * plus 2dip then sets the row height, and 10dip is left as a gap.
     */
    public static int _createscrolltitle(ScrollViewWrapper _scv, int _top, String _title, int _width, int _height,
            Object _icon) throws Exception {
        PanelWrapper _pnlsv = _scv.getPanel();
        int _gap = Common.DipToCurrent(10);
        int _elevation = Common.DipToCurrent(5);
        int _padding = Common.DipToCurrent(2);
        PanelWrapper _pnl = new PanelWrapper();
        _pnl.Initialize(mostCurrent.activityBA, "");
        _pnl.setColor(Colors.ARGB(255, 169, 169, 169));
        _pnl.setElevation(_elevation);
        int _itmhgt;
        int _iconsize;
        if (_icon != null) {
            // For example, _height 100dip with an icon gives a starting height of max(50dip,
            // 100dip) = 100dip before the label is measured.
            _itmhgt = (int) Common.Max(Common.DipToCurrent(50), _height);
            _iconsize = Common.DipToCurrent(50);
        }
        else {
            _itmhgt = (int) Common.Max(Common.DipToCurrent(30), _height);
            _iconsize = Common.DipToCurrent(0);
        }
        _pnlsv.AddView(_pnl.getObject(), 0, _top, _width, _itmhgt);
        ConcreteViewWrapper _vc;
        if (_icon != null) {
            _vc = mostCurrent._general._getviewbycontent(mostCurrent.activityBA, _icon, _iconsize, _iconsize);
            // A text icon fills the 50dip square, while an image icon is inset by the 2dip padding
            // on each side; any other view type is not added.
            switch (BA.switchObjectToInt(true, _vc.getObjectOrNull() instanceof TextView,
                    _vc.getObjectOrNull() instanceof ImageView)) {
                case 0:
                    _pnl.AddView(_vc.getObject(), Common.DipToCurrent(0), Common.DipToCurrent(0), _iconsize, _iconsize);
                    break;
                case 1:
                    _pnl.AddView(_vc.getObject(), _padding, _padding, _iconsize - _padding * 2, _iconsize - _padding * 2);
                    break;
                default:
                    break;
            }
        }
        else {
            _vc = null;
        }
        LabelWrapper _lbl = new LabelWrapper();
        _lbl.Initialize(mostCurrent.activityBA, "");
        // The label starts after the icon square and fills the rest of the row width, with 2dip
        // kept top and bottom.
        _pnl.AddView(_lbl.getObject(), _iconsize, Common.DipToCurrent(2), _pnl.getWidth() - _iconsize,
                _itmhgt - Common.DipToCurrent(4));
        _lbl.setTextSize(15.0F);
        _lbl.setColor(Colors.Transparent);
        _lbl.setGravity(Gravity.LEFT);
        _lbl.setTextColor(Colors.Black);
        _lbl.setText(BA.ObjectToCharSequence(_title));
        _lbl.setPadding(new int[]{Common.DipToCurrent(5), Common.DipToCurrent(5), Common.DipToCurrent(5),
                Common.DipToCurrent(5)});
        _lbl.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA, _lbl, _itmhgt - Common.DipToCurrent(4)));
        // For example, at density 1 with _top 10 and a measured label of 40, the row becomes 42
        // high and the method returns 10 + 42 + 10 = 62.
        int _pnlhgt = _lbl.getHeight() + Common.DipToCurrent(2);
        _pnl.setHeight(_pnlhgt);
        if (_icon != null) {
            // The icon is centred vertically in the resized row.
            _vc.setTop((int) ((_pnlhgt - _iconsize) / 2.0));
        }
        return _top + _pnlhgt + _gap;
    }

    /**
     * Starts the resumable rebuild of all three pages; the caller does not wait for it to finish.
     */
    public static void _createscrollviews() throws Exception {
        ResumableSub_CreateScrollViews rsub = new ResumableSub_CreateScrollViews(null);
        rsub.resume(processBA, null);
    }

    /**
     * Shows a loading dialog, sleeps 500 ms so it can draw, then rebuilds the main, task and tag
     * pages and dismisses the dialog.
     */
    public static class ResumableSub_CreateScrollViews extends BA.ResumableSub {
        public ResumableSub_CreateScrollViews(activitytagmain parent) {
            this.parent = parent;
        }

        activitytagmain parent;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        mostCurrent._pdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("dialog_loading"),
                                mostCurrent._starter._mloc._localize("prg_dialog1"), Common.Null, Common.Null,
                                Common.Null, 62034, "");
                        // Sleep suspends this sub; state is set to 1 right after, so the resume
                        // after 500 ms runs the rebuild branch instead of ending.
                        Common.Sleep(mostCurrent.activityBA, this, 500);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _showmainlist(Common.DipToCurrent(50));
                        _showtaskslist(Common.DipToCurrent(50));
                        _showtagslist(Common.DipToCurrent(50));
                        mostCurrent._pdmsg._dismissall();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Left empty: a dev error event is accepted and ignored.
     */
    public static String _dev_deverror() throws Exception {
        return "";
    }

    /**
     * Starts the resumable sub that asks the user to come back and then finishes the screen.
     */
    public static void _dev_devopened() throws Exception {
        ResumableSub_Dev_DevOpened rsub = new ResumableSub_Dev_DevOpened(null);
        rsub.resume(processBA, null);
    }

    /**
     * Shows the "back" dialog, waits for its click, saves the current time as the last showing of
     * the support page, and finishes the activity, whatever button was pressed.
     */
    public static class ResumableSub_Dev_DevOpened extends BA.ResumableSub {
        public ResumableSub_Dev_DevOpened(activitytagmain parent) {
            this.parent = parent;
        }

        activitytagmain parent;
        int _key = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = -1;
                        mostCurrent._mdmsg._addmessagedialog(_loc("dev_show_supportpage_back_title"),
                                _loc("dev_show_supportpage_back_msg"), _fa_yes, Common.Null, Common.Null, 61444,
                                "MdmsgCloseApp");
                        Common.WaitFor("mdmsgcloseapp_click", processBA, this, mostCurrent._mdmsg);
                        state = 1;
                        return;
                    case 1:
                        state = -1;
                        _key = (Integer) result[0];
                        mostCurrent._starter._setts._put("app_developer_support_lastshown", DateTime.getNow());
                        mostCurrent._activity.Finish();
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Left empty on purpose: the click is handled by the WaitFor in ResumableSub_Dev_DevOpened.
     */
    public static void _mdmsgcloseapp_click(int _index) throws Exception {
    }

    /**
     * Exits the whole application only on the positive button; any other answer leaves it running
     * until the next restart request.
     */
    public static String _dialogmustrestart_click(int _index) throws Exception {
        if (_index == mostCurrent._mdmsg._key_positive) {
            Common.ExitApplication();
        }
        return "";
    }

    /**
     * Reports whether "<name>.tag" exists in the working directory, and an empty name always gives
     * false. With _load set, it also replaces main._currtagdata with the stored object. A read
     * failure closes the file, clears the current tag name, shows the corrupted-tag dialog and
     * returns false.
     */
    public static boolean _gettagassociated(String _tagname, boolean _load) throws Exception {
        if (!_tagname.equals("") && File.Exists(mostCurrent._starter._workingdir, _tagname + ".tag")) {
            if (_load) {
                RandomAccessFile _tff = new RandomAccessFile();
                try {
                    // The record is reset before reading, so when ReadObject throws, the current
                    // data is left as an empty record rather than the tag loaded before.
                    mostCurrent._main._currtagdata.Initialize();
                    mostCurrent._main._currtagdata.App = "";
                    mostCurrent._main._currtagdata.Name = "";
                    mostCurrent._main._currtagdata.TagId = 0;
                    mostCurrent._main._currtagdata.Tasks.Initialize();
                    _tff.Initialize(mostCurrent._starter._workingdir, _tagname + ".tag", true);
                    // A newly opened file's position is 0, so the whole stored object is read from
                    // the start; the file is opened read-only.
                    mostCurrent._main._currtagdata = (main._tagcmd) _tff.ReadObject(_tff.CurrentPosition);
                    _tff.Close();
                    return true;
                } catch (Exception e) {
                    processBA.setLastException(e);
                    try {
                        _tff.Close();
                    } catch (Exception e2) {
                    }
                    mostCurrent._main._currtagname = "";
                    mostCurrent._mdmsg._addmessagedialog(_loc("corrupted_tag_info_title"), _loc("corrupted_tag_info"),
                            _fa_yes, Common.Null, Common.Null, _fa_warning, "");
                    Common.LogImpl("512714007",
                            "TAL> error loading Tag file from working directory: the file could be corrupted. "
                                    + Common.LastException(mostCurrent.activityBA).getMessage(), 0);
                    return false;
                }
            }
            // file exists
            return true;
        }
        // file does not exist
        return false;
    }

    /**
     * Creates fresh, empty wrappers for every view and helper of the current instance on each
     * activity creation. _activity_create then fills or initializes them, for example reading
     * _pnlbase and _toolbar after the layouts are loaded.
     */
    public static String _globals() throws Exception {
        mostCurrent._sp = new scrollpages();
        mostCurrent._tm1 = new topmenu();
        mostCurrent._mm1 = new topmenu();
        mostCurrent._tm2 = new topmenu();
        mostCurrent._menu = new sidemenu();
        mostCurrent._pdmsg = new dialogprogress();
        mostCurrent._mdmsg = new dialogmessage();
        mostCurrent._tdmsg = new dialogtip();
        mostCurrent._base = new ColorDrawable();
        mostCurrent._item = new ColorDrawable();
        mostCurrent._aboutme = new aboutnew();
        mostCurrent._pnlbase = new PanelWrapper();
        mostCurrent._toolbar = new PanelWrapper();
        mostCurrent._lblmenu = new LabelWrapper();
        mostCurrent._lblback = new LabelWrapper();
        mostCurrent._lbltitle = new LabelWrapper();
        mostCurrent._pnltask = new PanelWrapper();
        mostCurrent._scvtask = new ScrollViewWrapper();
        mostCurrent._pnlmain = new PanelWrapper();
        mostCurrent._imgbkgtagmain = new ImageViewWrapper();
        mostCurrent._lblbkgtagmain = new LabelWrapper();
        mostCurrent._scvmain = new ScrollViewWrapper();
        mostCurrent._pnltags = new PanelWrapper();
        mostCurrent._scvtags = new ScrollViewWrapper();
        mostCurrent._temptag = new PanelWrapper();
        mostCurrent._tempmain = new PanelWrapper();
        mostCurrent._btngetpro = new ButtonWrapper();
        mostCurrent._imgpro = new ImageViewWrapper();
        mostCurrent._imgok = new ImageViewWrapper();
        mostCurrent._lstfeatures = new ListViewWrapper();
        return "";
    }

    public static String _imgpro_click() throws Exception {
        _openappstore("it.selmenia.tagapplauncher.pro");
        return "";
    }

    /**
     * Every visible string goes through the starter's localizer, so a key missing there affects
     * each call site that uses it.
     */
    public static String _loc(String _key) throws Exception {
        return mostCurrent._starter._mloc._localize(_key);
    }

    /**
     * Applies the task-row menu choice to the row remembered in _tempmain. Moves swap neighbours,
     * removal deletes the entry, and each change is saved at once before the row shrinks away and
     * AnRemove_AnimationEnd redraws the list.
     */
    public static String _mainmenuaction_click(int _index) throws Exception {
        int _pindex = (int) BA.ObjectToNumber(mostCurrent._tempmain.getTag());
        switch (_index) {
            case 0: {
                // The first row cannot move up, and a blocking task is never moved up. For
                // example, with tasks [A,B,C] and C at index 2, removing C and inserting it at 1
                // gives [A,C,B].
                if (_pindex == 0) {
                    break;
                }
                main._task _task1 = (main._task) mostCurrent._main._currtagdata.Tasks.Get(_pindex);
                if (_task1.IsBlocking) {
                    break;
                }
                mostCurrent._main._currtagdata.Tasks.RemoveAt(_pindex);
                mostCurrent._main._currtagdata.Tasks.InsertAt(_pindex - 1, _task1);
                _savetagdata();
                AnimationWrapper _avdl = new AnimationWrapper();
                _avdl.InitializeScaleCenter(mostCurrent.activityBA, "AnRemove", 1.0F, 1.0F, 0.0F, 0.0F,
                        mostCurrent._tempmain.getObject());
                _avdl.setDuration(300L);
                _avdl.Start(mostCurrent._tempmain.getObject());
                break;
            }
            case 1: {
                // The last row cannot move down, and nothing moves down past a blocking task. For
                // example, with [A,B,C] and the row at index 0, B is taken from 1 and inserted at
                // 0, giving [B,A,C].
                if (_pindex == mostCurrent._main._currtagdata.Tasks.getSize() - 1) {
                    break;
                }
                main._task _task1 = (main._task) mostCurrent._main._currtagdata.Tasks.Get(_pindex + 1);
                if (_task1.IsBlocking) {
                    break;
                }
                mostCurrent._main._currtagdata.Tasks.RemoveAt(_pindex + 1);
                mostCurrent._main._currtagdata.Tasks.InsertAt(_pindex, _task1);
                _savetagdata();
                AnimationWrapper _avdl = new AnimationWrapper();
                _avdl.InitializeScaleCenter(mostCurrent.activityBA, "AnRemove", 1.0F, 1.0F, 0.0F, 0.0F,
                        mostCurrent._tempmain.getObject());
                _avdl.setDuration(300L);
                _avdl.Start(mostCurrent._tempmain.getObject());
                break;
            }
            case 2: {
                // Removing a task also clears the tag's App field before the record is saved.
                mostCurrent._main._currtagdata.App = "";
                mostCurrent._main._currtagdata.Tasks.RemoveAt(_pindex);
                _savetagdata();
                AnimationWrapper _avdl = new AnimationWrapper();
                _avdl.InitializeScaleCenter(mostCurrent.activityBA, "AnRemove", 1.0F, 1.0F, 0.0F, 0.0F,
                        mostCurrent._tempmain.getObject());
                _avdl.setDuration(300L);
                _avdl.Start(mostCurrent._tempmain.getObject());
                break;
            }
            default:
                break;
        }
        return "";
    }

    /**
     * On confirmation, resets the current record (keeping the tag name), moves every ".tag" file
     * from the working directory to the recycle directory by copying and then deleting, and
     * redraws the main list and tag grid.
     */
    public static String _mdmsgremovealltagevent_click(int _index) throws Exception {
        if (_index == mostCurrent._mdmsg._key_positive) {
            mostCurrent._main._currtagdata.Initialize();
            mostCurrent._main._currtagdata.App = "";
            mostCurrent._main._currtagdata.Name = mostCurrent._main._currtagname;
            mostCurrent._main._currtagdata.TagId = 0;
            mostCurrent._main._currtagdata.Tasks.Initialize();
            BA.IterableList _flst = File.ListFiles(mostCurrent._starter._workingdir);
            int _size = _flst.getSize();
            for (int _i = 0; _i < _size; _i++) {
                String _fn = BA.ObjectToString(_flst.Get(_i));
                // Only names ending in ".tag" are moved; other files in the working directory are
                // left in place.
                if (_fn.endsWith(".tag")) {
                    File.Copy(mostCurrent._starter._workingdir, _fn, mostCurrent._starter._recycledir, _fn);
                    File.Delete(mostCurrent._starter._workingdir, _fn);
                }
            }
            _showmainlist(Common.DipToCurrent(50));
            _showtagslist(Common.DipToCurrent(50));
        }
        return "";
    }

    /**
     * On confirmation, removes the current tag's file and reports the outcome in a toast; the
     * lists are redrawn only when a file was actually moved.
     */
    public static String _mdmsgremovetagevent_click(int _index) throws Exception {
        if (_index == mostCurrent._mdmsg._key_positive) {
            if (_removetagassociation(mostCurrent._main._currtagname)) {
                mostCurrent._general._newtoastmessageshow(mostCurrent.activityBA, _loc("remove_tag_success"),
                        mostCurrent._general._toast_info, Colors.LightGray);
                _showmainlist(Common.DipToCurrent(50));
                _showtagslist(Common.DipToCurrent(50));
            }
            else {
                mostCurrent._general._newtoastmessageshow(mostCurrent.activityBA, _loc("remove_tag_unsuccess"),
                        mostCurrent._general._toast_error, Colors.LightGray);
            }
        }
        return "";
    }

    /**
     * Fills the about panel with store entries, a change log, links and an avatar, then shows it.
     * The entries are added each time this item is clicked, just before _show.
     */
    public static String _mnuabout_click(int _index) throws Exception {
        mostCurrent._aboutme._addiconaction("View app on the PlayStore",
                "https://play.google.com/store/apps/details?id=it.selmenia.tagapplauncher");
        mostCurrent._aboutme._addappstore("Screen lock & Reboot",
                "https://play.google.com/store/apps/details?id=it.selmenia.widget.powerbuttons",
                "about/icon_screenlock.png", "about/google.png");
        mostCurrent._aboutme._addappstore("NFC Tag app launcher",
                "https://play.google.com/store/apps/details?id=it.selmenia.tagapplauncher", "about/icon_tagapp.png",
                "about/google.png");
        mostCurrent._aboutme._addappstore("Arduino & IRacer Bt controller",
                "https://play.google.com/store/apps/details?id=com.rfo.IRaceradvanced", "about/icon_iracer.png",
                "about/google.png");
        mostCurrent._aboutme._addappstore("Led Flash Plus",
                "https://play.google.com/store/apps/details?id=it.selmenia.ledflashtorch", "about/icon_ledflashplus.png",
                "about/google.png");
        mostCurrent._aboutme._addappstore("Root Tester",
                "https://play.google.com/store/apps/details?id=it.selmenia.roottester", "about/icon_roottester.png",
                "about/google.png");
        mostCurrent._aboutme._addchangelog("\nVersion 5.20\n>Removed Advertising\n\nVersion 5.18\n>Fixes for Android 9\n\nVersion 5.15-5.16-5.17\n>Improvements and internal updates\n\nVersion 5.14\n> Improved layouts\n\nVersion 5.13\n> Updated internal libraries (improved dialogs)\n> Bug fixes\n\nVersion 5.12\n> Tag writing updated\n> Further translation\n> Removed some thirdy-party libraries from the code\n\nVersion 5.11\n> Internal updates\n> Further translation\n\nVersion 5.10\n> The app cannot longer automate SMS and CALLs due to changes in Google Policy:\nhttps://support.google.com/googleplay/android-developer/answer/9047303?hl=en\n\nThe user must click 'send' on his SMS app or click call in the dialer to complete the tasks.\n\nVersion 5.00\n> Updated permission scheme as requested by Google Policy\t\n\t\nVersion 4.61\n> Updated: the Navigation Tasks  now use the free OpenStreetMap Map\n\nVersion 4.60\n> Fixed a problem with the Navigation Tasks (internet connection check)\n\nVersion 4.59\n> Internal improvements\n\nVersion 4.58\n> Added navigation tasks\n> Improved User Interface\n> Bug fixes\t\n\nVersion 4.56\n> Added text to speak tasks\n\nVersion 4.55\n> Fixed a bug in settings\n> Added a restore app settings option in settings\n\nVersion 4.54\n> Added support for some older devices\n\nVersion 4.52-4.53\n> Delete all Tags function moved to the settings screen\n> Improved User interface on some screens\n\nVersion 4.51\n> Added Tag info window to show basic tag info\n> The app now follows the device orientation\n");
        mostCurrent._aboutme._setcircularicon(false);
        mostCurrent._aboutme._addb4xlink("https://www.b4x.com");
        mostCurrent._aboutme._addprivacylink("Privacy link", "https://apps.example/privacy/tagapp_privacy.html");
        mostCurrent._aboutme._addvideo("Video on Youtube", "https://www.youtube.com/watch?v=hrJcDuwtQ0Y");
        mostCurrent._aboutme._addsociallink(61593, "https://www.twitter.com/example_dev");
        mostCurrent._aboutme._addsociallink(61805, "https://instagram.com/example_dev");
        mostCurrent._aboutme._addsociallink(61802, "https://www.youtube.com/channel/CHANNEL_ID");
        mostCurrent._aboutme._addsociallink(61664, "mailto:support@apps.example");
        mostCurrent._aboutme._addsociallink(61612, "https://apps.example");
        mostCurrent._aboutme._addavataricon(File.getDirAssets(), "about/dev.png");
        mostCurrent._aboutme._show();
        return "";
    }

    public static String _mnucrashapp_click(int _index) throws Exception {
        // puts into an uninitialized map on purpose, to force a crash
        new Map().Put("a", "a");
        return "";
    }

    /**
     * Starts the resumable exit flow; Back with no overlay open also comes here through
     * _activity_keypress.
     */
    public static void _mnuexit_click(int _index) throws Exception {
        ResumableSub_MnuExit_Click rsub = new ResumableSub_MnuExit_Click(null, _index);
        rsub.resume(processBA, null);
    }

    /**
     * Asks for confirmation and waits for the dialog click. On the positive button it clears the
     * current tag state, sets the support timer to 10 and starts the support check, which finishes
     * the activity. Any other answer simply ends the sub.
     */
    public static class ResumableSub_MnuExit_Click extends BA.ResumableSub {
        public ResumableSub_MnuExit_Click(activitytagmain parent, int _index) {
            this.parent = parent;
            this._index = _index;
        }

        activitytagmain parent;
        int _index;
        int _key = 0;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {
            while (true) {
                switch (state) {
                    case -1:
                        return;
                    case 0:
                        state = 1;
                        mostCurrent._mdmsg._addmessagedialog(mostCurrent._starter._mloc._localize("dialog_quit"),
                                mostCurrent._starter._mloc._localize("dialog_close_app"), _fa_yes, Common.Null, _fa_no,
                                61579, "MnuExitEvent");
                        // The state set just above is replaced by 7 before returning, so the
                        // resume after the click first stores the key and then goes on to the
                        // branch test.
                        Common.WaitFor("mnuexitevent_click", processBA, this, mostCurrent._mdmsg);
                        state = 7;
                        return;
                    case 7:
                        state = 1;
                        _key = (Integer) result[0];
                        continue;
                    case 1:
                        state = 6;
                        if (_key == mostCurrent._mdmsg._key_positive) {
                            state = 3;
                        }
                        else {
                            state = 5;
                        }
                        continue;
                    case 3:
                        state = 6;
                        // The current tag name and record are cleared so that a later start begins
                        // with no tag loaded.
                        mostCurrent._main._currtagname = "";
                        mostCurrent._main._currtagdata.Initialize();
                        mostCurrent._main._currtagdata.App = "";
                        mostCurrent._main._currtagdata.Name = "";
                        mostCurrent._main._currtagdata.TagId = 0;
                        mostCurrent._main._currtagdata.Tasks.Initialize();
                        mostCurrent._main._isuser = false;
                        _settimer(10);
                        _checkandshow();
                        continue;
                    case 5:
                        state = 6;
                        continue;
                    case 6:
                        state = -1;
                        continue;
                    default:
                        continue;
                }
            }
        }
    }

    /**
     * Left empty on purpose: the click is handled by the WaitFor in ResumableSub_MnuExit_Click.
     */
    public static void _mnuexitevent_click(int _index) throws Exception {
    }

    public static String _mnugetpro_click(int _index) throws Exception {
        // Calls this class's OpenAppStore sub with a delay, which ends up in _openappstore for the
        // package id given here.
        Common.CallSubDelayed2(processBA, getObject(), "OpenAppStore", "it.selmenia.tagapplauncher.pro");
        return "";
    }

    /**
     * Counts the ".tag" files in the working directory. With none, a warning toast is shown;
     * otherwise the count is put into a confirmation whose positive answer runs
     * _mdmsgremovealltagevent_click. For example, three files give a message containing "3.".
     */
    public static String _mnuremoveall_click(int _index) throws Exception {
        BA.IterableList _flst = File.ListFiles(mostCurrent._starter._workingdir);
        int _size = _flst.getSize();
        int _j = 0;
        for (int _i = 0; _i < _size; _i++) {
            if (BA.ObjectToString(_flst.Get(_i)).endsWith(".tag")) {
                _j = _j + 1;
            }
        }
        if (_j == 0) {
            mostCurrent._general._newtoastmessageshow(mostCurrent.activityBA, _loc("msg_nothing_to_delete"),
                    mostCurrent._general._toast_warning, Colors.LightGray);
        }
        else {
            mostCurrent._mdmsg._addmessagedialog(_loc("dialog_warning"),
                    _loc("msg_removetag_num") + BA.NumberToString(_j) + ".\n" + _loc("msg_rem_all"), _fa_yes,
                    Common.Null, _fa_no, _fa_warning, "MdMsgRemoveAllTagEvent");
        }
        return "";
    }

    /**
     * Copies the device admin state into settings before opening the settings screen. When admin
     * is disabled, lock_device_enabled is also forced to false, so the settings screen never shows
     * lock enabled without admin.
     */
    public static String _mnusettings_click(int _index) throws Exception {
        if (mostCurrent._starter._admin.getEnabled()) {
            mostCurrent._starter._setts._put("admin_enabled", true);
        }
        else {
            mostCurrent._starter._setts._put("admin_enabled", false);
            mostCurrent._starter._setts._put("lock_device_enabled", false);
        }
        Common.StartActivity(processBA, mostCurrent._actsettingnew.getObject());
        return "";
    }

    /**
     * Opens a chooser to share a plain-text store link. If starting it throws, the error is logged
     * and a "no app found" dialog is shown instead.
     */
    public static String _mnusharefacebook_click(int _index) throws Exception {
        try {
            IntentWrapper _i = new IntentWrapper();
            _i.Initialize("android.intent.action.SEND", "");
            _i.PutExtra("android.intent.extra.TEXT",
                    "https://play.google.com/store/apps/details?id=it.selmenia.tagapplauncher");
            _i.SetType("text/plain");
            _i.WrapAsIntentChooser(_loc("actabout_share_chooser"));
            Common.StartActivity(processBA, _i.getObject());
        } catch (Exception e) {
            processBA.setLastException(e);
            Common.LogImpl("514811147", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            mostCurrent._mdmsg._addmessagedialog(_loc("msg_title_intent_not_found"), _loc("msg_intent_not_found"),
                    _fa_yes, Common.Null, Common.Null, _fa_warning, "");
        }
        return "";
    }

    public static String _mnutaginfo_click(int _index) throws Exception {
        // The tag info screen is handled by the tag writer activity's MnuTagInfo_Click, called
        // with index 0.
        Common.CallSubDelayed2(processBA, mostCurrent._activitywritetag.getObject(), "MnuTagInfo_Click", 0);
        return "";
    }

    public static String _mnutesttag_click(int _index) throws Exception {
        // Tasks are started through the tag show activity only when the current record has at
        // least one task; otherwise a notice is shown.
        if (mostCurrent._main._currtagdata.Tasks.getSize() > 0) {
            Common.CallSubDelayed2(processBA, mostCurrent._activitytagshow.getObject(), "StartTagTasks",
                    mostCurrent._main._currtagname);
        }
        else {
            mostCurrent._mdmsg._addmessagedialog(_loc("dialog_info"), _loc("msg_nothing_to_execute_prompt"), _fa_yes,
                    Common.Null, Common.Null, _fa_warning, "");
        }
        return "";
    }

    public static String _mnututorial_click(int _index) throws Exception {
        actapptutorial._setup _setup1 = new actapptutorial._setup();
        _setup1.Orientation = mostCurrent._actapptutorial._orientation_portrait;
        // The tutorial is set to 18 pages in portrait, and this class is the target that receives
        // its end event.
        _setup1.pages = 18;
        _setup1.ChkText = "Don't show again";
        _setup1.Target = getObject();
        // the sub to call when the tutorial ends (Tutorial_End)
        _setup1.Event = "Tutorial";
        Common.CallSubDelayed2(processBA, mostCurrent._actapptutorial.getObject(), "StartTutorial", _setup1);
        return "";
    }

    /**
     * Uses the market scheme when the store package has a launch intent, and the web store address
     * otherwise, so the link opens even without the store app.
     */
    public static String _openappstore(String _appid) throws Exception {
        IntentWrapper _it = new IntentWrapper();
        if (_checkremovepackage("com.android.vending", false)) {
            _it.Initialize("android.intent.action.VIEW", "market://details?id=" + _appid);
        }
        else {
            _it.Initialize("android.intent.action.VIEW", "http://play.google.com/store/apps/details?id=" + _appid);
        }
        if (_it.IsInitialized()) {
            Common.StartActivity(processBA, _it.getObject());
        }
        return "";
    }

    /**
     * Toggles the side menu; when it opens, it is timed for 10000 ms.
     */
    public static String _openmenu_click() throws Exception {
        if (Common.Not(mostCurrent._menu._isvisible())) {
            mostCurrent._menu._openmenutimed(10000L);
        }
        else {
            mostCurrent._menu._closemenu();
        }
        return "";
    }

    /**
     * Resets the process-wide values. Besides creating empty lists, it gives the shared icon codes
     * their values, which is why they read as zero before this runs.
     */
    public static String _process_globals() throws Exception {
        _nativeme = new JavaObject();
        _context = new Object();
        _tasklist = new List();
        _taskcategory = new List();
        _tablet = false;
        _anfinished = false;
        _fa_yes = 61452;
        _fa_no = 61453;
        _fa_trash = 61944;
        _fa_edit = 61508;
        _fa_warning = 61553;
        return "";
    }

    /**
     * Resets the current record to an empty one that keeps the tag name, then moves "<name>.tag"
     * from the working directory to the recycle directory. It returns true only when that file
     * existed and was moved.
     */
    public static boolean _removetagassociation(String _tname) throws Exception {
        mostCurrent._main._currtagdata.Initialize();
        mostCurrent._main._currtagdata.App = "";
        mostCurrent._main._currtagdata.Name = _tname;
        mostCurrent._main._currtagdata.TagId = 0;
        mostCurrent._main._currtagdata.Tasks.Initialize();
        String _ftagname = _tname + ".tag";
        if (File.Exists(mostCurrent._starter._workingdir, _ftagname)) {
            File.Copy(mostCurrent._starter._workingdir, _ftagname, mostCurrent._starter._recycledir, _ftagname);
            File.Delete(mostCurrent._starter._workingdir, _ftagname);
            return true;
        }
        return false;
    }

    /**
     * Writes the whole current record to "<currtagname>.tag" in the working directory from
     * position 0, so main._currtagname has to be set first. Every edit in this class calls it
     * right after changing the record.
     */
    public static String _savetagdata() throws Exception {
        RandomAccessFile _tff = new RandomAccessFile();
        _tff.Initialize(mostCurrent._starter._workingdir, mostCurrent._main._currtagname + ".tag", false);
        // The second argument asks for compression; _gettagassociated reads the file back with
        // ReadObject.
        _tff.WriteObject(mostCurrent._main._currtagdata, true, _tff.CurrentPosition);
        _tff.Close();
        return "";
    }

    /**
     * Handles the buttons at the top of the main list, telling them apart by their panel tag. Tag
     * 0 opens the tag writer with the written flag cleared. Tag 1 needs a read or written tag, and
     * then either asks to remove the tag's saved file or reports that there is nothing to remove.
     */
    public static String _selectbtn_click() throws Exception {
        PanelWrapper _pnl = new PanelWrapper();
        _pnl.setObject((ViewGroup) Common.Sender(mostCurrent.activityBA));
        switch (BA.switchObjectToInt(_pnl.getTag(), 0, 1)) {
            case 0: {
                mostCurrent._main._iswrote = false;
                Common.StartActivity(processBA, mostCurrent._activitywritetag.getObject());
                break;
            }
            case 1: {
                if (!mostCurrent._main._istag && !mostCurrent._main._iswrote) {
                    mostCurrent._mdmsg._addmessagedialog(_loc("msg_read_ttl"), _loc("msg_read_tag"), _fa_yes,
                            Common.Null, Common.Null, _fa_warning, "");
                    break;
                }
                // The file check passes false, so it only tests for the file without reloading the
                // current record.
                if (!mostCurrent._main._currtagname.equals("")
                        && _gettagassociated(mostCurrent._main._currtagname, false)) {
                    mostCurrent._mdmsg._addmessagedialog(_loc("dialog_warning"), _loc("msg_rem_app1"), _fa_yes,
                            Common.Null, _fa_no, _fa_warning, "MdMsgRemoveTagEvent");
                }
                else {
                    mostCurrent._mdmsg._addmessagedialog(_loc("msg_remove_empty_title"), _loc("msg_remove_empty"),
                            _fa_yes, Common.Null, Common.Null, _fa_warning, "");
                }
                break;
            }
            default:
                break;
        }
        return "";
    }

    /**
     * Remembers the tapped task row, so the menu action knows which index to change, and opens the
     * row menu for 10000 ms.
     */
    public static String _selectmain_click() throws Exception {
        mostCurrent._tempmain.setObject((ViewGroup) Common.Sender(mostCurrent.activityBA));
        mostCurrent._mm1._opentopmenutimed(10000L);
        return "";
    }

    /**
     * Remembers the tapped tag cell, so _tagaction can read its directory prefix and file name,
     * and opens the tag menu without a time limit.
     */
    public static String _selecttag_click() throws Exception {
        mostCurrent._temptag.setObject((ViewGroup) Common.Sender(mostCurrent.activityBA));
        mostCurrent._tm1._opentopmenu();
        return "";
    }

    /**
     * Adding a task needs a current tag, either just read or just written. The catalogue entry is
     * found by the Index stored in the panel tag, passed through the settings store under
     * "tempTask", and handed to the activity for its module.
     */
    public static String _selecttask_click() throws Exception {
        if (!mostCurrent._main._istag && !mostCurrent._main._iswrote) {
            mostCurrent._mdmsg._addmessagedialog(_loc("msg_read_ttl"), _loc("msg_read_tag"), _fa_yes, Common.Null,
                    Common.Null, _fa_warning, "");
            return "";
        }
        PanelWrapper _pnltsk = new PanelWrapper();
        _pnltsk.setObject((ViewGroup) Common.Sender(mostCurrent.activityBA));
        main._task _ctask = (main._task) _tasklist.Get((int) BA.ObjectToNumber(_pnltsk.getTag()));
        mostCurrent._starter._setts._put("tempTask", _ctask);
        // The task passed on is the object read back from settings, not the catalogue element
        // taken above.
        _ctask = (main._task) mostCurrent._starter._setts._get("tempTask");
        // Matching is case-insensitive on Module. "root" (index 2) has no case and does nothing.
        // For example, the catalogue module "Comm" lowercases to "comm", index 3, and opens the
        // contacts activity's StartComm.
        switch (BA.switchObjectToInt(_ctask.Module.toLowerCase(), "application", "settings", "root", "comm",
                "internet", "alarmclock", "text2speech", "navigation")) {
            case 0: {
                Common.CallSubDelayed2(processBA, mostCurrent._activitychooseapps.getObject(), "AddApp", _ctask);
                break;
            }
            case 1: {
                Common.CallSubDelayed2(processBA, mostCurrent._activitydevicesettings.getObject(), "AddSetting", _ctask);
                break;
            }
            case 3: {
                Common.CallSubDelayed2(processBA, mostCurrent._activitycontacts.getObject(), "StartComm", _ctask);
                break;
            }
            case 4: {
                Common.CallSubDelayed2(processBA, mostCurrent._activitybrowseurl.getObject(), "AddLink", _ctask);
                break;
            }
            case 5: {
                Common.CallSubDelayed2(processBA, mostCurrent._activityalarm.getObject(), "AddAlarm", _ctask);
                break;
            }
            case 6: {
                Common.CallSubDelayed2(processBA, mostCurrent._activitytext2speech.getObject(), "AddTTS", _ctask);
                break;
            }
            case 7: {
                Common.CallSubDelayed2(processBA, mostCurrent._activitynavigation.getObject(), "AddMap", _ctask);
                break;
            }
            default:
                break;
        }
        return "";
    }

    /**
     * Left empty: a long press on a task cell has no action.
     */
    public static String _selecttask_longclick() throws Exception {
        return "";
    }

    /**
     * Stores the support-page interval that ResumableSub_checkAndShow multiplies by the dev
     * helper's _minutes.
     */
    public static String _settimer(int _minutes) throws Exception {
        mostCurrent._starter._setts._put("app_developer_support_timer", _minutes);
        return "";
    }

    /**
     * Rebuilds the main page from scratch: one or two action rows, then, when a tag is current, a
     * header and one row per stored task. Rows are stacked by a running top, each row's height
     * comes from its measured label, and the panel height is set at the end so the scroll view
     * knows its extent.
     */
    public static String _showmainlist(int _snackbarheight) throws Exception {
        mostCurrent._scvmain.getPanel().RemoveAllViews();
        mostCurrent._scvmain.setTag("mainlist");
        mostCurrent._scvmain.setColor(Colors.Transparent);
        PanelWrapper _pnlsv = mostCurrent._scvmain.getPanel();
        _pnlsv.setColor(Colors.Transparent);
        int _margin = Common.DipToCurrent(5);
        int _gap = Common.DipToCurrent(10);
        int _elevation = Common.DipToCurrent(5);
        int _itemtop = Common.DipToCurrent(10);
        // For example, a _snackbarheight of 50dip gives rows 50dip high, since that is more than
        // the 40dip minimum.
        int _itmhgt = (int) Common.Max(Common.DipToCurrent(40), _snackbarheight);
        // the "remove tag" button is only shown when the current tag has saved tasks
        int _buttoncount;
        if (mostCurrent._main._istag && _gettagassociated(mostCurrent._main._currtagname, false)) {
            _buttoncount = 2;
        }
        else {
            _buttoncount = 1;
        }
        // Each row's tag is its loop index, which _selectbtn_click reads: 0 is write and 1 is
        // remove.
        for (int _i = 0; _i <= _buttoncount - 1; _i++) {
            PanelWrapper _pnl = new PanelWrapper();
            _pnl.Initialize(mostCurrent.activityBA, "SelectBtn");
            _pnl.setColor(Colors.RGB(221, 221, 221));
            _pnl.setTag(_i);
            _pnl.setElevation(_elevation);
            LabelWrapper _btn = new LabelWrapper();
            _btn.Initialize(mostCurrent.activityBA, "");
            _btn.setTextSize(15.0F);
            _btn.setColor(Colors.Transparent);
            _btn.setTextColor(Colors.Black);
            _btn.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(0), Common.DipToCurrent(2),
                    Common.DipToCurrent(0)});
            _btn.setGravity(Gravity.CENTER_VERTICAL);
            _btn.setTag(_i);
            LabelWrapper _btn2 = new LabelWrapper();
            _btn2.Initialize(mostCurrent.activityBA, "");
            _btn2.setTag(_i);
            _btn2.setGravity(Gravity.CENTER);
            _btn2.setTextSize(20.0F);
            _pnlsv.AddView(_pnl.getObject(), _margin, _itemtop, mostCurrent._pnlmain.getWidth() - _margin * 2, _itmhgt);
            _pnl.AddView(_btn2.getObject(), 0, 0, _itmhgt, _itmhgt);
            // The icon label was added at _itmhgt square, so the text starts at _itmhgt plus the
            // margin.
            _pnl.AddView(_btn.getObject(), _btn2.getWidth() + _margin, 0,
                    mostCurrent._pnlmain.getWidth() - _btn2.getWidth() - _margin, _itmhgt);
            switch (_i) {
                case 0: {
                    _btn.setText(BA.ObjectToCharSequence(_loc("btn_write_tag")));
                    CSBuilder _csbuilder = new CSBuilder();
                    _csbuilder.Initialize().Color(Colors.Black).Typeface(TypefaceWrapper.getFONTAWESOME())
                            .Append(BA.ObjectToCharSequence(Common.Chr(61846))).PopAll();
                    _btn2.setText(BA.ObjectToCharSequence(_csbuilder.getObject()));
                    mostCurrent._general._settextsize(mostCurrent.activityBA, _btn2);
                    break;
                }
                case 1: {
                    _btn.setText(BA.ObjectToCharSequence(_loc("btn_remove_tag")));
                    CSBuilder _csbuilder = new CSBuilder();
                    _csbuilder.Initialize().Color(Colors.Black).Typeface(TypefaceWrapper.getFONTAWESOME())
                            .Append(BA.ObjectToCharSequence(Common.Chr(61460))).PopAll();
                    _btn2.setText(BA.ObjectToCharSequence(_csbuilder.getObject()));
                    mostCurrent._general._settextsize(mostCurrent.activityBA, _btn2);
                    break;
                }
                default:
                    break;
            }
            // Action rows keep a fixed height, so the next top is simply the previous top plus the
            // row height plus the 10dip gap.
            _itemtop = _itemtop + _itmhgt + _gap;
        }
        // The tag header and task rows appear only when a tag is flagged as current and has a
        // name; otherwise the background image and hint label are shown instead.
        if (mostCurrent._main._istag && !mostCurrent._main._currtagname.equals("")) {
            mostCurrent._imgbkgtagmain.setVisible(false);
            mostCurrent._lblbkgtagmain.setVisible(false);
            _itemtop = _createscrolltitle(mostCurrent._scvmain, _itemtop,
                    _loc("lbl_tag_info") + mostCurrent._main._currtagname + "\n" + _loc("maintasklist_title"),
                    mostCurrent._pnlmain.getWidth(), Common.DipToCurrent(100), "nfc.png");
            // Rows come from main._currtagdata, which must already hold this tag; the check here
            // only confirms that its file exists.
            if (_gettagassociated(mostCurrent._main._currtagname, false)) {
                Common.LogImpl("513762645", "TAL> ShowMainList creating tasks list", 0);
                if (mostCurrent._main._currtagdata.Tasks.getSize() > 0) {
                    int _last = mostCurrent._main._currtagdata.Tasks.getSize() - 1;
                    List _iconbyte = null;
                    for (int _j = 0; _j <= _last; _j++) {
                        main._task _cta = (main._task) mostCurrent._main._currtagdata.Tasks.Get(_j);
                        JSONParser _jt = new JSONParser();
                        // Each stored task's Command is JSON whose top-level "JsonTask" object
                        // holds the display fields (Details, friendly, icon data, mode) that the
                        // branches below read.
                        _jt.Initialize(_cta.Command);
                        Map _resmap = _jt.NextObject();
                        Map _mtask = new Map();
                        _mtask.setObject((Map.MyMap) _resmap.Get("JsonTask"));
                        PanelWrapper _pnl = new PanelWrapper();
                        _pnl.Initialize(mostCurrent.activityBA, "SelectMain");
                        if (_cta.IsBlocking) {
                            _pnl.setColor(Colors.RGB(255, 127, 80));
                        }
                        else {
                            _pnl.setColor(Colors.RGB(221, 221, 221));
                        }
                        // The row tag is the task's position in the stored list, which
                        // _selectmain_click hands to _mainmenuaction_click through _tempmain.
                        _pnl.setTag(_j);
                        _pnl.setElevation(_elevation);
                        LabelWrapper _btn = new LabelWrapper();
                        _btn.Initialize(mostCurrent.activityBA, "");
                        _btn.setTextSize(15.0F);
                        _btn.setColor(Colors.Transparent);
                        _btn.setTextColor(Colors.Black);
                        _btn.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(0),
                                Common.DipToCurrent(2), Common.DipToCurrent(0)});
                        _btn.setGravity(Gravity.CENTER_VERTICAL);
                        ImageViewWrapper _imgbuttontask = new ImageViewWrapper();
                        _imgbuttontask.Initialize(mostCurrent.activityBA, "");
                        _imgbuttontask.setGravity(Gravity.FILL);
                        LabelWrapper _lblaction = new LabelWrapper();
                        _lblaction.Initialize(mostCurrent.activityBA, "");
                        _lblaction.setGravity(Gravity.CENTER);
                        _lblaction.setTextSize(20.0F);
                        CSBuilder _csbuilder = new CSBuilder();
                        _csbuilder.Initialize().Color(Colors.Black).Typeface(TypefaceWrapper.getFONTAWESOME())
                                .Append(BA.ObjectToCharSequence(Common.Chr(61643))).PopAll();
                        _lblaction.setText(BA.ObjectToCharSequence(_csbuilder.getObject()));
                        // Module names map to 0 comm, 1 sound, 2 settings, 3 display, 4 root, 5
                        // internet, 6 application, 7 alarmclock, 8 text2speech, 9 navigation; any
                        // other module leaves the row with only its default content.
                        switch (BA.switchObjectToInt(_cta.Module.toLowerCase(), "comm", "sound", "settings",
                                "display", "root", "internet", "application", "alarmclock", "text2speech",
                                "navigation")) {
                            case 0:
                                try {
                                    // SMS, call and email tasks keep their details and a contact
                                    // icon as a byte list under their own key; the small overlay
                                    // picture shows the kind of message.
                                    switch (BA.switchObjectToInt(_cta.SubHandler.toLowerCase(), "sms", "call", "email")) {
                                        case 0: {
                                            Map _smsstuff = new Map();
                                            _smsstuff.setObject((Map.MyMap) _mtask.Get("Sms"));
                                            _btn.setText(BA.ObjectToCharSequence(_smsstuff.Get("Details")));
                                            _iconbyte = new List();
                                            _iconbyte.setObject((java.util.List) _smsstuff.Get("icon"));
                                            _imgbuttontask.setBitmap(Common.LoadBitmap(File.getDirAssets(),
                                                    "comm/sms_w.png").getObject());
                                            break;
                                        }
                                        case 1: {
                                            Map _callstuff = new Map();
                                            _callstuff.setObject((Map.MyMap) _mtask.Get("Call"));
                                            _btn.setText(BA.ObjectToCharSequence(_callstuff.Get("Details")));
                                            _iconbyte = new List();
                                            _iconbyte.setObject((java.util.List) _callstuff.Get("icon"));
                                            _imgbuttontask.setBitmap(Common.LoadBitmap(File.getDirAssets(),
                                                    "comm/call_w.png").getObject());
                                            break;
                                        }
                                        case 2: {
                                            Map _emailstuff = new Map();
                                            _emailstuff.setObject((Map.MyMap) _mtask.Get("Email"));
                                            _btn.setText(BA.ObjectToCharSequence(_emailstuff.Get("Details")));
                                            _iconbyte = new List();
                                            _iconbyte.setObject((java.util.List) _emailstuff.Get("icon"));
                                            _imgbuttontask.setBitmap(Common.LoadBitmap(File.getDirAssets(),
                                                    "comm/email_w.png").getObject());
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                    // A list with more than 10 bytes is treated as real image data
                                    // and decoded into the row icon. A shorter list falls back to
                                    // the unknown-user asset, as does any exception in this
                                    // branch.
                                    if (_iconbyte.getSize() > 10) {
                                        byte[] _iconbytearray = mostCurrent._general._getbytearrayfromlist(
                                                mostCurrent.activityBA, _iconbyte);
                                        if (Common.Not(_mtask.ContainsKey("icon"))) {
                                            _mtask.Put("icon", mostCurrent._general._getbitmapfrombytes(
                                                    mostCurrent.activityBA, _iconbytearray).getObject());
                                        }
                                    }
                                    else if (Common.Not(_mtask.ContainsKey("icon"))) {
                                        _mtask.Put("icon", Common.LoadBitmap(File.getDirAssets(),
                                                "comm/user_unknown_b.png").getObject());
                                    }
                                } catch (Exception e) {
                                    processBA.setLastException(e);
                                    Common.LogImpl("513762725", "error in comm task: "
                                            + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                    if (Common.Not(_mtask.ContainsKey("icon"))) {
                                        _mtask.Put("icon", Common.LoadBitmap(File.getDirAssets(),
                                                "comm/user_unknown_b.png").getObject());
                                    }
                                }
                                break;
                            case 1:
                            case 2:
                            case 3:
                            case 4:
                                // Sound, settings, display and root tasks use the catalogue icon
                                // name as the row icon, with Details as the text plus a second
                                // line when a friendly value is stored.
                                try {
                                    if (Common.Not(_mtask.ContainsKey("icon"))) {
                                        _mtask.Put("icon", _cta.IconName);
                                    }
                                } catch (Exception e) {
                                    processBA.setLastException(e);
                                    Common.LogImpl("513762733", "Task icon not found"
                                            + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                }
                                _btn.setText(BA.ObjectToCharSequence(_mtask.Get("Details")));
                                if (_mtask.ContainsKey("friendly")) {
                                    _btn.setText(BA.ObjectToCharSequence(_btn.getText() + "\n"
                                            + BA.ObjectToString(_mtask.Get("friendly"))));
                                }
                                break;
                            case 5:
                                try {
                                    if (Common.Not(_mtask.ContainsKey("icon"))) {
                                        _mtask.Put("icon", _cta.IconName);
                                    }
                                } catch (Exception e) {
                                    processBA.setLastException(e);
                                    Common.LogImpl("513762747", "TAL> Internet Task icon not found"
                                            + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                }
                                // Internet rows show the description and the stored URL on two
                                // lines.
                                _btn.setText(BA.ObjectToCharSequence(BA.ObjectToString(_mtask.Get("Details"))
                                        + "\n" + BA.ObjectToString(_mtask.Get("app_url"))));
                                try {
                                    _iconbyte = new List();
                                    _iconbyte.setObject((java.util.List) _mtask.Get("icon_bytes"));
                                    // an icon is stored for this link
                                    if (_iconbyte.getSize() > 10) {
                                        byte[] _array1 = mostCurrent._general._getbytearrayfromlist(
                                                mostCurrent.activityBA, _iconbyte);
                                        _imgbuttontask.setBitmap(mostCurrent._general._getbitmapfrombytes(
                                                mostCurrent.activityBA, _array1).getObject());
                                    }
                                } catch (Exception e) {
                                    processBA.setLastException(e);
                                    Common.LogImpl("513762757",
                                            BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                }
                                break;
                            // Application rows show the description and, in bold red, the app
                            // name, with the installed app's icon scaled to the row height. If
                            // looking up the package throws, the row turns yellow, shows the "app
                            // removed" text and falls back to the generic asset icon.
                            case 6: {
                                _csbuilder.Initialize().Append(BA.ObjectToCharSequence(
                                        BA.ObjectToString(_mtask.Get("Details")) + "\n"));
                                try {
                                    PackageManagerWrapper _pm = new PackageManagerWrapper();
                                    CanvasWrapper.BitmapWrapper _appbkg = mostCurrent._general._getbitmap(
                                            mostCurrent.activityBA,
                                            _pm.GetApplicationIcon(BA.ObjectToString(_mtask.Get("app_package"))),
                                            _itmhgt, _itmhgt);
                                    if (Common.Not(_mtask.ContainsKey("icon"))) {
                                        _mtask.Put("icon", _appbkg.getObject());
                                    }
                                    _csbuilder.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red)
                                            .Append(BA.ObjectToCharSequence(_mtask.Get("app_name"))).PopAll();
                                    _btn.setText(BA.ObjectToCharSequence(_csbuilder.getObject()));
                                } catch (Exception e) {
                                    processBA.setLastException(e);
                                    Common.LogImpl("513762773",
                                            "TAL> associated app not found, probably has been removed"
                                                    + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                    _csbuilder.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red)
                                            .Append(BA.ObjectToCharSequence(_loc("lbl_ass_app_removed"))).PopAll();
                                    _btn.setText(BA.ObjectToCharSequence(_csbuilder.getObject()));
                                    if (Common.Not(_mtask.ContainsKey("icon"))) {
                                        _mtask.Put("icon", Common.LoadBitmap(File.getDirAssets(), "android.png")
                                                .getObject());
                                    }
                                    _pnl.setColor(Colors.Yellow);
                                }
                                break;
                            }
                            case 7:
                                try {
                                    // The mode value is matched against the alarm activity's
                                    // constants: enable, dismiss all and show.
                                    switch (BA.switchObjectToInt(_mtask.Get("mode"),
                                            mostCurrent._activityalarm._mode_alarm_enable,
                                            mostCurrent._activityalarm._mode_alarm_dismiss_all,
                                            mostCurrent._activityalarm._mode_alarm_show)) {
                                        case 0: {
                                            if (Common.Not(_mtask.ContainsKey("icon"))) {
                                                _mtask.Put("icon", _cta.IconName);
                                            }
                                            // The minute is padded to two digits, so hour 7 and
                                            // minute 5 display as "7:05" after the friendly text.
                                            String _minute = Common.NumberFormat(BA.ObjectToNumber(_mtask.Get("minute")), 2, 0);
                                            _btn.setText(BA.ObjectToCharSequence(BA.ObjectToString(_mtask.Get("Details"))
                                                    + "\n" + BA.ObjectToString(_mtask.Get("friendly")) + "  "
                                                    + BA.ObjectToString(_mtask.Get("hour")) + ":" + _minute));
                                            break;
                                        }
                                        case 1:
                                        case 2:
                                            if (Common.Not(_mtask.ContainsKey("icon"))) {
                                                _mtask.Put("icon", _cta.IconName);
                                            }
                                            _btn.setText(BA.ObjectToCharSequence(_mtask.Get("Details")));
                                            break;
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {
                                    processBA.setLastException(e);
                                    Common.LogImpl("513762799", "Alarm Task error"
                                            + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                }
                                break;
                            case 8:
                                try {
                                    // Time and date modes show only the description, while the
                                    // user-string mode adds the spoken text in bold red.
                                    switch (BA.switchObjectToInt(_mtask.Get("mode"),
                                            mostCurrent._activitytext2speech._mode_tts_actual_time,
                                            mostCurrent._activitytext2speech._mode_tts_actual_date,
                                            mostCurrent._activitytext2speech._mode_tts_user_string)) {
                                        case 0:
                                            _btn.setText(BA.ObjectToCharSequence(_mtask.Get("Details")));
                                            break;
                                        case 1:
                                            _btn.setText(BA.ObjectToCharSequence(_mtask.Get("Details")));
                                            break;
                                        case 2: {
                                            _csbuilder.Initialize().Append(BA.ObjectToCharSequence(
                                                    BA.ObjectToString(_mtask.Get("Details")) + ":\n"));
                                            _csbuilder.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red)
                                                    .Append(BA.ObjectToCharSequence(_mtask.Get("friendly"))).PopAll();
                                            _btn.setText(BA.ObjectToCharSequence(_csbuilder.getObject()));
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {
                                    processBA.setLastException(e);
                                    Common.LogImpl("513762821", "TTS Task error"
                                            + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                }
                                break;
                            case 9:
                                try {
                                    // All four navigation modes render the same way: the
                                    // description followed by the friendly place text in bold red.
                                    switch (BA.switchObjectToInt(_mtask.Get("mode"),
                                            mostCurrent._activitynavigation._mode_map_point,
                                            mostCurrent._activitynavigation._mode_map_address,
                                            mostCurrent._activitynavigation._mode_map_point_navi,
                                            mostCurrent._activitynavigation._mode_map_address_navi)) {
                                        case 0:
                                        case 1:
                                        case 2:
                                        case 3: {
                                            _csbuilder.Initialize().Append(BA.ObjectToCharSequence(
                                                    BA.ObjectToString(_mtask.Get("Details")) + ":\n"));
                                            _csbuilder.Typeface(TypefaceWrapper.DEFAULT_BOLD).Color(Colors.Red)
                                                    .Append(BA.ObjectToCharSequence(_mtask.Get("friendly"))).PopAll();
                                            _btn.setText(BA.ObjectToCharSequence(_csbuilder.getObject()));
                                            break;
                                        }
                                        default:
                                            break;
                                    }
                                } catch (Exception e) {
                                    processBA.setLastException(e);
                                    Common.LogImpl("513762852", "Navigation Task error"
                                            + BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                                }
                                break;
                            default:
                                break;
                        }
                        // The icon value can be a path, a number or a bitmap; the general helper
                        // turns it into a view, and its type decides the layout below.
                        ConcreteViewWrapper _vc = mostCurrent._general._getviewbycontent(mostCurrent.activityBA,
                                _mtask.Get("icon"), _itmhgt, _itmhgt);
                        _pnlsv.AddView(_pnl.getObject(), _margin, _itemtop, mostCurrent._pnlmain.getWidth() - _margin * 2, _itmhgt);
                        switch (BA.switchObjectToInt(true, _vc.getObjectOrNull() instanceof TextView,
                                _vc.getObjectOrNull() instanceof ImageView)) {
                            // A text icon fills the row-height square, while an image icon is
                            // inset by the margin on every side; any other view type is not added.
                            case 0:
                                _pnl.AddView(_vc.getObject(), Common.DipToCurrent(0), Common.DipToCurrent(0), _itmhgt, _itmhgt);
                                break;
                            case 1:
                                _pnl.AddView(_vc.getObject(), _margin, _margin, _itmhgt - _margin * 2, _itmhgt - _margin * 2);
                                break;
                            default:
                                break;
                        }
                        // The action label sits at the row's right edge and the text label between
                        // the icon and it, so the text width is the row width minus two squares.
                        _pnl.AddView(_lblaction.getObject(), _pnl.getWidth() - _itmhgt, 0, _itmhgt, _itmhgt);
                        _pnl.AddView(_btn.getObject(), _itmhgt, Common.DipToCurrent(0), _pnl.getWidth() - _itmhgt * 2, _itmhgt);
                        // The overlay picture is half the icon's size and starts just past the
                        // icon's centre, so it covers the icon's lower-right quarter.
                        _pnl.AddView(_imgbuttontask.getObject(),
                                (int) (Common.DipToCurrent(2) + _vc.getWidth() / 2.0),
                                (int) (Common.DipToCurrent(2) + _vc.getHeight() / 2.0),
                                (int) (_vc.getWidth() / 2.0), (int) (_vc.getHeight() / 2.0));
                        // The row is resized to the measured label height plus 4dip, and the
                        // running top advances by that height plus the gap before the icon, the
                        // action label and the overlay are centred again.
                        _btn.setHeight(mostCurrent._general._getlabelheight(mostCurrent.activityBA, _btn,
                                _itmhgt - Common.DipToCurrent(4)));
                        _pnl.setHeight(_btn.getHeight() + Common.DipToCurrent(4));
                        _itemtop = _pnl.getHeight() + _itemtop + _gap;
                        _lblaction.setTop((int) ((_pnl.getHeight() - _lblaction.getHeight()) / 2.0));
                        _vc.setTop((int) ((_pnl.getHeight() - _vc.getHeight()) / 2.0));
                        _imgbuttontask.setTop((int) (_vc.getTop() + _vc.getHeight() / 2.0));
                        mostCurrent._general._settextsize(mostCurrent.activityBA, _lblaction);
                    }
                }
            }
        }
        else {
            mostCurrent._imgbkgtagmain.setVisible(true);
            mostCurrent._lblbkgtagmain.setVisible(true);
        }
        // An extra 48dip is added below the last item, so the end of the list can scroll clear of
        // anything drawn over the page's bottom edge.
        _pnlsv.setHeight(Common.DipToCurrent(48) + _itemtop);
        return "";
    }

    /**
     * Rebuilds the tag grid: first the tag files in the working directory, then the files in the
     * recycle directory, each section under a header with its file count. Cells carry "workingdir"
     * or "recycledir" plus the file name, so the tag menu knows where each file lives.
     */
    public static String _showtagslist(int _snackbarheight) throws Exception {
        int _margin = Common.DipToCurrent(5);
        int _columns;
        // Landscape gets four columns and portrait three.
        if (mostCurrent._activity.getWidth() > mostCurrent._activity.getHeight()) {
            _columns = 4;
        }
        else {
            _columns = 3;
        }
        // The cell width shares the task page's scroll view width among the columns with a margin
        // around each. For example, 1080 px wide with a 15 px margin and 3 columns gives (1080 -
        // 4*15) / 3 = 340 px.
        int _itemwidth = (int) ((double) (mostCurrent._scvtask.getWidth() - (_columns + 1) * _margin) / _columns);
        mostCurrent._scvtags.getPanel().RemoveAllViews();
        mostCurrent._scvtags.setTag("tagslist");
        PanelWrapper _pnlsv = mostCurrent._scvtags.getPanel();
        int _gap = Common.DipToCurrent(6);
        int _elevation = Common.DipToCurrent(5);
        // The icon side is 32dip or half a cell, whichever is smaller.
        int _itmhgt = (int) Common.Min(Common.DipToCurrent(32), _itemwidth / 2.0);
        // Start of a running minimum: every description label is auto-sized and either capped at
        // this value or lowers it, so the smallest size found is known at the end.
        float _tsize = 72.0F;
        List _flst = File.ListFiles(mostCurrent._starter._workingdir);
        long _tagscount = 0L;
        // The header count includes every non-directory file in the working directory, while cells
        // are made only for names containing ".tag".
        if (_flst.IsInitialized()) {
            for (int _i = 0; _i <= _flst.getSize() - 1; _i++) {
                if (Common.Not(File.IsDirectory(mostCurrent._starter._workingdir, BA.ObjectToString(_flst.Get(_i))))) {
                    _tagscount += 1L;
                }
            }
        }
        int _icolindex = 0;
        int _itemtop;
        if (_tagscount > 0L) {
            _itemtop = _createscrolltitle(mostCurrent._scvtags, _gap,
                    BA.NumberToString(_tagscount) + " " + _loc("tags_title_working"),
                    mostCurrent._pnltags.getWidth(), Common.DipToCurrent(35), "nfc.png");
            for (int _i = 0; _i <= _flst.getSize() - 1; _i++) {
                if (Common.Not(File.IsDirectory(mostCurrent._starter._workingdir, BA.ObjectToString(_flst.Get(_i))))) {
                    PanelWrapper _pnl = new PanelWrapper();
                    _pnl.Initialize(mostCurrent.activityBA, "SelectTag");
                    _pnl.setColor(Colors.RGB(221, 221, 221));
                    _pnl.setTag("workingdir" + BA.ObjectToString(_flst.Get(_i)));
                    _pnl.setElevation(_elevation);
                    LabelWrapper _lbl = new LabelWrapper();
                    _lbl.Initialize(mostCurrent.activityBA, "");
                    _lbl.setTextSize(15.0F);
                    _lbl.setColor(Colors.Transparent);
                    _lbl.setTextColor(Colors.Black);
                    _lbl.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(0),
                            Common.DipToCurrent(2), Common.DipToCurrent(0)});
                    _lbl.setGravity(Gravity.TOP + Gravity.CENTER_HORIZONTAL);
                    _lbl.setTag("description");
                    ImageViewWrapper _img = new ImageViewWrapper();
                    _img.Initialize(mostCurrent.activityBA, "");
                    _img.setTag(_i);
                    _img.setGravity(Gravity.FILL);
                    String _fn = BA.ObjectToString(_flst.Get(_i));
                    if (_fn.contains(".tag")) {
                        // The label shows the name without its extension; for example
                        // "kitchen.tag" is shown as "kitchen".
                        String _fnw = _fn.substring(0, _fn.lastIndexOf("."));
                        _lbl.setText(BA.ObjectToCharSequence(_loc("saved_tag_name") + _fnw));
                        int _col = _icolindex % _columns;
                        // A cell's x position is col margins plus one more, plus col cell widths.
                        // For example, the third column (col 2) with 340 px cells and 15 px
                        // margins starts at 3*15 + 2*340 = 725 px.
                        _pnlsv.AddView(_pnl.getObject(), (_col + 1) * _margin + _col * _itemwidth, _itemtop, _itemwidth, _itemwidth);
                        _pnl.AddView(_img.getObject(), (int) ((_itemwidth - _itmhgt) / 2.0), _margin, _itmhgt, _itmhgt);
                        _pnl.AddView(_lbl.getObject(), Common.DipToCurrent(0), _margin * 2 + _itmhgt, _pnl.getWidth(),
                                _itemwidth - (_margin * 2 + _itmhgt));
                        _img.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "settings/nfc.png",
                                _img.getWidth(), _img.getHeight()).getObject());
                        mostCurrent._general._settextsize(mostCurrent.activityBA, _lbl);
                        if (_lbl.getTextSize() > _tsize) {
                            _lbl.setTextSize(_tsize);
                        }
                        else {
                            _tsize = _lbl.getTextSize();
                        }
                        _icolindex++;
                        // A new row starts after each full set of columns. For example, 7 tags in
                        // 3 columns step down after the 3rd and 6th cells, and the check after the
                        // loop adds the partial third row.
                        if (_icolindex % _columns == 0) {
                            _itemtop = _itemtop + _itemwidth + _gap;
                        }
                    }
                }
            }
            // A partly filled last row still needs its height added, so the recycle section does
            // not draw over it.
            if (_icolindex > 0 && _icolindex % _columns != 0) {
                _itemtop = _itemtop + _itemwidth + _gap * 2;
            }
        }
        else {
            _itemtop = _gap;
        }
        // Recycled files are counted the same way and shown in the same grid layout, with the
        // deleted-tag label text.
        List _rlst = File.ListFiles(mostCurrent._starter._recycledir);
        long _recyclecount = 0L;
        if (_rlst.IsInitialized()) {
            for (int _i = 0; _i <= _rlst.getSize() - 1; _i++) {
                if (Common.Not(File.IsDirectory(mostCurrent._starter._recycledir, BA.ObjectToString(_rlst.Get(_i))))) {
                    _recyclecount += 1L;
                }
            }
        }
        int _rcolindex = 0;
        if (_recyclecount > 0L) {
            _itemtop = _createscrolltitle(mostCurrent._scvtags, _itemtop,
                    BA.NumberToString(_recyclecount) + " " + _loc("tags_title_recycle"),
                    mostCurrent._pnltags.getWidth(), Common.DipToCurrent(35), "nfc.png");
            for (int _i = 0; _i <= _rlst.getSize() - 1; _i++) {
                if (Common.Not(File.IsDirectory(mostCurrent._starter._recycledir, BA.ObjectToString(_rlst.Get(_i))))) {
                    PanelWrapper _pnl = new PanelWrapper();
                    _pnl.Initialize(mostCurrent.activityBA, "SelectTag");
                    _pnl.setColor(Colors.RGB(221, 221, 221));
                    _pnl.setTag("recycledir" + BA.ObjectToString(_rlst.Get(_i)));
                    _pnl.setElevation(_elevation);
                    LabelWrapper _lbl = new LabelWrapper();
                    _lbl.Initialize(mostCurrent.activityBA, "");
                    _lbl.setTextSize(15.0F);
                    _lbl.setColor(Colors.Transparent);
                    _lbl.setTextColor(Colors.Black);
                    _lbl.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(0),
                            Common.DipToCurrent(2), Common.DipToCurrent(0)});
                    _lbl.setGravity(Gravity.TOP + Gravity.CENTER_HORIZONTAL);
                    _lbl.setTag("description");
                    ImageViewWrapper _img = new ImageViewWrapper();
                    _img.Initialize(mostCurrent.activityBA, "");
                    _img.setTag(_i);
                    _img.setGravity(Gravity.FILL);
                    String _fn = BA.ObjectToString(_rlst.Get(_i));
                    // The extension is cut at the last dot, so a recycled "office.tag" is shown as
                    // "office".
                    String _fnw = _fn.substring(0, _fn.lastIndexOf("."));
                    _lbl.setText(BA.ObjectToCharSequence(_loc("deleted_tag_name") + _fnw));
                    int _col = _rcolindex % _columns;
                    _pnlsv.AddView(_pnl.getObject(), (_col + 1) * _margin + _col * _itemwidth, _itemtop, _itemwidth, _itemwidth);
                    _pnl.AddView(_img.getObject(), (int) ((_itemwidth - _itmhgt) / 2.0), _margin, _itmhgt, _itmhgt);
                    _pnl.AddView(_lbl.getObject(), Common.DipToCurrent(0), _margin * 2 + _itmhgt, _pnl.getWidth(),
                            _itemwidth - (_margin * 2 + _itmhgt));
                    _img.setBitmap(Common.LoadBitmapSample(File.getDirAssets(), "settings/nfc.png",
                            _img.getWidth(), _img.getHeight()).getObject());
                    mostCurrent._general._settextsize(mostCurrent.activityBA, _lbl);
                    if (_lbl.getTextSize() > _tsize) {
                        _lbl.setTextSize(_tsize);
                    }
                    else {
                        _tsize = _lbl.getTextSize();
                    }
                    _rcolindex++;
                    if (_rcolindex % _columns == 0) {
                        _itemtop = _itemtop + _itemwidth + _gap;
                    }
                }
            }
            if (_rcolindex > 0 && _rcolindex % _columns != 0) {
                _itemtop = _itemtop + _itemwidth + _gap;
            }
        }
        // give every description label the same (smallest) text size
        ConcreteViewWrapper _vw = new ConcreteViewWrapper();
        BA.IterableList _views = _pnlsv.GetAllViewsRecursive();
        int _size = _views.getSize();
        for (int _i = 0; _i < _size; _i++) {
            _vw.setObject((View) _views.Get(_i));
            if (_vw.getObjectOrNull() instanceof TextView && _vw.getTag() != null) {
                LabelWrapper _tl = new LabelWrapper();
                _tl.setObject((TextView) _vw.getObject());
                if (_tl.getTag().equals("description")) {
                    // The shared size is also capped by the starter's maximum text size, so no
                    // label is larger than that setting.
                    _tl.setTextSize((float) Common.Min(mostCurrent._starter._maxtextsize, _tsize));
                }
            }
        }
        // The panel height is the bottom of the last row plus 48dip of scroll room.
        _pnlsv.setHeight(Common.DipToCurrent(48) + _itemtop);
        return "";
    }

    /**
     * Rebuilds the task catalogue grid with one cell per _tasklist entry. The cell tag is the
     * task's Index, which _selecttask_click uses to find the entry again. The grid uses the same
     * column and text-size rules as the tag grid.
     */
    public static String _showtaskslist(int _snackbarheight) throws Exception {
        mostCurrent._scvtask.getPanel().RemoveAllViews();
        mostCurrent._scvtask.setTag("tasklist");
        int _margin = Common.DipToCurrent(5);
        int _columns;
        if (mostCurrent._activity.getWidth() > mostCurrent._activity.getHeight()) {
            _columns = 4;
        }
        else {
            _columns = 3;
        }
        int _itemwidth = (int) ((double) (mostCurrent._scvtask.getWidth() - (_columns + 1) * _margin) / _columns);
        float _tsize = 72.0F;
        PanelWrapper _pnl2 = mostCurrent._scvtask.getPanel();
        int _gap = Common.DipToCurrent(6);
        int _elevation = Common.DipToCurrent(5);
        int _itmhgt = (int) Common.Min(Common.DipToCurrent(32), _itemwidth / 2.0);
        BA.IterableList _group = _tasklist;
        int _groupLen = _group.getSize();
        int _icolindex = 0;
        int _itemtop = _gap;
        for (int _i = 0; _i < _groupLen; _i++) {
            main._task _ctask = (main._task) _group.Get(_i);
            PanelWrapper _pnl = new PanelWrapper();
            _pnl.Initialize(mostCurrent.activityBA, "SelectTask");
            // Blocking task types get a different background colour here as well as in the main
            // list.
            if (_ctask.IsBlocking) {
                _pnl.setColor(Colors.RGB(255, 127, 80));
            }
            else {
                _pnl.setColor(Colors.RGB(221, 221, 221));
            }
            _pnl.setTag(_ctask.Index);
            _pnl.setElevation(_elevation);
            LabelWrapper _lbl = new LabelWrapper();
            _lbl.Initialize(mostCurrent.activityBA, "");
            _lbl.setTextSize(15.0F);
            _lbl.setColor(Colors.Transparent);
            _lbl.setTextColor(Colors.Black);
            _lbl.setPadding(new int[]{Common.DipToCurrent(2), Common.DipToCurrent(0), Common.DipToCurrent(2),
                    Common.DipToCurrent(0)});
            _lbl.setGravity(Gravity.TOP + Gravity.CENTER_HORIZONTAL);
            _lbl.setTag("description");
            _lbl.setText(BA.ObjectToCharSequence(_ctask.name));
            int _col = _icolindex % _columns;
            _pnl2.AddView(_pnl.getObject(), _col * _itemwidth + (_col + 1) * _margin, _itemtop, _itemwidth, _itemwidth);
            _pnl.AddView(_lbl.getObject(), Common.DipToCurrent(0), _margin * 2 + _itmhgt, _pnl.getWidth(),
                    _itemwidth - (_margin * 2 + _itmhgt));
            mostCurrent._general._settextsize(mostCurrent.activityBA, _lbl);
            if (_lbl.getTextSize() > _tsize) {
                _lbl.setTextSize(_tsize);
            }
            else {
                _tsize = _lbl.getTextSize();
            }
            // IconName may be an asset path built by _addnewtask, a number or a bitmap; the helper
            // turns it into a view centred at the top of the cell.
            ConcreteViewWrapper _vwt = mostCurrent._general._getviewbycontent(mostCurrent.activityBA, _ctask.IconName,
                    _itmhgt, _itmhgt);
            switch (BA.switchObjectToInt(true, _vwt.getObjectOrNull() instanceof TextView,
                    _vwt.getObjectOrNull() instanceof ImageView)) {
                case 0:
                    _pnl.AddView(_vwt.getObject(), (int) ((_itemwidth - _itmhgt) / 2.0), _margin, _itmhgt, _itmhgt);
                    new LabelWrapper().setObject((TextView) _vwt.getObject());
                    break;
                case 1:
                    _pnl.AddView(_vwt.getObject(), (int) ((_itemwidth - _itmhgt) / 2.0), _margin, _itmhgt, _itmhgt);
                    break;
                default:
                    break;
            }
            _icolindex++;
            if (_icolindex % _columns == 0) {
                _itemtop = _itemtop + _itemwidth + _gap;
            }
        }
        // Adds the height of a partly filled last row, as in the tag grid.
        if (_icolindex > 0 && _icolindex % _columns != 0) {
            _itemtop = _itemtop + _itemwidth + _gap;
        }
        // give every description label the same (smallest) text size
        ConcreteViewWrapper _vw = new ConcreteViewWrapper();
        BA.IterableList _views = _pnl2.GetAllViewsRecursive();
        int _size = _views.getSize();
        for (int _i = 0; _i < _size; _i++) {
            _vw.setObject((View) _views.Get(_i));
            if (_vw.getObjectOrNull() instanceof TextView && _vw.getTag() != null) {
                LabelWrapper _tl = new LabelWrapper();
                _tl.setObject((TextView) _vw.getObject());
                if (_tl.getTag().equals("description")) {
                    _tl.setTextSize((float) Common.Min(mostCurrent._starter._maxtextsize, _tsize));
                }
            }
        }
        // Like the other pages, 48dip of scroll room is added after the last row.
        _pnl2.setHeight(Common.DipToCurrent(48) + _itemtop);
        return "";
    }

    /**
     * Applies a tag menu choice to the cell in _temptag, whose tag is a directory prefix plus the
     * file name. View, edit, delete and reuse each check that the action suits that directory and
     * the current tag, then act directly or ask for confirmation through a Tag*Event sub.
     */
    public static String _tagaction(String _how) throws Exception {
        String _rowtag = BA.ObjectToString(mostCurrent._temptag.getTag());
        switch (BA.switchObjectToInt(_how, "view", "edit", "delete", "reuse")) {
            case 0: {
                // The tag view activity receives the whole cell tag, prefix included.
                Common.CallSubDelayed2(processBA, mostCurrent._activitytagviewtasks.getObject(), "setTagName", _rowtag);
                break;
            }
            case 1:
                switch (BA.switchObjectToInt(true, _rowtag.startsWith("workingdir"), _rowtag.startsWith("recycledir"))) {
                    case 0: {
                        // For example, "workingdirkitchen.tag" becomes the tag name "kitchen".
                        String _tn = _rowtag.replace("workingdir", "").replace(".tag", "");
                        // If a different tag is current, the user must confirm replacing it
                        // (TagEditEvent); otherwise the tag is loaded, the main list is redrawn
                        // and the page container scrolls to page 1.
                        if (mostCurrent._main._istag && !mostCurrent._main._currtagname.equals(_tn)) {
                            mostCurrent._mdmsg._addmessagedialog(_loc("tag_menu0"), _loc("msg_tag_overwrite_current"),
                                    _fa_yes, Common.Null, _fa_no, _fa_edit, "TagEditEvent");
                        }
                        else {
                            mostCurrent._main._istag = true;
                            mostCurrent._main._currtagname = _tn;
                            _gettagassociated(_tn, true);
                            _showmainlist(Common.DipToCurrent(50));
                            mostCurrent._sp._scrolltopage(1);
                        }
                        break;
                    }
                    case 1: {
                        mostCurrent._mdmsg._addmessagedialog(_loc("tag_menu0"),
                                _loc("tag_operation_not_valid_delete_message"), _fa_yes, Common.Null, Common.Null,
                                _fa_edit, "");
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 2:
                switch (BA.switchObjectToInt(true, _rowtag.startsWith("workingdir"), _rowtag.startsWith("recycledir"))) {
                    case 0: {
                        String _fn = _rowtag.replace("workingdir", "");
                        // The current tag's own file cannot be deleted; any other working file is
                        // moved to the recycle directory only after confirmation.
                        if (_fn.equals(mostCurrent._main._currtagname + ".tag") && !mostCurrent._main._currtagname.equals("")) {
                            mostCurrent._mdmsg._addmessagedialog(_loc("tag_menu1"), _loc("cant_delete_current_tag"),
                                    _fa_yes, Common.Null, Common.Null, _fa_trash, "");
                        }
                        else {
                            mostCurrent._mdmsg._addmessagedialog(_loc("tag_menu1"), _loc("msg_tag_delete_confirmation"),
                                    _fa_yes, Common.Null, _fa_no, _fa_trash, "TagDeleteWorkEvent");
                        }
                        break;
                    }
                    case 1: {
                        // A recycled file is deleted for good after its own confirmation.
                        mostCurrent._mdmsg._addmessagedialog(_loc("tag_menu1"), _loc("msg_tag_def_delete_confirmation"),
                                _fa_yes, Common.Null, _fa_no, _fa_trash, "TagDeleteRecycleEvent");
                        break;
                    }
                    default:
                        break;
                }
                break;
            case 3:
                switch (BA.switchObjectToInt(true, _rowtag.startsWith("workingdir"), _rowtag.startsWith("recycledir"))) {
                    case 0: {
                        mostCurrent._mdmsg._addmessagedialog(_loc("tag_menu2"),
                                _loc("tag_operation_not_valid_current_message"), _fa_yes, Common.Null, Common.Null,
                                _fa_warning, "");
                        break;
                    }
                    case 1: {
                        String _fn = _rowtag.replace("recycledir", "");
                        // A recycled copy with the current tag's file name cannot be restored. If
                        // a working file of that name exists, the user is asked first; otherwise
                        // the restore runs at once by calling the handler with the positive key.
                        if (_fn.equals(mostCurrent._main._currtagname + ".tag")) {
                            mostCurrent._mdmsg._addmessagedialog(_loc("tag_menu2"), _loc("cant_overwrite_current_tag"),
                                    _fa_yes, Common.Null, Common.Null, _fa_warning, "");
                        }
                        else if (File.Exists(mostCurrent._starter._workingdir, _fn)) {
                            mostCurrent._mdmsg._addmessagedialog(_loc("tag_menu2"), _loc("msg_tag_restore_already_exist"),
                                    _fa_yes, Common.Null, _fa_no, 61914, "TagReuseRecycleEvent");
                        }
                        else {
                            _tagreuserecycleevent_click(mostCurrent._mdmsg._key_positive);
                        }
                        break;
                    }
                    default:
                        break;
                }
                break;
            default:
                break;
        }
        return "";
    }

    /**
     * Deletes the recycled file on confirmation and shrinks its cell, whose AnRemoveTag end event
     * redraws the lists. If the file operation throws, the error is logged and the cell is left as
     * it is.
     */
    public static String _tagdeleterecycleevent_click(int _index) throws Exception {
        // Only the positive key goes ahead: an outside tap or Back (KEY_NONE) dismisses the dialog.
        if (_index == mostCurrent._mdmsg._key_positive) {
            String _rowtag = BA.ObjectToString(mostCurrent._temptag.getTag()).replace("recycledir", "");
            try {
                if (File.Exists(mostCurrent._starter._recycledir, _rowtag)) {
                    File.Delete(mostCurrent._starter._recycledir, _rowtag);
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("513500427", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                return "";
            }
            AnimationWrapper _avdl = new AnimationWrapper();
            _avdl.InitializeScaleCenter(mostCurrent.activityBA, "AnRemoveTag", 1.0F, 1.0F, 0.0F, 0.0F,
                    mostCurrent._temptag.getObject());
            _avdl.setDuration(400L);
            _avdl.Start(mostCurrent._temptag.getObject());
        }
        return "";
    }

    /**
     * On confirmation, moves the working file to the recycle directory by copying and then
     * deleting it, then shrinks the cell so the grid is redrawn. A failure is logged and skips the
     * animation.
     */
    public static String _tagdeleteworkevent_click(int _index) throws Exception {
        if (_index == mostCurrent._mdmsg._key_positive) {
            String _rowtag = BA.ObjectToString(mostCurrent._temptag.getTag()).replace("workingdir", "");
            try {
                if (File.Exists(mostCurrent._starter._workingdir, _rowtag)) {
                    File.Copy(mostCurrent._starter._workingdir, _rowtag, mostCurrent._starter._recycledir, _rowtag);
                    File.Delete(mostCurrent._starter._workingdir, _rowtag);
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("513565964", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
                return "";
            }
            AnimationWrapper _avdl = new AnimationWrapper();
            _avdl.InitializeScaleCenter(mostCurrent.activityBA, "AnRemoveTag", 1.0F, 1.0F, 0.0F, 0.0F,
                    mostCurrent._temptag.getObject());
            _avdl.setDuration(400L);
            _avdl.Start(mostCurrent._temptag.getObject());
        }
        return "";
    }

    /**
     * On confirmation, makes the chosen working tag current: strips the prefix and extension,
     * loads its file, redraws the main list and scrolls to page 1.
     */
    public static String _tageditevent_click(int _index) throws Exception {
        if (_index == mostCurrent._mdmsg._key_positive) {
            String _rowtag = BA.ObjectToString(mostCurrent._temptag.getTag()).replace("workingdir", "").replace(".tag", "");
            mostCurrent._main._istag = true;
            mostCurrent._main._currtagname = _rowtag;
            _gettagassociated(_rowtag, true);
            _showmainlist(Common.DipToCurrent(50));
            mostCurrent._sp._scrolltopage(1);
        }
        return "";
    }

    /**
     * Maps the tag menu index to an action name in item order; the close item's index matches no
     * case.
     */
    public static String _tagmenuaction_click(int _index) throws Exception {
        switch (_index) {
            case 0: {
                _tagaction("view");
                break;
            }
            case 1: {
                _tagaction("edit");
                break;
            }
            case 2: {
                _tagaction("delete");
                break;
            }
            case 3: {
                _tagaction("reuse");
                break;
            }
            default:
                break;
        }
        return "";
    }

    /**
     * On confirmation, copies the recycled file back into the working directory, deletes the
     * recycled copy and shrinks the cell. Nothing happens when the recycled file no longer exists,
     * and a failure is logged.
     */
    public static String _tagreuserecycleevent_click(int _index) throws Exception {
        if (_index == mostCurrent._mdmsg._key_positive) {
            String _rowtag = BA.ObjectToString(mostCurrent._temptag.getTag()).replace("recycledir", "");
            try {
                if (File.Exists(mostCurrent._starter._recycledir, _rowtag)) {
                    File.Copy(mostCurrent._starter._recycledir, _rowtag, mostCurrent._starter._workingdir, _rowtag);
                    File.Delete(mostCurrent._starter._recycledir, _rowtag);
                    AnimationWrapper _avdl = new AnimationWrapper();
                    _avdl.InitializeScaleCenter(mostCurrent.activityBA, "AnRemoveTag", 1.0F, 1.0F, 0.0F, 0.0F,
                            mostCurrent._temptag.getObject());
                    _avdl.setDuration(400L);
                    _avdl.Start(mostCurrent._temptag.getObject());
                }
            } catch (Exception e) {
                processBA.setLastException(e);
                Common.LogImpl("513434900", BA.ObjectToString(Common.LastException(mostCurrent.activityBA)), 0);
            }
        }
        return "";
    }

    /**
     * Reports whether the chosen task type is supported on this device, using a different icon for
     * each answer.
     */
    public static String _taskhandler_done(boolean _supported) throws Exception {
        if (_supported) {
            mostCurrent._mdmsg._addmessagedialog(_loc("msg_tasksupp_title"), _loc("msg_task_supported"), _fa_yes,
                    Common.Null, Common.Null, 61528, "");
        }
        else {
            mostCurrent._mdmsg._addmessagedialog(_loc("msg_tasksupp_title"), _loc("msg_task_not_supported"), _fa_yes,
                    Common.Null, Common.Null, _fa_warning, "");
        }
        return "";
    }

    /**
     * Receives a finished task from a module activity and adds it to the current tag. The task is
     * rejected when the tag already has one with the same name, category and command, or when it
     * is blocking and the tag already holds a blocking task. Otherwise it is added, the list is
     * sorted, saved and both lists are redrawn.
     */
    public static String _tasksetting_done(main._task _ctask) throws Exception {
        BA.IterableList _tasks = mostCurrent._main._currtagdata.Tasks;
        int _size = _tasks.getSize();
        for (int _i = 0; _i < _size; _i++) {
            main._task _task1 = (main._task) _tasks.Get(_i);
            if (_task1.name.equals(_ctask.name) && _task1.Category.equals(_ctask.Category)
                    && _task1.Command.equals(_ctask.Command)) {
                mostCurrent._mdmsg._addmessagedialog(_loc("msg_noadd_1_title"),
                        _loc("msg_task_") + " " + _ctask.name + " " + _loc("msg_noadd_1"), _fa_yes, Common.Null,
                        Common.Null, _fa_warning, "");
                return "";
            }
        }
        // only one blocking task per tag is allowed
        if (_ctask.IsBlocking) {
            BA.IterableList _tasks1 = mostCurrent._main._currtagdata.Tasks;
            int _size1 = _tasks1.getSize();
            for (int _i = 0; _i < _size1; _i++) {
                if (((main._task) _tasks1.Get(_i)).IsBlocking) {
                    mostCurrent._mdmsg._addmessagedialog(_loc("msg_noadd_3_title"),
                            _loc("msg_task_") + " " + _ctask.name + " " + _loc("msg_noadd_3"), _fa_yes, Common.Null,
                            Common.Null, _fa_warning, "");
                    return "";
                }
            }
        }
        mostCurrent._main._currtagdata.Tasks.Add(_ctask);
        // Sorting on IsBlocking in ascending order groups the blocking task apart from the others,
        // and the move-up and move-down rules in _mainmenuaction_click keep it there.
        mostCurrent._main._currtagdata.Tasks.SortType("IsBlocking", true);
        // The record is saved before the lists are redrawn, because _showmainlist checks that the
        // tag file exists before it draws task rows.
        _savetagdata();
        _showmainlist(Common.DipToCurrent(50));
        _showtagslist(Common.DipToCurrent(50));
        return "";
    }

    /**
     * On the positive button, stores the dialog's check box state. The tip is shown only while the
     * stored value is false, so a checked box stops it from appearing again.
     */
    public static String _tdmsgagreeevent_click(int _index, boolean _dontshowcheck) throws Exception {
        if (_index == mostCurrent._tdmsg._key_positive) {
            mostCurrent._starter._setts._put("tip_show_adminpermission", _dontshowcheck);
        }
        return "";
    }

    /**
     * Only logs the result the tutorial sends back when it ends.
     */
    public static String _tutorial_end(boolean _result) throws Exception {
        Common.LogImpl("515269889", "Tutorial result: " + BA.ObjectToString(_result), 0);
        return "";
    }

    /**
     * Opens the camera if it is not already open and starts its preview; when texID is above 10, a
     * new SurfaceTexture is set as the preview target first. Camera.open returns null when there
     * is no back-facing camera, which leads to false, and any exception also gives false with
     * Initialized cleared.
     */
    public Boolean InitTorch(int texID) {
        try {
            if (mCamera == null) { mCamera = Camera.open(); }
            if (mCamera != null) {
                if (texID > 10) {
                    try {
                        mCamera.setPreviewTexture(new SurfaceTexture(0));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                mCamera.startPreview();
                Initialized = true;
                return true;
            }
            else {
                Initialized = false;
                return false;
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            Initialized = false;
            return false;
        }
    }

    /**
     * Turns the flash off, stops the preview and releases the camera, then clears the fields so
     * the next InitTorch or IsTorchCapable opens it again. It relies on mParameters having been
     * filled by IsTorchCapable.
     */
    public void CloseTorch() {
        if (mCamera == null) { mCamera = Camera.open(); }
        if (mCamera != null) {
            mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            mCamera.setParameters(mParameters);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            Initialized = false;
        }
    }

    /**
     * Writes the cached parameters with torch mode back to the open camera, so IsTorchCapable and
     * InitTorch must have run first.
     */
    public void TorchOn() {
        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
        mCamera.setParameters(mParameters);
    }

    /**
     * Same as TorchOn but with flash off; the camera stays open and previewing.
     */
    public void TorchOff() {
        mParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
        mCamera.setParameters(mParameters);
    }

    /**
     * Returns the flash mode held in the cached parameters, which is the last value written here
     * rather than one read back from the camera. "not initialized" is returned when reading it
     * throws, for example before IsTorchCapable has run.
     */
    public String TorchStatus() {
        try {
            return mParameters.getFlashMode();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "not initialized";
    }

    /**
     * Reports the flag left by the last InitTorch or CloseTorch call.
     */
    public boolean IsInitialized() {
        return Initialized;
    }

    /**
     * Opens the camera if needed, caches its parameters for the torch methods and returns true
     * only when the supported flash modes include torch. The camera is left open either way.
     */
    public Boolean IsTorchCapable() {
        try {
            if (mCamera == null) { mCamera = Camera.open(); }
            if (mCamera != null) {
                mParameters = mCamera.getParameters();
                java.util.List<String> flashModes = mParameters.getSupportedFlashModes();
                // Check if camera flash exists
                if (flashModes != null && flashModes.contains(Camera.Parameters.FLASH_MODE_TORCH)) {
                    // Flash mode are supported.
                    return true;
                }
                return false;
            }
            return false;
        }
        catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Gives callers the application context held by the runtime, not this activity, so it stays
     * valid after the activity is gone.
     */
    public Context appContext() {
        return BA.applicationContext;
    }

    public String cacheDirInt() {
        return BA.applicationContext.getCacheDir().toString();
    }

    /**
     * Returns the external cache path without the null and permission checks that cacheDir
     * applies.
     */
    public String cacheDirExt() {
        return BA.applicationContext.getExternalCacheDir().toString();
    }

    // external cache when available and writable, internal cache otherwise
    public String cacheDir() {
        Context context = BA.applicationContext;
        java.io.File externalCacheDir = context.getExternalCacheDir();
        // A permission check result of 0 is the platform's PERMISSION_GRANTED value.
        return (externalCacheDir == null
                || context.checkCallingOrSelfPermission("android.permission.WRITE_EXTERNAL_STORAGE") != 0
                ? context.getCacheDir() : externalCacheDir).toString();
    }

    /**
     * Polls every 5 ms until the current instance's root layout has a non-zero width, then runs
     * afterFirstLayout once. It stops when layout is already done or no instance is current.
     */
    static class WaitForLayout implements Runnable {
        @Override
        public void run() {
            if (afterFirstLayout)
                return;
            if (mostCurrent == null)
                return;
            // A width of 0 means layout has not happened yet, so the check is posted again after 5
            // ms.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
            // The root's layout params are set to its first measured size, so that size stays
            // fixed for the views that activity_create positions from it.
            mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
            mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
            afterFirstLayout = true;
            mostCurrent.afterFirstLayout();
        }
    }
}
