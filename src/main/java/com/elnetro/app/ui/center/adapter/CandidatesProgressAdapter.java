/*
 * Lists candidate progress entries, each row showing company, position name and progress status,
 * with a button that opens DetailedTrajectoryActivity for that entry's PositionID. Rows are
 * recycled through a CandidatesViewHolder kept in the row tag. The adapter's public view fields
 * are reloaded, from a new inflation or from that holder, before each bind. Button clicks go
 * through PositionClickListener, which calls back into openDetailedTrajectory with the position
 * captured at bind time.
 */
package com.elnetro.app.ui.center.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.center.DetailedTrajectoryActivity;
import com.elnetro.app.ui.center.bean.CandidatesProgressItemsBean;

import java.util.List;

public class CandidatesProgressAdapter extends BaseAdapter {

    private Context context;
    public List<CandidatesProgressItemsBean> items;

    public CandidatesProgressAdapter(final Context context, final List<CandidatesProgressItemsBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Overwritten on every getView call; between calls they hold the views of the row bound last.
     */
    public TextView companyNameView, nameView, stateView;
    public Button inviteButton;

    /**
     * Looks up the entry at click time rather than at bind time, so it reads the list as it is
     * then; the position must still be in range, or get throws IndexOutOfBoundsException.
     */
    final void openDetailedTrajectory(final int position) {
        final Intent intent = new Intent(context, DetailedTrajectoryActivity.class);
        final CandidatesProgressItemsBean bean = items.get(position);
        intent.putExtra("PositionID", bean.PositionID);
        context.startActivity(intent);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        final CandidatesProgressItemsBean bean = items.get(position);
        // The first use of a row inflates candidateprogress_item and caches its four views in the
        // tag; a recycled row hands them back instead of looking them up again.
        if (convertView == null) {
            final CandidatesViewHolder holder = new CandidatesViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.candidateprogress_item, null);
            companyNameView = (TextView) convertView.findViewById(R.id.tvCandidatesCompanyName);
            nameView = (TextView) convertView.findViewById(R.id.tvCandidatesName);
            stateView = (TextView) convertView.findViewById(R.id.tvCandidatesState);
            inviteButton = (Button) convertView.findViewById(R.id.btnInviteStae);
            holder.companyNameView = companyNameView;
            holder.nameView = nameView;
            holder.stateView = stateView;
            holder.inviteButton = inviteButton;
            convertView.setTag(holder);
        } else {
            final CandidatesViewHolder holder = (CandidatesViewHolder) convertView.getTag();
            companyNameView = holder.companyNameView;
            nameView = holder.nameView;
            stateView = holder.stateView;
            inviteButton = holder.inviteButton;
        }
        // A null entry still gets a row, but binds nothing into it.
        if (bean != null) {
            companyNameView.setText(bean.EnterpriseName); // 公司名称
            nameView.setText(bean.PositionName); // 职位名称
            stateView.setText(bean.ProgressStatus); // 状态

            // A new listener on each bind keeps the captured position in step with the item this
            // row now shows.
            inviteButton.setOnClickListener(new PositionClickListener(this, position));
        }
        return convertView;
    }

}
