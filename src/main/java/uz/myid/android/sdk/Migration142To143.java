/*
 * Upgrades the database from schema version 142 to 143 by adding three nullable TEXT columns to
 * the Messages table, so existing rows get NULL in each.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class Migration142To143 extends Migration {
    @Override
    public void migrate(SQLiteConnection connection) {
        SQLite.execSQL(connection, "ALTER TABLE `Messages` ADD COLUMN `panMasked` TEXT DEFAULT NULL");
        SQLite.execSQL(connection, "ALTER TABLE `Messages` ADD COLUMN `serviceName` TEXT DEFAULT NULL");
        SQLite.execSQL(connection, "ALTER TABLE `Messages` ADD COLUMN `serviceImage` TEXT DEFAULT NULL");
    }

    /**
     * Declares the version pair this migration covers.
     */
    public Migration142To143() {
        super(142, 143);
    }
}
