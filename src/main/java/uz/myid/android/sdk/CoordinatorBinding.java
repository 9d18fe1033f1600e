/*
 * Holds typed references to the views of one coordinator layout, looked up once by ID and kept in
 * final fields. The inflate overloads inflate the layout resource without attaching it, optionally
 * add it to a parent, and hand the root to bind. bind casts the root and finds each required child
 * in a fixed order. The first lookup that returns null stops the chain: its resource name goes to
 * ErrorReporter2.report and bind returns null, so callers of either method must handle a null
 * binding.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import me.relex.circleindicator.CircleIndicator3;

public final class CoordinatorBinding implements RootViewProvider {
  /**
   * Same object as coordinator, because bind passes the root view for both.
   */
  public final CoordinatorLayout rootView;

  public final CoordinatorLayout coordinator;

  public final FrameLayout firstFrame;

  public final FrameLayout secondFrame;

  public final FrameLayout thirdFrame;

  public final CircleIndicator3 indicator;

  public final AppCompatImageView leftImage;

  public final AppCompatImageView rightImage;

  public final LinearLayout linearLayout;

  public final RelativeLayout relativeLayout;

  public final TextView titleText;

  public final View emptyView;

  public final ViewPager2 viewPager;

  public CoordinatorBinding(final CoordinatorLayout rootView,
      final CoordinatorLayout coordinator, final FrameLayout firstFrame,
      final FrameLayout secondFrame, final FrameLayout thirdFrame,
      final CircleIndicator3 indicator, final AppCompatImageView leftImage,
      final AppCompatImageView rightImage, final LinearLayout linearLayout,
      final RelativeLayout relativeLayout, final TextView titleText,
      final View emptyView, final ViewPager2 viewPager) {
    this.rootView = rootView;
    this.coordinator = coordinator;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.thirdFrame = thirdFrame;
    this.indicator = indicator;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.linearLayout = linearLayout;
    this.relativeLayout = relativeLayout;
    this.titleText = titleText;
    this.emptyView = emptyView;
    this.viewPager = viewPager;
  }

  /**
   * Returns the inflated root that this binding was built from.
   */
  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent with attachToParent false, so the parent is never dereferenced.
   */
  public static CoordinatorBinding inflate(final LayoutInflater inflater) {
    return CoordinatorBinding.inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true the parent must be non-null, since it is used for addView.
   */
  public static CoordinatorBinding inflate(final LayoutInflater inflater,
      final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToRoot false makes LayoutInflater return the layout's own root rather
    // than the parent, which bind needs; the parent still supplies layout parameters.
    final View root = inflater.inflate(ResourceIds8.coordinatorLayout, parent, false);
    if(attachToParent) {
      // The root is attached afterwards, so the binding still wraps the inflated root, not the
      // parent.
      parent.addView(root);
    }
    return CoordinatorBinding.bind(root);
  }

  /**
   * The root must be a CoordinatorLayout; any other view makes this cast throw ClassCastException.
   */
  public static CoordinatorBinding bind(final View rootView) {
    final CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
    // viewId always holds the ID currently being looked up, so the error message names the first
    // missing view; for example, if firstFrame is found but secondFrame is not, the report uses
    // the secondFrame ID.
    int viewId = ResourceIds19.firstFrame;
    final FrameLayout firstFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, viewId);
    if(firstFrame != null) {
      viewId = ResourceIds19.secondFrame;
      final FrameLayout secondFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, viewId);
      if(secondFrame != null) {
        viewId = ResourceIds19.thirdFrame;
        final FrameLayout thirdFrame = (FrameLayout) ViewFinder.findChildViewById(rootView, viewId);
        if(thirdFrame != null) {
          viewId = ResourceIds19.indicator;
          final CircleIndicator3 indicator = (CircleIndicator3) ViewFinder.findChildViewById(rootView, viewId);
          if(indicator != null) {
            viewId = ResourceIds19.leftImage;
            final AppCompatImageView leftImage = (AppCompatImageView) ViewFinder.findChildViewById(rootView, viewId);
            if(leftImage != null) {
              viewId = ResourceIds19.rightImage;
              final AppCompatImageView rightImage = (AppCompatImageView) ViewFinder.findChildViewById(rootView, viewId);
              if(rightImage != null) {
                viewId = ResourceIds19.linearLayout;
                final LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, viewId);
                if(linearLayout != null) {
                  viewId = ResourceIds19.relativeLayout;
                  final RelativeLayout relativeLayout = (RelativeLayout) ViewFinder.findChildViewById(rootView, viewId);
                  if(relativeLayout != null) {
                    viewId = ResourceIds19.titleText;
                    final TextView titleText = (TextView) ViewFinder.findChildViewById(rootView, viewId);
                    if(titleText != null) {
                      viewId = ResourceIds19.emptyView;
                      // Taken as a plain View with no cast, so any view type with this ID is
                      // accepted.
                      final View emptyView = ViewFinder.findChildViewById(rootView, viewId);
                      if(emptyView != null) {
                        viewId = ResourceIds19.viewPager;
                        final ViewPager2 viewPager = (ViewPager2) ViewFinder.findChildViewById(rootView, viewId);
                        if(viewPager != null) {
                          // Reached only when all eleven child lookups succeeded.
                          return new CoordinatorBinding((CoordinatorLayout) rootView, coordinator,
                              firstFrame, secondFrame, thirdFrame, indicator, leftImage, rightImage,
                              linearLayout, relativeLayout, titleText, emptyView, viewPager);
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    ErrorReporter2.report("Missing required view with ID: " + rootView.getResources().
        getResourceName(viewId));
    // Returned only if the report call returns normally.
    return null;
  }
}
