/*
 * Pairs a country name with a dialling code and derives a pinyin spelling and an upper-case first
 * letter, used to sort and group entries. Entries whose letter is not A to Z are grouped under "#"
 * and sort after all lettered ones.
 */
package com.taltalia.eye.account.ui.model;

import androidx.annotation.NonNull;

import com.taltalia.eye.account.tool.sidebar.Cn2Spell;
import com.taltalia.eye.account.tool.sidebar.FirstLetter;

public class CountryCode extends FirstLetter implements Comparable<CountryCode>{
    private String country;
    private String code;

    public CountryCode(String country, String code) {
        setCountry(country);
        setCode(code);

        pinyin = Cn2Spell.getPinYin(country); // 根据中文得到拼音
        // If the pinyin spelling is empty, substring(0, 1) throws StringIndexOutOfBoundsException.
        firstLetter = pinyin.substring(0, 1).toUpperCase(); // 得到首字母,同时转大写
        String regEx = "[A-Z]";
        if (!firstLetter.matches(regEx)) { // 如果不是字母，设为#
            firstLetter = "#";
        }

    }

    public String getCode() {
        return code;
    }

    public String getCountry() {
        return country;
    }

    public String getFirstLetter() {
        return firstLetter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    /**
     * Orders "#" entries after all lettered entries; within the same kind, such as two "#"
     * entries, it compares the pinyin ignoring case.
     */
    @Override
    public int compareTo(@NonNull CountryCode another) {
        if (firstLetter.equals("#") && !another.getFirstLetter().equals("#")) {
            return 1;
        } else if (!firstLetter.equals("#") && another.getFirstLetter().equals("#")) {
            return -1;
        } else {
            return pinyin.compareToIgnoreCase(another.getPinyin());
        }
    }
}
