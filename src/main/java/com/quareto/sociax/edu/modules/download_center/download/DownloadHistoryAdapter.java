/*
 * Binds a list of DownLoadBean records to swipeable rows. Each row shows a file-type icon, name,
 * size, score cost and post title, plus either a progress bar or a time/status line chosen from
 * the bean's integer status. Taps are passed out through ItemActionListener rather than handled
 * here. The status button reports onDownloadClick, and the swipe-revealed delete view asks for
 * confirmation in a MessageDialog before reporting onDeleteClick. Tapping the post title opens
 * ActivityPostDetail. onBindViewHolder sets visibilities by status first and then calls
 * updateActionButton, which can override them, so the two must stay in that order.
 */
package com.quareto.sociax.edu.modules.download_center.download;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.util.Attributes;
import com.quareto.sociax.edu.bean.DownLoadBean;
import com.quareto.sociax.t4.android.dialog.MessageDialog;
import com.quareto.sociax.t4.android.weiba.ActivityPostDetail;
import com.quareto.sociax.thinksnsbase.exception.TimeIsOutFriendly;
import com.quareto.sociax.thinksnsbase.utils.TimeHelper;

import java.util.ArrayList;
import java.util.List;

import lt.ahhledu.com.R;

/**
 * 下载记录列表，条目可左滑删除
 */
public class DownloadHistoryAdapter extends com.daimajia.swipe.adapters.RecyclerSwipeAdapter {
    /**
     * Used to inflate rows, to build the delete confirmation dialog and to start
     * ActivityPostDetail.
     */
    private Context context;
    /**
     * Never null after construction. The adapter keeps the caller's list and reads it by position,
     * so changes made by the owner appear after a notify call.
     */
    private List<DownLoadBean> dataList;
    /**
     * Receives the row actions; the download tap checks it for null before calling it.
     */
    private ItemActionListener listener;

    public DownloadHistoryAdapter(Context context, List<DownLoadBean> dataList, ItemActionListener listener) {
        this.context = context;
        this.dataList = dataList;
        // A null list becomes an empty one, so getItemCount returns 0 instead of throwing.
        if (this.dataList == null) {
            this.dataList = new ArrayList<>();
        }
        this.listener = listener;
        // Single mode lets only one row stay swiped open; opening another row closes the previous
        // one.
        setMode(Attributes.Mode.Single);
    }

    /**
     * Implemented by the owner of the list. The adapter only reports which bean was acted on and
     * never changes the list itself.
     */
    public interface ItemActionListener {
        void onDownloadClick(DownLoadBean bean);

        void onDeleteClick(DownLoadBean bean);
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // The swipe adapter uses this id to find the SwipeLayout in every row, so it must match
        // the id that HistoryViewHolder looks up.
        return R.id.swipe_layout;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(final ViewGroup viewGroup, int position) {
        // Inflated with attachToRoot false because RecyclerView adds the row to its parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_download_history, viewGroup, false);
        return new HistoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        HistoryViewHolder holder = (HistoryViewHolder) viewHolder;
        final DownLoadBean item = dataList.get(position);
        // Tapping an open row closes it again.
        holder.swipeLayout.setClickToClose(true);
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDownloadClick(item);
                }
            }
        });
        final DownLoadBean bean = dataList.get(position);
        holder.postTitle.setText(bean.getPostName());
        // Opens the post this download belongs to, passing the bean's post id as the post_id
        // extra.
        holder.postTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ActivityPostDetail.class);
                intent.putExtra("post_id", bean.getPostId());
                context.startActivity(intent);
            }
        });
        holder.deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageDialog.AlertDialogBuilder builder = new MessageDialog.AlertDialogBuilder(context);
                // The message warns that the downloaded file is removed as well. onDeleteClick is
                // sent only after the positive button is pressed.
                builder.setMessage("删除此记录时会同时删除已下载的文件，是否继续删除?", 16);
                builder.setTitle(null, 0);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before the callback, so it is already gone if
                        // the listener changes the list.
                        dialog.dismiss();
                        listener.onDeleteClick(bean);
                    }
                });
                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                builder.create().show();
            }
        });
        setFileIcon(holder, bean);
        holder.fileName.setText(bean.getName());
        String size = bean.getSize();
        // The score gets the points suffix appended, e.g. a score of 5 becomes "5积分".
        String scoreStr = bean.getDownScore() + "积分";
        holder.downloadScore.setText(scoreStr);
        holder.fileSize.setText(size);
        // Status -1, 3 and 5 show the time line, 4 puts a retry hint in the same view, and every
        // other status shows the progress bar. updateActionButton runs afterwards, so its case 6
        // overrides these visibilities.
        if (bean.getStatus() == -1 || bean.getStatus() == 3 || bean.getStatus() == 5) {
            holder.downloadProgress.setVisibility(View.GONE);
            holder.downloadTime.setVisibility(View.VISIBLE);
            try {
                // If friendlyTime throws TimeIsOutFriendly the time is left empty, so a recycled
                // row does not keep the previous item's time.
                holder.downloadTime.setText(TimeHelper.friendlyTime(bean.getTime()));
            } catch (TimeIsOutFriendly timeIsOutFriendly) {
                timeIsOutFriendly.printStackTrace();
                holder.downloadTime.setText("");
            }
        } else if (bean.getStatus() == 4) {
            holder.downloadProgress.setVisibility(View.GONE);
            holder.downloadTime.setVisibility(View.VISIBLE);
            holder.downloadTime.setText("网络问题请重试...");
        } else {
            holder.downloadProgress.setVisibility(View.VISIBLE);
            holder.downloadTime.setVisibility(View.GONE);
        }
        updateActionButton(holder, bean);
        holder.fileName.setText(bean.getName());
    }

    // 更新按钮状态
    private void updateActionButton(HistoryViewHolder holder, final DownLoadBean bean) {
        int status = bean.getStatus();
        // Visibility, text colour and selection are reset before the switch because holders are
        // reused, and a previous status may have hidden or selected the button.
        holder.status.setVisibility(View.VISIBLE);
        holder.status.setTextColor(Color.WHITE);
        holder.status.setSelected(false);
        // Statuses 0 and 2 keep the primary bar at 0 and draw the saved percentage as secondary
        // progress, while 1 draws it as primary. For example, progress 40 fills the main bar to 40
        // at status 1 but only the secondary bar at status 2.
        switch (status) {
            case -1:
                holder.status.setSelected(false);
                holder.status.setText("下载");
                break;
            case 0:
                holder.status.setText("等待");
                holder.downloadProgress.setProgress(0);
                holder.downloadProgress.setSecondaryProgress(bean.getProgress());
                break;
            case 1:
                holder.status.setText("暂停");
                holder.downloadProgress.setProgress(bean.getProgress());
                holder.downloadProgress.setSecondaryProgress(0);
                break;
            case 2:
                holder.status.setText("继续");
                holder.downloadProgress.setProgress(0);
                holder.downloadProgress.setSecondaryProgress(bean.getProgress());
                break;
            case 3:
                holder.status.setText("查看");
                // Only status 3 selects the button; the reset above clears selection for every
                // other status.
                holder.status.setSelected(true);
                holder.downloadTime.setVisibility(View.VISIBLE);
                break;
            case 4:
                holder.status.setText("重试");
                break;
            case 5:
                holder.status.setText("重下");
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadTime.setVisibility(View.VISIBLE);
                break;
            case 6:
                // Status 6 hides the button entirely, so the row offers no action and shows only
                // the missing-file text in the time line.
                holder.status.setVisibility(View.GONE);
                holder.downloadProgress.setVisibility(View.GONE);
                holder.downloadTime.setVisibility(View.VISIBLE);
                holder.downloadTime.setText("文件不存在");
                break;
            default:
                break;
        }
        // Replaces any listener already on the button, so a tap reports the bean bound most
        // recently.
        holder.status.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDownloadClick(bean);
                }
            }
        });
    }

    private void setFileIcon(HistoryViewHolder holder, DownLoadBean bean) {
        // Matches the extension exactly and case-sensitively, so an upper-case "PDF" falls to the
        // unknown icon. A switch on a String needs the extension to be non-null.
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
            // mp3 and dwg share the unknown icon with every unlisted extension.
            case "dwg":
            default:
                holder.fileTypeIcon.setImageResource(R.drawable.icon_unknown);
                break;
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the bean's own id as the row id, not the position.
        return dataList.get(position).getId();
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * Holds the row's views. They are looked up once per inflated row, so binding does not repeat
     * the lookups.
     */
    class HistoryViewHolder extends RecyclerView.ViewHolder {
        ImageView fileTypeIcon;
        TextView fileName;
        TextView downloadTime;
        TextView fileSize;
        TextView status;
        TextView downloadScore;
        ProgressBar downloadProgress;
        TextView deleteView;
        SwipeLayout swipeLayout;
        TextView postTitle;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            fileTypeIcon = (ImageView) itemView.findViewById(R.id.file_type_icon);
            fileName = (TextView) itemView.findViewById(R.id.file_name);
            downloadTime = (TextView) itemView.findViewById(R.id.download_time);
            fileSize = (TextView) itemView.findViewById(R.id.file_size);
            status = (TextView) itemView.findViewById(R.id.status);
            downloadScore = (TextView) itemView.findViewById(R.id.download_score);
            downloadProgress = (ProgressBar) itemView.findViewById(R.id.download_progress);
            deleteView = (TextView) itemView.findViewById(R.id.delete);
            swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
            postTitle = (TextView) itemView.findViewById(R.id.post_title);
        }
    }
}
