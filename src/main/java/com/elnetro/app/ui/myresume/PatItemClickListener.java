/*
 * Handles a tap on a row of the PatResumeActivity select dialog. With an image anchor, row 0
 * launches the camera and row 1 a gallery picker, each under its own request code. With a text
 * anchor, the row's label is shown and only its code is stored. The dialog is then closed and
 * cleared.
 */
package com.elnetro.app.ui.myresume;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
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
	private final View anchorView;

	PatItemClickListener(PatResumeActivity patActivity, View view) {
		this.patActivity = patActivity;
		anchorView = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		ItemTextValueDto item = patActivity.dialogItems.get(position);
		if (anchorView instanceof ImageView) {
			if (position == 0) {
				Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				// The camera writes its full image to image.jpg in the temp image directory; the
				// result returns under request code 1.
				intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(StorageUtils.getTempImageDir(), "image.jpg")));
				patActivity.startActivityForResult(intent, 1);
			} else if (position == 1) {
				// Picks from internal image media through a chooser; the result returns under
				// request code 2.
				Intent intent = new Intent();
				intent.setData(Uri.parse("content://media/internal/images/media"));
				intent.setAction(Intent.ACTION_PICK);
				patActivity.startActivityForResult(Intent.createChooser(intent, "选择照片"), 2);
			}
		} else {
			((TextView) anchorView).setText(item.Text);
			// Only the code is kept on the screen, and the label lives only in the TextView. An
			// anchor id that is not listed changes the text alone.
			if (anchorView.getId() == R.id.txt_Area)
				patActivity.workPlaceCode = item.Value;
			if (anchorView.getId() == R.id.txt_Fun)
				patActivity.tradeCode = item.Value;
			if (anchorView.getId() == R.id.txt_Salary)
				patActivity.salaryCode = item.Value;
		}
		if (patActivity.selectDialog != null) {
			patActivity.selectDialog.dismiss();
			patActivity.selectDialog = null;
		}
	}
}
