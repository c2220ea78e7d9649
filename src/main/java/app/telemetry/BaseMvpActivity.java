/*
 * Base Android screen that connects a presenter to its view and owns one loading dialog. onCreate
 * sets the layout, builds and attaches the presenter, then runs the subclass hooks initViews,
 * initData and isDeclaredActivity in that order. onDestroy detaches the presenter and dismisses
 * the dialog. showLoading and hideLoading implement BaseView on top of a lazily created
 * LoadingDialog.
 */
package app.telemetry;

import android.os.Bundle;
import android.view.View;

import java.util.HashMap;

public abstract class BaseMvpActivity<T extends BasePresenter<BaseView>> extends BaseScreen implements BaseView {
    private LoadingDialog loadingDialog;
    private T presenter;
    /**
     * Maps view ids to found views; created on the first findView call.
     */
    private HashMap viewCache81;

    public final T getPresenter() {
        return presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The layout is set before the presenter and initViews run, so views exist when subclasses
        // look them up.
        int layoutId = getLayoutId();
        setContentView(layoutId);
        
        T createPresenter = createPresenter();
        presenter = createPresenter;
        if (createPresenter != null) {
            createPresenter.attach(this, this);
        }
        
        initViews();
        initData(savedInstanceState);
        isDeclaredActivity();
    }

    public final void closeActivity() {
        finish();
    }

    protected abstract int getLayoutId();

    protected abstract void initViews();

    protected abstract void initData(Bundle savedInstanceState);

    protected abstract T createPresenter();

    protected abstract void isDeclaredActivity();

    @Override
    public void showLoading(String msg) {
        Preconditions2.checkNotNullParameter(msg, StringDecryptor.decode(""));
        
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        
        // A finishing activity cannot host a new dialog window, so the call is dropped once the
        // dialog object exists.
        if (isFinishing()) {
            return;
        }
        
        LoadingDialog loadingDialog = this.loadingDialog;
        // A dialog that is already visible is left as is, so a second call does not replace its
        // message.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            LoadingDialog loadingDialog2 = this.loadingDialog;
            if (loadingDialog2 != null) {
                loadingDialog2.showLoading(msg);
            }
        }
    }

    @Override
    public void hideLoading() {
        // A dialog is created here even if none was shown; LoadingDialog.dismiss skips the
        // animation stop when it is not showing.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog(this);
        }
        
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        
        T t = presenter;
        if (t != null) {
            t.detach(false);
        }
        
        LoadingDialog loadingDialog = this.loadingDialog;
        if (loadingDialog != null) {
            if (loadingDialog != null) {
                loadingDialog.dismiss();
            }
            // Dropping the reference lets a later showLoading build a fresh dialog.
            loadingDialog = (LoadingDialog) null;
        }
        this.loadingDialog = loadingDialog;
    }

    @Override
    public View findView(int i) {
        if (viewCache81 == null) {
            viewCache81 = new HashMap();
        }
        // A null lookup is cached as null, so an id missing from the layout is searched again on
        // every call.
        View view = (View) viewCache81.get(i);
        if (view == null) {
            View view2 = findViewById(i);
            viewCache81.put(i, view2);
            view = view2;
        }
        return view;
    }
}
