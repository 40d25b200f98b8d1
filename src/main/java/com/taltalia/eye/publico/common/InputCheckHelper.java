/*
 * Builds InputFilters for the app's text fields and checks server addresses. Each set* method
 * gives a field a new filter array through set, which replaces any filters it had. Most fields get
 * removeFilter, which strips characters outside an allowed set, followed by a length cap: a
 * LengthFilter counting characters, or, for device names, byteLengthFilter counting UTF-8 bytes.
 * The field runs the filters in array order, so the cap measures the text after the forbidden
 * characters are gone.
 */
package com.taltalia.eye.publico.common;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.widget.TextView;

import com.taltalia.eye.publico.widget.MyCheckEditView;

import java.nio.charset.StandardCharsets;
import java.util.regex.Pattern;

/**
 * Input rules of the app's text fields, set as InputFilters: which characters a field takes and
 * how long its text may be.
 */
public class InputCheckHelper {
    private static final Pattern IP = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    /**
     * Labels of 1 to 63 letters, digits or inner hyphens, ending in a top-level label of 2 to 63
     * letters, at most 253 characters in all; "cam.example.com" matches.
     */
    private static final Pattern DOMAIN = Pattern.compile(
            "^(?=.{1,253}$)([A-Za-z0-9]([A-Za-z0-9-]{0,61}[A-Za-z0-9])?\\.)+[A-Za-z]{2,63}$");

    /** Printable ASCII without spaces. */
    private static final String ASCII_NO_SPACE = "[^\\x21-\\x7e]";
    /** Printable ASCII, spaces included. */
    private static final String ASCII = "[^\\x20-\\x7e]";
    /** Characters a device or favorite name may not hold. */
    private static final String NAME_FORBIDDEN = "[<>&\"'\\\\/]";

    public static boolean checkIpOrDomainFormat(String text) {
        if (TextUtils.isEmpty(text)) return false;
        return IP.matcher(text).matches() || DOMAIN.matcher(text).matches();
    }

    /** Drops every character matching the regex. */
    private static InputFilter removeFilter(String regex) {
        Pattern pattern = Pattern.compile(regex);
        return (source, start, end, dest, dstart, dend) -> {
            CharSequence part = source.subSequence(start, end);
            String kept = pattern.matcher(part).replaceAll("");
            // Null accepts the typed text as it is, spans included; a shorter string replaces it,
            // so typing "a<b" into a device name gives "ab".
            return kept.length() == part.length() ? null : kept;
        };
    }

    /** Keeps the text within maxBytes bytes of UTF-8. */
    private static InputFilter byteLengthFilter(int maxBytes) {
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // Bytes left for the new text: the limit minus what stays before and after the
                // replaced range of dest. With maxBytes 60 and 58 bytes kept, keep is 2.
                int keep = maxBytes - bytes(dest.subSequence(0, dstart)) - bytes(dest.subSequence(dend, dest.length()));
                // With no room left the insertion is dropped, so text already at or over the limit
                // cannot grow.
                if (keep <= 0) return "";
                CharSequence part = source.subSequence(start, end);
                if (bytes(part) <= keep) return null;
                StringBuilder sb = new StringBuilder();
                // Adds whole code points while they fit, so a surrogate pair is never split:
                // pasting "é中" with keep 2 gives "é", because "中" would need 3 more bytes.
                for (int i = 0; i < part.length(); ) {
                    int c = Character.codePointAt(part, i);
                    if (bytes(new StringBuilder(sb).appendCodePoint(c)) > keep) break;
                    sb.appendCodePoint(c);
                    i += Character.charCount(c);
                }
                return sb;
            }
        };
    }

    private static int bytes(CharSequence text) {
        // Re-encodes on every call, so the loop above measures the whole prefix again for each
        // code point.
        return text.toString().getBytes(StandardCharsets.UTF_8).length;
    }

    private static void set(TextView editText, InputFilter... filters) {
        // A null field is ignored.
        if (editText != null) editText.setFilters(filters);
    }

    /** Drops the characters matching forbiddenRegex and keeps the text within maxBytes bytes. */
    public static void setEditTextInputFilter(TextView editText, String forbiddenRegex, int maxBytes) {
        // An empty regex skips removeFilter, so only the byte cap applies.
        if (TextUtils.isEmpty(forbiddenRegex)) {
            set(editText, byteLengthFilter(maxBytes));
        } else {
            set(editText, removeFilter(forbiddenRegex), byteLengthFilter(maxBytes));
        }
    }

    /** Printable ASCII (spaces only if allowed), at most maxLength characters. */
    public static void setEditTextDefaultInputFilter(TextView editText, boolean allowSpace, int maxLength) {
        set(editText, removeFilter(allowSpace ? ASCII : ASCII_NO_SPACE), new InputFilter.LengthFilter(maxLength));
    }

    public static void setDefaultInputFilter(TextView editText) {
        setEditTextDefaultInputFilter(editText, false, 64);
    }

    /** An e-mail address or phone number. */
    public static void setAccountInputFilter(TextView editText) {
        setEditTextDefaultInputFilter(editText, false, 64);
    }

    public static void setAccountInputFilter(MyCheckEditView editView) {
        // editView must not be null; the filters go on its inner input field.
        setAccountInputFilter(editView.getEtInput());
    }

    /** Server addresses typed on the debug page. */
    public static void setDebugPageInputFilter(TextView editText) {
        setEditTextDefaultInputFilter(editText, false, 128);
    }

    public static void setDeviceNameInputFilter(TextView editText) {
        // The cap is 60 bytes, so a name made of three-byte characters stops at 20 of them.
        setEditTextInputFilter(editText, NAME_FORBIDDEN, 60);
    }

    public static void setLoginPasswordInputFilter(TextView editText) {
        setEditTextDefaultInputFilter(editText, false, 16);
    }

    public static void setRegisterPasswordInputFilter(TextView editText) {
        setEditTextDefaultInputFilter(editText, false, 16);
    }

    /** The app lock's password: digits only, six of them. */
    public static void setNewPwdProtectInputFilter(TextView editText) {
        set(editText, removeFilter("[^0-9]"), new InputFilter.LengthFilter(6));
    }

    public static void setQvDeviceAuthCodeInputFilter(TextView editText) {
        set(editText, removeFilter("[^0-9A-Za-z]"), new InputFilter.LengthFilter(32));
    }

    public static void setHsDeviceUsernameInputFilter(TextView editText) {
        setEditTextDefaultInputFilter(editText, false, 32);
    }

    public static void setHsDevicePasswordInputFilter(TextView editText) {
        setEditTextDefaultInputFilter(editText, false, 32);
    }
}
