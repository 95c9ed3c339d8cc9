/*
 * Binds a list of Wingride_getter_setter bookings to RecyclerView rows showing service, status and
 * a pickup and drop line. The pickup and drop text is chosen in onBindViewHolder: place names
 * first, then departure coordinates, then pincodes. Each row's detail button opens the Detail
 * activity with the booking's fields as intent extras, with dates and coordinates joined into
 * single strings.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import java.util.List;

public class WingDetailsAdpterComplete extends RecyclerView.Adapter<WingDetailsAdpterComplete.MyViewHolder>
{
    List<Wingride_getter_setter> wingride_getter_setterList;
    Context context;

    public class MyViewHolder extends RecyclerView.ViewHolder
    {
        /**
         * Only ser, ploc, dloc and stat are looked up and filled; ploc and dloc are bound to the
         * sdate and ddate views.
         */
        TextView ser , ploc ,dloc,stat,stime,dtime,pur,pax;
        Button detail;
        public MyViewHolder(View view)
        {
            super(view);
            ser=(TextView)view.findViewById(R.id.ser);
            ploc=(TextView)view.findViewById(R.id.sdate);
            dloc=(TextView)view.findViewById(R.id.ddate);
            stat=(TextView)view.findViewById(R.id.status);
            detail=(Button) view.findViewById(R.id.detail);
        }
    }
    public WingDetailsAdpterComplete(Context context, List<Wingride_getter_setter> wingride_getter_setterList)
    {
        this.wingride_getter_setterList=wingride_getter_setterList;
        this.context=context;
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        View itemView= LayoutInflater.from(parent.getContext()).inflate(R.layout.wing_detals_complete_adpter,parent,false);
        return  new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final WingDetailsAdpterComplete.MyViewHolder holder, int position)
    {

        // Every field is read into a final local so the click listener below can use the values
        // for this position.
        final Wingride_getter_setter wingride_getter_setter=wingride_getter_setterList.get(position);

        final String book_id = wingride_getter_setter.getBooking_id();
        final String service = wingride_getter_setter.getService();
        final String pickuplocation = wingride_getter_setter.getDeparture();
        final String model = wingride_getter_setter.getModel();
        final String pax = wingride_getter_setter.getPax();
        final String destination = wingride_getter_setter.getDestinationId();
        final String startdate = wingride_getter_setter.getPickDate();
        final String status = wingride_getter_setter.getStatus();
        final String pickup_time = wingride_getter_setter.getPickTime();
        final String drop_time = wingride_getter_setter.getReturnTime();
        final String drop_date = wingride_getter_setter.getReturnDate();
        final String slat = wingride_getter_setter.getDepLat();
        final String dlat = wingride_getter_setter.getDestLat();
        final String slong = wingride_getter_setter.getDepLong();
        final String dlong = wingride_getter_setter.getDestLong();
        final String spincode = wingride_getter_setter.getDeptPincode();
        final String dpincode = wingride_getter_setter.getDestPincode();
        final String pur = wingride_getter_setter.getPurpose();
        final String bookingdate = wingride_getter_setter.getBooking_time();
        holder.ser.setText(service);
        holder.stat.setText(status);

        // Absence is the literal text "null", not a Java null. If either place name is "null",
        // coordinates are shown unless depLat or depLong is "null", in which case pincodes are
        // shown. For example, departure "null" with depLat "12.9" and depLong "77.5" shows "12.9
        // 77.5" in the pickup view, and the destination view shows its own coordinates, which are
        // not checked.
        if(pickuplocation.equalsIgnoreCase("null" )|| destination.equalsIgnoreCase("null"))
        {
            if(slat.equalsIgnoreCase("null" )|| slong.equalsIgnoreCase("null"))
            {
                holder.ploc.setText(spincode);
                holder.dloc.setText(dpincode);
            }
            else
            {
                holder.ploc.setText(slat+" "+slong);
                holder.dloc.setText(dlat+" "+dlong);
            }
        }
        else
        {
            holder.ploc.setText(pickuplocation);
            holder.dloc.setText(destination);
        }


        holder.detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                Intent i=new Intent(context, Detail.class);
                i.putExtra("service",service);
                i.putExtra("status",status);
                i.putExtra("id",book_id);
                i.putExtra("model",model);
                i.putExtra("pax",pax);
                i.putExtra("purpose",pur);
                // Date and time go out as one "date,time" string, such as pickDate "10-05" plus
                // pickTime "09:00" giving "10-05,09:00"; the end value uses the return date and
                // time.
                i.putExtra("startdate",startdate+","+pickup_time);
                i.putExtra("enddate",drop_date+","+drop_time);
                i.putExtra("pickloc",pickuplocation);
                i.putExtra("destination",destination);
                // Coordinates are joined as "lat,long" here, unlike the space-separated form shown
                // in the row.
                i.putExtra("slatlong",slat+","+slong);
                i.putExtra("elatlong",dlat+","+dlong);
                i.putExtra("spincode",spincode);
                i.putExtra("dpincode",dpincode);
                i.putExtra("bookingdate", bookingdate);

                // The image fields are read from the item when the button is clicked, not when the
                // row was bound.
                i.putExtra("img",wingride_getter_setter.getImg());
                i.putExtra("img_service",wingride_getter_setter.getImg_service());
                i.putExtra("img_interior",wingride_getter_setter.getImg_interior());


                context.startActivity(i);
            }
        });


    }

    @Override
    public int getItemCount() {
        return wingride_getter_setterList.size();
    }


}
