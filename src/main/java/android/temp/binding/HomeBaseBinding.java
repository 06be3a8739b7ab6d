/*
 * Abstract binding base for a layout with twenty-eight typed children: image views, cards, linear
 * and relative layouts, a nested scroll view, two recycler views, plain views, text views, an
 * auto-complete field and a CustomButton. Of these, the constructor keeps only headerLayout and
 * contentLayout as public fields. It passes the component, root and local field count on to
 * ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.valberen.koufueat.views.CustomButton;

public abstract class HomeBaseBinding extends ViewDataBinding {
    /**
     * Set from the constructor's headerLayout argument; llHeader is a separate parameter and does
     * not feed this field.
     */
    public final LinearLayout headerLayout;
    /**
     * Set from the contentLayout argument, which sits between llHomeNoData and llShopLocator in
     * the parameter list.
     */
    public final LinearLayout contentLayout;

    protected HomeBaseBinding(Object bindingComponent, View root, int localFieldCount,
        AppCompatImageView ivMenu,
        CustomButton customButton3,
        CardView cvDelivery,
        CardView cvTakeaway,
        AppCompatImageView imageView4,
        View includeBackdrop,
        AppCompatImageView ivBackdrop,
        AppCompatImageView ivDelivery,
        AppCompatImageView ivTakeaway,
        AppCompatImageView ivTick,
        LinearLayout headerLayout,
        LinearLayout llDelivery,
        LinearLayout llHeader,
        RelativeLayout llHomeNoData,
        LinearLayout contentLayout,
        LinearLayout llShopLocator,
        NestedScrollView nsvHome,
        RecyclerView rvPortrait,
        RecyclerView rvPromotions,
        View toolbarHeader,
        AppCompatAutoCompleteTextView txtSearch,
        AppCompatTextView tvBackdropInfo,
        AppCompatTextView tvLocation,
        TextView tvLocationTitle,
        TextView tvWaitingTime,
        AppCompatTextView tvWaitingTimeTitle,
        AppCompatTextView tvWorkPlace,
        LinearLayout view16) {
        super(bindingComponent, root, localFieldCount);
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
    }
}
