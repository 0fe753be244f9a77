package app.emoji;

import android.text.Spannable;

/** Stand-in for emoji2's spannable wrapper that the emoji spans are put on. */
public final class EmojiSpannable {
    public final Spannable spannable;

    public EmojiSpannable(Spannable spannable) {
        this.spannable = spannable;
    }

    public void setSpan(Object span, int start, int end, int flags) {
        spannable.setSpan(span, start, end, flags);
    }
}
