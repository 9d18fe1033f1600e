/*
 * Dagger provision helper that asks DatabaseModule for the given database's SearchHintReporter and
 * throws if that provider returns null.
 */
package uz.myid.android.sdk;

import dagger.internal.Preconditions;

import dagger.internal.Factory;

import uz.click.evo.data.local.EvoDatabase;

public abstract class HistoryDaoProvider implements Factory {
    public static SearchHintReporter provideDao(EvoDatabase db) {
        return (SearchHintReporter) Preconditions.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSearchHintReporter(db));
    }
}
