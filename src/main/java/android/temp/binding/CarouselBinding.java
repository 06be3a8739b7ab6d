/*
 * Abstract binding for a screen with a back button, a toolbar container, an included toolbar
 * binding, a bottom bar, detail and rating texts, two indicator views and a looping view pager. Of
 * the views handed to the constructor, only the included toolbar binding and the bottom bar are
 * stored, as public final fields, for callers to reach.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.infiniteviewpager.LoopingViewPager;

public abstract class CarouselBinding extends ViewDataBinding {

  @NonNull
  public final FormBindingBase includedToolbar;

  @NonNull
  public final RelativeLayout bottomBar;

  protected CarouselBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView btnNavigateBack, LinearLayout containerToolbar,
      FormBindingBase includedToolbar, RelativeLayout bottomBar, AppCompatTextView txtDetails,
      AppCompatTextView txtRating, View viewIndicatorLeft, View viewIndicatorRight,
      LoopingViewPager viewpager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.includedToolbar = includedToolbar;
    this.bottomBar = bottomBar;
  }
}
