/*
 * Binds a status row layout to typed references for its circle, icon, title and subtitle views.
 * inflate builds the layout and hands it to bind, which looks up each child by id and returns a
 * binding only when all four are present.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uz.click.evo.utils.views.CircleView;

public final class StatusItemBinding implements RootViewProvider {

  public final LinearLayout rootView;

  public final CircleView circleView;

  public final AppCompatImageView iconView;

  public final TextView titleView;

  public final TextView subtitleView;

  public StatusItemBinding(LinearLayout rootView,
      CircleView circleView, AppCompatImageView iconView,
      TextView titleView, TextView subtitleView) {
    this.rootView = rootView;
    this.circleView = circleView;
    this.iconView = iconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static StatusItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false keeps the row itself as the returned view, which bind needs;
    // attaching is done by hand afterwards, so parent must be non-null when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.status_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  public static StatusItemBinding bind(View rootView) {
    int id;
    // Each id is stored before its lookup, so breaking out reports the first missing view.
    missingId: {
      id = R.id.idCircleView;
      CircleView circleView = ViewFinder.findChildView(rootView, id);
      if (circleView == null) {
        break missingId;
      }

      id = R.id.idIconView;
      AppCompatImageView iconView = ViewFinder.findChildView(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.idTitleView;
      TextView titleView = ViewFinder.findChildView(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.idSubtitleView;
      TextView subtitleView = ViewFinder.findChildView(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so any other root type throws here.
      return new StatusItemBinding((LinearLayout) rootView, circleView, iconView, titleView,
          subtitleView);
    }
    // After reporting the missing id, null is returned, so callers must handle null.
    ErrorReporter2.report("Missing required view with ID: "
        .concat(rootView.getResources().getResourceName(id)));
    return null;
  }
}
