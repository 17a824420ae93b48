/*
 * Shows an image through a matrix so that it can be dragged and pinch-zoomed behind a square of
 * side width minus twice horizontalPadding, centred vertically. place() scales the image to just
 * cover that square whenever a drawable is set or the layout changes. onTouchEvent passes every
 * event to the scale detector, whose onScale zooms, and it also drags by the moving centre of the
 * pointers. After each zoom or drag, keepSquareCovered shifts the image so that the square stays
 * covered, and the matrix is reapplied. clip() renders the view and cuts out the square.
 */
package com.alreza.yuejk.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image view under ClipImageBorderView: it can be moved and pinch-zoomed, always keeps the centred
 * square covered, and cuts that square out in clip().
 */
public class ClipZoomImageView extends ImageView implements ScaleGestureDetector.OnScaleGestureListener {

    /**
     * The upper zoom limit is relative to the covering scale, not to the image's own size.
     */
    private static final float MAX_SCALE_FACTOR = 4.0f;

    /**
     * Holds every scale and translation applied to the image; values is scratch space for reading
     * it back.
     */
    private final Matrix matrix = new Matrix();
    private final float[] values = new float[9];
    private final ScaleGestureDetector scaleDetector;

    /**
     * 裁剪框到屏幕两边的距离(px)
     */
    private int horizontalPadding;
    /**
     * The scale at which the image just covers the square; zooming never goes below it.
     */
    private float initScale;
    /**
     * Keeps place() from undoing the user's zoom and drag on layout passes that change nothing.
     */
    private boolean placed;
    private float lastX;
    private float lastY;
    /**
     * Zero after a gesture ends, so the next touch always restarts the drag point.
     */
    private int lastPointerCount;

    public ClipZoomImageView(Context context) {
        super(context);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, this);
    }

    /**
     * place() reads this through clipSize, so it must be set before the first layout; a later
     * change does not re-place an already placed image.
     */
    public void setHorizontalPadding(int horizontalPadding) {
        this.horizontalPadding = horizontalPadding;
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // A new image is placed again; before the first layout the width is 0, so place() waits
        // and onLayout places it.
        placed = false;
        place();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // place() runs on every layout but does nothing unless the size changed or the image was
        // never placed.
        if (changed) {
            placed = false;
        }
        place();
    }

    /**
     * Scales the image so that it just covers the square and centres it.
     */
    private void place() {
        Drawable d = getDrawable();
        if (placed || d == null || getWidth() == 0 || d.getIntrinsicWidth() <= 0 || d.getIntrinsicHeight() <= 0) {
            return;
        }
        int side = clipSize();
        int dw = d.getIntrinsicWidth();
        int dh = d.getIntrinsicHeight();
        // The larger ratio makes both sides at least the square's side, e.g. side 1000 and a
        // 2000x1500 image give max(0.5, 0.667) = 0.667, so the image is 1333x1000.
        initScale = Math.max((float) side / dw, (float) side / dh);
        matrix.reset();
        matrix.postScale(initScale, initScale);
        // Centres the scaled image in the view; since the square is centred too, it starts
        // covered.
        matrix.postTranslate((getWidth() - dw * initScale) / 2, (getHeight() - dh * initScale) / 2);
        setImageMatrix(matrix);
        placed = true;
    }

    private int clipSize() {
        return getWidth() - horizontalPadding * 2;
    }

    private float currentScale() {
        matrix.getValues(values);
        // Only the x scale is read, because every scale is applied equally on both axes.
        return values[Matrix.MSCALE_X];
    }

    private RectF imageRect() {
        Drawable d = getDrawable();
        RectF rect = new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        matrix.mapRect(rect);
        return rect;
    }

    /**
     * Moves the image back so that no edge of the square is left uncovered.
     */
    private void keepSquareCovered() {
        // The image's current bounds in view coordinates.
        RectF rect = imageRect();
        float left = horizontalPadding;
        float right = getWidth() - horizontalPadding;
        float top = (getHeight() - clipSize()) / 2f;
        float bottom = top + clipSize();
        float dx = 0;
        float dy = 0;
        // For example, if the image's left edge sits at 50 while the square starts at 40, dx = -10
        // moves it back over the square's edge.
        if (rect.left > left) {
            dx = left - rect.left;
        } else if (rect.right < right) {
            dx = right - rect.right;
        }
        if (rect.top > top) {
            dy = top - rect.top;
        } else if (rect.bottom < bottom) {
            dy = bottom - rect.bottom;
        }
        matrix.postTranslate(dx, dy);
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        if (getDrawable() == null) {
            return true;
        }
        float scale = currentScale();
        float factor = detector.getScaleFactor();
        // Never smaller than the covering scale, never more than 4 times it.
        float target = Math.max(initScale, Math.min(initScale * MAX_SCALE_FACTOR, scale * factor));
        // The clamped target is turned back into a factor relative to the current scale, here 2.0
        // / 1.8 = 1.11.
        factor = target / scale;
        matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
        // Zooming out about the fingers can pull an edge inside the square, so the image is
        // shifted back before it is shown.
        keepSquareCovered();
        setImageMatrix(matrix);
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (getDrawable() == null) {
            return true;
        }
        // The scale detector sees every event first, so during a pinch the image is both zoomed
        // and dragged by the fingers' centre.
        scaleDetector.onTouchEvent(event);
        // The drag follows the centre of all pointers; a change in their number restarts it.
        float x = 0;
        float y = 0;
        int count = event.getPointerCount();
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // When a finger is added or lifted, the centre jumps; restarting from it here keeps that
        // jump from moving the image.
        if (count != lastPointerCount) {
            lastX = x;
            lastY = y;
            lastPointerCount = count;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                keepSquareCovered();
                setImageMatrix(matrix);
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The next ACTION_DOWN has one pointer, which differs from 0, so the drag restarts
                // at the new touch.
                lastPointerCount = 0;
                break;
        }
        // Every event is consumed, so this view keeps receiving the rest of each gesture.
        return true;
    }

    /**
     * 剪切图片，返回剪切后的bitmap对象
     */
    public Bitmap clip() {
        // Renders the view as it is displayed, with the matrix applied, into a full-size bitmap.
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        int side = clipSize();
        // The square's top matches the one in keepSquareCovered, e.g. height 1920 and side 1000
        // give 460.
        Bitmap square = Bitmap.createBitmap(bitmap, horizontalPadding, (getHeight() - side) / 2, side, side);
        // The full-size bitmap is recycled only when createBitmap returned a separate object, so
        // the result is never recycled.
        if (square != bitmap) {
            bitmap.recycle();
        }
        return square;
    }
}
