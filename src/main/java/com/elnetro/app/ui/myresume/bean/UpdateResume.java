/*
 * Response type that ResumeRequest uses for its act301, act302 and act303 calls, with details
 * under Result.
 */
package com.elnetro.app.ui.myresume.bean;

import com.elnetro.app.bean.BaseResBean;

public class UpdateResume extends BaseResBean {

    public UpdateResume_Result Result;
}
