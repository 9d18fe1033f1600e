/*
 * Property reference with the no-receiver kind. get calls checkNoReceiver and then throws, so it
 * never returns a value.
 */
package uz.myid.android.sdk;

public class NoReceiverProperty extends BasePropertyReference {

    public NoReceiverProperty(Class owner, String name, String signature, int flags) {
        super(ReceiverKind.NO_RECEIVER, owner, name, signature, flags);
    }

    @Override
    public Object get(Object thisObject) {
        checkNoReceiver();
        throw null;
    }
}
