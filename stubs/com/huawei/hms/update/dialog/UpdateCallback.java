// Stand-in for HMS' update settings (com.huawei.hms.update.dialog.UpdateCallback, HMS' update bean), which no registry serves: the values handed in the intent to the update screens and the steps still to run.
package com.huawei.hms.update.dialog;

import java.io.Serializable;
import java.util.ArrayList;

public class UpdateCallback implements Serializable {
    private String appId;
    private String url;
    private int type;
    private String message;
    private ArrayList<Integer> typeList = new ArrayList<Integer>();
    private boolean createDialog;

    public String getAppId() {
        return appId;
    }

    public String getUrl() {
        return url;
    }

    public int getType() {
        return type;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<Integer> getTypeList() {
        return typeList;
    }

    public void setTypeList(ArrayList<Integer> typeList) {
        this.typeList = typeList;
    }

    public void setCreateDialog(boolean createDialog) {
        this.createDialog = createDialog;
    }
}
