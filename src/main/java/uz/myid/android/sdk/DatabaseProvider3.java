/*
 * Asks the shared DaoFactory for a DAO over the given database, unwraps the result and casts it to
 * ListSink.
 */
package uz.myid.android.sdk;

import uz.click.evo.data.local.EvoDatabase;

public abstract class DatabaseProvider3 implements ResultMapper {

    public static ListSink provideDao(EvoDatabase database) {
        return (ListSink) ResponseUnwrapper.unwrap(DaoFactory.instance.createDao(database));
    }
}
