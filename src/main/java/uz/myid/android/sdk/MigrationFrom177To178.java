/*
 * Room migration from schema 177 to 178. It adds a recommendation section table and an item table
 * whose rows point at a section, plus an index on that link.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class MigrationFrom177To178 extends Migration {
    public MigrationFrom177To178() {
        super(177, 178);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        SQLite.execSQL(connection,
                "CREATE TABLE IF NOT EXISTS `smp_recommendation_section` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))");
        // Items are keyed by position alone, so a position is unique across all sections. The
        // foreign key cascades a section's deletion to its items, and IF NOT EXISTS lets each
        // statement run on a database that already has the table.
        SQLite.execSQL(connection,
                "CREATE TABLE IF NOT EXISTS `smp_recommendation_items` (`position` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `buttonLabel` TEXT NOT NULL, `deeplink` TEXT NOT NULL, PRIMARY KEY(`position`), FOREIGN KEY(`sectionId`) REFERENCES `smp_recommendation_section`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        SQLite.execSQL(connection,
                "CREATE INDEX IF NOT EXISTS `index_smp_recommendation_items_sectionId` ON `smp_recommendation_items` (`sectionId`)");
    }
}
