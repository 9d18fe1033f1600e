package uz.myid.android.sdk

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * Holds every migration step; all of them are private, so callers reach them only through
 * buildMigrations or migrations. SQLite's ALTER TABLE cannot change an existing column's type or
 * constraints. Steps that need such a change build a _temp or _new table, copy the rows across
 * with INSERT ... SELECT, drop the original and rename the copy into its place.
 */
object DatabaseMigrations {

    /**
     * Creates issuer_list only if it is absent, so a database that already has the table keeps it
     * and its rows. Nothing is copied in. Only image may be NULL, so every insert must supply
     * items and title.
     */
    private val MIGRATION_53_54 = object : Migration(53, 54) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `issuer_list` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`image` TEXT, " +
                        "`items` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL)"
            )
        }
    }

    /**
     * SQLite refuses ADD COLUMN ... NOT NULL without a non-null default, and DEFAULT 1 is what
     * lets these statements run on tables that already hold rows. Every existing service and
     * form_template row reads apiVersion 1 afterwards.
     */
    private val MIGRATION_54_55 = object : Migration(54, 55) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE service ADD COLUMN apiVersion INTEGER NOT NULL DEFAULT 1")
            // form_template needs this column before 76_77 runs, because index_Form_template names
            // apiVersion as its last key column and CREATE INDEX fails on a column that does not
            // exist.
            db.execSQL("ALTER TABLE form_template ADD COLUMN apiVersion INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * Creates two empty tables with IF NOT EXISTS, so a database that already holds them keeps
     * them untouched. In invited_promo_5k every column except date must be set on insert. promo
     * keeps its key in an AUTOINCREMENT localId and leaves only data nullable.
     */
    private val MIGRATION_55_56 = object : Migration(55, 56) {
        override fun migrate(database: SupportSQLiteDatabase) {

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `invited_promo_5k` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`acceptLink` TEXT NOT NULL, " +
                        "`description` TEXT NOT NULL, " +
                        "`phoneNumber` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`imageUrl` TEXT NOT NULL, " +
                        "`date` INTEGER, " +
                        "`status` INTEGER NOT NULL)"
            )

            // promo starts with these five columns; 59_60 later adds badge, so the table's shape
            // after that step is this definition plus that one column.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `promo` (" +
                        "`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`data` TEXT)"
            )
        }
    }

    /**
     * auto_payment keys on a plain INTEGER id without AUTOINCREMENT, unlike most tables here, and
     * stores amount as REAL. The 91_92 rebuild later redeclares amount as TEXT and copies the rows
     * across.
     */
    private val MIGRATION_56_57 = object : Migration(56, 57) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `auto_payment` (" +
                        "`id` INTEGER NOT NULL, " +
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
            // The NOT NULL flag needs a default for rows already in service, so every existing
            // service reads autoPayScheduleAvailable 0 after the upgrade.
            database.execSQL("ALTER TABLE service ADD COLUMN autoPayScheduleAvailable INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * cardHolder is nullable with a NULL default, so existing cards get no holder value. The card
     * rebuild in 91_92 keeps it as a nullable column.
     */
    private val MIGRATION_57_58 = object : Migration(57, 58) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE card ADD COLUMN cardHolder TEXT DEFAULT NULL")
        }
    }

    /**
     * Touches four tables in a fixed order. Columns are added to transfer and card, transfer is
     * then rebuilt from a copy, and only after that are Messages columns added. The transfer
     * rebuild reads a column added just before it, so these statements cannot be reordered freely.
     */
    private val MIGRATION_58_59 = object : Migration(58, 59) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Must come before the rebuild below, whose SELECT reads cardNumberHash from transfer.
            // Without it that SELECT fails with no such column and the upgrade stops.
            database.execSQL("ALTER TABLE transfer ADD COLUMN cardNumberHash TEXT DEFAULT NULL")
            // A NOT NULL column added by ALTER TABLE needs a non-null default, so card uses a
            // one-space string. Every existing card holds that value until another one is written;
            // the 91_92 rebuild keeps this column NOT NULL.
            database.execSQL("ALTER TABLE card ADD COLUMN cardNumberHash TEXT NOT NULL DEFAULT ' '")

            // Existing cards read clickPass 1 after the upgrade. The 91_92 card rebuild keeps the
            // column NOT NULL, and this default is what lets old rows pass that copy.
            database.execSQL("ALTER TABLE card ADD COLUMN clickPass INTEGER NOT NULL DEFAULT 1")


            // The copy gets exactly these ten columns, and any other column the old transfer held
            // is not carried over and vanishes with DROP TABLE. chatId, lastMessageId,
            // lastMessageDate, imageUrl and cardNumberHash are nullable, so NULLs there copy
            // without error. A NULL in name, participant, type or unreadCount would make the
            // INSERT fail.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `transfer_new` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`chatId` INTEGER, " +
                        "`name` TEXT NOT NULL, " +
                        "`participant` TEXT NOT NULL, " +
                        "`lastMessageId` INTEGER, " +
                        "`lastMessageDate` INTEGER, " +
                        "`type` TEXT NOT NULL, " +
                        "`imageUrl` TEXT, " +
                        "`unreadCount` INTEGER NOT NULL, " +
                        "`cardNumberHash` TEXT)"
            )
            // Both column lists are positional: the nth name after INSERT INTO takes the value of
            // the nth name after SELECT, so a column added to one list must go at the same place
            // in the other. ids are copied as they are, so every row keeps its key after the
            // rename.
            database.execSQL(
                "INSERT INTO transfer_new (" +
                        "id, chatId, name,participant,lastMessageId,lastMessageDate,type,imageUrl,unreadCount,cardNumberHash) " +
                        "SELECT id, chatId, name,participant,lastMessageId,lastMessageDate,type,imageUrl,unreadCount,cardNumberHash FROM transfer"
            )
            // The drop comes only after the copy has run, so the rows survive in transfer_new.
            // DROP TABLE also removes any index or trigger on the old transfer, and none of them
            // carry over to the renamed copy.
            database.execSQL("DROP TABLE transfer")
            // The rename can happen only once the old name is free, which the DROP above ensures.
            // From here on, queries on transfer reach the copied rows.
            database.execSQL("ALTER TABLE transfer_new RENAME TO transfer")

            // Messages gains the same nullable hash column, and existing messages hold NULL there.
            database.execSQL("ALTER TABLE Messages ADD COLUMN cardNumberHash TEXT DEFAULT NULL")

            // Existing messages read confirmation 1. The 91_92 Messages rebuild declares
            // confirmation NOT NULL, so this default is what lets old rows pass that copy.
            database.execSQL("ALTER TABLE Messages ADD COLUMN confirmation INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * DEFAULT 0 NOT NULL is the same pair of constraints as NOT NULL DEFAULT 0 written in the
     * other order, which SQLite accepts. Every existing promo row reads badge 0.
     */
    private val MIGRATION_59_60 = object : Migration(59, 60) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE promo ADD COLUMN badge INTEGER DEFAULT 0 NOT NULL")
        }
    }

    /**
     * imgUri is nullable, so existing contacts simply hold NULL and nothing else in contact
     * changes.
     */
    private val MIGRATION_60_61 = object : Migration(60, 61) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE contact ADD COLUMN imgUri TEXT DEFAULT NULL")
        }
    }

    /**
     * Existing favourites read directPayment 1. The 91_92 favourites rebuild copies this column
     * into a NOT NULL column, which the default lets every old row satisfy.
     */
    private val MIGRATION_61_62 = object : Migration(61, 62) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE favourites ADD COLUMN directPayment INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * Creates two empty tables keyed on TEXT ids. The key is whatever string the caller stores,
     * not a rowid alias, so a second row with the same id conflicts. loyalty_card.amount starts as
     * REAL and becomes TEXT in the 91_92 rebuild.
     */
    private val MIGRATION_62_63 = object : Migration(62, 63) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `loyalty_card` (" +
                        "`id` TEXT NOT NULL, " +
                        "`amount` REAL, " +
                        "`code` TEXT NOT NULL, " +
                        "`icon` TEXT NOT NULL, " +
                        "`logo` TEXT NOT NULL, " +
                        "`partner` TEXT NOT NULL, " +
                        "`partnerId` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )

            // loyalty_card_partner repeats the title, logo and icon columns of loyalty_card under
            // its own TEXT id. The extra spaces inside the string are ignored by SQLite's parser
            // and do not change the schema.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `loyalty_card_partner` (" +
                        "`id` TEXT NOT NULL, " +
                        " `title` TEXT NOT NULL, " +
                        "`logo` TEXT NOT NULL," +
                        "`icon` TEXT NOT NULL, " +
                        " PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * Existing invoices read commission 0. The 91_92 rebuild later redeclares commission as TEXT
     * NOT NULL and copies these values across.
     */
    private val MIGRATION_63_64 = object : Migration(63, 64) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE invoice ADD COLUMN commission REAL NOT NULL DEFAULT 0")
        }
    }


    /**
     * Creates three empty tables, each with an AUTOINCREMENT id, so SQLite never hands out an id
     * that was used before, even after deletes. region and city in card_application_bank are plain
     * INTEGER columns with no foreign key to card_application_region, so nothing here checks that
     * they match a region row.
     */
    private val MIGRATION_64_65 = object : Migration(64, 65) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `card_application_type` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`category` TEXT NOT NULL, " +
                        "`type` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`logo` TEXT NOT NULL)"
            )

            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `card_application_region` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`code` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`cities` TEXT NOT NULL)"
            )

            // card_application_bank gains five more columns in 83_84. The four TEXT columns
            // declared here must be set on every insert.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `card_application_bank` (" +
                        "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`code` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`designs` TEXT NOT NULL, " +
                        "`terms` TEXT NOT NULL," +
                        "`cardType` TEXT NOT NULL," +
                        "`region` INTEGER NOT NULL," +
                        "`city` INTEGER NOT NULL)"
            )

        }
    }


    /**
     * Adds cardNumber and fills it from code in two steps. ADD COLUMN can only give every existing
     * row one constant default, not a value taken from another column of the same row.
     */
    private val MIGRATION_65_66 = object : Migration(65, 66) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // '' is only a placeholder that satisfies NOT NULL. The UPDATE below replaces it on
            // every row that existed at this point.
            database.execSQL("ALTER TABLE loyalty_card ADD COLUMN cardNumber TEXT NOT NULL DEFAULT ''")
            // Example: a card with code 'A7' has cardNumber '' after the ALTER and 'A7' after this
            // UPDATE. The WHERE clause matches only rows still holding the placeholder, which
            // right after the ALTER is every existing row.
            database.execSQL("UPDATE loyalty_card SET cardNumber = code where cardNumber = ''")
        }
    }

    /**
     * Every existing card is given the currency code 'UZS', and a row later written without this
     * column gets it too.
     */
    private val MIGRATION_66_67 = object : Migration(66, 67) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE card ADD COLUMN cardCurrency TEXT NOT NULL DEFAULT 'UZS'")
        }
    }

    /**
     * Existing cards read isClickCard 0, which the NOT NULL constraint needs as a default.
     */
    private val MIGRATION_67_68 = object : Migration(67, 68) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE card ADD COLUMN isClickCard INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * favoritePermission stays NULL on existing services rather than 0, so code reading it must
     * tell a NULL apart from 0.
     */
    private val MIGRATION_68_69 = object : Migration(68, 69) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE service ADD COLUMN favoritePermission INTEGER DEFAULT NULL")
        }
    }

    /**
     * qrOnly follows the same nullable pattern as favoritePermission, so old service rows hold
     * NULL.
     */
    private val MIGRATION_69_70 = object : Migration(69, 70) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE service ADD COLUMN qrOnly INTEGER DEFAULT NULL")
        }
    }

    /**
     * SQLite's ADD COLUMN adds a single column per statement, so the seven card columns take seven
     * execSQL calls. Each NOT NULL column needs the default shown for the rows already present.
     */
    private val MIGRATION_70_71 = object : Migration(70, 71) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE card ADD COLUMN hasDetails INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE card ADD COLUMN blockable INTEGER NOT NULL DEFAULT 0")

            database.execSQL("ALTER TABLE card ADD COLUMN activation INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE card ADD COLUMN cardTypeLogo TEXT DEFAULT NULL")
            database.execSQL("ALTER TABLE card ADD COLUMN isMasked INTEGER NOT NULL DEFAULT 0")
            // buttonSet and displayType get '' as a filler that satisfies NOT NULL. Existing cards
            // hold it until new card data is written.
            database.execSQL("ALTER TABLE card ADD COLUMN buttonSet TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE card ADD COLUMN displayType TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * cardTypeMiniLogo sits beside cardTypeLogo from 70_71 and is likewise nullable with a NULL
     * default.
     */
    private val MIGRATION_71_72 = object : Migration(71, 72) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE card ADD COLUMN cardTypeMiniLogo TEXT DEFAULT NULL")
        }
    }

    /**
     * Creates my_home_data and my_home_payment empty, then adds myHome flags to service and
     * category. The two new tables are rebuilt in 91_92, where their REAL money columns become
     * TEXT, and are dropped again in 173_174.
     */
    private val MIGRATION_72_73 = object : Migration(72, 73) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `my_home_data` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`paymentDate` INTEGER, " +
                        "`paymentAmount` REAL, " +
                        "PRIMARY KEY(`id`))"
            )

            // my_home_payment keys on a local AUTOINCREMENT id, so the same id and myHomeId may be
            // stored more than once. Nothing here ties myHomeId to a row in my_home_data.
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `my_home_payment` (" +
                        "`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`id` INTEGER NOT NULL, " +
                        "`myHomeId` INTEGER NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`serviceId` INTEGER NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`datetime` INTEGER, " +
                        "`paymentStatus` INTEGER, " +
                        "`paymentStatusNote` TEXT, " +
                        "`maintenance` INTEGER NOT NULL, " +
                        "`cardTypes` TEXT NOT NULL," +
                        "`parameter` TEXT NOT NULL, " +
                        "`amount` REAL, " +
                        "`balance` REAL)"
            )

            // Both flags are nullable, so every existing service and category holds NULL until new
            // data sets them.
            database.execSQL("ALTER TABLE service ADD COLUMN myHome INTEGER DEFAULT NULL")
            database.execSQL("ALTER TABLE category ADD COLUMN myHome INTEGER DEFAULT NULL")
        }
    }

    /**
     * fine_data keys on its own id without AUTOINCREMENT. expireDate, cardNumber and
     * cardMiniLogoUrl are the only nullable columns, and accountId must be set on every insert.
     */
    private val MIGRATION_73_74 = object : Migration(73, 74) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `fine_data` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`finePhoneNumber` TEXT NOT NULL, " +
                        "`fineLicencePlate` TEXT NOT NULL, " +
                        "`finePassport` TEXT NOT NULL, " +
                        "`expireDate` INTEGER DEFAULT NULL, " +
                        "`status` INTEGER NOT NULL, " +
                        "`statusNote` TEXT NOT NULL, " +
                        "`accountId` INTEGER NOT NULL," +
                        "`cardNumber` TEXT, " +
                        "`cardMiniLogoUrl` TEXT, " +
                        "PRIMARY KEY(`id`))"
            )
        }
    }

    /**
     * The primary key on humo_card_id allows one row per card id. A second insert with the same id
     * conflicts instead of adding a second hashExternalId.
     */
    private val MIGRATION_74_75 = object : Migration(74, 75) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `humo_pay_card_relation` (" +
                        "`humo_card_id` INTEGER NOT NULL, " +
                        "`hashExternalId` TEXT NOT NULL,"+
                        "PRIMARY KEY(`humo_card_id`))"
            )
        }
    }

    /**
     * Existing cards read copyNumber 0, the default the NOT NULL constraint requires.
     */
    private val MIGRATION_75_76 = object : Migration(75, 76) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE card ADD COLUMN copyNumber INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Adds three indexes with plain CREATE INDEX, which fails if an index of the same name already
     * exists, so this step can run only once per database. A composite index serves conditions
     * that start with its leftmost column: index_Service helps a filter on categoryId, or on
     * categoryId and lang, but not one on lang alone.
     */
    private val MIGRATION_76_77 = object : Migration(76, 77) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE INDEX index_Service ON  service(categoryId, lang,priority)")
            // Needs form_template.apiVersion from 54_55. With the key order serviceId, step,
            // language, apiVersion, a lookup by serviceId and step can use this index, while one
            // by step alone cannot.
            database.execSQL("CREATE INDEX index_Form_template ON  form_template(serviceId, step,language,apiVersion)")


            // This index vanishes when 91_92 drops Messages; that step creates
            // index_Messages_chatId on the same column in its place.
            database.execSQL("CREATE INDEX index_Messages ON Messages(chatId)")

        }
    }

    /**
     * label is nullable, so existing services hold NULL.
     */
    private val MIGRATION_77_78 = object : Migration(77, 78) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE service ADD COLUMN label TEXT DEFAULT NULL")
        }
    }

    /**
     * paid_services starts empty with an AUTOINCREMENT paidId. lastUsedTime is added in the next
     * step, not here.
     */
    private val MIGRATION_78_79 = object : Migration(78, 79) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `paid_services` (" +
                    "`paidId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`serviceId` INTEGER NOT NULL, " +
                    "`isIndoor` INTEGER NOT NULL, " +
                    "`priority` INTEGER NOT NULL)")
        }
    }

    /**
     * Rows written before this step read lastUsedTime 0, which sorts below any positive value when
     * the column is ordered.
     */
    private val MIGRATION_79_80 = object : Migration(79, 80) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE paid_services ADD COLUMN lastUsedTime INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * '[]' is a two-character text default, so existing rows hold the text of an empty JSON array
     * instead of NULL. The 91_92 rebuild copies it into a NOT NULL info column, which this default
     * lets old rows satisfy.
     */
    private val MIGRATION_80_81 = object : Migration(80, 81) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE my_home_payment ADD COLUMN info TEXT NOT NULL DEFAULT '[]'")
        }
    }

    /**
     * Both columns are nullable. The favourites one is later copied by the 91_92 rebuild into a
     * nullable column, so its NULLs survive that step.
     */
    private val MIGRATION_81_82 = object : Migration(81, 82) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE service ADD COLUMN myHomePermission INTEGER DEFAULT NULL")
            db.execSQL("ALTER TABLE favourites ADD COLUMN myHomePermission INTEGER DEFAULT NULL")
        }
    }

    /**
     * Existing cards read 0 for both secure-code flags; two statements are needed because ADD
     * COLUMN takes one column at a time.
     */
    private val MIGRATION_82_83 = object : Migration(82, 83) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE card ADD COLUMN isSecureCodeAvailable INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE card ADD COLUMN isSecureCodeEnabled INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Five columns take five statements. The two list-like columns default to the text '[]',
     * serviceId to 0, delivery to 0 and locationUrl to ''.
     */
    private val MIGRATION_83_84 = object : Migration(83, 84) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE card_application_bank ADD COLUMN paymentTypes TEXT NOT NULL DEFAULT '[]'")
            db.execSQL("ALTER TABLE card_application_bank ADD COLUMN serviceId INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE card_application_bank ADD COLUMN serviceCardTypes TEXT NOT NULL DEFAULT '[]'")
            db.execSQL("ALTER TABLE card_application_bank ADD COLUMN delivery INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE card_application_bank ADD COLUMN locationUrl TEXT NOT NULL DEFAULT ''")
        }
    }

    /**
     * news keys on a supplied id. 86_87 and 89_90 add more columns, and 116_117 drops the table
     * without moving any rows into stories.
     */
    private val MIGRATION_84_85 = object : Migration(84, 85) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `news` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`imageUrl` TEXT, " +
                    "`publishedTime` INTEGER NOT NULL, " +
                    "`likes` INTEGER NOT NULL, " +
                    "`likeStatus` INTEGER NOT NULL, " +
                    "`views` INTEGER NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "`textContent` TEXT NOT NULL, " +
                    "`url` TEXT, " +
                    "`shortContent` TEXT, " +
                    "`action` TEXT, " +
                    "PRIMARY KEY(`id`))")
        }
    }

    /**
     * viewed_news holds only ids, one row per id because id is the primary key, so inserting the
     * same id twice conflicts.
     */
    private val MIGRATION_85_86 = object : Migration(85, 86) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `viewed_news` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        }
    }

    /**
     * SQLite type names are case-insensitive, so Text gives the column TEXT affinity. The column
     * stays nullable, while existing rows read ''.
     */
    private val MIGRATION_86_87 = object : Migration(86, 87) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE news ADD COLUMN urlText Text DEFAULT ''")
        }
    }

    /**
     * last_seen_service repeats the columns of paid_services, including lastUsedTime, under its
     * own AUTOINCREMENT localId.
     */
    private val MIGRATION_87_88 = object : Migration(87, 88) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `last_seen_service` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`serviceId` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `isIndoor` INTEGER NOT NULL, `lastUsedTime` INTEGER NOT NULL)")
        }
    }

    /**
     * banners requires image and url on every row. Its key column is local_id, with an underscore,
     * unlike the localId used by other tables here.
     */
    private val MIGRATION_88_89 = object : Migration(88, 89) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`image` TEXT NOT NULL, `url` TEXT NOT NULL)")
        }
    }
    /**
     * Four separate ALTER statements, one per column. Each column is nullable with an '' default,
     * so existing news rows read '' rather than NULL.
     */
    private val MIGRATION_89_90 = object : Migration(89, 90) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE news ADD COLUMN `imageThumbnailUrl` Text DEFAULT ''")
            db.execSQL("ALTER TABLE news ADD COLUMN `promoImageUrl` Text DEFAULT ''")
            db.execSQL("ALTER TABLE news ADD COLUMN `type` Text DEFAULT ''")
            db.execSQL("ALTER TABLE news ADD COLUMN `style` Text DEFAULT ''")
        }
    }


    /**
     * Both columns are nullable and default to NULL. The 91_92 Messages rebuild copies them into
     * nullable columns, so their NULLs survive it.
     */
    private val MIGRATION_90_91 = object : Migration(90, 91) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE Messages ADD COLUMN isDebt INTEGER DEFAULT NULL")
            db.execSQL("ALTER TABLE Messages ADD COLUMN debtId INTEGER DEFAULT NULL")
        }
    }

    /**
     * Rebuilds ten tables, each through the same four steps: create a _temp table with the wanted
     * schema, copy the rows with INSERT ... SELECT, drop the original and rename the copy. Several
     * money columns change from REAL to TEXT on the way; under TEXT affinity SQLite stores a
     * copied REAL as its text form, so an amount of 12.5 arrives as '12.5'. A NULL in an old row
     * makes the copy fail wherever the new column is NOT NULL.
     */
    private val MIGRATION_91_92 = object : Migration(91, 92) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // card_temp lists the whole card schema at this version, and any card column not named
            // in the two lists below is not copied and is lost when card is dropped.
            // cardNumberHash, clickPass, cardCurrency and the other columns added earlier with NOT
            // NULL defaults cannot hold NULL, so they pass the copy.
            db.execSQL("CREATE TABLE `card_temp` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`cardNumberHash` TEXT NOT NULL, " +
                    "`bankCode` TEXT, " +
                    "`bankName` TEXT NOT NULL, " +
                    "`bankShortName` TEXT NOT NULL, " +
                    "`cardName` TEXT, " +
                    "`cardNumber` TEXT NOT NULL, " +
                    "`cardExpireDate` TEXT NOT NULL, " +
                    "`cardStatus` INTEGER NOT NULL, " +
                    "`cardStatusText` TEXT NOT NULL, " +
                    "`cardToken` TEXT NOT NULL, " +
                    "`cardType` TEXT NOT NULL, " +
                    "`cardCurrency` TEXT NOT NULL, " +
                    "`isClickCard` INTEGER NOT NULL, " +
                    "`fontColor` TEXT NOT NULL, " +
                    "`cardHolder` TEXT, " +
                    "`monitoringStatus` INTEGER NOT NULL, " +
                    "`isDefault` INTEGER NOT NULL, " +
                    "`isSecureCodeAvailable` INTEGER NOT NULL, " +
                    "`isSecureCodeEnabled` INTEGER NOT NULL, " +
                    "`hasDetails` INTEGER NOT NULL, " +
                    "`payment` INTEGER NOT NULL, " +
                    "`removable` INTEGER NOT NULL, " +
                    "`clickPass` INTEGER NOT NULL, " +
                    "`transfer` TEXT NOT NULL, " +
                    "`blockable` INTEGER NOT NULL, " +
                    "`copyNumber` INTEGER NOT NULL, " +
                    "`activation` INTEGER NOT NULL, " +
                    "`background` TEXT NOT NULL, " +
                    "`logo` TEXT NOT NULL, " +
                    "`miniLogo` TEXT NOT NULL, " +
                    "`cardTypeLogo` TEXT, " +
                    "`cardTypeMiniLogo` TEXT, " +
                    "`sendMinLimit` TEXT NOT NULL, " +
                    "`sendMaxLimit` TEXT, " +
                    "`receiveMinLimit` TEXT NOT NULL, " +
                    "`receiveMaxLimit` TEXT, " +
                    "`percent` TEXT NOT NULL, " +
                    "`isMasked` INTEGER NOT NULL, " +
                    "`buttonSet` TEXT NOT NULL, " +
                    "`displayType` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))")
            // The copy is positional: the INSERT list and the SELECT list name the same columns in
            // the same order, so each value lands in the column of the same name.
            db.execSQL("INSERT INTO `card_temp` (" +
                    "`id`,`cardNumberHash`,`bankCode`,`bankName`,`bankShortName`,`cardName`," +
                    "`cardNumber`,`cardExpireDate`,`cardStatus`,`cardStatusText`,`cardToken`," +
                    "`cardType`,`cardCurrency`,`isClickCard`,`fontColor`,`cardHolder`,`monitoringStatus`," +
                    "`isDefault`,`isSecureCodeAvailable`,`isSecureCodeEnabled`,`hasDetails`,`payment`," +
                    "`removable`,`clickPass`,`transfer`,`blockable`,`copyNumber`,`activation`,`background`," +
                    "`logo`,`miniLogo`,`cardTypeLogo`,`cardTypeMiniLogo`,`sendMinLimit`,`sendMaxLimit`," +
                    "`receiveMinLimit`,`receiveMaxLimit`,`percent`,`isMasked`,`buttonSet`,`displayType`) " +
                    "SELECT id, cardNumberHash, bankCode, bankName, bankShortName, cardName, " +
                    "cardNumber, cardExpireDate, cardStatus, cardStatusText, cardToken," +
                    " cardType, cardCurrency, isClickCard,fontColor,cardHolder,monitoringStatus,isDefault," +
                    "isSecureCodeAvailable,isSecureCodeEnabled,hasDetails," +
                    "payment,removable,clickPass,transfer,blockable,copyNumber,activation,background," +
                    "logo,miniLogo,cardTypeLogo,cardTypeMiniLogo, sendMinLimit, sendMaxLimit, receiveMinLimit, receiveMaxLimit," +
                    " percent, isMasked, buttonSet, displayType FROM card")
            // card is dropped only after its rows are in card_temp. Any index or trigger on the
            // old card goes with it.
            db.execSQL("DROP TABLE card")
            // From here on card names the rebuilt table, and the columns that 94_95 and later
            // steps add attach to this schema.
            db.execSQL("ALTER TABLE card_temp RENAME TO card")

            // Recreate card_balance table
            db.execSQL("CREATE TABLE IF NOT EXISTS `card_balance_temp` (" +
                    "`card_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`balance` TEXT)")
            // card_balance is rebuilt with just card_id and a nullable TEXT balance. card_id
            // values are copied as they are, so each balance keeps its card id even though the key
            // is AUTOINCREMENT.
            db.execSQL("INSERT INTO `card_balance_temp` (`card_id`,`balance`) SELECT card_id, balance FROM card_balance")
            db.execSQL("DROP TABLE card_balance")
            db.execSQL("ALTER TABLE card_balance_temp RENAME TO card_balance")

            // Recreate Messages table
            db.execSQL("CREATE TABLE IF NOT EXISTS `Messages_temp` (" +
                    "`messageId` TEXT NOT NULL, " +
                    "`chatId` INTEGER NOT NULL, " +
                    "`createdAt` INTEGER NOT NULL, " +
                    "`messageType` TEXT NOT NULL, " +
                    "`readStatus` INTEGER NOT NULL, " +
                    "`confirmation` INTEGER NOT NULL, " +
                    "`userId` TEXT NOT NULL, " +
                    "`text` TEXT, " +
                    "`invoiceId` TEXT, " +
                    "`acceptCode` TEXT, " +
                    "`cardNumberHash` TEXT, " +
                    "`isDebt` INTEGER, " +
                    "`debtId` INTEGER, " +
                    "`status` INTEGER, " +
                    "`statusNote` TEXT, " +
                    "`paymentId` TEXT, " +
                    "`amount` TEXT, " +
                    "PRIMARY KEY(`messageId`))")
            // Messages_temp keys on the TEXT messageId and requires chatId, confirmation and the
            // other NOT NULL columns. confirmation was added in 58_59 with default 1, so old rows
            // always have a value there. Only the seventeen listed columns are copied.
            db.execSQL("INSERT INTO `Messages_temp` (`messageId`,`chatId`,`createdAt`,`messageType`,`readStatus`,`confirmation`,`userId`,`text`,`invoiceId`," +
                    "`acceptCode`,`cardNumberHash`,`isDebt`,`debtId`,`status`,`statusNote`,`paymentId`,`amount`)" +
                    " SELECT `messageId`,`chatId`,`createdAt`,`messageType`,`readStatus`,`confirmation`,`userId`,`text`,`invoiceId`,`acceptCode`,`cardNumberHash`,`isDebt`,`debtId`,`status`,`statusNote`,`paymentId`, `amount` FROM Messages")
            // Dropping Messages also drops index_Messages from 76_77, since SQLite deletes a
            // table's indexes along with it.
            db.execSQL("DROP TABLE Messages")
            db.execSQL("ALTER TABLE Messages_temp RENAME TO Messages")
            // Restores an index on chatId under the name index_Messages_chatId, the
            // index_<table>_<column> form Room uses for its own indexes. IF NOT EXISTS stops the
            // statement from failing if that name is already taken.
            db.execSQL("CREATE INDEX IF NOT EXISTS index_Messages_chatId ON Messages(chatId)")

            // Recreate favourites table
            db.execSQL("CREATE TABLE IF NOT EXISTS `favourites_temp` (" +
                    "`id` TEXT NOT NULL, " +
                    "`serviceId` INTEGER NOT NULL, " +
                    "`datetime` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`value` TEXT NOT NULL, " +
                    "`amount` TEXT NOT NULL, " +
                    "`cardTypes` TEXT NOT NULL, " +
                    "`categoryId` INTEGER NOT NULL, " +
                    "`maxLimit` TEXT NOT NULL, " +
                    "`minLimit` TEXT NOT NULL, " +
                    "`serviceName` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`directPayment` INTEGER NOT NULL, " +
                    "`myHomePermission` INTEGER, " +
                    "PRIMARY KEY(`id`))")
            // favourites keeps its TEXT id as key. directPayment, filled with 1 by 61_62,
            // satisfies NOT NULL, while myHomePermission from 81_82 stays nullable and copies its
            // NULLs.
            db.execSQL("INSERT INTO `favourites_temp` (`id`,`serviceId`,`datetime`,`name`,`image`,`value`,`amount`,`cardTypes`,`categoryId`,`maxLimit`,`minLimit`,`serviceName`,`status`,`directPayment`,`myHomePermission`)" +
                    " SELECT `id`,`serviceId`,`datetime`,`name`,`image`,`value`, `amount`,`cardTypes`,`categoryId`,`maxLimit`,`minLimit`,`serviceName`,`status`,`directPayment`,`myHomePermission` FROM favourites")
            db.execSQL("DROP TABLE favourites")
            db.execSQL("ALTER TABLE favourites_temp RENAME TO favourites")

            // Recreate auto_payment table
            db.execSQL("CREATE TABLE IF NOT EXISTS `auto_payment_temp` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`autoPayType` INTEGER NOT NULL, " +
                    "`serviceId` INTEGER NOT NULL, " +
                    "`datetime` INTEGER NOT NULL, " +
                    "`amount` TEXT NOT NULL, " +
                    "`value` TEXT NOT NULL, " +
                    "`accountId` INTEGER, " +
                    "`name` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`cardTypes` TEXT NOT NULL, " +
                    "`statusText` TEXT NOT NULL, " +
                    "`description` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))")
            // auto_payment.amount changes from REAL to TEXT here: a stored 250.5 is copied into
            // the TEXT column and kept as '250.5'. accountId is the only nullable column, so a
            // NULL in any other old column stops the copy.
            db.execSQL("INSERT INTO `auto_payment_temp` (`id`,`autoPayType`,`serviceId`,`datetime`,`amount`,`value`,`accountId`,`name`,`status`,`image`,`cardTypes`,`statusText`,`description`)" +
                    " SELECT `id`,`autoPayType`,`serviceId`,`datetime`,`amount`,`value`,`accountId`,`name`,`status`,`image`,`cardTypes`,`statusText`,`description` FROM auto_payment")
            db.execSQL("DROP TABLE auto_payment")
            db.execSQL("ALTER TABLE auto_payment_temp RENAME TO auto_payment")

            // Recreate wallet_rates table
            db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_rates_temp` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "`refillComission` TEXT NOT NULL, " +
                    "`walletToWalletCommission` TEXT NOT NULL, " +
                    "`walletToCardCommission` TEXT NOT NULL, " +
                    "`usageLimit` TEXT NOT NULL, " +
                    "`deleteLimit` TEXT NOT NULL)")
            // wallet_rates keeps id as an AUTOINCREMENT key, and all seven data columns are NOT
            // NULL. monthLimit and the other limit columns are added to this rebuilt table later,
            // in 93_94.
            db.execSQL("INSERT INTO `wallet_rates_temp` (`id`,`code`,`type`,`refillComission`,`walletToWalletCommission`,`walletToCardCommission`,`usageLimit`,`deleteLimit`)" +
                    " SELECT `id`,`code`,`type`,`refillComission`,`walletToWalletCommission`,`walletToCardCommission`,`usageLimit`,`deleteLimit` FROM wallet_rates")
            db.execSQL("DROP TABLE wallet_rates")
            db.execSQL("ALTER TABLE wallet_rates_temp RENAME TO wallet_rates")

            // Recreate invoice table
            db.execSQL("CREATE TABLE IF NOT EXISTS `invoice_temp` (" +
                    "`invoiceId` INTEGER NOT NULL, " +
                    "`serviceId` INTEGER NOT NULL, " +
                    "`amount` TEXT NOT NULL, " +
                    "`commission` TEXT NOT NULL, " +
                    "`serviceName` TEXT NOT NULL, " +
                    "`datetime` INTEGER NOT NULL, " +
                    "`items` TEXT NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`statusDescription` TEXT NOT NULL, " +
                    "`cardTypes` TEXT NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`friendRequest` TEXT, " +
                    "PRIMARY KEY(`invoiceId`))")
            // invoice keys on the supplied invoiceId. commission, REAL since 63_64, becomes TEXT,
            // so each commission value is stored as its text form. friendRequest is the only
            // nullable column.
            db.execSQL("INSERT INTO `invoice_temp` (`invoiceId`,`serviceId`,`amount`,`commission`,`serviceName`,`datetime`,`items`,`status`,`statusDescription`,`cardTypes`,`image`,`friendRequest`)" +
                    " SELECT `invoiceId`,`serviceId`,`amount`,`commission`,`serviceName`,`datetime`,`items`,`status`,`statusDescription`,`cardTypes`,`image`,`friendRequest` FROM invoice")
            db.execSQL("DROP TABLE invoice")
            db.execSQL("ALTER TABLE invoice_temp RENAME TO invoice")

            // Recreate loyalty_card table
            db.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_card_temp` (" +
                    "`id` TEXT NOT NULL, " +
                    "`amount` TEXT, " +
                    "`code` TEXT NOT NULL, " +
                    "`cardNumber` TEXT NOT NULL, " +
                    "`icon` TEXT NOT NULL, " +
                    "`logo` TEXT NOT NULL, " +
                    "`partner` TEXT NOT NULL, " +
                    "`partnerId` TEXT NOT NULL, " +
                    "`title` TEXT NOT NULL, " +
                    "PRIMARY KEY(`id`))")
            // loyalty_card keeps its TEXT id key and the cardNumber filled by 65_66. amount stays
            // nullable but turns from REAL to TEXT, so NULL amounts copy as NULL.
            db.execSQL("INSERT INTO `loyalty_card_temp` (`id`,`amount`,`code`,`cardNumber`,`icon`,`logo`,`partner`,`partnerId`,`title`)" +
                    " SELECT `id`,`amount`,`code`,`cardNumber`,`icon`,`logo`,`partner`,`partnerId`,`title` FROM loyalty_card")
            db.execSQL("DROP TABLE loyalty_card")
            db.execSQL("ALTER TABLE loyalty_card_temp RENAME TO loyalty_card")

            // Recreate my_home_data table
            db.execSQL("CREATE TABLE IF NOT EXISTS `my_home_data_temp` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`paymentDate` INTEGER, " +
                    "`paymentAmount` TEXT, " +
                    "PRIMARY KEY(`id`))")
            // my_home_data keeps paymentDate and paymentAmount nullable, and paymentAmount
            // switches from REAL to TEXT. This table is rebuilt here and dropped later in 173_174.
            db.execSQL("INSERT INTO `my_home_data_temp` (`id`,`name`,`paymentDate`,`paymentAmount`)" +
                    " SELECT `id`,`name`,`paymentDate`,`paymentAmount` FROM my_home_data")
            db.execSQL("DROP TABLE my_home_data")
            db.execSQL("ALTER TABLE my_home_data_temp RENAME TO my_home_data")

            // Recreate my_home_payment table
            db.execSQL("CREATE TABLE IF NOT EXISTS `my_home_payment_temp` (" +
                    "`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`id` INTEGER NOT NULL, " +
                    "`myHomeId` INTEGER NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`serviceId` INTEGER NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`datetime` INTEGER, " +
                    "`paymentStatus` INTEGER, " +
                    "`paymentStatusNote` TEXT, " +
                    "`maintenance` INTEGER NOT NULL, " +
                    "`cardTypes` TEXT NOT NULL, " +
                    "`parameter` TEXT NOT NULL, " +
                    "`amount` TEXT, " +
                    "`balance` TEXT, " +
                    "`info` TEXT NOT NULL)")
            // localId is copied explicitly, so every payment keeps its key. Because AUTOINCREMENT
            // never reuses a value below the largest one used, new rows continue above the copied
            // ids. info, added in 80_81 with '[]', fills the NOT NULL column.
            db.execSQL("INSERT INTO `my_home_payment_temp` (`localId`,`id`,`myHomeId`,`name`,`serviceId`,`image`,`datetime`,`paymentStatus`,`paymentStatusNote`,`maintenance`,`cardTypes`,`parameter`,`amount`,`balance`,`info`)" +
                    " SELECT `localId`,`id`,`myHomeId`,`name`,`serviceId`,`image`,`datetime`,`paymentStatus`,`paymentStatusNote`,`maintenance`,`cardTypes`,`parameter`,`amount`,`balance`,`info` FROM my_home_payment")
            db.execSQL("DROP TABLE my_home_payment")
            db.execSQL("ALTER TABLE my_home_payment_temp RENAME TO my_home_payment")
        }
    }

    /**
     * bannerImage is nullable, so existing services hold NULL.
     */
    private val MIGRATION_92_93 = object : Migration(92, 93) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE service ADD COLUMN bannerImage TEXT DEFAULT NULL")
        }
    }

    /**
     * Adds three NOT NULL TEXT limits with an unquoted 0.0 default, which satisfies NOT NULL for
     * existing wallet_rates rows. 96_97 copies all three into its rebuilt table.
     */
    private val MIGRATION_93_94 = object : Migration(93, 94) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE wallet_rates ADD COLUMN monthLimit TEXT NOT NULL DEFAULT 0.0")
            db.execSQL("ALTER TABLE wallet_rates ADD COLUMN monthLimitBrv TEXT NOT NULL DEFAULT 0.0")
            db.execSQL("ALTER TABLE wallet_rates ADD COLUMN usageLimitBrv TEXT NOT NULL DEFAULT 0.0")
        }
    }

    /**
     * isIdentified is nullable, so existing cards read NULL rather than 0.
     */
    private val MIGRATION_94_95 = object : Migration(94, 95) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE card ADD COLUMN isIdentified INTEGER DEFAULT NULL")
        }
    }

    /**
     * 96_97 recreates both columns as TEXT NOT NULL DEFAULT '' and does not copy their values, so
     * anything stored here lasts only until that step.
     */
    private val MIGRATION_95_96 = object : Migration(95, 96) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE wallet_rates ADD COLUMN monthLimitText INTEGER DEFAULT ''")
            db.execSQL("ALTER TABLE wallet_rates ADD COLUMN usageLimitText INTEGER DEFAULT ''")
        }
    }


    /**
     * Rebuilds wallet_rates so that monthLimitText and usageLimitText become TEXT NOT NULL with an
     * '' default. The three limit columns from 93_94 keep their 0.0 defaults in the new table
     * definition.
     */
    private val MIGRATION_96_97 = object : Migration(96, 97) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `wallet_rates_temp` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`code` TEXT NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "`refillComission` TEXT NOT NULL, " +
                    "`walletToWalletCommission` TEXT NOT NULL, " +
                    "`walletToCardCommission` TEXT NOT NULL, " +
                    "`usageLimit` TEXT NOT NULL, " +
                    "`deleteLimit` TEXT NOT NULL, " +

                    "`monthLimit` TEXT NOT NULL DEFAULT 0.0, " +
                    "`monthLimitBrv` TEXT NOT NULL DEFAULT 0.0, " +
                    "`usageLimitBrv` TEXT NOT NULL DEFAULT 0.0, " +
                    "`monthLimitText` TEXT NOT NULL DEFAULT '', " +
                    "`usageLimitText` TEXT NOT NULL DEFAULT '')")

            // The copy names eleven columns and leaves out monthLimitText and usageLimitText, so
            // every copied row takes their '' default. Example: a rate with monthLimit '500' and
            // monthLimitText 'x' comes out with monthLimit '500' and monthLimitText ''.
            db.execSQL("INSERT INTO `wallet_rates_temp` (`id`,`code`,`type`,`refillComission`,`walletToWalletCommission`,`walletToCardCommission`,`usageLimit`,`deleteLimit`," +
                    "`monthLimit`,`monthLimitBrv`,`usageLimitBrv`)" +
                    " SELECT `id`,`code`,`type`,`refillComission`,`walletToWalletCommission`,`walletToCardCommission`,`usageLimit`,`deleteLimit`," +
                    "`monthLimit`,`monthLimitBrv`,`usageLimitBrv` FROM wallet_rates")
            // The old wallet_rates goes only after its rows sit in the temp table; the rename then
            // gives the copy the freed name.
            db.execSQL("DROP TABLE wallet_rates")
            db.execSQL("ALTER TABLE wallet_rates_temp RENAME TO wallet_rates")
        }
    }

    /**
     * badgeUrl is nullable, so existing cards hold NULL.
     */
    private val MIGRATION_97_98 = object : Migration(97, 98) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE card ADD COLUMN badgeUrl TEXT DEFAULT NULL")
        }
    }

    /**
     * Empties card but keeps its schema, so every stored card row is removed. card_balance is not
     * touched by this step.
     */
    private val MIGRATION_98_99 = object : Migration(98, 99) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("DELETE FROM card")
        }
    }

    /**
     * Existing services read autoPayEventAvailable 0, matching autoPayScheduleAvailable from
     * 56_57.
     */
    private val MIGRATION_99_100 = object : Migration(99, 100) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE service ADD COLUMN autoPayEventAvailable INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Both transfer flags start at 0 for existing rows. Two statements are needed because ADD
     * COLUMN takes one column at a time.
     */
    private val MIGRATION_100_101 = object : Migration(100, 101) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE transfer ADD COLUMN pinned INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE transfer ADD COLUMN isFavorite INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Creates two empty tables. communal keys on an AUTOINCREMENT localId, so its id column may
     * repeat, and 130_131 later adds lang and isMyHomePopular.
     */
    private val MIGRATION_101_102 = object : Migration(101, 102) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `communal` (" +
                        "`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "`id` INTEGER NOT NULL, " +
                        "`categoryId` INTEGER NOT NULL, " +
                        "`image` TEXT NOT NULL, " +
                        "`name` TEXT NOT NULL, " +
                        "`cardTypes` TEXT NOT NULL, " +
                        "`shortName` TEXT NOT NULL, " +
                        "`icon` TEXT NOT NULL, " +
                        "`version` INTEGER NOT NULL, " +
                        "`apiVersion` INTEGER NOT NULL, " +
                        "`maintenance` INTEGER NOT NULL, " +
                        "`visible` INTEGER NOT NULL)"
            )

            // recent_payment stores amounts as TEXT from the start, as the tables rebuilt in 91_92
            // do, and keeps paymentId apart from the localId key. serviceType, serviceId,
            // paymentStatusDescription, barcodeUrl and ofdBarcodeData are the only nullable
            // columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS `recent_payment` (" +
                    "`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`paymentId` INTEGER NOT NULL, " +
                    "`amount` TEXT NOT NULL, " +
                    "`comissionAmount` TEXT NOT NULL, " +
                    "`datetime` INTEGER NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`credit` INTEGER NOT NULL, " +
                    "`state` INTEGER NOT NULL, " +
                    "`paymentStatusDescription` TEXT, " +
                    "`cardNum` TEXT NOT NULL, " +
                    "`serviceName` TEXT NOT NULL, " +
                    "`serviceType` TEXT, " +
                    "`serviceId` INTEGER, " +
                    "`receipt` INTEGER NOT NULL, " +
                    "`favoritePermission` INTEGER NOT NULL, " +
                    "`myHomePermission` INTEGER NOT NULL, " +
                    "`barcodeUrl` TEXT, " +
                    "`repeatable` INTEGER NOT NULL, " +
                    "`cancelPermission` INTEGER NOT NULL, " +
                    "`ofdBarcodeData` TEXT, " +
                    "`data` TEXT NOT NULL)")
        }
    }

    /**
     * cashback_monthly has a column named index, which is a SQL keyword, so it must stay
     * backticked. 105_106 renames it to month_position.
     */
    private val MIGRATION_102_103 = object : Migration(102, 103) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `cashback_monthly` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`month` INTEGER NOT NULL, " +
                    "`amount` TEXT NOT NULL, " +
                    "`index` INTEGER NOT NULL)")

            // big_cashback_service keys on a supplied id and stores latitude, longitude and
            // distance as REAL, while the pay limits and commission are TEXT. isBanner is added in
            // 104_105 and removed again in 119_120.
            db.execSQL("CREATE TABLE IF NOT EXISTS `big_cashback_service` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`address` TEXT NOT NULL, " +
                    "`apiVersion` INTEGER, " +
                    "`cardTypes` TEXT NOT NULL, " +
                    "`favoritePermission` INTEGER NOT NULL, " +
                    "`myHomePermission` INTEGER NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`label` TEXT NOT NULL, " +
                    "`latitude` REAL NOT NULL, " +
                    "`longitude` REAL NOT NULL, " +
                    "`maintenance` INTEGER NOT NULL, " +
                    "`maxPayLimit` TEXT NOT NULL, " +
                    "`minPayLimit` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`phoneNumber` TEXT, " +
                    "`priority` INTEGER NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "`version` INTEGER, " +
                    "`distance` REAL, " +
                    "`commission` TEXT NOT NULL, " +
                    "`qrOnly` INTEGER NOT NULL, " +
                    "`webViewUrl` TEXT, " +
                    "`bannerImage` TEXT, " +
                    "PRIMARY KEY(`id`))")
        }
    }

    private val MIGRATION_103_104 = object : Migration(103, 104) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // nearby_indoor keys on a supplied id. distance, cardTypes, the limits and the label
            // fields are nullable, while latitude, longitude and commission must be set. qrOnly
            // arrives in 107_108 and four advertisement columns in 121_122.
            db.execSQL("CREATE TABLE IF NOT EXISTS `nearby_indoor` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`address` TEXT NOT NULL, " +
                    "`categoryId` INTEGER NOT NULL, " +
                    "`distance` REAL, " +
                    "`image` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`priority` INTEGER NOT NULL, " +
                    "`status` INTEGER NOT NULL, " +
                    "`visible` INTEGER NOT NULL, " +
                    "`cardTypes` TEXT, " +
                    "`maintenance` INTEGER NOT NULL, " +
                    "`phoneNumber` TEXT, " +
                    "`version` INTEGER, " +
                    "`latitude` REAL NOT NULL, " +
                    "`longitude` REAL NOT NULL, " +
                    "`minLimit` TEXT, " +
                    "`maxLimit` TEXT, " +
                    "`commission` TEXT NOT NULL, " +
                    "`label` TEXT, " +
                    "`bannerUrl` TEXT, " +
                    "`cashbackLabel` TEXT, " +
                    "PRIMARY KEY(`id`))")
        }
    }

    /**
     * Existing big_cashback_service rows read isBanner 1. The column lasts until 119_120, which
     * rebuilds the table without it.
     */
    private val MIGRATION_104_105 = object : Migration(104, 105) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE big_cashback_service ADD COLUMN isBanner INTEGER NOT NULL DEFAULT 1")
        }
    }

    /**
     * Renames the column index to month_position through a rebuild. SQLite gained ALTER TABLE ...
     * RENAME COLUMN only in version 3.25, and a copy works on older builds as well.
     */
    private val MIGRATION_105_106 = object : Migration(105, 106) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `cashback_monthly_temp` (" +
                    "`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "`month` INTEGER NOT NULL, " +
                    "`amount` TEXT NOT NULL, " +
                    "`month_position` INTEGER NOT NULL)")
            // The SELECT maps `index` onto month_position by position: a row (id 4, month 3,
            // amount '900', index 2) becomes (4, 3, '900', month_position 2).
            db.execSQL("INSERT INTO `cashback_monthly_temp` (`id`,`month`,`amount`,`month_position`) " +
                    "SELECT `id`,`month`,`amount`,`index` FROM cashback_monthly")
            // The drop follows the copy, so the monthly rows live on in the temp table that the
            // next line renames.
            db.execSQL("DROP TABLE cashback_monthly")
            db.execSQL("ALTER TABLE cashback_monthly_temp RENAME TO cashback_monthly")
        }
    }

    /**
     * Existing favourites read maintenance 0.
     */
    private val MIGRATION_106_107 = object : Migration(106, 107) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE favourites ADD COLUMN maintenance INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Existing nearby_indoor rows read qrOnly 0, unlike service.qrOnly from 69_70, which is
     * nullable.
     */
    private val MIGRATION_107_108 = object : Migration(107, 108) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE nearby_indoor ADD COLUMN qrOnly INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Creates three empty tables. events_count keys on eventKey text, which is not a rowid alias,
     * so each key can appear once and a second insert with the same key conflicts. menu_services
     * puts its AUTOINCREMENT localId last; column position does not change how SQLite treats the
     * key.
     */
    private val MIGRATION_108_109 = object : Migration(108, 109) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `last_seen_menu_service` (localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + " serviceId TEXT NOT NULL, lastUsedTime INTEGER NOT NULL)"
            )
            database.execSQL("CREATE TABLE IF NOT EXISTS `events_count` (eventKey text PRIMARY KEY NOT NULL, eventCount INTEGER NOT NULL)")
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `menu_services` (id TEXT NOT NULL, url TEXT NOT NULL, background TEXT, icon TEXT NOT NULL,"
                        + " title TEXT NOT NULL, priority INTEGER NOT NULL, label TEXT, lang TEXT NOT NULL, eventId TEXT,"
                        + " theme TEXT NOT NULL, style TEXT NOT NULL, localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)"
            )
        }
    }

    /**
     * Existing menu_services rows read isIdentificationRequired 0.
     */
    private val MIGRATION_109_110 = object : Migration(109, 110) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE menu_services ADD COLUMN isIdentificationRequired INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Existing menu_services rows read isFraudCheck 0.
     */
    private val MIGRATION_110_111 = object : Migration(110, 111) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE menu_services ADD COLUMN isFraudCheck INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * approved_web_view_urls holds one urlRegex per AUTOINCREMENT id, and nothing here stops the
     * same pattern from being stored twice.
     */
    private val MIGRATION_111_112 = object : Migration(111, 112) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `approved_web_view_urls` (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,"
                    + " urlRegex TEXT NOT NULL)"
            )
        }
    }

    /**
     * analyticsVariable is nullable, so existing menu_services rows hold NULL.
     */
    private val MIGRATION_112_113 = object : Migration(112, 113) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE menu_services ADD COLUMN analyticsVariable TEXT DEFAULT NULL")
        }
    }

    /**
     * Both flags are NOT NULL with 0 as the default, so every existing transfer reads 0 for each.
     */
    private val MIGRATION_113_114 = object : Migration(113, 114) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add isIdentified column to transfer table
            database.execSQL("ALTER TABLE transfer ADD COLUMN isIdentified INTEGER NOT NULL DEFAULT 0")

            // Add isPremium column to transfer table
            database.execSQL("ALTER TABLE transfer ADD COLUMN isPremium INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * profileName is nullable, so existing transfers hold NULL.
     */
    private val MIGRATION_114_115 = object : Migration(114, 115) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE transfer ADD COLUMN profileName TEXT DEFAULT NULL")
        }
    }


    /**
     * Adds maintenance to menu_services and creates three empty tables. The two cross-reference
     * tables use composite keys, so a service can sit in many categories but only once per
     * category: (c1, s1) and (c2, s1) both fit, while a second (c1, s1) conflicts. 168_169 drops
     * all four of these tables again.
     */
    private val MIGRATION_115_116 = object : Migration(115, 116) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE menu_services ADD COLUMN maintenance INTEGER NOT NULL DEFAULT 0")
            db.execSQL("CREATE TABLE IF NOT EXISTS `menu_category` (`id` TEXT NOT NULL, `priority` INTEGER NOT NULL," +
                    " `name` TEXT NOT NULL, `lang` TEXT NOT NULL, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
            db.execSQL("CREATE TABLE IF NOT EXISTS `menu_category_service_cross_ref` (`categoryId` TEXT NOT NULL, `serviceId` TEXT NOT NULL," +
                    " `priority` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `serviceId`))")
            db.execSQL("CREATE TABLE IF NOT EXISTS `menu_service_viewed` (`categoryId` TEXT NOT NULL, `serviceId` TEXT NOT NULL," +
                    "  PRIMARY KEY(`categoryId`, `serviceId`))")
        }
    }

    private val MIGRATION_116_117 = object : Migration(116, 117) {
        // stories carries every column news had after 89_90, plus isViewedPost, but starts empty.
        // No rows are copied from news before news is dropped, so stored news rows do not survive
        // this step. The DROP has no IF EXISTS, so it needs news to be present.
        override fun migrate(db: SupportSQLiteDatabase) {
            // Create stories table
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS `stories` (" +
                        "`id` INTEGER NOT NULL, " +
                        "`imageUrl` TEXT, " +
                        "`publishedTime` INTEGER NOT NULL, " +
                        "`likes` INTEGER NOT NULL, " +
                        "`likeStatus` INTEGER NOT NULL, " +
                        "`views` INTEGER NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`textContent` TEXT NOT NULL, " +
                        "`url` TEXT, " +
                        "`urlText` TEXT, " +
                        "`shortContent` TEXT, " +
                        "`action` TEXT, " +
                        "`imageThumbnailUrl` TEXT, " +
                        "`promoImageUrl` TEXT, " +
                        "`type` TEXT, " +
                        "`style` TEXT, " +
                        "`isViewedPost` INTEGER NOT NULL, " +
                        "PRIMARY KEY(`id`))"
            )

            // Drop old news table
            db.execSQL("DROP TABLE news")
        }
    }

    /**
     * Adds six card columns, one per statement. The four flags get 0, while price and currency
     * stay NULL on existing cards; currency is a separate column from cardCurrency of 66_67.
     */
    private val MIGRATION_117_118 = object : Migration(117, 118) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE card ADD COLUMN history INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE card ADD COLUMN setAsDefault INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE card ADD COLUMN available INTEGER NOT NULL DEFAULT 0")
            db.execSQL("ALTER TABLE card ADD COLUMN price TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE card ADD COLUMN currency TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE card ADD COLUMN status INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Existing cards read toggle 0.
     */
    private val MIGRATION_118_119 = object : Migration(118, 119) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE card ADD COLUMN toggle INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Separates banners from big_cashback_service: big_cashback_banner is created empty with the
     * same columns, and big_cashback_service is rebuilt without isBanner. Every old row is copied
     * whatever its isBanner value, so no row moves to the banner table in this step.
     */
    private val MIGRATION_119_120 = object : Migration(119, 120) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Create new big_cashback_banner table
            db.execSQL("CREATE TABLE IF NOT EXISTS `big_cashback_banner` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`address` TEXT NOT NULL, " +
                    "`apiVersion` INTEGER, " +
                    "`cardTypes` TEXT NOT NULL, " +
                    "`favoritePermission` INTEGER NOT NULL, " +
                    "`myHomePermission` INTEGER NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`label` TEXT NOT NULL, " +
                    "`latitude` REAL NOT NULL, " +
                    "`longitude` REAL NOT NULL, " +
                    "`maintenance` INTEGER NOT NULL, " +
                    "`maxPayLimit` TEXT NOT NULL, " +
                    "`minPayLimit` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`phoneNumber` TEXT, " +
                    "`priority` INTEGER NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "`version` INTEGER, " +
                    "`distance` REAL, " +
                    "`commission` TEXT NOT NULL, " +
                    "`qrOnly` INTEGER NOT NULL, " +
                    "`webViewUrl` TEXT, " +
                    "`bannerImage` TEXT, " +
                    "PRIMARY KEY(`id`))")

            // Create new big_cashback_service table (without isBanner column)
            db.execSQL("CREATE TABLE IF NOT EXISTS `big_cashback_service_temp` (" +
                    "`id` INTEGER NOT NULL, " +
                    "`address` TEXT NOT NULL, " +
                    "`apiVersion` INTEGER, " +
                    "`cardTypes` TEXT NOT NULL, " +
                    "`favoritePermission` INTEGER NOT NULL, " +
                    "`myHomePermission` INTEGER NOT NULL, " +
                    "`image` TEXT NOT NULL, " +
                    "`label` TEXT NOT NULL, " +
                    "`latitude` REAL NOT NULL, " +
                    "`longitude` REAL NOT NULL, " +
                    "`maintenance` INTEGER NOT NULL, " +
                    "`maxPayLimit` TEXT NOT NULL, " +
                    "`minPayLimit` TEXT NOT NULL, " +
                    "`name` TEXT NOT NULL, " +
                    "`phoneNumber` TEXT, " +
                    "`priority` INTEGER NOT NULL, " +
                    "`type` TEXT NOT NULL, " +
                    "`version` INTEGER, " +
                    "`distance` REAL, " +
                    "`commission` TEXT NOT NULL, " +
                    "`qrOnly` INTEGER NOT NULL, " +
                    "`webViewUrl` TEXT, " +
                    "`bannerImage` TEXT, " +
                    "PRIMARY KEY(`id`))")

            // Migrate existing data from big_cashback_service to big_cashback_service_temp
            db.execSQL("INSERT INTO `big_cashback_service_temp` (" +
                    "`id`,`address`,`apiVersion`,`cardTypes`,`favoritePermission`,`myHomePermission`," +
                    "`image`,`label`,`latitude`,`longitude`,`maintenance`,`maxPayLimit`," +
                    "`minPayLimit`,`name`,`phoneNumber`,`priority`,`type`,`version`," +
                    "`distance`,`commission`,`qrOnly`,`webViewUrl`,`bannerImage`) " +
                    "SELECT `id`,`address`,`apiVersion`,`cardTypes`,`favoritePermission`,`myHomePermission`," +
                    "`image`,`label`,`latitude`,`longitude`,`maintenance`,`maxPayLimit`," +
                    "`minPayLimit`,`name`,`phoneNumber`,`priority`,`type`,`version`," +
                    "`distance`,`commission`,`qrOnly`,`webViewUrl`,`bannerImage` " +
                    "FROM big_cashback_service")

            // Drop old table and rename new one
            db.execSQL("DROP TABLE big_cashback_service")
            // The temp table takes the original name only after the DROP above has freed it.
            db.execSQL("ALTER TABLE big_cashback_service_temp RENAME TO big_cashback_service")
        }
    }

    /**
     * Four nullable advertisement columns, each NULL on existing services. 121_122 and 129_130 add
     * the same four columns to nearby_indoor and category.
     */
    private val MIGRATION_120_121 = object : Migration(120, 121) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add advertisement fields to service table
            db.execSQL("ALTER TABLE service ADD COLUMN advertisementUrl TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE service ADD COLUMN advertisementImage TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE service ADD COLUMN advertisementAnalyticsVariable TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE service ADD COLUMN advertisementAnalyticsViewVariable TEXT DEFAULT NULL")
        }
    }

    /**
     * Same four nullable columns as 120_121, this time on nearby_indoor; existing rows hold NULL
     * in each.
     */
    private val MIGRATION_121_122 = object : Migration(121, 122) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Add advertisement fields to nearby_indoor table
            db.execSQL("ALTER TABLE nearby_indoor ADD COLUMN advertisementUrl TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE nearby_indoor ADD COLUMN advertisementImage TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE nearby_indoor ADD COLUMN advertisementAnalyticsVariable TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE nearby_indoor ADD COLUMN advertisementAnalyticsViewVariable TEXT DEFAULT NULL")
        }
    }

    /**
     * statusText is added after the 91_92 Messages rebuild, so it attaches to the rebuilt table;
     * existing messages hold NULL.
     */
    private val MIGRATION_122_123 = object : Migration(122, 123) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE Messages ADD COLUMN statusText TEXT DEFAULT NULL")
        }
    }

    /**
     * Both columns default to 0 on existing rows and are dropped together with menu_services in
     * 168_169.
     */
    private val MIGRATION_123_124 = object : Migration(123, 124) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("ALTER TABLE menu_services ADD COLUMN inFavorites INTEGER NOT NULL DEFAULT 0")
            database.execSQL("ALTER TABLE menu_services ADD COLUMN priorityFavorite INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * menu_buttons starts empty with an AUTOINCREMENT localId. It is not among the tables that
     * 168_169 drops.
     */
    private val MIGRATION_124_125 = object : Migration(124, 125) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `menu_buttons` (" +
                        "localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                        "navId TEXT NOT NULL, " +
                        "buttonTitle TEXT NOT NULL" +
                        ")"
            )
        }
    }

    /**
     * The composite key lets a service belong to several nav groups but only once to each. The two
     * menu_services columns are backticked here, and '' and 0 fill their NOT NULL constraints on
     * existing rows.
     */
    private val MIGRATION_125_126 = object : Migration(125, 126) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `sub_menu_group_cross_ref` (" +
                        "`navGroupId` TEXT NOT NULL, " +
                        "`serviceId` TEXT NOT NULL, " +
                        "PRIMARY KEY(`navGroupId`, `serviceId`)" +
                        ")"
            )

            database.execSQL("ALTER TABLE `menu_services` ADD COLUMN `description` TEXT NOT NULL DEFAULT ''")
            database.execSQL("ALTER TABLE `menu_services` ADD COLUMN `isHidden` INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * menu_group keys on an AUTOINCREMENT localId, so the same id may repeat, for example once per
     * lang. It is dropped in 168_169.
     */
    private val MIGRATION_126_127 = object : Migration(126, 127) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL(
                "CREATE TABLE IF NOT EXISTS `menu_group` (" +
                        "`id` TEXT NOT NULL, " +
                        "`title` TEXT NOT NULL, " +
                        "`lang` TEXT NOT NULL, " +
                        "`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL" +
                        ")"
            )
        }
    }

    /**
     * On existing cards availableBalance defaults to 1 and tokenization to 0.
     */
    private val MIGRATION_127_128 = object : Migration(127, 128) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE card ADD COLUMN availableBalance INTEGER NOT NULL DEFAULT 1")
            db.execSQL("ALTER TABLE card ADD COLUMN tokenization INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * The unique index allows each hint text once. With a plain INSERT, storing 'abc' a second
     * time fails on the index, so the write must replace or ignore the row to succeed.
     */
    private val MIGRATION_128_129 = object : Migration(128, 129) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("CREATE TABLE IF NOT EXISTS `search_hint` (localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " +
                    "hint TEXT NOT NULL, time INTEGER NOT NULL)")
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS index_search_hint_hint ON search_hint(hint)")
        }
    }

    /**
     * The same four nullable advertisement columns, now on category; existing categories hold
     * NULL.
     */
    private val MIGRATION_129_130 = object : Migration(129, 130) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE category ADD COLUMN advertisementUrl TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE category ADD COLUMN advertisementImage TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE category ADD COLUMN advertisementAnalyticsVariable TEXT DEFAULT NULL")
            db.execSQL("ALTER TABLE category ADD COLUMN advertisementAnalyticsViewVariable TEXT DEFAULT NULL")
        }
    }

    /**
     * Existing communal rows get lang 'ru' and isMyHomePopular 0.
     */
    private val MIGRATION_130_131 = object : Migration(130, 131) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL("ALTER TABLE communal ADD COLUMN lang TEXT NOT NULL DEFAULT 'ru'")
            db.execSQL("ALTER TABLE communal ADD COLUMN isMyHomePopular INTEGER NOT NULL DEFAULT 0")
        }
    }

    /**
     * Reshapes my_home_table and creates four empty tables. Its start version is 145, so it runs
     * only on a database already at 145; the array holds no step from 131 to 145. Each CREATE
     * statement lacks IF NOT EXISTS, so it fails if its table is already present.
     */
    private val MIGRATION_145_146 = object : Migration(145, 146) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("""
            CREATE TABLE my_home_table_new (
                id INTEGER PRIMARY KEY NOT NULL,
                title TEXT NOT NULL,
                isAutoCreated INTEGER NOT NULL,
                cadastre TEXT,
                district TEXT,
                street TEXT,
                buildingNumber TEXT,
                apartmentNumber TEXT,
                isMain INTEGER NOT NULL,
                image TEXT,
                isOwner INTEGER NOT NULL
            )
        """)

            // Only id, title and isAutoCreated come from the old table. The five address columns
            // and image get NULL, while isMain and isOwner get 0. Example: a home (3, 'Flat', 1)
            // becomes (3, 'Flat', 1, NULL, NULL, NULL, NULL, NULL, 0, NULL, 0).
            database.execSQL("""
            INSERT INTO my_home_table_new (
                id, title, isAutoCreated, cadastre, district, street, 
                buildingNumber, apartmentNumber, isMain, image, isOwner
            )
            SELECT 
                id, title, isAutoCreated, 
                NULL, NULL, NULL, NULL, NULL, 
                0, NULL, 0
            FROM my_home_table
        """)

            // The old my_home_table is dropped only after its rows sit in my_home_table_new.
            database.execSQL("DROP TABLE my_home_table")
            database.execSQL("ALTER TABLE my_home_table_new RENAME TO my_home_table")

            // my_home_support keys on a local AUTOINCREMENT id, so the same id may repeat, for
            // example once for each lang.
            database.execSQL("""
            CREATE TABLE my_home_support (
                localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                id INTEGER NOT NULL,
                title TEXT NOT NULL,
                phone TEXT NOT NULL,
                lang TEXT NOT NULL
            )
        """)

            // my_home_images_table holds one image per AUTOINCREMENT id.
            database.execSQL("""
            CREATE TABLE my_home_images_table (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                image TEXT NOT NULL
            )
        """)

            // my_home_service_table also keys on a local AUTOINCREMENT id, so the same id may
            // appear once for each lang.
            database.execSQL("""
            CREATE TABLE my_home_service_table (
                localId INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                id INTEGER NOT NULL,
                title TEXT NOT NULL,
                link TEXT NOT NULL,
                image TEXT NOT NULL,
                lang TEXT NOT NULL
            )
        """)

            // order is a SQL keyword, so the column name must stay backticked here and in any
            // query that names it.
            database.execSQL("""
            CREATE TABLE my_home_ads_table (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                `order` INTEGER NOT NULL,
                link TEXT NOT NULL,
                image TEXT NOT NULL,
                title TEXT NOT NULL,
                description TEXT NOT NULL,
                lang TEXT NOT NULL
            )
        """)
        }
    }



    /**
     * Drops and recreates bnpl_available_card_ids, so every stored row is discarded. The composite
     * key lets the same id appear once per partner: (7, 'a') and (7, 'b') both fit, while a second
     * (7, 'a') conflicts.
     */
    private val MIGRATION_150_151 = object : Migration(150, 151) {
        override fun migrate(database: SupportSQLiteDatabase) {
            database.execSQL("DROP TABLE IF EXISTS bnpl_available_card_ids")

            database.execSQL("""
            CREATE TABLE IF NOT EXISTS bnpl_available_card_ids (
                id INTEGER NOT NULL,
                partner TEXT NOT NULL,
                PRIMARY KEY(id, partner)
            )
        """)
        }
    }

    /**
     * Adds hasInfo to my_home_accounts, rebuilds my_home_monthly_summaries through a copy and then
     * indexes it on homeId and lang.
     */
    private val MIGRATION_152_153 = object : Migration(152, 153) {
        override fun migrate(database: SupportSQLiteDatabase) {
            // Add hasInfo field to my_home_accounts table
            database.execSQL("ALTER TABLE my_home_accounts ADD COLUMN hasInfo INTEGER NOT NULL DEFAULT 0")

            database.execSQL("""
            CREATE TABLE IF NOT EXISTS my_home_monthly_summaries_new (
                id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL,
                homeId INTEGER NOT NULL,
                lang TEXT NOT NULL,
                monthName TEXT NOT NULL,
                monthShort TEXT NOT NULL,
                totalAmount TEXT NOT NULL
            )
        """)

            // ids are copied as they are, so summaries keep their keys. The AUTOINCREMENT key then
            // gives new rows values above the largest copied id.
            database.execSQL("""
            INSERT INTO my_home_monthly_summaries_new (id, homeId, lang, monthName, monthShort, totalAmount)
            SELECT id, homeId, lang, monthName, monthShort, totalAmount 
            FROM my_home_monthly_summaries
        """)

            // Dropping the old table also drops any index it had, which is why the index below is
            // created afresh.
            database.execSQL("DROP TABLE my_home_monthly_summaries")

            database.execSQL("""
            ALTER TABLE my_home_monthly_summaries_new 
            RENAME TO my_home_monthly_summaries
        """)

            // Runs after the rename, so the index is attached to the table under its final name.
            // Following the leftmost-column rule, it serves filters on homeId or on homeId and
            // lang, but not on lang alone.
            database.execSQL("""
            CREATE INDEX IF NOT EXISTS index_my_home_monthly_summaries_homeId_lang 
            ON my_home_monthly_summaries(homeId, lang)
        """)
        }
    }

    /**
     * Swaps the index on menu_service_v2 from (id, lang) to a unique (id, lang, categoryId), so
     * the same id and lang may now appear once per category. CREATE UNIQUE INDEX fails if existing
     * rows already repeat a triple, and that stops the upgrade.
     */
    private val MIGRATION_157_158 = object : Migration(157, 158) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Drop old index
            db.execSQL("DROP INDEX IF EXISTS `index_menu_service_v2_id_lang`")

            // Create new indexes
            db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_menu_service_v2_id_lang_categoryId` ON `menu_service_v2` (`id`, `lang`, `categoryId`)")
            // A separate index on categoryId alone. The unique index leads with id, so it cannot
            // serve a filter on categoryId by itself.
            db.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_service_v2_categoryId` ON `menu_service_v2` (`categoryId`)")
        }
    }

    /**
     * Goes through addColumnIfMissing, which backticks the name, so the keyword order is accepted
     * as a column name, and the step does nothing if the column already exists.
     */
    private val MIGRATION_163_164 = object : Migration(163, 164) {
        override fun migrate(db: SupportSQLiteDatabase) {
            addColumnIfMissing(db, "smp_autopayments", "order", "INTEGER NOT NULL DEFAULT 0")
        }
    }

    private val MIGRATION_164_165 = object : Migration(164, 165) {
        override fun migrate(db: SupportSQLiteDatabase) {
            addColumnIfMissing(db, "smp_autopayments", "kind", "TEXT NOT NULL DEFAULT 'AUTO'")
            addColumnIfMissing(db, "smp_autopayments", "addDeeplink", "TEXT DEFAULT NULL")
            addColumnIfMissing(db, "smp_autopayments", "subscribeDeeplink", "TEXT DEFAULT NULL")
            addColumnIfMissing(db, "smp_autopayments", "notificationSettingsDeeplink", "TEXT DEFAULT NULL")
            addColumnIfMissing(db, "smp_autopayment_section", "subscribeDeeplink", "TEXT DEFAULT NULL")
            addColumnIfMissing(db, "smp_autopayment_section", "notificationSettingsDeeplink", "TEXT DEFAULT NULL")
        }
    }

    /**
     * Removes six menu tables, each with IF EXISTS, so a database that never had one of them still
     * passes this step. Their rows are discarded and nothing is copied.
     */
    private val MIGRATION_168_169 = object : Migration(168, 169) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Drop all menu services tables
            db.execSQL("DROP TABLE IF EXISTS `menu_services`")
            db.execSQL("DROP TABLE IF EXISTS `menu_category`")
            db.execSQL("DROP TABLE IF EXISTS `menu_category_service_cross_ref`")
            db.execSQL("DROP TABLE IF EXISTS `menu_service_viewed`")
            db.execSQL("DROP TABLE IF EXISTS `sub_menu_group_cross_ref`")
            db.execSQL("DROP TABLE IF EXISTS `menu_group`")
        }
    }

    /**
     * commissionPercent is nullable and is added only if my_home_accounts lacks it.
     */
    private val MIGRATION_169_170 = object : Migration(169, 170) {
        override fun migrate(db: SupportSQLiteDatabase) {
            addColumnIfMissing(db, "my_home_accounts", "commissionPercent", "TEXT DEFAULT NULL")
        }
    }

    /**
     * Three nullable TEXT columns on transfer, each checked and added separately.
     */
    private val MIGRATION_170_171 = object : Migration(170, 171) {
        override fun migrate(db: SupportSQLiteDatabase) {
            addColumnIfMissing(db, "transfer", "logoCardtypeWhite", "TEXT DEFAULT NULL")
            addColumnIfMissing(db, "transfer", "logoBankWhite", "TEXT DEFAULT NULL")
            addColumnIfMissing(db, "transfer", "bankColor", "TEXT DEFAULT NULL")
        }
    }

    /**
     * commissionMinAmount is nullable and, like commissionPercent from 169_170, is added only when
     * absent.
     */
    private val MIGRATION_171_172 = object : Migration(171, 172) {
        override fun migrate(db: SupportSQLiteDatabase) {
            addColumnIfMissing(db, "my_home_accounts", "commissionMinAmount", "TEXT DEFAULT NULL")
        }
    }

    /**
     * Adds rating with a 0 default, which satisfies NOT NULL for existing menu_service_v2 rows.
     */
    private val MIGRATION_172_173 = object : Migration(172, 173) {
        override fun migrate(db: SupportSQLiteDatabase) {
            addColumnIfMissing(db, "menu_service_v2", "rating", "REAL NOT NULL DEFAULT 0")
        }
    }

    /**
     * Repeats the rating call from 172_173. Because addColumnIfMissing checks first, it adds
     * nothing when the column exists and runs the ALTER only on a menu_service_v2 that lacks it.
     * The two DROP TABLE IF EXISTS statements discard both my_home tables and their rows.
     */
    private val MIGRATION_173_174 = object : Migration(173, 174) {
        override fun migrate(db: SupportSQLiteDatabase) {
            addColumnIfMissing(db, "menu_service_v2", "rating", "REAL NOT NULL DEFAULT 0")
            db.execSQL("DROP TABLE IF EXISTS `my_home_data`")
            db.execSQL("DROP TABLE IF EXISTS `my_home_payment`")
        }
    }

    /**
     * Three smp_autopayments columns; the two flags default to 0 and subscribeLabel to NULL.
     */
    private val MIGRATION_174_175 = object : Migration(174, 175) {
        override fun migrate(db: SupportSQLiteDatabase) {
            addColumnIfMissing(db, "smp_autopayments", "emptyState", "INTEGER NOT NULL DEFAULT 0")
            addColumnIfMissing(db, "smp_autopayments", "showSubscribe", "INTEGER NOT NULL DEFAULT 0")
            addColumnIfMissing(db, "smp_autopayments", "subscribeLabel", "TEXT DEFAULT NULL")
        }
    }

    /**
     * Returns a new array on each call, holding the same migration objects in ascending start
     * version. Room looks each step up by its start and end versions, so it can chain 53 through
     * 131 one step at a time. Version pairs with no entry, such as 131 to 145 or 146 to 150, have
     * no step here.
     */
    fun buildMigrations(): Array<Migration> {
        return arrayOf(
            MIGRATION_53_54,
            MIGRATION_54_55,
            MIGRATION_55_56,
            MIGRATION_56_57,
            MIGRATION_57_58,
            MIGRATION_58_59,
            MIGRATION_59_60,
            MIGRATION_60_61,
            MIGRATION_61_62,
            MIGRATION_62_63,
            MIGRATION_63_64,
            MIGRATION_64_65,
            MIGRATION_65_66,
            MIGRATION_66_67,
            MIGRATION_67_68,
            MIGRATION_68_69,
            MIGRATION_69_70,
            MIGRATION_70_71,
            MIGRATION_71_72,
            MIGRATION_72_73,
            MIGRATION_73_74,
            MIGRATION_74_75,
            MIGRATION_75_76,
            MIGRATION_76_77,
            MIGRATION_77_78,
            MIGRATION_78_79,
            MIGRATION_79_80,
            MIGRATION_80_81,
            MIGRATION_81_82,
            MIGRATION_82_83,
            MIGRATION_83_84,
            MIGRATION_84_85,
            MIGRATION_85_86,
            MIGRATION_86_87,
            MIGRATION_87_88,
            MIGRATION_88_89,
            MIGRATION_89_90,
            MIGRATION_90_91,
            MIGRATION_91_92,
            MIGRATION_92_93,
            MIGRATION_93_94,
            MIGRATION_94_95,
            MIGRATION_95_96,
            MIGRATION_96_97,
            MIGRATION_97_98,
            MIGRATION_98_99,
            MIGRATION_99_100,
            MIGRATION_100_101,
            MIGRATION_101_102,
            MIGRATION_102_103,
            MIGRATION_103_104,
            MIGRATION_104_105,
            MIGRATION_105_106,
            MIGRATION_106_107,
            MIGRATION_107_108,
            MIGRATION_108_109,
            MIGRATION_109_110,
            MIGRATION_110_111,
            MIGRATION_111_112,
            MIGRATION_112_113,
            MIGRATION_113_114,
            MIGRATION_114_115,
            MIGRATION_115_116,
            MIGRATION_116_117,
            MIGRATION_117_118,
            MIGRATION_118_119,
            MIGRATION_119_120,
            MIGRATION_120_121,
            MIGRATION_121_122,
            MIGRATION_122_123,
            MIGRATION_123_124,
            MIGRATION_124_125,
            MIGRATION_125_126,
            MIGRATION_126_127,
            MIGRATION_127_128,
            MIGRATION_128_129,
            MIGRATION_129_130,
            MIGRATION_130_131,
            MIGRATION_145_146,
            MIGRATION_150_151,
            MIGRATION_152_153,
            MIGRATION_157_158,
            MIGRATION_163_164,
            MIGRATION_164_165,
            MIGRATION_168_169,
            MIGRATION_169_170,
            MIGRATION_170_171,
            MIGRATION_171_172,
            MIGRATION_172_173,
            MIGRATION_173_174,
            MIGRATION_174_175
        )
    }

    /**
     * Built by buildMigrations on first access and reused afterwards. Kotlin's default lazy is
     * synchronized, so concurrent first reads still build the array only once.
     */
    val migrations: Array<Migration> by lazy(::buildMigrations)

    /**
     * Calls from the migration objects go through here; it adds no logic of its own and passes its
     * four arguments straight to addColumnIfNotExists.
     */
    private fun addColumnIfMissing(
        db: SupportSQLiteDatabase,
        tableName: String,
        columnName: String,
        columnDefinition: String
    ) = addColumnIfNotExists(db, tableName, columnName, columnDefinition)
}

private fun addColumnIfNotExists(
    db: SupportSQLiteDatabase,
    tableName: String,
    columnName: String,
    columnDefinition: String
) {
    val cursor = db.query("PRAGMA table_info(`$tableName`)")
    // use closes the cursor when the block ends, also when it throws, and returns the block's
    // boolean.
    val hasColumn = cursor.use { result ->
        val nameIndex = result.getColumnIndex("name")
        // If the result has no name column, the table is treated as lacking the column, so the
        // ALTER still runs.
        if (nameIndex == -1) {
            false
        } else {
            var exists = false
            // Walks the rows until the first exact, case-sensitive match on the column name, then
            // stops.
            while (result.moveToNext()) {
                if (result.getString(nameIndex) == columnName) {
                    exists = true
                    break
                }
            }
            exists
        }
    }
    // Table and column names are wrapped in backticks, so keywords such as order work as names.
    // columnDefinition goes in unquoted and carries the type, constraints and default.
    if (!hasColumn) {
        db.execSQL("ALTER TABLE `$tableName` ADD COLUMN `$columnName` $columnDefinition")
    }
}
