package uz.myid.android.sdk

/** A push that only carries a text (the Humo contactless data push, its "rnsMsg"). */
data class TextNotify(val message: String)
