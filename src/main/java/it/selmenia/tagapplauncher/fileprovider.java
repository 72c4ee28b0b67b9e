// The app's own FileProvider class module (missing from the generated sources), written from its callers.
package it.selmenia.tagapplauncher;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Shares a file with other apps: the file is copied into the shared folder that SharedFileProvider
 * serves, and an ACTION_SEND chooser gets its content:// link with a read grant.
 */
public class fileprovider extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.tagapplauncher.fileprovider");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }

public anywheresoftware.b4a.keywords.Common __c = null;
public String _sharedfolder = "";
public String  _class_globals() throws Exception{
 //Sub Class_Globals
_sharedfolder = "";
return "";
}
/**
 * Makes the shared folder (files/shared) if it is missing.
 */
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_sharedfolder = SharedFileProvider.sharedFolder(BA.applicationContext).toString();
new java.io.File(_sharedfolder).mkdirs();
return "";
}
/**
 * Copies dir/filename into the shared folder (replacing an earlier copy) and opens the chooser
 * titled choosertitle for sending it as mime.
 */
public String  _sharefile(String _dir,String _filename,String _mime,String _choosertitle) throws Exception{
if (!_dir.equals(_sharedfolder)) {
__c.File.Copy(_dir,_filename,_sharedfolder,_filename);
}
Uri _uri = SharedFileProvider.uriFor(BA.applicationContext,_filename);
Intent _send = new Intent(Intent.ACTION_SEND);
_send.setType(_mime);
_send.putExtra(Intent.EXTRA_STREAM,_uri);
// The clip data carries the grant through the chooser to the chosen app.
_send.setClipData(ClipData.newRawUri(_filename,_uri));
_send.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
Intent _chooser = Intent.createChooser(_send,_choosertitle);
_chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
__c.StartActivity(ba,(Object)(_chooser));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
