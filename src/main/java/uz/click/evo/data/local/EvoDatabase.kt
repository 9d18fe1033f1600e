package uz.click.evo.data.local

import uz.myid.android.sdk.AppDatabase
import uz.myid.android.sdk.MyHomeRepository
import uz.myid.android.sdk.ContactDao
import uz.myid.android.sdk.BatchProcessor
import uz.myid.android.sdk.FormTemplateDao
import uz.myid.android.sdk.BagDao
import uz.myid.android.sdk.HomeDao
import uz.myid.android.sdk.AsyncBatchProcessor
import uz.myid.android.sdk.MyHomeAccountRepository
import uz.myid.android.sdk.CardRepository
import uz.myid.android.sdk.PulseEntryDaoBase
import uz.myid.android.sdk.LocalCacheDao
import uz.myid.android.sdk.CardStore
import uz.myid.android.sdk.EventCountDao
import uz.myid.android.sdk.AccountRepository2
import uz.myid.android.sdk.ItemProcessor
import uz.myid.android.sdk.SavedRecordDao
import uz.myid.android.sdk.TransferChatDao2
import uz.myid.android.sdk.AutoCompleteHintDao
import uz.myid.android.sdk.BaseStoryDao
import uz.myid.android.sdk.AsyncEventHandler
import uz.myid.android.sdk.SmpServicesFeedProcessor
import uz.myid.android.sdk.Dispatchers
import uz.myid.android.sdk.PaidServiceDao
import uz.myid.android.sdk.ListSink
import uz.myid.android.sdk.BaseNearbyIndoorDao
import uz.myid.android.sdk.SuspendSyncSource
import uz.myid.android.sdk.OtpFlow
import uz.myid.android.sdk.RequestHandler3
import uz.myid.android.sdk.MessageDao
import uz.myid.android.sdk.ServiceSyncer
import uz.myid.android.sdk.BatchConsumer
import uz.myid.android.sdk.ItemProcessor2
import uz.myid.android.sdk.PageFetcher
import uz.myid.android.sdk.PageSource
import uz.myid.android.sdk.MenuSource
import uz.myid.android.sdk.ItemStateController
import uz.myid.android.sdk.BaseCashbackDao
import uz.myid.android.sdk.LastSeenRepository
import uz.myid.android.sdk.PersistedItemDao
import uz.myid.android.sdk.SearchHintReporter
import uz.myid.android.sdk.BannerDao
import uz.myid.android.sdk.HintPipeline
import uz.myid.android.sdk.CategoryDaoBase
import uz.myid.android.sdk.SuspendableAction2
import uz.myid.android.sdk.EntryStoreDao
import uz.myid.android.sdk.PlaceSyncSource
import uz.myid.android.sdk.StoredEntityDao
import uz.myid.android.sdk.AppDao
import uz.myid.android.sdk.IndoorSyncSource
import uz.myid.android.sdk.MyHomeAdsDao
import uz.myid.android.sdk.PromoDaoBase
import uz.myid.android.sdk.Settings3
import uz.myid.android.sdk.CoroutineScopeHolder2
import uz.myid.android.sdk.NotificationRemoteSource
import uz.myid.android.sdk.CardApplicationTypeDao
import uz.myid.android.sdk.NotificationLocalStore

/**
 * Every accessor below is abstract, so a concrete subclass of this class must implement all of
 * them. Adding an accessor here makes each such subclass fail to compile until it supplies one.
 * Removing or renaming one breaks every caller that reaches that component through this class. The
 * class declares no state and no logic of its own. What each returned object does, and when it is
 * created, is decided by the subclass and by AppDatabase, not here. The order of the declarations
 * has no effect on how Kotlin resolves them.
 */
abstract class EvoDatabase : AppDatabase() {
    /**
     * Each accessor takes no arguments and returns a non-null type. An implementation therefore
     * cannot return null, so callers do not check for it.
     */
    abstract fun placeSyncSource(): PlaceSyncSource
    abstract fun menuSource(): MenuSource
    abstract fun messageDao(): MessageDao
    abstract fun myHomeAccountRepository(): MyHomeAccountRepository
    abstract fun myHomeAdsDao(): MyHomeAdsDao
    abstract fun myHomeRepository(): MyHomeRepository
    abstract fun suspendableAction2(): SuspendableAction2
    abstract fun cardRepository(): CardRepository
    abstract fun pageSource(): PageSource
    abstract fun bagDao(): BagDao
    abstract fun serviceSyncer(): ServiceSyncer
    abstract fun indoorSyncSource(): IndoorSyncSource
    abstract fun settings3(): Settings3
    abstract fun baseNearbyIndoorDao(): BaseNearbyIndoorDao
    abstract fun notificationRemoteSource(): NotificationRemoteSource
    abstract fun paidServiceDao(): PaidServiceDao
    abstract fun promoDaoBase(): PromoDaoBase
    abstract fun pulseEntryDaoBase(): PulseEntryDaoBase
    abstract fun batchProcessor(): BatchProcessor
    abstract fun itemProcessor2(): ItemProcessor2
    abstract fun notificationLocalStore(): NotificationLocalStore
    abstract fun localCacheDao(): LocalCacheDao
    abstract fun pageFetcher(): PageFetcher
    abstract fun searchHintReporter(): SearchHintReporter
    abstract fun homeDao(): HomeDao
    abstract fun smpServicesFeedProcessor(): SmpServicesFeedProcessor
    abstract fun hintPipeline(): HintPipeline
    abstract fun suspendSyncSource(): SuspendSyncSource
    abstract fun autoCompleteHintDao(): AutoCompleteHintDao
    abstract fun accountRepository2(): AccountRepository2
    abstract fun bannerDao(): BannerDao
    abstract fun asyncBatchProcessor(): AsyncBatchProcessor
    abstract fun baseCashbackDao(): BaseCashbackDao
    abstract fun cardStore(): CardStore
    abstract fun storedEntityDao(): StoredEntityDao
    abstract fun batchConsumer(): BatchConsumer
    abstract fun cardApplicationTypeDao(): CardApplicationTypeDao
    abstract fun listSink(): ListSink
    abstract fun itemProcessor(): ItemProcessor
    abstract fun categoryDaoBase(): CategoryDaoBase
    abstract fun otpFlow(): OtpFlow
    abstract fun contactDao(): ContactDao
    abstract fun eventCountDao(): EventCountDao
    abstract fun coroutineScopeHolder2(): CoroutineScopeHolder2
    abstract fun savedRecordDao(): SavedRecordDao
    abstract fun formTemplateDao(): FormTemplateDao
    abstract fun asyncEventHandler(): AsyncEventHandler
    abstract fun persistedItemDao(): PersistedItemDao
    abstract fun dispatchers(): Dispatchers
    abstract fun lastSeenRepository(): LastSeenRepository
    abstract fun appDao(): AppDao
    abstract fun itemStateController(): ItemStateController
    abstract fun requestHandler3(): RequestHandler3
    abstract fun baseStoryDao(): BaseStoryDao
    abstract fun transferChatDao2(): TransferChatDao2
    abstract fun entryStoreDao(): EntryStoreDao
}
