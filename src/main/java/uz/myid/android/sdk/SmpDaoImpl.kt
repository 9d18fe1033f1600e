/*
 * Implements SmpDao over a Room database for a group of smp_ tables, with bulk inserts,
 * whole-table deletes and observable reads. Each write pairs an insert adapter, which holds an
 * INSERT OR REPLACE string and a bind method, with performSuspending running in a write
 * transaction. Reads return Flows from createFlow that run the query again whenever one of the
 * listed tables changes. The three one-to-many reads first collect parent ids, then load all
 * children with one IN query per chunk of keys through a fill method, and only then build the
 * parent objects. BigDecimal amounts pass through one shared converter as text in both directions.
 */
package uz.myid.android.sdk

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.util.appendPlaceholders
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending

import kotlinx.coroutines.flow.Flow

import java.math.BigDecimal
import kotlin.reflect.KClass
import uz.click.evo.data.local.entity.smp.SmpAutoBlockEntity
import uz.click.evo.data.local.entity.smp.SmpAutopaymentEntity
import uz.click.evo.data.local.entity.smp.SmpAutopaymentSectionEntity
import uz.click.evo.data.local.entity.smp.SmpFineItemEntity
import uz.click.evo.data.local.entity.smp.SmpHomeBlockEntity
import uz.click.evo.data.local.entity.smp.SmpHomeServiceItemEntity
import uz.click.evo.data.local.entity.smp.SmpImportantItemEntity
import uz.click.evo.data.local.entity.smp.SmpRecommendationItemEntity
import uz.click.evo.data.local.entity.smp.SmpRecommendationSectionEntity
import uz.click.evo.data.local.entity.smp.SmpUnavailableBlockEntity

/**
 * Each public method gets its connection from __db through performSuspending,
 * performInTransactionSuspending or createFlow. The private fill methods only use the connection
 * they are handed.
 */
@Suppress("UNCHECKED_CAST", "KotlinRedundantDiagnosticSuppress")
class SmpDaoImpl(private val __db: RoomDatabase) : SmpDao() {
  /**
   * One converter instance serves every adapter and reader here. toDbValue turns a BigDecimal into
   * the text stored in the amount, balance and fines columns, and fromDbValue turns that text
   * back. A null result from toDbValue makes the adapter bind NULL instead of text.
   */
  private val __converter: BigDecimalConverter = BigDecimalConverter()

  /**
   * Adapter for smp_important_items. The first placeholder is wrapped in nullif(?, 0), so an
   * entity whose id is 0 is inserted with a NULL key. For an integer primary key SQLite then
   * assigns a new rowid, while any nonzero id is written as given and replaces an existing row
   * with that key.
   */
  private val __insertAdapterOfSmpImportantItemEntity: EntityInsertAdapter<SmpImportantItemEntity> = object : EntityInsertAdapter<SmpImportantItemEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `smp_important_items` (`id`,`eventId`,`title`,`description`,`level`,`icon`,`amount`,`deeplink`,`source`,`payDeeplink`,`dateLabel`,`groupId`,`groupTitle`,`groupType`,`groupDeeplink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: SmpImportantItemEntity) {
      // Non-null fields are bound directly. Each nullable field further down chooses between
      // bindNull and bindText, because bindText takes only a non-null String.
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.eventId)
      statement.bindText(3, entity.title)
      statement.bindText(4, entity.description)
      statement.bindText(5, entity.level)
      statement.bindText(6, entity.icon)
      // If the converter gives null, amount is stored as NULL. observeImportantItems ends its run
      // with an error when this column converts back to null, so every amount written here has to
      // produce text.
      val _tmpConverter: String? = __converter.toDbValue(entity.amount)
      if (_tmpConverter == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpConverter)
      }
      statement.bindText(8, entity.deeplink)
      val _tmpSource: String? = entity.source
      if (_tmpSource == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpSource)
      }
      val _tmpPayDeeplink: String? = entity.payDeeplink
      if (_tmpPayDeeplink == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpPayDeeplink)
      }
      val _tmpDateLabel: String? = entity.dateLabel
      if (_tmpDateLabel == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpDateLabel)
      }
      val _tmpGroupId: String? = entity.groupId
      if (_tmpGroupId == null) {
        statement.bindNull(12)
      } else {
        statement.bindText(12, _tmpGroupId)
      }
      val _tmpGroupTitle: String? = entity.groupTitle
      if (_tmpGroupTitle == null) {
        statement.bindNull(13)
      } else {
        statement.bindText(13, _tmpGroupTitle)
      }
      val _tmpGroupType: String? = entity.groupType
      if (_tmpGroupType == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpGroupType)
      }
      val _tmpGroupDeeplink: String? = entity.groupDeeplink
      if (_tmpGroupDeeplink == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpGroupDeeplink)
      }
    }
  }

  /**
   * Adapter for smp_auto_blocks, with 30 positions. Positions 1 to 11 come from the block itself.
   * The three embedded groups are flattened under prefixes: tinting_ at 12 to 17, osago_ at 18 to
   * 23 and fines_ at 24 to 30. Position 1 uses nullif, so a block with id 0 gets a key chosen by
   * the table, and insertAutoBlocks returns that key.
   */
  private val __insertAdapterOfSmpAutoBlockEntity: EntityInsertAdapter<SmpAutoBlockEntity> = object : EntityInsertAdapter<SmpAutoBlockEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `smp_auto_blocks` (`id`,`title`,`subtitle`,`description`,`icon`,`image`,`plateNumber`,`isEmpty`,`deeplink`,`addDeeplink`,`attentionSummary`,`tinting_level`,`tinting_title`,`tinting_icon`,`tinting_expiryDate`,`tinting_remainingDays`,`tinting_progressPercent`,`osago_level`,`osago_title`,`osago_icon`,`osago_expiryDate`,`osago_remainingDays`,`osago_progressPercent`,`fines_title`,`fines_level`,`fines_count`,`fines_amount`,`fines_amountWithDiscount`,`fines_icon`,`fines_deeplink`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: SmpAutoBlockEntity) {
      statement.bindLong(1, entity.id)
      statement.bindText(2, entity.title)
      statement.bindText(3, entity.subtitle)
      statement.bindText(4, entity.description)
      statement.bindText(5, entity.icon)
      statement.bindText(6, entity.image)
      val _tmpPlateNumber: String? = entity.plateNumber
      if (_tmpPlateNumber == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpPlateNumber)
      }
      // isEmpty is stored as 1 for true and 0 for false.
      val _tmp: Int = if (entity.isEmpty) 1 else 0
      statement.bindLong(8, _tmp.toLong())
      statement.bindText(9, entity.deeplink)
      val _tmpAddDeeplink: String? = entity.addDeeplink
      if (_tmpAddDeeplink == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpAddDeeplink)
      }
      statement.bindText(11, entity.attentionSummary)
      // When a tinting object is present, each of its six fields is bound, or set to NULL, on its
      // own. The reader builds a tinting again only if at least one of these six columns is
      // non-null. A tinting whose fields are all null is therefore read back as a null tinting.
      val _tmpTinting: TintingEmbedded? = entity.tinting
      if (_tmpTinting != null) {
        val _tmpTintingLevel: String? = _tmpTinting.level
        if (_tmpTintingLevel == null) {
          statement.bindNull(12)
        } else {
          statement.bindText(12, _tmpTintingLevel)
        }
        val _tmpTintingTitle: String? = _tmpTinting.title
        if (_tmpTintingTitle == null) {
          statement.bindNull(13)
        } else {
          statement.bindText(13, _tmpTintingTitle)
        }
        val _tmpTintingIcon: String? = _tmpTinting.icon
        if (_tmpTintingIcon == null) {
          statement.bindNull(14)
        } else {
          statement.bindText(14, _tmpTintingIcon)
        }
        val _tmpTintingExpiryDate: String? = _tmpTinting.expiryDate
        if (_tmpTintingExpiryDate == null) {
          statement.bindNull(15)
        } else {
          statement.bindText(15, _tmpTintingExpiryDate)
        }
        val _tmpTintingRemainingDays: Int? = _tmpTinting.remainingDays
        if (_tmpTintingRemainingDays == null) {
          statement.bindNull(16)
        } else {
          statement.bindLong(16, _tmpTintingRemainingDays.toLong())
        }
        val _tmpTintingProgressPercent: Int? = _tmpTinting.progressPercent
        if (_tmpTintingProgressPercent == null) {
          statement.bindNull(17)
        } else {
          statement.bindLong(17, _tmpTintingProgressPercent.toLong())
        }
      } else {
        // A null tinting still sets all six positions to NULL. This way no position keeps a value
        // bound for an earlier entity when one prepared statement is bound for several entities in
        // turn.
        statement.bindNull(12)
        statement.bindNull(13)
        statement.bindNull(14)
        statement.bindNull(15)
        statement.bindNull(16)
        statement.bindNull(17)
      }
      // Osago follows the same rule over positions 18 to 23, both when writing and when it is
      // rebuilt on reading.
      val _tmpOsago: OsagoEntity? = entity.osago
      if (_tmpOsago != null) {
        val _tmpOsagoLevel: String? = _tmpOsago.level
        if (_tmpOsagoLevel == null) {
          statement.bindNull(18)
        } else {
          statement.bindText(18, _tmpOsagoLevel)
        }
        val _tmpOsagoTitle: String? = _tmpOsago.title
        if (_tmpOsagoTitle == null) {
          statement.bindNull(19)
        } else {
          statement.bindText(19, _tmpOsagoTitle)
        }
        val _tmpOsagoIcon: String? = _tmpOsago.icon
        if (_tmpOsagoIcon == null) {
          statement.bindNull(20)
        } else {
          statement.bindText(20, _tmpOsagoIcon)
        }
        val _tmpOsagoExpiryDate: String? = _tmpOsago.expiryDate
        if (_tmpOsagoExpiryDate == null) {
          statement.bindNull(21)
        } else {
          statement.bindText(21, _tmpOsagoExpiryDate)
        }
        val _tmpOsagoRemainingDays: Int? = _tmpOsago.remainingDays
        if (_tmpOsagoRemainingDays == null) {
          statement.bindNull(22)
        } else {
          statement.bindLong(22, _tmpOsagoRemainingDays.toLong())
        }
        val _tmpOsagoProgressPercent: Int? = _tmpOsago.progressPercent
        if (_tmpOsagoProgressPercent == null) {
          statement.bindNull(23)
        } else {
          statement.bindLong(23, _tmpOsagoProgressPercent.toLong())
        }
      } else {
        statement.bindNull(18)
        statement.bindNull(19)
        statement.bindNull(20)
        statement.bindNull(21)
        statement.bindNull(22)
        statement.bindNull(23)
      }
      // The fines group covers seven positions, 24 to 30. Its count is an Int widened to Long. Its
      // two amounts go through the converter and may be stored as NULL, because the reader accepts
      // null for both.
      val _tmpFinesGroup: FinesGroupEmbedded? = entity.finesGroup
      if (_tmpFinesGroup != null) {
        val _tmpFinesGroupTitle: String? = _tmpFinesGroup.title
        if (_tmpFinesGroupTitle == null) {
          statement.bindNull(24)
        } else {
          statement.bindText(24, _tmpFinesGroupTitle)
        }
        val _tmpFinesGroupLevel: String? = _tmpFinesGroup.level
        if (_tmpFinesGroupLevel == null) {
          statement.bindNull(25)
        } else {
          statement.bindText(25, _tmpFinesGroupLevel)
        }
        val _tmpFinesGroupCount: Int? = _tmpFinesGroup.count
        if (_tmpFinesGroupCount == null) {
          statement.bindNull(26)
        } else {
          statement.bindLong(26, _tmpFinesGroupCount.toLong())
        }
        val _tmpConverter: BigDecimal? = _tmpFinesGroup.amount
        val _tmpConverter_1: String? = __converter.toDbValue(_tmpConverter)
        if (_tmpConverter_1 == null) {
          statement.bindNull(27)
        } else {
          statement.bindText(27, _tmpConverter_1)
        }
        val _tmpConverter_2: BigDecimal? = _tmpFinesGroup.amountWithDiscount
        val _tmpConverter_3: String? = __converter.toDbValue(_tmpConverter_2)
        if (_tmpConverter_3 == null) {
          statement.bindNull(28)
        } else {
          statement.bindText(28, _tmpConverter_3)
        }
        val _tmpFinesGroupIcon: String? = _tmpFinesGroup.icon
        if (_tmpFinesGroupIcon == null) {
          statement.bindNull(29)
        } else {
          statement.bindText(29, _tmpFinesGroupIcon)
        }
        val _tmpFinesGroupDeeplink: String? = _tmpFinesGroup.deeplink
        if (_tmpFinesGroupDeeplink == null) {
          statement.bindNull(30)
        } else {
          statement.bindText(30, _tmpFinesGroupDeeplink)
        }
      } else {
        // A missing fines group sets all seven fines_ positions to NULL, and the reader then
        // rebuilds it as null.
        statement.bindNull(24)
        statement.bindNull(25)
        statement.bindNull(26)
        statement.bindNull(27)
        statement.bindNull(28)
        statement.bindNull(29)
        statement.bindNull(30)
      }
    }
  }

  /**
   * Adapter for smp_fine_items. autoBlockId links each fine to its block and is the key
   * fillFineItems matches on when reading. An id of 0 becomes NULL through nullif, and serviceId
   * is an Int widened to Long for binding.
   */
  private val __insertAdapterOfSmpFineItemEntity: EntityInsertAdapter<SmpFineItemEntity> = object : EntityInsertAdapter<SmpFineItemEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `smp_fine_items` (`id`,`autoBlockId`,`number`,`serviceId`,`amount`,`amountWithDiscount`) VALUES (nullif(?, 0),?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: SmpFineItemEntity) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.autoBlockId)
      statement.bindText(3, entity.number)
      statement.bindLong(4, entity.serviceId.toLong())
      // amount has to convert to text, because fillFineItems raises an error when the stored value
      // converts back to null. amountWithDiscount below may be NULL.
      val _tmpConverter: String? = __converter.toDbValue(entity.amount)
      if (_tmpConverter == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpConverter)
      }
      val _tmpConverter_1: BigDecimal? = entity.amountWithDiscount
      val _tmpConverter_2: String? = __converter.toDbValue(_tmpConverter_1)
      if (_tmpConverter_2 == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpConverter_2)
      }
    }
  }

  /**
   * Home blocks are written by the separate SmpHomeBlockInserter class. Its query also applies
   * nullif to id, so insertHomeBlocks can return the keys the table assigns.
   */
  private val __insertAdapterOfSmpHomeBlockEntity: EntityInsertAdapter<SmpHomeBlockEntity> = SmpHomeBlockInserter()

  /**
   * Adapter for smp_home_service_items. Its first column, itemId, is text and is bound as given,
   * with no nullif. homeBlockId ties each item to a home block and is the column
   * fillHomeServiceItems matches on.
   */
  private val __insertAdapterOfSmpHomeServiceItemEntity: EntityInsertAdapter<SmpHomeServiceItemEntity> = object : EntityInsertAdapter<SmpHomeServiceItemEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `smp_home_service_items` (`itemId`,`homeBlockId`,`level`,`icon`,`title`,`balance`,`account`,`serviceId`) VALUES (?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: SmpHomeServiceItemEntity) {
      statement.bindText(1, entity.itemId)
      statement.bindLong(2, entity.homeBlockId)
      statement.bindText(3, entity.level)
      statement.bindText(4, entity.icon)
      statement.bindText(5, entity.title)
      // balance is converted like the other amounts. fillHomeServiceItems fails with an error if
      // it reads back as null, so a null conversion here writes a row that cannot be read.
      val _tmpConverter: String? = __converter.toDbValue(entity.balance)
      if (_tmpConverter == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpConverter)
      }
      statement.bindText(7, entity.account)
      statement.bindLong(8, entity.serviceId.toLong())
    }
  }

  /**
   * Adapter for smp_autopayments, with 19 positions. autopaymentId is bound as it is, with no
   * nullif, so 0 is stored as 0. order is an Int widened to Long and is the sort key of
   * observeAutopayments.
   */
  private val __insertAdapterOfSmpAutopaymentEntity: EntityInsertAdapter<SmpAutopaymentEntity> = object : EntityInsertAdapter<SmpAutopaymentEntity>() {
    public override fun createQuery(): String = "INSERT OR REPLACE INTO `smp_autopayments` (`autopaymentId`,`title`,`amount`,`icon`,`serviceId`,`account`,`schedule`,`nextPaymentDate`,`status`,`statusText`,`editDeeplink`,`order`,`kind`,`addDeeplink`,`subscribeDeeplink`,`notificationSettingsDeeplink`,`emptyState`,`showSubscribe`,`subscribeLabel`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SQLiteStatement, entity: SmpAutopaymentEntity) {
      statement.bindLong(1, entity.autopaymentId)
      statement.bindText(2, entity.title)
      val _tmpConverter: String? = __converter.toDbValue(entity.amount)
      if (_tmpConverter == null) {
        statement.bindNull(3)
      } else {
        statement.bindText(3, _tmpConverter)
      }
      val _tmpIcon: String? = entity.icon
      if (_tmpIcon == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpIcon)
      }
      // serviceId is a nullable Long here, bound directly when present and as NULL otherwise. In
      // the fine and home service adapters it is a required Int.
      val _tmpServiceId: Long? = entity.serviceId
      if (_tmpServiceId == null) {
        statement.bindNull(5)
      } else {
        statement.bindLong(5, _tmpServiceId)
      }
      val _tmpAccount: String? = entity.account
      if (_tmpAccount == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpAccount)
      }
      val _tmpSchedule: String? = entity.schedule
      if (_tmpSchedule == null) {
        statement.bindNull(7)
      } else {
        statement.bindText(7, _tmpSchedule)
      }
      val _tmpNextPaymentDate: String? = entity.nextPaymentDate
      if (_tmpNextPaymentDate == null) {
        statement.bindNull(8)
      } else {
        statement.bindText(8, _tmpNextPaymentDate)
      }
      statement.bindText(9, entity.status)
      val _tmpStatusText: String? = entity.statusText
      if (_tmpStatusText == null) {
        statement.bindNull(10)
      } else {
        statement.bindText(10, _tmpStatusText)
      }
      val _tmpEditDeeplink: String? = entity.editDeeplink
      if (_tmpEditDeeplink == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpEditDeeplink)
      }
      statement.bindLong(12, entity.order.toLong())
      statement.bindText(13, entity.kind)
      val _tmpAddDeeplink: String? = entity.addDeeplink
      if (_tmpAddDeeplink == null) {
        statement.bindNull(14)
      } else {
        statement.bindText(14, _tmpAddDeeplink)
      }
      val _tmpSubscribeDeeplink: String? = entity.subscribeDeeplink
      if (_tmpSubscribeDeeplink == null) {
        statement.bindNull(15)
      } else {
        statement.bindText(15, _tmpSubscribeDeeplink)
      }
      val _tmpNotificationSettingsDeeplink: String? = entity.notificationSettingsDeeplink
      if (_tmpNotificationSettingsDeeplink == null) {
        statement.bindNull(16)
      } else {
        statement.bindText(16, _tmpNotificationSettingsDeeplink)
      }
      // emptyState and showSubscribe are stored as 1 or 0. observeAutopayments reads any nonzero
      // value back as true.
      val _tmp: Int = if (entity.emptyState) 1 else 0
      statement.bindLong(17, _tmp.toLong())
      val _tmp_1: Int = if (entity.showSubscribe) 1 else 0
      statement.bindLong(18, _tmp_1.toLong())
      val _tmpSubscribeLabel: String? = entity.subscribeLabel
      if (_tmpSubscribeLabel == null) {
        statement.bindNull(19)
      } else {
        statement.bindText(19, _tmpSubscribeLabel)
      }
    }
  }

  /**
   * The section, recommendation and unavailable-block adapters are the standalone classes. The DAO
   * holds one instance of each and reuses it on every call.
   */
  private val __insertAdapterOfSmpAutopaymentSectionEntity: EntityInsertAdapter<SmpAutopaymentSectionEntity> = SmpAutopaymentSectionInserter()

  private val __insertAdapterOfSmpRecommendationSectionEntity: EntityInsertAdapter<SmpRecommendationSectionEntity> = SmpRecommendationSectionInserter()

  private val __insertAdapterOfSmpRecommendationItemEntity: EntityInsertAdapter<SmpRecommendationItemEntity> = SmpRecommendationItemInserter()

  /**
   * SmpUnavailableBlockInserter applies nullif to id, so blocks given id 0 receive keys assigned
   * by the table.
   */
  private val __insertAdapterOfSmpUnavailableBlockEntity: EntityInsertAdapter<SmpUnavailableBlockEntity> = SmpUnavailableBlockInserter()

  /**
   * Writes the whole list in one transaction that is not read-only (the false and true arguments).
   * If one row fails, the transaction rolls back and none of the items are kept. An empty list
   * writes no rows.
   */
  public override suspend fun insertImportantItems(items: List<SmpImportantItemEntity>): Unit {
    return performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfSmpImportantItemEntity.insert(_connection, items)
    }
  }

  /**
   * Empties the table with a DELETE that has no WHERE, inside a write transaction. Stepping the
   * statement once runs it. The finally block closes the statement even if step throws.
   */
  public override suspend fun deleteImportantItems(): Unit {
    val _sql: String = "DELETE FROM smp_important_items"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears every block row in the same way. Because observeAutoBlocks watches this table, it runs
   * again and emits the new state. Only smp_auto_blocks is named in this statement.
   */
  public override suspend fun deleteAutoBlocks(): Unit {
    val _sql: String = "DELETE FROM smp_auto_blocks"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Removes every section row, including the id-0 row that observeAutopaymentSection reads, so
   * that Flow then emits null.
   */
  public override suspend fun deleteAutopaymentSection(): Unit {
    val _sql: String = "DELETE FROM smp_autopayment_section"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears all autopayments, after which observeAutopayments emits an empty list.
   */
  public override suspend fun deleteAutopayments(): Unit {
    val _sql: String = "DELETE FROM smp_autopayments"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears smp_home_blocks. observeHomeBlocks watches this table and runs again, collecting no
   * block ids.
   */
  public override suspend fun deleteHomeBlocks(): Unit {
    val _sql: String = "DELETE FROM smp_home_blocks"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears the section table. observeRecommendations then finds no row for its LIMIT 1 query and
   * emits null.
   */
  public override suspend fun deleteRecommendationSection(): Unit {
    val _sql: String = "DELETE FROM smp_recommendation_section"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Clears smp_unavailable_blocks, after which observeUnavailableBlocks emits an empty list.
   */
  public override suspend fun deleteUnavailableBlocks(): Unit {
    val _sql: String = "DELETE FROM smp_unavailable_blocks"
    return performSuspending(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the row id of each inserted block, in list order. For a block given id 0 this is the
   * key SQLite assigned. A fine item has to carry that value in autoBlockId to be attached to the
   * block by fillFineItems.
   */
  public override suspend fun insertAutoBlocks(autoBlocks: List<SmpAutoBlockEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSmpAutoBlockEntity.insertAndReturnIdsList(_connection, autoBlocks)
  }

  /**
   * Stores fines in one transaction. A fine whose autoBlockId matches no block row is kept in the
   * table but never shows up in observeAutoBlocks, which loads fines only for the block ids it
   * reads.
   */
  public override suspend fun insertFineItems(fineItems: List<SmpFineItemEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSmpFineItemEntity.insert(_connection, fineItems)
  }

  /**
   * Returns the row ids of the inserted home blocks in list order. A service item is attached to a
   * block only when its homeBlockId equals one of these ids.
   */
  public override suspend fun insertHomeBlocks(homeBlocks: List<SmpHomeBlockEntity>): List<Long> = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSmpHomeBlockEntity.insertAndReturnIdsList(_connection, homeBlocks)
  }

  /**
   * Service items are written as given. On a key conflict OR REPLACE swaps the old row for the new
   * one.
   */
  public override suspend fun insertHomeServiceItems(homeServiceItems: List<SmpHomeServiceItemEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSmpHomeServiceItemEntity.insert(_connection, homeServiceItems)
  }

  /**
   * Writes autopayments in one transaction. observeAutopayments later returns them sorted by their
   * order field, not in insertion order.
   */
  public override suspend fun insertAutopayments(autopayments: List<SmpAutopaymentEntity>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSmpAutopaymentEntity.insert(_connection, autopayments)
  }

  /**
   * Single-entity insert. Only a section written with id 0 is visible to
   * observeAutopaymentSection.
   */
  public override suspend fun insertAutopaymentSection(section: SmpAutopaymentSectionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSmpAutopaymentSectionEntity.insert(_connection, section)
  }

  /**
   * observeRecommendations reads a single row from this table and attaches the items whose
   * sectionId equals that row's id.
   */
  public override suspend fun insertRecommendationSection(section: SmpRecommendationSectionEntity): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSmpRecommendationSectionEntity.insert(_connection, section)
  }

  /**
   * Items are written as given. Their sectionId has to match a stored section's id for them to
   * appear in observeRecommendations.
   */
  public override suspend fun insertRecommendationItems(items: List<SmpRecommendationItemEntity>): Unit
      = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSmpRecommendationItemEntity.insert(_connection, items)
  }

  /**
   * Unlike replaceUnavailableBlocks, this insert does not clear the table first.
   */
  public override suspend fun insertUnavailableBlocks(blocks: List<SmpUnavailableBlockEntity>): Unit
      = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfSmpUnavailableBlockEntity.insert(_connection, blocks)
  }

  /**
   * Runs the superclass body inside one transaction. All table writes it makes commit together, or
   * are rolled back together if it throws.
   */
  public override suspend fun replaceUnavailableBlocks(blocks: List<SmpUnavailableBlockEntity>): Unit
      = performInTransactionSuspending(__db) {
    super@SmpDaoImpl.replaceUnavailableBlocks(blocks)
  }

  /**
   * Wraps the superclass replacement of every section in a single transaction. The deletes and
   * inserts across all these tables then commit as one unit. If any step throws, every table keeps
   * its previous contents.
   */
  public override suspend fun replaceAll(
    importantItems: List<SmpImportantItemEntity>,
    autoBlocks: List<SmpAutoBlockWithDetails>,
    homeBlocks: List<SmpHomeBlockWithDetails>,
    unavailableBlocks: List<SmpUnavailableBlockEntity>,
    autopayments: List<SmpAutopaymentEntity>,
    autopaymentSection: SmpAutopaymentSectionEntity,
    recommendationSection: SmpRecommendationSectionEntity,
    recommendationItems: List<SmpRecommendationItemEntity>,
  ): Unit = performInTransactionSuspending(__db) {
    super@SmpDaoImpl.replaceAll(importantItems, autoBlocks, homeBlocks, unavailableBlocks, autopayments, autopaymentSection, recommendationSection, recommendationItems)
  }

  /**
   * Emits the whole table as a list when collected, and again after each change to
   * smp_important_items. The query has no ORDER BY, so rows come back in whatever order SQLite
   * returns them. Each run prepares a new statement and closes it in finally.
   */
  public override fun observeImportantItems(): Flow<List<SmpImportantItemEntity>> {
    val _sql: String = "SELECT * FROM smp_important_items"
    return createFlow(__db, false, arrayOf("smp_important_items")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Column indexes are looked up by name once per run. getColumnIndexOrThrow throws if the
        // table lacks a column, which fails that emission.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEventId: Int = getColumnIndexOrThrow(_stmt, "eventId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfLevel: Int = getColumnIndexOrThrow(_stmt, "level")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
        val _columnIndexOfSource: Int = getColumnIndexOrThrow(_stmt, "source")
        val _columnIndexOfPayDeeplink: Int = getColumnIndexOrThrow(_stmt, "payDeeplink")
        val _columnIndexOfDateLabel: Int = getColumnIndexOrThrow(_stmt, "dateLabel")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _columnIndexOfGroupTitle: Int = getColumnIndexOrThrow(_stmt, "groupTitle")
        val _columnIndexOfGroupType: Int = getColumnIndexOrThrow(_stmt, "groupType")
        val _columnIndexOfGroupDeeplink: Int = getColumnIndexOrThrow(_stmt, "groupDeeplink")
        val _result: MutableList<SmpImportantItemEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SmpImportantItemEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEventId: String
          _tmpEventId = _stmt.getText(_columnIndexOfEventId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          // amount is required. A NULL column, or text that the converter turns into null, stops
          // the run with an IllegalStateException from error(). One bad row therefore fails the
          // whole list, not just that item.
          val _tmpAmount: BigDecimal
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfAmount)
          }
          _tmpAmount = __converter.fromDbValue(_tmp)
            ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          val _tmpDeeplink: String
          _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink)
          // Nullable text columns are checked with isNull first, and NULL maps to null.
          val _tmpSource: String?
          if (_stmt.isNull(_columnIndexOfSource)) {
            _tmpSource = null
          } else {
            _tmpSource = _stmt.getText(_columnIndexOfSource)
          }
          val _tmpPayDeeplink: String?
          if (_stmt.isNull(_columnIndexOfPayDeeplink)) {
            _tmpPayDeeplink = null
          } else {
            _tmpPayDeeplink = _stmt.getText(_columnIndexOfPayDeeplink)
          }
          val _tmpDateLabel: String?
          if (_stmt.isNull(_columnIndexOfDateLabel)) {
            _tmpDateLabel = null
          } else {
            _tmpDateLabel = _stmt.getText(_columnIndexOfDateLabel)
          }
          val _tmpGroupId: String?
          if (_stmt.isNull(_columnIndexOfGroupId)) {
            _tmpGroupId = null
          } else {
            _tmpGroupId = _stmt.getText(_columnIndexOfGroupId)
          }
          val _tmpGroupTitle: String?
          if (_stmt.isNull(_columnIndexOfGroupTitle)) {
            _tmpGroupTitle = null
          } else {
            _tmpGroupTitle = _stmt.getText(_columnIndexOfGroupTitle)
          }
          val _tmpGroupType: String?
          if (_stmt.isNull(_columnIndexOfGroupType)) {
            _tmpGroupType = null
          } else {
            _tmpGroupType = _stmt.getText(_columnIndexOfGroupType)
          }
          val _tmpGroupDeeplink: String?
          if (_stmt.isNull(_columnIndexOfGroupDeeplink)) {
            _tmpGroupDeeplink = null
          } else {
            _tmpGroupDeeplink = _stmt.getText(_columnIndexOfGroupDeeplink)
          }
          // The constructor takes values by position in the entity's field order, which matches
          // the insert adapter's column order.
          _item = SmpImportantItemEntity(_tmpId,_tmpEventId,_tmpTitle,_tmpDescription,_tmpLevel,_tmpIcon,_tmpAmount,_tmpDeeplink,_tmpSource,_tmpPayDeeplink,_tmpDateLabel,_tmpGroupId,_tmpGroupTitle,_tmpGroupType,_tmpGroupDeeplink)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the blocks together with their fines. createFlow is asked to run in a transaction, so
   * the block query and the fine query see the same data. It watches both tables, so a change to
   * either one emits again. The block statement is stepped twice: first to collect ids, then to
   * build the results.
   */
  public override fun observeAutoBlocks(): Flow<List<SmpAutoBlockWithDetails>> {
    val _sql: String = "SELECT * FROM smp_auto_blocks"
    return createFlow(__db, true, arrayOf("smp_fine_items", "smp_auto_blocks")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfPlateNumber: Int = getColumnIndexOrThrow(_stmt, "plateNumber")
        val _columnIndexOfIsEmpty: Int = getColumnIndexOrThrow(_stmt, "isEmpty")
        val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
        val _columnIndexOfAddDeeplink: Int = getColumnIndexOrThrow(_stmt, "addDeeplink")
        val _columnIndexOfAttentionSummary: Int = getColumnIndexOrThrow(_stmt, "attentionSummary")
        val _columnIndexOfTintingLevel: Int = getColumnIndexOrThrow(_stmt, "tinting_level")
        val _columnIndexOfTintingTitle: Int = getColumnIndexOrThrow(_stmt, "tinting_title")
        val _columnIndexOfTintingIcon: Int = getColumnIndexOrThrow(_stmt, "tinting_icon")
        val _columnIndexOfTintingExpiryDate: Int = getColumnIndexOrThrow(_stmt, "tinting_expiryDate")
        val _columnIndexOfTintingRemainingDays: Int = getColumnIndexOrThrow(_stmt, "tinting_remainingDays")
        val _columnIndexOfTintingProgressPercent: Int = getColumnIndexOrThrow(_stmt, "tinting_progressPercent")
        val _columnIndexOfOsagoLevel: Int = getColumnIndexOrThrow(_stmt, "osago_level")
        val _columnIndexOfOsagoTitle: Int = getColumnIndexOrThrow(_stmt, "osago_title")
        val _columnIndexOfOsagoIcon: Int = getColumnIndexOrThrow(_stmt, "osago_icon")
        val _columnIndexOfOsagoExpiryDate: Int = getColumnIndexOrThrow(_stmt, "osago_expiryDate")
        val _columnIndexOfOsagoRemainingDays: Int = getColumnIndexOrThrow(_stmt, "osago_remainingDays")
        val _columnIndexOfOsagoProgressPercent: Int = getColumnIndexOrThrow(_stmt, "osago_progressPercent")
        val _columnIndexOfFinesTitle: Int = getColumnIndexOrThrow(_stmt, "fines_title")
        val _columnIndexOfFinesLevel: Int = getColumnIndexOrThrow(_stmt, "fines_level")
        val _columnIndexOfFinesCount: Int = getColumnIndexOrThrow(_stmt, "fines_count")
        val _columnIndexOfFinesAmount: Int = getColumnIndexOrThrow(_stmt, "fines_amount")
        val _columnIndexOfFinesAmountWithDiscount: Int = getColumnIndexOrThrow(_stmt, "fines_amountWithDiscount")
        val _columnIndexOfFinesIcon: Int = getColumnIndexOrThrow(_stmt, "fines_icon")
        val _columnIndexOfFinesDeeplink: Int = getColumnIndexOrThrow(_stmt, "fines_deeplink")
        // Each block id maps to an empty list that fillFineItems fills. containsKey stops a
        // repeated id from replacing a list already created.
        val _collectionFines: LongSparseArray<MutableList<SmpFineItemEntity>> = LongSparseArray<MutableList<SmpFineItemEntity>>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          if (!_collectionFines.containsKey(_tmpKey)) {
            _collectionFines.put(_tmpKey, mutableListOf<SmpFineItemEntity>())
          }
        }
        // reset rewinds the statement, so the second loop reads the same block rows again from the
        // first one.
        _stmt.reset()
        // Fills the lists in place before any block is built. A block with no fines keeps its
        // empty list rather than getting null.
        fillFineItems(_connection, _collectionFines)
        val _result: MutableList<SmpAutoBlockWithDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: SmpAutoBlockWithDetails
          val _tmpAutoBlock: SmpAutoBlockEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubtitle: String
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpPlateNumber: String?
          if (_stmt.isNull(_columnIndexOfPlateNumber)) {
            _tmpPlateNumber = null
          } else {
            _tmpPlateNumber = _stmt.getText(_columnIndexOfPlateNumber)
          }
          val _tmpIsEmpty: Boolean
          val _tmp: Int
          // The stored integer becomes a Boolean through != 0. For example, 1 and 2 both read as
          // true and only 0 reads as false.
          _tmp = _stmt.getLong(_columnIndexOfIsEmpty).toInt()
          _tmpIsEmpty = _tmp != 0
          val _tmpDeeplink: String
          _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink)
          val _tmpAddDeeplink: String?
          if (_stmt.isNull(_columnIndexOfAddDeeplink)) {
            _tmpAddDeeplink = null
          } else {
            _tmpAddDeeplink = _stmt.getText(_columnIndexOfAddDeeplink)
          }
          val _tmpAttentionSummary: String
          _tmpAttentionSummary = _stmt.getText(_columnIndexOfAttentionSummary)
          // tinting is null only when all six tinting_ columns are NULL. If any one of them is
          // non-null, the object is built with the others left null. This is the inverse of the
          // adapter, which writes six NULLs for a null tinting.
          val _tmpTinting: TintingEmbedded?
          if ((((((_stmt.isNull(_columnIndexOfTintingLevel) && _stmt.isNull(_columnIndexOfTintingTitle)) && _stmt.isNull(_columnIndexOfTintingIcon)) && _stmt.isNull(_columnIndexOfTintingExpiryDate)) && _stmt.isNull(_columnIndexOfTintingRemainingDays)) && _stmt.isNull(_columnIndexOfTintingProgressPercent))) {
            _tmpTinting = null
          } else {
            val _tmpTintingLevel: String?
            if (_stmt.isNull(_columnIndexOfTintingLevel)) {
              _tmpTintingLevel = null
            } else {
              _tmpTintingLevel = _stmt.getText(_columnIndexOfTintingLevel)
            }
            val _tmpTintingTitle: String?
            if (_stmt.isNull(_columnIndexOfTintingTitle)) {
              _tmpTintingTitle = null
            } else {
              _tmpTintingTitle = _stmt.getText(_columnIndexOfTintingTitle)
            }
            val _tmpTintingIcon: String?
            if (_stmt.isNull(_columnIndexOfTintingIcon)) {
              _tmpTintingIcon = null
            } else {
              _tmpTintingIcon = _stmt.getText(_columnIndexOfTintingIcon)
            }
            val _tmpTintingExpiryDate: String?
            if (_stmt.isNull(_columnIndexOfTintingExpiryDate)) {
              _tmpTintingExpiryDate = null
            } else {
              _tmpTintingExpiryDate = _stmt.getText(_columnIndexOfTintingExpiryDate)
            }
            val _tmpTintingRemainingDays: Int?
            if (_stmt.isNull(_columnIndexOfTintingRemainingDays)) {
              _tmpTintingRemainingDays = null
            } else {
              // getLong(...).toInt() keeps only the low 32 bits. Values written from Int fields
              // fit, and a stored 2147483648 would come back as -2147483648.
              _tmpTintingRemainingDays = _stmt.getLong(_columnIndexOfTintingRemainingDays).toInt()
            }
            val _tmpTintingProgressPercent: Int?
            if (_stmt.isNull(_columnIndexOfTintingProgressPercent)) {
              _tmpTintingProgressPercent = null
            } else {
              _tmpTintingProgressPercent = _stmt.getLong(_columnIndexOfTintingProgressPercent).toInt()
            }
            _tmpTinting = TintingEmbedded(_tmpTintingLevel,_tmpTintingTitle,_tmpTintingIcon,_tmpTintingExpiryDate,_tmpTintingRemainingDays,_tmpTintingProgressPercent)
          }
          // The osago group uses the same all-NULL test over its six columns.
          val _tmpOsago: OsagoEntity?
          if ((((((_stmt.isNull(_columnIndexOfOsagoLevel) && _stmt.isNull(_columnIndexOfOsagoTitle)) && _stmt.isNull(_columnIndexOfOsagoIcon)) && _stmt.isNull(_columnIndexOfOsagoExpiryDate)) && _stmt.isNull(_columnIndexOfOsagoRemainingDays)) && _stmt.isNull(_columnIndexOfOsagoProgressPercent))) {
            _tmpOsago = null
          } else {
            val _tmpOsagoLevel: String?
            if (_stmt.isNull(_columnIndexOfOsagoLevel)) {
              _tmpOsagoLevel = null
            } else {
              _tmpOsagoLevel = _stmt.getText(_columnIndexOfOsagoLevel)
            }
            val _tmpOsagoTitle: String?
            if (_stmt.isNull(_columnIndexOfOsagoTitle)) {
              _tmpOsagoTitle = null
            } else {
              _tmpOsagoTitle = _stmt.getText(_columnIndexOfOsagoTitle)
            }
            val _tmpOsagoIcon: String?
            if (_stmt.isNull(_columnIndexOfOsagoIcon)) {
              _tmpOsagoIcon = null
            } else {
              _tmpOsagoIcon = _stmt.getText(_columnIndexOfOsagoIcon)
            }
            val _tmpOsagoExpiryDate: String?
            if (_stmt.isNull(_columnIndexOfOsagoExpiryDate)) {
              _tmpOsagoExpiryDate = null
            } else {
              _tmpOsagoExpiryDate = _stmt.getText(_columnIndexOfOsagoExpiryDate)
            }
            val _tmpOsagoRemainingDays: Int?
            if (_stmt.isNull(_columnIndexOfOsagoRemainingDays)) {
              _tmpOsagoRemainingDays = null
            } else {
              _tmpOsagoRemainingDays = _stmt.getLong(_columnIndexOfOsagoRemainingDays).toInt()
            }
            val _tmpOsagoProgressPercent: Int?
            if (_stmt.isNull(_columnIndexOfOsagoProgressPercent)) {
              _tmpOsagoProgressPercent = null
            } else {
              _tmpOsagoProgressPercent = _stmt.getLong(_columnIndexOfOsagoProgressPercent).toInt()
            }
            _tmpOsago = OsagoEntity(_tmpOsagoLevel,_tmpOsagoTitle,_tmpOsagoIcon,_tmpOsagoExpiryDate,_tmpOsagoRemainingDays,_tmpOsagoProgressPercent)
          }
          // The fines group is null only when all seven fines_ columns are NULL.
          val _tmpFinesGroup: FinesGroupEmbedded?
          if (((((((_stmt.isNull(_columnIndexOfFinesTitle) && _stmt.isNull(_columnIndexOfFinesLevel)) && _stmt.isNull(_columnIndexOfFinesCount)) && _stmt.isNull(_columnIndexOfFinesAmount)) && _stmt.isNull(_columnIndexOfFinesAmountWithDiscount)) && _stmt.isNull(_columnIndexOfFinesIcon)) && _stmt.isNull(_columnIndexOfFinesDeeplink))) {
            _tmpFinesGroup = null
          } else {
            val _tmpFinesGroupTitle: String?
            if (_stmt.isNull(_columnIndexOfFinesTitle)) {
              _tmpFinesGroupTitle = null
            } else {
              _tmpFinesGroupTitle = _stmt.getText(_columnIndexOfFinesTitle)
            }
            val _tmpFinesGroupLevel: String?
            if (_stmt.isNull(_columnIndexOfFinesLevel)) {
              _tmpFinesGroupLevel = null
            } else {
              _tmpFinesGroupLevel = _stmt.getText(_columnIndexOfFinesLevel)
            }
            val _tmpFinesGroupCount: Int?
            if (_stmt.isNull(_columnIndexOfFinesCount)) {
              _tmpFinesGroupCount = null
            } else {
              _tmpFinesGroupCount = _stmt.getLong(_columnIndexOfFinesCount).toInt()
            }
            val _tmpAmount: BigDecimal?
            val _tmp_8: String?
            if (_stmt.isNull(_columnIndexOfFinesAmount)) {
              _tmp_8 = null
            } else {
              _tmp_8 = _stmt.getText(_columnIndexOfFinesAmount)
            }
            // Unlike the required amounts elsewhere in this file, a null from the converter is
            // kept here with no error.
            _tmpAmount = __converter.fromDbValue(_tmp_8)
            val _tmpAmountWithDiscount: BigDecimal?
            val _tmp_10: String?
            if (_stmt.isNull(_columnIndexOfFinesAmountWithDiscount)) {
              _tmp_10 = null
            } else {
              _tmp_10 = _stmt.getText(_columnIndexOfFinesAmountWithDiscount)
            }
            _tmpAmountWithDiscount = __converter.fromDbValue(_tmp_10)
            val _tmpFinesGroupIcon: String?
            if (_stmt.isNull(_columnIndexOfFinesIcon)) {
              _tmpFinesGroupIcon = null
            } else {
              _tmpFinesGroupIcon = _stmt.getText(_columnIndexOfFinesIcon)
            }
            val _tmpFinesGroupDeeplink: String?
            if (_stmt.isNull(_columnIndexOfFinesDeeplink)) {
              _tmpFinesGroupDeeplink = null
            } else {
              _tmpFinesGroupDeeplink = _stmt.getText(_columnIndexOfFinesDeeplink)
            }
            _tmpFinesGroup = FinesGroupEmbedded(_tmpFinesGroupTitle,_tmpFinesGroupLevel,_tmpFinesGroupCount,_tmpAmount,_tmpAmountWithDiscount,_tmpFinesGroupIcon,_tmpFinesGroupDeeplink)
          }
          // The embedded objects built above go into the block in the constructor's positional
          // order: tinting, then osago, then fines group.
          _tmpAutoBlock = SmpAutoBlockEntity(_tmpId,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpIcon,_tmpImage,_tmpPlateNumber,_tmpIsEmpty,_tmpDeeplink,_tmpAddDeeplink,_tmpAttentionSummary,_tmpTinting,_tmpOsago,_tmpFinesGroup)
          val _tmpFines: MutableList<SmpFineItemEntity>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // Every id read in the first pass has a list, so checkNotNull only throws if the second
          // pass yields an id that the first pass never saw.
          _tmpFines = checkNotNull(_collectionFines.get(_tmpKey_1))
          _item = SmpAutoBlockWithDetails(_tmpAutoBlock,_tmpFines)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same two-pass relation read as observeAutoBlocks, for home blocks and their service items
   * matched by homeBlockId. It runs in a transaction and watches both smp_home_blocks and
   * smp_home_service_items.
   */
  public override fun observeHomeBlocks(): Flow<List<SmpHomeBlockWithDetails>> {
    val _sql: String = "SELECT * FROM smp_home_blocks"
    return createFlow(__db, true, arrayOf("smp_home_service_items", "smp_home_blocks")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfSubtitle: Int = getColumnIndexOrThrow(_stmt, "subtitle")
        val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfImage: Int = getColumnIndexOrThrow(_stmt, "image")
        val _columnIndexOfAddress: Int = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfIsEmpty: Int = getColumnIndexOrThrow(_stmt, "isEmpty")
        val _columnIndexOfDeeplink: Int = getColumnIndexOrThrow(_stmt, "deeplink")
        val _columnIndexOfHomeId: Int = getColumnIndexOrThrow(_stmt, "homeId")
        val _columnIndexOfAttentionSummary: Int = getColumnIndexOrThrow(_stmt, "attentionSummary")
        // One empty list per home block id, filled later by fillHomeServiceItems.
        val _collectionItems: LongSparseArray<MutableList<SmpHomeServiceItemEntity>> = LongSparseArray<MutableList<SmpHomeServiceItemEntity>>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, mutableListOf<SmpHomeServiceItemEntity>())
          }
        }
        // Rewinds the statement so the second loop rereads every block after the service items are
        // loaded.
        _stmt.reset()
        fillHomeServiceItems(_connection, _collectionItems)
        val _result: MutableList<SmpHomeBlockWithDetails> = mutableListOf()
        while (_stmt.step()) {
          val _item: SmpHomeBlockWithDetails
          val _tmpHomeBlock: SmpHomeBlockEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubtitle: String
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpImage: String
          _tmpImage = _stmt.getText(_columnIndexOfImage)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpIsEmpty: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsEmpty).toInt()
          _tmpIsEmpty = _tmp != 0
          val _tmpDeeplink: String
          _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink)
          // homeId is nullable, so NULL reads as null and any other value is narrowed from Long to
          // Int.
          val _tmpHomeId: Int?
          if (_stmt.isNull(_columnIndexOfHomeId)) {
            _tmpHomeId = null
          } else {
            _tmpHomeId = _stmt.getLong(_columnIndexOfHomeId).toInt()
          }
          val _tmpAttentionSummary: String
          _tmpAttentionSummary = _stmt.getText(_columnIndexOfAttentionSummary)
          _tmpHomeBlock = SmpHomeBlockEntity(_tmpId,_tmpTitle,_tmpSubtitle,_tmpDescription,_tmpIcon,_tmpImage,_tmpAddress,_tmpIsEmpty,_tmpDeeplink,_tmpHomeId,_tmpAttentionSummary)
          val _tmpItems: MutableList<SmpHomeServiceItemEntity>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // A list exists for every id collected in the first pass. Blocks without service items
          // get an empty list.
          _tmpItems = checkNotNull(_collectionItems.get(_tmpKey_1))
          _item = SmpHomeBlockWithDetails(_tmpHomeBlock,_tmpItems)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits autopayments sorted by order, ascending. order is quoted in backticks because ORDER is
   * an SQL keyword. Rows with the same order value come back in SQLite's own order.
   */
  public override fun observeAutopayments(): Flow<List<SmpAutopaymentEntity>> {
    val _sql: String = "SELECT * FROM smp_autopayments ORDER BY `order` ASC"
    return createFlow(__db, false, arrayOf("smp_autopayments")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfAutopaymentId: Int = getColumnIndexOrThrow(_stmt, "autopaymentId")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfAmount: Int = getColumnIndexOrThrow(_stmt, "amount")
        val _columnIndexOfIcon: Int = getColumnIndexOrThrow(_stmt, "icon")
        val _columnIndexOfServiceId: Int = getColumnIndexOrThrow(_stmt, "serviceId")
        val _columnIndexOfAccount: Int = getColumnIndexOrThrow(_stmt, "account")
        val _columnIndexOfSchedule: Int = getColumnIndexOrThrow(_stmt, "schedule")
        val _columnIndexOfNextPaymentDate: Int = getColumnIndexOrThrow(_stmt, "nextPaymentDate")
        val _columnIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
        val _columnIndexOfStatusText: Int = getColumnIndexOrThrow(_stmt, "statusText")
        val _columnIndexOfEditDeeplink: Int = getColumnIndexOrThrow(_stmt, "editDeeplink")
        val _columnIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfKind: Int = getColumnIndexOrThrow(_stmt, "kind")
        val _columnIndexOfAddDeeplink: Int = getColumnIndexOrThrow(_stmt, "addDeeplink")
        val _columnIndexOfSubscribeDeeplink: Int = getColumnIndexOrThrow(_stmt, "subscribeDeeplink")
        val _columnIndexOfNotificationSettingsDeeplink: Int = getColumnIndexOrThrow(_stmt, "notificationSettingsDeeplink")
        val _columnIndexOfEmptyState: Int = getColumnIndexOrThrow(_stmt, "emptyState")
        val _columnIndexOfShowSubscribe: Int = getColumnIndexOrThrow(_stmt, "showSubscribe")
        val _columnIndexOfSubscribeLabel: Int = getColumnIndexOrThrow(_stmt, "subscribeLabel")
        val _result: MutableList<SmpAutopaymentEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SmpAutopaymentEntity
          val _tmpAutopaymentId: Long
          _tmpAutopaymentId = _stmt.getLong(_columnIndexOfAutopaymentId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpAmount: BigDecimal
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfAmount)
          }
          // amount is required here, as in the important items. A NULL or unconvertible value
          // stops the run with an error.
          _tmpAmount = __converter.fromDbValue(_tmp)
            ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          val _tmpIcon: String?
          if (_stmt.isNull(_columnIndexOfIcon)) {
            _tmpIcon = null
          } else {
            _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          }
          // serviceId is read as a nullable Long, matching how the adapter binds it.
          val _tmpServiceId: Long?
          if (_stmt.isNull(_columnIndexOfServiceId)) {
            _tmpServiceId = null
          } else {
            _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId)
          }
          val _tmpAccount: String?
          if (_stmt.isNull(_columnIndexOfAccount)) {
            _tmpAccount = null
          } else {
            _tmpAccount = _stmt.getText(_columnIndexOfAccount)
          }
          val _tmpSchedule: String?
          if (_stmt.isNull(_columnIndexOfSchedule)) {
            _tmpSchedule = null
          } else {
            _tmpSchedule = _stmt.getText(_columnIndexOfSchedule)
          }
          val _tmpNextPaymentDate: String?
          if (_stmt.isNull(_columnIndexOfNextPaymentDate)) {
            _tmpNextPaymentDate = null
          } else {
            _tmpNextPaymentDate = _stmt.getText(_columnIndexOfNextPaymentDate)
          }
          val _tmpStatus: String
          _tmpStatus = _stmt.getText(_columnIndexOfStatus)
          val _tmpStatusText: String?
          if (_stmt.isNull(_columnIndexOfStatusText)) {
            _tmpStatusText = null
          } else {
            _tmpStatusText = _stmt.getText(_columnIndexOfStatusText)
          }
          val _tmpEditDeeplink: String?
          if (_stmt.isNull(_columnIndexOfEditDeeplink)) {
            _tmpEditDeeplink = null
          } else {
            _tmpEditDeeplink = _stmt.getText(_columnIndexOfEditDeeplink)
          }
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpKind: String
          _tmpKind = _stmt.getText(_columnIndexOfKind)
          val _tmpAddDeeplink: String?
          if (_stmt.isNull(_columnIndexOfAddDeeplink)) {
            _tmpAddDeeplink = null
          } else {
            _tmpAddDeeplink = _stmt.getText(_columnIndexOfAddDeeplink)
          }
          val _tmpSubscribeDeeplink: String?
          if (_stmt.isNull(_columnIndexOfSubscribeDeeplink)) {
            _tmpSubscribeDeeplink = null
          } else {
            _tmpSubscribeDeeplink = _stmt.getText(_columnIndexOfSubscribeDeeplink)
          }
          val _tmpNotificationSettingsDeeplink: String?
          if (_stmt.isNull(_columnIndexOfNotificationSettingsDeeplink)) {
            _tmpNotificationSettingsDeeplink = null
          } else {
            _tmpNotificationSettingsDeeplink = _stmt.getText(_columnIndexOfNotificationSettingsDeeplink)
          }
          // emptyState and showSubscribe read as true for any nonzero stored value.
          val _tmpEmptyState: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfEmptyState).toInt()
          _tmpEmptyState = _tmp_1 != 0
          val _tmpShowSubscribe: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfShowSubscribe).toInt()
          _tmpShowSubscribe = _tmp_2 != 0
          val _tmpSubscribeLabel: String?
          if (_stmt.isNull(_columnIndexOfSubscribeLabel)) {
            _tmpSubscribeLabel = null
          } else {
            _tmpSubscribeLabel = _stmt.getText(_columnIndexOfSubscribeLabel)
          }
          _item = SmpAutopaymentEntity(_tmpAutopaymentId,_tmpTitle,_tmpAmount,_tmpIcon,_tmpServiceId,_tmpAccount,_tmpSchedule,_tmpNextPaymentDate,_tmpStatus,_tmpStatusText,_tmpEditDeeplink,_tmpOrder,_tmpKind,_tmpAddDeeplink,_tmpSubscribeDeeplink,_tmpNotificationSettingsDeeplink,_tmpEmptyState,_tmpShowSubscribe,_tmpSubscribeLabel)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits the row whose id is 0, or null when there is none. Rows with any other id are ignored.
   * The Flow watches only smp_autopayment_section.
   */
  public override fun observeAutopaymentSection(): Flow<SmpAutopaymentSectionEntity?> {
    val _sql: String = "SELECT * FROM smp_autopayment_section WHERE id = 0 LIMIT 1"
    return createFlow(__db, false, arrayOf("smp_autopayment_section")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfBadge: Int = getColumnIndexOrThrow(_stmt, "badge")
        val _columnIndexOfAddDeeplink: Int = getColumnIndexOrThrow(_stmt, "addDeeplink")
        val _columnIndexOfIsError: Int = getColumnIndexOrThrow(_stmt, "isError")
        val _columnIndexOfIsEmpty: Int = getColumnIndexOrThrow(_stmt, "isEmpty")
        val _columnIndexOfEmptyTitle: Int = getColumnIndexOrThrow(_stmt, "emptyTitle")
        val _columnIndexOfEmptySubtitle: Int = getColumnIndexOrThrow(_stmt, "emptySubtitle")
        val _columnIndexOfSubscribeDeeplink: Int = getColumnIndexOrThrow(_stmt, "subscribeDeeplink")
        val _columnIndexOfNotificationSettingsDeeplink: Int = getColumnIndexOrThrow(_stmt, "notificationSettingsDeeplink")
        val _result: SmpAutopaymentSectionEntity?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTitle: String?
          if (_stmt.isNull(_columnIndexOfTitle)) {
            _tmpTitle = null
          } else {
            _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          }
          val _tmpBadge: String?
          if (_stmt.isNull(_columnIndexOfBadge)) {
            _tmpBadge = null
          } else {
            _tmpBadge = _stmt.getText(_columnIndexOfBadge)
          }
          val _tmpAddDeeplink: String?
          if (_stmt.isNull(_columnIndexOfAddDeeplink)) {
            _tmpAddDeeplink = null
          } else {
            _tmpAddDeeplink = _stmt.getText(_columnIndexOfAddDeeplink)
          }
          val _tmpIsError: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsError).toInt()
          _tmpIsError = _tmp != 0
          val _tmpIsEmpty: Boolean
          val _tmp_1: Int
          _tmp_1 = _stmt.getLong(_columnIndexOfIsEmpty).toInt()
          _tmpIsEmpty = _tmp_1 != 0
          val _tmpEmptyTitle: String?
          if (_stmt.isNull(_columnIndexOfEmptyTitle)) {
            _tmpEmptyTitle = null
          } else {
            _tmpEmptyTitle = _stmt.getText(_columnIndexOfEmptyTitle)
          }
          val _tmpEmptySubtitle: String?
          if (_stmt.isNull(_columnIndexOfEmptySubtitle)) {
            _tmpEmptySubtitle = null
          } else {
            _tmpEmptySubtitle = _stmt.getText(_columnIndexOfEmptySubtitle)
          }
          val _tmpSubscribeDeeplink: String?
          if (_stmt.isNull(_columnIndexOfSubscribeDeeplink)) {
            _tmpSubscribeDeeplink = null
          } else {
            _tmpSubscribeDeeplink = _stmt.getText(_columnIndexOfSubscribeDeeplink)
          }
          val _tmpNotificationSettingsDeeplink: String?
          if (_stmt.isNull(_columnIndexOfNotificationSettingsDeeplink)) {
            _tmpNotificationSettingsDeeplink = null
          } else {
            _tmpNotificationSettingsDeeplink = _stmt.getText(_columnIndexOfNotificationSettingsDeeplink)
          }
          _result = SmpAutopaymentSectionEntity(_tmpId,_tmpTitle,_tmpBadge,_tmpAddDeeplink,_tmpIsError,_tmpIsEmpty,_tmpEmptyTitle,_tmpEmptySubtitle,_tmpSubscribeDeeplink,_tmpNotificationSettingsDeeplink)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Reads the first row of smp_recommendation_section together with its items, in a transaction
   * that covers both tables. With no WHERE or ORDER BY, SQLite decides which row is first when
   * there are several. Because of LIMIT 1, the first pass collects at most one id.
   */
  public override fun observeRecommendations(): Flow<SmpRecommendations?> {
    val _sql: String = "SELECT * FROM smp_recommendation_section LIMIT 1"
    return createFlow(__db, true, arrayOf("smp_recommendation_items", "smp_recommendation_section")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _collectionItems: LongSparseArray<MutableList<SmpRecommendationItemEntity>> = LongSparseArray<MutableList<SmpRecommendationItemEntity>>()
        while (_stmt.step()) {
          val _tmpKey: Long
          _tmpKey = _stmt.getLong(_columnIndexOfId)
          if (!_collectionItems.containsKey(_tmpKey)) {
            _collectionItems.put(_tmpKey, mutableListOf<SmpRecommendationItemEntity>())
          }
        }
        // Rewinds so the single-row step below starts from the beginning again.
        _stmt.reset()
        fillRecommendationItems(_connection, _collectionItems)
        // An empty section table leaves the map empty, fillRecommendationItems returns at once,
        // and this step returns false, which gives null.
        val _result: SmpRecommendations?
        if (_stmt.step()) {
          val _tmpSmpRecommendationSection: SmpRecommendationSectionEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          _tmpSmpRecommendationSection = SmpRecommendationSectionEntity(_tmpId,_tmpTitle)
          val _tmpItems: MutableList<SmpRecommendationItemEntity>
          val _tmpKey_1: Long
          _tmpKey_1 = _stmt.getLong(_columnIndexOfId)
          // The item list exists because the first pass added this section's id. It can be empty
          // when no items carry that sectionId.
          _tmpItems = checkNotNull(_collectionItems.get(_tmpKey_1))
          _result = SmpRecommendations(_tmpSmpRecommendationSection,_tmpItems)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits every unavailable block as a plain list with no relations. The query has no ORDER BY.
   */
  public override fun observeUnavailableBlocks(): Flow<List<SmpUnavailableBlockEntity>> {
    val _sql: String = "SELECT * FROM smp_unavailable_blocks"
    return createFlow(__db, false, arrayOf("smp_unavailable_blocks")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfService: Int = getColumnIndexOrThrow(_stmt, "service")
        val _result: MutableList<SmpUnavailableBlockEntity> = mutableListOf()
        while (_stmt.step()) {
          val _item: SmpUnavailableBlockEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpService: String
          _tmpService = _stmt.getText(_columnIndexOfService)
          _item = SmpUnavailableBlockEntity(_tmpId,_tmpService)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Adds to each list in _map the fines whose autoBlockId equals that list's key, using one SELECT
   * with an IN list of all the keys. The lists are changed in place and nothing is returned. An
   * empty map returns before any statement is prepared.
   */
  private fun fillFineItems(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<SmpFineItemEntity>>) {
    if (_map.isEmpty()) return
    // Large key sets are fetched in chunks
    if (_map.size() > 999) {
      // Above 999 keys the map is handed to recursiveFetchLongSparseArray, whose callback runs
      // this same method on each smaller map it receives. 999 matches SQLite's long-standing
      // default limit on bound parameters in one statement.
      recursiveFetchLongSparseArray(_map, true) {
        fillFineItems(_connection, it)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`autoBlockId`,`number`,`serviceId`,`amount`,`amountWithDiscount` FROM `smp_fine_items` WHERE `autoBlockId` IN (")
    val _inputSize: Int = _map.size()
    // appendPlaceholders writes one ? per key, separated by commas. With 3 keys the SQL ends in IN
    // (?,?,?).
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    // Parameters are numbered from 1, so key i of the map goes to parameter i + 1, in keyAt order.
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If the result has no autoBlockId column, the method returns and the lists stay as they
      // were. The finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "autoBlockId")
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed indexes follow the order of the SELECT column list above, so a change to that
      // list means changing these numbers too.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfAutoBlockId: Int = 1
      val _columnIndexOfNumber: Int = 2
      val _columnIndexOfServiceId: Int = 3
      val _columnIndexOfAmount: Int = 4
      val _columnIndexOfAmountWithDiscount: Int = 5
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // Each row is added to the list of its block. A key not in the map is skipped. Within a
        // list, fines keep the order in which the query returns them, because there is no ORDER
        // BY.
        val _tmpRelation: MutableList<SmpFineItemEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: SmpFineItemEntity
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpAutoBlockId: Long
          _tmpAutoBlockId = _stmt.getLong(_columnIndexOfAutoBlockId)
          val _tmpNumber: String
          _tmpNumber = _stmt.getText(_columnIndexOfNumber)
          val _tmpServiceId: Int
          _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId).toInt()
          val _tmpAmount: BigDecimal
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfAmount)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfAmount)
          }
          // A fine's amount is required. If it converts to null, the error ends the whole
          // observeAutoBlocks run, not just this row.
          _tmpAmount = __converter.fromDbValue(_tmp)
            ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          val _tmpAmountWithDiscount: BigDecimal?
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfAmountWithDiscount)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfAmountWithDiscount)
          }
          _tmpAmountWithDiscount = __converter.fromDbValue(_tmp_1)
          _item_1 = SmpFineItemEntity(_tmpId,_tmpAutoBlockId,_tmpNumber,_tmpServiceId,_tmpAmount,_tmpAmountWithDiscount)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same keyed lookup as fillFineItems, for home service items matched by homeBlockId. It has the
   * same empty-map return, the same 999-key split and the same in-place filling of the lists.
   */
  private fun fillHomeServiceItems(_connection: SQLiteConnection, _map: LongSparseArray<MutableList<SmpHomeServiceItemEntity>>) {
    if (_map.isEmpty()) return
    // Large key sets are fetched in chunks
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fillHomeServiceItems(_connection, it)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `itemId`,`homeBlockId`,`level`,`icon`,`title`,`balance`,`account`,`serviceId` FROM `smp_home_service_items` WHERE `homeBlockId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // A missing homeBlockId column leaves every list empty, and the statement is still closed.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "homeBlockId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions 0 to 7 follow the SELECT column order, from itemId to serviceId.
      val _columnIndexOfItemId: Int = 0
      val _columnIndexOfHomeBlockId: Int = 1
      val _columnIndexOfLevel: Int = 2
      val _columnIndexOfIcon: Int = 3
      val _columnIndexOfTitle: Int = 4
      val _columnIndexOfBalance: Int = 5
      val _columnIndexOfAccount: Int = 6
      val _columnIndexOfServiceId: Int = 7
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<SmpHomeServiceItemEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: SmpHomeServiceItemEntity
          val _tmpItemId: String
          _tmpItemId = _stmt.getText(_columnIndexOfItemId)
          val _tmpHomeBlockId: Long
          _tmpHomeBlockId = _stmt.getLong(_columnIndexOfHomeBlockId)
          val _tmpLevel: String
          _tmpLevel = _stmt.getText(_columnIndexOfLevel)
          val _tmpIcon: String
          _tmpIcon = _stmt.getText(_columnIndexOfIcon)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpBalance: BigDecimal
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfBalance)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfBalance)
          }
          // balance is required, and a null conversion stops the observeHomeBlocks run with an
          // error.
          _tmpBalance = __converter.fromDbValue(_tmp)
            ?: error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          val _tmpAccount: String
          _tmpAccount = _stmt.getText(_columnIndexOfAccount)
          val _tmpServiceId: Int
          _tmpServiceId = _stmt.getLong(_columnIndexOfServiceId).toInt()
          _item_1 = SmpHomeServiceItemEntity(_tmpItemId,_tmpHomeBlockId,_tmpLevel,_tmpIcon,_tmpTitle,_tmpBalance,_tmpAccount,_tmpServiceId)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same keyed lookup for recommendation items matched by sectionId. When called from
   * observeRecommendations, the map holds at most one key, so the IN list has one placeholder.
   */
  private fun fillRecommendationItems(
    _connection: SQLiteConnection,
    _map: LongSparseArray<MutableList<SmpRecommendationItemEntity>>,
  ) {
    if (_map.isEmpty()) return
    // Large key sets are fetched in chunks
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, true) {
        fillRecommendationItems(_connection, it)
      }
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `position`,`sectionId`,`type`,`iconUrl`,`title`,`subtitle`,`buttonLabel`,`deeplink` FROM `smp_recommendation_items` WHERE `sectionId` IN (")
    val _inputSize: Int = _map.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    var _argIndex: Int = 1
    for (i in 0 until _map.size()) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "sectionId")
      if (_itemKeyIndex == -1) {
        return
      }
      // Positions 0 to 7 follow the SELECT list. position is read into each item, but the query
      // does not sort by it, so items keep the order in which the rows are returned.
      val _columnIndexOfPosition: Int = 0
      val _columnIndexOfSectionId: Int = 1
      val _columnIndexOfType: Int = 2
      val _columnIndexOfIconUrl: Int = 3
      val _columnIndexOfTitle: Int = 4
      val _columnIndexOfSubtitle: Int = 5
      val _columnIndexOfButtonLabel: Int = 6
      val _columnIndexOfDeeplink: Int = 7
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        val _tmpRelation: MutableList<SmpRecommendationItemEntity>? = _map[_tmpKey]
        if (_tmpRelation != null) {
          val _item_1: SmpRecommendationItemEntity
          val _tmpPosition: Int
          _tmpPosition = _stmt.getLong(_columnIndexOfPosition).toInt()
          val _tmpSectionId: Long
          _tmpSectionId = _stmt.getLong(_columnIndexOfSectionId)
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpIconUrl: String
          _tmpIconUrl = _stmt.getText(_columnIndexOfIconUrl)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpSubtitle: String
          _tmpSubtitle = _stmt.getText(_columnIndexOfSubtitle)
          val _tmpButtonLabel: String
          _tmpButtonLabel = _stmt.getText(_columnIndexOfButtonLabel)
          val _tmpDeeplink: String
          _tmpDeeplink = _stmt.getText(_columnIndexOfDeeplink)
          _item_1 = SmpRecommendationItemEntity(_tmpPosition,_tmpSectionId,_tmpType,_tmpIconUrl,_tmpTitle,_tmpSubtitle,_tmpButtonLabel,_tmpDeeplink)
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Reports that this DAO needs no converter supplied from outside. The one it uses is created in
   * the __converter field.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
