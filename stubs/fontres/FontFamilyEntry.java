package fontres;

/** Stand-in for core's FontResourcesParserCompat.FontFamilyFilesResourceEntry: the files of one family. */
public final class FontFamilyEntry {
    public final FontFileEntry[] entries;

    public FontFamilyEntry(FontFileEntry[] entries) {
        this.entries = entries;
    }
}
