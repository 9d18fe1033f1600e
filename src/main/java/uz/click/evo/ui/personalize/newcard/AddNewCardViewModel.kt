/*
 * Declares AddNewCardViewModel, which adds no members of its own and passes its five dependencies
 * by name to BaseCardViewModel, so every behaviour of this view model comes from that base class.
 */
package uz.click.evo.ui.personalize.newcard

import uz.click.evo.core.base.LoggingManager
import featureflags.FeatureFlagsChecker
import uz.click.evo.data.local.pref.store.UserDetailStorage
import uz.click.evo.data.repository.CardsRepository
import uz.click.evo.data.repository.SettingsRepository
import uz.click.evo.ui.mycards.addcard.pickcard.BaseCardViewModel

class AddNewCardViewModel(
    cardsRepository: CardsRepository,
    userDetailStorage: UserDetailStorage,
    settingsRepository: SettingsRepository,
    featureFlagsChecker: FeatureFlagsChecker,
    loggingManager: LoggingManager
) : BaseCardViewModel(
    cardsRepository = cardsRepository,
    userDetailStorage = userDetailStorage,
    settingsRepository = settingsRepository,
    featureFlagsChecker = featureFlagsChecker,
    loggingManager = loggingManager
)
