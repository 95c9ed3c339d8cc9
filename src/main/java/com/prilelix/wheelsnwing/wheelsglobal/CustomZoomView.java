/*
 * Pinch zoom for an ImageView. Every touch goes to a ScaleGestureDetector built in the
 * constructor. Each scale step keeps the running total between 1 and 4, applies only the ratio
 * still allowed to a matrix around the pinch focus, and hands that matrix back to the view.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An ImageView that zooms its picture with a pinch, between its fitted size and four times that.
 */
public class CustomZoomView extends ImageView {
    /**
     * Total zoom relative to the fitted picture; 1 means no zoom.
     */
    float scale = 1f;
    Matrix matrix = new Matrix();
    ScaleGestureDetector detector;

    public CustomZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The first pinch copies the fitted image matrix before switching to MATRIX, so
                // zooming starts from the picture as laid out, not from an identity matrix.
                if (getScaleType() != ScaleType.MATRIX) {
                    matrix.set(getImageMatrix());
                    setScaleType(ScaleType.MATRIX);
                }
                // For example, scale 3.5 and a pinch factor of 1.5 give min(4, 5.25) = 4, so
                // factor is 4 / 3.5 ≈ 1.14 and scale ends at exactly 4.
                float factor = Math.max(1f, Math.min(4f, scale * d.getScaleFactor())) / scale;
                scale *= factor;
                matrix.postScale(factor, factor, d.getFocusX(), d.getFocusY());
                setImageMatrix(matrix);
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        // The view consumes every touch, so it keeps receiving the rest of each gesture.
        return true;
    }
}
