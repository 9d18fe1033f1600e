/*
 * Passes both arguments to Components.factory.fetch, unwraps the result with
 * ResponseUnwrapper.unwrap, and casts it to SupportInteractor.
 */
package uz.myid.android.sdk;

public abstract class RepositoryCallHelper implements ResultMapper {
    public static SupportInteractor fetchResult(CardsRepository cardsRepository, SettingsStorage settingsStorage) {
        return (SupportInteractor) ResponseUnwrapper.unwrap(Components.factory.fetch(cardsRepository, settingsStorage));
    }
}
