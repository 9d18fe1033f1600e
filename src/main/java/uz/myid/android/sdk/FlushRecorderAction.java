/*
 * Shared callback that, when a result arrives, tells the given SheetCallback that its sheet was
 * dismissed.
 */
package uz.myid.android.sdk;

public final class FlushRecorderAction implements ResultCallback3 {

    public static final FlushRecorderAction INSTANCE = new FlushRecorderAction();

    @Override
    public void onResult(SheetCallback call) {
        call.onSheetDismissed();
    }
}
