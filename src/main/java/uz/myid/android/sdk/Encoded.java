/*
 * Runtime-retained annotation with one boolean element, encoded, defaulting to false.
 */
package uz.myid.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Encoded {
    boolean encoded() default false;
}
