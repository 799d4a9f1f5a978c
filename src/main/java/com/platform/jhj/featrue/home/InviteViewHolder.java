/*
 * Holds the adapter's invite row; bindData sets nothing, so the row shows only its layout.
 */
package com.platform.jhj.featrue.home;

import android.view.View;

import com.platform.jhj.view.widget.holder.BaseViewHolder;

class InviteViewHolder extends BaseViewHolder {

	InviteViewHolder(final View rootView) {
		super(rootView);
	}

	@Override
	public void bindData() {

	}

}
