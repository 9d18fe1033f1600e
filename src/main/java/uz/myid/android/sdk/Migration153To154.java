/*
 * Brings the local SQLite schema from version 153 to 154 by recreating 28 tables so that each one
 * ends up with the column types, nullability, defaults and keys written in the statements below,
 * while keeping the rows it already holds. migrate is the only method. It runs its statements one
 * after another on the connection it receives, through SqlExecutor.execSQL, and keeps no state of
 * its own. Every table passes through the same ordered steps, and no statement names a table from
 * another block, so each block stands on its own.
 */
package uz.myid.android.sdk;

/**
 * Rebuilds each table under a temporary name, copies the existing rows over,
 * swaps it in and recreates its indexes.
 */
public final class Migration153To154 extends Migration {
    /**
     * Takes no arguments and hands the fixed pair 153 and 154 to the Migration superclass
     * constructor. These are the same two numbers that appear in the class name.
     */
    public Migration153To154() {
        super(153, 154);
    }

    /**
     * Runs every statement in source order on the given connection. Inside each block the order
     * matters: the copy must read the old table before DROP removes it, and the drop must free the
     * name before RENAME can take it. The indexes come last so that they attach to the renamed
     * table. Apart from dropping the old tables after their rows have been copied, nothing here
     * deletes, filters or invents data.
     */
    @Override
    public void migrate(SQLiteConnection connection) {
        // Builds the replacement under the `_new_` prefix so it can exist beside the old table
        // while rows are copied. Because of IF NOT EXISTS, a `_new_indoor_category` table left
        // over from earlier is reused as it stands, with its own definition and any rows it holds.
        // `id` is declared INTEGER with PRIMARY KEY(`id`), which makes it an alias of the rowid in
        // SQLite, so the copied ids keep their values.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_indoor_category` (`id` INTEGER NOT NULL, `image` TEXT, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // The target list and the SELECT list are matched by position, not by name, so both must
        // change together. Swapping two entries in only one list would put values into the wrong
        // columns wherever the types allow it, and no error would be raised. A listed column that
        // the old table lacks makes the statement fail. A NULL in `name`, `priority` or `status`
        // fails the NOT NULL rule and aborts the whole INSERT. An empty old table copies zero
        // rows.
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_indoor_category` (`id`,`image`,`name`,`priority`,`status`) SELECT `id`,`image`,`name`,`priority`,`status` FROM `indoor_category`");
        // Dropping a table also drops its indexes, which frees the index names that the end of
        // this block creates again.
        SqlExecutor.execSQL(connection, "DROP TABLE `indoor_category`");
        // After the rename, queries against `indoor_category` see the new definition holding the
        // copied rows.
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_indoor_category` RENAME TO `indoor_category`");
        // In SQLite, index names share a single namespace per database. If this ran before the
        // drop, IF NOT EXISTS would find the old index and skip, and the drop would then remove
        // that index along with the old table. Running it after the rename puts the index on the
        // new table.
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_indoor_category_status` ON `indoor_category` (`status`)");

        // `id` is INTEGER PRIMARY KEY AUTOINCREMENT, so SQLite only hands out ids larger than any
        // the table has held. The copy writes the old ids explicitly, and that moves the new
        // table's counter up to the largest copied id. For example, if the old rows reach id 57,
        // the next row inserted without an id gets at least 58 and never reuses a lower value.
        // Nullable columns such as `chatId` and `lastMessageDate` accept the NULLs found in old
        // rows.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_transfer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER, `name` TEXT NOT NULL, `participant` TEXT NOT NULL, `participantMasked` TEXT, `lastMessageId` INTEGER, `lastMessageDate` INTEGER, `type` TEXT NOT NULL, `imageUrl` TEXT, `unreadCount` INTEGER NOT NULL, `cardNumberHash` TEXT, `pinned` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isIdentified` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `profileName` TEXT)");
        // Names sixteen columns on each side. Including `id` in the list is what keeps each row's
        // identity and advances the counter described above.
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_transfer` (`id`,`chatId`,`name`,`participant`,`participantMasked`,`lastMessageId`,`lastMessageDate`,`type`,`imageUrl`,`unreadCount`,`cardNumberHash`,`pinned`,`isFavorite`,`isIdentified`,`isPremium`,`profileName`) SELECT `id`,`chatId`,`name`,`participant`,`participantMasked`,`lastMessageId`,`lastMessageDate`,`type`,`imageUrl`,`unreadCount`,`cardNumberHash`,`pinned`,`isFavorite`,`isIdentified`,`isPremium`,`profileName` FROM `transfer`");
        SqlExecutor.execSQL(connection, "DROP TABLE `transfer`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_transfer` RENAME TO `transfer`");
        // SQLite stores NULL keys in an index too, so `index_transfer_chatId` also serves filters
        // such as `chatId IS NULL`.
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_transfer_chatId` ON `transfer` (`chatId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_transfer_pinned` ON `transfer` (`pinned`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_transfer_unreadCount` ON `transfer` (`unreadCount`)");

        // `id` is TEXT, so unlike an INTEGER key it does not alias the rowid. SQLite keeps a
        // separate hidden rowid, and since the copy does not select it, rows get fresh rowids in
        // insertion order while their `id` values stay the same. The primary key rejects two rows
        // with the same `id`. `myHomePermission` is the only nullable column.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_favourites` (`id` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `datetime` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `value` TEXT NOT NULL, `amount` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `maxLimit` TEXT NOT NULL, `minLimit` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `status` INTEGER NOT NULL, `directPayment` INTEGER NOT NULL, `myHomePermission` INTEGER, `maintenance` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        // Fifteen of the sixteen columns are NOT NULL. A NULL in any of them in a single old row
        // aborts the whole statement, which backs out the rows it already inserted instead of
        // skipping the bad row.
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_favourites` (`id`,`serviceId`,`datetime`,`name`,`image`,`value`,`amount`,`cardTypes`,`categoryId`,`maxLimit`,`minLimit`,`serviceName`,`status`,`directPayment`,`myHomePermission`,`maintenance`) SELECT `id`,`serviceId`,`datetime`,`name`,`image`,`value`,`amount`,`cardTypes`,`categoryId`,`maxLimit`,`minLimit`,`serviceName`,`status`,`directPayment`,`myHomePermission`,`maintenance` FROM `favourites`");
        SqlExecutor.execSQL(connection, "DROP TABLE `favourites`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_favourites` RENAME TO `favourites`");
        // Creates three single-column indexes on `serviceId`, `categoryId` and `datetime`. They
        // replace the indexes that went away with the old table.
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_favourites_serviceId` ON `favourites` (`serviceId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_favourites_categoryId` ON `favourites` (`categoryId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_favourites_datetime` ON `favourites` (`datetime`)");

        // `accountId` is the only nullable column. `amount` and `value` have TEXT affinity, so if
        // the old columns held the integer 1500, it is stored as the text '1500' after the copy.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_auto_payment` (`id` INTEGER NOT NULL, `autoPayType` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `datetime` INTEGER NOT NULL, `amount` TEXT NOT NULL, `value` TEXT NOT NULL, `accountId` INTEGER, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `image` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `statusText` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_auto_payment` (`id`,`autoPayType`,`serviceId`,`datetime`,`amount`,`value`,`accountId`,`name`,`status`,`image`,`cardTypes`,`statusText`,`description`) SELECT `id`,`autoPayType`,`serviceId`,`datetime`,`amount`,`value`,`accountId`,`name`,`status`,`image`,`cardTypes`,`statusText`,`description` FROM `auto_payment`");
        SqlExecutor.execSQL(connection, "DROP TABLE `auto_payment`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_auto_payment` RENAME TO `auto_payment`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_auto_payment_serviceId` ON `auto_payment` (`serviceId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_auto_payment_status` ON `auto_payment` (`status`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_auto_payment_datetime` ON `auto_payment` (`datetime`)");

        // The key column is `invoiceId` rather than `id`. It is declared INTEGER under a
        // table-level PRIMARY KEY, so it aliases the rowid and keeps its copied value.
        // `friendRequest` is the only nullable column, which means `items`, `commission` and
        // `statusDescription` must all hold values in every old row.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_invoice` (`invoiceId` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `amount` TEXT NOT NULL, `commission` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `items` TEXT NOT NULL, `status` INTEGER NOT NULL, `statusDescription` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `image` TEXT NOT NULL, `friendRequest` TEXT, PRIMARY KEY(`invoiceId`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_invoice` (`invoiceId`,`serviceId`,`amount`,`commission`,`serviceName`,`datetime`,`items`,`status`,`statusDescription`,`cardTypes`,`image`,`friendRequest`) SELECT `invoiceId`,`serviceId`,`amount`,`commission`,`serviceName`,`datetime`,`items`,`status`,`statusDescription`,`cardTypes`,`image`,`friendRequest` FROM `invoice`");
        SqlExecutor.execSQL(connection, "DROP TABLE `invoice`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_invoice` RENAME TO `invoice`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_invoice_serviceId` ON `invoice` (`serviceId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_invoice_status` ON `invoice` (`status`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_invoice_datetime` ON `invoice` (`datetime`)");

        // `localId` is an AUTOINCREMENT key, and `data` is the only nullable column. `type` and
        // `status` each get their own index further down this block.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_promo` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `data` TEXT)");
        // Copying `localId` explicitly carries each row's key across and moves the AUTOINCREMENT
        // counter to the largest copied value.
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_promo` (`localId`,`type`,`name`,`status`,`badge`,`data`) SELECT `localId`,`type`,`name`,`status`,`badge`,`data` FROM `promo`");
        SqlExecutor.execSQL(connection, "DROP TABLE `promo`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_promo` RENAME TO `promo`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_promo_type` ON `promo` (`type`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_promo_status` ON `promo` (`status`)");

        // Holds both a generated `localId` key and a separate `id` column that is NOT NULL but
        // covered by no unique constraint, so several rows may share one `id`. `datetime`,
        // `paymentStatus`, `paymentStatusNote`, `amount` and `balance` are nullable, so rows
        // missing these values still copy.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_my_home_payment` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `myHomeId` INTEGER NOT NULL, `name` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `image` TEXT NOT NULL, `datetime` INTEGER, `paymentStatus` INTEGER, `paymentStatusNote` TEXT, `maintenance` INTEGER NOT NULL, `cardTypes` TEXT NOT NULL, `parameter` TEXT NOT NULL, `amount` TEXT, `balance` TEXT, `info` TEXT NOT NULL)");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_my_home_payment` (`localId`,`id`,`myHomeId`,`name`,`serviceId`,`image`,`datetime`,`paymentStatus`,`paymentStatusNote`,`maintenance`,`cardTypes`,`parameter`,`amount`,`balance`,`info`) SELECT `localId`,`id`,`myHomeId`,`name`,`serviceId`,`image`,`datetime`,`paymentStatus`,`paymentStatusNote`,`maintenance`,`cardTypes`,`parameter`,`amount`,`balance`,`info` FROM `my_home_payment`");
        SqlExecutor.execSQL(connection, "DROP TABLE `my_home_payment`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_my_home_payment` RENAME TO `my_home_payment`");
        // Creates four indexes, the most for any table in this migration. `paymentStatus` and
        // `datetime` are nullable, and their NULL entries are indexed as well.
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_payment_myHomeId` ON `my_home_payment` (`myHomeId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_payment_serviceId` ON `my_home_payment` (`serviceId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_payment_paymentStatus` ON `my_home_payment` (`paymentStatus`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_payment_datetime` ON `my_home_payment` (`datetime`)");

        // `accountId` is NOT NULL here, while `auto_payment` declares its `accountId` as nullable.
        // Any `fine_data` row without an account therefore aborts this copy. `expireDate`,
        // `cardNumber` and `cardMiniLogoUrl` are the nullable columns.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_fine_data` (`id` INTEGER NOT NULL, `finePhoneNumber` TEXT NOT NULL, `fineLicencePlate` TEXT NOT NULL, `finePassport` TEXT NOT NULL, `expireDate` INTEGER, `status` INTEGER NOT NULL, `statusNote` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `cardNumber` TEXT, `cardMiniLogoUrl` TEXT, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_fine_data` (`id`,`finePhoneNumber`,`fineLicencePlate`,`finePassport`,`expireDate`,`status`,`statusNote`,`accountId`,`cardNumber`,`cardMiniLogoUrl`) SELECT `id`,`finePhoneNumber`,`fineLicencePlate`,`finePassport`,`expireDate`,`status`,`statusNote`,`accountId`,`cardNumber`,`cardMiniLogoUrl` FROM `fine_data`");
        SqlExecutor.execSQL(connection, "DROP TABLE `fine_data`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_fine_data` RENAME TO `fine_data`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_fine_data_accountId` ON `fine_data` (`accountId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_fine_data_status` ON `fine_data` (`status`)");

        // `publishedTime`, `likes`, `likeStatus`, `views`, `title`, `textContent` and
        // `isViewedPost` are required. The remaining text columns, `type` among them, may be NULL.
        // `id` aliases the rowid, so the copied ids are kept.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_stories` (`id` INTEGER NOT NULL, `imageUrl` TEXT, `publishedTime` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `likeStatus` INTEGER NOT NULL, `views` INTEGER NOT NULL, `title` TEXT NOT NULL, `textContent` TEXT NOT NULL, `url` TEXT, `urlText` TEXT, `shortContent` TEXT, `action` TEXT, `imageThumbnailUrl` TEXT, `promoImageUrl` TEXT, `type` TEXT, `style` TEXT, `isViewedPost` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_stories` (`id`,`imageUrl`,`publishedTime`,`likes`,`likeStatus`,`views`,`title`,`textContent`,`url`,`urlText`,`shortContent`,`action`,`imageThumbnailUrl`,`promoImageUrl`,`type`,`style`,`isViewedPost`) SELECT `id`,`imageUrl`,`publishedTime`,`likes`,`likeStatus`,`views`,`title`,`textContent`,`url`,`urlText`,`shortContent`,`action`,`imageThumbnailUrl`,`promoImageUrl`,`type`,`style`,`isViewedPost` FROM `stories`");
        SqlExecutor.execSQL(connection, "DROP TABLE `stories`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_stories` RENAME TO `stories`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_stories_publishedTime` ON `stories` (`publishedTime`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_stories_type` ON `stories` (`type`)");

        // `serviceId` has no uniqueness rule, so the same service can appear in several rows, each
        // with its own `localId`. `priority`, `isIndoor` and `lastUsedTime` are all required.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_last_seen_service` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `isIndoor` INTEGER NOT NULL, `lastUsedTime` INTEGER NOT NULL)");
        // Copying `localId` keeps the existing keys and carries the AUTOINCREMENT counter forward,
        // the same way as in the other AUTOINCREMENT tables.
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_last_seen_service` (`localId`,`serviceId`,`priority`,`isIndoor`,`lastUsedTime`) SELECT `localId`,`serviceId`,`priority`,`isIndoor`,`lastUsedTime` FROM `last_seen_service`");
        SqlExecutor.execSQL(connection, "DROP TABLE `last_seen_service`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_last_seen_service` RENAME TO `last_seen_service`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_last_seen_service_serviceId` ON `last_seen_service` (`serviceId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_last_seen_service_lastUsedTime` ON `last_seen_service` (`lastUsedTime`)");

        // `serviceId` here is TEXT, unlike the INTEGER `serviceId` of `last_seen_service`. If the
        // old column held the integer 12, TEXT affinity stores it as '12', and comparisons against
        // integer values then behave differently.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_last_seen_menu_service` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT NOT NULL, `lastUsedTime` INTEGER NOT NULL)");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_last_seen_menu_service` (`localId`,`serviceId`,`lastUsedTime`) SELECT `localId`,`serviceId`,`lastUsedTime` FROM `last_seen_menu_service`");
        SqlExecutor.execSQL(connection, "DROP TABLE `last_seen_menu_service`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_last_seen_menu_service` RENAME TO `last_seen_menu_service`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_last_seen_menu_service_serviceId` ON `last_seen_menu_service` (`serviceId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_last_seen_menu_service_lastUsedTime` ON `last_seen_menu_service` (`lastUsedTime`)");

        // Uses a generated `localId` key beside a non-unique `id`, and every column is required.
        // `lang` is NOT NULL, so each copied row must carry a language value for the `lang` index
        // built below.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_communal` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `shortName` TEXT NOT NULL, `icon` TEXT NOT NULL, `version` INTEGER NOT NULL, `apiVersion` INTEGER NOT NULL, `maintenance` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `lang` TEXT NOT NULL, `isMyHomePopular` INTEGER NOT NULL)");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_communal` (`localId`,`id`,`categoryId`,`image`,`name`,`cardTypes`,`shortName`,`icon`,`version`,`apiVersion`,`maintenance`,`visible`,`lang`,`isMyHomePopular`) SELECT `localId`,`id`,`categoryId`,`image`,`name`,`cardTypes`,`shortName`,`icon`,`version`,`apiVersion`,`maintenance`,`visible`,`lang`,`isMyHomePopular` FROM `communal`");
        SqlExecutor.execSQL(connection, "DROP TABLE `communal`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_communal` RENAME TO `communal`");
        // `categoryId` and `lang` get separate indexes, so a filter on either column alone can use
        // an index.
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_communal_categoryId` ON `communal` (`categoryId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_communal_lang` ON `communal` (`lang`)");

        // Has 21 columns, 5 of them nullable: `paymentStatusDescription`, `serviceType`,
        // `serviceId`, `barcodeUrl` and `ofdBarcodeData`. `state` and `datetime` are required, and
        // both are indexed below together with `serviceId`.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_recent_payment` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentId` INTEGER NOT NULL, `amount` TEXT NOT NULL, `comissionAmount` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `image` TEXT NOT NULL, `credit` INTEGER NOT NULL, `state` INTEGER NOT NULL, `paymentStatusDescription` TEXT, `cardNum` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `serviceType` TEXT, `serviceId` INTEGER, `receipt` INTEGER NOT NULL, `favoritePermission` INTEGER NOT NULL, `myHomePermission` INTEGER NOT NULL, `barcodeUrl` TEXT, `repeatable` INTEGER NOT NULL, `cancelPermission` INTEGER NOT NULL, `ofdBarcodeData` TEXT, `data` TEXT NOT NULL)");
        // Column names such as `comissionAmount` and `cardNum` must match the old table exactly,
        // or the SELECT fails on an unknown column.
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_recent_payment` (`localId`,`paymentId`,`amount`,`comissionAmount`,`datetime`,`image`,`credit`,`state`,`paymentStatusDescription`,`cardNum`,`serviceName`,`serviceType`,`serviceId`,`receipt`,`favoritePermission`,`myHomePermission`,`barcodeUrl`,`repeatable`,`cancelPermission`,`ofdBarcodeData`,`data`) SELECT `localId`,`paymentId`,`amount`,`comissionAmount`,`datetime`,`image`,`credit`,`state`,`paymentStatusDescription`,`cardNum`,`serviceName`,`serviceType`,`serviceId`,`receipt`,`favoritePermission`,`myHomePermission`,`barcodeUrl`,`repeatable`,`cancelPermission`,`ofdBarcodeData`,`data` FROM `recent_payment`");
        SqlExecutor.execSQL(connection, "DROP TABLE `recent_payment`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_recent_payment` RENAME TO `recent_payment`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_recent_payment_datetime` ON `recent_payment` (`datetime`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_recent_payment_serviceId` ON `recent_payment` (`serviceId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_recent_payment_state` ON `recent_payment` (`state`)");

        // `latitude` and `longitude` are REAL NOT NULL, while `distance` is REAL and may be NULL,
        // so rows without a distance still copy. `apiVersion`, `version`, `phoneNumber`,
        // `webViewUrl` and `bannerImage` are also optional.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_big_cashback_service` (`id` INTEGER NOT NULL, `address` TEXT NOT NULL, `apiVersion` INTEGER, `cardTypes` TEXT NOT NULL, `favoritePermission` INTEGER NOT NULL, `myHomePermission` INTEGER NOT NULL, `image` TEXT NOT NULL, `label` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `maintenance` INTEGER NOT NULL, `maxPayLimit` TEXT NOT NULL, `minPayLimit` TEXT NOT NULL, `name` TEXT NOT NULL, `phoneNumber` TEXT, `priority` INTEGER NOT NULL, `type` TEXT NOT NULL, `version` INTEGER, `distance` REAL, `commission` TEXT NOT NULL, `qrOnly` INTEGER NOT NULL, `webViewUrl` TEXT, `bannerImage` TEXT, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_big_cashback_service` (`id`,`address`,`apiVersion`,`cardTypes`,`favoritePermission`,`myHomePermission`,`image`,`label`,`latitude`,`longitude`,`maintenance`,`maxPayLimit`,`minPayLimit`,`name`,`phoneNumber`,`priority`,`type`,`version`,`distance`,`commission`,`qrOnly`,`webViewUrl`,`bannerImage`) SELECT `id`,`address`,`apiVersion`,`cardTypes`,`favoritePermission`,`myHomePermission`,`image`,`label`,`latitude`,`longitude`,`maintenance`,`maxPayLimit`,`minPayLimit`,`name`,`phoneNumber`,`priority`,`type`,`version`,`distance`,`commission`,`qrOnly`,`webViewUrl`,`bannerImage` FROM `big_cashback_service`");
        SqlExecutor.execSQL(connection, "DROP TABLE `big_cashback_service`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_big_cashback_service` RENAME TO `big_cashback_service`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_big_cashback_service_type` ON `big_cashback_service` (`type`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_big_cashback_service_maintenance` ON `big_cashback_service` (`maintenance`)");

        // Has 26 columns. `latitude`, `longitude`, `status`, `visible`, `qrOnly` and `commission`
        // are required. Limits, labels and the advertisement fields may be NULL.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_nearby_indoor` (`id` INTEGER NOT NULL, `address` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `distance` REAL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `cardTypes` TEXT, `maintenance` INTEGER NOT NULL, `phoneNumber` TEXT, `version` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `minLimit` TEXT, `maxLimit` TEXT, `commission` TEXT NOT NULL, `label` TEXT, `bannerUrl` TEXT, `cashbackLabel` TEXT, `qrOnly` INTEGER NOT NULL, `advertisementUrl` TEXT, `advertisementImage` TEXT, `advertisementAnalyticsVariable` TEXT, `advertisementAnalyticsViewVariable` TEXT, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_nearby_indoor` (`id`,`address`,`categoryId`,`distance`,`image`,`name`,`priority`,`status`,`visible`,`cardTypes`,`maintenance`,`phoneNumber`,`version`,`latitude`,`longitude`,`minLimit`,`maxLimit`,`commission`,`label`,`bannerUrl`,`cashbackLabel`,`qrOnly`,`advertisementUrl`,`advertisementImage`,`advertisementAnalyticsVariable`,`advertisementAnalyticsViewVariable`) SELECT `id`,`address`,`categoryId`,`distance`,`image`,`name`,`priority`,`status`,`visible`,`cardTypes`,`maintenance`,`phoneNumber`,`version`,`latitude`,`longitude`,`minLimit`,`maxLimit`,`commission`,`label`,`bannerUrl`,`cashbackLabel`,`qrOnly`,`advertisementUrl`,`advertisementImage`,`advertisementAnalyticsVariable`,`advertisementAnalyticsViewVariable` FROM `nearby_indoor`");
        SqlExecutor.execSQL(connection, "DROP TABLE `nearby_indoor`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_nearby_indoor` RENAME TO `nearby_indoor`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_nearby_indoor_categoryId` ON `nearby_indoor` (`categoryId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_nearby_indoor_status` ON `nearby_indoor` (`status`)");

        // `localId` is declared last but is still the AUTOINCREMENT key, because the copy names
        // every column. The four columns with DEFAULT 0 only take that default when a later INSERT
        // leaves them out. Here they are listed explicitly, so old values are copied as they are,
        // and an explicit NULL from the old table fails NOT NULL instead of falling back to 0.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_menu_services` (`id` TEXT NOT NULL, `url` TEXT NOT NULL, `background` TEXT, `icon` TEXT NOT NULL, `title` TEXT NOT NULL, `priority` INTEGER NOT NULL, `label` TEXT, `lang` TEXT NOT NULL, `eventId` TEXT, `theme` TEXT NOT NULL, `style` TEXT NOT NULL, `maintenance` INTEGER NOT NULL, `description` TEXT NOT NULL, `isIdentificationRequired` INTEGER NOT NULL, `isFraudCheck` INTEGER NOT NULL, `inFavorites` INTEGER NOT NULL, `priorityFavorite` INTEGER NOT NULL, `analyticsVariable` TEXT, `isHidden` INTEGER NOT NULL, `priorityMerchantCategory` INTEGER, `isMerchantCategory` INTEGER NOT NULL DEFAULT 0, `isDefaultFavorite` INTEGER NOT NULL DEFAULT 0, `priorityDefaultFavorite` INTEGER NOT NULL DEFAULT 0, `isAvailableWithoutAuth` INTEGER NOT NULL DEFAULT 0, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        // No unique constraint covers `id`, or `id` together with `lang`, so rows that repeat
        // either are copied as they are.
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_menu_services` (`id`,`url`,`background`,`icon`,`title`,`priority`,`label`,`lang`,`eventId`,`theme`,`style`,`maintenance`,`description`,`isIdentificationRequired`,`isFraudCheck`,`inFavorites`,`priorityFavorite`,`analyticsVariable`,`isHidden`,`priorityMerchantCategory`,`isMerchantCategory`,`isDefaultFavorite`,`priorityDefaultFavorite`,`isAvailableWithoutAuth`,`localId`) SELECT `id`,`url`,`background`,`icon`,`title`,`priority`,`label`,`lang`,`eventId`,`theme`,`style`,`maintenance`,`description`,`isIdentificationRequired`,`isFraudCheck`,`inFavorites`,`priorityFavorite`,`analyticsVariable`,`isHidden`,`priorityMerchantCategory`,`isMerchantCategory`,`isDefaultFavorite`,`priorityDefaultFavorite`,`isAvailableWithoutAuth`,`localId` FROM `menu_services`");
        SqlExecutor.execSQL(connection, "DROP TABLE `menu_services`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_menu_services` RENAME TO `menu_services`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_services_lang` ON `menu_services` (`lang`)");
        // The composite index serves lookups by `id` alone or by `id` and `lang` together. It
        // cannot serve a filter on `lang` alone, because `lang` is not its leading column, which
        // is why the separate `lang` index exists. It is not UNIQUE, so duplicate pairs remain
        // allowed.
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_services_id_lang` ON `menu_services` (`id`, `lang`)");

        // Has the same shape as `menu_services`: a TEXT `id`, a `lang`, and a generated `localId`
        // declared last as the key.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_menu_category` (`id` TEXT NOT NULL, `priority` INTEGER NOT NULL, `name` TEXT NOT NULL, `lang` TEXT NOT NULL, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_menu_category` (`id`,`priority`,`name`,`lang`,`localId`) SELECT `id`,`priority`,`name`,`lang`,`localId` FROM `menu_category`");
        SqlExecutor.execSQL(connection, "DROP TABLE `menu_category`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_menu_category` RENAME TO `menu_category`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_category_lang` ON `menu_category` (`lang`)");
        // Pairs a `lang` index with an (`id`, `lang`) index, for the same leading-column reason as
        // in `menu_services`.
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_category_id_lang` ON `menu_category` (`id`, `lang`)");

        // The key is the pair (`categoryId`, `serviceId`), so each combination appears at most
        // once. If the old table holds the same pair twice, the copy aborts. A two-column TEXT key
        // does not alias the rowid.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_menu_category_service_cross_ref` (`categoryId` TEXT NOT NULL, `serviceId` TEXT NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`categoryId`, `serviceId`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_menu_category_service_cross_ref` (`categoryId`,`serviceId`,`priority`) SELECT `categoryId`,`serviceId`,`priority` FROM `menu_category_service_cross_ref`");
        SqlExecutor.execSQL(connection, "DROP TABLE `menu_category_service_cross_ref`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_menu_category_service_cross_ref` RENAME TO `menu_category_service_cross_ref`");
        // The primary key's own index leads with `categoryId`, so it already covers lookups by
        // category. This extra index covers lookups by `serviceId` alone.
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_category_service_cross_ref_serviceId` ON `menu_category_service_cross_ref` (`serviceId`)");

        // Has the same 23 columns, types and constraints as `big_cashback_service`, but as a
        // separate table, so rows in one never show up in the other.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_big_cashback_banner` (`id` INTEGER NOT NULL, `address` TEXT NOT NULL, `apiVersion` INTEGER, `cardTypes` TEXT NOT NULL, `favoritePermission` INTEGER NOT NULL, `myHomePermission` INTEGER NOT NULL, `image` TEXT NOT NULL, `label` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `maintenance` INTEGER NOT NULL, `maxPayLimit` TEXT NOT NULL, `minPayLimit` TEXT NOT NULL, `name` TEXT NOT NULL, `phoneNumber` TEXT, `priority` INTEGER NOT NULL, `type` TEXT NOT NULL, `version` INTEGER, `distance` REAL, `commission` TEXT NOT NULL, `qrOnly` INTEGER NOT NULL, `webViewUrl` TEXT, `bannerImage` TEXT, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_big_cashback_banner` (`id`,`address`,`apiVersion`,`cardTypes`,`favoritePermission`,`myHomePermission`,`image`,`label`,`latitude`,`longitude`,`maintenance`,`maxPayLimit`,`minPayLimit`,`name`,`phoneNumber`,`priority`,`type`,`version`,`distance`,`commission`,`qrOnly`,`webViewUrl`,`bannerImage`) SELECT `id`,`address`,`apiVersion`,`cardTypes`,`favoritePermission`,`myHomePermission`,`image`,`label`,`latitude`,`longitude`,`maintenance`,`maxPayLimit`,`minPayLimit`,`name`,`phoneNumber`,`priority`,`type`,`version`,`distance`,`commission`,`qrOnly`,`webViewUrl`,`bannerImage` FROM `big_cashback_banner`");
        SqlExecutor.execSQL(connection, "DROP TABLE `big_cashback_banner`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_big_cashback_banner` RENAME TO `big_cashback_banner`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_big_cashback_banner_type` ON `big_cashback_banner` (`type`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_big_cashback_banner_maintenance` ON `big_cashback_banner` (`maintenance`)");

        // `navId` is indexed but not unique, so several buttons can share a `navId`, each told
        // apart by its `localId`.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_menu_buttons` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `navId` TEXT NOT NULL, `buttonTitle` TEXT NOT NULL)");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_menu_buttons` (`localId`,`navId`,`buttonTitle`) SELECT `localId`,`navId`,`buttonTitle` FROM `menu_buttons`");
        SqlExecutor.execSQL(connection, "DROP TABLE `menu_buttons`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_menu_buttons` RENAME TO `menu_buttons`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_buttons_navId` ON `menu_buttons` (`navId`)");

        // Has only the two key columns, with (`navGroupId`, `serviceId`) as a composite key, so an
        // old duplicate pair aborts the copy.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_sub_menu_group_cross_ref` (`navGroupId` TEXT NOT NULL, `serviceId` TEXT NOT NULL, PRIMARY KEY(`navGroupId`, `serviceId`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_sub_menu_group_cross_ref` (`navGroupId`,`serviceId`) SELECT `navGroupId`,`serviceId` FROM `sub_menu_group_cross_ref`");
        SqlExecutor.execSQL(connection, "DROP TABLE `sub_menu_group_cross_ref`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_sub_menu_group_cross_ref` RENAME TO `sub_menu_group_cross_ref`");
        // Covers lookups by `serviceId` alone, because the key index leads with `navGroupId`.
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_sub_menu_group_cross_ref_serviceId` ON `sub_menu_group_cross_ref` (`serviceId`)");

        // Uses the same `id`, `lang` and `localId` layout as the other menu tables, plus a
        // required `title`.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_menu_group` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `lang` TEXT NOT NULL, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_menu_group` (`id`,`title`,`lang`,`localId`) SELECT `id`,`title`,`lang`,`localId` FROM `menu_group`");
        SqlExecutor.execSQL(connection, "DROP TABLE `menu_group`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_menu_group` RENAME TO `menu_group`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_group_lang` ON `menu_group` (`lang`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_group_id_lang` ON `menu_group` (`id`, `lang`)");

        // `paymentId` is a TEXT key, so rows get fresh hidden rowids while `paymentId` keeps its
        // value. All twelve columns are NOT NULL, so any NULL in an old row aborts the copy.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_regular_payment` (`paymentId` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `datetime` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `amount` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `maxLimit` TEXT NOT NULL, `minLimit` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `maintenance` INTEGER NOT NULL, PRIMARY KEY(`paymentId`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_regular_payment` (`paymentId`,`serviceId`,`datetime`,`name`,`image`,`amount`,`cardTypes`,`categoryId`,`maxLimit`,`minLimit`,`serviceName`,`maintenance`) SELECT `paymentId`,`serviceId`,`datetime`,`name`,`image`,`amount`,`cardTypes`,`categoryId`,`maxLimit`,`minLimit`,`serviceName`,`maintenance` FROM `regular_payment`");
        SqlExecutor.execSQL(connection, "DROP TABLE `regular_payment`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_regular_payment` RENAME TO `regular_payment`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_regular_payment_serviceId` ON `regular_payment` (`serviceId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_regular_payment_categoryId` ON `regular_payment` (`categoryId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_regular_payment_datetime` ON `regular_payment` (`datetime`)");

        // `isSelected` is a required integer column, indexed below together with `lang`. No
        // constraint limits how many rows may have it set.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_menu_regions` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `lang` TEXT NOT NULL, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_menu_regions` (`id`,`title`,`isSelected`,`lang`,`localId`) SELECT `id`,`title`,`isSelected`,`lang`,`localId` FROM `menu_regions`");
        SqlExecutor.execSQL(connection, "DROP TABLE `menu_regions`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_menu_regions` RENAME TO `menu_regions`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_regions_lang` ON `menu_regions` (`lang`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_menu_regions_isSelected` ON `menu_regions` (`isSelected`)");

        // `homeId`, `serviceId`, `maintenance` and `hasInfo` are required. Balances, notification
        // fields, limits, `label` and `autoPayUrl` may be NULL, and `notificationDate` is stored
        // as TEXT.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_my_home_accounts` (`id` INTEGER NOT NULL, `account` TEXT NOT NULL, `balance` TEXT, `cardTypes` TEXT NOT NULL, `homeId` INTEGER NOT NULL, `logo` TEXT, `maintenance` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `title` TEXT NOT NULL, `notificationAmount` TEXT, `notificationDate` TEXT, `minLimit` TEXT, `maxLimit` TEXT, `label` TEXT, `autoPayUrl` TEXT, `hasInfo` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_my_home_accounts` (`id`,`account`,`balance`,`cardTypes`,`homeId`,`logo`,`maintenance`,`serviceId`,`title`,`notificationAmount`,`notificationDate`,`minLimit`,`maxLimit`,`label`,`autoPayUrl`,`hasInfo`) SELECT `id`,`account`,`balance`,`cardTypes`,`homeId`,`logo`,`maintenance`,`serviceId`,`title`,`notificationAmount`,`notificationDate`,`minLimit`,`maxLimit`,`label`,`autoPayUrl`,`hasInfo` FROM `my_home_accounts`");
        SqlExecutor.execSQL(connection, "DROP TABLE `my_home_accounts`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_my_home_accounts` RENAME TO `my_home_accounts`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_accounts_homeId` ON `my_home_accounts` (`homeId`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_accounts_serviceId` ON `my_home_accounts` (`serviceId`)");

        // `phoneNumber` and `homeId` are required and `name` is optional. The `homeId` index
        // supports fetching every user row that belongs to one home value.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_my_home_users` (`id` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT, `homeId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_my_home_users` (`id`,`phoneNumber`,`name`,`homeId`) SELECT `id`,`phoneNumber`,`name`,`homeId` FROM `my_home_users`");
        SqlExecutor.execSQL(connection, "DROP TABLE `my_home_users`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_my_home_users` RENAME TO `my_home_users`");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_users_homeId` ON `my_home_users` (`homeId`)");

        // The `tinting_`, `osago_` and `fines_` column groups are all nullable, so a row in which
        // any or all of these groups are empty still copies. `isEmpty` and `deeplink` are
        // required, and `id` is an AUTOINCREMENT key.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_smp_auto_blocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `plateNumber` TEXT, `isEmpty` INTEGER NOT NULL, `deeplink` TEXT NOT NULL, `tinting_level` TEXT, `tinting_title` TEXT, `tinting_icon` TEXT, `tinting_expiryDate` TEXT, `tinting_remainingDays` INTEGER, `tinting_progressPercent` INTEGER, `osago_level` TEXT, `osago_title` TEXT, `osago_icon` TEXT, `osago_expiryDate` TEXT, `osago_remainingDays` INTEGER, `osago_progressPercent` INTEGER, `fines_title` TEXT, `fines_level` TEXT, `fines_count` INTEGER, `fines_amount` TEXT, `fines_amountWithDiscount` TEXT, `fines_icon` TEXT, `fines_deeplink` TEXT)");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_smp_auto_blocks` (`id`,`title`,`description`,`icon`,`plateNumber`,`isEmpty`,`deeplink`,`tinting_level`,`tinting_title`,`tinting_icon`,`tinting_expiryDate`,`tinting_remainingDays`,`tinting_progressPercent`,`osago_level`,`osago_title`,`osago_icon`,`osago_expiryDate`,`osago_remainingDays`,`osago_progressPercent`,`fines_title`,`fines_level`,`fines_count`,`fines_amount`,`fines_amountWithDiscount`,`fines_icon`,`fines_deeplink`) SELECT `id`,`title`,`description`,`icon`,`plateNumber`,`isEmpty`,`deeplink`,`tinting_level`,`tinting_title`,`tinting_icon`,`tinting_expiryDate`,`tinting_remainingDays`,`tinting_progressPercent`,`osago_level`,`osago_title`,`osago_icon`,`osago_expiryDate`,`osago_remainingDays`,`osago_progressPercent`,`fines_title`,`fines_level`,`fines_count`,`fines_amount`,`fines_amountWithDiscount`,`fines_icon`,`fines_deeplink` FROM `smp_auto_blocks`");
        SqlExecutor.execSQL(connection, "DROP TABLE `smp_auto_blocks`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_smp_auto_blocks` RENAME TO `smp_auto_blocks`");
        // `plateNumber` is nullable, and rows without a plate are stored in this index under a
        // NULL key.
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_smp_auto_blocks_plateNumber` ON `smp_auto_blocks` (`plateNumber`)");
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_smp_auto_blocks_isEmpty` ON `smp_auto_blocks` (`isEmpty`)");

        // This is the last block. Unlike `smp_auto_blocks`, it has a required `address` and no
        // nullable columns.
        SqlExecutor.execSQL(connection, "CREATE TABLE IF NOT EXISTS `_new_smp_home_blocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `address` TEXT NOT NULL, `isEmpty` INTEGER NOT NULL, `deeplink` TEXT NOT NULL)");
        SqlExecutor.execSQL(connection, "INSERT INTO `_new_smp_home_blocks` (`id`,`title`,`description`,`icon`,`address`,`isEmpty`,`deeplink`) SELECT `id`,`title`,`description`,`icon`,`address`,`isEmpty`,`deeplink` FROM `smp_home_blocks`");
        SqlExecutor.execSQL(connection, "DROP TABLE `smp_home_blocks`");
        SqlExecutor.execSQL(connection, "ALTER TABLE `_new_smp_home_blocks` RENAME TO `smp_home_blocks`");
        // Once this index exists, all 28 tables carry the definitions and indexes written in this
        // method, provided every earlier statement succeeded.
        SqlExecutor.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_smp_home_blocks_isEmpty` ON `smp_home_blocks` (`isEmpty`)");
    }
}
