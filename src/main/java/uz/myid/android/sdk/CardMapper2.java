/*
 * Turns a CardDto into a new CardUIState for the UI layer, carrying over its account, display,
 * status, currency, limit and balance values.
 */
package uz.myid.android.sdk;

public abstract class CardMapper2 {
  public  static final CardUIState mapToCard(CardDto cardDto){
      // The arguments are positional, so their order must match the CardUIState constructor
      // exactly; a null cardDto fails on the first getter.
      return new CardUIState(
              cardDto.getAccountId(),
              cardDto.getCardName(),
              cardDto.getBalance(),
              cardDto.getCardNumber(),
              cardDto.getCardStatus(),
              cardDto.getCardStatusText(),
              cardDto.isActive(),
              cardDto.getMiniLogoUrl(),
              cardDto.getCardTypeLogoUrl(),
              cardDto.getWhiteBankLogo(),
              cardDto.getWhiteCardLogo(),
              cardDto.getBankColor(),
              cardDto.getCardType(),
              cardDto.isClickCard(),
              cardDto.getCardCurrency(),
              cardDto.getDefaultCard(),
              cardDto.isIdentified(),
              cardDto.getSendMinLimit(),
              cardDto.getSendMaxLimit(),
              cardDto.getReceiveMinLimit(),
              cardDto.getReceiveMaxLimit(),
              cardDto.getPercent(),
              cardDto.getAvailable(),
              cardDto.isUpdated(),
              cardDto.getHashExternalId(),
              cardDto.getAvailableBalance()
      );

  }
}
