package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * View binding for {@code ResourceIds8.layout_progress}.
 *
 * <p>This class holds references to views in the corresponding layout XML,
 * eliminating the need for {@code findViewById} calls.
 *
 * <p>Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
 * to inflate from XML and obtain an instance.
 * To obtain an instance from already-inflated views, use {@link #bind(View)}.
 */
public final class ProgressBinding implements RootViewProvider {
  public final FrameLayout root;

  /**
   * Progress indicator of the layout.
   */
  public final ProgressBar progressBar;

  public ProgressBinding(final FrameLayout root,
      final ProgressBar progressBar) {
    this.root = root;
    this.progressBar = progressBar;
  }

  @Override public FrameLayout getRoot() {
    return root;
  }

  /**
   * Inflates a new instance of this binding.
   *
   * @param inflater
   *     The layout inflater to use.
   * @param parent
   *     If {@code attachToParent} is {@code true}, the newly created root view is attached to
   *         {@code parent}.
   * @param attachToParent
   *     {@code true} to attach the newly created root view to {@code parent}, {@code
   *         false} otherwise.
   * @return A binding for the inflated layout.
   */
  public static ProgressBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Always inflates detached and then adds the view by hand, so it is attached at most once.
    // When attachToParent is true, parent must be non-null.
    final View root = inflater.inflate(ResourceIds8.layout_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds to an existing view hierarchy matching this layout.
   *
   * <p>Use this method if the view presented to {@link #getRoot()} has
   * already been inflated (likely from XML itself).
   *
   */
  public static ProgressBinding bind(View rootView) {
    // Holds the last id looked up, so the error names the view that was missing.
    int id;
    missingId:
    {
      id = ResourceIds19.progress_bar;
      final ProgressBar progressBar = (ProgressBar) ViewFinder.findById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root fails the cast.
      return new ProgressBinding((FrameLayout) rootView, progressBar);
    }
    // Reached only when the progress bar is absent. If fail returns, the caller gets null.
    final String missingId = (rootView.getResources().getResourceName(id));
    ErrorReporter2.fail("Missing required view with " +
        "ID: ".concat(missingId));
    return null;
  }

}
