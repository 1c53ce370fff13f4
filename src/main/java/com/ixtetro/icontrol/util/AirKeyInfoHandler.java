package com.ixtetro.icontrol.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Splits text into PinyinTokens for PinyinUtils.toPinyin: each Chinese character becomes a PINYIN
 * token carrying its pinyin (ICU Han-Latin, tones dropped, upper case), runs of ASCII letters and
 * digits become LATIN tokens and every other character an UNKNOWN token.
 */
public final class AirKeyInfoHandler {

	private static AirKeyInfoHandler instance;

	private final Transliterator hanToLatin;

	private AirKeyInfoHandler() {
		Transliterator t = null;
		try {
			t = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		} catch (Exception e) {
			Logger.e("AirKeyInfoHandler", "no Han-Latin transliterator: " + e);
		}
		hanToLatin = t;
	}

	public static synchronized AirKeyInfoHandler getInstance() {
		if (instance == null)
			instance = new AirKeyInfoHandler();
		return instance;
	}

	/**
	 * Null or empty input, or no transliterator, gives an empty list.
	 */
	public ArrayList<PinyinToken> tokenize(String input) {
		ArrayList<PinyinToken> tokens = new ArrayList<PinyinToken>();
		if (input == null || input.length() == 0 || hanToLatin == null)
			return tokens;
		StringBuilder latin = new StringBuilder();
		int i = 0;
		while (i < input.length()) {
			int cp = input.codePointAt(i);
			String ch = new String(Character.toChars(cp));
			i += Character.charCount(cp);
			if (cp < 128 && Character.isLetterOrDigit(cp)) {
				latin.append(ch);
				continue;
			}
			if (latin.length() > 0) {
				tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString(), latin.toString()));
				latin.setLength(0);
			}
			if (Character.UnicodeScript.of(cp) == Character.UnicodeScript.HAN) {
				String pinyin = hanToLatin.transliterate(ch).replaceAll("[^A-Za-z]", "").toUpperCase(Locale.US);
				if (pinyin.length() > 0) {
					tokens.add(new PinyinToken(PinyinToken.PINYIN, ch, pinyin));
					continue;
				}
			}
			tokens.add(new PinyinToken(PinyinToken.UNKNOWN, ch, ch));
		}
		if (latin.length() > 0)
			tokens.add(new PinyinToken(PinyinToken.LATIN, latin.toString(), latin.toString()));
		return tokens;
	}
}
