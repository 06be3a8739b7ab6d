/*
 * An autocomplete text field that, when inflated from XML, sets its font from the customFont
 * attribute through the shared CustomButton.loadTypeface cache, and sends touch release events to
 * performClick when the superclass did not handle them.
 */
package com.valberen.koufueat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import com.valberen.koufueat.StyleableIds;

public class AutoCompleteTextView extends AppCompatAutoCompleteTextView {

    public AutoCompleteTextView (Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    /**
     * Reads index 0 of the customFont styleable and falls back to 0 when attrs is null or the
     * attribute is unset; id 0 resolves to the Raleway-Light asset.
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

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // Down and up events report true. Any other action returns false, even though the
        // superclass has already processed it.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_UP:
                if (!handled) performClick();
                break;
            default:
                return false;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        // Runs the superclass click handling and then reports true regardless of what it returned.
        super.performClick();
        return true;
    }
}
