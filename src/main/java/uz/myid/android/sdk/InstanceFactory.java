/*
 * Wraps one fixed object as a provider whose get() always returns that same reference.
 */
package uz.myid.android.sdk;

public final class InstanceFactory implements Provider4 {
   public static final InstanceFactory NULL_FACTORY = new InstanceFactory(null);
   public final Object instance;

   public InstanceFactory(Object instance) {
      this.instance = instance;
   }

   public static Provider4 create(Object instance) {
      // create() refuses null with the message shown. NULL_FACTORY can hold null only because it
      // calls the constructor directly.
      return new InstanceFactory(Preconditions2.checkNotNullWithMessage(instance, "instance cannot be null"));
   }

   @Override
   public Object get() {
      return this.instance;
   }
}
