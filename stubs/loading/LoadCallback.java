package loading;

/** Stand-in for a renamed library callback that this handler only names. */
public interface LoadCallback {
}
