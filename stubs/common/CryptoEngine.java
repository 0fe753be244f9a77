package common;

/** Stand-in for Tink's renamed EngineFactory kind: the default engine. */
public final class CryptoEngine {
    public static final CryptoEngine DEFAULT = new CryptoEngine();

    private CryptoEngine() {
    }
}
