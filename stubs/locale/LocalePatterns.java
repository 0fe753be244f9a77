package locale;

import java.util.regex.Pattern;

/** Stand-in for the Cast SDK's locale helper: the shape of a language tag such as "en-US". */
public final class LocalePatterns {
    public static final Pattern pattern = Pattern.compile("[a-z]{2,3}(-[A-Za-z0-9]+)*");

    private LocalePatterns() {
    }
}
