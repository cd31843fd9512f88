// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.activities.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Sections one after another: a header row with the title (not clickable), then the rows of the
 * section's adapter. Add every section before the list gets this adapter.
 */
public class BlankSeparatedListAdapter extends BaseAdapter {

    private static final int TYPE_HEADER = 0;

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
        for (int i = 0; i < adapters.size(); i++) {
            int size = adapters.get(i).getCount() + 1;
            if (position == 0) {
                return titles.get(i);
            } else if (position < size) {
                return adapters.get(i).getItem(position - 1);
            }
            position -= size;
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        int count = 1;
        for (Adapter adapter : adapters) {
            count += adapter.getViewTypeCount();
        }
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = 1;
        for (Adapter adapter : adapters) {
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return TYPE_HEADER;
            } else if (position < size) {
                int type = adapter.getItemViewType(position - 1);
                return type < 0 ? type : typeOffset + type;
            }
            position -= size;
            typeOffset += adapter.getViewTypeCount();
        }
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        for (Adapter adapter : adapters) {
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return false;
            } else if (position < size) {
                return !(adapter instanceof ListAdapter) || ((ListAdapter) adapter).isEnabled(position - 1);
            }
            position -= size;
        }
        return false;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        for (int i = 0; i < adapters.size(); i++) {
            Adapter adapter = adapters.get(i);
            int size = adapter.getCount() + 1;
            if (position == 0) {
                return createHeader(titles.get(i));
            } else if (position < size) {
                return adapter.getView(position - 1, convertView, parent);
            }
            position -= size;
        }
        return null;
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
