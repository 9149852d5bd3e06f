/*
 * Lists the names from the apply_cities array resource, returns the tapped name to the caller as
 * the activity result under "location_result", and then closes.
 */
package com.ixvira.athena.widget;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.ixvira.athena.R;

/**
 * Picks a city. The result "location_result" is "province-city", or one name where the city is
 * a province of its own.
 */
public class CityChooseActivity extends BaseActivity implements AdapterView.OnItemClickListener {

    private String[] cities;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_choose);
        enableBackNavigation();
        // Kept in a field because onItemClick looks up the name by position in the same array the
        // adapter shows.
        cities = getResources().getStringArray(R.array.apply_cities);
        ListView listView = (ListView) findViewById(R.id.city_list);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent();
        // The list has no header, so position indexes cities directly: tapping the fourth row
        // returns cities[3].
        intent.putExtra("location_result", cities[position]);
        setResult(RESULT_OK, intent);
        finish();
    }
}
