package uz.myid.android.sdk;

public final class MyHomeMigration147To148 extends DatabaseMigration {
    public MyHomeMigration147To148() {
        super(147, 148);
    }

    @Override
    public void migrate(DbConnection sQLiteConnection) {
        // Existing rows get NULL here but 0 in the images table, where the column is NOT NULL.
        SqlExecutor.execute(sQLiteConnection, "ALTER TABLE `my_home_table` ADD COLUMN `imageId` INTEGER DEFAULT NULL");
        SqlExecutor.execute(sQLiteConnection, "ALTER TABLE `my_home_images_table` ADD COLUMN `imageId` INTEGER NOT NULL DEFAULT 0");
        // IF NOT EXISTS keeps this statement from failing when the table is already there.
        SqlExecutor.execute(sQLiteConnection, "CREATE TABLE IF NOT EXISTS `my_home_users` (`id` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT, `homeId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
    }
}
