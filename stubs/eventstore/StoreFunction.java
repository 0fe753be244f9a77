package eventstore;

/** Stand-in for the Play-services transport event store's function over its database or a cursor. */
public interface StoreFunction {
    Object call(Object input);
}
