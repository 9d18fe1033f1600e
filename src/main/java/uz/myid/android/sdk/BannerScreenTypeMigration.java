package uz.myid.android.sdk;

public final class BannerScreenTypeMigration extends Migration {

    public BannerScreenTypeMigration() {
        // Moves the schema from version 146 to 147.
        super(146, 147);
    }

    @Override
    public void migrate(SQLiteConnection connection) {
        SqlExecutor.execute(
                connection,
                "ALTER TABLE `banners` ADD COLUMN `screen_type` TEXT NOT NULL DEFAULT ''"
        );
    }
}
