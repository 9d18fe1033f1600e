/*
 * Contract that builds an IntArrayPair from a Compose Density and a long.
 */
package uz.myid.android.sdk;

import androidx.compose.ui.unit.Density;

public interface SessionFactory {
    IntArrayPair create(Density density, long j);
}
