/*
 * Callback interface that receives a DatePickerActivity through its single method.
 */
package uz.myid.android.sdk;

import uz.click.evo.ui.datepicker.DatePickerActivity;

public interface DatePickerListener {
    void onDatePickerSelected(DatePickerActivity datePicker);
}
