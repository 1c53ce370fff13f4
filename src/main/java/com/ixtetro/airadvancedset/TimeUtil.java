/*
 * Static helpers that format integers as zero-padded text and split a duration into two-digit hour
 * and minute strings. getInstance lazily creates one shared instance, although every helper is
 * static.
 */
package com.ixtetro.airadvancedset;

/**
 * 关于时间的工具类
 */
public final class TimeUtil {

    private static TimeUtil instance;

    public static TimeUtil getInstance() {
        if (instance == null) {
            instance = new TimeUtil();
        }
        return instance;
    }

    /**
     * Only 0 through 9 get a leading zero. Negatives and values of 10 or more print unchanged, so
     * -3 gives "-3" and 42 gives "42".
     */
    public static String padTwoDigits(int val) {
        String text;
        if (val >= 0 && val < 10) {
            text = "0" + val;
        } else {
            text = String.valueOf(val);
        }
        return text;
    }

    /**
     * 7 gives "007", 42 gives "042" and 123 stays "123".
     */
    public static String padThreeDigits(int val) {
        String text;
        if (val >= 0 && val < 10) {
            text = "00" + val;
        } else if (val >= 10 && val < 100) {
            text = "0" + val;
        } else {
            text = String.valueOf(val);
        }
        return text;
    }

    /**
     * Integer division drops any leftover seconds. For example, 5,430,000 ms is 90 whole minutes,
     * so hours = 1 and minutes = 90 - 60 = 30, giving {"01", "30"}.
     */
    public static String[] splitMillisToHoursMinutes(int mimliseconds) {
        int hours = (mimliseconds / 60000) / 60;
        int minutes = mimliseconds / 60000 - hours * 60;
        String hourText;
        if (hours < 10 && hours >= 0) {
            hourText = "0" + hours;
        } else {
            hourText = String.valueOf(hours);
        }
        String minuteText;
        if (minutes < 10 && minutes >= 0) {
            minuteText = "0" + minutes;
        } else {
            minuteText = String.valueOf(minutes);
        }
        return new String[]{hourText, minuteText};
    }

    /**
     * The same split, starting from minutes: 125 gives hours 2 and minutes 5, so {"02", "05"}.
     */
    public static String[] splitMinutesToHoursMinutes(int minutes) {
        int hours = minutes / 60;
        minutes -= hours * 60;
        String hourTest;
        if (hours < 10 && hours >= 0) {
            hourTest = "0" + hours;
        } else {
            hourTest = String.valueOf(hours);
        }
        String minuteText;
        if (minutes < 10 && minutes >= 0) {
            minuteText = "0" + minutes;
        } else {
            minuteText = String.valueOf(minutes);
        }
        return new String[]{hourTest, minuteText};
    }
}
