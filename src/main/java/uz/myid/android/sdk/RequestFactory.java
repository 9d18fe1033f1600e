/*
 * Declares a single operation that builds an InAppActionResult from a given ContainerHost.
 */
package uz.myid.android.sdk;

public interface RequestFactory {
    
    InAppActionResult create(ContainerHost container);
}
