/*
 * Fragment that lists stored messages, with three tabs that filter by type (all, "1", "2") and a
 * pull-to-refresh list. Refresh, load-more and tab clicks only read pages from ObtainMessageStore
 * through queryItems, using typeFilter and pageIndex; none of them touches the network. Only init
 * sends a request, through MessageApi, keyed by the stored noReadMessage value. onSuccess saves
 * the returned messages, reloads page one of the current tab, stores the new Ticks, and has the
 * menu fragment reload its unread count. items is the list the adapter was built on, so it is
 * cleared and filled in place.
 */
package com.elnetro.app.ui.center;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.BaseFragment;
import com.elnetro.app.ui.account.auth.MessageApi;
import com.elnetro.app.ui.account.store.ObtainMessageStore;
import com.elnetro.app.ui.center.adapter.ActivityListAdapter;
import com.elnetro.app.ui.center.bean.BasicObtainMessageBean;
import com.elnetro.app.ui.center.bean.ObtainMessageBean;
import com.elnetro.app.ui.center.bean.ObtainMessageItemBean;
import com.elnetro.app.util.CollectionUtils;
import com.elnetro.app.util.PinPreferences;
import com.elnetro.app.view.refresh.OnRefreshListener;
import com.elnetro.app.view.refresh.PullToRefreshListView;

import java.util.List;

public class ListActionActivity extends BaseFragment implements AdapterView.OnItemClickListener,
        OnRefreshListener {
    /**
     * Created in init with this fragment as the callback target for fetchMessages.
     */
    public MessageApi requester;
    /**
     * 碎片
     */
    private RelativeLayout infoFrame;
    private ImageView alertImage;
    private PullToRefreshListView listView;
    private ActivityListAdapter adapter;
    private View rootView;
    private List<ObtainMessageItemBean> items;
    private RelativeLayout allTab;
    private RelativeLayout recruitmentTab;
    private RelativeLayout employmentTab;
    private int scrollPosition;
    private int pageIndex = 1;
    /**
     * Null selects every type; the tabs set it to "1" or "2", and queryItems passes it to the
     * store.
     */
    private String typeFilter = null;

    private boolean firstLoad = true;
    private boolean loading = false;

    private void bindViews(View root) {
        infoFrame = (RelativeLayout) root.findViewById(R.id.infoframe);
        alertImage = (ImageView) root.findViewById(R.id.iv_alert);
        allTab = (RelativeLayout) root.findViewById(R.id.rl_all);
        recruitmentTab = (RelativeLayout) root.findViewById(R.id.rl_recruitment);
        employmentTab = (RelativeLayout) root.findViewById(R.id.rl_employment);

        listView = (PullToRefreshListView) root.findViewById(R.id.lvAction);
    }

    /**
     * A true flag replaces the shown rows with the page at pageIndex, and a false flag appends
     * that page. For example, onLoadMore from page 1 sets pageIndex to 2 and appends page 2 of the
     * current tab.
     */
    private void loadItems(boolean clear) {

        if (clear) {
            items.clear();
        }

        List<ObtainMessageItemBean> page = queryItems();

        // An empty page adds nothing, but the notify, the refresh stop and the visibility check
        // below still run.
        if (!CollectionUtils.isListEmpty(page)) {
            items.addAll(page);
        }

        adapter.notifyDataSetChanged();
        listView.onRefreshComplete();

        // An empty list swaps the list view for the info frame. onSuccess and onError apply the
        // same rule.
        if (CollectionUtils.isListEmpty(items)) {
            listView.setVisibility(View.GONE);
            infoFrame.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            infoFrame.setVisibility(View.GONE);
        }
    }

    private void fetchNewMessages(int page) {
        // Sends the stored noReadMessage value, or "0" when none is saved. onSuccess later saves
        // the reply's Ticks under the same key.
        requester.fetchMessages(
                PinPreferences.getPinPreferences().getString("noReadMessage", "0"));
    }

    private void setupTabs() {
        // This fragment is the click listener, so taps on the tabs reach onClick below.
        allTab.setOnClickListener(this);
        recruitmentTab.setOnClickListener(this);
        employmentTab.setOnClickListener(this);
    }

    private void setupList() {
        items = queryItems();

        adapter = new ActivityListAdapter(this.getActivity(), items);
        // The adapter keeps a reference back to this fragment.
        adapter.activity = this;
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setOnItemClickListener(this);
    }

    private List<ObtainMessageItemBean> queryItems() {
        // Reads one page of stored messages for the current filter; nothing is fetched from the
        // network.
        return ObtainMessageStore.loadMessages(
                typeFilter, pageIndex);
    }

    @Override
    public void onSuccess(RequestParams p, Object result) {
        super.onSuccess(p, result);

        if (result instanceof BasicObtainMessageBean) {
            listView.onRefreshComplete();

            ObtainMessageBean requestResult = ((BasicObtainMessageBean) result).Result;
            if (requestResult != null) {
                // Save the obtained messages.
                ObtainMessageStore.saveMessages(requestResult.Message);

                // The two branches differ only in clearing items; either way, page one of the
                // current tab is appended afterwards. A reply with no messages leaves the list as
                // it was.
                if (requestResult.Message != null && requestResult.Message.size() > 0) {
                    if (items.size() <= 0) {
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                    } else {
                        items.clear();
                        adapter.notifyDataSetChanged();
                        listView.onRefreshComplete();
                    }

                    // After new messages arrive, the list shows page one of the selected tab.
                    pageIndex = 1;
                    items.addAll(ObtainMessageStore.loadMessages(
                            typeFilter, pageIndex));
                }

                // The new Ticks are stored whether or not messages came back, and the write is
                // committed before the unread count is reloaded.
                PinPreferences.getPinPreferences()
                        .edit()
                        .putString("noReadMessage",
                                requestResult.Ticks).commit();
                this.getMainActivity().menuFragment.loadUnreadCount();
                adapter.notifyDataSetChanged();
            }
        }

        // The visibility check runs after any reply, not only after message replies.
        if (CollectionUtils.isListEmpty(items)) {
            listView.setVisibility(View.GONE);
            infoFrame.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            infoFrame.setVisibility(View.GONE);
        }
    }

    protected void init() {
        requester = new MessageApi(this);
        setupTabs();
        setupList();
        // The page argument does not change the request; fetchNewMessages always sends the stored
        // ticks value.
        fetchNewMessages(pageIndex);
    }

    @Override
    public void onError(RequestParams p, Object error) {
        super.onError(p, error);

        if (CollectionUtils.isListEmpty(items)) {
            listView.setVisibility(View.GONE);
            infoFrame.setVisibility(View.VISIBLE);
        } else {
            listView.setVisibility(View.VISIBLE);
            infoFrame.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRefresh() {
        // A pull-down reloads page one from the store; it does not fetch new messages from the
        // server.
        pageIndex = 1;
        loadItems(true);
    }

    @Override
    public void onLoadMore() {
        pageIndex += 1;
        loadItems(false);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            // Each tab sets its filter, resets to page one and replaces the list: all uses null,
            // recruitment "1", employment "2".
            case R.id.rl_all:
                typeFilter = null;
                pageIndex = 1;
                firstLoad = true;
                scrollPosition = 0;
                loadItems(true);
                break;
            case R.id.rl_recruitment:
                typeFilter = "1";
                pageIndex = 1;
                firstLoad = true;
                scrollPosition = 0;
                loadItems(true);
                break;
            case R.id.rl_employment:
                typeFilter = "2";
                pageIndex = 1;
                firstLoad = true;
                scrollPosition = 0;
                loadItems(true);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.listaction, container, false);

        bindViews(rootView);

        init();
        return rootView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of items indexes. For example, tapping list position 3
        // opens items[2].
        ObtainMessageItemBean bean = items.get(position - 1);

        if (bean != null && adapter.items.get(position - 1) != null) {
            Intent intent;

            // Type "1" opens RecruitmentActivity; any other value, null included, opens
            // RecruitmentGasStationActivity.
            if ("1".equals(bean.Type)) {
                intent = new Intent(getActivity(),
                        RecruitmentActivity.class);
            } else {
                intent = new Intent(getActivity(),
                        RecruitmentGasStationActivity.class);
            }

            // The MessageID is read from the adapter's row at the same index.
            intent.putExtra("MessageID", adapter.items.get(position - 1).MessageID);

            getActivity().startActivity(intent);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
