package uz.myid.android.sdk;

import kotlin.jvm.functions.Function1;

/**
 * Holds an action callback.
 */
public final class ActionHolder {
  /**
   * Stored exactly as given. The constructor does not check for null.
   */
  public final Function1 callback;

  /**
   * Create a new ActionHolder.
   *
   * @param callback the callback function to hold
   */
  public ActionHolder(Function1 callback) {
    this.callback = callback;
  }

  /**
   * Get the callback function.
   *
   * @return the callback function
   */
  public final Function1 getCallback() {
    return callback;
  }
}
