/*
 * Turns the records in the results list into rows of the maybe_likeitems layout. Each getView call
 * inflates a fresh row, has bindViews look up its child views into the adapter's fields, and fills
 * them from the record at that position. Those fields are shared and replaced on every call, so
 * they refer only to the row currently being built. results starts empty, and getCount reflects
 * whatever the public list holds.
 */
package com.elnetro.app.ui.findjob.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.findjob.bean.QueryJobInfo_Result;

import java.util.ArrayList;

public class JobRecommendAdapter extends BaseAdapter {
	public Context context;
	private View itemView;
	private TextView positionName, distanceView;
	private TextView companyName;

	private TextView salary;

	private TextView distance;

	private ImageView nearIcon;

	private View rootLayout;

	private TextView reward;

	private LinearLayout rewardLayout;

	private TextView publishTime;
	public ArrayList<QueryJobInfo_Result> results;

	private String cityName;

	public JobRecommendAdapter(Context context, String cityName) {
		this.context = context;
		this.cityName = cityName;
		this.results = new ArrayList<QueryJobInfo_Result>();
	}

	@Override
	public int getCount() {
		return results.size();
	}

	@Override
	public Object getItem(int position) {
		return results.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// convertView is not reused, so every row starts from a freshly inflated layout with
		// default visibilities; that is why the distance label only ever needs hiding, never
		// re-showing.
		itemView = View.inflate(context, R.layout.maybe_likeitems, null);

		bindViews();

		QueryJobInfo_Result jobInfo = results.get(position);

		if (jobInfo != null) {
			distance.setText(jobInfo.Distance);
			// Both operands are evaluated, which does no harm because equals on null returns
			// false; a null or placeholder distance hides the distance label.
			if (("未知".equals(jobInfo.Distance)) | (jobInfo.Distance == null)) {
				distanceView.setVisibility(View.GONE);
			}

			positionName.setText(jobInfo.PositionName);
			companyName.setText(jobInfo.EnterpriseName);
			salary.setText(jobInfo.Salary);
			publishTime.setText(jobInfo.PublishTime);

			nearIcon.setOnClickListener(new JobItemClickListener(this));
			// Example: Reward "50" shows the reward strip with that text and switches to the bg
			// background; Reward "0" or null hides the strip.
			Boolean isReward = jobInfo.Reward != null
					& !"0".equals(jobInfo.Reward);

			if (isReward) {
				rootLayout.setBackgroundResource(R.drawable.bg);
				rewardLayout.setVisibility(View.VISIBLE);
				reward.setText(jobInfo.Reward);
			} else {
				rewardLayout.setVisibility(View.GONE);
			}
		}

		return itemView;
	}

	private void bindViews() {
		positionName = (TextView) itemView
				.findViewById(R.id.tv_maybelike_positionname_content);
		distanceView = (TextView) itemView.findViewById(R.id.distance);

		companyName = (TextView) itemView
				.findViewById(R.id.tv_maybelike_companyname_content);
		salary = (TextView) itemView
				.findViewById(R.id.tv_maybelike_salrly_content);
		distance = (TextView) itemView
				.findViewById(R.id.tv_maybelike_distance_content);
		nearIcon = (ImageView) itemView.findViewById(R.id.iv_search_near);
		rootLayout = itemView.findViewById(R.id.rl_total);
		reward = (TextView) itemView.findViewById(R.id.tv_xuanshang);
		rewardLayout = (LinearLayout) itemView.findViewById(R.id.ll_xuanshang);
		publishTime = (TextView) itemView
				.findViewById(R.id.tv_maybelike_publishdatetime_content);

	}

}
