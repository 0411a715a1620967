/*
 * The response wrapper for the version check; VersionCheckCallback null-checks its Result.
 */
package com.elnetro.app.ui.setting.bean;

import com.elnetro.app.bean.BaseResBean;

/**
 * @ClassName BasicVersionBean
 * @Description 检测更新
 */
public class BasicVersionBean extends BaseResBean {

	public VersionBean Result;
}
