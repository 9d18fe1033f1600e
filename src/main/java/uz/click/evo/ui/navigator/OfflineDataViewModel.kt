/*
 * Loads the bundled forms.zip asset into the offline cache and saves the resulting version in
 * Preferences. On a computation thread, the outer Single unzips the asset into the cache directory
 * as a string, passes it to updateOfflineData and relays that inner Single's value. Both
 * subscriptions are added to the shared disposable.
 */
package uz.click.evo.ui.navigator

import android.content.Context
import com.app.basemodule.extensions.actually
import com.app.basemodule.extensions.plus
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import uz.click.evo.core.base.BaseViewModel
import uz.click.evo.data.local.pref.Preferences
import uz.click.evo.utils.ZipUtils

class OfflineDataViewModel: BaseViewModel() {
    private val interactor: NavigationInteractor by lazy { NavigationInteractorImpl() }

    fun parseLocalForms(context: Context) {
        disposable + (Single.create<Int> { emitter ->
            val outputPath = context.cacheDir
            val inputStream = context.assets.open("forms.zip")
            val s = ZipUtils.unzipAndGetString(outputPath, inputStream)
            disposable + interactor.updateOfflineData(s).subscribe({
                emitter.actually()?.onSuccess(it)
            }, {
                // An inner failure goes only to errorProcess and never reaches the outer emitter,
                // so offlineDatasVersion is left unchanged.
                errorProcess(it)
            })
        }
          .subscribeOn(Schedulers.computation())
          .subscribe({
              // The saved version is the Int that updateOfflineData emitted.
              Preferences.offlineDatasVersion = it
          }, {
            errorProcess(it)
        }))
    }


}
