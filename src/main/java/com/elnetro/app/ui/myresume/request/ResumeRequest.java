/*
 * Builds RequestParams for four resume calls and hands each one to a single HttpClient, whose
 * callback receives the responses. The callback comes from the context when it implements
 * RequestCallback, or from the explicit listener of the second constructor. The phone and query
 * requests are created on first use and then reused, so their settings and maps carry over between
 * calls. The submit and update requests are built fresh each time.
 */
package com.elnetro.app.ui.myresume.request;

import android.content.Context;
import android.text.TextUtils;

import com.elnetro.android12580.R;
import com.elnetro.app.net.RequestCallback;
import com.elnetro.app.net.HttpClient;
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
    public HttpClient client;

    /**
     * Set only by the first constructor, and only when the context implements RequestCallback;
     * otherwise that constructor gives the client no callback.
     */
    private RequestCallback  listener;
    // 填写电话请求参数
    RequestParams phoneRequest = null;
    private RequestParams queryRequest;

    public ResumeRequest(Context context) {
        client = new HttpClient(context);

        if(context instanceof RequestCallback ){
            listener = (RequestCallback) context;
            client.setCallback(listener);
        }


    }
    /**
     * Here the listener goes straight to the client and is not kept in the listener field.
     */
    public ResumeRequest(Context context,RequestCallback listener) {
        client = new HttpClient(context);
        client.setCallback(listener);

    }


    /**
     * 填写电话
     *
     * @param phoneNum
     */
    public void updatePhone( final  String phoneNum,String positionID,String filePath,  RequestCallback listener) {

        // Built once and reused. Later calls change only phone, PositionID and filePath, and the callback
        // given on the first call stays.
        if (phoneRequest == null) {
            phoneRequest = new RequestParams();
            phoneRequest.responseClass = UpdateResume.class;
            phoneRequest.showProgress = true;
            // Appends to whatever url a new RequestParams starts with.
            phoneRequest.url += "act302";

           phoneRequest.requestMode = 2;
            phoneRequest.retryCount = 2;
            phoneRequest.paramsMap = new HashMap<String, Object>();
            phoneRequest.callback = listener;

        }

        // Because the map is reused, a PositionID from an earlier call stays in it when a later
        // call passes an empty one.
        phoneRequest.paramsMap.put("phone", phoneNum);
        // 投递职位时带上职位号
        if (!TextUtils.isEmpty(positionID)) {
            phoneRequest.paramsMap.put("PositionID", positionID);
        }
        phoneRequest.filePath = filePath;

        client.execute(phoneRequest);
    }

    /**
     * 填写简历信息
     */
    public void submitResume(String positionID, String phoneNum,
             String exJob,String exWorkPlace,String exSalary, File file) {

        // A new request is built on each call, so no parameters carry over between submissions.
        RequestParams request = new RequestParams();
        request.responseClass = UpdateResume.class;
        request.url += "act301";
        request.requestMode = 2;
        request.retryCount = 2;
        request.progressMessageId = R.string.pro_base_submiting;
        // Parameters are sent as an ordered name/value list. PositionID is added first, and only
        // when it is non-empty. Keys are sent exactly as spelled, case included.
        request.paramsNvps = new ArrayList<>();
        if (!TextUtils.isEmpty(positionID)) {
            request.paramsNvps.add(new BasicNameValuePair("PositionID", positionID));
        }
        request.paramsNvps.add(new BasicNameValuePair("phone", phoneNum));
        request.paramsNvps.add(new BasicNameValuePair("ExJob",exJob));
        request.paramsNvps.add(new BasicNameValuePair("exWorkPlace", exWorkPlace));
        request.paramsNvps.add(new BasicNameValuePair("exSalary", exSalary));
        // The photo is passed here as a File object, while updatePhone passes a path string.
        request.file = file;
        client.execute(request);
    }

    /**
     * 查询个人简历信息
     */
    public void queryResume(String NeedPhotoResumeID) {

        if (queryRequest == null) {
            queryRequest = new RequestParams();
            queryRequest.responseClass = QueryResume.class;
            queryRequest.showProgress = false;
            queryRequest.url += "Act304";
            queryRequest.requestMode = 2;
        }

        // With an empty ID the map is left untouched, so the ResumeID from the last call that had
        // one is sent again; before any such call, paramsMap keeps its RequestParams default.
        if (!TextUtils.isEmpty(NeedPhotoResumeID)) {
            queryRequest.paramsMap = new HashMap<String, Object>();
            queryRequest.paramsMap.put("ResumeID", NeedPhotoResumeID);
        }

        client.execute(queryRequest);
    }

    /**
     * 修改简历信息
     */
    public void updateResume(String positionID,
                       QueryResume_Result_Resume resume, File file) {

        RequestParams request = new RequestParams();
        request.responseClass = UpdateResume.class;

        request.url += "act303";
        request.showErrorToast = false;
        request.retryCount = 2;
        request.requestMode = 2;
        // Unlike the other methods, PositionID is added even when it is empty. resume must be
        // non-null, because its fields are read directly.
        request.addParam("PositionID", positionID);
        request.addParam("Name", resume.Name);
        // The Code fields are sent for job, place, salary, education and work years, while Name,
        // Gender, Mobile and BirthDay go as stored; Gender is sent under the key Sex.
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
