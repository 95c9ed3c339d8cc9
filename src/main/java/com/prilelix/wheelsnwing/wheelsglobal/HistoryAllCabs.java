/*
 * A fragment that shows the signed-in customer's cab booking history. onCreateView reads the key
 * stored under "customerkey" and starts an asynchronous Retrofit request to the cab_services
 * endpoint. The callback either shows the returned UserCabData in a ProductAdapter list or, when
 * the reply holds no bookings, hides the list and shows tv_please_login. A progress indicator from
 * ShareData is shown before the request and dismissed on both success and failure.
 */
package com.prilelix.wheelsnwing.wheelsglobal;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.sharedata.ShareData;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class HistoryAllCabs extends Fragment {
    public HistoryAllCabs() {}
    /**
     * Starts empty and is replaced by the server's list on each response that has a body.
     */
    List<UserCabData> userCabData=new ArrayList<>();
    RecyclerView recyclerView;
    ProductAdapter productAdapter;
    ProductAdapter.OnItemClickListener onItemClickListener;
    SharedPreferences sharedPreferences;
    int RecyclerViewItemPosition;
    String car_model,image,driver_name,rating,cidNumber,booking_status,
            booking_time,ride_completed,wait_charges,trip_fare,sub_total,payment_mode,total,pickup,
            dropoff,pickup_lat,pickup_lng,drop_lat,drop_lng;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_history_all_cabs, container, false);
        tv_please_login=(TextView) rootView.findViewById(R.id.tv_please_login);
        sharedPreferences = getContext().getSharedPreferences("maishawheelsandwings", Context.MODE_PRIVATE);
        // Defaults to an empty string when no key is stored, and the request is still sent with
        // that value.
        cidNumber=sharedPreferences.getString("customerkey","");
        recyclerView = (RecyclerView) rootView.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        // Called only after the views are looked up, because the callback shows or hides both
        // recyclerView and tv_please_login.
        getAllCabHistory();
        return rootView;
    }

    TextView  tv_please_login;
    private void getAllCabHistory(){
        ShareData.progressShow(getContext());
        // A new Retrofit client is built on every call, with ShareData.SERVER plus "cab_services/"
        // as its base URL; Gson turns the JSON reply into UserHistory.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(ShareData.SERVER + "cab_services/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        Api apiInterface=retrofit.create(Api.class);
        Call<UserHistory> userHistoryCall=apiInterface.getbookingHistory(cidNumber);
        // enqueue runs the request off the main thread, and on Android its callbacks arrive on the
        // main thread, so the views can be changed directly inside them.
        userHistoryCall.enqueue(new Callback<UserHistory>() {
            @Override
            public void onResponse(Call<UserHistory> call, Response<UserHistory> response) {
                ShareData.progressDismish();
                // A null body, as Retrofit gives for a non-2xx status, leaves the screen unchanged
                // apart from the dismissed progress indicator.
                if(response.body()==null) return;
                userCabData=response.body().getUserCabData();
                if(userCabData.size()==0){
                    tv_please_login.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                }else {
                    recyclerView.setVisibility(View.VISIBLE);
                    tv_please_login.setVisibility(View.GONE);
                    productAdapter=new ProductAdapter(getContext(),userCabData,R.layout.layout_products,onItemClickListener);
                    recyclerView.setAdapter(productAdapter);
                }
            }
            @Override
            public void onFailure(Call<UserHistory> call, Throwable t) {
                // On a network or parsing failure, the only change is that the progress indicator
                // is dismissed; no message or empty-state view is shown.
                ShareData.progressDismish();
            }
        });
    }
}
