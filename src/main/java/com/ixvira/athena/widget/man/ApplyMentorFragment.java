/*
 * Base class for the application step fragments hosted by ApplyMentorActivity. Subclasses supply
 * fillFields and isValid, and the hide/show and resume hooks keep the activity's submit button
 * matched to the visible fragment's validity.
 */
package com.ixvira.athena.widget.man;

import android.os.Bundle;

import com.ixvira.athena.widget.BaseFragment;

public abstract class ApplyMentorFragment<T> extends BaseFragment<ApplyMentorActivity>{


    protected abstract void fillFields();
    protected abstract boolean isValid();

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(activity!=null){
            // Hiding always disables submit. Showing enables it only if valid and then refills the
            // fields from the activity's state.
            if(!hidden && isValid()){
                activity.enableSubmit();
            }else{
                activity.disableSubmit();
            }
            if(!hidden){
                fillFields();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // loadData runs only on the first resume, so the subclass views exist before isValid uses
        // them.
        if(needsInitialLoad){
            needsInitialLoad = false;
            loadData();
        }
        if(isValid() && activity!=null){
            activity.enableSubmit();
        }
    }

}
