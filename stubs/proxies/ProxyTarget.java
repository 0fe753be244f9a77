package proxies;

/** Stand-in for androidx window's renamed adapter: turns the extension's value into the library's. */
public interface ProxyTarget {
    Object translate(Object value);
}
