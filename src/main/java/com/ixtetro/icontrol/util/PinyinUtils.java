/*
 * Text helpers for search. toLetters maps each Chinese character to the first letter of its pinyin
 * by placing its GB2312 code among per-letter code boundaries. splitKeywords breaks text into
 * words, equalsOrBothEmpty treats null and empty strings as equal, and toPinyin delegates to
 * AirKeyInfoHandler's tokenizer. The static block fills boundaryTable once from hanziTable, so
 * hanziTable, letterTable and boundaryTable must stay aligned index by index.
 */
package com.ixtetro.icontrol.util;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class PinyinUtils {
	private static int rangeStart = 45217; // 中文范围开始
	private static int rangeEnd = 63486; // 中文范围结束
	private static char[] hanziTable = {
		'啊', '芭', '擦', '搭', '蛾', '发', '噶', '哈', '哈', '击', '喀', '垃', '妈', '拿', '哦', '啪', '期',
		'然', '撒', '塌', '塌', '塌', '挖', '昔', '压', '匝' };
	/** 26个拼音首字母对应的GB2312内码边界表 */
	private static int[] boundaryTable = new int[27];
	private static char[] letterTable = { 'a', 'b', 'c', 'd', 'e', 'f', 'g',
		'h', 'h', 'j', 'k', 'l', 'm', 'n', 'o', 'p', 'q', 'r', 's', 't', 't',
		't', 'w', 'x', 'y', 'z' };

	/* 计算GB2312内码边界表，最后一项为右边界值 */
	static {
		// Entry i is the GB2312 code of hanziTable[i]. Repeated anchors give equal bounds, so
		// index 7's range is empty and such characters land on index 8, which also maps to 'h'.
		for (int i = 0; i < 26; i++) {
			boundaryTable[i] = gbCode(hanziTable[i]);
		}

		boundaryTable[26] = rangeEnd;
	}

	/**
	 * 返回汉字字符的拼音首字母，小写英文字母转为大写，其他字符不变
	 * */
	private static char toLetter(char ch) {
		// ASCII lowercase is shifted down by 32, so 'b' (98) becomes 'B' (66).
		if (ch >= 97 && ch <= 122) { // 正好在a－z之间
			// 变成大写字母并返回
			return (char) ((int) ch - 97 + 65);
		}
		if (ch >= 65 && ch <= 90) { // 正好在A－Z之间
			return ch;
		}

		int gbc = gbCode(ch);// 汉字

		// gbCode returns 0 for single-byte or unencodable characters, which lies below rangeStart,
		// so those characters are returned as they are.
		if (gbc < rangeStart || gbc > rangeEnd)
			return ch; // 不在汉字码范围内

		/* 判断在汉字的拼音首字母对应内码表中位置 */
		int letterIndex = 0;
		while (letterIndex < 26) {
			// Linear search for the index i with boundaryTable[i] <= gbc < boundaryTable[i + 1].
			if (gbc < boundaryTable[letterIndex] || gbc >= boundaryTable[letterIndex + 1]) {
				letterIndex++;
				continue;
			}
			break;
		}
		// 范围结束值本身归入最后一个字母
		if (gbc == rangeEnd) {
			// rangeEnd lies in no half-open range, so the search leaves letterIndex at 26. Forcing 25 keeps
			// letterTable[letterIndex] in bounds.
			letterIndex = 25;
		}
		return letterTable[letterIndex];
	}

	/**
	 * 返回汉字的拼音首字母，小写英文字母转为大写，其他字符不变；出错时返回空字符串
	 * */
	public static String toLetters(String str) {
		// str must not be null, because length() is called before the try block.
		int L = str.length();
		String result = "";
		try {
			for (int i = 0; i < L; i++) {
				// toLetter returns exactly one char for each input char, so the result is as long
				// as the input.
				result += toLetter(str.charAt(i));
			}
		} catch (Exception err) {
			return "";
		}
		return result;
	}

	/**
	 * Splits search text at white space and punctuation into its words; null gives an empty list.
	 */
	public static List<String> splitKeywords(String keywords) {
		List<String> words = new ArrayList<String>();
		if (keywords == null)
			return words;
		// Splits on ASCII white space and punctuation, CJK symbols (U+3000 to U+303F) and
		// full-width punctuation, with a run of these counting as one separator. For example "
		// TV，遥控" gives ["TV", "遥控"]; the empty leading piece is dropped by the length check.
		for (String word : keywords.split("[\\s\\p{Punct}\\u3000-\\u303f\\uff01-\\uff0f\\uff1a-\\uff20]+")) {
			if (word.length() > 0)
				words.add(word);
		}
		return words;
	}

	public static boolean equalsOrBothEmpty(String a, String b) {
		// True when both are null or empty in any mix, such as (null, ""), or when both are
		// non-null and equal.
		return (((a == null || a.equals("")) && (b == null || b.equals(""))) || (a != null && b != null && a.equals(b)));
	}

	private static int gbCode(char c) {
		// 返回某个字符的GB2312内码，非双字节字符返回0
		int result = 0;
		String text = new String();
		text += c;
		try {
			byte[] bytes = text.getBytes("GB2312");
			if (bytes.length < 2)
				return 0;

			// Joins the two bytes big-endian. The mask stops the sign of the first byte from
			// spreading into the upper bits.
			result = (bytes[0] << 8) & 0xff00;
			result += (bytes[1] & 0xff);
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * 将汉字转拼音
	 */
	public static String toPinyin(String string) {
		// The input is returned unchanged unless Collator supports Locale.CHINA.
		List<Locale> localeList = Arrays.asList(Collator.getAvailableLocales());
		if (!localeList.contains(Locale.CHINA))
			return string;

		ArrayList<PinyinToken> tokens = AirKeyInfoHandler.getInstance().tokenize(string);
		if (tokens.size() == 0)
			return string;
		StringBuffer buff = new StringBuffer();
		for (PinyinToken token : tokens) {
			// 类型为2的片段追加拼音，其他片段追加原文
			if (token.type == PinyinToken.PINYIN) {
				buff.append(token.target);
			} else {
				buff.append(token.source);
			}
		}
		return buff.toString();
	}
}
