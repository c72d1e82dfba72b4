/*
 * Stand-in for the Persian date/time picker library's RadialPickerLayout, which no registry here
 * serves: the view the TimePickerDialog stand-in shows and hands to onTimeSet.
 */
package com.mohamadamin.persianmaterialdatetimepicker.time;

import android.content.Context;
import android.widget.TimePicker;

public class RadialPickerLayout extends TimePicker {

    public RadialPickerLayout(Context context) {
        super(context);
    }
}
