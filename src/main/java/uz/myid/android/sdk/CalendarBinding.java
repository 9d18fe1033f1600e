/*
 * View binding for a calendar layout with a FrameLayout root holding a CalendarView, two
 * LinearLayout rows and four TextViews. inflate creates the view and passes it to bind, which
 * fetches the seven children by id in a fixed order. It returns a binding only if every child
 * exists. A missing child stops the chain, is reported by its resource name, and makes bind return
 * null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import uz.click.evo.utils.calendarview.CalendarView;

public final class CalendarBinding implements RootViewProvider {

    public final FrameLayout root;

    public final CalendarView calendarView;

    public final LinearLayout firstRow;

    public final LinearLayout secondRow;

    public final TextView firstText;

    public final TextView secondText;

    public final TextView thirdText;

    public final TextView fourthText;

    /**
     * Stores the given views as they are. Nulls are not checked here, so only a binding built by
     * bind is sure to have non-null fields.
     */
    public CalendarBinding(FrameLayout root, CalendarView calendarView, LinearLayout firstRow, LinearLayout secondRow, TextView firstText, TextView secondText, TextView thirdText, TextView fourthText) {
        this.root = root;
        this.calendarView = calendarView;
        this.firstRow = firstRow;
        this.secondRow = secondRow;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * The lookup order is calendarView, firstRow, secondRow, then firstText to fourthText. For
     * example, with firstRow present and secondRow missing, id is left at ViewIds.secondRow and
     * that name appears in the report.
     */
    public static CalendarBinding bind(View view) {
        // id tracks the view id being looked up, so the error below names the first view that is
        // missing.
        int id = ViewIds.calendarView;
        CalendarView calendarView = (CalendarView) ViewFinder.findChildViewById(view, id);
        if (calendarView != null) {
            id = ViewIds.firstRow;
            LinearLayout firstRow = (LinearLayout) ViewFinder.findChildViewById(view, id);
            if (firstRow != null) {
                id = ViewIds.secondRow;
                LinearLayout secondRow = (LinearLayout) ViewFinder.findChildViewById(view, id);
                if (secondRow != null) {
                    id = ViewIds.firstText;
                    TextView firstText = (TextView) ViewFinder.findChildViewById(view, id);
                    if (firstText != null) {
                        id = ViewIds.secondText;
                        TextView secondText = (TextView) ViewFinder.findChildViewById(view, id);
                        if (secondText != null) {
                            id = ViewIds.thirdText;
                            TextView thirdText = (TextView) ViewFinder.findChildViewById(view, id);
                            if (thirdText != null) {
                                id = ViewIds.fourthText;
                                TextView fourthText = (TextView) ViewFinder.findChildViewById(view, id);
                                if (fourthText != null) {
                                    // The root is cast to FrameLayout only after all children are
                                    // found; a different root type throws ClassCastException here.
                                    return new CalendarBinding((FrameLayout) view, calendarView, firstRow, secondRow, firstText, secondText, thirdText, fourthText);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached for any missing child; getResourceName turns the numeric id into its resource
        // name for the message.
        ErrorReporter2.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    /**
     * Returns null when the inflated layout lacks a required child.
     */
    public static CalendarBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated without attaching and added only when attachToParent is true. viewGroup must be
        // non-null when attachToParent is true.
        View view = layoutInflater.inflate(LayoutIds.calendar, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override
    public FrameLayout getRoot() {
        return this.root;
    }
}
