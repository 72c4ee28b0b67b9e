/*
 * Loads translated UI strings from a SQLite table named data, with columns lang, key and value,
 * into an in-memory map, and translates text, lists, placeholder strings and whole view trees
 * through that map. _initialize must run first: it opens the database, loads a base language and
 * then layers the device language on top, so keys missing in the device language keep the base
 * text. _forcelocale later rebuilds the map for chosen languages using the same replace-or-overlay
 * rule in _loadstrings. Lookups lowercase the requested key and fall back to the input text when
 * no entry exists.
 */
package it.selmenia.tagapplauncher;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

public class b4xlocalizator extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by all instances; filled from this class's methods by the first instance that
     * initializes, and reused afterwards.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Builds the BA only on the first call, then runs the class globals (by reflection in shell
     * mode, by event otherwise), which recreate _sql and _strings and reset _locale to "".
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.tagapplauncher.b4xlocalizator");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", b4xlocalizator.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * Stores the sender, then always reports the sub as not found.
  */
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _sql = null;
public String _locale = "";
/**
 * Maps database keys to translated text; lookups lowercase their input, so only keys stored in
 * lowercase can ever be matched.
 */
public anywheresoftware.b4a.objects.collections.Map _strings = null;
/**
 * Numeric language constants 0-9, assigned in _class_globals; none of the shown methods reads
 * them.
 */
public int _language_auto = 0;
public int _language_en = 0;
public int _language_it = 0;
public int _language_de = 0;
public int _language_fr = 0;
public int _language_es = 0;
public int _language_pl = 0;
public int _language_ru = 0;
public int _language_pt = 0;
public int _language_zh = 0;
public it.selmenia.libs.aboutdavidev.support _support = null;
public it.selmenia.library.pointpicker.mapscript _mapscript = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
public it.selmenia.tagapplauncher.main _main = null;
public it.selmenia.tagapplauncher.starter _starter = null;
public it.selmenia.tagapplauncher.actapptutorial _actapptutorial = null;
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
public String  _class_globals() throws Exception{
_sql = new anywheresoftware.b4a.sql.SQL();
_locale = "";
_strings = new anywheresoftware.b4a.objects.collections.Map();
_language_auto = (int) (0);
_language_en = (int) (1);
_language_it = (int) (2);
_language_de = (int) (3);
_language_fr = (int) (4);
_language_es = (int) (5);
_language_pl = (int) (6);
_language_ru = (int) (7);
_language_pt = (int) (8);
_language_zh = (int) (9);
return "";
}
/**
 * Asks java.util.Locale for the default locale through reflection and returns its language code,
 * for example "it" for an Italian device.
 */
public String  _findlocale() throws Exception{
anywheresoftware.b4j.object.JavaObject _jo = null;
_jo = new anywheresoftware.b4j.object.JavaObject();
// Language code of java.util.Locale.getDefault()
_jo = _jo.InitializeStatic("java.util.Locale").RunMethodJO("getDefault",(Object[])(anywheresoftware.b4a.keywords.Common.Null));
if (true) return BA.ObjectToString(_jo.RunMethod("getLanguage",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
return "";
}
public String  _forcelocale(String _l,String _la) throws Exception{
// la is loaded first as a fallback, then l is layered on top of it
if ((_la).equals("") == false) { 
_locale = _la;
_loadstrings(anywheresoftware.b4a.keywords.Common.True);
_locale = _l;
_loadstrings(anywheresoftware.b4a.keywords.Common.False);
 }else {
_locale = _l;
_loadstrings(anywheresoftware.b4a.keywords.Common.True);
 };
return "";
}
public String  _getdevicelanguage() throws Exception{
if (true) return _findlocale();
return "";
}
public String  _getlanguage() throws Exception{
if (true) return _locale;
return "";
}
/**
 * Lists each distinct lang value once; an empty table gives an empty list. _sql must already be
 * opened by _initialize.
 */
public anywheresoftware.b4a.objects.collections.List  _getlanguages() throws Exception{
anywheresoftware.b4a.objects.collections.List _lst = null;
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject(_sql.ExecQuery("SELECT lang FROM data GROUP BY lang"));
while (_rs.NextRow()) {
_lst.Add((Object)(_rs.GetString("lang")));
 }
;
_rs.Close();
if (true) return _lst;
return null;
}
/**
 * Example: with l = "en" on a device whose language is "de", English rows load first, then German
 * rows overwrite matching keys; on a device language with no rows, "en" is overlaid instead.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _dbfolder,String _dbname,String _l) throws Exception{
innerInitialize(_ba);
// The database cannot be opened from the assets folder, so it is copied to the internal folder first
if ((_dbfolder).equals(anywheresoftware.b4a.keywords.Common.File.getDirAssets())) { 
_dbfolder = anywheresoftware.b4a.keywords.Common.File.getDirInternal();
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_dbname,anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"strings.db");
 };
// The file opened is always "strings.db" in the chosen folder, whatever _dbname is, so outside the
// assets case the database must already carry that name.
_sql.Initialize(_dbfolder,"strings.db",anywheresoftware.b4a.keywords.Common.False);
_strings.Initialize();
if ((_l).equals("") == false) { 
_locale = _l;
 };
// Base layer: uses l, or, when l is empty, the "" locale set by the class globals, which loads
// only rows whose lang is empty.
_loadstrings(anywheresoftware.b4a.keywords.Common.True);
_locale = _findlocale();
// The count comes back as text, so it is compared with the string form of 0.
if ((_sql.ExecQuerySingleResult2("SELECT count(*) FROM data WHERE lang = ?",new String[]{_locale})).equals(BA.NumberToString(0))) { 
anywheresoftware.b4a.keywords.Common.LogImpl("524969241","Locale not found: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_locale))+". Switching to 'en'.",0);
_locale = "en";
 };
anywheresoftware.b4a.keywords.Common.LogImpl("524969244","Device locale: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",(Object)(_locale)),0);
// Overlay without clearing, so base entries survive wherever the device language lacks a key.
_loadstrings(anywheresoftware.b4a.keywords.Common.False);
return "";
}
/**
 * With _replace true the map is emptied first; with false, rows are added on top and a key already
 * present takes the new value.
 */
public String  _loadstrings(boolean _replace) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
if (_replace) { 
_strings.Clear();};
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject(_sql.ExecQuery2("SELECT key, value FROM data WHERE lang = ?",new String[]{_locale}));
while (_rs.NextRow()) {
// Keys starting with "//" are skipped
if (anywheresoftware.b4a.keywords.Common.Not(_rs.GetString2((int) (0)).startsWith("//"))) { 
_strings.Put((Object)(_rs.GetString2((int) (0))),(Object)(_rs.GetString2((int) (1))));
 };
 }
;
_rs.Close();
return "";
}
/**
 * Lowercases the key before lookup; for example "Save" finds an entry keyed "save", and with no
 * entry "Save" itself is returned.
 */
public String  _localize(String _v) throws Exception{
if (true) return BA.ObjectToString(_strings.GetDefault((Object)(_v.toLowerCase()),(Object)(_v)));
return "";
}
/**
 * Visits every descendant of the panel and replaces each TextView's text with its translation;
 * text with no matching key stays as it was.
 */
public String  _localizelayout(anywheresoftware.b4a.objects.PanelWrapper _p) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _v = null;
anywheresoftware.b4a.objects.LabelWrapper _l = null;
anywheresoftware.b4a.objects.EditTextWrapper _e = null;
anywheresoftware.b4a.BA.IterableList group5;
int index5;
int groupLen5;
_l = new anywheresoftware.b4a.objects.LabelWrapper();
_e = new anywheresoftware.b4a.objects.EditTextWrapper();
_v = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
group5 = _p.GetAllViewsRecursive();
index5 = 0;
groupLen5 = group5.getSize();
for (; index5 < groupLen5;index5++){
_v.setObject((android.view.View)(group5.Get(index5)));
if (_v.getObjectOrNull() instanceof android.widget.TextView) { 
_l.setObject((android.widget.TextView)(_v.getObject()));
_l.setText(BA.ObjectToCharSequence(_localize(_l.getText())));
 };
// EditText is a TextView too, so its text was already translated above; these checks add the hint
// as well.
if (_v.getObjectOrNull() instanceof android.widget.EditText) { 
_e.setObject((android.widget.EditText)(_v.getObject()));};
if (_v.getObjectOrNull() instanceof android.widget.EditText) { 
_e.setHint(_localize(_e.getHint()));};
 }
;
return "";
}
/**
 * Builds a new list and leaves the input untouched; an empty input gives a limit of -1, so the
 * loop is skipped and an empty list is returned.
 */
public anywheresoftware.b4a.objects.collections.List  _localizelist(anywheresoftware.b4a.objects.collections.List _lst) throws Exception{
anywheresoftware.b4a.objects.collections.List _result = null;
int _i = 0;
_result = new anywheresoftware.b4a.objects.collections.List();
_result.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (_lst.getSize()-1);
for (_i = (int) (0) ; (step5 > 0 && _i <= limit5) || (step5 < 0 && _i >= limit5); _i = ((int)(0 + _i + step5)) ) {
_result.Add((Object)(_localize(BA.ObjectToString(_lst.Get(_i)))));
 }
};
if (true) return _result;
return null;
}
/**
 * Same lookup as _localize, but a missing key yields _def rather than the input.
 */
public String  _localizeordefault(String _v,String _def) throws Exception{
if (true) return BA.ObjectToString(_strings.GetDefault((Object)(_v.toLowerCase()),(Object)(_def)));
return "";
}
/**
 * Example: a translation "Tag {1} of {2}" with params [3, 5] becomes "Tag 3 of 5". Each pass
 * replaces every occurrence, in order, so a parameter whose text contains "{2}" is itself
 * rewritten by the next pass.
 */
public String  _localizeparams(String _v,anywheresoftware.b4a.objects.collections.List _params) throws Exception{
String _result = "";
int _i = 0;
_result = _localize(_v);
// Placeholders are numbered from {1}
{
final int step3 = 1;
final int limit3 = (int) (_params.getSize()-1);
for (_i = (int) (0) ; (step3 > 0 && _i <= limit3) || (step3 < 0 && _i >= limit3); _i = ((int)(0 + _i + step3)) ) {
_result = _result.replace(("{"+BA.NumberToString((_i+1))+"}"),BA.ObjectToString(_params.Get(_i)));
 }
};
if (true) return _result;
return "";
}
}
