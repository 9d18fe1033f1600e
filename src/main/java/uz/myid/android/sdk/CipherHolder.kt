package uz.myid.android.sdk

/** The device's MyID id for the running identification (see IdentificationViewModel's StartEvent). */
object CipherHolder {
    var uniqueId: String? = null
}
