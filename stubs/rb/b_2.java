package rb;

/** Stand-in for Play Billing's BillingResult: the response code and its message. */
public final class b_2 {
    public final int responseCode;
    public final String debugMessage;

    public b_2(int responseCode, String debugMessage) {
        this.responseCode = responseCode;
        this.debugMessage = debugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + responseCode + ", Debug Message: " + debugMessage;
    }
}
