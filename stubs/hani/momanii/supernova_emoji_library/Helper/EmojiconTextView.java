// Stand-in for the emoji library's EmojiconTextView (the library is not served): a plain TextView,
// which shows emoji as the system font draws them.
package hani.momanii.supernova_emoji_library.Helper;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class EmojiconTextView extends TextView {

    /**
     * Unlike the library's, no one-argument constructor exists.
     */
    public EmojiconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
