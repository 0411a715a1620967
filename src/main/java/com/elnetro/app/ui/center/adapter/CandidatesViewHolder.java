/*
 * Holds the four views of one candidate progress row so that a recycled row can skip its
 * findViewById lookups; the adapter reference is only stored.
 */
package com.elnetro.app.ui.center.adapter;

import android.widget.Button;
import android.widget.TextView;

class CandidatesViewHolder {

    final CandidatesProgressAdapter adapter;

    CandidatesViewHolder(final CandidatesProgressAdapter adapter) {
        this.adapter = adapter;
    }

    public TextView companyNameView;

    public TextView nameView;

    public TextView stateView;

    public Button inviteButton;
}
