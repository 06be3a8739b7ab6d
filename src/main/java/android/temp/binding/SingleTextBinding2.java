/*
 * Abstract binding base taking one text view; the constructor forwards the component, root and
 * field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class SingleTextBinding2 extends ViewDataBinding {
    
    
    protected SingleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatTextView viewNoData) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
