/*
 * Switches among a fixed set of fragments in one container as the checked button of a RadioGroup
 * changes. The constructor stores its inputs and runs initFragments. In one transaction,
 * initFragments adds every fragment (with tags when given) if asked, hides all but the first, and
 * only then listens to the group. A checked change maps the button's child index to the fragment
 * at that index, hides the current fragment, shows the new one, and then tells an optional extra
 * listener.
 */
package com.ixvira.seiya.widget.adpater;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.RadioGroup;

public class FragmentTabAdapter implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup radioGroup;
    private int containerId;
    private Fragment[] fragments;
    private boolean attachFragments;
    private FragmentManager fragmentManager;
    private FragmentActivity activity;
    private OnRgsExtraCheckedChangedListener tabListener;
    /**
     * Stays -1 when the array is empty, because initFragments then sets nothing.
     */
    private int currentIndex = -1;
    private String[] tags;

    /**
     * @param fragmentActivity
     *            FragmentActivity
     * @param fragments
     *            fragments that show to switch
     * @param radioGroup
     *            RadioGroup
     * @param containerId
     *            The container id for fragments
     * @param tags
     *            The tags for fragments you can set it to null
     * @param attachFragments
     *            Should attach all fragments to the container or not
     */
    public FragmentTabAdapter(FragmentActivity fragmentActivity, Fragment[] fragments,
            RadioGroup radioGroup, int containerId, String[] tags, boolean attachFragments) {
        setFragments(fragments);
        this.radioGroup = radioGroup;
        this.activity = fragmentActivity;
        this.containerId = containerId;
        this.tags = tags;
        this.attachFragments = attachFragments;
        initFragments();
    }

    private FragmentTransaction beginTransaction(int indexId) {
        return fragmentManager.beginTransaction();
    }

    public void initFragments() {
        fragmentManager = activity.getSupportFragmentManager();
        int length = fragments.length;
        // With no fragments nothing is committed and no checked-change listener is registered, so
        // the group switches nothing.
        if (length >= 1) {
            boolean isAddTag = tags != null;
            FragmentTransaction ft = fragmentManager.beginTransaction();
            for (int i = 0; i < length; i++) {
                if (attachFragments) {
                    if (!isAddTag) {
                        ft.add(containerId, fragments[i]);
                    } else {
                        // A non-null tags array needs at least as many entries as there are
                        // fragments.
                        ft.add(containerId, fragments[i], tags[i]);
                    }
                }
                // Runs whether or not the fragments were added here; only the first fragment is
                // left visible.
                if (i != 0)
                    ft.hide(fragments[i]);
            }
            currentIndex = 0;
            ft.commit();
            radioGroup.setOnCheckedChangeListener(this);
        }
    }

    public void switchTo(int index, RadioGroup group, int checkedId) {
        // Checking the tab that is already current does nothing, and the extra listener is not
        // called.
        if (index != currentIndex) {

            // index must be below fragments.length; a group with more buttons than fragments
            // throws here.
            Fragment fragment = fragments[index];
            FragmentTransaction ft =  beginTransaction(index);
            // These lifecycle callbacks are called by hand, before the hide and show transaction
            // commits.
            fragments[currentIndex].onPause();
            fragment.onResume();
            ft.hide(fragments[currentIndex]).show(fragment).commit();
            currentIndex = index;
            if (tabListener != null) {
                tabListener.onExtraCheckedChanged(group, checkedId, index);
            }
        }
    }

    public void setOnRgsExtraCheckedChangedListener(
            OnRgsExtraCheckedChangedListener trigger) {
        this.tabListener = trigger;
    }

    /**
     * A null array becomes an empty one, so the loops over fragments need no null check. Replacing
     * the array after construction adds or hides nothing by itself.
     */
    public void setFragments(Fragment[] fragments){
        if(fragments != null){
            this.fragments = fragments;
        }else {
            this.fragments = new Fragment[0];
        }
    }

    public int getCurrentIndex(){
        return currentIndex;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Matching uses each button's place among the group's direct children, so buttons must
        // appear in the same order as the fragments.
        for (int i = 0; i < radioGroup.getChildCount(); i++) {
            if (radioGroup.getChildAt(i).getId() == checkedId) {
                switchTo(i, group, checkedId);
            }
        }
    }

    /**
     * position is the index of the fragment that was just shown.
     */
    public interface OnRgsExtraCheckedChangedListener {
        void onExtraCheckedChanged(RadioGroup group, int checkedId, int position);
    }

}
