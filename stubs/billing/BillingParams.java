package billing;

/** Stand-in for the billing library's renamed flow parameters. */
public class BillingParams {
}
