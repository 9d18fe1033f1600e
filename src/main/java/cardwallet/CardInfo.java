/*
 * Carries a card reference and its expiry date as plain public fields.
 */
package cardwallet;

public class CardInfo {

    public String cardRef;
    public String expiryDate;

}
