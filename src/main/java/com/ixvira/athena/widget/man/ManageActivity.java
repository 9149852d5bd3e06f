package com.ixvira.athena.widget.man;

import android.os.Bundle;

import com.ixvira.athena.R;
import com.ixvira.athena.widget.BaseActivity;

/**
 * Hosts ManageFragment, handing on the extras ("apply_stat") as its arguments. The fragment
 * loads on its first show, as a tab does, so it is added hidden and shown once started.
 */
public class ManageActivity extends BaseActivity {

    private ManageFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage);
        enableBackNavigation();
        fragment = (ManageFragment) getSupportFragmentManager().findFragmentById(R.id.manage_panel);
        if (fragment == null) {
            fragment = new ManageFragment();
            fragment.setArguments(extras2);
            getSupportFragmentManager().beginTransaction().add(R.id.manage_panel, fragment).hide(fragment).commit();
        } else {
            // A restored panel comes back shown; hidden again, onStart shows it and it loads.
            getSupportFragmentManager().beginTransaction().hide(fragment).commit();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (fragment.isHidden()) {
            getSupportFragmentManager().beginTransaction().show(fragment).commit();
        }
    }
}
