/*
 * A continuation-based suspend lambda that reports a fixed number of parameters and prints itself
 * as a lambda before it is bound.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import kotlin.coroutines.Continuation;

public abstract class SuspendLambdaWithArity extends ContinuationImpl implements FunctionBase {
    private final int arity;

    public SuspendLambdaWithArity(int arity, Continuation completion) {
        super(completion);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return arity;
    }

    @Override
    public String toString() {
        // With no completion yet, the object is rendered as a lambda; otherwise the continuation's
        // own text is used.
        if (getCompletion() == null) {
            return Reflection.renderLambdaToString(this);
        }
        return super.toString();
    }
}
