/*
 * Room migration from schema 147 to 148. It adds a nullable imageId to my_home_table and a
 * non-null one to my_home_images_table, and creates my_home_users.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class MyHomeMigration147To148 extends Migration {
    public MyHomeMigration147To148() {
        super(147, 148);
    }

    @Override
    public void migrate(SQLiteConnection sQLiteConnection) {
        SQLite.execSQL(sQLiteConnection, "ALTER TABLE `my_home_table` ADD COLUMN `imageId` INTEGER DEFAULT NULL");
        // The non-null column needs its default of 0 so that existing rows have a value.
        SQLite.execSQL(sQLiteConnection, "ALTER TABLE `my_home_images_table` ADD COLUMN `imageId` INTEGER NOT NULL DEFAULT 0");
        // IF NOT EXISTS keeps the statement from failing when the table is already present.
        SQLite.execSQL(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `my_home_users` (`id` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT, `homeId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}
