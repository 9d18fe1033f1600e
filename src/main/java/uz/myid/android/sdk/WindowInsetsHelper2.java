/*
 * Delivers window insets down a view tree one view at a time. For each view it picks a listener
 * stored in the view's tags or, failing that, the view's own onApplyWindowInsets. It installs a
 * temporary wrapper listener, dispatches, records what the chosen handler returned and then puts a
 * listener back from the tags. It repeats on every child with the recorded insets unless they were
 * consumed. isTransitionGroup is a separate thin delegate through a nested class.
 */
package uz.myid.android.sdk;

import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

public abstract class WindowInsetsHelper2 {
   public static final WindowInsets EMPTY_INSETS;
   public static boolean insetsEnabled = false;

   static {
      EMPTY_INSETS = Viewport.CONSUMED.toWindowInsets();
   }

   public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
      Object primaryTag = view.getTag(ViewTagIds.insetsListener);
      Object fallbackTag = view.getTag(ViewTagIds.fallbackInsetsListener);
      byte primaryKind;
      // The primary tag wins when it holds a listener. The fallback tag is used only otherwise,
      // and a tag that is not a listener counts as absent.
      if (primaryTag instanceof View.OnApplyWindowInsetsListener) {
         primaryKind = 1;
      } else {
         primaryKind = 0;
      }

      byte listenerKind = primaryKind;
      if (primaryKind == 0) {
         if (fallbackTag instanceof View.OnApplyWindowInsetsListener) {
            listenerKind = 2;
         } else {
            listenerKind = 0;
         }
      }

      final View.OnApplyWindowInsetsListener listener;
      if (listenerKind != 0) {
         if (listenerKind != 1) {
            if (listenerKind != 2) {
               listener = null;
            } else {
               listener = (View.OnApplyWindowInsetsListener)fallbackTag;
            }
         } else {
            listener = (View.OnApplyWindowInsetsListener)primaryTag;
         }
      } else {
         listener = null;
      }

      // Captures what the view's own handling returns while the dispatch itself reports consumed insets.
      final WindowInsets[] result = new WindowInsets[]{EMPTY_INSETS};
      view.setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
         @Override
         public final WindowInsets onApplyWindowInsets(View target, WindowInsets targetInsets) {
            WindowInsets applied;
            if (listener != null) {
               applied = listener.onApplyWindowInsets(target, targetInsets);
            } else {
               applied = target.onApplyWindowInsets(targetInsets);
            }

            result[0] = applied;
            // Returning the consumed constant makes the framework's own dispatch treat these
            // insets as used, while the real result stays in result[0].
            return WindowInsetsHelper2.EMPTY_INSETS;
         }
      });
      view.dispatchApplyWindowInsets(insets);
      Object restoreTag = view.getTag(ViewTagIds.restoredInsetsListener);
      Object restoreListener;
      if (restoreTag instanceof View.OnApplyWindowInsetsListener) {
         restoreListener = restoreTag;
      } else {
         restoreListener = null;
      }

      Object finalListener;
      // After dispatch the view keeps the listener from the restore tag if there is one. Otherwise
      // it gets the chosen tag listener, or none.
      if (restoreListener != null) {
         finalListener = restoreListener;
      } else {
         finalListener = listener;
      }

      view.setOnApplyWindowInsetsListener((View.OnApplyWindowInsetsListener)finalListener);
      WindowInsets current = result[0];
      if (current != null) {
         if (!current.isConsumed() && view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            int childCount = group.getChildCount();

            // Each child gets this view's recorded insets. The value a child call returns is
            // ignored, so siblings never see each other's changes.
            for(int i = 0; i < childCount; ++i) {
               View child = group.getChildAt(i);
               dispatchInsets(child, result[0]);
            }
         }
      }

      WindowInsets finalInsets = result[0];
      // A handler may return null. In that case the consumed constant is returned instead.
      if (finalInsets != null) {
         return finalInsets;
      } else {
         return EMPTY_INSETS;
      }
   }

   public static boolean isTransitionGroup(ViewGroup group) {
      return TransitionGroupCompat.isTransitionGroup(group);
   }

   public abstract static class TransitionGroupCompat {
      public static boolean isTransitionGroup(ViewGroup group) {
         return group.isTransitionGroup();
      }
   }
}
