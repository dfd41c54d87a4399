// Stand-in for SpinnerDatePicker's picker (com.tsongkha.spinnerdatepicker): see
// SpinnerDatePickerDialogBuilder. Month, day and year spinners (NumberPicker, in the spinner
// theme); the day spinner can be left out. The days follow the month and year, and no date past
// the maximum can be chosen.
package com.tsongkha.spinnerdatepicker;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.text.DateFormatSymbols;
import java.util.Arrays;
import java.util.Calendar;

public class DatePicker extends LinearLayout {
    private final NumberPicker month, day, year;
    private final Calendar date = Calendar.getInstance();
    private final Calendar max;
    private Runnable onDateChanged;

    DatePicker(Context context, int spinnerTheme, Calendar defaultDate, Calendar maxDate, boolean showDay) {
        super(context);
        Context themed = spinnerTheme != 0 ? new ContextThemeWrapper(context, spinnerTheme) : context;
        max = maxDate;
        month = new NumberPicker(themed);
        day = new NumberPicker(themed);
        year = new NumberPicker(themed);
        month.setDisplayedValues(Arrays.copyOf(new DateFormatSymbols().getShortMonths(), 12));
        year.setMinValue(1900);
        year.setMaxValue(max != null ? max.get(Calendar.YEAR) : 2100);
        day.setMinValue(1);
        month.setMinValue(0);
        addView(month);
        if (showDay) addView(day);
        addView(year);
        setGravity(android.view.Gravity.CENTER);
        NumberPicker.OnValueChangeListener changed = (picker, oldValue, newValue) ->
                setDate(year.getValue(), month.getValue(), day.getValue());
        month.setOnValueChangedListener(changed);
        day.setOnValueChangedListener(changed);
        year.setOnValueChangedListener(changed);
        setDate(defaultDate.get(Calendar.YEAR), defaultDate.get(Calendar.MONTH), defaultDate.get(Calendar.DAY_OF_MONTH));
    }

    private void setDate(int y, int m, int d) {
        date.clear();
        date.set(y, m, 1);
        date.set(Calendar.DAY_OF_MONTH, Math.min(d, date.getActualMaximum(Calendar.DAY_OF_MONTH)));
        if (max != null && date.after(max)) date.setTimeInMillis(max.getTimeInMillis());
        boolean maxYear = max != null && date.get(Calendar.YEAR) == max.get(Calendar.YEAR);
        boolean maxMonth = maxYear && date.get(Calendar.MONTH) == max.get(Calendar.MONTH);
        month.setMaxValue(maxYear ? max.get(Calendar.MONTH) : 11);
        day.setMaxValue(maxMonth ? max.get(Calendar.DAY_OF_MONTH) : date.getActualMaximum(Calendar.DAY_OF_MONTH));
        year.setValue(date.get(Calendar.YEAR));
        month.setValue(date.get(Calendar.MONTH));
        day.setValue(date.get(Calendar.DAY_OF_MONTH));
        if (onDateChanged != null) onDateChanged.run();
    }

    void setOnDateChangedListener(Runnable onDateChanged) {
        this.onDateChanged = onDateChanged;
    }

    Calendar getDate() {
        return date;
    }

    int getYear() {
        return date.get(Calendar.YEAR);
    }

    int getMonth() {
        return date.get(Calendar.MONTH);
    }

    int getDayOfMonth() {
        return date.get(Calendar.DAY_OF_MONTH);
    }
}
