/*
 * Lists the device's media codecs from a MediaCodecList as items, pairing each codec name with a
 * list of its supported MIME types in a TextSegment2. getItems runs the listing through
 * SafeCall.runCatchingDefault and replaces a failed result with an empty list.
 */
package uz.myid.android.sdk;

import kotlin.jvm.internal.Lambda;

import android.media.MediaCodecInfo;
import android.media.MediaCodecList;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class CodecCatalog implements ItemsProvider2 {
    public final MediaCodecList codecList;

    public CodecCatalog(MediaCodecList mediaCodecList) {
        this.codecList = mediaCodecList;
    }

    /**
     * Static bridge that lets the local loader class in getItems call listCodecs on the enclosing
     * instance.
     */
    public static final List codecsOf(CodecCatalog catalog) {
        return catalog.listCodecs();
    }

    public final List listCodecs() {
        MediaCodecInfo[] codecInfos = this.codecList.getCodecInfos();
        // Both lists are presized to the codec count and the type count, and the result keeps the
        // order returned by getCodecInfos.
        ArrayList arrayList = new ArrayList(codecInfos.length);
        for (MediaCodecInfo mediaCodecInfo : codecInfos) {
            String name = mediaCodecInfo.getName();
            String[] supportedTypes = mediaCodecInfo.getSupportedTypes();
            ArrayList arrayList2 = new ArrayList(supportedTypes.length);
            for (String str : supportedTypes) {
                // String.valueOf stores a null entry as the text "null" rather than as null.
                arrayList2.add(String.valueOf(str));
            }
            arrayList.add(new TextSegment2(name, arrayList2));
        }
        return arrayList;
    }

    @Override
    public List getItems() {
        final class CodecListLoader extends Lambda implements Function0 {
            public CodecListLoader() {
                super(0);
            }

            @Override
            public final List invoke() {
                return CodecCatalog.codecsOf(CodecCatalog.this);
            }
        }
        // Falls back to an empty list when reading the codec list fails.
        Object result = SafeCall.runCatchingDefault(0L, new CodecListLoader(), 1, null);
        if (Results.isFailure(result)) {
            result = ListUtils.emptyList();
        }
        return (List) result;
    }
}
