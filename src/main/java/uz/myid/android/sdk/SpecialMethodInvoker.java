/*
 * Calls a given method on an object without virtual dispatch, as a super call would. It builds a
 * MethodHandles.Lookup for the owner class through the private Lookup constructor, gets an
 * unreflectSpecial handle from it, and binds the object to that handle.
 */
package uz.myid.android.sdk;

import java.lang.invoke.MethodHandle;
import java.lang.invoke.MethodHandles;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Invokes a method non-virtually, as a {@code super} call would, through a full-access lookup.
 */
public abstract class SpecialMethodInvoker {

  /**
   * Cached Lookup constructor, made accessible on first use. It is not synchronized, so two
   * threads may both look it up, which only repeats the same work.
   */
  public static Constructor lookupConstructor;


  public static Object invokeSpecial(Method method, Class ownerClass, Object thisObject, Object[] params) throws IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException {
    Object result = null;
    try {
      Constructor lookupConstructor = SpecialMethodInvoker.lookupConstructor;
      if (lookupConstructor == null) {
        lookupConstructor =
                MethodHandles.Lookup.class.getDeclaredConstructor(Class.class, int.class);
        lookupConstructor.setAccessible(true);
        SpecialMethodInvoker.lookupConstructor = lookupConstructor;
      }

      // -1 enables every access mode on the created lookup
      MethodHandle mh =
              ((MethodHandles.Lookup)lookupConstructor.newInstance(ownerClass, -1))
                      .unreflectSpecial(method, ownerClass);
      // Binding supplies thisObject as the receiver, so params holds only the method's own
      // arguments.
      MethodHandle bound = mh.bindTo(thisObject);
      result = bound.invokeWithArguments(params);
    }  catch (Throwable err) {
      // Rethrows whatever was caught without change, so an exception thrown by the target method
      // reaches the caller as itself and not wrapped.
      throw sneakyThrow(err);
    }
    return result;
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }


}
