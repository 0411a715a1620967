/*
 * Shows activity messages from the caller's list as rows with a title and three label/value pairs,
 * reusing recycled rows through an ActivityListViewHolder stored as the row's tag. getView fills
 * the adapter's public view fields, either from a new inflation or from the holder, and then
 * writes into them, so those fields point at whichever row was bound last. Each bound row gets an
 * ActivityDeleteListener, which removes its entry by position after a store delete.
 */
package com.elnetro.app.ui.center.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.center.ListActionActivity;
import com.elnetro.app.ui.center.bean.ObtainMessageItemBean;

import java.util.List;

public class ActivityListAdapter extends BaseAdapter {

	private Context context;

	/**
	 * Shared with the caller and with ActivityDeleteListener, which removes entries from it;
	 * getCount reads its size on each call, so a removal shows on the next redraw.
	 */
	public List<ObtainMessageItemBean> items;
	private Dialog dialog = null;
	public ListActionActivity activity = null;

	public ActivityListAdapter(Context context, List<ObtainMessageItemBean> items) {
		this.context = context;
		this.items = items;

	}

	/**
	 * Scratch references to the views of the row being bound; each getView call overwrites them,
	 * so outside getView they refer to the row bound last.
	 */
	public TextView titleView, titleView2, valueView2, titleView3, valueView3, titleView4, valueView4;
	public ImageView locationIcon;
	public ImageView deleteIcon;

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
		ObtainMessageItemBean bean = items.get(position);
		ActivityListViewHolder holder;
		// A null convertView means there is no recycled row, so a new one is inflated, its views
		// are looked up once and cached in the holder tag; otherwise the cached views are reused
		// without another findViewById pass.
		if (convertView == null) {
			holder = new ActivityListViewHolder(this);
			convertView = LayoutInflater.from(context).inflate(R.layout.listactionitem, null);
			titleView = (TextView) convertView.findViewById(R.id.comtitle1);
			titleView2 = (TextView) convertView.findViewById(R.id.comtitle2);
			valueView2 = (TextView) convertView.findViewById(R.id.comtitle2value);
			titleView3 = (TextView) convertView.findViewById(R.id.comtitle3);
			valueView3 = (TextView) convertView.findViewById(R.id.comtitle3value);
			locationIcon = (ImageView) convertView.findViewById(R.id.img_location);
			titleView4 = (TextView) convertView.findViewById(R.id.comtitle4);
			valueView4 = (TextView) convertView.findViewById(R.id.comtitle4value);
			deleteIcon = (ImageView) convertView.findViewById(R.id.ivDeleteAction);

			holder.titleView = titleView;
			holder.titleView2 = titleView2;
			holder.valueView2 = valueView2;
			holder.titleView3 = titleView3;
			holder.valueView3 = valueView3;
			holder.titleView4 = titleView4;
			holder.valueView4 = valueView4;
			holder.locationIcon = locationIcon;
			holder.deleteIcon = deleteIcon;
			convertView.setTag(holder);
		} else {
			holder = (ActivityListViewHolder) convertView.getTag();
			titleView = holder.titleView;
			titleView2 = holder.titleView2;
			valueView2 = holder.valueView2;
			titleView3 = holder.titleView3;
			valueView3 = holder.valueView3;
			titleView4 = holder.titleView4;
			valueView4 = holder.valueView4;
			locationIcon = holder.locationIcon;
			deleteIcon = holder.deleteIcon;
		}
		if (bean != null) {
			// Type "2" rows show enterprise, position and salary; any other Type, null included,
			// shows time, place and bus line. Both branches rewrite every label and the value
			// color, because a recycled row may have last shown the other kind.
			if ("2".equals(bean.Type))
			{
				titleView.setText(bean.Careerfair); // 活动标题
				titleView2.setText("招聘企业：");
				valueView2.setText(bean.EnterpriseName);
				titleView3.setText("招聘职位：");
				valueView3.setText(bean.PositionName);
				titleView4.setText("薪        资：");
				valueView4.setTextColor(context.getResources().getColor(R.color.resume_chkbg));
				valueView4.setText(bean.Salary);
				locationIcon = holder.locationIcon;
				locationIcon.setVisibility(View.GONE);
			} else {
				titleView.setText(bean.Careerfair); // 活动标题
				titleView2.setText("活动时间："); // 活动时间
				titleView3.setText("活动地点："); // 活动地点
				titleView4.setText("公交路线："); // 公交路线
				valueView2.setText(bean.Time); // 活动时间
				valueView3.setText(bean.Place); // 活动地点
				valueView4.setText(bean.BusLine); // 公交路线
				valueView4.setTextColor(context.getResources().getColor(R.color.postextclo1)); // 公交路线
				locationIcon.setVisibility(View.GONE);
			}
			// A new listener on each bind replaces the one left by the row's previous item, so the
			// captured position matches the item now shown; a null bean leaves the earlier
			// listener in place.
			deleteIcon.setOnClickListener(new ActivityDeleteListener(this, bean, position));
		}
		return convertView;
	}

}
