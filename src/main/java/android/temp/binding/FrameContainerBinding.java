/*
 * Abstract data-binding base for a layout holding one FrameLayout; the constructor passes the
 * component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {
   protected FrameContainerBinding(Object _bindingComponent, View _root, int _localFieldCount, FrameLayout framePay) {
      super(_bindingComponent, _root, _localFieldCount);
   }
}
