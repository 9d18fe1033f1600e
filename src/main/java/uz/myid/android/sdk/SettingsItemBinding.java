/*
 * View binding for a settings row whose root is a LinearLayout holding an icon, a switch, a title,
 * a subtitle and a value text. bind looks each child up by id in a fixed order inside a labeled
 * block. It returns the binding only when all five are found; otherwise it reports the first
 * missing id by resource name.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SettingsItemBinding implements RootViewProvider {
  public final LinearLayout root;

  /**
   * Same view as the root.
   */
  public final LinearLayout container;

  public final AppCompatImageView iconView;

  public final SwitchMaterial toggle;

  public final AppCompatTextView titleView;

  public final AppCompatTextView subtitleView;

  public final TextView valueView;

  public SettingsItemBinding(final LinearLayout root,
      final LinearLayout container, final AppCompatImageView iconView,
      final SwitchMaterial toggle,
      final AppCompatTextView titleView,
      final AppCompatTextView subtitleView, final TextView valueView) {
    this.root = root;
    this.container = container;
    this.iconView = iconView;
    this.toggle = toggle;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
  }

  @Override public LinearLayout getRoot() {
    return root;
  }

  /**
   * Binds to an existing view hierarchy matching this layout.
   *
   * <p>Use this method if the view presented to {@link #getRoot()} has
   * already been inflated (likely from XML itself).
   *
   */
  public static SettingsItemBinding bind(View rootView) {
    // Declared outside the labeled block so the error path after it knows which lookup failed.
    int id;
    missingId:
    {
      // This cast fails with ClassCastException before any lookup if the root is not a
      // LinearLayout.
      final LinearLayout root1 = (LinearLayout) rootView;
      // Lookups stop at the first null. For example, with the icon present but the toggle absent,
      // id stays at ResourceIds19.toggle and that name is reported.
      id = ResourceIds19.icon;
      final AppCompatImageView iconView = (AppCompatImageView) ViewFinder.findById(
          rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ResourceIds19.toggle;
      final SwitchMaterial toggle = (SwitchMaterial) ViewFinder.findById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      id = ResourceIds19.title;
      final AppCompatTextView titleView = (AppCompatTextView) ViewFinder.findById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = ResourceIds19.subtitle;
      final AppCompatTextView subtitleView = (AppCompatTextView) ViewFinder.findById(
          rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = ResourceIds19.value;
      final TextView valueView = (TextView) ViewFinder.findById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      return new SettingsItemBinding((LinearLayout) rootView, root1, iconView, toggle,
          titleView, subtitleView, valueView);
    }
    // getResourceName turns the failed id into its resource name for the message.
    final String missingId = (rootView.getResources().getResourceName(id));
    ErrorReporter2.fail("Missing required view with " +
        "ID: ".concat(missingId));
    // Reached only after the missing-view report; callers get null if that report returns.
    return null;
  }
}
