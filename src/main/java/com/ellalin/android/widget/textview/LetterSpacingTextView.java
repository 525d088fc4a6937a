package com.ellalin.android.widget.textview;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A TextView whose letters stand apart, half a letter width between each two, as for a code to
 * read out digit by digit. Before Android 5.0 the letters stand as usual.
 */
public class LetterSpacingTextView extends TextView {
    private static final float LETTER_SPACING_EM = 0.5f;

    public LetterSpacingTextView(Context context) {
        this(context, null);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setLetterSpacing(LETTER_SPACING_EM);
        }
    }
}
