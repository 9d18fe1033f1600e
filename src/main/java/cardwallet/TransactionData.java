/*
 * Normalises terminal transaction data from either a chip or a magstripe read into one immutable
 * view. That view holds the amount and currency bytes, the resolved Currency, a transaction value
 * range, a delegated CdCvm flag and a purpose. The chip path derives these from the CVM results
 * and the supplied tag data. The magstripe path uses the mobile support indicator and terminal
 * capabilities read from tag 9F33.
 */
package cardwallet;

import java.util.Currency;

public class TransactionData {
  public final byte[] rawAmount;
  public final byte[] rawCurrency;
  public final TransactionValue transactionRange;
  public final Currency currency;
  public final boolean hasTerminalDelegatedCdCvm;
  public final RequestBatch purpose;

  private TransactionData(byte[] mobileData, MchipTransactionData transactionData, TagData tracks2Data) {
    byte transactionType = transactionData.transactionType[0];
    rawAmount = transactionData.authorizedAmount;
    MobileSupport mobileSupport = MobileSupport.fromTagData(tracks2Data);
    CvmResults cvmResults = CvmResults.of(transactionData.cvmResults, mobileSupport);
    rawCurrency = transactionData.transactionCurrencyCode;
    transactionRange = TransactionValue.fromResult(cvmResults);
    this.currency = BitOps2.getCurrencyByCode(rawCurrency);
    hasTerminalDelegatedCdCvm = isCvmDelegated(cvmResults);
    // ARQC and TC requests are checked first, so they win over an AC request when both kinds of
    // flag are set.
    if(transactionData.arqcRequested || transactionData.tcRequested) {
      purpose = RequestBatch.AUTHORIZE;
    } else if(transactionData.acRequested) {
      purpose = RequestBatch.AUTHENTICATE;
    } else {
      purpose = RequestBatch.UNKNOWN;
    }
  }

  public String getCurrencyCode() {
    String currencyStr = HexUtil.toHex(rawCurrency);
    // If the hex text is four characters long its first character is dropped, so "0978" becomes
    // "978"; text of any other length is returned unchanged.
    if(currencyStr.length() == 4)
      return currencyStr.substring(1);
    else
      return currencyStr;
  }

  public static TransactionData fromMobileData(byte[] mobileData, MagstripeTransactionData transactionData, TagData tracks2Data) {
    // Reads tag 9F33 into TerminalCapabilities; passing that type picks the magstripe constructor
    // rather than the chip one.
    TerminalCapabilities networkProtocols = TerminalCapabilities.of(tracks2Data.getValue("9F33"));
    return new TransactionData(mobileData, transactionData, networkProtocols);
  }

  public static TransactionData fromChipData(byte[] mobileData, MchipTransactionData transactionData, TagData tracks2Data) {
    return new TransactionData(mobileData, transactionData, tracks2Data);
  }

  public long getAmount() {
    // Parses the hex text of the amount bytes as a decimal number, so text "000000012345" yields
    // 12345; text holding a letter digit makes parseLong throw NumberFormatException.
    long amount = Long.parseLong(ByteBuilder.wrap(rawAmount).toHexString());
    return amount;
  }

  private boolean isCvmDelegated(CvmResults cvmResults) {
    return cvmResults.isDelegated();
  }

  private boolean isTerminalDelegated(MobileSupport mobileSupport) {
    return mobileSupport.isCdCvmSupported();
  }

  private TransactionData(byte[] mobileData, MagstripeTransactionData transactionData, TerminalCapabilities networkProt) {
    rawAmount = transactionData.authorizedAmount;
    MobileSupport mobileSupport = MobileSupport.fromIndicator(transactionData.mobileSupportIndicator);
    rawCurrency = transactionData.transactionCurrencyCode;
    transactionRange = TransactionValue.resolve(mobileSupport, networkProt);
    this.currency = BitOps2.getCurrencyByCode(rawCurrency);
    hasTerminalDelegatedCdCvm = isTerminalDelegated(mobileSupport);
    TerminalType terminalType = TerminalType.of(transactionData.terminalType);
    // Only attended or unattended merchant terminals make the purpose AUTHORIZE; every other
    // terminal type gives UNKNOWN, so AUTHENTICATE never arises on this path.
    if(terminalType == TerminalType.MERCHANT_ATTENDED || terminalType == TerminalType.MERCHANT_UNATTENDED) {
      purpose = RequestBatch.AUTHORIZE;
    } else {
      purpose = RequestBatch.UNKNOWN;
    }
  }
}
