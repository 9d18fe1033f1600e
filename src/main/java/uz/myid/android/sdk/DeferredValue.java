/*
 * Reflective property holder that passes its receiver, owner, name, signature and flags straight
 * to ReflectivePropertyBase.
 */
package uz.myid.android.sdk;

public class DeferredValue extends ReflectivePropertyBase {
  public DeferredValue(Object receiver,
      Class owner, String name, String signature, int flags) {
    super(receiver, owner, name, signature, flags);
  }

  @Override
  public Object get() {
    this.resolve();
    throw null;
  }
}
