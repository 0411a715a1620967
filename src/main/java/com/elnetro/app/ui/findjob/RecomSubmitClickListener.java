package com.elnetro.app.ui.findjob;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.util.ValidateUtils;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.util.UserSession;

/**
 * Checks the recommendation form in the order name, phone, address, age. The first failing field
 * shows its warning and stops the submit. Only a form that passes every check opens the confirm
 * dialog.
 */
class RecomSubmitClickListener implements View.OnClickListener {
    final positionrecomActivity activity;

    RecomSubmitClickListener(positionrecomActivity positionrecomActivity) {
        this.activity = positionrecomActivity;
    }

    @Override
    public void onClick(View view) {
        ScreenUtils.toggleSoftInput(this.activity, this.activity.usernameEdit);
        TextView textView = (TextView) this.activity.findViewById(R.id.tv_pos_recom_username);
        LinearLayout linearLayout = (LinearLayout) this.activity.findViewById(R.id.line_pos_recom_username);
        View findViewById = this.activity.findViewById(R.id.view_pos_recom_username);
        TextView textView2 = (TextView) this.activity.findViewById(R.id.tv_pos_recom_phone);
        this.activity.addrEdit = (EditText) this.activity.findViewById(R.id.et_pos_recom_addr);
        TextView textView3 = (TextView) this.activity.findViewById(R.id.tv_pos_recom_addr);
        TextView textView4 = (TextView) this.activity.findViewById(R.id.tv_pos_recom_addr_waring);
        TextView textView5 = (TextView) this.activity.findViewById(R.id.tv_pos_recom_age);
        LinearLayout linearLayout2 = (LinearLayout) this.activity.findViewById(R.id.line_pos_recom_age);
        View findViewById2 = this.activity.findViewById(R.id.view_pos_recom_age);
        ScreenUtils.toggleSoftInput(this.activity, this.activity.usernameEdit);
        // With no logged-in user the click only toggles the keyboard.
        if (UserSession.isLoggedIn()) {
            String trim = this.activity.usernameEdit.getText().toString().trim();
            // Spaces are removed from phone and address before they are checked and sent.
            String trim2 = this.activity.phoneEdit.getText().toString().trim().replace(" ", "");
            String trim3 = this.activity.addrEdit.getText().toString().trim().replace(" ", "");
            String trim4 = this.activity.ageEdit.getText().toString().trim();
            String replace = trim.replace(" ", "");
            // 8 and 0 are View.GONE and View.VISIBLE.
            if (replace.equals("")) {
                findViewById.setVisibility(8);
                this.activity.nameLayout.setVisibility(0);
                this.activity.nameText.setText("姓名不能为空！");
                this.activity.usernameEdit.requestFocus();
            } else if (ValidateUtils.hasSpecialChars(replace)) {
                findViewById.setVisibility(8);
                this.activity.nameLayout.setVisibility(0);
                this.activity.nameText.setText("姓名中包含非法字符！");
                this.activity.usernameEdit.requestFocus();
            } else if (!replace.equals("") && replace.length() > 25) {
                findViewById.setVisibility(8);
                linearLayout.setVisibility(0);
                textView.setText("用户名长度不能大于25个字！");
                this.activity.usernameEdit.requestFocus();
            } else {
                findViewById.setVisibility(0);
                this.activity.nameLayout.setVisibility(8);
                textView.setText("");
                if (trim2.equals("")) {
                    this.activity.phoneDivider.setVisibility(8);
                    this.activity.phoneLine.setVisibility(0);
                    textView2.setText("手机号码不能为空！");
                    this.activity.phoneEdit.requestFocus();
                } else if (positionrecomActivity.isDigits(trim2.replace("-", "").trim()) || positionrecomActivity.isLandline(trim2)) {
                    this.activity.phoneDivider.setVisibility(0);
                    this.activity.phoneLine.setVisibility(8);
                    textView2.setText("");
                    if (ValidateUtils.isMobileNumber(trim2.replace("-", ""))) {
                        this.activity.phoneDivider.setVisibility(0);
                        this.activity.phoneLine.setVisibility(8);
                        textView2.setText("");
                        // The address is optional. An empty or valid address clears its warning,
                        // and one over 25 characters blocks the submit.
                        if (!trim3.equals("")) {
                            if (trim3.length() > 25) {
                                this.activity.addrDivider.setVisibility(8);
                                this.activity.addrLine.setVisibility(0);
                                textView4.setText("地址长度不能大于25个字！");
                                this.activity.addrEdit.requestFocus();
                                return;
                            } else {
                                this.activity.addrDivider.setVisibility(0);
                                this.activity.addrLine.setVisibility(8);
                                textView4.setText("");
                            }
                        } else {
                            this.activity.addrDivider.setVisibility(0);
                            this.activity.addrLine.setVisibility(8);
                            textView4.setText("");
                        }
                        // The age is optional. If given, it must be numeric and between 18 and 100
                        // inclusive, so "17" and "101" fail; read as a double, a digit run past the
                        // int range fails the range check too.
                        if (!trim4.equals("")) {
                            if (!positionrecomActivity.isDigits(trim4)) {
                                findViewById2.setVisibility(8);
                                linearLayout2.setVisibility(0);
                                textView5.setText("年龄为数字！");
                                return;
                            } else if (Double.parseDouble(trim4) < 18 || Double.parseDouble(trim4) > 100) {
                                findViewById2.setVisibility(8);
                                linearLayout2.setVisibility(0);
                                textView5.setText("年龄范围在18-100");
                                return;
                            } else {
                                findViewById2.setVisibility(0);
                                linearLayout2.setVisibility(8);
                                textView5.setText("");
                            }
                        } else {
                            findViewById2.setVisibility(0);
                            linearLayout2.setVisibility(8);
                            textView5.setText("");
                        }
                        // Dashes are stripped from the number sent only when the rest is all
                        // digits. For example, "12-34" is sent as "1234".
                        if (positionrecomActivity.isDigits(trim2.replace("-", ""))) {
                            trim2 = trim2.replace("-", "");
                        }
                        this.activity.submitRecommendation(this.activity.positionId, trim, trim2, trim3, trim4, this.activity.gender);
                        return;
                    }
                    // Reached when the digit or landline check passed but isMobileNumber did not.
                    this.activity.phoneDivider.setVisibility(8);
                    this.activity.phoneLine.setVisibility(0);
                    textView2.setText("手机号码格式错误！");
                    this.activity.phoneEdit.requestFocus();
                } else {
                    this.activity.phoneDivider.setVisibility(8);
                    this.activity.phoneLine.setVisibility(0);
                    textView2.setText("手机号码格式错误！");
                    this.activity.phoneEdit.requestFocus();
                }
            }
        }
    }
}
