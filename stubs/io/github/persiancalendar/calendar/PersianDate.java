// Stand-in for the persiancalendar library: a Solar Hijri date, by the 33-year-cycle break table (years -61 to 3177).
package io.github.persiancalendar.calendar;

public class PersianDate extends AbstractDate {
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    public PersianDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public PersianDate(long jdn) {
        this(fromJdn(jdn));
    }

    private PersianDate(int[] ymd) {
        super(ymd[0], ymd[1], ymd[2]);
    }

    @Override
    public long toJdn() {
        long[] cal = cal(getYear(), true);
        long month = getMonth();
        return gregorianToJdn(cal[1], 3, cal[2]) + (month - 1) * 31 - div(month, 7) * (month - 7) + getDayOfMonth() - 1;
    }

    private static int[] fromJdn(long jdn) {
        long gy = jdnToGregorianYear(jdn);
        long jy = gy - 621;
        long[] cal = cal(jy, false);
        long k = jdn - gregorianToJdn(gy, 3, cal[2]);
        long jm;
        long jd;
        if (k >= 0) {
            if (k <= 185) {
                return new int[]{(int) jy, (int) (1 + div(k, 31)), (int) (mod(k, 31) + 1)};
            }
            k -= 186;
        } else {
            jy -= 1;
            k += 179;
            if (cal[0] == 1) {
                k += 1;
            }
        }
        jm = 7 + div(k, 30);
        jd = mod(k, 30) + 1;
        return new int[]{(int) jy, (int) jm, (int) jd};
    }

    /** {leap (0 for a leap year), Gregorian year of its start, day of March its year starts}. */
    private static long[] cal(long jy, boolean withoutLeap) {
        long gy = jy + 621;
        long leapJ = -14;
        long jp = BREAKS[0];
        long jump = 0;
        if (jy < jp || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Invalid Persian year " + jy);
        }
        for (int i = 1; i < BREAKS.length; i++) {
            long jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ = leapJ + div(jump, 33) * 8 + div(mod(jump, 33), 4);
            jp = jm;
        }
        long n = jy - jp;
        leapJ = leapJ + div(n, 33) * 8 + div(mod(n, 33) + 3, 4);
        if (mod(jump, 33) == 4 && jump - n == 4) {
            leapJ += 1;
        }
        long leapG = div(gy, 4) - div((div(gy, 100) + 1) * 3, 4) - 150;
        long march = 20 + leapJ - leapG;
        if (withoutLeap) {
            return new long[]{-1, gy, march};
        }
        if (jump - n < 6) {
            n = n - jump + div(jump + 4, 33) * 33;
        }
        long leap = mod(mod(n + 1, 33) - 1, 4);
        if (leap == -1) {
            leap = 4;
        }
        return new long[]{leap, gy, march};
    }

    private static long gregorianToJdn(long gy, long gm, long gd) {
        long d = div((gy + div(gm - 8, 6) + 100100) * 1461, 4)
                + div(153 * mod(gm + 9, 12) + 2, 5)
                + gd - 34840408;
        return d - div(div(gy + 100100 + div(gm - 8, 6), 100) * 3, 4) + 752;
    }

    private static long jdnToGregorianYear(long jdn) {
        long j = 4 * jdn + 139361631;
        j = j + div(div(4 * jdn + 183187720, 146097) * 3, 4) * 4 - 3908;
        long i = div(mod(j, 1461), 4) * 5 + 308;
        long gm = mod(div(i, 153), 12) + 1;
        return div(j, 1461) - 100100 + div(8 - gm, 6);
    }
}
