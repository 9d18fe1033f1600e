/*
 * Room migration from schema 134 to 135 that adds two integer columns, isDefaultFavorite and
 * priorityDefaultFavorite, to menu_services.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class MenuServiceFavoriteMigration extends Migration {
    public MenuServiceFavoriteMigration() {
        super(134, 135);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // SQLite's ADD COLUMN with NOT NULL requires a non-null default, so existing rows get 0
        // for both columns.
        SQLite.execSQL(
                connection,
                "ALTER TABLE `menu_services` ADD COLUMN `isDefaultFavorite` INTEGER NOT NULL DEFAULT 0"
        );
        SQLite.execSQL(
                connection,
                "ALTER TABLE `menu_services` ADD COLUMN `priorityDefaultFavorite` INTEGER NOT NULL DEFAULT 0"
        );
    }
}
