/*
 * Static helper module shared across the app: bitmap and view building, fitting label text,
 * toasts, byte and hex helpers, root checks, package lookups by reflection, shell execution,
 * recursive file listing and key lookups in a keyvaluestore. Methods take a BA context and share
 * module-wide state: the file lists and root path that _readdirs fills, the toast type constants
 * and the _nativeme reflection handle. _process_globals must run before any of that state is used,
 * because it creates the lists and sets the toast constants to 0, 1 and 2. _getviewbycontent and
 * _newtoastmessageshow build on _settextsize and _showcustomtoast, and _settextsize reaches this
 * class's own public static measuring helpers through reflection.
 */
package it.selmenia.tagapplauncher;

import android.graphics.Bitmap;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;
import anywheresoftware.b4j.object.JavaObject;

import it.selmenia.library.pointpicker.mapscript;
import it.selmenia.libs.aboutdavidev.support;

import java.util.Arrays;

public class general
{
    /**
     * Single module instance; the public instance fields below only hold references to the app's
     * other modules.
     */
    private static general mostCurrent = new general();

    /**
     * Reflection handle that _settextsize re-initializes on every call to point at this class.
     */
    public static JavaObject _nativeme;
    /**
     * Full path of every file seen by _readdirs since the last reset by an index or search call.
     */
    public static List _readfiles;
    /**
     * Sub-folders seen by _readdirs, stored relative to _readfrom rather than as full paths.
     */
    public static List _readfolders;
    /**
     * Full paths of files whose name equals the search key passed to _readdirs.
     */
    public static List _foundfiles;
    /**
     * Root folder of the current walk; _readdirs uses its length to cut folder paths down to
     * relative ones, so it must be set before the walk starts.
     */
    public static String _readfrom = "";
    /**
     * Toast type codes compared in _newtoastmessageshow; _process_globals sets info, warning and
     * error to 0, 1 and 2.
     */
    public static int _toast_info;
    public static int _toast_warning;
    public static int _toast_error;
    public Common __c;
    public support _support;
    public mapscript _mapscript;
    public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service;
    public main _main;
    public starter _starter;
    public actapptutorial _actapptutorial;
    public activityalarm _activityalarm;
    public activitybrowseurl _activitybrowseurl;
    public activitychooseapps _activitychooseapps;
    public activitycontacts _activitycontacts;
    public activitydevicesettings _activitydevicesettings;
    public activitynavigation _activitynavigation;
    public activitytagmain _activitytagmain;
    public activitytagshow _activitytagshow;
    public activitytagviewtasks _activitytagviewtasks;
    public activitytext2speech _activitytext2speech;
    public activitywritetag _activitywritetag;
    public actsettingnew _actsettingnew;
    public aenum _aenum;
    public servicetag _servicetag;
    public httputils2service _httputils2service;

    /**
     * Code modules are used only through static methods, so asking for an instance always throws.
     */
    public static Object getObject() {
        throw new RuntimeException("Code module does not support this method.");
    }

    /**
     * Checks one fixed path only; it is one of the four tests chained in _getdevicerooted.
     */
    public static boolean _apkexist(BA ba) throws Exception {
        return File.Exists("/system/app/", "Superuser.apk");
    }
    /**
     * Deep-copies an object by writing it at position 0 of the cache file 1.dat and reading it
     * back, so the object must be serializable by RandomAccessFile. Every call reuses and
     * overwrites that same file.
     */
    public static Object _copyobject(BA ba,Object _source) throws Exception{
RandomAccessFile ras = new RandomAccessFile();
 ras.Initialize(File.getDirInternalCache(), "1.dat", false);
 ras.WriteObject(_source, false, 0);
 Object o = new Object();
 o = ras.ReadObject(0);
 ras.Close();
 return o;
}
// 1-Wire CRC-8 (reflected polynomial 0x8C) over the first _len bytes
public static int  _crc8(BA ba,byte[] _b,int _len) throws Exception{
int _c = 0;
int _l = 0;
int _i = 0;
int _x = 0;
int _data = 0;
_c = (int) (0);
{
final int step4 = 1;
// With _len 0 the loop is skipped and 0 is returned; _len must not exceed the array length.
final int limit4 = (int) (_len-1);
_l = (int) (0) ;
for (;_l <= limit4 ;_l = _l + step4 ) {
// The byte is sign-extended, so 0xFF reads as -1, but only the low bit is used per round and each
// right shift brings the next bit down, so bits 0 to 7 are still processed in order.
_data = (int) (_b[_l]);
{
final int step6 = 1;
final int limit6 = (int) (7);
_i = (int) (0) ;
for (;_i <= limit6 ;_i = _i + step6 ) {
// Because _c starts at 0 and only shifts right or is xored with 0x8C, the result always stays
// within 0 to 255.
_x = (int) (Common.Bit.And((int) (1),Common.Bit.Xor(_data,_c)));
_c = (int) (Common.Bit.ShiftRight(_c,(int) (1)));
_data = (int) (Common.Bit.ShiftRight(_data,(int) (1)));
if (_x!=0) { 
_c = (int) (Common.Bit.Xor(_c,0x8c));
 };
 }
};
 };
};
return _c;
}
/**
 * Calls Bitmap.createScaledBitmap through JavaObject and wraps the result; _filter turns on
 * filtering while scaling.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _createscaledbitmap(BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp,int _width,int _height,boolean _filter) throws Exception{
JavaObject _jo = null;
_jo = new JavaObject();
_jo.InitializeStatic("android.graphics.Bitmap");
return (anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper) AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper(), (Bitmap)(_jo.RunMethod("createScaledBitmap",new Object[]{(Bitmap)(_bmp.getObject()),(Object)(_width),(Object)(_height),(Object)(_filter)})));
}
/**
 * Returns true as soon as _binary exists in one of the fixed system folders below, checking them
 * in array order.
 */
public static boolean  _findbinary(BA ba,String _binary) throws Exception{
String[] _places = null;
_places = new String[(int) (0)];
Arrays.fill(_places,"");
// This literal replaces the empty array built just above, so only these eight folders are
// searched.
_places = new String[]{"/sbin/","/system/bin/","/system/xbin/","/data/local/xbin/","/data/local/bin/","/system/sd/xbin/","/system/bin/failsafe/","/data/local/"};
{
final int step2 = 1;
final int limit2 = (int) (_places.length-1);
for (int i = (int) (0) ; (step2 > 0 && i <= limit2) || (step2 < 0 && i >= limit2); i = ((int)(0 + i + step2)) ) {
if (Common.File.Exists(_places[i],_binary)) { 
return Common.True;};
 }
};
return Common.False;
}
/**
 * Looks up the PackageInfo of _package through reflection and returns its applicationInfo field,
 * which is the input _getsourcedir expects.
 */
public static Object  _getactivitiesinfo(BA ba,String _package) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _pm = null;
Object _packageinfo = null;
_pm = new anywheresoftware.b4a.agraham.reflection.Reflection();
_pm.Target = _pm.GetContext(ba.processBA == null ? ba : ba.processBA);
_pm.Target = _pm.RunMethod("getPackageManager");
// Flag 1 is PackageManager.GET_ACTIVITIES; an unknown package makes getPackageInfo throw, and the
// exception reaches the caller.
_packageinfo = _pm.RunMethod3("getPackageInfo",_package,"java.lang.String",BA.NumberToString(1),"java.lang.int");
_pm.Target = _packageinfo;
return _pm.GetField("applicationInfo");
}
public static int  _getapilevel(BA ba) throws Exception{
Phone _phone = null;
_phone = new Phone();
return _phone.getSdkVersion();
}
/**
 * Renders any Drawable into a new mutable bitmap of _width by _height pixels by drawing it through
 * a Canvas.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmap(BA ba,Object _d,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bmp = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper _cvs = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper _r = null;
_bmp = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_cvs = new anywheresoftware.b4a.objects.drawable.CanvasWrapper();
_r = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper();
try {
_bmp.InitializeMutable(_width,_height);
_cvs.Initialize2(_bmp.getObject());
_r.Initialize((int) (0),(int) (0),(int) (_width-1),(int) (_height-1));
_cvs.DrawDrawable((android.graphics.drawable.Drawable)(_d),_r.getObject());
_bmp.setObject((android.graphics.Bitmap)(_cvs.getBitmap().getObject()));
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("527656204","gB> Error: can't convert to bitmap"+BA.ObjectToString(Common.LastException(ba)),0);
// On any failure the error is logged and the wrapper holds null, so callers must check it before
// use.
_bmp.setObject((android.graphics.Bitmap)(Common.Null));
 };
return _bmp;
}
/**
 * Decodes image bytes such as PNG or JPEG through an in-memory input stream.
 */
public static anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper  _getbitmapfrombytes(BA ba,byte[] _data) throws Exception{
anywheresoftware.b4a.objects.streams.File.InputStreamWrapper _instream = null;
anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmaps = null;
_instream = new anywheresoftware.b4a.objects.streams.File.InputStreamWrapper();
_bitmaps = new anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper();
_instream.InitializeFromBytesArray(_data,(int) (0),_data.length);
_bitmaps.Initialize2((java.io.InputStream)(_instream.getObject()));
return _bitmaps;
}
/**
 * Converts a List of numbers into a byte array of the same length, index by index.
 */
public static byte[]  _getbytearrayfromlist(BA ba,anywheresoftware.b4a.objects.collections.List _list1pansetbyte) throws Exception{
byte[] _datas = null;
int _i = 0;
_datas = new byte[_list1pansetbyte.getSize()];
{
final int step3 = 1;
final int limit3 = (int) (_datas.length-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
// Values are narrowed to byte without a range check, e.g. 200 becomes -56 and 300 becomes 44.
_datas[_i] = (byte)(BA.ObjectToNumber(_list1pansetbyte.Get(_i)));
 }
};
return _datas;
}
/**
 * Encodes the bitmap as PNG into a byte array.
 */
public static byte[]  _getbytesfrombitmap(BA ba,anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper _bitmap) throws Exception{
anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper _outstream = null;
byte[] _b = null;
_outstream = new anywheresoftware.b4a.objects.streams.File.OutputStreamWrapper();
// 1 is only the initial buffer size; the stream grows as the bitmap is written.
_outstream.InitializeToBytesArray((int) (1));
// PNG is lossless, so the quality value 100 does not change the output.
_bitmap.WriteToStream((java.io.OutputStream)(_outstream.getObject()),(int) (100),BA.getEnumFromString(android.graphics.Bitmap.CompressFormat.class,"PNG"));
_b = _outstream.ToBytesArray();
_outstream.Close();
return _b;
}
/**
 * Evaluates the checks left to right and stops at the first true one, so the socket test in
 * _isrooted runs only when the other three fail.
 */
public static boolean  _getdevicerooted(BA ba) throws Exception{
return _findbinary(ba,"su") || _ispackageinstalled(ba,"eu.chainfire.supersu") || _apkexist(ba) || _isrooted(ba);
}
/**
 * Returns the larger of _minheight and the measured text height, plus 10 dip; e.g. minimum 40 and
 * measured 60 gives 60 plus 10 dip.
 */
public static int  _getlabelheight(BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,int _minheight) throws Exception{
anywheresoftware.b4a.objects.StringUtils _stu = null;
_stu = new anywheresoftware.b4a.objects.StringUtils();
return (int) (anywheresoftware.b4a.keywords.Common.Max(_minheight,_stu.MeasureMultilineTextHeight((android.widget.TextView)(_lbl.getObject()),BA.ObjectToCharSequence(_lbl.getText())))+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
}
/**
 * Maps an API level to a release name and code name.
 */
public static String  _getsdkname(BA ba,int _apilevel) throws Exception{
String _rv = "";
_rv = "";
// switchObjectToInt returns the position of the matching value, so levels 1 to 29 land on case
// level-1 and 10000 lands on case 29; e.g. level 21 gives case 20, "5.0 LOLLIPOP". Any other level
// gives "unknown version".
switch (BA.switchObjectToInt(_apilevel,(int) (1),(int) (2),(int) (3),(int) (4),(int) (5),(int) (6),(int) (7),(int) (8),(int) (9),(int) (10),(int) (11),(int) (12),(int) (13),(int) (14),(int) (15),(int) (16),(int) (17),(int) (18),(int) (19),(int) (20),(int) (21),(int) (22),(int) (23),(int) (24),(int) (25),(int) (26),(int) (27),(int) (28),(int) (29),(int) (10000))) {
case 0: {
_rv = "1.0 BASE";
 break; }
case 1: {
_rv = "1.1 BASE_1_1";
 break; }
case 2: {
_rv = "1.5 CUPCAKE";
 break; }
case 3: {
_rv = "1.6 DONUT";
 break; }
case 4: {
_rv = "2.0 ECLAIR";
 break; }
case 5: {
_rv = "2.0.1 ECLAIR_0_1";
 break; }
case 6: {
_rv = "2.1.X ECLAIR_MR1";
 break; }
case 7: {
_rv = "2.2.X FROYO";
 break; }
case 8: {
_rv = "2.3 to 2.3.2 GINGERBREAD";
 break; }
case 9: {
_rv = "2.3.3 to 2.3.7 GINGERBREAD_MR1";
 break; }
case 10: {
_rv = "3.0.X HONEYCOMB";
 break; }
case 11: {
_rv = "3.1.X HONEYCOMB_MR1";
 break; }
case 12: {
_rv = "3.2 HONEYCOMB_MR2";
 break; }
case 13: {
_rv = "4.0 to 4.0.2 ICE_CREAM_SANDWICH";
 break; }
case 14: {
_rv = "4.0.3/4.0.4 ICE_CREAM_SANDWICH_MR1";
 break; }
case 15: {
_rv = "4.1 to 4.1.2 JELLY_BEAN";
 break; }
case 16: {
_rv = "4.2/4.2.2 JELLY_BEAN_MR1";
 break; }
case 17: {
_rv = "4.3 JELLY_BEAN_MR2";
 break; }
case 18: {
_rv = "4.4 KITKAT";
 break; }
case 19: {
_rv = "4.4W KITKAT_WATCH";
 break; }
case 20: {
_rv = "5.0 LOLLIPOP";
 break; }
case 21: {
_rv = "5.1/5.1.1 LOLLIPOP_MR1";
 break; }
case 22: {
_rv = "6.0/6.0.1 MARSHMALLOW";
 break; }
case 23: {
_rv = "7.0 NOUGAT";
 break; }
case 24: {
_rv = "7.1/7.1.2 NOUGAT_MR1";
 break; }
case 25: {
_rv = "8.0 OREO";
 break; }
case 26: {
_rv = "8.1 OREO_MR1";
 break; }
case 27: {
_rv = "9.0 PIE";
 break; }
case 28: {
_rv = "10.0 Android Q";
 break; }
case 29: {
_rv = "CUR_DEVELOPMENT (not yet an official release)";
 break; }
default: {
_rv = "unknown version";
 break; }
}
;
return _rv;
}
/**
 * Reads the sourceDir field of an ApplicationInfo, such as the one _getactivitiesinfo returns; any
 * reflection error gives an empty string.
 */
public static String  _getsourcedir(BA ba,Object _pkginfo) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _re = null;
String _sdir = "";
try {
_re = new anywheresoftware.b4a.agraham.reflection.Reflection();
_re.Target = _pkginfo;
_sdir = "";
_sdir = BA.ObjectToString(_re.GetField("sourceDir"));
return _sdir;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
return "";
 }
}
/**
 * Runs an empty command as root, so the command file holds only exit, and true means su ran it
 * with exit code 0.
 */
public static boolean  _getsupermission(BA ba) throws Exception{
return _shellcommand(ba,"",Common.True);
}
/**
 * Builds a view of _width by _height for the given content, so callers can pass icons, asset
 * names, bitmaps or styled text the same way.
 */
public static anywheresoftware.b4a.objects.ConcreteViewWrapper  _getviewbycontent(BA ba,Object _content,int _width,int _height) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _cnt = null;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
anywheresoftware.b4a.objects.ImageViewWrapper _img = null;
_cnt = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
try {
// Compares true with each type test in turn and takes the first match, so the case number is the
// position of the content's type in this list.
switch (anywheresoftware.b4a.BA.switchObjectToInt(true,_content instanceof Integer,_content instanceof String,_content instanceof android.graphics.Bitmap,_content instanceof android.text.SpannableStringBuilder,_content instanceof android.graphics.drawable.BitmapDrawable)) {
case 0: {
// an Integer is drawn as a FontAwesome glyph
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(Common.Gravity.CENTER);
_lbl.setPadding(new int[]{(int) (0),(int) (0),(int) (0),(int) (0)});
_lbl.setTextSize((float) (20));
_lbl.setWidth(_width);
_lbl.setHeight(_height);
_lbl.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(Common.Colors.Black).Typeface(Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr((int) BA.ObjectToNumber(_content)))).PopAll().getObject()));
// The size is fitted only after width and height are set, because _settextsize measures against
// the label's height and its layout width.
_settextsize(ba,_lbl);
_cnt.setObject((android.view.View)(_lbl.getObject()));
 break; }
case 1: {
// a String is the name of an image in the assets
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
_img.setGravity(Common.Gravity.FILL);
_img.setWidth(_width);
_img.setHeight(_height);
_img.setBitmap((android.graphics.Bitmap)(Common.LoadBitmap(Common.File.getDirAssets(),BA.ObjectToString(_content)).getObject()));
_cnt.setObject((android.view.View)(_img.getObject()));
 break; }
case 2: {
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
_img.setGravity(Common.Gravity.FILL);
_img.setWidth(_width);
_img.setHeight(_height);
_img.setBitmap((android.graphics.Bitmap)(_content));
_cnt.setObject((android.view.View)(_img.getObject()));
 break; }
case 3: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(Common.Gravity.CENTER);
_lbl.setTextSize((float) (20));
_lbl.setWidth(_width);
_lbl.setHeight(_height);
_lbl.setText(BA.ObjectToCharSequence(_content));
_lbl.setSingleLine(Common.True);
_settextsize(ba,_lbl);
_cnt.setObject((android.view.View)(_lbl.getObject()));
 break; }
case 4: {
_img = new anywheresoftware.b4a.objects.ImageViewWrapper();
_img.Initialize(ba,"");
_img.setGravity(Common.Gravity.FILL);
_img.setWidth(_width);
_img.setHeight(_height);
// A BitmapDrawable is set as the background, not as the image, so it stretches to the whole view.
_img.setBackground((android.graphics.drawable.Drawable)(_content));
_cnt.setObject((android.view.View)(_img.getObject()));
 break; }
// Unmatched content, including null, gets a fixed FontAwesome glyph instead of failing.
default: {
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(Common.Gravity.CENTER);
_lbl.setTextSize((float) (20));
_lbl.setWidth(_width);
_lbl.setHeight(_height);
_lbl.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(Common.Colors.Black).Typeface(Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf119))).PopAll().getObject()));
_lbl.setSingleLine(Common.True);
_settextsize(ba,_lbl);
_cnt.setObject((android.view.View)(_lbl.getObject()));
 break; }
}
;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
// Any exception, such as a missing asset, yields the same fallback glyph label as the default
// case, so the method always returns a view.
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.Initialize(ba,"");
_lbl.setGravity(Common.Gravity.CENTER);
_lbl.setTextSize((float) (20));
_lbl.setWidth(_width);
_lbl.setHeight(_height);
_lbl.setText(BA.ObjectToCharSequence(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Color(Common.Colors.Black).Typeface(Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(0xf119))).PopAll().getObject()));
_lbl.setSingleLine(Common.True);
_settextsize(ba,_lbl);
_cnt.setObject((android.view.View)(_lbl.getObject()));
Common.LogImpl("527197550",BA.ObjectToString(Common.LastException(ba)),0);
 };
return _cnt;
}
/**
 * Returns a new array with the bytes in reverse order, e.g. {1,2,3} gives {3,2,1}; the input is
 * left unchanged.
 */
public static byte[]  _invertbyteorder(BA ba,byte[] _inbyte) throws Exception{
byte[] _out = null;
int _i = 0;
_out = new byte[_inbyte.length];
{
final int step2 = 1;
final int limit2 = (int) (_inbyte.length-1);
_i = (int) (0) ;
for (;_i <= limit2 ;_i = _i + step2 ) {
_out[_i] = _inbyte[(int) (_inbyte.length-(_i+1))];
 }
};
return _out;
}
/**
 * GetApplicationLabel throws for a package that is not installed, so the exception is what turns
 * the answer into false.
 */
public static boolean  _ispackageinstalled(BA ba,String _packagename) throws Exception{
anywheresoftware.b4a.phone.PackageManagerWrapper _pckg = null;
_pckg = new anywheresoftware.b4a.phone.PackageManagerWrapper();
try {
_pckg.GetApplicationLabel(_packagename);
return Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("528377094","TAS IsPackageInstalled error: "+Common.LastException(ba).getMessage(),0);
return Common.False;
 }
}
// binding to the privileged port 81 only succeeds with root rights
public static boolean  _isrooted(BA ba) throws Exception{
anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper _ss = null;
_ss = new anywheresoftware.b4a.objects.SocketWrapper.ServerSocketWrapper();
// Any exception while binding or listening is logged and reported as false; the socket is closed
// at once on success.
try {
_ss.Initialize(ba.processBA == null ? ba : ba.processBA,(int) (81),"");
_ss.Listen();
_ss.Close();
return Common.True;
 } 
       catch (Exception e) {
			(ba.processBA == null ? ba : ba.processBA).setLastException(e);
Common.LogImpl("528508169","TAS IsRooted error: "+Common.LastException(ba).getMessage(),0);
return Common.False;
 }
}
/**
 * Shows a toast with a coloured FontAwesome icon followed by the text; _showtime is not used.
 */
public static String  _newtoastmessageshow(BA ba,String _text,int _type,int _showtime) throws Exception{
int _color = 0;
int _ico = 0;
boolean _duration = false;
_color = 0;
_ico = 0;
_duration = false;
// Info gives green and a short toast; warning gives yellow and error gives red, both long.
switch (BA.switchObjectToInt(_type,_toast_info,_toast_warning,_toast_error)) {
case 0: {
_color = Common.Colors.Green;
_ico = (int) (0xf046);
_duration = Common.False;
 break; }
case 1: {
_color = Common.Colors.Yellow;
_ico = (int) (0xf071);
_duration = Common.True;
 break; }
case 2: {
_color = Common.Colors.Red;
_ico = (int) (0xf05c);
_duration = Common.True;
 break; }
// An unknown type gets white, icon code 0 and the short duration, since _duration keeps its false
// default.
default: {
_color = Common.Colors.White;
_ico = 0;
 break; }
}
;
// The icon is drawn at size 30 and the text at 20, on a light grey rounded background.
_showcustomtoast(ba,(Object)(new anywheresoftware.b4a.objects.CSBuilder().Initialize().Size((int) (30)).Color(_color).Typeface(Common.Typeface.getFONTAWESOME()).Append(BA.ObjectToCharSequence(Common.Chr(_ico))).Size((int) (20)).Append(BA.ObjectToCharSequence(" "+_text)).PopAll().getObject()),_duration,Common.Colors.LightGray);
return "";
}
/**
 * Creates the shared lists and reflection handle and sets the toast codes; it must run before any
 * method here uses them.
 */
public static String  _process_globals() throws Exception{
_nativeme = new JavaObject();
_readfiles = new anywheresoftware.b4a.objects.collections.List();
_readfolders = new anywheresoftware.b4a.objects.collections.List();
_foundfiles = new anywheresoftware.b4a.objects.collections.List();
_readfrom = "";
_toast_info = (int) (0);
_toast_warning = (int) (1);
_toast_error = (int) (2);
return "";
}
/**
 * Walks _dir, appending into the shared static lists rather than returning results; with _serchall
 * it recurses into each sub-folder as soon as it is found.
 */
public static String  _readdirs(BA ba,String _dir,String _key,boolean _serchall) throws Exception{
anywheresoftware.b4a.objects.collections.List _ls = null;
int _f = 0;
String _recurdir = "";
_ls = new anywheresoftware.b4a.objects.collections.List();
_ls = Common.File.ListFiles(_dir);
{
final int step4 = 1;
final int limit4 = (int) (_ls.getSize()-1);
_f = (int) (0) ;
for (;_f <= limit4 ;_f = _f + step4 ) {
if (Common.File.IsDirectory(_dir,BA.ObjectToString(_ls.Get(_f)))) { 
_recurdir = _dir+"/"+BA.ObjectToString(_ls.Get(_f));
// Cuts off the root and its slash, e.g. root /a and folder /a/b/c store b/c.
_readfolders.Add(_recurdir.substring((int) (_readfrom.length()+1)));
if (_serchall) { 
_readdirs(ba,_recurdir,_key,_serchall);};
 }else {
_readfiles.Add((Object)(_dir+"/"+BA.ObjectToString(_ls.Get(_f))));
// Match is on the exact file name, case-sensitive, not on part of it or on the path.
if (_key.equals(BA.ObjectToString(_ls.Get(_f)))) { 
_foundfiles.Add((Object)(_dir+"/"+BA.ObjectToString(_ls.Get(_f))));
 };
 };
 }
};
return "";
}
/**
 * Lists every file under _dir recursively and returns the shared _readfiles list, which the next
 * index or search call re-initializes.
 */
public static anywheresoftware.b4a.objects.collections.List  _recursivefileindex(BA ba,String _dir) throws Exception{
_readfiles.Initialize();
_readfolders.Initialize();
_foundfiles.Initialize();
// _readfrom must be set before the walk because _readdirs uses its length to build relative folder
// names.
_readfrom = _dir;
_readdirs(ba,_readfrom,"",Common.True);
return _readfiles;
}
/**
 * Same walk as _recursivefileindex, but returns the full paths of files named exactly _filename.
 */
public static anywheresoftware.b4a.objects.collections.List  _recursivefilesearch(BA ba,String _dir,String _filename) throws Exception{
_readfiles.Initialize();
_readfolders.Initialize();
_foundfiles.Initialize();
_readfrom = _dir;
_readdirs(ba,_readfrom,_filename,Common.True);
return _foundfiles;
}
/**
 * Returns, in the store's key order, every key that contains _subkey as a case-sensitive
 * substring.
 */
public static anywheresoftware.b4a.objects.collections.List  _searchforkeyscontaining(BA ba,String _subkey,it.selmenia.tagapplauncher.keyvaluestore _kvs) throws Exception{
anywheresoftware.b4a.objects.collections.List _tmplt = null;
anywheresoftware.b4a.objects.collections.List _ret = null;
int _i = 0;
String _curitem = "";
_tmplt = new anywheresoftware.b4a.objects.collections.List();
_tmplt = _kvs._listkeys();
_ret = new anywheresoftware.b4a.objects.collections.List();
_ret.Initialize();
{
final int step3 = 1;
final int limit3 = (int) (_tmplt.getSize()-1);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_curitem = BA.ObjectToString(_tmplt.Get(_i));
if (_curitem.contains(_subkey)) { 
_ret.Add((Object)(_curitem));};
 }
};
return _ret;
}
// returns the first index i for which tmpKey & i is not a stored key
public static int  _searchforlastkeyindex(BA ba,String _tmpkey,it.selmenia.tagapplauncher.keyvaluestore _kvs) throws Exception{
int _i = 0;
boolean _founded = false;
_i = (int) (0);
_founded = Common.False;
while (_founded==Common.False) {
if (Common.Not(_kvs._containskey(_tmpkey+BA.NumberToString(_i)))) { 
_founded = Common.True;
 }else {
_i = (int) (_i+1);
 };
 }
;
return _i;
}
/**
 * Turns the label into a single-line TextView with the given ellipsize mode; the mode name is
 * upper-cased, so case in _type does not matter.
 */
public static String  _setellipsize(BA ba,anywheresoftware.b4a.objects.LabelWrapper _lbl,String _type,int _repeat) throws Exception{
JavaObject _jo = null;
String _cvtype = "";
_jo = new JavaObject();
_jo.setObject((android.widget.TextView)(_lbl.getObject()));
_cvtype = _type.toUpperCase();
_jo.RunMethod("setSingleLine",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_jo.RunMethod("setEllipsize",new Object[]{(Object)(_cvtype)});
// A marquee in Android only scrolls while the view is selected, hence this call.
_jo.RunMethod("setSelected",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
// Only MARQUEE gets horizontal scrolling and a repeat count; other modes stop after the calls
// above.
switch (BA.switchObjectToInt(_cvtype,"MARQUEE")) {
case 0: {
_jo.RunMethod("setHorizontallyScrolling",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.True)});
_jo.RunMethod("setMarqueeRepeatLimit",new Object[]{(Object)(_repeat)});
 break; }
}
;
return "";
}
/**
 * Text longer than _maxlength+1 is cut to _maxlength-2 characters plus "...", e.g. maximum 10
 * turns 12 characters into 8 plus "..." (11 in all), while 11 characters stay unchanged.
 */
public static String  _settextlength(BA ba,anywheresoftware.b4a.objects.LabelWrapper _lblobj,int _maxlength) throws Exception{
String _es = "";
_es = "";
_es = _lblobj.getText();
if (_es.length()>_maxlength+1) { 
_lblobj.setText(BA.ObjectToCharSequence(_es.substring((int) (0),(int) (_maxlength-2))+"..."));
 };
return "";
}
// binary search for the largest text size whose text still fits the label height
public static float  _settextsize(BA ba,anywheresoftware.b4a.objects.LabelWrapper _lblobj) throws Exception{
float _min = 0f;
float _max = 0f;
float _ts = 0f;
int _height = 0;
int _result = 0;
float _newval = 0f;
// Points the reflection handle at this class so the public static helpers at its end can be called
// by name.
_nativeme.InitializeStatic(anywheresoftware.b4a.keywords.Common.Application.getPackageName()+".general");
_min = (float) (5);
_max = (float) (144);
_ts = (float) (0);
_height = (int) (0);
_result = (int) (0);
_newval = (float) (0);
// Measuring first at the largest size sets _result, which the loop condition reads before any
// halving.
_lblobj.setTextSize(_max);
_height = _lblobj.getHeight();
_ts = (float)(BA.ObjectToNumber(_nativeme.RunMethod("getUserFontScale",new Object[0])));
_result = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_lblobj.getObject(),_lblobj.getText()})));
// Keeps narrowing while the interval is wider than half a point, and also while the last
// measurement still overflows the label and some size above 5 fitted.
while (_max-_min>0.5 || _result>_height && _min>5) {
// The half-step is divided by the user font scale; at scale 1 the first try is 5 + (144-5)/2 =
// 74.5.
_newval = (float) (_min+(_max-_min)/2/(double)_ts);
_lblobj.setTextSize(_newval);
_result = (int)(BA.ObjectToNumber(_nativeme.RunMethod("MeasureMultilineTextHeight",new Object[]{_lblobj.getObject(),_lblobj.getText()})));
// A size whose text reaches the label height counts as too big and lowers the upper bound;
// otherwise it raises the lower bound.
if (_result>=_height) { 
_max = _newval;
 }else {
_min = _newval;
 };
 }
;
// Returns the size last applied inside the loop, which is what the label keeps.
return _lblobj.getTextSize();
}
// runs cmd through sh via two files in the internal cache, optionally as su
public static boolean  _shellcommand(BA ba,String _cmd,boolean _root) throws Exception{
String _suprefix = "";
anywheresoftware.b4a.keywords.StringBuilderWrapper _so = null;
anywheresoftware.b4a.keywords.StringBuilderWrapper _se = null;
String _commandfile = "";
Phone _p = null;
int _retval = 0;
_suprefix = "";
_so = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_se = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
_commandfile = "";
if (_root==anywheresoftware.b4a.keywords.Common.False) { 
_suprefix = "";}
else {
_suprefix = "su < ";};
_p = new Phone();
_so.Initialize();
_se.Initialize();
_commandfile = anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"command");
// With root the runner feeds the command file to su as standard input; without root it holds only
// the path of the command file.
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"runner",_suprefix+_commandfile);
// exit is appended directly to _cmd, so _cmd must end with a newline or separator for exit to be a
// command of its own, e.g. "ls\n" gives "ls\nexit".
anywheresoftware.b4a.keywords.Common.File.WriteString(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"command",_cmd+"exit");
// Standard output and error are collected into the two builders but not returned.
_retval = _p.Shell("sh",new String[]{anywheresoftware.b4a.keywords.Common.File.Combine(anywheresoftware.b4a.keywords.Common.File.getDirInternalCache(),"runner")},_so.getObject(),_se.getObject());
// Success means the shell's exit code is 0.
return _retval==0;
}
/**
 * Creates a toast with Toast.makeText, replaces its view background with a rounded colour and
 * centres it on screen.
 */
public static String  _showcustomtoast(BA ba,Object _text,boolean _duration,int _backgroundcolour) throws Exception{
JavaObject _ctxt = null;
JavaObject _ts = null;
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.drawable.ColorDrawable _cd = null;
int _length = 0;
_ctxt = new JavaObject();
_ts = new JavaObject();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
_ctxt.InitializeContext(ba.processBA == null ? ba : ba.processBA);
// Toast.LENGTH_LONG = 1, Toast.LENGTH_SHORT = 0
if (_duration) { 
_length = 1;
 }else {
_length = 0;
 };
_ts.InitializeStatic("android.widget.Toast");
_ts.setObject(_ts.RunMethod("makeText",new Object[]{(Object)(_ctxt.getObject()),_text,(Object)(_length)}));
// The toast's default view is fetched so only its background is replaced and the styled text is
// kept.
_v.setObject((android.view.View)(_ts.RunMethod("getView",(Object[])(anywheresoftware.b4a.keywords.Common.Null))));
_cd = new anywheresoftware.b4a.objects.drawable.ColorDrawable();
// Rounded corners with a radius of 20 dip.
_cd.Initialize(_backgroundcolour,anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (20)));
_v.setBackground((android.graphics.drawable.Drawable)(_cd.getObject()));
// Zero x and y offsets keep the toast exactly in the centre.
_ts.RunMethod("setGravity",new Object[]{(Object)(anywheresoftware.b4a.keywords.Common.Bit.Or(anywheresoftware.b4a.keywords.Common.Gravity.CENTER_HORIZONTAL,anywheresoftware.b4a.keywords.Common.Gravity.CENTER_VERTICAL)),(Object)(0),(Object)(0)});
_ts.RunMethod("show",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
return "";
}
// inserts ":" between every pair of hex digits, e.g. "A1B2" -> "A1:B2"
public static String  _splithexadecimal(BA ba,String _adr) throws Exception{
String _mac = "";
int _i = 0;
_mac = _adr;
if (_adr.length()%2==0 && _adr.length()>=4) { 
_mac = "";
{
final int step4 = (int) (2);
final int limit4 = (int) (_adr.length()-2);
_i = (int) (0) ;
for (;_i <= limit4 ;_i = _i + step4 ) {
_mac = _mac+_adr.substring(_i,(int) (_i+2))+":";
 }
};
// The loop adds a colon after every pair, so the last one is removed here.
_mac = _mac.substring((int) (0),(int) (_mac.length()-1));
 };
return _mac;
}
/**
 * Lets callers that pass a String reach the CharSequence version below.
 */
public static int  MeasureMultilineTextHeight(android.widget.TextView tv, String text) {
                     return MeasureMultilineTextHeight(tv, (CharSequence) text);
                 }
/**
 * Lays the text out with the view's own paint at its layout width minus padding; the top of the
 * line after the last one is the total text height in pixels. The view must have layout params
 * set.
 */
public static int  MeasureMultilineTextHeight(android.widget.TextView tv, CharSequence text) {
                     android.text.StaticLayout staticLayout = new android.text.StaticLayout(text, tv.getPaint(),
                         tv.getLayoutParams().width - tv.getPaddingLeft() - tv.getPaddingRight(),
                         android.text.Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, true);
      
                     return staticLayout.getLineTop(staticLayout.getLineCount());
                 }
/**
 * Returns the system font scale chosen by the user, 1.0 at the default size.
 */
public static float getUserFontScale() {
                android.content.res.Configuration conf = BA.applicationContext.getResources().getConfiguration();
                return conf.fontScale;
     }
/**
 * Returns the platform SDK_INT of the running device.
 */
public static int getSdkVersion() {
     return android.os.Build.VERSION.SDK_INT;
    }

}
