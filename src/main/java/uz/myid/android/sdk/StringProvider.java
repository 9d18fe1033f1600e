package uz.myid.android.sdk;

public abstract class StringProvider implements Provider3 {

   public static String getString(final Key key) {
      final NetworkModule2 networkModule = NetworkModule2.INSTANCE;
      // Base URL for the key from the network module. A null result goes through checkNotNull.
      final String baseUrl =  networkModule.baseUrlOf(key);
      return (String) Checks3.checkNotNull(baseUrl);
   }
}
