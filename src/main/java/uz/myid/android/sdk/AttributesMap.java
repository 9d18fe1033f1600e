/*
 * A HashMap of attribute keys to values with a cap on entry count and a length limit per value.
 * Writes through put go to putAttribute, which skips null values, counts every non-null attempt,
 * refuses new keys once the map is full and stores a value already passed through
 * AttributeTruncator. asMap gives a read-only view of the same entries, while copy and toBuilder
 * pour the entries into an Attributes builder.
 */
package uz.myid.android.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public final class AttributesMap extends HashMap implements Attributes {

  public static AttributesMap create(long capacity, int lengthLimit) {
    return new AttributesMap(capacity, lengthLimit);
  }

  public final long capacity;
  public final int valueLengthLimit;
  /**
   * Counts each non-null value offered, including ones refused for capacity, so it can exceed
   * size(): with capacity 2, three distinct keys leave size 2 and a count of 3.
   */
  public int totalAddedValues = 0;

  public AttributesMap(long capacity, int valueLengthLimit) {
    this.capacity = capacity;
    this.valueLengthLimit = valueLengthLimit;
  }

  public int getTotalAddedValues() {
    return this.totalAddedValues;
  }

  public Attributes copy() {
    return Attributes.builder().putAll(this).build();
  }

  public Object putAttribute(AttributeKey key, Object value) {
    if (value == null) {
      return null;
    }

    totalAddedValues++;

    // Once size reaches capacity only new keys are refused; a key already present is still
    // overwritten, so with capacity 1 and key A stored, putting A again replaces its value but
    // putting B returns null.
    if (this.size() >= this.capacity && !this.containsKey(key)) {
      return null;
    } else {
      return super.put(key, AttributeTruncator.truncate(value, this.valueLengthLimit));
    }
  }

  public void addAttribute(AttributeKey key, Object value) {
    this.putAttribute(key, value);
  }

  @Override
  public Map asMap() {
    // A view backed by this map, so later putAttribute calls show through it; only writes made
    // through the view are blocked.
    return Collections.unmodifiableMap(this);
  }

  @Override
  public void forEach(BiConsumer consumer) {
    super.forEach(consumer);
  }

  @Override
  public ImmutableIndexBuilder toBuilder() {
    return Attributes.builder().putAll(this);
  }

  @Override
  public Object getValue(AttributeKey key) {
    return super.get(key);
  }

  @Override
  public Object put(Object key, Object value) {
    // Any key that is not an AttributeKey fails this cast with ClassCastException.
    return this.putAttribute((AttributeKey) key, value);
  }

  @Override
  public String toString() {
    return "AttributesMap{" +
            "data=" + super.toString() +
            ", capacity=" + capacity +
            ", totalAddedValues=" + totalAddedValues +
            '}';
  }
}
