package uz.myid.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Hints about the encoding for the held value.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingHint {
    /**
     * Defaults to "binary" and an empty value; kept at runtime so reflection can read it.
     */
    String encoding() default "binary";

    String value() default "";
}
