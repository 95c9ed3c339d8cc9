/*
 * Shows a list of chauffeur cars in a RecyclerView, binding each row from a
 * Chauffeurfleet_gatter_setter entry: name, category, seats, luggage, image and a rent. The flag
 * given to the constructor sets the mode for the adapter's whole life. "local" shows a package
 * picker that switches between the 80 km rate from Car_local and the 40 km rate from Car_transfer.
 * Any other value shows the outstation price, and rows whose outstation package reads "null" are
 * collapsed to nothing. Each row has three click handlers: the picker, a book button that fills
 * ShareData and starts ChauffeurDetailAndBook, and an info button that opens a popup of package,
 * tax and extra charges for the selected package. The adapter owns a copied list, and update_list
 * or list_update replace it and redraw every row.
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

public class Allchauefuradapters extends RecyclerView.Adapter<Allchauefuradapters.MyViewHolder> {
    Context context;
    /**
     * The constructor copies the caller's entries into this list, so adding or removing items in
     * the caller's list does not change what is shown until update_list or list_update is called.
     */
    ArrayList<Chauffeurfleet_gatter_setter> chauefurlistgettersetter =new ArrayList<>();
    /**
     * price is shared by all rows; each book click overwrites it just before it goes into the
     * intent, so it only ever holds the price of the last click.
     */
    String flag,pckg,price;
    String image;
    Button bookbutton;
    TextView car_category,car_name,car_rent,local_da,luggage,seats;
    LinearLayout eight,four,infobutton,package_layout,progressbar_layout;
    ImageView iv_empty,iv_fill,ivcust_empty,ivcust_fill;
    Car_local local;
    /**
     * The flag is compared with equals, so only the exact lowercase text "local" selects local
     * mode; everything else, including null-free values like "Local", is treated as outstation.
     */
    public Allchauefuradapters(Context myContext, ArrayList<Chauffeurfleet_gatter_setter>chauefurlistgettersetter,String flag) {
        this.context=myContext;
        this.chauefurlistgettersetter.addAll(chauefurlistgettersetter);
        this.flag=flag;

    }
    /**
     * Clearing before adding makes the list match the argument exactly, with no leftover rows;
     * notifyDataSetChanged then rebinds every visible row.
     */
    public void update_list(ArrayList<Chauffeurfleet_gatter_setter>carsedanlistgettersetter)
    {
        chauefurlistgettersetter.clear();
        this.chauefurlistgettersetter.addAll(carsedanlistgettersetter);
        notifyDataSetChanged();
    }

    @Override
    public Allchauefuradapters.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because the RecyclerView attaches the row itself; the parent is
        // passed only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.chauefurgrid, parent, false);
        return new MyViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final Allchauefuradapters.MyViewHolder holder, int position) {
        // Rows are recycled, so every bind first restores the package layout and full-width,
        // wrap-height params; without this, a holder collapsed to 0x0 for a car lacking an
        // outstation package would stay invisible when reused for another car.
        holder.package_layout.setVisibility(View.VISIBLE);
        holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // selected package of this row, read by the info popup
        final String limit_flag[]={"80_kms"};
        final  String iv_empty[]={"0"};
        final  String iv_fill[]={"0"};
        final  String ivcust_fill[]={"0"};
        final  String ivcust_empty[]={"0"};
        final  String car_name[]={"0"};
        final  String car_category[]={"0"};
        final  String car_rent[]={"0"};
        final  String seats[]={"0"};
        final  String luggages[]={"0"};
        final  String local_da[]={"0"};

        // The three package objects and the text values are captured as finals, so the click
        // listeners read the values of the car bound here even after the holder is recycled.
        Chauffeurfleet_gatter_setter chauffeur_gatter_setter=chauefurlistgettersetter.get(position);
        final Car_local   local=chauffeur_gatter_setter.getCar_infolocal();
        final Car_transfer  transfer=chauffeur_gatter_setter.getCar_info();
        final  Car_outstation outstation=chauffeur_gatter_setter.getCar_infooutstation();
        final  String cat=chauffeur_gatter_setter.getCarcategory();
        final  String carname=chauffeur_gatter_setter.getCarname();
        final String seat =chauffeur_gatter_setter.getCarpax();
        final String luggage =chauffeur_gatter_setter.getCarluggage();
        final String cityid =chauffeur_gatter_setter.getCity_id();
        final String citynames =chauffeur_gatter_setter.getCity_name();

        // Checked only when the book button is clicked; "no" in any letter case blocks booking.
        final String availablecar =chauffeur_gatter_setter.getCar_available();


        holder.car_name.setText(chauffeur_gatter_setter.getCarname());
        holder.car_category.setText("("+chauffeur_gatter_setter.getCarcategory()+")");
        holder.seats.setText(chauffeur_gatter_setter.getCarpax());
        holder.luggage.setText(chauffeur_gatter_setter.getCarluggage());
        final String image= chauffeur_gatter_setter.getCarimage();
        // Glide loads the image URL asynchronously and shows the honda drawable if loading fails.
        Glide.with(context).load(image).error(R.drawable.honda).into(holder.car_image);
        // Every bind starts with the 80 km package selected. Each branch that sets these four
        // views puts iv_fill and ivcust_fill in opposite states, so exactly one of them is
        // visible, and the book click relies on iv_fill to tell which package is chosen.
        holder.iv_fill.setVisibility(View.VISIBLE);
        holder.iv_empty.setVisibility(View.GONE);
        holder.ivcust_fill.setVisibility(View.GONE);
        holder.ivcust_empty.setVisibility(View.VISIBLE);

        // Choosing the 80 km package always succeeds and shows the local rate.
        holder.eight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                holder.iv_fill.setVisibility(View.VISIBLE);
                holder.iv_empty.setVisibility(View.GONE);
                holder.ivcust_fill.setVisibility(View.GONE);
                holder.ivcust_empty.setVisibility(View.VISIBLE);
                holder.car_rent.setText("₹"+local.getLocaleightykm());
                limit_flag[0] ="80_kms";
            }
        });

        // The 40 km package can be chosen only if the transfer rate is not the text "null".
        // Otherwise the indicators, rent and limit_flag stay as they were and a toast explains
        // why.
        holder.four.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!transfer.getTransferfourtykm().equalsIgnoreCase("null")) {

                    holder.iv_fill.setVisibility(View.GONE);
                    holder.iv_empty.setVisibility(View.VISIBLE);
                    holder.ivcust_fill.setVisibility(View.VISIBLE);
                    holder.ivcust_empty.setVisibility(View.GONE);
                    holder.car_rent.setText("₹"+transfer.getTransferfourtykm());
                    limit_flag[0] ="40_kms";

                }
                else
                {
                    Toast.makeText(context, "This car is not serving in four hour booking",Toast.LENGTH_SHORT).show();
                }

            }
        });


        // In local mode the initial rent is the 80 km rate, which matches the default indicator
        // state set above.
        if(flag.equals("local"))
        {
            holder.package_layout.setVisibility(View.VISIBLE);

            holder.car_rent.setText("₹"+local.getLocaleightykm());
        }
        else
        {
            // An outstation package equal to "null" in any letter case marks a car with no
            // outstation service.
            String pkgout =outstation.getPckgoutstation();
            if(!pkgout.equalsIgnoreCase("null")) {
                // Outstation has a single price, so the 80/40 km picker is hidden.
                holder.package_layout.setVisibility(View.GONE);
                 String price=outstation.getOutstationprice();
                holder.car_rent.setText("₹"+price);
            }
            else
            {
                // a car without an outstation package takes no room in the outstation list
                holder.itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        }


        // Booking reads the current indicator state at click time, not at bind time, so it follows
        // whatever package the user last picked.
        holder.bookbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (availablecar.equalsIgnoreCase("no"))
                {
                    Toast.makeText(context, "This service is unavailble in your city",Toast.LENGTH_SHORT).show();

                }
                else {
                    Intent intent = new Intent(context, ChauffeurDetailAndBook.class);
                    intent.putExtra("cityid", cityid);
                    // ShareData holds the location, service type and service id in setters
                    // alongside the extras on the intent.
                    ShareData.setlocation(citynames);
                    intent.putExtra("cityname", citynames);
                    intent.putExtra("img", image);
                    intent.putExtra("name", carname);
                    intent.putExtra("seats", seat);
                    intent.putExtra("luggage", luggage);
                    intent.putExtra("type", cat);
                    if (flag.equals("local")) {
                        // iv_fill visible means the 80 km package: type "local", service id "1".
                        // Otherwise it is transfer, id "2". For example, after tapping four on a
                        // car whose transfer rate is "500", iv_fill is GONE, so "500" is sent as
                        // hourprice with type "transfer".
                        if (holder.iv_fill.getVisibility() == View.VISIBLE) {
                            price = local.getLocaleightykm();
                            ShareData.settype("local");
                            ShareData.setserviceid("1");
                        } else {
                            price = transfer.getTransferfourtykm();

                            ShareData.settype("transfer");
                            ShareData.setserviceid("2");

                        }

                    } else {
                        // Any flag other than "local" books outstation with service id "3" and the
                        // outstation price.
                        price = outstation.getOutstationprice();
                        ShareData.settype("outstation");
                        ShareData.setserviceid("3");

                    }

                    // The price chosen above goes out under the key "hourprice".
                    intent.putExtra("hourprice", price);
                    intent.putExtra("pckgtype", pckg);

                    context.startActivity(intent);

                }
            }
        });


        // A new Dialog is built on every click, so the popup always reflects the current
        // limit_flag and the bound car's values.
        holder.infobutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Dialog pickup_Info = new Dialog(context);
                pickup_Info.requestWindowFeature(Window.FEATURE_NO_TITLE);
                pickup_Info.setContentView(R.layout.car_info_popup);
                TextView type = (TextView) pickup_Info.findViewById(R.id.package_name);
                TextView package_limit = (TextView) pickup_Info.findViewById(R.id.package_limit);
                TextView package_cost = (TextView) pickup_Info.findViewById(R.id.package_cost);
                TextView chauffeur_allowance = (TextView) pickup_Info.findViewById(R.id.chauffeur_allowance);
                TextView ugst_value = (TextView) pickup_Info.findViewById(R.id.service_tex);
                TextView ugst = (TextView) pickup_Info.findViewById(R.id.ugst);
                TextView cgst_value = (TextView) pickup_Info.findViewById(R.id.cgst_value);
                TextView cgst = (TextView) pickup_Info.findViewById(R.id.cgst);
                TextView ext_above_80_km = (TextView) pickup_Info.findViewById(R.id.ext_above_80_kms);
                TextView ext_above_8_hrs = (TextView) pickup_Info.findViewById(R.id.ext_above_8_hr);
                TextView local_da = (TextView) pickup_Info.findViewById(R.id.local_da);
                TextView text_one = (TextView) pickup_Info.findViewById(R.id.text_one);
                TextView text_two = (TextView) pickup_Info.findViewById(R.id.text_two);
                LinearLayout cgst_layout_row = (LinearLayout) pickup_Info.findViewById(R.id.cgst_layout_row);
                LinearLayout cgst_layout = (LinearLayout) pickup_Info.findViewById(R.id.cgst_layout);
                // In local mode limit_flag decides between 80 km local content and 40 km transfer
                // content. It starts as "80_kms" and changes only through the picker clicks.
                if (flag.equals("local")) {
                    holder.package_layout.setVisibility(View.VISIBLE);


                    if (limit_flag[0].equalsIgnoreCase("80_kms")) {
                        // GST type "both" fills UGST and CGST rows, and "igst" fills SGST and CGST
                        // rows, each labelled with the same percentage. Any other type leaves
                        // these views as the popup layout defines them.
                        if (local.getLocalgsttype().equalsIgnoreCase("both")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("UGST@" + local.getPercentageeighty());
                            ugst_value.setText(local.getLocalugst());
                            cgst.setText("CGST@" + local.getPercentageeighty());
                            cgst_value.setText(local.getLocalcgst());


                        } else if (local.getLocalgsttype().equalsIgnoreCase("igst")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("SGST@" + local.getPercentageeighty());
                            ugst_value.setText(local.getLocalsgst());
                            cgst.setText("CGST@" + local.getPercentageeighty());
                            cgst_value.setText(local.getLocalcgst());

                        }

                        // The same allowance value appears both as a plain amount and in the
                        // sentence about hours before 06:00 and after 23:30.
                        chauffeur_allowance.setText("₹ " + local.getLocalda());
                        type.setText("Local");
                        local_da.setText("Chauffeur Allowance Before 06:00 and After 23:30 : ₹ " + local.getLocalda());
                        package_limit.setText("8.00 Hrs and 80 Kms");
                        package_cost.setText("₹ " + local.getPckgeighty());
                        text_one.setText("Ext Above 80 Kms :");
                        text_two.setText("Ext Above 8.00 Hr :");
                        // Extra per-km and per-hour rates come from the local object, and the
                        // texts above name the 80 km and 8 hour limits they apply past.
                        ext_above_80_km.setText("₹ " + local.getLocalkms() + " per kms");
                        ext_above_8_hrs.setText("₹ " + local.getLocalhr() + " per hrs");

                    } else {

                        // The transfer branch follows the same tax rules as the local one but
                        // reads the transfer object's values and percentage.
                        if (transfer.getTransfergsttype().equalsIgnoreCase("both")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("UGST@" + transfer.getPercentage());
                            ugst_value.setText(transfer.getTransferugst());
                            cgst.setText("CGST@" + transfer.getPercentage());
                            cgst_value.setText(transfer.getTransfercgst());


                        } else if (transfer.getTransfergsttype().equalsIgnoreCase("igst")) {
                            cgst_layout_row.setVisibility(View.VISIBLE);
                            cgst_layout.setVisibility(View.VISIBLE);
                            ugst.setText("SGST@" + transfer.getPercentage());
                            ugst_value.setText(transfer.getTransfersgst());
                            cgst.setText("CGST@" + transfer.getPercentage());
                            cgst_value.setText(transfer.getTransfercgst());


                        }

                        chauffeur_allowance.setText("₹ " + transfer.getTransferda());
                        type.setText("Transfer");
                        local_da.setText("Chauffeur Allowance Before 06:00 and After 23:30 : ₹ " + transfer.getTransferda());
                        package_limit.setText("4.00 Hrs and 40 Kms");
                        // The package cost shown is the transfer package price, while the rent in
                        // the row shows getTransferfourtykm.
                        package_cost.setText("₹ " + transfer.getPckgfourty());
                        text_one.setText("Ext Above 40 Kms :");
                        text_two.setText("Ext Above 4.00 Hr :");
                        ext_above_80_km.setText("₹ " + transfer.getTransferkms() + " per kms");
                        ext_above_8_hrs.setText("₹ " + transfer.getTransferhr() + " per hrs");


                    }
                } else {

                    // Outstation mode fills the popup only from the outstation object, regardless
                    // of limit_flag.
                    holder.package_layout.setVisibility(View.GONE);


                    type.setText("Outstation");
                    // The daily km allowance from getOutstationeightykm is reused below in the
                    // label for the extra-km rate.
                    package_limit.setText(outstation.getOutstationeightykm() + " kms per day");
                    package_cost.setText("₹ " + outstation.getPckgoutstation());


                    if (outstation.getOutstationgsttype().equalsIgnoreCase("both")) {
                        cgst_layout_row.setVisibility(View.VISIBLE);
                        cgst_layout.setVisibility(View.VISIBLE);
                        ugst.setText("UGST@" + outstation.getPercentageoutstation());
                        ugst_value.setText(outstation.getOutstationugst());
                        cgst.setText("CGST@" + outstation.getPercentageoutstation());
                        cgst_value.setText(outstation.getOutstationcgst());


                    } else if (outstation.getOutstationgsttype().equalsIgnoreCase("igst")) {
                        cgst_layout_row.setVisibility(View.VISIBLE);
                        cgst_layout.setVisibility(View.VISIBLE);
                        ugst.setText("SGST@" + outstation.getPercentageoutstation());
                        ugst_value.setText(outstation.getOutstationsgst());
                        cgst.setText("CGST@" + outstation.getPercentageoutstation());
                        cgst_value.setText(outstation.getOutstationcgst());


                    }
                    // The per-day allowance fills both the allowance field and the second
                    // extra-charge row. The per-night allowance goes into the local_da line.
                    chauffeur_allowance.setText("₹ " + outstation.getOutstationda());
                    local_da.setText("Chauffeur Allowance Per Night : ₹ " + outstation.getOutstationnight());

                    text_one.setText("Ext Above " + outstation.getOutstationeightykm() + " kms:");
                    ext_above_80_km.setText("₹ " + outstation.getOutstationkm() + " per kms");


                    text_two.setText("Chauffeur Allowance Per Day :");
                    ext_above_8_hrs.setText("₹ " + outstation.getOutstationda());

                }

                // The window attributes are copied and then changed so the popup spans the full
                // width and wraps its height; they are set before show.
                WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
                Window window = pickup_Info.getWindow();
                lp.copyFrom(window.getAttributes());
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                window.setAttributes(lp);
                pickup_Info.show();
                // The default dialog background is replaced with transparent, leaving only what
                // the popup layout draws itself.
                pickup_Info.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Cancelable lets the back key close the popup.
                pickup_Info.setCancelable(true);


            }
        });

    }

    @Override
    public int getItemCount() {
        // Collapsed 0x0 outstation rows still count, so the item count is always the size of the
        // full copied list.
        return chauefurlistgettersetter.size();
    }

    /**
     * Looks up each row view once when the row is inflated, so binds reuse these references
     * instead of searching the view tree again.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ImageView  iv_empty,car_image,iv_fill,ivcust_empty,ivcust_fill;
        Button bookbutton;
        LinearLayout four,eight,infobutton,package_layout,progressbar_layout;
        TextView car_name,car_category,car_rent,seats,luggage,local_da;

        public MyViewHolder(final View itemView) {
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
     * Does the same as update_list: replaces the whole copied list and redraws all rows.
     */
    public void list_update(ArrayList<Chauffeurfleet_gatter_setter>chauefurlistgettersetter)
    {
        this.chauefurlistgettersetter.clear();
        this.chauefurlistgettersetter.addAll(chauefurlistgettersetter);
        notifyDataSetChanged();
    }

}
