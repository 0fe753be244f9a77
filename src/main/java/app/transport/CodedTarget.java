/*
 * Pairs a Target with an int code as a value key: two instances are equal only when the codes
 * match and the targets are equal.
 */
package app.transport;

public final class CodedTarget {
    public final Target target;
    public final int code;

    public CodedTarget(int i, Target target) {
        this.target = target;
        this.code = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || CodedTarget.class != obj.getClass()) {
            return false;
        }
        CodedTarget codedTarget = (CodedTarget) obj;
        return this.code == codedTarget.code && this.target.equals(codedTarget.target);
    }

    @Override
    public final int hashCode() {
        // For a target hashing to 2 and code 5 the hash is 2 * 31 + 5 = 67.
        return this.target.hashCode() * 31 + this.code;
    }
}
