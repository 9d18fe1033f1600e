// Stand-in for Play asset delivery's AssetPackExtractionService (the library is not served
// here): the service Play binds to extract packs; with no Play asset packs it offers no binder.
package com.google.android.play.core.assetpacks;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AssetPackExtractionService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
