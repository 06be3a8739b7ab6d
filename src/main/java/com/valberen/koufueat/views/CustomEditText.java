/*
 * An editable text field whose font is chosen at inflation from the customFont attribute and
 * loaded through the shared CustomButton.loadTypeface cache.
 */
package com.valberen.koufueat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.valberen.koufueat.StyleableIds;

public class CustomEditText extends AppCompatEditText{

    public CustomEditText (Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    /**
     * Reads index 0 of the customFont styleable and defaults to 0 (Raleway-Light) when attrs is
     * null or the value is unset. It recycles the TypedArray before loading the font.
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
