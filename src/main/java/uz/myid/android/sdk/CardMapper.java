package uz.myid.android.sdk;

public abstract class CardMapper {

    /**
     * Null text fields become "" and null Boolean flags become false. Holder, number, hash and
     * isDefault are passed through unchanged.
     */
    public static final SearchedCardUiState toCard(SearchCardDto searchCard) {
        String string;
        String string2;
        String str = "";
        String string3;
        String str1 = "";
        Boolean cardClick;
        Boolean hasReceiver;
        return new SearchedCardUiState(
                searchCard.getCardHolder(),
                searchCard.getCardNumber(),
                searchCard.getCardNumberHash(),
                (string2 = searchCard.getBankWhiteLogoUrl()) != null ? string2 : str1,
                (string = searchCard.getBankBgColor()) != null ? string : str1,
                (string3 = searchCard.getCardTypeWhiteLogoUrl()) != null ? string3 : str,
                searchCard.isDefault(),
                ((string3 = searchCard.getCardType()) != null) ? string3 : str,
                ((cardClick = searchCard.getCardClick()) != null) ? cardClick.booleanValue() : false,
                ((hasReceiver = searchCard.isHasReceiver()) != null) ? hasReceiver.booleanValue() : false
        );
    }

}
