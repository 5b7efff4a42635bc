// Stand-in for Krop's KropView (com.avito.android:krop; no registry serves it): shows a bitmap
// filling the view, lets a drag move it and a pinch zoom it, and crops the part of the bitmap
// inside the square crop window at the view's centre.
package com.avito.android.krop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

public class KropView extends View {
    private final Matrix matrix = new Matrix();
    private final Paint shade = new Paint();
    private final Paint frame = new Paint();
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    private float lastX, lastY;

    public KropView(Context context) { this(context, null); }

    /**
     * Here the attributes go only to View. Layout settings that the real Krop view reads, such as
     * its aspect ratio, offset and overlay colour, have no effect in this stub.
     */
    public KropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        shade.setColor(0x99000000);
        frame.setColor(Color.WHITE);
        frame.setStyle(Paint.Style.STROKE);
        frame.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepWindowCovered();
                invalidate();
                return true;
            }
        });
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fit();
        invalidate();
    }

    /** The part of the bitmap under the crop window; IllegalArgumentException when there is none. */
    public Bitmap getCroppedBitmap() {
        if (bitmap == null) throw new IllegalArgumentException("No bitmap to crop");
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF r = window();
        inverse.mapRect(r);
        int left = Math.max(0, Math.round(r.left));
        int top = Math.max(0, Math.round(r.top));
        int right = Math.min(bitmap.getWidth(), Math.round(r.right));
        int bottom = Math.min(bitmap.getHeight(), Math.round(r.bottom));
        return Bitmap.createBitmap(bitmap, left, top, right - left, bottom - top);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        fit();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || bitmap == null) return false;
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!scaleDetector.isInProgress()) {
                    matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
                    keepWindowCovered();
                    invalidate();
                }
                lastX = event.getX();
                lastY = event.getY();
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null) return;
        canvas.drawBitmap(bitmap, matrix, null);
        RectF w = window();
        canvas.drawRect(0, 0, getWidth(), w.top, shade);
        canvas.drawRect(0, w.bottom, getWidth(), getHeight(), shade);
        canvas.drawRect(0, w.top, w.left, w.bottom, shade);
        canvas.drawRect(w.right, w.top, getWidth(), w.bottom, shade);
        canvas.drawRect(w, frame);
    }

    /**
     * The crop window here is always a square as wide as the view's shorter side, with no margin.
     * The real Krop view sizes it from its aspect ratio and offset settings.
     */
    private RectF window() {
        float side = Math.min(getWidth(), getHeight());
        float left = (getWidth() - side) / 2f, top = (getHeight() - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    /** Scales the bitmap so that it just covers the crop window, centred. */
    private void fit() {
        matrix.reset();
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) return;
        RectF w = window();
        float scale = Math.max(w.width() / bitmap.getWidth(), w.height() / bitmap.getHeight());
        matrix.postScale(scale, scale);
        matrix.postTranslate(w.centerX() - bitmap.getWidth() * scale / 2f, w.centerY() - bitmap.getHeight() * scale / 2f);
    }

    /** After a move or zoom: no smaller than the window, and no gap between the image and the window's edges. */
    private void keepWindowCovered() {
        RectF w = window();
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(image);
        float grow = Math.max(w.width() / image.width(), w.height() / image.height());
        if (grow > 1f) {
            matrix.postScale(grow, grow, w.centerX(), w.centerY());
            image.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(image);
        }
        float dx = 0, dy = 0;
        if (image.left > w.left) dx = w.left - image.left;
        else if (image.right < w.right) dx = w.right - image.right;
        if (image.top > w.top) dy = w.top - image.top;
        else if (image.bottom < w.bottom) dy = w.bottom - image.bottom;
        matrix.postTranslate(dx, dy);
    }
}
