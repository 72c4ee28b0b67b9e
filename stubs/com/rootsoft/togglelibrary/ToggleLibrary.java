// Replacement for the toggle library (outside code): written from the generated callers. Turns
// Bluetooth and Wi-Fi on / off over BluetoothAdapter and WifiManager. Where the platform no longer
// lets an app switch them (Wi-Fi from API 29, Bluetooth from API 33) the call is refused; refusals
// and failures are logged, not thrown.
package com.rootsoft.togglelibrary;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.net.wifi.WifiManager;

import anywheresoftware.b4a.BA;

public class ToggleLibrary {

    private static BluetoothAdapter bluetooth() {
        BluetoothManager bm = (BluetoothManager) BA.applicationContext.getSystemService(Context.BLUETOOTH_SERVICE);
        return bm == null ? null : bm.getAdapter();
    }

    private static WifiManager wifi() {
        return (WifiManager) BA.applicationContext.getSystemService(Context.WIFI_SERVICE);
    }

    /** wanted: on (true) / off (false), or null to switch to the other state. */
    private static void setBluetooth(Boolean wanted) {
        try {
            BluetoothAdapter a = bluetooth();
            if (a == null) {
                BA.LogError("ToggleLibrary: no Bluetooth on this device.");
                return;
            }
            boolean on = wanted != null ? wanted : !a.isEnabled();
            if (a.isEnabled() == on)
                return;
            boolean accepted = on ? a.enable() : a.disable();
            if (!accepted)
                BA.LogError("ToggleLibrary: the platform refused to switch Bluetooth.");
        } catch (RuntimeException e) {
            BA.LogError("ToggleLibrary: " + e);
        }
    }

    /** wanted: on (true) / off (false), or null to switch to the other state. */
    private static void setWifi(Boolean wanted) {
        try {
            WifiManager w = wifi();
            if (w == null) {
                BA.LogError("ToggleLibrary: no Wi-Fi on this device.");
                return;
            }
            boolean on = wanted != null ? wanted : !w.isWifiEnabled();
            if (w.isWifiEnabled() == on)
                return;
            if (!w.setWifiEnabled(on))
                BA.LogError("ToggleLibrary: the platform refused to switch Wi-Fi.");
        } catch (RuntimeException e) {
            BA.LogError("ToggleLibrary: " + e);
        }
    }

    public void TurnBluetoothOn() {
        setBluetooth(true);
    }

    public void TurnBluetoothOff() {
        setBluetooth(false);
    }

    public void ToggleBluetooth() {
        setBluetooth(null);
    }

    public void TurnWiFiOn() {
        setWifi(true);
    }

    public void TurnWiFiOff() {
        setWifi(false);
    }

    public void ToggleWiFi() {
        setWifi(null);
    }
}
