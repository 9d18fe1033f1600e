/*
 * Stateless InstanceKey whose one shared object is INSTANCE.
 */
package uz.myid.android.sdk;

public final class InstanceHolder2 implements InstanceKey {
    public static final InstanceHolder2 INSTANCE = new InstanceHolder2();
}
