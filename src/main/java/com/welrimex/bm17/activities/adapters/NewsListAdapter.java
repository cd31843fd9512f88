/*
 * Binds each News item to a row of the layout given at construction, with the title and the body
 * in two text views. A recycled row is reused, and a new one is inflated only when none is passed
 * in.
 */
package com.welrimex.bm17.activities.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.welrimex.bm17.R;
import com.welrimex.bm17.model.objects.crud.News;

import java.util.List;

/**
 * Rows of news: the title over the body.
 */
public class NewsListAdapter extends ArrayAdapter<News> {

	/**
	 * getView is overridden, so it has to inflate this layout itself.
	 */
	private int layoutRes;

	public NewsListAdapter(Context context, int layoutRes, List<News> newsList) {
		super(context, layoutRes, newsList);
		this.layoutRes = layoutRes;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView;
		if (row == null) {
			// attachToRoot is false because the ListView adds the row itself.
			row = LayoutInflater.from(getContext()).inflate(layoutRes, parent, false);
		}
		News news = getItem(position);
		((TextView) row.findViewById(R.id.spinnerNewsTitle)).setText(news.title);
		((TextView) row.findViewById(R.id.spinnerNewsBody)).setText(news.body);
		return row;
	}

}
