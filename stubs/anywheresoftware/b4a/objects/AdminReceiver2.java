// Replacement for the device admin library's receiver (outside code): the component that
// AdminManager names as the app's device administrator. Declared in the manifest with the
// BIND_DEVICE_ADMIN permission and its device admin policies.
package anywheresoftware.b4a.objects;

import android.app.admin.DeviceAdminReceiver;

public class AdminReceiver2 extends DeviceAdminReceiver {
}
