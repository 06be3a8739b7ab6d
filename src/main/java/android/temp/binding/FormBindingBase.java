/*
 * Abstract ViewDataBinding base that stores its LinearLayoutCompat root in a public final field.
 * It passes the binding component, root and field count on to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ViewDataBinding;

public abstract class FormBindingBase extends ViewDataBinding {

  /**
   * Final, so it is set once in the constructor and read directly by callers.
   */
  public final LinearLayoutCompat rootLayout;

  protected FormBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat rootLayout, AppCompatImageView menuIcon, View menuSeperator,
      AppCompatTextView menuTitle, AppCompatTextView menuTitleFirstLetter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
  }
}
