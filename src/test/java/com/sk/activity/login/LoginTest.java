/*
 * Logs in through the base class helper, then checks that the shared application data holds user
 * id A001 and an http URL for the server.
 */
package com.sk.activity.login;

import static org.junit.Assert.assertEquals;

import com.sk.AppTestBase;
import com.sk.activity.MenuActivity;
import com.sk.utils.ApplicationData;

import org.junit.Test;

public class LoginTest extends AppTestBase {

	@Test
	public void loginOpensMenu() {
		MenuActivity menu = loginToMenu();
		assertEquals("A001", ApplicationData.getInstance().getUserId());
		assertEquals("http://" + serverUrl(), ApplicationData.getInstance().getProcessUrl());
	}
}
