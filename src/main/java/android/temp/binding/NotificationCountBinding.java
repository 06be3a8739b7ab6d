/*
 * Abstract base binding for R.layout.notification_count_layout that exposes a RelativeLayout and
 * an AppCompatTextView as public fields. Its static helpers inflate that layout, and inflate()
 * defers to inflateInternal() with the default binding component.
 */
package android.temp.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.valberen.koufueat.R;

public abstract class NotificationCountBinding extends ViewDataBinding {
    protected NotificationCountBinding(Object bindingComponent, View root, int localFieldCount
     , Guideline guideline, RelativeLayout rootLayout, AppCompatTextView txtCount) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        // The txtCount parameter is published under the name countText.
        this.countText = txtCount;
    }

    public final RelativeLayout rootLayout;
    public final AppCompatTextView countText;

    @Deprecated
    public static NotificationCountBinding inflateInternal(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // The inflated binding is cast to this type. If the layout's generated binding does not
        // extend NotificationCountBinding, the cast throws ClassCastException.
        return (NotificationCountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.notification_count_layout, root, attachToRoot, component);
    }

    /**
     * Same as inflateInternal, with the component taken from androidx.databinding.DataBindingUtil.getDefaultComponent().
     */
    public static NotificationCountBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

}
