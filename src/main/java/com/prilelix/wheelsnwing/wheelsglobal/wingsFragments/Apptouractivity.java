/*
 * Runs an onboarding tour in a ViewFlipper, treating displayed positions 0 to 2 as pages. Three
 * indicator icons mark the current page with alpha 255 and the others with 70. The Next button and
 * a leftward fling both set the icons from the position before the flip, then call showNext with
 * left slide animations. A rightward fling calls showPrevious with right slide animations. Skip,
 * or Next on the last page, leaves the tour: Registarion opens if both stored login values are
 * empty, otherwise Main_Activitywheels opens in a fresh task, and the activity finishes.
 */
package com.prilelix.wheelsnwing.wheelsglobal.wingsFragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.prilelix.wheelsnwing.wheelsglobal.Main_Activitywheels;
import com.prilelix.wheelsnwing.wheelsglobal.R;
import com.prilelix.wheelsnwing.wheelsglobal.Registarion;

public class Apptouractivity extends Activity {

    /**
     * Built when the field initializes, so it exists before onCreate. The flipper's touch listener
     * feeds it every event, and only the onFling callback acts on them.
     */
    private final GestureDetector detector = new GestureDetector(new SwipeGestureDetector());
    Context context;
    ViewFlipper mViewFlipper;
    private ImageView icnFirst, icnSecond, icnThird;
    private Button skipButton, nextButton;
    SharedPreferences sharedPreferences;
    /**
     * A fling counts only when horizontal travel exceeds 60 px and horizontal speed exceeds 100
     * px/s. Both must hold.
     */
    private static final int SWIPE_MIN_DISTANCE = 60;
    private static final int SWIPE_THRESHOLD_VELOCITY = 100;


    String result1;
    TextView textView;

    private Animation.AnimationListener mAnimationListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apptourlayout);

        context = getApplicationContext();
        // Mode 0 is MODE_PRIVATE. This same file supplies the login email and mobile keys that
        // both exit paths check.
        sharedPreferences = context.getSharedPreferences("maishawheelsandwings", 0);



        icnFirst = (ImageView) findViewById(R.id.icnFirst);
        icnSecond = (ImageView) findViewById(R.id.icnSecond);
        icnThird = (ImageView) findViewById(R.id.icnThird);

        skipButton = (Button) findViewById(R.id.skip_tour);
        nextButton = (Button) findViewById(R.id.next_tour);

        mViewFlipper = (ViewFlipper) this.findViewById(R.id.view_flipper);

        Animation anim = new AlphaAnimation(0.0f, 1.0f);
        anim.setDuration(0);
        anim.setStartOffset(60);
        anim.setRepeatMode(Animation.REVERSE);
        anim.setRepeatCount(Animation.INFINITE);


        skipButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {



                // The empty default makes a missing key count as absent. The user is sent to
                // registration only when both values are empty, so either one alone is enough to
                // reach the main screen.
                String mailId = sharedPreferences.getString("loginemailkey","");
                String mobile = sharedPreferences.getString("mobile_number_key","");
                if (mailId.equals("")&&mobile.equals("")){
                    Intent in = new Intent(Apptouractivity.this,Registarion.class);
                    in.putExtra("flag","splash");
                    startActivity(in);
                    finish();
                }
                else{
                    Intent in = new Intent(Apptouractivity.this,Main_Activitywheels.class);
                    // NEW_TASK together with CLEAR_TASK empties the back stack, so Back from the
                    // main screen cannot return to the tour.
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);                    startActivity(in);
                    finish();
                }

            }
        });

        nextButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The position is read before the flip, so the icons describe the page about to
                // appear. At 0 the second icon lights, and at 1 the third.
                int position = mViewFlipper.getDisplayedChild();

                if(position == 0){
                    icnFirst.setAlpha(70);
                    icnSecond.setAlpha(255);
                    icnThird.setAlpha(70);

                }
                if(position == 1){

                    icnFirst.setAlpha(70);
                    icnSecond.setAlpha(70);
                    icnThird.setAlpha(255);

                }

                // At position 2 the third icon stays lit. Because 2 is not below 2, control takes
                // the else branch and leaves the tour instead of flipping.
                if (position == 2) {

                    icnFirst.setAlpha(70);
                    icnSecond.setAlpha(70);
                    icnThird.setAlpha(255);
                }
                if (position < 2) {
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                    // mAnimationListener is assigned at the end of onCreate, before any click can
                    // run, so it is set by the time this runs. Its callbacks do nothing.
                    mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);

                    mViewFlipper.showNext();


                } else {

                    String mailId = sharedPreferences.getString("loginemailkey","");
                    String mobile = sharedPreferences.getString("mobile_number_key","");
                    if (mailId.equals("")&&mobile.equals("")){
                        Intent reg = new Intent(Apptouractivity.this,Registarion.class);
                        reg.putExtra("flag","splash");
                        startActivity(reg);
                        finish();
                        // Returning here stops the main-screen intent below from also starting.
                        return;
                    }
                    Intent in = new Intent(Apptouractivity.this,Main_Activitywheels.class);
                    // Only this exit path adds the "wheel" flag; the Skip path sends no extra.
                    in.putExtra("flag","wheel");
                    in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);                    startActivity(in);
                    finish();

                }


            }
        });

        // Starting state, with the first page highlighted to match the flipper's first child.
        icnFirst.setAlpha(255);
        icnSecond.setAlpha(70);
        icnThird.setAlpha(70);


        mViewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                detector.onTouchEvent(event);
                // Returning true claims every touch on the flipper. This lets the detector receive
                // the whole down, move and up sequence it needs to recognize a fling.
                return true;
            }
        });


        mAnimationListener = new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
            }
        };
    }

    /**
     * Only onFling does any work. The other callbacks return false or do nothing, so taps, scrolls
     * and long presses are ignored.
     */
    private class SwipeGestureDetector implements GestureDetector.OnGestureListener {


        @Override
        public boolean onDown(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public void onShowPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent motionEvent) {
            return false;
        }

        @Override
        public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {
            return false;
        }

        @Override
        public void onLongPress(MotionEvent motionEvent) {

        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            // e1 is the down event and e2 the current event. For example, a move from x=300 to
            // x=200 at 500 px/s gives 100 > 60 and 500 > 100, which counts as a forward swipe. The
            // mirrored test below handles travel to the right.
            try {

                // right to left swipe
                if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                    int position = mViewFlipper.getDisplayedChild();

                    if(position == 0){
                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(255);
                        icnThird.setAlpha(70);

                    }
                    if(position == 1){

                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(255);

                    }

                    if (position == 2) {

                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(255);
                    }
                    // On the last page a leftward fling only sets the icons and still returns
                    // true. Unlike the Next button, it never leaves the tour.
                    if (position < 2) {
                        mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.left_in));
                        mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.left_out));
                        mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);

                        mViewFlipper.showNext();
                    }

                    return true;
                } else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
                        && Math.abs(velocityX) > SWIPE_THRESHOLD_VELOCITY) {

                    int position = mViewFlipper.getDisplayedChild();

                    // Going back, the icons are set for the page before the current one. From 2
                    // the second icon lights, and from 1 the first.
                    if (position == 0) {
                        icnFirst.setAlpha(255);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(70);

                    }
                    if (position == 1) {
                        icnFirst.setAlpha(255);
                        icnSecond.setAlpha(70);
                        icnThird.setAlpha(70);
                    }
                    if (position == 2) {
                        icnFirst.setAlpha(70);
                        icnSecond.setAlpha(255);
                        icnThird.setAlpha(70);
                    }
                // At position 0 there is no earlier page, so nothing flips and the first icon
                // stays lit.
                if(position>0){
                    mViewFlipper.setInAnimation(AnimationUtils.loadAnimation(context, R.anim.right_in));
                    mViewFlipper.setOutAnimation(AnimationUtils.loadAnimation(context, R.anim.right_out));
                    mViewFlipper.getInAnimation().setAnimationListener(mAnimationListener);

                    mViewFlipper.showPrevious();



                }
                    return true;
                }

            } catch (Exception e) {
                // An exception is printed and then falls through to return false, so the fling is
                // reported as unhandled.
                e.printStackTrace();
            }
            // Also reached when the travel or the speed is too small in both directions.
            return false;
        }
    }


}
