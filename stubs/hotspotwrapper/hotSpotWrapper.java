// Replacement for the Wi-Fi hotspot library (outside code): written from the generated callers,
// over WifiManager. The tethering hotspot is switched through WifiManager's hidden setWifiApEnabled;
// where the platform refuses (API 26 and later), that call throws to the caller.
package hotspotwrapper;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class hotSpotWrapper {
    private BA ba;

    /** No events are raised; the event name is kept for the caller's convention. */
    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
    }

    private WifiManager wifi() {
        return (WifiManager) ba.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    /** Whether the device's hotspot is on; false where the platform does not tell apps. */
    public boolean isWifiApEnabled() {
        try {
            return (Boolean) WifiManager.class.getMethod("isWifiApEnabled").invoke(wifi());
        } catch (Exception e) {
            return false;
        }
    }

    public void enableHotSpot() throws Exception {
        WifiManager w = wifi();
        w.setWifiEnabled(false);
        setWifiApEnabled(w, true);
    }

    public void disableHotSpot() throws Exception {
        setWifiApEnabled(wifi(), false);
    }

    private static void setWifiApEnabled(WifiManager w, boolean on) throws Exception {
        Method m = WifiManager.class.getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
        m.invoke(w, null, on);
    }
}
