// Stand-in for the ad SDK's ad launcher: a placeholder toast, fetches nothing.
package com.android.nds.ldk.j;

import android.content.Context;
import android.widget.Toast;

public class AdLauncher {

    public void launch(Context context) {
	Toast.makeText(context, "Ad launcher", Toast.LENGTH_SHORT).show();
    }

}
