/*
 * Continuation that re-enters AuthInteractor.authenticate after a suspension, passing itself and
 * storing the resumed result first.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;

public final class SuspendStateMachine extends InterceptedContinuation {
  public Object result;
  public int label;
  public final AuthInteractor owner;

  public SuspendStateMachine(AuthInteractor owner, Continuation $completion) {
    super($completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object result) {
    this.result = result;
    // Sets the sign bit of label before re-entering with null arguments. Any outcome other than
    // the suspended marker is boxed with Result3.box.
    this.label |= Integer.MIN_VALUE;
    Object outcome = this.owner.authenticate(null, null, this);
    return outcome == CoroutineSingletons.getCOROUTINE_SUSPENDED() ? outcome : Result3.box(outcome);
  }
}
