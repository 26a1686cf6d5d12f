package com.ixrelix.dev.customs;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

import attrs.StyleableAttrs;

public class CustomEditText extends TextInputEditText {
    public String fontName = "";
    public String[] fontFiles = {
            "MuseoSans_500.otf",
            "MuseoSans_900.otf",
            "MuseoSans_500_Italic.otf"
    };

    public CustomEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        TypedArray typedArray = context.obtainStyledAttributes(attributeSet, StyleableAttrs.editTextFont, 0, 0);
        if (typedArray.hasValue(0)) {
            int i = typedArray.getInt(0, 0);
            // The index must lie in 0 to 2; fontName keeps the chosen file name even when loading
            // is skipped in edit mode.
            fontName = fontFiles[i];

            // The layout editor has no app assets to load from, so the typeface is applied only at
            // run time.
            if (!isInEditMode()) {
                try {
                    setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/" + fontName));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Recycled on every path, including when no font attribute was set.
        typedArray.recycle();
    }
}
