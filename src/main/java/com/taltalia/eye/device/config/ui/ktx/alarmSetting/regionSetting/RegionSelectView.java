/*
 * Draws a grid of row by col cells (18 by 22 until setData changes it) and lets the user tap or
 * drag to set cells in a String matrix. The touch listener records the start and end points and
 * sets the drawing flags. onDraw paints the grid and the live drag rectangle. Once after the
 * finger lifts, onDraw turns the drag into cell indices and writes "1" or "0" into data. It then
 * fills every cell that is not "0". Cell values therefore change only when a draw runs, not inside
 * the touch handler.
 */
package com.taltalia.eye.device.config.ui.ktx.alarmSetting.regionSetting;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.taltalia.eye.device.config.R;

public class RegionSelectView extends View {

    private Paint paint;
    private RectF rectangle;
    private float startX, startY; // 触摸起始点的坐标
    private float endX, endY; // 触摸结束点的坐标
    private final int lineWidth = 1;
    private int row = 18;
    private int col = 22;
    private float rowValue = 1;
    private float colValue = 1;
    private final Paint paintLine = new Paint();
    private final Paint paintSelect = new Paint();
    private boolean isDrawing = false; // 是否正在绘制
    private boolean isDrawUp = false; // 是否已经弹起

    /**
     * Chooses what a tap or drag writes: true marks cells "1", false marks them "0". A change
     * affects only commits made after it.
     */
    private boolean adjustSelect=true;

    private Paint transPaint;
    /**
     * Sized from the default row and col at construction. initData fills every cell with "1", so
     * the whole grid starts out filled.
     */
    private String[][] data = new String[row][col];

    public RegionSelectView(Context context) {
        super(context);
        init();
    }

    public RegionSelectView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RegionSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public RegionSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }

    private String getIndexValue(){
        if (adjustSelect) {
            return "1";
        }else{
            return "0";
        }
    }

    @SuppressLint({"ResourceAsColor", "ClickableViewAccessibility"})
    private void init() {
        initData();
        paint = new Paint();
        paint.setColor(Color.parseColor("#66FF0000")); // 设置矩形颜色
        paint.setStyle(Paint.Style.FILL);

        transPaint = new Paint();
        transPaint.setColor(Color.TRANSPARENT);
        rectangle = new RectF();
        paintLine.setColor(ContextCompat.getColor(getContext(),R.color.transparent_gray));
        paintLine.setStrokeWidth(2);
        paintSelect.setColor(ContextCompat.getColor(getContext(),R.color.red_transparent));

        // DOWN anchors both corners at the touch point. MOVE moves only the end corner and redraws
        // while a drag is active. UP ends the drag and sets isDrawUp so the next onDraw commits
        // it. Returning true consumes every event, which keeps MOVE and UP coming to this
        // listener.
        setOnTouchListener((v, event) -> {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    startX = event.getX();
                    startY = event.getY();
                    endX = startX;
                    endY = startY;
                    isDrawing = true;
                    isDrawUp = false;
                    break;

                case MotionEvent.ACTION_MOVE:
                    if (isDrawing) {
                        endX = event.getX();
                        endY = event.getY();
                        invalidate(); // 重新绘制
                    }
                    isDrawUp = false;
                    break;

                case MotionEvent.ACTION_UP:
                    isDrawing = false;
                    isDrawUp = true;
                    invalidate();

                    break;
                default:
                    break;
            }
            return true;
        });
    }

    private void initData() {
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                data[i][j] = "1";
            }
        }
    }

    /**
     * Resets every cell to the same "1" state as initData and drops any commit still pending from
     * a lifted finger.
     */
    public void clearData() {
        this.isDrawUp = false;
        for (int i = 0; i < row; i++) {
            for (int j = 0; j < col; j++) {
                data[i][j] = "1";
            }
        }
        invalidate();
    }

    /**
     * Returns the array the view draws from and writes into, so later touches change what a caller
     * already holds.
     */
    public String[][] getData() {
        return data;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getMeasuredWidth();
        float height = getMeasuredHeight();
        // Math.max keeps the divisor at least 1, so a zero row count cannot divide by zero. Lines
        // are drawn only at inner boundaries, for q from 1 to divisor minus 1.
        int divisor = Math.max(1, row);
        rowValue = height / divisor;
        for (int q = 1; q < divisor; q++) {
            canvas.drawLine(0, rowValue * (float) q, width, rowValue * (float) q, paintLine);
        }
        divisor = Math.max(1, col);
        colValue = width / (float) divisor;
        for (int q = 1; q < divisor; q++) {
            canvas.drawLine(colValue * (float) q, 0, colValue * (float) q, height, paintLine);
        }
        if (isDrawing) {
            rectangle.left = startX;
            rectangle.top = startY;
            rectangle.right = endX;
            rectangle.bottom = endY;
            canvas.drawRect(rectangle, paint);
        }

        // Runs once after the finger lifts; the flag is then cleared so later draws do not
        // write the last rectangle again.
        if (isDrawUp) {
            isDrawUp = false;
            // Counts the cells the drag spans, rounded up. With colValue 10, a 25 px drag gives
            // 2.5 + 1 = 3.5, which truncates to 3. A 20 px drag gives exactly 2, and a drag of 0
            // px gives 0.
            int we = (int) (Math.abs(endX - startX) % colValue == 0 ? Math.abs(endX - startX) / colValue : Math.abs(endX - startX) / colValue + 1);
            int he = (int) (Math.abs(endY - startY) % rowValue == 0 ? Math.abs(endY - startY) / rowValue : Math.abs(endY - startY) / rowValue + 1);
            // Both counts are zero only when the end point equals the start. The cell under the
            // end point is then set: endX 35 and endY 12, with colValue 10 and rowValue 20, write
            // data[0][3].
            if (we == 0 && he == 0) {
                //仅点击事件
                data[(int) (endY / rowValue)][(int) (endX / colValue)] = getIndexValue();
            } else {
                // Takes the smaller x and y of the two corners from the rectangle drawn during the
                // drag, so a drag up or left starts from the same cell as one down or right.
                int left = (int) (endX - startX >= 0 ? rectangle.left : rectangle.right);
                int top = (int) rectangle.top;
                if (endY < startY) {
                    top = (int) rectangle.bottom;
                }
                // Converts the corner to a start cell, then turns the counts into exclusive end
                // indices capped at col and row. For example, left 15, colValue 10 and we 3 give
                // sx 1 and an end of 4, which covers columns 1 to 3.
                int sx = (int) (left / colValue);
                int sy = (int) (top / rowValue);
                we = we + sx;
                if (we > col) {
                    we = col;
                }
                he = he + sy;
                if (he > row) {
                    he = row;
                }
                // The Math.max guards stop a negative start index. data is indexed as
                // [row][column], so h selects the row and w the column.
                for (int w = Math.max(0, sx); w < we; ++w) {
                    for (int h = Math.max(0, sy); h < he; ++h) {
                        data[h][w] = getIndexValue();
                    }
                }
            }
        }

        // Fills every cell whose value is not "0". Inner edges are pulled in by 1 px so the grid
        // lines stay visible. The last row and column reach the full view height and width, so
        // rounding leaves no gap.
        if (data != null) {
            for (int h = 0; h < row; h++) {
                for (int w = 0; w < col; w++) {
                    if (!data[h][w].equals("0")) {
                        //选中
                        float left = (float) w * colValue;
                        if (w > 0) {
                            left += 1;
                        }
                        float top = (float) h * rowValue;
                        if (h > 0) {
                            top += 1;
                        }
                        float right = (w + 1 < col) ? (float) (w + 1) * colValue - 1 : width;
                        float bottom = (h + 1 < row) ? (float) (h + 1) * rowValue - 1 : height;
                        canvas.drawRect(left, top, right, bottom, paintSelect);
                    }
                }
            }
        }
        // The paint is fully transparent, so this rectangle leaves no visible mark.
        canvas.drawRect(rectangle, transPaint);
    }


    public void setAdjustSelect(boolean adjustSelect) {
        this.adjustSelect = adjustSelect;
    }

    /**
     * Takes the row count from the array length and the column count from the first row, so every
     * row must be that long and the array cannot be empty. The array is kept as given, not copied.
     */
    public void setData(String[][] data) {
        this.row = data.length;
        this.col = data[0].length;
        this.data = data;
        invalidate();
    }


}
