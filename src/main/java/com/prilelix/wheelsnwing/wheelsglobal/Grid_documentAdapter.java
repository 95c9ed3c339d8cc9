/*
 * Fills a grid with document tiles, one for each Documentfsdetail in the list passed to the
 * constructor. Each tile shows the document type, its status and an image. When the record's image
 * field holds any value other than "55", Glide loads that value as the image source and the status
 * is shown in parentheses. Otherwise a bundled picture is chosen by matching the type name, and
 * the status is shown without parentheses.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.database.Documentfsdetail;

import java.util.ArrayList;

public class Grid_documentAdapter extends BaseAdapter{
    Context context;
    ArrayList<Documentfsdetail> documentdetail;

    public Grid_documentAdapter(Context context, ArrayList<Documentfsdetail> documentdetail) {
        this.context = context;
        this.documentdetail = documentdetail;
    }

    @Override
    public int getCount() {
        // The grid asks for exactly as many tiles as the list holds; an empty list shows no tiles.
        return documentdetail.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Documentfsdetail categories=documentdetail.get(i);
        LayoutInflater inflator;
        inflator = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v=inflator.inflate(R.layout.griddocument, viewGroup, false);
        TextView text=(TextView) v.findViewById(R.id.gridtext);
        TextView gridtext1=(TextView) v.findViewById(R.id.gridtext1);
        ImageView image=(ImageView) v.findViewById(R.id.gridimage);
        String typedoc=categories.getType();
        // Any image value except the literal "55" takes this branch; if Glide cannot load it, the
        // visa drawable is shown instead.
        if(!categories.getImage().equals("55")){
            String types=categories.getType();
            // The type "aadharvoter" (in any case) is shown as "Aadhar/Voter"; any other type is
            // shown exactly as stored, so "passport" stays lowercase.
            if(types.equalsIgnoreCase("aadharvoter")){
                text.setText("Aadhar/Voter");
            }
            else {
                text.setText(types);
            }

            gridtext1.setText("("+categories.getStatus()+")");
            String s=categories.getImage();
            Glide.with(context).load(s).error(R.drawable.visaimage).into(image);

        }
        else if(typedoc.equalsIgnoreCase("pancard")){
            Glide.with(context).load(R.drawable.pancard).error(R.drawable.honda).into(image);
            text.setText(categories.getType());
            gridtext1.setText(categories.getStatus());
        }

        else if (typedoc.equalsIgnoreCase("passport")){
            Glide.with(context).load(R.drawable.passsport).error(R.drawable.honda).into(image);
            text.setText(categories.getType());
            gridtext1.setText(categories.getStatus());
        }

        else if(typedoc.equalsIgnoreCase("license")){
            Glide.with(context).load(R.drawable.drivinglicense).error(R.drawable.honda).into(image);
            text.setText(categories.getType());
            gridtext1.setText(categories.getStatus());
        }

        else if(typedoc.equalsIgnoreCase("aadhar/voter")){
            Glide.with(context).load(R.drawable.aadharcard).error(R.drawable.honda).into(image);
            text.setText(categories.getType());
            gridtext1.setText(categories.getStatus());
        }
        return v;
    }
}
