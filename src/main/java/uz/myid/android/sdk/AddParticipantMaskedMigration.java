/*
 * Room migration from schema version 140 to 141 that adds a nullable TEXT column participantMasked
 * to the transfer table, so every existing row holds NULL there.
 */
package uz.myid.android.sdk;

import androidx.room.migration.Migration;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

public final class AddParticipantMaskedMigration extends Migration {
    public AddParticipantMaskedMigration() {
        super(140, 141);
    }

    @Override
    public void migrate(SQLiteConnection sQLiteConnection) {
        SQLite.execSQL(sQLiteConnection, "ALTER TABLE `transfer` ADD COLUMN `participantMasked` TEXT DEFAULT NULL");
    }
}
