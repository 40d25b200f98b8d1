// Stand-in for the maker's SDK: language tag of push messages.
package com.taltalia.publico.utils;

import java.util.Locale;

public class QvLanguageUtil {

    /**
     * The phone's language as "language-COUNTRY" (e.g. "en-US"), or just the language when no
     * country is set; push texts are written in it.
     */
    public static String initMsgNotifyLang() {
        Locale locale = Locale.getDefault();
        String country = locale.getCountry();
        return country.isEmpty() ? locale.getLanguage() : locale.getLanguage() + "-" + country;
    }
}
