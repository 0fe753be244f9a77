package castfeatures;

import feature.Feature;

/** Stand-in for the Cast SDK's renamed feature constants. */
public final class CastFeatures {
    public static final Feature DICTIONARY_LOOKUP = new Feature("client_side_logging", 1L);

    private CastFeatures() {
    }
}
