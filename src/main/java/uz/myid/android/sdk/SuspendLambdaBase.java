/*
 * Continuation base for suspend lambdas that records their arity. toString renders the lambda
 * through Reflection while no completion is attached, and defers to the superclass once one is.
 */
package uz.myid.android.sdk;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.FunctionBase;
import kotlin.jvm.internal.Reflection;

public abstract class SuspendLambdaBase extends InterceptedContinuation implements FunctionBase {
    private final int arity;

    public SuspendLambdaBase(int arity, Continuation continuation) {
        super(continuation);
        this.arity = arity;
    }

    @Override
    public int getArity() {
        return this.arity;
    }

    @Override
    public String toString() {
        return getCompletion() == null ? Reflection.renderLambdaToString(this) : super.toString();
    }
}
