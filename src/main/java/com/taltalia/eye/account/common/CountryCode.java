/*
 * Reads country entries with code, name and alpha fields from JSON through Gson, either from a
 * whole string or from the value under one key of a JSON object. Sorting uses the pinyin of the
 * name from Cn2Spell: names whose first pinyin letter is A to Z come first, ordered by pinyin
 * ignoring case, and all others are grouped under '#' at the end.
 */
package com.taltalia.eye.account.common;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.eye.account.tool.sidebar.Cn2Spell;
import com.taltalia.eye.account.tool.sidebar.FirstLetter;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CountryCode extends FirstLetter implements Comparable<CountryCode> {

    public String code;
    public String name;
    public String alpha;

    public boolean isShowIndex;

    public static List<CountryCode> arrayCountryCodeBaseFromData(String str) {

        Type listType = new TypeToken<ArrayList<CountryCode>>() {
        }.getType();

        return new Gson().fromJson(str, listType);
    }

    public static CountryCode objectFromData(String str) {

        return new Gson().fromJson(str, CountryCode.class);
    }
    /**
     * Parses the string stored under key as one entry; a missing key or malformed JSON prints the
     * stack trace and gives null.
     */
    public static CountryCode objectFromData(String str , String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            return new Gson().fromJson(jsonObject.getString(key), CountryCode.class);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Reads this object's stored firstLetter and pinyin but recomputes the other object's through
     * its getters, so getFirstLetter and getPinyin must already have run on this object.
     */
    @Override
    public int compareTo(@NonNull CountryCode o) {
        if (firstLetter.equals("#") && !o.getFirstLetter().equals("#")){
            return 1;
        }else if(!firstLetter.equals("#") && o.getFirstLetter().equals("#")){
            return -1;
        }else{
            return this.pinyin.compareToIgnoreCase(o.getPinyin());
        }
    }

    public static List<CountryCode> arrayCountryCodeBaseFromData(String str, String key) {

        try {
            JSONObject jsonObject = new JSONObject(str);
            Type listType = new TypeToken<ArrayList<CountryCode>>() {
            }.getType();

            return new Gson().fromJson(jsonObject.getString(key), listType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the single-object overload, failure here gives an empty list rather than null.
        return new ArrayList<>();
    }

    public String getFirstLetter() {
        // A pinyin starting with "z" gives "Z", while a digit or other non-letter falls to '#'
        // below; an empty pinyin makes substring(0,1) throw.
        firstLetter = Cn2Spell.getPinYin(name).substring(0,1).toUpperCase();
        if (!firstLetter.matches("[A-Z]")){
            firstLetter = "#";
        }
        return firstLetter;
    }

    public String getPinyin() {
        pinyin = Cn2Spell.getPinYin(name);
        return pinyin;
    }
}
