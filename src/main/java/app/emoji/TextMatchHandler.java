/*
 * A matcher that stops at the first range equal to the stored string. On such a match it keeps
 * only the low two flag bits and sets the bit with value 4, so flags 0b1011 become 0b0111, and it
 * returns false. Any other range returns true.
 */
package app.emoji;

import android.text.TextUtils;

import app.multi.TransactionToken;

public final class TextMatchHandler implements TextMatcher {

    public String text;

    public TextMatchHandler(String text) {
        this.text = text;
    }

    @Override
    public Object getValue() {
        return this;
    }

    @Override
    public boolean match(CharSequence text, int start, int end, MatchState state) {
        if (TextUtils.equals(text.subSequence(start, end), this.text)) {
            state.flags = (state.flags & 3/* 0b0011 */) | 4/* 0b0100 */;
            return false;
        }
        return true;
    }

    public TextMatchHandler(TransactionToken token) {
        this.text = token.token;
    }
}
