package app.tool.core.widget.tag;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class TagLayout extends ViewGroup {
    private final int gap = (int) (8 * getResources().getDisplayMetrics().density);

    public TagLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTags(List<CategoryTag> tags) {
        removeAllViews();
        for (CategoryTag tag : tags) {
            TextView view = new TextView(getContext());
            view.setText(tag.text);
            view.setBackgroundResource(tag.backgroundRes);
            view.setTextColor(tag.textColor);
            view.setPadding(gap, gap / 2, gap, gap / 2);
            addView(view);
        }
    }

    public void clear() {
        removeAllViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(place(width, false), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        place(r - l, true);
    }

    private int place(int width, boolean layout) {
        int x = 0;
        int y = 0;
        int rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (x > 0 && x + child.getMeasuredWidth() > width) {
                x = 0;
                y += rowHeight + gap;
                rowHeight = 0;
            }
            if (layout) {
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
            x += child.getMeasuredWidth() + gap;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        return y + rowHeight;
    }
}
