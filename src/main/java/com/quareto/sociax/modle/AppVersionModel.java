/*
 * Public fields describing an app version check; the two SociaxItem hooks are stubbed out.
 */
package com.quareto.sociax.modle;

import com.quareto.sociax.thinksnsbase.bean.SociaxItem;

public class AppVersionModel extends SociaxItem{

    //应用版本号
    public  String version;
    //提示信息
    public String title;
    //是否更新
    public boolean is_update;
    //更新地址
    public String apk;
    //版本介绍
     public String explain;
    /**
     * Always false, regardless of the fields.
     */
    @Override
    public boolean checkValid() {
        return false;
    }

    @Override
    public String getUserface() {
        return null;
    }
}
