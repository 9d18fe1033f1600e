package uz.myid.android.sdk

/** The action a shake opens: the same setting as StartScreen, under the name ComposeActivity uses. */
typealias ShakeMode = StartScreen
