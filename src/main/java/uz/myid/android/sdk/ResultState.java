/*
 * AnimationSpec4 holding a single TransitionData result, passing null to its super constructor.
 */
package uz.myid.android.sdk;

public final class ResultState extends AnimationSpec4 {
  public final TransitionData result;

  public ResultState(TransitionData result) {
    super(null);
    this.result = result;
  }

  @Override
  public TransitionData getResult() {
    return result;
  }
}
