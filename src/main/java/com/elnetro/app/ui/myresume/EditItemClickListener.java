/*
 * Handles a tap on one row of the edit screen's choice dialog; the anchor is the view the dialog
 * was opened for. With a photo anchor, rows 0 and 1 start the camera or the image picker. With a
 * text anchor, the chosen label is shown and its code and label are written into the matching
 * resume fields. In both cases the dialog is then closed and its field cleared.
 */
package com.elnetro.app.ui.myresume;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.myresume.bean.ItemTextValueDto;
import com.elnetro.app.util.CameraUtils;

class EditItemClickListener implements android.widget.AdapterView.OnItemClickListener {
	final EditResumeActivity editActivity;
	/**
	 * View the dialog was opened for; its type and id decide what a selection changes.
	 */
	private final View anchorView;

	EditItemClickListener(EditResumeActivity editActivity, View view) {
		super();
		this.editActivity = editActivity;
		anchorView = view;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Read before the branch, so position must index choiceItems even when the anchor is an
		// image.
		ItemTextValueDto item = editActivity.choiceItems.get(position);
		if (anchorView instanceof ImageView) {
			// Positions beyond 1 on a photo anchor only close the dialog.
			if (position == 0) {
				CameraUtils.openCamera(editActivity);
			} else if (position == 1) {
				CameraUtils.pickImage(editActivity);
			}
		} else {
			((TextView) anchorView).setText(item.Text);
			// Each id is tested on its own, and an id matching none of them updates only the
			// visible text. Example: row 2 on txt_Salary sets ExSalaryCode to that row's Value and
			// ExSalary to its Text.
			if (anchorView.getId() == R.id.txt_edu) {
				editActivity.resume.EducationCode = item.Value;
				editActivity.resume.Education = item.Text;
			}
			if (anchorView.getId() == R.id.txt_WorkYear) {
				editActivity.resume.WorkYearCode = item.Value;
				editActivity.resume.WorkYear = item.Text;
			}
			if (anchorView.getId() == R.id.txt_Area) {
				editActivity.resume.ExWorkPlaceCode = item.Value;
				editActivity.resume.ExWorkPlace = item.Text;
			}
			if (anchorView.getId() == R.id.txt_Fun) {
				editActivity.resume.ExJobCode = item.Value;
				editActivity.resume.ExJob = item.Text;
			}
			if (anchorView.getId() == R.id.txt_Salary) {
				editActivity.resume.ExSalaryCode = item.Value;
				editActivity.resume.ExSalary = item.Text;
			}
		}
		if (editActivity.choiceDialog != null) {
			editActivity.choiceDialog.dismiss();
			editActivity.choiceDialog = null;
		}
	}
}
