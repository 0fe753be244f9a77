package emoji;

import android.widget.TextView;

/** Stand-in for emoji2's renamed EmojiTextViewHelper: the text view it serves. */
public class TextViewHelper {
    public final TextView textView;

    public TextViewHelper(TextView textView) {
        this.textView = textView;
    }
}
