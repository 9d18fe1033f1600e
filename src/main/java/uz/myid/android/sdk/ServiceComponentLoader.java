/*
 * Supplies implementations of a requested interface through java.util.ServiceLoader using the
 * stored class loader; providers are found and instantiated lazily as the returned Iterable is
 * iterated.
 */
package uz.myid.android.sdk;

import java.util.ServiceLoader;

public class ServiceComponentLoader implements ComponentLoader {

    public final ClassLoader classLoader;

    public ServiceComponentLoader(ClassLoader classLoader) {
        this.classLoader = classLoader;
    }

    @Override
    public Iterable load(Class clazz) {
        return ServiceLoader.load(clazz, this.classLoader);
    }

    @Override
    public String toString() {
        return "ServiceLoaderComponentLoader{classLoader=" + this.classLoader + "}";
    }
}
