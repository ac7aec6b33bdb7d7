/*
 * Tests infrastructure pieces wired by hand rather than through a full application: log
 * configuration loaded from classpath XML, the JMX HTTP adaptor started on context refresh,
 * FreeMarker rendering, and the environment activator. Each test builds its own
 * StaticApplicationContext or plain objects. Contexts are closed, and the system property is
 * cleared, in finally blocks so that a failed assertion still releases them.
 */
package com.velnenor.openplatform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.velnenor.openplatform.jmx.JmxMBeanServiceInit;
import com.velnenor.openplatform.log.config.LogConfiguration;
import com.velnenor.openplatform.log.config.LogConfigurationReader;
import com.velnenor.openplatform.template.FreemarkerTemplateEngine;
import com.velnenor.openplatform.util.EnvironmentActivator;
import com.velnenor.openplatform.util.SpringApplicationContextHolder;

import freemarker.cache.StringTemplateLoader;
import freemarker.template.Configuration;

import java.lang.management.ManagementFactory;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Collections;
import java.util.Map;

import javax.management.ObjectName;

import mx4j.tools.adaptor.http.HttpAdaptor;

import org.junit.Test;
import org.springframework.context.support.StaticApplicationContext;
import org.springframework.core.io.support.PathMatchingResourcePatternResolver;

public class InfrastructureTest {

	@Test
	public void logConfigurationsAreKeyedByClassAndMethod() throws Exception {
		LogConfigurationReader reader = new LogConfigurationReader();
		reader.setResourceLoader(new PathMatchingResourcePatternResolver());
		reader.setFileNames(new String[] { "classpath*:logger/*.xml" });
		// afterPropertiesSet is called by hand because no container drives the reader; it performs
		// the loading whose result getLogConfigurationMap returns.
		reader.afterPropertiesSet();
		Map<String, LogConfiguration> map = reader.getLogConfigurationMap();
		// Expects exactly two entries from the logger XML files on the test classpath, keyed by
		// class name and method name joined with a dot.
		assertEquals(2, map.size());
		LogConfiguration save = map.get("demo.UserService.save");
		assertEquals(5, save.getModule());
		assertEquals(1, save.getType());
		assertEquals("user saved", save.getMessageMap().get("en"));
		assertEquals("保存用户", save.getMessageMap().get("zh"));
		LogConfiguration remove = map.get("demo.UserService.remove");
		assertEquals(3, remove.getModule());
		assertEquals(99, remove.getType());
		// A method configured without messages still gets an entry, with an empty message map.
		assertTrue(remove.getMessageMap().isEmpty());
	}

	@Test
	public void jmxHttpAdaptorStartsWhenTheContextIsRefreshed() throws Exception {
		int port;
		// Port 0 asks the OS for a free port; the socket is closed at once so that the adaptor can
		// bind the same port.
		try (ServerSocket free = new ServerSocket(0)) {
			port = free.getLocalPort();
		}
		HttpAdaptor adaptor = new HttpAdaptor(port, "127.0.0.1");
		ManagementFactory.getPlatformMBeanServer().registerMBean(adaptor, new ObjectName("test:name=HttpAdaptor"));
		StaticApplicationContext context = new StaticApplicationContext();
		context.getBeanFactory().registerSingleton("httpAdaptor", adaptor);
		context.registerSingleton("holder", SpringApplicationContextHolder.class);
		context.registerSingleton("jmx", JmxMBeanServiceInit.class);
		// Gives the jmx bean the name of the adaptor bean; the adaptor was registered as a
		// ready-made singleton, not as a definition.
		context.getBeanDefinition("jmx").getPropertyValues().add("httpAdapterName", "httpAdaptor");
		context.refresh();
		try {
			// The test never starts the adaptor itself, so isActive being true shows that
			// refreshing the context started it.
			assertTrue(adaptor.isActive());
			// Opening and closing a connection shows the adaptor is listening on the chosen
			// loopback port.
			new Socket("127.0.0.1", port).close();
		} finally {
			// Runs even when an assertion fails, stopping the adaptor to free the port and closing
			// the context.
			adaptor.stop();
			context.close();
		}
	}

	@Test
	public void freemarkerRendersTemplatesAndRefusesMissingOnes() {
		StringTemplateLoader loader = new StringTemplateLoader();
		// Templates live in memory under their names, so no template files are needed.
		loader.putTemplate("greeting", "Hello ${name}!");
		Configuration configuration = new Configuration(Configuration.VERSION_2_3_32);
		configuration.setTemplateLoader(loader);
		FreemarkerTemplateEngine engine = new FreemarkerTemplateEngine();
		engine.setFreeMarkerconfiguration(configuration);
		assertEquals("Hello Tom!", engine.getText("greeting", Collections.singletonMap("name", "Tom")));
		try {
			// A missing template must surface as the unchecked SysException; success reaches
			// fail(), and any other exception propagates and fails the test.
			engine.getText("missing", Collections.emptyMap());
			fail();
		} catch (SysException expected) {
		}
	}

	@Test
	public void environmentActivatorSetsTheActiveProfileOnStart() {
		StaticApplicationContext context = new StaticApplicationContext();
		context.registerSingleton("activator", EnvironmentActivator.class);
		context.getBeanDefinition("activator").getPropertyValues().add("environment", "staging");
		context.refresh();
		try {
			// start, not refresh, is what must set spring.profiles.active; the value is read back
			// from the system properties.
			context.start();
			assertEquals("staging", System.getProperty("spring.profiles.active"));
		} finally {
			// System properties are JVM-wide, so the property is cleared to keep later tests
			// unaffected.
			System.clearProperty("spring.profiles.active");
			context.close();
		}
	}
}
