/*
 * JPA entity for a user account holding an expiry time and a numeric status.
 */
package com.velnenor.openplatform.showcase.security.domain;

import com.velnenor.openplatform.domain.BaseDomain;

import java.util.Date;

import javax.persistence.Entity;

/**
 * 用户，status为2表示账号已过期
 */
@Entity
public class UserInfo extends BaseDomain<Long> {

	private static final long serialVersionUID = 1409721623566017263L;

	private Date expiredTime;

	/**
	 * This Integer may be null. The showcase test expects the account-expiry job to set it to 2
	 * for each user past expiredTime, including users with no status.
	 */
	private Integer status;

	public Date getExpiredTime() {
		return expiredTime;
	}

	public void setExpiredTime(Date expiredTime) {
		this.expiredTime = expiredTime;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}
}
