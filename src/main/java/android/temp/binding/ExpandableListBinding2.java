/*
 * Abstract binding base for a layout with a button, an ExpandableListView, a LinearLayout, a plain
 * View and a text view; the constructor forwards the component, root and field count to
 * ViewDataBinding.
 */
package android.temp.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ExpandableListBinding2 extends ViewDataBinding {
    
    
    protected ExpandableListBinding2(Object _bindingComponent, View _root, int _localFieldCount, androidx.appcompat.widget.AppCompatButton btnConfirmOrder
, android.widget.ExpandableListView list_selected_store_items
, android.widget.LinearLayout ll_checkout
, android.view.View restBar
, androidx.appcompat.widget.AppCompatTextView txtTotal) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
