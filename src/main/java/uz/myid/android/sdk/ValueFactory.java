/*
 * Creates an Event2 from a RequestContext and an arbitrary input object.
 */
package uz.myid.android.sdk;

public interface ValueFactory {
    Event2 create(RequestContext requestContext, Object obj);
}
