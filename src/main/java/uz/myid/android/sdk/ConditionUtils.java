/*
 * Combines any number of conditions into one Boolean by wrapping the loop in a Function0 and
 * passing it to AsyncRunner.runAsync with a TRUE default.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public abstract class ConditionUtils {
    public static final boolean allChecksPass(Condition2... conditions) {
        // True only when every condition passes; the runner falls back to TRUE
        final class ChecksLambda extends Lambda implements Function0 {
            public ChecksLambda() {
                super(0);
            }

            @Override
            public final Boolean invoke() {
                // Returns false at the first failing check, so later checks never run; an empty
                // argument list yields true.
                for (Condition2 condition2 : conditions) {
                    if (!condition2.check()) {
                        return false;
                    }
                }
                return true;
            }
        }
        return ((Boolean) AsyncRunner.runAsync(Boolean.TRUE, new ChecksLambda())).booleanValue();
    }
}
