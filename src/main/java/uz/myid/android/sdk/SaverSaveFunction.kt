/*
 * Lists the state's values in the order SaverRestoreFunction reads them.
 */
package uz.myid.android.sdk

val SaverSaveFunction: (o1m, DatePickerStateImpl) -> List<Any?> =
  { _, it ->
    rl4.r(
      it.c(),
      it.h(),
      it.d().first,
      it.d().last,
      it.g().value,
    )
  }
