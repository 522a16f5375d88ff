/*
 * Holds two strings, a first letter and its pinyin, with plain accessors; the fields are protected
 * so subclasses can use them directly.
 */
package com.taltalia.eye.account.tool.sidebar;

public class FirstLetter {

    protected String firstLetter;
    protected String pinyin;

    public String getFirstLetter() {
        return firstLetter;
    }

    public void setFirstLetter(String firstLetter) {
        this.firstLetter = firstLetter;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }
}
