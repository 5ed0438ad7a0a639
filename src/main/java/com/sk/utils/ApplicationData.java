/*
 * Application-wide store that keeps login, user, printer and betting settings in one private
 * SharedPreferences file. The constructor records the instance in a static field, and getInstance
 * opens the preferences on first use, so every other method depends on getInstance having run.
 * Scalar values are written at once with commit. List values are turned into JSON with Gson and
 * cached in instance fields, and each list setter clears its cache so the next getter reloads from
 * storage. A few getters fill in and persist a default when their key is missing.
 */
package com.sk.utils;

import android.app.Application;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.sk.activity.model.BetDetail;
import com.sk.activity.model.MemberBalance;
import com.sk.activity.model.MemberStatus;
import com.sk.activity.model.ProfileSetting;
import com.sk.model.SubMember;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ApplicationData extends Application {
	/**
	 * Set by the constructor. Android creates the Application object, so this normally holds that
	 * instance before getInstance is first called.
	 */
	private static ApplicationData appData;
	/**
	 * In-memory caches of lists decoded from preferences JSON. A null entry means "not loaded yet"
	 * or "nothing stored", and the getters then try to load again.
	 */
	private List memberStatusList;
	private List subMemberObjList;
	private List transferMemberList;
	private List betDetailList;
	private List subMemberList;
	private List availableCurrencies;
	private List profileSettingList;
	/**
	 * Static and shared by all callers. Opened once, lazily, and read directly by every getter.
	 */
	private static SharedPreferences mPreferences;

	public ApplicationData() {
		this.appData = this;
	}

	/**
	 * Reads the year from characters 0–3, the month from 5–6 and the day from 8–9. Other layouts
	 * throw or give wrong fields. The time of day stays at the current time.
	 */
	private Date parseDate(String dateString) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.YEAR, Integer.parseInt(dateString.substring(0, 4)));
		calendar.set(Calendar.MONTH, Integer.parseInt(dateString.substring(5, 7)) - 1);
		calendar.set(Calendar.DAY_OF_MONTH, Integer.parseInt(dateString.substring(8, 10)));
		return calendar.getTime();
	}

	/**
	 * Synchronized, so concurrent first calls open the preferences only once.
	 */
	public static synchronized ApplicationData getInstance() {
		if (appData == null) {
			new ApplicationData();
		}

		if (mPreferences == null) {
			mPreferences = appData.getSharedPreferences("tab88_PREF", MODE_PRIVATE);
		}

		return appData;
	}

	//加载list列表
	private List loadList(String listName, Class clazzList) {
		// An empty or missing key gives null rather than an empty list.
		String listString = mPreferences.getString(listName, "");

		if (!"".equals(listString)) {
			// Gson builds an array of the given element type. Arrays.asList wraps it as a
			// fixed-size list, so callers cannot add or remove elements.
			Object[] items = (Object[]) new Gson().fromJson(listString, clazzList);
			return Arrays.asList(items);
		}

		return null;
	}

	private void saveInt(String preference, int value) {
		// commit writes synchronously on the calling thread, so the value is stored before the
		// method returns.
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putInt(preference, value);
		editor.commit();
	}

	//缓存字符串
	private void saveString(String preference, String value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putString(preference, value);
		editor.commit();
	}

	private void saveBoolean(String preference, boolean value) {
		SharedPreferences.Editor editor = mPreferences.edit();
		editor.putBoolean(preference, value);
		editor.commit();
	}

	//设置sms_service
	public void setSmsService(String smsService) {
		saveString("smsService", smsService);
	}

	public String getLanguageCode() {
		String lang = mPreferences.getString("language", null);
		String code;
		// Anything other than "0", including a missing value, falls back to "en".
		if (lang != null && lang.equals("0")) {
			//默认都是英文,0:中文,1:英文
			code = "zh";
		} else {
			code = "en";
		}
		return code;
	}

	//获取用户id
	public String getUserId() {
		return mPreferences.getString("userId", null);
	}

	public void setBluetoothId(String id) {
		saveString("bluetoothId", id);
	}

	//获取公司id
	public String getCompanyId() {
		return mPreferences.getString("companyId", null);
	}

	public void setEnabledVoidSingleBetNumber(String enabledVoidSingleBetNumber) {
		saveString("enabledVoidSingleBetNumber", enabledVoidSingleBetNumber);
	}

	public String getNumOfLine() {
		return mPreferences.getString("numOfLine", null);
	}

	public String getToken() {
		return mPreferences.getString("token", null);
	}

	public String getScrollingMsg() {
		return mPreferences.getString("scrollingMsg", null);
	}

	/**
	 * Lazy load: the first call reads "subMemberObjList" from preferences, and later calls reuse
	 * the cache until setSubMemberObjList clears it.
	 */
	public List getSubMembers() {
		if (this.subMemberObjList == null) {
			this.subMemberObjList = this.loadList("subMemberObjList", SubMember[].class);
		}

		return this.subMemberObjList;
	}

	public List getBetDetails() {
		if (this.betDetailList == null) {
			this.betDetailList = this.loadList("betDetailList", BetDetail[].class);
		}

		return this.betDetailList;
	}

	public String getNews() {
		return mPreferences.getString("news", null);
	}

	//获取短信服务
	public String getSmsService() {
		return mPreferences.getString("smsService", null);
	}

	public boolean isAllowTransfer() {
		return mPreferences.getBoolean("allowTransfer", false);
	}

	public String getBluetoothId() {
		String id = mPreferences.getString("bluetoothId", null);
		// An unset id is returned as an empty string, never null.
		id = id == null ? "" : id;
		return id;
	}

	public String getEnabledVoidSingleBetNumber() {
		String status = mPreferences.getString("enabledVoidSingleBetNumber", null);

		// On first read a missing value is stored as "1", so later reads find it in preferences.
		if (status == null) {
			this.setEnabledVoidSingleBetNumber("1");
			status = "1";
		}
		return status;
	}

	public void setPrinterFontType(int fontType) {
		this.saveInt("printerFontType", fontType);
	}

	//设置客户的pin
	public void setPin(String pin) {
		saveString("pin", pin);
	}

	/**
	 * Passing null stores a null string, which removes the key. loadList then sees "" and returns
	 * null.
	 */
	public void saveList(String listName, List list) {
		if (list != null) {
			//保存到SharedPreferences
			this.saveString(listName, new Gson().toJson(list));
		} else {
			this.saveString(listName, null);
		}
	}

	public void setSubMemberList(List subMemberList) {
		// Clears a field that none of the getters shown here read; the JSON is still saved under
		// "subMemberList".
		this.subMemberList = null;
		this.saveList("subMemberList", subMemberList);
	}

	public void setAllowTransfer(boolean allow) {
		this.saveBoolean("allowTransfer", allow);
	}

	/**
	 * Resets cached lists, the latest page, the last currency and the process id. Login, printer
	 * and URL settings are kept.
	 */
	public void clearCache() {
		this.setProfileSettingList(null);
		this.setMemberStatusList(null);
		this.setTransferMemberList(null);
		this.setBetDetailList(null);
		this.setSubMemberList(null);
		this.setSubMemberObjList(null);
		this.setAvailableCurrencies(null);
		this.setLastestPageNo(null);
		this.setLastSelectedBetCurrency(null);
		this.setProcessId(null);
	}

	public void setUserName(String userName) {
		saveString("userName", userName);
	}

	public void setAvailableCurrencies(List list) {
		this.availableCurrencies = null;
		this.saveList("availableCurrencies", list);
	}

	public String getPin() {
		return mPreferences.getString("pin", null);
	}

	public void setUserPassword(String password) {
		this.saveString("userPassword", password);
	}

	public void setProfileSettingList(List list) {
		this.profileSettingList = null;
		this.saveList("profileSettingList", list);
	}

	public String getUserName() {
		return mPreferences.getString("userName", null);
	}

	public void setCurrentUserStatus(String status) {
		this.saveString("currentUserStatus", status);
	}

	public void setMemberStatusList(List list) {
		this.memberStatusList = null;
		this.saveList("memberStatusList", list);
	}

	public String getUserPassword() {
		return mPreferences.getString("userPassword", null);
	}

	public void setCurrentUserType(String type) {
		this.saveString("currentUserType", type);
	}

	public void setTransferMemberList(List list) {
		this.transferMemberList = null;
		this.saveList("transferMemberList", list);
	}

	public String getCurrentUserStatus() {
		return mPreferences.getString("currentUserStatus", null);
	}

	public void setCurrentUserName(String userName) {
		this.saveString("currentUserName", userName);
	}

	public void setSubMemberObjList(List list) {
		this.subMemberObjList = null;
		this.saveList("subMemberObjList", list);
	}

	public String getCurrentUserType() {
		return mPreferences.getString("currentUserType", null);
	}

	public void setDefaultDrawDate(String drawDate) {
		this.saveString("defaultDrawDate", drawDate);
	}

	public void setBetDetailList(List list) {
		this.betDetailList = null;
		this.saveList("betDetailList", list);
	}

	public String getCurrentUserName() {
		return mPreferences.getString("currentUserName", null);
	}

	public void setBuyFormat(String buyFormat) {
		this.saveString("buyFormat", buyFormat);
	}

	public Date getDefaultDrawDate() {
		String dateString = mPreferences.getString("defaultDrawDate", "");
		// A missing key gives null; otherwise the string must match parseDate's fixed character
		// positions.
		return !"".equals(dateString) ? this.parseDate(dateString) : null;
	}

	public void setBetMethod(String betMethod) {
		this.saveString("betMethod", betMethod);
	}

	public String getBuyFormat() {
		return mPreferences.getString("buyFormat", null);
	}

	public void setBetFormat(String betFormat) {
		this.saveString("betFormat", betFormat);
	}

	public String getBetMethod() {
		return mPreferences.getString("betMethod", null);
	}

	public void setBoxFormat(String boxFormat) {
		this.saveString("boxFormat", boxFormat);
	}

	public String getBetFormat() {
		return mPreferences.getString("betFormat", null);
	}

	public void setUrl(String url) {
		this.saveString("url", url);
	}

	public String getBoxFormat() {
		return mPreferences.getString("boxFormat", null);
	}

	public void setProcessUrl(String processUrl) {
		this.saveString("processUrl", processUrl);
	}

	public String getUrl() {
		return mPreferences.getString("url", null);
	}

	public void setProcessId(String processId) {
		this.saveString("processId", processId);
	}

	public String getProcessUrl() {
		return mPreferences.getString("processUrl", null);
	}

	public void setLastestPageNo(String pageNo) {
		this.saveString("lastestPageNo", pageNo);
	}

	public String getProcessId() {
		String processId = mPreferences.getString("processId", null);

		// A new random id is created and persisted when none exists, so it stays stable until
		// clearCache removes it.
		if (processId == null) {
			processId = StringUtils.randomNumber();
			this.setProcessId(processId);
		}

		return processId;
	}

	public void setLastSelectedBetCurrency(String currencyId) {
		this.saveString("lastSelectedBetCurrency", currencyId);
	}

	public String getLastestPageNo() {
		String pageNo = mPreferences.getString("lastestPageNo", null);
		// Defaults to "1" when unset, including after clearCache.
		pageNo = pageNo == null ? "1" : pageNo;
		return pageNo;
	}

	public void setPrinterName(String printerName) {
		this.saveString("printerName", printerName);
	}

	public List getAvailableCurrencies() {
		if (this.availableCurrencies == null) {
			// Currencies are stored as a JSON string array, so the list holds Strings.
			this.availableCurrencies = this.loadList("availableCurrencies", String[].class);
		}

		return this.availableCurrencies;
	}

	public void setPrinterAddress(String printerAddress) {
		this.saveString("printerAddress", printerAddress);
	}

	public String getLastSelectedBetCurrency() {
		return mPreferences.getString("lastSelectedBetCurrency", null);
	}

	public void setLanguage(String languageCode) {
		this.saveString("language", languageCode);
	}

	public String getPrinterName() {
		return mPreferences.getString("printerName", null);
	}

	public void setUserId(String id) {
		this.saveString("userId", id);
	}

	public String getPrinterAddress() {
		return mPreferences.getString("printerAddress", null);
	}

	public void setCompanyId(String id) {
		this.saveString("companyId", id);
	}

	/**
	 * Defaults to 0. BluetoothPrinter maps 2 and 1 to its double-size and double-height commands,
	 * and everything else to normal.
	 */
	public int getPrinterFontType() {
		return mPreferences.getInt("printerFontType", 0);
	}

	//保存到SharedPreferences
	public void setNumOfLine(String numOfLine) {
		this.saveString("numOfLine", numOfLine);
	}

	public List getProfileSettings() {
		if (this.profileSettingList == null) {
			this.profileSettingList = this.loadList("profileSettingList", ProfileSetting[].class);
		}

		return this.profileSettingList;
	}

	public void setToken(String token) {
		this.saveString("token", token);
	}

	public List getMemberStatuses() {
		if (this.memberStatusList == null) {
			this.memberStatusList = this.loadList("memberStatusList", MemberStatus[].class);
		}

		return this.memberStatusList;
	}

	public void setScrollingMsg(String scrollingMsg) {
		this.saveString("scrollingMsg", scrollingMsg);
	}

	public List getTransferMembers() {
		if (this.transferMemberList == null) {
			this.transferMemberList = this.loadList("transferMemberList", MemberBalance[].class);
		}

		return this.transferMemberList;
	}

	public void setNews(String news) {
		this.saveString("news", news);
	}

	public String getLanguage() {
		return mPreferences.getString("language", null);
	}

	public void setDrawFormat(String drawFormat) {
		this.saveString("drawFormat", drawFormat);
	}
}
