package com.elnetro.app.ui.myresume.request;

import android.content.Context;
import android.text.TextUtils;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.core.net.RequestClient;
import com.elnetro.app.net.RequestParams;
import com.elnetro.app.ui.myresume.bean.QueryResume;
import com.elnetro.app.ui.myresume.bean.QueryResume_Result_Resume;
import com.elnetro.app.ui.myresume.bean.UpdateResume;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.apache.http.message.BasicNameValuePair;

public class ResumeRequest {

    protected final static String TAG = ResumeRequest.class.getSimpleName();
    public RequestClient client;

    private RequestCallback  listener;
    // 填写电话请求参数
    RequestParams phoneRequest = null;
    private RequestParams queryRequest;

    /**
     * The client gets a callback only when the context itself is a RequestCallback. Otherwise none
     * is set.
     */
    public ResumeRequest(Context context) {
        client = new RequestClient(context);

        if(context instanceof RequestCallback ){
            listener = (RequestCallback) context;
            client.setCallback(listener);
        }


    }
    public ResumeRequest(Context context,RequestCallback listener) {
        client = new RequestClient(context);
        client.setCallback(listener);

    }


    /**
     * 填写电话
     *
     * @param phoneNum
     */
    public void updatePhone( final  String phoneNum,String resumeId,  RequestCallback listener) {

        // Built once and reused. Later calls change only phone and resumeId, and the callback
        // given on the first call stays.
        if (phoneRequest == null) {
            phoneRequest = new RequestParams();
            phoneRequest.dataClass = UpdateResume.class;
            phoneRequest.silent = false;
            // Appends to whatever apiPath a new RequestParams starts with.
            phoneRequest.apiPath += "act302";

           phoneRequest.method = 4;
            phoneRequest.retries = 2;
            phoneRequest.params = new HashMap<String, String>();
            phoneRequest.callback = listener;

        }

        phoneRequest.params.put("phone", phoneNum);
        phoneRequest.resumeId = resumeId;

        client.execute(phoneRequest);
    }

    /**
     * 填写简历信息
     */
    public void submitResume(String positionID, String phoneNum,
             String exJob,String exWorkPlace,String exSalary, File file) {

        RequestParams request = new RequestParams();
        request.dataClass = UpdateResume.class;
        request.apiPath += "act301";
        request.retries = 2;
        request.messageResId = R.string.pro_base_submiting;
        request.nameValuePairs = new ArrayList<>();
        // PositionID is sent only when non-empty. The other fields are always added, even when
        // null or empty.
        if (!TextUtils.isEmpty(positionID)) {
            request.nameValuePairs.add(new BasicNameValuePair("PositionID", positionID));
        }
        request.nameValuePairs.add(new BasicNameValuePair("phone", phoneNum));
        request.nameValuePairs.add(new BasicNameValuePair("ExJob",exJob));
        request.nameValuePairs.add(new BasicNameValuePair("exWorkPlace", exWorkPlace));
        request.nameValuePairs.add(new BasicNameValuePair("exSalary", exSalary));
        request.file = file;
        client.execute(request);
    }

    /**
     * 查询个人简历信息
     */
    public void queryResume(String NeedPhotoResumeID) {

        // Built once and reused. params is replaced only for a non-empty ID, so an empty ID
        // resends the last ResumeID set, if any.
        if (queryRequest == null) {
            queryRequest = new RequestParams();
            queryRequest.dataClass = QueryResume.class;
            queryRequest.loading = false;
            queryRequest.apiPath += "Act304";
            queryRequest.method = 4;
        }

        if (!TextUtils.isEmpty(NeedPhotoResumeID)) {
            queryRequest.params = new HashMap<String, String>();
            queryRequest.params.put("ResumeID", NeedPhotoResumeID);
        }

        client.execute(queryRequest);
    }

    /**
     * 修改简历信息
     */
    public void updateResume(String positionID,
                       QueryResume_Result_Resume resume, File file) {

        // resume must not be null, because its fields are read directly.
        RequestParams request = new RequestParams();
        request.dataClass = UpdateResume.class;

        request.apiPath += "act303";
        request.toast = false;
        request.retries = 2;
        request.method = 4;
        request.addParam("PositionID", positionID);
        request.addParam("Name", resume.Name);
        request.addParam("ExJob", resume.ExJobCode);
        request.addParam("Sex", resume.Gender);
        request.addParam("Mobile", resume.Mobile);
        request.addParam("ExWorkPlace", resume.ExWorkPlaceCode);
        request.addParam("ExSalary", resume.ExSalaryCode);
        request.addParam("Birthday", resume.BirthDay);
        request.addParam("Education", resume.EducationCode);
        request.addParam("Workyear", resume.WorkYearCode);
        request.addParam("ResumeID", resume.ResumeID);

        request.file = file;
        client.execute(request);
    }
}
