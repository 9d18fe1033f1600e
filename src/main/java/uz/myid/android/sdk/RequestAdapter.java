package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

public abstract class RequestAdapter implements Factory {
   /**
    * The resolved object passes through Preconditions.checkNotNull and is then cast. Any type other than
    * ResetPinApi throws ClassCastException.
    */
   public static ResetPinApi toResponse(ServiceRequest call) {
      return (ResetPinApi)Preconditions.checkNotNull(ServiceLocator6.INSTANCE.resolve(call));
   }
}
