/*
 * Shows a list of ten placeholder entries and lets the user switch an edit mode that reveals a
 * delete icon on each row. onCreate looks up the views, fills collectList through getData,
 * attaches MyAdapter and then registers the click listeners. That order matters because setAdapter
 * and setListener use the view fields that findViewById assigns. The isEdit flag is shared:
 * onClick flips it and asks for a redraw, and MyAdapter.getView reads it when it builds each row.
 */
package com.zentaria.foxconntv.wo;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.foxconntv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的收藏
 */
public class CollectionActivity extends Activity implements View.OnClickListener {
    private Context context;
    /**
     * When true, getView shows each row's delete icon; when false, the icon is hidden.
     */
    private boolean isEdit = false;
    /**
     * Holds Integer placeholders; the adapter uses only its size and never reads the elements.
     */
    private List<Object> collectList;
    private MyAdapter adapter;
    private TextView backBtn;
    private TextView editBtn;
    private ListView collectListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collection);
        context = this;
        findViewById();
        // Must exist before getData adds to it and before the adapter's getCount reads it.
        collectList = new ArrayList<Object>();
        getData();
        adapter = new MyAdapter();
        collectListView.setAdapter(adapter);
        setListener();
    }

    /**
     * Adds the integers 0 through 9, so the list shows ten rows.
     */
    private void getData() {
        for (int i = 0; i < 10; i++) {
            collectList.add(i);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_collection_back_btn:
                finish();
                break;
            case R.id.activity_collection_title_edit_btn:
                // notifyDataSetChanged below makes the ListView call getView again for the visible
                // rows, which is how the new isEdit value reaches the delete icons.
                isEdit = !isEdit;
                if (isEdit) {
                    editBtn.setText("完成");
                    adapter.notifyDataSetChanged();
                } else {
                    editBtn.setText("编辑");
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    private void findViewById() {
        backBtn = (TextView) findViewById(R.id.activity_collection_back_btn);
        editBtn = (TextView) findViewById(R.id.activity_collection_title_edit_btn);
        collectListView = (ListView) findViewById(R.id.activity_collection_list_view);
    }

    private void setListener() {
        backBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        collectListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return collectList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; because collectList holds i at index i, this equals the
            // stored element.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new wrapper and inflates a new row on every call; convertView is ignored,
            // so no row view is reused.
            LinearLayout ll = new LinearLayout(context);
            ViewHolder vh;
            View view;
            // With a null parent, the row root's own layout parameters are not applied; the
            // LayoutParams built below set its width and height when it is added to the wrapper.
            view = LayoutInflater.from(context).inflate(R.layout.collection_video_list_item, null, false);
            vh = new ViewHolder();
            vh.videoImage = (ImageView) view.findViewById(R.id.my_collection_list_item_image);
            vh.deleteImage = (ImageView) view.findViewById(R.id.my_collection_list_item_image_delete);
            vh.videoName = (TextView) view.findViewById(R.id.my_collection_list_item_video_name);
            vh.videoDesc = (TextView) view.findViewById(R.id.my_collection_list_item_video_desc);
            vh.playQty = (TextView) view.findViewById(R.id.my_collection_list_item_play_text);
            vh.zanQty = (TextView) view.findViewById(R.id.my_collection_list_item_zan_text);
            vh.commentQty = (TextView) view.findViewById(R.id.my_collection_list_item_comment_text);

            if (isEdit) {
                vh.deleteImage.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE keeps the icon's space in the layout, so row content does not shift
                // when edit mode is toggled.
                vh.deleteImage.setVisibility(View.INVISIBLE);
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Every row but the last gets a negative bottom margin that is larger toward the top
            // of the list. With ten rows, position 0 gives -(10-0)*20-100 = -300, position 8 gives
            // -(10-8)*20-100 = -140, and position 9 keeps a margin of 0.
            if (position < collectList.size() - 1) {
                params.bottomMargin = -(collectList.size() - position) * 20 - 100;
            }
            ll.addView(view, params);
            ll.setBackgroundResource(R.drawable.transpart_bg);
            return ll;
        }
    }

    /**
     * Groups the row's child views that getView looks up by id.
     */
    class ViewHolder {
        ImageView videoImage;
        ImageView deleteImage;
        TextView videoName;
        TextView videoDesc;
        TextView playQty;
        TextView zanQty;
        TextView commentQty;
    }
}
