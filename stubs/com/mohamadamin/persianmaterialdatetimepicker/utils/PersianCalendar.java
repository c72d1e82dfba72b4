/*
 * Stand-in for the Persian date/time picker library's PersianCalendar, which no registry here
 * serves. Written from this app's callers only: a GregorianCalendar for now that also tells the
 * Solar Hijri (Persian) year, month and day, converted by ICU4J.
 */
package com.mohamadamin.persianmaterialdatetimepicker.utils;

import com.ibm.icu.util.Calendar;
import com.ibm.icu.util.TimeZone;
import com.ibm.icu.util.ULocale;

import java.util.GregorianCalendar;

public class PersianCalendar extends GregorianCalendar {

    public int getPersianYear() {
        return persian().get(Calendar.YEAR);
    }

    /** Zero-based, as in java.util.Calendar: 0 is Farvardin. */
    public int getPersianMonth() {
        return persian().get(Calendar.MONTH);
    }

    public int getPersianDay() {
        return persian().get(Calendar.DAY_OF_MONTH);
    }

    private Calendar persian() {
        Calendar persian = Calendar.getInstance(TimeZone.getTimeZone(getTimeZone().getID()),
                new ULocale("fa_IR@calendar=persian"));
        persian.setTimeInMillis(getTimeInMillis());
        return persian;
    }
}
