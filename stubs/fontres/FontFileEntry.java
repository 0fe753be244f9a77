package fontres;

/** Stand-in for core's FontResourcesParserCompat.FontFileResourceEntry: a font resource and its style. */
public final class FontFileEntry {
    /**
     * Core's entry also carries variation settings and a ttc index.
     */
    public final String fileName;
    public final int resourceId;
    public final int weight;
    public final boolean italic;

    public FontFileEntry(String fileName, int resourceId, int weight, boolean italic) {
        this.fileName = fileName;
        this.resourceId = resourceId;
        this.weight = weight;
        this.italic = italic;
    }
}
