/*
 * Builds yyyy-MM-dd strings for the ranges a date filter offers (today, recent days, this or last
 * week, month, quarter and year) from the device clock and default time zone. The isEqual methods
 * tell whether a begin/end pair matches one of those ranges. The class also trims, parses and
 * subtracts server date strings, which may use 'T' between date and time. The range helpers read
 * the current time again on each call.
 */
package com.ellalin.buyer.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期工具：筛选用的日期段（yyyy-MM-dd）、服务端日期的截取与换算。
 * 周从周一开始；季度为 1-3、4-6、7-9、10-12 月。
 */
public class TimeUtils {

    private static final String DATE = "yyyy-MM-dd";
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    /**
     * One day in milliseconds, 86,400,000, used for splitting and for counting days.
     */
    private static final long DAY_MS = 24L * 60 * 60 * 1000;

    public static String format(String pattern, Date date) {
        // A new formatter is built on each call, so no SimpleDateFormat instance is shared between
        // threads.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(date);
    }

    /**
     * 毫秒时间转 yyyy-MM-dd HH:mm:ss
     */
    public static String getStringFormat(long millis) {
        return format(DATE_TIME, new Date(millis));
    }

    /**
     * 按格式长度截取服务端日期，例如 ("2019-03-05T08:30:00", "yyyy-MM-dd HH:mm") 得
     * "2019-03-05 08:30"；空串得 ""，比格式短的原样返回
     */
    public static String subDate(String date, String pattern) {
        if (TextUtils.isEmpty(date)) {
            return "";
        }
        date = date.replace('T', ' ');
        // Truncates to the pattern's length, so the pattern text only supplies a character count;
        // a date shorter than the pattern is returned whole.
        return date.length() > pattern.length() ? date.substring(0, pattern.length()) : date;
    }

    /**
     * end 减 start 的毫秒数；两者可为 yyyy-MM-dd、yyyy-MM-dd HH:mm 或 yyyy-MM-dd HH:mm:ss
     */
    public static long calDate2Ms(String start, String end) throws ParseException {
        // Negative when end is before start. Example: "... 08:00" to "... 08:30" on the same day
        // gives 1,800,000.
        return parse(end).getTime() - parse(start).getTime();
    }

    /**
     * 毫秒数拆成 {天, 时, 分, 秒}；负数时各部分均为负
     */
    public static long[] tranMs2DayHourSecond(long ms) {
        // Example: 90,061,000 ms is one day (86,400,000) with 3,661,000 left, which splits into
        // {1, 1, 1, 1}.
        long day = ms / DAY_MS;
        long hour = ms % DAY_MS / (60 * 60 * 1000);
        // Taking ms modulo one hour directly gives the same result as using the remainder after
        // days, because a day is a whole number of hours.
        long minute = ms % (60 * 60 * 1000) / (60 * 1000);
        long second = ms % (60 * 1000) / 1000;
        return new long[]{day, hour, minute, second};
    }

    /**
     * end 与 begin 相差的天数，end 在前时为负
     */
    public static int daysBetween(String begin, String end) throws ParseException {
        // Rounding rather than truncating keeps a 23- or 25-hour day across a daylight-saving
        // change at a whole day. It also means 18:00 one day to 08:00 the next (14 hours, 0.58
        // days) counts as 1.
        return (int) Math.round((parse(end).getTime() - parse(begin).getTime()) / (double) DAY_MS);
    }

    public static String today() {
        return date(Calendar.getInstance());
    }

    public static String yesterday() {
        // daysAgo moves backward for positive counts, so getTomorrow passes -1 to step one day
        // forward.
        return daysAgo(1);
    }

    public static String getTomorrow() {
        return daysAgo(-1);
    }

    public static String[] lastSevenDays() {
        // Six days back plus today makes seven calendar days inclusive; in the same way, 29 back
        // below gives thirty.
        return new String[]{daysAgo(6), today()};
    }

    public static String[] lastThirtyDays() {
        return new String[]{daysAgo(29), today()};
    }

    public static String[] thisWeekDate() {
        return weekDate(0);
    }

    /**
     * Same range that isEqualLastWeek compares against.
     */
    public static String[] lastWeekDate() throws ParseException {
        return weekDate(-1);
    }

    public static String thisMonth() {
        return monthStart(0);
    }

    public static String thisMonthEnd() {
        return monthEnd(0);
    }

    public static String lastMonth() {
        return monthStart(-1);
    }

    public static String lastMonthEnd() {
        return monthEnd(-1);
    }

    public static String thisSeason() {
        // Example: in May, MONTH is 4 and seasonMonth() is 1, so the quarter starts one month back
        // on April 1, and thisSeasonEnd uses monthEnd(1), the end of June.
        return monthStart(-seasonMonth());
    }

    public static String thisSeasonEnd() {
        return monthEnd(2 - seasonMonth());
    }

    public static String lastSeason() {
        // For May: monthStart(-4) is January 1 and lastSeasonEnd uses monthEnd(-2), the end of
        // March.
        return monthStart(-seasonMonth() - 3);
    }

    public static String lastSeasonEnd() {
        return monthEnd(-seasonMonth() - 1);
    }

    public static String thisYear() {
        // Built by concatenation rather than through format; the year is always the first and the
        // last day of the calendar year.
        return Calendar.getInstance().get(Calendar.YEAR) + "-01-01";
    }

    public static String thisYearEnd() {
        return Calendar.getInstance().get(Calendar.YEAR) + "-12-31";
    }

    public static String lastYear() {
        return (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-01-01";
    }

    public static String lastYearEnd() {
        return (Calendar.getInstance().get(Calendar.YEAR) - 1) + "-12-31";
    }

    public static boolean isEqualToaday(String date) {
        return today().equals(date);
    }

    public static boolean isEqualYesterday(String date) {
        return yesterday().equals(date);
    }

    public static boolean isEqualThisWeek(String begin, String end) {
        // The isEqual methods compare strings exactly, so begin and end must be plain yyyy-MM-dd;
        // a value with a time part never matches.
        return isEqual(thisWeekDate(), begin, end);
    }

    public static boolean isEqualLastWeek(String begin, String end) {
        return isEqual(weekDate(-1), begin, end);
    }

    public static boolean isEqualLastSevenDays(String begin, String end) {
        return isEqual(lastSevenDays(), begin, end);
    }

    public static boolean isEqualLastThirtyDays(String begin, String end) {
        return isEqual(lastThirtyDays(), begin, end);
    }

    public static boolean isEqualThisMonth(String begin, String end) {
        return thisMonth().equals(begin) && thisMonthEnd().equals(end);
    }

    public static boolean isEqualLastMonth(String begin, String end) {
        return lastMonth().equals(begin) && lastMonthEnd().equals(end);
    }

    public static boolean isEqualThisSeason(String begin, String end) {
        return thisSeason().equals(begin) && thisSeasonEnd().equals(end);
    }

    public static boolean isEqualLastSeason(String begin, String end) {
        return lastSeason().equals(begin) && lastSeasonEnd().equals(end);
    }

    public static boolean isEqualThisYear(String begin, String end) {
        return thisYear().equals(begin) && thisYearEnd().equals(end);
    }

    public static boolean isEqualLastYear(String begin, String end) {
        return lastYear().equals(begin) && lastYearEnd().equals(end);
    }

    private static boolean isEqual(String[] range, String begin, String end) {
        return range[0].equals(begin) && range[1].equals(end);
    }

    private static String date(Calendar calendar) {
        return format(DATE, calendar.getTime());
    }

    private static String daysAgo(int days) {
        Calendar calendar = Calendar.getInstance();
        // A negative count moves into the future.
        calendar.add(Calendar.DAY_OF_MONTH, -days);
        return date(calendar);
    }

    /**
     * 周一到周日；weeks 为相对本周的周数
     */
    private static String[] weekDate(int weeks) {
        Calendar calendar = Calendar.getInstance();
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so this maps Monday (2) to 0, Saturday
        // (7) to 5 and Sunday (1) to 6. A Sunday therefore belongs to the week that began six days
        // earlier.
        int fromMonday = (calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7;
        // Example: on a Wednesday (fromMonday 2) with weeks = -1, this goes back 9 days to the
        // previous week's Monday, then 6 more days forward gives that week's Sunday.
        calendar.add(Calendar.DAY_OF_MONTH, weeks * 7 - fromMonday);
        String monday = date(calendar);
        calendar.add(Calendar.DAY_OF_MONTH, 6);
        return new String[]{monday, date(calendar)};
    }

    /**
     * 本月在所属季度中的序号 0..2
     */
    private static int seasonMonth() {
        // Calendar.MONTH is zero-based, so January, April, July and October give 0.
        return Calendar.getInstance().get(Calendar.MONTH) % 3;
    }

    private static String monthStart(int months) {
        Calendar calendar = Calendar.getInstance();
        // Setting day 1 before adding months means the result is always the first of the target
        // month, whatever today's day is.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        return date(calendar);
    }

    private static String monthEnd(int months) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, months);
        // getActualMaximum gives 28 to 31 for the target month, including 29 for a leap-year
        // February.
        calendar.set(Calendar.DAY_OF_MONTH, calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        return date(calendar);
    }

    private static Date parse(String date) throws ParseException {
        if (date == null) {
            throw new ParseException("null date", 0);
        }
        date = date.replace('T', ' ');
        // The format is chosen by length after 'T' is replaced: 19 or more characters use seconds,
        // 16 to 18 use minutes, and anything shorter uses date only.
        String pattern = date.length() >= DATE_TIME.length() ? DATE_TIME
                : date.length() >= "yyyy-MM-dd HH:mm".length() ? "yyyy-MM-dd HH:mm" : DATE;
        // DateFormat.parse(String) reads from the start and ignores trailing text, so "...:00.000"
        // still parses with the seconds pattern. Text that does not match throws ParseException.
        return new SimpleDateFormat(pattern, Locale.getDefault()).parse(date);
    }
}
