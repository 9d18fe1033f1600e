/*
 * Room migration from schema 159 to 160. It adds four columns to smp_auto_blocks and four to
 * smp_home_blocks, running each ALTER TABLE in order on the given connection.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class Migration159To160 extends Migration {
    public Migration159To160() {
        super(159, 160);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // SQLite needs a non-null default to add a NOT NULL column to existing rows, hence the
        // empty-string defaults. Types, nullability and defaults must match the entities, because
        // Room validates the schema after migrating.
        SQLite.execSQL(connection, "ALTER TABLE `smp_auto_blocks` ADD COLUMN `subtitle` TEXT NOT NULL DEFAULT ''");
        SQLite.execSQL(connection, "ALTER TABLE `smp_auto_blocks` ADD COLUMN `image` TEXT NOT NULL DEFAULT ''");
        SQLite.execSQL(connection, "ALTER TABLE `smp_auto_blocks` ADD COLUMN `addDeeplink` TEXT DEFAULT NULL");
        SQLite.execSQL(connection, "ALTER TABLE `smp_auto_blocks` ADD COLUMN `attentionSummary` TEXT NOT NULL DEFAULT ''");
        SQLite.execSQL(connection, "ALTER TABLE `smp_home_blocks` ADD COLUMN `subtitle` TEXT NOT NULL DEFAULT ''");
        SQLite.execSQL(connection, "ALTER TABLE `smp_home_blocks` ADD COLUMN `image` TEXT NOT NULL DEFAULT ''");
        SQLite.execSQL(connection, "ALTER TABLE `smp_home_blocks` ADD COLUMN `homeId` INTEGER DEFAULT NULL");
        SQLite.execSQL(connection, "ALTER TABLE `smp_home_blocks` ADD COLUMN `attentionSummary` TEXT NOT NULL DEFAULT ''");
    }
}
