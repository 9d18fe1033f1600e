/*
 * Defines the Room database: how every table is created, dropped, opened and checked, which tables
 * are emptied and watched for changes, which migrations exist, and which data-access objects are
 * handed out. Room calls createOpenDelegate to get the object that drives the database's
 * lifecycle. On a new file Room runs createAllTables, which also stores the identity hash in
 * room_master_table, and onOpen runs on every open. After migrations, onValidateSchema compares
 * each live table with an expected TableInfo and hands the later tables to validateSmpTables.
 * clearAllTables and createInvalidationTracker name the same tables as plain strings, and each DAO
 * getter returns one shared instance that is built on first use and refers back to this database.
 */
package uz.click.evo.data.local

import androidx.room.InvalidationTracker
import uz.click.evo.data.local.dao.AutoCompleteHintDao
import uz.click.evo.data.local.dao.AutoCompleteHintDao_Impl
import uz.click.evo.data.local.dao.AutoPaymentDao
import uz.click.evo.data.local.dao.AutoPaymentDao_Impl
import uz.click.evo.data.local.dao.CardApplicationBankDao
import uz.click.evo.data.local.dao.CardApplicationBankDao_Impl
import uz.click.evo.data.local.dao.CardApplicationRegionDao
import uz.click.evo.data.local.dao.CardApplicationRegionDao_Impl
import uz.click.evo.data.local.dao.CardApplicationTypeDao
import uz.click.evo.data.local.dao.CardApplicationTypeDao_Impl
import uz.click.evo.data.local.dao.CardDao
import uz.click.evo.data.local.dao.CardDao_Impl
import uz.click.evo.data.local.dao.CategoryDao
import uz.click.evo.data.local.dao.CategoryDao_Impl
import uz.click.evo.data.local.dao.ContactsDao
import uz.click.evo.data.local.dao.ContactsDao_Impl
import uz.click.evo.data.local.dao.FavouritesDao
import uz.click.evo.data.local.dao.FavouritesDao_Impl
import uz.click.evo.data.local.dao.FormTemplateDao
import uz.click.evo.data.local.dao.FormTemplateDao_Impl
import uz.click.evo.data.local.dao.IndoorCategoryDao
import uz.click.evo.data.local.dao.IndoorCategoryDao_Impl
import uz.click.evo.data.local.dao.InvitedPromo5KDao
import uz.click.evo.data.local.dao.InvitedPromo5KDao_Impl
import uz.click.evo.data.local.dao.InvoiceDao
import uz.click.evo.data.local.dao.InvoiceDao_Impl
import uz.click.evo.data.local.dao.IssuerListDao
import uz.click.evo.data.local.dao.IssuerListDao_Impl
import uz.click.evo.data.local.dao.LoyaltyCardDao
import uz.click.evo.data.local.dao.LoyaltyCardDao_Impl
import uz.click.evo.data.local.dao.MessagesDao
import uz.click.evo.data.local.dao.MessagesDao_Impl
import uz.click.evo.data.local.dao.MyHomeDao
import uz.click.evo.data.local.dao.MyHomeDao_Impl
import uz.click.evo.data.local.dao.PromoDao
import uz.click.evo.data.local.dao.PromoDao_Impl
import uz.myid.android.sdk.BaseStoryDao
import uz.myid.android.sdk.StoryDao
import uz.click.evo.data.local.dao.ServicesDao
import uz.click.evo.data.local.dao.ServicesDao_Impl
import uz.click.evo.data.local.dao.TransferDao
import uz.click.evo.data.local.dao.TransferDao_Impl
import uz.click.evo.data.local.dao.WalletRatesDao
import uz.click.evo.data.local.dao.WalletRatesDao_Impl
import androidx.room.RoomOpenDelegate
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import uz.myid.android.sdk.AddParticipantMaskedMigration
import uz.myid.android.sdk.AmountSearchHintMigration
import uz.myid.android.sdk.AutoMigration01
import uz.myid.android.sdk.AutoMigration02
import uz.myid.android.sdk.AutoMigration03
import uz.myid.android.sdk.AutoMigration05
import uz.myid.android.sdk.AutoMigration06
import uz.myid.android.sdk.AutoMigration07
import uz.myid.android.sdk.AutoMigration08
import uz.myid.android.sdk.AutoMigration09
import uz.myid.android.sdk.AutoMigration13
import uz.myid.android.sdk.AutoMigration14
import uz.myid.android.sdk.AutoMigration17
import uz.myid.android.sdk.AutoMigration19
import uz.myid.android.sdk.AutoMigration20
import uz.myid.android.sdk.AutoMigration21
import uz.myid.android.sdk.AutoMigration23
import uz.myid.android.sdk.AutoMigration27
import uz.myid.android.sdk.AutoMigration29
import uz.myid.android.sdk.AutoMigration32
import uz.myid.android.sdk.BannerScreenTypeMigration
import uz.myid.android.sdk.MenuMigration155To156
import uz.myid.android.sdk.MenuServiceFavoriteMigration
import uz.myid.android.sdk.Migration142To143
import uz.myid.android.sdk.Migration159To160
import uz.myid.android.sdk.Migration162To163
import uz.myid.android.sdk.MigrationFrom177To178
import uz.myid.android.sdk.MyHomeAccountsAmountMigration
import uz.myid.android.sdk.MyHomeMigration147To148
import uz.myid.android.sdk.MyHomeMigration149To150
import uz.myid.android.sdk.MyHomeTablesMigration
import uz.myid.android.sdk.NotificationMigration
import uz.myid.android.sdk.RemoteNotificationMigration
import uz.myid.android.sdk.SmpImportantItemsGroupMigration
import uz.myid.android.sdk.SmpImportantItemsMigration

/**
 * Keeps the whole on-disk schema in one place. createAllTables creates every table and index, dropAllTables drops
 * every table, onOpen runs with foreign keys switched on first, and onValidateSchema checks each live table against
 * an expected description. A table added to the schema needs a CREATE in createAllTables, a DROP in dropAllTables, and a
 * check in onValidateSchema or validateSmpTables, or the four lists drift apart.
 *
 * The same table names appear in clearAllTables and createInvalidationTracker. Both lists must be
 * edited together when a table is added, renamed or dropped.
 */
class EvoDatabase_Impl : EvoDatabase() {
    /**
     * Room calls this to get the object that creates, opens, migrates and checks the schema. Every
     * hook below lives in the anonymous RoomOpenDelegate it returns. Each hook works only on the
     * SQLiteConnection Room passes in and keeps no state in fields of this class, so the same
     * hooks serve both a new database and one that is being upgraded.
     */
    override fun createOpenDelegate(): RoomOpenDelegate {
        // The arguments are Room's schema version, the identity hash and a legacy identity hash.
        // When Room opens an existing file, it compares the hash stored in room_master_table with
        // these two values. The first string must therefore be the same text that createAllTables
        // inserts. If they differ, a database created by this code fails Room's integrity check on
        // its next open. A file stored at a lower version needs a migration path up to this
        // version number, which Room looks for among the migrations it is given, including those
        // from createAutoMigrations.
        return object : RoomOpenDelegate(179, "aef6fb208091a363ef641bdd334557ed", "0561339db0b6bbc99d8ceb04dc7b56f6") {
            /**
             * Every statement uses IF NOT EXISTS, so running this on a database that already holds
             * some of these tables or indexes skips them rather than failing. It also means an
             * existing table with an older column layout is left as it is; such a mismatch is only
             * caught by the checks in onValidateSchema. Column order, types, NOT NULL and DEFAULT text here must
             * match the descriptors in onValidateSchema exactly.
             */
            override fun createAllTables(connection: SQLiteConnection) {
                // The id column is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite never reuses a row
                // id. If rows 1 to 5 exist and row 5 is deleted, the next insert gets 6, not 5. An
                // insert that gives id as NULL takes the next counter value. An insert with an
                // explicit id that is larger than the counter moves the counter up to it. SQLite
                // keeps that counter in its internal sqlite_sequence table.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `auto_complete_hint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER NOT NULL, `fieldName` TEXT NOT NULL, `hint` TEXT NOT NULL, `priority` INTEGER NOT NULL)")
                // Unlike most tables here, id is a plain INTEGER primary key with no
                // AUTOINCREMENT. A duplicate id conflicts on the key, and an insert without an id
                // may reuse the id of a deleted row. Flags such as isClickCard and isDefault are
                // INTEGER columns, because SQLite has no separate boolean type. Columns written
                // without NOT NULL, such as bankCode, cardName and isIdentified, must keep that
                // nullability, because onValidateSchema compares the NOT NULL flag column by
                // column.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `card` (`id` INTEGER NOT NULL, `cardNumberHash` TEXT NOT NULL, `bankCode` TEXT, `bankName` TEXT NOT NULL, `bankShortName` TEXT NOT NULL, `cardName` TEXT, `cardNumber` TEXT NOT NULL, `cardExpireDate` TEXT NOT NULL, `cardStatus` INTEGER NOT NULL, `cardStatusText` TEXT NOT NULL, `cardToken` TEXT NOT NULL, `cardType` TEXT NOT NULL, `cardCurrency` TEXT NOT NULL, `isClickCard` INTEGER NOT NULL, `fontColor` TEXT NOT NULL, `cardHolder` TEXT, `monitoringStatus` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `badgeUrl` TEXT, `isIdentified` INTEGER, `isSecureCodeAvailable` INTEGER NOT NULL, `isSecureCodeEnabled` INTEGER NOT NULL, `bankColor` TEXT, `hasDetails` INTEGER NOT NULL, `payment` INTEGER NOT NULL, `removable` INTEGER NOT NULL, `clickPass` INTEGER NOT NULL, `transfer` TEXT NOT NULL, `blockable` INTEGER NOT NULL, `copyNumber` INTEGER NOT NULL, `activation` INTEGER NOT NULL, `history` INTEGER NOT NULL, `setAsDefault` INTEGER NOT NULL, `availableBalance` INTEGER NOT NULL, `tokenization` INTEGER NOT NULL, `background` TEXT NOT NULL, `logo` TEXT NOT NULL, `miniLogo` TEXT NOT NULL, `cardTypeLogo` TEXT, `cardTypeMiniLogo` TEXT, `whiteBankLogo` TEXT, `whiteCardLogo` TEXT, `sendMinLimit` TEXT NOT NULL, `sendMaxLimit` TEXT, `receiveMinLimit` TEXT NOT NULL, `receiveMaxLimit` TEXT, `percent` TEXT NOT NULL, `isMasked` INTEGER NOT NULL, `buttonSet` TEXT NOT NULL, `displayType` TEXT NOT NULL, `available` INTEGER NOT NULL, `price` TEXT, `currency` TEXT, `status` INTEGER NOT NULL, `toggle` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // `order` is a SQL keyword. It works as a column name only because it is quoted
                // with backticks, so any hand-written query on this table must quote it the same
                // way. id is the local AUTOINCREMENT key. categoryId is an ordinary NOT NULL
                // column with no uniqueness, so one categoryId can appear in several rows, for
                // example with different lang values.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `image` TEXT, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lang` TEXT NOT NULL, `topCategoryName` TEXT, `bgImage` TEXT, `order` INTEGER, `myHome` INTEGER, `advertisementUrl` TEXT, `advertisementImage` TEXT, `advertisementAnalyticsVariable` TEXT, `advertisementAnalyticsViewVariable` TEXT)")
                // Rows are keyed by localId, not by id. Nothing makes id unique, so the same id
                // can appear in many rows, one per lang value or more. The columns qrOnly,
                // favoritePermission, myHomePermission and myHome are nullable INTEGER columns, so
                // a reader sees NULL as a third state beside 0 and 1. It has to handle NULL rather
                // than treat the column as a plain flag.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `service` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `cardTypes` TEXT NOT NULL, `offlineAvailable` INTEGER NOT NULL, `version` INTEGER, `maintenance` INTEGER NOT NULL, `autoPayScheduleAvailable` INTEGER NOT NULL, `autoPayEventAvailable` INTEGER NOT NULL, `webViewUrl` TEXT, `apiVersion` INTEGER NOT NULL, `lang` TEXT NOT NULL, `qrOnly` INTEGER, `favoritePermission` INTEGER, `myHomePermission` INTEGER, `myHome` INTEGER, `label` TEXT, `bannerImage` TEXT, `advertisementUrl` TEXT, `advertisementImage` TEXT, `advertisementAnalyticsVariable` TEXT, `advertisementAnalyticsViewVariable` TEXT)")
                // The order of the index columns matters. SQLite can use this index for lookups on
                // categoryId alone, on categoryId with lang, or on all three columns, and it can
                // return rows already sorted by priority within one category and language. It
                // cannot help a filter on lang or priority alone. onValidateSchema expects exactly
                // these three columns, in this order, all ascending.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_service_categoryId_lang_priority` ON `service` (`categoryId`, `lang`, `priority`)")
                // syncing has DEFAULT 0, so an insert that leaves it out stores 0 instead of
                // failing the NOT NULL check. onValidateSchema expects that default as the text
                // "0". card_id is declared AUTOINCREMENT, but no foreign key ties it to card.id.
                // Deleting a card therefore leaves its balance row in place, and a balance row may
                // name a card id that is not stored.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `card_balance` (`card_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `balance` TEXT, `syncing` INTEGER NOT NULL DEFAULT 0)")
                // id is taken from the inserted row rather than from an AUTOINCREMENT counter, so
                // the writer chooses it. A second row with the same id conflicts on the key. image
                // is the only nullable column.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `indoor_category` (`id` INTEGER NOT NULL, `image` TEXT, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Single-column index on status. Queries that filter by status can find matching
                // rows without scanning the whole table. The index must appear under this exact
                // name in the indoor_category check.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_indoor_category_status` ON `indoor_category` (`status`)")
                // Each row stores one template text together with serviceId, version, apiVersion,
                // step and language. The index on the next line is not unique, so nothing stops
                // two rows from sharing the same serviceId, step, language and apiVersion. A
                // reader that expects one match has to choose among them itself.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `form_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `apiVersion` INTEGER NOT NULL, `step` INTEGER NOT NULL, `language` TEXT NOT NULL, `template` TEXT NOT NULL)")
                // Non-unique index over four columns, in this order. A query must constrain
                // serviceId to use it at all, and it gets the most from the index when it also
                // fixes step, language and apiVersion. For example, WHERE serviceId = 10 AND step
                // = 2 uses the first two index columns, while WHERE step = 2 alone cannot use the
                // index.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_form_template_serviceId_step_language_apiVersion` ON `form_template` (`serviceId`, `step`, `language`, `apiVersion`)")
                // chatId, lastMessageId and lastMessageDate may be NULL, so a row can be stored
                // with no chat at all. The chatId index on the next line still holds entries for
                // NULL values, and an ascending index places those NULL entries first. A lookup
                // WHERE chatId = ? never matches them.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `transfer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER, `name` TEXT NOT NULL, `participant` TEXT NOT NULL, `participantMasked` TEXT, `lastMessageId` INTEGER, `lastMessageDate` INTEGER, `type` TEXT NOT NULL, `imageUrl` TEXT, `unreadCount` INTEGER NOT NULL, `cardNumberHash` TEXT, `pinned` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isIdentified` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `profileName` TEXT, `logoCardtypeWhite` TEXT, `logoBankWhite` TEXT, `bankColor` TEXT)")
                // Three separate single-column indexes follow, on chatId, pinned and unreadCount.
                // Each must appear with the same name in the transfer check in onValidateSchema.
                // Otherwise the index sets differ and the check fails.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transfer_chatId` ON `transfer` (`chatId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transfer_pinned` ON `transfer` (`pinned`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_transfer_unreadCount` ON `transfer` (`unreadCount`)")
                // This is the only table whose name begins with a capital letter. The DROP
                // statement, the validation, the clear list and the invalidation tracker all spell
                // it "Messages" the same way. messageId is a TEXT primary key, so it is not an
                // alias for SQLite's row id. A value that looks numeric is still stored as text,
                // because of the column's TEXT affinity.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `Messages` (`messageId` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `readStatus` INTEGER NOT NULL, `confirmation` INTEGER NOT NULL, `userId` TEXT NOT NULL, `text` TEXT, `invoiceId` TEXT, `acceptCode` TEXT, `cardNumberHash` TEXT, `isDebt` INTEGER, `debtId` INTEGER, `status` INTEGER, `statusNote` TEXT, `statusText` TEXT, `paymentId` TEXT, `amount` TEXT, `panMasked` TEXT, `serviceName` TEXT, `serviceImage` TEXT, PRIMARY KEY(`messageId`))")
                // chatId is NOT NULL here, unlike transfer.chatId, and no foreign key ties the two
                // tables. Deleting a transfer row leaves its messages in place, and this index is
                // the only help for finding the messages of one chat.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_Messages_chatId` ON `Messages` (`chatId`)")
                // contactId and mobileNumber have no unique constraint, so the same contact can be
                // stored twice under different local ids. Only the AUTOINCREMENT id tells those
                // rows apart, and a writer that wants one row per contact has to check for it
                // before inserting.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT NOT NULL, `name` TEXT NOT NULL, `mobileNumber` TEXT NOT NULL, `imgUri` TEXT)")
                // id is a TEXT primary key chosen by the writer, so a second favourite with the
                // same id string conflicts. myHomePermission is the only nullable column, and
                // every other column must be given on insert because none has a default.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `favourites` (`id` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `datetime` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `value` TEXT NOT NULL, `amount` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `maxLimit` TEXT NOT NULL, `minLimit` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `status` INTEGER NOT NULL, `directPayment` INTEGER NOT NULL, `myHomePermission` INTEGER, `maintenance` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Three separate single-column indexes follow, on serviceId, categoryId and
                // datetime, rather than one composite index. Each one must be listed under its
                // exact name in the favourites check in onValidateSchema.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_favourites_serviceId` ON `favourites` (`serviceId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_favourites_categoryId` ON `favourites` (`categoryId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_favourites_datetime` ON `favourites` (`datetime`)")
                // id is chosen by the writer rather than generated. accountId is the only nullable
                // column. datetime is an INTEGER, so comparisons and ordering on it are numeric,
                // and the datetime index created a few lines below supports ordering by it.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `auto_payment` (`id` INTEGER NOT NULL, `autoPayType` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `datetime` INTEGER NOT NULL, `amount` TEXT NOT NULL, `value` TEXT NOT NULL, `accountId` INTEGER, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `image` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `statusText` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The serviceId, status and datetime indexes on this and the next two lines are
                // independent of each other. Removing one here also means removing it from the
                // expected index set of the auto_payment check.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_auto_payment_serviceId` ON `auto_payment` (`serviceId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_auto_payment_status` ON `auto_payment` (`status`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_auto_payment_datetime` ON `auto_payment` (`datetime`)")
                // Commissions and limits are stored as TEXT, not as numbers, so SQLite compares
                // and sorts them as strings. For example, "900" sorts after "1000". Any arithmetic
                // or numeric ordering on these values has to happen after they are read into code.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `wallet_rates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `type` TEXT NOT NULL, `refillComission` TEXT NOT NULL, `walletToWalletCommission` TEXT NOT NULL, `walletToCardCommission` TEXT NOT NULL, `usageLimit` TEXT NOT NULL, `deleteLimit` TEXT NOT NULL, `monthLimit` TEXT NOT NULL, `monthLimitBrv` TEXT NOT NULL, `usageLimitBrv` TEXT NOT NULL, `monthLimitText` TEXT NOT NULL, `usageLimitText` TEXT NOT NULL)")
                // invoiceId is the key and is chosen by the writer. friendRequest is the only
                // nullable column, so items must always hold some non-null string. serviceId,
                // status and datetime each get their own index on the next three lines.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `invoice` (`invoiceId` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `amount` TEXT NOT NULL, `commission` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `items` TEXT NOT NULL, `status` INTEGER NOT NULL, `statusDescription` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `image` TEXT NOT NULL, `friendRequest` TEXT, PRIMARY KEY(`invoiceId`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_invoice_serviceId` ON `invoice` (`serviceId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_invoice_status` ON `invoice` (`status`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_invoice_datetime` ON `invoice` (`datetime`)")
                // items is TEXT NOT NULL with no default, so every insert has to supply a non-null
                // string for it. image is the only nullable column, and id comes from the
                // AUTOINCREMENT counter.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `issuer_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT, `items` TEXT NOT NULL, `title` TEXT NOT NULL)")
                // data is the only nullable column. badge is a required INTEGER with no default,
                // so every insert must give it. type and status each get a single-column index on
                // the next two lines.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `promo` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `data` TEXT)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_promo_type` ON `promo` (`type`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_promo_status` ON `promo` (`status`)")
                // date is the only nullable column. Every text column, including acceptLink and
                // imageUrl, is NOT NULL with no default, so an insert must supply all of them.
                // status is required as well.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `invited_promo_5k` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `acceptLink` TEXT NOT NULL, `description` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `date` INTEGER, `status` INTEGER NOT NULL)")
                // The table is keyed by a TEXT id. partnerId is stored as plain text and is not
                // declared as a foreign key to loyalty_card_partner. The two tables can therefore
                // hold ids that do not match, and deleting a partner does not remove its cards.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_card` (`id` TEXT NOT NULL, `amount` TEXT, `code` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `icon` TEXT NOT NULL, `logo` TEXT NOT NULL, `partner` TEXT NOT NULL, `partnerId` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // The table is keyed by a TEXT id, and all four columns are NOT NULL. Nothing
                // links it to loyalty_card.partnerId, so rows here can exist with no card that
                // names them.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `loyalty_card_partner` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `logo` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // This table and the two after it use AUTOINCREMENT local ids and have no indexes.
                // Columns such as cities, designs, terms and paymentTypes are TEXT, so any
                // structured value kept in them is a single string to SQLite and cannot be
                // filtered by its parts in SQL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `card_application_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `card_application_region` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` INTEGER NOT NULL, `name` TEXT NOT NULL, `cities` TEXT NOT NULL)")
                // region and city are INTEGER columns with no foreign key to
                // card_application_region, and serviceId has no link to service. Keeping these
                // values consistent with the other tables is up to the writer. Every column here
                // is NOT NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `card_application_bank` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `designs` TEXT NOT NULL, `terms` TEXT NOT NULL, `cardType` TEXT NOT NULL, `region` INTEGER NOT NULL, `city` INTEGER NOT NULL, `paymentTypes` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `serviceCardTypes` TEXT NOT NULL, `delivery` INTEGER NOT NULL, `locationUrl` TEXT NOT NULL)")
                // id is chosen by the writer. expireDate is the only nullable INTEGER, and
                // cardNumber and cardMiniLogoUrl are the nullable text columns. accountId and
                // status each get an index on the next two lines.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `fine_data` (`id` INTEGER NOT NULL, `finePhoneNumber` TEXT NOT NULL, `fineLicencePlate` TEXT NOT NULL, `finePassport` TEXT NOT NULL, `expireDate` INTEGER, `status` INTEGER NOT NULL, `statusNote` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `cardNumber` TEXT, `cardMiniLogoUrl` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_fine_data_accountId` ON `fine_data` (`accountId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_fine_data_status` ON `fine_data` (`status`)")
                // The key column is spelled humo_card_id while the other column is hashExternalId.
                // onValidateSchema matches both names literally. There is one row per
                // humo_card_id, so storing a second hashExternalId for the same card conflicts on
                // the key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `humo_pay_card_relation` (`humo_card_id` INTEGER NOT NULL, `hashExternalId` TEXT NOT NULL, PRIMARY KEY(`humo_card_id`))")
                // The key is paidId with AUTOINCREMENT. serviceId is not unique, so the same
                // service may be stored more than once, each row with its own priority and
                // lastUsedTime. isIndoor is a required INTEGER flag.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `paid_services` (`paidId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER NOT NULL, `isIndoor` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lastUsedTime` INTEGER NOT NULL)")
                // id is chosen by the writer. Counters such as likes and views, and the likeStatus
                // and isViewedPost flags, are NOT NULL with no default, so every insert must give
                // them. publishedTime and type are indexed on the next two lines.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `imageUrl` TEXT, `publishedTime` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `likeStatus` INTEGER NOT NULL, `views` INTEGER NOT NULL, `title` TEXT NOT NULL, `textContent` TEXT NOT NULL, `url` TEXT, `urlText` TEXT, `shortContent` TEXT, `action` TEXT, `imageThumbnailUrl` TEXT, `promoImageUrl` TEXT, `type` TEXT, `style` TEXT, `isViewedPost` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_stories_publishedTime` ON `stories` (`publishedTime`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_stories_type` ON `stories` (`type`)")
                // The table has a single column, id, which is also the primary key. Each row
                // records one id, and inserting an id that is already stored conflicts unless the
                // writer's insert handles conflicts.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `viewed_news` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Keyed by an AUTOINCREMENT localId. serviceId is not unique, so the same service
                // can have several rows that differ only by localId. The serviceId and
                // lastUsedTime indexes follow on the next two lines.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `last_seen_service` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `isIndoor` INTEGER NOT NULL, `lastUsedTime` INTEGER NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_last_seen_service_serviceId` ON `last_seen_service` (`serviceId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_last_seen_service_lastUsedTime` ON `last_seen_service` (`lastUsedTime`)")
                // Here serviceId is TEXT, while in last_seen_service it is INTEGER. A value moved
                // between the two tables changes storage class: the number 42 in one table becomes
                // the string "42" in the other. The two tables do not compare equal on it without
                // a cast.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `last_seen_menu_service` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT NOT NULL, `lastUsedTime` INTEGER NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_last_seen_menu_service_serviceId` ON `last_seen_menu_service` (`serviceId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_last_seen_menu_service_lastUsedTime` ON `last_seen_menu_service` (`lastUsedTime`)")
                // Four text columns have DEFAULT '', so an insert that leaves them out stores an
                // empty string instead of failing the NOT NULL check. image and url have no
                // default and must be supplied. The key column is spelled local_id, unlike localId
                // in other tables.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `banners` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `ads_id` TEXT NOT NULL DEFAULT '', `analytics_variable` TEXT NOT NULL DEFAULT '', `analytics_view_variable` TEXT NOT NULL DEFAULT '', `screen_type` TEXT NOT NULL DEFAULT '')")
                // Keyed by an AUTOINCREMENT localId. id is a separate NOT NULL column with no
                // unique constraint. categoryId and lang each get their own index, and
                // isMyHomePopular is a required INTEGER flag.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `communal` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `shortName` TEXT NOT NULL, `icon` TEXT NOT NULL, `version` INTEGER NOT NULL, `apiVersion` INTEGER NOT NULL, `maintenance` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `lang` TEXT NOT NULL, `isMyHomePopular` INTEGER NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_communal_categoryId` ON `communal` (`categoryId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_communal_lang` ON `communal` (`lang`)")
                // Keyed by an AUTOINCREMENT localId, so paymentId is not unique here and the same
                // payment can be stored twice. serviceId is nullable. The serviceId index on a
                // later line holds entries for NULL values too, but those rows never match
                // serviceId = ?.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `recent_payment` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentId` INTEGER NOT NULL, `amount` TEXT NOT NULL, `comissionAmount` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `image` TEXT NOT NULL, `credit` INTEGER NOT NULL, `state` INTEGER NOT NULL, `paymentStatusDescription` TEXT, `cardNum` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `serviceType` TEXT, `serviceId` INTEGER, `receipt` INTEGER NOT NULL, `favoritePermission` INTEGER NOT NULL, `myHomePermission` INTEGER NOT NULL, `barcodeUrl` TEXT, `repeatable` INTEGER NOT NULL, `cancelPermission` INTEGER NOT NULL, `ofdBarcodeData` TEXT, `data` TEXT NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_recent_payment_datetime` ON `recent_payment` (`datetime`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_recent_payment_serviceId` ON `recent_payment` (`serviceId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_recent_payment_state` ON `recent_payment` (`state`)")
                // month and month_position are both required integers with no default.
                // month_position uses an underscore and must be spelled exactly that way in the
                // cashback_monthly check.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `cashback_monthly` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `month` INTEGER NOT NULL, `amount` TEXT NOT NULL, `month_position` INTEGER NOT NULL)")
                // latitude and longitude are REAL NOT NULL, while distance is REAL and nullable.
                // apiVersion and version are nullable INTEGER columns. big_cashback_banner repeats
                // this column list exactly, but it is a separate table, so a layout change to one
                // does not reach the other.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `big_cashback_service` (`id` INTEGER NOT NULL, `address` TEXT NOT NULL, `apiVersion` INTEGER, `cardTypes` TEXT NOT NULL, `favoritePermission` INTEGER NOT NULL, `myHomePermission` INTEGER NOT NULL, `image` TEXT NOT NULL, `label` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `maintenance` INTEGER NOT NULL, `maxPayLimit` TEXT NOT NULL, `minPayLimit` TEXT NOT NULL, `name` TEXT NOT NULL, `phoneNumber` TEXT, `priority` INTEGER NOT NULL, `type` TEXT NOT NULL, `version` INTEGER, `distance` REAL, `commission` TEXT NOT NULL, `qrOnly` INTEGER NOT NULL, `webViewUrl` TEXT, `bannerImage` TEXT, PRIMARY KEY(`id`))")
                // type and maintenance get single-column indexes here and on the next line. The
                // matching indexes on big_cashback_banner need different names, because SQLite
                // index names must be unique across the whole database.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_big_cashback_service_type` ON `big_cashback_service` (`type`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_big_cashback_service_maintenance` ON `big_cashback_service` (`maintenance`)")
                // id is chosen by the writer. minLimit, maxLimit and cardTypes are nullable TEXT
                // here, while favourites declares minLimit and maxLimit NOT NULL. Values moved
                // from here into favourites therefore need a non-null replacement when they are
                // NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `nearby_indoor` (`id` INTEGER NOT NULL, `address` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `distance` REAL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `cardTypes` TEXT, `maintenance` INTEGER NOT NULL, `phoneNumber` TEXT, `version` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `minLimit` TEXT, `maxLimit` TEXT, `commission` TEXT NOT NULL, `label` TEXT, `bannerUrl` TEXT, `cashbackLabel` TEXT, `qrOnly` INTEGER NOT NULL, `advertisementUrl` TEXT, `advertisementImage` TEXT, `advertisementAnalyticsVariable` TEXT, `advertisementAnalyticsViewVariable` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_nearby_indoor_categoryId` ON `nearby_indoor` (`categoryId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_nearby_indoor_status` ON `nearby_indoor` (`status`)")
                // Keyed by the TEXT eventKey, so there is only one row per key. A second row for
                // the same key cannot exist, so changing a count means updating or replacing the
                // existing row.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `events_count` (`eventKey` TEXT NOT NULL, `eventCount` INTEGER NOT NULL, PRIMARY KEY(`eventKey`))")
                // The primary key id is declared after urlRegex. Column position does not matter
                // to onValidateSchema, which compares columns as a map keyed by name. It does
                // matter to any INSERT written without a column list, because such an insert fills
                // columns in declared order.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `approved_web_view_urls` (`urlRegex` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                // Same columns and column types as big_cashback_service, but stored in its own
                // table. Its two indexes differ from that table's indexes only by the table name
                // inside the index name.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `big_cashback_banner` (`id` INTEGER NOT NULL, `address` TEXT NOT NULL, `apiVersion` INTEGER, `cardTypes` TEXT NOT NULL, `favoritePermission` INTEGER NOT NULL, `myHomePermission` INTEGER NOT NULL, `image` TEXT NOT NULL, `label` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `maintenance` INTEGER NOT NULL, `maxPayLimit` TEXT NOT NULL, `minPayLimit` TEXT NOT NULL, `name` TEXT NOT NULL, `phoneNumber` TEXT, `priority` INTEGER NOT NULL, `type` TEXT NOT NULL, `version` INTEGER, `distance` REAL, `commission` TEXT NOT NULL, `qrOnly` INTEGER NOT NULL, `webViewUrl` TEXT, `bannerImage` TEXT, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_big_cashback_banner_type` ON `big_cashback_banner` (`type`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_big_cashback_banner_maintenance` ON `big_cashback_banner` (`maintenance`)")
                // navId is indexed but not unique, so several buttons can share one navId.
                // buttonTitle is required text.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `menu_buttons` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `navId` TEXT NOT NULL, `buttonTitle` TEXT NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_buttons_navId` ON `menu_buttons` (`navId`)")
                // The unique index on the next line makes hint unique. Inserting a hint that is
                // already stored fails with a constraint error unless the insert uses a conflict
                // clause. With REPLACE, SQLite deletes the old row and inserts a new one, which
                // receives a new localId from the AUTOINCREMENT counter.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `search_hint` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hint` TEXT NOT NULL, `time` INTEGER NOT NULL)")
                // The unique flag is part of what onValidateSchema compares. If UNIQUE were
                // removed here but the expected index still said true, the search_hint check would
                // fail.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_search_hint_hint` ON `search_hint` (`hint`)")
                // paymentId is a TEXT key here, while recent_payment stores paymentId as INTEGER.
                // The same payment number is therefore kept as text in one table and as an integer
                // in the other. All columns are NOT NULL.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `regular_payment` (`paymentId` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `datetime` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `amount` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `maxLimit` TEXT NOT NULL, `minLimit` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `maintenance` INTEGER NOT NULL, PRIMARY KEY(`paymentId`))")
                // serviceId, categoryId and datetime each get a single-column index, mirroring
                // favourites. All three must appear in the regular_payment check.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_regular_payment_serviceId` ON `regular_payment` (`serviceId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_regular_payment_categoryId` ON `regular_payment` (`categoryId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_regular_payment_datetime` ON `regular_payment` (`datetime`)")
                // The primary key spans id and partner together, so the same id can appear once
                // per partner. (12, "a") and (12, "b") can both exist, while a second (12, "a")
                // conflicts. Neither column is unique on its own.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `bnpl_available_card_ids` (`id` INTEGER NOT NULL, `partner` TEXT NOT NULL, PRIMARY KEY(`id`, `partner`))")
                // localId, the AUTOINCREMENT key, is declared last. id is TEXT and not unique, so
                // the same region id can appear in several rows, for example with different lang
                // values. lang and isSelected each get an index on the next two lines.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `menu_regions` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `lang` TEXT NOT NULL, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_regions_lang` ON `menu_regions` (`lang`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_regions_isSelected` ON `menu_regions` (`isSelected`)")
                // sortOrder has DEFAULT 0, so rows inserted without it all sort together at 0, and
                // onValidateSchema expects that default as "0". id is chosen by the writer. No
                // table declares a foreign key to this one, so homeId in my_home_accounts or
                // my_home_users is not checked against it.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `isAutoCreated` INTEGER NOT NULL, `cadastre` TEXT, `district` TEXT, `street` TEXT, `buildingNumber` TEXT, `apartmentNumber` TEXT, `isMain` INTEGER NOT NULL, `image` TEXT, `imageId` INTEGER, `isOwner` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                // This is the parent table of my_home_account_details through ownerAccountId.
                // Because that foreign key has ON DELETE CASCADE, deleting an account here also
                // deletes its detail rows, as long as foreign keys are on for the connection.
                // onOpen turns them on.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_accounts` (`id` INTEGER NOT NULL, `account` TEXT NOT NULL, `balance` TEXT, `cardTypes` TEXT NOT NULL, `homeId` INTEGER NOT NULL, `logo` TEXT, `maintenance` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `title` TEXT NOT NULL, `notificationAmount` TEXT, `notificationDate` TEXT, `minLimit` TEXT, `maxLimit` TEXT, `commissionPercent` TEXT, `commissionMinAmount` TEXT, `label` TEXT, `autoPayUrl` TEXT, `hasInfo` INTEGER NOT NULL, `amount` TEXT, PRIMARY KEY(`id`))")
                // homeId and serviceId each get a single-column index. homeId is a plain integer
                // with no foreign key, so these indexes only speed up lookups and enforce nothing.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_home_accounts_homeId` ON `my_home_accounts` (`homeId`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_home_accounts_serviceId` ON `my_home_accounts` (`serviceId`)")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_account_details` (`detailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerAccountId` INTEGER NOT NULL, `label` TEXT NOT NULL, `name` TEXT, `value` TEXT NOT NULL, FOREIGN KEY(`ownerAccountId`) REFERENCES `my_home_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // ownerAccountId here has no foreign key clause, unlike in
                // my_home_account_details, so deleting an account leaves these rows in place. The
                // unique index on the next line allows each hint only once per account. (7, "x")
                // and (8, "x") can coexist, but a second (7, "x") cannot.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_last_payments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerAccountId` INTEGER NOT NULL, `hint` TEXT NOT NULL, `paymentDate` INTEGER NOT NULL)")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_my_home_last_payments_ownerAccountId_hint` ON `my_home_last_payments` (`ownerAccountId`, `hint`)")
                // There is one row per service id, since id is the key and is chosen by the
                // writer. lastSelectedTimeStamp is a required INTEGER, so ordering by it is
                // numeric.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `service_search_hint_in_report` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lastSelectedTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Keyed by amount stored as TEXT, so "100" and "100.0" are different keys. Two
                // spellings of one sum can both be stored, each with its own
                // lastSelectedTimeStamp.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `amount_search_hint_in_report` (`amount` TEXT NOT NULL, `lastSelectedTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`amount`))")
                // isWidget defaults to 0 and ownerSectionId to 'legacy_ad', so an insert that
                // leaves them out still passes NOT NULL. onValidateSchema expects the second
                // default with its quotes, as "'legacy_ad'". ownerSectionId has no foreign key to
                // my_home_ads_section.id, so a row may name a section that is not stored.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_ads_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `link` TEXT NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `lang` TEXT NOT NULL, `isWidget` INTEGER NOT NULL DEFAULT 0, `ownerSectionId` TEXT NOT NULL DEFAULT 'legacy_ad')")
                // This index on ownerSectionId lets the ads of one section be found without a full
                // scan. It must be listed under this exact name in the my_home_ads_table check.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_home_ads_table_ownerSectionId` ON `my_home_ads_table` (`ownerSectionId`)")
                // imageId defaults to 0, so rows written without it all carry 0, and that default
                // is checked as "0". In my_home_table, imageId is nullable with no default, so the
                // same column name behaves differently in the two tables.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_images_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT NOT NULL, `imageId` INTEGER NOT NULL DEFAULT 0)")
                // size, isCategory and isWidget each default to 0. link, image and lang have no
                // default and must be supplied. Rows are keyed by localId, so id may repeat, for
                // example once per lang.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_service_table` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `size` INTEGER NOT NULL DEFAULT 0, `isCategory` INTEGER NOT NULL DEFAULT 0, `isWidget` INTEGER NOT NULL DEFAULT 0, `link` TEXT NOT NULL, `image` TEXT NOT NULL, `lang` TEXT NOT NULL)")
                // Same pattern as the table above: an AUTOINCREMENT localId with a separate,
                // non-unique id and a lang column, and no defaults, so every column must be given
                // on insert.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_support` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `phone` TEXT NOT NULL, `lang` TEXT NOT NULL)")
                // id is chosen by the writer, and homeId is indexed on the next line. name is the
                // only nullable column.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_users` (`id` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT, `homeId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_home_users_homeId` ON `my_home_users` (`homeId`)")
                // Keyed by a TEXT id. title is nullable and lang is required.
                // my_home_ads_table.ownerSectionId points here by value only, without a foreign
                // key.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_ads_section` (`id` TEXT NOT NULL, `title` TEXT, `lang` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // This is the parent table of my_home_monthly_summary_details. The index on the
                // next line covers homeId and then lang, so a lookup by homeId alone, or by homeId
                // with lang, can use it. A lookup by lang alone cannot.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_monthly_summaries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeId` INTEGER NOT NULL, `lang` TEXT NOT NULL, `monthName` TEXT NOT NULL, `monthShort` TEXT NOT NULL, `totalAmount` TEXT NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_home_monthly_summaries_homeId_lang` ON `my_home_monthly_summaries` (`homeId`, `lang`)")
                // Deleting a summary row removes every detail row whose parentSummaryId equals its
                // id, when foreign keys are on. percent is REAL NOT NULL, so a value such as 12.5
                // is stored as floating point, while amount stays TEXT.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_monthly_summary_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentSummaryId` INTEGER NOT NULL, `title` TEXT NOT NULL, `amount` TEXT NOT NULL, `percent` REAL NOT NULL, `color` TEXT NOT NULL, FOREIGN KEY(`parentSummaryId`) REFERENCES `my_home_monthly_summaries`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // This index on the child column parentSummaryId lets SQLite find the detail rows
                // to remove when a summary is deleted, without scanning the whole detail table.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_home_monthly_summary_details_parentSummaryId` ON `my_home_monthly_summary_details` (`parentSummaryId`)")
                // Seven trailing columns declare DEFAULT NULL explicitly. For nullable columns
                // that gives the same stored value as having no default, but onValidateSchema
                // checks the DEFAULT text and expects it as "NULL". eventId is NOT NULL with
                // DEFAULT ''.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_important_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL, `description` TEXT NOT NULL, `level` TEXT NOT NULL, `icon` TEXT NOT NULL, `amount` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `source` TEXT DEFAULT NULL, `payDeeplink` TEXT DEFAULT NULL, `dateLabel` TEXT DEFAULT NULL, `groupId` TEXT DEFAULT NULL, `groupTitle` TEXT DEFAULT NULL, `groupType` TEXT DEFAULT NULL, `groupDeeplink` TEXT DEFAULT NULL)")
                // Three groups of columns share the prefixes tinting_, osago_ and fines_, and
                // every column in those groups is nullable, so a row can leave a whole group
                // empty. subtitle, image and attentionSummary stay NOT NULL but default to ''.
                // This is the parent table of smp_fine_items.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_auto_blocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `image` TEXT NOT NULL DEFAULT '', `plateNumber` TEXT, `isEmpty` INTEGER NOT NULL, `deeplink` TEXT NOT NULL, `addDeeplink` TEXT, `attentionSummary` TEXT NOT NULL DEFAULT '', `tinting_level` TEXT, `tinting_title` TEXT, `tinting_icon` TEXT, `tinting_expiryDate` TEXT, `tinting_remainingDays` INTEGER, `tinting_progressPercent` INTEGER, `osago_level` TEXT, `osago_title` TEXT, `osago_icon` TEXT, `osago_expiryDate` TEXT, `osago_remainingDays` INTEGER, `osago_progressPercent` INTEGER, `fines_title` TEXT, `fines_level` TEXT, `fines_count` INTEGER, `fines_amount` TEXT, `fines_amountWithDiscount` TEXT, `fines_icon` TEXT, `fines_deeplink` TEXT)")
                // plateNumber is nullable, so rows without a plate are all indexed together under
                // NULL. The isEmpty index on the next line covers the required flag.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_smp_auto_blocks_plateNumber` ON `smp_auto_blocks` (`plateNumber`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_smp_auto_blocks_isEmpty` ON `smp_auto_blocks` (`isEmpty`)")
                // Child of smp_auto_blocks through autoBlockId, with ON DELETE CASCADE. For
                // example, deleting auto block 3 also deletes every fine item whose autoBlockId is
                // 3, while foreign keys are on. A fine item can be inserted only after its auto
                // block exists.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_fine_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `autoBlockId` INTEGER NOT NULL, `number` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `amount` TEXT NOT NULL, `amountWithDiscount` TEXT, FOREIGN KEY(`autoBlockId`) REFERENCES `smp_auto_blocks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // The index on autoBlockId lets SQLite find the child rows to cascade without
                // scanning the whole table when an auto block is deleted.
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_smp_fine_items_autoBlockId` ON `smp_fine_items` (`autoBlockId`)")
                // homeId is nullable and has no foreign key to my_home_table. subtitle, image and
                // attentionSummary default to ''. This is the parent table of
                // smp_home_service_items.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_home_blocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `image` TEXT NOT NULL DEFAULT '', `address` TEXT NOT NULL, `isEmpty` INTEGER NOT NULL, `deeplink` TEXT NOT NULL, `homeId` INTEGER, `attentionSummary` TEXT NOT NULL DEFAULT '')")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_smp_home_blocks_isEmpty` ON `smp_home_blocks` (`isEmpty`)")
                // Keyed by a TEXT itemId and tied to smp_home_blocks by homeBlockId, with ON
                // DELETE CASCADE. Since itemId alone is the key, the same itemId cannot appear
                // under two different home blocks.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_home_service_items` (`itemId` TEXT NOT NULL, `homeBlockId` INTEGER NOT NULL, `level` TEXT NOT NULL, `icon` TEXT NOT NULL, `title` TEXT NOT NULL, `balance` TEXT NOT NULL, `account` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, PRIMARY KEY(`itemId`), FOREIGN KEY(`homeBlockId`) REFERENCES `smp_home_blocks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_smp_home_service_items_homeBlockId` ON `smp_home_service_items` (`homeBlockId`)")
                // Each row holds one required service string. service is not unique, so the same
                // value can be stored more than once.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_unavailable_blocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service` TEXT NOT NULL)")
                // order, emptyState and showSubscribe default to 0, kind defaults to 'AUTO', and
                // several nullable deeplink and label columns declare DEFAULT NULL. Validation
                // expects kind's default with its quotes, as "'AUTO'". autopaymentId is chosen by
                // the writer, so a repeated id conflicts.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_autopayments` (`autopaymentId` INTEGER NOT NULL, `title` TEXT NOT NULL, `amount` TEXT NOT NULL, `icon` TEXT, `serviceId` INTEGER, `account` TEXT, `schedule` TEXT, `nextPaymentDate` TEXT, `status` TEXT NOT NULL, `statusText` TEXT, `editDeeplink` TEXT, `order` INTEGER NOT NULL DEFAULT 0, `kind` TEXT NOT NULL DEFAULT 'AUTO', `addDeeplink` TEXT DEFAULT NULL, `subscribeDeeplink` TEXT DEFAULT NULL, `notificationSettingsDeeplink` TEXT DEFAULT NULL, `emptyState` INTEGER NOT NULL DEFAULT 0, `showSubscribe` INTEGER NOT NULL DEFAULT 0, `subscribeLabel` TEXT DEFAULT NULL, PRIMARY KEY(`autopaymentId`))")
                // subscribeDeeplink and notificationSettingsDeeplink declare DEFAULT NULL, which
                // the check expects as "NULL". The other nullable columns here declare no default.
                // isError and isEmpty are required flags.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_autopayment_section` (`id` INTEGER NOT NULL, `title` TEXT, `badge` TEXT, `addDeeplink` TEXT, `isError` INTEGER NOT NULL, `isEmpty` INTEGER NOT NULL, `emptyTitle` TEXT, `emptySubtitle` TEXT, `subscribeDeeplink` TEXT DEFAULT NULL, `notificationSettingsDeeplink` TEXT DEFAULT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_recommendation_section` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // position alone is the primary key, not the pair of sectionId and position, so
                // position values are shared across all sections. If section 1 holds position 0,
                // section 2 cannot also hold position 0. Deleting a section cascades to its items.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_recommendation_items` (`position` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `buttonLabel` TEXT NOT NULL, `deeplink` TEXT NOT NULL, PRIMARY KEY(`position`), FOREIGN KEY(`sectionId`) REFERENCES `smp_recommendation_section`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_smp_recommendation_items_sectionId` ON `smp_recommendation_items` (`sectionId`)")
                // This is the parent table of pulse_entry_events and pulse_entry_add_deeplinks.
                // Deleting an entry point while foreign keys are on removes its rows in both child
                // tables. id is chosen by the writer, and etag is required text.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `pulse_entry_point` (`id` INTEGER NOT NULL, `state` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `hasObjects` INTEGER NOT NULL, `deeplink` TEXT NOT NULL, `summary` TEXT NOT NULL, `eventsCount` INTEGER NOT NULL, `etag` TEXT NOT NULL, PRIMARY KEY(`id`))")
                connection.execSQL("CREATE TABLE IF NOT EXISTS `pulse_entry_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entryPointId` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `amount` TEXT NOT NULL, `deeplink` TEXT NOT NULL, FOREIGN KEY(`entryPointId`) REFERENCES `pulse_entry_point`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_pulse_entry_events_entryPointId` ON `pulse_entry_events` (`entryPointId`)")
                // Same parent and cascade rule as pulse_entry_events. Both child tables must be
                // written after their entry point row, and both are emptied when that row is
                // deleted.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `pulse_entry_add_deeplinks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entryPointId` INTEGER NOT NULL, `type` TEXT NOT NULL, `deeplink` TEXT NOT NULL, FOREIGN KEY(`entryPointId`) REFERENCES `pulse_entry_point`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_pulse_entry_add_deeplinks_entryPointId` ON `pulse_entry_add_deeplinks` (`entryPointId`)")
                // This is the parent table of smp_services_items. visibleLimit and hasMore are
                // required, and id is chosen by the writer.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_services_feed` (`id` INTEGER NOT NULL, `visibleLimit` INTEGER NOT NULL, `hasMore` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Keyed by a TEXT itemId and tied to smp_services_feed by feedId, with ON DELETE
                // CASCADE. position is a plain required integer outside the key, so two items in a
                // feed may share a position. badgeLevel is required even though badgeText is
                // nullable.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `smp_services_items` (`itemId` TEXT NOT NULL, `feedId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `kind` TEXT NOT NULL, `serviceId` INTEGER, `title` TEXT, `iconUrl` TEXT, `imageUrl` TEXT, `badgeText` TEXT, `badgeLevel` TEXT NOT NULL, `deeplink` TEXT, `doubleWidth` INTEGER NOT NULL, PRIMARY KEY(`itemId`), FOREIGN KEY(`feedId`) REFERENCES `smp_services_feed`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_smp_services_items_feedId` ON `smp_services_items` (`feedId`)")
                // homeId is indexed but has no foreign key to my_home_table, so these rows remain
                // after the home itself is removed. createdAt is a required INTEGER, so sorting by
                // it is numeric.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `my_home_pending_removed_access_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeId` INTEGER NOT NULL, `homeTitle` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_my_home_pending_removed_access_table_homeId` ON `my_home_pending_removed_access_table` (`homeId`)")
                // Three indexes follow: one on id, one on lang, and a unique one on id and lang
                // together. The unique one allows each category id once per language. ("a", "en")
                // and ("a", "ru") can coexist, but a second ("a", "en") is rejected.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `menu_category_v2` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lang` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `isFeatured` INTEGER NOT NULL, `slug` TEXT NOT NULL, `icon` TEXT)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_category_v2_id` ON `menu_category_v2` (`id`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_category_v2_lang` ON `menu_category_v2` (`lang`)")
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_menu_category_v2_id_lang` ON `menu_category_v2` (`id`, `lang`)")
                // rating is REAL NOT NULL DEFAULT 0, so a row inserted without it stores 0.0, and
                // validation expects the default text "0". categoryId here is TEXT, unlike the
                // INTEGER categoryId in service. identificationRequired, isAntiFraudCheck,
                // isMaintenance and authFree are required INTEGER flags.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `menu_service_v2` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lang` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `id` TEXT NOT NULL, `url` TEXT NOT NULL, `identificationRequired` INTEGER NOT NULL, `isAntiFraudCheck` INTEGER NOT NULL, `analyticsVariable` TEXT, `isMaintenance` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `badgeText` TEXT NOT NULL, `badgeVariant` TEXT NOT NULL, `type` TEXT NOT NULL, `authFree` INTEGER NOT NULL, `notificationCount` INTEGER NOT NULL, `rating` REAL NOT NULL DEFAULT 0)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_service_v2_id` ON `menu_service_v2` (`id`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_service_v2_lang` ON `menu_service_v2` (`lang`)")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_service_v2_categoryId` ON `menu_service_v2` (`categoryId`)")
                // The unique index makes the combination of id, lang and categoryId unique. One
                // service id can be listed under several categories and languages, but only once
                // for each lang and category pair.
                connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_menu_service_v2_id_lang_categoryId` ON `menu_service_v2` (`id`, `lang`, `categoryId`)")
                // There is one row per miniAppId, which is the TEXT primary key. priority is a
                // required integer. The separate index on miniAppId on the next line must stay in
                // the expected index set, or the check fails.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `menu_service_favorites_v2` (`miniAppId` TEXT NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`miniAppId`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_service_favorites_v2_miniAppId` ON `menu_service_favorites_v2` (`miniAppId`)")
                // Same layout as menu_service_favorites_v2, in a separate table. A miniAppId can
                // appear in both tables at once, since nothing links them.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `menu_service_merchant_v2` (`miniAppId` TEXT NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`miniAppId`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_menu_service_merchant_v2_miniAppId` ON `menu_service_merchant_v2` (`miniAppId`)")
                // Keyed by a TEXT uniqueKey. All ten columns are NOT NULL with no default,
                // including timeToLive and buttons, so each insert must supply every one of them.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`uniqueKey` TEXT NOT NULL, `timeToLive` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `fullDescription` TEXT NOT NULL, `message` TEXT NOT NULL, `title` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `buttons` TEXT NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`uniqueKey`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_notification_createdDate` ON `notification` (`createdDate`)")
                // The primary key spans id and source, so the same id can come from two sources:
                // (5, "a") and (5, "b") are separate rows. The prefixes detail_button_ and
                // cta_button_ each cover seven nullable columns with the same suffixes, so a row
                // can carry neither group, one group or both.
                connection.execSQL("CREATE TABLE IF NOT EXISTS `remote_notification` (`id` INTEGER NOT NULL, `source` TEXT NOT NULL, `metricId` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT, `isRead` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `detail_button_title` TEXT, `detail_button_actionType` TEXT, `detail_button_actionText` TEXT, `detail_button_url` TEXT, `detail_button_newsId` TEXT, `detail_button_view` TEXT, `detail_button_phone` TEXT, `cta_button_title` TEXT, `cta_button_actionType` TEXT, `cta_button_actionText` TEXT, `cta_button_url` TEXT, `cta_button_newsId` TEXT, `cta_button_view` TEXT, `cta_button_phone` TEXT, PRIMARY KEY(`id`, `source`))")
                connection.execSQL("CREATE INDEX IF NOT EXISTS `index_remote_notification_createdDate` ON `remote_notification` (`createdDate`)")
                // Not part of the checks in onValidateSchema, and not dropped in dropAllTables, so it survives a run of it.
                connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE keeps room_master_table at a single row for key 42 even if
                // createAllTables runs again, replacing the stored hash instead of adding a second
                // row. The hash text must equal the identity hash passed to RoomOpenDelegate
                // above.
                connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aef6fb208091a363ef641bdd334557ed')")
            }

            /**
             * Drops each table created in createAllTables. IF EXISTS lets this run on a database that lacks some
             * of them. Dropping a table also removes its indexes, so no DROP INDEX is needed.
             */
            override fun dropAllTables(connection: SQLiteConnection) {
                // When foreign keys are on, SQLite runs an implicit DELETE on a table before it
                // drops it. Dropping a parent such as my_home_accounts first therefore cascades
                // into my_home_account_details, which is dropped on a later line. Every parent
                // table in this list is dropped before its children.
                connection.execSQL("DROP TABLE IF EXISTS `auto_complete_hint`")
                connection.execSQL("DROP TABLE IF EXISTS `card`")
                connection.execSQL("DROP TABLE IF EXISTS `category`")
                connection.execSQL("DROP TABLE IF EXISTS `service`")
                connection.execSQL("DROP TABLE IF EXISTS `card_balance`")
                connection.execSQL("DROP TABLE IF EXISTS `indoor_category`")
                connection.execSQL("DROP TABLE IF EXISTS `form_template`")
                connection.execSQL("DROP TABLE IF EXISTS `transfer`")
                connection.execSQL("DROP TABLE IF EXISTS `Messages`")
                connection.execSQL("DROP TABLE IF EXISTS `contact`")
                connection.execSQL("DROP TABLE IF EXISTS `favourites`")
                connection.execSQL("DROP TABLE IF EXISTS `auto_payment`")
                connection.execSQL("DROP TABLE IF EXISTS `wallet_rates`")
                connection.execSQL("DROP TABLE IF EXISTS `invoice`")
                connection.execSQL("DROP TABLE IF EXISTS `issuer_list`")
                connection.execSQL("DROP TABLE IF EXISTS `promo`")
                connection.execSQL("DROP TABLE IF EXISTS `invited_promo_5k`")
                connection.execSQL("DROP TABLE IF EXISTS `loyalty_card`")
                connection.execSQL("DROP TABLE IF EXISTS `loyalty_card_partner`")
                connection.execSQL("DROP TABLE IF EXISTS `card_application_type`")
                connection.execSQL("DROP TABLE IF EXISTS `card_application_region`")
                connection.execSQL("DROP TABLE IF EXISTS `card_application_bank`")
                connection.execSQL("DROP TABLE IF EXISTS `fine_data`")
                connection.execSQL("DROP TABLE IF EXISTS `humo_pay_card_relation`")
                connection.execSQL("DROP TABLE IF EXISTS `paid_services`")
                connection.execSQL("DROP TABLE IF EXISTS `stories`")
                connection.execSQL("DROP TABLE IF EXISTS `viewed_news`")
                connection.execSQL("DROP TABLE IF EXISTS `last_seen_service`")
                connection.execSQL("DROP TABLE IF EXISTS `last_seen_menu_service`")
                connection.execSQL("DROP TABLE IF EXISTS `banners`")
                connection.execSQL("DROP TABLE IF EXISTS `communal`")
                connection.execSQL("DROP TABLE IF EXISTS `recent_payment`")
                connection.execSQL("DROP TABLE IF EXISTS `cashback_monthly`")
                connection.execSQL("DROP TABLE IF EXISTS `big_cashback_service`")
                connection.execSQL("DROP TABLE IF EXISTS `nearby_indoor`")
                connection.execSQL("DROP TABLE IF EXISTS `events_count`")
                connection.execSQL("DROP TABLE IF EXISTS `approved_web_view_urls`")
                connection.execSQL("DROP TABLE IF EXISTS `big_cashback_banner`")
                connection.execSQL("DROP TABLE IF EXISTS `menu_buttons`")
                connection.execSQL("DROP TABLE IF EXISTS `search_hint`")
                connection.execSQL("DROP TABLE IF EXISTS `regular_payment`")
                connection.execSQL("DROP TABLE IF EXISTS `bnpl_available_card_ids`")
                connection.execSQL("DROP TABLE IF EXISTS `menu_regions`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_table`")
                // my_home_accounts is dropped just before my_home_account_details. Its cascade
                // empties the child table first, so the child's foreign key never points at a
                // missing row.
                connection.execSQL("DROP TABLE IF EXISTS `my_home_accounts`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_account_details`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_last_payments`")
                connection.execSQL("DROP TABLE IF EXISTS `service_search_hint_in_report`")
                connection.execSQL("DROP TABLE IF EXISTS `amount_search_hint_in_report`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_ads_table`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_images_table`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_service_table`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_support`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_users`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_ads_section`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_monthly_summaries`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_monthly_summary_details`")
                connection.execSQL("DROP TABLE IF EXISTS `smp_important_items`")
                // smp_auto_blocks comes before smp_fine_items, and smp_home_blocks before
                // smp_home_service_items. The same parent-first order holds for the
                // recommendation, pulse and services-feed groups below.
                connection.execSQL("DROP TABLE IF EXISTS `smp_auto_blocks`")
                connection.execSQL("DROP TABLE IF EXISTS `smp_fine_items`")
                connection.execSQL("DROP TABLE IF EXISTS `smp_home_blocks`")
                connection.execSQL("DROP TABLE IF EXISTS `smp_home_service_items`")
                connection.execSQL("DROP TABLE IF EXISTS `smp_unavailable_blocks`")
                connection.execSQL("DROP TABLE IF EXISTS `smp_autopayments`")
                connection.execSQL("DROP TABLE IF EXISTS `smp_autopayment_section`")
                connection.execSQL("DROP TABLE IF EXISTS `smp_recommendation_section`")
                connection.execSQL("DROP TABLE IF EXISTS `smp_recommendation_items`")
                connection.execSQL("DROP TABLE IF EXISTS `pulse_entry_point`")
                connection.execSQL("DROP TABLE IF EXISTS `pulse_entry_events`")
                connection.execSQL("DROP TABLE IF EXISTS `pulse_entry_add_deeplinks`")
                connection.execSQL("DROP TABLE IF EXISTS `smp_services_feed`")
                connection.execSQL("DROP TABLE IF EXISTS `smp_services_items`")
                connection.execSQL("DROP TABLE IF EXISTS `my_home_pending_removed_access_table`")
                connection.execSQL("DROP TABLE IF EXISTS `menu_category_v2`")
                connection.execSQL("DROP TABLE IF EXISTS `menu_service_v2`")
                connection.execSQL("DROP TABLE IF EXISTS `menu_service_favorites_v2`")
                connection.execSQL("DROP TABLE IF EXISTS `menu_service_merchant_v2`")
                connection.execSQL("DROP TABLE IF EXISTS `notification`")
                connection.execSQL("DROP TABLE IF EXISTS `remote_notification`")
            }

            /**
             * Room calls this after createAllTables has built a new database. It does nothing, so
             * apart from the room_master_table row, no rows are written on creation and every
             * table starts empty.
             */
            override fun onCreate(connection: SQLiteConnection) {}

            override fun onOpen(connection: SQLiteConnection) {
                connection.execSQL("PRAGMA foreign_keys = ON")
                internalInitInvalidationTracker(connection)
            }

            /**
             * Nothing runs after migrations finish. Any data fix a migration needs has to be done
             * inside the migration itself.
             */
            override fun onPostMigrate(connection: SQLiteConnection) {}

            /**
             * Drops the FTS sync triggers before a migration and does nothing else.
             */
            override fun onPreMigrate(connection: SQLiteConnection) {
                dropFtsSyncTriggers(connection)
            }

            /**
             * Checks each table in the order createAllTables creates it, and stops at the first table whose
             * expected description differs from what was read back. The failure carries false and
             * a message with the table name, the entity class, and an Expected/Found pair. Checks
             * from smp_fine_items onward continue in validateSmpTables.
             */
            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // Each TableInfo.Column takes the column name, its declared type, whether it is
                // NOT NULL, its position in the primary key, its default as SQL text or null, and
                // a final 1 that marks the description as coming from the entity side. The key
                // position is 0 for a column outside the key, 1 for the first key column and 2 for
                // the second. The two sets after the map are the expected foreign keys and
                // indexes.
                val autoCompleteHintInfo = TableInfo(
                    "auto_complete_hint",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                        "fieldName" to TableInfo.Column("fieldName", "TEXT", true, 0, null, 1),
                        "hint" to TableInfo.Column("hint", "TEXT", true, 0, null, 1),
                        "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val autoCompleteHintExisting = TableInfo.read(connection, "auto_complete_hint")
                // TableInfo equality compares the name, the column map, the foreign key set and
                // the index set. The column map is keyed by name, so the order of its entries does
                // not matter. Each column's type, NOT NULL flag, key position and default must
                // match.
                if (autoCompleteHintInfo != autoCompleteHintExisting) {
                    // The message gives the table name first, then the entity class in
                    // parentheses, then both descriptions. For example, an auto_complete_hint
                    // table without priority would yield an Expected block listing five columns
                    // and a Found block listing four.
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "auto_complete_hint(uz.click.evo.data.local.entity.AutoCompleteHint).\n" +
                                " Expected:\n$autoCompleteHintInfo\n Found:\n$autoCompleteHintExisting",
                    )
                }
                // The card descriptor repeats the nullability of every column in the CREATE
                // statement. For example, bankCode is false (nullable) and cardNumberHash is true
                // (NOT NULL). Flipping either flag in one place but not the other makes this check
                // fail on databases built from that CREATE statement.
                val cardInfo = TableInfo(
                    "card",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "cardNumberHash" to TableInfo.Column("cardNumberHash", "TEXT", true, 0, null, 1),
                        "bankCode" to TableInfo.Column("bankCode", "TEXT", false, 0, null, 1),
                        "bankName" to TableInfo.Column("bankName", "TEXT", true, 0, null, 1),
                        "bankShortName" to TableInfo.Column("bankShortName", "TEXT", true, 0, null, 1),
                        "cardName" to TableInfo.Column("cardName", "TEXT", false, 0, null, 1),
                        "cardNumber" to TableInfo.Column("cardNumber", "TEXT", true, 0, null, 1),
                        "cardExpireDate" to TableInfo.Column("cardExpireDate", "TEXT", true, 0, null, 1),
                        "cardStatus" to TableInfo.Column("cardStatus", "INTEGER", true, 0, null, 1),
                        "cardStatusText" to TableInfo.Column("cardStatusText", "TEXT", true, 0, null, 1),
                        "cardToken" to TableInfo.Column("cardToken", "TEXT", true, 0, null, 1),
                        "cardType" to TableInfo.Column("cardType", "TEXT", true, 0, null, 1),
                        "cardCurrency" to TableInfo.Column("cardCurrency", "TEXT", true, 0, null, 1),
                        "isClickCard" to TableInfo.Column("isClickCard", "INTEGER", true, 0, null, 1),
                        "fontColor" to TableInfo.Column("fontColor", "TEXT", true, 0, null, 1),
                        "cardHolder" to TableInfo.Column("cardHolder", "TEXT", false, 0, null, 1),
                        "monitoringStatus" to TableInfo.Column("monitoringStatus", "INTEGER", true, 0, null, 1),
                        "isDefault" to TableInfo.Column("isDefault", "INTEGER", true, 0, null, 1),
                        "badgeUrl" to TableInfo.Column("badgeUrl", "TEXT", false, 0, null, 1),
                        "isIdentified" to TableInfo.Column("isIdentified", "INTEGER", false, 0, null, 1),
                        "isSecureCodeAvailable" to TableInfo.Column("isSecureCodeAvailable", "INTEGER", true, 0, null, 1),
                        "isSecureCodeEnabled" to TableInfo.Column("isSecureCodeEnabled", "INTEGER", true, 0, null, 1),
                        "bankColor" to TableInfo.Column("bankColor", "TEXT", false, 0, null, 1),
                        "hasDetails" to TableInfo.Column("hasDetails", "INTEGER", true, 0, null, 1),
                        "payment" to TableInfo.Column("payment", "INTEGER", true, 0, null, 1),
                        "removable" to TableInfo.Column("removable", "INTEGER", true, 0, null, 1),
                        "clickPass" to TableInfo.Column("clickPass", "INTEGER", true, 0, null, 1),
                        "transfer" to TableInfo.Column("transfer", "TEXT", true, 0, null, 1),
                        "blockable" to TableInfo.Column("blockable", "INTEGER", true, 0, null, 1),
                        "copyNumber" to TableInfo.Column("copyNumber", "INTEGER", true, 0, null, 1),
                        "activation" to TableInfo.Column("activation", "INTEGER", true, 0, null, 1),
                        "history" to TableInfo.Column("history", "INTEGER", true, 0, null, 1),
                        "setAsDefault" to TableInfo.Column("setAsDefault", "INTEGER", true, 0, null, 1),
                        "availableBalance" to TableInfo.Column("availableBalance", "INTEGER", true, 0, null, 1),
                        "tokenization" to TableInfo.Column("tokenization", "INTEGER", true, 0, null, 1),
                        "background" to TableInfo.Column("background", "TEXT", true, 0, null, 1),
                        "logo" to TableInfo.Column("logo", "TEXT", true, 0, null, 1),
                        "miniLogo" to TableInfo.Column("miniLogo", "TEXT", true, 0, null, 1),
                        "cardTypeLogo" to TableInfo.Column("cardTypeLogo", "TEXT", false, 0, null, 1),
                        "cardTypeMiniLogo" to TableInfo.Column("cardTypeMiniLogo", "TEXT", false, 0, null, 1),
                        "whiteBankLogo" to TableInfo.Column("whiteBankLogo", "TEXT", false, 0, null, 1),
                        "whiteCardLogo" to TableInfo.Column("whiteCardLogo", "TEXT", false, 0, null, 1),
                        "sendMinLimit" to TableInfo.Column("sendMinLimit", "TEXT", true, 0, null, 1),
                        "sendMaxLimit" to TableInfo.Column("sendMaxLimit", "TEXT", false, 0, null, 1),
                        "receiveMinLimit" to TableInfo.Column("receiveMinLimit", "TEXT", true, 0, null, 1),
                        "receiveMaxLimit" to TableInfo.Column("receiveMaxLimit", "TEXT", false, 0, null, 1),
                        "percent" to TableInfo.Column("percent", "TEXT", true, 0, null, 1),
                        "isMasked" to TableInfo.Column("isMasked", "INTEGER", true, 0, null, 1),
                        "buttonSet" to TableInfo.Column("buttonSet", "TEXT", true, 0, null, 1),
                        "displayType" to TableInfo.Column("displayType", "TEXT", true, 0, null, 1),
                        "available" to TableInfo.Column("available", "INTEGER", true, 0, null, 1),
                        "price" to TableInfo.Column("price", "TEXT", false, 0, null, 1),
                        "currency" to TableInfo.Column("currency", "TEXT", false, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", true, 0, null, 1),
                        "toggle" to TableInfo.Column("toggle", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cardExisting = TableInfo.read(connection, "card")
                if (cardInfo != cardExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "card(uz.click.evo.data.local.entity.Card).\n" +
                                " Expected:\n$cardInfo\n Found:\n$cardExisting",
                    )
                }
                // order appears here unquoted, because it is only a name string in Kotlin and not
                // SQL. SQLite also reports the column name without backticks.
                val categoryInfo = TableInfo(
                    "category",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "categoryId" to TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", false, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", true, 0, null, 1),
                        "lang" to TableInfo.Column("lang", "TEXT", true, 0, null, 1),
                        "topCategoryName" to TableInfo.Column("topCategoryName", "TEXT", false, 0, null, 1),
                        "bgImage" to TableInfo.Column("bgImage", "TEXT", false, 0, null, 1),
                        "order" to TableInfo.Column("order", "INTEGER", false, 0, null, 1),
                        "myHome" to TableInfo.Column("myHome", "INTEGER", false, 0, null, 1),
                        "advertisementUrl" to TableInfo.Column("advertisementUrl", "TEXT", false, 0, null, 1),
                        "advertisementImage" to TableInfo.Column("advertisementImage", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsVariable" to TableInfo.Column("advertisementAnalyticsVariable", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsViewVariable" to TableInfo.Column("advertisementAnalyticsViewVariable", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val categoryExisting = TableInfo.read(connection, "category")
                if (categoryInfo != categoryExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "category(uz.click.evo.data.local.entity.Category).\n" +
                                " Expected:\n$categoryInfo\n Found:\n$categoryExisting",
                    )
                }
                // service is the first table in this method with an expected index. Each
                // TableInfo.Index gives the index name, its unique flag, its columns in order and
                // one sort order per column. The two lists must have the same length: three
                // columns and three "ASC" values here.
                val serviceInfo = TableInfo(
                    "service",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "id" to TableInfo.Column("id", "INTEGER", true, 0, null, 1),
                        "categoryId" to TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", true, 0, null, 1),
                        "visible" to TableInfo.Column("visible", "INTEGER", true, 0, null, 1),
                        "cardTypes" to TableInfo.Column("cardTypes", "TEXT", true, 0, null, 1),
                        "offlineAvailable" to TableInfo.Column("offlineAvailable", "INTEGER", true, 0, null, 1),
                        "version" to TableInfo.Column("version", "INTEGER", false, 0, null, 1),
                        "maintenance" to TableInfo.Column("maintenance", "INTEGER", true, 0, null, 1),
                        "autoPayScheduleAvailable" to TableInfo.Column("autoPayScheduleAvailable", "INTEGER", true, 0, null, 1),
                        "autoPayEventAvailable" to TableInfo.Column("autoPayEventAvailable", "INTEGER", true, 0, null, 1),
                        "webViewUrl" to TableInfo.Column("webViewUrl", "TEXT", false, 0, null, 1),
                        "apiVersion" to TableInfo.Column("apiVersion", "INTEGER", true, 0, null, 1),
                        "lang" to TableInfo.Column("lang", "TEXT", true, 0, null, 1),
                        "qrOnly" to TableInfo.Column("qrOnly", "INTEGER", false, 0, null, 1),
                        "favoritePermission" to TableInfo.Column("favoritePermission", "INTEGER", false, 0, null, 1),
                        "myHomePermission" to TableInfo.Column("myHomePermission", "INTEGER", false, 0, null, 1),
                        "myHome" to TableInfo.Column("myHome", "INTEGER", false, 0, null, 1),
                        "label" to TableInfo.Column("label", "TEXT", false, 0, null, 1),
                        "bannerImage" to TableInfo.Column("bannerImage", "TEXT", false, 0, null, 1),
                        "advertisementUrl" to TableInfo.Column("advertisementUrl", "TEXT", false, 0, null, 1),
                        "advertisementImage" to TableInfo.Column("advertisementImage", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsVariable" to TableInfo.Column("advertisementAnalyticsVariable", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsViewVariable" to TableInfo.Column("advertisementAnalyticsViewVariable", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_service_categoryId_lang_priority", false,
                            listOf(*arrayOf("categoryId", "lang", "priority")), listOf(*arrayOf("ASC", "ASC", "ASC")))
                    )
                )
                val serviceExisting = TableInfo.read(connection, "service")
                if (serviceInfo != serviceExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "service(uz.click.evo.data.local.entity.ServiceMerchant).\n" +
                                " Expected:\n$serviceInfo\n Found:\n$serviceExisting",
                    )
                }
                // syncing is the first column in this method with a non-null expected default. The
                // default is compared as the SQL text stored in the schema. Changing the CREATE
                // statement to DEFAULT 1 without changing this "0" would make the check fail.
                val cardBalanceInfo = TableInfo(
                    "card_balance",
                    mapOf(
                        "card_id" to TableInfo.Column("card_id", "INTEGER", true, 1, null, 1),
                        "balance" to TableInfo.Column("balance", "TEXT", false, 0, null, 1),
                        "syncing" to TableInfo.Column("syncing", "INTEGER", true, 0, "0", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cardBalanceExisting = TableInfo.read(connection, "card_balance")
                if (cardBalanceInfo != cardBalanceExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "card_balance(uz.click.evo.data.local.entity.CardBalance).\n" +
                                " Expected:\n$cardBalanceInfo\n Found:\n$cardBalanceExisting",
                    )
                }
                // This single-column index is written with listOf directly. The spread form
                // listOf(*arrayOf(...)) used for multi-column indexes builds an equal list, so
                // either style compares the same.
                val indoorCategoryInfo = TableInfo(
                    "indoor_category",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", false, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_indoor_category_status", false, listOf("status"), listOf("ASC"))
                    )
                )
                val indoorCategoryExisting = TableInfo.read(connection, "indoor_category")
                if (indoorCategoryInfo != indoorCategoryExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "indoor_category(uz.click.evo.data.local.entity.IndoorCategory).\n" +
                                " Expected:\n$indoorCategoryInfo\n Found:\n$indoorCategoryExisting",
                    )
                }
                // The four index columns must appear in the same order as in the CREATE INDEX
                // statement. A list with step before serviceId would describe a different index
                // and fail the check.
                val formTemplateInfo = TableInfo(
                    "form_template",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                        "version" to TableInfo.Column("version", "INTEGER", true, 0, null, 1),
                        "apiVersion" to TableInfo.Column("apiVersion", "INTEGER", true, 0, null, 1),
                        "step" to TableInfo.Column("step", "INTEGER", true, 0, null, 1),
                        "language" to TableInfo.Column("language", "TEXT", true, 0, null, 1),
                        "template" to TableInfo.Column("template", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_form_template_serviceId_step_language_apiVersion", false,
                            listOf(*arrayOf("serviceId", "step", "language", "apiVersion")),
                            listOf(*arrayOf("ASC", "ASC", "ASC", "ASC")))
                    )
                )
                val formTemplateExisting = TableInfo.read(connection, "form_template")
                if (formTemplateInfo != formTemplateExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "form_template(uz.click.evo.data.local.entity.FormTemplate).\n" +
                                " Expected:\n$formTemplateInfo\n Found:\n$formTemplateExisting",
                    )
                }
                // The expected index set is compared as a whole. The order of entries inside setOf
                // does not matter, but a missing or extra index does.
                val transferInfo = TableInfo(
                    "transfer",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "chatId" to TableInfo.Column("chatId", "INTEGER", false, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "participant" to TableInfo.Column("participant", "TEXT", true, 0, null, 1),
                        "participantMasked" to TableInfo.Column("participantMasked", "TEXT", false, 0, null, 1),
                        "lastMessageId" to TableInfo.Column("lastMessageId", "INTEGER", false, 0, null, 1),
                        "lastMessageDate" to TableInfo.Column("lastMessageDate", "INTEGER", false, 0, null, 1),
                        "type" to TableInfo.Column("type", "TEXT", true, 0, null, 1),
                        "imageUrl" to TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1),
                        "unreadCount" to TableInfo.Column("unreadCount", "INTEGER", true, 0, null, 1),
                        "cardNumberHash" to TableInfo.Column("cardNumberHash", "TEXT", false, 0, null, 1),
                        "pinned" to TableInfo.Column("pinned", "INTEGER", true, 0, null, 1),
                        "isFavorite" to TableInfo.Column("isFavorite", "INTEGER", true, 0, null, 1),
                        "isIdentified" to TableInfo.Column("isIdentified", "INTEGER", true, 0, null, 1),
                        "isPremium" to TableInfo.Column("isPremium", "INTEGER", true, 0, null, 1),
                        "profileName" to TableInfo.Column("profileName", "TEXT", false, 0, null, 1),
                        "logoCardtypeWhite" to TableInfo.Column("logoCardtypeWhite", "TEXT", false, 0, null, 1),
                        "logoBankWhite" to TableInfo.Column("logoBankWhite", "TEXT", false, 0, null, 1),
                        "bankColor" to TableInfo.Column("bankColor", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_transfer_chatId", false, listOf("chatId"), listOf("ASC")),
                        TableInfo.Index("index_transfer_pinned", false, listOf("pinned"), listOf("ASC")),
                        TableInfo.Index("index_transfer_unreadCount", false, listOf("unreadCount"), listOf("ASC"))
                    )
                )
                val transferExisting = TableInfo.read(connection, "transfer")
                if (transferInfo != transferExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "transfer(uz.click.evo.data.local.entity.TransferChat).\n" +
                                " Expected:\n$transferInfo\n Found:\n$transferExisting",
                    )
                }
                // messageId has key position 1 and type TEXT, so the check expects a non-integer
                // primary key. status is nullable here, while status is NOT NULL in most other
                // tables.
                val messagesInfo = TableInfo(
                    "Messages",
                    mapOf(
                        "messageId" to TableInfo.Column("messageId", "TEXT", true, 1, null, 1),
                        "chatId" to TableInfo.Column("chatId", "INTEGER", true, 0, null, 1),
                        "createdAt" to TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1),
                        "messageType" to TableInfo.Column("messageType", "TEXT", true, 0, null, 1),
                        "readStatus" to TableInfo.Column("readStatus", "INTEGER", true, 0, null, 1),
                        "confirmation" to TableInfo.Column("confirmation", "INTEGER", true, 0, null, 1),
                        "userId" to TableInfo.Column("userId", "TEXT", true, 0, null, 1),
                        "text" to TableInfo.Column("text", "TEXT", false, 0, null, 1),
                        "invoiceId" to TableInfo.Column("invoiceId", "TEXT", false, 0, null, 1),
                        "acceptCode" to TableInfo.Column("acceptCode", "TEXT", false, 0, null, 1),
                        "cardNumberHash" to TableInfo.Column("cardNumberHash", "TEXT", false, 0, null, 1),
                        "isDebt" to TableInfo.Column("isDebt", "INTEGER", false, 0, null, 1),
                        "debtId" to TableInfo.Column("debtId", "INTEGER", false, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", false, 0, null, 1),
                        "statusNote" to TableInfo.Column("statusNote", "TEXT", false, 0, null, 1),
                        "statusText" to TableInfo.Column("statusText", "TEXT", false, 0, null, 1),
                        "paymentId" to TableInfo.Column("paymentId", "TEXT", false, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", false, 0, null, 1),
                        "panMasked" to TableInfo.Column("panMasked", "TEXT", false, 0, null, 1),
                        "serviceName" to TableInfo.Column("serviceName", "TEXT", false, 0, null, 1),
                        "serviceImage" to TableInfo.Column("serviceImage", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_Messages_chatId", false, listOf("chatId"), listOf("ASC"))
                    )
                )
                val messagesExisting = TableInfo.read(connection, "Messages")
                if (messagesInfo != messagesExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "Messages(uz.click.evo.data.local.entity.Messages).\n" +
                                " Expected:\n$messagesInfo\n Found:\n$messagesExisting",
                    )
                }
                // A plain AUTOINCREMENT table with one nullable column, imgUri, and no expected
                // indexes or foreign keys.
                val contactInfo = TableInfo(
                    "contact",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "contactId" to TableInfo.Column("contactId", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "mobileNumber" to TableInfo.Column("mobileNumber", "TEXT", true, 0, null, 1),
                        "imgUri" to TableInfo.Column("imgUri", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val contactExisting = TableInfo.read(connection, "contact")
                if (contactInfo != contactExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "contact(uz.click.evo.data.local.entity.Contact).\n" +
                                " Expected:\n$contactInfo\n Found:\n$contactExisting",
                    )
                }
                // id is TEXT with key position 1. The three single-column indexes match the
                // favourites CREATE INDEX statements for serviceId, categoryId and datetime.
                val favouritesInfo = TableInfo(
                    "favourites",
                    mapOf(
                        "id" to TableInfo.Column("id", "TEXT", true, 1, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                        "datetime" to TableInfo.Column("datetime", "INTEGER", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "value" to TableInfo.Column("value", "TEXT", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", true, 0, null, 1),
                        "cardTypes" to TableInfo.Column("cardTypes", "TEXT", true, 0, null, 1),
                        "categoryId" to TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1),
                        "maxLimit" to TableInfo.Column("maxLimit", "TEXT", true, 0, null, 1),
                        "minLimit" to TableInfo.Column("minLimit", "TEXT", true, 0, null, 1),
                        "serviceName" to TableInfo.Column("serviceName", "TEXT", true, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", true, 0, null, 1),
                        "directPayment" to TableInfo.Column("directPayment", "INTEGER", true, 0, null, 1),
                        "myHomePermission" to TableInfo.Column("myHomePermission", "INTEGER", false, 0, null, 1),
                        "maintenance" to TableInfo.Column("maintenance", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_favourites_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        TableInfo.Index("index_favourites_categoryId", false, listOf("categoryId"), listOf("ASC")),
                        TableInfo.Index("index_favourites_datetime", false, listOf("datetime"), listOf("ASC"))
                    )
                )
                val favouritesExisting = TableInfo.read(connection, "favourites")
                if (favouritesInfo != favouritesExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "favourites(uz.click.evo.data.local.entity.Favourites).\n" +
                                " Expected:\n$favouritesInfo\n Found:\n$favouritesExisting",
                    )
                }
                // This check cannot tell a plain INTEGER key from an AUTOINCREMENT one. Both read
                // back as an INTEGER column with key position 1, so adding or removing
                // AUTOINCREMENT in the CREATE statement goes unnoticed here.
                val autoPaymentInfo = TableInfo(
                    "auto_payment",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "autoPayType" to TableInfo.Column("autoPayType", "INTEGER", true, 0, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                        "datetime" to TableInfo.Column("datetime", "INTEGER", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", true, 0, null, 1),
                        "value" to TableInfo.Column("value", "TEXT", true, 0, null, 1),
                        "accountId" to TableInfo.Column("accountId", "INTEGER", false, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "cardTypes" to TableInfo.Column("cardTypes", "TEXT", true, 0, null, 1),
                        "statusText" to TableInfo.Column("statusText", "TEXT", true, 0, null, 1),
                        "description" to TableInfo.Column("description", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_auto_payment_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        TableInfo.Index("index_auto_payment_status", false, listOf("status"), listOf("ASC")),
                        TableInfo.Index("index_auto_payment_datetime", false, listOf("datetime"), listOf("ASC"))
                    )
                )
                val autoPaymentExisting = TableInfo.read(connection, "auto_payment")
                if (autoPaymentInfo != autoPaymentExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "auto_payment(uz.click.evo.data.local.entity.AutoPayment).\n" +
                                " Expected:\n$autoPaymentInfo\n Found:\n$autoPaymentExisting",
                    )
                }
                // Every limit and commission column is expected as TEXT NOT NULL. Declaring one as
                // REAL in the CREATE statement would fail here, because the column type is part of
                // the comparison.
                val walletRatesInfo = TableInfo(
                    "wallet_rates",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "code" to TableInfo.Column("code", "TEXT", true, 0, null, 1),
                        "type" to TableInfo.Column("type", "TEXT", true, 0, null, 1),
                        "refillComission" to TableInfo.Column("refillComission", "TEXT", true, 0, null, 1),
                        "walletToWalletCommission" to TableInfo.Column("walletToWalletCommission", "TEXT", true, 0, null, 1),
                        "walletToCardCommission" to TableInfo.Column("walletToCardCommission", "TEXT", true, 0, null, 1),
                        "usageLimit" to TableInfo.Column("usageLimit", "TEXT", true, 0, null, 1),
                        "deleteLimit" to TableInfo.Column("deleteLimit", "TEXT", true, 0, null, 1),
                        "monthLimit" to TableInfo.Column("monthLimit", "TEXT", true, 0, null, 1),
                        "monthLimitBrv" to TableInfo.Column("monthLimitBrv", "TEXT", true, 0, null, 1),
                        "usageLimitBrv" to TableInfo.Column("usageLimitBrv", "TEXT", true, 0, null, 1),
                        "monthLimitText" to TableInfo.Column("monthLimitText", "TEXT", true, 0, null, 1),
                        "usageLimitText" to TableInfo.Column("usageLimitText", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val walletRatesExisting = TableInfo.read(connection, "wallet_rates")
                if (walletRatesInfo != walletRatesExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "wallet_rates(uz.click.evo.data.local.entity.WalletRate).\n" +
                                " Expected:\n$walletRatesInfo\n Found:\n$walletRatesExisting",
                    )
                }
                // friendRequest is the only nullable column. The three expected indexes match the
                // invoice CREATE INDEX statements.
                val invoiceInfo = TableInfo(
                    "invoice",
                    mapOf(
                        "invoiceId" to TableInfo.Column("invoiceId", "INTEGER", true, 1, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", true, 0, null, 1),
                        "commission" to TableInfo.Column("commission", "TEXT", true, 0, null, 1),
                        "serviceName" to TableInfo.Column("serviceName", "TEXT", true, 0, null, 1),
                        "datetime" to TableInfo.Column("datetime", "INTEGER", true, 0, null, 1),
                        "items" to TableInfo.Column("items", "TEXT", true, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", true, 0, null, 1),
                        "statusDescription" to TableInfo.Column("statusDescription", "TEXT", true, 0, null, 1),
                        "cardTypes" to TableInfo.Column("cardTypes", "TEXT", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "friendRequest" to TableInfo.Column("friendRequest", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_invoice_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        TableInfo.Index("index_invoice_status", false, listOf("status"), listOf("ASC")),
                        TableInfo.Index("index_invoice_datetime", false, listOf("datetime"), listOf("ASC"))
                    )
                )
                val invoiceExisting = TableInfo.read(connection, "invoice")
                if (invoiceInfo != invoiceExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "invoice(uz.click.evo.data.local.entity.Invoice).\n" +
                                " Expected:\n$invoiceInfo\n Found:\n$invoiceExisting",
                    )
                }
                // The entity class named in this message comes from a remote response package
                // rather than the local entity package. The message is only diagnostic text, so
                // the name has no effect on whether the check passes.
                val issuerListInfo = TableInfo(
                    "issuer_list",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", false, 0, null, 1),
                        "items" to TableInfo.Column("items", "TEXT", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val issuerListExisting = TableInfo.read(connection, "issuer_list")
                if (issuerListInfo != issuerListExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "issuer_list(uz.click.evo.data.remote.response.transfer.IssuerList).\n" +
                                " Expected:\n$issuerListInfo\n Found:\n$issuerListExisting",
                    )
                }
                // localId has key position 1. The indexes on type and status must keep their exact
                // names, because index names are part of the comparison.
                val promoInfo = TableInfo(
                    "promo",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "type" to TableInfo.Column("type", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", true, 0, null, 1),
                        "badge" to TableInfo.Column("badge", "INTEGER", true, 0, null, 1),
                        "data" to TableInfo.Column("data", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_promo_type", false, listOf("type"), listOf("ASC")),
                        TableInfo.Index("index_promo_status", false, listOf("status"), listOf("ASC"))
                    )
                )
                val promoExisting = TableInfo.read(connection, "promo")
                if (promoInfo != promoExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "promo(uz.click.evo.data.local.entity.Promo).\n" +
                                " Expected:\n$promoInfo\n Found:\n$promoExisting",
                    )
                }
                // date is the only nullable column, and no indexes or foreign keys are expected.
                val invitedPromoInfo = TableInfo(
                    "invited_promo_5k",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "acceptLink" to TableInfo.Column("acceptLink", "TEXT", true, 0, null, 1),
                        "description" to TableInfo.Column("description", "TEXT", true, 0, null, 1),
                        "phoneNumber" to TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "imageUrl" to TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1),
                        "date" to TableInfo.Column("date", "INTEGER", false, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val invitedPromoExisting = TableInfo.read(connection, "invited_promo_5k")
                if (invitedPromoInfo != invitedPromoExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "invited_promo_5k(uz.click.evo.data.local.entity.InvitedPromo5KEntity).\n" +
                                " Expected:\n$invitedPromoInfo\n Found:\n$invitedPromoExisting",
                    )
                }
                // amount is the only nullable column, and id is TEXT with key position 1.
                val loyaltyCardInfo = TableInfo(
                    "loyalty_card",
                    mapOf(
                        "id" to TableInfo.Column("id", "TEXT", true, 1, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", false, 0, null, 1),
                        "code" to TableInfo.Column("code", "TEXT", true, 0, null, 1),
                        "cardNumber" to TableInfo.Column("cardNumber", "TEXT", true, 0, null, 1),
                        "icon" to TableInfo.Column("icon", "TEXT", true, 0, null, 1),
                        "logo" to TableInfo.Column("logo", "TEXT", true, 0, null, 1),
                        "partner" to TableInfo.Column("partner", "TEXT", true, 0, null, 1),
                        "partnerId" to TableInfo.Column("partnerId", "TEXT", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val loyaltyCardExisting = TableInfo.read(connection, "loyalty_card")
                if (loyaltyCardInfo != loyaltyCardExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "loyalty_card(uz.click.evo.data.local.entity.LoyaltyCardData).\n" +
                                " Expected:\n$loyaltyCardInfo\n Found:\n$loyaltyCardExisting",
                    )
                }
                // All four columns are NOT NULL, and id is the TEXT key. No foreign key to or from
                // loyalty_card is expected.
                val loyaltyCardPartnerInfo = TableInfo(
                    "loyalty_card_partner",
                    mapOf(
                        "id" to TableInfo.Column("id", "TEXT", true, 1, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "logo" to TableInfo.Column("logo", "TEXT", true, 0, null, 1),
                        "icon" to TableInfo.Column("icon", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val loyaltyCardPartnerExisting = TableInfo.read(connection, "loyalty_card_partner")
                if (loyaltyCardPartnerInfo != loyaltyCardPartnerExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "loyalty_card_partner(uz.click.evo.data.local.entity.LoyaltyCardPartner).\n" +
                                " Expected:\n$loyaltyCardPartnerInfo\n Found:\n$loyaltyCardPartnerExisting",
                    )
                }
                // A plain AUTOINCREMENT table with every column NOT NULL and no indexes, matching
                // its CREATE statement.
                val cardApplicationTypeInfo = TableInfo(
                    "card_application_type",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "category" to TableInfo.Column("category", "TEXT", true, 0, null, 1),
                        "type" to TableInfo.Column("type", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "logo" to TableInfo.Column("logo", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cardApplicationTypeExisting = TableInfo.read(connection, "card_application_type")
                if (cardApplicationTypeInfo != cardApplicationTypeExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "card_application_type(uz.click.evo.data.local.entity.CardApplicationType).\n" +
                                " Expected:\n$cardApplicationTypeInfo\n Found:\n$cardApplicationTypeExisting",
                    )
                }
                // code is expected as INTEGER here, while card_application_bank declares code as
                // TEXT. Each check has to keep its own type.
                val cardApplicationRegionInfo = TableInfo(
                    "card_application_region",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "code" to TableInfo.Column("code", "INTEGER", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "cities" to TableInfo.Column("cities", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cardApplicationRegionExisting = TableInfo.read(connection, "card_application_region")
                if (cardApplicationRegionInfo != cardApplicationRegionExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "card_application_region(uz.click.evo.data.local.entity.CardApplicationRegion).\n" +
                                " Expected:\n$cardApplicationRegionInfo\n Found:\n$cardApplicationRegionExisting",
                    )
                }
                // All thirteen columns are NOT NULL. region and city are plain integers with no
                // expected foreign key.
                val cardApplicationBankInfo = TableInfo(
                    "card_application_bank",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "code" to TableInfo.Column("code", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "designs" to TableInfo.Column("designs", "TEXT", true, 0, null, 1),
                        "terms" to TableInfo.Column("terms", "TEXT", true, 0, null, 1),
                        "cardType" to TableInfo.Column("cardType", "TEXT", true, 0, null, 1),
                        "region" to TableInfo.Column("region", "INTEGER", true, 0, null, 1),
                        "city" to TableInfo.Column("city", "INTEGER", true, 0, null, 1),
                        "paymentTypes" to TableInfo.Column("paymentTypes", "TEXT", true, 0, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                        "serviceCardTypes" to TableInfo.Column("serviceCardTypes", "TEXT", true, 0, null, 1),
                        "delivery" to TableInfo.Column("delivery", "INTEGER", true, 0, null, 1),
                        "locationUrl" to TableInfo.Column("locationUrl", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cardApplicationBankExisting = TableInfo.read(connection, "card_application_bank")
                if (cardApplicationBankInfo != cardApplicationBankExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "card_application_bank(uz.click.evo.data.local.entity.CardApplicationBank).\n" +
                                " Expected:\n$cardApplicationBankInfo\n Found:\n$cardApplicationBankExisting",
                    )
                }
                // expireDate, cardNumber and cardMiniLogoUrl are nullable. accountId is required,
                // and the accountId and status indexes are both expected.
                val fineDataInfo = TableInfo(
                    "fine_data",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "finePhoneNumber" to TableInfo.Column("finePhoneNumber", "TEXT", true, 0, null, 1),
                        "fineLicencePlate" to TableInfo.Column("fineLicencePlate", "TEXT", true, 0, null, 1),
                        "finePassport" to TableInfo.Column("finePassport", "TEXT", true, 0, null, 1),
                        "expireDate" to TableInfo.Column("expireDate", "INTEGER", false, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", true, 0, null, 1),
                        "statusNote" to TableInfo.Column("statusNote", "TEXT", true, 0, null, 1),
                        "accountId" to TableInfo.Column("accountId", "INTEGER", true, 0, null, 1),
                        "cardNumber" to TableInfo.Column("cardNumber", "TEXT", false, 0, null, 1),
                        "cardMiniLogoUrl" to TableInfo.Column("cardMiniLogoUrl", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_fine_data_accountId", false, listOf("accountId"), listOf("ASC")),
                        TableInfo.Index("index_fine_data_status", false, listOf("status"), listOf("ASC"))
                    )
                )
                val fineDataExisting = TableInfo.read(connection, "fine_data")
                if (fineDataInfo != fineDataExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "fine_data(uz.click.evo.data.local.entity.FineData).\n" +
                                " Expected:\n$fineDataInfo\n Found:\n$fineDataExisting",
                    )
                }
                // humo_card_id is the only key column, with position 1. No indexes are expected.
                val humoPayCardRelationInfo = TableInfo(
                    "humo_pay_card_relation",
                    mapOf(
                        "humo_card_id" to TableInfo.Column("humo_card_id", "INTEGER", true, 1, null, 1),
                        "hashExternalId" to TableInfo.Column("hashExternalId", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val humoPayCardRelationExisting = TableInfo.read(connection, "humo_pay_card_relation")
                if (humoPayCardRelationInfo != humoPayCardRelationExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "humo_pay_card_relation(uz.click.evo.data.local.entity.HumoPayCardRelation).\n" +
                                " Expected:\n$humoPayCardRelationInfo\n Found:\n$humoPayCardRelationExisting",
                    )
                }
                // No indexes are expected, which matches the CREATE statement: it adds none for
                // paid_services.
                val paidServicesInfo = TableInfo(
                    "paid_services",
                    mapOf(
                        "paidId" to TableInfo.Column("paidId", "INTEGER", true, 1, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                        "isIndoor" to TableInfo.Column("isIndoor", "INTEGER", true, 0, null, 1),
                        "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, 1),
                        "lastUsedTime" to TableInfo.Column("lastUsedTime", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val paidServicesExisting = TableInfo.read(connection, "paid_services")
                if (paidServicesInfo != paidServicesExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "paid_services(uz.click.evo.data.local.entity.PaidService).\n" +
                                " Expected:\n$paidServicesInfo\n Found:\n$paidServicesExisting",
                    )
                }
                // Nine TEXT columns are nullable, while the counters and flags are NOT NULL. Both
                // indexes, on publishedTime and on type, are expected.
                val storiesInfo = TableInfo(
                    "stories",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "imageUrl" to TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1),
                        "publishedTime" to TableInfo.Column("publishedTime", "INTEGER", true, 0, null, 1),
                        "likes" to TableInfo.Column("likes", "INTEGER", true, 0, null, 1),
                        "likeStatus" to TableInfo.Column("likeStatus", "INTEGER", true, 0, null, 1),
                        "views" to TableInfo.Column("views", "INTEGER", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "textContent" to TableInfo.Column("textContent", "TEXT", true, 0, null, 1),
                        "url" to TableInfo.Column("url", "TEXT", false, 0, null, 1),
                        "urlText" to TableInfo.Column("urlText", "TEXT", false, 0, null, 1),
                        "shortContent" to TableInfo.Column("shortContent", "TEXT", false, 0, null, 1),
                        "action" to TableInfo.Column("action", "TEXT", false, 0, null, 1),
                        "imageThumbnailUrl" to TableInfo.Column("imageThumbnailUrl", "TEXT", false, 0, null, 1),
                        "promoImageUrl" to TableInfo.Column("promoImageUrl", "TEXT", false, 0, null, 1),
                        "type" to TableInfo.Column("type", "TEXT", false, 0, null, 1),
                        "style" to TableInfo.Column("style", "TEXT", false, 0, null, 1),
                        "isViewedPost" to TableInfo.Column("isViewedPost", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_stories_publishedTime", false, listOf("publishedTime"), listOf("ASC")),
                        TableInfo.Index("index_stories_type", false, listOf("type"), listOf("ASC"))
                    )
                )
                val storiesExisting = TableInfo.read(connection, "stories")
                if (storiesInfo != storiesExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "stories(uz.click.evo.data.local.entity.Story).\n" +
                                " Expected:\n$storiesInfo\n Found:\n$storiesExisting",
                    )
                }
                // A one-column table. The check passes only if id is the sole column and also the
                // key.
                val viewedNewsInfo = TableInfo(
                    "viewed_news",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val viewedNewsExisting = TableInfo.read(connection, "viewed_news")
                if (viewedNewsInfo != viewedNewsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "viewed_news(uz.click.evo.data.local.entity.ViewedStory).\n" +
                                " Expected:\n$viewedNewsInfo\n Found:\n$viewedNewsExisting",
                    )
                }
                // serviceId is expected as INTEGER here, and both indexes must exist under these
                // names.
                val lastSeenServiceInfo = TableInfo(
                    "last_seen_service",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                        "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, 1),
                        "isIndoor" to TableInfo.Column("isIndoor", "INTEGER", true, 0, null, 1),
                        "lastUsedTime" to TableInfo.Column("lastUsedTime", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_last_seen_service_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        TableInfo.Index("index_last_seen_service_lastUsedTime", false, listOf("lastUsedTime"), listOf("ASC"))
                    )
                )
                val lastSeenServiceExisting = TableInfo.read(connection, "last_seen_service")
                if (lastSeenServiceInfo != lastSeenServiceExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "last_seen_service(uz.click.evo.data.local.entity.LastSeenService).\n" +
                                " Expected:\n$lastSeenServiceInfo\n Found:\n$lastSeenServiceExisting",
                    )
                }
                // serviceId is expected as TEXT here, while the same name is INTEGER in
                // last_seen_service. Each check must keep its own type.
                val lastSeenMenuServiceInfo = TableInfo(
                    "last_seen_menu_service",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "TEXT", true, 0, null, 1),
                        "lastUsedTime" to TableInfo.Column("lastUsedTime", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_last_seen_menu_service_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        TableInfo.Index("index_last_seen_menu_service_lastUsedTime", false, listOf("lastUsedTime"), listOf("ASC"))
                    )
                )
                val lastSeenMenuServiceExisting = TableInfo.read(connection, "last_seen_menu_service")
                if (lastSeenMenuServiceInfo != lastSeenMenuServiceExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "last_seen_menu_service(uz.click.evo.data.local.entity.LastSeenMenuService).\n" +
                                " Expected:\n$lastSeenMenuServiceInfo\n Found:\n$lastSeenMenuServiceExisting",
                    )
                }
                // The defaults are the two-character SQL text '' rather than an empty Kotlin
                // string, because the schema stores the literal as written, quotes included.
                val bannersInfo = TableInfo(
                    "banners",
                    mapOf(
                        "local_id" to TableInfo.Column("local_id", "INTEGER", true, 1, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "url" to TableInfo.Column("url", "TEXT", true, 0, null, 1),
                        "ads_id" to TableInfo.Column("ads_id", "TEXT", true, 0, "''", 1),
                        "analytics_variable" to TableInfo.Column("analytics_variable", "TEXT", true, 0, "''", 1),
                        "analytics_view_variable" to TableInfo.Column("analytics_view_variable", "TEXT", true, 0, "''", 1),
                        "screen_type" to TableInfo.Column("screen_type", "TEXT", true, 0, "''", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val bannersExisting = TableInfo.read(connection, "banners")
                if (bannersInfo != bannersExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "banners(uz.click.evo.data.local.entity.AdsEntity).\n" +
                                " Expected:\n$bannersInfo\n Found:\n$bannersExisting",
                    )
                }
                // Both indexes, on categoryId and lang, are expected. id is an ordinary column
                // with key position 0.
                val communalInfo = TableInfo(
                    "communal",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "id" to TableInfo.Column("id", "INTEGER", true, 0, null, 1),
                        "categoryId" to TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "cardTypes" to TableInfo.Column("cardTypes", "TEXT", true, 0, null, 1),
                        "shortName" to TableInfo.Column("shortName", "TEXT", true, 0, null, 1),
                        "icon" to TableInfo.Column("icon", "TEXT", true, 0, null, 1),
                        "version" to TableInfo.Column("version", "INTEGER", true, 0, null, 1),
                        "apiVersion" to TableInfo.Column("apiVersion", "INTEGER", true, 0, null, 1),
                        "maintenance" to TableInfo.Column("maintenance", "INTEGER", true, 0, null, 1),
                        "visible" to TableInfo.Column("visible", "INTEGER", true, 0, null, 1),
                        "lang" to TableInfo.Column("lang", "TEXT", true, 0, null, 1),
                        "isMyHomePopular" to TableInfo.Column("isMyHomePopular", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_communal_categoryId", false, listOf("categoryId"), listOf("ASC")),
                        TableInfo.Index("index_communal_lang", false, listOf("lang"), listOf("ASC"))
                    )
                )
                val communalExisting = TableInfo.read(connection, "communal")
                if (communalInfo != communalExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "communal(uz.click.evo.data.local.entity.Communal).\n" +
                                " Expected:\n$communalInfo\n Found:\n$communalExisting",
                    )
                }
                // serviceId is nullable here. Three indexes, on datetime, serviceId and state, are
                // expected.
                val recentPaymentInfo = TableInfo(
                    "recent_payment",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "paymentId" to TableInfo.Column("paymentId", "INTEGER", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", true, 0, null, 1),
                        "comissionAmount" to TableInfo.Column("comissionAmount", "TEXT", true, 0, null, 1),
                        "datetime" to TableInfo.Column("datetime", "INTEGER", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "credit" to TableInfo.Column("credit", "INTEGER", true, 0, null, 1),
                        "state" to TableInfo.Column("state", "INTEGER", true, 0, null, 1),
                        "paymentStatusDescription" to TableInfo.Column("paymentStatusDescription", "TEXT", false, 0, null, 1),
                        "cardNum" to TableInfo.Column("cardNum", "TEXT", true, 0, null, 1),
                        "serviceName" to TableInfo.Column("serviceName", "TEXT", true, 0, null, 1),
                        "serviceType" to TableInfo.Column("serviceType", "TEXT", false, 0, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", false, 0, null, 1),
                        "receipt" to TableInfo.Column("receipt", "INTEGER", true, 0, null, 1),
                        "favoritePermission" to TableInfo.Column("favoritePermission", "INTEGER", true, 0, null, 1),
                        "myHomePermission" to TableInfo.Column("myHomePermission", "INTEGER", true, 0, null, 1),
                        "barcodeUrl" to TableInfo.Column("barcodeUrl", "TEXT", false, 0, null, 1),
                        "repeatable" to TableInfo.Column("repeatable", "INTEGER", true, 0, null, 1),
                        "cancelPermission" to TableInfo.Column("cancelPermission", "INTEGER", true, 0, null, 1),
                        "ofdBarcodeData" to TableInfo.Column("ofdBarcodeData", "TEXT", false, 0, null, 1),
                        "data" to TableInfo.Column("data", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_recent_payment_datetime", false, listOf("datetime"), listOf("ASC")),
                        TableInfo.Index("index_recent_payment_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        TableInfo.Index("index_recent_payment_state", false, listOf("state"), listOf("ASC"))
                    )
                )
                val recentPaymentExisting = TableInfo.read(connection, "recent_payment")
                if (recentPaymentInfo != recentPaymentExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "recent_payment(uz.click.evo.data.local.entity.RecentPayment).\n" +
                                " Expected:\n$recentPaymentInfo\n Found:\n$recentPaymentExisting",
                    )
                }
                // A plain AUTOINCREMENT table with four required columns and no indexes.
                val cashbackMonthlyInfo = TableInfo(
                    "cashback_monthly",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "month" to TableInfo.Column("month", "INTEGER", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", true, 0, null, 1),
                        "month_position" to TableInfo.Column("month_position", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cashbackMonthlyExisting = TableInfo.read(connection, "cashback_monthly")
                if (cashbackMonthlyInfo != cashbackMonthlyExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "cashback_monthly(uz.click.evo.data.local.entity.CashbackMonthly).\n" +
                                " Expected:\n$cashbackMonthlyInfo\n Found:\n$cashbackMonthlyExisting",
                    )
                }
                // latitude, longitude and distance are expected as REAL. This descriptor and the
                // one for big_cashback_banner list the same columns, so a change to one table
                // needs a matching change only in its own check.
                val bigCashbackServiceInfo = TableInfo(
                    "big_cashback_service",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "address" to TableInfo.Column("address", "TEXT", true, 0, null, 1),
                        "apiVersion" to TableInfo.Column("apiVersion", "INTEGER", false, 0, null, 1),
                        "cardTypes" to TableInfo.Column("cardTypes", "TEXT", true, 0, null, 1),
                        "favoritePermission" to TableInfo.Column("favoritePermission", "INTEGER", true, 0, null, 1),
                        "myHomePermission" to TableInfo.Column("myHomePermission", "INTEGER", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "label" to TableInfo.Column("label", "TEXT", true, 0, null, 1),
                        "latitude" to TableInfo.Column("latitude", "REAL", true, 0, null, 1),
                        "longitude" to TableInfo.Column("longitude", "REAL", true, 0, null, 1),
                        "maintenance" to TableInfo.Column("maintenance", "INTEGER", true, 0, null, 1),
                        "maxPayLimit" to TableInfo.Column("maxPayLimit", "TEXT", true, 0, null, 1),
                        "minPayLimit" to TableInfo.Column("minPayLimit", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "phoneNumber" to TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1),
                        "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, 1),
                        "type" to TableInfo.Column("type", "TEXT", true, 0, null, 1),
                        "version" to TableInfo.Column("version", "INTEGER", false, 0, null, 1),
                        "distance" to TableInfo.Column("distance", "REAL", false, 0, null, 1),
                        "commission" to TableInfo.Column("commission", "TEXT", true, 0, null, 1),
                        "qrOnly" to TableInfo.Column("qrOnly", "INTEGER", true, 0, null, 1),
                        "webViewUrl" to TableInfo.Column("webViewUrl", "TEXT", false, 0, null, 1),
                        "bannerImage" to TableInfo.Column("bannerImage", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_big_cashback_service_type", false, listOf("type"), listOf("ASC")),
                        TableInfo.Index("index_big_cashback_service_maintenance", false, listOf("maintenance"), listOf("ASC"))
                    )
                )
                val bigCashbackServiceExisting = TableInfo.read(connection, "big_cashback_service")
                if (bigCashbackServiceInfo != bigCashbackServiceExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "big_cashback_service(uz.click.evo.data.local.entity.BigCashbackServiceEntity).\n" +
                                " Expected:\n$bigCashbackServiceInfo\n Found:\n$bigCashbackServiceExisting",
                    )
                }
                // Two indexes, on categoryId and status, are expected. Several text and integer
                // columns are nullable, matching the CREATE statement.
                val nearbyIndoorInfo = TableInfo(
                    "nearby_indoor",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "address" to TableInfo.Column("address", "TEXT", true, 0, null, 1),
                        "categoryId" to TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1),
                        "distance" to TableInfo.Column("distance", "REAL", false, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, 1),
                        "status" to TableInfo.Column("status", "INTEGER", true, 0, null, 1),
                        "visible" to TableInfo.Column("visible", "INTEGER", true, 0, null, 1),
                        "cardTypes" to TableInfo.Column("cardTypes", "TEXT", false, 0, null, 1),
                        "maintenance" to TableInfo.Column("maintenance", "INTEGER", true, 0, null, 1),
                        "phoneNumber" to TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1),
                        "version" to TableInfo.Column("version", "INTEGER", false, 0, null, 1),
                        "latitude" to TableInfo.Column("latitude", "REAL", true, 0, null, 1),
                        "longitude" to TableInfo.Column("longitude", "REAL", true, 0, null, 1),
                        "minLimit" to TableInfo.Column("minLimit", "TEXT", false, 0, null, 1),
                        "maxLimit" to TableInfo.Column("maxLimit", "TEXT", false, 0, null, 1),
                        "commission" to TableInfo.Column("commission", "TEXT", true, 0, null, 1),
                        "label" to TableInfo.Column("label", "TEXT", false, 0, null, 1),
                        "bannerUrl" to TableInfo.Column("bannerUrl", "TEXT", false, 0, null, 1),
                        "cashbackLabel" to TableInfo.Column("cashbackLabel", "TEXT", false, 0, null, 1),
                        "qrOnly" to TableInfo.Column("qrOnly", "INTEGER", true, 0, null, 1),
                        "advertisementUrl" to TableInfo.Column("advertisementUrl", "TEXT", false, 0, null, 1),
                        "advertisementImage" to TableInfo.Column("advertisementImage", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsVariable" to TableInfo.Column("advertisementAnalyticsVariable", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsViewVariable" to TableInfo.Column("advertisementAnalyticsViewVariable", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_nearby_indoor_categoryId", false, listOf("categoryId"), listOf("ASC")),
                        TableInfo.Index("index_nearby_indoor_status", false, listOf("status"), listOf("ASC"))
                    )
                )
                val nearbyIndoorExisting = TableInfo.read(connection, "nearby_indoor")
                if (nearbyIndoorInfo != nearbyIndoorExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "nearby_indoor(uz.click.evo.data.local.entity.NearbyIndoor).\n" +
                                " Expected:\n$nearbyIndoorInfo\n Found:\n$nearbyIndoorExisting",
                    )
                }
                // eventKey is a TEXT key with position 1, and eventCount is a required integer.
                val eventsCountInfo = TableInfo(
                    "events_count",
                    mapOf(
                        "eventKey" to TableInfo.Column("eventKey", "TEXT", true, 1, null, 1),
                        "eventCount" to TableInfo.Column("eventCount", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val eventsCountExisting = TableInfo.read(connection, "events_count")
                if (eventsCountInfo != eventsCountExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "events_count(uz.click.evo.data.local.entity.EventCountEntity).\n" +
                                " Expected:\n$eventsCountInfo\n Found:\n$eventsCountExisting",
                    )
                }
                // urlRegex comes before id here, as in the CREATE statement. Because columns are
                // compared as a map, the check would pass in either order.
                val approvedWebViewUrlsInfo = TableInfo(
                    "approved_web_view_urls",
                    mapOf(
                        "urlRegex" to TableInfo.Column("urlRegex", "TEXT", true, 0, null, 1),
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val approvedWebViewUrlsExisting = TableInfo.read(connection, "approved_web_view_urls")
                if (approvedWebViewUrlsInfo != approvedWebViewUrlsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "approved_web_view_urls(uz.click.evo.data.local.entity.ApprovedWebViewUrlEntity).\n" +
                                " Expected:\n$approvedWebViewUrlsInfo\n Found:\n$approvedWebViewUrlsExisting",
                    )
                }
                // Same columns and flags as the big_cashback_service descriptor, with index names
                // built from this table's name.
                val bigCashbackBannerInfo = TableInfo(
                    "big_cashback_banner",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "address" to TableInfo.Column("address", "TEXT", true, 0, null, 1),
                        "apiVersion" to TableInfo.Column("apiVersion", "INTEGER", false, 0, null, 1),
                        "cardTypes" to TableInfo.Column("cardTypes", "TEXT", true, 0, null, 1),
                        "favoritePermission" to TableInfo.Column("favoritePermission", "INTEGER", true, 0, null, 1),
                        "myHomePermission" to TableInfo.Column("myHomePermission", "INTEGER", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "label" to TableInfo.Column("label", "TEXT", true, 0, null, 1),
                        "latitude" to TableInfo.Column("latitude", "REAL", true, 0, null, 1),
                        "longitude" to TableInfo.Column("longitude", "REAL", true, 0, null, 1),
                        "maintenance" to TableInfo.Column("maintenance", "INTEGER", true, 0, null, 1),
                        "maxPayLimit" to TableInfo.Column("maxPayLimit", "TEXT", true, 0, null, 1),
                        "minPayLimit" to TableInfo.Column("minPayLimit", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "phoneNumber" to TableInfo.Column("phoneNumber", "TEXT", false, 0, null, 1),
                        "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, 1),
                        "type" to TableInfo.Column("type", "TEXT", true, 0, null, 1),
                        "version" to TableInfo.Column("version", "INTEGER", false, 0, null, 1),
                        "distance" to TableInfo.Column("distance", "REAL", false, 0, null, 1),
                        "commission" to TableInfo.Column("commission", "TEXT", true, 0, null, 1),
                        "qrOnly" to TableInfo.Column("qrOnly", "INTEGER", true, 0, null, 1),
                        "webViewUrl" to TableInfo.Column("webViewUrl", "TEXT", false, 0, null, 1),
                        "bannerImage" to TableInfo.Column("bannerImage", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_big_cashback_banner_type", false, listOf("type"), listOf("ASC")),
                        TableInfo.Index("index_big_cashback_banner_maintenance", false, listOf("maintenance"), listOf("ASC"))
                    )
                )
                val bigCashbackBannerExisting = TableInfo.read(connection, "big_cashback_banner")
                if (bigCashbackBannerInfo != bigCashbackBannerExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "big_cashback_banner(uz.click.evo.data.local.entity.BigCashbackBannerEntity).\n" +
                                " Expected:\n$bigCashbackBannerInfo\n Found:\n$bigCashbackBannerExisting",
                    )
                }
                // navId is required, and its index is expected as non-unique.
                val menuButtonsInfo = TableInfo(
                    "menu_buttons",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "navId" to TableInfo.Column("navId", "TEXT", true, 0, null, 1),
                        "buttonTitle" to TableInfo.Column("buttonTitle", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_menu_buttons_navId", false, listOf("navId"), listOf("ASC"))
                    )
                )
                val menuButtonsExisting = TableInfo.read(connection, "menu_buttons")
                if (menuButtonsInfo != menuButtonsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "menu_buttons(uz.click.evo.data.local.entity.menubuttons.MenuButtonEntity).\n" +
                                " Expected:\n$menuButtonsInfo\n Found:\n$menuButtonsExisting",
                    )
                }
                // The expected index has unique set to true, and that flag is compared. A
                // non-unique index named index_search_hint_hint would not pass.
                val searchHintInfo = TableInfo(
                    "search_hint",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "hint" to TableInfo.Column("hint", "TEXT", true, 0, null, 1),
                        "time" to TableInfo.Column("time", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_search_hint_hint", true, listOf("hint"), listOf("ASC"))
                    )
                )
                val searchHintExisting = TableInfo.read(connection, "search_hint")
                if (searchHintInfo != searchHintExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "search_hint(uz.click.evo.data.local.entity.SearchHint).\n" +
                                " Expected:\n$searchHintInfo\n Found:\n$searchHintExisting",
                    )
                }
                // paymentId is a TEXT key with position 1. The serviceId, categoryId and datetime
                // indexes are all expected.
                val regularPaymentInfo = TableInfo(
                    "regular_payment",
                    mapOf(
                        "paymentId" to TableInfo.Column("paymentId", "TEXT", true, 1, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                        "datetime" to TableInfo.Column("datetime", "INTEGER", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", true, 0, null, 1),
                        "cardTypes" to TableInfo.Column("cardTypes", "TEXT", true, 0, null, 1),
                        "categoryId" to TableInfo.Column("categoryId", "INTEGER", true, 0, null, 1),
                        "maxLimit" to TableInfo.Column("maxLimit", "TEXT", true, 0, null, 1),
                        "minLimit" to TableInfo.Column("minLimit", "TEXT", true, 0, null, 1),
                        "serviceName" to TableInfo.Column("serviceName", "TEXT", true, 0, null, 1),
                        "maintenance" to TableInfo.Column("maintenance", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_regular_payment_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        TableInfo.Index("index_regular_payment_categoryId", false, listOf("categoryId"), listOf("ASC")),
                        TableInfo.Index("index_regular_payment_datetime", false, listOf("datetime"), listOf("ASC"))
                    )
                )
                val regularPaymentExisting = TableInfo.read(connection, "regular_payment")
                if (regularPaymentInfo != regularPaymentExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "regular_payment(uz.click.evo.data.local.entity.RegularPayment).\n" +
                                " Expected:\n$regularPaymentInfo\n Found:\n$regularPaymentExisting",
                    )
                }
                // id has key position 1 and partner has key position 2, which is how a two-column
                // primary key is described. Swapping the numbers would describe PRIMARY
                // KEY(partner, id) and would not match.
                val bnplAvailableCardIdsInfo = TableInfo(
                    "bnpl_available_card_ids",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "partner" to TableInfo.Column("partner", "TEXT", true, 2, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val bnplAvailableCardIdsExisting = TableInfo.read(connection, "bnpl_available_card_ids")
                if (bnplAvailableCardIdsInfo != bnplAvailableCardIdsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "bnpl_available_card_ids(uz.click.evo.data.local.entity.BnplAvailableCardEntity).\n" +
                                " Expected:\n$bnplAvailableCardIdsInfo\n Found:\n$bnplAvailableCardIdsExisting",
                    )
                }
                // localId is listed last with key position 1. id has position 0, because it is not
                // part of the key, matching the CREATE statement where id is an ordinary TEXT
                // column.
                val menuRegionsInfo = TableInfo(
                    "menu_regions",
                    mapOf(
                        "id" to TableInfo.Column("id", "TEXT", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "isSelected" to TableInfo.Column("isSelected", "INTEGER", true, 0, null, 1),
                        "lang" to TableInfo.Column("lang", "TEXT", true, 0, null, 1),
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_menu_regions_lang", false, listOf("lang"), listOf("ASC")),
                        TableInfo.Index("index_menu_regions_isSelected", false, listOf("isSelected"), listOf("ASC"))
                    )
                )
                val menuRegionsExisting = TableInfo.read(connection, "menu_regions")
                if (menuRegionsInfo != menuRegionsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "menu_regions(uz.click.evo.data.local.entity.menuservices.MenuRegionEntity).\n" +
                                " Expected:\n$menuRegionsInfo\n Found:\n$menuRegionsExisting",
                    )
                }
                // sortOrder is expected with the default "0", and imageId is expected as nullable
                // with no default.
                val myHomeTableInfo = TableInfo(
                    "my_home_table",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "isAutoCreated" to TableInfo.Column("isAutoCreated", "INTEGER", true, 0, null, 1),
                        "cadastre" to TableInfo.Column("cadastre", "TEXT", false, 0, null, 1),
                        "district" to TableInfo.Column("district", "TEXT", false, 0, null, 1),
                        "street" to TableInfo.Column("street", "TEXT", false, 0, null, 1),
                        "buildingNumber" to TableInfo.Column("buildingNumber", "TEXT", false, 0, null, 1),
                        "apartmentNumber" to TableInfo.Column("apartmentNumber", "TEXT", false, 0, null, 1),
                        "isMain" to TableInfo.Column("isMain", "INTEGER", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", false, 0, null, 1),
                        "imageId" to TableInfo.Column("imageId", "INTEGER", false, 0, null, 1),
                        "isOwner" to TableInfo.Column("isOwner", "INTEGER", true, 0, null, 1),
                        "sortOrder" to TableInfo.Column("sortOrder", "INTEGER", true, 0, "0", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val myHomeTableExisting = TableInfo.read(connection, "my_home_table")
                if (myHomeTableInfo != myHomeTableExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_table(uz.click.evo.data.local.entity.myhome.MyHomeEntity).\n" +
                                " Expected:\n$myHomeTableInfo\n Found:\n$myHomeTableExisting",
                    )
                }
                // The homeId and serviceId indexes are expected. This descriptor has no foreign
                // keys, because the foreign key is declared on the child table.
                val myHomeAccountsInfo = TableInfo(
                    "my_home_accounts",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "account" to TableInfo.Column("account", "TEXT", true, 0, null, 1),
                        "balance" to TableInfo.Column("balance", "TEXT", false, 0, null, 1),
                        "cardTypes" to TableInfo.Column("cardTypes", "TEXT", true, 0, null, 1),
                        "homeId" to TableInfo.Column("homeId", "INTEGER", true, 0, null, 1),
                        "logo" to TableInfo.Column("logo", "TEXT", false, 0, null, 1),
                        "maintenance" to TableInfo.Column("maintenance", "INTEGER", true, 0, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "notificationAmount" to TableInfo.Column("notificationAmount", "TEXT", false, 0, null, 1),
                        "notificationDate" to TableInfo.Column("notificationDate", "TEXT", false, 0, null, 1),
                        "minLimit" to TableInfo.Column("minLimit", "TEXT", false, 0, null, 1),
                        "maxLimit" to TableInfo.Column("maxLimit", "TEXT", false, 0, null, 1),
                        "commissionPercent" to TableInfo.Column("commissionPercent", "TEXT", false, 0, null, 1),
                        "commissionMinAmount" to TableInfo.Column("commissionMinAmount", "TEXT", false, 0, null, 1),
                        "label" to TableInfo.Column("label", "TEXT", false, 0, null, 1),
                        "autoPayUrl" to TableInfo.Column("autoPayUrl", "TEXT", false, 0, null, 1),
                        "hasInfo" to TableInfo.Column("hasInfo", "INTEGER", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_my_home_accounts_homeId", false, listOf("homeId"), listOf("ASC")),
                        TableInfo.Index("index_my_home_accounts_serviceId", false, listOf("serviceId"), listOf("ASC"))
                    )
                )
                val myHomeAccountsExisting = TableInfo.read(connection, "my_home_accounts")
                if (myHomeAccountsInfo != myHomeAccountsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_accounts(uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity).\n" +
                                " Expected:\n$myHomeAccountsInfo\n Found:\n$myHomeAccountsExisting",
                    )
                }
                // TableInfo.ForeignKey takes the parent table, the ON DELETE action, the ON UPDATE
                // action, the child columns and the parent columns, in that order. Here "CASCADE"
                // is the delete action and "NO ACTION" the update action. Swapping them would
                // describe ON DELETE NO ACTION ON UPDATE CASCADE.
                val myHomeAccountDetailsInfo = TableInfo(
                    "my_home_account_details",
                    mapOf(
                        "detailId" to TableInfo.Column("detailId", "INTEGER", true, 1, null, 1),
                        "ownerAccountId" to TableInfo.Column("ownerAccountId", "INTEGER", true, 0, null, 1),
                        "label" to TableInfo.Column("label", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", false, 0, null, 1),
                        "value" to TableInfo.Column("value", "TEXT", true, 0, null, 1),
                    ),
                    setOf(
                        TableInfo.ForeignKey("my_home_accounts", "CASCADE", "NO ACTION", listOf("ownerAccountId"), listOf("id")),
                    ),
                    emptySet()
                )
                val myHomeAccountDetailsExisting = TableInfo.read(connection, "my_home_account_details")
                if (myHomeAccountDetailsInfo != myHomeAccountDetailsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_account_details(uz.click.evo.data.local.entity.myhome.MyHomeAccountDetailEntity).\n" +
                                " Expected:\n$myHomeAccountDetailsInfo\n Found:\n$myHomeAccountDetailsExisting",
                    )
                }
                // The composite unique index is expected with unique set to true and columns
                // ownerAccountId then hint. No foreign key is expected, matching the CREATE
                // statement.
                val myHomeLastPaymentsInfo = TableInfo(
                    "my_home_last_payments",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "ownerAccountId" to TableInfo.Column("ownerAccountId", "INTEGER", true, 0, null, 1),
                        "hint" to TableInfo.Column("hint", "TEXT", true, 0, null, 1),
                        "paymentDate" to TableInfo.Column("paymentDate", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_my_home_last_payments_ownerAccountId_hint", true,
                            listOf(*arrayOf("ownerAccountId", "hint")), listOf(*arrayOf("ASC", "ASC")))
                    )
                )
                val myHomeLastPaymentsExisting = TableInfo.read(connection, "my_home_last_payments")
                if (myHomeLastPaymentsInfo != myHomeLastPaymentsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_last_payments(uz.click.evo.data.local.entity.myhome.MyHomeLastPaymentEntity).\n" +
                                " Expected:\n$myHomeLastPaymentsInfo\n Found:\n$myHomeLastPaymentsExisting",
                    )
                }
                // id is the key with position 1. No indexes are expected.
                val serviceSearchHintInfo = TableInfo(
                    "service_search_hint_in_report",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "lastSelectedTimeStamp" to TableInfo.Column("lastSelectedTimeStamp", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val serviceSearchHintExisting = TableInfo.read(connection, "service_search_hint_in_report")
                if (serviceSearchHintInfo != serviceSearchHintExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "service_search_hint_in_report(uz.click.evo.data.local.entity.report.ServiceSearchHintInReport).\n" +
                                " Expected:\n$serviceSearchHintInfo\n Found:\n$serviceSearchHintExisting",
                    )
                }
                // amount is a TEXT key with position 1.
                val amountSearchHintInfo = TableInfo(
                    "amount_search_hint_in_report",
                    mapOf(
                        "amount" to TableInfo.Column("amount", "TEXT", true, 1, null, 1),
                        "lastSelectedTimeStamp" to TableInfo.Column("lastSelectedTimeStamp", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val amountSearchHintExisting = TableInfo.read(connection, "amount_search_hint_in_report")
                if (amountSearchHintInfo != amountSearchHintExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "amount_search_hint_in_report(uz.click.evo.data.local.entity.report.AmountSearchHintInReport).\n" +
                                " Expected:\n$amountSearchHintInfo\n Found:\n$amountSearchHintExisting",
                    )
                }
                // ownerSectionId's default is the SQL literal with its single quotes, so the
                // expected text is "'legacy_ad'" and not "legacy_ad". isWidget's default is "0".
                val myHomeAdsInfo = TableInfo(
                    "my_home_ads_table",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "order" to TableInfo.Column("order", "INTEGER", true, 0, null, 1),
                        "link" to TableInfo.Column("link", "TEXT", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "description" to TableInfo.Column("description", "TEXT", true, 0, null, 1),
                        "lang" to TableInfo.Column("lang", "TEXT", true, 0, null, 1),
                        "isWidget" to TableInfo.Column("isWidget", "INTEGER", true, 0, "0", 1),
                        "ownerSectionId" to TableInfo.Column("ownerSectionId", "TEXT", true, 0, "'legacy_ad'", 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_my_home_ads_table_ownerSectionId", false, listOf("ownerSectionId"), listOf("ASC"))
                    )
                )
                val myHomeAdsExisting = TableInfo.read(connection, "my_home_ads_table")
                if (myHomeAdsInfo != myHomeAdsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_ads_table(uz.click.evo.data.local.entity.myhome.MyHomeAdsEntity).\n" +
                                " Expected:\n$myHomeAdsInfo\n Found:\n$myHomeAdsExisting",
                    )
                }
                // imageId is expected as NOT NULL with the default "0".
                val myHomeImagesInfo = TableInfo(
                    "my_home_images_table",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "imageId" to TableInfo.Column("imageId", "INTEGER", true, 0, "0", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val myHomeImagesExisting = TableInfo.read(connection, "my_home_images_table")
                if (myHomeImagesInfo != myHomeImagesExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_images_table(uz.click.evo.data.local.entity.myhome.MyHomeImageEntity).\n" +
                                " Expected:\n$myHomeImagesInfo\n Found:\n$myHomeImagesExisting",
                    )
                }
                // size, isCategory and isWidget are each expected with the default "0". subTitle
                // is the only nullable column.
                val myHomeServiceInfo = TableInfo(
                    "my_home_service_table",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "id" to TableInfo.Column("id", "INTEGER", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "subTitle" to TableInfo.Column("subTitle", "TEXT", false, 0, null, 1),
                        "size" to TableInfo.Column("size", "INTEGER", true, 0, "0", 1),
                        "isCategory" to TableInfo.Column("isCategory", "INTEGER", true, 0, "0", 1),
                        "isWidget" to TableInfo.Column("isWidget", "INTEGER", true, 0, "0", 1),
                        "link" to TableInfo.Column("link", "TEXT", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, null, 1),
                        "lang" to TableInfo.Column("lang", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val myHomeServiceExisting = TableInfo.read(connection, "my_home_service_table")
                if (myHomeServiceInfo != myHomeServiceExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_service_table(uz.click.evo.data.local.entity.myhome.MyHomeServiceEntity).\n" +
                                " Expected:\n$myHomeServiceInfo\n Found:\n$myHomeServiceExisting",
                    )
                }
                // A plain AUTOINCREMENT table with all columns required and no indexes.
                val myHomeSupportInfo = TableInfo(
                    "my_home_support",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "id" to TableInfo.Column("id", "INTEGER", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "phone" to TableInfo.Column("phone", "TEXT", true, 0, null, 1),
                        "lang" to TableInfo.Column("lang", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val myHomeSupportExisting = TableInfo.read(connection, "my_home_support")
                if (myHomeSupportInfo != myHomeSupportExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_support(uz.click.evo.data.local.entity.myhome.MyHomeSupportEntity).\n" +
                                " Expected:\n$myHomeSupportInfo\n Found:\n$myHomeSupportExisting",
                    )
                }
                // name is the only nullable column, and the homeId index is expected.
                val myHomeUsersInfo = TableInfo(
                    "my_home_users",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "phoneNumber" to TableInfo.Column("phoneNumber", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", false, 0, null, 1),
                        "homeId" to TableInfo.Column("homeId", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_my_home_users_homeId", false, listOf("homeId"), listOf("ASC"))
                    )
                )
                val myHomeUsersExisting = TableInfo.read(connection, "my_home_users")
                if (myHomeUsersInfo != myHomeUsersExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_users(uz.click.evo.data.local.entity.myhome.MyHomeUsersEntity).\n" +
                                " Expected:\n$myHomeUsersInfo\n Found:\n$myHomeUsersExisting",
                    )
                }
                // id is a TEXT key, and title is nullable.
                val myHomeAdsSectionInfo = TableInfo(
                    "my_home_ads_section",
                    mapOf(
                        "id" to TableInfo.Column("id", "TEXT", true, 1, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", false, 0, null, 1),
                        "lang" to TableInfo.Column("lang", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val myHomeAdsSectionExisting = TableInfo.read(connection, "my_home_ads_section")
                if (myHomeAdsSectionInfo != myHomeAdsSectionExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_ads_section(uz.click.evo.data.local.entity.myhome.MyHomeAdsSectionEntity).\n" +
                                " Expected:\n$myHomeAdsSectionInfo\n Found:\n$myHomeAdsSectionExisting",
                    )
                }
                // The composite index on homeId and lang is expected in that column order. No
                // foreign keys are expected on this parent table.
                val monthlySummariesInfo = TableInfo(
                    "my_home_monthly_summaries",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "homeId" to TableInfo.Column("homeId", "INTEGER", true, 0, null, 1),
                        "lang" to TableInfo.Column("lang", "TEXT", true, 0, null, 1),
                        "monthName" to TableInfo.Column("monthName", "TEXT", true, 0, null, 1),
                        "monthShort" to TableInfo.Column("monthShort", "TEXT", true, 0, null, 1),
                        "totalAmount" to TableInfo.Column("totalAmount", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_my_home_monthly_summaries_homeId_lang", false,
                            listOf(*arrayOf("homeId", "lang")), listOf(*arrayOf("ASC", "ASC")))
                    )
                )
                val monthlySummariesExisting = TableInfo.read(connection, "my_home_monthly_summaries")
                if (monthlySummariesInfo != monthlySummariesExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_monthly_summaries(uz.click.evo.data.local.entity.myhome.MyHomeMonthlySummaryEntity).\n" +
                                " Expected:\n$monthlySummariesInfo\n Found:\n$monthlySummariesExisting",
                    )
                }
                // Both a foreign key and an index are expected here. The index on parentSummaryId
                // comes from a separate CREATE INDEX statement and is compared along with the
                // foreign key.
                val monthlySummaryDetailsInfo = TableInfo(
                    "my_home_monthly_summary_details",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "parentSummaryId" to TableInfo.Column("parentSummaryId", "INTEGER", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", true, 0, null, 1),
                        "percent" to TableInfo.Column("percent", "REAL", true, 0, null, 1),
                        "color" to TableInfo.Column("color", "TEXT", true, 0, null, 1),
                    ),
                    setOf(
                        TableInfo.ForeignKey("my_home_monthly_summaries", "CASCADE", "NO ACTION", listOf("parentSummaryId"), listOf("id")),
                    ),
                    setOf(
                        TableInfo.Index("index_my_home_monthly_summary_details_parentSummaryId", false, listOf("parentSummaryId"), listOf("ASC"))
                    )
                )
                val monthlySummaryDetailsExisting = TableInfo.read(connection, "my_home_monthly_summary_details")
                if (monthlySummaryDetailsInfo != monthlySummaryDetailsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_monthly_summary_details(uz.click.evo.data.local.entity.myhome.MyHomeMonthlySummaryDetailEntity).\n" +
                                " Expected:\n$monthlySummaryDetailsInfo\n Found:\n$monthlySummaryDetailsExisting",
                    )
                }
                // For the DEFAULT NULL columns, the expected default is the four-letter text
                // "NULL", which is what SQLite reports for an explicit DEFAULT NULL. A Kotlin null
                // describes a column declared with no DEFAULT clause.
                val smpImportantItemsInfo = TableInfo(
                    "smp_important_items",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "eventId" to TableInfo.Column("eventId", "TEXT", true, 0, "''", 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "description" to TableInfo.Column("description", "TEXT", true, 0, null, 1),
                        "level" to TableInfo.Column("level", "TEXT", true, 0, null, 1),
                        "icon" to TableInfo.Column("icon", "TEXT", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", true, 0, null, 1),
                        "deeplink" to TableInfo.Column("deeplink", "TEXT", true, 0, null, 1),
                        "source" to TableInfo.Column("source", "TEXT", false, 0, "NULL", 1),
                        "payDeeplink" to TableInfo.Column("payDeeplink", "TEXT", false, 0, "NULL", 1),
                        "dateLabel" to TableInfo.Column("dateLabel", "TEXT", false, 0, "NULL", 1),
                        "groupId" to TableInfo.Column("groupId", "TEXT", false, 0, "NULL", 1),
                        "groupTitle" to TableInfo.Column("groupTitle", "TEXT", false, 0, "NULL", 1),
                        "groupType" to TableInfo.Column("groupType", "TEXT", false, 0, "NULL", 1),
                        "groupDeeplink" to TableInfo.Column("groupDeeplink", "TEXT", false, 0, "NULL", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpImportantItemsExisting = TableInfo.read(connection, "smp_important_items")
                if (smpImportantItemsInfo != smpImportantItemsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_important_items(uz.click.evo.data.local.entity.smp.SmpImportantItemEntity).\n" +
                                " Expected:\n$smpImportantItemsInfo\n Found:\n$smpImportantItemsExisting",
                    )
                }
                // This is the last check in this method. Three columns carry the default "''", and
                // every tinting_, osago_ and fines_ column is expected as nullable with no
                // default.
                val smpAutoBlocksInfo = TableInfo(
                    "smp_auto_blocks",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "subtitle" to TableInfo.Column("subtitle", "TEXT", true, 0, "''", 1),
                        "description" to TableInfo.Column("description", "TEXT", true, 0, null, 1),
                        "icon" to TableInfo.Column("icon", "TEXT", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, "''", 1),
                        "plateNumber" to TableInfo.Column("plateNumber", "TEXT", false, 0, null, 1),
                        "isEmpty" to TableInfo.Column("isEmpty", "INTEGER", true, 0, null, 1),
                        "deeplink" to TableInfo.Column("deeplink", "TEXT", true, 0, null, 1),
                        "addDeeplink" to TableInfo.Column("addDeeplink", "TEXT", false, 0, null, 1),
                        "attentionSummary" to TableInfo.Column("attentionSummary", "TEXT", true, 0, "''", 1),
                        "tinting_level" to TableInfo.Column("tinting_level", "TEXT", false, 0, null, 1),
                        "tinting_title" to TableInfo.Column("tinting_title", "TEXT", false, 0, null, 1),
                        "tinting_icon" to TableInfo.Column("tinting_icon", "TEXT", false, 0, null, 1),
                        "tinting_expiryDate" to TableInfo.Column("tinting_expiryDate", "TEXT", false, 0, null, 1),
                        "tinting_remainingDays" to TableInfo.Column("tinting_remainingDays", "INTEGER", false, 0, null, 1),
                        "tinting_progressPercent" to TableInfo.Column("tinting_progressPercent", "INTEGER", false, 0, null, 1),
                        "osago_level" to TableInfo.Column("osago_level", "TEXT", false, 0, null, 1),
                        "osago_title" to TableInfo.Column("osago_title", "TEXT", false, 0, null, 1),
                        "osago_icon" to TableInfo.Column("osago_icon", "TEXT", false, 0, null, 1),
                        "osago_expiryDate" to TableInfo.Column("osago_expiryDate", "TEXT", false, 0, null, 1),
                        "osago_remainingDays" to TableInfo.Column("osago_remainingDays", "INTEGER", false, 0, null, 1),
                        "osago_progressPercent" to TableInfo.Column("osago_progressPercent", "INTEGER", false, 0, null, 1),
                        "fines_title" to TableInfo.Column("fines_title", "TEXT", false, 0, null, 1),
                        "fines_level" to TableInfo.Column("fines_level", "TEXT", false, 0, null, 1),
                        "fines_count" to TableInfo.Column("fines_count", "INTEGER", false, 0, null, 1),
                        "fines_amount" to TableInfo.Column("fines_amount", "TEXT", false, 0, null, 1),
                        "fines_amountWithDiscount" to TableInfo.Column("fines_amountWithDiscount", "TEXT", false, 0, null, 1),
                        "fines_icon" to TableInfo.Column("fines_icon", "TEXT", false, 0, null, 1),
                        "fines_deeplink" to TableInfo.Column("fines_deeplink", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_smp_auto_blocks_plateNumber", false, listOf("plateNumber"), listOf("ASC")),
                        TableInfo.Index("index_smp_auto_blocks_isEmpty", false, listOf("isEmpty"), listOf("ASC"))
                    )
                )
                val smpAutoBlocksExisting = TableInfo.read(connection, "smp_auto_blocks")
                if (smpAutoBlocksInfo != smpAutoBlocksExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_auto_blocks(uz.click.evo.data.local.entity.smp.SmpAutoBlockEntity).\n" +
                                " Expected:\n$smpAutoBlocksInfo\n Found:\n$smpAutoBlocksExisting",
                    )
                }
                // When the check on remainingResult fails, that result is returned unchanged,
                // message included. Otherwise onValidateSchema reports success on the next line.
                val remainingResult = validateSmpTables(connection)
                if (!remainingResult.isValid) {
                    return remainingResult
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }

            /**
             * Runs the same kind of check as onValidateSchema for the remaining tables, in
             * createAllTables order from smp_fine_items to remote_notification, and returns at the
             * first mismatch. In this code it is called only from onValidateSchema. Called on its
             * own, it checks only these tables.
             */
            fun validateSmpTables(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                // The foreign key to smp_auto_blocks and the index on autoBlockId are both
                // expected, matching the two statements for smp_fine_items in createAllTables.
                val smpFineItemsInfo = TableInfo(
                    "smp_fine_items",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "autoBlockId" to TableInfo.Column("autoBlockId", "INTEGER", true, 0, null, 1),
                        "number" to TableInfo.Column("number", "TEXT", true, 0, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", true, 0, null, 1),
                        "amountWithDiscount" to TableInfo.Column("amountWithDiscount", "TEXT", false, 0, null, 1),
                    ),
                    setOf(
                        TableInfo.ForeignKey("smp_auto_blocks", "CASCADE", "NO ACTION", listOf("autoBlockId"), listOf("id")),
                    ),
                    setOf(
                        TableInfo.Index("index_smp_fine_items_autoBlockId", false, listOf("autoBlockId"), listOf("ASC"))
                    )
                )
                val smpFineItemsExisting = TableInfo.read(connection, "smp_fine_items")
                if (smpFineItemsInfo != smpFineItemsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_fine_items(uz.click.evo.data.local.entity.smp.SmpFineItemEntity).\n" +
                                " Expected:\n$smpFineItemsInfo\n Found:\n$smpFineItemsExisting",
                    )
                }
                // subtitle, image and attentionSummary are expected with the default "''". homeId
                // is nullable.
                val smpHomeBlocksInfo = TableInfo(
                    "smp_home_blocks",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "subtitle" to TableInfo.Column("subtitle", "TEXT", true, 0, "''", 1),
                        "description" to TableInfo.Column("description", "TEXT", true, 0, null, 1),
                        "icon" to TableInfo.Column("icon", "TEXT", true, 0, null, 1),
                        "image" to TableInfo.Column("image", "TEXT", true, 0, "''", 1),
                        "address" to TableInfo.Column("address", "TEXT", true, 0, null, 1),
                        "isEmpty" to TableInfo.Column("isEmpty", "INTEGER", true, 0, null, 1),
                        "deeplink" to TableInfo.Column("deeplink", "TEXT", true, 0, null, 1),
                        "homeId" to TableInfo.Column("homeId", "INTEGER", false, 0, null, 1),
                        "attentionSummary" to TableInfo.Column("attentionSummary", "TEXT", true, 0, "''", 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_smp_home_blocks_isEmpty", false, listOf("isEmpty"), listOf("ASC"))
                    )
                )
                val smpHomeBlocksExisting = TableInfo.read(connection, "smp_home_blocks")
                if (smpHomeBlocksInfo != smpHomeBlocksExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_home_blocks(uz.click.evo.data.local.entity.smp.SmpHomeBlockEntity).\n" +
                                " Expected:\n$smpHomeBlocksInfo\n Found:\n$smpHomeBlocksExisting",
                    )
                }
                // itemId is a TEXT key. The foreign key to smp_home_blocks and the homeBlockId
                // index are both expected.
                val smpHomeServiceItemsInfo = TableInfo(
                    "smp_home_service_items",
                    mapOf(
                        "itemId" to TableInfo.Column("itemId", "TEXT", true, 1, null, 1),
                        "homeBlockId" to TableInfo.Column("homeBlockId", "INTEGER", true, 0, null, 1),
                        "level" to TableInfo.Column("level", "TEXT", true, 0, null, 1),
                        "icon" to TableInfo.Column("icon", "TEXT", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "balance" to TableInfo.Column("balance", "TEXT", true, 0, null, 1),
                        "account" to TableInfo.Column("account", "TEXT", true, 0, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", true, 0, null, 1),
                    ),
                    setOf(
                        TableInfo.ForeignKey("smp_home_blocks", "CASCADE", "NO ACTION", listOf("homeBlockId"), listOf("id")),
                    ),
                    setOf(
                        TableInfo.Index("index_smp_home_service_items_homeBlockId", false, listOf("homeBlockId"), listOf("ASC"))
                    )
                )
                val smpHomeServiceItemsExisting = TableInfo.read(connection, "smp_home_service_items")
                if (smpHomeServiceItemsInfo != smpHomeServiceItemsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_home_service_items(uz.click.evo.data.local.entity.smp.SmpHomeServiceItemEntity).\n" +
                                " Expected:\n$smpHomeServiceItemsInfo\n Found:\n$smpHomeServiceItemsExisting",
                    )
                }
                // A two-column AUTOINCREMENT table with no indexes.
                val smpUnavailableBlocksInfo = TableInfo(
                    "smp_unavailable_blocks",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "service" to TableInfo.Column("service", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpUnavailableBlocksExisting = TableInfo.read(connection, "smp_unavailable_blocks")
                if (smpUnavailableBlocksInfo != smpUnavailableBlocksExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_unavailable_blocks(uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity).\n" +
                                " Expected:\n$smpUnavailableBlocksInfo\n Found:\n$smpUnavailableBlocksExisting",
                    )
                }
                // Expected defaults are "0" for order, emptyState and showSubscribe, "'AUTO'" for
                // kind, and "NULL" for the DEFAULT NULL columns. Each must match the CREATE text.
                val smpAutopaymentsInfo = TableInfo(
                    "smp_autopayments",
                    mapOf(
                        "autopaymentId" to TableInfo.Column("autopaymentId", "INTEGER", true, 1, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", true, 0, null, 1),
                        "icon" to TableInfo.Column("icon", "TEXT", false, 0, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", false, 0, null, 1),
                        "account" to TableInfo.Column("account", "TEXT", false, 0, null, 1),
                        "schedule" to TableInfo.Column("schedule", "TEXT", false, 0, null, 1),
                        "nextPaymentDate" to TableInfo.Column("nextPaymentDate", "TEXT", false, 0, null, 1),
                        "status" to TableInfo.Column("status", "TEXT", true, 0, null, 1),
                        "statusText" to TableInfo.Column("statusText", "TEXT", false, 0, null, 1),
                        "editDeeplink" to TableInfo.Column("editDeeplink", "TEXT", false, 0, null, 1),
                        "order" to TableInfo.Column("order", "INTEGER", true, 0, "0", 1),
                        "kind" to TableInfo.Column("kind", "TEXT", true, 0, "'AUTO'", 1),
                        "addDeeplink" to TableInfo.Column("addDeeplink", "TEXT", false, 0, "NULL", 1),
                        "subscribeDeeplink" to TableInfo.Column("subscribeDeeplink", "TEXT", false, 0, "NULL", 1),
                        "notificationSettingsDeeplink" to TableInfo.Column("notificationSettingsDeeplink", "TEXT", false, 0, "NULL", 1),
                        "emptyState" to TableInfo.Column("emptyState", "INTEGER", true, 0, "0", 1),
                        "showSubscribe" to TableInfo.Column("showSubscribe", "INTEGER", true, 0, "0", 1),
                        "subscribeLabel" to TableInfo.Column("subscribeLabel", "TEXT", false, 0, "NULL", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpAutopaymentsExisting = TableInfo.read(connection, "smp_autopayments")
                if (smpAutopaymentsInfo != smpAutopaymentsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_autopayments(uz.click.evo.data.local.entity.smp.SmpAutopaymentEntity).\n" +
                                " Expected:\n$smpAutopaymentsInfo\n Found:\n$smpAutopaymentsExisting",
                    )
                }
                // Only subscribeDeeplink and notificationSettingsDeeplink carry the expected
                // default "NULL". The other nullable columns have none.
                val smpAutopaymentSectionInfo = TableInfo(
                    "smp_autopayment_section",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", false, 0, null, 1),
                        "badge" to TableInfo.Column("badge", "TEXT", false, 0, null, 1),
                        "addDeeplink" to TableInfo.Column("addDeeplink", "TEXT", false, 0, null, 1),
                        "isError" to TableInfo.Column("isError", "INTEGER", true, 0, null, 1),
                        "isEmpty" to TableInfo.Column("isEmpty", "INTEGER", true, 0, null, 1),
                        "emptyTitle" to TableInfo.Column("emptyTitle", "TEXT", false, 0, null, 1),
                        "emptySubtitle" to TableInfo.Column("emptySubtitle", "TEXT", false, 0, null, 1),
                        "subscribeDeeplink" to TableInfo.Column("subscribeDeeplink", "TEXT", false, 0, "NULL", 1),
                        "notificationSettingsDeeplink" to TableInfo.Column("notificationSettingsDeeplink", "TEXT", false, 0, "NULL", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpAutopaymentSectionExisting = TableInfo.read(connection, "smp_autopayment_section")
                if (smpAutopaymentSectionInfo != smpAutopaymentSectionExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_autopayment_section(uz.click.evo.data.local.entity.smp.SmpAutopaymentSectionEntity).\n" +
                                " Expected:\n$smpAutopaymentSectionInfo\n Found:\n$smpAutopaymentSectionExisting",
                    )
                }
                // A two-column parent table. id is the key and is chosen by the writer.
                val smpRecommendationSectionInfo = TableInfo(
                    "smp_recommendation_section",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpRecommendationSectionExisting = TableInfo.read(connection, "smp_recommendation_section")
                if (smpRecommendationSectionInfo != smpRecommendationSectionExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_recommendation_section(uz.click.evo.data.local.entity.smp.SmpRecommendationSectionEntity).\n" +
                                " Expected:\n$smpRecommendationSectionInfo\n Found:\n$smpRecommendationSectionExisting",
                    )
                }
                // position has key position 1 and sectionId has 0, so position alone is the key.
                // The foreign key and the sectionId index are both expected.
                val smpRecommendationItemsInfo = TableInfo(
                    "smp_recommendation_items",
                    mapOf(
                        "position" to TableInfo.Column("position", "INTEGER", true, 1, null, 1),
                        "sectionId" to TableInfo.Column("sectionId", "INTEGER", true, 0, null, 1),
                        "type" to TableInfo.Column("type", "TEXT", true, 0, null, 1),
                        "iconUrl" to TableInfo.Column("iconUrl", "TEXT", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "subtitle" to TableInfo.Column("subtitle", "TEXT", true, 0, null, 1),
                        "buttonLabel" to TableInfo.Column("buttonLabel", "TEXT", true, 0, null, 1),
                        "deeplink" to TableInfo.Column("deeplink", "TEXT", true, 0, null, 1),
                    ),
                    setOf(
                        TableInfo.ForeignKey("smp_recommendation_section", "CASCADE", "NO ACTION", listOf("sectionId"), listOf("id")),
                    ),
                    setOf(
                        TableInfo.Index("index_smp_recommendation_items_sectionId", false, listOf("sectionId"), listOf("ASC"))
                    )
                )
                val smpRecommendationItemsExisting = TableInfo.read(connection, "smp_recommendation_items")
                if (smpRecommendationItemsInfo != smpRecommendationItemsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_recommendation_items(uz.click.evo.data.local.entity.smp.SmpRecommendationItemEntity).\n" +
                                " Expected:\n$smpRecommendationItemsInfo\n Found:\n$smpRecommendationItemsExisting",
                    )
                }
                // Parent table with no expected foreign keys or indexes. All ten columns are
                // required.
                val pulseEntryPointInfo = TableInfo(
                    "pulse_entry_point",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "state" to TableInfo.Column("state", "INTEGER", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "subtitle" to TableInfo.Column("subtitle", "TEXT", true, 0, null, 1),
                        "isNew" to TableInfo.Column("isNew", "INTEGER", true, 0, null, 1),
                        "hasObjects" to TableInfo.Column("hasObjects", "INTEGER", true, 0, null, 1),
                        "deeplink" to TableInfo.Column("deeplink", "TEXT", true, 0, null, 1),
                        "summary" to TableInfo.Column("summary", "TEXT", true, 0, null, 1),
                        "eventsCount" to TableInfo.Column("eventsCount", "INTEGER", true, 0, null, 1),
                        "etag" to TableInfo.Column("etag", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val pulseEntryPointExisting = TableInfo.read(connection, "pulse_entry_point")
                if (pulseEntryPointInfo != pulseEntryPointExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "pulse_entry_point(uz.click.evo.data.local.entity.smp.PulseEntryPointEntity).\n" +
                                " Expected:\n$pulseEntryPointInfo\n Found:\n$pulseEntryPointExisting",
                    )
                }
                // The foreign key to pulse_entry_point and the entryPointId index are both
                // expected.
                val pulseEntryEventsInfo = TableInfo(
                    "pulse_entry_events",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "entryPointId" to TableInfo.Column("entryPointId", "INTEGER", true, 0, null, 1),
                        "type" to TableInfo.Column("type", "TEXT", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "description" to TableInfo.Column("description", "TEXT", true, 0, null, 1),
                        "icon" to TableInfo.Column("icon", "TEXT", true, 0, null, 1),
                        "amount" to TableInfo.Column("amount", "TEXT", true, 0, null, 1),
                        "deeplink" to TableInfo.Column("deeplink", "TEXT", true, 0, null, 1),
                    ),
                    setOf(
                        TableInfo.ForeignKey("pulse_entry_point", "CASCADE", "NO ACTION", listOf("entryPointId"), listOf("id")),
                    ),
                    setOf(
                        TableInfo.Index("index_pulse_entry_events_entryPointId", false, listOf("entryPointId"), listOf("ASC"))
                    )
                )
                val pulseEntryEventsExisting = TableInfo.read(connection, "pulse_entry_events")
                if (pulseEntryEventsInfo != pulseEntryEventsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "pulse_entry_events(uz.click.evo.data.local.entity.smp.PulseEntryEventEntity).\n" +
                                " Expected:\n$pulseEntryEventsInfo\n Found:\n$pulseEntryEventsExisting",
                    )
                }
                // Same foreign key and index pattern as pulse_entry_events, under this table's own
                // index name.
                val pulseEntryAddDeeplinksInfo = TableInfo(
                    "pulse_entry_add_deeplinks",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "entryPointId" to TableInfo.Column("entryPointId", "INTEGER", true, 0, null, 1),
                        "type" to TableInfo.Column("type", "TEXT", true, 0, null, 1),
                        "deeplink" to TableInfo.Column("deeplink", "TEXT", true, 0, null, 1),
                    ),
                    setOf(
                        TableInfo.ForeignKey("pulse_entry_point", "CASCADE", "NO ACTION", listOf("entryPointId"), listOf("id")),
                    ),
                    setOf(
                        TableInfo.Index("index_pulse_entry_add_deeplinks_entryPointId", false, listOf("entryPointId"), listOf("ASC"))
                    )
                )
                val pulseEntryAddDeeplinksExisting = TableInfo.read(connection, "pulse_entry_add_deeplinks")
                if (pulseEntryAddDeeplinksInfo != pulseEntryAddDeeplinksExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "pulse_entry_add_deeplinks(uz.click.evo.data.local.entity.smp.PulseEntryAddDeeplinkEntity).\n" +
                                " Expected:\n$pulseEntryAddDeeplinksInfo\n Found:\n$pulseEntryAddDeeplinksExisting",
                    )
                }
                // Parent table with three required columns and no indexes.
                val smpServicesFeedInfo = TableInfo(
                    "smp_services_feed",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "visibleLimit" to TableInfo.Column("visibleLimit", "INTEGER", true, 0, null, 1),
                        "hasMore" to TableInfo.Column("hasMore", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpServicesFeedExisting = TableInfo.read(connection, "smp_services_feed")
                if (smpServicesFeedInfo != smpServicesFeedExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_services_feed(uz.click.evo.data.local.entity.smp.SmpServicesFeedEntity).\n" +
                                " Expected:\n$smpServicesFeedInfo\n Found:\n$smpServicesFeedExisting",
                    )
                }
                // itemId is a TEXT key. The foreign key to smp_services_feed and the feedId index
                // are both expected.
                val smpServicesItemsInfo = TableInfo(
                    "smp_services_items",
                    mapOf(
                        "itemId" to TableInfo.Column("itemId", "TEXT", true, 1, null, 1),
                        "feedId" to TableInfo.Column("feedId", "INTEGER", true, 0, null, 1),
                        "position" to TableInfo.Column("position", "INTEGER", true, 0, null, 1),
                        "kind" to TableInfo.Column("kind", "TEXT", true, 0, null, 1),
                        "serviceId" to TableInfo.Column("serviceId", "INTEGER", false, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", false, 0, null, 1),
                        "iconUrl" to TableInfo.Column("iconUrl", "TEXT", false, 0, null, 1),
                        "imageUrl" to TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1),
                        "badgeText" to TableInfo.Column("badgeText", "TEXT", false, 0, null, 1),
                        "badgeLevel" to TableInfo.Column("badgeLevel", "TEXT", true, 0, null, 1),
                        "deeplink" to TableInfo.Column("deeplink", "TEXT", false, 0, null, 1),
                        "doubleWidth" to TableInfo.Column("doubleWidth", "INTEGER", true, 0, null, 1),
                    ),
                    setOf(
                        TableInfo.ForeignKey("smp_services_feed", "CASCADE", "NO ACTION", listOf("feedId"), listOf("id")),
                    ),
                    setOf(
                        TableInfo.Index("index_smp_services_items_feedId", false, listOf("feedId"), listOf("ASC"))
                    )
                )
                val smpServicesItemsExisting = TableInfo.read(connection, "smp_services_items")
                if (smpServicesItemsInfo != smpServicesItemsExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "smp_services_items(uz.click.evo.data.local.entity.smp.SmpServiceItemEntity).\n" +
                                " Expected:\n$smpServicesItemsInfo\n Found:\n$smpServicesItemsExisting",
                    )
                }
                // The homeId index is expected. No foreign key is expected.
                val pendingRemovedAccessInfo = TableInfo(
                    "my_home_pending_removed_access_table",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "homeId" to TableInfo.Column("homeId", "INTEGER", true, 0, null, 1),
                        "homeTitle" to TableInfo.Column("homeTitle", "TEXT", true, 0, null, 1),
                        "createdAt" to TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_my_home_pending_removed_access_table_homeId", false, listOf("homeId"), listOf("ASC"))
                    )
                )
                val pendingRemovedAccessExisting = TableInfo.read(connection, "my_home_pending_removed_access_table")
                if (pendingRemovedAccessInfo != pendingRemovedAccessExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "my_home_pending_removed_access_table(uz.click.evo.data.local.entity.myhome.MyHomeRemovedEventEntity).\n" +
                                " Expected:\n$pendingRemovedAccessInfo\n Found:\n$pendingRemovedAccessExisting",
                    )
                }
                // Three expected indexes, one of them unique over id and lang. All three must
                // exist under these names.
                val menuCategoryInfo = TableInfo(
                    "menu_category_v2",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "lang" to TableInfo.Column("lang", "TEXT", true, 0, null, 1),
                        "id" to TableInfo.Column("id", "TEXT", true, 0, null, 1),
                        "name" to TableInfo.Column("name", "TEXT", true, 0, null, 1),
                        "isFeatured" to TableInfo.Column("isFeatured", "INTEGER", true, 0, null, 1),
                        "slug" to TableInfo.Column("slug", "TEXT", true, 0, null, 1),
                        "icon" to TableInfo.Column("icon", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_menu_category_v2_id", false, listOf("id"), listOf("ASC")),
                        TableInfo.Index("index_menu_category_v2_lang", false, listOf("lang"), listOf("ASC")),
                        TableInfo.Index("index_menu_category_v2_id_lang", true, listOf(*arrayOf("id", "lang")),
                            listOf(*arrayOf("ASC", "ASC")))
                    )
                )
                val menuCategoryExisting = TableInfo.read(connection, "menu_category_v2")
                if (menuCategoryInfo != menuCategoryExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "menu_category_v2(uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity).\n" +
                                " Expected:\n$menuCategoryInfo\n Found:\n$menuCategoryExisting",
                    )
                }
                // rating is REAL with the expected default "0". The unique three-column index is
                // expected in the order id, lang, categoryId.
                val menuServiceInfo = TableInfo(
                    "menu_service_v2",
                    mapOf(
                        "localId" to TableInfo.Column("localId", "INTEGER", true, 1, null, 1),
                        "lang" to TableInfo.Column("lang", "TEXT", true, 0, null, 1),
                        "categoryId" to TableInfo.Column("categoryId", "TEXT", true, 0, null, 1),
                        "id" to TableInfo.Column("id", "TEXT", true, 0, null, 1),
                        "url" to TableInfo.Column("url", "TEXT", true, 0, null, 1),
                        "identificationRequired" to TableInfo.Column("identificationRequired", "INTEGER", true, 0, null, 1),
                        "isAntiFraudCheck" to TableInfo.Column("isAntiFraudCheck", "INTEGER", true, 0, null, 1),
                        "analyticsVariable" to TableInfo.Column("analyticsVariable", "TEXT", false, 0, null, 1),
                        "isMaintenance" to TableInfo.Column("isMaintenance", "INTEGER", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "description" to TableInfo.Column("description", "TEXT", true, 0, null, 1),
                        "icon" to TableInfo.Column("icon", "TEXT", true, 0, null, 1),
                        "badgeText" to TableInfo.Column("badgeText", "TEXT", true, 0, null, 1),
                        "badgeVariant" to TableInfo.Column("badgeVariant", "TEXT", true, 0, null, 1),
                        "type" to TableInfo.Column("type", "TEXT", true, 0, null, 1),
                        "authFree" to TableInfo.Column("authFree", "INTEGER", true, 0, null, 1),
                        "notificationCount" to TableInfo.Column("notificationCount", "INTEGER", true, 0, null, 1),
                        "rating" to TableInfo.Column("rating", "REAL", true, 0, "0", 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_menu_service_v2_id", false, listOf("id"), listOf("ASC")),
                        TableInfo.Index("index_menu_service_v2_lang", false, listOf("lang"), listOf("ASC")),
                        TableInfo.Index("index_menu_service_v2_categoryId", false, listOf("categoryId"), listOf("ASC")),
                        TableInfo.Index("index_menu_service_v2_id_lang_categoryId", true,
                            listOf(*arrayOf("id", "lang", "categoryId")), listOf(*arrayOf("ASC", "ASC", "ASC")))
                    )
                )
                val menuServiceExisting = TableInfo.read(connection, "menu_service_v2")
                if (menuServiceInfo != menuServiceExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "menu_service_v2(uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity).\n" +
                                " Expected:\n$menuServiceInfo\n Found:\n$menuServiceExisting",
                    )
                }
                // miniAppId is the TEXT key, and its separate index must also be present.
                val menuServiceFavoritesInfo = TableInfo(
                    "menu_service_favorites_v2",
                    mapOf(
                        "miniAppId" to TableInfo.Column("miniAppId", "TEXT", true, 1, null, 1),
                        "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_menu_service_favorites_v2_miniAppId", false, listOf("miniAppId"), listOf("ASC"))
                    )
                )
                val menuServiceFavoritesExisting = TableInfo.read(connection, "menu_service_favorites_v2")
                if (menuServiceFavoritesInfo != menuServiceFavoritesExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "menu_service_favorites_v2(uz.click.evo.data.local.entity.menuV2.MenuServiceFavoriteV2Entity).\n" +
                                " Expected:\n$menuServiceFavoritesInfo\n Found:\n$menuServiceFavoritesExisting",
                    )
                }
                // Same descriptor shape as menu_service_favorites_v2, with this table's name and
                // index name.
                val menuServiceMerchantInfo = TableInfo(
                    "menu_service_merchant_v2",
                    mapOf(
                        "miniAppId" to TableInfo.Column("miniAppId", "TEXT", true, 1, null, 1),
                        "priority" to TableInfo.Column("priority", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_menu_service_merchant_v2_miniAppId", false, listOf("miniAppId"), listOf("ASC"))
                    )
                )
                val menuServiceMerchantExisting = TableInfo.read(connection, "menu_service_merchant_v2")
                if (menuServiceMerchantInfo != menuServiceMerchantExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "menu_service_merchant_v2(uz.click.evo.data.local.entity.menuV2.MenuServiceMerchantV2Entity).\n" +
                                " Expected:\n$menuServiceMerchantInfo\n Found:\n$menuServiceMerchantExisting",
                    )
                }
                // uniqueKey is the TEXT key. All ten columns are expected as NOT NULL, and the
                // createdDate index is expected.
                val notificationInfo = TableInfo(
                    "notification",
                    mapOf(
                        "uniqueKey" to TableInfo.Column("uniqueKey", "TEXT", true, 1, null, 1),
                        "timeToLive" to TableInfo.Column("timeToLive", "INTEGER", true, 0, null, 1),
                        "imageUrl" to TableInfo.Column("imageUrl", "TEXT", true, 0, null, 1),
                        "fullDescription" to TableInfo.Column("fullDescription", "TEXT", true, 0, null, 1),
                        "message" to TableInfo.Column("message", "TEXT", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "deeplink" to TableInfo.Column("deeplink", "TEXT", true, 0, null, 1),
                        "createdDate" to TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1),
                        "buttons" to TableInfo.Column("buttons", "TEXT", true, 0, null, 1),
                        "isRead" to TableInfo.Column("isRead", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_notification_createdDate", false, listOf("createdDate"), listOf("ASC"))
                    )
                )
                val notificationExisting = TableInfo.read(connection, "notification")
                if (notificationInfo != notificationExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "notification(uz.click.evo.data.local.entity.notifications.NotificationEntity).\n" +
                                " Expected:\n$notificationInfo\n Found:\n$notificationExisting",
                    )
                }
                // source has key position 2, which describes PRIMARY KEY(id, source). Every
                // detail_button_ and cta_button_ column is expected as nullable.
                val remoteNotificationInfo = TableInfo(
                    "remote_notification",
                    mapOf(
                        "id" to TableInfo.Column("id", "INTEGER", true, 1, null, 1),
                        "source" to TableInfo.Column("source", "TEXT", true, 2, null, 1),
                        "metricId" to TableInfo.Column("metricId", "INTEGER", true, 0, null, 1),
                        "title" to TableInfo.Column("title", "TEXT", true, 0, null, 1),
                        "content" to TableInfo.Column("content", "TEXT", true, 0, null, 1),
                        "description" to TableInfo.Column("description", "TEXT", true, 0, null, 1),
                        "imageUrl" to TableInfo.Column("imageUrl", "TEXT", false, 0, null, 1),
                        "isRead" to TableInfo.Column("isRead", "INTEGER", true, 0, null, 1),
                        "createdDate" to TableInfo.Column("createdDate", "INTEGER", true, 0, null, 1),
                        "detail_button_title" to TableInfo.Column("detail_button_title", "TEXT", false, 0, null, 1),
                        "detail_button_actionType" to TableInfo.Column("detail_button_actionType", "TEXT", false, 0, null, 1),
                        "detail_button_actionText" to TableInfo.Column("detail_button_actionText", "TEXT", false, 0, null, 1),
                        "detail_button_url" to TableInfo.Column("detail_button_url", "TEXT", false, 0, null, 1),
                        "detail_button_newsId" to TableInfo.Column("detail_button_newsId", "TEXT", false, 0, null, 1),
                        "detail_button_view" to TableInfo.Column("detail_button_view", "TEXT", false, 0, null, 1),
                        "detail_button_phone" to TableInfo.Column("detail_button_phone", "TEXT", false, 0, null, 1),
                        "cta_button_title" to TableInfo.Column("cta_button_title", "TEXT", false, 0, null, 1),
                        "cta_button_actionType" to TableInfo.Column("cta_button_actionType", "TEXT", false, 0, null, 1),
                        "cta_button_actionText" to TableInfo.Column("cta_button_actionText", "TEXT", false, 0, null, 1),
                        "cta_button_url" to TableInfo.Column("cta_button_url", "TEXT", false, 0, null, 1),
                        "cta_button_newsId" to TableInfo.Column("cta_button_newsId", "TEXT", false, 0, null, 1),
                        "cta_button_view" to TableInfo.Column("cta_button_view", "TEXT", false, 0, null, 1),
                        "cta_button_phone" to TableInfo.Column("cta_button_phone", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        TableInfo.Index("index_remote_notification_createdDate", false, listOf("createdDate"), listOf("ASC"))
                    )
                )
                val remoteNotificationExisting = TableInfo.read(connection, "remote_notification")
                if (remoteNotificationInfo != remoteNotificationExisting) {
                    return RoomOpenDelegate.ValidationResult(
                        false,
                        "remote_notification(uz.click.evo.data.local.entity.notifications.RemoteNotificationEntity).\n" +
                                " Expected:\n$remoteNotificationInfo\n Found:\n$remoteNotificationExisting",
                    )
                }
                // Reached only when every table from smp_fine_items onward matched.
                // onValidateSchema then reports success through its isValid check.
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }


    /**
     * Each holder builds its DAO with this database. Every DAO obtained through it is therefore tied
     * to this instance and its connection.
     */
    private val cardDaoHolder = lazy { CardDao_Impl(this) }

    private val serviceDaoHolder = lazy { ServicesDao_Impl(this) }

    private val loyaltyCardDaoHolder = lazy { LoyaltyCardDao_Impl(this) }

    private val categoryDaoHolder = lazy { CategoryDao_Impl(this) }

    private val cardApplicationBankDaoHolder = lazy { CardApplicationBankDao_Impl(this) }

    private val autoCompleteHintDaoHolder = lazy { AutoCompleteHintDao_Impl(this) }

    private val transferDaoHolder = lazy { TransferDao_Impl(this) }

    private val contactsDaoHolder = lazy { ContactsDao_Impl(this) }

    private val messagesDaoHolder = lazy { MessagesDao_Impl(this) }

    private val formTemplateDtoHolder = lazy { FormTemplateDao_Impl(this) }

    private val favouritesDaoHolder = lazy { FavouritesDao_Impl(this) }

    private val cardApplicationTypeDaoHolder = lazy { CardApplicationTypeDao_Impl(this) }

    private val cardApplicationRegionDaoHolder = lazy { CardApplicationRegionDao_Impl(this) }

    private val myHomeDaoHolder = lazy { MyHomeDao_Impl(this) }

    private val issuerListDaoHolder = lazy { IssuerListDao_Impl(this) }

    private val autoPaymentsDaoHolder = lazy { AutoPaymentDao_Impl(this) }

    private val walletRateDaoHolder = lazy { WalletRatesDao_Impl(this) }

    private val promoDaoHolder = lazy { PromoDao_Impl(this) }

    /**
     * The only holder not built from an _Impl class. It constructs StoryDao from
     * uz.myid.android.sdk with this database, and storyDao exposes it as BaseStoryDao.
     */
    private val storyDaoHolder = lazy { StoryDao(this) }

    private val invoiceDaoHolder = lazy { InvoiceDao_Impl(this) }

    private val indoorCategoryDaoHolder = lazy { IndoorCategoryDao_Impl(this) }

    private val invitedPromo5KDaoHolder = lazy { InvitedPromo5KDao_Impl(this) }

    /**
     * Empties the listed tables instead of dropping them, so the schema, the indexes and the
     * room_master_table row remain. The first argument, true, tells Room the schema has foreign
     * keys, so Room defers foreign key checks while deleting. That lets parent tables be cleared
     * before their children without a constraint failure.
     */
    override fun clearAllTables() {
        // A table left off this list keeps its rows after a clear. The names here follow the same
        // order as the tables in createAllTables, and room_master_table is not among them.
        super.performClear(
            true,
            "auto_complete_hint",
            "card",
            "category",
            "service",
            "card_balance",
            "indoor_category",
            "form_template",
            "transfer",
            "Messages",
            "contact",
            "favourites",
            "auto_payment",
            "wallet_rates",
            "invoice",
            "issuer_list",
            "promo",
            "invited_promo_5k",
            "loyalty_card",
            "loyalty_card_partner",
            "card_application_type",
            "card_application_region",
            "card_application_bank",
            "fine_data",
            "humo_pay_card_relation",
            "paid_services",
            "stories",
            "viewed_news",
            "last_seen_service",
            "last_seen_menu_service",
            "banners",
            "communal",
            "recent_payment",
            "cashback_monthly",
            "big_cashback_service",
            "nearby_indoor",
            "events_count",
            "approved_web_view_urls",
            "big_cashback_banner",
            "menu_buttons",
            "search_hint",
            "regular_payment",
            "bnpl_available_card_ids",
            "menu_regions",
            "my_home_table",
            "my_home_accounts",
            "my_home_account_details",
            "my_home_last_payments",
            "service_search_hint_in_report",
            "amount_search_hint_in_report",
            "my_home_ads_table",
            "my_home_images_table",
            "my_home_service_table",
            "my_home_support",
            "my_home_users",
            "my_home_ads_section",
            "my_home_monthly_summaries",
            "my_home_monthly_summary_details",
            "smp_important_items",
            "smp_auto_blocks",
            "smp_fine_items",
            "smp_home_blocks",
            "smp_home_service_items",
            "smp_unavailable_blocks",
            "smp_autopayments",
            "smp_autopayment_section",
            "smp_recommendation_section",
            "smp_recommendation_items",
            "pulse_entry_point",
            "pulse_entry_events",
            "pulse_entry_add_deeplinks",
            "smp_services_feed",
            "smp_services_items",
            "my_home_pending_removed_access_table",
            "menu_category_v2",
            "menu_service_v2",
            "menu_service_favorites_v2",
            "menu_service_merchant_v2",
            "notification",
            "remote_notification",
        )
    }

    /**
     * Room uses the returned tracker to tell observers which tables changed after a write, and
     * only tables named here can be observed. The empty shadow map means no table is backed by a
     * full-text search shadow table. The empty view map means no database view depends on these
     * tables.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap = mutableMapOf<String, String>()
        val viewTables = mutableMapOf<String, Set<String>>()
        return InvalidationTracker(
            this,
            shadowTablesMap,
            viewTables,
            "auto_complete_hint",
            "card",
            "category",
            "service",
            "card_balance",
            "indoor_category",
            "form_template",
            "transfer",
            "Messages",
            "contact",
            "favourites",
            "auto_payment",
            "wallet_rates",
            "invoice",
            "issuer_list",
            "promo",
            "invited_promo_5k",
            "loyalty_card",
            "loyalty_card_partner",
            "card_application_type",
            "card_application_region",
            "card_application_bank",
            "fine_data",
            "humo_pay_card_relation",
            "paid_services",
            "stories",
            "viewed_news",
            "last_seen_service",
            "last_seen_menu_service",
            "banners",
            "communal",
            "recent_payment",
            "cashback_monthly",
            "big_cashback_service",
            "nearby_indoor",
            "events_count",
            "approved_web_view_urls",
            "big_cashback_banner",
            "menu_buttons",
            "search_hint",
            "regular_payment",
            "bnpl_available_card_ids",
            "menu_regions",
            "my_home_table",
            "my_home_accounts",
            "my_home_account_details",
            "my_home_last_payments",
            "service_search_hint_in_report",
            "amount_search_hint_in_report",
            "my_home_ads_table",
            "my_home_images_table",
            "my_home_service_table",
            "my_home_support",
            "my_home_users",
            "my_home_ads_section",
            "my_home_monthly_summaries",
            "my_home_monthly_summary_details",
            "smp_important_items",
            "smp_auto_blocks",
            "smp_fine_items",
            "smp_home_blocks",
            "smp_home_service_items",
            "smp_unavailable_blocks",
            "smp_autopayments",
            "smp_autopayment_section",
            "smp_recommendation_section",
            "smp_recommendation_items",
            "pulse_entry_point",
            "pulse_entry_events",
            "pulse_entry_add_deeplinks",
            "smp_services_feed",
            "smp_services_items",
            "my_home_pending_removed_access_table",
            "menu_category_v2",
            "menu_service_v2",
            "menu_service_favorites_v2",
            "menu_service_merchant_v2",
            "notification",
            "remote_notification",
        )
    }

    /**
     * Room calls this to collect migrations it can chain when the stored version is older than the
     * delegate's version. Every migration is built with no arguments, so none takes a spec from
     * autoMigrationSpecs, consistent with the empty set from getRequiredAutoMigrationSpecClasses.
     */
    override fun createAutoMigrations(
        autoMigrationSpecs:
            Map<kotlin.reflect.KClass<out androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec>,
    ): List<androidx.room.migration.Migration> = mutableListOf<androidx.room.migration.Migration>().apply {
        // Each Migration carries its own start and end version, and Room chooses a path by those
        // numbers, not by position in this list. A new migration can be added anywhere in the
        // list. Two migrations with the same start and end version would cover the same step.
        add(AutoMigration01())
        add(AutoMigration02())
        add(AutoMigration03())
        add(MenuServiceFavoriteMigration())
        add(AutoMigration05())
        add(AutoMigration06())
        add(AutoMigration07())
        add(AutoMigration08())
        add(AutoMigration09())
        add(AddParticipantMaskedMigration())
        add(MyHomeTablesMigration())
        add(Migration142To143())
        add(AutoMigration13())
        add(AutoMigration14())
        add(BannerScreenTypeMigration())
        add(MyHomeMigration147To148())
        add(AutoMigration17())
        add(MyHomeMigration149To150())
        add(AutoMigration19())
        add(AutoMigration20())
        add(AutoMigration21())
        add(MenuMigration155To156())
        add(AutoMigration23())
        add(NotificationMigration())
        add(Migration159To160())
        add(MyHomeAccountsAmountMigration())
        add(AutoMigration27())
        add(Migration162To163())
        add(AutoMigration29())
        add(SmpImportantItemsMigration())
        add(RemoteNotificationMigration())
        add(AutoMigration32())
        add(SmpImportantItemsGroupMigration())
        add(MigrationFrom177To178())
        add(AmountSearchHintMigration())
    }

    /**
     * Returns an empty set, so Room does not require any AutoMigrationSpec instance to be
     * registered before it builds the migrations above.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<kotlin.reflect.KClass<out androidx.room.migration.AutoMigrationSpec>> = mutableSetOf()

    /**
     * Each DAO is built on first use and then reused for the life of this database.
     */
    override fun cardDao(): CardDao = cardDaoHolder.value

    override fun serviceDao(): ServicesDao = serviceDaoHolder.value

    override fun loyaltyCardDao(): LoyaltyCardDao = loyaltyCardDaoHolder.value

    override fun categoryDao(): CategoryDao = categoryDaoHolder.value

    override fun cardApplicationBankDao(): CardApplicationBankDao = cardApplicationBankDaoHolder.value

    override fun autoCompleteHintDao(): AutoCompleteHintDao = autoCompleteHintDaoHolder.value

    override fun transferDao(): TransferDao = transferDaoHolder.value

    override fun contactsDao(): ContactsDao = contactsDaoHolder.value

    override fun messagesDao(): MessagesDao = messagesDaoHolder.value

    /**
     * Returns the FormTemplateDao built in formTemplateDtoHolder. Callers reach it through the
     * getter name formTemplateDto.
     */
    override fun formTemplateDto(): FormTemplateDao = formTemplateDtoHolder.value

    override fun favouritesDao(): FavouritesDao = favouritesDaoHolder.value

    override fun cardApplicationTypeDao(): CardApplicationTypeDao = cardApplicationTypeDaoHolder.value

    override fun cardApplicationRegionDao(): CardApplicationRegionDao = cardApplicationRegionDaoHolder.value

    override fun myHomeDao(): MyHomeDao = myHomeDaoHolder.value

    override fun issuerListDao(): IssuerListDao = issuerListDaoHolder.value

    override fun autoPaymentsDao(): AutoPaymentDao = autoPaymentsDaoHolder.value

    override fun walletRateDao(): WalletRatesDao = walletRateDaoHolder.value

    override fun promoDao(): PromoDao = promoDaoHolder.value

    /**
     * Returns the StoryDao built in storyDaoHolder, typed as BaseStoryDao, so callers see only
     * BaseStoryDao's members.
     */
    override fun storyDao(): BaseStoryDao = storyDaoHolder.value

    override fun invoiceDao(): InvoiceDao = invoiceDaoHolder.value

    override fun indoorCategoryDao(): IndoorCategoryDao = indoorCategoryDaoHolder.value

    override fun invitedPromo5KDao(): InvitedPromo5KDao = invitedPromo5KDaoHolder.value
}
