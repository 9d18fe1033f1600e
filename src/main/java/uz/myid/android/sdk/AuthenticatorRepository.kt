package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableSharedFlow

/** The sign-in state the application watches (Idle: signed out). */
@Singleton
class AuthenticatorRepository @Inject constructor() {
    val stateHolder = MutableSharedFlow<UiState2>(replay = 1)
}
