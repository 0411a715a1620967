/*
 * Row holder that keeps one TextView together with the ItemListAdapter passed to its constructor.
 */
package com.elnetro.app.ui.myresume.view;

import android.widget.TextView;

//item的ViewHolder
class TextViewHolder {

    private TextView text;

    final ItemListAdapter adapter;

    TextViewHolder(ItemListAdapter itemListAdapter) {
        this.adapter = itemListAdapter;
    }

    public TextView getText() {
        return text;
    }

    public void setText(TextView text) {
        this.text = text;
    }
}
