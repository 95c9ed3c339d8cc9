/*
 * A support-library fragment that inflates the helicopet_pager layout. Each time its view is
 * created, it plays the scale animation on the title text. textTitle and tv look up the same view,
 * and setMenuVisibility only defers to the superclass.
 */
package com.prilelix.wheelsnwing.wheelsglobal.wingsFragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.prilelix.wheelsnwing.wheelsglobal.R;

public class HelicopterPager extends Fragment {

    View view;
    TextView textTitle;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        view = inflater.inflate(R.layout.helicopet_pager,container,false);
        textTitle = (TextView)view.findViewById(R.id.text_title);
        Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.scale );
        // reset rewinds the animation to its start, and clearAnimation drops any running animation
        // before the new one begins.
        animation.reset();
        TextView tv = (TextView)view.findViewById(R.id.text_title);
        tv.clearAnimation();
        tv.startAnimation(animation);

        return view;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
