package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class HistoryDaoProvider implements Provider3 {
    /**
     * Supplies the SearchHintReporter from DatabaseModule, passed through a not-null check.
     */
    public static SearchHintReporter provideDao(EvoDatabase db) {
        return (SearchHintReporter) Checks3.checkNotNullFromProvides(DatabaseModule.INSTANCE.provideSearchHintReporter(db));
    }
}
