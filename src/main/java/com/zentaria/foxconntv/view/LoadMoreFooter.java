/*
 * Owns the shared "load more" footer view. It is built once per list, added before the first
 * adapter, shown or hidden as loading more is allowed, and switched between idle and loading text;
 * the owning list supplies the click callback.
 */
package com.zentaria.foxconntv.view;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zentaria.foxconntv.R;

/**
 * 列表底部的“查看更多”，XListView与LoadVerticalXListView共用；点击即加载更多
 */
class LoadMoreFooter {

	final View view;
	private final TextView hint;
	private final View progress;
	private boolean added = false;

	LoadMoreFooter(ListView list, View.OnClickListener onClick) {
		view = LayoutInflater.from(list.getContext()).inflate(R.layout.xlistview_footer, list, false);
		hint = (TextView) view.findViewById(R.id.xlistview_footer_hint_textview);
		progress = view.findViewById(R.id.xlistview_footer_progressbar);
		view.setOnClickListener(onClick);
	}

	/** 底部在第一次设置适配器前加入，保证它总在最后一行 */
	void addOnce(ListView list) {
		// Prevents a second copy when setAdapter is called again.
		if (!added) {
			added = true;
			// The footer row is not selectable, so it never arrives as an item click.
			list.addFooterView(view, null, false);
		}
	}

	/** 不允许加载更多时隐藏 */
	void show(boolean visible) {
		view.setVisibility(visible ? View.VISIBLE : View.GONE);
		// Showing or hiding always returns the footer to the idle hint.
		setLoading(false);
	}

	void setLoading(boolean loading) {
		hint.setText(loading ? "正在加载..." : "查看更多");
		progress.setVisibility(loading ? View.VISIBLE : View.GONE);
	}
}
