/*
 * Immutable pair of float offsets with value-based equality, hashing and string form.
 */
package uz.myid.android.sdk;

public final class ScrollAreaOffsets {

   public final float start;
   public final float end;

   public ScrollAreaOffsets(float start, float end) {
      this.start = start;
      this.end = end;
   }

   public final float getStart() {
      return this.start;
   }

   public final float getEnd() {
      return this.end;
   }

   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ScrollAreaOffsets)) {
         return false;
      } else {
         ScrollAreaOffsets that = (ScrollAreaOffsets)other;
         // Float.compare, unlike ==, treats NaN as equal to itself and keeps 0.0 and -0.0
         // distinct, which matches Float.hashCode so equal objects hash alike.
         if (Float.compare(this.start, that.start) != 0) {
            return false;
         } else {
            return Float.compare(this.end, that.end) == 0;
         }
      }
   }

   public int hashCode() {
      return Float.hashCode(this.start) * 31 + Float.hashCode(this.end);
   }

   public String toString() {
      return "ScrollAreaOffsets(start=" + this.start + ", end=" + this.end + ')';
   }
}
