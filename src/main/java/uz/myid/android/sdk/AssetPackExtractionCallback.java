/*
 * Declares three callbacks tied to Play Core asset-pack extraction: running an ExtractionWorker,
 * starting an AssetPackExtractionService, and returning a task handle.
 */
package uz.myid.android.sdk;

import com.google.android.play.core.assetpacks.AssetPackExtractionService;
import com.google.android.play.core.assetpacks.ExtractionWorker;

public interface AssetPackExtractionCallback {
  void runExtractionWorker(ExtractionWorker paramExtractionWorker);
  
  void startExtractionService(AssetPackExtractionService paramAssetPackExtractionService);
  
  AssetPackTask getTaskHandle();
}
