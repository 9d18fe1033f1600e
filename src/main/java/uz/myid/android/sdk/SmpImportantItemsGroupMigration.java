/*
 * Room migration from schema 176 to 177 that adds four nullable text columns to
 * smp_important_items: groupId, groupTitle, groupType and groupDeeplink. Existing rows get NULL in
 * each new column, and no data is copied.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class SmpImportantItemsGroupMigration extends Migration {
    public SmpImportantItemsGroupMigration() {
        super(176, 177);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // One statement per column, because SQLite's ALTER TABLE ADD COLUMN accepts a single
        // column at a time.
        SQLite.execSQL(connection, "ALTER TABLE `smp_important_items` ADD COLUMN `groupId` TEXT DEFAULT NULL");
        SQLite.execSQL(connection, "ALTER TABLE `smp_important_items` ADD COLUMN `groupTitle` TEXT DEFAULT NULL");
        SQLite.execSQL(connection, "ALTER TABLE `smp_important_items` ADD COLUMN `groupType` TEXT DEFAULT NULL");
        SQLite.execSQL(connection, "ALTER TABLE `smp_important_items` ADD COLUMN `groupDeeplink` TEXT DEFAULT NULL");
    }
}
