package uz.myid.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Kept at run time so reflection can read it.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface RuntimeMarker {
}
