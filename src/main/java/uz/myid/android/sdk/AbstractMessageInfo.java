/*
 * Abstract base that implements MessageInfo but adds no members; concrete subclasses supply
 * whatever MessageInfo requires.
 */
package uz.myid.android.sdk;

public abstract class AbstractMessageInfo implements MessageInfo {
}
