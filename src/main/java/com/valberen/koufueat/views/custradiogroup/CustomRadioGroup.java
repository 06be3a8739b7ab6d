package com.valberen.koufueat.views.custradiogroup;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

/**
 * Vertical group of CustomRadioButton rows of which at most one is checked. Checking a row
 * unchecks the one checked before and tells the listener, with the checked row's id.
 */
public class CustomRadioGroup extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(View radioGroup, View radioButton, boolean isChecked, int checkedId);
    }

    private int checkedId = View.NO_ID;
    private boolean updating = false;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CustomRadioButton.OnCheckedChangeListener childListener =
            new CustomRadioButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CustomRadioButton button, boolean isChecked) {
                    if (updating || !isChecked) {
                        return;
                    }
                    setCheckedButton(button);
                }
            };

    public CustomRadioGroup(Context context) {
        this(context, null);
    }

    public CustomRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    /**
     * A row added already checked becomes the checked row of the group.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child instanceof CustomRadioButton) {
            CustomRadioButton button = (CustomRadioButton) child;
            button.setGroupListener(childListener);
            if (button.isChecked()) {
                setCheckedButton(button);
            }
        }
    }

    /**
     * Checks the row with this id; an id with no row in the group changes nothing.
     */
    public void checkById(int id) {
        View child = findViewById(id);
        if (child instanceof CustomRadioButton) {
            ((CustomRadioButton) child).setChecked(true);
        }
    }

    private void setCheckedButton(CustomRadioButton button) {
        if (button.getId() == View.NO_ID) {
            button.setId(View.generateViewId());
        }
        if (checkedId != View.NO_ID && checkedId != button.getId()) {
            View previous = findViewById(checkedId);
            if (previous instanceof CustomRadioButton) {
                updating = true;
                ((CustomRadioButton) previous).setChecked(false);
                updating = false;
            }
        }
        checkedId = button.getId();
        if (onCheckedChangeListener != null) {
            onCheckedChangeListener.onCheckedChanged(this, button, true, checkedId);
        }
    }
}
