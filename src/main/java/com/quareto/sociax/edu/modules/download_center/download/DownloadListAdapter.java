/*
 * Shows a post's attachments as DownLoadBean rows. Each row has a file-type icon, a name, and
 * either a size, score and download-count line or a progress bar, chosen by the bean's integer
 * status. The download button reports the bound bean through DownloadActionListener and starts
 * nothing itself. The owner feeds state back in: setData replaces the whole list, updateItem swaps
 * in one changed bean by id, and interruptDownloads marks running or queued beans as failed.
 * updateActionButton runs after the first visibility choice in onBindViewHolder and can override
 * it.
 */
package com.quareto.sociax.edu.modules.download_center.download;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quareto.sociax.edu.bean.DownLoadBean;
import com.quareto.sociax.thinksnsbase.bean.ListData;
import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

import lt.ahhledu.com.R;

/**
 * 帖子附件下载列表
 */
public class DownloadListAdapter extends RecyclerView.Adapter {

    /**
     * Edited in place by setData, updateItem and interruptDownloads rather than replaced.
     */
    private ListData<DownLoadBean> dataList;
    private DownloadActionListener listener;

    /**
     * The list is stored as given. getItemCount calls size on it, so it must not be null once the
     * adapter is attached.
     */
    public DownloadListAdapter(ListData<DownLoadBean> listData, DownloadActionListener listener) {
        this.dataList = listData;
        this.listener = listener;
    }

    public void setData(ListData<DownLoadBean> listData) {
        // Null or empty data is ignored, so an empty reload keeps the rows already shown.
        if (listData != null && listData.size() > 0) {
            dataList.clear();
            dataList.addAll(listData);
            notifyDataSetChanged();
        }
    }

    // 更新下载实体的进度
    public int updateItem(DownLoadBean bean) {
        // Finds the entry with the same id, puts the new object at that index and returns its
        // position from indexOf. For example, a bean with id 7 stored at index 2 is replaced at
        // index 2. It returns -1 when the list is null or no id matches, and it never notifies the
        // adapter itself.
        if (dataList != null) {
            int size = dataList.size();
            for (int i = 0; i < size; i++) {
                if (bean.getId() == dataList.get(i).getId()) {
                    dataList.remove(i);
                    dataList.add(i, bean);
                    return dataList.indexOf(bean);
                }
            }
            return -1;
        }
        return -1;
    }

    // 中断所有正在下载或等待中的附件下载
    public void interruptDownloads() {
        // Beans in status 1 or 0 become 4, so their rows show the retry button and the network
        // hint; other statuses are kept. A DownloadTask running on one of these same bean objects
        // continues only while the status is 1, so it stops after its next read.
        if (dataList != null) {
            for (SociaxItem o : dataList) {
                // ListData yields SociaxItem, so each item is cast; the list must hold only
                // DownLoadBean.
                DownLoadBean bean = (DownLoadBean) o;
                // 1：下载中，0：等待中，4：下载失败
                if (bean.getStatus() == 1 || bean.getStatus() == 0) {
                    bean.setStatus(4);
                }
            }
            // One full refresh runs after the loop, whether or not any status changed.
            notifyDataSetChanged();
        }
    }

    // 附件操作回调
    public interface DownloadActionListener {
        void onActionClick(DownLoadBean bean);
    }

    @Override
    public ListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context, so the adapter needs no Context of its own.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_detail_down_load_list_item, parent, false);
        return new ListViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ListViewHolder holder = (ListViewHolder) viewHolder;
        final DownLoadBean bean = dataList.get(position);
        setFileIcon(holder, bean);
        holder.fileName.setText(bean.getName());
        // Status -1, 3 and 5 show size, score and download count; 4 reuses the info line for a
        // network hint; other states show the progress bar instead of the info line. Case 6 below
        // overrides this.
        if (bean.getStatus() == -1 || bean.getStatus() == 3 || bean.getStatus() == 5) {
            holder.downloadProgress.setVisibility(View.GONE);
            holder.fileInfoView.setVisibility(View.VISIBLE);
            String size = bean.getSize();
            String scoreStr = bean.getDownScore() + "积分";
            // Size and score are joined by three tabs, e.g. a size of "2 MB" and a score of 5 give
            // "2 MB", three tabs, then "5积分".
            holder.fileInfo.setText(String.format("%s\t\t\t%s", size, scoreStr));
            // Appending an empty string turns the count into text. An int passed to setText would
            // be read as a string resource id.
            holder.downloadCount.setText(bean.getDownCount() + "");
            holder.downloadCount.setVisibility(View.VISIBLE);
        } else if (bean.getStatus() == 4) {
            holder.downloadProgress.setVisibility(View.GONE);
            holder.fileInfoView.setVisibility(View.VISIBLE);
            holder.fileInfo.setText("网络问题请重试...");
            // The count is hidden here so a recycled row does not show an earlier count beside the
            // hint.
            holder.downloadCount.setVisibility(View.GONE);
        } else {
            holder.downloadProgress.setVisibility(View.VISIBLE);
            holder.fileInfoView.setVisibility(View.GONE);
        }
        updateActionButton(holder, bean);
        holder.fileName.setText(bean.getName());
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    // 更新按钮状态
    private void updateActionButton(ListViewHolder holder, final DownLoadBean bean) {
        int status = bean.getStatus();
        // The button is made visible again on every bind because status 6 hides it on a reused
        // row.
        holder.downloadButton.setVisibility(View.VISIBLE);
        switch (status) {
            case -1:
                holder.downloadButton.setText("下载");
                // Only statuses -1 and 3 select the button; the other listed statuses clear
                // selection. The default case leaves whatever selection the reused view had.
                holder.downloadButton.setSelected(true);
                break;
            case 0:
                holder.downloadButton.setText("等待");
                holder.downloadButton.setSelected(false);
                // Statuses 0 and 2 keep the primary bar at 0 and show the saved percentage as
                // secondary progress, while status 1 shows it as primary progress.
                holder.downloadProgress.setProgress(0);
                holder.downloadProgress.setSecondaryProgress(bean.getProgress());
                break;
            case 1:
                holder.downloadButton.setText("暂停");
                holder.downloadButton.setSelected(false);
                holder.downloadProgress.setProgress(bean.getProgress());
                holder.downloadProgress.setSecondaryProgress(0);
                break;
            case 2:
                holder.downloadButton.setText("继续");
                holder.downloadButton.setSelected(false);
                holder.downloadProgress.setProgress(0);
                holder.downloadProgress.setSecondaryProgress(bean.getProgress());
                break;
            case 3:
                holder.downloadButton.setText("查看");
                holder.downloadButton.setSelected(true);
                break;
            case 4:
                holder.downloadButton.setText("重试");
                holder.downloadButton.setSelected(false);
                break;
            case 5:
                holder.downloadButton.setText("重下");
                holder.downloadButton.setSelected(false);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.fileInfoView.setVisibility(View.VISIBLE);
                break;
            case 6:
                // Status 6 also hides the count and puts the missing-file text in the info line,
                // leaving no button to press.
                holder.downloadButton.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.fileInfoView.setVisibility(View.VISIBLE);
                holder.downloadCount.setVisibility(View.GONE);
                holder.fileInfo.setText("文件不存在");
                break;
            default:
                break;
        }
        // The listener is set on every bind, so a reused holder reports the bean it now shows.
        holder.downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onActionClick(bean);
                }
            }
        });
    }

    /**
     * Uses the same extension-to-icon table as the history list. Matching is exact and
     * case-sensitive, and anything unlisted, including mp3 and dwg, gets the unknown icon.
     */
    private void setFileIcon(ListViewHolder holder, DownLoadBean bean) {
        String extension = bean.getExtension();
        switch (extension) {
            case "png":
                holder.fileTypeIcon.setImageResource(R.drawable.icon_png);
                break;
            case "jpg":
            case "jpeg":
                holder.fileTypeIcon.setImageResource(R.drawable.icon_jpg);
                break;
            case "gif":
                holder.fileTypeIcon.setImageResource(R.drawable.icon_gif);
                break;
            case "pdf":
                holder.fileTypeIcon.setImageResource(R.drawable.icon_pdf);
                break;
            case "xls":
            case "xlsx":
                holder.fileTypeIcon.setImageResource(R.drawable.icon_xls);
                break;
            case "ppt":
            case "pptx":
                holder.fileTypeIcon.setImageResource(R.drawable.icon_point);
                break;
            case "doc":
            case "docx":
                holder.fileTypeIcon.setImageResource(R.drawable.icon_doc);
                break;
            case "zip":
            case "rar":
                holder.fileTypeIcon.setImageResource(R.drawable.icon_zip);
                break;
            case "mp3":
            case "dwg":
            default:
                holder.fileTypeIcon.setImageResource(R.drawable.icon_unknown);
                break;
        }
    }

    /**
     * The fields are private but still reachable from the enclosing adapter, which is the only
     * code that reads them.
     */
    class ListViewHolder extends RecyclerView.ViewHolder {
        private ImageView fileTypeIcon;
        private TextView fileName;
        private TextView fileInfo;
        private TextView downloadCount;
        private TextView downloadButton;
        private ProgressBar downloadProgress;
        private LinearLayout fileInfoView;

        public ListViewHolder(View view) {
            super(view);
            fileTypeIcon = (ImageView) view.findViewById(R.id.img_file_type);
            fileName = (TextView) view.findViewById(R.id.file_name);
            fileInfo = (TextView) view.findViewById(R.id.file_info);
            downloadCount = (TextView) view.findViewById(R.id.download_count);
            downloadButton = (TextView) view.findViewById(R.id.tv_download);
            downloadProgress = (ProgressBar) view.findViewById(R.id.pb_download);
            fileInfoView = (LinearLayout) view.findViewById(R.id.file_info_view);
        }
    }
}
