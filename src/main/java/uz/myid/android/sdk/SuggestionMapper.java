/*
 * Turns map search suggest responses into address suggestions. Each item is mapped by
 * toSuggestionOrNull, which drops items with no centre or no usable title. The results are then
 * limited to a fixed latitude/longitude window, made distinct by title, subtitle and point, and
 * capped at 20. boundedPoint does the reverse mapping to a map Point, and only for points inside
 * the same window.
 */
package uz.myid.android.sdk;

import com.yandex.mapkit.SpannableString;
import com.yandex.mapkit.geometry.BoundingBox;
import com.yandex.mapkit.geometry.Point;
import com.yandex.mapkit.search.SuggestItem;
import com.yandex.mapkit.search.SuggestResponse;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.StringsKt;

public abstract class SuggestionMapper {
    // Same latitude/longitude range as isInBounds.
    public static final BoundingBox SEARCH_BOUNDS = new BoundingBox(new Point(37.0, 55.0), new Point(46.0, 74.0));

    public static boolean hasValidLocation(AddressSearchSuggestion suggestion) {
        return isInBounds(suggestion.getPoint());
    }

    /**
     * Key for distinctBy: two suggestions with equal title, subtitle and point text collapse into
     * one. The first one seen is kept.
     */
    public static String toKey(AddressSearchSuggestion suggestion) {
        return suggestion.getTitle() + "_" + suggestion.getSubtitle() + "_" + suggestion.getPoint();
    }

    public static final BoundingBox getBounds() {
        return SEARCH_BOUNDS;
    }

    public static final AddressSearchSuggestion toSuggestion(SuggestItem item) {
        return toSuggestionOrNull(item);
    }

    public static final List<AddressSearchSuggestion> toSuggestions(SuggestResponse response) {
        return buildSuggestions(response);
    }

    public static final Point toPoint(AddressPoint point) {
        return boundedPoint(point);
    }

    /**
     * Both bounds are inclusive. For example, latitude 41.3 and longitude 69.2 pass, while
     * latitude 50 fails whatever the longitude.
     */
    public static final boolean isInBounds(AddressPoint point) {
        double latitude = point.getLatitude();
        if (37.0 <= latitude && latitude <= 46.0) {
            double longitude = point.getLongitude();
            if (55.0 <= longitude && longitude <= 74.0) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null SpannableString and a null text both give "", so callers never receive null.
     */
    public static final String textOf(SpannableString string) {
        String text;
        if (string != null) {
            text = string.getText();
        } else {
            text = null;
        }
        return text == null ? "" : text;
    }

    // Title falls back to the display text, then to the search text; blank titles yield no suggestion.
    public static final AddressSearchSuggestion toSuggestionOrNull(SuggestItem item) {
        Point center = item.getCenter();
        if (center == null) {
            return null;
        }
        String title = textOf(item.getTitle());
        if (StringsKt.isBlank(title)) {
            title = item.getDisplayText();
            // A null display text becomes "" so that the next blank check falls through to the
            // search text.
            if (title == null) {
                title = "";
            }
        }
        if (StringsKt.isBlank(title)) {
            title = item.getSearchText();
        }
        if (StringsKt.isBlank(title)) {
            return null;
        }
        // The subtitle can be empty, and the point is copied from the item's centre.
        return new AddressSearchSuggestion(title, textOf(item.getSubtitle()), new AddressPoint(center.getLatitude(), center.getLongitude()));
    }

    // At most 20 distinct suggestions that lie within the search bounds.
    public static final List<AddressSearchSuggestion> buildSuggestions(SuggestResponse response) {
        // The sequence is lazy: mapping, the bounds filter and de-duplication run before take, so
        // the cap of 20 counts only valid, distinct suggestions, in response order.
        Sequence<AddressSearchSuggestion> suggestions = SequencesKt.mapNotNull(CollectionsKt.asSequence(response.getItems()), SuggestItemMapperFunction.INSTANCE);
        return SequencesKt.toList(SequencesKt.take(SequencesKt.distinctBy(SequencesKt.filter(suggestions, SuggestionMapper::hasValidLocation),
                SuggestionMapper::toKey), 20));
    }

    /**
     * Returns null for a point outside the search window instead of clamping it.
     */
    public static final Point boundedPoint(AddressPoint point) {
        if (!isInBounds(point)) {
            point = null;
        }
        if (point != null) {
            return new Point(point.getLatitude(), point.getLongitude());
        }
        return null;
    }

    /**
     * Function-object wrapper for toSuggestion, used by mapNotNull so that null results are
     * dropped. invoke casts its argument to SuggestItem, so any other type fails there.
     */
    public static final class SuggestItemMapperFunction extends FunctionReferenceImpl implements Function1 {
        public static final SuggestItemMapperFunction INSTANCE = new SuggestItemMapperFunction();

        public SuggestItemMapperFunction() {
            super(1, SuggestionMapper.class, "toSuggestion",
                    "toSuggestion(Lcom/yandex/mapkit/search/SuggestItem;)Luz/click/evo/screens/address/AddressSearchSuggestion;",
                    1);
        }

        public final AddressSearchSuggestion toSuggestion(SuggestItem item) {
            return SuggestionMapper.toSuggestion(item);
        }

        @Override
        public Object invoke(Object item) {
            return toSuggestion((SuggestItem) item);
        }
    }
}
