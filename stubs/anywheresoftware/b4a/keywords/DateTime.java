// Replacement for the Basic tool's runtime (outside code): the DateTime keyword (ticks are
// milliseconds since 1970, in the device's time zone for dates and times of day).
package anywheresoftware.b4a.keywords;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateTime {
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy", Locale.US);
    private static SimpleDateFormat timeFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);

    public static long getNow() { return System.currentTimeMillis(); }
    public static String getDateFormat() { return dateFormat.toPattern(); }
    public static void setDateFormat(String pattern) { dateFormat = new SimpleDateFormat(pattern, Locale.US); }
    public static void setTimeFormat(String pattern) { timeFormat = new SimpleDateFormat(pattern, Locale.US); }
    public static String Date(long ticks) { return dateFormat.format(new Date(ticks)); }
    public static String Time(long ticks) { return timeFormat.format(new Date(ticks)); }

    /** The time of day parsed, on today's date. */
    public static long TimeParse(String time) throws ParseException {
        Calendar t = Calendar.getInstance();
        t.setTime(timeFormat.parse(time));
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, t.get(Calendar.HOUR_OF_DAY));
        c.set(Calendar.MINUTE, t.get(Calendar.MINUTE));
        c.set(Calendar.SECOND, t.get(Calendar.SECOND));
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    private static Calendar cal(long ticks) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(ticks);
        return c;
    }

    public static int GetYear(long ticks) { return cal(ticks).get(Calendar.YEAR); }
    public static int GetMonth(long ticks) { return cal(ticks).get(Calendar.MONTH) + 1; }
    public static int GetDayOfMonth(long ticks) { return cal(ticks).get(Calendar.DAY_OF_MONTH); }
    public static int GetHour(long ticks) { return cal(ticks).get(Calendar.HOUR_OF_DAY); }
    public static int GetMinute(long ticks) { return cal(ticks).get(Calendar.MINUTE); }

    public static long Add(long ticks, int years, int months, int days) {
        Calendar c = cal(ticks);
        c.add(Calendar.YEAR, years);
        c.add(Calendar.MONTH, months);
        c.add(Calendar.DAY_OF_MONTH, days);
        return c.getTimeInMillis();
    }
}
