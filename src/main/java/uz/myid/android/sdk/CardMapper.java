/*
 * Maps a SearchCardDto into a SearchedCardUiState for display. Null strings for the logo URLs,
 * background colour and card type become "", and null Boolean flags for click and receiver become
 * false. Holder, number, hash and the default flag pass through unchanged.
 */
package uz.myid.android.sdk;

public abstract class CardMapper {

    public static final SearchedCardUiState toCard(SearchCardDto searchCard) {
        String bankBgColor;
        String bankLogoUrl;
        String cardTypeValue;
        Boolean cardClick;
        Boolean hasReceiver;
        // cardTypeValue is reused for the white logo URL and then for the card type. Each
        // assignment is read in its own ternary before the next one, so the two values never mix.
        return new SearchedCardUiState(
                searchCard.getCardHolder(),
                searchCard.getCardNumber(),
                searchCard.getCardNumberHash(),
                (bankLogoUrl = searchCard.getBankWhiteLogoUrl()) != null ? bankLogoUrl : "",
                (bankBgColor = searchCard.getBankBgColor()) != null ? bankBgColor : "",
                (cardTypeValue = searchCard.getCardTypeWhiteLogoUrl()) != null ? cardTypeValue : "",
                searchCard.isDefault(),
                ((cardTypeValue = searchCard.getCardType()) != null) ? cardTypeValue : "",
                ((cardClick = searchCard.getCardClick()) != null) ? cardClick.booleanValue() : false,
                ((hasReceiver = searchCard.isHasReceiver()) != null) ? hasReceiver.booleanValue() : false
        );
    }

}
