/*
 * Switches the job detail screen back to its position tab, mirroring CompanyTabListener. The
 * position button takes the tab_02 background and postextclo color, and the company button takes
 * tab_01 and postextclo1.
 */
package com.elnetro.app.ui.findjob;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.elnetro.android12580.R;

class PositionTabListener implements View.OnClickListener {
    final PositionInfoActivity activity;

    PositionTabListener(PositionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Button poButton = (Button) activity.findViewById(R.id.btnpos);
        Button coButton = (Button) activity.findViewById(R.id.btncom);
        RelativeLayout posframe = (RelativeLayout) activity.findViewById(R.id.posframe);
        RelativeLayout posframe1 = (RelativeLayout) activity.findViewById(R.id.comframe);
        LinearLayout moneyframe = (LinearLayout) activity.findViewById(R.id.moneyframe);

        Resources res = activity.getResources();

        poButton.setBackgroundDrawable(res.getDrawable(R.drawable.tab_02));
        poButton.setTextColor(res.getColor(R.color.postextclo));

        coButton.setBackgroundDrawable(res.getDrawable(R.drawable.tab_01));
        coButton.setTextColor(res.getColor(R.color.postextclo1));

        // The two frames are toggled as a pair, so only the position content stays visible.
        posframe.setVisibility(View.VISIBLE);
        posframe1.setVisibility(View.GONE);
        if (moneyframe.getVisibility() == View.VISIBLE) {
            moneyframe.setVisibility(View.VISIBLE);
        }
    }
}
