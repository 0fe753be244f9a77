package core;

/** Stand-in for the renamed library source that a Settings2 is made with. */
public class SourceImpl implements Source {
}
