// Replacement for the Basic tool's runtime (outside code): the language keywords (Common), written
// from the generated callers. CallSubDelayed starts a stopped activity or service and delivers the
// call once it runs; Sleep and Wait For resume a BA.ResumableSub later on the main thread.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.Toast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Arrays;
import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.Colors;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.keywords.constants.Gravity;
import anywheresoftware.b4a.keywords.constants.KeyCodes;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class Common {
    public static final boolean True = true;
    public static final boolean False = false;
    public static final Object Null = null;
    public static final String CRLF = "\n";
    /**
     * Density starts at 1, so DipToCurrent returns lengths unchanged until other code sets this
     * field; in B4A, Density is the device's display scale.
     */
    public static float Density = 1f;
    public static final Colors Colors = null;
    public static final Gravity Gravity = null;
    public static final TypefaceWrapper Typeface = null;
    public static final KeyCodes KeyCodes = null;
    public static final DialogResponse DialogResponse = null;
    public static final File File = null;
    public static final DateTime DateTime = null;
    public static final Bit Bit = null;
    public static final Regex Regex = null;
    public static final B4AApplication Application = null;

    // ---- numbers and text ----
    public static boolean Not(boolean value) { return !value; }
    public static double Abs(double n) { return Math.abs(n); }
    public static int Abs(int n) { return Math.abs(n); }
    public static double Max(double a, double b) { return Math.max(a, b); }
    public static double Min(double a, double b) { return Math.min(a, b); }
    public static double Power(double base, double exp) { return Math.pow(base, exp); }
    public static double Sqrt(double v) { return Math.sqrt(v); }
    public static double Floor(double v) { return Math.floor(v); }
    public static char Chr(int code) { return (char) code; }

    public static boolean IsNumber(String text) {
        try {
            Double.parseDouble(text);
            return text.trim().length() == text.length();
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
        return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
    }

    public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions, boolean groupingUsed) {
        DecimalFormat f = new DecimalFormat("", DecimalFormatSymbols.getInstance(Locale.US));
        f.setMinimumIntegerDigits(minimumIntegers);
        f.setMaximumFractionDigits(maximumFractions);
        f.setMinimumFractionDigits(minimumFractions);
        f.setGroupingUsed(groupingUsed);
        return f.format(number);
    }

    /** $format{value}$ of smart strings: "" is plain text, "1.2" a number, "date" / "time" / "datetime" ticks. */
    public static String SmartStringFormatter(String format, Object value) {
        String f = format.toLowerCase(BA.cul);
        if (f.length() == 0)
            return BA.ObjectToString(value);
        if (f.equals("date"))
            return anywheresoftware.b4a.keywords.DateTime.Date((long) BA.ObjectToNumber(value));
        if (f.equals("time"))
            return anywheresoftware.b4a.keywords.DateTime.Time((long) BA.ObjectToNumber(value));
        if (f.equals("datetime")) {
            long t = (long) BA.ObjectToNumber(value);
            return anywheresoftware.b4a.keywords.DateTime.Date(t) + " " + anywheresoftware.b4a.keywords.DateTime.Time(t);
        }
        if (f.equals("xml"))
            return BA.ObjectToString(value).replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
        int dot = f.indexOf('.');
        if (dot >= 0 && IsNumber(String.valueOf(value)))
            return NumberFormat(BA.ObjectToNumber(value), Integer.parseInt(f.substring(0, dot)), Integer.parseInt(f.substring(dot + 1)));
        return BA.ObjectToString(value);
    }

    public static String BytesToString(byte[] data, int start, int length, String charset) throws java.io.UnsupportedEncodingException {
        return new String(data, start, length, charsetName(charset));
    }

    static String charsetName(String charset) {
        return charset.equalsIgnoreCase("utf8") ? "UTF-8" : charset;
    }

    public static List ArrayToList(Object[] array) {
        List l = new List();
        l.setObject(new java.util.ArrayList<Object>(Arrays.asList(array)));
        return l;
    }

    public static List ArrayToList(String[] array) {
        return ArrayToList((Object[]) array);
    }

    public static List ArrayToList(int[] array) {
        List l = new List();
        l.Initialize();
        for (int i : array)
            l.Add(i);
        return l;
    }

    public static Map createMap(Object[] keysAndValues) {
        Map m = new Map();
        m.Initialize();
        for (int i = 0; i + 1 < keysAndValues.length; i += 2)
            m.Put(keysAndValues[i], keysAndValues[i + 1]);
        return m;
    }

    // ---- screen units ----
    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    public static int PerXToCurrent(float percent, BA ba) {
        return (int) (percent / 100f * screenView(ba, true));
    }

    public static int PerYToCurrent(float percent, BA ba) {
        return (int) (percent / 100f * screenView(ba, false));
    }

    private static int screenView(BA ba, boolean width) {
        BA aba = ba == null ? null : ba.getActivityBA();
        if (aba != null && aba.vg != null && aba.vg.getWidth() > 0)
            return width ? aba.vg.getWidth() : aba.vg.getHeight();
        android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        return width ? dm.widthPixels : dm.heightPixels;
    }

    public static LayoutValues GetDeviceLayoutValues(BA ba) {
        android.util.DisplayMetrics dm = BA.applicationContext.getResources().getDisplayMetrics();
        LayoutValues lv = new LayoutValues();
        lv.Width = dm.widthPixels;
        lv.Height = dm.heightPixels;
        lv.Scale = dm.density;
        return lv;
    }

    // ---- log, errors, sender ----
    public static void LogImpl(String code, String message, int color) {
        BA.log(Log.INFO, "B4A", message);
    }

    public static void Log(String message) {
        BA.log(Log.INFO, "B4A", message);
    }

    public static B4AException LastException(BA ba) {
        B4AException e = new B4AException();
        Exception last = ba == null ? BA.lastProcessException() : ba.getLastException();
        e.setObject(last);
        return e;
    }

    public static Object Sender(BA ba) {
        return BA.senderHolder.get();
    }

    // ---- bitmaps ----
    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.Initialize(dir, fileName);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapSample(String dir, String fileName, int maxWidth, int maxHeight) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeSample(dir, fileName, maxWidth, maxHeight);
        return b;
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmapResize(String dir, String fileName, int width, int height, boolean keepAspectRatio) throws java.io.IOException {
        CanvasWrapper.BitmapWrapper b = new CanvasWrapper.BitmapWrapper();
        b.InitializeResize(dir, fileName, width, height, keepAspectRatio);
        return b;
    }

    // ---- modules: start, stop, call ----
    /** The class of a module given as a Class, a class instance's module, or a module name. */
    static Class<?> moduleClass(Object component) throws ClassNotFoundException {
        if (component instanceof Class)
            return (Class<?>) component;
        if (component instanceof String)
            return Class.forName(BA.packageName + "." + ((String) component).toLowerCase(BA.cul));
        return component.getClass();
    }

    static Object staticField(Class<?> cls, String name) {
        try {
            java.lang.reflect.Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return f.get(null);
        } catch (Exception e) {
            return null;
        }
    }

    static Context startContext(BA ba) {
        BA aba = ba == null ? null : ba.getActivityBA();
        if (aba != null && aba.activity != null && !aba.activity.isFinishing())
            return aba.activity;
        return BA.applicationContext;
    }

    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent i;
        if (activity instanceof Intent)
            i = (Intent) activity;
        else if (activity instanceof AbsObjectWrapper && ((AbsObjectWrapper<?>) activity).getObjectOrNull() instanceof Intent)
            i = (Intent) ((AbsObjectWrapper<?>) activity).getObject();
        else
            i = new Intent(BA.applicationContext, moduleClass(activity));
        Context c = startContext(ba);
        if (!(c instanceof Activity))
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        c.startActivity(i);
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        Intent i = service instanceof Intent ? (Intent) service : new Intent(BA.applicationContext, moduleClass(service));
        BA.applicationContext.startService(i);
    }

    public static void StopService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.stopService(new Intent(BA.applicationContext, moduleClass(service)));
    }

    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    /** The BA whose subs a call to component reaches: a class instance's own, or a module's processBA. */
    static BA targetBA(Object component) throws ClassNotFoundException {
        if (component instanceof B4AClass)
            return ((B4AClass) component).getBA();
        return (BA) staticField(moduleClass(component), "processBA");
    }

    public static boolean SubExists(BA ba, Object component, String sub) throws ClassNotFoundException {
        if (component == null)
            return false;
        if (component instanceof B4AClass) {
            BA t = ((B4AClass) component).getBA();
            return t != null && t.subExists(sub);
        }
        String name = "_" + sub.toLowerCase(BA.cul);
        for (Method m : moduleClass(component).getDeclaredMethods())
            if (m.getName().equals(name))
                return true;
        return false;
    }

    public static boolean IsPaused(BA ba, Object component) throws ClassNotFoundException {
        if (component instanceof B4AClass)
            return false;
        BA t = targetBA(component);
        return t == null || t.isActivityPaused();
    }

    public static Object CallSubNew(BA ba, Object component, String sub) throws Exception {
        return callNow(ba, component, sub, new Object[0]);
    }

    private static Object callNow(BA ba, Object component, String sub, Object[] args) throws Exception {
        BA t = targetBA(component);
        if (t == null || (!(component instanceof B4AClass) && t.isActivityPaused() && t.service == null))
            return "";
        return t.raiseEvent2(ba == null ? null : ba.eventsTarget, true, sub, false, args);
    }

    public static void CallSubDelayed(BA ba, Object component, String sub) throws Exception {
        callDelayed(ba, component, sub, new Object[0]);
    }

    public static void CallSubDelayed2(BA ba, Object component, String sub, Object arg) throws Exception {
        callDelayed(ba, component, sub, new Object[] {arg});
    }

    public static void CallSubDelayed2(BA ba, Object component, Object sub, Object arg) throws Exception {
        callDelayed(ba, component, String.valueOf(sub), new Object[] {arg});
    }

    public static void CallSubDelayed3(BA ba, Object component, String sub, Object arg1, Object arg2) throws Exception {
        callDelayed(ba, component, sub, new Object[] {arg1, arg2});
    }

    private static void callDelayed(BA ba, final Object component, final String sub, final Object[] args) throws Exception {
        final Object sender = ba == null ? null : ba.eventsTarget;
        if (component instanceof B4AClass) {
            final BA t = ((B4AClass) component).getBA();
            BA.handler.post(new Runnable() {
                public void run() {
                    t.raiseEvent2(sender, true, sub, false, args);
                }
            });
            return;
        }
        final Class<?> cls = moduleClass(component);
        Runnable call = new Runnable() {
            public void run() {
                BA t = (BA) staticField(cls, "processBA");
                t.raiseEvent2(sender, true, sub, false, args);
            }
        };
        BA t = (BA) staticField(cls, "processBA");
        boolean isService = Service.class.isAssignableFrom(cls);
        boolean running = t != null && !t.isActivityPaused() && (isService ? staticField(cls, "mostCurrent") != null : staticField(cls, "mostCurrent") != null);
        if (running) {
            BA.handler.post(call);
            return;
        }
        BA.whenModuleRuns(cls.getName(), call);
        if (isService)
            StartService(ba, cls);
        else
            StartActivity(ba, cls);
    }

    // ---- resumable subs ----
    public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            public void run() {
                // in an activity that is paused (or gone), the sub goes on once the activity runs again
                BA module = ba.processBA != null ? ba.processBA : ba;
                if (module.service == null && module.isActivityPaused() && isActivityClass(module.className)) {
                    BA.whenModuleRuns(module.className, this);
                    return;
                }
                try {
                    rs.resume(ba, null);
                } catch (Exception e) {
                    throw BA.asRuntime(e);
                }
            }
        }, Math.max(0, milliseconds));
    }

    private static boolean isActivityClass(String className) {
        try {
            return Activity.class.isAssignableFrom(Class.forName(className));
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object senderFilter) {
        ba.waitFor(event, rs, senderFilter);
    }

    /** What a sub that can wait hands its caller: Wait For (rs) Complete (result) resumes on its end. */
    public static class ResumableSubWrapper extends AbsObjectWrapper<BA.ResumableSub> {
    }

    /** Ends a sub that can wait; a caller's Wait For (rs) Complete gets the value through the rs's BA. */
    public static void ReturnFromResumableSub(final BA.ResumableSub rs, final Object value) {
        BA.completeResumableSub(rs, value);
    }

    /**
     * The body is empty in this stub, so no waiting messages run; B4A's DoEvents processes the
     * messages waiting in the queue before it returns.
     */
    public static void DoEvents() {
    }

    // ---- toasts and dialogs ----
    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    private static ProgressDialog progress;

    public static void ProgressDialogShow(BA ba, CharSequence text) {
        ProgressDialogShow2(ba, text, true);
    }

    public static void ProgressDialogShow2(BA ba, CharSequence text, boolean cancelable) {
        ProgressDialogHide();
        BA aba = ba.getActivityBA();
        progress = new ProgressDialog(aba.activity);
        progress.setMessage(text);
        progress.setCancelable(cancelable);
        progress.show();
        Msgbox.setVisible(progress);
    }

    public static void ProgressDialogHide() {
        if (progress != null) {
            progress.dismiss();
            progress = null;
        }
    }

    /** A modal message box: shown, then the main thread's messages run until it is answered. */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative, Bitmap icon, BA ba) {
        final int[] result = {DialogResponse.CANCEL};
        final boolean[] done = {false};
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                result[0] = which;
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivityBA().activity).setTitle(title).setMessage(message);
        if (positive.length() > 0)
            b.setPositiveButton(positive, click);
        if (cancel.length() > 0)
            b.setNeutralButton(cancel, click);
        if (negative.length() > 0)
            b.setNegativeButton(negative, click);
        if (icon != null)
            b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon));
        showModal(b.create(), done);
        return result[0];
    }

    /** A modal list: the index chosen, or DialogResponse.CANCEL. */
    public static int InputList(List items, CharSequence title, int checkedItem, BA ba) {
        final int[] result = {DialogResponse.CANCEL};
        final boolean[] done = {false};
        CharSequence[] texts = new CharSequence[items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(items.Get(i));
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                result[0] = which;
                d.dismiss();
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.getActivityBA().activity).setTitle(title);
        if (checkedItem >= 0)
            b.setSingleChoiceItems(texts, checkedItem, click);
        else
            b.setItems(texts, click);
        showModal(b.create(), done);
        return result[0];
    }

    private static void showModal(AlertDialog d, final boolean[] done) {
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            public void onDismiss(DialogInterface dialog) {
                done[0] = true;
            }
        });
        d.show();
        Msgbox.setVisible(d);
        try {
            MessageQueue queue = android.os.Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!done[0]) {
                Message msg = (Message) next.invoke(queue);
                if (msg == null)
                    break;
                msg.getTarget().dispatchMessage(msg);
            }
        } catch (Exception e) {
            throw BA.asRuntime(e);
        }
    }
}
