package uz.myid.android.sdk;

/**
 * Schema 134 to 135. The new NOT NULL columns need a default so existing rows get 0.
 */
public final class MenuServiceFavoriteMigration extends SchemaMigration {
    public MenuServiceFavoriteMigration() {
        super(134, 135);
    }

    @Override
    public void migrate(DatabaseConnection connection) {
        SqlExecutor.execute(
                connection,
                "ALTER TABLE `menu_services` ADD COLUMN `isDefaultFavorite` INTEGER NOT NULL DEFAULT 0"
        );
        SqlExecutor.execute(
                connection,
                "ALTER TABLE `menu_services` ADD COLUMN `priorityDefaultFavorite` INTEGER NOT NULL DEFAULT 0"
        );
    }
}
