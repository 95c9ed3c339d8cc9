package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

// SKELETON: being written (see the open issue of its area).
public class CustomZoomView extends ImageView {
    public CustomZoomView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
