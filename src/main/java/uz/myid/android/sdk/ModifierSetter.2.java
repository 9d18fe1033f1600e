/*
 * Stateless two-argument function used as a node updater. It sets the given ComposeModifier on the
 * given EmittableSpacer; invoke casts its untyped arguments and returns Unit.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ModifierSetter extends Lambda implements Function2 {
   public static final ModifierSetter INSTANCE = new ModifierSetter();

   public ModifierSetter() {
      super(2);
   }

   public final void setModifier(EmittableSpacer spacer, ComposeModifier modifier) {
      spacer.setModifier(modifier);
   }

   @Override
   public Object invoke(Object first, Object second) {
      setModifier((EmittableSpacer) first, (ComposeModifier) second);
      return Unit.INSTANCE;
   }
}
