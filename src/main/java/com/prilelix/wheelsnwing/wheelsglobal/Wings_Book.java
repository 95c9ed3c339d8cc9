package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

// SKELETON: being written (see the open issue of its area).
public class Wings_Book extends AppCompatActivity {
    public interface ClickListener {
        void onClick(android.view.View view, int position);

        void onLongClick(android.view.View view, int position);
    }

    public static class RecyclerTouchListener implements android.support.v7.widget.RecyclerView.OnItemTouchListener {
        private android.view.GestureDetector gestureDetector;
        private ClickListener clickListener;

        public RecyclerTouchListener(android.content.Context context, final android.support.v7.widget.RecyclerView recyclerView, final ClickListener clickListener) {
            this.clickListener = clickListener;
            gestureDetector = new android.view.GestureDetector(context, new android.view.GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onSingleTapUp(android.view.MotionEvent e) {
                    return true;
                }

                @Override
                public void onLongPress(android.view.MotionEvent e) {
                    android.view.View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                    if (child != null && clickListener != null) {
                        clickListener.onLongClick(child, recyclerView.getChildAdapterPosition(child));
                    }
                }
            });
        }

        @Override
        public boolean onInterceptTouchEvent(android.support.v7.widget.RecyclerView rv, android.view.MotionEvent e) {
            android.view.View child = rv.findChildViewUnder(e.getX(), e.getY());
            if (child != null && clickListener != null && gestureDetector.onTouchEvent(e)) {
                clickListener.onClick(child, rv.getChildAdapterPosition(child));
            }
            return false;
        }

        @Override
        public void onTouchEvent(android.support.v7.widget.RecyclerView rv, android.view.MotionEvent e) {
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
