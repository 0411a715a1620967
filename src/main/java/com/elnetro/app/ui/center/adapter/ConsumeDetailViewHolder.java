/*
 * Caches the three text views of one consume detail row for reuse; the adapter reference is only
 * stored.
 */
package com.elnetro.app.ui.center.adapter;

import android.widget.TextView;

class ConsumeDetailViewHolder {
final ConsumeDetailAdapter adapter;

ConsumeDetailViewHolder(final ConsumeDetailAdapter adapter) {
this.adapter = adapter;
}

public TextView descriptionView;

public TextView timeView;

public TextView amountView;
}
