package uz.click.evo.data.local.dao;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import uz.click.evo.data.enums.CardButtonSet;
import uz.click.evo.data.enums.CardCurrency;
import uz.click.evo.data.enums.CardType;
import uz.click.evo.data.local.convertors.CardButtonSetConvertor;
import uz.click.evo.data.local.convertors.CardCurrencyConvertor;
import uz.click.evo.data.local.convertors.CardTypeConvertor;
import uz.click.evo.data.local.convertors.StringArrayListTypeConvertor;
import uz.click.evo.data.local.dto.card.CardBalanceDto;
import uz.click.evo.data.local.dto.card.CardDto;
import uz.click.evo.data.local.entity.Card;
import uz.click.evo.data.local.entity.CardBalance;
import uz.click.evo.data.local.entity.CardImages;
import uz.click.evo.data.local.entity.Options;
import uz.click.evo.data.local.entity.Permission;
import uz.click.evo.data.local.entity.TransferLimits;

/**
 * Room DAO for the card and card_balance tables. It maps the embedded Permission, CardImages,
 * TransferLimits and Options groups to flat columns of the card table. Enums and the transfer list
 * are stored as strings through the convertors.
 */
public final class CardDao_Impl extends CardDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Card> __insertionAdapterOfCard;

  private final EntityInsertionAdapter<CardBalance> __insertionAdapterOfCardBalance;

  private final SharedSQLiteStatement __preparedStmtOfClearCardTable;

  private final SharedSQLiteStatement __preparedStmtOfUpdateBalance;

  private final SharedSQLiteStatement __preparedStmtOfClearBalanceTable;

  /**
   * One convertor instance of each kind serves both the writes and the reads. Converting a value
   * to a string and back should yield the same value, or cards change when re-read.
   */
  private final CardTypeConvertor __cardTypeConvertor = new CardTypeConvertor();

  private final CardCurrencyConvertor __cardCurrencyConvertor = new CardCurrencyConvertor();

  private final StringArrayListTypeConvertor __stringArrayListTypeConvertor = new StringArrayListTypeConvertor();

  private final CardButtonSetConvertor __cardButtonSetConvertor = new CardButtonSetConvertor();

  /**
   * Builds the insert adapters and shared statements once per DAO. Each one compiles its SQL
   * lazily and reuses it across calls.
   */
  public CardDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCard = new EntityInsertionAdapter<Card>(__db) {
      @Override
      public String createQuery() {
        // The 38 placeholders bind by 1-based position in this column order. bind() below must use
        // the same numbers, so adding or moving a column means renumbering every index after it.
        return "INSERT OR REPLACE INTO `card` (`id`,`cardNumberHash`,`bankCode`,`bankName`,`bankShortName`,`cardName`,`cardNumber`,`cardExpireDate`,`cardStatus`,`cardStatusText`,`cardToken`,`cardType`,`cardCurrency`,`isClickCard`,`fontColor`,`cardHolder`,`monitoringStatus`,`isDefault`,`hasDetails`,`payment`,`removable`,`clickPass`,`transfer`,`blockable`,`activation`,`background`,`logo`,`miniLogo`,`cardTypeLogo`,`cardTypeMiniLogo`,`sendMinLimit`,`sendMaxLimit`,`receiveMinLimit`,`receiveMaxLimit`,`percent`,`isMasked`,`buttonSet`,`displayType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Card value) {
        // id is a primitive long, so it is always bound. There is no NULL case for it, unlike for
        // the strings.
        stmt.bindLong(1, value.getId());
        if (value.getCardNumberHash() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCardNumberHash());
        }
        if (value.getBankCode() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBankCode());
        }
        if (value.getBankName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBankName());
        }
        if (value.getBankShortName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getBankShortName());
        }
        if (value.getCardName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCardName());
        }
        if (value.getCardNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCardNumber());
        }
        if (value.getCardExpireDate() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCardExpireDate());
        }
        stmt.bindLong(9, value.getCardStatus());
        if (value.getCardStatusText() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCardStatusText());
        }
        if (value.getCardToken() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCardToken());
        }
        // A null CardType, or one the convertor maps to null, is stored as NULL. The reading side
        // then hands that NULL to the convertor's fromString.
        final String _tmp = __cardTypeConvertor.fromCardType(value.getCardType());
        if (_tmp == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, _tmp);
        }
        final String _tmp_1 = __cardCurrencyConvertor.fromType(value.getCardCurrency());
        if (_tmp_1 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, _tmp_1);
        }
        // Booleans are stored as 1 or 0 and read back as "not 0".
        final int _tmp_2 = value.isClickCard() ? 1 : 0;
        stmt.bindLong(14, _tmp_2);
        if (value.getFontColor() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getFontColor());
        }
        if (value.getCardHolder() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getCardHolder());
        }
        stmt.bindLong(17, value.getMonitoringStatus());
        final int _tmp_3 = value.isDefault() ? 1 : 0;
        stmt.bindLong(18, _tmp_3);
        final int _tmp_4 = value.getHasDetails() ? 1 : 0;
        stmt.bindLong(19, _tmp_4);
        // A null Permission writes NULL into all six of its columns. This is what lets the readers
        // below rebuild it as null.
        final Permission _tmpPermission = value.getPermission();
        if (_tmpPermission != null) {
          stmt.bindLong(20, _tmpPermission.getPayment());
          stmt.bindLong(21, _tmpPermission.getRemovable());
          stmt.bindLong(22, _tmpPermission.getClickPass());
          final String _tmp_5 = __stringArrayListTypeConvertor.fromArrayList(_tmpPermission.getTransfer());
          if (_tmp_5 == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmp_5);
          }
          final int _tmp_6 = _tmpPermission.getBlockable() ? 1 : 0;
          stmt.bindLong(24, _tmp_6);
          final int _tmp_7 = _tmpPermission.getActivation() ? 1 : 0;
          stmt.bindLong(25, _tmp_7);
        } else {
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // A null image writes NULL into columns 26 to 30, which reads back as a null CardImages.
        final CardImages _tmpImage = value.getImage();
        if (_tmpImage != null) {
          if (_tmpImage.getBackground() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpImage.getBackground());
          }
          if (_tmpImage.getLogo() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpImage.getLogo());
          }
          if (_tmpImage.getMiniLogo() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpImage.getMiniLogo());
          }
          if (_tmpImage.getCardTypeLogo() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpImage.getCardTypeLogo());
          }
          if (_tmpImage.getCardTypeMiniLogo() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpImage.getCardTypeMiniLogo());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
        }
        // A null TransferLimits writes NULL into columns 31 to 35. Set limits are bound as
        // doubles.
        final TransferLimits _tmpTransferLimits = value.getTransferLimits();
        if (_tmpTransferLimits != null) {
          // The float limits are widened to double for binding and narrowed back with getFloat
          // when read. For example, 0.1f is stored as 0.10000000149011612 and returns as 0.1f.
          stmt.bindDouble(31, _tmpTransferLimits.getSendMinLimit());
          if (_tmpTransferLimits.getSendMaxLimit() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindDouble(32, _tmpTransferLimits.getSendMaxLimit());
          }
          stmt.bindDouble(33, _tmpTransferLimits.getReceiveMinLimit());
          if (_tmpTransferLimits.getReceiveMaxLimit() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindDouble(34, _tmpTransferLimits.getReceiveMaxLimit());
          }
          stmt.bindDouble(35, _tmpTransferLimits.getPercent());
        } else {
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
        }
        // A null Options writes NULL into columns 36 to 38.
        final Options _tmpOptions = value.getOptions();
        if (_tmpOptions != null) {
          final int _tmp_8 = _tmpOptions.isMasked() ? 1 : 0;
          stmt.bindLong(36, _tmp_8);
          final String _tmp_9 = __cardButtonSetConvertor.fromCardType(_tmpOptions.getButtonSet());
          if (_tmp_9 == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_9);
          }
          if (_tmpOptions.getDisplayType() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpOptions.getDisplayType());
          }
        } else {
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
      }
    };
    this.__insertionAdapterOfCardBalance = new EntityInsertionAdapter<CardBalance>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so a CardBalance with id 0 is stored as if no
        // card_id were given, and the column's own rules decide what ends up there. Any other id,
        // negative ones included, is stored as it is. For a non-zero id, INSERT OR REPLACE drops
        // an existing row that clashes on a key and writes this one in its place.
        return "INSERT OR REPLACE INTO `card_balance` (`card_id`,`balance`) VALUES (nullif(?, 0),?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CardBalance value) {
        // The id is bound as is, and the nullif in the query decides what 0 means.
        stmt.bindLong(1, value.getId());
        if (value.getBalance() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindDouble(2, value.getBalance());
        }
      }
    };
    this.__preparedStmtOfClearCardTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // No WHERE clause, so every row goes, in one statement inside its own transaction.
        final String _query = "DELETE FROM card";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateBalance = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Only touches a row that already exists for the card. If no balance row has that card_id,
        // nothing is written and no error is raised.
        final String _query = "UPDATE card_balance SET balance=? where card_id=?";
        return _query;
      }
    };
    this.__preparedStmtOfClearBalanceTable = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM card_balance";
        return _query;
      }
    };
  }

  /**
   * The whole list goes in within one transaction: if any card fails to insert, none of them are
   * kept. An empty list commits an empty transaction.
   */
  @Override
  public void insertCards(final List<Card> cards) {
    // Room's check that this blocking write is not made from inside a suspending transaction on
    // this thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCard.insert(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * All balances in the list are inserted in one transaction and are all rolled back if one fails.
   */
  @Override
  public void insertBalances(final List<CardBalance> balances) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCardBalance.insert(balances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass logic in one transaction, so every write it makes commits together or
   * rolls back together if any of them throws.
   */
  @Override
  public void updateCards(final List<Card> cards) {
    __db.beginTransaction();
    try {
      super.updateCards(cards);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Wraps the superclass list update in one transaction, so every write it makes commits together
   * or rolls back together if any of them throws.
   */
  @Override
  public void updateBalance(final List<CardBalance> balances) {
    __db.beginTransaction();
    try {
      super.updateBalance(balances);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Empties only the card table. card_balance rows stay, so getRxCardBalance still lists them, and
   * they join again to any card later inserted with the same id.
   */
  @Override
  public void clearCardTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearCardTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // The shared statement goes back only after the transaction has ended, so another caller
      // cannot reuse it mid-transaction.
      __preparedStmtOfClearCardTable.release(_stmt);
    }
  }

  @Override
  public void updateBalance(final int id, final float balance) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateBalance.acquire();
    int _argIndex = 1;
    // The float balance is widened to double for binding. It is read back with getFloat, so the
    // stored value returns as the same float.
    _stmt.bindDouble(_argIndex, balance);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateBalance.release(_stmt);
    }
  }

  /**
   * Empties only card_balance. Card rows stay, and the joined queries then show a null balance for
   * every card.
   */
  @Override
  public void clearBalanceTable() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearBalanceTable.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearBalanceTable.release(_stmt);
    }
  }

  @Override
  public Single<List<CardDto>> getRxCardsDto() {
    // isUpdated is the constant 0 here. This is the only difference from getRxCardsDtoForLocal and
    // its Flowable twin, which select 1. Callers tell the two sources apart by that flag alone.
    // cardStatus=1 yields 1 or 0, so isActive is true only for status 1; a status of 2 gives
    // false. The LEFT JOIN keeps cards that have no card_balance row, and those get a null
    // balance. Rows are sorted with default cards first, then by the stored cardType string.
    final String _sql = "SELECT id as accountId,cardNumberHash as cardNumberHash,removable as isRemovable, bankShortName as bankShortName, cardHolder as cardHolder,  cardName as cardName, balance, cardNumber, cardStatus=1 as isActive, cardExpireDate, background as backgroundUrl, logo as logoUrl, miniLogo as miniLogoUrl, cardTypeLogo as cardTypeLogoUrl,cardTypeMiniLogo,blockable,activation,hasDetails,isMasked,buttonSet,displayType, cardType, cardCurrency,isClickCard,cardStatus,cardStatusText, monitoringStatus, isDefault as defaultCard, transfer,sendMinLimit, sendMaxLimit, receiveMinLimit, receiveMaxLimit, percent,clickPass, 0 as isUpdated FROM card LEFT JOIN card_balance ON card_id = id ORDER BY  isDefault DESC, cardType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<CardDto>>() {
      @Override
      public List<CardDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfCardNumberHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumberHash");
          final int _cursorIndexOfIsRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemovable");
          final int _cursorIndexOfBankShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankShortName");
          final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfCardExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cardExpireDate");
          final int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfMiniLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "miniLogoUrl");
          final int _cursorIndexOfCardTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeLogoUrl");
          final int _cursorIndexOfCardTypeMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeMiniLogo");
          final int _cursorIndexOfBlockable = CursorUtil.getColumnIndexOrThrow(_cursor, "blockable");
          final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
          final int _cursorIndexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
          final int _cursorIndexOfIsMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasked");
          final int _cursorIndexOfButtonSet = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonSet");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfCardCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCurrency");
          final int _cursorIndexOfIsClickCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickCard");
          final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
          final int _cursorIndexOfCardStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatusText");
          final int _cursorIndexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoringStatus");
          final int _cursorIndexOfDefaultCard = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCard");
          final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
          final int _cursorIndexOfSendMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMinLimit");
          final int _cursorIndexOfSendMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMaxLimit");
          final int _cursorIndexOfReceiveMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMinLimit");
          final int _cursorIndexOfReceiveMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMaxLimit");
          final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfClickPass = CursorUtil.getColumnIndexOrThrow(_cursor, "clickPass");
          final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdated");
          // The list is pre-sized to the row count. An empty result gives an empty list, not an
          // error.
          final List<CardDto> _result = new ArrayList<CardDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardDto _item;
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpCardNumberHash;
            _tmpCardNumberHash = _cursor.getString(_cursorIndexOfCardNumberHash);
            final boolean _tmpIsRemovable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemovable);
            // removable is an int column. Any non-zero value counts as removable, so 2 gives true,
            // while 0 or NULL (no Permission) gives false.
            _tmpIsRemovable = _tmp != 0;
            final String _tmpBankShortName;
            _tmpBankShortName = _cursor.getString(_cursorIndexOfBankShortName);
            final String _tmpCardHolder;
            _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            final String _tmpCardName;
            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            final Float _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
            }
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            // isActive holds the result of cardStatus=1. A NULL cardStatus would also read as 0
            // and give false.
            _tmpIsActive = _tmp_1 != 0;
            final String _tmpCardExpireDate;
            _tmpCardExpireDate = _cursor.getString(_cursorIndexOfCardExpireDate);
            final String _tmpBackgroundUrl;
            _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpMiniLogoUrl;
            _tmpMiniLogoUrl = _cursor.getString(_cursorIndexOfMiniLogoUrl);
            final String _tmpCardTypeLogoUrl;
            _tmpCardTypeLogoUrl = _cursor.getString(_cursorIndexOfCardTypeLogoUrl);
            final String _tmpCardTypeMiniLogo;
            _tmpCardTypeMiniLogo = _cursor.getString(_cursorIndexOfCardTypeMiniLogo);
            final boolean _tmpBlockable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlockable);
            _tmpBlockable = _tmp_2 != 0;
            final boolean _tmpActivation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActivation);
            _tmpActivation = _tmp_3 != 0;
            final boolean _tmpHasDetails;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasDetails);
            _tmpHasDetails = _tmp_4 != 0;
            final boolean _tmpIsMasked;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMasked);
            _tmpIsMasked = _tmp_5 != 0;
            final CardButtonSet _tmpButtonSet;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfButtonSet);
            // The stored buttonSet text goes through the convertor. A NULL column, for example a
            // card saved with no Options, reaches fromString as null.
            _tmpButtonSet = __cardButtonSetConvertor.fromString(_tmp_6);
            final String _tmpDisplayType;
            _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            final CardType _tmpCardType;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCardType);
            _tmpCardType = __cardTypeConvertor.fromString(_tmp_7);
            final CardCurrency _tmpCardCurrency;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCardCurrency);
            _tmpCardCurrency = __cardCurrencyConvertor.fromString(_tmp_8);
            final boolean _tmpIsClickCard;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsClickCard);
            _tmpIsClickCard = _tmp_9 != 0;
            final int _tmpCardStatus;
            _tmpCardStatus = _cursor.getInt(_cursorIndexOfCardStatus);
            final String _tmpCardStatusText;
            _tmpCardStatusText = _cursor.getString(_cursorIndexOfCardStatusText);
            final boolean _tmpMonitoringStatus;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfMonitoringStatus);
            // monitoringStatus is an int in Card but a boolean here: 0 is false and any other
            // value, for example 3, is true.
            _tmpMonitoringStatus = _tmp_10 != 0;
            final boolean _tmpDefaultCard;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDefaultCard);
            _tmpDefaultCard = _tmp_11 != 0;
            final ArrayList<String> _tmpTransfer;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfTransfer);
            // The transfer list is stored as one string and rebuilt by the convertor. A card with
            // no Permission passes null to fromString.
            _tmpTransfer = __stringArrayListTypeConvertor.fromString(_tmp_12);
            final float _tmpSendMinLimit;
            // A card with no TransferLimits has NULL here, and getFloat turns that into 0. The DTO
            // cannot tell an unset minimum from a real 0.
            _tmpSendMinLimit = _cursor.getFloat(_cursorIndexOfSendMinLimit);
            final Float _tmpSendMaxLimit;
            if (_cursor.isNull(_cursorIndexOfSendMaxLimit)) {
              _tmpSendMaxLimit = null;
            } else {
              _tmpSendMaxLimit = _cursor.getFloat(_cursorIndexOfSendMaxLimit);
            }
            final float _tmpReceiveMinLimit;
            _tmpReceiveMinLimit = _cursor.getFloat(_cursorIndexOfReceiveMinLimit);
            final Float _tmpReceiveMaxLimit;
            if (_cursor.isNull(_cursorIndexOfReceiveMaxLimit)) {
              _tmpReceiveMaxLimit = null;
            } else {
              _tmpReceiveMaxLimit = _cursor.getFloat(_cursorIndexOfReceiveMaxLimit);
            }
            final double _tmpPercent;
            // percent is read as a double, unlike the other limits, so it keeps the full precision
            // it was bound with.
            _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
            final int _tmpClickPass;
            _tmpClickPass = _cursor.getInt(_cursorIndexOfClickPass);
            final boolean _tmpIsUpdated;
            final int _tmp_13;
            // Carries the constant chosen in the SELECT: 0 here, 1 in the local variants.
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsUpdated);
            _tmpIsUpdated = _tmp_13 != 0;
            // The arguments follow the CardDto constructor's order, not the column order above.
            // For example, cardName comes before bankShortName, and cardHolder comes after
            // backgroundUrl. Keep it in step with the constructor.
            _item = new CardDto(_tmpAccountId,_tmpCardNumberHash,_tmpCardName,_tmpBankShortName,_tmpBalance,_tmpCardNumber,_tmpCardStatus,_tmpCardStatusText,_tmpIsActive,_tmpCardExpireDate,_tmpBackgroundUrl,_tmpCardHolder,_tmpLogoUrl,_tmpMiniLogoUrl,_tmpCardTypeLogoUrl,_tmpCardTypeMiniLogo,_tmpCardType,_tmpCardCurrency,_tmpIsClickCard,_tmpMonitoringStatus,_tmpDefaultCard,_tmpSendMinLimit,_tmpSendMaxLimit,_tmpReceiveMinLimit,_tmpReceiveMaxLimit,_tmpPercent,_tmpClickPass,_tmpBlockable,_tmpActivation,_tmpHasDetails,_tmpIsMasked,_tmpButtonSet,_tmpDisplayType,_tmpTransfer,_tmpIsUpdated,_tmpIsRemovable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The Callable can run again for each subscription, so the pooled query object is released
      // only when the Callable itself is collected, not after the first run.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<CardDto>> getRxCardsDtoForLocal() {
    // Same columns, join and order as getRxCardsDto, but isUpdated is the constant 1. Keep the
    // column aliases in step with the names read below, or getColumnIndexOrThrow fails when the
    // query runs.
    final String _sql = "SELECT id as accountId,cardNumberHash as cardNumberHash,removable as isRemovable, bankShortName as bankShortName,  cardHolder as cardHolder, cardName as cardName, balance, cardNumber, cardStatus=1 as isActive, cardExpireDate, background as backgroundUrl, logo as logoUrl, miniLogo as miniLogoUrl, cardTypeLogo as cardTypeLogoUrl,cardTypeMiniLogo,blockable,activation,hasDetails,isMasked,buttonSet,displayType,cardType, cardCurrency,isClickCard,cardStatus,cardStatusText, monitoringStatus, isDefault as defaultCard, transfer,sendMinLimit, sendMaxLimit, receiveMinLimit, receiveMaxLimit, percent,clickPass, 1 as isUpdated FROM card LEFT JOIN card_balance ON card_id = id ORDER BY  isDefault DESC, cardType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<CardDto>>() {
      @Override
      public List<CardDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfCardNumberHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumberHash");
          final int _cursorIndexOfIsRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemovable");
          final int _cursorIndexOfBankShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankShortName");
          final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfCardExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cardExpireDate");
          final int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfMiniLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "miniLogoUrl");
          final int _cursorIndexOfCardTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeLogoUrl");
          final int _cursorIndexOfCardTypeMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeMiniLogo");
          final int _cursorIndexOfBlockable = CursorUtil.getColumnIndexOrThrow(_cursor, "blockable");
          final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
          final int _cursorIndexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
          final int _cursorIndexOfIsMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasked");
          final int _cursorIndexOfButtonSet = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonSet");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfCardCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCurrency");
          final int _cursorIndexOfIsClickCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickCard");
          final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
          final int _cursorIndexOfCardStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatusText");
          final int _cursorIndexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoringStatus");
          final int _cursorIndexOfDefaultCard = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCard");
          final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
          final int _cursorIndexOfSendMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMinLimit");
          final int _cursorIndexOfSendMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMaxLimit");
          final int _cursorIndexOfReceiveMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMinLimit");
          final int _cursorIndexOfReceiveMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMaxLimit");
          final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfClickPass = CursorUtil.getColumnIndexOrThrow(_cursor, "clickPass");
          final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdated");
          final List<CardDto> _result = new ArrayList<CardDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardDto _item;
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpCardNumberHash;
            _tmpCardNumberHash = _cursor.getString(_cursorIndexOfCardNumberHash);
            final boolean _tmpIsRemovable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemovable);
            _tmpIsRemovable = _tmp != 0;
            final String _tmpBankShortName;
            _tmpBankShortName = _cursor.getString(_cursorIndexOfBankShortName);
            final String _tmpCardHolder;
            _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            final String _tmpCardName;
            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            final Float _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
            }
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            final String _tmpCardExpireDate;
            _tmpCardExpireDate = _cursor.getString(_cursorIndexOfCardExpireDate);
            final String _tmpBackgroundUrl;
            _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpMiniLogoUrl;
            _tmpMiniLogoUrl = _cursor.getString(_cursorIndexOfMiniLogoUrl);
            final String _tmpCardTypeLogoUrl;
            _tmpCardTypeLogoUrl = _cursor.getString(_cursorIndexOfCardTypeLogoUrl);
            final String _tmpCardTypeMiniLogo;
            _tmpCardTypeMiniLogo = _cursor.getString(_cursorIndexOfCardTypeMiniLogo);
            final boolean _tmpBlockable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlockable);
            _tmpBlockable = _tmp_2 != 0;
            final boolean _tmpActivation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActivation);
            _tmpActivation = _tmp_3 != 0;
            final boolean _tmpHasDetails;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasDetails);
            _tmpHasDetails = _tmp_4 != 0;
            final boolean _tmpIsMasked;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMasked);
            _tmpIsMasked = _tmp_5 != 0;
            final CardButtonSet _tmpButtonSet;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfButtonSet);
            _tmpButtonSet = __cardButtonSetConvertor.fromString(_tmp_6);
            final String _tmpDisplayType;
            _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            final CardType _tmpCardType;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCardType);
            _tmpCardType = __cardTypeConvertor.fromString(_tmp_7);
            final CardCurrency _tmpCardCurrency;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCardCurrency);
            _tmpCardCurrency = __cardCurrencyConvertor.fromString(_tmp_8);
            final boolean _tmpIsClickCard;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsClickCard);
            _tmpIsClickCard = _tmp_9 != 0;
            final int _tmpCardStatus;
            _tmpCardStatus = _cursor.getInt(_cursorIndexOfCardStatus);
            final String _tmpCardStatusText;
            _tmpCardStatusText = _cursor.getString(_cursorIndexOfCardStatusText);
            final boolean _tmpMonitoringStatus;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfMonitoringStatus);
            _tmpMonitoringStatus = _tmp_10 != 0;
            final boolean _tmpDefaultCard;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDefaultCard);
            _tmpDefaultCard = _tmp_11 != 0;
            final ArrayList<String> _tmpTransfer;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfTransfer);
            _tmpTransfer = __stringArrayListTypeConvertor.fromString(_tmp_12);
            final float _tmpSendMinLimit;
            _tmpSendMinLimit = _cursor.getFloat(_cursorIndexOfSendMinLimit);
            final Float _tmpSendMaxLimit;
            if (_cursor.isNull(_cursorIndexOfSendMaxLimit)) {
              _tmpSendMaxLimit = null;
            } else {
              _tmpSendMaxLimit = _cursor.getFloat(_cursorIndexOfSendMaxLimit);
            }
            final float _tmpReceiveMinLimit;
            _tmpReceiveMinLimit = _cursor.getFloat(_cursorIndexOfReceiveMinLimit);
            final Float _tmpReceiveMaxLimit;
            if (_cursor.isNull(_cursorIndexOfReceiveMaxLimit)) {
              _tmpReceiveMaxLimit = null;
            } else {
              _tmpReceiveMaxLimit = _cursor.getFloat(_cursorIndexOfReceiveMaxLimit);
            }
            final double _tmpPercent;
            _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
            final int _tmpClickPass;
            _tmpClickPass = _cursor.getInt(_cursorIndexOfClickPass);
            final boolean _tmpIsUpdated;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsUpdated);
            _tmpIsUpdated = _tmp_13 != 0;
            _item = new CardDto(_tmpAccountId,_tmpCardNumberHash,_tmpCardName,_tmpBankShortName,_tmpBalance,_tmpCardNumber,_tmpCardStatus,_tmpCardStatusText,_tmpIsActive,_tmpCardExpireDate,_tmpBackgroundUrl,_tmpCardHolder,_tmpLogoUrl,_tmpMiniLogoUrl,_tmpCardTypeLogoUrl,_tmpCardTypeMiniLogo,_tmpCardType,_tmpCardCurrency,_tmpIsClickCard,_tmpMonitoringStatus,_tmpDefaultCard,_tmpSendMinLimit,_tmpSendMaxLimit,_tmpReceiveMinLimit,_tmpReceiveMaxLimit,_tmpPercent,_tmpClickPass,_tmpBlockable,_tmpActivation,_tmpHasDetails,_tmpIsMasked,_tmpButtonSet,_tmpDisplayType,_tmpTransfer,_tmpIsUpdated,_tmpIsRemovable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<CardDto> getRxCardDto(final long id) {
    // == is SQLite's equality, the same as =. The bound id selects at most one card together with
    // its balance, if it has one.
    final String _sql = "SELECT id as accountId,cardNumberHash as cardNumberHash,removable as isRemovable, bankShortName as bankShortName,  cardHolder as cardHolder, cardName as cardName, balance, cardNumber, cardStatus=1 as isActive, cardExpireDate, background as backgroundUrl, logo as logoUrl, miniLogo as miniLogoUrl,cardTypeLogo as cardTypeLogoUrl,cardTypeMiniLogo,blockable,activation,hasDetails,isMasked,buttonSet,displayType, cardType,cardCurrency,isClickCard, cardStatus,cardStatusText, monitoringStatus, isDefault as defaultCard, transfer,sendMinLimit, sendMaxLimit, receiveMinLimit, receiveMaxLimit, percent,clickPass, 1 as isUpdated FROM card LEFT JOIN card_balance ON card_id = id  WHERE ? == id LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<CardDto>() {
      @Override
      public CardDto call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfCardNumberHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumberHash");
          final int _cursorIndexOfIsRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemovable");
          final int _cursorIndexOfBankShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankShortName");
          final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfCardExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cardExpireDate");
          final int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfMiniLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "miniLogoUrl");
          final int _cursorIndexOfCardTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeLogoUrl");
          final int _cursorIndexOfCardTypeMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeMiniLogo");
          final int _cursorIndexOfBlockable = CursorUtil.getColumnIndexOrThrow(_cursor, "blockable");
          final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
          final int _cursorIndexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
          final int _cursorIndexOfIsMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasked");
          final int _cursorIndexOfButtonSet = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonSet");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfCardCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCurrency");
          final int _cursorIndexOfIsClickCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickCard");
          final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
          final int _cursorIndexOfCardStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatusText");
          final int _cursorIndexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoringStatus");
          final int _cursorIndexOfDefaultCard = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCard");
          final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
          final int _cursorIndexOfSendMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMinLimit");
          final int _cursorIndexOfSendMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMaxLimit");
          final int _cursorIndexOfReceiveMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMinLimit");
          final int _cursorIndexOfReceiveMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMaxLimit");
          final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfClickPass = CursorUtil.getColumnIndexOrThrow(_cursor, "clickPass");
          final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdated");
          final CardDto _result;
          // LIMIT 1 means only the first matching row is read. If none matches, _result is left
          // null.
          if(_cursor.moveToFirst()) {
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpCardNumberHash;
            _tmpCardNumberHash = _cursor.getString(_cursorIndexOfCardNumberHash);
            final boolean _tmpIsRemovable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemovable);
            _tmpIsRemovable = _tmp != 0;
            final String _tmpBankShortName;
            _tmpBankShortName = _cursor.getString(_cursorIndexOfBankShortName);
            final String _tmpCardHolder;
            _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            final String _tmpCardName;
            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            final Float _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
            }
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            final String _tmpCardExpireDate;
            _tmpCardExpireDate = _cursor.getString(_cursorIndexOfCardExpireDate);
            final String _tmpBackgroundUrl;
            _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpMiniLogoUrl;
            _tmpMiniLogoUrl = _cursor.getString(_cursorIndexOfMiniLogoUrl);
            final String _tmpCardTypeLogoUrl;
            _tmpCardTypeLogoUrl = _cursor.getString(_cursorIndexOfCardTypeLogoUrl);
            final String _tmpCardTypeMiniLogo;
            _tmpCardTypeMiniLogo = _cursor.getString(_cursorIndexOfCardTypeMiniLogo);
            final boolean _tmpBlockable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlockable);
            _tmpBlockable = _tmp_2 != 0;
            final boolean _tmpActivation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActivation);
            _tmpActivation = _tmp_3 != 0;
            final boolean _tmpHasDetails;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasDetails);
            _tmpHasDetails = _tmp_4 != 0;
            final boolean _tmpIsMasked;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMasked);
            _tmpIsMasked = _tmp_5 != 0;
            final CardButtonSet _tmpButtonSet;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfButtonSet);
            _tmpButtonSet = __cardButtonSetConvertor.fromString(_tmp_6);
            final String _tmpDisplayType;
            _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            final CardType _tmpCardType;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCardType);
            _tmpCardType = __cardTypeConvertor.fromString(_tmp_7);
            final CardCurrency _tmpCardCurrency;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCardCurrency);
            _tmpCardCurrency = __cardCurrencyConvertor.fromString(_tmp_8);
            final boolean _tmpIsClickCard;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsClickCard);
            _tmpIsClickCard = _tmp_9 != 0;
            final int _tmpCardStatus;
            _tmpCardStatus = _cursor.getInt(_cursorIndexOfCardStatus);
            final String _tmpCardStatusText;
            _tmpCardStatusText = _cursor.getString(_cursorIndexOfCardStatusText);
            final boolean _tmpMonitoringStatus;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfMonitoringStatus);
            _tmpMonitoringStatus = _tmp_10 != 0;
            final boolean _tmpDefaultCard;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDefaultCard);
            _tmpDefaultCard = _tmp_11 != 0;
            final ArrayList<String> _tmpTransfer;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfTransfer);
            _tmpTransfer = __stringArrayListTypeConvertor.fromString(_tmp_12);
            final float _tmpSendMinLimit;
            _tmpSendMinLimit = _cursor.getFloat(_cursorIndexOfSendMinLimit);
            final Float _tmpSendMaxLimit;
            if (_cursor.isNull(_cursorIndexOfSendMaxLimit)) {
              _tmpSendMaxLimit = null;
            } else {
              _tmpSendMaxLimit = _cursor.getFloat(_cursorIndexOfSendMaxLimit);
            }
            final float _tmpReceiveMinLimit;
            _tmpReceiveMinLimit = _cursor.getFloat(_cursorIndexOfReceiveMinLimit);
            final Float _tmpReceiveMaxLimit;
            if (_cursor.isNull(_cursorIndexOfReceiveMaxLimit)) {
              _tmpReceiveMaxLimit = null;
            } else {
              _tmpReceiveMaxLimit = _cursor.getFloat(_cursorIndexOfReceiveMaxLimit);
            }
            final double _tmpPercent;
            _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
            final int _tmpClickPass;
            _tmpClickPass = _cursor.getInt(_cursorIndexOfClickPass);
            final boolean _tmpIsUpdated;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsUpdated);
            _tmpIsUpdated = _tmp_13 != 0;
            _result = new CardDto(_tmpAccountId,_tmpCardNumberHash,_tmpCardName,_tmpBankShortName,_tmpBalance,_tmpCardNumber,_tmpCardStatus,_tmpCardStatusText,_tmpIsActive,_tmpCardExpireDate,_tmpBackgroundUrl,_tmpCardHolder,_tmpLogoUrl,_tmpMiniLogoUrl,_tmpCardTypeLogoUrl,_tmpCardTypeMiniLogo,_tmpCardType,_tmpCardCurrency,_tmpIsClickCard,_tmpMonitoringStatus,_tmpDefaultCard,_tmpSendMinLimit,_tmpSendMaxLimit,_tmpReceiveMinLimit,_tmpReceiveMaxLimit,_tmpPercent,_tmpClickPass,_tmpBlockable,_tmpActivation,_tmpHasDetails,_tmpIsMasked,_tmpButtonSet,_tmpDisplayType,_tmpTransfer,_tmpIsUpdated,_tmpIsRemovable);
          } else {
            _result = null;
          }
          // A Single cannot emit null, so a missing card becomes an EmptyResultSetException error
          // whose message carries the SQL. Subscribers must handle that error for an id that is
          // not in the card table.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<Integer> getActiveCardsCount() {
    // COUNT(id) counts rows whose id is not NULL and whose status is exactly 1. Other status
    // values are excluded.
    final String _sql = "SELECT COUNT(id) FROM Card WHERE cardStatus = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to the Card table wake this Flowable. card_balance writes do not cause a
    // recount.
    return RxRoom.createFlowable(__db, false, new String[]{"Card"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT always gives one non-null row, so the null branches are not taken and an empty
          // table emits 0. The Flowable emits again each time the Card table changes.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<Integer> getClickPassActiveCardsCount() {
    // Counts active cards that also have clickPass equal to 1. Cards with no Permission have NULL
    // clickPass and are not counted.
    final String _sql = "SELECT COUNT(id) FROM Card WHERE cardStatus = 1 AND clickPass = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getInt(0);
            }
          } else {
            _result = null;
          }
          // COUNT without GROUP BY always returns exactly one non-null row, so this branch is not
          // taken. With no matching cards the Single emits 0.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<CardBalanceDto>> getRxCardBalance() {
    final String _sql = "SELECT card_id as accountId, balance as balance FROM card_balance";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-emits the full balance list whenever card_balance changes, including after
    // clearBalanceTable, which then emits an empty list.
    return RxRoom.createFlowable(__db, false, new String[]{"card_balance"}, new Callable<List<CardBalanceDto>>() {
      @Override
      public List<CardBalanceDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final List<CardBalanceDto> _result = new ArrayList<CardBalanceDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardBalanceDto _item;
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final Float _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
            }
            _item = new CardBalanceDto(_tmpAccountId,_tmpBalance);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public List<Card> getAllCards() {
    // Blocking read on the calling thread, with no change tracking. It returns whatever the card
    // table holds at the time of the call.
    final String _sql = "SELECT * FROM card";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same check as the writes: this blocking read must not run inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCardNumberHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumberHash");
      final int _cursorIndexOfBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCode");
      final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
      final int _cursorIndexOfBankShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankShortName");
      final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
      final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
      final int _cursorIndexOfCardExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cardExpireDate");
      final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
      final int _cursorIndexOfCardStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatusText");
      final int _cursorIndexOfCardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "cardToken");
      final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
      final int _cursorIndexOfCardCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCurrency");
      final int _cursorIndexOfIsClickCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickCard");
      final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
      final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
      final int _cursorIndexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoringStatus");
      final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
      final int _cursorIndexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
      final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
      final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
      final int _cursorIndexOfClickPass = CursorUtil.getColumnIndexOrThrow(_cursor, "clickPass");
      final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
      final int _cursorIndexOfBlockable = CursorUtil.getColumnIndexOrThrow(_cursor, "blockable");
      final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
      final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
      final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
      final int _cursorIndexOfMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "miniLogo");
      final int _cursorIndexOfCardTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeLogo");
      final int _cursorIndexOfCardTypeMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeMiniLogo");
      final int _cursorIndexOfSendMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMinLimit");
      final int _cursorIndexOfSendMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMaxLimit");
      final int _cursorIndexOfReceiveMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMinLimit");
      final int _cursorIndexOfReceiveMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMaxLimit");
      final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
      final int _cursorIndexOfIsMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasked");
      final int _cursorIndexOfButtonSet = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonSet");
      final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
      // One Card per row, in table order, since the query has no ORDER BY.
      final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Card _item;
        final long _tmpId;
        _tmpId = _cursor.getLong(_cursorIndexOfId);
        final String _tmpCardNumberHash;
        _tmpCardNumberHash = _cursor.getString(_cursorIndexOfCardNumberHash);
        final String _tmpBankCode;
        _tmpBankCode = _cursor.getString(_cursorIndexOfBankCode);
        final String _tmpBankName;
        _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
        final String _tmpBankShortName;
        _tmpBankShortName = _cursor.getString(_cursorIndexOfBankShortName);
        final String _tmpCardName;
        _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
        final String _tmpCardNumber;
        _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
        final String _tmpCardExpireDate;
        _tmpCardExpireDate = _cursor.getString(_cursorIndexOfCardExpireDate);
        final int _tmpCardStatus;
        _tmpCardStatus = _cursor.getInt(_cursorIndexOfCardStatus);
        final String _tmpCardStatusText;
        _tmpCardStatusText = _cursor.getString(_cursorIndexOfCardStatusText);
        final String _tmpCardToken;
        _tmpCardToken = _cursor.getString(_cursorIndexOfCardToken);
        final CardType _tmpCardType;
        final String _tmp;
        _tmp = _cursor.getString(_cursorIndexOfCardType);
        _tmpCardType = __cardTypeConvertor.fromString(_tmp);
        final CardCurrency _tmpCardCurrency;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfCardCurrency);
        _tmpCardCurrency = __cardCurrencyConvertor.fromString(_tmp_1);
        final boolean _tmpIsClickCard;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsClickCard);
        _tmpIsClickCard = _tmp_2 != 0;
        final String _tmpFontColor;
        _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
        final String _tmpCardHolder;
        _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
        final int _tmpMonitoringStatus;
        _tmpMonitoringStatus = _cursor.getInt(_cursorIndexOfMonitoringStatus);
        final boolean _tmpIsDefault;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
        _tmpIsDefault = _tmp_3 != 0;
        final boolean _tmpHasDetails;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfHasDetails);
        _tmpHasDetails = _tmp_4 != 0;
        final Permission _tmpPermission;
        // Permission comes back null only when all six of its columns are NULL. If even one is
        // set, the rest are read anyway: getInt reads NULL as 0 (so false for the booleans), and
        // the transfer list gets whatever the convertor makes of a null string. A Card saved with
        // a non-null Permission always binds 0 or 1 into blockable and activation, so it never
        // reads back as a null Permission.
        if (_cursor.isNull(_cursorIndexOfPayment) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfClickPass) && _cursor.isNull(_cursorIndexOfTransfer) && _cursor.isNull(_cursorIndexOfBlockable) && _cursor.isNull(_cursorIndexOfActivation)) {
          _tmpPermission = null;
        } else {
          final int _tmpPayment;
          _tmpPayment = _cursor.getInt(_cursorIndexOfPayment);
          final int _tmpRemovable;
          _tmpRemovable = _cursor.getInt(_cursorIndexOfRemovable);
          final int _tmpClickPass;
          _tmpClickPass = _cursor.getInt(_cursorIndexOfClickPass);
          final ArrayList<String> _tmpTransfer;
          final String _tmp_5;
          _tmp_5 = _cursor.getString(_cursorIndexOfTransfer);
          _tmpTransfer = __stringArrayListTypeConvertor.fromString(_tmp_5);
          final boolean _tmpBlockable;
          final int _tmp_6;
          _tmp_6 = _cursor.getInt(_cursorIndexOfBlockable);
          _tmpBlockable = _tmp_6 != 0;
          final boolean _tmpActivation;
          final int _tmp_7;
          _tmp_7 = _cursor.getInt(_cursorIndexOfActivation);
          _tmpActivation = _tmp_7 != 0;
          _tmpPermission = new Permission(_tmpPayment,_tmpRemovable,_tmpClickPass,_tmpTransfer,_tmpBlockable,_tmpActivation);
        }
        final CardImages _tmpImage;
        // CardImages is null only when all five image columns are NULL. A saved CardImages whose
        // five strings are all null therefore reads back as a null image, not as an object full of
        // nulls.
        if (_cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfMiniLogo) && _cursor.isNull(_cursorIndexOfCardTypeLogo) && _cursor.isNull(_cursorIndexOfCardTypeMiniLogo)) {
          _tmpImage = null;
        } else {
          final String _tmpBackground;
          _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
          final String _tmpLogo;
          _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
          final String _tmpMiniLogo;
          _tmpMiniLogo = _cursor.getString(_cursorIndexOfMiniLogo);
          final String _tmpCardTypeLogo;
          _tmpCardTypeLogo = _cursor.getString(_cursorIndexOfCardTypeLogo);
          final String _tmpCardTypeMiniLogo;
          _tmpCardTypeMiniLogo = _cursor.getString(_cursorIndexOfCardTypeMiniLogo);
          _tmpImage = new CardImages(_tmpBackground,_tmpLogo,_tmpMiniLogo,_tmpCardTypeLogo,_tmpCardTypeMiniLogo);
        }
        final TransferLimits _tmpTransferLimits;
        // TransferLimits is null only when all five limit columns are NULL. Otherwise the
        // non-nullable minimums and percent read a NULL as 0. The two maximums are the only fields
        // that stay null on their own, because they are Float rather than float.
        if (_cursor.isNull(_cursorIndexOfSendMinLimit) && _cursor.isNull(_cursorIndexOfSendMaxLimit) && _cursor.isNull(_cursorIndexOfReceiveMinLimit) && _cursor.isNull(_cursorIndexOfReceiveMaxLimit) && _cursor.isNull(_cursorIndexOfPercent)) {
          _tmpTransferLimits = null;
        } else {
          final float _tmpSendMinLimit;
          _tmpSendMinLimit = _cursor.getFloat(_cursorIndexOfSendMinLimit);
          final Float _tmpSendMaxLimit;
          if (_cursor.isNull(_cursorIndexOfSendMaxLimit)) {
            _tmpSendMaxLimit = null;
          } else {
            _tmpSendMaxLimit = _cursor.getFloat(_cursorIndexOfSendMaxLimit);
          }
          final float _tmpReceiveMinLimit;
          _tmpReceiveMinLimit = _cursor.getFloat(_cursorIndexOfReceiveMinLimit);
          final Float _tmpReceiveMaxLimit;
          if (_cursor.isNull(_cursorIndexOfReceiveMaxLimit)) {
            _tmpReceiveMaxLimit = null;
          } else {
            _tmpReceiveMaxLimit = _cursor.getFloat(_cursorIndexOfReceiveMaxLimit);
          }
          final double _tmpPercent;
          _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
          _tmpTransferLimits = new TransferLimits(_tmpSendMinLimit,_tmpSendMaxLimit,_tmpReceiveMinLimit,_tmpReceiveMaxLimit,_tmpPercent);
        }
        final Options _tmpOptions;
        // Options is null only when isMasked, buttonSet and displayType are all NULL. A saved
        // non-null Options always writes 0 or 1 into isMasked, so it reads back non-null even when
        // buttonSet and displayType are empty.
        if (_cursor.isNull(_cursorIndexOfIsMasked) && _cursor.isNull(_cursorIndexOfButtonSet) && _cursor.isNull(_cursorIndexOfDisplayType)) {
          _tmpOptions = null;
        } else {
          final boolean _tmpIsMasked;
          final int _tmp_8;
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsMasked);
          _tmpIsMasked = _tmp_8 != 0;
          final CardButtonSet _tmpButtonSet;
          final String _tmp_9;
          _tmp_9 = _cursor.getString(_cursorIndexOfButtonSet);
          _tmpButtonSet = __cardButtonSetConvertor.fromString(_tmp_9);
          final String _tmpDisplayType;
          _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
          _tmpOptions = new Options(_tmpIsMasked,_tmpButtonSet,_tmpDisplayType);
        }
        // The arguments follow the Card constructor. hasDetails comes after transferLimits and
        // before options, unlike its column position.
        _item = new Card(_tmpId,_tmpCardNumberHash,_tmpBankCode,_tmpBankName,_tmpBankShortName,_tmpCardName,_tmpCardNumber,_tmpCardExpireDate,_tmpCardStatus,_tmpCardStatusText,_tmpCardToken,_tmpCardType,_tmpCardCurrency,_tmpIsClickCard,_tmpFontColor,_tmpCardHolder,_tmpMonitoringStatus,_tmpIsDefault,_tmpPermission,_tmpImage,_tmpTransferLimits,_tmpHasDetails,_tmpOptions);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Unlike the Rx methods, this one runs its query once on the calling thread. The pooled
      // query object can therefore go back to the pool as soon as the cursor is closed.
      _statement.release();
    }
  }

  @Override
  public Single<List<Card>> getAllWalletCards() {
    // Matches the text that CardTypeConvertor writes into the cardType column. SQLite compares it
    // case-sensitively, so the convertor's output for wallet cards must be exactly 'WALLET'.
    final String _sql = "SELECT * FROM card WHERE cardType == 'WALLET'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Card>>() {
      @Override
      public List<Card> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCardNumberHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumberHash");
          final int _cursorIndexOfBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCode");
          final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final int _cursorIndexOfBankShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankShortName");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfCardExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cardExpireDate");
          final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
          final int _cursorIndexOfCardStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatusText");
          final int _cursorIndexOfCardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "cardToken");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfCardCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCurrency");
          final int _cursorIndexOfIsClickCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickCard");
          final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
          final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoringStatus");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
          final int _cursorIndexOfClickPass = CursorUtil.getColumnIndexOrThrow(_cursor, "clickPass");
          final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
          final int _cursorIndexOfBlockable = CursorUtil.getColumnIndexOrThrow(_cursor, "blockable");
          final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "miniLogo");
          final int _cursorIndexOfCardTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeLogo");
          final int _cursorIndexOfCardTypeMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeMiniLogo");
          final int _cursorIndexOfSendMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMinLimit");
          final int _cursorIndexOfSendMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMaxLimit");
          final int _cursorIndexOfReceiveMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMinLimit");
          final int _cursorIndexOfReceiveMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMaxLimit");
          final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfIsMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasked");
          final int _cursorIndexOfButtonSet = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonSet");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Card _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCardNumberHash;
            _tmpCardNumberHash = _cursor.getString(_cursorIndexOfCardNumberHash);
            final String _tmpBankCode;
            _tmpBankCode = _cursor.getString(_cursorIndexOfBankCode);
            final String _tmpBankName;
            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
            final String _tmpBankShortName;
            _tmpBankShortName = _cursor.getString(_cursorIndexOfBankShortName);
            final String _tmpCardName;
            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            final String _tmpCardExpireDate;
            _tmpCardExpireDate = _cursor.getString(_cursorIndexOfCardExpireDate);
            final int _tmpCardStatus;
            _tmpCardStatus = _cursor.getInt(_cursorIndexOfCardStatus);
            final String _tmpCardStatusText;
            _tmpCardStatusText = _cursor.getString(_cursorIndexOfCardStatusText);
            final String _tmpCardToken;
            _tmpCardToken = _cursor.getString(_cursorIndexOfCardToken);
            final CardType _tmpCardType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCardType);
            _tmpCardType = __cardTypeConvertor.fromString(_tmp);
            final CardCurrency _tmpCardCurrency;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCardCurrency);
            _tmpCardCurrency = __cardCurrencyConvertor.fromString(_tmp_1);
            final boolean _tmpIsClickCard;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsClickCard);
            _tmpIsClickCard = _tmp_2 != 0;
            final String _tmpFontColor;
            _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
            final String _tmpCardHolder;
            _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            final int _tmpMonitoringStatus;
            _tmpMonitoringStatus = _cursor.getInt(_cursorIndexOfMonitoringStatus);
            final boolean _tmpIsDefault;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_3 != 0;
            final boolean _tmpHasDetails;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasDetails);
            _tmpHasDetails = _tmp_4 != 0;
            final Permission _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPayment) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfClickPass) && _cursor.isNull(_cursorIndexOfTransfer) && _cursor.isNull(_cursorIndexOfBlockable) && _cursor.isNull(_cursorIndexOfActivation)) {
              _tmpPermission = null;
            } else {
              final int _tmpPayment;
              _tmpPayment = _cursor.getInt(_cursorIndexOfPayment);
              final int _tmpRemovable;
              _tmpRemovable = _cursor.getInt(_cursorIndexOfRemovable);
              final int _tmpClickPass;
              _tmpClickPass = _cursor.getInt(_cursorIndexOfClickPass);
              final ArrayList<String> _tmpTransfer;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTransfer);
              _tmpTransfer = __stringArrayListTypeConvertor.fromString(_tmp_5);
              final boolean _tmpBlockable;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfBlockable);
              _tmpBlockable = _tmp_6 != 0;
              final boolean _tmpActivation;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfActivation);
              _tmpActivation = _tmp_7 != 0;
              _tmpPermission = new Permission(_tmpPayment,_tmpRemovable,_tmpClickPass,_tmpTransfer,_tmpBlockable,_tmpActivation);
            }
            final CardImages _tmpImage;
            if (_cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfMiniLogo) && _cursor.isNull(_cursorIndexOfCardTypeLogo) && _cursor.isNull(_cursorIndexOfCardTypeMiniLogo)) {
              _tmpImage = null;
            } else {
              final String _tmpBackground;
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
              final String _tmpLogo;
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
              final String _tmpMiniLogo;
              _tmpMiniLogo = _cursor.getString(_cursorIndexOfMiniLogo);
              final String _tmpCardTypeLogo;
              _tmpCardTypeLogo = _cursor.getString(_cursorIndexOfCardTypeLogo);
              final String _tmpCardTypeMiniLogo;
              _tmpCardTypeMiniLogo = _cursor.getString(_cursorIndexOfCardTypeMiniLogo);
              _tmpImage = new CardImages(_tmpBackground,_tmpLogo,_tmpMiniLogo,_tmpCardTypeLogo,_tmpCardTypeMiniLogo);
            }
            final TransferLimits _tmpTransferLimits;
            if (_cursor.isNull(_cursorIndexOfSendMinLimit) && _cursor.isNull(_cursorIndexOfSendMaxLimit) && _cursor.isNull(_cursorIndexOfReceiveMinLimit) && _cursor.isNull(_cursorIndexOfReceiveMaxLimit) && _cursor.isNull(_cursorIndexOfPercent)) {
              _tmpTransferLimits = null;
            } else {
              final float _tmpSendMinLimit;
              _tmpSendMinLimit = _cursor.getFloat(_cursorIndexOfSendMinLimit);
              final Float _tmpSendMaxLimit;
              if (_cursor.isNull(_cursorIndexOfSendMaxLimit)) {
                _tmpSendMaxLimit = null;
              } else {
                _tmpSendMaxLimit = _cursor.getFloat(_cursorIndexOfSendMaxLimit);
              }
              final float _tmpReceiveMinLimit;
              _tmpReceiveMinLimit = _cursor.getFloat(_cursorIndexOfReceiveMinLimit);
              final Float _tmpReceiveMaxLimit;
              if (_cursor.isNull(_cursorIndexOfReceiveMaxLimit)) {
                _tmpReceiveMaxLimit = null;
              } else {
                _tmpReceiveMaxLimit = _cursor.getFloat(_cursorIndexOfReceiveMaxLimit);
              }
              final double _tmpPercent;
              _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
              _tmpTransferLimits = new TransferLimits(_tmpSendMinLimit,_tmpSendMaxLimit,_tmpReceiveMinLimit,_tmpReceiveMaxLimit,_tmpPercent);
            }
            final Options _tmpOptions;
            if (_cursor.isNull(_cursorIndexOfIsMasked) && _cursor.isNull(_cursorIndexOfButtonSet) && _cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpOptions = null;
            } else {
              final boolean _tmpIsMasked;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsMasked);
              _tmpIsMasked = _tmp_8 != 0;
              final CardButtonSet _tmpButtonSet;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfButtonSet);
              _tmpButtonSet = __cardButtonSetConvertor.fromString(_tmp_9);
              final String _tmpDisplayType;
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
              _tmpOptions = new Options(_tmpIsMasked,_tmpButtonSet,_tmpDisplayType);
            }
            _item = new Card(_tmpId,_tmpCardNumberHash,_tmpBankCode,_tmpBankName,_tmpBankShortName,_tmpCardName,_tmpCardNumber,_tmpCardExpireDate,_tmpCardStatus,_tmpCardStatusText,_tmpCardToken,_tmpCardType,_tmpCardCurrency,_tmpIsClickCard,_tmpFontColor,_tmpCardHolder,_tmpMonitoringStatus,_tmpIsDefault,_tmpPermission,_tmpImage,_tmpTransferLimits,_tmpHasDetails,_tmpOptions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<Card>> getAllCardsFlowable() {
    final String _sql = "SELECT * FROM card";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only card table changes re-emit here. Balance changes do not, and this query does not read
    // balances anyway.
    return RxRoom.createFlowable(__db, false, new String[]{"card"}, new Callable<List<Card>>() {
      @Override
      public List<Card> call() throws Exception {
        // Every change to the card table re-reads and rebuilds the full list. No diff is made
        // against the previous emission.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCardNumberHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumberHash");
          final int _cursorIndexOfBankCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bankCode");
          final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
          final int _cursorIndexOfBankShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankShortName");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfCardExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cardExpireDate");
          final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
          final int _cursorIndexOfCardStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatusText");
          final int _cursorIndexOfCardToken = CursorUtil.getColumnIndexOrThrow(_cursor, "cardToken");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfCardCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCurrency");
          final int _cursorIndexOfIsClickCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickCard");
          final int _cursorIndexOfFontColor = CursorUtil.getColumnIndexOrThrow(_cursor, "fontColor");
          final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoringStatus");
          final int _cursorIndexOfIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "isDefault");
          final int _cursorIndexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
          final int _cursorIndexOfPayment = CursorUtil.getColumnIndexOrThrow(_cursor, "payment");
          final int _cursorIndexOfRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "removable");
          final int _cursorIndexOfClickPass = CursorUtil.getColumnIndexOrThrow(_cursor, "clickPass");
          final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
          final int _cursorIndexOfBlockable = CursorUtil.getColumnIndexOrThrow(_cursor, "blockable");
          final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
          final int _cursorIndexOfBackground = CursorUtil.getColumnIndexOrThrow(_cursor, "background");
          final int _cursorIndexOfLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "logo");
          final int _cursorIndexOfMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "miniLogo");
          final int _cursorIndexOfCardTypeLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeLogo");
          final int _cursorIndexOfCardTypeMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeMiniLogo");
          final int _cursorIndexOfSendMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMinLimit");
          final int _cursorIndexOfSendMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMaxLimit");
          final int _cursorIndexOfReceiveMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMinLimit");
          final int _cursorIndexOfReceiveMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMaxLimit");
          final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfIsMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasked");
          final int _cursorIndexOfButtonSet = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonSet");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final List<Card> _result = new ArrayList<Card>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Card _item;
            final long _tmpId;
            _tmpId = _cursor.getLong(_cursorIndexOfId);
            final String _tmpCardNumberHash;
            _tmpCardNumberHash = _cursor.getString(_cursorIndexOfCardNumberHash);
            final String _tmpBankCode;
            _tmpBankCode = _cursor.getString(_cursorIndexOfBankCode);
            final String _tmpBankName;
            _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
            final String _tmpBankShortName;
            _tmpBankShortName = _cursor.getString(_cursorIndexOfBankShortName);
            final String _tmpCardName;
            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            final String _tmpCardExpireDate;
            _tmpCardExpireDate = _cursor.getString(_cursorIndexOfCardExpireDate);
            final int _tmpCardStatus;
            _tmpCardStatus = _cursor.getInt(_cursorIndexOfCardStatus);
            final String _tmpCardStatusText;
            _tmpCardStatusText = _cursor.getString(_cursorIndexOfCardStatusText);
            final String _tmpCardToken;
            _tmpCardToken = _cursor.getString(_cursorIndexOfCardToken);
            final CardType _tmpCardType;
            final String _tmp;
            _tmp = _cursor.getString(_cursorIndexOfCardType);
            _tmpCardType = __cardTypeConvertor.fromString(_tmp);
            final CardCurrency _tmpCardCurrency;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfCardCurrency);
            _tmpCardCurrency = __cardCurrencyConvertor.fromString(_tmp_1);
            final boolean _tmpIsClickCard;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsClickCard);
            _tmpIsClickCard = _tmp_2 != 0;
            final String _tmpFontColor;
            _tmpFontColor = _cursor.getString(_cursorIndexOfFontColor);
            final String _tmpCardHolder;
            _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            final int _tmpMonitoringStatus;
            _tmpMonitoringStatus = _cursor.getInt(_cursorIndexOfMonitoringStatus);
            final boolean _tmpIsDefault;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsDefault);
            _tmpIsDefault = _tmp_3 != 0;
            final boolean _tmpHasDetails;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasDetails);
            _tmpHasDetails = _tmp_4 != 0;
            final Permission _tmpPermission;
            if (_cursor.isNull(_cursorIndexOfPayment) && _cursor.isNull(_cursorIndexOfRemovable) && _cursor.isNull(_cursorIndexOfClickPass) && _cursor.isNull(_cursorIndexOfTransfer) && _cursor.isNull(_cursorIndexOfBlockable) && _cursor.isNull(_cursorIndexOfActivation)) {
              _tmpPermission = null;
            } else {
              final int _tmpPayment;
              _tmpPayment = _cursor.getInt(_cursorIndexOfPayment);
              final int _tmpRemovable;
              _tmpRemovable = _cursor.getInt(_cursorIndexOfRemovable);
              final int _tmpClickPass;
              _tmpClickPass = _cursor.getInt(_cursorIndexOfClickPass);
              final ArrayList<String> _tmpTransfer;
              final String _tmp_5;
              _tmp_5 = _cursor.getString(_cursorIndexOfTransfer);
              _tmpTransfer = __stringArrayListTypeConvertor.fromString(_tmp_5);
              final boolean _tmpBlockable;
              final int _tmp_6;
              _tmp_6 = _cursor.getInt(_cursorIndexOfBlockable);
              _tmpBlockable = _tmp_6 != 0;
              final boolean _tmpActivation;
              final int _tmp_7;
              _tmp_7 = _cursor.getInt(_cursorIndexOfActivation);
              _tmpActivation = _tmp_7 != 0;
              _tmpPermission = new Permission(_tmpPayment,_tmpRemovable,_tmpClickPass,_tmpTransfer,_tmpBlockable,_tmpActivation);
            }
            final CardImages _tmpImage;
            if (_cursor.isNull(_cursorIndexOfBackground) && _cursor.isNull(_cursorIndexOfLogo) && _cursor.isNull(_cursorIndexOfMiniLogo) && _cursor.isNull(_cursorIndexOfCardTypeLogo) && _cursor.isNull(_cursorIndexOfCardTypeMiniLogo)) {
              _tmpImage = null;
            } else {
              final String _tmpBackground;
              _tmpBackground = _cursor.getString(_cursorIndexOfBackground);
              final String _tmpLogo;
              _tmpLogo = _cursor.getString(_cursorIndexOfLogo);
              final String _tmpMiniLogo;
              _tmpMiniLogo = _cursor.getString(_cursorIndexOfMiniLogo);
              final String _tmpCardTypeLogo;
              _tmpCardTypeLogo = _cursor.getString(_cursorIndexOfCardTypeLogo);
              final String _tmpCardTypeMiniLogo;
              _tmpCardTypeMiniLogo = _cursor.getString(_cursorIndexOfCardTypeMiniLogo);
              _tmpImage = new CardImages(_tmpBackground,_tmpLogo,_tmpMiniLogo,_tmpCardTypeLogo,_tmpCardTypeMiniLogo);
            }
            final TransferLimits _tmpTransferLimits;
            if (_cursor.isNull(_cursorIndexOfSendMinLimit) && _cursor.isNull(_cursorIndexOfSendMaxLimit) && _cursor.isNull(_cursorIndexOfReceiveMinLimit) && _cursor.isNull(_cursorIndexOfReceiveMaxLimit) && _cursor.isNull(_cursorIndexOfPercent)) {
              _tmpTransferLimits = null;
            } else {
              final float _tmpSendMinLimit;
              _tmpSendMinLimit = _cursor.getFloat(_cursorIndexOfSendMinLimit);
              final Float _tmpSendMaxLimit;
              if (_cursor.isNull(_cursorIndexOfSendMaxLimit)) {
                _tmpSendMaxLimit = null;
              } else {
                _tmpSendMaxLimit = _cursor.getFloat(_cursorIndexOfSendMaxLimit);
              }
              final float _tmpReceiveMinLimit;
              _tmpReceiveMinLimit = _cursor.getFloat(_cursorIndexOfReceiveMinLimit);
              final Float _tmpReceiveMaxLimit;
              if (_cursor.isNull(_cursorIndexOfReceiveMaxLimit)) {
                _tmpReceiveMaxLimit = null;
              } else {
                _tmpReceiveMaxLimit = _cursor.getFloat(_cursorIndexOfReceiveMaxLimit);
              }
              final double _tmpPercent;
              _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
              _tmpTransferLimits = new TransferLimits(_tmpSendMinLimit,_tmpSendMaxLimit,_tmpReceiveMinLimit,_tmpReceiveMaxLimit,_tmpPercent);
            }
            final Options _tmpOptions;
            if (_cursor.isNull(_cursorIndexOfIsMasked) && _cursor.isNull(_cursorIndexOfButtonSet) && _cursor.isNull(_cursorIndexOfDisplayType)) {
              _tmpOptions = null;
            } else {
              final boolean _tmpIsMasked;
              final int _tmp_8;
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsMasked);
              _tmpIsMasked = _tmp_8 != 0;
              final CardButtonSet _tmpButtonSet;
              final String _tmp_9;
              _tmp_9 = _cursor.getString(_cursorIndexOfButtonSet);
              _tmpButtonSet = __cardButtonSetConvertor.fromString(_tmp_9);
              final String _tmpDisplayType;
              _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
              _tmpOptions = new Options(_tmpIsMasked,_tmpButtonSet,_tmpDisplayType);
            }
            _item = new Card(_tmpId,_tmpCardNumberHash,_tmpBankCode,_tmpBankName,_tmpBankShortName,_tmpCardName,_tmpCardNumber,_tmpCardExpireDate,_tmpCardStatus,_tmpCardStatusText,_tmpCardToken,_tmpCardType,_tmpCardCurrency,_tmpIsClickCard,_tmpFontColor,_tmpCardHolder,_tmpMonitoringStatus,_tmpIsDefault,_tmpPermission,_tmpImage,_tmpTransferLimits,_tmpHasDetails,_tmpOptions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Flowable<List<CardDto>> getRxCardsDtoForLocalFlowable() {
    final String _sql = "SELECT id as accountId,cardNumberHash as cardNumberHash,removable as isRemovable, bankShortName as bankShortName,  cardHolder as cardHolder, cardName as cardName, balance, cardNumber, cardStatus=1 as isActive, cardExpireDate, background as backgroundUrl, logo as logoUrl, miniLogo as miniLogoUrl,cardTypeLogo as cardTypeLogoUrl,cardTypeMiniLogo,blockable,activation,hasDetails,isMasked,buttonSet,displayType, cardType,cardCurrency, isClickCard,cardStatus,cardStatusText, monitoringStatus, isDefault as defaultCard, transfer,sendMinLimit, sendMaxLimit, receiveMinLimit, receiveMaxLimit, percent,clickPass, 1 as isUpdated FROM card LEFT JOIN card_balance ON card_id = id ORDER BY  isDefault DESC, cardType";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Both tables are observed because the result joins them. A balance update alone re-emits the
    // whole card list, and so does a card change alone.
    return RxRoom.createFlowable(__db, false, new String[]{"card","card_balance"}, new Callable<List<CardDto>>() {
      @Override
      public List<CardDto> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfAccountId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountId");
          final int _cursorIndexOfCardNumberHash = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumberHash");
          final int _cursorIndexOfIsRemovable = CursorUtil.getColumnIndexOrThrow(_cursor, "isRemovable");
          final int _cursorIndexOfBankShortName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankShortName");
          final int _cursorIndexOfCardHolder = CursorUtil.getColumnIndexOrThrow(_cursor, "cardHolder");
          final int _cursorIndexOfCardName = CursorUtil.getColumnIndexOrThrow(_cursor, "cardName");
          final int _cursorIndexOfBalance = CursorUtil.getColumnIndexOrThrow(_cursor, "balance");
          final int _cursorIndexOfCardNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "cardNumber");
          final int _cursorIndexOfIsActive = CursorUtil.getColumnIndexOrThrow(_cursor, "isActive");
          final int _cursorIndexOfCardExpireDate = CursorUtil.getColumnIndexOrThrow(_cursor, "cardExpireDate");
          final int _cursorIndexOfBackgroundUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "backgroundUrl");
          final int _cursorIndexOfLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "logoUrl");
          final int _cursorIndexOfMiniLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "miniLogoUrl");
          final int _cursorIndexOfCardTypeLogoUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeLogoUrl");
          final int _cursorIndexOfCardTypeMiniLogo = CursorUtil.getColumnIndexOrThrow(_cursor, "cardTypeMiniLogo");
          final int _cursorIndexOfBlockable = CursorUtil.getColumnIndexOrThrow(_cursor, "blockable");
          final int _cursorIndexOfActivation = CursorUtil.getColumnIndexOrThrow(_cursor, "activation");
          final int _cursorIndexOfHasDetails = CursorUtil.getColumnIndexOrThrow(_cursor, "hasDetails");
          final int _cursorIndexOfIsMasked = CursorUtil.getColumnIndexOrThrow(_cursor, "isMasked");
          final int _cursorIndexOfButtonSet = CursorUtil.getColumnIndexOrThrow(_cursor, "buttonSet");
          final int _cursorIndexOfDisplayType = CursorUtil.getColumnIndexOrThrow(_cursor, "displayType");
          final int _cursorIndexOfCardType = CursorUtil.getColumnIndexOrThrow(_cursor, "cardType");
          final int _cursorIndexOfCardCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "cardCurrency");
          final int _cursorIndexOfIsClickCard = CursorUtil.getColumnIndexOrThrow(_cursor, "isClickCard");
          final int _cursorIndexOfCardStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatus");
          final int _cursorIndexOfCardStatusText = CursorUtil.getColumnIndexOrThrow(_cursor, "cardStatusText");
          final int _cursorIndexOfMonitoringStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "monitoringStatus");
          final int _cursorIndexOfDefaultCard = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultCard");
          final int _cursorIndexOfTransfer = CursorUtil.getColumnIndexOrThrow(_cursor, "transfer");
          final int _cursorIndexOfSendMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMinLimit");
          final int _cursorIndexOfSendMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "sendMaxLimit");
          final int _cursorIndexOfReceiveMinLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMinLimit");
          final int _cursorIndexOfReceiveMaxLimit = CursorUtil.getColumnIndexOrThrow(_cursor, "receiveMaxLimit");
          final int _cursorIndexOfPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "percent");
          final int _cursorIndexOfClickPass = CursorUtil.getColumnIndexOrThrow(_cursor, "clickPass");
          final int _cursorIndexOfIsUpdated = CursorUtil.getColumnIndexOrThrow(_cursor, "isUpdated");
          final List<CardDto> _result = new ArrayList<CardDto>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final CardDto _item;
            final long _tmpAccountId;
            _tmpAccountId = _cursor.getLong(_cursorIndexOfAccountId);
            final String _tmpCardNumberHash;
            _tmpCardNumberHash = _cursor.getString(_cursorIndexOfCardNumberHash);
            final boolean _tmpIsRemovable;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsRemovable);
            _tmpIsRemovable = _tmp != 0;
            final String _tmpBankShortName;
            _tmpBankShortName = _cursor.getString(_cursorIndexOfBankShortName);
            final String _tmpCardHolder;
            _tmpCardHolder = _cursor.getString(_cursorIndexOfCardHolder);
            final String _tmpCardName;
            _tmpCardName = _cursor.getString(_cursorIndexOfCardName);
            final Float _tmpBalance;
            if (_cursor.isNull(_cursorIndexOfBalance)) {
              _tmpBalance = null;
            } else {
              _tmpBalance = _cursor.getFloat(_cursorIndexOfBalance);
            }
            final String _tmpCardNumber;
            _tmpCardNumber = _cursor.getString(_cursorIndexOfCardNumber);
            final boolean _tmpIsActive;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
            _tmpIsActive = _tmp_1 != 0;
            final String _tmpCardExpireDate;
            _tmpCardExpireDate = _cursor.getString(_cursorIndexOfCardExpireDate);
            final String _tmpBackgroundUrl;
            _tmpBackgroundUrl = _cursor.getString(_cursorIndexOfBackgroundUrl);
            final String _tmpLogoUrl;
            _tmpLogoUrl = _cursor.getString(_cursorIndexOfLogoUrl);
            final String _tmpMiniLogoUrl;
            _tmpMiniLogoUrl = _cursor.getString(_cursorIndexOfMiniLogoUrl);
            final String _tmpCardTypeLogoUrl;
            _tmpCardTypeLogoUrl = _cursor.getString(_cursorIndexOfCardTypeLogoUrl);
            final String _tmpCardTypeMiniLogo;
            _tmpCardTypeMiniLogo = _cursor.getString(_cursorIndexOfCardTypeMiniLogo);
            final boolean _tmpBlockable;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfBlockable);
            _tmpBlockable = _tmp_2 != 0;
            final boolean _tmpActivation;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfActivation);
            _tmpActivation = _tmp_3 != 0;
            final boolean _tmpHasDetails;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfHasDetails);
            _tmpHasDetails = _tmp_4 != 0;
            final boolean _tmpIsMasked;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsMasked);
            _tmpIsMasked = _tmp_5 != 0;
            final CardButtonSet _tmpButtonSet;
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfButtonSet);
            _tmpButtonSet = __cardButtonSetConvertor.fromString(_tmp_6);
            final String _tmpDisplayType;
            _tmpDisplayType = _cursor.getString(_cursorIndexOfDisplayType);
            final CardType _tmpCardType;
            final String _tmp_7;
            _tmp_7 = _cursor.getString(_cursorIndexOfCardType);
            _tmpCardType = __cardTypeConvertor.fromString(_tmp_7);
            final CardCurrency _tmpCardCurrency;
            final String _tmp_8;
            _tmp_8 = _cursor.getString(_cursorIndexOfCardCurrency);
            _tmpCardCurrency = __cardCurrencyConvertor.fromString(_tmp_8);
            final boolean _tmpIsClickCard;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsClickCard);
            _tmpIsClickCard = _tmp_9 != 0;
            final int _tmpCardStatus;
            _tmpCardStatus = _cursor.getInt(_cursorIndexOfCardStatus);
            final String _tmpCardStatusText;
            _tmpCardStatusText = _cursor.getString(_cursorIndexOfCardStatusText);
            final boolean _tmpMonitoringStatus;
            final int _tmp_10;
            _tmp_10 = _cursor.getInt(_cursorIndexOfMonitoringStatus);
            _tmpMonitoringStatus = _tmp_10 != 0;
            final boolean _tmpDefaultCard;
            final int _tmp_11;
            _tmp_11 = _cursor.getInt(_cursorIndexOfDefaultCard);
            _tmpDefaultCard = _tmp_11 != 0;
            final ArrayList<String> _tmpTransfer;
            final String _tmp_12;
            _tmp_12 = _cursor.getString(_cursorIndexOfTransfer);
            _tmpTransfer = __stringArrayListTypeConvertor.fromString(_tmp_12);
            final float _tmpSendMinLimit;
            _tmpSendMinLimit = _cursor.getFloat(_cursorIndexOfSendMinLimit);
            final Float _tmpSendMaxLimit;
            if (_cursor.isNull(_cursorIndexOfSendMaxLimit)) {
              _tmpSendMaxLimit = null;
            } else {
              _tmpSendMaxLimit = _cursor.getFloat(_cursorIndexOfSendMaxLimit);
            }
            final float _tmpReceiveMinLimit;
            _tmpReceiveMinLimit = _cursor.getFloat(_cursorIndexOfReceiveMinLimit);
            final Float _tmpReceiveMaxLimit;
            if (_cursor.isNull(_cursorIndexOfReceiveMaxLimit)) {
              _tmpReceiveMaxLimit = null;
            } else {
              _tmpReceiveMaxLimit = _cursor.getFloat(_cursorIndexOfReceiveMaxLimit);
            }
            final double _tmpPercent;
            _tmpPercent = _cursor.getDouble(_cursorIndexOfPercent);
            final int _tmpClickPass;
            _tmpClickPass = _cursor.getInt(_cursorIndexOfClickPass);
            final boolean _tmpIsUpdated;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsUpdated);
            _tmpIsUpdated = _tmp_13 != 0;
            _item = new CardDto(_tmpAccountId,_tmpCardNumberHash,_tmpCardName,_tmpBankShortName,_tmpBalance,_tmpCardNumber,_tmpCardStatus,_tmpCardStatusText,_tmpIsActive,_tmpCardExpireDate,_tmpBackgroundUrl,_tmpCardHolder,_tmpLogoUrl,_tmpMiniLogoUrl,_tmpCardTypeLogoUrl,_tmpCardTypeMiniLogo,_tmpCardType,_tmpCardCurrency,_tmpIsClickCard,_tmpMonitoringStatus,_tmpDefaultCard,_tmpSendMinLimit,_tmpSendMaxLimit,_tmpReceiveMinLimit,_tmpReceiveMaxLimit,_tmpPercent,_tmpClickPass,_tmpBlockable,_tmpActivation,_tmpHasDetails,_tmpIsMasked,_tmpButtonSet,_tmpDisplayType,_tmpTransfer,_tmpIsUpdated,_tmpIsRemovable);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
