/*
 * Date helpers of the tax and insurance calculations: the year-month number of a date, whether a
 * period covers a date, and the first and last day of a date's year or month (at midnight).
 */
package kd.sit.sitbp.common.util;

import java.util.Calendar;
import java.util.Date;

public class SitDateUtil {

    /**
     * 年月，如 2024-03-15 为 202403
     */
    public static int toYearMonth(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar.get(Calendar.YEAR) * 100 + calendar.get(Calendar.MONTH) + 1;
    }

    /**
     * 日期是否在[startDate, endDate]之内，空的起止日期不设限
     */
    public static boolean isCover(Date date, Date startDate, Date endDate) {
        if (date == null) {
            return false;
        }
        return (startDate == null || !date.before(startDate)) && (endDate == null || !date.after(endDate));
    }

    public static Date firstDayOfYear(Date date) {
        Calendar calendar = dayOf(date);
        calendar.set(Calendar.DAY_OF_YEAR, 1);
        return calendar.getTime();
    }

    public static Date lastDayOfYear(Date date) {
        Calendar calendar = dayOf(date);
        calendar.set(Calendar.DAY_OF_YEAR, calendar.getActualMaximum(Calendar.DAY_OF_YEAR));
        return calendar.getTime();
    }

    public static Date firstDayOfMonth(Date date) {
        Calendar calendar = dayOf(date);
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar.getTime();
    }

    public static Date lastDateOfMonth(Date date) {
        Calendar calendar = dayOf(date);
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return calendar.getTime();
    }

    private static Calendar dayOf(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar;
    }
}
