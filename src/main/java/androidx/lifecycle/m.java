package androidx.lifecycle;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/** Marks a method as the handler for the given lifecycle event. */
@Retention(RetentionPolicy.RUNTIME)
public @interface m {
    /**
     * The lifecycle event that should trigger the annotated method. RUNTIME retention keeps the
     * annotation readable through reflection.
     */
    f.a value();
}
