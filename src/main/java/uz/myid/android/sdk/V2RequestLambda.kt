package uz.myid.android.sdk

/** Deferred "v2" initial registration call made through the repository's API. */
fun initialRegisterV2Call(
    repository: AccountRepository,
    request: String,
    headers: NamedHeaders
): suspend () -> Any? = {
    repository.api.initialRegister("v2", request, headers)
}
