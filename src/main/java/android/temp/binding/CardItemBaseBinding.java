/*
 * Abstract base for a card layout binding: its constructor forwards the component, root view and
 * local field count to ViewDataBinding and keeps the card view as a public final field.
 */
package android.temp.binding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardItemBaseBinding extends ViewDataBinding {

    public final CardView cardView;

    protected CardItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CardView cardView, RecyclerView rvComponentValue
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
    }
}
