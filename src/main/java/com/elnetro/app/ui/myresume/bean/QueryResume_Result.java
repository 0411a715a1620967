/*
 * Middle level of the query response, holding the resume object itself.
 */
package com.elnetro.app.ui.myresume.bean;

public class QueryResume_Result {

    public QueryResume_Result_Resume Resume;
}
