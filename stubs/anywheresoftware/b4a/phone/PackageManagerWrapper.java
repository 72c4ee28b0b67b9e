// Replacement for the Phone library's PackageManager (outside code): written from the generated
// callers, over android.content.pm.PackageManager.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {

    private static PackageManager pm() {
        return BA.applicationContext.getPackageManager();
    }

    /** The package's launch intent; not initialized when the package has none (or is not installed). */
    public IntentWrapper GetApplicationIntent(String packageName) {
        IntentWrapper w = new IntentWrapper();
        Intent i = pm().getLaunchIntentForPackage(packageName);
        if (i != null)
            w.setObject(i);
        return w;
    }

    /** The activities that can handle the intent, as "package/class" strings. */
    public List QueryIntentActivities(Intent intent) {
        List l = new List();
        l.Initialize();
        for (ResolveInfo ri : pm().queryIntentActivities(intent, 0))
            l.Add(ri.activityInfo.packageName + "/" + ri.activityInfo.name);
        return l;
    }

    /** The application's label; throws if the package is not installed. */
    public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
        PackageManager pm = pm();
        return String.valueOf(pm.getApplicationLabel(pm.getApplicationInfo(packageName, 0)));
    }

    /** The application's icon; throws if the package is not installed. */
    public Drawable GetApplicationIcon(String packageName) throws PackageManager.NameNotFoundException {
        return pm().getApplicationIcon(packageName);
    }
}
