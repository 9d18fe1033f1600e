/*
 * Hands a Function2 to AlignmentLine's constructor with null as the second argument.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function2;

public final class SuspendFunctionWrapper extends AlignmentLine {
   public SuspendFunctionWrapper(Function2 function) {
      super(function, null);
   }
}
