package com.norbefen.money.cn.widget.recyclerviewpager;

import android.util.SparseArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import app.telemetry.StringDecryptor;

abstract public class FragmentStatePagerAdapter extends RecyclerView.Adapter<FragmentStatePagerAdapter.FragmentViewHolder> {
    private static final String TAG = StringDecryptor.decode("");
    private FragmentTransaction currentTransaction = null;
    private FragmentManager fragmentManager = null;
    private SparseArray<Fragment.SavedState> savedStates;

    public FragmentStatePagerAdapter() {
    }

    //保存状态信息，重新创建
    public class FragmentViewHolder extends RecyclerView.ViewHolder implements View.OnAttachStateChangeListener {
        FragmentStatePagerAdapter adapter;

        /**
         * holder加入到window时加载Fragment
         *
         * @param v
         */
        @Override
        public void onViewAttachedToWindow(View v) {
            //Fragment事务为空时，初始化Fragment事务。
            if (adapter.currentTransaction == null) {
                adapter.currentTransaction = adapter.fragmentManager.beginTransaction();
            }
            int fragmentKey = adapter.getFragmentKey(getLayoutPosition());
            //重新创建，设置Fragment状态
            Fragment fragment = adapter.createFragment(getLayoutPosition(), adapter.savedStates.get(fragmentKey));
            if (fragment != null) {
                //holder的id和fragment中视图id一致
                adapter.currentTransaction.replace(itemView.getId(), fragment, "" + fragmentKey);
                adapter.currentTransaction.commitAllowingStateLoss();
                adapter.currentTransaction = null;
                adapter.fragmentManager.executePendingTransactions();
            }
        }

        /**
         * holder移除window时保存Fragment的state,并将holder对应的Fragment删除。
         *
         * @param v
         */
        @Override
        public void onViewDetachedFromWindow(View v) {
            int fragmentKey = adapter.getFragmentKey(getLayoutPosition());
            Fragment fragment = adapter.fragmentManager.findFragmentByTag("" + fragmentKey);
            if (fragment == null) {
                return;
            }
            if (adapter.currentTransaction == null) {
                adapter.currentTransaction = adapter.fragmentManager.beginTransaction();
            }
            //返回特定的fragment实例的状态。
            Fragment.SavedState savedState = adapter.fragmentManager.saveFragmentInstanceState(fragment);
            //当前的状态
            adapter.savedStates.put(fragmentKey, savedState);
            //将fragment移除。
            adapter.currentTransaction.remove(fragment);
            //提交事务
            adapter.currentTransaction.commitAllowingStateLoss();
            adapter.currentTransaction = null;
            adapter.fragmentManager.executePendingTransactions();
            //逻辑移除，未内存释放销毁
            adapter.destroyFragment(getLayoutPosition(), fragment);
        }

        protected FragmentViewHolder() {
            super(null);
        }
    }


    /**
     * 默认是插入当前的position下标值
     * 默认保证插入进去的唯一标识为Adapter position+1
     *
     * @param position
     * @return
     */
    protected int getFragmentKey(int position) {
        long id = getItemId(position);
        if (id == RecyclerView.NO_ID) {
            id = position + 1;

        }
        return (int) id;
    }

    /**
     * Return a new Fragment associated with the specified position.
     *
     * @param position the Fragment position for which a Fragment has to be returned
     * @return the Fragment to be displayed at {@code position}
     */
    abstract public Fragment createFragment(int position, @Nullable Fragment.SavedState savedState);


    /**
     * Called when the a Fragment is being destroyed,
     * which can happen when the holder's view gets detached from window.
     * If the holder is re displayed, the same position will be associated with a new Fragment instance.
     *
     * @param position position of the items
     * @param fragment the Fragment that was removed from {@code itemView}
     */
    public abstract void destroyFragment(int position, Fragment fragment);


    public interface IContainerIdGenerator {

    }
}
