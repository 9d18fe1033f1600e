package uz.myid.android.sdk;

public final class AmountSearchHintMigration extends SchemaMigration {
   public AmountSearchHintMigration() {
      // Moves the schema from version 178 to 179.
      super(178, 179);
   }

   @Override
   public void manage(DatabaseConnection db) {
      // IF NOT EXISTS makes reruns harmless; the amount key keeps one row per amount.
      SqlExecutor.execSql(db, "CREATE TABLE IF NOT EXISTS `amount_search_hint_in_report` (`amount` TEXT NOT NULL, `lastSelectedTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`amount`))");
   }
}
