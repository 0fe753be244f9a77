package media;

import java.util.List;

/** Stand-in for media3's BundleListRetriever: a list that crosses a binder in chunks. */
public final class ParcelableList {
    public final List list;

    public ParcelableList(List list) {
        this.list = list;
    }
}
