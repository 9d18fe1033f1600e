/*
 * Runtime-retained annotation carrying a required name string and a flag, false by default, that
 * permits non-ASCII values.
 */
package uz.myid.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Param {
    boolean allowUnsafeNonAsciiValues() default false;

    String value();
}
