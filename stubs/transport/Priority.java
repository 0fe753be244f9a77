package transport;

/** Stand-in for the transport runtime's Priority. */
public enum Priority {
    DEFAULT, VERY_LOW, HIGHEST
}
