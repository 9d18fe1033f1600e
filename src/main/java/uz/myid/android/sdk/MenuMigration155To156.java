/*
 * Room migration from schema 155 to 156 that creates the menu_category_v2 and menu_service_v2
 * tables with their indexes. Each table has an autoincrement localId key and stores rows per
 * language. Every statement uses IF NOT EXISTS, so running it where the tables or indexes already
 * exist changes nothing. No existing data is copied, changed or dropped.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class MenuMigration155To156 extends Migration {
    public MenuMigration155To156() {
        super(155, 156);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // icon is the only nullable column in this table; every other field must be supplied on
        // insert.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `menu_category_v2` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lang` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `isFeatured` INTEGER NOT NULL, `slug` TEXT NOT NULL, `icon` TEXT)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_category_v2_id` ON `menu_category_v2` (`id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_category_v2_lang` ON `menu_category_v2` (`lang`)");
        // The unique index allows one row per id and language pair, so inserting a duplicate pair
        // fails unless a conflict strategy is given.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_menu_category_v2_id_lang` ON `menu_category_v2` (`id`, `lang`)");
        // analyticsVariable is the only nullable column here; boolean-like flags are stored as NOT
        // NULL integers.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `menu_service_v2` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lang` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `id` TEXT NOT NULL, `url` TEXT NOT NULL, `identificationRequired` INTEGER NOT NULL, `isAntiFraudCheck` INTEGER NOT NULL, `analyticsVariable` TEXT, `isMaintenance` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `badgeText` TEXT NOT NULL, `badgeVariant` TEXT NOT NULL, `type` TEXT NOT NULL, `authFree` INTEGER NOT NULL, `notificationCount` INTEGER NOT NULL)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_service_v2_id` ON `menu_service_v2` (`id`)");
        SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_service_v2_lang` ON `menu_service_v2` (`lang`)");
        // Same rule as for categories: one service row per id and language.
        SQLite.execSQL(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_menu_service_v2_id_lang` ON `menu_service_v2` (`id`, `lang`)");
    }
}
