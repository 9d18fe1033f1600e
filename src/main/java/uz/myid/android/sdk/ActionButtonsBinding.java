/*
 * Binds a layout whose root is a RelativeLayout to final fields holding three buttons, an image,
 * an inner layout and a title. Either inflate overload inflates the layout resource, attaches it
 * only on request, and hands the root to bind. bind looks up each child by ID in a fixed order and
 * reports the first one it cannot find. The constructor sets every field once, so a binding always
 * reflects the views found when bind ran.
 */
package uz.myid.android.sdk;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import uz.click.evo.utils.views.EvoButton;

public final class ActionButtonsBinding implements ViewBinding {
   @NonNull
   public final RelativeLayout rootView;
   
   @NonNull
   public final EvoButton primaryButton;
   
   @NonNull
   public final EvoButton secondaryButton;
   
   @NonNull
   public final EvoButton tertiaryButton;
   
   @NonNull
   public final AppCompatImageView closeImage;
   
   @NonNull
   public final RelativeLayout contentLayout;
   
   @NonNull
   public final TextView titleView;
   
   public ActionButtonsBinding(@NonNull RelativeLayout rootView,
      @NonNull EvoButton primaryButton, @NonNull EvoButton secondaryButton,
      @NonNull EvoButton tertiaryButton, @NonNull AppCompatImageView closeImage,
      @NonNull RelativeLayout contentLayout, @NonNull TextView titleView) {
      this.rootView = rootView;
      this.primaryButton = primaryButton;
      this.secondaryButton = secondaryButton;
      this.tertiaryButton = tertiaryButton;
      this.closeImage = closeImage;
      this.contentLayout = contentLayout;
      this.titleView = titleView;
   }
   
   @Override
   @NonNull
   public RelativeLayout getRoot() {
      return rootView;
   }
   
   @NonNull
   public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }
   
   @NonNull
   public static ActionButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach set to false keeps the returned view as the inflated root rather
      // than the parent, so bind gets the layout's own root; the parent still supplies layout
      // parameters, and attaching is done by hand below.
      View root = inflater.inflate(ResourceIds8.actionButtonsLayout, parent, false);
      if (attachToParent) {
         // When attachToParent is true, parent must be non-null; a null parent throws
         // NullPointerException here.
         parent.addView(root);
      }
      return bind(root);
   }
   
   public static ActionButtonsBinding bind(@NonNull View rootView) {
      // Holds the ID of the lookup in progress, so after a break it names the view that was not
      // found.
      int id;
      // Any null lookup breaks out of this labeled block to the error path; the block ends
      // normally only through the return inside it.
      missingId: {
         id = ResourceIds19.firstButton;
         EvoButton primaryButton = ViewFinder.findChildViewById(rootView, id);
         if (primaryButton == null) {
            break missingId;
         }
         
         id = ResourceIds19.secondButton;
         EvoButton secondaryButton = ViewFinder.findChildViewById(rootView, id);
         if (secondaryButton == null) {
            break missingId;
         }
         
         id = ResourceIds19.thirdButton;
         EvoButton tertiaryButton = ViewFinder.findChildViewById(rootView, id);
         if (tertiaryButton == null) {
            break missingId;
         }
         
         id = ResourceIds19.leadingImage;
         AppCompatImageView closeImage = ViewFinder.findChildViewById(rootView, id);
         if (closeImage == null) {
            break missingId;
         }
         
         id = ResourceIds19.contentContainer;
         RelativeLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
         if (contentLayout == null) {
            break missingId;
         }
         
         id = ResourceIds19.titleText;
         TextView titleView = ViewFinder.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }
         
         // The cast requires the root of the bound view to be a RelativeLayout; any other root
         // type throws ClassCastException.
         return new ActionButtonsBinding((RelativeLayout) rootView, primaryButton, secondaryButton,
                 tertiaryButton, closeImage, contentLayout, titleView);
      }
      // Converts the numeric ID into its resource name so the message says which view is absent.
      String missingId = rootView.getResources().getResourceName(id);
      ErrorReporter2.raise("Missing required view with ID: ".concat(missingId));
      // Reached only if ErrorReporter2.raise returns instead of throwing; callers then get null.
      return null;
   }
}
