/*
 * A closed set of one-shot actions that a screen can emit. The objects carry no data, and the data
 * classes carry the payload their destination needs. Because the interface is sealed, a when over
 * ScreenAction must handle every case to be exhaustive.
 */
package uz.myid.android.sdk

sealed interface ScreenAction {
	data object ShareWithFriend : ScreenAction
	data class OpenTransferCard(
		val data: TransferCardData
	) : ScreenAction
	data class OpenTransferVisaCard(
		val data: TransferVisaCardData
	) : ScreenAction
	data class OpenTransferMessage(
		val data: TransferMessageData
	) : ScreenAction
	data class OpenTransferMessageCard(
		val data: ReportTarget
	) : ScreenAction

	data object OpenContactPicker : ScreenAction
	data object OpenNfcSettings : ScreenAction
	data object OpenImagePicker : ScreenAction
	data object OpenRequestMoney : ScreenAction
	data object OpenCardScanner : ScreenAction
	data object OpenSendDebt : ScreenAction
	data object OpenInviteFriend : ScreenAction
	data class OpenActivateWallet(val accountId: Long):ScreenAction
	/**
	 * Unlike OpenActivateWallet, accountId is nullable here, so the action can be sent without an
	 * account.
	 */
	data class OpenTransferBetween(val accountId: Long?):ScreenAction
	data object OpenCreateWallet:ScreenAction
	data object OpenIdentification:ScreenAction
	data object RequestFocus : ScreenAction
	data object OnBack : ScreenAction
	data object OpenPremium:ScreenAction
	data object OpenClickBoom:ScreenAction

}
