/*
 * Base type whose subclasses supply a text label through getLabel.
 */
package uz.myid.android.sdk

abstract class Labeled3 {
    abstract fun getLabel(): String
}
