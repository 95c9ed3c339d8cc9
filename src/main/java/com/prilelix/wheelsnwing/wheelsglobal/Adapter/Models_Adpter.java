/*
 * Lists model entries of the form "name:seats", or the placeholder "select", and marks each model
 * against a passenger count kept under pass_verify_key in the maishawheelsandwings preferences.
 * getView reads that preference on every call, so a changed count shows the next time rows are
 * drawn. When a count is set, models with fewer seats get red text on a gray background and the
 * others green text.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.R;

import java.util.List;

public class Models_Adpter extends BaseAdapter {
    Context context;
    List<String> models_list;
    SharedPreferences sharedPreferences;
    /**
     * Holds the last parsed passenger count; it is rewritten on each getView call while a count is
     * set.
     */
    int value;

    public Models_Adpter(Context context, List<String> models_list) {
        this.context = context;
        this.models_list = models_list;
        sharedPreferences = context.getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
    }


    @Override
    public int getCount() {
        return models_list.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated each time, so colors set for one position never carry over to
        // another.
        View rowView = inflater.inflate(R.layout.customlist, parent, false);

        LinearLayout layoutback = (LinearLayout) rowView.findViewById(R.id.backlight);
        TextView label = (TextView) rowView.findViewById(R.id.gothraji);
        TextView seats_view = (TextView) rowView.findViewById(R.id.seats_view);
        // Must hold "select" or an integer string, because any other value goes to
        // Integer.parseInt. An absent key counts as "select".
        String psgvalue = sharedPreferences.getString("pass_verify_key", "select");
        if (!"select".equals(psgvalue)) {
            value = Integer.parseInt(psgvalue);
            String arr = models_list.get(position);

            if (!arr.equalsIgnoreCase("select")) {
                // Each entry other than "select" must contain a colon: "Sedan:5" splits into the
                // label "Sedan" and "5", and an entry with no colon throws on zeroarr[1].
                String[] zeroarr=arr.split(":");
                label.setText(zeroarr[0]);
                int seats=Integer.parseInt(zeroarr[1]);
                seats_view.setText(zeroarr[1] + " Seats");

                // A count of 6 against "Sedan:5" gives red text and a gray background; a count of
                // 5 is not greater than 5, so the seats show green.
                if (value > seats) {
                    seats_view.setTextColor(context.getResources().getColor(R.color.red));
                    layoutback.setBackgroundColor(context.getResources().getColor(R.color.backlightgray));
                } else {
                    seats_view.setTextColor(context.getResources().getColor(R.color.green));
                }

            } else {
                // The "select" entry, matched in any letter case, only sets the label and leaves
                // seats_view empty.
                label.setText(arr);

            }
        }else
        {
           String arr = models_list.get(position);

            if (!arr.equalsIgnoreCase("select")) {
                String [] zeroarr=arr.split(":");
                label.setText(zeroarr[0]);
                seats_view.setText(zeroarr[1] + " Seats");


            } else {
                label.setText(arr);

            }
        }

        return rowView;
    }


}
