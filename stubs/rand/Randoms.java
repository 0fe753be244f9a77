package rand;

import java.security.SecureRandom;

/** Stand-in for Tink's renamed Random: key ids drawn from a secure random source. */
public final class Randoms {
    private static final SecureRandom RANDOM = new SecureRandom();

    private Randoms() {
    }

    public static int newKeyId() {
        return RANDOM.nextInt();
    }
}
