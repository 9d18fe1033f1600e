/*
 * Sorts observer classes into type 1, wrapped by ReflectiveGenericLifecycleObserver, or type 2,
 * built from generated adapter constructors, and keeps both results in static maps: b_3 holds the
 * type and c_4 the constructor list. f is the entry point, and only observers that implement
 * neither h nor LifecycleCallbacks reach d. d checks b_3 and otherwise calls g, which looks up an
 * adapter through b or merges constructors from observer supertypes by recursing through d.
 */
package androidx.lifecycle;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ErrorHandler;

import uz.myid.android.sdk.BaseLifecycleObserver;
import uz.myid.android.sdk.GeneratedAdapterCheck;
import uz.myid.android.sdk.LifecycleCallbacks;

/**
 * Wraps observers into {@link h} instances, looking up generated adapter
 * constructors per observer class and caching the results.
 */
public final class l {

    public static final l a = new l();
    public final static Map b_3 = new HashMap();
    public final static Map c_4 = new HashMap();

    public static final String c(String className) {
        return kotlin.text.f.S(className, ".", "_", false, 4, null) + "_LifecycleAdapter";
    }

    public static final h f(Object observer) {
        boolean isEventObserver = observer instanceof h;
        boolean isCallbackObserver = observer instanceof LifecycleCallbacks;
        // An object that implements both interfaces is handed to DefaultLifecycleObserverAdapter
        // in both roles.
        if (isEventObserver && isCallbackObserver) {
            return new DefaultLifecycleObserverAdapter((LifecycleCallbacks) observer, (h) observer);
        }
        if (isCallbackObserver) {
            return new DefaultLifecycleObserverAdapter((LifecycleCallbacks) observer, null);
        }
        if (isEventObserver) {
            return (h) observer;
        }
        Class<?> observerClass = observer.getClass();
        if (a.d(observerClass) == 2) {
            // Type 2 means g stored a list for this class in c_4; getClass fails with
            // NullPointerException if that list is absent.
            Object cachedConstructors = c_4.get(observerClass);
            cachedConstructors.getClass();
            List constructors = (List) cachedConstructors;
            if (constructors.size() == 1) {
                d_2 singleAdapter = l.a.a((Constructor) constructors.get(0), observer);
                return new SingleGeneratedAdapterObserver(singleAdapter);
            }
            // More than one constructor arises when adapters come from several supertypes; each
            // one is instantiated with the same observer, in list order.
            d_2[] adapters = new d_2[constructors.size()];
            int size = constructors.size();
            for (int i = 0; i < size; i++) {
                d_2 adapter = l.a.a((Constructor) constructors.get(i), observer);
                adapters[i] = adapter;
            }
            return new CompositeGeneratedAdaptersObserver(adapters);
        }
        return new ReflectiveGenericLifecycleObserver(observer);
    }

    public final d_2 a(Constructor constructor, Object observer) {
        try {
            Object adapter = constructor.newInstance(observer);
            adapter.getClass();
            GeneratedAdapterCheck.verify(adapter);
            return (d_2) adapter;
        } catch (IllegalAccessException e) {
            ErrorHandler.handle(e);
        } catch (InstantiationException e) {
            ErrorHandler.handle(e);
        } catch (InvocationTargetException e) {
            ErrorHandler.handle(e);
        }
        // Reached only if ErrorHandler.handle returns instead of throwing, and callers then
        // receive null.
        return null;
    }

    public final Constructor b(Class observerClass) {
        String canonicalName;
        String name;
        try {
            Package observerPackage = observerClass.getPackage();
            canonicalName = observerClass.getCanonicalName();
            if (observerPackage != null) {
                name = observerPackage.getName();
            } else {
                name = "";
            }
            name.getClass();
            // Example: for com.example.Outer.Inner in package com.example, the package and its dot
            // are stripped to give Outer.Inner, which goes to c, and the result is then prefixed
            // with com.example.
            if (name.length() != 0) {
                canonicalName.getClass();
                canonicalName = canonicalName.substring(name.length() + 1);
            }
            canonicalName.getClass();
            String adapterName = c(canonicalName);
            if (name.length() != 0) {
                adapterName = name + "." + adapterName;
            }
            Constructor<?> declaredConstructor = Class.forName(adapterName).getDeclaredConstructor(observerClass);
            if (!declaredConstructor.isAccessible()) {
                declaredConstructor.setAccessible(true);
            }
            return declaredConstructor;
        } catch (ClassNotFoundException e) {
            return null;
        } catch (NoSuchMethodException e) {
            ErrorHandler.handle(e);
            return null;
        }
    }

    public final int d(Class observerClass) {
        // Each class is classified once, and later calls return the cached 1 or 2 without
        // repeating reflection.
        Integer cachedType = (Integer) b_3.get(observerClass);
        if (cachedType != null) {
            return cachedType.intValue();
        }
        int observerType = g(observerClass);
        b_3.put(observerClass, observerType);
        return observerType;
    }

    public final boolean e(Class type) {
        Class observerType = BaseLifecycleObserver.class;
        return type != null && observerType.isAssignableFrom(type);
    }

    public final int g(Class observerClass) {
        ArrayList constructors;
        // Anonymous and local classes have no canonical name, so no adapter name can be built for
        // them and they stay reflective.
        if (observerClass.getCanonicalName() == null) {
            return 1;
        }
        Constructor adapterConstructor = b(observerClass);
        if (adapterConstructor != null) {
            c_4.put(observerClass, kotlin.collections.c.e(adapterConstructor));
            return 2;
        } else if (b.c.d(observerClass)) {
            return 1;
        } else {
            Class superclass = observerClass.getSuperclass();
            // A supertype counts only if it is itself an observer type; its type comes from the
            // recursive, cached d, and a single reflective supertype makes the whole class
            // reflective.
            if (e(superclass)) {
                superclass.getClass();
                if (d(superclass) == 1) {
                    return 1;
                }
                Object superConstructors = c_4.get(superclass);
                superConstructors.getClass();
                Collection<Constructor> collection = (Collection) superConstructors;
                constructors = new ArrayList(collection);
            } else {
                constructors = null;
            }
            // Example: a class with no adapter of its own that extends an observer with
            // constructor A and implements one with constructor B collects [A, B] and becomes type
            // 2.
            for (Class implementedInterface : observerClass.getInterfaces()) {
                if (e(implementedInterface)) {
                    implementedInterface.getClass();
                    if (d(implementedInterface) == 1) {
                        return 1;
                    }
                    if (constructors == null) {
                        constructors = new ArrayList();
                    }
                    Object interfaceConstructors = c_4.get(implementedInterface);
                    interfaceConstructors.getClass();
                    constructors.addAll((Collection) interfaceConstructors);
                }
            }
            // If no supertype is an observer, nothing was collected and the class falls back to
            // type 1.
            if (constructors != null) {
                c_4.put(observerClass, constructors);
                return 2;
            }
            return 1;
        }
    }
}
