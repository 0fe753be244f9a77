/*
 * A mutable holder with public fields, set one by one with no constructor.
 */
package qa;

/** One row of usage_log: how often a method of a class was called. */
public final class ApiUsageRecord {
    public String className;
    public String methodName;
    public int count;
}
