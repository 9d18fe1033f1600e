/*
 * A scrolling wheel of the minutes 0 to 59 built on WheelPicker<Integer>. The constructor sets the
 * width sample and the formatter, fills the list and then attaches a change listener. Selection
 * from code goes through setSelectedMinute and selectMinute to selectItem.
 */
package uz.click.evo.utils.datepicker.time;

import android.content.Context;
import android.util.AttributeSet;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import uz.myid.android.sdk.WheelPicker;

public class MinutePicker extends WheelPicker<Integer> {
    public MinutePicker(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MinutePicker(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The two-character sample matches the widest value the formatter below produces, such as
        // 59 or 05.
        setItemMaximumWidthText("00");
        NumberFormat format = NumberFormat.getNumberInstance();
        // Pads single digits with a leading zero, so 5 is shown as 05.
        format.setMinimumIntegerDigits(2);
        setDataFormat(format);

        populateMinutes();

        setOnWheelChangeListener(new OnWheelChangeListener<Integer>() {
            @Override
            public void onWheelChanged(Integer item, int position) {
                getMinuteListener(MinutePicker.this);
            }
        });
    }


    public interface OnMinuteSelectedListener {
    }



    public void setOnMinuteSelectedListener(OnMinuteSelectedListener listener) {
    }

    // No listener is kept, so there is never one to notify.
    public static OnMinuteSelectedListener getMinuteListener(MinutePicker picker) {
        return null;
    }

    public void setSelectedMinute(int minute) {
        selectMinute(minute, true);
    }

    public void selectMinute(int minute, boolean smoothScroll) {
        // The minute is passed as an index. Because the list holds 0 to 59 in order, index and
        // minute are equal, so 30 selects the item 30.
        selectItem(minute, smoothScroll);
    }

    public final void populateMinutes() {
        List<Integer> mutableList = new ArrayList<Integer>();
        for (int i = 0; i < 0 + 60; i++) {
            mutableList.add(i);
        }
        setDataList(mutableList);
    }
}
