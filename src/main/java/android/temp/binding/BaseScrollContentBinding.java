/*
 * Abstract base binding for a scrolling content screen with item details, a see-more button and a
 * no-restaurant-found message. Its constructor hands only the binding component, root view and
 * local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Declared abstract, so a concrete layout binding must extend it and supply every view argument
 * through this constructor.
 */
public abstract class BaseScrollContentBinding extends ViewDataBinding {

        protected BaseScrollContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppCompatButton btnSeeMore, AppCompatImageView ivItemImage, AppCompatImageView ivNoRestraunt,
        RelativeLayout rlNoRestaurantFound, LinearLayout ll1, LinearLayout ll2, NestedScrollView svMain,
        AppCompatTextView tvCategoryTitle, AppCompatTextView tvItemDescription, AppCompatTextView tvItemName,
        AppCompatTextView tvItemPrice, AppCompatTextView tvMessage, AppCompatTextView tvNoRestraunt, AppCompatTextView tvRestaurantFound, View view1, View view2) {
        super(_bindingComponent, _root, _localFieldCount);

        }
        }
