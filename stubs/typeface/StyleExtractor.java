package typeface;

/** Stand-in for typeface-compat's StyleExtractor: reads the weight and italic flag of a font candidate. */
public interface StyleExtractor {
    int getWeight(Object candidate);

    boolean isItalic(Object candidate);
}
