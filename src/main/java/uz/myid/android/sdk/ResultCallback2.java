/*
 * Callback reporting success with two sessions or failure with one session.
 */
package uz.myid.android.sdk;

public interface ResultCallback2 {
  void onSuccess(Session2 first, Session2 second);

  void onFailure(Session2 errorSession);
}
