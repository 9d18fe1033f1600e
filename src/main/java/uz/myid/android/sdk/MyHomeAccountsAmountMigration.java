/*
 * Room migration from schema 160 to 161 that adds a nullable TEXT column, amount, to
 * my_home_accounts; existing rows get NULL.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class MyHomeAccountsAmountMigration extends Migration {

    public MyHomeAccountsAmountMigration() {
        super(160, 161);
    }

    @Override
    public void migrate(SQLiteConnection database) {
        SQLite.execSQL(database, "ALTER TABLE `my_home_accounts` ADD COLUMN `amount` TEXT DEFAULT NULL");
    }
}
