// Replacement for the text to speech library (outside code; the package name is spelt as the
// callers use it): written from the generated callers, over android.speech.tts.TextToSpeech.
package anywheresoftware.b4a.obejcts;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class TTS extends AbsObjectWrapper<TextToSpeech> {
    private int utterances;

    /** Starts the engine; raises <event>_Ready(success) on the main thread. */
    public void Initialize(final BA ba, String eventName) {
        final String event = eventName.toLowerCase(BA.cul) + "_ready";
        final TTS self = this;
        setObject(new TextToSpeech(ba.context, new TextToSpeech.OnInitListener() {
            public void onInit(int status) {
                ba.raiseEventFromDifferentThread(self, null, 0, event, false, new Object[] {status == TextToSpeech.SUCCESS});
            }
        }));
    }

    /** Speaks the text, after what is queued or (clearQueue) instead of it. */
    public void Speak(String text, boolean clearQueue) {
        getObject().speak(text, clearQueue ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, "tts" + (++utterances));
    }

    /** Sets the language (country may be ""); true when the engine has it. */
    public boolean SetLanguage(String language, String country) {
        Locale l = country == null || country.length() == 0 ? new Locale(language) : new Locale(language, country);
        return getObject().setLanguage(l) >= TextToSpeech.LANG_AVAILABLE;
    }

    /** Stops the engine and frees it. */
    public void Release() {
        TextToSpeech t = getObjectOrNull();
        if (t != null)
            t.shutdown();
        setObject(null);
    }
}
