package com.elnetro.app.ui.myresume;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.util.StorageUtils;

import java.io.File;

class PatItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final PatResumeActivity patActivity;
	private final View view;

	PatItemClickListener(PatResumeActivity patresumeactivity, View view1) {
		patActivity = patresumeactivity;
		view = view1;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view1, int i, long l) {
		// The item is read before branching, so the position must exist in dialogItems even for
		// the photo menu.
		ItemTextValueDto item = patActivity.dialogItems.get(i);
		if (view instanceof ImageView) {
			if (i == 0) {
				Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
				// The camera writes to image.jpg in the temp image dir, and the result arrives
				// with request code 1.
				intent.putExtra("output", Uri.fromFile(new File(StorageUtils.getTempImageDir(), "image.jpg")));
				patActivity.startActivityForResult(intent, 1);
			} else if (i == 1) {
				Intent intent1 = new Intent();
				// The picker result arrives with request code 2.
				intent1.setData(Uri.parse("content://media/internal/images/media"));
				intent1.setAction("android.intent.action.PICK");
				patActivity.startActivityForResult(Intent.createChooser(intent1, "选择照片"), 2);
			}
		} else {
			((TextView) view).setText(item.Text);
			// Area, function and salary picks store their codes. The label text is updated for
			// every non-image anchor.
			if (view.getId() == R.id.txt_Area)
				patActivity.workPlaceCode = item.Value;
			if (view.getId() == R.id.txt_Fun)
				patActivity.tradeCode = item.Value;
			if (view.getId() == R.id.txt_Salary)
				patActivity.salaryCode = item.Value;
		}
		// Runs after every pick, so the next choice opens a fresh dialog.
		if (patActivity.selectDialog != null) {
			patActivity.selectDialog.dismiss();
			patActivity.selectDialog = null;
		}
	}
}
