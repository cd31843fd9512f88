// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.activities.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections one after another: a header row with the title (not clickable), then the rows of the
 * section's adapter. Add every section before the list gets this adapter.
 */
public class BlankSeparatedListAdapter extends BaseAdapter {

    private final Context context;

    private final List<String> titles = new ArrayList<String>();

    private final List<Adapter> adapters = new ArrayList<Adapter>();

    public BlankSeparatedListAdapter(Context context) {
        this.context = context;
    }

    public void addSection(Adapter adapter, String title) {
        titles.add(title);
        adapters.add(adapter);
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Adapter adapter : adapters) {
            count += adapter.getCount() + 1;
        }
        return count;
    }

    /**
     * The title for a header row, else the item of the section's adapter.
     */
    @Override
    public Object getItem(int position) {
        int[] at = locate(position);
        return at[1] < 0 ? titles.get(at[0]) : adapters.get(at[0]).getItem(at[1]);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /**
     * Header rows are not clickable.
     */
    @Override
    public boolean isEnabled(int position) {
        return locate(position)[1] >= 0;
    }

    /**
     * Rows are built anew each time, so no view is handed on for reuse.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int[] at = locate(position);
        return at[1] < 0 ? createHeader(titles.get(at[0])) : adapters.get(at[0]).getView(at[1], null, parent);
    }

    /**
     * The section of the row and its place in the section's adapter, -1 for the header.
     */
    private int[] locate(int position) {
        int section = 0;
        while (position > adapters.get(section).getCount()) {
            position -= adapters.get(section).getCount() + 1;
            section++;
        }
        return new int[]{section, position - 1};
    }

    private View createHeader(String title) {
        TextView header = new TextView(context);
        int padding = Math.round(6 * context.getResources().getDisplayMetrics().density);
        header.setPadding(padding, padding, padding, padding);
        header.setTypeface(Typeface.DEFAULT_BOLD);
        header.setText(title);
        return header;
    }
}
