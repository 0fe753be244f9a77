package verify;

/** Stand-in for Play Integrity's token response: the integrity token. */
public final class OriginChallenge {
    public final String token;

    public OriginChallenge(String token) {
        this.token = token;
    }
}
