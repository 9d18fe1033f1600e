/*
 * Builds measured lazy-layout items. For each index it collects the key and content type from the
 * provider, loads a cached list, takes the size of the fixed axis, and hands everything to the
 * subclass's createLayoutRun.
 */
package uz.myid.android.sdk;

import java.util.List;

public abstract class ShapedLayoutBuilder extends CachedListSource {
   public final ItemProvider provider;
   public final PagedItemSource textStyle;
   public final int maxLines;

   public ShapedLayoutBuilder(ItemProvider provider, PagedItemSource textStyle, int maxLines) {
      this.provider = provider;
      this.textStyle = textStyle;
      this.maxLines = maxLines;
   }

   @Override
   public LazyMeasuredItem computeEntries(int index, int lane, int span, long constraints) {
      // Forwards to buildLayout with the stored maxLines, moving constraints ahead of lane and
      // span.
      return this.buildLayout(index, constraints, lane, span, this.maxLines);
   }

   public final LazyMeasuredItem buildLayout(int index, long constraints, int lane, int span, int maxLines) {
      Object key = this.provider.getKey(index);
      Object contentType = this.provider.getContentType(index);
      List items = this.loadCachedList(this.textStyle, index, constraints);
      int size;
      // Fixed width takes precedence. Otherwise the constraints must have a fixed height, or
      // Assertions.fail is called.
      if (PackedConstraints.isFixedWidth(constraints)) {
         size = PackedConstraints.getFixedWidth(constraints);
      } else {
         if (!PackedConstraints.isFixedHeight(constraints)) {
            Assertions.fail("does not have fixed height");
         }

         size = PackedConstraints.getFixedHeight(constraints);
      }

      // size is the fixed width, or the fixed height when width is not fixed.
      return this.createLayoutRun(index, key, contentType, size, maxLines, items, constraints, lane, span);
   }

   /**
    * Delegates to the provider.
    */
   public final SpanSet getSpanSet() {
      return this.provider.getSpanSet();
   }

   public final ObjectIndex getLayoutInfo() {
      return this.provider.getObjectIndex();
   }

   public abstract LazyMeasuredItem createLayoutRun(int index, Object key, Object contentType, int size, int maxLines, List items, long constraints, int lane, int span);
}
