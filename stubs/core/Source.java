package core;

/** Stand-in for a renamed library source type that a Settings2 holds. */
public interface Source {
}
