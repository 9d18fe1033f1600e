/*
 * A runtime-visible annotation carrying an encoding name, "binary" by default.
 */
package uz.myid.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface EncodingHint2 {
    String encoding() default "binary";
}
