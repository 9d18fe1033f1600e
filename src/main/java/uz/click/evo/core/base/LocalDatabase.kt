/*
 * Holds the app's single Room handle to EvoDatabase, stored in the file evoclick.db. init creates
 * it and getInstanceDatabase reads it, and init must run first or the read throws. Repeated init
 * calls keep the first instance and its Context. The four migrations chain schema versions 53 to
 * 57 one step at a time, so a database at 53 runs all four in order. A version with no migration
 * path falls back to dropping and recreating the tables, which loses the stored rows.
 */
package uz.click.evo.core.base

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import uz.click.evo.data.local.EvoDatabase

object LocalDatabase {

    var database: EvoDatabase? = null

    fun init(context: Context) {
        // let runs only while database is null, so the builder and its migrations are set up once.
        database ?: let {
            database = Room.databaseBuilder(context, EvoDatabase::class.java, "evoclick.db")
                .addMigrations(MIGRATION_53_54)
                .addMigrations(MIGRATION_54_55)
                .addMigrations(MIGRATION_55_56)
                .addMigrations(MIGRATION_56_57)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    private val MIGRATION_53_54: Migration = object : Migration(53, 54) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // IF NOT EXISTS keeps this step from failing when the table is already present.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `issuer_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT, `items` TEXT NOT NULL, `title` TEXT NOT NULL)"
            )
        }
    }

    private val MIGRATION_54_55: Migration = object : Migration(54, 55) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // DEFAULT 1 fills in the existing rows, because SQLite rejects adding a NOT NULL
            // column that has no default.
            database.execSQL("ALTER TABLE service ADD COLUMN apiVersion INTEGER NOT NULL DEFAULT 1")
            database.execSQL("ALTER TABLE form_template ADD COLUMN apiVersion INTEGER NOT NULL DEFAULT 1")
        }
    }

    private val MIGRATION_55_56: Migration = object : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `invited_promo_5k` " +
                        "(`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`acceptLink` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`phoneNumber` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`imageUrl` TEXT NOT NULL, " +
                        "`date` INTEGER, " +
                        "`status` INTEGER NOT NULL)"
            )
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `promo` " +
                        "(`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`data` TEXT)"
            )
        }
    }

    private val MIGRATION_56_57: Migration = object : Migration(56, 57) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // id has no AUTOINCREMENT, so each row's key is the id value that is inserted.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `auto_payment` " +
                        "(`id` INTEGER NOT NULL, " +
                        "`autoPayType` INTEGER NOT NULL, " +
                        "`serviceId` INTEGER NOT NULL, " +
                        "`datetime` INTEGER NOT NULL, " +
                        "`amount` REAL NOT NULL, " +
                        "`value` TEXT NOT NULL, " +
                        "`accountId` INTEGER, " +
                        "`name` TEXT NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`cardTypes` TEXT NOT NULL, " +
                        "`statusText` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )
            // Existing service rows get 0 in the new column.
            database.execSQL("ALTER TABLE service ADD COLUMN autoPayScheduleAvailable INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Throws an IllegalStateException with no message until init has built the database.
     */
    fun getInstanceDatabase(): EvoDatabase = database ?: throw IllegalStateException()
}
