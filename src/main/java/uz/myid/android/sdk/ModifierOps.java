/*
 * Builds insets modifiers: each with*Handler call appends an InsetsModifierElement to a Modifier3
 * through applyHandlers, pairing an inspector-info function with one getter that selects an inset
 * value from an InsetsHolder. The getters are static forwarding methods held as Function1
 * constants, so every call for the same handler passes the same function instance. The inspector
 * function is a new local lambda only when InspectorSettings.isDebugEnabled() is true; otherwise
 * the value from InspectorSettings.noInspectorInfo() is passed.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public abstract class ModifierOps {
   /**
    * These constants are built once at class load and refer to the getters below by method
    * reference; they are the only getter values the with*Handler methods pass.
    */
   public static final Function1<InsetsHolder, HandleInsets> currentHandleGetter = ModifierOps::getCurrentHandle;
   public static final Function1<InsetsHolder, HandleInsets> startHandleGetter = ModifierOps::getStartHandle;
   public static final Function1<InsetsHolder, HandleInsets> endHandleGetter = ModifierOps::getEndHandle;
   public static final Function1<InsetsHolder, BoundInsets> topBoundGetter = ModifierOps::getTopBound;
   public static final Function1<InsetsHolder, BoundInsets> startBoundGetter = ModifierOps::getStartBound;
   public static final Function1<InsetsHolder, BoundInsets> trailingBoundGetter = ModifierOps::getTrailingBound;
   public static final Function1<InsetsHolder, BoundInsets> endBoundGetter = ModifierOps::getEndBound;
   public static final Function1<InsetsHolder, BoundInsets> sizeBoundGetter = ModifierOps::getSizeBound;
   public static final Function1<InsetsHolder, BoundInsets> leadingBoundGetter = ModifierOps::getLeadingBound;
   public static final Function1<InsetsHolder, LayoutInsets> primaryLayoutGetter = ModifierOps::getPrimaryLayout;
   public static final Function1<InsetsHolder, BoundInsets> offsetBoundGetter = ModifierOps::getOffsetBound;
   public static final Function1<InsetsHolder, BoundInsets> bottomBoundGetter = ModifierOps::getBottomBound;

   /**
    * Each getter only forwards to the accessor of the same name on InsetsHolder, so a null holder
    * fails with NullPointerException.
    */
   public static LayoutInsets getPrimaryLayout(InsetsHolder holder) {
      return holder.getPrimaryLayout();
   }

   public static BoundInsets getStartBound(InsetsHolder holder) {
      return holder.getStartBound();
   }

   public static BoundInsets getEndBound(InsetsHolder holder) {
      return holder.getEndBound();
   }

   public static BoundInsets getTopBound(InsetsHolder holder) {
      return holder.getTopBound();
   }

   public static BoundInsets getBottomBound(InsetsHolder holder) {
      return holder.getBottomBound();
   }

   public static HandleInsets getStartHandle(InsetsHolder holder) {
      return holder.getStartHandle();
   }

   public static HandleInsets getEndHandle(InsetsHolder holder) {
      return holder.getEndHandle();
   }

   public static BoundInsets getTrailingBound(InsetsHolder holder) {
      return holder.getTrailingBound();
   }

   public static BoundInsets getLeadingBound(InsetsHolder holder) {
      return holder.getLeadingBound();
   }

   public static HandleInsets getCurrentHandle(InsetsHolder holder) {
      return holder.getCurrentHandle();
   }

   public static BoundInsets getOffsetBound(InsetsHolder holder) {
      return holder.getOffsetBound();
   }

   public static BoundInsets getSizeBound(InsetsHolder holder) {
      return holder.getSizeBound();
   }

   public static final Modifier3 withStartHandler(Modifier3 modifier) {
      // Local inspector function, constructed only when debug inspection is enabled; super(1)
      // records an arity of one.
      final class StartInspectorLambda extends Lambda implements Function1 {
         public StartInspectorLambda() {
            super(1);
         }

         public final void accept(InspectorData data) {
            throw null;
         }

         @Override
         public Object invoke(Object p0) {
            NullCheck.failIfNonNull(p0);
            this.accept(null);
            return Unit.INSTANCE;
         }
      }
      // The start handler pairs with endBoundGetter, so the element reads getEndBound from the
      // holder.
      return applyHandlers(modifier, InspectorSettings.isDebugEnabled() ? new StartInspectorLambda() : InspectorSettings.noInspectorInfo(), endBoundGetter);
   }

   public static final Modifier3 withEndHandler(Modifier3 modifier) {
      final class EndInspectorLambda extends Lambda implements Function1 {
         public EndInspectorLambda() {
            super(1);
         }

         public final void accept(InspectorData data) {
            throw null;
         }

         @Override
         public Object invoke(Object p0) {
            NullCheck.failIfNonNull(p0);
            this.accept(null);
            return Unit.INSTANCE;
         }
      }
      // The end handler pairs with sizeBoundGetter and reads getSizeBound.
      return applyHandlers(modifier, InspectorSettings.isDebugEnabled() ? new EndInspectorLambda() : InspectorSettings.noInspectorInfo(), sizeBoundGetter);
   }

   public static final Modifier3 withTopHandler(Modifier3 modifier) {
      final class TopInspectorLambda extends Lambda implements Function1 {
         public TopInspectorLambda() {
            super(1);
         }

         public final void accept(InspectorData data) {
            throw null;
         }

         @Override
         public Object invoke(Object p0) {
            NullCheck.failIfNonNull(p0);
            this.accept(null);
            return Unit.INSTANCE;
         }
      }
      // The top handler pairs with currentHandleGetter, so its value is a HandleInsets from
      // getCurrentHandle rather than a BoundInsets.
      return applyHandlers(modifier, InspectorSettings.isDebugEnabled() ? new TopInspectorLambda() : InspectorSettings.noInspectorInfo(), currentHandleGetter);
   }

   public static final Modifier3 withBottomHandler(Modifier3 modifier) {
      final class BottomInspectorLambda extends Lambda implements Function1 {
         public BottomInspectorLambda() {
            super(1);
         }

         public final void accept(InspectorData data) {
            throw null;
         }

         @Override
         public Object invoke(Object p0) {
            NullCheck.failIfNonNull(p0);
            this.accept(null);
            return Unit.INSTANCE;
         }
      }
      // The bottom handler pairs with trailingBoundGetter and reads getTrailingBound.
      return applyHandlers(modifier, InspectorSettings.isDebugEnabled() ? new BottomInspectorLambda() : InspectorSettings.noInspectorInfo(), trailingBoundGetter);
   }

   public static final Modifier3 withBoundsHandler(Modifier3 modifier) {
      final class BoundsInspectorLambda extends Lambda implements Function1 {
         public BoundsInspectorLambda() {
            super(1);
         }

         public final void accept(InspectorData data) {
            throw null;
         }

         @Override
         public Object invoke(Object p0) {
            NullCheck.failIfNonNull(p0);
            this.accept(null);
            return Unit.INSTANCE;
         }
      }
      // The bounds handler pairs with topBoundGetter and reads getTopBound.
      return applyHandlers(modifier, InspectorSettings.isDebugEnabled() ? new BoundsInspectorLambda() : InspectorSettings.noInspectorInfo(), topBoundGetter);
   }

   /**
    * Shared final step of all five with*Handler methods: it wraps the two functions in one
    * InsetsModifierElement and chains that element after the existing modifier with then.
    */
   public static final Modifier3 applyHandlers(Modifier3 modifier, Function1 inspectorInfo, Function1 handler) {
      return modifier.then(new InsetsModifierElement(inspectorInfo, handler));
   }
}
