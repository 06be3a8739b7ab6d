/*
 * A radio button that takes its font from the customFont attribute, looked up through the shared
 * CustomButton.loadTypeface cache so it matches the other custom views.
 */
package com.valberen.koufueat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.valberen.koufueat.StyleableIds;

public class CustomRadioButton extends AppCompatRadioButton{

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    /**
     * When attrs is null or customFont is unset the id stays 0, which resolves to Raleway-Light.
     * The TypedArray is recycled before the font lookup.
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

    /**
     * Draws exactly as the superclass does.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
