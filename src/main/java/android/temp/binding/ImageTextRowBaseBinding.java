/*
 * Abstract binding base that takes an icon, a row layout and a title, and keeps the row layout as
 * a public field.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding contract for image text row layouts.
 */
public abstract class ImageTextRowBaseBinding extends ViewDataBinding {
    /**
     * Filled from the constructor's layoutRow parameter, so the field and parameter names differ.
     */
    public final LinearLayout rowLayout;

    protected ImageTextRowBaseBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatImageView ivIcon,
        LinearLayout layoutRow,
        AppCompatTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rowLayout = layoutRow;
    }
}
