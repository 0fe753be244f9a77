/*
 * Abstract class that extends UtilityBase and adds no members of its own.
 */
package app.collections;

import util.UtilityBase;

public abstract class ReadOnlyBase extends UtilityBase {
}
