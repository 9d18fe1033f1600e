package uz.myid.android.sdk;

public abstract class TextCursorUtils {
   /**
    * At a line boundary the character's bounding box is used when a character exists there, otherwise the cursor rect.
    */
   public static final BoundsRect getCursorRect(TextLayoutResult layout, int offset) {
      if (isBoundaryAt(layout, offset) && offset < layout.getLayoutInput().getText().length()) {
         return layout.getBoundingBox(offset);
      }
      return layout.getCursorRect(offset);
   }

   // True when the offset is not surrounded on either side by characters of the same line
   public static final boolean isBoundaryAt(TextLayoutResult layout, int offset) {
      // Empty text counts as a boundary at every offset. Example: in one-line "ab", offset 0 is
      // not a boundary because offset 1 lies on the same line.
      if (layout.getLayoutInput().getText().length() != 0) {
         int line = layout.getLineForOffset(offset);
         if (offset != 0 && line == layout.getLineForOffset(offset - 1)
               || offset != layout.getLayoutInput().getText().length() && line == layout.getLineForOffset(offset + 1)) {
            return false;
         }
      }

      return true;
   }
}
