/*
 * Lists TypeBean categories in one of two modes chosen by selectMode. With selectMode true, every
 * row except the one whose type is "无" shows a delete icon that asks for confirmation. In that
 * mode a trailing footer row opens a TypeDialog, and row taps do nothing. With selectMode false
 * there is no footer, and a check icon marks each row whose type equals selectedType. Tapping a
 * row then returns that type through TypeActivity.resultIntent and finishes the activity. Every
 * click path casts the listener to TypeAdapterListener to reach its TypeActivity.
 */
package com.norladex.anniversary.adapter;

import app.dialog.TypeDialog;
import app.binding.TypeAdapterListener;
import app.binding.TypeDeleteListener;
import app.binding.TypeDialogBinder;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.norladex.anniversary.R;
import com.norladex.anniversary.activity.TypeActivity;
import com.norladex.anniversary.bean.TypeBean;

import java.util.List;

public class TypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public List<TypeBean> types;
    public Activity activity;
    public ClickListener listener;
    /**
     * Toggling this changes getItemCount and the view types, so RecyclerView must be told that the
     * data set changed for the rows to match.
     */
    public boolean selectMode = false;
    /**
     * Starts empty rather than null, so the equals call during binding always has a receiver; it
     * is compared with each TypeBean's type string.
     */
    public String selectedType = "";

    public int normalType = 1;
    public int footerType = 2;

    public TypeAdapter(Activity activity, List<TypeBean> types) {
        this.activity = activity;
        this.types = types;
    }

    @Override
    public int getItemCount() {
        if (selectMode) {
            // Example: 4 types give 5 rows with selectMode on, the last being the footer, and 4
            // rows with it off.
            return types.size() + 1;
        } else {
            return types.size();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The footer exists only in selectMode, so with it off every position is a normal type
        // row.
        if (selectMode && position == getItemCount() - 1) {
            return footerType;
        } else {
            return normalType;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FooterViewHolder) {
            final FooterViewHolder footer = (FooterViewHolder) holder;
            footer.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // No dialog opens until setOnClick has been given a listener.
                    if (listener != null) {
                        TypeActivity typeActivity = ((TypeAdapterListener) listener).activity;
                        TypeDialog dialog = new TypeDialog(typeActivity);
                        // The dialog's listener is assigned before show, so the binder is in place
                        // while the dialog is visible.
                        dialog.listener = new TypeDialogBinder(typeActivity, dialog);
                        dialog.show();
                    }
                }
            });
        } else {
            final TypeViewHolder item = (TypeViewHolder) holder;

            if (selectMode) {
                // The type "无" never gets a delete icon in this mode, so it cannot be deleted from
                // this list.
                if (types.get(item.getAdapterPosition()).getType().equals("无")) {
                    item.deleteIcon.setVisibility(View.GONE);
                } else {
                    item.deleteIcon.setVisibility(View.VISIBLE);
                }
                // Check icons are GONE in this mode and delete icons are GONE in the other, so
                // only one icon takes space at a time.
                item.checkIcon.setVisibility(View.GONE);
            } else {
                item.deleteIcon.setVisibility(View.GONE);
                item.checkIcon.setVisibility(View.VISIBLE);
                // Matching uses equals on the type strings, so more than one row is checked if
                // type names repeat.
                if (selectedType.equals(types.get(item.getAdapterPosition()).getType())) {
                    item.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.item_check));
                } else {
                    item.checkIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.item_uncheck));
                }
            }
            item.nameText.setText(types.get(item.getAdapterPosition()).getType());

            item.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // In selectMode a row tap does nothing; only the row's delete icon and the
                    // footer respond.
                    if (selectMode) {
                        return;
                    }
                    if (listener != null) {
                        TypeBean bean = types.get(item.getAdapterPosition());
                        TypeAdapterListener typeListener = (TypeAdapterListener) listener;
                        // The chosen type goes into the activity's resultIntent under "type" and
                        // is returned with RESULT_OK before finish closes the screen.
                        typeListener.activity.resultIntent.putExtra("type", bean.getType());
                        typeListener.activity.setResult(Activity.RESULT_OK, typeListener.activity.resultIntent);
                        typeListener.activity.finish();
                    }
                }
            });

            // Deletion is not done here: a TypeDeleteListener holding the listener and the tapped
            // bean is handed to the activity's confirm dialog.
            item.deleteIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        TypeBean bean = types.get(item.getAdapterPosition());
                        TypeAdapterListener typeListener = (TypeAdapterListener) listener;
                        typeListener.activity.showConfirmDialog("确定删除该分类？", "取消", "确定",
                                false, new TypeDeleteListener(typeListener, bean));
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // normalType inflates item_type; any other code inflates item_type_footer.
        if (viewType == normalType) {
            return new TypeViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type, parent, false));
        } else {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_type_footer, parent, false));
        }
    }

    public void setOnClick(ClickListener listener) {
        this.listener = listener;
    }

    public interface ClickListener {
    }

    /**
     * Holder for type rows; its check and delete icons are shown or hidden by mode on each bind.
     */
    public class TypeViewHolder extends RecyclerView.ViewHolder {
        public ImageView checkIcon;
        public ImageView deleteIcon;
        public TextView nameText;

        public TypeViewHolder(View itemView) {
            super(itemView);
            checkIcon = itemView.findViewById(R.id.iv_check);
            deleteIcon = itemView.findViewById(R.id.iv_delete);
            nameText = itemView.findViewById(R.id.tv_text);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}
