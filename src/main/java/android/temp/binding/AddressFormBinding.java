/*
 * Abstract ViewDataBinding subclass over a form of edit texts, a check box, a submit button, a
 * clear image, an autocomplete field, a scroll view and several layout rows; its constructor
 * forwards the binding component, root view and observed-field count to the superclass.
 */
package android.temp.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class AddressFormBinding extends ViewDataBinding {

    /**
     * Subclasses pass widgets by position in exactly this order; six arguments share the
     * AppCompatEditText type and eight share LinearLayout, so a swapped pair still compiles.
     */
    protected AddressFormBinding(Object bindingComponent, View root, int localFieldCount
        , AppCompatImageView btnClear
        , AppCompatButton btnSubmit
        , AppCompatCheckBox cbSetDefautAddress
        , AppCompatEditText edt2Unit2
        , AppCompatEditText edtBlock
        , AppCompatEditText edtBuilding
        , AppCompatEditText edtPostalCode
        , AppCompatEditText edtUnit
        , AppCompatEditText edtUnit2
        , LinearLayout llBlockNo
        , LinearLayout llBuildingName
        , LinearLayout llPostalCode
        , LinearLayout llSaveAs
        , LinearLayout llSaveAsAsHome
        , LinearLayout llSaveAsAsOffice
        , LinearLayout llSaveAsOther
        , LinearLayout llUnitNo
        , NestedScrollView nsvMain
        , View viewLowerLine
        , AppCompatAutoCompleteTextView tvAutoCompleteAddressAddress
        ) {
        super(bindingComponent, root, localFieldCount);
    }
}
