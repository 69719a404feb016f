package z.hol.loadingstate.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import z.hol.loadingstate.OnStateChangedListener;
import z.hol.loadingstate.ReloadingListener;

/**
 * Stand-in for the loading-state library: a frame around the list or grid view that its layout
 * gives it (its first child), showing one state at a time: loading, content, empty or error.
 * Tapping the empty or the error view asks the reloading listener to reload.
 */
public class SimpleAdapterViewWithLoadingState extends FrameLayout {

    public static final int STATE_LOADING = 1;
    public static final int STATE_CONTENT = 2;
    public static final int STATE_EMPTY = 3;
    public static final int STATE_ERROR = 4;

    private AbsListView dataView;
    private View loadingView;
    private TextView emptyView;
    private TextView errorView;
    private ListAdapter adapter;
    private int state;
    private OnStateChangedListener stateListener;
    private ReloadingListener reloadingListener;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (state == STATE_CONTENT || state == STATE_EMPTY) {
                showContent();
            }
        }
    };

    public SimpleAdapterViewWithLoadingState(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dataView = (AbsListView) getChildAt(0);
        loadingView = new ProgressBar(getContext());
        addView(loadingView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = addText("");
        errorView = addText("Loading failed, tap to retry");
        emptyView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (reloadingListener != null) {
                    reloadingListener.onEmptyReloading();
                }
            }
        });
        errorView.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                if (reloadingListener != null) {
                    reloadingListener.onErrorReloading();
                }
            }
        });
        showLoading();
    }

    private TextView addText(String text) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    public View getDataView() {
        return dataView;
    }

    public View getEmptyView() {
        return emptyView;
    }

    public View getLoadingView() {
        return loadingView;
    }

    public View getErrorView() {
        return errorView;
    }

    public void setEmptyText(CharSequence text) {
        emptyView.setText(text);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        dataView.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        observer.onChanged();
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        stateListener = listener;
    }

    public void setReloadingListener(ReloadingListener listener) {
        reloadingListener = listener;
    }

    public void showLoading() {
        setState(STATE_LOADING);
    }

    /** Content, or the empty view while the adapter is missing or empty. */
    public void showContent() {
        setState(adapter == null || adapter.isEmpty() ? STATE_EMPTY : STATE_CONTENT);
    }

    public void showError() {
        setState(STATE_ERROR);
    }

    private void setState(int newState) {
        state = newState;
        loadingView.setVisibility(state == STATE_LOADING ? VISIBLE : GONE);
        dataView.setVisibility(state == STATE_CONTENT ? VISIBLE : GONE);
        emptyView.setVisibility(state == STATE_EMPTY ? VISIBLE : GONE);
        errorView.setVisibility(state == STATE_ERROR ? VISIBLE : GONE);
        if (stateListener != null) {
            stateListener.onStateChanged(state);
        }
    }
}
