/*
 * Abstract data-binding base that keeps ten views of one layout in public final fields, so callers
 * can use them directly. Its constructor passes the binding component, root and local field count
 * to ViewDataBinding, then copies each view argument into the field of the same name.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class StoreListBaseBinding extends ViewDataBinding {

    /**
     * Field names match the constructor parameters one to one, which is how the assignments below
     * pair them up.
     */
    public final ConstraintLayout clDelivery;

    public final FloatingActionButton fabListUp;

    public final AppCompatImageView ivRightArrow;

    public final LinearLayout llSelectOptions;

    public final LinearLayout llTop;

    public final RecyclerView rvStoreList;

    public final AppCompatSpinner spinnerDiningchoice;

    public final AppCompatTextView tvDeliveringTo;

    public final AppCompatTextView txtDeliveryAddress;

    public final AppCompatTextView viewNoData;

    protected StoreListBaseBinding(Object bindingComponent, View root,
            int localFieldCount, ConstraintLayout clDelivery,
            FloatingActionButton fabListUp, AppCompatImageView ivRightArrow, LinearLayout llSelectOptions,
            LinearLayout llTop, RecyclerView rvStoreList,
            AppCompatSpinner spinnerDiningchoice, AppCompatTextView tvDeliveringTo,
            AppCompatTextView txtDeliveryAddress, AppCompatTextView viewNoData) {
        // super must come first. After it, each final field is assigned exactly once, and a null
        // argument simply leaves that field null.
        super(bindingComponent, root, localFieldCount);
        this.clDelivery = clDelivery;
        this.fabListUp = fabListUp;
        this.ivRightArrow = ivRightArrow;
        this.llSelectOptions = llSelectOptions;
        this.llTop = llTop;
        this.rvStoreList = rvStoreList;
        this.spinnerDiningchoice = spinnerDiningchoice;
        this.tvDeliveringTo = tvDeliveringTo;
        this.txtDeliveryAddress = txtDeliveryAddress;
        this.viewNoData = viewNoData;
    }
}
