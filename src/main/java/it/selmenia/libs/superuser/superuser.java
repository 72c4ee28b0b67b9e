/*
 * Gives an Android app root shell access through a set of named command strings that
 * _class_globals fills in. Most actions pass one of these strings to _shellcommand, which writes
 * it and a runner script to the internal cache, runs them with sh, and returns a _shellresult
 * holding the exit code, output and error text. _checkforroot runs the id command on a background
 * thread, and _checkroot_ended sorts the reply into one of the _root_* states kept in
 * _devicerooted, then queues that state to the caller's <event>_Done sub. _initialize must run
 * first: it creates the globals and points _nativeme at this object, so that _getpropertyvalue and
 * _setgpsmode can call the public Java methods below by name. The static Shell helper and
 * SetGPSmode start su processes or write Settings themselves and do not use _shellcommand.
 */
package it.selmenia.libs.superuser;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.agraham.threading.Threading;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4j.object.JavaObject;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;

public class superuser extends B4AClass.ImplB4AClass implements BA.SubDelegator {
	/**
	 * The public fields keep Java defaults (null, empty or zero) until _class_globals assigns them
	 * during _initialize, so any use before that sees zero codes and empty commands.
	 */
	public Common __c = null;
	public JavaObject _nativeme = null;
	/**
	 * Holds one of the _root_* values: idle (4) after _initialize, waiting (2) while a check runs,
	 * then true, false, denied or error.
	 */
	public int _devicerooted = 0;
	/**
	 * Replaced by the background thread in _checkroot_start, then read by _checkroot_ended and
	 * returned as is by _getrootresult.
	 */
	public _shellresult _rootresult = null;
	public Object _mmodule = null;
	public String _mevent = "";
	public int _exit_ok = 0;
	public int _exit_general_error = 0;
	public int _exit_permission_denied = 0;
	public int _exit_not_found = 0;
	public String _reboot = "";
	public String _reboot_2 = "";
	public String _recovery = "";
	public String _bootloader = "";
	public String _pwroff = "";
	public String _power_off_2 = "";
	public String _mobile_data_on = "";
	public String _mobile_data_off = "";
	public String _hardware_nfc_on = "";
	public String _hardware_nfc_off = "";
	public String _softreboot = "";
	public String _check_root = "";
	public String _get_installed_pkgs = "";
	public String _get_su_version = "";
	public String _get_busybox_output = "";
	public String _get_current_path = "";
	public String _airplane_mode_on = "";
	public String _airplane_mode_off = "";
	public int _root_false = 0;
	public int _root_true = 0;
	public int _root_waiting = 0;
	public int _root_error = 0;
	public int _root_idle = 0;
	public int _root_denied = 0;

	/**
	 * Scratch fields shared by DeviceInfo, DeviceGroupInfo and DeviceFullInfo, so those methods
	 * share state on one instance.
	 */
	String line = "";
	String groupline = "";

	public static class _shellresult {
		public boolean IsInitialized;
		public boolean Success;
		public String Output;
		public String Error;
		public int Result;

		public void Initialize() {
			IsInitialized = true;
			Success = false;
			Output = "";
			Error = "";
			Result = 0;
		}

		public String toString() {
			return BA.TypeToString(this, false);
		}
	}

	/**
	 * Static, so the sub table is loaded from the first instance's class and then reused by every
	 * later instance.
	 */
	private static HashMap<String, Method> htSubs;

	/**
	 * The BA object is created only once per instance. After that, class_globals runs by
	 * reflection in shell mode and otherwise through raiseEvent2.
	 */
	private void innerInitialize(BA _ba) throws Exception {
		if (ba == null) {
			ba = new BA(_ba, this, htSubs, "it.selmenia.libs.superuser.superuser");

			if (htSubs == null) {
				ba.loadHtSubs(this.getClass());
				htSubs = ba.htSubs;
			}

		}
		if (BA.isShellModeRuntimeCheck(ba)) {
			this.getClass().getMethod("_class_globals", superuser.class).invoke(this, new Object[] { null });
		} else {
			ba.raiseEvent2(null, true, "class_globals", false);
		}
	}

	/**
	 * Looks only for Superuser.apk in /system/app/, so an su installed elsewhere is not detected
	 * here.
	 */
	public boolean _apkexist() throws Exception {
		return (__c.File.Exists("/system/app/", "Superuser.apk")) ? (__c.True) : (__c.False);
	}

	/**
	 * Returns at once and delivers the result later. The state is set to waiting before the thread
	 * starts, so _isdevicerooted returns 2 until _checkroot_ended changes it.
	 */
	public String _checkforroot(Object _module, String _event) throws Exception {
		_mmodule = _module;
		_mevent = _event;
		_devicerooted = _root_waiting;
		Threading _t = new Threading();
		_t.Initialise(ba, "checkRoot");
		_t.Start(this, "checkRoot_Start", (Object[]) (__c.Null));
		return "";
	}

	/**
	 * Matching is case-insensitive. For example, Success with output "uid=0(root) gid=0(root)"
	 * gives _root_true (1), error text "Permission denied" gives _root_denied (5), and any other
	 * reply gives _root_false (0).
	 */
	public String _checkroot_ended(boolean _success, String _error) throws Exception {
		__c.LogImpl("11638401", "RootAvailable ended, Good, Error: " + BA.ObjectToString(_success) + "," + _error, 0);
		if (_success == __c.True) {
			try {
				__c.LogImpl("11638405",
						"Su command result: " + BA.ObjectToString(_rootresult.Success) + ","
								+ BA.NumberToString(_rootresult.Result) + "," + _rootresult.Output + ","
								+ _rootresult.Error,
						0);
				if (_rootresult.Success == __c.True && _rootresult.Output.toLowerCase().contains("uid=0") == __c.True) {
					_devicerooted = _root_true;
				} else if (_rootresult.Error.toLowerCase().contains("denied") == __c.True) {
					_devicerooted = _root_denied;
				} else {
					_devicerooted = _root_false;
				}
			} catch (Exception e15) {
				ba.setLastException(e15);
				__c.LogImpl("11638415", BA.ObjectToString(__c.LastException(getActivityBA())), 0);
				_devicerooted = _root_error;
				_rootresult.Initialize();
				_rootresult.Success = __c.False;
				_rootresult.Error = BA.ObjectToString(__c.LastException(getActivityBA()));
				_rootresult.Output = "";
				_rootresult.Result = _exit_general_error;
			}
		} else {
			_devicerooted = _root_error;
			_rootresult.Initialize();
			_rootresult.Success = __c.False;
			_rootresult.Error = _error;
			_rootresult.Output = "";
			_rootresult.Result = _exit_general_error;
		}
		try {
			// The callback is skipped when the module has no such sub or is paused. The state can
			// still be read through _isdevicerooted. CallSubDelayed2 queues the call instead of
			// making it directly.
			if (__c.SubExists(ba, _mmodule, _mevent + "_Done") && __c.Not(__c.IsPaused(ba, _mmodule))) {
				__c.CallSubDelayed2(ba, _mmodule, _mevent + "_Done", (Object) (_devicerooted));
			}
		} catch (Exception e32) {
			ba.setLastException(e32);
			__c.LogImpl("11638440", BA.ObjectToString(__c.LastException(getActivityBA())), 0);
		}
		return "";
	}

	public String _checkroot_start() throws Exception {
		// Runs "id && echo" as root on the background thread. Because _shellcommand is
		// synchronized, this waits for any other command already running on this instance.
		_rootresult = _shellcommand((_check_root), __c.True);
		return "";
	}

	/**
	 * The exit codes follow shell convention: 0 is success, 1 is a general error, 126 means
	 * permission denied and 127 means not found. The airplane-mode strings put their two commands
	 * on separate lines, so each runs as its own line of the command file.
	 */
	public String _class_globals() throws Exception {
		_nativeme = new JavaObject();
		_devicerooted = 0;
		_rootresult = new _shellresult();
		_mmodule = new Object();
		_mevent = "";
		_exit_ok = 0;
		_exit_general_error = 1;
		_exit_permission_denied = 126;
		_exit_not_found = 127;
		_reboot = "am broadcast android.intent.action.ACTION_SHUTDOWN" + " &&" + " sleep 5" + " &&" + " reboot";
		_reboot_2 = "svc power reboot";
		_recovery = "am broadcast android.intent.action.ACTION_SHUTDOWN" + " &&" + " sleep 5" + " &&" + " reboot recovery";
		_bootloader = "am broadcast android.intent.action.ACTION_SHUTDOWN" + " &&" + " sleep 5" + " &&"
				+ " reboot bootloader";
		_pwroff = "am broadcast android.intent.action.ACTION_SHUTDOWN" + " &&" + " sleep 5" + " &&" + " reboot -p";
		_power_off_2 = "svc power shutdown";
		_mobile_data_on = "svc data enable";
		_mobile_data_off = "svc data disable";
		_hardware_nfc_on = "svc nfc enable";
		_hardware_nfc_off = "svc nfc disable";
		_softreboot = "am broadcast android.intent.action.ACTION_SHUTDOWN" + " &&" + " sleep 5" + " &&"
				+ " setprop ctl.restart zygote";
		_check_root = "id" + " &&" + " echo";
		_get_installed_pkgs = "pm list packages -f -s";
		_get_su_version = "su -v";
		_get_busybox_output = "busybox";
		_get_current_path = "echo $PATH";
		_airplane_mode_on = "settings put global airplane_mode_on 1" + "\n"
				+ "am broadcast -a android.intent.action.AIRPLANE_MODE --ez state true";
		_airplane_mode_off = "settings put global airplane_mode_on 0" + "\n"
				+ "am broadcast -a android.intent.action.AIRPLANE_MODE --ez state false";
		_root_false = 0;
		_root_true = 1;
		_root_waiting = 2;
		_root_error = 3;
		_root_idle = 4;
		_root_denied = 5;
		return "";
	}

	/**
	 * Returns the first directory in the list that holds a file named _module, or "" if none does.
	 * The order matters, because /sbin/ is tried before /system/bin/ and the rest.
	 */
	public String _findbinary(String _module) throws Exception {
		String[] _bdirs = new String[0];
		Arrays.fill(_bdirs, "");
		_bdirs = new String[] { "/sbin/", "/system/bin/", "/system/xbin/", "/data/local/xbin/", "/data/local/bin/",
				"/system/sd/xbin/", "/system/bin/failsafe/", "/data/local/" };
		final int _step3 = 1;
		final int _limit3 = (int) (_bdirs.length - 1);
		for (int _bindir = 0; !((_bindir > _limit3) || (_step3 < 0 && _bindir < _limit3)); _bindir += _step3) {
			if (__c.File.Exists(_bdirs[_bindir], _module)) {
				return _bdirs[(int) Double.parseDouble(BA.NumberToString(_bindir))];
			}
		}
		return "";
	}

	/**
	 * Returns the error text when the command fails, so the return value alone does not show
	 * whether the call succeeded.
	 */
	public String _getinstalledpackages() throws Exception {
		_shellresult _ret = _shellcommand((_get_installed_pkgs), __c.True);
		if (_ret.Success == __c.True) {
			return _ret.Output;
		} else {
			return _ret.Error;
		}
	}

	/**
	 * Calls DeviceInfo by name through _nativeme. A null or empty reply becomes "", while
	 * DeviceInfo's "error…" text on an IOException passes through unchanged.
	 */
	public String _getpropertyvalue(String _property) throws Exception {
		String _result = "";
		Object _value = _nativeme.RunMethod("DeviceInfo", new Object[] {(Object)(_property)});
		_result = (_value == null) ? "" : BA.ObjectToString(_value);
		if ((_result == null) || (_result.equals(""))) {
			_result = "";
		}
		return _result;
	}

	public _shellresult _getrootresult() throws Exception {
		return _rootresult;
	}

	public _shellresult _getsuversion() throws Exception {
		return _shellcommand((_get_su_version), __c.True);
	}

	public boolean _hotreboot() throws Exception {
		return (_shellcommand((_softreboot), __c.True).Success);
	}

	/**
	 * innerInitialize must come before setObject, because it is _class_globals that creates
	 * _nativeme.
	 */
	public String _initialize(BA ba) throws Exception {
		innerInitialize(ba);
		_nativeme.setObject(this);
		_devicerooted = _root_idle;
		_rootresult.Initialize();
		return "";
	}

	public int _isdevicerooted() throws Exception {
		return _devicerooted;
	}

	/**
	 * Returns false when the label lookup throws, for example for a package name that is not
	 * installed.
	 */
	public boolean _ispackageinstalled(String _package) throws Exception {
		anywheresoftware.b4a.phone.PackageManagerWrapper _pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
		try {
			_pm.GetApplicationLabel(_package);
		} catch (Exception e6) {
			ba.setLastException(e6);
			return __c.False;
		}
		return __c.True;
	}

	public boolean _isselinuxpresent() throws Exception {
		return (__c.File.Exists("/sys/fs/selinux/", "")) ? (__c.True) : (__c.False);
	}

	// Tries the safe shutdown first, then always issues the forced one; the result is the forced one's.
	public boolean _poweroff() throws Exception {
		__c.LogImpl("11769475", "SU> Safe shutdown...", 0);
		_shellcommand((_power_off_2), __c.True);
		__c.LogImpl("11769477", "SU> Force shutdown...", 0);
		return (_shellcommand((_pwroff), __c.True).Success);
	}

	public boolean _rebootbootloader() throws Exception {
		return (_shellcommand((_bootloader), __c.True).Success);
	}

	public boolean _rebootrecovery() throws Exception {
		return (_shellcommand((_recovery), __c.True).Success);
	}

	// Tries the safe reboot first, then always issues the forced one; the result is the forced one's.
	public boolean _rebootsimple() throws Exception {
		__c.LogImpl("12031619", "SU> Safe reboot...", 0);
		_shellcommand((_reboot_2), __c.True);
		__c.LogImpl("12031621", "SU> Force reboot...", 0);
		return (_shellcommand((_reboot), __c.True).Success);
	}

	public boolean _setairplanemode(boolean _enabled) throws Exception {
		return (_enabled == __c.True) ? (_shellcommand((_airplane_mode_on), __c.True).Success)
				: (_shellcommand((_airplane_mode_off), __c.True).Success);
	}

	/**
	 * The Context reaches SetGPSmode through _nativeme, which calls that method by name.
	 */
	public boolean _setgpsmode(boolean _enabled, Object _context) throws Exception {
		return BA.ObjectToBoolean(_nativeme.RunMethod("SetGPSmode",new Object[]{(Object)(_enabled), _context}));
	}

	public boolean _sethardwarenfc(boolean _enabled) throws Exception {
		return (_enabled == __c.True) ? (_shellcommand((_hardware_nfc_on), __c.True).Success)
				: (_shellcommand((_hardware_nfc_off), __c.True).Success);
	}

	public boolean _setmobiledata(boolean _enabled) throws Exception {
		return (_enabled == __c.True) ? (_shellcommand((_mobile_data_on), __c.True).Success)
				: (_shellcommand((_mobile_data_off), __c.True).Success);
	}

	// Writes the command to a cache file and a runner script that feeds it to su (when asked), then runs the runner with sh.
	public synchronized _shellresult _shellcommand(String _command, boolean _asroot) throws Exception {
		_shellresult _result = new _shellresult();
		_result.Initialize();
		// With _asroot the runner contains "su < <cache>/command", so su reads the command file on
		// its standard input.
		String _r = __c.Not(_asroot) ? ("") : ("su < ");
		anywheresoftware.b4a.keywords.StringBuilderWrapper _output = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
		anywheresoftware.b4a.keywords.StringBuilderWrapper _error = new anywheresoftware.b4a.keywords.StringBuilderWrapper();
		anywheresoftware.b4a.phone.Phone _phone = new anywheresoftware.b4a.phone.Phone();
		_output.Initialize();
		_error.Initialize();
		String _path = __c.File.Combine(__c.File.getDirInternalCache(), "runner");
		String _cpath = __c.File.Combine(__c.File.getDirInternalCache(), "command");
		__c.File.WriteString(__c.File.getDirInternalCache(), "runner", _r + _cpath);
		// The trailing "exit" ends the su shell once the command has run. Every call overwrites
		// the same two files in the internal cache, so calls run one at a time.
		__c.File.WriteString(__c.File.getDirInternalCache(), "command", _command + "\n" + "exit");
		// Phone.Shell blocks until sh finishes, collects stdout and stderr into the two builders,
		// and returns the exit code. For example, 0 gives Success true and 127 gives false.
		_result.Result = _phone.Shell("sh", new String[] { _path }, _output.getObject(), _error.getObject());
		_result.Error = _error.ToString();
		_result.Output = _output.ToString();
		if (_result.Result  == 0) {
			_result.Success = __c.True;
		} else {
			_result.Success = __c.False;
		}

		return _result;
	}

	@Override
	public Object callSub(String sub, Object sender, Object[] args) throws Exception {
		// Records the sender and reports that no sub was found, so no sub is dispatched by name
		// through this path.
		BA.senderHolder.set(sender);
		return BA.SubDelegator.SubNotFound;
	}

	/**
	 * Reads only the first line of getprop's output and returns null when there is none. An
	 * IOException is returned as "error" plus the exception text rather than thrown.
	 */
	public String DeviceInfo(String varname) {
		try {
			line = "";
			Process p = Runtime.getRuntime().exec("getprop " + varname);
			BufferedReader b = new BufferedReader(new InputStreamReader(p.getInputStream()));
			line = b.readLine();
			p.destroy();
			return line;
		} catch (IOException e) {
			return "error" + e;
		}
	}

	public String DeviceGroupInfo(String varname) {
		try {
			line = "";
			groupline = "";
			// Goes through sh -c so that the pipe to grep works, and varname is read by grep as a
			// pattern. Matching lines are joined with no separator between them.
			Process p = Runtime.getRuntime().exec(new String[] { "sh", "-c", "getprop | grep " + varname });
			BufferedReader b = new BufferedReader(new InputStreamReader(p.getInputStream()));
			while ((line = b.readLine()) != null) {
				groupline = groupline + line;
			}
			p.destroy();
			return groupline;
		} catch (IOException e) {
			return "error" + e;
		}
	}

	public String DeviceFullInfo() {
		try {
			line = "";
			groupline = "";
			// Returns every property line joined with no separator, so entries run together in one
			// string.
			Process p = Runtime.getRuntime().exec("getprop");
			BufferedReader b = new BufferedReader(new InputStreamReader(p.getInputStream()));
			while ((line = b.readLine()) != null) {
				groupline = groupline + line;
			}
			p.destroy();
			return groupline;
		} catch (IOException e) {
			return "error" + e;
		}
	}

	// Runs the command through the known su locations in turn until one succeeds.
	public static void Shell(String param, String command) {
		String shell = "su";
		for (int i = 0; i < 3; i++) {
			if (i == 1) {
				shell = "/system/xbin/su";
			} else if (i == 2) {
				shell = "/system/bin/su";
			}
			try {
				// stderr is merged into stdout and fully drained after stdin is closed, so su
				// cannot block on a full pipe. An exit code of 0 or an interrupt ends the search,
				// with the interrupt flag restored. An IOException, such as a missing binary, is
				// logged and the next path is tried. If all three paths fail, the method returns
				// without a sign of failure.
				Process p = new ProcessBuilder(shell, param, command).redirectErrorStream(true).start();
				try {
					p.getOutputStream().close();
					BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()));
					while (r.readLine() != null) {
					}
					if (p.waitFor() == 0) {
						return;
					}
				} catch (InterruptedException e02) {
					Thread.currentThread().interrupt();
					return;
				} finally {
					p.destroy();
				}
			} catch (IOException e01) {
				BA.Log(e01.toString());
			}
		}
	}

	/**
	 * On API 19 and above, on sets mode 3 with providers "network,gps", and off takes the mode 1
	 * branch, giving location_mode 0 and "off". API 23 and above instead adds or removes gps and
	 * network one at a time. Below 19, the provider list is written through Settings.Secure with
	 * the given Context.
	 */
	public boolean SetGPSmode(boolean state, Context context) {
		try {
			if ((Build.VERSION.SDK_INT >= 19)) {
				int mode = state ? 3 : 1;
				int offMode = 2;
				String param = "network";
				String param2 = "network";
				if (mode == 3) {
					param = "network,gps";
					param2 = "network";
				} else if (mode == 1) {
					param = "gps";
					param2 = "off";
					offMode = 0;
				} else {
					offMode = mode;
				}
				Shell("-c", "su --context u:r:system_app:s0");
				Shell("-c", "settings put secure location_mode " + (state ? mode : offMode));
				if (Build.VERSION.SDK_INT >= 23) {
					if (state) {
						Shell("-c", "settings put secure location_providers_allowed +gps");
						Shell("-c", "settings put secure location_providers_allowed +network");
					} else {
						Shell("-c", "settings put secure location_providers_allowed -gps");
						Shell("-c", "settings put secure location_providers_allowed -network");
					}
				} else {
					Shell("-c", "settings put secure location_providers_allowed " + (state ? param : param2));
				}
				// true here means only that the commands were issued, because Shell does not report
				// their results.
				return true;
			} else if (state) {
				try {
					// The su process started here is not waited for or written to. The write below
					// goes through the app's own ContentResolver.
					Runtime.getRuntime().exec("su");
				} catch (IOException e01) {
					BA.Log(e01.toString());
				}
				try {
					String GPSProvider = "gps";
					String provider = Settings.Secure.getString(context.getContentResolver(),
							Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
					Settings.Secure.putString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED,
							String.format("%s,%s", provider, GPSProvider));
					return true;
				} catch (Exception e) {
					BA.Log(e.toString());
					return false;
				}
			} else {
				try {
					Runtime.getRuntime().exec("su");
				} catch (IOException e01) {
					BA.Log(e01.toString());
				}
				try {
					String GPSProvider = "gps";
					String Providerstring = Settings.Secure.getString(context.getContentResolver(),
							Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
					// Rebuild the provider list without gps.
					if (Providerstring != null) {
						String new_provider = "";
						// i counts the kept entries, so commas go only between them. For example,
						// "network,gps,passive" becomes "network,passive", and "gps" alone becomes
						// "".
						int i = 0;
						for (String provider : Providerstring.split(",")) {
							if (!provider.equals(GPSProvider)) {
								if (i > 0)
									new_provider += ",";
								new_provider += provider;
								i++;
							}
						}
						Providerstring = new_provider;
					}
					Settings.Secure.putString(context.getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED,
							Providerstring);
				} catch (Exception e) {
					BA.Log(e.toString());
					return false;
				}
				return true;
			}
		} catch (Exception e) {
			BA.Log(e.toString());
			return false;
		}
	}
}
