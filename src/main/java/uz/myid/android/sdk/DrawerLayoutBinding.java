/*
 * Holds typed references to a drawer layout's views: a content ConstraintLayout, a frame, two
 * guidelines, two images, a LinearLayout, a filter navigation view and a title. Either inflate
 * overload inflates the resource and delegates to bind. bind finds nine child views by ID in a
 * fixed order and reports the first one absent. The constructor stores each reference once, and
 * the root drawer is stored twice, as rootView and as drawerLayout.
 */
package uz.myid.android.sdk;

import androidx.viewbinding.ViewBinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.drawerlayout.widget.DrawerLayout;

import uz.click.evo.utils.views.ReportsFilterNavigationView;

/**
 * Implements ViewBinding, so callers use getRoot as the content view and reach the children
 * through the final fields.
 */
public final class DrawerLayoutBinding implements ViewBinding {
   @NonNull
   public final DrawerLayout rootView;
   
   @NonNull
   public final ConstraintLayout contentLayout;
   
   /**
    * Always the same instance as rootView, because bind passes the root for both; it is not found
    * by an ID lookup.
    */
   @NonNull
   public final DrawerLayout drawerLayout;
   
   @NonNull
   public final FrameLayout frameLayout;
   
   @NonNull
   public final Guideline startGuideline;
   
   @NonNull
   public final Guideline endGuideline;
   
   @NonNull
   public final AppCompatImageView startImage;
   
   @NonNull
   public final AppCompatImageView endImage;
   
   @NonNull
   public final LinearLayout linearLayout;
   
   @NonNull
   public final ReportsFilterNavigationView filterNavigation;
   
   @NonNull
   public final TextView titleView;
   
   public DrawerLayoutBinding(@NonNull DrawerLayout rootView, @NonNull ConstraintLayout contentLayout,
      @NonNull DrawerLayout drawerLayout, @NonNull FrameLayout frameLayout,
      @NonNull Guideline startGuideline, @NonNull Guideline endGuideline,
      @NonNull AppCompatImageView startImage, @NonNull AppCompatImageView endImage,
      @NonNull LinearLayout linearLayout, @NonNull ReportsFilterNavigationView filterNavigation,
      @NonNull TextView titleView) {
      this.rootView = rootView;
      this.contentLayout = contentLayout;
      this.drawerLayout = drawerLayout;
      this.frameLayout = frameLayout;
      this.startGuideline = startGuideline;
      this.endGuideline = endGuideline;
      this.startImage = startImage;
      this.endImage = endImage;
      this.linearLayout = linearLayout;
      this.filterNavigation = filterNavigation;
      this.titleView = titleView;
   }
   
   @Override
   @NonNull
   public DrawerLayout getRoot() {
      return rootView;
   }
   
   @NonNull
   public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
      // With no parent, the inflated root is neither attached nor given layout parameters from a
      // container.
      return inflate(inflater, null, false);
   }
   
   @NonNull
   public static DrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
      // Inflating with attach off and adding the view below keeps root pointing at the inflated
      // drawer. Letting the inflater attach would return the parent instead, which bind could not
      // cast.
      View root = inflater.inflate(ResourceIds8.reportsDrawerLayout, parent, false);
      if (attachToParent) {
         // A null parent with attachToParent true throws NullPointerException here.
         parent.addView(root);
      }
      return bind(root);
   }
   
   public static DrawerLayoutBinding bind(@NonNull View rootView) {
      // Tracks the ID being looked up, so its value after a break identifies the missing view in
      // the message.
      int id;
      // Each lookup breaks out of this block on null; only a complete set of nine views reaches
      // the constructor call.
      missingId: {
         id = ResourceIds19.contentLayout;
         ConstraintLayout contentLayout = ViewFinder.findChildViewById(rootView, id);
         if (contentLayout == null) {
            break missingId;
         }
         
         id = ResourceIds19.frameContainer;
         FrameLayout frameLayout = ViewFinder.findChildViewById(rootView, id);
         if (frameLayout == null) {
            break missingId;
         }
         
         id = ResourceIds19.startGuideline;
         Guideline startGuideline = ViewFinder.findChildViewById(rootView, id);
         if (startGuideline == null) {
            break missingId;
         }
         
         id = ResourceIds19.endGuideline;
         Guideline endGuideline = ViewFinder.findChildViewById(rootView, id);
         if (endGuideline == null) {
            break missingId;
         }
         
         id = ResourceIds19.leadingImage;
         AppCompatImageView startImage = ViewFinder.findChildViewById(rootView, id);
         if (startImage == null) {
            break missingId;
         }
         
         id = ResourceIds19.trailingImage;
         AppCompatImageView endImage = ViewFinder.findChildViewById(rootView, id);
         if (endImage == null) {
            break missingId;
         }
         
         id = ResourceIds19.contentContainer;
         LinearLayout linearLayout = ViewFinder.findChildViewById(rootView, id);
         if (linearLayout == null) {
            break missingId;
         }
         
         id = ResourceIds19.filterNavigation;
         ReportsFilterNavigationView filterNavigation = ViewFinder.findChildViewById(rootView, id);
         if (filterNavigation == null) {
            break missingId;
         }
         
         id = ResourceIds19.titleText;
         TextView titleView = ViewFinder.findChildViewById(rootView, id);
         if (titleView == null) {
            break missingId;
         }
         
         // The root of the bound view must be a DrawerLayout; any other root throws
         // ClassCastException, here for both cast arguments.
         return new DrawerLayoutBinding((DrawerLayout) rootView, contentLayout,
                 (DrawerLayout) rootView, frameLayout, startGuideline, endGuideline, startImage,
                 endImage, linearLayout, filterNavigation, titleView);
      }
      // Converts the numeric ID into its full resource name so the message says which view is
      // absent.
      String missingId = rootView.getResources().getResourceName(id);
      ErrorReporter2.raise("Missing required view with ID: ".concat(missingId));
      // Reached only if ErrorReporter2.raise returns normally. bind, and so inflate despite its
      // NonNull annotation, then returns null.
      return null;
   }
}
