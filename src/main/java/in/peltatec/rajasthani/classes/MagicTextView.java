/*
 * Adds nothing to CustomeTextView except the two-argument constructor that layout inflation calls.
 */
package in.peltatec.rajasthani.classes;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pages' title; it sets its text as CustomeTextView does.
 */
public class MagicTextView extends CustomeTextView {

    public MagicTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
