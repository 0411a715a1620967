/*
 * List adapter that shows each ItemTextValueDto's Text in a plain TextView built in code, with no
 * layout file. Rows are recycled through a TextViewHolder stored as the view's tag.
 */
package com.elnetro.app.ui.myresume.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;

import java.util.List;

/**
 * 选择对话框的列表适配器，每项一行文字（ItemTextValueDto.Text）
 */
public class ItemListAdapter extends BaseAdapter {

    private Context context;

    private List<ItemTextValueDto> items;

    public ItemListAdapter(Context context, List<ItemTextValueDto> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list shows as empty instead of throwing; getItem and getView are reached only
        // when the count is positive.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is used as the id, so ids are not stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextViewHolder holder;
        if (convertView == null) {
            holder = new TextViewHolder(this);
            TextView text = new TextView(context);
            // Converts 12 dp to pixels: at density 2.0 the padding is 24 px, truncated toward
            // zero.
            int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
            text.setPadding(padding, padding, padding, padding);
            holder.setText(text);
            convertView = text;
            convertView.setTag(holder);
        } else {
            // A recycled row reuses the holder attached when the row was first created.
            holder = (TextViewHolder) convertView.getTag();
        }
        holder.getText().setText(items.get(position).Text);
        return convertView;
    }
}
