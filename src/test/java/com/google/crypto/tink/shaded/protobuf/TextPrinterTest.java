/*
 * Checks that MessageLiteToString prints a message reflectively from its getters: fields sorted by
 * name in snake_case, defaults left out, nested messages in indented braces, strings escaped, and
 * unknown fields as number: value.
 */
package com.google.crypto.tink.shaded.protobuf;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class TextPrinterTest {
    /**
     * Getter names decide what is printed: getItemsList prints as repeated items, hasChild decides
     * whether child appears, and getMaxCount becomes max_count.
     */
    public static final class Sample extends a0_2 {
        private String name = "";
        private int maxCount;
        private List<Integer> items = Collections.emptyList();
        private Sample child;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getMaxCount() {
            return maxCount;
        }

        public void setMaxCount(int maxCount) {
            this.maxCount = maxCount;
        }

        public List<Integer> getItemsList() {
            return items;
        }

        public Sample getChild() {
            return child;
        }

        public boolean hasChild() {
            return child != null;
        }

        public void setChild(Sample child) {
            this.child = child;
        }

        @Override
        public b_2 a() {
            return new Sample();
        }

        @Override
        public byte[] f() {
            return new byte[0];
        }
    }

    @Test
    public void printsSetFieldsAsText() {
        Sample child = new Sample();
        child.setMaxCount(3);
        Sample message = new Sample();
        message.setName("a\"b\n");
        message.items = Arrays.asList(1, 2);
        message.setChild(child);
        // Tag 5 << 3 is field 5 with wire type 0, a varint, so the unknown value 7 prints as 5: 7.
        message.unknownFields = new UnknownFieldSetLite(1, new int[] {5 << 3}, new Object[] {7L});
        StringBuilder sb = new StringBuilder();
        MessageLiteToString.reflectivePrintWithIndent(message, sb, 0);
        // Each field starts on a new line, so the text opens with one; the parent's zero maxCount
        // and the child's empty name and list are defaults and are omitted.
        assertEquals("\nchild {\n  max_count: 3\n}\nitems: 1\nitems: 2\nname: \"a\\\"b\\n\"\n5: 7", sb.toString());
    }
}
