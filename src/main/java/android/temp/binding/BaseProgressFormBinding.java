/*
 * An abstract ViewDataBinding base for a form with a progress display. Its constructor takes
 * thirteen views: a button, a ProgressBar, two image views, a LinearLayout and eight text views,
 * including textView36 to textView40.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class BaseProgressFormBinding extends ViewDataBinding {

    // the views are handed in by the generated subclass but not kept here
    protected BaseProgressFormBinding(
            Object bindingComponent,
            View root,
            int localFieldCount,
            AppCompatButton btnSignUpNew,
            ProgressBar pbLoader,
            AppCompatImageView ivInvisible,
            AppCompatImageView ivProfile,
            LinearLayout llMain,
            AppCompatTextView tvProgress,
            AppCompatTextView tvRefresh,
            AppCompatTextView tvSignUp,

            AppCompatTextView textView36,

            AppCompatTextView textView37,
            AppCompatTextView textView38,
            AppCompatTextView textView39,
            AppCompatTextView textView40
    ) {

        // Only the component, root and field count reach ViewDataBinding.
        super(bindingComponent, root, localFieldCount);

    }
}
