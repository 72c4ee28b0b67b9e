package it.selmenia.tagapplauncher;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

import java.lang.reflect.Method;
import java.util.HashMap;

/**
 * Small view helpers for activitywritetag: SetTextSize gives a label a text size that stays the
 * same whatever font scale the user chose in the system settings.
 */
public class myutils extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "it.selmenia.tagapplauncher.myutils");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        ba.raiseEvent2(null, true, "class_globals", false);
    }
public anywheresoftware.b4a.keywords.Common __c = null;
public String  _class_globals() throws Exception{
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * The size is divided by the user's font scale, so a label set to 20 looks like 20 at any scale.
 */
public String  _settextsize(anywheresoftware.b4a.objects.LabelWrapper _lbl,float _size) throws Exception{
float _scale = 0f;
_scale = ba.context.getResources().getConfiguration().fontScale;
_lbl.setTextSize((float) (_size/(double)_scale));
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
