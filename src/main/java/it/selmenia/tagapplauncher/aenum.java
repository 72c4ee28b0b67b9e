/*
 * Defines the integer codes that name each launcher action, such as Bluetooth, Wi-Fi, mobile data,
 * root power commands, URL browsing and calls or messages. Every code is a static int field that
 * reads 0 until _process_globals assigns its real value, so _process_globals must run before any
 * code is compared. The codes fall in numbered bands: 0 for no action, 1-17 for radio and settings
 * actions, 31-63 for display, lock, data, hotspot and GPS, 100-112 for root commands, 200-230 for
 * modes, 300 for launching an app and 400-402 for communication. The instance fields only hold
 * references to other modules and stay null here.
 */
package it.selmenia.tagapplauncher;

import anywheresoftware.b4a.keywords.Common;

import it.selmenia.library.pointpicker.mapscript;
import it.selmenia.libs.aboutdavidev.support;

public class aenum {
    /**
     * The single instance, created when the class loads; the shown code sets none of its fields.
     */
    private static aenum mostCurrent = new aenum();
    
    /**
     * Always throws, so this module can never be handed out as an object.
     */
    public static Object getObject() {
		throw new RuntimeException("Code module does not support this method.");
	}
     /**
      * Every code starts at 0, the same value as _action_nothing, so before _process_globals runs,
      * any stored action compares equal to "nothing".
      */
     public static int _action_nothing = 0;

 public static int _action_bluetooth_on = 0;
public static int _action_bluetooth_off = 0;
public static int _action_bluetooth_connect_device = 0;
public static int _action_bluetooth_open_settings = 0;
public static int _action_bluetooth_toggle = 0;
public static int _action_bluetooth_discoverable = 0;
/**
 * Set to 8; no field receives 7, so that value matches no action.
 */
public static int _action_set_volume = 0;
public static int _action_wifi_on = 0;
public static int _action_wifi_off = 0;
public static int _action_wifi_connect_network = 0;
public static int _action_wifi_open_settings = 0;
public static int _action_wifi_toggle = 0;
public static int _action_nfc_open_settings = 0;
public static int _action_airplane_open_settings = 0;
public static int _action_display_brightness_auto = 0;
public static int _action_display_brightness_manual = 0;
public static int _action_lock_device = 0;
public static int _action_mobile_data_on = 0;
public static int _action_mobile_data_off = 0;
public static int _action_mobile_data_toggle = 0;
public static int _action_airplane_on = 0;
public static int _action_airplane_off = 0;
public static int _action_airplane_toggle = 0;
public static int _action_hotspot_on = 0;
public static int _action_hotspot_off = 0;
public static int _action_hotspot_toggle = 0;
/**
 * The root GPS switches (60-62) are separate codes from the plain settings shortcut
 * _action_gps_open_setting (63).
 */
public static int _action_root_gps_on = 0;
public static int _action_root_gps_off = 0;
public static int _action_root_gps_toggle = 0;
public static int _action_gps_open_setting = 0;
/**
 * Root power commands take 100-104; no field receives 105, and the root radio commands continue
 * from 106.
 */
public static int _action_root_reboot = 0;
public static int _action_root_recovery = 0;
public static int _action_root_bootloader = 0;
public static int _action_root_poweroff = 0;
public static int _action_root_fastreboot = 0;
public static int _action_root_nfc_on = 0;
public static int _action_root_nfc_off = 0;
public static int _action_root_airplane_on = 0;
public static int _action_root_airplane_off = 0;
public static int _action_root_mobile_data_on = 0;
public static int _action_root_mobile_data_off = 0;
public static int _action_root_mobile_data_toggle = 0;
public static int _action_internet_browse_url = 0;
public static int _action_alarm_set_mode = 0;
public static int _action_tts_mode = 0;
public static int _action_map_mode = 0;
public static int _action_run_pkg_app = 0;
public static int _action_phone_call = 0;
public static int _action_send_sms = 0;
public static int _action_send_email = 0;
/**
 * References to the framework keywords and to the other modules of the program; none of them is
 * assigned in this file.
 */
public Common __c = null;
public support _support = null;
public mapscript _mapscript = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _deprecated_httputils2service = null;
public it.selmenia.tagapplauncher.main _main = null;
public it.selmenia.tagapplauncher.starter _starter = null;
public it.selmenia.tagapplauncher.actapptutorial _actapptutorial = null;
public it.selmenia.tagapplauncher.activityalarm _activityalarm = null;
public it.selmenia.tagapplauncher.activitybrowseurl _activitybrowseurl = null;
public it.selmenia.tagapplauncher.activitychooseapps _activitychooseapps = null;
public it.selmenia.tagapplauncher.activitycontacts _activitycontacts = null;
public it.selmenia.tagapplauncher.activitydevicesettings _activitydevicesettings = null;
public it.selmenia.tagapplauncher.activitynavigation _activitynavigation = null;
public it.selmenia.tagapplauncher.activitytagmain _activitytagmain = null;
public it.selmenia.tagapplauncher.activitytagshow _activitytagshow = null;
public it.selmenia.tagapplauncher.activitytagviewtasks _activitytagviewtasks = null;
public it.selmenia.tagapplauncher.activitytext2speech _activitytext2speech = null;
public it.selmenia.tagapplauncher.activitywritetag _activitywritetag = null;
public it.selmenia.tagapplauncher.actsettingnew _actsettingnew = null;
public it.selmenia.tagapplauncher.general _general = null;
public it.selmenia.tagapplauncher.servicetag _servicetag = null;
public it.selmenia.tagapplauncher.httputils2service _httputils2service = null;
/**
 * Assigns the real code values and always returns "". Each value is distinct, so a stored number
 * maps back to exactly one action; a new action needs an unused number (for example 7 or 105) or
 * it becomes indistinguishable from an existing one.
 */
public static String  _process_globals() throws Exception{
aenum._action_nothing = (int) (0);
aenum._action_bluetooth_on = (int) (1);
aenum._action_bluetooth_off = (int) (2);
aenum._action_bluetooth_connect_device = (int) (3);
aenum._action_bluetooth_open_settings = (int) (4);
aenum._action_bluetooth_toggle = (int) (5);
aenum._action_bluetooth_discoverable = (int) (6);
aenum._action_set_volume = (int) (8);
aenum._action_wifi_on = (int) (11);
aenum._action_wifi_off = (int) (12);
aenum._action_wifi_connect_network = (int) (13);
aenum._action_wifi_open_settings = (int) (14);
aenum._action_wifi_toggle = (int) (15);
aenum._action_nfc_open_settings = (int) (16);
aenum._action_airplane_open_settings = (int) (17);
aenum._action_display_brightness_auto = (int) (31);
aenum._action_display_brightness_manual = (int) (32);
aenum._action_lock_device = (int) (41);
aenum._action_mobile_data_on = (int) (50);
aenum._action_mobile_data_off = (int) (51);
aenum._action_mobile_data_toggle = (int) (52);
aenum._action_airplane_on = (int) (53);
aenum._action_airplane_off = (int) (54);
aenum._action_airplane_toggle = (int) (55);
aenum._action_hotspot_on = (int) (56);
aenum._action_hotspot_off = (int) (57);
aenum._action_hotspot_toggle = (int) (58);
aenum._action_root_gps_on = (int) (60);
aenum._action_root_gps_off = (int) (61);
aenum._action_root_gps_toggle = (int) (62);
aenum._action_gps_open_setting = (int) (63);
aenum._action_root_reboot = (int) (100);
aenum._action_root_recovery = (int) (101);
aenum._action_root_bootloader = (int) (102);
aenum._action_root_poweroff = (int) (103);
aenum._action_root_fastreboot = (int) (104);
aenum._action_root_nfc_on = (int) (106);
aenum._action_root_nfc_off = (int) (107);
aenum._action_root_airplane_on = (int) (108);
aenum._action_root_airplane_off = (int) (109);
aenum._action_root_mobile_data_on = (int) (110);
aenum._action_root_mobile_data_off = (int) (111);
aenum._action_root_mobile_data_toggle = (int) (112);
// Mode actions are spaced by 10 (200, 210, 220, 230), leaving room between them.
aenum._action_internet_browse_url = (int) (200);
aenum._action_alarm_set_mode = (int) (210);
aenum._action_tts_mode = (int) (220);
aenum._action_map_mode = (int) (230);
// 300 launches an app by package, and 400-402 cover call, SMS and e-mail.
aenum._action_run_pkg_app = (int) (300);
aenum._action_phone_call = (int) (400);
aenum._action_send_sms = (int) (401);
aenum._action_send_email = (int) (402);
return "";
}
}
