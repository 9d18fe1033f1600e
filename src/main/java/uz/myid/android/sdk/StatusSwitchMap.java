/*
 * Builds a lookup from each CodeInputStatus ordinal to a case number from 1 to 6, for use by
 * switch statements over that enum. Example: the slot at CANCELED.ordinal() holds 2.
 */
package uz.myid.android.sdk;

public abstract class StatusSwitchMap {
   public static final int[] $EnumSwitchMapping$0;

   static {
      // The array is sized to the enum's constant count, so every ordinal has a slot; any slot not
      // assigned below keeps 0.
      int[] mapping = new int[CodeInputStatus.values().length];
      try {
         // Each assignment is guarded on its own, so a constant missing at run time leaves its
         // slot at 0 instead of failing class initialization.
         mapping[CodeInputStatus.WAITING.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[CodeInputStatus.CANCELED.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[CodeInputStatus.INPUTTED.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[CodeInputStatus.WRONG_RETRY_SUCCESS.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[CodeInputStatus.WRONG_RETRY_ERROR.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         mapping[CodeInputStatus.WRONG_RETRY_TIMEOUT.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      $EnumSwitchMapping$0 = mapping;
   }
}
