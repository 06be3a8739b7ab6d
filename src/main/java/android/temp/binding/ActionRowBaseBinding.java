/*
 * Abstract data-binding base whose constructor takes a root view plus nine typed children: five
 * text views, an image view, an image button and two linear layouts.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class ActionRowBaseBinding extends ViewDataBinding {
    protected ActionRowBaseBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatTextView cartItemName,
        AppCompatTextView cartItemOption,
        ImageView ivDelete,
        ImageButton ivEdit,
        LinearLayout layoutItem,
        LinearLayout layoutPrompt,
        AppCompatTextView tvDeleteLine,
        AppCompatTextView tvDeleteYes,
        AppCompatTextView tvOptionsPrice) {
        // localFieldCount sizes ViewDataBinding's table of observed local fields, so a layout
        // without observable fields passes 0.
        super(bindingComponent, root, localFieldCount);
    }
}
