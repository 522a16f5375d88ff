// Stand-in for the persiancalendar library (io.github.persiancalendar.calendar): CivilDate (Gregorian).
package io.github.persiancalendar.calendar;

/** A (proleptic) Gregorian date; conversions to and from the Julian Day Number. */
public class CivilDate extends AbstractDate {
    public CivilDate(int year, int month, int dayOfMonth) {
        super(year, month, dayOfMonth);
    }

    public CivilDate(long jdn) {
        super(fromJdn(jdn));
    }

    @Override
    public long toJdn() {
        return toJdn(getYear(), getMonth(), getDayOfMonth());
    }

    static long toJdn(long gy, long gm, long gd) {
        long d = (gy + (gm - 8) / 6 + 100100) * 1461 / 4
                + (153 * ((gm + 9) % 12) + 2) / 5
                + gd - 34840408;
        return d - (gy + 100100 + (gm - 8) / 6) / 100 * 3 / 4 + 752;
    }

    static int[] fromJdn(long jdn) {
        long j = 4 * jdn + 139361631;
        j = j + (4 * jdn + 183187720) / 146097 * 3 / 4 * 4 - 3908;
        long i = (j % 1461) / 4 * 5 + 308;
        int gd = (int) ((i % 153) / 5 + 1);
        int gm = (int) ((i / 153) % 12 + 1);
        int gy = (int) (j / 1461 - 100100 + (8 - gm) / 6);
        return new int[]{gy, gm, gd};
    }
}
