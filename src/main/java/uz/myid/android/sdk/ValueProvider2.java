/*
 * A single-method contract whose implementers return a value computed from a ProvisionScope.
 */
package uz.myid.android.sdk;

public interface ValueProvider2 {
   Object provide(ProvisionScope scope);
}
