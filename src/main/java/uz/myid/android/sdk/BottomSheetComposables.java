/*
 * Holds three composable lambdas in static fields, each built once by passing a fixed key, false
 * and a singleton content object to uu4.c. The getters on the shared INSTANCE return whatever the
 * fields hold at that moment.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class BottomSheetComposables {
    public static final BottomSheetComposables INSTANCE = new BottomSheetComposables();
    /**
     * The key -927355320 is the same key Lambda1Content passes to beginTrace, and the keys on the
     * next two lines match their content classes the same way.
     */
    public static Function2 lambda1 = uu4.c(-927355320, false, Lambda1Content.INSTANCE);
    public static Function3 lambda2 = uu4.c(923568898, false, Lambda2Content.INSTANCE);
    public static Function2 lambda3 = uu4.c(1800698411, false, Lambda3Content.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }

    public final Function2 getLambda3() {
        return lambda3;
    }
}
