/*
 * Loads an XML selector of item elements into parallel arrays of state specs and dimension values,
 * then picks the value for a view's current state. load parses the resource, parseItems turns each
 * item into a state set plus a DimensionValue, and addState appends it. getValueForState returns
 * the first item whose spec matches, then a wildcard match, then the default. A DimensionValue is
 * either pixels or a fraction resolved against a base size.
 */
package uz.myid.android.sdk;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.StateSet;
import android.util.TypedValue;
import android.util.Xml;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class StateDimensionSelector {

    public static class DimensionValue {

        public DimensionUnit unit;
        public float amount;

        public DimensionValue(DimensionUnit unit, float amount) {
            this.unit = unit;
            this.amount = amount;
        }

        /**
         * PERCENT multiplies by base and truncates, so 0.5 of 300 gives 150; PIXELS truncates the
         * stored amount; a null unit gives 0.
         */
        public int resolve(int base) {
            if (unit == DimensionUnit.PERCENT) {
                return (int) (amount * base);
            } else if (unit == DimensionUnit.PIXELS) {
                return (int) amount;
            }
            return 0;
        }
    }

    public enum DimensionUnit {
        PERCENT,
        PIXELS;
    }

    /**
     * Count of used entries; stateSpecs and values are parallel, share this index, start at
     * capacity 10 and grow by 10 when full.
     */
    public int size;
    /**
     * Set by the first item added and replaced by any later item with an empty spec.
     */
    public StateItem defaultValue;
    public int[][] stateSpecs = new int[10][];
    public StateItem[] values = new StateItem[10];

    public static class StateItem {

        public DimensionValue value;

        public StateItem(DimensionValue value) {
            this.value = value;
        }
    }

    /**
     * Returns null when the attribute has no resource id, points at a non-xml resource, or
     * parsing, IO or resource lookup fails; try-with-resources closes the parser in every case.
     */
    public static StateDimensionSelector load(Context context, TypedArray xmlValues, int index) {
        int id = xmlValues.getResourceId(index, 0);
        if (id == 0) {
            return null;
        }
        String type = context.getResources().getResourceTypeName(id);
        if (!type.equals("xml")) {
            return null;
        }
        try (XmlResourceParser parser = context.getResources().getXml(id)) {
            StateDimensionSelector selector = new StateDimensionSelector();
            AttributeSet attrs = Xml.asAttributeSet(parser);
            int eventType;
            // Skips the prolog until the first start tag; reaching the end of the document first
            // raises XmlPullParserException, which becomes null.
            do {
                eventType = parser.next();
            } while (eventType != XmlPullParser.START_TAG && eventType != XmlPullParser.END_DOCUMENT);
            if (eventType != XmlPullParser.START_TAG) {
                throw new XmlPullParserException("No start tag found");
            }
            String tag = parser.getName();
            // A root tag other than selector yields an empty selector and not null, so lookups on
            // it return null.
            if (tag.equals("selector")) {
                selector.parseItems(context, parser, attrs, context.getTheme());
            }
            return selector;
        } catch (XmlPullParserException | IOException | Resources.NotFoundException e) {
            return null;
        }
    }

    public final void addState(int[] specs, StateItem item) {
        if (size == 0 || specs.length == 0) {
            defaultValue = item;
        }
        if (size >= stateSpecs.length) {
            growCapacity(size, size + 10);
        }
        stateSpecs[size] = specs;
        values[size] = item;
        size += 1;
    }

    public int computeMaxDimension(int base) {
        // Starts at -base, so with no non-null values the result is -base; otherwise the largest
        // value wins, so base 200 with 50 px and 0.4 gives 80.
        int value = -base;
        for (int i = 0; i < size; i++) {
            DimensionValue dimValue = values[i].value;
            if (dimValue == null) {
                continue;
            }
            if (dimValue.unit == DimensionUnit.PIXELS) {
                value = (int) Math.max(value, dimValue.amount);
            } else if (dimValue.unit == DimensionUnit.PERCENT) {
                value = (int) Math.max(value, base * dimValue.amount);
            }
        }
        return value;
    }

    public final DimensionValue parseDimension(TypedArray array, int index, DimensionValue force) {
        TypedValue value = array.peekValue(index);
        if (value != null) {
            // Dimensions are turned into whole pixels using the current display metrics; fractions
            // keep their raw value, so 50% becomes 0.5; any other or missing value returns force.
            if (value.type == TypedValue.TYPE_DIMENSION) {
                DisplayMetrics metrics = array.getResources().getDisplayMetrics();
                int dimValue = TypedValue.complexToDimensionPixelSize(value.data, metrics);
                return new DimensionValue(DimensionUnit.PIXELS, dimValue);
            } else if (value.type == TypedValue.TYPE_FRACTION) {
                float dimValue = value.getFraction(1, 1);
                return new DimensionValue(DimensionUnit.PERCENT, dimValue);
            }
        }
        return force;
    }

    public StateItem getValueForState(int[] states) {
        int index = findStateIndex(states);
        if (index < 0) {
            // The first matching spec wins, so more specific items must come before general ones.
            index = findStateIndex(StateSet.WILD_CARD);
        }
        // With no match even for the wildcard, defaultValue is returned, which is null if nothing
        // was added.
        return index < 0 ? defaultValue : values[index];
    }

    public final void growCapacity(int oldCapacity, int newCapacity) {
        int[][] newSpecs = new int[newCapacity][];
        System.arraycopy(stateSpecs, 0, newSpecs, 0, oldCapacity);
        stateSpecs = newSpecs;
        StateItem[] newValues = new StateItem[newCapacity];
        System.arraycopy(values, 0, newValues, 0, oldCapacity);
        values = newValues;
    }

    public final int findStateIndex(int[] states) {
        int[][] specs = stateSpecs;
        for (int i = 0; i < size; i++) {
            if (StateSet.stateSetMatches(specs[i], states)) {
                return i;
            }
        }
        return -1;
    }

    public final void parseItems(Context context, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme) throws IOException, XmlPullParserException {
        int depth = parser.getDepth() + 1;
        while (true) {
            int eventType = parser.next();
            if (eventType == XmlPullParser.END_DOCUMENT) {
                return;
            }
            int currentDepth = parser.getDepth();
            // An end tag above item level closes the selector and ends parsing; start tags nested
            // deeper than item level are ignored below.
            if (currentDepth < depth && eventType == XmlPullParser.END_TAG) {
                return;
            }
            if (eventType == XmlPullParser.START_TAG && currentDepth <= depth) {
                String name = parser.getName();
                if (name.equals("item")) {
                    TypedArray item;
                    Resources resources = context.getResources();
                    if (theme == null) {
                        item = resources.obtainAttributes(attrs, SdkResourceIds2.StateDimensionItem);
                    } else {
                        item = theme.obtainStyledAttributes(attrs, SdkResourceIds2.StateDimensionItem, 0, 0);
                    }
                    // Reads the value attribute through the theme when one is given; an unreadable
                    // value gives a null dimension, which computeMaxDimension skips.
                    DimensionValue dimension = parseDimension(item, SdkResourceIds2.StateDimensionItem_value, null);
                    item.recycle();
                    int j = 0;
                    int numAttrs = attrs.getAttributeCount();
                    int[] stateSet = new int[numAttrs];
                    // Every attribute except the dimension itself is a state; false states are stored negated
                    for (int i = 0; i < numAttrs; i++) {
                        int stateResId = attrs.getAttributeNameResource(i);
                        // The dimension attribute is skipped by its id, so j counts only state
                        // attributes.
                        if (stateResId != SdkAttrIds.itemDimension) {
                            stateSet[j++] = attrs.getAttributeBooleanValue(i, false) ? stateResId : -stateResId;
                        }
                    }
                    stateSet = StateSet.trimStateSet(stateSet, j);
                    addState(stateSet, new StateItem(dimension));
                }
            }
        }
    }
}
