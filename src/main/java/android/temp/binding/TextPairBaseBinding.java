/*
 * Abstract binding base for a row of two text views inside a linear layout. The subclass passes
 * the layout and both texts, and the layout becomes a public field that callers can reach.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBaseBinding extends ViewDataBinding {
  // views
  public final LinearLayout rootLayout;

  protected TextPairBaseBinding(Object bindingComponent, View root,
        int localFieldCount
        , LinearLayout rootLayout
        , androidx.appcompat.widget.AppCompatTextView tvFirst
        , androidx.appcompat.widget.AppCompatTextView tvSecond
        ) {
    super(bindingComponent, root, localFieldCount);
    // Assigned once, after the superclass constructor has run, and fixed from then on because the
    // field is final.
    this.rootLayout = rootLayout;
  }
}
