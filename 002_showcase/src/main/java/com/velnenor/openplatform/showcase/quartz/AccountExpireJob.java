/*
 * Quartz job that looks up the user service from the Spring context on each run and loads all
 * users. It sets status 2 on each account whose expiry time is before now, and updates only the
 * accounts whose status is not already 2.
 */
package com.velnenor.openplatform.showcase.quartz;

import com.velnenor.openplatform.showcase.security.domain.UserInfo;
import com.velnenor.openplatform.showcase.security.service.UserInfoService;
import com.velnenor.openplatform.util.SpringApplicationContextHolder;

import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.quartz.Job;
import org.quartz.JobExecutionContext;
import org.quartz.JobExecutionException;

public class AccountExpireJob implements Job {
	private static final Log LOG = LogFactory.getLog(AccountExpireJob.class);
	
	@Override
	public void execute(JobExecutionContext context) throws JobExecutionException {
		UserInfoService userInfoService = (UserInfoService)SpringApplicationContextHolder.getBean("userInfoService");
		List<UserInfo> users =  userInfoService.getAll();
		Date nowDate = new Date();
		for(UserInfo user : users) {
			// Users without an expiry time are skipped, and an expiry time equal to now does not
			// count as expired, because before is strict.
			if (user.getExpiredTime() != null && user.getExpiredTime().before(nowDate)) {
				// status 2 marks an expired account; a user with no status is marked too
				if (!Integer.valueOf(2).equals(user.getStatus())) {
					user.setStatus(2);
					userInfoService.update(user);
				}
			}
		}
		
		LOG.info("用户过期状态任务检查更新完成");

	}

}
