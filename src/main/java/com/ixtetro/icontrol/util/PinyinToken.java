package com.ixtetro.icontrol.util;

/**
 * One piece of a tokenized string: a run of Latin text, one Chinese character with its pinyin, or
 * anything else.
 */
public final class PinyinToken {

	public static final int LATIN = 1;
	public static final int PINYIN = 2;
	public static final int UNKNOWN = 3;

	/** LATIN, PINYIN or UNKNOWN. */
	public int type;
	/** The text as it stands in the input. */
	public String source;
	/** Upper-case pinyin without tones for a PINYIN token, else the source. */
	public String target;

	PinyinToken(int type, String source, String target) {
		this.type = type;
		this.source = source;
		this.target = target;
	}
}
