/*
 * Holds two shared composable lambdas, each wrapping a bottom-sheet lambda singleton under a fixed
 * key that matches its own trace key; only the second has a getter.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons2 {
    public static Function2 lambda2 = ComposableLambdas.create(-91331245, false, ModalBottomSheetLambda2.INSTANCE);
    public static final ComposableSingletons2 INSTANCE = new ComposableSingletons2();
    public static Function2 lambda1 = ComposableLambdas.create(-1187811352, false, ModalBottomSheetLambda1.INSTANCE);

    public final Function2 getLambda2() {
        return lambda2;
    }
}
