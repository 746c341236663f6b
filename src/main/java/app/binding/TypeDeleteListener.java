/*
 * On confirm, moves every stored list item of the deleted type to the type "无" and deletes the
 * type record. It then shows a toast and finishes the type screen with RESULT_OK and "无" as the
 * type extra. Cancel only closes the dialog.
 */
package app.binding;

import android.app.Activity;
import android.app.Dialog;

import com.norladex.anniversary.MApplication;
import com.norladex.anniversary.bean.ListBean;
import com.norladex.anniversary.bean.TypeBean;
import com.norladex.anniversary.dao.ListBeanDao;

import java.util.List;

import app.data.DataManager;
import app.popup.ConfirmDialog;
import app.util.DateUtil;

public class TypeDeleteListener implements ConfirmDialog.ConfirmDialogListener {

    public final TypeAdapterListener owner;
    public final TypeBean bean;

    public TypeDeleteListener(final TypeAdapterListener owner,final TypeBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onConfirm(Dialog dialog) {
        dialog.dismiss();
        // 先重置已有类型下的列表项
        List<ListBean> listBeanList = DataManager.getDaoSession().getListBeanDao().queryBuilder().where(ListBeanDao.Properties.Type.eq(bean.getType())).list();
        // Items are reassigned before the type row is deleted; insertOrReplace writes each one
        // back under its existing key.
        for (ListBean item : listBeanList) {
            item.setType("无");
            // 更新数据库
            DataManager.getDaoSession().getListBeanDao().insertOrReplace(item);
        }
        // 删除类型
        DataManager.getDaoSession().getTypeBeanDao().delete(bean);
        // 提示操作完成
        DateUtil.showToast(MApplication.instance,"删除成功");
        // 返回结果
        owner.activity.resultIntent.putExtra("type", "无");
        owner.activity.setResult(Activity.RESULT_OK, owner.activity.resultIntent);
        owner.activity.close();
    }

    @Override
    public void onCancel(Dialog dialog) {
        dialog.dismiss();
    }
}
