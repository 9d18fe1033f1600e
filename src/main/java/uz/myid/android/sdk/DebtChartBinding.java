package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

import uz.click.evo.utils.views.PieChartView;

/**
 * View binding for debtChartLayout. The root must be a FrameLayout, and all nine child views are
 * required.
 */
public final class DebtChartBinding implements RootViewProvider {

    public final FrameLayout rootView;

    public final AppBarLayout appBar;

    public final FrameLayout contentContainer;

    public final CollapsingToolbarLayout collapsingToolbar;

    public final RelativeLayout loadingContainer;

    public final ProgressBar progressBar;

    public final TextView subtitleText;

    public final PieChartView pieChart;

    public final RecyclerView recyclerView;

    public final TextView titleText;

    /**
     * Parameter order is not field order: recyclerView comes before collapsingToolbar. Keep the
     * call in bind in this exact order.
     */
    public DebtChartBinding(FrameLayout frameLayout, AppBarLayout appBarLayout, FrameLayout frameLayout2, RelativeLayout relativeLayout, ProgressBar progressBar, PieChartView pieChartView, RecyclerView recyclerView, CollapsingToolbarLayout collapsingToolbarLayout, TextView textView, TextView textView2) {
        this.rootView = frameLayout;
        this.appBar = appBarLayout;
        this.contentContainer = frameLayout2;
        this.loadingContainer = relativeLayout;
        this.progressBar = progressBar;
        this.pieChart = pieChartView;
        this.recyclerView = recyclerView;
        this.collapsingToolbar = collapsingToolbarLayout;
        this.titleText = textView;
        this.subtitleText = textView2;
    }

    public static DebtChartBinding bind(View view) {
        // i always holds the id of the lookup in progress. When one fails, the error names the
        // first missing view.
        int i = ResourceIds19.appBar;
        AppBarLayout appBarLayout = (AppBarLayout) ViewFinder.findChildViewById(view, i);
        if (appBarLayout != null) {
            i = ResourceIds19.contentContainer;
            FrameLayout frameLayout = (FrameLayout) ViewFinder.findChildViewById(view, i);
            if (frameLayout != null) {
                i = ResourceIds19.loadingContainer;
                RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(view, i);
                if (relativeLayout != null) {
                    i = ResourceIds19.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, i);
                    if (progressBar != null) {
                        i = ResourceIds19.pieChart;
                        PieChartView pieChartView = (PieChartView) ViewFinder.findChildViewById(view, i);
                        if (pieChartView != null) {
                            i = ResourceIds19.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, i);
                            if (recyclerView != null) {
                                i = ResourceIds19.collapsingToolbar;
                                CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) ViewFinder.findChildViewById(view, i);
                                if (collapsingToolbarLayout != null) {
                                    i = ResourceIds19.titleText;
                                    TextView textView = (TextView) ViewFinder.findChildViewById(view, i);
                                    if (textView != null) {
                                        i = ResourceIds19.subtitleText;
                                        TextView textView2 = (TextView) ViewFinder.findChildViewById(view, i);
                                        if (textView2 != null) {
                                            // The root view is cast to FrameLayout. A layout with
                                            // a different root type throws ClassCastException.
                                            return new DebtChartBinding((FrameLayout) view, appBarLayout, frameLayout, relativeLayout, progressBar, pieChartView, recyclerView, collapsingToolbarLayout, textView, textView2);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first missing child. bind returns null after reporting.
        ErrorReporter2.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
        return null;
    }

    @Override // uz.myid.android.sdk.RootViewProvider
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DebtChartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Inflated unattached so that bind receives the inflated view itself. Inflating with
        // attachToRoot true would return the parent instead. If z is true, viewGroup must not be
        // null.
        View viewInflate = layoutInflater.inflate(ResourceIds8.debtChartLayout, viewGroup, false);
        if (z) {
            viewGroup.addView(viewInflate);
        }
        return bind(viewInflate);
    }
}
