/*
 * Abstract base binding whose constructor takes six AppCompat and LinearLayout views and passes
 * only the component, root and field count on to ViewDataBinding, exposing no view fields of its
 * own.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class EditAddressBinding2 extends ViewDataBinding {
    protected EditAddressBinding2(Object bindingComponent, View root, int localFieldCount
     , androidx.appcompat.widget.AppCompatImageView backButton, androidx.appcompat.widget.AppCompatButton btnSaveEdit, androidx.appcompat.widget.AppCompatEditText edtTitle, LinearLayout header, LinearLayout llEditForm, androidx.appcompat.widget.AppCompatAutoCompleteTextView spinLocality) {
        super(bindingComponent, root, localFieldCount);
    }

}
