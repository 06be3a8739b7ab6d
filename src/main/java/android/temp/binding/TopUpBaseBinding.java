/*
 * Abstract binding base for a top-up screen with an expandable transaction list, balance texts,
 * top-up and scan buttons built from relative layouts and images, and two guidelines. The root
 * constraint layout is kept in a public final field. The component, root and field count go on to
 * ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

public abstract class TopUpBaseBinding extends ViewDataBinding {
  // views
  public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

  /**
   * Parameters after rootLayout are sorted by view name. tvNoRecords is typed as a plain View, so
   * a subclass can pass any view class for it.
   */
  protected TopUpBaseBinding(Object bindingComponent, View root,
        int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout rootLayout
        , ExpandableListView elvMain
        , FrameLayout flMain
        , Guideline guideline
        , Guideline guideline2
        , androidx.appcompat.widget.AppCompatImageView ivRedBackgroun
        , androidx.appcompat.widget.AppCompatImageView ivScan
        , androidx.appcompat.widget.AppCompatImageView ivTopUp
        , LinearLayout llTopUpOrScan
        , RelativeLayout rlMain
        , RelativeLayout rlScan
        , RelativeLayout rlTopUp
        , androidx.appcompat.widget.AppCompatTextView tvAmount
        , View tvNoRecords
        , androidx.appcompat.widget.AppCompatTextView tvTopUp
        , androidx.appcompat.widget.AppCompatTextView tvTransactionRecords
        , androidx.appcompat.widget.AppCompatTextView tvYouCurrentlyHave
        ) {
    super(bindingComponent, root, localFieldCount);
    // Set before the subclass constructor body runs, so subclasses can use rootLayout straight
    // after calling super.
    this.rootLayout = rootLayout;
  }
}
