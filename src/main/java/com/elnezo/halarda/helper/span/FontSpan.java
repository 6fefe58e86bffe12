/*
 * Span that applies a Typeface it was given, not one looked up by family name. It sets that
 * typeface both for drawing and for measuring.
 */
package com.elnezo.halarda.helper.span;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

/**
 * Draws and measures its text with the given typeface.
 */
public class FontSpan extends TypefaceSpan {

    private final Typeface typeface;

    public FontSpan(String family, Typeface typeface) {
        super(family);
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // The family name passed to the constructor plays no part in drawing; only the stored
        // typeface is used.
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        // Measuring uses the same typeface, so the measured width matches the drawn glyphs.
        paint.setTypeface(typeface);
    }
}
