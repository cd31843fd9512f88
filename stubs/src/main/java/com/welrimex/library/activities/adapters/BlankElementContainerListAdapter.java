// Replacement of the maker's library com.welrimex.library, written from this project's calls.
package com.welrimex.library.activities.adapters;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welrimex.library.activities.adapters.objects.BlankElement;
import com.welrimex.library.activities.adapters.objects.BlankElementContainer;

import java.util.List;

/**
 * Draws each container as a row of weighted cells, first element first. Views are built in code
 * and never reused.
 */
public class BlankElementContainerListAdapter extends BaseAdapter {

    private final Context context;

    private final List<BlankElementContainer> list;

    public BlankElementContainerListAdapter(Context context, List<BlankElementContainer> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public BlankElementContainer getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BlankElementContainer container = list.get(position);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int padding = dp(4);
        row.setPadding(padding, padding, padding, padding);
        if (container.backgroundColorRes != null) {
            row.setBackgroundColor(getColor(container.backgroundColorRes));
        }
        float textSize = container.textSizeDimenRes != null
                ? context.getResources().getDimension(container.textSizeDimenRes)
                : TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, context.getResources().getDisplayMetrics());
        if (container.firstElement != null) {
            row.addView(createCell(container.firstElement, true, textSize));
        }
        for (BlankElement element : container.elements) {
            row.addView(createCell(element, false, textSize));
        }
        return row;
    }

    /**
     * A vertical cell: the label (when not null) in small text over the value.
     */
    private View createCell(BlankElement element, boolean isFirstElement, float textSize) {
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,
                element.weight == null ? 1f : element.weight.floatValue()));
        if (element.gravity != null) {
            cell.setGravity(element.gravity);
        }

        if (element.label != null) {
            TextView label = new TextView(context);
            label.setText(element.label);
            label.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize * 0.75f);
            if (element.gravity != null) {
                label.setGravity(element.gravity);
            }
            cell.addView(label);
        }

        if (isFirstElement && element.value instanceof Integer) {
            // An Integer in the first element is a drawable resource
            ImageView image = new ImageView(context);
            image.setImageResource((Integer) element.value);
            image.setAdjustViewBounds(true);
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            image.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(32)));
            cell.addView(image);
        } else {
            TextView value = new TextView(context);
            value.setText(element.value == null ? "" : String.valueOf(element.value));
            value.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            if (element.colorRes != null) {
                value.setTextColor(getColor(element.colorRes));
            }
            if (element.gravity != null) {
                value.setGravity(element.gravity);
            }
            cell.addView(value);
        }
        return cell;
    }

    @SuppressWarnings("deprecation")
    private int getColor(int colorRes) {
        return context.getResources().getColor(colorRes);
    }

    private int dp(int value) {
        return Math.round(value * context.getResources().getDisplayMetrics().density);
    }
}
