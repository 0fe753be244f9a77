package rb;

/** Stand-in for Play Billing's BillingClientStateListener: c = setup finished, f = service disconnected. */
public interface f0_2 {
    void c(b_2 billingResult);

    void f();
}
