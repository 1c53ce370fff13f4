/*
 * Maps the JVM's default Locale to one of a fixed set of language constants, each carrying an
 * integer code, with OTHER using -1. detectLanguage compares the default locale with equals
 * against the JDK's predefined Locale constants. A locale whose country or variant differs from
 * all of them, such as German for Switzerland, falls through to OTHER.
 */
package com.ixtetro.icontrol.entity;

import com.ixtetro.icontrol.util.Logger;

import java.util.Locale;

public enum Language {
    SIMPLIFIED_CHINESE(0),
    TRADITIONAL_CHINESE(1),
    English(2),
    KOREAN(3),
    JAPANESE(4),
    ITALIAN(5),
    GERMAN(6),
    FRENCH(7),
    OTHER(-1);

    private final int code;

    Language(int code) {
        this.code = code;
    }

    /**
     * 根据系统默认的Locale检测语言，无法识别时返回OTHER
     *
     * @return 检测到的语言
     */
    public static Language detectLanguage() {

        Language language;
        Locale locale = Locale.getDefault();

        // The checks run in order and the first match wins. CANADA (en_CA) is caught here as
        // English, while CANADA_FRENCH (fr_CA) goes on to the French branch.
        if (locale.equals(Locale.CANADA) || locale.equals(Locale.ENGLISH) || locale.equals(Locale.UK) || locale.equals(Locale.US)) {
            language = English;
        } else if (locale.equals(Locale.SIMPLIFIED_CHINESE) || locale.equals(Locale.CHINA) || locale.equals(Locale.CHINESE) || locale.equals(Locale.PRC)) {
            language = SIMPLIFIED_CHINESE;
        } else if (locale.equals(Locale.CANADA_FRENCH) || locale.equals(Locale.FRANCE) || locale.equals(Locale.FRENCH)) {
            language = FRENCH;
        } else if (locale.equals(Locale.TAIWAN) || locale.equals(Locale.TRADITIONAL_CHINESE)) {
            language = TRADITIONAL_CHINESE;
        } else if (locale.equals(Locale.GERMAN) || locale.equals(Locale.GERMANY)) {
            language = GERMAN;
        } else if (locale.equals(Locale.ITALIAN) || locale.equals(Locale.ITALY)) {
            language = ITALIAN;
        } else if (locale.equals(Locale.KOREA) || locale.equals(Locale.KOREAN)) {
            language = KOREAN;
        } else if (locale.equals(Locale.JAPAN) || locale.equals(Locale.JAPANESE)) {
            language = JAPANESE;
        } else {
            language = OTHER;
        }
        Logger.d("LANGUE", "@@@@@@@@@@@@@@.......langue="+language);

        return language;
    }

    /**
     * Returns the code given in the constant's declaration, for example 2 for English and -1 for
     * OTHER.
     */
    public int getCode() {
        return code;
    }
}
