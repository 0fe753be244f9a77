/*
 * Ordinals run 0 to 2 in declared order: NOT_SET, L1, L3.
 */
package security;

/**
 * The Widevine security level a licence is asked for or found to work at; NOT_SET when none was
 * chosen.
 */
public enum SecurityLevel {
    NOT_SET,
    L1,
    L3
}
