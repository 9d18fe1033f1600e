/*
 * Keeps one DependencyProvider for as long as this ViewModel lives, logs its lifecycle events and
 * clears the provider when the ViewModel itself is cleared.
 */
package uz.click.sdui.viewmodel

import android.app.Application
import uz.click.sdui.di.DependencyProvider
import uz.click.sdui.utils.LogManager
import androidx.lifecycle.AndroidViewModel

private const val TAG = "SDUICoreViewModel"

internal class SDUICoreViewModel(application: Application) : AndroidViewModel(application) {

    private val dependencyProvider = DependencyProvider(application)

    init {
        LogManager.log(TAG, "init")
    }

    override fun onCleared() {
        super.onCleared()
        LogManager.log(TAG, "onCleared")
        // Очищаем все зависимости
        dependencyProvider.clear()
    }

    fun onPause(){
        LogManager.log(TAG, "onPause")
    }

    fun onResume() {
        LogManager.log(TAG, "onResume")
    }

    /**
     * Returns the same provider instance on every call; onCleared clears it, so callers should not
     * hold it past that point.
     */
    fun provideDependency() = dependencyProvider
}
