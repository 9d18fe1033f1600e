/*
 * Base for main-thread dispatchers: toStringInternal names the shared main dispatcher or its
 * immediate variant, and limitedParallelismImpl checks the requested parallelism before deferring
 * to namedOrThis.
 */
package uz.myid.android.sdk;

public abstract class MainDispatcher extends CoroutineDispatcher {

    public final String toStringInternal() {
        MainDispatcher mainDispatcher = MainDispatchers.getMain();
        if (this == mainDispatcher) {
            return "Dispatchers.Main";
        }
        MainDispatcher immediate = null;
        // getImmediate may throw UnsupportedOperationException; immediate then stays null, so only
        // the main dispatcher itself gets a name and any other dispatcher yields null.
        try {
            immediate = mainDispatcher.getImmediate();
        } catch (UnsupportedOperationException e) {
            // no immediate dispatcher available
        }
        if (this == immediate) {
            return "Dispatchers.Main.immediate";
        }
        return null;
    }

    @Override
    public CoroutineDispatcher limitedParallelismImpl(int i, String str) {
        ParallelismChecks.checkParallelism(i);
        return ParallelismChecks.namedOrThis(this, str);
    }

    public abstract MainDispatcher getImmediate();
}
