/*
 * Factory shared through instance; on each call, create fetches zzqn from the creation context and
 * wraps it in a new MlKitInstanceHolder.
 */
package uz.myid.android.sdk;

import com.google.android.gms.internal.firebase_ml.zzqn;

public final class MlKitInstanceHolderFactory implements Creator {
   public static final Creator instance;

   @Override
   public final Object create(CreationContext context) {
      return new MlKitInstanceHolder((zzqn) context.get(zzqn.class));
   }

   static {
      Creator factory = new MlKitInstanceHolderFactory();
      instance = factory;
   }
}
