/*
 * Holds typed references to the views of the home layout. inflate creates the layout from
 * resources, attaches it to the parent if asked, and then calls bind. bind looks up each required
 * child by id and builds the binding only if every child is found. If a child is missing, bind
 * reports an error naming that view's resource and returns null.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import uz.click.evo.utils.views.EvoButton;

public final class SmpMyHomeBinding implements RootViewProvider {
   public final EvoButton addButton;
   public final LinearLayout carouselList;
   public final ConstraintLayout contentLayout;
   public final LinearLayout emptyLayout;
   public final RecyclerView headerLayout;
   public final AppCompatImageView leftIcon;
   public final ConstraintLayout root;
   public final AppCompatImageView rightIcon;
   public final EditText searchInput;
   public final TextView subtitleText;
   public final TextView titleText;

   public SmpMyHomeBinding(ConstraintLayout root, EvoButton addButton, ConstraintLayout contentLayout, EditText searchInput, AppCompatImageView leftIcon, AppCompatImageView rightIcon, LinearLayout carouselList, LinearLayout emptyLayout, RecyclerView headerLayout, TextView titleText, TextView subtitleText) {
      this.root = root;
      this.addButton = addButton;
      this.contentLayout = contentLayout;
      this.searchInput = searchInput;
      this.leftIcon = leftIcon;
      this.rightIcon = rightIcon;
      this.carouselList = carouselList;
      this.emptyLayout = emptyLayout;
      this.headerLayout = headerLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }

   public static SmpMyHomeBinding bind(View view) {
      // id is reused for every lookup, so after a failed check it still holds the id of the first
      // missing view for the error message.
      int id = ResourceIds19.addButton;
      EvoButton addButton = (EvoButton) ViewFinder.findChildViewById(view, id);
      if (addButton != null) {
         // The inflated view itself is the root, and a root that is not a ConstraintLayout fails
         // this cast.
         ConstraintLayout root = (ConstraintLayout) view;
         id = ResourceIds19.searchInput;
         EditText searchInput = (EditText) ViewFinder.findChildViewById(view, id);
         if (searchInput != null) {
            id = ResourceIds19.leftIcon;
            AppCompatImageView leftIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
            if (leftIcon != null) {
               id = ResourceIds19.rightIcon;
               AppCompatImageView rightIcon = (AppCompatImageView) ViewFinder.findChildViewById(view, id);
               if (rightIcon != null) {
                  id = ResourceIds19.carouselList;
                  LinearLayout carouselList = (LinearLayout) ViewFinder.findChildViewById(view, id);
                  if (carouselList != null) {
                     id = ResourceIds19.emptyLayout;
                     LinearLayout emptyLayout = (LinearLayout) ViewFinder.findChildViewById(view, id);
                     if (emptyLayout != null) {
                        id = ResourceIds19.headerLayout;
                        RecyclerView headerLayout = (RecyclerView) ViewFinder.findChildViewById(view, id);
                        if (headerLayout != null) {
                           id = ResourceIds19.titleText;
                           TextView titleText = (TextView) ViewFinder.findChildViewById(view, id);
                           if (titleText != null) {
                              id = ResourceIds19.subtitleText;
                              TextView subtitleText = (TextView) ViewFinder.findChildViewById(view, id);
                              if (subtitleText != null) {
                                 // contentLayout also receives the root view, so both fields refer
                                 // to the same ConstraintLayout.
                                 return new SmpMyHomeBinding(root, addButton, root, searchInput, leftIcon, rightIcon, carouselList, emptyLayout, headerLayout, titleText, subtitleText);
                              }
                           }
                        }
                     }
                  }
               }
            }
         }
      }

      String message = "Missing required view with ID: ";
      // For example, if searchInput is missing, id still equals ResourceIds19.searchInput, and
      // that resource name is appended to the message.
      String resourceName = view.getResources().getResourceName(id);
      ErrorReporter2.report(message.concat(resourceName));
      // Callers must handle a null binding after the report.
      return null;
   }

   public static SmpMyHomeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // Inflating with the parent but with attachToParent false lets the parent supply layout
      // parameters without adding the view yet; the view is added below only when requested.
      View view = inflater.inflate(ResourceIds8.smpMyHomeLayout, parent, false);
      if (attachToParent) {
         parent.addView(view);
      }

      // Binding runs whether or not the view was attached.
      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      return this.root;
   }
}
