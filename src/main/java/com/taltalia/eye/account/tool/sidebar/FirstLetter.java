package com.taltalia.eye.account.tool.sidebar;

/**
 * A row of a list indexed by the SideBar: the spelling of its name and the letter it is filed
 * under ("#" for anything but A to Z).
 */
public abstract class FirstLetter {
    protected String pinyin;
    protected String firstLetter;
}
