/*
 * Measures its height as the top label block, the circle's diameter and the bottom label block.
 * Each label block is the most lines in any of its labels times one text line height, plus a gap.
 * Drawing splits the content width into equal cells, one per step, then draws the bars between
 * cell centres and the circles and texts centred in each cell. The step count comes from the
 * labels, or from the bottom labels when there are no labels. All state is plain fields that are
 * read when the view is measured and drawn.
 */
package com.valberen.koufueat.views.steperview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * Horizontal step indicator: one circle per label, joined by lines. Steps before the current one
 * use the completed colour, the current step the selected colour and later steps the unselected
 * colour. Labels are drawn above the circles and bottom labels below them; both may hold several
 * lines separated by "\n". Setters only store values: drawSteps or refresh shows them.
 */
public class StepView extends View {

    /**
     * Never null, because setLabels turns null into an empty array, so onDraw can read its length
     * without a check.
     */
    private String[] labels = new String[0];
    /**
     * May be null; maxLines and onDraw check for it before reading.
     */
    private String[] bottomLabels;

    private int selectedColor = Color.BLACK;
    private int unselectedColor = Color.LTGRAY;
    private int completedColor = Color.BLACK;
    private int labelColor = Color.DKGRAY;
    private int selectedLabelColor = Color.DKGRAY;
    /**
     * Steps with a lower index count as completed. A value past the last step shows every step
     * completed and none selected. A negative value shows every step unselected.
     */
    private int currentStep = 0;

    private final float circleRadius;
    private final float lineWidth;
    private final float spacing;

    private final Paint shapePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public StepView(Context context) {
        this(context, null);
    }

    public StepView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sizes are fixed in dp here and converted once with the display density; the text size is
        // given in sp.
        circleRadius = dp(7);
        lineWidth = dp(2);
        spacing = dp(6);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // Centre alignment makes the x passed to drawText the middle of the cell.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11,
                getResources().getDisplayMetrics()));
    }

    public void setLabels(String[] labels) {
        this.labels = labels == null ? new String[0] : labels;
    }

    /**
     * Null removes the bottom labels.
     */
    public void setBottomLabels(String[] bottomLabels) {
        this.bottomLabels = bottomLabels;
    }

    public void setSelectedColor(int selectedColor) {
        this.selectedColor = selectedColor;
    }

    public void setUnselectedColor(int unselectedColor) {
        this.unselectedColor = unselectedColor;
    }

    public void setCompletedColor(int completedColor) {
        this.completedColor = completedColor;
    }

    public void setSelectedLabelColor(int selectedLabelColor) {
        this.selectedLabelColor = selectedLabelColor;
    }

    /**
     * Zero-based index of the current step.
     */
    public void setCurrentStep(int currentStep) {
        this.currentStep = currentStep;
    }

    /**
     * Measures and draws the steps again with the values set so far.
     */
    public void drawSteps() {
        // requestLayout is needed because the height depends on the number of label lines;
        // invalidate alone would redraw at the old height.
        requestLayout();
        invalidate();
    }

    public void refresh() {
        drawSteps();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }

    private float lineHeight() {
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Ascent is negative, so this is the full height of one line at the current text size.
        return metrics.descent - metrics.ascent;
    }

    private static int maxLines(String[] texts) {
        int lines = 0;
        if (texts != null) {
            for (String text : texts) {
                if (text != null) {
                    // Limit -1 keeps trailing empty parts, so "Step\n" counts as two lines. This
                    // matches drawText, which splits the same way.
                    lines = Math.max(lines, text.split("\n", -1).length);
                }
            }
        }
        return lines;
    }

    private float blockHeight(String[] texts) {
        int lines = maxLines(texts);
        // Labels that are absent or empty take no room, not even the spacing. For example, at most
        // 2 lines with a 15px line height give 30px plus spacing.
        return lines == 0 ? 0 : lines * lineHeight() + spacing;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width takes what the parent offers; only the height is computed from the content.
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        float contentHeight = blockHeight(labels) + circleRadius * 2 + blockHeight(bottomLabels);
        // resolveSize keeps an exact height from the parent and caps the content height at an
        // at-most limit. The content height is rounded up and the vertical padding is added.
        int height = resolveSize((int) Math.ceil(contentHeight) + getPaddingTop() + getPaddingBottom(),
                heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int steps = labels.length > 0 ? labels.length : (bottomLabels == null ? 0 : bottomLabels.length);
        if (steps == 0) {
            return;
        }
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        // For example, 300px of content and 3 steps give 100px cells, with centres at 50, 150 and
        // 250 past the left padding.
        float cellWidth = contentWidth / steps;
        float labelsTop = getPaddingTop();
        float centerY = labelsTop + blockHeight(labels) + circleRadius;
        // Bottom labels start one spacing below the full circle radius, even though circles other
        // than the current one are drawn smaller.
        float bottomLabelsTop = centerY + circleRadius + spacing;

        // Lines first, so the circles cover their ends.
        shapePaint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < steps - 1; i++) {
            float startX = getPaddingLeft() + cellWidth * (i + 0.5f);
            // Bar i runs from centre i to centre i+1. It takes the completed colour only when step
            // i is before the current step, so current step 2 colours bars 0 and 1.
            shapePaint.setColor(i < currentStep ? completedColor : unselectedColor);
            canvas.drawRect(startX, centerY - lineWidth / 2, startX + cellWidth, centerY + lineWidth / 2,
                    shapePaint);
        }

        for (int i = 0; i < steps; i++) {
            float centerX = getPaddingLeft() + cellWidth * (i + 0.5f);
            int color;
            if (i < currentStep) {
                color = completedColor;
            } else if (i == currentStep) {
                color = selectedColor;
            } else {
                color = unselectedColor;
            }
            shapePaint.setColor(color);
            // The current step's circle has the full radius; every other circle is 70 percent of
            // it.
            canvas.drawCircle(centerX, centerY, i == currentStep ? circleRadius : circleRadius * 0.7f,
                    shapePaint);

            textPaint.setColor(i == currentStep ? selectedLabelColor : labelColor);
            // There can be fewer labels than steps when the bottom labels set the count, so each
            // array is bounds-checked.
            if (i < labels.length) {
                drawText(canvas, labels[i], centerX, labelsTop);
            }
            if (bottomLabels != null && i < bottomLabels.length) {
                drawText(canvas, bottomLabels[i], centerX, bottomLabelsTop);
            }
        }
    }

    private void drawText(Canvas canvas, String text, float centerX, float top) {
        if (text == null) {
            return;
        }
        float lineHeight = lineHeight();
        // The first baseline sits one ascent below top, so the tops of the glyphs line up with the
        // top of the block; each further line moves down one line height.
        float baseline = top - textPaint.getFontMetrics().ascent;
        for (String line : text.split("\n", -1)) {
            canvas.drawText(line, centerX, baseline, textPaint);
            baseline += lineHeight;
        }
    }
}
