/*
 * Room migration that creates the my_home_table and my_home_accounts tables, each keyed by an
 * INTEGER id. Because of IF NOT EXISTS, a table that already exists is left as it is and its
 * columns are not compared.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class MyHomeTablesMigration extends Migration {
    public MyHomeTablesMigration() {
        // The arguments are the start and end schema versions, so Room applies this migration only
        // when moving a database from version 141 to 142.
        super(141, 142);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `my_home_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `address` TEXT, `isAutoCreated` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `my_home_accounts` (`id` INTEGER NOT NULL, `account` TEXT NOT NULL, `balance` TEXT, `cardTypes` TEXT NOT NULL, `homeId` INTEGER NOT NULL, `logo` TEXT, `maintenance` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
    }
}
