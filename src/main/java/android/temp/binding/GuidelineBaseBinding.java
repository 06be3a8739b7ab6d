/*
 * Abstract data-binding base for a layout with two guidelines, a horizontal scroll view, two
 * linear layouts, a recycler view, three text views and a plain view; the constructor hands the
 * binding component, root and local field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class GuidelineBaseBinding extends ViewDataBinding {
  protected GuidelineBaseBinding(Object bindingComponent, View root, int localFieldCount,
      Guideline guideline, Guideline guideline2, HorizontalScrollView horizontalScrollView,
      LinearLayout linearLayout,LinearLayout linearLayout2, RecyclerView recyclerView,
      AppCompatTextView appCompatTextView, AppCompatTextView appCompatTextView2,
      AppCompatTextView appCompatTextView3, View view) {
    super(bindingComponent, root, localFieldCount);
  }
}
