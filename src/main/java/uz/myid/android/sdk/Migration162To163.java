/*
 * Room migration from schema version 162 to 163 that adds two tables: autopayment rows keyed by
 * autopaymentId, and section rows keyed by id with integer error and empty flags.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class Migration162To163 extends Migration {

    public Migration162To163() {
        super(162, 163);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        // IF NOT EXISTS lets this step run on a database that already has the table without
        // failing.
        SQLite.execSQL(connection,
                "CREATE TABLE IF NOT EXISTS `smp_autopayments` (`autopaymentId` INTEGER NOT NULL, `title` TEXT NOT NULL, `amount` TEXT NOT NULL, `icon` TEXT, `serviceId` INTEGER, `account` TEXT, `schedule` TEXT, `nextPaymentDate` TEXT, `status` TEXT NOT NULL, `statusText` TEXT, `editDeeplink` TEXT, PRIMARY KEY(`autopaymentId`))");
        SQLite.execSQL(connection,
                "CREATE TABLE IF NOT EXISTS `smp_autopayment_section` (`id` INTEGER NOT NULL, `title` TEXT, `badge` TEXT, `addDeeplink` TEXT, `isError` INTEGER NOT NULL, `isEmpty` INTEGER NOT NULL, `emptyTitle` TEXT, `emptySubtitle` TEXT, PRIMARY KEY(`id`))");
    }
}
