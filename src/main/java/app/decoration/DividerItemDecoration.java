/*
 * Draws the theme's list divider between RecyclerView items, as a line under each item in vertical
 * lists or to its right in horizontal ones. getItemOffsets reserves the divider's intrinsic height
 * or width after every item. onDraw paints the drawable into that gap for each attached child,
 * inset by dividerSize dp from the left in vertical lists and from the top and bottom in
 * horizontal ones.
 */
package app.decoration;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {

    public static final int[] DIVIDER_ATTRS = new int[]{
            android.R.attr.listDivider
    };
    public Drawable divider;
    public int orientation;
    public Context context;
    /**
     * Inset in dp, converted by dpToPx each time a divider is drawn; 0 draws the divider across
     * the full span.
     */
    public int dividerSize;

    /**
     * Default divider will be used
     */
    public DividerItemDecoration(Context context, int orientation, int dividerSize) {
        this.context = context;
        this.dividerSize = dividerSize;
        final TypedArray styledAttributes = context.obtainStyledAttributes(DIVIDER_ATTRS);
        divider = styledAttributes.getDrawable(0);
        styledAttributes.recycle();
        // Checked after the divider is read; any value other than the two LinearLayoutManager
        // orientation constants throws IllegalArgumentException.
        if (orientation != LinearLayoutManager.VERTICAL && orientation != LinearLayoutManager.HORIZONTAL) {
            throw new IllegalArgumentException("invalid orientation");
        }
        this.orientation = orientation;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            int left = parent.getPaddingLeft();
            int right = parent.getWidth() - parent.getPaddingRight();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                // Starts just below the child's bottom margin, inside the space getItemOffsets
                // reserved, and runs from the inset left edge to the right padding.
                int top = child.getBottom() + params.bottomMargin;
                int bottom = top + divider.getIntrinsicHeight();

                divider.setBounds(left+dpToPx(dividerSize), top, right, bottom);
                divider.draw(c);
            }
        } else {
            int top = parent.getPaddingTop();
            int bottom = parent.getHeight() - parent.getPaddingBottom();

            int childCount = parent.getChildCount();
            for (int i = 0; i < childCount; i++) {
                View child = parent.getChildAt(i);

                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

                int left = child.getRight() + params.rightMargin;
                int right = left + divider.getIntrinsicWidth();

                divider.setBounds(left, top+dpToPx(dividerSize), right, bottom-dpToPx(dividerSize));
                divider.draw(c);
            }
        }
    }

    public final int dpToPx(int dp) {
        Resources r = context.getResources();
        // Scales by display density and rounds the result: 16 dp at density 1.5 gives 24 px, and 1
        // dp gives 1.5, which rounds to 2.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (orientation == LinearLayoutManager.VERTICAL) {
            outRect.set(0, 0, 0, divider.getIntrinsicHeight());
        } else {
            outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
        }
    }
}
