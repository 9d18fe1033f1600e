/*
 * Immutable pairing of a user id and a card reference, stamped with a fixed version string.
 */
package cardwallet;

public class CardReference {
  public final String version;
  public final String userId;
  public final String cardRef;

  public CardReference(String userId, String cardRef) {
    version = "2.0.1";
    this.userId = userId;
    this.cardRef = cardRef;
  }
}
