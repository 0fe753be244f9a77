package doc;

import java.util.ArrayList;
import java.util.LinkedHashMap;

/** Stand-in for a renamed document model: an element with attributes, text and child elements. */
public class Document {
    public final String name;
    public final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
    public final ArrayList<Document> children = new ArrayList<>();
    public String text;

    public Document(String name) {
        this.name = name;
    }
}
