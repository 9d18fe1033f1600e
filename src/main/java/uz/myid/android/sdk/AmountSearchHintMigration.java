/*
 * Room migration from schema 178 to 179 that adds amount_search_hint_in_report, a table keyed by
 * amount text that also holds the time it was last selected.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class AmountSearchHintMigration extends Migration {
   public AmountSearchHintMigration() {
      super(178, 179);
   }

   @Override
   public void migrate(SQLiteConnection db) {
      // IF NOT EXISTS keeps a rerun from failing when the table is already present.
      SQLite.execSQL(db, "CREATE TABLE IF NOT EXISTS `amount_search_hint_in_report` (`amount` TEXT NOT NULL, `lastSelectedTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`amount`))");
   }
}
