/*
 * Button whose typeface is loaded from the app's assets, at the path held in the string resource
 * regular_ghy, each time one is built from a layout.
 */
package com.elnezo.halarda.customClass.button;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.elnezo.halarda.R;

/**
 * A Button drawn in the font that R.string.regular_ghy names.
 */
public class ButtonRegular extends AppCompatButton {

    public ButtonRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each instance loads the typeface from assets again; nothing caches it between buttons.
        setTypeface(Typeface.createFromAsset(context.getAssets(),
                context.getString(R.string.regular_ghy)));
    }
}
