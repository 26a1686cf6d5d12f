/*
 * Stand-in for LinearDotsLoader (not served): a plain loading view, drawn as a solid bar.
 */
package com.agrawalsuneet.dotsloader.loaders;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

public class LinearDotsLoader extends View {
    public LinearDotsLoader(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.LTGRAY);
        setMinimumHeight(8);
    }
}
