package uz.click.evo.utils.cardscan.base;

import android.content.Context;

import java.io.IOException;
import java.nio.MappedByteBuffer;

/**
 * The shared ModelFactory: reads the card-number OCR model from the app's raw resources. It stood
 * nowhere in the recovered source; written from ModelFactory and StripeSsdOcr. The model is looked
 * up by the name "darknite" (from loadDarkniteFile). No such resource is bundled in this build: the
 * lookup then fails, and StripeSsdOcr.predict reports the failure as unrecoverable.
 */
class ResourceModelFactory extends ModelFactory {
    @Override
    public MappedByteBuffer loadDarkniteFile(Context context) throws IOException {
        int resourceId = context.getResources().getIdentifier("darknite", "raw", context.getPackageName());
        return loadModelFromResource(context, resourceId);
    }
}
