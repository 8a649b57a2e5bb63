/*
 * Download-center list screen that shows DownLoadBean records and stores each loaded page in the
 * local DownloadDao under the current user. initView injects the presenter, whose results come
 * back through onListLoaded, deleteItem and showEmpty. Row taps start DownloadService, and a
 * delete goes to the server through the presenter first. Two main-thread event handlers either
 * replace an updated bean in place or mark pending downloads as failed.
 */
package com.quareto.sociax.edu.modules.download_center;

import android.accounts.NetworkErrorException;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.quareto.sociax.edu.base.BaseListFragment;
import com.quareto.sociax.edu.base.EduApplication;
import com.quareto.sociax.edu.bean.DownLoadBean;
import com.quareto.sociax.edu.modules.download_center.download.DownloadDao;
import com.quareto.sociax.edu.modules.download_center.download.DownloadHistoryAdapter;
import com.quareto.sociax.edu.modules.download_center.download.DownloadService;
import com.quareto.sociax.edu.widget.empty_layout.EmptyLayout;
import com.quareto.sociax.t4.android.Quareto;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DownLoadFragment  extends BaseListFragment<DownLoadPresenter,DownLoadBean> implements DownloadHistoryAdapter.ItemActionListener,DownloadView {
    private DownloadDao downloadManager;
    @Override
    protected RecyclerView.Adapter createAdapter() {
        return new DownloadHistoryAdapter(getContext(),items,this);
    }

    @Override
    protected void initView() {
        // Must run before the presenter is used: it builds the component with this fragment as the
        // module's view and injects the presenter from its provider.
        DownLoadComponentImpl.builder().setAppComponent(EduApplication.getAppComponent())
                .setModule(new DownLoadModule(this)).build().injectMembers(this);
        downloadManager = DownloadDao.getInstance(getActivity());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so the root view fills its parent's height.
        rootView.getLayoutParams().height=-1;
    }

    @Override
    public void onListLoaded(boolean isRefresh, List<DownLoadBean> data) {
        // Beans are stored before the base class handles them, so every loaded page, load-more
        // pages included, is persisted.
        saveList(data);
        super.onListLoaded(isRefresh, data);
    }

    @Override
    public void showEmpty() {
        // 3: no-data state
        mEmptyLayout.setState(EmptyLayout.NET_ERROR);
    }

    @Override
    public void deleteItem(DownLoadBean downLoadBean) {
        // A File is made only for a non-empty path, and it is deleted only if it exists on disk.
        if(!TextUtils.isEmpty(downLoadBean.getFilePath())){
            File file=new File(downLoadBean.getFilePath());
            if(file.exists()){
                file.delete();
            }
        }
        items.remove(downLoadBean);
        wrapperAdapter.notifyDataSetChanged();
        // When the last row goes, an empty list is passed through onListLoaded; saveList loops
        // zero times, so only the base class reacts to it.
        if(items.isEmpty()){
            onListLoaded(false,Collections.<DownLoadBean>emptyList());
        }
        // A running download (status 1) is also handed to the service for removal
        if(downLoadBean.getStatus()==1)
            getActivity().startService(new Intent(getActivity(),DownloadService.class).putExtra("download_bean",downLoadBean).putExtra("delete_history",true));
    }

    @Override
    public void onDownloadClick(DownLoadBean bean) {
        getActivity().startService(new Intent(getActivity(),DownloadService.class).putExtra("download_bean",bean));

    }

    @Override
    public void onDeleteClick(DownLoadBean bean) {
        // Nothing changes locally here; deleteItem runs only after the server answers with status
        // 1.
        presenter.deleteRecord(bean);
    }
    @Override
    public long getLoadMoreOffset() {
        // The load-more offset is the base class's currentPage counter, not an item id.
        return currentPage;
    }

    @Override
    protected boolean isEventBusEnabled() {
        return true;
    }
    private void saveList(List<DownLoadBean> downLoadBeans){
        for (int i=0;i<downLoadBeans.size();i++){
            DownLoadBean bean=downLoadBeans.get(i);
            // Each bean gets the current user's uid before it is saved, so stored records carry
            // that user.
            bean.setUserId(Quareto.getCurrentUser().getUid());
            downloadManager.saveDownload(bean);
        }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdate(DownLoadBean bean){
        // Matches by id, puts the new bean at the same index and stops at the first match; an
        // event for a bean not in the list changes nothing.
        for (int i=0;i<items.size();i++)
            if (bean.getId()==items.get(i).getId()){
                items.remove(i);
                items.add(i,bean);
                wrapperAdapter.notifyDataSetChanged();
                break;
            }

    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNetError(NetworkErrorException e){
        // Running (1) and waiting (0) downloads are marked as failed (4)
        for (DownLoadBean bean:items
             ) {
            if(bean.getStatus()==1
                    ||bean.getStatus()==0){
                bean.setStatus(4);

            }
        }
        // One full refresh after the loop covers every changed row; beans in other states keep
        // their status.
        wrapperAdapter.notifyDataSetChanged();
    }
}
