// Replacement for the runtime permissions library (outside code): written from the generated
// callers. Check asks the context; CheckAndRequest asks the activity, whose result comes back as
// Activity_PermissionResult(permission, result) through the generated onRequestPermissionsResult.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;
import android.os.Process;

import java.io.File;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
    private static int lastRequestCode = 2000;
    private static final ArrayList<String> pending = new ArrayList<String>();

    public boolean Check(String permission) {
        return BA.applicationContext.checkPermission(permission, Process.myPid(), Process.myUid()) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Raises Activity_PermissionResult(permission, true) on ba when the permission is already
     * granted; otherwise asks the user through ba's activity (the activity raises the event with the
     * answer). Without an activity the result is false.
     */
    public void CheckAndRequest(BA ba, String permission) {
        if (Check(permission)) {
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, true});
            return;
        }
        BA aba = ba.getActivityBA();
        if (aba == null || aba.activity == null) {
            BA.LogInfo("No activity to request " + permission + " from.");
            ba.raiseEventFromDifferentThread(null, null, 0, "activity_permissionresult", false, new Object[] {permission, false});
            return;
        }
        // The device shows one request at a time: the permissions asked in one pass of the caller
        // (a loop of CheckAndRequest) go out together, as one request.
        if (pending.isEmpty()) {
            final android.app.Activity activity = aba.activity;
            BA.handler.post(new Runnable() {
                public void run() {
                    String[] asked = pending.toArray(new String[0]);
                    pending.clear();
                    activity.requestPermissions(asked, ++lastRequestCode);
                }
            });
        }
        pending.add(permission);
    }

    /** The app's folder on the external storage (the internal files folder if there is none), with the sub folder made. */
    public String GetSafeDirDefaultExternal(String subFolder) {
        File dir = BA.applicationContext.getExternalFilesDir(null);
        if (dir == null)
            dir = BA.applicationContext.getFilesDir();
        if (subFolder != null && subFolder.length() > 0)
            dir = new File(dir, subFolder);
        dir.mkdirs();
        return dir.toString();
    }
}
