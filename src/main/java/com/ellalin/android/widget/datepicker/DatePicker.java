package com.ellalin.android.widget.datepicker;

import java.util.Locale;

/**
 * A picked date: the year, the month from 1 and the day of the month.
 */
public class DatePicker {
    private int years;
    private int month;
    private int day;

    public DatePicker(int years, int month, int day) {
        this.years = years;
        this.month = month;
        this.day = day;
    }

    public int getYears() {
        return years;
    }

    public void setYears(int years) {
        this.years = years;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    /**
     * The date as yyyy-MM-dd, the form the pickers' showDate reads back.
     */
    @Override
    public String toString() {
        return String.format(Locale.US, "%04d-%02d-%02d", years, month, day);
    }
}
