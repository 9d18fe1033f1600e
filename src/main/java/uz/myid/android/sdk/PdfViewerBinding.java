package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.appbar.MaterialToolbar;
import com.rajat.pdfviewer.PdfRendererView;

/**
 * Holds the views of the PDF viewer layout. Every field is non-null whenever bind returns a
 * binding.
 */
public final class PdfViewerBinding implements RootViewProvider {
    public final ConstraintLayout rootLayout;
    public final FrameLayout frameContainer;
    public final MaterialToolbar toolbar;
    public final ConstraintLayout contentLayout;
    public final PdfRendererView pdfView;
    public final ProgressBar progressBar;
    public final TextView titleView;

    public PdfViewerBinding(ConstraintLayout rootLayout,
                         FrameLayout frameContainer, MaterialToolbar toolbar, ConstraintLayout contentLayout,
                         PdfRendererView pdfView, ProgressBar progressBar, TextView titleView) {
        this.rootLayout = rootLayout;
        this.frameContainer = frameContainer;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
        this.pdfView = pdfView;
        this.progressBar = progressBar;
        this.titleView = titleView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootLayout;
    }

  /**
   * Looks up the required children in order and stops at the first one missing. The root is not
   * looked up but cast.
   */
  public static PdfViewerBinding bind(View rootView) {
    // id is set before each lookup, so on failure it still holds the id of the view that was not
    // found.
    int id = ViewIds7.frameContainer;
    FrameLayout frameLayout = (FrameLayout) ViewFinder.findById(rootView, id);
    if (frameLayout != null) {
        id = ViewIds7.toolbar;
        MaterialToolbar materialToolbar = (MaterialToolbar) ViewFinder.findById(rootView, id);
        if (materialToolbar != null) {
            // This cast is unchecked. A root that is not a ConstraintLayout throws
            // ClassCastException here, after the frame and toolbar were found.
            ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
            id = ViewIds7.pdfView;
            PdfRendererView pdfRendererView = (PdfRendererView) ViewFinder.findById(rootView, id);
            if (pdfRendererView != null) {
                id = ViewIds7.progressBar;
                ProgressBar progressBar = (ProgressBar) ViewFinder.findById(rootView, id);
                if (progressBar != null) {
                    id = ViewIds7.titleView;
                    TextView textView = (TextView) ViewFinder.findById(rootView, id);
                    if (textView != null) {
                        // The root is passed as both rootLayout and contentLayout, so those two
                        // fields always refer to the same view.
                        return new PdfViewerBinding(constraintLayout,
                                frameLayout, materialToolbar, constraintLayout,
                                pdfRendererView, progressBar, textView
                        );
                    }
                }
            }
        }
    }
    // getResourceName throws Resources.NotFoundException if the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    ErrorReporter2.fail("Missing required view with ID: ".concat(missingId));
    // Reached only if fail returns instead of throwing.
    return null;
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any resources in the layout
   * @return The new instance of binding to be used
   */
  public static PdfViewerBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate a new instance of layout from the given {@link LayoutInflater}.
   *
   * @param inflater The LayoutInflater object that can be used to inflate
   * any resources in the layout
   * @param parent Optional view to be the parent of the generated hierarchy
   * (if attachToParent is true), or else simply an object that provides
   * a set of LayoutParams values for root of the returned
   * hierarchy
   * @param attachToParent Whether the inflated hierarchy should be attached to
   * the parent parameter. If false, parent is only used to create
   * the correct subclass of LayoutParams for the root view in the XML.
   * @return The new instance of binding to be used
   */
  public static PdfViewerBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    int layoutId = LayoutIds2.pdfViewer;
    // The view is never attached by inflate itself; parent only supplies layout params, and
    // addView attaches it when requested. Passing true with a null parent throws
    // NullPointerException at addView.
    View root = inflater.inflate(layoutId, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
