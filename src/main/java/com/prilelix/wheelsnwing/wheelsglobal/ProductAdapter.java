/*
 * Shows a list of past cab rides in a RecyclerView, one card per UserCabData item, and opens a
 * detail screen when a card is tapped. onCreateViewHolder loads two fonts from assets into adapter
 * fields and then builds a holder whose constructor applies them. onBindViewHolder fills the card
 * from the item at that position and calls bind, which attaches a click handler that copies the
 * ride's fields into a Bundle for MoreDetailsActivity. The list passed in is used directly, so
 * later changes to it appear only after the usual RecyclerView notify calls.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ProductAdapter extends RecyclerView.Adapter<ProductAdapter.ProductViewHolder> {

    private Context mCtx;
    private List<UserCabData> productList;
    private int rowLayout;
    /**
     * Holds the item most recently bound and is overwritten on every onBindViewHolder call. Click
     * handlers do not read it, because bind captures each row's own item.
     */
    UserCabData product;
    Typeface typeface,typeface_verdana;
    String driver_name,rating,image,pickup,dropoff,pickup_lat,pickup_lng,drop_lat,drop_lng;
    String car_model,booking_time,payment_mode,booking_status,ride_completed;
    String total,wait_charges,sub_total,trip_fare;

    public ProductAdapter(Context mCtx, List<UserCabData> productList,int rowLayout,OnItemClickListener listener) {
        this.mCtx = mCtx;
        this.rowLayout=rowLayout;
        this.productList = productList;
        this.listener=listener;
    }

    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mCtx).inflate(R.layout.layout_products, null);
        // The fonts are loaded here, before the holder is built, because the ProductViewHolder
        // constructor reads these fields. If they were loaded after the holder is constructed, the
        // first card would keep the default font.
        typeface = Typeface.createFromAsset(mCtx.getAssets(), "CLAN_PRO.ttf");
        typeface_verdana = Typeface.createFromAsset(mCtx.getAssets(), "VERDANA.TTF");

        return new ProductViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        product = productList.get(position);

        holder.bind(product, listener);

        holder.textViewTitle.setText(product.getDriverName());
        // A null rating is shown as zero; a decimal such as "4.5" is shown as given.
        holder.textViewRating.setRating(product.getRating() == null ? 0 : Float.parseFloat(product.getRating()));
        // Disabled so the bar only displays the driver's score and cannot be changed by touch.
        holder.textViewRating.setEnabled(false);
        // Visibility is set in both branches because holders are recycled. Without that, a row
        // hidden for a missing driver would stay hidden when reused for a ride that has one.
        if(product.getDriverName()==null){
            holder.textViewRating.setVisibility(View.INVISIBLE);
            holder.textViewTitle.setVisibility(View.INVISIBLE);

        } else {
            holder.textViewRating.setVisibility(View.VISIBLE);
            holder.textViewTitle.setVisibility(View.VISIBLE);
        }
        // Any status other than "Completed" (ignoring case) is labelled Cancelled in red. The text
        // and colour are set in each branch so a recycled row never keeps the previous ride's
        // label.
        if(product.getBookingStatus().equalsIgnoreCase("Completed")){

            holder.tv_cancelled.setText("Completed");

            holder.tv_cancelled.setTextColor(Color.parseColor("#000000"));
        }else {
            holder.tv_cancelled.setText("Cancelled");
            holder.tv_cancelled.setTextColor(Color.parseColor("#ff0000"));
        }

        // Picasso shows the profile drawable while the driver photo loads and keeps it if the load
        // fails.
        Picasso.with(mCtx).load(product.getImage()).placeholder(R.drawable.profileiocn).error(R.drawable.profileiocn).into(holder.imageView);
        holder.tv_cash.setText(product.getPaymentMode());
        holder.tv_car_name.setText(product.getCarModel());
        holder.tv_date.setText(product.getBookingTime());

        holder.tv_car_name.setText(product.getCarModel());
        holder.textViewPrice.setText(product.getTotal());



    }

    @Override
    public int getItemCount() {
        return productList.size();
    }


    /**
     * Looks up each card's views once and applies the adapter's current fonts: CLAN_PRO to the
     * name, status and car name, and VERDANA to the description, price, payment and date text.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {

        TextView textViewTitle, textViewShortDesc, textViewPrice,tv_cancelled;
        RatingBar textViewRating;
        CircleImageView imageView,iv_cash_icon;
        TextView tv_cash,tv_date,tv_car_name;
        CardView llcard;
        RelativeLayout relCash;

        public ProductViewHolder(View itemView) {
            super(itemView);

            textViewTitle = (TextView) itemView.findViewById(R.id.textViewTitle);
            tv_cancelled = (TextView) itemView.findViewById(R.id.tv_cancelled);
            textViewShortDesc = (TextView) itemView.findViewById(R.id.textViewShortDesc);
            textViewRating = (RatingBar) itemView.findViewById(R.id.textViewRating);
            textViewPrice = (TextView) itemView.findViewById(R.id.textViewPrice);
            imageView = (CircleImageView) itemView.findViewById(R.id.imageView);
            iv_cash_icon = (CircleImageView) itemView.findViewById(R.id.iv_cash_icon);
            tv_cash = (TextView) itemView.findViewById(R.id.tv_cash);
            tv_date = (TextView) itemView.findViewById(R.id.tv_date);
            tv_car_name = (TextView) itemView.findViewById(R.id.tv_car_name);
            llcard = (CardView) itemView.findViewById(R.id.llcard);
            relCash = (RelativeLayout) itemView.findViewById(R.id.relCash);

            textViewTitle.setTypeface(typeface);
            tv_cancelled.setTypeface(typeface);
            textViewShortDesc.setTypeface(typeface_verdana);
            textViewPrice.setTypeface(typeface_verdana);
            tv_cash.setTypeface(typeface_verdana);
            tv_date.setTypeface(typeface_verdana);
            tv_car_name.setTypeface(typeface);




        }
        /**
         * The product and listener are final so the anonymous click handler keeps this row's own
         * item. Each call replaces the previous click listener on the reused view.
         */
        public void bind(final UserCabData product,final ProductAdapter.OnItemClickListener listener) {


            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Every detail is passed as a string under the key MoreDetailsActivity reads;
                    // a null field on the item becomes a null extra.
                    Intent intent = new Intent(mCtx, MoreDetailsActivity.class);
                    Bundle bundle = new Bundle();

                    bundle.putString("pickup_lat", product.getPickupLat());
                    bundle.putString("pickup_lng", product.getPickupLng());
                    bundle.putString("drop_lat", product.getDropLat());
                    bundle.putString("drop_lng", product.getDropLng());

                    bundle.putString("pickup", product.getPickup());
                    bundle.putString("dropoff", product.getDropoff());

                    bundle.putString("driver_name", product.getDriverName());
                    bundle.putString("car_model", product.getCarModel());
                    bundle.putString("booking_time", product.getBookingTime());
                    bundle.putString("payment_mode", product.getPaymentMode());
                    bundle.putString("ride_completed", product.getRideCompleted());

                    bundle.putString("total", product.getTotal());
                    bundle.putString("wait_charges", product.getWaitCharges());

                    bundle.putString("mcd_tax", product.getMcdTax());
                    bundle.putString("toll_tax", product.getTollTax());
                    bundle.putString("gst", product.getGst());
                    bundle.putString("base_fare", product.getBaseFare());
                    bundle.putString("minute_charges", product.getMinuteCharges());
                    bundle.putString("km_charges", product.getKmCharges());
                    bundle.putString("trip_fare", product.getTripFare());
                    bundle.putString("sub_total", product.getSubTotal());

                    bundle.putString("rating", product.getRating());
                    bundle.putString("image", product.getImage());
                    intent.putExtras(bundle);
                    mCtx.startActivity(intent);
                }
            });

        }

    }

    public interface OnItemClickListener {
        void onItemClick(UserCabData product);
    }
    private ProductAdapter.OnItemClickListener listener;

}
