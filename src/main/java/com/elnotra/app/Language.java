/*
 * Lists three app languages, each with a fixed integer code from 0 to 2.
 */
package com.elnotra.app;

public enum Language
{
    SIMPLIFIED_CHINESE(0), TRADITIONAL_CHINESE(1), ENGLISH(2);
    
    private final int code;

    Language(int code)
    {
        this.code = code;
    }
}
