/*
 * Builds a horizontal row from a radio button for the name, which takes up the free width, and a
 * price text view at the end. The row's click listener is the only way a tap reaches the checked
 * state, and that state is held only by the inner radio button. Every real change is passed to the
 * single group listener, which CustomRadioGroup installs when the row is added to it.
 */
package com.valberen.koufueat.views.custradiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;

import com.valberen.koufueat.views.CustomButton;

/**
 * Option row for CustomRadioGroup: a radio button showing the option name, with its price at the
 * end of the row. Tapping anywhere on the row checks it; a checked row stays checked until the
 * group checks another one.
 */
public class CustomRadioButton extends LinearLayout implements Checkable {

    interface OnCheckedChangeListener {
        void onCheckedChanged(CustomRadioButton button, boolean isChecked);
    }

    private final AppCompatRadioButton nameView;
    private final AppCompatTextView priceView;
    private OnCheckedChangeListener groupListener;

    public CustomRadioButton(Context context) {
        this(context, null);
    }

    public CustomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);

        nameView = new AppCompatRadioButton(context);
        // The inner radio button neither takes clicks nor focus, so a tap on it falls through to
        // the row's click listener and every change goes through setChecked, the one place that
        // reports to the group.
        nameView.setClickable(false);
        nameView.setFocusable(false);
        nameView.setTypeface(CustomButton.loadTypeface(context, 0));
        // Width 0 with weight 1 gives the name all the space the price leaves over, which keeps
        // the price pinned to the row's end.
        addView(nameView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        priceView = new AppCompatTextView(context);
        priceView.setTypeface(CustomButton.loadTypeface(context, 0));
        addView(priceView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A click can only check the row; unchecking comes from the group calling
                // setChecked(false) on the row checked before.
                setChecked(true);
            }
        });
    }

    public void setName(String name) {
        nameView.setText(name);
    }

    public void setPrice(String price) {
        priceView.setText(price);
    }

    void setGroupListener(OnCheckedChangeListener groupListener) {
        this.groupListener = groupListener;
    }

    @Override
    public void setChecked(boolean checked) {
        // Only a real change is reported, so clicking an already checked row fires nothing. An
        // uncheck is reported with false, which the group's listener ignores.
        if (nameView.isChecked() != checked) {
            nameView.setChecked(checked);
            if (groupListener != null) {
                groupListener.onCheckedChanged(this, checked);
            }
        }
    }

    @Override
    public boolean isChecked() {
        return nameView.isChecked();
    }

    @Override
    public void toggle() {
        // Unlike a click, toggle can also uncheck, and that change is reported to the group as
        // well.
        setChecked(!isChecked());
    }
}
