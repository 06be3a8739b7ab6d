/*
 * Loads the app's bundled fonts by numeric id and keeps each one in a process-wide static cache,
 * so every custom view that calls loadTypeface shares the same Typeface instances. This button and
 * its sibling views read an id from the customFont attribute when they are constructed. They pass
 * that id to loadTypeface and apply the result. Each font file is read from assets only on its
 * first request, and later calls return the cached object.
 */
package com.valberen.koufueat.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.valberen.koufueat.StyleableIds;

public class CustomButton extends AppCompatButton{

    public CustomButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyTypeface(attrs);
    }

    /**
     * Maps ids 0 through 7 to one asset each, and any other id, negative or above 7, gets the same
     * Raleway-Light font as id 0. For example, the first call with id 4 reads
     * fonts/Raleway-Bold.ttf and stores it in ralewayBold, and a second call with 4 returns that
     * object without touching assets. The context is used only to reach its AssetManager.
     */
    public static Typeface loadTypeface(Context mContext, int typeface_id){
        switch(typeface_id){
            case 0:
                //Raleway-Light.ttf
                if(TypefaceCache.ralewayLight == null){
                    TypefaceCache.ralewayLight = Typeface.createFromAsset(mContext.getAssets(), "fonts/Raleway-Light.ttf");
                }
                return TypefaceCache.ralewayLight;
            case 1:
                //Raleway-Medium.ttf
                if(TypefaceCache.ralewayMedium == null){
                    TypefaceCache.ralewayMedium = Typeface.createFromAsset(mContext.getAssets(), "fonts/Raleway-Medium.ttf");
                }
                return TypefaceCache.ralewayMedium;
            case 2:
                //Raleway-Thin.ttf
                if(TypefaceCache.ralewayThin == null){
                    TypefaceCache.ralewayThin = Typeface.createFromAsset(mContext.getAssets(), "fonts/Raleway-Thin.ttf");
                }
                return TypefaceCache.ralewayThin;
            case 3:
                //Raleway-Regular.ttf
                if(TypefaceCache.ralewayRegular == null){
                    TypefaceCache.ralewayRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Raleway-Regular.ttf");
                }
                return TypefaceCache.ralewayRegular;
            case 4:
                //Raleway-Bold.ttf
                if(TypefaceCache.ralewayBold == null){
                    TypefaceCache.ralewayBold = Typeface.createFromAsset(mContext.getAssets(), "fonts/Raleway-Bold.ttf");
                }
                return TypefaceCache.ralewayBold;
            case 5:
                //Montserrat-Bold.ttf
                if(TypefaceCache.montserratBold == null){
                    TypefaceCache.montserratBold = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Bold.ttf");
                }
                return TypefaceCache.montserratBold;
            case 6:
                //Montserrat-Light.ttf
                if(TypefaceCache.montserratLight == null){
                    TypefaceCache.montserratLight = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Light.ttf");
                }
                return TypefaceCache.montserratLight;
            case 7:
                //Montserrat-Regular.ttf
                if(TypefaceCache.montserratRegular == null){
                    TypefaceCache.montserratRegular = Typeface.createFromAsset(mContext.getAssets(), "fonts/Montserrat-Regular.ttf");
                }
                return TypefaceCache.montserratRegular;
            // Shares the ralewayLight slot with case 0, so an unknown id never loads a second copy
            // of that font.
            default:
                //Raleway-Light.ttf
                if(TypefaceCache.ralewayLight == null){
                    TypefaceCache.ralewayLight = Typeface.createFromAsset(mContext.getAssets(), "fonts/Raleway-Light.ttf");
                }
                return TypefaceCache.ralewayLight;

        }

    }

    /**
     * Reads index 0 of StyleableIds.customFont with a default of 0. The TypedArray is recycled
     * right after the read because obtainStyledAttributes hands out pooled instances.
     */
    private void applyTypeface(AttributeSet attrs){
        int typeface_id = 0;

        if(attrs != null) {
            TypedArray a = getContext().obtainStyledAttributes(attrs, StyleableIds.customFont);
            typeface_id = a.getInt(0, 0);
            a.recycle();
        }

        Typeface myTypeface = loadTypeface(getContext(), typeface_id);
        setTypeface(myTypeface);
    }

    /**
     * Holds one static slot per font, each null until loadTypeface first fills it. The slots last
     * for the whole process and nothing here clears them.
     */
    static class TypefaceCache {
        private static Typeface ralewayLight;
        private static Typeface ralewayMedium;
        private static Typeface ralewayThin;
        private static Typeface ralewayRegular;
        private static Typeface ralewayBold;

        private static Typeface montserratBold;
        private static Typeface montserratLight;
        private static Typeface montserratRegular;

    }

}
