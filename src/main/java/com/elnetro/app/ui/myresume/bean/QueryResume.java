/*
 * Response type for the Act304 call made by ResumeRequest.queryResume, with the resume nested
 * under Result.
 */
package com.elnetro.app.ui.myresume.bean;

import com.elnetro.app.bean.BaseResBean;

public class QueryResume extends BaseResBean {

    public QueryResume_Result Result;
}
