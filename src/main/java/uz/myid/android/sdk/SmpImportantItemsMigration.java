package uz.myid.android.sdk;

/**
 * Schema 166 to 167. eventId is NOT NULL, so existing rows get ''. The other two columns stay
 * null.
 */
public final class SmpImportantItemsMigration extends SchemaMigration {
    public SmpImportantItemsMigration() {
        super(166, 167);
    }

    @Override
    public void migrate(DatabaseConnection connection) {
        SqlExecutor.execute(connection,
                "ALTER TABLE `smp_important_items` ADD COLUMN `eventId` TEXT NOT NULL DEFAULT ''");
        SqlExecutor.execute(connection,
                "ALTER TABLE `smp_important_items` ADD COLUMN `source` TEXT DEFAULT NULL");
        SqlExecutor.execute(connection,
                "ALTER TABLE `smp_important_items` ADD COLUMN `payDeeplink` TEXT DEFAULT NULL");
    }
}
