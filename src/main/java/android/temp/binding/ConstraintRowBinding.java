/*
 * Abstract base binding whose constructor takes two text views, two image views named for images,
 * one more named ivRemove, and a ConstraintLayout, and keeps only the ConstraintLayout as the
 * public rootLayout field.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintRowBinding extends ViewDataBinding {
    protected ConstraintRowBinding(Object bindingComponent, View root, int localFieldCount
     , androidx.appcompat.widget.AppCompatTextView cousineTitle, ImageView imageView, ImageView imgAdd, ImageView ivRemove, ConstraintLayout rootLayout, androidx.appcompat.widget.AppCompatTextView textView6) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
    }

    public final ConstraintLayout rootLayout;

}
