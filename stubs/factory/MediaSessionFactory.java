package factory;

import model.MediaSessionWrapper;

import priority.Priorities;

/** Stand-in for the transport runtime's TransportContext.builder(): the priority starts at DEFAULT. */
public final class MediaSessionFactory {
    private MediaSessionFactory() {
    }

    public static MediaSessionWrapper create() {
        MediaSessionWrapper builder = new MediaSessionWrapper();
        builder.setPriority(Priorities.DEFAULT);
        return builder;
    }
}
