/*
 * Click handler that clears the popup ad area on the CompressOperation, hides its container, marks
 * the popup closed and then requests a new native ad.
 */
package com.evnonex.videocompressor;

import android.view.View;

class ResetClickListener implements View.OnClickListener {

	final CompressOperation compressOperation;

	ResetClickListener(CompressOperation compressOperation) {
		this.compressOperation = compressOperation;
	}

	@Override
	public void onClick(View v) {
		compressOperation.popupAdPlaceholder.removeAllViews();
		compressOperation.layoutContainer.setVisibility(View.GONE);
		compressOperation.popupVisible = false;
		compressOperation.loadAds();
	}
}
