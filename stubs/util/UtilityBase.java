package util;

/** Stand-in for a part of Kotlin's collections facade; it adds nothing. */
public abstract class UtilityBase {
}
