/*
 * Runtime-retained annotation with one required boolean element, generateAdapter, readable by
 * reflection.
 */
package uz.myid.android.sdk;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface GenerateAdapter {
  boolean generateAdapter();
}
