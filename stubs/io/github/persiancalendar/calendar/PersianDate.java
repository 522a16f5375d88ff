// Stand-in for the persiancalendar library (io.github.persiancalendar.calendar): PersianDate (Solar Hijri).
package io.github.persiancalendar.calendar;

/**
 * A Persian (Solar Hijri) date, converted with the 33-year-cycle breaks arithmetic (Borkowski),
 * valid for years -61 to 3177.
 */
public class PersianDate extends AbstractDate {
    private static final int[] BREAKS = {-61, 9, 38, 199, 426, 686, 756, 818, 1111, 1181, 1210,
            1635, 2060, 2097, 2192, 2262, 2324, 2394, 2456, 3178};

    public PersianDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public PersianDate(long jdn) {
        super(fromJdn(jdn));
    }

    @Override
    public long toJdn() {
        int[] cal = cal(getYear());
        long m = getMonth();
        return CivilDate.toJdn(cal[1], 3, cal[2]) + (m - 1) * 31 - (m / 7) * (m - 7) + getDayOfMonth() - 1;
    }

    /** {leap (years since the last leap year, 0 = leap), gregorian year, March day of 1 Farvardin}. */
    private static int[] cal(int jy) {
        int gy = jy + 621;
        int leapJ = -14;
        int jp = BREAKS[0];
        if (jy < jp || jy >= BREAKS[BREAKS.length - 1]) {
            throw new IllegalArgumentException("Invalid Persian year " + jy);
        }
        int jump = 0;
        for (int i = 1; i < BREAKS.length; i++) {
            int jm = BREAKS[i];
            jump = jm - jp;
            if (jy < jm) {
                break;
            }
            leapJ = leapJ + jump / 33 * 8 + (jump % 33) / 4;
            jp = jm;
        }
        int n = jy - jp;
        leapJ = leapJ + n / 33 * 8 + ((n % 33) + 3) / 4;
        if (jump % 33 == 4 && jump - n == 4) {
            leapJ += 1;
        }
        int leapG = gy / 4 - (gy / 100 + 1) * 3 / 4 - 150;
        int march = 20 + leapJ - leapG;
        if (jump - n < 6) {
            n = n - jump + (jump + 4) / 33 * 33;
        }
        int leap = (((n + 1) % 33) - 1) % 4;
        if (leap == -1) {
            leap = 4;
        }
        return new int[]{leap, gy, march};
    }

    private static int[] fromJdn(long jdn) {
        int gy = CivilDate.fromJdn(jdn)[0];
        int jy = gy - 621;
        int[] cal = cal(jy);
        long k = jdn - CivilDate.toJdn(gy, 3, cal[2]);
        if (k >= 0) {
            if (k <= 185) {
                return new int[]{jy, (int) (1 + k / 31), (int) (k % 31 + 1)};
            }
            k -= 186;
        } else {
            jy -= 1;
            k += 179;
            if (cal[0] == 1) {
                k += 1;
            }
        }
        return new int[]{jy, (int) (7 + k / 30), (int) (k % 30 + 1)};
    }
}
