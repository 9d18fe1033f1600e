/*
 * Contract for obtaining the current NfcSession from an implementer.
 */
package uz.myid.android.sdk

interface SnapshotProvider {
  fun getSnapshot(): NfcSession
}
