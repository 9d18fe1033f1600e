package uz.click.evo.data.local

import uz.myid.android.sdk.owl
import uz.myid.android.sdk.pid
import uz.myid.android.sdk.pwl
import uz.myid.android.sdk.rl4
import uz.myid.android.sdk.sk6
import uz.myid.android.sdk.uqo
import uz.myid.android.sdk.zol

/**
 * Keeps the whole on-disk schema in one place. a creates every table and index, b drops every
 * table, g runs on open with foreign keys switched on first, and j checks each live table against
 * an expected description. A table added to the schema needs a CREATE in a, a DROP in b, and a
 * check in j or validateSmpTables, or the four lists drift apart.
 */
class EvoDatabase_Impl : EvoDatabase() {
    /**
     * The lambda passes this database instance to createDao; when the lambda runs depends on
     * pid.a.
     */
    val lazyDao = pid.a { createDao(this) }

    override fun p(): zol {
        // The first hex literal here is written again into room_master_table at line 170. The two
        // copies must stay character-for-character identical; change one and not the other and
        // they disagree. The other literal and the number are passed through as they stand.
        return object : zol(179, "aef6fb208091a363ef641bdd334557ed", "050d38bec8c929e6b790f46a16cd6787") {
            /**
             * Every statement uses IF NOT EXISTS, so running this on a database that already holds
             * some of these tables or indexes skips them rather than failing. It also means an
             * existing table with an older column layout is left as it is; such a mismatch is only
             * caught by the checks in j. Column order, types, NOT NULL and DEFAULT text here must
             * match the descriptors in j exactly.
             */
            override fun a(connection: pwl) {
                // AUTOINCREMENT makes SQLite keep a running counter in sqlite_sequence, so an id
                // freed by a delete is never handed out again. Without it, the highest deleted id
                // could be reused.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `auto_complete_hint` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER NOT NULL, `fieldName` TEXT NOT NULL, `hint` TEXT NOT NULL, `priority` INTEGER NOT NULL)")
                // Here id is the primary key without AUTOINCREMENT, so card ids come from the
                // inserting code. Inserting a second row with the same id violates the key. The
                // nullable columns are exactly those without NOT NULL, for example bankCode,
                // cardName, isIdentified and price. The descriptor at line 289 marks the same ones
                // as false.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `card` (`id` INTEGER NOT NULL, `cardNumberHash` TEXT NOT NULL, `bankCode` TEXT, `bankName` TEXT NOT NULL, `bankShortName` TEXT NOT NULL, `cardName` TEXT, `cardNumber` TEXT NOT NULL, `cardExpireDate` TEXT NOT NULL, `cardStatus` INTEGER NOT NULL, `cardStatusText` TEXT NOT NULL, `cardToken` TEXT NOT NULL, `cardType` TEXT NOT NULL, `cardCurrency` TEXT NOT NULL, `isClickCard` INTEGER NOT NULL, `fontColor` TEXT NOT NULL, `cardHolder` TEXT, `monitoringStatus` INTEGER NOT NULL, `isDefault` INTEGER NOT NULL, `badgeUrl` TEXT, `isIdentified` INTEGER, `isSecureCodeAvailable` INTEGER NOT NULL, `isSecureCodeEnabled` INTEGER NOT NULL, `bankColor` TEXT, `hasDetails` INTEGER NOT NULL, `payment` INTEGER NOT NULL, `removable` INTEGER NOT NULL, `clickPass` INTEGER NOT NULL, `transfer` TEXT NOT NULL, `blockable` INTEGER NOT NULL, `copyNumber` INTEGER NOT NULL, `activation` INTEGER NOT NULL, `history` INTEGER NOT NULL, `setAsDefault` INTEGER NOT NULL, `availableBalance` INTEGER NOT NULL, `tokenization` INTEGER NOT NULL, `background` TEXT NOT NULL, `logo` TEXT NOT NULL, `miniLogo` TEXT NOT NULL, `cardTypeLogo` TEXT, `cardTypeMiniLogo` TEXT, `whiteBankLogo` TEXT, `whiteCardLogo` TEXT, `sendMinLimit` TEXT NOT NULL, `sendMaxLimit` TEXT, `receiveMinLimit` TEXT NOT NULL, `receiveMaxLimit` TEXT, `percent` TEXT NOT NULL, `isMasked` INTEGER NOT NULL, `buttonSet` TEXT NOT NULL, `displayType` TEXT NOT NULL, `available` INTEGER NOT NULL, `price` TEXT, `currency` TEXT, `status` INTEGER NOT NULL, `toggle` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // `order` is an SQL keyword. The backticks let it serve as a column name, and any
                // hand-written query that names it needs the same quoting. Nullable order and
                // myHome admit rows that leave them unset.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` INTEGER NOT NULL, `image` TEXT, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, `lang` TEXT NOT NULL, `topCategoryName` TEXT, `bgImage` TEXT, `order` INTEGER, `myHome` INTEGER, `advertisementUrl` TEXT, `advertisementImage` TEXT, `advertisementAnalyticsVariable` TEXT, `advertisementAnalyticsViewVariable` TEXT)")
                // localId is the auto-assigned key, and id carries no unique constraint. The same
                // id may therefore be stored in several rows, for example once per lang value.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `service` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `cardTypes` TEXT NOT NULL, `offlineAvailable` INTEGER NOT NULL, `version` INTEGER, `maintenance` INTEGER NOT NULL, `autoPayScheduleAvailable` INTEGER NOT NULL, `autoPayEventAvailable` INTEGER NOT NULL, `webViewUrl` TEXT, `apiVersion` INTEGER NOT NULL, `lang` TEXT NOT NULL, `qrOnly` INTEGER, `favoritePermission` INTEGER, `myHomePermission` INTEGER, `myHome` INTEGER, `label` TEXT, `bannerImage` TEXT, `advertisementUrl` TEXT, `advertisementImage` TEXT, `advertisementAnalyticsVariable` TEXT, `advertisementAnalyticsViewVariable` TEXT)")
                // This index works for filters on categoryId, on categoryId plus lang, or on all
                // three columns, and it serves ordering by priority inside a fixed categoryId and
                // lang. A filter on lang or priority alone cannot use it, because categoryId is
                // the leading column.
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_service_categoryId_lang_priority` ON `service` (`categoryId`, `lang`, `priority`)")
                // syncing has DEFAULT 0, so an insert that omits it stores 0. The descriptor at
                // line 434 carries the same default text "0", and the two must change together.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `card_balance` (`card_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `balance` TEXT, `syncing` INTEGER NOT NULL DEFAULT 0)")
                // indoor_category uses a caller-supplied id like card does, with no AUTOINCREMENT.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `indoor_category` (`id` INTEGER NOT NULL, `image` TEXT, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Single-column index on status, for filters by status.
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_indoor_category_status` ON `indoor_category` (`status`)")
                // The same serviceId can hold many templates. They are told apart by step,
                // language and apiVersion, which the index on the next line covers in that order.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `form_template` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER NOT NULL, `version` INTEGER NOT NULL, `apiVersion` INTEGER NOT NULL, `step` INTEGER NOT NULL, `language` TEXT NOT NULL, `template` TEXT NOT NULL)")
                // Leading column serviceId: lookups must fix serviceId to use this index. Fixing
                // step as well narrows it further.
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_form_template_serviceId_step_language_apiVersion` ON `form_template` (`serviceId`, `step`, `language`, `apiVersion`)")
                // chatId is nullable, so a transfer row can exist before any chat id is known. The
                // three indexes that follow cover chatId, pinned and unreadCount separately.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `transfer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER, `name` TEXT NOT NULL, `participant` TEXT NOT NULL, `participantMasked` TEXT, `lastMessageId` INTEGER, `lastMessageDate` INTEGER, `type` TEXT NOT NULL, `imageUrl` TEXT, `unreadCount` INTEGER NOT NULL, `cardNumberHash` TEXT, `pinned` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isIdentified` INTEGER NOT NULL, `isPremium` INTEGER NOT NULL, `profileName` TEXT, `logoCardtypeWhite` TEXT, `logoBankWhite` TEXT, `bankColor` TEXT)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_transfer_chatId` ON `transfer` (`chatId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_transfer_pinned` ON `transfer` (`pinned`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_transfer_unreadCount` ON `transfer` (`unreadCount`)")
                // The table name starts with a capital M. The create, drop (line 182) and check
                // (line 538) all use that exact spelling. messageId is a TEXT primary key, so ids
                // are compared as strings.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `Messages` (`messageId` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `messageType` TEXT NOT NULL, `readStatus` INTEGER NOT NULL, `confirmation` INTEGER NOT NULL, `userId` TEXT NOT NULL, `text` TEXT, `invoiceId` TEXT, `acceptCode` TEXT, `cardNumberHash` TEXT, `isDebt` INTEGER, `debtId` INTEGER, `status` INTEGER, `statusNote` TEXT, `statusText` TEXT, `paymentId` TEXT, `amount` TEXT, `panMasked` TEXT, `serviceName` TEXT, `serviceImage` TEXT, PRIMARY KEY(`messageId`))")
                // Rows are looked up per chat, and this index serves filters on chatId.
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_Messages_chatId` ON `Messages` (`chatId`)")
                // contactId is TEXT NOT NULL but not unique, so the same contact can appear in
                // more than one row. Only the auto-assigned id is unique.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `contact` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `contactId` TEXT NOT NULL, `name` TEXT NOT NULL, `mobileNumber` TEXT NOT NULL, `imgUri` TEXT)")
                // id is a TEXT primary key supplied by the caller. A second insert with the same
                // string violates the key.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `favourites` (`id` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `datetime` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `value` TEXT NOT NULL, `amount` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `maxLimit` TEXT NOT NULL, `minLimit` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `status` INTEGER NOT NULL, `directPayment` INTEGER NOT NULL, `myHomePermission` INTEGER, `maintenance` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_favourites_serviceId` ON `favourites` (`serviceId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_favourites_categoryId` ON `favourites` (`categoryId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_favourites_datetime` ON `favourites` (`datetime`)")
                // auto_payment id is caller-supplied. accountId is the only nullable column here.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `auto_payment` (`id` INTEGER NOT NULL, `autoPayType` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `datetime` INTEGER NOT NULL, `amount` TEXT NOT NULL, `value` TEXT NOT NULL, `accountId` INTEGER, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `image` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `statusText` TEXT NOT NULL, `description` TEXT NOT NULL, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_auto_payment_serviceId` ON `auto_payment` (`serviceId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_auto_payment_status` ON `auto_payment` (`status`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_auto_payment_datetime` ON `auto_payment` (`datetime`)")
                // The commission and limit columns are all TEXT NOT NULL. Any numeric handling
                // happens outside SQL, and ORDER BY on them would sort as strings: "100" sorts
                // before "9".
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `wallet_rates` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `type` TEXT NOT NULL, `refillComission` TEXT NOT NULL, `walletToWalletCommission` TEXT NOT NULL, `walletToCardCommission` TEXT NOT NULL, `usageLimit` TEXT NOT NULL, `deleteLimit` TEXT NOT NULL, `monthLimit` TEXT NOT NULL, `monthLimitBrv` TEXT NOT NULL, `usageLimitBrv` TEXT NOT NULL, `monthLimitText` TEXT NOT NULL, `usageLimitText` TEXT NOT NULL)")
                // invoiceId is a caller-supplied primary key. friendRequest is the only nullable
                // column.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `invoice` (`invoiceId` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `amount` TEXT NOT NULL, `commission` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `items` TEXT NOT NULL, `status` INTEGER NOT NULL, `statusDescription` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `image` TEXT NOT NULL, `friendRequest` TEXT, PRIMARY KEY(`invoiceId`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_invoice_serviceId` ON `invoice` (`serviceId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_invoice_status` ON `invoice` (`status`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_invoice_datetime` ON `invoice` (`datetime`)")
                // items is TEXT NOT NULL, so whatever list it holds is stored as a single string.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `issuer_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT, `items` TEXT NOT NULL, `title` TEXT NOT NULL)")
                // data is nullable. type and status each get their own index on the next two
                // lines.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `promo` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `status` INTEGER NOT NULL, `badge` INTEGER NOT NULL, `data` TEXT)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_promo_type` ON `promo` (`type`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_promo_status` ON `promo` (`status`)")
                // date is the only nullable column. The table name is used verbatim in the create,
                // drop and check.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `invited_promo_5k` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `acceptLink` TEXT NOT NULL, `description` TEXT NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT NOT NULL, `imageUrl` TEXT NOT NULL, `date` INTEGER, `status` INTEGER NOT NULL)")
                // The primary key is a TEXT id, and amount is the only nullable column.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty_card` (`id` TEXT NOT NULL, `amount` TEXT, `code` TEXT NOT NULL, `cardNumber` TEXT NOT NULL, `icon` TEXT NOT NULL, `logo` TEXT NOT NULL, `partner` TEXT NOT NULL, `partnerId` TEXT NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `loyalty_card_partner` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `logo` TEXT NOT NULL, `icon` TEXT NOT NULL, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `card_application_type` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `category` TEXT NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `logo` TEXT NOT NULL)")
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `card_application_region` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` INTEGER NOT NULL, `name` TEXT NOT NULL, `cities` TEXT NOT NULL)")
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `card_application_bank` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `code` TEXT NOT NULL, `name` TEXT NOT NULL, `designs` TEXT NOT NULL, `terms` TEXT NOT NULL, `cardType` TEXT NOT NULL, `region` INTEGER NOT NULL, `city` INTEGER NOT NULL, `paymentTypes` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `serviceCardTypes` TEXT NOT NULL, `delivery` INTEGER NOT NULL, `locationUrl` TEXT NOT NULL)")
                // expireDate and the two card columns are nullable. accountId and status are
                // indexed on the next two lines.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `fine_data` (`id` INTEGER NOT NULL, `finePhoneNumber` TEXT NOT NULL, `fineLicencePlate` TEXT NOT NULL, `finePassport` TEXT NOT NULL, `expireDate` INTEGER, `status` INTEGER NOT NULL, `statusNote` TEXT NOT NULL, `accountId` INTEGER NOT NULL, `cardNumber` TEXT, `cardMiniLogoUrl` TEXT, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_fine_data_accountId` ON `fine_data` (`accountId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_fine_data_status` ON `fine_data` (`status`)")
                // There is one row per humo_card_id, because that column alone is the primary key.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `humo_pay_card_relation` (`humo_card_id` INTEGER NOT NULL, `hashExternalId` TEXT NOT NULL, PRIMARY KEY(`humo_card_id`))")
                // paidId is auto-assigned, and serviceId has no uniqueness. The same service can
                // be recorded more than once.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `paid_services` (`paidId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER NOT NULL, `isIndoor` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `lastUsedTime` INTEGER NOT NULL)")
                // The id is caller-supplied. publishedTime and type are indexed separately on the
                // next two lines.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `stories` (`id` INTEGER NOT NULL, `imageUrl` TEXT, `publishedTime` INTEGER NOT NULL, `likes` INTEGER NOT NULL, `likeStatus` INTEGER NOT NULL, `views` INTEGER NOT NULL, `title` TEXT NOT NULL, `textContent` TEXT NOT NULL, `url` TEXT, `urlText` TEXT, `shortContent` TEXT, `action` TEXT, `imageThumbnailUrl` TEXT, `promoImageUrl` TEXT, `type` TEXT, `style` TEXT, `isViewedPost` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_stories_publishedTime` ON `stories` (`publishedTime`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_stories_type` ON `stories` (`type`)")
                // A single-column table. Inserting an id already present violates the primary key.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `viewed_news` (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // serviceId here is INTEGER, unlike last_seen_menu_service at line 70 where it is
                // TEXT. Values from one table cannot be compared with the other's without
                // conversion.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `last_seen_service` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` INTEGER NOT NULL, `priority` INTEGER NOT NULL, `isIndoor` INTEGER NOT NULL, `lastUsedTime` INTEGER NOT NULL)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_last_seen_service_serviceId` ON `last_seen_service` (`serviceId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_last_seen_service_lastUsedTime` ON `last_seen_service` (`lastUsedTime`)")
                // serviceId is TEXT here. Both it and lastUsedTime are indexed on the next two
                // lines.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `last_seen_menu_service` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `serviceId` TEXT NOT NULL, `lastUsedTime` INTEGER NOT NULL)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_last_seen_menu_service_serviceId` ON `last_seen_menu_service` (`serviceId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_last_seen_menu_service_lastUsedTime` ON `last_seen_menu_service` (`lastUsedTime`)")
                // The four snake_case columns default to the empty string, so inserts that omit
                // them store ''. The descriptor at line 1058 holds that default as "''", quotes
                // included.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `banners` (`local_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT NOT NULL, `url` TEXT NOT NULL, `ads_id` TEXT NOT NULL DEFAULT '', `analytics_variable` TEXT NOT NULL DEFAULT '', `analytics_view_variable` TEXT NOT NULL DEFAULT '', `screen_type` TEXT NOT NULL DEFAULT '')")
                // Every column is NOT NULL. Rows are indexed by categoryId and by lang separately.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `communal` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `categoryId` INTEGER NOT NULL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `shortName` TEXT NOT NULL, `icon` TEXT NOT NULL, `version` INTEGER NOT NULL, `apiVersion` INTEGER NOT NULL, `maintenance` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `lang` TEXT NOT NULL, `isMyHomePopular` INTEGER NOT NULL)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_communal_categoryId` ON `communal` (`categoryId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_communal_lang` ON `communal` (`lang`)")
                // serviceId is nullable while paymentId is not. paymentId carries no unique
                // constraint; only localId does.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `recent_payment` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `paymentId` INTEGER NOT NULL, `amount` TEXT NOT NULL, `comissionAmount` TEXT NOT NULL, `datetime` INTEGER NOT NULL, `image` TEXT NOT NULL, `credit` INTEGER NOT NULL, `state` INTEGER NOT NULL, `paymentStatusDescription` TEXT, `cardNum` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `serviceType` TEXT, `serviceId` INTEGER, `receipt` INTEGER NOT NULL, `favoritePermission` INTEGER NOT NULL, `myHomePermission` INTEGER NOT NULL, `barcodeUrl` TEXT, `repeatable` INTEGER NOT NULL, `cancelPermission` INTEGER NOT NULL, `ofdBarcodeData` TEXT, `data` TEXT NOT NULL)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_recent_payment_datetime` ON `recent_payment` (`datetime`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_recent_payment_serviceId` ON `recent_payment` (`serviceId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_recent_payment_state` ON `recent_payment` (`state`)")
                // month and month_position are both required integers. The table has no uniqueness
                // beyond id.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `cashback_monthly` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `month` INTEGER NOT NULL, `amount` TEXT NOT NULL, `month_position` INTEGER NOT NULL)")
                // Same column list as big_cashback_banner at line 90. A change to one does not
                // carry over to the other.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `big_cashback_service` (`id` INTEGER NOT NULL, `address` TEXT NOT NULL, `apiVersion` INTEGER, `cardTypes` TEXT NOT NULL, `favoritePermission` INTEGER NOT NULL, `myHomePermission` INTEGER NOT NULL, `image` TEXT NOT NULL, `label` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `maintenance` INTEGER NOT NULL, `maxPayLimit` TEXT NOT NULL, `minPayLimit` TEXT NOT NULL, `name` TEXT NOT NULL, `phoneNumber` TEXT, `priority` INTEGER NOT NULL, `type` TEXT NOT NULL, `version` INTEGER, `distance` REAL, `commission` TEXT NOT NULL, `qrOnly` INTEGER NOT NULL, `webViewUrl` TEXT, `bannerImage` TEXT, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_big_cashback_service_type` ON `big_cashback_service` (`type`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_big_cashback_service_maintenance` ON `big_cashback_service` (`maintenance`)")
                // id is caller-supplied. distance, cardTypes, version and the limit columns are
                // nullable.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `nearby_indoor` (`id` INTEGER NOT NULL, `address` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `distance` REAL, `image` TEXT NOT NULL, `name` TEXT NOT NULL, `priority` INTEGER NOT NULL, `status` INTEGER NOT NULL, `visible` INTEGER NOT NULL, `cardTypes` TEXT, `maintenance` INTEGER NOT NULL, `phoneNumber` TEXT, `version` INTEGER, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `minLimit` TEXT, `maxLimit` TEXT, `commission` TEXT NOT NULL, `label` TEXT, `bannerUrl` TEXT, `cashbackLabel` TEXT, `qrOnly` INTEGER NOT NULL, `advertisementUrl` TEXT, `advertisementImage` TEXT, `advertisementAnalyticsVariable` TEXT, `advertisementAnalyticsViewVariable` TEXT, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_nearby_indoor_categoryId` ON `nearby_indoor` (`categoryId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_nearby_indoor_status` ON `nearby_indoor` (`status`)")
                // There is one row per eventKey. Writing a key already present violates the
                // primary key unless the insert replaces.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `events_count` (`eventKey` TEXT NOT NULL, `eventCount` INTEGER NOT NULL, PRIMARY KEY(`eventKey`))")
                // Here the id column is declared after urlRegex. The descriptor at line 1273 also
                // lists it second.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `approved_web_view_urls` (`urlRegex` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `big_cashback_banner` (`id` INTEGER NOT NULL, `address` TEXT NOT NULL, `apiVersion` INTEGER, `cardTypes` TEXT NOT NULL, `favoritePermission` INTEGER NOT NULL, `myHomePermission` INTEGER NOT NULL, `image` TEXT NOT NULL, `label` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `maintenance` INTEGER NOT NULL, `maxPayLimit` TEXT NOT NULL, `minPayLimit` TEXT NOT NULL, `name` TEXT NOT NULL, `phoneNumber` TEXT, `priority` INTEGER NOT NULL, `type` TEXT NOT NULL, `version` INTEGER, `distance` REAL, `commission` TEXT NOT NULL, `qrOnly` INTEGER NOT NULL, `webViewUrl` TEXT, `bannerImage` TEXT, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_big_cashback_banner_type` ON `big_cashback_banner` (`type`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_big_cashback_banner_maintenance` ON `big_cashback_banner` (`maintenance`)")
                // navId is indexed but not unique.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `menu_buttons` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `navId` TEXT NOT NULL, `buttonTitle` TEXT NOT NULL)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_menu_buttons_navId` ON `menu_buttons` (`navId`)")
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `search_hint` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hint` TEXT NOT NULL, `time` INTEGER NOT NULL)")
                // UNIQUE index: a plain INSERT of a hint already stored fails with a constraint
                // error, so each hint text appears at most once.
                owl.a(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_search_hint_hint` ON `search_hint` (`hint`)")
                // paymentId is a TEXT primary key. serviceId, categoryId and datetime are indexed
                // on the next three lines.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `regular_payment` (`paymentId` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `datetime` INTEGER NOT NULL, `name` TEXT NOT NULL, `image` TEXT NOT NULL, `amount` TEXT NOT NULL, `cardTypes` TEXT NOT NULL, `categoryId` INTEGER NOT NULL, `maxLimit` TEXT NOT NULL, `minLimit` TEXT NOT NULL, `serviceName` TEXT NOT NULL, `maintenance` INTEGER NOT NULL, PRIMARY KEY(`paymentId`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_regular_payment_serviceId` ON `regular_payment` (`serviceId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_regular_payment_categoryId` ON `regular_payment` (`categoryId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_regular_payment_datetime` ON `regular_payment` (`datetime`)")
                // Composite primary key. The same id may appear once per partner, and only a
                // repeated (id, partner) pair is rejected.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `bnpl_available_card_ids` (`id` INTEGER NOT NULL, `partner` TEXT NOT NULL, PRIMARY KEY(`id`, `partner`))")
                // localId is declared last yet is still the auto-assigned primary key. The id
                // column is TEXT and not unique.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `menu_regions` (`id` TEXT NOT NULL, `title` TEXT NOT NULL, `isSelected` INTEGER NOT NULL, `lang` TEXT NOT NULL, `localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_menu_regions_lang` ON `menu_regions` (`lang`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_menu_regions_isSelected` ON `menu_regions` (`isSelected`)")
                // sortOrder defaults to 0 for inserts that omit it. imageId and the address parts
                // are nullable.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_table` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, `isAutoCreated` INTEGER NOT NULL, `cadastre` TEXT, `district` TEXT, `street` TEXT, `buildingNumber` TEXT, `apartmentNumber` TEXT, `isMain` INTEGER NOT NULL, `image` TEXT, `imageId` INTEGER, `isOwner` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`id`))")
                // homeId and serviceId are indexed but carry no foreign key. Removing a
                // my_home_table row leaves these rows in place.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_accounts` (`id` INTEGER NOT NULL, `account` TEXT NOT NULL, `balance` TEXT, `cardTypes` TEXT NOT NULL, `homeId` INTEGER NOT NULL, `logo` TEXT, `maintenance` INTEGER NOT NULL, `serviceId` INTEGER NOT NULL, `title` TEXT NOT NULL, `notificationAmount` TEXT, `notificationDate` TEXT, `minLimit` TEXT, `maxLimit` TEXT, `commissionPercent` TEXT, `commissionMinAmount` TEXT, `label` TEXT, `autoPayUrl` TEXT, `hasInfo` INTEGER NOT NULL, `amount` TEXT, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_accounts_homeId` ON `my_home_accounts` (`homeId`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_accounts_serviceId` ON `my_home_accounts` (`serviceId`)")
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_account_details` (`detailId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerAccountId` INTEGER NOT NULL, `label` TEXT NOT NULL, `name` TEXT, `value` TEXT NOT NULL, FOREIGN KEY(`ownerAccountId`) REFERENCES `my_home_accounts`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                // There is no foreign key here. The unique index on the next line allows one row
                // per (ownerAccountId, hint) pair.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_last_payments` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `ownerAccountId` INTEGER NOT NULL, `hint` TEXT NOT NULL, `paymentDate` INTEGER NOT NULL)")
                // A second insert with an existing account and hint pair fails with a constraint
                // error.
                owl.a(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_my_home_last_payments_ownerAccountId_hint` ON `my_home_last_payments` (`ownerAccountId`, `hint`)")
                // id is caller-supplied, so one row per id. lastSelectedTimeStamp is required.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `service_search_hint_in_report` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `lastSelectedTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // amount is a TEXT primary key, so matching is by exact string: "100" and "100.00"
                // are two different rows.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `amount_search_hint_in_report` (`amount` TEXT NOT NULL, `lastSelectedTimeStamp` INTEGER NOT NULL, PRIMARY KEY(`amount`))")
                // isWidget defaults to 0 and ownerSectionId to 'legacy_ad' when an insert omits
                // them. ownerSectionId is indexed on the next line.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_ads_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `order` INTEGER NOT NULL, `link` TEXT NOT NULL, `image` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `lang` TEXT NOT NULL, `isWidget` INTEGER NOT NULL DEFAULT 0, `ownerSectionId` TEXT NOT NULL DEFAULT 'legacy_ad')")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_ads_table_ownerSectionId` ON `my_home_ads_table` (`ownerSectionId`)")
                // imageId defaults to 0 when omitted.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_images_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `image` TEXT NOT NULL, `imageId` INTEGER NOT NULL DEFAULT 0)")
                // size, isCategory and isWidget default to 0 when omitted. subTitle is the only
                // nullable column.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_service_table` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `subTitle` TEXT, `size` INTEGER NOT NULL DEFAULT 0, `isCategory` INTEGER NOT NULL DEFAULT 0, `isWidget` INTEGER NOT NULL DEFAULT 0, `link` TEXT NOT NULL, `image` TEXT NOT NULL, `lang` TEXT NOT NULL)")
                // id is separate from the auto-assigned localId and is not unique, so the same id
                // can repeat across lang values.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_support` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `id` INTEGER NOT NULL, `title` TEXT NOT NULL, `phone` TEXT NOT NULL, `lang` TEXT NOT NULL)")
                // homeId is indexed for lookups per home. It has no foreign key to my_home_table.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_users` (`id` INTEGER NOT NULL, `phoneNumber` TEXT NOT NULL, `name` TEXT, `homeId` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_users_homeId` ON `my_home_users` (`homeId`)")
                // id is a TEXT primary key. title is nullable.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_ads_section` (`id` TEXT NOT NULL, `title` TEXT, `lang` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Summaries are looked up by home and language together. The index on the next
                // line leads with homeId.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_monthly_summaries` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeId` INTEGER NOT NULL, `lang` TEXT NOT NULL, `monthName` TEXT NOT NULL, `monthShort` TEXT NOT NULL, `totalAmount` TEXT NOT NULL)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_monthly_summaries_homeId_lang` ON `my_home_monthly_summaries` (`homeId`, `lang`)")
                // ON DELETE CASCADE ties details to their summary. The index on parentSummaryId
                // (line 125) lets that delete find the child rows without a full scan.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_monthly_summary_details` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parentSummaryId` INTEGER NOT NULL, `title` TEXT NOT NULL, `amount` TEXT NOT NULL, `percent` REAL NOT NULL, `color` TEXT NOT NULL, FOREIGN KEY(`parentSummaryId`) REFERENCES `my_home_monthly_summaries`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_monthly_summary_details_parentSummaryId` ON `my_home_monthly_summary_details` (`parentSummaryId`)")
                // eventId defaults to ''. The nullable columns say DEFAULT NULL explicitly, and
                // the descriptor at line 1763 records those as the text "NULL", not as an absent
                // default. Keep both sides written the same way.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_important_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventId` TEXT NOT NULL DEFAULT '', `title` TEXT NOT NULL, `description` TEXT NOT NULL, `level` TEXT NOT NULL, `icon` TEXT NOT NULL, `amount` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `source` TEXT DEFAULT NULL, `payDeeplink` TEXT DEFAULT NULL, `dateLabel` TEXT DEFAULT NULL, `groupId` TEXT DEFAULT NULL, `groupTitle` TEXT DEFAULT NULL, `groupType` TEXT DEFAULT NULL, `groupDeeplink` TEXT DEFAULT NULL)")
                // The tinting_, osago_ and fines_ column groups are all nullable, so a block can
                // lack any of them. subtitle, image and attentionSummary default to ''.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_auto_blocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `image` TEXT NOT NULL DEFAULT '', `plateNumber` TEXT, `isEmpty` INTEGER NOT NULL, `deeplink` TEXT NOT NULL, `addDeeplink` TEXT, `attentionSummary` TEXT NOT NULL DEFAULT '', `tinting_level` TEXT, `tinting_title` TEXT, `tinting_icon` TEXT, `tinting_expiryDate` TEXT, `tinting_remainingDays` INTEGER, `tinting_progressPercent` INTEGER, `osago_level` TEXT, `osago_title` TEXT, `osago_icon` TEXT, `osago_expiryDate` TEXT, `osago_remainingDays` INTEGER, `osago_progressPercent` INTEGER, `fines_title` TEXT, `fines_level` TEXT, `fines_count` INTEGER, `fines_amount` TEXT, `fines_amountWithDiscount` TEXT, `fines_icon` TEXT, `fines_deeplink` TEXT)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_smp_auto_blocks_plateNumber` ON `smp_auto_blocks` (`plateNumber`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_smp_auto_blocks_isEmpty` ON `smp_auto_blocks` (`isEmpty`)")
                // Fine items cascade away with their auto block when foreign keys are on.
                // autoBlockId is indexed on the next line.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_fine_items` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `autoBlockId` INTEGER NOT NULL, `number` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, `amount` TEXT NOT NULL, `amountWithDiscount` TEXT, FOREIGN KEY(`autoBlockId`) REFERENCES `smp_auto_blocks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_smp_fine_items_autoBlockId` ON `smp_fine_items` (`autoBlockId`)")
                // homeId is nullable and has no foreign key. subtitle, image and attentionSummary
                // default to ''.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_home_blocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL DEFAULT '', `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `image` TEXT NOT NULL DEFAULT '', `address` TEXT NOT NULL, `isEmpty` INTEGER NOT NULL, `deeplink` TEXT NOT NULL, `homeId` INTEGER, `attentionSummary` TEXT NOT NULL DEFAULT '')")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_smp_home_blocks_isEmpty` ON `smp_home_blocks` (`isEmpty`)")
                // itemId is a TEXT primary key across all home blocks, not per block. The same
                // itemId under two blocks collides.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_home_service_items` (`itemId` TEXT NOT NULL, `homeBlockId` INTEGER NOT NULL, `level` TEXT NOT NULL, `icon` TEXT NOT NULL, `title` TEXT NOT NULL, `balance` TEXT NOT NULL, `account` TEXT NOT NULL, `serviceId` INTEGER NOT NULL, PRIMARY KEY(`itemId`), FOREIGN KEY(`homeBlockId`) REFERENCES `smp_home_blocks`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_smp_home_service_items_homeBlockId` ON `smp_home_service_items` (`homeBlockId`)")
                // One TEXT column besides the auto-assigned id, with no uniqueness on service.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_unavailable_blocks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `service` TEXT NOT NULL)")
                // kind defaults to 'AUTO', order/emptyState/showSubscribe default to 0, and the
                // deeplink and label columns default to NULL. The descriptor at line 1946 mirrors
                // each of these texts.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_autopayments` (`autopaymentId` INTEGER NOT NULL, `title` TEXT NOT NULL, `amount` TEXT NOT NULL, `icon` TEXT, `serviceId` INTEGER, `account` TEXT, `schedule` TEXT, `nextPaymentDate` TEXT, `status` TEXT NOT NULL, `statusText` TEXT, `editDeeplink` TEXT, `order` INTEGER NOT NULL DEFAULT 0, `kind` TEXT NOT NULL DEFAULT 'AUTO', `addDeeplink` TEXT DEFAULT NULL, `subscribeDeeplink` TEXT DEFAULT NULL, `notificationSettingsDeeplink` TEXT DEFAULT NULL, `emptyState` INTEGER NOT NULL DEFAULT 0, `showSubscribe` INTEGER NOT NULL DEFAULT 0, `subscribeLabel` TEXT DEFAULT NULL, PRIMARY KEY(`autopaymentId`))")
                // id is caller-supplied. The two deeplink columns declare DEFAULT NULL, and the
                // rest of the nullable columns declare no default.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_autopayment_section` (`id` INTEGER NOT NULL, `title` TEXT, `badge` TEXT, `addDeeplink` TEXT, `isError` INTEGER NOT NULL, `isEmpty` INTEGER NOT NULL, `emptyTitle` TEXT, `emptySubtitle` TEXT, `subscribeDeeplink` TEXT DEFAULT NULL, `notificationSettingsDeeplink` TEXT DEFAULT NULL, PRIMARY KEY(`id`))")
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_recommendation_section` (`id` INTEGER NOT NULL, `title` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // position alone is the primary key, so two sections cannot both hold an item at
                // the same position. sectionId does not widen the key.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_recommendation_items` (`position` INTEGER NOT NULL, `sectionId` INTEGER NOT NULL, `type` TEXT NOT NULL, `iconUrl` TEXT NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `buttonLabel` TEXT NOT NULL, `deeplink` TEXT NOT NULL, PRIMARY KEY(`position`), FOREIGN KEY(`sectionId`) REFERENCES `smp_recommendation_section`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_smp_recommendation_items_sectionId` ON `smp_recommendation_items` (`sectionId`)")
                // id is caller-supplied, and every column is NOT NULL with no defaults, so inserts
                // must supply all of them.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `pulse_entry_point` (`id` INTEGER NOT NULL, `state` INTEGER NOT NULL, `title` TEXT NOT NULL, `subtitle` TEXT NOT NULL, `isNew` INTEGER NOT NULL, `hasObjects` INTEGER NOT NULL, `deeplink` TEXT NOT NULL, `summary` TEXT NOT NULL, `eventsCount` INTEGER NOT NULL, `etag` TEXT NOT NULL, PRIMARY KEY(`id`))")
                // Events cascade away with their entry point when foreign keys are on. They are
                // indexed by entryPointId.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `pulse_entry_events` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entryPointId` INTEGER NOT NULL, `type` TEXT NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `amount` TEXT NOT NULL, `deeplink` TEXT NOT NULL, FOREIGN KEY(`entryPointId`) REFERENCES `pulse_entry_point`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_pulse_entry_events_entryPointId` ON `pulse_entry_events` (`entryPointId`)")
                // Same cascade and index arrangement as pulse_entry_events, on the same parent.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `pulse_entry_add_deeplinks` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `entryPointId` INTEGER NOT NULL, `type` TEXT NOT NULL, `deeplink` TEXT NOT NULL, FOREIGN KEY(`entryPointId`) REFERENCES `pulse_entry_point`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_pulse_entry_add_deeplinks_entryPointId` ON `pulse_entry_add_deeplinks` (`entryPointId`)")
                // id is caller-supplied. visibleLimit and hasMore are required.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_services_feed` (`id` INTEGER NOT NULL, `visibleLimit` INTEGER NOT NULL, `hasMore` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                // Items cascade with their feed. itemId is the primary key across all feeds, while
                // position is not unique.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `smp_services_items` (`itemId` TEXT NOT NULL, `feedId` INTEGER NOT NULL, `position` INTEGER NOT NULL, `kind` TEXT NOT NULL, `serviceId` INTEGER, `title` TEXT, `iconUrl` TEXT, `imageUrl` TEXT, `badgeText` TEXT, `badgeLevel` TEXT NOT NULL, `deeplink` TEXT, `doubleWidth` INTEGER NOT NULL, PRIMARY KEY(`itemId`), FOREIGN KEY(`feedId`) REFERENCES `smp_services_feed`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_smp_services_items_feedId` ON `smp_services_items` (`feedId`)")
                // homeId is indexed but not unique, so several pending rows may exist for one
                // home.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `my_home_pending_removed_access_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeId` INTEGER NOT NULL, `homeTitle` TEXT NOT NULL, `createdAt` INTEGER NOT NULL)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_my_home_pending_removed_access_table_homeId` ON `my_home_pending_removed_access_table` (`homeId`)")
                // The unique (id, lang) index at line 155 allows one row per category id per
                // language. The same id may repeat across languages.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `menu_category_v2` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lang` TEXT NOT NULL, `id` TEXT NOT NULL, `name` TEXT NOT NULL, `isFeatured` INTEGER NOT NULL, `slug` TEXT NOT NULL, `icon` TEXT)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_menu_category_v2_id` ON `menu_category_v2` (`id`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_menu_category_v2_lang` ON `menu_category_v2` (`lang`)")
                // Inserting a second row with an id and lang pair already present fails with a
                // constraint error.
                owl.a(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_menu_category_v2_id_lang` ON `menu_category_v2` (`id`, `lang`)")
                // rating defaults to 0 when omitted. The descriptor at line 2221 holds the same
                // "0".
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `menu_service_v2` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lang` TEXT NOT NULL, `categoryId` TEXT NOT NULL, `id` TEXT NOT NULL, `url` TEXT NOT NULL, `identificationRequired` INTEGER NOT NULL, `isAntiFraudCheck` INTEGER NOT NULL, `analyticsVariable` TEXT, `isMaintenance` INTEGER NOT NULL, `title` TEXT NOT NULL, `description` TEXT NOT NULL, `icon` TEXT NOT NULL, `badgeText` TEXT NOT NULL, `badgeVariant` TEXT NOT NULL, `type` TEXT NOT NULL, `authFree` INTEGER NOT NULL, `notificationCount` INTEGER NOT NULL, `rating` REAL NOT NULL DEFAULT 0)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_menu_service_v2_id` ON `menu_service_v2` (`id`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_menu_service_v2_lang` ON `menu_service_v2` (`lang`)")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_menu_service_v2_categoryId` ON `menu_service_v2` (`categoryId`)")
                // One row per (id, lang, categoryId). The same service id may sit in several
                // categories for one language.
                owl.a(connection, "CREATE UNIQUE INDEX IF NOT EXISTS `index_menu_service_v2_id_lang_categoryId` ON `menu_service_v2` (`id`, `lang`, `categoryId`)")
                // miniAppId is the primary key, so each mini app has one priority.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `menu_service_favorites_v2` (`miniAppId` TEXT NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`miniAppId`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_menu_service_favorites_v2_miniAppId` ON `menu_service_favorites_v2` (`miniAppId`)")
                // Same layout as menu_service_favorites_v2, kept in a separate table.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `menu_service_merchant_v2` (`miniAppId` TEXT NOT NULL, `priority` INTEGER NOT NULL, PRIMARY KEY(`miniAppId`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_menu_service_merchant_v2_miniAppId` ON `menu_service_merchant_v2` (`miniAppId`)")
                // uniqueKey is a TEXT primary key. Every column is NOT NULL, including imageUrl
                // and buttons.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `notification` (`uniqueKey` TEXT NOT NULL, `timeToLive` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `fullDescription` TEXT NOT NULL, `message` TEXT NOT NULL, `title` TEXT NOT NULL, `deeplink` TEXT NOT NULL, `createdDate` INTEGER NOT NULL, `buttons` TEXT NOT NULL, `isRead` INTEGER NOT NULL, PRIMARY KEY(`uniqueKey`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_notification_createdDate` ON `notification` (`createdDate`)")
                // Composite primary key: the same id may appear once per source. The
                // detail_button_ and cta_button_ groups are all nullable.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS `remote_notification` (`id` INTEGER NOT NULL, `source` TEXT NOT NULL, `metricId` INTEGER NOT NULL, `title` TEXT NOT NULL, `content` TEXT NOT NULL, `description` TEXT NOT NULL, `imageUrl` TEXT, `isRead` INTEGER NOT NULL, `createdDate` INTEGER NOT NULL, `detail_button_title` TEXT, `detail_button_actionType` TEXT, `detail_button_actionText` TEXT, `detail_button_url` TEXT, `detail_button_newsId` TEXT, `detail_button_view` TEXT, `detail_button_phone` TEXT, `cta_button_title` TEXT, `cta_button_actionType` TEXT, `cta_button_actionText` TEXT, `cta_button_url` TEXT, `cta_button_newsId` TEXT, `cta_button_view` TEXT, `cta_button_phone` TEXT, PRIMARY KEY(`id`, `source`))")
                owl.a(connection, "CREATE INDEX IF NOT EXISTS `index_remote_notification_createdDate` ON `remote_notification` (`createdDate`)")
                // Not part of the checks in j, and not dropped in b, so it survives a run of b.
                owl.a(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // INSERT OR REPLACE on the fixed id keeps a single row. Running a again overwrites
                // the stored literal instead of adding a second row.
                owl.a(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'aef6fb208091a363ef641bdd334557ed')")
            }

            /**
             * Drops each table created in a. IF EXISTS lets this run on a database that lacks some
             * of them. Dropping a table also removes its indexes, so no DROP INDEX is needed.
             */
            override fun b(connection: pwl) {
                owl.a(connection, "DROP TABLE IF EXISTS `auto_complete_hint`")
                owl.a(connection, "DROP TABLE IF EXISTS `card`")
                owl.a(connection, "DROP TABLE IF EXISTS `category`")
                owl.a(connection, "DROP TABLE IF EXISTS `service`")
                owl.a(connection, "DROP TABLE IF EXISTS `card_balance`")
                owl.a(connection, "DROP TABLE IF EXISTS `indoor_category`")
                owl.a(connection, "DROP TABLE IF EXISTS `form_template`")
                owl.a(connection, "DROP TABLE IF EXISTS `transfer`")
                owl.a(connection, "DROP TABLE IF EXISTS `Messages`")
                owl.a(connection, "DROP TABLE IF EXISTS `contact`")
                owl.a(connection, "DROP TABLE IF EXISTS `favourites`")
                owl.a(connection, "DROP TABLE IF EXISTS `auto_payment`")
                owl.a(connection, "DROP TABLE IF EXISTS `wallet_rates`")
                owl.a(connection, "DROP TABLE IF EXISTS `invoice`")
                owl.a(connection, "DROP TABLE IF EXISTS `issuer_list`")
                owl.a(connection, "DROP TABLE IF EXISTS `promo`")
                owl.a(connection, "DROP TABLE IF EXISTS `invited_promo_5k`")
                owl.a(connection, "DROP TABLE IF EXISTS `loyalty_card`")
                owl.a(connection, "DROP TABLE IF EXISTS `loyalty_card_partner`")
                owl.a(connection, "DROP TABLE IF EXISTS `card_application_type`")
                owl.a(connection, "DROP TABLE IF EXISTS `card_application_region`")
                owl.a(connection, "DROP TABLE IF EXISTS `card_application_bank`")
                owl.a(connection, "DROP TABLE IF EXISTS `fine_data`")
                owl.a(connection, "DROP TABLE IF EXISTS `humo_pay_card_relation`")
                owl.a(connection, "DROP TABLE IF EXISTS `paid_services`")
                owl.a(connection, "DROP TABLE IF EXISTS `stories`")
                owl.a(connection, "DROP TABLE IF EXISTS `viewed_news`")
                owl.a(connection, "DROP TABLE IF EXISTS `last_seen_service`")
                owl.a(connection, "DROP TABLE IF EXISTS `last_seen_menu_service`")
                owl.a(connection, "DROP TABLE IF EXISTS `banners`")
                owl.a(connection, "DROP TABLE IF EXISTS `communal`")
                owl.a(connection, "DROP TABLE IF EXISTS `recent_payment`")
                owl.a(connection, "DROP TABLE IF EXISTS `cashback_monthly`")
                owl.a(connection, "DROP TABLE IF EXISTS `big_cashback_service`")
                owl.a(connection, "DROP TABLE IF EXISTS `nearby_indoor`")
                owl.a(connection, "DROP TABLE IF EXISTS `events_count`")
                owl.a(connection, "DROP TABLE IF EXISTS `approved_web_view_urls`")
                owl.a(connection, "DROP TABLE IF EXISTS `big_cashback_banner`")
                owl.a(connection, "DROP TABLE IF EXISTS `menu_buttons`")
                owl.a(connection, "DROP TABLE IF EXISTS `search_hint`")
                owl.a(connection, "DROP TABLE IF EXISTS `regular_payment`")
                owl.a(connection, "DROP TABLE IF EXISTS `bnpl_available_card_ids`")
                owl.a(connection, "DROP TABLE IF EXISTS `menu_regions`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_table`")
                // my_home_accounts is dropped before my_home_account_details. When foreign keys
                // are on, SQLite deletes the rows of a dropped table first. Because every foreign
                // key here is ON DELETE CASCADE, those deletes cascade into the child rows instead
                // of failing. A key with another delete action would need its child dropped first.
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_accounts`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_account_details`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_last_payments`")
                owl.a(connection, "DROP TABLE IF EXISTS `service_search_hint_in_report`")
                owl.a(connection, "DROP TABLE IF EXISTS `amount_search_hint_in_report`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_ads_table`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_images_table`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_service_table`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_support`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_users`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_ads_section`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_monthly_summaries`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_monthly_summary_details`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_important_items`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_auto_blocks`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_fine_items`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_home_blocks`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_home_service_items`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_unavailable_blocks`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_autopayments`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_autopayment_section`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_recommendation_section`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_recommendation_items`")
                owl.a(connection, "DROP TABLE IF EXISTS `pulse_entry_point`")
                owl.a(connection, "DROP TABLE IF EXISTS `pulse_entry_events`")
                owl.a(connection, "DROP TABLE IF EXISTS `pulse_entry_add_deeplinks`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_services_feed`")
                owl.a(connection, "DROP TABLE IF EXISTS `smp_services_items`")
                owl.a(connection, "DROP TABLE IF EXISTS `my_home_pending_removed_access_table`")
                owl.a(connection, "DROP TABLE IF EXISTS `menu_category_v2`")
                owl.a(connection, "DROP TABLE IF EXISTS `menu_service_v2`")
                owl.a(connection, "DROP TABLE IF EXISTS `menu_service_favorites_v2`")
                owl.a(connection, "DROP TABLE IF EXISTS `menu_service_merchant_v2`")
                owl.a(connection, "DROP TABLE IF EXISTS `notification`")
                owl.a(connection, "DROP TABLE IF EXISTS `remote_notification`")
            }

            override fun f(connection: pwl) {}

            override fun g(connection: pwl) {
                owl.a(connection, "PRAGMA foreign_keys = ON")
                EvoDatabase_Impl.insertEntity(this@EvoDatabase_Impl, connection)
            }

            override fun h(connection: pwl) {}

            /**
             * Passes the connection to sk6.b and does nothing else.
             */
            override fun i(connection: pwl) {
                sk6.b(connection)
            }

            /**
             * Checks each table in the order a creates it, and stops at the first table whose
             * expected description differs from what was read back. The failure carries false and
             * a message with the table name, the entity class, and an Expected/Found pair. Checks
             * from smp_fine_items onward continue in validateSmpTables.
             */
            override fun j(connection: pwl): zol.a {
                // Each column entry lines up with the SQL at line 18. The third argument is true
                // exactly where the column is NOT NULL. The fourth is the column's place in the
                // primary key, 0 when it is not part of it. The fifth is the DEFAULT text, or null
                // when there is none. The first emptySet stands where other tables list foreign
                // keys, and the second where they list indexes.
                val autoCompleteHintInfo = uqo(
                    "auto_complete_hint",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                        "fieldName" to uqo.a("fieldName", "TEXT", true, 0, null, 1),
                        "hint" to uqo.a("hint", "TEXT", true, 0, null, 1),
                        "priority" to uqo.a("priority", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                // Reads back the live auto_complete_hint table by the same name string used in the
                // CREATE. A misspelt name here would compare against the wrong table.
                val autoCompleteHintExisting = uqo.e.a(connection, "auto_complete_hint")
                // Any inequality ends validation here. Tables later in the list are not checked in
                // that run.
                if (autoCompleteHintInfo != autoCompleteHintExisting) {
                    return zol.a(
                        false,
                        "auto_complete_hint(uz.click.evo.data.local.entity.AutoCompleteHint).\n" +
                                " Expected:\n$autoCompleteHintInfo\n Found:\n$autoCompleteHintExisting",
                    )
                }
                // Only id has key position 1. The columns marked false are exactly the ones
                // without NOT NULL at line 19.
                val cardInfo = uqo(
                    "card",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "cardNumberHash" to uqo.a("cardNumberHash", "TEXT", true, 0, null, 1),
                        "bankCode" to uqo.a("bankCode", "TEXT", false, 0, null, 1),
                        "bankName" to uqo.a("bankName", "TEXT", true, 0, null, 1),
                        "bankShortName" to uqo.a("bankShortName", "TEXT", true, 0, null, 1),
                        "cardName" to uqo.a("cardName", "TEXT", false, 0, null, 1),
                        "cardNumber" to uqo.a("cardNumber", "TEXT", true, 0, null, 1),
                        "cardExpireDate" to uqo.a("cardExpireDate", "TEXT", true, 0, null, 1),
                        "cardStatus" to uqo.a("cardStatus", "INTEGER", true, 0, null, 1),
                        "cardStatusText" to uqo.a("cardStatusText", "TEXT", true, 0, null, 1),
                        "cardToken" to uqo.a("cardToken", "TEXT", true, 0, null, 1),
                        "cardType" to uqo.a("cardType", "TEXT", true, 0, null, 1),
                        "cardCurrency" to uqo.a("cardCurrency", "TEXT", true, 0, null, 1),
                        "isClickCard" to uqo.a("isClickCard", "INTEGER", true, 0, null, 1),
                        "fontColor" to uqo.a("fontColor", "TEXT", true, 0, null, 1),
                        "cardHolder" to uqo.a("cardHolder", "TEXT", false, 0, null, 1),
                        "monitoringStatus" to uqo.a("monitoringStatus", "INTEGER", true, 0, null, 1),
                        "isDefault" to uqo.a("isDefault", "INTEGER", true, 0, null, 1),
                        "badgeUrl" to uqo.a("badgeUrl", "TEXT", false, 0, null, 1),
                        "isIdentified" to uqo.a("isIdentified", "INTEGER", false, 0, null, 1),
                        "isSecureCodeAvailable" to uqo.a("isSecureCodeAvailable", "INTEGER", true, 0, null, 1),
                        "isSecureCodeEnabled" to uqo.a("isSecureCodeEnabled", "INTEGER", true, 0, null, 1),
                        "bankColor" to uqo.a("bankColor", "TEXT", false, 0, null, 1),
                        "hasDetails" to uqo.a("hasDetails", "INTEGER", true, 0, null, 1),
                        "payment" to uqo.a("payment", "INTEGER", true, 0, null, 1),
                        "removable" to uqo.a("removable", "INTEGER", true, 0, null, 1),
                        "clickPass" to uqo.a("clickPass", "INTEGER", true, 0, null, 1),
                        "transfer" to uqo.a("transfer", "TEXT", true, 0, null, 1),
                        "blockable" to uqo.a("blockable", "INTEGER", true, 0, null, 1),
                        "copyNumber" to uqo.a("copyNumber", "INTEGER", true, 0, null, 1),
                        "activation" to uqo.a("activation", "INTEGER", true, 0, null, 1),
                        "history" to uqo.a("history", "INTEGER", true, 0, null, 1),
                        "setAsDefault" to uqo.a("setAsDefault", "INTEGER", true, 0, null, 1),
                        "availableBalance" to uqo.a("availableBalance", "INTEGER", true, 0, null, 1),
                        "tokenization" to uqo.a("tokenization", "INTEGER", true, 0, null, 1),
                        "background" to uqo.a("background", "TEXT", true, 0, null, 1),
                        "logo" to uqo.a("logo", "TEXT", true, 0, null, 1),
                        "miniLogo" to uqo.a("miniLogo", "TEXT", true, 0, null, 1),
                        "cardTypeLogo" to uqo.a("cardTypeLogo", "TEXT", false, 0, null, 1),
                        "cardTypeMiniLogo" to uqo.a("cardTypeMiniLogo", "TEXT", false, 0, null, 1),
                        "whiteBankLogo" to uqo.a("whiteBankLogo", "TEXT", false, 0, null, 1),
                        "whiteCardLogo" to uqo.a("whiteCardLogo", "TEXT", false, 0, null, 1),
                        "sendMinLimit" to uqo.a("sendMinLimit", "TEXT", true, 0, null, 1),
                        "sendMaxLimit" to uqo.a("sendMaxLimit", "TEXT", false, 0, null, 1),
                        "receiveMinLimit" to uqo.a("receiveMinLimit", "TEXT", true, 0, null, 1),
                        "receiveMaxLimit" to uqo.a("receiveMaxLimit", "TEXT", false, 0, null, 1),
                        "percent" to uqo.a("percent", "TEXT", true, 0, null, 1),
                        "isMasked" to uqo.a("isMasked", "INTEGER", true, 0, null, 1),
                        "buttonSet" to uqo.a("buttonSet", "TEXT", true, 0, null, 1),
                        "displayType" to uqo.a("displayType", "TEXT", true, 0, null, 1),
                        "available" to uqo.a("available", "INTEGER", true, 0, null, 1),
                        "price" to uqo.a("price", "TEXT", false, 0, null, 1),
                        "currency" to uqo.a("currency", "TEXT", false, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", true, 0, null, 1),
                        "toggle" to uqo.a("toggle", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cardExisting = uqo.e.a(connection, "card")
                if (cardInfo != cardExisting) {
                    return zol.a(
                        false,
                        "card(uz.click.evo.data.local.entity.Card).\n" +
                                " Expected:\n$cardInfo\n Found:\n$cardExisting",
                    )
                }
                // The order column appears here by its bare name "order"; the backticks belong
                // only to the SQL.
                val categoryInfo = uqo(
                    "category",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "categoryId" to uqo.a("categoryId", "INTEGER", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", false, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "priority" to uqo.a("priority", "INTEGER", true, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", true, 0, null, 1),
                        "lang" to uqo.a("lang", "TEXT", true, 0, null, 1),
                        "topCategoryName" to uqo.a("topCategoryName", "TEXT", false, 0, null, 1),
                        "bgImage" to uqo.a("bgImage", "TEXT", false, 0, null, 1),
                        "order" to uqo.a("order", "INTEGER", false, 0, null, 1),
                        "myHome" to uqo.a("myHome", "INTEGER", false, 0, null, 1),
                        "advertisementUrl" to uqo.a("advertisementUrl", "TEXT", false, 0, null, 1),
                        "advertisementImage" to uqo.a("advertisementImage", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsVariable" to uqo.a("advertisementAnalyticsVariable", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsViewVariable" to uqo.a("advertisementAnalyticsViewVariable", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val categoryExisting = uqo.e.a(connection, "category")
                if (categoryInfo != categoryExisting) {
                    return zol.a(
                        false,
                        "category(uz.click.evo.data.local.entity.Category).\n" +
                                " Expected:\n$categoryInfo\n Found:\n$categoryExisting",
                    )
                }
                // The index entry repeats the name, the column order (categoryId, lang, priority)
                // and ASC for each column, matching line 22. Reordering the columns in either
                // place breaks the match.
                val serviceInfo = uqo(
                    "service",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "id" to uqo.a("id", "INTEGER", true, 0, null, 1),
                        "categoryId" to uqo.a("categoryId", "INTEGER", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "priority" to uqo.a("priority", "INTEGER", true, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", true, 0, null, 1),
                        "visible" to uqo.a("visible", "INTEGER", true, 0, null, 1),
                        "cardTypes" to uqo.a("cardTypes", "TEXT", true, 0, null, 1),
                        "offlineAvailable" to uqo.a("offlineAvailable", "INTEGER", true, 0, null, 1),
                        "version" to uqo.a("version", "INTEGER", false, 0, null, 1),
                        "maintenance" to uqo.a("maintenance", "INTEGER", true, 0, null, 1),
                        "autoPayScheduleAvailable" to uqo.a("autoPayScheduleAvailable", "INTEGER", true, 0, null, 1),
                        "autoPayEventAvailable" to uqo.a("autoPayEventAvailable", "INTEGER", true, 0, null, 1),
                        "webViewUrl" to uqo.a("webViewUrl", "TEXT", false, 0, null, 1),
                        "apiVersion" to uqo.a("apiVersion", "INTEGER", true, 0, null, 1),
                        "lang" to uqo.a("lang", "TEXT", true, 0, null, 1),
                        "qrOnly" to uqo.a("qrOnly", "INTEGER", false, 0, null, 1),
                        "favoritePermission" to uqo.a("favoritePermission", "INTEGER", false, 0, null, 1),
                        "myHomePermission" to uqo.a("myHomePermission", "INTEGER", false, 0, null, 1),
                        "myHome" to uqo.a("myHome", "INTEGER", false, 0, null, 1),
                        "label" to uqo.a("label", "TEXT", false, 0, null, 1),
                        "bannerImage" to uqo.a("bannerImage", "TEXT", false, 0, null, 1),
                        "advertisementUrl" to uqo.a("advertisementUrl", "TEXT", false, 0, null, 1),
                        "advertisementImage" to uqo.a("advertisementImage", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsVariable" to uqo.a("advertisementAnalyticsVariable", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsViewVariable" to uqo.a("advertisementAnalyticsViewVariable", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_service_categoryId_lang_priority", false,
                            rl4.r(arrayOf("categoryId", "lang", "priority")), rl4.r(arrayOf("ASC", "ASC", "ASC")))
                    )
                )
                val serviceExisting = uqo.e.a(connection, "service")
                if (serviceInfo != serviceExisting) {
                    return zol.a(
                        false,
                        "service(uz.click.evo.data.local.entity.ServiceMerchant).\n" +
                                " Expected:\n$serviceInfo\n Found:\n$serviceExisting",
                    )
                }
                // syncing carries "0" as its default, matching DEFAULT 0 at line 23.
                val cardBalanceInfo = uqo(
                    "card_balance",
                    mapOf(
                        "card_id" to uqo.a("card_id", "INTEGER", true, 1, null, 1),
                        "balance" to uqo.a("balance", "TEXT", false, 0, null, 1),
                        "syncing" to uqo.a("syncing", "INTEGER", true, 0, "0", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cardBalanceExisting = uqo.e.a(connection, "card_balance")
                if (cardBalanceInfo != cardBalanceExisting) {
                    return zol.a(
                        false,
                        "card_balance(uz.click.evo.data.local.entity.CardBalance).\n" +
                                " Expected:\n$cardBalanceInfo\n Found:\n$cardBalanceExisting",
                    )
                }
                // The index list names index_indoor_category_status on status, matching line 25.
                val indoorCategoryInfo = uqo(
                    "indoor_category",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "image" to uqo.a("image", "TEXT", false, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "priority" to uqo.a("priority", "INTEGER", true, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_indoor_category_status", false, listOf("status"), listOf("ASC"))
                    )
                )
                val indoorCategoryExisting = uqo.e.a(connection, "indoor_category")
                if (indoorCategoryInfo != indoorCategoryExisting) {
                    return zol.a(
                        false,
                        "indoor_category(uz.click.evo.data.local.entity.IndoorCategory).\n" +
                                " Expected:\n$indoorCategoryInfo\n Found:\n$indoorCategoryExisting",
                    )
                }
                // Four-column index in the order serviceId, step, language, apiVersion, the same
                // order as line 27.
                val formTemplateInfo = uqo(
                    "form_template",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                        "version" to uqo.a("version", "INTEGER", true, 0, null, 1),
                        "apiVersion" to uqo.a("apiVersion", "INTEGER", true, 0, null, 1),
                        "step" to uqo.a("step", "INTEGER", true, 0, null, 1),
                        "language" to uqo.a("language", "TEXT", true, 0, null, 1),
                        "template" to uqo.a("template", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_form_template_serviceId_step_language_apiVersion", false,
                            rl4.r(arrayOf("serviceId", "step", "language", "apiVersion")),
                            rl4.r(arrayOf("ASC", "ASC", "ASC", "ASC")))
                    )
                )
                val formTemplateExisting = uqo.e.a(connection, "form_template")
                if (formTemplateInfo != formTemplateExisting) {
                    return zol.a(
                        false,
                        "form_template(uz.click.evo.data.local.entity.FormTemplate).\n" +
                                " Expected:\n$formTemplateInfo\n Found:\n$formTemplateExisting",
                    )
                }
                // The three single-column indexes at lines 29–31 are each listed here with the
                // same names.
                val transferInfo = uqo(
                    "transfer",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "chatId" to uqo.a("chatId", "INTEGER", false, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "participant" to uqo.a("participant", "TEXT", true, 0, null, 1),
                        "participantMasked" to uqo.a("participantMasked", "TEXT", false, 0, null, 1),
                        "lastMessageId" to uqo.a("lastMessageId", "INTEGER", false, 0, null, 1),
                        "lastMessageDate" to uqo.a("lastMessageDate", "INTEGER", false, 0, null, 1),
                        "type" to uqo.a("type", "TEXT", true, 0, null, 1),
                        "imageUrl" to uqo.a("imageUrl", "TEXT", false, 0, null, 1),
                        "unreadCount" to uqo.a("unreadCount", "INTEGER", true, 0, null, 1),
                        "cardNumberHash" to uqo.a("cardNumberHash", "TEXT", false, 0, null, 1),
                        "pinned" to uqo.a("pinned", "INTEGER", true, 0, null, 1),
                        "isFavorite" to uqo.a("isFavorite", "INTEGER", true, 0, null, 1),
                        "isIdentified" to uqo.a("isIdentified", "INTEGER", true, 0, null, 1),
                        "isPremium" to uqo.a("isPremium", "INTEGER", true, 0, null, 1),
                        "profileName" to uqo.a("profileName", "TEXT", false, 0, null, 1),
                        "logoCardtypeWhite" to uqo.a("logoCardtypeWhite", "TEXT", false, 0, null, 1),
                        "logoBankWhite" to uqo.a("logoBankWhite", "TEXT", false, 0, null, 1),
                        "bankColor" to uqo.a("bankColor", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_transfer_chatId", false, listOf("chatId"), listOf("ASC")),
                        uqo.d_2("index_transfer_pinned", false, listOf("pinned"), listOf("ASC")),
                        uqo.d_2("index_transfer_unreadCount", false, listOf("unreadCount"), listOf("ASC"))
                    )
                )
                val transferExisting = uqo.e.a(connection, "transfer")
                if (transferInfo != transferExisting) {
                    return zol.a(
                        false,
                        "transfer(uz.click.evo.data.local.entity.TransferChat).\n" +
                                " Expected:\n$transferInfo\n Found:\n$transferExisting",
                    )
                }
                // Checked under the capitalized name Messages, as created.
                val messagesInfo = uqo(
                    "Messages",
                    mapOf(
                        "messageId" to uqo.a("messageId", "TEXT", true, 1, null, 1),
                        "chatId" to uqo.a("chatId", "INTEGER", true, 0, null, 1),
                        "createdAt" to uqo.a("createdAt", "INTEGER", true, 0, null, 1),
                        "messageType" to uqo.a("messageType", "TEXT", true, 0, null, 1),
                        "readStatus" to uqo.a("readStatus", "INTEGER", true, 0, null, 1),
                        "confirmation" to uqo.a("confirmation", "INTEGER", true, 0, null, 1),
                        "userId" to uqo.a("userId", "TEXT", true, 0, null, 1),
                        "text" to uqo.a("text", "TEXT", false, 0, null, 1),
                        "invoiceId" to uqo.a("invoiceId", "TEXT", false, 0, null, 1),
                        "acceptCode" to uqo.a("acceptCode", "TEXT", false, 0, null, 1),
                        "cardNumberHash" to uqo.a("cardNumberHash", "TEXT", false, 0, null, 1),
                        "isDebt" to uqo.a("isDebt", "INTEGER", false, 0, null, 1),
                        "debtId" to uqo.a("debtId", "INTEGER", false, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", false, 0, null, 1),
                        "statusNote" to uqo.a("statusNote", "TEXT", false, 0, null, 1),
                        "statusText" to uqo.a("statusText", "TEXT", false, 0, null, 1),
                        "paymentId" to uqo.a("paymentId", "TEXT", false, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", false, 0, null, 1),
                        "panMasked" to uqo.a("panMasked", "TEXT", false, 0, null, 1),
                        "serviceName" to uqo.a("serviceName", "TEXT", false, 0, null, 1),
                        "serviceImage" to uqo.a("serviceImage", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_Messages_chatId", false, listOf("chatId"), listOf("ASC"))
                    )
                )
                val messagesExisting = uqo.e.a(connection, "Messages")
                if (messagesInfo != messagesExisting) {
                    return zol.a(
                        false,
                        "Messages(uz.click.evo.data.local.entity.Messages).\n" +
                                " Expected:\n$messagesInfo\n Found:\n$messagesExisting",
                    )
                }
                // contactId is required but carries no index or uniqueness.
                val contactInfo = uqo(
                    "contact",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "contactId" to uqo.a("contactId", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "mobileNumber" to uqo.a("mobileNumber", "TEXT", true, 0, null, 1),
                        "imgUri" to uqo.a("imgUri", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val contactExisting = uqo.e.a(connection, "contact")
                if (contactInfo != contactExisting) {
                    return zol.a(
                        false,
                        "contact(uz.click.evo.data.local.entity.Contact).\n" +
                                " Expected:\n$contactInfo\n Found:\n$contactExisting",
                    )
                }
                // id is TEXT with key position 1. The three indexes match lines 36–38.
                val favouritesInfo = uqo(
                    "favourites",
                    mapOf(
                        "id" to uqo.a("id", "TEXT", true, 1, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                        "datetime" to uqo.a("datetime", "INTEGER", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "value" to uqo.a("value", "TEXT", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", true, 0, null, 1),
                        "cardTypes" to uqo.a("cardTypes", "TEXT", true, 0, null, 1),
                        "categoryId" to uqo.a("categoryId", "INTEGER", true, 0, null, 1),
                        "maxLimit" to uqo.a("maxLimit", "TEXT", true, 0, null, 1),
                        "minLimit" to uqo.a("minLimit", "TEXT", true, 0, null, 1),
                        "serviceName" to uqo.a("serviceName", "TEXT", true, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", true, 0, null, 1),
                        "directPayment" to uqo.a("directPayment", "INTEGER", true, 0, null, 1),
                        "myHomePermission" to uqo.a("myHomePermission", "INTEGER", false, 0, null, 1),
                        "maintenance" to uqo.a("maintenance", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_favourites_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        uqo.d_2("index_favourites_categoryId", false, listOf("categoryId"), listOf("ASC")),
                        uqo.d_2("index_favourites_datetime", false, listOf("datetime"), listOf("ASC"))
                    )
                )
                val favouritesExisting = uqo.e.a(connection, "favourites")
                if (favouritesInfo != favouritesExisting) {
                    return zol.a(
                        false,
                        "favourites(uz.click.evo.data.local.entity.Favourites).\n" +
                                " Expected:\n$favouritesInfo\n Found:\n$favouritesExisting",
                    )
                }
                // accountId is the only entry marked false.
                val autoPaymentInfo = uqo(
                    "auto_payment",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "autoPayType" to uqo.a("autoPayType", "INTEGER", true, 0, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                        "datetime" to uqo.a("datetime", "INTEGER", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", true, 0, null, 1),
                        "value" to uqo.a("value", "TEXT", true, 0, null, 1),
                        "accountId" to uqo.a("accountId", "INTEGER", false, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "cardTypes" to uqo.a("cardTypes", "TEXT", true, 0, null, 1),
                        "statusText" to uqo.a("statusText", "TEXT", true, 0, null, 1),
                        "description" to uqo.a("description", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_auto_payment_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        uqo.d_2("index_auto_payment_status", false, listOf("status"), listOf("ASC")),
                        uqo.d_2("index_auto_payment_datetime", false, listOf("datetime"), listOf("ASC"))
                    )
                )
                val autoPaymentExisting = uqo.e.a(connection, "auto_payment")
                if (autoPaymentInfo != autoPaymentExisting) {
                    return zol.a(
                        false,
                        "auto_payment(uz.click.evo.data.local.entity.AutoPayment).\n" +
                                " Expected:\n$autoPaymentInfo\n Found:\n$autoPaymentExisting",
                    )
                }
                // No indexes, matching line 43.
                val walletRatesInfo = uqo(
                    "wallet_rates",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "code" to uqo.a("code", "TEXT", true, 0, null, 1),
                        "type" to uqo.a("type", "TEXT", true, 0, null, 1),
                        "refillComission" to uqo.a("refillComission", "TEXT", true, 0, null, 1),
                        "walletToWalletCommission" to uqo.a("walletToWalletCommission", "TEXT", true, 0, null, 1),
                        "walletToCardCommission" to uqo.a("walletToCardCommission", "TEXT", true, 0, null, 1),
                        "usageLimit" to uqo.a("usageLimit", "TEXT", true, 0, null, 1),
                        "deleteLimit" to uqo.a("deleteLimit", "TEXT", true, 0, null, 1),
                        "monthLimit" to uqo.a("monthLimit", "TEXT", true, 0, null, 1),
                        "monthLimitBrv" to uqo.a("monthLimitBrv", "TEXT", true, 0, null, 1),
                        "usageLimitBrv" to uqo.a("usageLimitBrv", "TEXT", true, 0, null, 1),
                        "monthLimitText" to uqo.a("monthLimitText", "TEXT", true, 0, null, 1),
                        "usageLimitText" to uqo.a("usageLimitText", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val walletRatesExisting = uqo.e.a(connection, "wallet_rates")
                if (walletRatesInfo != walletRatesExisting) {
                    return zol.a(
                        false,
                        "wallet_rates(uz.click.evo.data.local.entity.WalletRate).\n" +
                                " Expected:\n$walletRatesInfo\n Found:\n$walletRatesExisting",
                    )
                }
                // friendRequest is the only nullable entry. The indexes match lines 45–47.
                val invoiceInfo = uqo(
                    "invoice",
                    mapOf(
                        "invoiceId" to uqo.a("invoiceId", "INTEGER", true, 1, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", true, 0, null, 1),
                        "commission" to uqo.a("commission", "TEXT", true, 0, null, 1),
                        "serviceName" to uqo.a("serviceName", "TEXT", true, 0, null, 1),
                        "datetime" to uqo.a("datetime", "INTEGER", true, 0, null, 1),
                        "items" to uqo.a("items", "TEXT", true, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", true, 0, null, 1),
                        "statusDescription" to uqo.a("statusDescription", "TEXT", true, 0, null, 1),
                        "cardTypes" to uqo.a("cardTypes", "TEXT", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "friendRequest" to uqo.a("friendRequest", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_invoice_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        uqo.d_2("index_invoice_status", false, listOf("status"), listOf("ASC")),
                        uqo.d_2("index_invoice_datetime", false, listOf("datetime"), listOf("ASC"))
                    )
                )
                val invoiceExisting = uqo.e.a(connection, "invoice")
                if (invoiceInfo != invoiceExisting) {
                    return zol.a(
                        false,
                        "invoice(uz.click.evo.data.local.entity.Invoice).\n" +
                                " Expected:\n$invoiceInfo\n Found:\n$invoiceExisting",
                    )
                }
                // image is the only nullable entry.
                val issuerListInfo = uqo(
                    "issuer_list",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "image" to uqo.a("image", "TEXT", false, 0, null, 1),
                        "items" to uqo.a("items", "TEXT", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val issuerListExisting = uqo.e.a(connection, "issuer_list")
                if (issuerListInfo != issuerListExisting) {
                    return zol.a(
                        false,
                        "issuer_list(uz.click.evo.data.remote.response.transfer.IssuerList).\n" +
                                " Expected:\n$issuerListInfo\n Found:\n$issuerListExisting",
                    )
                }
                // localId is the key here rather than id. type and status are indexed.
                val promoInfo = uqo(
                    "promo",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "type" to uqo.a("type", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", true, 0, null, 1),
                        "badge" to uqo.a("badge", "INTEGER", true, 0, null, 1),
                        "data" to uqo.a("data", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_promo_type", false, listOf("type"), listOf("ASC")),
                        uqo.d_2("index_promo_status", false, listOf("status"), listOf("ASC"))
                    )
                )
                val promoExisting = uqo.e.a(connection, "promo")
                if (promoInfo != promoExisting) {
                    return zol.a(
                        false,
                        "promo(uz.click.evo.data.local.entity.Promo).\n" +
                                " Expected:\n$promoInfo\n Found:\n$promoExisting",
                    )
                }
                // date is the only nullable entry.
                val invitedPromoInfo = uqo(
                    "invited_promo_5k",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "acceptLink" to uqo.a("acceptLink", "TEXT", true, 0, null, 1),
                        "description" to uqo.a("description", "TEXT", true, 0, null, 1),
                        "phoneNumber" to uqo.a("phoneNumber", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "imageUrl" to uqo.a("imageUrl", "TEXT", true, 0, null, 1),
                        "date" to uqo.a("date", "INTEGER", false, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val invitedPromoExisting = uqo.e.a(connection, "invited_promo_5k")
                if (invitedPromoInfo != invitedPromoExisting) {
                    return zol.a(
                        false,
                        "invited_promo_5k(uz.click.evo.data.local.entity.InvitedPromo5KEntity).\n" +
                                " Expected:\n$invitedPromoInfo\n Found:\n$invitedPromoExisting",
                    )
                }
                // id is TEXT with key position 1, and amount is nullable.
                val loyaltyCardInfo = uqo(
                    "loyalty_card",
                    mapOf(
                        "id" to uqo.a("id", "TEXT", true, 1, null, 1),
                        "amount" to uqo.a("amount", "TEXT", false, 0, null, 1),
                        "code" to uqo.a("code", "TEXT", true, 0, null, 1),
                        "cardNumber" to uqo.a("cardNumber", "TEXT", true, 0, null, 1),
                        "icon" to uqo.a("icon", "TEXT", true, 0, null, 1),
                        "logo" to uqo.a("logo", "TEXT", true, 0, null, 1),
                        "partner" to uqo.a("partner", "TEXT", true, 0, null, 1),
                        "partnerId" to uqo.a("partnerId", "TEXT", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val loyaltyCardExisting = uqo.e.a(connection, "loyalty_card")
                if (loyaltyCardInfo != loyaltyCardExisting) {
                    return zol.a(
                        false,
                        "loyalty_card(uz.click.evo.data.local.entity.LoyaltyCardData).\n" +
                                " Expected:\n$loyaltyCardInfo\n Found:\n$loyaltyCardExisting",
                    )
                }
                // All four columns are required.
                val loyaltyCardPartnerInfo = uqo(
                    "loyalty_card_partner",
                    mapOf(
                        "id" to uqo.a("id", "TEXT", true, 1, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "logo" to uqo.a("logo", "TEXT", true, 0, null, 1),
                        "icon" to uqo.a("icon", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val loyaltyCardPartnerExisting = uqo.e.a(connection, "loyalty_card_partner")
                if (loyaltyCardPartnerInfo != loyaltyCardPartnerExisting) {
                    return zol.a(
                        false,
                        "loyalty_card_partner(uz.click.evo.data.local.entity.LoyaltyCardPartner).\n" +
                                " Expected:\n$loyaltyCardPartnerInfo\n Found:\n$loyaltyCardPartnerExisting",
                    )
                }
                // All columns are required. There are no indexes or foreign keys.
                val cardApplicationTypeInfo = uqo(
                    "card_application_type",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "category" to uqo.a("category", "TEXT", true, 0, null, 1),
                        "type" to uqo.a("type", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "logo" to uqo.a("logo", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cardApplicationTypeExisting = uqo.e.a(connection, "card_application_type")
                if (cardApplicationTypeInfo != cardApplicationTypeExisting) {
                    return zol.a(
                        false,
                        "card_application_type(uz.click.evo.data.local.entity.CardApplicationType).\n" +
                                " Expected:\n$cardApplicationTypeInfo\n Found:\n$cardApplicationTypeExisting",
                    )
                }
                // code is INTEGER here, unlike the TEXT code in card_application_bank.
                val cardApplicationRegionInfo = uqo(
                    "card_application_region",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "code" to uqo.a("code", "INTEGER", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "cities" to uqo.a("cities", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cardApplicationRegionExisting = uqo.e.a(connection, "card_application_region")
                if (cardApplicationRegionInfo != cardApplicationRegionExisting) {
                    return zol.a(
                        false,
                        "card_application_region(uz.click.evo.data.local.entity.CardApplicationRegion).\n" +
                                " Expected:\n$cardApplicationRegionInfo\n Found:\n$cardApplicationRegionExisting",
                    )
                }
                // All columns are required, including locationUrl.
                val cardApplicationBankInfo = uqo(
                    "card_application_bank",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "code" to uqo.a("code", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "designs" to uqo.a("designs", "TEXT", true, 0, null, 1),
                        "terms" to uqo.a("terms", "TEXT", true, 0, null, 1),
                        "cardType" to uqo.a("cardType", "TEXT", true, 0, null, 1),
                        "region" to uqo.a("region", "INTEGER", true, 0, null, 1),
                        "city" to uqo.a("city", "INTEGER", true, 0, null, 1),
                        "paymentTypes" to uqo.a("paymentTypes", "TEXT", true, 0, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                        "serviceCardTypes" to uqo.a("serviceCardTypes", "TEXT", true, 0, null, 1),
                        "delivery" to uqo.a("delivery", "INTEGER", true, 0, null, 1),
                        "locationUrl" to uqo.a("locationUrl", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cardApplicationBankExisting = uqo.e.a(connection, "card_application_bank")
                if (cardApplicationBankInfo != cardApplicationBankExisting) {
                    return zol.a(
                        false,
                        "card_application_bank(uz.click.evo.data.local.entity.CardApplicationBank).\n" +
                                " Expected:\n$cardApplicationBankInfo\n Found:\n$cardApplicationBankExisting",
                    )
                }
                // Two single-column indexes, on accountId and status.
                val fineDataInfo = uqo(
                    "fine_data",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "finePhoneNumber" to uqo.a("finePhoneNumber", "TEXT", true, 0, null, 1),
                        "fineLicencePlate" to uqo.a("fineLicencePlate", "TEXT", true, 0, null, 1),
                        "finePassport" to uqo.a("finePassport", "TEXT", true, 0, null, 1),
                        "expireDate" to uqo.a("expireDate", "INTEGER", false, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", true, 0, null, 1),
                        "statusNote" to uqo.a("statusNote", "TEXT", true, 0, null, 1),
                        "accountId" to uqo.a("accountId", "INTEGER", true, 0, null, 1),
                        "cardNumber" to uqo.a("cardNumber", "TEXT", false, 0, null, 1),
                        "cardMiniLogoUrl" to uqo.a("cardMiniLogoUrl", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_fine_data_accountId", false, listOf("accountId"), listOf("ASC")),
                        uqo.d_2("index_fine_data_status", false, listOf("status"), listOf("ASC"))
                    )
                )
                val fineDataExisting = uqo.e.a(connection, "fine_data")
                if (fineDataInfo != fineDataExisting) {
                    return zol.a(
                        false,
                        "fine_data(uz.click.evo.data.local.entity.FineData).\n" +
                                " Expected:\n$fineDataInfo\n Found:\n$fineDataExisting",
                    )
                }
                // humo_card_id is the key, named in snake_case as in the SQL.
                val humoPayCardRelationInfo = uqo(
                    "humo_pay_card_relation",
                    mapOf(
                        "humo_card_id" to uqo.a("humo_card_id", "INTEGER", true, 1, null, 1),
                        "hashExternalId" to uqo.a("hashExternalId", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val humoPayCardRelationExisting = uqo.e.a(connection, "humo_pay_card_relation")
                if (humoPayCardRelationInfo != humoPayCardRelationExisting) {
                    return zol.a(
                        false,
                        "humo_pay_card_relation(uz.click.evo.data.local.entity.HumoPayCardRelation).\n" +
                                " Expected:\n$humoPayCardRelationInfo\n Found:\n$humoPayCardRelationExisting",
                    )
                }
                // paidId holds key position 1.
                val paidServicesInfo = uqo(
                    "paid_services",
                    mapOf(
                        "paidId" to uqo.a("paidId", "INTEGER", true, 1, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                        "isIndoor" to uqo.a("isIndoor", "INTEGER", true, 0, null, 1),
                        "priority" to uqo.a("priority", "INTEGER", true, 0, null, 1),
                        "lastUsedTime" to uqo.a("lastUsedTime", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val paidServicesExisting = uqo.e.a(connection, "paid_services")
                if (paidServicesInfo != paidServicesExisting) {
                    return zol.a(
                        false,
                        "paid_services(uz.click.evo.data.local.entity.PaidService).\n" +
                                " Expected:\n$paidServicesInfo\n Found:\n$paidServicesExisting",
                    )
                }
                // type is nullable yet indexed. Rows without a type still appear in the index
                // under NULL.
                val storiesInfo = uqo(
                    "stories",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "imageUrl" to uqo.a("imageUrl", "TEXT", false, 0, null, 1),
                        "publishedTime" to uqo.a("publishedTime", "INTEGER", true, 0, null, 1),
                        "likes" to uqo.a("likes", "INTEGER", true, 0, null, 1),
                        "likeStatus" to uqo.a("likeStatus", "INTEGER", true, 0, null, 1),
                        "views" to uqo.a("views", "INTEGER", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "textContent" to uqo.a("textContent", "TEXT", true, 0, null, 1),
                        "url" to uqo.a("url", "TEXT", false, 0, null, 1),
                        "urlText" to uqo.a("urlText", "TEXT", false, 0, null, 1),
                        "shortContent" to uqo.a("shortContent", "TEXT", false, 0, null, 1),
                        "action" to uqo.a("action", "TEXT", false, 0, null, 1),
                        "imageThumbnailUrl" to uqo.a("imageThumbnailUrl", "TEXT", false, 0, null, 1),
                        "promoImageUrl" to uqo.a("promoImageUrl", "TEXT", false, 0, null, 1),
                        "type" to uqo.a("type", "TEXT", false, 0, null, 1),
                        "style" to uqo.a("style", "TEXT", false, 0, null, 1),
                        "isViewedPost" to uqo.a("isViewedPost", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_stories_publishedTime", false, listOf("publishedTime"), listOf("ASC")),
                        uqo.d_2("index_stories_type", false, listOf("type"), listOf("ASC"))
                    )
                )
                val storiesExisting = uqo.e.a(connection, "stories")
                if (storiesInfo != storiesExisting) {
                    return zol.a(
                        false,
                        "stories(uz.click.evo.data.local.entity.Story).\n" +
                                " Expected:\n$storiesInfo\n Found:\n$storiesExisting",
                    )
                }
                // A single key column and nothing else.
                val viewedNewsInfo = uqo(
                    "viewed_news",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val viewedNewsExisting = uqo.e.a(connection, "viewed_news")
                if (viewedNewsInfo != viewedNewsExisting) {
                    return zol.a(
                        false,
                        "viewed_news(uz.click.evo.data.local.entity.ViewedStory).\n" +
                                " Expected:\n$viewedNewsInfo\n Found:\n$viewedNewsExisting",
                    )
                }
                // serviceId is checked as INTEGER here.
                val lastSeenServiceInfo = uqo(
                    "last_seen_service",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                        "priority" to uqo.a("priority", "INTEGER", true, 0, null, 1),
                        "isIndoor" to uqo.a("isIndoor", "INTEGER", true, 0, null, 1),
                        "lastUsedTime" to uqo.a("lastUsedTime", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_last_seen_service_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        uqo.d_2("index_last_seen_service_lastUsedTime", false, listOf("lastUsedTime"), listOf("ASC"))
                    )
                )
                val lastSeenServiceExisting = uqo.e.a(connection, "last_seen_service")
                if (lastSeenServiceInfo != lastSeenServiceExisting) {
                    return zol.a(
                        false,
                        "last_seen_service(uz.click.evo.data.local.entity.LastSeenService).\n" +
                                " Expected:\n$lastSeenServiceInfo\n Found:\n$lastSeenServiceExisting",
                    )
                }
                // serviceId is checked as TEXT here, matching line 70.
                val lastSeenMenuServiceInfo = uqo(
                    "last_seen_menu_service",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "serviceId" to uqo.a("serviceId", "TEXT", true, 0, null, 1),
                        "lastUsedTime" to uqo.a("lastUsedTime", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_last_seen_menu_service_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        uqo.d_2("index_last_seen_menu_service_lastUsedTime", false, listOf("lastUsedTime"), listOf("ASC"))
                    )
                )
                val lastSeenMenuServiceExisting = uqo.e.a(connection, "last_seen_menu_service")
                if (lastSeenMenuServiceInfo != lastSeenMenuServiceExisting) {
                    return zol.a(
                        false,
                        "last_seen_menu_service(uz.click.evo.data.local.entity.LastSeenMenuService).\n" +
                                " Expected:\n$lastSeenMenuServiceInfo\n Found:\n$lastSeenMenuServiceExisting",
                    )
                }
                // The four defaults are held as "''", the SQL empty string with its quotes.
                val bannersInfo = uqo(
                    "banners",
                    mapOf(
                        "local_id" to uqo.a("local_id", "INTEGER", true, 1, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "url" to uqo.a("url", "TEXT", true, 0, null, 1),
                        "ads_id" to uqo.a("ads_id", "TEXT", true, 0, "''", 1),
                        "analytics_variable" to uqo.a("analytics_variable", "TEXT", true, 0, "''", 1),
                        "analytics_view_variable" to uqo.a("analytics_view_variable", "TEXT", true, 0, "''", 1),
                        "screen_type" to uqo.a("screen_type", "TEXT", true, 0, "''", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val bannersExisting = uqo.e.a(connection, "banners")
                if (bannersInfo != bannersExisting) {
                    return zol.a(
                        false,
                        "banners(uz.click.evo.data.local.entity.AdsEntity).\n" +
                                " Expected:\n$bannersInfo\n Found:\n$bannersExisting",
                    )
                }
                // Every entry is true. Two single-column indexes follow.
                val communalInfo = uqo(
                    "communal",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "id" to uqo.a("id", "INTEGER", true, 0, null, 1),
                        "categoryId" to uqo.a("categoryId", "INTEGER", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "cardTypes" to uqo.a("cardTypes", "TEXT", true, 0, null, 1),
                        "shortName" to uqo.a("shortName", "TEXT", true, 0, null, 1),
                        "icon" to uqo.a("icon", "TEXT", true, 0, null, 1),
                        "version" to uqo.a("version", "INTEGER", true, 0, null, 1),
                        "apiVersion" to uqo.a("apiVersion", "INTEGER", true, 0, null, 1),
                        "maintenance" to uqo.a("maintenance", "INTEGER", true, 0, null, 1),
                        "visible" to uqo.a("visible", "INTEGER", true, 0, null, 1),
                        "lang" to uqo.a("lang", "TEXT", true, 0, null, 1),
                        "isMyHomePopular" to uqo.a("isMyHomePopular", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_communal_categoryId", false, listOf("categoryId"), listOf("ASC")),
                        uqo.d_2("index_communal_lang", false, listOf("lang"), listOf("ASC"))
                    )
                )
                val communalExisting = uqo.e.a(connection, "communal")
                if (communalInfo != communalExisting) {
                    return zol.a(
                        false,
                        "communal(uz.click.evo.data.local.entity.Communal).\n" +
                                " Expected:\n$communalInfo\n Found:\n$communalExisting",
                    )
                }
                // serviceId is nullable yet indexed, as is datetime and state.
                val recentPaymentInfo = uqo(
                    "recent_payment",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "paymentId" to uqo.a("paymentId", "INTEGER", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", true, 0, null, 1),
                        "comissionAmount" to uqo.a("comissionAmount", "TEXT", true, 0, null, 1),
                        "datetime" to uqo.a("datetime", "INTEGER", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "credit" to uqo.a("credit", "INTEGER", true, 0, null, 1),
                        "state" to uqo.a("state", "INTEGER", true, 0, null, 1),
                        "paymentStatusDescription" to uqo.a("paymentStatusDescription", "TEXT", false, 0, null, 1),
                        "cardNum" to uqo.a("cardNum", "TEXT", true, 0, null, 1),
                        "serviceName" to uqo.a("serviceName", "TEXT", true, 0, null, 1),
                        "serviceType" to uqo.a("serviceType", "TEXT", false, 0, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", false, 0, null, 1),
                        "receipt" to uqo.a("receipt", "INTEGER", true, 0, null, 1),
                        "favoritePermission" to uqo.a("favoritePermission", "INTEGER", true, 0, null, 1),
                        "myHomePermission" to uqo.a("myHomePermission", "INTEGER", true, 0, null, 1),
                        "barcodeUrl" to uqo.a("barcodeUrl", "TEXT", false, 0, null, 1),
                        "repeatable" to uqo.a("repeatable", "INTEGER", true, 0, null, 1),
                        "cancelPermission" to uqo.a("cancelPermission", "INTEGER", true, 0, null, 1),
                        "ofdBarcodeData" to uqo.a("ofdBarcodeData", "TEXT", false, 0, null, 1),
                        "data" to uqo.a("data", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_recent_payment_datetime", false, listOf("datetime"), listOf("ASC")),
                        uqo.d_2("index_recent_payment_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        uqo.d_2("index_recent_payment_state", false, listOf("state"), listOf("ASC"))
                    )
                )
                val recentPaymentExisting = uqo.e.a(connection, "recent_payment")
                if (recentPaymentInfo != recentPaymentExisting) {
                    return zol.a(
                        false,
                        "recent_payment(uz.click.evo.data.local.entity.RecentPayment).\n" +
                                " Expected:\n$recentPaymentInfo\n Found:\n$recentPaymentExisting",
                    )
                }
                // month_position is checked by its snake_case name.
                val cashbackMonthlyInfo = uqo(
                    "cashback_monthly",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "month" to uqo.a("month", "INTEGER", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", true, 0, null, 1),
                        "month_position" to uqo.a("month_position", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val cashbackMonthlyExisting = uqo.e.a(connection, "cashback_monthly")
                if (cashbackMonthlyInfo != cashbackMonthlyExisting) {
                    return zol.a(
                        false,
                        "cashback_monthly(uz.click.evo.data.local.entity.CashbackMonthly).\n" +
                                " Expected:\n$cashbackMonthlyInfo\n Found:\n$cashbackMonthlyExisting",
                    )
                }
                // latitude and longitude are REAL and required. distance is REAL and nullable.
                val bigCashbackServiceInfo = uqo(
                    "big_cashback_service",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "address" to uqo.a("address", "TEXT", true, 0, null, 1),
                        "apiVersion" to uqo.a("apiVersion", "INTEGER", false, 0, null, 1),
                        "cardTypes" to uqo.a("cardTypes", "TEXT", true, 0, null, 1),
                        "favoritePermission" to uqo.a("favoritePermission", "INTEGER", true, 0, null, 1),
                        "myHomePermission" to uqo.a("myHomePermission", "INTEGER", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "label" to uqo.a("label", "TEXT", true, 0, null, 1),
                        "latitude" to uqo.a("latitude", "REAL", true, 0, null, 1),
                        "longitude" to uqo.a("longitude", "REAL", true, 0, null, 1),
                        "maintenance" to uqo.a("maintenance", "INTEGER", true, 0, null, 1),
                        "maxPayLimit" to uqo.a("maxPayLimit", "TEXT", true, 0, null, 1),
                        "minPayLimit" to uqo.a("minPayLimit", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "phoneNumber" to uqo.a("phoneNumber", "TEXT", false, 0, null, 1),
                        "priority" to uqo.a("priority", "INTEGER", true, 0, null, 1),
                        "type" to uqo.a("type", "TEXT", true, 0, null, 1),
                        "version" to uqo.a("version", "INTEGER", false, 0, null, 1),
                        "distance" to uqo.a("distance", "REAL", false, 0, null, 1),
                        "commission" to uqo.a("commission", "TEXT", true, 0, null, 1),
                        "qrOnly" to uqo.a("qrOnly", "INTEGER", true, 0, null, 1),
                        "webViewUrl" to uqo.a("webViewUrl", "TEXT", false, 0, null, 1),
                        "bannerImage" to uqo.a("bannerImage", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_big_cashback_service_type", false, listOf("type"), listOf("ASC")),
                        uqo.d_2("index_big_cashback_service_maintenance", false, listOf("maintenance"), listOf("ASC"))
                    )
                )
                val bigCashbackServiceExisting = uqo.e.a(connection, "big_cashback_service")
                if (bigCashbackServiceInfo != bigCashbackServiceExisting) {
                    return zol.a(
                        false,
                        "big_cashback_service(uz.click.evo.data.local.entity.BigCashbackServiceEntity).\n" +
                                " Expected:\n$bigCashbackServiceInfo\n Found:\n$bigCashbackServiceExisting",
                    )
                }
                // cardTypes is nullable here, while it is required in big_cashback_service.
                val nearbyIndoorInfo = uqo(
                    "nearby_indoor",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "address" to uqo.a("address", "TEXT", true, 0, null, 1),
                        "categoryId" to uqo.a("categoryId", "INTEGER", true, 0, null, 1),
                        "distance" to uqo.a("distance", "REAL", false, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "priority" to uqo.a("priority", "INTEGER", true, 0, null, 1),
                        "status" to uqo.a("status", "INTEGER", true, 0, null, 1),
                        "visible" to uqo.a("visible", "INTEGER", true, 0, null, 1),
                        "cardTypes" to uqo.a("cardTypes", "TEXT", false, 0, null, 1),
                        "maintenance" to uqo.a("maintenance", "INTEGER", true, 0, null, 1),
                        "phoneNumber" to uqo.a("phoneNumber", "TEXT", false, 0, null, 1),
                        "version" to uqo.a("version", "INTEGER", false, 0, null, 1),
                        "latitude" to uqo.a("latitude", "REAL", true, 0, null, 1),
                        "longitude" to uqo.a("longitude", "REAL", true, 0, null, 1),
                        "minLimit" to uqo.a("minLimit", "TEXT", false, 0, null, 1),
                        "maxLimit" to uqo.a("maxLimit", "TEXT", false, 0, null, 1),
                        "commission" to uqo.a("commission", "TEXT", true, 0, null, 1),
                        "label" to uqo.a("label", "TEXT", false, 0, null, 1),
                        "bannerUrl" to uqo.a("bannerUrl", "TEXT", false, 0, null, 1),
                        "cashbackLabel" to uqo.a("cashbackLabel", "TEXT", false, 0, null, 1),
                        "qrOnly" to uqo.a("qrOnly", "INTEGER", true, 0, null, 1),
                        "advertisementUrl" to uqo.a("advertisementUrl", "TEXT", false, 0, null, 1),
                        "advertisementImage" to uqo.a("advertisementImage", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsVariable" to uqo.a("advertisementAnalyticsVariable", "TEXT", false, 0, null, 1),
                        "advertisementAnalyticsViewVariable" to uqo.a("advertisementAnalyticsViewVariable", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_nearby_indoor_categoryId", false, listOf("categoryId"), listOf("ASC")),
                        uqo.d_2("index_nearby_indoor_status", false, listOf("status"), listOf("ASC"))
                    )
                )
                val nearbyIndoorExisting = uqo.e.a(connection, "nearby_indoor")
                if (nearbyIndoorInfo != nearbyIndoorExisting) {
                    return zol.a(
                        false,
                        "nearby_indoor(uz.click.evo.data.local.entity.NearbyIndoor).\n" +
                                " Expected:\n$nearbyIndoorInfo\n Found:\n$nearbyIndoorExisting",
                    )
                }
                // eventKey is a TEXT key at position 1.
                val eventsCountInfo = uqo(
                    "events_count",
                    mapOf(
                        "eventKey" to uqo.a("eventKey", "TEXT", true, 1, null, 1),
                        "eventCount" to uqo.a("eventCount", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val eventsCountExisting = uqo.e.a(connection, "events_count")
                if (eventsCountInfo != eventsCountExisting) {
                    return zol.a(
                        false,
                        "events_count(uz.click.evo.data.local.entity.EventCountEntity).\n" +
                                " Expected:\n$eventsCountInfo\n Found:\n$eventsCountExisting",
                    )
                }
                // id is listed second with key position 1, matching its place in the SQL at line
                // 89.
                val approvedWebViewUrlsInfo = uqo(
                    "approved_web_view_urls",
                    mapOf(
                        "urlRegex" to uqo.a("urlRegex", "TEXT", true, 0, null, 1),
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val approvedWebViewUrlsExisting = uqo.e.a(connection, "approved_web_view_urls")
                if (approvedWebViewUrlsInfo != approvedWebViewUrlsExisting) {
                    return zol.a(
                        false,
                        "approved_web_view_urls(uz.click.evo.data.local.entity.ApprovedWebViewUrlEntity).\n" +
                                " Expected:\n$approvedWebViewUrlsInfo\n Found:\n$approvedWebViewUrlsExisting",
                    )
                }
                // Same entries as big_cashback_service, checked against a separate table.
                val bigCashbackBannerInfo = uqo(
                    "big_cashback_banner",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "address" to uqo.a("address", "TEXT", true, 0, null, 1),
                        "apiVersion" to uqo.a("apiVersion", "INTEGER", false, 0, null, 1),
                        "cardTypes" to uqo.a("cardTypes", "TEXT", true, 0, null, 1),
                        "favoritePermission" to uqo.a("favoritePermission", "INTEGER", true, 0, null, 1),
                        "myHomePermission" to uqo.a("myHomePermission", "INTEGER", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "label" to uqo.a("label", "TEXT", true, 0, null, 1),
                        "latitude" to uqo.a("latitude", "REAL", true, 0, null, 1),
                        "longitude" to uqo.a("longitude", "REAL", true, 0, null, 1),
                        "maintenance" to uqo.a("maintenance", "INTEGER", true, 0, null, 1),
                        "maxPayLimit" to uqo.a("maxPayLimit", "TEXT", true, 0, null, 1),
                        "minPayLimit" to uqo.a("minPayLimit", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "phoneNumber" to uqo.a("phoneNumber", "TEXT", false, 0, null, 1),
                        "priority" to uqo.a("priority", "INTEGER", true, 0, null, 1),
                        "type" to uqo.a("type", "TEXT", true, 0, null, 1),
                        "version" to uqo.a("version", "INTEGER", false, 0, null, 1),
                        "distance" to uqo.a("distance", "REAL", false, 0, null, 1),
                        "commission" to uqo.a("commission", "TEXT", true, 0, null, 1),
                        "qrOnly" to uqo.a("qrOnly", "INTEGER", true, 0, null, 1),
                        "webViewUrl" to uqo.a("webViewUrl", "TEXT", false, 0, null, 1),
                        "bannerImage" to uqo.a("bannerImage", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_big_cashback_banner_type", false, listOf("type"), listOf("ASC")),
                        uqo.d_2("index_big_cashback_banner_maintenance", false, listOf("maintenance"), listOf("ASC"))
                    )
                )
                val bigCashbackBannerExisting = uqo.e.a(connection, "big_cashback_banner")
                if (bigCashbackBannerInfo != bigCashbackBannerExisting) {
                    return zol.a(
                        false,
                        "big_cashback_banner(uz.click.evo.data.local.entity.BigCashbackBannerEntity).\n" +
                                " Expected:\n$bigCashbackBannerInfo\n Found:\n$bigCashbackBannerExisting",
                    )
                }
                // navId is indexed, with the unique flag false.
                val menuButtonsInfo = uqo(
                    "menu_buttons",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "navId" to uqo.a("navId", "TEXT", true, 0, null, 1),
                        "buttonTitle" to uqo.a("buttonTitle", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_menu_buttons_navId", false, listOf("navId"), listOf("ASC"))
                    )
                )
                val menuButtonsExisting = uqo.e.a(connection, "menu_buttons")
                if (menuButtonsInfo != menuButtonsExisting) {
                    return zol.a(
                        false,
                        "menu_buttons(uz.click.evo.data.local.entity.menubuttons.MenuButtonEntity).\n" +
                                " Expected:\n$menuButtonsInfo\n Found:\n$menuButtonsExisting",
                    )
                }
                // The index flag is true here, matching the UNIQUE INDEX at line 96.
                val searchHintInfo = uqo(
                    "search_hint",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "hint" to uqo.a("hint", "TEXT", true, 0, null, 1),
                        "time" to uqo.a("time", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_search_hint_hint", true, listOf("hint"), listOf("ASC"))
                    )
                )
                val searchHintExisting = uqo.e.a(connection, "search_hint")
                if (searchHintInfo != searchHintExisting) {
                    return zol.a(
                        false,
                        "search_hint(uz.click.evo.data.local.entity.SearchHint).\n" +
                                " Expected:\n$searchHintInfo\n Found:\n$searchHintExisting",
                    )
                }
                // paymentId is TEXT at key position 1.
                val regularPaymentInfo = uqo(
                    "regular_payment",
                    mapOf(
                        "paymentId" to uqo.a("paymentId", "TEXT", true, 1, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                        "datetime" to uqo.a("datetime", "INTEGER", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", true, 0, null, 1),
                        "cardTypes" to uqo.a("cardTypes", "TEXT", true, 0, null, 1),
                        "categoryId" to uqo.a("categoryId", "INTEGER", true, 0, null, 1),
                        "maxLimit" to uqo.a("maxLimit", "TEXT", true, 0, null, 1),
                        "minLimit" to uqo.a("minLimit", "TEXT", true, 0, null, 1),
                        "serviceName" to uqo.a("serviceName", "TEXT", true, 0, null, 1),
                        "maintenance" to uqo.a("maintenance", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_regular_payment_serviceId", false, listOf("serviceId"), listOf("ASC")),
                        uqo.d_2("index_regular_payment_categoryId", false, listOf("categoryId"), listOf("ASC")),
                        uqo.d_2("index_regular_payment_datetime", false, listOf("datetime"), listOf("ASC"))
                    )
                )
                val regularPaymentExisting = uqo.e.a(connection, "regular_payment")
                if (regularPaymentInfo != regularPaymentExisting) {
                    return zol.a(
                        false,
                        "regular_payment(uz.click.evo.data.local.entity.RegularPayment).\n" +
                                " Expected:\n$regularPaymentInfo\n Found:\n$regularPaymentExisting",
                    )
                }
                // Worked example of a composite key: id holds position 1 and partner position 2,
                // matching PRIMARY KEY(`id`, `partner`) at line 101.
                val bnplAvailableCardIdsInfo = uqo(
                    "bnpl_available_card_ids",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "partner" to uqo.a("partner", "TEXT", true, 2, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val bnplAvailableCardIdsExisting = uqo.e.a(connection, "bnpl_available_card_ids")
                if (bnplAvailableCardIdsInfo != bnplAvailableCardIdsExisting) {
                    return zol.a(
                        false,
                        "bnpl_available_card_ids(uz.click.evo.data.local.entity.BnplAvailableCardEntity).\n" +
                                " Expected:\n$bnplAvailableCardIdsInfo\n Found:\n$bnplAvailableCardIdsExisting",
                    )
                }
                // localId is listed last with key position 1, and id is a plain TEXT column.
                val menuRegionsInfo = uqo(
                    "menu_regions",
                    mapOf(
                        "id" to uqo.a("id", "TEXT", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "isSelected" to uqo.a("isSelected", "INTEGER", true, 0, null, 1),
                        "lang" to uqo.a("lang", "TEXT", true, 0, null, 1),
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_menu_regions_lang", false, listOf("lang"), listOf("ASC")),
                        uqo.d_2("index_menu_regions_isSelected", false, listOf("isSelected"), listOf("ASC"))
                    )
                )
                val menuRegionsExisting = uqo.e.a(connection, "menu_regions")
                if (menuRegionsInfo != menuRegionsExisting) {
                    return zol.a(
                        false,
                        "menu_regions(uz.click.evo.data.local.entity.menuservices.MenuRegionEntity).\n" +
                                " Expected:\n$menuRegionsInfo\n Found:\n$menuRegionsExisting",
                    )
                }
                // sortOrder carries "0", matching DEFAULT 0 at line 105.
                val myHomeTableInfo = uqo(
                    "my_home_table",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "isAutoCreated" to uqo.a("isAutoCreated", "INTEGER", true, 0, null, 1),
                        "cadastre" to uqo.a("cadastre", "TEXT", false, 0, null, 1),
                        "district" to uqo.a("district", "TEXT", false, 0, null, 1),
                        "street" to uqo.a("street", "TEXT", false, 0, null, 1),
                        "buildingNumber" to uqo.a("buildingNumber", "TEXT", false, 0, null, 1),
                        "apartmentNumber" to uqo.a("apartmentNumber", "TEXT", false, 0, null, 1),
                        "isMain" to uqo.a("isMain", "INTEGER", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", false, 0, null, 1),
                        "imageId" to uqo.a("imageId", "INTEGER", false, 0, null, 1),
                        "isOwner" to uqo.a("isOwner", "INTEGER", true, 0, null, 1),
                        "sortOrder" to uqo.a("sortOrder", "INTEGER", true, 0, "0", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val myHomeTableExisting = uqo.e.a(connection, "my_home_table")
                if (myHomeTableInfo != myHomeTableExisting) {
                    return zol.a(
                        false,
                        "my_home_table(uz.click.evo.data.local.entity.myhome.MyHomeEntity).\n" +
                                " Expected:\n$myHomeTableInfo\n Found:\n$myHomeTableExisting",
                    )
                }
                // homeId and serviceId are indexed, and there are no foreign keys.
                val myHomeAccountsInfo = uqo(
                    "my_home_accounts",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "account" to uqo.a("account", "TEXT", true, 0, null, 1),
                        "balance" to uqo.a("balance", "TEXT", false, 0, null, 1),
                        "cardTypes" to uqo.a("cardTypes", "TEXT", true, 0, null, 1),
                        "homeId" to uqo.a("homeId", "INTEGER", true, 0, null, 1),
                        "logo" to uqo.a("logo", "TEXT", false, 0, null, 1),
                        "maintenance" to uqo.a("maintenance", "INTEGER", true, 0, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "notificationAmount" to uqo.a("notificationAmount", "TEXT", false, 0, null, 1),
                        "notificationDate" to uqo.a("notificationDate", "TEXT", false, 0, null, 1),
                        "minLimit" to uqo.a("minLimit", "TEXT", false, 0, null, 1),
                        "maxLimit" to uqo.a("maxLimit", "TEXT", false, 0, null, 1),
                        "commissionPercent" to uqo.a("commissionPercent", "TEXT", false, 0, null, 1),
                        "commissionMinAmount" to uqo.a("commissionMinAmount", "TEXT", false, 0, null, 1),
                        "label" to uqo.a("label", "TEXT", false, 0, null, 1),
                        "autoPayUrl" to uqo.a("autoPayUrl", "TEXT", false, 0, null, 1),
                        "hasInfo" to uqo.a("hasInfo", "INTEGER", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_my_home_accounts_homeId", false, listOf("homeId"), listOf("ASC")),
                        uqo.d_2("index_my_home_accounts_serviceId", false, listOf("serviceId"), listOf("ASC"))
                    )
                )
                val myHomeAccountsExisting = uqo.e.a(connection, "my_home_accounts")
                if (myHomeAccountsInfo != myHomeAccountsExisting) {
                    return zol.a(
                        false,
                        "my_home_accounts(uz.click.evo.data.local.entity.myhome.MyHomeAccountEntity).\n" +
                                " Expected:\n$myHomeAccountsInfo\n Found:\n$myHomeAccountsExisting",
                    )
                }
                // The foreign key entry reads: parent my_home_accounts, "CASCADE" for delete, "NO
                // ACTION" for update, child ownerAccountId, parent id. That matches ON UPDATE NO
                // ACTION ON DELETE CASCADE at line 109, with the delete action given first.
                val myHomeAccountDetailsInfo = uqo(
                    "my_home_account_details",
                    mapOf(
                        "detailId" to uqo.a("detailId", "INTEGER", true, 1, null, 1),
                        "ownerAccountId" to uqo.a("ownerAccountId", "INTEGER", true, 0, null, 1),
                        "label" to uqo.a("label", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", false, 0, null, 1),
                        "value" to uqo.a("value", "TEXT", true, 0, null, 1),
                    ),
                    setOf(
                        uqo.c("my_home_accounts", "CASCADE", "NO ACTION", listOf("ownerAccountId"), listOf("id")),
                    ),
                    emptySet()
                )
                val myHomeAccountDetailsExisting = uqo.e.a(connection, "my_home_account_details")
                if (myHomeAccountDetailsInfo != myHomeAccountDetailsExisting) {
                    return zol.a(
                        false,
                        "my_home_account_details(uz.click.evo.data.local.entity.myhome.MyHomeAccountDetailEntity).\n" +
                                " Expected:\n$myHomeAccountDetailsInfo\n Found:\n$myHomeAccountDetailsExisting",
                    )
                }
                // Unique two-column index (ownerAccountId, hint), flag true.
                val myHomeLastPaymentsInfo = uqo(
                    "my_home_last_payments",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "ownerAccountId" to uqo.a("ownerAccountId", "INTEGER", true, 0, null, 1),
                        "hint" to uqo.a("hint", "TEXT", true, 0, null, 1),
                        "paymentDate" to uqo.a("paymentDate", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_my_home_last_payments_ownerAccountId_hint", true,
                            rl4.r(arrayOf("ownerAccountId", "hint")), rl4.r(arrayOf("ASC", "ASC")))
                    )
                )
                val myHomeLastPaymentsExisting = uqo.e.a(connection, "my_home_last_payments")
                if (myHomeLastPaymentsInfo != myHomeLastPaymentsExisting) {
                    return zol.a(
                        false,
                        "my_home_last_payments(uz.click.evo.data.local.entity.myhome.MyHomeLastPaymentEntity).\n" +
                                " Expected:\n$myHomeLastPaymentsInfo\n Found:\n$myHomeLastPaymentsExisting",
                    )
                }
                // id is caller-supplied, at key position 1.
                val serviceSearchHintInfo = uqo(
                    "service_search_hint_in_report",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "lastSelectedTimeStamp" to uqo.a("lastSelectedTimeStamp", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val serviceSearchHintExisting = uqo.e.a(connection, "service_search_hint_in_report")
                if (serviceSearchHintInfo != serviceSearchHintExisting) {
                    return zol.a(
                        false,
                        "service_search_hint_in_report(uz.click.evo.data.local.entity.report.ServiceSearchHintInReport).\n" +
                                " Expected:\n$serviceSearchHintInfo\n Found:\n$serviceSearchHintExisting",
                    )
                }
                // amount is the TEXT key, so matching is by exact string.
                val amountSearchHintInfo = uqo(
                    "amount_search_hint_in_report",
                    mapOf(
                        "amount" to uqo.a("amount", "TEXT", true, 1, null, 1),
                        "lastSelectedTimeStamp" to uqo.a("lastSelectedTimeStamp", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val amountSearchHintExisting = uqo.e.a(connection, "amount_search_hint_in_report")
                if (amountSearchHintInfo != amountSearchHintExisting) {
                    return zol.a(
                        false,
                        "amount_search_hint_in_report(uz.click.evo.data.local.entity.report.AmountSearchHintInReport).\n" +
                                " Expected:\n$amountSearchHintInfo\n Found:\n$amountSearchHintExisting",
                    )
                }
                // The defaults are "0" for isWidget and "'legacy_ad'" with quotes for
                // ownerSectionId.
                val myHomeAdsInfo = uqo(
                    "my_home_ads_table",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "order" to uqo.a("order", "INTEGER", true, 0, null, 1),
                        "link" to uqo.a("link", "TEXT", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "description" to uqo.a("description", "TEXT", true, 0, null, 1),
                        "lang" to uqo.a("lang", "TEXT", true, 0, null, 1),
                        "isWidget" to uqo.a("isWidget", "INTEGER", true, 0, "0", 1),
                        "ownerSectionId" to uqo.a("ownerSectionId", "TEXT", true, 0, "'legacy_ad'", 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_my_home_ads_table_ownerSectionId", false, listOf("ownerSectionId"), listOf("ASC"))
                    )
                )
                val myHomeAdsExisting = uqo.e.a(connection, "my_home_ads_table")
                if (myHomeAdsInfo != myHomeAdsExisting) {
                    return zol.a(
                        false,
                        "my_home_ads_table(uz.click.evo.data.local.entity.myhome.MyHomeAdsEntity).\n" +
                                " Expected:\n$myHomeAdsInfo\n Found:\n$myHomeAdsExisting",
                    )
                }
                // imageId carries "0".
                val myHomeImagesInfo = uqo(
                    "my_home_images_table",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "imageId" to uqo.a("imageId", "INTEGER", true, 0, "0", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val myHomeImagesExisting = uqo.e.a(connection, "my_home_images_table")
                if (myHomeImagesInfo != myHomeImagesExisting) {
                    return zol.a(
                        false,
                        "my_home_images_table(uz.click.evo.data.local.entity.myhome.MyHomeImageEntity).\n" +
                                " Expected:\n$myHomeImagesInfo\n Found:\n$myHomeImagesExisting",
                    )
                }
                // Three columns carry "0": size, isCategory and isWidget.
                val myHomeServiceInfo = uqo(
                    "my_home_service_table",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "id" to uqo.a("id", "INTEGER", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "subTitle" to uqo.a("subTitle", "TEXT", false, 0, null, 1),
                        "size" to uqo.a("size", "INTEGER", true, 0, "0", 1),
                        "isCategory" to uqo.a("isCategory", "INTEGER", true, 0, "0", 1),
                        "isWidget" to uqo.a("isWidget", "INTEGER", true, 0, "0", 1),
                        "link" to uqo.a("link", "TEXT", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, null, 1),
                        "lang" to uqo.a("lang", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val myHomeServiceExisting = uqo.e.a(connection, "my_home_service_table")
                if (myHomeServiceInfo != myHomeServiceExisting) {
                    return zol.a(
                        false,
                        "my_home_service_table(uz.click.evo.data.local.entity.myhome.MyHomeServiceEntity).\n" +
                                " Expected:\n$myHomeServiceInfo\n Found:\n$myHomeServiceExisting",
                    )
                }
                // id is a plain column here, and localId is the key.
                val myHomeSupportInfo = uqo(
                    "my_home_support",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "id" to uqo.a("id", "INTEGER", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "phone" to uqo.a("phone", "TEXT", true, 0, null, 1),
                        "lang" to uqo.a("lang", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val myHomeSupportExisting = uqo.e.a(connection, "my_home_support")
                if (myHomeSupportInfo != myHomeSupportExisting) {
                    return zol.a(
                        false,
                        "my_home_support(uz.click.evo.data.local.entity.myhome.MyHomeSupportEntity).\n" +
                                " Expected:\n$myHomeSupportInfo\n Found:\n$myHomeSupportExisting",
                    )
                }
                // One index, on homeId.
                val myHomeUsersInfo = uqo(
                    "my_home_users",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "phoneNumber" to uqo.a("phoneNumber", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", false, 0, null, 1),
                        "homeId" to uqo.a("homeId", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_my_home_users_homeId", false, listOf("homeId"), listOf("ASC"))
                    )
                )
                val myHomeUsersExisting = uqo.e.a(connection, "my_home_users")
                if (myHomeUsersInfo != myHomeUsersExisting) {
                    return zol.a(
                        false,
                        "my_home_users(uz.click.evo.data.local.entity.myhome.MyHomeUsersEntity).\n" +
                                " Expected:\n$myHomeUsersInfo\n Found:\n$myHomeUsersExisting",
                    )
                }
                // id is a TEXT key, and title is nullable.
                val myHomeAdsSectionInfo = uqo(
                    "my_home_ads_section",
                    mapOf(
                        "id" to uqo.a("id", "TEXT", true, 1, null, 1),
                        "title" to uqo.a("title", "TEXT", false, 0, null, 1),
                        "lang" to uqo.a("lang", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val myHomeAdsSectionExisting = uqo.e.a(connection, "my_home_ads_section")
                if (myHomeAdsSectionInfo != myHomeAdsSectionExisting) {
                    return zol.a(
                        false,
                        "my_home_ads_section(uz.click.evo.data.local.entity.myhome.MyHomeAdsSectionEntity).\n" +
                                " Expected:\n$myHomeAdsSectionInfo\n Found:\n$myHomeAdsSectionExisting",
                    )
                }
                // Two-column index in the order homeId, lang.
                val monthlySummariesInfo = uqo(
                    "my_home_monthly_summaries",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "homeId" to uqo.a("homeId", "INTEGER", true, 0, null, 1),
                        "lang" to uqo.a("lang", "TEXT", true, 0, null, 1),
                        "monthName" to uqo.a("monthName", "TEXT", true, 0, null, 1),
                        "monthShort" to uqo.a("monthShort", "TEXT", true, 0, null, 1),
                        "totalAmount" to uqo.a("totalAmount", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_my_home_monthly_summaries_homeId_lang", false,
                            rl4.r(arrayOf("homeId", "lang")), rl4.r(arrayOf("ASC", "ASC")))
                    )
                )
                val monthlySummariesExisting = uqo.e.a(connection, "my_home_monthly_summaries")
                if (monthlySummariesInfo != monthlySummariesExisting) {
                    return zol.a(
                        false,
                        "my_home_monthly_summaries(uz.click.evo.data.local.entity.myhome.MyHomeMonthlySummaryEntity).\n" +
                                " Expected:\n$monthlySummariesInfo\n Found:\n$monthlySummariesExisting",
                    )
                }
                // One foreign key to my_home_monthly_summaries with CASCADE on delete, plus the
                // index on parentSummaryId.
                val monthlySummaryDetailsInfo = uqo(
                    "my_home_monthly_summary_details",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "parentSummaryId" to uqo.a("parentSummaryId", "INTEGER", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", true, 0, null, 1),
                        "percent" to uqo.a("percent", "REAL", true, 0, null, 1),
                        "color" to uqo.a("color", "TEXT", true, 0, null, 1),
                    ),
                    setOf(
                        uqo.c("my_home_monthly_summaries", "CASCADE", "NO ACTION", listOf("parentSummaryId"), listOf("id")),
                    ),
                    setOf(
                        uqo.d_2("index_my_home_monthly_summary_details_parentSummaryId", false, listOf("parentSummaryId"), listOf("ASC"))
                    )
                )
                val monthlySummaryDetailsExisting = uqo.e.a(connection, "my_home_monthly_summary_details")
                if (monthlySummaryDetailsInfo != monthlySummaryDetailsExisting) {
                    return zol.a(
                        false,
                        "my_home_monthly_summary_details(uz.click.evo.data.local.entity.myhome.MyHomeMonthlySummaryDetailEntity).\n" +
                                " Expected:\n$monthlySummaryDetailsInfo\n Found:\n$monthlySummaryDetailsExisting",
                    )
                }
                // eventId carries "''". The seven nullable columns carry "NULL" as text, matching
                // their explicit DEFAULT NULL.
                val smpImportantItemsInfo = uqo(
                    "smp_important_items",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "eventId" to uqo.a("eventId", "TEXT", true, 0, "''", 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "description" to uqo.a("description", "TEXT", true, 0, null, 1),
                        "level" to uqo.a("level", "TEXT", true, 0, null, 1),
                        "icon" to uqo.a("icon", "TEXT", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", true, 0, null, 1),
                        "deeplink" to uqo.a("deeplink", "TEXT", true, 0, null, 1),
                        "source" to uqo.a("source", "TEXT", false, 0, "NULL", 1),
                        "payDeeplink" to uqo.a("payDeeplink", "TEXT", false, 0, "NULL", 1),
                        "dateLabel" to uqo.a("dateLabel", "TEXT", false, 0, "NULL", 1),
                        "groupId" to uqo.a("groupId", "TEXT", false, 0, "NULL", 1),
                        "groupTitle" to uqo.a("groupTitle", "TEXT", false, 0, "NULL", 1),
                        "groupType" to uqo.a("groupType", "TEXT", false, 0, "NULL", 1),
                        "groupDeeplink" to uqo.a("groupDeeplink", "TEXT", false, 0, "NULL", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpImportantItemsExisting = uqo.e.a(connection, "smp_important_items")
                if (smpImportantItemsInfo != smpImportantItemsExisting) {
                    return zol.a(
                        false,
                        "smp_important_items(uz.click.evo.data.local.entity.smp.SmpImportantItemEntity).\n" +
                                " Expected:\n$smpImportantItemsInfo\n Found:\n$smpImportantItemsExisting",
                    )
                }
                // The defaults "''" sit only on subtitle, image and attentionSummary. All prefixed
                // group columns are false with no default.
                val smpAutoBlocksInfo = uqo(
                    "smp_auto_blocks",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "subtitle" to uqo.a("subtitle", "TEXT", true, 0, "''", 1),
                        "description" to uqo.a("description", "TEXT", true, 0, null, 1),
                        "icon" to uqo.a("icon", "TEXT", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, "''", 1),
                        "plateNumber" to uqo.a("plateNumber", "TEXT", false, 0, null, 1),
                        "isEmpty" to uqo.a("isEmpty", "INTEGER", true, 0, null, 1),
                        "deeplink" to uqo.a("deeplink", "TEXT", true, 0, null, 1),
                        "addDeeplink" to uqo.a("addDeeplink", "TEXT", false, 0, null, 1),
                        "attentionSummary" to uqo.a("attentionSummary", "TEXT", true, 0, "''", 1),
                        "tinting_level" to uqo.a("tinting_level", "TEXT", false, 0, null, 1),
                        "tinting_title" to uqo.a("tinting_title", "TEXT", false, 0, null, 1),
                        "tinting_icon" to uqo.a("tinting_icon", "TEXT", false, 0, null, 1),
                        "tinting_expiryDate" to uqo.a("tinting_expiryDate", "TEXT", false, 0, null, 1),
                        "tinting_remainingDays" to uqo.a("tinting_remainingDays", "INTEGER", false, 0, null, 1),
                        "tinting_progressPercent" to uqo.a("tinting_progressPercent", "INTEGER", false, 0, null, 1),
                        "osago_level" to uqo.a("osago_level", "TEXT", false, 0, null, 1),
                        "osago_title" to uqo.a("osago_title", "TEXT", false, 0, null, 1),
                        "osago_icon" to uqo.a("osago_icon", "TEXT", false, 0, null, 1),
                        "osago_expiryDate" to uqo.a("osago_expiryDate", "TEXT", false, 0, null, 1),
                        "osago_remainingDays" to uqo.a("osago_remainingDays", "INTEGER", false, 0, null, 1),
                        "osago_progressPercent" to uqo.a("osago_progressPercent", "INTEGER", false, 0, null, 1),
                        "fines_title" to uqo.a("fines_title", "TEXT", false, 0, null, 1),
                        "fines_level" to uqo.a("fines_level", "TEXT", false, 0, null, 1),
                        "fines_count" to uqo.a("fines_count", "INTEGER", false, 0, null, 1),
                        "fines_amount" to uqo.a("fines_amount", "TEXT", false, 0, null, 1),
                        "fines_amountWithDiscount" to uqo.a("fines_amountWithDiscount", "TEXT", false, 0, null, 1),
                        "fines_icon" to uqo.a("fines_icon", "TEXT", false, 0, null, 1),
                        "fines_deeplink" to uqo.a("fines_deeplink", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_smp_auto_blocks_plateNumber", false, listOf("plateNumber"), listOf("ASC")),
                        uqo.d_2("index_smp_auto_blocks_isEmpty", false, listOf("isEmpty"), listOf("ASC"))
                    )
                )
                val smpAutoBlocksExisting = uqo.e.a(connection, "smp_auto_blocks")
                if (smpAutoBlocksInfo != smpAutoBlocksExisting) {
                    return zol.a(
                        false,
                        "smp_auto_blocks(uz.click.evo.data.local.entity.smp.SmpAutoBlockEntity).\n" +
                                " Expected:\n$smpAutoBlocksInfo\n Found:\n$smpAutoBlocksExisting",
                    )
                }
                // When the check on remainingResult fails, that result is returned unchanged,
                // message included. Otherwise j reports success on the next line.
                val remainingResult = validateSmpTables(connection)
                if (!remainingResult.a) {
                    return remainingResult
                }
                return zol.a(true, null)
            }

            /**
             * Continues the checks from smp_fine_items to remote_notification, in the same order
             * as a. It uses the same stop-at-first-difference rule as j.
             */
            fun validateSmpTables(connection: pwl): zol.a {
                // Foreign key to smp_auto_blocks, CASCADE on delete and NO ACTION on update, plus
                // the index on autoBlockId.
                val smpFineItemsInfo = uqo(
                    "smp_fine_items",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "autoBlockId" to uqo.a("autoBlockId", "INTEGER", true, 0, null, 1),
                        "number" to uqo.a("number", "TEXT", true, 0, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", true, 0, null, 1),
                        "amountWithDiscount" to uqo.a("amountWithDiscount", "TEXT", false, 0, null, 1),
                    ),
                    setOf(
                        uqo.c("smp_auto_blocks", "CASCADE", "NO ACTION", listOf("autoBlockId"), listOf("id")),
                    ),
                    setOf(
                        uqo.d_2("index_smp_fine_items_autoBlockId", false, listOf("autoBlockId"), listOf("ASC"))
                    )
                )
                val smpFineItemsExisting = uqo.e.a(connection, "smp_fine_items")
                if (smpFineItemsInfo != smpFineItemsExisting) {
                    return zol.a(
                        false,
                        "smp_fine_items(uz.click.evo.data.local.entity.smp.SmpFineItemEntity).\n" +
                                " Expected:\n$smpFineItemsInfo\n Found:\n$smpFineItemsExisting",
                    )
                }
                // homeId is nullable and has no foreign key entry.
                val smpHomeBlocksInfo = uqo(
                    "smp_home_blocks",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "subtitle" to uqo.a("subtitle", "TEXT", true, 0, "''", 1),
                        "description" to uqo.a("description", "TEXT", true, 0, null, 1),
                        "icon" to uqo.a("icon", "TEXT", true, 0, null, 1),
                        "image" to uqo.a("image", "TEXT", true, 0, "''", 1),
                        "address" to uqo.a("address", "TEXT", true, 0, null, 1),
                        "isEmpty" to uqo.a("isEmpty", "INTEGER", true, 0, null, 1),
                        "deeplink" to uqo.a("deeplink", "TEXT", true, 0, null, 1),
                        "homeId" to uqo.a("homeId", "INTEGER", false, 0, null, 1),
                        "attentionSummary" to uqo.a("attentionSummary", "TEXT", true, 0, "''", 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_smp_home_blocks_isEmpty", false, listOf("isEmpty"), listOf("ASC"))
                    )
                )
                val smpHomeBlocksExisting = uqo.e.a(connection, "smp_home_blocks")
                if (smpHomeBlocksInfo != smpHomeBlocksExisting) {
                    return zol.a(
                        false,
                        "smp_home_blocks(uz.click.evo.data.local.entity.smp.SmpHomeBlockEntity).\n" +
                                " Expected:\n$smpHomeBlocksInfo\n Found:\n$smpHomeBlocksExisting",
                    )
                }
                // itemId is a TEXT key. The foreign key to smp_home_blocks cascades on delete.
                val smpHomeServiceItemsInfo = uqo(
                    "smp_home_service_items",
                    mapOf(
                        "itemId" to uqo.a("itemId", "TEXT", true, 1, null, 1),
                        "homeBlockId" to uqo.a("homeBlockId", "INTEGER", true, 0, null, 1),
                        "level" to uqo.a("level", "TEXT", true, 0, null, 1),
                        "icon" to uqo.a("icon", "TEXT", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "balance" to uqo.a("balance", "TEXT", true, 0, null, 1),
                        "account" to uqo.a("account", "TEXT", true, 0, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", true, 0, null, 1),
                    ),
                    setOf(
                        uqo.c("smp_home_blocks", "CASCADE", "NO ACTION", listOf("homeBlockId"), listOf("id")),
                    ),
                    setOf(
                        uqo.d_2("index_smp_home_service_items_homeBlockId", false, listOf("homeBlockId"), listOf("ASC"))
                    )
                )
                val smpHomeServiceItemsExisting = uqo.e.a(connection, "smp_home_service_items")
                if (smpHomeServiceItemsInfo != smpHomeServiceItemsExisting) {
                    return zol.a(
                        false,
                        "smp_home_service_items(uz.click.evo.data.local.entity.smp.SmpHomeServiceItemEntity).\n" +
                                " Expected:\n$smpHomeServiceItemsInfo\n Found:\n$smpHomeServiceItemsExisting",
                    )
                }
                // Two columns and no indexes.
                val smpUnavailableBlocksInfo = uqo(
                    "smp_unavailable_blocks",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "service" to uqo.a("service", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpUnavailableBlocksExisting = uqo.e.a(connection, "smp_unavailable_blocks")
                if (smpUnavailableBlocksInfo != smpUnavailableBlocksExisting) {
                    return zol.a(
                        false,
                        "smp_unavailable_blocks(uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity).\n" +
                                " Expected:\n$smpUnavailableBlocksInfo\n Found:\n$smpUnavailableBlocksExisting",
                    )
                }
                // kind carries "'AUTO'" with quotes. order, emptyState and showSubscribe carry
                // "0". Five columns carry "NULL".
                val smpAutopaymentsInfo = uqo(
                    "smp_autopayments",
                    mapOf(
                        "autopaymentId" to uqo.a("autopaymentId", "INTEGER", true, 1, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", true, 0, null, 1),
                        "icon" to uqo.a("icon", "TEXT", false, 0, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", false, 0, null, 1),
                        "account" to uqo.a("account", "TEXT", false, 0, null, 1),
                        "schedule" to uqo.a("schedule", "TEXT", false, 0, null, 1),
                        "nextPaymentDate" to uqo.a("nextPaymentDate", "TEXT", false, 0, null, 1),
                        "status" to uqo.a("status", "TEXT", true, 0, null, 1),
                        "statusText" to uqo.a("statusText", "TEXT", false, 0, null, 1),
                        "editDeeplink" to uqo.a("editDeeplink", "TEXT", false, 0, null, 1),
                        "order" to uqo.a("order", "INTEGER", true, 0, "0", 1),
                        "kind" to uqo.a("kind", "TEXT", true, 0, "'AUTO'", 1),
                        "addDeeplink" to uqo.a("addDeeplink", "TEXT", false, 0, "NULL", 1),
                        "subscribeDeeplink" to uqo.a("subscribeDeeplink", "TEXT", false, 0, "NULL", 1),
                        "notificationSettingsDeeplink" to uqo.a("notificationSettingsDeeplink", "TEXT", false, 0, "NULL", 1),
                        "emptyState" to uqo.a("emptyState", "INTEGER", true, 0, "0", 1),
                        "showSubscribe" to uqo.a("showSubscribe", "INTEGER", true, 0, "0", 1),
                        "subscribeLabel" to uqo.a("subscribeLabel", "TEXT", false, 0, "NULL", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpAutopaymentsExisting = uqo.e.a(connection, "smp_autopayments")
                if (smpAutopaymentsInfo != smpAutopaymentsExisting) {
                    return zol.a(
                        false,
                        "smp_autopayments(uz.click.evo.data.local.entity.smp.SmpAutopaymentEntity).\n" +
                                " Expected:\n$smpAutopaymentsInfo\n Found:\n$smpAutopaymentsExisting",
                    )
                }
                // Only the two deeplink columns carry "NULL". The other nullable entries have no
                // default.
                val smpAutopaymentSectionInfo = uqo(
                    "smp_autopayment_section",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "title" to uqo.a("title", "TEXT", false, 0, null, 1),
                        "badge" to uqo.a("badge", "TEXT", false, 0, null, 1),
                        "addDeeplink" to uqo.a("addDeeplink", "TEXT", false, 0, null, 1),
                        "isError" to uqo.a("isError", "INTEGER", true, 0, null, 1),
                        "isEmpty" to uqo.a("isEmpty", "INTEGER", true, 0, null, 1),
                        "emptyTitle" to uqo.a("emptyTitle", "TEXT", false, 0, null, 1),
                        "emptySubtitle" to uqo.a("emptySubtitle", "TEXT", false, 0, null, 1),
                        "subscribeDeeplink" to uqo.a("subscribeDeeplink", "TEXT", false, 0, "NULL", 1),
                        "notificationSettingsDeeplink" to uqo.a("notificationSettingsDeeplink", "TEXT", false, 0, "NULL", 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpAutopaymentSectionExisting = uqo.e.a(connection, "smp_autopayment_section")
                if (smpAutopaymentSectionInfo != smpAutopaymentSectionExisting) {
                    return zol.a(
                        false,
                        "smp_autopayment_section(uz.click.evo.data.local.entity.smp.SmpAutopaymentSectionEntity).\n" +
                                " Expected:\n$smpAutopaymentSectionInfo\n Found:\n$smpAutopaymentSectionExisting",
                    )
                }
                // Both columns are required.
                val smpRecommendationSectionInfo = uqo(
                    "smp_recommendation_section",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpRecommendationSectionExisting = uqo.e.a(connection, "smp_recommendation_section")
                if (smpRecommendationSectionInfo != smpRecommendationSectionExisting) {
                    return zol.a(
                        false,
                        "smp_recommendation_section(uz.click.evo.data.local.entity.smp.SmpRecommendationSectionEntity).\n" +
                                " Expected:\n$smpRecommendationSectionInfo\n Found:\n$smpRecommendationSectionExisting",
                    )
                }
                // position holds key position 1, and sectionId is only an indexed foreign key
                // column.
                val smpRecommendationItemsInfo = uqo(
                    "smp_recommendation_items",
                    mapOf(
                        "position" to uqo.a("position", "INTEGER", true, 1, null, 1),
                        "sectionId" to uqo.a("sectionId", "INTEGER", true, 0, null, 1),
                        "type" to uqo.a("type", "TEXT", true, 0, null, 1),
                        "iconUrl" to uqo.a("iconUrl", "TEXT", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "subtitle" to uqo.a("subtitle", "TEXT", true, 0, null, 1),
                        "buttonLabel" to uqo.a("buttonLabel", "TEXT", true, 0, null, 1),
                        "deeplink" to uqo.a("deeplink", "TEXT", true, 0, null, 1),
                    ),
                    setOf(
                        uqo.c("smp_recommendation_section", "CASCADE", "NO ACTION", listOf("sectionId"), listOf("id")),
                    ),
                    setOf(
                        uqo.d_2("index_smp_recommendation_items_sectionId", false, listOf("sectionId"), listOf("ASC"))
                    )
                )
                val smpRecommendationItemsExisting = uqo.e.a(connection, "smp_recommendation_items")
                if (smpRecommendationItemsInfo != smpRecommendationItemsExisting) {
                    return zol.a(
                        false,
                        "smp_recommendation_items(uz.click.evo.data.local.entity.smp.SmpRecommendationItemEntity).\n" +
                                " Expected:\n$smpRecommendationItemsInfo\n Found:\n$smpRecommendationItemsExisting",
                    )
                }
                // All entries are required, with no defaults.
                val pulseEntryPointInfo = uqo(
                    "pulse_entry_point",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "state" to uqo.a("state", "INTEGER", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "subtitle" to uqo.a("subtitle", "TEXT", true, 0, null, 1),
                        "isNew" to uqo.a("isNew", "INTEGER", true, 0, null, 1),
                        "hasObjects" to uqo.a("hasObjects", "INTEGER", true, 0, null, 1),
                        "deeplink" to uqo.a("deeplink", "TEXT", true, 0, null, 1),
                        "summary" to uqo.a("summary", "TEXT", true, 0, null, 1),
                        "eventsCount" to uqo.a("eventsCount", "INTEGER", true, 0, null, 1),
                        "etag" to uqo.a("etag", "TEXT", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val pulseEntryPointExisting = uqo.e.a(connection, "pulse_entry_point")
                if (pulseEntryPointInfo != pulseEntryPointExisting) {
                    return zol.a(
                        false,
                        "pulse_entry_point(uz.click.evo.data.local.entity.smp.PulseEntryPointEntity).\n" +
                                " Expected:\n$pulseEntryPointInfo\n Found:\n$pulseEntryPointExisting",
                    )
                }
                // Foreign key to pulse_entry_point, CASCADE on delete.
                val pulseEntryEventsInfo = uqo(
                    "pulse_entry_events",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "entryPointId" to uqo.a("entryPointId", "INTEGER", true, 0, null, 1),
                        "type" to uqo.a("type", "TEXT", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "description" to uqo.a("description", "TEXT", true, 0, null, 1),
                        "icon" to uqo.a("icon", "TEXT", true, 0, null, 1),
                        "amount" to uqo.a("amount", "TEXT", true, 0, null, 1),
                        "deeplink" to uqo.a("deeplink", "TEXT", true, 0, null, 1),
                    ),
                    setOf(
                        uqo.c("pulse_entry_point", "CASCADE", "NO ACTION", listOf("entryPointId"), listOf("id")),
                    ),
                    setOf(
                        uqo.d_2("index_pulse_entry_events_entryPointId", false, listOf("entryPointId"), listOf("ASC"))
                    )
                )
                val pulseEntryEventsExisting = uqo.e.a(connection, "pulse_entry_events")
                if (pulseEntryEventsInfo != pulseEntryEventsExisting) {
                    return zol.a(
                        false,
                        "pulse_entry_events(uz.click.evo.data.local.entity.smp.PulseEntryEventEntity).\n" +
                                " Expected:\n$pulseEntryEventsInfo\n Found:\n$pulseEntryEventsExisting",
                    )
                }
                // Same parent and cascade as pulse_entry_events.
                val pulseEntryAddDeeplinksInfo = uqo(
                    "pulse_entry_add_deeplinks",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "entryPointId" to uqo.a("entryPointId", "INTEGER", true, 0, null, 1),
                        "type" to uqo.a("type", "TEXT", true, 0, null, 1),
                        "deeplink" to uqo.a("deeplink", "TEXT", true, 0, null, 1),
                    ),
                    setOf(
                        uqo.c("pulse_entry_point", "CASCADE", "NO ACTION", listOf("entryPointId"), listOf("id")),
                    ),
                    setOf(
                        uqo.d_2("index_pulse_entry_add_deeplinks_entryPointId", false, listOf("entryPointId"), listOf("ASC"))
                    )
                )
                val pulseEntryAddDeeplinksExisting = uqo.e.a(connection, "pulse_entry_add_deeplinks")
                if (pulseEntryAddDeeplinksInfo != pulseEntryAddDeeplinksExisting) {
                    return zol.a(
                        false,
                        "pulse_entry_add_deeplinks(uz.click.evo.data.local.entity.smp.PulseEntryAddDeeplinkEntity).\n" +
                                " Expected:\n$pulseEntryAddDeeplinksInfo\n Found:\n$pulseEntryAddDeeplinksExisting",
                    )
                }
                // Three required integer columns.
                val smpServicesFeedInfo = uqo(
                    "smp_services_feed",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "visibleLimit" to uqo.a("visibleLimit", "INTEGER", true, 0, null, 1),
                        "hasMore" to uqo.a("hasMore", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    emptySet()
                )
                val smpServicesFeedExisting = uqo.e.a(connection, "smp_services_feed")
                if (smpServicesFeedInfo != smpServicesFeedExisting) {
                    return zol.a(
                        false,
                        "smp_services_feed(uz.click.evo.data.local.entity.smp.SmpServicesFeedEntity).\n" +
                                " Expected:\n$smpServicesFeedInfo\n Found:\n$smpServicesFeedExisting",
                    )
                }
                // Foreign key to smp_services_feed, CASCADE on delete. badgeLevel is required even
                // though most other fields are nullable.
                val smpServicesItemsInfo = uqo(
                    "smp_services_items",
                    mapOf(
                        "itemId" to uqo.a("itemId", "TEXT", true, 1, null, 1),
                        "feedId" to uqo.a("feedId", "INTEGER", true, 0, null, 1),
                        "position" to uqo.a("position", "INTEGER", true, 0, null, 1),
                        "kind" to uqo.a("kind", "TEXT", true, 0, null, 1),
                        "serviceId" to uqo.a("serviceId", "INTEGER", false, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", false, 0, null, 1),
                        "iconUrl" to uqo.a("iconUrl", "TEXT", false, 0, null, 1),
                        "imageUrl" to uqo.a("imageUrl", "TEXT", false, 0, null, 1),
                        "badgeText" to uqo.a("badgeText", "TEXT", false, 0, null, 1),
                        "badgeLevel" to uqo.a("badgeLevel", "TEXT", true, 0, null, 1),
                        "deeplink" to uqo.a("deeplink", "TEXT", false, 0, null, 1),
                        "doubleWidth" to uqo.a("doubleWidth", "INTEGER", true, 0, null, 1),
                    ),
                    setOf(
                        uqo.c("smp_services_feed", "CASCADE", "NO ACTION", listOf("feedId"), listOf("id")),
                    ),
                    setOf(
                        uqo.d_2("index_smp_services_items_feedId", false, listOf("feedId"), listOf("ASC"))
                    )
                )
                val smpServicesItemsExisting = uqo.e.a(connection, "smp_services_items")
                if (smpServicesItemsInfo != smpServicesItemsExisting) {
                    return zol.a(
                        false,
                        "smp_services_items(uz.click.evo.data.local.entity.smp.SmpServiceItemEntity).\n" +
                                " Expected:\n$smpServicesItemsInfo\n Found:\n$smpServicesItemsExisting",
                    )
                }
                // One index, on homeId.
                val pendingRemovedAccessInfo = uqo(
                    "my_home_pending_removed_access_table",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "homeId" to uqo.a("homeId", "INTEGER", true, 0, null, 1),
                        "homeTitle" to uqo.a("homeTitle", "TEXT", true, 0, null, 1),
                        "createdAt" to uqo.a("createdAt", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_my_home_pending_removed_access_table_homeId", false, listOf("homeId"), listOf("ASC"))
                    )
                )
                val pendingRemovedAccessExisting = uqo.e.a(connection, "my_home_pending_removed_access_table")
                if (pendingRemovedAccessInfo != pendingRemovedAccessExisting) {
                    return zol.a(
                        false,
                        "my_home_pending_removed_access_table(uz.click.evo.data.local.entity.myhome.MyHomeRemovedEventEntity).\n" +
                                " Expected:\n$pendingRemovedAccessInfo\n Found:\n$pendingRemovedAccessExisting",
                    )
                }
                // Three indexes, the last one unique on (id, lang), flag true.
                val menuCategoryInfo = uqo(
                    "menu_category_v2",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "lang" to uqo.a("lang", "TEXT", true, 0, null, 1),
                        "id" to uqo.a("id", "TEXT", true, 0, null, 1),
                        "name" to uqo.a("name", "TEXT", true, 0, null, 1),
                        "isFeatured" to uqo.a("isFeatured", "INTEGER", true, 0, null, 1),
                        "slug" to uqo.a("slug", "TEXT", true, 0, null, 1),
                        "icon" to uqo.a("icon", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_menu_category_v2_id", false, listOf("id"), listOf("ASC")),
                        uqo.d_2("index_menu_category_v2_lang", false, listOf("lang"), listOf("ASC")),
                        uqo.d_2("index_menu_category_v2_id_lang", true, rl4.r(arrayOf("id", "lang")),
                            rl4.r(arrayOf("ASC", "ASC")))
                    )
                )
                val menuCategoryExisting = uqo.e.a(connection, "menu_category_v2")
                if (menuCategoryInfo != menuCategoryExisting) {
                    return zol.a(
                        false,
                        "menu_category_v2(uz.click.evo.data.local.entity.menuV2.MenuCategoryV2Entity).\n" +
                                " Expected:\n$menuCategoryInfo\n Found:\n$menuCategoryExisting",
                    )
                }
                // rating is REAL with "0". The last index is unique over (id, lang, categoryId).
                val menuServiceInfo = uqo(
                    "menu_service_v2",
                    mapOf(
                        "localId" to uqo.a("localId", "INTEGER", true, 1, null, 1),
                        "lang" to uqo.a("lang", "TEXT", true, 0, null, 1),
                        "categoryId" to uqo.a("categoryId", "TEXT", true, 0, null, 1),
                        "id" to uqo.a("id", "TEXT", true, 0, null, 1),
                        "url" to uqo.a("url", "TEXT", true, 0, null, 1),
                        "identificationRequired" to uqo.a("identificationRequired", "INTEGER", true, 0, null, 1),
                        "isAntiFraudCheck" to uqo.a("isAntiFraudCheck", "INTEGER", true, 0, null, 1),
                        "analyticsVariable" to uqo.a("analyticsVariable", "TEXT", false, 0, null, 1),
                        "isMaintenance" to uqo.a("isMaintenance", "INTEGER", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "description" to uqo.a("description", "TEXT", true, 0, null, 1),
                        "icon" to uqo.a("icon", "TEXT", true, 0, null, 1),
                        "badgeText" to uqo.a("badgeText", "TEXT", true, 0, null, 1),
                        "badgeVariant" to uqo.a("badgeVariant", "TEXT", true, 0, null, 1),
                        "type" to uqo.a("type", "TEXT", true, 0, null, 1),
                        "authFree" to uqo.a("authFree", "INTEGER", true, 0, null, 1),
                        "notificationCount" to uqo.a("notificationCount", "INTEGER", true, 0, null, 1),
                        "rating" to uqo.a("rating", "REAL", true, 0, "0", 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_menu_service_v2_id", false, listOf("id"), listOf("ASC")),
                        uqo.d_2("index_menu_service_v2_lang", false, listOf("lang"), listOf("ASC")),
                        uqo.d_2("index_menu_service_v2_categoryId", false, listOf("categoryId"), listOf("ASC")),
                        uqo.d_2("index_menu_service_v2_id_lang_categoryId", true,
                            rl4.r(arrayOf("id", "lang", "categoryId")), rl4.r(arrayOf("ASC", "ASC", "ASC")))
                    )
                )
                val menuServiceExisting = uqo.e.a(connection, "menu_service_v2")
                if (menuServiceInfo != menuServiceExisting) {
                    return zol.a(
                        false,
                        "menu_service_v2(uz.click.evo.data.local.entity.menuV2.MenuServiceV2Entity).\n" +
                                " Expected:\n$menuServiceInfo\n Found:\n$menuServiceExisting",
                    )
                }
                // miniAppId is the key and is also listed with its own non-unique index, as at
                // line 162.
                val menuServiceFavoritesInfo = uqo(
                    "menu_service_favorites_v2",
                    mapOf(
                        "miniAppId" to uqo.a("miniAppId", "TEXT", true, 1, null, 1),
                        "priority" to uqo.a("priority", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_menu_service_favorites_v2_miniAppId", false, listOf("miniAppId"), listOf("ASC"))
                    )
                )
                val menuServiceFavoritesExisting = uqo.e.a(connection, "menu_service_favorites_v2")
                if (menuServiceFavoritesInfo != menuServiceFavoritesExisting) {
                    return zol.a(
                        false,
                        "menu_service_favorites_v2(uz.click.evo.data.local.entity.menuV2.MenuServiceFavoriteV2Entity).\n" +
                                " Expected:\n$menuServiceFavoritesInfo\n Found:\n$menuServiceFavoritesExisting",
                    )
                }
                // Same layout as menu_service_favorites_v2.
                val menuServiceMerchantInfo = uqo(
                    "menu_service_merchant_v2",
                    mapOf(
                        "miniAppId" to uqo.a("miniAppId", "TEXT", true, 1, null, 1),
                        "priority" to uqo.a("priority", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_menu_service_merchant_v2_miniAppId", false, listOf("miniAppId"), listOf("ASC"))
                    )
                )
                val menuServiceMerchantExisting = uqo.e.a(connection, "menu_service_merchant_v2")
                if (menuServiceMerchantInfo != menuServiceMerchantExisting) {
                    return zol.a(
                        false,
                        "menu_service_merchant_v2(uz.click.evo.data.local.entity.menuV2.MenuServiceMerchantV2Entity).\n" +
                                " Expected:\n$menuServiceMerchantInfo\n Found:\n$menuServiceMerchantExisting",
                    )
                }
                // uniqueKey is the TEXT key, and createdDate is indexed.
                val notificationInfo = uqo(
                    "notification",
                    mapOf(
                        "uniqueKey" to uqo.a("uniqueKey", "TEXT", true, 1, null, 1),
                        "timeToLive" to uqo.a("timeToLive", "INTEGER", true, 0, null, 1),
                        "imageUrl" to uqo.a("imageUrl", "TEXT", true, 0, null, 1),
                        "fullDescription" to uqo.a("fullDescription", "TEXT", true, 0, null, 1),
                        "message" to uqo.a("message", "TEXT", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "deeplink" to uqo.a("deeplink", "TEXT", true, 0, null, 1),
                        "createdDate" to uqo.a("createdDate", "INTEGER", true, 0, null, 1),
                        "buttons" to uqo.a("buttons", "TEXT", true, 0, null, 1),
                        "isRead" to uqo.a("isRead", "INTEGER", true, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_notification_createdDate", false, listOf("createdDate"), listOf("ASC"))
                    )
                )
                val notificationExisting = uqo.e.a(connection, "notification")
                if (notificationInfo != notificationExisting) {
                    return zol.a(
                        false,
                        "notification(uz.click.evo.data.local.entity.notifications.NotificationEntity).\n" +
                                " Expected:\n$notificationInfo\n Found:\n$notificationExisting",
                    )
                }
                // Composite key: id at position 1 and source at position 2, matching PRIMARY
                // KEY(`id`, `source`) at line 167.
                val remoteNotificationInfo = uqo(
                    "remote_notification",
                    mapOf(
                        "id" to uqo.a("id", "INTEGER", true, 1, null, 1),
                        "source" to uqo.a("source", "TEXT", true, 2, null, 1),
                        "metricId" to uqo.a("metricId", "INTEGER", true, 0, null, 1),
                        "title" to uqo.a("title", "TEXT", true, 0, null, 1),
                        "content" to uqo.a("content", "TEXT", true, 0, null, 1),
                        "description" to uqo.a("description", "TEXT", true, 0, null, 1),
                        "imageUrl" to uqo.a("imageUrl", "TEXT", false, 0, null, 1),
                        "isRead" to uqo.a("isRead", "INTEGER", true, 0, null, 1),
                        "createdDate" to uqo.a("createdDate", "INTEGER", true, 0, null, 1),
                        "detail_button_title" to uqo.a("detail_button_title", "TEXT", false, 0, null, 1),
                        "detail_button_actionType" to uqo.a("detail_button_actionType", "TEXT", false, 0, null, 1),
                        "detail_button_actionText" to uqo.a("detail_button_actionText", "TEXT", false, 0, null, 1),
                        "detail_button_url" to uqo.a("detail_button_url", "TEXT", false, 0, null, 1),
                        "detail_button_newsId" to uqo.a("detail_button_newsId", "TEXT", false, 0, null, 1),
                        "detail_button_view" to uqo.a("detail_button_view", "TEXT", false, 0, null, 1),
                        "detail_button_phone" to uqo.a("detail_button_phone", "TEXT", false, 0, null, 1),
                        "cta_button_title" to uqo.a("cta_button_title", "TEXT", false, 0, null, 1),
                        "cta_button_actionType" to uqo.a("cta_button_actionType", "TEXT", false, 0, null, 1),
                        "cta_button_actionText" to uqo.a("cta_button_actionText", "TEXT", false, 0, null, 1),
                        "cta_button_url" to uqo.a("cta_button_url", "TEXT", false, 0, null, 1),
                        "cta_button_newsId" to uqo.a("cta_button_newsId", "TEXT", false, 0, null, 1),
                        "cta_button_view" to uqo.a("cta_button_view", "TEXT", false, 0, null, 1),
                        "cta_button_phone" to uqo.a("cta_button_phone", "TEXT", false, 0, null, 1),
                    ),
                    emptySet(),
                    setOf(
                        uqo.d_2("index_remote_notification_createdDate", false, listOf("createdDate"), listOf("ASC"))
                    )
                )
                val remoteNotificationExisting = uqo.e.a(connection, "remote_notification")
                if (remoteNotificationInfo != remoteNotificationExisting) {
                    return zol.a(
                        false,
                        "remote_notification(uz.click.evo.data.local.entity.notifications.RemoteNotificationEntity).\n" +
                                " Expected:\n$remoteNotificationInfo\n Found:\n$remoteNotificationExisting",
                    )
                }
                // Reached only when every table from smp_fine_items onward matched its expected
                // description.
                return zol.a(true, null)
            }
        }
    }
}
