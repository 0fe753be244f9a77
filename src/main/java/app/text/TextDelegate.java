package app.text;

/**
 * Owner of a TextMeasurer, held weakly by it.
 */
public interface TextDelegate
{
}
