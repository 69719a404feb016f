/*
 * Lays out LineGridView with five 100x100 cells in three columns inside 300x300 pixels. It then
 * draws onto a Canvas that records every drawLine call. The test checks the number of lines, their
 * colour, and that the last column gets no right edge.
 */
package com.lansavik.shua.su.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.lansavik.shua.su.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LineGridViewTest {

    @Test
    public void drawsCellEdgesButNoRightEdgeInTheLastColumn() {
        final Context context = RuntimeEnvironment.getApplication();
        LineGridView grid = new LineGridView(context);
        grid.setNumColumns(3);
        // Resource id 0 is never inflated because getView is overridden; every cell is a plain
        // TextView sized 100x100.
        grid.setAdapter(new ArrayAdapter<String>(context, 0, Arrays.asList("a", "b", "c", "d", "e")) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView view = new TextView(context);
                view.setLayoutParams(new AbsListView.LayoutParams(100, 100));
                return view;
            }
        });
        // Exact 300x300 sizing gives three 100 px columns and two rows: a, b, c on top and d, e
        // below.
        grid.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 300, 300);
        assertEquals(5, grid.getChildCount());

        final List<float[]> lines = new ArrayList<>();
        final List<Integer> colors = new ArrayList<>();
        // The override captures each line's endpoints and paint colour instead of pixels. The
        // bitmap only gives the canvas its size.
        grid.draw(new Canvas(Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                lines.add(new float[] {startX, startY, stopX, stopY});
                colors.add(paint.getColor());
            }
        });

        // The count pins the exact number of lines for this five-cell layout, and the first line
        // uses the grid_line colour.
        assertEquals(17, lines.size());
        assertEquals(context.getResources().getColor(R.color.grid_line), (int) colors.get(0));
        View first = grid.getChildAt(0);
        View third = grid.getChildAt(2);
        // The first cell's right edge, x 100, has a vertical line. The third cell's right edge, x
        // 300, has none.
        assertTrue(hasVerticalLineAt(lines, first.getRight()));
        assertFalse(hasVerticalLineAt(lines, third.getRight()));
    }

    /**
     * A line counts as vertical at x when both ends share that x and its y values differ, so
     * horizontal lines are skipped.
     */
    private static boolean hasVerticalLineAt(List<float[]> lines, float x) {
        for (float[] line : lines) {
            if (line[0] == x && line[2] == x && line[1] != line[3]) {
                return true;
            }
        }
        return false;
    }
}
