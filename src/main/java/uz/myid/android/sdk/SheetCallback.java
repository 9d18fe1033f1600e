/*
 * Sheet listener that is also told when the sheet is dismissed.
 */
package uz.myid.android.sdk;

public interface SheetCallback extends SheetListener {
    void onSheetDismissed();
}
