/*
 * A scrolling wheel of the hours 0 to 23 built on WheelPicker<Integer>. The constructor sets the
 * width sample and the formatter, fills the list and then attaches a change listener. Selection
 * from code goes through setSelectedHour and selectHour to selectItem.
 */
package uz.click.evo.utils.datepicker.time;

import android.content.Context;
import android.util.AttributeSet;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import uz.myid.android.sdk.WheelPicker;

public class HourPicker extends WheelPicker<Integer> {
    public HourPicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HourPicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-character sample matches the widest value the formatter below produces, such as
        // 23 or 07.
        setItemMaximumWidthText("00");
        NumberFormat format = NumberFormat.getNumberInstance();
        // Pads single digits with a leading zero, so 7 is shown as 07.
        format.setMinimumIntegerDigits(2);
        setDataFormat(format);

        populateHours();

        setOnWheelChangeListener(new OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelChanged(Integer item, int position) {
                getHourListener(HourPicker.this);
            }
        });
    }

    public interface OnHourSelectedListener {
    }



    public void setOnHourSelectedListener(OnHourSelectedListener listener) {
    }

    // No listener is kept, so there is never one to notify.
    public static OnHourSelectedListener getHourListener(HourPicker picker) {
        return null;
    }

    public void setSelectedHour(int hours) {
        selectHour(hours, true);
    }

    public void selectHour(final int hours, boolean smoothScroll) {
        // The hour is passed as an index. Because the list holds 0 to 23 in order, index and hour
        // are equal, so 14 selects the item 14.
        selectItem(hours, smoothScroll);
    }

    public final void populateHours() {
        List<Integer> mutableList = new ArrayList<Integer>();
        for (int i = 0; i < 0 + 24; i++) {
            mutableList.add(i);
        }
        setDataList(mutableList);
    }
}
