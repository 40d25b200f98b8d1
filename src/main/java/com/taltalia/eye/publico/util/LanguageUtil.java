package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.base.QvBaseApp;

import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

public class LanguageUtil {
    private static final String DEFAULT_LANGUAGE = "en";

    /**
     * The language folder under assets/text holding the agreement pages for the current locale,
     * "en" when there is none for it.
     */
    public static String getAssetsProtocolSupportLanguage() {
        String lang = Locale.getDefault().getLanguage();
        try {
            String[] dirs = QvBaseApp.getInstance().getAssets().list("text");
            if (dirs != null && Arrays.asList(dirs).contains(lang)) {
                return lang;
            }
        } catch (IOException ignored) {
        }
        return DEFAULT_LANGUAGE;
    }
}
