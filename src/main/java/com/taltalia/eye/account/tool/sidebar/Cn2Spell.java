package com.taltalia.eye.account.tool.sidebar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

/**
 * Spells Chinese characters in pinyin (lower case, no tones) so names sort and index by letter;
 * every other character is kept as it is.
 */
public class Cn2Spell {

    private static final HanyuPinyinOutputFormat FORMAT = new HanyuPinyinOutputFormat();

    static {
        FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
    }

    public static String getPinYin(String chinese) {
        if (chinese == null) {
            return "";
        }
        StringBuilder spell = new StringBuilder();
        for (char c : chinese.toCharArray()) {
            String[] readings = null;
            if (c > 128) {
                try {
                    readings = PinyinHelper.toHanyuPinyinStringArray(c, FORMAT);
                } catch (BadHanyuPinyinOutputFormatCombination e) {
                    e.printStackTrace();
                }
            }
            // a character with several readings is spelled by its first one
            spell.append(readings != null && readings.length > 0 ? readings[0] : String.valueOf(c));
        }
        return spell.toString();
    }
}
