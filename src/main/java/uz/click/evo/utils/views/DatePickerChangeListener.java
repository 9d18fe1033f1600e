/*
 * Bridges item-selection callbacks from a scrolling picker to a DatePicker. onItemSelected turns
 * the selected row's text into a number and, if it differs from the current value, stores it and
 * forwards it to the day, month or year setter that matches the picker's type. onSelectionSettled
 * later reports the final value to the DatePicker's change listener, at most once per user change.
 */
package uz.click.evo.utils.views;

import android.view.View;
import android.widget.TextView;

import unnamed.UnsupportedThrower;

import uz.myid.android.sdk.ItemSelectionListener;

public final class DatePickerChangeListener implements ItemSelectionListener {

    public final DatePicker datePicker;
    /**
     * Set by onItemSelected only when the value actually changes and cleared by
     * onSelectionSettled, so a settle without a change sends no callback.
     */
    public boolean userChanged;

    public DatePickerChangeListener(DatePicker datePicker) {
        this.datePicker = datePicker;
    }

    @Override
    public void onSelectionSettled() {
        if (userChanged) {
            // Cleared before notifying, so a repeated settle does not report the same change
            // twice.
            userChanged = false;
            DatePicker.OnValueChangeListener changeListener = DatePicker.getOnValueChangeListener(datePicker);
            if (changeListener != null) {
                changeListener.onValueChange(datePicker.getCurrentValue());
            }
        }
    }

    @Override
    public void onItemSelected(View view) {
        if (view != null) {
            TextView valueTextView = (TextView) view;
            int value = DatePicker.parseValue(datePicker, valueTextView.getText().toString());
            // Reselecting the current value skips the flag, the setters and the redraw.
            if (value != datePicker.getCurrentValue()) {
                userChanged = true;
                datePicker.setCurrentValue(value);
                switch (DatePicker.getPickerType(datePicker)) {
                    case DAY: {
                        datePicker.setDay(datePicker.getCurrentValue());
                        break;
                    }
                    case MONTH: {
                        datePicker.setMonth(datePicker.getCurrentValue());
                        break;
                    }
                    case YEAR: {
                        datePicker.setYear(datePicker.getCurrentValue());
                        break;
                    }
                    // Any other picker type goes to UnsupportedThrower and returns before
                    // invalidate is reached.
                    default: {
                        UnsupportedThrower.throwUnsupported();
                        return;
                    }
                }
                datePicker.invalidate();
            }
        }
    }
}
