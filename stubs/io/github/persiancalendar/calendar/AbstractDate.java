// Stand-in for the persiancalendar library (io.github.persiancalendar.calendar): AbstractDate.
package io.github.persiancalendar.calendar;

/** A date in some calendar (month 1-12), convertible to a Julian Day Number. */
public abstract class AbstractDate {
    private final int year;
    private final int month;
    private final int dayOfMonth;

    protected AbstractDate(int year, int month, int dayOfMonth) {
        this.year = year;
        this.month = month;
        this.dayOfMonth = dayOfMonth;
    }

    protected AbstractDate(int[] ymd) {
        this(ymd[0], ymd[1], ymd[2]);
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDayOfMonth() {
        return dayOfMonth;
    }

    public abstract long toJdn();

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && ((AbstractDate) o).toJdn() == toJdn();
    }

    @Override
    public int hashCode() {
        return Long.hashCode(toJdn());
    }
}
