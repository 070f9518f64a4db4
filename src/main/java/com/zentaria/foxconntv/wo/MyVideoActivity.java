/*
 * Lists ten placeholder videos and lets the title button switch a manage mode that changes the
 * button's label. onCreate looks up the views, fills videoList through getData, attaches MyAdapter
 * and then sets the listeners, in an order where each step uses fields set by the steps before it.
 * Unlike the collection screen, this adapter reuses row views through convertView and a ViewHolder
 * stored as each row's tag. onClick flips isEdit and asks the list to redraw.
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
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.foxconntv.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的视频
 */
public class MyVideoActivity extends Activity implements View.OnClickListener {
    private Context context;
    /**
     * Flipped by the title button; its value decides whether the button reads "完成" or "管理".
     */
    private boolean isEdit = false;
    /**
     * Holds Integer placeholders; the adapter uses only its size.
     */
    private List<Object> videoList;
    private MyAdapter adapter;
    private TextView backBtn;
    private TextView editBtn;
    private ListView videoListView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_video);
        context = this;
        findViewById();
        videoList = new ArrayList<Object>();
        getData();
        adapter = new MyAdapter();
        videoListView.setAdapter(adapter);
        setListener();
    }

    /**
     * Adds the integers 0 through 9, so the list shows ten rows.
     */
    private void getData() {
        for (int i = 0; i < 10; i++) {
            videoList.add(i);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_my_video_back_btn:
                finish();
                break;
            case R.id.activity_my_video_title_edit_btn:
                // Flips the mode, then sets the matching label and redraws the visible rows.
                isEdit = !isEdit;
                if (isEdit) {
                    editBtn.setText("完成");
                    adapter.notifyDataSetChanged();
                } else {
                    editBtn.setText("管理");
                    adapter.notifyDataSetChanged();
                }

                break;
        }
    }

    private class MyAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return videoList.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself; because videoList holds i at index i, this equals the
            // stored element.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder vh;
            // convertView is null only when the ListView has no recycled row to offer. The row is
            // then inflated and its children are looked up once; otherwise the holder is read back
            // from the tag, which avoids repeated findViewById calls.
            if (convertView == null) {
                // With a null parent, the row root's layout parameters are not applied when
                // inflating.
                convertView = LayoutInflater.from(context).inflate(R.layout.my_video_list_item, null, false);
                vh = new ViewHolder();
                vh.videoImage = (ImageView) convertView.findViewById(R.id.my_video_list_item_image);
                vh.uploadTime = (TextView) convertView.findViewById(R.id.my_video_list_item_upload_time_text);
                vh.videoName = (TextView) convertView.findViewById(R.id.my_video_list_item_video_name);
                vh.videoDesc = (TextView) convertView.findViewById(R.id.my_video_list_item_video_desc);
                vh.playQty = (TextView) convertView.findViewById(R.id.my_video_list_item_play_text);
                vh.zanQty = (TextView) convertView.findViewById(R.id.my_video_list_item_zan_text);
                vh.commentQty = (TextView) convertView.findViewById(R.id.my_video_list_item_comment_text);

                // Pairs the holder with this row view, so that a later pass that recycles the view
                // can get it back with getTag.
                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            // No data for the position is bound to the views, so every row shows the layout's
            // default content.
            return convertView;
        }
    }

    private void findViewById() {
        backBtn = (TextView) findViewById(R.id.activity_my_video_back_btn);
        editBtn = (TextView) findViewById(R.id.activity_my_video_title_edit_btn);
        videoListView = (ListView) findViewById(R.id.activity_my_video_list_view);
    }

    private void setListener() {
        backBtn.setOnClickListener(this);
        editBtn.setOnClickListener(this);
        videoListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    /**
     * Caches a row's child views so that a recycled row does not need new lookups by id.
     */
    class ViewHolder {
        ImageView videoImage;
        TextView videoName;
        TextView videoDesc;
        TextView uploadTime;
        TextView playQty;
        TextView zanQty;
        TextView commentQty;
    }
}
