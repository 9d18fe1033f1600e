package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uz.click.evo.utils.calendarview.CalendarView;

/**
 * View binding for the calendar layout. All seven child views are required.
 */
public final class CalendarBinding implements RootViewProvider {

    public final FrameLayout root;

    public final CalendarView calendarView;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    public CalendarBinding(FrameLayout frameLayout, CalendarView calendarView, LinearLayout linearLayout, LinearLayout linearLayout2, TextView textView, TextView textView2, TextView textView3, TextView textView4) {
        this.root = frameLayout;
        this.calendarView = calendarView;
        this.firstRow = linearLayout;
        this.secondRow = linearLayout2;
        this.firstText = textView;
        this.secondText = textView2;
        this.thirdText = textView3;
        this.fourthText = textView4;
    }

    public static CalendarBinding bind(View view) {
        // i tracks the id being looked up, so the error below names the first view that is
        // missing.
        int i = ViewIds.calendarView;
        CalendarView calendarView = (CalendarView) ViewFinder.findChildViewById(view, i);
        if (calendarView != null) {
            i = ViewIds.firstRow;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(view, i);
            if (linearLayout != null) {
                i = ViewIds.secondRow;
                LinearLayout linearLayout2 = (LinearLayout) ViewFinder.findChildViewById(view, i);
                if (linearLayout2 != null) {
                    i = ViewIds.firstText;
                    TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                    if (textView != null) {
                        i = ViewIds.secondText;
                        TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                        if (textView2 != null) {
                            i = ViewIds.thirdText;
                            TextView textView3 = (TextView) ViewFinder.findChildViewById(view, i);
                            if (textView3 != null) {
                                i = ViewIds.fourthText;
                                TextView textView4 = (TextView) ViewFinder.findChildViewById(view, i);
                                if (textView4 != null) {
                                    // The root must be a FrameLayout; any other root type throws
                                    // ClassCastException here.
                                    return new CalendarBinding((FrameLayout) view, calendarView, linearLayout, linearLayout2, textView, textView2, textView3, textView4);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. It reports that id by resource name, and null
        // is returned after it.
        ErrorReporter2.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    public static CalendarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated without attaching and added only when z is true. viewGroup must be non-null
        // when z is true.
        View view = layoutInflater.inflate(LayoutIds.calendar, viewGroup, false);
        if (z) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
