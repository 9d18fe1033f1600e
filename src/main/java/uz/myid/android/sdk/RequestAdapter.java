package uz.myid.android.sdk;

public abstract class RequestAdapter implements Provider3 {
   /**
    * The resolved object passes through Checks3.checkNotNull and is then cast. Any type other than
    * ResetPinApi throws ClassCastException.
    */
   public static ResetPinApi toResponse(ServiceRequest call) {
      return (ResetPinApi)Checks3.checkNotNull(ServiceLocator6.INSTANCE.resolve(call));
   }
}
