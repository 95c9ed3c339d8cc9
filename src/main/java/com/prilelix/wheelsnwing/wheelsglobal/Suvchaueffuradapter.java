/*
 * Shows a scrollable list of chauffeur cars, where each row has a photo, name, category, seats,
 * luggage and a rental price, and lets the user open a fare-breakdown dialog or start a booking.
 * The flag given at construction sets the mode. With "local", a package row lets the user switch
 * between the local 80 km package and the transfer 40 km package. Any other value hides that row
 * and shows the outstation price. Selection state lives in the row's tick images and in a
 * one-element array set up on each bind, which the click listeners share. Booking writes the
 * chosen type and service id into ShareData, then starts ChauffeurDetailAndBook with the car
 * details as intent extras.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Car_local;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Car_outstation;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Car_transfer;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.Chauffeurfleet_gatter_setter;
import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;

/**
 * Rows are bound from the adapter's own copy of the item list, and every per-row view is reached
 * through MyViewHolder.
 */
public class Suvchaueffuradapter extends  RecyclerView.Adapter<Suvchaueffuradapter.MyViewHolder> {
    /**
     * Filled by copying, so the caller can change its own list without affecting the rows until
     * update_list is called.
     */
    ArrayList<Chauffeurfleet_gatter_setter> chauefurlistgettersetter = new ArrayList<>();
    Context context;
    /**
     * Mode selector: exactly "local" turns on the package toggle and local/transfer pricing, and
     * every other value is handled as outstation.
     */
    String flag;
    TextView car_name, car_category, seats, luggage, car_rent, local_da;
    LinearLayout four, eight, infobutton, package_layout, progressbar_layout;

    ImageView iv_fill, iv_empty, ivcust_fill, ivcust_empty;
    Button bookbutton;
    /**
     * The book-button listener writes price just before sending it as the "hourprice" extra; pckg
     * is sent as "pckgtype".
     */
    String price, pckg, image;
    Car_local local;
    /**
     * Copies the items with addAll instead of keeping the caller's reference, and keeps the
     * context used for Glide, dialogs, toasts and starting the booking activity.
     */
    public Suvchaueffuradapter(Context myContext, ArrayList<Chauffeurfleet_gatter_setter> carsuvlistgettersetter
            , String flag) {
        context = myContext;
        chauefurlistgettersetter.addAll(carsuvlistgettersetter);
        this.flag = flag;

    }

    /**
     * Inflates one chauefurgrid row without attaching it to the parent, because RecyclerView
     * attaches it itself.
     */
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.chauefurgrid, parent, false);
        return new MyViewHolder(view);
    }

    /**
     * Fills a row that may be recycled and installs fresh listeners. Each value a listener needs
     * is captured as a final local, so the listener works on the item of the position it was bound
     * for, not on whatever the holder shows later.
     */
    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        holder.package_layout.setVisibility(View.VISIBLE);
        // selected package: "80_kms" (local) or "40_kms" (transfer)
        final String limit_flag[] ={"80_kms"};
        String def = "0";
        final String [] gst_type = {def};
        final String [] cgst_layout_flag = {def};
        final String [] ugst_value_ = {def};
        final String [] cgst_value_ = {def};
        final String [] sgst_value = {def};
        final String [] gstt = {def};
        final String [] chaufer_da = {def};
        final String [] outstation_da = {def};
        final String [] outstation_night = {def};
        final String [] package_price = {def};

        // Listeners read all three pricing objects of this item. In local mode they use local and
        // transfer; in other modes they use only outstation.
        final Chauffeurfleet_gatter_setter chauffeur_gatter_setter = chauefurlistgettersetter.get(position);
        final Car_local local = chauffeur_gatter_setter.getCar_infolocal();
        final Car_transfer transfer = chauffeur_gatter_setter.getCar_info();
        final Car_outstation outstation = chauffeur_gatter_setter.getCar_infooutstation();

        final String image = chauffeur_gatter_setter.getCarimage();
        final String cat = chauffeur_gatter_setter.getCarcategory();
        final String carname = chauffeur_gatter_setter.getCarname();
        final String seat = chauffeur_gatter_setter.getCarpax();
        final String luggage = chauffeur_gatter_setter.getCarluggage();
        final String cityid = chauffeur_gatter_setter.getCity_id();
        final String citynames = chauffeur_gatter_setter.getCity_name();
        final String availablecar = chauffeur_gatter_setter.getCar_available();

        holder.car_name.setText(chauffeur_gatter_setter.getCarname());
        holder.car_category.setText("(" + chauffeur_gatter_setter.getCarcategory() + ")");
        holder.seats.setText(chauffeur_gatter_setter.getCarpax());
        holder.luggage.setText(chauffeur_gatter_setter.getCarluggage());
        Glide.with(context).load(image).error(R.drawable.honda).into(holder.car_image);
        // Resets the ticks to the 80 km package on every bind, because a recycled holder would
        // otherwise keep the choice made on another row. iv_fill/iv_empty mark the 80 km option
        // and ivcust_fill/ivcust_empty mark the 40 km option.
        holder.iv_fill.setVisibility(View.VISIBLE);
        holder.iv_empty.setVisibility(View.GONE);
        holder.ivcust_fill.setVisibility(View.GONE);
        holder.ivcust_empty.setVisibility(View.VISIBLE);

        // Choosing the 80 km option swaps the tick pair, shows the local 80 km price and records
        // "80_kms", so the info dialog then describes the local package.
        holder.eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                holder.iv_fill.setVisibility(View.VISIBLE);
                holder.iv_empty.setVisibility(View.GONE);
                holder.ivcust_fill.setVisibility(View.GONE);
                holder.ivcust_empty.setVisibility(View.VISIBLE);
                holder.car_rent.setText("₹" + local.getLocaleightykm());
                limit_flag[0] = "80_kms";
            }
        });
        // Choosing the 40 km option shows the transfer price. For example, in local mode a tap
        // here sets car_rent to "₹" plus getTransferfourtykm() and limit_flag to "40_kms", and a
        // later booking goes out as type "transfer" with service id "2".
        holder.four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.iv_fill.setVisibility(View.GONE);
                holder.iv_empty.setVisibility(View.VISIBLE);
                holder.ivcust_fill.setVisibility(View.VISIBLE);
                holder.ivcust_empty.setVisibility(View.GONE);
                holder.car_rent.setText("₹" + transfer.getTransferfourtykm());
                limit_flag[0] = "40_kms";
            }
        });
            // In local mode the starting price matches the 80 km default set above. In other modes
            // the package row is hidden, so neither toggle can be tapped and only the outstation
            // price is shown.
            if (flag.equals("local")) {
                holder.package_layout.setVisibility(View.VISIBLE);
                    holder.car_rent.setText("₹" + local.getLocaleightykm());


            } else {
                holder.package_layout.setVisibility(View.GONE);
                 String price = outstation.getOutstationprice();
                  holder.car_rent.setText("₹" + price);
            }



        // The booking decides the package from iv_fill's visibility, not from limit_flag. The
        // toggle listeners always update both together, so they agree.
        holder.bookbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A case-insensitive "no" blocks the booking with a toast; every other value goes
                // on to the booking screen.
                if (availablecar.equalsIgnoreCase("no")) {
                    Toast.makeText(context, "This service is unavailble in your city", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(context, ChauffeurDetailAndBook.class);
                    intent.putExtra("cityid", cityid);
                    // The static ShareData values are written before the activity starts, so the
                    // next screen can read location, type and service id from them as well as from
                    // the extras.
                    ShareData.setlocation(citynames);
                    intent.putExtra("cityname", citynames);
                    intent.putExtra("img", image);
                    intent.putExtra("name", carname);
                    intent.putExtra("seats", seat);
                    intent.putExtra("luggage", luggage);
                    intent.putExtra("type", cat);
                    // Service ids: "1" for local 80 km, "2" for transfer 40 km, "3" for
                    // outstation. The matching type string goes to ShareData with each one.
                    if (flag.equals("local")) {
                        if (holder.iv_fill.getVisibility()==View.VISIBLE) {
                            price = local.getLocaleightykm();
                            ShareData.settype("local");
                            ShareData.setserviceid("1");
                        } else {
                            price = transfer.getTransferfourtykm();
                            ShareData.settype("transfer");
                            ShareData.setserviceid("2");
                        }
                    } else {
                        price = outstation.getOutstationprice();
                        ShareData.settype("outstation");
                        ShareData.setserviceid("3");
                    }

                    // Whichever price the branch above picked is sent as "hourprice", so the
                    // booking screen gets the same amount the row showed for that package.
                    intent.putExtra("hourprice", price);
                    intent.putExtra("pckgtype", pckg);
                    context.startActivity(intent);
                }
            }
        });
        // Builds a new dialog on each tap and fills it with a fare breakdown: package name,
        // limits, package cost, chauffeur allowance, the two tax rows, and the rates for extra
        // distance and extra time.
        holder.infobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final Dialog pickup_Info = new Dialog(context);
                pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pickup_Info.setContentView(R.layout.car_info_popup);
                final TextView type, package_limit, package_cost,
                        chauffeur_allowance, ugst_value, ugst, cgst_value,
                        cgst, ext_above_80_km, ext_above_8_hrs,
                        local_da,cgst_layout_row_text,cgst_layout_row_text_value;
                type = (TextView) pickup_Info.findViewById(R.id.package_name);
                package_limit = (TextView) pickup_Info.findViewById(R.id.package_limit);
                package_cost = (TextView) pickup_Info.findViewById(R.id.package_cost);
                chauffeur_allowance = (TextView) pickup_Info.findViewById(R.id.chauffeur_allowance);
                ugst_value = (TextView) pickup_Info.findViewById(R.id.service_tex);
                ugst = (TextView) pickup_Info.findViewById(R.id.ugst);
                cgst_value = (TextView) pickup_Info.findViewById(R.id.cgst_value);
                cgst = (TextView) pickup_Info.findViewById(R.id.cgst);
                ext_above_80_km = (TextView) pickup_Info.findViewById(R.id.ext_above_80_kms);
                ext_above_8_hrs = (TextView) pickup_Info.findViewById(R.id.ext_above_8_hr);
                local_da = (TextView) pickup_Info.findViewById(R.id.local_da);
                cgst_layout_row_text = (TextView) pickup_Info.findViewById(R.id.text_one);
                cgst_layout_row_text_value = (TextView) pickup_Info.findViewById(R.id.text_two);
                LinearLayout cgst_layout_row = (LinearLayout) pickup_Info.findViewById(R.id.cgst_layout_row);
                LinearLayout cgst_layout = (LinearLayout) pickup_Info.findViewById(R.id.cgst_layout);

                // This branch picks which pricing object feeds the dialog. Local mode splits on
                // limit_flag between local and transfer, and other modes use outstation. The
                // package_layout visibility call repeats what the bind already set.
                if (flag.equals("local")) {
                    holder.package_layout.setVisibility(View.VISIBLE);
                    if(limit_flag[0].equalsIgnoreCase("80_kms")) {
                        // GST type "both" labels the tax rows UGST and CGST. "igst" relabels the
                        // first row SGST and shows the SGST amount. Any other value leaves both
                        // rows with the layout's own visibility and text. Both rows share one
                        // percentage, so a percentage of "9%" gives "UGST@9%" and "CGST@9%".
                        if (local.getLocalgsttype().equalsIgnoreCase("both")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("UGST"+ "@"+ local.getPercentageeighty());
                            ugst_value.setText(local.getLocalugst());
                            cgst.setText("CGST"+ "@"+ local.getPercentageeighty());
                            cgst_value.setText(local.getLocalcgst());
                        } else if (local.getLocalgsttype().equalsIgnoreCase("igst")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("SGST"+ "@"+ local.getPercentageeighty());
                            ugst_value.setText(local.getLocalsgst());
                            cgst.setText("CGST"+ "@"+ local.getPercentageeighty());
                            cgst_value.setText(local.getLocalcgst());
                        }
                        chauffeur_allowance.setText("₹ "+local.getLocalda());
                        type.setText("Local");
                        local_da.setText("Chauffeur Allowance Before 06:00 and After 23:30 : ₹ "+
                                local.getLocalda());
                        package_limit.setText("8.00 Hrs and 80 Kms");
                        package_cost.setText("₹ "+local.getPckgeighty());
                        // The two generic rows text_one/text_two are relabelled for each package,
                        // so one popup layout serves the 80 km, 40 km and outstation rates.
                        cgst_layout_row_text.setText("Ext Above 80 Kms :");
                        cgst_layout_row_text_value.setText("Ext Above 8.00 Hr :");
                        ext_above_80_km.setText("₹ "+ local.getLocalkms()+" per kms");
                        ext_above_8_hrs.setText("₹ "+ local.getLocalhr()+" per hrs");

                    }else {
                        // Follows the same tax-row rules as the local branch, but uses the
                        // transfer object's GST type, percentage and amounts.
                        if (transfer.getTransfergsttype().equalsIgnoreCase("both")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("UGST"+ "@"+ transfer.getPercentage());
                            ugst_value.setText(transfer.getTransferugst());
                            cgst.setText("CGST"+ "@"+ transfer.getPercentage());
                            cgst_value.setText(transfer.getTransfercgst());
                        } else if (transfer.getTransfergsttype().equalsIgnoreCase("igst")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("SGST"+ "@"+ transfer.getPercentage());
                            ugst_value.setText(transfer.getTransfersgst());
                            cgst.setText("CGST"+ "@"+ transfer.getPercentage());
                            cgst_value.setText(transfer.getTransfercgst());
                        }
                        chauffeur_allowance.setText("₹ "+transfer.getTransferda());
                        type.setText("Transfer");
                        local_da.setText("Chauffeur Allowance Before 06:00 and After 23:30 : ₹ "+
                                transfer.getTransferda());
                        package_limit.setText("4.00 Hrs and 40 Kms");
                        package_cost.setText("₹ "+transfer.getPckgfourty());
                        cgst_layout_row_text.setText("Ext Above 40 Kms :");
                        cgst_layout_row_text_value.setText("Ext Above 4.00 Hr :");
                        ext_above_80_km.setText("₹ "+ transfer.getTransferkms()+" per kms");
                        ext_above_8_hrs.setText("₹ "+ transfer.getTransferhr()+" per hrs");

                    }

                } else {
                    // Outstation has no hour limit. The limit reads as a daily distance, the
                    // second extra row is reused for the per-day chauffeur allowance, and local_da
                    // shows the per-night allowance.
                    holder.package_layout.setVisibility(View.GONE);
                    type.setText("Outstation");
                    package_limit.setText(outstation.getOutstationeightykm() + " kms per day");
                    package_cost.setText("₹ "+outstation.getPckgoutstation());
                    if (outstation.getOutstationgsttype().equalsIgnoreCase("both")) {
                        cgst_layout_row.setVisibility(View.VISIBLE);
                        cgst_layout.setVisibility(View.VISIBLE);
                        ugst.setText("UGST"+"@"+ outstation.getPercentageoutstation());
                        ugst_value.setText(outstation.getOutstationugst());
                        cgst.setText("CGST"+"@"+ outstation.getPercentageoutstation());
                        cgst_value.setText(outstation.getOutstationcgst());
                    } else if (outstation.getOutstationgsttype().equalsIgnoreCase("igst")) {
                        cgst_layout_row.setVisibility(View.VISIBLE);
                        cgst_layout.setVisibility(View.VISIBLE);
                        ugst.setText("SGST"+"@"+ outstation.getPercentageoutstation());
                        ugst_value.setText(outstation.getOutstationsgst());
                        cgst.setText("CGST"+"@"+ outstation.getPercentageoutstation());
                        cgst_value.setText(outstation.getOutstationcgst());
                    }
                    chauffeur_allowance.setText("₹ "+outstation.getOutstationda());
                    local_da.setText("Chauffeur Allowance Per Night : ₹ "+outstation.getOutstationnight());
                    cgst_layout_row_text.setText("Ext Above " + outstation.getOutstationeightykm() + " kms:");
                    ext_above_80_km.setText("₹ "+ outstation.getOutstationkm()+" per kms");
                    cgst_layout_row_text_value.setText("Chauffeur Allowance Per Day :");
                    ext_above_8_hrs.setText("₹ "+ outstation.getOutstationda());
                }

                // Copies the window's current attributes, then sets full screen width and a height
                // that fits the content, so the popup spans the screen horizontally.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = pickup_Info.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);

                pickup_Info.show();
                // Swaps the window's default background for a transparent one after showing, so
                // only the popup layout's own drawing is visible; tapping outside or pressing back
                // closes it.
                pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                pickup_Info.setCancelable(true);
            }
        });
    }

    /**
     * The count follows the adapter's copied list, so it changes only through the constructor or
     * update_list.
     */
    @Override
    public int getItemCount() {
        return chauefurlistgettersetter.size();
    }

    /**
     * Looks up each row's views once per inflated row, so binding a recycled row does not repeat
     * findViewById calls.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView iv_fill,iv_empty, car_image, ivcust_fill, ivcust_empty;
        Button bookbutton;
        LinearLayout four, eight, infobutton,package_layout, progressbar_layout;
        TextView  car_name, car_category, seats, luggage, car_rent, local_da;


        public MyViewHolder(View itemView) {
            super(itemView);
            iv_empty = (ImageView) itemView.findViewById(R.id.iv_empty);
            car_image = (ImageView) itemView.findViewById(R.id.car_image);
            iv_fill = (ImageView) itemView.findViewById(R.id.iv_fill);
            ivcust_empty = (ImageView) itemView.findViewById(R.id.ivcust_empty);
            ivcust_fill = (ImageView) itemView.findViewById(R.id.ivcust_fill);
            bookbutton = (Button) itemView.findViewById(R.id.bookbutton);
            four = (LinearLayout) itemView.findViewById(R.id.four);
            eight = (LinearLayout) itemView.findViewById(R.id.eight);
            infobutton = (LinearLayout) itemView.findViewById(R.id.infobutton);
            package_layout = (LinearLayout) itemView.findViewById(R.id.package_layout);
            progressbar_layout = (LinearLayout) itemView.findViewById(R.id.progressbar_layout);
            car_name = (TextView) itemView.findViewById(R.id.car_name);
            car_category = (TextView) itemView.findViewById(R.id.car_category);
            car_rent = (TextView) itemView.findViewById(R.id.car_rent);
            seats = (TextView) itemView.findViewById(R.id.seats);
            luggage = (TextView) itemView.findViewById(R.id.luggage);
            local_da = (TextView) itemView.findViewById(R.id.local_da);

        }
    }

    /**
     * Replaces the whole list and redraws all rows. notifyDataSetChanged runs no item animations,
     * and each visible row is rebound, which resets its package toggle to 80 km.
     */
    public void update_list(ArrayList<Chauffeurfleet_gatter_setter> carsedanlistgettersetter) {
        chauefurlistgettersetter.clear();
        chauefurlistgettersetter.addAll(carsedanlistgettersetter);
        notifyDataSetChanged();
    }
}
