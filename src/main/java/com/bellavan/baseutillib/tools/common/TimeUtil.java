/*
 * Converts between epoch timestamps, formatted date strings and second counts, and checks whether
 * the device clock has passed a given time. Most methods build a fresh SimpleDateFormat or
 * Calendar on each call and use the device default time zone. HMSToSecond is the exception that
 * uses UTC, and StringData the one that uses GMT+8. The "has it passed" checks first reduce
 * "yyyy-MM-dd HH:mm..." strings to fixed-width digit strings through getCurrentTimeStr, getHm,
 * getCurrentTimeSplit or getYMTimeSplit, then order them with String.compareTo. The only shared
 * state is the static lastOperationTime read by isFrequentOperation and the callback field of the
 * singleton returned by getInstance.
 */
package com.bellavan.baseutillib.tools.common;

import android.os.SystemClock;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**时间工具类**/
public class TimeUtil{
    /**
     * Uptime in milliseconds of the last call to isFrequentOperation that was let through. It
     * starts at 0, is shared across all callers and has no synchronization.
     */
    private static long lastOperationTime;

    /**
     * Returns startTime minus the current wall-clock time in milliseconds. A start time in the
     * past therefore gives a negative value.
     */
    public static long getTimeInterval(long startTime) {
        Date date = new Date();
        long endTime = date.getTime();
        return startTime - endTime;
    }

    /**
     * Holder idiom: the nested class is initialized, and the instance created, only on the first
     * call to getInstance.
     */
    static class Holder {
        public static final TimeUtil instance = new TimeUtil();
    }

    /**
     * Receives the hour, minute and second parts computed by toIntHMS.
     */
    public interface ToIntHMS {
        void toIntHMS(int hour, int minute, int second);
    }

    public static TimeUtil getInstance() {
        return Holder.instance;
    }
    /**
     * Holds the most recent callback passed to toIntHMS. It is overwritten on each call and shared
     * through the singleton.
     */
    private ToIntHMS toIntHMS;

    /**
     * 防止短时间内多次触发点击事件
     */
    public static boolean isFrequentOperation() {
        // elapsedRealtime counts from boot, so changes to the wall clock do not affect the 500 ms
        // window. Calls rejected inside the window do not move the timestamp, so the window is
        // measured from the last accepted call.
        long currentTime = SystemClock.elapsedRealtime();
        if (currentTime - lastOperationTime < 500) {
            return true;
        }

        lastOperationTime = currentTime;
        return false;
    }

    /**
     * Seconds of the day of an "HHmmss" time, h*3600+m*60+s: it is parsed in UTC, so "010000"
     * gives 3600 in every device time zone.
     */
    public static int HMSToSecond(String time) {
        if (time == null || time.trim().equals("")) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        long l = 0;
        try {
            l = sdf.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return (int) l;
    }

    /**
     * Joins day ("yyyy-MM-dd") and offTime ("HH:mm") with a space and parses the result in the
     * default zone. Returns the milliseconds from now until that minute, which is negative once it
     * has passed. Any parse failure yields 0, which cannot be told apart from "exactly now".
     */
    public static long getCurrentToEnd(String day, String offTime) {
        String time = day + " " + offTime;
        long temTime = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        try {
            Date endTime = dateFormat.parse(time);
            Date date = new Date();
            temTime = endTime.getTime() - date.getTime();
        } catch (Exception e) {
            return 0;
        }
        return temTime;
    }

    /**
     * Same as the two-argument overload, but offTime must already be a full "yyyy-MM-dd HH:mm:ss"
     * string.
     */
    public static long getCurrentToEnd(String offTime) {
        long temTime = 0;
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date endTime = dateFormat.parse(offTime);
            Date date = new Date();
            temTime = endTime.getTime() - date.getTime();
        } catch (Exception e) {
            return 0;
        }
        return temTime;
    }

    /**
     * Returns epoch seconds of local midnight of a "yyyyMMdd" date in the default zone. The int
     * cast wraps any value above Integer.MAX_VALUE seconds.
     */
    public static int YMDToSecond(String time) {
        if (time == null || time.trim().equals("")) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        long l = 0;
        try {
            l = sdf.parse(time).getTime() / 1000;
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
        return (int) l;
    }

    /**
     * Despite the name, returns epoch milliseconds, not seconds. Null, blank or unparsable input
     * gives 0.
     */
    public static long YMDHMSToSecond(String time) {
        if (time == null || time.trim().equals("")) {
            return 0;
        }
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long l = 0;
        try {
            l = sdf.parse(time).getTime();
            return l;
        } catch (ParseException e) {
            e.printStackTrace();
            return l;
        }
    }

    public static long YMDHMSToSecondTime(String time) {
        // The pattern uses "hh" (1–12 hour), unlike the "HH" used elsewhere, so results can
        // differ from YMDHMSToSecond for the same string. It returns 0 on parse failure.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        long l = 0;
        try {
            l = sdf.parse(time).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return l;
    }

    /**
     * 时间戳转化成年月日
     */
    public static String toYMD(long mill) {
        // A zero timestamp formats as an empty string. Exactly 10 digits are taken as seconds and
        // scaled to milliseconds, e.g. 1234567890 becomes 1234567890000. Any other length is used
        // as milliseconds. The Calendar round trip yields the same instant, formatted in the
        // default zone.
        if (mill == 0) {
            return "";
        }
        Date date;
        Calendar cal = Calendar.getInstance();
        if (String.valueOf(mill).length() == 10) {
            mill = mill * 1000;
        }
        cal.setTimeInMillis(mill);
        date = cal.getTime();
        SimpleDateFormat sdh = new SimpleDateFormat("yyyy年MM月dd日");
        return sdh.format(date);
    }

    /**
     * 获取当前年
     */
    public static int getYear() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.YEAR);
    }

    /**
     * Returns the text before the first space, or the whole string if it has none.
     */
    public static String getYMD(String date) {
        String date1[] = date.split(" ");
        return date1[0];
    }

    /**
     * 获取当前月
     */
    public static int getMouth() {
        // Calendar.MONTH is zero-based, so January returns 0. Callers that display it must add 1.
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MONTH);
    }

    /**
     * 日
     * 获取当前日期
     */
    public static int getDay() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.DATE);
    }

    /**
     * 并将传的String类型时间转成类型为pattern的时间
     * @param dateString
     * @param pattern
     * @return
     */
    public static Date format(String dateString, String pattern){
        // On a parse failure this returns the current time instead of null or an exception.
        // Callers cannot tell a bad string from "now".
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        try {
            return sdf.parse(dateString);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return new Date();
    }

    /**
     * 得到String类型的时间
     * @param date
     * @param pattern
     * @return
     */
    public static String format(long date, String pattern){
        // date is epoch milliseconds, formatted in the default locale and zone.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern);
        return sdf.format(new Date(date));
    }

    /**
     * 时
     * 获取当前时间（24小时）
     */
    public static int getHour() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 获取当前分
     */
    public static int getMinute() {
        Calendar cal = Calendar.getInstance();
        return cal.get(Calendar.MINUTE);
    }

    /**
     * 时间戳转化成  年-月-日 时:分
     */
    public static String toY_M_DHM(long mill) {
        // Same zero and 10-digit rules as toYMD, formatted as "yyyy-MM-dd HH:mm".
        if (mill == 0) {
            return "";
        }
        Date date;
        Calendar cal = Calendar.getInstance();
        if (String.valueOf(mill).length() == 10) {
            mill = mill * 1000;
        }
        cal.setTimeInMillis(mill);
        date = cal.getTime();
        SimpleDateFormat sdh = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return sdh.format(date);
    }

    /**
     * 时间戳转化成  年-月-日 时:分:秒
     */
    public static String toY_M_DHMS(long mill) {
        // Same zero and 10-digit rules as toYMD, formatted with seconds.
        if (mill == 0) {
            return "";
        }
        Date date;
        Calendar cal = Calendar.getInstance();
        if (String.valueOf(mill).length() == 10) {
            mill = mill * 1000;
        }
        cal.setTimeInMillis(mill);
        date = cal.getTime();
        SimpleDateFormat sdh = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return sdh.format(date);
    }

    /**
     * 时间戳转化成  月日
     */
    public static String toMD(long mill) {
        // Same zero and 10-digit rules as toYMD. Month and day are zero-padded.
        if (mill == 0) {
            return "";
        }
        Date date;
        Calendar cal = Calendar.getInstance();
        if (String.valueOf(mill).length() == 10) {
            mill = mill * 1000;
        }
        cal.setTimeInMillis(mill);
        date = cal.getTime();
        SimpleDateFormat sdh = new SimpleDateFormat("MM月dd日");
        return sdh.format(date);
    }

    /**
     * 毫秒时间戳转化成  月日（不补零）
     */
    public static String toMD2(long mill) {
        // Unlike the other formatters, this has no zero check or 10-digit rule: mill is always
        // treated as milliseconds. The month is shifted by one and neither part is padded.
        Date date = new Date(mill);
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        int moth = c.get(Calendar.MONTH);//从0开始计算
        int day = c.get(Calendar.DATE);
        return (moth + 1) + "月" + day + "日";
    }

    /**
     * 转成  时：分：秒
     */
    public static String toHMS(long mill) {
        // Same zero and 10-digit rules as toYMD. It formats the local time of day of the instant.
        if (mill == 0) {
            return "";
        }
        Date date;
        Calendar cal = Calendar.getInstance();
        if (String.valueOf(mill).length() == 10) {
            mill = mill * 1000;
        }
        cal.setTimeInMillis(mill);
        date = cal.getTime();
        SimpleDateFormat sdh = new SimpleDateFormat("HH:mm:ss");
        return sdh.format(date);
    }

    public static String toHM(long mill) {
        // Same as toHMS, but without seconds.
        if (mill == 0) {
            return "";
        }
        Date date;
        Calendar cal = Calendar.getInstance();
        if (String.valueOf(mill).length() == 10) {
            mill = mill * 1000;
        }
        cal.setTimeInMillis(mill);
        date = cal.getTime();
        SimpleDateFormat sdh = new SimpleDateFormat("HH:mm");
        return sdh.format(date);
    }


    /**
     * 转成  天：时（分）不够一天 则 不显示 天数
     */
    public static String toDH(long count) {
        // count is in seconds. From one day upward only days and hours are shown, e.g. 90061 gives
        // "1天1小时". Below a day, smaller units appear, e.g. 3725 gives "1小时2分钟5秒". Below a minute
        // only seconds remain.
        long day = count / (60 * 60 * 24);
        long hour = count % (60 * 60 * 24) / (60 * 60);
        long minute = count % (60 * 60) / 60;
        long second = count % 60;
        return day > 0 ? day + "天" + hour + "小时" :
                hour > 0 ? hour + "小时" + minute + "分钟" + second + "秒" :
                        minute > 0 ? minute + "分钟" + second + "秒" : second + "秒";
    }

    /**
     * 转成  天：时（分）
     */
    public static String timeDifference(long count) {
        // count is in seconds. Days appear only when positive and are not padded. Hours and
        // minutes are padded to two digits, so 90061 gives "1天01:01". Seconds are not part of the
        // output.
        long day = count / (60 * 60 * 24);
        long hour = count % (60 * 60 * 24) / (60 * 60);
        long minute = count % (60 * 60) / 60;
        long second = count % 60;
        StringBuffer sb = new StringBuffer();
        if (day > 0) {
            sb.append(day + "天");
        }
        if (hour > 9) {
            sb.append(hour + ":");
        } else {
            sb.append("0" + hour + ":");
        }
        if (minute > 9) {
            sb.append(minute + "");
        } else {
            sb.append("0" + minute);
        }
        return sb.toString();
    }

    /**
     * 转成  时 分 秒
     */
    public void toIntHMS(int count, ToIntHMS callback) {
        // The modulo by a day makes hours wrap at 24, e.g. 90061 reports (1, 1, 1). The callback
        // runs synchronously on the caller's thread.
        toIntHMS = callback;
        int hour = count % (60 * 60 * 24) / (60 * 60);
        int minute = count % (60 * 60) / 60;
        int second = count % 60;
        toIntHMS.toIntHMS(hour, minute, second);
    }

    /**
     * 转换  分：秒
     */
    public static String toMS(long mill) {
        // Same zero and 10-digit rules as toYMD. It reads the minute and second fields of the
        // instant in the default zone.
        if (mill == 0) {
            return "";
        }
        Date date;
        Calendar cal = Calendar.getInstance();
        if (String.valueOf(mill).length() == 10) {
            mill = mill * 1000;
        }
        cal.setTimeInMillis(mill);
        date = cal.getTime();
        SimpleDateFormat sdh = new SimpleDateFormat("mm:ss");
        return sdh.format(date);
    }

    /**
     * 获取当前年月日
     */
    public static String getCurrentYMD() {
        Date date = new Date();
        // Locale.CHINA fixes the formatting locale, but the time zone is still the device default.
        SimpleDateFormat sdh = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        return sdh.format(date);
    }

    public static String getYMD() {
        Date date = new Date();
        // Compact "yyyyMMdd" form of today, used by getIsDayTime for string comparison.
        SimpleDateFormat sdh = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        return sdh.format(date);
    }


    public static String getCurrentYMDHM() {
        Date date = new Date();
        SimpleDateFormat sdh = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA);
        return sdh.format(date);
    }

    public static String getCurrentYMDHMS() {
        Date date = new Date();
        SimpleDateFormat sdh = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA);
        return sdh.format(date);
    }

    public static String StringData() {
        Calendar c = Calendar.getInstance();
        // The zone is forced to GMT+8, so the weekday can differ from the device's local weekday
        // near midnight.
        c.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
        String mYear = String.valueOf(c.get(Calendar.YEAR)); // 获取当前年份
        String mMonth = String.valueOf(c.get(Calendar.MONTH) + 1);// 获取当前月份
        String mDay = String.valueOf(c.get(Calendar.DAY_OF_MONTH));// 获取当前月份的日期号码
        String mWay = String.valueOf(c.get(Calendar.DAY_OF_WEEK));

        // Calendar.DAY_OF_WEEK is 1 for Sunday through 7 for Saturday.
        if ("1".equals(mWay)) {
            mWay = "天";
        } else if ("2".equals(mWay)) {
            mWay = "一";
        } else if ("3".equals(mWay)) {
            mWay = "二";
        } else if ("4".equals(mWay)) {
            mWay = "三";
        } else if ("5".equals(mWay)) {
            mWay = "四";
        } else if ("6".equals(mWay)) {
            mWay = "五";
        } else if ("7".equals(mWay)) {
            mWay = "六";
        }
        return " 星期" + mWay;
    }

    public static String getCurrentHM() {
        Date date = new Date();
        SimpleDateFormat sdh = new SimpleDateFormat("HH:mm", Locale.CHINA);
        return sdh.format(date);
    }

    public static String getCurrentTimeStr(String time) {
        // Drops the separators of a "yyyy-MM-dd HH:mm..." string, keeping 12 digits
        // "yyyyMMddHHmm". The input needs at least 16 characters or substring throws.
        return time.substring(0, 4) + time.substring(5, 7) + time.substring(8, 10)
                + time.substring(11, 13) + time.substring(14, 16);
    }

    public static String getHm(String time) {
        // Turns "HH:mm" into "HHmm".
        return time.substring(0, 2) + time.substring(3, 5);
    }

    public static String getCurrentTimeSplit(String time) {
        // Like getCurrentTimeStr, but also keeps index 17, the first digit of the seconds.
        // Comparisons built on it therefore work at ten-second steps.
        return time.substring(0, 4) + time.substring(5, 7) + time.substring(8, 10)
                + time.substring(11, 13) + time.substring(14, 16) + time.substring(17, 18);
    }

    public static String getHmTimeSplit(String time) {
        String realTime = "";
        // Inputs of 11 characters or fewer return an empty string.
        if (time.length() > 11) {
            realTime = time.substring(11, 13) + time.substring(14, 16);
        }
        return realTime;
    }

    public static String getYMTimeSplit(String time) {
        String realTime = "";
        if (time.length() > 11) {
            realTime = time.substring(0, 4) + time.substring(5, 7) + time.substring(8, 10);
        }
        return realTime;
    }

    public static boolean getIsPassCurrentDate(String time) {
        boolean isTrue = false;
        // Both sides are equal-width, zero-padded digit strings, so lexicographic order matches
        // time order. The result is true when the current minute is at or after time.
        if (getCurrentTimeStr(getCurrentYMDHM()).compareTo(getCurrentTimeStr(time)) >= 0) {
            isTrue = true;
        }
        return isTrue;
    }

    public static boolean getIsPassCurrentTime(String date, String time) {
        boolean isTrue = false;
        // date is reduced to "yyyyMMddHHmm", but time is compared as given. time must already be
        // in that 12-digit form.
        if (getCurrentTimeStr(date).compareTo(time) >= 0) {
            isTrue = true;
        }
        return isTrue;
    }

    public static boolean getIsDayTime(String date) {
        boolean isTrue = false;
        // True only when today is strictly after the date part of date, so the same day gives
        // false. A short date reduces to "", which any today exceeds.
        if (getYMD().compareTo(getYMTimeSplit(date)) > 0) {
            isTrue = true;
        }
        return isTrue;
    }

    public static boolean getIsPassCurrentTime(String time) {
        boolean isTrue = false;
        // time must be "HHmm". The result is true once the current local minute reaches it.
        if (getHm(getCurrentHM()).compareTo(time) >= 0) {
            isTrue = true;
        }
        return isTrue;
    }

    public static boolean getIsPassFour(String time) {
        boolean isTrue = false;
        // String comparison against "1600", so "1630" gives true and "0900" false. It expects four
        // digits.
        if ("1600".compareTo(time) <= 0) {
            isTrue = true;
        }
        return isTrue;
    }

    public static boolean getIsPassCurrentSecond(String time) {
        boolean isTrue = false;
        // Uses the ten-second granularity of getCurrentTimeSplit, and time must be a full
        // "yyyy-MM-dd HH:mm:ss" string.
        if (getCurrentTimeSplit(getCurrentYMDHMS()).compareTo(getCurrentTimeSplit(time)) >= 0) {
            isTrue = true;
        }
        return isTrue;
    }

    public static int getCurrentSecond(long time) {
        // Second within the minute of a millisecond value, e.g. 125000 gives 5.
        return (int) (time / 1000 % 60);
    }

    public static float getLimitSecond(long time) {
        // Divides by 3 and rounds half up to two decimals, e.g. 10 gives 3.33 and 2 gives 0.67.
        BigDecimal b1 = new BigDecimal(time);
        BigDecimal b2 = new BigDecimal(3);
        return b1.divide(b2, 2, BigDecimal.ROUND_HALF_UP).floatValue();
    }

    public static boolean hundredYearsOver100(long millionSecond) {
        boolean flag = false;
        // Strictly greater is required, so a value equal to the threshold gives false.
        if (millionSecond > 3155695200000l) {
            flag = true;
        }
        return flag;
    }

    /**
     * 将字符串类型时间转成时间
     */
    public static Date formatSting(String data, String format) throws Exception {
        // Unlike format(String, String), parse failures propagate to the caller.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.parse(data);
    }

    /**
     * 时间转换格式
     */
    public static String formatDate(Date data, String format) {
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(data);
    }

    /**
     * 将当前时间加num天
     */
    public static Date plusDay(int num) {
        Calendar ca = Calendar.getInstance();
        // A negative num moves back in time. Calendar carries the change across month and year
        // ends.
        ca.add(Calendar.DATE, num);
        return ca.getTime();
    }
}
