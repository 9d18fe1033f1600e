/*
 * An empty interface: implementing it adds no methods or state.
 */
package uz.myid.android.sdk;

public interface Tagged4 {
}
