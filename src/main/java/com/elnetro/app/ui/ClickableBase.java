/*
 * Empty activity base that only adds the click-listener interface to BaseActivity.
 */
package com.elnetro.app.ui;

import android.view.View;

public class ClickableBase extends BaseActivity implements View.OnClickListener {
}
