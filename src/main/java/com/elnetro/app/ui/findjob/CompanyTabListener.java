/*
 * Switches the job detail screen to its company tab. The company button takes the tab_02
 * background and postextclo color, and the position button takes tab_01 and postextclo1. The
 * position frame is then hidden and the company frame shown. PositionTabListener does the mirror
 * image, so both must use the same drawables and colors.
 */
package com.elnetro.app.ui.findjob;

import android.content.res.Resources;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.elnetro.android12580.R;

class CompanyTabListener implements View.OnClickListener {
    final PositionInfoActivity activity;

    CompanyTabListener(PositionInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Button poButton = (Button) activity.findViewById(R.id.btnpos);
        Button coButton = (Button) activity.findViewById(R.id.btncom);

        Resources res = activity.getResources();

        coButton.setBackgroundDrawable(res.getDrawable(R.drawable.tab_02));
        coButton.setTextColor(res.getColor(R.color.postextclo));

        poButton.setBackgroundDrawable(res.getDrawable(R.drawable.tab_01));
        poButton.setTextColor(res.getColor(R.color.postextclo1));

        RelativeLayout posframe = (RelativeLayout) activity.findViewById(R.id.posframe);
        RelativeLayout posframe1 = (RelativeLayout) activity.findViewById(R.id.comframe);

        posframe.setVisibility(View.GONE);
        posframe1.setVisibility(View.VISIBLE);
    }
}
