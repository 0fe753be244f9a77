/*
 * Tests the list behaviour that ReadOnlyList builds on get and count, plus PairMaps.toMap and
 * IndexedValue equality. listOf supplies only those two methods over an array. So everything else
 * asserted here, from subList to the iterators and the refusal of changes, comes from ReadOnlyList
 * itself.
 */
package app.collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.NoSuchElementException;

import org.junit.Test;

import kotlin.Pair;

public class ReadOnlyListTest {
    private static ReadOnlyList listOf(Object... items) {
        return new ReadOnlyList() {
            @Override
            public Object get(int index) {
                return items[index];
            }

            @Override
            public int count() {
                return items.length;
            }
        };
    }

    @Test
    public void readsLikeAListAndMapsPairsInOrder() {
        ReadOnlyList list = listOf("a", "b", null, "b", "c");
        // subList(1, 4) covers indexes 1 to 3: "b", null, "b".
        List sub = list.subList(1, 4);
        assertEquals(Arrays.asList("b", null, "b"), sub);
        // Equality is checked both ways and hashCode is matched against an array-backed list, so
        // the view keeps the List contract.
        assertEquals(sub, Arrays.asList("b", null, "b"));
        assertEquals(Arrays.asList("b", null, "b").hashCode(), sub.hashCode());
        assertFalse(sub.equals(Arrays.asList("b", null)));
        assertEquals(1, list.indexOf("b"));
        assertEquals(3, list.lastIndexOf("b"));
        // indexOf finds null too, at index 2.
        assertEquals(2, list.indexOf(null));
        assertEquals(-1, list.indexOf("z"));
        assertEquals("[a, b, null, b, c]", list.toString());
        // An iterator at 5, the end, steps back to "c" at index 4, after which nextIndex is 4.
        ListIterator back = list.listIterator(5);
        assertEquals("c", back.previous());
        assertEquals(4, back.nextIndex());

        ArrayList pairs = new ArrayList(Arrays.asList(new Pair("k", 1), new Pair("j", 2), new Pair("k", 3)));
        Map map = PairMaps.toMap(pairs);
        // Key order is first appearance, "k" then "j", while the later value for "k", 3, wins.
        assertEquals(Arrays.asList("k", "j"), new ArrayList(map.keySet()));
        assertEquals(3, map.get("k"));
        assertEquals(0, PairMaps.toMap(new ArrayList()).size());
        assertEquals(new IndexedValue(2, "x"), new IndexedValue(2, "x"));
        assertFalse(new IndexedValue(2, "x").equals(new IndexedValue(3, "x")));
    }

    @Test
    public void rejectsBadIndexesAndChanges() {
        ReadOnlyList list = listOf(1, 2, 3, 4, 5);
        // A three-element view over indexes 1 to 3 of five items.
        List sub = list.subList(1, 4);
        // Index 3 is past the view's end even though the base list has an item there.
        assertThrows(IndexOutOfBoundsException.class, () -> sub.get(3));
        assertThrows(IndexOutOfBoundsException.class, () -> sub.get(-1));
        // 6 exceeds the size of 5, while 3 to 2 runs backwards and so gives an
        // IllegalArgumentException rather than an index error.
        assertThrows(IndexOutOfBoundsException.class, () -> list.subList(2, 6));
        assertThrows(IllegalArgumentException.class, () -> list.subList(3, 2));
        assertThrows(IndexOutOfBoundsException.class, () -> list.listIterator(6));
        assertThrows(NoSuchElementException.class, () -> list.listIterator(0).previous());
        Iterator iterator = sub.iterator();
        iterator.next();
        iterator.next();
        iterator.next();
        assertThrows(NoSuchElementException.class, iterator::next);
        // remove is refused even right after a successful next.
        assertThrows(UnsupportedOperationException.class, iterator::remove);
        assertThrows(UnsupportedOperationException.class, () -> list.add(6));
        assertThrows(UnsupportedOperationException.class, () -> list.remove(0));
        assertThrows(UnsupportedOperationException.class, () -> list.set(0, 9));
        assertThrows(UnsupportedOperationException.class, list::clear);
        assertThrows(UnsupportedOperationException.class, () -> list.listIterator().add(6));
    }
}
