/*
 * Date arithmetic of the calculations.
 */
package kd.sit.sitbp.common.util;

import java.util.Calendar;
import java.util.Date;

public class SITDateTimeUtils {

    public static Date addYear(Date date, int years) {
        return add(date, Calendar.YEAR, years);
    }

    public static Date addMonth(Date date, int months) {
        return add(date, Calendar.MONTH, months);
    }

    /**
     * Works on a Calendar in the default time zone. Calendar.add carries into larger fields and
     * clamps the day, so adding one month to 31 January gives the last day of February. A negative
     * amount subtracts, and a null date throws NullPointerException from setTime.
     */
    private static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
