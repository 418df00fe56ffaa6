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
        return dayOf(date, Calendar.DAY_OF_YEAR, false);
    }

    public static Date lastDayOfYear(Date date) {
        return dayOf(date, Calendar.DAY_OF_YEAR, true);
    }

    public static Date firstDayOfMonth(Date date) {
        return dayOf(date, Calendar.DAY_OF_MONTH, false);
    }

    public static Date lastDateOfMonth(Date date) {
        return dayOf(date, Calendar.DAY_OF_MONTH, true);
    }

    /**
     * 当年或当月（由field定）的第一天或最后一天零点
     */
    private static Date dayOf(Date date, int field, boolean last) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        calendar.set(field, last ? calendar.getActualMaximum(field) : 1);
        return calendar.getTime();
    }
}
