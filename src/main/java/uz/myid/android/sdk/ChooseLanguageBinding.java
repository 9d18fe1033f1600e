/*
 * Binds the choose-language layout's root RelativeLayout to its logo, subtitle and title views,
 * found by ID. inflate creates the layout without attaching it, adds it to the parent itself if
 * asked, and passes it to bind. bind checks each required view in turn and reports the first
 * missing one by its resource name.
 */
package uz.myid.android.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import uz.click.evo.utils.views.ClickLogoImageView;

public final class ChooseLanguageBinding implements RootViewProvider {

  public final RelativeLayout rootView;

  public final TextView subtitleView;

  public final ClickLogoImageView logoView;

  public final TextView titleView;


  public ChooseLanguageBinding(RelativeLayout rootView, ClickLogoImageView logoView, TextView subtitleView, TextView titleView) {
      this.rootView = rootView;
      this.logoView = logoView;
      this.subtitleView = subtitleView;
      this.titleView = titleView;

  }

  @Override
  public RelativeLayout getRoot() {
      return this.rootView;
   }

  /**
   * Looks up the logo, then the subtitle, then the title. id always holds the ID of the last view
   * tried, so the error names the first one that was null. The root must be a RelativeLayout, or
   * the cast fails.
   */
  public static  ChooseLanguageBinding bind(View rootView) {
      int id = ResourceIds19.logoImage;
      ClickLogoImageView logo =(ClickLogoImageView) ViewFinder.findChildViewById(rootView, id);
         if (logo != null) {

            id = ResourceIds19.subtitleText;
            TextView subtitle = (TextView) ViewFinder.findChildViewById(rootView, id);
            if (subtitle != null) {

               id = ResourceIds19.titleText;
               TextView title =(TextView) ViewFinder.findChildViewById(rootView,id);
               if (title != null) {

                  return new  ChooseLanguageBinding((RelativeLayout) rootView, logo, subtitle, title);
               }
            }
         }
         String name = rootView.getResources().getResourceName(id);
         ErrorReporter2.fail("Missing required view with ID: ".concat(name));
         // Reached only if ErrorReporter2.fail returns normally.
         return null;
      }

  public static ChooseLanguageBinding inflate(LayoutInflater inflater,
          ViewGroup parent, boolean attachToParent) {
      // Inflated with attachToParent false and added to the parent afterwards, so the inflated
      // view is the layout root and not the parent.
      View root = inflater.inflate(ResourceIds8.chooseLanguageLayout, parent, false);
         if (attachToParent) {

            parent.addView(root);
         }
         return bind(root);
      }

}
