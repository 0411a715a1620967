/*
 * Shows the detail of one job position and its company, and lets the user share it, apply to it or
 * open related actions. onCreate reads the position number, company number and invite flags from
 * the launching Intent, binds views and dialogs, and requests the position detail. Every network
 * reply comes back through onSuccess or onError, which dispatch on the runtime type of the reply.
 * A position reply fills the position views and enables the apply and contact buttons, then
 * requests the company detail; the company reply fills the company views and enables the action
 * bar. A successful CommResBeanBoolean reply shows a toast and, in submitMode, returns the list
 * index and finishes, while an error with code 2001 opens the resume screen, whose OK result
 * repeats the status request.
 */
package com.elnetro.app.ui.findjob;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.bean.CommResBeanBoolean;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.account.Login;
import com.elnetro.app.ui.center.request.CenterRequest;
import com.elnetro.app.ui.findjob.adapter.WelfareCodeAdapter;
import com.elnetro.app.ui.findjob.bean.BasicCompanyBean;
import com.elnetro.app.ui.findjob.bean.BasicPositionBean;
import com.elnetro.app.ui.findjob.bean.CompanyBean;
import com.elnetro.app.ui.findjob.bean.QueryJobInfo_Result;
import com.elnetro.app.ui.findjob.bean.WelFacrCodeBean;
import com.elnetro.app.ui.findjob.request.JobApi;
import com.elnetro.app.ui.findjob.welfare.JobWelfare;
import com.elnetro.app.ui.myresume.MyResumeFragmentActivity;
import com.elnetro.app.util.Logger;
import com.elnetro.app.util.ScreenUtils;
import com.elnetro.app.util.ShareUtils;
import com.elnetro.app.util.UserSession;
import com.elnetro.app.view.ActivityTitle;
import com.elnetro.app.view.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 职位信息查看
 */
@SuppressLint("CutPasteId")
public class PositionInfoActivity extends BaseActivity implements View.OnClickListener, RequestCallback {

    /**
     * The activity itself, used as the context when onCreate builds the two dialogs.
     */
    Context context = this;
    // API
    private JobApi positionPresenter;
    // 标题
    private ActivityTitle titleBar;
    /**
     * Read from the "position" extra, 0 when absent, and handed back unchanged in the result
     * Intent when a submission succeeds in submitMode.
     */
    private int positionIndex;
    //申请按钮
    private Button applyButton;
    boolean isLoaded;
    // 单位
    private TextView companyNameView;
    /**
     * actionBar is the normal button row; acceptBar is shown in its place when the screen is
     * opened from an invitation.
     */
    private LinearLayout actionBar, acceptBar;
    /**
     * From the "be_offered" extra; when true, initViews locks the invite checkbox unchecked and
     * disabled.
     */
    private boolean beOffered;
    private CheckBox inviteCheckBox;
    Dialog commonDialog = null;
    Dialog confirmDialog = null;
    private Button contactButton;
    /**
     * Key for the position detail and status requests, and sent to the resume screen as
     * "PositionID".
     */
    String positionNo;
    /**
     * Key for the company detail request, which is only issued once the position reply has
     * arrived.
     */
    String companyNo;
    private String companyName;
    String city;
    private String resumeNo;
    String cityCode;
    /**
     * Copied from the position reply by bindJobInfo; null until then.
     */
    String longitude;
    String latitude;
    private String sourceOperate;
    private ImageView mapView;
    private LinearLayout welfareSection;
    private GridView welfareGrid;
    /**
     * Chooses what a successful CommResBeanBoolean reply does in onSuccess; onError resets it to
     * false on every error.
     */
    boolean submitMode;
    private WelfareCodeAdapter welfareAdapter;
    /**
     * Result of the position reply; null until one arrives with a Result. Sharing and the contact
     * fields in bindCompany depend on it.
     */
    QueryJobInfo_Result jobInfo;
    /**
     * From "isFromInviteResume"; when true the interview place and date section is shown and the
     * accept bar replaces the action bar.
     */
    private boolean fromInvite;
    private String offerPlace;
    private String offerDate;
    CenterRequest resumePresenter;

    /**
     * 绑定
     */
    private void initViews() {
        // Reads beOffered, so onCreate must set that flag from the Intent before calling this
        // method. The title's right button becomes the share button handled in onClick.
        titleBar = (ActivityTitle) findViewById(R.id.layoutTitle);
        titleBar.getRightTextBtn().setBackgroundResource(R.drawable.but_01);
        titleBar.getRightTextBtn().setText("分享");
        titleBar.getRightTextBtn().setVisibility(View.VISIBLE);
        companyNameView = (TextView) findViewById(R.id.comnamenew);
        inviteCheckBox = (CheckBox) findViewById(R.id.btnInviteStae);
        // The checkbox is forced into its locked state before setListeners attaches its listener,
        // so this setChecked call does not reach that listener.
        if (beOffered) {
            inviteCheckBox.setChecked(false);
            inviteCheckBox.setFocusable(false);
            inviteCheckBox.setEnabled(false);
            inviteCheckBox.setBackgroundResource(R.drawable.common_btn_bg3);
            inviteCheckBox.setText(R.string.invite_cb_state_true);
        }
        welfareGrid = (GridView) findViewById(R.id.gd_Welfare);
        paint = new Paint();
        welfareSection = (LinearLayout) findViewById(R.id.sliding_tab_comppos30);
    }

    /**
     * Fills the company section from the company reply, then enables the action bar that onCreate
     * disabled. Because the company request is sent only after the position reply, the bar becomes
     * enabled only once both replies are in.
     */
    private void bindCompany(final CompanyBean company) {
        companyNameView.setText(company.EnterpriseName);
        companyNameView.setFocusable(true);//获取焦点
        // The fixed wide width, single line, selected state and MARQUEE ellipsize work together so
        // a long name scrolls; Android only animates a marquee on a selected or focused view.
        companyNameView.setWidth(2000);
        companyNameView.setSingleLine(true);
        companyNameView.setSelected(true);
        companyNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        TextView companySize = (TextView) findViewById(R.id.scomsizevalue);
        companySize.setText(company.StaffNumCode);
        mapView = (ImageView) findViewById(R.id.comMap);
        mapView.setOnClickListener(new CompanyMapClickListener(this));
        TextView companyAdress = (TextView) findViewById(R.id.comaddressvalue);
        companyAdress.setText(company.Address);
        TextView companyDescription = (TextView) findViewById(R.id.comjs);
        final LinearLayout descMoreLayout = (LinearLayout) findViewById(R.id.sliding_tab_compposmore3);
        // The HTML is rendered first and the resulting plain text is measured after trimming. For
        // example, 250 characters become the first 200 plus "……" and the "more" row is shown,
        // while 200 or fewer keep the text and hide the row. A null description leaves both the
        // text and the row untouched.
        if (company.EnterpriseDescription != null) {
            companyDescription.setText(Html.fromHtml(company.EnterpriseDescription));
            if (companyDescription.getText().toString().trim().length() > 200) {
                companyDescription.setText(companyDescription.getText().toString().trim().substring(0, 200) + "……");
                descMoreLayout.setVisibility(View.VISIBLE);
            } else {
                companyDescription.setText(companyDescription.getText());
                descMoreLayout.setVisibility(View.GONE);
            }
        }
        // Attached whatever the description length, and given the whole company bean rather than
        // the truncated text.
        descMoreLayout.setOnClickListener(new ExpandDescriptionClickListener(this, company));
        // jobInfo stays null when the position response came without a result.
        if (jobInfo != null) {
            TextView comLinkPersion = (TextView) findViewById(R.id.linkmanvalue);
            comLinkPersion.setText(jobInfo.LinkMan);
            TextView comtel = (TextView) findViewById(R.id.linkphonevalue);
            comtel.setText(jobInfo.LinkPhone);
        }
        actionBar.setFocusable(true);
        actionBar.setClickable(true);
        actionBar.setEnabled(true);
    }

    /**
     * Fills the position section from the position reply; onSuccess calls it only with a non-null
     * result. It writes the same contact fields that bindCompany later rewrites from jobInfo, and
     * stores the coordinates.
     */
    private void bindJobInfo(final QueryJobInfo_Result JobInfo) {
        LinearLayout rel_company_offer = (LinearLayout) findViewById(R.id.sliding_tab_compposoffer);
        // The interview section shows the place and date taken from the Intent, not from the
        // reply.
        if (fromInvite) {
            rel_company_offer.setVisibility(View.VISIBLE);
            TextView position_offer_place = (TextView) findViewById(R.id.position_offer_place);
            position_offer_place.setText(offerPlace);
            TextView time = (TextView) findViewById(R.id.tvInterviewTime);
            time.setText(offerDate);
        } else {
            rel_company_offer.setVisibility(View.GONE);
        }
        LinearLayout position_total = (LinearLayout) findViewById(R.id.position_total);
        position_total.setVisibility(View.VISIBLE);
        TextView position_id = (TextView) findViewById(R.id.position_id);
        position_id.setText(JobInfo.PositionID);
        TextView positionName = (TextView) findViewById(R.id.posname);
        positionName.setText(JobInfo.PositionName);
        // The same marquee setup is applied to this view here, before bindCompany gives it its
        // text.
        companyNameView.setFocusable(true);//获取焦点
        companyNameView.setWidth(2000);
        companyNameView.setSingleLine(true);
        companyNameView.setSelected(true);
        companyNameView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
        // A separate field that shows the enterprise name carried by the position reply.
        TextView companyNameValue = (TextView) findViewById(R.id.comnamevalue);
        companyNameValue.setText(JobInfo.EnterpriseName);
        TextView salaryNameValue = (TextView) findViewById(R.id.salaryvalue);
        salaryNameValue.setText(JobInfo.Salary);
        TextView workplaceValue = (TextView) findViewById(R.id.wkvalue);
        workplaceValue.setText(JobInfo.WorkPlace);
        TextView zpvalue = (TextView) findViewById(R.id.zpvalue);
        zpvalue.setText(JobInfo.RecNum);
        TextView xlyqvalue = (TextView) findViewById(R.id.xlyqvalue);
        xlyqvalue.setText(JobInfo.Education);
        TextView dfvalue = (TextView) findViewById(R.id.publishdtvalue);
        dfvalue.setText(JobInfo.PublishTime);
        LinearLayout moneyframe = (LinearLayout) findViewById(R.id.moneyframe);
        // The reward row is hidden when Reward is null or the string "0"; any other string is
        // shown as it is.
        if (JobInfo.Reward == null) {
            moneyframe.setVisibility(View.GONE);
        } else {
            if ("0".equals(JobInfo.Reward)) {
                moneyframe.setVisibility(View.GONE);
            } else {
                TextView rewardvalue = (TextView) findViewById(R.id.rewardvalue);
                rewardvalue.setText(JobInfo.Reward);
                moneyframe.setVisibility(View.VISIBLE);
            }
        }
        TextView posdescvalue = (TextView) findViewById(R.id.posdescdetail);//职位描述
        if (JobInfo.PositionDescription != null) {
            posdescvalue.setText(Html.fromHtml(JobInfo.PositionDescription));
        }
        // Welfare is a decimal integer whose bits are tested against each JobWelfare flag, and
        // Integer.parseInt throws NumberFormatException on non-numeric text. A null or "0" value
        // hides both the grid and its section.
        if (JobInfo.Welfare != null) {
            if (!"0".equals(JobInfo.Welfare)) {
                // Each matching flag adds one label-and-icon bean, in the fixed order below. For
                // example, a value carrying only the PackageEat and MonthsSalary bits yields two
                // cells: 包吃 first, then 年底双薪.
                List listValue = new ArrayList();
                int value = Integer.parseInt(JobInfo.Welfare);
                //包吃
                if ((JobWelfare.PackageEat.getValue() & value) > 0) {
                    listValue.add(new WelFacrCodeBean("包吃", R.drawable.pack_eat));
                }
                if ((JobWelfare.PackageRoom.getValue() & value) > 0) {
                    listValue.add(new WelFacrCodeBean("包住", R.drawable.encase));
                }
                if ((JobWelfare.OvertimeSupport.getValue() & value) > 0) {
                    listValue.add(new WelFacrCodeBean("加班补贴", R.drawable.overtime_compensation));
                }
                if ((JobWelfare.MedicalSocialSecurity.getValue() & value) > 0) {
                    listValue.add(new WelFacrCodeBean("医社保", R.drawable.medical_social_security));
                }
                if ((JobWelfare.FiveInsurancePayment.getValue() & value) > 0) {
                    listValue.add(new WelFacrCodeBean("五险一金", R.drawable.five_insurance_payments));
                }
                if ((JobWelfare.MonthsSalary.getValue() & value) > 0) {
                    listValue.add(new WelFacrCodeBean("年底双薪", R.drawable.end_double_pay));
                }
                // If the value is nonzero but matches none of the six flags, the adapter gets an
                // empty list, and this path does not change the visibility of the section.
                showWelfare(listValue);
            } else {
                welfareGrid.setVisibility(View.GONE);
                welfareSection.setVisibility(View.GONE);
            }
        } else {
            welfareGrid.setVisibility(View.GONE);
            welfareSection.setVisibility(View.GONE);
        }
        TextView linkPersion = (TextView) findViewById(R.id.linkmanvalue);
        linkPersion.setText(JobInfo.LinkMan);
        TextView linkPhone = (TextView) findViewById(R.id.linkphonevalue);
        linkPhone.setText(JobInfo.LinkPhone);
        TextView linkAdress = (TextView) findViewById(R.id.comaddressmapvalue);
        linkAdress.setText(JobInfo.Address);
        // Stored in fields so they outlive this call; a missing value in the reply overwrites any
        // earlier one with null.
        longitude = JobInfo.Longitude;
        latitude = JobInfo.Latitude;
    }

    /**
     * Creates a new adapter on every call, replacing whatever the grid showed before.
     */
    private void showWelfare(List list) {
        welfareAdapter = new WelfareCodeAdapter(this, list);
        welfareGrid.setAdapter(welfareAdapter);
    }

    /**
     * Must run after initViews, which looks up the title bar and the checkbox used here.
     */
    private void setListeners() {
        titleBar.getRightTextBtn().setOnClickListener(this);
        inviteCheckBox.setOnCheckedChangeListener(new AcceptInviteListener(
                this));
    }

    /**
     * Needs commonDialog, which onCreate builds. With a user session it asks for the position
     * status, and the reply comes back through onSuccess or onError. Without a session it reuses
     * the shared dialog: it rewrites the title, the content, and both buttons' text and listeners
     * on each call, then shows the dialog.
     */
    final void apply() {
        // 已登录则直接投递简历，否则弹出选择对话框
        if (UserSession.isLoggedIn()) {
            positionPresenter.loadPositionStatus(positionNo);
        } else {
            ((TextView) commonDialog.findViewById(R.id.tvtitle)).setText("我要应聘");
            ((TextView) commonDialog.findViewById(R.id.tvcontent)).setText("快速投递简历");
            Button combutton1 = (Button) commonDialog.findViewById(R.id.combutton1);
            combutton1.setText("已登记简历");
            Button combutton2 = (Button) commonDialog.findViewById(R.id.combutton2);
            combutton2.setText("新增简历");
            combutton1.setOnClickListener(new LoginRedirectClickListener(this));
            combutton2.setOnClickListener(new NewResumeClickListener(this));
            commonDialog.show();
        }
    }

    /**
     * The reply reaches onSuccess as a BasicPositionBean, and handling it starts the company
     * request.
     */
    private void loadPosition() {
        positionPresenter.loadPositionDetail(positionNo);
    }

    /**
     * Started with request code 333 so that onActivityResult can repeat the status request when
     * the resume screen returns RESULT_OK. The caller's simple name is sent as "to_Activity".
     */
    final void openResume() {
        Intent intent = new Intent();
        intent.setClass(this, MyResumeFragmentActivity.class);
        intent.putExtra("to_Activity", PositionInfoActivity.this.getClass().getSimpleName());
        intent.putExtra("PositionID", positionNo);
        startActivityForResult(intent, 333);
    }

    /**
     * Started without a request code, so its outcome never reaches onActivityResult.
     */
    final void openLogin() {
        Intent intent = new Intent();
        intent.setClass(this, Login.class);
        // Keyed by this class's simple name, which Login reads; the value names positionrecomActivity.
        intent.putExtra(PositionInfoActivity.class.getSimpleName(),
                positionrecomActivity.class.getSimpleName());
        startActivity(intent);
    }

    @Override
    public void onSuccess(RequestParams requestParams, Object response) {
        super.onSuccess(requestParams, response);
        // super.onSuccess runs first. Each of the following instanceof checks is tested on its own
        // for the same reply.
        if (response instanceof BasicPositionBean) {
            jobInfo = ((BasicPositionBean) response).Result;
            if (jobInfo != null) {
                bindJobInfo(jobInfo);
                // The buttons are enabled only for a non-null Result; otherwise they keep the
                // disabled state set in onCreate.
                applyButton.setEnabled(true);
                applyButton.setFocusable(true);
                contactButton.setEnabled(true);
                contactButton.setFocusable(true);
            }
            // The company request is chained behind the position response, even when Result is
            // null. bindCompany reads LinkMan and LinkPhone from jobInfo, which this branch sets
            // first, and skips them when it is null.
            positionPresenter.loadCompanyDetail(companyNo);
        }
        if (response instanceof BasicCompanyBean) {
            CompanyBean company = ((BasicCompanyBean) response).Result;
            if (company != null) {
                bindCompany(company);
            }
        }
        // Without submitMode, a successful boolean reply only shows a toast and the screen stays
        // open. With submitMode, the toast is followed by returning positionIndex under "position"
        // with RESULT_OK and closing the activity.
        if (!submitMode && response instanceof CommResBeanBoolean && ((CommResBeanBoolean) response).isResultSuccess()) {
            ToastUtil.show("简历投递成功，可以在个人中心-我的简历中查看和修改你的简历!");
        }
        if (submitMode && response instanceof CommResBeanBoolean && ((CommResBeanBoolean) response).isResultSuccess()) {
            ToastUtil.show("提交成功");
            Intent intent = new Intent();
            intent.putExtra("position", positionIndex);
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public void onError(RequestParams requestParams, Object response) {
        super.onError(requestParams, response);
        // Reset on every error, so the next successful boolean reply takes the toast-only path.
        submitMode = false;
        if (response instanceof CommResBeanBoolean) {
            CommResBeanBoolean resultBoolean = (CommResBeanBoolean) response;
            // Code 2001 leads to openResume with request code 333. A RESULT_OK return from that
            // screen makes onActivityResult send loadPositionStatus again.
            if (resultBoolean.Code == 2001) {//未找到简历
                openResume();
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Logger.warn("wx", "onActivityResult===" + Login.class.getSimpleName() + "   requestCode===" + requestCode
                + "   resultCode===" + resultCode + "   Intent===" + data);
        // Only RESULT_OK is acted on. Request codes 333 and 444 both repeat the status request,
        // and every case then falls through to super.
        switch (resultCode) {
            case Activity.RESULT_OK:
                switch (requestCode) {
                    case 333: // 登陆成功开通简历
                        positionPresenter.loadPositionStatus(positionNo);
                        break;
                    case 444:
                        positionPresenter.loadPositionStatus(positionNo);
                        break;
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        // super.onClick runs first for every click. Sharing does nothing until the position reply
        // has set jobInfo.
        switch (view.getId()) {
            case R.id.btnTitleRight:
                if (jobInfo != null) {
                    ShareUtils.shareJob(PositionInfoActivity.this, jobInfo);
                }
                break;
        }
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById call below and in initViews.
        setContentView(R.layout.positioninfo);
        resumePresenter = new CenterRequest(this);
        positionPresenter = new JobApi(this);
        // Every string extra is null when absent, the two flags default to false and the index
        // defaults to 0.
        positionNo = getIntent().getStringExtra("PositionNo");
        companyNo = getIntent().getStringExtra("FK_CompanyNo");
        sourceOperate = getIntent().getStringExtra("SourceOprate");
        companyName = getIntent().getStringExtra("EnterpriseName");
        resumeNo = getIntent().getStringExtra("ResumeNo");
        offerDate = getIntent().getStringExtra("offer_date");
        offerPlace = getIntent().getStringExtra("offer_place");
        city = getIntent().getStringExtra("GetCity");
        beOffered = getIntent().getBooleanExtra("be_offered", false);
        fromInvite = getIntent().getBooleanExtra("isFromInviteResume", false);
        positionIndex = getIntent().getIntExtra("position", 0);
        // resumeNo is normalised so that it is never null after onCreate.
        if (resumeNo == null) {
            resumeNo = "";
        }
        // Order matters: initViews reads beOffered, set above, and setListeners uses views that
        // initViews looks up.
        initViews();
        setListeners();
        // 弹出提示
        commonDialog = new Dialog(context, R.style.myDialogTheme);
        commonDialog.setContentView(R.layout.commondialog);
        confirmDialog = new Dialog(context, R.style.myDialogTheme);
        confirmDialog.setContentView(R.layout.commondialog1);
        // Both dialogs get a width of screen width × ScreenUtils.widthRatio, cast to int. For
        // example, a 1080-pixel display with a ratio of 0.8 gives 864.
        Window dialogWindow = commonDialog.getWindow();
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
        p.width = (int) (d.getWidth() * ScreenUtils.widthRatio); // 宽度按屏幕比例设置
        Window dialogWindow1 = confirmDialog.getWindow();
        Display d1 = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        LayoutParams p1 = dialogWindow1.getAttributes(); // 获取对话框当前的参数值
        p1.width = (int) (d1.getWidth() * ScreenUtils.widthRatio); // 宽度按屏幕比例设置
        commonDialog.dismiss();
        confirmDialog.dismiss();
        scrollView = (ScrollView) this.findViewById(R.id.scrollView1);
        acceptBar = (LinearLayout) this.findViewById(R.id.linecom_button_appect);
        Button combtnpos = (Button) this.findViewById(R.id.btnpos);
        Button combtncom = (Button) this.findViewById(R.id.btncom);
        // actionBar is looked up before loadPosition, so bindCompany, which runs from a later
        // reply, finds it set.
        actionBar = (LinearLayout) this.findViewById(R.id.linecom_button);
        // The request goes out before applyButton and contactButton are looked up below. onSuccess
        // touches both, so its reply must arrive after onCreate returns.
        loadPosition();
        // For an invitation the accept bar replaces the normal action bar.
        if (fromInvite) {
            actionBar.setVisibility(View.GONE);
            acceptBar.setVisibility(View.VISIBLE);
        }

        // The bar stays inert until bindCompany re-enables it after the company reply.
        actionBar.setFocusable(false);
        actionBar.setClickable(false);
        actionBar.setEnabled(false);

        TextView linkphonevalueaction = (TextView) this.findViewById(R.id.linkphonevalueaction);
        linkphonevalueaction.setOnClickListener(new CallDialogClickListener(this));
        Button btnxstj = (Button) findViewById(R.id.btnxstj);
        btnxstj.setOnClickListener(new RecommendClickListener(this));
        applyButton = (Button) findViewById(R.id.btnwyyp);
        // Apply and contact stay disabled until a position reply with a non-null Result enables
        // them in onSuccess.
        applyButton.setEnabled(false);
        applyButton.setFocusable(false);
        applyButton.setOnClickListener(new ApplyClickListener(this));
        contactButton = (Button) findViewById(R.id.btnlxqy);
        contactButton.setEnabled(false);
        contactButton.setFocusable(false);
        contactButton.setOnClickListener(new CallConfirmListener(this));
        Button btnkh = (Button) findViewById(R.id.btnkh);
        btnkh.setOnClickListener(new Service12580Listener(this));
        // 切换按钮监听
        combtnpos.setOnClickListener(new PositionTabListener(this));
        combtncom.setOnClickListener(new CompanyTabListener(this));
        // 地图浏览
        TextView linkmapvalueaction1 = (TextView) this.findViewById(R.id.linkmapvalueaction1);
        linkmapvalueaction1.setOnClickListener(new MapOpenListener(this));
    }

    @Override
    protected void onStart() {
        // Only delegates to the superclass.
        super.onStart();
    }

    /**
     * paint is set in initViews and scrollView in onCreate; both are declared here after the
     * methods.
     */
    private Paint paint;
    private ScrollView scrollView;

}
