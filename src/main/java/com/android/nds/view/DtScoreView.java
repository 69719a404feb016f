/*
 * Shop launcher variant that marks the Intent for the score screen instead of the shop screen.
 */
package com.android.nds.view;

import android.content.Context;
import android.content.Intent;

import com.android.nds.StringLookup;

public class DtScoreView extends DtShopView {

    public DtScoreView(Context context, String adId, String title) {
	super(context, adId, title);
    }

    @Override
    protected void putArgs(Intent it) {
	// show calls this after it has put the shop value 2, so the value 3 here is written later.
	super.putArgs(it);
	it.putExtra(StringLookup.lookup(""), 3);
    }

}
