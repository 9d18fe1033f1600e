/*
 * Declares a suspendable animation controller with two entry points: snapTo jumps to a target at a
 * given progress, and animate runs toward a target with full playback settings. DefaultImpls
 * supplies static forms of both that take a bit mask, where each set bit replaces the matching
 * argument with a default read from the controller itself, and then forward to the instance
 * method.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public interface AnimationController extends AnimationBase2 {

    Object snapTo(AnimationTarget newTargetValue, float progress, int iterations, boolean skipAnimation, Continuation continuation);

    Object animate(AnimationTarget newTargetValue, int iterations, int initialIteration, boolean reversed, float speed, AnimationInterpolator easing, float seekProgress, boolean clearSeekProgress, AnimationPriority priority, boolean clearPendingValues, boolean forceUpdate, Continuation continuation);

   /**
    * Static helpers that fill in defaulted arguments before delegating. A non-null handler is
    * refused: a report is logged and null is returned without touching the controller.
    */
   abstract class DefaultImpls {
       /**
        * Bit 1, for the target, is never tested here, so newTargetValue is always used as passed.
        * Bits 2 to 1024 map in order to iterations through forceUpdate.
        */
       public static Object animate(AnimationController controller, AnimationTarget newTargetValue, int iterations, int initialIteration, boolean reversed, float speed, AnimationInterpolator easing, float seekProgress, boolean clearSeekProgress, AnimationPriority priority, boolean clearPendingValues, boolean forceUpdate, Continuation continuation, int defaultsMask, Object handler) {
           if (handler != null) {
               Logger6.report("Super calls with default arguments not supported in this target, function: animate");
               return null;
           } else {
               if ((defaultsMask & 2) != 0) {
                   iterations = controller.getIterations();
               }

               if ((defaultsMask & 4) != 0) {
                   initialIteration = controller.getInitialIteration();
               }

               if ((defaultsMask & 8) != 0) {
                   reversed = controller.isReversed();
               }

               if ((defaultsMask & 16) != 0) {
                   speed = controller.getSpeed();
               }

               if ((defaultsMask & 32) != 0) {
                   easing = controller.getEasing();
               }

               // This runs after the speed and easing defaults, so it sees the values already
               // chosen. With mask 32|64, easing comes from controller.getEasing() and
               // seekProgress is then computed from that easing and the speed that was passed in.
               if ((defaultsMask & 64) != 0) {
                   seekProgress = AnimationDefaults.calculateProgressFromSpeed(newTargetValue, easing, speed);
               }

               if ((defaultsMask & 128) != 0) {
                   clearSeekProgress = false;
               }

               if ((defaultsMask & 256) != 0) {
                   priority = AnimationPriority.Immediately;
               }

               if ((defaultsMask & 512) != 0) {
                   clearPendingValues = false;
               }

               if ((defaultsMask & 1024) != 0) {
                   forceUpdate = false;
               }

               return controller.animate(newTargetValue, iterations, initialIteration, reversed, speed, easing, seekProgress, clearSeekProgress, priority, clearPendingValues, forceUpdate, continuation);
           }
       }

       /**
        * Bits 1, 2, 4 and 8 map to target, progress, iterations and skipAnimation.
        */
       public static Object snapTo(AnimationController controller, AnimationTarget newTargetValue, float progress, int iterations, boolean skipAnimation, Continuation continuation, int defaultsMask, Object handler) {
           if (handler != null) {
               Logger6.report("Super calls with default arguments not supported in this target, function: snapTo");
               return null;
           } else {
               if ((defaultsMask & 1) != 0) {
                   newTargetValue = controller.getTarget();
               }

               if ((defaultsMask & 2) != 0) {
                   progress = controller.getProgress();
               }

               if ((defaultsMask & 4) != 0) {
                   iterations = controller.getIterations();
               }

               // This is compared against progress after the bit-2 default has been applied. With
               // mask 2|8, progress equals controller.getProgress(), so skipAnimation becomes
               // false. With mask 8 and progress 0.5 while the controller is at 0.2, it becomes
               // true.
               if ((defaultsMask & 8) != 0) {
                   skipAnimation = progress != controller.getProgress();
               }

               return controller.snapTo(newTargetValue, progress, iterations, skipAnimation, continuation);
           }
       }
   }

}
