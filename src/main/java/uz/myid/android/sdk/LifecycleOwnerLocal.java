/*
 * Builds one ValueResolver when the class loads and exposes it through a static field and getter.
 * It finds a static accessor by reflection on a Compose UI platform class and uses that accessor's
 * value only if the value is a ValueResolver. The accessor is not called if it carries a
 * MarkerAnnotation. Any throwable from loading the class, finding the method or invoking it is
 * wrapped as a failure result. Whenever no resolver comes out of this,
 * SurfaceComposables.createDefault is used instead, with a supplier that throws
 * IllegalStateException.
 */
package uz.myid.android.sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;

public abstract class LifecycleOwnerLocal {
    public static final ValueResolver localLifecycleOwner;

    static {
        Object result;
        try {
            Result3.Companion companion = Result3.companion;
            ClassLoader classLoader = LifecycleOwner2.class.getClassLoader();
            Method method = classLoader.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
                    .getMethod("getLocalLifecycleOwner", new Class[0]);
            // A marked accessor is not used; otherwise its value is taken if it has the expected type
            boolean marked = false;
            for (Annotation annotation : method.getAnnotations()) {
                if (annotation instanceof MarkerAnnotation) {
                    marked = true;
                    break;
                }
            }
            ValueResolver resolver = null;
            if (!marked) {
                Object value = method.invoke(null, new Object[0]);
                if (value instanceof ValueResolver) {
                    resolver = (ValueResolver) value;
                }
            }
            result = Result3.create(resolver);
        } catch (Throwable th) {
            Result3.Companion companion = Result3.companion;
            result = Result3.create(ResultFailures.failureOf(th));
        }
        // A failure result and a successful result holding null both become null here, so they
        // share the same fallback below.
        ValueResolver resolved = (ValueResolver) (!Result3.isFailure(result) ? result : null);
        localLifecycleOwner = resolved == null ? SurfaceComposables.createDefault(() -> missingLifecycleOwner()) : resolved;
    }

    public static final LifecycleOwner2 missingLifecycleOwner() {
        throw new IllegalStateException("CompositionLocal LocalLifecycleOwner not present");
    }

    public static final ValueResolver getLocalLifecycleOwner() {
        return localLifecycleOwner;
    }
}
