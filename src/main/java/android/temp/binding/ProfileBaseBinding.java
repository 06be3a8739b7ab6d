/*
 * Abstract binding base for a profile screen with two constraint layouts, a guideline, seven
 * AppCompat image views, a CircleImageView user thumbnail, a linear layout, two relative layouts
 * and seven text views. A subclass passes all twenty-one views in this parameter order. Only the
 * component, root and field count go on to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.views.CircleImageView;

public abstract class ProfileBaseBinding extends ViewDataBinding {
  /**
   * Parameters are sorted by view name. ivUserThumb is typed as the project's CircleImageView, so
   * a subclass must cast that slot to that class and not to AppCompatImageView.
   */
  protected ProfileBaseBinding(Object bindingComponent, View root,
        int localFieldCount
        , ConstraintLayout clDummy
        , ConstraintLayout clProfile
        , Guideline guideLine
        , androidx.appcompat.widget.AppCompatImageView ivEditProfile
        , androidx.appcompat.widget.AppCompatImageView ivIcProfileAddress
        , androidx.appcompat.widget.AppCompatImageView ivIcProfileEvent
        , androidx.appcompat.widget.AppCompatImageView ivIcProfileOrders
        , androidx.appcompat.widget.AppCompatImageView ivSettings
        , androidx.appcompat.widget.AppCompatImageView ivThemeDark
        , CircleImageView ivUserThumb
        , androidx.appcompat.widget.AppCompatImageView rightArrow1
        , LinearLayout rootItemLayout
        , RelativeLayout rvProfileThemeDark
        , RelativeLayout rvProflilePrimary
        , androidx.appcompat.widget.AppCompatTextView tvMyOrders
        , androidx.appcompat.widget.AppCompatTextView tvProfileEvents
        , androidx.appcompat.widget.AppCompatTextView tvProfileManageAddress
        , androidx.appcompat.widget.AppCompatTextView tvSettings
        , androidx.appcompat.widget.AppCompatTextView tvThemeDark
        , androidx.appcompat.widget.AppCompatTextView tvUserName
        , androidx.appcompat.widget.AppCompatTextView tvVersion
        ) {
    // The view arguments end here, and ViewDataBinding receives just the component, root and field
    // count.
    super(bindingComponent, root, localFieldCount);
  }
}
