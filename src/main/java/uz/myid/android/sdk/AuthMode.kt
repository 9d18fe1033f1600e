package uz.myid.android.sdk

/** The next step the server names after the SMS code: log in, register, or set a PIN. */
enum class AuthMode(val value: String) {
    LOGIN("login"),
    REGISTER("register"),
    PIN("pin");
}
