package uz.myid.android.sdk

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Entry point of the singleton component for the navigation helpers (objects that Hilt cannot
 * inject): the developer feature flags that pick the View or Compose screen.
 */
@EntryPoint
@InstallIn(SingletonComponent::class)
interface AppComponent2 {
    fun configProvider(): ConfigProvider2
}
