// Stand-in for Play asset delivery's ExtractionWorker (the library is not served here): the
// worker that extracts packs; with no Play asset packs it has nothing to do.
package com.google.android.play.core.assetpacks;

public class ExtractionWorker {
}
