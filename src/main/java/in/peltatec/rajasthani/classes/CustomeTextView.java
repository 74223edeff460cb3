/*
 * A TextView that can switch to a typeface loaded from the app's assets before it sets its text.
 * setSimpleCustomText builds a fresh Typeface from the asset path on every call.
 */
package in.peltatec.rajasthani.classes;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

public class CustomeTextView extends TextView {

    public CustomeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Sets the typeface from the font asset, then the text.
     */
    public void setSimpleCustomText(String text, String fontAsset) {
        setTypeface(Typeface.createFromAsset(getContext().getAssets(), fontAsset));
        setText(text);
    }
}
