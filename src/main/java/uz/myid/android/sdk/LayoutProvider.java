/*
 * Layout entry points that stand in for default arguments. The static helpers read a bit mask to
 * fill omitted parameters, then call the instance method. layout itself forwards to layoutImpl
 * with no extra block.
 */
package uz.myid.android.sdk;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public interface LayoutProvider extends LayoutSource {
   // Bit 4 of the mask selects the default alignment lines.
   static GridLayoutInfo layoutWithDefaults(LayoutProvider provider, int width, int height, Map alignmentLines, Function1 placementBlock, int mask, Object marker) {
      // A non-null marker means a super call with defaults. That case is reported as an error and
      // gives null.
      if (marker == null) {
         if ((mask & 4) != 0) {
            alignmentLines = MapDefaults.emptyMap();
         }

         return provider.layout(width, height, alignmentLines, placementBlock);
      } else {
         ErrorReporter.error("Super calls with default arguments not supported in this target, function: layout");
         return null;
      }
   }

   // Bit 4 selects the default alignment lines, bit 8 a null extra block.
   static GridLayoutInfo layoutImplWithDefaults(LayoutProvider provider, int width, int height, Map alignmentLines, Function1 extraBlock, Function1 placementBlock, int mask, Object marker) {
      if (marker == null) {
         if ((mask & 4) != 0) {
            alignmentLines = MapDefaults.emptyMap();
         }

         // A mask of 12 sets both bits, so layoutImpl receives an empty alignment map and a null
         // extra block. Other bits are ignored.
         if ((mask & 8) != 0) {
            extraBlock = null;
         }

         return provider.layoutImpl(width, height, alignmentLines, extraBlock, placementBlock);
      } else {
         ErrorReporter.error("Super calls with default arguments not supported in this target, function: layout");
         return null;
      }
   }

   default GridLayoutInfo layout(int width, int height, Map alignmentLines, Function1 placementBlock) {
      // Default layout passes a null extra block, so implementers only need layoutImpl.
      return this.layoutImpl(width, height, alignmentLines, null, placementBlock);
   }

   GridLayoutInfo layoutImpl(int width, int height, Map alignmentLines, Function1 extraBlock, Function1 placementBlock);
}
