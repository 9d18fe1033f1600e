/*
 * Empty abstract base that implements EventSource and adds no members.
 */
package uz.myid.android.sdk;

public abstract class AbstractEventSource implements EventSource {
}
