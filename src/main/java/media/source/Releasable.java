/*
 * Single-method contract for something that can be released.
 */
package media.source;

public abstract interface Releasable
{
  public abstract void release();
}
