/*
 * Abstract binding base taking a RecyclerView and a text view; the constructor forwards the
 * component, root and field count to ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RecyclerTextBinding extends ViewDataBinding {
    
    
    protected RecyclerTextBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView rvMain
, androidx.appcompat.widget.AppCompatTextView tvHeading) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
