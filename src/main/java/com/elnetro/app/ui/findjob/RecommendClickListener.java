/*
 * Opens the recommendation form for the shown position when the user is logged in and the job
 * offers a reward. A null jobInfo does nothing, and a logged-out user is sent to login. A reward
 * that is null or exactly "0" shows a toast instead.
 */
package com.elnetro.app.ui.findjob;

import android.content.Intent;
import android.view.View;

import com.elnetro.app.view.ToastUtil;
import com.elnetro.app.util.UserSession;

class RecommendClickListener implements View.OnClickListener {
    final PositionInfoActivity activity;

    RecommendClickListener(PositionInfoActivity positionInfoActivity) {
        this.activity = positionInfoActivity;
    }

    @Override
    public void onClick(View view) {
        boolean notZero = true;
        if (this.activity.jobInfo != null) {
            if (UserSession.isLoggedIn()) {
                // Only the literal "0" counts as no reward, so "" or "0.00" still let the user
                // recommend.
                boolean hasReward = this.activity.jobInfo.Reward != null;
                if ("0".equals(this.activity.jobInfo.Reward)) {
                    notZero = false;
                }
                // Both flags are plain booleans, so the non-short-circuit & gives the same result
                // as &&.
                if (hasReward & notZero) {
                    Intent intent = new Intent();
                    intent.setClass(this.activity, positionrecomActivity.class);
                    // posID and comID carry the activity's positionNo and companyNo.
                    intent.putExtra("posname", this.activity.jobInfo.PositionName);
                    intent.putExtra("posID", this.activity.positionNo);
                    intent.putExtra("comID", this.activity.companyNo);
                    intent.putExtra("comname", this.activity.jobInfo.EnterpriseName);
                    this.activity.startActivity(intent);
                    return;
                }
                ToastUtil.show("该职位暂无悬赏金,无法推荐。");
                return;
            }
            this.activity.openLogin();
        }
    }
}
