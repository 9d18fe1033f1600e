/*
 * Static entry points for database work that forward each call, with its arguments unchanged, to a
 * helper. RoomQueryHelper handles every method except closeSupportResource, which goes to
 * FtsTriggerCleaner.dropFtsSyncTriggers. No state is kept here, so results, blocking behaviour and
 * errors all come from those helpers.
 */
package uz.myid.android.sdk;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.File;
import java.io.IOException;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public abstract class RoomCoroutinesKt {
    public static final CancellationSignal createCancellationSignal() {
        return RoomQueryHelper.createCancellationSignal();
    }


    /**
     * The whole effect of this method is the dropFtsSyncTriggers call on the given connection.
     */
    public static final void closeSupportResource(SQLiteConnection sQLiteConnection) {
        FtsTriggerCleaner.dropFtsSyncTriggers(sQLiteConnection);
    }

    public static final void closeCursor(SupportDatabase database) {
        RoomQueryHelper.closeCursor(database);
    }

    /**
     * Follows the Kotlin suspend calling convention, an Object result with a trailing
     * Continuation, so the returned value may be the suspension marker rather than the final
     * result.
     */
    public static final Object performSuspending(AppDatabase appDatabase, boolean z, Continuation continuation) {
        return RoomQueryHelper.performSuspending(appDatabase, z, continuation);
    }

    public static final Object performBlocking(AppDatabase appDatabase, boolean z, boolean z2, Function1 function1) {
        return RoomQueryHelper.performBlocking(appDatabase, z, z2, function1);
    }

    public static final Object performInTransactionSuspending(AppDatabase appDatabase, Function1 function1,
                                                              Continuation continuation){
        return RoomQueryHelper.performInTransactionSuspending(appDatabase, function1, continuation);
    }

    public static final Object performInTransactionBlocking(AppDatabase appDatabase, boolean z, boolean z2, Function1 function1,
                                                            Continuation continuation){
        return RoomQueryHelper.performInTransactionBlocking(appDatabase, z, z2, function1, continuation);
    }

    /**
     * The cancellation signal is passed through, so cancelling it affects the helper's query.
     */
    public static final Cursor query(AppDatabase appDatabase, SqlQuery sqlQuery, boolean z, CancellationSignal cancellationSignal){
        return RoomQueryHelper.query(appDatabase, sqlQuery, z, cancellationSignal);
    }

    /**
     * An IOException from reading the file reaches the caller unchanged.
     */
    public static final int getFileHeaderVersion(File file)throws IOException{
        return RoomQueryHelper.getFileHeaderVersion(file);
    }

}
