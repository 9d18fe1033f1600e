/*
 * Shared one-argument function that casts its input to AppModule and returns that module's
 * activity manager; ActivityManagerBridge hands INSTANCE to PropertyDelegates.create.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function1;

public final class ActivityManagerLookup extends Lambda implements Function1 {
   public static final ActivityManagerLookup INSTANCE = new ActivityManagerLookup();

   public ActivityManagerLookup() {
      super(1);
   }

   public final InAppActivityManager toActivityManager(AppModule module) {
      return module.getActivityManager();
   }

   @Override
   public Object invoke(Object p0) {
      return this.toActivityManager((AppModule)p0);
   }
}
