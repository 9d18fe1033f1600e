/*
 * Binds a dialog layout to typed view references. inflate loads LayoutIds.evoDialog and hands its
 * root to bind, which looks up thirty-three child views by ID in a fixed order and passes them
 * with the root to the constructor. The binding only holds final references, so callers read views
 * from its fields and from getRoot. If any lookup fails, bind stops at that view, reports its
 * resource name through ErrorReporter2 and, once that call returns, returns null. The root itself
 * must be a ConstraintLayout because bind casts it when building the result.
 */
package uz.myid.android.sdk;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import uz.click.evo.utils.views.EvoButton;
import androidx.viewbinding.ViewBindings;

public final class EvoDialogBinding implements ViewBinding {
  /**
   * Fields other than rootView are declared in alphabetical order, which differs from the
   * constructor's parameter order, so match arguments by name, not position, when editing.
   */
  @NonNull
  public final ImageView closeIconView;

  @NonNull
  public final EvoButton confirmButton;

  /**
   * The eight detailText fields and five valueText fields are all required by bind; none of them
   * is optional.
   */
  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final TextView detailText5;

  @NonNull
  public final TextView detailText6;

  @NonNull
  public final TextView detailText7;

  @NonNull
  public final TextView detailText8;

  /**
   * Guidelines are stored like any other view, and bind fails if either one is absent from the
   * layout.
   */
  @NonNull
  public final Guideline endGuideline;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ImageView leftIconView;

  @NonNull
  public final AppCompatImageView logoView;

  @NonNull
  public final ImageView rightIconView;

  @NonNull
  public final LinearLayout rowLayout1;

  /**
   * rowLayout10 sits between rowLayout1 and rowLayout2 because names sort 10 before 2; bind still
   * looks it up after rowLayout9.
   */
  @NonNull
  public final LinearLayout rowLayout10;

  @NonNull
  public final LinearLayout rowLayout2;

  @NonNull
  public final LinearLayout rowLayout3;

  @NonNull
  public final LinearLayout rowLayout4;

  @NonNull
  public final LinearLayout rowLayout5;

  @NonNull
  public final LinearLayout rowLayout6;

  @NonNull
  public final LinearLayout rowLayout7;

  @NonNull
  public final LinearLayout rowLayout8;

  @NonNull
  public final LinearLayout rowLayout9;

  @NonNull
  public final Guideline startGuideline;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView topIconView;

  @NonNull
  public final TextView valueText1;

  @NonNull
  public final TextView valueText2;

  @NonNull
  public final TextView valueText3;

  @NonNull
  public final TextView valueText4;

  @NonNull
  public final TextView valueText5;

  /**
   * Root of the inflated layout, returned by getRoot; it is the view passed to bind, cast to
   * ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Accepts views in lookup order (title, button, guidelines, icons, rows, values, details) and
   * assigns each to the field of the same name, performing no null checks itself.
   */
  public EvoDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleText,
      @NonNull EvoButton confirmButton, @NonNull Guideline startGuideline,
      @NonNull Guideline endGuideline, @NonNull AppCompatImageView topIconView,
      @NonNull ImageView leftIconView, @NonNull ImageView rightIconView,
      @NonNull AppCompatImageView iconView, @NonNull ImageView closeIconView,
      @NonNull AppCompatImageView logoView, @NonNull LinearLayout rowLayout1,
      @NonNull LinearLayout rowLayout2, @NonNull LinearLayout rowLayout3,
      @NonNull LinearLayout rowLayout4, @NonNull LinearLayout rowLayout5,
      @NonNull LinearLayout rowLayout6, @NonNull LinearLayout rowLayout7,
      @NonNull LinearLayout rowLayout8, @NonNull LinearLayout rowLayout9,
      @NonNull LinearLayout rowLayout10, @NonNull TextView valueText1,
      @NonNull TextView valueText2, @NonNull TextView valueText3, @NonNull TextView valueText4,
      @NonNull TextView valueText5, @NonNull TextView detailText1, @NonNull TextView detailText2,
      @NonNull TextView detailText3, @NonNull TextView detailText4, @NonNull TextView detailText5,
      @NonNull TextView detailText6, @NonNull TextView detailText7,
      @NonNull TextView detailText8) {
    this.rootView = rootView;
    this.closeIconView = closeIconView;
    this.confirmButton = confirmButton;
    this.detailText1 = detailText1;
    this.detailText2 = detailText2;
    this.detailText3 = detailText3;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
    this.detailText8 = detailText8;
    this.endGuideline = endGuideline;
    this.iconView = iconView;
    this.leftIconView = leftIconView;
    this.logoView = logoView;
    this.rightIconView = rightIconView;
    this.rowLayout1 = rowLayout1;
    this.rowLayout10 = rowLayout10;
    this.rowLayout2 = rowLayout2;
    this.rowLayout3 = rowLayout3;
    this.rowLayout4 = rowLayout4;
    this.rowLayout5 = rowLayout5;
    this.rowLayout6 = rowLayout6;
    this.rowLayout7 = rowLayout7;
    this.rowLayout8 = rowLayout8;
    this.rowLayout9 = rowLayout9;
    this.startGuideline = startGuideline;
    this.titleText = titleText;
    this.topIconView = topIconView;
    this.valueText1 = valueText1;
    this.valueText2 = valueText2;
    this.valueText3 = valueText3;
    this.valueText4 = valueText4;
    this.valueText5 = valueText5;
  }

  /**
   * Implements ViewBinding.getRoot with a covariant ConstraintLayout return type, so callers
   * holding this class need no cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EvoDialogBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up; after a break it still names the view that was
    // missing, which the error message relies on.
    int id;
    // Labeled block used as a forward jump: every failed lookup breaks out to the error path
    // below, and only a complete set of views reaches the return inside.
    missingId: {
      id = ViewIds.titleText;
      // findChildViewById searches the children of rootView and their descendants, not rootView
      // itself, and returns null when nothing matches or rootView is not a ViewGroup; a match of
      // the wrong class fails at this cast with ClassCastException instead of taking the break.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Lookups run in constructor parameter order, so when several views are absent only the
      // first is reported; e.g. with both confirmButton and logoView missing, the message names
      // confirmButton.
      id = ViewIds.confirmButton;
      EvoButton confirmButton = (EvoButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // Guidelines are required too: a layout lacking either one fails the bind.
      id = ViewIds.startGuideline;
      Guideline startGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (startGuideline == null) {
        break missingId;
      }

      id = ViewIds.endGuideline;
      Guideline endGuideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (endGuideline == null) {
        break missingId;
      }

      id = ViewIds.topIconView;
      // topIconView, iconView and logoView are cast to AppCompatImageView while the left, right
      // and close icons only need ImageView; a plain ImageView under one of these three IDs would
      // throw here.
      AppCompatImageView topIconView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (topIconView == null) {
        break missingId;
      }

      id = ViewIds.leftIconView;
      ImageView leftIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftIconView == null) {
        break missingId;
      }

      id = ViewIds.rightIconView;
      ImageView rightIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightIconView == null) {
        break missingId;
      }

      id = ViewIds.iconView;
      AppCompatImageView iconView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = ViewIds.closeIconView;
      ImageView closeIconView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (closeIconView == null) {
        break missingId;
      }

      id = ViewIds.logoView;
      AppCompatImageView logoView =
          (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (logoView == null) {
        break missingId;
      }

      // The ten rows are required one by one, so a layout with only rows 1 to 9 passes those
      // checks and then fails at rowLayout10.
      id = ViewIds.rowLayout1;
      LinearLayout rowLayout1 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout1 == null) {
        break missingId;
      }

      id = ViewIds.rowLayout2;
      LinearLayout rowLayout2 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout2 == null) {
        break missingId;
      }

      id = ViewIds.rowLayout3;
      LinearLayout rowLayout3 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout3 == null) {
        break missingId;
      }

      id = ViewIds.rowLayout4;
      LinearLayout rowLayout4 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout4 == null) {
        break missingId;
      }

      id = ViewIds.rowLayout5;
      LinearLayout rowLayout5 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout5 == null) {
        break missingId;
      }

      id = ViewIds.rowLayout6;
      LinearLayout rowLayout6 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout6 == null) {
        break missingId;
      }

      id = ViewIds.rowLayout7;
      LinearLayout rowLayout7 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout7 == null) {
        break missingId;
      }

      id = ViewIds.rowLayout8;
      LinearLayout rowLayout8 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout8 == null) {
        break missingId;
      }

      id = ViewIds.rowLayout9;
      LinearLayout rowLayout9 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout9 == null) {
        break missingId;
      }

      id = ViewIds.rowLayout10;
      LinearLayout rowLayout10 = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rowLayout10 == null) {
        break missingId;
      }

      // Only five value texts exist against ten rows and eight detail texts; bind does not pair
      // them with rows, it only requires each ID to exist.
      id = ViewIds.valueText1;
      TextView valueText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText1 == null) {
        break missingId;
      }

      id = ViewIds.valueText2;
      TextView valueText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText2 == null) {
        break missingId;
      }

      id = ViewIds.valueText3;
      TextView valueText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText3 == null) {
        break missingId;
      }

      id = ViewIds.valueText4;
      TextView valueText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText4 == null) {
        break missingId;
      }

      id = ViewIds.valueText5;
      TextView valueText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText5 == null) {
        break missingId;
      }

      // Each missing detail text ends the block with id set to its own ID, so the report names
      // exactly that view.
      id = ViewIds.detailText1;
      TextView detailText1 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText1 == null) {
        break missingId;
      }

      id = ViewIds.detailText2;
      TextView detailText2 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText2 == null) {
        break missingId;
      }

      id = ViewIds.detailText3;
      TextView detailText3 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText3 == null) {
        break missingId;
      }

      id = ViewIds.detailText4;
      TextView detailText4 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText4 == null) {
        break missingId;
      }

      id = ViewIds.detailText5;
      TextView detailText5 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText5 == null) {
        break missingId;
      }

      id = ViewIds.detailText6;
      TextView detailText6 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText6 == null) {
        break missingId;
      }

      id = ViewIds.detailText7;
      TextView detailText7 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText7 == null) {
        break missingId;
      }

      // Last lookup: passing it means all thirty-three child views were found.
      id = ViewIds.detailText8;
      TextView detailText8 = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (detailText8 == null) {
        break missingId;
      }

      // The root cast happens only here, after every child lookup succeeded, so a root that is not
      // a ConstraintLayout fails with ClassCastException rather than through the missing-view
      // report.
      return new EvoDialogBinding((ConstraintLayout) rootView, titleText, confirmButton,
          startGuideline, endGuideline, topIconView, leftIconView, rightIconView, iconView,
          closeIconView, logoView, rowLayout1, rowLayout2, rowLayout3, rowLayout4, rowLayout5,
          rowLayout6, rowLayout7, rowLayout8, rowLayout9, rowLayout10, valueText1, valueText2,
          valueText3, valueText4, valueText5, detailText1, detailText2, detailText3, detailText4,
          detailText5, detailText6, detailText7, detailText8);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full name in
    // package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // If the report call returns, the method continues and returns null as its result.
    ErrorReporter2.report("Missing required view with ID: ".concat(missingId));
    return null;
  }

  @NonNull
  public static EvoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no layout params from a container and is
    // attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EvoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent only supplies
    // layout params for the root, and attaching is done below so the returned view is the layout's
    // root rather than the parent.
    View root = inflater.inflate(LayoutIds.evoDialog, parent, false);
    // parent must be non-null when attachToParent is true, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so a failed bind still leaves the view added to parent.
    return bind(root);
  }
}
