package uz.myid.android.sdk

/**
 * The card stack's listener, taken by CardStackLayoutManager's constructor (written from it; it
 * keeps none, so nothing is called on it).
 */
interface CardStackListener
