/*
 * Lists confirmation kinds, each carrying a string code.
 */
package uz.myid.android.sdk

public enum class ConfirmationRequest(public val code: String) {
  MARKASREPAYED("MARKASREPAYED"),
  RESTORE("RESTORE"),
  DELETE("DELETE"),
  SHDEULE("SHEDULE"),
  UNKNOWN("UNKNOWN");

  /**
   * The empty companion lets other code declare extension functions on ConfirmationRequest itself.
   */
  public companion object
}
