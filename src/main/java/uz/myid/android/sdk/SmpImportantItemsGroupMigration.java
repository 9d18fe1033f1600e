package uz.myid.android.sdk;

/**
 * Moves the schema from 176 to 177 by adding four nullable group columns to smp_important_items.
 * Existing rows read NULL in each new column.
 */
public final class SmpImportantItemsGroupMigration extends Migration {
    public SmpImportantItemsGroupMigration() {
        super(176, 177);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        SqlExecutor.execute(connection, "ALTER TABLE `smp_important_items` ADD COLUMN `groupId` TEXT DEFAULT NULL");
        SqlExecutor.execute(connection, "ALTER TABLE `smp_important_items` ADD COLUMN `groupTitle` TEXT DEFAULT NULL");
        SqlExecutor.execute(connection, "ALTER TABLE `smp_important_items` ADD COLUMN `groupType` TEXT DEFAULT NULL");
        SqlExecutor.execute(connection, "ALTER TABLE `smp_important_items` ADD COLUMN `groupDeeplink` TEXT DEFAULT NULL");
    }
}
