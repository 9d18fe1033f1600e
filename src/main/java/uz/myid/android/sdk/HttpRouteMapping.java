package uz.myid.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Describes an HTTP call by its method name, an optional path and whether it carries a body.
 */
@Retention(RetentionPolicy.RUNTIME)
public @interface HttpRouteMapping {

    /**
     * HTTP method name. Required.
     */
    String method();

    /**
     * Optional path; empty by default.
     */
    String path() default "";

    /**
     * Whether a body is present; false by default.
     */
    boolean hasBody() default false;
}
