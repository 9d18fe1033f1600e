/*
 * View binding for the square card item layout. inflate builds the layout, and bind looks up its
 * image and text children and bundles them with the root as a SquareFrameLayout.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import uz.click.evo.utils.SquareFrameLayout;

public final class SquareCardItemBinding implements RootViewProvider {
  public final SquareFrameLayout root;
  public final AppCompatImageView imageView;
  public final TextView textView;

  public SquareCardItemBinding(
      SquareFrameLayout root,
      AppCompatImageView imageView,
      TextView textView
  ) {
    this.root = root;
    this.imageView = imageView;
    this.textView = textView;
  }

  public static SquareCardItemBinding bind(View view) {
    // resId always holds the id of the last lookup, so the error below names the missing child:
    // itemImage if the image is absent, itemText if only the text is.
    int resId = ResourceIds19.itemImage;
    AppCompatImageView imageView = (AppCompatImageView) ViewFinder.findChildViewById(view, resId);
    if (imageView != null) {
      resId = ResourceIds19.itemText;
      TextView textView = (TextView) ViewFinder.findChildViewById(view, resId);
      if (textView != null) {
        // The root view itself is cast, so a root that is not a SquareFrameLayout throws
        // ClassCastException.
        return new SquareCardItemBinding((SquareFrameLayout) view, imageView, textView);
      }
    }
    ErrorReporter2.fail("Missing required view with ID: "
        .concat(view.getResources().getResourceName(resId)));
    return null;
  }

  public static SquareCardItemBinding inflate(
      LayoutInflater inflater,
      ViewGroup parent,
      boolean attachToParent
  ) {
    // Inflated without attaching, so parent only supplies layout params. The view is then added by
    // hand, which needs a non-null parent.
    View root = inflater.inflate(ResourceIds8.squareCardItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  public SquareFrameLayout getRoot() {
    return root;
  }
}
