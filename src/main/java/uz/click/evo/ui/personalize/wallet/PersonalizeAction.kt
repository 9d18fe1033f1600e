package uz.click.evo.ui.personalize.wallet

/**
 * The birth-date screen's one-off events (WalletViewModel.eventsFlow): go on to the onboarding, or
 * show the birth-date hint.
 */
sealed interface PersonalizeAction {
    data object ShowPersonalize : PersonalizeAction

    data object ShowHelpDialog : PersonalizeAction
}
