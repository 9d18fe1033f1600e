/*
 * The contract for a controller that reports a status, is bound to a float rectangle and five
 * actions, and can be reset.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public interface ScreenController {
    ScreenStatus getStatus();

    void bind(FloatRect floatRect, Function0 firstAction, Function0 secondAction, Function0 thirdAction, Function0 fourthAction, Function0 fifthAction);

    void reset();
}
