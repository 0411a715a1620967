/*
 * Validates the feedback form before sending. Empty content, or a phone that fails both checks,
 * each shows an alert dialog and stops; otherwise the feedback is submitted.
 */
package com.elnetro.app.ui.setting;

import android.view.View;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.findjob.positionrecomActivity;
import com.elnetro.app.util.DialogUtils;

class FeedBackSubmitListener implements View.OnClickListener {
    final FeedBackActivity activity;

    FeedBackSubmitListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        String content = activity.contentEdit.getText().toString().trim();
        String phone = activity.phoneEdit.getText().toString().trim();
        // Content is trimmed first, so input made only of spaces counts as empty.
        if (content.equals("")) {
            DialogUtils.showCommonDialog(activity.context,
                    R.string.alertinfosure, R.string.ok,
                    activity.context.getResources().getString(R.string.str_feedback_info1));
        } else if (!FeedBackActivity.isValidPhone(phone.trim()
                .replace("-", ""))
                && !positionrecomActivity.isLandlineWithHyphen(phone
                .trim())) {
            // Reached when the phone fails isValidPhone with hyphens removed (e.g. "010-12345678"
            // becomes "01012345678", 3 then 8 digits, which passes) and also fails
            // isLandlineWithHyphen on the text as typed.
            DialogUtils.showCommonDialog(activity.context,
                    R.string.alertinfosure, R.string.ok,
                    activity.context.getResources().getString(R.string.str_feedback_info2));
        } else {
            // Sends the trimmed phone with hyphens kept. The result arrives in
            // FeedBackActivity.onSuccess.
            activity.controller.submitFeedback(content, phone);
        }
    }
}
