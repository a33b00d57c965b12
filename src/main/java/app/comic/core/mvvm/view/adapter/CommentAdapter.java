/*
 * Shows comment rows in a RecyclerView from an internal list, which setData replaces, addData
 * appends to and clear empties, each followed by a full refresh. Each row binds the author name,
 * the comment text and the like count. Its like button either opens login when no user is set, or
 * sends a like or unlike request; on a 200 code it posts an event carrying the comment id and
 * leaves the row itself unchanged.
 */
package app.comic.core.mvvm.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvotix.comic.R;
import com.lanvotix.comic.mvvm.model.bean.UserInfo;
import com.lanvotix.comic.mvvm.model.bean.comment.Comment;
import com.lanvotix.comic.mvvm.model.bean.comment.CommentList;
import com.shulin.tool.bean.Bean;

import java.util.ArrayList;
import java.util.List;

import app.comic.model.AccountModel;
import app.config.storage.SpUtils;
import app.tool.base.ResultCallback;
import app.tool.base.event.EventMessage;
import app.util.AppUtils;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.Holder> {
    private final Context context;
    private final List<CommentList> items = new ArrayList<>();
    /**
     * Null means no user is set; setUserInfo must be called before a like tap can reach the
     * server.
     */
    private UserInfo userInfo;

    public CommentAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<CommentList> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void addData(List<CommentList> data) {
        items.addAll(data);
        notifyDataSetChanged();
    }

    public void clear() {
        items.clear();
        notifyDataSetChanged();
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public Object getItem(int position) {
        // Returns null instead of throwing for a position at or past the end; a negative position
        // still reaches get and throws.
        return position < items.size() ? items.get(position) : null;
    }

    public int findPosition(String commentId) {
        for (int i = 0; i < items.size(); i++) {
            // Every row must have a comment with a non-null id, or this throws; the first match is
            // returned, or -1 when nothing matches, as on an empty list.
            if (items.get(i).getComment().getId().equals(commentId)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.comment_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CommentList row = items.get(position);
        Comment comment = row.getComment();
        holder.userName.setText(row.getUser().getUsername());
        holder.contentText.setText(comment.getContent());
        holder.likeButton.setText(String.valueOf(comment.getLikeCount()));
        // The selected state mirrors the flag, where 1 means liked and any other value means not
        // liked.
        holder.likeButton.setSelected(comment.getIsLike() == 1);
        holder.likeButton.setOnClickListener(v -> {
            if (userInfo == null) {
                SpUtils.openLogin(context);
                return;
            }
            // Read at tap time, so the request that is sent and the event code that is posted both
            // follow the flag as it stood at that moment.
            boolean liked = comment.getIsLike() == 1;
            // A fresh model is built on each tap to reach its request API.
            AccountModel.Api api = new AccountModel().api;
            AppUtils.enqueue(context, liked ? api.unlikeComment(comment.getId()) : api.likeComment(comment.getId()), new ResultCallback<Bean>() {
                @Override
                public void onSuccess(Bean bean) {
                    if (bean.getCode() == 200) {
                        // Event code 127 follows an unlike and 126 follows a like; on any non-200
                        // code the server's message is shown as a toast instead.
                        AppUtils.post(new EventMessage(liked ? 127 : 126, comment.getId()));
                    } else {
                        AppUtils.showToast(bean.getMsg());
                    }
                }
            });
        });
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView userName;
        final TextView contentText;
        final TextView likeButton;

        Holder(View view) {
            super(view);
            userName = view.findViewById(R.id.userName);
            contentText = view.findViewById(R.id.contentText);
            likeButton = view.findViewById(R.id.likeButton);
        }
    }
}
