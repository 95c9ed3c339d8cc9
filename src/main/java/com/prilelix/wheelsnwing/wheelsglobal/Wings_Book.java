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
        public RecyclerTouchListener(android.content.Context context, android.support.v7.widget.RecyclerView recyclerView, ClickListener clickListener) {
        }

        @Override
        public boolean onInterceptTouchEvent(android.support.v7.widget.RecyclerView rv, android.view.MotionEvent e) {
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
