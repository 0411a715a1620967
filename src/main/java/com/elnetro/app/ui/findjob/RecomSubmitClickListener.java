/*
 * Validates the recommendation form and, for a logged-in user whose entries pass every check,
 * submits it through submitRecommendation. The checks run in a fixed order (name, phone, address,
 * age) and stop at the first failure. A failure hides that field's divider and shows its warning
 * row, and most failures also move focus to the field. Passing a check restores the divider and
 * clears the warning, so a corrected field loses its earlier error on the next submit.
 */
package com.elnetro.app.ui.findjob;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.util.ValidateUtils;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.util.UserSession;

class RecomSubmitClickListener implements View.OnClickListener {
    final positionrecomActivity activity;

    RecomSubmitClickListener(positionrecomActivity positionrecomActivity) {
        this.activity = positionrecomActivity;
    }

    @Override
    public void onClick(View view) {
        ScreenUtils.toggleSoftInput(this.activity, this.activity.usernameEdit);
        TextView usernameWarning = (TextView) this.activity.findViewById(R.id.tv_pos_recom_username);
        LinearLayout usernameLine = (LinearLayout) this.activity.findViewById(R.id.line_pos_recom_username);
        View usernameDivider = this.activity.findViewById(R.id.view_pos_recom_username);
        TextView phoneWarning = (TextView) this.activity.findViewById(R.id.tv_pos_recom_phone);
        // addrEdit is looked up again on every click and stored on the activity before its text is
        // read below.
        this.activity.addrEdit = (EditText) this.activity.findViewById(R.id.et_pos_recom_addr);
        TextView addrLabel = (TextView) this.activity.findViewById(R.id.tv_pos_recom_addr);
        TextView addrWarning = (TextView) this.activity.findViewById(R.id.tv_pos_recom_addr_waring);
        TextView ageWarning = (TextView) this.activity.findViewById(R.id.tv_pos_recom_age);
        LinearLayout ageLine = (LinearLayout) this.activity.findViewById(R.id.line_pos_recom_age);
        View ageDivider = this.activity.findViewById(R.id.view_pos_recom_age);
        ScreenUtils.toggleSoftInput(this.activity, this.activity.usernameEdit);
        // A logged-out user gets no message, and the form is left unchanged.
        if (UserSession.isLoggedIn()) {
            // The submitted name keeps its inner spaces. Only compactName, with every space
            // removed, is checked.
            String name = this.activity.usernameEdit.getText().toString().trim();
            // Every space is removed from the phone and address, so "138 0000 0000" is checked and
            // sent as "13800000000".
            String phone = this.activity.phoneEdit.getText().toString().trim().replace(" ", "");
            String address = this.activity.addrEdit.getText().toString().trim().replace(" ", "");
            String age = this.activity.ageEdit.getText().toString().trim();
            String compactName = name.replace(" ", "");
            if (compactName.equals("")) {
                usernameDivider.setVisibility(View.GONE);
                this.activity.nameLayout.setVisibility(View.VISIBLE);
                this.activity.nameText.setText("姓名不能为空！");
                this.activity.usernameEdit.requestFocus();
            } else if (ValidateUtils.hasSpecialChars(compactName)) {
                usernameDivider.setVisibility(View.GONE);
                this.activity.nameLayout.setVisibility(View.VISIBLE);
                this.activity.nameText.setText("姓名中包含非法字符！");
                this.activity.usernameEdit.requestFocus();
            } else if (!compactName.equals("") && compactName.length() > 25) {
                usernameDivider.setVisibility(View.GONE);
                usernameLine.setVisibility(View.VISIBLE);
                usernameWarning.setText("用户名长度不能大于25个字！");
                this.activity.usernameEdit.requestFocus();
            } else {
                // The name passed, so its warning is cleared and the phone is checked next.
                usernameDivider.setVisibility(View.VISIBLE);
                this.activity.nameLayout.setVisibility(View.GONE);
                usernameWarning.setText("");
                if (phone.equals("")) {
                    this.activity.phoneDivider.setVisibility(View.GONE);
                    this.activity.phoneLine.setVisibility(View.VISIBLE);
                    phoneWarning.setText("手机号码不能为空！");
                    this.activity.phoneEdit.requestFocus();
                } else if (positionrecomActivity.isDigits(phone.replace("-", "").trim()) || positionrecomActivity.isLandline(phone)) {
                    this.activity.phoneDivider.setVisibility(View.VISIBLE);
                    this.activity.phoneLine.setVisibility(View.GONE);
                    phoneWarning.setText("");
                    // Only a number that isMobileNumber accepts, with dashes removed, reaches the
                    // address and age checks.
                    if (ValidateUtils.isMobileNumber(phone.replace("-", ""))) {
                        this.activity.phoneDivider.setVisibility(View.VISIBLE);
                        this.activity.phoneLine.setVisibility(View.GONE);
                        phoneWarning.setText("");
                        // The address is optional. An empty or valid address clears its warning,
                        // and one over 25 characters blocks the submit.
                        if (!address.equals("")) {
                            // Length is measured after spaces are removed, so spaces never push an
                            // address over 25.
                            if (address.length() > 25) {
                                this.activity.addrDivider.setVisibility(View.GONE);
                                this.activity.addrLine.setVisibility(View.VISIBLE);
                                addrWarning.setText("地址长度不能大于25个字！");
                                this.activity.addrEdit.requestFocus();
                                return;
                            } else {
                                this.activity.addrDivider.setVisibility(View.VISIBLE);
                                this.activity.addrLine.setVisibility(View.GONE);
                                addrWarning.setText("");
                            }
                        } else {
                            this.activity.addrDivider.setVisibility(View.VISIBLE);
                            this.activity.addrLine.setVisibility(View.GONE);
                            addrWarning.setText("");
                        }
                        // The age is optional. If given, it must be numeric and between 18 and 100
                        // inclusive, so "17" and "101" fail; read as a double, a digit run past the
                        // int range fails the range check too.
                        if (!age.equals("")) {
                            if (!positionrecomActivity.isDigits(age)) {
                                // An age failure shows its warning but does not move focus, unlike
                                // the other fields.
                                ageDivider.setVisibility(View.GONE);
                                ageLine.setVisibility(View.VISIBLE);
                                ageWarning.setText("年龄为数字！");
                                return;
                            } else if (Double.parseDouble(age) < 18 || Double.parseDouble(age) > 100) {
                                ageDivider.setVisibility(View.GONE);
                                ageLine.setVisibility(View.VISIBLE);
                                ageWarning.setText("年龄范围在18-100");
                                return;
                            } else {
                                ageDivider.setVisibility(View.VISIBLE);
                                ageLine.setVisibility(View.GONE);
                                ageWarning.setText("");
                            }
                        } else {
                            ageDivider.setVisibility(View.VISIBLE);
                            ageLine.setVisibility(View.GONE);
                            ageWarning.setText("");
                        }
                        // Dashes are dropped from the sent phone only when isDigits accepts the
                        // dashless form. In that case "138-0000-0000" is sent as "13800000000".
                        if (positionrecomActivity.isDigits(phone.replace("-", ""))) {
                            phone = phone.replace("-", "");
                        }
                        // positionId and gender come from the activity, not from this form.
                        this.activity.submitRecommendation(this.activity.positionId, name, phone, address, age, this.activity.gender);
                        return;
                    }
                    // Reached when the phone passes the first gate but fails isMobileNumber.
                    this.activity.phoneDivider.setVisibility(View.GONE);
                    this.activity.phoneLine.setVisibility(View.VISIBLE);
                    phoneWarning.setText("手机号码格式错误！");
                    this.activity.phoneEdit.requestFocus();
                } else {
                    // Reached when the phone passes neither isDigits nor isLandline.
                    this.activity.phoneDivider.setVisibility(View.GONE);
                    this.activity.phoneLine.setVisibility(View.VISIBLE);
                    phoneWarning.setText("手机号码格式错误！");
                    this.activity.phoneEdit.requestFocus();
                }
            }
        }
    }
}
