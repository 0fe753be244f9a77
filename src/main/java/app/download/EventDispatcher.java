/*
 * Turns each OfflineLicense snapshot into listener callbacks. The first snapshot for a media id is
 * announced as added, and later ones as updated or completed. Which media ids have been seen is
 * kept in reportedIds for the life of the dispatcher.
 */
package app.download;

import java.util.HashSet;
import java.util.Iterator;

public final class EventDispatcher {
    public final ListenerRegistry registry;
    /**
     * Media ids already announced through onAdded; ids are only ever added, never removed.
     */
    public final HashSet reportedIds;

    public EventDispatcher(ListenerRegistry registry) {
        this.registry = registry;
        this.reportedIds = new HashSet();
    }

    public final void dispatch(OfflineLicense offlineLicense) {
        // A known id goes to onCompleted when status is 5 and to onUpdated for any other status;
        // for example, status 3 gives onUpdated.
        if(this.reportedIds.contains(offlineLicense.entity.mediaId)) {
            Iterator iterator = this.registry.listeners.iterator();
            while(iterator.hasNext()) {
                Object listener = iterator.next();
                switch(offlineLicense.status) {
                    case 5: {
                        ((TaskListener)listener).onCompleted(offlineLicense.entity.mediaId, offlineLicense);
                        break;
                    }
                    default: {
                        ((TaskListener)listener).onUpdated(offlineLicense.entity.mediaId, offlineLicense);
                    }
                }
            }

            return;
        }

        // First sighting: every listener gets onAdded. The id is recorded inside the loop, so with
        // no listeners registered it stays unrecorded and the next dispatch is again treated as
        // new.
        Iterator addedIterator = this.registry.listeners.iterator();
        while(addedIterator.hasNext()) {
            Object listener = addedIterator.next();
            ((TaskListener)listener).onAdded(offlineLicense.entity.mediaId, offlineLicense);
            this.reportedIds.add(offlineLicense.entity.mediaId);
        }
    }
}
