/*
 * Declares the binding type for a layout of twenty-two views. Its constructor takes every one of
 * those views, hands the binding component, root and observed-field count to ViewDataBinding, and
 * keeps just two of the views in public fields.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class CategoryTabsBinding extends ViewDataBinding {

  /**
   * Receives the third view argument, which CategoryTabsBindingImpl fills from binding slot 0.
   */
  public final ConstraintLayout rootLayout;

  /**
   * Receives the seventh view argument, which CategoryTabsBindingImpl fills from binding slot 1.
   */
  public final LinearLayoutCompat categoryContainer;

  /**
   * The arguments are positional, so callers must list the views in exactly this order. A view in
   * the wrong place is still accepted when the types agree; for example, imageView5 and imageView6
   * are both AppCompatImageView.
   */
  protected CategoryTabsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatTextView customTextView3, CardView cvPoints, ConstraintLayout rootLayout,
      FrameLayout flViewPager, AppCompatImageView imageView5, AppCompatImageView imageView6,
      LinearLayoutCompat categoryContainer, AppCompatImageView ivCategoryImage,
      LinearLayout llCategory, LinearLayout llDelivery, LinearLayout llDeliveryCat,
      LinearLayout llDineInCat, LinearLayout llTakeAwayCat, LinearLayout lltick,
      NestedScrollView nestedScrollView, RecyclerView rvNew, TabLayout tlMain,
      AppCompatTextView tvCategory, AppCompatTextView tvSpentThemNow, AppCompatTextView tvWhatsUp,
      AppCompatTextView txtRewardPoints, ViewPager2 vpMain) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.categoryContainer = categoryContainer;
  }
}
