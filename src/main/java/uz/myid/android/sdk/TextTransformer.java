/*
 * Single-method contract that maps one string to another through transform.
 */
package uz.myid.android.sdk;

public interface TextTransformer {
   String transform(String input);
}
