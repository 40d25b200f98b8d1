// Stand-in for the persiancalendar library: a day of some calendar, convertible through its Julian day number.
package io.github.persiancalendar.calendar;

public abstract class AbstractDate {
    private final int year;
    private final int month;
    private final int dayOfMonth;

    protected AbstractDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    public int getYear() {
        return year;
    }

    /** 1-based. */
    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    /** The Julian day number. */
    public abstract long toJdn();

    // Integer division and remainder that truncate towards zero, as the algorithms expect.
    static long div(long a, long b) {
        return a / b;
    }

    static long mod(long a, long b) {
        return a - (a / b) * b;
    }
}
