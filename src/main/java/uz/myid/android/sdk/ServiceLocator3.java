/*
 * Contract for looking up a service instance by its class.
 */
package uz.myid.android.sdk;

public interface ServiceLocator3 {
    ServiceInstance getService(Class serviceClass);
}
