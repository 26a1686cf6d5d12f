package com.ixrelix.dev.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import attrs.StyleableAttrs;

/**
 * Applies one of the bundled asset fonts, chosen by an index attribute in XML.
 */
public class CustomTextView extends AppCompatTextView {
    public String[] fontFiles = {
            "MuseoSans_500.otf",
            "MuseoSans_900.otf",
            "MuseoSans_500_Italic.otf"
    };

    public CustomTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.textViewFont, 0, 0);
        if (typedArray.hasValue(0)) {
            int i = typedArray.getInt(0, 0);

            // The index is not range checked; any value outside 0 to 2 throws here, outside the
            // try block.
            String fontFile = fontFiles[i];
            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile);
                setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returned on every path once the attributes have been read.
        typedArray.recycle();
    }
}
