/*
 * Exposes cashback data as a coroutine Flow through getSnapshot.
 */
package uz.myid.android.sdk;

public interface ISnapshotProvider {
    kotlinx.coroutines.flow.Flow<uz.click.evo.data.local.dto.promo.CashbackData> getSnapshot();
}
