package uz.click.evo.ui.navigator

import io.reactivex.Single

interface NavigationInteractor {
    /**
     * Pushes offline form data and emits the resulting version number.
     */
    fun updateOfflineData(data: String): Single<Int>
    fun appOpenCount(): Single<Int>
}
