/*
 * Holds typed references to the views of the my_auto_item layout. inflate inflates
 * R.layout.my_auto_item without attaching it, adds it to the parent only when asked, then hands
 * the view to bind. bind looks up each required child by ID in a fixed order and builds the holder
 * only when every lookup returns non-null. On the first miss it reports that view's resource name
 * and returns null. getRoot exposes the root ConstraintLayout to RootViewProvider callers, and
 * every field is final and set once by the constructor.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.imageview.ShapeableImageView;

import uz.click.evo.utils.amountedittext.AmountEditText;
import uz.click.evo.utils.views.EvoButton;

/**
 * bind only constructs an instance after every lookup has succeeded, so holders from bind or
 * inflate have no null field. The constructor itself stores whatever it is given without checks.
 */
public final class MyAutoItemBinding implements RootViewProvider {
   public final ShapeableImageView avatarImage;
   /**
    * A LinearLayoutCompat, a different type from the LinearLayout fields linearOne to linearFour,
    * so its ID must point at that class.
    */
   public final LinearLayoutCompat compatOne;
   public final LinearLayoutCompat compatTwo;
   /**
    * A separate ConstraintLayout found by its own ID, unlike frame, which bind sets to the root.
    */
   public final ConstraintLayout contentLayout;
   /**
    * Typed as AmountEditText, so the view under R.id.editText must be that class or the cast in
    * bind throws ClassCastException.
    */
   public final AmountEditText editText;
   /**
    * When built by bind this is the same object as rootView, because bind passes the root view for
    * both arguments.
    */
   public final ConstraintLayout frame;
   public final FrameLayout frameFive;
   public final FrameLayout frameFour;
   public final FrameLayout frameOne;
   public final FrameLayout frameThree;
   public final FrameLayout frameTwo;
   /**
    * The guidelines are looked up like any other child, so a layout without either one fails the
    * whole bind.
    */
   public final Guideline guidelineOne;
   public final Guideline guidelineTwo;
   public final AppCompatImageView imageFour;
   public final AppCompatImageView imageOne;
   public final AppCompatImageView imageThree;
   public final AppCompatImageView imageTwo;
   public final LinearLayout linearFour;
   public final LinearLayout linearOne;
   public final LinearLayout linearThree;
   public final LinearLayout linearTwo;
   public final AppCompatImageView logo;
   public final RelativeLayout relativeLayout;
   /**
    * The view passed to bind, cast to ConstraintLayout; it is also the value getRoot returns.
    */
   public final ConstraintLayout rootView;
   /**
    * The first view bind looks up, so a layout lacking it is reported before any other missing
    * view.
    */
   public final ConstraintLayout sendLayout;
   public final TextView tvBalance;
   public final TextView tvContactName;
   public final TextView tvLongOne;
   public final TextView tvLongTwo;
   public final TextView tvProgramName;
   public final TextView tvSmallFour;
   public final TextView tvSmallNine;
   public final TextView tvSmallOne;
   public final TextView tvSmallSix;
   public final TextView tvSmallThree;
   public final TextView tvSmallTwo;
   public final EvoButton tvSubmit;

   /**
    * The parameter order differs from the field declaration order (rootView, sendLayout, tvSubmit,
    * logo, frame, editText, ...), so positional calls must follow this signature. bind passes
    * rootView in both the first and fifth positions.
    */
   public MyAutoItemBinding(ConstraintLayout rootView, ConstraintLayout sendLayout, EvoButton tvSubmit, AppCompatImageView logo,
      ConstraintLayout frame, AmountEditText editText, FrameLayout frameOne, FrameLayout frameTwo, FrameLayout frameThree,
      FrameLayout frameFour, FrameLayout frameFive, Guideline guidelineOne, Guideline guidelineTwo, AppCompatImageView imageOne,
      AppCompatImageView imageTwo, ShapeableImageView avatarImage, AppCompatImageView imageThree, AppCompatImageView imageFour,
      LinearLayout linearOne, LinearLayout linearTwo, LinearLayout linearThree, LinearLayout linearFour,
      LinearLayoutCompat compatOne, ConstraintLayout contentLayout, LinearLayoutCompat compatTwo, RelativeLayout relativeLayout,
      TextView tvProgramName, TextView tvContactName, TextView tvSmallOne, TextView tvSmallTwo, TextView tvLongOne,
      TextView tvLongTwo, TextView tvSmallThree, TextView tvSmallFour, TextView tvBalance, TextView tvSmallSix,
      TextView tvSmallNine
   ) {
      this.rootView = rootView;
      this.sendLayout = sendLayout;
      this.tvSubmit = tvSubmit;
      this.logo = logo;
      this.frame = frame;
      this.editText = editText;
      this.frameOne = frameOne;
      this.frameTwo = frameTwo;
      this.frameThree = frameThree;
      this.frameFour = frameFour;
      this.frameFive = frameFive;
      this.guidelineOne = guidelineOne;
      this.guidelineTwo = guidelineTwo;
      this.imageOne = imageOne;
      this.imageTwo = imageTwo;
      this.avatarImage = avatarImage;
      this.imageThree = imageThree;
      this.imageFour = imageFour;
      this.linearOne = linearOne;
      this.linearTwo = linearTwo;
      this.linearThree = linearThree;
      this.linearFour = linearFour;
      this.compatOne = compatOne;
      this.contentLayout = contentLayout;
      this.compatTwo = compatTwo;
      this.relativeLayout = relativeLayout;
      this.tvProgramName = tvProgramName;
      this.tvContactName = tvContactName;
      this.tvSmallOne = tvSmallOne;
      this.tvSmallTwo = tvSmallTwo;
      this.tvLongOne = tvLongOne;
      this.tvLongTwo = tvLongTwo;
      this.tvSmallThree = tvSmallThree;
      this.tvSmallFour = tvSmallFour;
      this.tvBalance = tvBalance;
      this.tvSmallSix = tvSmallSix;
      this.tvSmallNine = tvSmallNine;
   }

   /**
    * Walks a fixed sequence of IDs, casting each ViewFinder.find result to its expected type and
    * continuing only while the result is non-null. A non-null result of the wrong type throws
    * ClassCastException rather than being reported. Example: if logo and editText are both
    * missing, the walk stops at logo, so only R.id.logo is named.
    */
   public static MyAutoItemBinding bind(View view) {
      // id always holds the ID of the latest lookup. After any failed check it therefore names the
      // missing view when the error message is built at the end.
      int id = R.id.sendLayout;
      ConstraintLayout sendLayout = (ConstraintLayout)ViewFinder.find(view, id);
      // Each nested check guards the next lookup. The first null drops out through every enclosing
      // if to the report below, and no later lookup runs.
      if (sendLayout != null) {
         id = R.id.tvSubmit;
         EvoButton tvSubmit = (EvoButton)ViewFinder.find(view, id);
         if (tvSubmit != null) {
            id = R.id.logo;
            AppCompatImageView logo = (AppCompatImageView)ViewFinder.find(view, id);
            if (logo != null) {
               // The root is cast only after the first three lookups succeed. If view is not a
               // ConstraintLayout, this throws ClassCastException instead of reaching the
               // missing-view report.
               ConstraintLayout rootView = (ConstraintLayout)view;
               id = R.id.editText;
               AmountEditText editText = (AmountEditText)ViewFinder.find(view, id);
               if (editText != null) {
                  id = R.id.frameOne;
                  FrameLayout frameOne = (FrameLayout)ViewFinder.find(view, id);
                  if (frameOne != null) {
                     id = R.id.frameTwo;
                     FrameLayout frameTwo = (FrameLayout)ViewFinder.find(view, id);
                     if (frameTwo != null) {
                        id = R.id.frameThree;
                        FrameLayout frameThree = (FrameLayout)ViewFinder.find(view, id);
                        if (frameThree != null) {
                           id = R.id.frameFour;
                           FrameLayout frameFour = (FrameLayout)ViewFinder.find(view, id);
                           if (frameFour != null) {
                              id = R.id.frameFive;
                              FrameLayout frameFive = (FrameLayout)ViewFinder.find(view, id);
                              if (frameFive != null) {
                                 id = R.id.guidelineOne;
                                 Guideline guidelineOne = (Guideline)ViewFinder.find(view, id);
                                 if (guidelineOne != null) {
                                    id = R.id.guidelineTwo;
                                    Guideline guidelineTwo = (Guideline)ViewFinder.find(view, id);
                                    if (guidelineTwo != null) {
                                       id = R.id.imageOne;
                                       AppCompatImageView imageOne = (AppCompatImageView)ViewFinder.find(view, id);
                                       if (imageOne != null) {
                                          id = R.id.imageTwo;
                                          AppCompatImageView imageTwo = (AppCompatImageView)ViewFinder.find(view, id);
                                          if (imageTwo != null) {
                                             id = R.id.avatarImage;
                                             // This cast targets ShapeableImageView, unlike the
                                             // AppCompatImageView lookups around it.
                                             ShapeableImageView avatarImage = (ShapeableImageView)ViewFinder.find(view, id);
                                             if (avatarImage != null) {
                                                id = R.id.imageThree;
                                                AppCompatImageView imageThree = (AppCompatImageView)ViewFinder.find(view, id);
                                                if (imageThree != null) {
                                                   id = R.id.imageFour;
                                                   AppCompatImageView imageFour = (AppCompatImageView)ViewFinder.find(view, id);
                                                   if (imageFour != null) {
                                                      id = R.id.linearOne;
                                                      LinearLayout linearOne = (LinearLayout)ViewFinder.find(view, id);
                                                      if (linearOne != null) {
                                                         id = R.id.linearTwo;
                                                         LinearLayout linearTwo = (LinearLayout)ViewFinder.find(view, id);
                                                         if (linearTwo != null) {
                                                            id = R.id.linearThree;
                                                            LinearLayout linearThree = (LinearLayout)ViewFinder.find(view, id);
                                                            if (linearThree != null) {
                                                               id = R.id.linearFour;
                                                               LinearLayout linearFour = (LinearLayout)ViewFinder.find(view, id);
                                                               if (linearFour != null) {
                                                                  id = R.id.compatOne;
                                                                  LinearLayoutCompat compatOne = (LinearLayoutCompat)ViewFinder.find(view, id);
                                                                  if (compatOne != null) {
                                                                     id = R.id.contentLayout;
                                                                     ConstraintLayout contentLayout = (ConstraintLayout)ViewFinder.find(view, id);
                                                                     if (contentLayout != null) {
                                                                        id = R.id.compatTwo;
                                                                        LinearLayoutCompat compatTwo = (LinearLayoutCompat)ViewFinder.find(view, id);
                                                                        if (compatTwo != null) {
                                                                           id = R.id.relativeLayout;
                                                                           RelativeLayout relativeLayout = (RelativeLayout)ViewFinder.find(view, id);
                                                                           if (relativeLayout != null) {
                                                                              id = R.id.tvProgramName;
                                                                              TextView tvProgramName = (TextView)ViewFinder.find(view, id);
                                                                              if (tvProgramName != null) {
                                                                                 id = R.id.tvContactName;
                                                                                 TextView tvContactName = (TextView)ViewFinder.find(view, id);
                                                                                 if (tvContactName != null) {
                                                                                    id = R.id.tvSmallOne;
                                                                                    TextView tvSmallOne = (TextView)ViewFinder.find(view, id);
                                                                                    if (tvSmallOne != null) {
                                                                                       id = R.id.tvSmallTwo;
                                                                                       TextView tvSmallTwo = (TextView)ViewFinder.find(view, id);
                                                                                       if (tvSmallTwo != null) {
                                                                                          id = R.id.tvLongOne;
                                                                                          TextView tvLongOne = (TextView)ViewFinder.find(view, id);
                                                                                          if (tvLongOne != null) {
                                                                                             id = R.id.tvLongTwo;
                                                                                             TextView tvLongTwo = (TextView)ViewFinder.find(view, id);
                                                                                             if (tvLongTwo != null) {
                                                                                                id = R.id.tvSmallThree;
                                                                                                TextView tvSmallThree = (TextView)ViewFinder.find(view, id);
                                                                                                if (tvSmallThree != null) {
                                                                                                   id = R.id.tvSmallFour;
                                                                                                   TextView tvSmallFour = (TextView)ViewFinder.find(view, id);
                                                                                                   if (tvSmallFour != null) {
                                                                                                      id = R.id.tvBalance;
                                                                                                      TextView tvBalance = (TextView)ViewFinder.find(view, id);
                                                                                                      if (tvBalance != null) {
                                                                                                         id = R.id.tvSmallSix;
                                                                                                         TextView tvSmallSix = (TextView)ViewFinder.find(view, id);
                                                                                                         if (tvSmallSix != null) {
                                                                                                            id = R.id.tvSmallNine;
                                                                                                            TextView tvSmallNine = (TextView)ViewFinder.find(view, id);
                                                                                                            // Reached only when all 35 lookups have returned
                                                                                                            // non-null.
                                                                                                            if (tvSmallNine != null) {
                                                                                                               // There is no lookup for frame; it receives
                                                                                                               // rootView, so the resulting holder has frame and
                                                                                                               // rootView as the same object.
                                                                                                               return new MyAutoItemBinding(rootView, sendLayout, tvSubmit, logo, rootView, editText, frameOne, frameTwo,
                                                                                                                  frameThree, frameFour, frameFive, guidelineOne, guidelineTwo, imageOne, imageTwo, avatarImage,
                                                                                                                  imageThree, imageFour, linearOne, linearTwo, linearThree, linearFour, compatOne, contentLayout,
                                                                                                                  compatTwo, relativeLayout, tvProgramName, tvContactName, tvSmallOne, tvSmallTwo, tvLongOne,
                                                                                                                  tvLongTwo, tvSmallThree, tvSmallFour, tvBalance, tvSmallSix, tvSmallNine
                                                                                                               );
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
         }
      }

      // Reached only after some lookup returned null. getResourceName turns the numeric ID into
      // its resource name for the message, and throws Resources.NotFoundException if the ID cannot
      // be resolved.
      ErrorReporter2.report("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
      // Callers must handle a null holder whenever the report call returns normally.
      return null;
   }

   /**
    * Produces a detached holder: with no parent, the root gets no parent-derived layout params and
    * is not attached anywhere.
    */
   public static MyAutoItemBinding inflate(LayoutInflater inflater) {
      return inflate(inflater, null, false);
   }

   public static MyAutoItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      // attachToRoot is always false here, so inflate returns the layout's own root rather than
      // parent. When a parent is given, it still supplies the root's layout params.
      View view = inflater.inflate(R.layout.my_auto_item, parent, false);
      // parent must be non-null when attachToParent is true, otherwise addView throws
      // NullPointerException.
      if (attachToParent) {
         parent.addView(view);
      }

      // bind runs after the optional addView, so a null result leaves the view already added to
      // parent.
      return bind(view);
   }

   @Override
   public ConstraintLayout getRoot() {
      // For holders built by bind, this is also the object held in frame.
      return this.rootView;
   }
}
