/*
 * Room migration from schema 149 to 150. It adds a non-null sortOrder column to my_home_table. It
 * then creates a monthly-summary table tied to homes and a detail table tied to summaries, each
 * indexed on its foreign key.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class MyHomeMigration149To150 extends Migration {
    public MyHomeMigration149To150() {
        super(149, 150);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // DEFAULT 0 lets the NOT NULL column be added to a table that already holds rows; each
        // existing row gets 0.
        SQLite.execSQL(connection,
                "ALTER TABLE `my_home_table` ADD COLUMN `sortOrder` INTEGER NOT NULL DEFAULT 0");
        // ON DELETE CASCADE means that, when foreign keys are enforced, deleting a home removes
        // its summaries and deleting a summary removes its details.
        SQLite.execSQL(connection,
                "CREATE TABLE IF NOT EXISTS `my_home_monthly_summaries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeId` INTEGER NOT NULL, `lang` TEXT NOT NULL, `monthName` TEXT NOT NULL, `monthShort` TEXT NOT NULL, `totalAmount` TEXT NOT NULL, FOREIGN KEY(`homeId`) REFERENCES `my_home_table`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        // The composite index on homeId and lang serves lookups of one home's summaries in a given
        // language.
        SQLite.execSQL(connection,
                "CREATE INDEX IF NOT EXISTS `index_my_home_monthly_summaries_homeId_lang` ON `my_home_monthly_summaries` (`homeId`, `lang`)");
        SQLite.execSQL(connection,
                "CREATE TABLE IF NOT EXISTS `my_home_monthly_summary_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentSummaryId` INTEGER NOT NULL, `title` TEXT NOT NULL, `amount` TEXT NOT NULL, `percent` REAL NOT NULL, `color` TEXT NOT NULL, FOREIGN KEY(`parentSummaryId`) REFERENCES `my_home_monthly_summaries`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection,
                "CREATE INDEX IF NOT EXISTS `index_my_home_monthly_summary_details_parentSummaryId` ON `my_home_monthly_summary_details` (`parentSummaryId`)");
    }
}
