/*
 * A text view that applies a font chosen by the customFont attribute, using the shared
 * CustomButton.loadTypeface cache.
 */
package com.valberen.koufueat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.valberen.koufueat.StyleableIds;

public class CustomTextView extends AppCompatTextView{

    public CustomTextView (Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor preview the font is not applied, so the preview never reads font
        // files from the app's assets.
        if (isInEditMode()) {
            return;
        }
        applyTypeface(attrs);
    }

    /**
     * Index 0 of the customFont styleable defaults to 0 when it is missing, which maps to
     * Raleway-Light.
     */
    private void applyTypeface(AttributeSet attrs){
        int typeface_id = 0;

        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.customFont);
            typeface_id = a.getInt(0, 0);
            a.recycle();
        }
        Typeface myTypeface = CustomButton.loadTypeface(getContext(), typeface_id);
        setTypeface(myTypeface);
    }
}
