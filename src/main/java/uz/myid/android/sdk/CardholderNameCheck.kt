package uz.myid.android.sdk

/**
 * Whether a part of a card holder's name is written in the letters a card carries: Latin letters
 * and spaces only, for example "John" or "Van Dam" but not "Иван" or "J0hn". Written from its
 * caller (AddCardVisaFragment.isValidCardholderName): it stands nowhere in the recovered source;
 * the letter set is the one the project's passenger-name form checks with.
 */
fun String.matchesEmptyString(): Boolean = matches(Regex("^[a-zA-Z ]+$"))
