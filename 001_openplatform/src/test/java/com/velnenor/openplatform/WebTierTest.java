/*
 * Tests web-tier helpers outside a servlet container: session wrapping against a mock session, the
 * byte-length field validator on a bare XWork container, and the interceptor that adds an action
 * error before a result. NameAction is a minimal action with a single field for the validator to
 * check.
 */
package com.velnenor.openplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.config.ConfigurationManager;
import com.opensymphony.xwork2.config.providers.XWorkConfigurationProvider;
import com.opensymphony.xwork2.inject.Container;
import com.opensymphony.xwork2.util.ValueStack;
import com.opensymphony.xwork2.util.ValueStackFactory;
import com.opensymphony.xwork2.validator.DelegatingValidatorContext;
import com.velnenor.openplatform.session.NoneClusterHttpSessionWrapper;
import com.velnenor.openplatform.session.listener.MaxSessionUtil;
import com.velnenor.openplatform.util.HOPConstant;
import com.velnenor.openplatform.validator.validators.StringContainsCNLengthFieldValidator;
import com.velnenor.openplatform.webapp.action.BaseAppAction;
import com.velnenor.openplatform.webapp.interceptor.FillErrInActionResults;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.springframework.mock.web.MockHttpSession;

public class WebTierTest {

	public static class NameAction extends BaseAppAction {
		private static final long serialVersionUID = 1L;
		/**
		 * There is only a getter, so the tests, being in the enclosing class, set the field
		 * directly.
		 */
		private String name;

		public String getName() {
			return name;
		}
	}

	@Test
	public void sessionWrapperHandsCallsToTheWrappedSession() {
		MockHttpSession session = new MockHttpSession();
		NoneClusterHttpSessionWrapper wrapper = new NoneClusterHttpSessionWrapper(session);
		wrapper.setAttribute("user", "tom");
		assertEquals("tom", session.getAttribute("user"));
		assertEquals(session.getId(), wrapper.getId());
		wrapper.invalidate();
		assertTrue(session.isInvalid());
		// Expected key is the user name followed by a fixed suffix.
		assertEquals("tom_$@#_MAX_SESSION_KEY", MaxSessionUtil.generateMaxSessionKey("tom"));
	}

	@Test
	public void validatorCountsShiftJisBytes() throws Exception {
		// Builds a bare XWork container so the value stack and validator get their dependencies
		// without Struts configuration files.
		ConfigurationManager manager = new ConfigurationManager("xwork");
		manager.addContainerProvider(new XWorkConfigurationProvider());
		Container container = manager.getConfiguration().getContainer();
		ValueStack stack = container.getInstance(ValueStackFactory.class).createValueStack();
		StringContainsCNLengthFieldValidator validator = new StringContainsCNLengthFieldValidator();
		container.inject(validator);
		validator.setValueStack(stack);
		validator.setFieldName("name");
		// Limit of 4 bytes, checked in the cases below.
		validator.setMaxLength(4);
		validator.setDefaultMessage("too long");
		NameAction action = new NameAction();
		validator.setValidatorContext(new DelegatingValidatorContext(action, action, action));

		// Two kanji at two bytes each in Shift_JIS make 4 bytes, which the limit allows.
		action.name = "大阪";
		validator.validate(action);
		assertFalse(action.hasFieldErrors());
		// One more ASCII byte makes 5, over the limit, so the default message is recorded for
		// field name.
		action.name = "大阪x";
		validator.validate(action);
		assertEquals("too long", action.getFieldErrors().get("name").get(0));
		// simplified Chinese characters that Shift_JIS lacks count as two bytes each
		action.clearFieldErrors();
		// Two characters at two bytes each plus x gives 5 bytes, so this run fails as well.
		action.name = "这们x";
		validator.validate(action);
		assertTrue(action.hasFieldErrors());
	}

	@Test
	public void actionErrorIsAddedBeforeTheResult() {
		final NameAction action = new NameAction();
		ActionInvocation invocation = (ActionInvocation) Proxy.newProxyInstance(getClass().getClassLoader(),
				new Class<?>[] { ActionInvocation.class }, (proxy, method, args) -> "getAction".equals(method.getName()) ? action : null);
		// Called directly with result code error, as the framework would call it before the result
		// runs.
		new FillErrInActionResults().beforeResult(invocation, "error");
		assertEquals(1, action.getActionErrors().size());
		// The single error must be the ActionError text, so the test needs the hop_message bundle
		// on the classpath.
		assertEquals(HOPConstant.getLocalInfo("ActionError"), action.getActionErrors().iterator().next());
	}
}
