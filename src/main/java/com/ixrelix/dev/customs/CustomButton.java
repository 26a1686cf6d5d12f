package com.ixrelix.dev.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.Button;

import attrs.StyleableAttrs;

public class CustomButton extends Button {

    public String[] fontFiles = {
            "MuseoSans_500.otf",
            "MuseoSans_900.otf",
            "MuseoSans_500_Italic.otf"
    };

    public CustomButton(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.buttonFont, 0, 0);
        if (typedArray.hasValue(0)) {
            int i = typedArray.getInt(0, 0);
            // The attribute value is used directly as an index into fontFiles, so it must lie in 0
            // to 2 or this throws before the try block.
            String fontFile = fontFiles[i];

            try {
                Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/" + fontFile);
                setTypeface(typeface);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Recycled whether or not the attribute was present, since the TypedArray has to be
        // returned after every obtainStyledAttributes call.
        typedArray.recycle();
    }

    /** Shows the button as busy: dimmed and not clickable until doneLoadingAnimation. */
    public void startAnimation() {
        setEnabled(false);
        setAlpha(0.6f);
    }

    /** Ends the busy state, showing the given icon on a background of the given colour. */
    public void doneLoadingAnimation(int fillColor, Bitmap bitmap) {
        setEnabled(true);
        setAlpha(1f);
        setBackgroundColor(fillColor);
        setCompoundDrawablesWithIntrinsicBounds(new BitmapDrawable(getResources(), bitmap), null, null, null);
    }
}
