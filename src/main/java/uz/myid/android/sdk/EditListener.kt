package uz.myid.android.sdk

/** Listener of a CardView's edit action; CardView keeps none (its editListener reads null). */
interface EditListener
