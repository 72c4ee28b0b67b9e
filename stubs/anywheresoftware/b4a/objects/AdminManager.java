// Replacement for the device admin library (outside code): written from the generated callers,
// over DevicePolicyManager with the receiver AdminReceiver2 (declared in the manifest).
package anywheresoftware.b4a.objects;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class AdminManager {

    private static DevicePolicyManager dpm() {
        return (DevicePolicyManager) BA.applicationContext.getSystemService(Context.DEVICE_POLICY_SERVICE);
    }

    /** Whether the user made the app a device administrator. */
    public boolean getEnabled() {
        return dpm().isAdminActive(new ComponentName(BA.applicationContext, AdminReceiver2.class));
    }

    /** Asks the user to make the app a device administrator, showing the explanation. */
    public void Enable(String explanation) {
        android.content.Intent i = new android.content.Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN);
        i.putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, new ComponentName(BA.applicationContext, AdminReceiver2.class));
        i.putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, explanation);
        i.addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK);
        BA.applicationContext.startActivity(i);
    }

    /** Locks the screen now (needs the force-lock policy). */
    public void LockScreen() {
        dpm().lockNow();
    }
}
