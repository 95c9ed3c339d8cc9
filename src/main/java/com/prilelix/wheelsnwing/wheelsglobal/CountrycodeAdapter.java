package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * List adapter that shows one string per row.
 */
public class CountrycodeAdapter extends BaseAdapter {

    Context context;
    List<String> countrycodelist;
    public CountrycodeAdapter(Context context,List<String> countrycodelist) {
        this.context=context;
        this.countrycodelist=countrycodelist;
    }


    @Override
    public int getCount() {
        // The list passed in must not be null, because its size sets the row count.
        return countrycodelist.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the string. To get the text, index countrycodelist.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // attachToRoot is false because the list adds the row to its parent itself.
        View rowView = inflater.inflate(R.layout.customlist, parent, false);

        TextView eachCar = rowView.findViewById(R.id.gothraji);

        eachCar.setText(countrycodelist.get(position));
        return rowView;
    }
}
