/*
 * Converts Chinese text to toneless lowercase pinyin through pinyin4j, either as full syllables or
 * as initial letters, and passes characters with code 128 or below through unchanged. All three
 * methods write into one static buffer, clearing it first and returning a String copy of it.
 */
package com.taltalia.eye.account.tool.sidebar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;

public class Cn2Spell {
	public static StringBuffer sb = new StringBuffer();

	/**
	 * 汉字转换为汉语拼音，英文字符不变
	 * 
	 * @param chines 汉字
	 * @return 拼音
	 */
	public static String getPinYin(String chines) {
		sb.setLength(0);
		char[] nameChar = chines.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < nameChar.length; i++) {
			// Only characters above 128 are looked up, and a character with several readings uses
			// its first listed one, so "ab中" gives "abzhong".
			if (nameChar[i] > 128) {
				try {
					// If the lookup returns null, indexing it throws, and the catch appends the
					// original character instead.
					sb.append(PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0]);
				} catch (Exception e) {
					e.printStackTrace();
					if (nameChar.length > 0){
						sb.append(nameChar[i]);
					}
				}
			} else {
				sb.append(nameChar[i]);
			}
		}
		return sb.toString();
	}

	/**
	 * 取第一个字符的汉语拼音首字母，无拼音时保留原字符
	 * 
	 * @param chines 汉字
	 * @return 拼音首字母
	 */
	public static String getPinYinFirstLetter(String chines) {
		sb.setLength(0);
		// The input must be non-empty, since charAt(0) throws otherwise.
		char nameChar = chines.charAt(0);
		String[] allPinYin = PinyinHelper.toHanyuPinyinStringArray(nameChar);
		if (allPinYin!=null){
			sb.append(allPinYin[0].charAt(0));
		} else {
			sb.append(nameChar);
		}
		return sb.toString();
	}
	
	/**
	 * 汉字转换为汉语拼音首字母，英文字符不变
	 * 
	 * @param chines 汉字
	 * @return 拼音首字母
	 */
	public static String getPinYinHeadChar(String chines) {
		sb.setLength(0);
		char[] nameChar = chines.toCharArray();
		HanyuPinyinOutputFormat defaultFormat = new HanyuPinyinOutputFormat();
		defaultFormat.setCaseType(HanyuPinyinCaseType.LOWERCASE);
		defaultFormat.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
		for (int i = 0; i < nameChar.length; i++) {
			if (nameChar[i] > 128) {
				try {
					// Here a failed lookup appends nothing, so "中a国" gives "zag", but a symbol
					// above 128 with no reading is dropped.
					sb.append(PinyinHelper.toHanyuPinyinStringArray(nameChar[i], defaultFormat)[0].charAt(0));
				} catch (Exception e) {
					e.printStackTrace();
				}
			} else {
				sb.append(nameChar[i]);
			}
		}
		return sb.toString();
	}
}
