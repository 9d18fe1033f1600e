/*
 * Appends a CustomModifier built from the FocusRequester to the modifier chain.
 */
package uz.myid.android.sdk;

public abstract class ModifierExt {
   public static final Modifier3 withCustomModifier(Modifier3 $this$withCustomModifier, FocusRequester lookAheadState) {
      return $this$withCustomModifier.then(new CustomModifier(lookAheadState));
   }
}
