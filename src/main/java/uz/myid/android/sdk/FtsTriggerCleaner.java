/*
 * Removes Room FTS content-sync triggers from a database connection. It first reads every trigger
 * name from sqlite_master. It then drops each name that f.Y accepts against
 * room_fts_content_sync_.
 */
package uz.myid.android.sdk;

import java.util.List;

import kotlin.Unit;

public abstract class FtsTriggerCleaner {
    public static final void dropFtsSyncTriggers(SQLiteConnection sqLiteConnection) {
        List triggers = kotlin.collections.c.c();
        SQLiteStatement statement = sqLiteConnection.prepare("SELECT name FROM sqlite_master WHERE type = 'trigger'");
        try {
            // All names are collected and the statement is closed before any DROP runs, so no
            // query is open during the drops.
            while (statement.step()) {
                triggers.add(statement.getText(0));
            }
            Unit unit = Unit.INSTANCE;
        } catch (Throwable e) {
            // On failure the statement is closed with the error attached as suppressed, and the
            // original error still propagates.
            try {
                throw e;
            } finally {
                Closeables.closeWithSuppressed(statement, e);
            }
        }
        Closeables.closeWithSuppressed(statement, null);
        for (String str : (List<String>) kotlin.collections.c.a(triggers)) {
            if (kotlin.text.f.Y(str, "room_fts_content_sync_", false, 2, null)) {
                SqlExecutor.execSQL(sqLiteConnection, "DROP TRIGGER IF EXISTS " + str);
            }
        }
    }
}
