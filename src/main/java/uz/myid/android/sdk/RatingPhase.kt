package uz.myid.android.sdk

/**
 * Where a mini app's rating screen is: loading the rating, the form, waiting out the cooldown,
 * offering a change of an earlier rating, thanking after a submit, or a failed load.
 */
enum class RatingPhase { Loading, Form, Cooldown, ChangeAvailable, Final, Error }
