/*
 * Room migration from schema 166 to 167 that adds three columns to smp_important_items.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class SmpImportantItemsMigration extends Migration {
    public SmpImportantItemsMigration() {
        super(166, 167);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // eventId is NOT NULL, so it needs a non-null default; existing rows get empty text.
        SQLite.execSQL(connection,
                "ALTER TABLE `smp_important_items` ADD COLUMN `eventId` TEXT NOT NULL DEFAULT ''");
        // source and payDeeplink are nullable, so existing rows get NULL.
        SQLite.execSQL(connection,
                "ALTER TABLE `smp_important_items` ADD COLUMN `source` TEXT DEFAULT NULL");
        SQLite.execSQL(connection,
                "ALTER TABLE `smp_important_items` ADD COLUMN `payDeeplink` TEXT DEFAULT NULL");
    }
}
