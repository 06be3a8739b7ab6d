/*
 * Resizes an activity's root content view to the part of the window the soft keyboard leaves
 * visible. The global layout listener registered in the constructor keeps the instance alive. On
 * each layout pass it compares the visible frame height with the root view height.
 */
package com.valberen.koufueat.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

public class SoftKeyboardResizer {

    private View contentView;
    /**
     * Starts at 0, so the first layout pass always applies a height.
     */
    private int lastVisibleHeight;
    private FrameLayout.LayoutParams contentLayoutParams;

    /**
     * Call after setContentView, because the constructor takes child 0 of the content frame.
     */
    public static void attachTo(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    private SoftKeyboardResizer(Activity activity) {
        FrameLayout contentArea = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = contentArea.getChildAt(0);

        contentView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        adjustForKeyboard();
                    }
                });

        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private int computeVisibleHeight() {
        Rect rect = new Rect();
        contentView.getWindowVisibleDisplayFrame(rect);
        return rect.bottom - rect.top;
    }

    private void adjustForKeyboard() {
        int visibleHeight = computeVisibleHeight();
        if (visibleHeight != lastVisibleHeight) {
            int rootHeight = contentView.getRootView().getHeight();
            int heightDifference = rootHeight - visibleHeight;
            // A gap of more than a quarter of the root counts as a keyboard. With root 2000 and
            // visible 1200 the gap is 800, which exceeds 500, so the height becomes 1200. With
            // visible 1900 the gap is 100, so the height stays 2000.
            if (heightDifference > (rootHeight / 4)) {
                contentLayoutParams.height = rootHeight - heightDifference;
            } else {
                contentLayoutParams.height = rootHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
