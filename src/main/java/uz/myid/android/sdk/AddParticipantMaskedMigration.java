package uz.myid.android.sdk;

public final class AddParticipantMaskedMigration extends Migration {
    public AddParticipantMaskedMigration() {
        // Moves the schema from version 140 to version 141.
        super(140, 141);
    }

    @Override
    public void migrate(SQLiteConnection sQLiteConnection) {
        // Existing rows get NULL in the new column.
        SqlExecutor.execSQL(sQLiteConnection, "ALTER TABLE `transfer` ADD COLUMN `participantMasked` TEXT DEFAULT NULL");
    }
}
