/*
 * Room migration from schema version 146 to 147 that adds a non-null screen_type text column to
 * the banners table, with existing rows getting the column's declared default.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class BannerScreenTypeMigration extends Migration {

    public BannerScreenTypeMigration() {
        super(146, 147);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        SQLite.execSQL(
                connection,
                "ALTER TABLE `banners` ADD COLUMN `screen_type` TEXT NOT NULL DEFAULT ''"
        );
    }
}
