/*
 * Fetches one page of trade records in the background and renders it into TradeActivity.
 * onPreExecute shows a blocking progress dialog. doInBackground posts the HttpResult built by the
 * activity and returns the response JSON, an error message string or null. onPostExecute or
 * onCancelled then dismisses the dialog. onPostExecute parses the data array, appends it to the
 * activity's records, inflates one row per item into listContainer and decides whether the
 * load-more button stays visible.
 */
package com.valdelix.mzzq.ui.setting;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.valdelix.app.R;
import com.valdelix.mzzq.config.UrlConstants;
import com.valdelix.mzzq.data.InviteInfo;
import com.valdelix.lehu.net.BaseHttpHandler;
import com.valdelix.lehu.net.HttpResult;
import com.valdelix.lehu.net.NetworkException;
import com.valdelix.lehu.net.NoNetworkException;
import com.valdelix.lehu.net.RequesterFactory;
import com.valdelix.mzzq.ui.LoadingDialog2;
import com.valdelix.mzzq.util.CommonUtils;
import com.valdelix.mzzq.util.UiTools;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.client.ClientProtocolException;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

final class TradeLoadTask extends AsyncTask {
	private LoadingDialog2 progressDialog;
	private TradeActivity activity;
	
	@Override
	protected final Object doInBackground(Object[] params) {
		return fetchRecords((HttpResult[])params);
	}

	@Override
	protected final void onPostExecute(Object result) {
		// The dialog is dismissed first on every outcome, including errors, so the non-cancelable
		// dialog never stays up.
		if(progressDialog!=null){
        	progressDialog.dismiss();
        	progressDialog = null;
        }
        if(result instanceof JSONObject){
        	JSONObject jsonObject = (JSONObject)result;
        	int code = jsonObject.optInt("ret");
        	// Only ret 0 with a data array is rendered; any other code leaves the list unchanged
        	// and shows no message.
        	if(code==0){
        		JSONArray items = jsonObject.optJSONArray("data");
        		if(items!=null){
        			if(activity.records==null)
        				activity.records = new ArrayList();
        			int itemLen = items.length();
        			// An empty page hides load-more at once, while a non-empty one shows it,
        			// though the short-page check below may hide it again.
        			if(itemLen<=0){
        				activity.loadMoreButton.setVisibility(View.GONE);
        				activity.noMoreData =true;
        			}
        			else{
        				activity.loadMoreButton.setVisibility(View.VISIBLE);
        				activity.noMoreData =false;
        			}
        			// InviteInfo carries each trade: the amount in createTime, the direction in
        			// status, the date in updateTime, the type code in name and the description in
        			// inviter. The row loop reads them back the same way.
        			List currentRecords = new ArrayList<InviteInfo>();
					try {
						for(int i=0;i<itemLen;i++){
							JSONObject item = items.getJSONObject(i);
							String id = item.optString("tradeTypeCd");
							Long num = item.optLong("num");
							Integer payType = item.optInt("payType");
							String memberCode = item.optString("memberCd");
							Long createtime = item.optLong("createtime");
							String desc = item.optString("desc");
							InviteInfo info = new InviteInfo();
							info.setUpdateTime(createtime);
							info.setPhone(memberCode);
							info.setCreateTime(num);
							info.setStatus(payType);
							info.setName(id);
							info.setInviter(desc);
							currentRecords.add(info);
							activity.records.add(info);
						}
						// a short page means the last page was reached
						if(currentRecords.size()<activity.pageSize){
							activity.noMoreData =true;
							activity.loadMoreButton.setVisibility(View.GONE);
						}
						if(currentRecords!=null){
							int size = currentRecords.size();
							for(int i=0;i<size;i++){
								InviteInfo info = (InviteInfo)currentRecords.get(i);
								View row = activity.inflater.inflate(R.layout.trade_row, null);
								TextView dateView = (TextView)row.findViewById(R.id.trade_row_date);
								TextView tradeTypeView = (TextView)row.findViewById(R.id.trade_row_trade_type);
								TextView payTypeView = (TextView)row.findViewById(R.id.trade_row_pay_type);
								TextView amountView = (TextView)row.findViewById(R.id.trade_row_amount);
								String payType = "";
								// Status 0 gives a minus amount and 1 a plus amount; any other
								// value leaves the amount text empty.
								if(info.getStatus()==0)
									payType = "-"+info.getCreateTime().toString()+"淘币";
								else if(info.getStatus()==1)
									payType = "+"+info.getCreateTime().toString()+"淘币";
								dateView.setText(CommonUtils.formatDate(info.getUpdateTime(), "dd/MM/yyyy"));
								amountView.setText(payType);
								tradeTypeView.setText(info.getInviter());
								activity.listContainer.addView(row);
							}
						}
						
					} catch (JSONException e) {
						e.printStackTrace();
					}
        			
        		}
        	}
        }
        else if(result instanceof String){
        	UiTools.showToast(this.activity, result.toString());
        }else{
        	// Reached when fetchRecords returned null, which happens when there was no response or
        	// an exception was caught.
        	UiTools.showToast(this.activity, "请求失败，服务器没有响应，请稍候重试");
        }
	}
	
	private Object fetchRecords(HttpResult... param){
		Object retObj = null;
		// Both timeouts are 15 seconds.
		BaseHttpHandler requester = RequesterFactory.createWithTimeouts(activity, 15 * 1000, 15 * 1000);
		try {
			HttpResult result = requester.post(param[0], UrlConstants.TRADE_LIST_URL);
			if (result != null) {
				// A non-200 response yields the error message, which onPostExecute shows as a
				// toast.
				if(result.getStatusCode() == 200) {
					retObj = result.getJson();
				}else {
					retObj = result.getErrorMessage();
				}
			}
		} catch (UnknownHostException e) {
			e.printStackTrace();
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (NetworkException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		} catch (NoNetworkException e) {
			e.printStackTrace();
		}
		return retObj;
	}

	
	@Override
	protected final void onCancelled() {
		if(progressDialog!=null){
        	progressDialog.dismiss();
        	progressDialog = null;
        }
	}

	@Override
	protected final void onPreExecute() {
		progressDialog = new LoadingDialog2(activity);
		progressDialog.setMessage("正在往死里查询，请稍等...");
	    // Non-cancelable, so the user waits until the request ends or the task is cancelled.
	    progressDialog.setCancelable(false);
		progressDialog.show();
	}
	
	TradeLoadTask(TradeActivity activity) {
		super();
		this.activity = activity;
	}

}
