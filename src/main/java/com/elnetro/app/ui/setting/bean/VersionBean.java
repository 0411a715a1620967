package com.elnetro.app.ui.setting.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * @ClassName VersionBean
 * @Description 接口返回对应Result的对象
 */
@DatabaseTable(tableName = "db_ver")
public class VersionBean implements Serializable {

    /**
     * Only Status 1 counts as forced. Any other value, not just 0, is a friendly update.
     */
    public boolean isForce(){
        return Status == 1;
    }

    public String VersionDescription;// 更新内容
    public String Version; // 版本号
    public int Status;// 是否强制更新（1:强制更新 0:友好更新）
    public String Url;// 更新地址
    public String UpdateTime;// 更新时间
    public int VersionCode;// 版本编码
    /**
     * Only these three fields are mapped to db_ver. The rest travel only through Serializable, for
     * example in the "update_info" extra.
     */
    @DatabaseField
    public int FunCode;// 功能控制
    @DatabaseField
    public int HotSearch;// 热门职位控制
    @DatabaseField
    public int TradeCode;// 行业更新控制

}
