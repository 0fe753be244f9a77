package writer;

/** Stand-in for a renamed document writer's settings. */
public class WriterOptions {
    public int indentSize = 2;
    public String lineSeparator = "\n";
    public boolean escapeNonAscii;
    public boolean sortKeys;
}
