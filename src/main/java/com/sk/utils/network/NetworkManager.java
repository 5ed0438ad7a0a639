/*
 * Posts a form-encoded request and returns the response body as UTF-8 text, or "" when building,
 * sending or reading throws. The parameter map is filled in place. If it has no "u" key, six
 * stored fields are added from ApplicationData. Five more fields are always put and replace any
 * caller values under those keys. Each stage logs its exception and returns at once, and the
 * client's connections are shut down after the body read.
 */
package com.sk.utils.network;

import android.util.Log;

import com.sk.utils.ApplicationData;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;

public class NetworkManager {
	@SuppressWarnings("unchecked")
	public static String post(String urlParam, Map inputParamMap) {

		Log.d("NetworkManager", "urlParam = " + urlParam);

		HttpClient httpClient = null;
		HttpPost httpPost = null;
		try{
			if (inputParamMap == null){
				// LinkedHashMap keeps insertion order, so the body lists the fields in the order
				// they are put.
				inputParamMap = new LinkedHashMap();
			}
			Log.d("NetworkManager", "user = " + (String)inputParamMap.get("u"));
			// Only the "u" key is checked, so a caller that supplies it must also supply "p",
			// "tkn" and any of the others it needs.
			if (!inputParamMap.containsKey("u")){
				inputParamMap.put("u", ApplicationData.getInstance().getUserName());
				inputParamMap.put("p", ApplicationData.getInstance().getUserPassword());
				inputParamMap.put("tkn", ApplicationData.getInstance().getToken());
				inputParamMap.put("ci", ApplicationData.getInstance().getCompanyId());
				inputParamMap.put("xi", ApplicationData.getInstance().getUserId());
				inputParamMap.put("pi", ApplicationData.getInstance().getProcessId());
			}
			inputParamMap.put("mos", "2");
			inputParamMap.put("v", "8.0.17");
			inputParamMap.put("l", ApplicationData.getInstance().getLanguage());
			inputParamMap.put("rid", ApplicationData.getInstance().getBluetoothId());
			inputParamMap.put("src", "DG");
			
			// only the keys are logged, the values hold the password and token
			Log.d("NetworkManager", "inputParamMap : " + inputParamMap.keySet());

			httpClient = new DefaultHttpClient();
			
			httpClient.getParams().setParameter(CoreProtocolPNames.USER_AGENT, System.getProperty("http.agent"));

			httpPost = new HttpPost(urlParam);
			httpPost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			StringBuilder builder = new StringBuilder();
			String paramValue;
			for (Object key : inputParamMap.keySet()) {
				// A null value is sent empty, as in "tkn=". A value that is not a String throws
				// ClassCastException, which is caught below, and the call returns "".
				if (inputParamMap.get(key) != null){
					paramValue = (String)inputParamMap.get(key);
				}
				else {
					paramValue = "";
				}
				// Ampersands go only between pairs, which gives "u=x&p=y".
				if(builder.length() > 0 )
					builder.append("&");
				builder.append(URLEncoder.encode(String.valueOf(key), "UTF-8"));
				builder.append("=");
				// URLEncoder writes spaces as '+' and other reserved bytes as %XX, the form the
				// Content-Type header declares.
				builder.append(URLEncoder.encode(paramValue, "UTF-8"));
			}

			StringEntity entity = new StringEntity(builder.toString(), HTTP.UTF_8);

			httpPost.setEntity(entity);
		}catch(IOException e){
			Log.e("NetworkManager", e.getMessage(), e);
			return "";
		}catch(Exception e){
			Log.e("NetworkManager", e.getMessage(), e);
			return "";
		}

		HttpResponse response = null;
		try {

			// Execute HTTP Post Request
			response = httpClient.execute(httpPost);
		} catch (ClientProtocolException e) {
			Log.e("NetworkManager", e.getMessage(), e);
			return "";
		} catch (IOException e) {
			Log.e("NetworkManager", e.getMessage(), e);
			return "";
		}
		catch (Exception e) {
			Log.e("NetworkManager", e.getMessage(), e);
			return "";
		}

		HttpEntity resEntity = response.getEntity();
		String returnText = null;
		try {
			returnText = EntityUtils.toString(resEntity, "UTF-8");
		} catch (ParseException e) {
			Log.e("NetworkManager", e.getMessage(), e);
			return "";
		} catch (IOException e) {
			Log.e("NetworkManager", e.getMessage(), e);
			return "";
		} catch (Exception e) {
			Log.e("NetworkManager", e.getMessage(), e);
			return "";
		} finally {
			// Runs whether reading succeeds or fails. The client is not used again afterwards.
			httpClient.getConnectionManager().shutdown();
		}

		return returnText;
	}


}
