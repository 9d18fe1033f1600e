/*
 * Singleton factory whose create() builds a new DefaultProfileDataSource on every call and exposes
 * it as a ProfileDataSource.
 */
package uz.myid.android.sdk;

public final class ReceiptFactory {
   public static final ReceiptFactory INSTANCE = new ReceiptFactory();

   public final ProfileDataSource create() {
      return new DefaultProfileDataSource();
   }
}
