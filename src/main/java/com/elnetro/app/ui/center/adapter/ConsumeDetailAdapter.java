/*
 * Lists consume detail entries as rows of description, time and amount, reusing rows through a
 * ConsumeDetailViewHolder stored as the row tag. Each getView call refreshes the adapter's public
 * view fields, from a new inflation or from the holder, and then writes the entry's three strings
 * into them.
 */
package com.elnetro.app.ui.center.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.center.bean.ConsumeDetailBean;

import java.util.List;

public class ConsumeDetailAdapter extends BaseAdapter {

private Context context;

public List<ConsumeDetailBean> items;

public ConsumeDetailAdapter(Context context, List<ConsumeDetailBean> items) {
this.context = context;
this.items = items;
}

/**
 * Reassigned by each getView call; after it returns, they point at the last row bound.
 */
public TextView descriptionView,timeView,amountView;

@Override
public int getCount() {
return items.size();
}

@Override
public Object getItem(int position) {
return items.get(position);
}

@Override
public long getItemId(int position) {
return position;
}

@Override
public View getView(int position, View convertView, ViewGroup parent) {
	ConsumeDetailBean bean = items.get(position);
	// The first use of a row inflates bankdetail_item and caches its three views in a holder tag,
	// so later binds skip the lookups.
	if (convertView == null) {
		final ConsumeDetailViewHolder holder = new ConsumeDetailViewHolder(this);
	convertView = LayoutInflater.from(context).inflate(R.layout.bankdetail_item, null);
	descriptionView = (TextView) convertView.findViewById(R.id.tv_detailDesc);
	timeView = (TextView) convertView.findViewById(R.id.tv_detailTime);
	amountView = (TextView) convertView.findViewById(R.id.tv_detailMoney);
	holder.descriptionView = descriptionView;
	holder.timeView = timeView;
	holder.amountView = amountView;

	convertView.setTag(holder);

	} else {
		final ConsumeDetailViewHolder holder = (ConsumeDetailViewHolder) convertView.getTag();
		descriptionView = holder.descriptionView;
		timeView = holder.timeView;
		amountView = holder.amountView;
	}
	// A null entry binds nothing, so a recycled row keeps the text of whatever entry it showed
	// before.
	if (bean != null) {
		descriptionView.setText(bean.Description);
		timeView.setText(bean.Time);
		amountView.setText(bean.Amount);
		
	}
return convertView;
}

}
