// Stand-in for SpinnerDatePicker's dialog (com.tsongkha.spinnerdatepicker): see
// SpinnerDatePickerDialogBuilder. A dialog around the DatePicker spinners; its OK button reports
// the chosen date to the callback. With the title shown, the title is the chosen date.
package com.tsongkha.spinnerdatepicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.text.DateFormat;

public class DatePickerDialog extends AlertDialog {

    public interface OnDateSetListener {
        void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth);
    }

    DatePickerDialog(Context context, int theme, DatePicker picker, OnDateSetListener callback,
            boolean showTitle) {
        super(context, theme);
        setView(picker);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), (DialogInterface dialog, int which) -> {
            if (callback != null) {
                callback.onDateSet(picker, picker.getYear(), picker.getMonth(), picker.getDayOfMonth());
            }
        });
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface dialog, int which) -> cancel());
        if (showTitle) {
            DateFormat format = DateFormat.getDateInstance(DateFormat.LONG);
            setTitle(format.format(picker.getDate().getTime()));
            picker.setOnDateChangedListener(() -> setTitle(format.format(picker.getDate().getTime())));
        }
    }
}
