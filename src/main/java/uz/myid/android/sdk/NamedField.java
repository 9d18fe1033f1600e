/*
 * An annotation carrying a name, retained at runtime so that reflection on annotated elements can
 * read it.
 */
package uz.myid.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface NamedField {
    String name();
}
