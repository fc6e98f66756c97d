/*
 * Maps the chosen quality radio button to a target length in seconds on the CompressOperation. The
 * first two buttons set 15 or 30 directly. The rest open the warning dialog first and set 45, 60,
 * 120 or 180 seconds, or the whole video.
 */
package com.evnonex.videocompressor;

import android.widget.RadioGroup;

class QualityCheckedListener implements RadioGroup.OnCheckedChangeListener {

	final CompressOperation compressOperation;

	QualityCheckedListener(CompressOperation compressOperation) {
		this.compressOperation = compressOperation;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.rb1:
			compressOperation.defaultDurationSeconds = 15;
			break;
		case R.id.rb2:
			compressOperation.defaultDurationSeconds = 30;
			break;
		case R.id.rb3:
			compressOperation.showWarningDialog();
			compressOperation.defaultDurationSeconds = 45;
			break;
		case R.id.rb4:
			compressOperation.showWarningDialog();
			compressOperation.defaultDurationSeconds = 60;
			break;
		case R.id.rb5:
			compressOperation.showWarningDialog();
			compressOperation.defaultDurationSeconds = 120;
			break;
		case R.id.rb6:
			compressOperation.showWarningDialog();
			compressOperation.defaultDurationSeconds = 180;
			break;
		case R.id.rb7:
			compressOperation.showWarningDialog();
			// CompressTask later clamps any length at or above the video's duration to that
			// duration, so this equals the full video.
			compressOperation.defaultDurationSeconds = compressOperation.durationSeconds;
			break;

		// An unknown id leaves the current length unchanged.
		default:
			break;
		}
	}
}
