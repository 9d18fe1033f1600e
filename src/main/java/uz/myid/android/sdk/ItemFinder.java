/*
 * Contract that looks up an AttributeBuilder by a string id.
 */
package uz.myid.android.sdk;

public interface ItemFinder {

    AttributeBuilder lookup(String id);
}
