/*
 * Single-instance enum whose static methods pick the evaluator for a transaction. forMagstripe
 * builds a MagstripeTransactionEvaluator and forMchip builds an MchipTransactionEvaluator, and
 * each is returned as the common TransactionEvaluator type.
 */
package cardwallet;

public enum TransactionFactory {
  INSTANCE;
  public static TransactionEvaluator forMagstripe(MagstripeTransactionData transactionData, TransactionSession session, byte[] unpredictableNumber, byte[] mobileData, CryptoSession crypto) {
    return new MagstripeTransactionEvaluator(transactionData, session, unpredictableNumber, mobileData, crypto);
  }

  public static TransactionEvaluator forMchip(MchipTransactionData transactionData, TransactionSession session, DeviceRegistry registry, byte[] unpredictableNumber, CryptoSession crypto) {
    return new MchipTransactionEvaluator(transactionData, session, registry, unpredictableNumber, crypto);
  }
}
