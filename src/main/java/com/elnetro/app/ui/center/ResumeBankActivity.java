/*
 * Resume-bank fragment that shows the account amount and a paged, pull-to-refresh list of
 * consumption records, with a recharge button and a share action in the title bar. onCreateView
 * wires the views, creates SettingApi and requests the balance and page 1. Replies land in
 * onSuccess, which sets the amount or appends records. onSuccess, onRefresh, onLoadMore and
 * onActivityResult share pageNum, lastPage and refreshing to choose the next page and whether to
 * clear the list first.
 */
package com.elnetro.app.ui.center;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils.TruncateAt;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.center.adapter.ConsumeDetailAdapter;
import com.elnetro.app.ui.center.bean.BasicConsumeDetailBean;
import com.elnetro.app.ui.center.bean.ConsumeDetailBean;
import com.elnetro.app.ui.center.bean.ConsumeDetailBeanItem;
import com.elnetro.app.ui.setting.api.SettingApi;
import com.elnetro.app.ui.setting.bean.BasicResumeBankMoneyBean;
import com.elnetro.app.ui.setting.bean.ResumeBankMoneyBean;
import com.elnetro.app.util.ShareUtils;
import com.elnetro.app.view.ActivityTitle;
import com.elnetro.app.view.ToastUtil;
import com.elnetro.app.view.refresh.OnRefreshListener;
import com.elnetro.app.view.refresh.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ResumeBankActivity extends BaseFragment implements OnRefreshListener {
	private ActivityTitle titleBar;
	private SettingApi controller;
	private TextView moneyView;
	private Button rechargeButton;
	private PullToRefreshListView detailList;
	private ConsumeDetailAdapter adapter;
	/**
	 * Backing list held by the adapter; it is cleared and refilled in place, so the adapter keeps
	 * the same reference.
	 */
	private List<ConsumeDetailBean> items;
	private ResumeBankMoneyBean money;
	/**
	 * Set from each page reply; once it is true, onLoadMore requests nothing more.
	 */
	private boolean lastPage;
	/**
	 * True when the next page reply should replace the list instead of being appended to it.
	 */
	private boolean refreshing;
	/**
	 * Next page to request; it starts at 1.
	 */
	private int pageNum=1;
	private View rootView;
	
	private void findViews(View view){
		rechargeButton=(Button)view.findViewById(R.id.btn_phoneRecharge);
		moneyView=(TextView)view.findViewById(R.id.tv_Money);
		detailList=(PullToRefreshListView)view.findViewById(R.id.list_MoneyDetail);
	}
	
	private void initTitle(){
		titleBar=(ActivityTitle)rootView.findViewById(R.id.layoutTitle);
		titleBar.getRightTextBtn().setBackgroundResource(R.drawable.but_01);
		titleBar.getRightTextBtn().setText("分享");
		titleBar.getRightTextBtn().setVisibility(View.VISIBLE);
	}
	
	private void setListeners(){
		rechargeButton.setOnClickListener(this);
		detailList.setOnRefreshListener(this);
		titleBar.getRightTextBtn().setOnClickListener(this);
	}

	private void initList(){
		items=new ArrayList<ConsumeDetailBean>();
		adapter=new ConsumeDetailAdapter(getMainActivity(), items);
		detailList.setAdapter(adapter);
	}
	
	private void loadMoney(){
		controller.requestResumeBankMoney();
	}
	
	private void loadPage(){
		controller.requestConsumeDetail(pageNum);
	}
	
	@Override
	public void onSuccess(RequestParams r, Object o) {
		super.onSuccess(r, o);
		if (o instanceof BasicResumeBankMoneyBean) {
			BasicResumeBankMoneyBean b=(BasicResumeBankMoneyBean)o;
			money=b.Result;
			if (money!=null) {
				moneyView.setText(money.Amount);
				moneyView.setWidth(2000);
				moneyView.setSingleLine(true);
				moneyView.setSelected(true);
				moneyView.setEllipsize(TruncateAt.MARQUEE);
			}
		}
		if (o instanceof BasicConsumeDetailBean) {
			BasicConsumeDetailBean b=(BasicConsumeDetailBean)o;
			// Stops the pull spinner before Result is checked, so the spinner ends even when
			// Result is null.
			detailList.onRefreshComplete();
			ConsumeDetailBeanItem item=b.Result;
			if (item!=null) {
				lastPage=item.IsLastPage;
				// Example: page 1 returns IsLastPage false, pageNum becomes 2, and the next
				// load-more asks for page 2; on the last page pageNum stays put.
				if (!lastPage) {
					pageNum++;
				}
				if (refreshing) {
					// Clearing when the reply arrives keeps the old rows on screen until new data
					// replaces them.
					items.clear();
					refreshing=false;
				}
				if (item.Record!=null) {
					items.addAll(item.Record);
				}
				adapter.notifyDataSetChanged();
			}
		}
	}
	
	@Override
	public void onError(RequestParams r, Object o) {
		super.onError(r, o);
		// A failed page stops the pull spinner too, so the list can be pulled or scrolled again.
		detailList.onRefreshComplete();
	}

	@Override
	public void onRefresh() {
		// Cancelling pending requests keeps an older page reply from landing after the reset.
		controller.client.cancelAll();
		pageNum=1;
		refreshing=true;
		loadPage();
	}

	@Override
	public void onLoadMore() {
		// Page 1 (after a refresh that failed, say) replaces the list; later pages are added.
		refreshing=pageNum==1;
		if (!lastPage) {
			loadPage();
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode==Activity.RESULT_OK) {
			// RESULT_OK comes back from PhoneRechargeActivity after its result dialog is closed;
			// the balance and page 1 are then reloaded.
			loadMoney();
			pageNum=1;
			refreshing=true;
			loadPage();
		}
	}
	
	@Override
	public void onClick(View view) {
		super.onClick(view);
		String moneyText = moneyView.getText().toString().trim();
		switch (view.getId()) {
		case R.id.btn_phoneRecharge:
			boolean hasMoneyText = moneyText != null & !"".equals(moneyText);
			if (hasMoneyText) {
				// Recharge opens only at a balance of 30 or more: "25" shows the low-balance
				// toast, and "30" opens PhoneRechargeActivity with request code 111.
				if (Float.parseFloat(moneyText) < 30) {
					ToastUtil.showRes(R.string.money_enough);
				} else {
					Intent t = new Intent(getMainActivity(),
							PhoneRechargeActivity.class);
					t.putExtra("Money", moneyText);
					startActivityForResult(t, 111);
					// Disabled to stop a second launch while this one starts; onPause turns it
					// back on.
					rechargeButton.setEnabled(false);
				}
			} else {
				ToastUtil.showRes(R.string.money_enough);
			}
			break;
		case R.id.btnTitleRight:
			// The || checks run left to right, so empty text never reaches parseFloat.
			boolean noBalance=moneyText==null||"".equals(moneyText)||Float.parseFloat(moneyText)<=0;
			if (noBalance) {
				ToastUtil.showText("账户余额为0,暂无法分享。");
			}else{
				if (money!=null) {
					ShareUtils.shareBank(getMainActivity(), money.Amount);
				}
			}
			break;
		default:
			break;
		}
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
		rootView=inflater.inflate(R.layout.resumebank_layout, container, false);
		findViews(rootView);
		initTitle();
		setListeners();
		// Created after the views but before loadMoney and loadPage, which need it. initList runs
		// first so that items exists when the page reply arrives.
		controller =new SettingApi(this);
		initList();
		loadMoney();
		loadPage();
		return rootView;
	}
	
	@Override
	public void onPause() {
		rechargeButton.setEnabled(true);
		super.onPause();
	}
	
	
}
