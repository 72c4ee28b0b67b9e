// Replacement for the Wi-Fi hotspot library (outside code): written from the generated callers,
// over WifiManager. Before API 26 the tethering hotspot is switched through WifiManager's
// setWifiApEnabled; from API 26 apps can no longer switch it, and the hotspot started is the
// platform's local-only hotspot (startLocalOnlyHotspot), kept until disableHotSpot.
package hotspotwrapper;

import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.lang.reflect.Method;

import anywheresoftware.b4a.BA;

public class hotSpotWrapper {
    /** The local-only hotspot started here (API 26+), shared by every instance. */
    private static WifiManager.LocalOnlyHotspotReservation reservation;
    private static boolean starting;
    private BA ba;

    /** No events are raised; the event name is kept for the caller's convention. */
    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
    }

    private WifiManager wifi() {
        Context c = ba != null ? ba.context.getApplicationContext() : BA.applicationContext;
        return (WifiManager) c.getSystemService(Context.WIFI_SERVICE);
    }

    /** Whether the device's hotspot is on (or the local-only hotspot started here is). */
    public boolean isWifiApEnabled() {
        if (reservation != null)
            return true;
        try {
            Method m = WifiManager.class.getMethod("isWifiApEnabled");
            return (Boolean) m.invoke(wifi());
        } catch (Exception e) {
            // the platform does not tell apps
            return false;
        }
    }

    public void enableHotSpot() throws Exception {
        if (Build.VERSION.SDK_INT < 26) {
            WifiManager w = wifi();
            w.setWifiEnabled(false);
            setWifiApEnabled(w, true);
            return;
        }
        if (reservation != null || starting)
            return;
        starting = true;
        wifi().startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
            @Override
            public void onStarted(WifiManager.LocalOnlyHotspotReservation r) {
                starting = false;
                reservation = r;
            }

            @Override
            public void onStopped() {
                starting = false;
                reservation = null;
            }

            @Override
            public void onFailed(int reason) {
                starting = false;
                reservation = null;
                BA.LogError("Hotspot could not start, reason " + reason);
            }
        }, BA.handler);
    }

    public void disableHotSpot() throws Exception {
        if (reservation != null) {
            reservation.close();
            reservation = null;
            return;
        }
        if (Build.VERSION.SDK_INT < 26)
            setWifiApEnabled(wifi(), false);
    }

    private static void setWifiApEnabled(WifiManager w, boolean on) throws Exception {
        Method m = WifiManager.class.getMethod("setWifiApEnabled", WifiConfiguration.class, boolean.class);
        m.invoke(w, null, on);
    }
}
