/*
 * Checked exception that only carries the underlying failure as its cause.
 */
package app.text;

/**
 * Thrown by TextLayoutBuilder when a StaticLayout cannot be created.
 */
public final class LayoutBuildException extends Exception
{
    public LayoutBuildException(Throwable cause)
    {
        super(cause);
    }
}
