package it.selmenia.tagapplauncher;

import static it.selmenia.tagapplauncher.TagRun.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.wifi.WifiManager;
import android.speech.tts.TextToSpeech;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TagRunTest {
    @Test
    public void explore() throws Exception {
        Host host = Host.launch();
        saveTag("Kitchen",
                task("settings", "wifion", "launcher", aenum._action_wifi_on, "Details", "Turn Wi-Fi on"),
                task("text2speech", "text2speech", "launcher", aenum._action_tts_mode, "friendly", "Hello", "tts", "Welcome home",
                        "Details", "Read a text", "mode", activitytext2speech._mode_tts_user_string),
                task("Comm", "sms", "Sms", map("launcher", aenum._action_send_sms, "Name", "Anna", "Phone", "+390212345678",
                        "SmsText", "On my way", "Details", "SMS to Anna")));
        host.killProcess();
        host.start(TagScreen.discovered(TagScreen.tag(new byte[] {4, 1, 2, 3}, true, true, TagScreen.appTag("Kitchen")), TagScreen.appTag("Kitchen")));
        System.out.println("TOP " + host.top() + " shown " + host.shown);
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        System.out.println("TTS " + tts);
        if (tts != null) { shadowOf(tts).getOnInitListener().onInit(TextToSpeech.SUCCESS); host.idle(); }
        List<Intent> out = finish(host, 30000);
        System.out.println("OUT " + out);
        System.out.println("TOASTS " + toasts(host));
        System.out.println("WIFI " + ((WifiManager) host.app.getSystemService("wifi")).isWifiEnabled());
        if (tts != null) System.out.println("SPOKEN " + shadowOf(tts).getSpokenTextList());
        System.out.println("TOP " + host.top() + " running " + host.running(servicetag.class) + " crashes " + host.crashes);
    }
}
