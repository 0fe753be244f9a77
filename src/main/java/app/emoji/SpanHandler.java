/*
 * A text matcher that puts a glyph span on each matched range. The spannable wrapper is built
 * lazily on the first match that needs a span, and then reused for the rest.
 */
package app.emoji;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;

import span.SpanFactory;

public final class SpanHandler implements TextMatcher {

    public final SpanFactory spanFactory;
    public EmojiSpannable spannable;

    public SpanHandler(EmojiSpannable spannable, SpanFactory spanFactory) {
        this.spannable = spannable;
        this.spanFactory = spanFactory;
    }

    @Override
    public Object getValue() {
        return spannable;
    }

    @Override
    public boolean match(CharSequence text, int start, int end, MatchState state) {
        // When the bit with value 4 is set (TextMatchHandler sets it), the match is accepted with
        // no span added and no spannable created.
        if ((state.flags & 4) > 0) {
            return true;
        }
        if (spannable == null) {
            // A text that is already Spannable is wrapped as is; any other text is first copied
            // into a new SpannableString.
            spannable = new EmojiSpannable((text instanceof Spannable)
                    ? (Spannable) text
                    : new SpannableString(text));
        }
        spanFactory.getClass();
        GlyphSpan span = new GlyphSpan(state);
        // EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range outside the span.
        spannable.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return true;
    }
}
