// Replacement for the locale library (outside code): written from the generated callers, over
// java.util.Locale.
package de.amberhome.locale;

import java.util.Locale;

import anywheresoftware.b4a.AbsObjectWrapper;

public class AHLocale extends AbsObjectWrapper<Locale> {

    /** The device's current locale. */
    public void Initialize() {
        setObject(Locale.getDefault());
    }

    /** The ISO code: the ISO 639 language, then "_" and the ISO 3166 country when there is one (e.g. "it_IT"). */
    public String getISOCode() {
        Locale l = getObject();
        String country = l.getCountry();
        return country.length() == 0 ? l.getLanguage() : l.getLanguage() + "_" + country;
    }
}
