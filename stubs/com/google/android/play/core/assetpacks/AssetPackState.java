// Stand-in for Play asset delivery's AssetPackState (the library is not served here): the state of one asset pack.
package com.google.android.play.core.assetpacks;

public abstract class AssetPackState {
    public abstract String name();

    public abstract int status();
}
