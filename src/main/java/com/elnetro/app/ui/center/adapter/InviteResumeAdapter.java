/*
 * Lists interview invitations, each row showing position, salary, company, place and interview
 * time, with a delete button, an accept checkbox and a tappable info area. The adapter is the
 * click listener for all three controls; it tells them apart by view id and reads the row index
 * from the view's tag, which getView sets on every bind. Accepting sends a request through the
 * activity's loader with this adapter as the callback, and onSuccess then marks the last clicked
 * row accepted, saves it through InviteResumeDao and redraws. Deleting stores the mark returned by
 * InviteResumeDao in the activity's states map and removes the row locally.
 */
package com.elnetro.app.ui.center.adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.center.InviteResumeActivity;
import com.elnetro.app.ui.center.bean.InviteResume_Result_Position;
import com.elnetro.app.ui.center.dao.InviteResumeDao;
import com.elnetro.app.ui.findjob.PositionInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class InviteResumeAdapter extends BaseAdapter implements View.OnClickListener, RequestCallback {

	private LayoutInflater inflater;
	private InviteResumeActivity activity;

	/**
	 * Null until addPositions or setPositions runs; getCount and getPosition read it without a
	 * null check, so one of them must run before the list is shown.
	 */
	private List<InviteResume_Result_Position> positions;

	/**
	 * The row whose accept was sent last. onSuccess marks this row accepted, whatever rows were
	 * clicked or removed meanwhile.
	 */
	private InviteResume_Result_Position selectedPosition;

	public InviteResumeAdapter(InviteResumeActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity.getActivity());
	}

	public List<InviteResume_Result_Position> getPositions() {
		return this.positions;
	}

	@Override
	public Object onStart(RequestParams params) {
		return null;
	}

	@Override
	public void onSuccess(RequestParams params, Object results) {
		// Only a CommResBeanBoolean that reports success changes anything; any other result, like
		// any onError call, leaves the row unchanged.
		if (results instanceof CommResBeanBoolean) {
			CommResBeanBoolean bean = (CommResBeanBoolean) results;
			if (bean.isResultSuccess()) {
				selectedPosition.Status = 1;
				InviteResumeDao.save(selectedPosition);
				this.notifyDataSetChanged();
			}
		}
	}

	@Override
	public void onProgress(int progress) {
	}

	public InviteResume_Result_Position getPosition(int pos) {
		return positions.get(pos);
	}

	@Override
	public void onError(RequestParams params, Object throwable) {
	}

	/**
	 * The first call adopts the given list itself; later calls append into that same list.
	 */
	public void addPositions(ArrayList<InviteResume_Result_Position> items) {
		if (this.positions != null) {
			this.positions.addAll(items);
		} else {
			this.positions = items;
		}
	}

	/**
	 * Clears the old list before replacing it, so any other holder of that old list sees it empty.
	 */
	public void setPositions(List<InviteResume_Result_Position> items) {
		if (this.positions != null) {
			this.positions.clear();
		}
		this.positions = items;
	}

	/**
	 * Passes the row's ids, company, interview time and place to PositionInfoActivity and starts
	 * it for a result through the activity with request code 111. A row with Status 1 also gets
	 * be_offered set to true, and a null entry starts nothing.
	 */
	public void openPositionInfo(int position) {
		Intent intent = new Intent(activity.getActivity(), PositionInfoActivity.class);
		if (getPosition(position) != null) {
			intent.putExtra("isFromInviteResume", true);
			intent.putExtra("PositionNo", getPosition(position).PositionID);

			intent.putExtra("FK_CompanyNo", getPosition(position).EnterpriseID);
			intent.putExtra("EnterpriseName", getPosition(position).EnterpriseName);
			intent.putExtra("offer_date", getPosition(position).InterviewTime);
			intent.putExtra("offer_place", getPosition(position).WorkPlace);
			intent.putExtra("position", position);
			if (getPosition(position).Status == 1) {
				intent.putExtra("be_offered", true);
				intent.putExtra("position", position);
			}
		
			activity.startActivityForResult(intent ,111);
			
		}
	}

	@Override
	public int getCount() {
		return this.positions.size();
	}

	@Override
	public Object getItem(int position) {
		return getPosition(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		InviteResumeViewHolder holder;
		if (convertView == null) {
			holder = new InviteResumeViewHolder(this);
			// Inflates against parent with attachToRoot false, so the row root gets layout params
			// from the list. The three click listeners are set once per inflated row, because the
			// adapter itself handles clicks for every row.
			convertView = inflater.inflate(R.layout.center_invite_resume_item, parent, false);
			holder.companyNameView = (TextView) convertView.findViewById(R.id.tvEnterpriseName);
			holder.deleteButton = (ImageButton) convertView.findViewById(R.id.iBtnDel);
			holder.positionNameView = (TextView) convertView.findViewById(R.id.tvPositionName);
			holder.workPlaceView = (TextView) convertView.findViewById(R.id.tvWorkPlace);
			holder.interviewTimeView = (TextView) convertView.findViewById(R.id.tvInterviewTime);
			holder.salaryView = (TextView) convertView.findViewById(R.id.tvSalary);
			holder.checkBox = (CheckBox) convertView.findViewById(R.id.btnInviteStae);
			holder.layoutInfo = convertView.findViewById(R.id.layoutInfo);
			holder.deleteButton.setOnClickListener(this);
			holder.layoutInfo.setOnClickListener(this);
			holder.checkBox.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (InviteResumeViewHolder) convertView.getTag();
		}
		InviteResume_Result_Position bean = getPosition(position);
		holder.positionNameView.setText(bean.PositionName);
		holder.salaryView.setText(bean.Salary);
		holder.companyNameView.setText(bean.EnterpriseName);
		holder.workPlaceView.setText(bean.WorkPlace);
		holder.interviewTimeView.setText(bean.InterviewTime);
		// The index tags are rewritten on every bind, since a recycled row may now show a
		// different entry; onClick reads them back.
		holder.deleteButton.setTag(position);
		holder.checkBox.setTag(position);
		holder.layoutInfo.setTag(position);
		// Status 1, which onSuccess sets, shows the accepted look and makes the checkbox inert;
		// Status 0 restores the clickable accept state. Any other value leaves the styling the
		// recycled row already had.
		if (bean.Status == 1) {
			holder.checkBox.setBackgroundResource(R.drawable.common_btn_bg3);
			holder.checkBox.setText(R.string.invite_cb_state_true);
			holder.checkBox.setFocusable(false);
			holder.checkBox.setClickable(false);
		} else if (bean.Status == 0) {
			holder.checkBox.setBackgroundResource(R.drawable.common_btn_bg);
			holder.checkBox.setText(R.string.invite_cb_state_false);
			holder.checkBox.setFocusable(true);
			holder.checkBox.setClickable(true);
		}

		return convertView;
	}

	@Override
	public void onClick(View v) {
		// getView sets the tag as an Integer, so toString followed by Integer.valueOf recovers the
		// row index; for example, a tag of 3 gives position 3.
		int position = Integer.valueOf(v.getTag().toString());
		switch (v.getId()) {
			case R.id.btnInviteStae :
				// The row is stored before the request so that onSuccess knows which entry to
				// mark. The setChecked call reverts the toggle that the click already made, so the
				// checkbox's look follows Status rather than the checked flag.
				this.selectedPosition = getPosition(position);
				CheckBox cb = (CheckBox) v;
				cb.setChecked(!cb.isChecked());
				 activity.loader.acceptInvitation(getPosition(position).PositionID, this);
				break;

			case R.id.iBtnDel :
				// 删除按钮
				InviteResume_Result_Position p = getPosition(position);
				activity.states.put(p.PositionID, InviteResumeDao.markDeleted(p.PositionID));
				// Removing by index shifts later rows up by one; the redraw that follows rebinds
				// their tags to the new indices.
				getPositions().remove(position);
				this.notifyDataSetChanged();
				break;

			case R.id.layoutInfo :
				openPositionInfo(position);
				break;

			default :
				break;
		}
	}
}
