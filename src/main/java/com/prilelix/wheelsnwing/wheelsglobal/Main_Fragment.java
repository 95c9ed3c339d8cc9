package com.prilelix.wheelsnwing.wheelsglobal;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

/**
 * The wheels Booking tab: the self-drive search, and the way to chauffeur hire and cabs, whose
 * screens take R.id.Fullframlayout in the activity's fragment manager (they swap it themselves).
 */
public class Main_Fragment extends Fragment implements View.OnClickListener {
    Button chauffeur_button, cab_button;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        chauffeur_button = (Button) view.findViewById(R.id.chauffeur_button);
        cab_button = (Button) view.findViewById(R.id.cab_button);
        chauffeur_button.setOnClickListener(this);
        cab_button.setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View v) {
        Fragment service = v.getId() == R.id.chauffeur_button ? new ChauffeurFragment() : new PreHomeFragment();
        getFragmentManager().beginTransaction().replace(R.id.Fullframlayout, service, "Main_Fragment_").commit();
    }
}
