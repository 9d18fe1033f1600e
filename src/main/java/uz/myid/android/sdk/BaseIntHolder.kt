/*
 * Abstract base holding one Int value, exposed to Java as getValue().
 */
package uz.myid.android.sdk

abstract class BaseIntHolder(@get:JvmName("getValue")
    val value: Int)
