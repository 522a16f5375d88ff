package com.taltalia.eye.publico.widget.pickerview.common;

/**
 * Calendar whose years, months and days a time picker shows.
 */
public enum CalendarMode {
    GREGORIAN,
    /** Solar Hijri (Shamsi). */
    PERSIAN
}
