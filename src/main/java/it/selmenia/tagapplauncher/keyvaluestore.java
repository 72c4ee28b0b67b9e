package it.selmenia.tagapplauncher;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.randomaccessfile.RandomAccessFile;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Persistent key-value store: one SQLite file with the table main(key TEXT PRIMARY KEY, value
 * BLOB). Each value is kept as the bytes of the RandomAccessFile object serializer, so it comes
 * back with the type it was put with (Integer, Long, Boolean, String, lists, maps, user types such
 * as main._task). Every _get returns a new copy.
 */
public class keyvaluestore extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Shared by every instance, so the sub table is built by reflection only once.
     */
    private static HashMap<String, Method> htSubs;
    /**
     * Creates this instance's BA only on the first call; Class_Globals still runs each time.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.tagapplauncher.keyvaluestore");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

 /**
  * No subs are dispatched by name here; the sender is stored and SubNotFound is always returned.
  */
 public Object callSub(String sub, Object sender, Object[] args) throws Exception {
	BA.senderHolder.set(sender);
	return BA.SubDelegator.SubNotFound;
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.sql.SQL _sql1 = null;
public String  _class_globals() throws Exception{
_sql1 = new anywheresoftware.b4a.sql.SQL();
return "";
}
/**
 * Opens dir/filename, creating the file and the table when they do not exist yet.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba,String _dir,String _filename) throws Exception{
innerInitialize(_ba);
_sql1.Initialize(_dir,_filename,anywheresoftware.b4a.keywords.Common.True);
_sql1.ExecNonQuery("CREATE TABLE IF NOT EXISTS main(key TEXT PRIMARY KEY, value BLOB)");
return "";
}
/**
 * Stores the value under the key, replacing an earlier value.
 */
public String  _put(String _key,Object _value) throws Exception{
anywheresoftware.b4a.objects.collections.List _args = null;
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(_key));
_args.Add((Object)(RandomAccessFile.Serializer.toBytes(_value,anywheresoftware.b4a.keywords.Common.False)));
_sql1.ExecNonQuery2("INSERT OR REPLACE INTO main VALUES(?, ?)",_args);
return "";
}
/**
 * The value stored under the key, or null when the key is absent.
 */
public Object  _get(String _key) throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
Object _result = null;
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject(_sql1.ExecQuery2("SELECT value FROM main WHERE key = ?",new String[]{_key}));
try {
if (_rs.NextRow()) { 
_result = RandomAccessFile.Serializer.fromBytes(_rs.GetBlob("value"));};
} finally {
_rs.Close();
}
return _result;
}
public boolean  _containskey(String _key) throws Exception{
return (_sql1.ExecQuerySingleResult2("SELECT count(key) FROM main WHERE key = ?",new String[]{_key})).equals(BA.NumberToString(0)) == false;
}
public String  _remove(String _key) throws Exception{
anywheresoftware.b4a.objects.collections.List _args = null;
_args = new anywheresoftware.b4a.objects.collections.List();
_args.Initialize();
_args.Add((Object)(_key));
_sql1.ExecNonQuery2("DELETE FROM main WHERE key = ?",_args);
return "";
}
/**
 * All the stored keys (Strings), sorted.
 */
public anywheresoftware.b4a.objects.collections.List  _listkeys() throws Exception{
anywheresoftware.b4a.sql.SQL.ResultSetWrapper _rs = null;
anywheresoftware.b4a.objects.collections.List _lst = null;
_lst = new anywheresoftware.b4a.objects.collections.List();
_lst.Initialize();
_rs = new anywheresoftware.b4a.sql.SQL.ResultSetWrapper();
_rs.setObject(_sql1.ExecQuery("SELECT key FROM main ORDER BY key"));
while (_rs.NextRow()) {
_lst.Add((Object)(_rs.GetString("key")));
 }
;
_rs.Close();
return _lst;
}
}
