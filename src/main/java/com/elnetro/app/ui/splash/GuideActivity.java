/*
 * Shows three inflated guide pages in a ViewPager, with a row of dot images marking the current
 * page. onCreate must call initPages before initDots, because the dot array is sized from
 * pageViews. Page changes reach setCurrentPage through onPageSelected, which swaps the dot images
 * of the old and new page. The back key is consumed, so it cannot leave the guide.
 */
package com.elnetro.app.ui.splash;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.elnetro.android12580.R;
import com.elnetro.app.ui.BaseActivity;
import com.elnetro.app.ui.splash.guide.GuidePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private List<View> pageViews;
    private ImageView[] dots;
    /**
     * The index of the page whose dot currently shows the selected image; it starts at 0.
     */
    private int currentIndex;
    private ViewPager viewPager;
    private GuidePagerAdapter pagerAdapter;

    private void initPages() {
        LayoutInflater inflater = LayoutInflater.from(this);
        pageViews = new ArrayList<>();
        pageViews.add(inflater.inflate(R.layout.what_new_one, null));
        pageViews.add(inflater.inflate(R.layout.what_new_two, null));
        pageViews.add(inflater.inflate(R.layout.what_new_three, null));
        pagerAdapter = new GuidePagerAdapter(pageViews, this);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);
    }

    private void initDots() {
        LinearLayout linearLayout = (LinearLayout) findViewById(R.id.ll);
        dots = new ImageView[pageViews.size()];
        for (int i = 0; i < pageViews.size(); i++) {
            // The dots are the first pageViews.size() children of the ll layout, so that layout
            // must hold at least three ImageView children.
            dots[i] = (ImageView) linearLayout.getChildAt(i);
            dots[i].setImageResource(R.drawable.chkdot);
        }
        currentIndex = 0;
        // Every dot is first reset to chkdot, then the first dot gets the dot image to match the
        // first page.
        dots[currentIndex].setImageResource(R.drawable.dot);
    }

    private void setCurrentPage(int position) {
        // Out-of-range positions and reselecting the same page are ignored. For example, moving
        // from page 0 to page 2 sets dot 2 to the dot image and dot 0 back to chkdot.
        if (position < 0 || position > pageViews.size() - 1 || currentIndex == position) {
            return;
        }
        dots[position].setImageResource(R.drawable.dot);
        dots[currentIndex].setImageResource(R.drawable.chkdot);
        currentIndex = position;
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        setCurrentPage(arg0);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide);
        initPages();
        initDots();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean done = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is reported as handled without calling super, so pressing it does nothing
                // on this screen.
                done = true;
                break;
            default:
                done = super.onKeyDown(keyCode, event);
                break;
        }
        return done;
    }
}
