/*
 * Provides a text view that never handles touches itself. onTouchEvent returns false, so each
 * touch it receives is left for parent views to handle.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

public final class NonTouchTextView extends AppCompatTextView {
   public NonTouchTextView(Context context) {
      super(context);
   }

   @Override
   public boolean onTouchEvent(MotionEvent event) {
      return false;
   }
}
