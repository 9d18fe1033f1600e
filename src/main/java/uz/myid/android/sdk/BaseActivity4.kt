package uz.myid.android.sdk

import androidx.appcompat.app.AppCompatActivity

/**
 * The AppCompat activity that the app's screen bases build on.
 */
abstract class BaseActivity4 : AppCompatActivity()
