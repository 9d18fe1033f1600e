package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton

/** The user session's holder; MainRouterActivity only has it injected. */
@Singleton
class SessionManager @Inject constructor()
