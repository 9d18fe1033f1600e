/*
 * Provides MessageInfo for message classes that extend GeneratedMessage by asking the type's
 * default instance to build it; isSupported applies the same subclass check that guards
 * messageInfoFor.
 */
package uz.myid.android.sdk;

public class MessageInfoFactory2 implements MessageInfoProvider {
    public static final MessageInfoFactory2 INSTANCE = new MessageInfoFactory2();

    public static MessageInfoFactory2 getInstance() {
        return INSTANCE;
    }

    @Override
    public MessageInfo messageInfoFor(Class messageType) {
        if (!GeneratedMessage.class.isAssignableFrom(messageType)) {
            // Null is returned only if ArgumentFailer.fail returns normally.
            unnamed.ArgumentFailer.fail("Unsupported message type: " + messageType.getName());
            return null;
        }
        try {
            return (MessageInfo) GeneratedMessage.defaultInstanceOf(messageType.asSubclass(GeneratedMessage.class)).buildMessageInfo();
        } catch (Exception e) {
            ProtoLog.error("Unable to get message info for " + messageType.getName(), e);
            throw new RuntimeException("Unable to get message info for " + messageType.getName(), e);
        }
    }

    @Override
    public boolean isSupported(Class messageType) {
        return GeneratedMessage.class.isAssignableFrom(messageType);
    }
}
