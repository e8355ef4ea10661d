package com.eldatix.clean.util;

import java.util.Calendar;
import java.util.TimeZone;

public class TimeUtil {
    private static final long HOUR = 60 * 60 * 1000L;
    private static final long DAY = 24 * HOUR;

    /**
     * Today's number of local days since the epoch.
     */
    public static int getTimeByDay() {
        return changeTimeToDay(System.currentTimeMillis());
    }

    /**
     * The local day number (days since the epoch) of a time in ms.
     */
    public static int changeTimeToDay(long time) {
        return (int) (localUnits(time, DAY));
    }

    /**
     * DAY_OF_YEAR + YEAR * 1000, the day key the screens store and compare.
     */
    public static int getCurrentDay() {
        Calendar calendar = Calendar.getInstance();
        return calendar.get(Calendar.DAY_OF_YEAR) + calendar.get(Calendar.YEAR) * 1000;
    }

    /**
     * True (and the time under key set to now) when at least `hours` clock hours have begun since
     * the stored time, or nothing is stored.
     */
    public static boolean getShowTimeLimitHour(String key, int hours) {
        return limit(key, HOUR, hours);
    }

    /**
     * Like getShowTimeLimitHour, counted in ms from the stored time.
     */
    public static boolean getShowTimeLimitHourByCurrent(String key, int hours) {
        return limit(key, 1, hours * HOUR);
    }

    /**
     * Like getShowTimeLimitHour, counted in local calendar days.
     */
    public static boolean getShowTimeLimitDay(String key, int days) {
        return limit(key, DAY, days);
    }

    private static boolean limit(String key, long unit, long count) {
        long now = System.currentTimeMillis();
        long last = PrefsCleanUtil.getInstance().getLong(key, 0);
        if (last > 0 && localUnits(now, unit) - localUnits(last, unit) < count) {
            return false;
        }
        PrefsCleanUtil.getInstance().putLong(key, now);
        return true;
    }

    private static long localUnits(long time, long unit) {
        return (time + TimeZone.getDefault().getOffset(time)) / unit;
    }
}
