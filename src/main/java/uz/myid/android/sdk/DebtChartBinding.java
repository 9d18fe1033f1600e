/*
 * Binds the debt chart layout: it finds nine child views by resource id, checks that each one
 * exists, and keeps them with the root in final fields. inflate creates the layout from
 * ResourceIds8.debtChartLayout, attaches it to a parent if asked, and then calls bind. bind
 * reports the first missing view through ErrorReporter2 and then returns null instead of a
 * binding.
 */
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

public final class DebtChartBinding implements RootViewProvider {

    /**
     * The root that was handed to bind. It must be a FrameLayout because bind casts it.
     */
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
     * The arguments follow a different order from the field declarations, with collapsingToolbar
     * after recyclerView, so positional calls must match this list.
     */
    public DebtChartBinding(FrameLayout rootView, AppBarLayout appBar, FrameLayout contentContainer, RelativeLayout loadingContainer, ProgressBar progressBar, PieChartView pieChart, RecyclerView recyclerView, CollapsingToolbarLayout collapsingToolbar, TextView titleText, TextView subtitleText) {
        this.rootView = rootView;
        this.appBar = appBar;
        this.contentContainer = contentContainer;
        this.loadingContainer = loadingContainer;
        this.progressBar = progressBar;
        this.pieChart = pieChart;
        this.recyclerView = recyclerView;
        this.collapsingToolbar = collapsingToolbar;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static DebtChartBinding bind(View view) {
        // id always holds the id of the lookup in progress. When one fails, the error names the
        // first missing view.
        int id = ResourceIds19.appBar;
        // Each lookup casts its result, so a view found under the id but of another class throws
        // ClassCastException instead of being reported as missing.
        AppBarLayout appBar = (AppBarLayout) ViewFinder.findChildViewById(view, id);
        if (appBar != null) {
            id = ResourceIds19.contentContainer;
            FrameLayout contentContainer = (FrameLayout) ViewFinder.findChildViewById(view, id);
            if (contentContainer != null) {
                id = ResourceIds19.loadingContainer;
                RelativeLayout loadingContainer = (RelativeLayout) ViewFinder.findChildViewById(view, id);
                if (loadingContainer != null) {
                    id = ResourceIds19.progressBar;
                    ProgressBar progressBar = (ProgressBar) ViewFinder.findChildViewById(view, id);
                    if (progressBar != null) {
                        id = ResourceIds19.pieChart;
                        PieChartView pieChart = (PieChartView) ViewFinder.findChildViewById(view, id);
                        if (pieChart != null) {
                            id = ResourceIds19.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) ViewFinder.findChildViewById(view, id);
                            if (recyclerView != null) {
                                id = ResourceIds19.collapsingToolbar;
                                CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) ViewFinder.findChildViewById(view, id);
                                if (collapsingToolbar != null) {
                                    id = ResourceIds19.titleText;
                                    TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
                                    if (titleText != null) {
                                        id = ResourceIds19.subtitleText;
                                        TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, id);
                                        if (subtitleText != null) {
                                            // Reached only when all nine lookups succeeded.
                                            return new DebtChartBinding((FrameLayout) view, appBar, contentContainer, loadingContainer, progressBar, pieChart, recyclerView, collapsingToolbar, titleText, subtitleText);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached from any failed check, with id still holding the id that failed. If
        // reportMissingView returns, bind returns null, so callers must check for it.
        ErrorReporter2.reportMissingView("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }

    @Override // uz.myid.android.sdk.RootViewProvider
    public FrameLayout getRoot() {
        return this.rootView;
    }

    public static DebtChartBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean attachToParent) {
        // Inflated unattached so that bind receives the inflated view itself. Inflating with
        // attachToRoot true would return the parent instead. If attachToParent is true, viewGroup must not be
        // null.
        View root = layoutInflater.inflate(ResourceIds8.debtChartLayout, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(root);
        }
        // bind runs after addView, so when a view is missing the root may already be inside
        // viewGroup while null comes back.
        return bind(root);
    }
}
