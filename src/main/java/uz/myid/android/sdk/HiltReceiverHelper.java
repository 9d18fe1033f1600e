package uz.myid.android.sdk;

import android.app.Application;
import android.content.Context;

/** An internal only class to offer BroadcastReceiver injection on behalf of a Hilt component. */
public abstract class HiltReceiverHelper {
  /**
   * Reads the component from the application context. The application must implement
   * ComponentHolder; the check fails otherwise and names the class it found.
   */
  public static Object getComponentFromContext(Context context) {
    Application applicationContext = ApplicationContexts.getApplication(context.getApplicationContext());
    Preconditions3.checkState(
        applicationContext instanceof ComponentHolder,
        "Hilt BroadcastReceiver must be attached to an @HiltAndroidApp Application. Found: %s",
        applicationContext.getClass());
    return ((ComponentHolder) applicationContext).getComponent();
  }
}
