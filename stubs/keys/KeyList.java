package keys;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for Tink's renamed Keyset proto: the keys and the primary key's id. */
public class KeyList {
    public final ArrayList<KeyEntry> entries = new ArrayList<>();
    public int primaryId;

    public static void addEntry(KeyList list, KeyEntry entry) {
        list.entries.add(entry);
    }

    public static void setPrimaryId(KeyList list, int id) {
        list.primaryId = id;
    }

    /**
     * Returns the live list that addEntry adds to, whereas a protobuf repeated-field getter
     * returns an unmodifiable list.
     */
    public List<KeyEntry> getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return entries.size();
    }

    public KeyEntry getEntry(int index) {
        return entries.get(index);
    }
}
