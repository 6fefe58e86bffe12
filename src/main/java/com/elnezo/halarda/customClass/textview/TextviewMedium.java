/*
 * TextView that loads its typeface from the asset HindVadodara_Medium.ttf whenever it is built
 * from a layout with attributes.
 */
package com.elnezo.halarda.customClass.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView drawn in HindVadodara_Medium.ttf.
 */
public class TextviewMedium extends AppCompatTextView {

    public TextviewMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The asset path is fixed here rather than read from a resource.
        setTypeface(Typeface.createFromAsset(context.getAssets(), "HindVadodara_Medium.ttf"));
    }
}
