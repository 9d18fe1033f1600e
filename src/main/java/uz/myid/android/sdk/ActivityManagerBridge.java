/*
 * Receives in-app events and forwards each event's message data to an activity manager that a
 * property delegate resolves through ActivityManagerLookup; app notifications are ignored.
 */
package uz.myid.android.sdk;

public class ActivityManagerBridge implements InAppEventListener {
   public static final PropertyInfo[] propertyDelegates;
   public final PropertyDelegate activityManagerDelegate = PropertyDelegates.create(ActivityManagerLookup.INSTANCE);

   @Override
   public void onAppNotification(String type) {
   }

   @Override
   public void onInAppEvent(String type, String messageData, String token) {
      // Only messageData is passed on; type and token are not used.
      this.getActivityManager().processMessage(messageData);
   }

   private final InAppActivityManager getActivityManager() {
      PropertyDelegate delegate = this.activityManagerDelegate;
      PropertyInfo property = propertyDelegates[0];
      return (InAppActivityManager)delegate.getValue(this, property);
   }

   static {
      // Builds the single property descriptor that getActivityManager passes, as index 0, to the
      // delegate.
      PropertyInfo[] properties = new PropertyInfo[]{ReflectionHelper.property(new PropertyRef(ActivityManagerBridge.class, "activityManager", "getActivityManager()Lcloud/mindbox/mobile_sdk/inapp/presentation/ActivityManager;", 0))};
      propertyDelegates = properties;
   }
}
