/*
 * Holds one process-wide Room database for the app, along with the schema migrations for each step
 * from version 53 up to 75. init builds the database once and stores it in a mutable field, and
 * getInstanceDatabase hands that instance out, so init has to run before any caller asks for it.
 * Each Migration object reshapes the tables with raw SQL for a single version step. When an older
 * file is opened, Room chains these steps in order. A stored version with no registered path is
 * wiped and recreated rather than migrated.
 */
package uz.click.evo.data.core

import android.content.Context
import androidx.room.Room
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import uz.click.evo.data.local.EvoDatabase

object LocalDatabase {
    /**
     * Null until init runs, and getInstanceDatabase throws while it stays null. Because it is a
     * public var, other code can also replace it.
     */
    var database: EvoDatabase? = null

    /**
     * Only the first call builds anything; later calls return at once, even with a different
     * context. allowMainThreadQueries lets queries run on the UI thread.
     * fallbackToDestructiveMigration makes Room drop and recreate every table when no migration
     * path exists, for example from a file at version 40, which is below 53. In that case the data
     * is lost instead of the open failing.
     */
    fun init(context: Context) {
        if (database == null) {
            // Room joins the registered steps into a path. A file at version 60 runs 60→61, then
            // 61→62, and so on through 74→75, each exactly once and in sequence. The table layouts
            // each step creates must match what Room expects from the entities, or its schema
            // check after migrating fails.
            database = Room.databaseBuilder(context, EvoDatabase::class.java, "evoclick.db")
                .addMigrations(MIGRATION_53_54)
                .addMigrations(MIGRATION_54_55)
                .addMigrations(MIGRATION_55_56)
                .addMigrations(MIGRATION_56_57)
                .addMigrations(MIGRATION_57_58)
                .addMigrations(MIGRATION_58_59)
                .addMigrations(MIGRATION_59_60)
                .addMigrations(MIGRATION_60_61)
                .addMigrations(MIGRATION_61_62)
                .addMigrations(MIGRATION_62_63)
                .addMigrations(MIGRATION_63_64)
                .addMigrations(MIGRATION_64_65)
                .addMigrations(MIGRATION_65_66)
                .addMigrations(MIGRATION_66_67)
                .addMigrations(MIGRATION_67_68)
                .addMigrations(MIGRATION_68_69)
                .addMigrations(MIGRATION_69_70)
                .addMigrations(MIGRATION_70_71)
                .addMigrations(MIGRATION_71_72)
                .addMigrations(MIGRATION_72_73)
                .addMigrations(MIGRATION_73_74)
                .addMigrations(MIGRATION_74_75)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    /**
     * IF NOT EXISTS lets this step succeed when the table is already present.
     */
    private val MIGRATION_53_54: Migration = object : Migration(53, 54) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `issuer_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                        + " `image` TEXT," +
                        " `items` TEXT NOT NULL," +
                        " `title` TEXT NOT NULL)"
            )
        }
    }

    private val MIGRATION_54_55: Migration = object : Migration(54, 55) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // SQLite only accepts a NOT NULL column added by ALTER TABLE when it has a default, so
            // every existing row of both tables gets apiVersion 1.
            database.execSQL("ALTER TABLE service ADD COLUMN apiVersion INTEGER NOT NULL DEFAULT 1")
            database.execSQL("ALTER TABLE form_template ADD COLUMN apiVersion INTEGER NOT NULL DEFAULT 1")
        }
    }

    private val MIGRATION_55_56: Migration = object : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // One step creates two tables, invited_promo_5k and promo. Only date in the first and
            // data in the second may be null.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `invited_promo_5k` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `acceptLink` TEXT NOT NULL, `description` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `date` INTEGER, `status` INTEGER NOT NULL)"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `promo` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `data` TEXT)"
            )
        }
    }

    private val MIGRATION_56_57: Migration = object : Migration(56, 57) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The id primary key has no AUTOINCREMENT, so inserted rows must supply their own id.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `auto_payment` (`id` INTEGER NOT NULL, `autoPayType` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `datetime` INTEGER NOT NULL, `amount` REAL NOT NULL, `value` TEXT NOT NULL, `accountId` INTEGER, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `image` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `statusText` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))"
            )
            // Services that already exist get 0 in this column.
            database.execSQL("ALTER TABLE service ADD COLUMN autoPayScheduleAvailable INTEGER NOT NULL DEFAULT 0")
        }
    }
    private val MIGRATION_57_58: Migration = object : Migration(57, 58) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is nullable, so existing cards hold NULL.
            database.execSQL("ALTER TABLE card ADD COLUMN cardHolder TEXT DEFAULT NULL")
        }
    }

    private val MIGRATION_58_59: Migration = object : Migration(58, 59) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // This must run before the copy below, because that SELECT names cardNumberHash from
            // transfer.
            database.execSQL("ALTER TABLE transfer ADD COLUMN cardNumberHash TEXT DEFAULT NULL")
            // Existing cards get a single space as their hash, which satisfies NOT NULL.
            database.execSQL("ALTER TABLE card ADD COLUMN cardNumberHash TEXT NOT NULL DEFAULT ' '")
            database.execSQL("ALTER TABLE card ADD COLUMN clickPass INTEGER NOT NULL DEFAULT 1")
            // transfer is rebuilt in four steps: create a new table, copy the rows, drop the old
            // table, then rename. SQLite's ALTER TABLE cannot change the constraints of existing
            // columns, so a full rebuild is the way to reshape it.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `transfer_new` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER, `name` TEXT NOT NULL, `participant` TEXT NOT NULL, `lastMessageId` INTEGER, `lastMessageDate` INTEGER, `type` TEXT NOT NULL, `imageUrl` TEXT, `unreadCount` INTEGER NOT NULL, `cardNumberHash` TEXT)"
            )
            // The columns are listed by name on both sides. Any old transfer column left out of
            // this list is discarded, and each id keeps its value.
            database.execSQL("INSERT INTO transfer_new (id, chatId, name,participant,lastMessageId,lastMessageDate,type,imageUrl,unreadCount,cardNumberHash) SELECT id, chatId, name,participant,lastMessageId,lastMessageDate,type,imageUrl,unreadCount,cardNumberHash FROM transfer")
            // The old table must be dropped first so that its name is free for the rename.
            database.execSQL("DROP TABLE transfer")
            database.execSQL("ALTER TABLE transfer_new RENAME TO transfer")
            // Existing messages get NULL for the hash and 1 for confirmation.
            database.execSQL("ALTER TABLE Messages ADD COLUMN cardNumberHash TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE Messages ADD COLUMN confirmation INTEGER NOT NULL DEFAULT 1")
        }
    }

    private val MIGRATION_59_60: Migration = object : Migration(59, 60) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing promos get a badge of 0.
            database.execSQL("ALTER TABLE promo ADD COLUMN badge INTEGER DEFAULT 0 NOT NULL")
        }
    }

    private val MIGRATION_60_61: Migration = object : Migration(60, 61) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is nullable, so existing contacts hold NULL.
            database.execSQL("ALTER TABLE contact ADD COLUMN imgUri TEXT DEFAULT NULL")
        }
    }

    private val MIGRATION_61_62: Migration = object : Migration(61, 62) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing favourites get directPayment 1.
            database.execSQL("ALTER TABLE favourites ADD COLUMN directPayment INTEGER NOT NULL DEFAULT 1")
        }
    }

    private val MIGRATION_62_63: Migration = object : Migration(62, 63) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Both loyalty tables use a TEXT id as the primary key, so rows are keyed by the
            // string the caller supplies.
            database.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_card` (`id` TEXT NOT NULL, `amount` REAL, `code` TEXT NOT NULL, `icon` TEXT NOT NULL, `logo` TEXT NOT NULL, `partner` TEXT NOT NULL, `partnerId` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_card_partner` (`id` TEXT NOT NULL,  `title` TEXT NOT NULL, `logo` TEXT NOT NULL,`icon` TEXT NOT NULL,  PRIMARY KEY(`id`))")
        }
    }

    private val MIGRATION_63_64: Migration = object : Migration(63, 64) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing invoices get a commission of 0.
            database.execSQL("ALTER TABLE invoice ADD COLUMN commission REAL NOT NULL DEFAULT 0")
        }
    }

    private val MIGRATION_64_65: Migration = object : Migration(64, 65) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Three card application tables are created here; all use AUTOINCREMENT ids. The
            // cities column in the region table and the designs, terms and cardType columns in the
            // bank table are TEXT fields.
            database.execSQL("CREATE TABLE IF NOT EXISTS `card_application_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `card_application_region` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` INTEGER NOT NULL, `name` TEXT NOT NULL, `cities` TEXT NOT NULL)")
            database.execSQL("CREATE TABLE IF NOT EXISTS `card_application_bank` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `designs` TEXT NOT NULL, `terms` TEXT NOT NULL,`cardType` TEXT NOT NULL,`region` INTEGER NOT NULL,`city` INTEGER NOT NULL)")
        }
    }

    private val MIGRATION_65_66: Migration = object : Migration(65, 66) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is first filled with an empty string to satisfy NOT NULL. The next
            // statement then copies code into every row still holding that empty string, so each
            // existing loyalty card ends up with cardNumber equal to its code.
            database.execSQL("ALTER TABLE loyalty_card ADD COLUMN cardNumber TEXT NOT NULL DEFAULT ''")
            database.execSQL("UPDATE loyalty_card SET cardNumber = code where cardNumber = ''")
        }
    }

    private val MIGRATION_66_67: Migration = object : Migration(66, 67) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Cards that already exist are given 'UZS' as their currency.
            database.execSQL("ALTER TABLE card ADD COLUMN cardCurrency TEXT NOT NULL DEFAULT 'UZS'")
        }
    }

    private val MIGRATION_67_68: Migration = object : Migration(67, 68) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Existing cards get 0 in this column.
            database.execSQL("ALTER TABLE card ADD COLUMN isClickCard INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val MIGRATION_68_69: Migration = object : Migration(68, 69) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is nullable, so existing services hold NULL.
            database.execSQL("ALTER TABLE service ADD COLUMN favoritePermission INTEGER DEFAULT NULL")
        }
    }

    private val MIGRATION_69_70: Migration = object : Migration(69, 70) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // As with favoritePermission, existing services get NULL.
            database.execSQL("ALTER TABLE service ADD COLUMN qrOnly INTEGER DEFAULT NULL")
        }
    }

    private val MIGRATION_70_71: Migration = object : Migration(70, 71) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Seven card columns are added in one step. The NOT NULL columns default to 0 or an
            // empty string for existing rows, while cardTypeLogo stays NULL.
            database.execSQL("ALTER TABLE card ADD COLUMN hasDetails INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE card ADD COLUMN blockable INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE card ADD COLUMN activation INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE card ADD COLUMN cardTypeLogo TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE card ADD COLUMN isMasked INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE card ADD COLUMN buttonSet TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE card ADD COLUMN displayType TEXT NOT NULL DEFAULT ''")
        }
    }

    private val MIGRATION_71_72: Migration = object : Migration(71, 72) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // The column is nullable, so existing cards hold NULL.
            database.execSQL("ALTER TABLE card ADD COLUMN cardTypeMiniLogo TEXT DEFAULT NULL")
        }
    }
    private val MIGRATION_72_73: Migration = object : Migration(72, 73) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // my_home_data keys on a caller-supplied id. my_home_payment instead has its own
            // autoincrementing localId, plus separate id and myHomeId columns, so the same id can
            // appear in more than one row.
            database.execSQL("CREATE TABLE IF NOT EXISTS `my_home_data` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `paymentDate` INTEGER, `paymentAmount` REAL, PRIMARY KEY(`id`))")
            database.execSQL("CREATE TABLE IF NOT EXISTS `my_home_payment` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `myHomeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `image` TEXT NOT NULL, `datetime` INTEGER, `paymentStatus` INTEGER, `paymentStatusNote` TEXT, `maintenance` INTEGER NOT NULL, `cardTypes` TEXT NOT NULL,`parameter` TEXT NOT NULL, `amount` REAL, `balance` REAL)")
            // Both service and category gain a nullable myHome column, so existing rows hold NULL.
            database.execSQL("ALTER TABLE service ADD COLUMN myHome INTEGER DEFAULT NULL")
            database.execSQL("ALTER TABLE category ADD COLUMN myHome INTEGER DEFAULT NULL")
        }
    }

    private val MIGRATION_73_74: Migration = object : Migration(73, 74) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // fine_data is keyed by a caller-supplied id. Only expireDate, cardNumber and
            // cardMiniLogoUrl may be null.
            database.execSQL("CREATE TABLE IF NOT EXISTS `fine_data` (`id` INTEGER NOT NULL, `finePhoneNumber` TEXT NOT NULL, `fineLicencePlate` TEXT NOT NULL, `finePassport` TEXT NOT NULL, `expireDate` INTEGER DEFAULT NULL, `status` INTEGER NOT NULL, `statusNote` TEXT NOT NULL, `accountId` INTEGER NOT NULL,`cardNumber` TEXT, `cardMiniLogoUrl` TEXT, PRIMARY KEY(`id`))")
        }
    }

    private val MIGRATION_74_75: Migration = object : Migration(74, 75) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Because humo_card_id is the primary key, the table holds at most one hashExternalId
            // per card id.
            database.execSQL("CREATE TABLE IF NOT EXISTS `humo_pay_card_relation` (`humo_card_id` INTEGER NOT NULL, `hashExternalId` TEXT NOT NULL,PRIMARY KEY(`humo_card_id`))")
        }
    }

    /**
     * Throws an IllegalStateException with no message when called before init has set the field.
     */
    fun getInstanceDatabase(): EvoDatabase =
        database ?: throw IllegalStateException()
}
