/*
 * Immutable pairing of an int position with an arbitrary value, giving value-based equality,
 * hashing and a readable string form.
 */
package app.collections;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedValue {
    public final int index;
    public final Object value;

    public IndexedValue(int index, Object value) {
        this.index = index;
        this.value = value;
    }

    /**
     * Equal only when the indexes match and the values are equal under null-aware comparison, so
     * two null values count as equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof IndexedValue)) {
            return false;
        }
        IndexedValue indexedValue = (IndexedValue) other;
        return this.index == indexedValue.index && Intrinsics.areEqual(this.value, indexedValue.value);
    }

    /**
     * Computes index * 31 plus the value's hash, with null adding 0; index 2 with value "a" gives
     * 62 + 97 = 159.
     */
    @Override
    public final int hashCode() {
        int hash = this.index * 31;
        Object value = this.value;
        return hash + (value == null ? 0 : value.hashCode());
    }

    @Override
    public final String toString() {
        return "IndexedValue(index=" + this.index + ", value=" + this.value + ')';
    }
}
