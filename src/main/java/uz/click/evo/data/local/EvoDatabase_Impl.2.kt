package uz.click.evo.data.local

import androidx.room.InvalidationTracker
import uz.myid.android.sdk.AccountDao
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
import uz.myid.android.sdk.CardApplicationDao
import uz.myid.android.sdk.CardDao
import uz.myid.android.sdk.CashbackDao
import uz.myid.android.sdk.Dao02
import uz.myid.android.sdk.Dao04
import uz.myid.android.sdk.Dao06
import uz.myid.android.sdk.Dao09
import uz.myid.android.sdk.Dao13
import uz.myid.android.sdk.Dao14
import uz.myid.android.sdk.Dao15
import uz.myid.android.sdk.FavouriteDao
import uz.myid.android.sdk.FineDao
import uz.myid.android.sdk.MenuDao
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
import uz.myid.android.sdk.ServiceDao
import uz.myid.android.sdk.SmpImportantItemsGroupMigration
import uz.myid.android.sdk.SmpImportantItemsMigration
import uz.myid.android.sdk.ValueHolders
import uz.myid.android.sdk.WalletRateDao

/**
 * The same table names appear in clearAllTables and createInvalidationTracker. Both lists must be
 * edited together when a table is added, renamed or dropped.
 */
class EvoDatabase_Impl : EvoDatabase() {

    /**
     * Each holder is built from a factory that is given this database. Every DAO obtained through
     * it is therefore tied to this instance and its connection.
     */
    val cardDaoHolder = ValueHolders.of { createCardDao(this) }

    val dao02Holder = ValueHolders.of { createDao02(this) }

    val menuDaoHolder = ValueHolders.of { createMenuDao(this) }

    val dao04Holder = ValueHolders.of { createDao04(this) }

    val accountDaoHolder = ValueHolders.of { createAccountDao(this) }

    val dao06Holder = ValueHolders.of { createDao06(this) }

    val favouriteDaoHolder = ValueHolders.of { createFavouriteDao(this) }

    val serviceDaoHolder = ValueHolders.of { createServiceDao(this) }

    val dao09Holder = ValueHolders.of { createDao09(this) }

    val cardApplicationDaoHolder = ValueHolders.of { createCardApplicationDao(this) }

    val cashbackDaoHolder = ValueHolders.of { createCashbackDao(this) }

    val walletRateDaoHolder = ValueHolders.of { createWalletRateDao(this) }

    val dao13Holder = ValueHolders.of { createDao13(this) }

    val dao14Holder = ValueHolders.of { createDao14(this) }

    val dao15Holder = ValueHolders.of { createDao15(this) }

    val smpDaoHolder = ValueHolders.of { createSmpDao(this) }

    val dao17Holder = ValueHolders.of { createDao17(this) }

    val myHomeDaoHolder = ValueHolders.of { createMyHomeDao(this) }

    val dao19Holder = ValueHolders.of { createDao19(this) }

    val loyaltyDaoHolder = ValueHolders.of { createLoyaltyDao(this) }

    val dao21Holder = ValueHolders.of { createDao21(this) }

    val bankDaoHolder = ValueHolders.of { createBankDao(this) }

    val fineDaoHolder = ValueHolders.of { createFineDao(this) }

    val autoPaymentDaoHolder = ValueHolders.of { createAutoPaymentDao(this) }

    val dao25Holder = ValueHolders.of { createDao25(this) }

    val dao26Holder = ValueHolders.of { createDao26(this) }

    /**
     * Only the rows in the listed tables are removed; the schema and version stay as they are. A
     * table missing from this list keeps its data after a clear.
     */
    override fun clearAllTables() {
        // Passing true tells Room the schema has foreign keys, so it relaxes foreign key checks
        // around the deletes. Without it, clearing a table that other listed tables still
        // reference could fail partway through.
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
     * Queries that watch tables (Flow, LiveData) are refreshed only for the names listed here. A
     * table left out would change silently and its observers would keep showing stale rows.
     */
    override fun createInvalidationTracker(): InvalidationTracker {
        // This map is empty, so no listed table is paired with a shadow table such as an FTS
        // content table.
        val shadowTablesMap = mutableMapOf<String, String>()
        // This map is empty, so no database views are tracked. A view added later needs its base
        // tables mapped here, or queries on it will not refresh.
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
     * Room picks each migration by its start and end versions, not by its position in this list.
     * The chain still needs every step from any stored version to the current one, or an older
     * database cannot be upgraded on open.
     */
    override fun createAutoMigrations(
        autoMigrationSpecs:
            Map<kotlin.reflect.KClass<out androidx.room.migration.AutoMigrationSpec>, androidx.room.migration.AutoMigrationSpec>,
    ): List<androidx.room.migration.Migration> = mutableListOf<androidx.room.migration.Migration>().apply {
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
     * Room is told no AutoMigrationSpec instances are needed. This matches the migrations above,
     * which are all built with no constructor arguments. A migration that takes a spec would need
     * its class added to this set.
     */
    public override fun getRequiredAutoMigrationSpecClasses(): Set<kotlin.reflect.KClass<out androidx.room.migration.AutoMigrationSpec>> = mutableSetOf()

    /**
     * The cast throws ClassCastException if the holder's factory returns another type. The create
     * function and the declared return type must change together.
     */
    override fun cardDao(): CardDao = cardDaoHolder.`value` as CardDao

    override fun dao02(): Dao02 = dao02Holder.`value` as Dao02

    override fun menuDao(): MenuDao = menuDaoHolder.`value` as MenuDao

    override fun dao04(): Dao04 = dao04Holder.`value` as Dao04

    override fun accountDao(): AccountDao = accountDaoHolder.`value` as AccountDao

    override fun dao06(): Dao06 = dao06Holder.`value` as Dao06

    override fun favouriteDao(): FavouriteDao = favouriteDaoHolder.`value` as FavouriteDao

    override fun serviceDao(): ServiceDao = serviceDaoHolder.`value` as ServiceDao

    override fun dao09(): Dao09 = dao09Holder.`value` as Dao09

    override fun cardApplicationDao(): CardApplicationDao = cardApplicationDaoHolder.`value` as CardApplicationDao

    override fun cashbackDao(): CashbackDao = cashbackDaoHolder.`value` as CashbackDao

    override fun walletRateDao(): WalletRateDao = walletRateDaoHolder.`value` as WalletRateDao

    override fun dao13(): Dao13 = dao13Holder.`value` as Dao13

    override fun dao14(): Dao14 = dao14Holder.`value` as Dao14

    override fun dao15(): Dao15 = dao15Holder.`value` as Dao15

    override fun fineDao(): FineDao = fineDaoHolder.`value` as FineDao
}
