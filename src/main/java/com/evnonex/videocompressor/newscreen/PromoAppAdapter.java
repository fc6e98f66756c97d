package com.evnonex.videocompressor.newscreen;

import android.content.Context;

import com.evnonex.videocompressor.PromoAppInfo;
import com.evnonex.videocompressor.PromoDialogAdapter;

import java.util.ArrayList;

/**
 * The cross-promo grid's adapter: the same icon and name per app as the exit dialog's list.
 */
public class PromoAppAdapter extends PromoDialogAdapter {

    public PromoAppAdapter(Context context, ArrayList<PromoAppInfo> apps) {
        super(context, apps);
    }
}
