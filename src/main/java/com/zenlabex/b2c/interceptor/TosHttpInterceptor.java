/*
 * Process-wide singleton that screens server replies. Both checkResult overloads give the same
 * verdict, one reading a BaseJson through its getter and one reading a BaseEntity's public field.
 * Only the status "1001" fails. Any other status passes, including null, because
 * "1001".equals(null) is false.
 */
package com.zenlabex.b2c.interceptor;

import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;

public class TosHttpInterceptor {
	private static TosHttpInterceptor mTosHttpInterceptor;

	/**
	 * Synchronized so that simultaneous first calls cannot build two instances.
	 */
	public static synchronized TosHttpInterceptor getInstance() {
		if (null == mTosHttpInterceptor) {
			mTosHttpInterceptor = new TosHttpInterceptor();
		}
		return mTosHttpInterceptor;
	}

	public boolean checkResult(BaseJson<?> result) {
		// status "1001" clears the stored user info and fails the check
		if ("1001".equals(result.getStatus())) {
			TosUserInfo.getInstance().clear();
			return false;
		} else {
			return true;
		}
	}

	public boolean checkResult(BaseEntity result) {
		// Same rule as the BaseJson overload, but it reads the status field directly.
		if ("1001".equals(result.status)) {
			TosUserInfo.getInstance().clear();
			return false;
		} else {
			return true;
		}
	}
}
