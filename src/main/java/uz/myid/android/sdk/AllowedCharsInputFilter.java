/*
 * Input filter that lets an edit through unchanged only when its source is null or passes
 * TextChecks.matchesEmptyCharSeq.
 */
package uz.myid.android.sdk;

import android.text.InputFilter;
import android.text.Spanned;

public final class AllowedCharsInputFilter implements InputFilter {
   @Override
   public CharSequence filter(CharSequence charSequence, int start,
                              int end, Spanned destination, int dstart, int dend) {
      if (charSequence == null || TextChecks.matchesEmptyCharSeq(charSequence)) {
         return null;
      }
      // Returning an empty string replaces the inserted text with nothing, which blocks the edit.
      return "";
   }
}
