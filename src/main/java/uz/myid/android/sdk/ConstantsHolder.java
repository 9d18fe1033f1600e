/*
 * Holds a public, non-final authority string that any code may reassign.
 */
package uz.myid.android.sdk;

import org.jetbrains.annotations.NotNull;

public abstract class ConstantsHolder {
   @NotNull
   public static String providerAuthority = "uz.myid.android.sdk.up1";
}
