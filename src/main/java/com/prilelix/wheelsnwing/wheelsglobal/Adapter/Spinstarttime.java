/*
 * Feeds a start-time dropdown from a fixed String array, with one customlist row per element
 * showing that string.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.R;

    public class Spinstarttime extends BaseAdapter {
    Context context;
    String[] time;
        public Spinstarttime(Context applicationContext, String[] time) {
            this.context = applicationContext;
            this.time = time;
        }

        @Override
        public int getCount() {
            return time.length;
        }

        /**
         * Returns the index, not the string, and getItemId gives 0 for every row, so the selection
         * must be read as time[position].
         */
        @Override
        public Object getItem(int i) {
            return  i;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Each call inflates a fresh row and ignores the recycled view passed in.
            LayoutInflater inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflter.inflate(R.layout.customlist, viewGroup, false);
            TextView names = (TextView) view.findViewById(R.id.gothraji);
            names.setText(time[i]);
            return view;
        }
    }
