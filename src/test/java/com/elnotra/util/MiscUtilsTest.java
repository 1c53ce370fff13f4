package com.elnotra.util;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The number rules that switching a box to a channel (by keys or by voice) rests on. */
@RunWith(RobolectricTestRunner.class)
public class MiscUtilsTest {

    @Test
    public void channelNumberSplitsIntoTheDigitKeysToPress() {
        assertEquals(Arrays.asList(9, 0, 1), MiscUtils.splitDigits(901));
        assertEquals(Arrays.asList(4, 5), MiscUtils.splitDigits(45));
        assertEquals(Arrays.asList(7), MiscUtils.splitDigits(7));
    }

    @Test
    public void spokenChineseNumeralBecomesTheChannelNumber() {
        assertEquals(2345, MiscUtils.chineseNumeralToInt("二千三百四十五"));
        assertEquals(15, MiscUtils.chineseNumeralToInt("十五"));
        assertEquals(20, MiscUtils.chineseNumeralToInt("二十"));
    }
}
