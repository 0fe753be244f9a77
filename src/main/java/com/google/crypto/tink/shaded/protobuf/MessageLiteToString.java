/*
 * Prints a message by collecting its declared has, get and set methods, walking the getters in
 * name order, and handing each present field's value to b, which writes one indented "name: value"
 * line or a braced block. b recurses back into reflectivePrintWithIndent for nested messages and
 * into itself for list elements and map entries, raising the indent by two at each level. Unknown
 * fields are printed last, under their field numbers. The only shared state is the space array,
 * which is only read after class load.
 */
package com.google.crypto.tink.shaded.protobuf;

import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Formats a message as indented text, one field per line, finding fields through reflection on the
 * message class.
 */
public abstract class MessageLiteToString {
    /**
     * Eighty spaces, so indentation can be copied in chunks instead of one character at a time.
     */
    public static final char[] a = new char[80];

    static {
        // Runs once, at class load.
        Arrays.fill(a, ' ');
    }

    /**
     * Appends indent spaces in chunks of at most 80, so 170 gives 80 + 80 + 10. Zero or a negative
     * indent appends nothing.
     */
    public static void a(int indent, StringBuilder sb) {
        while (indent > 0) {
            // Each pass copies at most the whole array, so any indent works from a fixed 80-space
            // source.
            int min = Math.min(80, indent);
            sb.append(a, 0, min);
            indent -= min;
        }
    }

    /**
     * Lists and maps print one line per element under the same name, so an empty list or map
     * prints nothing at all.
     */
    public static void b(StringBuilder sb, int indent, String str, Object obj) {
        if (obj instanceof List) {
            // Elements are printed at the same indent and under the same name, and a nested list
            // is flattened the same way.
            Iterator it = ((List) obj).iterator();
            while (it.hasNext()) {
                b(sb, indent, str, it.next());
            }
            return;
        }
        if (obj instanceof Map) {
            Iterator entryIterator = ((Map) obj).entrySet().iterator();
            while (entryIterator.hasNext()) {
                // Each entry goes back through b and lands in the Map.Entry branch below.
                b(sb, indent, str, (Map.Entry) entryIterator.next());
            }
            return;
        }
        // Every value starts with a newline, so the output begins with one instead of ending with
        // one.
        sb.append('\n');
        a(indent, sb);
        // An empty name prints nothing before the value; a run of capitals splits letter by
        // letter, so "URLValue" becomes "u_r_l_value".
        if (!str.isEmpty()) {
            // camelCase field name to snake_case
            StringBuilder sb2 = new StringBuilder();
            // The first letter is lowered without an underscore, so "FooBar" and "fooBar" both
            // become "foo_bar". Digits pass through unchanged.
            sb2.append(Character.toLowerCase(str.charAt(0)));
            for (int index = 1; index < str.length(); index++) {
                char charAt = str.charAt(index);
                if (Character.isUpperCase(charAt)) {
                    sb2.append("_");
                }
                sb2.append(Character.toLowerCase(charAt));
            }
            str = sb2.toString();
        }
        sb.append(str);
        // Strings are turned into bytes and escaped the same way as byte fields, so non-printable
        // characters come out as escapes.
        if (obj instanceof String) {
            sb.append(": \"");
            String text = (String) obj;
            j_2 empty = k_2.v;
            // The charset e0_2.a turns the text into bytes, and the j_2 wrapper lets escapeBytes
            // handle it like a byte field.
            sb.append(TextFormatEscaper.escapeBytes(new j_2(text.getBytes(e0_2.a))));
            sb.append('\"');
            return;
        }
        if (obj instanceof k_2) {
            sb.append(": \"");
            sb.append(TextFormatEscaper.escapeBytes((k_2) obj));
            sb.append('\"');
            return;
        }
        // Nested messages are printed two spaces deeper, and the closing brace goes back to this
        // field's indent.
        if (obj instanceof a0_2) {
            // A field "a" at indent 0 holding a message with x = 5 prints as a line "a {", a line
            // "  x: 5" and a line "}".
            sb.append(" {");
            reflectivePrintWithIndent((a0_2) obj, sb, indent + 2);
        } else {
            // A map entry prints as a block with a "key" field and a "value" field.
            if (obj instanceof Map.Entry) {
                sb.append(" {");
                Map.Entry entry = (Map.Entry) obj;
                int childIndent = indent + 2;
                // Key comes before value, both two spaces deeper than the entry.
                b(sb, childIndent, "key", entry.getKey());
                b(sb, childIndent, "value", entry.getValue());
            } else {
                // Any other value prints through its toString, and no closing brace follows.
                sb.append(": ");
                sb.append(obj);
                return;
            }
        }
        sb.append("\n");
        a(indent, sb);
        sb.append("}");
    }

    /**
     * Getters go into a TreeMap, so fields print in alphabetical order of getter name. Only
     * non-static, public, no-argument has/get methods count, and a field is recognized only
     * through its setter.
     */
    public static void reflectivePrintWithIndent(b_2 message, StringBuilder sb, int indent) {
        boolean isDefault;
        HashSet hashSet = new HashSet();
        HashMap hashMap = new HashMap();
        // Setters by name, has-methods by name for lookup, and getters sorted by name.
        TreeMap treeMap = new TreeMap();
        for (Method method : message.getClass().getDeclaredMethods()) {
            // Setters count whatever their visibility or parameters; names shorter than three
            // letters are skipped.
            if (!Modifier.isStatic(method.getModifiers()) && method.getName().length() >= 3) {
                if (method.getName().startsWith("set")) {
                    hashSet.add(method.getName());
                } else if (Modifier.isPublic(method.getModifiers()) && method.getParameterTypes().length == 0) {
                    if (method.getName().startsWith("has")) {
                        hashMap.put(method.getName(), method);
                    } else if (method.getName().startsWith("get")) {
                        treeMap.put(method.getName(), method);
                    }
                }
            }
        }
        Iterator it = treeMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // Drops the "get" prefix, so getFooBar gives FooBar.
            String name = ((String) entry.getKey()).substring(3);
            Method getter = (Method) entry.getValue();
            // A getter such as getFooList returning List prints as repeated field "foo". The
            // OrBuilderList views are skipped so elements are not printed twice.
            if (name.endsWith("List") && !name.endsWith("OrBuilderList") && !name.equals("List")
                    && getter != null && getter.getReturnType().equals(List.class)) {
                // getTagsList gives "Tags" and prints as repeated field "tags"; the getter's
                // return type must be exactly List.
                b(sb, indent, name.substring(0, name.length() - 4), a0_2.p(message, getter));
            } else if (name.endsWith("Map") && !name.equals("Map") && getter != null
                    && getter.getReturnType().equals(Map.class) && !getter.isAnnotationPresent(Deprecated.class)
                    && Modifier.isPublic(getter.getModifiers())) {
                // getLabelsMap prints as "labels", each entry as a key/value block; deprecated map
                // getters are passed over.
                b(sb, indent, name.substring(0, name.length() - 3), a0_2.p(message, getter));
            } else if (hashSet.contains("set".concat(name)) && (!name.endsWith("Bytes") || !treeMap.containsKey("get".concat(name.substring(0, name.length() - 5))))) {
                Method hasMethod = (Method) hashMap.get("has".concat(name));
                if (getter != null) {
                    Object value = a0_2.p(message, getter);
                    boolean hasValue = true;
                    if (hasMethod == null) {
                        // without a has-method, a field counts as set when it differs from its default
                        if (value instanceof Boolean) {
                            isDefault = !((Boolean) value).booleanValue();
                        } else if (value instanceof Integer) {
                            // Only Integer is tested, so a Long of 0 falls to the last branch and
                            // is printed.
                            isDefault = ((Integer) value).intValue() == 0;
                        } else if (value instanceof Float) {
                            // Comparing raw bits makes -0.0 count as set, because only +0.0 has
                            // all-zero bits. NaN counts as set too.
                            isDefault = Float.floatToRawIntBits(((Float) value).floatValue()) == 0;
                        } else if (value instanceof Double) {
                            // Same raw-bit rule as for Float: only +0.0 counts as default.
                            isDefault = Double.doubleToRawLongBits(((Double) value).doubleValue()) == 0;
                        } else if (value instanceof String) {
                            isDefault = value.equals("");
                        } else if (value instanceof k_2) {
                            // Only a value equal to k_2.v counts as default.
                            isDefault = value.equals(k_2.v);
                        } else if (value instanceof b_2) {
                            // A message value counts as default only when it is the very object
                            // that its a() returns.
                            isDefault = value == ((b_2) value).a();
                        } else if (value instanceof Enum) {
                            // The enum's first constant is the default.
                            isDefault = ((Enum) value).ordinal() == 0;
                        } else {
                            // Values of any other type are always printed.
                            isDefault = false;
                        }
                        hasValue = !isDefault;
                    } else {
                        // When a has-method exists, it alone decides presence, so a set field
                        // holding a default value still prints.
                        hasValue = ((Boolean) a0_2.p(message, hasMethod)).booleanValue();
                    }
                    if (hasValue) {
                        b(sb, indent, name, value);
                    }
                }
            }
        }
        // The message must be an a0_2, or this cast throws.
        UnknownFieldSetLite unknownFields = ((a0_2) message).unknownFields;
        // A null set prints no unknown fields.
        if (unknownFields != null) {
            // b and c are read as parallel arrays, pairing tag and value by index, for the first
            // unknownFields.a entries.
            for (int index = 0; index < unknownFields.a; index++) {
                int tag = unknownFields.b[index];
                // the field number is the tag without its wire type bits
                b(sb, indent, String.valueOf(tag >>> 3), unknownFields.c[index]);
            }
        }
    }
}
