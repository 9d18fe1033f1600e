/*
 * Adapts an OffsetConfig pager state into a LazySemanticState. It reads layout info, page count
 * and scroll data from the state on each call and does not cache them. reverseLayout is captured
 * once and changes only the shape that collectionInfo() reports.
 */
package uz.myid.android.sdk;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public abstract class LazyListAdapters {
   public static final LazySemanticState createAdapter(final OffsetConfig state, final boolean reverseLayout) {
      return new LazySemanticState() {
         @Override
         public int contentPadding() {
            // Example: a before padding of 16 and an after padding of 24 give 40.
            return state.getLayoutInfo().getBeforeContentPadding() + state.getLayoutInfo().getAfterContentPadding();
         }

         @Override
         public float scrollOffset() {
            return PagerLayoutMath.scrollOffset(state.getLayoutInfo(), state.getPageCount());
         }

         @Override
         public Object scrollToItem(int index, Continuation continuation) {
            Object result = OffsetConfig.scrollToPage$default(state, index, 0.0F, continuation, 2, null);
            // A suspended marker is passed back unchanged so that the caller suspends; any
            // finished result is reported as Unit.
            return result == SuspendMarkers.getCoroutineSuspended() ? result : Unit.INSTANCE;
         }

         @Override
         public GridCollectionInfo collectionInfo() {
            // With 5 pages, reverseLayout gives GridCollectionInfo(5, 1); otherwise the result is
            // GridCollectionInfo(1, 5).
            return reverseLayout ? new GridCollectionInfo(state.getPageCount(), 1) : new GridCollectionInfo(1, state.getPageCount());
         }

         @Override
         public int viewport() {
            Orientation orientation = state.getLayoutInfo().getOrientation();
            Orientation vertical = Orientation.Vertical;
            int size;
            // The viewport size packs width in the high and height in the low 32 bits.
            if (orientation == vertical) {
               // Example: with width 1080 and height 2400 packed together, masking the low half
               // gives 2400 for a vertical layout, and the shift below gives 1080 otherwise.
               size = (int)(state.getLayoutInfo().getViewportSize() & 4294967295L);
            } else {
               size = (int)(state.getLayoutInfo().getViewportSize() >> 32);
            }

            return size;
         }

         @Override
         public float maxScrollOffset() {
            return DurationCalculator.maxScrollOffset(state);
         }
      };
   }
}
