/*
 * Lists the steps of a trajectory, each with a time and a status text, reusing rows through a
 * TrajectoryViewHolder kept in the row tag. A status that contains the interview invitation phrase
 * shows the offer time row with its ProgressTime and paints all three texts black. Any other
 * non-null status hides that row and uses the normal text color. The adapter's public view fields
 * are reassigned on every bind and refer to the last row bound.
 */
package com.elnetro.app.ui.center.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.center.bean.NameAndTimeBean;

import java.util.List;

public class TrajectoryAdapter extends BaseAdapter {

private Context context;

public List<NameAndTimeBean> items;

public TrajectoryAdapter(Context context, List<NameAndTimeBean> items) {
this.context = context;
this.items = items;
}

public TextView timeView,detailView,offerTimeView;
public LinearLayout offerTimeLayout;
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
	NameAndTimeBean bean = items.get(position);
	// The first use of a row inflates detailtrajectory_item and caches its four views; later binds
	// read them back from the tag.
	if (convertView == null) {
		final TrajectoryViewHolder holder = new TrajectoryViewHolder(this);
	convertView = LayoutInflater.from(context).inflate(R.layout.detailtrajectory_item, null);
	timeView = (TextView) convertView.findViewById(R.id.tv_time);
	detailView = (TextView) convertView.findViewById(R.id.tv_detail);
	offerTimeLayout = (LinearLayout) convertView.findViewById(R.id.ll_offerTime);
	offerTimeView = (TextView) convertView.findViewById(R.id.tv_offerTime);
	holder.timeView = timeView;
	holder.detailView = detailView;
	holder.offerTimeLayout = offerTimeLayout;
	holder.offerTimeView = offerTimeView;

	convertView.setTag(holder);

	} else {
		final TrajectoryViewHolder holder = (TrajectoryViewHolder) convertView.getTag();
		timeView = holder.timeView;
		detailView = holder.detailView;
		offerTimeLayout = holder.offerTimeLayout;
		offerTimeView = holder.offerTimeView;
	}
	timeView.setText(bean.Time);
	detailView.setText(bean.Status);
	// A null Status sets no color or visibility, so the row keeps whatever its previous item left.
	// In the other branch, INVISIBLE rather than GONE keeps the offer time row's space in the
	// layout.
	if (bean.Status != null)
	{
		if(bean.Status.contains("向您发出面试邀请")){
			offerTimeLayout.setVisibility(View.VISIBLE);
			offerTimeView.setText(bean.ProgressTime);
			timeView.setTextColor(Color.parseColor("#000000"));
			offerTimeView.setTextColor(Color.parseColor("#000000"));
			detailView.setTextColor(Color.parseColor("#000000"));
		}else{
			timeView.setTextColor(context.getResources().getColor(R.color.postextclo1));
			detailView.setTextColor(context.getResources().getColor(R.color.postextclo1));
			offerTimeLayout.setVisibility(View.INVISIBLE);
		}
	}
return convertView;
}
}
