/*
 * Returns a SaveableStateHolderImpl that is remembered across recompositions and restored through
 * its saver. A factory lambda is cached in the composer's slot and handed to rememberSaveable. The
 * holder then gets its parent registry from a value consumed from the composer. All of this runs
 * inside one composer group, with optional tracing around it.
 */
package uz.myid.android.sdk;

import kotlin.jvm.functions.Function0;

public abstract class SaveableStateHolderKt {
    public static final SaveableStateHolder rememberSaveableStateHolder(Composer2 composer, int i) {
        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceStart(15454635, i, -1, "androidx.compose.runtime.saveable.rememberSaveableStateHolder (SaveableStateHolder.kt:57)");
        }

        composer.startGroup(1967007413);
        // No inputs are passed, so no key change ever makes rememberSaveable discard the saved
        // holder.
        Object[] arrayOf = new Object[0];
        Mapper saver = SaveableStateHolderImpl.Companion.getSaver();
        Object save = composer.rememberedValue();
        Object it = save;
        // The factory lambda is created and stored only while the slot is empty, on first
        // composition. Later compositions reuse it, so rememberSaveable always receives the same
        // lambda.
        if (it == Composer2.Companion.getEmpty()) {
            save = (Function0) () -> newSaveableStateHolder();
            composer.updateRememberedValue(save);
        }

        SaveableStateHolderImpl saveableStateHolder = (SaveableStateHolderImpl) SaveableRemember.rememberSaveable(arrayOf, saver, (Function0) save, composer, 384);
        // Reassigned on every composition, so the holder always follows the registry currently
        // provided.
        saveableStateHolder.setParentRegistry((ValueCache) composer.consume(SharedEmptyFlows.getEmptyFlow()));
        composer.endGroup();

        if (ComposerTracing.isTracing()) {
            ComposerTracing.traceEnd();
        }

        return saveableStateHolder;
    }

    public static final SaveableStateHolderImpl newSaveableStateHolder() {
        return new SaveableStateHolderImpl(null, 1, null);
    }
}
