/*
 * Fills its bounds with squares of a fixed side, alternating white and grey along each row. Each
 * row starts with the opposite colour of the row above, so the tiles form a checkerboard. Alpha
 * and colour filter are applied to both paints together.
 */
package com.dramevel.lightmanager.shared.views.colorpicker;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A checkerboard of white and grey squares, drawn behind a colour box so that a transparent
 * colour shows as such.
 */
public class AlphaPatternDrawable extends Drawable {

    // ************************************** [ VARIABLES ] **************************************
    private int m_RectangleSize = 10;

    private final Paint m_PaintWhite = new Paint();
    private final Paint m_PaintGray = new Paint();

    // ***************************************** [ CONSTRUCTORS ] *****************************************
    public AlphaPatternDrawable(int rectangleSize) {
        // At least 1, since draw steps by this size and a size of 0 would never advance its loops.
        m_RectangleSize = Math.max(1, rectangleSize);
        m_PaintWhite.setColor(0xFFFFFFFF);
        m_PaintGray.setColor(0xFFCBCBCB);
    }

    // **************************************** [ OVERRIDE ] ****************************************
    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (bounds.isEmpty())
            return;

        boolean verticalStartWhite = true;
        for (int top = bounds.top; top < bounds.bottom; top += m_RectangleSize) {
            boolean isWhite = verticalStartWhite;
            // The last row and column are cut at the bounds. For example, width 25 with size 10
            // draws columns 0-10, 10-20 and 20-25 as white, grey and white.
            int bottom = Math.min(top + m_RectangleSize, bounds.bottom);
            for (int left = bounds.left; left < bounds.right; left += m_RectangleSize) {
                int right = Math.min(left + m_RectangleSize, bounds.right);
                canvas.drawRect(left, top, right, bottom, isWhite ? m_PaintWhite : m_PaintGray);
                isWhite = !isWhite;
            }
            verticalStartWhite = !verticalStartWhite;
        }
    }

    @Override
    public int getOpacity() {
        // Only the white paint is checked. setAlpha and setColorFilter always change both paints
        // together, so the white paint stands for both.
        return (m_PaintWhite.getAlpha() == 255 && m_PaintWhite.getColorFilter() == null) ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public void setAlpha(int alpha) {
        m_PaintWhite.setAlpha(alpha);
        m_PaintGray.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter cf) {
        m_PaintWhite.setColorFilter(cf);
        m_PaintGray.setColorFilter(cf);
        invalidateSelf();
    }
}
