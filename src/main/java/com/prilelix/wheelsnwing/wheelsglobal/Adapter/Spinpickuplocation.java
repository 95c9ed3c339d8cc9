/*
 * Lists self-pickup cities in a dropdown, turning each Locationself_Gatter_setter element into a
 * customlist row that shows getselfCity_name.
 */
package com.prilelix.wheelsnwing.wheelsglobal.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.Locationself_Gatter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.R;

import java.util.List;

public class Spinpickuplocation extends BaseAdapter {
    Context context;
    List<Locationself_Gatter_setter> pickuplocation;


    /**
     * The raw List parameter is stored unchecked as a typed list. An element of another type only
     * fails, with a ClassCastException, when getView reads it.
     */
    public Spinpickuplocation(Context applicationContext, List pickuplocation) {
        this.context=applicationContext;
        this.pickuplocation=pickuplocation;
    }

    @Override
    public int getCount() {
        return pickuplocation.size();
    }

    /**
     * Returns the position, and every id is 0, so read the chosen city from pickuplocation by that
     * index.
     */
    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        // A new row is inflated per call; the passed view is not reused.
        LayoutInflater inflter = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        view = inflter.inflate(R.layout.customlist, viewGroup, false);
        TextView names = (TextView) view.findViewById(R.id.gothraji);
        Locationself_Gatter_setter userData = pickuplocation.get(position);
        String selfCityName = userData.getselfCity_name();
        names.setText(selfCityName);
        return view;
    }
}
