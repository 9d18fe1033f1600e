/*
 * Stores payment cards, their balances and their HUMO relation rows in the SQLite tables card,
 * card_balance and humo_pay_card_relation, and reads them back joined into CardDto rows. Three
 * insert adapters are built in init. Each holds an INSERT OR REPLACE statement and a binder that
 * flattens an entity into positional parameters, so a row that collides with an existing key is
 * replaced instead of duplicated. Every read builds one SELECT, steps through its rows, decodes
 * each column by index through the shared converter fields, and closes the statement in a finally
 * block. Write and read paths alike put their work in a lambda passed to sk6 or eja together with
 * the database held in __db.
 */
package uz.myid.android.sdk

import uz.click.evo.data.enums.CardCurrency
import uz.click.evo.data.local.dao.CardDao

import androidx.compose.foundation.background

import java.math.BigDecimal
import uz.click.evo.data.local.convertors.StringArrayListTypeConvertor
import uz.click.evo.data.local.entity.Card
import uz.click.evo.data.local.entity.CardBalance
import uz.click.evo.data.local.entity.HumoPayCardRelation

/**
 * Takes the database as its only constructor argument. The converters and adapters are created
 * once per instance and shared by every method, so any change to a converter's format affects both
 * writing and reading.
 */
public class CardDaoImpl(
  __db: tol,
) : CardDao() {
  /**
   * Handed to sk6 and eja on every call. No method opens a connection itself; each works with the
   * connection it receives as the lambda argument.
   */
  private val __db: tol

  /**
   * Binds all 55 card columns and is used by insertCards. Its parameter order must follow the
   * column list in its own SQL exactly.
   */
  private val __insertAdapterOfCard: yc9<Card>

  /**
   * Built from HumoPayCardRelationInsertionAdapter and used only by updateHumoPayRelation.
   */
  private val __insertAdapterOfHumoPayCardRelation: yc9<HumoPayCardRelation>

  /**
   * Used only by upsertBalance. Its SQL turns a zero card id into NULL before storing it.
   */
  private val __insertAdapterOfCardBalance: yc9<CardBalance>

  /**
   * Converts CardCurrency in both directions. It is used for the card's own currency (parameter 13
   * on write, column 24 on read) and for the monitoring currency (parameter 53 on write, column 36
   * on read).
   */
  private val __currencyConverter: CardCurrencyConverter = CardCurrencyConverter()

  /**
   * Turns the transfer permission list into one text value (parameter 28 on write) and back into a
   * list (column 32 on read).
   */
  private val __stringArrayListTypeConvertor: StringArrayListTypeConvertor = StringArrayListTypeConvertor()

  /**
   * Turns BigDecimal amounts into text and back. The balance, the five transfer-limit values and
   * the monitoring price all pass through it, so changing its text format changes how rows already
   * stored are read back.
   */
  private val __bigDecimalConverter: BigDecimalConverter = BigDecimalConverter()

  /**
   * Serializes options.buttonSet into parameter 49 on write and parses column 21 on read.
   */
  private val __buttonSetConverter: ButtonSetConverter = ButtonSetConverter()
  /**
   * Assigns __db and the three adapters. The converter fields above are initialized first because
   * Kotlin runs initializers in declaration order. The anonymous adapters reach those converters
   * through this@CardDaoImpl when they bind.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfCard = object : yc9<Card>() {
      // Names 55 columns and has 55 placeholders, and parameter N of the binder below fills column
      // N of this list. OR REPLACE means a row that collides with an existing one on a primary or
      // unique key is deleted and the new row inserted, so re-inserting a card overwrites every
      // one of its columns.
      public override fun b(): String = "INSERT OR REPLACE INTO `card` (`id`,`cardNumberHash`,`bankCode`,`bankName`,`bankShortName`,`cardName`,`cardNumber`,`cardExpireDate`,`cardStatus`,`cardStatusText`,`cardToken`,`cardType`,`cardCurrency`,`isClickCard`,`fontColor`,`cardHolder`,`monitoringStatus`,`isDefault`,`badgeUrl`,`isIdentified`,`isSecureCodeAvailable`,`isSecureCodeEnabled`,`bankColor`,`hasDetails`,`payment`,`removable`,`clickPass`,`transfer`,`blockable`,`copyNumber`,`activation`,`history`,`setAsDefault`,`availableBalance`,`tokenization`,`background`,`logo`,`miniLogo`,`cardTypeLogo`,`cardTypeMiniLogo`,`whiteBankLogo`,`whiteCardLogo`,`sendMinLimit`,`sendMaxLimit`,`receiveMinLimit`,`receiveMaxLimit`,`percent`,`isMasked`,`buttonSet`,`displayType`,`available`,`price`,`currency`,`status`,`toggle`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

      // Binds by position in the same order as the column list. The nested permission, image,
      // transferLimits, options and monitoring objects are flattened into positions 25 to 55.
      // Booleans become 1 or 0 and Int values are widened to Long.
      public override fun a(statement: vxl, entity: Card) {
        // id fills position 1. The readers return it as accountId, and getCard matches on it.
        statement.r(1, entity.id)
        statement.Z(2, entity.cardNumberHash)
        // bankCode is nullable, so null takes its own branch. The same two-branch pattern repeats
        // for every nullable field below.
        val _tmpBankCode: String? = entity.bankCode
        if (_tmpBankCode == null) {
          statement.t(3)
        } else {
          statement.Z(3, _tmpBankCode)
        }
        statement.Z(4, entity.bankName)
        statement.Z(5, entity.bankShortName)
        val _tmpCardName: String? = entity.cardName
        if (_tmpCardName == null) {
          statement.t(6)
        } else {
          statement.Z(6, _tmpCardName)
        }
        statement.Z(7, entity.cardNumber)
        statement.Z(8, entity.cardExpireDate)
        // cardStatus is stored as its Int value. The count queries and the isActive expression
        // compare it with 1, so only status 1 is treated as active.
        statement.r(9, entity.cardStatus.toLong())
        statement.Z(10, entity.cardStatusText)
        statement.Z(11, entity.cardToken)
        statement.Z(12, entity.cardType)
        // The converter result is nullable, so it is checked before binding even though the entity
        // field is passed straight in.
        val _tmp: String? = this@CardDaoImpl.__currencyConverter.fromCardCurrency(entity.cardCurrency)
        if (_tmp == null) {
          statement.t(13)
        } else {
          statement.Z(13, _tmp)
        }
        // Example: isClickCard true is stored as 1 and false as 0. The readers turn any nonzero
        // value back into true.
        statement.r(14, if (entity.isClickCard) 1L else 0L)
        statement.Z(15, entity.fontColor)
        val _tmpCardHolder: String? = entity.cardHolder
        if (_tmpCardHolder == null) {
          statement.t(16)
        } else {
          statement.Z(16, _tmpCardHolder)
        }
        // monitoringStatus is written as an Int but read back as a Boolean, so a stored 2 reads as
        // true. getMonitoringCardsCount matches only the value 1.
        statement.r(17, entity.monitoringStatus.toLong())
        statement.r(18, if (entity.isDefault) 1L else 0L)
        val _tmpBadgeUrl: String? = entity.badgeUrl
        if (_tmpBadgeUrl == null) {
          statement.t(19)
        } else {
          statement.Z(19, _tmpBadgeUrl)
        }
        // isIdentified is a nullable Boolean, so position 20 can hold three states: true becomes
        // 1, false becomes 0, and null takes the separate branch.
        val _tmp_1: Int? = entity.isIdentified?.let { if (it) 1 else 0 }
        if (_tmp_1 == null) {
          statement.t(20)
        } else {
          statement.r(20, _tmp_1.toLong())
        }
        statement.r(21, if (entity.isSecureCodeAvailable) 1L else 0L)
        statement.r(22, if (entity.isSecureCodeEnabled) 1L else 0L)
        val _tmpBankColor: String? = entity.bankColor
        if (_tmpBankColor == null) {
          statement.t(23)
        } else {
          statement.Z(23, _tmpBankColor)
        }
        statement.r(24, if (entity.hasDetails) 1L else 0L)
        // The Int members payment, removable and clickPass keep their numeric values. The Boolean
        // members from blockable onward become 1 or 0.
        val _permission: DynamicAccountPermission = entity.permission
        statement.r(25, _permission.payment.toLong())
        statement.r(26, _permission.removable.toLong())
        statement.r(27, _permission.clickPass.toLong())
        // The transfer list becomes a single string. The readers raise an error if that string
        // cannot be turned back into a list.
        statement.Z(28, this@CardDaoImpl.__stringArrayListTypeConvertor.arrayListToString(_permission.transfer))
        statement.r(29, if (_permission.blockable) 1L else 0L)
        statement.r(30, if (_permission.copyNumber) 1L else 0L)
        statement.r(31, if (_permission.activation) 1L else 0L)
        statement.r(32, if (_permission.history) 1L else 0L)
        statement.r(33, if (_permission.setAsDefault) 1L else 0L)
        statement.r(34, if (_permission.availableBalance) 1L else 0L)
        statement.r(35, if (_permission.tokenization) 1L else 0L)
        // background, logo and miniLogo are written directly. The four remaining image fields may
        // be null and take the two-branch pattern.
        val _image: DynamicAccountImage = entity.image
        statement.Z(36, _image.background)
        statement.Z(37, _image.logo)
        statement.Z(38, _image.miniLogo)
        val _tmpCardTypeLogo: String? = _image.cardTypeLogo
        if (_tmpCardTypeLogo == null) {
          statement.t(39)
        } else {
          statement.Z(39, _tmpCardTypeLogo)
        }
        val _tmpCardTypeMiniLogo: String? = _image.cardTypeMiniLogo
        if (_tmpCardTypeMiniLogo == null) {
          statement.t(40)
        } else {
          statement.Z(40, _tmpCardTypeMiniLogo)
        }
        val _tmpWhiteBankLogo: String? = _image.whiteBankLogo
        if (_tmpWhiteBankLogo == null) {
          statement.t(41)
        } else {
          statement.Z(41, _tmpWhiteBankLogo)
        }
        val _tmpWhiteCardLogo: String? = _image.whiteCardLogo
        if (_tmpWhiteCardLogo == null) {
          statement.t(42)
        } else {
          statement.Z(42, _tmpWhiteCardLogo)
        }
        // Each limit is converted to text first, and a null conversion result takes the separate
        // branch. On read, sendMinLimit, receiveMinLimit and percent are required and raise an
        // error when they decode to null. sendMaxLimit and receiveMaxLimit may come back null.
        val _transferLimits: DynamicAccountTransferLimits = entity.transferLimits
        val _tmp_2: String? = this@CardDaoImpl.__bigDecimalConverter.fromBigDecimal(_transferLimits.sendMinLimit)
        if (_tmp_2 == null) {
          statement.t(43)
        } else {
          statement.Z(43, _tmp_2)
        }
        // sendMaxLimit is typed non-null here, but the readers decode it as nullable.
        val _tmpSendMaxLimit: BigDecimal = _transferLimits.sendMaxLimit
        val _tmp_3: String? = this@CardDaoImpl.__bigDecimalConverter.fromBigDecimal(_tmpSendMaxLimit)
        if (_tmp_3 == null) {
          statement.t(44)
        } else {
          statement.Z(44, _tmp_3)
        }
        val _tmp_4: String? = this@CardDaoImpl.__bigDecimalConverter.fromBigDecimal(_transferLimits.receiveMinLimit)
        if (_tmp_4 == null) {
          statement.t(45)
        } else {
          statement.Z(45, _tmp_4)
        }
        val _tmpReceiveMaxLimit: BigDecimal = _transferLimits.receiveMaxLimit
        val _tmp_5: String? = this@CardDaoImpl.__bigDecimalConverter.fromBigDecimal(_tmpReceiveMaxLimit)
        if (_tmp_5 == null) {
          statement.t(46)
        } else {
          statement.Z(46, _tmp_5)
        }
        val _tmp_6: String? = this@CardDaoImpl.__bigDecimalConverter.fromBigDecimal(_transferLimits.percent)
        if (_tmp_6 == null) {
          statement.t(47)
        } else {
          statement.Z(47, _tmp_6)
        }
        // isMasked goes to position 48, the serialized buttonSet to 49 and displayType to 50.
        val _options: DynamicAccountOptions = entity.options
        statement.r(48, if (_options.isMasked) 1L else 0L)
        // The serialized buttonSet is bound directly, with no null branch, unlike the converted
        // currency and amount values.
        statement.Z(49, this@CardDaoImpl.__buttonSetConverter.fromButtonSet(_options.buttonSet))
        statement.Z(50, _options.displayType)
        // available at 51 and toggle at 55 feed getMonitoringCardsCount, together with
        // monitoringStatus at 17.
        val _monitoring: DynamicAccountMonitoring = entity.monitoring
        statement.r(51, if (_monitoring.available) 1L else 0L)
        val _tmp_7: String? = this@CardDaoImpl.__bigDecimalConverter.fromBigDecimal(_monitoring.price)
        if (_tmp_7 == null) {
          statement.t(52)
        } else {
          statement.Z(52, _tmp_7)
        }
        // Reuses the card currency converter for the monitoring currency. The readers accept a
        // null monitoring currency, whereas a null card currency raises an error.
        val _tmp_8: String? = this@CardDaoImpl.__currencyConverter.fromCardCurrency(_monitoring.currency)
        if (_tmp_8 == null) {
          statement.t(53)
        } else {
          statement.Z(53, _tmp_8)
        }
        // status at 54 and toggle at 55 close the list and match the last two names in the INSERT
        // columns.
        statement.r(54, if (_monitoring.status) 1L else 0L)
        statement.r(55, if (_monitoring.toggle) 1L else 0L)
      }
    }
    // The relation adapter is a named class rather than an anonymous object because it needs no
    // converter from this instance.
    this.__insertAdapterOfHumoPayCardRelation = HumoPayCardRelationInsertionAdapter()
    // Writes one card_balance row per CardBalance: the card id, the balance as converter text and
    // the syncing flag.
    this.__insertAdapterOfCardBalance = object : yc9<CardBalance>() {
      // nullif(?, 0) stores NULL when the bound id equals 0 and stores the id itself otherwise.
      // Example: id 0 gives card_id NULL, and id 42 gives 42. A NULL card_id never satisfies
      // card_id = id, so such a row does not join to any card.
      public override fun b(): String = "INSERT OR REPLACE INTO `card_balance` (`card_id`,`balance`,`syncing`) VALUES (nullif(?, 0),?,?)"

      public override fun a(statement: vxl, entity: CardBalance) {
        // The entity id becomes card_id, subject to the zero-to-NULL mapping in the SQL.
        statement.r(1, entity.id)
        // A null balance conversion takes the separate branch. Readers later return that balance
        // as null.
        val _tmp: String? = this@CardDaoImpl.__bigDecimalConverter.fromBigDecimal(entity.balance)
        if (_tmp == null) {
          statement.t(2)
        } else {
          statement.Z(2, _tmp)
        }
        // syncing is stored as 1 or 0. getNonUpdatedAccountIds selects rows with syncing = 1, and
        // the readers derive isUpdated from syncing = 0, so true here reads back as isUpdated
        // false.
        statement.r(3, if (entity.syncing) 1L else 0L)
      }
    }
  }

  /**
   * Hands the whole list and the connection to the card adapter in one sk6.e call, with the same
   * arguments the other write methods pass.
   */
  public override fun insertCards(cards: List<Card>) {
    sk6.e(__db, false, true) { _connection ->
      __insertAdapterOfCard.c(_connection, cards)
    }
  }

  public override fun deleteCards() {
    // Has no WHERE clause, so every card row is removed. The statement touches only card; any
    // balance or relation rows left behind no longer appear in the readers, which all start FROM
    // card.
    val _sql: String = "DELETE FROM card"
    sk6.e(__db, false, true) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        // The statement is closed in finally, so it is released even when executing it throws.
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Despite the update name, this goes through INSERT OR REPLACE: relation rows that collide on a
   * key are replaced and the others are inserted.
   */
  public override fun updateHumoPayRelation(humoRelations: List<HumoPayCardRelation>) {
    sk6.e(__db, false, true) { _connection ->
      __insertAdapterOfHumoPayCardRelation.c(_connection, humoRelations)
    }
  }

  public override fun updateRelationMonitoring(isEnable: Boolean) {
    // Has no WHERE clause, so the flag changes on every card_balance row at once. Example:
    // isEnable true writes syncing = 1 for all balances, after which every joined card reads
    // isUpdated false.
    val _sql: String = "UPDATE card_balance SET syncing = ?"
    sk6.e(__db, false, true) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      val _tmp: Int = if (isEnable) 1 else 0
      try {
        // The single parameter carries 1 for true and 0 for false.
        _stmt.r(1, _tmp.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Writes through INSERT OR REPLACE with the zero-id mapping from the balance adapter's SQL, so
   * an existing balance row for the same key is overwritten.
   */
  public override fun upsertBalance(items: List<CardBalance>) {
    sk6.e(__db, false, true) { _connection ->
      __insertAdapterOfCardBalance.c(_connection, items)
    }
  }

  // Runs the base implementation inside a write transaction.
  public override fun updateCards(cards: List<Card>) {
    sk6.e(__db, false, true) { _ ->
      super.updateCards(cards)
    }
  }

  // Runs the base implementation inside a write transaction.
  public override fun updateCards(cards: List<Card>, syncing: Boolean) {
    sk6.e(__db, false, true) { _ ->
      super.updateCards(cards, syncing)
    }
  }

  /**
   * Builds the list inside the lambda passed to eja.a, together with the names of the three tables
   * the query reads, and returns the jha that call produces.
   */
  public override fun getAllCardsByCoroutines(): jha<List<CardDto>> {
    // Selects 54 columns, indexed 0 to 53 in this order, and every decode step below relies on
    // those indexes. The two LEFT JOINs keep cards that have no balance or relation row; for those
    // cards the joined columns come back NULL. cardStatus=1 yields isActive and syncing=0 yields
    // isUpdated. Rows are ordered with the default card first, then by cardType text.
    val _sql: String =
        "SELECT id as accountId, cardNumberHash as cardNumberHash, removable as isRemovable, bankName as bankName, bankShortName as bankShortName, cardHolder as cardHolder,  cardName as cardName, balance, cardNumber, cardStatus=1 as isActive, cardExpireDate, background as backgroundUrl, logo as logoUrl, miniLogo as miniLogoUrl, cardTypeLogo as cardTypeLogoUrl, cardTypeMiniLogo, blockable, copyNumber, activation, hasDetails, isMasked, buttonSet, displayType, cardType, cardCurrency, isClickCard, cardStatus, cardStatusText, monitoringStatus, isDefault as defaultCard, badgeUrl as badgeUrl, isIdentified as isIdentified, transfer, payment, available, price, currency as monitoringCurrency, status, toggle, history, setAsDefault, availableBalance, tokenization, sendMinLimit, sendMaxLimit, receiveMinLimit, receiveMaxLimit, percent, clickPass, syncing=0 as isUpdated, hashExternalId, whiteBankLogo, whiteCardLogo, bankColor FROM card LEFT JOIN card_balance ON card_id = id LEFT JOIN humo_pay_card_relation ON humo_card_id = id ORDER BY  isDefault DESC, cardType"
    // The array lists exactly the tables named in the FROM and JOIN clauses, so a new join needs
    // its table added here too.
    return eja.a(__db, false, arrayOf("card", "card_balance", "humo_pay_card_relation")) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        val _result: MutableList<CardDto> = mutableListOf()
        // Builds one CardDto per joined row. A card matched by several balance or relation rows
        // therefore appears once per match.
        while (_stmt.step()) {
          val _item: CardDto
          val _tmpAccountId: Long
          // Column indexes follow the SELECT list exactly. The CardDto call below takes the values
          // in a different order, so both must be edited together when a column is added.
          _tmpAccountId = _stmt.getLong(0)
          val _tmpCardNumberHash: String
          _tmpCardNumberHash = _stmt.F1(1)
          val _tmpIsRemovable: Boolean
          val _tmp: Int
          // Boolean columns are read as integers, and any nonzero value counts as true.
          _tmp = _stmt.getLong(2).toInt()
          _tmpIsRemovable = _tmp != 0
          val _tmpBankName: String
          _tmpBankName = _stmt.F1(3)
          val _tmpBankShortName: String
          _tmpBankShortName = _stmt.F1(4)
          val _tmpCardHolder: String?
          if (_stmt.isNull(5)) {
            _tmpCardHolder = null
          } else {
            _tmpCardHolder = _stmt.F1(5)
          }
          val _tmpCardName: String
          _tmpCardName = _stmt.F1(6)
          val _tmpBalance: BigDecimal?
          val _tmp_1: String?
          if (_stmt.isNull(7)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.F1(7)
          }
          // balance comes from card_balance, so a card without a balance row hands null to the
          // converter.
          _tmpBalance = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_1)
          val _tmpCardNumber: String
          _tmpCardNumber = _stmt.F1(8)
          val _tmpIsActive: Boolean
          val _tmp_2: Int
          // isActive is the SQL value of cardStatus=1. A card with status 2 reads false here,
          // while column 26 still carries the 2.
          _tmp_2 = _stmt.getLong(9).toInt()
          _tmpIsActive = _tmp_2 != 0
          val _tmpCardExpireDate: String
          _tmpCardExpireDate = _stmt.F1(10)
          val _tmpBackgroundUrl: String
          _tmpBackgroundUrl = _stmt.F1(11)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.F1(12)
          val _tmpMiniLogoUrl: String
          _tmpMiniLogoUrl = _stmt.F1(13)
          val _tmpCardTypeLogoUrl: String?
          if (_stmt.isNull(14)) {
            _tmpCardTypeLogoUrl = null
          } else {
            _tmpCardTypeLogoUrl = _stmt.F1(14)
          }
          val _tmpCardTypeMiniLogo: String?
          if (_stmt.isNull(15)) {
            _tmpCardTypeMiniLogo = null
          } else {
            _tmpCardTypeMiniLogo = _stmt.F1(15)
          }
          val _tmpBlockable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(16).toInt()
          _tmpBlockable = _tmp_3 != 0
          val _tmpCopyNumber: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(17).toInt()
          _tmpCopyNumber = _tmp_4 != 0
          val _tmpActivation: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(18).toInt()
          _tmpActivation = _tmp_5 != 0
          val _tmpHasDetails: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(19).toInt()
          _tmpHasDetails = _tmp_6 != 0
          val _tmpIsMasked: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(20).toInt()
          _tmpIsMasked = _tmp_7 != 0
          val _tmpButtonSet: ButtonSet
          val _tmp_8: String
          _tmp_8 = _stmt.F1(21)
          // buttonSet is read with no isNull check and converted directly.
          _tmpButtonSet = this@CardDaoImpl.__buttonSetConverter.toButtonSet(_tmp_8)
          val _tmpDisplayType: String
          _tmpDisplayType = _stmt.F1(22)
          val _tmpCardType: String
          _tmpCardType = _stmt.F1(23)
          val _tmpCardCurrency: CardCurrency
          val _tmp_9: String?
          if (_stmt.isNull(24)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.F1(24)
          }
          // The card currency must decode to a value. A null converter result stops the whole read
          // with the IllegalStateException that error throws, not just this row.
          val _tmp_10: CardCurrency? = this@CardDaoImpl.__currencyConverter.toCardCurrency(_tmp_9)
          if (_tmp_10 == null) {
            error("Expected NON-NULL 'uz.click.evo.`data`.enums.CardCurrency', but it was NULL.")
          } else {
            _tmpCardCurrency = _tmp_10
          }
          val _tmpIsClickCard: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(25).toInt()
          _tmpIsClickCard = _tmp_11 != 0
          val _tmpCardStatus: Int
          _tmpCardStatus = _stmt.getLong(26).toInt()
          val _tmpCardStatusText: String
          _tmpCardStatusText = _stmt.F1(27)
          val _tmpMonitoringStatus: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(28).toInt()
          _tmpMonitoringStatus = _tmp_12 != 0
          val _tmpDefaultCard: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(29).toInt()
          _tmpDefaultCard = _tmp_13 != 0
          val _tmpBadgeUrl: String?
          if (_stmt.isNull(30)) {
            _tmpBadgeUrl = null
          } else {
            _tmpBadgeUrl = _stmt.F1(30)
          }
          val _tmpIsIdentified: Boolean?
          val _tmp_14: Int?
          if (_stmt.isNull(31)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(31).toInt()
          }
          val _tmp_15: Int? = _tmp_14
          // Keeps the three states the adapter wrote: NULL gives null, 0 gives false, and any
          // other value gives true.
          _tmpIsIdentified = _tmp_15?.let { it != 0 }
          val _tmpTransfer: ArrayList<String>
          val _tmp_16: String
          _tmp_16 = _stmt.F1(32)
          // The transfer text is read with no isNull check, and a null list from the converter
          // raises IllegalStateException.
          _tmpTransfer =
              this@CardDaoImpl.__stringArrayListTypeConvertor.stringToArrayList(_tmp_16)
              ?: error("Expected NON-NULL 'java.util.ArrayList<kotlin.String>', but it was NULL.")
          val _tmpPayment: Int
          _tmpPayment = _stmt.getLong(33).toInt()
          val _tmpAvailable: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(34).toInt()
          _tmpAvailable = _tmp_17 != 0
          val _tmpPrice: BigDecimal?
          val _tmp_18: String?
          if (_stmt.isNull(35)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.F1(35)
          }
          _tmpPrice = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_18)
          val _tmpMonitoringCurrency: CardCurrency?
          val _tmp_19: String?
          if (_stmt.isNull(36)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.F1(36)
          }
          // Unlike the card currency, a null monitoring currency is accepted and passed on.
          _tmpMonitoringCurrency = this@CardDaoImpl.__currencyConverter.toCardCurrency(_tmp_19)
          val _tmpStatus: Boolean
          val _tmp_21: Int
          _tmp_21 = _stmt.getLong(37).toInt()
          _tmpStatus = _tmp_21 != 0
          val _tmpToggle: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(38).toInt()
          _tmpToggle = _tmp_22 != 0
          val _tmpHistory: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(39).toInt()
          _tmpHistory = _tmp_23 != 0
          val _tmpSetAsDefault: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(40).toInt()
          _tmpSetAsDefault = _tmp_24 != 0
          val _tmpAvailableBalance: Boolean
          val _tmp_25: Int
          _tmp_25 = _stmt.getLong(41).toInt()
          _tmpAvailableBalance = _tmp_25 != 0
          val _tmpTokenization: Boolean
          val _tmp_26: Int
          _tmp_26 = _stmt.getLong(42).toInt()
          _tmpTokenization = _tmp_26 != 0
          val _tmpSendMinLimit: BigDecimal
          val _tmp_27: String?
          if (_stmt.isNull(43)) {
            _tmp_27 = null
          } else {
            _tmp_27 = _stmt.F1(43)
          }
          // sendMinLimit is required, so a NULL column or a null conversion aborts the read. The
          // sendMaxLimit that follows may be null.
          val _tmp_28: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_27)
          if (_tmp_28 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpSendMinLimit = _tmp_28
          }
          val _tmpSendMaxLimit: BigDecimal?
          val _tmp_29: String?
          if (_stmt.isNull(44)) {
            _tmp_29 = null
          } else {
            _tmp_29 = _stmt.F1(44)
          }
          _tmpSendMaxLimit = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_29)
          val _tmpReceiveMinLimit: BigDecimal
          val _tmp_30: String?
          if (_stmt.isNull(45)) {
            _tmp_30 = null
          } else {
            _tmp_30 = _stmt.F1(45)
          }
          val _tmp_31: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_30)
          if (_tmp_31 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpReceiveMinLimit = _tmp_31
          }
          val _tmpReceiveMaxLimit: BigDecimal?
          val _tmp_32: String?
          if (_stmt.isNull(46)) {
            _tmp_32 = null
          } else {
            _tmp_32 = _stmt.F1(46)
          }
          _tmpReceiveMaxLimit = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_32)
          val _tmpPercent: BigDecimal
          val _tmp_33: String?
          if (_stmt.isNull(47)) {
            _tmp_33 = null
          } else {
            _tmp_33 = _stmt.F1(47)
          }
          val _tmp_34: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_33)
          if (_tmp_34 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpPercent = _tmp_34
          }
          val _tmpClickPass: Int
          _tmpClickPass = _stmt.getLong(48).toInt()
          val _tmpIsUpdated: Boolean
          val _tmp_35: Int
          // isUpdated is the SQL value of syncing=0: syncing 0 gives true and syncing 1 gives
          // false.
          _tmp_35 = _stmt.getLong(49).toInt()
          _tmpIsUpdated = _tmp_35 != 0
          // hashExternalId comes from humo_pay_card_relation and is null for cards without a
          // relation row.
          val _tmpHashExternalId: String?
          if (_stmt.isNull(50)) {
            _tmpHashExternalId = null
          } else {
            _tmpHashExternalId = _stmt.F1(50)
          }
          val _tmpWhiteBankLogo: String?
          if (_stmt.isNull(51)) {
            _tmpWhiteBankLogo = null
          } else {
            _tmpWhiteBankLogo = _stmt.F1(51)
          }
          val _tmpWhiteCardLogo: String?
          if (_stmt.isNull(52)) {
            _tmpWhiteCardLogo = null
          } else {
            _tmpWhiteCardLogo = _stmt.F1(52)
          }
          val _tmpBankColor: String?
          if (_stmt.isNull(53)) {
            _tmpBankColor = null
          } else {
            _tmpBankColor = _stmt.F1(53)
          }
          // The argument order differs from the column order. For example, cardName (column 6) is
          // third, balance (column 7) is sixth, and hashExternalId (column 50) is near the end.
          _item =
              CardDto(_tmpAccountId,_tmpCardNumberHash,_tmpCardName,_tmpBankName,_tmpBankShortName,_tmpBalance,_tmpCardNumber,_tmpCardStatus,_tmpCardStatusText,_tmpIsActive,_tmpCardExpireDate,_tmpBackgroundUrl,_tmpCardHolder,_tmpLogoUrl,_tmpMiniLogoUrl,_tmpCardTypeLogoUrl,_tmpCardTypeMiniLogo,_tmpWhiteBankLogo,_tmpWhiteCardLogo,_tmpBankColor,_tmpCardType,_tmpCardCurrency,_tmpIsClickCard,_tmpMonitoringStatus,_tmpDefaultCard,_tmpBadgeUrl,_tmpIsIdentified,_tmpSendMinLimit,_tmpSendMaxLimit,_tmpReceiveMinLimit,_tmpReceiveMaxLimit,_tmpPercent,_tmpClickPass,_tmpBlockable,_tmpCopyNumber,_tmpActivation,_tmpHasDetails,_tmpIsMasked,_tmpButtonSet,_tmpDisplayType,_tmpTransfer,_tmpPayment,_tmpAvailable,_tmpPrice,_tmpMonitoringCurrency,_tmpStatus,_tmpToggle,_tmpHistory,_tmpSetAsDefault,_tmpIsUpdated,_tmpIsRemovable,_tmpHashExternalId,_tmpTokenization,_tmpAvailableBalance)
          _result.add(_item)
        }
        // A card table with no rows yields an empty list, not null.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Despite its name, the query has no GROUP BY. It returns only HUMO cards whose status is 1,
   * with no ORDER BY.
   */
  public override suspend fun getAllCardsGroupByHumo(): List<CardDto> {
    // isActive in the WHERE clause refers to the select-list alias for cardStatus=1, which SQLite
    // allows, so the filter is cardStatus = 1. The column list matches getAllCardsByCoroutines, so
    // the indexes below are the same.
    val _sql: String =
        "SELECT id as accountId, cardNumberHash as cardNumberHash, removable as isRemovable, bankName as bankName, bankShortName as bankShortName, cardHolder as cardHolder,  cardName as cardName, balance, cardNumber, cardStatus=1 as isActive, cardExpireDate, background as backgroundUrl, logo as logoUrl, miniLogo as miniLogoUrl, cardTypeLogo as cardTypeLogoUrl, cardTypeMiniLogo, blockable, copyNumber, activation, hasDetails, isMasked, buttonSet, displayType, cardType, cardCurrency, isClickCard, cardStatus, cardStatusText, monitoringStatus, isDefault as defaultCard, badgeUrl as badgeUrl, isIdentified as isIdentified, transfer, payment, available, price, currency as monitoringCurrency, status, toggle, history, setAsDefault, availableBalance, tokenization, sendMinLimit, sendMaxLimit, receiveMinLimit, receiveMaxLimit, percent, clickPass, syncing=0 as isUpdated, hashExternalId, whiteBankLogo, whiteCardLogo, bankColor FROM card LEFT JOIN card_balance ON card_id = id LEFT JOIN humo_pay_card_relation ON humo_card_id = id WHERE cardType = 'HUMO' AND isActive = 1"
    // Passes the same arguments as the other suspend reads. The write methods pass false and true
    // instead.
    return sk6.g(__db, true, false) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        val _result: MutableList<CardDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: CardDto
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(0)
          val _tmpCardNumberHash: String
          _tmpCardNumberHash = _stmt.F1(1)
          val _tmpIsRemovable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(2).toInt()
          _tmpIsRemovable = _tmp != 0
          val _tmpBankName: String
          _tmpBankName = _stmt.F1(3)
          val _tmpBankShortName: String
          _tmpBankShortName = _stmt.F1(4)
          val _tmpCardHolder: String?
          if (_stmt.isNull(5)) {
            _tmpCardHolder = null
          } else {
            _tmpCardHolder = _stmt.F1(5)
          }
          val _tmpCardName: String
          _tmpCardName = _stmt.F1(6)
          val _tmpBalance: BigDecimal?
          val _tmp_1: String?
          if (_stmt.isNull(7)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.F1(7)
          }
          // Null when the card has no card_balance row, as in every reader here.
          _tmpBalance = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_1)
          val _tmpCardNumber: String
          _tmpCardNumber = _stmt.F1(8)
          val _tmpIsActive: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(9).toInt()
          _tmpIsActive = _tmp_2 != 0
          val _tmpCardExpireDate: String
          _tmpCardExpireDate = _stmt.F1(10)
          val _tmpBackgroundUrl: String
          _tmpBackgroundUrl = _stmt.F1(11)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.F1(12)
          val _tmpMiniLogoUrl: String
          _tmpMiniLogoUrl = _stmt.F1(13)
          val _tmpCardTypeLogoUrl: String?
          if (_stmt.isNull(14)) {
            _tmpCardTypeLogoUrl = null
          } else {
            _tmpCardTypeLogoUrl = _stmt.F1(14)
          }
          val _tmpCardTypeMiniLogo: String?
          if (_stmt.isNull(15)) {
            _tmpCardTypeMiniLogo = null
          } else {
            _tmpCardTypeMiniLogo = _stmt.F1(15)
          }
          val _tmpBlockable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(16).toInt()
          _tmpBlockable = _tmp_3 != 0
          val _tmpCopyNumber: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(17).toInt()
          _tmpCopyNumber = _tmp_4 != 0
          val _tmpActivation: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(18).toInt()
          _tmpActivation = _tmp_5 != 0
          val _tmpHasDetails: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(19).toInt()
          _tmpHasDetails = _tmp_6 != 0
          val _tmpIsMasked: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(20).toInt()
          _tmpIsMasked = _tmp_7 != 0
          val _tmpButtonSet: ButtonSet
          val _tmp_8: String
          _tmp_8 = _stmt.F1(21)
          _tmpButtonSet = this@CardDaoImpl.__buttonSetConverter.toButtonSet(_tmp_8)
          val _tmpDisplayType: String
          _tmpDisplayType = _stmt.F1(22)
          val _tmpCardType: String
          _tmpCardType = _stmt.F1(23)
          val _tmpCardCurrency: CardCurrency
          val _tmp_9: String?
          if (_stmt.isNull(24)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.F1(24)
          }
          // As in the other readers, a HUMO card whose currency decodes to null makes the whole
          // call fail instead of being skipped.
          val _tmp_10: CardCurrency? = this@CardDaoImpl.__currencyConverter.toCardCurrency(_tmp_9)
          if (_tmp_10 == null) {
            error("Expected NON-NULL 'uz.click.evo.`data`.enums.CardCurrency', but it was NULL.")
          } else {
            _tmpCardCurrency = _tmp_10
          }
          val _tmpIsClickCard: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(25).toInt()
          _tmpIsClickCard = _tmp_11 != 0
          val _tmpCardStatus: Int
          _tmpCardStatus = _stmt.getLong(26).toInt()
          val _tmpCardStatusText: String
          _tmpCardStatusText = _stmt.F1(27)
          val _tmpMonitoringStatus: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(28).toInt()
          _tmpMonitoringStatus = _tmp_12 != 0
          val _tmpDefaultCard: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(29).toInt()
          _tmpDefaultCard = _tmp_13 != 0
          val _tmpBadgeUrl: String?
          if (_stmt.isNull(30)) {
            _tmpBadgeUrl = null
          } else {
            _tmpBadgeUrl = _stmt.F1(30)
          }
          val _tmpIsIdentified: Boolean?
          val _tmp_14: Int?
          if (_stmt.isNull(31)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(31).toInt()
          }
          val _tmp_15: Int? = _tmp_14
          _tmpIsIdentified = _tmp_15?.let { it != 0 }
          val _tmpTransfer: ArrayList<String>
          val _tmp_16: String
          _tmp_16 = _stmt.F1(32)
          _tmpTransfer =
              this@CardDaoImpl.__stringArrayListTypeConvertor.stringToArrayList(_tmp_16)
              ?: error("Expected NON-NULL 'java.util.ArrayList<kotlin.String>', but it was NULL.")
          val _tmpPayment: Int
          _tmpPayment = _stmt.getLong(33).toInt()
          val _tmpAvailable: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(34).toInt()
          _tmpAvailable = _tmp_17 != 0
          val _tmpPrice: BigDecimal?
          val _tmp_18: String?
          if (_stmt.isNull(35)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.F1(35)
          }
          _tmpPrice = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_18)
          val _tmpMonitoringCurrency: CardCurrency?
          val _tmp_19: String?
          if (_stmt.isNull(36)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.F1(36)
          }
          _tmpMonitoringCurrency = this@CardDaoImpl.__currencyConverter.toCardCurrency(_tmp_19)
          val _tmpStatus: Boolean
          val _tmp_21: Int
          _tmp_21 = _stmt.getLong(37).toInt()
          _tmpStatus = _tmp_21 != 0
          val _tmpToggle: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(38).toInt()
          _tmpToggle = _tmp_22 != 0
          val _tmpHistory: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(39).toInt()
          _tmpHistory = _tmp_23 != 0
          val _tmpSetAsDefault: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(40).toInt()
          _tmpSetAsDefault = _tmp_24 != 0
          val _tmpAvailableBalance: Boolean
          val _tmp_25: Int
          _tmp_25 = _stmt.getLong(41).toInt()
          _tmpAvailableBalance = _tmp_25 != 0
          val _tmpTokenization: Boolean
          val _tmp_26: Int
          _tmp_26 = _stmt.getLong(42).toInt()
          _tmpTokenization = _tmp_26 != 0
          val _tmpSendMinLimit: BigDecimal
          val _tmp_27: String?
          if (_stmt.isNull(43)) {
            _tmp_27 = null
          } else {
            _tmp_27 = _stmt.F1(43)
          }
          // Each of the three required amounts raises an error on null, and one bad row fails the
          // entire list.
          val _tmp_28: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_27)
          if (_tmp_28 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpSendMinLimit = _tmp_28
          }
          val _tmpSendMaxLimit: BigDecimal?
          val _tmp_29: String?
          if (_stmt.isNull(44)) {
            _tmp_29 = null
          } else {
            _tmp_29 = _stmt.F1(44)
          }
          _tmpSendMaxLimit = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_29)
          val _tmpReceiveMinLimit: BigDecimal
          val _tmp_30: String?
          if (_stmt.isNull(45)) {
            _tmp_30 = null
          } else {
            _tmp_30 = _stmt.F1(45)
          }
          val _tmp_31: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_30)
          if (_tmp_31 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpReceiveMinLimit = _tmp_31
          }
          val _tmpReceiveMaxLimit: BigDecimal?
          val _tmp_32: String?
          if (_stmt.isNull(46)) {
            _tmp_32 = null
          } else {
            _tmp_32 = _stmt.F1(46)
          }
          _tmpReceiveMaxLimit = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_32)
          val _tmpPercent: BigDecimal
          val _tmp_33: String?
          if (_stmt.isNull(47)) {
            _tmp_33 = null
          } else {
            _tmp_33 = _stmt.F1(47)
          }
          val _tmp_34: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_33)
          if (_tmp_34 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpPercent = _tmp_34
          }
          val _tmpClickPass: Int
          _tmpClickPass = _stmt.getLong(48).toInt()
          val _tmpIsUpdated: Boolean
          val _tmp_35: Int
          _tmp_35 = _stmt.getLong(49).toInt()
          _tmpIsUpdated = _tmp_35 != 0
          val _tmpHashExternalId: String?
          if (_stmt.isNull(50)) {
            _tmpHashExternalId = null
          } else {
            _tmpHashExternalId = _stmt.F1(50)
          }
          val _tmpWhiteBankLogo: String?
          if (_stmt.isNull(51)) {
            _tmpWhiteBankLogo = null
          } else {
            _tmpWhiteBankLogo = _stmt.F1(51)
          }
          val _tmpWhiteCardLogo: String?
          if (_stmt.isNull(52)) {
            _tmpWhiteCardLogo = null
          } else {
            _tmpWhiteCardLogo = _stmt.F1(52)
          }
          val _tmpBankColor: String?
          if (_stmt.isNull(53)) {
            _tmpBankColor = null
          } else {
            _tmpBankColor = _stmt.F1(53)
          }
          // Uses the same argument order as the other readers' CardDto calls.
          _item =
              CardDto(_tmpAccountId,_tmpCardNumberHash,_tmpCardName,_tmpBankName,_tmpBankShortName,_tmpBalance,_tmpCardNumber,_tmpCardStatus,_tmpCardStatusText,_tmpIsActive,_tmpCardExpireDate,_tmpBackgroundUrl,_tmpCardHolder,_tmpLogoUrl,_tmpMiniLogoUrl,_tmpCardTypeLogoUrl,_tmpCardTypeMiniLogo,_tmpWhiteBankLogo,_tmpWhiteCardLogo,_tmpBankColor,_tmpCardType,_tmpCardCurrency,_tmpIsClickCard,_tmpMonitoringStatus,_tmpDefaultCard,_tmpBadgeUrl,_tmpIsIdentified,_tmpSendMinLimit,_tmpSendMaxLimit,_tmpReceiveMinLimit,_tmpReceiveMaxLimit,_tmpPercent,_tmpClickPass,_tmpBlockable,_tmpCopyNumber,_tmpActivation,_tmpHasDetails,_tmpIsMasked,_tmpButtonSet,_tmpDisplayType,_tmpTransfer,_tmpPayment,_tmpAvailable,_tmpPrice,_tmpMonitoringCurrency,_tmpStatus,_tmpToggle,_tmpHistory,_tmpSetAsDefault,_tmpIsUpdated,_tmpIsRemovable,_tmpHashExternalId,_tmpTokenization,_tmpAvailableBalance)
          _result.add(_item)
        }
        // Empty when no active HUMO card exists.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts cards with cardStatus exactly 1, the same test the readers expose as isActive.
   */
  public override suspend fun getActiveCardsCount(): Int {
    val _sql: String = "SELECT COUNT(id) FROM card WHERE cardStatus = 1"
    return sk6.g(__db, true, false) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        val _result: Int
        // An aggregate without GROUP BY yields one row, so the zero fallback applies only if
        // stepping returns no row.
        if (_stmt.step()) {
          val _tmp: Int
          // Example: three cards with statuses 1, 1 and 2 give 2.
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts every card row. COUNT(id) skips only rows whose id is NULL.
   */
  public override suspend fun getAllCardsCount(): Int {
    val _sql: String = "SELECT COUNT(id) FROM card"
    return sk6.g(__db, true, false) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Despite the name, this counts cards whose cardType is not 'WALLET'. IS NOT also counts rows
   * whose cardType is NULL, which != would drop. Example: types VISA, WALLET and HUMO give 2.
   */
  public override suspend fun getAllWalletCardsCount(): Int {
    val _sql: String = "SELECT COUNT(id) FROM card WHERE cardType IS NOT 'WALLET'"
    return sk6.g(__db, true, false) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts cards that are active (status 1) and whose clickPass permission, the Int written at
   * position 27, equals 1.
   */
  public override suspend fun getStatusCardsCount(): Int {
    val _sql: String = "SELECT COUNT(id) FROM card WHERE cardStatus = 1 AND clickPass = 1"
    return sk6.g(__db, true, false) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * All three conditions must hold. A card with monitoringStatus 1 and available 1 but toggle 0 is
   * not counted.
   */
  public override suspend fun getMonitoringCardsCount(): Int {
    val _sql: String = "SELECT COUNT(id) FROM card WHERE monitoringStatus = 1 AND available = 1 AND toggle = 1"
    return sk6.g(__db, true, false) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * The only read that is not suspend; it passes the read arguments to sk6.e instead of sk6.g.
   * CARD_BALANCE matches card_balance because SQLite table names are case-insensitive.
   * COUNT(card_id) skips rows whose card_id was stored as NULL from a zero id.
   */
  public override fun getCardBalancesCount(): Int {
    val _sql: String = "SELECT COUNT(card_id) FROM CARD_BALANCE"
    return sk6.e(__db, true, false) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Int
          _tmp = _stmt.getLong(0).toInt()
          _result = _tmp
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns ids of cards whose balance row has syncing 1 and whose availableBalance permission is
   * 1, when the status is positive or appears in statuses.
   */
  public override suspend fun getNonUpdatedAccountIds(statuses: List<Int>): List<Long> {
    val _stringBuilder: StringBuilder = StringBuilder()
    // syncing = 1 drops cards without a card_balance row, because the LEFT JOIN gives them NULL.
    // cardStatus>0 already admits every positive status, so the list changes the result only
    // through values of zero or below.
    _stringBuilder.append("SELECT id FROM card LEFT JOIN card_balance ON card_id = id WHERE syncing = 1 AND availableBalance = 1 AND (cardStatus>0 OR cardStatus IN (")
    val _inputSize: Int = statuses.size
    // The parameters between the parentheses must number exactly statuses.size, because the loop
    // below binds that many values.
    q9o.a(_stringBuilder, _inputSize)
    _stringBuilder.append("))")
    val _sql: String = _stringBuilder.toString()
    return sk6.g(__db, true, false) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        // Parameters are numbered from 1. Example: statuses [0, -1] bind 0 at index 1 and -1 at
        // index 2.
        var _argIndex: Int = 1
        for (_item: Int in statuses) {
          _stmt.r(_argIndex, _item.toLong())
          _argIndex++
        }
        val _result: MutableList<Long> = mutableListOf()
        // Ids come back in whatever order SQLite produces, since there is no ORDER BY.
        while (_stmt.step()) {
          val _item_1: Long
          _item_1 = _stmt.getLong(0)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the first joined row for accountId, or null when no card matches.
   */
  public override suspend fun getCard(accountId: Long): CardDto? {
    // accountId in the WHERE clause is the alias for card.id, so the bound value is compared with
    // the card id.
    val _sql: String =
        "SELECT id as accountId, cardNumberHash as cardNumberHash, removable as isRemovable, bankName as bankName, bankShortName as bankShortName, cardHolder as cardHolder,  cardName as cardName, balance, cardNumber, cardStatus=1 as isActive, cardExpireDate, background as backgroundUrl, logo as logoUrl, miniLogo as miniLogoUrl, cardTypeLogo as cardTypeLogoUrl, cardTypeMiniLogo, blockable, copyNumber, activation, hasDetails, isMasked, buttonSet, displayType, cardType, cardCurrency, isClickCard, cardStatus, cardStatusText, monitoringStatus, isDefault as defaultCard, badgeUrl as badgeUrl, isIdentified as isIdentified, transfer, payment, available, price, currency as monitoringCurrency, status, toggle, history, setAsDefault, availableBalance, tokenization, sendMinLimit, sendMaxLimit, receiveMinLimit, receiveMaxLimit, percent, clickPass, syncing=0 as isUpdated, hashExternalId, whiteBankLogo, whiteCardLogo, bankColor FROM card LEFT JOIN card_balance ON card_id = id LEFT JOIN humo_pay_card_relation ON humo_card_id = id WHERE accountId=?"
    return sk6.g(__db, true, false) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        var _argIndex: Int = 1
        // The only parameter is bound at index 1.
        _stmt.r(_argIndex, accountId)
        // Only one step is taken, so at most the first matching row is decoded.
        val _result: CardDto?
        if (_stmt.step()) {
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(0)
          val _tmpCardNumberHash: String
          _tmpCardNumberHash = _stmt.F1(1)
          val _tmpIsRemovable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(2).toInt()
          _tmpIsRemovable = _tmp != 0
          val _tmpBankName: String
          _tmpBankName = _stmt.F1(3)
          val _tmpBankShortName: String
          _tmpBankShortName = _stmt.F1(4)
          val _tmpCardHolder: String?
          if (_stmt.isNull(5)) {
            _tmpCardHolder = null
          } else {
            _tmpCardHolder = _stmt.F1(5)
          }
          val _tmpCardName: String
          _tmpCardName = _stmt.F1(6)
          val _tmpBalance: BigDecimal?
          val _tmp_1: String?
          if (_stmt.isNull(7)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.F1(7)
          }
          _tmpBalance = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_1)
          val _tmpCardNumber: String
          _tmpCardNumber = _stmt.F1(8)
          val _tmpIsActive: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(9).toInt()
          _tmpIsActive = _tmp_2 != 0
          val _tmpCardExpireDate: String
          _tmpCardExpireDate = _stmt.F1(10)
          val _tmpBackgroundUrl: String
          _tmpBackgroundUrl = _stmt.F1(11)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.F1(12)
          val _tmpMiniLogoUrl: String
          _tmpMiniLogoUrl = _stmt.F1(13)
          val _tmpCardTypeLogoUrl: String?
          if (_stmt.isNull(14)) {
            _tmpCardTypeLogoUrl = null
          } else {
            _tmpCardTypeLogoUrl = _stmt.F1(14)
          }
          val _tmpCardTypeMiniLogo: String?
          if (_stmt.isNull(15)) {
            _tmpCardTypeMiniLogo = null
          } else {
            _tmpCardTypeMiniLogo = _stmt.F1(15)
          }
          val _tmpBlockable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(16).toInt()
          _tmpBlockable = _tmp_3 != 0
          val _tmpCopyNumber: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(17).toInt()
          _tmpCopyNumber = _tmp_4 != 0
          val _tmpActivation: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(18).toInt()
          _tmpActivation = _tmp_5 != 0
          val _tmpHasDetails: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(19).toInt()
          _tmpHasDetails = _tmp_6 != 0
          val _tmpIsMasked: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(20).toInt()
          _tmpIsMasked = _tmp_7 != 0
          val _tmpButtonSet: ButtonSet
          val _tmp_8: String
          _tmp_8 = _stmt.F1(21)
          _tmpButtonSet = this@CardDaoImpl.__buttonSetConverter.toButtonSet(_tmp_8)
          val _tmpDisplayType: String
          _tmpDisplayType = _stmt.F1(22)
          val _tmpCardType: String
          _tmpCardType = _stmt.F1(23)
          val _tmpCardCurrency: CardCurrency
          val _tmp_9: String?
          if (_stmt.isNull(24)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.F1(24)
          }
          val _tmp_10: CardCurrency? = this@CardDaoImpl.__currencyConverter.toCardCurrency(_tmp_9)
          if (_tmp_10 == null) {
            // A null currency throws IllegalStateException. A null return value means only that no
            // row matched.
            error("Expected NON-NULL 'uz.click.evo.`data`.enums.CardCurrency', but it was NULL.")
          } else {
            _tmpCardCurrency = _tmp_10
          }
          val _tmpIsClickCard: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(25).toInt()
          _tmpIsClickCard = _tmp_11 != 0
          val _tmpCardStatus: Int
          _tmpCardStatus = _stmt.getLong(26).toInt()
          val _tmpCardStatusText: String
          _tmpCardStatusText = _stmt.F1(27)
          val _tmpMonitoringStatus: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(28).toInt()
          _tmpMonitoringStatus = _tmp_12 != 0
          val _tmpDefaultCard: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(29).toInt()
          _tmpDefaultCard = _tmp_13 != 0
          val _tmpBadgeUrl: String?
          if (_stmt.isNull(30)) {
            _tmpBadgeUrl = null
          } else {
            _tmpBadgeUrl = _stmt.F1(30)
          }
          val _tmpIsIdentified: Boolean?
          val _tmp_14: Int?
          if (_stmt.isNull(31)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(31).toInt()
          }
          val _tmp_15: Int? = _tmp_14
          _tmpIsIdentified = _tmp_15?.let { it != 0 }
          val _tmpTransfer: ArrayList<String>
          val _tmp_16: String
          _tmp_16 = _stmt.F1(32)
          _tmpTransfer =
              this@CardDaoImpl.__stringArrayListTypeConvertor.stringToArrayList(_tmp_16)
              ?: error("Expected NON-NULL 'java.util.ArrayList<kotlin.String>', but it was NULL.")
          val _tmpPayment: Int
          _tmpPayment = _stmt.getLong(33).toInt()
          val _tmpAvailable: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(34).toInt()
          _tmpAvailable = _tmp_17 != 0
          val _tmpPrice: BigDecimal?
          val _tmp_18: String?
          if (_stmt.isNull(35)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.F1(35)
          }
          _tmpPrice = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_18)
          val _tmpMonitoringCurrency: CardCurrency?
          val _tmp_19: String?
          if (_stmt.isNull(36)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.F1(36)
          }
          _tmpMonitoringCurrency = this@CardDaoImpl.__currencyConverter.toCardCurrency(_tmp_19)
          val _tmpStatus: Boolean
          val _tmp_21: Int
          _tmp_21 = _stmt.getLong(37).toInt()
          _tmpStatus = _tmp_21 != 0
          val _tmpToggle: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(38).toInt()
          _tmpToggle = _tmp_22 != 0
          val _tmpHistory: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(39).toInt()
          _tmpHistory = _tmp_23 != 0
          val _tmpSetAsDefault: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(40).toInt()
          _tmpSetAsDefault = _tmp_24 != 0
          val _tmpAvailableBalance: Boolean
          val _tmp_25: Int
          _tmp_25 = _stmt.getLong(41).toInt()
          _tmpAvailableBalance = _tmp_25 != 0
          val _tmpTokenization: Boolean
          val _tmp_26: Int
          _tmp_26 = _stmt.getLong(42).toInt()
          _tmpTokenization = _tmp_26 != 0
          val _tmpSendMinLimit: BigDecimal
          val _tmp_27: String?
          if (_stmt.isNull(43)) {
            _tmp_27 = null
          } else {
            _tmp_27 = _stmt.F1(43)
          }
          val _tmp_28: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_27)
          if (_tmp_28 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpSendMinLimit = _tmp_28
          }
          val _tmpSendMaxLimit: BigDecimal?
          val _tmp_29: String?
          if (_stmt.isNull(44)) {
            _tmp_29 = null
          } else {
            _tmp_29 = _stmt.F1(44)
          }
          _tmpSendMaxLimit = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_29)
          val _tmpReceiveMinLimit: BigDecimal
          val _tmp_30: String?
          if (_stmt.isNull(45)) {
            _tmp_30 = null
          } else {
            _tmp_30 = _stmt.F1(45)
          }
          val _tmp_31: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_30)
          if (_tmp_31 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpReceiveMinLimit = _tmp_31
          }
          val _tmpReceiveMaxLimit: BigDecimal?
          val _tmp_32: String?
          if (_stmt.isNull(46)) {
            _tmp_32 = null
          } else {
            _tmp_32 = _stmt.F1(46)
          }
          _tmpReceiveMaxLimit = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_32)
          val _tmpPercent: BigDecimal
          val _tmp_33: String?
          if (_stmt.isNull(47)) {
            _tmp_33 = null
          } else {
            _tmp_33 = _stmt.F1(47)
          }
          val _tmp_34: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_33)
          if (_tmp_34 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpPercent = _tmp_34
          }
          val _tmpClickPass: Int
          _tmpClickPass = _stmt.getLong(48).toInt()
          val _tmpIsUpdated: Boolean
          val _tmp_35: Int
          _tmp_35 = _stmt.getLong(49).toInt()
          _tmpIsUpdated = _tmp_35 != 0
          val _tmpHashExternalId: String?
          if (_stmt.isNull(50)) {
            _tmpHashExternalId = null
          } else {
            _tmpHashExternalId = _stmt.F1(50)
          }
          val _tmpWhiteBankLogo: String?
          if (_stmt.isNull(51)) {
            _tmpWhiteBankLogo = null
          } else {
            _tmpWhiteBankLogo = _stmt.F1(51)
          }
          val _tmpWhiteCardLogo: String?
          if (_stmt.isNull(52)) {
            _tmpWhiteCardLogo = null
          } else {
            _tmpWhiteCardLogo = _stmt.F1(52)
          }
          val _tmpBankColor: String?
          if (_stmt.isNull(53)) {
            _tmpBankColor = null
          } else {
            _tmpBankColor = _stmt.F1(53)
          }
          _result =
              CardDto(_tmpAccountId,_tmpCardNumberHash,_tmpCardName,_tmpBankName,_tmpBankShortName,_tmpBalance,_tmpCardNumber,_tmpCardStatus,_tmpCardStatusText,_tmpIsActive,_tmpCardExpireDate,_tmpBackgroundUrl,_tmpCardHolder,_tmpLogoUrl,_tmpMiniLogoUrl,_tmpCardTypeLogoUrl,_tmpCardTypeMiniLogo,_tmpWhiteBankLogo,_tmpWhiteCardLogo,_tmpBankColor,_tmpCardType,_tmpCardCurrency,_tmpIsClickCard,_tmpMonitoringStatus,_tmpDefaultCard,_tmpBadgeUrl,_tmpIsIdentified,_tmpSendMinLimit,_tmpSendMaxLimit,_tmpReceiveMinLimit,_tmpReceiveMaxLimit,_tmpPercent,_tmpClickPass,_tmpBlockable,_tmpCopyNumber,_tmpActivation,_tmpHasDetails,_tmpIsMasked,_tmpButtonSet,_tmpDisplayType,_tmpTransfer,_tmpPayment,_tmpAvailable,_tmpPrice,_tmpMonitoringCurrency,_tmpStatus,_tmpToggle,_tmpHistory,_tmpSetAsDefault,_tmpIsUpdated,_tmpIsRemovable,_tmpHashExternalId,_tmpTokenization,_tmpAvailableBalance)
        } else {
          // No card has this id.
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Uses the same column list and decoding as the other readers, limited to HUMO cards. Unlike
   * getAllCardsGroupByHumo, it does not filter on status.
   */
  public override suspend fun getHumoCardsWithoutExternalId(): List<CardDto> {
    // Keeps HUMO cards whose relation row carries no hashExternalId. Cards with no relation row get
    // NULL from the LEFT JOIN and are kept by IS NULL. There is no ORDER BY.
    val _sql: String =
        "SELECT id as accountId, cardNumberHash as cardNumberHash, removable as isRemovable, bankName as bankName, bankShortName as bankShortName, cardHolder as cardHolder,  cardName as cardName, balance, cardNumber, cardStatus=1 as isActive, cardExpireDate, background as backgroundUrl, logo as logoUrl, miniLogo as miniLogoUrl, cardTypeLogo as cardTypeLogoUrl, cardTypeMiniLogo, blockable, copyNumber, activation, hasDetails, isMasked, buttonSet, displayType, cardType, cardCurrency, isClickCard, cardStatus, cardStatusText, monitoringStatus, isDefault as defaultCard, badgeUrl as badgeUrl, isIdentified as isIdentified, transfer, payment, available, price, currency as monitoringCurrency, status, toggle, history, setAsDefault, availableBalance, tokenization, sendMinLimit, sendMaxLimit, receiveMinLimit, receiveMaxLimit, percent, clickPass, syncing=0 as isUpdated, hashExternalId, whiteBankLogo, whiteCardLogo, bankColor FROM card LEFT JOIN card_balance ON card_id = id LEFT JOIN humo_pay_card_relation ON humo_card_id = id WHERE cardType = 'HUMO' AND hashExternalId IS NULL"
    return sk6.g(__db, true, false) { _connection ->
      val _stmt: vxl = _connection.h2(_sql)
      try {
        val _result: MutableList<CardDto> = mutableListOf()
        while (_stmt.step()) {
          val _item: CardDto
          val _tmpAccountId: Long
          _tmpAccountId = _stmt.getLong(0)
          val _tmpCardNumberHash: String
          _tmpCardNumberHash = _stmt.F1(1)
          val _tmpIsRemovable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(2).toInt()
          _tmpIsRemovable = _tmp != 0
          val _tmpBankName: String
          _tmpBankName = _stmt.F1(3)
          val _tmpBankShortName: String
          _tmpBankShortName = _stmt.F1(4)
          val _tmpCardHolder: String?
          if (_stmt.isNull(5)) {
            _tmpCardHolder = null
          } else {
            _tmpCardHolder = _stmt.F1(5)
          }
          val _tmpCardName: String
          _tmpCardName = _stmt.F1(6)
          val _tmpBalance: BigDecimal?
          val _tmp_1: String?
          if (_stmt.isNull(7)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.F1(7)
          }
          _tmpBalance = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_1)
          val _tmpCardNumber: String
          _tmpCardNumber = _stmt.F1(8)
          val _tmpIsActive: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(9).toInt()
          _tmpIsActive = _tmp_2 != 0
          val _tmpCardExpireDate: String
          _tmpCardExpireDate = _stmt.F1(10)
          val _tmpBackgroundUrl: String
          _tmpBackgroundUrl = _stmt.F1(11)
          val _tmpLogoUrl: String
          _tmpLogoUrl = _stmt.F1(12)
          val _tmpMiniLogoUrl: String
          _tmpMiniLogoUrl = _stmt.F1(13)
          val _tmpCardTypeLogoUrl: String?
          if (_stmt.isNull(14)) {
            _tmpCardTypeLogoUrl = null
          } else {
            _tmpCardTypeLogoUrl = _stmt.F1(14)
          }
          val _tmpCardTypeMiniLogo: String?
          if (_stmt.isNull(15)) {
            _tmpCardTypeMiniLogo = null
          } else {
            _tmpCardTypeMiniLogo = _stmt.F1(15)
          }
          val _tmpBlockable: Boolean
          val _tmp_3: Int
          _tmp_3 = _stmt.getLong(16).toInt()
          _tmpBlockable = _tmp_3 != 0
          val _tmpCopyNumber: Boolean
          val _tmp_4: Int
          _tmp_4 = _stmt.getLong(17).toInt()
          _tmpCopyNumber = _tmp_4 != 0
          val _tmpActivation: Boolean
          val _tmp_5: Int
          _tmp_5 = _stmt.getLong(18).toInt()
          _tmpActivation = _tmp_5 != 0
          val _tmpHasDetails: Boolean
          val _tmp_6: Int
          _tmp_6 = _stmt.getLong(19).toInt()
          _tmpHasDetails = _tmp_6 != 0
          val _tmpIsMasked: Boolean
          val _tmp_7: Int
          _tmp_7 = _stmt.getLong(20).toInt()
          _tmpIsMasked = _tmp_7 != 0
          val _tmpButtonSet: ButtonSet
          val _tmp_8: String
          _tmp_8 = _stmt.F1(21)
          _tmpButtonSet = this@CardDaoImpl.__buttonSetConverter.toButtonSet(_tmp_8)
          val _tmpDisplayType: String
          _tmpDisplayType = _stmt.F1(22)
          val _tmpCardType: String
          _tmpCardType = _stmt.F1(23)
          val _tmpCardCurrency: CardCurrency
          val _tmp_9: String?
          if (_stmt.isNull(24)) {
            _tmp_9 = null
          } else {
            _tmp_9 = _stmt.F1(24)
          }
          val _tmp_10: CardCurrency? = this@CardDaoImpl.__currencyConverter.toCardCurrency(_tmp_9)
          if (_tmp_10 == null) {
            error("Expected NON-NULL 'uz.click.evo.`data`.enums.CardCurrency', but it was NULL.")
          } else {
            _tmpCardCurrency = _tmp_10
          }
          val _tmpIsClickCard: Boolean
          val _tmp_11: Int
          _tmp_11 = _stmt.getLong(25).toInt()
          _tmpIsClickCard = _tmp_11 != 0
          val _tmpCardStatus: Int
          _tmpCardStatus = _stmt.getLong(26).toInt()
          val _tmpCardStatusText: String
          _tmpCardStatusText = _stmt.F1(27)
          val _tmpMonitoringStatus: Boolean
          val _tmp_12: Int
          _tmp_12 = _stmt.getLong(28).toInt()
          _tmpMonitoringStatus = _tmp_12 != 0
          val _tmpDefaultCard: Boolean
          val _tmp_13: Int
          _tmp_13 = _stmt.getLong(29).toInt()
          _tmpDefaultCard = _tmp_13 != 0
          val _tmpBadgeUrl: String?
          if (_stmt.isNull(30)) {
            _tmpBadgeUrl = null
          } else {
            _tmpBadgeUrl = _stmt.F1(30)
          }
          val _tmpIsIdentified: Boolean?
          val _tmp_14: Int?
          if (_stmt.isNull(31)) {
            _tmp_14 = null
          } else {
            _tmp_14 = _stmt.getLong(31).toInt()
          }
          val _tmp_15: Int? = _tmp_14
          _tmpIsIdentified = _tmp_15?.let { it != 0 }
          val _tmpTransfer: ArrayList<String>
          val _tmp_16: String
          _tmp_16 = _stmt.F1(32)
          _tmpTransfer =
              this@CardDaoImpl.__stringArrayListTypeConvertor.stringToArrayList(_tmp_16)
              ?: error("Expected NON-NULL 'java.util.ArrayList<kotlin.String>', but it was NULL.")
          val _tmpPayment: Int
          _tmpPayment = _stmt.getLong(33).toInt()
          val _tmpAvailable: Boolean
          val _tmp_17: Int
          _tmp_17 = _stmt.getLong(34).toInt()
          _tmpAvailable = _tmp_17 != 0
          val _tmpPrice: BigDecimal?
          val _tmp_18: String?
          if (_stmt.isNull(35)) {
            _tmp_18 = null
          } else {
            _tmp_18 = _stmt.F1(35)
          }
          _tmpPrice = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_18)
          val _tmpMonitoringCurrency: CardCurrency?
          val _tmp_19: String?
          if (_stmt.isNull(36)) {
            _tmp_19 = null
          } else {
            _tmp_19 = _stmt.F1(36)
          }
          _tmpMonitoringCurrency = this@CardDaoImpl.__currencyConverter.toCardCurrency(_tmp_19)
          val _tmpStatus: Boolean
          val _tmp_21: Int
          _tmp_21 = _stmt.getLong(37).toInt()
          _tmpStatus = _tmp_21 != 0
          val _tmpToggle: Boolean
          val _tmp_22: Int
          _tmp_22 = _stmt.getLong(38).toInt()
          _tmpToggle = _tmp_22 != 0
          val _tmpHistory: Boolean
          val _tmp_23: Int
          _tmp_23 = _stmt.getLong(39).toInt()
          _tmpHistory = _tmp_23 != 0
          val _tmpSetAsDefault: Boolean
          val _tmp_24: Int
          _tmp_24 = _stmt.getLong(40).toInt()
          _tmpSetAsDefault = _tmp_24 != 0
          val _tmpAvailableBalance: Boolean
          val _tmp_25: Int
          _tmp_25 = _stmt.getLong(41).toInt()
          _tmpAvailableBalance = _tmp_25 != 0
          val _tmpTokenization: Boolean
          val _tmp_26: Int
          _tmp_26 = _stmt.getLong(42).toInt()
          _tmpTokenization = _tmp_26 != 0
          val _tmpSendMinLimit: BigDecimal
          val _tmp_27: String?
          if (_stmt.isNull(43)) {
            _tmp_27 = null
          } else {
            _tmp_27 = _stmt.F1(43)
          }
          val _tmp_28: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_27)
          if (_tmp_28 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpSendMinLimit = _tmp_28
          }
          val _tmpSendMaxLimit: BigDecimal?
          val _tmp_29: String?
          if (_stmt.isNull(44)) {
            _tmp_29 = null
          } else {
            _tmp_29 = _stmt.F1(44)
          }
          _tmpSendMaxLimit = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_29)
          val _tmpReceiveMinLimit: BigDecimal
          val _tmp_30: String?
          if (_stmt.isNull(45)) {
            _tmp_30 = null
          } else {
            _tmp_30 = _stmt.F1(45)
          }
          val _tmp_31: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_30)
          if (_tmp_31 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpReceiveMinLimit = _tmp_31
          }
          val _tmpReceiveMaxLimit: BigDecimal?
          val _tmp_32: String?
          if (_stmt.isNull(46)) {
            _tmp_32 = null
          } else {
            _tmp_32 = _stmt.F1(46)
          }
          _tmpReceiveMaxLimit = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_32)
          val _tmpPercent: BigDecimal
          val _tmp_33: String?
          if (_stmt.isNull(47)) {
            _tmp_33 = null
          } else {
            _tmp_33 = _stmt.F1(47)
          }
          val _tmp_34: BigDecimal? = this@CardDaoImpl.__bigDecimalConverter.toBigDecimal(_tmp_33)
          if (_tmp_34 == null) {
            error("Expected NON-NULL 'java.math.BigDecimal', but it was NULL.")
          } else {
            _tmpPercent = _tmp_34
          }
          val _tmpClickPass: Int
          _tmpClickPass = _stmt.getLong(48).toInt()
          val _tmpIsUpdated: Boolean
          val _tmp_35: Int
          _tmp_35 = _stmt.getLong(49).toInt()
          _tmpIsUpdated = _tmp_35 != 0
          val _tmpHashExternalId: String?
          if (_stmt.isNull(50)) {
            // Every row here has hashExternalId null because of the WHERE clause, so this branch
            // is the one taken.
            _tmpHashExternalId = null
          } else {
            _tmpHashExternalId = _stmt.F1(50)
          }
          val _tmpWhiteBankLogo: String?
          if (_stmt.isNull(51)) {
            _tmpWhiteBankLogo = null
          } else {
            _tmpWhiteBankLogo = _stmt.F1(51)
          }
          val _tmpWhiteCardLogo: String?
          if (_stmt.isNull(52)) {
            _tmpWhiteCardLogo = null
          } else {
            _tmpWhiteCardLogo = _stmt.F1(52)
          }
          val _tmpBankColor: String?
          if (_stmt.isNull(53)) {
            _tmpBankColor = null
          } else {
            _tmpBankColor = _stmt.F1(53)
          }
          _item =
              CardDto(_tmpAccountId,_tmpCardNumberHash,_tmpCardName,_tmpBankName,_tmpBankShortName,_tmpBalance,_tmpCardNumber,_tmpCardStatus,_tmpCardStatusText,_tmpIsActive,_tmpCardExpireDate,_tmpBackgroundUrl,_tmpCardHolder,_tmpLogoUrl,_tmpMiniLogoUrl,_tmpCardTypeLogoUrl,_tmpCardTypeMiniLogo,_tmpWhiteBankLogo,_tmpWhiteCardLogo,_tmpBankColor,_tmpCardType,_tmpCardCurrency,_tmpIsClickCard,_tmpMonitoringStatus,_tmpDefaultCard,_tmpBadgeUrl,_tmpIsIdentified,_tmpSendMinLimit,_tmpSendMaxLimit,_tmpReceiveMinLimit,_tmpReceiveMaxLimit,_tmpPercent,_tmpClickPass,_tmpBlockable,_tmpCopyNumber,_tmpActivation,_tmpHasDetails,_tmpIsMasked,_tmpButtonSet,_tmpDisplayType,_tmpTransfer,_tmpPayment,_tmpAvailable,_tmpPrice,_tmpMonitoringCurrency,_tmpStatus,_tmpToggle,_tmpHistory,_tmpSetAsDefault,_tmpIsUpdated,_tmpIsRemovable,_tmpHashExternalId,_tmpTokenization,_tmpAvailableBalance)
          _result.add(_item)
        }
        // Empty when every HUMO card already has an external id.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * getRequiredConverters returns an empty list; the four converters are built directly as fields
   * above.
   */
  public companion object {
    public fun getRequiredConverters(): List<Any> = emptyList()
  }
}
