package uz.myid.android.sdk

import javax.inject.Inject
import javax.inject.Singleton

/** Injected into every screen of the BaseActivity2 family; the screens call none of its members. */
@Singleton
class ViewHost @Inject constructor()
