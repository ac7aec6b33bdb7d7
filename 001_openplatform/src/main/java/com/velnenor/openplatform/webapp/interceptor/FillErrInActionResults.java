/*
 * Runs before a Struts result executes. When the action is a BaseAppAction, it adds the localized
 * message found under the key ActionError as an action error, whatever the result code. Any
 * exception is logged and swallowed, so the result still renders.
 */
package com.velnenor.openplatform.webapp.interceptor;

import com.velnenor.openplatform.util.HOPConstant;
import com.velnenor.openplatform.webapp.action.BaseAppAction;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.PreResultListener;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class FillErrInActionResults implements PreResultListener {
    private static final Logger LOGGER = LoggerFactory.getLogger(FillErrInActionResults.class);

    @Override
    public void beforeResult(ActionInvocation invocation, String resultCode) {
        try {
            Object action = invocation.getAction();
            if (action instanceof BaseAppAction) {
                ((BaseAppAction) action).addActionError(HOPConstant.getLocalInfo("ActionError"));
            }
        } catch (Exception e) {
            LOGGER.error("Can not set error processing logic in Struts", e);
        }
    }

}
