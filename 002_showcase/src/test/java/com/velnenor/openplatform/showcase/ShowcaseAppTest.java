/*
 * Boots the whole showcase application from applicationContext.xml inside a mock servlet context.
 * An in-memory MongoServer runs on a free port. The tests then drive the services, the Hessian
 * servlet, the Quartz scheduler and the JDBC profiler end to end. start and stop run once per
 * class, so all tests share one context, one relational database and one Mongo store. Most tests
 * therefore look for the rows they wrote rather than assume empty tables. The Mongo port reaches
 * the configuration through the mongo.port system property, which must be set before the context
 * loads, and stop clears it again.
 */
package com.velnenor.openplatform.showcase;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.caucho.hessian.io.Hessian2Input;
import com.caucho.hessian.io.Hessian2Output;
import com.velnenor.openplatform.jdbc.HOPJdbcConfiguration;
import com.velnenor.openplatform.jdbc.JdbcLogContext;
import com.velnenor.openplatform.jdbc.JdbcProfiler;
import com.velnenor.openplatform.jdbc.SimpleProfiler;
import com.velnenor.openplatform.log.domain.OperationLog;
import com.velnenor.openplatform.remoting.RemotingServiceException;
import com.velnenor.openplatform.remoting.servlet.HessianServiceExplorerServlet;
import com.velnenor.openplatform.showcase.basic.domain.Data;
import com.velnenor.openplatform.showcase.basic.service.MongoFileService;
import com.velnenor.openplatform.showcase.basic.service.impl.DataServiceImpl;
import com.velnenor.openplatform.showcase.demo.MongoUserService;
import com.velnenor.openplatform.showcase.demo.domain.MongoUser;
import com.velnenor.openplatform.showcase.security.domain.Resource;
import com.velnenor.openplatform.showcase.security.domain.Role;
import com.velnenor.openplatform.showcase.security.domain.UserInfo;
import com.velnenor.openplatform.showcase.security.service.OperationLogService;
import com.velnenor.openplatform.showcase.security.service.ResourceService;
import com.velnenor.openplatform.showcase.security.service.RoleService;
import com.velnenor.openplatform.showcase.security.service.UserInfoService;
import com.velnenor.openplatform.showcase.util.Env;
import com.velnenor.openplatform.showcase.util.FileConstants;
import com.velnenor.openplatform.util.Pager;
import com.velnenor.openplatform.util.SystemStartupServletContextListener;

import de.bwaldvogel.mongo.MongoServer;
import de.bwaldvogel.mongo.backend.memory.MemoryBackend;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import javax.servlet.ServletContextEvent;

import org.apache.commons.io.IOUtils;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.quartz.CronTrigger;
import org.quartz.JobKey;
import org.quartz.Scheduler;
import org.quartz.TriggerKey;
import org.springframework.data.mongodb.core.query.Criteria;
import org.springframework.data.mongodb.core.query.Query;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockServletConfig;
import org.springframework.mock.web.MockServletContext;
import org.springframework.web.context.ContextLoaderListener;
import org.springframework.web.context.WebApplicationContext;

/**
 * Starts the showcase as web.xml does, on an in-process MongoDB stand-in, and runs its jobs.
 */
public class ShowcaseAppTest {

	private static MongoServer mongo;
	private static MockServletContext servletContext;
	private static ContextLoaderListener contextLoader;
	/**
	 * Set from the listener's context once startup finishes; bean looks names up here.
	 */
	private static WebApplicationContext context;

	@BeforeClass
	public static void start() {
		mongo = new MongoServer(new MemoryBackend());
		// The test publishes the port that bind reports, so the context's Mongo settings point at
		// this server rather than a fixed port.
		System.setProperty("mongo.port", String.valueOf(mongo.bind().getPort()));
		// WEB_REAL_PATH is a static buffer that another test in the same JVM may already have
		// filled. Clearing it lets startup append a fresh path for
		// startupPublishesSettingsAndWebRoot to check.
		FileConstants.WEB_REAL_PATH.setLength(0);
		servletContext = new MockServletContext();
		servletContext.addInitParameter("contextConfigLocation", "classpath:applicationContext.xml");
		ServletContextEvent event = new ServletContextEvent(servletContext);
		contextLoader = new ContextLoaderListener();
		contextLoader.contextInitialized(event);
		// The application's startup listener runs second, after the Spring context exists. The
		// first test checks the attributes and web root it publishes.
		new SystemStartupServletContextListener().contextInitialized(event);
		context = contextLoader.getCurrentWebApplicationContext();
	}

	@AfterClass
	public static void stop() {
		// The context closes before the Mongo server shuts down, so beans that use Mongo close
		// while their server is still up.
		contextLoader.contextDestroyed(new ServletContextEvent(servletContext));
		mongo.shutdown();
		System.clearProperty("mongo.port");
	}

	@SuppressWarnings("unchecked")
	private static <T> T bean(String name) {
		return (T) context.getBean(name);
	}

	@Test
	public void startupPublishesSettingsAndWebRoot() {
		assertEquals("showcase", servletContext.getAttribute("appName"));
		// Each pair names a servlet-context attribute and the sysconfig key whose value it should
		// hold.
		for (String[] pair : new String[][] { { "staticURL", "server.static" }, { "dynamicURL", "server.dynamic" },
				{ "easyUIVersion", "jquery.easyui.version" }, { "easyUITheme", "jquery.easyui.theme" } }) {
			assertEquals(Env.getProperty(pair[1]), servletContext.getAttribute(pair[0]));
		}
		// Wrapping the path in File normalises separators and drops any trailing slash before the
		// comparison.
		assertEquals(new File(servletContext.getRealPath("/")).getPath(), FileConstants.WEB_REAL_PATH.toString());
	}

	@Test
	public void hessianPostReachesTheNamedExporterAndGetIsRefused() throws Throwable {
		HessianServiceExplorerServlet servlet = new HessianServiceExplorerServlet();
		// The servlet is initialised on the shared servlet context, the one that holds the loaded
		// application context.
		servlet.init(new MockServletConfig(servletContext));
		Data data = new Data();
		data.setName("remote");
		ByteArrayOutputStream call = new ByteArrayOutputStream();
		Hessian2Output out = new Hessian2Output(call);
		// This builds a Hessian 2 call to saveOrupdate with a single argument, a one-element list
		// of Data.
		out.call("saveOrupdate", new Object[] { Collections.singletonList(data) });
		out.flush();
		// With servlet path /remote, the request leaves /dataService as path info, which names the
		// exporter the call should reach.
		MockHttpServletRequest post = new MockHttpServletRequest(servletContext, "POST", "/remote/dataService");
		post.setServletPath("/remote");
		post.setContent(call.toByteArray());
		MockHttpServletResponse response = new MockHttpServletResponse();
		servlet.service(post, response);
		ByteArrayInputStream reply = new ByteArrayInputStream(response.getContentAsByteArray());
		// A Hessian 2 reply starts with 'H' and two version bytes. Those bytes are skipped before
		// readReply parses the rest.
		assertEquals('H', reply.read());
		reply.skip(2);
		// saveOrupdate returns void, so a normal reply reads as null, and readReply throws instead
		// when the reply is a fault.
		assertNull(new Hessian2Input(reply).readReply(void.class));
		List<Data> rows = ((DataServiceImpl) bean("dataService")).getAll();
		// anyMatch is used because other tests also store Data rows.
		assertTrue(rows.stream().anyMatch(row -> "remote".equals(row.getName())));
		try {
			// A GET must be refused with RemotingServiceException. The response is reused because
			// nothing reads it afterwards.
			servlet.service(new MockHttpServletRequest(servletContext, "GET", "/remote/dataService"), response);
			fail();
		} catch (RemotingServiceException expected) {
		}
	}

	@Test
	public void saveOrupdateSavesAndUpdatesAndGetAllReadsBack() {
		UserInfoService users = bean("userInfoService");
		UserInfo user = new UserInfo();
		user.setStatus(1);
		// The first call saves the user, which has no id yet, and fills in the id. The second
		// call, with the id set, must update that same row, as the status of 3 confirms.
		users.saveOrupdate(Collections.singletonList(user));
		Long id = user.getId();
		user.setStatus(3);
		users.saveOrupdate(Collections.singletonList(user));
		assertTrue(users.getAll().stream().anyMatch(row -> id.equals(row.getId()) && row.getStatus() == 3));

		OperationLogService logs = bean("operationLogService");
		OperationLog log = new OperationLog();
		log.setMessage("logged in");
		logs.save(log);
		// get(0) relies on no other test writing operation logs.
		assertEquals("logged in", logs.getAll().get(0).getMessage());
	}

	@Test
	public void grantReplacesTheRoleLinks() {
		RoleService roles = bean("roleService");
		Role role = new Role();
		role.setName("admin");
		roles.saveOrupdate(Collections.singletonList(role));
		// The second grant replaces the first one's links. Users 1 and 2 become 2 and 3, and
		// resource 7 goes because the new resource list is empty.
		roles.grant(role.getId(), Arrays.asList(1L, 2L), Arrays.asList(7L));
		roles.grant(role.getId(), Arrays.asList(2L, 3L), new ArrayList<Long>());
		// The link tables are read directly through the context's dataSource bean, because the
		// role holds no link fields.
		JdbcTemplate jdbc = new JdbcTemplate(context.getBean("dataSource", javax.sql.DataSource.class));
		assertEquals(Arrays.asList(2L, 3L),
				jdbc.queryForList("select userId from RoleUser where roleId = ? order by userId", Long.class, role.getId()));
		assertEquals(0, jdbc.queryForList("select resourceId from RoleResource where roleId = ?", Long.class, role.getId()).size());
	}

	@Test
	public void updatesRunsTheStatementForEachElement() {
		ResourceService resources = bean("resourceService");
		Resource first = new Resource(), second = new Resource();
		resources.saveOrupdate(Arrays.asList(first, second));
		first.setName("menu");
		second.setName("button");
		// updates takes a full statement id, the class name plus a statement name. It is expected
		// to run that statement once for each element.
		resources.updates(Resource.class.getName() + ".updateName", Arrays.asList(first, second));
		List<String> names = new ArrayList<String>();
		resources.getAll().forEach(row -> names.add(row.getName()));
		// containsAll is used because the table may also hold resources from other tests.
		assertTrue(names.containsAll(Arrays.asList("menu", "button")));
	}

	@Test
	public void findListRunsTheMappedSelect() {
		DataServiceImpl dataService = bean("dataService");
		Data data = new Data();
		data.setName("listed");
		dataService.saveOrupdate(Collections.singletonList(data));
		// The statement id is Data's class name plus .findList, with a name parameter. Exactly one
		// row matches because only this test uses "listed".
		List<Data> found = dataService.findList(Data.class.getName() + ".findList", Collections.singletonMap("name", "listed"));
		assertEquals(1, found.size());
		assertEquals(data.getId(), found.get(0).getId());
	}

	@Test
	public void mongoUsersAreStoredFoundPagedCountedAndRemoved() {
		MongoUserService users = bean("mongoUserService");
		MongoUser tom = new MongoUser();
		tom.setName("tom");
		// add is expected to give tom an id. saveOrUpdate then uses that id to replace the name
		// instead of inserting a second document.
		users.add(tom);
		tom.setName("tommy");
		users.saveOrUpdate(tom);
		List<MongoUser> more = new ArrayList<MongoUser>();
		for (String name : new String[] { "a1", "a2", "a3" }) {
			MongoUser user = new MongoUser();
			user.setName(name);
			more.add(user);
		}
		users.addCollection(more);
		assertEquals("tommy", users.findById(tom.getId()).getName());
		assertEquals("tommy", users.findById(MongoUser.class, tom.getId()).getName());
		// Four documents are tom and a1 to a3, which shows saveOrUpdate did not duplicate tom. The
		// count relies on no other test storing Mongo users.
		assertEquals(4, users.findAll().size());
		Query query = new Query(Criteria.where("name").regex("^a"));
		// The ^a pattern matches a1, a2 and a3 but not tommy, which gives 3.
		assertEquals(3L, users.count(query).longValue());
		Pager<MongoUser> pager = new Pager<MongoUser>(2, 2);
		// Page 2 with size 2 over those three users holds one. findByQuery also writes the total
		// into the pager it was given.
		List<MongoUser> page = users.findByQuery(query, pager);
		assertEquals(3L, pager.getTotalRecords().longValue());
		assertEquals(1, page.size());
		users.remove(tom);
		assertNull(users.findById(tom.getId()));
		try {
			// A string that is not a valid ObjectId must be rejected with
			// IllegalArgumentException.
			users.getGridFS("not-an-object-id");
			fail();
		} catch (IllegalArgumentException expected) {
		}
	}

	@Test
	public void uploadedMongoFileIsFoundByWhatUploadReturned() throws Exception {
		MongoFileService files = bean("mongoFileService");
		byte[] content = "file content".getBytes("UTF-8");
		// The returned key is the only handle needed to read the same bytes back.
		String key = files.uploadFileToMongo(new ByteArrayInputStream(content), "a.txt", "text/plain");
		assertArrayEquals(content, IOUtils.toByteArray(files.findMongoFile(key)));
	}

	@Test
	public void scheduledAccountExpiryMarksAndStoresExpiredUsers() throws Exception {
		Scheduler scheduler = bean("scheduler");
		CronTrigger trigger = (CronTrigger) scheduler.getTrigger(TriggerKey.triggerKey("accountExpireTrigger"));
		// The trigger's cron must be the one configured in sysconfig.properties.
		assertEquals(Env.getProperty("quartz.accountExpire.cron"), trigger.getCronExpression());
		UserInfoService users = bean("userInfoService");
		UserInfo noStatus = new UserInfo(), expired = new UserInfo(), current = new UserInfo();
		// Three cases: an account that expired a minute ago with no status, the same with status
		// 1, and one that expires an hour from now. Only the first two should end up with status
		// 2.
		noStatus.setExpiredTime(new Date(System.currentTimeMillis() - 60000));
		expired.setExpiredTime(new Date(System.currentTimeMillis() - 60000));
		expired.setStatus(1);
		current.setExpiredTime(new Date(System.currentTimeMillis() + 3600000));
		current.setStatus(1);
		users.saveOrupdate(Arrays.asList(noStatus, expired, current));
		// triggerJob fires the job on a scheduler thread, so the test polls up to 100 times at 100
		// ms, about ten seconds, for the expired user's status.
		scheduler.triggerJob(JobKey.jobKey("accountExpireJob"));
		for (int i = 0; i < 100 && status(users, expired.getId()) != 2; i++) {
			Thread.sleep(100);
		}
		assertEquals(2, status(users, expired.getId()));
		assertEquals(2, status(users, noStatus.getId()));
		assertEquals(1, status(users, current.getId()));
	}

	private static int status(UserInfoService users, Long id) {
		// The row is picked by id from getAll. get throws if the row is missing, and unboxing
		// throws if its status is null.
		return users.getAll().stream().filter(row -> id.equals(row.getId())).findFirst().get().getStatus();
	}

	@Test
	public void serviceStatementsReachTheConfiguredProfiler() {
		HOPJdbcConfiguration configuration = bean("jdbcConfiguration");
		JdbcProfiler configured = configuration.getJdbcProfiler();
		assertTrue(configured instanceof SimpleProfiler);
		List<JdbcLogContext> logged = new ArrayList<JdbcLogContext>();
		// The test swaps a recording profiler into the live configuration. The finally block puts
		// the configured SimpleProfiler back, so later tests see the normal setup.
		configuration.setJdbcProfiler(new JdbcProfiler() {
			public boolean isEnabled() {
				return true;
			}

			public void log(JdbcLogContext logContext) {
				logged.add(logContext);
			}
		});
		try {
			((UserInfoService) bean("userInfoService")).getAll();
		} finally {
			configuration.setJdbcProfiler(configured);
		}
		// A record whose SQL mentions "from UserInfo" shows that the service's query went through
		// the profiled data source.
		assertTrue(logged.stream().anyMatch(c -> c.getSql().toString().contains("from UserInfo")));
	}
}
