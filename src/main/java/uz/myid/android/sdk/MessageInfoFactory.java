/*
 * Singleton registry that supplies MessageInfo for GeneratedMessage subclasses by asking the
 * class's default instance to build it; other classes are rejected.
 */
package uz.myid.android.sdk;

public class MessageInfoFactory implements TypeRegistry {
  public static final MessageInfoFactory instance = new MessageInfoFactory();

  public static MessageInfoFactory getInstance() {
    return instance;
  }

  @Override
  public MessageInfo getAdapter(Class cls) {
    if (!GeneratedMessage.class.isAssignableFrom(cls)) {
      // Non-message classes go to ArgumentFailer.fail with the class name; the null return is
      // reached only if that call returns.
      unnamed.ArgumentFailer.fail("Unsupported message type: ".concat(cls.getName()));
      return null;
    }
    try {
      return (MessageInfo) GeneratedMessage.getDefaultInstance(cls.asSubclass(GeneratedMessage.class)).newMessageInfo();
    } catch (Exception e) {
      Logger.log("Unable to get message info for ".concat(cls.getName()), e);
      throw new RuntimeException("Unable to get message info for ".concat(cls.getName()), e);
    }
  }

  @Override
  public boolean hasAdapter(Class cls) {
    return GeneratedMessage.class.isAssignableFrom(cls);
  }
}
