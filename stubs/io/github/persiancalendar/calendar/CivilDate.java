// Stand-in for the persiancalendar library: a civil date (Gregorian, Julian before 15 October 1582).
package io.github.persiancalendar.calendar;

public class CivilDate extends AbstractDate {
    private static final long GREGORIAN_START_JDN = 2299161L;

    public CivilDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public CivilDate(long jdn) {
        this(fromJdn(jdn));
    }

    private CivilDate(int[] ymd) {
        super(ymd[0], ymd[1], ymd[2]);
    }

    @Override
    public long toJdn() {
        long a = (14 - getMonth()) / 12;
        long y = getYear() + 4800 - a;
        long m = getMonth() + 12 * a - 3;
        long jdn = getDayOfMonth() + (153 * m + 2) / 5 + 365 * y + Math.floorDiv(y, 4);
        boolean gregorian = getYear() > 1582
                || (getYear() == 1582 && (getMonth() > 10 || (getMonth() == 10 && getDayOfMonth() > 14)));
        return gregorian ? jdn - Math.floorDiv(y, 100) + Math.floorDiv(y, 400) - 32045 : jdn - 32083;
    }

    private static int[] fromJdn(long jdn) {
        long b;
        long c;
        if (jdn >= GREGORIAN_START_JDN) {
            long a = jdn + 32044;
            b = Math.floorDiv(4 * a + 3, 146097);
            c = a - Math.floorDiv(146097 * b, 4);
        } else {
            b = 0;
            c = jdn + 32082;
        }
        long d = Math.floorDiv(4 * c + 3, 1461);
        long e = c - Math.floorDiv(1461 * d, 4);
        long m = Math.floorDiv(5 * e + 2, 153);
        int day = (int) (e - Math.floorDiv(153 * m + 2, 5) + 1);
        int month = (int) (m + 3 - 12 * Math.floorDiv(m, 10));
        int year = (int) (100 * b + d - 4800 + Math.floorDiv(m, 10));
        return new int[]{year, month, day};
    }
}
