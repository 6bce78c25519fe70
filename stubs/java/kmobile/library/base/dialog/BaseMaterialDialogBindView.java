// Stand-in for the maker's UI library: material dialog around a custom view inflated from
// getLayoutRes() into a typed binding.
package kmobile.library.base.dialog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;

import kmobile.library.base.BindingUtil;

public abstract class BaseMaterialDialogBindView<B> {

    protected Context context;
    protected B mBinding;
    protected MaterialDialog.Builder builder;
    private MaterialDialog dialog;

    /**
     * Binds the view, creates the builder and calls initBuilder(). initUI() is not called here:
     * subclasses set their own fields first and call it, and show() calls it before the dialog
     * is first built.
     */
    public BaseMaterialDialogBindView(@NonNull Context context) {
        this.context = context;
        View root = LayoutInflater.from(context).inflate(getLayoutRes(), null, false);
        mBinding = BindingUtil.bind(this, root);
        builder = new MaterialDialog.Builder(context).customView(root, false);
        initBuilder();
    }

    protected abstract int getLayoutRes();

    protected abstract void initBuilder();

    public abstract void initUI();

    public void show() {
        if (dialog == null) {
            initUI();
            dialog = builder.build();
        }
        dialog.show();
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public B getBinding() {
        return mBinding;
    }
}
