/*
 * Base for the app's screen fragments. onCreateView inflates the layout id the subclass returns
 * from getFragmentLayout, binds its annotated views with ButterKnife and passes the root to
 * prepareView; onActivityCreated later calls prepareHeaderType. onCreateAnimation attaches a
 * listener to the transition animation, or acts at once when there is none, so that an entering
 * fragment calls onAnimationCompleted and hides the soft keyboard through the static
 * MainActivity.activity. The isFirstOpening flag limits that callback to the first entry unless
 * shouldRepeatAnimation is overridden.
 */
package com.talsaren.fanatikskor.fragments;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.ButterKnife;

import com.talsaren.fanatikskor.activities.MainActivity;

public abstract class BaseFragment
        extends Fragment {




    public Context context;
    public View v;
    /**
     * Stays true until the first onDestroyView, so a fragment re-entering from the back stack
     * skips onAnimationCompleted unless shouldRepeatAnimation returns true.
     */
    private boolean isFirstOpening = true;

    public abstract int getFragmentLayout();

    public abstract void onAnimationCompleted();

    public void prepareView(View rootView) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }






    /**
     * Subclasses return true to have onAnimationCompleted run on every enter animation, not just
     * the first.
     */
    public boolean shouldRepeatAnimation() {
        return false;
    }


    @Override
   public void onDestroyView() {
        // Cleared before the view goes away, so the next view of this same instance counts as a
        // return rather than a first opening.
        isFirstOpening = false;
        MainActivity.activity.hideSoftKeyboard();
        super.onDestroyView();
    }



    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        Animation anim = super.onCreateAnimation(transit, enter, nextAnim);
        // fall back to loading the animation resource so the completion listener can be attached
        if (anim == null && nextAnim != 0)
            anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);



        // Both enter and exit animations reach this branch; only an enter calls back.
        if(anim != null){
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation arg0) {



                }

                @Override
                public void onAnimationRepeat(Animation arg0) {
                    Log.d("fragment animation", " onAnimationRepeat");

                }

                @Override
                public void onAnimationEnd(Animation arg0) {
                    if (enter && (isFirstOpening || shouldRepeatAnimation())) {
                        onAnimationCompleted();
                        MainActivity.activity.hideSoftKeyboard();
                    }


                }
            });
        }else{
            // With no animation the enter callback runs synchronously, before onCreateAnimation
            // returns.
            if (enter && (isFirstOpening || shouldRepeatAnimation())) {
                onAnimationCompleted();
                MainActivity.activity.hideSoftKeyboard();
            }
        }
        return anim;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        prepareHeaderType();
        Log.e("FragmentLocation",getClass().getName());

    }

    public void prepareHeaderType() {

    }
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        v = inflater.inflate(getFragmentLayout(), container, false);
        // Binding comes before prepareView so that subclasses can already use their @BindView
        // fields there.
        ButterKnife.bind(BaseFragment.this, v);

        prepareView(v);

        return v;
    }

    @SuppressLint("CommitTransaction")
    public void setNewFragment(Fragment fragment, int containerID, String tag, boolean backStack, boolean removeExisting, boolean animate , boolean allowingStateLoss) {
            MainActivity.activity.setNewFragment(fragment,containerID,tag,backStack,removeExisting,animate,allowingStateLoss);
    }
}
