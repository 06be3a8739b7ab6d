/*
 * Abstract ViewDataBinding base: its constructor forwards the binding component, root view and
 * local field count to the superclass and keeps the llMain layout as the public root field.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class  CategoryBindingBase extends ViewDataBinding {
    @NonNull
    public final LinearLayout root;

    protected CategoryBindingBase(Object bindingComponent, View root, int localFieldCount, CardView cvMain, AppCompatImageView ivCategoryImage, LinearLayout llMain, AppCompatTextView tvCategory) {
        super(bindingComponent, root, localFieldCount);
        // The field holds llMain, which need not be the View root passed to super.
        this.root = llMain;
    }

}
