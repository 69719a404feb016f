package z.hol.loadingstate.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Stand-in for the loading-state library: the loading-state frame around a ListView.
 */
public class ListViewWithLoadingState extends SimpleAdapterViewWithLoadingState {

    public ListViewWithLoadingState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
