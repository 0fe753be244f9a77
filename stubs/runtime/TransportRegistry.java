package runtime;

import android.content.Context;

import java.util.ArrayList;

import transport.Encoding;

/** Stand-in for the transport runtime's TransportRuntime: factories of transports for a backend; events sent are kept. */
public class TransportRegistry {
    private static TransportRegistry instance;
    public final Context context;

    private TransportRegistry(Context context) {
        this.context = context;
    }

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new TransportRegistry(context.getApplicationContext());
        }
    }

    public static synchronized TransportRegistry getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public Factory withEncoding(Object destination) {
        return new Factory(destination);
    }

    /** Transports of one backend. */
    public static final class Factory {
        public final Object destination;

        public Factory(Object destination) {
            this.destination = destination;
        }

        public Transport getTransport(String name, Encoding encoding, Object transformer) {
            // The transformer is ignored; the runtime applies it to each event's payload.
            return new Transport(name, encoding);
        }
    }

    /** A named transport; events sent on it are kept. */
    public static final class Transport {
        public final String name;
        public final Encoding encoding;
        public final ArrayList<Object> sent = new ArrayList<>();

        public Transport(String name, Encoding encoding) {
            this.name = name;
            this.encoding = encoding;
        }

        public void send(Object event) {
            // Events only collect in this list; the runtime would store and upload them.
            sent.add(event);
        }
    }
}
