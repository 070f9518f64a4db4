/*
 * Shows a fixed list of nine columns and fills in each row's latest episode from a server
 * response. getData loads the nine icons whose order matches lanMuName. initData fetches on a
 * background thread into tempList and signals the handler with a message code. The handler, on the
 * thread that created it, moves tempList into list, rebuilds the adapter and hides the loading
 * view. A row click opens the play screen with the row's title index and, when known, its column
 * id.
 */
package com.zentaria.foxconntv.lanmu;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.zentaria.foxconntv.R;
import com.zentaria.foxconntv.base.BaseFragment;
import com.zentaria.foxconntv.global.FTVConstant;
import com.zentaria.foxconntv.lanmu.play.PlayActivityPrograma;
import com.zentaria.foxconntv.util.GsonTools;
import com.zentaria.foxconntv.util.HttpUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ProgramaAllFragment extends BaseFragment {

	private ListView gridView;
	private RelativeLayout loadingLayout;
	/**
	 * list is what the adapter shows and clicks read; tempList is filled by the worker thread and
	 * drained by the handler, so the two threads share it.
	 */
	private List<Map<String, String>> list;
	private List<Map<String, String>> tempList;
	private MyAdapter adapter;
	private View view;
	private List<Drawable> picList;
	/**
	 * Nine names whose positions match the drawables added in getData and the rows of the server
	 * list.
	 */
	private String[] lanMuName = new String[] { "公司新闻", "关注", "总裁讲坛", "周末去哪儿",
			"过影吧", "大家来说事", "温馨点歌", "安全说吧", "心灵家园" };

	@Override
	public View initView(LayoutInflater inflater) {

		view = inflater.inflate(R.layout.programa_all_columns_layout, null,
				false);
		gridView = (ListView) view.findViewById(R.id.programa_all_columns_grid);
		loadingLayout = (RelativeLayout) view
				.findViewById(R.id.programa_all_loading_layout);

		list = new ArrayList<Map<String, String>>();
		tempList = new ArrayList<Map<String, String>>();
		// 获取栏目数据
		getData();

		// 单项列表点击事件
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				Intent intent = new Intent(ProgramaAllFragment.this
						.getActivity(), PlayActivityPrograma.class);
				// Title index is offset by 10; row 0 sends 10 and row 8 sends 18.
				intent.putExtra("titleId", 10 + position);

				// With loaded data and an "id", the id is parsed with Integer.valueOf, which
				// throws NumberFormatException on non-numeric text.
				if (list.size() > 0 && list.get(position).get("id") != null) {
					// 发送栏目id
					intent.putExtra("cid", Integer.valueOf(list.get(position)
							.get("id")));
					startActivity(intent);
				} else if (list.size() > 0 && list.get(position).get("id") == null) {
					// 栏目无节目更新
					startActivity(intent);
				} else {
					// An empty list means no data has arrived or the fetch failed, so no screen
					// opens.
					Toast.makeText(getActivity(), "网络异常", Toast.LENGTH_SHORT)
							.show();
				}
			}
		});
		return view;
	}

	// 数据显示逻辑
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {

			hasInitData = true;
			// Every message, errors included, rebuilds the rows. After a failed fetch list is
			// empty, so all nine rows show their names with blank update text.
			list.clear();
			list.addAll(tempList);
			tempList.clear();
			adapter = new MyAdapter(list);
			gridView.setAdapter(adapter);
			loadingLayout.setVisibility(View.GONE);

			switch (msg.what) {
			// Message 293 has no case, so a successful load only refreshes the rows without a
			// toast.
			case 291:// 无网络

				Toast.makeText(getActivity(), "无可用网络", Toast.LENGTH_SHORT)
						.show();
				break;

			case 292:
				Toast.makeText(getActivity(), "服务器暂无响应,请稍后重试",
						Toast.LENGTH_SHORT).show();
				break;

			default:
				break;
			}
		}

	};

	/**
	 * 栏目数据
	 */
	private void getData() {

		// The add order must match lanMuName, because the adapter reads both arrays at the same
		// position.
		picList = new ArrayList<Drawable>();

		picList.add(getActivity().getResources().getDrawable(
				R.drawable.programa_news));
		picList.add(getActivity().getResources().getDrawable(
				R.drawable.programa_concern));
		picList.add(getActivity().getResources().getDrawable(
				R.drawable.programa_boss));
		picList.add(getActivity().getResources().getDrawable(
				R.drawable.programa_go_where));
		picList.add(getActivity().getResources().getDrawable(
				R.drawable.programa_movie));
		picList.add(getActivity().getResources().getDrawable(
				R.drawable.programa_shuoba));
		picList.add(getActivity().getResources().getDrawable(
				R.drawable.programa_sing));
		picList.add(getActivity().getResources().getDrawable(
				R.drawable.programa_safty));
		picList.add(getActivity().getResources().getDrawable(
				R.drawable.programa_heart));
	}

	@Override
	public void initData() {
		new Thread(new Runnable() {

					@Override
					public void run() {
						// When the shared network flag is false, no request is made and message
						// 291 is sent at once.
						if (FTVConstant.isNetConnected) {
							String path = "http://tv.example:8080/zentariaTV/servlet/AppManager?what=lmStage";
							// 子线程利用handle更新UI
							try {
								String result = HttpUtils.getRequest(path);
								// A null or empty response sends no message, so the loading layout
								// stays visible and the rows keep their current state.
								if (result != null && !"".equals(result)) {

									tempList.clear();

									tempList = GsonTools.getList(result);

									if (list == null) {
										handler.sendEmptyMessage(292);
									} else {
										handler.sendEmptyMessage(293);
									}
								}
							} catch (Exception e) {
								// Any failure, including a request or parse exception, reports as
								// 292.
								e.printStackTrace();
								handler.sendEmptyMessage(292);
							}
						} else {
							handler.sendEmptyMessage(291);
						}
					}
				}).start();

	}

	private class MyAdapter extends BaseAdapter {

		private List<Map<String, String>> myList;

		public MyAdapter(List<Map<String, String>> mList) {
			myList = mList;
		}

		@Override
		public int getCount() {
			// The row count comes from the nine icons, not the server data. A non-empty server
			// list therefore needs at least nine entries, in the same order as lanMuName.
			return picList.size();
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			// Rows are recycled: a new row caches its child views in a ViewHolder tag, and a
			// reused row reads them back.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = LayoutInflater.from(getActivity()).inflate(
						R.layout.programa_gridview_item_layout, null);

				holder.newImage = (ImageView) convertView
						.findViewById(R.id.programa_grid_item_new_image);
				holder.mainImage = (ImageView) convertView
						.findViewById(R.id.programa_grid_item_main_image);
				holder.titleText = (TextView) convertView
						.findViewById(R.id.programa_grid_item_name);
				holder.updateText = (TextView) convertView
						.findViewById(R.id.programa_grid_item_update);
				holder.timeText = (TextView) convertView
						.findViewById(R.id.programa_grid_item_time);
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.titleText.setText(lanMuName[position]);
			// Reset on every bind because recycled rows may still show the unread icon from an
			// earlier position.
			holder.newImage.setImageResource(R.drawable.programa_read_yes);
			holder.mainImage.setImageDrawable(picList.get(position));

			if (myList != null && myList.size() != 0) {
				Map<String, String> tempMap = myList.get(position);

				// A "stage" value marks a column with content; e.g. stage "12" shows 更新至12期 with
				// the time and the unread icon.
				if (tempMap.get("stage") != null) {// 有节目
					holder.timeText.setText(tempMap.get("time"));
					holder.updateText.setText("更新至" + tempMap.get("stage")
							+ "期");
					holder.newImage.setImageResource(R.drawable.programa_read_no);
				} else {// 节目空
					holder.timeText.setText("");
					holder.updateText.setText("暂无节目");
				}
			} else {// 初始化
				holder.timeText.setText("");
				holder.updateText.setText("");
				holder.newImage.setImageResource(R.drawable.programa_read_yes);
			}

			return convertView;
		}

		class ViewHolder {
			ImageView newImage;
			ImageView mainImage;
			TextView titleText;
			TextView timeText;
			TextView updateText;
		}
	}
}
