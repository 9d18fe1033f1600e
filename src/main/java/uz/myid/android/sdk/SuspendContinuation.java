package uz.myid.android.sdk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

/**
 * Suspension frame for AccountRepository.createAccount. When resumed, it stores the result, marks
 * its label and calls createAccount again with null arguments and itself as the continuation.
 */
public final class SuspendContinuation extends ContinuationImpl {
   public int label;
   public Object result;
   public final AccountRepository receiver;
   public AccountRepository savedRepository;

   public SuspendContinuation(AccountRepository receiver, Continuation completion) {
      super(completion);
      this.receiver = receiver;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label before re-entering createAccount. The bits below it are left
      // untouched.
      this.label |= Integer.MIN_VALUE;
      Object outcome = this.receiver.createAccount(null, null, this);
      // Passes the suspension marker through unchanged. Any other outcome is boxed with
      // Result3.box.
      return outcome == CoroutineIntrinsics.getCoroutineSuspended() ? outcome : Result3.box(outcome);
   }
}
