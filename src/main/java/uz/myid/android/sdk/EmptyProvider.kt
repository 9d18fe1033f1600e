/*
 * Declares one shared emb instance that adds no members.
 */
package uz.myid.android.sdk

object EmptyProvider : emb
