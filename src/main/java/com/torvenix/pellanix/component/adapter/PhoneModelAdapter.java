/*
 * Backs a list of phone models, one text row per model showing its name, with the model id as the
 * item id. Rows are recycled through convertView, with a PhoneModelHolder stored as the view tag
 * to skip repeated findViewById calls.
 */
package com.torvenix.pellanix.component.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.apks.btgame.R;
import com.torvenix.pellanix.data.model.course.PhoneModel;
import com.torvenix.downframework.util.LogUtil;

import java.util.List;

/*
 * 手机型号列表数据适配器
 */
public class PhoneModelAdapter extends BaseAdapter {

    private List< PhoneModel> models;
    private LayoutInflater inflater;
    private Context context;

    public PhoneModelAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setModels(List< PhoneModel> models) {
        this.models = models;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return models == null ? 0 : models.size();
    }

    @Override
    public Object getItem(int position) {
        return getModel(position);
    }

    public PhoneModel getModel(int position) {
        return models == null ? null : models.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Falls back to 0 only when no list is set.
        return getModel(position) == null ? 0 : getModel(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PhoneModelHolder mPhoneModelHolder;

        // A row is inflated and tagged only when no recycled view is offered; otherwise the holder
        // is read back from the tag.
        if (convertView == null) {
            mPhoneModelHolder = new PhoneModelHolder();
            convertView = inflater.inflate(R.layout.bm_item_phone_model, null);
            mPhoneModelHolder.modelName = (TextView) convertView.findViewById(R.id.tv_itemPhoneModel_modelName);
            convertView.setTag(mPhoneModelHolder);
        } else {
            mPhoneModelHolder = (PhoneModelHolder) convertView.getTag();
        }
        mPhoneModelHolder.modelName.setText(getModel(position).getName());

        return convertView;
    }

    public boolean isLast(int index) {
        // Logs the index and list size at error level under the "gl" tag on every call.
        LogUtil.logError("gl", "index = " + index);
        LogUtil.logError("gl", "size = " + (models == null ? 0 : models.size()));
        // True when no list is set, or when index is the last one: with 4 models only index 3
        // returns true.
        return models == null || index == models.size() - 1;
    }

    final static class PhoneModelHolder {
        public TextView modelName;
    }
}
