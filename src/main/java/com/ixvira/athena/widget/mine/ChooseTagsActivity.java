/*
 * First-run tag picker: loads the available reading tags into a grid, lets the user mark some,
 * saves their ids and opens the main screen. The tags list, the selectedTags list and the adapter
 * are package fields shared with the load, item-click and submit callbacks. The grid has no
 * adapter until initAdapter runs, and that call needs tags already set, since every adapter method
 * reads it.
 */
package com.ixvira.athena.widget.mine;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvira.athena.R;
import com.ixvira.athena.model.ReadTagData;
import com.ixvira.athena.request.TagService;
import com.ixvira.athena.widget.BaseActivity;
import com.ixvira.athena.widget.MainActivity;
import com.ixvira.athena.widget.PreloadDialog;
import com.ixvira.seiya.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the reading tags, saves them and goes on to the main screen.
 */
public class ChooseTagsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until loaded; TagsAdapter reads it in getCount, getItem and getView.
     */
    List<ReadTagData> tags;
    /**
     * Starts empty, so a submit before any pick stops at the toast.
     */
    List<ReadTagData> selectedTags = new ArrayList<>();
    BaseAdapter adapter;
    private GridView gridView;
    private PreloadDialog loadingDialog;
    private TagService tagService = new TagService();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_tags);
        pageRefer = "choose_tags";
        loadingDialog = new PreloadDialog(this);
        gridView = (GridView) findViewById(R.id.read_choose_gridview);
        // The listener is attached now, but the grid shows nothing to tap until an adapter exists.
        gridView.setOnItemClickListener(new ChooseTagsItemClickListener(this));
        findViewById(R.id.read_choose_confirm).setOnClickListener(this);
        // Shown before loading starts; hideLoading closes it.
        loadingDialog.show();
        tagService.loadTags(new ChooseTagsLoadCallback(this, application2));
    }

    final void initAdapter() {
        adapter = new TagsAdapter();
        gridView.setAdapter(adapter);
    }

    final void hideLoading() {
        if (loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    final void goToMain() {
        // Starts MainActivity without finishing this screen.
        startActivity(new Intent(this, MainActivity.class));
    }

    @Override
    public void onClick(View v) {
        if (selectedTags.isEmpty()) {
            ToastUtils.showShort(application2, "请至少选择一个标签");
            return;
        }
        // Joins the ids with commas and no trailing comma; a comma is added only once the builder
        // is non-empty, so tags 3, 7 and 9 give "3,7,9".
        StringBuilder ids = new StringBuilder();
        for (ReadTagData tag : selectedTags) {
            ids.append(ids.length() == 0 ? "" : ",").append(tag.getId());
        }
        loadingDialog.show();
        tagService.saveTags(application2.userId, ids.toString(), new ChooseTagsSubmitCallback(this, application2));
    }

    class TagsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return tags.size();
        }

        @Override
        public ReadTagData getItem(int position) {
            return tags.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position doubles as the id; rows carry no stable id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ChooseTagsViewHolder holder;
            // A new row is inflated once and its child views are cached in a holder stored as the
            // view tag; recycled rows reuse that holder.
            if (convertView == null) {
                convertView = layoutInflater2.inflate(R.layout.choose_tags_item, parent, false);
                holder = new ChooseTagsViewHolder(ChooseTagsActivity.this);
                holder.checkView = (ImageView) convertView.findViewById(R.id.read_choose_item_choose);
                holder.nameView = (TextView) convertView.findViewById(R.id.read_choose_item_txt);
                holder.backgroundView = (ImageView) convertView.findViewById(R.id.read_choose_item_img);
                convertView.setTag(holder);
            } else {
                holder = (ChooseTagsViewHolder) convertView.getTag();
            }
            ReadTagData tag = getItem(position);
            holder.nameView.setText(tag.getName());
            // INVISIBLE rather than GONE keeps the check mark's space, so rows keep their size
            // when picked.
            holder.checkView.setVisibility(tag.isChoosed() ? View.VISIBLE : View.INVISIBLE);
            // The selected state lets the background draw differently for picked tags.
            holder.backgroundView.setSelected(tag.isChoosed());
            return convertView;
        }
    }
}
