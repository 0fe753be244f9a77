package writer;

import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import doc.Document;

/** Stand-in for a renamed document writer: elements as indented XML, text and attributes escaped. */
public class XmlWriter {
    public final Writer out;
    public final int indentSize;
    public final String lineSeparator;
    public final boolean escapeNonAscii;
    public final boolean sortKeys;

    public XmlWriter(Writer out, int indentSize, String lineSeparator, boolean escapeNonAscii, boolean sortKeys) {
        this.out = out;
        this.indentSize = indentSize;
        this.lineSeparator = lineSeparator;
        this.escapeNonAscii = escapeNonAscii;
        this.sortKeys = sortKeys;
    }

    public void write(Document document) throws IOException {
        write(document, 0);
    }

    private void write(Document element, int depth) throws IOException {
        String indent = " ".repeat(depth * indentSize);
        out.write(indent + "<" + element.name);
        Map<String, String> attributes = sortKeys ? new TreeMap<>(element.attributes) : element.attributes;
        for (Map.Entry<String, String> attribute : attributes.entrySet()) {
            out.write(" " + attribute.getKey() + "=\"" + escape(attribute.getValue()) + "\"");
        }
        ArrayList<Document> children = element.children;
        if (children.isEmpty() && element.text == null) {
            out.write("/>" + lineSeparator);
            return;
        }
        out.write(">");
        if (element.text != null) {
            out.write(escape(element.text));
        }
        if (!children.isEmpty()) {
            out.write(lineSeparator);
            for (Document child : children) {
                write(child, depth + 1);
            }
            out.write(indent);
        }
        out.write("</" + element.name + ">" + lineSeparator);
    }

    private String escape(String text) {
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                default:
                    if (escapeNonAscii && c > 126) {
                        sb.append("&#").append((int) c).append(';');
                    } else {
                        sb.append(c);
                    }
            }
        }
        return sb.toString();
    }

    public void finish() throws IOException {
    }
}
