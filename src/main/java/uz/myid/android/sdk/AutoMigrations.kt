package uz.myid.android.sdk

import androidx.room.migration.Migration
import androidx.sqlite.SQLiteConnection

/*
 * The schema steps that EvoDatabase_Impl.createAutoMigrations lists as AutoMigrationNN (Room's
 * generated auto-migrations), numbered by their place in that list. Their versions follow from
 * the hand-written migrations around them; the statements Room generated for them were not
 * recovered, so each step changes nothing. Versions with no step here (145-146, 153-155, 157-158,
 * 164-166, 169-176) have no migration path: LocalDatabase's fallbackToDestructiveMigration
 * recreates the database for those.
 */

class AutoMigration01 : Migration(131, 132) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration02 : Migration(132, 133) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration03 : Migration(133, 134) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration05 : Migration(135, 136) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration06 : Migration(136, 137) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration07 : Migration(137, 138) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration08 : Migration(138, 139) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration09 : Migration(139, 140) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration13 : Migration(143, 144) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration14 : Migration(144, 145) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration17 : Migration(148, 149) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration19 : Migration(150, 151) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration20 : Migration(151, 152) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration21 : Migration(152, 153) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration23 : Migration(156, 157) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration27 : Migration(161, 162) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration29 : Migration(163, 164) {
    override fun migrate(connection: SQLiteConnection) {}
}

class AutoMigration32 : Migration(168, 169) {
    override fun migrate(connection: SQLiteConnection) {}
}
