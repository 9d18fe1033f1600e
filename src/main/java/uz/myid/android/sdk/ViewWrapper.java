package uz.myid.android.sdk;

import android.view.View;

/**
 * Base for classes that wrap a single view.
 */
public abstract class ViewWrapper {
  /**
   * The wrapped view is fixed at construction and never replaced.
   */
  public final View view;

  public ViewWrapper(View view) {
    this.view = view;
  }

  /**
   * Returns the wrapped view instance.
   */
  public final View getView() {
    return view;
  }
}
